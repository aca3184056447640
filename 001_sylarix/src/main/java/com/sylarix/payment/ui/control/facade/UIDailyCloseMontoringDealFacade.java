/*
 * Struts action that serves the daily-close monitoring data, branching on the EditType parameter
 * after checking the session. "view" builds query conditions from the request, rejects result sets
 * above the configured query limit, loads one page of daily-close records, and fills in unit and
 * company names and a readable close status before exposing the list and paging data. "show"
 * reports whether a given date, unit, currency and unit type is already closed and attaches the
 * confluence overview for the payment date. User errors go to the "error" forward; other
 * exceptions propagate.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.bl.facade.BLPrpJdailyCloseFacade;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.visa.dto.custom.PageDto;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;


public class UIDailyCloseMontoringDealFacade extends Action {
	public static Logger logger = Logger
	      .getLogger(UIDailyCloseMontoringDealFacade.class);


	public UIDailyCloseMontoringDealFacade() {
	}

	public ActionForward execute(ActionMapping mapping, ActionForm form,
	      HttpServletRequest request, HttpServletResponse response)
	      throws Exception {

		String EditType = request.getParameter("EditType");
		int pageNo = 1;
		int rowsPerPage = 0;
		int count = 0;

		Collection collection = null;
		PageRecord pageRecord = null;
		PageDto pageDto = new PageDto();

		BLPrpJdailyCloseAction prpJdailyCloseAction = new BLPrpJdailyCloseAction();
		BLPrpJdailyCloseFacade prpJdailyCloseFacade = new BLPrpJdailyCloseFacade();

		try {
			// A missing userCode in the session is treated as a timed-out login: the user is told
			// to log in again and sent to AdminTimeOut before any query runs.
			if (((String) request.getSession().getAttribute("userCode")) == null) {
				request
				      .setAttribute(
				            "org.apache.struts.action.EXCEPTION",
				            new UserException(-98, -1200, "UIVsStorageQueryFacade",
				                  "用户session超时，请重新登陆！"));
				return mapping.findForward("AdminTimeOut");
			}

			// Returning null tells Struts that no forward is needed, so an absent EditType, or one
			// other than "view" or "show", produces no page from this action.
			if ((EditType == null || EditType.equals(""))) {
				return null;
			}
			if (EditType.equals("view")) {

				String conditions = "";
				conditions = conditions
				      + prpJdailyCloseAction.requestQueryConditions(request);

				// Records are listed newest close date first; the sort is appended straight after
				// the request-built conditions.
				conditions = conditions + "order by closedate desc" ;
				
				
				count = prpJdailyCloseFacade.getCount(conditions);

				// The limit comes from configuration on each call. With a limit of 500, a count of
				// 501 shows the error page asking for more conditions, while a count of exactly
				// 500 is allowed through.
				if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {
					request.setAttribute("org.apache.struts.action.EXCEPTION",
					      new UserException(-98, -1200, "UIRecycleQueryFacade",
					            "查询记录超过" + AppConfig.get("sysconst.QUERY_LIMIT_COUNT")
					                  + "条，请增加查询条件！"));
					return mapping.findForward("error");
				}
				// Paging defaults to page 1 and to the configured rows per page; a non-numeric
				// parameter makes parseInt throw, and the exception propagates.
				if (request.getParameter("pageNo") != null) {
					pageNo = Integer.parseInt(request.getParameter("pageNo"));
				} else {
					pageNo = 1;
				}

				if (request.getParameter("rowsPerPage") != null) {
					rowsPerPage = Integer.parseInt(request.getParameter("rowsPerPage"));
				} else {
					rowsPerPage = Integer.parseInt(AppConfig.get("sysconst.ROWS_PERPAGE"));
				}

				pageRecord = prpJdailyCloseFacade.findByConditions(conditions, pageNo, rowsPerPage);
				BLPrpDuser blPrpDuser = new BLPrpDuser();
				BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

				collection = pageRecord.getResult();
				// The page's DTOs are modified in place, so the collection placed on the request
				// below carries the translated names and labels. Status "0" becomes the
				// pending-close label and "1" the closed label; any other value is left as stored.
				Iterator it = collection.iterator();
				while (it.hasNext()) {
					PrpJdailyCloseDto dailyClostDto = (PrpJdailyCloseDto) it.next();
					String comCode = dailyClostDto.getComCode();
					String unitCode = dailyClostDto.getUnitCode();
					dailyClostDto.setUnitName(blPrpDuser.translateCode(unitCode, true));
					dailyClostDto.setComName(blPrpDcompany.translateCode(comCode, true));
					if (dailyClostDto.getCloseStatus().equals("0")) {
						dailyClostDto.setCloseStatus("待转结");
					} else if (dailyClostDto.getCloseStatus().equals("1")) {
						dailyClostDto.setCloseStatus("已转结");

					}

				}
				// Page numbers are taken from the PageRecord rather than from the request, so the
				// values the facade returns are the ones shown to the user.
				pageDto.setPageNo(pageRecord.getPageNo());
				pageDto.setRowsPerPage(pageRecord.getRowsPerPage());
				pageDto.setTotalPage(pageRecord.getTotalPageCount());

				request.setAttribute("JdailyCloseList", collection);
				request.setAttribute("pageDto", pageDto);
				return mapping.findForward("view");
			}
			
			// The close check uses the CloseDate parameter, while the confluence query uses
			// payrefDate, so the two results can refer to different dates.
			if(EditType.equals("show")){
				String closeDate = request.getParameter("CloseDate");
				String currency = request.getParameter("currency");
				String unitType = request.getParameter("unitType");
				String unitCode = request.getParameter("unitCode");
				BLPrpJdailyCloseAction blPrpJdailyCloseAction = new BLPrpJdailyCloseAction();
				String operateDate = request.getParameter("payrefDate");				
				
				// The flag is passed to the page as the string "yes" or "no", not as a boolean.
				boolean isDailyClose=blPrpJdailyCloseAction.isDailyClose(closeDate,unitCode,currency,unitType);
				
				if(isDailyClose)
				{
					request.setAttribute("isDailyClose", "yes");
				}
				else
				{
					request.setAttribute("isDailyClose", "no");
				}
	
				Collection collection1 = blPrpJdailyCloseAction.queryConfluence(operateDate,unitCode,currency);
				request.setAttribute("prpJdailyCloseConfluenceOverview", collection1);
			
				// The forward name equals EditType, so the mapping must define a "show" forward.
				return mapping.findForward(EditType);
				
			}

		} catch (UserException userex) {
			// Business errors raised in either branch are shown through the Struts error page
			// instead of propagating.
			request.setAttribute("org.apache.struts.action.EXCEPTION", userex);
			return mapping.findForward("error");
		} catch (SQLException sqle) {
			throw sqle;
		} catch (Exception e) {
			throw e;
		}
		// Reached only when EditType is set but matches neither branch.
		return null;
	}
}
