/*
 * Holds one row of 8 String fields: account book type and code, centre, item, direction, article
 * code, valid status and flag. Each field passes through Str.rightTrim when stored and again when
 * read. setSchema copies all eight from another instance through its getters. Every field starts
 * as "", so an unset field reads "".
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccItemArticleDixSchema implements Serializable {

    private String AccBookType = "";

    private String AccBookCode = "";

    private String CenterCode = "";

    private String ItemCode = "";

    private String DirectionIdx = "";

    private String ArticleCode = "";

    private String ValidStatus = "";

    private String Flag = "";

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    /**
     * Direction is kept as text and passed through Str.rightTrim. No check restricts it to
     * particular codes.
     */
    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(DirectionIdx);
    }

    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(ArticleCode);
    }

    /**
     * ValidStatus accepts any string. Nothing here limits it to a fixed set of values.
     */
    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(ValidStatus);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Overwrites all eight fields from iSchema, so fields the source left unset become "". A null
     * iSchema throws NullPointerException at the first getter, before any field changes.
     * AccItemArticleSchema has the same fields but is a separate type, so neither class's instance
     * can be passed to the other's setSchema.
     */
    public void setSchema(AccItemArticleDixSchema iSchema) {
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.CenterCode = iSchema.getCenterCode();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.ArticleCode = iSchema.getArticleCode();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();
    }
}
