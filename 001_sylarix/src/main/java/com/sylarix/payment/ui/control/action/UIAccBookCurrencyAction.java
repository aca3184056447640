/*
 * Returns the account currency condition string that BLAccBookCurrency builds for the given
 * company code, unchanged.
 */
package com.sylarix.payment.ui.control.action;

import com.sylarix.account.blsvr.BLAccBookCurrency;

public class UIAccBookCurrencyAction{
	public String getConditions(String iComCode) throws Exception{
		BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();
		String conditions = blAccBookCurrency.getAccCurrencyCondition(iComCode); 
		return conditions;
	}
}
