/*
 * A serializable carrier for one compensation amount tied to a batch number, claim, policy, kind
 * code, first-level accounting category and a business flag. Callers fill it through the setters
 * and read it back through the getters, which store and return field values untouched, with no
 * trimming, validation or derived values.
 */
package com.sylarix.account.schema;

import java.io.Serializable;

public class CompensateKindSchema implements Serializable {
    /**
     * The constructor runs after the field declarations below are set up, so it can safely assign
     * them here: five string fields and businessflag become "", and sumpaid becomes 0, so nothing
     * is null until a setter stores null.
     */
    public CompensateKindSchema() {
	     comPensateNo = "";
	     claimNo= "";
	     policyNo= "";
	     kindcode= "";
	     businesstype1="";
	     businessflag="";
	     sumpaid=0;
    }

    /**
     * 会计提数批次号码
     */
    private String comPensateNo;

    /**
     * 险种代码
     */
    private String kindcode;

    /**
     * 一级会计责任类别
     */
    private String businesstype1;

    /**
     * 赔款金额
     */
    private double sumpaid;

    private String claimNo;
    
    private String policyNo;
    
    private String businessflag;

	public String getComPensateNo() {
		return comPensateNo;
	}

	public void setComPensateNo(String comPensateNo) {
		this.comPensateNo = comPensateNo;
	}

	public String getKindcode() {
		return kindcode;
	}

	public void setKindcode(String kindcode) {
		this.kindcode = kindcode;
	}

	public String getBusinesstype1() {
		return businesstype1;
	}

	public void setBusinesstype1(String businesstype1) {
		this.businesstype1 = businesstype1;
	}

	public double getSumpaid() {
		return sumpaid;
	}

	/**
	 * The amount is kept as a plain double with no rounding or sign check, so negative or
	 * fractional values are stored as given.
	 */
	public void setSumpaid(double sumpaid) {
		this.sumpaid = sumpaid;
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getBusinessflag() {
		return businessflag;
	}

	public void setBusinessflag(String businessflag) {
		this.businessflag = businessflag;
	}
}
