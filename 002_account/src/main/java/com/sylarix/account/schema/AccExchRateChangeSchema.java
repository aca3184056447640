/*
 * Holds one currency-conversion rate row with a start date: source and target currency codes, a
 * conversion type, the rate as a String, and a flag. Each String setter and getter except the
 * start-date setter passes its value through Str.rightTrim, so values are normalized both when
 * stored and when read. setStartDate instead reformats its input with ChgDate and keeps the first
 * ten characters. The class is Serializable, and setSchema copies another instance's fields
 * through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccExchRateChangeSchema </p>
 * <p>Description: AccExchRateChangeSchemaDB</p>
 */
public class AccExchRateChangeSchema implements Serializable
{
    /**源币种*/
    private String SourceCurrencyCode;
    /**目标货币*/
    private String DestCurrencyCode;
    /**转换类型*/
    private String ExchangeType;
    /**汇率*/
    private String ExchangeRate;
    /**起始时间*/
    private String StartDate;
    /**A为没有发生合并，B为发生合并没有结帐，C为发生合并已经结帐*/
    private String Flag;

    /**
     * Every field starts as an empty string, so the getters on a new object hand Str.rightTrim an
     * empty value rather than null.
     */
    public AccExchRateChangeSchema()
    {
        SourceCurrencyCode = "";
        DestCurrencyCode = "";
        ExchangeType = "";
        ExchangeRate = "";
        StartDate = "";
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
     * The rate stays a String. No numeric parsing or range check happens here, so a malformed rate
     * only surfaces where some caller converts it.
     */
    public void setExchangeRate(String ExchangeRate)
    {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate()
    {
        return Str.rightTrim(this.ExchangeRate);
    }
    /**
     * The input is first reformatted by ChgDate.toFormat. A null or empty result then clears the
     * field to an empty string; otherwise the trimmed result is cut to its first 10 characters, so
     * a 19-character formatted value keeps only its leading 10. A trimmed result shorter than 10
     * characters makes substring throw StringIndexOutOfBoundsException.
     */
    public void setStartDate(String StartDate)
    {
        ChgDate chgDate = new ChgDate();
        StartDate = chgDate.toFormat(StartDate);


        // The test applies to the reformatted value, not the raw argument, so whatever toFormat
        // returns for blank or null input decides this branch.
        if (StartDate == null
            || StartDate.length() == 0)
        {
            this.StartDate = "";
        }
        else
        {
            this.StartDate = StartDate.trim().substring(0, 10);
        }
    }

    public String getStartDate()
    {
        return Str.rightTrim(this.StartDate);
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
     * Copies all six fields through the source's getters, so the strings arrive already passed
     * through Str.rightTrim. StartDate is assigned directly and does not go through ChgDate or the
     * 10-character cut a second time. A null iSchema throws NullPointerException.
     */
    public void setSchema(AccExchRateChangeSchema iSchema)
    {
        this.SourceCurrencyCode = iSchema.getSourceCurrencyCode();
        this.DestCurrencyCode = iSchema.getDestCurrencyCode();
        this.ExchangeType = iSchema.getExchangeType();
        this.ExchangeRate = iSchema.getExchangeRate();
        this.StartDate = iSchema.getStartDate();
        this.Flag = iSchema.getFlag();
    }

}
