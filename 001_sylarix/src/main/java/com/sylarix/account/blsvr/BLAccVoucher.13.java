package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

/**
 * Reverses the posting of reviewed vouchers. It undoes their effect on the article and detail
 * balance tables, clears their history rows, returns them to status 3, and then rebuilds the
 * summary balances.
 */
public class BLAccVoucher {
	
	//主凭证处理
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	//子凭证处理
	private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

	/**
	 * 凭证反记帐处理函数
	 * 
	 * @throws UserException
	 * @throws Exception
	 */
	public void DeCount(DbPool dbpool,
			     String iAccBookType,
			     String iAccBookCode,
			     String iYearMonth,//反记账会计期间
			     String iCenterCode,//归属管理机构代码
			     String iBeginCode,//开始凭证号
		         String iEndCode,//结束凭证号
		         String iGenerateWay,//凭证生成方式，为空时不限
			     String iGeneCode,//复核人代码
			     String iGeneBranch,
			     String iGeneDate,
			     String iOperatorCenterCode,
			     String iSessionId
			     )throws UserException,Exception
	{
		String sSql;
		try {
			//判断是否有复核权限
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
	       // The review permission check runs first, so an operator without rights fails before
	       // any period lookup or update.
	       blAccUserPurview.checkPurview(dbpool,iOperatorCenterCode,iGeneCode,iCenterCode,iAccBookType,iAccBookCode);
			
		// 判断期间是否有效
		// 1、只能处理当前期间的反记帐处理
		// 2、会计期间必须为完成、结账会计期间
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			// Only the earliest period in status 3 or 4 may be reversed. The query is ordered by
			// YearMonth and row 0 is taken, so asking for any later closed period fails at the
			// check below.
			String strWhere="AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='" + escapeQuote(iAccBookCode)
						    +"' AND CenterCode='" + escapeQuote(iCenterCode) + "' "
						    +" AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
			blAccMonthTrace.query(dbpool,strWhere,0);
			if (blAccMonthTrace.getSize()==0)
				throw new UserException(-98,-1167,"","输入会计期间有误！");
			String strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			// iYearMonth must match exactly, for example "200403" against "200403", so a caller
			// must pass the same format that AccMonthTrace stores.
			if (!iYearMonth.equals(strYearMonth)) {
				throw new UserException(-98,-1167,"","会计期间输入有误，当前只能对"+ strYearMonth +"月度的凭证进行反记帐");
			}
		// 生成需要反记帐的主凭证
			//Prepare the condictional string
			strWhere="CenterCode='" + escapeQuote(iCenterCode) + "' AND AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='"+
						  escapeQuote(iAccBookCode) + "' AND YearMonth='" + escapeQuote(iYearMonth) + "'";						 
			// Blank or null bounds leave that end of the voucher number range open, and the
			// comparison is on strings, so "0010" sorts before "009".
			if (iBeginCode != null && !iBeginCode.trim().equals("")) 
				strWhere = strWhere + " AND VoucherNo>='" + escapeQuote(iBeginCode) + "'";			
			if (iEndCode != null && !iEndCode.trim().equals("")) 
				strWhere = strWhere + " AND VoucherNo<='" + escapeQuote(iEndCode) + "'";
			// Only vouchers in status 4 qualify, and only those whose GeneCode is the operator
			// running the reversal, so one operator cannot reverse another's reviewed vouchers.
			strWhere = strWhere + " AND VoucherFlag='4'";  // 只有已经复核的凭证才允许反记帐	 	
			strWhere = strWhere + " AND GeneCode='" + escapeQuote(iGeneCode) + "'";
			 // An empty iGenerateWay means no filter on generation way; any other value restricts
			 // the vouchers to that way.
			 if(!iGenerateWay.equals("")){
			  	 strWhere = strWhere + " AND GenerateWay='" + escapeQuote(iGenerateWay) + "' ";
			        }		
			//Select the record from the table
			
			blAccMainVoucher.query(dbpool,strWhere,0);
			
			//Get the number of record
			int count;
			count = blAccMainVoucher.getSize();
			if (count == 0)
				throw new UserException(-98,-1167,"","没有复核条件的反记帐凭证！");			
			
			String strWherePartTemp="";
			// Builds an IN list such as ('V1', 'V2') from every selected main voucher. The count
			// check above guarantees the list is never empty.
			for (int i=0;i<count; i++){
				if (i == 0)
					strWherePartTemp = strWherePartTemp + "('" + escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())+"'";
				else
					strWherePartTemp = strWherePartTemp + ", '" + escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())+"'";
			}
			strWherePartTemp = strWherePartTemp +")";

