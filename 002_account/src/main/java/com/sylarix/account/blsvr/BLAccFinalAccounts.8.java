package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalTemp;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.dbsvr.DBAccSubVoucherHis;
import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Carries closing (结转) vouchers of one period into the history table and the session's temporary
 * balance tables. All state is local, so an instance holds nothing between calls.
 */
public class BLAccFinalAccounts {

//------------------------------------------------------------------------------
//	计算结转凭证
//	函 数 名: geneJustAccJS()
//	入口参数:
//		dbpool 		数据库连接池类
//		strAccBookType	帐簿类型编码
//		strAccBookCode  	帐簿编码	
//		strCenterCode		中心编码
//		strBranchCode		机构代码	
//		strGeneBranch 	生成机构
//		strGeneCode 		生成操作员
//		strInsert 		是否插入
//		strFlag 			结转标志
//		strSessionId 		会话ID
//------------------------------------------------------------------------------
    public void geneJustAccJS(DbPool dbpool,
                              String strAccBookType,
                              String strAccBookCode,
                              String strCenterCode,
                              String strBranchCode,
                              String strGeneBranch,
                              String strGeneCode,
                              String strInsert,
                              String strFlag,
                              String strSessionId
            ) throws UserException, SQLException, Exception {

        // The period is not taken from the caller. It is looked up by getYearMonthJS, and every
        // query and temporary row below uses it.
        String strYearMonthJS = "";
        String strWherePart = "";
        String strSQL = "";
        String strCurrentTime = "";
        String strSequenceNo = "";
        String strArticleCode = "";
        ResultSet rs = null;
        int iArtiBalCount = 0;
        int iCount = 0;
        int i = 0;
        int j = 0;
        String strDirectionOther = "";
        AccArticleBalTempSchema accDirectionOtherSchema = null;      //辅助核算变换

        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
        BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();
        DBAccSubVoucherHis dbAccSubVoucherHis = new DBAccSubVoucherHis();
        DBAccArticleBalTemp dbAccArticleBalTemp = new DBAccArticleBalTemp();

        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();

        try {
            // Only the date part is kept. It is stamped on the history main voucher when strInsert
            // is "1".
            strCurrentTime = this.getCurrentTime("yyyy-MM-dd");
            strYearMonthJS = this.getYearMonthJS(dbpool, strAccBookType, strAccBookCode, strCenterCode);

            //取结转的凭证主表记录
            strWherePart = " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'";
            strWherePart += " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'";
            strWherePart += " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'";
            strWherePart += " And BranchCode='" + escapeSqlLiteral(strBranchCode.trim()) + "'";
            strWherePart += " And YearMonth='" + escapeSqlLiteral(strYearMonthJS.trim()) + "'";
            //取定义为结转的凭证类型
            strWherePart += " And VoucherType in ('6','7')";
            // Only voucher types 6 and 7 with VoucherFlag 3 are read. Ordering by VoucherNo makes
            // history and balance rows get written in voucher-number order.
            strWherePart += " And VoucherFlag='3' " + " Order By VoucherNo";
            blAccMainVoucher.query(dbpool, strWherePart, 0);
            // When no voucher matches, nothing is written and the method returns normally.
            if (blAccMainVoucher.getSize() > 0) {
                for (i = 0; i < blAccMainVoucher.getSize(); i++) {
                    accMainVoucherSchema = blAccMainVoucher.getArr(i);
                    // strInsert must be exactly "1" after trimming for history rows to be written.
                    // Any other value still updates the temporary balances.
                    if (strInsert.trim().equals("1")) {
                        this.trialMainVoucherHis(dbpool, strGeneBranch, strGeneCode, strCurrentTime, accMainVoucherSchema);
                    }

                    // The main-voucher filter is rebuilt for each voucher because strWherePart is
                    // reused for the sub-voucher query.
                    strWherePart = " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'";
                    strWherePart += " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'";
                    strWherePart += " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'";
                    // Sub-voucher rows are matched on F26 rather than BranchCode. This is the
                    // column that holds the branch on the sub table, and the same F26 filter is
                    // used for the sequence lookup below.
                    strWherePart += " And F26='" + escapeSqlLiteral(strBranchCode.trim()) + "'";
                    strWherePart += " And YearMonth='" + escapeSqlLiteral(strYearMonthJS.trim()) + "'";
                    // A null VoucherNo on a main record throws NullPointerException at trim().
                    strWherePart += " And VoucherNo='" + escapeSqlLiteral(accMainVoucherSchema.getVoucherNo().trim()) + "'";
                    blAccSubVoucher.query(dbpool, strWherePart, 0);

                    if (blAccSubVoucher.getSize() > 0) {
                        for (j = 0; j < blAccSubVoucher.getSize(); j++) {
                            accSubVoucherSchema = blAccSubVoucher.getArr(j);

                            if (strInsert.trim().equals("1")) {
                                //插入会计凭证子表
                                dbAccSubVoucherHis = new DBAccSubVoucherHis();
                                // The main query already limits VoucherFlag to "3", so this check
                                // holds for every record read. It guards the history insert if
                                // that filter is ever widened.
                                if (accMainVoucherSchema.getVoucherFlag().equals("3")) {
                                    //凭证结转状态为结转,插入历史表
                                    strSQL = "Select Max(SequenceNo) As SequenceNo From "
                                            + "AccSubVoucherHis Where "
                                            + " AccBookType='" + escapeSqlLiteral(strAccBookType.trim()) + "'"
                                            + " And AccBookCode='" + escapeSqlLiteral(strAccBookCode.trim()) + "'"
                                            + " And CenterCode='" + escapeSqlLiteral(strCenterCode.trim()) + "'"
                                            + " And F26='" + escapeSqlLiteral(strBranchCode.trim()) + "'"
                                            + " And YearMonth='" + escapeSqlLiteral(accMainVoucherSchema.getYearMonth().trim()) + "'";
                                    // The result set is closed before the insert. If next() or
                                    // getString throws, it stays open until the catch blocks
                                    // rethrow.
                                    rs = dbpool.query(strSQL);
                                    if (rs.next()) {
                                        strSequenceNo = rs.getString("SequenceNo");
                                        // A null result from an empty table, or a blank value, is
                                        // normalised to "0" so the parse below never sees null.
                                        if (strSequenceNo == null || strSequenceNo.trim().equals("")) {
                                            strSequenceNo = "0";
                                        }
                                    } else {
                                        strSequenceNo = "0";
                                    }
                                    rs.close();
                                    if (!strSequenceNo.trim().equals("0")) {
                                        // Integer.parseInt throws NumberFormatException if the
                                        // stored maximum is not an integer, for example "12.0".
                                        // The whole call then fails, and rows already inserted
                                        // stay written.
                                        strSequenceNo = "" + (Integer.parseInt(strSequenceNo.trim()) + 1);
                                    }

                                    dbAccSubVoucherHis.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                                    dbAccSubVoucherHis.setAccBookType(accSubVoucherSchema.getAccBookType());
                                    // Balance and last-balance fields start at "0" and CheckFlag
                                    // at "0" in history. They are not copied from the sub voucher.
                                    dbAccSubVoucherHis.setBalanceDest("0");
                                    dbAccSubVoucherHis.setBalanceSource("0");
                                    dbAccSubVoucherHis.setLastBalanceDest("0");
                                    dbAccSubVoucherHis.setLastBalanceSource("0");
                                    dbAccSubVoucherHis.setCenterCode(accSubVoucherSchema.getCenterCode());
                                    dbAccSubVoucherHis.setCheckFlag("0");
                                    dbAccSubVoucherHis.setCheckNo(accSubVoucherSchema.getCheckNo());
                                    dbAccSubVoucherHis.setCreditDest(accSubVoucherSchema.getCreditDest());
                                    dbAccSubVoucherHis.setCreditSource(accSubVoucherSchema.getCreditSource());
                                    dbAccSubVoucherHis.setCurrency(accSubVoucherSchema.getCurrency());
                                    dbAccSubVoucherHis.setDebitDest(accSubVoucherSchema.getDebitDest());
                                    dbAccSubVoucherHis.setDebitSource(accSubVoucherSchema.getDebitSource());
                                    // The setter name is spelled "Direciton" on the DB class. It
                                    // still receives DirectionOther.
                                    dbAccSubVoucherHis.setDirecitonOther(accSubVoucherSchema.getDirectionOther());
                                    dbAccSubVoucherHis.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                                    dbAccSubVoucherHis.setExchangeRate(accSubVoucherSchema.getExchangeRate());
                                    dbAccSubVoucherHis.setF01(accSubVoucherSchema.getF01());
                                    dbAccSubVoucherHis.setF02(accSubVoucherSchema.getF02());
                                    dbAccSubVoucherHis.setF03(accSubVoucherSchema.getF03());
                                    dbAccSubVoucherHis.setF04(accSubVoucherSchema.getF04());
                                    dbAccSubVoucherHis.setF05(accSubVoucherSchema.getF05());
                                    dbAccSubVoucherHis.setF06(accSubVoucherSchema.getF06());
                                    dbAccSubVoucherHis.setF07(accSubVoucherSchema.getF07());
                                    dbAccSubVoucherHis.setF08(accSubVoucherSchema.getF08());
                                    dbAccSubVoucherHis.setF09(accSubVoucherSchema.getF09());
                                    dbAccSubVoucherHis.setF10(accSubVoucherSchema.getF10());
                                    dbAccSubVoucherHis.setF11(accSubVoucherSchema.getF11());
                                    dbAccSubVoucherHis.setF12(accSubVoucherSchema.getF12());
                                    dbAccSubVoucherHis.setF13(accSubVoucherSchema.getF13());
                                    dbAccSubVoucherHis.setF14(accSubVoucherSchema.getF14());
                                    dbAccSubVoucherHis.setF15(accSubVoucherSchema.getF15());
                                    dbAccSubVoucherHis.setF16(accSubVoucherSchema.getF16());
                                    dbAccSubVoucherHis.setF17(accSubVoucherSchema.getF17());
                                    dbAccSubVoucherHis.setF18(accSubVoucherSchema.getF18());
                                    dbAccSubVoucherHis.setF19(accSubVoucherSchema.getF19());
                                    dbAccSubVoucherHis.setF20(accSubVoucherSchema.getF20());
                                    dbAccSubVoucherHis.setF21(accSubVoucherSchema.getF21());
                                    dbAccSubVoucherHis.setF22(accSubVoucherSchema.getF22());
                                    dbAccSubVoucherHis.setF23(accSubVoucherSchema.getF23());
                                    dbAccSubVoucherHis.setF24(accSubVoucherSchema.getF24());
                                    dbAccSubVoucherHis.setF25(accSubVoucherSchema.getF25());
                                    dbAccSubVoucherHis.setF26(accSubVoucherSchema.getF26());
                                    dbAccSubVoucherHis.setF27(accSubVoucherSchema.getF27());
                                    dbAccSubVoucherHis.setF28(accSubVoucherSchema.getF28());
                                    dbAccSubVoucherHis.setF29(accSubVoucherSchema.getF29());
                                    dbAccSubVoucherHis.setF30(accSubVoucherSchema.getF30());
                                    dbAccSubVoucherHis.setFlag(accSubVoucherSchema.getFlag());
                                    dbAccSubVoucherHis.setItemCode(accSubVoucherSchema.getItemCode());
                                    dbAccSubVoucherHis.setRemark(accSubVoucherSchema.getRemark());
                                    dbAccSubVoucherHis.setSequenceNo(strSequenceNo);
                                    dbAccSubVoucherHis.setSuffixNo(accSubVoucherSchema.getSuffixNo());
                                    // VoucherDate comes from the main voucher, because the
                                    // sub-voucher schema read here supplies none.
                                    dbAccSubVoucherHis.setVoucherDate(accMainVoucherSchema.getVoucherDate());
                                    dbAccSubVoucherHis.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                                    dbAccSubVoucherHis.setYearMonth(accSubVoucherSchema.getYearMonth());
                                    dbAccSubVoucherHis.insert(dbpool);


                                }
                            }

                            //重新汇总科目余额表--统计科目余额
                            //查询AccDetailBalTemp看是否存在符合条件的记录	
                            iCount = dbAccDetailBalTemp.getInfo(dbpool,
                                    strSessionId,
                                    strCenterCode,
                                    strAccBookType,
                                    strAccBookCode,
                                    strYearMonthJS,
                                    accSubVoucherSchema.getItemCode().trim(),
                                    accSubVoucherSchema.getDirectionIdx().trim(),
                                    accSubVoucherSchema.getCurrency(),
                                    accMainVoucherSchema.getBranchCode().trim()
                            );

                            // A return of 0 is treated as a match: the loaded row is accumulated
                            // and updated. Any other value goes to the insert branch.
                            if (iCount == 0) {
                                // Month, quarter and year totals all receive the same amount,
                                // because the entries all fall in the single period being closed.
                                // Double.parseDouble throws on a null or non-numeric amount on
                                // either side.
                                dbAccDetailBalTemp.setDebitDest("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));
                                dbAccDetailBalTemp.setDebitDestQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));
                                dbAccDetailBalTemp.setDebitDestYear("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitDestYear()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccDetailBalTemp.setCreditDest("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDest()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setCreditDestQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setCreditDestYear("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditDestYear()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));

                                dbAccDetailBalTemp.setDebitSource("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));
                                dbAccDetailBalTemp.setDebitSourceQuarter("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSourceQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));
                                dbAccDetailBalTemp.setDebitSourceYear("" + (Double.parseDouble(dbAccDetailBalTemp.getDebitSourceYear()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccDetailBalTemp.setCreditSource("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSource()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccDetailBalTemp.setCreditSourceQuarte("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSourceQuarte()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccDetailBalTemp.setCreditSourceYear("" + (Double.parseDouble(dbAccDetailBalTemp.getCreditSourceYear()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                // The balance is kept as debit minus credit. For example, a stored
                                // 100 plus debit 30 and credit 10 gives 120.
                                dbAccDetailBalTemp.setBalanceDest("" + (Double.parseDouble(dbAccDetailBalTemp.getBalanceDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setBalanceSource("" + (Double.parseDouble(dbAccDetailBalTemp.getBalanceSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));


                                // The row is written back after every sub voucher, so the database
                                // reflects each line as it is processed.
                                dbAccDetailBalTemp.update(dbpool);
                            } else {
                                // 如果无符合条件的记录,则根据当前帐簿信息,插入一条记录
                                dbAccDetailBalTemp = new DBAccDetailBalTemp();
                                dbAccDetailBalTemp.setAccBookType(accSubVoucherSchema.getAccBookType());
                                dbAccDetailBalTemp.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                                dbAccDetailBalTemp.setCenterCode(accSubVoucherSchema.getCenterCode());
                                dbAccDetailBalTemp.setCurrency(accSubVoucherSchema.getCurrency());
                                // YearMonth is the computed period, not the sub voucher's own, so
                                // later getInfo calls with strYearMonthJS find this row.
                                dbAccDetailBalTemp.setYearMonth(strYearMonthJS);
                                dbAccDetailBalTemp.setItemCode(accSubVoucherSchema.getItemCode());
                                dbAccDetailBalTemp.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                                dbAccDetailBalTemp.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                                dbAccDetailBalTemp.setSessionId(strSessionId);
                                dbAccDetailBalTemp.setF01(accSubVoucherSchema.getF01());
                                dbAccDetailBalTemp.setF02(accSubVoucherSchema.getF02());
                                dbAccDetailBalTemp.setF03(accSubVoucherSchema.getF03());
                                dbAccDetailBalTemp.setF04(accSubVoucherSchema.getF04());
                                dbAccDetailBalTemp.setF05(accSubVoucherSchema.getF05());
                                dbAccDetailBalTemp.setF06(accSubVoucherSchema.getF06());
                                dbAccDetailBalTemp.setF07(accSubVoucherSchema.getF07());
                                dbAccDetailBalTemp.setF08(accSubVoucherSchema.getF08());
                                dbAccDetailBalTemp.setF09(accSubVoucherSchema.getF09());
                                dbAccDetailBalTemp.setF10(accSubVoucherSchema.getF10());
                                dbAccDetailBalTemp.setF11(accSubVoucherSchema.getF11());
                                dbAccDetailBalTemp.setF12(accSubVoucherSchema.getF12());
                                dbAccDetailBalTemp.setF13(accSubVoucherSchema.getF13());
                                dbAccDetailBalTemp.setF14(accSubVoucherSchema.getF14());
                                dbAccDetailBalTemp.setF15(accSubVoucherSchema.getF15());
                                dbAccDetailBalTemp.setF16(accSubVoucherSchema.getF16());
                                dbAccDetailBalTemp.setF17(accSubVoucherSchema.getF17());
                                dbAccDetailBalTemp.setF18(accSubVoucherSchema.getF18());
                                dbAccDetailBalTemp.setF19(accSubVoucherSchema.getF19());
                                dbAccDetailBalTemp.setF20(accSubVoucherSchema.getF20());
                                dbAccDetailBalTemp.setF21(accSubVoucherSchema.getF21());
                                dbAccDetailBalTemp.setF22(accSubVoucherSchema.getF22());
                                dbAccDetailBalTemp.setF23(accSubVoucherSchema.getF23());
                                dbAccDetailBalTemp.setF24(accSubVoucherSchema.getF24());
                                dbAccDetailBalTemp.setF25(accSubVoucherSchema.getF25());
                                dbAccDetailBalTemp.setF26(accSubVoucherSchema.getF26());
                                dbAccDetailBalTemp.setF27(accSubVoucherSchema.getF27());
                                dbAccDetailBalTemp.setF28(accSubVoucherSchema.getF28());
                                dbAccDetailBalTemp.setF29(accSubVoucherSchema.getF29());
                                dbAccDetailBalTemp.setF30(accSubVoucherSchema.getF30());

                                // Amounts are re-stringified through Double, so "5" is stored as
                                // "5.0". This matches the form produced by the update branch.
                                dbAccDetailBalTemp.setDebitDest("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));
                                dbAccDetailBalTemp.setDebitDestQuarter("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));
                                dbAccDetailBalTemp.setDebitDestYear("" + Double.parseDouble(accSubVoucherSchema.getDebitDest()));

                                dbAccDetailBalTemp.setCreditDest("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));
                                dbAccDetailBalTemp.setCreditDestQuarter("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));
                                dbAccDetailBalTemp.setCreditDestYear("" + Double.parseDouble(accSubVoucherSchema.getCreditDest()));

                                dbAccDetailBalTemp.setDebitSource("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));
                                dbAccDetailBalTemp.setDebitSourceQuarter("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));
                                dbAccDetailBalTemp.setDebitSourceYear("" + Double.parseDouble(accSubVoucherSchema.getDebitSource()));

                                dbAccDetailBalTemp.setCreditSource("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));
                                dbAccDetailBalTemp.setCreditSourceQuarte("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));
                                dbAccDetailBalTemp.setCreditSourceYear("" + Double.parseDouble(accSubVoucherSchema.getCreditSource()));

                                // The opening balance equals this line's debit minus credit. For
                                // example, debit 0 and credit 40 gives -40.0.
                                dbAccDetailBalTemp.setBalanceDest("" + (Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccDetailBalTemp.setBalanceSource("" + (Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccDetailBalTemp.insert(dbpool);
                            }

                            //借方/贷方/余额数据汇总到临时辅助余额表中
                            String strItemCode = accSubVoucherSchema.getItemCode();
                            // A null or blank DirectionOther becomes "00" on the sub-voucher
                            // schema itself. That value is then used for the lookup key, the
                            // insert and the transform.
                            if (accSubVoucherSchema.getDirectionOther() == null || accSubVoucherSchema.getDirectionOther().trim().equals("")) {
                                accSubVoucherSchema.setDirectionOther("00");
                            }
                            String strDirectionIdx = accSubVoucherSchema.getDirectionIdx();

                            // DirectionIdx "00" collapses to empty, so item 1001 gets the key
                            // "1001/" rather than "1001/00". Any other index, including null, is
                            // appended as it stands.
                            if ("00".equals(accSubVoucherSchema.getDirectionIdx())) {
                                strDirectionIdx = "";
                            }

                            //查询AccArticleBalTemp看是否存在符合条件的记录	
                            iCount = dbAccArticleBalTemp.getInfo(dbpool, strSessionId,
                                    accSubVoucherSchema.getCurrency(), accSubVoucherSchema.getDirectionOther(),
                                    strItemCode + "/" + strDirectionIdx, strItemCode, strYearMonthJS, accSubVoucherSchema.getF26(),
                                    strAccBookCode, strAccBookType, strCenterCode);

                            // As above, 0 means a row was found and loaded. All twelve amount
                            // columns and both balances are accumulated onto it.
                            if (iCount == 0) {
                                dbAccArticleBalTemp.setCreditDest("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDest()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDest("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditDestQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDestQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDestQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditDestYear("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditDestYear()) + Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setDebitDestYear("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitDestYear()) + Double.parseDouble(accSubVoucherSchema.getDebitDest())));

                                dbAccArticleBalTemp.setCreditSource("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSource()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSource("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccArticleBalTemp.setCreditSourceQuarte("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSourceQuarte()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSourceQuarter("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSourceQuarter()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                dbAccArticleBalTemp.setCreditSourceYear("" + (Double.parseDouble(dbAccArticleBalTemp.getCreditSourceYear()) + Double.parseDouble(accSubVoucherSchema.getCreditSource())));
                                dbAccArticleBalTemp.setDebitSourceYear("" + (Double.parseDouble(dbAccArticleBalTemp.getDebitSourceYear()) + Double.parseDouble(accSubVoucherSchema.getDebitSource())));

                                // Same rule as the detail table: the new balance is the old
                                // balance plus debit minus credit.
                                dbAccArticleBalTemp.setBalanceDest("" + (Double.parseDouble(dbAccArticleBalTemp.getBalanceDest()) + Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setBalanceSource("" + (Double.parseDouble(dbAccArticleBalTemp.getBalanceSource()) + Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccArticleBalTemp.update(dbpool);
                            } else {
                                //  如果无符合条件的记录,则根据当前帐簿信息,插入一条记录
                                dbAccArticleBalTemp = new DBAccArticleBalTemp();
                                dbAccArticleBalTemp.setAccBookCode(strAccBookCode);
                                dbAccArticleBalTemp.setAccBookType(strAccBookType);
                                // BranchCode is taken from the main voucher, while F26 below comes
                                // from the sub voucher. The lookup keys on F26.
                                dbAccArticleBalTemp.setBranchCode(accMainVoucherSchema.getBranchCode());
                                dbAccArticleBalTemp.setCenterCode(strCenterCode);
                                dbAccArticleBalTemp.setCurrency(accSubVoucherSchema.getCurrency());
                                // This must be built the same way as the lookup key in getInfo.
                                // Otherwise each later line misses the row and inserts a
                                // duplicate.
                                dbAccArticleBalTemp.setDirectionIdx(accSubVoucherSchema.getItemCode() + "/" + strDirectionIdx);
                                dbAccArticleBalTemp.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                                dbAccArticleBalTemp.setItemCode(accSubVoucherSchema.getItemCode());
                                dbAccArticleBalTemp.setSessionId(strSessionId);
                                dbAccArticleBalTemp.setYearMonth(strYearMonthJS);

                                // Amount strings are stored as received, unlike the detail table,
                                // which re-parses them. Only the balances below are computed.
                                dbAccArticleBalTemp.setCreditDest(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDest(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditDestQuarter(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDestQuarter(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditDestYear(accSubVoucherSchema.getCreditDest());
                                dbAccArticleBalTemp.setDebitDestYear(accSubVoucherSchema.getDebitDest());

                                dbAccArticleBalTemp.setCreditSource(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSource(accSubVoucherSchema.getDebitSource());

                                dbAccArticleBalTemp.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource());

                                dbAccArticleBalTemp.setCreditSourceYear(accSubVoucherSchema.getCreditSource());
                                dbAccArticleBalTemp.setDebitSourceYear(accSubVoucherSchema.getDebitSource());

                                //辅助核算变换
                                strDirectionOther = accSubVoucherSchema.getDirectionOther();
                                accDirectionOtherSchema = new AccArticleBalTempSchema();
                                // Replaces the empty schema built just above. F01–F30 come from
                                // the transform of DirectionOther, except F26.
                                accDirectionOtherSchema = trialArticletransform(dbpool, strDirectionOther);

                                dbAccArticleBalTemp.setF01(accDirectionOtherSchema.getF01());
                                dbAccArticleBalTemp.setF02(accDirectionOtherSchema.getF02());
                                dbAccArticleBalTemp.setF03(accDirectionOtherSchema.getF03());
                                dbAccArticleBalTemp.setF04(accDirectionOtherSchema.getF04());
                                dbAccArticleBalTemp.setF05(accDirectionOtherSchema.getF05());
                                dbAccArticleBalTemp.setF06(accDirectionOtherSchema.getF06());
                                dbAccArticleBalTemp.setF07(accDirectionOtherSchema.getF07());
                                dbAccArticleBalTemp.setF08(accDirectionOtherSchema.getF08());
                                dbAccArticleBalTemp.setF09(accDirectionOtherSchema.getF09());
                                dbAccArticleBalTemp.setF10(accDirectionOtherSchema.getF10());
                                dbAccArticleBalTemp.setF11(accDirectionOtherSchema.getF11());
                                dbAccArticleBalTemp.setF12(accDirectionOtherSchema.getF12());
                                dbAccArticleBalTemp.setF13(accDirectionOtherSchema.getF13());
                                dbAccArticleBalTemp.setF14(accDirectionOtherSchema.getF14());
                                dbAccArticleBalTemp.setF15(accDirectionOtherSchema.getF15());
                                dbAccArticleBalTemp.setF16(accDirectionOtherSchema.getF16());
                                dbAccArticleBalTemp.setF17(accDirectionOtherSchema.getF17());
                                dbAccArticleBalTemp.setF18(accDirectionOtherSchema.getF18());
                                dbAccArticleBalTemp.setF19(accDirectionOtherSchema.getF19());
                                dbAccArticleBalTemp.setF20(accDirectionOtherSchema.getF20());
                                dbAccArticleBalTemp.setF21(accDirectionOtherSchema.getF21());
                                dbAccArticleBalTemp.setF22(accDirectionOtherSchema.getF22());
                                dbAccArticleBalTemp.setF23(accDirectionOtherSchema.getF23());
                                dbAccArticleBalTemp.setF24(accDirectionOtherSchema.getF24());
                                dbAccArticleBalTemp.setF25(accDirectionOtherSchema.getF25());
                                // F26 stays the sub voucher's branch value so later lookups by F26
                                // match this row.
                                dbAccArticleBalTemp.setF26(accSubVoucherSchema.getF26());
                                dbAccArticleBalTemp.setF27(accDirectionOtherSchema.getF27());
                                dbAccArticleBalTemp.setF28(accDirectionOtherSchema.getF28());
                                dbAccArticleBalTemp.setF29(accDirectionOtherSchema.getF29());
                                dbAccArticleBalTemp.setF30(accDirectionOtherSchema.getF30());

                                // Balances are computed only for the new row, as debit minus
                                // credit in each currency.
                                dbAccArticleBalTemp.setBalanceDest("" + (Double.parseDouble(accSubVoucherSchema.getDebitDest()) - Double.parseDouble(accSubVoucherSchema.getCreditDest())));
                                dbAccArticleBalTemp.setBalanceSource("" + (Double.parseDouble(accSubVoucherSchema.getDebitSource()) - Double.parseDouble(accSubVoucherSchema.getCreditSource())));

                                dbAccArticleBalTemp.insert(dbpool);
                            }

                        }
                    }

                }
            }

        } catch (UserException ue) {
            throw ue;
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Doubles single quotes so the value stays inside a SQL string literal, for example O'Neil
     * becomes O''Neil. Null passes through as null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
