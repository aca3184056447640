package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.Vector;

public class BLAccFinalAccounts {

    /**
     * Merges one temporary balance row, taken from blAccArticleBalTemp at index i, into
     * AccArticleBalance. If a matching row exists, every amount column is added to it. If not, a
     * new row is inserted for strYearMonthJS. Calling this twice for the same index adds the
     * amounts twice, so each temporary row must be merged only once.
     */
    public void justAccArticleBalanceJS(DbPool dbpool, BLAccArticleBalTemp blAccArticleBalTemp,
                                        String strAccBookType, String strAccBookCode, String strCenterCode,
                                        String strYearMonthJS, int i) throws UserException, SQLException, Exception {
        int iCount = 0;
        String strDirectionOther = "";
        AccArticleBalTempSchema accDirectionOtherSchema = null;
        AccArticleBalTempSchema accArticleBalTempSchema = blAccArticleBalTemp.getArr(i); //科目余额临时表
        DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
        // The key is currency, DirectionOther, DirectionIdx, item code, year-month and branch from
        // the temporary row, plus the book code, book type and center passed in. On a match,
        // getInfo fills this object with the stored row. The code treats a return of 0 as a match
        // and any other value as no match.
        iCount = dbAccArticleBalance.getInfo(dbpool, accArticleBalTempSchema.getCurrency(),
                accArticleBalTempSchema.getDirectionOther(), accArticleBalTempSchema.getDirectionIdx(),
                accArticleBalTempSchema.getItemCode(), accArticleBalTempSchema.getYearMonth(),
                accArticleBalTempSchema.getBranchCode(), strAccBookCode, strAccBookType,
                strCenterCode);
        // Each amount is a string, so the stored and temporary values are parsed as doubles,
        // added, and written back with "" + sum. For example, 100.5 + 49.5 is stored as "150.0".
        // An empty or non-numeric amount on either side throws NumberFormatException before update
        // runs, so an earlier column already summed in memory is not saved.
        if (iCount == 0)
        {
            dbAccArticleBalance.setDebitDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDest()) + Double.parseDouble(
                            accArticleBalTempSchema.getDebitDest())));
            dbAccArticleBalance.setDebitDestQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDestQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitDestQuarter())));
            dbAccArticleBalance.setDebitDestYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitDestYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitDestYear())));
            dbAccArticleBalance.setCreditDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDest()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDest())));
            dbAccArticleBalance.setCreditDestQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDestQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDestQuarter())));
            dbAccArticleBalance.setCreditDestYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditDestYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditDestYear())));
            dbAccArticleBalance.setDebitSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSource())));
            dbAccArticleBalance.setDebitSourceQuarter("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSourceQuarter()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSourceQuarter())));
            dbAccArticleBalance.setDebitSourceYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getDebitSourceYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getDebitSourceYear())));
            dbAccArticleBalance.setCreditSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSource())));
            dbAccArticleBalance.setCreditSourceQuarte("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSourceQuarte()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSourceQuarte())));
            dbAccArticleBalance.setCreditSourceYear("" +
                    (Double.parseDouble(dbAccArticleBalance.getCreditSourceYear()) +
                            Double.parseDouble(accArticleBalTempSchema.getCreditSourceYear())));
            dbAccArticleBalance.setBalanceDest("" +
                    (Double.parseDouble(dbAccArticleBalance.getBalanceDest()) + Double.parseDouble(
                            accArticleBalTempSchema.getBalanceDest())));
            dbAccArticleBalance.setBalanceSource("" +
                    (Double.parseDouble(dbAccArticleBalance.getBalanceSource()) +
                            Double.parseDouble(accArticleBalTempSchema.getBalanceSource())));
            // Writes back the summed row that getInfo loaded. The key columns are left as getInfo
            // set them.
            dbAccArticleBalance.update(dbpool);
        } else {
            // No match was found, so this starts from a new object and does not reuse the one
            // getInfo filled. The key comes from the temporary row, but YearMonth is forced to
            // strYearMonthJS and not taken from the row's own year-month, which was the value used
            // in the lookup above.
            dbAccArticleBalance = new DBAccArticleBalance();
            dbAccArticleBalance.setAccBookType(accArticleBalTempSchema.getAccBookType());
            dbAccArticleBalance.setAccBookCode(accArticleBalTempSchema.getAccBookCode());
            dbAccArticleBalance.setCenterCode(accArticleBalTempSchema.getCenterCode());
            dbAccArticleBalance.setBranchCode(accArticleBalTempSchema.getBranchCode());
            dbAccArticleBalance.setCurrency(accArticleBalTempSchema.getCurrency());
            dbAccArticleBalance.setYearMonth(strYearMonthJS);
            dbAccArticleBalance.setFlag(accArticleBalTempSchema.getFlag());
            dbAccArticleBalance.setItemCode(accArticleBalTempSchema.getItemCode());
            dbAccArticleBalance.setDirectionIdx(accArticleBalTempSchema.getDirectionIdx());
            dbAccArticleBalance.setDirectionOther(accArticleBalTempSchema.getDirectionOther());
            dbAccArticleBalance.setDebitDest(accArticleBalTempSchema.getDebitDest());
            dbAccArticleBalance.setDebitDestQuarter(accArticleBalTempSchema.getDebitDestQuarter());
            dbAccArticleBalance.setDebitDestYear(accArticleBalTempSchema.getDebitDestYear());
            dbAccArticleBalance.setCreditDest(accArticleBalTempSchema.getCreditDest());
            dbAccArticleBalance.setCreditDestQuarter(accArticleBalTempSchema.getCreditDestQuarter());
            dbAccArticleBalance.setCreditDestYear(accArticleBalTempSchema.getCreditDestYear());
            dbAccArticleBalance.setDebitSource(accArticleBalTempSchema.getDebitSource());
            dbAccArticleBalance.setDebitSourceQuarter(accArticleBalTempSchema.getDebitSourceQuarter());
            dbAccArticleBalance.setDebitSourceYear(accArticleBalTempSchema.getDebitSourceYear());
            dbAccArticleBalance.setCreditSource(accArticleBalTempSchema.getCreditSource());
            dbAccArticleBalance.setCreditSourceQuarte(accArticleBalTempSchema.getCreditSourceQuarte());
            dbAccArticleBalance.setCreditSourceYear(accArticleBalTempSchema.getCreditSourceYear());
            dbAccArticleBalance.setBalanceDest(accArticleBalTempSchema.getBalanceDest());
            dbAccArticleBalance.setBalanceSource(accArticleBalTempSchema.getBalanceSource());
                // The F01 to F30 columns come from the schema that trialArticletransform returns
                // for the DirectionOther string. F26 is the one exception: it is copied from the
                // temporary row itself.
                accDirectionOtherSchema = new AccArticleBalTempSchema();
                strDirectionOther=accArticleBalTempSchema.getDirectionOther();
                accDirectionOtherSchema=trialArticletransform(dbpool,strDirectionOther);
                dbAccArticleBalance.setF01(accDirectionOtherSchema.getF01());
                dbAccArticleBalance.setF02(accDirectionOtherSchema.getF02());
                dbAccArticleBalance.setF03(accDirectionOtherSchema.getF03());
                dbAccArticleBalance.setF04(accDirectionOtherSchema.getF04());
                dbAccArticleBalance.setF05(accDirectionOtherSchema.getF05());
                dbAccArticleBalance.setF06(accDirectionOtherSchema.getF06());
                dbAccArticleBalance.setF07(accDirectionOtherSchema.getF07());
                dbAccArticleBalance.setF08(accDirectionOtherSchema.getF08());
                dbAccArticleBalance.setF09(accDirectionOtherSchema.getF09());
                dbAccArticleBalance.setF10(accDirectionOtherSchema.getF10());
                dbAccArticleBalance.setF11(accDirectionOtherSchema.getF11());
                dbAccArticleBalance.setF12(accDirectionOtherSchema.getF12());
                dbAccArticleBalance.setF13(accDirectionOtherSchema.getF13());
                dbAccArticleBalance.setF14(accDirectionOtherSchema.getF14());
                dbAccArticleBalance.setF15(accDirectionOtherSchema.getF15());
                dbAccArticleBalance.setF16(accDirectionOtherSchema.getF16());
                dbAccArticleBalance.setF17(accDirectionOtherSchema.getF17());
                dbAccArticleBalance.setF18(accDirectionOtherSchema.getF18());
                dbAccArticleBalance.setF19(accDirectionOtherSchema.getF19());
                dbAccArticleBalance.setF20(accDirectionOtherSchema.getF20());
                dbAccArticleBalance.setF21(accDirectionOtherSchema.getF21());
                dbAccArticleBalance.setF22(accDirectionOtherSchema.getF22());
                dbAccArticleBalance.setF23(accDirectionOtherSchema.getF23());
                dbAccArticleBalance.setF24(accDirectionOtherSchema.getF24());
                dbAccArticleBalance.setF25(accDirectionOtherSchema.getF25());
                dbAccArticleBalance.setF26(accArticleBalTempSchema.getF26());
                dbAccArticleBalance.setF27(accDirectionOtherSchema.getF27());
                dbAccArticleBalance.setF28(accDirectionOtherSchema.getF28());
                dbAccArticleBalance.setF29(accDirectionOtherSchema.getF29());
                dbAccArticleBalance.setF30(accDirectionOtherSchema.getF30());


            // Only this insert branch sets Flag and the F columns. The update branch leaves the
            // stored values of those columns untouched.
            dbAccArticleBalance.insert(dbpool);
        }
    }

    /**
     * Carries one temporary row's balances into every year-month from strStartYearMonth to
     * strEndYearMonth. It stops early once the month passes strMaxYearMonth. Only the balance
     * columns are carried forward. New rows get zero debit and credit amounts.
     */
    public void justAccArticleBalanceJSAfter(DbPool dbpool,
                                             BLAccArticleBalTemp blAccArticleBalTemp,
                                             String strStartYearMonth,
                                             String strEndYearMonth,
                                             String strMaxYearMonth,
                                             String strAccBookCode,
                                             String strAccBookType,
                                             String strCenterCode,
                                             int i) throws UserException, SQLException, Exception {
        // j walks the year-months as plain integers, so the start and end values must be numeric
        // strings such as "200401". Integer.parseInt throws on anything else.
        int j = 0;
        int iCount = 0;
        AccArticleBalTempSchema accDirectionOtherSchema = null;
        String strDirectionOther = "";
        AccArticleBalTempSchema accArticleBalTempSchema = blAccArticleBalTemp.getArr(i); //科目余额临时表
        // only items whose code starts below '5', except 4103, are carried forward
        if (accArticleBalTempSchema.getItemCode().trim().charAt(0)<'5' &&!accArticleBalTempSchema.getItemCode().trim().equals("4103"))
        {
			  // stop at the last year-month present in the balance table
			  for (j=Integer.parseInt(strStartYearMonth);j<=Integer.parseInt(strEndYearMonth)
			          && strMaxYearMonth.trim().compareTo(""+j)>=0;j++)
			  {
			  	  // A new object is created for each month, so a row loaded by getInfo for one
			  	  // month never carries over into the next.
			  	  DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
			  	  // The center code passes through quoteLiteral before it is placed in the SQL
			  	  // text. j is an int, so it needs no quoting.
			  	  String strCodition="select * from AccArticleBalance" +
				                     " where  Centercode='"+quoteLiteral(strCenterCode)+"' and yearmonth='"+j+"'";
				  Vector ve = dbAccArticleBalance.findBMArtiSumByConditions(dbpool, strCodition);
				  // Months that have no AccArticleBalance rows at all for the center are skipped.
				  // This includes any integer the counter passes through that is not a real month,
				  // such as 200413. Such a month gets neither an update nor an insert, so the
				  // balance is not carried into it.
				  if (ve.size()==0)
				  {
                      continue;
				  }
			  	  // The lookup uses the same key as justAccArticleBalanceJS, except that the
			  	  // year-month is the loop's j. As there, a return of 0 is treated as a matching
			  	  // row.
			  	  iCount = dbAccArticleBalance.getInfo(dbpool, accArticleBalTempSchema.getCurrency(),
			        accArticleBalTempSchema.getDirectionOther(), accArticleBalTempSchema.getDirectionIdx(),
			        accArticleBalTempSchema.getItemCode(), ""+j, accArticleBalTempSchema.getBranchCode(),
			        strAccBookCode, strAccBookType,
			        strCenterCode);
			        if (iCount==0)
			        {
			        	// Only BalanceDest and BalanceSource are added to the existing row. Its
			        	// debit and credit totals stay as they were. The same parsing rules apply:
			        	// an empty or non-numeric value throws NumberFormatException.
			        	dbAccArticleBalance.setBalanceDest("" +
                                       (Double.parseDouble(dbAccArticleBalance.getBalanceDest()) +Double.parseDouble(
                                               accArticleBalTempSchema.getBalanceDest())));
			    		dbAccArticleBalance.setBalanceSource("" +
                                      (Double.parseDouble(dbAccArticleBalance.getBalanceSource()) + Double.parseDouble(
                                              accArticleBalTempSchema.getBalanceSource())));
			    		dbAccArticleBalance.update(dbpool);
			        }else
			        {
			    	  // Unlike the insert in justAccArticleBalanceJS, this one does not set Flag.
			    	  // The debit and credit columns start at "0", so the new row holds only the
			    	  // carried balance.
			    	  dbAccArticleBalance = new DBAccArticleBalance();
                      dbAccArticleBalance.setAccBookType(accArticleBalTempSchema.getAccBookType());
                      dbAccArticleBalance.setAccBookCode(accArticleBalTempSchema.getAccBookCode());
                      dbAccArticleBalance.setCenterCode(accArticleBalTempSchema.getCenterCode());
                      dbAccArticleBalance.setBranchCode(accArticleBalTempSchema.getBranchCode());
                      dbAccArticleBalance.setCurrency(accArticleBalTempSchema.getCurrency());
                      dbAccArticleBalance.setYearMonth(""+j);
                      dbAccArticleBalance.setItemCode(accArticleBalTempSchema.getItemCode());
                      dbAccArticleBalance.setDirectionIdx(accArticleBalTempSchema.getDirectionIdx());
                      dbAccArticleBalance.setDirectionOther(accArticleBalTempSchema.getDirectionOther());
                      dbAccArticleBalance.setBalanceDest(accArticleBalTempSchema.getBalanceDest());
                      dbAccArticleBalance.setBalanceSource(accArticleBalTempSchema.getBalanceSource());
                      dbAccArticleBalance.setDebitDest("0");
                      dbAccArticleBalance.setDebitDestQuarter("0");
                      dbAccArticleBalance.setDebitDestYear("0");
                      dbAccArticleBalance.setCreditDest("0");
                      dbAccArticleBalance.setCreditDestQuarter("0");
                      dbAccArticleBalance.setCreditDestYear("0");
                      dbAccArticleBalance.setDebitSource("0");
                      dbAccArticleBalance.setDebitSourceQuarter("0");
                      dbAccArticleBalance.setDebitSourceYear("0");
                      dbAccArticleBalance.setCreditSource("0");
                      dbAccArticleBalance.setCreditSourceQuarte("0");
                      dbAccArticleBalance.setCreditSourceYear("0");
                      // As in justAccArticleBalanceJS, F01 to F30 come from trialArticletransform
                      // for DirectionOther, except F26, which is copied from the temporary row.
                      accDirectionOtherSchema = new AccArticleBalTempSchema();
                      strDirectionOther = accArticleBalTempSchema.getDirectionOther();
                      accDirectionOtherSchema = trialArticletransform(dbpool, strDirectionOther);
                      dbAccArticleBalance.setF01(accDirectionOtherSchema.getF01());
                      dbAccArticleBalance.setF02(accDirectionOtherSchema.getF02());
                      dbAccArticleBalance.setF03(accDirectionOtherSchema.getF03());
                      dbAccArticleBalance.setF04(accDirectionOtherSchema.getF04());
                      dbAccArticleBalance.setF05(accDirectionOtherSchema.getF05());
                      dbAccArticleBalance.setF06(accDirectionOtherSchema.getF06());
                      dbAccArticleBalance.setF07(accDirectionOtherSchema.getF07());
                      dbAccArticleBalance.setF08(accDirectionOtherSchema.getF08());
                      dbAccArticleBalance.setF09(accDirectionOtherSchema.getF09());
                      dbAccArticleBalance.setF10(accDirectionOtherSchema.getF10());
                      dbAccArticleBalance.setF11(accDirectionOtherSchema.getF11());
                      dbAccArticleBalance.setF12(accDirectionOtherSchema.getF12());
                      dbAccArticleBalance.setF13(accDirectionOtherSchema.getF13());
                      dbAccArticleBalance.setF14(accDirectionOtherSchema.getF14());
                      dbAccArticleBalance.setF15(accDirectionOtherSchema.getF15());
                      dbAccArticleBalance.setF16(accDirectionOtherSchema.getF16());
                      dbAccArticleBalance.setF17(accDirectionOtherSchema.getF17());
                      dbAccArticleBalance.setF18(accDirectionOtherSchema.getF18());
                      dbAccArticleBalance.setF19(accDirectionOtherSchema.getF19());
                      dbAccArticleBalance.setF20(accDirectionOtherSchema.getF20());
                      dbAccArticleBalance.setF21(accDirectionOtherSchema.getF21());
                      dbAccArticleBalance.setF22(accDirectionOtherSchema.getF22());
                      dbAccArticleBalance.setF23(accDirectionOtherSchema.getF23());
                      dbAccArticleBalance.setF24(accDirectionOtherSchema.getF24());
                      dbAccArticleBalance.setF25(accDirectionOtherSchema.getF25());
                      dbAccArticleBalance.setF26(accArticleBalTempSchema.getF26());
                      dbAccArticleBalance.setF27(accDirectionOtherSchema.getF27());
                      dbAccArticleBalance.setF28(accDirectionOtherSchema.getF28());
                      dbAccArticleBalance.setF29(accDirectionOtherSchema.getF29());
                      dbAccArticleBalance.setF30(accDirectionOtherSchema.getF30());
			          dbAccArticleBalance.insert(dbpool);
			        }
			  }
		    }
    }

    /**
     * Builds an AccMainVoucherSchema header in memory and returns it without writing it. The
     * caller must save it. AuxNumber is fixed at "0", GenerateWay at "5" and VoucherFlag at "1".
     * The voucher type comes from the setVoucherType parameter.
     */
    public AccMainVoucherSchema trialAccMainVoucher(DbPool dbpool, String strAccBookType, String strAccBookCode,
                                                    String strCenterCode, String strBranchCode,
                                                    String strUserBranch, String strUserCode,
                                                    String strYearMonthJS, String strVoucherNo, String strVoucherDate,
                                                    String setVoucherType) throws SQLException, Exception {
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        accMainVoucherSchema.setAccBookCode(strAccBookCode);
        accMainVoucherSchema.setAccBookType(strAccBookType);
        accMainVoucherSchema.setAuxNumber("0");
        accMainVoucherSchema.setBranchCode(strBranchCode);
        accMainVoucherSchema.setCenterCode(strCenterCode);
        accMainVoucherSchema.setGenerateWay("5");
        accMainVoucherSchema.setOperatorBranch(strUserBranch);
        accMainVoucherSchema.setOperatorCode(strUserCode);
        accMainVoucherSchema.setVoucherDate(strVoucherDate);
        accMainVoucherSchema.setVoucherFlag("1");
        accMainVoucherSchema.setVoucherNo(strVoucherNo);
        accMainVoucherSchema.setVoucherType(setVoucherType);
        accMainVoucherSchema.setYearMonth(strYearMonthJS);
        return accMainVoucherSchema;
    }


    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal. For example,
     * O'Brien becomes O''Brien. A null input returns null, which the string concatenation above
     * writes as the text null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {
    }
}
