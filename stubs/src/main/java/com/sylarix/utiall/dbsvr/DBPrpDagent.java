package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Stand-in for the common-data system (utiall): reads agents from its table PrpDagent
 * (AgentCode is the key).
 */
public class DBPrpDagent {
    private String AgentName = "";

    /**
     * Reads the row of AgentCode into this object.
     * @return 0 found, 100 no such row (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iAgentCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDagent WHERE AgentCode = ?");
        try {
            dbpool.setString(1, iAgentCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                AgentName = Str.rightTrim(rs.getString("AgentName"));
                intResult = 0;
            } else {
                AgentName = "";
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getAgentName() {
        return AgentName;
    }
}
