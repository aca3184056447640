package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher {
	private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

	/**
	 * Doubles single quotes so a value can sit inside a '...' SQL literal; null passes through as
	 * null and is then concatenated as the text null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

/**
 * 方法的结构：
 * 分公司扫描各中心的手工凭证，将符合条件的审核，扫描符合条件的并记账，
 *   保证在放完账之前，所在的分公司凭证全部已审核、记账
 */
	public void AutoReinsCheckCount(String iAccBookType,
										  String iAccBookCode,
										  String iYearMonth,
										  String iOperatorCode,
										  String iOperatorBranch,
										  String iOperateDate) 
										  throws UserException,Exception{
		//临时声明..
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
			String strCenterCode = "";
			//查出所有的中心
			blPrpDcompany.query(strWhereCenter,0);

			//每个中心的凭证进行处理
			for (int i=0;i<blPrpDcompany.getSize();i++) {
				// A transaction is opened per center and committed only after that center's
				// checking and booking. A failure rolls back the current center alone; centers
				// already committed in earlier iterations stay committed.
				dbpool.beginTransaction();
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				String strWhereVoucher = "";
				//核算单位的凭证查询条件
				strWhereVoucher = " AccBookType='" + escapeSql(iAccBookType) + "'" +
								  " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
								  " AND YearMonth='" + escapeSql(iYearMonth) + "'" +
								  " AND CenterCode='" + escapeSql(strCenterCode) + "'" +
								  " AND GenerateWay in ('3') ";

				String strWhereCheck = "";
				// Only vouchers with flag 1 or 2 are candidates for checking; vouchers already at
				// flag 3 are picked up later for booking.
				strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";
				//查出核算单位的全部手工凭证
				blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);
				String strVoucherNo ="";
				// Builds a quoted, comma-separated list such as 'A01','A02' for the IN clause.
				// Each number is escaped separately, so a quote inside a number cannot close the
				// literal.
				for (int j = 0;j < blAccMainVoucherNo.getSize();j++)
				{
					if (j == 0)	{
						strVoucherNo ="'"+escapeSql(blAccMainVoucherNo.getArr(j).getVoucherNo())+"'";
					} else {
						strVoucherNo += ",'"+escapeSql(blAccMainVoucherNo.getArr(j).getVoucherNo())+"'";
					}
				}
				// With no manual vouchers in flag 1 or 2, checkAll is skipped; an empty IN () list
				// would not be valid SQL.
				if(!strVoucherNo.equals("")){
          //核算单位的所有提数凭证，按照用户设置的条件审核
					strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo +") ";
				  checkAll(dbpool,strWhereCheck,iOperatorCode,iOperatorBranch,iOperateDate);
				}
				//上月核算已结转
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				String strWherePart = "";
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND" +
							   " (AccMonthStat not in ('5','2','7','6','0') ) "+
							   " AND YearMonth<='"+escapeSql(strPreYearMonth)+"'";
				blAccMonthTrace.query(dbpool,strWherePart,0);
				
				// Any earlier month for this center in a state outside 5,2,7,6,0 stops the whole
				// run. The vouchers checked above for this center are rolled back with it, since
				// the commit has not happened yet.
				if (blAccMonthTrace.getSize()>0) {
					throw new UserException(-98,-1167,"BLAccVoucher.AutoCheckCount()",strCenterCode
											+"的"+iYearMonth+"月以前的月度还没有结转，"
											+iYearMonth+"月的凭证不能记账!");
				}
				
			
				//核算单位的所有手工凭证，按照用户设置的条件进行记账操作。
				String strBeginCode = "";
				String strEndCode = "";
				
				// Reloads the same holder with flag-3 vouchers, which now include those just
				// checked by checkAll within the same transaction.
				blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				// Voucher numbers are taken in runs of 100 sorted numbers; each run passes only
				// its first and last number to countVoucher. With 250 vouchers the runs are j=0
				// (0..99), j=100 (100..199) and j=200 (200..249), the last run ending at index
				// size-1.
				for (int j=0;j<blAccMainVoucherNo.getSize();j=j+100) {
					strBeginCode = blAccMainVoucherNo.getArr(j).getVoucherNo();
					// Fewer than 100 rows remain from j, so the run ends at the last row; indexing
					// j+99 there would run past the end of the list.
					if (blAccMainVoucherNo.getSize()<(j+100)) {
						strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize()-1).getVoucherNo();
					} else {
						strEndCode = blAccMainVoucherNo.getArr(j+99).getVoucherNo();
					}
					countVoucher(dbpool,iAccBookType,iAccBookCode,iYearMonth,strCenterCode,
					strBeginCode,strEndCode,"'3'",iOperatorCode,iOperatorBranch,iOperateDate);
				}
				dbpool.commitTransaction();
			}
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

	}


