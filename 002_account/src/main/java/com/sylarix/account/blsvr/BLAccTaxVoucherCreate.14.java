package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds tax carry-forward and tax-payment vouchers from accumulated balances. One instance
 * accumulates voucherNoMsg across calls, so a shared instance would return messages from earlier
 * runs.
 */
public class BLAccTaxVoucherCreate {

    /**
     * Appended to by every voucher saved through this instance and returned by the public entry
     * points. It is never reset, so each run should use a new instance.
     */
    private String  voucherNoMsg = "";
    
	/**
     * 年度税金结转凭证单个类型 生成函数
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode  String
     * @param iYearMonth   String
     * @param iTaxYearMonth   String
     * @param arrTaxKindCode String[]
     * @param schemasTempBase Vector
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public void autoCreateTaxForWardVoucher(DbPool dbpool, String iAccBookType,
                                             String iAccBookCode,
                                             String iCenterCode,
                                             String iYearMonth,
                                             String iTaxYearMonth,
                                             String[] arrTaxKindCode,
                                             Vector schemasTempBase,
                                             String VoucherDate,
                                             String OperatorCode,
                                             String OperatorBranch) throws UserException,Exception {
        try{
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
            String strTaxKind = "";
            //生成税金结转凭证
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];
                // Each tax kind entry must contain "-". The part before it is the tax kind code,
                // and the part after it is the ledger item in "iiii/dd..." form. Without "-",
                // indexOf returns -1 and substring(0, -1) throws.
                String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1, strTaxKind.length());
                // The first four characters are the item code, and from index 5 on is the
                // direction index. The item part must be at least five characters long or
                // substring throws. For example, "2221/07/" gives item "2221" and direction "07/".
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                // The "00" default is only stored in directionidx. Matching below compares the
                // whole item string strTaxDebitItem against getDirectionIdx, so this value is
                // never read.
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                Hashtable hashtable = new Hashtable();
                //调用函数获取科目信息
                hashtable = taxKindCollection(dbpool, iCenterCode, iAccBookType,
                        iAccBookCode, strTaxKindCode);
                String strDebititem = (String) hashtable.get("strDebititem"); //借方科目
                String strCredititem = (String) hashtable.get("strCredititem"); //贷方科目
                String strBankititem = (String) hashtable.get("strBankititem");
                String strWLCenterCode = (String) hashtable.get("strWLCenterCode"); //往来单位
                String strTaxKindName = (String) hashtable.get("strTaxKindName"); //税金名称
                String strTaxKey = (String) hashtable.get("strTaxKey"); //税金名对应关键字
                String strArticleCode09 = (String) hashtable.get("strArticleCode09");
                String strArticleCode15 = (String) hashtable.get("strArticleCode15");
                Vector schemasTemp = new Vector(); //存储元数据信息
                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;
                // 遍历元数据信息，将对应税金结转的元数据放入新的Vector中
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    // A base row belongs to this tax kind when its item code matches and its
                    // directionidx equals the full item string after "-". This mirrors the WHERE
                    // clause built in the entry points, which also compares directionidx to that
                    // full string.
                    if (itemcode.equals(tempSchema.getItemCode()) &&
                        strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    }
                }
                double dblFee = 0.0;
                double balance = 0.0;
                for (int j = 0; j < schemasTemp.size(); j++) {
                    // This check can never be true inside the loop, because the loop condition
                    // already requires size greater than zero.
                    if(schemasTemp.size() == 0) break;
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    //若金额为0则不生成凭证
                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0) {
                        continue;
                    }
                    String f05 = tempSchema.getF05();
                    String riskCode = blAccSubVoucher.strModify(f05);
                    // Requires the value returned by strModify for F05 to be at least two
                    // characters long, or substring throws. The result is not used afterwards.
                    String tempstr = riskCode.substring(0,2);
                    // 新生成借方科目信息（对应本科目代码和方向）并保存
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    // The debit item from taxKindCollection must follow the same "iiii/dd" layout,
                    // with at least five characters. Item and direction are split exactly as for
                    // the tax kind entry.
                    accSubVoucherSchema.setItemCode(strDebititem.substring(0,
                            4));
                    accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                    accSubVoucherSchema.setF05(riskCode);
                    // F28 must be at least two characters long. Its first two characters are
                    // dropped for the new line.
                    accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
                    accSubVoucherSchema.setRemark("结转：" +iTaxYearMonth+ strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY");
                    accSubVoucherSchema.setExchangeRate("1.0");
                    accSubVoucherSchema.setF26(tempSchema.getF26());
                    accSubVoucherSchema.setCreditSource("0.0");
                    // Rounds first to 4 and then to 2 decimals. For example, 12.34449 becomes
                    // 12.3445 and then 12.35, where a single rounding to 2 places would give
                    // 12.34.
                    accSubVoucherSchema.setDebitSource("" +
                                                       Str.round(Str.round(
                            Double.parseDouble(tempSchema.getCreditDest()), 4),
                            2));
                    accSubVoucherSchema.setCreditDest("0.0");
                    accSubVoucherSchema.setDebitDest("" +
                                                     accSubVoucherSchema.
                            getDebitSource());
                    // dblFee and balance hold the same rounded amount. The credit line below
                    // reuses dblFee, so the two lines of each pair always balance.
                    dblFee = Double.parseDouble(Str.chgStrZero(
                            accSubVoucherSchema.getDebitDest()));
                    balance = Double.parseDouble(Str.chgStrZero(
                            accSubVoucherSchema.getDebitDest()));
                   // An amount that rounds to zero, such as 0.004, adds neither the debit line nor
                   // its matching credit line.
                   if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    // 生成中介科目
                    String varDebititem = "2241/15/";
                    if ("2221/07/".equals(strDebititem)) {
                        varDebititem = "2241/15/";
                    } else if ("2221/08/".equals(strDebititem)) {
                        varDebititem = "2241/16/";
                    }
                    accSubVoucherSchema.setItemCode(varDebititem.substring(0,
                            4));
                    accSubVoucherSchema.setDirectionIdx(varDebititem.substring(5));
                    accSubVoucherSchema.setF26(tempSchema.getF26());
                    accSubVoucherSchema.setRemark("结转：" +iTaxYearMonth+ strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY");
                    accSubVoucherSchema.setExchangeRate("1.0");
                    accSubVoucherSchema.setCreditSource("" + dblFee);
                    accSubVoucherSchema.setDebitSource("0.0");
                    accSubVoucherSchema.setCreditDest("" + dblFee);
                    accSubVoucherSchema.setDebitDest("0.0");
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                }
            }
            // 保存主信息,生成凭证号
            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    // Suffix numbers are assigned 1..n in insertion order, before voucherComp and
                    // voucherOrder run.
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    blAccSubVoucher.createRawArticle(dbpool,
                            blAccSubVoucher.getArr(k), "");
                }
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11");
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");
                // iYearMonth must be at least six characters long after trimming. Characters 5 and
                // 6 equal to "JS" select voucher type 6, and anything else selects type 1.
                if(iYearMonth.trim().substring(4,6).equals("JS"))
                  accMainVoucherSchema.setVoucherType("6");
                else
                  accMainVoucherSchema.setVoucherType("1");                
                blAccVoucher.getBLAccMainVoucher().setArr(
                        accMainVoucherSchema);
                // 生成分录明细
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());
                blAccVoucher.save(dbpool);
                // Reads center and voucher number from the first main-voucher entry after save.
                // The shown code sets only one entry per call.
                voucherNoMsg = voucherNoMsg + "<br>核算单位为"+blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()+"下的凭证："+
                	blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
            }
        }catch(Exception e) {
        	e.printStackTrace() ;
        	// Rethrown so the caller's transaction can roll back. That caller owns the DbPool and
        	// the commit or rollback.
        	throw e ;
        }
    }
    
    /**
     * 年度税金结转凭证全公司 生成函数, 执行入口
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param iYearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public String
            autoCreateAllTaxForWardVoucher(String iAccBookType,
                                           String iAccBookCode,
                                           String[] arrCenterCode,
                                           String[] arrBranchCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch) throws UserException, Exception {
        // 获取数据库连接
        DbPool dbpool = new DbPool();
		// One connection and one transaction cover every center. A failure in any center rolls
		// back the vouchers of all centers.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
        	dbpool.beginTransaction();
            // 构建核算单位SQL信息
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length-1) {
                		strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\'";
                }else {
                	strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\' , ";
                }
            }
            strWhereCom = strWhereCom + ")";
            /*构建要结转的税金类型信息*/ 
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0,4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                
                if(i == 0){
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
                else {
                	strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";
            /*构建取要结转的税金***/
            strSQL = " SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(-balancedest) AS CreditDest  " +
                     "FROM accarticlebalance  " +
                     "WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") + "'" +
                     " AND AccBookCode='" + String.valueOf(iAccBookCode).replace("'", "''") + "' " +
                     " AND CenterCode in " + strWhereCom + " " +
                     strWhereTaxKind +
                     " AND YearMonth='"+String.valueOf(iTaxYearMonth).replace("'", "''")+"'  "+
                     " GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 " +
                     " having SUM(-balancedest) <> 0 " +
                     " ORDER BY ItemCode ";
            ResultSet resultSet = dbpool.query(strSQL); //从数据源中返回结果集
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
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));
                // Stored as text through ""+double, so it can later be parsed with
                // Double.parseDouble.
                schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
                // An empty F26 falls back to the center code. A null F26 is left as it is.
                if("".equals(schema.getF26())) schema.setF26(schema.getCenterCode());
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // This prefix is compared verbatim afterwards to detect that no voucher was appended.
            // The check only works if voucherNoMsg was empty on entry.
            voucherNoMsg = voucherNoMsg + "年度税金结转凭证生成完成，生成如下凭证：";
            //生成凭证....
            createAllTaxForWardVoucherInfo( iAccBookType, iAccBookCode,
                   arrCenterCode,arrBranchCode, iYearMonth, iTaxYearMonth, arrTaxKindCode,schemasTempBase, VoucherDate, OperatorCode,
                   OperatorBranch,dbpool);
            if("年度税金结转凭证生成完成，生成如下凭证：".equals(voucherNoMsg)){
            	voucherNoMsg = "所选核算单位年度税金结转凭证生成完成！";
            }
            dbpool.commitTransaction();
        }
        catch (UserException ue) {
        	ue.printStackTrace();
        	dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
            throw e;
        }
        finally {
        	// Closed on every path. The rollback has already run in the catch blocks before the
        	// exception propagates.
        	dbpool.close() ;
        }
		return voucherNoMsg;
    }

    /**
     * 按核算单位拆分税金数据，逐个生成支付缴纳税金凭证
     * @param accBookType String
     * @param accBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param yearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param schemasTempBase Vector
     * @param voucherDate String
     * @param operatorCode String
     * @param operatorBranch String
     * @param dbpool DbPool
     */
    public void createAllTaxPayVoucherInfoNew( String accBookType,
                               String accBookCode,
                               String[] arrCenterCode,
                               String[] arrBranchCode,
                               String yearMonth,
                               String iTaxYearMonth,
                               String[] arrTaxKindCode,
                               Vector schemasTempBase,
                               String voucherDate,
                               String operatorCode,
                               String operatorBranch,DbPool dbpool)throws Exception {
    	// Splits the base rows by center and creates one payment voucher per center, all through
    	// the caller's dbpool and transaction.
    	try{
    		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            String iCenterCode="";
            AccSubVoucherSchema tempSchema = null;
            for ( int i = 0; i < arrCenterCode.length; i++ ) {
                iCenterCode = arrCenterCode[i];
                // A center without matching rows is still passed on, with an empty vector.
                Vector schemasTempBase1 = new Vector();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    // iCenterCode must not be null, or equals throws.
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema); 
                    }
                }
                autoCreateTaxPayVoucherCom( dbpool, accBookType, accBookCode,
                                           iCenterCode, yearMonth,
                                           iTaxYearMonth, arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode,
                                           operatorBranch);
            }
    	}catch(Exception e) {
    		e.printStackTrace();
    		throw e; 
    	}       
    }
    
    /**
     * 支付缴纳税金凭证全公司 生成函数, 执行入口
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param iYearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public String
            autoCreateAllTaxRiskPayVoucherRisk(String iAccBookType,
                                           String iAccBookCode,
                                           String[] arrCenterCode,
                                           String[] arrBranchCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch)  throws UserException, Exception {
        // 获取数据库连接
        DbPool dbpool = new DbPool();
		// Opens one connection with one transaction for the whole payment run. Any exception rolls
		// back every center's voucher.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
        	dbpool.beginTransaction();
            // 构建核算单位SQL信息
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length-1) {
                		strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\'";
                }else {
                	strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\' , ";
                }
            }
            strWhereCom = strWhereCom + ")";
            /*构建要支付的税金类型信息*/ 
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0,4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                
                if(i == 0){
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
                else {
                	strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";
            /*构建取要支付的税金***/
            strSQL = " SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(CreditDest) AS CreditDest  " +
                     "FROM acctaxarticlebalance  " +
                     "WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") + "'" +
                     " AND AccBookCode='" + String.valueOf(iAccBookCode).replace("'", "''") + "' " +
                     " AND  voucherno is null "+//未生成凭证的
                     " AND CenterCode in " + strWhereCom + " " +
                     "AND YearMonth='"+String.valueOf(iTaxYearMonth).replace("'", "''")+"'  "+
                     strWhereTaxKind +
                     " GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 " +
                     " having SUM(CreditDest) <> 0 " +
                     " ORDER BY ItemCode ";
            ResultSet resultSet = dbpool.query(strSQL); //从数据源中返回结果集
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
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));
                schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
                if("".equals(schema.getF26())) schema.setF26(schema.getCenterCode());
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // Compared verbatim at the next check. If nothing was appended, the message becomes
            // the "no payment voucher generated" text.
            voucherNoMsg = voucherNoMsg + "支付缴纳税金凭证完成，生成如下凭证：";
            //生成凭证....
            createAllTaxPayVoucherInfoNew( iAccBookType, iAccBookCode,
                   arrCenterCode,arrBranchCode, iYearMonth, iTaxYearMonth, arrTaxKindCode,schemasTempBase, VoucherDate, OperatorCode,
                   OperatorBranch,dbpool);
            if("支付缴纳税金凭证完成，生成如下凭证：".equals(voucherNoMsg)){
            	voucherNoMsg = "所选核算单位未生成支付缴纳税金凭证！";
            }
            System.out.println("支付缴纳税金凭证完成信息===="+voucherNoMsg);
            dbpool.commitTransaction();
        }
        catch (UserException ue) {
        	ue.printStackTrace();
        	dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
            throw e;
        }
        finally {
        	dbpool.close() ;
        }
		return voucherNoMsg;
    }
    
    public static void main(String[] args) {

    }
}
