package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

public class BLAccVoucher {

  //统计虚拟科目
  public void virtualCount(String strSessionId, BLAccDetailBalTrace
                           blAccDetailBalTrace) throws UserException, Exception {
    try {

      //1.统计虚拟科目
      for (int k1 = 0; k1 < blAccDetailBalTrace.getSize(); k1++) {

        AccDetailBalTraceSchema accDetailBalTraceSchemaSum1 = new
            AccDetailBalTraceSchema();
        // The schema made on the line above is replaced at once; only the row from the trace list
        // is used.
        accDetailBalTraceSchemaSum1 = blAccDetailBalTrace.getArr(k1);

        String strSegment = accDetailBalTraceSchemaSum1.getDirectionIdx().trim();
        // A path with no "/" gives one level, so only the "00" total is written for that row.
        String[] arrSegmentSum = Str.split(strSegment, "/");
        int intLevel = arrSegmentSum.length;
        for (int k2 = 0; k2 < intLevel; k2++) {

          // Counts from the deepest level down to 0, so the last pass for each row always writes
          // the "00" total.
          int intPos = intLevel - k2 - 1;
          // 总账
          if (intPos == 0) {
            // Level 0 uses the fixed key "00" instead of a path prefix, so every row of the same
            // book, month and item adds into one total.
            strSegment = "00";
          }
          // 明细科目
          else {

            // strSegment was cut on the previous pass, so this search runs on the already
            // shortened path, not the original one.
            int intPosition = Str.getPos(strSegment, "/", intPos);
            // The substring keeps the character at intPosition, so the prefix ends with the
            // separator found, not just before it.
            strSegment = strSegment.substring(0, intPosition + 1);
          }

          //查询帐户临时余额表
          String strAddWhere =
              " SessionId='" + toSqlString(strSessionId) + "' AND CenterCode='"
              + toSqlString(accDetailBalTraceSchemaSum1.getCenterCode().trim()) +
              "' AND f26='" + toSqlString(accDetailBalTraceSchemaSum1.getF26().trim()) +
              "'" + " AND AccBookType='"
              + toSqlString(accDetailBalTraceSchemaSum1.getAccBookType().trim()) +
              "' AND AccBookCode='" + toSqlString(accDetailBalTraceSchemaSum1.getAccBookCode().trim())
              + "' AND YearMonth='" + toSqlString(accDetailBalTraceSchemaSum1.getYearMonth().trim()) +
              "' AND ItemCode='"
              + toSqlString(accDetailBalTraceSchemaSum1.getItemCode().trim()) +
              "' AND DirectionIdx='" + toSqlString(strSegment) + "'";

          BLAccDetailBalTemp blAccDetailBalTempSum = new BLAccDetailBalTemp();
          blAccDetailBalTempSum.query(strAddWhere, 0);
          // No temporary row for this key yet: insert one that takes the trace row's amounts as
          // they are.
          if (blAccDetailBalTempSum.getSize() == 0) {

            AccDetailBalTempSchema accDetailBalTempSchema3 = new
                AccDetailBalTempSchema();
            accDetailBalTempSchema3.setSessionId(strSessionId);
            accDetailBalTempSchema3.setCenterCode(accDetailBalTraceSchemaSum1.
                                                  getCenterCode().trim());
            accDetailBalTempSchema3.setAccBookType(
                accDetailBalTraceSchemaSum1.getAccBookType().trim());
            accDetailBalTempSchema3.setAccBookCode(
                accDetailBalTraceSchemaSum1.getAccBookCode().trim());
            accDetailBalTempSchema3.setYearMonth(
                accDetailBalTraceSchemaSum1.getYearMonth().trim());
            accDetailBalTempSchema3.setItemCode(
                accDetailBalTraceSchemaSum1.getItemCode().trim());
            // Opening, quarter and year figures are written as "0"; only the Dest amounts and the
            // balance carry values.
            accDetailBalTempSchema3.setF01("0");
            accDetailBalTempSchema3.setF02("0");
            accDetailBalTempSchema3.setF03("0");
            accDetailBalTempSchema3.setF04("0");
            accDetailBalTempSchema3.setF05("0");
            accDetailBalTempSchema3.setF06("0");
            accDetailBalTempSchema3.setF07("0");
            accDetailBalTempSchema3.setF08("0");
            accDetailBalTempSchema3.setF09("0");
            accDetailBalTempSchema3.setF10("0");
            accDetailBalTempSchema3.setF11("0");
            accDetailBalTempSchema3.setF12("0");
            accDetailBalTempSchema3.setF13("0");
            accDetailBalTempSchema3.setF14("0");
            accDetailBalTempSchema3.setF15("0");
            accDetailBalTempSchema3.setF16("0");
            accDetailBalTempSchema3.setF17("0");
            accDetailBalTempSchema3.setF18("0");
            accDetailBalTempSchema3.setF19("0");
            accDetailBalTempSchema3.setF20("0");
            accDetailBalTempSchema3.setF21("0");
            accDetailBalTempSchema3.setF22("0");
            accDetailBalTempSchema3.setF23("0");
            accDetailBalTempSchema3.setF24("0");
            accDetailBalTempSchema3.setF25("0");
            // F26 is copied instead of zeroed because the lookup above uses it as a key.
            accDetailBalTempSchema3.setF26(accDetailBalTraceSchemaSum1.getF26().
                                           trim());
            accDetailBalTempSchema3.setF27("0");
            accDetailBalTempSchema3.setF28("0");
            accDetailBalTempSchema3.setF29("0");
            accDetailBalTempSchema3.setF30("0");
            // The stored DirectionIdx is the prefix for this level, not the full path of the trace
            // row.
            accDetailBalTempSchema3.setDirectionIdx(strSegment);
            accDetailBalTempSchema3.setDirectionOther(
                accDetailBalTraceSchemaSum1.getDirecitonOther().trim());
            // The currency is always written as "BWB", whatever the trace row holds.
            accDetailBalTempSchema3.setCurrency("BWB");
            accDetailBalTempSchema3.setDebitSource(
                accDetailBalTraceSchemaSum1.getDebitSource().trim());
            accDetailBalTempSchema3.setCreditSource(
                accDetailBalTraceSchemaSum1.getCreditSource().trim());
            accDetailBalTempSchema3.setDebitSourceQuarter("0");
            accDetailBalTempSchema3.setCreditSourceQuarte("0");
            accDetailBalTempSchema3.setDebitSourceYear("0");
            accDetailBalTempSchema3.setCreditSourceYear("0");
            accDetailBalTempSchema3.setDebitDest(
                accDetailBalTraceSchemaSum1.getDebitDest().trim());
            accDetailBalTempSchema3.setCreditDest(
                accDetailBalTraceSchemaSum1.getCreditDest().trim());

            accDetailBalTempSchema3.setDebitDestQuarter("0");
            accDetailBalTempSchema3.setCreditDestQuarter("0");
            accDetailBalTempSchema3.setDebitDestYear("0");
            accDetailBalTempSchema3.setCreditDestYear("0");
            accDetailBalTempSchema3.setBalanceSource("0");
            accDetailBalTempSchema3.setBalanceDest(
                accDetailBalTraceSchemaSum1.getBalanceDest().trim());
            accDetailBalTempSchema3.setFlag(accDetailBalTraceSchemaSum1.getFlag().
                                            trim());

            BLAccDetailBalTemp blAccDetailBalTempAdd = new
                BLAccDetailBalTemp();
            blAccDetailBalTempAdd.setArr(accDetailBalTempSchema3);
            blAccDetailBalTempAdd.save();
          } else {

            //已有记录：累加借贷发生额及余额后更新
            AccDetailBalTempSchema accDetailBalTempSchema4 = new
                AccDetailBalTempSchema();
            accDetailBalTempSchema4 = blAccDetailBalTempSum.getArr(0);
            DBAccDetailBalTemp dbAccDetailBalTemp1 = new DBAccDetailBalTemp();

            dbAccDetailBalTemp1.setSessionId(strSessionId);
            dbAccDetailBalTemp1.setCenterCode(accDetailBalTempSchema4.
                                              getCenterCode().trim());
            dbAccDetailBalTemp1.setAccBookType(accDetailBalTempSchema4.
                                               getAccBookType().trim());
            dbAccDetailBalTemp1.setAccBookCode(accDetailBalTempSchema4.
                                               getAccBookCode().trim());
            dbAccDetailBalTemp1.setYearMonth(accDetailBalTempSchema4.
                                             getYearMonth().trim());
            dbAccDetailBalTemp1.setItemCode(accDetailBalTempSchema4.getItemCode().
                                            trim());
            dbAccDetailBalTemp1.setF01("0");
            dbAccDetailBalTemp1.setF02("0");
            dbAccDetailBalTemp1.setF03("0");
            dbAccDetailBalTemp1.setF04("0");
            dbAccDetailBalTemp1.setF05("0");
            dbAccDetailBalTemp1.setF06("0");
            dbAccDetailBalTemp1.setF07("0");
            dbAccDetailBalTemp1.setF08("0");
            dbAccDetailBalTemp1.setF09("0");
            dbAccDetailBalTemp1.setF10("0");
            dbAccDetailBalTemp1.setF11("0");
            dbAccDetailBalTemp1.setF12("0");
            dbAccDetailBalTemp1.setF13("0");
            dbAccDetailBalTemp1.setF14("0");
            dbAccDetailBalTemp1.setF15("0");
            dbAccDetailBalTemp1.setF16("0");
            dbAccDetailBalTemp1.setF17("0");
            dbAccDetailBalTemp1.setF18("0");
            dbAccDetailBalTemp1.setF19("0");
            dbAccDetailBalTemp1.setF20("0");
            dbAccDetailBalTemp1.setF21("0");
            dbAccDetailBalTemp1.setF22("0");
            dbAccDetailBalTemp1.setF23("0");
            dbAccDetailBalTemp1.setF24("0");
            dbAccDetailBalTemp1.setF25("0");
            dbAccDetailBalTemp1.setF26(accDetailBalTempSchema4.getF26().trim());
            dbAccDetailBalTemp1.setF27("0");
            dbAccDetailBalTemp1.setF28("0");
            dbAccDetailBalTemp1.setF29("0");
            dbAccDetailBalTemp1.setF30("0");
            dbAccDetailBalTemp1.setDirectionIdx(accDetailBalTempSchema4.
                                                getDirectionIdx().trim());
            dbAccDetailBalTemp1.setDirectionOther(accDetailBalTempSchema4.
                                                  getDirectionOther().trim());
            dbAccDetailBalTemp1.setCurrency("BWB");
            // Source amounts keep their stored values; only the Dest amounts and the balance go
            // up.
            dbAccDetailBalTemp1.setDebitSource(accDetailBalTempSchema4.
                                               getDebitSource().trim());
            dbAccDetailBalTemp1.setCreditSource(accDetailBalTempSchema4.
                                                getCreditSource().trim());
            dbAccDetailBalTemp1.setDebitSourceQuarter("0");
            dbAccDetailBalTemp1.setCreditSourceQuarte("0");
            dbAccDetailBalTemp1.setDebitSourceYear("0");
            dbAccDetailBalTemp1.setCreditSourceYear("0");
            // chgStrZero runs before parseDouble on both sides, so the parse gets the converted
            // value rather than the raw field.
            double dbDebitDest1 =
                Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.
                getDebitDest().trim()))
                + Double.parseDouble(ChgData.chgStrZero(
                    accDetailBalTraceSchemaSum1.getDebitDest().trim()));
            dbAccDetailBalTemp1.setDebitDest(String.valueOf(dbDebitDest1));
            double dbCreditDest1 =
                Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.
                getCreditDest().trim()))
                + Double.parseDouble(ChgData.chgStrZero(
                    accDetailBalTraceSchemaSum1.getCreditDest().trim()));
            dbAccDetailBalTemp1.setCreditDest(String.valueOf(dbCreditDest1));
            dbAccDetailBalTemp1.setDebitDestQuarter("0");
            dbAccDetailBalTemp1.setCreditDestQuarter("0");
            dbAccDetailBalTemp1.setDebitDestYear("0");
            dbAccDetailBalTemp1.setCreditDestYear("0");
            dbAccDetailBalTemp1.setBalanceSource("0");
            // The balance adds up the same way, for example 300 plus -50 gives "250.0", the form
            // String.valueOf gives to a double.
            double dbBalanceDest1 =
                Double.parseDouble(ChgData.chgStrZero(
                    accDetailBalTraceSchemaSum1.getBalanceDest().trim()))
                + Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.
                getBalanceDest().trim()));
            dbAccDetailBalTemp1.setBalanceDest(String.valueOf(dbBalanceDest1));
            // Flag is taken from the current trace row, so the last row added for a key sets its
            // value.
            dbAccDetailBalTemp1.setFlag(accDetailBalTraceSchemaSum1.getFlag().
                                        trim());
            // update relies on the key fields set from the stored row, so that row's values are
            // the ones used.
            dbAccDetailBalTemp1.update();
          }
        }
      }

    } catch (UserException ue) {
      // Both exception types are passed up unchanged; this method does no cleanup or rollback, so
      // rows written before a failure stay.
      throw ue;
    } catch (Exception e) {
      throw e;
    }
  }

  //将字符串值转为SQL字符串字面量内容（单引号加倍）
  private static String toSqlString(String value) {
    // A null value gives null back, not an empty string.
    if (value == null) {
      return null;
    }
    // Doubling each single quote keeps a value such as O'Neil inside its SQL literal: O''Neil.
    return value.replace("'", "''");
  }


}
