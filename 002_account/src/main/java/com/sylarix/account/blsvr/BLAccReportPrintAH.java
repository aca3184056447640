/*
 * Builds accounting report figures by composing SQL text and running it on a DbPool. prepareData
 * deletes and rebuilds AccReportDetail and AccReportSummary: it copies four months of balance rows
 * for each account book, then rolls each row into summary rows for its own DirectionIdx and for
 * every parent level up to '00'. The get* readers sum debit, credit, balance, quarter or year
 * columns from the summary, balance, article, fee or voucher tables. A flag of "1" or "2" selects
 * whether they filter on CenterCode or on a branch column. Most readers come in pairs: one uses a
 * caller's pool, and the other opens a pool from DDCCDATASOURCE, delegates and closes it.
 */
package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccReportSummary;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.Vector;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import java.sql.ResultSet;
import javax.naming.NamingException;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.prpall.blsvr.cb.BLPrpCmain;

/**
 * <p>ClassName: BLAccReportPrintAH </p>
 */

public class BLAccReportPrintAH {

	private Vector schemas = new Vector();

	/**
     * Fills AccReportDetail and AccReportSummary with the report data.
     * @param dbpool DbPool
     * @param strCenterCode center code
     * @param strBranchCode branch code, empty for all branches
     * @param strAccType account book type
     * @param strAccCode account book code
     * @param strYearMonth year and month, yyyyMM
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
	public void prepareData(DbPool dbpool, String strCenterCode,
			String strBranchCode, String strAccType, String strAccCode,
			String strYearMonth ) 
	throws SQLException, Exception {

		// These four strings are the YearMonth keys that are copied and summed for every book: the
		// requested month, plus the SN, NC and JS keys derived from its year further down. The
		// first three can be moved earlier by a book's first closed month.
		String strNCYearMonth = "";
		String strSNYearMonth = "";
		String strYearMonthJS = "";
		String strYearMonthTmp = "";
		String strWherePart = "";
		String strDirectionIdxTmp = "";
		String strDirectionIdx1 = "";
		String strSQL = "";
		// bFlag ends the walk from a row's DirectionIdx up to '00'. iCount and iAddress hold the
		// slash count and the cut position used to step to the parent level. i, j and m index the
		// detail rows, the month rows and the account books.
		boolean bFlag = false;
		int iCount = 0;
		int iAccBookCount = 0;
		int iAddress = 0;
		
		int i = 0;
		int j = 0;
		int m = 0;
		// The Str instance is only used for getPos, when a DirectionIdx is cut to its parent.
		// blAccReportSummary and dbAccReportSummary get new instances for each row and level
		// below. The other helpers are created once here and reused for every account book in the
		// loop.
		Str str = new Str();
		BLAccBook blAccBook = new BLAccBook();
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
		BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
		BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
		DBAccReportSummary dbAccReportSummary = new DBAccReportSummary();

		try {
			// Quotes are doubled once here, so the SQL below can embed these values directly as
			// literals. strAccCode is left as passed because the book loop replaces it with each
			// code read from AccBook.
			strCenterCode = escapeQuote(strCenterCode);
			strBranchCode = escapeQuote(strBranchCode);
			strAccType = escapeQuote(strAccType);
			// Worked example for strYearMonth "200406": SN becomes "200306" (the same month one
			// year back), NC becomes "200312" (December of the year before) and JS becomes
			// "2003JS". The value must begin with a four-digit year and hold at least six
			// characters. Otherwise substring or parseInt throws before anything is deleted.
			strSNYearMonth = ""+(Integer.parseInt(strYearMonth.substring(0,4))-1)+strYearMonth.substring(4,6);
			strNCYearMonth = ""+(Integer.parseInt(strYearMonth.substring(0,4))-1)+"12";
			strYearMonthJS = ""+(Integer.parseInt(strYearMonth.substring(0,4))-1)+"JS";
			//-- clear the previous report data
			if(!strBranchCode.trim().equals("")){
				strSQL = "Delete From AccReportDetail Where F26='"+strBranchCode.trim()+"'" +
						"And CenterCode='"+strCenterCode+"'";
			}else{
				strSQL = "Delete From AccReportDetail Where CenterCode='"+strCenterCode.trim()+"'";
			}
			dbpool.delete(strSQL);
			// Summary rows get their CenterCode from each source row's F26 (see the inserts
			// below). A branch run therefore deletes the summary rows whose CenterCode is the
			// branch code. A run without a branch deletes the rows of every company marked
			// CenterFlag '1' in PrpDcompany.
			if(!strBranchCode.trim().equals("")){
				strSQL = "Delete From AccReportSummary Where CenterCode='"+strBranchCode.trim()+"'";
			}else{
				strSQL = "Delete From AccReportSummary Where CenterCode In " +
						"(Select ComCode From PrpDcompany Where CenterFlag = '1')";
			}
			dbpool.delete(strSQL);
			
			//-- go through every account book
			strWherePart = " 1 = 1 ";
			// The where part ' 1 = 1 ' selects every AccBook row. The copy and summary steps
			// therefore run once per account book code, whatever strAccCode the caller passed in.
			blAccBook.query(dbpool, strWherePart, 0);
			
			iAccBookCount = blAccBook.getSize();
			// With no account books at all, the method returns after the two deletes and leaves
			// both report tables empty for this scope.
			if (iAccBookCount > 0) {
				for(m = 0;m < iAccBookCount;m++){
					strAccCode = blAccBook.getArr(m).getAccBookCode();
					// Only months whose AccMonthStat is '3' or '4' count, sorted ascending, so
					// getArr(0) below is this book's earliest closed month.
					strWherePart = " AccBookCode='" + strAccCode + "'" 
						+ " And AccBookType='" + strAccType + "'" 
						+ " And CenterCode='" + strCenterCode + "'"
						+ " And (AccMonthStat='3' Or AccMonthStat='4')"
						+ " Order By YearMonth ASC";
						
					blAccMonthTrace.initArr();
					blAccMonthTrace.query(dbpool, strWherePart, 0);
					// A book with no month in state 3 or 4 is skipped. Nothing is copied or
					// summarized for it, and the fallback check further down is not reached for it
					// either, because that check sits inside this block.
					if (blAccMonthTrace.getSize() >0){
						strYearMonthTmp = blAccMonthTrace.getArr(0).getYearMonth().trim();
						// The keys are fixed-width yyyyMM text, so string order is month order. If
						// the book's first closed month "200402" is before the requested "200406",
						// the requested key becomes "200402"; NC and SN are pulled back the same
						// way. These variables are not reset per book, so a key moved back here
						// stays moved for the books that follow.
						if(strYearMonthTmp.compareTo(strYearMonth) < 0){
							strYearMonth = strYearMonthTmp;
						}
						if(strYearMonthTmp.compareTo(strNCYearMonth) < 0){
							strNCYearMonth = strYearMonthTmp;
						}
						if(strYearMonthTmp.compareTo(strSNYearMonth) < 0){
							strSNYearMonth = strYearMonthTmp;
						}
						//-- copy the balances of the needed months into AccReportDetail
						if(!strBranchCode.trim().equals("")){
							strSQL = "Insert Into AccReportDetail Select * From AccDetailBalance "
								+ " Where CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType + "'"
								+ " And F26='"+strBranchCode+"'" 
								+ " AND AccBookCode='"+strAccCode+"' AND (YearMonth='"+strYearMonth+"' Or YearMonth='"+strNCYearMonth+"' " 
								+ "Or YearMonth='"+strYearMonthJS+"' Or YearMonth='"+strSNYearMonth+"')";
						}else{
							strSQL = "Insert Into AccReportDetail Select * From AccDetailBalance "
								+ " Where CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType + "'"
								+ " AND AccBookCode='"+strAccCode+"' AND (YearMonth='"+strYearMonth+"' Or YearMonth='"+strNCYearMonth+"' " 
								+ "Or YearMonth='"+strYearMonthJS+"' Or YearMonth='"+strSNYearMonth+"')";
						}
						dbpool.insert(strSQL);

						// The same months are copied a second time from AccDetailBalTrace, so
						// AccReportDetail ends up holding rows of both tables; getDetailData later
						// reads from it. Select * again depends on matching column order between
						// the two tables.
						if(!strBranchCode.trim().equals("")){
							strSQL = "Insert Into AccReportDetail Select * From AccDetailBalTrace "
								+ " Where CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType + "'"
								+ " AND AccBookCode='"+strAccCode+"'" 
								+ " And F26='"+strBranchCode+"'" 
								+ " AND (YearMonth='"+strYearMonth+"' Or YearMonth='"+strNCYearMonth+"' " 
								+ "Or YearMonth='"+strYearMonthJS+"' Or YearMonth='"+strSNYearMonth+"')";
						}else{
							strSQL = "Insert Into AccReportDetail Select * From AccDetailBalTrace "
								+ " Where CenterCode='"+strCenterCode+"' AND AccBookType='" + strAccType + "'"
								+ " AND AccBookCode='"+strAccCode+"'" 
								+ " AND (YearMonth='"+strYearMonth+"' Or YearMonth='"+strNCYearMonth+"' " 
								+ "Or YearMonth='"+strYearMonthJS+"' Or YearMonth='"+strSNYearMonth+"')";
						}
						dbpool.insert(strSQL);

						//-- summarize the balances
						if(!strBranchCode.trim().equals("")){
							strWherePart = " CenterCode='" + strCenterCode + "'" 
								+ " AND AccBookType='" + strAccType + "'" 
								+ " AND AccBookCode='" + strAccCode + "'"
								+ " AND F26='" + strBranchCode + "'"
								+ " AND (YearMonth='" + strYearMonth + "'"
								+ " Or YearMonth='" + strNCYearMonth + "' Or YearMonth='" + strYearMonthJS + "'" 
								+ " Or YearMonth='" + strSNYearMonth + "')"
								+ " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
						}else{
							strWherePart = " CenterCode='" + strCenterCode + "'" 
								+ " AND AccBookType='" + strAccType + "'" 
								+ " AND AccBookCode='" + strAccCode + "'"
								+ " AND (YearMonth='" + strYearMonth + "'"
								+ " Or YearMonth='" + strNCYearMonth + "' Or YearMonth='" + strYearMonthJS + "'" 
								+ " Or YearMonth='" + strSNYearMonth + "')"
								+ " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
						}
						blAccDetailBalance.query(dbpool, strWherePart, 0);
						// With no matching balance rows, the roll-up of the balance table is
						// skipped and the method goes on to the trace rows.
						if(blAccDetailBalance.getSize() > 0){
							for(i = 0;i < blAccDetailBalance.getSize();i++){
								// A new BLAccReportSummary is created for each source row. It is
								// queried once for each level that the walk below visits.
								blAccReportSummary = new BLAccReportSummary();
								// The trimmed DirectionIdx is slash-separated text, for example
								// 'A/B/'. Turning '00' into the empty string lets the loop below
								// treat it like any row that has already climbed to its last
								// level.
								strDirectionIdxTmp = blAccDetailBalance.getArr(i).getDirectionIdx().trim();
								//-- "00" is the top level
								if(strDirectionIdxTmp.equals("00")){
									strDirectionIdxTmp = "";
								}
								bFlag = false;
								//-- add the row to its own DirectionIdx and to every parent level up to "00"
								while(!bFlag){
									// The empty level stands for the top and is written under
									// DirectionIdx '00'. A row already at '00' therefore updates
									// only the '00' summary, and the loop ends after one pass.
									if(strDirectionIdxTmp.equals("")){
										strDirectionIdx1 = "00";
									}else{
										strDirectionIdx1 = strDirectionIdxTmp;
									}
									// The summary key is the source row's F26 (stored as
									// CenterCode), book type, book code, YearMonth, ItemCode and
									// the current level. No BalanceKind is part of this lookup, so
									// any stored row with that key is the one added to. Grouping
									// uses each row's own F26, so the rows of one center can land
									// under several CenterCode values.
									strWherePart = " CenterCode='" + blAccDetailBalance.getArr(i).getF26().trim() + "'" 
										+ " AND AccBookType='" + blAccDetailBalance.getArr(i).getAccBookType().trim() + "'" 
										+ " AND AccBookCode='" + blAccDetailBalance.getArr(i).getAccBookCode().trim() +"'"
										+ " AND YearMonth='" + blAccDetailBalance.getArr(i).getYearMonth().trim() + "'" 
										+ " AND ItemCode='" + blAccDetailBalance.getArr(i).getItemCode().trim() + "'" 
										+ " AND DirectionIdx='" + strDirectionIdx1 + "'";
									blAccReportSummary.query(dbpool, strWherePart, 0);
									if(blAccReportSummary.getSize() > 0){
										//-- already summarized: add to it
										dbAccReportSummary = new DBAccReportSummary();
										// All key fields are copied from the source row and the
										// current level. The update call therefore gets the same
										// key that the lookup above matched on.
										dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
										dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
										dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
										dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
										dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().trim());
										dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
										// Rows written by this roll-up carry BalanceKind '3'. With
										// flag '2', getData, getJFData, getDFData and the year and
										// quarter readers sum AccReportSummary rows of kind '3'
										// for ordinary months and kind '6' for JS keys.
										dbAccReportSummary.setBalanceKind("3");
										dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().trim() );
										// Each amount is the parsed stored value plus the parsed
										// source value, written back as the double's text; for
										// example, stored "100.5" and source "20" give "120.5". A
										// blank or non-numeric amount makes parseDouble throw
										// NumberFormatException, which ends the whole preparation.
										dbAccReportSummary.setDebitSource(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
										dbAccReportSummary.setCreditSource(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
										dbAccReportSummary.setDebitSourceQuarter(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
										dbAccReportSummary.setCreditSourceQuarte(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceQuarte().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
										dbAccReportSummary.setDebitSourceYear(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
										dbAccReportSummary.setCreditSourceYear(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));
										dbAccReportSummary.setDebitDest(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
										dbAccReportSummary.setCreditDest(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
										dbAccReportSummary.setDebitDestQuarter(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
										dbAccReportSummary.setCreditDestQuarter(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
										dbAccReportSummary.setDebitDestYear(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
										dbAccReportSummary.setCreditDestYear(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
										dbAccReportSummary.setBalanceSource(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
										dbAccReportSummary.setBalanceDest(""+(Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));
										// One update call replaces fourteen amounts: the debits
										// and credits of the source and destination columns, their
										// quarter and year versions, and the two balances.
										dbAccReportSummary.update(dbpool);
									}else{
										// When no row exists yet for this key and level, a new one
										// is inserted with the source amounts copied as trimmed
										// text, without parsing. The first row that reaches a
										// level seeds it, and later rows at the same level are
										// added into it.
										dbAccReportSummary = new DBAccReportSummary();
										dbAccReportSummary.setCenterCode(blAccDetailBalance.getArr(i).getF26().trim());
										dbAccReportSummary.setAccBookType(blAccDetailBalance.getArr(i).getAccBookType().trim());
										dbAccReportSummary.setAccBookCode(blAccDetailBalance.getArr(i).getAccBookCode().trim());
										dbAccReportSummary.setYearMonth(blAccDetailBalance.getArr(i).getYearMonth().trim());
										dbAccReportSummary.setItemCode(blAccDetailBalance.getArr(i).getItemCode().trim());
										dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
										dbAccReportSummary.setBalanceKind("3");
										dbAccReportSummary.setCurrency(blAccDetailBalance.getArr(i).getCurrency().trim() );
										dbAccReportSummary.setDebitSource(blAccDetailBalance.getArr(i).getDebitSource().trim());
										dbAccReportSummary.setCreditSource(blAccDetailBalance.getArr(i).getCreditSource().trim());
										dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalance.getArr(i).getDebitSourceQuarter().trim());
										dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalance.getArr(i).getCreditSourceQuarte().trim());
										dbAccReportSummary.setDebitSourceYear(blAccDetailBalance.getArr(i).getDebitSourceYear().trim());
										dbAccReportSummary.setCreditSourceYear(blAccDetailBalance.getArr(i).getCreditSourceYear().trim());
										dbAccReportSummary.setDebitDest(blAccDetailBalance.getArr(i).getDebitDest().trim());
										dbAccReportSummary.setCreditDest(blAccDetailBalance.getArr(i).getCreditDest().trim());
										dbAccReportSummary.setDebitDestQuarter(blAccDetailBalance.getArr(i).getDebitDestQuarter().trim());
										dbAccReportSummary.setCreditDestQuarter(blAccDetailBalance.getArr(i).getCreditDestQuarter().trim());
										dbAccReportSummary.setDebitDestYear(blAccDetailBalance.getArr(i).getDebitDestYear().trim());
										dbAccReportSummary.setCreditDestYear(blAccDetailBalance.getArr(i).getCreditDestYear().trim());
										dbAccReportSummary.setBalanceSource(blAccDetailBalance.getArr(i).getBalanceSource().trim());
										dbAccReportSummary.setBalanceDest(blAccDetailBalance.getArr(i).getBalanceDest().trim());
										dbAccReportSummary.insert(dbpool);
									}
									// After a level is written, the walk either stops, when the
									// top '00' row was just handled, or moves the level one step
									// up toward the top.
									if(strDirectionIdxTmp.equals("")){
										bFlag = true;
									}
									else{
										iAddress = 0;
										iCount = 0;
										// This loop counts the slashes in the current level. One
										// less than that count picks, through Str.getPos, the
										// slash that ends the parent level.
										for(iAddress = 0;iAddress < strDirectionIdxTmp.length();iAddress++){
											if((strDirectionIdxTmp.charAt(iAddress)) == '/'){
												iCount++;
											}
										}
										iCount = iCount -1;
										// Trace for 'A/': it has one slash, so iCount becomes 0
										// and the level becomes empty; the next pass writes '00'
										// and stops. 'A/B/' has two slashes, so iCount becomes 1
										// and the level is cut after the position Str.getPos
										// returns. Text without any slash gives -1 and also goes
										// straight to the top.
										if(iCount > 0){
											iAddress = str.getPos(strDirectionIdxTmp, "/", iCount);
											strDirectionIdxTmp = strDirectionIdxTmp.substring(0,iAddress+1);
										}else{
											strDirectionIdxTmp = "";
										}
									}
								}
							}
						}

						// The same copy-then-walk is repeated for the AccDetailBalTrace rows of
						// the four months. A summary key found in both tables therefore ends up
						// holding the sum of both.
						if(!strBranchCode.trim().equals("")){
							strWherePart = " CenterCode='" + strCenterCode + "'" 
								+ " AND AccBookType='" + strAccType + "'" 
								+ " AND AccBookCode='" + strAccCode + "'"
								+ " AND F26='" + strBranchCode + "'"
								+ " AND (YearMonth='" + strYearMonth + "'"
								+ " Or YearMonth='" + strNCYearMonth + "' Or YearMonth='" + strYearMonthJS + "'" 
								+ " Or YearMonth='" + strSNYearMonth + "')"
								+ " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
						}else{
							strWherePart = " CenterCode='" + strCenterCode + "'" 
								+ " AND AccBookType='" + strAccType + "'" 
								+ " AND AccBookCode='" + strAccCode + "'"
								+ " AND (YearMonth='" + strYearMonth + "'"
								+ " Or YearMonth='" + strNCYearMonth + "' Or YearMonth='" + strYearMonthJS + "'" 
								+ " Or YearMonth='" + strSNYearMonth + "')"
								+ " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";
						}

						// With no trace rows for these months, this second roll-up is skipped.
						blAccDetailBalTrace.query(dbpool, strWherePart, 0);
						if(blAccDetailBalTrace.getSize() > 0){
							for(i = 0;i < blAccDetailBalTrace.getSize();i++){
								// A new BLAccReportSummary is created for each trace row, as in
								// the balance pass. The level walk below follows the same steps as
								// there.
								blAccReportSummary = new BLAccReportSummary();
								strDirectionIdxTmp = blAccDetailBalTrace.getArr(i).getDirectionIdx().trim();
								//-- "00" is the top level
								if(strDirectionIdxTmp.equals("00")){
									strDirectionIdxTmp = "";
								}
								bFlag = false;
								while(!bFlag){
									if(strDirectionIdxTmp.equals("")){
										strDirectionIdx1 = "00";
									}else{
										strDirectionIdx1 = strDirectionIdxTmp;
									}
									// The lookup key is the same as in the balance pass, again
									// without BalanceKind. Trace amounts are therefore added into
									// rows the balance pass may already have created for the same
									// key and level.
									strWherePart = " CenterCode='" + blAccDetailBalTrace.getArr(i).getF26().trim() + "'" 
										+ " And AccBookType='" + blAccDetailBalTrace.getArr(i).getAccBookType().trim() + "'" 
										+ " And AccBookCode='" + blAccDetailBalTrace.getArr(i).getAccBookCode().trim() + "'"
										+ " And YearMonth='" + blAccDetailBalTrace.getArr(i).getYearMonth().trim() + "'" 
										+ " And ItemCode='" + blAccDetailBalTrace.getArr(i).getItemCode().trim() + "'" 
										+ " AND DirectionIdx='" + strDirectionIdx1 + "'";
									blAccReportSummary.query(dbpool, strWherePart, 0);
									if(blAccReportSummary.getSize() > 0){
										//-- already summarized: add to it
										dbAccReportSummary = new DBAccReportSummary();
										dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
										dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i).getAccBookType().trim());
										dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i).getAccBookCode().trim());
										dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().trim());
										dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().trim());
										dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
										// Trace rows also write BalanceKind '3', so balance and
										// trace amounts share one summary row per key and level.
										dbAccReportSummary.setBalanceKind("3");
										dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().trim() );
										dbAccReportSummary.setDebitSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
										dbAccReportSummary.setCreditSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
										dbAccReportSummary.setDebitSourceQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSourceQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
										dbAccReportSummary.setCreditSourceQuarte(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSourceQuarte().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
										dbAccReportSummary.setDebitSourceYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitSourceYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
										dbAccReportSummary.setCreditSourceYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditSourceYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));
										dbAccReportSummary.setDebitDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
										dbAccReportSummary.setCreditDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
										dbAccReportSummary.setDebitDestQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDestQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
										dbAccReportSummary.setCreditDestQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDestQuarter().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
										dbAccReportSummary.setDebitDestYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getDebitDestYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
										dbAccReportSummary.setCreditDestYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getCreditDestYear().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
										dbAccReportSummary.setBalanceSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getBalanceSource().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
										dbAccReportSummary.setBalanceDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(i).getBalanceDest().trim())
												+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));
										dbAccReportSummary.update(dbpool);
									}else{
										// The first trace row for a key and level is inserted with
										// its own amounts as text, just as a balance row would be.
										dbAccReportSummary = new DBAccReportSummary();
										dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(i).getF26().trim());
										dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(i).getAccBookType().trim());
										dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(i).getAccBookCode().trim());
										dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(i).getYearMonth().trim());
										dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(i).getItemCode().trim());
										dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
										dbAccReportSummary.setBalanceKind("3");
										dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(i).getCurrency().trim() );
										dbAccReportSummary.setDebitSource(blAccDetailBalTrace.getArr(i).getDebitSource().trim());
										dbAccReportSummary.setCreditSource(blAccDetailBalTrace.getArr(i).getCreditSource().trim());
										dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalTrace.getArr(i).getDebitSourceQuarter().trim());
										dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalTrace.getArr(i).getCreditSourceQuarte().trim());
										dbAccReportSummary.setDebitSourceYear(blAccDetailBalTrace.getArr(i).getDebitSourceYear().trim());
										dbAccReportSummary.setCreditSourceYear(blAccDetailBalTrace.getArr(i).getCreditSourceYear().trim());
										dbAccReportSummary.setDebitDest(blAccDetailBalTrace.getArr(i).getDebitDest().trim());
										dbAccReportSummary.setCreditDest(blAccDetailBalTrace.getArr(i).getCreditDest().trim());
										dbAccReportSummary.setDebitDestQuarter(blAccDetailBalTrace.getArr(i).getDebitDestQuarter().trim());
										dbAccReportSummary.setCreditDestQuarter(blAccDetailBalTrace.getArr(i).getCreditDestQuarter().trim());
										dbAccReportSummary.setDebitDestYear(blAccDetailBalTrace.getArr(i).getDebitDestYear().trim());
										dbAccReportSummary.setCreditDestYear(blAccDetailBalTrace.getArr(i).getCreditDestYear().trim());
										dbAccReportSummary.setBalanceSource(blAccDetailBalTrace.getArr(i).getBalanceSource().trim());
										dbAccReportSummary.setBalanceDest(blAccDetailBalTrace.getArr(i).getBalanceDest().trim());
										dbAccReportSummary.insert(dbpool);
									}
									// The parent step is the same as in the balance pass: count
									// the slashes, cut the text with Str.getPos, or clear it to
									// reach '00'.
									if(strDirectionIdxTmp.equals("")){
										bFlag = true;
									}
									else{
										iAddress = 0;
										iCount = 0;
										for(iAddress = 0;iAddress < strDirectionIdxTmp.length();iAddress++){
											if((strDirectionIdxTmp.charAt(iAddress)) == '/'){
												iCount++;
											}
										}
										iCount = iCount -1;
										if(iCount > 0){
											iAddress = str.getPos(strDirectionIdxTmp, "/", iCount);
											strDirectionIdxTmp = strDirectionIdxTmp.substring(0,iAddress+1);
										}else{
											strDirectionIdxTmp = "";
										}
									}
								}
							}
						}

						// Checks whether this book has month-trace records for the NC key or the
						// JS key. NC may have been pulled back above to the book's first closed
						// month. getCount receives this where part, and its result is compared
						// with zero.
						strWherePart = " CenterCode='" + strCenterCode + "'" 
						+ " AND AccBookType='" + strAccType + "'" 
						+ " AND AccBookCode='" + strAccCode + "'"
						+ " AND (YearMonth='"+strNCYearMonth+"' OR YearMonth='"+strYearMonthJS+"')";
						//-- no year-end data yet: summarize the initialized months instead
						if(dbAccMonthTrace.getCount(dbpool, strWherePart) == 0){
							// When neither key exists, this book's months in AccMonthStat '2' are
							// summarized instead. They are read from AccDetailBalTrace only, and
							// nothing from them is copied into AccReportDetail.
							strWherePart = " CenterCode='" + strCenterCode + "'" 
							+ " AND AccBookType='" + strAccType + "'" 
							+ " AND AccBookCode='" + strAccCode + "'"
							+ " AND AccMonthStat='2'";
							
							blAccMonthTrace.initArr();
							blAccMonthTrace.query(dbpool, strWherePart, 0);
							// A book with no month in state '2' reaches the UserException below.
							// Because it is thrown inside the book loop, books handled earlier
							// have already written their rows, and the owner of the transaction
							// has to roll them back.
							if(blAccMonthTrace.getSize() > 0){
								for(i = 0;i < blAccMonthTrace.getSize();i++){
									// Each month is read by its own book code and YearMonth, with
									// no F26 or branch condition. A branch run therefore also
									// summarizes the trace rows of other branches for these
									// months.
									strWherePart = " CenterCode='" + strCenterCode + "'" 
										+ " AND AccBookType='" + strAccType + "'" 
										+ " AND AccBookCode='" + blAccMonthTrace.getArr(i).getAccBookCode().trim() + "'" 
										+ " AND YearMonth='" + blAccMonthTrace.getArr(i).getYearMonth().trim() + "'" 
										+ " Order By AccBookType,AccBookCode,ItemCode,DirectionIdx";

									blAccDetailBalTrace.query(dbpool, strWherePart, 0);
									if(blAccDetailBalTrace.getSize() > 0){
										for(j = 0;j < blAccDetailBalTrace.getSize();j++){
												// A new summary object is created for each trace row
												// of the month, and the row is walked through its
												// levels as in the passes above.
												blAccReportSummary = new BLAccReportSummary();
												strDirectionIdxTmp = blAccDetailBalTrace.getArr(j).getDirectionIdx().trim();
												//-- "00" is the top level
												if(strDirectionIdxTmp.equals("00")){
													strDirectionIdxTmp = "";
												}
												bFlag = false;
												while(!bFlag){
													if(strDirectionIdxTmp.equals("")){
														strDirectionIdx1 = "00";
													}else{
														strDirectionIdx1 = strDirectionIdxTmp;
													}
													// This lookup also requires BalanceKind '1'. These
													// amounts therefore stay apart from the kind '3'
													// rows, even when the key and level are the same.
													strWherePart = " CenterCode='" + blAccDetailBalTrace.getArr(j).getF26().trim() + "'" 
														+ " And AccBookType='" + blAccDetailBalTrace.getArr(j).getAccBookType().trim() + "'" 
														+ " And AccBookCode='" + blAccDetailBalTrace.getArr(j).getAccBookCode().trim() + "'"
														+ " And YearMonth='" + blAccDetailBalTrace.getArr(j).getYearMonth().trim() + "'" 
														+ " And ItemCode='" + blAccDetailBalTrace.getArr(j).getItemCode().trim() + "'" 
														+ " AND DirectionIdx='" + strDirectionIdx1 + "'"
														+ " And BalanceKind='1'";
													blAccReportSummary.query(dbpool, strWherePart, 0);
													if(blAccReportSummary.getSize() > 0){
														//-- already summarized: add to it
														dbAccReportSummary = new DBAccReportSummary();
														dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(j).getF26().trim());
														dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(j).getAccBookType().trim());
														dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(j).getAccBookCode().trim());
														dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(j).getYearMonth().trim());
														dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(j).getItemCode().trim());
														dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
														// Kind '1' is set on both the update and the insert,
														// matching the lookup above. The readers in this
														// class that sum kind '3' or kind '6' leave these
														// rows out.
														dbAccReportSummary.setBalanceKind("1");
														dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(j).getCurrency().trim() );
														dbAccReportSummary.setDebitSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSource().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSource().trim())));
														dbAccReportSummary.setCreditSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSource().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSource().trim())));
														dbAccReportSummary.setDebitSourceQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSourceQuarter().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceQuarter().trim())));
														dbAccReportSummary.setCreditSourceQuarte(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSourceQuarte().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceQuarte().trim())));
														dbAccReportSummary.setDebitSourceYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitSourceYear().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitSourceYear().trim())));
														dbAccReportSummary.setCreditSourceYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditSourceYear().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditSourceYear().trim())));
														dbAccReportSummary.setDebitDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDest().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDest().trim())));
														dbAccReportSummary.setCreditDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDest().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDest().trim())));
														dbAccReportSummary.setDebitDestQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDestQuarter().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestQuarter().trim())));
														dbAccReportSummary.setCreditDestQuarter(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDestQuarter().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestQuarter().trim())));
														dbAccReportSummary.setDebitDestYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getDebitDestYear().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getDebitDestYear().trim())));
														dbAccReportSummary.setCreditDestYear(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getCreditDestYear().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getCreditDestYear().trim())));
														dbAccReportSummary.setBalanceSource(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getBalanceSource().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceSource().trim())));
														dbAccReportSummary.setBalanceDest(""+(Double.parseDouble(blAccDetailBalTrace.getArr(j).getBalanceDest().trim())
																+Double.parseDouble(blAccReportSummary.getArr(0).getBalanceDest().trim())));
														dbAccReportSummary.update(dbpool);
													}else{
														dbAccReportSummary = new DBAccReportSummary();
														dbAccReportSummary.setCenterCode(blAccDetailBalTrace.getArr(j).getF26().trim());
														dbAccReportSummary.setAccBookType(blAccDetailBalTrace.getArr(j).getAccBookType().trim());
														dbAccReportSummary.setAccBookCode(blAccDetailBalTrace.getArr(j).getAccBookCode().trim());
														dbAccReportSummary.setYearMonth(blAccDetailBalTrace.getArr(j).getYearMonth().trim());
														dbAccReportSummary.setItemCode(blAccDetailBalTrace.getArr(j).getItemCode().trim());
														dbAccReportSummary.setDirectionIdx(strDirectionIdx1);
														dbAccReportSummary.setBalanceKind("1");
														dbAccReportSummary.setCurrency(blAccDetailBalTrace.getArr(j).getCurrency().trim() );
														dbAccReportSummary.setDebitSource(blAccDetailBalTrace.getArr(j).getDebitSource().trim());
														dbAccReportSummary.setCreditSource(blAccDetailBalTrace.getArr(j).getCreditSource().trim());
														dbAccReportSummary.setDebitSourceQuarter(blAccDetailBalTrace.getArr(j).getDebitSourceQuarter().trim());
														dbAccReportSummary.setCreditSourceQuarte(blAccDetailBalTrace.getArr(j).getCreditSourceQuarte().trim());
														dbAccReportSummary.setDebitSourceYear(blAccDetailBalTrace.getArr(j).getDebitSourceYear().trim());
														dbAccReportSummary.setCreditSourceYear(blAccDetailBalTrace.getArr(j).getCreditSourceYear().trim());
														dbAccReportSummary.setDebitDest(blAccDetailBalTrace.getArr(j).getDebitDest().trim());
														dbAccReportSummary.setCreditDest(blAccDetailBalTrace.getArr(j).getCreditDest().trim());
														dbAccReportSummary.setDebitDestQuarter(blAccDetailBalTrace.getArr(j).getDebitDestQuarter().trim());
														dbAccReportSummary.setCreditDestQuarter(blAccDetailBalTrace.getArr(j).getCreditDestQuarter().trim());
														dbAccReportSummary.setDebitDestYear(blAccDetailBalTrace.getArr(j).getDebitDestYear().trim());
														dbAccReportSummary.setCreditDestYear(blAccDetailBalTrace.getArr(j).getCreditDestYear().trim());
														dbAccReportSummary.setBalanceSource(blAccDetailBalTrace.getArr(j).getBalanceSource().trim());
														dbAccReportSummary.setBalanceDest(blAccDetailBalTrace.getArr(j).getBalanceDest().trim());
														dbAccReportSummary.insert(dbpool);
													}
													if(strDirectionIdxTmp.equals("")){
														bFlag = true;
													}
													else{
														iAddress = 0;
														iCount = 0;
														for(iAddress = 0;iAddress < strDirectionIdxTmp.length();iAddress++){
															if((strDirectionIdxTmp.charAt(iAddress)) == '/'){
																iCount++;
															}
														}
														iCount = iCount -1;
														if(iCount > 0){
															iAddress = str.getPos(strDirectionIdxTmp, "/", iCount);
															strDirectionIdxTmp = strDirectionIdxTmp.substring(0,iAddress+1);
														}else{
															strDirectionIdxTmp = "";
														}
													}
												}
											}
									}
								}
							}
							else
							{
								// Raised for a book with no month in state '2'. The codes -98 and
								// -1131 identify this case to callers, and the method name is
								// passed as the source.
								throw new UserException(-98, -1131,
										"BLAccReportPrintAH.prepareData()",
										"\u8be5\u6838\u7b97\u5355\u4f4d\u8fd8\u6ca1\u6709\u8d26\u5957\u8fdb\u884c\u8fc7\u521d\u59cb\u5316\uff0c\u8bf7\u5148\u521d\u59cb\u5316!");
							}
						}
					}
				}
			}

		}
		catch (UserException e) {
			// The three catches only rethrow. Rollback and closing belong to whoever owns the
			// pool.
			throw e;
		}
		catch (SQLException se) {
			throw se;
		}
		catch (Exception e) {
			throw e;
		}
		
	}


    /**
     *得到财务报表的数据
     * @param strCenterCode
     * @param strBranchCode
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String strCenterCode, String strBranchCode,
                            String strAccType,String strAccCode,String strYearMonth) throws Exception, SQLException, NamingException {
        // Opens its own pool from the DDCCDATASOURCE property. open sits outside the try, so a
        // failure to open reaches the caller before any transaction exists.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // One transaction covers every delete and insert of the run. A failure of any kind
            // rolls back the deletes together with the inserts, so the old report rows come back
            // with them.
            dbpool.beginTransaction();
            prepareData(dbpool, strCenterCode, strBranchCode, strAccType, strAccCode,strYearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // finally closes the pool on every path, whether after the commit or after a rollback.
            dbpool.close();
        }
    }

    /**
     * 得到所有的报表数据
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void prepareData(String[] strCenterCode
            , String strCenterFlag,String strAccType,String strAccCode, String strYearMonth) throws Exception, SQLException, NamingException {
        // Opens one pool and one transaction for the whole list of codes.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            // With flag '1', each code serves as both center and branch, so each run deletes and
            // rebuilds rows filtered by F26 equal to that code. With flag '2', each code is a
            // branch, and its center is looked up with BLPrpDcompany.getCenterCode. Any other flag
            // throws before any delete.
            if (strCenterFlag.equals("1")){//中心代码
                for (int i = 0; i < strCenterCode.length; i++) {
                    prepareData(dbpool, strCenterCode[i],strCenterCode[i],strAccType,strAccCode,strYearMonth);
                }
            }else if(strCenterFlag.equals("2")){//组织机构
                BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

                for (int i = 0; i < strCenterCode.length; i++) {
                    String strCenter = blPrpDcompany.getCenterCode(dbpool,strCenterCode[i]);
                    prepareData(dbpool, strCenter,strCenterCode[i],
                                strAccType,strAccCode,strYearMonth);
                }
            }else{
                 throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            // Commits only after every code has succeeded. One failing code rolls back the runs of
            // all codes before it.
            dbpool.commitTransaction();
            dbpool.close();
        }catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }
    /**
     * 定期存款期末数
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositEndData(String[] strCenterCode, String strCenterFlag,
                                         String strAccType, String strAccCode, String strYearMonth) throws SQLException,UserException, Exception {
        // Opens a pool without a transaction, because the delegate only queries. finally closes
        // the pool whether the delegate returns or throws.
        String strData = "0";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = getFixedDepositEndData(dbpool, strCenterCode, strCenterFlag, strAccType, strAccCode, strYearMonth);
            dbpool.close();
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * Sums BalanceDest of item 1002 over the bank accounts selected by the book's currency,
     * SaveNature '2' and the code list. For each account it reads both AccSumBalance and
     * AccSumBalTrace at the requested month. It returns "0" straight away when no account matches.
     */
    public String getFixedDepositEndData(DbPool dbpool, String[] strCenterCode,String strCenterFlag,
                                         String strAccType, String strAccCode, String strYearMonth) throws SQLException,UserException,
            Exception {
        String strCenterCodeTmp = "";
        String strData = ""; //返回值
        String strWherePart = ""; //where条件
        String strYearMonthTmp = "";
        String strItemCode = "1002"; //定期存款科目
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            /* 根据中心代码，年月份和科目代码获得余额表 */

            String strTemp = "";
            // Builds a SQL IN list such as ('A','B') from the codes, with quotes doubled. An empty
            // array yields just ') ', and the query that uses it cannot run, so at least one code
            // is required. The same list-building recurs in most readers below.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

          if (strDirectionIdx1.equals(""))
            strDirectionIdx1 = "00";
          DBAccBook dbAccBook = new DBAccBook();
          // The book's currency, loaded by getInfo for this type and code, filters the bank
          // accounts; its quotes are doubled before use.
          dbAccBook.getInfo(dbpool, strAccType,strAccCode);
          strWherePart = "Currency='" + escapeQuote(dbAccBook.getCurrency().trim()) +"'"
              + " AND SaveNature='2'";
          // Flag '1' matches bank accounts by CenterCode and flag '2' by JuridicName. Any other
          // flag throws before the bank-account query runs.
          if (strCenterFlag.equals("1")) //中心代码
          {
            strWherePart += " AND CenterCode In "+strTemp;
          } else
          {
            if (strCenterFlag.equals("2")) //组织机构
            {
              strWherePart += " AND JuridicName In "+strTemp;
            } else
            {
              throw new UserException(-98, -1167, "", "无效的centerflag");
            }
          }

          BLAccBankAccount blAccBankAcc = new BLAccBankAccount();
          blAccBankAcc.query(dbpool, strWherePart, 0);

          if (blAccBankAcc.getSize() == 0) //无银行帐号对应，汇总数为零
          {
            return "0";
          }
          strData = "0";
            for (int i = 0; i < blAccBankAcc.getSize(); i++)
          {
              // An account's DirectionIdx is its BankCode, a slash, its AccountCode and a trailing
              // slash, already wrapped in quotes here. For example, bank "B1" and account "001"
              // give 'B1/001/'. Only BankCode is trimmed.
              strDirectionIdx1 = "'" + escapeQuote(blAccBankAcc.getArr(i).getBankCode().trim())
                                 + "/"
                                 + escapeQuote(blAccBankAcc.getArr(i).getAccountCode())
                                 + "/'";
              // Each account is read at its own CenterCode, not at the caller's list. ORDER BY
              // BalanceKind DESC puts the greatest BalanceKind first, and only getArr(0) is added,
              // so each account contributes one balance per table.
              strWherePart = "AccBookType='" + escapeQuote(strAccType) +
                             "' AND AccBookCode='" + escapeQuote(strAccCode) +
                             "' AND YearMonth='"
                             + escapeQuote(strYearMonth) + "' AND ItemCode='" + strItemCode
                             +
                             "' AND CenterCode='" +
                             escapeQuote(blAccBankAcc.getArr(i).getCenterCode())
                             +
                             "' AND DirectionIdx=" + strDirectionIdx1
                             +" ORDER BY BalanceKind DESC";
              blAccSumBalance.query(dbpool, strWherePart, 0);
              // The running total is kept as text and reparsed on every addition, and a
              // non-numeric BalanceDest throws NumberFormatException. Example: starting from "0",
              // 2500 from the balance table and 300 from the trace table give "2800.0".
              if (blAccSumBalance.getSize() > 0) {
                  //取结存余额
                  strData = "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalance.
                          getArr(0).getBalanceDest()));
              }
              //再加上SumBalTrace表中的余额（同样的条件）
              blAccSumBalTrace.query(dbpool, strWherePart, 0);

