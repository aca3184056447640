/*
 * Holds one currency-conversion rate row: source and target currency codes, a conversion type, the
 * rate as a String, and a flag. It matches AccExchRateChangeSchema without the start date. Every
 * setter and getter passes its value through Str.rightTrim, so stored and returned values are
 * normalized the same way. The class is Serializable, and setSchema copies another instance field
 * by field.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccExchRateSchema </p>
 * <p>Description: AccExchRateSchemaDB</p>
 */
public class AccExchRateSchema implements Serializable
{
    /**源币种*/
    private String SourceCurrencyCode;
    /**目标货币*/
    private String DestCurrencyCode;
    /**转换类型*/
    private String ExchangeType;
    /**汇率*/
    private String ExchangeRate;
    /**A为没有发生合并，B为发生合并没有结帐，C为发生合并已经结帐*/
    private String Flag;

    /**
     * Every field is set to an empty string, so the getters never start from null.
     */
    public AccExchRateSchema()
    {
        SourceCurrencyCode = "";
        DestCurrencyCode = "";
        ExchangeType = "";
        ExchangeRate = "";
        Flag = "";

    }

    public void setSourceCurrencyCode(String SourceCurrencyCode)
    {
        this.SourceCurrencyCode = Str.rightTrim(SourceCurrencyCode);
    }

    public String getSourceCurrencyCode()
    {
        return Str.rightTrim(this.SourceCurrencyCode);
    }
    public void setDestCurrencyCode(String DestCurrencyCode)
    {
        this.DestCurrencyCode = Str.rightTrim(DestCurrencyCode);
    }

    public String getDestCurrencyCode()
    {
        return Str.rightTrim(this.DestCurrencyCode);
    }
    public void setExchangeType(String ExchangeType)
    {
        this.ExchangeType = Str.rightTrim(ExchangeType);
    }

    public String getExchangeType()
    {
        return Str.rightTrim(this.ExchangeType);
    }
    /**
     * The rate is kept as text with no parsing or range check; converting it to a number is left
     * to the code that reads it.
     */
    public void setExchangeRate(String ExchangeRate)
    {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate()
    {
        return Str.rightTrim(this.ExchangeRate);
    }

    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Copies all five fields through iSchema's getters, so the values arrive already passed
     * through Str.rightTrim. A null argument throws NullPointerException.
     */
    public void setSchema(AccExchRateSchema iSchema)
    {
        this.SourceCurrencyCode = iSchema.getSourceCurrencyCode();
        this.DestCurrencyCode = iSchema.getDestCurrencyCode();
        this.ExchangeType = iSchema.getExchangeType();
        this.ExchangeRate = iSchema.getExchangeRate();
        this.Flag = iSchema.getFlag();
    }

}
