package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccFinalAccounts {

    /**
     * Doubles single quotes so a value can be placed inside a quoted SQL literal. Null stays null
     * and is then written as the text null inside the quotes.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 生成本年利润结转凭证
     * @param dbpool DbPool
     * @param strAccBookType String
     * @param strAccBookCode String
     * @param strCenterCode String
     * @param strBranchCode String
     * @param strUserBranch String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 凭证号
     * @throws UserException
     * @throws SQLException
     * @throws Exception
     */
    public String createProfitVoucherJS(DbPool dbpool, String strAccBookType,
            String strAccBookCode, String strCenterCode, String strBranchCode,
            String strUserBranch, String strUserCode, String strYearMonthJS,
            String strVoucherType) throws UserException, SQLException,
            Exception
    {

        String strWherePart = "";
        String strItemPart = "";
        String strRemarkTmp = "";
        String strVoucherNo = "";
        String strVoucherDate = "";
        double dbExchageRate = 0; // 汇率
        double dbTotalDebit = 0; // 本位币借方合计
        double dbTotalCredit = 0; // 本位币贷方合计
        double dbSource = 0;
        double dbDest = 0;
        double dbTotalDebitSource = 0; // 原币借方合计
        double dbTotalCreditSource = 0; // 原币贷方合计
        boolean blFlag = false;
        int iSuffixNo = 0;
        int iCount = 0;
        int i = 0;
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

        AccSubVoucherSchema accSubVoucherSchema = null;

        BLAccVoucher blAccVoucher = new BLAccVoucher();
        try
        {
            // The voucher is always dated December 31 of the year in the first four characters of
            // strYearMonthJS, which must be at least 4 characters long or substring throws.
            strVoucherDate = strYearMonthJS.substring(0, 4) + "-12-31";

            // trialCheck returns the extra item filter appended to the type-7 query in [0] and the
            // remark placed on every generated line in [1].
            String strParam[] = trialCheck(dbpool, strVoucherType, strCenterCode, strAccBookType,
                    strAccBookCode, strYearMonthJS, strBranchCode);
            strItemPart = strParam[0];
            strRemarkTmp = strParam[1];

            BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();

            strWherePart = " CenterCode='" + escapeSql(strCenterCode.trim()) + "'"
                    + " And AccBookType='" + escapeSql(strAccBookType.trim()) + "'"
                    + " And AccBookCode='" + escapeSql(strAccBookCode.trim()) + "'"
                    + " And BranchCode='" + escapeSql(strBranchCode.trim()) + "'";

            // Loads the currencies of this book and branch. If it returns none, the loop does not
            // run, nothing is saved, and the method ends in the "no data" exception.
            blAccBookCurrency.query(dbpool, strWherePart);

            // 得到当前核算单位要做结转的凭证号
            strVoucherNo = blAccVoucher.formatVoucherNo(strYearMonthJS
                    .substring(0, 4) + "12", blAccVoucher.createVoucherNum2(
                    dbpool, strCenterCode, strBranchCode, strAccBookType,
                    strAccBookCode, strYearMonthJS
                            .substring(0, 4) + "12", "5"));

            AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
            accMainVoucherSchema = trialAccMainVoucher(dbpool, strAccBookType,
                    strAccBookCode, strCenterCode, strBranchCode,
                    strUserBranch, strUserCode, strYearMonthJS,
                    strVoucherNo, strVoucherDate, "6");

            blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
            iSuffixNo = 1;
            BLAccSubVoucher blAccSubVouchertemp = new BLAccSubVoucher();
            // Each book currency is handled on its own: the queries below filter on that currency,
            // so every generated line carries one currency and the totals never mix currencies.
            for (int n = 0; n < blAccBookCurrency.getSize(); n++)
            {
                // Any voucher type other than "3" reverses the type-7 lines into 4103; type "3"
                // instead moves the 4103 balance into 4104. The branch decides which accounts the
                // voucher touches, so callers must pass the type that matches the step they are
                // closing.
                if (!"3".equals(strVoucherType))
                {
                    // 将类型为7的凭证中相关科目的发生额反向冲出，合计转入4103
                    strWherePart = " CenterCode='" + escapeSql(strCenterCode.trim()) + "'"
                            + " And AccBookType='" + escapeSql(strAccBookType.trim()) + "'"
                            + " And AccBookCode='" + escapeSql(strAccBookCode.trim()) + "'"
                            + " And YearMonth='" + escapeSql(strYearMonthJS.trim()) + "'"
                            + " And Currency='"
                            + escapeSql(blAccBookCurrency.getArr(n).getCurrencyCode())
                            + "'" + " And F26='" + escapeSql(strBranchCode.trim()) + "'"
                            + strItemPart
                            + " And voucherno in (select voucherno from accmainvoucher where vouchertype = '7')";
                    blAccSubVoucher.query(strWherePart, 0);

                    iCount = blAccSubVoucher.getSize();
                    if (iCount > 0)
                    {
                        blFlag = true;
                        dbTotalDebit = 0;
                        dbTotalCredit = 0;
                        dbTotalDebitSource = 0;
                        dbTotalCreditSource = 0;
                        for (i = 0; i < iCount; i++)
                        {
                            accSubVoucherSchema = new AccSubVoucherSchema();
                            accSubVoucherSchema = blAccSubVoucher.getArr(i);
                            // 合计本位币
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getDebitDest()) != 0)
                            {
                                dbTotalDebit += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getDebitDest());
                            }
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getCreditDest()) != 0)
                            {
                                dbTotalCredit += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getCreditDest());
                            }
                            // 合计原币
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getDebitSource()) != 0)
                            {
                                dbTotalDebitSource += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getDebitSource());
                            }
                            if (Double.parseDouble(accSubVoucherSchema
                                    .getCreditSource()) != 0)
                            {
                                dbTotalCreditSource += Double
                                        .parseDouble(accSubVoucherSchema
                                                .getCreditSource());
                            }

                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);

                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp
                                    .setDirectionIdx(accSubVoucherSchema
                                            .getDirectionIdx());
                            accSubVoucherSchematemp
                                    .setDirectionOther(accSubVoucherSchema
                                            .getDirectionOther());
                            accSubVoucherSchematemp.setF01(accSubVoucherSchema
                                    .getF01());
                            accSubVoucherSchematemp.setF02(accSubVoucherSchema
                                    .getF02());
                            accSubVoucherSchematemp.setF03(accSubVoucherSchema
                                    .getF03());
                            accSubVoucherSchematemp.setF04(accSubVoucherSchema
                                    .getF04());
                            accSubVoucherSchematemp.setF05(accSubVoucherSchema
                                    .getF05());
                            accSubVoucherSchematemp.setF06(accSubVoucherSchema
                                    .getF06());
                            accSubVoucherSchematemp.setF07(accSubVoucherSchema
                                    .getF07());
                            accSubVoucherSchematemp.setF08(accSubVoucherSchema
                                    .getF08());
                            accSubVoucherSchematemp.setF09(accSubVoucherSchema
                                    .getF09());
                            accSubVoucherSchematemp.setF10(accSubVoucherSchema
                                    .getF10());
                            accSubVoucherSchematemp.setF11(accSubVoucherSchema
                                    .getF11());
                            accSubVoucherSchematemp.setF12(accSubVoucherSchema
                                    .getF12());
                            accSubVoucherSchematemp.setF13(accSubVoucherSchema
                                    .getF13());
                            accSubVoucherSchematemp.setF14(accSubVoucherSchema
                                    .getF14());
                            accSubVoucherSchematemp.setF15(accSubVoucherSchema
                                    .getF15());
                            accSubVoucherSchematemp.setF16(accSubVoucherSchema
                                    .getF16());
                            accSubVoucherSchematemp.setF17(accSubVoucherSchema
                                    .getF17());
                            accSubVoucherSchematemp.setF18(accSubVoucherSchema
                                    .getF18());
                            accSubVoucherSchematemp.setF19(accSubVoucherSchema
                                    .getF19());
                            accSubVoucherSchematemp.setF20(accSubVoucherSchema
                                    .getF20());
                            accSubVoucherSchematemp.setF21(accSubVoucherSchema
                                    .getF21());
                            accSubVoucherSchematemp.setF22(accSubVoucherSchema
                                    .getF22());
                            accSubVoucherSchematemp.setF23(accSubVoucherSchema
                                    .getF23());
                            accSubVoucherSchematemp.setF24(accSubVoucherSchema
                                    .getF24());
                            accSubVoucherSchematemp.setF25(accSubVoucherSchema
                                    .getF25());
                            accSubVoucherSchematemp.setF26(accSubVoucherSchema
                                    .getF26());
                            accSubVoucherSchematemp.setF27(accSubVoucherSchema
                                    .getF27());
                            accSubVoucherSchematemp.setF28(accSubVoucherSchema
                                    .getF28());
                            accSubVoucherSchematemp.setF29(accSubVoucherSchema
                                    .getF29());
                            accSubVoucherSchematemp.setF30(accSubVoucherSchema
                                    .getF30());
                            accSubVoucherSchematemp
                                    .setItemCode(accSubVoucherSchema
                                            .getItemCode());
                            accSubVoucherSchematemp.setExchangeRate(""
                                    + accSubVoucherSchema.getExchangeRate());
                            // Debit and credit are swapped, home and original alike, so each
                            // copied line reverses the amount it was copied from. A source line of
                            // debit 50, credit 0 becomes debit 0, credit 50.
                            accSubVoucherSchematemp
                                    .setCreditDest(""
                                            + accSubVoucherSchema.getDebitDest());
                            accSubVoucherSchematemp
                                    .setCreditSource(""
                                            + accSubVoucherSchema
                                                    .getDebitSource());
                            accSubVoucherSchematemp
                                    .setDebitDest(""
                                            + accSubVoucherSchema
                                                    .getCreditDest());
                            accSubVoucherSchematemp
                                    .setDebitSource(""
                                            + accSubVoucherSchema
                                                    .getCreditSource());
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            // The suffix set here is provisional. Lines are renumbered from 1
                            // after justForSubvoucher, so this counter only needs to rise across
                            // currencies within one voucher.
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }
                        // 合计转入4103
                        if (dbTotalDebit != 0)
                        {
                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);
                            // The currency is taken from the last line of the loop, which is valid
                            // only because every line in this query shares the currency of book
                            // currency n.
                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp.setDirectionIdx("00");
                            accSubVoucherSchematemp.setF26(strBranchCode);
                            accSubVoucherSchematemp.setItemCode("4103");

                            accSubVoucherSchematemp.setCreditDest("0");
                            accSubVoucherSchematemp.setCreditSource("0");
                            // The rate is the home-currency total over the original-currency
                            // total, rounded to 5 places, e.g. 700.00 / 100.00 gives 7.0. If the
                            // original-currency debit total is 0 while the home total is not, the
                            // division yields Infinity or NaN and that text is stored as the rate.
                            dbExchageRate = Str.round(dbTotalDebit
                                    / dbTotalDebitSource, 5);
                            accSubVoucherSchematemp
                                    .setExchangeRate("" + dbExchageRate);
                            accSubVoucherSchematemp.setDebitDest(""
                                    + dbTotalDebit);
                            accSubVoucherSchematemp.setDebitSource(""
                                    + dbTotalDebitSource);
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }

                        if (dbTotalCredit != 0)
                        {
                            AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();
                            accSubVoucherSchematemp = new DBAccSubVoucher();

                            accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                            accSubVoucherSchematemp.setAccBookType(strAccBookType);
                            accSubVoucherSchematemp.setCenterCode(strCenterCode);
                            accSubVoucherSchematemp
                                    .setCurrency(accSubVoucherSchema
                                            .getCurrency());
                            accSubVoucherSchematemp.setDirectionIdx("00");
                            accSubVoucherSchematemp.setF26(strBranchCode);
                            accSubVoucherSchematemp.setItemCode("4103");
                            // Same rate rule as the debit line: credit home total over credit
                            // original total, rounded to 5 places.
                            dbExchageRate = Str.round(dbTotalCredit
                                    / dbTotalCreditSource, 5);

                            accSubVoucherSchematemp
                                    .setExchangeRate("" + dbExchageRate);
                            accSubVoucherSchematemp.setCreditDest(""
                                    + dbTotalCredit);
                            accSubVoucherSchematemp.setCreditSource(""
                                    + dbTotalCreditSource);
                            accSubVoucherSchematemp.setDebitDest("0");
                            accSubVoucherSchematemp.setDebitSource("0");
                            accSubVoucherSchematemp.setRemark(strRemarkTmp);
                            accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                            accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                            accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                            blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                            iSuffixNo++;
                        }
                    }
                }
                else
                {

                    // 根据4103科目发生额的余额方向结转到4104
                    ResultSet rs = null;

                    // Only 4103 lines of this year-month, currency and branch (F26) are summed.
                    // The result is debit minus credit, so a positive value means a debit balance.
                    String strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,Sum(DebitDest)-Sum(CreditDest) As Dest From AccSubVoucher "
                            + " Where CenterCode='"
                            + escapeSql(strCenterCode.trim())
                            + "'"
                            + " And AccBookType='"
                            + escapeSql(strAccBookType.trim())
                            + "'"
                            + " And AccBookCode='"
                            + escapeSql(strAccBookCode.trim())
                            + "'"
                            + " And YearMonth='"
                            + escapeSql(strYearMonthJS.trim())
                            + "'"
                            + " And Currency='"
                            + escapeSql(blAccBookCurrency.getArr(n).getCurrencyCode())
                            + "'"
                            + " And F26='"
                            + escapeSql(strBranchCode.trim())
                            + "'"
                            + " And ItemCode='4103' Group By ItemCode";
                    rs = dbpool.executeQuery(strSQL);
                    dbSource = 0;
                    dbDest = 0;
                    // The query groups by a single ItemCode, so at most one row comes back. If
                    // there are no rows, both balances stay 0 and no line is produced.
                    while (rs.next())
                    {
                        dbSource = rs.getDouble("Source");
                        dbDest = rs.getDouble("Dest");
                    }
                    rs.close();

                    AccSubVoucherSchema accSubVoucherSchematemp = new AccSubVoucherSchema();

                    // A positive home-currency balance (debit > credit) on 4103 is closed by
                    // crediting 4103 and debiting 4104 for the same amounts. A zero balance writes
                    // nothing for this currency and leaves blFlag unchanged.
                    if (dbDest > 0)
                    {
                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setDirectionIdx("00");
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4103");
                        accSubVoucherSchematemp.setCreditDest("" + dbDest);
                        accSubVoucherSchematemp.setCreditSource("" + dbSource);
                        // If the original-currency balance is 0 while the home balance is not,
                        // this rate is Infinity; with both at 0 this branch is never reached.
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("0");
                        accSubVoucherSchematemp.setDebitSource("0");
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;

                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4104");
                        accSubVoucherSchematemp.setDirectionIdx("07/");
                        accSubVoucherSchematemp.setCreditDest("0");
                        accSubVoucherSchematemp.setCreditSource("0");
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("" + dbDest);
                        accSubVoucherSchematemp.setDebitSource("" + dbSource);
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;
                        blFlag = true;

                    }
                    else if (dbDest < 0)
                    {

                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setDirectionIdx("00");
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4103");
                        accSubVoucherSchematemp.setCreditDest("0");
                        accSubVoucherSchematemp.setCreditSource("0");
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest(""
                                + Str.round(-1 * dbDest, 2));
                        accSubVoucherSchematemp.setDebitSource(""
                                + Str.round(-1 * dbSource, 2));
                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;

                        accSubVoucherSchematemp = new AccSubVoucherSchema();

                        accSubVoucherSchematemp.setAccBookCode(strAccBookCode);
                        accSubVoucherSchematemp.setAccBookType(strAccBookType);
                        accSubVoucherSchematemp.setCenterCode(strCenterCode);
                        accSubVoucherSchematemp.setCurrency(blAccBookCurrency
                                .getArr(n).getCurrencyCode());
                        accSubVoucherSchematemp.setF26(strBranchCode);
                        accSubVoucherSchematemp.setItemCode("4104");
                        accSubVoucherSchematemp.setDirectionIdx("07/");
                        accSubVoucherSchematemp.setCreditDest(""
                                + Str.round(-1 * dbDest, 2));
                        accSubVoucherSchematemp.setCreditSource(""
                                + Str.round(-1 * dbSource, 2));
                        // The rate uses the unflipped values, so two negatives give a positive
                        // ratio, e.g. -700 / -100 gives 7.0.
                        dbExchageRate = Str.round(dbDest / dbSource, 5);

                        accSubVoucherSchematemp.setExchangeRate(dbExchageRate
                                + "");
                        accSubVoucherSchematemp.setDebitDest("0");
                        accSubVoucherSchematemp.setDebitSource("0");

                        accSubVoucherSchematemp.setRemark(strRemarkTmp);
                        accSubVoucherSchematemp.setSuffixNo("" + iSuffixNo);
                        accSubVoucherSchematemp.setVoucherNo(strVoucherNo);
                        accSubVoucherSchematemp.setYearMonth(strYearMonthJS);
                        blAccSubVouchertemp.setArr(accSubVoucherSchematemp);
                        iSuffixNo++;
                        blFlag = true;

                    }

                }
            }
            // The voucher is saved only when at least one line was built. Steps that rely on
            // finished lines (justForSubvoucher and renumbering) run before the per-line article
            // creation, check and ordering.
            if (blAccSubVouchertemp.getSize() > 0)
            {
                justForSubvoucher(blAccSubVouchertemp);
                // 重新赋流水号
                for (int k = 0; k < blAccSubVouchertemp.getSize(); k++)
                {
                    // Final suffixes are the sequential positions 1..n in the list as it stands
                    // after justForSubvoucher.
                    blAccSubVouchertemp.getArr(k).setSuffixNo("" + (k + 1));
                    blAccSubVouchertemp.createRawArticle(dbpool,
                                    blAccSubVouchertemp.getArr(k), "");
                }

                blAccSubVouchertemp.voucherComp("111");

                blAccSubVouchertemp.voucherOrder();
                // copy子表到凭证表
                blAccVoucher.setBLAccVoucherArticle(blAccSubVouchertemp
                        .genVoucherArticle());
                blAccVoucher.setBLAccSubVoucher(blAccSubVouchertemp);
                blAccVoucher.save(dbpool);
            }
            // This check comes after the save, so a run that builds lines and saves them returns
            // normally. If no currency produced data, the exception reports that there was nothing
            // to close.
            if (!blFlag)
            {
                throw new UserException(-13, -97,
                        "BLAccFinalAccounts.createProfitVoucher()", "没有要生成此结转凭证的数据！");
            }
            return strVoucherNo;
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
}
