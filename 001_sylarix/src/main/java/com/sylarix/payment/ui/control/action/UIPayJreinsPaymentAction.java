/*
 * Turns a posted reinsurance payment form into one payment-reference main record, its detail lines
 * and the matching reinsurance payment rows, then hands them to the payment facade for
 * verification. Each detail line's values come from parallel request arrays read at the same
 * index. The operator, unit and payment date come from the session. The payment rows are found
 * with the same queryConditions call that the facade's paymentVerify listing uses, and are stamped
 * with this run's operate date and payment date. The three collections are also loaded into an
 * IntfReinsVoucherCreate, which the facade receives together with the main record.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.bl.facade.BLPrpJpayRefMainFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sff.interf.gpic.IntfReinsVoucherCreate;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.string.Str;

import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class UIPayJreinsPaymentAction{
	
	/**
	 * Returns whatever string payRefVerify produces; the caller appends it to a message page URL.
	 */
	public String paymentVerify(HttpServletRequest request) throws Exception {
		
		String result = "";
		HttpSession session = request.getSession();
		
		// These arrays are read in step by index, so the form must post Currency, AccountNo,
		// PayRefFee and CheckNo with at least as many entries as PayWay.
		String[] Currency = request.getParameterValues("Currency");
		String[] payWay = request.getParameterValues("PayWay");
		String[] AccountNo = request.getParameterValues("AccountNo");
		String[] PayRefFee = request.getParameterValues("PayRefFee");
		String[] CheckNo = request.getParameterValues("CheckNo");
		
		String strPayRefNoType = request.getParameter("PayRefNoType");
		request.getParameter("PayrefType");
		String strstrSumPayRefFee = request.getParameter("SumPayRefFee");
		String strCurrency = request.getParameter("Currency2");
		// Session attributes must already be set by login; visitDate must be a string the DateTime
		// constructor accepts, because it becomes the payment date of the main record, of every
		// detail line and of every payment row.
		String strPayRefUnit = (String)session.getAttribute("ComCode");
		String strPayRefCode = (String)session.getAttribute("UserCode");
		String strPayRefDate = (String)session.getAttribute("visitDate");
		String conditions = "";
		String strBankCode = "";
		String strAccountNo = "";
		String strAccountName = "";
		String strBankName = "";
		DateTime dateOperateDate = new DateTime(new Date());
		
		Vector payRefDetailVec = new Vector();
		PrpJpayRefMainDto prpJpayRefMainDto = new PrpJpayRefMainDto();
		
		prpJpayRefMainDto.setSerialNo(1);
		prpJpayRefMainDto.setPayRefNoType(strPayRefNoType);
		prpJpayRefMainDto.setPayRefCode(strPayRefCode);
		prpJpayRefMainDto.setPayRefUnit(strPayRefUnit);
		prpJpayRefMainDto.setCurrency2(strCurrency);
		prpJpayRefMainDto.setPayRefDate(new DateTime(strPayRefDate));
		// SumPayRefFee must be a plain number with no thousands separators; a missing or
		// non-numeric value makes parseDouble throw before any detail line is built.
		prpJpayRefMainDto.setPayRefFee(Double.parseDouble(strstrSumPayRefFee));
		prpJpayRefMainDto.setOperateDate(dateOperateDate);
		// Index 0 of each array is skipped, so the detail serial numbers run 1, 2, 3 and so on,
		// matching the array positions.
		for(int i=1;i<payWay.length;i++) {
			// A non-empty AccountNo is expected as bank code and account number joined by a slash.
			// For example, "B01/6222" yields the bank code "B01" and the account number "6222". An
			// empty entry leaves both fields empty.
			if(!AccountNo[i].equals("")) {
				String[] arrBankAccount = null;
				try{
					arrBankAccount = Str.split(AccountNo[i],"/");
				}catch(Exception e){
					e.printStackTrace();
				}
				strBankCode = arrBankAccount[0];
				strAccountNo = arrBankAccount[1];
			}	
			else {
				strBankCode = "";
				strAccountNo = "";
			}
			
			PrpJpayRefDetailDto payRefDetailDto = new PrpJpayRefDetailDto();
			payRefDetailDto.setSerialNo(i);
			payRefDetailDto.setPayWay(payWay[i]);
			payRefDetailDto.setCurrency2(Currency[i]);
			payRefDetailDto.setCheckNo(CheckNo[i]);
			payRefDetailDto.setPayRefDate(new DateTime(strPayRefDate));
			payRefDetailDto.setAccountName(strAccountName);
			payRefDetailDto.setBankCode(strBankCode);
			payRefDetailDto.setBankName(strBankName);
			payRefDetailDto.setAccountNo(strAccountNo);
			payRefDetailDto.setAccountName(strAccountName);
			// Commas are stripped and the sign is dropped, so "-1,234.50" is stored as 1234.5.
			// Each line amount is therefore always non-negative, whatever sign the form posted.
			payRefDetailDto.setPayRefFee(Math.abs(Double.parseDouble(Str.replace(PayRefFee[i],",",""))));
			payRefDetailDto.setPayRefDate(new DateTime(strPayRefDate));

			payRefDetailVec.add(payRefDetailDto);
		}
		
		try{
			Vector reinsPaymentVec = new Vector();
			Vector payRefMainVec = new Vector();
				
			BLPrpJreinsPaymentAction blReinsPayrefAction = new BLPrpJreinsPaymentAction();
			// The conditions are rebuilt from the same request, so the rows selected here depend
			// on the query fields still being posted with the submit.
			conditions = blReinsPayrefAction.queryConditions(request);
			
			BLPrpJreinsPaymentFacade bLPrpJreinsPaymentFacade = new BLPrpJreinsPaymentFacade();
			// Copying the result into a Vector lets the same object go to both the main DTO and
			// the voucher creator, so the in-place date updates below are seen by both.
			reinsPaymentVec = new Vector(bLPrpJreinsPaymentFacade.findByConditions(conditions));
			
			Iterator it = reinsPaymentVec.iterator();
			while(it.hasNext()){
				PrpJreinsPaymentDto reinsPaymentDto = (PrpJreinsPaymentDto)it.next();
				reinsPaymentDto.setOperateDate(dateOperateDate);
				reinsPaymentDto.setPayRefDate(new DateTime(strPayRefDate));
			}
			prpJpayRefMainDto.setDetailDtos(payRefDetailVec);
			prpJpayRefMainDto.setReinsPaymentDtos(reinsPaymentVec);
		
			BLPrpJpayRefMainFacade payRefMainFacade = new BLPrpJpayRefMainFacade();
			payRefMainVec.add(prpJpayRefMainDto);
			
			IntfReinsVoucherCreate intfReinsVoucherCreate = new IntfReinsVoucherCreate();
			intfReinsVoucherCreate.setPayRefDetailVec(payRefDetailVec);
			intfReinsVoucherCreate.setReinsPaymenVec(reinsPaymentVec);
			intfReinsVoucherCreate.setPayRefMainVec(payRefMainVec);
			
			// Any failure in building the data or in verification is printed and then rethrown to
			// the caller.
			result = payRefMainFacade.payRefVerify(prpJpayRefMainDto, intfReinsVoucherCreate);
			return result;		
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Standalone entry point that prints the current time as formatted by DateTime.toString.
	 */
	public static void main(String args[]){
		DateTime d = new DateTime(new Date());
		System.out.println(d.toString());
	}
}
