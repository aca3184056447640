/*
 * Extends the PrpLcompensatefy table access with a query that builds the next compensateSerialNo
 * for a compensateNo. It takes the current maximum, increments the three digits that end two
 * characters before its end, pads them to three digits and appends a dash and fromFlag.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpLcompensatefy extends DBPrpLcompensatefyBase {

	private static Log log = LogFactory.getLog(DBPrpLcompensatefy.class
			.getName());

	public DBPrpLcompensatefy(DBManager dbManagerA) {
		super(dbManagerA);
	}

	public String getNextCompensateSerialNo(String compensateNo,
			String fromFlag) throws Exception {
		// SQL语句.
		String strSQL = " select max(compensateSerialNo) as  compensateSerialNo from PrpLcompensatefy  " +
				"where compensateno=?";

		// 执行
		this.dbManager.prepareStatement(strSQL);
		this.dbManager.setString(1, compensateNo);
		ResultSet rs = this.dbManager.executePreparedQuery();
		// 处理
		String compensateSerialNo = "";
		String strNextNo = "";
		while (rs.next()) {
			compensateSerialNo = this.dbManager.getString(rs,
					"compensateSerialNo");
			break;
		}
		// No matching row, or a null maximum, starts the sequence at 001.
		if (compensateSerialNo == null || "".equals(compensateSerialNo)) {
			strNextNo = "001";
		} else {
			// For a maximum of 002-1, this takes characters 0 to 3 ("002") and gives 3, which is
			// padded to 003. Values shorter than five characters throw
			// StringIndexOutOfBoundsException.
			strNextNo = "" + (Integer.parseInt(compensateSerialNo.substring(compensateSerialNo.length()-5, compensateSerialNo.length()-2)) + 1);
			if (strNextNo.length() == 1)
				strNextNo = "00" + strNextNo;
			else if (strNextNo.length() == 2)
				strNextNo = "0" + strNextNo;
		}
		strNextNo = strNextNo +"-"+fromFlag;
		return strNextNo;
	}

	public static void main(String[] args)throws Exception{
		String tt = "3-001";
		tt.substring(tt.length()-3, tt.length());
		int t=0;
	}

}
