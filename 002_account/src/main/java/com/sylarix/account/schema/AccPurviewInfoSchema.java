/*
 * Holds one permission entry as a number and a name, both passed through Str.rightTrim on set and
 * on get. setSchema copies both fields from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPurviewInfoSchema implements Serializable{
    /** 权限编号 */
    private String PurviewNo;
    /** 权限名称 */
    private String PruviewName;

    public AccPurviewInfoSchema() {
        PurviewNo = "";
        PruviewName = "";
    }

    public void setPurviewNo(String PurviewNo) {
        this.PurviewNo = Str.rightTrim(PurviewNo);
    }

    public String getPurviewNo() {
        return Str.rightTrim(PurviewNo);
    }

    public void setPruviewName(String PruviewName) {
        this.PruviewName = Str.rightTrim(PruviewName);
    }

    public String getPruviewName() {
        return Str.rightTrim(PruviewName);
    }

    /**
     * Overwrites both fields from iSchema; a null argument throws NullPointerException.
     */
    public void setSchema(AccPurviewInfoSchema iSchema) {
        this.PurviewNo = iSchema.getPurviewNo();
        this.PruviewName = iSchema.getPruviewName();
    }
}
