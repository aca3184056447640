package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccTaxPayCodeDto;
import com.sylarix.account.schema.AccTaxPayCodeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Builds head-office tax transfer vouchers from the account balances of the selected accounting
 * units. voucherNoMsg is an instance field that keeps growing across calls on the same instance.
 */
public class BLAccTaxVoucherCreate {

	private String voucherNoMsg = ""; // 凭证号消息(通知用)

	/**
	 * 数据准备,查询上划科目的余额
	 * 
	 * @param iTaxYearMonth
	 *            上划年月
	 * @param arrCenterCode
	 *            核算单位数组
	 * @param strTaxKindCode
	 *            上划科目大类-科目代码
	 * @param OperatorCode
	 *            操作人员代码
	 * @param OperatorBranch
	 *            操作人机构
	 * @throws SQLException
	 * @throws Exception
	 *             异常
	 * @return Vector
	 */
	private Vector prepareTaxDrawBalance(String iTaxYearMonth,
			String[] arrCenterCode, String strTaxKindCode, 
			String OperatorCode, String OperatorBranch)
	throws SQLException, Exception {
		// Reads the credit balances for one tax kind per accounting unit. Each row's balance is
		// the negated sum of balancedest, and rows whose sum is zero are left out.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConst
				.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			String strSQL = "";
			strTaxKindCode.substring(0, strTaxKindCode.indexOf("-"));
			// The tax kind code must contain "-", or substring throws. The text after the first
			// "-" is the account part. For "A-ABCD-EF" it is "ABCD-EF".
			String strTaxDebitItem = strTaxKindCode.substring(strTaxKindCode
					.indexOf("-") + 1, strTaxKindCode.length());
			
			// With an empty arrCenterCode this gives "()".
			String strWhereCom = "("; // 设置核算单位范围
			for (int i = 0; i < arrCenterCode.length; i++) {
				// 单引号转义，防止SQL注入
				String centerCode = String.valueOf(arrCenterCode[i]).replace("'", "''");
				if (i == arrCenterCode.length - 1) {
					strWhereCom = strWhereCom + "'" + centerCode + "'";
				} else {
					strWhereCom = strWhereCom + "'" + centerCode + "' , ";
				}
			}
			strWhereCom = strWhereCom + ")";			
			// Needs at least 4 characters after the "-". The first four are the item code, and the
			// whole remainder is matched against directionidx.
			String itemcode = strTaxDebitItem.substring(0,4).replace("'", "''");
			String directionidx = strTaxDebitItem.replace("'", "''");
			strSQL =" select acc.centercode, "
                   +"                      (select dc.comcname from prpdcompany dc where dc.comcode = acc.centercode ) as comcname ,"
                   +"        acc.yearmonth, "
                   +"        acc.itemcode, "
                   +"        acc.directionidx, "
                   +"        sum(-acc.balancedest) as balance , "
                   +"        sum(-acc.balancedest) as creditdest  "
                   +"  from accarticlebalance acc "
                   +" where acc.accbooktype = '02' "
                   +"  and acc.accbookcode = '11' "
                   +"  and acc.centercode in "+strWhereCom+"  "
                   +" and acc.itemcode = '"+itemcode+"'     "
                   +" and acc.directionidx = '"+directionidx+"' "
                   +" and acc.yearmonth = '"+String.valueOf(iTaxYearMonth).replace("'", "''")+"' "
                   +" group by  acc.centercode, "
                   +"    acc.yearmonth, "
                   +"    acc.itemcode, "
                   +"    acc.directionidx "
                   +" having sum(acc.balancedest) <> 0 ";
			ResultSet resultSet = dbpool.query(strSQL);
			AccTaxPayCodeDto schema = null;
			while (resultSet.next()) {
				schema = new AccTaxPayCodeDto();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setComCName(resultSet.getString("comcname"));
				schema.setYearMonth(resultSet.getString("yearmonth"));
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setDebititem(resultSet.getString("directionidx"));				
				schema.setBalance(resultSet.getDouble("balance"));
				schema.setCreditDest(resultSet.getDouble("creditdest"));
				vector.add(schema);
			}
			resultSet.close();
			dbpool.commitTransaction();

		} catch (Exception e) {
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * 自动生成税金上划方式
	 * 
	 * @param iAccBookType
	 *            String 帐簿类型
	 * @param iAccBookCode
	 *            String 会计主体
	 * @param arrCenterCode
	 *            String[] 核算单位数组
	 * @param arrBranchCode
	 *            String[] 机构数组
	 * @param iYearMonth
	 *            String 结算期
	 * @param iTaxYearMonth
	 *            String 上划年月
	 * @param arrTaxKindCode
	 *            String[] 上划科目大类
	 * @param VoucherDate
	 *            String 制证日期
	 * @param OperatorCode
	 *            String 操作人员代码
	 * @param OperatorBranch
	 *            String 操作人机构
	 * @throws Exception
	 * @return String
	 */

	public String autoCreateAllTaxDrawVoucher(String iAccBookType, String iAccBookCode,
			String[] arrCenterCode, String[] arrBranchCode, String iYearMonth,
			String iTaxYearMonth, String[] arrTaxKindCode, 
			String VoucherDate, String OperatorCode, String OperatorBranch) throws UserException, Exception {
		
		// This connection and its transaction are passed down to every voucher save. Nothing is
		// committed until all units are done, so one failure rolls back the vouchers of every unit
		// in the call.
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConst
				.getProperty("DDCCDATASOURCE"));
		String strSQL = "";
		try {
			dbpool.beginTransaction();

			String strWhereCom = "("; // 设置核算单位范围
			for (int i = 0; i < arrCenterCode.length; i++) {
				// 单引号转义，防止SQL注入
				String centerCode = String.valueOf(arrCenterCode[i]).replace("'", "''");
				if (i == arrCenterCode.length - 1) {
					strWhereCom = strWhereCom + "'" + centerCode + "'";
				} else {
					strWhereCom = strWhereCom + "'" + centerCode + "' , ";
				}
			}
			strWhereCom = strWhereCom + ")";

			String strWhereTaxKind = " AND (";
			for (int i = 0; i < arrTaxKindCode.length; i++) {

				// Same split as below. For "A-ABCD-EF" the item code is "ABCD" and directionidx
				// becomes "EF". The SQL condition still compares directionidx with the whole
				// "ABCD-EF".
				String strTaxDebitItem = arrTaxKindCode[i].substring(
						arrTaxKindCode[i].indexOf("-") + 1,
						arrTaxKindCode[i].length());
				String itemcode = strTaxDebitItem.substring(0,4);	
				String directionidx = strTaxDebitItem.substring(5);
				// A tax kind with nothing after the fifth character falls back to "00". This value
				// is not used in the condition built below.
				if("".equals(directionidx)){
					directionidx = "00";
				}

				// The first term has no leading "or", so the pairs join as "(a) or (b) ...".
				if (i == 0) {
					strWhereTaxKind = strWhereTaxKind +" ( itemcode =  '" + itemcode.replace("'", "''")
									+"' and directionidx = '" +  strTaxDebitItem.replace("'", "''") + "' ) ";
				} else {
					strWhereTaxKind = strWhereTaxKind +" or ( itemcode =  '"
							+ itemcode.replace("'", "''") +"' and directionidx = '"+  strTaxDebitItem.replace("'", "''") + "'  ) ";
				}
			}
			strWhereTaxKind = strWhereTaxKind + ")";
			

			// Groups by the auxiliary fields F26, F05 and F28 as well. A unit can therefore give
			// several rows per item, one per combination. Amounts are negated so that credit
			// balances come out positive.
			strSQL =" SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(-balancedest) AS CreditDest "
					+" FROM accarticlebalance " 
					+" WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") 
					+"' "
					+" AND AccBookCode='" 	+ String.valueOf(iAccBookCode).replace("'", "''") + "' " 
					+" AND CenterCode in " 	+ strWhereCom + " " 
					+ strWhereTaxKind
					+" AND YearMonth='" 	+ String.valueOf(iTaxYearMonth).replace("'", "''") + "'  "
					+" GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 "
					+" having SUM(-balancedest) <> 0 "
					+" ORDER BY ItemCode ";

			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTempBase = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				schema.setF26(resultSet.getString("F26"));
				schema.setF05(resultSet.getString("F05"));
				schema.setF28(resultSet.getString("F28"));
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setDirectionIdx(resultSet.getString("directionidx"));
				schema.setCreditDest("" + resultSet.getDouble("CreditDest")); 
				// A row with an empty F26 takes its own center code. The debit and credit lines
				// below copy F26 from this row.
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempBase.add(schema);
			}
			resultSet.close();
			// The prefix is appended before the vouchers are built. If no voucher text is added
			// after it, the message still equals the prefix exactly, and the check below replaces
			// it. That equality holds only when the field was empty before this call.
			voucherNoMsg += "上划总公司凭证生成完成，生成如下凭证：";
			createAllTaxDrawVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, 
					iYearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase, VoucherDate, OperatorCode,
					OperatorBranch,dbpool);
			if("上划总公司凭证生成完成，生成如下凭证：".equals(voucherNoMsg)){
				voucherNoMsg = "所选核算单位未生成上划总公司凭证！";
			}

			dbpool.commitTransaction();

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

		return voucherNoMsg;
	}
	
	/**
	 * 凭证信息
	 * @param accBookType
	 * @param accBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode
	 * @param yearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 * @param schemasTempBase
	 * @param voucherDate
	 * @param operatorCode
	 * @param operatorBranch
	 * @param dbpool
	 * @throws Exception
	 */
	public void createAllTaxDrawVoucherInfo(String accBookType, String accBookCode,
			String[] arrCenterCode,String[] arrBranchCode, String yearMonth,
			String iTaxYearMonth,String[] arrTaxKindCode,Vector schemasTempBase,
			String voucherDate, String operatorCode, String operatorBranch,DbPool dbpool)
			throws Exception {
		
		try{
			new BLPrpDcompany();	
			//按核算单位分组
			String iCenterCode = "";
			AccSubVoucherSchema tempSchema = null;
			// Splits the balance rows by accounting unit. Each selected unit is processed even if
			// it has no rows, and then no voucher is saved for it.
			for(int i = 0 ; i < arrCenterCode.length ; i ++){
				iCenterCode = arrCenterCode[i];
				Vector schemasTempBase1 = new Vector();
				for(int j = 0 ; j < schemasTempBase.size() ; j ++ ){
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
					if(iCenterCode.equals(tempSchema.getCenterCode())){
						schemasTempBase1.add(tempSchema);
					}
				}
				
				autoCreateTaxDrawVoucherEachCom(dbpool, accBookType, accBookCode, iCenterCode, yearMonth,
						iTaxYearMonth, arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode, operatorBranch);
				 
			}
			// After the per-unit vouchers, one more pass runs for each configured correspondent
			// unit. Each pass gets the full, ungrouped balance list.
			List list = new ArrayList();
			list = getTaxPayCenterCodeInfo(arrTaxKindCode,accBookType, accBookCode,dbpool);
			AccTaxPayCodeSchema iAccTaxPayCodeSchema = null ;
			for(int i = 0; i < list.size() ; i++){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				iAccTaxPayCodeSchema = (AccTaxPayCodeSchema)list.get(i);
				String centerCode = iAccTaxPayCodeSchema.getWLCenterCode();			
				autoCreateTaxDrawVoucherWLCom(dbpool, accBookType, accBookCode,
						arrCenterCode, centerCode, yearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase, voucherDate, operatorCode, operatorBranch);
			
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * 自动生成税金上划 （总公司） 贷 总公司 上划数
	 * 
	 * @param dbpool
	 *            DbPool 数据库连接池
	 * @param iAccBookType
	 *            String 帐簿类型
	 * @param iAccBookCode
	 *            String 会计主体
	 * @param iCenterCode
	 *            String 核算单位
	 * @param iYearMonth
	 *            String 结算期
	 * @param iTaxYearMonth
	 *            String 上划年月
	 * @param arrTaxKindCode
	 *            String[] 上划科目大类
	 * @param schemasTempBase
	 *            Vector 该核算单位的余额信息
	 * @param VoucherDate
	 *            String 制证日期
	 * @param OperatorCode
	 *            String 操作人员代码
	 * @param OperatorBranch
	 *            String 操作人机构
	 * @throws Exception
	 */

	
	public void autoCreateTaxDrawVoucherEachCom(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iYearMonth,
			String iTaxYearMonth, String[] arrTaxKindCode, Vector schemasTempBase, 
			String VoucherDate, String OperatorCode, String OperatorBranch) throws UserException,
			Exception {
		try {
			// One BLAccSubVoucher collects the lines of all tax kinds. Each unit therefore gets at
			// most one voucher holding every tax kind.
			BLAccVoucher blAccVoucher = new BLAccVoucher();

			new BLAccMainVoucher();
			BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
			
			String strTaxKind ="" ;
			
			for(int i = 0 ; i < arrTaxKindCode.length; i++){			
				strTaxKind = arrTaxKindCode[i] ;			
				String strTaxKindCode = strTaxKind.substring(0,strTaxKind.indexOf("-"));			
				String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-")+1,strTaxKind.length());
				// strDebititem, strCredititem and the selected code must each be at least 5
				// characters long. Characters 0-3 are the item and everything from index 5 is the
				// direction.
				String itemcode = strTaxDebitItem.substring(0,4);
				String directionidx = strTaxDebitItem.substring(5);
				if("".equals(directionidx)){
					directionidx = "00";
				}
							
				Hashtable hashtable = new Hashtable();		
				//取该税种的借贷方科目、往来单位、税种名称等配置
				hashtable = taxKindCollection1( dbpool,iCenterCode, iAccBookType,iAccBookCode,strTaxKindCode	);		
				String strDebititem = (String) hashtable.get("strDebititem");		
				String strCredititem = (String) hashtable.get("strCredititem");
				String strBankititem = (String) hashtable.get("strBankititem");
				String strWLCenterCode = (String) hashtable.get("strWLCenterCode");
				String strTaxKindName = (String) hashtable.get("strTaxKindName");
				String strTaxKey = (String) hashtable.get("strTaxKey");
				
				//转存vector
				
				Vector schemasTemp = new Vector();
				AccSubVoucherSchema accSubVoucherSchema = null ;
				AccSubVoucherSchema tempSchema = null;
				for (int j = 0; j < schemasTempBase.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
					// Keeps only rows whose item code and full directionidx match the selected tax
					// kind.
					if(itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())){//把itemcode等于所选科目取出来
						schemasTemp.add(tempSchema);
					}					
				}	
				
				/************************************************************************
				 * 借贷方信息 上划总公司 Start
				 * *********************************************************************
				 */
				
				double dblFee = 0.0;			
				double balance = 0.0;
				
				for(int j = 0 ; j < schemasTemp.size() && schemasTemp.size() != 0 ; j ++ ){	
						tempSchema = new AccSubVoucherSchema();
						tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
						
						// Zero balances make no lines. The SQL HAVING clause already drops zero
						// group sums.
						if(Double.parseDouble(tempSchema.getCreditDest()) != 0){
							String f05 = tempSchema.getF05();
							String riskCode = blAccSubVoucher.strModify(f05);
							riskCode.substring(0,2);

							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema.setAccBookType(iAccBookType);
							accSubVoucherSchema.setAccBookCode(iAccBookCode);
							accSubVoucherSchema.setCenterCode(iCenterCode);
							accSubVoucherSchema.setYearMonth(iYearMonth);
							accSubVoucherSchema.setVoucherDate(VoucherDate);
							accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
							accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
							accSubVoucherSchema.setF05(riskCode);
							// F28 loses its first two characters, so it must be at least 2 long.
							accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
							accSubVoucherSchema.setRemark("上划："+iTaxYearMonth + strTaxKindName);
							accSubVoucherSchema.setCurrency("CNY");
							accSubVoucherSchema.setExchangeRate("1.0");
							accSubVoucherSchema.setF26(tempSchema.getF26());
							accSubVoucherSchema.setCreditSource("0.0");
							// Rounds to 4 decimals first, then to 2. For example 123.45678 becomes
							// 123.4568 and then 123.46.
							accSubVoucherSchema.setDebitSource(""+Str.round(Str.round(Double.parseDouble(tempSchema.getCreditDest()),4),2));
							accSubVoucherSchema.setCreditDest("0.0");
							accSubVoucherSchema.setDebitDest(""+accSubVoucherSchema.getDebitSource());
							
							// The credit line reuses this same rounded amount, so each
							// debit/credit pair balances exactly.
							dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
							balance = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
							
							// A balance that rounds to 0.00 adds neither line of the pair.
							if(dblFee != 0){
								blAccSubVoucher.setArr(accSubVoucherSchema);
							}
							
							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema.setVoucherDate(VoucherDate);					
							accSubVoucherSchema.setAccBookType(iAccBookType);
							accSubVoucherSchema.setAccBookCode(iAccBookCode);
							accSubVoucherSchema.setCenterCode(iCenterCode);
							accSubVoucherSchema.setYearMonth(iYearMonth);
							accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
							accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));							
							accSubVoucherSchema.setRemark("上划："+iTaxYearMonth + strTaxKindName);
							accSubVoucherSchema.setCurrency("CNY");
							accSubVoucherSchema.setExchangeRate("1.0");
							accSubVoucherSchema.setF26(tempSchema.getF26());
							// Only the credit side carries the correspondent unit in F22.
							accSubVoucherSchema.setF22(strWLCenterCode);
							accSubVoucherSchema.setCreditSource("" + dblFee);
							accSubVoucherSchema.setDebitSource("0.0");
							accSubVoucherSchema.setCreditDest("" + dblFee);
							accSubVoucherSchema.setDebitDest("0.0");
							if(dblFee != 0){
								blAccSubVoucher.setArr(accSubVoucherSchema);
							}						
						}
				}
			}
				
				/************************************************************************
				 * 借贷方信息 上划总公司 End
				 **********************************************************************/

				if (blAccSubVoucher.getSize() > 0) {
					// Suffix numbers run from 1 in the order the lines were added. Each line is
					// stored as a raw article before the voucher is saved.
					for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
						blAccSubVoucher.getArr(k).setSuffixNo((k + 1) + "");
						blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher
								.getArr(k), "");
					}

					AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
					accMainVoucherSchema.setAccBookType(iAccBookType);
					accMainVoucherSchema.setAccBookCode(iAccBookCode);
					accMainVoucherSchema.setYearMonth(iYearMonth);
					accMainVoucherSchema.setCenterCode(iCenterCode);
					// The branch code is set to the accounting unit itself.
					accMainVoucherSchema.setBranchCode(iCenterCode);

					accMainVoucherSchema.setVoucherDate(VoucherDate);
					accMainVoucherSchema.setAuxNumber("0");
					accMainVoucherSchema.setOperatorCode(OperatorCode);
					accMainVoucherSchema.setGenerateWay("11"); // 会计凭证生成方式=11
					accMainVoucherSchema.setOperatorBranch(OperatorBranch);
					accMainVoucherSchema.setVoucherFlag("1"); // 会计凭证标识=1 正常
					// iYearMonth must have at least 6 characters after trimming. A settlement
					// period such as "yyyyJS" gives voucher type 6, and anything else gives type
					// 1.
					if (iYearMonth.trim().substring(4, 6).equals("JS")) {
						accMainVoucherSchema.setVoucherType("6"); // 结算
						// 会计凭证类型=6
					} else {
						accMainVoucherSchema.setVoucherType("1"); // 记帐
						// 会计凭证类型=1
					}
					blAccVoucher.getBLAccMainVoucher().setArr(
							accMainVoucherSchema);

					blAccSubVoucher.voucherComp("111");
					blAccSubVoucher.voucherOrder();
					blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
					blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher
							.genVoucherArticle());
					blAccVoucher.save(dbpool);
					// Only the first main voucher's unit and number are reported.
					voucherNoMsg += "<br>核算单位为"
							+ blAccVoucher.getBLAccMainVoucher().getArr(0)
									.getCenterCode() + "下的凭证："
							+ blAccVoucher.getBLAccMainVoucher().getArr(0)
									.getVoucherNo();
				}
  
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
