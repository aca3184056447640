package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccTaxMonthTraceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/*
税费计提凭证生成
*/
public class BLAccTaxVoucherCreate {
    private String voucherNoMsg = "";

    /**
     * 取机构的税种科目及税率表，本机构没有配置时逐级向上级机构查找
     */
    public Hashtable taxRateCollection(DbPool dbpool, String iCenterCodeOrigin,String iCenterCode, String strTaxKind) throws
            UserException, Exception {
        Hashtable table = new Hashtable();
        Hashtable keyToRateTable = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strFreeRisk = "";
        String strTaxName = "";
        String strYearMonth = "";

        try {
            StringBuffer sqlBuffer = new StringBuffer(
                    "select a.debititem,a.credititem,a.freerisk,a.taxkname,a.yearmonth, ");
            sqlBuffer.append("  a.classcode || '-' || a.riskcode|| '-' || a.ArticleCode12 as keyTaxRate,a.taxrate from acctaxrate a where 1=1 ");
            sqlBuffer.append(" and a.centercode = '" + (iCenterCode == null ? null : iCenterCode.replace("'", "''")) + "' ");
            sqlBuffer.append(" and a.taxkind = '" + (strTaxKind == null ? null : strTaxKind.replace("'", "''")) + "'");
            sqlBuffer.append(" and a.flag = '1' ");
            sqlBuffer.append(" and a.kindcode ='000000' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            while (rs.next()) {
                if ("".equals(strDebititem)) {
                    strDebititem = rs.getString("debititem");
                    strCredititem = rs.getString("credititem");
                    strFreeRisk = rs.getString("freerisk");
                    strTaxName = rs.getString("taxkname");
                    strYearMonth = rs.getString("yearmonth");
                }
                // Keys are built as origin-classcode-riskcode-ArticleCode12, for example
                // 3201-05-0501-ZC01, matching the keys keyToTaxRate builds. Only the first row
                // sets the subject and name fields, so rows are assumed to share them.
                keyToRateTable.put(iCenterCodeOrigin + "-" + rs.getString("keyTaxRate"), rs.getString("taxrate"));
            }
            rs.close();
            // An empty map means this company has no rows for the tax kind, not a zero rate. The
            // lookup then moves one level up.
            if (keyToRateTable.size() != 0) {
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                if(strFreeRisk==null){
                	table.put("strFreeRisk", "");
                }else{
                	table.put("strFreeRisk", strFreeRisk);
                }
                table.put("strTaxName", strTaxName);
                if(strYearMonth==null){
                	table.put("strYearMonth", "");
                }else{
                	table.put("strYearMonth", strYearMonth);
                }
                table.put("keyToRateTable", keyToRateTable);
            }
            else {
                DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                dbPrpDcompany.getInfo(dbpool, iCenterCode);
                if ("2".equals(dbPrpDcompany.getComLevel()) ||
                    "1".equals(dbPrpDcompany.getComLevel())) {
                    iCenterCode = "99999999";
                }
                else {
                    iCenterCode = dbPrpDcompany.getUpperComCode();
                }
                // Recurses with the upper company code, or with 99999999 once the company's level
                // is 1 or 2, so a tree with no configuration anywhere ends at 99999999. Keys still
                // use iCenterCodeOrigin, so rates found higher up are filed under the requesting
                // company and keyToTaxRate finds them under its own code.
                table = taxRateCollection(dbpool, iCenterCodeOrigin,iCenterCode, strTaxKind);
                // The recursive call returns an empty table only when no level in the chain has
                // rows. The request then fails instead of making a voucher with no subjects.
                if (table.size() == 0) {
                    throw new UserException( -98, -9999, this.getClass().getName() + ".checkSoleVoucher()",
                                            "清联系管理员，进行税率配置！");
                }
            }
            return table;

        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * 按险种、险类、通配代码逐级匹配税率，都没有时取 99999999 的配置
     */
    public String keyToTaxRate(String centercode, String classCode,
                               String riskCode, String articlecode12,
                               Hashtable hashtable) throws Exception {
        // The match order runs from most to least specific: exact risk, class with risk 0000,
        // class 00 with risk 0000. Each is tried first with the given articlecode12 and then with
        // ZC99. Null means no key matched, which differs from a configured rate of 0.
        String strTaxRate = "";
        String key = centercode + '-' + classCode + '-' + riskCode + '-' +
                     articlecode12;
        strTaxRate = (String) hashtable.get(key);
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' +
                  "0000" + '-' +
                  articlecode12;
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' +
                  "0000" + '-' + articlecode12;
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' + riskCode + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' +
                  "0000" + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' +
                  "0000" + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        // The last fallback retries the same chain under 99999999. If that also finds nothing, it
        // recurses again with the same code and never ends. Callers must make sure
        // taxRateCollection put some matching key in the table.
        if (strTaxRate == null) {
            strTaxRate = keyToTaxRate("99999999", classCode, riskCode,
                                      articlecode12, hashtable);
        }

        return strTaxRate;
    }

    /**
     * 主方法
     */
    public void autoCreateTaxVoucherEachCom(DbPool dbpool,
    									// 账户类型
                                            String iAccBookType,
                                            // 账户代码
                                            String iAccBookCode,
                                            // 核算单位
                                            String iCenterCode,
                                            String iYearMonth,
                                            //税类类型代码
                                            String[] arrTaxRate,
                                            Vector schemasTempBase,
                                            Vector schemasTempZL,
                                            String VoucherDate,
                                            String OperatorCode,
                                            String OperatorBranch) throws UserException ,
            Exception {
        try {
            DateTime dateTime = new DateTime(DateTime.current(), 16);
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            new BLAccMainVoucher();
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
            BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
            AccSubVoucherSchema accSubVoucherSchema;
            AccTaxMonthTraceSchema accMonthTraceSchema;
            String strTaxRate = "";

            // 每个循环做一个税
            for (int i = 0; i < arrTaxRate.length; i++) {
            	
                Vector schemasTemp =new Vector();
            	
                strTaxRate = arrTaxRate[i];
                // 截取税种
                String strTaxKind = strTaxRate.substring(0,
                        strTaxRate.indexOf("-"));
                //取该机构该税种的科目
                Hashtable hashtable = new Hashtable();
                // The same code is passed as origin and start, so every key in the returned table
                // starts with iCenterCode. The keyToTaxRate calls below rely on that prefix.
                hashtable = taxRateCollection(dbpool, iCenterCode,iCenterCode, strTaxKind);
                String strDebititem = (String) hashtable.get("strDebititem");
                String strCredititem = (String) hashtable.get("strCredititem");
                String strFreeRisk = (String) hashtable.get("strFreeRisk");
                String strTaxName = (String) hashtable.get("strTaxName");
                String strYearMonth = (String) hashtable.get("strYearMonth");
                // From here on, hashtable holds only the rate map. The subject, name and free-risk
                // values above were read out before it was replaced.
                hashtable = (Hashtable) hashtable.get("keyToRateTable");            	
                String strSqlFlag = "";
                String flag = "";
                ResultSet resultSet = null;
                double dblRate = 0;
                boolean flag2 = false;

                //判断该机构，该科目是否已生成凭证
                flag2 = checkExistsVoucher(dbpool, iAccBookCode,
                                           iAccBookType,
                                           iCenterCode,
                                           iYearMonth, strTaxKind, strTaxName);
                if(flag2){
                	continue;
                } 

            	//自动判断，+是一级公司？+是二级公司？
            	   strSqlFlag =
                   "select flag  from prpdcompany where prpdcompany.comcode = '" +                 		
                   (iCenterCode == null ? null : iCenterCode.replace("'", "''")) + "' ";

                   resultSet = dbpool.query(strSqlFlag);
                if (resultSet.next()) {
               	 //是一级公司，则默认全国，ZC00
               	if ("1".equals(resultSet.getString("flag"))) {
               		 flag = "ZC00";
               		//是二级公司，则默认省内，ZC01
                	 }else if ("2".equals(resultSet.getString("flag"))) {
               		 flag = "ZC01";                	 
               	 }
                }

					resultSet.close();

					boolean bFreeFlag = false;

                 	// 计提金额，即贷方发生额
                     double dblFee = 0d;
                 	double balance = 0d;
                	
                AccSubVoucherSchema tmpAccSubVoucherSchema = null;
                // The text after the first '-' in the tax entry picks the source. 2 uses
                // schemasTempZL and sums CreditDest, CreditSource and DebitDest. Any other value
                // uses schemasTempBase and only CreditDest, less any deductible amount.
                if ("2".equals(arrTaxRate[i].substring(arrTaxRate[i].indexOf(
                            "-") +
                        1, arrTaxRate[i].length()))) {
                    // This runs only for premiumreserve in 201402. It adds its own lines to
                    // blAccSubVoucher and returns it, so those lines go into the same voucher as
                    // the lines built below.
                    if("201402".equals(iYearMonth)&&"premiumreserve".equals(strTaxKind))
                    {
                        blAccSubVoucher = chong201401Premiumreserve(dbpool, iAccBookCode, iAccBookType,
                                                                    iCenterCode, strTaxKind, hashtable, strFreeRisk,
                                                                    strDebititem,
                                                                    strCredititem, strTaxName, VoucherDate,
                                                                    blAccSubVoucher);
                    }

                    if ("premiumreserve".equals(strTaxKind)) {
                        schemasTemp = schemasTempZL;
                    } else {
                        schemasTemp = schemasTempZL;
                    }
                    for (int j = 0; j < schemasTemp.size(); j++) {
                    	tmpAccSubVoucherSchema = new AccSubVoucherSchema();
                    	tmpAccSubVoucherSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    	// Source rows whose three amounts sum to zero produce nothing, since any
                    	// rate times zero gives a zero line.
                    	if((Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest()))!=0d){
	                        String f05 = tmpAccSubVoucherSchema.getF05();
	                        String riskCode = blAccSubVoucher.strModify(f05);
	                        String classCode = riskCode.substring(0, 2);
	                        // flag is overwritten with the source row's F12 here, so the ZC00/ZC01
	                        // value set from prpdcompany above is not used in this loop.
	                        flag = tmpAccSubVoucherSchema.getF12();
	                        // A plain substring test on strFreeRisk, so a risk code that appears
	                        // anywhere inside the list is treated as free and skipped.
	                        if(strFreeRisk!=null && strFreeRisk.indexOf(riskCode)!=-1)
	                        	bFreeFlag = true;
	                        
	                        if(bFreeFlag){
	                        	bFreeFlag = false;
	                        	continue;
	                        }

	                        if("premiumreserve".equals(strTaxKind)){
	                            flag = tmpAccSubVoucherSchema.getF12();
	                        }
	                         
	                        // 计算出 税费率
	                        dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode,flag,hashtable));
	                      	
	                      	// A zero rate skips the row, so no debit line and no credit line are
	                      	// written for it.
	                      	if (dblRate == 0) continue;
	                        	                        
	                        accSubVoucherSchema = new AccSubVoucherSchema();
	                        accSubVoucherSchema.setVoucherDate(VoucherDate);
	                        // Subject strings are read as a 4-character item code, one separator
	                        // character, then the direction index from position 5. A shorter
	                        // string throws StringIndexOutOfBoundsException.
	                        accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
	                        accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
	                        accSubVoucherSchema.setRemark("计提" +
                                                          iYearMonth +
                                                            strTaxName);
	                        accSubVoucherSchema.setCurrency("CNY");
	                        accSubVoucherSchema.setF05(riskCode);
	                        accSubVoucherSchema.setF28(tmpAccSubVoucherSchema.getF28().substring(2));
	                        accSubVoucherSchema.setF12(flag.substring(2)); 
	                        if("salvation".equals(strTaxKind)||"manager".equals(strTaxKind)||
	                        		"risk".equals(strTaxKind)||"water".equals(strTaxKind)||
	                        		"premiumreserve".equals(strTaxKind)||"stamp".equals(strTaxKind))
	                        	accSubVoucherSchema.setF18("00");
	                        accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
	
	                        accSubVoucherSchema.setAccBookType(iAccBookType);
	                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                        accSubVoucherSchema.setCenterCode(iCenterCode);
	                        accSubVoucherSchema.setYearMonth(iYearMonth);
	                        accSubVoucherSchema.setExchangeRate("1.0");
	                accSubVoucherSchema.setCreditSource("0.0");
	                     // Rounded first to 4 and then to 2 decimals. For example, rate 0.05 times
	                     // 1234.567 gives 61.72835, then 61.7284, then 61.73.
	                     accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+ 
													Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+
		                                			Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest())), 4), 2));
	
