/*
 * Extends the base charge record with display and routing fields: a raw collection of related
 * records, kind and currency names, class code, claim number, business flag, organisation code and
 * a source flag. The inherited setters right-trim their strings, but every accessor added here
 * stores and returns values untouched. All added fields except businessType1 start as null.
 */
package com.sylarix.account.schema;

import java.io.Serializable;
import java.util.Collection;

public class PrpLchargefyDto extends PrpLchargefyDtoBase implements Serializable{
    /**
     * Raw Collection, so element types are unchecked; the setter stores the caller's reference, so
     * later changes to that collection show through the getter.
     */
    private Collection prpLchargefyList;
    private String kindName;
    private String currencyName;
    private String classCode;
    private String claimNo;
    private String businessFlag;
    private String comCode;
    private String fromFlag;
    /**
     * Only added field with a non-null default, so reading it before a set yields "" rather than
     * null.
     */
    private String businessType1 = ""; //暂存一下赔案的险种的一级会计责任类别
    /**
     * The setter name lacks the "fy" in getPrpLchargefyList, so JavaBean tools that pair accessors
     * by name treat them as two separate properties.
     */
    public void setPrpLchargeList(Collection prpLchargefyList) { 
    	this.prpLchargefyList = prpLchargefyList;
    }
    
    public void setKindName(String kindName) {
    	this.kindName = kindName;
    }
    
    public void setCurrencyName(String currencyName) {
    	this.currencyName = currencyName;
    }
    
    public Collection getPrpLchargefyList() { 
    	return this.prpLchargefyList;
    }
    
    public String getKindName() {
    	return this.kindName;
    }
    
    public String getCurrencyName() {
    	return this.currencyName;
    }

	public String getClassCode() {
		return classCode;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setClaimNo(String claimNo) {
		this.claimNo = claimNo;
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public void setBusinessFlag(String businessFlag) {
		this.businessFlag = businessFlag;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public String getFromFlag() {
		return fromFlag;
	}

	public void setFromFlag(String fromFlag) {
		this.fromFlag = fromFlag;
	}

	public String getBusinessType1() {
		return businessType1;
	}

	public void setBusinessType1(String businessType1) {
		this.businessType1 = businessType1;
	}
	
}
