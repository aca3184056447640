package com.sylarix.account.blsvr;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccFinalAccounts {

    private static final Log logger =
        LogFactory.getLog(BLAccFinalAccounts.class);

    /**
     * 试算的接口
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strBranchCode
     * @param strGeneBranch
     * @param strGeneCode
     * @param strSessionId
     */


    public void trialFinal(String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strBranchCode, String strGeneBranch,
                           String strGeneCode, String strSessionId) throws
        UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.trialFinal(dbpool,strAccBookType, strAccBookCode,strCenterCode,
                                strBranchCode,strGeneBranch,strGeneCode,strSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append( "trialFinal(String, String, String, String, String, String, String) - ").append( ue.getErrorMessage()).toString());
            }
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            logger.error("trialFinal(String, String, String, String, String, String, String)" +e.getMessage());
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public void endFinal(DbPool dbpool
    ,  String strAccBookType,
                             String strAccBookCode, String strCenterCode,
                             String strGeneBranch, String strGeneCode, String strSessionId) throws
        UserException, Exception {
        //根据机构再处理共享部分的会计
        String strYearMonthJS = "";
        String strBranchCode = "";
        String strWherePart = "";
        String strSQL="";
        String strStartYearMonth="";
        String strEndYearMonth="";
        ResultSet rs = null;
        int i =0;
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();

        try {
            strYearMonthJS = getYearMonthJS(dbpool,strAccBookType, strAccBookCode,strCenterCode);
            strStartYearMonth = "" + (Integer.parseInt(strYearMonthJS.trim().substring(0,4))+1) + "01";
            strSQL = "Select Max(YearMonth) As MaxYearMonth From AccMonthTrace Where  AccBookType='" + strAccBookType.trim() + "'"
                   + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'";
            rs = dbpool.query(strSQL);
            if ( rs.next() ) {
                strEndYearMonth = rs.getString("MaxYearMonth");
            }
            rs.close();
            if ( strStartYearMonth.compareTo(strEndYearMonth.trim()) > 0 ) {
                throw new UserException(
                    -98, -1131, "BLAccountMonth.endFinal()", "会计期间出错，请检查数据后再做决算!");
            }
            //试算日余额表
            strSQL = "Delete From AccDetailBalTemp Where  SessionId='" + strSessionId.trim() + "'"
                + " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);

            //试算平衡表
            strSQL = "Delete From AccArticleBalTemp Where  SessionId='" + strSessionId.trim() + "'"
                + " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);

            //检查决算月的凭证
            checkVoucher(dbpool,strCenterCode, strAccBookType, strAccBookCode,
                               strYearMonthJS);

            //得到有权限的机构
            strWherePart = " UpperComCode='" + strCenterCode + "' And CenterFlag='2'";//剔除中心级机构
            blPrpDcompany.query(dbpool,strWherePart, 0);
            if (blPrpDcompany.getSize() > 0) {
                for (i = 0; i < blPrpDcompany.getSize(); i++) {
                    strBranchCode = blPrpDcompany.getArr(i).getComCode().trim();
                    geneJustAccJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,
                    		              strBranchCode, strGeneBranch, strGeneCode,
                    		                               "1","1",strSessionId);
                }
            }
            //增加中心的调整结转数据
            geneJustAccJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,
	                strCenterCode, strGeneBranch, strGeneCode,
	                 "1","1",strSessionId);
            //产生结转损益调整凭证

            if(!isTrailEdit( strAccBookType,strAccBookCode,strCenterCode)){
               deleteAndGetJust(dbpool,strAccBookType, strAccBookCode, strCenterCode,
                      strYearMonthJS);
            }

            justDetailBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);
            justSumBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
 		   strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);
            justArticleBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
      	    strYearMonthJS, strYearMonthJS, strYearMonthJS, strSessionId);

//          产生整年损益调整凭证--或修改台账
            checkProfitLoss(dbpool,strCenterCode, strAccBookType, strAccBookCode,
                               strYearMonthJS);
