package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccBookPrt;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccSumBalTrace;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds account book print rows in AccBookPrt from voucher and balance tables.
 */
public class BLAccAccountBook {

	private BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

	/**
	 * Doubles each single quote so the value can sit inside a quoted SQL literal, turning a'b into
	 * a''b. Null stays null, and string concatenation then writes the word null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	/**
	 * 生成账本打印数据（可包含未记账凭证）
	 * @param dbpool 数据库连接池
	 * @param iAccBookType 账本类型代码
	 * @param iAccBookCode 账本编码
	 * @param iCenterCode 核算单位代码
	 * @param iBranchCode 分支机构代码
	 * @param iItemCode 科目代码
	 * @param iBeginYearMonth 起始账期
	 * @param iEndYearMonth 终止账期
	 * @param isUncount "0"-只取已记账凭证；其它-同时取未记账凭证
	 * @param bLowerFlag true-包含下级机构；false-只取本机构
	 * @return void
	 * @throws UserException,Exception,SQLException
	 */
	public void genAccBookIsUnCountDeal2(DbPool dbpool, String iAccBookType,String iAccBookCode,String iCenterCode,
												 String iBranchCode,String iItemCode,String iBeginYearMonth,
												 String iEndYearMonth,String isUncount,boolean bLowerFlag)
												 throws UserException, Exception, SQLException {
		// Rebuilds the print rows for one book and period range: deletes the old rows, reads
		// vouchers in item, direction and month order, and writes opening, detail and total rows
		// with running balances.
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();//账本打印表
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();//机构信息
		try {
	    	String strWherePart = "";
	    	// The delete filter uses AccBookPrt's unprefixed columns and covers the whole
	    	// begin-to-end range.
	    	strWherePart = "AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	   					 + escapeSql(iAccBookCode) + "' AND YearMonth Between '" + escapeSql(iBeginYearMonth) + "' AND '"
	   					 + escapeSql(iEndYearMonth) + "'";
	   		//处理成本中心
	   		if( bLowerFlag ) {
	   			// With bLowerFlag the delete matches rows whose CenterCode is the branch code and
	   			// whose BranchCode is 'ZZZZZZZZ'.
	   			strWherePart += " AND CenterCode='" + escapeSql(iBranchCode) + "' AND BranchCode='ZZZZZZZZ' ";
	   		} else {
	   			strWherePart += " AND CenterCode='" + escapeSql(iCenterCode) + "' AND BranchCode='"
	    						+ escapeSql(iBranchCode) + "' ";
	    	}
	    	//清空打印表
	    	dbAccBookPrt.delete(dbpool, strWherePart);
	    	logPrintln("清除账本打印表数据AccBookPrt");
	    	
	    	
	    	DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
	    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	    	dbAccMonthTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,iBeginYearMonth);
	    	String strAccMonthStat = dbAccMonthTrace.getAccMonthStat();								 //被查询账期的状态
	    	String strPreAccMonth = blAccMonthTrace.getPreYearMonth(iBeginYearMonth);    			 //被查询账期前一个账期
	    	// The substrings assume YYYYMM periods; a shorter string throws
	    	// StringIndexOutOfBoundsException. For a January start the previous period is renamed
	    	// to its year plus "JS", so 200412 becomes 2004JS.
	    	if(iBeginYearMonth.substring(4,6).equals("01")) {
	    		strPreAccMonth = strPreAccMonth.substring(0,4) + "JS";
	    	}
	    	String strPreAccMonthStat = "";     													 //该账期的前一个账期的状态
	    	int intCount = 0;
	    	//账期状态为2时，查询余额跟踪表中该账期的数据条数
	    	if(strAccMonthStat.equals("2")) {
	    		// In state "2" only the number of BalanceKind '2' trace rows for the begin month
	    		// is needed. strPreAccMonthStat then stays "", so the later branches test intCount
	    		// only. A null state from getAccMonthStat would throw NullPointerException here.
	    		String strWherePart01 = " CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
	    		+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
	    		+ "' AND YearMonth='" + escapeSql(iBeginYearMonth) 
	    		+ "' AND BalanceKind='2' ";

	    		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();	
	    		blAccSumBalTrace.query(strWherePart01,0);
	    		intCount = blAccSumBalTrace.getSize();
	    	} else {
	    		dbAccMonthTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth);
	    		strPreAccMonthStat = dbAccMonthTrace.getAccMonthStat();
	    	}
	    	
	    	String[] arrBranch = blPrpDcompany.getLowerBranch(iBranchCode);							 //下级机构代码

	    	strWherePart = "A.AccBookType='" + escapeSql(iAccBookType) + "' AND A.AccBookCode='"
	    				 + escapeSql(iAccBookCode) + "' AND A.CenterCode='" + escapeSql(iCenterCode) + "' AND A.YearMonth Between '"
	    				 + escapeSql(iBeginYearMonth) + "' AND '" + escapeSql(iEndYearMonth) + "'"; 
	    				 
