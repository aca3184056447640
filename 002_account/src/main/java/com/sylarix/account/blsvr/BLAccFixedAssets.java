/*
 * Computes monthly fixed-asset depreciation for a center, can undo the latest finished month, and
 * turns depreciation that has no voucher yet into voucher lines and saved vouchers. AccDepreTrace
 * works as a period cursor: DepreFlag 2 marks the month to depreciate next and 1 a finished month,
 * and getYearMonth, depreTrans and depreBak read and move it. Per-asset results are written to
 * AccAssetInfo and to AccDepre history rows. A normal run is depreTrans, then depreGen to build
 * lines into the shared sub-voucher, then the caller fills the shared main voucher through its
 * getter, then createVoucher or save persists both. Each of these operations has an overload that
 * takes the caller's DbPool and one that opens its own pool on the DDCCDATASOURCE data source. The
 * getYearMonth and getItemName overloads only open and close their pool, while the others also
 * wrap the call in a transaction that is rolled back on any exception.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepre;
import com.sylarix.account.dbsvr.DBAccDepreTrace;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * State lives in the instance: lines built by depreGen stay in its sub-voucher until one of the
 * save paths persists them, so the build and the save must run on the same instance.
 */
public class BLAccFixedAssets {
    private static final Log logger = LogFactory.getLog(BLAccFixedAssets.class);

    /**
     * Row store read by getSize and getArr; getArr casts each element to String[], so only
     * two-string arrays can be held here.
     */
    private Vector schemas = new Vector(); //结果列表
    /**
     * Voucher header shared with the save paths. save(dbpool) reads row 0 for center, book,
     * branch, period and voucher number, and saveVoucher and createVoucher read the voucher number
     * from row 0 after saving. A caller must therefore fill it through getBLAccMainVoucher before
     * any of them runs.
     */
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher(); //凭证主信息

    /**
     * Voucher lines. depreGen adds one line per debit or credit group, and save, saveVoucher and
     * createVoucher persist whatever this object holds when they are called.
     */
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher(); //凭证分录信息
    private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle(); //凭证专项信息

    public BLAccFixedAssets() {
    }

