/*
 * Inserts one AccDmiddleClaimfy row, built from the inherited schema fields, through a prepared
 * statement on a pool the caller owns.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDmiddleClaimfySchema;
import com.sylarix.utility.database.DbPool;

public class DBAccDmiddleClaimfy extends AccDmiddleClaimfySchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccDmiddleClaimfy( " +
                        "ClassCode, RiskCode, Leveles, ComCode, " +
                        "SumPaid, Usenaturecode, YearMonth, Carkindcode, " +
                        "BranchCode, CenterCode, ItemCode, ComLevel, " +
                        "ShareComCode, ShareFlag, ShareClassCode, Businessflag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Sixteen values are bound left to right to match the column list. RiskCode sits second
        // here, unlike in AccDmiddle, so the order of the calls below must follow this table's
        // list and not the other middle tables.
        int index = 1;
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setInt(index++, getLevles());
        dbpool.setString(index++, getComCode());
        // SumPaid is the only amount and is bound as double; Leveles, just above, is bound as int.
        dbpool.setDouble(index++, getSumpaid());
        dbpool.setString(index++, getUsenaturecode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCarkindcode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        dbpool.setString(index++, getShearClassCode());
        dbpool.setString(index++, getBusinessflag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
}
