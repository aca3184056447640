package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccDmiddleKindSchema;
import com.sylarix.account.schema.AccFTBFRateSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;

public class BLAccDmiddleKind {

	
	/**
	 * 投资收益
	 * @param dbpool	数据库连接池
	 * @param startDate	开始日期
	 * @param endDate	结束日期
	 * @param yearMonth	账期
	 * @param strClassCodeCondition	险类代码拼串
	 * @throws Exception
	 */
	public void getTZSYByClass(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition) throws Exception
	{
		//删除原来的投资收益数据
		String sqlStatement = "Delete from accDmiddle where ItemCode='TZSY_XL' and YearMonth='"
			+ yearMonth + "'";
		dbpool.delete(sqlStatement);
		//从accarticlebalance表中提取数据
		SysConfig.getProperty("DBTYPE");
		StringBuffer strBuffer = new StringBuffer();

		strBuffer.append("  Select a.centercode,                                                                ");
		strBuffer.append("               a.classcode,                                                           ");
		strBuffer.append("               a.riskcode,                                                            ");
		strBuffer.append("               (Case                                                                  ");
		strBuffer.append("                 When a.funds <= 0 Then                                               ");
		strBuffer.append("                  0                                                                   ");
		strBuffer.append("                 Else                                                                 ");
		strBuffer.append("                  a.funds                                                             ");
		strBuffer.append("               End) As funds                                                          ");
		strBuffer.append("          From (                                                                      ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("          Select (Case                                                                ");
		strBuffer.append("                         When ce.centercode Like '%9900' Then                         ");
		strBuffer.append("                          y.uppercomcode                                              ");
		strBuffer.append("                         Else                                                         ");
		strBuffer.append("                          ce.centercode                                               ");
		strBuffer.append("                       End) As centercode,                                            ");
		strBuffer.append("                       substr(ce.f05, 3, 2) As classcode,                             ");
		strBuffer.append("                       substr(ce.f05, 3, length(ce.f05) - 2) As riskcode,             ");
		strBuffer.append("                       Sum(Case                                                       ");
		strBuffer.append("                             When ce.itemcode = '6031' And ce.f05 Like '31%' And      ");
		strBuffer.append("                                  ce.f12 = 'ZC01' Then                                ");
		strBuffer.append("                              ce.balancedest * (-0.15)                                ");
		strBuffer.append("                             Else                                                     ");
		strBuffer.append("                              ce.balancedest * (-1)                                   ");
		strBuffer.append("                           End) As funds                                              ");
		strBuffer.append("                  From accarticlebalance ce, prpdcompany y                            ");
		strBuffer.append("                 Where ce.centercode = y.comcode                                      ");
		strBuffer.append("                   And ce.itemcode In ('6031', '1122', '6511')                        ");
		strBuffer.append("                   And ce.yearmonth = '" + yearMonth + "'                                        ");
		strBuffer.append("                 Group By Case                                                        ");
		strBuffer.append("                            When ce.centercode Like '%9900' Then                      ");
		strBuffer.append("                             y.uppercomcode                                           ");
		strBuffer.append("                            Else                                                      ");
		strBuffer.append("                             ce.centercode                                            ");
		strBuffer.append("                          End,                                                        ");
		strBuffer.append("                          substr(ce.f05, 3, 2),                                       ");
		strBuffer.append("                          substr(ce.f05, 3, length(ce.f05) - 2)                       ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("                          ) a                                                         ");
		strBuffer.append("                                                                                      ");
		strBuffer.append("         where 1 = 1                                                                  ");
		strBuffer.append("           and a.funds > 0                                                            ");

		System.err.println("**********投资收益************"+strBuffer.toString());
		this.getFTBFRateMap(dbpool);
		//执行sql，返回ResultSet对象
		ResultSet resultSet = dbpool.query(strBuffer.toString());
		//取返回数据ResultSet对象集合
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		//处理每条记录
		while (resultSet.next()) {
			//创建schema对象
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setComCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleKindSchema.setRiskCode(resultSet.getString("riskcode"));
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setUsenaturecode("1");
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0.0);
			accDmiddleKindSchema.setFciPremium(0.0);
			accDmiddleKindSchema.setFcoPremium(resultSet.getDouble("funds"));
			accDmiddleKindSchema.setBranchCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setCenterCode(resultSet.getString("centercode"));
			accDmiddleKindSchema.setCarkindcode("");
			accDmiddleKindSchema.setItemCode("TZSY_XL");
			//取schema对象中的数据插入到中间表中
			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}
	
	/**
	 * 取签单保费
	 * @param dbpool	数据库连接池
	 * @param startDate	开始日期
	 * @param endDate	结束日期
	 * @param yearMonth	账期
	 * @param strClassCodeCondition	险类代码拼串
	 * @throws Exception
	 */
	public void getQDBFByClassCode(DbPool dbpool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition) throws Exception
	{
		//删除该账期的中间表数据
		String sqlStatement = "Delete from accDmiddle where  YearMonth='"
			+ yearMonth + "'";
		dbpool.delete(sqlStatement);
		//从保单及批单表中提取数据
		String DBType = SysConfig.getProperty("DBTYPE");
		//DB2数据库生成的sql语句
		if (DBType.equals("DB2")) {
			sqlStatement = 
				" SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM "
				+ " ((SELECT a.comcode AS ComCode,'CNY', a.classcode, "
				+ " ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end)" 
				+ " * case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 else c.CoinsRate end /100 else 1 end ), 2) AS " 
				+ " SumPremium "
				+ " FROM "
				+ " PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e "
				+ " WHERE a.PolicyNo=d.PolicyNo "
				+ " and f.PolicyNo=a.PolicyNo "
				+ " AND SubStr(a.OthFlag,8,1) != 'N' "
				+ " AND SubStr(a.OthFlag,7,1) != 'N' "
				+ " AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
				+ " AND a.RiskCode != '0507' "
				+ " AND a.UnderWriteFlag IN ('1','3') "
				+ " AND a.UnderWriteEndDate IS NOT NULL "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "'  " 
				 + " AND a.UnderWriteEndDate >= a.StartDate) "
				+ " OR (a.StartDate BETWEEN '" + startDate + "' AND '" + endDate + "' AND a.StartDate > a.UnderWriteEndDate)) "
				+ " AND b.ExchDate = " 
				   + "    (SELECT max(ExchDate) FROM PrpDExch g "
				   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
				   + "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
				   + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
				+ " AND b.ExchCurrency = 'CNY' "
				+ " AND a.ComCode = e.cciccomcode" 
				+ " GROUP BY a.comcode,a.classcode )"
				+ " UNION ALL "
				+ " (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when 'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when '1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
				+ " FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
				+ " WHERE a.EndorseNo = c.EndorseNo "
				+ " AND f.EndorseNo = a.EndorseNo "
				+ " AND b.ExchDate = "
				   + "    (SELECT max(ExchDate) FROM PrpDExch g "
				   + "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
				   + "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
				   + "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
				+ " AND SubStr(c.OthFlag,8,1) != 'N'"
				+ " AND SubStr(c.OthFlag,7,1) != 'N' "
				+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
				+ " AND a.RiskCode not in  ('0507','0577','0587') "
				+ " AND a.EndorType != 'DW1' "
				+ " AND a.EndorType != 'DW2' "
				+ " AND ((a.UnderWriteEndDate BETWEEN '" + startDate + "' AND '" + endDate + "' AND a.UnderWriteEndDate >= a.ValidDate) "
				+ " OR (a.ValidDate BETWEEN '" + startDate + "' AND '" + endDate + "'" 
				+ " AND a.ValidDate > a.UnderWriteEndDate)) "
				+ " AND b.ExchCurrency = 'CNY' "
				+ " AND a.UnderWriteFlag IN ('1','3') "
				+ " AND a.ComCode = e.cciccomcode" 
				+ " GROUP BY a.comcode,a.classcode) "
				+ ") A" 
				+ " GROUP BY ComCode,classcode "		
				; 
		}
		//SqlServer及Oracle数据库生成的sql语句
		else {
			sqlStatement = " SELECT ComCode,'CNY',classcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM "
					+" ((SELECT a.comcode AS ComCode,'CNY', a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  "
                   +"SumPremium "
                   +" FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f WHERE a.PolicyNo = c.PolicyNo(+) "
                   +" and a.PolicyNo=d.PolicyNo "
                   +" and f.PolicyNo=a.PolicyNo "
                   +" AND f.Currency1=b.BaseCurrency(+) "
                   +" AND SubStr(a.OthFlag,8,1) != 'N' "
                   +" AND SubStr(a.OthFlag,7,1) != 'N'   "
                   +" AND (c.CoinsType = '1' OR c.CoinsType IS NULL) "
                   +" AND a.ClassCode  in  ("+ strClassCodeCondition + ")  "
                   +" AND a.UnderWriteFlag IN ('1','3') "
                   +" AND a.UnderWriteEndDate IS NOT NULL "
                   +" AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"'  "
                   +   " AND a.UnderWriteEndDate >= a.StartDate) "
                   +" OR (a.StartDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
                   
                   +" AND b.ExchDate = "
                   +   "    (SELECT max(ExchDate) FROM PrpDExch g "
                   +   "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
                   +   "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
                   +   "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                   +" AND b.ExchCurrency = 'CNY' "
                   +" AND a.ComCode = e.cciccomcode" 
                   
                   +" GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3))"
                   +" UNION ALL "
                   +" (SELECT a.comcode AS ComCode,'CNY',a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS SumPremium "
                   +" FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
                   +" WHERE a.EndorseNo = c.EndorseNo "
                   +" AND a.PolicyNo = d.PolicyNo(+) "
                   +" AND f.EndorseNo = a.EndorseNo "
                   +" AND b.ExchDate = "
                   +   "    (SELECT max(ExchDate) FROM PrpDExch g "
                   +   "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
                   +   "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
                   +   "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
                   +" AND SubStr(c.OthFlag,8,1) != 'N'"
                   +" AND SubStr(c.OthFlag,7,1) != 'N' "
                   +" AND f.Currency1= b.BaseCurrency(+) "
                   +" AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
                   +" AND a.ClassCode  in  ("+ strClassCodeCondition + ")  "
                   +" AND a.EndorType != 'DW1' "
                   +" AND a.EndorType != 'DW2' "
                   +" AND ((a.UnderWriteEndDate BETWEEN '"+startDate+"' AND '"+endDate+"' AND a.UnderWriteEndDate >= a.ValidDate) "
                   +" OR (a.ValidDate BETWEEN '"+startDate+"' AND '"+endDate+"'" 
                   +" AND a.ValidDate > a.UnderWriteEndDate)) "
                   +" AND b.ExchCurrency = 'CNY' "
                   +" AND a.UnderWriteFlag IN ('1','3') "
                   +" AND a.ComCode = e.cciccomcode" 
                   +" GROUP BY a.comcode,a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
                   +") "
                   +" GROUP BY ComCode,classcode,businessflag";
		}
		System.err.println("**********非交强险签单保费************"+sqlStatement);
		Hashtable map = this.getFTBFRateMap(dbpool);
		//执行sql，返回ResultSet对象
		ResultSet resultSet = dbpool.query(sqlStatement);
		//取返回数据ResultSet对象集合
		AccDmiddleKindSchema accDmiddleKindSchema = null;
		//处理每条记录
		while (resultSet.next()) {
			//创建schema对象
			accDmiddleKindSchema = new AccDmiddleKindSchema();
			accDmiddleKindSchema.setComCode(resultSet.getString("ComCode"));
            
			String branchCode = new BLPrpDcompany().getAccountUnit(accDmiddleKindSchema.getComCode());
			String centerCode = new BLPrpDcompany().getCenterCode(accDmiddleKindSchema.getComCode());
			accDmiddleKindSchema.setYearMonth(yearMonth);
			accDmiddleKindSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleKindSchema.setRiskCode("0000");
			accDmiddleKindSchema.setPolicyCount(0);
			accDmiddleKindSchema.setLevels(1);
			accDmiddleKindSchema.setUsenaturecode(resultSet.getString("businessflag"));
			//31、32以外的险类统一按33取费率
				String strClassCode = accDmiddleKindSchema.getClassCode();
			   if (!"31".equals(strClassCode) && !"32".equals(strClassCode)) {
				   strClassCode = "33";
			   }
			   if(map.isEmpty()){
				   accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));
			   }else{
				   double rate = this.getRate(map,centerCode,strClassCode,accDmiddleKindSchema.getRiskCode(),accDmiddleKindSchema.getUsenaturecode());
				   accDmiddleKindSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")) * rate);
			   }
                        
			accDmiddleKindSchema.setClaimCount(0);
			accDmiddleKindSchema.setEndCasePaid(0.0);
			accDmiddleKindSchema.setFciPremium(0.0);
			accDmiddleKindSchema.setFcoPremium(0.0);
			accDmiddleKindSchema.setBranchCode(branchCode);
			accDmiddleKindSchema.setCenterCode(centerCode);
			accDmiddleKindSchema.setCarkindcode("");
			accDmiddleKindSchema.setItemCode("QDBF_XL");
			//取schema对象中的数据插入到中间表中
			setArr(accDmiddleKindSchema);
		}
		resultSet.close();
	}

