package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * Rewrites the given rows so each branch and item kind group sums to the stored total for that
     * group, then saves them through saveAll. The current object's list is cleared first and
     * refilled with the adjusted rows.
     */
    public void saveCenterComToClassBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)  throws UserException
			,Exception{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";

		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
		double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0,iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;
		ResultSet resultSet = null;

		this.initArr();

		for(int i = 0 ; i< blAccItemArticleBalance.getSize();i++){
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// A new group starts whenever branch code or item kind differs from the previous row,
			// so input must be ordered by these keys; the center code is taken from the first row
			// of the group and is not compared.
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) 
					|| !itemKind.equals(accItemArticleBalanceSchema.getItemKind())){
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
				iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
				iBranchBalanceDest1 = 0; iBranchBalanceDest2 = 0; iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0; iBranchBalanceDest5 = 0; iBranchBalanceDest6 = 0;
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a Where  "
						+ "a.Yearmonth = '" + escapeSql(iYearMonth) + "' "
						+ " And a.itemkind in('01','10','11')"
						+ " and a.articlecode like 'JG01%' and a.carsort='00'"
						+ " And a.CenterCode = '" + escapeSql(centerCode)+"'"
						+ " And a.BranchCode = '" + escapeSql(branchCode) +"'"
						+ " And a.ItemKind = '" + escapeSql(itemKind)+"'";
				resultSet = dbpool.query(strSQL);
				// Sum with no matching rows still returns one row whose values may be null, and
				// Double.parseDouble then throws; a missing row leaves the group total at zero.
				if (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));//机构值
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();
				resultSet = null;
				// 处理同一机构及品种
				
				for(int j = i;j< blAccItemArticleBalance.getSize() ;j++){
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(schemaTmp.getBranchCode())  && itemKind.equals(schemaTmp.getItemKind())){
						if(j == (blAccItemArticleBalance.getSize() -1)){
							iLast = true;
						}else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode())
							|| !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind())){
							iLast = true;
						}
						if(iLast){
							// 处理最后一条数据
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1;
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2;
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3;
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4;
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5;
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
							// Only the last row of a run is overwritten: it receives the group
							// total minus the sum of all earlier rows, so rounding differences
							// land there and the run adds up exactly to the queried total.
							// Example: total 100.00 over rows 33.33, 33.33, 33.33 leaves 33.34 on
							// the last row.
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
						// The running sum is taken after the last row is overwritten, so it never
						// includes that row's value; all earlier rows keep their own values
						// unchanged.
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}
		this.saveAll(dbpool); // 处理完以后保存数据
	}    

    /**
     * Builds branch-level rows for the month by splitting balancedest3 across classes with the
     * rates in accprpstatclassrate, then passes them to the overload that corrects rounding and
     * saves. Branch codes ending in 0000 are excluded.
     */
    public void saveBranchComToClassBalance(DbPool dbpool,String iYearMonth)  throws UserException
			,Exception{
		BLAccItemArticleBalance blArr = new BLAccItemArticleBalance();
		String strSQL = "";

		// balancedest3 is half the amount times one rate plus half times a second rate, both
		// picked by the accdepsort sort code, rounded to 2 places. Example: 1000 with rates 0.2
		// and 0.4 gives 1000*0.2*0.5 + 1000*0.4*0.5 = 300.00. A sort code outside '21' to '25'
		// makes the case null and the result null. The order by is required by the grouping in the
		// overload.
		strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.articlecode, "
				+ "b.classcode As classcode,b.carsort As carsort, "
				+ "0 As balancedest1, "
				+ "0 As balancedest2, "
				+ "round(a.balancedest3*(case c.sort when '21' then b.policycountrate "
				+ "when '22' then b.claimcountrate when '23' "
				+ "then b.fcipremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate "
				+ "when '22' then b.sumpaidrate when '23' "
				+ "then b.fcopremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpaidrate end)*0.5,2) As balancedest3, "
				+ "0 As balancedest4,"
				+ "0 As balancedest5,"
				+ "0 As balancedest6,"
				+ "'' As Flag "
				+ "From accitemarticlebalance a,accprpstatclassrate b,accdepsort c "
				+ "Where "
				+ "a.yearmonth = b.yearmonth "
				+ "And a.yearmonth =c.yearmonth "
				+ "And a.yearmonth = '"+ escapeSql(iYearMonth) + "'"
				+ " And a.centercode = b.centercode"
				+ " And a.centercode = c.centercode"
				+ " And a.carsort = b.carsort"
				+ " And a.branchcode = c.branchcode"
				+ " And a.branchcode = b.branchcode"
				+ " And a.articlecode = c.departiclecode"
				+ " And a.branchcode not like '%0000'"
				+ " And a.Classcode = '00'"
				+ " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
		ResultSet resultSet = null;
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// BalanceDest1 is read as a string while the others use getDouble, so a null there
			// becomes the text "null" rather than 0.0.
			schemaTmp.setBalanceDest1(""
					+ resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2(""
					+ resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3(""
					+ resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4(""
					+ resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5(""
					+ resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6(""
					+ resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag(""
					+ resultSet.getString("Flag"));
			blArr.setArr(schemaTmp);
		}
		resultSet.close();
		resultSet = null;

		this.saveBranchComToClassBalance(dbpool,iYearMonth,blArr);
	}    

    /**
     * Same proportional rounding correction as saveCenterComToClassBalance, but with the total
     * restricted to rows with an accdepsort match and class code '00'.
     */
    public void saveBranchComToClassBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)  throws UserException
			,Exception{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";

		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
		double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0,iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;
		ResultSet resultSet = null;

		this.initArr();

		for(int i = 0 ; i< blAccItemArticleBalance.getSize();i++){
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) 
					|| !itemKind.equals(accItemArticleBalanceSchema.getItemKind())){
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
				iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
				iBranchBalanceDest1 = 0; iBranchBalanceDest2 = 0; iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0; iBranchBalanceDest5 = 0; iBranchBalanceDest6 = 0;
				// The group total here joins accdepsort and filters class code '00', matching the
				// source query of the no-argument overload, so totals and rows cover the same set.
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort b Where "
						+ "a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '" + escapeSql(iYearMonth) + "'"
						+ " And a.Classcode = '00'"
						+ " And a.CenterCode = '" + escapeSql(centerCode)+"'"
						+ " And a.BranchCode = '" + escapeSql(branchCode) +"'"
						+ " And a.ItemKind = '" + escapeSql(itemKind)+"'";
				resultSet = dbpool.query(strSQL);
				// The aggregate query returns a single row, so this loop runs at most once and
				// behaves like the if in saveCenterComToClassBalance.
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));//机构值
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();
				resultSet = null;
				// 处理同一机构及品种
				
				for(int j = i;j< blAccItemArticleBalance.getSize() ;j++){
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(schemaTmp.getBranchCode())  && itemKind.equals(schemaTmp.getItemKind())){
						if(j == (blAccItemArticleBalance.getSize() -1)){
							iLast = true;
						}else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode())
							|| !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind())){
							iLast = true;
						}
						if(iLast){
							// 处理最后一条数据
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1;
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2;
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3;
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4;
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5;
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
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
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}
		this.saveAll(dbpool); // 处理完以后保存数据
	}    


    /**
     * A year-month whose month part is "JS" is queried as month 12 of that year, but the rows keep
     * the original value as their year-month.
     */
    public void saveCenterComToCarsortBalance(DbPool dbpool,String iYearMonth)  throws UserException
			,Exception{
		BLAccItemArticleBalance blArr = new BLAccItemArticleBalance();
		String strSQL = "";
		String strStatYearMonth = "";

		// substring(4, 6) needs at least six characters and throws otherwise.
		if (iYearMonth.substring(4, 6).equals("JS"))
			strStatYearMonth = iYearMonth.substring(0, 4) + "12";
		else
			strStatYearMonth = iYearMonth;

		// Only center-level rows (branch ending in 0000, class D1, car sort 00) are split, using
		// the center-wide rates stored under branch 00000000, into every car sort other than 00.
		strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,"
				+ "a.itemkind,a.articlecode, b.classcode As classcode,"
				+ "b.carsort As carsort, "
				+ "0 As balancedest1, "
				+ "0 As balancedest2, "
				+ "round(a.balancedest3*(case c.sort when '21' then b.policycountrate "
				+ "when '22' then b.claimcountrate when '23'"
				+ "then b.fcipremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpremiumrate end)*0.5+ "
				+ "a.balancedest3*(case c.sort when '21' then b.sumpremiumrate "
				+ "when '22' then b.sumpaidrate when '23' "
				+ "then b.fcopremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpaidrate end)*0.5,2) As balancedest3,"
				+ " 0 As balancedest4,"
				+ "0 As balancedest5,"
				+ "0 As balancedest6,"
				+ "'' As Flag From accitemarticlebalance a,accprpstatclassrate b,accdepsort c Where "
				+ "a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth "
				+ "And a.yearmonth = '" + escapeSql(strStatYearMonth) + "'" + " And a.centercode = b.centercode"
				+ " And a.centercode = c.centercode"
				+ " And a.branchcode = c.branchcode"
				+ " And a.articlecode = c.departiclecode"
				+ " And a.branchcode like '%0000'"
				+ " And b.branchcode = '00000000'"
				+ " And a.classcode = 'D1'"
				+ " And a.carsort = '00'"
				+ " And b.carsort <> '00'"
				+ " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
		ResultSet resultSet = null;
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag("" + resultSet.getString("Flag"));
			blArr.setArr(schemaTmp);
		}
		resultSet.close();
		resultSet = null;

		// The three-argument overload called here is not defined in this class as shown.
		this.saveCenterComToCarsortBalance(dbpool,iYearMonth,blArr);
	}    

    /**
     * Doubles single quotes so the value stays inside a quoted SQL literal; null passes through
     * and is concatenated as the text "null".
     */
    private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}


}