/**
 * 对直接提数或者系统自动生成的凭证进行自动记账处理，
 * 系统自动生成的凭证在审核的放完账务系统内部控制
 *
 */
	public void autoCount(String iAccBookType,
										  String iAccBookCode,
										  String iYearMonth,
										  String iOperatorCode,
										  String iOperatorBranch,
										  String iOperateDate) 
										  throws UserException,Exception {

		//临时声明..
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			String strWherePart = " CenterFlag='1' ORDER BY ComCode ";
			String strCenterCode = "";
			blPrpDcompany.query(dbpool,strWherePart,0);
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			
			
			String strBeginCode = "";
			String strEndCode = "";
			
			// The previous month is worked out once, before the loop; every center books the
			// carry-over vouchers (GenerateWay 1) of that month, not of iYearMonth.
			String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
			
			for (int i=0;i<blPrpDcompany.getSize();i++) {
				//每个中心的凭证进行处理
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				//核算单位的所有初始化、结转、结余凭证
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND" +
							   " (AccMonthStat='4' OR AccMonthStat='3') "+
							   " AND YearMonth<'"+escapeSql(strPreYearMonth)+"'";
				//上个月已结账和接账
				blAccMonthTrace.query(dbpool,strWherePart,0);
				// A center with a month before the previous one still in state 3 or 4 blocks
				// booking. Centers handled earlier in the loop have already been committed.
				if (blAccMonthTrace.getSize()>0) {
					throw new UserException(-98,-1167,"BLAccVoucher.autoCount()",strCenterCode
											+"的"+strPreYearMonth+"月以前的月度还没有结转，"
											+strPreYearMonth+"月的凭证不能记账!");
				}
				//核算单位的所有结转凭证，按照用户设置的条件进行记账操作。
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " YearMonth='" + escapeSql(strPreYearMonth) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND"+
							   " GenerateWay='1' ";
				blAccMainVoucherNo.query(dbpool,strWherePart+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				
				for (int j=0;j<blAccMainVoucherNo.getSize();j=j+100) {
					
					strBeginCode = blAccMainVoucherNo.getArr(j).getVoucherNo();
					if (blAccMainVoucherNo.getSize()<(j+100)) {
						strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize()-1).getVoucherNo();
					} else {
						strEndCode = blAccMainVoucherNo.getArr(j+99).getVoucherNo();
					}

					// Here each run of 100 vouchers has its own transaction, so a failure in a
					// later run leaves earlier runs booked.
					dbpool.beginTransaction();
					countVoucher(dbpool,iAccBookType,iAccBookCode,strPreYearMonth,strCenterCode,
					strBeginCode,strEndCode,"1",iOperatorCode,iOperatorBranch,iOperateDate);
					dbpool.commitTransaction();
				}
			}
		} catch (UserException ue) {
			logger.error("autoCount(String, String, String, String, String, String)",ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error("autoCount(String, String, String, String, String, String)",e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}


	/**
	 * 创建数据库连接，调用
	 * VoucherCancel(DbPool dbpool,String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld)
	 * 如果调用方有对象连接数据库，请直接调用上述方法
	 * @param iComCode String
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iYearMonth String
	 * @param iVoucherNoOld String
	 * @throws UserException
	 * @throws Exception
	 */

	public void VoucherCancel(String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld) throws UserException,Exception {

		// Opens its own connection and transaction around the dbpool overload; callers that
		// already hold a dbpool should use that overload so the cancel joins their transaction.
		DbPool dbpool =  new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			VoucherCancel(dbpool,iUserCode,iComCode,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,iVoucherNoOld);
			dbpool.commitTransaction();

		} catch (UserException ue) {
			logger.error("VoucherCancel(String, String, String, String, String, String, String)",ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error("VoucherCancel(String, String, String, String, String, String, String)",e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 *
	 * @param iComCode String
	 * @param iYearMonth String
	 * @throws UserException
	 * @throws Exception
	 */
	public void VoucherCancel(DbPool dbpool,String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld) throws Exception {
		String strWherePart = "";
		strWherePart = " CenterCode='" + escapeSql(iCenterCode) + "' AND" +
					   " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
					   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
					   " YearMonth='" + escapeSql(iYearMonth) + "' AND" + " VoucherNo='" + escapeSql(iVoucherNoOld) + "' ";
		
		ChgDate  iDate=new ChgDate();
		String strVoucherDate = iDate.getCurrentTime("yyyy-MM-dd");

		//iVoucherNoOld是我们要对冲的凭证号，由此凭证的金额为相反数的凭证号，记录在remark的域中

		try {
			// Loads the original voucher's main, sub and article rows into this object; the
			// setters below turn those loaded rows into the reversing voucher, and save writes
			// them as new rows.
			queryAll(dbpool,strWherePart);
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			String strWherePartMonth = "";
			String strYearMonth = "";
			strWherePartMonth = " CenterCode='" + escapeSql(iCenterCode) +"' AND"+
								" AccBookType='"+escapeSql(iAccBookType)+"' AND"+
								" AccBookCode='"+escapeSql(iAccBookCode)+"' AND"+
								" AccMonthStat='3'";

			// Uses the first month in state 3 for this center and book as the month of the
			// reversing voucher, not iYearMonth. The query runs outside dbpool, so it does not see
			// uncommitted changes in that transaction.
			blAccMonthTrace.query(strWherePartMonth);
			// A center with no month in state 3 has no open month to post into, so the reversal is
			// refused.
			if (blAccMonthTrace.getSize() == 0) {
				throw new UserException(-98,-1167,"BLAccVoucher.VoucherCancel()","核算单位"+iCenterCode+"还没有初始化");
			}
			strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			//更改各表的数据
		  //更改主表数据

		  getBLAccMainVoucher().getArr(0).setCenterCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setBranchCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setAccBookType(iAccBookType);
			getBLAccMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
			getBLAccMainVoucher().getArr(0).setYearMonth(strYearMonth);
			// Voucher numbers are cleared on the main, sub and article rows, leaving save to
			// assign the new number.
			getBLAccMainVoucher().getArr(0).setVoucherNo("");
			getBLAccMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
			getBLAccMainVoucher().getArr(0).setOperatorCode(iUserCode);
			getBLAccMainVoucher().getArr(0).setOperatorBranch(iComCode);
			getBLAccMainVoucher().getArr(0).setApproverCode("");
			getBLAccMainVoucher().getArr(0).setApproverBranch("");
			getBLAccMainVoucher().getArr(0).setApproveDate("");
			getBLAccMainVoucher().getArr(0).setGeneCode("");
			getBLAccMainVoucher().getArr(0).setGeneDate("");
			// The reversing voucher starts unchecked, with approver and generation fields cleared.
			getBLAccMainVoucher().getArr(0).setVoucherFlag("1");

		  //更改分表的数据
		  AccSubVoucherSchema accSubVoucherSchema = null;
		  double dbDebitSource = 0;
		  double dbCreditSource = 0;
		  double dbDebitDest = 0;
		  double dbCreditDest = 0;

		  for (int i=0;i<getBLAccSubVoucher().getSize();i++){
				accSubVoucherSchema = getBLAccSubVoucher().getArr(i);
				// The amounts are parsed as double; a null or non-numeric amount throws here,
				// before anything is saved.
				dbDebitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
				dbCreditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
				dbDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
				dbCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());

		  	getBLAccSubVoucher().getArr(i).setCenterCode(iCenterCode);
		  	getBLAccSubVoucher().getArr(i).setAccBookType(iAccBookType);
		  	getBLAccSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
		  	getBLAccSubVoucher().getArr(i).setYearMonth(strYearMonth);
		  	getBLAccSubVoucher().getArr(i).setVoucherNo("");
		  	getBLAccSubVoucher().getArr(i).setRemark("对冲" + iVoucherNoOld + "号凭证");
		  	// Each amount is negated, so 120.5 becomes -120.5 and 0 becomes -0.0. The remark names
		  	// the original voucher number.
		  	getBLAccSubVoucher().getArr(i).setDebitSource(""+(-1*dbDebitSource));
		  	getBLAccSubVoucher().getArr(i).setCreditSource(""+(-1*dbCreditSource));
		  	getBLAccSubVoucher().getArr(i).setDebitDest(""+(-1*dbDebitDest));
		  	getBLAccSubVoucher().getArr(i).setCreditDest(""+(-1*dbCreditDest));

		  }
		  
		  //更改凭证专项表的凭证号
		  for (int i=0;i<getBLAccVoucherArticle().getSize();i++){
		  	getBLAccVoucherArticle().getArr(i).setCenterCode(iCenterCode);
		  	getBLAccVoucherArticle().getArr(i).setAccBookType(iAccBookType);
		  	getBLAccVoucherArticle().getArr(i).setAccBookCode(iAccBookCode);
		  	getBLAccVoucherArticle().getArr(i).setYearMonth(strYearMonth);
		  	getBLAccVoucherArticle().getArr(i).setVoucherNo("");

		  }

		  save(dbpool);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 检测专项代码是否合法。
	 * @param iCenterCode String 核算单位
	 * @param iArticleCode String 专项代码
	 */
	public void checkArticleCode(String iCenterCode,String iArticleCode) throws UserException,Exception{

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			checkArticleCode(dbpool,iCenterCode,iArticleCode);
		}catch(UserException ue){
			logger.error("checkArticleCode( String, String)",ue);
			throw ue;
		}catch(Exception e){
			logger.error("checkArticleCode( String, String)",e);
			throw e;
		}finally{
			dbpool.close();
		}
	}

	/**
	 * 检测专项代码是否合法。
	 * @param dbpool DbPool
	 * @param iCenterCode String 核算单位
	 * @param iArticleCode String 专项代码
	 */
	public void checkArticleCode(DbPool dbpool,String iCenterCode,String iArticleCode) throws UserException,Exception{

		String strWherePart = "";
		// A null article code throws here, before any query.
		iArticleCode = iArticleCode.trim();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

		//专项代码合法检测
		try{
			String[] arrArticleCode = Str.split(iArticleCode,"/");
			// The last element of the split is never checked, so a code list such as A/B/ checks A
			// and B; a list without a trailing slash skips its final code.
			for(int i=0;i<arrArticleCode.length-1;i++){
				//判断是否是被停用的专项代码
				strWherePart = " Centercode = '" + escapeSql(iCenterCode) + "' and" +
							   " ArticleCode = '" + escapeSql(arrArticleCode[i]) + "' and" +
							   " Endflag = '2' ";
				blAccCenterArticle.query(dbpool,strWherePart);
				AccountLogger.printData(" 检验专项代码的方法 =="+"SELECT * FROM AccCenterArticle WHERE "+strWherePart);
				// The code must match exactly one row for this center with Endflag 2; both no
				// match and duplicate matches are reported as wrong or disabled.
				if(blAccCenterArticle.getSize() != 1){
					throw new UserException(-98,-1167,"","专项代码错误或停用！专项代码:"+arrArticleCode[i]);
				}
			}

		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}
	}
  
  /**
 * 根据凭证头和凭证体金额差推算出现挂号的科目代码和科目名称
 * @return String
 */
public String hedgingAccount(String AccBookType,String AccBookCode,String YearMonth,String BranchCode,String VoucherDate,String OperatorCode,String arrCenterCode) throws UserException,Exception {

	String strContent = "";
	DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	try{
		// Opens a connection only for this call and closes it in finally; no transaction is begun.
		strContent = hedgingAccount(dbpool,AccBookType,AccBookCode,YearMonth,BranchCode,
		VoucherDate,OperatorCode,arrCenterCode);
		return strContent;
	}catch(UserException ue){
		logger.error("hedgingAccount( String, String,string)",ue);
		throw ue;
	}catch(Exception e){
		logger.error("hedgingAccount( String, String,String )",e);
		throw e;
	}finally{
		dbpool.close();
	}
}


}
