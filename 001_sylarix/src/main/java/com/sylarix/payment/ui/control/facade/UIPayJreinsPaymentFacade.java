/*
 * Struts action for reinsurance payment settlement, dispatched on the UIAction parameter.
 * "confirmList" and "conditions" query payment rows using the request's query conditions.
 * "paymentVerify" lists the rows selected for payment, adds settler names and builds per-currency
 * fee totals for the confirmation page. "submit" passes the request to
 * UIPayJreinsPaymentAction.paymentVerify and forwards to a message page. Except for "submit",
 * which returns after forwarding itself, every path ends by looking up the forward whose name
 * equals UIAction.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJreinsPaymentAction;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.ui.control.action.UIPayJreinsPaymentAction;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;





public class UIPayJreinsPaymentFacade  extends Action { 


	public UIPayJreinsPaymentFacade() { 
	} 

	public ActionForward execute(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception { 
		// UIAction must be present, since every branch compares against it. The checks are
		// separate ifs, but no branch changes the value to another branch's name, so at most one
		// branch runs.
		String forward 	= request.getParameter("UIAction");
		
		BLPrpDuser blPrpDuser = new BLPrpDuser();
		
		if(forward.equals("prepareQuery")){
			forward = "prepareQuery";
		}
		
		// Settler codes are translated into names in place on each DTO; the count is stored as a
		// string for the page.
		if(forward.equals("confirmList")){
			Collection collection = new ArrayList();
			String strCondition ="";
			BLPrpJreinsPaymentAction blPrpJreinsPaymentAction =new BLPrpJreinsPaymentAction();

			strCondition = blPrpJreinsPaymentAction.requestQueryConditions(request);
			collection = blPrpJreinsPaymentAction.queryJSD(strCondition);
			
			Iterator it = collection.iterator();
			while(it.hasNext()){
				PrpJreinsPaymentDto prpJreinsPaymentDto= (PrpJreinsPaymentDto)it.next();
				String settlerName = blPrpDuser.translateCode(prpJreinsPaymentDto.getSettlerCode(),true);
				prpJreinsPaymentDto.setSettlerName(settlerName);
			}
			request.setAttribute("blPrpJreinsPaymentList",collection);

			request.setAttribute("count",collection.size()+""); 
		}
		
		// This branch uses queryConditions, the same call that the submit path uses later, so the
		// confirmation page shows the rows that submit will settle.
		if(forward.equals("paymentVerify")){
			String strPayRefNoType = request.getParameter("PayRefNoType");
			String strSumPayRefFee = request.getParameter("SumPayRefFee");
			String strCondition ="";
			String currency = "";
			Collection collection = new ArrayList();
			Collection currencyPayFee = new ArrayList();
			BLPrpJreinsPaymentAction blPrpJreinsPaymentAction =new BLPrpJreinsPaymentAction();

			strCondition = blPrpJreinsPaymentAction.queryConditions(request);
			// Empty conditions skip the query and leave an empty list, which gives an empty total
			// table and a count of "0".
			if(!strCondition.equals("")){
				collection = blPrpJreinsPaymentAction.queryJSD(strCondition);
			}
			// Each row starts out flagged as a new currency, and the flag is cleared when an
			// existing total with that currency is found and increased. For rows USD 100, USD 50
			// and CNY 20, the totals are {"USD","150.0"} and {"CNY","20.0"}, with amounts kept as
			// strings.
			boolean currencyFlag = false;
			Iterator it = collection.iterator();
			while(it.hasNext()){
				currencyFlag = true;
				PrpJreinsPaymentDto prpJReinsPaymentDto = (PrpJreinsPaymentDto)it.next();
				
				String strCurrency = prpJReinsPaymentDto.getCurrency2();
				String settlerName = blPrpDuser.translateCode(prpJReinsPaymentDto.getSettlerCode(),true);
				prpJReinsPaymentDto.setSettlerName(settlerName);
				double payFee = prpJReinsPaymentDto.getPayRefFee();
				
				
				Iterator itCurPyf = currencyPayFee.iterator();
				while(itCurPyf.hasNext()){
					String[] curPyf = (String[])itCurPyf.next();
					currency = curPyf[0];
					double value = Double.parseDouble(curPyf[1]);
					
					if(currency.equals(strCurrency)){
						value = value + payFee;
						curPyf[1] = value + "";
						currencyFlag = false;
					}
				}
				if(currencyFlag){
					String[] currencyPayFeeItem = new String[2];
					currencyPayFeeItem[0] = strCurrency;
					currencyPayFeeItem[1] = payFee+"";
					currencyPayFee.add(currencyPayFeeItem);
				}
			}
		
			HttpSession session = request.getSession();
			String strPayRefDate		= (String)session.getAttribute("visitDate");
			request.setAttribute("currency", currency);
			request.setAttribute("currencyPayFee", currencyPayFee);
			request.setAttribute("PayRefDate", strPayRefDate);
			request.setAttribute("SumPayRefFee", strSumPayRefFee);
			request.setAttribute("blPrpJreinsPaymentList",collection);
			request.setAttribute("PayRefNoType", strPayRefNoType);

			request.setAttribute("count", collection.size()+""); 
			
		}
		// The verification result goes into the Message query parameter of the message page.
		// Failures are printed and rethrown, so that page is reached only on success. Returning
		// null after forwarding keeps Struts from forwarding a second time.
		if(forward.equals("submit")){
			String msg = "";
			UIPayJreinsPaymentAction uiAction = new UIPayJreinsPaymentAction(); 
			try{
				msg = uiAction.paymentVerify(request);
			}catch(Exception e){
				msg = "再保结付操作失败!!&strPicFlag=failure";
				e.printStackTrace();
				throw e;
			}
			
			forward = "/sff/payref/UIPayRefMessage.jsp?Message=" + msg;
			RequestDispatcher rd = request.getRequestDispatcher(forward);
			rd.forward(request, response);

			return null;
		}
		
		// The query runs with the request-built conditions, and a new, unfilled
		// PrpJreinsPaymentDto is stored in the session under PrpJreinsPaymentDto. Both exception
		// types are printed and rethrown.
		if (forward.equals("conditions")) {
			
			BLPrpJreinsPaymentAction blPrpJreinsPaymentAction =new BLPrpJreinsPaymentAction();
			PrpJreinsPaymentDto prpJreinsPaymentDto = new PrpJreinsPaymentDto();
			try {
				String conditions = blPrpJreinsPaymentAction.requestQueryConditions(request);
				blPrpJreinsPaymentAction.queryJSD(conditions);
				HttpSession session = request.getSession();
				session.setAttribute("PrpJreinsPaymentDto", prpJreinsPaymentDto);
				forward = "conditions";
			} catch (UserException e) {
				e.printStackTrace();
				throw e; 	 
			}catch (Exception e){
				e.printStackTrace();
				throw e;
			} 
		}
		// For all branches except submit, the forward name is the UIAction value, so the mapping
		// must define a forward for each action name used.
		return mapping.findForward(forward);
	}
}
