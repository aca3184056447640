package com.sylarix.account.blsvr;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccAccountBook {
    private static final Log logger = LogFactory.getLog(BLAccAccountBook.class);

	/**
	 * Opens its own connection and transaction, commits only if the whole generation succeeds,
	 * rolls back on any exception before rethrowing it, and always closes the pool.
	 */
	public void genAccBookIsUnCount(String iCenterCode,String iAccBookType,String iAccBookCode,
			String iOperatorCode,String iOperatorCenterCode,
			String iBeginYearMonth,String iEndYearMonth,String isUncount)
			throws UserException,Exception{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			genAccBookIsUnCount(dbpool,iCenterCode,iAccBookType,iAccBookCode,
					iOperatorCode,iOperatorCenterCode,iBeginYearMonth,iEndYearMonth,isUncount);
			dbpool.commitTransaction();
		}catch(UserException ue){
			logger.error("genAccBookIsUnCount(String, String, String, String, String, String, String, String)", ue);
			dbpool.rollbackTransaction();
			throw ue;
		}catch(Exception e){
			logger.error("genAccBookIsUnCount(String, String, String, String, String, String, String, String)", e);
			dbpool.rollbackTransaction();
			throw e;
		}finally{
			dbpool.close();
		}
	}
	/**
	 * Runs on the caller's connection and never commits or rolls back, so the caller owns the
	 * transaction.
	 */
	public void genAccBookIsUnCount(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,
			String iOperatorCode,String iOperatorCenterCode,
			String iBeginYearMonth,String iEndYearMonth,String isUncount)
			throws UserException,Exception{
		String branchCode = "";
		String centerCode = "";
		try{
			String strWherePart = "1=1";
			/**
			 * 查办事处权限用户
			 */
			BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
			// Each check below appends to this filter, so every query narrows the previous one:
			// user and center, then book type, then book code. The first empty result decides
			// which error is reported. Quotes are doubled to keep each value inside its SQL
			// literal, and a null argument becomes the text "null".
			strWherePart += " AND UserCode='"+String.valueOf(iOperatorCode).replace("'", "''")
					+"' AND AdminCenterCode='"+String.valueOf(iCenterCode).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "单位代码错误！");
			}

			/**
			 * 查帐簿权限用户
			 */
			strWherePart += " AND AccBookType='"+String.valueOf(iAccBookType).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "帐套类型错误！");
			}
			
			/**
			 * 查帐簿编码
			 */
			strWherePart += " AND AccBookCode='"+String.valueOf(iAccBookCode).replace("'", "''")+"'";
			blAccUserPurview.query(dbpool, strWherePart, 0);
			if(blAccUserPurview.getSize()==0){
				throw new UserException(-98, -1167, "", "帐套编码错误！");
			}

			/**
			 * 权限判断
			 */
			boolean boolFlag = blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode, iOperatorCode, iCenterCode, 
					iAccBookType, iAccBookCode);
			if(!boolFlag){
				throw new UserException(-98, -1167, "", "你无权操作！");
			}
			/**
			 * 装入机构对照表
			 */
			BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
			// The mapped center code and the original unit code are both passed on.
			centerCode = blPrpDcompany.getCenterCode(dbpool, iCenterCode);
			
			logPrintln(iCenterCode+"帐簿生成开始");
			genAccBookIsUnCountDeal(dbpool,iAccBookType,iAccBookCode,centerCode,
					iCenterCode,"",iBeginYearMonth,iEndYearMonth,isUncount,false);
			/**
			 * 依单位代码,得寻机构所有下属机构
			 * 下属机构表以公司代码为基数
			 */
			String[] arrBranch = blPrpDcompany.getLowerBranch(iCenterCode);
			if(arrBranch.length>0){
				logPrintln("开始生成"+iCenterCode+"包括所有下属机构的帐簿");
				logPrintln("生成"+iCenterCode+"包括所有下属机构的帐簿完成");
			}
			logPrintln(iCenterCode+"帐簿生成完毕!");
		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}
	}
}
