/*
 * Builds premium statistics for one company and all of its active subordinate companies, up to a
 * cut-off date, and returns them as StatisticsSchema objects. It reads through DbPool using Oracle
 * SQL. The public dispatcher opens a pool on the DDCCDATASOURCE data source, picks one of three
 * query variants by flag, and closes the pool. Each variant only prepares, binds, reads and closes
 * its own statement on the pool it is handed. Variants "0" and "2" return one totals row, "2"
 * taking a caller-supplied SQL filter in place of the fixed business-type test. Variant "1"
 * returns one row per risk code for the other business types. All money figures are divided by
 * 10000 before rounding.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.StatisticsSchema;
import com.sylarix.platform.bl.facade.BLPrpDriskFacadeBase;
import com.sylarix.platform.dto.domain.PrpDriskDto;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

public class BLAccDrisk {
	/**
	 * Dispatches on flag: "0" runs the fixed totals query, "1" runs the per-risk-code query with
	 * strRiskCode as an SQL fragment, and "2" runs the totals query with strRiskCode as the
	 * filter. Any other flag, including null, leaves the list empty. The pool is created and owned
	 * here, so the helpers must not close it.
	 */
	public List query(String centerCode,String strCenterCode, 
			String strRiskCode, 
			String strDate,String flag) throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		List list = new ArrayList();
		// The pool must be open before any helper is called, because the helpers only prepare
		// statements on it.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{		
		// The three helpers are overloads told apart only by parameter order: a trailing DbPool
		// with three strings, a trailing DbPool with four strings, or a leading DbPool.
		if("0".equals(flag)){
		   list=query(centerCode,strCenterCode, strDate,dbpool);
		}else if("1".equals(flag)){
			list=query(centerCode,strCenterCode, strRiskCode,  strDate,dbpool);
		}else if("2".equals(flag)){
			   list=query(dbpool,centerCode,strCenterCode, strRiskCode,  strDate);
			}
		dbpool.close();		
		}catch(UserException e)
		{
			// A UserException is printed and swallowed, so the caller gets whatever list was
			// assigned before the failure, normally the empty one. Other exceptions propagate
			// after the finally block closes the pool.
			e.printStackTrace();
		}
		finally{
			dbpool.close();
		}
		// The result is empty or holds StatisticsSchema objects whose money fields are already
		// scaled by 1/10000.
		return list;
	}
	/**
	 * Returns at most one StatisticsSchema of totals for business type '00'. It covers the company
	 * tree rooted at centerCode, rows underwritten before strDate, and rows whose policy year
	 * equals the year of strDate. strDate must be a 'yyyy-mm-dd' string, since it is bound to
	 * to_date with that mask and its first four characters give the year.
	 */
	public List query(String centerCode, String strCenterCode, 
			 String strDate,DbPool dbpool) throws UserException, Exception
	{
        List list = new ArrayList();
		try{
		    
			// Year part of the cut-off date, compared against the derived policy year below. For
			// example, '2020-06-30' gives '2020'. A null or shorter string throws here, and the
			// catch block rethrows it.
			String date =strDate.substring(0,4);
			
			StringBuffer sql = new StringBuffer("");
			
  // Four single-row aggregate subqueries (t1, t2, t4, t5) are listed with no join condition. Since
  // each aggregate without GROUP BY yields exactly one row, possibly all null, the cross product
  // is always one row.
  sql.append("select ");
  sql.append("     t1.sumpremium as 签单保费, ");
  sql.append("     t2.nfplanfee as  应收, ");
  // The value read as column 3 is the collected sum minus the advance-receipt sum from t4, with a
  // null advance sum treated as 0 by Decode. For example, 500000 collected and 120000 advance give
  // 380000.
  sql.append("      (t2.nfrealpayreffee - (Decode(t4.yspremium, null, 0, t4.yspremium))) as 实收, ");
  sql.append("     t4.yspremium as 预收, ");
  sql.append("     t5.statquantity as 承保数量 ");
  sql.append("  from (select sum(f.planfee) as sumpremium ");
  sql.append("    from prpjplanfee f ");
  sql.append("   where f.underwritedate < to_date(?,'yyyy-mm-dd') and f.businesstype1 = '00' ");
  sql.append("      and f.certitype in ('P', 'E') ");
  sql.append("    and f.ComCode in (select ComCode ");
  sql.append("                        from PrpDcompany ");
  // The company set is the START WITH row plus every descendant reached through UpperComcode.
  // Because the comcode and Validstatus tests sit in the CONNECT BY clause, a child that fails
  // them is dropped together with its whole subtree, while the root itself is always kept.
  sql.append("                        start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
  sql.append("                               and Validstatus = '1') ");
  // Policy year is the start date's year when the start date is later than the underwrite date,
  // otherwise the underwrite date's year. For example, underwritten 2019-12-20 and starting
  // 2020-01-05 counts as '2020'.
  sql.append("    and (case sign(f.startdate - f.underwritedate) when 1 then ");
  sql.append("        substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else ");
  sql.append("        substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4) ");
  sql.append("        end = ?)) t1, ");
  sql.append("  (select  sum(f.planfee - f.realpayreffee) as nfplanfee, ");
  sql.append("       sum(f.realpayreffee) as nfrealpayreffee ");
  sql.append("    from prpjplanfee f ");
  sql.append("   where f.underwritedate < to_date(?,'yyyy-mm-dd') and f.businesstype1 = '00' ");
  sql.append("     and f.certitype in ('P', 'E') ");
  sql.append("    and f.ComCode in (select ComCode ");
  sql.append("                      from PrpDcompany ");
  sql.append("                     start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
  sql.append("                            and Validstatus = '1') ");
  sql.append("       and (case sign(f.startdate - f.underwritedate) when 1 then ");
  sql.append("          substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else ");
  sql.append("             substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4) ");
  sql.append("            end = ? )) t2, ");
  sql.append("   (select sum(t.payreffee) as yspremium ");
  sql.append("    from PrpJpayRefRec t ");
  sql.append("   where ComCode in (select ComCode ");
  sql.append("                  from PrpDcompany ");
  sql.append("                  start with ComCode = ? connect by prior ComCode = UpperComcode  and comcode <> '0000000000'");
  sql.append("                           and Validstatus = '1') ");
  sql.append(" and t.operatedate < to_date(?,'yyyy-mm-dd') and t.businesstype1 = '00' ");
  sql.append("     and t.certitype in ('P', 'E') ");
  sql.append("    and (case sign(startdate - underwritedate) when 1 then ");
  sql.append("      substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else ");
  // Advance receipts only count when PayRefDate is before the string built from the start date
  // with its day digits replaced by '01'. For start date 2020-03-15 that string is '2020-03-01',
  // which is then passed to sylarix_to_date with the same mask.
  sql.append("     substr(underwritedate, 1, 4) end = ? )and PayRefDate < ");
  sql.append("  sylarix_to_date(replace(to_char(startdate, 'yyyy-mm-dd'), ");
  sql.append("                substr(to_char(startdate, ");
  sql.append("                                 'yyyy-mm-dd'), ");
  sql.append("                        9, ");
  sql.append("                            2), ");
  sql.append("                                     '01'), ");
  sql.append("                         'yyyy-mm-dd') ");
  // Keeps only rows whose Flag has no second character, that is a null Flag or a Flag shorter than
  // two characters.
  sql.append("      and (SUBSTR(Flag, 2, 1) is null)) t4, ");
  sql.append("       (select sum(pp.statquantity) as statquantity ");
  sql.append("          from prpcmain pp ");
  sql.append("        where 1 = 1 ");
  sql.append("         and (case sign(startdate - underwriteenddate) when 1 then ");
  sql.append("            substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else ");
  // Policy count for the same year rule, based on underwriteenddate instead of underwritedate. The
  // fifth column it yields is not read by this method.
  sql.append("            substr(underwriteenddate, 1, 4) end = ?) and pp.underwriteenddate < to_date(?,'yyyy-mm-dd') and ComCode in (select ComCode ");
  sql.append("             from PrpDcompany ");
  sql.append("         start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
  sql.append("  and Validstatus = '1')) t5 ");
  sql.append(" where 1=1 ");

			dbpool.prepareStatement(sql.toString());
			// There are twelve placeholders, bound in textual order: t1 and t2 each take (date
			// string, company, year). t4 takes (company, date string, year) because its company
			// test comes first. t5 takes (year, date string, company). Reordering any SQL clause
			// requires reordering these calls.
			int index = 1;
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, date);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			ResultSet result = dbpool.executePreparedQuery();			
			// Only the first row is read, and the query always returns exactly one.
			if(result.next())
			{
				StatisticsSchema tStatisticsSchema=new StatisticsSchema();
				// A null aggregate comes back from getString as null and is stored as 0. Otherwise
				// the value is divided by 10000 and passed to Str.round with 2; for example,
				// 1234567 becomes 123.4567 before rounding.
				if(result.getString(3)!= null && !"".equals(result.getString(3)))
				{	
					tStatisticsSchema.setBizFactFee(Str.round((result.getDouble(3)/10000), 2));
				}else{
					tStatisticsSchema.setBizFactFee(0);
				}
				if(result.getString(2)!= null && !"".equals(result.getString(2)))
				{	
					tStatisticsSchema.setBizBillFee(Str.round((result.getDouble(2)/10000), 2));
				}else
				{
					tStatisticsSchema.setBizBillFee(0);
				}
				if(result.getString(4)!= null && !"".equals(result.getString(4)))
				{
					tStatisticsSchema.setProlepsis(Str.round((result.getDouble(4)/10000), 2));
				}else
				{
					tStatisticsSchema.setProlepsis(0);
				}
				if(result.getString(1)!= null && !"".equals(result.getString(1)))
				{	
					tStatisticsSchema.setSignFee(Str.round((result.getDouble(1)/10000), 2));
				}else
				{
					tStatisticsSchema.setSignFee(0);
				}
				list.add(tStatisticsSchema);
			}
			result.close();
			dbpool.closePreparedStatement();
	    	}
	        catch(Exception e)
	        {
	        	e.printStackTrace();
	        	// The exception is rethrown after printing, so the caller's finally block still
	        	// closes the pool. In that case the result set and statement here are left for the
	        	// pool close.
	        	throw e;
	        }
    return list;
  }
	
    /**
     * Same single-row totals as the fixed variant, but strRiskCondition replaces the businesstype1
     * = '00' test in t1, t2, t4 and t5. The fragment is pasted into four subqueries whose tables
     * are aliased f, t and pp, so it must be empty or a complete predicate starting with "and". It
     * must use unqualified columns present in prpjplanfee, PrpJpayRefRec and prpcmain, and it must
     * contain no '?', because the bind count below is fixed.
     */
    public List query(DbPool dbpool,String centerCode, String strCenterCode, 
			 String strRiskCondition,  String strDate) throws UserException,Exception {
		List list = new ArrayList();
		try {
			String date = strDate.substring(0, 4);
			StringBuffer  sql = new StringBuffer("");
			
sql.append("select ");
sql.append("     t1.sumpremium as 签单保费, ");
sql.append("     t2.nfplanfee as  应收, ");
sql.append("      (t2.nfrealpayreffee - (Decode(t4.yspremium, null, 0, t4.yspremium))) as 实收, ");
sql.append("     t4.yspremium as 预收, ");
sql.append("     t5.statquantity as 承保数量 ");
sql.append("  from (select sum(f.planfee) as sumpremium ");
sql.append("    from prpjplanfee f ");
// Text is appended verbatim, so a leading space and "and" are needed for the fragment to join the
// preceding predicate.
sql.append("   where f.underwritedate < to_date(?,'yyyy-mm-dd')  "+strRiskCondition);
sql.append("      and f.certitype in ('P', 'E') ");
sql.append("    and f.ComCode in (select ComCode ");
sql.append("                        from PrpDcompany ");
sql.append("                        start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
sql.append("                               and Validstatus = '1') ");
sql.append("    and (case sign(f.startdate - f.underwritedate) when 1 then ");
sql.append("        substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else ");
sql.append("        substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4) ");
sql.append("        end = ?)) t1, ");
sql.append("  (select  sum(f.planfee - f.realpayreffee) as nfplanfee, ");
sql.append("       sum(f.realpayreffee) as nfrealpayreffee ");
sql.append("    from prpjplanfee f ");
sql.append("   where f.underwritedate < to_date(?,'yyyy-mm-dd')  "+strRiskCondition);
sql.append("     and f.certitype in ('P', 'E') ");
sql.append("    and f.ComCode in (select ComCode ");
sql.append("                      from PrpDcompany ");
sql.append("                     start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
sql.append("                            and Validstatus = '1') ");
sql.append("       and (case sign(f.startdate - f.underwritedate) when 1 then ");
sql.append("          substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else ");
sql.append("             substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4) ");
sql.append("            end = ? )) t2, ");
sql.append("   (select sum(t.payreffee) as yspremium ");
sql.append("    from PrpJpayRefRec t ");
sql.append("   where ComCode in (select ComCode ");
sql.append("                  from PrpDcompany ");
sql.append("                  start with ComCode = ? connect by prior ComCode = UpperComcode  and comcode <> '0000000000'");
sql.append("                           and Validstatus = '1') ");
sql.append(" and t.operatedate < to_date(?,'yyyy-mm-dd') "+strRiskCondition);
sql.append("     and t.certitype in ('P', 'E') ");
sql.append("    and (case sign(startdate - underwritedate) when 1 then ");
sql.append("      substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else ");
sql.append("     substr(underwritedate, 1, 4) end = ? )and PayRefDate < ");
sql.append("  sylarix_to_date(replace(to_char(startdate, 'yyyy-mm-dd'), ");
sql.append("                substr(to_char(startdate, ");
sql.append("                                 'yyyy-mm-dd'), ");
sql.append("                        9, ");
sql.append("                            2), ");
sql.append("                                     '01'), ");
sql.append("                         'yyyy-mm-dd') ");
sql.append("      and (SUBSTR(Flag, 2, 1) is null)) t4, ");
sql.append("       (select sum(pp.statquantity) as statquantity ");
sql.append("          from prpcmain pp ");
sql.append("        where 1 = 1 ");
sql.append("         and (case sign(startdate - underwriteenddate) when 1 then ");
sql.append("            substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else ");
// In t5 the fragment sits between the date test and the company subquery, so it must still be a
// self-contained "and ..." clause.
sql.append("            substr(underwriteenddate, 1, 4) end = ?) and pp.underwriteenddate < to_date(?,'yyyy-mm-dd') "+strRiskCondition+" and ComCode in (select ComCode ");
sql.append("             from PrpDcompany ");
sql.append("         start with ComCode = ? connect by prior ComCode = UpperComcode and comcode <> '0000000000'");
sql.append("  and Validstatus = '1')) t5 ");
sql.append(" where 1=1 ");

			dbpool.prepareStatement(sql.toString());
			// The twelve binds follow the same placeholder order as the fixed totals query, since
			// only literal SQL text differs between the two.
			int index = 1;
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, date);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			ResultSet result = dbpool.executePreparedQuery();
			// Column mapping matches the fixed variant: 3 goes to BizFactFee, 2 to BizBillFee, 4
			// to Prolepsis and 1 to SignFee. Column 5 is ignored.
			if(result.next()) {
			   StatisticsSchema tStatisticsSchema = new StatisticsSchema();	
			   if(result.getString(3)!= null && !"".equals(result.getString(3)))   //实收
			   {	
				tStatisticsSchema.setBizFactFee(Str.round((result.getDouble(3)/10000), 2));
			   }else{
				tStatisticsSchema.setBizFactFee(0);
			   }
				if(result.getString(2)!= null && !"".equals(result.getString(2)))   //应收
			   {		
				tStatisticsSchema.setBizBillFee(Str.round((result.getDouble(2)/10000), 2));
			   }else{
				tStatisticsSchema.setBizBillFee(0);
			   }
				if(result.getString(4)!= null && !"".equals(result.getString(4)))  //预收
			   {		
				tStatisticsSchema.setProlepsis(Str.round((result.getDouble(4)/10000), 2));
			   }else{
				tStatisticsSchema.setProlepsis(0);
			   }
				if(result.getString(1)!= null && !"".equals(result.getString(1)))  //签单保费
			   {	
				tStatisticsSchema.setSignFee(Str.round((result.getDouble(1)/10000), 2));
			   }else{
				tStatisticsSchema.setSignFee(0);
			   }
	           list.add(tStatisticsSchema);
			}result.close();
			dbpool.closePreparedStatement();
		      }
			  catch(Exception e){
				e.printStackTrace();
				throw e;
			}
		return list;
	  }
	  
   /**
    * Returns one StatisticsSchema per risk code for business types other than '00'. It splits
    * receivable and collected amounts into rows whose payrefreason does not start with 'RS' or
    * 'PS' (t2) and rows whose payrefreason does (t3). strRiskCode is appended raw into all five
    * subqueries, so it must be empty or an "and ..." predicate using unqualified columns and no
    * placeholders.
    */
   public List query(String centerCode,String strCenterCode, String strRiskCode, String strDate,DbPool dbpool) throws UserException,Exception
   {
        List list = new ArrayList();
		try {
		                String date = strDate.substring(0, 4);		
			StringBuffer sql = new StringBuffer(
				"select t1.riskcode, t1.sumpremium as 签单保费, t2.nfplanfee as 农户应收, ");
			sql.append(" (t2.nfrealpayreffee-(Decode(t4.yspremium,null,0,t4.yspremium)))  as 农户实收, ");
			sql.append("    t3.zfplanfee as 政府补贴应收, t3.zfrealpayreffee as 政府补贴实收, ");
			sql.append("    t4.yspremium as 预收 ,t5.statquantity as 承保数量");
			sql.append("    from ( ");
			sql.append("    select f.RiskCode, sum(f.planfee) as sumpremium ");
			sql.append("         from prpjplanfee f ");
			// The "<> '00'" test makes this variant cover the business types that flag "0" leaves
			// out.
			sql.append("        where f.underwritedate < to_date(?,'yyyy-mm-dd') and f.businesstype1 <> '00' ");
			sql.append(strRiskCode);
			sql.append("  and f.certitype in ('P', 'E') ");
			sql.append("  and f.ComCode in (select ComCode ");
			sql.append("  from PrpDcompany ");
			sql.append("  start with ComCode = ?");
			sql.append("connect by prior ComCode = UpperComcode and comcode <> '0000000000' ");
			sql.append(" and Validstatus = '1') ");
			sql.append(" and (case sign(f.startdate - f.underwritedate) when 1 then ");
			sql.append(" substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else ");
			sql.append(" substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4) ");
			sql.append("              end = ?)  ");
			sql.append("       group by f.riskcode) t1,  ");
			sql.append("     (  ");
			sql.append(" select f.RiskCode, sum(f.planfee - f.realpayreffee) as nfplanfee,  ");
			sql.append("  sum(f.realpayreffee) as nfrealpayreffee  ");
			sql.append(" from prpjplanfee f  ");
			sql.append("  where f.underwritedate < to_date(?,'yyyy-mm-dd') and f.businesstype1 <> '00'  ");
			sql.append(strRiskCode);
			sql.append(" and f.certitype in ('P', 'E')  ");
			sql.append(" and f.ComCode in (select ComCode  " );
			sql.append("   from PrpDcompany  ");
			sql.append("  start with ComCode = ?  ");
			sql.append("  connect by prior ComCode = UpperComcode  and comcode <> '0000000000' ");
			sql.append("      and Validstatus = '1')  ");
			sql.append("       and (case sign(f.startdate - f.underwritedate) when 1 then  ");
			sql.append("            substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else  ");
			sql.append("           substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4)  ");
			sql.append("           end = ?)  ");
			// t2 and t3 use opposite payrefreason patterns, so the same planfee rows are divided
			// between the two sets of columns rather than counted in both.
			sql.append("     and (f.payrefreason not like 'RS%' AND f.payrefreason not like 'PS%')   ");
			sql.append("  group by f.riskcode) t2,  ");
			sql.append("     (   ");
			sql.append("     select f.RiskCode, sum(f.planfee - f.realpayreffee) as zfplanfee,  ");
			sql.append("         sum(f.realpayreffee) as zfrealpayreffee  ");
			sql.append("     from prpjplanfee f  ");
			sql.append("    where f.underwritedate < to_date(?,'yyyy-mm-dd')  ");
			sql.append("      and f.businesstype1 <> '00'  ");
			sql.append(strRiskCode);
			sql.append("     and f.certitype in ('P', 'E')  ");
			sql.append("   and f.ComCode in (select ComCode  ");
			sql.append("                      from PrpDcompany  ");
			sql.append("                     start with ComCode = ?  ");
			sql.append("                   connect by prior ComCode = UpperComcode and comcode <> '0000000000' ");
			sql.append("                          and Validstatus = '1')  ");
			sql.append("             and (case sign(f.startdate - f.underwritedate) when 1 then  ");
			sql.append("                  substr(to_char(f.startdate, 'yyyy-mm-dd'), 1, 4) else  ");
			sql.append("                  substr(to_char(f.underwritedate, 'yyyy-mm-dd'), 1, 4)  ");
			sql.append("                  end = ?)  ");
			sql.append(" \t            and (f.payrefreason  like 'RS%' or f.payrefreason  like 'PS%')  ");
			sql.append(" \t          group by f.riskcode) t3,  ");
			sql.append(" \t       (  ");
			sql.append("          select RiskCode, sum(t.payreffee) as yspremium  ");
			sql.append("            from PrpJpayRefRec t  ");
			sql.append(" \t          where ComCode in (select ComCode  ");
			sql.append("                             from PrpDcompany  ");
			sql.append("                              start with ComCode = ?  ");
			sql.append("                             connect by prior ComCode = UpperComcode  and comcode <> '0000000000'");
			sql.append("    and Validstatus = '1')  ");
			sql.append("             and t.operatedate < to_date(?,'yyyy-mm-dd') and t.businesstype1 <> '00'  ");
			sql.append(strRiskCode);
			sql.append(" \t            and t.certitype in ('P', 'E')  ");
			sql.append("             and (case sign(startdate - underwritedate) when 1 then  ");
			sql.append("                 substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else  ");
			sql.append("                 substr(underwritedate, 1, 4) end = ?)  ");
			sql.append(" \t            and PayRefDate <  ");
			sql.append(" \t\t                sylarix_to_date(replace(to_char(startdate, 'yyyy-mm-dd'),  ");
			sql.append(" \t\t                                         substr(to_char(startdate, 'yyyy-mm-dd'),  ");
			sql.append(" \t\t                                                9,  ");
			sql.append(" \t\t                                                2),  ");
			sql.append(" \t\t                                         '01'),  ");
			sql.append(" \t\t                                 'yyyy-mm-dd')  ");
			sql.append("            and (SUBSTR(Flag, 2, 1) is null)  ");
			sql.append(" \t\t  group by riskcode  ");
			sql.append("  ) t4 ,(select pp.riskcode ,sum(pp.statquantity) as statquantity from prpcmain pp where 1=1  ");
			sql.append("  and (case sign(startdate - underwriteenddate) when 1 then ");
			sql.append(" substr(to_char(startdate, 'yyyy-mm-dd'), 1, 4) else ");
			sql.append("substr(underwriteenddate, 1, 4) end = ?) ");
			sql.append("and pp.underwriteenddate < to_date(?,'yyyy-mm-dd') ");
			sql.append(strRiskCode);
			sql.append(" and ComCode in (select ComCode  ");
			sql.append("                             from PrpDcompany  ");
			sql.append("                              start with ComCode = ?  ");
			sql.append("                             connect by prior ComCode = UpperComcode and comcode <> '0000000000' ");
			sql.append("    and Validstatus = '1')  ");
			sql.append("\tgroup by riskcode\t ");
			sql.append("\torder by riskcode  ) t5\t\t ");
			// t1 drives the result through Oracle (+) outer joins. A risk code with signed premium
			// but no match in t2 to t5 still appears with nulls, which become 0 below, while a
			// risk code missing from t1 is not returned at all.
			sql.append(" \t\t where t1.riskcode = t2.riskcode(+)  ");
			sql.append(" \t\t   and t1.riskcode = t3.riskcode(+)  ");
			sql.append(" \t\t   and t1.riskcode = t4.riskcode(+)  ");
			sql.append(" \t\t   and t1.riskcode = t5.riskcode(+) ");
			sql.append(" \t\t order by riskcode  ");
			dbpool.prepareStatement(sql.toString());
			// There are fifteen placeholders: (date string, company, year) for each of t1, t2 and
			// t3, then (company, date string, year) for t4 and (year, date string, company) for
			// t5.
			int index = 1;
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, date);
			dbpool.setString(index++, centerCode);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, date);
			dbpool.setString(index++, date);
			dbpool.setString(index++, strDate);
			dbpool.setString(index++, centerCode);
			ResultSet result = dbpool.executePreparedQuery();			
			// One facade instance is reused across rows, but every row with a risk code triggers
			// its own findByPrimaryKey lookup for the risk name.
			BLPrpDriskFacadeBase tBLPrpDriskFacadeBase = new BLPrpDriskFacadeBase();
			PrpDriskDto tPrpDriskDto = null;
			while(result.next())
			{
				StatisticsSchema tStatisticsSchema=new StatisticsSchema();
				if(result.getString(1)!= null && !"".equals(result.getString(1)))
				{	
					tStatisticsSchema.setRiskCode(result.getString(1));
					tPrpDriskDto = tBLPrpDriskFacadeBase.findByPrimaryKey(result.getString(1));
					tStatisticsSchema.setRiskCName(tPrpDriskDto.getRiskCName());
				}else
				{
					tStatisticsSchema.setSignNumber(0);
				}
				// Column 8, the summed statquantity, is stored as SignNumber after the same
				// 1/10000 scaling and rounding as the money columns.
				if(result.getString(8)!= null && !"".equals(result.getString(8)))
				{	
					tStatisticsSchema.setSignNumber(Str.round((result.getDouble(8)/10000), 2));
				}else
				{
					tStatisticsSchema.setSignNumber(0);
				}
				if(result.getString(2)!= null && !"".equals(result.getString(2)))   //签单保费
				{	
					tStatisticsSchema.setSignFee(Str.round((result.getDouble(2)/10000), 2));
				}else
				{
					tStatisticsSchema.setSignFee(0);
				}
				// Column 4 is the collected sum from t2 minus the t4 advance sum, with a null
				// advance sum taken as 0.
				if(result.getString(4)!= null && !"".equals(result.getString(4)))  //农户实收
				{	
					tStatisticsSchema.setAgruFactFee(Str.round((result.getDouble(4)/10000), 2));
				}else
				{
					tStatisticsSchema.setAgruFactFee(0);
				}
				if(result.getString(3)!= null && !"".equals(result.getString(3)))   //农户应收
			    {	
				tStatisticsSchema.setAgruBillFee(Str.round((result.getDouble(3)/10000), 2));
			     }else{
				tStatisticsSchema.setAgruBillFee(0);
				}
				 if(result.getString(6)!= null && !"".equals(result.getString(6)))  //政府补贴实收
			     {		
				tStatisticsSchema.setAgruGovFactFee(Str.round((result.getDouble(6)/10000), 2));
			     }else{
				tStatisticsSchema.setAgruGovFactFee(0);
			     }
				 if(result.getString(5)!= null && !"".equals(result.getString(5)))  //政府补贴应收
			     {		
				tStatisticsSchema.setAgruGovBillFee(Str.round((result.getDouble(5)/10000), 2));
			     }else{
				tStatisticsSchema.setAgruGovBillFee(0);
			      }
				  if(result.getString(7)!= null && !"".equals(result.getString(7)))  //预收
			      {		
				tStatisticsSchema.setProlepsis(Str.round((result.getDouble(7)/10000), 2));
			      }else{
				tStatisticsSchema.setProlepsis(0);
			      }
				// The totals are computed from the already scaled and rounded parts, so these
				// lines must stay after the four setters above. For example, AgruBillFee 12.34
				// plus AgruGovBillFee 5.66 gives a BizBillFee of 18.00.
				tStatisticsSchema.setBizBillFee(Str.round((tStatisticsSchema.getAgruBillFee()+tStatisticsSchema.getAgruGovBillFee()), 2));//应收保费合计
				tStatisticsSchema.setBizFactFee(Str.round((tStatisticsSchema.getAgruFactFee()+tStatisticsSchema.getAgruGovFactFee()), 2));//实收保费合计
				list.add(tStatisticsSchema);
			}
		result.close();
		dbpool.closePreparedStatement();
		}
		catch(Exception e) {
			e.printStackTrace();
			// Rethrown after printing so that the dispatcher's finally block closes the pool. The
			// per-row lookups above can also raise exceptions that reach this catch.
			throw e;
			}
        return list;
	}
}
