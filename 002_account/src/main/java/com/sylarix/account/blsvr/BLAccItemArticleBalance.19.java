package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {


	/**
	 *    生成JQX险种比例后分摊到车型
	 * @param dbpool
	 * @param strYearMonth
	 */	
	public void shareJQX(DbPool dbpool, String strYearMonth) throws Exception {
        // The risk rates must exist before the car-kind allocation reads them, so
        // createJQXRiskRate runs first.
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        blAccPrpStatClassRate.createJQXRiskRate(dbpool, strYearMonth);
        this.shareJQXToCarKind(dbpool, strYearMonth);
	}
	
	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal without
	 * ending it early, for example O'Brien becomes O''Brien. A null input returns null, which the
	 * callers then concatenate as the text null.
	 */
	private static String escapeSqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Validates the department set-up for one month and stops at the first failing rule, throwing
	 * an exception whose message lists every offending row separated by HTML line breaks. The
	 * checks run in order: every department with balances has a definition, support departments
	 * (sort 10) carry a ratio of zero, ratios per center sum to exactly one, only support
	 * departments have service-hour ratios, and the detail ratios, office-area and vehicle splits
	 * each sum to one.
	 */
	public void checkDeptSet(DbPool dbpool,String strYearMonth) throws Exception {
		// The month is only ever spliced into quoted SQL literals below, so it is escaped once
		// here before any query is built.
		strYearMonth = escapeSqlLiteral(strYearMonth);
		StringBuffer strSql=new StringBuffer();	
		//1.验证机构部门配置
		strSql.append("\tselect centercode,articlecode From \t\t\t\t\t");
		strSql.append("\t(select  Distinct ce.centercode,ce.articlecode      ");
		strSql.append("\tFrom accitemarticlebalance ce                       ");
		strSql.append("\tWhere ce.centercode Not Like '%9900'                ");
		strSql.append("\tAnd ce.itemkind In ('12','21','31','40','72')       ");
		strSql.append("\tAnd ce.yearmonth='"+strYearMonth+"'             ");
		strSql.append("\t) a Where Not exists(                               ");
		strSql.append("\t       Select 1 From accdepsort r Where             ");
		strSql.append("\t       r.centercode=a.centercode                    ");
		strSql.append("\t       and r.yearmonth='"+strYearMonth+"'       ");
		strSql.append("\t       And r.departiclecode=a.articlecode           ");
		strSql.append("\t)                                                   ");
		// Finds center and article pairs with balances in item kinds 12, 21, 31, 40 or 72,
		// excluding centers ending in 9900, that have no department definition in accdepsort for
		// the month.
		ResultSet rs=dbpool.executeQuery(strSql.toString());
		String message="";
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("articlecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("缺失以下机构的部门性质定义!<br>"+message);
		}
		//2.检验后援部门占比为0，且各机构部门占比之和为1
		strSql.delete(0,strSql.length());
		strSql.append("Select d.centercode,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("substr(d.departiclecode ,3,length(d.departiclecode)) as articlecode  ");
		strSql.append("From accdepsort d                                      ");
		strSql.append("Where d.yearmonth='"+strYearMonth+"'               ");
		strSql.append("And d.sort='10'                                        ");
		// Support departments are rows with sort 10. Any classcode other than zero on such a row
		// is reported.
		strSql.append("And d.classcode<>0                                     ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("articlecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门占比配置不正确(后援部门的占比必须为0)!<br>"+message);
		}
		strSql.delete(0,strSql.length());
		strSql.append(" Select d.centercode,Sum(d.classcode)\t\t");
		strSql.append(" From accdepsort d                       ");
		strSql.append(" Where d.yearmonth='"+strYearMonth+"'");
		strSql.append(" Group By d.centercode                   ");
		// Uses exact equality on the summed ratios, so shares such as three thirds stored with
		// rounding will be reported unless they add up to precisely 1.
		strSql.append(" Having Sum(d.classcode)<>1              ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";
		while(rs.next()){
			message+=rs.getString("centercode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门占比配置不正确(部门占比之和不等于1)!<br>"+message);
		}
		//后援部门必须配置服务工时占比
		strSql.delete(0,strSql.length());
		strSql.append("  Select s.centercode,s.departiclecode From accdepsort s\t");
		strSql.append("  Where Not exists(                                      ");
		strSql.append("        Select 1 From accdepservehourrate e              ");
		strSql.append("        Where e.centercode=s.centercode                  ");
		strSql.append("        And e.yearmonth='"+strYearMonth+"'           ");
		strSql.append("        And e.departiclecode1=s.departiclecode           ");
		strSql.append("  )                                                      ");
		// BM0000001000 is excluded from both service-hour checks, so it may or may not have a
		// service-hour row.
		strSql.append("  And s.departiclecode<>'BM0000001000'                   ");
		strSql.append("  And s.sort='10'                                        ");
		strSql.append("  And s.yearmonth='"+strYearMonth+"'                 ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门服务工时占比配置不正确(后援部门没有配置服务工时占比)!<br>"+message);
		}
		//只有后援部门才有服务工时
		strSql.delete(0,strSql.length());
		strSql.append(" Select s.centercode,s.departiclecode From accdepsort s   ");
		strSql.append("   Where  exists(                                         ");
		strSql.append("         Select 1 From accdepservehourrate e              ");
		strSql.append("         Where e.centercode=s.centercode                  ");
		strSql.append("         And e.yearmonth='"+strYearMonth+"'           ");
		strSql.append("         And e.departiclecode1=s.departiclecode           ");
		strSql.append("   )                                                      ");
		strSql.append("   And s.departiclecode<>'BM0000001000'                   ");
		// This is the reverse of the previous check: a department that is not a support department
		// must not appear in accdepservehourrate.
		strSql.append("   And s.Sort<>'10'                                       ");
		strSql.append("   And s.yearmonth='"+strYearMonth+"'                 ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门服务工时占比配置不正确(非后援部门不能配置服务工时占比)!<br>"+message);
		}
		//后援部门必须配置政策性险类服务工时明细占比
				strSql.delete(0,strSql.length());
				strSql.append("  Select s.centercode,s.departiclecode From accdepsort s\t");
				strSql.append("  Where Not exists(                                      ");
				strSql.append("        Select 1 From accdepservehourratesub e              ");
				strSql.append("        Where e.centercode=s.centercode                  ");
				strSql.append("        And e.yearmonth='"+strYearMonth+"'           ");
				strSql.append("        And e.departiclecode1=s.departiclecode           ");
				strSql.append("  And s.yearmonth=e.yearmonth                            ");
				strSql.append("  )                                                      ");
				strSql.append("  And s.departiclecode<>'BM0000001000'                   ");
				strSql.append("  And s.sort='10'                                        ");
				strSql.append("  And s.yearmonth='"+strYearMonth+"'                 ");
				rs=dbpool.executeQuery(strSql.toString());
				message="";		
				while(rs.next()){
					message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
				}
				if(message.length()>0){
					throw new Exception("以下机构的部门政策性险类服务工时明细占比配置不正确(后援部门政策性险类没有配置明细的服务工时占比)!<br>"+message);
				}
		//每个险类政策性占比的总和必须等于1
		strSql.delete(0,strSql.length());
		strSql.append(" SELECT acc.centercode,acc.branchcode,acc.departiclecode1,\t\t");
		strSql.append(" acc.classcode,acc.articlecode,sum(acc.serversrate)\t\t");
		strSql.append("  FROM accdepservehourratesub acc\t\t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append(" group by acc.centercode,acc.branchcode,acc.departiclecode1,acc.classcode,acc.articlecode                   ");
		// The detail service-hour ratios must total exactly 1 within each center, branch,
		// department, class and article group.
		strSql.append(" having sum(acc.serversrate)<>1            ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode1")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门政策性险类明细占比配置不正确(部门政策性险类明细占比之和不等于1)!<br>"+message);
		}
		// 房屋在不同政策性险类上的比例之和为1
		strSql.delete(0,strSql.length());
		strSql.append(" Select Acce.Centercode, Acce.Classcode, Acce.Articlecode, Sum(Acce.Officedmsrate)\t\t");
		strSql.append(" From accdepconsumeratesub Acce\t");
		strSql.append(" Where acce.yearmonth='"+strYearMonth+"'");
		strSql.append(" Group By Acce.Centercode, Acce.Classcode, Acce.Articlecode                  ");
		strSql.append(" Having Sum(acce.officedmsrate) <> 1           ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 险类："+rs.getString("Classcode")+ "政策性: "+rs.getString("Articlecode") + "<br>";
		}
		if(message.length()>0){
			throw new Exception("险类-政策性-房屋比例 每组比例和是否为1房屋)!<br>"+message);
		}
		// 车辆在不同政策性险类上的比例之和为1
		strSql.delete(0,strSql.length());
		strSql.append(" SELECT acce.centercode,acce.classcode,acce.articlecode,sum(acce.vehicleuserate)");
		strSql.append("   FROM accdepconsumeratesub acce\t");
		strSql.append(" Where acce.yearmonth='"+strYearMonth+"'");
		strSql.append(" group by acce.centercode,acce.classcode,acce.articlecode                  ");
		strSql.append(" having sum(acce.vehicleuserate) <>1        ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 险类："+rs.getString("Classcode")+ "政策性: "+rs.getString("Articlecode") + "<br>";
		}
		if(message.length()>0){
			throw new Exception("险类-政策性-房屋比例 每组比例和是否为1车辆)!<br>"+message);
		}
		//检查各机构的房屋面积和车辆不能全部为0
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect Acc.Centercode, Acc.Branchcode, Sum(Acc.Officedms), Sum(Acc.Vehicleuse)\t\t");
		strSql.append(" \t\tFrom Accdepconsume Acc      \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   Group By Acc.Centercode, Acc.Branchcode\t");
		// A center and branch fails when either the summed office area or the summed vehicle use
		// is zero, not only when both are.
		strSql.append(" Having(Sum(Acc.Officedms) = 0 Or Sum(Acc.Vehicleuse) = 0)          ");	
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+ "   的各部门房屋面积或者车辆不能全部为0"+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门房屋面积或者车辆不能全部为0)!<br>"+message);
		}
		
		//检查 传过来的部门在accdepconsume 数据是否一致 accdepconsumerateSub
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect  acc.centercode, acc.departiclecode\t\t");
		strSql.append(" \t\tFROM accdepconsume acc     \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   and Not Exists  (Select 1  FROM accdepconsumeratesub ac\t");
		// Reports consumption rows for the month that have no split in accdepconsumeratesub and
		// are not support departments, since support departments do not need this split.
		strSql.append("  WHERE ac.yearmonth = acc.yearmonth  And acc.departiclecode=ac.departiclecode  and ac.centercode = acc.centercode)   ");
		strSql.append("   and not Exists (                                                            ");
		strSql.append("   SELECT 1 FROM   accdepsort accst  WHERE accst.yearmonth = acc.yearmonth and accst.centercode = acc.centercode   ");
		strSql.append("  and accst.departiclecode = acc.departiclecode and accst.sort ='10' )   ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+"部门："+rs.getString("departiclecode")+" 还没有生成对应的险类-政策性" +"<br>";
		}
		if(message.length()>0){
			throw new Exception("没有生成对应的险类-政策性房屋车辆)!<br>"+message);
		}
		// Runs the same query and message as the block above. Once that block passes, this query
		// finds the same rows, so it cannot fail on its own.
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect  acc.centercode, acc.departiclecode\t\t");
		strSql.append(" \t\tFROM accdepconsume acc     \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   and Not Exists  (Select 1  FROM accdepconsumeratesub ac\t");
		strSql.append("  WHERE ac.yearmonth = acc.yearmonth  And acc.departiclecode=ac.departiclecode  and ac.centercode = acc.centercode)   ");
		strSql.append("   and not Exists (                                                            ");
		strSql.append("   SELECT 1 FROM   accdepsort accst  WHERE accst.yearmonth = acc.yearmonth and accst.centercode = acc.centercode   ");
		strSql.append("  and accst.departiclecode = acc.departiclecode and accst.sort ='10' )   ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+"部门："+rs.getString("departiclecode")+" 还没有生成对应的险类-政策性" +"<br>";
		}
		if(message.length()>0){
			throw new Exception("没有生成对应的险类-政策性房屋车辆)!<br>"+message);
		}
		
	}

    /**
     * 检验汇总锁定的金额
     * @param dbpool DbPool
     * @param strYearMonth String
     * @throws Exception
     */
    public void checkFinalData(DbPool dbpool, String strYearMonth) throws
            Exception {
        strYearMonth = escapeSqlLiteral(strYearMonth);
        //分摊(共同费用)
        StringBuffer strSql = new StringBuffer();
        // A single row holds source total minus allocated total. Rows with flag 81 are excluded
        // here because they belong to the investment-income allocation.
        strSql.append("Select (a.balancedest - b.balancedest)    \t\t\t\t\t\t\t\t");
        strSql.append(" From                                                                    ");
        strSql.append(" (                                                                       ");
        strSql.append(" Select Sum(ac.balancedest)  As balancedest From accarticlebalance ac    ");
        strSql.append(" Where (ac.f05 Like '%00'   or ac.f12='ZC99')                            ");
        // Policy injury insurance under 6601/53 is left out here because it is counted on the
        // investment-income side below, so each amount is compared exactly once.
        strSql.append(" And ac.itemcode='6601'   and directionidx not like '6601/53/%'  "); //剔除 政策性伤害险
        strSql.append(" And ac.yearmonth='" + strYearMonth + "'                                 ");
        strSql.append(" )a,                                                                     ");
        strSql.append(" (                                                                       ");
        strSql.append("select Sum(ce.balancedest3) As balancedest From accitemarticlebalance ce ");
        strSql.append("Where ce.flag<>'81'                                                      ");
        strSql.append("And ce.itemkind='99'                                                     ");
        strSql.append("And ce.yearmonth='" + strYearMonth + "'                                  ");
        strSql.append(")b                                                                       ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        // Only a positive difference fails: the allocated total falling short of the source total
        // raises an error, while an allocated total above it, or a null difference when either
        // side has no rows, passes silently.
        if (rs.next() && rs.getDouble(1) > 0) {
            throw new Exception("分摊(共同费用)最终结果与分摊前不一致(差额："+rs.getDouble(1)+")！");
        }
        strSql.delete(0, strSql.length());
        // 分摊(投资收益)
        strSql.append("Select (a.balancedest - b.balancedest)\t\t\t\t\t\t\t\t\t    ");
        strSql.append(" From                                                                        ");
        strSql.append(" (                                                                           ");
        // Source amounts are negated so their sign matches balancedest3 on the allocated side
        // before the two are subtracted.
        strSql.append("Select sum(-Balancedest) As balancedest                                      ");
        strSql.append("from accarticlebalance                                                       ");
        strSql.append("\t\t           where yearmonth = '"+strYearMonth+"'                      ");
        strSql.append("\t\t             and ((itemcode in ('6111', '6011', '6301', '6061') and       ");
        strSql.append("\t\t                f16  in ( 'LY02' , 'LY03' ) ) or                                         ");
        strSql.append("\t\t                 (itemcode = '6403' and directionidx like '6403/04/%'  and f30 in ( 'SJ02' , 'SJ04' )  ) or ");
        strSql.append("\t\t                 (itemcode = '6601' and directionidx like '6601/53/%'))   ");
        // Only head-office rows (center 0000000000) count as investment-income source amounts,
        // drawn from items 6111, 6011, 6301 and 6061 under LY02 or LY03, from 6403/04 under SJ02
        // or SJ04, and from 6601/53.
        strSql.append("\t\t             and centercode = '0000000000'                                ");
        strSql.append(" )a,                                                                         ");
        strSql.append(" (                                                                           ");
        strSql.append("select Sum(ce.balancedest3) As balancedest From accitemarticlebalance ce     ");
        strSql.append("Where ce.flag='81'                                                           ");
        strSql.append("And ce.itemkind='99'                                                         ");
        strSql.append("And ce.yearmonth='" + strYearMonth + "'                                      ");
        strSql.append(")b                                                                           ");
        rs = dbpool.executeQuery(strSql.toString());
        // Same one-sided rule as the common-expense check: only a shortfall of the allocated
        // investment income against the source fails.
        if (rs.next() && rs.getDouble(1) > 0) {
            throw new Exception("分摊(投资收益)最终结果与分摊前不一致(差额："+rs.getDouble(1)+")！");
        }
    }	
}
