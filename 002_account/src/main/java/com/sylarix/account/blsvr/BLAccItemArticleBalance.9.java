package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

/**
 * Moves the adjusted amounts of the agricultural insurance support departments to the direct
 * departments for one accounting month. It writes them into accitemarticlebalance as datafrom 'S'
 * rows, then posts the rounding residue and checks that the totals still balance.
 */
public class BLAccItemArticleBalance {
	/**
	 * 把调整后的农险终农险部门到直接部门的分摊额，存入AccItemArticleBalance
	 * 
	 * @param iYearMonth
	 *            会计月度
	 * @throws Exception
	 */
	public void saveComToComAgriBalance(DbPool dbpool, String iYearMonth,
			String strZCFlag, String flag) throws UserException,
			Exception {
		// 会计月度拼入SQL，先转义单引号
		if (iYearMonth != null) iYearMonth = iYearMonth.replace("'", "''");
		String strFlag = "";
		String strXflag = "0";
		BLAccItemArticleBalance tBLAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSQL = new StringBuffer();
		// 删除上次数据数据
		String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ iYearMonth + "' And datafrom = 'S' and itemkind in ('12','23','33','72','41')";
		// Deletes the earlier 'S' rows of the derived kinds for this month first, so a rerun does
		// not add the same split twice. Source-kind rows and rows from other datafrom values are
		// kept.
		dbpool.delete(steDSQL);
		strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
		strSQL.append("  (                                                    ");
		strSQL.append("                     yearmonth,                        ");
		strSQL.append("    \t               centercode,                        ");
		strSQL.append("    \t               branchcode,                        ");
		strSQL.append("    \t               itemcode,                          ");
		strSQL.append("    \t               itemkind,                          ");
		strSQL.append("    \t               articlecode,                       ");
		strSQL.append("    \t               classcode,                         ");
		strSQL.append("    \t               riskcode,                          ");
		strSQL.append("    \t               carsort,                           ");
		strSQL.append("                     balancedest1,                     ");
		strSQL.append("                     balancedest2,                     ");
		strSQL.append("    \t               balancedest3,                      ");
		strSQL.append("    \t               balancedest4,                      ");
		strSQL.append("                     balancedest5,                     ");
		strSQL.append("                     balancedest6,                     ");
		strSQL.append("                    flag,                              ");
		strSQL.append("                    datafrom,                          ");
		strSQL.append("                    articlecode12,                     ");
		strSQL.append("                    directionidx,fytype                       ");
		strSQL.append("  )                                                    ");
		strSQL.append(" Select Yearmonth,                                     ");
		strSQL.append("       centercode,                                     ");
		strSQL.append("       branchcode,                                     ");
		strSQL.append("       itemcode,                                       ");
		strSQL.append("       ItemKind,                                       ");
		strSQL.append("       ArticleCode,                                    ");
		strSQL.append("       Classcode,                                      ");
		strSQL.append("       Riskcode,                                       ");
		strSQL.append("       carsort,                                        ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		// Rounding to 2 decimals happens after summing. The split parts can therefore differ from
		// the source total by a few cents, and the next insert makes up that difference.
		strSQL.append("       round(Sum(balancedest3), 2) As BalanceDest3,    ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       Flag,                                           ");
		strSQL.append("       datafrom,                                       ");
		strSQL.append("       articlecode12,                                  ");
		strSQL.append("       directionidx ,fytype                                   ");
		strSQL.append("  From (                                               ");
		strSQL.append(" Select a.Yearmonth,                                   ");
		strSQL.append("       a.centercode,                                   ");
		strSQL.append("       a.branchcode,                                   ");
		strSQL.append("       a.itemcode,                                     ");
		// Maps each source kind to its derived kind: 11 to 12, 22 to 23, 32 to 33, 71 to 72 and 40
		// to 41. The ItemKind filter below lets only these five source kinds reach the decode.
		strSQL.append("       decode(a.itemkind,'11','12',                    ");
		strSQL.append("                   '22','23',                          ");
		strSQL.append("                   '32','33',                          ");
		strSQL.append("                   '71','72','40','41') as ItemKind,             ");
		strSQL.append("       b.departiclecode2 As ArticleCode,               ");
		strSQL.append("       a.Classcode,                                    ");
		strSQL.append("       a.Riskcode,                                     ");
		strSQL.append("       a.carsort,                                      ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		// Each source amount is split by its service-hour rate. For example, 1000.00 with
		// serversrate 0.3 gives 300.00 to departiclecode2. The rates for one source department are
		// expected to add up to 1, or the residue step below absorbs the gap.
		strSQL.append("       a.balancedest3 * b.serversrate As BalanceDest3, ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       a.flag As Flag,                                 ");
		strSQL.append("       'S' As  datafrom,                               ");
		strSQL.append("       a.articlecode12,                                ");
		strSQL.append("       a.directionidx,a.fytype                                  ");
		// This inner join drops any source row that has no matching rate row for its month,
		// center, branch, article, class and articlecode12. Those amounts then reach the residue
		// step instead of this branch.
		strSQL.append("  From accitemarticlebalance a, accdepservehourratesub b  ");
		strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
		strSQL.append("    And a.centercode = b.centercode                    ");
		strSQL.append("   And a.branchcode = b.branchcode                     ");
		strSQL.append("   And a.articlecode = b.departiclecode1               ");
		strSQL.append("   And a.classcode = b.classcode                       ");
		strSQL.append("   And a.articlecode12 = b.articlecode              ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
		strSQL
				.append("   And a.ItemKind in ('11','22','32','71','40')             ");
		// iYearMonth has its single quotes doubled above, so the value is concatenated into the
		// SQL as a literal.
		strSQL.append("  And a.Yearmonth = '" + iYearMonth + "'               ");
		// UNION ALL keeps rows that are identical across both branches, so the outer SUM adds them
		// rather than merging them away.
		strSQL.append("    Union All                                          ");
		strSQL.append("     Select a.Yearmonth,                               ");
		strSQL.append("       a.centercode,                                   ");
		strSQL.append("       a.branchcode,                                   ");
		strSQL.append("       a.itemcode,                                     ");
		strSQL.append("       decode(a.itemkind,'11','12',                    ");
		strSQL.append("                   '22','23',                          ");
		strSQL.append("                   '32','33',                          ");
		strSQL.append("                   '71','72','40','41') as ItemKind,             ");
		strSQL.append("       a.ArticleCode,                                  ");
		strSQL.append("       a.Classcode,                                    ");
		strSQL.append("       a.Riskcode,                                     ");
		strSQL.append("       a.carsort,                                      ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		strSQL.append("       a.balancedest3 As BalanceDest3,                 ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       a.flag As Flag,                                 ");
		strSQL.append("       'S' As  datafrom,                               ");
		strSQL.append("       a.articlecode12,                                ");
		strSQL.append("       a.directionidx ,a.fytype                        ");
		strSQL.append("  From accitemarticlebalance a                         ");
		// Departments that are not in AccDepSort with sort '10' for this month are copied
		// unchanged under the derived kind. Their amounts are not split.
		strSQL.append(" Where Not exists(                                     ");
		strSQL.append("       Select 1 From AccDepSort s                      ");
		strSQL.append("       Where a.centercode=s.centercode                 ");
		strSQL.append("       And a.articlecode=s.departiclecode              ");
		strSQL.append("       And s.sort='10'                                 ");
		strSQL.append("       And s.yearmonth='" + iYearMonth + "'            ");
		strSQL.append("   )                                                   ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
		strSQL
				.append("   And a.ItemKind in ('11','22','32','71','40')             ");
		strSQL.append("  And a.Yearmonth = '" + iYearMonth + "'               ");
		strSQL.append("  )Group By Yearmonth,                                 ");
		strSQL.append("       centercode,                                     ");
		strSQL.append("       branchcode,                                     ");
		strSQL.append("       itemcode,                                       ");
		strSQL.append("       ItemKind,                                       ");
		strSQL.append("       articlecode ,                                   ");
		strSQL.append("       Classcode,                                      ");
		strSQL.append("       Riskcode,                                       ");
		strSQL.append("       carsort,                                        ");
		strSQL.append("       flag ,                                          ");
		strSQL.append("       datafrom,                                       ");
		strSQL.append("       articlecode12,                                  ");
		strSQL.append("       directionidx,fytype                                    ");
		// The split must be inserted before the residue query runs, because the residue is
		// computed from these new rows.
		dbpool.executeUpdate(strSQL.toString());

		// 调整后援部门到直接部门的尾差
		strSQL.delete(0, strSQL.length());
		strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
		strSQL.append("  (                                                    ");
		strSQL.append("                     yearmonth,                        ");
		strSQL.append("    \t               centercode,                        ");
		strSQL.append("    \t               branchcode,                        ");
		strSQL.append("    \t               itemcode,                          ");
		strSQL.append("    \t               itemkind,                          ");
		strSQL.append("    \t               articlecode,                       ");
		strSQL.append("    \t               classcode,                         ");
		strSQL.append("    \t               riskcode,                          ");
		strSQL.append("    \t               carsort,                           ");
		strSQL.append("                     balancedest1,                     ");
		strSQL.append("                     balancedest2,                     ");
		strSQL.append("    \t               balancedest3,                      ");
		strSQL.append("    \t               balancedest4,                      ");
		strSQL.append("                     balancedest5,                     ");
		strSQL.append("                     balancedest6,                     ");
		strSQL.append("                    flag,                              ");
		strSQL.append("                    datafrom,                          ");
		strSQL.append("                    articlecode12,                     ");
		strSQL.append("                    directionidx ,fytype               ");
		strSQL.append("  )                                                    ");
		strSQL.append("Select a.yearmonth,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSQL.append("       a.centercode,                                           ");
		strSQL.append("       a.branchcode,                                           ");
		strSQL.append("       a.itemcode,                                             ");
		// Oracle treats a substr start of 0 as 1, so this reads the first digit of the kind and
		// maps the whole family, source and derived, to one derived kind.
		strSQL.append("       decode(substr(a.itemkind,0,1),                          ");
		strSQL.append("              '1',                                             ");
		strSQL.append("              '12',                                            ");
		strSQL.append("              '2',                                             ");
		strSQL.append("              '23',                                            ");
		strSQL.append("              '3',                                             ");
		strSQL.append("              '33',                                            ");
		strSQL.append("              '7',                                             ");
		strSQL.append("              '72','4','41'                                    ");
		strSQL.append("             )  As itemkind,                                   ");
		// The residue is posted to the department coded 'BM' plus the company code of the matching
		// office-type company.
		strSQL.append("       'BM'||l.comcode,                                        ");
		strSQL.append("       a.classcode,                                            ");
		strSQL.append("       a.riskcode,                                             ");
		strSQL.append("       a.carsort,                                              ");
		strSQL.append("       0 As balancedest1,                                      ");
		strSQL.append("       0 As balancedest2,                                      ");
		// Within a family, the source kind counts positive and the derived kind counts negative,
		// so the sum is the amount not yet allocated. For example, a source of 100.00 split as
		// 33.33 three times leaves 100.00 - 99.99 = 0.01.
		strSQL.append("       sum(decode(substr(a.itemkind,0,1),                      ");
		strSQL.append("              '1',                                             ");
		strSQL.append("             decode(a.itemkind,'11',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '2',                                             ");
		strSQL.append("             decode(a.itemkind,'22',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '3',                                             ");
		strSQL.append("             decode(a.itemkind,'32',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '4',                                             ");
		strSQL.append("             decode(a.itemkind,'40',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '7',                                             ");
		strSQL.append("             decode(a.itemkind,'71',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3)                               ");
		strSQL.append("             ) )As balancedest3,                               ");
		strSQL.append("       0 As balancedest4,                                      ");
		strSQL.append("       0 As balancedest5,                                      ");
		strSQL.append("       0 As balancedest6,      \t                              ");
		strSQL.append("       a.flag,                                                 ");
		strSQL.append("       'S' As datafrom,                                        ");
		strSQL.append("       a.articlecode12,                                        ");
		strSQL.append("       a.directionidx ,a.fytype                                ");
		strSQL.append("  from accitemarticlebalance a,                                ");
		strSQL.append("  statnew_companylevel l                                       ");
		strSQL.append(" Where a.centercode=l.centercode                               ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                           ");
		strSQL
				.append("   And a.flag In( '11','21','31','71','40')                         ");
		// Both 'M' rows and the 'S' rows just inserted are read, so the split from the first
		// insert is already part of the residue.
		strSQL.append("   And a.datafrom In ('M','S')                                 ");
		strSQL
				.append("   And   (l.comname Like  '%办公室%' Or l.comname Like '%综合部%' ");
		strSQL.append("         Or l.comname Like '%综合管理部%')                       ");
		// Both source and derived kinds are read, so each family nets to its residue.
		strSQL.append("   And a.itemkind In( '11','12' ,'22','23','32','33','71','72','40','41')");
		strSQL.append("   And a.yearmonth = '" + iYearMonth + "'                      ");
		strSQL.append("   Group By  a.yearmonth,                                      ");
		strSQL.append("       a.centercode,                                           ");
		strSQL.append("       a.branchcode,                                           ");
		strSQL.append("       a.itemcode,                                             ");
		strSQL.append("        decode(substr(a.itemkind,0,1),                         ");
		strSQL.append("              '1',                                             ");
		strSQL.append("              '12',                                            ");
		strSQL.append("              '2',                                             ");
		strSQL.append("              '23',                                            ");
		strSQL.append("              '3',                                             ");
		strSQL.append("              '33',                                            ");
		strSQL.append("              '7',                                             ");
		strSQL.append("              '72','4','41'                                    ");
		strSQL.append("             ) ,                                               ");
		strSQL.append("       l.comcode,                                              ");
		strSQL.append("       a.classcode,                                            ");
		strSQL.append("       a.riskcode,                                             ");
		strSQL.append("       a.carsort,                                              ");
		strSQL.append("      a.flag,                                                  ");
		strSQL.append("      a.articlecode12,                                         ");
		strSQL.append("      a.directionidx ,a.fytype                                 ");
		// Groups that already balance to zero produce no row.
		strSQL.append("    Having sum(decode(substr(a.itemkind,0,1),                  ");
		strSQL.append("              '1',                                             ");
		strSQL.append("             decode(a.itemkind,'11',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '2',                                             ");
		strSQL.append("             decode(a.itemkind,'22',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '3',                                             ");
		strSQL.append("             decode(a.itemkind,'32',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '4',                                             ");
		strSQL.append("             decode(a.itemkind,'41',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '7',                                             ");
		strSQL.append("             decode(a.itemkind,'71',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3)                               ");
		strSQL.append("             ) )<>0                                            ");
		dbpool.executeUpdate(strSQL.toString());

		// Prints the full residue SQL to standard output on every run.
		System.out.println("---调整后援部门到直接部门的尾差---------"
				+ strSQL.toString());

		// 校验分摊前后的合计是否一致
		strSQL.delete(0, strSQL.length());
		// Consistency check over all kinds for the month. Source kinds count negative and all
		// other kinds count positive, so a balanced month sums to 0.
		strSQL.append("select Sum(decode(ce.itemkind,    ");
		strSQL.append("       '11',-1*ce.balancedest3,   ");
		strSQL.append("       '22',-1*ce.balancedest3,   ");
		strSQL.append("       '32',-1*ce.balancedest3,   ");
		strSQL.append("       '41',-1*ce.balancedest3,   ");
		strSQL.append("       '71',-1*ce.balancedest3,   ");
		strSQL.append("       ce.balancedest3) )         ");
		strSQL.append("From accitemarticlebalance ce     ");
		strSQL.append("Where ce.yearmonth='" + iYearMonth + "'       ");
		strSQL.append("And ce.articlecode<>'BM0000001000'");
		strSQL.append("And ce.itemkind In ( '11','12' ,'22','23','32','33','71','72','40','41') ");
		// When no rows match, SUM returns null and getDouble gives 0, so an empty month passes the
		// check.
		ResultSet rs_temp = dbpool.query(strSQL.toString());
		double result = 0d;
		if (rs_temp.next()) {
			result = rs_temp.getDouble(1);
		}
		rs_temp.close();
		// This compares the double exactly with 0, so any non-zero total raises the exception,
		// however small. The rows inserted above are not removed in this method when it throws.
		if (result != 0) {
			throw new Exception("后援部门向直接部门分摊后，与分摊前的数据不一致(差额："
					+ result + ")！");
		}

	}

}
