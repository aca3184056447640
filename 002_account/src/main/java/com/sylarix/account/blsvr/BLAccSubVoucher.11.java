package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccSubVoucher
{
	/**
	 * 计提自动记账：自动产生印花税凭证
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void autoCreateYHTax(String iAccBookType,String iAccBookCode,
								String iCenterCode,String iBranchCode,
								String iYearMonth) 
	throws UserException,Exception{
		//声明数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "";//支出/成本为空的记录全部置0,避免空值无法计算
		String strSQL2 = "";//收入/负债为空的记录全部置0,避免空值无法计算
		String strSQL = "";
		String[] arrItemArticle = null;

		try{
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
				+" AND CenterCode='"+iCenterCode+"' AND YearMonth='"+iYearMonth+"'"
				+" AND AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'";
			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
				+" AND CenterCode='"+iCenterCode+"' AND YearMonth='"+iYearMonth+"'"
				+" AND AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' ";
			updateBySQL(strSQL1);
			updateBySQL(strSQL2);
			strSQL = " SELECT AccBookType,AccBookCode,YearMonth,ItemCode, DirectionOther,F05,"+
					 "SUM(CreditDest-DebitDest) AS CreditDest "+
					 " FROM AccSubVoucher "+
					 " WHERE AccBookType='"+iAccBookType+"'"+
					 " AND AccBookCode='"+iAccBookCode+"'"+
					 " AND CenterCode='"+iCenterCode+"'"+
					 " AND YearMonth='"+iYearMonth+"'"+
					 " AND ItemCode='6031' "+
					 " GROUP BY AccBookType,AccBookCode,YearMonth,ItemCode,"+
					 " DirectionOther,F05 "+
					 " ORDER BY ItemCode,DirectionOther ";
			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			while(resultSet.next())
			{
				 schema = new AccSubVoucherSchema();
				 schema.setAccBookType(resultSet.getString("AccBookType"));
				 schema.setAccBookCode(resultSet.getString("AccBookCode"));
				 schema.setCenterCode(iCenterCode);
				 schema.setYearMonth(resultSet.getString("YearMonth"));
				 if(iBranchCode.equals("")){
				 	iBranchCode = schema.getCenterCode();
				 }
				 schema.setF26(iBranchCode);
				 schema.setItemCode(""+resultSet.getString("ItemCode"));
				 schema.setDirectionOther(resultSet.getString("DirectionOther"));
				 schema.setF05(resultSet.getString("F05"));
				 schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
				 schemasTemp.add(schema);
			}
			resultSet.close();
			//BL初始化
			BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
			double dblStampRate = 0;
			String strFreeRisk = "";
			String strDebititem ="";
			String strCredititem = "";
			String strWhereRate = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'"+
								  " AND CenterCode='"+iCenterCode+"' AND BeginYearMonth<='"+iYearMonth+"'"+
								  " AND EndYearMonth IS NULL ";
			String strRate = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"'"+
							 " AND CenterCode='"+"999999"+"' AND BeginYearMonth<='"+iYearMonth+"'"+
							 " AND EndYearMonth IS NULL ";
			blAccTaxRate.query(strWhereRate+" AND TaxKind='stamp' ");//采用费率表的中心代码,如无则用集团中心代码
			if(blAccTaxRate.getSize()>0){
				dblStampRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()),3);
				strFreeRisk = blAccTaxRate.getArr(0).getFreeRisk();
				strDebititem = blAccTaxRate.getArr(0).getDebititem();
				strCredititem = blAccTaxRate.getArr(0).getCredititem();
			}else{
				blAccTaxRate.query(strRate+" AND TaxKind='stamp' ");
				if(blAccTaxRate.getSize()>0){//如果本地中心没有,则使用集团
					dblStampRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).getTaxRate()),3);
				strFreeRisk = blAccTaxRate.getArr(0).getFreeRisk();
				strDebititem = blAccTaxRate.getArr(0).getDebititem();
				strCredititem = blAccTaxRate.getArr(0).getCredititem();
				}else{//如果都没有,费率取默认值
					dblStampRate = 0.001;
				}
			}
			boolean bFreeFlag = false;
			AccSubVoucherSchema accSubVoucherSchema=null;
			AccSubVoucherSchema tempSchema =null;
			double dblFee = 0;
			for(int j =0;j <schemasTemp.size() && schemasTemp.size()!=0; j++)
			{
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				//如果在免税费用类型中,要去掉,不计提
				if(strFreeRisk!=null &&strFreeRisk.indexOf(tempSchema.getF05())!=-1)
				bFreeFlag = true;

				if(bFreeFlag){
					bFreeFlag = false;
				}
				else{
					accSubVoucherSchema = new AccSubVoucherSchema();
					//科目串: 前4位为科目代码,第6位起为方向序号
					accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
					accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
					accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
					accSubVoucherSchema.setF05(tempSchema.getF05());
					accSubVoucherSchema.setF28(tempSchema.getF28());
					accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
					accSubVoucherSchema.setCurrency("CNY");
					accSubVoucherSchema.setExchangeRate("1.0");
					accSubVoucherSchema.setCreditSource("0.0");
					accSubVoucherSchema.setDebitSource(""+Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2));
					accSubVoucherSchema.setCreditDest("0.0");
					accSubVoucherSchema.setDebitDest(""+Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2));
					dblFee = dblFee + Str.round(dblStampRate*Double.parseDouble(tempSchema.getCreditDest()),2);
					setArr(accSubVoucherSchema);
					arrItemArticle = new String[5];
					arrItemArticle[0] = strDebititem;
					arrItemArticle[1] = tempSchema.getDirectionOther().substring(0,12);
					arrItemArticle[2] = tempSchema.getDirectionOther().substring(13,19);
					setItemArticle(arrItemArticle);
				}
			}
			if(dblFee != 0){
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
				accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
				accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(""+dblFee);
				accSubVoucherSchema.setDebitDest("0.0");
				accSubVoucherSchema.setCreditDest(""+dblFee);
				setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = strCredititem;
				arrItemArticle[1] = "";
				setItemArticle(arrItemArticle);
			}
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
	}
}