			//Prepare the condictional string
			strWhere="CenterCode='" + escapeQuote(iCenterCode) + "' AND AccBookType='" + escapeQuote(iAccBookType) + "' AND AccBookCode='"+
						  escapeQuote(iAccBookCode) + "' AND YearMonth='" + escapeQuote(iYearMonth) + "' AND VoucherNo In " + strWherePartTemp;

			// This strWhere, with its IN list, is reused later for the history deletes and the
			// status reset, so all of those steps touch exactly the main vouchers selected here.
			blAccSubVoucher.query(dbpool,strWhere,0);
			
			//Get the number of record
			int count1;
			count1=blAccSubVoucher.getSize();
					
			for (int i=0;i<count1; i++){
				// 更新专项余额表
				String strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther();
				String strCurrency=blAccSubVoucher.getArr(i).getCurrency();
				
				// Sub-voucher lines with no DirectionOther skip the article balance table. The
				// detail balance further down is adjusted for every line.
				if (!strDirectionOther.equals("")) {
		
					//Split by "/"
					String[] arrDirectionOther = Str.split(strDirectionOther,"/");
					String strDirectionIdxTemp=blAccSubVoucher.getArr(i).getDirectionIdx().trim();
					// An index of "00" counts as no index, so the article key becomes the item
					// code plus a trailing slash, for example "1001/" rather than "1001/00".
					if(strDirectionIdxTemp.equals("00")){
					strDirectionIdxTemp="";
					}
					String strDirectionIdx =blAccSubVoucher.getArr(i).getItemCode().trim()
					+"/"+strDirectionIdxTemp;
					
					// When the split does not yield exactly two parts, every part but the last is
					// looked up on its own, and the last pass uses the whole DirectionOther string
					// as a combined key. For "A/B/C" that gives lookups for A, for B, and for
					// "A/B/C", and each matching row is reversed by the full line amount.
					if (arrDirectionOther.length != 2) {
						for (int j = 0; j < arrDirectionOther.length; j++) {
							if (j == (arrDirectionOther.length - 1)) {
								// The combined row is fetched with the full string and "1" swapped
								// into the argument positions used by the single-part lookups
								// below.
								DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
								int intreturn;
								intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,strDirectionOther,"1",strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26(),iAccBookCode,iAccBookType,iCenterCode);
								// A getInfo result of 100 is treated as no row found. In that case
								// the whole reversal stops with an exception instead of creating a
								// balance row.
								if (intreturn!=100){
								    // Reversal subtracts the line's debit and credit from the
								    // period, quarter and year accumulators alike. Both source and
								    // dest currency columns are adjusted the same way.
								    double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
									double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
									double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
									double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
									double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
									dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
									double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
									double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
									double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
									double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
									double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
									double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
									dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
									double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
									// The balance moves opposite to how posting moved it: balance
									// minus debit plus credit. For example, a balance of 500 with
									// a debit of 120 and a credit of 20 becomes 400.
									double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
									dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
									double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
									dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
									
									dbAccArticleBalance.update(dbpool);
								}
								else{
									throw new UserException(-98,-1167,"并列专项","从专项余额表中获取数据失败！");
								}
							} 
							else{
								DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
								int intreturn;
								intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,"1",arrDirectionOther[j],strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26(),iAccBookCode,iAccBookType,iCenterCode);
								if (intreturn!=100){
								double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
								double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
								double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
								double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
								double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
								dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
								double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
								double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
								double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
								double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
								double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
								double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
								dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
								double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
								double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
								dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
								double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
								dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
								dbAccArticleBalance.update(dbpool);
							}
							else{
								throw new UserException(-98,-1167,"单项专项","从专项余额表中获取数据失败！");
							}
							}
						}
					}
					else{
						// With exactly two parts, only the first part is used as the key. This
						// lookup trims F26, which the other article lookups and the detail lookup
						// do not do.
						DBAccArticleBalance dbAccArticleBalance=new DBAccArticleBalance();
						int intreturn;
						intreturn=dbAccArticleBalance.getInfo(dbpool,strCurrency,"1",arrDirectionOther[0],strDirectionIdx,blAccSubVoucher.getArr(i).getItemCode(),iYearMonth,blAccSubVoucher.getArr(i).getF26().trim(),iAccBookCode,iAccBookType,iCenterCode);
						if (intreturn!=100){
						double dbdebitsource=Double.parseDouble(dbAccArticleBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSource(String.valueOf(dbdebitsource));
						double dbcreditsource=Double.parseDouble(dbAccArticleBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSource(String.valueOf(dbcreditsource));
						double dbdebitsourcequarter=Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
						double dbcreditsourcequarter=Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
						double dbdebitsourceyear=Double.parseDouble(dbAccArticleBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
						dbAccArticleBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
						double dbcreditsourceyear=Double.parseDouble(dbAccArticleBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
						double dbdebitdest=Double.parseDouble(dbAccArticleBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDest(String.valueOf(dbdebitdest));
						double dbcreditdest=Double.parseDouble(dbAccArticleBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDest(String.valueOf(dbcreditdest));
						double dbdebitdestquarter=Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
						double dbcreditdestquarter=Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
						double dbdebitdestyear=Double.parseDouble(dbAccArticleBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
						dbAccArticleBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
						double dbcreditdestyear=Double.parseDouble(dbAccArticleBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
						double dbbalancesource=Double.parseDouble(dbAccArticleBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
						dbAccArticleBalance.setBalanceSource(String.valueOf(dbbalancesource));
						double dbbalancedest=Double.parseDouble(dbAccArticleBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
						dbAccArticleBalance.setBalanceDest(String.valueOf(dbbalancedest));
						dbAccArticleBalance.update(dbpool);
					}
					else{
						throw new UserException(-98,-1167,"单一专项","获取专项明细帐数据失败！");
					}
					}
				}//if (!strDirectionOther.equals("")) {
				//先查询该凭证当月是否始初化了明细余额表。
				DBAccDetailBalance dbAccDetailBalance=new DBAccDetailBalance();
				int intreturn;
				// The detail balance is keyed by the raw DirectionIdx, so "00" is passed here
				// unchanged, unlike the article key built above.
				intreturn=dbAccDetailBalance.getInfo(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,blAccSubVoucher.getArr(i).getItemCode(),blAccSubVoucher.getArr(i).getDirectionIdx(),strCurrency,blAccSubVoucher.getArr(i).getF26());
				// Every sub-voucher line must already have a detail balance row for this month. A
				// missing row aborts the reversal, and updates already issued for earlier lines
				// are not undone in this method.
				if (intreturn!=100){
				double dbdebitsource=Double.parseDouble(dbAccDetailBalance.getDebitSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSource(String.valueOf(dbdebitsource));
				double dbcreditsource=Double.parseDouble(dbAccDetailBalance.getCreditSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSource(String.valueOf(dbcreditsource));
				double dbdebitsourcequarter=Double.parseDouble(dbAccDetailBalance.getDebitSourceQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSourceQuarter(String.valueOf(dbdebitsourcequarter));
				double dbcreditsourcequarter=Double.parseDouble(dbAccDetailBalance.getCreditSourceQuarte())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSourceQuarte(String.valueOf(dbcreditsourcequarter));
				double dbdebitsourceyear=Double.parseDouble(dbAccDetailBalance.getDebitSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				dbAccDetailBalance.setDebitSourceYear(String.valueOf(dbdebitsourceyear));
				double dbcreditsourceyear=Double.parseDouble(dbAccDetailBalance.getCreditSourceYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setCreditSourceYear(String.valueOf(dbcreditsourceyear));
				double dbdebitdest=Double.parseDouble(dbAccDetailBalance.getDebitDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDest(String.valueOf(dbdebitdest));
				double dbcreditdest=Double.parseDouble(dbAccDetailBalance.getCreditDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDest(String.valueOf(dbcreditdest));
				double dbdebitdestquarter=Double.parseDouble(dbAccDetailBalance.getDebitDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDestQuarter(String.valueOf(dbdebitdestquarter));
				double dbcreditdestquarter=Double.parseDouble(dbAccDetailBalance.getCreditDestQuarter())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDestQuarter(String.valueOf(dbcreditdestquarter));
				double dbdebitdestyear=Double.parseDouble(dbAccDetailBalance.getDebitDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				dbAccDetailBalance.setDebitDestYear(String.valueOf(dbdebitdestyear));
				double dbcreditdestyear=Double.parseDouble(dbAccDetailBalance.getCreditDestYear())-Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setCreditDestYear(String.valueOf(dbcreditdestyear));
				double dbbalancesource=Double.parseDouble(dbAccDetailBalance.getBalanceSource())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				dbAccDetailBalance.setBalanceSource(String.valueOf(dbbalancesource));
				double dbbalancedest=Double.parseDouble(dbAccDetailBalance.getBalanceDest())-Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest())+Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
				dbAccDetailBalance.setBalanceDest(String.valueOf(dbbalancedest));
				dbAccDetailBalance.update(dbpool);
			} 
			else{
				throw new UserException(-98,-1167,"","从当月明细余额表中获取数据失败！");
			}
		}//for (int i=0;i<count1; i++){
	//删除对应的历史表		
			//Delete the subvoucher history
			sSql="Delete From AccSubVoucherHis Where " + strWhere;
			dbpool.delete(sSql);
			//Delete the mainvoucher history
			sSql="Delete From AccMainVoucherHis Where " + strWhere;
			dbpool.delete(sSql);
			
			//Update the mainvoucher in the business table		
			sSql="Update AccMainVoucher Set VoucherFlag='3',GeneBranch='',GeneCode='',GeneDate=''"
				+" Where " + strWhere;
			dbpool.update(sSql);
			for (int i=0; i < count; i++) {
				// Only vouchers generated by way "1" have raw source rows. Those rows are reset to
				// status 3 with reviewer fields cleared, and they are matched on VoucherYearMonth
				// rather than YearMonth.
				if (blAccMainVoucher.getArr(i).getGenerateWay().equals("1")){
					BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
		    	    String strWherePartTmp = "VoucherNo='"+escapeQuote(blAccMainVoucher.getArr(i).getVoucherNo())
		    	    	+"' AND VoucherYearMonth='"+ escapeQuote(blAccMainVoucher.getArr(i).getYearMonth()) +"' AND CenterCode='"
						   + escapeQuote(blAccMainVoucher.getArr(i).getCenterCode()) + "' AND AccBookCode='"+escapeQuote(blAccMainVoucher.getArr(i).getAccBookCode())+"'";	
			    	    sSql="UPDATE AccRawVoucher Set VoucherFlag='3',GeneOper='',GeneUnit='' Where " + strWherePartTmp ;
			    		dbpool.update(sSql);
		    	    
				}	//if (blAccMainVoucher.getArr(i).getGenerateWay().equals("1")){
			}//	for (int i=0; i < count; i++) {
		// The summary balances are rebuilt only after every detail and article row has been
		// adjusted, so they reflect the reversed figures.
		genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
		}
		catch (UserException ue) {
			throw ue;
		} 
		catch (Exception e) {
			throw e;
		}

		return ;
	}//Function DeCount

	/**
	 * Doubles single quotes so a value can sit inside a quoted SQL literal, for example O'Neil
	 * becomes O''Neil. Null is returned as null, and the callers then concatenate it as the text
	 * "null".
	 */
	private static String escapeQuote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
