/*
 * Adds a settlement summary query to the inherited PrpJreinsPayment data access. Rows that pass
 * the caller's condition are grouped, their payreffee is summed, and each group becomes one
 * PrpJreinsPaymentDto with seven fields filled.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpJreinsPayment extends DBPrpJreinsPaymentBase {
	//日志记录器
	private static Logger logger = Logger.getLogger(DBPrpJreinsPayment.class);
	public DBPrpJreinsPayment(DBManager dbManager)
	{
		super(dbManager);
	}
	
	//查询分保结算数据
	public Collection queryJSD(String condition) throws SQLException,Exception
	{
		Collection BenCol = new ArrayList();
		PrpJreinsPaymentDto prpJreinsPaymentDto=null;
		StringBuffer strBuffer = new StringBuffer("Select settleNo,reinsCode,reinsName, Sum(payreffee) as ");
		strBuffer.append("payreffee,currency2,settlerCode,settleDate ");
		strBuffer.append("From PrpJreinsPayment Where ");
		strBuffer.append(condition);
		strBuffer.append(" Group By settleNo,reinsCode,currency2,settlerCode,settleDate,reinsName");
		strBuffer.append(" Order By settleNo,reinsCode,settleDate,currency2 ");
		ResultSet rsSettleNo = dbManager.executeQuery(strBuffer.toString());
		while(rsSettleNo.next())
		{
			prpJreinsPaymentDto = new PrpJreinsPaymentDto();
			prpJreinsPaymentDto.setSettleNo(dbManager.getString(rsSettleNo,1));
			prpJreinsPaymentDto.setReinsCode(dbManager.getString(rsSettleNo,2));
			prpJreinsPaymentDto.setReinsName(dbManager.getString(rsSettleNo,3));
			// Column 4 is the summed payreffee for the group, not a single row's value.
			prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(rsSettleNo,4));
			prpJreinsPaymentDto.setCurrency2(dbManager.getString(rsSettleNo,5));
			prpJreinsPaymentDto.setSettlerCode(dbManager.getString(rsSettleNo,6));
			prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(rsSettleNo,7));
			BenCol.add(prpJreinsPaymentDto);
		}
		return BenCol;
	}
}
