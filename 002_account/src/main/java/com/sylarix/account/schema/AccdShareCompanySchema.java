/*
 * A serializable value holder for six string fields, one of them a year-month and one an
 * organisation code. The constructor puts an empty string in every field, and each getter and
 * setter reads or writes its field directly, with no shared state and no required call order.
 * Unlike the other schema classes in this package, no accessor here right-trims, so values keep
 * any trailing spaces they arrive with.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class AccdShareCompanySchema implements Serializable {
    /**
     * 年月
     */
    private String YearMonth;
    /**
     * 机构代码
     */
    private String CenterCode;
    
    private String ComCode;

    private String ShareComCode;

    private String ShareFlag;

    private String ComLevel;
    
  

    /**
     * Because every field starts as "", getters on a fresh object return empty strings rather than
     * null; only a setter given null can make them null.
     */
    public AccdShareCompanySchema() {
         YearMonth = "";
        CenterCode = "";
        ComCode = "";
        ShareComCode = "";
        ShareFlag = "";
        ComLevel = "";
    }


    /**
     * 年月
     */
    public String getYearMonth() {
        return YearMonth;
    }

    /**
     * The argument is stored exactly as given, with no trimming or check, so a null or padded
     * value passes through unchanged.
     */
    public void setYearMonth(String yearMonth) {
        YearMonth = yearMonth;
    }

    /**
     * 机构代码
     */
    public String getCenterCode() {
        return CenterCode;
    }

    public void setCenterCode(String centerCode) {
        CenterCode = centerCode;
    }


    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String comCode) {
        ComCode = comCode;
    }

    public String getShareComCode() {
        return ShareComCode;
    }

    public void setShareComCode(String shareComCode) {
        ShareComCode = shareComCode;
    }

    public String getShareFlag() {
        return ShareFlag;
    }

    public void setShareFlag(String shareFlag) {
        ShareFlag = shareFlag;
    }

    public String getComLevel() {
        return ComLevel;
    }

    public void setComLevel(String comLevel) {
        ComLevel = comLevel;
    }

}
