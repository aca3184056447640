package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Stand-in for the common-data system (utiall): reads codes from its code table PrpDcode
 * (CodeType and CodeCode are the key; CodeCName is the code's name).
 */
public class DBPrpDcode {
    private String CodeCName = "";

    /**
     * Reads the row of CodeType and CodeCode into this object.
     * @return 0 found, 100 no such row (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iCodeType, String iCodeCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDcode WHERE CodeType = ? AND CodeCode = ?");
        try {
            dbpool.setString(1, iCodeType);
            dbpool.setString(2, iCodeCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                CodeCName = Str.rightTrim(rs.getString("CodeCName"));
                intResult = 0;
            } else {
                CodeCName = "";
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getCodeCName() {
        return CodeCName;
    }
}
