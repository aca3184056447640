/*
 * Inserts one AccDmiddleSubBusi row from the inherited schema fields on a pool the caller opened;
 * its columns match AccDmiddle's plus a trailing ShareBusinessflag.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDmiddleSubBusiSchema;
import com.sylarix.utility.database.DbPool;

public class DBAccDmiddleSubBusi extends AccDmiddleSubBusiSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccDmiddleSubBusi( " +
                        "ClassCode, Leveles, ComCode, Usenaturecode, " +
                        "YearMonth, PolicyCount, Carkindcode, SumPremium, " +
                        "ClaimCount, EndCasePaid, FciPremium, FcoPremium, " +
                        "BranchCode, CenterCode, ItemCode, RiskCode, " +
                        "ComLevel, ShareComCode, ShareFlag, ShareClassCode, " +
                        "Businessflag, ShareBusinessflag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Twenty-two placeholders are bound in the same order as the column list, mirroring
        // AccDmiddle for the first twenty-one. Leveles, PolicyCount and ClaimCount are ints, and
        // SumPremium, EndCasePaid, FciPremium and FcoPremium are doubles.
        int index = 1;
        dbpool.setString(index++, getClassCode());
        dbpool.setInt(index++, getLevles());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getUsenaturecode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setInt(index++, getPolicyCount());
        dbpool.setString(index++, getCarkindcode());
        dbpool.setDouble(index++, getSumPremium());
        dbpool.setInt(index++, getClaimCount());
        dbpool.setDouble(index++, getEndCasePaid());
        dbpool.setDouble(index++, getFciPremium());
        dbpool.setDouble(index++, getFcoPremium());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        // This class reads ShareClassCode through getShareClassCode, while the AccDmiddle, Claimfy
        // and Kind inserts use getShearClassCode.
        dbpool.setString(index++, getShareClassCode());
        dbpool.setString(index++, getBusinessflag());
        // ShareBusinessflag is the last placeholder. Adding a column means adding both a name and
        // a ? above, and a setter here in the same position.
        dbpool.setString(index++, getShareBusinessflag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
}
