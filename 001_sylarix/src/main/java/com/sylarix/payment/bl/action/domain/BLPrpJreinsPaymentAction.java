/*
 * Builds SQL WHERE text from request parameters for settlement queries and runs the
 * settlement-sheet query. These sit on top of the inherited CRUD delegation. Each of the two
 * builders returns a condition string a caller can pass to queryJSD or to the inherited finders;
 * requestQueryConditions also stores its result on the request as "strCondition". Unlike the
 * inherited methods, queryJSD opens its own DBManager on "visaDataSource" and closes it itself.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsPayment;
import com.sylarix.sff.pub.Condition;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

public class BLPrpJreinsPaymentAction extends BLPrpJreinsPaymentActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrpJreinsPaymentAction.class);

    public BLPrpJreinsPaymentAction() {
    }
    public String requestQueryConditions(HttpServletRequest request)
    throws UserException
	{
		String strPayCode = request.getParameter("PayCode");
		String strCurrency = request.getParameter("Currency");
		String strOperateDate = request.getParameter("OperateDate");
		String strSettleNo1 = request.getParameter("SettleNo1");
		String strSettleNo2 = request.getParameter("SettleNo2");
		String strSettleNoList = request.getParameter("SettleNoList");

		String strPayCodeSign = request.getParameter("PayCodeSign");
		String strCurrencySign = request.getParameter("CurrencySign");
		String strOperateDateSign = request.getParameter("OperateDateSign");

		// The leading "1=1 " lets every later fragment begin with AND. If SettleNoList is longer
		// than SettleNo1, for example SettleNo1 "S1" and SettleNoList "S1,S2", the list form is
		// used; otherwise the SettleNo1 to SettleNo2 pair is used.
		String strCondition = "1=1 ";
		if (strSettleNoList.length() > strSettleNo1.length()) {
			strCondition += Condition.convertStringList("SettleNo",
					strSettleNoList, "");
		} else {
			strCondition += Condition.convertStringTwo(
					"SettleNo", strSettleNo1,
					strSettleNo2);
		}
		strCondition += Str.convertString("ReinsCode", strPayCode,
				strPayCodeSign);
		strCondition += Str.convertString("Currency2", strCurrency,
				strCurrencySign);
		// The date test is added only when the date is non-empty and its sign is one of the seven
		// operators isComparisonOperator accepts. Single quotes in the date are doubled before it
		// goes into the SQL literal, which is compared with SettleDate formatted as YYYY-MM-DD.
		if (strOperateDate != null && !strOperateDate.equals("")
				&& !strOperateDateSign.equals(":")
				&& isComparisonOperator(strOperateDateSign)) {
			strCondition += " AND TO_CHAR(SettleDate,'YYYY-MM-DD')"
					+ strOperateDateSign + "'" + strOperateDate.replace("'", "''") + "'";
		}

		// This is always appended, so only rows without a PayRefDate match.
		strCondition += " AND PayRefDate IS NULL ";
		request.setAttribute("strCondition", strCondition);
		return strCondition;
	}

	private static boolean isComparisonOperator(String sign)
	{
		return "=".equals(sign) || "<>".equals(sign) || "!=".equals(sign)
				|| ">".equals(sign) || ">=".equals(sign)
				|| "<".equals(sign) || "<=".equals(sign);
	}
    
	// 将多个结算号转变为用 or 连接的查询条件
	public String queryConditions(HttpServletRequest request)
	        throws UserException
	{
		// Empty entries are skipped, and every other value becomes a quoted SettleNo test ending
		// in " or". For ["A","","B"] the loop builds " SettleNo='A' or SettleNo='B' or" and the
		// last two characters are cut. No values, or only empty ones, give "".
		String strCondition = "";
		String[] strSettleNo = request.getParameterValues("settleNo");
		for (int i = 0; strSettleNo != null && i < strSettleNo.length; i++) {
			if (!strSettleNo[i].equals(""))
			{
				strCondition += " SettleNo='" + strSettleNo[i].replace("'", "''") + "' or";
			}
		}
		if(strCondition.length()!=0)
			strCondition = strCondition.substring(0, strCondition.length() - 2);//去掉多余的"or"
		return strCondition;
	}

    /**
     * 根据查询条件取结算单
     * 
     * @param strCondition
     * @return Collection
     */
    public Collection queryJSD(String strCondition) throws Exception
    {
        Collection collResult = new ArrayList();
        DBManager dbManager = new DBManager();
        try
        {
            // If anything fails, the stack trace is printed and the list is returned still empty.
            // The finally block closes the manager either way.
            dbManager.open("visaDataSource");
            DBPrpJreinsPayment dbPrpJreinsPayment = new DBPrpJreinsPayment(
                    dbManager);
            collResult = dbPrpJreinsPayment.queryJSD(strCondition);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            dbManager.close();
        }
        return collResult;
    }

    public void convertDto(DBManager dbManager, PrpJreinsPaymentDto dto, String saveOrUpdate)
            throws Exception
    {
    
    }

}
