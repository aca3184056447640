/*
 * Extends the main payment-reference record with three raw Collections, detailDtos,
 * reinsPaymentDtos and voucherNoVec, each starting as an empty Vector per instance.
 */
package com.sylarix.payment.dto.domain;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

public class PrpJpayRefMainDto extends PrpJpayRefMainDtoBase implements Serializable 
{
    private static final long serialVersionUID = 1L;
    /**金额信息表*/
    private Collection detailDtos = new Vector();

    /**
     * Getters hand back the live collection, so callers can add elements directly; setters replace
     * the whole reference, and element types are not checked.
     */
    public Collection getDetailDtos() {
		return detailDtos;
	}
	public void setDetailDtos(Collection detailDtos) {
		this.detailDtos = detailDtos;
	}
	
	private Collection reinsPaymentDtos =new Vector();

	  //***Collection属性的set方法***
	  public void setReinsPaymentDtos(Collection reinsPaymentDtos) {
	    this.reinsPaymentDtos = reinsPaymentDtos;
	  }
	  

	  //***Collection属性的get方法***
	  public Collection getReinsPaymentDtos() {

	    return this.reinsPaymentDtos;
	  }
	
	private Collection voucherNoVec = new Vector();

	public Collection getVoucherNoVec() {
		return voucherNoVec;
	}

	public void setVoucherNoVec(Collection voucherNoVec) {
		this.voucherNoVec = voucherNoVec;
	}

}
