package com.sylarix.utiall.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Stand-in for the common-data system (utiall): one row of its company table PrpDcompany.
 * All columns can be set (the account module's DBPrpDcompanyAcc fills every one); only the
 * values that the program reads have getters. Values are right-trimmed, null becomes "".
 */
public class PrpDcompanySchema implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ComCode = "";
    private String ComCName = "";
    private String ComEName = "";
    private String AddressCName = "";
    private String AddressEName = "";
    private String PostCode = "";
    private String PhoneNumber = "";
    private String FaxNumber = "";
    private String TaxNumber = "";
    private String UpperComCode = "";
    private String InsurerName = "";
    private String ComAttribute = "";
    private String Manager = "";
    private String AccountLeader = "";
    private String Cashier = "";
    private String ComType = "";
    private String ComLevel = "";
    private String Accountant = "";
    private String Remark = "";
    private String NewComCode = "";
    private String ValidStatus = "";
    private String AcntUnit = "";
    private String ArticleCode = "";
    private String AccCode = "";
    private String CenterFlag = "";
    private String OuterPayCode = "";
    private String InnerPayCode = "";
    private String ServicePhone = "";
    private String ReportPhone = "";
    private String Flag = "";
    private String AgentCode = "";
    private String AgreementNo = "";

    public PrpDcompanySchema() {
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setComCName(String ComCName) {
        this.ComCName = Str.rightTrim(ComCName);
    }

    public String getComCName() {
        return Str.rightTrim(this.ComCName);
    }

    public void setComEName(String ComEName) {
        this.ComEName = Str.rightTrim(ComEName);
    }

    public String getComEName() {
        return Str.rightTrim(this.ComEName);
    }

    public void setAddressCName(String AddressCName) {
        this.AddressCName = Str.rightTrim(AddressCName);
    }

    public void setAddressEName(String AddressEName) {
        this.AddressEName = Str.rightTrim(AddressEName);
    }

    public void setPostCode(String PostCode) {
        this.PostCode = Str.rightTrim(PostCode);
    }

    public void setPhoneNumber(String PhoneNumber) {
        this.PhoneNumber = Str.rightTrim(PhoneNumber);
    }

    public void setFaxNumber(String FaxNumber) {
        this.FaxNumber = Str.rightTrim(FaxNumber);
    }

    public void setTaxNumber(String TaxNumber) {
        this.TaxNumber = Str.rightTrim(TaxNumber);
    }

    public void setUpperComCode(String UpperComCode) {
        this.UpperComCode = Str.rightTrim(UpperComCode);
    }

    public String getUpperComCode() {
        return Str.rightTrim(this.UpperComCode);
    }

    public void setInsurerName(String InsurerName) {
        this.InsurerName = Str.rightTrim(InsurerName);
    }

    public void setComAttribute(String ComAttribute) {
        this.ComAttribute = Str.rightTrim(ComAttribute);
    }

    public void setManager(String Manager) {
        this.Manager = Str.rightTrim(Manager);
    }

    public void setAccountLeader(String AccountLeader) {
        this.AccountLeader = Str.rightTrim(AccountLeader);
    }

    public void setCashier(String Cashier) {
        this.Cashier = Str.rightTrim(Cashier);
    }

    public void setComType(String ComType) {
        this.ComType = Str.rightTrim(ComType);
    }

    public void setComLevel(String ComLevel) {
        this.ComLevel = Str.rightTrim(ComLevel);
    }

    public String getComLevel() {
        return Str.rightTrim(this.ComLevel);
    }

    public void setAccountant(String Accountant) {
        this.Accountant = Str.rightTrim(Accountant);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public void setNewComCode(String NewComCode) {
        this.NewComCode = Str.rightTrim(NewComCode);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public void setAcntUnit(String AcntUnit) {
        this.AcntUnit = Str.rightTrim(AcntUnit);
    }

    public String getAcntUnit() {
        return Str.rightTrim(this.AcntUnit);
    }

    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(this.ArticleCode);
    }

    public void setAccCode(String AccCode) {
        this.AccCode = Str.rightTrim(AccCode);
    }

    public void setCenterFlag(String CenterFlag) {
        this.CenterFlag = Str.rightTrim(CenterFlag);
    }

    public String getCenterFlag() {
        return Str.rightTrim(this.CenterFlag);
    }

    public void setOuterPayCode(String OuterPayCode) {
        this.OuterPayCode = Str.rightTrim(OuterPayCode);
    }

    public void setInnerPayCode(String InnerPayCode) {
        this.InnerPayCode = Str.rightTrim(InnerPayCode);
    }

    public void setServicePhone(String ServicePhone) {
        this.ServicePhone = Str.rightTrim(ServicePhone);
    }

    public void setReportPhone(String ReportPhone) {
        this.ReportPhone = Str.rightTrim(ReportPhone);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

    public void setAgreementNo(String AgreementNo) {
        this.AgreementNo = Str.rightTrim(AgreementNo);
    }
}