	    // -----------------本币金额---------------------
	                accSubVoucherSchema.setCreditDest("0.0");
	                accSubVoucherSchema.setDebitDest("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+ 
                        			Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+
	                        		Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest())), 4), 2));
	                	
	                	// 借方金额
	                	dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));

	                    //写到blAccSubVoucher中去
	                    blAccSubVoucher.setArr(accSubVoucherSchema);
	
	                    accSubVoucherSchema = new AccSubVoucherSchema();
	                    accSubVoucherSchema.setVoucherDate(VoucherDate);
	                    accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
	                    accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
	                    accSubVoucherSchema.setRemark("计提" +
                                                          iYearMonth +
                                                          strTaxName);
	                    accSubVoucherSchema.setCurrency("CNY");
	                    accSubVoucherSchema.setF05(riskCode);
	        			if("premiumreserve".equals(strTaxKind)){
	                        accSubVoucherSchema.setF12(flag.substring(2));
	                    }else{
		                    // The credit line for other tax kinds is tagged with the code returned
		                    // for the first-level company, not with the source row's F28.
		                    accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
	                    }
	
	                    accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
	                    accSubVoucherSchema.setAccBookType(iAccBookType);
	                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                    accSubVoucherSchema.setCenterCode(iCenterCode);
	                    accSubVoucherSchema.setYearMonth(iYearMonth);
	            
	                    accSubVoucherSchema.setExchangeRate("1.0");
	                    accSubVoucherSchema.setCreditSource("" + dblFee);
	                    accSubVoucherSchema.setDebitSource("0.0");
	
	 // -----------本币金额-------------------
	                    accSubVoucherSchema.setCreditDest("" + dblFee);
	                    accSubVoucherSchema.setDebitDest("0.0");
	         
	                	blAccSubVoucher.setArr(accSubVoucherSchema);

                    // balance totals only the amounts actually posted for this tax kind. It
                    // becomes the trace row's Balance.
                    balance += dblFee;
                        }
                    }

                } else {
                    schemasTemp = schemasTempBase;

                    //遍历计提的部分
                    for (int j = 0; j < schemasTemp.size()&(schemasTemp.size()!=0); j++) {
	                  	tmpAccSubVoucherSchema = new AccSubVoucherSchema();
	                  	tmpAccSubVoucherSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    	// Only CreditDest decides whether a base row is used, unlike the
                    	// three-amount sum in the other branch.
                    	if((Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest()))!=0){
	                        String f05 = tmpAccSubVoucherSchema.getF05();
	                        String riskCode = blAccSubVoucher.strModify(f05);
	                        String classCode = riskCode.substring(0, 2);
	                        flag = tmpAccSubVoucherSchema.getF12();
	                        
	                        if(strFreeRisk!=null &&strFreeRisk.indexOf(riskCode)!=-1)
	                        	bFreeFlag = true;
	                        
	                        if(bFreeFlag){
	                        	bFreeFlag = false;
	                        	continue;
	                        }

	                        // 计算出 税费率
	                        dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode,flag,hashtable));
	
	                        if (dblRate != 0) {
		                        accSubVoucherSchema = new AccSubVoucherSchema();
		                        accSubVoucherSchema.setVoucherDate(VoucherDate);
		                        accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
		                        accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
		                        accSubVoucherSchema.setDirectionOther(tmpAccSubVoucherSchema.getDirectionOther());
		                        accSubVoucherSchema.setF05(riskCode);
		                        accSubVoucherSchema.setF28(tmpAccSubVoucherSchema.getF28().substring(2)); 
		                        accSubVoucherSchema.setF12(flag.substring(2));
		                        accSubVoucherSchema.setRemark("计提" +
                                                                  iYearMonth +
                                                                  strTaxName);
		                        accSubVoucherSchema.setCurrency("CNY");
		    
		                        accSubVoucherSchema.setExchangeRate("1.0");
		                        accSubVoucherSchema.setCreditSource("0.0");
		                        if("salvation".equals(strTaxKind)||"manager".equals(strTaxKind)||
		                        		"risk".equals(strTaxKind)||"water".equals(strTaxKind)||"stamp".equals(strTaxKind))
		                        	accSubVoucherSchema.setF18("00");
		                        accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
		                        
		                    	accSubVoucherSchema.setAccBookType(iAccBookType);
		                    	accSubVoucherSchema.setAccBookCode(iAccBookCode);
		                    	accSubVoucherSchema.setCenterCode(iCenterCode);
		                    	accSubVoucherSchema.setYearMonth(iYearMonth);

	         //--------------计算营改增后各个险种下可计提可扣除的金额
                                double excludeMoney = 0d;
                                // A deductible amount is subtracted only for these five tax kinds.
                                // For other kinds the full CreditDest is taxed.
                                if("sale".equals(strTaxKind)||"education".equals(strTaxKind)||
                                    "placeeducation".equals(strTaxKind)||
                                    "construct".equals(strTaxKind)||"stamp".equals(strTaxKind))                          	
                                    excludeMoney = blAccSubVoucher.getExcludeMoney(iCenterCode,iYearMonth,tmpAccSubVoucherSchema.getF05(),tmpAccSubVoucherSchema.getF28(),flag,strTaxKind); 
                                System.out.println("----------excludeMoney---------------"+excludeMoney);
	
		                        // If excludeMoney is larger than CreditDest, the debit comes out
		                        // negative. It is still posted, because only exactly zero is
		                        // filtered out below.
		                        accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())-excludeMoney), 4), 2));
		                        accSubVoucherSchema.setCreditDest("0.0");
		                        accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());

		                        dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
		
		                        //写到blAccSubVoucher中去
		                        if(dblFee!=0)
		                        	blAccSubVoucher.setArr(accSubVoucherSchema);
		
		                        accSubVoucherSchema = new AccSubVoucherSchema();
		                        accSubVoucherSchema.setVoucherDate(VoucherDate);
		                        accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
		                        accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
		                        accSubVoucherSchema.setDirectionOther(tmpAccSubVoucherSchema.getDirectionOther());
		                        accSubVoucherSchema.setF05(riskCode);
		                        accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
		                        accSubVoucherSchema.setRemark("计提" +
                                                                  iYearMonth +
                                                                  strTaxName);
		                        accSubVoucherSchema.setCurrency("CNY");
		                        accSubVoucherSchema.setExchangeRate("1.0");
                                accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
                           		accSubVoucherSchema.setAccBookType(iAccBookType);
		                    	accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                        	accSubVoucherSchema.setCenterCode(iCenterCode);
		                    	accSubVoucherSchema.setYearMonth(iYearMonth);

		                        accSubVoucherSchema.setCreditSource("" + dblFee);
		                        accSubVoucherSchema.setDebitSource("0.0");
                                	
		     // -----------本币金额-------------------
		                        accSubVoucherSchema.setCreditDest("" + dblFee);
		                        accSubVoucherSchema.setDebitDest("0.0");
		                     
		            if(dblFee!=0){
		            	blAccSubVoucher.setArr(accSubVoucherSchema);
		            }

	                    balance += dblFee;
            }
            
            }
                    }


                }
                // One trace row is written per tax kind that was not skipped, even when no lines
                // were produced. Such rows get balance 0.
                accMonthTraceSchema = new AccTaxMonthTraceSchema();
                accMonthTraceSchema.setCertiType("T");
                accMonthTraceSchema.setSerialNo(1);
                accMonthTraceSchema.setTaxKindCode(strTaxKind);
                accMonthTraceSchema.setTaxKindName(strTaxName);
                // TaxKey keeps the part after the first '-', that is, the same value that chose
                // the branch above.
                accMonthTraceSchema.setTaxKey(strTaxRate.substring(
                        strTaxRate.indexOf("-") +
                        1, strTaxRate.length()));
                accMonthTraceSchema.setCreateDate(dateTime);
                accMonthTraceSchema.setBalance(balance);
                accMonthTraceSchema.setFlag("1");
                accMonthTraceSchema.setItemCode(strCredititem);
                accMonthTraceSchema.setTaxYearMonth(iYearMonth);
                accMonthTraceSchema.setOperatorCode(OperatorCode);
                accMonthTraceSchema.setYearMonth(iYearMonth);
                accMonthTraceSchema.setCenterCode(iCenterCode);
                accMonthTraceSchema.setAccBookCode(iAccBookCode);
                accMonthTraceSchema.setAccBookType(iAccBookType);
                blAccTaxMonthTrace.setArr(accMonthTraceSchema);
            }
            //--------------------------------------------------------------------------------------------------------------------

            if(blAccSubVoucher.getSize()>0){
	            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
	            	// Suffix numbers are set from 1 in the order the lines were added, before
	            	// createRawArticle uses each line.
	            	blAccSubVoucher.getArr(i).setSuffixNo(i+1 + "");
	            	blAccSubVoucher.createRawArticle(dbpool,blAccSubVoucher.getArr(i),"");
	            }
	            
	            
	            AccMainVoucherSchema mainVoucherSchema = new AccMainVoucherSchema();
			    mainVoucherSchema.setAccBookType(iAccBookType);
			    mainVoucherSchema.setAccBookCode(iAccBookCode);
			    mainVoucherSchema.setYearMonth(iYearMonth);
			    mainVoucherSchema.setCenterCode(iCenterCode);
			    mainVoucherSchema.setBranchCode(iCenterCode);
			    mainVoucherSchema.setVoucherDate(VoucherDate);
			    mainVoucherSchema.setAuxNumber("0");
			    mainVoucherSchema.setOperatorCode(OperatorCode);
			    mainVoucherSchema.setGenerateWay("11");
			    mainVoucherSchema.setOperatorBranch(OperatorBranch);
			    mainVoucherSchema.setVoucherFlag("1");
			    // 凭证类型设置
			    if (iYearMonth.trim().substring(4, 6).toString().equals("JS")) {
			        // 如果是决算则是调整凭证
			    	mainVoucherSchema.setVoucherType("6");
			    } else{
			    	mainVoucherSchema.setVoucherType("1"); 
			    }
			    //--------------------------------------
			    blAccVoucher.getBLAccMainVoucher().setArr(mainVoucherSchema);

	
			    // Lines are merged and ordered before articles are generated, so article contents
			    // follow the merged order, not the order of addition.
			    blAccSubVoucher.voucherComp("111");
			    blAccSubVoucher.voucherOrder();
			  
			     blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
			    //保存凭证明细和凭证主表
			    blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
			
			    // ----------------------
			    blAccVoucher.save(dbpool);
	        
	            if (blAccTaxMonthTrace.getSize() > 0) {
	                for (int i = 0; i < blAccTaxMonthTrace.getSize(); i++) {
	                    blAccTaxMonthTrace.getArr(i).setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
	                }
	            }
				//保存税费追溯表
				blAccTaxMonthTrace.save(dbpool);
	            // The message builds up across calls on this instance, one HTML line per company
	            // voucher.
	            voucherNoMsg = voucherNoMsg + "<br>核算单位为" + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode() +"下的凭证：" +
	                    blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
            }
        }
        catch (Exception e) {
        	e.printStackTrace();
        	// Any failure rolls back the whole pool transaction and then rethrows. The caller owns
        	// the transaction start and commit.
        	dbpool.rollbackTransaction();
        	throw e;
        }
    }

}
