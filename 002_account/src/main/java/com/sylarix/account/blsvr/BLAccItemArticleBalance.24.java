package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccdepConsumeRateSubSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

	/**
	 * Doubles every single quote so the value stays inside one SQL string literal when it is
	 * concatenated into a statement, e.g. O'Neil becomes O''Neil. A null input returns null, and
	 * string concatenation then writes the text null between the quotes.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Moves one month's itemkind '21' balances onto departments as itemkind '22' rows, then checks
	 * that the '21' and '22' totals still agree. The steps run in a fixed order: head-office rows
	 * are split and committed first, then each center's ZC01 rows are summed, then non-sort-10
	 * rows are copied, then sort-10 rows are split by rate. The rounding difference per center
	 * goes to its 综合部 department last, and the balance check runs after all of that. The check
	 * counts every row written by the earlier steps, so reordering them or dropping one makes it
	 * throw. strYearMonth must match the stored yearmonth text exactly, because it is only
	 * compared as a string.
	 */
	private void saveHeadOfficeHourse(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSql = new StringBuffer();

		ResultSet resultSet;

		try {

			/* 拆分总部房间数据 */
			strSql.append("           select   a.yearmonth,                          ");
			strSql.append("    \t               a.centercode,                         ");
			strSql.append("    \t               a.branchcode,                         ");
			strSql.append("    \t               a.itemcode,                           ");
			strSql.append("    \t               a.itemkind,                           ");
			strSql.append("    \t               a.articlecode,                        ");
			strSql.append("    \t               a.classcode,                          ");
			strSql.append("    \t               a.riskcode,                           ");
			strSql.append("    \t               a.carsort,                            ");
			strSql.append("    \t               a.balancedest2 ,                      ");
			strSql.append("    \t               a.balancedest3 ,                      ");
			strSql.append("                    a.balancedest4,                       ");
			strSql.append("                    a.balancedest5,                       ");
			strSql.append("                    a.balancedest6,                       ");
			strSql.append("                    a.flag,                               ");
			strSql.append("                    a.datafrom,\t\t\t\t             ");
			strSql.append("                    a.articlecode12,                      ");
			strSql.append("                    a.directionidx,                       ");
			strSql.append("                    a.fytype                              ");
			strSql.append("    \t          from accitemarticlebalance a               ");
			// Only head-office rows (centercode '0000000000') are read here. BM0000001000 is left
			// out, which is why the final check also skips that article on the '21' side.
			strSql.append("    \t         where a.yearmonth = '" + escapeLiteral(strYearMonth)
					+ "'      ");
			strSql.append("    \t           and a.itemkind = '21'                     ");
			strSql.append("    \t           and a.flag = '21'                         ");
			strSql.append("    \t           and a.centercode = '0000000000'           ");
			strSql.append("    \t           and a.articlecode <> 'BM0000001000'       ");

			resultSet = dbpool.executeQuery(strSql.toString());

			BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
			BLAccdepConsumeRateSub blAccDepConsumeRateSub = new BLAccdepConsumeRateSub();

			while (resultSet.next()) {

				double balance = 0.0;

				String strFlag = resultSet.getString("articlecode12");
				// The returned value is not used.
				resultSet.getString("articlecode");
				String strXZArticle = resultSet.getString("classcode");

				// Loads the department rates for this row's classcode and articlecode12 at head
				// office for the month. It runs for ZC01 rows as well, even though the ZC01 branch
				// below does not use its result.
				blAccDepConsumeRateSub.query(" CenterCode = '0000000000' and YearMonth = '"
								+ escapeLiteral(strYearMonth) + "'  and classcode='"+escapeLiteral(strXZArticle)+"' and  articlecode='"+escapeLiteral(strFlag)+"'");

				// ZC01 rows are not split by rate. The whole BalanceDest3 goes to the single
				// department BM0000000600, and continue skips the rate loop.
				if ("ZC01".equals(strFlag)) {
					AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

					schemaTmp.setYearMonth(strYearMonth);
					schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
					schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
					schemaTmp.setItemCode(resultSet.getString("ItemCode"));
					schemaTmp.setItemKind("22");
					schemaTmp
							.setArticleCode("BM0000000600");
					schemaTmp.setClassCode(resultSet.getString("ClassCode"));
					schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
					schemaTmp.setCarSort(resultSet.getString("CarSort"));

					schemaTmp.setBalanceDest1("0.00");
					schemaTmp.setBalanceDest2("0.00");
					// getDouble returns 0.0 for a SQL NULL, so a missing balance is stored as the
					// string "0.0", not as null.
					schemaTmp.setBalanceDest3(""
							+ resultSet.getDouble("BalanceDest3"));
					schemaTmp.setBalanceDest4("0.00");
					schemaTmp.setBalanceDest5("0.00");
					schemaTmp.setBalanceDest6("0.00");
					// The empty-string prefix turns a null Flag into the literal text "null".
					schemaTmp.setFlag(""+resultSet.getString("Flag"));
					schemaTmp.setDataFrom("S");
					schemaTmp.setArticleCode12(resultSet
							.getString("articlecode12"));
					schemaTmp
							.setDirectionidx(resultSet.getString("directionidx"));
					schemaTmp.setFyType(resultSet
							.getString("fyType"));

					blAccItemArticleBalance.setArr(schemaTmp);
					continue;
				}

				// This running total of the rounded shares already handed out is reset for each
				// source row.
				double balanceSum = 0.0;

				// This is the amount to split. Only BalanceDest3 is carried over; the other
				// balance columns are written as zero.
				balance = resultSet.getDouble("BalanceDest3");
				
				// 按部门比例拆分, 最后一个部门取剩余差额
				for (int i = 0; i < blAccDepConsumeRateSub.getSize(); i++) {
					
					AccdepConsumeRateSubSchema accDepConsumeRateSubSchema = blAccDepConsumeRateSub
							.getArr(i);
					
					double rate = accDepConsumeRateSubSchema.getOfficeDmsRate();

					AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

					schemaTmp.setYearMonth(strYearMonth);
					schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
					schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
					schemaTmp.setItemCode(resultSet.getString("ItemCode"));
					schemaTmp.setItemKind("22");
					schemaTmp.setArticleCode(accDepConsumeRateSubSchema.getDepArticleCode());
					schemaTmp.setClassCode(resultSet.getString("ClassCode"));
					schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
					schemaTmp.setCarSort(resultSet.getString("CarSort"));

					schemaTmp.setBalanceDest1("0.00");
					schemaTmp.setBalanceDest2("0.00");
					// Every department but the last gets round(balance * rate, 2). The last one
					// gets whatever is left, so the parts always add up to the original amount
					// even when the rates are rounded or do not sum to 1. Example: balance 100.00
					// with three rates of 1/3 gives 33.33 and 33.33, and the last department gets
					// 100.00 - 66.66 = 33.34. With only one rate row, that department receives the
					// full balance whatever its rate is.
					if (i < blAccDepConsumeRateSub.getSize() - 1) {
						balanceSum += Str.round(balance * rate, 2);
						schemaTmp.setBalanceDest3(String.valueOf(Str.round(
								balance * rate, 2)));
					} else {
						schemaTmp.setBalanceDest3(String.valueOf(Str.round(
								balance - balanceSum, 2)));
					}		
					schemaTmp.setBalanceDest4("0.00");
					schemaTmp.setBalanceDest5("0.00");
					schemaTmp.setBalanceDest6("0.00");
					schemaTmp.setFlag(""+resultSet.getString("Flag"));
					schemaTmp.setDataFrom("S");
					schemaTmp.setArticleCode12(resultSet
							.getString("articlecode12"));
					schemaTmp
							.setDirectionidx(resultSet.getString("directionidx"));
					schemaTmp.setFyType(resultSet
							.getString("fyType"));
					blAccItemArticleBalance.setArr(schemaTmp);
				}

			}

			resultSet.close();

			// The split rows are all written in one batch, and then committed before the set-based
			// inserts below run.
			blAccItemArticleBalance.saveAll(dbpool);
			
			dbpool.commitTransaction();

			/* 各中心 ZC01 数据汇总到 'BM'||comcode 部门 */
			strSql = new StringBuffer();

			// Sums each center's ZC01 '21' rows into one '22' row per department 'BM'||comcode.
			// The derived table maps an upper company to its child centers, and also maps each
			// center to itself. A source row that matches more than one mapping row produces one
			// output row per match.
			strSql.append("Insert Into accitemarticlebalance   \t\t\t ");
			strSql.append("  (  yearmonth,                            ");
			strSql.append("    \tcentercode,                           ");
			strSql.append("    \tbranchcode,                           ");
			strSql.append("    \titemcode,                             ");
			strSql.append("    \titemkind,                             ");
			strSql.append("    \tarticlecode,                          ");
			strSql.append("    \tclasscode,                            ");
			strSql.append("    \triskcode,                             ");
			strSql.append("    \tcarsort,                              ");
			strSql.append("     balancedest1,                         ");
			strSql.append("     balancedest2,                         ");
			strSql.append("    \tbalancedest3,                         ");
			strSql.append("    \tbalancedest4,                         ");
			strSql.append("     balancedest5,                         ");
			strSql.append("     balancedest6,                         ");
			strSql.append("     flag,                                  ");
			strSql.append("     datafrom,                              ");
			strSql.append("     articlecode12,                         ");
			strSql.append("     directionidx,                          ");
			strSql.append("     fyType )                         ");

			strSql.append("Select a.yearmonth,                           ");
			strSql.append("          a.centercode,                       ");
			strSql.append("          a.branchcode,                       ");
			strSql.append("          a.itemcode,                         ");
			strSql.append("          '22' As itemkind,                   ");
			strSql.append("          'BM'||l.comcode As articlecode,     ");
			strSql.append("          a.classcode,                        ");
			strSql.append("          a.riskcode,                         ");
			strSql.append("          a.carsort,                          ");
			strSql.append("          sum(a.balancedest1) As balancedest1,");
			strSql.append("          sum(a.balancedest2) As balancedest2,");
			strSql.append("          sum(a.balancedest3) As balancedest3,");
			strSql.append("          sum(a.balancedest4) As balancedest4,");
			strSql.append("          sum(a.balancedest5) As balancedest5,");
			strSql.append("          sum(a.balancedest6) As balancedest6,");
			strSql.append("         a.flag,                              ");
			strSql.append("         'S' As datafrom,                     ");
			strSql.append("         'ZC01' As articlecode12,             ");
			strSql.append("         a.directionidx ,                      ");
			strSql.append("         a.fytype                        ");
			strSql.append("     from accitemarticlebalance a,            ");
			strSql.append("    (                                         ");
			strSql
					.append("          Select y.uppercomcode As centercode,");
			strSql
					.append("                 l.centercode As ZCcentercode,");
			strSql.append("                 l.comcode From prpdcompany y,");
			strSql.append("                 statnew_companylevel l       ");
			strSql.append("        Where y.comcode=l.centercode          ");
			strSql.append("                 And y.centerflag='1'         ");
			strSql.append("                 And y.flag='2'               ");
			strSql.append("        Union All                             ");
			strSql
					.append("        Select l.centercode,                  ");
			strSql.append("              l.centercode,                   ");
			strSql
					.append("              l.comcode From statnew_companylevel l");
			strSql.append("         Where l.centerflag='1'               ");
			strSql.append("              And l.flag='2'                  ");
			strSql.append("    ) l                                       ");
			strSql.append("    Where a.centercode=l.centercode           ");
			strSql.append("      And a.articlecode12='ZC01'              ");
			strSql.append("      And a.flag = '21'                       ");
			strSql.append("      And a.itemkind = '21'                   ");
			// Head-office rows are excluded here because the loop above has already handled them.
			strSql.append("      And a.centercode <> '0000000000'        ");
			strSql.append("      And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'    ");
			strSql.append("      Group By a.yearmonth,                   ");
			strSql.append("          a.centercode,                       ");
			strSql.append("          a.branchcode,                       ");
			strSql.append("          a.itemcode,                         ");
			strSql.append("          'BM'||l.comcode,                    ");
			strSql.append("          a.classcode,                        ");
			strSql.append("          a.riskcode,                         ");
			strSql.append("          a.carsort,                          ");
			strSql.append("         a.flag,directionidx, a.fytype   \t ");

			dbpool.executeUpdate(strSql.toString());

			/* 非 sort='10' 部门的数据直接复制为 itemkind='22' */
			strSql = new StringBuffer();

			// Rows for departments whose accdepsort entry is not sort '10' are copied one to one
			// as itemkind '22' with the same article. Only manually entered rows (datafrom 'M')
			// with a non-zero BalanceDest3 are copied.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                      ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");
			strSql.append("        Select  a.yearmonth, a.centercode,                                          ");
			strSql.append("         a.branchcode,                                                 ");
			strSql.append("         a.itemcode,                                                   ");
			strSql.append("         '22' As itemkind, a.articlecode,                                            ");
			strSql.append("         a.classcode,                                                  ");
			strSql.append("         a.riskcode,                                                   ");
			strSql.append("         a.carsort,                                                    ");
			strSql.append("         0 As balancedest1,                                            ");
			strSql.append("         0 As balancedest2,                                            ");
			strSql.append("         a.balancedest3, ");
			strSql.append("         0 As balancedest4,                                            ");
			strSql.append("         0 As balancedest5,                                            ");
			strSql.append("         0 As balancedest6,                                            ");
			strSql.append("         a.flag,                                                       ");
			strSql.append("         'S' As datafrom,                                              ");
			strSql.append("         a.articlecode12,                                              ");
			strSql.append("         a.directionidx,                                               ");
			strSql.append("         a.fytype                                                      ");
			strSql.append("    from accitemarticlebalance a                                       ");
			strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
			strSql.append("     And a.flag = '21'                                                 ");
			strSql.append("     And a.itemkind = '21'                                             ");
			strSql.append("     And a.datafrom='M'                                                ");
			strSql.append("     And a.centercode <> '0000000000'                                  ");
			strSql.append("     And a.yearmonth = '" + escapeLiteral(strYearMonth)
					+ "'   and a.balancedest3<>0      ");
			strSql
					.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort<>'10')      ");

			dbpool.executeUpdate(strSql.toString());
			
			/* sort='10' 部门的数据按 officedmsrate 拆分到各部门 */
			strSql = new StringBuffer();
			// Rows for sort-'10' departments are first summed per article. Each sum is then split
			// across the departure articles in accdepconsumeratesub by officedmsrate, and each
			// share is rounded to two places separately. Because of that rounding the shares can
			// differ slightly from the source total, and the next step books that difference.
			// Shares that are exactly zero are dropped by the HAVING clause.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t  ");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                      ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");

			strSql.append("                                                                       ");
			strSql.append(" select e.yearmonth,                                                   ");
			strSql
					.append("         c.centercode,                                                 ");
			strSql
					.append("         c.branchcode,                                                 ");
			strSql.append("         c.itemcode,                                                   ");
			strSql.append("         c.itemkind,                                                   ");
			strSql
					.append("         e.departiclecode,                                             ");
			strSql.append("         c.classcode,                                                  ");
			strSql.append("         c.riskcode,                                                   ");
			strSql.append("         c.carsort,                                                    ");
			strSql.append("         0 As balancedest1,                                            ");
			strSql.append("         0 As balancedest2,                                            ");
			strSql
					.append("         round(sum(c.balancedest3*e.officedmsrate),2) As balancedest3, ");
			strSql.append("         0 As balancedest4,                                            ");
			strSql.append("         0 As balancedest5,                                            ");
			strSql.append("         0 As balancedest6,                                            ");
			strSql.append("        c.flag,                                                        ");
			strSql.append("        'S' As datafrom,                                               ");
			strSql.append("        c.articlecode12,                                               ");
			strSql.append("        c.directionidx,c.fytype From accdepconsumeratesub e,                       ");
			strSql.append(" (                                                                     ");
			strSql.append("        Select  a.centercode,                                          ");
			strSql.append("         a.branchcode,                                                 ");
			strSql.append("         a.itemcode,                                                   ");
			strSql.append("         '22' As itemkind, a.articlecode,                                            ");
			strSql.append("         a.classcode,                                                  ");
			strSql.append("         a.riskcode,                                                   ");
			strSql.append("         a.carsort,                                                    ");
			strSql.append("         sum(a.balancedest3) As balancedest3,                          ");
			strSql.append("         a.flag,                                                       ");
			strSql.append("         a.articlecode12,                                              ");
			strSql.append("         a.directionidx,                                               ");
			strSql.append("         a.fytype                                                      ");
			strSql.append("    from accitemarticlebalance a                                       ");
			strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
			strSql.append("     And a.flag = '21'                                                 ");
			strSql
					.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort='10')      ");
			strSql.append("     And a.itemkind = '21'                                             ");
			strSql.append("     And a.datafrom='M'                                                ");
			strSql.append("     And a.centercode <> '0000000000'                                  ");
			strSql.append("     And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'                              ");
			strSql
					.append("     Group By  a.centercode,                                           ");
			strSql
					.append("         a.branchcode,                                                 ");
			strSql
					.append("         a.itemcode, a.articlecode,                                                 ");
			strSql
					.append("         a.classcode,                                                  ");
			strSql
					.append("         a.riskcode,                                                   ");
			strSql
					.append("         a.carsort,                                                    ");
			strSql.append("        a.flag,                                                        ");
			strSql.append("        a.articlecode12,                                               ");
			strSql.append("        a.directionidx,                                                ");
			strSql.append("        a.fytype                                                       ");
			strSql
					.append("  ) c Where e.centercode=c.centercode                                  ");
			strSql.append("  And e.yearmonth='" + escapeLiteral(strYearMonth) + "'                                   ");
			strSql.append("  And e.classcode=c.classcode                                          ");
			// The rate rows are matched on articlecode = articlecode12. This is the same key the
			// head-office query above uses.
			strSql.append("  And e.articlecode=c.articlecode12                                   ");
			strSql
					.append(" Group By e.yearmonth,                                                 ");
			strSql
					.append("         c.centercode,                                                 ");
			strSql
					.append("         c.branchcode,                                                 ");
			strSql.append("         c.itemcode,                                                   ");
			strSql.append("         c.itemkind,                                                   ");
			strSql.append("         e.departiclecode,                                             ");
			strSql.append("         c.classcode,                                                  ");
			strSql.append("         c.riskcode,                                                   ");
			strSql.append("         c.carsort,                                                    ");
			strSql.append("        c.flag,                                                        ");
			strSql.append("        c.articlecode12 ,                                              ");
			strSql.append("        c.directionidx,                                                ");
			strSql.append("        c.fytype                                                       ");
			strSql
					.append("   Having sum(c.balancedest3*e.officedmsrate)<>0                       ");

			dbpool.executeUpdate(strSql.toString());

			/* 拆分前后差额计入各中心综合部 */
			strSql = new StringBuffer();

			// For each center and key, this books the '21' total minus the '22' total (which
			// includes the rows just inserted) to the center's department whose name contains 综合部
			// or 综合管理部. Example: '21' of 100.00 against '22' of 99.99 writes 0.01. Keys with no
			// difference produce no row. A center with no such department gets no balancing row,
			// and neither does a center that has several of them.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                       ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");

			strSql.append("   Select a.yearmonth,                                             ");
			strSql.append("                      a.centercode,                                ");
			strSql.append("     \t               a.branchcode,                                ");
			strSql.append("     \t               a.itemcode,                                  ");
			strSql.append("                      '22' As itemkind,                            ");
			strSql.append("                      'BM'||l.comcode,                             ");
			strSql.append("     \t               a.classcode,                                 ");
			strSql.append("     \t               a.riskcode,                                  ");
			strSql.append("     \t               a.carsort,                                   ");
			strSql.append("                      0 As balancedest1,                           ");
			strSql.append("                      0 As balancedest2,                           ");
			strSql
					.append("     \t               sum(decode(a.itemkind,'21',a.balancedest3,   ");
			strSql.append("                             -1*a.balancedest3)) As balancedest3,  ");
			strSql.append("     \t               0 As balancedest4,                           ");
			strSql.append("                      0 As balancedest5,                           ");
			strSql.append("                      0 As balancedest6,      \t                    ");
			strSql.append("                      a.flag,                                      ");
			strSql.append("                      'S' As datafrom,                             ");
			strSql.append("                      a.articlecode12,                             ");
			strSql.append("                      a.directionidx,                               ");
			strSql.append("                      a.fytype                               ");
			strSql.append("     \t          from accitemarticlebalance a,                     ");
			strSql.append("                 statnew_companylevel l                            ");
			strSql
					.append("     \t         Where a.centercode=l.centercode                    ");
			strSql.append("                  And  a.articlecode12 <>'ZC01'                    ");
			strSql.append("                  And a.flag = '21'                                ");
			strSql.append("                  And a.datafrom In ('M','S')                      ");
			strSql
					.append("                  And   (l.comname Like  '%综合部%'                ");
			strSql
					.append("                        Or l.comname Like '%综合管理部%')          ");
			strSql
					.append("     \t           And a.itemkind In( '21' ,'22')                   ");
			strSql
					.append("     \t           And a.centercode <> '0000000000'                 ");
			strSql
					.append("                  And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'               ");
			strSql
					.append("                  Group By  a.yearmonth,                           ");
			strSql.append("                      a.centercode,                                ");
			strSql
					.append("     \t               a.branchcode,                                ");
			strSql.append("     \t               a.itemcode,                                  ");
			strSql.append("                      l.comcode,                                   ");
			strSql.append("     \t               a.classcode,                                 ");
			strSql.append("     \t               a.riskcode,                                  ");
			strSql.append("     \t               a.carsort,                                   ");
			strSql.append("                     a.flag,                                       ");
			strSql.append("                     a.articlecode12,                              ");
			strSql.append("                     a.directionidx,                                ");
			strSql.append("                     a.fytype                                ");
			strSql
					.append("                   Having sum(decode(a.itemkind,'21',              ");
			strSql
					.append("                          a.balancedest3,-1*a.balancedest3))<>0    ");

			dbpool.executeUpdate(strSql.toString());
			// The buffer is cleared and reused rather than recreated, so the next statement starts
			// empty.
			strSql.delete(0, strSql.length());

			// 验证拆分后的费用是否一致
			strSql.append(" Select                                                            ");
			strSql
					.append("   Sum(decode(ce.itemkind,'21',                            \t\t  ");
			strSql
					.append("   decode(ce.articlecode,'BM0000001000',0,ce.balancedest3),\t\t  ");
			strSql
					.append("   -1*ce.balancedest3))                                   \t\t  ");
			strSql.append(" From accitemarticlebalance ce                                     ");
			strSql.append(" Where ce.datafrom In ('M','S')                                    ");
			strSql.append(" And ce.itemkind In ('21','22')                                    ");
			strSql.append(" And ce.yearmonth='" + escapeLiteral(strYearMonth) + "'                               ");

			resultSet = dbpool.executeQuery(strSql.toString());

			double result = 0;

			if (resultSet.next()) {
				result = resultSet.getDouble(1);
			}

			// The difference is compared exactly, with no tolerance. The exception message carries
			// the difference so the mismatch can be traced.
			if (result != 0) {
				throw new Exception("房屋折旧相关费用分摊到部门后与分摊前数据不一致(差额："
						+ result + ")");
			}

			resultSet.close();

		} catch (Exception ex) {
			// The stack trace is printed and the same exception is rethrown, so the caller still
			// decides what happens to the open transaction.
			ex.printStackTrace();
			throw ex;
		}
	}

}
