/*
 * Serializable bean holding eight string columns of a history row, with a getter and setter per
 * field and setSchema to overwrite the whole row from another instance.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

/**
 * Row object of the history of AccRiskZcBusiness: the same fields, moved here when a month is closed.
 */
public class AccRiskZcBusinessHisSchema implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 会计月
     */
    private String yearMonth = "";
    /**
     * 险种代码
     */
    private String riskCode = "";
    /**
     * 分保形式
     */
    private String ZCCode = "";
    /**
     * 机构代码
     */
    private String comCode = "";
    /**
     * 核算中心
     */
    private String CenterCode = "";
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

    public String getRiskCode() {return riskCode;}

    public void setRiskCode(String riskCode) {this.riskCode = riskCode;}

    /**
     * JavaBeans introspection names this property ZCCode, not zCCode, because a name starting with
     * two capitals is kept as is; bean-based mapping must use that spelling.
     */
    public String getZCCode() {return ZCCode;}

    public void setZCCode(String ZCCode) {this.ZCCode = ZCCode;}

    public String getComCode() {return comCode;}

    public void setComCode(String comCode) {this.comCode = comCode;}

    public String getCenterCode() {return CenterCode;}

    /**
     * No this. is needed: the parameter centerCode and the field CenterCode differ in case, so
     * neither shadows the other.
     */
    public void setCenterCode(String centerCode) {CenterCode = centerCode;}

    public String getRemark1() {return remark1;}

    public void setRemark1(String remark1) {this.remark1 = remark1;}

    public String getRemark2() {return remark2;}

    public void setRemark2(String remark2) {this.remark2 = remark2;}

    public String getRemark3() {return remark3;}

    public void setRemark3(String remark3) {this.remark3 = remark3;}

    /**
     * Replaces all eight fields with iSchema's values; Strings are immutable, so sharing the
     * references gives an independent copy. A null iSchema throws NullPointerException before any
     * field changes.
     */
    public void setSchema(AccRiskZcBusinessHisSchema iSchema) {
        yearMonth = iSchema.getYearMonth();
        riskCode = iSchema.getRiskCode();
        ZCCode = iSchema.getZCCode();
        comCode = iSchema.getComCode();
        CenterCode = iSchema.getCenterCode();
        remark1 = iSchema.getRemark1();
        remark2 = iSchema.getRemark2();
        remark3 = iSchema.getRemark3();
    }
}
