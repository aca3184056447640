package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccBookPrt;
import com.sylarix.account.dbsvr.DBAccBookTemp;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.Vector;

@SuppressWarnings({"rawtypes","unchecked"})
public class BLAccAccountBook{


	 private Vector schemas = new Vector();
	
	/**
	 * 将字符串中的单引号转义，用于拼接SQL字符常量
	 * @param value String
	 * @return String
	 **/
	private static String escapeLiteral(String value){
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 年中结账，生成账簿操作出错会报错
	 * @param  dbpool   DbPool 
	 * @param  iAccBookType String 账簿类型
	 * @param  iAccBookCode String 账簿代码
	 * @param  iCenterCode String 层次码
	 * @param  iBranchCode String 机构代码
	 * @param  iItemCode String 科目显示级别
	 * @param  iYear String 生成账簿的年度
	 * @param  iSessionId String
	 * @param  bLowerFlag boolean 是否包括下属机构的科目
	 * @throws UserException
	 * @throws Exception 
	 **/ 
	public void genAccBookDeal(DbPool dbpool, String iAccBookType, String iAccBookCode, 	  
							   String iCenterCode, String iBranchCode, String iItemCode,
							   String iYear, String iSessionId, boolean bLowerFlag)
						throws UserException, Exception, SQLException	{
		String yearMonthEnd="",month="",yearMonthStart="",preYearMonth="",branchCode="";
		double intBalance=0,dblBalSource=0;
		int flag=0,jsFlag=0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
        DBAccBook dbAccBook = new DBAccBook();
        DBAccBookTemp dbAccBookTemp = new DBAccBookTemp(); 
		try {
			String strWherePart = "", strSQL = "";  
			branchCode = iBranchCode;			 
			// 根据机构代码查询其下属机构
		    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		    String[] arrBranch = blPrpDcompany.getLowerBranch(iBranchCode);
		    String sqlBookType = escapeLiteral(iAccBookType);
		    String sqlBookCode = escapeLiteral(iAccBookCode);
		    String sqlCenterCode = escapeLiteral(iCenterCode);
		    String sqlBranchCode = escapeLiteral(iBranchCode);
		    String sqlSessionId = escapeLiteral(iSessionId);
			if(iItemCode.trim().equals("")){
				iItemCode = "*";   //查询全部科目
			}
			//查询最早未结账月份
			yearMonthEnd=dbAccMonthTrace.getMinMonth(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYear);
			if(yearMonthEnd==null||yearMonthEnd.length()<6){
				//如果未结账月份为空，即表示全部月份都已经结清，查询最后结账月份
				flag=1;
				yearMonthEnd=dbAccMonthTrace.getMaxMonth(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYear);
			}
			if(yearMonthEnd==null||yearMonthEnd.length()==0){
				throw new UserException(-98,-1167,"","结帐年月为空!");
			}
			if(yearMonthEnd.substring(4,6).equals("JS")){
				jsFlag=1;
			}
			//获取账簿期末月份
			dbAccBook.getInfo(dbpool,iAccBookType,iAccBookCode);
			month=dbAccBook.getFinalMonth();
			if(month.trim().length()==1){
				month="0"+month.trim();
			}
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+sqlCenterCode+"'"
				+" AND AccMonthStat='2'";
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if(blAccMonthTrace.getSize()==0){
				throw new UserException(-98,-1167,"BLAccAccountBook.genAccBookDeal()","检索出AccMonthTrace的数据数为0");
			}
			preYearMonth=blAccMonthTrace.getArr(0).getYearMonth();
			yearMonthStart=iYear.substring(0,4)+month.trim();
			yearMonthStart=addMonth(yearMonthStart,-11);
			if(Integer.parseInt(yearMonthStart)>Integer.parseInt(preYearMonth)){
				preYearMonth=addMonth(yearMonthStart,-1);
			}else{
				yearMonthStart=addMonth(preYearMonth,1);
				if(yearMonthStart.substring(4,6).equals("JS")){
					yearMonthStart=addMonth(yearMonthStart,-1);
				}
			}
			if(preYearMonth.substring(4,6).equals("JS")){
				dbAccMonthTrace.getInfo(dbpool,iCenterCode,iAccBookType,iAccBookCode,preYearMonth);
				if(dbAccMonthTrace.getAccMonthStat().equals("6")){
					preYearMonth=preYearMonth.substring(0,4)+"12";
				}
			}
			//删除该期间已生成的打印数据，按机构限制
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'"
						+" AND YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"'";
			if(bLowerFlag){
				strWherePart=strWherePart+" AND CenterCode='"+sqlBranchCode+"' AND BranchCode='ZZZZZZZZ' ";
			}else{
				strWherePart=strWherePart+" AND CenterCode='"+sqlCenterCode+"' AND BranchCode='"+sqlBranchCode+"' ";
			}
			dbAccBookPrt.delete(dbpool,strWherePart);
			//1.1	先统计凭证表中数据,根据账簿代码和结帐年月对凭证表进行一次select插入到账簿缓冲表
			strWherePart = "AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'"
			    +" AND CenterCode='"+sqlCenterCode+"'"
				+" AND YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"'";
			if(bLowerFlag){//本机构及下属机构的凭证
				strWherePart=strWherePart+" AND F26 in ('"+sqlBranchCode+"'";//先加上本机构
				for(int i=0; i<arrBranch.length; i++){//再加上下属机构
					strWherePart=strWherePart+",'"+escapeLiteral(arrBranch[i])+"'";
				}
				strWherePart=strWherePart+") ";
			}else{//只查询本机构的凭证
				strWherePart=strWherePart+" AND F26='"+sqlBranchCode+"' ";
			}
			strWherePart=strWherePart+" Order By ItemCode,DirectionIdx,Currency";
			strSQL = " Insert Into AccBookTemp Using Select '"+sqlSessionId+"',SequenceNo,ItemCode,DirectionIdx,YearMonth,Currency,"
					+"Remark,DebitDest,CreditDest,DebitSource,CreditSource,"
					+"'0','0',VoucherNo,VoucherDate From AccSubVoucherHis Where "+strWherePart;
			dbpool.insert(strSQL);
			strSQL = " Update AccBookTemp Set YearMonth=Substr(YearMonth,1,4)||'12' Where Substr(YearMonth,5,2)='JS' AND SessionId='"+sqlSessionId+"'";
			dbpool.update(strSQL);
			if(flag==1 && !yearMonthEnd.substring(4,6).equals("JS")){
				strSQL = "Update AccBookTemp Set Remark='(临时)'||Remark Where YearMonth='"+yearMonthEnd+"'"
					+" AND SessionId='"+sqlSessionId+"'";
				dbpool.update(strSQL);
			}
			if(yearMonthEnd.substring(4,6).equals("JS")){
				yearMonthEnd=yearMonthEnd.substring(0,4)+"12";
			}
			strWherePart=" AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+sqlCenterCode+"'"
				+ " AND (( YearMonth Between '"+yearMonthStart+"' AND '"+yearMonthEnd+"' ) OR YearMonth='"+preYearMonth+"' ) ";
			if(bLowerFlag){//本机构及下属机构的凭证
				strWherePart=strWherePart+" AND F26 in ('"+sqlBranchCode+"'";//先加上本机构
				for(int i=0; i<arrBranch.length; i++){//再加上下属机构
					strWherePart=strWherePart+",'"+escapeLiteral(arrBranch[i])+"'";
				}
				strWherePart=strWherePart+") ";
			}else{//只查询本机构的凭证
				strWherePart=strWherePart+" AND F26='"+sqlBranchCode+"'";
			}
			strWherePart=strWherePart+" Group By YearMonth,ItemCode,DirectionIdx,Currency";
			schemas = dbAccBookTemp.findByConditions1(dbpool,strWherePart);
			for(int i=0; i<schemas.size(); i++){
				getArr(i).setSessionId(iSessionId);
				getArr(i).setRemark("");
				if(jsFlag==1 && getArr(i).getYearMonth().substring(4,6).equals("12")){//12月期，不查询12的记录
					continue;
				}
				if(jsFlag==1 && getArr(i).getYearMonth().substring(4,6).equals("JS") 
					&& getArr(i).getYearMonth().substring(0,4).equals(iYear.substring(0,4))){
					getArr(i).setYearMonth(getArr(i).getYearMonth().substring(0,4)+"12");
				}
				if(!getArr(i).getYearMonth().equals(preYearMonth.trim())
					&& !(Double.parseDouble(getArr(i).getDebit()) == 0 && Double.parseDouble(getArr(i).getCredit()) == 0)){
					continue;
				}
				if(getArr(i).getYearMonth().equals(preYearMonth.trim())){
					getArr(i).setDebit("0");
					getArr(i).setCredit("0");
					getArr(i).setDebitSource("0");
					getArr(i).setCreditSource("0");
					if((preYearMonth.substring(4,6).equals("JS") || preYearMonth.substring(4,6).equals("12")) 
						&& (getArr(i).getItemCode().substring(0,1).equals("6") || getArr(i).getItemCode().equals("4103"))){
						//合并损益类结转余额
						intBalance=intBalance+Double.parseDouble(getArr(i).getBalance());
						dblBalSource=dblBalSource+Double.parseDouble(getArr(i).getBalanceSource());
						getArr(i).setBalance("0");
					}
					getArr(i).setYearMonth(yearMonthStart);
					getArr(i).setRemark("上期结转");
					getArr(i).setVoucherNo("0");
					getArr(i).setSequenceNo("-1");
				}else{
					getArr(i).setRemark("@");
					getArr(i).setSequenceNo("0");
				}
				dbAccBookTemp.setSchema(getArr(i));
				dbAccBookTemp.insert(dbpool);
			}
			
			initArr();
			double sumQuaterDebit =0,sumQuaterCredit=0,sumMonthDebit=0,sumMonthCredit=0,sumYearDebit=0,sumYearCredit=0,intCurrBalance=0;
			double sumQuaterDebitSource =0,sumQuaterCreditSource=0,sumMonthDebitSource=0,sumMonthCreditSource=0,sumYearDebitSource=0,sumYearCreditSource=0,intCurrBalanceSource=0;
			String strCurrency = "";
			String printLine="1",printPage="1",printDoor="1", debitCredit="";
			//查询插入账簿缓冲表中的临时数据
			strWherePart = " SessionId='"+sqlSessionId+"' Order By ItemCode,DirectionIdx,YearMonth,VoucherNo";
			BLAccBookTemp blAccBookTemp = new BLAccBookTemp();
			blAccBookTemp.query(dbpool,strWherePart,0);
			if(blAccBookTemp.getSize()==0){
				throw new UserException(-98,-1167,"BLAccAccountBook.genAccBookDeal()","目前没有可生成帐簿的数据");
			}
			String strYearMonthTemp= blAccBookTemp.getArr(0).getYearMonth();
			String strItemCodeTemp = blAccBookTemp.getArr(0).getItemCode();
			String strItemNameTemp = "";
			String strDirectionIdxTemp = blAccBookTemp.getArr(0).getDirectionIdx();
			for(int i=0; i<blAccBookTemp.getSize(); i++){
				//直接统计缓存表中所有借贷、分方币借贷数值
				if(blAccBookTemp.getArr(i).getItemCode().equals(strItemCodeTemp)&& blAccBookTemp.getArr(i).getDirectionIdx().equals(strDirectionIdxTemp)){
					if(!blAccBookTemp.getArr(i).getYearMonth().equals(strYearMonthTemp)){//判断月份
						//打印月统计
						if(intCurrBalance>0){debitCredit="借";}else if(intCurrBalance<0){debitCredit="贷";}else if(intCurrBalance==0){debitCredit="平";}
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						dbAccBookPrt.setRemark("本月合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebit(""+sumMonthDebit);
						dbAccBookPrt.setCredit(""+sumMonthCredit);
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.insert(dbpool);
						// 使相关变量初始化
						sumMonthDebit=0;sumMonthCredit=0;sumMonthDebitSource=0;sumMonthCreditSource=0;

						// 检查行数
						Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "", null, null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//打印季度统计
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						dbAccBookPrt.setRemark("本季合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebit(""+sumQuaterDebit);
						dbAccBookPrt.setCredit(""+sumQuaterCredit);
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.insert(dbpool);
						if(strYearMonthTemp.substring(4,6).equals("03") || strYearMonthTemp.substring(4,6).equals("06") || strYearMonthTemp.substring(4,6).equals("09") || strYearMonthTemp.substring(4,6).equals("12")){
							sumQuaterDebit =0;sumQuaterCredit=0;sumQuaterDebitSource=0;sumQuaterCreditSource=0;
						}
						// 检查行数
						vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//打印年度统计
						dbAccBookPrt = new DBAccBookPrt();
						dbAccBookPrt.setAccBookCode(iAccBookCode);
						dbAccBookPrt.setCenterCode(iCenterCode);
						if(bLowerFlag){
							dbAccBookPrt.setCenterCode(iBranchCode);
							dbAccBookPrt.setBranchCode("ZZZZZZZZ");
						}else{
							dbAccBookPrt.setBranchCode(iBranchCode);
						}
						dbAccBookPrt.setAccBookType(iAccBookType);
						dbAccBookPrt.setItemCode(strItemCodeTemp);
						dbAccBookPrt.setItemName(strItemNameTemp);
						dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setPrintPage(printPage);
						dbAccBookPrt.setPrintLine(printLine);
						dbAccBookPrt.setRemark("本年合计");
						dbAccBookPrt.setCurrency("");
						dbAccBookPrt.setDebit(""+sumYearDebit);
						dbAccBookPrt.setCredit(""+sumYearCredit);
						dbAccBookPrt.setDebitSource("0");
						dbAccBookPrt.setCreditSource("0");
						dbAccBookPrt.setDebitCredit(debitCredit);
						dbAccBookPrt.setBalance(""+intCurrBalance);
						dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
						dbAccBookPrt.setPrintDoor(printDoor);
						dbAccBookPrt.setYearMonth(strYearMonthTemp);
						dbAccBookPrt.setVoucherNo("0");
						dbAccBookPrt.insert(dbpool);
						vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
								strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
								printDoor);
						printLine = (String) vector.get(0);
						printPage = (String) vector.get(1);
						printDoor = (String) vector.get(2);
						//更新变量
						intCurrBalance=intCurrBalance+Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						intCurrBalanceSource = intCurrBalanceSource+Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
						if(intCurrBalance>0){
							debitCredit = "借";
						}else if(intCurrBalance<0){
							debitCredit = "贷";
						}else if(intCurrBalance==0){
							debitCredit = "平";
						}
						strCurrency = blAccBookTemp.getArr(i).getCurrency();
						sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						//打印记录
                        dbAccBookPrt = new DBAccBookPrt();
                        dbAccBookPrt.setAccBookCode(iAccBookCode);
                        dbAccBookPrt.setCenterCode(iCenterCode);
                        if(bLowerFlag){
                            dbAccBookPrt.setCenterCode(iBranchCode);
                            dbAccBookPrt.setBranchCode("ZZZZZZZZ");
                        }else{
                            dbAccBookPrt.setBranchCode(iBranchCode);
                        }
                        dbAccBookPrt.setAccBookType(iAccBookType);
                        dbAccBookPrt.setItemCode(strItemCodeTemp);
                        dbAccBookPrt.setItemName(strItemNameTemp);
                        dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
                        dbAccBookPrt.setYearMonth(strYearMonthTemp);
                        dbAccBookPrt.setPrintPage(printPage);
                        dbAccBookPrt.setPrintLine(printLine);
                        dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
                        dbAccBookPrt.setCurrency(strCurrency);
                        dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
                        dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
                        dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
                        dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
                        dbAccBookPrt.setDebitCredit(debitCredit);
                        dbAccBookPrt.setBalance(""+intCurrBalance);
                        dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
                        dbAccBookPrt.setPrintDoor(printDoor);
                        dbAccBookPrt.setYearMonth(blAccBookTemp.getArr(i).getYearMonth().trim());
                        dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo());
                        dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());
                        // 过滤掉标记删除的没有发生的凭证 @
                        if (!dbAccBookPrt.getRemark().equals("@")) {
                            dbAccBookPrt.insert(dbpool);
                            // 检查行数
                            vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
                                    strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
                                    printDoor);
                            printLine = (String) vector.get(0);
                            printPage = (String) vector.get(1);
                            printDoor = (String) vector.get(2);
                        }										
					}else{
						if(i==0 && blAccBookTemp.getArr(i).getRemark().equals("上期结转")){
							//对第一条为上期结转,相当于其他月份的期初余额处理
							intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getBalance());
							intCurrBalanceSource = Double.parseDouble(blAccBookTemp.getArr(i).getBalanceSource());
						}else{
							intCurrBalance=intCurrBalance+Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
							intCurrBalanceSource = intCurrBalanceSource+Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						}
						strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
						if(intCurrBalance>0){
							debitCredit = "借";
						}else if(intCurrBalance<0){
							debitCredit = "贷";
						}else if(intCurrBalance==0){
							debitCredit ="平";
						}
						strCurrency = blAccBookTemp.getArr(i).getCurrency();
						sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
						sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
						sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
						sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
                        //打印记录
                        dbAccBookPrt = new DBAccBookPrt();
                        dbAccBookPrt.setAccBookCode(iAccBookCode);
                        dbAccBookPrt.setCenterCode(iCenterCode);
                        if(bLowerFlag){
                            dbAccBookPrt.setCenterCode(iBranchCode);
                            dbAccBookPrt.setBranchCode("ZZZZZZZZ");
                        }else{
                            dbAccBookPrt.setBranchCode(iBranchCode);
                        }
                        dbAccBookPrt.setAccBookType(iAccBookType);
                        dbAccBookPrt.setItemCode(strItemCodeTemp);
                        dbAccBookPrt.setItemName(strItemNameTemp);
                        dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
                        dbAccBookPrt.setYearMonth(strYearMonthTemp);
                        dbAccBookPrt.setPrintPage(printPage);
                        dbAccBookPrt.setPrintLine(printLine);
                        dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
                        dbAccBookPrt.setCurrency(strCurrency);
                        dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
                        dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
                        dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
                        dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
                        dbAccBookPrt.setDebitCredit(debitCredit);
                        dbAccBookPrt.setBalance(""+intCurrBalance);
                        dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
                        dbAccBookPrt.setPrintDoor(printDoor);
                        dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo());
                        dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());

                        // 过滤掉标记删除的没有发生的凭证 @
                        if (!dbAccBookPrt.getRemark().equals("@")) {
                            dbAccBookPrt.insert(dbpool);

                            // 检查行数
                            Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
                                    strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"",  "",null,null,
                                    printDoor);
                            printLine = (String) vector.get(0);
                            printPage = (String) vector.get(1);
                            printDoor = (String) vector.get(2);
                        }																						  						
					}
				}else{
	                //科目或方向变化时，补齐上一科目到结账月份为止各月的月、季、年统计信息
	                while (Integer.parseInt(strYearMonthTemp)<=Integer.parseInt(yearMonthEnd)) {
	                    if(intCurrBalance>0){
	                        debitCredit = "借";
	                    }else if(intCurrBalance<0){
	                        debitCredit = "贷";
	                    }else if(intCurrBalance==0){
	                        debitCredit = "平";
	                    }
	                    //打印月统计信息
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本月合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebit(""+sumMonthDebit);
	                    dbAccBookPrt.setCredit(""+sumMonthCredit);
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.insert(dbpool);
	                    // 使相关变量初始化
	                    sumMonthDebit=0;
	                    sumMonthCredit=0;
	                    sumMonthDebitSource=0;
	                    sumMonthCreditSource=0;

	                    // 检查行数
	                    Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    //打印季度统计
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本季合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebit(""+sumQuaterDebit);
	                    dbAccBookPrt.setCredit(""+sumQuaterCredit);
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.insert(dbpool);
	                    
	                    //中间无交易时也保留当前季度数据，季度末才清零
	                    if(Integer.parseInt(strYearMonthTemp.substring(4,6))%3==0){
	                            sumQuaterDebit =0;
	                            sumQuaterCredit=0;
	                    }
	
	                    // 检查行数
	                    vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    //打印年度统计
	                    dbAccBookPrt = new DBAccBookPrt();
	                    dbAccBookPrt.setAccBookCode(iAccBookCode);
	                    dbAccBookPrt.setCenterCode(iCenterCode);
	                    if(bLowerFlag){
	                        dbAccBookPrt.setCenterCode(iBranchCode);
	                        dbAccBookPrt.setBranchCode("ZZZZZZZZ");
	                    }else{
	                        dbAccBookPrt.setBranchCode(iBranchCode);
	                    }
	                    dbAccBookPrt.setAccBookType(iAccBookType);
	                    dbAccBookPrt.setItemCode(strItemCodeTemp);
	                    dbAccBookPrt.setItemName(strItemNameTemp);
	                    dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setPrintPage(printPage);
	                    dbAccBookPrt.setPrintLine(printLine);
	                    dbAccBookPrt.setRemark("本年合计");
	                    dbAccBookPrt.setCurrency("");
	                    dbAccBookPrt.setDebit(""+sumYearDebit);
	                    dbAccBookPrt.setCredit(""+sumYearCredit);
	                    dbAccBookPrt.setDebitSource("0");
	                    dbAccBookPrt.setCreditSource("0");
	                    dbAccBookPrt.setDebitCredit(debitCredit);
	                    dbAccBookPrt.setBalance(""+intCurrBalance);
	                    dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
	                    dbAccBookPrt.setPrintDoor(printDoor);
	                    dbAccBookPrt.setYearMonth(strYearMonthTemp);
	                    dbAccBookPrt.setVoucherNo("0");
	                    dbAccBookPrt.insert(dbpool);

	                    vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);

	                    strYearMonthTemp = ""+(Integer.parseInt(strYearMonthTemp)+1);
	                }
					//处理完了中间的统计信息//
					//季度、年度合计还保留着上个科目的值，所以要清零
					sumQuaterDebit =0;sumQuaterCredit=0;sumYearDebit=0;sumYearCredit=0;
					sumQuaterDebitSource =0;sumQuaterCreditSource=0;sumYearDebitSource=0;sumYearCreditSource=0;					
					printPage = ""+(Integer.parseInt(printPage)+1);
					printLine = "1";
					strYearMonthTemp = blAccBookTemp.getArr(i).getYearMonth();
					strItemCodeTemp = blAccBookTemp.getArr(i).getItemCode();
					strDirectionIdxTemp = blAccBookTemp.getArr(i).getDirectionIdx();
					if(blAccBookTemp.getArr(i).getRemark().equals("上期结转")){
						//对第一条为上期结转,相当于其他月份的期初余额处理
						intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getBalance());
					}else{
						intCurrBalance=Double.parseDouble(blAccBookTemp.getArr(i).getDebit())-Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
						intCurrBalanceSource = Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource())-Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					}
					
					if(intCurrBalance>0){
						debitCredit = "借";
					}else if(intCurrBalance<0){
						debitCredit = "贷";
					}else if(intCurrBalance==0){
						debitCredit = "平";
					}
					strCurrency = blAccBookTemp.getArr(i).getCurrency();
					sumMonthDebitSource= sumMonthDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumMonthCreditSource= sumMonthCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumQuaterDebitSource= sumQuaterDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumQuaterCreditSource= sumQuaterCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumYearDebitSource= sumYearDebitSource + Double.parseDouble(blAccBookTemp.getArr(i).getDebitSource());
					sumYearCreditSource= sumYearCreditSource + Double.parseDouble(blAccBookTemp.getArr(i).getCreditSource());
					sumMonthDebit= sumMonthDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumMonthCredit= sumMonthCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					sumQuaterDebit= sumQuaterDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumQuaterCredit= sumQuaterCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					sumYearDebit= sumYearDebit + Double.parseDouble(blAccBookTemp.getArr(i).getDebit());
					sumYearCredit= sumYearCredit + Double.parseDouble(blAccBookTemp.getArr(i).getCredit());
					//打印记录
					dbAccBookPrt = new DBAccBookPrt();
					dbAccBookPrt.setAccBookCode(iAccBookCode);
					dbAccBookPrt.setCenterCode(iCenterCode);
					if(bLowerFlag){
					    dbAccBookPrt.setCenterCode(iBranchCode);
					    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
					}else{
					    dbAccBookPrt.setBranchCode(iBranchCode);
					}
					dbAccBookPrt.setAccBookType(iAccBookType);
					dbAccBookPrt.setItemCode(strItemCodeTemp);
					dbAccBookPrt.setItemName(strItemNameTemp);
					dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
					dbAccBookPrt.setPrintPage(printPage);
					dbAccBookPrt.setPrintLine(printLine);
					dbAccBookPrt.setRemark(blAccBookTemp.getArr(i).getRemark().trim());
					dbAccBookPrt.setCurrency(strCurrency);
					dbAccBookPrt.setDebitSource(blAccBookTemp.getArr(i).getDebitSource());
					dbAccBookPrt.setCreditSource(blAccBookTemp.getArr(i).getCreditSource());
					dbAccBookPrt.setDebit(blAccBookTemp.getArr(i).getDebit());
					dbAccBookPrt.setCredit(blAccBookTemp.getArr(i).getCredit());
					dbAccBookPrt.setDebitCredit(debitCredit);
					dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
					dbAccBookPrt.setBalance(""+intCurrBalance);
					dbAccBookPrt.setPrintDoor(printDoor);
					dbAccBookPrt.setVoucherNo(blAccBookTemp.getArr(i).getVoucherNo().trim());
					dbAccBookPrt.setVoucherDate(blAccBookTemp.getArr(i).getVoucherDate());
	                dbAccBookPrt.setYearMonth(blAccBookTemp.getArr(i).getYearMonth().trim());
	                // 过滤掉标记删除的没有发生的凭证 @
	                if (!dbAccBookPrt.getRemark().equals("@")) {
	                    dbAccBookPrt.insert(dbpool);

	                    // 检查行数
	                    Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
	                            strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
	                            printDoor);
	                    printLine = (String) vector.get(0);
	                    printPage = (String) vector.get(1);
	                    printDoor = (String) vector.get(2);
	                }
				}  
			}
			//将最后一个科目的合计和统计信息打印出来
			while (Integer.parseInt(strYearMonthTemp)<=Integer.parseInt(yearMonthEnd) ) {
				if(intCurrBalance>0){
					debitCredit = "借";
				}else if(intCurrBalance<0){
					debitCredit = "贷";
				}else if(intCurrBalance==0){
					debitCredit = "平";
				}
				//打印月统计信息
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本月合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumMonthDebit);
				dbAccBookPrt.setCredit(""+sumMonthCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.insert(dbpool);
				// 使相关变量初始化
				sumMonthDebit=0;sumMonthCredit=0;sumMonthDebitSource=0;sumMonthCreditSource=0;

				// 检查行数
				Vector vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);
				//打印季度统计
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本季合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumQuaterDebit);
				dbAccBookPrt.setCredit(""+sumQuaterCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.insert(dbpool);
				if(Integer.parseInt(strYearMonthTemp.substring(4,6))%3==0){
					sumQuaterDebit =0;sumQuaterCredit=0;sumQuaterDebitSource=0;sumQuaterCreditSource=0;
				}
				// 检查行数
				vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);

				//打印年度统计
				dbAccBookPrt = new DBAccBookPrt();
				dbAccBookPrt.setAccBookCode(iAccBookCode);
				dbAccBookPrt.setCenterCode(iCenterCode);
				if(bLowerFlag){
				    dbAccBookPrt.setCenterCode(iBranchCode);
				    dbAccBookPrt.setBranchCode("ZZZZZZZZ");
				}else{
				    dbAccBookPrt.setBranchCode(iBranchCode);
				}
				dbAccBookPrt.setAccBookType(iAccBookType);
				dbAccBookPrt.setItemCode(strItemCodeTemp);
				dbAccBookPrt.setItemName(strItemNameTemp);
				dbAccBookPrt.setDirectionIdx(strDirectionIdxTemp);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setPrintPage(printPage);
				dbAccBookPrt.setPrintLine(printLine);
				dbAccBookPrt.setRemark("本年合计");
				dbAccBookPrt.setCurrency("");
				dbAccBookPrt.setDebitSource("0");
				dbAccBookPrt.setCreditSource("0");
				dbAccBookPrt.setDebit(""+sumYearDebit);
				dbAccBookPrt.setCredit(""+sumYearCredit);
				dbAccBookPrt.setDebitCredit(debitCredit);
				dbAccBookPrt.setBalance(""+intCurrBalance);
				dbAccBookPrt.setBalanceSource(""+intCurrBalanceSource);
				dbAccBookPrt.setPrintDoor(printDoor);
				dbAccBookPrt.setYearMonth(strYearMonthTemp);
				dbAccBookPrt.setVoucherNo("0");
				dbAccBookPrt.insert(dbpool);

				// 检查行数
				vector = checkLine(dbpool, iAccBookType, iAccBookCode, iCenterCode, strItemCodeTemp, strItemNameTemp,
				        strDirectionIdxTemp, strYearMonthTemp, printPage, printLine, debitCredit, intCurrBalance+"", "",null,null,
				        printDoor);
				printLine = (String) vector.get(0);
				printPage = (String) vector.get(1);
				printDoor = (String) vector.get(2);

				strYearMonthTemp = ""+(Integer.parseInt(strYearMonthTemp)+1);
			}
			strSQL=" DELETE FROM AccBookTemp Where SessionId='"+sqlSessionId+"'";
			dbpool.delete(strSQL);
			strSQL=" DELETE FROM AccBookPrt Where AccBookType='"+sqlBookType+"' AND AccBookCode='"+sqlBookCode+"'" +
					" AND CenterCode='"+escapeLiteral(branchCode)+"' AND Remark='@' ";
			dbpool.delete(strSQL);
			strSQL="UPDATE AccBookPrt SET VoucherNo='' WHERER VoucherNo='0' AND AccBookType='"+sqlBookType+"'" +
					" AND AccBookCode='"+sqlBookCode+"' AND CenterCode='"+escapeLiteral(branchCode)+"' AND Remark='上期结转' ";
		}catch (SQLException se) {
				throw se;
		}catch(UserException ue){
			throw  ue;
		}catch(Exception e){
			throw e;			
		}
	}

	
}
