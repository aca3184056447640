package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Year-end closing vouchers. Balances of profit and loss items, or of item 4103 for exchange gain
 * and loss, are reversed into one voucher per call.
 */
public class BLAccFinalAccounts {

  /**
   * 利润结转和汇兑损益结转
   * @param dbpool DbPool
   * @param pAccBookType String
   * @param pAccBookCode String
   * @param pCenterCode String
   * @param pBranchCode String
   * @param pBranch String
   * @param pOP String
   * @param pYearMonthJS String
   * @param pVoucherType String
   * @return String
   * @throws UserException
   * @throws SQLException
   * @throws Exception
   */
  public String createProfitVoucher(DbPool dbpool, String pAccBookType,
                                    String pAccBookCode, String pCenterCode,
                                    String pBranchCode, String pBranch,
                                    String pOP, String pYearMonthJS,
                                    String pVoucherType) throws UserException,
      SQLException, Exception {
    String strWherePart = "";
    String strItemPart = "";
    String strRemarkTmp = ""; //摘要语
    String strVoucherNo = ""; //结转凭证号码
    String strRemark = ""; //摘要语
    String strVoucherDate = "";
    double dbExchageRate = 0;
    double dbDebitSource = 0;
    double dbCreditSource = 0;
    double dbTotalDebit = 0;
    double dbDebitDest = 0;
    double dbTotalCredit = 0;
    double dbCreditDest = 0;
    double dbSource = 0;
    double dbDest = 0;
    double dbTotalDebitSource = 0;
    double dbTotalCreditSource = 0;
    double dbArticleBalanceDest = 0;
    double dbArticleBalanceSource = 0;
    boolean blFlag = false;
    boolean blBalFlag = false;
    int iArtiBalCount = 0;
    int iSuffixNo = 0;
    int iCount = 0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTrace blAccDetailBalTrace = new BLAccDetailBalTrace();
    AccDetailBalTraceSchema accDetailBalTraceSchema = new
        AccDetailBalTraceSchema();
    new DBAccMainVoucher();
    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    BLAccVoucher blAccVoucher = new BLAccVoucher();
    BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
    BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
    AccArticleBalanceSchema accArticleBalanceSchema = new
        AccArticleBalanceSchema();
    try {
      // The voucher is always dated the last day of the year given by the first four characters of
      // pYearMonthJS, whatever month follows them.
      strVoucherDate = pYearMonthJS.substring(0, 4) + "-12-31";

      // trialCheck returns the extra item filter, appended as raw SQL to the balance query, and
      // the remark used on every entry. Its first element must therefore be valid SQL text, either
      // empty or starting with a conjunction.
      String[] strParam = trialCheck(dbpool, pVoucherType, pCenterCode,
                                     pAccBookType, pAccBookCode,
                                     pYearMonthJS, pBranchCode);
      strItemPart = strParam[0];
      strRemarkTmp = strParam[1];

      //=======================================================================
      //取账簿币别
      //=======================================================================
      BLAccBookCurrency blAccBookCurrency = new BLAccBookCurrency();
      // Every caller-supplied value is trimmed and passed through escapeSql before it is placed
      // inside quotes, because these where-clauses are built as strings.
      strWherePart = " CenterCode='" + escapeSql(pCenterCode.trim()) + "'"
          + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
          + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
          + " And BranchCode='" + escapeSql(pBranchCode.trim()) + "'";
      blAccBookCurrency.query(dbpool, strWherePart);

      //=======================================================================
      //生成凭证号，插入MainVoucher
      //=======================================================================
      strVoucherNo = blAccVoucher.formatVoucherNo(pYearMonthJS.substring(0, 4) +
          "12",
                                                  blAccVoucher.
                                                  createVoucherNum2(dbpool,
          pCenterCode, pBranchCode,
          pAccBookType,
          pAccBookCode,
          pYearMonthJS.substring(0, 4) +
          "12",
          "5"));
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema = trialAccMainVoucher(dbpool, pAccBookType,
                                                 pAccBookCode, pCenterCode,
                                                 pBranchCode, pBranch, pOP,
                                                 pYearMonthJS, strVoucherNo,
                                                 strVoucherDate, "6");
      blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
      blAccVoucher.getBLAccMainVoucher().save(dbpool);

      //=======================================================================
      //往凭证子档中插入数据，分币别循环
      //=======================================================================
      iSuffixNo = 2;
      // Each currency of the book is processed separately; amounts of different currencies are
      // never mixed in one entry.
      for (int index = 0; index < blAccBookCurrency.getSize(); index++) {
        //=====================================================================
        //往凭证子档中插入数据,专门处理汇兑损益结转
        //=====================================================================
        if ("3".equals(pVoucherType)) { //汇兑损益结转
          ResultSet rs = null;
          String strSQL = "Select Sum(DebitSource)-Sum(CreditSource) As Source,"
              + "Sum(DebitDest)-Sum(CreditDest) As Dest"
              + " From AccSubVoucher  Where CenterCode='"
              + escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) + "'"
              + " And Currency='" + escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) +
              "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And ItemCode='4103'"
              + " Group By ItemCode";
          rs = dbpool.executeQuery(strSQL);
          // Both sums are reset for each currency, so that one currency's totals never reach the
          // next. The second query adds onto the first instead of replacing it.
          dbSource = 0;
          dbDest = 0;
          // The query groups by one item code, so it returns at most one row. With no row, the
          // values stay at zero.
          while (rs.next()) {
            dbSource = rs.getDouble("Source");
            dbDest = rs.getDouble("Dest");
          }
          rs.close();

          strSQL = "Select Sum(BalanceSource) As Source,Sum(BalanceDest) As Dest"
              + " From AccDetailBalTrace  Where CenterCode='"
              + escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" + escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) + "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) + "'"
              + " And Currency='" +
              escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) + "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And ItemCode='4103'"
              + " Group By ItemCode";
          rs = dbpool.executeQuery(strSQL);
          while (rs.next()) {
            dbSource += rs.getDouble("Source");
            dbDest += rs.getDouble("Dest");
          }
          rs.close();

