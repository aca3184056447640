package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccMenuPurviewSchema
    implements Serializable {

    private String MenuCode = "";
    private String MenuName = "";
    private String PurviewNo = "";



    public void setMenuCode(String MenuCode) {
        this.MenuCode = Str.rightTrim(MenuCode);
    }
    public String getMenuCode() {
        return Str.rightTrim(this.MenuCode);
    }
    public void setMenuName(String MenuName) {
        this.MenuName = Str.rightTrim(MenuName);
    }
    public String getMenuName() {
        return Str.rightTrim(this.MenuName);
    }
    public void setPurviewNo(String PurviewNo) {
        this.PurviewNo = Str.rightTrim(PurviewNo);
    }
    public String getPurviewNo() {
        return Str.rightTrim(this.PurviewNo);
    }

    /**
    * 使用另外一个 AccMenuPurviewSchema 对象给 Schema 赋值
    * @param: aAccMenuPurviewSchema AccMenuPurviewSchema
    **/
    public void setSchema(AccMenuPurviewSchema aAccMenuPurviewSchema) {
        // A null argument throws NullPointerException here, before any field changes.
        this.MenuCode = aAccMenuPurviewSchema.getMenuCode();
        this.MenuName = aAccMenuPurviewSchema.getMenuName();
        this.PurviewNo = aAccMenuPurviewSchema.getPurviewNo();
    }

}
