package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BLAccVoucher {
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
	private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();

	private BLAccSubVoucherDix blAccSubVoucherDix = new BLAccSubVoucherDix();
	//表示间接批量审核操作 自动运行业务审核。
	public void AutoIndirectCheckCount(String iAccBookType,String iAccBookCode,String iYearMonth,String iOperatorCode,String iOperatorBranch,String iOperateDate,String OperatorCentercode)
			throws UserException,Exception{
		//BLPrpDcompany对象
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //查找分单位代码
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";
            blPrpDcompany.query(strWhereCenter,0);
            for (int i=0;i<blPrpDcompany.getSize();i++){
                dbpool.beginTransaction();
            	strCenterCode = blPrpDcompany.getArr(i).getComCode();
            	
            	BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
            	blPrpDcompany_old.query(dbpool, " comcode = '"+strCenterCode+"'",0);
            	String intlevel = blPrpDcompany_old.getArr(0).getComLevel();
            	
            	String strWhereVoucher = "";
            	strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode+ "' AND GenerateWay='2' and flag ='8A'";

                //check
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";

                blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);

                //处理所有未审核凭证
                String strVoucherNo = "";
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                    if (j==0) strVoucherNo = "'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                    else strVoucherNo = strVoucherNo + ",'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                }
                if (!(strVoucherNo.equals(""))){
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
                    checkAll(dbpool,strWhereCheck, iOperatorCode, iOperatorBranch, iOperateDate);
                }

                //判断所有前月数据已经结转
                //得到上一月归属期
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND CenterCode='"+strCenterCode+"' AND (AccMonthStat not in ('5','2','7','6','0') ) " +
                               " AND YearMonth<='" + strPreYearMonth + "'";
                blAccMonthTrace.query(dbpool,strWherePart,0);
                if (blAccMonthTrace.getSize()>0)
                    throw new UserException(-98,-1167,"BLAccVoucher.AutoIndirctCheckCount()",
                            strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");

                //批量入账
                String strBeginCode = "";
                String strEndCode = "";
                blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                for (int j=0;j<blAccMainVoucherNo.getSize();j+=100){
                    strBeginCode=blAccMainVoucherNo.getArr(j).getVoucherNo();
                    if (blAccMainVoucherNo.getSize() < j + 100) {
                        strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize() - 1).getVoucherNo();
                    } else {
                        strEndCode = blAccMainVoucherNo.getArr(j + 99).getVoucherNo();
                    }
                    //2011年起按机构级别选择入账方式
                    boolean isAfter2011Year = false;
                    String europeEnd = blAccMonthTrace.getMonthFirstDay(iYearMonth.replace("JS","12") );
                    if(BLAccMonthTrace.compareDate(europeEnd,"2011-01-01")>=0)isAfter2011Year=true;
                    if(isAfter2011Year &&
                            (!"0000000000".equals(strCenterCode)) &&
                            (!"2".equals(intlevel)|| "0088".equals(strCenterCode.substring(0,4))) &&
                            (!"3477000000".equals(strCenterCode) )){//如果是二级机构的则还用以前的方式
                    	countFee(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,OperatorCentercode);
                    }else{
                    	countClaimFee(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,OperatorCentercode);
                }
                }
                dbpool.commitTransaction();
            }
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return;
    }
	public void AutoBeforeIndirectCheckCount(String iAccBookType,String iAccBookCode,String iYearMonth,String iOperatorCode,String iOperatorBranch,String iOperateDate)
			throws UserException,Exception{
		//BLPrpDcompany对象
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //查找分单位代码
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";
            blPrpDcompany.query(strWhereCenter,0);
            for (int i=0;i<blPrpDcompany.getSize();i++){
                dbpool.beginTransaction();
            	strCenterCode = blPrpDcompany.getArr(i).getComCode();
            	
            	
            	String strWhereVoucher = "";
            	strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode+ "' AND GenerateWay='2' and Exists "+
            					  " (Select 1 From Accsubvoucher Sub Where Sub.Voucherno = Accmainvoucher.Voucherno And Sub.Yearmonth = Accmainvoucher.Yearmonth And Accmainvoucher.Centercode = Sub.Centercode And "+
            					  " Sub.Itemcode = '6601' And Sub.F18 = 'FY02')";
                //check
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";

                blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);

                //处理所有未审核凭证
                String strVoucherNo = "";
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                    if (j==0) strVoucherNo = "'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                    else strVoucherNo = strVoucherNo + ",'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                }
                if (!(strVoucherNo.equals(""))){
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
                	checkIndirectAll(dbpool,strWhereCheck, iOperatorCode, iOperatorBranch, iOperateDate);
                }

                //判断所有前月数据已经结转
                //得到上一月归属期
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND CenterCode='"+strCenterCode+"' AND (AccMonthStat not in ('5','2','7','6','0') ) " +
                               " AND YearMonth<='" + strPreYearMonth + "'";
                blAccMonthTrace.query(dbpool,strWherePart,0);
                if (blAccMonthTrace.getSize()>0)
                    throw new UserException(-98,-1167,"BLAccVoucher.AutoBeforeIndirectCheckCount()",
                            strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");

                //逐张入账
                String strBeginCode = "";
                String strEndCode = "";
                blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                String strParameterVoucherNo = "";
                
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                	
                	 strBeginCode=blAccMainVoucherNo.getArr(j).getVoucherNo();
                         strEndCode = strBeginCode;
                    if(!"0000000000".equals(strCenterCode) && !"88".equals(strCenterCode.substring(2,4))){
                    	count2(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,iOperatorBranch);
                    }else{
                    	count(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,iOperatorBranch);
                }
                }
                dbpool.commitTransaction();
            }
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return;
	}
	
	//表示间接批量审核操作 自动运行业务审核。
	public void checkIndirectAll(DbPool dbpool,String iWherePart,String iApproverCode,String iApproverBranch,String iApproveDate)
    throws UserException,Exception{
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
        try {
            iWherePart = iWherePart +" AND VoucherFlag in('1','2') ";
            String strWherePart = "";
            blAccMainVoucher.query(dbpool,iWherePart,0);
            for (int i=0;i<blAccMainVoucher.getSize();i++){
                accMainVoucherSchema = blAccMainVoucher.getArr(i);
                //Find out this row
                int intResult = 0;
                intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,accMainVoucherSchema.getCenterCode(),
                        accMainVoucherSchema.getAccBookType(),
                        accMainVoucherSchema.getAccBookCode(), 
                        accMainVoucherSchema.getYearMonth(),
                        accMainVoucherSchema.getVoucherNo());
                if (intResult==100)
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"不存在！");
                if (dbAccMainVoucher.getVoucherFlag().equals("3"))
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"已复核！");
                if (dbAccMainVoucher.getVoucherFlag().equals("4"))
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"已记帐！");
                //判断所有科目代码都是末级
                strWherePart = " CenterCode='"+accMainVoucherSchema.getCenterCode()+"' AND AccBookType='"+accMainVoucherSchema.getAccBookType()
                    +"' AND AccBookCode='"+accMainVoucherSchema.getAccBookCode()+"' AND YearMonth='"+accMainVoucherSchema.getYearMonth()
                    +"' AND VoucherNo='"+accMainVoucherSchema.getVoucherNo()+"' ";
                blAccSubVoucher.query(dbpool,strWherePart,0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1="";
                for (int m=0; m<blAccSubVoucher.getSize(); m++){
                    if (blAccSubVoucher.getArr(m).getDirectionIdx().equals("00")){
                         
                    	strWherePart1=" AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
                         + "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode() 
                         + "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode()
                         + "' AND ItemCode='" + blAccSubVoucher.getArr(m).getItemCode() +"' ";
                     		blAccItemValidate.query(dbpool,strWherePart1,0);
                        if (blAccItemValidate.getSize()>0)
                            throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+"号凭证的科目代码"+ blAccSubVoucher.getArr(m).getItemCode()+"为非末级！");
                    } else {
                    	strWherePart1=" AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
                        + "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
                        + "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode()
                        + "' AND ItemCode='" + blAccSubVoucher.getArr(m).getItemCode() 
                        + "' AND DirectionIdx='" + blAccSubVoucher.getArr(m).getDirectionIdx() 
                        + "' AND EndFlag='1'";
                         blAccItemValidate.query(dbpool,strWherePart1,0);
                        if (blAccItemValidate.getSize()==0)
                            throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+
                                "号凭证的科目代码"+ blAccSubVoucher.getArr(m).getItemCode()+"/"+blAccSubVoucher.getArr(m).getDirectionIdx()+"为非末级！");
                    }
                    //检测专项代码是否为末级
                    strWherePart1 = " CenterCode='"+blAccSubVoucher.getArr(m).getCenterCode()+"' AND AccBookType='"+blAccSubVoucher.getArr(m).getAccBookType()
                    +"' AND AccBookCode='"+blAccSubVoucher.getArr(m).getAccBookCode()+"' AND YearMonth='"+blAccSubVoucher.getArr(m).getYearMonth()
                    +"' AND VoucherNo='"+blAccSubVoucher.getArr(m).getVoucherNo()+"' AND SuffixNo="
                    + blAccSubVoucher.getArr(m).getSuffixNo() + " ";
                    blAccVoucherArticle.query(dbpool,strWherePart1,0);
                    if (blAccVoucherArticle.getSize()> 0){
                        for (int j=0;j<blAccVoucherArticle.getSize();j++){
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,blAccVoucherArticle.getArr(j).getCenterCode(),
                                blAccVoucherArticle.getArr(j).getArticleCode());
                            if (!(dbAccCenterArticle.getEndFlag().equals("2"))){
                                throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                    accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+"号凭证的专项代码"+ blAccVoucherArticle.getArr(j).getArticleCode()+"为非末级！");
                            }
                        }
                    }
                }
                accMainVoucherSchema.setApproveDate(iApproveDate);
                accMainVoucherSchema.setVoucherFlag("3");
                accMainVoucherSchema.setApproverCode(iApproverCode);
                accMainVoucherSchema.setApproverBranch(iApproverBranch);
                dbAccMainVoucher.setSchema(accMainVoucherSchema);
                if("2".equals(accMainVoucherSchema.getGenerateWay())){
                	dbAccMainVoucher.update();
                }else{
                	dbAccMainVoucher.update(dbpool);                	
                }
                if (accMainVoucherSchema.getGenerateWay().equals("1")){//原始凭证生成的
                      String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3' "
                        +" WHERE VoucherNo='"+accMainVoucherSchema.getVoucherNo()+"' AND VoucherYearMonth='"+accMainVoucherSchema.getYearMonth()
                        +"' AND CenterCode='"+accMainVoucherSchema.getCenterCode()+"' AND AccBookCode='"+accMainVoucherSchema.getAccBookCode()+"'";
                      dbpool.update(strSQL);
                }
            }
        } catch (Exception ue){
            throw ue;
        }
         
	}
	
	//判断当前日期是否为指定归属期的关账日。
	/**
	 * 检查制定归属期的日期内，是否存在账单日
	 * @return boolean
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean isExistAccountDate(String yearmonth) throws UserException,Exception{
		boolean flag = false;
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		String closeDate = "2000-00-00";
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			String strSQL = "select endyearmonth from claim_config_date where centercode='888888' and yearmonth ='"+yearmonth+"'";
			rs = dbpool.executeQuery(strSQL.toString());
			while(rs.next()){
				closeDate = rs.getString("endyearmonth");
			}
			dbpool.commitTransaction();
		} catch (SQLException sqlexception) {
			dbpool.rollbackTransaction();
			throw sqlexception;
		} catch(Exception exception){
			dbpool.rollbackTransaction();
			throw exception;
		}finally{
			if (rs != null) {rs.close();};
			if (dbpool != null) {dbpool.close();};
		}
		//获得当前日期
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = df.format(currentDate);
		String endDay = closeDate.substring(8);
		//判断如果账单日期为当前日期，则表示该月度的数据已经全部关账完毕
		if (strNowDate.endsWith(endDay)) flag=true;
		return flag;
	}

	/**
	 * 将claim_config_date的999999记录中的归属月闭帐日设置为当前日期的一天以前。
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void closeClaimConfigDate(String iYearMonth) throws UserException,Exception{
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		String closeDate = "2000-00-00";
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//获得当前日期
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = df.format(currentDate);
		String endDay = strNowDate.substring(8);
		int intday = Integer.parseInt(endDay)-1;
		String strNewDate = strNowDate.substring(0,8)+intday;
		try {
			dbpool.beginTransaction();
			String strSQL = "update  claim_config_date conf Set conf.endyearmonth  ='"+strNewDate+"'where centercode='999999' and yearmonth ='"+iYearMonth+"'";
			dbpool.executeUpdate(strSQL);
			dbpool.commitTransaction();
		} catch (SQLException sqlexception) {
				dbpool.rollbackTransaction();
			throw sqlexception;
		} catch(Exception exception){
			dbpool.rollbackTransaction();
			throw exception;
		}finally{
			if (rs != null) {rs.close();};
			if (dbpool != null) {dbpool.close();};
		}
	}
	/**
	 * 返回blAccSubVoucherDix。
	 * @return blAccSubVoucherDix
	 */
	public BLAccSubVoucherDix getBLAccSubVoucherDix(){
		return this.blAccSubVoucherDix;
	}

	public void setBLAccSubVoucherDix(BLAccSubVoucherDix blAccSubVoucherDixTemp) throws Exception{
		try{
			this.blAccSubVoucherDix = blAccSubVoucherDixTemp;
		}catch (Exception e){
			throw e;
		}
	}
}
