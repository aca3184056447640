package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 
 *注释：财务费用数据提取</br>
 * 
 */

public class BLAccDrawCharge {


	/**
	 * 按分摊比例将 6601 科目余额拆分到各机构，生成理赔费用数据（3477 机构）
	 * @param dbpool
	 * @param strYearMonth
	 * @throws SQLException
	 * @throws Exception
	 */
	private void drawElectronClaimfyDataPublicHF(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
		
		BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new BLAccItemArticleBalanceClaimfy();
		StringBuffer strSql = new StringBuffer();
		
		// The query groups by the four sharing keys, so each loop pass below handles one distinct
		// rate group for the month.
		strSql.append(" Select Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
		strSql.append("From Accclaimfybusrate where yearmonth = '" + escapeLiteral(strYearMonth) + "' and centercode like '3477%'");
		
		strSql.append("Group By Yearmonth, Centercode, Shareclasscode, Sharebusinessflag ");
		ResultSet rs = dbpool.executeQuery(strSql.toString());
		
		ArrayList yearMonthList = new ArrayList();
		ArrayList CentercodeList = new ArrayList();
		ArrayList ShareclasscodeList = new ArrayList();
		ArrayList SharebusinessflagList = new ArrayList();
		
		while (rs.next()) {
			yearMonthList.add(rs.getString("Yearmonth"));
			CentercodeList.add(rs.getString("Centercode"));
			ShareclasscodeList.add(rs.getString("Shareclasscode"));
			SharebusinessflagList.add(rs.getString("Sharebusinessflag"));
		}
		rs.close();

		for (int i = 0; i < CentercodeList.size(); i++) {
			BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();
			BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

			String centerCode = (String) CentercodeList.get(i);
			String shareclasscode = (String) ShareclasscodeList.get(i);
			String sharebusinessflag = (String) SharebusinessflagList.get(i);

			String queryRateCondi = " 1=1 and yearmonth = '" + escapeLiteral(strYearMonth) + "' and centerCode = '" + escapeLiteral(centerCode) + "' ";
			queryRateCondi += " and shareclasscode ='" + escapeLiteral(shareclasscode) + "'" + " and sharebusinessflag = '"
					+ escapeLiteral(sharebusinessflag) + "'";
			blAccClaimFYBusRate.query(dbpool, queryRateCondi);

			String queryCondi = " 1=1 and yearmonth = '" + escapeLiteral(strYearMonth) + "' and centerCode = '" + escapeLiteral(centerCode) + "' ";
			// F05 and F12 on the balance are matched to the group's shareclasscode and
			// sharebusinessflag, so each balance is split only by rates from its own group.
			queryCondi += " and F05 ='" + escapeLiteral(shareclasscode) + "'" + " and F12 = '" + escapeLiteral(sharebusinessflag) + "'";
			queryCondi += " And Balancedest <>0  " + "And itemcode ='6601'  " + " \tAnd f28 is not Null " + "And f18 = 'FY02'  "+
			" \tAnd ( f05  like '%00' and f05 not like 'XZX%'  and f12 <> 'ZC99' )  AND centercode like '3477%' ";
			blAccArticleBalance.query(dbpool, queryCondi);
			BLPrpDcompany blPrpDcompany0 = new BLPrpDcompany();
			// When there are no rate rows for the group, its balances are skipped and no rows are
			// produced.
			if (null != blAccClaimFYBusRate && blAccClaimFYBusRate.getSize() > 0) {
				for (int num = 0; num < blAccArticleBalance.getSize(); num++) {
					double dblCenterBalance = 0;
					// BalanceDest and SumPaidRate are parsed as doubles. A null or non-numeric
					// value throws and stops the whole run.
					double dblBalance = Double.parseDouble(blAccArticleBalance.getArr(num).getBalanceDest());
					for (int index = 0; index < blAccClaimFYBusRate.getSize(); index++) {
						double dblSumPaidRate = Double.parseDouble(blAccClaimFYBusRate.getArr(index).getSumPaidRate());
						AccItemArticleBalanceClaimfySchema balanceClaimfySchema = new AccItemArticleBalanceClaimfySchema();
						balanceClaimfySchema.setYearMonth(strYearMonth); // Yearmonth
						blPrpDcompany0.query("comcode='"+escapeLiteral(blAccClaimFYBusRate.getArr(index).getCenterCode())+"'");
						// getArr(0) expects the comcode query to find at least one company row for
						// the rate's centre code.
						String intlevel =blPrpDcompany0.getArr(0).getComLevel();
						// If the rate's centre is not level 1, is not level 2 (or its code starts
						// with 0088), and its business type is ZC01, the row is booked to the
						// centre code's first six characters plus 9900. This needs the centre code
						// to have at least 6 characters; otherwise substring throws.
						if (!"1".equals(intlevel)
							&& (!"2".equals(intlevel)
							|| ("0088").equals(blAccClaimFYBusRate.getArr(index).getCenterCode().substring(0,4)))
							&& "ZC01".equals(blAccClaimFYBusRate.getArr(index).getBusinessType1())) {
							balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode()
								.substring(0,6)+"9900");

						balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode()
								.substring(0,6)+"9900");
						}else{	
							balanceClaimfySchema.setCenterCode(blAccClaimFYBusRate.getArr(index).getCenterCode());
							balanceClaimfySchema.setBranchCode(blAccClaimFYBusRate.getArr(index).getCenterCode()); // BranchCode
						 }
						balanceClaimfySchema.setRiskCode((blAccClaimFYBusRate.getArr(index).getClassCode()) + "00"); // RiskCode
						balanceClaimfySchema.setClassCode((blAccClaimFYBusRate.getArr(index).getClassCode())); // ClassCode
						balanceClaimfySchema.setItemCode(blAccArticleBalance.getArr(num).getItemCode()); // ItemCode
						balanceClaimfySchema.setItemKind("40"); // ItemKind
						balanceClaimfySchema.setArticleCode(blAccArticleBalance.getArr(num).getF28()); // F28
						balanceClaimfySchema.setCarSort("00"); // CarSort
						balanceClaimfySchema.setBalanceDest1("0"); // Balancedest1
						balanceClaimfySchema.setBalanceDest2("0"); // Balancedest2
						balanceClaimfySchema.setFlag("40"); // Flag

						// Every rate row except the last gets its balance times the rate, rounded
						// to 2 places, and that amount is added to dblCenterBalance. The last row
						// gets the balance minus that running total, so the split always adds up
						// exactly to dblBalance. For example, 100.00 split over rates 0.333, 0.333
						// and 0.334 gives 33.30, 33.30 and 33.40.
						if (index < blAccClaimFYBusRate.getSize() - 1) {
							dblCenterBalance += (Str.round(dblBalance * dblSumPaidRate, 2)); // 累计已分摊金额

							balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblSumPaidRate, 2))); // Balancedest3
						} else {
							// 最后一个机构取剩余金额，避免舍入差
							balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance - dblCenterBalance,
									2)));
						}

						balanceClaimfySchema.setBalanceDest4("0"); // Balancedest4
						balanceClaimfySchema.setBalanceDest5("0"); // Balancedest5
						balanceClaimfySchema.setBalanceDest6("0"); // Balancedest6
						balanceClaimfySchema.setDataFrom("M"); // DataFrom
						balanceClaimfySchema.setArticleCode12((blAccClaimFYBusRate.getArr(index).getBusinessType1())); // ArticleCode12
						balanceClaimfySchema.setDirectionidx(blAccArticleBalance.getArr(num).getDirectionIdx()); // DirectionIdx

						// Rows whose share rounds to zero are left out. The full balance still
						// gets distributed, because the last row takes the remainder.
						if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()), 2) != 0)
							blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
					}
				}
			}
		}

		// 批量保存入库

		blAccItemArticleBalanceClaimfy.saveAll(dbpool);
	}

	public void getProcess(DbPool dbpool, String strYearMonth) throws Exception {
	}

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal. For example, a'b
	 * becomes a''b. A null input returns null.
	 */
	private static String escapeLiteral(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer buf = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'') {
				buf.append('\'');
			}
			buf.append(c);
		}
		return buf.toString();
	}

}
