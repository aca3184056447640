package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccDetailBalTrace;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;

/**
 * Final accounts processing: updates or inserts detail balance trace records
 * from temporary balance data.
 */
public class BLAccFinalAccounts
{

  /**
   * 根据科目发生额累计或新增明细余额轨迹记录
   *
   * @param dbpool
   * @param blAccDetailBalTemp
   * @param strCenterCode
   * @param strAccBookType
   * @param strAccBookCode
   * @param strYearMonthJS
   * @param i
   * @throws Exception
   */
  public void justAccDetailBalJS(DbPool dbpool,
                                 BLAccDetailBalTemp blAccDetailBalTemp,
                                 String strCenterCode,
                                 String strAccBookType, String strAccBookCode,
                                 String strYearMonthJS, int i) throws
      UserException,
      SQLException, Exception
  {
    // Handles the one row of blAccDetailBalTemp at index i: a matching trace row for
    // strYearMonthJS gets the row's amounts added to it, and otherwise a new trace row is inserted
    // with the row's values. The match is on center, book type, book code, month, item code,
    // DirectionIdx, currency and F26.
    int iCount = 0;
    AccDetailBalTempSchema accDetailBalTempSchema = blAccDetailBalTemp.getArr(
        i);

    DBAccDetailBalTrace dbAccDetailBalTrace = new DBAccDetailBalTrace();

    // A return of 0 is taken as a matching row having been loaded into dbAccDetailBalTrace. Any
    // other value leads to an insert.
    iCount = dbAccDetailBalTrace.getInfo(dbpool,
                                         strCenterCode,
                                         strAccBookType,
                                         strAccBookCode,
                                         strYearMonthJS,
                                         accDetailBalTempSchema.
                                         getItemCode(),
                                         accDetailBalTempSchema.
                                         getDirectionIdx(),
                                         accDetailBalTempSchema.
                                         getCurrency(),
                                         accDetailBalTempSchema.
                                         getF26()
                                         );

    //当科目数据存在时，累计该科目的借贷方发生额及余额
    if (iCount == 0)
    {
      // Each amount is stored as a string, so both sides are parsed, added as doubles and written
      // back with "" + double. A null amount throws NullPointerException and an empty or
      // non-numeric one throws NumberFormatException before update runs. The string form follows
      // Double.toString, so 10000000 is written as "1.0E7" and 0.1 + 0.2 as "0.30000000000000004".
      dbAccDetailBalTrace.setDebitDest(""
                                          + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDest())
             + Double.parseDouble(accDetailBalTempSchema.getDebitDest())));
      // Quarter and year totals are added in the same way as the monthly amounts. The temp row
      // must already hold its share of each period.
      dbAccDetailBalTrace.setDebitDestQuarter(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDestQuarter())
         	   + Double.parseDouble(accDetailBalTempSchema.getDebitDestQuarter())));


      dbAccDetailBalTrace.setDebitDestYear(""
      			  + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitDestYear())
         	   + Double.parseDouble(accDetailBalTempSchema.getDebitDestYear())));

      dbAccDetailBalTrace.setCreditDest(""
                                          + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDest())
             + Double.parseDouble(accDetailBalTempSchema.getCreditDest())));

      dbAccDetailBalTrace.setCreditDestQuarter(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDestQuarter())
         	   + Double.parseDouble(accDetailBalTempSchema.getCreditDestQuarter())));


      dbAccDetailBalTrace.setCreditDestYear(""
      			  + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditDestYear())
         	   + Double.parseDouble(accDetailBalTempSchema.getCreditDestYear())));

      //原币
      dbAccDetailBalTrace.setDebitSource(""
                            + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSource())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSource())));

      // Source-currency flows are added the same way as the destination flows above them.
      dbAccDetailBalTrace.setDebitSourceQuarter(""
                                  + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSourceQuarter())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSourceQuarter())));
      dbAccDetailBalTrace.setDebitSourceYear(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getDebitSourceYear())
           + Double.parseDouble(accDetailBalTempSchema.getDebitSourceYear())));

      dbAccDetailBalTrace.setCreditSource(""
                                              + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSource())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSource())));

      // The getter and setter spell this field CreditSourceQuarte, and every use must keep that
      // spelling.
      dbAccDetailBalTrace.setCreditSourceQuarte(""
                                  + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSourceQuarte())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSourceQuarte())));
      dbAccDetailBalTrace.setCreditSourceYear(""
                                 + (Double.parseDouble(
          dbAccDetailBalTrace.getCreditSourceYear())
           + Double.parseDouble(accDetailBalTempSchema.getCreditSourceYear())));

      //余额
      dbAccDetailBalTrace.setBalanceDest(""
      + (Double.parseDouble(
          dbAccDetailBalTrace.getBalanceDest())
         + Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
      dbAccDetailBalTrace.setBalanceSource(""
      + (Double.parseDouble(
          dbAccDetailBalTrace.getBalanceSource())
         + Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
      // Only the fields set above change. Keys and F01 to F30 stay as getInfo loaded them.
      dbAccDetailBalTrace.update(dbpool);
    }
    else //记录到账年月、科目及维数数据
    {
      // A fresh object is built so that nothing left over from the failed lookup goes into the
      // insert.
      dbAccDetailBalTrace = new DBAccDetailBalTrace();
      //将主要数据复制到到账表中
      dbAccDetailBalTrace.setAccBookType(accDetailBalTempSchema.
                                         getAccBookType());
      dbAccDetailBalTrace.setAccBookCode(accDetailBalTempSchema.
                                         getAccBookCode());
      dbAccDetailBalTrace.setCenterCode(accDetailBalTempSchema.getCenterCode());

      dbAccDetailBalTrace.setCurrency(accDetailBalTempSchema.getCurrency());
      dbAccDetailBalTrace.setYearMonth(strYearMonthJS);
      dbAccDetailBalTrace.setItemCode(accDetailBalTempSchema.getItemCode());
      dbAccDetailBalTrace.setDirectionIdx(accDetailBalTempSchema.
                                          getDirectionIdx());
      // The setter name is spelled setDirecitonOther, which differs from the getter.
      dbAccDetailBalTrace.setDirecitonOther(accDetailBalTempSchema.
                                            getDirectionOther());
      // All thirty F fields are copied, although only F26 is part of the lookup key.
      dbAccDetailBalTrace.setF01(accDetailBalTempSchema.getF01());
      dbAccDetailBalTrace.setF02(accDetailBalTempSchema.getF02());
      dbAccDetailBalTrace.setF03(accDetailBalTempSchema.getF03());
      dbAccDetailBalTrace.setF04(accDetailBalTempSchema.getF04());
      dbAccDetailBalTrace.setF05(accDetailBalTempSchema.getF05());
      dbAccDetailBalTrace.setF06(accDetailBalTempSchema.getF06());
      dbAccDetailBalTrace.setF07(accDetailBalTempSchema.getF07());
      dbAccDetailBalTrace.setF08(accDetailBalTempSchema.getF08());
      dbAccDetailBalTrace.setF09(accDetailBalTempSchema.getF09());
      dbAccDetailBalTrace.setF10(accDetailBalTempSchema.getF10());
      dbAccDetailBalTrace.setF11(accDetailBalTempSchema.getF11());
      dbAccDetailBalTrace.setF12(accDetailBalTempSchema.getF12());
      dbAccDetailBalTrace.setF13(accDetailBalTempSchema.getF13());
      dbAccDetailBalTrace.setF14(accDetailBalTempSchema.getF14());
      dbAccDetailBalTrace.setF15(accDetailBalTempSchema.getF15());
      dbAccDetailBalTrace.setF16(accDetailBalTempSchema.getF16());
      dbAccDetailBalTrace.setF17(accDetailBalTempSchema.getF17());
      dbAccDetailBalTrace.setF18(accDetailBalTempSchema.getF18());
      dbAccDetailBalTrace.setF19(accDetailBalTempSchema.getF19());
      dbAccDetailBalTrace.setF20(accDetailBalTempSchema.getF20());
      dbAccDetailBalTrace.setF21(accDetailBalTempSchema.getF21());
      dbAccDetailBalTrace.setF22(accDetailBalTempSchema.getF22());
      dbAccDetailBalTrace.setF23(accDetailBalTempSchema.getF23());
      dbAccDetailBalTrace.setF24(accDetailBalTempSchema.getF24());
      dbAccDetailBalTrace.setF25(accDetailBalTempSchema.getF25());
      dbAccDetailBalTrace.setF26(accDetailBalTempSchema.getF26());
      dbAccDetailBalTrace.setF27(accDetailBalTempSchema.getF27());
      dbAccDetailBalTrace.setF28(accDetailBalTempSchema.getF28());
      dbAccDetailBalTrace.setF29(accDetailBalTempSchema.getF29());
      dbAccDetailBalTrace.setF30(accDetailBalTempSchema.getF30());
      // A new row takes the temp amounts as they are, with no parsing, so their text is stored
      // unchanged.
      dbAccDetailBalTrace.setDebitDest(accDetailBalTempSchema.getDebitDest());
      dbAccDetailBalTrace.setDebitDestQuarter(accDetailBalTempSchema.getDebitDestQuarter());
      dbAccDetailBalTrace.setDebitDestYear(accDetailBalTempSchema.getDebitDestYear());
      dbAccDetailBalTrace.setCreditDest(accDetailBalTempSchema.getCreditDest());
      dbAccDetailBalTrace.setCreditDestQuarter(accDetailBalTempSchema.getCreditDestQuarter());
      dbAccDetailBalTrace.setCreditDestYear(accDetailBalTempSchema.getCreditDestYear());
      dbAccDetailBalTrace.setDebitSource(accDetailBalTempSchema.getDebitSource());
      dbAccDetailBalTrace.setDebitSourceQuarter(accDetailBalTempSchema.getDebitSourceQuarter());
      dbAccDetailBalTrace.setDebitSourceYear(accDetailBalTempSchema.getDebitSourceYear());
      dbAccDetailBalTrace.setCreditSource(accDetailBalTempSchema.getCreditSource());
      dbAccDetailBalTrace.setCreditSourceQuarte(accDetailBalTempSchema.getCreditSourceQuarte());
      dbAccDetailBalTrace.setCreditSourceYear(accDetailBalTempSchema.getCreditSourceYear());

      dbAccDetailBalTrace.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
      dbAccDetailBalTrace.setBalanceSource(accDetailBalTempSchema.
                                           getBalanceSource());
      dbAccDetailBalTrace.insert(dbpool);
    }
  }

  /**
   * 根据科目期初记账期后余额
   *
   * @param dbpool
   * @param blAccDetailBalTemp
   * @param strStartYearMonth
   * @param strEndYearMonth
   * @param strAccBookType
   * @param strAccBookCode
   * @param strCenterCode
   * @param i
   * @throws Exception
   */
  public void justAccDetailBalAfterJS(DbPool dbpool,
                                      BLAccDetailBalTemp blAccDetailBalTemp,
                                      String strStartYearMonth,
                                      String strEndYearMonth,
                                      String strAccBookType,
                                      String strAccBookCode,
                                      String strCenterCode, int i) throws
      UserException, SQLException, Exception
  {
    AccDetailBalTempSchema accDetailBalTempSchema = new
        AccDetailBalTempSchema();
    DBAccDetailBalTrace dbAccDetailBalTrace = null;
    BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    int j = 0;
    int iCount = 0;
    String strWherePart = "";

    // The schema built two lines above is replaced here, so that object is never used.
    accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);

    //收、支科目记账后不对期后余额进行到会
    if ( (int) accDetailBalTempSchema.getItemCode().trim().charAt(0) <
        (int) '5' &&
        !accDetailBalTempSchema.getItemCode().trim().equals("4103"))
    {

      //逐月判断是否结帐
      for (j = Integer.parseInt(strStartYearMonth);
           j <= Integer.parseInt(strEndYearMonth); j++)
      {
        // Quotes in the three codes are doubled by quoteLiteral before they go into the SQL text.
        // The codes are trimmed first, so a null code throws NullPointerException here.
        strWherePart = " AccBookType='"
            + quoteLiteral(strAccBookType.trim())
            + "'"
            + " And AccBookCode='"
            + quoteLiteral(strAccBookCode.trim())
            + "'"
            + " And CenterCode='"
            + quoteLiteral(strCenterCode.trim())
            + "'"
            + " And YearMonth='"
            + j
            + "'"
            + " And AccMonthStat='5'";
        //查看该月结帐状态
        blAccMonthTrace.query(dbpool, strWherePart,0);
        // blAccMonthTrace is reused on every pass, so this size reflects only the query just run
        // for month j.
        if (blAccMonthTrace.getSize() > 0) //该月已结帐
        {
          dbAccDetailBalTrace = new DBAccDetailBalTrace();
          // The lookup uses the method's parameters and month j, together with the same item,
          // direction, currency and F26 keys as justAccDetailBalJS.
          iCount = dbAccDetailBalTrace.getInfo(dbpool,
                                               strCenterCode,
                                               strAccBookType,
                                               strAccBookCode,
                                               j + "",
                                               accDetailBalTempSchema.
                                               getItemCode(),
                                               accDetailBalTempSchema.
                                               getDirectionIdx(),
                                               accDetailBalTempSchema.
                                               getCurrency(),
                                               accDetailBalTempSchema.
                                               getF26()
                                               );
          //当科目数据存在时，累计该科目的余额
          if (iCount == 0)
          {
            //累计记账金额
            dbAccDetailBalTrace.setBalanceDest(""
                                               + (Double.parseDouble(
                dbAccDetailBalTrace.getBalanceDest())
                   + Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
            // Only the two balances are added, with the same double parsing and string form as in
            // justAccDetailBalJS.
            dbAccDetailBalTrace.setBalanceSource(""
                                                 + (Double.parseDouble(
                dbAccDetailBalTrace.getBalanceSource())
                   + Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));

            dbAccDetailBalTrace.update(dbpool);
          }
          else //记录到账年月、科目及维数数据
          {
            // A fresh object is built for the insert, as in justAccDetailBalJS.
            dbAccDetailBalTrace = new DBAccDetailBalTrace();
            //将主要数据复制到到账表中
            dbAccDetailBalTrace.setAccBookType(accDetailBalTempSchema.
                                               getAccBookType());
            dbAccDetailBalTrace.setAccBookCode(accDetailBalTempSchema.
                                               getAccBookCode());
            dbAccDetailBalTrace.setCenterCode(accDetailBalTempSchema.
                                              getCenterCode());
            dbAccDetailBalTrace.setCurrency(accDetailBalTempSchema.getCurrency());
            // YearMonth is the loop month, written as its integer text, for example "200402".
            dbAccDetailBalTrace.setYearMonth(j + "");
            dbAccDetailBalTrace.setItemCode(accDetailBalTempSchema.getItemCode());
            dbAccDetailBalTrace.setDirectionIdx(accDetailBalTempSchema.
                                                getDirectionIdx());
            dbAccDetailBalTrace.setDirecitonOther(accDetailBalTempSchema.
                                                  getDirectionOther());
            dbAccDetailBalTrace.setF01(accDetailBalTempSchema.getF01());
            dbAccDetailBalTrace.setF02(accDetailBalTempSchema.getF02());
            dbAccDetailBalTrace.setF03(accDetailBalTempSchema.getF03());
            dbAccDetailBalTrace.setF04(accDetailBalTempSchema.getF04());
            dbAccDetailBalTrace.setF05(accDetailBalTempSchema.getF05());
            dbAccDetailBalTrace.setF06(accDetailBalTempSchema.getF06());
            dbAccDetailBalTrace.setF07(accDetailBalTempSchema.getF07());
            dbAccDetailBalTrace.setF08(accDetailBalTempSchema.getF08());
            dbAccDetailBalTrace.setF09(accDetailBalTempSchema.getF09());
            dbAccDetailBalTrace.setF10(accDetailBalTempSchema.getF10());
            dbAccDetailBalTrace.setF11(accDetailBalTempSchema.getF11());
            dbAccDetailBalTrace.setF12(accDetailBalTempSchema.getF12());
            dbAccDetailBalTrace.setF13(accDetailBalTempSchema.getF13());
            dbAccDetailBalTrace.setF14(accDetailBalTempSchema.getF14());
            dbAccDetailBalTrace.setF15(accDetailBalTempSchema.getF15());
            dbAccDetailBalTrace.setF16(accDetailBalTempSchema.getF16());
            dbAccDetailBalTrace.setF17(accDetailBalTempSchema.getF17());
            dbAccDetailBalTrace.setF18(accDetailBalTempSchema.getF18());
            dbAccDetailBalTrace.setF19(accDetailBalTempSchema.getF19());
            dbAccDetailBalTrace.setF20(accDetailBalTempSchema.getF20());
            dbAccDetailBalTrace.setF21(accDetailBalTempSchema.getF21());
            dbAccDetailBalTrace.setF22(accDetailBalTempSchema.getF22());
            dbAccDetailBalTrace.setF23(accDetailBalTempSchema.getF23());
            dbAccDetailBalTrace.setF24(accDetailBalTempSchema.getF24());
            dbAccDetailBalTrace.setF25(accDetailBalTempSchema.getF25());
            dbAccDetailBalTrace.setF26(accDetailBalTempSchema.getF26());
            dbAccDetailBalTrace.setF27(accDetailBalTempSchema.getF27());
            dbAccDetailBalTrace.setF28(accDetailBalTempSchema.getF28());
            dbAccDetailBalTrace.setF29(accDetailBalTempSchema.getF29());
            dbAccDetailBalTrace.setF30(accDetailBalTempSchema.getF30());
            // A month reached only by carrying forward gets no flows. All twelve flow fields are
            // set to "0" and only the balances come from the temp row.
            dbAccDetailBalTrace.setDebitDest("0");
            dbAccDetailBalTrace.setDebitDestQuarter("0");
            dbAccDetailBalTrace.setDebitDestYear("0");
            dbAccDetailBalTrace.setCreditDest("0");
            dbAccDetailBalTrace.setCreditDestQuarter("0");
            dbAccDetailBalTrace.setCreditDestYear("0");
            dbAccDetailBalTrace.setDebitSource("0");
            dbAccDetailBalTrace.setDebitSourceQuarter("0");
            dbAccDetailBalTrace.setDebitSourceYear("0");
            dbAccDetailBalTrace.setCreditSource("0");
            dbAccDetailBalTrace.setCreditSourceQuarte("0");
            dbAccDetailBalTrace.setCreditSourceYear("0");
            dbAccDetailBalTrace.setBalanceDest(accDetailBalTempSchema.
                                               getBalanceDest());
            dbAccDetailBalTrace.setBalanceSource(accDetailBalTempSchema.
                                                 getBalanceSource());
            dbAccDetailBalTrace.insert(dbpool);
          }
        }
      }
    }
  }

  /**
   * 将字符串中的单引号转义后用于SQL字符串常量
   */
  private static String quoteLiteral(String value)
  {
    return value == null ? null : value.replace("'", "''");
  }
}
