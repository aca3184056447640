/*
 * Runs the month-end work for accounting books kept in AccMonthTrace and related tables. It
 * manages reserved voucher-number ranges for a period, opens later periods, and closes a period by
 * checking its vouchers and carrying its balances into the next period. The reservation methods
 * share state across calls: NumOrderQuery fills blAccNumOrder and adds one schemaFlag entry per
 * row, then update, cancel and save act on blAccNumOrder; update and cancel also read the
 * blAccNumOrderTemp row at the same index. sealAccount is the main close path: it takes a book's
 * earliest open period, records a seal trace row, runs checkRawVoucher and checkVoucher, then
 * transRaw, transVoucher, transMonth, transBalance and transArticleBalance in that order. Most
 * operations come in pairs: one overload takes a DbPool and joins the caller's work; the other
 * opens a pool from the DDCCDATASOURCE property, runs writes in a transaction that is rolled back
 * on any exception, and closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccNumOrder;
import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucherHis;
import com.sylarix.account.dbsvr.DBAccSealTrace;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccMonthTraceSchema;
import com.sylarix.account.schema.AccNumOrderSchema;
import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Date;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An instance keeps the reservation rows, their flags, the last month-trace result and the seal
 * limit between calls, so the order of calls on one instance matters. No member synchronizes that
 * state, so one instance belongs to one caller at a time.
 */
public class BLAccAccountMonth {
	
	private static final Log logger = LogFactory.getLog(BLAccAccountMonth.class);
	/**
	 * Holds the reservation ranges that NumOrderQuery loads, plus at most one range it builds when
	 * none exist. update, cancel and save walk it by index, and update and cancel take the row's
	 * book, type, center and period keys from it.
	 */
	private BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
	/**
	 * Filled by the caller, not by this class, with rows that match blAccNumOrder by index. update
	 * reads the new NumBegin and NumEnd from it, and cancel reads the range and branch to delete.
	 * It needs at least as many rows as blAccNumOrder, or getArr fails partway through the loop.
	 */
	private BLAccNumOrder blAccNumOrderTemp = new BLAccNumOrder();
	/**
	 * Holds one flag string per blAccNumOrder row, in the same order, appended by NumOrderQuery:
	 * "0" means the range is unused, "1" means some voucher number or voucher already falls inside
	 * it, "2" marks a range built from the current maximum voucher number. Nothing here clears it,
	 * so a second NumOrderQuery on the same instance appends after the earlier flags.
	 */
	private Vector schemaFlag = new Vector();
	/**
	 * Replaced wholesale by getMinMonth, getMaxMonth and saveMonthAll with the AccMonthTrace rows
	 * of their last query. getSize and getArr read whichever result came last.
	 */
	private Vector schemas = new Vector();
	/**
	 * Empty means no limit. Otherwise sealAccount compares it with the earliest open period as a
	 * plain string, which orders YYYYMM values correctly only while both have the same six-digit
	 * form.
	 */
	private String sealYearMonth = "";										// 根据入参标志结转多个账簿的结束会计期间
	
	/**
	 * 初始化
	 */
	public BLAccAccountMonth()
	{
	}
	
	
	/**
	 * Description: getBLAccNumOrder返回类
	 */
	public BLAccNumOrder getBLAccNumOrder(){
		return blAccNumOrder;
	}

	public BLAccNumOrder getBLAccNumOrderTemp(){
		return blAccNumOrderTemp;
	}

	/**
	 * Description: 返回本对象下指定位置的标志
	 * @return： 标志
	 */		
	public String getArrFlag(int index) throws Exception{
		// The index follows blAccNumOrder's row order. Vector.get throws
		// ArrayIndexOutOfBoundsException for an index outside the flags added so far.
		String rec = (String)schemaFlag.get(index);
		return rec;
	}
	
	/**
	 * Description: 加入本对象下的标志
	 */
	public void setArrFlag(String flag) throws Exception
	{
		// Appends only, so flags line up with blAccNumOrder rows only when they are added in the
		// same order as the rows.
		schemaFlag.add(flag);
	}

	/**
	 * 凭证号预约---查询需要预约的凭证号段
	 */
	public void NumOrderQuery(String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth)
		throws UserException,Exception
	{

		// Opens a pool from the data source named by the DDCCDATASOURCE system property. The
		// overload below only reads, so no transaction is started.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// Delegates all work; the catch blocks rethrow unchanged, so the finally block exists
			// only to close the pool.
			NumOrderQuery(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth);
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
	}	
		
