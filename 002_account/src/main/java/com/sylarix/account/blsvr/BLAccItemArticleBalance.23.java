package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BLAccItemArticleBalance {

    //逐级（0至5级）机构分摊费用
    public void shareFee(DbPool dbpool,
                         String strYearMonth,
                         String flag,
                         String strClassCode, boolean isDrawShareCom, String startDate ,String endDate) throws Exception {
        DBAccItemArticleBalance dbAccItemArticleBlanaceSchema = new DBAccItemArticleBalance();
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
        for (int comlevel = 0; comlevel <= 5; comlevel++) {
            if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
            }
            		
            shareToBranch(dbpool, strYearMonth, comlevel, flag, strClassCode);
            if ("0".equals(flag)) {
                shareToComCode(dbpool, strYearMonth, comlevel, flag, strClassCode);
            }
            shareToRisk(dbpool, strYearMonth, comlevel, flag, strClassCode);
        }
    }

    //根据各级机构核算指标汇总各级机构保费收入及费用额（中心）
    public void createRateData(DbPool dbpool, String strYearMonth,
                         String flag,
                         String strClassCode, boolean isDrawShareCom, String startDate ,String endDate) throws Exception {

        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
        for (int comlevel = 0; comlevel <= 5; comlevel++) {
            if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
            }
            blAccDmiddle.drawMiddleData(dbpool, strYearMonth, comlevel, flag,startDate, endDate,strClassCode);
            blAccPrpStatBranchRate.createStatCenterRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
           	
            if (comlevel == 0) {
               	blAccPrpStatClassRate.createRiskRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
               	
            }
        }
    }
    
    public void shareFeeXS(DbPool dbpool, String strYearMonth,
            String flag, String strClassCode, boolean isDrawShareCom,
			String startDate, String endDate) throws Exception {
    	    	
    	BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
    	BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
    	BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
    	 
    	for (int comlevel = 0; comlevel <= 5; comlevel++) {
    	    if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
    	    }
	    	blAccDmiddle.drawMiddleDataXS(dbpool, strYearMonth, comlevel, flag,startDate, endDate,strClassCode);
	        blAccPrpStatBranchRate.createStatCenterRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
	           	
	        if (comlevel == 0) {
	           	blAccPrpStatClassRate.createRiskRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
	        }
    	
	        shareToBranch(dbpool, strYearMonth, comlevel, flag, strClassCode);
	        if ("0".equals(flag)) {
	            shareToComCode(dbpool, strYearMonth, comlevel, flag, strClassCode);
	        }
	        shareToRisk(dbpool, strYearMonth, comlevel, flag, strClassCode);
    	}
    }
    
    public void shareToComCode(DbPool dbpool, String strYearMonth, int comLevel,
			                      String flag, String strClassCode) throws Exception {
			
	        String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
	                + "Where   y.comlevel='"
	                + comLevel
	                + "' "
	                + "And y.shareflag='"
	                + flag
	                + "' "
	                + "And y.yearmonth='"
	                + strYearMonth + "' ";
	
	        ResultSet rs = dbpool.executeQuery(strSql);
	        Map shareComMap = new HashMap();
	
	        while (rs.next()) {
	            shareComMap.put(rs.getString(1), rs.getString(1));
	        }
	
	        for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	            String strCenterCode = (String) it.next();
	
	            if ("0".equals(flag)) {
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "1");
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "3");
	            } else {
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "2");
			    	}
	       }
	
	    //校验分摊前后的差额
	    StringBuffer strBuffer = new StringBuffer();
	
	    strBuffer.append(
	            "Select Sum(decode(ce.itemkind,'92',-1*ce.balancedest3,ce.balancedest3)) ");
	    strBuffer.append(
	            "From accitemarticlebalance ce                                           ");
	    strBuffer.append(
	            "Where  ce.itemkind In ('91','92')                                       ");
	    strBuffer.append("And ce.flag<>'40'                                                       ");
	    strBuffer.append("And ce.comlevel='" + comLevel + "'                                          ");
	    strBuffer.append("And ce.classcode='" + strClassCode + "'                                 ");
	    strBuffer.append("And ce.shareflag='" + flag + "'                                             ");
	    strBuffer.append("And ce.yearmonth='" + strYearMonth + "'                                 ");
	
	    rs = dbpool.executeQuery(strBuffer.toString());
	
	    if (rs.next()) {
	        if (rs.getDouble(1) > 0) {
	            throw new Exception("第" + comLevel + "级机构各核算单位按部门占比分摊到各部门时，分摊前后的数据不一致(差额：" +
						    rs.getDouble(1) + ")！");
			    }
		}
	}
    
    //各核算单位的费用按中心出帐分摊
    public void shareHeadOfficeToBranch(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

	String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + comLevel + "' "
	    + "And y.shareflag='" + flag + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	System.out.println("----------strSql------"+strSql);
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    	if ("0".equals(flag)) {
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
		
    	} else {
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
    	}		
    }
    	}
    
    
    //各核算单位的费用按中心出帐分摊到中心及风险细类
    public void shareHeadOfficeToRisk(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

	String strSql = "Select Distinct y.centercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + comLevel + "' "
	    + "And y.shareflag='" + flag + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    	if ("0".equals(flag)) {
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
		
    	} else {
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
    	}		
    }
    	}
    /**
 * 交强险按车辆种类（0507、0577、0587）分摊，仅处理0级机构、分摊标志为0的数据
 */
    public void shareJQXToCarKind(DbPool dbpool,
            String strYearMonth) throws Exception {

	String strSql = "Select Distinct y.centercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + 0 + "' "
	    + "And y.shareflag='" + 0 + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    		shareJQXToCarKind(dbpool, strYearMonth,"0507",strCenterCode);
    		shareJQXToCarKind(dbpool, strYearMonth,"0577",strCenterCode);
    		shareJQXToCarKind(dbpool, strYearMonth,"0587",strCenterCode);
		
    	
    }
    	}
    
    //各核算单位的电子支付手续费按中心出帐分摊
	public void shareHeadOfficeToBranchElectron(DbPool dbpool,
	        String strYearMonth, int comLevel, String flag,
	        String strClassCode) throws Exception {
		
		String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
		    + "Where   y.comlevel='" + comLevel + "' "
		    + "And y.shareflag='" + flag + "' "
		    + "And y.yearmonth='" + strYearMonth + "' ";
		
		
		ResultSet rs = dbpool.executeQuery(strSql);
		Map shareComMap = new HashMap();
		
		while (rs.next()) {
		shareComMap.put(rs.getString(1), rs.getString(1));
		}
		
		for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
		    String strCenterCode = (String) it.next();
		
		    	if ("0".equals(flag)) {
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
			
		    	} else {
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
		    	}		
		    }
		}			
	
	//各核算单位的电子支付手续费按中心出帐分摊到中心、风险细类
	public void shareHeadOfficeToRiskElectron(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

			String strSql = "Select Distinct y.centercode  From accdsharecompany y "
			    + "Where   y.comlevel='" + comLevel + "' "
			    + "And y.shareflag='" + flag + "' "
			    + "And y.yearmonth='" + strYearMonth + "' ";
			
			ResultSet rs = dbpool.executeQuery(strSql);
			Map shareComMap = new HashMap();
			
			while (rs.next()) {
			shareComMap.put(rs.getString(1), rs.getString(1));
			}
			
			for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
			    String strCenterCode = (String) it.next();
			
			    	if ("0".equals(flag)) {
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
				
			    	} else {
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
			    	}		
			    }
			}			

    
    //按付费历史分摊抓取出账数据（农险部门）
	public void saveHeadOfficeCarData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	    saveHeadOfficeAgriElectron(dbpool,strYearMonth, ZCFlag, flag, "BM0000001300");   
	  saveHeadOfficeToAgriBranch(dbpool,strYearMonth, ZCFlag, flag, "BM0000001300"); 				
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
    
    
    //按付费历史分摊抓取出账数据
	public void saveHeadOfficeProData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	  saveHeadOfficeToProBranch(dbpool,strYearMonth, ZCFlag, flag, "BM0000001000"); 				
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
    
    //按部门列表分摊总公司共同费用
	public void saveHeadOfficeCommonData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	
	    saveHeadOfficeComElectron(dbpool,strYearMonth, ZCFlag, flag, " 'BM0000001300','BM0000000600','BM0000001000' ");   
		saveHeadOfficeToComBranch(dbpool,strYearMonth, ZCFlag, flag, " 'BM0000001300','BM0000000600','BM0000001000' ");    
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
		
    
    //付费历史分摊抓取出账数据
	  public void saveHeadOfficeDataCompel(DbPool dbpool,String strYearMonth)  throws Exception {
		   
		   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		   saveHeadOfficeHourseCompel(dbpool, strYearMonth);      									
		   saveHeadOfficeCarCompel(dbpool, strYearMonth);       			
		   saveHeadOfficeElectronCompel(dbpool, strYearMonth);     
		   
			saveHeadOfficeToBranchCompel(dbpool, strYearMonth);  
		   
		   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
	   }

}
