package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

	public void saveBranchToAgriDept(DbPool dbpool, String strYearMonth,
			String strZCFlag, String flag) throws Exception {

		StringBuffer strSql = new StringBuffer();
		String strFlag1 = "";
		String strXflag = "0";
		// 查询按照日均保费结余资产到总公司往来
		strSql
				.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql
				.append("   from accitemarticlebalance a                               ");
		strSql.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSql.append("    and a.itemkind = '91'                                     ");
		//可能有托收
		strSql.append("    and a.flag <> '40'                                        ");
		strSql.append("    and a.articlecode12 = '" + strZCFlag
				+ "'                     ");
		strSql
				.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
		//有可能金额为0.所以 要加有效取值条件
		strSql.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());
		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";
		double dblBalance = 0; // 实发保费

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		// 对于资产类的科目信息转化
		if ("ZC01".equals(strZCFlag)) {

			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);

				// 将数据放入实体类中
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(strClassCode);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");
				// 挂往机构代码的科目编码
				balanceSchema.setArticleCode("BM" + strCenterCode.substring(0, 6)
						+ "9900");
				balanceSchema.setBalanceDest1(strXflag);
				balanceSchema.setBalanceDest2("0");
				// 实发保费的数值
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance,
						4)));
				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);
				balanceSchema.setArticleCode12(strZCFlag);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		} else {
			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);
				double dblCenterBalance = 0;

				// 提取总分摊待摊
				blAccDepSort.query("centercode = '" + strCenterCode
						+ "' and yearmonth='" + strYearMonth + "'");
				// 制单机构对应待摊保费的转化
				for (int i = 0; i < blAccDepSort.getSize(); i++) {
					AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					double sortRate = Double.parseDouble(accDepSortSchema
							.getClassCode());
					// 得到新的实体信息
					AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(strCenterCode);
					balanceSchema.setBranchCode(strCenterCode);
					balanceSchema.setClassCode(strClassCode);
					balanceSchema.setRiskCode(strRiskCode);
					balanceSchema.setCarSort("00");
					balanceSchema.setItemKind("92");
					balanceSchema.setFlag(strFlag);
					balanceSchema.setItemCode("6601");

					// 挂往机构代码的科目编码
					balanceSchema.setArticleCode(accDepSortSchema
							.getDepArticleCode());
					balanceSchema.setBalanceDest1(strXflag);
					balanceSchema.setBalanceDest2("0");
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));

					// 非最后一条记录
					if (i < blAccDepSort.getSize() - 1) {
						dblCenterBalance += Str
								.round(dblBalance * sortRate, 4);
						// 实发保费
						balanceSchema.setBalanceDest3(String.valueOf(Str.round(
								dblBalance * sortRate, 4)));
					} else {
						// 最后一条记录的处理，最终的金额减去前面已分摊的金额
						balanceSchema
								.setBalanceDest3(String.valueOf(Str.round(
										dblBalance - dblCenterBalance, 4)));
					}

					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom(strDataFrom);
					balanceSchema.setArticleCode12(strZCFlag);
					// 转化一条数据
					blAccItemArticleBalance.setArr(balanceSchema);
				}
			}
		}
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 分公司费用分摊到部门，险类代码取 flag
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @param strZCFlag
	 * @param flag
	 * @throws Exception
	 */
	public void saveBranchToComDept(DbPool dbpool, String strYearMonth,
			String strZCFlag, String flag) throws Exception {

		StringBuffer strSql = new StringBuffer();
		String strFlag1 = "";
		String strXflag = "1";
		// 查询按照日均保费结余资产到分公司往来
		strSql
				.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql
				.append("   from accitemarticlebalance a                               ");
		strSql.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSql.append("    and a.itemkind = '91'                                     ");
		// 可能有托收
		strSql.append("    and a.flag <> '40'                                        ");
		strSql.append("    and a.articlecode12 = '" + strZCFlag
				+ "'                     ");
		strSql
				.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
		// 有可能金额为0.所以 要加有效取值条件
		strSql.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());
		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";
		double dblBalance = 0; // 实发保费

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		// 对于资产类的科目信息转化
		if ("ZC01".equals(strZCFlag)) {

			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);

				// 将数据放入实体类中
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(flag);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");
				// 挂往机构代码的科目编码
				balanceSchema.setArticleCode("BM" + strCenterCode.substring(0, 6)
						+ "9900");
				balanceSchema.setBalanceDest1(strXflag);
				balanceSchema.setBalanceDest2("0");
				// 实发保费的数值
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance,
						4)));
				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);
				balanceSchema.setArticleCode12(strZCFlag);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		} else {
			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);
				double dblCenterBalance = 0;

				// 提取总分摊待摊
				blAccDepSort.query("centercode = '" + strCenterCode
						+ "' and yearmonth='" + strYearMonth + "'");
				// 制单机构对应待摊保费的转化
				for (int i = 0; i < blAccDepSort.getSize(); i++) {
					AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					double sortRate = Double.parseDouble(accDepSortSchema
							.getClassCode());
					// 得到新的实体信息
					AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(strCenterCode);
					balanceSchema.setBranchCode(strCenterCode);
					balanceSchema.setClassCode(flag);
					balanceSchema.setRiskCode(strRiskCode);
					balanceSchema.setCarSort("00");
					balanceSchema.setItemKind("92");
					balanceSchema.setFlag(strFlag);
					balanceSchema.setItemCode("6601");

					// 挂往机构代码的科目编码
					balanceSchema.setArticleCode(accDepSortSchema
							.getDepArticleCode());
					balanceSchema.setBalanceDest1(strXflag);
					balanceSchema.setBalanceDest2("0");
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));

					// 非最后一条记录
					if (i < blAccDepSort.getSize() - 1) {
						dblCenterBalance += Str
								.round(dblBalance * sortRate, 4);
						// 实发保费
						balanceSchema.setBalanceDest3(String.valueOf(Str.round(
								dblBalance * sortRate, 4)));
					} else {
						// 最后一条记录的处理，最终的金额减去前面已分摊的金额
						balanceSchema
								.setBalanceDest3(String.valueOf(Str.round(
										dblBalance - dblCenterBalance, 4)));
					}

					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom(strDataFrom);
					balanceSchema.setArticleCode12(strZCFlag);
					// 转化一条数据
					blAccItemArticleBalance.setArr(balanceSchema);
				}
			}

		}
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 将强制保险业务的余额按部门比例分摊
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveBranchToDeptCompel(DbPool dbpool, String strYearMonth)
			throws Exception {
		StringBuffer strSqlCompel = new StringBuffer();

		// 查询强制保险业务的余额
		strSqlCompel
				.append(" select a.centercode, a.flag,  a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSqlCompel
				.append("   from accitemarticlebalance a                               ");
		strSqlCompel.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSqlCompel.append("    and a.itemkind = 'A91'                                    ");
		strSqlCompel.append("    and a.classcode = 'D1'                                    ");
		strSqlCompel.append("    and a.flag <> 'A40'                                        ");
		strSqlCompel
				.append("  group by a.centercode, a.flag ,a.classcode,a.riskcode,a.datafrom                   ");
		// 有可能金额为0.所以 要加有效取值条件
		strSqlCompel.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rsCompel = dbpool.executeQuery(strSqlCompel.toString());

		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";

		double dblBalance = 0;

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		while (rsCompel.next()) {
			strCenterCode = rsCompel.getString(1);
			strFlag = rsCompel.getString(2);
			strClassCode = rsCompel.getString(3);
			strRiskCode = rsCompel.getString(4);
			strDataFrom = rsCompel.getString(5);

			// 直接拿出实发保费的金额
			dblBalance = rsCompel.getDouble(6);
			// 已分摊金额合计
			double dbSumDepSortBalance = 0;
			// 查询部门分摊比例
			blAccDepSort.query("centercode = '" + strCenterCode + "'");
			for (int i = 0; i < blAccDepSort.getSize(); i++) {

				AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
				double sortRate = Double.parseDouble(accDepSortSchema
						.getClassCode());
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(strClassCode);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("A92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");

				// 部门待摊的科目编码
				balanceSchema.setArticleCode(accDepSortSchema
						.getDepArticleCode());

				balanceSchema.setBalanceDest1("0");
				balanceSchema.setBalanceDest2("0");

				if (i < blAccDepSort.getSize() - 1) {

					dbSumDepSortBalance += Str
							.round(dblBalance * sortRate, 4);
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));
				} else {
					// 最后一条记录取差额，防止尾差
					balanceSchema
							.setBalanceDest3(String.valueOf(Str.round(dblBalance
									- dbSumDepSortBalance, 4)));
				}

				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		}

		rsCompel.close();
		// 批量保存
		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 总公司待摊费用信息进行部门的分摊
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveOfficeData(DbPool dbpool, String strYearMonth)
			throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth
				+ "' And datafrom != 'M' and itemkind in ('22','32')"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth); // 汽车

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

	/**
	 * 总公司的费用信息分到部门中
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 */
	public void saveDataForOffceData(DbPool dbpool, String strYearMonth)
			throws Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSQL = new StringBuffer();
		strSQL
				.append(" Select a.Yearmonth,                                             ");
		strSQL
				.append("        a.centercode,                                            ");
		strSQL
				.append("        a.branchcode,                                            ");
		strSQL
				.append("        a.itemcode,                                              ");
		strSQL
				.append("        a.ItemKind,                                              ");
		strSQL
				.append("        b.departiclecode2 As ArticleCode,                        ");
		strSQL
				.append("        a.Classcode,                                             ");
		strSQL
				.append("        a.Riskcode,                                              ");
		strSQL
				.append("        a.carsort,                                               ");
		strSQL
				.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
		strSQL
				.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
		strSQL
				.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
		strSQL
				.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
		strSQL
				.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
		strSQL
				.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
		strSQL
				.append("        a.flag As Flag,                                          ");
		strSQL.append("        a.ArticleCode12                                          ");

		strSQL
				.append("   From accitemarticlebalance a, accdepservehourrate b           ");
		strSQL
				.append("  Where a.yearmonth = b.yearmonth                                ");
		strSQL.append("    And a.Yearmonth = '" + strYearMonth + "'                     ");
		strSQL.append("    And a.centercode = '0000000000'                              ");
		strSQL
				.append("    and a.itemkind in ('11', '22', '32', '51', '71','40')        ");
		strSQL.append("    And a.articlecode = b.departiclecode1                        ");
		strSQL.append("    And a.centercode = b.centercode                              ");
		strSQL.append("    And a.branchcode = b.branchcode                              ");

		ResultSet resultSet = dbpool.query(strSQL.toString());

		while (resultSet.next()) {
			// 实体设置
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(strYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// 为了总公司和部门的信息进行区分
			schemaTmp.setBalanceDest1("0");
			schemaTmp.setBalanceDest2(resultSet.getDouble("BalanceDest2") + "");
			schemaTmp.setBalanceDest3(resultSet.getDouble("BalanceDest3") + "");
			schemaTmp.setBalanceDest4(resultSet.getDouble("BalanceDest4") + "");
			schemaTmp.setBalanceDest5(resultSet.getDouble("BalanceDest5") + "");
			schemaTmp.setBalanceDest6(resultSet.getDouble("BalanceDest6") + "");
			schemaTmp.setFlag(resultSet.getString("Flag") + "");
			schemaTmp.setDataFrom("S");
			schemaTmp.setArticleCode12(resultSet.getString("ArticleCode12"));

			blAccItemArticleBalance.setArr(schemaTmp);
		}

		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);

	}

	// 总公司费用信息分摊处理
	public void saveHeadOfficeData(DbPool dbpool, String strYearMonth)
			throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth + "' And datafrom != 'M'"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth); // 汽车
		saveHeadOfficeElectron(dbpool, strYearMonth); // 电子
		saveHeadOfficeToBranch(dbpool,strYearMonth);

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

	public void saveHeadOfficeData(DbPool dbpool, String strYearMonth, String ZCFlag)
	throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth + "' And datafrom != 'M'"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth, ZCFlag); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth, ZCFlag); // 汽车
		saveHeadOfficeElectron(dbpool, strYearMonth, ZCFlag); // 电子
		saveHeadOfficeToBranch(dbpool,strYearMonth, ZCFlag);

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}
	
	/**
	 * 农险分公司到部门的分摊
	 * @param dbpool
	 * @param strYearMonth
	 * @param ZCFlag
	 * @param flag
	 * @throws Exception
	 */
	public void saveHeadOfficeAgriData(DbPool dbpool, String strYearMonth, String ZCFlag,String flag)
	throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
					
		saveHeadOfficeAgriElectron(dbpool, strYearMonth, ZCFlag,flag,"BM0000000600"); // 电子
		saveHeadOfficeToAgriBranch(dbpool,strYearMonth, ZCFlag,flag,"BM0000000600");

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

  public void shareToBranch(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode)throws Exception
  {
    shareHeadOfficeToBranchElectron(dbpool,strYearMonth,comLevel,flag,strClassCode);
    shareHeadOfficeToBranch(dbpool, strYearMonth,comLevel,flag,strClassCode);
  }
  
  public void shareToRisk(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode)throws Exception
  {
    shareHeadOfficeToRiskElectron(dbpool,strYearMonth,comLevel,flag,strClassCode);
    shareHeadOfficeToRisk(dbpool, strYearMonth,comLevel,flag,strClassCode);
  }
	

}