	public  Hashtable getFTBFRateMap(DbPool dbpool) throws Exception{
		 Hashtable map = new Hashtable();
		 String sql = "select * from ACCFTBFRATE where flag = '1' ";
		 ResultSet resultSet = dbpool.query(sql);
		 AccFTBFRateSchema accFTBFRate = null;
		 int i=1;
		 while(resultSet.next()){
			 accFTBFRate = new AccFTBFRateSchema();
			 accFTBFRate.setPROVINCE(resultSet.getString("province"));
			 accFTBFRate.setCENTERCODE(resultSet.getString("centercode"));
			 accFTBFRate.setCLASSCODE(resultSet.getString("classcode"));
			 accFTBFRate.setRISKCODE(resultSet.getString("riskcode"));
			 accFTBFRate.setFLAG(resultSet.getString("flag"));
			 accFTBFRate.setBUSINESS(resultSet.getString("business"));
			 accFTBFRate.setRATE(resultSet.getString("rate"));
			 String key = "";
			 String flag = "";
			 if("00".equals(accFTBFRate.getPROVINCE())){
				 flag = "0";
				 key = "";
			 }else{
				 flag = "1";
				 key = accFTBFRate.getPROVINCE();
			 }
			 if("00".equals(accFTBFRate.getCENTERCODE())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 if("".equals(key)){
					 key = accFTBFRate.getCENTERCODE() ;
				 }else{
					 key =  key+"-"+accFTBFRate.getCENTERCODE() ;
				 }
			 }
			 if("00".equals(accFTBFRate.getBUSINESS())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 if("".equals(key)){
					 key = accFTBFRate.getBUSINESS();
				 }else{
					 key =  key+"-"+accFTBFRate.getBUSINESS() ;
				 }
			 }
			 if("00".equals(accFTBFRate.getCLASSCODE())){
				 flag = flag+"0";
			 }else{
				 flag = flag+"1";
				 if("".equals(key)){
					 key = accFTBFRate.getCLASSCODE();
				 }else{
					 key =  key+"-"+accFTBFRate.getCLASSCODE() ;
				 }
			 }
			 String mapKey = flag+"*"+key;
			 map.put(mapKey, accFTBFRate.getRATE());			 
		 }
		 resultSet.close();
		 return map;
	}

