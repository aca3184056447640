package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Works out the business tax, urban construction tax and education surcharge
 * accounting lines for a branch and month, and adds them to the subject voucher records.
 */
public class BLAccSubVoucher {
	
	/**
	 * 计提营业税、城建税及教育费附加，生成对应的科目凭证
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void autoCreateTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
	throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String[] arrItemArticle = null;
		try{
			String strWherePart = "";
			strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
			.append(" AND CenterCode='").append(iCenterCode).append("'")
			.append(" AND YearMonth='").append(iYearMonth).append("'")
			.append(" AND AccBookType='").append(iAccBookType).append("'")
			.append(" AND AccBookCode='").append(iAccBookCode).append("'").toString();
			
			strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
			.append(" AND CenterCode='").append(iCenterCode).append("'")
			.append(" AND YearMonth='").append(iYearMonth).append("'")
			.append(" AND AccBookType='").append(iAccBookType).append("'")
			.append(" AND AccBookCode='").append(iAccBookCode).append("' ").toString();
			
			//先把null值更新为0
			this.updateBySQL(strSQL1);
			this.updateBySQL(strSQL2);
	
			strSQL = new StringBuffer("SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,")
					.append("A.ItemCode,B.ArticleCode AS DirectionOther, A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode")
					.append(" FROM AccSubVoucher A,AccVoucherArticle B")
					.append(" WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType")
					.append(" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth")
					.append(" AND A.VoucherNo=B.VoucherNo")
					.append(" AND A.SuffixNo=B.SuffixNo")
					.append(" AND A.CenterCode='").append(iCenterCode).append("'")
					.append(" AND A.YearMonth='").append(iYearMonth).append("'")
					.append(" AND A.AccBookType='").append(iAccBookType).append("'")
					.append(" AND A.AccBookCode='").append(iAccBookCode).append("'")
					.append(" AND A.F26 LIKE '").append(iBranchCode).append("%'")
					.append(" AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' ")

					.append(" GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode")
					.append(" ORDER BY A.ItemCode,B.ArticleCode").toString();
			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			//将查询结果保存到schemasTemp中去
			while(resultSet.next()){
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				if(iBranchCode.equals("")){
					//管理机构代码不能为空,为空则设置为产生月结凭证的中心机构
					iBranchCode = schema.getCenterCode();
				}
				schema.setF26(iBranchCode);
				schema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());
				schema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				schemasTemp.add(schema);
			}
			resultSet.close();
			//免征营业税的税目代码
			String[] arrFreeTaxXZ = null;;
			arrFreeTaxXZ = new String[1];
			arrFreeTaxXZ[0] = "XZ1002";
			boolean bFreeFlag = false;
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee06 = 0;
			//构建营业税凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					bFreeFlag = false;
					continue;
				}
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("营业税金").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//营业税=收入*5%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//营业税=收入*5%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*Double.parseDouble(tempSchema.getCreditDest())).toString());
				//累加收入合计
				dblFee06 = dblFee06 + Double.parseDouble(tempSchema.getCreditDest());
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/01/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交税金－营业税的数目
			if(dblFee06 != 0){
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
					.append("营业税金").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交税金=收入合计*5%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/01/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
			//构建城建税凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					bFreeFlag = false;
					continue;
				}
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/02/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("城建税").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//应交城建税=应交营业税*7%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*0.07*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//应交城建税=应交营业税*7%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*0.07*Double.parseDouble(tempSchema.getCreditDest())).toString());
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/02/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交税金－城建税的数目
			if(dblFee06 != 0){
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("城建税").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.07*0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交城建税=收入合计*5%*7%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.07*0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/02/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
			//构建教育费附加凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					bFreeFlag = false;
					continue;
				}
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/03/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("教育费附加").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//应交教育费附加＝应交营业税*3%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*0.03*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//应交教育费附加＝应交营业税*3%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*0.03*Double.parseDouble(tempSchema.getCreditDest())).toString());
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/03/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交教育费附加的数目
			if(dblFee06 != 0){
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2149");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
					.append("教育费附加").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.03*0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交教育费附加=收入合计*5%*3%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.03*0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2149/01/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
		}catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		}catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
}
