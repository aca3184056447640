package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucherTemp;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

/**
 * Posts payment and write-off vouchers. It marks the selected main and sub vouchers as posted,
 * copies the sub lines into the temp table and history, then rolls the temp lines into article,
 * detail and summary balances.
 */
public class BLAccVoucher
{
    /**
     * Field instances are reused across calls. blAccArticleBalance is queried again for each line
     * and each piece.
     */
    private BLAccMainVoucher blAccMainVoucher  = new BLAccMainVoucher();
    private BLAccSubVoucher  blAccSubVoucher   = new BLAccSubVoucher();
    private BLAccArticleBalance blAccArticleBalance   = new BLAccArticleBalance();

    /*
     *本方法实现记录计帐账户收付款核销信息
     */
    public void countVoucherPayRef(
    						DbPool dbpool,
                            String iAccBookType,
                            String iAccBookCode,
                            String iYearMonth,
                            String iCenterCode,
                            String iBeginCode,
                            String iEndCode,
                            String iGeneCode,
                            String iGeneBranch,
                            String iGeneDate) throws UserException ,Exception {
        String strWherePartTemp ="1=1";
        String strWherePart = "";
        String currency = "";
        String strTemp = "";
        // 账套信息
        strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'" ;
        strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" ;
        strWherePartTemp += " AND CenterCode='"  + escapeSql(iCenterCode)  + "'" + " ";

        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                escapeSql(iYearMonth) + "'" + " ";


        try {
            // With no voucher number range, every month voucher with flag '3' is selected.
            // Otherwise the range is added as a BETWEEN condition on VoucherNo.
            if (iBeginCode.trim().equals("") || iEndCode.trim().equals("")) {
                strWherePart = strWherePartTemp1 +
                        " AND VoucherFlag='3'";

            }
            else {
                strWherePart = strWherePartTemp1 +
                        " AND VoucherNo BETWEEN '" +
                        escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) + "' AND VoucherFlag='3'";

            }

            // Only vouchers with GenerateWay '6' are posted by this method.
            strWherePart += " AND GenerateWay='6' ";
            blAccMainVoucher.query(dbpool,strWherePart,0);

            strTemp = "( ";
            // For each selected main voucher, this sets posting operator, branch and date and
            // moves VoucherFlag from '3' to '4'.
            for(int i=0;i<blAccMainVoucher.getSize();i++){
            	blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
            	blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
            	blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
            	blAccMainVoucher.getArr(i).setVoucherFlag("4");
            	
            	DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            	dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
            	// Builds the quoted list for IN, e.g. ( 'V1' , 'V2' ).
            	if(i==0){
            		strTemp += "'"+escapeSql(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
            	}else{
            		strTemp += ", '"+escapeSql(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
            	}

            	// The history copy is written before the update, so it is made from the posted
            	// schema values set above.
            	dbAccMainVoucher.insertHis(dbpool);
            	dbAccMainVoucher.update(dbpool);
            }
            strTemp +=")";
            // Sub vouchers are selected by number, not by flag, because the main vouchers were
            // just moved to '4'.
            strWherePart = strWherePartTemp1 + " AND VoucherNo in " + strTemp;
            blAccSubVoucher.query(dbpool, strWherePart, 0);

            for(int i=0;i<blAccSubVoucher.getSize();i++){
            	strWherePart = strWherePartTemp1 + " AND VoucherNo='" +
            		escapeSql(blAccSubVoucher.getArr(i).getVoucherNo())+"' ";
            	// This local instance hides the field and is used only to fetch the voucher date
            	// for this line.
            	BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            	blAccMainVoucher.query(dbpool,strWherePart, 0);
            	// A sub line whose main voucher is not found for this month stops the whole run
            	// with code -1167.
            	if (blAccMainVoucher.getSize() == 0) {
            		throw new UserException(-98, -1167, "", "从AccMainVoucher表中获取的记录数为0！");
            	}
            	String voucherDate = blAccMainVoucher.getArr(0).getVoucherDate();
            	DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
            	dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
            	// The line goes to the temp table, which drives the balance updates below, and to
            	// history with its voucher date and loop index.
            	dbAccSubVoucher.insertTemp(dbpool);
            	dbAccSubVoucher.insertHis(dbpool,voucherDate,i);
            }

            BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
            // Raw vouchers are matched on VoucherYearMonth rather than YearMonth, with the same
            // range rule and voucher list as above.
            if(iBeginCode.trim().length()==0 || iEndCode.trim().length()==0){
            	strWherePart = strWherePartTemp + " AND VoucherYearMonth='"+
            	escapeSql(iYearMonth)+"' "+ " AND VoucherNo in " + strTemp ;
            }else{
            	strWherePart = strWherePartTemp +" AND VoucherNo BETWEEN '"+
            	escapeSql(iBeginCode)+"' AND '" + escapeSql(iEndCode) + "' AND VoucherYearMonth='"+
            	escapeSql(iYearMonth)+"' "+ " AND VoucherNo in " + strTemp ;
            }
            // Marks the matching raw vouchers as posted and records the operator and unit.
            String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='4',GeneOper='"+ escapeSql(iGeneCode) +
            	"',GeneUnit='" +escapeSql(iGeneBranch) + "' WHERE " +strWherePart;
            dbpool.update(strSQL);

        //根据临时表中的分录更新专项余额和明细账余额
           strWherePart = "1=1";
           BLAccSubVoucherTemp blAccSubVoucherTemp = new BLAccSubVoucherTemp();
           // Reads the whole temp table with no filter, so every row in it is posted, not just the
           // rows inserted above. The table is emptied only at the end of a successful run, so
           // rows left by a run that threw an exception are posted again next time.
           blAccSubVoucherTemp.query(dbpool,strWherePart,0);
           for(int i=0;i<blAccSubVoucherTemp.getSize();i++){
           	  String itemCode = blAccSubVoucherTemp.getArr(i).getItemCode().trim();
           	  // Account book, center and item, limited to flags '41' and '42'.
           	  strWherePart = "1=1 And AccBookType='"+ escapeSql(iAccBookType) + "' And AccBookCode='"+ escapeSql(iAccBookCode) + "'" +
           	      " And CenterCode='" + escapeSql(iCenterCode) + "'" + " And ItemCode='" + escapeSql(itemCode.trim()) + "'" +
           	      " And Flag in ('41','42')";

           	  currency = blAccSubVoucherTemp.getArr(i).getCurrency();
           	  // This is used for the detail balance key. The article key below reads DirectionIdx
           	  // again for its own mapping.
           	  String str1DirectionIdx = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();

           	  // A blank DirectionIdx is looked up as "00" in the detail balance. This is the
           	  // reverse of the article key, which maps "00" to empty.
           	  if(str1DirectionIdx.equals("")){
           	  	str1DirectionIdx = "00";
           	  }

           	  // This is the key used to find the detail balance row at the query below. It
           	  // overwrites the condition built just above.
           	  strWherePart = strWherePartTemp1 +
           	                 " AND ItemCode='" + escapeSql(blAccSubVoucherTemp.getArr(i).getItemCode().trim()) + "'" +
           	                 " AND DirectionIdx='" + escapeSql(str1DirectionIdx) + "'" +
           	                 " AND Currency='" + escapeSql(currency.trim()) + "'"  +
           	                 " AND f26='" +escapeSql(blAccSubVoucherTemp.getArr(i).getF26().trim()) + "'" + " ";

           	  String strDirectionOther = blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim();
           	  // Article balances are kept only for lines with a non-blank DirecitonOther. Other
           	  // lines update only the detail balance.
           	  if(!strDirectionOther.equals("")){
           	  	// Pieces are separated by "/".
           	  	String arrDirectionOther[] = Str.split(strDirectionOther,"/");
           	  	String strDirectionIdxTemp = blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim();
           	  	// "00" is stored as an empty suffix in article balances, so the DirectionIdx key
           	  	// becomes ItemCode + "/", e.g. "1001/". Any other index gives "1001/" + index.
           	  	if(strDirectionIdxTemp.equals("00")){
           	  		strDirectionIdxTemp = "";
           	  	}

           	  	String strDirectionIdx = blAccSubVoucherTemp.getArr(i).getItemCode().trim() +"/"+strDirectionIdxTemp;

           	  	String strArticleWhere = strWherePartTemp1;
           	  	strArticleWhere += " AND ItemCode='"+escapeSql(blAccSubVoucherTemp.getArr(i).getItemCode().trim())+"'";
           	  	strArticleWhere += " AND DirectionIdx='"+escapeSql(strDirectionIdx) + "'";
           	  	strArticleWhere += " AND Currency='"+escapeSql(currency)+"'";
           	  	strArticleWhere += " AND BranchCode='"+escapeSql(blAccSubVoucherTemp.getArr(i).getF26().trim())+"'";

           	  	// A DirecitonOther that splits into exactly two pieces gets one article row keyed
           	  	// by the first piece. Any other count runs the loop below. For example, "A/B/C"
           	  	// gives rows for A and B with DirectionOther '1', plus one row with ArticleCode
           	  	// '1' whose DirectionOther is the whole "A/B/C".
           	  	if(arrDirectionOther.length !=2){
           	  		for(int i1=0;i1<arrDirectionOther.length;i1++){
           	  			// Only the last piece goes through this branch. Its conditions are
           	  			// appended to strArticleWhere itself, which is safe only because no later
           	  			// iteration reuses that string.
           	  			if(i1==arrDirectionOther.length -1){
           	  				// For the last piece, the row is keyed by ArticleCode '1' with the
           	  				// full DirecitonOther string.
           	  				strArticleWhere += " AND ArticleCode='1'";
           	  				strArticleWhere += " AND DirectionOther ='"+escapeSql(strDirectionOther)+"'";
           	  				blAccArticleBalance.query(dbpool,strArticleWhere, 0);
           	  				if(blAccArticleBalance.getSize()==0){
                   	  			// New article row: the month, quarter and year totals are all
                   	  			// seeded with this line's amounts. The balance is debit minus
                   	  			// credit, e.g. debit 100 and credit 30 give 70.
                   	  			DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                   	  			dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                   	  			// The stored DirectionIdx follows the same "00" to empty rule used
                   	  			// in the lookup, so a later run finds this row.
                   	  			if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
                   	  			}else{
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
                   	  						blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
                   	  			}
                   	  			dbAccArticleBalance.setArticleCode("1");
                   	  			dbAccArticleBalance.setDirectionOther(blAccSubVoucherTemp.getArr(i).getDirecitonOther().trim());
                   	  			dbAccArticleBalance.setCurrency(currency);
                   	  			dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			// Amounts go through ChgData.chgStrZero before parsing here,
                   	  			// unlike the detail balance amounts parsed further down.
                   	  			double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  						Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
                   	  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.insert(dbpool);
				  			}else{
				  				//修改表中数据
				  				DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  				// Key fields are copied from the existing row so the update finds
				  				// that row. Every total below is the stored value plus this line's
				  				// amount.
				  				dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                   	  			dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                   	  			dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                   	  			dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                   	  			dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                   	  			double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
                   	  			double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
                   	  			double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
                   	  			double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
                   	  			double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
                   	  			double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
                   	  			double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
                   	  			double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
                   	  			double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
                   	  			double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
                   	  			double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
                   	  			double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
			                    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
			                    // The running balance adds this line's net amount, e.g. stored 500
			                    // + debit 100 - credit 30 = 570.
			                    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
			                    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
					  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
					  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
					  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.update(dbpool);
				  			}
           	  			}else{
           	  				// The conditions for earlier pieces go in a separate string, so
           	  				// strArticleWhere keeps only the shared key for the next iteration.
           	  				String strWhereOther = "";
           	  				// For an earlier piece, the piece is the ArticleCode and
           	  				// DirectionOther is fixed to '1'.
           	  				strWhereOther = " AND ArticleCode='"+escapeSql(arrDirectionOther[i1])+"'";
           	  				strWhereOther += " AND DirectionOther ='1'";
           	  				blAccArticleBalance.query(dbpool,strArticleWhere + strWhereOther,0);
           	  				if(blAccArticleBalance.getSize()==0){
           	  					//插入一条表记录
                   	  			DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
                   	  			dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
                   	  			if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
                   	  			}else{
                   	  				dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
                   	  						blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
                   	  			}
                   	  			dbAccArticleBalance.setDirectionOther("1");
                   	  			dbAccArticleBalance.setArticleCode(arrDirectionOther[i1].trim());
                   	  			dbAccArticleBalance.setCurrency(currency);
                   	  			dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
                   	  			dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
                   	  			dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
                   	  			dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
                   	  			double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  						Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
                   	  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.insert(dbpool);
           	  				}else{
           	  					//修改表中数据
				  				DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  				dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
                   	  			dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
                   	  			dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
                   	  			dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
                   	  			dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
                   	  			dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
                   	  			dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
                   	  			dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
                   	  			dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
                   	  			dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
                   	  			double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
                   	  			double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
                   	  			double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
                   	  			double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
                   	  			double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
                   	  			dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
                   	  			double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
                   	  			dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
                   	  			double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                   	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
                   	  			double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
                   	  			double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
                   	  			double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                   	  			dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
                   	  			double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
                   	  			dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
                   	  			double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
			                    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
			                    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
			                    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
					  			dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
					  			double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
					  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
               	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  			dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  			dbAccArticleBalance.setFlag("");
               	  		        dbAccArticleBalance.update(dbpool);
           	  				}
           	  			}
           	  		}
           	    }else{
           	    	// Same shape as the earlier-piece rows: the first piece is the ArticleCode and
           	    	// DirectionOther is '1'.
           	    	strArticleWhere += " AND ArticleCode='"+escapeSql(arrDirectionOther[0])+"'";
           	    	strArticleWhere += " AND DirectionOther ='1'";
           	    	blAccArticleBalance.query(dbpool,strArticleWhere,0);
           	    	if(blAccArticleBalance.getSize()==0){
           	  			//插入一条表记录
               	  		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
               	  		dbAccArticleBalance.setCenterCode(blAccSubVoucherTemp.getArr(i).getCenterCode().trim());
               	  		dbAccArticleBalance.setAccBookType(blAccSubVoucherTemp.getArr(i).getAccBookType().trim());
               	  		dbAccArticleBalance.setAccBookCode(blAccSubVoucherTemp.getArr(i).getAccBookCode().trim());
               	  		dbAccArticleBalance.setBranchCode(blAccSubVoucherTemp.getArr(i).getF26().trim());
               	  		dbAccArticleBalance.setYearMonth(blAccSubVoucherTemp.getArr(i).getYearMonth().trim());
               	  		dbAccArticleBalance.setItemCode(blAccSubVoucherTemp.getArr(i).getItemCode().trim());
               	  		if(blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim().equals("00")){
               	  			dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/");
               	  		}else{
               	  			dbAccArticleBalance.setDirectionIdx(blAccSubVoucherTemp.getArr(i).getItemCode().trim()+"/"+
               	  					blAccSubVoucherTemp.getArr(i).getDirectionIdx().trim());
               	  		}
               	  		dbAccArticleBalance.setArticleCode(arrDirectionOther[0]);
               	  		dbAccArticleBalance.setDirectionOther("1");
               	  		dbAccArticleBalance.setCurrency(currency);
               	  		dbAccArticleBalance.setDebitSource(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSource(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitSourceQuarter(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSourceQuarte(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitSourceYear(blAccSubVoucherTemp.getArr(i).getDebitSource().trim());
               	  		dbAccArticleBalance.setCreditSourceYear(blAccSubVoucherTemp.getArr(i).getCreditSource().trim());
               	  		dbAccArticleBalance.setDebitDest(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDest(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		dbAccArticleBalance.setDebitDestQuarter(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDestQuarter(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		dbAccArticleBalance.setDebitDestYear(blAccSubVoucherTemp.getArr(i).getDebitDest().trim());
               	  		dbAccArticleBalance.setCreditDestYear(blAccSubVoucherTemp.getArr(i).getCreditDest().trim());
               	  		double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
               	  		double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
			        		Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
					  	dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
					  	dbAccArticleBalance.setFlag("");
               	  		dbAccArticleBalance.insert(dbpool);
           	  		}else{
           	  			//修改表中数据
				  		DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
				  		dbAccArticleBalance.setCenterCode(blAccArticleBalance.getArr(0).getCenterCode().trim());
               	  		dbAccArticleBalance.setAccBookType(blAccArticleBalance.getArr(0).getAccBookType().trim());
               	  		dbAccArticleBalance.setAccBookCode(blAccArticleBalance.getArr(0).getAccBookCode().trim());
               	  		dbAccArticleBalance.setBranchCode(blAccArticleBalance.getArr(0).getBranchCode().trim());
               	  		dbAccArticleBalance.setYearMonth(blAccArticleBalance.getArr(0).getYearMonth().trim());
               	  		dbAccArticleBalance.setItemCode(blAccArticleBalance.getArr(0).getItemCode().trim());
               	  		dbAccArticleBalance.setDirectionIdx(blAccArticleBalance.getArr(0).getDirectionIdx().trim());
               	  		dbAccArticleBalance.setArticleCode(blAccArticleBalance.getArr(0).getArticleCode().trim());
               	  		dbAccArticleBalance.setDirectionOther(blAccArticleBalance.getArr(0).getDirectionOther().trim());
               	  		dbAccArticleBalance.setCurrency(blAccArticleBalance.getArr(0).getCurrency().trim());
               	  		double dbDebitSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSource(String.valueOf(dbDebitSource));
               	  		double dbCreditSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSource(String.valueOf(dbCreditSource));
               	  		double dbDebitSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarter));
               	  		double dbCreditSourceQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarter));
               	  		double dbDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()));
               	  		dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbDebitSourceYear));
               	  		double dbCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
               	  		dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbCreditSourceYear));
               	  		double dbDebitDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
               	  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDest(String.valueOf(dbDebitDest));
               	  		double dbCreditDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
               	  		dbAccArticleBalance.setCreditDest(String.valueOf(dbCreditDest));
               	  		double dbDebitDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbDebitDestQuarter));
               	  		double dbCreditDestQuarter = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
               	  		dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbCreditDestQuarter));
               	  		double dbDebitDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()));
               	  		dbAccArticleBalance.setDebitDestYear(String.valueOf(dbDebitDestYear));
               	  		double dbCreditDestYear = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
           	  				Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
                  	    dbAccArticleBalance.setCreditDestYear(String.valueOf(dbCreditDestYear));
                  	    double dbBalanceSource = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
                  	    	Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitSource().trim()))-
           	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditSource().trim()));
				  		dbAccArticleBalance.setBalanceSource(String.valueOf(dbBalanceSource));
				  		double dbBalanceDest = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
				  			Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getDebitDest().trim()))-
           	  					Double.parseDouble(ChgData.chgStrZero(blAccSubVoucherTemp.getArr(i).getCreditDest().trim()));
				  		dbAccArticleBalance.setBalanceDest(String.valueOf(dbBalanceDest));
				  		dbAccArticleBalance.setFlag("");
               	  		dbAccArticleBalance.update(dbpool);
           	  		}
           	    }


              }
           	  // The detail balance query runs with the key from the top of this iteration, not the
           	  // article conditions.
           	  BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
           	  blAccDetailBalance.query(dbpool,strWherePart,0);
           	  if(blAccDetailBalance.getSize()==0){
           	  	//插入该笔明细帐户记录
           	  	DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
           	  	dbAccSubVoucherTemp.setSchema(blAccSubVoucherTemp.getArr(i));
           	  	dbAccSubVoucherTemp.insertDetailBalance(dbpool,currency);
           	  	// Re-queries after the insert so that getArr(0) below has a row to read.
           	  	blAccDetailBalance.query(dbpool,strWherePart,0);
           	    double balanceSource = 0;
           	  	double balanceDest = 0;
           	  }else{
           	  	 double balanceSource = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceSource());
           	  	 double balanceDest = Double.parseDouble(blAccDetailBalance.getArr(0).getBalanceDest());
           	   }
           	   // These amounts are parsed directly. A blank or non-numeric value throws
           	   // NumberFormatException and stops the run before the temp table is cleared.
           	   double debitSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitSource());
           	   double debitDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getDebitDest());
           	   double creditSource = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditSource());
           	   double creditDest = Double.parseDouble(blAccSubVoucherTemp.getArr(i).getCreditDest());
           	   DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
           	   dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
           	   // updateDetail receives this line's four amounts and applies them to the row that
           	   // was found or just created.
           	   dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
           }

            //生成相应的余额汇总数据
            genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
		    //记帐成功之后把Temp表中的记录全部删除
            DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();
        	// Clears the temp table only after all balances and sums are written. Any exception
        	// before this leaves the rows in place for the next run's unfiltered read.
        	dbAccSubVoucherTemp.delete(dbpool);
            }catch (UserException ue) {
            throw ue;
             }
             catch (Exception e) {
            throw e;
        }
    }

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. O'Neil
     * becomes O''Neil. A null input comes back as null, which string concatenation then writes
     * into the SQL as the text null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
