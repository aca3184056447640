/*
 * Serializable bean for one row that pairs a risk account item with a reinsurance account item for
 * a month and a center, with a risk type, a cession form, two control switches and three spare
 * columns. Every field starts as "", so a fresh instance returns "" rather than null until a
 * setter runs. Setters store what they are given unchanged, null included. setSchema fills this
 * instance from another one field by field.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class AccRiskZcCheckSchema implements Serializable {
    /**
     * A fixed value keeps already serialized instances readable after recompiling, as long as the
     * field set stays compatible.
     */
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
     * 险种科目
     */
    private String riskArticleCode = "";
    /**
     * 再保科目
     */
    private String ZCArticleCode = "";
    /**
     * 险种类型
     */
    private String riskType = "";
    /**
     * 分保形式
     */
    private String ZCType = "";
    /**
     * 是否系统控制
     */
    private String sysIfContrl = "";
    /**
     * 是否人工审核
     */
    private String personContrl = "";
    /**
     * 备用1
     */
    private String remark1 = "";
    /**
     * 备用2
     */
    private String remark2 = "";
    /**
     * 备用3
     */
    private String remark3 = "";


    public String getYearMonth() {return yearMonth;}

    public void setYearMonth(String yearMonth) {this.yearMonth = yearMonth;}

    public String getCenterCode() {return CenterCode;}

    /**
     * The field is capitalised and the parameter is not, so no this qualifier is needed. Renaming
     * either one to match the other would turn this into a self-assignment that leaves the field
     * unchanged.
     */
    public void setCenterCode(String centerCode) {CenterCode = centerCode;}

    public String getRiskArticleCode() {return riskArticleCode;}

    public void setRiskArticleCode(String riskArticleCode) {this.riskArticleCode = riskArticleCode;}

    public String getZCArticleCode() {return ZCArticleCode;}

    public void setZCArticleCode(String ZCArticleCode) {this.ZCArticleCode = ZCArticleCode;}

    public String getRiskType() {return riskType;}

    public void setRiskType(String riskType) {this.riskType = riskType;}

    public String getZCType() {return ZCType;}

    public void setZCType(String ZCType) {this.ZCType = ZCType;}

    public String getSysIfContrl() {return sysIfContrl;}

    public void setSysIfContrl(String sysIfContrl) {this.sysIfContrl = sysIfContrl;}

    public String getPersonContrl() {return personContrl;}

    public void setPersonContrl(String personContrl) {this.personContrl = personContrl;}

    public String getRemark1() {return remark1;}

    public void setRemark1(String remark1) {this.remark1 = remark1;}

    public String getRemark2() {return remark2;}

    public void setRemark2(String remark2) {this.remark2 = remark2;}

    public String getRemark3() {return remark3;}

    public void setRemark3(String remark3) {this.remark3 = remark3;}



    /**
     * Overwrites all eleven fields from the source's getters. A null source throws
     * NullPointerException at the first getter, before any field changes. Because the values are
     * immutable strings, either instance can be changed afterwards without affecting the other.
     */
    public void setSchema(AccRiskZcCheckSchema iSchema) {
        yearMonth = iSchema.getYearMonth();
        CenterCode = iSchema.getCenterCode();
        riskArticleCode = iSchema.getRiskArticleCode();
        ZCArticleCode = iSchema.getZCArticleCode();
        riskType = iSchema.getRiskType();
        ZCType = iSchema.getZCType();
        sysIfContrl = iSchema.getSysIfContrl();
        personContrl = iSchema.getPersonContrl();
        remark1 = iSchema.getRemark1();
        remark2 = iSchema.getRemark2();
        remark3 = iSchema.getRemark3();
    }
}
