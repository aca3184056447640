package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 凭证主子表业务逻辑
 */

public class BLAccVoucher {
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccVoucherArticle blAccVoucherArticle = new
            BLAccVoucherArticle();
    private BLAccSubVoucherDix blAccSubVoucherDix = new BLAccSubVoucherDix();

    /**
     * Doubles single quotes so a value fits inside a SQL string literal; null passes through and
     * is concatenated as the text "null".
     */
    private static String quoteValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Saves the voucher held in this object, using the caller's connection and transaction. It
     * assigns a number when none is set, fills header values into every entry, converts amounts,
     * checks items and balance, then writes all tables and posts balances.
     */
    public void save(DbPool dbpool) throws UserException, Exception {
        String centerCode = ""; //管理机构
        String accBookType = ""; //帐套类型
        String accBookCode = ""; //帐套
        String branchCode = ""; //回单机构
        String yearMonth = ""; //年月
        String generateWay = ""; //所属渠道（录入渠道）
        String itemCode = ""; //科目代码
        String itemCodeTemp = "";
        String voucherDate = ""; //会计处理日期
        int voucherNo = 0; //凭证号
        String strVoucherNo = ""; //凭证号
        double temp = 0; //折算临时变量
        double temp1 = 0; //币种折算临时变量,存放汇率

        //校验是否有凭证主表信息
        if (blAccMainVoucher.getSize() == 0) {
            throw new UserException( -98,
        -1167, "", "没有凭证主表信息！");
        }

        centerCode = blAccMainVoucher.getArr(0).getCenterCode();
        accBookType = blAccMainVoucher.getArr(0).getAccBookType();
        accBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
        branchCode = blAccMainVoucher.getArr(0).getBranchCode();
        yearMonth = blAccMainVoucher.getArr(0).getYearMonth(); //本次凭证生成的会计区间

        //会计区间必须是开启的才可以生成凭证
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // Values are quoted by doubling single quotes before being placed into the SQL text. The
        // period must have a state of 3, 4 or 0 to take vouchers.
        String sqlTrace = " CenterCode='" + quoteValue(centerCode) + "' AND AccBookType='" +
                          quoteValue(accBookType) + "' " + " AND AccBookCode='" + quoteValue(accBookCode)
                          + "' " +
                          " AND AccMonthStat in ('3','4','0') " +
                          " AND YearMonth = '" + quoteValue(yearMonth) + "' ";

        AccountLogger.printData(
                " 会计区间必须是开启的才可以生成凭证 =SELECT * FROM AccMonthTrace WHERE " +
                sqlTrace);

        blAccMonthTrace.query(sqlTrace);

        AccountLogger.printData("会计区间必须是开启的才可以生成凭证  " + sqlTrace);

        // No matching open period row means the voucher cannot be saved for this year-month.
        if (blAccMonthTrace.getSize() == 0) {
            throw new UserException( -98, -1167, "",
                    yearMonth + "会计区间不是开启状态");
        }

        generateWay = blAccMainVoucher.getArr(0).getGenerateWay();
        //设置本次事物的会计处理日期
        voucherDate = blAccMainVoucher.getArr(0).getVoucherDate();

        //拼接查询条件
        String strWherePartTemp = "1=1";
        // Blank codes are left out of the filter instead of matching an empty value.
        if (!centerCode.trim().equals("")) {
            strWherePartTemp += " AND CenterCode='" + quoteValue(centerCode) + "'";
        }
        if (!accBookType.trim().equals("")) {
            strWherePartTemp += " AND AccBookType='" + quoteValue(accBookType) + "'";
        }
        if (!accBookCode.trim().equals("")) {
            strWherePartTemp += " AND AccBookCode='" + quoteValue(accBookCode) + "'";
        }

        try {
            //有凭证号的是修改凭证操作，没有生成的是新增
            if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) {
                //产生凭证号
                voucherNo = createVoucherNum2(dbpool,
                                              centerCode, branchCode,
                                              accBookType, accBookCode,
                                              yearMonth, generateWay);
                //格式化
                strVoucherNo = formatVoucherNo(yearMonth, voucherNo);
                // The formatted number must reach the main row and every sub row before the date
                // query below, which compares against it.
                blAccMainVoucher.getArr(0).setVoucherNo(strVoucherNo); //保存

                //保存子表凭证号
                for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                    blAccSubVoucher.getArr(i).setVoucherNo(strVoucherNo);
                }

                //新增时，查询出比本凭证号大的最小凭证号，取其交易日期作为本凭证的交易日期
                String strWhereDate = "";
                strWhereDate = " CenterCode='" + quoteValue(centerCode) + "' AND AccBookType='" +
                               quoteValue(accBookType) + "' AND AccBookCode='" +
                               quoteValue(accBookCode) + "' AND YearMonth='" + quoteValue(yearMonth) +
                               "' AND VoucherNo>'" + quoteValue(strVoucherNo) +
                               "' ORDER BY VoucherNo ";
                // This local shadows the field on purpose: the query loads other vouchers, while
                // the "this." line below writes into the voucher being saved; renaming it to the
                // field would overwrite the pending main record.
                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                // Rows come back ordered by VoucherNo, so index 0 is the smallest voucher number
                // above the new one; its date is copied so dates stay in number order. If none is
                // larger, the entered VoucherDate is kept.
                blAccMainVoucher.query(dbpool, strWhereDate, 0);
                if (blAccMainVoucher.getSize() > 0) {
                    this.blAccMainVoucher.getArr(0).
                            setVoucherDate("" +
                                           blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

            } else {
                //编辑操作，保存
                strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
            }
            //修改子表信息
            AccountLogger.printData("处理凭证子表数据  ");
            String[] arrArticleCode = null;
            String strColF = "";
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                //子表信息设置
                blAccSubVoucher.getArr(i).setAccBookCode(accBookCode);
                blAccSubVoucher.getArr(i).setAccBookType(accBookType);
                blAccSubVoucher.getArr(i).setCenterCode(centerCode);
                blAccSubVoucher.getArr(i).setYearMonth(yearMonth);
                //凭证子表流水号，从1开始
                blAccSubVoucher.getArr(i).setSuffixNo(i + 1 + "");
                //回单机构
                blAccSubVoucher.getArr(i).setF26(branchCode);
                //会计处理日期
                blAccSubVoucher.getArr(i).setVoucherDate(voucherDate);
                //如果目的币贷方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).
                        getCreditDest().trim())) == 0) {
                    // Runs only when the destination credit is blank or zero. Source amount times
                    // rate, rounded to 2 places: 100.00 at rate 6.8312 gives 683.12. Blank source
                    // or rate strings are not defaulted here and throw NumberFormatException.
                    temp = Double.parseDouble(blAccSubVoucher.getArr(i).
                                              getCreditSource());
                    temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucher.getArr(i).getSplitSubFlag())) {
                        //账套类型为'02' 折算
                        if (accBookType.equals("02")) {
                            blAccSubVoucher.getArr(i).setCreditDest("" + temp);
                        } else {
                            blAccSubVoucher.getArr(i).
                                    setCreditDest(blAccSubVoucher.getArr(i).
                                                  getCreditSource());
                        }
                    }
                }
                //如果目的币借方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).
                        getDebitDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucher.getArr(i).
                                              getDebitSource());
                    temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucher.getArr(i).getSplitSubFlag())) {
                        if (accBookType.equals("02")) {
                            blAccSubVoucher.getArr(i).setDebitDest("" + temp);
                        } else {
                            blAccSubVoucher.getArr(i).
                                    setDebitDest(blAccSubVoucher.getArr(i).
                                                 getDebitSource());
                        }
                    }
                }
                //科目代码
                itemCode = blAccSubVoucher.getArr(i).getItemCode();

                String strDirectionIdx = blAccSubVoucher.getArr(i).
                                         getDirectionIdx(); //核算维度
                String strCenterCode = blAccSubVoucher.getArr(i).
                                       getCenterCode(); //管理机构
                String strArticleCode = blAccSubVoucher.getArr(i).
                                        getDirectionOther(); //专项

                //组成科目代码
                String strItemCode = "";
                if ("00".equals(strDirectionIdx) || "".equals(strDirectionIdx)) { //为空或有 本身的科目代码
                    strItemCode = itemCode;
                } else { //科目代码/核算维度
                    strItemCode = itemCode + "/" + strDirectionIdx;
                }

                // A fresh instance is used only for the two checks, so they run without the main,
                // sub, article and Dix lists held by this object.
                BLAccVoucher blAccVoucher = new BLAccVoucher();

                //对科目的进行效验
                AccountLogger.printData("对科目的校验 前  ");
                blAccVoucher.checkItemCode(dbpool, accBookType, accBookCode,
                                           strCenterCode, strItemCode);

                AccountLogger.printData("对科目的校验 后 ");
                //对专项的效验
                AccountLogger.printData("对专项的效验 前 ");
                // Checks run only when the article string holds a slash; a single article code
                // without "/" is not checked but is still stored below. A null DirectionOther
                // throws NullPointerException here.
                if (!"".equals(strArticleCode) && strArticleCode.indexOf("/") != -1) {
                    blAccVoucher.checkArticleCode(dbpool, strCenterCode,
                                                  strArticleCode);
                }
                // Keeps only the first four characters of the item code, so a code shorter than
                // four characters throws StringIndexOutOfBoundsException and aborts the save.
                blAccSubVoucher.getArr(i).setItemCode(itemCode.substring(0, 4)); //存储科目代码前四位
                //存储科目代码中的维度
                if (itemCode.indexOf("/") >= 0) {
                    // Assumes the form "xxxx/yyy": the dimension starts at index 5, right after a
                    // slash at index 4. For "6001/02" the stored DirectionIdx is "02".
                    itemCodeTemp = itemCode.substring(5);
                    blAccSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp);
                }

                //处理专向 存储到不同的字段中
                if (blAccSubVoucher.getArr(i).getDirectionOther() != null &&
                    !blAccSubVoucher.getArr(i).getDirectionOther().equals("")) {
                    arrArticleCode = Str.split(blAccSubVoucher.getArr(i).
                                               getDirectionOther(), "/");
                } else {
                    arrArticleCode = new String[] { "" };
                }
                //循环保存
                for (int j = 0; j < arrArticleCode.length; j++) {

                    // Empty segments from the split, such as those from "a//b" or from the empty
                    // placeholder, are skipped. A code whose column is not between f01 and f30 is
                    // silently dropped.
                    if (arrArticleCode[j] != null && !arrArticleCode[j].equals("")) {
                        //先取出字段号
                        strColF = BLAccSegmentDefine.getColByArticle(dbpool,
                                arrArticleCode[j]);

                        // Each article code goes to the column given by its segment definition.
                        // Two codes that map to the same column leave the later one stored. An
                        // article mapped to f26 overwrites the branch code set on F26 above.
                        if (strColF.equalsIgnoreCase("f01")) {
                            blAccSubVoucher.getArr(i).setF01(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f02")) {
                            blAccSubVoucher.getArr(i).setF02(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f03")) {
                            blAccSubVoucher.getArr(i).setF03(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f04")) {
                            blAccSubVoucher.getArr(i).setF04(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f05")) {
                            blAccSubVoucher.getArr(i).setF05(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f06")) {
                            blAccSubVoucher.getArr(i).setF06(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f07")) {
                            blAccSubVoucher.getArr(i).setF07(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f08")) {
                            blAccSubVoucher.getArr(i).setF08(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f09")) {
                            blAccSubVoucher.getArr(i).setF09(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f10")) {
                            blAccSubVoucher.getArr(i).setF10(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f11")) {
                            blAccSubVoucher.getArr(i).setF11(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f12")) {
                            blAccSubVoucher.getArr(i).setF12(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f13")) {
                            blAccSubVoucher.getArr(i).setF13(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f14")) {
                            blAccSubVoucher.getArr(i).setF14(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f15")) {
                            blAccSubVoucher.getArr(i).setF15(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f16")) {
                            blAccSubVoucher.getArr(i).setF16(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f17")) {
                            blAccSubVoucher.getArr(i).setF17(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f18")) {
                            blAccSubVoucher.getArr(i).setF18(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f19")) {
                            blAccSubVoucher.getArr(i).setF19(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f20")) {
                            blAccSubVoucher.getArr(i).setF20(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f21")) {
                            blAccSubVoucher.getArr(i).setF21(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f22")) {
                            blAccSubVoucher.getArr(i).setF22(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f23")) {
                            blAccSubVoucher.getArr(i).setF23(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f24")) {
                            blAccSubVoucher.getArr(i).setF24(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f25")) {
                            blAccSubVoucher.getArr(i).setF25(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f26")) {
                            blAccSubVoucher.getArr(i).setF26(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f27")) {
                            blAccSubVoucher.getArr(i).setF27(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f28")) {
                            blAccSubVoucher.getArr(i).setF28(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f29")) {
                            blAccSubVoucher.getArr(i).setF29(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f30")) {
                            blAccSubVoucher.getArr(i).setF30(arrArticleCode[j]);
                        }
                    }

                }
            }

            //修改脂正子表信息
            for (int i = 0; i < blAccSubVoucherDix.getSize(); i++) {
                //子表信息设置
                blAccSubVoucherDix.getArr(i).setVoucherNo(strVoucherNo);
                blAccSubVoucherDix.getArr(i).setAccBookCode(accBookCode);
                blAccSubVoucherDix.getArr(i).setAccBookType(accBookType);
                blAccSubVoucherDix.getArr(i).setCenterCode(centerCode);
                blAccSubVoucherDix.getArr(i).setYearMonth(yearMonth);
                blAccSubVoucherDix.getArr(i).setSuffixNo(i + 1 + ""); //凭证子表流水号，从1开始
                blAccSubVoucherDix.getArr(i).setF26(branchCode); //回单机构
                blAccSubVoucherDix.getArr(i).setVoucherDate(voucherDate); //会计处理日期
                //如果目的币贷方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucherDix.getArr(i).
                        getCreditDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                                              getCreditSource());
                    temp1 = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucherDix.getArr(i).getSplitSubFlag())) {
                        //账套类型为'02' 折算
                        if (accBookType.equals("02")) {
                            blAccSubVoucherDix.getArr(i).setCreditDest("" +
                                    temp);
                        } else {
                            blAccSubVoucherDix.getArr(i).
                                    setCreditDest(blAccSubVoucherDix.getArr(i).
                                                  getCreditSource());
                        }
                    }
                }
                //如果目的币借方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucherDix.getArr(i).
                        getDebitDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                                              getDebitSource());
                    temp1 = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucherDix.getArr(i).getSplitSubFlag())) {
                        if (accBookType.equals("02")) {
                            blAccSubVoucherDix.getArr(i).setDebitDest("" +
                                    temp);
                        } else {
                            blAccSubVoucherDix.getArr(i).
                                    setDebitDest(blAccSubVoucherDix.getArr(i).
                                                 getDebitSource());
                        }
                    }
                }
                //科目代码
                itemCode = blAccSubVoucherDix.getArr(i).getItemCode();

                String strDirectionIdx = blAccSubVoucherDix.getArr(i).
                                         getDirectionIdx(); //核算维度
                String strCenterCode = blAccSubVoucherDix.getArr(i).
                                       getCenterCode(); //管理机构
                String strArticleCode = blAccSubVoucherDix.getArr(i).
                                        getDirectionOther(); //专项

                //组成科目代码
                String strItemCode = "";
                if ("00".equals(strDirectionIdx) || "".equals(strDirectionIdx)) { //为空或有 本身的科目代码
                    strItemCode = itemCode;
                } else { //科目代码/核算维度
                    strItemCode = itemCode + "/" + strDirectionIdx;
                }

                BLAccVoucher blAccVoucher = new BLAccVoucher();

                //对科目的进行效验
                AccountLogger.printData("对科目的校验 前  ");
                blAccVoucher.checkItemCode(dbpool, accBookType, accBookCode,
                                           strCenterCode, strItemCode);

                AccountLogger.printData("对科目的校验 后 ");
                //对专项的效验
                AccountLogger.printData("对专项的效验 前 ");
                if (!"".equals(strArticleCode) && strArticleCode.indexOf("/") != -1) {
                    blAccVoucher.checkArticleCode(dbpool, strCenterCode,
                                                  strArticleCode);
                }

                blAccSubVoucherDix.getArr(i).setItemCode(itemCode.substring(0,
                        4)); //存储科目代码前四位
                //存储科目代码中的维度
                if (itemCode.indexOf("/") >= 0) {
                    itemCodeTemp = itemCode.substring(5);
                    blAccSubVoucherDix.getArr(i).setDirectionIdx(itemCodeTemp);
                }

            }

            // Checked only after both loops, so an empty entry list is rejected before any row is
            // written, though a new voucher number has already been taken by then.
            if (blAccSubVoucher.getSize() == 0) {
                throw new UserException( -98, -1167,
                        "", "凭证分录数为0！");
            }

            AccountLogger.printData("对专项的效验 后 ");
            //借贷平衡检査
            AccountLogger.printData("对凭证借贷平衡前 ");
            // Debits and credits must balance before anything is written; a failure here leaves
            // the database untouched within this transaction.
            blAccSubVoucher.checkDC();
            AccountLogger.printData("对凭证借贷平衡后 ");

            //保存子表
            blAccSubVoucher.save(dbpool);
            //脂正流水
            blAccSubVoucherDix.save(dbpool);
            //保存主表
            blAccMainVoucher.save(dbpool);

            //调用专项数据保存方法
            blAccVoucherArticle.saveByVoucherNo(dbpool, strVoucherNo);

            //处理总帐余额
            BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
            blAccSumBalanceAll.accountVoucher(dbpool, blAccSubVoucher);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Opens its own connection and wraps the edit in one transaction, so the cancel and re-save
     * commit or roll back together; the connection is closed on every path.
     */
    public void editVoucher(String iOperatorCode, String iOperatorCenterCode) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            editVoucher(dbpool, iOperatorCode, iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("editVoucher(String, String)", ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("editVoucher(String, String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Editing cancels the stored voucher and saves the held one under the same number, inside the
     * caller's transaction.
     */
    public void editVoucher(DbPool dbpool, String iOperatorCode,
                            String iOperatorCenterCode) throws UserException,
            Exception {
        Vector schemasTemp = new Vector();

        try {
            String strCenterCode = blAccMainVoucher.getArr(0).getCenterCode(); //凭证管理机构
            String strAccBookCode = blAccMainVoucher.getArr(0).getAccBookCode(); //帐套
            String strAccBookType = blAccMainVoucher.getArr(0).getAccBookType(); //帐套类型
            String strYearMonth = blAccMainVoucher.getArr(0).getYearMonth();
            String strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo(); //凭证号
            String strVoucherFlag = ""; //凭证状态

            BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
            //判断操作员是否有此帐套的操作权限
            blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode,
                                          iOperatorCode,
                                          blAccMainVoucher.getArr(0).
                                          getBranchCode(), strAccBookType,
                                          strAccBookCode);
            //查询数据库凭证的状态
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher(); //凭证主表
            int intResult = 0;
            intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,
                    strCenterCode, strAccBookType,
                    strAccBookCode, strYearMonth,
                    strVoucherNo);
            // A result of 100 means no row was found for the key.
            if (intResult == 100) { //凭证号不存在
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "不存在！");
            }

            // Status "3" (reviewed) and "4" (posted) cannot be edited; these checks use the row
            // read for update, so the status cannot change before the cancel.
            if (dbAccMainVoucher.getVoucherFlag().equals("3")) { //已复核的凭证不能做编辑
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "已复核！");
            }
            if (dbAccMainVoucher.getVoucherFlag().equals("4")) { //已记帐的凭证不能做编辑
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "已记帐！");
            }

            //编辑凭证，先暂存子表数据
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                // The new schema object is replaced at once; only references to the held entries
                // are kept.
                AccSubVoucherSchema accSubVoucherSchema = new
                        AccSubVoucherSchema();
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                schemasTemp.add(accSubVoucherSchema);
            }
            //冲销数据库中的数据
            this.cancelForEdit(dbpool);

            //然后保存新凭证
            for (int i = 0; i < schemasTemp.size(); i++) {
                // The saved entries are appended through setArr, so the list must be empty after
                // the cancel or entries would be saved twice.
                blAccSubVoucher.setArr((AccSubVoucherSchema)
                                       schemasTemp.get(i));
            }
            this.save(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

} // class BLAccVoucher
