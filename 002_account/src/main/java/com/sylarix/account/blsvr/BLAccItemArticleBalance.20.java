package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;

public class BLAccItemArticleBalance {
    private void createFundsData(DbPool dbpool, String strYearMonth) throws
			Exception {

		// Doubling single quotes keeps the month inside the quoted SQL literals it is spliced
		// into. The value must have at least four leading characters, because substring(0,4) below
		// would otherwise throw.
		strYearMonth = escapeLiteral(strYearMonth);
		// Clearing this month's TZSY and TZFY rows first lets the month be rerun without doubling
		// the sums inserted below.
		String deleteSql = "Delete From accdmiddle Where yearmonth='" +strYearMonth+"' and itemcode in ('TZSY','TZFY')";
		dbpool.executeUpdate(deleteSql);

		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// Integer subtraction runs before the string append, so "202403" gives 2024 - 1 = 2023 and
		// then "202312". That is December of the previous year, whose balances feed the first
		// branch of the union.
		String strLastYear = Integer.parseInt(strYearMonth.substring(0,4)) - 1 + "12";
		String strStartMonth = strYearMonth.substring(0,4) + "01";//本年的开始月份
		String strStartDate = strYearMonth.substring(0,4) + "-01-01";
		String strEndDate = escapeLiteral(blAccMonthTrace.getMonthEndDay(strYearMonth));//月份末
		StringBuffer strSql = new StringBuffer();
		// sumpremium receives the summed funds, LEVELES is always 1, and comcode and branchcode
		// both repeat centercode. Only rows with itemcode TZSY are written here.
		strSql.append("Insert Into accdmiddle(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
		strSql.append("centercode,                                                                           ");
		strSql.append("yearmonth,                                                                            ");
		strSql.append("classcode,                                                                            ");
		strSql.append("riskcode,                                                                             ");
		strSql.append("sumpremium,                                                                           ");
		strSql.append("LEVELES,                                                                              ");
		strSql.append("comcode,                                                                              ");
		strSql.append("branchcode,                                                                           ");
		strSql.append("itemcode                                                                              ");
		strSql.append(")                                                                                     ");
		strSql.append("Select centercode,                                                                    ");
		strSql.append("      '" + strYearMonth + "',                                                         ");
		strSql.append("      classcode,                                                                      ");
		strSql.append("      riskcode,                                                                       ");
		strSql.append("      Sum(funds) As funds,                                                            ");
		strSql.append("      1,                                                                              ");
		strSql.append("      centercode,                                                                     ");
		strSql.append("      centercode,                                                                     ");
		strSql.append("      'TZSY'                                                                          ");
		strSql.append("From (                                                                                ");
		strSql.append("  (Select a.centercode,                                                               ");
		strSql.append("       a.classcode,                                                                   ");
		strSql.append("       a.riskcode,                                                                    ");
		// Each center, class and risk group from last December's balance is floored at zero, so a
		// negative opening balance never reduces the total.
		strSql.append("       (Case When a.funds<=0                                                          ");
		strSql.append("                 Then 0 Else a.funds End) As funds                                    ");
		strSql.append("  From                                                                                ");
		strSql.append("  (                                                                                   ");
		strSql.append("       Select  ce.centercode As centercode,                    ");
		// substr is 1-based. An f05 of '033101' gives classcode '31' and riskcode '3101', because
		// both skip the first two characters.
		strSql.append("              substr(ce.f05,3,2) As classcode,                                        ");
		strSql.append("              substr(ce.f05,3,length(ce.f05)-2) As riskcode,                          ");
		// For item 6031, risks whose f05 starts with '31' and have f12 ZC01 count only 0.15 of the
		// negated balance. Every other row counts the full negated balance.
		strSql.append("              Sum(Case When ce.itemcode='6031' And ce.f05 Like '31%' And ce.f12='ZC01'");
		strSql.append("                                Then ce.balancedest*(-0.15)                           ");
		strSql.append("                                 Else  ce.balancedest*(-1) End ) As funds             ");
		strSql.append("       From accarticlebalance ce ,                                                    ");
		strSql.append("              prpdcompany y                                                           ");
		strSql.append("       Where  ce.centercode=y.comcode                                                 ");
		strSql.append("             And ce.itemcode In ('6031','1122','6511')                                ");
		strSql.append("             And ce.yearmonth='" + strLastYear + "'                                   ");
		strSql.append("             Group By ce.centercode  ,                 ");
		strSql.append("                   substr(ce.f05,3,2) ,                                               ");
		strSql.append("                   substr(ce.f05,3,length(ce.f05)-2)                                  ");
		strSql.append(") a                                                                                   ");
		strSql.append(")                                                                                     ");
		strSql.append("  Union All                                                                           ");
		strSql.append("(                                                                                     ");
		// A company without centerflag is rolled up to its upper company, so its receipts land on
		// the same center as its parent.
		strSql.append("      Select  (Case When  y.centerflag Is Null                    ");
		strSql.append("                          Then y.uppercomcode                                         ");
		strSql.append("                          Else y.comcode End) As centercode ,                         ");
		strSql.append("           re.classcode,                                                              ");
		strSql.append("           re.riskcode,                                                               ");
		// Types P and E add the fee and types C and Y subtract it. The trailing 0 is never
		// reached, because the Where clause admits only these four types.
		strSql.append("           Sum(decode(re.certitype,                                                   ");
		strSql.append("           \t\t\t'P',re.payreffee,                                                ");
		strSql.append("           \t\t\t'E',re.payreffee,                                                ");
		strSql.append("           \t\t\t'C',(-1)*re.payreffee,                                           ");
		strSql.append("           \t\t\t'Y',(-1)*re.payreffee,0)) As funds                               ");
		strSql.append("     From prpjpayrefrec re,                                                           ");
		strSql.append("          prpdcompany y                                                               ");
		strSql.append("     Where re.comcode=y.comcode                                                       ");
		strSql.append("           And re.certitype In ('P','E','C','Y')                                      ");
		// The range runs from January 1 of the month's year to the month's last day, so this
		// branch is year-to-date while the other branches use a single month.
		strSql.append("           And re.payrefdate Between Date'" + strStartDate + "' And Date'" + strEndDate + "'");
		strSql.append("           Group By Case When  y.centerflag Is Null               ");
		strSql.append("                                     Then y.uppercomcode                              ");
		strSql.append("                                     Else y.comcode End ,                             ");
		strSql.append("                 re.Classcode,                                                        ");
		strSql.append("                 re.riskcode                                                          ");
		strSql.append(")                                                                                     ");
		strSql.append("Union All                                                                             ");
		strSql.append("(                                                                                     ");
		strSql.append("    Select c.centercode,                                                              ");
		strSql.append("         c.classcode,                                                                 ");
		strSql.append("         c.riskcode,                                                                  ");
		strSql.append("         Sum(-1*c.balancedest3)                                                       ");
		strSql.append("    From accitemarticlebalance c                                                      ");
		// Rows with flag 81 are left out of this base. changeInvestFTResult treats flag 81 rows as
		// allocation results, so this stops allocated amounts from feeding back into their own
		// base on a rerun.
		strSql.append("    Where c.yearmonth ='" + strYearMonth + "'       ");
		strSql.append("         And c.itemkind='99'                                                          ");
		strSql.append("         And c.flag<>'81'                                                             ");
		strSql.append("    Group By c.centercode,                                                            ");
		strSql.append("         c.classcode,                                                                 ");
		strSql.append("         c.riskcode                                                                   ");
		strSql.append(")                                                                                     ");
		strSql.append("Union All                                                                             ");
		strSql.append("(                                                                                     ");
		strSql.append("    Select  ce.centercode As centercode,                    ");
		strSql.append("              substr(ce.f05,3,2) As classcode,                                        ");
		strSql.append("              substr(ce.f05,3,length(ce.f05)-2) As riskcode,                          ");
		strSql.append("              Sum(-1*ce.balancedest) As funds                                         ");
		strSql.append("       From accarticlebalance ce ,                                                    ");
		strSql.append("              prpdcompany y                                                           ");
		strSql.append("       Where  ce.centercode=y.comcode                                                 ");
		strSql.append("             And ce.itemcode='6601'                                                   ");
		// Item 6601 rows whose f05 ends in '00' or whose f12 is ZC99 are excluded from this
		// month's expense part.
		strSql.append("             And ce.f05 Not Like'%00'  and   ce.f12 not in ('ZC99')                                         ");
		strSql.append("             And ce.yearmonth ='" + strYearMonth + "'");
		strSql.append("             Group By ce.centercode  ,                 ");
		strSql.append("                   substr(ce.f05,3,2) ,                                               ");
		strSql.append("                   substr(ce.f05,3,length(ce.f05)-2)                                  ");
		strSql.append(")                                                                                     ");
		// The four parts are summed per center, class and risk. Only positive totals are kept, so
		// every inserted sumpremium is greater than zero. The rate divisions in saveInvestFTResult
		// rely on this.
		strSql.append(") Group By centercode,                                                                ");
		strSql.append("            classcode,                                                                ");
		strSql.append("            riskcode                                                                  ");
		strSql.append("     Having Sum(funds)>0                                                              ");
		System.err.println(strSql.toString());
		dbpool.executeUpdate(strSql.toString());

		//删除 9900 结尾机构中不属于 ZC 险种的数据
		deleteSql = "Delete From accdmiddle Where yearmonth='"+strYearMonth+"' and itemcode in ('TZSY','TZFY')"
		        +" and centercode like '%9900' and riskcode not in (select k.riskcode From prpdrisk k Where k.flag='ZC')";
		        dbpool.executeUpdate(deleteSql);
	}
	/**
	 * This retags the allocation rows (item kind 99, flag 81) of the month. It should follow
	 * saveInvestFTResult, which creates them.
	 */
	private void changeInvestFTResult(DbPool dbpool,String strYearMonth)throws
     Exception{

       strYearMonth = escapeLiteral(strYearMonth);
       StringBuffer strSql=new StringBuffer();

       //非 9900 结尾的机构，31、32 类的分摊结果设为 ZC02
       strSql.append(" Update accitemarticlebalance ce \t\t\t");
       strSql.append(" Set ce.articlecode12='ZC02'                 ");
       strSql.append(" Where ce.centercode Not Like '%9900'        ");
       strSql.append(" And ce.itemkind='99'                        ");
       strSql.append(" And ce.flag='81'                            ");
       strSql.append(" And ce.classcode In ('31','32')             ");
       strSql.append(" And ce.yearmonth='" + strYearMonth + "'     ");
       dbpool.executeUpdate(strSql.toString());

       //9900 结尾的机构，分摊结果全部设为 ZC01
       strSql.delete(0, strSql.length());
       // All allocation rows of centers ending in 9900 become ZC01. This set does not overlap the
       // first update, so the two updates can run in either order.
       strSql.append(" Update accitemarticlebalance ce          ");
       strSql.append(" Set ce.articlecode12='ZC01'              ");
       strSql.append(" Where ce.centercode  Like '%9900'        ");
       strSql.append(" And ce.itemkind='99'                     ");
       strSql.append(" And ce.flag='81'                         ");
       strSql.append(" And ce.yearmonth='" + strYearMonth + "'  ");
       dbpool.executeUpdate(strSql.toString());
   }
/**
 * Both updates run in one transaction and are committed together at the end. If either update
 * throws, the commit is not reached.
 */
public void adjustDataTypes(DbPool dbpool,String strYearMonth)throws
       Exception{

   strYearMonth = escapeLiteral(strYearMonth);
   StringBuffer strSql= new StringBuffer();
   dbpool.beginTransaction();

   //将 6601 科目中险种以 28 开头、fytype 为 FY01 的数据调整为 FY00
   strSql.append(" Update accitemarticlebalance ce \t\t        ");
   strSql.append(" set ce.fytype='FY00'                            ");
   strSql.append(" Where ce.Itemcode = '6601'                      ");
   strSql.append(" And ce.itemkind='99'                            ");
   // Rows with flag 81 are left untouched in both updates, so allocation results keep their codes.
   strSql.append(" And ce.flag<>'81'                               ");
   // Only 6601 rows of risks starting with '28' switch from FY01 to FY00.
   strSql.append(" And ce.fytype='FY01' and ce.riskcode like '28%' ");
   strSql.append(" And ce.yearmonth='" + strYearMonth + "'         ");
   dbpool.executeUpdate(strSql.toString());

   //将 articlecode 为 'BM0000001000'、articlecode12 为 'ZC02' 的数据
   //调整为 'ZC00'
   strSql.delete(0, strSql.length());
   strSql.append(" Update accitemarticlebalance ce          ");
   strSql.append(" Set ce.articlecode12='ZC00'              ");
   strSql.append(" Where ce.itemkind='99'                   ");
   strSql.append(" And ce.flag<>'81'                        ");
   strSql.append(" And ce.yearmonth='" + strYearMonth + "'  ");
   // The ZC02 to ZC00 change applies only to share companies starting '0000000' with that article
   // code. Risks that appear in prpjplanfee with businesstype1 '02' keep ZC02.
   strSql.append(" And ce.Sharecomcode Like '0000000%' And ce.articlecode='BM0000001000' And ce.articlecode12='ZC02'  ");
   strSql.append(" And ce.riskcode Not In  (Select Distinct riskcode From prpjplanfee p Where p.businesstype1='02')  ");

   dbpool.executeUpdate(strSql.toString());

   dbpool.commitTransaction();
}
/**
 * This rebuilds the 99/81 allocation rows for the month. Each source amount in balancedest3 is
 * spread over the TZSY rows in accdmiddle in proportion to sumpremium. createFundsData must
 * already have run for the month.
 */
private void saveInvestFTResult(DbPool dbpool,String strYearMonth)throws
        Exception{
    strYearMonth = escapeLiteral(strYearMonth);
    // Old results are deleted first so a rerun replaces them instead of adding to them.
    String deleteSql="Delete From accitemarticlebalance Where yearmonth='"
       + strYearMonth + "'" + " and itemkind='99' and flag='81'";
     dbpool.executeUpdate(deleteSql);

     StringBuffer strSql=new StringBuffer();
     strSql.append("Insert Into accitemarticlebalance(  \t\t\t\t\t    ");
     strSql.append("yearmonth,                          \t\t\t\t\t\t");
     strSql.append("centercode,                         \t\t\t\t\t\t");
     strSql.append("branchcode,                         \t\t\t\t\t\t");
     strSql.append("itemcode,                           \t\t\t\t\t\t");
     strSql.append("itemkind,                           \t\t\t\t\t\t");
     strSql.append("articlecode,                        \t\t\t\t\t\t");
     strSql.append("Classcode,                          \t\t\t\t\t\t");
     strSql.append("riskcode,                           \t\t\t\t\t\t");
     strSql.append("carsort,                            \t\t\t\t\t\t");
     strSql.append("balancedest1,                       \t\t\t\t\t\t");
     strSql.append("balancedest2,                       \t\t\t\t\t\t");
     strSql.append("balancedest3,                       \t\t\t\t\t\t");
     strSql.append("balancedest4,                       \t\t\t\t\t\t");
     strSql.append("balancedest5,                       \t\t\t\t\t\t");
     strSql.append("balancedest6,                       \t\t\t\t\t\t");
     strSql.append("flag,                               \t\t\t\t\t\t");
     strSql.append("datafrom,                            \t\t\t\t\t");
     strSql.append("comlevel,                            \t\t\t\t\t");
     strSql.append("sharecomcode,                            \t\t\t\t");
     strSql.append("shareflag,                            \t\t\t\t    ");
     strSql.append("directionidx,                            \t\t\t\t");
     strSql.append("articlecode12 ,                           \t\t\t\t");
     strSql.append("investflag ,fytype                           \t       ");
     strSql.append(")\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
     strSql.append("Select ce.yearmonth,                               \t  ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     // Only balancedest3 carries the allocated amount. The other balance columns are always zero,
     // and datafrom 'S', comlevel '0', sharecomcode '0000000000' and shareflag '0' are fixed.
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     // Example: if the TZSY grand total is 1000 and a row holds 250, allfundsrate is 0.25, and a
     // source balancedest3 of 400 yields 100.00. Each share is rounded to two places, so the
     // spread parts can differ from the source by a few cents.
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                            \t\t\t      ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12  ,                          \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // fundsrate is computed against the center's own total but is not used in the select list.
     strSql.append("       a.sumpremium/b.sumfunds As fundsrate,           ");
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     // Joining to b keeps only centers that have TZSY rows. With no TZSY rows for the month, no
     // rate rows exist and nothing is inserted.
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select f.centercode,                                  ");
     strSql.append("       Sum(f.sumpremium) As sumfunds                   ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("Group By                                               ");
     strSql.append("       f.centercode                                    ");
     strSql.append(") b,                                                   ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append(") c                                                    ");
     strSql.append("Where a.centercode=b.centercode and a.yearmonth='" + strYearMonth+"' ");
     strSql.append("     and a.itemcode='TZSY'                             ");
      strSql.append(") rate                                                 ");

     // Shares that round to zero are not inserted. The same test is repeated on the branch select
     // lines.
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0    ");
     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     // This first branch spreads head-office manually sourced item kind 81 amounts across every
     // center, including those ending in 9900.
     strSql.append("And ce.itemkind='81'                                   ");
     strSql.append("And ce.datafrom='M'                                    ");
     strSql.append("And ce.centercode='0000000000'                         ");
     strSql.append("Union All                                              ");

     strSql.append("Select ce.yearmonth,                                   ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),        ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                              \t\t\t  ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12 ,                           \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // In this branch the rate is taken against the total of centers not ending in 9900 only, so
     // those centers' shares sum to 1 within rounding.
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("     and f.centercode not like '%9900'                 ");
     strSql.append(") c                                                    ");
     strSql.append("Where  a.yearmonth='" + strYearMonth + "'                  ");
     strSql.append("     and a.itemcode='TZSY'                             ");
     strSql.append("     and a.centercode not like '%9900'                  ");
     strSql.append(") rate                                                 ");
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0    ");
     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     // Item kinds 51 and 52 marked ZC00 or ZC02 go only to centers not ending in 9900.
     strSql.append("And ce.itemkind in('51','52')                          ");
     strSql.append("And ce.articlecode12 in('ZC00','ZC02')                 ");
     strSql.append("And ce.centercode='0000000000'                         ");
     strSql.append("Union All                                              ");

     strSql.append("Select ce.yearmonth,                                   ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),        ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                              \t\t\t  ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12 ,                           \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // This rate is relative to the total of 9900 centers alone.
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("     and f.centercode  like '%9900'                    ");
     strSql.append(") c                                                    ");
     strSql.append("Where  a.yearmonth='" + strYearMonth + "'                  ");
     strSql.append("     and a.itemcode='TZSY'                             ");
     strSql.append("     and a.centercode  like '%9900'                    ");
     strSql.append(") rate                                                 ");
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0       ");

     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     strSql.append("And ce.itemkind in('51','52')                          ");
     // ZC01 amounts of kinds 51 and 52 go only to centers ending in 9900. The ZC00/ZC02 branch
     // above covers the others, so no source row is spread twice by these two branches.
     strSql.append("And ce.articlecode12='ZC01'                \t\t\t  ");
     strSql.append("And ce.centercode='0000000000'                         ");

     System.err.println("投资收益分摊  "+strSql.toString());
     dbpool.executeUpdate(strSql.toString());

}

/**
 * A null input returns null. Any other value is returned with each single quote doubled.
 */
private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
}
}
