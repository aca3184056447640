/*
 * Handles the daily-close screens by branching on the UIAction request parameter. The branches
 * load the current close date, list unclosed payment headers, record a daily close, show
 * pending-close gathers, and give gathered or paged listings. Each branch creates its own
 * business-layer object, stores results as request attributes and forwards to a mapping, usually
 * named after the action. The operator and company come from the session attributes UserCode and
 * comCode. CloseDate and unitType come from request parameters. A new close is written only for
 * the CNY close date the business layer reports as current.
 */
package com.sylarix.payment.ui.control.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseAction;
import com.sylarix.payment.bl.facade.BLPrpJdailyCloseFacade;
import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.AppConfig;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.visa.dto.custom.PageDto;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: UIPrpJdailyCloseProcessFacade.java </p>
 * <p>Description: 日结录入</p>
 */

public class UIPrpJdailyCloseProcessFacade extends Action {

    public UIPrpJdailyCloseProcessFacade() {
    }

    /**
     * Any UIAction value that matches no branch reaches the final forward, which uses that same
     * value as the forward name.
     */
    public ActionForward execute( ActionMapping actionMapping,
                                  ActionForm actionForm,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {		
    	
    	// These strings are both the accepted UIAction values and forward names. ACTION_VIEW_ERROR
    	// is only used when a paged query exceeds the record limit.
    	String ACTION_PREPARE_QUERY = "prepareQuery";
        String ACTION_QUERY = "query";
        String ACTION_INSERT = "insert";
        String ACTION_CONFLUENCE = "confluence";
        String DAILYCLOSE_QUERY_LIST = "dailyCloseGatherList";
	    String ACTION_VIEWLIST = "viewUserList";
	    String ACTION_VIEW_ERROR = "error";
        String action = "";
        
        //页面中UIAction的实际名称如prepareQuery, query, insert, confluence
        action = request.getParameter("UIAction");
                
        // The session operator code serves as the payrefCode filter in queries and as the unitCode
        // of a new close record. The session comCode fills both comCode and centerCode on insert.
        String unitCode = (String)request.getSession().getAttribute("UserCode"); //操作人员工号
        String comCode = (String)request.getSession().getAttribute("comCode"); //管理机构
        String closedate = request.getParameter("CloseDate"); //转结日期
        String unitType = request.getParameter("unitType"); //唯一标识逻辑值

        /**
         "prepareQuery" = 查询入口    "query" = 查询日结前收付抬头 
         "insert" = 点击"确认", "提交"    "confluence" = 查询待转结记录
         "dailyCloseGatherList" = 日结汇总查询    "viewUserList" = 显示查询结果页面
         */

		//查看当前日期	
		if (action.equals(ACTION_PREPARE_QUERY)) {
			String date="";
			BLPrpJdailyCloseAction dailyClose = null;
			dailyClose = new BLPrpJdailyCloseAction();
			// The lookup is always made for CNY, whatever currency the page later chooses.
			date=dailyClose.queryCloseDate(unitCode,unitType,"CNY");
			request.setAttribute("CloseDate",date);
			return actionMapping.findForward(ACTION_PREPARE_QUERY);
		}
		//查询当前日期未结数据，显示收付抬头
		else if (action.equals(ACTION_QUERY)) {
		    /**
		     * 页面参数有：CloseDate, currency
		     */
		   
			String currency= request.getParameter("currency");	
	
			BLPrpJdailyCloseAction dailyClose = null;
			String conditions="";
			dailyClose = new BLPrpJdailyCloseAction();
			// The conditions string is built by concatenating SqlUtils fragments for payment date,
			// operator and currency. The confluence branch rebuilds the same three fragments.
			conditions += SqlUtils.convertDate("prpjpayrefdetail.payrefDate",closedate);
			conditions += SqlUtils.convertString("payrefCode",unitCode);
			conditions += SqlUtils.convertString("prpjpayrefdetail.Currency2",currency);
			
			Collection c = dailyClose.queryDailyClose(conditions);   
			request.setAttribute("prpJdailyCloseOverview",c);
			
		    return actionMapping.findForward(action);
		}
		//确认, 提交
        else if (action.equals(ACTION_INSERT) ) {
            BLPrpJdailyCloseAction dailyClose = null;
            PrpJdailyCloseDto dailyDto = new PrpJdailyCloseDto();
            PrpJdailyCloseDto sumDebit = new PrpJdailyCloseDto();

            String oldcloseDate = "";
            
            dailyClose = new BLPrpJdailyCloseAction();
            // If queryDate returns an empty string, CNY daily close has not been initialised for
            // this operator and unitType, and the user gets an error.
            oldcloseDate =dailyClose.queryDate(unitCode,unitType,"CNY");
            if ((oldcloseDate=="")||oldcloseDate.equals("")){
                throw new UserException( -98, -1200,
                "UIPrpJdailyCloseProcessFacade", "  CNY币种未做日结初始化");
            }
            else{
	            // The close proceeds only if the submitted date equals the stored date. Otherwise
	            // the message names the stored date as not yet closed and refuses the requested
	            // one.
	            if (oldcloseDate.equals(closedate)) {
	                // The returned DTO carries the debit total in countFee and the credit total in
	                // countFee2. These become the record's DebitSum and CreditSum.
	                sumDebit=dailyClose.getDebitAndCreditFee(closedate,unitCode,"CNY");
	                double countFee = 0.0;
	                double countFee2 = 0.0;
	                countFee = sumDebit.getCountFee();
	                countFee2 = sumDebit.getCountFee2();
	                //日结表中插入该条记录
					dailyDto.setUnitType(unitType);
					dailyDto.setUnitCode(unitCode);
					dailyDto.setComCode(comCode);					
					dailyDto.setCenterCode(comCode);
	                dailyDto.setOperateDate(DateTime.current());
	                // Status "1" is the value the list branch shows as 已转结, while "0" shows as
	                // 待转结.
	                dailyDto.setCloseStatus("1");	    			
	                dailyDto.setCloseDate(new DateTime(closedate));
	                dailyDto.setCurrency("CNY");
	                dailyDto.setDebitSum(countFee);
	                dailyDto.setCreditSum(countFee2);
	                dailyDto.setBalance(0);
					try{

						// A failure whose message starts with ORA-00001 is Oracle's
						// unique-constraint violation, so this date is already closed and the user
						// is told so. Any other exception is rethrown unchanged.
						dailyClose.updateAndInsert(dailyDto);
					}
					catch (Exception e) {
					    //ORA-00001：唯一约束冲突，该日已做日结
					    if (e.getMessage() != null && e.getMessage().startsWith("ORA-00001"))
					        throw new UserException( -98, -1200,"UIPrpJdailyCloseProcessFacade", "  "+dailyDto.getCloseDate()+"已经日结");
					    else 
					        throw e;					        
					}                

	                return actionMapping.findForward("success");
	            }
	            else
		            throw new UserException( -98, -1200,
		            "UIPrpJdailyCloseProcessFacade", "'"+oldcloseDate+"' 未做日结！'"+closedate+"' 不能做日结");

            }
        }
        //查询待转结记录 
        else if (action.equals(ACTION_CONFLUENCE)) {
           /**
            * 页面参数有：CloseDate, currency
            */
        	
			String currency = request.getParameter("currency");
			BLPrpJdailyCloseAction dailyClose = null;
			dailyClose = new BLPrpJdailyCloseAction();
			//标记该日该人员是否已做日结，yes,no
			boolean isdaliyclose = dailyClose.isDailyClose(closedate,unitCode,"CNY",unitType);
			if (isdaliyclose)
			{
				request.setAttribute("isDailyClose","yes");
			}
			else
				request.setAttribute("isDailyClose","no");

			  /**
			   * prpJdailyCloseConfluence里存的是日结记录的各个字段gather结果
			   */
			Collection c = null;
			c = dailyClose.queryConfluence(closedate,unitCode,currency);   
			
			request.setAttribute("prpJdailyCloseConfluenceOverview",c);

			String conditions="";
			conditions += SqlUtils.convertDate("prpjpayrefdetail.payrefDate",closedate);
			conditions += SqlUtils.convertString("payrefCode",unitCode);
			conditions += SqlUtils.convertString("prpjpayrefdetail.Currency2",currency);
			
			
			// reOperate and otherCurrencyOperate both run on the same date, operator and currency
			// condition string. Each result goes into its own attribute.
			Collection re = dailyClose.reOperate(conditions); 
			Collection ot = dailyClose.otherCurrencyOperate(conditions);
			request.setAttribute("reOperate",re);
			request.setAttribute("otherCurrencyOperate",ot);
					
			return actionMapping.findForward(action);
        }
		else if (action.equals(DAILYCLOSE_QUERY_LIST))
		{   	
			//得到查询条件
			String closeDateSign = request.getParameter("closeDateSign");  
			String closeDate = request.getParameter("closeDate");  
			
		      // A sign of ":" marks closeDate as a range joined by a colon. Only the first colon
		      // is replaced, for display, so "A:B" is shown as "A至B".
		      if(closeDateSign.equals(":")){
		        	closeDate = closeDate.replaceFirst(":","至");
					request.setAttribute("closeDateview", closeDate);
		        } else{
		        	request.setAttribute("closeDateview", closeDate); 
		        }
			 BLPrpJdailyCloseAction dailyClose = null;
			 dailyClose = new BLPrpJdailyCloseAction();
			 
			 
			 // The query conditions are derived from the request by the business object itself,
			 // independent of the display string above.
			 String conditions = dailyClose.requestQueryConditions(request);
			          
			Collection Co = dailyClose.queryGather(conditions);
			request.setAttribute("prpJdailyCloseOverview",Co);
			  
			return actionMapping.findForward(action);
		}else if(action.equals(ACTION_VIEWLIST)){
	
			String conditions = ""; //查询条件
			int pageNo = 1; //页数
			int rowsPerPage = 0; //每页行数
			int count = 0;
			PageRecord pr = null;
			PageDto pageDto = new PageDto();
			PrpJdailyCloseDto dailyDto = null;					
			BLPrpJdailyCloseFacade prpJdailyCloseFacade = null;
			BLPrpDuser buser=null;
			BLPrpDcompany bcom = null;

			Collection resultColl = null;
			//取得查询条件			
			conditions = request.getParameter("conditions");
			
			prpJdailyCloseFacade = new BLPrpJdailyCloseFacade();
			//获得所有符合条件的行数
			count = prpJdailyCloseFacade.getCount(conditions);
			
			// The count is checked before any page is fetched. With a limit of 1000, a count of
			// 1001 puts a UserException under Struts' exception attribute key and forwards to
			// error.
			if (count > Integer.parseInt(AppConfig.get("sysconst.QUERY_LIMIT_COUNT"))) {                 
				request.setAttribute("org.apache.struts.action.EXCEPTION",
						new UserException( -98, -1200,"UIRecycleQueryFacade", "查询记录超过" +AppConfig.get("sysconst.QUERY_LIMIT_COUNT")+ "条，请增加查询条件！"));
				return actionMapping.findForward(ACTION_VIEW_ERROR);
			}

			//查询条件获得后执行详细查询
			//设置页数
			if (request.getParameter("pageNo") != null) {
			 pageNo = Integer.parseInt(request.getParameter("pageNo")); //返回页面数
			}
			else {
			 pageNo = 1; //第一页显示
			}
			//设置行数
			if (request.getParameter("rowsPerPage") != null) {
			 rowsPerPage = Integer.parseInt(request.getParameter(
					 "rowsPerPage")); //返回每页行数
			}
			else {
			 rowsPerPage = Integer.parseInt(AppConfig.get(
			 "sysconst.ROWS_PERPAGE")); //默认每页行数
			}

			pr = prpJdailyCloseFacade.findByConditions(conditions, pageNo, rowsPerPage);
			
			buser = new BLPrpDuser();
			bcom = new BLPrpDcompany();
			
			resultColl = pr.getResult();  

			// The fetched DTOs are modified in place before display. Codes are translated to user
			// and company names, and the status codes are replaced by their labels. The comCode
			// and unitCode locals are reused here for each row.
			Iterator it = resultColl.iterator();
			while (it.hasNext())		
			{	
				dailyDto = (PrpJdailyCloseDto)(it.next());
				comCode = dailyDto.getComCode();
				unitCode = dailyDto.getUnitCode();			
				dailyDto.setUnitName(buser.translateCode(unitCode,true));
				dailyDto.setComName(bcom.translateCode(comCode,true)); 
				if (dailyDto.getCloseStatus().equals("0"))
				{
					dailyDto.setCloseStatus("待转结");
				}else if (dailyDto.getCloseStatus().equals("1"))
				{
					dailyDto.setCloseStatus("已转结");
				}  

							
			}			
				// Paging details come from the PageRecord, so the page shows the page number and
				// size actually used.
				pageDto.setPageNo(pr.getPageNo());
				pageDto.setRowsPerPage(pr.getRowsPerPage());    
				pageDto.setTotalPage(pr.getTotalPageCount());			
				request.setAttribute("prpJdailyCloseOverview",resultColl);   
						
	
			request.setAttribute("pageDto", pageDto);	
			return actionMapping.findForward(ACTION_VIEWLIST);
         }

        return actionMapping.findForward(action);
    }
}