	    	// With bLowerFlag the IN list holds the branch itself followed by its lower branches.
	    	// An empty array leaves just the branch.
	    	if( bLowerFlag ) {
    			strWherePart += " AND A.F26 in ('" + escapeSql(iBranchCode) + "'";
    			for( int i=0; i<arrBranch.length; i++ ) {
    				strWherePart += ",'" + escapeSql(arrBranch[i]) + "'";
    			}
    			strWherePart += ") ";
    		} else {
	    		strWherePart += " AND A.F26='" + escapeSql(iBranchCode) + "' ";
    		}
	    	
	    	String strSQL = "";
	    	
	    	// "0" reads posted history rows only (Flag '1'). Any other value adds unposted
	    	// AccSubVoucher rows (Flag '0') joined to AccMainVoucher, skipping VoucherFlag '4' and
	    	// taking the date from the main voucher. The loop detects group changes only between
	    	// adjacent rows, so rows of one item, direction and month must come out together.
	    	if (isUncount.equals("0")) {
	    		strSQL = "SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode,A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark,A.DebitDest AS DebitDest,A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate,'1' AS Flag "
					 + "FROM AccSubVoucherHis A WHERE " + strWherePart + " ORDER BY ItemCode,DirectionIdx,Currency,YearMonth,VoucherNo";
	    	} else {
	    		strSQL = "(SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, A.AccBookType AS AccBookType,"
	    				+ "A.AccBookCode AS AccBookCode,A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,"
	    				+ "A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark,A.DebitDest AS DebitDest,"
	    				+ "A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,"
	    				+ "A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate,'1' AS Flag FROM AccSubVoucherHis A "
	    				+ "WHERE " + strWherePart + ") UNION ALL ("
	    				+ "SELECT A.CenterCode AS CenterCode,A.F26 AS BranchCode, "
	    				+ "A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
	    				+ "A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx, "
	    				+ "A.YearMonth AS YearMonth,A.Currency AS Currency,A.Remark AS Remark, "
	    				+ "A.DebitDest AS DebitDest,A.CreditDest AS CreditDest, "
	    				+ "A.DebitSource AS DebitSource,A.CreditSource AS CreditSource, "
	    				+ "A.VoucherNo AS VoucherNo ,B.VoucherDate AS VoucherDate,'0' AS Flag "
	    				+ "FROM AccSubVoucher A ,AccMainVoucher B WHERE " + strWherePart + " "
	    				+ "AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
	    				+ " AND B.VoucherFlag !='4' ) ORDER BY ItemCode,DirectionIdx,YearMonth,VoucherNo";
	    	}
	    	
	    	ResultSet resultSet = dbpool.query(strSQL);	
	    	logPrintln("获取凭证数据");		
	    	String strDirectionIdx = "";																//科目方向
	    	String strItemCode = "";																	//科目代码
	    	String strItemName = "";																	//科目名称
	    	String strYearMonth = "";																	//年月	    																
	    	String strCurrency = "";																	//币种	    																	  
	    	// i is both the print sequence written to PrintDoor, PrintLine and PrintPage and the
	    	// "nothing written yet" test. Every row added increments it first, so numbering starts
	    	// at 1.
	    	int i = 0;																					//打印序号																	
	    	double dblBalance = 0;																		//本币发生数
	    	double dblBalanceSource = 0;																//原币发生数  
	    	String strDebitCredit ="";																	//借贷方向标志
	    	String strVoucherDate = "";																	//凭证日期
	    	
	    	String strPreItemCode = "";																	//前一纪录的科目代码
	    	String strPreDirectionIdx = "";																//前一纪录的科目方向
	    	String strPreYearMonth = "";																//前一纪录的账期
	    	String strPreCurrency = "";																	//前一纪录的币种
	    	
	    	double dblPreDebitDestYear = 0;																//期初借方本年累计
	    	double dblPreCreditDestYear = 0;															//期初贷方本年累计
	    	double dblPreBalanceDest = 0;																//期初本币余额
	    	double dblPreDebitSourceYear = 0;															//期初借方原币本年累计
	    	double dblPreCreditSourceYear = 0;															//期初贷方原币本年累计
	    	double dblPreBalanceSource = 0;																//期初原币余额	
	    	
	    	double sumDebitDestMonth = 0;																//本月累计借方
	    	double sumCreditDestMonth = 0;																//本月累计贷方
	    	double sumBalanceDestMonth = 0;																//本月累计余额
	    	
	    	double sumDebitSourceMonth = 0;																//本月累计原币借方
	    	double sumCreditSourceMonth = 0;															//本月累计原币贷方
	    	double sumBalanceSourceMonth = 0;															//本月累计原币余额
	    	
	    	double sumDebitDestYear = 0;																//本年累计借方
	    	double sumCreditDestYear = 0;																//本年累计贷方
	    	double sumBalanceDestYear = 0;																//本年累计余额
	    	
	    	double sumDebitSourceYear = 0;																//本年累计原币借方
	    	double sumCreditSourceYear = 0;																//本年累计原币贷方
	    	double sumBalanceSourceYear = 0;															//本年累计原币余额
	    	
	    	AccBookPrtSchema accBookPrtSchema = null;
	    	
	    	DBAccMainVoucher dbAccMainVoucher = null;
	    	// A new collector per call starts empty, so only this call's rows reach save.
	    	BLAccBookPrt blAccBookPrt = new BLAccBookPrt();;
	    	