//            重新生成整年流水号台账
            justDetailBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
            justSumBalTrace(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//            生成全年度台账
            justDetailBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
            justSumBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//            生成整年试算平衡表
            justArticleBalance(dbpool,strAccBookType, strAccBookCode, strCenterCode,
     	    		   strStartYearMonth, strEndYearMonth, strYearMonthJS, strSessionId);
//          删除试算的数据
            justTrialDelete(dbpool,strAccBookType, strAccBookCode,
                                 strCenterCode,strSessionId,strYearMonthJS);

        }catch(UserException ue){
        	throw ue;
        }catch (java.sql.SQLException se){
        	throw se;
        }catch(Exception e){
        	throw e;
        }
    }

    /**
     * 删除决算月的凭证及试算数据
     * @param dbpool
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strSessionId
     * @param strYearMonthJS
     * @throws SQLException
     * @throws Exception
     */

    public void justTrialDelete(DbPool dbpool, String strAccBookType, String strAccBookCode,
            String strCenterCode, String strSessionId,String strYearMonthJS) throws SQLException, Exception {
    	String strSQL="";
        //删除该公司决算月的所有凭证
        strSQL = "Delete From AccMainVoucher Where  AccBookType='" + strAccBookType.trim() + "'"
        + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
        + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);

        strSQL = "Delete From AccSubVoucher Where  AccBookType='" + strAccBookType.trim() + "'"
        + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
        + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);

    //        将已经产生试算的月置成7
        strSQL = "Update AccMonthTrace Set AccMonthStat='7' Where  AccBookType='" + strAccBookType.trim() + "'"
           + " And AccBookCode='" + strAccBookCode.trim() + "'" + " And CenterCode='" + strCenterCode.trim() + "'"
           + " And YearMonth='" + strYearMonthJS.trim() + "'"
        		    + " And AccMonthStat in ('6','0')";
        dbpool.update(strSQL);
        //试算日余额表
        strSQL = "Delete From AccDetailBalTemp Where  SessionId='" + strSessionId.trim() + "'"
            + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);
        //试算平衡表
        strSQL = "Delete From AccArticleBalTemp Where  SessionId='" + strSessionId.trim() + "'"
            + " And YearMonth='" + strYearMonthJS.trim() + "'";
        dbpool.delete(strSQL);
    }
    /**
     * 决算的接口
     * @param strAccBookType
     * @param strAccBookCode
     * @param strCenterCode
     * @param strGeneBranch
     * @param strGeneCode
     * @param strSessionId
     */
    public void endFinal( String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strGeneBranch,
                           String strGeneCode, String strSessionId) throws UserException, Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.endFinal(dbpool,strAccBookType, strAccBookCode,strCenterCode,
                              strGeneBranch, strGeneCode,strSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug(new StringBuilder().append( "endFinal(String, String, String, String, String, String) - ").append( ue.getErrorMessage()).toString());
            }
            dbpool.rollbackTransaction();
            throw ue;
        } catch (SQLException se) {
            logger.error("endFinal(String, String, String, String, String, String)",se);
            dbpool.rollbackTransaction();
            throw se;
        } catch (Exception e) {
        	logger.error("endFinal(String, String, String, String, String, String)",e);
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     *
     * @param dbpool
     * @param strVoucherType  损益调整凭证-- 1；损益结转调整凭证-- 2；本年利润结转凭证--3
     * @param strCenterCode
     * @param strAccBookType
     * @param strAccBookCode
     * @param strYearMonthJS
     * @param strBranchCode
     * @return 科目条件和摘要
     * @throws UserException
     * @throws Exception
     */
    public String[] trialCheck(DbPool dbpool, String strVoucherType, String strCenterCode,
                                  String strAccBookType, String strAccBookCode,
                                  String strYearMonthJS,String strBranchCode) throws
        UserException, Exception {
        String strItemPart = "";
        String strRemarkTmp = "";
        String strErrorMessage="";
        String strWherePart="";
        String[] strParam = new String[2];
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        //损益调整凭证-- 1
        if ("1".equals(strVoucherType)) {
            strItemPart = " And SubStr(ItemCode,1,1)='6' And ((ItemCode = '6601' and directionidx = '6601/07/') or ItemCode <> '6601')";
            strRemarkTmp = "损益类科目余额结转";
            strErrorMessage="此决算月已经生成了损益类(除营业费用)结转凭证，不能再生成此类凭证了！";
        } else if ("2".equals(strVoucherType)) {
            //损益结转调整凭证-- 2
            strItemPart = " And (ItemCode='6601' and directionidx <> '6601/07/')";
            strRemarkTmp = "损益类科目余额结转";
            strErrorMessage="此决算月已经生成了营业费用结转凭证，不能再生成此类凭证了！";
        } else if ("3".equals(strVoucherType)) {
            //本年利润结转凭证 -- 3
            strItemPart = " And ItemCode='4103'";
            strRemarkTmp = "本年利润余额结转";
            strErrorMessage="此决算月已经生成了本年利润结转凭证，不能再生成此类凭证了！";
        } else {
            throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.createProfitVoucher()","还没有实现此接口！");
        }
        //凭证类型为6的凭证

        if (!"3".equals(strVoucherType)){
            strWherePart = "voucherno in (select voucherno from accmainvoucher where vouchertype = '6' And CenterCode='"
                           + strCenterCode.trim() + "'"
                           + " And AccBookType='" + strAccBookType.trim() + "'"
                           + " And AccBookCode='" + strAccBookCode.trim() + "'"
                           + " And YearMonth='" + strYearMonthJS.trim() + "'" +")"
                           + " And F26='" + strBranchCode.trim()+"'" + strItemPart;
            blAccSubVoucher.query(dbpool,strWherePart, 0);
            if (blAccSubVoucher.getSize() > 0) {
                throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.createProfitVoucher()",
                                            strErrorMessage
                                            );
            }
         }
        strParam[0] = strItemPart;
        strParam[1] = strRemarkTmp;
        return strParam;
    }

    /**
     * 决算月已生成结转凭证时不允许再录入凭证
     * @param strCenterCode
     * @param strAccBookType
     * @param strAccBookCode
     * @param strYearMonthJS
     * @param strBranchCode
     * @throws UserException
     * @throws Exception
     */
    public void trialCheck( String strCenterCode,
                                  String strAccBookType, String strAccBookCode,
                                  String strYearMonthJS,String strBranchCode) throws
        UserException, Exception {
        String strItemPart = "";
        String strErrorMessage="";
        String strWherePart="";

        if (!"JS".equals(strYearMonthJS.substring(4, 6))) {
            return;
        }
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        strErrorMessage="此决算月已经生成了损益类结转凭证，不能再录入凭证了";
        //凭证类型为6的凭证
            strWherePart = "voucherno in (select voucherno from accmainvoucher where vouchertype = '6' And CenterCode='"
                           + strCenterCode.trim() + "'"
                           + " And AccBookType='" + strAccBookType.trim() + "'"
                           + " And AccBookCode='" + strAccBookCode.trim() + "'"
                           + " And YearMonth='" + strYearMonthJS.trim() + "'" +")"
                           + " And F26='" + strBranchCode.trim()+"'" + strItemPart;
            blAccSubVoucher.query( strWherePart, 0);
            if (blAccSubVoucher.getSize() > 0) {
                throw new UserException(-13, -97,
                                            "BLAccFinalAccounts.trialCheck()", strErrorMessage);
            }
    }

}
