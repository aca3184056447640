package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccSubVoucher {
    private Vector schemas = new  Vector();

	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款准备金转回
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutySwitchBackCreate(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth,
										String iDebitItemCode,String iCreditItemCode) throws UserException,Exception{
		AccSubVoucherHisSchema accSubVoucherHisSchema = null;
		//	客户维度信息
		String[] arrItemArticle = null;
		String strArticleCode = "";
		String strCreditDebit = "";

		String strWherePart = "";
		String strWherePart1 = "";
		try{
			//	生成分摊数据之前先判断ItemCode(值为4212的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4212' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate");
			}
			initArr();
	    	//计算查询的条件
			strWherePart = new StringBuffer(" CenterCode='").append(iCenterCode).
								append("' And AccBookType='").append(iAccBookType).
								append("' And AccBookCode='").append(iAccBookCode).
								append("' And YearMonth='").append(iYearMonth).
								append("' And ItemCode in('").append(iDebitItemCode).
								append("','").append(iCreditItemCode).append("')").
								append(" Order By ItemCode,VoucherNo,SuffixNo").toString();
			int i;
			queryHis(strWherePart,0);
			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
			String strRemark = new StringBuffer("转回").append(iYearMonth).append("月").
							append(dbAccItemDefine.getItemName()).toString();
			for(i=0;i<this.getSize();i++){
				getArr(i).setRemark(strRemark);
				//	borrow和credit对调
			    strCreditDebit = getArr(i).getDebitDest();
			    getArr(i).setDebitDest(getArr(i).getCreditDest());
			    getArr(i).setCreditDest(strCreditDebit);
			    strCreditDebit = getArr(i).getDebitSource();
			    getArr(i).setDebitSource(getArr(i).getCreditSource());
			    getArr(i).setCreditSource(strCreditDebit);
			    if("4502".equals(getArr(i).getItemCode())){
			    		getArr(i).setItemCode(iCreditItemCode);
			    }
			    //	根据险类和险种生成AccSubVoucher的客户辅助信息（ArticleCode）
			    strArticleCode = new StringBuffer("XZ").append(getArr(i).getF01()).append(getArr(i).getF05()).toString();
				arrItemArticle = new String[5];
				arrItemArticle[0] = getArr(i).getItemCode();
				arrItemArticle[1] = strArticleCode;
				//	插入AccSubVoucher的客户辅助信息
				setItemArticle(arrItemArticle);
			}
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款准备金转回
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutySwitchBackCreate365(String iAccBookType,String iAccBookCode,String iCenterCode,
											String iBranchCode,String iYearMonth,
											String iDebitItemCode,String iCreditItemCode)
							throws UserException,Exception{
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		AccSubVoucherSchema accSubVoucherschema = null;
		AccItemValidateSchema accItemValidateschema = null;
		AccNoDutyBackSumSchema noDutyBackSumschema = null;
		Vector schemasTemp = new Vector();
		Vector schemasInsert = new Vector();

		String strSQL = "";
		String strWherePart = "";
		String strWherePart1 = "";
		String itemCode = "";
		String strOrderPart = "";
		String strOrderPart2 = "";

		try{
			//	生成分摊数据之前先判断ItemCode(值为4212的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4212' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate365");
			}
			initArr();
    	//从未赔款准备金转回中得出一组数据,作为分摊表的基本数据
    	//分组条件是:险类、险种、币种
			strSQL = new StringBuffer("Select ClassCode,RiskCode,Currency,").
			   								append("Sum(RetentionPremium) as RetentionPremium From AccNoDutyBackSum ").
											append("Where CenterCode='").append(iCenterCode).append("' And ").
											append("AccBookType='").append(iAccBookType).append("' And ").
											append("AccBookCode='").append(iAccBookCode).append("' And ").
											append("YearMonth='").append(iYearMonth).append("'").
				                             append(" Group By ClassCode,RiskCode,Currency").toString();
			BLAccNoDutyBackSum blAccNoDutyBackSum = new BLAccNoDutyBackSum();
			blAccNoDutyBackSum.querySum(strSQL);

			for(int i=0; i<blAccNoDutyBackSum.getSize(); i++){
				accSubVoucherschema = new AccSubVoucherSchema();
				noDutyBackSumschema = blAccNoDutyBackSum.getArr(i);
				accSubVoucherschema.setCurrency(noDutyBackSumschema.getCurrency());

				accSubVoucherschema.setCenterCode(iCenterCode);
				accSubVoucherschema.setYearMonth(iYearMonth);
				accSubVoucherschema.setAccBookType(iAccBookType);
				accSubVoucherschema.setAccBookCode(iAccBookCode);
				accSubVoucherschema.setF01(noDutyBackSumschema.getClassCode());	//险类
				accSubVoucherschema.setF05(noDutyBackSumschema.getRiskCode()); //险种

				accSubVoucherschema.setDirectionOther("XZ");

				accSubVoucherschema.setDebitDest(new StringBuffer().append(noDutyBackSumschema.getRetentionPremium()).toString());
				accSubVoucherschema.setDirectionIdx(new StringBuffer().append(noDutyBackSumschema.getClassCode()).append("/").toString());

				this.setArr(accSubVoucherschema);
			}

			//从AccNoDutyBackSum中分析出需要插入到分摊表中的数据
			schemasTemp = new Vector();
			String[] arrItemArticle = null;

			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iCreditItemCode);
			String strRemark = new StringBuffer("转回").append(iYearMonth).append("月").
										   append(dbAccItemDefine.getItemName()).toString();

			//	flag为0时生成借方记录，为1时生成贷方记录
			for (int flag = 0; flag <= 1; flag++)
			{
				for (int j = 0; j < this.getSize(); j++)
				{

					accSubVoucherschema = new AccSubVoucherSchema();
					accSubVoucherschema = (AccSubVoucherSchema)this.getArr(j);
					noDutyBackSumschema = new AccNoDutyBackSumSchema();
					noDutyBackSumschema =
							(AccNoDutyBackSumSchema)blAccNoDutyBackSum.getArr(j);

					if (flag == 0)
					{
						itemCode = new StringBuffer(String.valueOf(iDebitItemCode)).append("/").append(noDutyBackSumschema.getClassCode()).append("/").toString();
					}

					if (flag == 1)
					{
						itemCode = new StringBuffer(String.valueOf(iCreditItemCode)).append("/").append(noDutyBackSumschema.getClassCode()).append("/").toString();
					}

					if(itemCode.indexOf("/") == -1)
					{
						itemCode = new StringBuffer(String.valueOf(itemCode)).append("/").toString();
					}
					AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();

					if (flag == 0)
					{
						tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
						tempSchema.setCreditDest("0");

					}
					if (flag == 1)
					{
						tempSchema.setDebitDest("0");
						tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
					}

					tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
					tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
					tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
					tempSchema.setF26(accSubVoucherschema.getF26());
					tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
					//	对于用"4212"和"4502"定义的科目，有自己的特殊科目使用"4212"和"4502"组合，所以取ItemCode的前4位
					tempSchema.setItemCode(itemCode.substring(0,4));
					tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));
					tempSchema.setDebitSource(tempSchema.getDebitDest());
					tempSchema.setCreditSource(tempSchema.getCreditDest());
					tempSchema.setExchangeRate("1");
					tempSchema.setRemark(strRemark);

					blAccItemArticle.initArr();
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND DirectionIdx='").append(itemCode).append("'").
								  append(" AND ValidStatus='").append("1").append("'").toString();
			   	    if(itemCode.indexOf("/") != -1 && itemCode.indexOf("/") == itemCode.lastIndexOf("/")){
						strWherePart = new StringBuffer(" AccBookType='").
										  append(tempSchema.getAccBookType()).append("'").
										  append(" AND AccBookCode='").
										  append(tempSchema.getAccBookCode()).append("'").
										  append(" AND CenterCode='").
										  append(tempSchema.getCenterCode()).append("'").
										  append(" AND DirectionIdx='").
										  append(itemCode.substring(0,itemCode.indexOf("/"))).
										  append("'").
										  append(" AND ValidStatus='").append("1").append("'").toString();
		   	    }
				    blAccItemArticle.query(strWherePart);

				    if(blAccItemArticle.getSize() <= 0){
				    	throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
				    }
				    String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
				    //根据维度定义查找维度判定表
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND ItemCode='").
								  append(strDirectionIdx.substring(0,strDirectionIdx.indexOf("/"))).append("'").
								  append(" AND DirectionIdx='").
								  append(strDirectionIdx.substring(strDirectionIdx.indexOf("/")+1,strDirectionIdx.length())).append("'").toString();
				    blAccItemValidate.query(strWherePart);
				    if(blAccItemValidate.getSize() == 0){
				    	throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
				    }
				    accItemValidateschema = blAccItemValidate.getArr(0);

				    //根据账中心和客户维度信息找到客户维度码
			      strWherePart = new StringBuffer(
								"CenterCode='").append(accItemValidateschema.getCenterCode()).append("'").
								append(" AND ArticleCode='").append(
								"XZ").append(accItemValidateschema.getF01()).append(
								accItemValidateschema.getF05()).append("'").
								append(" AND ValidStatus='").append("1").
								append("'").toString();
				    blAccCenterArticle.query(strWherePart);
				    if(blAccCenterArticle.getSize() <= 0){
				    	throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
				    }


					String strArticleCode = new StringBuffer("XZ").append(
										  accSubVoucherschema.getF01()).append(
										  accSubVoucherschema.getF05()).toString();
					arrItemArticle = new String[5];
					arrItemArticle[0] = itemCode;
					arrItemArticle[1] = strArticleCode;
					setItemArticle(arrItemArticle);
					schemasTemp.add(tempSchema);
				}
			}
		  schemas = schemasTemp;
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款计提
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutyDrawCreate(String iAccBookType,String iAccBookCode,String iCenterCode,
											String iBranchCode,String iYearMonth,
											String iDebitItemCode,String iCreditItemCode)
							throws UserException,Exception{
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		AccSubVoucherSchema accSubVoucherschema = null;
		AccItemValidateSchema accItemValidateschema = null;
		AccNoDutyDrawSumSchema noDutyDrawSumschema = null;
		Vector schemasTemp = new Vector();
		Vector schemasInsert = new Vector();

		String strSQL = "";
		String strWherePart = "";
		String strWherePart1 = "";
		String itemCode = "";
		String strOrderPart = "";
		String strOrderPart2 = "";

		try{
			//	生成分摊数据之前先判断ItemCode(值为4502的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4502' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutyDrawCreate");
			}
			initArr();
	    	//从未赔款准备金计提表中得出一组数据,作为分摊表的基本数据
	    	//分组条件是:险类、险种、币种
			strSQL = new StringBuffer("Select ClassCode,RiskCode,Currency,").
			   								append("Sum(RetentionPremium) as RetentionPremium From AccNoDutyDrawSum ").
											append("Where CenterCode='").append(iCenterCode).append("' And ").
											append("AccBookType='").append(iAccBookType).append("' And ").
											append("AccBookCode='").append(iAccBookCode).append("' And ").
											append("YearMonth='").append(iYearMonth).append("'").
				                             append(" Group By ClassCode,RiskCode,Currency").toString();
			BLAccNoDutyDrawSum blAccNoDutyDrawSum = new BLAccNoDutyDrawSum();
			blAccNoDutyDrawSum.querySum(strSQL);

			for(int i=0; i<blAccNoDutyDrawSum.getSize(); i++){
				accSubVoucherschema = new AccSubVoucherSchema();
				noDutyDrawSumschema = blAccNoDutyDrawSum.getArr(i);
				accSubVoucherschema.setCurrency(noDutyDrawSumschema.getCurrency());

				accSubVoucherschema.setCenterCode(iCenterCode);
				accSubVoucherschema.setYearMonth(iYearMonth);
				accSubVoucherschema.setAccBookType(iAccBookType);
				accSubVoucherschema.setAccBookCode(iAccBookCode);
				accSubVoucherschema.setDirectionOther("XZ");
				accSubVoucherschema.setF01(noDutyDrawSumschema.getClassCode());	//险类
				accSubVoucherschema.setF05(noDutyDrawSumschema.getRiskCode()); //险种

				accSubVoucherschema.setDebitDest(new StringBuffer().append(noDutyDrawSumschema.getRetentionPremium()).toString());
				accSubVoucherschema.setDirectionIdx(new StringBuffer().append(noDutyDrawSumschema.getClassCode()).append("/").toString());

				this.setArr(accSubVoucherschema);
			}

			//从AccNoDutyDrawSum中分析出需要插入到分摊表中的数据
			schemasTemp = new Vector();
			String[] arrItemArticle = null;

			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
			String strRemark = new StringBuffer("计提").append(iYearMonth).append("月").
										   append(dbAccItemDefine.getItemName()).toString();

			//	flag为0时生成借方记录，为1时生成贷方记录
			for (int flag = 0; flag <= 1; flag++)
			{
				for (int j = 0; j < this.getSize(); j++)
				{

					accSubVoucherschema = new AccSubVoucherSchema();
					accSubVoucherschema = (AccSubVoucherSchema)this.getArr(j);
					noDutyDrawSumschema = new AccNoDutyDrawSumSchema();
					noDutyDrawSumschema =
							(AccNoDutyDrawSumSchema)blAccNoDutyDrawSum.getArr(j);

					if (flag == 0)
					{
						itemCode = new StringBuffer(String.valueOf(iDebitItemCode)).append(
									  "/").append(noDutyDrawSumschema.getClassCode()).append("/").toString();
					}

					if (flag == 1)
					{
						itemCode = new StringBuffer(String.valueOf(iCreditItemCode)).append(
									  "/").append(noDutyDrawSumschema.getClassCode()).append("/").toString();
					}

					if(itemCode.indexOf("/") == -1)
					{
						itemCode = new StringBuffer(String.valueOf(itemCode)).append("/").toString();
					}
					AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();

					if (flag == 0)
					{
						tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
						tempSchema.setCreditDest("0");
					}
					if (flag == 1)
					{
						tempSchema.setDebitDest("0");
						tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
					}
					tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
					tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
					tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
					tempSchema.setF26(accSubVoucherschema.getF26());
					tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
					//	对于用"4212"和"4502"定义的科目，有自己的特殊科目使用"4212"和"4502"组合，所以取ItemCode的前4位
					tempSchema.setItemCode(itemCode.substring(0,4));
					tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));
					tempSchema.setDebitSource(tempSchema.getDebitDest());
					tempSchema.setCreditSource(tempSchema.getCreditDest());
					tempSchema.setExchangeRate("1");
					tempSchema.setRemark(strRemark);

					blAccItemArticle.initArr();
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND DirectionIdx='").append(itemCode).append("'").
								  append(" AND ValidStatus='").append("1").append("'").toString();
			   	    if(itemCode.indexOf("/") != -1 && itemCode.indexOf("/") == itemCode.lastIndexOf("/")){
						strWherePart = new StringBuffer(" AccBookType='").
										  append(tempSchema.getAccBookType()).append("'").
										  append(" AND AccBookCode='").
										  append(tempSchema.getAccBookCode()).append("'").
										  append(" AND CenterCode='").
										  append(tempSchema.getCenterCode()).append("'").
										  append(" AND DirectionIdx='").
										  append(itemCode.substring(0,itemCode.indexOf("/"))).
										  append("'").
										  append(" AND ValidStatus='").append("1").append("'").toString();
		   	    }
				    blAccItemArticle.query(strWherePart);

				    if(blAccItemArticle.getSize() <= 0){
				    	throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
				    }
				    String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
				    //根据维度定义查找维度判定表
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND ItemCode='").
								  append(strDirectionIdx.substring(0,strDirectionIdx.indexOf("/"))).append("'").
								  append(" AND DirectionIdx='").
								  append(strDirectionIdx.substring(strDirectionIdx.indexOf("/")+1,strDirectionIdx.length())).append("'").toString();
				    blAccItemValidate.query(strWherePart);
				    if(blAccItemValidate.getSize() == 0){
				    	throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
				    }
				    accItemValidateschema = blAccItemValidate.getArr(0);

				    //根据账中心和客户维度信息找到客户维度码
			      strWherePart = new StringBuffer(
								"CenterCode='").append(accItemValidateschema.getCenterCode()).append("'").
								append(" AND ArticleCode='").append(
								"XZ").append(accItemValidateschema.getF01()).append(
								accItemValidateschema.getF05()).append("'").
								append(" AND ValidStatus='").append("1").
								append("'").toString();
				    blAccCenterArticle.query(strWherePart);
				    if(blAccCenterArticle.getSize() <= 0){
				    	throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
				    }


					String strArticleCode = new StringBuffer("XZ").append(
										  accSubVoucherschema.getF01()).append(
										  accSubVoucherschema.getF05()).toString();
					arrItemArticle = new String[5];
					arrItemArticle[0] = itemCode;
					arrItemArticle[1] = strArticleCode;
					setItemArticle(arrItemArticle);
					schemasTemp.add(tempSchema);
				}
			}
		  schemas = schemasTemp;
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------

}