	    	DBAccSumBalTrace dbAccSumBalTrace = null;
	    	DBAccSumBalance dbAccSumBalance = null;
	    	
	    	while(resultSet.next()) {
	    		//第一次处理时候，记录当前科目、科目方向、账期的代码
	    		if(i == 0) {
	    			// The first row seeds the previous keys, so it does not trigger a subtotal for
	    			// an empty group.
	    			strPreItemCode = resultSet.getString("ItemCode");
	    			strPreDirectionIdx = resultSet.getString("DirectionIdx");
	    			strPreYearMonth = resultSet.getString("YearMonth");
	    		}
	    		
		    	strItemCode = resultSet.getString("ItemCode");										
	    		strDirectionIdx = resultSet.getString("DirectionIdx");								
	    		strYearMonth = resultSet.getString("YearMonth");									    																
	    		strCurrency = resultSet.getString("Currency");
	    		
	    		//判断该科目和科目方向是否非末级
	    		if (resultSet.getString("Flag").equals("2")) {
	    			// For direction "00" the voucher is rejected if the item has any validation
	    			// rows. For any other direction it is rejected unless a row with Flag '1'
	    			// exists for that item and direction.
	    			String strWherePart1 = "";
	    			BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
	    			if(strDirectionIdx.equals("00")) {
	    				strWherePart1 = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	    							 + escapeSql(iAccBookCode) + "' AND CenterCode='" + escapeSql(iCenterCode) + "' AND ItemCode='"
	    							 + escapeSql(strItemCode) + "' ";
	    				blAccItemValidate.query(strWherePart1,0);
	    				if (blAccItemValidate.getSize() > 0 ) {
	    					throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCount()","凭证"
	    					+ resultSet.getString("VoucherNo") + "的科目" + strItemCode + "为非末级！");
	    				}
	    			} else {
	    				strWherePart1 = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
	    							 + escapeSql(iAccBookCode) + "' AND CenterCode='" + escapeSql(iCenterCode) + "' AND ItemCode='"
	    							 + escapeSql(strItemCode) + "' AND DirectionIdx='" + escapeSql(strDirectionIdx) + "' AND Flag='1'";
	    				blAccItemValidate.query(strWherePart1,0);
	    				if (blAccItemValidate.getSize() == 0 ) {
	    					throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCount()","凭证"
	    					+ resultSet.getString("VoucherNo") + "科目" + strItemCode + "/" + strDirectionIdx + 
	    					"为非末级！");	    
	    				}
	    			}
	    		}
	
	    		/**
	    		 * 判断该科目从当年01月到该纪录的前一个账期是否有发生额
	    		 * 如果没有，则在该科目插入一行“期初余额”
	    		 */
	    		//如果该纪录不是01月，那么判断之前是否有发生额
	    		String strWherePartBegin = "";
	    		boolean blBeginFlag = false;
	    		// Only for non-January rows. blBeginFlag is set when the history table holds no
	    		// voucher for this item and direction from January of the begin year up to the
	    		// month before this row. With begin 200503 and a row in 200505, that range is
	    		// 200501 to the period getPreYearMonth returns for 200505. This costs one query
	    		// per row.
	    		if( !strYearMonth.substring(4,6).equals("01") ) {
	    			String strPreAccMonth02 = blAccMonthTrace.getPreYearMonth(strYearMonth);
	    			strWherePartBegin = " CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
	    								+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
	    								+ "' AND YearMonth>='" + escapeSql(iBeginYearMonth.substring(0,4))
	    								+ "01' AND YearMonth<='" + escapeSql(strPreAccMonth02)
	    								+ "' AND ItemCode='" + escapeSql(strItemCode)
	    								+ "' AND DirectionIdx='" + escapeSql(strDirectionIdx) + "' ";
					BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
					blAccSubVoucherHis.query(strWherePartBegin,0);
					//如果符合上面条件的凭证为空，则要在该纪录之前插一条期初纪录
					if( blAccSubVoucherHis.getSize() == 0 ) {
						blBeginFlag = true;
					}
	    		}	    		
	    		// Opening values are fetched again for every row, keyed on that row's item,
	    		// direction and currency. They only take effect where the sums are reset or an
	    		// opening row is written. If the begin month's state is "2", BalanceKind "2" trace
	    		// rows of the begin month are used, or zeros if none exist.
	    		if(strAccMonthStat.equals("2")) {
	    			if(intCount>0) {
	    				dbAccSumBalTrace = new DBAccSumBalTrace();
	    				dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,iBeginYearMonth,
		    							 strItemCode,strDirectionIdx,"2",strCurrency);
		    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitDestYear())); 
		    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditDestYear())); 
		    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitSourceYear())); 
		    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditSourceYear()));
		    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
		    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));

	    			} else {
	    				dblPreDebitDestYear = 0;
		    			dblPreCreditDestYear = 0;
		    			dblPreBalanceDest = 0;
		    			dblPreDebitSourceYear = 0;
		    			dblPreCreditSourceYear = 0;
		    			dblPreBalanceSource = 0;
	    			}
	    			
	    		//前一个账期状态为5时，期初数从余额跟踪表中取
	    		} else if(strPreAccMonthStat.equals("5")){
	    			// Previous period in state "5": opening values come from trace rows of kind
	    			// "3" for the previous period.
	    			dbAccSumBalTrace = new DBAccSumBalTrace();
	    			dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"3",strCurrency);
	    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitDestYear())); 
	    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditDestYear()));
	    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getDebitSourceYear()));
	    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getCreditSourceYear()));
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));
	    			
	    		} else if(strPreAccMonthStat.equals("7")){
	    			// Previous period in state "7": only balances come from trace kind "6", and
	    			// the year-to-date debit and credit sums start at zero.
	    			dbAccSumBalTrace = new DBAccSumBalTrace();
	    			dbAccSumBalTrace.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"6",strCurrency);
	    			dblPreDebitDestYear = 0;
	    			dblPreCreditDestYear = 0;
	    			dblPreDebitSourceYear = 0;
	    			dblPreCreditSourceYear = 0;
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalTrace.getBalanceSource()));
	    		}else {
	    			// Any other state of the previous period reads AccSumBalance kind "3" for the
	    			// previous period. Double.parseDouble throws NumberFormatException on any
	    			// value that is not numeric.
	    			dbAccSumBalance = new DBAccSumBalance();
	    			dbAccSumBalance.getInfo(iCenterCode,iAccBookType,iAccBookCode,strPreAccMonth,
	    						 strItemCode,strDirectionIdx,"3",strCurrency);
	    			dblPreDebitDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getDebitDestYear())); 
	    			dblPreCreditDestYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getCreditDestYear()));
	    			dblPreDebitSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getDebitSourceYear()));
	    			dblPreCreditSourceYear = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getCreditSourceYear()));
	    			dblPreBalanceDest = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getBalanceDest()));
	    			dblPreBalanceSource = Double.parseDouble(ChgData.chgStrZero(dbAccSumBalance.getBalanceSource()));
	    		}

	    		/**
	    		 * 起始账期状态为2，该纪录的账期是起始账期的下一个账期，且是第一条纪录时，
	    		 * 在该纪录前面插入一条纪录，日期为起始账期，摘要为“初始余额”
	    		 */
	    		if(strAccMonthStat.equals("2") && strYearMonth.equals(blAccMonthTrace.getNextYearMonth(iBeginYearMonth)) && i == 0) {    			    			
	    			// An initial-balance row dated at the begin month, written once before the
	    			// first voucher when the begin month is in state "2" and the first row falls
	    			// in the following month. Because i becomes 1, the January opening block below
	    			// is then skipped.
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strItemCode);
	    			accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(iBeginYearMonth);
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("初始余额");
	    			accBookPrtSchema.setDebit("0");
	    			accBookPrtSchema.setCredit("0");
	    			accBookPrtSchema.setDebitSource("0");
	    			accBookPrtSchema.setCreditSource("0");
	    			// The sign of the balance picks the side: positive is 借, negative 贷, zero 平.
	    			// The Balance field holds the absolute value. The total rows and detail rows
	    			// follow the same rule.
	    			if(dblPreBalanceDest > 0) {
	    				strDebitCredit = "借";
	    			} else if (dblPreBalanceDest < 0){
	    				strDebitCredit = "贷";
	    			} else {
	    				strDebitCredit = "平";
	    			}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);						
	    			accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));

	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		}
	    		
	    		/**
	    		 * 如果该凭证记录的日期的是01月
	    		 *             如果该记录是第一条纪录，则在该纪录的前面插入一条纪录，该纪录的日期为1月份，摘要为“期初余额”
	    		 */
	    		if(strYearMonth.substring(4,6).equals("01") && i == 0) {    			    			
	    			// A January first row gets a 期初余额 row carrying the opening balance, with zero
	    			// debit and credit.
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strItemCode);
	    			accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strYearMonth);
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("期初余额");
	    			accBookPrtSchema.setDebit("0");
	    			accBookPrtSchema.setCredit("0");
	    			accBookPrtSchema.setDebitSource("0");
	    			accBookPrtSchema.setCreditSource("0");
	    			if(dblPreBalanceDest > 0) {
	    				strDebitCredit = "借";
	    			} else if (dblPreBalanceDest < 0){
	    				strDebitCredit = "贷";
	    			} else {
	    				strDebitCredit = "平";
	    			}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);						
	    			accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));

	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		}
	    		
	    		/**
	    		 * 第一条纪录（或01月插入期初行之后），按期初数初始化累计数
	    		 */
	    		if(strYearMonth.substring(4,6).equals("01") && i == 1 || i == 0) {
		    		// Because && binds tighter than ||, this runs on (January and i == 1) or i ==
		    		// 0. In both cases the current row is the first voucher, so the month sums
		    		// start from the opening balance with zero debits and credits, and the year
		    		// sums start from the opening year-to-date totals.
		    		sumDebitDestMonth = 0;
		    		sumCreditDestMonth = 0;
		    		sumBalanceDestMonth = dblPreBalanceDest;
		    		sumDebitSourceMonth = 0;
		    		sumCreditSourceMonth = 0;
		    		sumBalanceSourceMonth = dblPreBalanceSource;
		    		
		    		
		    		sumDebitDestYear = dblPreDebitDestYear;
		    		sumCreditDestYear = dblPreCreditDestYear;
		    		sumBalanceDestYear = dblPreBalanceDest;
		    		sumDebitSourceYear = dblPreDebitSourceYear;
		    		sumCreditSourceYear = dblPreCreditSourceYear;
		    		sumBalanceSourceYear = dblPreBalanceSource;
	    		}
	    		/**
	    		 * 当科目代码、科目方向、账期有一个变化的时候，为前一组打印一行本月合计和一行本年合计
	    		 */
	    		if(!strItemCode.equals(strPreItemCode) || !strDirectionIdx.equals(strPreDirectionIdx)
	    			|| !strYearMonth.equals(strPreYearMonth)) {
	    			
	    			//插入本月合计
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			// A change of item, direction or month closes the previous group. Its 本月合计 and
	    			// 本年合计 rows use the strPre* keys, and they have to be written before the
	    			// resets below, or they would print the new group's values.
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strPreItemCode);
	    			accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strPreYearMonth);	
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("本月合计");
	    			accBookPrtSchema.setDebit("" + sumDebitDestMonth);
	    			accBookPrtSchema.setCredit("" + sumCreditDestMonth);
	    			accBookPrtSchema.setDebitSource("" + sumDebitSourceMonth);
	    			accBookPrtSchema.setCreditSource("" + sumCreditSourceMonth);		
	    			
		    		if(sumBalanceDestMonth > 0) {
		    			strDebitCredit = "借";
		    		} else if (sumBalanceDestMonth < 0){
		    			strDebitCredit = "贷";
		    		} else {
		    			strDebitCredit = "平";
		    		}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);
	    			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
	    			
	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);
	    		
	    			//插入本年合计
	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    			accBookPrtSchema.setCenterCode(iCenterCode);
	    			accBookPrtSchema.setBranchCode(iBranchCode);
	    			accBookPrtSchema.setAccBookType(iAccBookType);
	    			accBookPrtSchema.setAccBookCode(iAccBookCode);
	    			accBookPrtSchema.setItemCode(strPreItemCode);
	    			accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
	    			accBookPrtSchema.setItemName(strItemName);
	    			i++;
	    			accBookPrtSchema.setPrintDoor("" + i);
	    			accBookPrtSchema.setYearMonth(strPreYearMonth);	
	    			accBookPrtSchema.setPrintLine("" + i);
	    			accBookPrtSchema.setPrintPage("" + i);
	    			accBookPrtSchema.setCurrency("BWB");									        
	    			accBookPrtSchema.setRemark("本年合计");
	    			accBookPrtSchema.setDebit("" + sumDebitDestYear);
	    			accBookPrtSchema.setCredit("" + sumCreditDestYear);
	    			accBookPrtSchema.setDebitSource("" +sumDebitSourceYear);
	    			accBookPrtSchema.setCreditSource("" + sumCreditSourceYear);		
		    		if(sumBalanceDestYear > 0) {
		    			strDebitCredit = "借";
		    		} else if (sumBalanceDestYear < 0){
		    			strDebitCredit = "贷";
		    		} else {
		    			strDebitCredit = "平";
		    		}
	    			accBookPrtSchema.setDebitCredit(strDebitCredit);
	    			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestYear));
	    			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceYear));
	    			
	    			accBookPrtSchema.setVoucherNo("");
	    			accBookPrtSchema.setVoucherDate("");
	    			accBookPrtSchema.setFlag("");
	    			blAccBookPrt.setArr(accBookPrtSchema);

		    		/**
		    		 * 起始账期状态为2，且该纪录的账期是起始账期的下一个账期时，
		    		 * 插入一条纪录，日期为起始账期，摘要为“初始余额”
		    		 */		    		
		    		if(strAccMonthStat.equals("2") && strYearMonth.equals(blAccMonthTrace.getNextYearMonth(iBeginYearMonth))) {
    	    			// After the totals, the new group gets its own 初始余额 row when the begin
    	    			// month is in state "2" and this row falls in the following month. It uses
    	    			// the new item and direction.
    	    			accBookPrtSchema = new AccBookPrtSchema();
    					
	    	    		accBookPrtSchema.setCenterCode(iCenterCode);
	    	    		accBookPrtSchema.setBranchCode(iBranchCode);
	    	    		accBookPrtSchema.setAccBookType(iAccBookType);
	    	    		accBookPrtSchema.setAccBookCode(iAccBookCode);
	    	    		accBookPrtSchema.setItemCode(strItemCode);
			    		accBookPrtSchema.setDirectionIdx(strDirectionIdx);
			    		//设置科目名称
			    		accBookPrtSchema.setItemName(strItemName);
			    		i++;
			    		accBookPrtSchema.setPrintDoor("" + i);
			    		accBookPrtSchema.setYearMonth(iBeginYearMonth);
			    		accBookPrtSchema.setPrintLine("" + i);
			    		accBookPrtSchema.setPrintPage("" + i);
			    		accBookPrtSchema.setCurrency("BWB");									        
			    		accBookPrtSchema.setRemark("初始余额");
			    		accBookPrtSchema.setDebit("0");
			    		accBookPrtSchema.setCredit("0");
			    		accBookPrtSchema.setDebitSource("0");
			    		accBookPrtSchema.setCreditSource("0");
			    		if(dblPreBalanceDest > 0) {
			    			strDebitCredit = "借";
			    		} else if (dblPreBalanceDest < 0){
			    			strDebitCredit = "贷";
			    		} else {
			    			strDebitCredit = "平";
			    		}
			    		accBookPrtSchema.setDebitCredit(strDebitCredit);						
			    		accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
			    		accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));
			    		
			    		accBookPrtSchema.setVoucherNo("");
			    		accBookPrtSchema.setVoucherDate("");
			    		accBookPrtSchema.setFlag("");
			    		blAccBookPrt.setArr(accBookPrtSchema);
			    	}	
		    		/**
		    		 * 如果该纪录是01月，或当年之前没有发生额，则插入一条纪录，摘要为“期初余额”
		    		 */
		    		if(strYearMonth.substring(4,6).equals("01") || blBeginFlag) {
	    	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    		    		accBookPrtSchema.setCenterCode(iCenterCode);
	    		    		accBookPrtSchema.setBranchCode(iBranchCode);
	    		    		accBookPrtSchema.setAccBookType(iAccBookType);
	    		    		accBookPrtSchema.setAccBookCode(iAccBookCode);
	    		    		accBookPrtSchema.setItemCode(strItemCode);
			    		    		accBookPrtSchema.setDirectionIdx(strDirectionIdx);
	    		    		//设置科目名称
			    		    		accBookPrtSchema.setItemName(strItemName);
	    		    		i++;
			    		    		accBookPrtSchema.setPrintDoor("" + i);
			    		    		accBookPrtSchema.setYearMonth(strYearMonth);
			    		    		accBookPrtSchema.setPrintLine("" + i);
			    		    		accBookPrtSchema.setPrintPage("" + i);
			    		    		accBookPrtSchema.setCurrency("BWB");									        
			    		    		accBookPrtSchema.setRemark("期初余额");
			    		    		accBookPrtSchema.setDebit("0");
			    		    		accBookPrtSchema.setCredit("0");
			    		    		accBookPrtSchema.setDebitSource("0");
			    		    		accBookPrtSchema.setCreditSource("0");
			    		    		if(dblPreBalanceDest > 0) {
			    		    			strDebitCredit = "借";
			    		    		} else if (dblPreBalanceDest < 0){
			    		    			strDebitCredit = "贷";
			    		    		} else {
			    		    			strDebitCredit = "平";
			    		    		}
			    		    		accBookPrtSchema.setDebitCredit(strDebitCredit);						
			    		    		accBookPrtSchema.setBalance("" + Math.abs(dblPreBalanceDest));
			    		    		accBookPrtSchema.setBalanceSource("" + Math.abs(dblPreBalanceSource));
			    		    		
			    		    		accBookPrtSchema.setVoucherNo("");
			    		    		accBookPrtSchema.setVoucherDate("");
			    		    		accBookPrtSchema.setFlag("");
			    		    		blAccBookPrt.setArr(accBookPrtSchema); 
		    		}
	    		    		/**
	    		     * 科目和方向不变而账期变化时，本月发生额清零
	    		     */
	    		    		if(!strYearMonth.equals(strPreYearMonth) && strItemCode.equals(strPreItemCode) 
	    		    			&& strDirectionIdx.equals(strPreDirectionIdx)) {
		    		    		// Same item and direction, new month: only the month debit and
		    		    		// credit sums are cleared. sumBalanceDestMonth and
		    		    		// sumBalanceSourceMonth carry over, so the running balance
		    		    		// continues across months.
		    		    		sumDebitDestMonth = 0;
		    		    		sumCreditDestMonth = 0;
		    		    		sumDebitSourceMonth = 0;
		    		    		sumCreditSourceMonth = 0;
	    		    		}
	    		    		
	    		    		/**
	    		    		 * 该纪录是01月时，本年累计发生额清零
	    		    		 */  
	    		    		
	    		    		if(strYearMonth.substring(4,6).equals("01")) {
	    		    			// A January row clears the year debit and credit sums. The year
	    		    			// balance carries over.
	    		    			sumDebitDestYear = 0;
	    		    			sumCreditDestYear = 0;
	    		    			sumDebitSourceYear = 0;
	    		    			sumCreditSourceYear = 0;
	    		    		}
	    		    		
	    		    		//科目或方向变化时，按期初数重新初始化累计数
	    		    		if(!strItemCode.equals(strPreItemCode) || !strDirectionIdx.equals(strPreDirectionIdx)) {
	    		    			sumDebitDestMonth = 0;
	    		    			sumCreditDestMonth = 0;
	    		    			sumBalanceDestMonth = dblPreBalanceDest;
	    		    			sumDebitSourceMonth = 0;
	    		    			sumCreditSourceMonth = 0;
	    		    			sumBalanceSourceMonth = dblPreBalanceSource;
	    		    			
	    		    			
	    		    			sumDebitDestYear = dblPreDebitDestYear;
	    		    			sumCreditDestYear = dblPreCreditDestYear;
	    		    			sumBalanceDestYear = dblPreBalanceDest;
	    		    			sumDebitSourceYear = dblPreDebitSourceYear;
	    		    			sumCreditSourceYear = dblPreCreditSourceYear;
	    		    			sumBalanceSourceYear = dblPreBalanceSource;
	    		    		}
	    		    		
			    		    		strPreItemCode = strItemCode;
			    		    		strPreDirectionIdx = strDirectionIdx;
			    		    		strPreYearMonth = strYearMonth;
			    		    		strPreCurrency = strCurrency;
	    		    	}
	    				//将当前凭证纪录放入打印列表

	    	    			accBookPrtSchema = new AccBookPrtSchema();
	    					
	    		    		// Detail rows take center, branch (F26) and currency from the voucher
	    		    		// itself. The total and opening rows use the parameters and "BWB".
	    		    		accBookPrtSchema.setCenterCode(resultSet.getString("CenterCode"));
	    		    		accBookPrtSchema.setBranchCode(resultSet.getString("BranchCode"));
	    		    		accBookPrtSchema.setAccBookType(resultSet.getString("AccBookType"));
	    		    		accBookPrtSchema.setAccBookCode(resultSet.getString("AccBookCode"));
	    		    		accBookPrtSchema.setItemCode(resultSet.getString("ItemCode"));
	    		    		accBookPrtSchema.setDirectionIdx(resultSet.getString("DirectionIdx"));
	    		    		//设置科目名称
	    		    		accBookPrtSchema.setItemName(strItemName);
	    		    		i++;
	    		    		accBookPrtSchema.setPrintDoor("" + i);
	    		    		accBookPrtSchema.setYearMonth(strYearMonth);
	    		    		accBookPrtSchema.setPrintLine("" + i);
	    		    		accBookPrtSchema.setPrintPage("" + i);
	    		    		accBookPrtSchema.setCurrency(resultSet.getString("Currency"));									        
	    		    		accBookPrtSchema.setRemark(resultSet.getString("Remark"));
	    		    		accBookPrtSchema.setDebit("" + resultSet.getDouble("DebitDest"));
	    		    		accBookPrtSchema.setCredit("" + resultSet.getDouble("CreditDest"));
	    		    		accBookPrtSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
	    		    		accBookPrtSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));

		    		    	// Debit minus credit is added to the running balance before the row is
		    		    	// written, so each detail row shows the balance after its own voucher.
		    		    	// With an opening balance of 100, a debit of 30 prints 130 借, and a
		    		    	// following credit of 200 prints 70 贷.
		    		    	dblBalance = resultSet.getDouble("DebitDest") - resultSet.getDouble("CreditDest");
		    		    	dblBalanceSource = resultSet.getDouble("DebitSource") - resultSet.getDouble("CreditSource");
		    		    	sumBalanceDestMonth += dblBalance;
		    		    	sumBalanceDestYear += dblBalance;
		    		    	sumBalanceSourceMonth += dblBalanceSource;
		    		    	sumBalanceSourceYear += dblBalanceSource;
		    		    	if(sumBalanceDestMonth > 0) {
		    		    		strDebitCredit = "借";
		    		    	} else if (sumBalanceDestMonth < 0){
		    		    		strDebitCredit = "贷";
		    		    	} else {
		    		    		strDebitCredit = "平";
		    		    	}
	    		    		accBookPrtSchema.setDebitCredit(strDebitCredit);
	    		    		accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
	    		    		accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
	    		    		
	    		    		accBookPrtSchema.setVoucherNo(resultSet.getString("VoucherNo"));
	    		    		// A null date becomes the text "null". Otherwise java.sql.Date gives
	    		    		// yyyy-mm-dd.
	    		    		strVoucherDate = "" + resultSet.getDate("VoucherDate");
	    		    		accBookPrtSchema.setVoucherDate(strVoucherDate);
	    		    		accBookPrtSchema.setFlag(resultSet.getString("Flag"));
	    		    		blAccBookPrt.setArr(accBookPrtSchema);

    		    		    // Debit and credit sums are updated after the row is written, so they
    		    		    // only show up in the total rows.
    		    		    sumDebitDestMonth += resultSet.getDouble("DebitDest");
    		    		    sumCreditDestMonth += resultSet.getDouble("CreditDest");
	    		    		sumDebitSourceMonth += resultSet.getDouble("DebitSource");
	    		    		sumCreditSourceMonth += resultSet.getDouble("CreditSource");	
	    		    		sumDebitDestYear += resultSet.getDouble("DebitDest");
	    		    		sumCreditDestYear += resultSet.getDouble("CreditDest");
	    		    		sumDebitSourceYear += resultSet.getDouble("DebitSource");
	    		    		sumCreditSourceYear += resultSet.getDouble("CreditSource");	    		    		
	    		    	}

	    	resultSet.close();	
	    	logPrintln("帐簿数据整理完毕");

	    	// i is still 0 only when the query returned no rows, and then nothing is saved.
	    	if (i == 0){
	    		throw new UserException(-96,-1167,"BLAccAccountBook.genAccBookIsUnCountDeal()","目前还没有生成帐簿的数据！");
	    	}

	    	
			//本月合计
	    	accBookPrtSchema = new AccBookPrtSchema();
					
    		// The change check only runs when a following row arrives, so the last group's month
    		// and year totals are written here.
    		accBookPrtSchema.setCenterCode(iCenterCode);
    		accBookPrtSchema.setBranchCode(iBranchCode);
    		accBookPrtSchema.setAccBookType(iAccBookType);
    		accBookPrtSchema.setAccBookCode(iAccBookCode);
    		accBookPrtSchema.setItemCode(strPreItemCode);
    		accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
    		accBookPrtSchema.setItemName(strItemName);
    		i++;
    		accBookPrtSchema.setPrintDoor("" + i);
    		accBookPrtSchema.setYearMonth(strPreYearMonth);	
    		accBookPrtSchema.setPrintLine("" + i);
    		accBookPrtSchema.setPrintPage("" + i);
    		accBookPrtSchema.setCurrency("BWB");									        
    		accBookPrtSchema.setRemark("本月合计");
    		accBookPrtSchema.setDebit("" + sumDebitDestMonth);
    		accBookPrtSchema.setCredit("" + sumCreditDestMonth);
    		accBookPrtSchema.setDebitSource("" + sumDebitSourceMonth);
    		accBookPrtSchema.setCreditSource("" + sumCreditSourceMonth);		
    		
    		if(sumBalanceDestMonth > 0) {
    			strDebitCredit = "借";
    		} else if (sumBalanceDestMonth < 0){
    			strDebitCredit = "贷";
    		} else {
    			strDebitCredit = "平";
    		}
			accBookPrtSchema.setDebitCredit(strDebitCredit);
			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestMonth));
			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceMonth));
			
			accBookPrtSchema.setVoucherNo("");
			accBookPrtSchema.setVoucherDate("");
			accBookPrtSchema.setFlag("");
			blAccBookPrt.setArr(accBookPrtSchema);
			
			//插入本年合计
			accBookPrtSchema = new AccBookPrtSchema();
					
    		accBookPrtSchema.setCenterCode(iCenterCode);
    		accBookPrtSchema.setBranchCode(iBranchCode);
    		accBookPrtSchema.setAccBookType(iAccBookType);
    		accBookPrtSchema.setAccBookCode(iAccBookCode);
    		accBookPrtSchema.setItemCode(strPreItemCode);
    		accBookPrtSchema.setDirectionIdx(strPreDirectionIdx);
    		accBookPrtSchema.setItemName(strItemName);
    		i++;
    		accBookPrtSchema.setPrintDoor("" + i);
    		accBookPrtSchema.setYearMonth(strPreYearMonth);	
    		accBookPrtSchema.setPrintLine("" + i);
    		accBookPrtSchema.setPrintPage("" + i);
    		accBookPrtSchema.setCurrency("BWB");									        
    		accBookPrtSchema.setRemark("本年合计");
    		accBookPrtSchema.setDebit("" + sumDebitDestYear);
    		accBookPrtSchema.setCredit("" + sumCreditDestYear);
    		accBookPrtSchema.setDebitSource("" + sumDebitSourceYear);
    		accBookPrtSchema.setCreditSource("" + sumCreditSourceYear);		
    		
    		if(sumBalanceDestYear > 0) {
    			strDebitCredit = "借";
    		} else if (sumBalanceDestYear < 0){
    			strDebitCredit = "贷";
    		} else {
    			strDebitCredit = "平";
    		}
			accBookPrtSchema.setDebitCredit(strDebitCredit);
			accBookPrtSchema.setBalance("" + Math.abs(sumBalanceDestYear));
			accBookPrtSchema.setBalanceSource("" + Math.abs(sumBalanceSourceYear));
			
			accBookPrtSchema.setVoucherNo("");
			accBookPrtSchema.setVoucherDate("");
			accBookPrtSchema.setFlag("");
			blAccBookPrt.setArr(accBookPrtSchema);
			
			//将科目名称显示到打印表中（循环上限为0，当前不执行）
			BLAccItemValidate blAccItemValidate = null;
			for(int j = 0;j < 0;j++) {
				accBookPrtSchema = blAccBookPrt.getArr(j);
				if (!accBookPrtSchema.getDirectionIdx().equals("")) {
					blAccItemValidate = new BLAccItemValidate();
					if (accBookPrtSchema.getDirectionIdx().equals("00")) {
						strItemName = blAccItemValidate.getItemCodeName(accBookPrtSchema.getYearMonth(),
							accBookPrtSchema.getAccBookType(),accBookPrtSchema.getAccBookCode(),
							accBookPrtSchema.getCenterCode(),accBookPrtSchema.getItemCode());
					} else {
						strItemName = blAccItemValidate.getItemCodeName(accBookPrtSchema.getYearMonth(),
							accBookPrtSchema.getAccBookType(),accBookPrtSchema.getAccBookCode(),
							accBookPrtSchema.getCenterCode(),accBookPrtSchema.getItemCode() + "/"
							+ accBookPrtSchema.getDirectionIdx());
					}
					accBookPrtSchema.setItemName(strItemName);
				}
			}

			// Every collected row is written in this one call. Nothing from the loop is stored
			// before it.
			blAccBookPrt.save(dbpool);
			logPrintln("帐簿报保存成功");
		} catch(SQLException se) {			
			throw se;
		} catch(UserException ue) {
			throw ue;
		} catch(Exception e) {
			throw e;
		}
	}
	}
