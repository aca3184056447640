/*
 * Represents one controlled-item entry tied to a center as nine string fields: codes, a name, a
 * related-field name, several flags and a validity status. Setters store values through
 * Str.rightTrim, and getters pass them through Str.rightTrim again. setSchema replaces every field
 * with the values read from another instance's getters. Nothing checks that the flag fields hold
 * any particular set of values.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccCenterArticleSchema implements Serializable {
    /** 受控项代码 */
    private String ArticleCode;
    /** 中心编码 */
    private String CenterCode;
    /** 受控项名称 */
    private String ArticleName;
    /** 受控项字段到表名的相关字段 */
    private String ArticleSeg;
    /** 末级受控标记 */
    private String EndFlag;
    /** 往来标记 */
    private String FlowDirection;
    /** 有效状态 */
    private String ValidStatus;
    /** 是否调整标记 */
    private String AdjustFlag;
    /** 标志字段 */
    private String Flag;

    /**
     * Starts all nine fields as "", so an unfilled record gives its getters an empty string rather
     * than null.
     */
    public AccCenterArticleSchema() {
        ArticleCode = "";
        CenterCode = "";
        ArticleName = "";
        ArticleSeg = "";
        EndFlag = "";
        FlowDirection = "";
        ValidStatus = "";
        AdjustFlag = "";
        Flag = "";
    }

    /**
     * 受控项代码
     **/
    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(this.ArticleCode);
    }

    /**
     * 中心编码
     **/
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    /**
     * 受控项名称
     **/
    public void setArticleName(String ArticleName) {
        this.ArticleName = Str.rightTrim(ArticleName);
    }

    public String getArticleName() {
        return Str.rightTrim(this.ArticleName);
    }

    /**
     * 受控项字段到表名的相关字段
     **/
    public void setArticleSeg(String ArticleSeg) {
        // ArticleSeg is stored as plain text; nothing here checks it against any table or column.
        this.ArticleSeg = Str.rightTrim(ArticleSeg);
    }

    public String getArticleSeg() {
        return Str.rightTrim(this.ArticleSeg);
    }

    /**
     * 末级受控标记
     **/
    public void setEndFlag(String EndFlag) {
        // EndFlag, FlowDirection and AdjustFlag are free strings; their setters accept any value,
        // so their meaning is fixed only by the callers.
        this.EndFlag = Str.rightTrim(EndFlag);
    }

    public String getEndFlag() {
        return Str.rightTrim(this.EndFlag);
    }

    /**
     * 往来标记
     **/
    public void setFlowDirection(String FlowDirection) {
        this.FlowDirection = Str.rightTrim(FlowDirection);
    }

    public String getFlowDirection() {
        return Str.rightTrim(this.FlowDirection);
    }

    /**
     * 有效状态
     **/
    public void setValidStatus(String ValidStatus) {
        // ValidStatus is accepted as given; no set of allowed values is enforced here.
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    /**
     * 是否调整标记
     **/
    public void setAdjustFlag(String AdjustFlag) {
        this.AdjustFlag = Str.rightTrim(AdjustFlag);
    }

    public String getAdjustFlag() {
        return Str.rightTrim(this.AdjustFlag);
    }

    /**
     * 标志字段
     **/
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Every field is overwritten, including with "" where the source field was never set; a null
     * iSchema throws NullPointerException on the first getter call.
     */
    public void setSchema(AccCenterArticleSchema iSchema) {
        this.ArticleCode = iSchema.getArticleCode();
        this.CenterCode = iSchema.getCenterCode();
        this.ArticleName = iSchema.getArticleName();
        this.ArticleSeg = iSchema.getArticleSeg();
        this.EndFlag = iSchema.getEndFlag();
        this.FlowDirection = iSchema.getFlowDirection();
        this.ValidStatus = iSchema.getValidStatus();
        this.AdjustFlag = iSchema.getAdjustFlag();
        this.Flag = iSchema.getFlag();
    }

}
