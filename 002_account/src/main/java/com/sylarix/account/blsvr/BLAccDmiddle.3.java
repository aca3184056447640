package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccDmiddleSchema;
import com.sylarix.account.schema.AccFTBFRateSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Iterator;

public class BLAccDmiddle {
	public void getQDBFByClassCode(DbPool dbPool, String startDate,
			String endDate, String yearMonth, String strClassCodeCondition)
			throws Exception {
		// 结果按机构、险类、使用性质汇总保费
		AccDmiddleSchema accDmiddleSchema;
		// 首先删除该年月的数据
		String deleteString = "Delete from accDmiddle where  YearMonth='"
				+ yearMonth + "'";
		dbPool.delete(deleteString);
		String dSql = "";
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2")) {
			dSql = " SELECT ComCode,'CNY',classcode,abs(SUM(SumPremium)) SumPremium FROM  "
					+
					// 首先针对核保通过的保单进行统计
					"((SELECT a.comcode AS ComCode,'CNY', a.classcode,  "
					+ "ROUND(SUM(float(f.Premium1 * case f.Currency1 when 'CNY' then 1 else case "
					+ "when b.ExchRate is null then 1 else b.ExchRate end end) * "
					+ "case a.CoinsFlag when '1' then case when c.CoinsRate is null then 100 "
					+ "else c.CoinsRate end /100 else 1 end ), 2) AS  SumPremium  "
					+ // 取保单保费金额
					"FROM  PrpCmainOrigin a left outer join PrpCcoins c on a.PolicyNo = c.PolicyNo, prpcfeeorigin f "
					+ "left outer join PrpDExch b on f.Currency1=b.BaseCurrency,PrpCmain d,statcomcodemapping e  "
					+ "WHERE a.PolicyNo=d.PolicyNo  "
					+ // 关联prpcmain取其他配置标记字段值
					"and f.PolicyNo=a.PolicyNo  "
					+ // 关联保费分拆信息表取保费金额
					"AND SubStr(a.OthFlag,8,1) != 'N'  "
					+ "AND SubStr(a.OthFlag,7,1) != 'N'  "
					+ "AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  "
					+ "AND a.RiskCode != '0507'  "
					+ "AND a.UnderWriteFlag IN ('1','3')  "
					+ // 承保标志
					"AND a.UnderWriteEndDate IS NOT NULL  "
					+ "AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ // 获取人民币汇率（业务发生所在日的汇率）
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode ) UNION ALL "
					+
					// 考虑批改保单
					" (SELECT a.comcode AS ComCode,'CNY',a.classcode,SUM(float(f.ChgPremium1 * case f.Currency1 when "
					+ "'CNY' then 1 else case when b.ExchRate is null then 1 else b.ExchRate end end) * case c.CoinsFlag when "
					+ "'1' then case when d.CoinsRate is null then 100 else d.CoinsRate end/100 else 1 end) AS SumPremium "
					+ // 取批单保费金额
					" FROM  PrpPhead a left outer join PrpCcoins d on a.PolicyNo = d.PolicyNo, PrpPmain c,prpPfee f"
					+ " left outer join PrpDExch b on f.Currency1= b.BaseCurrency,statcomcodemapping e "
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ // 关联保费分拆信息表取保费金额
					/* 获取人民币汇率（业务发生所在日的汇率） */
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.RiskCode not in  ('0507','0577','0587') "
					+ " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode) "
					+ ") A" + " GROUP BY ComCode,classcode ";
		} else {
			dSql = " SELECT ComCode,'CNY',classcode,businessflag,abs(SUM(SumPremium)) SumPremium FROM  "
					+
					// 首先针对核保通过的保单进行统计
					"((SELECT a.comcode AS ComCode,'CNY', a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3) as businessflag, "
					+ "SUM(f.Premium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))) AS  SumPremium  "
					+ // 取保单保费金额
					"FROM  PrpCmainOrigin a, PrpDExch b,PrpCcoins c,PrpCmain d,statcomcodemapping e ,prpcfeeorigin f "
					+ "WHERE a.PolicyNo = c.PolicyNo(+)  "
					+ "and a.PolicyNo=d.PolicyNo  "
					+ // 关联prpcmain取其他配置标记字段值
					"and f.PolicyNo=a.PolicyNo  "
					+ // 关联保费分拆信息表取保费金额
					"AND f.Currency1=b.BaseCurrency(+)  "
					+ "AND SubStr(a.OthFlag,8,1) != 'N'  "
					+ "AND SubStr(a.OthFlag,7,1) != 'N'    "
					+ "AND (c.CoinsType = '1' OR c.CoinsType IS NULL)  "
					+ "AND a.ClassCode  in  (" + strClassCodeCondition
					+ ")  " + " AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.UnderWriteEndDate IS NOT NULL "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "'  "
					+ " AND a.UnderWriteEndDate >= a.StartDate) "
					+ " OR (a.StartDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.StartDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR "
					+ "            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ // 获取人民币汇率（业务发生所在日的汇率）
					" AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,decode(a.businesstype1,'00',1,'01',2,'02',3)) UNION ALL "
					+
					// 考虑批改保单
					" (SELECT a.comcode AS ComCode,'CNY',a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)"
					+ "as businessflag,SUM(f.ChgPremium1 * decode(f.Currency1,'CNY',1,decode(b.ExchRate,null,1,b.ExchRate))"
					+ ") AS SumPremium "
					+ // 取批单保费金额
					" FROM  PrpPhead a, PrpPmain c,PrpDExch b,PrpCcoins d,statcomcodemapping e  ,prpPfee f"
					+ " WHERE a.EndorseNo = c.EndorseNo "
					+ " AND a.PolicyNo = d.PolicyNo(+) "
					+ " AND f.EndorseNo = a.EndorseNo "
					+ // 关联保费分拆信息表取保费金额
					/* 获取人民币汇率（业务发生所在日的汇率） */
					" AND b.ExchDate = "
					+ "    (SELECT max(ExchDate) FROM PrpDExch g "
					+ "     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.ValidDate) OR "
					+ "            (g.ExchDate<a.ValidDate AND a.ValidDate>a.UnderWriteEndDate)) "
					+ "     AND g.ExchCurrency='CNY' AND f.Currency1=g.BaseCurrency(+)) "
					+ " AND SubStr(c.OthFlag,8,1) != 'N' AND SubStr(c.OthFlag,7,1) != 'N' "
					+ " AND f.Currency1= b.BaseCurrency(+) "
					+ " AND (d.CoinsType = '1' OR d.CoinsType IS NULL) "
					+ " AND a.ClassCode  in  (" + strClassCodeCondition
					+ ")  " + " AND a.EndorType != 'DW1' "
					+ " AND a.EndorType != 'DW2' "
					+ " AND ((a.UnderWriteEndDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.UnderWriteEndDate >= a.ValidDate) "
					+ " OR (a.ValidDate BETWEEN '"
					+ startDate
					+ "' AND '"
					+ endDate
					+ "' AND a.ValidDate > a.UnderWriteEndDate)) "
					+ " AND b.ExchCurrency = 'CNY' "
					+ // 人民币汇率
					" AND a.UnderWriteFlag IN ('1','3') "
					+ // 承保标志
					" AND a.ComCode = e.cciccomcode"
					+ " GROUP BY a.comcode,a.classcode,decode(c.businesstype1,'00',1,'01',2,'02',3)) "
					+ ") "
					+ " GROUP BY ComCode,classcode,businessflag";
		}
		System.err.println("**********"+ "非交强险签单保费" +"************"+dSql);
		
		Hashtable FTBFRatemap = getFTBFRateMap(dbPool);
		ResultSet resultSet = dbPool.query(dSql);
		while (resultSet.next()) {
			accDmiddleSchema = new AccDmiddleSchema();
			accDmiddleSchema.setComCode(resultSet.getString("ComCode"));
			/*取核算单位*/
			String accountFalg = new BLPrpDcompany().getAccountUnit(accDmiddleSchema.getComCode());
			//寻找accDmiddleSchema表使用的centercode
			String SawDepartFlag = new BLPrpDcompany().getCenterCode(accDmiddleSchema.getComCode());
			accDmiddleSchema.setYearMonth(yearMonth);
			accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
			accDmiddleSchema.setRiskCode("0000");
			accDmiddleSchema.setPolicyCount(0);
			accDmiddleSchema.setLevels(1);
			accDmiddleSchema.setUsenaturecode(resultSet.getString("businessflag"));
			String tmpClass = accDmiddleSchema.getClassCode();
			if(!"31".equals(tmpClass) && !"32".equals(tmpClass)){
				tmpClass = "33";
			}
			//非交强保费乘以费比系数
			if(FTBFRatemap.isEmpty()){
				accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium")));				
			}else{
				double rate = getRate(FTBFRatemap,SawDepartFlag,tmpClass,accDmiddleSchema.getRiskCode(),accDmiddleSchema.getUsenaturecode());
			    accDmiddleSchema.setSumPremium(Double.parseDouble(resultSet.getString("sumpremium"))*rate);
			}
			
			accDmiddleSchema.setClaimCount(0);
			accDmiddleSchema.setEndCasePaid(0.0);
			accDmiddleSchema.setFciPremium(0.0);
			accDmiddleSchema.setFcoPremium(0.0);			
			accDmiddleSchema.setBranchCode(accountFalg);
			accDmiddleSchema.setCenterCode(SawDepartFlag);
			accDmiddleSchema.setCarkindcode("");
			accDmiddleSchema.setItemCode("QDBF_XL");
			setArr(accDmiddleSchema);
		}
		resultSet.close();
	}

	public Hashtable getFTBFRateMap(DbPool dbPool) throws Exception {
		Hashtable map = new Hashtable();
		String sql = "select * from ACCFTBFRATE where flag = '1' ";

		ResultSet resultSet = dbPool.query(sql);
		AccFTBFRateSchema accFTBFRode = null;
		int i = 1;
		while (resultSet.next()) {
			accFTBFRode = new AccFTBFRateSchema();
			accFTBFRode.setPROVINCE(resultSet.getString("province"));
			accFTBFRode.setCENTERCODE(resultSet.getString("centercode"));
			accFTBFRode.setCLASSCODE(resultSet.getString("classcode"));
			accFTBFRode.setRISKCODE(resultSet.getString("riskcode"));
			accFTBFRode.setFLAG(resultSet.getString("flag"));
			accFTBFRode.setBUSINESS(resultSet.getString("business"));
			accFTBFRode.setRATE(resultSet.getString("rate"));
			/*
			 * 组织hashtable， 连接key（省，中心，业务类型，险类），值为费率。
			 */
			String key = "";
			String flag = "";
			if ("00".equals(accFTBFRode.getPROVINCE())) {
				flag = "0";
				key = "";
			} else {
				flag = "1";
				key = accFTBFRode.getPROVINCE();
			}
			if ("00".equals(accFTBFRode.getCENTERCODE())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getCENTERCODE();
				} else {
					key = key + "-" + accFTBFRode.getCENTERCODE();
				}
			}
			if ("00".equals(accFTBFRode.getBUSINESS())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getBUSINESS();
				} else {
					key = key + "-" + accFTBFRode.getBUSINESS();
				}
			}
			if ("00".equals(accFTBFRode.getCLASSCODE())) {
				flag = flag + "0";
			} else {
				flag = flag + "1";
				if ("".equals(key)) {
					key = accFTBFRode.getCLASSCODE();
				} else {
					key = key + "-" + accFTBFRode.getCLASSCODE();
				}
			}
			key = flag + "*" + key;
			map.put(key, accFTBFRode.getRATE());
		}
		resultSet.close();
		return map;
	}
	
	public double getRate(Hashtable map, String strCenterCode,
			String strClassCode, String strRiskCode, String strZC)
			throws Exception {
		String strZCCenterFlag = "";
		BLPrpDcompany aBLPrpDcompany = new BLPrpDcompany();
		aBLPrpDcompany.query("1=1" + " and comcode='" + strCenterCode
					+ "' and Validstatus='1'");
		if (aBLPrpDcompany.getSize() > 0) {
			String flag = aBLPrpDcompany.getArr(0).getFlag();
			if ("2".equals(flag)) {
				strZCCenterFlag = "02";
			} else {
				strZCCenterFlag = "01";
			}
		}
		String strProvinceCode = "";
		String sql = "  CenterFlag = '1'                                                       AND ValidStatus = '1'                                                      and comlevel='2'                                                         start with comcode = '"
				+ strCenterCode
				+ "'                                         "
				+ "connect by  (prior uppercomcode  = comcode and uppercomcode<>comcode )     "
				+ " ORDER BY ComCode                                                          ";

		aBLPrpDcompany.query(sql);
		if (aBLPrpDcompany.getSize() > 0) {
			strProvinceCode = aBLPrpDcompany.getArr(0).getComCode();
		}

		double rate = calcRate(map, strProvinceCode, strZCCenterFlag, strZC,
				strClassCode, strRiskCode);
		return rate / (double) 100;
	}
	
	public double getRateYL(String strCenterCode, String yearMonth) throws Exception {
		double rateYL = 0.6;
		DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();
		rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='" + strCenterCode
				+ "' and yearmonth='" + yearMonth + "'");
		return rateYL;
	}

	/**
	 * 找出匹配的费比系数,全代码方式
	 */
	public double calcRate(Hashtable map, String strProvinceCode,
			String strZCCenterFlag, String strZC, String strClassCode,
			String strRiskCode) {
		String rate = "";
		String keyValue;
		int n;
		Iterator ite = map.keySet().iterator();
		String flag = "";
		String keyCode = "";
		while (ite.hasNext()) {
			keyValue = (String) ite.next();
			n = keyValue.indexOf("*");
			flag = keyValue.substring(0, n);
			keyCode = "";
			for (int i = 0; i < flag.length(); i++) {
				// 生成key
				if (i == 0 && "1".equals("" + flag.charAt(i))) {
					keyCode = strProvinceCode;
				}
				if (i == 1 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strZCCenterFlag;
					} else {
						keyCode = keyCode + "-" + strZCCenterFlag;
					}
				}
				if (i == 2 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strZC;
					} else {
						keyCode = keyCode + "-" + strZC;
					}
				}
				if (i == 3 && "1".equals("" + flag.charAt(i))) {
					if ("".equals(keyCode)) {
						keyCode = strClassCode;
					} else {
						keyCode = keyCode + "-" + strClassCode;
					}
				}
			}
			keyCode = flag + "*" + keyCode;
			rate = (String) map.get(keyCode);
			if (!"".equals(rate) && rate != null) {
				return Double.parseDouble(rate);
			}
		}
		if (rate == null) {
			return 100;
		} else {
			return Double.parseDouble(rate);
		}
	}
}
