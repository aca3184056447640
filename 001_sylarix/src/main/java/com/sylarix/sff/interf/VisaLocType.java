/*
 * Serializable value holder pairing a location type code with its display name, each exposed
 * through a plain getter and setter.
 */
package com.sylarix.sff.interf;

import java.io.Serializable;

/**
 *<p>Title: 签证信息输入网点地点</p>
 */
public class VisaLocType implements Serializable {

    /**
     * Both fields start as empty strings, so the getters return "" rather than null until a setter
     * runs; the setters store whatever they are given, null included.
     */
    private String LocTypeCode ="";
    private String LocTypeName ="";

    public VisaLocType() {
    }

    /**
     * getLocTypeCode
     *
     * @return String
     */
    public String getLocTypeCode() {
        return LocTypeCode;
    }

    /**
     * setLocTypeCode
     *
     * @param LocTypeCode String
     */
    public void setLocTypeCode(String LocTypeCode) {
        this.LocTypeCode=LocTypeCode;
    }

    /**
     * getLocTypeName
     *
     * @return String
     */
    public String getLocTypeName() {
        return LocTypeName;
    }

    /**
     * setLocTypeName
     *
     * @param LocTypeName String
     */
    public void setLocTypeName(String LocTypeName) {
        this.LocTypeName=LocTypeName;
    }

}
