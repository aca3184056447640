package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

public class BLAccVoucher   
{

	//电子凭证类
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	
	//辅助记账编码校验类
	private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal. Null passes through as
	 * null.
	 */
	private static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	public void queryItemCode(DbPool dbpool,String AccBookType,String AccBookCode,String CenterCode,String ItemCode)
	throws UserException,Exception
	{
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
		String tRelateSegmentColTemp = "";
		String tItemName = "";
		String tItemNameTemp = "";
		int nAdd = 0;
		int nAdd1 = 0;
		int i = 0;
		/*
		 * ItemCode 超过四位时带方向序号，如 xxxx/xx
		 */
		String sDirectionIdx = "";
		// Codes longer than four characters carry a direction index after the first four, for
		// example "1001/02" gives item "1001" and index "02". The leading slash is optional, so
		// "100102" gives the same result.
		if(ItemCode.length()>4)
		{
			sDirectionIdx = ItemCode.substring(4);
			if(sDirectionIdx.substring(0,1).equals("/"))
				sDirectionIdx = sDirectionIdx.substring(1);
			ItemCode = ItemCode.substring(0,4);
		}
		String strWherePart = new StringBuffer(" AccBookType='").append(escapeSql(AccBookType))
		.append("' AND AccBookCode='").append(escapeSql(AccBookCode)).append("' AND ItemCode='")
		.append(escapeSql(ItemCode)).append("' AND CenterCode='").append(escapeSql(CenterCode))
		.append("' AND DirectionIdx LIKE '").append(escapeSql(sDirectionIdx)).append("%")
		.append("' AND SUBSTR(Flag,1,1)='1").append("' Order By DirectionIdx")
		.toString();
		
		try
		{
			blAccItemValidate.query(dbpool,strWherePart,0);
			for (i = 0; i < blAccItemValidate.getSize(); i++)
			{
				sDirectionIdx = blAccItemValidate.getArr(i).getDirectionIdx().trim();
				// Index "00" stands for the item with no direction, so its code is left empty
				// rather than built as "xxxx/00".
				if (sDirectionIdx.equals("00"))
				{
					sDirectionIdx = "";
				}
				tItemNameTemp = tItemName;
				String tAccItemCode = "";
				if (!sDirectionIdx.equals(""))
					tAccItemCode = new StringBuffer(String.valueOf(ItemCode)).append("/").append(sDirectionIdx).toString();
				setArrCode(tAccItemCode);
				tItemNameTemp = blAccItemValidate.getItemDetailName(AccBookType,AccBookCode,CenterCode,tAccItemCode);	
				setArr(tItemNameTemp);
			} 
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * Returns the next voucher number for a center, book, and period, and moves the stored counter
	 * past it. Blank keys are left out of the condition and match every value.
	 */
	public int createVoucherNum(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iGenerateWay) throws Exception
	{
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        String flag = "";
        int tTempNum = 0;
		int voucherNo = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		
		//组合成Sql语句的关键字
		if (!(iCenterCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
		if (!(iAccBookType.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
		if (!(iAccBookCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
		if (!(iYearMonth.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();
			
		// Way "2" reuses the smallest deleted number before drawing a new one. When a deleted
		// number is found, it is removed from the pool so it cannot be handed out twice.
		if (iGenerateWay.equals("2"))
		{
			// 从已经删除的单号中获取新单号。
			voucherNo = dbAccVoucherNo.getMinNo(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth);
			if(voucherNo==0)
			{
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append("AND MaxFlag='1'").toString();
				blAccVoucherNo.query(dbpool,strWherePart,0);
			
				//没有记录则插入一条新纪录，生成新的凭证号
				if (blAccVoucherNo.getSize() == 0)
				{
					voucherNo = 1;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);
					dbAccVoucherNo.setMaxFlag("1");
					dbAccVoucherNo.setFlag("");
					//准备为下次生成单号做准备。
					dbAccVoucherNo.setVoucherNo("2");
					dbAccVoucherNo.insert(dbpool);
				}
				//获得单号后，更新为下次生成单号做准备。
				else
				{
					// The row marked MaxFlag='1' holds the next free number. For example, a stored
					// 7 is returned, and 8 is written back for the next call.
					tTempNum = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());	
					voucherNo = tTempNum;
					tTempNum ++;
					dbAccVoucherNo.setCenterCode(iCenterCode);
					dbAccVoucherNo.setAccBookCode(iAccBookCode);
					dbAccVoucherNo.setAccBookType(iAccBookType);
					dbAccVoucherNo.setYearMonth(iYearMonth);
					dbAccVoucherNo.setMaxFlag("1");
					dbAccVoucherNo.setFlag("");
					dbAccVoucherNo.setVoucherNo(new StringBuffer().append(tTempNum).toString());
					dbAccVoucherNo.updateVouchNo(dbpool);
				}
		    }
			else
			{
					dbAccVoucherNo.delete(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,new StringBuffer().append(voucherNo).toString(),"0");
			}
		}	
		else
		{
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append("AND MaxFlag='1'").toString();
			blAccVoucherNo.query(dbpool,strWherePart,0);
			
			//没有记录则插入一条新纪录，生成新的凭证号
			if (blAccVoucherNo.getSize() == 0)
			{
				voucherNo = 1;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);
				dbAccVoucherNo.setMaxFlag("1");
				dbAccVoucherNo.setFlag("");
				//准备为下次生成单号做准备。
				dbAccVoucherNo.setVoucherNo("2");
				dbAccVoucherNo.insert(dbpool);
			}
			//获得单号后，更新为下次生成单号做准备。
			else
			{
				tTempNum = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());	
				voucherNo = tTempNum;
				tTempNum ++;
				dbAccVoucherNo.setCenterCode(iCenterCode);
				dbAccVoucherNo.setAccBookCode(iAccBookCode);
				dbAccVoucherNo.setAccBookType(iAccBookType);
				dbAccVoucherNo.setYearMonth(iYearMonth);
				dbAccVoucherNo.setMaxFlag("1");
				dbAccVoucherNo.setFlag("");
				dbAccVoucherNo.setVoucherNo(new StringBuffer().append(tTempNum).toString());
				dbAccVoucherNo.updateVouchNo(dbpool);
			}	
		}
			
		return voucherNo;
	}
	
	/**
	 * Numbers vouchers in either per-center or centralised mode, as chosen by the period's
	 * NumOrder. In centralised mode a number comes from deleted numbers first, then reserved
	 * unused ones, then the running counter.
	 */
	public int createVoucherNum2(DbPool dbpool,String iCenterCode,String iBranchCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iGenerateWay) throws UserException,Exception
	{
		BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        int tTempNum = 0;
		int voucherNo = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		String tTemp = "";
		String tCenterCode = "";
		// A period ending in "JS" is numbered as month 12 of the same year, so "2023JS" becomes
		// "202312". Strings shorter than six characters are left unchanged.
		if (iYearMonth.length() >= 6 && iYearMonth.substring(4,6).equals("JS"))
		{
			iYearMonth = new StringBuffer(String.valueOf(iYearMonth.substring(0,4))).append("12").toString();
		}
		//组合成Sql语句的关键字
		if (!(iAccBookType.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
		if (!(iAccBookCode.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
		if (!(iYearMonth.trim()).equals("") )
			strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();			
		try
		{
			//查询对应的月度记帐状态
			if (!(iCenterCode.trim()).equals("") )
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
			// The month record must exist. When iCenterCode is blank, strWherePart is still empty,
			// and the query runs with that empty condition.
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if (blAccMonthTrace.getSize() == 0)
			{
				throw new UserException(-98,-1167,"","从blAccMonthTrace表中获取数据失败！");
			}
			//不是集中凭证制作的方式
			if (Integer.parseInt(blAccMonthTrace.getArr(0).getNumOrder())!=1)
			{
				voucherNo = createVoucherNum(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,iGenerateWay);
			}
			else
			{
				// A non-blank branch code narrows the number queries to the branch and makes the
				// branch the owner of reused numbers. A blank one uses the center.
				if (!(iBranchCode.trim()).equals(""))
				{
					strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND CenterCode='").append(escapeSql(iBranchCode)).append("'").toString();
					tCenterCode = iBranchCode;
				}
				else
				{
					tCenterCode = iCenterCode;
				}
				voucherNo = dbAccVoucherNo.getMinNo(dbpool,tCenterCode,iAccBookType,iAccBookCode,iYearMonth);
				// 从已经删除的单号中获取新单号。
				if(voucherNo!=0)
				{
					dbAccVoucherNo.delete(dbpool,tCenterCode,iAccBookType,iAccBookCode,iYearMonth,
							String.valueOf(voucherNo),"0");
				}
				//获取未使用的单号
				else
				{
					// Numbers that are reserved but unused (MaxFlag='0') are handed out smallest
					// first, before the running counter is touched.
					strWherePart = new StringBuffer(String.valueOf(strWherePartTemp))
					.append(" AND MaxFlag='0' Order By VoucherNo").toString();
					blAccVoucherNo.query(dbpool,strWherePart,0);				
					
					//完全集中凭证制作，需从最大单号开始编号。
					if (blAccVoucherNo.getSize() == 0)
					{
						strWherePart = new StringBuffer(String.valueOf(strWherePartTemp))
						.append(" AND MaxFlag='1' Order By VoucherNo").toString();
						blAccVoucherNo.query(dbpool,strWherePart,0);
						// Without a counter row, numbers must be reserved first, so the call fails
						// instead of starting at 1.
						if (blAccVoucherNo.getSize() == 0)
						{
							voucherNo = -1;
							throw new UserException(-98,-1003,"BLAccVoucher.createVoucherNum2","请先进行凭证号预约！");
						}
						else
						{
							voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
							tTemp ="1=1";
							if(!(iCenterCode.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND CenterCode='").append(escapeSql(iCenterCode)).append("'").toString();
							if(!(iAccBookType.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType)).append("'").toString();
							if(!(iAccBookCode.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND AccBookCode='").append(escapeSql(iAccBookCode)).append("'").toString();
							if(!(iYearMonth.trim().equals("")))
								tTemp = new StringBuffer(String.valueOf(tTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("'").toString();
							strWherePart = new StringBuffer(String.valueOf(tTemp))
							.append(" AND BranchCode='").append(escapeSql(iBranchCode)).append("'").toString();
							
							//检测该分公司对应的凭证号码范围是否生成。
							blAccNumOrder.query(dbpool,strWherePart,0);
							if(blAccNumOrder.getSize() == 0)
							{
								throw new UserException(-98,-1167,"","请先进行凭证号预约");
							}
							else
							{
								//判断该单号是否为预约号段的最后一个。
								strWherePart = new StringBuffer(String.valueOf(tTemp))
								.append(" AND NumEnd='").append(voucherNo).append("'")
								.append(" AND BranchCode='").append(escapeSql(iBranchCode)).append("'").toString();
								blAccNumOrder.query(dbpool,strWherePart,0);
								// When the number equals the NumEnd of the branch's reserved
								// range, that range is used up, so the counter row is deleted
								// rather than advanced.
								if(blAccNumOrder.getSize()>=1)
								{
									//删除数据。
									dbAccVoucherNo.delete(dbpool,iBranchCode,iAccBookType,iAccBookCode,iYearMonth,
										new StringBuffer().append(voucherNo).toString(),"1");
								}
								else
								{
									/**
									 *更新下次编号，并设置MaxFlag为1。 
									 */
									tTempNum = voucherNo + 1;
									dbAccVoucherNo.setCenterCode(iBranchCode);
									dbAccVoucherNo.setAccBookCode(iAccBookCode);
									dbAccVoucherNo.setAccBookType(iAccBookType);
									dbAccVoucherNo.setYearMonth(iYearMonth);
									dbAccVoucherNo.setMaxFlag("1");
									dbAccVoucherNo.setFlag("");
									dbAccVoucherNo.setVoucherNo(new StringBuffer().append(voucherNo).toString());
									dbAccVoucherNo.updateVouchNo(dbpool,new StringBuffer().append(tTempNum).toString());
								}		
							}
						}
					}
					else
					{
						//使用未使用的最小单号并删除该记录
						voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
						// The unused number is deleted under iCenterCode, even when the query
						// above was narrowed to the branch.
						dbAccVoucherNo.delete(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,
							new StringBuffer().append(voucherNo).toString(),"0");
					}
				}
			}
			return voucherNo;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * 功能：记账操作，自行打开连接并开启事务
	 */	
	public void count(String iAccBookType,String iAccBookCode,String iYearMonth,String iCenterCode,String iBeginCode,String iEndCode,String iGenerateWay,String iGeneCode,String iGeneBranch,String iGeneDate,String iOperatorCenterCode) throws UserException,Exception
	{
		DbPool dbpool =  new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			
			count(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode,iBeginCode,iEndCode,iGenerateWay,iGeneCode,iGeneBranch,iGeneDate,iOperatorCenterCode);
			
			dbpool.commitTransaction();
		}
		catch(UserException ue)
		{
		    dbpool.rollbackTransaction();
			ue.printStackTrace();
			throw ue;
		}
		catch(Exception ex)
		{
		    dbpool.rollbackTransaction();
			ex.printStackTrace();
			throw ex;
		}
		finally
		{
				dbpool.close();
		}
	}

	/**
	 * 功能：记账操作
	 */	
	//记账程序
	public void count(DbPool dbpool,String iAccBookType,String iAccBookCode,String iYearMonth,
					   String iCenterCode,String iBeginCode,String iEndCode,String iGenerateWay,String iGeneCode,String iGeneBranch,
						String iGeneDate,String iOperatorCenterCode) throws UserException,Exception
	{
		BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
		int nCount = 0;
		String strWherePartTemp = "1=1";
		String strWherePart = "";
		String sStatus = "9";
		
		strWherePartTemp = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccBookType='").append(escapeSql(iAccBookType))
		.append("' AND AccBookCode='").append(escapeSql(iAccBookCode))
		.append("' AND CenterCode='").append(escapeSql(iCenterCode))
		.append("' ").toString();
	
		String strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND YearMonth='").append(escapeSql(iYearMonth)).append("' ").toString();
		// An empty iGenerateWay selects every generate way except '6'.
		if (!iGenerateWay.equals(""))
			strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND GenerateWay='").append(escapeSql(iGenerateWay)).append("' ").toString();
		else
			strWherePartTemp1 = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND GenerateWay!='6' ").toString();
		
		try
		{	
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
			blAccUserPurview.checkPurview(dbpool,iOperatorCenterCode,iGeneCode,iCenterCode,iAccBookType,iAccBookCode);
			
			//首先判断有没有正在封帐的月度
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND AccMonthStat='").append(sStatus).append("'").toString();
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if (blAccMonthTrace.getSize() > 0)
			{
				throw new UserException(-98,-1167,"","有正在封帐的月度，不可以记帐");
			}
			
			// The earliest month in state 3 or 4 is the only period that can be posted. Any other
			// iYearMonth is rejected, and the error message names the allowed period.
			strWherePart = new StringBuffer(String.valueOf(strWherePartTemp)).append(" AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ").toString();
			blAccMonthTrace.query(dbpool,strWherePart,0);
			if(blAccMonthTrace.getSize()==0)
			{
				throw new UserException(-98,-1167,"","年度错误");
			}
			String temp = blAccMonthTrace.getArr(0).getYearMonth();		
			if(!temp.equals(iYearMonth))
			{
				throw new UserException(-98,-1167,"","可记帐的会计期间为：" + temp);
			}
			
			strWherePart = "1=1";
			BLAccSynConst blAccSynConst = new BLAccSynConst();
			blAccSynConst.query(dbpool,strWherePart,0);
			
			// Only the first row of the constants table is read. An empty table makes getArr(0)
			// fail before any voucher is looked at.
			String sDailyChk = blAccSynConst.getArr(0).getDailyChk();
			//寻找对应的电子凭证
			
			if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0))
			{						
				//走种子表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherFlag='3'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				nCount = blAccMainVoucher.getSize();
				//走主表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherFlag='1' or VoucherFlag='2'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				blAccMainVoucher.getSize();
			}
			else
			{
				//走种子表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherNo BETWEEN '").append(escapeSql(iBeginCode)).append("' AND '").append(escapeSql(iEndCode)).append("' AND VoucherFlag='3'").toString();
				blAccMainVoucher.query(dbpool,strWherePart,0);
				nCount = blAccMainVoucher.getSize();
				//走主表
				strWherePart = new StringBuffer(String.valueOf(strWherePartTemp1)).append(" AND VoucherNo BETWEEN '").append(escapeSql(iBeginCode)).append("' AND '").append(escapeSql(iEndCode)).append("' AND VoucherFlag='1' or VoucherFlag='2'").toString();				
				blAccMainVoucher.query(dbpool,strWherePart,0);
				blAccMainVoucher.getSize();
			}
			//1.先到种子表、主表查询有无相应的要保存的电子凭证
			if (nCount == 0)
			{
				throw new UserException(-98,-1167,"","无可记帐的凭证");
			}
			else
			{
				//校验库存是否核对
				//提取业务状态表中的数据
				String batChkFlag = blAccSynConst.getArr(0).getBatchSwitch();
				boolean hasFlag = false;
				// Only the fifth character of BatchSwitch is read, and only when the string has at
				// least five characters. A shorter value always leads to countVoucher.
				if (batChkFlag.length()>=5) 
					{
						hasFlag = true;
						batChkFlag = batChkFlag.substring(4, 5);
			        } 
				// When the fifth character is 1, posting is skipped here and the method still
				// returns normally, so the caller commits an empty transaction. A non-digit in
				// that position makes parseInt throw.
				if (hasFlag && (Integer.parseInt(batChkFlag) == 1)) 
				{
					//需要库存核对时不在此记账
				}
				else
				{
					countVoucher(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode,iBeginCode,iEndCode,iGenerateWay,iGeneCode,iGeneBranch,iGeneDate);
				}
				return;
			}
		}
		catch(UserException ue)
		{		
			throw ue;
		}
		catch(Exception ex)
		{
			throw ex;
		}
	}

}
