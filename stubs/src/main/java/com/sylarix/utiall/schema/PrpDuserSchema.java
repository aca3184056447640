package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Stand-in for the common-data system (utiall): one row of its staff table PrpDuser
 * (UserCode, UserName, UserEName, ComCode, ArticleCode). Values are right-trimmed, null becomes "".
 */
public class PrpDuserSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    private String UserCode = "";
    private String UserName = "";
    private String UserEName = "";
    private String ComCode = "";
    private String ArticleCode = "";

    public PrpDuserSchema() {
    }

    public void setUserCode(String UserCode) {
        this.UserCode = Str.rightTrim(UserCode);
    }

    public String getUserCode() {
        return Str.rightTrim(this.UserCode);
    }

    public void setUserName(String UserName) {
        this.UserName = Str.rightTrim(UserName);
    }

    public String getUserName() {
        return Str.rightTrim(this.UserName);
    }

    public void setUserEName(String UserEName) {
        this.UserEName = Str.rightTrim(UserEName);
    }

    public String getUserEName() {
        return Str.rightTrim(this.UserEName);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(this.ArticleCode);
    }
}
