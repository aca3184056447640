package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccItemArticleBalanceKindSchema;
import com.sylarix.account.schema.AccPrpStatClassRateKindSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {
	// Builds the shared-company article balance records for a given year-month, risk class and center code.
	private void shareFGKind(DbPool dbpool, String strYearMonth,
			String strClassCode, String shareComCode) throws Exception {
		// Every value placed inside quotes in the SQL below goes through quoteLiteral; a null
		// input stays null and is concatenated as the text null.
		String sqlYearMonth = quoteLiteral(strYearMonth);
		String sqlClassCode = quoteLiteral(strClassCode);
		String sqlShareComCode = quoteLiteral(shareComCode);
		// Existing kind-100 rows for this month, risk and center are removed first so a rerun
		// replaces rather than duplicates them.
		String sqlStatement = "Delete from Accitemarticlebalancekind where YearMonth='"
				+ sqlYearMonth + "'"
				+ " and riskcode='"
				+ sqlClassCode
				+ "' and itemkind='100' and centercode='" + sqlShareComCode + "'";
		dbpool.delete(sqlStatement);

		BLAccPrpStatClassRateKind blAccPrpStatClassRateKind = new BLAccPrpStatClassRateKind();

		String strCondition = " yearmonth = '" + sqlYearMonth
				+ "' and businesstype1='1'" + " and comlevel = '0'"
				+ " and centercode = '" + sqlShareComCode + "'"
				+ " and shareClasscode = '" + sqlClassCode + "'"
				+ " and shareFlag = '0'";
		blAccPrpStatClassRateKind.query(strCondition);

		// No rate rows for this center: fall back to the rows stored under center code 0000000000
		// for the same share class.
		if (blAccPrpStatClassRateKind.getSize() == 0) { // 判断清单。险别是否存在险别清单，要是存在按照险别清单处理，否则就按照大险别清单处理，找不到就按照机构处理
			strCondition = " yearmonth = '" + sqlYearMonth
					+ "' and businesstype1='1'" + " and comlevel = '0'"
					+ " and centercode = '0000000000'"
					+ " and shareClasscode = '" + sqlClassCode + "'"
					+ " and shareFlag = '0'";
			blAccPrpStatClassRateKind.query(strCondition);
		}

		// 判断该中支险别比例档案。
		StringBuffer strSql = new StringBuffer();
		strSql.append(" select Sum(s.Sumpremiumrate),Sum(s.sumpaidrate) \t\t");
		strSql.append(" From   ACCPRPSTATCLASSRATEKind s                        ");
		strSql.append(" Where s.yearmonth='" + sqlYearMonth + "'                ");
		strSql.append(" And s.shareclasscode='" + sqlClassCode + "'                 ");
		strSql.append(" And s.comlevel='0'                                      ");
		strSql.append(" And s.centercode='" + sqlShareComCode + "'                 ");

		// 判断该中支保费和赔款是否存在比例档案。

		double dblSumPremiumRate = 0.0; // 保费比例
		double dblSumPaidRate = 0.0; // 赔款比例
		boolean isNotExistPremium = false;
		boolean isNotExistPaid = false;

		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		if (resultSet.next()) {

			// A null SUM (no matching rows) reads as 0 from getDouble, so an absent rate file
			// counts as not existing, the same as a zero total.
			if (resultSet.getDouble(1) == 0) {
				isNotExistPremium = true;
			}
			if (resultSet.getDouble(2) == 0) {
				isNotExistPaid = true;
			}
		}
		resultSet.close();
		strSql.delete(0, strSql.length());
		strSql.append(" select a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode,      ");
		strSql.append("   sum(a.balancedest3) as balance                     ");
		strSql.append("   from accitemarticlebalance a        ");
		strSql.append("  where a.centercode = '" + sqlShareComCode + "'         ");
		strSql.append("    and a.yearmonth = '" + sqlYearMonth + "'          ");
		strSql.append("    and a.riskcode = '" + sqlClassCode + "'              ");
		strSql.append("    and a.itemkind ='99'     \t\t\t\t\t\t ");
		strSql.append("  group by a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode    ");
		// Groups whose balance nets to zero are dropped so no empty split rows are produced.
		strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");

		// The second branch adds balances of item 6601 whose f05 is XZ plus the class code,
		// labelled with flag 00 and the class code as risk code so both branches share one column
		// layout.
		strSql.append(" union all\t\t\t\t\t\t\t\t\t\t\t ");
		strSql.append(" Select ac.f12 as articlecode12 ,'00' As flag, '"
				+ sqlClassCode + "' as riskcode, \t\t\t\t\t  ");
		strSql.append(" ac.itemcode,ac.directionidx,                  ");
		strSql.append(" ac.centercode As sharecomcode,                ");
		strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
		strSql.append(" Where ac.yearmonth='" + sqlYearMonth + "'     ");
		strSql.append(" And ac.itemcode='6601'                        ");
		strSql.append(" And ac.f05='XZ" + sqlClassCode + "'               ");
		strSql.append(" And ac.centercode='" + sqlShareComCode + "'      ");
		strSql.append("  group by ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
		strSql.append("     having sum(ac.balancedest)<>0\t\t\t  \t     ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());

		BLAccItemArticleBalanceKind blAccItemArticleBalance = new BLAccItemArticleBalanceKind();

		// Rate rows present means the balance is split across them; otherwise the balances are
		// copied unsplit for centers that have no rate row for the risk at all.
		if (blAccPrpStatClassRateKind.getSize() > 0) {
			while (rs.next()) {
				String strZCFlag = rs.getString(1);
				String strFlag = rs.getString(2);
				// Columns are read by position here, so the select lists of both union branches
				// must keep articlecode12 and flag as the first two columns.
				rs.getString(3);
				String strShareComCode = rs.getString("sharecomcode");
				double dblBalance = rs.getDouble("balance");
				double dblCenterBalance = 0.0;

				for (int i = 0; i < blAccPrpStatClassRateKind.getSize(); i++) {
					AccPrpStatClassRateKindSchema classRateSchema = blAccPrpStatClassRateKind
							.getArr(i);

					dblSumPremiumRate = Double.parseDouble(classRateSchema
							.getSumPremiumRate());
					dblSumPaidRate = Double.parseDouble(classRateSchema
							.getSumPaidRate());

					double dblDeptRate = 0.0;
					// With no premium and no paid ratio on file for the center, the paid rate is
					// used; with only paid missing, the premium rate; otherwise the average of
					// both, rounded to 4 places, e.g. 0.3 and 0.5 give 0.4.
					if (isNotExistPremium && isNotExistPaid) {
						dblDeptRate = dblSumPaidRate;

					} else if (isNotExistPaid) {
						dblDeptRate = dblSumPremiumRate;
					} else
						dblDeptRate = Str.round((dblSumPremiumRate / 2
								+ dblSumPaidRate / 2), 4);

					AccItemArticleBalanceKindSchema balanceSchema = new AccItemArticleBalanceKindSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(classRateSchema.getCenterCode());
					balanceSchema.setBranchCode(classRateSchema.getCenterCode()); // 机构等于中心支公司代码
					balanceSchema.setClassCode(classRateSchema.getClassCode());
					balanceSchema.setRiskCode(classRateSchema.getRiskCode());
					balanceSchema.setCarSort(classRateSchema.getCarSort());
					balanceSchema.setItemCode(rs.getString("itemcode"));
					balanceSchema.setDirectionidx(rs
							.getString("directionidx"));
					balanceSchema.setShareComCode(strShareComCode);
					balanceSchema.setComLevel("0");
					balanceSchema.setShareFlag("0");
					balanceSchema.setShareClassCode(strClassCode);
					balanceSchema.setItemKind("100");
					balanceSchema.setFlag(strFlag);
					// The article code is BM followed by the source share company code.
					balanceSchema.setArticleCode("BM" + strShareComCode);
					balanceSchema.setBalanceDest1("0");
					balanceSchema.setBalanceDest2("0");
					// Every row except the last gets its balance times its rate rounded to 2
					// places, and that amount is added to the running total the last row subtracts
					// from.
					if (i < (blAccPrpStatClassRateKind.getSize() - 1)) {
						dblCenterBalance = dblCenterBalance
								+ Str.round((dblBalance * dblDeptRate), 2);

						balanceSchema.setBalanceDest3(String.valueOf(Str
								.round((dblBalance * dblDeptRate), 2)));
					} else {
						// The last rate row takes the balance minus what earlier rows already
						// received, so the split rows sum exactly to the source balance despite
						// per-row rounding; e.g. 100.00 over three rows at 0.3333 gives 33.33,
						// 33.33, then 33.34.
						balanceSchema.setBalanceDest3(String.valueOf(Str
								.round((dblBalance - dblCenterBalance), 2))); // 降低误差
					}
					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom("S"); // 生成数据来源标识为分出标志
					balanceSchema.setArticleCode12(strZCFlag);
					balanceSchema.setKindCode(classRateSchema.getKindCode());
					balanceSchema.setBusinessYear(classRateSchema
							.getBusinessYear());
					balanceSchema.setMakeArea(classRateSchema.getMakeArea());
					balanceSchema.setPolicyno(classRateSchema
							.getPolicyno());

					// Rows whose rounded balance is zero are not stored.
					if (Str.round(Double.parseDouble(balanceSchema
							.getBalanceDest3()), 2) != 0)
						blAccItemArticleBalance.setArr(balanceSchema);
				}
			}
		} else {

			strSql.delete(0, strSql.length());

			strSql.append(" Select Bb.Centercode, Bb.Yearmonth, Bb.Articlecode12, Bb.Flag, Bb.Riskcode, Bb.Itemcode, Bb.Directionidx,Bb.Sharecomcode,Sum(Balance) as Balance From       ");
			strSql.append(" (select a.Centercode,a.yearmonth,a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode,      ");
			strSql.append("   sum(a.balancedest3) as balance                     ");
			strSql.append("   from accitemarticlebalance a        ");
			strSql.append("  where a.centercode = '" + sqlShareComCode + "'         ");
			strSql.append("    and a.yearmonth = '" + sqlYearMonth + "'          ");
			strSql.append("    and a.riskcode = '" + sqlClassCode + "'              ");
			strSql.append("    and a.itemkind ='99'     \t\t\t\t\t\t ");
			strSql.append("  group by a.Centercode,a.yearmonth,a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode    ");
			strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");

			strSql.append(" union all\t\t\t\t\t\t\t\t\t\t\t ");
			strSql.append(" Select Ac.Centercode,ac.yearmonth,ac.f12 as articlecode12 ,'00' As flag, '"
					+ sqlClassCode + "' as riskcode, \t\t\t\t\t  ");
			strSql.append(" ac.itemcode,ac.directionidx,                  ");
			strSql.append(" ac.centercode As sharecomcode,                ");
			strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
			strSql.append(" Where ac.yearmonth='" + sqlYearMonth + "'     ");
			strSql.append(" And ac.itemcode='6601'                        ");
			strSql.append(" And ac.f05='XZ" + sqlClassCode + "'               ");
			strSql.append(" And ac.centercode='" + sqlShareComCode + "'      ");
			strSql.append("  group by Ac.Centercode,ac.yearmonth,ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
			// Only groups whose center and risk code have no row at all in the rate table for that
			// month are kept, and the outer query merges both branches per key.
			strSql.append("     having sum(ac.balancedest)<>0) bb   Where Not Exists\t\t  \t     ");
			strSql.append("    (Select 1 From Accprpstatclassratekind Acc Where Acc.Yearmonth = Bb.Yearmonth And Acc.Centercode = Bb.Centercode And acc.riskcode=bb.riskcode ) ");
			strSql.append("      Group By Bb.Centercode, Bb.Yearmonth, Bb.Articlecode12, Bb.Flag, Bb.Riskcode, Bb.Itemcode, Bb.Directionidx,Bb.Sharecomcode\t\t\t  \t       ");

			ResultSet rs1 = dbpool.executeQuery(strSql.toString());
			while (rs1.next()) {
				String centerCode = rs1.getString("Centercode");
				String yearMonth = rs1.getString("Yearmonth");
				rs1.getString("Articlecode12");
				String strFlag = rs1.getString("Flag");
				String strRiskCode = rs1.getString("Riskcode");
				String strItemcode = rs1.getString("Itemcode");
				String strDirectionidx = rs1.getString("Directionidx");
				String strSharecomcode = rs1.getString("Sharecomcode");
				double dblBalance = rs1.getDouble("balance");

				AccItemArticleBalanceKindSchema balanceSchema = new AccItemArticleBalanceKindSchema();

				balanceSchema.setYearMonth(yearMonth);
				balanceSchema.setCenterCode(centerCode);
				balanceSchema.setBranchCode(centerCode); // 机构等于中心支公司代码
				// Class code is the first two characters of the risk code, which must therefore be
				// at least two characters long.
				balanceSchema.setClassCode(strRiskCode.substring(0, 2));
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("");
				balanceSchema.setItemCode(strItemcode);
				balanceSchema.setDirectionidx(strDirectionidx);
				balanceSchema.setShareComCode(strSharecomcode);
				balanceSchema.setComLevel("0");
				balanceSchema.setShareFlag("0");
				balanceSchema.setShareClassCode(strClassCode);
				balanceSchema.setItemKind("100");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setArticleCode("BM" + strSharecomcode);
				balanceSchema.setBalanceDest1("0");
				balanceSchema.setBalanceDest2("0");

				balanceSchema.setBalanceDest3(String.valueOf(Str.round(
						dblBalance, 2)));

				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom("S"); // 生成数据来源标识为分出标志
				// Unsplit rows always get article code ZC00 regardless of the article code read
				// from the source.
				balanceSchema.setArticleCode12("ZC00");
				balanceSchema.setKindCode("");
				balanceSchema.setBusinessYear("");
				balanceSchema.setMakeArea("");
				balanceSchema.setPolicyno("");
				if (Str.round(Double.parseDouble(balanceSchema.getBalanceDest3()),
						2) != 0)
					blAccItemArticleBalance.setArr(balanceSchema);

			}

		}

		// Rows are collected in memory and written in one call after both branches; the earlier
		// delete runs on the same pool.
		blAccItemArticleBalance.saveAll(dbpool);

	}

	// Doubles single quotes so the value stays inside an SQL string literal.
	private static String quoteLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
