package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccTaxPayCodeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Creates accounting vouchers for tax payments: looks up company codes and tax kind
 * data, and builds the vouchers for each center and each WL center.
 */
public class BLAccTaxVoucherCreate {

	/**
	 * This text builds up across calls on the same instance, because it is appended to and never
	 * reset.
	 */
	private String voucherNoMsg = "";
	
	/**
	 * Doubles single quotes so the value stays inside a quoted SQL string literal.
	 */
	private static String escapeLiteral(String value) {
		// Single quotes are doubled so the value cannot close the quoted literal it is placed in;
		// for example, O'Neil becomes O''Neil.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 获取入账单位代码：取有效下级机构及本机构（集中式核算单位）中代码最小者
	 * @param dbpool
	 * @param strCenterCode
	 * @return
	 */
	public String getReFirstComcode (DbPool dbpool,String strCenterCode) throws Exception {
		String strFirstComcode = "";
		StringBuffer strBufferSql = new StringBuffer();
		strBufferSql.append("select distinct comcode from (         "); 
		strBufferSql.append("select a.comcode as comcode            ");  
		strBufferSql.append("  from prpdcompany a                   ");  
		strBufferSql.append(" where a.uppercomcode = '"+escapeLiteral(strCenterCode)+"'   "); 
		strBufferSql.append(" and a.validstatus='1'                 ");  
		strBufferSql.append("union all                              ");  
		strBufferSql.append("select b.comcode as comcode            ");  
		strBufferSql.append("  from prpdcompany b                   ");  
		strBufferSql.append(" where b.comcode = '"+escapeLiteral(strCenterCode)+"'        ");  
		// The center itself counts only when it is flagged as a center with flag '2'.
		strBufferSql.append(" and b.centerflag='1' and b.flag='2'   "); 
		strBufferSql.append(" and b.validstatus='1'                 ");  
		strBufferSql.append(")                                      ");
		strBufferSql.append("where 1=1 order by comcode             "); 
		try{
			ResultSet rs = dbpool.query (strBufferSql.toString ());
			// The query is ordered by comcode, so the first row is the smallest code among the
			// valid subordinate companies and the center itself. If there are no rows, an empty
			// string is returned.
			if (rs.next()){
				strFirstComcode = rs.getString(1);
			}
			rs.close();
			return strFirstComcode;
		}	
		catch (Exception e){
			throw e;
		}
	}
	
	/**
	 * 取得所有的与缴纳税金相关的信息
	 * iCenterCode 核算单位
	 * @throws Exception 
	 */
	public Hashtable taxKindCollection (DbPool dbpool,String iCenterCode ,String iAccBookType,String iAccBookCode,String strTaxKindCode) throws UserException ,Exception {
		Hashtable table = new Hashtable();
		
		String strDebititem = "";
		String strCredititem = "";
		String strWLCenterCode = "";
		String strTaxKindName = "";
		String strTaxKey="";
		String strBankititem = "";
		String strArticleCode09 = "";
		String strArticleCode15 = "";
		
		try{
			StringBuffer sqlBuffer = new StringBuffer(2000);
			sqlBuffer.append(" select a.debititem,a.credititem,a.wlcentercode, a.taxkindname,");
			sqlBuffer.append(" a.bankititem ,a.articlecode09,a.articlecode15 ,taxkey");
			sqlBuffer.append("  from acctaxpaycode a where 1=1 ");
			sqlBuffer.append(" and a.centercode = '"+escapeLiteral(iCenterCode)+"' ");
			sqlBuffer.append(" and a.AccBookType = '"+escapeLiteral(iAccBookType)+"' ");
			sqlBuffer.append(" and a.AccBookCode = '"+escapeLiteral(iAccBookCode)+"' ");
			sqlBuffer.append(" and a.taxkindCode = '"+escapeLiteral(strTaxKindCode)+"'");
			sqlBuffer.append(" and a.validstatus = '1' ");
			
			ResultSet rs = dbpool.query(sqlBuffer.toString());
			// Only the first matching row is used. The table keys keep the "str" prefixes that
			// callers read them by.
			if(rs.next()){
				strDebititem = rs.getString("debititem");
				strCredititem = rs.getString("credititem");
				strWLCenterCode = rs.getString("wlcentercode");
				strTaxKindName = rs.getString("taxkindname");
				//银行账户科目
				strBankititem = rs.getString("bankititem");
				strArticleCode09 = rs.getString("articlecode09");
				strArticleCode15 = rs.getString("articlecode15");
				strTaxKey    = rs.getString("taxkey");
				table.put("strDebititem",strDebititem);
				table.put("strCredititem",strCredititem);
				table.put("strWLCenterCode",strWLCenterCode);
				table.put("strTaxKindName",strTaxKindName);
				table.put("strBankititem",strBankititem);
				table.put("strArticleCode09",strArticleCode09);
				table.put("strArticleCode15",strArticleCode15);
				table.put("strTaxKey",strTaxKey);
			}
			rs.close();
			
			//所有配置为空,则继续查找上级机构的配置
			if(table.size() != 0){
				sqlBuffer = new StringBuffer(200);
				sqlBuffer.append(" select a.accountnature ");
				sqlBuffer.append("  from accbankaccount a where 1=1 ");
				sqlBuffer.append(" and a.centercode = '"+escapeLiteral(iCenterCode)+"' ");
				sqlBuffer.append(" and a.itemcode = '"+escapeLiteral(strBankititem)+"'");	
				sqlBuffer.append(" and a.validstatus = '1' ");					
				rs = dbpool.query(sqlBuffer.toString());
				if(rs.next()){
					// The nature gets a "CC" prefix; for example, an accountnature of "01" is
					// stored as "CC01".
					strArticleCode09 = "CC"+rs.getString(1);					
					table.put("strArticleCode09",strArticleCode09);	
				}
			}else{
				// No valid row for this center, so the lookup moves up one level. Company levels
				// "1" and "2" jump straight to center code "99999999", and any other level uses
				// its upper company code.
				DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
				dbPrpDcompany.getInfo(dbpool, iCenterCode);
				if("2".equals(dbPrpDcompany.getComLevel()) || "1".equals(dbPrpDcompany.getComLevel())){
					iCenterCode = "99999999";
				}else{
					iCenterCode =  dbPrpDcompany.getUpperComCode();
				}
				// This recursive call repeats the same lookup, and the bank-account override, at
				// the new center code.
				table = this.taxKindCollection (dbpool,iCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);
				// When even the higher level has no configuration, the call ends with a
				// UserException instead of returning an empty table.
				if(table.size() == 0){
					throw new UserException (-98, -9999, getClass ().getName () + ".taxKindCollection()", "\u6e05\u8054\u7cfb\u7ba1\u7406\u5458\uff0c\u8fdb\u884c\u7f34\u7eb3\u7a0e\u91d1\u7c7b\u522bACCTAXPAYCODE\u914d\u7f6e\uff01");
				}
			}
			
			return table ;		
		}	
		catch (Exception e){
			throw e;
		}		
	}	


	/**
	 * 查询税金配置表，汇总中心代码  集合	
	 */
	public List getTaxPayCenterCodeInfo (String[] arrTaxKindCode,String accBookType,
			String accBookCode,DbPool dbpool) throws Exception {
		String strTaxKind = "";
		String strWhereTaxKind = " (";
		for (int i = 0;i<arrTaxKindCode.length ;i++ ){
			strTaxKind = arrTaxKindCode[i];
			// The tax kind code is the part before the first "-"; for example, "T01-2221.01" gives
			// "T01". An entry with no "-" makes indexOf return -1, and substring then throws.
			String strTaxKindCode = strTaxKind.substring (0,strTaxKind.indexOf ("-"));
			if (i == (arrTaxKindCode.length - 1 )){
			strWhereTaxKind = strWhereTaxKind +"'"+escapeLiteral(strTaxKindCode)+"'";
			}
			else{
				strWhereTaxKind = strWhereTaxKind +"'"+escapeLiteral(strTaxKindCode)+"' , ";
			}
		}
		strWhereTaxKind = strWhereTaxKind + ")";

		String strSQL = "select  distinct wlcentercode  from  AccTaxPayCode where 1 =1 "
						+"  and accBookType = '"+escapeLiteral(accBookType)+"' "
						+" and accBookCode = '"+escapeLiteral(accBookCode)+"' "
						+" and taxkindcode in "+strWhereTaxKind+"   "
						+" and validstatus = '1'  ";
		List list = new ArrayList();
		AccTaxPayCodeSchema  iAccTaxPayCodeSchema = null;
		try{
			ResultSet resultSet = dbpool.query (strSQL);
			while(resultSet.next()){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				iAccTaxPayCodeSchema.setWLCenterCode(resultSet.getString (1));
				list.add(iAccTaxPayCodeSchema);
			}	
			resultSet.close();		
			return list;		
		}	
		catch (Exception e){
			throw e;
		}	
	}

	/**
	 * 生成所选核算单位的支付缴纳税金凭证，返回生成结果信息
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode --arrBranchCode,arrCenterCode同一个核算单位与入账单位一一对应
	 * @param iYearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode 缴纳税金类别(缴纳税金类别-科目代号+方向)
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String autoCreateAllTaxPayVoucher(String iAccBookType, String iAccBookCode, String[] arrCenterCode
	 , String[] arrBranchCode,String iYearMonth, String iTaxYearMonth,String[] arrTaxKindCode,
	 String VoucherDate ,String OperatorCode,String OperatorBranch )throws UserException, Exception {
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
            // Base-data reading and all voucher creation share one transaction. Any exception
            // rolls everything back, and the pool is closed in every case.
            dbpool.beginTransaction();
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length - 1) {
                    strWhereCom = strWhereCom + "'" + escapeLiteral(arrCenterCode[i]) + "'";
                } else {
                    strWhereCom = strWhereCom + "'" + escapeLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom = strWhereCom + ")";

            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                // The text after the first "-" is the item code plus direction. For example,
                // "T01-2221.01" gives "2221.01", then itemcode "2221" and directionidx "01".
                // Entries without "-", or with fewer than five characters after it, throw
                // StringIndexOutOfBoundsException.
                String strTaxDebitItem = (arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length()));
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                // Nothing after the fifth character leaves the direction empty, and it then
                // defaults to "00".
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                if (i == 0) {
                    // The directionidx column is compared with the whole text after "-", not with
                    // the local directionidx variable.
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + escapeLiteral(itemcode) + "' and directionidx = '" + escapeLiteral(strTaxDebitItem) + "' ) ";
                } else {
                    strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + escapeLiteral(itemcode) + "' and directionidx = '" + escapeLiteral(strTaxDebitItem) + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";

            // balancedest is negated, so a credit balance comes out as a positive CreditDest. The
            // HAVING clause drops groups that net to zero, so centers with nothing to pay produce
            // no rows.
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,directionidx, DirectionOther,F05,F28,SUM(-balancedest) AS CreditDest "
                    + " FROM accarticlebalance "
                    + " WHERE AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND CenterCode in " + strWhereCom + " "
                    + " AND YearMonth='" + escapeLiteral(iTaxYearMonth) + "'  " + strWhereTaxKind
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,directionidx,DirectionOther,F05,F28 "
                    + " having SUM(-balancedest) <> 0 "
                    + " ORDER BY ItemCode,DirectionOther ";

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

                // The summed amount is stored as text through the double value; for example,
                // 1200.5 becomes "1200.5".
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                // An empty F26 falls back to the row's own center code. A null F26 is left
                // unchanged.
                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // The fixed header is appended first. Each voucher-creating step presumably adds its
            // voucher numbers after it.
            voucherNoMsg = voucherNoMsg + "\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\uff0c\u751f\u6210\u5982\u4e0b\u51ed\u8bc1\uff1a";
            createAllTaxPayVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, 
            		iYearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase,
                    VoucherDate, OperatorCode, OperatorBranch,dbpool);
            // If the message still equals the header alone, no voucher was added, and the whole
            // message is replaced.
            if("\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\uff0c\u751f\u6210\u5982\u4e0b\u51ed\u8bc1\uff1a".equals(voucherNoMsg)){
            	voucherNoMsg = "\u6240\u9009\u6838\u7b97\u5355\u4f4d\u672a\u751f\u6210\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\uff01";
            }
	    System.out.println("\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\u4fe1\u606f===="+voucherNoMsg);  	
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
	 * 按核算单位及归属方分别生成支付缴纳税金凭证
	 * 
	 * @param accBookType
	 * @param accBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode
	 *            --arrBranchCode,arrCenterCode同一个核算单位与入账单位一一对应
	 * @param yearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 *            缴纳税金类别(缴纳税金类别-科目代号+方向)
	 * @param schemasTempBase
	 *            基础数据
	 * @param voucherDate
	 *            入账日期
	 * @param operatorCode
	 *            操作人
	 * @param operatorBranch
	 *            操作机构
	 * @param dbpool
	 * @throws Exception
	 */
	public void createAllTaxPayVoucherInfo(String accBookType,
			String accBookCode, String[] arrCenterCode, String[] arrBranchCode,
			String yearMonth, String iTaxYearMonth, String[] arrTaxKindCode,
			Vector schemasTempBase, String voucherDate, String operatorCode,
			String operatorBranch, DbPool dbpool) throws Exception {
		try {

			new BLPrpDcompany();

			String iCenterCode = "";
			AccSubVoucherSchema tempSchema = null;
			// 1、各个机构生成支付缴纳税金凭证
			for (int i = 0; i < arrCenterCode.length; i++) {
				iCenterCode = arrCenterCode[i];
				Vector schemasTempBase1 = new Vector();
				for (int j = 0; j < schemasTempBase.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					// This keeps only the base rows whose center code equals the current center.
					// Each center's voucher then sees just its own balances.
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
					if (iCenterCode.equals(tempSchema.getCenterCode())) {
						schemasTempBase1.add(tempSchema);
					}
				}
				// Per-center vouchers are created before the WL-center vouchers, all within the
				// caller's transaction.
				this.autoCreateTaxPayVoucherEachCom(dbpool,accBookType,
						accBookCode, iCenterCode, yearMonth, iTaxYearMonth,
						arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode,operatorBranch);
			}

			// 2、归属方 生成支付缴纳税金凭证-单独的支付缴纳凭证来体现
			String centerCode = "";
			List list = new ArrayList();
			// The WL centers come from the configured tax kinds, not from the selected centers.
			// Each distinct code is processed once.
			list = getTaxPayCenterCodeInfo(arrTaxKindCode,accBookType,accBookCode, dbpool);
			AccTaxPayCodeSchema  iAccTaxPayCodeSchema = null;
			for (int i = 0 ;i<list.size();i++){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				iAccTaxPayCodeSchema = (AccTaxPayCodeSchema)list.get(i);
				centerCode = iAccTaxPayCodeSchema.getWLCenterCode();
				// Every WL center receives the full base data and all selected center codes. It
				// does not receive a per-center subset.
				this.autoCreateTaxPayVoucherWLCom(dbpool,accBookType,
						accBookCode, arrCenterCode, centerCode, yearMonth,
						iTaxYearMonth, arrTaxKindCode,
						schemasTempBase, voucherDate, operatorCode, operatorBranch);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}