              if (blAccSumBalTrace.getSize() > 0) {
                  strData = "" + (Double.parseDouble(strData) + Double.parseDouble(blAccSumBalTrace.
                          getArr(0).getBalanceDest()));
              }
          }

        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * 取明细余额
     * @param dbpool
     * @param strCenterCode
     * @param strAccType
     * @param strAccCode
     * @param strItemCode
     * @param strDirectionIdx
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getDetailData(DbPool dbpool, String strCenterCode,
                                String strAccType,String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException, UserException, Exception {
        // Reads one figure from AccReportDetail, so prepareData must already have filled it for
        // this center and month. An empty DirectionIdx means the top level '00'.
        String strData = "";
        String strWherePart = "";
        String strDirectionIdx1 = strDirectionIdx;

        BLAccReportDetail blAccReportDetail = new BLAccReportDetail();

        try {

            if (strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";

            strWherePart = " CenterCode='" + escapeQuote(strCenterCode) +
                           "' AND AccBookType='" + escapeQuote(strAccType) +
                           "' AND AccBookCode='"+escapeQuote(strAccCode)+
                           "' AND YearMonth='" +
                           escapeQuote(strYearMonth) + "' AND ItemCode='" + escapeQuote(strItemCode) +
                           "' AND DirectionIdx='" + escapeQuote(strDirectionIdx1) +
                           "' ORDER BY BalanceKind DESC";
            // Only the first row after ORDER BY BalanceKind DESC is taken, not a sum. With rows of
            // kinds '1' and '3' for the key, the kind '3' BalanceDest is returned as stored text.
            // When no row matches, strData stays empty.
            blAccReportDetail.query(dbpool, strWherePart, 0);

            if (blAccReportDetail.getSize() > 0)
                strData = blAccReportDetail.getArr(0).getBalanceDest();

        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    public String getDetailData(String strCenterCode, String strAccType, String strAccCode,
                                String strItemCode,
                                String strDirectionIdx,
                                String strYearMonth) throws Exception, SQLException, NamingException {
        // Opens a pool, reads one detail figure through the overload above, and closes the pool in
        // finally.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getDetailData(dbpool, strCenterCode, strAccType, strAccCode, strItemCode, strDirectionIdx,
                                    strYearMonth);
            dbpool.close();
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 定期存款期初数
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws java.sql.SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositBeginData(String[] strCenterCode, String strCenterFlag,
            String strAccType, String strAccCode, String strYearMonth) throws SQLException,
            UserException, Exception {
        // Same shape as the end-figure wrapper: its own pool, no transaction, and the pool closed
        // in finally.
        String strData = "0";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            strData = getFixedDepositBeginData(dbpool, strCenterCode, strCenterFlag,
                                               strAccType, strAccCode, strYearMonth);
            dbpool.close();
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * 定期存款期初数，取当年1月的期初余额之和
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccType
     * @param strAccCode
     * @param strYearMonth
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     * @return String
     */
    public String getFixedDepositBeginData(DbPool dbpool,String[] strCenterCode,String strCenterFlag
            ,String strAccType, String strAccCode,
                                           String strYearMonth) throws SQLException, UserException, Exception {
        // Uses the same bank-account selection as getFixedDepositEndData. Each account contributes
        // only the BalanceDest of AccSumBalTrace, at January of the requested year and BalanceKind
        // '2'.
        String strCenterCodeTmp = "";
        String strNCYearMonth = "";
        String strData = "";
        String strWherePart = "";
        String strItemCode = "1002";
        String strDirectionIdx1 = "";
        BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
        try {


            if (strDirectionIdx1.equals(""))
                strDirectionIdx1 = "00";
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            DBAccBook dbAccBook = new DBAccBook();
            dbAccBook.getInfo(dbpool, strAccType,strAccCode);
            strWherePart = "Currency='" + escapeQuote(dbAccBook.getCurrency().trim()) +"'"
                + " AND SaveNature='2'";
            if (strCenterFlag.equals("1")) //中心代码
            {
              strWherePart += " AND CenterCode In "+strTemp;
            } else
            {
              if (strCenterFlag.equals("2")) //组织机构
              {
                strWherePart += " AND JuridicName In "+strTemp;
              } else
              {
                throw new UserException(-98, -1167, "", "无效的centerflag");
              }
            }

            BLAccBankAccount blAccBankAcc = new BLAccBankAccount();
            blAccBankAcc.query(dbpool, strWherePart, 0);

            if (blAccBankAcc.getSize() == 0) //无银行帐号对应，汇总数为零
            {
              return "0";
            }

            //裁剪至年初
            strNCYearMonth = strYearMonth.substring(0, 4) +"01" ;

            /* 取SumBalTrace表中的期初余额 */
            strData = "0";
            // For strYearMonth "200406" the month read is "200401". Only the first trace row per
            // account is added, and AccSumBalance is not read here, unlike in the end figure.
            for (int i = 0; i < blAccBankAcc.getSize(); i++)
            {
                strDirectionIdx1 = "'" + escapeQuote(blAccBankAcc.getArr(i).getBankCode().trim())
                                   + "/"
                                   + escapeQuote(blAccBankAcc.getArr(i).getAccountCode())
                                   + "/'";
                strWherePart = "AccBookType='" + escapeQuote(strAccType) +
                               "' AND AccBookCode='" + escapeQuote(strAccCode) +
                               "' AND YearMonth='" + escapeQuote(strNCYearMonth) +
                               "' AND BalanceKind='2' AND ItemCode='" +
                               strItemCode
                               +
                               "' AND CenterCode='" +
                               escapeQuote(blAccBankAcc.getArr(i).getCenterCode())
                               +
                               "' AND DirectionIdx=" + strDirectionIdx1;
                blAccSumBalTrace.query(dbpool, strWherePart, 0);
                if (blAccSumBalTrace.getSize() > 0) {
                    strData = "" + (Double.parseDouble(strData) +
                            Double.parseDouble(blAccSumBalTrace.getArr(0).
                                               getBalanceDest()));
                }
            }
        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);

    }

    /**
     * strCenterCode 为多个
     * 单个专项 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */

    public String getDFDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode,
            String strArticleCode, String strYearMonth) throws Exception {

        // Opens a pool, delegates to the single-article overload and closes the pool in finally.
        // Exceptions pass through unchanged.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool, strCenterCode,strCenterFlag,strAccBookType,
                    strAccBookCode,strItemCode,strArticleCode,strYearMonth);
            dbpool.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    /**
     * strCenterCode 为多个
     * 多个专项 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */

    public String getDFDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode,
            String[] strArticleCode, String strYearMonth) throws Exception {

        // The same wrapper for a list of article codes; the pool is closed in finally on every
        // path.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFDataArticle(dbpool, strCenterCode,strCenterFlag,strAccBookType,
                    strAccBookCode,strItemCode,strArticleCode,strYearMonth);
            dbpool.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    /**
     * 单个专项 贷方减借方
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode, String strYearMonth) throws
            Exception {

        // Month figure for one article: credit minus debit of the summed CreditDest and DebitDest
        // of AccArticleBalance. The sums cover the centers (flag '1') or branches (flag '2') in
        // the list.
        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            // Flag '1' filters CenterCode and flag '2' filters BranchCode; the rest of the SQL is
            // the same. DirectionIdx LIKE 'item%' treats the item code as a prefix, so it matches
            // every DirectionIdx that starts with those characters.
            if (strCenterFlag.equals("1"))
            {
                 strSQL = "Select Sum(CreditDest) As CreditDest," +
                         "Sum(DebitDest) As DebitDest" +
                         " From AccArticleBalance Where" +
                         " CenterCode In " + strTemp +
                         " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                         " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                         " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                         " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                         " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            } else if (strCenterFlag.equals("2"))
            {
                strSQL = "Select Sum(CreditDest) As CreditDest," +
                        "Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where" +
                        " BranchCode In " + strTemp +
                        " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                        " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                        " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                        " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            }else
            {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            // SUM with no matching rows still returns one row whose values are NULL. The null
            // checks keep both doubles at 0, which gives "0.0". Example: credits of 800 and debits
            // of 300 give "500.0".
            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Same as the single-article form, with ArticleCode IN a list built like the center list. An
     * empty article array therefore also yields an unusable ') ' list.
     */
    public String getDFDataArticle(DbPool dbpool,String[] strCenterCode,
                                   String strCenterFlag, String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String[] strArticleCode, String strYearMonth) throws
            Exception {

        String strData = "";
        String strSQL = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + escapeQuote(strArticleCode[i]) + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + escapeQuote(strArticleCode[i]) + "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";

        if (strCenterFlag.equals("1"))
        {
             strSQL = "Select Sum(CreditDest) As CreditDest," +
                     "Sum(DebitDest) As DebitDest" +
                     " From AccArticleBalance Where" +
                     " CenterCode In " + strTemp +
                     " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                     " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                     " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                     " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                     " AND ArticleCode In " + strArticleTemp;
        } else if (strCenterFlag.equals("2"))
        {
            strSQL = "Select Sum(CreditDest) As CreditDest," +
                    "Sum(DebitDest) As DebitDest" +
                    " From AccArticleBalance Where" +
                    " BranchCode In " + strTemp +
                    " AND AccBookType='" + escapeQuote(strAccBookType) + "'" +
                    " AND AccBookCode='" + escapeQuote(strAccBookCode) + "'" +
                    " AND YearMonth='" +  escapeQuote(strYearMonth) +"'" +
                    " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'" +
                    " AND ArticleCode In " + strArticleTemp;

        }else
        {
            throw new UserException(-98, -1167, "", "无效的centerflag");
        }

            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        }

        return Str.chgStrZero(strData);
    }

    /**
     * 单个专项 年初至本月 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode, String strArticleCode,
            String strYearMonth) throws
            Exception{
        // Opens a pool for the year-to-date single-article figure and closes it in finally, which
        // also runs after the return inside try.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode, strCenterFlag, strAccBookType,
                strAccBookCode, strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * strCenterCode 为多个
     * 多个专项 年初至本月 贷方减借方
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(
            String[] strCenterCode,String strCenterFlag, String strAccBookType,
            String strAccBookCode,
            String strItemCode, String[] strArticleCode,
            String strYearMonth) throws
            Exception{
        // The same wrapper for a list of article codes.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFBNDataArticle(dbpool,strCenterCode, strCenterFlag, strAccBookType,
                strAccBookCode, strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 单个专项 年初至本月 贷方减借方
     * @param dbpool
     * @param strCenterCode
     * @param strCenterFlag
     * @param strAccBookType
     * @param strAccBookCode
     * @param strItemCode
     * @param strArticleCode
     * @param strYearMonth
     * @throws Exception
     * @return String
     */
    public String getDFBNDataArticle(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag, String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth) throws Exception {
        // Year-to-date variant: YearMonth BETWEEN January of the year and the requested month,
        // both ends included, for example "200401" to "200406". Otherwise it works like
        // getDFDataArticle, returning credit minus debit.
        String strData = "";
        String strSQL = "";
        String strWherePart = "";
        String strYearMonthTmp = "";
        double doubleCredit = 0;
        double doubleDebit = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // strFirstYearMonth is computed before the try, so a strYearMonth shorter than four
        // characters throws StringIndexOutOfBoundsException at this point.
        String strFirstYearMonth = strYearMonth.substring(0, 4) +"01" ;
        try {

            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + escapeQuote(strCenterCode[i]) + "'";
                }else
                {
                    strTemp = strTemp + ",'" + escapeQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            if (strCenterFlag.equals("1"))
            {
                strSQL =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where AccBookType='" + escapeQuote(strAccBookType)  +
                        "' AND AccBookCode='" + escapeQuote(strAccBookCode)
                        + "' AND CenterCode In "
                        + strTemp +
                        " AND YearMonth BETWEEN '" + escapeQuote(strFirstYearMonth)
                        +"' AND '" + escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'"
                        + " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            } else if (strCenterFlag.equals("2"))
            {
                strSQL =
                        "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest" +
                        " From AccArticleBalance Where AccBookType='" + escapeQuote(strAccBookType)  +
                        "' AND AccBookCode='" + escapeQuote(strAccBookCode)
                        + "' AND BranchCode In "
                        + strTemp +
                        " AND YearMonth BETWEEN '" + escapeQuote(strFirstYearMonth)
                        +"' AND '" + escapeQuote(strYearMonth) +"'" +
                        " AND DirectionIdx like '" + escapeQuote(strItemCode) + "%'"
                        + " AND ArticleCode = '" + escapeQuote(strArticleCode) + "'";
            }else
            {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                if (rs.getString("CreditDest") != null)
                    doubleCredit = rs.getDouble("CreditDest");
                if (rs.getString("DebitDest") != null)
                    doubleDebit = rs.getDouble("DebitDest");
                strData = "" +(doubleCredit - doubleDebit);
            }
            rs.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Doubles each single quote so a value can sit inside '...' in SQL; for example, O'Neil
     * becomes O''Neil, and null stays null. escapeQuotes, quoteSql, escapeSqlLiteral, escapeSql,
     * escapeSqlText, quoteLiteral and sqlQuote below all do the same replacement.
     */
    private static String escapeQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * 查询科目及辅助科目的本年贷方发生额与借方发生额的差值（AccArticleBalance表）
     *
     * @param dbpool         数据库连接池
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询日期
     * @return 本年贷方发生额减借方发生额的差值
     * @throws Exception 抛出异常
     */
    public String getDFBNDataArticle(DbPool dbpool,
                                     String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        // Every input is escaped up front, so the SQL below appends the values without further
        // quoting. strYearMonth is escaped before its first four characters become the January
        // key.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F; //保存本年贷方发生额
        double doubleDebit = 0.0F; //保存本年借方发生额
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月

        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            // Year-to-date figure for a list of articles, credit minus debit. Only the center
            // column differs between the two flags.
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest)" +
                        " As DebitDest From AccArticleBalance " +
                        "Where AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;


            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(CreditDest) As CreditDest,Sum(DebitDest)" +
                        " As DebitDest From AccArticleBalance " +
                        "Where AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {

                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                strData = doubleCredit - doubleDebit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth)
            throws Exception {
        // Opens a pool for the single-article month debit figure and closes it in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
                                       strAccBookType, strAccBookCode,
                                       strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode[],
                                   String strYearMonth)
            throws Exception {
        // The same wrapper for a list of article codes.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFDataArticle(dbpool, strCenterCode, strCenterFlag,
                                       strAccBookType, strAccBookCode,
                                       strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode,
                                   String strYearMonth)
            throws Exception {
        // Month figure for one article with the sign reversed from getDFDataArticle: debit minus
        // credit. For example, debits of 300 and credits of 120 give "180.0". Inputs are escaped
        // first.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where CenterCode In " +
                        strTemp +
                        " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";


            } else if (strCenterFlag.equals("2")) {
                strSQL =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where BranchCode In " +
                        strTemp + " AND AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的CenterFlag");
            }
            // A NULL sum reads as 0 after the null checks, so no matching rows give "0.0".
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目当月借贷方差额
    public String getJFDataArticle(DbPool dbpool, String[] strCenterCode,
                                   String strCenterFlag,
                                   String strAccBookType,
                                   String strAccBookCode, String strItemCode,
                                   String strArticleCode[],
                                   String strYearMonth)
            throws Exception {
        // List-of-articles form of the month debit figure; the article list is built in the same
        // way as the center list.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) " +
                        "As CreditDest From AccArticleBalance Where CenterCode" +
                        " In " +
                        strTemp + " AND AccBookType='" + strAccBookType +
                        "' AND AccBookCode='" +
                        strAccBookCode + "' AND YearMonth='" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;


            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest)" +
                        " As CreditDest From AccArticleBalance Where BranchCode" +
                        " In " + strTemp + " AND AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND YearMonth='" + strYearMonth + "' AND DirectionIdx" +
                        " like '" + strItemCode + "%' AND ArticleCode In " +
                        strArticleTemp;

            } else {
                throw new UserException(-98, -1167, "",
                        "无效的CenterFlag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception {
        // Opens a pool for the single-article year-to-date debit figure and closes it in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
                                         strAccBookType, strAccBookCode,
                                         strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        // The same wrapper for a list of article codes.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getJFBNDataArticle(dbpool, strCenterCode, strCenterFlag,
                                         strAccBookType, strAccBookCode,
                                         strItemCode, strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode,
                                     String strYearMonth)
            throws Exception {
        // Year-to-date debit minus credit for one article, over January through the requested
        // month, both included.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    // 获得某辅助科目本年借贷方发生额差值
    public String getJFBNDataArticle(DbPool dbpool, String[] strCenterCode,
                                     String strCenterFlag,
                                     String strAccBookType,
                                     String strAccBookCode, String strItemCode,
                                     String strArticleCode[],
                                     String strYearMonth)
            throws Exception {
        // Year-to-date debit minus credit for a list of articles; an empty list cannot form a
        // valid IN clause.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        double doubleCredit = 0.0F;
        double doubleDebit = 0.0F;
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        String strFirstYearMonth = strYearMonth.substring(0, 4) + "01"; //查询年份的第一个月
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            String strArticleTemp = "";
            for (int i = 0; i < strArticleCode.length; i++) {
                if (i == 0) {
                    strArticleTemp = "('" + strArticleCode[i] + "'";
                } else {
                    strArticleTemp = strArticleTemp + ",'" + strArticleCode[i] +
                            "'";
                }
            }
            strArticleTemp = strArticleTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth +
                        "' AND '" + strYearMonth +
                        "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode In " + strArticleTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) " +
                        "As CreditDest From AccArticleBalance Where AccBookType" +
                        "='" + strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND BranchCode In " + strTemp +
                        " AND YearMonth BETWEEN '" + strFirstYearMonth + "' AND '" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode In " + strArticleTemp;
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null) {
                    doubleDebit = resultSet.getDouble("DebitDest");
                }
                if (resultSet.getString("CreditDest") != null) {
                    doubleCredit = resultSet.getDouble("CreditDest");
                }
                strData = doubleDebit - doubleCredit + "";

            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 查询辅助科目的余额
     *
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询年月
     * @return 查询辅助科目的余额
     * @throws Exception
     */
    public String getDataArticle(String[] strCenterCode,
                                 String strCenterFlag,
                                 String strAccBookType,
                                 String strAccBookCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
            Exception {
        // Opens a pool for the article balance, delegates, and closes the pool in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDataArticle(dbpool, strCenterCode, strCenterFlag,
                                     strAccBookType, strAccBookCode, strItemCode,
                                     strArticleCode, strYearMonth);
            dbpool.close();
            return strData;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询辅助科目的余额
     *
     * @param dbpool         数据库连接池
     * @param strCenterCode  中心机构代码
     * @param strCenterFlag  中心标志
     * @param strAccBookType 帐簿类别
     * @param strAccBookCode 帐簿编码
     * @param strItemCode    科目代码
     * @param strArticleCode 辅助科目
     * @param strYearMonth   查询年月
     * @return 查询辅助科目的余额
     * @throws Exception
     */
    public String getDataArticle(DbPool dbpool, String[] strCenterCode,
                                 String strCenterFlag,
                                 String strAccBookType,
                                 String strAccBookCode, String strItemCode,
                                 String strArticleCode, String strYearMonth) throws
            Exception {
        // Article closing balance: the summed BalanceDest for the month, for every DirectionIdx
        // starting with the item code.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccBookType = escapeQuotes(strAccBookType);
        strAccBookCode = escapeQuotes(strAccBookCode);
        strItemCode = escapeQuotes(strItemCode);
        strArticleCode = escapeQuotes(strArticleCode);
        strYearMonth = escapeQuotes(strYearMonth);
        String strData = ""; //保存查询出来的数据
        String strSQL = "";
        String strWherePart = ""; //查询条件子句
        String strYearMonthTmp = "";
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + strCenterCode[i] + "'";
                } else {
                    strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strCenterFlag.equals("1")) {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" +
                        strAccBookCode + "' AND CenterCode In " + strTemp +
                        " AND YearMonth='" + strYearMonth + "' AND DirectionIdx like '" +
                        strItemCode + "%' AND ArticleCode = '" +
                        strArticleCode + "'";

            } else if (strCenterFlag.equals("2")) {
                strSQL = "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance Where AccBookType='" +
                        strAccBookType + "' AND AccBookCode='" + strAccBookCode +
                        "' AND BranchCode In " + strTemp + " AND YearMonth='" +
                        strYearMonth + "' AND DirectionIdx like '" + strItemCode +
                        "%' AND ArticleCode = '" + strArticleCode + "'";
            } else {
                throw new UserException(-98, -1167, "",
                        "无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {

                // The sum is returned as the driver's text, not reparsed. With no matching rows,
                // the NULL sum leaves strData empty.
                if (resultSet.getString("BalanceDest") != null) {
                    strData = resultSet.getString("BalanceDest");

                }
            }
            resultSet.close();
            return Str.chgStrZero(strData);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获得某科目某月的余额(月报表)
     */
    public String getData(DbPool dbpool, String[] strCenterCode,
                          String strCenterFlag,
                          String strAccType,
                          String strAccCode, String strItemCode,
                          String strDirectionIdx, String strYearMonth) throws
            SQLException, UserException, Exception {
        // Month balance of one item and DirectionIdx for a list of centers. Flag '1' adds the
        // AccSumBalance and AccSumBalTrace sums. Flag '2' reads only AccReportSummary, the table
        // that prepareData fills.
        strCenterCode = escapeQuotes(strCenterCode);
        strAccType = escapeQuotes(strAccType);
        strAccCode = escapeQuotes(strAccCode);
        strItemCode = escapeQuotes(strItemCode);
        strDirectionIdx = escapeQuotes(strDirectionIdx);
        strYearMonth = escapeQuotes(strYearMonth);
        String strCenterCodeTmp = "";
        String strData = ""; //保存查询出来的数据
        String strWherePart = ""; //查询条件子句
        String strWherePartTmp = ""; //查询语句前半部分
        String strYearMonthTmp = "";
        String strDirectionIdx1 = strDirectionIdx;
        ResultSet rs = null;

        BLAccReportSummary bLAccReportSummary = new BLAccReportSummary();
        BLAccSumBalance bLAccSumBalance = new BLAccSumBalance();
        BLAccSumBalTrace bLAccSumBalTrace = new BLAccSumBalTrace();
        BLAccMonthTrace bLAccMonthTrace = new BLAccMonthTrace();

        try {
            try {
                // An empty DirectionIdx means the top level '00', the level where prepareData
                // stores the roll-up of every row.
                if (strDirectionIdx1.equals("")) {
                    strDirectionIdx1 = "00";
                }
                String strTemp = "";
                for (int i = 0; i < strCenterCode.length; i++) {
                    if (i == 0) {
                        strTemp = "('" + strCenterCode[i] + "'";
                    } else {
                        strTemp = strTemp + ",'" + strCenterCode[i] + "'";
                    }
                }
                strTemp = strTemp + ") ";
                // strYearMonth needs at least six characters. When its fifth and sixth characters
                // are "JS", as in "2003JS", BalanceKind '6' is selected; anything else selects
                // BalanceKind '3'.
                if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                    strWherePart = " Where AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth +
                            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " + strTemp +
                            " AND BalanceKind='6' And DirectionIdx='" + strDirectionIdx1 +
                            "' ORDER BY BalanceKind DESC";

                } else {
                    strWherePart = " Where AccBookType='" + strAccType +
                            "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" +
                            strYearMonth + "' AND ItemCode='" + strItemCode +
                            "' AND CenterCode In " + strTemp + " AND BalanceKind='3' And DirectionIdx='" +
                            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
                }
                if (strCenterFlag.equals("1")) {
                    // The first sum comes from the AccSumBalance rows for the key and is read as
                    // text.
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalance ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }
                    rs.close();
                    // When there are no AccSumBalance rows the sum is NULL. It becomes "0.0" so
                    // that the trace sum can be added with parseDouble.
                    if (strData == null || strData.trim().equals("")) {
                        strData = "0.0";
                    }
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    // getDouble reads a NULL trace sum as 0, so the result is the first sum plus
                    // the trace sum. For example, "1500.0" and 200 give "1700.0".
                    if (rs.next()) {
                        strData = rs.getDouble("BalanceDest") +
                                Double.parseDouble(strData) + "";
                    }
                    rs.close();
                } else if (strCenterFlag.equals("2")) {
                    // Flag '2' takes the AccReportSummary sum as text, without the trace table. No
                    // matching rows leave strData null when it reaches Str.chgStrZero.
                    strWherePartTmp = "Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
                    rs = dbpool.query(strWherePartTmp + strWherePart);
                    if (rs.next()) {
                        strData = rs.getString("BalanceDest");
                    }
                    rs.close();
                } else {
                    throw new UserException(-98, -1167, "",
                            "无效的centerflag");
                }
            } catch (SQLException se) {
                throw se;
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            throw e;
        }
        return Str.chgStrZero(strData);
    }

    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    private static String[] escapeQuotes(String[] values) {
        if (values == null) {
            return null;
        }
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = escapeQuotes(values[i]);
        }
        return result;
    }


	/**
	 * 功能：打开数据库池后查询数据<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的数据
	 */
	public String getData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		// Opens a pool, delegates, and closes the pool in finally. The catches rethrow unchanged.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getData(dbpool, strCenterCode, strCenterFlag,
								strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	/**
	 * 功能：查询期初净发生额（取上一年的结算数据）<p>
	 * 需要的表：AccSumBalTrace、AccReportSummary<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的期初净发生额
	 */
	public String getNCData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode,
			String strDirectionIdx,String strYearMonth)
			throws SQLException, UserException, Exception
	{
		// Opening figure read at the JS key of the previous year. Only the year of strYearMonth
		// matters: any month of 2005 reads 2004JS.
		String strCenterCodeTmp = "";
		String strNCYearMonth = "";
		String strData = "";
		double dbData = 0;
		String strWherePart = "";
		String strWherePartTmp="";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		DBAccMonthTrace dbAccMonTraceTmp = new DBAccMonthTrace();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		try
		{
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			// 期初数取上一年的结算年月，如 "2003JS"
			strNCYearMonth = "" + (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "JS";
			strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
				quoteSql(strAccCode)+"' AND YearMonth='"+strNCYearMonth+
				"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
				" AND BalanceKind='6' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
				"Order By BalanceKind DESC";
			// Flag '1' sums BalanceDest from AccSumBalTrace only, with kind '6'; AccSumBalance is
			// not read for the opening figure.
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					strData=rs.getString("BalanceDest");
				}
				rs.close();
			}
			else if(strCenterFlag.equals("2"))//评估流程
			{
				// Flag '2' rebuilds the where part for AccReportSummary with kind '3' at the same
				// JS key, which is the kind prepareData writes.
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+strNCYearMonth+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
					"Order By BalanceKind DESC";
				strWherePartTmp="Select Sum(BalanceDest) As BalanceDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next()){strData=rs.getString("BalanceDest");}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 功能：打开数据库池后查询期初净发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的期初净发生额
	 */
	public String getNCData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		// Opens a pool for the opening figure, delegates, and closes it in finally.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getNCData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}				
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	
	
	/**
	 * 功能：查询本期借转发生额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期借转发生额
	 */
	public String getJFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		// Month movement of one item: debit minus credit of DebitDest and CreditDest. JS and
		// non-JS keys select kinds '6' and '3', as in getData.
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			// Key selection as in getData; strYearMonth must hold at least six characters, or
			// substring throws before any query.
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' AND DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				// getDouble reads NULL sums as 0, so a key without rows still yields "0.0". The
				// empty check after this block applies only if no row came back at all.
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					strData=dbDebit-dbCredit+"";
				}
				rs.close();

				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// The trace movement is added to the balance movement. Debits of 400 and
					// credits of 100 in AccSumBalance, plus 50 and 0 in AccSumBalTrace, give
					// "350.0".
					strData=Double.parseDouble(strData)+(dbDebit-dbCredit)+"";
				}
				rs.close();
			}
			else if(strCenterFlag.equals("2"))
			{
				// Flag '2' reads the AccReportSummary movement alone, without any trace table.
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					strData=dbDebit-dbCredit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 功能：打开数据库池后查询本期借转发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期借转发生额
	 */
	public String getJFData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		// Closes the pool in each catch and again in finally.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getJFData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			dbpool.close();			
			throw se;
		}
		catch(UserException ue)
		{
			dbpool.close();
			throw ue;
		}
		catch(Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	/**
	 * 功能：查询本期贷转发生额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期贷转发生额
	 */
	public String getDFData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                            String strAccType, String strAccCode, String strItemCode,
                            String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		// Mirror of getJFData with the sign reversed: credit minus debit of DebitDest and
		// CreditDest. The default '00' is applied before the center list is built.
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			// Key selection as in getData: kind '6' for a JS key, kind '3' otherwise.
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					// Example: debits of 100 and credits of 400 give "300.0". The trace figure is
					// then added in the same way.
					strData=dbCredit-dbDebit+"";
				}
				rs.close();

				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					strData=Double.parseDouble(strData)+(dbCredit-dbDebit)+"";
				}
				rs.close();

			}
			else if(strCenterFlag.equals("2"))
			{
				strWherePartTmp="Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDest");					
					double dbCredit=rs.getDouble("CreditDest");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
		}
		return Str.chgStrZero(strData);
	}
	/**
	 * 功能：打开数据库池后查询本期贷转发生额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本期贷转发生额
	 */
	public String getDFData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getDFData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}				
		finally
		{
			dbpool.close();
		}
		return strData;
	}
	/**
	 * 功能：查询本年贷转数额<p>
	 * @param dbpool--数据库池对象
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本年贷转数额
	 */
	public String getDFBNData(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                              String strAccType, String strAccCode, String strItemCode,
                              String strDirectionIdx, String strYearMonth)throws SQLException, UserException, Exception {
		// Year figure: credit minus debit of DebitDestYear and CreditDestYear at a single
		// YearMonth key. No range of months is summed.
		String strCenterCodeTmp = "";
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strYearMonthTmp = "";
		String strDirectionIdx1=strDirectionIdx;
		ResultSet rs = null;
		BLAccReportSummary balRSTmp = new BLAccReportSummary();
		BLAccSumBalance balSBTmp = new BLAccSumBalance();
		BLAccSumBalTrace balSBTraceTmp = new BLAccSumBalTrace();
		BLAccMonthTrace dbAccMonTraceTmp = new BLAccMonthTrace();
		try
		{
			if (strDirectionIdx1.equals("")){strDirectionIdx1="00";}
			String strTemp = "";
			for(int i=0;i<strCenterCode.length;i++)
			{
				if (i==0){strTemp="('"+quoteSql(strCenterCode[i])+"'";}
				else{strTemp=strTemp+",'"+quoteSql(strCenterCode[i])+"'";}
			}
			strTemp=strTemp+") ";
			// Key selection as in getData; the key must hold at least six characters.
			if (strYearMonth.trim().substring(4,6).equals("JS"))//取结算的数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='6' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			else//取非结算数据
			{
				strWherePart=" Where AccBookType='"+quoteSql(strAccType)+"' AND AccBookCode='"+
					quoteSql(strAccCode)+"' AND YearMonth='"+quoteSql(strYearMonth)+
					"' AND ItemCode='"+quoteSql(strItemCode)+"' AND CenterCode In "+strTemp+
					" AND BalanceKind='3' And DirectionIdx='"+quoteSql(strDirectionIdx1)+"' "+
                    "ORDER BY BalanceKind DESC";
			}
			if (strCenterFlag.equals("1"))//实际流程
			{
				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if(rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();

				if(strData==null || strData.trim().equals(""))
				{strData="0.0";}

				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					// The AccSumBalTrace year amounts are added to the AccSumBalance result, both
					// read as credit minus debit.
					strData=Double.parseDouble(strData)+(dbCredit-dbDebit)+"";
				}
				rs.close();

			}
			else if(strCenterFlag.equals("2"))
			{
				strWherePartTmp="Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
				rs=dbpool.query(strWherePartTmp+strWherePart);
				if (rs.next())
				{
					double dbDebit=rs.getDouble("DebitDestYear");					
					double dbCredit=rs.getDouble("CreditDestYear");
					strData=dbCredit-dbDebit+"";
				}
				rs.close();
			}
			else//非法的参数
			{
				throw new UserException(-98,-1167,"","无效的centerflag");
			}
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
		}
		return Str.chgStrZero(strData);
	}
	
	/**
	 * 功能：打开数据库池后查询本年贷转数额<p>
	 * @param strCenterCode--中心代码
	 * @param strCenterFlag--查询那一个流程（评估或实际）
	 * @param strAccType--帐簿类别
	 * @param strAccCode--帐簿代码
	 * @param strItemCode--科目代码
	 * @param strDirectionIdx--方向索引（可选）
	 * @param strYearMonth--年月（2, 4, 6, 8）
	 * @return 该中心在该流程及该年月的本年贷转数额
	 */
	public String getDFBNData(String[] strCenterCode, String strCenterFlag,
	 		String strAccType,String strAccCode,String strItemCode, 
			String strDirectionIdx,String strYearMonth)
			throws Exception, SQLException, NamingException
	{
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			strData = getDFBNData(dbpool, strCenterCode, strCenterFlag,
							strAccType, strAccCode, strItemCode, strDirectionIdx, strYearMonth);
			dbpool.close();
		}
		catch(SQLException se)
		{
			throw se;
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return strData;
	}

	/**
	 * 功能：将值转为SQL字符串常量内容（单引号加倍）<p>
	 * @param value--原值
	 * @return 转换后的值
	 */
	private static String quoteSql(String value)
	{
		// Same quote doubling as the other helpers; null is returned unchanged.
		if (value == null)
		{
			return value;
		}
		return value.replace("'", "''");
	}


  // <editor-fold defaultstate="collapsed" desc="脚注表数据函数">
  public String getJFBNData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    // Year figure with the sign of getJFData: debit minus credit of DebitDestYear and
    // CreditDestYear.
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

    try {
      String strTemp ="";
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";
      // The top-level default '00' is applied before escaping. The other inputs are escaped after
      // the center list, which escapes its own items.
      if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      // a YearMonth ending in "JS" reads BalanceKind 6, any other reads BalanceKind 3
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      // Flag '1' adds the AccSumBalTrace year movement to that of AccSumBalance. Flag '2' reads
      // AccReportSummary alone.
      if (strCenterFlag.equals("1")) {
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          strData = dbDebit - dbCredit + "";
        }
        rs.close();
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
        }
        rs.close();
      }
      else if (strCenterFlag.equals("2")) {
        strWherePartTmp = "Select Sum(DebitDestYear) As DebitDestYear,Sum(CreditDestYear) As CreditDestYear From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestYear");
          double dbCredit = rs.getDouble("CreditDestYear");
          strData = dbDebit - dbCredit + "";
        }
        rs.close();
      }
      else {
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
    return Str.chgStrZero(strData);
  }

  /**
   * Closes the pool on the success path and in each catch, rather than in a finally block.
   */
  public String getJFBNData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getJFBNData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }
  public String getDFBJData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    // Quarter figure: credit minus debit of DebitDestQuarter and CreditDestQuarter at one key.
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      if (strDirectionIdx1.equals("")) strDirectionIdx1 = "00";
      String strTemp="";
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePartTmp =
          "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        // Example: quarter debits of 50 and credits of 200 give "150.0". The trace quarter amounts
        // are then added.
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbCredit - dbDebit + "";
        }
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = Double.parseDouble(strData) + (dbCredit - dbDebit) + "";
        }
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePartTmp =
          "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbCredit - dbDebit + "";
        }
      }
      else {
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getDFBJData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    // Opens a pool for the quarter credit figure and closes it on the success path and in each
    // catch.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getDFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  public String getJFBJData(DbPool dbpool,
                            String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      SQLException, UserException, Exception {
    // Quarter figure with the debit-minus-credit sign; the key selection and table choice are the
    // same as in getDFBJData.
    String strCenterCodeTmp = "";
    String strData = "";
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    String strDirectionIdx1 = strDirectionIdx;
    java.sql.ResultSet rs = null;
    BLAccReportSummary blAccReportSummary = new BLAccReportSummary();
    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
    BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";
      if (strDirectionIdx1.equals("")) {
        strDirectionIdx1 = "00";
      }
      strDirectionIdx1 = escapeSqlLiteral(strDirectionIdx1);
      strAccType = escapeSqlLiteral(strAccType);
      strAccCode = escapeSqlLiteral(strAccCode);
      strItemCode = escapeSqlLiteral(strItemCode);
      strYearMonth = escapeSqlLiteral(strYearMonth);
      if (strYearMonth.trim().substring(4, 6).equals("JS")) {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='6' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";
      }
      else {
        strWherePart = " Where AccBookType='" + strAccType + "' AND " +
            "AccBookCode='" +
            strAccCode + "' AND YearMonth='" + strYearMonth +
            "' AND ItemCode='" + strItemCode + "' AND CenterCode In " +
            strTemp + " AND BalanceKind='3' And DirectionIdx='" +
            strDirectionIdx1 + "' ORDER BY BalanceKind DESC";

      }
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalance ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbDebit - dbCredit + "";
        }
        if (strData == null || strData.trim().equals("")) {
          strData = "0.0";
        }
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccSumBalTrace ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
        }
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePartTmp =
            "Select Sum(DebitDestQuarter) As DebitDestQuarter,Sum(CreditDestQuarter) As CreditDestQuarter From AccReportSummary ";
        rs = dbpool.query(strWherePartTmp + strWherePart);
        if (rs.next()) {
          double dbDebit = rs.getDouble("DebitDestQuarter");
          double dbCredit = rs.getDouble("CreditDestQuarter");
          strData = dbDebit - dbCredit + "";
        }
      }
      else {
        throw new UserException( -98, -1167, "", "无效的centerflag");
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getJFBJData(String[] strCenterCode,
                            String strCenterFlag,
                            String strAccType,
                            String strAccCode,
                            String strItemCode,
                            String strDirectionIdx,
                            String strYearMonth) throws
      Exception, java.sql.SQLException, NamingException {
    // Opens a pool for the quarter debit figure and closes it on the success path and in each
    // catch.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getJFBJData(dbpool, strCenterCode, strCenterFlag, strAccType,
                            strAccCode, strItemCode, strDirectionIdx,
                            strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }
  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="辅助核算数据函数">
  /*
   *获取辅助核算的期末余额
   */
  public String getArticleData(DbPool dbpool,
                               String[] strCenterCode,
                               String strCenterFlag,
                               String strAccType,
                               String strAccCode,
                               String strArticleCode,
                               String strYearMonth) throws
      SQLException, UserException, Exception {
    // Article closing balance: the summed BalanceDest of AccArticleBalance for one article and
    // month, returned as the driver's text. There is no item or DirectionIdx filter.
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    try {
      String strTemp="";
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){strTemp="('"+escapeSqlLiteral(strCenterCode[i])+"'";}
        else{strTemp+=",'"+escapeSqlLiteral(strCenterCode[i])+"'";}
      }
      strTemp=strTemp +") ";

      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      // Flag '1' appends a CenterCode list and flag '2' a BranchCode list. An unknown flag throws
      // before the query runs.
      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
      {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      strWherePartTmp =
        "Select Sum(BalanceDest) As BalanceDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getString("BalanceDest");
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      // rs is closed in finally, on success and on failure alike.
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getArticleData(String[] strCenterCode,
                               String strCenterFlag,
                               String strAccType,
                               String strAccCode,
                               String strArticleCode,
                               String strYearMonth) throws Exception,
      java.sql.SQLException, NamingException {
    // Opens a pool for the article balance and closes it on the success path and in each catch.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode,
                               strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  /*
   * 辅助核算的借方发生额
   */
  public String getArticleJFData(DbPool dbpool, String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws SQLException,
      UserException, Exception {
    // Month debit minus credit for one article. For example, DebitDest of 900 and CreditDest of
    // 150 give "750.0"; NULL sums read as 0.
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new
        BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new
        BLAccMonthTrace();

    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      if (strCenterFlag.equals("1")) //按共享归属分类获取数据
             {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      strWherePartTmp =
          "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getDouble("DebitDest") - rs.getDouble("CreditDest") + "";
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getArticleJFData(String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws Exception,
      SQLException, NamingException {
    // Opens a pool for the article debit figure and closes it on every path.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleJFData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode, strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      throw e;
    }
  }

  /*
   * 辅助核算的贷方发生额
   */
  public String getArticleDFData(DbPool dbpool, String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws SQLException,
      UserException, Exception {
    // Month credit minus debit for one article, the mirror of getArticleJFData.
    String strCenterCodeTmp = "";
    String strData = "";
    double dbData = 0;
    String strWherePart = "";
    String strWherePartTmp = "";
    String strYearMonthTmp = "";
    java.sql.ResultSet rs = null;
    BLAccArticleBalance blAccArticleBalance = new
        BLAccArticleBalance();
    BLAccMonthTrace blAccMonthTrace = new
        BLAccMonthTrace();

    try {
      String strTemp = "";
      for (int i = 0; i < strCenterCode.length; i++) {
        if (i == 0) {
          strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
        else {
          strTemp = strTemp + ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
        }
      }
      strTemp = strTemp + ") ";

      strWherePart = " Where AccBookType='" + escapeSqlLiteral(strAccType) + "' AND " +
          "AccBookCode='" +
          escapeSqlLiteral(strAccCode) + "' AND YearMonth='" + escapeSqlLiteral(strYearMonth) +
          "' AND ArticleCode='" + escapeSqlLiteral(strArticleCode) + "'";

      if (strCenterFlag.equals("1")) //按归属机构代码获取数据
      {
        strWherePart += " AND CenterCode In " + strTemp;
      }
      else if (strCenterFlag.equals("2")) //按所属机构获取数据
      {
        strWherePart += " AND BranchCode In " + strTemp;
      }
      else {
        throw new UserException( -98, -1167, "", "未知的centerflag");
      }
      strWherePartTmp =
          "Select Sum(CreditDest) As CreditDest,Sum(DebitDest) As DebitDest From AccArticleBalance ";
      rs = dbpool.query(strWherePartTmp + strWherePart);
      if (rs.next()) {
        strData = rs.getDouble("CreditDest") - rs.getDouble("DebitDest") + "";
      }
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      if (rs != null) {
        rs.close();
      }
    }
    return Str.chgStrZero(strData);
  }

  public String getArticleDFData(String[] strCenterCode,
                               String strCenterFlag, String strAccType,
                               String strAccCode, String strArticleCode,
                               String strYearMonth) throws Exception, java.sql.SQLException, NamingException{
    // Prints each exception's message to standard output, after closing the pool, before
    // rethrowing it.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      strData = getArticleDFData(dbpool, strCenterCode, strCenterFlag, strAccType,
                               strAccCode, strArticleCode, strYearMonth);
      dbpool.close();
      return strData;
    }
    catch (java.sql.SQLException se) {
      dbpool.close();
      System.out.println(se.getMessage());
      throw se;
    }
    catch (UserException ue) {
      dbpool.close();
      System.out.println(ue.getErrorMessage());
      throw ue;
    }
    catch (Exception e) {
      dbpool.close();
      System.out.println(e.getMessage());
      throw e;
    }
  }
  // </editor-fold>

  private static String escapeSqlLiteral(String value) {
    // Quote doubling for a single value; null passes through as null.
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }

   /**
    * Returns a new array with each element escaped. The caller's array is left as it was, and null
    * elements stay null.
    */
   private static String[] escapeSqlLiteral(String[] values) {
       if (values == null)
           return null;
       String[] escaped = new String[values.length];
       for (int j = 0; j < values.length; j++)
           escaped[j] = escapeSqlLiteral(values[j]);
       return escaped;
   }
    /**
    *  描述： 科目余额表中本年贷方减借方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleDFBNData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       // Year credit minus debit for one article: CreditDestYear less DebitDestYear at one
       // YearMonth. The year figure comes from that month's rows, not from a sum over months.
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         // A key with no rows gives NULL sums, which getDouble reads as 0, so the result is "0.0".
         if (rs.next())
         {
           strData = rs.getDouble("CreditDestYear") - rs.getDouble("DebitDestYear") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   }   
   
   
   public String getArticleDFBNData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	// Opens a pool for the article year credit figure, prints and rethrows errors, and closes the
   	// pool in every path.
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleDFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本年借方减贷方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleJFBNData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       // Year debit minus credit for one article, the mirror of getArticleDFBNData.
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestYear) As CreditDestYear,Sum(DebitDestYear) As DebitDestYear From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("DebitDestYear") - rs.getDouble("CreditDestYear") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   } 

   public String getArticleJFBNData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	// Opens a pool for the article year debit figure and closes it in every path.
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleJFBNData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本季贷方减借方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleDFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       // Quarter credit minus debit for one article: CreditDestQuarter less DebitDestQuarter at
       // one YearMonth.
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs = null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("CreditDestQuarter") - rs.getDouble("DebitDestQuarter") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   }   

   public String getArticleDFBJData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	// Opens a pool for the article quarter credit figure and closes it in every path.
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleDFBJData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }
   
   /**
    *  描述： 科目余额表中本季借方减贷方的发生额汇总
    *  strCenterFlag 为 "1" 时按 CenterCode 汇总，为 "2" 时按 BranchCode 汇总
    */
   
   public String getArticleJFBJData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       // Quarter debit minus credit for one article, the mirror of getArticleDFBJData.
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strArticleCode = escapeSqlLiteral(strArticleCode);
       strYearMonth = escapeSqlLiteral(strYearMonth);
       int i;
       String strCenterCodeTmp = "";
       String strData = "";
       double dbData = 0;
       String strWherePart = "";
       String strWherePartTmp = "";
       String strYearMonthTmp = "";
       ResultSet rs =null;
       BLAccArticleBalance blaccarticlebalance = new BLAccArticleBalance();
       BLAccMonthTrace blaccmonthtrace = new BLAccMonthTrace();
       try{
       	String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
         
         strWherePart =  " Where AccBookType='"
         	+ strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth+"' AND ArticleCode='"+strArticleCode+"'";
         if (strCenterFlag.equals("1")){
           strWherePart = strWherePart + " AND CenterCode In "+strTemp ;
         }           
         else if (strCenterFlag.equals("2")){          
 	   strWherePart = strWherePart + " AND BranchCode In "+strTemp;
         }
         else{
           throw new UserException(-98, -1167 , "","未知的centerflag");
         }
                 
         strWherePartTmp =  "Select Sum(CreditDestQuarter) As CreditDestQuarter,Sum(DebitDestQuarter) As DebitDestQuarter From AccArticleBalance ";         
         rs = dbpool.query(strWherePartTmp + strWherePart);
         if (rs.next())
         {
           strData = rs.getDouble("DebitDestQuarter") - rs.getDouble("CreditDestQuarter") + "";
         }
		}catch(SQLException se){
			System.out.println(se.getMessage());
			throw se;
		}catch (Exception e){
			System.out.println(e.getMessage());
			throw e;
		}finally{
			if (rs != null)
				rs.close();
		}				
		return Str.chgStrZero(strData);	
   } 

   public String getArticleJFBJData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strArticleCode,String strYearMonth)
   throws Exception,SQLException,NamingException
   {
   	// Opens a pool for the article quarter debit figure and closes it in every path.
   	String strData = "";  	
	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	
	try
	{
		strData = getArticleJFBJData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strArticleCode,strYearMonth);
		dbpool.close();
		return strData;
	}
	catch (SQLException se)
	{
		dbpool.close();
		System.out.println(se.getMessage());
		throw se;
	} 
	catch (UserException ue)
	{
		dbpool.close();
		System.out.println(ue.getErrorMessage());
		throw ue;
	}
	catch (Exception e)
	{
		dbpool.close();
		System.out.println(e.getMessage());
		throw e;
	}
   }   

   /**
    *  描述： 按险种汇总 AccRawVoucher 与 AccRawVoucherHis 中的保费收入（ReceiptType='R00'）
    *  strLimit 指定凭证年月区间：HALF、HALF1~HALF6、ONE、TWO、MORE
    *  区间截止年月早于 200312 时返回 "0"
    */
   
   public String getPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strRiskCode,String strLimit,String strYearMonth)
           throws SQLException,UserException,Exception
   {
       // Premium for one F05 value: the summed SumMoney of R00 receipts in AccRawVoucher and
       // AccRawVoucherHis, over the voucher months chosen by strLimit. strYearMonth is parsed raw;
       // where it becomes a window end, it is escaped together with the other ends.
       strCenterCode = escapeSqlLiteral(strCenterCode);
       strAccType = escapeSqlLiteral(strAccType);
       strAccCode = escapeSqlLiteral(strAccCode);
       strRiskCode = escapeSqlLiteral(strRiskCode);
       int i;
       String strData = "";
       String strSQL = "";
       String strSQL1= "";
       String strStartYearMonth = "";
       String strEndYearMonth = "";
       ResultSet rs =null;
       double dbData = 0;
       int intYear=0;
       int intMonth = 0;
       int intYearTmp=0;
       int intMonthTmp = 0;
       try{
         // strYearMonth must start with yyyyMM; the month comes from its fifth and sixth
         // characters.
         intYear = Integer.parseInt(strYearMonth.trim().substring(0,4));
         intMonth = Integer.parseInt(strYearMonth.trim().substring(4,6));
         intYearTmp = intYear;
         intMonthTmp = intMonth;
         // HALF covers six months ending with the requested one. "200406" gives 200401 to 200406.
         // "200403" gives month (3+7)%12=10 of year 2003+3/6=2003, so 200310 to 200403. "200412"
         // gives 200407 to 200412.
         if (strLimit.trim().equals("HALF")) {
           intMonthTmp = (intMonth + 12 - 5) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth == 12) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1 + intMonth/6;     
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
           strEndYearMonth = strYearMonth;
         }
         else if (strLimit.trim().equals("HALF1")) {
           // HALF1 is the requested month alone. HALF2 to HALF6 each pick a single month one to
           // five months back.
           strStartYearMonth = strYearMonth;
           strEndYearMonth = strYearMonth;
         }         
         else if (strLimit.trim().equals("HALF2")) {
           // HALF2 example: "200401" gives month (1+11)%12, read as 12, of year 2003, so the
           // window is 200312 to 200312.
           intMonthTmp = (intMonth + 12 - 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 2) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF3")) {
           intMonthTmp = (intMonth + 12 - 2) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 3) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF4")) {
           intMonthTmp = (intMonth + 12 - 3) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 4) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         } 
         else if (strLimit.trim().equals("HALF5")) {
           intMonthTmp = (intMonth + 12 - 4) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 5) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         }
         else if (strLimit.trim().equals("HALF6")) {
           intMonthTmp = (intMonth + 12 - 5) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           if (intMonth >= 6) 
             intYearTmp = intYear;
           else
             intYearTmp = intYear - 1;     
           if (intMonthTmp<10){
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           }
           else{
             strStartYearMonth = "" + intYearTmp + intMonthTmp;
             strEndYearMonth = "" + intYearTmp + intMonthTmp;
           }
         }
        	
         else if (strLimit.trim().equals("ONE")) {
           // ONE covers eleven to six months back. "200406" starts at month 7 of 2003+6/12=2003
           // and ends at month (6+6)%12, read as 12, of 2003+6/7=2003, so 200307 to 200312.
           // "200412" gives 200401 to 200406.
           intMonthTmp = (intMonth + 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 1 +intMonth/12;                                        
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;

           intMonthTmp = (intMonth + 12 - 6) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 1 +intMonth/7;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp; 
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
  	 }         
         else if (strLimit.trim().equals("TWO")) {
           // TWO starts one month after the same month two years back and ends at the same month
           // one year back. For example, "200406" gives 200207 to 200306.
           intMonthTmp = (intMonth + 1) % 12;	
           if (intMonthTmp == 0)
             intMonthTmp = 12;
           intYearTmp = intYear - 2 + intMonth/12;                                        
           if (intMonthTmp<10)
             strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strStartYearMonth = "" + intYearTmp + intMonthTmp;

           intMonthTmp = intMonth;
           intYearTmp = intYear - 1;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
  	 }         
         else if (strLimit.trim().equals("MORE")) {
           // MORE has no start and ends two years back, so "200406" sums everything up to 200206.
           strStartYearMonth = "";
           intMonthTmp = intMonth;
           intYearTmp = intYear - 2;                                        
           if (intMonthTmp<10)
             strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
           else
             strEndYearMonth = "" + intYearTmp + intMonthTmp;        	
         }
         // An unknown strLimit leaves both ends empty, and "" sorts before "200312". It therefore
         // returns "0" without querying, like any window that ends before 200312.
         if (strEndYearMonth.compareTo("200312") < 0)
           return "0";
         strStartYearMonth = escapeSqlLiteral(strStartYearMonth);
         strEndYearMonth = escapeSqlLiteral(strEndYearMonth);
       	
        String strTemp="";
        for(i=0;i<strCenterCode.length;i++){
          if(i==0)
  	   	strTemp="('"+strCenterCode[i]+"'";
  	   else
  	   	strTemp=strTemp+",'"+strCenterCode[i]+"'";
  	 }
         strTemp=strTemp+") ";
       	
         // Both queries share their filters and differ only in the table. Flag '1' filters
         // CenterCode and flag '2' filters F26.
         if (strCenterFlag.equals("1")){          
           strSQL =  " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
   	     + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And CenterCode In "+strTemp
             + " And F05='" + strRiskCode + "'"
             + " And ReceiptType='R00'";

           strSQL1 =  " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
             + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And CenterCode In "+strTemp
             + " And F05='" + strRiskCode + "'"
             + " And ReceiptType='R00'";
         }
         else if (strCenterFlag.equals("2")){          
           strSQL =  " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
   	     + " Where AccBookCode='" + strAccCode + "'"      	     
             + " And AccBookType='" + strAccType + "'"
             + " And F26 In "+strTemp
             + " And F05='" + strRiskCode + "'"            	      
             + " And ReceiptType='R00'";

           strSQL1 =  " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
  	     + " Where AccBookCode='" + strAccCode + "'"     	     
             + " And AccBookType='" + strAccType + "'"
             + " And F26 In "+strTemp
             + " And F05='" + strRiskCode + "'"            	      
             + " And ReceiptType='R00'";
         }
         else{
           throw new UserException(-98,-1167 , "","无效的centerflag");
         }
         
         // An empty start, as for MORE, turns the range into VoucherYearMonth <= end.
         if (!strStartYearMonth.trim().equals("")) {
           strSQL = strSQL + " And VoucherYearMonth Between '" + strStartYearMonth +"'"
             +" And '" + strEndYearMonth + "'";
           strSQL1 = strSQL1 + " And VoucherYearMonth Between '" + strStartYearMonth +"'"
             +" And '" + strEndYearMonth + "'";
         }
         else {
           strSQL = strSQL + " And VoucherYearMonth<='" + strEndYearMonth + "'";
           strSQL1 = strSQL1 + " And VoucherYearMonth<='" + strEndYearMonth + "'";
         }
         
         // The union yields at most two rows, one per table. The loop adds them, with NULL sums
         // counting as 0, and the total is passed to Str.round with 2.
         strSQL = strSQL + " UNION ALL "+strSQL1;
         
         rs = dbpool.query(strSQL);
         
         while (rs.next())
         {
           dbData = dbData + rs.getDouble("SumMoney");
         }  
         strData = Str.round(dbData , 2) + "";
         rs.close();
       }
       catch(SQLException se)
       {
       	   System.out.println(se.getMessage());
       	   if (rs != null)
       	     rs.close();
           throw se;
       }
       catch(Exception e)
       { 
       	  System.out.println(e.getMessage());
       	  if (rs != null)
       	    rs.close();
          throw e;	
	     }   	
	     return Str.chgStrZero(strData);	           
   } 


  /**
   * 取保费数据（自行打开和关闭数据库连接）
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strAccCode 账套代码
   * @param strRiskCode 险种编码
   * @param strLimit 期限
   * @param strYearMonth 年月
   * @exception SQLException 例外SQL错误
   * @exception Exception 其它错误
   */
  public String getPremiumData(String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,
      String strRiskCode,String strLimit,String strYearMonth) throws Exception, SQLException, NamingException {
    // Prints and rethrows errors after closing the pool. The success path closes the pool before
    // returning.
    String strData = "";
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      strData=getPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,strAccCode,strRiskCode,
          strLimit,strYearMonth);
      dbpool.close();
      return strData;
    }catch(SQLException se){
      dbpool.close();
      System.out.println(se.getMessage());
      throw se;
    }catch(UserException ue){
      dbpool.close();
      System.out.println(ue.getErrorMessage());
      throw ue;
    }catch(Exception e){
      dbpool.close();
      System.out.println(e.getMessage());
      throw e;
    }
  }

  /**
   * 取客户账龄信息
   * @param dbpool
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strLimit 应收起始期限
   * @param strYearMonth 签发年月
   * @return 按投保人和险种汇总的AccRawVoucherSchema向量
   * @throws SQLException 例外SQL错误
   * @throws UserException 例外调用错误
   * @throws Exception 其它错误
   */
  public Vector getCustomerPremiumData(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,
      String strLimit,String strYearMonth) throws SQLException, UserException, Exception{
    // Aged premium per applicant and class. It groups R00 premium by F01, policy and book, then
    // subtracts the item 1122 amounts recorded up to the requested month. It looks up each
    // policy's applicant and merges the remaining nonzero amounts by applicant (F11) and F01. The
    // window comes from strLimit, as in getPremiumData.
    Vector arrCustomerPremiumData = new Vector();
    Vector arrCustomerData = new Vector();
    String strSQL="";
    String strSQL1="";
    String strStartYearMonth="";
    String strEndYearMonth="";
    ResultSet rs=null;

    double dbData = 0;
    int intYear=0;
    int intMonth=0;
    int intYearTmp=0;
    int intMonthTmp=0;
 
    try{
      intYear=Integer.parseInt(strYearMonth.trim().substring(0,4));
      intMonth=Integer.parseInt(strYearMonth.trim().substring(4,6));
      intYearTmp=intYear;
      intMonthTmp=intMonth;
    	
      // Same strLimit windows as getPremiumData. For example, HALF for "200406" gives 200401 to
      // 200406, and MORE gives everything up to 200206.
      if(strLimit.trim().equals("HALF")){
        intMonthTmp=(intMonth+12-5)%12;
        if(intMonthTmp==0) intMonthTmp=12 ;
        
        if(intMonth==12)
        	intYearTmp=intYear;
        else 
        	intYearTmp=intYear-1+intMonth/6;
        
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
       strEndYearMonth = strYearMonth;
     
      }else if(strLimit.trim().equals("HALF1")){
       strStartYearMonth = strYearMonth;
       strEndYearMonth = strYearMonth;
      }else if(strLimit.trim().equals("HALF2")){
       intMonthTmp=(intMonth+12-1)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
        
       if(intMonth>=2)
      	intYearTmp=intYear;
       else 
      	intYearTmp=intYear-1;
       
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
      }else if(strLimit.trim().equals("HALF3")){
       intMonthTmp=(intMonth+12-2)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
        
       if(intMonth>=3)
      	intYearTmp=intYear;
       else 
      	intYearTmp=intYear-1;
  	   if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
      }else if(strLimit.trim().equals("HALF4")){
      intMonthTmp=(intMonth+12-3)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=4)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
      }else if(strLimit.trim().equals("HALF5")){
      intMonthTmp=(intMonth+12-4)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=5)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
      
      }else if(strLimit.trim().equals("HALF6")){
     
      intMonthTmp=(intMonth+12-5)%12;
      if(intMonthTmp==0) intMonthTmp=12 ;
    
      if(intMonth>=6)
    	
    	intYearTmp=intYear;
    	
      else 
      	
    	  intYearTmp=intYear-1;

      if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
     
      }else if(strLimit.trim().equals("ONE")){
       //起始时间
       intMonthTmp=(intMonth+1)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
       intYearTmp=intYear-1+intMonth/12;

       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
       //结束时间
       intMonthTmp=(intMonth+12-6)%12;
       if(intMonthTmp==0) intMonthTmp=12 ;
       intYearTmp=intYear-1+intMonth/7;
       if(intMonthTmp < 10){
         strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }
     
      }else if(strLimit.trim().equals("TWO")){
   	   //起始时间
   	   intMonthTmp=(intMonth+1)%12;
   	   if(intMonthTmp==0) intMonthTmp=12 ;
       intYearTmp=intYear-2+intMonth/12;
       if(intMonthTmp < 10){
         strStartYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
         strStartYearMonth = ""+intYearTmp+intMonthTmp;
       }
   	   //结束时间
       intMonthTmp=intMonth;
       intYearTmp=intYear-1;
       if(intMonthTmp < 10){
           strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
       }else{
           strEndYearMonth = ""+intYearTmp+intMonthTmp;
       }

      }else if(strLimit.trim().equals("MORE")){
      strStartYearMonth = "";
      intMonthTmp=intMonth;
      intYearTmp=intYear-2;
      if(intMonthTmp < 10){
        strEndYearMonth = ""+intYearTmp+"0"+intMonthTmp;
      }else{
        strEndYearMonth = ""+intYearTmp+intMonthTmp;
      }
     
      }
     
     //结束年月早于200312时不查询，直接返回空结果
     if(strEndYearMonth.compareTo("200312")<0) return arrCustomerPremiumData;

      // Quotes in the center codes are doubled with escapeSql as the list is built.
      String strTemp = "";
      //构造机构代码列表
      for(int i=0;i<strCenterCode.length;i++){
        if(i==0){
          strTemp = "('"+escapeSql(strCenterCode[i])+"'";
        }else{
          strTemp += ",'"+escapeSql(strCenterCode[i])+"'";
        }
      }
      strTemp += ") ";

      // Each half groups its own table by F01, PolicyNo, PolicyNo1, AccBookCode and ExchangeRate.
      // There is no AccBookCode filter, so rows of every book of this type are included.
      if(strCenterFlag.equals("1")){
        strSQL = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucher"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And CenterCode In "+strTemp
            +" And ReceiptType='R00'";

        strSQL1 = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucherHis"
           +" Where AccBookType='"+escapeSql(strAccType)+"'"
           +" And CenterCode In "+strTemp
           +" And ReceiptType='R00'";

      }else if(strCenterFlag.equals("2")){
         strSQL = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucher"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And F26 In "+strTemp
            +" And ReceiptType='R00'";

         strSQL1 = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From AccRawVoucherHis"
            +" Where AccBookType='"+escapeSql(strAccType)+"'"
            +" And F26 In "+strTemp
            +" And ReceiptType='R00'";
        
      }else{
        throw new UserException(-98,-1167,"","无效的centerflag");
      }
    	
      if(!strStartYearMonth.trim().equals("")){
        strSQL += " And VoucherYearMonth Between '"+escapeSql(strStartYearMonth)+"'"
             + " And '"+escapeSql(strEndYearMonth)+"'"
             + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
        
        strSQL1 += " And VoucherYearMonth Between '"+escapeSql(strStartYearMonth)+"'"
          + " And '"+escapeSql(strEndYearMonth)+"'"
          + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
        
      }else{
       strSQL += " And VoucherYearMonth<='"+escapeSql(strEndYearMonth)+"'"
               + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
       
       strSQL1 += " And VoucherYearMonth<='"+escapeSql(strEndYearMonth)+"'"
         + " Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
      }

      // Rows of the current and the history table are added up per group, so a group found in
      // both tables gives one row with both amounts.
      strSQL = " Select F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate,Sum(SumMoney) As SumMoney From ("
          +strSQL+" UNION ALL "+strSQL1+") Group by F01,PolicyNo,PolicyNo1,AccBookCode,ExchangeRate";
     rs = dbpool.query(strSQL); // 正常推出时需要关闭游标
     while(rs.next()){
       // One schema is created per grouped row. ExchangeRate and SumMoney are stored as double
       // text, so a NULL rate is kept as "0.0".
       AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
       accRawVoucherSchema.setPolicyNo(rs.getString("PolicyNo"));
       accRawVoucherSchema.setF01(rs.getString("F01"));
       accRawVoucherSchema.setPolicyNo1(rs.getString("PolicyNo1"));
       accRawVoucherSchema.setAccBookCode(rs.getString("AccBookCode"));
       accRawVoucherSchema.setExchangeRate(""+rs.getDouble("ExchangeRate"));
       accRawVoucherSchema.setSumMoney(""+rs.getDouble("SumMoney"));
         
       arrCustomerPremiumData.add(accRawVoucherSchema);
     }
  	 rs.close();
  	 
  	 //按保单取投保人，并扣除科目1122的已入金额
  	 int intSize = arrCustomerPremiumData.size();
  	 for(int i=0;i<intSize;i++){
  	   // Every grouped row needs at least one BLPrpCmain record for its PolicyNo, because
  	   // getArr(0) is read directly. Its applicant code goes into F11 and the applicant name into
  	   // ItemDesc.
  	   AccRawVoucherSchema accRawVoucherSchema = (AccRawVoucherSchema)arrCustomerPremiumData.get(i);
  	   BLPrpCmain blPrpCmain = new BLPrpCmain();
       blPrpCmain.getData(accRawVoucherSchema.getPolicyNo());
       accRawVoucherSchema.setF11(blPrpCmain.getArr(0).getAppliCode());//投保人代码
       accRawVoucherSchema.setItemDesc(blPrpCmain.getArr(0).getAppliName());//投保人名称

       // Looks up the item 1122 amounts for the same PolicyNo1 and F01, up to the requested month,
       // in both tables. A flag other than 1 or 2 never reaches this point, because the first
       // query already threw.
       if(strCenterFlag.equals("1")){
       	strSQL = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucher "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And CenterCode In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'"; 

       	strSQL1 = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucherHis "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And CenterCode In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";

       }else if(strCenterFlag.equals("2")){
       	strSQL = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucher "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And F26 In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";

       	strSQL1 = " SELECT SUM(SumMoney) AS SumMoney FROM AccRawVoucherHis "
  	          +" WHERE PolicyNo1='"+escapeSql(accRawVoucherSchema.getPolicyNo1())+"'"
  	          +" And F01='"+escapeSql(accRawVoucherSchema.getF01())+"'"
  	          +" And AccBookType='"+escapeSql(strAccType)+"'"
  	          +" And F26 In "+strTemp
  	          +" And ItemCode='1122'"
  	          +" And VoucherYearMonth<='"+escapeSql(strYearMonth.trim())+"'";
       }
  	   // This uses UNION ALL, so equal sums from the two tables are both
  	   // added. Each half returns one row, which may be a NULL sum; getDouble reads NULL as 0.
  	   strSQL +=" UNION ALL "+strSQL1;
       double dblSumMoneyMinus = 0;
       rs = dbpool.query(strSQL);
       while(rs.next()){
         dblSumMoneyMinus += rs.getDouble("SumMoney");
       }
       rs.close();
       // Example: grouped premium of 1000, with item 1122 sums of 300 and 200, leaves "500.0".
       accRawVoucherSchema.setSumMoney(String.valueOf(Double.parseDouble(accRawVoucherSchema.getSumMoney())-dblSumMoneyMinus));
  	 }
  	 
  	 //累加相同险种和投保人的险别金额
  	 for(int i=0;i<intSize;i++){
       AccRawVoucherSchema accRawVoucherSchema = (AccRawVoucherSchema)arrCustomerPremiumData.get(i);
       //余额为0的不要
       boolean find = false;
       // Zero amounts are dropped. The others are merged by F11 and F01 into the first schema
       // holding that pair; for example, 500 and 250 for one applicant and class become 750.0.
       if(Double.parseDouble(accRawVoucherSchema.getSumMoney())!=0){
         for(int j=0;j<arrCustomerData.size();j++){
           AccRawVoucherSchema accRawVoucherSchema2 = (AccRawVoucherSchema)arrCustomerData.get(j);
           if(accRawVoucherSchema2.getF11().equals(accRawVoucherSchema.getF11())//客户号
           && accRawVoucherSchema2.getF01().equals(accRawVoucherSchema.getF01())){//险种号
             accRawVoucherSchema2.setSumMoney(String.valueOf(Double.parseDouble(accRawVoucherSchema2.getSumMoney())+Double.parseDouble(accRawVoucherSchema.getSumMoney())));
             find = true;
           }
         }
         if(!find){
           arrCustomerData.add(accRawVoucherSchema);
         }
       }
  	 }
  	   
     // Returns arrCustomerData. Its entries are the same schema objects as in the grouped list,
     // some with amounts increased by the merge.
     return arrCustomerData;
    }catch(SQLException se){
      if(rs!=null) rs.close();
      throw se;
    }catch(Exception e){
      if(rs!=null) rs.close();
      throw e;
    }
  }

  /**
   * 取客户账龄信息
   * @param strCenterCode CenterCode 数组
   * @param strCenterFlag 1中心机构，2条线机构
   * @param strAccType 科目类型
   * @param strLimit 应收起始期限
   * @param strYearMonth 签发年月
   * @exception SQLException 例外SQL错误
   * @exception Exception 其它错误
   */
  public Vector getCustomerPremiumData(String[] strCenterCode,String strCenterFlag,String strAccType,
      String strLimit,String strYearMonth) throws Exception, SQLException, NamingException {
    // Opens a pool, delegates, and closes the pool on the success path and in each catch.
    Vector arrCustomerPremium = new Vector();
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	arrCustomerPremium=getCustomerPremiumData(dbpool,strCenterCode,strCenterFlag,strAccType,strLimit,strYearMonth);
      dbpool.close();
      return arrCustomerPremium;
    }catch(SQLException se){
      dbpool.close();
      throw se;
    }catch(UserException ue){
    dbpool.close();
    throw ue;
    }catch(Exception e){
      dbpool.close();
      throw e;
    }
  }

	/**
	 * 将字符串中的单引号转义为SQL字符串常量中的两个单引号
	 */
	private static String escapeSql(String value) {
		// Quote doubling used by the customer and paid-claim queries; null stays null.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}


	/**
	 * 按分期方法获得实收数据
	 * 
	 * @param dbpool
	 *            DbPool 有效的DbPool对象，不能关闭pool
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码;
	 *            2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            String 分期方法 (HALF, HALF1 至 HALF6, ONE, TWO, MORE)
	 * @param strYearMonth
	 *            String 核算年月
	 * @throws SQLException
	 *             java.sql.SQLException
	 * @return String 实收数据
	 */
	public String getRealPayData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strRiskCode, String strLimit, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Paid amount for one F05 value: the item 1122 SumMoney up to the requested month. It
		// counts only policies (PolicyNo1) that had an R00 receipt for that F05 within the
		// strLimit window. The windows match getPremiumData.
		String strData = "";
		String strSQL = "";
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL3 = "";
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		ResultSet rs = null;
		double dbData = 0.0;

		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;
		try {
			intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
			// 设默认值
			intYearTmp = intYear;
			intMonthTmp = intMonth;
			if (strLimit.trim().equals("HALF")) { // 半年
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth == 12) {
					intYearTmp = intYear;
				} else {
					intYearTmp = (intYear - 1) + intMonth / 6;
				}

				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;

				strEndYearMonth = strYearMonth;
			} else if (strLimit.trim().equals("HALF1")) { // 1个月
				strStartYearMonth = strYearMonth;
				strEndYearMonth = strYearMonth;
			} else if (strLimit.trim().equals("HALF2")) { // 2个月
				intMonthTmp = (intMonth + 12 - 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth >= 2) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF3")) { // 3个月
				intMonthTmp = (intMonth + 12 - 2) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth >= 3) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}

				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF4")) { // 4个月
				intMonthTmp = (intMonth + 12 - 3) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				if (intMonth >= 4) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}

				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF5")) { // 5个月
				intMonthTmp = (intMonth + 12 - 4) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonth >= 5) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("HALF6")) { // 6个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonth >= 6) {
					intYearTmp = intYear;
				} else {
					intYearTmp = intYear - 1;

				}
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			else if (strLimit.trim().equals("ONE")) {
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				intYearTmp = intYear - 1 + intMonth / 12;
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				}
				intMonthTmp = (intMonth + 12 - 6) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}
				intYearTmp = intYear - 1 + intMonth / 7;
				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("TWO")) {
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				intYearTmp = intYear - 2 + intMonth / 12;
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				}

				intMonthTmp = intMonth;
				intYearTmp = intYear - 1;

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else if (strLimit.trim().equals("MORE")) {
				strStartYearMonth = "";
				intMonthTmp = intMonth;
				intYearTmp = intYear - 2;

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 结束年月早于200312时不统计
			if (strEndYearMonth.compareTo("200312") < 0) {
				return "0";
			}
			// Escaping happens after the window is worked out, because the window arithmetic
			// parses the raw strYearMonth.
			strAccCode = escapeSqlText(strAccCode);
			strAccType = escapeSqlText(strAccType);
			strRiskCode = escapeSqlText(strRiskCode);
			strYearMonth = escapeSqlText(strYearMonth);
			strStartYearMonth = escapeSqlText(strStartYearMonth);
			strEndYearMonth = escapeSqlText(strEndYearMonth);
			// 组织机构编码String
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSqlText(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSqlText(strCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";
			if (strCenterFlag.equals("1")) { // 先机构字段后综合代码
				strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And CenterCode In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And CenterCode In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And CenterCode In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
				strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And CenterCode In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
			} else if (strCenterFlag.equals("2")) { // 先综合代码字段后机构字段
				strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And F26 In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis"
						+ " Where AccBookCode='" + strAccCode + "'"
						+ " And AccBookType='" + strAccType + "'"
						+ " And F26 In " + strTemp + " And F05='"
						+ strRiskCode + "'" + " And ItemCode='1122'";
				strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And F26 In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
				strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
						+ strAccType
						+ "'"
						+ " And F26 In "
						+ strTemp
						+ " And F05='" + strRiskCode + "'" + " And ReceiptType='R00'";
			}
			// The 1122 sums are bounded only by the requested month; the window limits which
			// policies qualify, not which payments count. For HALF at "200406", a policy with a
			// receipt in 200402 counts all of its 1122 amounts up to 200406.
			strSQL = strSQL
					+ " And VoucherYearMonth<='" + strYearMonth.trim() + "'";
			strSQL1 = strSQL1
					+ " And VoucherYearMonth<='" + strYearMonth.trim() + "'";
			if (!strStartYearMonth.trim().equals("")) {
				strSQL2 = strSQL2 + " And VoucherYearMonth"
						+ " Between '" + strStartYearMonth + "'" + " And '"
						+ strEndYearMonth + "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth"
						+ " Between '" + strStartYearMonth + "'" + " And '"
						+ strEndYearMonth + "'";
			} else {

				strSQL2 = strSQL2
						+ " And VoucherYearMonth<='" + strEndYearMonth + "'";
				strSQL3 = strSQL3
						+ " And VoucherYearMonth<='" + strEndYearMonth + "'";
			}
			// Plain UNION merges the live and history policy lists. Duplicate entries would not
			// change the result of an IN test.
			strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION "
					+ strSQL3 + "))";
			strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2 + " UNION "
					+ strSQL3 + "))";
			// The live and history sums come back as separate rows and are added in Java below.
			// UNION ALL keeps both rows even when the two sums are equal.
			strSQL = strSQL + " UNION ALL " + strSQL1;

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData = dbData + rs.getDouble("SumMoney");
			}

			strData = "" + Str.round(dbData, 2);
			rs.close();
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 按分期方法获得实收数据
	 * 
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码;
	 *            2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            String 分期方法
	 * @param strYearMonth
	 *            String 核算年月
	 * @throws SQLException
	 *             java.sql.SQLException
	 * @return String 实收数据
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			String strLimit, String strYearMonth) throws Exception,
			SQLException, NamingException {
		// Opens a pool for the paid figure and closes it on the success path and in each catch.
		String strData = "";
		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();

			return strData;
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
	}

	/**
	 * 获得记账日期特定时间段的保费收入数据
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iArrCenterCode
	 *            String[] 机构编码
	 * @param iCenterFlag
	 *            String centerflag (1:先机构字段后综合代码; 2:先综合代码字段后机构字段)
	 * @param iAccBookType
	 *            String 核算类型
	 * @param iAccBookCode
	 *            String 核算代码
	 * @param iRiskCode
	 *            String 险种代码
	 * @param iMonthCount
	 *            int 查询月份数
	 * @param iYearMonth
	 *            String 核算年月
	 * @exception Exception
	 *                数据库操作时发生的各种自定义异常
	 * @return String 保费收入数据
	 */
	public String getPremiumData(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iRiskCode, int iMonthCount, String iYearMonth)
			throws SQLException, UserException, Exception {

		// Premium by month count for one F01 value. This overload filters on F01, whereas the
		// limit-code overload filters on F05.
		String strData = "";
		String strSQL = "";
		String strSQL1 = "";
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		ResultSet rs = null;
		double dbData = 0.0;

		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;
		try {
			intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6));
			// 设默认值
			intYearTmp = intYear;
			// The start month is the requested month moved back by iMonthCount%12 - 1 months. For
			// "200406", a count of 1 gives 200406, 3 gives 200404 and 6 gives 200401. A count of
			// 12 gives month (6+13)%12=7 of year 2004-1, so 200307.
			intMonthTmp = intMonth;

			// 1、确定起始月份
			intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;
			if (intMonthTmp == 0) {
				intMonthTmp = 12;
			}

			if (intMonth >= (iMonthCount % 12)) {
				intYearTmp = intYear - iMonthCount / 12;
			} else {
				intYearTmp = intYear - (iMonthCount / 12 + 1);
			}
			// For December with a multiple of 12, the start moves into the next year: 12 at
			// "200412" gives 200401, not 200301.
			if (intMonth == 12 && iMonthCount % 12 == 0) {
				intYearTmp = intYearTmp + 1;
			}

			if (intMonthTmp < 10)
				strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
			else
				strStartYearMonth = "" + intYearTmp + intMonthTmp;

			// 2、6个月以内：结束月份等于起始月份
			if (iMonthCount <= 6) {
				strEndYearMonth = strStartYearMonth;
			}

			// 3、12个月
			else if (iMonthCount == 12) {
				// yearMonth+5再处理
				intYearTmp = intYearTmp + (intMonthTmp + 4) / 12;
				// For 12, the end is five months after the start, rolling into the next year when
				// needed. So 200307 ends at 200312 and 200401 ends at 200406, which is the same
				// window as ONE.
				intMonthTmp = (intMonthTmp + 5) % 12;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				}

				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 4、24个月
			else if (iMonthCount == 24) {
				// For 24, the end is the month before the start, one year later: a start of 200207
				// ends at 200306, the TWO window. A January start ends in December of the same
				// year, for example 200301 to 200312.
				intMonthTmp = intMonthTmp - 1;
				if (intMonthTmp == 0) {
					intMonthTmp = 12;
				} else
					intYearTmp = intYearTmp + 1;
				if (intMonthTmp < 10) {
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			} else {
				// Any other count keeps only an end, which is the computed start, and sums
				// everything up to it. For example, 36 at "200406" reads up to 200107.
				strEndYearMonth = strStartYearMonth;
				strStartYearMonth = "";
			}
			// 结束年月早于200312时不统计
			if (strEndYearMonth.compareTo("200312") < 0) {
				return "0";
			}

			// Escaping happens after the window is fixed. The center filter below begins with AND,
			// so it drops straight into both queries.
			iAccBookCode = escapeSqlText(iAccBookCode);
			iAccBookType = escapeSqlText(iAccBookType);
			iRiskCode = escapeSqlText(iRiskCode);
			strStartYearMonth = escapeSqlText(strStartYearMonth);
			strEndYearMonth = escapeSqlText(strEndYearMonth);
			// 组织机构编码String
			String strTemp = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSqlText(iArrCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSqlText(iArrCenterCode[i]) + "'";
				}
			}
			strTemp = strTemp + ") ";
			// An invalid flag throws here with the method name as source and the flag value
			// appended to the message.
			if (iCenterFlag.equals("1")) { // 先机构字段后综合代码
				strTemp = " AND CenterCode IN " + strTemp;
			} else if (iCenterFlag.equals("2")) { // 先综合代码字段后机构字段
				strTemp = " AND F26 IN " + strTemp;
			} else {
				// CenterFlag有误
				throw new UserException(-98, -1167,
						"BLAccReportPrintAH.getPremiumData",
						"\u65e0\u6548\u7684centerflag:" + iCenterFlag);
			}

			strSQL = " Select Sum(SumMoney) As SumMoney"
					+ " From AccRawVoucher" + " Where AccBookCode='"
					+ iAccBookCode + "'" + " And AccBookType='" + iAccBookType + "'"
					+ strTemp
					+ " And F01='" + iRiskCode + "'" + " And ReceiptType='R00'";
			strSQL1 = " Select Sum(SumMoney) As SumMoney"
					+ " From AccRawVoucherHis" + " Where AccBookCode='"
					+ iAccBookCode + "'" + " And AccBookType='" + iAccBookType + "'"
					+ strTemp
					+ " And F01='" + iRiskCode + "'" + " And ReceiptType='R00'";
			if (!strStartYearMonth.trim().equals("")) {
				strSQL = strSQL + " And VoucherYearMonth" + " Between '"
						+ strStartYearMonth + "'" + " And '" + strEndYearMonth
						+ "'";
				strSQL1 = strSQL1 + " And VoucherYearMonth" + " Between '"
						+ strStartYearMonth + "'" + " And '" + strEndYearMonth
						+ "'";
			} else {

				strSQL = strSQL + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
				strSQL1 = strSQL1 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
			}
			// The live and history sums are added after the query, and the total is passed to
			// Str.round with 2.
			strSQL = strSQL + " UNION ALL " + strSQL1;

			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData = dbData + rs.getDouble("SumMoney");
			}
			strData = "" + Str.round(dbData, 2);
			rs.close();
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null) {
				rs.close();
			}
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 获得记账日期特定时间段的保费收入数据
	 * 
	 * @param strCenterCode
	 *            String[] 机构编码
	 * @param strCenterFlag
	 *            String centerflag (1:先机构字段后综合代码; 2:先综合代码字段后机构字段)
	 * @param strAccType
	 *            String 核算类型
	 * @param strAccCode
	 *            String 核算代码
	 * @param strRiskCode
	 *            String 险种代码
	 * @param strLimit
	 *            int 查询月份数
	 * @param strYearMonth
	 *            String 核算年月
	 * @exception Exception
	 *                数据库操作时发生的各种自定义异常
	 * @return String 保费收入数据
	 */
	public String getPremiumData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			int strLimit, String strYearMonth) throws Exception,
			SQLException, NamingException {
		// Opens a pool for the month-count premium and closes it on every path.
		String strData = "";
		// 连接数据库
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			strData = getPremiumData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();

			return strData;
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
	}

	private static String escapeSqlText(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}


    /**
     * Quote doubling used by getClassPremiumData; null is returned as is.
     */
    private static String quoteLiteral( String value ) {
        if ( value == null ) {
            return value;
        }
        return value.replace( "'", "''" );
    }

    public String getClassPremiumData( DbPool dbpool, 
        String[] strCenterCode, String strCenterFlag, 
        String strAccType, String strAccCode, String strClassCode, 
        String strLimit, 
        String strYearMonth ) throws SQLException, UserException, Exception {
        // Premium for one F01 class code over the strLimit windows, summing R00 SumMoney from both
        // voucher tables. The windows and the 200312 cutoff are the same as in getPremiumData.
        String strData = "";
        String strSQL = "";
        String strSQL1 = "";
        
        String strStartYearMonth="";
        String strEndYearMonth="";
        
        ResultSet rs = null;

        double dbData = 0d;
        int intYear=0;
        int intMonth=0;
        int intYearTmp=0;
        int intMonthTmp=0;
        
        // 计算起始年份和起始月份及结束年份和结束月份
        try {
            intYear = Integer.parseInt ( strYearMonth.trim().substring(0,4) );
            intMonth = Integer.parseInt ( strYearMonth.trim().substring(4,6) );
            intYearTmp = intYear;
            intMonthTmp = intMonth;
            // 算保费收入
            if ( strLimit.trim().equals("HALF" )) {
                // 最近6个月（含当月）
                intMonthTmp = (intMonth+12-5) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth == 12 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1+intMonth/6;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }
                
                strEndYearMonth = strYearMonth;
            } else if ( strLimit.trim().equals("HALF1" ) ) {
                // 半年内的单个月份：当月
                strStartYearMonth = strYearMonth;
                strEndYearMonth = strYearMonth;
            } else if ( strLimit.trim().equals("HALF2" ) ) {
                // 半年内的单个月份：前推1个月
                intMonthTmp = (intMonth+12-1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 2 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF3" ) ) {
                // 半年内的单个月份：前推2个月
                intMonthTmp = (intMonth+12-2) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 3 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF4" ) ) {
                // 半年内的单个月份：前推3个月
                intMonthTmp = (intMonth+12-3) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 4 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF5" ) ) {
                // 半年内的单个月份：前推4个月
                intMonthTmp = (intMonth+12-4) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 5 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("HALF6" ) ) {
                // 半年内的单个月份：前推5个月
                intMonthTmp = (intMonth+12-5) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                if ( intMonth >= 6 ) {
                    intYearTmp = intYear;
                } else {
                    intYearTmp = intYear-1;
                }
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                    strEndYearMonth = strStartYearMonth;
                }
            } else if ( strLimit.trim().equals("ONE" ) ) {
                // 前推11个月至前推6个月
                intMonthTmp = (intMonth+1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                intYearTmp = intYear-1+intMonth/12;
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }

                intMonthTmp = (intMonth+12-6) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                intYearTmp = intYear-1+intMonth/7;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if ( strLimit.trim().equals("TWO" ) ) {
                // 前推23个月至前推12个月
                intMonthTmp = (intMonth+1) % 12;
                if ( intMonthTmp == 0 ) {
                    intMonthTmp = 12;
                }
                intYearTmp = intYear-2+intMonth/12;
                if ( intMonthTmp < 10 ) {
                    strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strStartYearMonth = "" + intYearTmp + intMonthTmp;
                }

                intMonthTmp = intMonth;
                intYearTmp = intYear-1;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            } else if ( strLimit.trim().equals("MORE" ) ) {
                // 前推24个月及以前的所有的保费收入
                strStartYearMonth = "";
                intMonthTmp = intMonth;
                intYearTmp = intYear-2;
                if ( intMonthTmp < 10 ) {
                    strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
                } else {
                    strEndYearMonth = "" + intYearTmp + intMonthTmp;
                }
            }
            
            if ( strEndYearMonth.compareTo("200312") < 0 ) {
                // 如果结束年月小于200312则返回0
                return "0";
            }
            
            // Codes and literals are quoted with quoteLiteral as they are appended.
            String strTemp = "";
            for ( int i=0;i<strCenterCode.length;i++ ) {
                if ( i == 0 ) {
                    strTemp = "('" + quoteLiteral( strCenterCode[i] ) + "'";
                } else {
                    strTemp = strTemp + ",'" + quoteLiteral( strCenterCode[i] ) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if ( strCenterFlag.equals("1") ) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And CenterCode In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
                
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And CenterCode In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
            } else if ( strCenterFlag.equals("2") ) {
                strSQL = " Select Sum(SumMoney) As SumMoney From AccRawVoucher "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And F26 In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
                
                strSQL1 = " Select Sum(SumMoney) As SumMoney From AccRawVoucherHis "
                    + "Where AccBookCode='" + quoteLiteral( strAccCode ) + "'"
                    + " And AccBookType='" + quoteLiteral( strAccType ) + "'"
                    + " And F26 In " + strTemp
                    + " And F01='" + quoteLiteral( strClassCode ) + "'"
                    + " And ReceiptType='R00'";
            } else {
                throw new UserException( -98, -1167, "", "无效的centerflag" );
            }
            if ( !strStartYearMonth.trim().equals("") ) {
                strSQL = strSQL + " And VoucherYearMonth Between '" + quoteLiteral( strStartYearMonth ) + "'"
                    + " And '" + quoteLiteral( strEndYearMonth ) + "'";
                
                strSQL1 = strSQL1 + " And VoucherYearMonth Between '" + quoteLiteral( strStartYearMonth ) + "'"
                    + " And '" + quoteLiteral( strEndYearMonth ) + "'";
            } else {
                strSQL = strSQL + " And VoucherYearMonth<='" + quoteLiteral( strEndYearMonth ) + "'";
                
                strSQL1 = strSQL1 + " And VoucherYearMonth<='" + quoteLiteral( strEndYearMonth ) + "'";
            }
            
            // The loop below adds both sums, one row per table.
            strSQL = strSQL + " UNION ALL " + strSQL1;
            
            rs = dbpool.query( strSQL );
            while ( rs.next() ) {
                dbData = dbData + rs.getDouble("SumMoney");
            }
            strData = "" + Str.round ( dbData, 2 );
            
            rs.close();
        } catch ( SQLException se ) {
            System.out.println(se.getMessage());
            if ( rs != null ) {
                rs.close();
            }
            throw se;
        } catch ( Exception e ) {
            System.out.println(e.getMessage());
            if ( rs != null ) {
                rs.close();
            }
            throw e;
        }
        return Str.chgStrZero( strData );
    }
    
    // 获取某会计帐套下，在某个机构范围内(机构或录入机构)，某险种在上X个月的保费收入数
    public String getClassPremiumData( 
        String[] strCenterCode, String strCenterFlag, 
        String strAccType, String strAccCode, String strClassCode, 
        String strLimit, 
        String strYearMonth ) throws Exception, SQLException, NamingException {
        // Closes the pool on every path; errors are printed and then rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        
        dbpool.open ( SysConst.getProperty("DDCCDATASOURCE") );
        try {
            strData = this.getClassPremiumData ( 
                dbpool, 
                strCenterCode, strCenterFlag, 
                strAccType, strAccCode, strClassCode, 
                strLimit, 
                strYearMonth );
            dbpool.close();
        } catch ( SQLException se ) {
            dbpool.close();
            System.out.println(se.getMessage());
            throw se;
        } catch ( UserException ue ) {
            dbpool.close();
            System.out.println(ue.getErrorMessage());
            throw ue;
        } catch ( Exception e ) {
            dbpool.close();
            System.out.println(e.getMessage());
            throw e;
        }
        return strData;
    }


	/**
	 * 按会计期间和险种查询实际赔款的准确数
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strClassCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            连续或单独月
	 *            “ONE”为表示一年以内；“TWO”两年以内；“MORE”表示两年以上；
	 *            “HALF”表示半年累计；“HALF[n]”(1<=n<=6)表示半年第n月
	 * @param strYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 实际赔款的合计数
	 */
	public String getClassRealPayData(DbPool dbpool, String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strClassCode, String strLimit, String strYearMonth)
			throws SQLException, UserException, Exception {
		// Paid amount for a class code: the item 1122 SumMoney up to the requested month, counted
		// only for policies with an R00 receipt inside the strLimit window.
		String strData = "";
		// 查询SQL
		String strSQL = ""; // 正确数
		String strSQL1 = ""; // 历史发票赔款正确数
		String strSQL2 = ""; // 先赔付后收款
		String strSQL3 = ""; // 先赔付后收款历史凭证
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		// 查询结果
		ResultSet rs = null;
		double dbData = 0;
		// 年、月、暂存变量
		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;

		try {
			intYear = Integer.parseInt(strYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(strYearMonth.trim().substring(4, 6));
			// strYearMonth is escaped before the window is computed, and HALF and HALF1 reuse it
			// as a window end.
			strAccType = escapeSql(strAccType);
			strAccCode = escapeSql(strAccCode);
			strClassCode = escapeSql(strClassCode);
			strYearMonth = escapeSql(strYearMonth);
			intYearTmp = intYear;
			intMonthTmp = intMonth;

			if (strLimit.trim().equals("HALF")) // 累计半年
			{
				// 起始月份为strYearMonth前5个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				if (intMonth == 12)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1 + (intMonth / 6); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				strEndYearMonth = strYearMonth;
			}
			// 半年的第一个月
			else if (strLimit.trim().equals("HALF1"))
			{
				strStartYearMonth = strYearMonth;
				strEndYearMonth = strYearMonth;
			}
			// 半年的第二个月
			else if (strLimit.trim().equals("HALF2"))
			{
				// 截止月份为strYearMonth前1个月
				intMonthTmp = (intMonth + 12 - 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				if (intMonth >= 2)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第三个月
			else if (strLimit.trim().equals("HALF3"))
			{
				// 截止月份为strYearMonth前2个月
				intMonthTmp = (intMonth + 12 - 2) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;

				if (intMonth >= 3)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第四个月
			else if (strLimit.trim().equals("HALF4"))
			{
				// 截止月份为strYearMonth前3个月
				intMonthTmp = (intMonth + 12 - 3) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 4)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第五个月
			else if (strLimit.trim().equals("HALF5"))
			{
				// 截止月份为strYearMonth前4个月
				intMonthTmp = (intMonth + 12 - 4) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 5)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 半年的第六个月
			else if (strLimit.trim().equals("HALF6"))
			{

				// 截止月份为strYearMonth前5个月
				intMonthTmp = (intMonth + 12 - 5) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				if (intMonth >= 6)
					intYearTmp = intYear;
				else
					intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10) {
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				} else {
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
				}
			}
			// 一年以内
			else if (strLimit.trim().equals("ONE"))
			{
				// 起始月份为前一年strYearMonth后1个月
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 1 + (intMonth / 12); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				// 截止月份为strYearMonth前6个月
				intMonthTmp = (intMonth + 12 - 6) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 1 + (intMonth / 7); // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			}
			// 两年以内
			else if (strLimit.trim().equals("TWO"))
			{
				// 起始月份为两年前strYearMonth后1个月
				intMonthTmp = (intMonth + 1) % 12;
				if (intMonthTmp == 0)
					intMonthTmp = 12;
				intYearTmp = intYear - 2 + (intMonth / 12); // 起始年
				if (intMonthTmp < 10)
					strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strStartYearMonth = "" + intYearTmp + intMonthTmp;
				// 截止月份为前一年同月
				intMonthTmp = intMonth;
				intYearTmp = intYear - 1; // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;
			}
			// 两年以上
			else if (strLimit.trim().equals("MORE"))
			{
				// 起始月份为空
				// 截止月份为strYearMonth前24个月
				strStartYearMonth = "";
				intMonthTmp = intMonth;
				intYearTmp = intYear - 2; // 截止年
				if (intMonthTmp < 10)
					strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
				else
					strEndYearMonth = "" + intYearTmp + intMonthTmp;

			}

			if (strEndYearMonth.compareTo("200312") < 0) {
				// 如果结束月小于200312表示系统中数据从200312之前没有数据
				return "0";
			}

			// 拼接机构代码列表
			String strTemp = "";
			for (int i = 0; i < strCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSql(strCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSql(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";

			    if (strCenterFlag.equals("1")) {
			        // 按统计机构
			        strSQL = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucher Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And CenterCode In "
			                + strTemp + (strClassCode.equals("L") ? "" : " And F01='" + strClassCode + "'")
			                + " And ItemCode='1122'";
			        strSQL1 = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucherHis Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And CenterCode In "
			                + strTemp + (strClassCode.equals("L") ? "" : " And F01='" + strClassCode + "'")
			                + " And ItemCode='1122'";
			        strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And CenterCode In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        // "L" means the total across all classes, so the policy sub-queries drop the
			        // F01 filter. The sum queries drop it as well.
			        if (!strClassCode.equals("L")) { // 不是总计数时，追加险类条件
			            strSQL2 = strSQL2 + " And F01='" + strClassCode + "'";
			        }
			        strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And CenterCode In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL3 = strSQL3 + " And F01='" + strClassCode + "'";
			        }
			    } else if (strCenterFlag.equals("2")) {
			        // 按业务机构
			        strSQL = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucher Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And F26 In " + strTemp
			                + (strClassCode.equals("L") ? "" : " And F01='" + strClassCode + "'")
			                + " And ItemCode='1122'";
			        strSQL1 = " Select Sum(SumMoney) As SumMoney "
			                + " From AccRawVoucherHis Where AccBookCode='"
			                + strAccCode + "'" + " And AccBookType='"
			                + strAccType + "'" + " And F26 In " + strTemp
			                + (strClassCode.equals("L") ? "" : " And F01='" + strClassCode + "'")
			                + " And ItemCode='1122'";
			        strSQL2 = " Select Distinct PolicyNo1 From AccRawVoucher Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And F26 In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL2 = strSQL2 + " And F01='" + strClassCode + "'";
			        }
			        strSQL3 = " Select Distinct PolicyNo1 From AccRawVoucherHis Where AccBookType='"
			                + strAccType
			                + "'"
			                + " And F26 In "
			                + strTemp
			                + " And ReceiptType='R00'";
			        if (!strClassCode.equals("L")) {
			            strSQL3 = strSQL3 + " And F01='" + strClassCode + "'";
			        }
			    }
			    // The sums are limited by the requested month, and the policy lists by the window.
			    strSQL = strSQL + " And VoucherYearMonth<='"
			            + strYearMonth.trim() + "'";
			    strSQL1 = strSQL1 + " And VoucherYearMonth<='"
			            + strYearMonth.trim() + "'";
			    if (!strStartYearMonth.trim().equals("")) { // 起始月份不为空，追加时间条件
			        strSQL2 = strSQL2 + " And VoucherYearMonth Between '"
			                + strStartYearMonth + "'" + " And " + "'"
			                + strEndYearMonth + "'";
			        strSQL3 = strSQL3 + " And VoucherYearMonth Between '"
			                + strStartYearMonth + "'" + " And " + "'"
			                + strEndYearMonth + "'";
			    } else {
			        strSQL2 = strSQL2 + " And VoucherYearMonth<='"
			                + strEndYearMonth + "'";
			        strSQL3 = strSQL3 + " And VoucherYearMonth<='"
			                + strEndYearMonth + "'";
			    }
			    // Both sums test membership in the union of the live and history policy lists.
			    strSQL = strSQL + " And (PolicyNo1 In (" + strSQL2 + " UNION "
			            + strSQL3 + "))";
			    strSQL1 = strSQL1 + " And (PolicyNo1 In (" + strSQL2
			            + " UNION " + strSQL3 + "))";
			    strSQL = strSQL + " UNION ALL " + strSQL1;

			    // At most two rows come back; they are added and the total is passed to Str.round
			    // with 2.
			    rs = dbpool.query(strSQL);
			    while (rs.next()) {
			        dbData += rs.getDouble("SumMoney");
			    }
			    strData = "" + Str.round(dbData, 2);
			    rs.close();
		}
		catch (SQLException se) {
			System.out.println(se.getMessage());
			if (rs != null)
				rs.close();
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			if (rs != null)
				rs.close();
			throw e;
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strClassCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            连续或单独月
	 *            “ONE”为表示一年以内；“TWO”两年以内；“MORE”表示两年以上；
	 *            “HALF”表示半年累计；“HALF[n]”(1<=n<=6)表示半年第n月
	 * @param strYearMonth
	 *            会计期间
	 * @exception Exception
	 *                异常
	 * @exception SQLException
	 *                SQL异常
	 * @exception NamingException
	 *                命名异常
	 * @return 实际赔款的合计数
	 */
	public String getClassRealPayData(String[] strCenterCode,
			String strCenterFlag, String strAccType, String strAccCode,
			String strClassCode, String strLimit, String strYearMonth)
			throws Exception, SQLException, NamingException {
		// Opens a pool for the class paid figure and closes it on every path.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strData = getClassRealPayData(dbpool, strCenterCode,
					strCenterFlag, strAccType, strAccCode, strClassCode,
					strLimit, strYearMonth);
			dbpool.close();
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
		return strData;
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数(按月数计算期间)
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iArrCenterCode
	 *            机构代码数组
	 * @param iCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param iAccBookType
	 *            账套类型
	 * @param iAccBookCode
	 *            账套代码
	 * @param iRiskCode
	 *            险类代码/保单号码
	 * @param iMonthCount
	 *            月数：不超过6为单独月份；12为一年以内；24为两年以内；其他为截至该月的累计
	 * @param iYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 实际赔款的合计数
	 */
	public String getRealPayData(DbPool dbpool, String[] iArrCenterCode,
			String iCenterFlag, String iAccBookType, String iAccBookCode,
			String iRiskCode, int iMonthCount, String iYearMonth)
			throws SQLException, UserException, Exception {
		// Paid amount by month count. The window is computed as in the month-count getPremiumData,
		// and the qualifying policies are joined in as a derived table.
		String strData = "";
		// 查询SQL
		String strSQL = ""; // 正确数
		String strSQL1 = ""; // 历史发票赔款正确数
		String strSQL2 = ""; // 先赔付后收款
		String strSQL3 = ""; // 先赔付后收款历史凭证
		String strStartYearMonth = "";
		String strEndYearMonth = "";
		// 查询结果
		ResultSet rs = null;

		double dbData = 0;
		// 年、月、暂存变量
		int intYear = 0;
		int intMonth = 0;
		int intYearTmp = 0;
		int intMonthTmp = 0;

		try {
			intYear = Integer.parseInt(iYearMonth.trim().substring(0, 4));
			intMonth = Integer.parseInt(iYearMonth.trim().substring(4, 6));
			iAccBookType = escapeSql(iAccBookType);
			iAccBookCode = escapeSql(iAccBookCode);
			iRiskCode = escapeSql(iRiskCode);
			iYearMonth = escapeSql(iYearMonth);
			intYearTmp = intYear;
			intMonthTmp = intMonth;
			// Same start-month rule as the month-count premium. For "200406", 6 gives 200401, 12
			// gives 200307 to 200312, and 24 gives 200207 to 200306.
			intMonthTmp = (intMonth + 12 - (iMonthCount % 12 - 1)) % 12;
			if (intMonthTmp == 0)
				intMonthTmp = 12;
			if (intMonth >= iMonthCount % 12)
				intYearTmp = intYear - iMonthCount / 12;
			else
				intYearTmp = intYear - (iMonthCount / 12 + 1);
			if (intMonth == 12 && iMonthCount % 12 == 0)
				intYearTmp = intYearTmp + 1;
			if (intMonthTmp < 10)
				strStartYearMonth = "" + intYearTmp + "0" + intMonthTmp;
			else
				strStartYearMonth = "" + intYearTmp + intMonthTmp;

			if (iMonthCount <= 6)// 6个月范围内返回同一个月
			{
				strEndYearMonth = strStartYearMonth;
			} else {
				if (iMonthCount == 12)// 12个月时，计算结束月份
				{

					intYearTmp += (intMonthTmp + 4) / 12;
					intMonthTmp = (intMonthTmp + 5) % 12;
					if (intMonthTmp == 0)
						intMonthTmp = 12;

					if (intMonthTmp < 10) {
						strEndYearMonth = "" + intYearTmp + "0" + intMonthTmp;
					} else {
						strEndYearMonth = "" + intYearTmp + intMonthTmp;
					}
				} else {
					if (iMonthCount == 24) {
						// Pre-decrement: a January start becomes December of the same year. Any
						// other month steps back one while the year moves forward, so 200207 ends
						// at 200306.
						if (--intMonthTmp == 0) {
							intMonthTmp = 12;
						} else {
							intYearTmp++;
						}
						if (intMonthTmp < 10) {
							strEndYearMonth = "" + intYearTmp + "0"
									+ intMonthTmp;
						} else {
							strEndYearMonth = "" + intYearTmp + intMonthTmp;
						}
					} else {
						// 其他月数：无起始月，只限截止月
						strEndYearMonth = strStartYearMonth;
						strStartYearMonth = "";
					}
				}
			}

			if (strEndYearMonth.compareTo("200312") < 0) {
				// 如果结束月小于200312表示系统中数据从200312之前没有数据
				return "0";
			}

			// 拼接机构代码条件
			String strTemp = "";
			for (int i = 0; i < iArrCenterCode.length; i++) {
				if (i == 0) {
					strTemp = "('" + escapeSql(iArrCenterCode[i]) + "'";
				} else {
					strTemp += ",'" + escapeSql(iArrCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";

			// Flag '1' adds a CenterCode condition and flag '2' an F26 condition. Each begins with
			// AND so it can be appended to the where clauses below.
			if (iCenterFlag.equals("1")) {
				// 按统计机构
				strTemp = " AND CenterCode IN " + strTemp;
			}
			if (iCenterFlag.equals("2")) {
				// 按业务机构
				strTemp = " AND F26 IN " + strTemp;

			}

			strSQL2 = " Select DISTINCT PolicyNo1 From AccRawVoucher Where AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"
					+ " And ReceiptType='R00'"
			;
			strSQL3 = " Select DISTINCT PolicyNo1 From AccRawVoucherHis Where AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"
					+ " And ReceiptType='R00'"
			;
			if (!strStartYearMonth.trim().equals("")) { // 起始月份不为空，追加时间条件
				strSQL2 = strSQL2 + " And VoucherYearMonth Between '"
						+ strStartYearMonth + "'" + " And " + "'"
						+ strEndYearMonth + "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth Between '"
						+ strStartYearMonth + "'" + " And " + "'"
						+ strEndYearMonth + "'";
			} else {
				strSQL2 = strSQL2 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
				strSQL3 = strSQL3 + " And VoucherYearMonth<='" + strEndYearMonth
						+ "'";
			}
			// Plain UNION lists each PolicyNo1 once, so joining it as B does not repeat the
			// voucher rows of A.
			strSQL2 = strSQL2 + " UNION " + strSQL3;
			strSQL = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucher A,("
					+ strSQL2
					+ ") B"
					+ " WHERE A.PolicyNo1=B.PolicyNo1"
					+ " AND AccBookCode='"// 账套
					+ iAccBookCode
					+ "'"
					+ " And AccBookType='"
					+ iAccBookType
					+ "'" + strTemp + " And F01='" + iRiskCode + "'"// 险种条件
					+ " And ItemCode='1122'" + " And VoucherYearMonth<='"
					+ iYearMonth.trim() + "'";
			strSQL1 = "SELECT SUM(A.SumMoney) AS SumMoney FROM AccRawVoucherHis A,("
					+ strSQL2
					+ ") B"
					+ " WHERE A.PolicyNo1=B.PolicyNo1"
					+ " AND AccBookCode='"
					+ iAccBookCode
					+ "'"
					+ " And AccBookType='"
					+ iAccBookType
					+ "'"
					+ strTemp
					+ " And F01='"
					+ iRiskCode
					+ "'"// 险种条件
					+ " And ItemCode='1122'"
					+ " And VoucherYearMonth<='"
					+ iYearMonth.trim()
					+ "'";

			strSQL = strSQL + " UNION ALL " + strSQL1;
			rs = dbpool.query(strSQL);
			while (rs.next()) {
				dbData += rs.getDouble("SumMoney");
			}
			rs.close();
			strData = "" + Str.round(dbData, 2);
		} catch (SQLException se) {
			System.out.println(se.getMessage());
			throw se;
		} catch (Exception e) {
			System.out.println(e.getMessage());
			throw e;
		}

		return Str.chgStrZero(strData);
	}

	/**
	 * 按会计期间和险种查询实际赔款的准确数(按月数计算期间)
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strRiskCode
	 *            险类代码/保单号码
	 * @param strLimit
	 *            月数：不超过6为单独月份；12为一年以内；24为两年以内；其他为截至该月的累计
	 * @param strYearMonth
	 *            会计期间
	 * @exception Exception
	 *                异常
	 * @exception SQLException
	 *                SQL异常
	 * @exception NamingException
	 *                命名异常
	 * @return 实际赔款的合计数
	 */
	public String getRealPayData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strRiskCode,
			int strLimit, String strYearMonth) throws Exception, SQLException,
			NamingException {
		// Opens a pool for the month-count paid figure and closes it on every path.
		String strData = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			strData = getRealPayData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strRiskCode, strLimit, strYearMonth);
			dbpool.close();
		} catch (SQLException se) {
			dbpool.close();
			System.out.println(se.getMessage());
			throw se;
		} catch (UserException ue) {
			dbpool.close();
			System.out.println(ue.getErrorMessage());
			throw ue;
		} catch (Exception e) {
			dbpool.close();
			System.out.println(e.getMessage());
			throw e;
		}
		return strData;
	}

	/**
	 * 获取操作利润的各个数据(自行打开和关闭数据库连接)
	 * 
	 * @param strCenterCode
	 *            机构代码数组
	 * @param strCenterFlag
	 *            机构标识(1-按统计机构 2-按业务机构)
	 * @param strAccType
	 *            账套类型
	 * @param strAccCode
	 *            账套代码
	 * @param strItemCode
	 *            科目代码
	 * @param strDirectionIdx
	 *            方向标志 0 - 借； 1 - 贷
	 * @param strYearMonth
	 *            会计期间
	 * @exception SQLException
	 *                sql执行或连接异常
	 * @exception UserException
	 *                自定义异常
	 * @exception Exception
	 *                上面没有抛出的异常
	 * @return 查询结果的合计数
	 */
	public String getJFOnlyData(String[] strCenterCode, String strCenterFlag,
			String strAccType, String strAccCode, String strItemCode,
			String strDirectionIdx, String strYearMonth) throws SQLException,
			UserException, Exception {
		// Opens a pool with no transaction and closes it in finally.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strData = "";

		try {
			strData = getJFOnlyData(dbpool, strCenterCode, strCenterFlag,
					strAccType, strAccCode, strItemCode, strDirectionIdx,
					strYearMonth);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return strData;
	}


    /**
     * 获取借方合计数
     *
     * @param dbpool       DbPool
     * @param strCenterCode String[]
     * @param strAccType   String
     * @param strAccCode   String
     * @param strItemCode  String
     * @param strYearMonth String
     * @return String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String getJFOnlyData(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        // Year-to-date from January of the requested year. It adds the sum of positive DebitDest
        // values and subtracts the sum of negative CreditDest values from AccSubVoucherHis, so
        // both raise the result. For example, debits of 500 and credits totalling -80 give
        // "580.0". The DirectionIdx argument is used as a prefix.
        String strDFOnlyData = "";
        String strWherePart = "";
        String strAccYearMonth = "";
        String strSQL = "";
        double dbData = 0d;
        String strBeginMonth = strYearMonth.substring(0, 4) + "01";
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            //借方合计
            strSQL =
                    "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='"
                            + sqlQuote(strAccCode) +
                            "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                            " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) + "%'" +
                            " AND DebitDest>0 " +
                            " AND YearMonth<='" + sqlQuote(strYearMonth) +
                            "' AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            // The flag check comes after the SQL text is built, so an unknown flag throws before
            // any query runs.
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }

            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                // An empty or NULL sum is skipped and leaves dbData unchanged.
                if (resultSet.getString("DebitDest") != null &&
                        !resultSet.getString("DebitDest").equals("")) {
                    dbData += resultSet.getDouble("DebitDest");
                }
            }
            resultSet.close();

            //贷方合计
            strSQL =
                    "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='"
                            + sqlQuote(strAccCode) +
                            "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                            " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                            " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) + "%'" +
                            " AND CreditDest<0 " +
                            " AND YearMonth<='" + sqlQuote(strYearMonth) +
                            "' AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("CreditDest") != null &&
                        !resultSet.getString("CreditDest").equals("")) {
                    dbData -= resultSet.getDouble("CreditDest");
                }
            }
            resultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
        // Returns the double's own text, so no rows give "0.0"; Str.chgStrZero is not applied
        // here.
        return dbData + "";
    }

    public String getDFOnlyData(String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        // Opens a pool for the credit-only figure and closes it in finally.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strData = "";
        try {
            strData = getDFOnlyData(dbpool, strCenterCode, strCenterFlag, strAccType,
                                    strAccCode, strItemCode, strDirectionIdx, strYearMonth);
        } catch (UserException ex1) {
            throw ex1;
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }

    public String getDFOnlyData(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strAccType, String strAccCode,
                                String strItemCode, String strDirectionIdx,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        // Mirror of getJFOnlyData: it subtracts the sum of negative DebitDest values and adds the
        // sum of positive CreditDest values. For example, credits of 700 and debits totalling -50
        // give "750.0".
        String strDFOnlyData = "";
        String strWherePart = "";
        String strAccYearMonth = "";
        String strSQL = "";
        double dbData = 0d;
        String strBeginMonth = strYearMonth.substring(0, 4) + "01";
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";

            //借方合计
            strSQL =
                    "Select Sum(DebitDest) As DebitDest From AccSubVoucherHis Where AccBookCode='" +
                    sqlQuote(strAccCode) +
                    "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                    " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) +
                    "%' AND DebitDest<0 " +
                    "AND YearMonth<='"+sqlQuote(strYearMonth)+"'"+
                    " AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            ResultSet resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("DebitDest") != null &&
                        !resultSet.getString("DebitDest").equals("")) {
                    dbData -= resultSet.getDouble("DebitDest");
                }
            }
            resultSet.close();

            //贷方合计
            strSQL =
                    "Select Sum(CreditDest) As CreditDest From AccSubVoucherHis Where AccBookCode='" +
                    sqlQuote(strAccCode) +
                    "' AND AccBookType='" + sqlQuote(strAccType) + "'" +
                    " AND ItemCode='" + sqlQuote(strItemCode) + "'" +
                    " AND DirectionIdx like '" + sqlQuote(strDirectionIdx) +
                    "%' AND CreditDest>0 " +
                    "AND YearMonth<='"+sqlQuote(strYearMonth)+"'"+
                    " AND YearMonth>='" + sqlQuote(strBeginMonth) + "'";
            if (strCenterFlag.equals("1")) {
                strSQL = strSQL + " AND CenterCode In " + strTemp;
            } else if (strCenterFlag.equals("2")) {
                strSQL = strSQL + " AND F26 In " + strTemp;
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
            resultSet = dbpool.query(strSQL);
            if (resultSet.next()) {
                if (resultSet.getString("CreditDest") != null &&
                        !resultSet.getString("CreditDest").equals("")) {
                    dbData += resultSet.getDouble("CreditDest");
                }
            }
            resultSet.close();
        } catch (Exception ex) {
            throw ex;
        }
        return dbData + "";
    }


    public String getJFFeeData2(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData2, prints and rethrows errors, and closes the pool in
        // finally.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData2(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                    strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }


    public String getJFFeeData3(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData3 and closes it in finally; errors are printed and
        // rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData3(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                    strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }
    public String getJFFeeData4(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData4 and closes it in finally; errors are printed and
        // rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData4(dbpool, strCenterCode, strCenterFlag, strItemCode,
                                  strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }
    public String getJFFeeData5(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData5 and closes it in finally; errors are printed and
        // rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData5(dbpool, strCenterCode, strCenterFlag, strItemCode,
                               strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }

    public String getJFFeeData6(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData6 and closes it in finally; errors are printed and
        // rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData6(dbpool, strCenterCode, strCenterFlag, strItemCode,
                               strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;
    }



    public String getJFFeeData1(String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws Exception,
            SQLException, NamingException {
        // Opens a pool for getJFFeeData1 and closes it in finally; errors are printed and
        // rethrown.
        String strData = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            strData = getJFFeeData1(dbpool,strCenterCode, strCenterFlag, strItemCode,
                                  strItemKind, strClassCode, strCarSort, strYearMonth);
            dbpool.close();
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            dbpool.close();
        }
        return strData;

    }

    public String getJFFeeData1(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        // Year-to-date BalanceDest1 of AccItemFeeSumBalance for one item: YearMonth LIKE 'yyyy%'
        // and not after the requested month. "00" in the item kind, class code or car sort means
        // that column is not filtered. Items 6502 and 4501 always filter ItemKind, even when it is
        // "00".
        String strData = "";
        //strCenterFlag = 1 FOR CenterCode ,strCenterFlag = 2 FOR BranchCode
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            strWherePart =
                    " Where YearMonth like '" +
                    sqlQuote(strYearMonth.substring(0, 4)) + "%' and YearMonth <= '" +
                    sqlQuote(strYearMonth) + "' AND ItemCode='" + sqlQuote(strItemCode) + "'";
            if (!"00".equals(strItemKind) || strItemCode.equals("6502") ||
                strItemCode.equals("4501")) {
                strWherePart = strWherePart + " AND ItemKind = '" +
                               sqlQuote(strItemKind) +
                               "'";
            }
            if (!"00".equals(strClassCode)) {
                strWherePart = strWherePart + " AND ClassCode = '" +
                               sqlQuote(strClassCode) +
                               "'";
            }
            if (!"00".equals(strCarSort)) {
                strWherePart = strWherePart + " AND CarSort = '" + sqlQuote(strCarSort) +
                               "'";
            }
            // A single two-character code is treated as a prefix: LIKE 'code%' on the center or
            // branch column covers every code that starts with it. Any other list goes through the
            // IN form below.
            if ( (strCenterCode.length == 1) &&
                (strCenterCode[0].length() == 2)) {
                //两位代码按前缀匹配
                if (strCenterFlag.equals("1")) {
                    strWherePart = strWherePart + " and centercode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                } else if (strCenterFlag.equals("2")) {
                    strWherePart = strWherePart + " and BranchCode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                }
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    // The sum is returned as the driver's text.
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " +
                               strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest1) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    public String getJFFeeData2(DbPool dbpool, String[] strCenterCode,
                                String strCenterFlag,
                                String strItemCode,
                                String strItemKind,
                                String strClassCode,
                                String strCarSort,
                                String strYearMonth) throws SQLException,
            UserException, Exception {
        // Sums BalanceDest2 + BalanceDest3 with the fee filters of getJFFeeData1. Here, items 6502
        // and 4501 force the ClassCode filter instead of ItemKind.
        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        ResultSet rs = null;
        try {
            String strTemp = "";
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlQuote(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlQuote(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            strWherePart =
                    " Where YearMonth like '" +
                    sqlQuote(strYearMonth.substring(0, 4)) + "%' and YearMonth <= '" +
                    sqlQuote(strYearMonth) +
                    "' AND ItemCode='" + sqlQuote(strItemCode) + "'";
            if (!"00".equals(strItemKind)) {
                strWherePart = strWherePart + " AND ItemKind = '" +
                               sqlQuote(strItemKind) + "'";
            }
            if (!"00".equals(strClassCode) || strItemCode.equals("6502") ||
                strItemCode.equals("4501")) {
                strWherePart = strWherePart + " AND ClassCode = '" +
                               sqlQuote(strClassCode) + "'";
            }
            if (!"00".equals(strCarSort)) {
                strWherePart = strWherePart + " AND CarSort = '" + sqlQuote(strCarSort) +
                               "'";
            }
            if ( (strCenterCode.length == 1) &&
                (strCenterCode[0].length() == 2)) {
                //两位代码按前缀匹配
                if (strCenterFlag.equals("1")) {
                    strWherePart = strWherePart + " and centercode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                } else if (strCenterFlag.equals("2")) {
                    strWherePart = strWherePart + " and BranchCode like '" +
                                   sqlQuote(strCenterCode[0]) + "%'";
                }
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("1")) {
                strWherePart = strWherePart + " AND CenterCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else if (strCenterFlag.equals("2")) {
                strWherePart = strWherePart + " AND BranchCode In " + strTemp;
                strWherePartTmp =
                        "Select Sum(BalanceDest2 + BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    strData = rs.getString("BalanceDest");
                }
                rs.close();
            } else {
                throw new UserException(-98, -1167, "", "无效的centerflag");
            }
        } catch (SQLException sqlex) {
            System.out.println(sqlex.getMessage());
            throw sqlex;
        } catch (UserException userEx) {
            System.out.println(userEx.getErrorMessage());
            throw userEx;
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            throw ex;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }

    /**
     * Quote doubling used by the only-data and fee readers; null is returned as null.
     */
    private static String sqlQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

	public String getJFFeeData3(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													            Exception
	{
		// Sums BalanceDest1 + BalanceDest2, with ItemKind forced for items 6502 and 4501 as in
		// getJFFeeData1.
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}

			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getJFFeeData4(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		// Sums BalanceDest3 alone, with the same filters as getJFFeeData3.
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}
			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getJFFeeData5(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		// Adds BalanceDest1, 2, 4 and 5 per row and then sums them; the filters are the same as in
		// getJFFeeData3.
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
		 	if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}

			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
		        // 通过管理机构查询
			    if (strCenterFlag.equals("1"))
			    {
				  strWherePart = strWherePart + " AND CenterCode In " + strTemp;
				  strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				  rs = dbpool.query( strWherePartTmp + strWherePart );
				  if (rs.next())
				  {
					 strData = rs.getString("BalanceDest");
				  }

				  rs.close();
			    }
			    // 通过出单机构查询
			    else if(strCenterFlag.equals("2"))
			    {
				  strWherePart = strWherePart + " AND BranchCode In " + strTemp;
				  strWherePartTmp = "Select Sum(BalanceDest1 + BalanceDest2 + BalanceDest4 + BalanceDest5) As BalanceDest From AccItemFeeSumBalance ";

				  rs = dbpool.query( strWherePartTmp + strWherePart );
				  if (rs.next())
				  {
					 strData = rs.getString("BalanceDest");
				  }

				  rs.close();
			    }
			    else
			    {
				  throw new UserException(-98,
										  -1167,
										  "",
										  "无效的centerflag");
			    }
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	public String getJFFeeData6(DbPool dbpool, String[] strCenterCode, String strCenterFlag,
                      String strItemCode, String strItemKind, String strClassCode,
                      String strCarSort, String strYearMonth) throws SQLException,
			   									    		 UserException,
													             Exception
	{
		// Sums BalanceDest3 + BalanceDest6, with the same filters as getJFFeeData3.
		String strData = "";
		String strWherePart = "";
		String strWherePartTmp = "";
		String strTemp = "";
		ResultSet rs = null;
		String[] centerLevel = {"1"};
		// 结果未被使用，调用仍会执行查询并可能抛出异常
		Str.round(Double.parseDouble( getJFFeeData1(new String[] {"11"},strCenterFlag,"4101","00","D1","01",strYearMonth)),2);
		// The call above uses the overload without a pool, so it opens and closes a second pool
		// from DDCCDATASOURCE before this method's own query.
		try
		{
			for (int i=0;i<strCenterCode.length;i++)
			{
				if (i==0)
				{
					strTemp = "('" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
				else
				{
					strTemp += ",'" + escapeSqlLiteral(strCenterCode[i]) + "'";
				}
			}
			strTemp += ") ";
			int lastYear = Integer.parseInt(strYearMonth.substring(0,4)) - 1;

			strWherePart = " Where YearMonth like '" + escapeSqlLiteral(strYearMonth.substring(0,4)) + "%' and YearMonth <= '" + escapeSqlLiteral(strYearMonth) + "' AND ItemCode='" + escapeSqlLiteral(strItemCode) + "'";
			if (!("00".equals(strItemKind) ) || strItemCode.equals("6502") ||
			    strItemCode.equals("4501"))
			{
				strWherePart += " AND ItemKind = '" + escapeSqlLiteral(strItemKind) + "'";
			}
			if (!("00".equals(strClassCode) ))
			{
				strWherePart += " AND ClassCode = '" + escapeSqlLiteral(strClassCode) + "'";
			}
			if (!("00".equals(strCarSort) ))
			{
				strWherePart += " AND CarSort = '" + escapeSqlLiteral(strCarSort) + "'";
			}
			// 判断页面传过来的是总公司还是分公司的描述
			if((strCenterCode.length == 1) && (strCenterCode[0].length() == 2))
			{
				// 如果页面传过来的机构代码为2位，表示该用户的查询范围为所有机构
				// 通过管理机构查询
				if(strCenterFlag.equals("1"))
				{
		           strWherePart = strWherePart + " and centercode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
				   strWherePart = strWherePart + " and BranchCode like '" + escapeSqlLiteral(strCenterCode[0]) + "%'";
				}
				strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

				rs = dbpool.query( strWherePartTmp + strWherePart );
				if (rs.next())
				{
					strData = rs.getString("BalanceDest");
				}

				rs.close();
			}

			else
			{
				// 通过管理机构查询
				if (strCenterFlag.equals("1"))
				{
					strWherePart = strWherePart + " AND CenterCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				// 通过出单机构查询
				else if(strCenterFlag.equals("2"))
				{
					strWherePart = strWherePart + " AND BranchCode In " + strTemp;
					strWherePartTmp = "Select Sum(BalanceDest3 + BalanceDest6) As BalanceDest From AccItemFeeSumBalance ";

					rs = dbpool.query( strWherePartTmp + strWherePart );
					if (rs.next())
					{
						strData = rs.getString("BalanceDest");
					}

					rs.close();
				}
				else
				{
					throw new UserException(-98,
											-1167,
											"",
											"无效的centerflag");
				}
			}


		}
		catch (SQLException se)
		{
			System.out.println(se.getMessage());
			throw se;
		}
		catch (UserException ue)
		{
			System.out.println(ue.getErrorMessage());
			throw ue;
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage() );
			throw e;
		}
		finally
		{
			if (rs != null)
			{
				rs.close();
			}
		}
		return Str.chgStrZero(strData);
	}

	/**
	 * Empty entry point; running the class does nothing.
	 */
	public static void main(String[] args)
	{
	}

}
