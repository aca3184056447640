package com.sylarix.utiall.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the common-data system (utiall): its table PrpDkindArticle, which maps a risk's
 * kind (RiskCode, KindCode) to the article kind that the accounts use (ArticleCode).
 */
public class BLPrpDkindArticle {

    /** The ArticleCode that PrpDkindArticle holds for the risk and kind; "" when it holds none. */
    public String translateCode(String iRiskCode, String iKindCode) throws Exception {
        String strArticleCode = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.prepareStatement("SELECT ArticleCode FROM PrpDkindArticle WHERE RiskCode = ? AND KindCode = ?");
            dbpool.setString(1, iRiskCode);
            dbpool.setString(2, iKindCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                strArticleCode = dbpool.getString(rs, "ArticleCode");
            }
            rs.close();
        } finally {
            dbpool.close();
        }
        return strArticleCode;
    }
}
