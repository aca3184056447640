/*
 * Serializable bean for one row linking a month, a center, a risk item and a reinsurance item to a
 * reconciliation flag. All five fields start as "", and setters keep whatever they receive, null
 * included.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * <p>表名:AccRiskZcCheckSub的schema</p>
 */
public class AccRiskZcCheckSubSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 会计月
     */
    private String yearMonth = "";
    /**
     * 核算中心
     */
    private String CenterCode = "";
    /**
     * 险种记账科目
     */
    private String riskArticleCode = "";
    /**
     * 再保记账科目
     */
    private String ZCArticleCode = "";
    /**
     * 对账标志
     */
    private String flag = "";


    public String getYearMonth() {return yearMonth;}

    public void setYearMonth(String yearMonth) {this.yearMonth = yearMonth;}

    public String getCenterCode() {return CenterCode;}

    /**
     * The capitalised field and the lower-case parameter differ only in their first letter.
     * Matching their case would make this assignment write the parameter to itself.
     */
    public void setCenterCode(String centerCode) {CenterCode = centerCode;}

    public String getRiskArticleCode() {return riskArticleCode;}

    public void setRiskArticleCode(String riskArticleCode) {this.riskArticleCode = riskArticleCode;}

    public String getZCArticleCode() {return ZCArticleCode;}

    public void setZCArticleCode(String ZCArticleCode) {this.ZCArticleCode = ZCArticleCode;}

    public String getFlag() {return flag;}

    public void setFlag(String flag) {this.flag = flag;}

    /**
     * Copies all five fields from the source's getters. A null source throws NullPointerException
     * before any field changes.
     */
    public void setSchema(AccRiskZcCheckSubSchema iSchema) {
        yearMonth = iSchema.getYearMonth();
        CenterCode = iSchema.getCenterCode();
        riskArticleCode = iSchema.getRiskArticleCode();
        ZCArticleCode = iSchema.getZCArticleCode();
        flag = iSchema.getFlag();
    }
}