	/**
	 * 凭证号预约---查询需要预约的凭证号段
	 */
	public void NumOrderQuery(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth)
		throws UserException,Exception
	{
		String strWherePart = "";
		try
		{
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			
			// Selects the single AccMonthTrace row for this center, book and period; only the
			// first row is used below.
			strWherePart = "1=1 And CenterCode='" + iCenterCode + "' AND AccBookCode='" + iAccBookCode + "' AND AccBookType='" + iAccBookType + "' AND YearMonth='" + iYearMonth + "'";

			blAccMonthTrace.query(dbpool,strWherePart,0);

			// A period that has no month-trace row cannot take reservations, so the method fails
			// before loading any ranges.
			if (blAccMonthTrace.getSize() == 0)
			{
				throw new UserException(-98,-1167,"","无此会计期间");
			}

			// Reservation is allowed only when the period's NumOrder flag, trimmed, is exactly
			// "1"; any other value, including blank, is rejected.
			if(!blAccMonthTrace.getArr(0).getNumOrder().trim().equals("1") )
			{
				throw new UserException(-98,-1167,"","本月度不属于预约月,不能进行凭证号预约!");
			}
			
			// AccMonthStat must parse as an integer, or NumberFormatException escapes. Only states
			// 3, 4 and 6 pass; every other state ends the query with the error below.
			int temp = Integer.parseInt(blAccMonthTrace.getArr(0).getAccMonthStat().trim());
             if(!((temp == 3)||(temp == 4)||(temp == 6) ))
			{
				throw new UserException(-98,-1167,"","本月月度信息已确认,预约凭证号请慎重!");
			}
			

			// Ordering by NumBegin fixes the row order of blAccNumOrder, and so the order in which
			// flags are appended.
			strWherePart = "1=1 And CenterCode='" + iCenterCode + "' AND AccBookCode='" + iAccBookCode + "' AND AccBookType='" + iAccBookType + "' AND YearMonth='" + iYearMonth + "'" + " Order By NumBegin";	
			blAccNumOrder.query(dbpool,strWherePart,0);
			
			if (blAccNumOrder.getSize() != 0)
			{
				// For each range, up to three lookups can raise the flag to "1"; one hit in any of
				// them is enough, and later hits leave it at "1".
				for (int i=0;i < blAccNumOrder.getSize();i++)
				{
					String flag = "0";
					String beginCode = blAccNumOrder.getArr(i).getNumBegin();
					String endCode = blAccNumOrder.getArr(i).getNumEnd();
					String branchCode = blAccNumOrder.getArr(i).getBranchCode();
					BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
					BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
					BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
					
					// 判断预计使用凭证号段是否已使用
					strWherePart = "1=1 And CenterCode='" + branchCode + "' AND AccBookCode='" + iAccBookCode + "' AND AccBookType='" + iAccBookType + "' AND YearMonth='" + iYearMonth + "'" + " AND VoucherNo > '" + beginCode + "' AND VoucherNo <= '" + endCode + "'";
					// The bounds are compared as strings, so begin is excluded and end is
					// included: with begin "0100" and end "0200", voucher "0150" or "0200" marks
					// the range used, but "0100" does not. This holds only for numbers of equal
					// width. AccVoucherNo rows are keyed by the branch code in the CenterCode
					// column.
					blAccVoucherNo.query(dbpool,strWherePart,0);
					if( blAccVoucherNo.getSize() > 0 )
					{
						flag = "1";
					}
					// 判断预计使用凭证号段是否已生成记账凭证
					strWherePart = "1=1 And CenterCode='" + iCenterCode + "' AND AccBookCode='" + iAccBookCode + "' AND AccBookType='" + iAccBookType + "' AND YearMonth='" + iYearMonth + "'" + " AND VoucherNo > '" + beginCode + "' AND VoucherNo <= '" + endCode + "'";					
					// Main vouchers are keyed by the center, with the branch in its own column;
					// the same condition is reused for the history table two steps later.
					strWherePart += " AND BranchCode='" + branchCode + "'";
					blAccMainVoucher.query(dbpool,strWherePart,0);
					if( blAccMainVoucher.getSize() > 0 )
					{
						flag = "1";
					}
					// Vouchers already moved to the history table also count as use of the range.
					blAccMainVoucherHis.query(dbpool,strWherePart,0);
					if( blAccMainVoucherHis.getSize() > 0 )
					{
						flag = "1";
					}
					// Appended once per range, so after the loop schemaFlag holds exactly
					// blAccNumOrder.getSize() entries from this call.
					setArrFlag(flag);
				}
			}else if(blAccNumOrder.getSize() == 0){
				
				// With no reservations on file, a range is built from 1 up to the highest voucher
				// number already issued, so the screen can show what has been used.
				String VoucherNo = "";
				// This lookup has no AccBookType condition, so the maximum spans every book type
				// with this center, book code and period. Max compares values as the column type
				// defines.
				String strSQL = "Select Max(VoucherNo) As VoucherNo From AccVoucherNo Where CenterCode='" + iCenterCode + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iYearMonth + "'";
				ResultSet resultSet = dbpool.query(strSQL);
				// Null and all-blank maxima are treated as "nothing issued" and leave VoucherNo
				// empty.
				if(resultSet.next() && resultSet.getString("VoucherNo") != null && !resultSet.getString("VoucherNo").trim().equals("")){
					VoucherNo = resultSet.getString("VoucherNo");
				}
				resultSet.close();
				// When no voucher number exists yet, nothing is added, so blAccNumOrder and
				// schemaFlag both stay empty.
				if(!VoucherNo.equals("")){
					AccNumOrderSchema accNumOrderSchema = new AccNumOrderSchema();
					accNumOrderSchema.setAccBookCode(iAccBookCode);
					accNumOrderSchema.setAccBookType(iAccBookType);
					accNumOrderSchema.setCenterCode(iCenterCode);
					// The built range uses the center itself as its branch, which is the key save
					// and update then use for AccVoucherNo.
					accNumOrderSchema.setBranchCode(iCenterCode);
					accNumOrderSchema.setYearMonth(iYearMonth);
					// Worked case: if the maximum is "0042", the built range is "1" to "0042".
					accNumOrderSchema.setNumBegin("1");
					accNumOrderSchema.setNumEnd(VoucherNo);
					// Added to memory only; it reaches AccNumOrder only if save is called
					// afterwards.
					blAccNumOrder.setArr(accNumOrderSchema);
					// Flag "2" tells a caller this range was built, not read from AccNumOrder.
					setArrFlag("2");
				}
			}
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
	}		
		
	
	public static void main(String[] args) 
	{
	}

	/**
	 * 凭证号预约变更
	 */
	public void update()
		throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// Both the AccNumOrder and AccVoucherNo changes run in one transaction, so a failure
			// on any row undoes every row already changed.
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(UserException ue)
		{
			// Rollback comes before the rethrow, so no partial range change is committed.
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * 凭证号预约变更
	 */
	public void update(DbPool dbpool)
		throws UserException,Exception
	{
		// The row count comes from blAccNumOrder; blAccNumOrderTemp must hold at least this many
		// rows at matching indexes.
		int intCount = blAccNumOrder.getSize();
		String beginCode;
		String endCode;
		DBAccNumOrder dbAccNumOrder;
		DBAccVoucherNo dbAccVoucherNo;
		try
		{
			for(int i=0;i<intCount;i++)
			{
				beginCode = blAccNumOrder.getArr(i).getNumBegin();
				endCode = blAccNumOrder.getArr(i).getNumEnd();
				dbAccNumOrder = new DBAccNumOrder();
				// The book, type, center, branch and period keys come from the current row, so
				// only the range can change.
				dbAccNumOrder.setAccBookCode ( blAccNumOrder.getArr(i).getAccBookCode() );
				dbAccNumOrder.setAccBookType ( blAccNumOrder.getArr(i).getAccBookType() );
				dbAccNumOrder.setCenterCode  ( blAccNumOrder.getArr(i).getCenterCode() );
				dbAccNumOrder.setBranchCode  ( blAccNumOrder.getArr(i).getBranchCode() );
				dbAccNumOrder.setYearMonth   ( blAccNumOrder.getArr(i).getYearMonth() );				
				// The new bounds come from the temp row at the same index.
				dbAccNumOrder.setNumBegin    ( blAccNumOrderTemp.getArr(i).getNumBegin() );
				dbAccNumOrder.setNumEnd      ( blAccNumOrderTemp.getArr(i).getNumEnd() );	
				// The old begin and end are passed apart from the new values set above, presumably
				// so updateNum can find the stored row by its current range.
				dbAccNumOrder.updateNum(dbpool,beginCode,endCode);
				
				dbAccVoucherNo = new DBAccVoucherNo();
				dbAccVoucherNo.setAccBookCode(blAccNumOrder.getArr(i).getAccBookCode());
				dbAccVoucherNo.setAccBookType(blAccNumOrder.getArr(i).getAccBookType());
				// AccVoucherNo is keyed by branch code in its CenterCode column, matching how save
				// and NumOrderQuery use it.
				dbAccVoucherNo.setCenterCode(blAccNumOrder.getArr(i).getBranchCode());
				dbAccVoucherNo.setYearMonth(blAccNumOrder.getArr(i).getYearMonth());
				dbAccVoucherNo.setMaxFlag( "1" );
				// The max-flag voucher-number row moves with the range: its new number is the new
				// range start.
				dbAccVoucherNo.setVoucherNo( blAccNumOrderTemp.getArr(i).getNumBegin() );
				String voucherNo = blAccNumOrder.getArr(i).getNumBegin();
				// The old range start is passed so the existing max-flag row can be found and
				// changed from old to new start; for example, a range moved from "0100" to "0300"
				// moves that row's number from "0100" to "0300".
				dbAccVoucherNo.updateVouchNo(dbpool,voucherNo);
			}
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}				
	}

	/**
	 * 月结，当期结转操作---取消预约---生成新的最大凭证号
	 */
	public void cancel()
		throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			cancel(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(UserException ue)
		{
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * 月结，当期结转操作---取消预约---生成新的最大凭证号
	 */
	public void cancel(DbPool dbpool)
		throws UserException,Exception
	{
		try
		{
			// Each reservation removes two rows: its max-flag voucher-number row and the range
			// itself. Both deletes sit in the caller's transaction.
			for(int i=0;i < blAccNumOrder.getSize(); i++)
			{
				DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
				DBAccNumOrder dbAccNumOrder = new DBAccNumOrder();
			
				String accBookCode = blAccNumOrder.getArr(i).getAccBookCode();
				String accBookType = blAccNumOrder.getArr(i).getAccBookType();
				String centerCode = blAccNumOrder.getArr(i).getCenterCode();
				String yearMonth = blAccNumOrder.getArr(i).getYearMonth();
				// The voucher number to delete is the range start from the temp row, because save
				// and update store the range start as the max-flag row's number.
				String voucherNo = blAccNumOrderTemp.getArr(i).getNumBegin();
				String numBegin = blAccNumOrderTemp.getArr(i).getNumBegin();
				String numEnd = blAccNumOrderTemp.getArr(i).getNumEnd();
				String branchCode = blAccNumOrderTemp.getArr(i).getBranchCode();
				String maxFlag = "1";
				
				// Deletes the AccVoucherNo row keyed by the branch code, with MaxFlag "1" and the
				// temp row's range start.
				dbAccVoucherNo.delete(dbpool,branchCode,accBookType,accBookCode,yearMonth,voucherNo,maxFlag);

				// Uses center, type, book and period from blAccNumOrder, but branch and bounds
				// from blAccNumOrderTemp, so both lists must describe the same reservation at
				// index i.
				dbAccNumOrder.delete(dbpool,centerCode,accBookType,accBookCode,yearMonth,branchCode,numBegin,numEnd);
			}
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
	}	
	
	/**
	 * 月度信息--修改---保存
	 */
	public void save()
		throws UserException,Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch(UserException ue)
		{
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	
	/**
	 * 月度信息--修改---保存
	 */
	public void save(DbPool dbpool)
		throws UserException,Exception
	{
		try
		{
			for(int i=0;i<blAccNumOrder.getSize();i++)
			{
				// This is the row's own Flag field, not the schemaFlag list that NumOrderQuery
				// fills.
				String Flag = blAccNumOrder.getArr(i).getFlag();
				
				// A null Flag goes to the else branch, like any value other than "2".
				if(Flag!=null && Flag.equals("2"))
				{
					// The flag is cleared before blAccNumOrder.save runs below, so the stored row
					// carries an empty flag and gets no new voucher-number row.
					blAccNumOrder.getArr(i).setFlag("");
				}
				else
				{
					// Every other range gets a max-flag AccVoucherNo row keyed by its branch,
					// starting at NumBegin; update and cancel later find it by that number.
					DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
					dbAccVoucherNo.setAccBookCode(blAccNumOrder.getArr(i).getAccBookCode());
					dbAccVoucherNo.setAccBookType(blAccNumOrder.getArr(i).getAccBookType());
					dbAccVoucherNo.setCenterCode(blAccNumOrder.getArr(i).getBranchCode());
					dbAccVoucherNo.setYearMonth(blAccNumOrder.getArr(i).getYearMonth());
					dbAccVoucherNo.setMaxFlag("1");
					dbAccVoucherNo.setVoucherNo(blAccNumOrder.getArr(i).getNumBegin());
					dbAccVoucherNo.setFlag("");
					dbAccVoucherNo.insert(dbpool);
				}
			}
				// Saves every row in blAccNumOrder after the loop, including rows whose flag was
				// just cleared; any voucher-number insert above that failed has already thrown and
				// skipped this.
				blAccNumOrder.save(dbpool);
				
		}
		catch(UserException ue)
		{
			throw ue;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	/**
	 * 取返回的schemas数量
	 */
	public int getSize() throws Exception{
		// Counts the rows of the last month-trace query, not the reservation rows.
		return schemas.size();
	}
	
	/**
	 * 返回schemas的数据
	 */	
	
	public AccMonthTraceSchema getArr(int index) throws Exception{
		// 初始化局部变量		
		AccMonthTraceSchema accMonthTraceSchema = null;
		try{
			// Casts to AccMonthTraceSchema; an index outside the last query's rows raises
			// ArrayIndexOutOfBoundsException, which the catch rethrows unchanged.
			accMonthTraceSchema = (AccMonthTraceSchema)schemas.get(index);
		}catch(Exception e){
			throw e;
		}
		
		return accMonthTraceSchema;
	}
	
	/**
	 * 获得当前结转最小的会计期间
	 */	
	public String getMinMonth(DbPool dbpool, String iWherePart) throws UserException, Exception{
		// 初始化局部变量		
		String strMinMonth = "";
		String strSQL = "";
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		AccMonthTraceSchema accMonthTraceSchema = new AccMonthTraceSchema();
		
		// The caller's condition is inserted as is, so it must be a plain SQL condition without
		// its own ORDER BY. Ascending order puts the earliest YearMonth first.
		strSQL = " SELECT * FROM AccMonthTrace WHERE " + iWherePart + " ORDER BY YearMonth ASC";
		// Replaces schemas, so getSize and getArr afterwards see this result.
		schemas = dbAccMonthTrace.findByConditions(dbpool, strSQL);
		// With no matching rows the method returns an empty string, not null.
		if(getSize() > 0){
			accMonthTraceSchema = getArr(0);
			strMinMonth = accMonthTraceSchema.getYearMonth();
		}
		return strMinMonth;
	}
	
	/**
	 * 获得当前结转最小的会计期间
	 */	
	public String getMinMonth(String iWherePart) throws UserException, Exception{
		// 初始化局部变量		
		String strMinMonth = "";
		DbPool dbpool;
		
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		
		try{
			// Read-only, so no transaction is opened; the pool is closed in finally even when the
			// lookup throws.
			strMinMonth = getMinMonth(dbpool, iWherePart);
		}catch(Exception e){
			logger.debug("getMinMonth(String) - " + e.getMessage());
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		
		return strMinMonth;
	}
	
	/**
	 * 获得当前结转最大的会计期间
	 */	
	public String getMaxMonth(DbPool dbpool, String iWherePart) throws UserException, Exception{
		// 初始化局部变量		
		String strMaxMonth = "";
		String strSQL = "";
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		AccMonthTraceSchema accMonthTraceSchema = new AccMonthTraceSchema();
		
		// No ordering is added here, so the first row comes in whatever order the database returns
		// it, unless the caller's condition ends with its own ORDER BY; for the latest period that
		// would be YearMonth descending.
		strSQL = " SELECT * FROM AccMonthTrace WHERE " + iWherePart;
		// Replaces schemas, as getMinMonth does.
		schemas = dbAccMonthTrace.findByConditions(dbpool, strSQL);
		if(getSize() > 0){
			// With no rows the method returns an empty string.
			accMonthTraceSchema = getArr(0);
			strMaxMonth = accMonthTraceSchema.getYearMonth();
		}
		return strMaxMonth;
	}
	
	/**
	 * 获得当前结转最大的会计期间
	 */	
	public String getMaxMonth(String iWherePart) throws UserException, Exception{
		// 初始化局部变量		
		String strMaxMonth = "";
		DbPool dbpool;
		
		dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));		
		
		try{
			// Read-only lookup with no transaction; the pool is closed in finally as well.
			strMaxMonth = getMaxMonth(dbpool, iWherePart);
			dbpool.close();
		}catch(Exception e){
			logger.debug("getMaxMonth(String) - " + e.getMessage());
			throw e;
		}
		finally{
			dbpool.close();
		}
		
		return strMaxMonth;
	}
	
	/**
	 * 查找损益类最小编号科目
	 * @param dbpool	执行结点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @return： 科目代码
	 */	
	public String getProfitItem(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strItemCode = "";
		String strWherePart = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
		
		try{
			// Loads this period's month-trace row to see whether it names a conversion period.
			strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			blAccMonthTrace.query(dbpool, strWherePart, 0);	
			// A non-blank ConvYearMonth means item definitions are looked up for that period
			// instead of any period.
			if(blAccMonthTrace.getSize() > 0 && !blAccMonthTrace.getArr(0).getConvYearMonth().trim().equals("")){
				// Only definitions with Flag '10' qualify, restricted to the converted period.
				strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + blAccMonthTrace.getArr(0).getConvYearMonth().trim() + "' AND Flag='10'";
			} else {
				// Without a conversion period, definitions of every period of this book with Flag
				// '10' qualify.
				strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND Flag='10'";
			}
			blAccItemDefine.query(dbpool, strWherePart, 0);
			// No qualifying definition is an error, never an empty result.
			if(blAccItemDefine.getSize() <= 0){
				throw new UserException(-98, -1131, "saveMonth()", "获取表AccItemDefine数据失败!");
			}
			// The first row is taken as returned by BLAccItemDefine.query; no sorting happens
			// here.
			strItemCode = blAccItemDefine.getArr(0).getItemCode().trim();
		}catch(UserException ue){
			logger.debug("getProfitItem(DbPool, String, String, String, String) - " + ue.getMessage());
			throw ue;
		}catch(SQLException se){
			logger.debug("getProfitItem(DbPool, String, String, String, String) - " + se.getMessage());
			throw se;			
		}catch(Exception e){
			logger.debug("getProfitItem(DbPool, String, String, String, String) - " + e.getMessage());
			throw e;			
		}
		return strItemCode;
	}
	
	/**
	 * 查找损益类最小编号科目
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @return： 科目代码
	 */	
	public String getProfitItem(String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strItemCode = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try{
			// Read-only lookup with no transaction.
			strItemCode = getProfitItem(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);	
			dbpool.close();
		}catch(UserException ue){
			logger.debug("getProfitItem(String, String, String, String) - " + ue.getMessage());
			throw ue;
		}catch(SQLException se){
			logger.debug("getProfitItem(String, String, String, String) - " + se.getMessage());
			throw se;			
		}catch(Exception e){
			logger.debug("getProfitItem(String, String, String, String) - " + e.getMessage());
			throw e;			
		} 
		finally{
			dbpool.close();
		}
		return strItemCode;
	}
	
	
	
	/**
	 * 单独一个会计期间的当期结转
	 * @param dbpool	执行结点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strNextYearMonth	下一个会计期间，前四位为YYYY，后二位为MM
	 * @param strGetWay	结转方式，为空时按1处理
	 * @param strNumOrder	凭证号预约标志，非1时按0处理
	 */	
	public void saveMonth(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strNextYearMonth, String strGetWay, String strNumOrder) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		
		try{
			// 检查传入参数是否正确
			if(strGetWay == null || strGetWay.equals("")){
				// An empty or null way is stored as "1".
				strGetWay = "1";
			}
			// strNumOrder must not be null, or equals throws NullPointerException. Every value
			// except "1", including blank, is stored as "0".
			if(!strNumOrder.equals("1")){
				strNumOrder = "0";
			}
			// 更新当期账簿状态为已结账
			strSQL = " UPDATE AccMonthTrace SET AccMonthStat='4' ";
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Marks the closing period with state '4'. sealAccount later treats a state-4 period
			// as one whose next period already exists.
			dbpool.update(strSQL);
			// 插入下期账簿会计期间信息
			strSQL = " INSERT INTO AccMonthTrace VALUES(";
			// A positional VALUES list with eight values, so it relies on the table's column
			// order. The new period starts in state '3' with blank in the sixth place, then
			// NumOrder and the way.
			strSQL += "'" + strCenterCode + "','" + strAccType + "','" + strAccCode + "','" + strNextYearMonth + "','3','','" + strNumOrder + "','" + strGetWay + "'" + ")";
			// If a row for the next period already exists, any resulting database error rolls back
			// the state change above as well, but only inside the wrapper's transaction.
			dbpool.insert(strSQL);
		}catch(UserException ue){
			throw ue;
		}catch(SQLException se){
			throw se;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 单独一个会计期间的当期结转
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strNextYearMonth	下一个会计期间，前四位为YYYY，后二位为MM
	 * @param strGetWay	结转方式，为空时按1处理
	 * @param strNumOrder	凭证号预约标志，非1时按0处理
	 */	
	public void saveMonth(String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strNextYearMonth, String strGetWay, String strNumOrder) throws UserException, SQLException, Exception{
		// 初始化局部变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
					
		try{
			// The state change and the new-period insert commit or roll back together.
			dbpool.beginTransaction();
			saveMonth(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth, strNextYearMonth, strGetWay, strNumOrder);
			dbpool.commitTransaction();
			dbpool.close();
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(SQLException se){
			dbpool.rollbackTransaction();
			throw se;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}
	
	/**
	 * 一次结转所有满足条件（可以结转）的会计期间
	 * @param dbpool	执行结点
	 * @param strCurrYearMonth	当前会计期间，前四位为YYYY，后二位为MM
	 */	
	public void saveMonthAll(DbPool dbpool, String strCurrYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		int i = 0;
		int j = 1;
		int count = 0;
		String strYearMonth = "";
		String strNextYearMonth = "";
		String strCenterCode = "";
		String strAccBookType = "";
		String strAccBookCode = "";
		// Every period opened by this batch gets way "2", whatever way the source period had.
		String strGetWay = "2";
		String strNumOrder = "";
		DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
		AccMonthTraceSchema accMonthTraceSchema = new AccMonthTraceSchema();
		String strSQL = "";
		
		// Picks every open (state '3') period of every book except the current one; rows come out
		// grouped by center and book.
		strSQL = "SELECT * FROM AccMonthTrace WHERE AccMonthStat = '3' AND YearMonth != '" + strCurrYearMonth + "' ORDER BY CenterCode,AccBookCode";
		// The query runs once, so the periods this method inserts are never visited again in this
		// loop.
		schemas = dbAccMonthTrace.findByConditions(dbpool, strSQL);
		// The inner loop advances strYearMonth only after saveMonth, so the same variable holds
		// the period being closed on each pass.
		for(i = 0; i < schemas.size(); i++){
			accMonthTraceSchema = getArr(i);
			// Only periods numerically before strCurrYearMonth are closed, and both values must
			// parse as integers. For example, "202401" against current "202404" qualifies, while a
			// later period is skipped.
			strYearMonth = accMonthTraceSchema.getYearMonth();
			// 判断已算月度是否可以进行当期结转
			if(Integer.parseInt(strCurrYearMonth) > Integer.parseInt(strYearMonth)){
				// 计算两个日期间的间隔月份
				String strStartDate = "";
				String strEndDate = "";
				// Builds first-of-month date strings, for example "202401" becomes "2024-01-01",
				// so getMonthMinus compares whole months.
				strStartDate = strYearMonth.substring(0, 4) + "-" + strYearMonth.substring(4, 6) + "-01";
				strEndDate = strCurrYearMonth.substring(0, 4) + "-" + strCurrYearMonth.substring(4, 6) + "-01";
				Date startDate = new Date(strStartDate);
				Date endDate = new Date(strEndDate);
				// The loop below opens and closes one period per month counted here; if
				// getMonthMinus returns 3 for 202401 and 202404, three steps run.
				count = PubTools.getMonthMinus(startDate, 0, endDate, 0);
				// Center, book and NumOrder come from the source row, so every generated period
				// copies its NumOrder.
				for(j = 1; j <=  count; j++){
					strCenterCode = accMonthTraceSchema.getCenterCode();
					strAccBookType = accMonthTraceSchema.getAccBookType();
					strAccBookCode = accMonthTraceSchema.getAccBookCode();
					strNumOrder = accMonthTraceSchema.getNumOrder();
					// Moves the working date forward one month field on each pass, before the next
					// period string is built.
					startDate.set(Date.MONTH, startDate.get(Date.MONTH) + 1);
					// Single-digit month values get a leading zero: a month field of 5 in year
					// 2024 gives "202405", and 11 gives "202411".
					if(startDate.get(Date.MONTH) < 10){
						strNextYearMonth = "" + startDate.get(Date.YEAR) + "0" + startDate.get(Date.MONTH);
					} else {
						strNextYearMonth = "" + startDate.get(Date.YEAR) + startDate.get(Date.MONTH);
					}
					// Closes strYearMonth to state '4' and inserts strNextYearMonth in state '3'.
					// On the next pass that new period is closed in turn, so only the last one
					// stays open.
					saveMonth(dbpool, strCenterCode, strAccBookType, strAccBookCode, strYearMonth, strNextYearMonth, strGetWay, strNumOrder);
					// Chains the periods: with three steps from 202401 the calls close 202401,
					// 202402 and 202403, leaving 202404 open.
					strYearMonth = strNextYearMonth;
				}
			}
		}
	}
	
	/**
	 * 一次结转所有满足条件（可以结转）的会计期间
	 * @param strCurrYearMonth	当前会计期间，前四位为YYYY，后二位为MM
	 */	
	public void saveMonthAll(String strCurrYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
					
		try{
			// Every book and every month handled in the batch is one transaction, so a failure
			// anywhere undoes the whole batch.
			dbpool.beginTransaction();
			saveMonthAll(dbpool, strCurrYearMonth);
			dbpool.commitTransaction();
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}catch(SQLException se){
			dbpool.rollbackTransaction();
			throw se;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}
	
	/**
	 * 更新月度信息标志位
	 * @param dbpool	执行结点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strGetWay	结转方式，为空时按1处理
	 * @param strNumOrder	凭证号预约标志
	 */	
	public void updateFlag(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strGetWay, String strNumOrder) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strBranchCode = "";
		
		try{
			// 检查传入参数是否正确
			if(strGetWay == null || strGetWay.equals("")){
				// An empty or null way is stored as "1", as in saveMonth.
				strGetWay = "1";
			}
			// 检查是否由预约凭证号切换到非预约凭证号
			DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
			// Reads the stored row first, because the old NumOrder decides both the guard below
			// and the cleanup after the update.
			dbAccMonthTrace.getInfo(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);
			// The guard runs only when the reservation flag actually changes; changing just the
			// way never reaches it.
			if(!dbAccMonthTrace.getNumOrder().equals(strNumOrder)){
				// Lists the distinct branches that already have main vouchers in this center, book
				// and period.
				strSQL = "Select Distinct BranchCode From AccMainVoucher Where CenterCode='" + strCenterCode + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				ResultSet resultSet = dbpool.query(strSQL);
				boolean bflag = false;
				int intCount = 0;
				// Counts only non-null, non-empty branch codes; strBranchCode keeps the last one
				// seen, which is the only one when the count is 1.
				while(resultSet.next()){
					if(resultSet.getString("BranchCode") != null && !resultSet.getString("BranchCode").equals("")){
						bflag = true;
						intCount++;
						strBranchCode = resultSet.getString("BranchCode");
					}
				}
				// Two or more branches with vouchers block the change. Zero or one branch lets it
				// go through, and the one branch's voucher numbers are merged into the center
				// below.
				if(intCount >= 2){
					throw new UserException(-98, -1167, "", "当前已经有多于一个基层单位生成记帐凭证，不能改变预约标志！");
				}
			}
			// 更新结转方式与凭证号预约标志
			strSQL = " UPDATE AccMonthTrace SET Flag='" + strGetWay + "',NumOrder='" + strNumOrder + "'";
			// The way goes into the Flag column and the reservation flag into NumOrder, for this
			// single period.
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			dbpool.update(strSQL);
			// Only a switch from "1" to "0" cleans up; a switch from "0" to "1" just updates the
			// two columns.
			if(dbAccMonthTrace.getNumOrder().equals("1") && strNumOrder.equals("0")){
				strSQL = "Delete From AccNumOrder Where CenterCode='" + strCenterCode + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				// All reservation ranges of the period are dropped, for every branch under this
				// center.
				dbpool.delete(strSQL);
				// Rekeys the one branch's voucher-number rows to the center, so numbering
				// continues from the branch's numbers once ranges are gone.
				strSQL = "Update AccVoucherNo Set CenterCode='" + strCenterCode + "' Where CenterCode='" + strBranchCode + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				dbpool.update(strSQL);
				// Then deletes the other AccVoucherNo rows whose CenterCode starts with the first
				// four characters of the center but is not the center; for center "31000000" that
				// matches "3100%" minus "31000000". The center code needs at least four characters
				// or substring throws.
				strSQL = "Delete From AccVoucherNo Where CenterCode like '" + strCenterCode.substring(0, 4) + "%' AND CenterCode!='" + strCenterCode + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				dbpool.delete(strSQL);
			}
		}catch(UserException ue){
			throw ue;
		}catch(SQLException se){
			throw se;
		}catch(Exception e){
			throw e;
		}
	}
	
	/**
	 * 更新月度信息标志位
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strGetWay	结转方式，为空时按1处理
	 * @param strNumOrder	凭证号预约标志
	 */	
	public void updateFlag(String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strGetWay, String strNumOrder) throws UserException, SQLException, Exception{
		// 初始化局部变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
					
		try{
			// The guard, the flag update and the cleanup commit together, so a failure leaves the
			// old flags and ranges in place.
			dbpool.beginTransaction();
			updateFlag(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth, strGetWay, strNumOrder);
			dbpool.commitTransaction();
			dbpool.close();
		}catch(UserException ue){
			dbpool.rollbackTransaction();
			logger.debug("updateFlag(String, String, String, String, String, String) - " + ue.getMessage());
			throw ue;
		}catch(SQLException se){
			dbpool.rollbackTransaction();
			logger.debug("updateFlag(String, String, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			dbpool.rollbackTransaction();
			logger.debug("updateFlag(String, String, String, String, String, String) - " + e.getMessage());
			throw e;
		} 
		finally{
			dbpool.close();
		}
	}
	
	/**
	 * 设定是否停止结转
	 * @param iYearMonth
	 */
	public void setSealYearMonth(String iYearMonth) {
		// Only trailing blanks are removed; a null argument would fail inside Str.rightTrim,
		// depending on that method.
		sealYearMonth = Str.rightTrim(iYearMonth);
	}

	/**
	 * 根据入参结转一个会计账簿
	 * @param dbpool	执行结点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 */	
	public void sealAccount(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strWherePart = "";
		String strYearMonth = "";
		String strFinalMonth = "";
		int intCurrent = 0;
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
		
		try{
			// 获得当前最小的会计期间
			strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND (AccMonthStat='3' OR AccMonthStat='4' OR AccMonthStat='9') ORDER BY YearMonth ASC";
			// The ORDER BY rides inside the condition string, so the first row is the earliest
			// period in state 3, 4 or 9.
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			// A book with no open period cannot be closed.
			if(blAccMonthTrace.getSize() <= 0){
				throw new UserException(-98, -1131, "BLAccAccountMonth.sealAccount()", "获取表AccMonthTrace数据失败!");
			}
			// Only the earliest open period is closed per call; later periods need further calls.
			strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			// 超过设定的结束会计期间时停止结转
		   if(!sealYearMonth.equals("") && sealYearMonth.compareTo(strYearMonth)<0)
		   {
				// Stops when the limit sorts before the period: with limit "202403", period
				// "202404" stops and "202403" is still closed.
				if(logger.isDebugEnabled()){
					logger.debug("sealAccount(DbPool, String, String, String) - 停止结转：结转的会计期间"+strYearMonth+"大于会计期间"+sealYearMonth);
				}
				// Returns before any write, so callers looping over books see no error for a book
				// past the limit.
				return;
		   }	
			// 获取当前会计期间的月度信息
			DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
			// Re-reads the period through getInfoForUpdate; its state, not the list state above,
			// drives the already-closed check.
			dbAccMonthTrace.getInfoForUpdate(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);
			// 判断当期账簿是否已经结转完毕
			if(dbAccMonthTrace.getAccMonthStat().equals("5")){
				// State '5' is what transMonth writes, so a period already closed this way is
				// rejected, not closed twice.
				throw new UserException(-98, -1131, "BLAccAccountMonth.sealAccount()", strYearMonth + "已经结转完毕，无需再次结转！");
			}
			// Only a state-3 period lacks a next-period row. State 4 (from saveMonth) and state 9
			// leave intCurrent at 0, so transMonth does not insert that row again.
			if(blAccMonthTrace.getArr(0).getAccMonthStat().equals("3")){
				intCurrent = 1;		// 表示可以更新下一会计月度到月度信息表中
			}
			// 获得当前会计账簿的年终结转月
			strFinalMonth = blAccBalanceIni.getFinalMonth(dbpool, strAccType, strAccCode);			
			// Pads a single-digit year-end month so it matches characters 5-6 of YearMonth, for
			// example "6" becomes "06".
			if(strFinalMonth.length() == 1){
				strFinalMonth = "0" + strFinalMonth;
			}
			// When the closing period's month equals the year-end month, the seal trace row gets
			// the ten-character state value; otherwise the nine-character one.
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				DBAccSealTrace dbAccSealTrace = new DBAccSealTrace();
				dbAccSealTrace.setCenterCode(strCenterCode);
				dbAccSealTrace.setAccBookType(strAccType);
				dbAccSealTrace.setAccBookCode(strAccCode);
				dbAccSealTrace.setYearMonth(strYearMonth);
				dbAccSealTrace.setSealState("1000000000");
				dbAccSealTrace.setEndFlag("0");
				// The seal trace row is written before the checks, so it is kept only if every
				// later step succeeds inside the caller's transaction.
				dbAccSealTrace.insert(dbpool);
			} else {
				DBAccSealTrace dbAccSealTrace = new DBAccSealTrace();
				dbAccSealTrace.setCenterCode(strCenterCode);
				dbAccSealTrace.setAccBookType(strAccType);
				dbAccSealTrace.setAccBookCode(strAccCode);
				dbAccSealTrace.setYearMonth(strYearMonth);
				dbAccSealTrace.setSealState("100000000");
				dbAccSealTrace.setEndFlag("0");
				// After this insert the steps run in a fixed order: the two checks throw before
				// any data moves, raw receipts move before temporary vouchers are deleted, and
				// transMonth marks the period closed before transBalance and transArticleBalance
				// move balances to the next period.
				dbAccSealTrace.insert(dbpool);
			}
			// 检查收据是否有漏录入的情况
			checkRawVoucher(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);	
			// 检查凭证是否复核记帐
			checkVoucher(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);
			// 转移原始临时库中的数据到原始明细库
			transRaw(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);
			// 删除凭证临时库中的本期数据
			transVoucher(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth);
			// 修改会计期间为下一会计期间
			transMonth(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth, intCurrent);

			// 转移本期账簿的期末差额到下一期的期初，并转移本期汇总科目及余额到下一期余额历史表中
			transBalance(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth, strFinalMonth);
			// 转移本期账簿的期末差额到下一期的期初，并转移本期汇总科目及余额到下一期余额历史表中
			transArticleBalance(dbpool, strCenterCode, strAccType, strAccCode, strYearMonth, strFinalMonth);
		}catch(UserException ue){
			// Failures are logged at error level here and rethrown; the wrapper overload then
			// rolls back everything written above.
			logger.error("sealAccount(DbPool, String, String, String)", ue);
			throw ue;
		}catch(SQLException se){
			logger.error("sealAccount(DbPool, String, String, String)", se);
			throw se;
		}catch(Exception e){
			logger.error("sealAccount(DbPool, String, String, String)", e);
			throw e;
		}
	}
	
	/**
	 * 根据入参结转一个会计账簿
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 */	
	public void sealAccount(String strCenterCode, String strAccType, String strAccCode) throws UserException, SQLException, Exception{
		// 初始化局部变量
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			// Every step of the close commits or rolls back as one unit.
			dbpool.beginTransaction();
			sealAccount(dbpool, strCenterCode, strAccType, strAccCode);
			dbpool.commitTransaction();
		}catch(UserException ue){
			// The stack trace goes to standard error in addition to the error log written by the
			// inner overload.
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		}catch(SQLException se){
			se.printStackTrace();
			dbpool.rollbackTransaction();
			throw se;
		}catch(Exception e){
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			dbpool.close();
		}
	}

	/**
	 * 检查是否有未生成记账凭证的原始收据
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 */	
	public void checkRawVoucher(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strWherePart = "";
		int i = 0;
		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
		
		try{
			// 判读是否该会计期间的原始收据是否有未录入的情况
			strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND VoucherYearMonth='" + strYearMonth + "'";
			// Raw receipts are matched by VoucherYearMonth, the period their vouchers belong to,
			// not by a plain YearMonth column.
			blAccRawVoucher.query(dbpool, strWherePart, 0);
			if(blAccRawVoucher.getSize() > 0){			
				for(i = 0; i < blAccRawVoucher.getSize(); i++){
					// VoucherFlag "" or "0" means no voucher was made from the receipt yet. The
					// loop stops at the first such receipt, so the message names only that one.
					if(blAccRawVoucher.getArr(i).getVoucherFlag().equals("") || blAccRawVoucher.getArr(i).getVoucherFlag().equals("0")){
						// The message names the receipt's F26 value and its receipt number, both
						// trimmed.
						throw new UserException(-98, -1131, "BLAccountMonth.checkRawVoucher()", blAccRawVoucher.getArr(i).getF26().trim() + "单位下" + blAccRawVoucher.getArr(i).getReceiptNo().trim() + "号等收据尚未生成记账凭证!");
					}
				}
			}
		}catch(UserException ue){
			logger.debug("checkRawVoucher(DbPool, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("checkRawVoucher(DbPool, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			logger.debug("checkRawVoucher(DbPool, String, String, String, String) - " + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 检查凭证记录是否已复核记帐
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 */	
	public void checkVoucher(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strWherePart = "";
		int i = 0;
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		
		try{
			// 检查凭证记录是否已复核记帐
			strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Loads every main voucher of the period still in the temporary table.
			blAccMainVoucher.query(dbpool, strWherePart, 0);
			if(blAccMainVoucher.getSize() > 0){
				for(i = 0; i < blAccMainVoucher.getSize(); i++){
					// Flags "1", "2" and "3" each block the close with their own message (not
					// reviewed, needs correction, not posted); every other flag passes. The first
					// blocking voucher in query order ends the check.
					if(blAccMainVoucher.getArr(i).getVoucherFlag().equals("1")){
						throw new UserException(-98, -1131, "BLAccountMonth.checkVoucher()", blAccMainVoucher.getArr(i).getBranchCode().trim() + "单位下" + blAccMainVoucher.getArr(i).getVoucherNo().trim() + "号等记账凭证尚未复核记账!");
					}
					if(blAccMainVoucher.getArr(i).getVoucherFlag().equals("2")){
						throw new UserException(-98, -1131, "BLAccountMonth.checkVoucher()", blAccMainVoucher.getArr(i).getBranchCode().trim() + "单位下" + blAccMainVoucher.getArr(i).getVoucherNo().trim() + "号等记账凭证尚须订正!");
					}
					if(blAccMainVoucher.getArr(i).getVoucherFlag().equals("3")){
						throw new UserException(-98, -1131, "BLAccountMonth.checkVoucher()", blAccMainVoucher.getArr(i).getBranchCode().trim() + "单位下" + blAccMainVoucher.getArr(i).getVoucherNo().trim() + "号等记账凭证尚未记账!");
					}
				}
			}
		}catch(UserException ue){
			logger.debug("checkVoucher(DbPool, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("checkVoucher(DbPool, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			logger.debug("checkVoucher(DbPool, String, String, String, String) - " + e.getMessage());
			throw e;
		}		
	}
	
	/**
	 * 检验凭证的明细账是否与借贷合计平衡
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 */	
	public void checkVoucherBalance(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strItemCode = "";
		String strDirectionOther = "";
		String strDirectionIdx = "";
		String strDirectionIdx1 = "";
		String strDirectionIdx2 = "";
		ResultSet rs = null;
		String[] strVoucherBalance = new String[9];
		String[] strDetailBalance = new String[4];
		Vector vectorVoucher = new Vector();
		Vector vectorDetail = new Vector();
		int intDetail = 0;
		int intVoucher = 0;
		int intDetailFlag = 0;
		int intVoucherFlag = 0;
		int intDetailCount = 0;
		int intVoucherCount = 0;
		int intCheckVoucher = 0;	// 标识为检验记帐凭证标志位
		double dbSumBalanceDest = 0;	// 总账金额
		double dbLastBalanceDest = 0;
		double dbSubBalanceDest = 0;	// 明细账金额
		double dbTmpSumBalanceDest = 0;
		
		try{
			// 检查凭证的明细账是否与借贷合计平衡
			// 初始化局部变量
			strItemCode = "@";
			strDirectionOther = "@";
			strDirectionIdx = "@";
			dbLastBalanceDest = 0.0;
			dbSubBalanceDest = 0.0;
			
			// 将已记帐的凭证明细科目按一级排序得到Vector
			strSQL = "select AccSubVoucherHis.F26,AccSubVoucherHis.VoucherNo,AccSubVoucherHis.ItemCode,AccSubVoucherHis.DirectionIdx,AccSubVoucherHis.DirecitonOther,AccSubVoucherHis.SequenceNo,AccSubVoucherHis.LastBalanceDest,AccSubVoucherHis.BalanceDest,AccSumBalance.BalanceDest SumBalanceDest from AccSubVoucherHis,AccSumBalance  where AccSubVoucherHis.AccBookType = AccSumBalance.AccBookType and AccSubVoucherHis.AccBookCode = AccSumBalance.AccBookCode  and AccSubVoucherHis.CenterCode   = AccSumBalance.CenterCode and AccSubVoucherHis.ItemCode = AccSumBalance.ItemCode  and AccSubVoucherHis.DirectionIdx = AccSumBalance.DirectionIdx and AccSubVoucherHis.YearMonth = AccSumBalance.YearMonth  and AccSubVoucherHis.AccBookType ='" + strAccType + "' and AccSubVoucherHis.AccBookCode ='" + strAccCode + "' ";
			strSQL += " and AccSubVoucherHis.CenterCode ='" + strCenterCode + "' and AccSubVoucherHis.YearMonth ='" + strYearMonth + "' ";
			// Only base-currency rows ('BWB') take part, on both the summary and the detail side.
			strSQL += " and AccSumBalance.currency = 'BWB' ";
			// Sorting by item, direction and sequence puts a group's lines in posting order, which
			// the running-balance check below depends on.
			strSQL += " order by AccSubVoucherHis.ItemCode,AccSubVoucherHis.DirectionIdx,AccSubVoucherHis.SequenceNo";
			rs = dbpool.query(strSQL);
			while(rs.next()){
				strVoucherBalance = new String[9];
				// Array slots: 0 F26, 1 voucher no, 2 item, 3 DirectionIdx, 4 DirecitonOther, 5
				// sequence, 6 LastBalanceDest, 7 BalanceDest, 8 summary BalanceDest.
				strVoucherBalance[0] = rs.getString(1).trim();
				strVoucherBalance[1] = rs.getString(2).trim();
				strVoucherBalance[2] = rs.getString(3).trim();
				strVoucherBalance[3] = rs.getString(4).trim();
				strVoucherBalance[4] = rs.getString(5).trim();
				strVoucherBalance[5] = rs.getString(6).trim();
				strVoucherBalance[6] = rs.getString(7).trim();
				strVoucherBalance[7] = rs.getString(8).trim();
				strVoucherBalance[8] = rs.getString(9).trim();
				// DirectionIdx "00" is stored as an empty string so its keys compare the same as
				// those of the detail list.
				if(strVoucherBalance[3].equals("00")){
					strVoucherBalance[3] = "";
				}
				vectorVoucher.add(strVoucherBalance);
			}
			rs.close();
			intVoucherCount = vectorVoucher.size();
			
			// 将明细账按一级分类科目排序得到Vector
			strSQL = "select itemcode, directionidx, DirecitonOther,sum(balancedest) from AccDetailBalance  where accbooktype ='" + strAccType + "' and accbookcode ='" + strAccCode + "' and centercode = '" + strCenterCode + "' ";
			strSQL += " and yearmonth = '" + strYearMonth + "' and currency = 'BWB' ";
			strSQL += " group by itemcode,directionidx,DirecitonOther order by itemcode,directionidx,DirecitonOther";
			rs = dbpool.query(strSQL);
			while(rs.next()){
				strDetailBalance = new String[4];
				strDetailBalance[0] = rs.getString(1).trim();
				strDetailBalance[1] = rs.getString(2).trim();
				strDetailBalance[2] = rs.getString(3).trim();
				strDetailBalance[3] = rs.getString(4).trim();
				// The same "00" to empty rule as the voucher list.
				if(strDetailBalance[1].equals("00")){
					strDetailBalance[1] = "";
				}
				vectorDetail.add(strDetailBalance);
			}
			rs.close();
			intDetailCount = vectorDetail.size();
			// Both cursors start before the first row and are moved forward at the top of the
			// loop.
			intDetailFlag = -1;
			intVoucherFlag = -1;
			// intDetail and intVoucher say which list to advance on the next pass; both start at 1
			// so the first pass reads the first row of each.
			intDetail = 1;
			intVoucher = 1;
			// 检查两个链表得到程序报错信息
			if(intVoucherCount > 0){
				while(true){
					// Advancing the detail cursor clears intCheckVoucher, so the balance chain is
					// checked only on passes where the voucher cursor also moved.
					if(intDetail > 0){
						intCheckVoucher = 0;
						// When the detail list is used up, including when it is empty, the first
						// walk ends while the voucher cursor stays where it is.
						if(intDetailFlag > (intDetailCount - 2)){
							intDetail = 2;
							intDetailFlag++;
							break;
						}
						intDetailFlag++;
					}
					// Advancing the voucher cursor sets intCheckVoucher. When the voucher list is
					// used up, the cursor is pushed past the last row, which makes the second walk
					// end at once.
					if(intVoucher > 0){
						intCheckVoucher = 1;
						if(intVoucherFlag > (intVoucherCount - 2)){
							intVoucher = 2;
							intVoucherFlag++;
							break;
						}
						intVoucherFlag++;
					}
					// Reads the current row of each list. An empty detail list never gets here
					// because the detail check above breaks first.
					strVoucherBalance = (String [])vectorVoucher.get(intVoucherFlag);
					strDetailBalance = (String [])vectorDetail.get(intDetailFlag);
					// Keys look like "item/" followed by direction and other: item "1001",
					// direction "" and other "01" give "1001/01".
					strDirectionIdx1 = strDetailBalance[0].trim() + "/" + strDetailBalance[1].trim() + strDetailBalance[2].trim();
					strDirectionIdx2 = strVoucherBalance[2].trim() + "/" + strVoucherBalance[3].trim() + strVoucherBalance[4].trim();
					// A merge walk: when the detail key sorts higher, only the voucher cursor
					// advances; when it sorts lower, only the detail cursor advances.
					if(strDirectionIdx1.compareTo(strDirectionIdx2) > 0){
						intDetail = 0;
						intVoucher = 1;
					} else if(strDirectionIdx1.compareTo(strDirectionIdx2) < 0){
						intDetail = 1;
						intVoucher = 0;
					} else {
						// Equal keys also advance only the voucher cursor, so every voucher line
						// of a group is visited against the same detail row.
						intDetail = 0;
						intVoucher = 1;
					}
					// 检验凭证与明细账科目是否一致
					if(strVoucherBalance[2].trim().equals(strItemCode) && strVoucherBalance[3].trim().equals(strDirectionIdx) && strVoucherBalance[4].trim().equals(strDirectionOther)){
						// A voucher line in the group already being tracked is checked only when
						// the voucher cursor moved on this pass.
						if(intCheckVoucher > 0){
							// Each line's previous balance must equal the balance left by the line
							// before it: lines (0,100), (100,250), (250,180) pass, while a third
							// line of (200,180) throws. The test uses exact double equality.
							if(dbLastBalanceDest == Double.parseDouble(strVoucherBalance[6])){
								dbLastBalanceDest = Double.parseDouble(strVoucherBalance[7]);
							} else {
								// The message names the F26 value and voucher number of the line
								// that broke the chain, with the tracked item and direction.
								throw new UserException(-98, -1131, "BLAccountMonth.checkVoucherBalance()", strVoucherBalance[0].trim() + "单位下" + strVoucherBalance[1].trim() + "号记账凭证" + strItemCode + "/" + strDirectionIdx + "科目导致明细账内部不平衡!");
							}
						}
					} else {
						// A new item code clears all tracked keys and the running balance before
						// the new group starts.
						if(!strItemCode.equals("@") && !strItemCode.equals(strVoucherBalance[2].trim())){
							strItemCode = "@";
							strDirectionOther = "@";
							strDirectionIdx = "@";
							dbLastBalanceDest = 0;
						}
						// The first line of a group seeds the running balance with its own
						// BalanceDest and keeps its summary balance in dbSubBalanceDest.
						dbLastBalanceDest = Double.parseDouble(strVoucherBalance[7]);
						dbSubBalanceDest = Double.parseDouble(strVoucherBalance[8]);
						strItemCode = strVoucherBalance[2].trim();
						strDirectionIdx = strVoucherBalance[3].trim();
						strDirectionOther = strVoucherBalance[4].trim();
					}
				}
				// The second walk starts from the voucher cursor where the first walk stopped,
				// with the tracked keys reset to the sentinel.
				intVoucher = 1;
				strItemCode = "@";
				strDirectionOther = "@";
				strDirectionIdx = "@";
				dbLastBalanceDest = 0;
				while(true){
					if(intVoucher > 0){
						intCheckVoucher = 1;
						// If the first walk ended because the voucher list was used up, the cursor
						// is already past the end and this walk stops at once.
						if(intVoucherFlag > (intVoucherCount - 2)){
							intVoucher = 2;
							break;
						}
						intVoucherFlag++;
					}
					// Only the voucher list is walked from here on; the detail list is no longer
					// read.
					strVoucherBalance = (String [])vectorVoucher.get(intVoucherFlag);
					//检查总账余额与借贷差额是否相等
					if(!strItemCode.equals("@") && !(strDirectionIdx.equals(strVoucherBalance[3].trim()) && strItemCode.equals(strVoucherBalance[2].trim()))){
						// On leaving an item/direction group, the detail total fetched for it
						// minus dbSubBalanceDest must equal the summary balance kept from its last
						// line, or the close fails for that item and direction.
						if ((dbTmpSumBalanceDest - dbSubBalanceDest) != dbSumBalanceDest) {
							throw new UserException(-98, -1131, "BLAccountMonth.checkVoucherBalance()", strItemCode.trim() + "/" + strDirectionIdx.trim() + "科目明细账与总账不平衡!");
						}
					}
					// A new detail total is fetched only when both the item and the direction
					// differ from the tracked ones; a change in just one of them keeps the earlier
					// total.
					if(!strItemCode.equals(strVoucherBalance[2].trim()) && !strDirectionIdx.equals(strVoucherBalance[3].trim())){
						strSQL = "select sum(balancedest) from AccDetailBalance where accbooktype='" + strAccType + "'";
						strSQL += " and accbookcode='" + strAccCode + "' and centercode ='" + strCenterCode + "'";
						strSQL += " and yearmonth='" + strYearMonth + "' and currency='BWB' and itemcode='" + strVoucherBalance[2].trim() + "'";
						strSQL += " and directionidx='" + strVoucherBalance[3].trim() + "'";
						// Sums all base-currency detail balances for the line's item and direction
						// in this period.
						rs = dbpool.query(strSQL);
						// An aggregate without GROUP BY returns one row even with no matching
						// rows, and getDouble reads SQL NULL as 0, so a missing detail total
						// normally shows up as 0.
						if(rs.next()){
							dbTmpSumBalanceDest = rs.getDouble(1);
							rs.close();
						} else {
							rs.close();
							throw new UserException(-98, -1131, "BLAccountMonth.checkVoucherBalance()", "获取表AccDetailBalance数据失败!");
						}
							
					}
					// Within one item and direction, each change of DirecitonOther adds the
					// previous line's balance into dbSubBalanceDest.
					if(strItemCode.equals(strVoucherBalance[2].trim()) && strDirectionIdx.equals(strVoucherBalance[3].trim()) && !strDirectionOther.equals(strVoucherBalance[4].trim())){
						dbSubBalanceDest += dbLastBalanceDest;
					}
					// Every line updates the tracked keys, its balance and its summary balance,
					// which the next line's comparison uses.
					dbLastBalanceDest = Double.parseDouble(strVoucherBalance[7]);
					dbSumBalanceDest = Double.parseDouble(strVoucherBalance[8]);
					strItemCode = strVoucherBalance[2].trim();
					strDirectionIdx = strVoucherBalance[3].trim();
					strDirectionOther = strVoucherBalance[4].trim();
				}
			}
		}catch(UserException ue){
			logger.debug("checkVoucherBalance(DbPool, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("checkVoucherBalance(DbPool, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			logger.debug("checkVoucherBalance(DbPool, String, String, String, String) - " + e.getMessage());
			throw e;
		}		
	}
	
	/**
	 * 迁移原始库数据
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 */	
	public void transRaw(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		int i = 0;
		
		try{
			// 转移原始临时库中的数据到原始明细库
			strSQL = "SELECT * FROM AccRawVoucher WHERE CenterCode='"
					+ strCenterCode
					+ "' AND AccBookType='"
					+ strAccType
					+ "' "
					+ "AND AccBookCode='" + strAccCode
					+ "' AND VoucherYearMonth='"
					+ strYearMonth
					+ "'";
			
			BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
			Vector rawSchemas = new Vector();
			AccRawVoucherHisSchema rawHisSchema = null;
			DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
			DBAccRawVoucherHis dbAccRawVoucherHis = null;
			
			// Loads every raw receipt of the period as AccRawVoucherSchema rows.
			rawSchemas = dbAccRawVoucher.findByConditions(dbpool, strSQL);
			
			for (i = 0; i < rawSchemas.size(); i++) {
				rawHisSchema = new AccRawVoucherHisSchema();
				// evaluate maps a raw row to its history form; the BLAccRawVoucher instance is
				// used only for this mapping.
				rawHisSchema = blAccRawVoucher
						.evaluate((AccRawVoucherSchema) rawSchemas.get(i));
				dbAccRawVoucherHis = new DBAccRawVoucherHis();
				dbAccRawVoucherHis.setSchema(rawHisSchema);
				// One insert per receipt; a failure here throws before the delete below, so the
				// raw rows stay in place.
				dbAccRawVoucherHis.insert(dbpool);
			}
			
			// Deletes with the same center, type, book and VoucherYearMonth keys as the select, so
			// only the rows just copied are removed.
			strSQL = "DELETE FROM AccRawVoucher  WHERE CenterCode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND VoucherYearMonth='" + strYearMonth + "'";
			dbpool.delete(strSQL);
		}catch(UserException ue){
			throw ue;			
		}catch(SQLException se){
			throw se;
		}catch(Exception e){
			throw e;
		}		
	}
	
	/**
	 * 删除凭证临时库中的本期数据
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 */	
	public void transVoucher(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		
		try{
			// 删除本期记帐凭证
			strSQL = "delete from AccMainVoucher  where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Temporary main vouchers of the period are deleted, not copied; this step relies on
			// checkVoucher having passed first.
			dbpool.delete(strSQL);
			// 删除本期凭证明细
			strSQL = "delete from AccSubVoucher  where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Detail lines of the same period are deleted with the same keys.
			dbpool.delete(strSQL);
		}catch(UserException ue){
			logger.debug("transVoucher(DbPool, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("transVoucher(DbPool, String, String, String, String) - " + se.getMessage() + "：AccMainVoucher或AccSubVoucher表转移失败！");
			throw se;
		}catch(Exception e){
			logger.debug("transVoucher(DbPool, String, String, String, String) - " + e.getMessage());
			throw e;
		}		
	}
	
	/**
	 * 更新上期结转为已结账以及会计期间
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param intCurrent	为1时登记下一会计期间
	 */	
	public void transMonth(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, int intCurrent) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strWherePart = "";
		String strNumOrder = "";
		String strFlag = "";
		String strNextYearMonth = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
		
		try{
			// 更新上期结转为已结账
			strSQL = "update AccMonthTrace set AccMonthStat = '5' where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Writes state '5' first, the value sealAccount later rejects as already closed.
			dbpool.update(strSQL);
			// 获取凭证号预约标志以及记帐标志
			strWherePart = " Centercode='" + strCenterCode + "' AND AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "' Order By YearMonth DESC";
			// Re-reads the same period to carry its NumOrder and Flag into the new periods; the
			// descending order has no effect with one period.
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			if(blAccMonthTrace.getSize() <= 0){
				throw new UserException(-98, -1131, "BLAccountMonth.transMonth()", "获取表AccMonthTrace数据失败!");
			}
			// The next period inherits the reservation flag and the way, so those settings carry
			// forward from month to month.
			strNumOrder = blAccMonthTrace.getArr(0).getNumOrder();
			strFlag = blAccMonthTrace.getArr(0).getFlag();
			// 获得下一会计期间
			strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 1);
			// A next period whose characters 5-6 are "JS" gets its own row in state '6' and is
			// then stepped over, so the ordinary next period comes after it.
			if(strNextYearMonth.substring(4, 6).equals("JS")){
				strSQL = "insert into AccMonthTrace(centercode,accbooktype,accbookcode,yearmonth,accmonthstat,numorder,flag) ";
				strSQL += " values('" + strCenterCode + "','" + strAccType + "','" + strAccCode + "',";
				// The "JS" row is written whatever intCurrent is, since neither saveMonth nor an
				// earlier close creates it.
				strSQL += "'" + strNextYearMonth + "','6','" + strNumOrder + "','" + strFlag + "')";
				dbpool.insert(strSQL);
				// Steps once more from the "JS" period to reach the period that will be opened.
				strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strNextYearMonth, strAccType, strAccCode, 1);
			}
			// 判断当期是否已经更新会计期间
			if(intCurrent == 1){
				// 更新下期会计期间信息
				strSQL = "insert into AccMonthTrace(centercode,accbooktype,accbookcode,yearmonth,accmonthstat,numorder,flag) ";
				strSQL += " values('" + strCenterCode + "','" + strAccType + "','" + strAccCode + "',";
				strSQL += "'" + strNextYearMonth + "','3','" + strNumOrder + "','" + strFlag + "')";
				// Inserts the next period in state '3' only when sealAccount found none yet
				// (intCurrent 1); a state-4 period already has one from saveMonth.
				dbpool.insert(strSQL);
			}
		}catch(UserException ue){
			logger.debug("transMonth(DbPool, String, String, String, String, int) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("transMonth(DbPool, String, String, String, String, int) - " + se.getMessage() + "：AccMainVoucher或AccSubVoucher表转移失败！");
			throw se;
		}catch(Exception e){
			logger.debug("transMonth(DbPool, String, String, String, String, int) - " + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 批处理登记下一会计期间
	 */	
	public void batchMonth(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, int intCurrent) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strWherePart = "";
		String strNumOrder = "";
		String strFlag = "";
		String strNextYearMonth = "";
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
		
		try{
			// 获取凭证号预约标志以及记帐标志
			strWherePart = " centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Unlike transMonth, this leaves the given period's state unchanged and only reads its
			// NumOrder and Flag.
			blAccMonthTrace.query(dbpool, strWherePart, 0);
			if(blAccMonthTrace.getSize() <= 0){
				throw new UserException(-98, -1131, "BLAccountMonth.transMonth()", "获取表AccMonthTrace数据失败!");
			}
			strNumOrder = blAccMonthTrace.getArr(0).getNumOrder();
			strFlag = blAccMonthTrace.getArr(0).getFlag();
			// 获得下一会计期间
			strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 1);
			// A "JS" next period is skipped without a row of its own, unlike transMonth, which
			// also records it in state '6'.
			if(strNextYearMonth.substring(4, 6).equals("JS")){
				strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strNextYearMonth, strAccType, strAccCode, 1);
			}
			// 判断当期是否已经更新会计期间
			if(intCurrent == 1){
				// 更新下期会计期间信息
				strSQL = "insert into AccMonthTrace(centercode,accbooktype,accbookcode,yearmonth,accmonthstat,numorder,flag) ";
				strSQL += " values('" + strCenterCode + "','" + strAccType + "','" + strAccCode + "',";
				strSQL += "'" + strNextYearMonth + "','3','" + strNumOrder + "','" + strFlag + "')";
				// Opens the next period in state '3' only when intCurrent is 1; otherwise the
				// method writes nothing.
				dbpool.insert(strSQL);
			}
		}catch(UserException ue){
			logger.debug("batchMonth(DbPool, String, String, String, String, int) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("batchMonth(DbPool, String, String, String, String, int) - " + se.getMessage() + "：AccMainVoucher或AccSubVoucher表转移失败！");
			throw se;
		}catch(Exception e){
			logger.debug("batchMonth(DbPool, String, String, String, String, int) - " + e.getMessage());
			throw e;
		}
	}
	
	/**
	 * 转移总账与明细账余额到历史表及下个会计期间
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strFinalMonth	年结月份
	 */	
	public void transBalance(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strFinalMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strNextYearMonth = "";
		BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
		
		try{
			// 获得下一会计期间
			strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 1);
			// 年结月份时复制余额到历史表
		   if(strYearMonth.substring(4, 6).equals(strFinalMonth))
		   {		
					// At year end the period's detail and summary balances are first copied to the
					// trace tables under the current period.
					strSQL="Insert Into AccDetailBalTrace  Select * From AccDetailBalance "
									 +" Where CenterCode='"+strCenterCode+"' AND AccBookType='"+strAccType
									 +"' AND AccBookCode='"+strAccCode+"' AND YearMonth='"+strYearMonth+"'";
			dbpool.insert(strSQL);
		
					strSQL="Insert Into AccSumBalTrace  Select * From AccSumBalance "
									 +" Where CenterCode='"+strCenterCode+"' AND AccBookType='"+strAccType
									 +"' AND AccBookCode='"+strAccCode+"' AND YearMonth='"+strYearMonth+"'";
			dbpool.insert(strSQL);
					
					// Those copies are then rekeyed to the first next period, so the year-end
					// snapshot is stored under that period.
					strSQL="Update AccDetailBalTrace Set  YearMonth='"+strNextYearMonth+"'"
								+" WHERE CenterCode='"+strCenterCode+"' AND AccBookType='"+strAccType
								+"' AND AccBookCode='"+strAccCode+"' AND YearMonth='"+strYearMonth+"'";
				dbpool.update(strSQL);
		  	
					// Only summary copies of balance kind '3' are rekeyed, and they become kind
					// '6'; copies of other kinds keep the current period.
					strSQL="Update AccSumBalTrace Set BalanceKind='6',YearMonth='"+strNextYearMonth+"'"
								+" WHERE CenterCode='"+strCenterCode+"' AND AccBookType='"+strAccType
								+"' AND AccBookCode='"+strAccCode+"' AND YearMonth='"+strYearMonth+"'"
								+" AND BalanceKind = '3'";
				dbpool.update(strSQL);								
							
			// At year end the balances move one period further, past the period that now holds the
			// snapshot.
			strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strNextYearMonth, strAccType, strAccCode, 1);	
		   }
			// 备份本期余额到历史表
			strSQL = "insert into AccDetailBalTrace select * from AccDetailBalance ";		
			strSQL += " where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode ;
			strSQL += "' AND yearmonth='" + strYearMonth + "'";
			// Every close keeps a copy of the period's detail balances under the period itself.
			dbpool.insert(strSQL);
			strSQL = "insert into AccSumBalTrace select * from AccSumBalance  where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode ;
			strSQL += "' AND YearMonth='" + strYearMonth + "'";
			// The same copy is made for the summary balances.
			dbpool.insert(strSQL);
			
			// 清零本期发生额并移到下一会计期间，年结与季末月份同时清零相应的累计发生额
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				// At year end the month, quarter and year movements are all zeroed while the rows
				// move to the next period. This test comes first, so a year-end month of 03, 06 or
				// 09 gets year-end treatment.
				strSQL = "Update AccDetailBalance Set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitSourceYear=0,CreditSourceYear=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,DebitDestYear=0,CreditDestYear=0,YearMonth='" + strNextYearMonth + "'";
			} else if(strYearMonth.substring(4, 6).equals("03") || strYearMonth.substring(4, 6).equals("06") || strYearMonth.substring(4, 6).equals("09")){
				// The other quarter-end months, 03, 06 and 09, zero month and quarter movements
				// and keep the year totals.
				strSQL = "update AccDetailBalance set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,yearmonth='" + strNextYearMonth + "'";		
			} else {
				// Every other month zeroes only the month movements, so quarter and year totals
				// keep adding up.
				strSQL = "update AccDetailBalance set DebitSource=0,CreditSource=0,DebitDest=0,CreditDest=0,yearmonth='" + strNextYearMonth + "'";		
			}
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// The detail rows are rekeyed in place, so after this no detail row is left under the
			// closed period except the trace copies.
			dbpool.update(strSQL);
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				// The summary rows get the same three-way zeroing as the detail rows.
				strSQL = "Update AccSumBalance Set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitSourceYear=0,CreditSourceYear=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,DebitDestYear=0,CreditDestYear=0,YearMonth='" + strNextYearMonth + "'";
			} else if(strYearMonth.substring(4, 6).equals("03") || strYearMonth.substring(4, 6).equals("06") || strYearMonth.substring(4, 6).equals("09")){
				strSQL = "update AccSumBalance set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,yearmonth='" + strNextYearMonth + "'";		
			} else {
				strSQL = "update AccSumBalance set DebitSource=0,CreditSource=0,DebitDest=0,CreditDest=0,yearmonth='" + strNextYearMonth + "'";		
			}
			strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			dbpool.update(strSQL);
			
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				// At year end the balances of the new period are cleared for item codes strictly
				// between '6000' and '7000' as strings, plus '4103'. For example "6001" and "6601"
				// are cleared, while "6000" and "7000" are kept.
				strSQL="Update AccDetailBalance Set BalanceSource=0,BalanceDest=0";
				strSQL+=" WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strNextYearMonth + "' AND ((ItemCode>'6000' And ItemCode<'7000') Or ItemCode='4103')";
				dbpool.update(strSQL);
				strSQL="Update AccSumBalance Set BalanceSource=0,BalanceDest=0";
				strSQL+=" WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strNextYearMonth + "' AND ((ItemCode>'6000' And ItemCode<'7000') Or ItemCode='4103')";				
				dbpool.update(strSQL);
			}
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				// The year-end opening summary balances, already cleared as above, are copied to
				// the trace table under the new period.
				strSQL = "insert into AccSumBalTrace select * from AccSumBalance  where centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strNextYearMonth + "'";		
				dbpool.insert(strSQL);
				// Marks every summary trace row of the new period as balance kind '2'.
				strSQL = "update AccSumBalTrace set BalanceKind='2'";
				strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strNextYearMonth + "'";
				dbpool.update(strSQL);
			}
		}catch(UserException ue){
			logger.debug("transBalance(DbPool, String, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("transBalance(DbPool, String, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			logger.debug("transBalance(DbPool, String, String, String, String, String) - " + e.getMessage());
			throw e;
		}
	}
	
	
	/**
	 * 转移专项余额到下个会计期间
	 * @param dbpool	执行节点
	 * @param strCenterCode	管理机构代码
	 * @param strAccType	账簿类型
	 * @param strAccCode	账簿编号
	 * @param strYearMonth	会计期间，前四位为YYYY，后二位为MM
	 * @param strFinalMonth	年结月份
	 */	
	public void transArticleBalance(DbPool dbpool, String strCenterCode, String strAccType, String strAccCode, String strYearMonth, String strFinalMonth) throws UserException, SQLException, Exception{
		// 初始化局部变量
		String strSQL = "";
		String strNextYearMonth = "";
		BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();
		BLAccArticleBalance blAccArticleBalance = null;
		AccArticleBalanceSchema accArticleBalanceSchema = null;
		
		try{
			// 获得下一会计期间
			strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strYearMonth, strAccType, strAccCode, 1);
			// 年结月份时复制本期余额到下一会计期间
	   if(strYearMonth.substring(4, 6).equals(strFinalMonth)){		
				// 获取要复制的数据
				strSQL = " CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				// At year end the period's article balances are loaded so a copy can be saved
				// under the first next period.
				blAccArticleBalance = new BLAccArticleBalance();
				blAccArticleBalance.query(dbpool, strSQL, 0);
				for(int j = 0; j < blAccArticleBalance.getSize(); j++){
					accArticleBalanceSchema = new AccArticleBalanceSchema();
					accArticleBalanceSchema = blAccArticleBalance.getArr(j);
					// Each loaded row is rekeyed to the first next period and stored back at the
					// same index before saving.
					accArticleBalanceSchema.setYearMonth(strNextYearMonth);
					blAccArticleBalance.setArr(accArticleBalanceSchema, j);
				}
				// Hands all rekeyed rows to save, which writes them under the first next period.
				blAccArticleBalance.save(dbpool);
		  		
				// At year end the live rows move one period further, past the period that now
				// holds the copy.
				strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool, strNextYearMonth, strAccType, strAccCode, 1);	
	   }

			// 清零本期发生额并移到下一会计期间，年结与季末月份同时清零相应的累计发生额
			strSQL = "centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
			// Loads the period's rows before the SQL update below, so this list keeps their
			// current period and unzeroed amounts.
			blAccArticleBalance = new BLAccArticleBalance();
			blAccArticleBalance.query(dbpool, strSQL, 0);
			if(strYearMonth.substring(4, 6).equals(strFinalMonth)){
				// Year end zeroes month, quarter and year movements and moves the rows to the next
				// period, like transBalance.
				strSQL = "update AccArticleBalance set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitSourceYear=0,CreditSourceYear=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,DebitDestYear=0,CreditDestYear=0,yearmonth='" + strNextYearMonth + "'";
				strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				dbpool.update(strSQL);
				// At year end the same '6000' to '7000' and '4103' balance clearing as in
				// transBalance is applied to the new period.
				strSQL = "Update AccArticleBalance Set BalanceSource=0,BalanceDest=0 WHERE CenterCode='" + strCenterCode + "' AND AccBookType='" + strAccType + "' AND AccBookCode='" + strAccCode + "' AND YearMonth='" + strNextYearMonth + "' AND ((ItemCode>'6000' And ItemCode<'7000') Or ItemCode='4103')";
				dbpool.update(strSQL);
			} else if(strYearMonth.substring(4, 6).equals("03") || strYearMonth.substring(4, 6).equals("06") || strYearMonth.substring(4, 6).equals("09")){
				// Quarter-end months 03, 06 and 09 zero month and quarter movements only.
				strSQL = "update AccArticleBalance set DebitSource=0,CreditSource=0,DebitSourceQuarter=0,CreditSourceQuarte=0,DebitDest=0,CreditDest=0,DebitDestQuarter=0,CreditDestQuarter=0,yearmonth='" + strNextYearMonth + "'";
				strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				dbpool.update(strSQL);
			} else {
				// Other months zero just the month movements.
				strSQL = "update AccArticleBalance set DebitSource=0,CreditSource=0,DebitDest=0,CreditDest=0,yearmonth='" + strNextYearMonth + "'";		
				strSQL += " WHERE centercode='" + strCenterCode + "' AND accbooktype='" + strAccType + "' AND accbookcode='" + strAccCode + "' AND YearMonth='" + strYearMonth + "'";
				dbpool.update(strSQL);
			}
			// Passes the rows read before the update, still under the closed period with their
			// original amounts, to save.
			blAccArticleBalance.save(dbpool);
		}catch(UserException ue){
			logger.debug("transArticleBalance(DbPool, String, String, String, String, String) - " + ue.getMessage());
			throw ue;			
		}catch(SQLException se){
			logger.debug("transArticleBalance(DbPool, String, String, String, String, String) - " + se.getMessage());
			throw se;
		}catch(Exception e){
			logger.debug("transArticleBalance(DbPool, String, String, String, String, String) - " + e.getMessage());
			throw e;
		}
	}
}
