/*
 * Carries sixteen values as one tax trace record. Among them are a tax month and an accounting
 * month kept as separate strings, an int serial number, a double balance and a DateTime. String
 * values pass through Str.rightTrim only in the setters, and getters return fields unchanged.
 * setSchema copies every field from another instance and ends up sharing its DateTime reference.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 *
 * 该类为税务查看及更新Schema:AccTaxMonthTraceSchema
 *
 */

public class AccTaxMonthTraceSchema implements Serializable {
    /**
     * Explicit version number for Java serialization; it stays the same when fields change unless
     * it is edited here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 账证类型
     */
    private String certiType;
    /**
     * 流水号
     */
    private int serialNo;
    /**
     * 税种代码
     */
    private String taxKindCode;
    /**
     * 税种名称
     */
    private String taxKindName;
    /**
     * 核算单元代码
     */
    private String itemCode;
    /**
     * 键值
     */
    private String taxKey;
    /**
     * 税务月份
     */
    private String taxYearMonth;
    /**
     * 余额
     */
    private double balance;
    /**
     * 中心编码
     */
    private String centerCode;
    /**
     * 账套类型
     */
    private String accBookType;
    /**
     * 账套编码
     */
    private String accBookCode;
    /**
     * 会计期间
     */
    private String yearMonth;
    /**
     * 凭证编码
     */
    private String voucherNo;
    /**
     * 操作员Code
     */
    private String operatorCode;
    /**
     * 操作日期
     */
    private DateTime createDate;
    /**
     * 标志位
     */
    private String flag;


    /**
     * Strings start empty, serialNo and balance start at zero, and createDate starts as a new
     * DateTime, so a fresh instance has no null fields.
     */
    public AccTaxMonthTraceSchema() {
        certiType = "";
        serialNo = 0;
        taxKindCode = "";
        taxKindName = "";
        itemCode = "";
        taxKey = "";
        taxYearMonth = "";
        balance = 0.0D;
        centerCode = "";
        accBookType = "";
        accBookCode = "";
        yearMonth = "";
        voucherNo = "";
        operatorCode = "";
        createDate = new DateTime();
        flag = "";
    }


    public void setCertiType(String certiType) {
        this.certiType = Str.rightTrim(certiType);
    }

    public String getCertiType() {
        return certiType;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setTaxKindCode(String taxKindCode) {
        this.taxKindCode = Str.rightTrim(taxKindCode);
    }

    public String getTaxKindCode() {
        return taxKindCode;
    }

    public void setTaxKindName(String taxKindName) {
        this.taxKindName = Str.rightTrim(taxKindName);
    }

    public String getTaxKindName() {
        return taxKindName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = Str.rightTrim(itemCode);
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setTaxKey(String taxKey) {
        this.taxKey = Str.rightTrim(taxKey);
    }

    public String getTaxKey() {
        return taxKey;
    }

    /**
     * taxYearMonth and yearMonth are separate strings with no format check, and nothing ties one
     * to the other. A caller can set them to different months.
     */
    public void setTaxYearMonth(String taxYearMonth) {
        this.taxYearMonth = Str.rightTrim(taxYearMonth);
    }

    public String getTaxYearMonth() {
        return taxYearMonth;
    }

    /**
     * balance is stored exactly as passed, with no rounding, so a value such as 0.1 + 0.2 is kept
     * as 0.30000000000000004.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = Str.rightTrim(centerCode);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setAccBookType(String accBookType) {
        this.accBookType = Str.rightTrim(accBookType);
    }

    public String getAccBookType() {
        return accBookType;
    }

    public void setAccBookCode(String accBookCode) {
        this.accBookCode = Str.rightTrim(accBookCode);
    }

    public String getAccBookCode() {
        return accBookCode;
    }

    public void setYearMonth(String yearMonth) {
        this.yearMonth = Str.rightTrim(yearMonth);
    }

    public String getYearMonth() {
        return yearMonth;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = Str.rightTrim(voucherNo);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = Str.rightTrim(operatorCode);
    }

    /**
     * Keeps the caller's DateTime reference itself and accepts null, after which getCreateDate
     * returns null.
     */
    public void setCreateDate(DateTime createDate) {
        this.createDate = createDate;
    }

    public DateTime getCreateDate() {
        return createDate;
    }

    public void setFlag(String flag) {
        this.flag = Str.rightTrim(flag);
    }

    public String getFlag() {
        return flag;
    }

    /**
     * Copies all sixteen fields from iSchema without trimming again, so strings keep the form they
     * were stored in. createDate becomes the same object reference as iSchema's. A null iSchema
     * throws NullPointerException at the first read, leaving this instance unchanged.
     */
    public void setSchema(AccTaxMonthTraceSchema iSchema) {
        this.certiType = iSchema.getCertiType();
        this.serialNo = iSchema.getSerialNo();
        this.taxKindCode = iSchema.getTaxKindCode();
        this.taxKindName = iSchema.getTaxKindName();
        this.itemCode = iSchema.getItemCode();
        this.taxKey = iSchema.getTaxKey();
        this.taxYearMonth = iSchema.getTaxYearMonth();
        this.balance = iSchema.getBalance();
        this.centerCode = iSchema.getCenterCode();
        this.accBookType = iSchema.getAccBookType();
        this.accBookCode = iSchema.getAccBookCode();
        this.yearMonth = iSchema.getYearMonth();
        this.voucherNo = iSchema.getVoucherNo();
        this.operatorCode = iSchema.getOperatorCode();
        this.createDate = iSchema.getCreateDate();
        // A field added to the class must also be copied here and initialised in the constructor,
        // or setSchema leaves it at this object's old value.
        this.flag = iSchema.getFlag();
    }


}
