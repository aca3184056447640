/*
 * Holds the string values of one clearing entry keyed by an asset code: a change type, two
 * parallel groups of PayWay, AccountCode, CheckNo and AuxNumber told apart by the suffixes 1 and
 * 2, the sold money, and a flag. Every field starts as an empty string, and each setter and getter
 * passes its value through Str.rightTrim. setSchema copies all twelve fields from another instance
 * through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccAssetClearSchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    /** 变化类型 */
    private String CodeType = "";
    /** 资产编号 */
    private String AssetCode = "";
    /** 首选手续费处理方式 */
    private String PayWay1 = "";
    /** 首选手续费借方科目编号 */
    private String AccountCode1 = "";
    /** 首选手续费票据号码 */
    private String CheckNo1 = "";
    /**
     * Group 1 counterpart of AuxNumber2; it is trimmed on set and get like every other field here.
     */
    private String AuxNumber1 = "";
    /** 出售净收入 */
    private String SoldMoney = "";
    /** 转让价款中含税费 处理方式 */
    private String PayWay2 = "";
    /** 转让价款中含税费 借方科目编号 */
    private String AccountCode2 = "";
    /** 转让价款中含税费 票据号码 */
    private String CheckNo2 = "";
    /** 转让价款中含税费 辅助核算号 */
    private String AuxNumber2 = "";
    /** 标志 */
    private String Flag = "";
    
    /**
     * Leaves all twelve fields as empty strings.
     */
    public AccAssetClearSchema()
    {

    }

    public void setCodeType(String CodeType)
    {
        this.CodeType = Str.rightTrim(CodeType);
    }

    public String getCodeType()
    {
        return Str.rightTrim(CodeType);
    }

    public void setAssetCode(String AssetCode)
    {
        this.AssetCode = Str.rightTrim(AssetCode);
    }

    public String getAssetCode()
    {
        return Str.rightTrim(AssetCode);
    }

    /**
     * The suffix-1 and suffix-2 fields are independent: setting one group never touches the other,
     * and no setter checks that a group is filled completely.
     */
    public void setPayWay1(String PayWay1)
    {
        this.PayWay1 = Str.rightTrim(PayWay1);
    }

    public String getPayWay1()
    {
        return Str.rightTrim(PayWay1);
    }

    public void setAccountCode1(String AccountCode1)
    {
        this.AccountCode1 = Str.rightTrim(AccountCode1);
    }

    public String getAccountCode1()
    {
        return Str.rightTrim(AccountCode1);
    }
    
    public void setCheckNo1(String CheckNo1)
    {
        this.CheckNo1 = Str.rightTrim(CheckNo1);
    }

    public String getCheckNo1()
    {
        return Str.rightTrim(CheckNo1);
    }

    public void setAuxNumber1(String AuxNumber1)
    {
        this.AuxNumber1 = Str.rightTrim(AuxNumber1);
    }

    public String getAuxNumber1()
    {
        return Str.rightTrim(AuxNumber1);
    }
    
    public void setSoldMoney(String SoldMoney)
    {
        this.SoldMoney = Str.rightTrim(SoldMoney);
    }

    public String getSoldMoney()
    {
        return Str.rightTrim(SoldMoney);
    }
    
    public void setPayWay2(String PayWay2)
    {
        this.PayWay2 = Str.rightTrim(PayWay2);
    }

    public String getPayWay2()
    {
        return Str.rightTrim(PayWay2);
    }
    
    public void setAccountCode2(String AccountCode2)
    {
        this.AccountCode2 = Str.rightTrim(AccountCode2);
    }

    public String getAccountCode2()
    {
        return Str.rightTrim(AccountCode2);
    }
    
    public void setCheckNo2(String CheckNo2)
    {
        this.CheckNo2 = Str.rightTrim(CheckNo2);
    }

    public String getCheckNo2()
    {
        return Str.rightTrim(CheckNo2);
    }
    
    public void setAuxNumber2(String AuxNumber2)
    {
        this.AuxNumber2 = Str.rightTrim(AuxNumber2);
    }

    public String getAuxNumber2()
    {
        return Str.rightTrim(AuxNumber2);
    }
    
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }
    
    /**
     * Values arrive already right-trimmed by the getters of iSchema, and this object's setters are
     * not called. A null iSchema throws NullPointerException, and because strings are immutable
     * the two objects share no mutable state afterwards.
     */
    public void setSchema(AccAssetClearSchema iSchema)
    {
        this.CodeType = iSchema.getCodeType();
        this.AssetCode = iSchema.getAssetCode();
        this.PayWay1 = iSchema.getPayWay1();
        this.AccountCode1 = iSchema.getAccountCode1();
        this.CheckNo1 = iSchema.getCheckNo1();
        this.AuxNumber1 = iSchema.getAuxNumber1();
        this.SoldMoney = iSchema.getSoldMoney();
        this.PayWay2 = iSchema.getPayWay2();
        this.AccountCode2 = iSchema.getAccountCode2();
        this.CheckNo2 = iSchema.getCheckNo2();
        this.AuxNumber2 = iSchema.getAuxNumber2();
        this.Flag = iSchema.getFlag();
    }   
    
}
