package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Works on sets of AccItemArticleBalanceSchema rows. Each method collects its output in this
 * object or in a new instance, then writes it with saveAll.
 */
public class BLAccItemArticleBalance {

	/*
	 * 对传入的记录按分公司和品种分组进行分摊：每组最后一条记录取该组在库中的合计金额
	 * 减去本组前面各条记录金额之和，然后保存。
	 */
	public void saveCenterComToCarsortBalance(DbPool dbpool, String iYearMonth,
			BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
			Exception {
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";
		String strSQL = ""; // SQL语句
		boolean iLast = false; // 是否为分公司的最后一条
		double iBalanceDest1 = 0.0; // 当前分公司分摊的四位平衡金额
		double iBalanceDest2 = 0.0; // 当前分公司分摊的六位平衡金额
		double iBalanceDest3 = 0.0; // 当前分公司分摊的自留保费
		double iBalanceDest4 = 0.0; // 当前分公司分摊的纯保费保额
		double iBalanceDest5 = 0.0; // 当前分公司分摊的份数
		double iBalanceDest6 = 0.0; // 当前分公司分摊的件数

		double iBranchBalanceDest1 = 0.0; // 当前分公司的四位平衡金额
		double iBranchBalanceDest2 = 0.0; // 当前分公司的六位平衡金额
		double iBranchBalanceDest3 = 0.0; // 当前分公司的自留保费
		double iBranchBalanceDest4 = 0.0; // 当前分公司的纯保费保额
		double iBranchBalanceDest5 = 0.0; // 当前分公司的份数
		double iBranchBalanceDest6 = 0.0; // 当前分公司的件数
		// 先初始化一下
		initArr();

		// 对于每一个分公司、每个ItemKind的记录进行分摊
		for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// The keys start as "", so the first record always starts a group.
			if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !itemKind.equals(accItemArticleBalanceSchema.getItemKind())) {
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				// 初始化与分公司有关的数据
				iBalanceDest1 = 0;
				iBalanceDest2 = 0;
				iBalanceDest3 = 0;
				iBalanceDest4 = 0;
				iBalanceDest5 = 0;
				iBalanceDest6 = 0;

				iBranchBalanceDest1 = 0;
				iBranchBalanceDest2 = 0;
				iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0;
				iBranchBalanceDest5 = 0;
				iBranchBalanceDest6 = 0;

				// 取得当前分公司的合计金额
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort"
						+ " b Where a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '"
						+ escapeSqlLiteral(iYearMonth)
						+ "' And a.classcode = 'D1'"
						+ " And a.carsort = '00' And a.CenterCode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' And a.BranchCode = '"
						+ escapeSqlLiteral(branchCode)
						+ "' And a.ItemKind = '" + escapeSqlLiteral(itemKind) + "'";
				// SUM returns one row, and its values are null when nothing matches.
				// Double.parseDouble then throws on that null, so every group must have matching
				// rows with carsort '00' in the table.
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();

				// Starts at i because all earlier records belong to groups that have already been
				// handled.
				for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance
							.getArr(j);
					if (branchCode.equals(schemaTmp.getBranchCode())
							&& itemKind.equals(schemaTmp.getItemKind())) {
						// 判断是否为当前分公司的最后一条记录
						if (j == blAccItemArticleBalance.getSize() - 1) {
							iLast = true;
						} else {
							if (!branchCode
									.equals(blAccItemArticleBalance.getArr(j + 1)
											.getBranchCode())
									|| !itemKind.equals(blAccItemArticleBalance
											.getArr(j + 1).getItemKind())) {
								iLast = true;
							}
						}
						// 如果当前分公司的记录已经到了最后，需要计算平衡金额
						if (iLast) {
							iBranchBalanceDest1 -= iBalanceDest1;
							iBranchBalanceDest2 -= iBalanceDest2;
							iBranchBalanceDest3 -= iBalanceDest3;
							iBranchBalanceDest4 -= iBalanceDest4;
							iBranchBalanceDest5 -= iBalanceDest5;
							iBranchBalanceDest6 -= iBalanceDest6;

							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

							// The running sums are reset after the last record of the group. The
							// value added next is that record's new balancing amount, which is
							// never read again.
							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}

						iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());

						// The record passed in has been changed in place, and that same object is
						// added to this instance's list for saving.
						setArr(schemaTmp);
					}
				}
			}
		}

		// 保存
		saveAll(dbpool);
	}

	
	/**
	 * 按机构、flag汇总itemkind为99的自留保费，按系数表中各车辆种类的保费比例拆分，
	 * 生成科目为6601、记账代码为BM+机构号的记录并保存。
	 */
	public void saveBranchComToCarsortBalance(DbPool dbpool, String iYearMonth) throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		strSql.append(" select a.centercode, a.flag, sum(a.balancedest3) as balance ");
		strSql.append("   from accitemarticlebalance a                              ");
		strSql.append("  where a.centercode <> '0000000000'                         ");
		strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' ");
		strSql.append("    and a.classcode = 'D1'                                   ");
		strSql.append("    and a.carsort = '00'                                     ");
		strSql.append("    and a.itemkind  = '99'                                   ");
		strSql.append("    and a.flag  <> '40'                                      ");
		strSql.append("  group by a.centercode, a.flag                              ");
		// Centre and flag pairs with a zero total are left out, so no all-zero split rows are
		// created.
		strSql.append(" having sum(a.balancedest3) <> 0                             ");
		strSql.append("  order by a.centercode, a.flag                              ");
		// Rows come back sorted by centercode, so each centre's flags are next to each other. The
		// rate lookup below depends on that order so it runs only once per centre.
		ResultSet resultSet = dbpool.query(strSql.toString());

		String strCenterCode = "";
		// 系数只在机构变化时查询，同一机构的各flag共用
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			String strCenterCodeTemp = resultSet.getString(1);
			String strFlag = resultSet.getString(2);
			double dblBalance = resultSet.getDouble(3);

			if (!strCenterCodeTemp.equals(strCenterCode)) {
				// 查询该机构各车辆种类的系数
				strCenterCode = strCenterCodeTemp;
				blAccPrpStatClassRate = new BLAccPrpStatClassRate();
				blAccPrpStatClassRate.query("centercode = '" + escapeSqlLiteral(strCenterCode)
						+ "' and yearmonth = '" + escapeSqlLiteral(iYearMonth)
						+ "' and carsort <>'00' ");
			}

			// 按各车辆种类的保费比例拆分该机构的保费
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {

				AccPrpStatClassRateSchema cs = blAccPrpStatClassRate
						.getArr(i);
				String strCarSort = cs.getCarSort();
				double dblSumPremiumRate = Double.parseDouble(cs.getSumPremiumRate());

				// Each share is rounded on its own to two decimals, and no remainder goes to any
				// share. The shares can therefore add up to slightly more or less than dblBalance.
				// For example, 100 split by rates of 1/3 gives 33.33 three times, which totals
				// 99.99.
				String strBalance3 = String
						.valueOf(Str.round(dblBalance * dblSumPremiumRate, 2)); // 保留两位小数的拆分保费

				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCodeTemp); // 中心编号
				schemaTmp.setBranchCode(strCenterCodeTemp); // 分公司编号
				schemaTmp.setItemCode("6601"); // 科目代码
				schemaTmp.setItemKind("A991"); // 品种代码
				// The article code is "BM" joined to the centre code. Centre and branch codes are
				// both set to the same centre.
				schemaTmp.setArticleCode("BM" + strCenterCodeTemp); // 记账代码
				schemaTmp.setClassCode("DC"); // 险类代码
				schemaTmp.setRiskCode("0507"); // 险种代码
				schemaTmp.setCarSort(strCarSort); // 车辆种类代码
				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				schemaTmp.setBalanceDest3("" + strBalance3);
				schemaTmp.setBalanceDest4("0");
				schemaTmp.setBalanceDest5("0");
				schemaTmp.setBalanceDest6("0");
				schemaTmp.setFlag(strFlag);
				schemaTmp.setDataFrom("S");

				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}
	
	/**
	 * Splits total balancedest3 by centre and flag in the same way as
	 * saveBranchComToCarsortBalance(DbPool, String), but selects different rows: item kind 'A99'
	 * and carsort not 'A40', with no carsort '00' or flag filter. The output records use the same
	 * fixed codes.
	 */
	public void saveBranchComToCarsortBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		strSql.append(" select a.centercode, a.flag, sum(a.balancedest3) as balance ");
		strSql.append("   from accitemarticlebalance a                              ");
		strSql.append("  where a.centercode <> '0000000000'                         ");
		strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' ");
		strSql.append("    and a.classcode = 'D1'                                   ");
		strSql.append("    and a.itemkind  = 'A99'                                  ");
		strSql.append("    and a.carsort   <> 'A40'                                 ");
		strSql.append("  group by a.centercode, a.flag                              ");
		strSql.append(" having sum(a.balancedest3) <> 0                             ");
		strSql.append("  order by a.centercode, a.flag                              ");
		// The order by centercode keeps each centre's rows together, which the once-per-centre
		// rate lookup below relies on.
		ResultSet resultSet = dbpool.query(strSql.toString());

		String strCenterCode = "";
		// 系数只在机构变化时查询，同一机构的各flag共用
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			String strCenterCodeTemp = resultSet.getString(1);
			String strFlag = resultSet.getString(2);
			double dblBalance = resultSet.getDouble(3);

			if (!strCenterCodeTemp.equals(strCenterCode)) {
				// 查询该机构各车辆种类的系数
				strCenterCode = strCenterCodeTemp;
				blAccPrpStatClassRate = new BLAccPrpStatClassRate();
				blAccPrpStatClassRate.query("centercode = '" + escapeSqlLiteral(strCenterCode)
						+ "' and yearmonth = '" + escapeSqlLiteral(iYearMonth)
						+ "' and carsort <> '00'");
			}

			// 按各车辆种类的保费比例拆分该机构的保费
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {

				AccPrpStatClassRateSchema cs = blAccPrpStatClassRate
						.getArr(i);
				String strCarSort = cs.getCarSort();
				double dblSumPremiumRate = Double.parseDouble(cs.getSumPremiumRate());

				// Each share is rounded to two decimals on its own, with no remainder adjustment,
				// just as in the method above.
				String strBalance3 = String
						.valueOf(Str.round(dblBalance * dblSumPremiumRate, 2));
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCodeTemp);
				schemaTmp.setBranchCode(strCenterCodeTemp);
				// 科目代码
				schemaTmp.setItemCode("6601");
				// 品种代码
				schemaTmp.setItemKind("A991");
				// 记账代码
				schemaTmp.setArticleCode("BM" + strCenterCodeTemp);
				// 险类代码
				schemaTmp.setClassCode("DC");
				// 险种代码
				schemaTmp.setRiskCode("0507");
				// 车辆种类代码
				schemaTmp.setCarSort(strCarSort);

				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				schemaTmp.setBalanceDest3("" + strBalance3);
				schemaTmp.setBalanceDest4("0");
				schemaTmp.setBalanceDest5("0");
				schemaTmp.setBalanceDest6("0");

				schemaTmp.setFlag(strFlag);
				schemaTmp.setDataFrom("S");

				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 对传入的记录按分公司和品种分组进行分摊：每组最后一条记录取该组在库中的合计金额
	 * 减去本组前面各条记录金额之和，然后保存。
	 */
	public void saveBranchComToCarsortBalance(DbPool dbpool, String iYearMonth,
			BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
			Exception {
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";
		String strSQL = ""; // SQL语句
		boolean iLast = false; // 是否为分公司的最后一条
		double iBalanceDest1 = 0.0; // 当前分公司分摊的四位平衡金额
		double iBalanceDest2 = 0.0; // 当前分公司分摊的六位平衡金额
		double iBalanceDest3 = 0.0; // 当前分公司分摊的自留保费
		double iBalanceDest4 = 0.0; // 当前分公司分摊的纯保费保额
		double iBalanceDest5 = 0.0; // 当前分公司分摊的份数
		double iBalanceDest6 = 0.0; // 当前分公司分摊的件数

		double iBranchBalanceDest1 = 0.0; // 当前分公司的四位平衡金额
		double iBranchBalanceDest2 = 0.0; // 当前分公司的六位平衡金额
		double iBranchBalanceDest3 = 0.0; // 当前分公司的自留保费
		double iBranchBalanceDest4 = 0.0; // 当前分公司的纯保费保额
		double iBranchBalanceDest5 = 0.0; // 当前分公司的份数
		double iBranchBalanceDest6 = 0.0; // 当前分公司的件数
		// 先初始化一下
		initArr();

		// 对于每一个分公司、每个ItemKind的记录进行分摊
		for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// Branch code and item kind identify a group. The center code is taken from the
			// group's first record and is assumed to be the same for the whole group.
			if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !itemKind.equals(accItemArticleBalanceSchema.getItemKind())) {
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				// 初始化与分公司有关的数据
				iBalanceDest1 = 0;
				iBalanceDest2 = 0;
				iBalanceDest3 = 0;
				iBalanceDest4 = 0;
				iBalanceDest5 = 0;
				iBalanceDest6 = 0;

				iBranchBalanceDest1 = 0;
				iBranchBalanceDest2 = 0;
				iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0;
				iBranchBalanceDest5 = 0;
				iBranchBalanceDest6 = 0;

				// 取得当前分公司的合计金额
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort"
						+ " b Where a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '"
						+ escapeSqlLiteral(iYearMonth)
						+ "' And a.classcode = 'D1'"
						+ " And a.carsort = '00' And a.CenterCode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' And a.BranchCode = '"
						+ escapeSqlLiteral(branchCode)
						+ "' And a.ItemKind = '" + escapeSqlLiteral(itemKind) + "'";
				// If no rows match, SUM gives null and Double.parseDouble throws, so each group
				// must have matching rows in the table.
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();

				for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance
							.getArr(j);
					if (branchCode.equals(schemaTmp.getBranchCode())
							&& itemKind.equals(schemaTmp.getItemKind())) {
						// 判断是否为当前分公司的最后一条记录
						if (j == blAccItemArticleBalance.getSize() - 1) {
							iLast = true;
						} else {
							if (!branchCode
									.equals(blAccItemArticleBalance.getArr(j + 1)
											.getBranchCode())
									|| !itemKind.equals(blAccItemArticleBalance
											.getArr(j + 1).getItemKind())) {
								iLast = true;
							}
						}
						// 如果当前分公司的记录已经到了最后，需要计算平衡金额
						if (iLast) {
							iBranchBalanceDest1 -= iBalanceDest1;
							iBranchBalanceDest2 -= iBalanceDest2;
							iBranchBalanceDest3 -= iBalanceDest3;
							iBranchBalanceDest4 -= iBalanceDest4;
							iBranchBalanceDest5 -= iBalanceDest5;
							iBranchBalanceDest6 -= iBalanceDest6;

							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}

						iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}

		// 保存
		saveAll(dbpool);
	}

	/**
	 * 将字符串中的单引号转义，用于拼入SQL的字符串常量。
	 */
	private static String escapeSqlLiteral(String value) {
		// Doubling each single quote keeps the value inside the quoted SQL literal, so O'B becomes
		// O''B. A null comes back as null, and string concatenation then inserts the text "null".
		return value == null ? null : value.replace("'", "''");
	}
}
