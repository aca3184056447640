/*
 * Holds one tax balance record as twenty-three fields: codes and names as Strings, an int serial
 * number, three doubles and a DateTime. Unlike the synchronisation records in this package, String
 * values go through Str.rightTrim only when set; getters return the stored field unchanged.
 * Numbers and the DateTime are stored exactly as passed. setSchema copies every field from another
 * instance, including the same DateTime object reference.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 *
 * 该类为税务使用用户账户Schema:AccTaxArticleBalanceSchema
 *
 */

public class AccTaxArticleBalanceSchema implements Serializable {

    /**
     * An explicit serialVersionUID stops Java serialization from computing one from the class
     * shape. Adding or removing fields therefore does not by itself make older serialized
     * instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 税种Code
     */
    private String taxKindCode;
    /**
     * 税种名称
     */
    private String taxKindName;
    /**
     * 键值
     */
    private String taxKey;
    /**
     * 流水号
     */
    private int serialNo;
    /**
     * 中心编码
     */
    private String centerCode;
    /**
     * 账套类型
     */
    private String accbookType;
    /**
     * 账套编码
     */
    private String accbookCode;
    /**
     * 往来月份
     */
    private String yearmonth;
    /**
     * 核算单元代码
     */
    private String itemCode;
    /**
     * 借贷方向
     */
    private String directionidx;
    /**
     * 科目段1
     */
    private String f05;
    /**
     * 科目段2
     */
    private String f12;
    /**
     * 科目段3
     */
    private String f26;
    /**
     * 科目段4
     */
    private String f28;
    /**
     * 往来余额
     */
    private double balance;
    /**
     * 生成借方
     */
    private double creditdest;
    /**
     * 分摊百分比
     */
    private double shareRate;
    /**
     * 操作员Code
     */
    private String operatorCode;
    /**
     * 操作员机构
     */
    private String operatorBranch;
    /**
     * 操作日期
     */
    private DateTime createDate;
    /**
     * 标志位
     */
    private String flag;
    /**
     * 缴款年月
     */
    private String payYearmonth;
    /**
     * 凭证号
     */
    private String voucherNo;


    /**
     * Strings start empty, numbers start at zero, and createDate starts as a new DateTime
     * instance, so no getter returns null for a fresh object.
     */
    public AccTaxArticleBalanceSchema() {
        taxKindCode = "";
        taxKindName = "";
        taxKey = "";
        serialNo = 0;
        centerCode = "";
        accbookType = "";
        accbookCode = "";
        yearmonth = "";
        itemCode = "";
        directionidx = "";
        f05 = "";
        f12 = "";
        f26 = "";
        f28 = "";
        balance = 0.0D;
        creditdest = 0.0D;
        shareRate = 0.0D;
        operatorCode = "";
        operatorBranch = "";
        createDate = new DateTime();
        flag = "";
        payYearmonth = "";
        voucherNo = "";
    }


    /**
     * String setters trim on the way in and the getters return the stored value untouched. A value
     * read here is in whatever form Str.rightTrim produced when it was set.
     */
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

    public void setTaxKey(String taxKey) {
        this.taxKey = Str.rightTrim(taxKey);
    }

    public String getTaxKey() {
        return taxKey;
    }

    /**
     * serialNo is a plain int with no range check. Zero is both the default and a value a caller
     * may set, so zero alone does not show whether it was ever assigned.
     */
    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = Str.rightTrim(centerCode);
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setAccbookType(String accbookType) {
        this.accbookType = Str.rightTrim(accbookType);
    }

    public String getAccbookType() {
        return accbookType;
    }

    public void setAccbookCode(String accbookCode) {
        this.accbookCode = Str.rightTrim(accbookCode);
    }

    public String getAccbookCode() {
        return accbookCode;
    }

    public void setYearmonth(String yearmonth) {
        this.yearmonth = Str.rightTrim(yearmonth);
    }

    public String getYearmonth() {
        return yearmonth;
    }

    public void setVoucherNo(String voucherNo) {
        this.voucherNo = Str.rightTrim(voucherNo);
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = Str.rightTrim(itemCode);
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setDirectionidx(String directionidx) {
        this.directionidx = Str.rightTrim(directionidx);
    }

    public String getDirectionidx() {
        return directionidx;
    }

    public void setF05(String f05) {
        this.f05 = Str.rightTrim(f05);
    }

    public String getF05() {
        return f05;
    }

    public void setF12(String f12) {
        this.f12 = Str.rightTrim(f12);
    }

    public String getF12() {
        return f12;
    }

    public void setF26(String f26) {
        this.f26 = Str.rightTrim(f26);
    }

    public String getF26() {
        return f26;
    }

    public void setF28(String f28) {
        this.f28 = Str.rightTrim(f28);
    }

    public String getF28() {
        return f28;
    }

    /**
     * balance, creditdest and shareRate are doubles stored exactly as given, with no rounding and
     * no check for NaN or infinity. Sums built from them carry binary floating-point error; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }

    public void setCreditdest(double creditdest) {
        this.creditdest = creditdest;
    }

    public double getCreditdest() {
        return creditdest;
    }

    public void setShareRate(double shareRate) {
        this.shareRate = shareRate;
    }

    public double getShareRate() {
        return shareRate;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = Str.rightTrim(operatorCode);
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorBranch(String operatorBranch) {
        this.operatorBranch = Str.rightTrim(operatorBranch);
    }

    public String getOperatorBranch() {
        return operatorBranch;
    }

    /**
     * Stores the caller's DateTime reference rather than a copy, and accepts null; getCreateDate
     * then returns null.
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

    public void setPayYearmonth(String payYearmonth) {
        this.payYearmonth = Str.rightTrim(payYearmonth);
    }

    public String getPayYearmonth() {
        return payYearmonth;
    }

    /**
     * Copies every field from iSchema through its getters without trimming again, so strings keep
     * the form iSchema stored. createDate ends up as the very same DateTime object in both
     * instances, so the two share one object. A null iSchema throws NullPointerException before
     * anything is copied.
     */
    public void setSchema(AccTaxArticleBalanceSchema iSchema) {
        this.taxKindCode = iSchema.getTaxKindCode();
        this.taxKindName = iSchema.getTaxKindName();
        this.taxKey = iSchema.getTaxKey();
        this.serialNo = iSchema.getSerialNo();
        this.centerCode = iSchema.getCenterCode();
        this.accbookType = iSchema.getAccbookType();
        this.accbookCode = iSchema.getAccbookCode();
        this.yearmonth = iSchema.getYearmonth();
        this.itemCode = iSchema.getItemCode();
        this.directionidx = iSchema.getDirectionidx();
        this.f05 = iSchema.getF05();
        this.f12 = iSchema.getF12();
        this.f26 = iSchema.getF26();
        this.f28 = iSchema.getF28();
        this.balance = iSchema.getBalance();
        this.creditdest = iSchema.getCreditdest();
        this.shareRate = iSchema.getShareRate();
        this.operatorCode = iSchema.getOperatorCode();
        this.operatorBranch = iSchema.getOperatorBranch();
        this.createDate = iSchema.getCreateDate();
        this.flag = iSchema.getFlag();
        this.payYearmonth = iSchema.getPayYearmonth();
        // A new field must also be copied here and initialised in the constructor; otherwise
        // setSchema silently leaves it at this object's old value.
        this.voucherNo = iSchema.getVoucherNo();
    }

}