    /** 将字符串中的单引号转义后用于SQL字符常量 */
    private static String escapeQuotes(String value) {
        // Doubling each single quote keeps a value inside its quoted SQL literal, for example a'b
        // becomes a''b. A null passes through unchanged and then concatenates into the where
        // clause as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    /** @return: BLAccVoucherArticle */
    public BLAccVoucherArticle getBLAccVoucherArticle() {
        return blAccVoucherArticle;
    }

    /** @return: int */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /** @return: String[] */
    public String[] getArr(int index) throws Exception {
        // The freshly made array is replaced by the stored element when the cast succeeds. An
        // index outside the list makes Vector.get throw, and the catch rethrows that exception
        // unchanged.
        String[] strItem = new String[2];
        try {
            strItem = (String[]) schemas.get(index);
            return strItem;
        } catch (Exception e) {
            throw e;
        }
    }

    /** @return: BLAccMainVoucher */
    public BLAccMainVoucher getBLAccMainVoucher() {
        return blAccMainVoucher;
    }

    /** @return: BLAccSubVoucher */
    public BLAccSubVoucher getBLAccSubVoucher() {
        return blAccSubVoucher;
    }
    /**
     * 用于获取计提的年月
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param strCodeType String
     * @param strCenterCode String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getYearMonth(DbPool dbpool, String iAccBookType,
                               String iAccBookCode, String strCodeType,
                               String strCenterCode) throws UserException, Exception {
        String strYearMonth = "";
        String strWherePart = "1=1";
        String strSQL = "";
        //保存计提历史记录结果列表
        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        DBAccDepreTrace dbAccDepreTrace = new DBAccDepreTrace();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            // A pending trace row (DepreFlag 2) for this code type and center names the month to
            // depreciate next, and its YearMonth is returned whenever such a row exists.
            strWherePart = strWherePart + " AND CodeType='" + escapeQuotes(strCodeType.trim()) +
                           "' AND DepreFlag='2' AND CenterCode='" + escapeQuotes(strCenterCode) +"'";
            blAccDepreTrace.query(dbpool, strWherePart, 0);
            if (blAccDepreTrace.getSize() <= 0) { //未查到数据
                // With no pending row the method falls back to this book's periods whose
                // AccMonthStat is 3. The ascending ORDER BY makes getArr(0) the earliest of them.
                strWherePart = " CenterCode='"+escapeQuotes(strCenterCode)+"' AND AccMonthStat='3'"
                               + " AND AccBookType='" +
                               escapeQuotes(iAccBookType) +
                               "' AND AccBookCode='" + escapeQuotes(iAccBookCode) +
                               "' ORDER BY YearMonth ";
                blAccMonthTrace.query(dbpool, strWherePart, 0);
                if (blAccMonthTrace.getSize() <= 0) {
                    // No pending row and no such period leaves no month to offer, so a
                    // UserException carrying -98 and -1131 goes to the caller instead of an empty
                    // string.
                    throw new UserException( -98, -1131,
                                            "BLAccFixedAssets.getYearMonth()",
                                            "从AccMonthTrace表获取当前月失败!");
                }
                strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            } else {
                strYearMonth = blAccDepreTrace.getArr(0).getYearMonth();
            }
        } catch (Exception e) {
            // Failures are logged only when debug logging is on and are rethrown as they are, so
            // the caller sees the original exception type.
            if (logger.isDebugEnabled()) {
                logger.debug("getYearMonth(DbPool, String, String, String, String) - " +
                             e.getMessage());
            }
            throw e;
        }
        return strYearMonth;
    }

    /**
     *
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param strCodeType String
     * @param strCenterCode String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getYearMonth(String iAccBookType, String iAccBookCode,
                               String strCodeType, String strCenterCode) throws
            UserException, Exception {
        String strYearMonth = "";
        // Opens its own pool on the DDCCDATASOURCE data source without a transaction, because the
        // lookup only reads. The finally block closes the pool on both success and failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //调用单笔查询方法
            strYearMonth = getYearMonth(dbpool, iAccBookType, iAccBookCode,
                                        strCodeType, strCenterCode);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strYearMonth;
    }

    /**
     * 用于根据科目代码查询科目的名称
     * @param dbpool DbPool
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strCenterCode String
     * @param strItemCode String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemName(DbPool dbpool, String strAccBookType,
                              String strAccBookCode, String strCenterCode,
                              String strItemCode) throws UserException,
            Exception {
        String strYearMonth = "";
        String strWherePart = "1=1";
        String strSQL = "";
        String strItemCodeTmp = ""; //传入的完整科目代码
        String strItemName = ""; //名称

        String strDirectionIdx = ""; //科目代码中的明细部分
        String strItemCodeTemp = ""; //当前段的明细代码

        String strRelateSegmentCol = ""; //关联段对应的列
        int iAddress = 0; //关联段中"/"的位置
        int iAddress1 = 0; //明细部分中"/"的位置
        boolean bFlag = false; //是否含有科目信息
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        try {
            strItemCodeTmp = strItemCode;
            // The code is read as a four-character base item code, a separator at index 4, and a
            // detail part from index 5 on. For example 6601/01/03/ gives base 6601 and detail
            // 01/03/. A code shorter than four characters makes substring throw.
            strItemCode = strItemCodeTmp.substring(0, 4); //截取前四位科目代码
            strDirectionIdx = strItemCodeTmp.length() > 5 ? strItemCodeTmp.substring(5, strItemCodeTmp.length()) : ""; //截取明细部分
            // A detail part that is exactly 00 counts as no detail, so only the base item name is
            // returned.
            if (strDirectionIdx.equals("00")) {strDirectionIdx = "";}
            strWherePart = "1=1";
            // Blank arguments are left out of the filter rather than matched as empty strings, so
            // the query widens to every value of that column.
            if (!strItemCode.trim().equals("")) {
                strWherePart = strWherePart + " AND ItemCode='" +
                               escapeQuotes(strItemCode.trim()) + "'";
            }
            if (!strCenterCode.trim().equals("")) {
                strWherePart = strWherePart + " AND CenterCode='" +
                               escapeQuotes(strCenterCode.trim()) + "'";
            }
            if (!strAccBookType.trim().equals("")) {
                strWherePart = strWherePart + " AND AccBookType='" +
                               escapeQuotes(strAccBookType.trim()) + "'";
            }
            if (!strAccBookCode.trim().equals("")) {
                strWherePart = strWherePart + " AND AccBookCode='" +
                               escapeQuotes(strAccBookCode.trim()) + "'";
            }

            // Both lookups share one filter. The item definition must exist, or an exception names
            // the missing code. The subject direction is optional and only supplies the list of
            // segment columns.
            blAccSubDirection.query(dbpool, strWherePart, 0);
            blAccItemDefine.query(dbpool, strWherePart, 0);
            if (blAccItemDefine.getSize() <= 0) {
                throw new Exception("无此科目代码：" + strItemCode.trim());
            }
            strItemName = blAccItemDefine.getArr(0).getItemName().trim();
            // DirectionIdx is a slash-terminated list of segment columns. Without a direction row
            // the list stays empty and the loop below is skipped, so the bare item name is
            // returned.
            if (blAccSubDirection.getSize() > 0) {
                strRelateSegmentCol = blAccSubDirection.getArr(0).
                                      getDirectionIdx().
                                      trim(); //获得科目的关联段
            }
            bFlag = true;
            //判断是否含有科目信息
            if (strDirectionIdx.equals("") || strDirectionIdx.equals("00")) {
                bFlag = false; //无科目信息则不对科目代码进行拼接
            }

            // Walks segment columns and detail codes in step, consuming one slash-terminated piece
            // of each per pass, and stops when either list is used up. Each piece must end in a
            // slash, because an indexOf result of -1 would make substring throw.
            while (! (strRelateSegmentCol.trim().equals("")) && bFlag) {
                // The segment-value filter is rebuilt on every pass so that the previous column's
                // conditions do not pile up. It matches on center and book type but not on book
                // code.
                strWherePart = "1=1";
                if (!strCenterCode.trim().equals("")) {
                    strWherePart = strWherePart + " AND CenterCode='" +
                                   escapeQuotes(strCenterCode) + "'";
                }
                if (!strAccBookType.trim().equals("")) {
                    strWherePart = strWherePart + " AND AccBookType='" +
                                   escapeQuotes(strAccBookType) + "'";
                }

                iAddress = strRelateSegmentCol.indexOf("/");
                iAddress1 = strDirectionIdx.indexOf("/");
                int iCount = strRelateSegmentCol.length(); //记录总长度
                int iCount1 = strDirectionIdx.length(); //记录总长度
                // The detail code for this pass, for example 01 taken from 01/03/.
                strItemCodeTemp = strDirectionIdx.substring(0, iAddress1);
                // An empty piece between two slashes adds nothing to the name but still advances
                // both lists.
                if (!strItemCodeTemp.trim().equals("")) { //记录此次循环的结果
                    strWherePart = strWherePart + " AND SegmentCol='" +
                                   escapeQuotes(strRelateSegmentCol.substring(0, iAddress)) +
                                   "' AND ValueCode='" + escapeQuotes(strItemCodeTemp.trim()) +
                                   "'";
                    blAccSegmentValue.query(dbpool, strWherePart, 0);
                    // An unknown value code is still shown, in raw form: item name N with detail
                    // 01 and no segment value becomes N/01.
                    if (blAccSegmentValue.getSize() <= 0) {
                        strItemName = strItemName.trim() + "/" +
                                      strItemCodeTemp.trim();
                    } else { //明细代码为00时不拼接名称
                        // A value code of 00 that exists in the table adds nothing, so that
                        // segment leaves the name as it was.
                        if (!strItemCodeTemp.equals("00")){
                            strItemName = strItemName.trim() + "/" +
                                          blAccSegmentValue.getArr(0).getValueName().
                                          trim();
                         }
                    }
                }
                //去掉本次循环的字段，继续遍历其它详细代码
                strRelateSegmentCol = strRelateSegmentCol.substring(iAddress + 1,
                        iCount);
                // Cutting the consumed piece off both lists, for example 01/03/ becoming 03/,
                // lines the next detail code up with the next segment column.
                strDirectionIdx = strDirectionIdx.substring(iAddress1 + 1,
                        iCount1);
                //判断是否已经遍历了全部的详细科目代码
                if (strDirectionIdx.trim().equals("")) {bFlag = false; }
            }
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getItemName(DbPool, String, String, String, String) - "
                             + e.getMessage());
            }
            throw e;
        }
        return strItemName;
    }
    /**
     *
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strCenterCode String
     * @param strItemCode String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String getItemName(String strAccBookType, String strAccBookCode,
                              String strCenterCode, String strItemCode) throws
            UserException, Exception {
        String strItemName = "";
        // Read-only lookup on a pool of its own without a transaction. The pool is closed in
        // finally whether or not the name was found.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //调用单笔查询方法
            strItemName = getItemName(dbpool, strAccBookType, strAccBookCode,
                                      strCenterCode, strItemCode);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return strItemName;
    }
    /**
     * 用于生成固定资产的计提历史记录
     * @param dbpool DbPool
     * @param strAccType String
     * @param strAccCode String
     * @param strCodeType String
     * @param strGeneBranch String
     * @param strGeneCode String
     * @param strYearMonthDepre String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String depreTrans(DbPool dbpool, String strAccType,
                             String strAccCode, String strCodeType,
                             String strGeneBranch, String strGeneCode,
                             String strYearMonthDepre) throws UserException,
            Exception {
        String strYearMonth = "";
        String strNextYearMonth = "";
        String strWherePart = "1=1";
        String strSQL = "";
        String strDate = "";
        //标记是否第一次计提
        boolean blStart = false;

        double dbDepreRatio = 0.0;
        double dbAmountDepre = 0.0;
        double dbMoneyDepre = 0.0;
        double dbAssetNet = 0.0;
        int intUseAmount = 0;
        int intEndDepreAmount = 0;
        int i = 0;
        int iNum = 0;
        int iYear1 = 0;
        int iYear2 = 0;
        int iMonth1 = 0;
        int iMonth2 = 0;

        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        BLAccMonthWorkLoad blAccMonthWorkLoad = new BLAccMonthWorkLoad();
        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        DBAccDepre dbAccDepre = new DBAccDepre();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccDepreTrace dbAccDepreTrace = new DBAccDepreTrace();
        BLAccBalanceIni blAccBalanceIni = new BLAccBalanceIni();

        try {
            //查询是否存在待计提记录，不存在则新增一条
            strWherePart = strWherePart + " AND CodeType='" + escapeQuotes(strCodeType) +
                           "' AND DepreFlag='2' AND CenterCode='" +
                           escapeQuotes(strGeneBranch) + "'";
            // Makes sure a pending trace row exists for this center. If none exists, one is
            // inserted for the requested month with CodeType fixed to 21, whatever strCodeType
            // holds, so the very first run seeds the cursor that getYearMonth reads.
            blAccDepreTrace.query(dbpool, strWherePart, 0);
            if (blAccDepreTrace.getSize() <= 0) {   //未查到数据
                dbAccDepreTrace = new DBAccDepreTrace();
                dbAccDepreTrace.setCodeType("21");
                dbAccDepreTrace.setCenterCode(strGeneBranch);
                dbAccDepreTrace.setYearMonth(strYearMonthDepre);
                dbAccDepreTrace.setDepreFlag("2");
                dbAccDepreTrace.insert(dbpool);
            }
            strWherePart = "1=1";
            strWherePart = strWherePart + " AND CodeType='" + escapeQuotes(strCodeType) +  "' AND CenterCode='"
                           + escapeQuotes(strGeneBranch) + "' AND YearMonth='" + escapeQuotes(strYearMonthDepre) + "' ";
            // Looks up the requested month's own trace row. If that row is already flagged 1, the
            // month was depreciated and the run is refused. Otherwise the requested month is used
            // as it is.
            blAccDepreTrace.query(dbpool, strWherePart, 0);
            if (blAccDepreTrace.getSize() <= 0) { //未查到数据
                strYearMonth = strYearMonthDepre;
            } else {
                if (blAccDepreTrace.getArr(0).getDepreFlag().equals("1")) {
                    throw new UserException( -98, -1131,
                                            "BLAccFixedAssets.depreTrans()",
                                            strYearMonthDepre + "月度已经计提过折旧了!");
                }
                strYearMonth = strYearMonthDepre;
            }
            strWherePart = "1=1";
            strWherePart = strWherePart + " AND CenterCode='" +
                           escapeQuotes(strGeneBranch) + "' AND AccBookType='" + escapeQuotes(strAccType) +
                           "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                           "' AND YearMonth>='" + escapeQuotes(strYearMonth) +
                           "' AND AccMonthStat='3'";
            // The requested month must not lie beyond the book's periods. At least one
            // AccMonthTrace row at or after it, with AccMonthStat 3, must exist for this center
            // and book, or a UserException stops the run before any asset changes. Under the
            // transactional wrapper the pending row inserted above is rolled back as well.
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() <= 0) {
                throw new UserException( -98, -1131,
                                        "BLAccFixedAssets.depreTrans()",
                                        strYearMonth +
                                        "月度大于当前的会计期间，该月度不能进行计提!");
            }
            //各个计提方法对应的公式规则
            //1》按月平均法 月计提额 = (资产原值-预计净残值-累计计提额)/(预计使用月份-已计提月份)
            //2》工作量法   月计提额 = 月工作量 * (原值*（1-残值率）/预计使用年数)
            //3》倍余额递减法 计提率 = 2 / 预计使用年数
            //4》年数总和法 计提率 = 2*(预计使用年数-已计提年数)/(预计使用年数*(预计使用年数+1))
            int iDay = 31; //对应月有多少天，用于显示其末日期

            // strYearMonth must begin with a four-digit year followed by a two-digit month, or
            // parseInt throws before any asset is read.
            int iYear = Integer.parseInt(strYearMonth.substring(0, 4));
            int iMonth = Integer.parseInt(strYearMonth.substring(4, 6));
            // iDay becomes the month's last day, so strDate includes assets put in use on any day
            // of the month. Because iDay is always 28 to 31, strDate always has the yyyy-MM-dd
            // form that Date.valueOf parses below.
            if (iMonth == 1 || iMonth == 3 || iMonth == 5 || iMonth == 7 ||
                iMonth == 8 || iMonth == 10 || iMonth == 12) {
                iDay = 31;
            } else if (iMonth == 4 || iMonth == 6 || iMonth == 9 ||
                       iMonth == 11) {
                iDay = 30;
            } else { //判断闰年
                // Gregorian leap rule: a year divisible by 4 but not by 100, or divisible by 400,
                // gets 29 days in month 2. A year divisible by 100 but not by 400 gets 28.
                if (iYear % 4 == 0 && iYear % 100 != 0 || iYear % 400 == 0 && iYear % 100 == 0) {
                    iDay = 29;
                } else {
                    iDay = 28;
                }
            }
            //计提月的最后一天
            strDate = strYearMonth.substring(0, 4).trim() + "-" +
                      strYearMonth.substring(
                              4, 6).trim() + "-" + iDay;
            // Candidate assets are those not flagged void, marked Y for depreciation, of code type
            // 21, in this center, and put in use by the month's last day.
            strWherePart = " Flag IS NULL "; //无效单据标志
            strWherePart = strWherePart + " AND DepreFlag='Y' "; //计提折旧标志
            strWherePart = strWherePart + " AND CodeType='21' AND UseStartDate <=sylarix_to_date('" +
                           strDate + "', 'yyyy-MM-dd') AND CenterCode='"
                           + escapeQuotes(strGeneBranch) + "'";

            blAccAssetInfo.query(dbpool, strWherePart, 0);
            // Even with no candidate assets the month is closed. Every pending trace row of the
            // center is set to 1 and a pending row is opened for the next period, so getYearMonth
            // moves on.
            if (blAccAssetInfo.getSize() <= 0) { //已经查询不到数据
              if (blStart) { //记录一份计提历史为当前月
                    dbAccDepreTrace = new DBAccDepreTrace();
                    dbAccDepreTrace.setCodeType("21");
                    dbAccDepreTrace.setCenterCode(strGeneBranch);
                    dbAccDepreTrace.setYearMonth(strYearMonth);
                    dbAccDepreTrace.setDepreFlag("1");
                    dbAccDepreTrace.insert(dbpool);
                }
//             取得大于当前月的会计月度
                strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool,
                        strYearMonth,
                        strAccType,
                        strAccCode, 1);
//             如果取得的是结算月，再取一个会计月度
                if (strNextYearMonth.substring(4,6).equals("JS")) {
                    // When the next period's month part reads JS, asking once more from that
                    // period returns the period after it, and that later period gets the pending
                    // row.
                    strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool,
                            strNextYearMonth,
                            strAccType,
                            strAccCode, 1);
                }
                //更新计提状态，将待计提状态置为已计提状态
                strSQL = "Update AccDepreTrace Set DepreFlag='1' " + "Where DepreFlag='2' AND CenterCode=?";
               // Bound by position: parameter 1 is the center, so only this center's pending rows
               // are closed.
               dbpool.prepareInnerStatement(strSQL);
               dbpool.setString(1, strGeneBranch);
               dbpool.executePreparedUpdate();
               dbpool.closePreparedStatement();
                //记录一份计提历史为下月
                dbAccDepreTrace = new DBAccDepreTrace();
                dbAccDepreTrace.setCodeType("21");
                dbAccDepreTrace.setCenterCode(strGeneBranch);
                dbAccDepreTrace.setYearMonth(strNextYearMonth);
                dbAccDepreTrace.setDepreFlag("2");
                dbAccDepreTrace.insert(dbpool);
            }
            //如果存在这笔数据，则对其进行计提
            if (blAccAssetInfo.getSize() > 0) {
                for (i = 0; i < blAccAssetInfo.getSize(); i++) {
                	// Each asset's department needs an active BM article on the month's last day.
                	// The article code is BM followed by the unit code, so unit 0101 needs BM0101.
                	// A missing article throws, and under the transactional wrapper this undoes
                	// every asset already processed in this run.
                	String isUnitCode = blAccAssetInfo.getArr(i).getUnitCode();
                    String centerCode = blAccAssetInfo.getArr(i).getCenterCode();
                	String strTempSQL = " CenterCode = '" + centerCode + "' "
                                     		+ " And ArticleCode = '" + "BM" + isUnitCode + "' "
                                     		+ " And ValidStatus = '1' "
                                     		+ " And StartDate <= sylarix_to_date('" + strDate + "','yyyy-MM-dd') "
                                     		+ " And (EndDate is null or EndDate >= sylarix_to_date('" + strDate + "','yyyy-MM-dd')) ";
                	BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                    blAccCenterArticle.query(strTempSQL);
                    if(blAccCenterArticle.getSize() == 0){
                       throw new UserException( -98, -1131, "BLAccFixedAssets.depreTrans()",
									            isUnitCode.trim()
									            + "由于部门调整，该部门专项现在已经停用！不能计提！");
                    }
                    // UseFlag 1 marks an asset that is still depreciating. Any other value goes to
                    // the else branch, which writes only a zero-amount history row and leaves the
                    // asset untouched.
                    if (blAccAssetInfo.getArr(i).getUseFlag().equals("1")) {
                        // iNum counts whole months from the asset's DepToDate (yyyy-MM-dd, month
                        // at index 5) to the period (yyyyMM, month at index 4). Month 3 to month 5
                        // of the same year gives 0*12 + 2 = 2, so a skipped month is caught up in
                        // one charge.
                        iYear1 = Integer.parseInt(blAccAssetInfo.getArr(i)
                                                          .getDepToDate()
                                                          .substring(0, 4));
                        iYear2 = Integer.parseInt(strYearMonth.substring(0, 4));
                        iMonth1 = Integer.parseInt(blAccAssetInfo.getArr(i)
                                                           .getDepToDate()
                                                           .substring(5, 7));
                        iMonth2 = Integer.parseInt(strYearMonth.substring(4, 6));
                        iNum = (iYear2 - iYear1) * 12 +
                                       (iMonth2 - iMonth1);
                        //定义各个数据的初始值
                        dbDepreRatio = 0.0;
                        dbAmountDepre = 0.0;
                        dbMoneyDepre = 0.0;
                        // The cast applies to the parsed value before the division, so months
                        // become whole years by integer division: 60 gives 5 and 30 gives 2. The
                        // same holds for the months already depreciated.
                        intUseAmount = (int) Double.parseDouble(
                                blAccAssetInfo.getArr(i).getUseAmount().trim()) / 12;
                        intEndDepreAmount = (int) Double.parseDouble(blAccAssetInfo.
                                getArr(i).getEndDepreAmount().trim()) /
                                            12;
                        // Only the first character of FormulaCode picks the method. Any other
                        // character leaves amount and money at zero, but the asset row is still
                        // rewritten and a history row is still inserted.
                        switch (blAccAssetInfo.getArr(i).
                                        getFormulaCode().charAt(0)) {
                            //按月平均法
                        case '1':
                            // With no elapsed months there is no charge, and amount and money stay
                            // zero.
                            if (iNum <= 0) {break; }
                            dbAmountDepre = iNum;
                            // When the months used equal the months already depreciated, the asset
                            // is finished. continue then skips its update and history row
                            // completely, not just the switch.
                            if (Double.parseDouble(blAccAssetInfo.getArr(i).
                                                   getUseAmount()
                                                   .trim()) ==
                                Double.parseDouble(blAccAssetInfo.getArr(i).
                                                   getInitDepreAmount()
                                                   .trim())) {
                                continue; //已计提完毕
                            }
                                // Straight line over the remaining life. With original value
                                // 12000, salvage 600, initial depreciation 2400, a life of 60
                                // months and 12 already taken, each month costs 9000 / 48 = 187.5,
                                // and this is multiplied by iNum. The whole-number casts drop
                                // fractions of months before the subtraction.
                                dbMoneyDepre = iNum * (Double.parseDouble(
                                        blAccAssetInfo.getArr(i)
                                        .getAssetOriginValue()
                                        .trim())
                                        - Double.parseDouble(blAccAssetInfo
                                        .getArr(i).getRemainsValue().trim())
                                        -
                                        Double.parseDouble(blAccAssetInfo
                                        .getArr(i)
                                        .getInitDepreMoney()
                                        .trim())) /
                                       ((int) Double.parseDouble(
                                        blAccAssetInfo.getArr(i)
                                        .getUseAmount().trim()) -
                                       (int) Double.parseDouble(
                                        blAccAssetInfo.getArr(i).
                                        getInitDepreAmount()
                                        .trim()));
                            break;
                        case '2':
                            // Workload method: the month's workload for this asset and period must
                            // already be recorded, otherwise the run stops with a UserException
                            // naming the asset. Unlike the other methods, this one does not look
                            // at iNum.
                            strWherePart = "1=1";
                            strWherePart = strWherePart + " AND CodeType='21'" +
                                           " AND YearMonth='" + escapeQuotes(strYearMonth) +
                                           "' AND AssetType='" +
                                           escapeQuotes(blAccAssetInfo.getArr(i).
                                           getAssetType().trim()) +
                                           "' AND AssetCode='" +
                                           escapeQuotes(blAccAssetInfo.getArr(i).
                                           getAssetCode().trim()) + "'";
                            blAccMonthWorkLoad.query(dbpool, strWherePart, 0);
                            if (blAccMonthWorkLoad.getSize() <= 0) {
                                throw new UserException( -98, -1131,
                                        "BLAccFixedAssets.depreTrans()",
                                        blAccAssetInfo.getArr(i).
                                        getAssetCode().trim() +
                                        "号固定资产无当月工作量!请进入工作量模块输入工作量。");
                            }
                            // The quantity is the workload itself. Money is workload × original
                            // value × (1 − salvage rate) / whole years: workload 100, value 10000,
                            // rate 0.05 and 60 months (5 years) give 100 × 10000 × 0.95 / 5 =
                            // 190000.
                            dbAmountDepre = Double.parseDouble(blAccMonthWorkLoad.
                                    getArr(0).
                                    getMonthWorkLoad().trim());
                            dbMoneyDepre = dbAmountDepre *
                                           Double.parseDouble(blAccAssetInfo.
                                    getArr(i).
                                    getAssetOriginValue().trim()) *
                                           ((1.00 -
                                             Double.parseDouble(blAccAssetInfo.
                                    getArr(i).getRemainsRate().trim())) /
                                            intUseAmount);
                            break;
                        case '3':
                            if (iNum <= 0) {break; }
                            // Declining balance at 2 / whole years, divided by 12 when
                            // DepreciateUnit is 1, then scaled by iNum and applied to the current
                            // net value. With 5 years, unit 1, iNum 1 and net 9000, the rate is
                            // 0.4 / 12 and the charge is 300. The quantity is recorded as 1
                            // whatever iNum is.
                            dbDepreRatio = 2.00 / intUseAmount;
                            if (blAccAssetInfo.getArr(i).getDepreciateUnit().
                                trim().equals("1")) {
                                dbDepreRatio = dbDepreRatio /
                                               12.00;
                            }
                            dbDepreRatio = iNum *
                                           dbDepreRatio;
                            dbAmountDepre = 1.00;
                            dbMoneyDepre = Double.parseDouble(blAccAssetInfo.
                                    getArr(i).
                                    getAssetNetValue().trim()) *
                                           dbDepreRatio;
                            break;
                        case '4':
                            if (iNum <= 0) {break; }
                            // Sum of years in whole years: 2 × (life − elapsed) / (life × (life +
                            // 1)). A life of 5 and an EndDepreAmount of 12 (one year) give 2 × 4 /
                            // 30 ≈ 0.2667 per year.
                            dbDepreRatio = 2.00 * (intUseAmount -
                                    intEndDepreAmount) /
                                           (intUseAmount *
                                            (intUseAmount + 1));
                            // Unit 1 turns the yearly rate into a monthly one, unit 2 keeps it
                            // yearly, and any other first character stops the run with a
                            // UserException. Because charAt(0) is used here, an empty unit throws
                            // instead of reaching default.
                            switch (blAccAssetInfo.getArr(i).
                                            getDepreciateUnit().
                                            charAt(0)) {
                                case '1':     //固定资产工作量单位为月的情况
                                dbDepreRatio = dbDepreRatio /
                                               12;
                                break;
                                case '2':     //固定资产工作量单位为年的情况
                                break;
                                default:
                                throw new UserException( -98, -1131,
                                        "BLAccFixedAssets.depreTrans()",
                                        blAccAssetInfo.getArr(i).
                                        getAssetCode().trim() +
                                        "号固定资产工作量单位应为时间单位!");
                            }
                            // Applied to original value minus salvage: for the example above,
                            // 11400 × 0.2667 / 12 × iNum 1 ≈ 253.33. The quantity is iNum.
                            dbDepreRatio = iNum * dbDepreRatio;
                            dbAmountDepre = iNum;
                            dbMoneyDepre = (Double.parseDouble(blAccAssetInfo.
                                    getArr(i).getAssetOriginValue().trim()) -
                                            Double.parseDouble(
                                            blAccAssetInfo.getArr(i).
                                            getRemainsValue().trim())) *
                                           dbDepreRatio;
                            break;
                        default:
                            break;
                        }
                        // Money is rounded to two decimals before the salvage check, and the new
                        // net value is the stored net value minus that rounded amount.
                        dbMoneyDepre = Str.round(dbMoneyDepre, 2);
                        dbAssetNet = Double.parseDouble(blAccAssetInfo.getArr(i).
                                                        getAssetNetValue()
                                                        .trim()) -
                                     dbMoneyDepre;
                        //更新固定资产当月值，净值不高于残值时停止计提
                        if (dbAssetNet <=
                            Double.parseDouble(blAccAssetInfo.getArr(i).
                                               getRemainsValue().trim())) {
                            // Reaching salvage caps the charge at net minus salvage and ends
                            // depreciation. Net 500, salvage 400 and a computed 187.5 give 312.5 ≤
                            // 400, so the charge becomes 100 and net becomes 400. UseFlag 0 then
                            // sends the asset to the zero-movement branch in later months.
                            dbMoneyDepre = Double.parseDouble(blAccAssetInfo.
                                    getArr(i).
                                    getAssetNetValue().trim()) -
                                           Double.parseDouble(blAccAssetInfo.
                                    getArr(i).
                                    getRemainsValue().trim());
                            blAccAssetInfo.getArr(i).setAssetNetValue(
                                    blAccAssetInfo.getArr(i).
                                    getRemainsValue());
                            blAccAssetInfo.getArr(i).setUseFlag("0");
                        } else {
                            blAccAssetInfo.getArr(i).setAssetNetValue(
                                    "" +
                                    Str.round(dbAssetNet,
                                              2));
                            // Above salvage the asset stays active and stores the rounded new net
                            // value.
                            blAccAssetInfo.getArr(i).setUseFlag("1");
                        }
                        // The running totals add this run's quantity and money, rounded to two
                        // decimals, and are held as strings on the asset object until the update
                        // below writes them.
                        blAccAssetInfo.getArr(i).setEndDepreAmount(
                                "" +
                                Str.round(Double.parseDouble(
                                blAccAssetInfo.getArr(i).
                                getEndDepreAmount()) +
                                          dbAmountDepre,
                                          2));
                        blAccAssetInfo.getArr(i).setEndDepreMoney(
                                "" +
                                Str.round(Double.parseDouble(
                                blAccAssetInfo.getArr(i)
                                .getEndDepreMoney()) +
                                          dbMoneyDepre,
                                          2));
                        // The old DepToDate is captured before it moves so the history row records
                        // where this charge started. depreBak later restores DepToDate from that
                        // field.
                        String strDepreFromDate = blAccAssetInfo.getArr(i).getDepToDate();
                        // DepToDate only moves forward, to the month's last day. An asset already
                        // dated past that day keeps its date. Both values must parse as yyyy-MM-dd
                        // for Date.valueOf.
                        if (Date.valueOf(strDate).after(Date.valueOf(
                                blAccAssetInfo.getArr(i).getDepToDate()))) {
                            blAccAssetInfo.getArr(i).setDepToDate(strDate);
                        }
                        // Writes the five changed columns back, keyed by CodeType and AssetCode.
                        // The running index binds the parameters in the same order as the
                        // placeholders.
                        strSQL = " Update AccAssetInfo Set AssetNetValue = ?,EndDepreAmount = ?,"
                                            + "EndDepreMoney = ?, UseFlag = ?,  DepToDate = ? Where CodeType = ? And AssetCode =?";
                        int index = 1;
                        dbpool.prepareInnerStatement(strSQL);
                        dbpool.setString(index++, blAccAssetInfo.getArr(i).getAssetNetValue());
                        dbpool.setDouble(index++, blAccAssetInfo.getArr(i).getEndDepreAmount());
                        dbpool.setDouble(index++, blAccAssetInfo.getArr(i).getEndDepreMoney());
                        dbpool.setString(index++, blAccAssetInfo.getArr(i).getUseFlag());
                        dbpool.setDateTime(index++, blAccAssetInfo.getArr(i).getDepToDate());
                        dbpool.setString(index++, blAccAssetInfo.getArr(i).getCodeType());
                        dbpool.setString(index++, blAccAssetInfo.getArr(i).getAssetCode());
                        dbpool.executePreparedUpdate();
                        dbpool.closePreparedStatement();
                        //生成固定资产计提历史纪录
                        dbAccDepre = new DBAccDepre();
                        dbAccDepre.setCodeType("21");
                        dbAccDepre.setAssetType(blAccAssetInfo.getArr(i).
                                                getAssetType());
                        dbAccDepre.setAssetCode(blAccAssetInfo.getArr(i).
                                                getAssetCode());
                        dbAccDepre.setYearMonth(strYearMonth);
                        dbAccDepre.setMonthDepreMoney("" + dbMoneyDepre);
                        dbAccDepre.setAllDepreMoney(blAccAssetInfo.getArr(i).
                                                    getEndDepreMoney());
                        dbAccDepre.setMonthDepreQuantity("" + dbAmountDepre);
                        dbAccDepre.setAllDepreQuantity(blAccAssetInfo.getArr(i).
                                getEndDepreAmount());
                        dbAccDepre.setBranchCode(blAccAssetInfo.getArr(i).
                                                 getBranchCode());
                        dbAccDepre.setUnitCode(blAccAssetInfo.getArr(i).
                                               getUnitCode());
                        dbAccDepre.setCurrentNetValue(blAccAssetInfo.getArr(i).
                                getAssetNetValue());
                        dbAccDepre.setCurrentDepreMethod(blAccAssetInfo.getArr(i).
                                getFormulaCode());
                        dbAccDepre.setCurrentOriginValue(blAccAssetInfo.getArr(i).
                                getAssetOriginValue());
                        dbAccDepre.setWorkLoadUnit(blAccAssetInfo.getArr(i).
                                getDepreciateUnit());
                        dbAccDepre.setOperatorBranch(strGeneBranch);
                        dbAccDepre.setOperatorCode(strGeneCode);
                        dbAccDepre.setCenterCode(blAccAssetInfo.getArr(i).
                                getCenterCode());
                        dbAccDepre.setAccBookType(blAccAssetInfo.getArr(i).
                                getAccBookType());
                        dbAccDepre.setAccBookCode(blAccAssetInfo.getArr(i).
                                getAccBookCode());
                        dbAccDepre.setDepreFromDate(strDepreFromDate);
                        // HandleDate is the month's last day with the month and day padded to two
                        // digits, so month 3 and day 31 give the year followed by -03-31.
                        String strMonth = "" + iMonth;
                        String strDay = "" + iDay;
                        if (strMonth.length() == 1) {
                          strMonth = "0" + strMonth;
                        }
                        if (strDay.length() == 1) {
                          strDay = "0" + strDay;
                        }
                        dbAccDepre.setHandleDate("" + iYear + "-" + strMonth +
                                                 "-" + strDay);
                        dbAccDepre.insert(dbpool);
                    } else {    //该单据被认为失效了，只给固定资产历史表一份信息，不累计折旧
                        // An inactive asset still gets a history row with zero month money and
                        // quantity and its unchanged totals, so it appears in the period's
                        // history. Its asset row is not updated.
                        dbAccDepre = new DBAccDepre();
                        dbAccDepre.setCodeType("21");
                        dbAccDepre.setAssetType(blAccAssetInfo.getArr(i).
                                                getAssetType());
                        dbAccDepre.setAssetCode(blAccAssetInfo.getArr(i).
                                                getAssetCode());
                        dbAccDepre.setYearMonth(strYearMonth);
                        dbAccDepre.setMonthDepreMoney("0"); //由于标记而被停止计提
                        dbAccDepre.setAllDepreMoney(blAccAssetInfo.getArr(i).
                                                    getEndDepreMoney());
                        dbAccDepre.setMonthDepreQuantity("0");
                        dbAccDepre.setAllDepreQuantity(blAccAssetInfo.getArr(i).
                                getEndDepreAmount());
                        dbAccDepre.setBranchCode(blAccAssetInfo.getArr(i).
                                                 getBranchCode());
                        dbAccDepre.setUnitCode(blAccAssetInfo.getArr(i).
                                               getUnitCode());
                        dbAccDepre.setCurrentNetValue(blAccAssetInfo.getArr(i).
                                getAssetNetValue());
                        dbAccDepre.setCurrentDepreMethod(blAccAssetInfo.getArr(i).
                                getFormulaCode());
                        dbAccDepre.setCurrentOriginValue(blAccAssetInfo.getArr(i).
                                getAssetOriginValue());
                        dbAccDepre.setWorkLoadUnit(blAccAssetInfo.getArr(i).
                                getDepreciateUnit());
                        dbAccDepre.setOperatorBranch(strGeneBranch);
                        dbAccDepre.setOperatorCode(strGeneCode);
                        dbAccDepre.setCenterCode(blAccAssetInfo.getArr(i).
                                getCenterCode());
                        dbAccDepre.setAccBookType(blAccAssetInfo.getArr(i).
                                getAccBookType());
                        dbAccDepre.setAccBookCode(blAccAssetInfo.getArr(i).
                                getAccBookCode());
                        dbAccDepre.setDepreFromDate(blAccAssetInfo.getArr(i).
                                getDepToDate());
                        String strMonth = "" + iMonth;
                        String strDay = "" + iDay;
                        if (strMonth.length() == 1) {
                          strMonth = "0" + strMonth;
                        }
                        if (strDay.length() == 1) {
                          strDay = "0" + strDay;
                        }
                        dbAccDepre.setHandleDate("" + iYear + "-" + strMonth +
                                                 "-" + strDay);
                        dbAccDepre.insert(dbpool);
                    }
                }
                //将计提状态更新为已经计提
                strSQL = " Update AccDepreTrace Set DepreFlag = '1' "
                         + " Where CodeType='21' And YearMonth=? AND CenterCode=?";
                // Marks this period's trace row as 1, so a second run for the same month is
                // refused by the check near the top.
                int index = 1;
                dbpool.prepareStatement(strSQL);
                dbpool.setString(index++, strYearMonth);
                dbpool.setString(index++, strGeneBranch);
                dbpool.executePreparedUpdate();
                dbpool.closePreparedStatement();
                //若为第一次插入计提表记录的话
                if (blStart) {
                    dbAccDepreTrace = new DBAccDepreTrace();
                    dbAccDepreTrace.setCodeType("21");
                    dbAccDepreTrace.setCenterCode(strGeneBranch);
                    dbAccDepreTrace.setYearMonth(strYearMonth);
                    dbAccDepreTrace.setDepreFlag("1");
                    dbAccDepreTrace.insert(dbpool);
                }
//             取得大于当前月的会计月度
                strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool,
                        strYearMonth,
                        strAccType,
                        strAccCode, 1);
//             如果取得的是结算月，再取一个会计月度
                if (strNextYearMonth.substring(4,6).equals("JS")) {
                    strNextYearMonth = blAccBalanceIni.getNextYearMonth(dbpool,
                            strNextYearMonth,
                            strAccType,
                            strAccCode, 1);
                }
                //记录一份计提历史为下月
                dbAccDepreTrace = new DBAccDepreTrace();
                // A new pending row for the next period becomes the month that getYearMonth
                // returns for the following run.
                dbAccDepreTrace.setCodeType("21");
                dbAccDepreTrace.setCenterCode(strGeneBranch);
                dbAccDepreTrace.setYearMonth(strNextYearMonth);
                dbAccDepreTrace.setDepreFlag("2");
                dbAccDepreTrace.insert(dbpool);
            }
        } catch (UserException ue) {
            // Each failure is logged at debug level and rethrown unchanged. Whether the rows
            // inserted so far survive is decided by the caller's transaction.
            if (logger.isDebugEnabled()) {
                logger.debug("depreTrans(DbPool, String, String, String, String, String, String) - "
                             + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("depreTrans(DbPool, String, String, String, String, String, String) - "
                             + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("depreTrans(DbPool, String, String, String, String, String, String) - "
                             + e.getMessage());
            }
            throw e;
        }
        // Returns the depreciated month, which equals strYearMonthDepre once the checks above have
        // passed.
        return strYearMonth;
    }

    /**
     *
     * @param strAccType String 帐簿类型
     * @param strAccCode String 帐簿代码
     * @param strCodeType String 单证代码
     * @param strGeneBranch String 生成机构号
     * @param strGeneCode String 生成人员
     * @param strYearMonthDepre String 计提的年月
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String depreTrans(String strAccType, String strAccCode,
                             String strCodeType, String strGeneBranch,
                             String strGeneCode, String strYearMonthDepre) throws
            SQLException,
            UserException, Exception {
        String strYearMonth = "";
        DbPool dbpool = new DbPool();
        // Runs the whole depreciation in one transaction on its own pool. Any exception rolls back
        // trace rows, asset updates and history rows together, and finally closes the pool.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            strYearMonth = depreTrans(dbpool, strAccType, strAccCode,
                                      strCodeType, strGeneBranch, strGeneCode,
                                      strYearMonthDepre);
            dbpool.commitTransaction();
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
            dbpool.close();
        }
        return strYearMonth;
    }

    /**
     * 计提回滚功能
     * @param dbpool DbPool
     * @param strAccType String
     * @param strAccCode String
     * @param strCodeType String
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String depreBak(DbPool dbpool, String strAccType,
                           String strAccCode,
                           String strCodeType) throws UserException, Exception {
        String strYearMonth = "";
        String strWherePart = "1=1";
        String strSQL = "";
        int i = 0;
        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        BLAccDepre blAccDepre = new BLAccDepre();
        try {
            //查询最后的计提年月
            strWherePart = strWherePart + " AND CodeType='" +
                           escapeQuotes(strCodeType) + "' AND DepreFlag='1'" +
                           " Order By YearMonth DESC";
            // Finds the newest finished month for the code type by sorting YearMonth in descending
            // order. The filter has no center condition, so it looks across every center with this
            // code type.
            blAccDepreTrace.query(dbpool, strWherePart, 0);
            // With no finished month there is nothing to undo, so a UserException is thrown.
            if (blAccDepreTrace.getSize() <= 0) {
                throw new UserException( -98, -1131, "BLAccFixedAssets.depreBak()",
                                                                            "没有进行过折旧计提的月份(会计期间)!");
            }
            strYearMonth = blAccDepreTrace.getArr(0).getYearMonth();
            //查询还未生成凭证的，只有此种情况可以进行计提回滚
            strWherePart = "1=1";
            strWherePart = strWherePart + " AND CodeType='" + escapeQuotes(strCodeType) +
                           "' AND YearMonth='" + escapeQuotes(strYearMonth) +
                           "' AND RawVoucherNo IS NULL";
            // Only history rows of that month that have no raw voucher number are reversed, so
            // rows already stamped by createVoucher stay as they are. If none qualify, no table
            // changes and the month is still returned.
            blAccDepre.query(dbpool, strWherePart, 0);
            if (blAccDepre.getSize() > 0) {
                for (i = 0; i < blAccDepre.getSize(); i++) {
                    // The undo mirrors depreTrans. Net value gets the month's money back, both
                    // totals lose the month's quantity and money, UseFlag returns to 1, and
                    // DepToDate goes back to DepreFromDate. A charge of 100 on a net value of 400
                    // thus restores 500. The amounts are written into the SQL text as Java
                    // doubles.
                    strSQL = " Update AccAssetInfo Set AssetNetValue = AssetNetValue + "
                             + Double.parseDouble(blAccDepre.getArr(i).getMonthDepreMoney().
                                                  trim()) + ","
                             + " EndDepreAmount = EndDepreAmount - "
                             + Double.parseDouble(blAccDepre.getArr(i).getMonthDepreQuantity().
                                                  trim()) + ","
                             + " EndDepreMoney = EndDepreMoney - "
                             + Double.parseDouble(blAccDepre.getArr(i).getMonthDepreMoney().
                                                  trim()) + ","
                             + " UseFlag = '1',"
                             + " DepToDate = ?"
                             + " Where CodeType = ?"
                             + " AND AssetType = ?"
                             + " And AssetCode = ?";
                    dbpool.prepareInnerStatement(strSQL);
                    dbpool.setString(1, blAccDepre.getArr(i).getDepreFromDate());
                    dbpool.setString(2, blAccDepre.getArr(i).getCodeType());
                    dbpool.setString(3, blAccDepre.getArr(i).getAssetType());
                    dbpool.setString(4, blAccDepre.getArr(i).getAssetCode());
                    dbpool.executePreparedUpdate();
                    dbpool.closePreparedStatement();
                    // The asset's history row for that month is removed so that a new run can
                    // insert it again.
                    strSQL = " Delete From AccDepre " + " Where CodeType = ?"
                             + " AND AssetType = ?"
                             + " And AssetCode = ? AND YearMonth = ?";
                    dbpool.prepareInnerStatement(strSQL);
                    dbpool.setString(1, blAccDepre.getArr(i).getCodeType());
                    dbpool.setString(2, blAccDepre.getArr(i).getAssetType());
                    dbpool.setString(3, blAccDepre.getArr(i).getAssetCode());
                    dbpool.setString(4, strYearMonth);
                    dbpool.executePreparedUpdate();
                    dbpool.closePreparedStatement();
                    //计提回滚时删除未生成凭证的固定资产凭证
                    strSQL = " Delete From AccRawVoucher "
                             + " Where VoucherSource = '11' AND VoucherFlag = '0' And ItemDesc = ?";
                    // Raw vouchers with source 11 and flag 0 whose ItemDesc equals the asset code
                    // are deleted together with the history.
                    dbpool.prepareInnerStatement(strSQL);
                    dbpool.setString(1, blAccDepre.getArr(i).getAssetCode());
                    dbpool.executePreparedUpdate();
                    dbpool.closePreparedStatement();
                }
                // The trace rows are reset in this order: first the pending next-period row is
                // deleted, then the undone month is set back to 2 and becomes pending again. Doing
                // it the other way round would delete the row that was just reopened.
                strSQL = " Delete From AccDepreTrace "
                         + " Where CodeType = ?" + " AND DepreFlag = '2'";
                dbpool.prepareInnerStatement(strSQL);
                dbpool.setString(1, strCodeType);
                dbpool.executePreparedUpdate();
                dbpool.closePreparedStatement();
                strSQL = " Update AccDepreTrace Set  DepreFlag = '2' "
                         + "Where CodeType = ?"
                         + " AND YearMonth = ?";
                dbpool.prepareInnerStatement(strSQL);
                dbpool.setString(1, strCodeType);
                dbpool.setString(2, strYearMonth);
                dbpool.executePreparedUpdate();
                dbpool.closePreparedStatement();
            }
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("depreBak(DbPool, String, String, String) - " +
                             ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (logger.isDebugEnabled()) {
                logger.debug("depreBak(DbPool, String, String, String) - " +
                             se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("depreBak(DbPool, String, String, String) - " +
                             e.getMessage());
            }
            throw e;
        }
        return strYearMonth;
    }

    /**
     * depreBak
     *
     * @param strAccType String
     * @param strAccCode String
     * @param strCodeType String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String depreBak(String strAccType, String strAccCode,
                           String strCodeType) throws SQLException,
            UserException, Exception {
        // The same transactional handling as the depreTrans wrapper: rollback on any exception,
        // and close both after commit and in finally.
        String strYearMonth = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            strYearMonth = depreBak(dbpool, strAccType, strAccCode,
                                    strCodeType);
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
            dbpool.close();
        }
        return strYearMonth;
    }
    /**
     * 固定资产计提生成凭证
     * @param dbpool DbPool
     * @param strAccType String
     * @param strAccCode String
     * @param strBranchCode String
     * @param strCenterCode String
     * @param strCodeType String
     * @param strYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void depreGen(DbPool dbpool, String strAccType, String strAccCode,
                          String strCenterCode, String strBranchCode,
                          String strCodeType,
                          String strYearMonth) throws UserException,
            Exception {
        String strWherePart = "1=1";
        String strSQL = "";
        String strItemCode = "";
        ResultSet rs = null;

        try {
            blAccSubVoucher.initArr();
//          资产类型与借方科目代码的对应关系
            Map itemCodeMap = new HashMap();

            // Maps each asset type to a debit account by appending the part of ItemCode2 after its
            // first five characters to 6601/01/, so 1602/03/ becomes 6601/01/03/. A null
            // ItemCode2, or one of five characters or fewer, gets no entry.
            strSQL += " select assettype,itemcode2 From accassetcodetype";
            rs = dbpool.query(strSQL);
//          循环获取所需要的值
            while (rs.next()) {
                //获取assetType
                String assetType = rs.getString("AssetType");
                //获取itemCode
                String itemCode = rs.getString("ItemCode2");
                if (itemCode!=null && itemCode.length()>5){
                    itemCode = "6601/01/" + itemCode.substring(5,itemCode.length());
                    itemCodeMap.put(assetType, itemCode);
                }

            }
            rs.close();
            if (logger.isDebugEnabled()) {
                logger.debug("depreGen() itemCodeMap  == "+itemCodeMap);
            }
            // Debit side: depreciation with no voucher yet for this center, book and branch is
            // summed per unit, code type, asset type, charge type and asset property type. Each
            // group becomes one debit line.
            strSQL = "SELECT B.UnitCode as UnitCode,b.chargetype as ChargeType,SUM(A.MonthDepreMoney) "
                               + "as TotalMoney ,B.CodeType as CodeType,B.AssetType as AssetType,B.Assetproptype as Assetproptype From AccDepre A,AccAssetInfo B Where A.AssetCode=B.AssetCode And A.CenterCode='"
                               + escapeQuotes(strCenterCode) +
                               "' And A.AccBookType='" + escapeQuotes(strAccType) +
                               "' And A.AccBookCode='" + escapeQuotes(strAccCode) +
                               "' And A.BranchCode='" + escapeQuotes(strBranchCode) +
                               "' And A.RawVoucherNo IS NULL Group By B.UnitCode,B.CodeType,B.AssetType,b.chargetype,B.Assetproptype "
                               +
                               " Order  By B.CodeType,substr(B.AssetType,1,1),B.UnitCode ";
            rs = dbpool.query(strSQL);
            while (rs.next()) {
                // Groups whose sum is zero or less produce no line.
                if (rs.getDouble("TotalMoney") > 0) {
                    AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();
//判断资产类型
                    String assetType = rs.getString("AssetType");
//AssetType为1时
                    if (assetType.substring(0, 1).equals("1")) {
                        aAccSubVoucherSchema.setItemCode(itemCodeMap.get(assetType).toString());
                        aAccSubVoucherSchema.setF05("99");
                    }else if(rs.getString("AssetType").substring(0, 1).equals("2")){
                        aAccSubVoucherSchema.setItemCode("6601/01/");
                    }else if(rs.getString("AssetType").substring(0, 1).equals("3")){
                        if(rs.getString("AssetType").equals("31003")){
                            aAccSubVoucherSchema.setItemCode("2241/01/");
                        }else{
                            aAccSubVoucherSchema.setItemCode("6601/02/");
                        }
                    }

                    // Flag carries the unit code and F18 the charge type into the article step
                    // below. The amounts stay as the strings read from the result set.
                    aAccSubVoucherSchema.setDebitDest(rs.getString("TotalMoney"));
                    aAccSubVoucherSchema.setCreditDest("0");
                    aAccSubVoucherSchema.setFlag(rs.getString("UnitCode"));
                    aAccSubVoucherSchema.setF18(rs.getString("ChargeType"));
                    aAccSubVoucherSchema.setAssetPropType(rs.getString("Assetproptype"));
                    blAccSubVoucher.setArr(aAccSubVoucherSchema);
                }
            }
            rs.close();
            //根据科目模板遍历调出数据信息
            strSQL = "SELECT C.UnitCode as UnitCode,c.chargetype as chargetype,SUM(A.MonthDepreMoney) as TotalMoney,"
                    + "B.ItemCode2 as ItemCode,c.Assetproptype as Assetproptype From AccDepre A,AccAssetCodeType B,AccAssetInfo C,AccItemArticle D Where A.CodeType = "
                    + "B.CodeType And A.AssetType = B.AssetType AND A.AssetCode=C.AssetCode And B.CodeType='" + escapeQuotes(strCodeType)
                    + "' And A.CenterCode='" + escapeQuotes(strCenterCode) +
                    "' And A.AccBookType='"+ escapeQuotes(strAccType) +"' And A.AccBookCode='"
                    + escapeQuotes(strAccCode) +
                    "' And A.BranchCode='" + escapeQuotes(strBranchCode) +
                    "' AND D.CenterCode=A.CenterCode AND D.DirectionIdx=ItemCode2 AND D.AccBookCode=A.AccBookCode AND D.ArticleCode='BM"
                    + "' And A.RawVoucherNo IS NULL Group By ItemCode2,C.UnitCode,c.chargetype,c.Assetproptype Order  By ItemCode2,C.UnitCode,c.chargetype";
            // Credit side for accounts set up with a BM article. Sums are grouped per ItemCode2,
            // unit, charge type and property type, and the join to AccItemArticle keeps only
            // ItemCode2 values that carry BM for this center and book. The credit account is
            // ItemCode2 itself.
            rs = dbpool.query(strSQL);
            while (rs.next()) {
                if (rs.getDouble("TotalMoney") > 0) {
                    AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();
                    aAccSubVoucherSchema.setItemCode(rs.getString("ItemCode"));
                    aAccSubVoucherSchema.setDebitDest("0");
                    aAccSubVoucherSchema.setCreditDest(rs.getString("TotalMoney"));
                    aAccSubVoucherSchema.setFlag(rs.getString("UnitCode"));
                    aAccSubVoucherSchema.setF18(rs.getString("chargetype"));
                    aAccSubVoucherSchema.setAssetPropType(rs.getString("Assetproptype"));
                    blAccSubVoucher.setArr(aAccSubVoucherSchema);
                }
            }
            rs.close();
            //查询不存在的科目模板信息
            strSQL = "SELECT SUM(A.MonthDepreMoney) as TotalMoney,B.ItemCode2 as ItemCode From AccDepre A,AccAssetCodeType B Where "
                    + "A.CodeType = B.CodeType And A.AssetType = B.AssetType And B.CodeType='" + escapeQuotes(strCodeType)
                    + "' And A.CenterCode='" + escapeQuotes(strCenterCode) +
                    "' And A.AccBookType='" + escapeQuotes(strAccType) +
                    "' And A.AccBookCode='" + escapeQuotes(strAccCode) +
                    "' And A.BranchCode='" + escapeQuotes(strBranchCode) +
                    "' And A.RawVoucherNo IS NULL "
                    +" AND ItemCode2 Not IN (Select ItemCode2 From AccAssetCodeType C,AccItemArticle D Where C.ItemCode2=D.DirectionIdx "
                    +" AND D.ArticleCode='BM' AND D.CenterCode='" + escapeQuotes(strCenterCode) + "' AND D.AccBookCode='" + escapeQuotes(strAccCode) +"' )"
                    +" Group By ItemCode2 Order  By ItemCode2";
            // Credit side for the remaining accounts: ItemCode2 values with no BM setup for this
            // center and book are summed per account only. These lines carry no unit (Flag null)
            // and no charge type, so the two credit queries split each account by whether it is
            // tracked by department.
            rs = dbpool.query(strSQL);
            while (rs.next()) {
                if (rs.getDouble("TotalMoney") > 0) {
                    AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();
                    aAccSubVoucherSchema.setItemCode(rs.getString("ItemCode"));
                    aAccSubVoucherSchema.setDebitDest("0");
                    aAccSubVoucherSchema.setCreditDest(rs.getString("TotalMoney"));
                    aAccSubVoucherSchema.setFlag(null);
                    blAccSubVoucher.setArr(aAccSubVoucherSchema);
                }
            }
            rs.close();

            // Builds each line's article codes. Slot 0 holds the item code, slots 1 to 4 hold the
            // articles set up for that item code in query order, and any slots not filled by
            // articles are set to empty strings.
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                String[] arrArticleCode = new String[5];
                String UnitCode = blAccSubVoucher.getArr(i).getFlag();
                // A null unit, or one stored as the text null, counts as no unit, and then the BM
                // article is kept as it is.
                if (UnitCode == null || UnitCode.equals("null")) {
                  UnitCode = "";
                }
                //查询科目对应的专项
                strWherePart = "CenterCode='" + escapeQuotes(strCenterCode) +
                               "' AND AccBookType='" + escapeQuotes(strAccType) +
                               "' AND AccBookCode='" + escapeQuotes(strAccCode) +
                               "' AND DirectionIdx='" +
                               escapeQuotes(blAccSubVoucher.getArr(i).getItemCode().trim()) +
                               "'";
                BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
                blAccItemArticle.query(dbpool, strWherePart, 0);
                arrArticleCode[0] = blAccSubVoucher.getArr(i).getItemCode().
                                    trim();
                for (int j = 1; j < blAccItemArticle.getSize() + 1; j++) {
                    String strArticleCode = blAccItemArticle.getArr(j - 1).
                            getArticleCode();
                    //若为单位专项则获取其机构代码
                    if (strArticleCode.equals("BM")) {
                        // When a unit is present, BM is replaced by the company's own article
                        // code, but only if getInfo returns 0 and that code is not empty.
                        if (!UnitCode.equals("")) {
                          DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                          int intreturn = dbPrpDcompany.getInfo(dbpool,UnitCode);
                            if ( (intreturn == 0) && (!dbPrpDcompany.getArticleCode().equals(""))) {
                                //当单位对应的专项不为空时，将其替换掉原来的部门专项
                              strArticleCode = dbPrpDcompany.getArticleCode();
                            }
                          }
                    }
                    //XZ专项按资产属性取值
                    if (strArticleCode.equals("XZ")) {
                    	// The checks run in sequence on the code as already replaced. XZ resolves
                    	// by asset property type: 1 gives XZ2800, and anything else, including
                    	// lines without a property type, gives XZ0000.
                    	if ("1".equals(blAccSubVoucher.getArr(i).getAssetPropType())) {
                    		strArticleCode = "XZ2800";
                    		}else {
                    		strArticleCode = "XZ0000";
                      }
                    }
                    //将专项为FY的费用专项修改为自定义费用专项
                    if(strArticleCode.equals("FY")){
                    	// FY becomes the line's charge type, and falls back to FY00 when that
                    	// charge type is empty or the text null.
                    	strArticleCode = blAccSubVoucher.getArr(i).getF18();
                          if ("".equals(blAccSubVoucher.getArr(i).getF18()) || "null".equals(blAccSubVoucher.getArr(i).getF18())) {
                            strArticleCode = "FY00";
                      }
                    }
                    //将专项为ZC的资产专项修改为自定义专项
                    if(strArticleCode.equals("ZC")){
                    	// ZC likewise resolves to ZC00 for property type 1 and to ZC99 for
                    	// anything else.
                    	if ("1".equals(blAccSubVoucher.getArr(i).getAssetPropType())) {
                        	strArticleCode = "ZC00";
                        	}else {
                        		strArticleCode = "ZC99";
                      	}
                    }
                    arrArticleCode[j] = strArticleCode;
                }
                for (int j = blAccItemArticle.getSize() + 1; j < 5; j++) {
                    arrArticleCode[j] = "";
                }
                //将专项信息置入分录中
                blAccSubVoucher.setItemArticle(arrArticleCode);
            }
            //调用分立平衡方法
            blAccSubVoucher.voucherComp("111");
            // An empty line list at this point means the period had nothing to post, so the caller
            // gets a UserException instead of an empty voucher.
            if (blAccSubVoucher.getSize() <= 0) {
                throw new UserException( -98, -1131, "BLAccFixedAssets.depreGen()",
                                                                  "此会计期间没有可生成凭证的数据!");
            }
        } catch (UserException ue) {
            throw ue;
        } catch (SQLException se) {
            // On an SQL error the last result set is closed before the exception is rethrown.
            if (rs != null) {
                rs.close();
            }
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * 固定资产计提生成凭证
     * @param strAccType String
     * @param strAccCode String
     * @param strBranchCode String
     * @param strCenterCode String
     * @param strCodeType String
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public void depreGen(String strAccType, String strAccCode,
                          String strCenterCode, String strBranchCode,
                          String strCodeType,
                          String strYearMonth) throws SQLException,
            UserException, Exception {
        DbPool dbpool = new DbPool();
        // After commit, the lines that were built stay in this instance's sub-voucher, ready for
        // createVoucher, saveVoucher or save on the same instance.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            depreGen(dbpool, strAccType, strAccCode,
                      strCenterCode, strBranchCode, strCodeType, strYearMonth);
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
            dbpool.close();
        }
    }
    /**
     * 凭证保存
     */
    public String saveVoucher() throws UserException, Exception {
        String voucherNo = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            voucherNo = saveVoucher(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return voucherNo;
    }

    /**
     * 凭证保存
     * @param dbpool DbPool
     * @throws UserException
     * @throws Exception
     * @return String
     */
    public String saveVoucher(DbPool dbpool) throws UserException, Exception {
        String strVoucherNo = "";
        // Hands both shared voucher objects to BLAccVoucher.save and returns the voucher number
        // that header row 0 carries afterwards. Unlike createVoucher, it stamps no AccDepre rows.
        BLAccVoucher blAccVoucher = new BLAccVoucher();
        blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
        blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
        blAccVoucher.save(dbpool);
        strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
        return strVoucherNo;
    }
    /**
     * Transactional wrapper for save(dbpool). It returns the voucher number assigned or kept
     * there, and any exception rolls back both header and lines.
     */
    public String save() throws UserException, Exception {
        int voucherNo = 0;
        String strVoucherNo = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            strVoucherNo = save(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return strVoucherNo;
    }
    /**
     * 保存凭证主表和分表信息到表中，并返回凭证号
     * @param dbpool DbPool
     */
    public String save(DbPool dbpool) throws UserException, Exception {
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String branchCode = "";
        String yearMonth = "";
        String itemCode = "";
        String itemCodeTemp = "";
        String relateSegmentColTemp = "";
        String strVoucherNo = "";
        BLAccVoucher blAccVoucher = new BLAccVoucher();
        // Header row 0 supplies center, book, branch and period for every line, so the caller must
        // have filled it before calling.
        centerCode = blAccMainVoucher.getArr(0).getCenterCode();
        accBookType = blAccMainVoucher.getArr(0).getAccBookType();
        accBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
        branchCode = blAccMainVoucher.getArr(0).getBranchCode();
        yearMonth = blAccMainVoucher.getArr(0).getYearMonth();
        String strWherePartTemp = "1=1";
        // Blank header fields are left out of the subject-direction filter that is used for each
        // line below.
        if (!centerCode.trim().equals("")) {
            strWherePartTemp = strWherePartTemp + " AND CenterCode='" +
                               escapeQuotes(centerCode) + "'";
        }
        if (!accBookType.trim().equals("")) {
            strWherePartTemp = strWherePartTemp + " AND AccBookType='" +
                               escapeQuotes(accBookType) + "'";
        }
        if (!accBookCode.trim().equals("")) {
            strWherePartTemp = strWherePartTemp + " AND AccBookCode='" +
                               escapeQuotes(accBookCode) + "'";
        }
        try {
            // A blank voucher number gets a new one from createVoucherNum2 for this center,
            // branch, book, period and generate way. formatVoucherNo formats it, and it is copied
            // onto the header and every line. A number already present is kept, and then the lines
            // are not re-stamped with it.
            if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) {
                int voucherNo = blAccVoucher.createVoucherNum2(dbpool,centerCode, branchCode,
                                                              accBookType,
                                                              accBookCode, yearMonth,
                                                              blAccMainVoucher.getArr(0)
                                                              .getGenerateWay());
                strVoucherNo = blAccVoucher.formatVoucherNo(yearMonth, voucherNo); //对凭证号进行格式化处理
                blAccMainVoucher.getArr(0).setVoucherNo("" + strVoucherNo);
                for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                    blAccSubVoucher.getArr(i).setVoucherNo("" + strVoucherNo);
                }
            } else {
                strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
            }
            // Each line takes the header's book, center and period, a 1-based SuffixNo in list
            // order, and the branch code in F26.
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                blAccSubVoucher.getArr(i).setAccBookCode(accBookCode);
                blAccSubVoucher.getArr(i).setAccBookType(accBookType);
                blAccSubVoucher.getArr(i).setCenterCode(centerCode);
                blAccSubVoucher.getArr(i).setYearMonth(yearMonth);
                blAccSubVoucher.getArr(i).setSuffixNo("" + (i + 1));
                blAccSubVoucher.getArr(i).setF26(branchCode);
                // A non-blank source amount is turned into the destination amount by multiplying
                // it with the line's exchange rate, so source 100 at rate 7 gives 700.0. A blank
                // source leaves the destination amount as it was.
                if (!blAccSubVoucher.getArr(i).getCreditSource().trim().equals(
                        "")) {
                    double temp = Double.parseDouble(blAccSubVoucher.getArr(i)
                            .
                            getCreditSource());
                    double temp1 = Double.parseDouble(blAccSubVoucher.getArr(i)
                            .
                            getExchangeRate());
                    temp = temp1 * temp;
                    blAccSubVoucher.getArr(i).setCreditDest("" + temp);
                }
                if (!blAccSubVoucher.getArr(i).getDebitSource().trim().equals(
                        "")) {
                    double temp = Double.parseDouble(blAccSubVoucher.getArr(i).
                            getDebitSource());
                    double temp1 = Double.parseDouble(blAccSubVoucher.getArr(i)
                            .
                            getExchangeRate());
                    temp = temp1 * temp;
                    blAccSubVoucher.getArr(i).setDebitDest("" + temp);
                }
                itemCode = blAccSubVoucher.getArr(i).getItemCode();
                // A code containing a slash is split: the part before the first slash becomes
                // ItemCode, and the rest is kept as DirectionIdx and spread over the F columns.
                if (itemCode.indexOf("/") >= 0) { //如果存在关联段信息
                    itemCodeTemp = itemCode;
                    itemCode = itemCodeTemp.substring(0,
                            itemCodeTemp.indexOf("/"));
                    //查询此科目代码的关联段信息
                    String strWherePart = strWherePartTemp + " AND ItemCode='" +
                                          escapeQuotes(itemCode) + "'";
                    // The first direction row for the base code must exist, because getArr(0) is
                    // read directly. A DirectionIdx of 00 means no segment columns, so the detail
                    // survives only in DirectionIdx.
                    blAccSubDirection.query(dbpool, strWherePart, 0);
                    String relateSegmentCol = blAccSubDirection.getArr(0).
                                              getDirectionIdx().trim(); //获得科目的关联段
                    //判断当前科目有无关联段信息
                    if (relateSegmentCol.equals("00")) {
                        relateSegmentCol = "";
                    }
                    //对blAccSubVoucher的科目信息进行拆分
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    itemCodeTemp = itemCodeTemp.substring(itemCodeTemp.indexOf("/")
                            + 1,
                            itemCodeTemp.length());
                    blAccSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp); //保存DI部分
                    // Detail codes and segment columns are consumed in step, one slash-terminated
                    // piece of each per pass. The number between a column's first character and
                    // its slash picks the field, so columns numbered 5 and 18 with detail 01/03/
                    // put 01 into F05 and 03 into F18.
                    while (! (itemCodeTemp.trim().equals("")) &&
                           ! (relateSegmentCol.trim().equals(""))) {
                        int address = itemCodeTemp.indexOf("/");
                        int address1 = relateSegmentCol.indexOf("/");
                        String itemDetailCode = itemCodeTemp.substring(0,
                                address); //详细科目代码
                        //根据关联段将详细科目代码保存到对应的列
                        int num = Integer.parseInt(relateSegmentCol.substring(1,
                                address1));
                         // Numbers 1 to 29 go to F01 through F29, and any other number goes to
                         // F30. Segment 26 overwrites the branch code placed in F26 above.
                         switch (num) {
                            case 1:
                                blAccSubVoucher.getArr(i).setF01(itemDetailCode);
                                break;
                            case 2:
                                blAccSubVoucher.getArr(i).setF02(itemDetailCode);
                                break;
                            case 3:
                                blAccSubVoucher.getArr(i).setF03(itemDetailCode);
                                break;
                            case 4:
                                blAccSubVoucher.getArr(i).setF04(itemDetailCode);
                                break;
                            case 5:
                                blAccSubVoucher.getArr(i).setF05(itemDetailCode);
                                break;
                            case 6:
                                blAccSubVoucher.getArr(i).setF06(itemDetailCode);
                                break;
                            case 7:
                                blAccSubVoucher.getArr(i).setF07(itemDetailCode);
                                break;
                            case 8:
                                blAccSubVoucher.getArr(i).setF08(itemDetailCode);
                                break;
                            case 9:
                                blAccSubVoucher.getArr(i).setF09(itemDetailCode);
                                break;
                            case 10:
                                blAccSubVoucher.getArr(i).setF10(itemDetailCode);
                                break;
                            case 11:
                                blAccSubVoucher.getArr(i).setF11(itemDetailCode);
                                break;
                            case 12:
                                blAccSubVoucher.getArr(i).setF12(itemDetailCode);
                                break;
                            case 13:
                                blAccSubVoucher.getArr(i).setF13(itemDetailCode);
                                break;
                            case 14:
                                blAccSubVoucher.getArr(i).setF14(itemDetailCode);
                                break;
                            case 15:
                                blAccSubVoucher.getArr(i).setF15(itemDetailCode);
                                break;
                            case 16:
                                blAccSubVoucher.getArr(i).setF16(itemDetailCode);
                                break;
                            case 17:
                                blAccSubVoucher.getArr(i).setF17(itemDetailCode);
                                break;
                            case 18:
                                blAccSubVoucher.getArr(i).setF18(itemDetailCode);
                                break;
                            case 19:
                                blAccSubVoucher.getArr(i).setF19(itemDetailCode);
                                break;
                            case 20:
                                blAccSubVoucher.getArr(i).setF20(itemDetailCode);
                                break;
                            case 21:
                                blAccSubVoucher.getArr(i).setF21(itemDetailCode);
                                break;
                            case 22:
                                blAccSubVoucher.getArr(i).setF22(itemDetailCode);
                                break;
                            case 23:
                                blAccSubVoucher.getArr(i).setF23(itemDetailCode);
                                break;
                            case 24:
                                blAccSubVoucher.getArr(i).setF24(itemDetailCode);
                                break;
                            case 25:
                                blAccSubVoucher.getArr(i).setF25(itemDetailCode);
                                break;
                            case 26:
                                blAccSubVoucher.getArr(i).setF26(itemDetailCode);
                                break;
                            case 27:
                                blAccSubVoucher.getArr(i).setF27(itemDetailCode);
                                break;
                            case 28:
                                blAccSubVoucher.getArr(i).setF28(itemDetailCode);
                                break;
                            case 29:
                                blAccSubVoucher.getArr(i).setF29(itemDetailCode);
                                break;
                            default:
                                blAccSubVoucher.getArr(i).setF30(itemDetailCode);
                                break;
                                    }
                        //去除已经操作过的数据
                        itemCodeTemp = itemCodeTemp.substring(address + 1,
                                itemCodeTemp.length());
                        relateSegmentCol = relateSegmentCol.substring(address1 +
                                1, relateSegmentCol.length());
                    }
                }
            }
            // Lines are saved before the header, both on the caller's pool, so they commit or roll
            // back together.
            blAccSubVoucher.save(dbpool);
            blAccMainVoucher.save(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return strVoucherNo;
    }
    /**
     * 方法：createVoucher
     * 该方法实现凭证的生成和计提明细表的更新
     * 参数：dbpool DbPool 数据池连接
     *       strAccType String 帐簿类型
     *       strAccCode String 帐簿代码
     *       strBranchCode String 机构代码
     *       strCenterCode String 中心机构代码
     *       strCodeType String 单证类型
     *       strYearMonth String 会计期间
     * 返回：String 凭证号码
     */
    public String createVoucher(DbPool dbpool, String strAccType,
                                String strAccCode,
                                 String strCenterCode, String strBranchCode,
                                 String strYearMonth, String strCodeType
                                ) throws
            UserException, Exception {
        String strWherePart = "1=1";
        String strSQL = "";
        String strItemCode = "";
        String[] strItem = null;
        ResultSet rs = null;
        boolean flag = false;
        int i = 0;
        int j = 0;
        int iCheck = 0;
        int intAddress = 0;
        String voucherNum = ""; //生成的凭证号
        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        BLAccDepre blAccDepre = new BLAccDepre();
        try {
            // Saves the prepared header and lines, then stamps the voucher number and VoucherFlag
            // 1 on every code-type-21 history row of this book, center and branch that has no
            // voucher yet. Those rows then drop out of depreGen's queries and out of depreBak's
            // undo.
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            blAccVoucher.setBLAccMainVoucher(blAccMainVoucher);
            blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
            blAccVoucher.save(dbpool);
            voucherNum = blAccMainVoucher.getArr(0).getVoucherNo();
            strSQL = "Update AccDepre set RawVoucherNo=?" +
                     " , VoucherFlag='1'" +
                     " Where CodeType='21' And RawVoucherNo IS NULL" +
                     "  And AccBookType=?" +
                     " And AccBookCode=? And CenterCode=?" +
                     " And BranchCode=?";
            // The placeholders are bound in this order: voucher number, book type, book code,
            // center, branch.
            dbpool.prepareInnerStatement(strSQL);
            dbpool.setString(1, voucherNum);
            dbpool.setString(2, strAccType);
            dbpool.setString(3, strAccCode);
            dbpool.setString(4, strCenterCode);
            dbpool.setString(5, strBranchCode);
            dbpool.executePreparedUpdate();
            dbpool.closePreparedStatement();
        } catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("createVoucher(DbPool, String, String, String, String, String, String) - "
                             + ue.getErrorMessage());
            }
            throw ue;
        } catch (SQLException se) {
            if (rs != null) {
                rs.close();
            }
            if (logger.isDebugEnabled()) {
                logger.debug("createVoucher(DbPool, String, String, String, String, String, String) - "
                             + se.getMessage());
            }
            throw se;
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("createVoucher(DbPool, String, String, String, String, String, String) - "
                             + e.getMessage());
            }
            throw e;
        }
        return voucherNum;
    }

    /**
     * 固定资产计提生成凭证
     * @param strAccType String
     * @param strAccCode String
     * @param strBranchCode String
     * @param strCenterCode String
     * @param strCodeType String
     * @param strYearMonth String
     * @throws SQLException
     * @throws UserException
     * @throws Exception
     */
    public String createVoucher(String strAccType, String strAccCode,
                                  String strCenterCode, String strBranchCode,
                                  String strYearMonth, String strCodeType ) throws SQLException,
            UserException, Exception {
        String strVoucherNum = "";
        DbPool dbpool = new DbPool();
        // Saving the voucher and stamping the history share one transaction, so a failed stamp
        // also rolls back the saved voucher.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            strVoucherNum = createVoucher(dbpool, strAccType, strAccCode,
                                          strCenterCode, strBranchCode,
                                          strYearMonth, strCodeType);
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
            dbpool.close();
        }
        return strVoucherNum;
    }
}
