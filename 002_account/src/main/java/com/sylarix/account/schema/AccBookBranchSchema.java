/*
 * Serializable holder of one row made of the book keys CenterCode, AccBookType and AccBookCode,
 * plus BranchCode, ValidStatus and Flag, all Strings that start empty. Every setter stores its
 * value through Str.rightTrim and every getter trims again on read. setSchema copies all six
 * fields from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 系统模块：统计支持<br>
 * 功能模块：账簿机构关系表<br>
 */
public class AccBookBranchSchema implements Serializable
{

    /**
     * An explicit serial version; fields missing from an older stream deserialize as null, since
     * field initialisers are skipped.
     */
    private static final long serialVersionUID = 1L;

    //@Field
    /**
     * 保单中心代码
     */
    private String CenterCode = "";

    /**
     * 账簿类型
     */
    private String AccBookType = "";

    /**
     * 账簿代码
     */
    private String AccBookCode = "";

    /**
     * 机构代码
     */
    private String BranchCode = "";

    /**
     * 有效状态
     */
    private String ValidStatus = "";

    /**
     * 削峰标志
     */
    private String Flag = "";


    public AccBookBranchSchema()
    {
    }

    /**
     * 保单中心代码
     * @param aCenterCode
     */
    public void setCenterCode(String aCenterCode)
    {
        CenterCode = Str.rightTrim(aCenterCode);
    }

    /**
     * 保单中心代码
     * @return String
     */
    public String getCenterCode()
    {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 账簿类型
     * @param aAccBookType
     */
    public void setAccBookType(String aAccBookType)
    {
        AccBookType = Str.rightTrim(aAccBookType);
    }

    /**
     * 账簿类型
     * @return String
     */
    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    /**
     * 账簿代码
     * @param aAccBookCode
     */
    public void setAccBookCode(String aAccBookCode)
    {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    /**
     * 账簿代码
     * @return String
     */
    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 机构代码
     * @param aBranchCode
     */
    public void setBranchCode(String aBranchCode)
    {
        BranchCode = Str.rightTrim(aBranchCode);
    }

    /**
     * 机构代码
     * @return String
     */
    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    /**
     * 有效状态
     * @param aValidStatus
     */
    public void setValidStatus(String aValidStatus)
    {
        // ValidStatus is free text; no set of allowed values is enforced here.
        ValidStatus = Str.rightTrim(aValidStatus);
    }

    /**
     * 有效状态
     * @return String
     */
    public String getValidStatus()
    {
        return Str.rightTrim(ValidStatus);
    }

    /**
     * 削峰标志
     * @param aFlag
     */
    public void setFlag(String aFlag)
    {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 削峰标志
     * @return String
     */
    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }


    /**
     * A null aSchema throws NullPointerException at the first getter, before any field of this
     * instance is overwritten. A field added to the class must also be copied here.
     */
    public void setSchema(AccBookBranchSchema aSchema)
    {
        CenterCode = aSchema.getCenterCode();
        AccBookType = aSchema.getAccBookType();
        AccBookCode = aSchema.getAccBookCode();
        BranchCode = aSchema.getBranchCode();
        ValidStatus = aSchema.getValidStatus();
        Flag = aSchema.getFlag();
    }


}
