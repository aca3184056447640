package com.sylarix.utiall.dbsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Stand-in for the common-data system (utiall): reads customers from its table PrpDcustomer
 * (CustomerCode is the key).
 */
public class DBPrpDcustomer {
    private String CustomerCName = "";
    private String ArticleCode = "";

    /**
     * Reads the row of CustomerCode into this object.
     * @return 0 found, 100 no such row (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iCustomerCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDcustomer WHERE CustomerCode = ?");
        try {
            dbpool.setString(1, iCustomerCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                CustomerCName = Str.rightTrim(rs.getString("CustomerCName"));
                ArticleCode = Str.rightTrim(rs.getString("ArticleCode"));
                intResult = 0;
            } else {
                CustomerCName = "";
                ArticleCode = "";
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getCustomerCName() {
        return CustomerCName;
    }

    public String getArticleCode() {
        return ArticleCode;
    }
}
