/*
 * Holds the header of a payment reference: payRefNo and serialNo, payRefNoType, visa and printer
 * details, payRefName with identifyType and identifyNumber, packAge and payRef codes, units and
 * dates, currency2 and payRefFee, and the accounting fields centerCode, branchCode, accBookType,
 * accBookCode, yearMonth and voucherNo. Every String setter stores StringUtils.rightTrim of its
 * argument, while the int, double and DateTime setters store values unchanged. Fields default to
 * empty strings, 0, 0.0 or a new DateTime per instance.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

public class PrpJpayRefMainDtoBase implements Serializable 
{
    private static final long serialVersionUID = 1L;
    
    /**
     * PrpJpayRefDetailDtoBase has fields with the same names, payRefNo and serialNo; nothing here
     * links the two records, so matching them is up to the caller.
     */
    private String payRefNo = "";

    private int serialNo = 0;

    private String payRefNoType = "";

    /**
     * visaCode and visaSerialNo are plain trimmed Strings; no format or length is checked.
     */
    private String visaCode = "";

    private String visaSerialNo = "";

    /**
     * printDate, packAgeDate, payRefDate and operateDate each start as a separate new DateTime, so
     * two fresh instances never share a date object.
     */
    private DateTime printDate = new DateTime(); 

    private String printerCode = "";

    private String visaHandler = "";

    private String payRefName = "";

    /**
     * identifyType and identifyNumber are stored after trimming and are not validated against each
     * other.
     */
    private String identifyType = "";

    private String identifyNumber = "";

    private String remark = "";

    /**
     * packAgeCode, packAgeUnit and packAgeDate form one group, as do payRefCode, payRefUnit and
     * payRefDate; no method here fills one group from the other.
     */
    private String packAgeCode = "";

    private String packAgeUnit = "";

    private DateTime packAgeDate = new DateTime();

    private String payRefCode = "";

    private String payRefUnit = "";

    private DateTime payRefDate = new DateTime(); 

    /**
     * currency2 and payRefFee are independent fields; this class neither converts the amount nor
     * checks it against any detail lines.
     */
    private String currency2 = "";

    private double payRefFee = 0.0D;

    private String centerCode = "";

    private String branchCode = "";

    private String accBookType = "";

    private String accBookCode = "";

    /**
     * yearMonth is a String, so its format is whatever the caller supplies, right-trimmed; nothing
     * here parses it.
     */
    private String yearMonth = "";

    /**
     * voucherNo and flag start as empty strings, so reads before any set return an empty string
     * rather than null.
     */
    private String voucherNo = "";

    private String flag = "";

    private DateTime operateDate = new DateTime(); 
    
    public void setPayRefNo(String payRefNo)
    {
        // Trimming happens once here, so getPayRefNo returns either the initial empty string or a
        // value that went through StringUtils.rightTrim.
        this.payRefNo = StringUtils.rightTrim(payRefNo);
    }


    public String getPayRefNo()
    {
        return this.payRefNo;
    }

    public void setSerialNo(int serialNo)
    {
        // serialNo is an int with no range check; negative values are accepted.
        this.serialNo = serialNo;
    }

    public int getSerialNo()
    {
        return this.serialNo;
    }

    public void setPayRefNoType(String payRefNoType)
    {
        this.payRefNoType = StringUtils.rightTrim(payRefNoType);
    }

    public String getPayRefNoType()
    {
        return this.payRefNoType;
    }

    public void setVisaCode(String visaCode)
    {
        this.visaCode = StringUtils.rightTrim(visaCode);
    }

    public String getVisaCode()
    {
        return this.visaCode;
    }

    public void setVisaSerialNo(String visaSerialNo)
    {
        this.visaSerialNo = StringUtils.rightTrim(visaSerialNo);
    }

    public String getVisaSerialNo()
    {
        return this.visaSerialNo;
    }

    public void setPrintDate(DateTime printDate)
    {
        // Stores the caller's DateTime reference directly, with no copy and no null check; the
        // same holds for the other DateTime setters.
        this.printDate = printDate;
    }

    public DateTime getPrintDate()
    {
        return this.printDate;
    }

    public void setPrinterCode(String printerCode)
    {
        this.printerCode = StringUtils.rightTrim(printerCode);
    }

    public String getPrinterCode()
    {
        return this.printerCode;
    }

    public void setVisaHandler(String visaHandler)
    {
        this.visaHandler = StringUtils.rightTrim(visaHandler);
    }

    public String getVisaHandler()
    {
        return this.visaHandler;
    }

    public void setPayRefName(String payRefName)
    {
        this.payRefName = StringUtils.rightTrim(payRefName);
    }

    public String getPayRefName()
    {
        return this.payRefName;
    }

    public void setIdentifyType(String identifyType)
    {
        this.identifyType = StringUtils.rightTrim(identifyType);
    }

    public String getIdentifyType()
    {
        return this.identifyType;
    }

    public void setIdentifyNumber(String identifyNumber)
    {
        this.identifyNumber = StringUtils.rightTrim(identifyNumber);
    }

    public String getIdentifyNumber()
    {
        return this.identifyNumber;
    }

    public void setRemark(String remark)
    {
        this.remark = StringUtils.rightTrim(remark);
    }

    public String getRemark()
    {
        return this.remark;
    }

    public void setPackAgeCode(String packAgeCode)
    {
        this.packAgeCode = StringUtils.rightTrim(packAgeCode);
    }

    public String getPackAgeCode()
    {
        return this.packAgeCode;
    }

    public void setPackAgeUnit(String packAgeUnit)
    {
        this.packAgeUnit = StringUtils.rightTrim(packAgeUnit);
    }

    public String getPackAgeUnit()
    {
        return this.packAgeUnit;
    }

    public void setPackAgeDate(DateTime packAgeDate)
    {
        this.packAgeDate = packAgeDate;
    }

    public DateTime getPackAgeDate()
    {
        return this.packAgeDate;
    }

    public void setPayRefCode(String payRefCode)
    {
        this.payRefCode = StringUtils.rightTrim(payRefCode);
    }

    public String getPayRefCode()
    {
        return this.payRefCode;
    }

    public void setPayRefUnit(String payRefUnit)
    {
        this.payRefUnit = StringUtils.rightTrim(payRefUnit);
    }

    public String getPayRefUnit()
    {
        return this.payRefUnit;
    }

    public void setPayRefDate(DateTime payRefDate)
    {
        this.payRefDate = payRefDate;
    }

    public DateTime getPayRefDate()
    {
        return this.payRefDate;
    }

    public void setCurrency2(String currency2)
    {
        this.currency2 = StringUtils.rightTrim(currency2);
    }

    public String getCurrency2()
    {
        return this.currency2;
    }

    public void setPayRefFee(double payRefFee)
    {
        // payRefFee is stored as passed, with no rounding or sign check.
        this.payRefFee = payRefFee;
    }

    public double getPayRefFee()
    {
        return this.payRefFee;
    }

    public void setCenterCode(String centerCode)
    {
        this.centerCode = StringUtils.rightTrim(centerCode);
    }

    public String getCenterCode()
    {
        return this.centerCode;
    }

    public void setBranchCode(String branchCode)
    {
        this.branchCode = StringUtils.rightTrim(branchCode);
    }

    public String getBranchCode()
    {
        return this.branchCode;
    }

    public void setAccBookType(String accBookType)
    {
        this.accBookType = StringUtils.rightTrim(accBookType);
    }

    public String getAccBookType()
    {
        return this.accBookType;
    }

    public void setAccBookCode(String accBookCode)
    {
        this.accBookCode = StringUtils.rightTrim(accBookCode);
    }

    public String getAccBookCode()
    {
        return this.accBookCode;
    }

    public void setYearMonth(String yearMonth)
    {
        this.yearMonth = StringUtils.rightTrim(yearMonth);
    }

    public String getYearMonth()
    {
        return this.yearMonth;
    }

    public void setVoucherNo(String voucherNo)
    {
        this.voucherNo = StringUtils.rightTrim(voucherNo);
    }

    public String getVoucherNo()
    {
        return this.voucherNo;
    }

    public void setFlag(String flag)
    {
        this.flag = StringUtils.rightTrim(flag);
    }

    public String getFlag()
    {
        return this.flag;
    }

    public void setOperateDate(DateTime operateDate)
    {
        this.operateDate = operateDate;
    }

    public DateTime getOperateDate()
    {
        return this.operateDate;
    }
}
