package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Hands out voucher numbers from the AccVoucherNo counters and checks whether vouchers can be
 * posted for an accounting period.
 */
public class BLAccVoucher {
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

    /**
     * 功能：生成凭证号码
     * 参数：
     *    iCenterCode  上级中心代码
     *    iAccBookType 账簿类型
     *    iAccBookCode 账簿代码
     *    iYearMonth   年月
     *    iGenerateWay 凭证产生方式
     * 返回：凭证号码
     */
    public int createVoucherNum(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode, String iYearMonth, String iGenerateWay) throws Exception {

        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        String flag = "";
        String strWherePartTemp = "1=1";
        String strWherePart = "";
        if (!iCenterCode.trim().equals(""))
            strWherePartTemp += " AND CenterCode='" + escapeSql(iCenterCode) + "'";
        if (!iAccBookType.trim().equals(""))
            strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
        if (!iAccBookCode.trim().equals(""))
            strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
        if (!iYearMonth.trim().equals(""))
            strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

        int voucherNo;

        // 凭证产生方式为2时，优先使用已回收的最小号码
        if (iGenerateWay.equals("2")) {
            // A result of 0 means no recycled number exists for this book and month, so a new
            // number is taken from the MaxFlag='1' counter row.
            voucherNo = dbAccVoucherNo.getMinNo(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth);
            if (voucherNo == 0) {
                strWherePart = strWherePartTemp + "AND MaxFlag='1'";
                AccountLogger.printData(" 查询最大凭证号 ==" + "SELECT * FROM AccVoucherNo WHERE " + strWherePart);
                blAccVoucherNo.query(dbpool, strWherePart, 0);
                if (blAccVoucherNo.getSize() == 0) {
                    voucherNo = 1;
                    dbAccVoucherNo.setCenterCode(iCenterCode);
                    dbAccVoucherNo.setAccBookCode(iAccBookCode);
                    dbAccVoucherNo.setAccBookType(iAccBookType);
                    dbAccVoucherNo.setYearMonth(iYearMonth);
                    dbAccVoucherNo.setMaxFlag("1");
                    dbAccVoucherNo.setFlag("");
                    // The counter row stores the next number to hand out, so the first call
                    // returns 1 and stores 2 for the next caller.
                    dbAccVoucherNo.setVoucherNo("2");
                    dbAccVoucherNo.insert(dbpool);
                } else {
                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                    // The stored value is returned as this voucher's number and the counter moves
                    // up by one. For example, a stored 7 returns 7 and leaves 8.
                    int voucherNoTemp = voucherNo + 1;
                    dbAccVoucherNo.setCenterCode(iCenterCode);
                    dbAccVoucherNo.setAccBookCode(iAccBookCode);
                    dbAccVoucherNo.setAccBookType(iAccBookType);
                    dbAccVoucherNo.setYearMonth(iYearMonth);
                    dbAccVoucherNo.setMaxFlag("1");
                    dbAccVoucherNo.setFlag("");
                    dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);
                    dbAccVoucherNo.updateVouchNo(dbpool);
                }
            } else {
                // A recycled number is removed with flag "0" once it is handed out, so the same
                // number cannot be given out twice.
                dbAccVoucherNo.delete(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");
            }
        } else
        {
            /*--------最大号码--------------------------------------*/
            strWherePart = strWherePartTemp + "AND MaxFlag='1'";
            blAccVoucherNo.query(dbpool, strWherePart, 0);
            if (blAccVoucherNo.getSize() == 0) // 最大号码
            {
                voucherNo = 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("2");
                dbAccVoucherNo.insert(dbpool);
            } else {
                voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                int voucherNoTemp = voucherNo + 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);
                dbAccVoucherNo.updateVouchNo(dbpool);
            }

        }
        return (voucherNo);
    }

    /**
     * 功能：生成凭证号码
     * 参数：
     *    iCenterCode  上级中心代码
     *    iBranchCode  下级中心代码
     *    iAccBookType 账簿类型
     *    iAccBookCode 账簿代码
     *    iYearMonth   年月
     *    iGenerateWay 凭证产生方式
     * 返回：凭证号码
     */
    public int createVoucherNum2(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccBookType,
        String iAccBookCode, String iYearMonth, String iGenerateWay) throws UserException, Exception {
        BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        int voucherNo = 0;
        int temp;
        String strWherePartTemp = "1=1";
        String strWherePart = "";
        String strSQL = "";
        String centerCode = "";

        // 年月为"JS"期间时按当年12月处理
        if ((iYearMonth.length() >= 6) && iYearMonth.substring(4, 6).equals("JS"))
        {
            // A period like "2024JS" becomes "202412". Values shorter than six characters are left
            // as they are.
            iYearMonth = iYearMonth.substring(0, 4) + "12";
        }

        if (!iAccBookType.trim().equals(""))
            strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
        if (!iAccBookCode.trim().equals(""))
            strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
        if (!iYearMonth.trim().equals(""))
            strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

        try {
            // When iCenterCode is blank, strWherePart stays "" and the month-trace query runs with
            // that empty condition.
            if (!iCenterCode.trim().equals(""))
                strWherePart = strWherePartTemp + " AND CenterCode='" + escapeSql(iCenterCode) + "'";

            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "从blAccMonthTrace表中获取数据失败！");
            }

            // Any NumOrder other than 1 takes the plain numbering path in createVoucherNum. A
            // NumOrder that is not numeric throws NumberFormatException.
            if (Integer.parseInt(blAccMonthTrace.getArr(0).getNumOrder()) != 1) {
                voucherNo = createVoucherNum(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, iGenerateWay);
                return voucherNo;
            }

            // With a branch code, the recycled-number lookup and the MaxFlag queries are limited
            // to the branch's rows. Without one, the superior center is used.
            if (!iBranchCode.trim().equals("")) {
                strWherePartTemp += " AND CenterCode='" + escapeSql(iBranchCode) + "'";
                centerCode = iBranchCode;
            } else {
                centerCode = iCenterCode;
            }
            voucherNo = dbAccVoucherNo.getMinNo(dbpool, centerCode, iAccBookType, iAccBookCode, iYearMonth);
            if (voucherNo != 0) //获取最小的flag为0的凭证号
            {
                dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");
                return voucherNo;
            } else
            {
                // Ordering by VoucherNo makes getArr(0) the smallest MaxFlag='0' number.
                strWherePart = strWherePartTemp + " AND MaxFlag='0' Order By VoucherNo";
                blAccVoucherNo.query(dbpool, strWherePart, 0);
                if (blAccVoucherNo.getSize() == 0) { //如果是最大号码,号码必须已预约
                    strWherePart = strWherePartTemp + " AND MaxFlag='1' Order By VoucherNo";
                    blAccVoucherNo.query(dbpool, strWherePart, 0);
                    if (blAccVoucherNo.getSize() == 0) // 没有最大号码，说明尚未预约
                    {
                        voucherNo = -1;
                        throw new UserException(-98, -1003, "BLAccVoucher.createVoucherNum2", "请先进行凭证号预约！");
                    }

                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());

                    // The condition is rebuilt from scratch because strWherePartTemp may already
                    // carry the branch as CenterCode. AccNumOrder rows are matched on the superior
                    // CenterCode together with BranchCode.
                    strWherePartTemp = "1=1";
                    if (!iCenterCode.trim().equals(""))
                        strWherePartTemp += " AND CenterCode='" + escapeSql(iCenterCode) + "'";
                    if (!iAccBookType.trim().equals(""))
                        strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
                    if (!iAccBookCode.trim().equals(""))
                        strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
                    if (!iYearMonth.trim().equals(""))
                        strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

                    strWherePart = strWherePartTemp + " AND BranchCode='" + escapeSql(iBranchCode) + "'";
                    blAccNumOrder.query(dbpool, strWherePart, 0);
                    if (blAccNumOrder.getSize() == 0) {
                        throw new UserException(-98, -1167, "", "请先进行凭证号预约");

                    }
                    // This looks for a reserved segment whose NumEnd equals the current maximum
                    // number. NumEnd is compared as a quoted string.
                    strWherePart = strWherePartTemp + " AND NumEnd='" + voucherNo + "'" +
                        " AND BranchCode='" + escapeSql(iBranchCode) + "'";

                    blAccNumOrder.query(dbpool, strWherePart, 0);
                    if (blAccNumOrder.getSize() >= 1) //查询出该段最后一号
                    {
                        // The number is the last one of its reserved segment, so the branch's
                        // MaxFlag='1' row is deleted. If no other such row remains, the next call
                        // finds no maximum and asks for a new reservation.
                        dbAccVoucherNo.delete(dbpool, iBranchCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"",
                            "1");
                    } else //不是该段最后一号
                    {
                        // Otherwise the branch counter moves on by one, for example from 15 to 16.
                        // The old value is set on the record and the new value is passed to
                        // updateVouchNo.
                        temp = voucherNo + 1;

                        dbAccVoucherNo.setCenterCode(iBranchCode);
                        dbAccVoucherNo.setAccBookCode(iAccBookCode);
                        dbAccVoucherNo.setAccBookType(iAccBookType);
                        dbAccVoucherNo.setYearMonth(iYearMonth);
                        dbAccVoucherNo.setMaxFlag("1");
                        dbAccVoucherNo.setFlag("");
                        dbAccVoucherNo.setVoucherNo(voucherNo+"");
                        dbAccVoucherNo.updateVouchNo(dbpool, temp+"");
                    }

                } else { //如果非最大号码
                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                    // A MaxFlag='0' number is consumed by deleting its row under iCenterCode with
                    // flag "0".
                    dbAccVoucherNo.delete(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");

                }

                return voucherNo;
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 功能：生成临时记帐记录
     * 参数： iAccBookType 账簿类型
     *       iAccBookCode 账簿代码
     *       iYearMonth   年月
     *       iCenterCode  机构代码
     *       iBeginCode   开始凭证号码
     *       iEndCode     结束凭证号码
     *       iGenerateWay 凭证产生方式
     *        iGeneCode    生成员代码
     *        iGeneBranch   生成员所属分支
     *        iGeneDate    生成日期
     */
    public void count(String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {
        // This overload opens its own pool and runs the posting check in a single transaction. Any
        // exception rolls back and is rethrown, and the pool is always closed.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            count(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                e);
            throw e;
        } finally {
            dbpool.close();
        }
    }
     /**
      * Same wrapper as count, but it delegates to count2. The log text still names count.
      */
     public void count2(String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            count2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 功能：生成临时记帐记录
     * 参数：
     *      dbpool         连接池
     *      iAccBookType 账簿类型
     *      iAccBookCode 账簿代码
     *      iYearMonth   年月
     *      iCenterCode  机构代码
     *      iBeginCode   开始凭证号码
     *      iEndCode     结束凭证号码
     *      iGenerateWay 凭证产生方式
     *        iGeneCode    生成员代码
     *        iGeneBranch   生成员所属分支
     *        iGeneDate    生成日期
     */

    public void count(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {

        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;

        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "'" + " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
            " AND CenterCode='" + escapeSql(iCenterCode) + "' ";
        // Vouchers flagged '8A' are left out. A null flag is kept explicitly, because flag!='8A'
        // alone does not match null in SQL.
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + escapeSql(iYearMonth) + "'  and (flag!='8A' or flag is null) ";

        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            // An empty generate way selects every way except '6'.
            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }

        try {
            //查看该机构账期是否在封帐期间
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐");
            }
            //获得当前会计月度
            strWherePart = strWherePartTemp + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98, -1167, "", "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            // If either bound is blank, every VoucherFlag='3' voucher in the period is counted.
            // Otherwise the bounds are compared as strings, so BETWEEN orders them character by
            // character.
            if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0)) {
                strWherePart = strWherePartTemp1 + " AND VoucherFlag='3'";
            } else {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                    "' AND VoucherFlag='3'";
            }
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);
            // The statistics step runs only when at least one voucher qualifies.
            if (count == 0) {
                throw new UserException(-98, -1167, "", "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            // Only the fifth character of batchSwitch is read. Because batchSwitch is initialised
            // empty here, flag stays false and the statistics step runs.
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }

            // 批量开关打开时不在此统计
            if (!flag || (Integer.parseInt(batchSwitch) != 1)) {
                countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                    iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
            }

            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
     public void count2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {

        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;

        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "'" + " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
            " AND CenterCode='" + escapeSql(iCenterCode) + "' ";
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }

        try {
            //查看该机构账期是否在封帐期间
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐");
            }
            //获得当前会计月度
            strWherePart = strWherePartTemp + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98, -1167, "", "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0)) {
                // count2 applies the '8A' exclusion to the voucher query rather than to the period
                // condition.
                strWherePart = strWherePartTemp1 + " AND VoucherFlag='3' and (flag!='8A' or flag is null)";
            } else {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                    "' AND VoucherFlag='3' and (flag!='8A' or flag is null) " ;
            }
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);
            if (count == 0) {
                throw new UserException(-98, -1167, "", "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }

            // 批量开关打开时不在此统计
            if (!flag || (Integer.parseInt(batchSwitch) != 1)) {
                // For centers where isSYCenterCode is true, countVoucherZY2 must run first,
                // because its map and the WLITEM value are inputs to countVoucher2.
                if(isSYCenterCode(dbpool, iCenterCode)){
                   String iWLItem = getWLItem(dbpool,"account","WLITEM");
                   HashMap hashMap = countVoucherZY2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                                                     iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iWLItem);
                   countVoucher2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                          iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,hashMap,iWLItem);
                }
                else{
                    countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                        iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
                }
            }

            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    private static String escapeSql(String value) {
        // Single quotes are doubled so the value can sit inside a quoted SQL literal. Null is
        // returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }
}
