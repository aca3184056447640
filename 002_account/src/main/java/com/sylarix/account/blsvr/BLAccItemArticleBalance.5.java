package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance
{
	/**
	 * Marks the given records with flag "22" and, for each branch and class group,
	 * lets the last record of the group take the branch total minus the sum of the
	 * records before it, then saves all records.
	 */
	public void saveHouseBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)
	throws UserException,Exception
	{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "", centerCode = "", classCode = "";
		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0, iBalanceDest2 = 0, iBalanceDest3 = 0,
			   iBalanceDest4 = 0, iBalanceDest5 = 0, iBalanceDest6 = 0,
			   iBranchBalanceDest1 = 0, iBranchBalanceDest2 = 0,
			   iBranchBalanceDest3 = 0, iBranchBalanceDest4 = 0,
			   iBranchBalanceDest5 = 0, iBranchBalanceDest6 = 0;
		// The array of this object is reset before it is filled. The input list is a separate
		// object, so it is not cleared.
		this.initArr();
		for(int i = 0; i < blAccItemArticleBalance.getSize(); i++)
		{
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// Both codes start as empty strings, so the first record always starts a new group.
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) ||
					!classCode.equals(accItemArticleBalanceSchema.getClassCode()))
			{
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				classCode = accItemArticleBalanceSchema.getClassCode();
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
				// branch totals of the group
				strSQL =
				" Select Sum(balancedest1) As balancedest1," +
					"Sum(balancedest2) As balancedest2, " +
					"Sum(balancedest3) As balancedest3," +
					"Sum(balancedest4) As balancedest4," +
					"Sum(balancedest5) As balancedest5," +
					"Sum(balancedest6) As balancedest6 " + 
				" From accitemarticlebalance" +
				" Where yearmonth = " + "'" + quoteLiteral(iYearMonth) + "'" +
				" And itemkind in('21','20')" + " And carsort = '00' " +
				" And CenterCode = " + "'" + quoteLiteral(centerCode) + "'" +
				" And BranchCode = " + "'" + quoteLiteral(branchCode) + "'" +
				" And ClassCode = " + "'" + quoteLiteral(classCode) + "'" ;
				ResultSet resultSet = dbpool.query(strSQL);
				// A Sum query returns one row. If no rows match, the sums come back as SQL null,
				// and getString returns null, which makes Double.parseDouble throw.
				while(resultSet.next())
				{
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
					
				}
				resultSet.close();
				// This scans from the first record of the group to the list end, and the outer
				// loop reaches the group's other records without scanning again, because the
				// branch and class codes have not changed.
				for(int j = i; j < blAccItemArticleBalance.getSize(); j++)
				{
					accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) &&
							classCode.equals(accItemArticleBalanceSchema.getClassCode()))
					{
						// The group ends at the list end or where the next record changes branch
						// or class code, so this only works if the input list is sorted with each
						// branch and class group contiguous; an unsorted list splits a group and
						// queries its total again.
						if(j == blAccItemArticleBalance.getSize()-1)
							iLast = true;
						else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) ||
								!classCode.equals(blAccItemArticleBalance.getArr(j+1).getClassCode()))
							iLast = true;	
						// the last record of the group takes the remainder of the branch total
						if(iLast)
						{
							// The last record gets the branch total minus the sum of the earlier
							// records, so the group always adds up to the queried total. Example:
							// total 100.00, earlier records 33.33 and 33.33, last record gets
							// 33.34.
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1; 
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2; 
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3; 
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4; 
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5; 
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
							accItemArticleBalanceSchema.setBalanceDest1("" + iBranchBalanceDest1);
							accItemArticleBalanceSchema.setBalanceDest2("" + iBranchBalanceDest2);
							accItemArticleBalanceSchema.setBalanceDest3("" +iBranchBalanceDest3);
							accItemArticleBalanceSchema.setBalanceDest4("" + iBranchBalanceDest4);
							accItemArticleBalanceSchema.setBalanceDest5("" + iBranchBalanceDest5);
							accItemArticleBalanceSchema.setBalanceDest6("" + iBranchBalanceDest6);
							// The running sums restart here because the last record's value is
							// added back below and must not carry into the next group.
							iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
							iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
						}
						// Each record's own value, or the remainder just set on the last one, is
						// added after the check, so the remainder uses only the records before it.
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest6());
						accItemArticleBalanceSchema.setFlag("22");
						this.setArr(accItemArticleBalanceSchema);
					}
				}
			}
		}
		// Saves this object's array, which holds only records that matched a group. With an empty
		// input list it saves an empty array.
		this.saveAll(dbpool);
	}
	
	/**
	 * Splits the item kind 31 balances of each center over its departments by their
	 * consume rates and saves them as item kind 32.
	 */
	public void saveTrafficBalance(DbPool dbpool,String iYearMonth)throws UserException,Exception
    {
		StringBuffer strSql = new StringBuffer();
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
    	strSql.append("                    a.datafrom                            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	// Rows whose center code is all zeros are left out and are never split.
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		// The sum of shares restarts for every source row, so each row's split is kept apart
    		// from the others.
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		// Each source row queries the department rates of its center again. If there are none,
    		// nothing is written for that row. The rates are applied as given and are not checked
    		// to add up to 1.
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			// The new records use the center code as their branch code, so a split row is
    			// always booked on the center, whatever branch code the source row had.
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			schemaTmp.setBalanceDest1("0.00");
    			schemaTmp.setBalanceDest2("0.00");
  				// the last department takes the rounding remainder
  				if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					// Each share is rounded to 2 places before it is added, so the remainder makes
  					// up for the rounding of every earlier department.
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// The last department gets the balance minus the rounded shares before it, so
  					// the shares always add up to the balance. Example: balance 100.00 and three
  					// rates of 1/3 give 33.33, 33.33 and 33.34.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
  				schemaTmp.setBalanceDest4("0.00");
  				schemaTmp.setBalanceDest5("0.00");
  				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
	
	/**
     * Like saveTrafficBalance, limited to the given articlecode12 and class code,
     * with BalanceDest1 set to "1".
     */
    public void saveTrafficComBalance(DbPool dbpool,String iYearMonth,String iZCflag,String flag)throws UserException,Exception
    {
    	String strFlag = "";
    	String strXflag = "1";
    	StringBuffer strSql = new StringBuffer();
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
    	strSql.append("                    a.datafrom,a.articlecode12            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	strSql.append("    \t           and a.articlecode12 = '"+quoteLiteral(iZCflag)+"'       ");
    	strSql.append("    \t           and a.classcode = '"+quoteLiteral(flag)+"'              ");
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			// Unlike the other split methods, BalanceDest1 holds the constant "1" here and not
    			// an amount.
    			schemaTmp.setBalanceDest1(strXflag);
    			schemaTmp.setBalanceDest2("0.00");
    			// the last department takes the rounding remainder
    			if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// As in saveTrafficBalance, the last department takes the rounding remainder
  					// so the shares always add up to the source balance.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
    			schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			// The articlecode12 value of the source row is kept on every split record, so the
    			// selection by iZCflag can be repeated on the output.
    			schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
    
    /**
     * Like saveTrafficBalance, limited to the given articlecode12.
     */
    public void saveTrafficBalance(DbPool dbpool,String iYearMonth,String strZCFlag)throws UserException,Exception
    {
    	StringBuffer strSql = new StringBuffer();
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
    	strSql.append("                    a.datafrom                            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	strSql.append("    \t           and a.articlecode12 = '"+quoteLiteral(strZCFlag)+"'     ");
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		// The rates come only from the center and period, so every articlecode12 value is
    		// split by the same rates.
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			schemaTmp.setBalanceDest1("0.00");
    			schemaTmp.setBalanceDest2("0.00");
    			// the last department takes the rounding remainder
    			if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// The last department's share is the balance minus the earlier rounded shares,
  					// so the split adds up exactly to the source balance.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
    			schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
    
    /**
	 * Splits the item kind 22 balances of the period over the classes by their policy
	 * count rates and passes them on to be saved.
	 */
    public void saveElectronBalance1(DbPool dbpool,String iYearMonth)throws UserException,Exception
    {
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	String strSQL = "";
    	String strStatYearMonth = "";
    	// a "JS" period is booked on December of its year
    	if(!iYearMonth.substring(4,6).equals("JS"))
    		strStatYearMonth = iYearMonth;
    	else
    		strStatYearMonth = iYearMonth.substring(0,4)+"12";
		// Every class's share is rounded to 2 places in SQL, and no remainder goes back to any
		// class, so the class shares can differ from the source balance by a few cents.
		strSQL =
       " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,'00000000' As articlecode, " +
       		  "b.classcode,'00' As carsort,0 As balancedest1," +
       		  "round(a.balancedest2*b.policycountrate,2) As balancedest2, " +
       		  "round(a.balancedest3*b.policycountrate,2) As balancedest3," +
       		  "0 As balancedest4,0 As balancedest5,0 As balancedest6,'' As flag" +
       " From accitemarticlebalance a,accprpstatclassrate b" +
       " Where itemkind = '22' " + 
       		  "And a.carsort = '00' " +
       		  "And a.classcode = '00' " +
       		  "And a.carsort = b.carsort " +
       		  "And a.articlecode = '00000000' " +
       		  "And a.centercode = b.centercode " +
       		  "And a.yearmonth = b.yearmonth " +
       		  "And a.Yearmonth = "+"'"+quoteLiteral(strStatYearMonth)+"'" +
       		  " And a.branchcode like '%0000'" +
       		  " And b.branchcode = '00000000'" +
       " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode"; 	
		ResultSet resultSet = dbpool.query(strSQL);
		AccItemArticleBalanceSchema schemaTmp = null;
		while(resultSet.next())
		{
			schemaTmp = new AccItemArticleBalanceSchema();
			// The booking month is set directly. It equals the selected yearmonth, because the
			// query matches on it.
			schemaTmp.setYearMonth(strStatYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// Flag comes back as an empty string, which some databases return as null. String
			// concatenation turns a null into the text "null".
			schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag(""+resultSet.getString("Flag"));
			blAccItemArticleBalance.setArr(schemaTmp);
		}
		resultSet.close();
		// The period passed on is the booking month and not iYearMonth, so a "JS" period is saved
		// under December.
		this.saveElectronBalance1(dbpool,strStatYearMonth,blAccItemArticleBalance);
	}

	/**
	 * Doubles the single quotes of a value placed inside a quoted SQL literal.
	 */
	private static String quoteLiteral(String value)
	{
		// Only single quotes are doubled. Null stays null, and once it is concatenated into the
		// SQL it becomes the text "null" between the quotes.
		return value == null ? null : value.replaceAll("'", "''");
	}
}