	/**
	 * 按机构所属省级机构及中心标志取费率，返回小数形式
	 */
	public double getRate(Hashtable map, String strCenterCode, String strClassCode, String strRiskCode, String strZC)
			throws Exception {
		String strZCCenterFlag = "";
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		blPrpDcompany.query("1=1 and comcode='" + strCenterCode + "' and Validstatus='1'");
		if (blPrpDcompany.getSize() > 0) {
			String flag = blPrpDcompany.getArr(0).getFlag();
			if ("2".equals(flag)) {
				strZCCenterFlag = "02";
			} else {
				strZCCenterFlag = "01";
			}
		}
		String strProvinceCode = "";
		//向上查找该机构所属的二级（省级）机构
		String sql = "  CenterFlag = '1'                                                       AND ValidStatus = '1'                                                      and comlevel='2'                                                         start with comcode = '"
				+ strCenterCode + "'                                         "
				+ "connect by  (prior uppercomcode  = comcode and uppercomcode<>comcode )     "
				+ " ORDER BY ComCode                                                          ";
		blPrpDcompany.query(sql);
		if (blPrpDcompany.getSize() > 0) {
			strProvinceCode = blPrpDcompany.getArr(0).getComCode();
		}
		double rate = calcRate(map, strProvinceCode, strZCCenterFlag, strZC, strClassCode, strRiskCode);
		return rate / 100.0;
	}

	public double getRateYL(String strCenterCode, String yearMonth) throws Exception {
		double rateYL = 0.6;
		DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();
		rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='" + strCenterCode + "' and yearmonth='"
				+ yearMonth + "'");
		return rateYL;
	}

}
