/*
 * Struts action for the daily-close monitoring screen that resolves the forward named by the
 * UIAction parameter. When EditType is present, it dispatches to that forward's path with EditType
 * added as a query parameter and returns null, so Struts does not forward again. Otherwise it
 * returns the mapped forward unchanged.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.sysframework.log.Logger;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class UIDailyCloseMonitoringFacade extends Action {
	public static Logger logger = Logger.getLogger(UIDailyCloseMonitoringFacade.class);


	public UIDailyCloseMonitoringFacade() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
	      HttpServletRequest request, HttpServletResponse response)
	      throws Exception {

		String EditType = "";
		String strAction = request.getParameter("UIAction");
		EditType = request.getParameter("EditType");
		ActionForward targetForward = mapping.findForward(strAction);
		// For a forward path "/close.jsp" and EditType "view", the target is
		// "/close.jsp?EditType=view". An absent EditType would make the target end in "null", but
		// that target is only used when EditType is non-empty.
		String target = targetForward.getPath() + "?EditType=" + EditType;
		if (!(EditType == null || EditType.equals(""))) {
			RequestDispatcher rd = request.getRequestDispatcher(target);
			rd.forward(request, response);
			return null;
		} else {
			return mapping.findForward(strAction);
		}

	}
}
