/*
 * Inserts one AccDmiddleKind row from the inherited schema fields on a pool the caller owns.
 * Compared with AccDmiddle, it adds the KindCode, BusinessYear, MakeArea and Policyno columns at
 * the end.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.utility.database.DbPool;

public class DBAccDmiddleKind extends AccDmiddleKindSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccDmiddleKind( " +
                        "ClassCode, Leveles, ComCode, PolicyCount, " +
                        "SumPremium, ClaimCount, EndCasePaid, FciPremium, " +
                        "FcoPremium, Usenaturecode, YearMonth, Carkindcode, " +
                        "BranchCode, CenterCode, ItemCode, RiskCode, " +
                        "ComLevel, ShareComCode, ShareFlag, ShareClassCode, " +
                        "Businessflag, KindCode, BusinessYear, MakeArea, " +
                        "Policyno" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Twenty-five placeholders are filled strictly in column-list order. Here PolicyCount
        // through FcoPremium come right after ComCode, before Usenaturecode and YearMonth, so the
        // call order differs from AccDmiddle even though most columns are shared.
        int index = 1;
        dbpool.setString(index++, getClassCode());
        // Leveles, PolicyCount and ClaimCount go in as int and the four amount columns as double;
        // all others, including BusinessYear and Policyno, go in as strings.
        dbpool.setInt(index++, getLevles());
        dbpool.setString(index++, getComCode());
        dbpool.setInt(index++, getPolicyCount());
        dbpool.setDouble(index++, getSumPremium());
        dbpool.setInt(index++, getClaimCount());
        dbpool.setDouble(index++, getEndCasePaid());
        dbpool.setDouble(index++, getFciPremium());
        dbpool.setDouble(index++, getFcoPremium());
        dbpool.setString(index++, getUsenaturecode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCarkindcode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        // getShearClassCode fills the ShareClassCode column.
        dbpool.setString(index++, getShearClassCode());
        dbpool.setString(index++, getBusinessflag());
        dbpool.setString(index++, getKindCode());
        dbpool.setString(index++, getBusinessYear());
        dbpool.setString(index++, getMakeArea());
        dbpool.setString(index++, getPolicyno());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
}