          // For exchange gain and loss, the net 4103 balance, taken from posted sub-vouchers plus
          // the trace balances, is moved to 4104. A positive Dest credits 4103 and debits 4104. A
          // negative Dest does the reverse with the amounts negated. A zero Dest writes nothing
          // for this currency and leaves blFlag unchanged.
          if (dbDest > 0) {
            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setDirectionIdx("00");
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4103");
            dbAccSubVoucher.setCreditDest("" + dbDest);
            dbAccSubVoucher.setCreditSource("" + dbSource);
            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("0");
            dbAccSubVoucher.setDebitSource("0");
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;

            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4104");
            // The 4104 entries use DirectionIdx "07/", while the 4103 entries use "00".
            dbAccSubVoucher.setDirectionIdx("07/");
            dbAccSubVoucher.setCreditDest("0");
            dbAccSubVoucher.setCreditSource("0");

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("" + dbDest);
            dbAccSubVoucher.setDebitSource("" + dbSource);
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;
            blFlag = true;
          }
          else if (dbDest < 0) {
            dbAccSubVoucher = new DBAccSubVoucher();

            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setDirectionIdx("00");
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4103");
            dbAccSubVoucher.setCreditDest("0");
            dbAccSubVoucher.setCreditSource("0");

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            // The amounts are negated so that they are stored as positive debit and credit
            // figures, and they are rounded to 2 places. The positive branch above stores its
            // amounts unrounded.
            dbAccSubVoucher.setDebitDest("" + Str.round( -1 * dbDest, 2));
            dbAccSubVoucher.setDebitSource("" + Str.round( -1 * dbSource, 2));
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;

            dbAccSubVoucher = new DBAccSubVoucher();

            dbAccSubVoucher.setAccBookCode(pAccBookCode);
            dbAccSubVoucher.setAccBookType(pAccBookType);
            dbAccSubVoucher.setCenterCode(pCenterCode);
            dbAccSubVoucher.setCurrency(blAccBookCurrency.getArr(index).
                                        getCurrencyCode());
            dbAccSubVoucher.setF26(pBranchCode);
            dbAccSubVoucher.setItemCode("4104");
            dbAccSubVoucher.setDirectionIdx("07/");
            dbAccSubVoucher.setCreditDest("" + Str.round( -1 * dbDest, 2));
            dbAccSubVoucher.setCreditSource("" + Str.round( -1 * dbSource, 2));

            dbExchageRate = Str.round(dbDest / dbSource, 5);
            dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
            dbAccSubVoucher.setDebitDest("0");
            dbAccSubVoucher.setDebitSource("0");
            dbAccSubVoucher.setRemark(strRemarkTmp);
            dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
            dbAccSubVoucher.setVoucherNo(strVoucherNo);
            dbAccSubVoucher.setYearMonth(pYearMonthJS);
            dbAccSubVoucher.insert(dbpool);
            iSuffixNo++;
            blFlag = true;
          }
        }
        else {
          //===================================================================
          //往凭证子档中插入数据,除专门处理汇兑损益结转外的其它
          //===================================================================
          strWherePart =
              " CenterCode='" +
              escapeSql(pCenterCode.trim()) + "'"
              + " And AccBookType='" +
              escapeSql(pAccBookType.trim()) + "'"
              + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) +
              "'"
              + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) +
              "'"
              + " And Currency='" +
              escapeSql(blAccBookCurrency.getArr(index).getCurrencyCode()) + "'"
              + " And F26='" + escapeSql(pBranchCode.trim()) + "'"
              + " And BalanceDest<>0 " + strItemPart;
          // Only balances with a non-zero BalanceDest are closed. Rows that are zero in Dest are
          // skipped even if their Source is not zero.
          blAccDetailBalTrace.query(dbpool, strWherePart, 0);
          iCount = blAccDetailBalTrace.getSize();
          // Any currency with balances counts as data for the voucher, even when its totals later
          // cancel out.
          if (iCount > 0) {
            blFlag = true;
            dbTotalDebit = 0;
            dbTotalCredit = 0;
            dbTotalDebitSource = 0;
            dbTotalCreditSource = 0;
            for (i = 0; i < iCount; i++) {
              dbArticleBalanceDest = 0;
              dbArticleBalanceSource = 0;
              dbDebitSource = 0;
              dbCreditSource = 0;
              dbDebitDest = 0;
              dbCreditDest = 0;
              accDetailBalTraceSchema = blAccDetailBalTrace.getArr(i);

              // New instances are created for each detail row so that no article rows from the
              // previous row remain.
              blAccItemArticle = new BLAccItemArticle();
              blAccArticleBalance = new BLAccArticleBalance();

              // The running totals gather the detail balances by sign. Debit balances add to
              // dbTotalDebit and credit balances add to dbTotalCredit as positive numbers. These
              // totals become the offsetting 4103 entries after the loop.
              if (Double.parseDouble(accDetailBalTraceSchema.
                                     getBalanceDest()) > 0) {
                dbTotalDebit += Double.parseDouble(accDetailBalTraceSchema.
                                                   getBalanceDest());
              }
              else {
                dbTotalCredit += ( -1) *
                    Double.parseDouble(accDetailBalTraceSchema.
                                       getBalanceDest());
              }
              if (Double.parseDouble(accDetailBalTraceSchema.
                                     getBalanceSource()) > 0) {
                dbTotalDebitSource += Double.parseDouble(accDetailBalTraceSchema.
                    getBalanceSource());
              }
              else {
                dbTotalCreditSource += ( -1) *
                    Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
              }

              //===============================================================
              //取辅助核算信息
              //===============================================================
              String strDirectionIdx = accDetailBalTraceSchema.getDirectionIdx().trim();
              String strDirectionIdx1 = "";
              // A DirectionIdx of "00" marks a detail row without auxiliary accounting. The
              // article balance table then stores the key as the item code followed by "/".
              // Otherwise the key is the item code, "/", and the row's own DirectionIdx, for
              // example "6001/01".
              if (strDirectionIdx.equals("00")) {
               strDirectionIdx = accDetailBalTraceSchema.getItemCode().trim();
                strDirectionIdx1 = strDirectionIdx+"/";
              }
              else
              {
                strDirectionIdx = accDetailBalTraceSchema.getItemCode().trim() + "/" +
                  accDetailBalTraceSchema.getDirectionIdx().trim();
                strDirectionIdx1 = strDirectionIdx;
              }
              // Currency appears twice in this filter with the same value, so the second condition
              // leaves the result unchanged.
              strWherePart =
                  " CenterCode='" +
                  escapeSql(pCenterCode.trim()) + "'"
                  + " And AccBookType='" +
                  escapeSql(pAccBookType.trim()) +
                  "'"
                  + " And AccBookCode='" + escapeSql(pAccBookCode.trim()) +
                  "'"
                  + " And YearMonth='" + escapeSql(pYearMonthJS.trim()) +
                  "'"
                  + " And BranchCode='" + escapeSql(pBranchCode.trim()) +
                  "'"
                  + " And Currency='" +
                  escapeSql(accDetailBalTraceSchema.getCurrency().trim()) +
                  "'"
                  + " And ItemCode='" +
                  escapeSql(accDetailBalTraceSchema.getItemCode().trim()) +
                  "'"
                  + " And DirectionIdx='" + escapeSql(strDirectionIdx1) +"'"
                  + " And Currency='" +
                  escapeSql(accDetailBalTraceSchema.getCurrency().trim()) + "'"
                  + " And BalanceDest<>0";
              blAccArticleBalance.query(dbpool, strWherePart, 0);
              iArtiBalCount = blAccArticleBalance.getSize();
              for (j = 0; j < iArtiBalCount; j++) {
                accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                dbArticleBalanceDest +=
                    Double.parseDouble(
                        accArticleBalanceSchema.getBalanceDest().trim());
                dbArticleBalanceSource +=
                    Double.parseDouble(
                        accArticleBalanceSchema.getBalanceSource().trim());
              }
              // Subtracting the detail balance leaves the gap between the sum of the
              // auxiliary-account rows and the detail row itself. For example, article rows of
              // 100.00 and 50.01 against a detail balance of 150.00 leave 0.01, which is then
              // booked as a separate rounding entry.
              dbArticleBalanceDest -=
                  Double.parseDouble(accDetailBalTraceSchema.getBalanceDest());
              dbArticleBalanceSource -=
                  Double.parseDouble(accDetailBalTraceSchema.getBalanceSource());
              blBalFlag = false;
              // Only the Dest amount decides whether a rounding entry is needed; a difference in
              // Source alone never produces one. The 0.00001 tolerance keeps floating-point noise
              // from the repeated parseDouble sums from creating tiny entries.
              if (Math.abs(dbArticleBalanceDest) > 0.00001) {
                blBalFlag = true;
              }

              //===============================================================
              //逐笔插入明细分录
              //===============================================================
              String strArticleCodeTemp = "";
              for (j = 0; j < iArtiBalCount; j++) {
                // The rate starts at 1 for each row; both branches below then replace it with Dest
                // over Source.
                dbExchageRate = 1;
                accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                strArticleCodeTemp = accArticleBalanceSchema.
                    getDirectionOther();
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher.setAccBookCode(pAccBookCode);
                dbAccSubVoucher.setAccBookType(pAccBookType);
                dbAccSubVoucher.setCenterCode(pCenterCode);
                dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                            getCurrency());
                dbAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.
                                                getDirectionIdx());
                dbAccSubVoucher.setDirectionOther(accArticleBalanceSchema.
                                                  getDirectionOther());
                dbAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
                dbAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
                dbAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
                dbAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
                dbAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
                dbAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
                dbAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
                dbAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
                dbAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
                dbAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
                dbAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
                dbAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
                dbAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
                dbAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
                dbAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
                dbAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
                dbAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
                dbAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
                dbAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
                dbAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
                dbAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
                dbAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
                dbAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
                dbAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
                dbAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
                dbAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
                dbAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
                dbAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
                dbAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
                dbAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
                dbAccSubVoucher.setItemCode(accDetailBalTraceSchema.
                                            getItemCode());

                // A positive balance is a debit balance, so it is closed by crediting the same
                // amount. A zero or negative balance is closed by debiting its absolute value.
                // This reverses every article balance to zero.
                if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest()) > 0) {
                  strRemark = strRemarkTmp;
                  dbCreditDest = Double.parseDouble(
                      accArticleBalanceSchema.getBalanceDest());
                  dbDebitDest = 0;
                  dbCreditSource = Double.parseDouble(
                      accArticleBalanceSchema.getBalanceSource());
                  dbDebitSource = 0;
                  dbExchageRate = Str.round(dbCreditDest / dbCreditSource, 5);
                }
                else {
                  strRemark = strRemarkTmp;
                  dbDebitDest = ( -1) * Double.parseDouble(
                      accArticleBalanceSchema.getBalanceDest());
                  dbCreditDest = 0;
                  dbDebitSource = ( -1) * Double.parseDouble(
                      accArticleBalanceSchema.getBalanceSource());
                  dbCreditSource = 0;
                  dbExchageRate = Str.round(dbDebitDest / dbDebitSource, 5);
                }
                dbAccSubVoucher.setExchangeRate(""+dbExchageRate);
                dbAccSubVoucher.setCreditDest("" + dbCreditDest);
                dbAccSubVoucher.setCreditSource("" + dbCreditSource);
                dbAccSubVoucher.setDebitDest("" + dbDebitDest);
                dbAccSubVoucher.setDebitSource("" + dbDebitSource);
                dbAccSubVoucher.setRemark(strRemark);
                dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
                dbAccSubVoucher.setVoucherNo(strVoucherNo);
                dbAccSubVoucher.setYearMonth(pYearMonthJS);
                dbAccSubVoucher.insert(dbpool);
                iSuffixNo++;
              }

              //===============================================================
              //如果有尾差，从辅助核算余额表拿出来一笔
              //===============================================================
              if (blBalFlag) {
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher.setAccBookCode(pAccBookCode);
                dbAccSubVoucher.setAccBookType(pAccBookType);
                dbAccSubVoucher.setCenterCode(pCenterCode);
                dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                            getCurrency());
                dbAccSubVoucher.setDirectionIdx(accDetailBalTraceSchema.
                                                getDirectionIdx());
                dbAccSubVoucher.setDirectionOther(accDetailBalTraceSchema.
                                                  getDirecitonOther());
                dbAccSubVoucher.setExchangeRate("1.00000");
                // The F01 to F30 values come from accArticleBalanceSchema as left by the last pass
                // of the article loop above. The rounding entry therefore carries the auxiliary
                // fields of the last article row for this detail row.
                dbAccSubVoucher.setF01(accArticleBalanceSchema.getF01());
                dbAccSubVoucher.setF02(accArticleBalanceSchema.getF02());
                dbAccSubVoucher.setF03(accArticleBalanceSchema.getF03());
                dbAccSubVoucher.setF04(accArticleBalanceSchema.getF04());
                dbAccSubVoucher.setF05(accArticleBalanceSchema.getF05());
                dbAccSubVoucher.setF06(accArticleBalanceSchema.getF06());
                dbAccSubVoucher.setF07(accArticleBalanceSchema.getF07());
                dbAccSubVoucher.setF08(accArticleBalanceSchema.getF08());
                dbAccSubVoucher.setF09(accArticleBalanceSchema.getF09());
                dbAccSubVoucher.setF10(accArticleBalanceSchema.getF10());
                dbAccSubVoucher.setF11(accArticleBalanceSchema.getF11());
                dbAccSubVoucher.setF12(accArticleBalanceSchema.getF12());
                dbAccSubVoucher.setF13(accArticleBalanceSchema.getF13());
                dbAccSubVoucher.setF14(accArticleBalanceSchema.getF14());
                dbAccSubVoucher.setF15(accArticleBalanceSchema.getF15());
                dbAccSubVoucher.setF16(accArticleBalanceSchema.getF16());
                dbAccSubVoucher.setF17(accArticleBalanceSchema.getF17());
                dbAccSubVoucher.setF18(accArticleBalanceSchema.getF18());
                dbAccSubVoucher.setF19(accArticleBalanceSchema.getF19());
                dbAccSubVoucher.setF20(accArticleBalanceSchema.getF20());
                dbAccSubVoucher.setF21(accArticleBalanceSchema.getF21());
                dbAccSubVoucher.setF22(accArticleBalanceSchema.getF22());
                dbAccSubVoucher.setF23(accArticleBalanceSchema.getF23());
                dbAccSubVoucher.setF24(accArticleBalanceSchema.getF24());
                dbAccSubVoucher.setF25(accArticleBalanceSchema.getF25());
                dbAccSubVoucher.setF26(accDetailBalTraceSchema.getF26());
                dbAccSubVoucher.setF27(accArticleBalanceSchema.getF27());
                dbAccSubVoucher.setF28(accArticleBalanceSchema.getF28());
                dbAccSubVoucher.setF29(accArticleBalanceSchema.getF29());
                dbAccSubVoucher.setF30(accArticleBalanceSchema.getF30());
                dbAccSubVoucher.setItemCode(accDetailBalTraceSchema.
                                            getItemCode());

                // The rounding entry goes on the side opposite to the article entries. Article
                // entries reverse each balance, while this entry adds back what the detail row
                // holds beyond the article rows, so that the voucher matches the detail balance
                // exactly.
                if (dbArticleBalanceDest > 0) {
                  strRemark = strRemarkTmp;
                  dbDebitDest = dbArticleBalanceDest;
                  dbCreditDest = 0;
                  dbDebitSource = dbArticleBalanceSource;
                  dbCreditSource = 0;
                  dbExchageRate = Str.round(dbDebitDest / dbDebitSource, 5);
                }
                else {
                  strRemark = strRemarkTmp;
                  dbCreditDest = ( -1) * dbArticleBalanceDest;
                  dbDebitDest = 0;
                  dbCreditSource = ( -1) * dbArticleBalanceSource;
                  dbDebitSource = 0;
                  dbExchageRate = Str.round(dbCreditDest / dbCreditSource, 5);
                }
                dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
                dbAccSubVoucher.setCreditDest("" + dbCreditDest);
                dbAccSubVoucher.setCreditSource("" + dbCreditSource);
                dbAccSubVoucher.setDebitDest("" + dbDebitDest);
                dbAccSubVoucher.setDebitSource("" + dbDebitSource);
                dbAccSubVoucher.setRemark(strRemark);
                dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
                dbAccSubVoucher.setVoucherNo(strVoucherNo);
                dbAccSubVoucher.setYearMonth(pYearMonthJS);
                dbAccSubVoucher.insert(dbpool);
                iSuffixNo++;
              }
            } //finish   for (int i = 0; i < iCount; i++)

            //=================================================================
            //最后插入4103科目的借方合计和贷方合计分录
            //=================================================================
            if (dbTotalDebit != 0) {
              dbAccSubVoucher = new DBAccSubVoucher();
              dbAccSubVoucher.setAccBookCode(pAccBookCode);
              dbAccSubVoucher.setAccBookType(pAccBookType);
              dbAccSubVoucher.setCenterCode(pCenterCode);
              // All detail rows in this pass were queried with the same currency, so the currency
              // of the last row processed is the currency of the whole pass.
              dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                          getCurrency());
              dbAccSubVoucher.setDirectionIdx("00");
              dbAccSubVoucher.setF26(pBranchCode);
              dbAccSubVoucher.setItemCode("4103");
              dbAccSubVoucher.setCreditDest("0");
              dbAccSubVoucher.setCreditSource("0");

              // The exchange rate is Dest divided by Source, rounded to 5 places. For example,
              // Dest 700 over Source 100 gives 7.00000.
              dbExchageRate = Str.round(dbTotalDebit / dbTotalDebitSource, 5);
              dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
              dbAccSubVoucher.setDebitDest("" + dbTotalDebit);
              dbAccSubVoucher.setDebitSource("" + dbTotalDebitSource);
              dbAccSubVoucher.setRemark(strRemarkTmp);
              dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
              dbAccSubVoucher.setVoucherNo(strVoucherNo);
              dbAccSubVoucher.setYearMonth(pYearMonthJS);
              dbAccSubVoucher.insert(dbpool);
              iSuffixNo++;
            }
            if (dbTotalCredit != 0) {
              dbAccSubVoucher = new DBAccSubVoucher();
              dbAccSubVoucher.setAccBookCode(pAccBookCode);
              dbAccSubVoucher.setAccBookType(pAccBookType);
              dbAccSubVoucher.setCenterCode(pCenterCode);
              dbAccSubVoucher.setCurrency(accDetailBalTraceSchema.
                                          getCurrency());
              dbAccSubVoucher.setDirectionIdx("00");
              dbAccSubVoucher.setF26(pBranchCode);
              dbAccSubVoucher.setItemCode("4103");

              dbExchageRate = Str.round(dbTotalCredit / dbTotalCreditSource, 5);
              dbAccSubVoucher.setExchangeRate("" + dbExchageRate);
              dbAccSubVoucher.setCreditDest("" + dbTotalCredit);
              dbAccSubVoucher.setCreditSource("" + dbTotalCreditSource);
              dbAccSubVoucher.setDebitDest("0");
              dbAccSubVoucher.setDebitSource("0");
              dbAccSubVoucher.setRemark(strRemarkTmp);
              dbAccSubVoucher.setSuffixNo("" + iSuffixNo);
              dbAccSubVoucher.setVoucherNo(strVoucherNo);
              dbAccSubVoucher.setYearMonth(pYearMonthJS);
              dbAccSubVoucher.insert(dbpool);
              iSuffixNo++;
            }
          } //finish if (iCount > 0)
        }
      } //finish for (int index = 0; index < blAccBookCurrency.getSize(); index++)

      //=======================================================================
      //如果未生成数据，抛出异常
      //=======================================================================
      if (!blFlag) {
        throw new UserException( -13, -97, "BLAccFinalAccounts.createProfitVoucher()",
                                "没有要生成此结转凭证的数据！");
      }
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (SQLException se) {
      throw se;
    }
    catch (Exception ex) {
      throw ex;
    }

    // The voucher number is returned only when at least one entry was written.
    return strVoucherNo;
  }

  /**
   * 将字符串值转为SQL字符串字面量内容（单引号加倍）
   * @param value String
   * @return String
   */
  private static String escapeSql(String value) {
    if (value == null) {
      return null;
    }
    return value.replace("'", "''");
  }

}
