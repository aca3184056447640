/*
 * Holds one account-book definition row: type, code, name, currency, final month, exchange type,
 * item length and flag. All are strings that default to "". Every setter and getter passes the
 * value through Str.rightTrim, and setSchema overwrites all eight fields from another instance
 * through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccBookSchema implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    private String AccBookType = "";

    private String AccBookCode = "";

    private String AccBookName = "";

    private String Currency = "";

    private String FinalMonth = "";

    private String ExchangeType = "";

    /**
     * ItemLen is kept as text. Nothing here checks that it is numeric, so any caller that uses it
     * as a length must parse and validate it.
     */
    private String ItemLen = "";

    private String Flag = "";

    public AccBookSchema()
    {
    }

    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType()
    {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode()
    {
        return Str.rightTrim(AccBookCode);
    }

    public void setAccBookName(String AccBookName)
    {
        this.AccBookName = Str.rightTrim(AccBookName);
    }

    public String getAccBookName()
    {
        return Str.rightTrim(AccBookName);
    }

    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
        return Str.rightTrim(Currency);
    }

    public void setFinalMonth(String FinalMonth)
    {
        // FinalMonth is stored as any string after Str.rightTrim, with no check that it is a valid
        // month.
        this.FinalMonth = Str.rightTrim(FinalMonth);
    }

    public String getFinalMonth()
    {
        return Str.rightTrim(FinalMonth);
    }

    public void setExchangeType(String ExchangeType)
    {
        // ExchangeType is free text with no set of allowed values enforced in this class.
        this.ExchangeType = Str.rightTrim(ExchangeType);
    }

    public String getExchangeType()
    {
        return Str.rightTrim(ExchangeType);
    }

    public void setItemLen(String ItemLen)
    {
        this.ItemLen = Str.rightTrim(ItemLen);
    }

    public String getItemLen()
    {
        return Str.rightTrim(ItemLen);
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
     * 将传入的行数据赋予Schema，不用任何判断
     * 
     * @param iSchema
     *            Schema
     */
    public void setSchema(AccBookSchema iSchema)
    {
        // A null iSchema throws NullPointerException here. Otherwise every field is replaced,
        // including with empty strings, so this is a full overwrite, not a merge of non-empty
        // values.
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.AccBookName = iSchema.getAccBookName();
        this.Currency = iSchema.getCurrency();
        this.FinalMonth = iSchema.getFinalMonth();
        this.ExchangeType = iSchema.getExchangeType();
        this.ItemLen = iSchema.getItemLen();
        this.Flag = iSchema.getFlag();
    }

}
