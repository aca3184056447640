package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookPrt;
import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.account.schema.AccSumBalTraceSchema;
import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Builds the print rows of an account book for a center and a month range. It combines posted and
 * unposted voucher lines with period totals, year totals and opening balances.
 */
public class BLAccAccountBook {

    private BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, for example a'b
     * becomes a''b. A null stays null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    //为待打印帐簿准备数据，适用于生成期间存在未记账凭证情况下的帐簿。
    //将要生成的数据包括(1)未记账凭证
    //                   (2)已记帐统计数据
    public void genAccBookIsUnCountDeal(DbPool dbpool, String iAccBookType, String iAccBookCode,
                                        String iCenterCode, String iBranchCode, String iItemCode , String iBeginYearMonth,
                                        String iEndYearMonth,
                                        String isUncount, boolean bLowerFlag) throws UserException, Exception,
            SQLException {
        String strWherePart = "";
        String strSQL = "";
        String strPreBeginYearMonth = "";

        int i, j;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();

        try {
            strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                           "' AND AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND YearMonth Between '" + sqlText(iBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";
            // Ordered by YearMonth, so index 0 is the earliest month in the range.
            blAccMonthTrace.query(dbpool, strWherePart + " ORDER BY YearMonth",
                                  0);

            // With no traced month, the method returns before any data is deleted.
            if (blAccMonthTrace.getSize() == 0) {
                logPrintln("没有要生成帐簿的会计期间");
                return;
            }
            // The begin month is moved to the first traced month so the later ranges and the
            // opening month start at a period that exists.
            iBeginYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            strPreBeginYearMonth = blAccMonthTrace.getPreYearMonth(
                    iBeginYearMonth);

            // Any value other than "0" runs both ledger checks; isUncount must not be null. Each
            // check aborts with a UserException when its count is above zero.
            if (!isUncount.equals("0")) {
                //检查是否有非末级科目记帐的凭证
                strSQL = "SELECT COUNT(*) FROM AccSubVoucher WHERE " +
                         strWherePart +
                         " AND DirectionIdx='00' AND EXISTS " +
                         "(SELECT 'x' FROM AccItemValidate WHERE CenterCode=AccSubVoucher.CenterCode" +
                         " AND AccBookType=AccSubVoucher.AccBookType AND AccBookCode=AccSubVoucher.AccBookCode" +
                         " AND ItemCode=AccSubVoucher.ItemCode)";
                ResultSet rs = dbpool.query(strSQL);
                if (rs.next() && rs.getInt(1) > 0) {
                    throw new UserException( -96, -1167,
                                            "BLAccAccountBook.genAccBookIsUnCount()",
                                            "单位" + iCenterCode +
                                            "包含非末级科目的凭证");
                }
                rs.close();

                strSQL = "SELECT COUNT(*) FROM AccSubVoucher WHERE " +
                         strWherePart +
                         " AND DirectionIdx!='00' AND NOT EXISTS " +
                         "(SELECT 'x' FROM AccItemValidate WHERE CenterCode=AccSubVoucher.CenterCode" +
                         " AND AccBookType=AccSubVoucher.AccBookType AND AccBookCode=AccSubVoucher.AccBookCode" +
                         " AND ItemCode=AccSubVoucher.ItemCode AND DirectionIdx=AccSubVoucher.DirectionIdx" +
                         " AND SUBSTR(Flag,1,1)='1')";
                rs = dbpool.query(strSQL);
                if (rs.next() && rs.getInt(1) > 0) {
                    throw new UserException( -96, -1167,
                                            "BLAccAccountBook.genAccBookIsUnCount()",
                                            "单位" + iCenterCode +
                                            "包含非末级科目的凭证");
                }
                rs.close();
            }
            //生成包含未记帐凭证的余额数据
            this.blAccBookPrt.account(dbpool, iCenterCode, iAccBookType,
                                      iAccBookCode);
            logPrintln("生成包含未记帐凭证的余额数据");

            // With bLowerFlag set, the fixed branch code 'ZZZZZZZZ' is used and iBranchCode is
            // ignored.
            if (bLowerFlag) {
                strWherePart = strWherePart + " AND BranchCode='ZZZZZZZZ' ";
            }
            else {
                strWherePart = strWherePart + " AND BranchCode='" + sqlText(iBranchCode) +
                        "' ";
            }
            // Earlier print rows for the branch and period are removed before regeneration. Temp
            // rows are cleared for the whole book, whatever their month.
            dbAccBookPrt.delete(dbpool, strWherePart);
            strSQL =
                    "DELETE FROM AccBookPrtTemp WHERE CenterCode='" +
                    sqlText(iCenterCode) + "'" +
                    " AND AccBookType='" + sqlText(iAccBookType) + "' AND AccBookCode='" +
                    sqlText(iAccBookCode) + "'";
            dbpool.delete(strSQL);

            strWherePart = "A.AccBookType='" + sqlText(iAccBookType) +
                           "' AND A.AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND A.CenterCode='" + sqlText(iCenterCode) +
                           "' AND A.YearMonth Between '" + sqlText(iBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";

            //转入历史凭证
            strSQL = " Insert Into AccBookPrtTemp Using SELECT CenterCode,F26,AccBookType,AccBookCode,ItemCode,DirectionIdx,'',YearMonth,Currency,Remark,DebitDest,CreditDest,DebitSource,CreditSource,'0','0','0',VoucherNo,VoucherDate,'1','','0' From AccSubVoucherHis A Where " +
                     strWherePart;
            dbpool.insert(strSQL);

            //转入凭证
            strSQL =
                    "INSERT INTO AccBookPrtTemp USING SELECT A.CenterCode,A.F26,A.AccBookType,A.AccBookCode,A.ItemCode,A.DirectionIdx,'',A.YearMonth,A.Currency,A.Remark,A.DebitDest,A.CreditDest, A.DebitSource,A.CreditSource,'0','0','0',A.VoucherNo,B.VoucherDate,'0','','0' FROM AccSubVoucher A ,AccMainVoucher B WHERE A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo AND B.VoucherFlag !='4' AND A.YearMonth=B.YearMonth AND "
                    +
                    strWherePart;

            dbpool.insert(strSQL);

            // This must run after both voucher inserts and before the per-month queries below.
            // Those queries match YearMonth exactly, so rows still ending in "JS" would never be
            // read.
            strSQL =
                    " Update AccBookPrtTemp Set YearMonth=Substr(YearMonth,1,4)||'12' Where Substr(YearMonth,5,2)='JS'";
            dbpool.update(strSQL);

            //转入统计数据
            strWherePart = "AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND CenterCode='" + sqlText(iCenterCode) +
                           "' AND YearMonth Between '" + sqlText(strPreBeginYearMonth) +
                           "' AND '" + sqlText(iEndYearMonth) + "'";
            // For every January in the range, the month getPreYearMonth returns for it is excluded
            // from the balance query. The starting month from strPreBeginYearMonth is only dropped
            // when the first traced month is itself 01.
            for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                if (blAccMonthTrace.getArr(i).getYearMonth().substring(4).
                    equals("01")) {
                    strWherePart += (" AND YearMonth!='" +
                                     blAccMonthTrace.getPreYearMonth(
                                             blAccMonthTrace.getArr(i).
                                             getYearMonth())
                                     + "'");
                }
            }
            BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
            blAccSumBalanceAll.query(dbpool, strWherePart,
                                     0);
            blAccSumBalanceAll.queryBalanceBWB(dbpool, strWherePart);

            BLAccBookPrt blAccBookPrt = new BLAccBookPrt();

            AccBookPrtSchema accBookPrtSchema = null;
            int intCurrNo = 0;
            // Each balance row yields three rows: a period total (flag 2), a year total (flag 2)
            // and an opening balance (flag 3).
            for (i = 0; i < blAccSumBalanceAll.getSize(); i++) {
                AccSumBalanceAllSchema schema =
                        blAccSumBalanceAll.getArr(i);
                // A "JS" balance row is moved to month 12 of the same year, in the same way as the
                // temp voucher rows.
                if (schema.getYearMonth().substring(4).equals("JS")) {
                    schema.setYearMonth(schema.getYearMonth().substring(0, 4) +
                                        "12");
                }

                accBookPrtSchema = new AccBookPrtSchema();

                accBookPrtSchema.setCenterCode(schema.getCenterCode());
                // BranchCode is filled with the CenterCode.
                accBookPrtSchema.setBranchCode(schema.getCenterCode());
                accBookPrtSchema.setAccBookType(schema.getAccBookType());
                accBookPrtSchema.setAccBookCode(schema.getAccBookCode());
                accBookPrtSchema.setItemCode(schema.getItemCode());
                accBookPrtSchema.setDirectionIdx(schema.getDirectionIdx());
                accBookPrtSchema.setItemName("");
                accBookPrtSchema.setYearMonth(schema.getYearMonth());
                accBookPrtSchema.setPrintDoor("" + i);
                accBookPrtSchema.setCurrency(schema.getCurrency());
                // The offset keeps the synthetic voucher numbers of different currencies apart:
                // BWB 0, CNY 10, USD 20, HKD 30, any other 40.
                if (schema.getCurrency().equals("BWB")) {
                    intCurrNo = 0;
                }
                else if (schema.getCurrency().equals("CNY")) {
                    intCurrNo = 10;
                }
                else if (schema.getCurrency().equals("USD")) {
                    intCurrNo = 20;
                }
                else if (schema.getCurrency().equals("HKD")) {
                    intCurrNo = 30;
                }
                else {
                    intCurrNo = 40;
                }

                //Balance必须放在最后
                accBookPrtSchema.setRemark("本期合计");
                accBookPrtSchema.setDebit(schema.getDebitDest());
                accBookPrtSchema.setCredit(schema.getCreditDest());
                accBookPrtSchema.setDebitSource(schema.getDebitSource());
                accBookPrtSchema.setCreditSource(schema.getCreditSource());
                // The balance is rounded to 2 places before its sign is taken, so a residue such
                // as 0.004 shows as "平". parseDouble throws if the value is null or not numeric.
                if (Str.round(Double.parseDouble(schema.getBalanceDest()), 2) >
                    0) {
                    accBookPrtSchema.setDebitCredit("借");
                }
                else if (Str.round(Double.parseDouble(schema.getBalanceDest()), 2) <
                         0) {
                    accBookPrtSchema.setDebitCredit("贷");
                }
                else {
                    accBookPrtSchema.setDebitCredit("平");
                }
                accBookPrtSchema.setBalance(schema.getBalanceDest());
                accBookPrtSchema.setBalanceSource(schema.getBalanceSource());
                accBookPrtSchema.setDebitCreditBwb(accBookPrtSchema.
                        getDebitCredit());
                accBookPrtSchema.setBalanceBwb(schema.getBalanceDest());
                // Worked example: for yearMonth "YYYYMM" in CNY the number is "YYMM" followed by
                // 99908+10, giving "YYMM99918". Year totals use 99909 plus the offset, so each
                // year total sorts right after its period total for the same currency.
                accBookPrtSchema.setVoucherNo(schema.getYearMonth().substring(2) +
                                              (99908 + intCurrNo));
                accBookPrtSchema.setVoucherDate(blAccMonthTrace.getMonthEndDay(
                        schema.getYearMonth()));
                accBookPrtSchema.setFlag("2");
                blAccBookPrt.setArr(accBookPrtSchema);

                AccBookPrtSchema accBookPrtSchema2 = new AccBookPrtSchema();
                // The year-total row copies the period row, keeping its balance, date and flag 2.
                // Only the remark, the amounts and the voucher number change.
                accBookPrtSchema2.setSchema(accBookPrtSchema);
                accBookPrtSchema2.setRemark("本年合计");
                accBookPrtSchema2.setDebit(schema.getDebitDestYear());
                accBookPrtSchema2.setCredit(schema.getCreditDestYear());
                accBookPrtSchema2.setDebitSource(schema.getDebitSourceYear());
                accBookPrtSchema2.setCreditSource(schema.getCreditSourceYear());
                accBookPrtSchema2.setVoucherNo(schema.getYearMonth().substring(2) +
                                              (99909 + intCurrNo));
                blAccBookPrt.setArr(accBookPrtSchema2);

                AccBookPrtSchema accBookPrtSchema3 = new AccBookPrtSchema();
                accBookPrtSchema3.setSchema(accBookPrtSchema);
                accBookPrtSchema3.setYearMonth(schema.getYearMonth());
                accBookPrtSchema3.setRemark("期初余额");
                accBookPrtSchema3.setDebit("0");
                accBookPrtSchema3.setCredit("0");
                accBookPrtSchema3.setDebitSource("0");
                accBookPrtSchema3.setCreditSource("0");
                // The opening row takes the previous month's "YYMM" prefix but keeps this month's
                // YearMonth. It is therefore picked up with this month's rows and sorts ahead of
                // the month's own total rows.
                accBookPrtSchema3.setVoucherNo(blAccMonthTrace.getPreYearMonth(
                        schema.getYearMonth()).substring(2) +
                                              (99909 + intCurrNo));
                // The opening balance is worked back from the closing figures as closing minus
                // debit plus credit. Example: closing 500, debit 300, credit 100 gives an opening
                // of 300.
                accBookPrtSchema3.setBalance("" +
                                             (Double.parseDouble(schema.
                        getBalanceDest()) -
                                              Double.parseDouble(schema.
                        getDebitDest()) +
                                              Double.parseDouble(schema.
                        getCreditDest())));
                accBookPrtSchema3.setBalanceSource("" +
                                                   (Double.parseDouble(schema.
                        getBalanceSource()) -
                                                    Double.parseDouble(schema.
                        getDebitSource()) +
                                                    Double.parseDouble(schema.
                        getCreditSource())));
                accBookPrtSchema3.setBalanceBwb(accBookPrtSchema3.getBalance());
                accBookPrtSchema3.setVoucherDate(blAccMonthTrace.
                                                 getMonthFirstDay(
                        accBookPrtSchema3.getYearMonth()));
                accBookPrtSchema3.setFlag("3");
                blAccBookPrt.setArr(accBookPrtSchema3);
            }

            // When the first month has AccMonthStat "2", its BalanceKind '2' trace rows become
            // opening balances. They are placed in the following month (getNextYearMonth).
            if (blAccMonthTrace.getArr(0).getAccMonthStat().equals("2")) {
                BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace();
                strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                               "' AND AccBookType='" + sqlText(iAccBookType) +
                               "' AND AccBookCode='" + sqlText(iAccBookCode) +
                               "' AND YearMonth='" +
                               sqlText(blAccMonthTrace.getArr(0).getYearMonth()) +
                               "' AND BalanceKind='2' ";
                blAccSumBalTrace.query(dbpool, strWherePart,
                                       0);
                blAccSumBalTrace.queryBalanceBWB(dbpool, strWherePart);
                for (i = 0; i < blAccSumBalTrace.getSize(); i++) {
                    AccSumBalTraceSchema schema = blAccSumBalTrace.getArr(i);

                    accBookPrtSchema = new AccBookPrtSchema();

                    accBookPrtSchema.setCenterCode(schema.getCenterCode());
                    accBookPrtSchema.setBranchCode(schema.getCenterCode());
                    accBookPrtSchema.setAccBookType(schema.getAccBookType());
                    accBookPrtSchema.setAccBookCode(schema.getAccBookCode());
                    accBookPrtSchema.setItemCode(schema.getItemCode());
                    accBookPrtSchema.setDirectionIdx(schema.getDirectionIdx());
                    accBookPrtSchema.setItemName("");
                    accBookPrtSchema.setYearMonth(blAccMonthTrace.
                                                  getNextYearMonth(schema.
                            getYearMonth()));
                    accBookPrtSchema.setPrintDoor("" + i);
                    accBookPrtSchema.setCurrency(schema.getCurrency());
                    if (schema.getCurrency().equals("BWB")) {
                        intCurrNo = 0;
                    }
                    else if (schema.getCurrency().equals("CNY")) {
                        intCurrNo = 10;
                    }
                    else if (schema.getCurrency().equals("USD")) {
                        intCurrNo = 20;
                    }
                    else if (schema.getCurrency().equals("HKD")) {
                        intCurrNo = 30;
                    }
                    else {
                        intCurrNo = 40;
                    }

                    //Balance必须放在最后
                    accBookPrtSchema.setRemark("期初余额");
                    accBookPrtSchema.setDebit("0");
                    accBookPrtSchema.setCredit("0");
                    accBookPrtSchema.setDebitSource("0");
                    accBookPrtSchema.setCreditSource("0");
                    if (Str.round(Double.parseDouble(schema.getBalanceDest()),
                                  2) > 0) {
                        accBookPrtSchema.setDebitCredit("借");
                    }
                    else if (Str.round(Double.parseDouble(schema.getBalanceDest()),
                                       2) <
                             0) {
                        accBookPrtSchema.setDebitCredit("贷");
                    }
                    else {
                        accBookPrtSchema.setDebitCredit("平");
                    }
                    accBookPrtSchema.setBalance(schema.getBalanceDest());
                    accBookPrtSchema.setBalanceSource(schema.getBalanceSource());
                    accBookPrtSchema.setDebitCreditBwb(accBookPrtSchema.
                            getDebitCredit());
                    accBookPrtSchema.setBalanceBwb(schema.getBalanceDest());
                    accBookPrtSchema.setVoucherNo(schema.getYearMonth().
                            substring(2) +
                                                  (99908 + intCurrNo));
                    accBookPrtSchema.setVoucherDate(blAccMonthTrace.
                            getMonthEndDay(schema.getYearMonth()));
                    // This overwrites the date set just above. The kept value is the first day of
                    // the month the row is placed in.
                    accBookPrtSchema.setVoucherDate(blAccMonthTrace.
                                                    getMonthFirstDay(
                            accBookPrtSchema.getYearMonth()));
                    accBookPrtSchema.setFlag("3");
                    blAccBookPrt.setArr(accBookPrtSchema);
                }
            }

            // All total and opening rows go into AccBookPrtTemp first, so the per-month query
            // sorts them together with the voucher lines.
            for (i = 0; i < blAccBookPrt.getSize(); i++) {
                dbAccBookPrt.setSchema(blAccBookPrt.getArr(i));
                dbAccBookPrt.insertTemp(dbpool);
            }
            // The list is emptied so it can be reused to collect each month's rows before save.
            blAccBookPrt.initArr();
            logPrintln("转入凭证和余额数据到AccBookPrtTemp");

            String strYearMonth = "";

            for (i = 0; i < blAccMonthTrace.getSize(); i++) {
                strYearMonth = blAccMonthTrace.getArr(i).getYearMonth();
                // The ORDER BY on ItemCode, DirectionIdx and VoucherNo gives the sequence in which
                // the running balances below are accumulated.
                strWherePart = " CenterCode='" + sqlText(iCenterCode) +
                               "' AND AccBookType='" + sqlText(iAccBookType) +
                               "' AND AccBookCode='" + sqlText(iAccBookCode) +
                               "' AND YearMonth='" + sqlText(strYearMonth) +
                               "' ORDER BY ItemCode,DirectionIdx,VoucherNo,VoucherDate";
                BLAccBookPrt blAccBookPrtTemp = new BLAccBookPrt();
                blAccBookPrtTemp.queryTemp(dbpool, strWherePart);
                String strCurrency = "";
                String strItemCode = "";
                String strDirectionIdx = "";
                double dblDebitS = 0;
                double dblCreditS = 0;
                double dblDebit = 0;
                double dblCredit = 0;
                double dblBalanceSCNY = 0;
                double dblBalanceSUSD = 0;
                double dblBalanceSHKD = 0;
                double dblBalanceCNY = 0;
                double dblBalanceUSD = 0;
                double dblBalanceHKD = 0;
                double dblBalanceB = 0;
                double dblBalanceS = 0;
                double dblBalance = 0;


                // The counter restarts at 1 each month and is written to PrintDoor, PrintPage and
                // PrintLine alike. It replaces the index stored earlier.
                int intPage = 1;
                for (j = 0; j < blAccBookPrtTemp.getSize(); j++) {
                    accBookPrtSchema = blAccBookPrtTemp.getArr(j);
                    accBookPrtSchema.setPrintDoor("" + intPage);
                    accBookPrtSchema.setPrintPage("" + intPage);
                    accBookPrtSchema.setPrintLine("" + intPage);

                    // In a month whose AccMonthStat is "2", rows are passed through unchanged and
                    // no running balance is computed.
                    if (blAccMonthTrace.getArr(i).getAccMonthStat().
                        equals("2")) {
                        //期初或者结转
                        blAccBookPrt.setArr(accBookPrtSchema);
                        intPage++;
                        continue;
                    }

                    //--获取期初余额-----------------------------
                    if (accBookPrtSchema.getFlag().equals("3")) {
                        //将各个币种的期初余额保存下来。

                        if (accBookPrtSchema.getCurrency().equals("BWB")) {
                            dblBalanceB = Double.parseDouble(accBookPrtSchema.
                                    getBalanceBwb());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("CNY")) {
                            dblBalanceCNY = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSCNY = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("USD")) {
                            dblBalanceUSD = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSUSD = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                        //-----------------------------------
                        if (accBookPrtSchema.getCurrency().equals("HKD")) {
                            dblBalanceHKD = Double.parseDouble(accBookPrtSchema.
                                    getBalance());
                            dblBalanceSHKD = Double.parseDouble(accBookPrtSchema.
                                    getBalanceSource());
                        }
                    }
                    //----------------------------------------------

                    //只有当标志为0或1(已记账和未记账的凭证时,才有意义)
                    //2<---(本期合计,本年合计)
                    //3<---(期初余额)
                    if (accBookPrtSchema.getFlag().equals("1") ||
                        accBookPrtSchema.getFlag().equals("0")) {
                        //是各个币种的,不是借贷的。
                        dblDebit = Double.parseDouble(accBookPrtSchema.
                                                      getDebit());
                        dblDebitS = Double.parseDouble(accBookPrtSchema.
                                getDebitSource());
                        dblCredit = Double.parseDouble(accBookPrtSchema.
                                getCredit());
                        dblCreditS = Double.parseDouble(accBookPrtSchema.
                                getCreditSource());

                        //----------------------------------------------------
                        if (accBookPrtSchema.getCurrency().equals("CNY")) {
                            // Running balance is previous balance plus debit minus credit.
                            // Example: opening 300, debit 50, credit 20 gives 330.
                            dblBalanceCNY += (dblDebit - dblCredit);
                            dblBalanceSCNY += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceCNY;
                            dblBalanceS = dblBalanceSCNY;
                        }
                        //美圆
                        if (accBookPrtSchema.getCurrency().equals("USD")) {
                            dblBalanceUSD += (dblDebit - dblCredit);
                            dblBalanceSUSD += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceUSD;
                            dblBalanceS = dblBalanceSUSD;

                        } //港币
                        if (accBookPrtSchema.getCurrency().equals("HKD")) {
                            dblBalanceHKD += (dblDebit - dblCredit);
                            dblBalanceSHKD += (dblDebitS - dblCreditS);
                            dblBalance = dblBalanceHKD;
                            dblBalanceS = dblBalanceSHKD;
                        }

                        //本位币
                        dblBalanceB += (dblDebit - dblCredit);

                        //借贷币种
                        if (dblBalance > 0) {
                            accBookPrtSchema.setDebitCredit("借");
                        }
                        else if (dblBalance < 0) {
                            accBookPrtSchema.setDebitCredit("贷");
                        }
                        else {
                            accBookPrtSchema.setDebitCredit("平");
                        }

                        //余额
                        accBookPrtSchema.setBalance("" + dblBalance);
                        accBookPrtSchema.setBalanceSource("" + dblBalanceS);

                        //本位币
                        if (dblBalanceB > 0) {
                            accBookPrtSchema.setDebitCreditBwb("借");
                        }
                        else if (dblBalanceB < 0) {
                            accBookPrtSchema.setDebitCreditBwb("贷");
                        }
                        else {
                            accBookPrtSchema.setDebitCreditBwb("平");
                        }
                        accBookPrtSchema.setBalanceBwb("" + dblBalanceB);
                    }
                    else {
                        // Total and opening rows have their voucher number and date blanked here.
                        // The synthetic numbers only order rows in the per-month query and are
                        // never saved.
                        accBookPrtSchema.setVoucherNo("");
                        accBookPrtSchema.setVoucherDate("");
                    }
                    blAccBookPrt.setArr(accBookPrtSchema);
                    intPage++;

                }
                // Each month's rows are saved on their own and the list is then emptied.
                blAccBookPrt.save(dbpool);
                blAccBookPrt.initArr();
            }
            logPrintln("整理帐簿数据完成");

            strWherePart = "AccBookType='" + sqlText(iAccBookType) +
                           "' AND AccBookCode='" + sqlText(iAccBookCode) +
                           "' AND CenterCode='" + sqlText(iCenterCode) + "'";
            // The temp rows are removed once the book is written. If an exception leaves them
            // behind, the next run deletes them before inserting.
            strSQL = "DELETE FROM AccBookPrtTemp WHERE " + strWherePart;

            dbpool.delete(strSQL);

        } catch (SQLException se) {
            throw se;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
}
