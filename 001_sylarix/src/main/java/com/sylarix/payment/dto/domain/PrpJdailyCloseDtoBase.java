/*
 * Carries the base daily-close record: unit and company codes, close and operate dates, currency,
 * status, debit and credit sums, balance and a remark. Every String setter passes its argument
 * through StringUtils.rightTrim before storing it, while the DateTime and double setters store
 * what they receive unchanged. Fields start as empty strings, 0.0 or a new DateTime, so reads
 * before any set return those defaults.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * 重要业务数据日结
 */
public class PrpJdailyCloseDtoBase implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String unitType = "";

    private String unitCode = "";
    
    private String comCode = "";

    private String centerCode = "";
    
    /**
     * Each instance creates its own DateTime for closeDate and operateDate; setting a date
     * replaces that reference with the caller's object rather than a copy.
     */
    private DateTime closeDate = new DateTime();

    private String currency = "";

    private DateTime operateDate = new DateTime();

    private String closeStatus = "";

    /**
     * debitSum, creditSum and balance are set independently; no method here computes balance from
     * the two sums, so whatever balance the caller sets is returned as is.
     */
    private double debitSum = 0.0D;

    private double creditSum = 0.0D;

    private double balance = 0.0D;
    
    private String remark = "";
    
    public void setUnitType(String unitType)
    {
        // Trimming at set time means getUnitType returns the value after StringUtils.rightTrim,
        // not the raw input.
        this.unitType = StringUtils.rightTrim(unitType);
    }


    public String getUnitType()
    {
        return this.unitType;
    }

    public void setUnitCode(String unitCode)
    {
        this.unitCode = StringUtils.rightTrim(unitCode);
    }

    public String getUnitCode()
    {
        return this.unitCode;
    }

    public void setComCode(String comCode)
    {
        this.comCode = StringUtils.rightTrim(comCode);
    }

    public String getComCode()
    {
        return this.comCode;
    }

    public void setCenterCode(String centerCode)
    {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode()
    {
        return this.centerCode;
    }

    public void setCloseDate(DateTime closeDate)
    {
        this.closeDate = closeDate;
    }

    public DateTime getCloseDate()
    {
        return this.closeDate;
    }

    public void setCurrency(String currency)
    {
        this.currency = StringUtils.rightTrim(currency);
    }

    public String getCurrency()
    {
        return this.currency;
    }

    public void setOperateDate(DateTime operateDate)
    {
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate()
    {
        return this.operateDate;
    }

    public void setCloseStatus(String closeStatus)
    {
        this.closeStatus = StringUtils.rightTrim(closeStatus);
    }

    public String getCloseStatus()
    {
        return this.closeStatus;
    }

    public void setDebitSum(double debitSum)
    {
        this.debitSum = debitSum;
    }

    public double getDebitSum()
    {
        return this.debitSum;
    }

    public void setCreditSum(double creditSum)
    {
        this.creditSum = creditSum;
    }

    public double getCreditSum()
    {
        return this.creditSum;
    }

    public void setBalance(double balance)
    {
        this.balance = balance;
    }

    public double getBalance()
    {
        return this.balance;
    }

    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark()
    {
        return this.remark;
    }
    
}
