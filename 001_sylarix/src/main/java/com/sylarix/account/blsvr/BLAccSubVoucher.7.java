package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.string.Str;

public class BLAccSubVoucher {

  // 由明细余额生成子凭证
  public AccSubVoucherSchema evaluate(AccDetailBalanceSchema
                                      iAccDetailBalanceSchema) throws Exception {
    AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();

    tAccSubVoucherSchema.setCenterCode(iAccDetailBalanceSchema.getCenterCode());
    tAccSubVoucherSchema.setAccBookType(iAccDetailBalanceSchema.
                                        getAccBookType());
    tAccSubVoucherSchema.setAccBookCode(iAccDetailBalanceSchema.
                                        getAccBookCode());
    tAccSubVoucherSchema.setYearMonth(iAccDetailBalanceSchema.getYearMonth());
    tAccSubVoucherSchema.setItemCode(iAccDetailBalanceSchema.getItemCode());
    // 将原本数据copy
    tAccSubVoucherSchema.setF01(iAccDetailBalanceSchema.getF01());
    tAccSubVoucherSchema.setF02(iAccDetailBalanceSchema.getF02());
    tAccSubVoucherSchema.setF03(iAccDetailBalanceSchema.getF03());
    tAccSubVoucherSchema.setF04(iAccDetailBalanceSchema.getF04());
    tAccSubVoucherSchema.setF05(iAccDetailBalanceSchema.getF05());
    tAccSubVoucherSchema.setF06(iAccDetailBalanceSchema.getF06());
    tAccSubVoucherSchema.setF07(iAccDetailBalanceSchema.getF07());
    tAccSubVoucherSchema.setF08(iAccDetailBalanceSchema.getF08());
    tAccSubVoucherSchema.setF09(iAccDetailBalanceSchema.getF09());
    tAccSubVoucherSchema.setF10(iAccDetailBalanceSchema.getF10());
    tAccSubVoucherSchema.setF11(iAccDetailBalanceSchema.getF11());
    tAccSubVoucherSchema.setF12(iAccDetailBalanceSchema.getF12());
    tAccSubVoucherSchema.setF13(iAccDetailBalanceSchema.getF13());
    tAccSubVoucherSchema.setF14(iAccDetailBalanceSchema.getF14());
    tAccSubVoucherSchema.setF15(iAccDetailBalanceSchema.getF15());
    tAccSubVoucherSchema.setF16(iAccDetailBalanceSchema.getF16());
    tAccSubVoucherSchema.setF17(iAccDetailBalanceSchema.getF17());
    tAccSubVoucherSchema.setF18(iAccDetailBalanceSchema.getF18());
    tAccSubVoucherSchema.setF19(iAccDetailBalanceSchema.getF19());
    tAccSubVoucherSchema.setF20(iAccDetailBalanceSchema.getF20());
    tAccSubVoucherSchema.setF21(iAccDetailBalanceSchema.getF21());
    tAccSubVoucherSchema.setF22(iAccDetailBalanceSchema.getF22());
    tAccSubVoucherSchema.setF23(iAccDetailBalanceSchema.getF23());
    tAccSubVoucherSchema.setF24(iAccDetailBalanceSchema.getF24());
    tAccSubVoucherSchema.setF25(iAccDetailBalanceSchema.getF25());
    tAccSubVoucherSchema.setF26(iAccDetailBalanceSchema.getF26());
    tAccSubVoucherSchema.setF27(iAccDetailBalanceSchema.getF27());
    tAccSubVoucherSchema.setF28(iAccDetailBalanceSchema.getF28());
    tAccSubVoucherSchema.setF29(iAccDetailBalanceSchema.getF29());
    tAccSubVoucherSchema.setF30(iAccDetailBalanceSchema.getF30());

    tAccSubVoucherSchema.setDirectionIdx(iAccDetailBalanceSchema.
                                         getDirectionIdx());
    tAccSubVoucherSchema.setCurrency(iAccDetailBalanceSchema.getCurrency());
    return tAccSubVoucherSchema;
  }

  // 重分段
  public void setSegmentCol() throws Exception {
    new DBAccItemDefine();
    DBAccMainDirection tDBAccMainDirection = new DBAccMainDirection();
    DBAccSubDirection tDBAccSubDirection = new DBAccSubDirection();
    DBAccSegmentValue tDBAccSegmentValue = new DBAccSegmentValue();
    AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();

    String tTemp = "";
    String tDirectionCode = "";
    String tItemCode = "";
    String tItemCodeTemp = "";
    int tAddress = 0;

    String tItemName = "";
    // This array is reused for every row and refilled before each setItemDetail call.
    String[] tItemDetail = new String[2];

    try {
      for (int i = 0; i < getSize(); i++) {
        tAccSubVoucherSchema = getArr(i);
        tItemCode = tAccSubVoucherSchema.getItemCode();
        tItemName = "";
        // The direction code is resolved from the book type, book code and center, with flag "1".
        // Together with the item code it selects the index and other segment lists used below.
        tDirectionCode = tDBAccMainDirection.getDirectionCode(
            tAccSubVoucherSchema.getAccBookType(),
            tAccSubVoucherSchema.getAccBookCode(),
            tAccSubVoucherSchema.getCenterCode(),
            "1");
        tDBAccSubDirection.getInfo(tAccSubVoucherSchema.getAccBookType(),
                                   tAccSubVoucherSchema.getAccBookCode(),
                                   tAccSubVoucherSchema.getCenterCode(),
                                   tDirectionCode, tAccSubVoucherSchema.
                                   getItemCode());

        // Pass 0 reads the direction-index segments and pass 1 reads the other segments. Both
        // append to the same code and name, in that order.
        for (int j = 0; j < 2; j++) {
          if (j == 0) {
            tTemp = tDBAccSubDirection.getDirectionIdx();
            // "00" means the item has no direction-index segments. Emptying the string keeps the
            // "/" loop below from running for this pass.
            if (tTemp.equals("00")) {
              tTemp = "";
            }
          }
          if (j == 1) {
            tTemp = tDBAccSubDirection.getDirectionOther();
          }
          // 依次取出以"/"分隔的段列，段列首字符之后为其序号
          while ( (tAddress = tTemp.indexOf("/")) >= 0) {
            int tEnd = tTemp.length();
            // A segment token is one leading character followed by a segment number, ending at
            // "/". For example "F3/A12/" yields segment 3, then segment 12. A token whose text
            // after its first character is not an integer throws NumberFormatException.
            int tSegmentNo = Integer.parseInt(tTemp.substring(1, tAddress));
            switch (tSegmentNo) {
              case 1:
                tItemCodeTemp = tAccSubVoucherSchema.getF01();
                break;
              case 2:
                tItemCodeTemp = tAccSubVoucherSchema.getF02();
                break;
              case 3:
                tItemCodeTemp = tAccSubVoucherSchema.getF03();
                break;
              case 4:
                tItemCodeTemp = tAccSubVoucherSchema.getF04();
                break;
              case 5:
                tItemCodeTemp = tAccSubVoucherSchema.getF05();
                break;
              case 6:
                tItemCodeTemp = tAccSubVoucherSchema.getF06();
                break;
              case 7:
                tItemCodeTemp = tAccSubVoucherSchema.getF07();
                break;
              case 8:
                tItemCodeTemp = tAccSubVoucherSchema.getF08();
                break;
              case 9:
                tItemCodeTemp = tAccSubVoucherSchema.getF09();
                break;
              case 10:
                tItemCodeTemp = tAccSubVoucherSchema.getF10();
                break;
              case 11:
                tItemCodeTemp = tAccSubVoucherSchema.getF11();
                break;
              case 12:
                tItemCodeTemp = tAccSubVoucherSchema.getF12();
                break;
              case 13:
                tItemCodeTemp = tAccSubVoucherSchema.getF13();
                break;
              case 14:
                tItemCodeTemp = tAccSubVoucherSchema.getF14();
                break;
              case 15:
                tItemCodeTemp = tAccSubVoucherSchema.getF15();
                break;
              case 16:
                tItemCodeTemp = tAccSubVoucherSchema.getF16();
                break;
              case 17:
                tItemCodeTemp = tAccSubVoucherSchema.getF17();
                break;
              case 18:
                tItemCodeTemp = tAccSubVoucherSchema.getF18();
                break;
              case 19:
                tItemCodeTemp = tAccSubVoucherSchema.getF19();
                break;
              case 20:
                tItemCodeTemp = tAccSubVoucherSchema.getF20();
                break;
              case 21:
                tItemCodeTemp = tAccSubVoucherSchema.getF21();
                break;
              case 22:
                tItemCodeTemp = tAccSubVoucherSchema.getF22();
                break;
              case 23:
                tItemCodeTemp = tAccSubVoucherSchema.getF23();
                break;
              case 24:
                tItemCodeTemp = tAccSubVoucherSchema.getF24();
                break;
              case 25:
                tItemCodeTemp = tAccSubVoucherSchema.getF25();
                break;
              case 26:
                tItemCodeTemp = tAccSubVoucherSchema.getF26();
                break;
              case 27:
                tItemCodeTemp = tAccSubVoucherSchema.getF27();
                break;
              case 28:
                tItemCodeTemp = tAccSubVoucherSchema.getF28();
                break;
              case 29:
                tItemCodeTemp = tAccSubVoucherSchema.getF29();
                break;
              case 30:
                tItemCodeTemp = tAccSubVoucherSchema.getF30();
                break;
            }
            // Segments with a blank value are skipped, so they add nothing to either the code or
            // the name.
            if (!tItemCodeTemp.trim().equals("")) {
              tItemCode = tItemCode.trim() + "/" + tItemCodeTemp.trim();

              // The segment value is looked up with the whole token, leading character included,
              // plus the raw segment value. The lookup uses the original item code, not the one
              // being extended.
              tDBAccSegmentValue.getInfo(tAccSubVoucherSchema.getAccBookType(),
                                         tAccSubVoucherSchema.getCenterCode(),
                                         tAccSubVoucherSchema.getItemCode(),
                                         tTemp.substring(0, tAddress),
                                         tItemCodeTemp);

              tItemName = tItemName.trim() + "/" +
                  tDBAccSegmentValue.getValueName().trim();
            }
            tTemp = tTemp.substring(tAddress + 1, tEnd);
          }
        }
        // A closing "/" is added only if at least one segment was appended. For example "1001"
        // with F01 = "A" becomes "1001/A/", and its name "/X" becomes "/X/". An item with no
        // segments keeps its plain code and an empty name.
        if (tItemCode.indexOf("/") >= 0) {
          tItemCode = tItemCode.trim() + "/";
          tItemName = tItemName.trim() + "/";
        }
        tItemDetail[0] = tItemCode;
        tItemDetail[1] = tItemName;
        setItemDetail(i, tItemDetail);
      }
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 正反向轧差，其实只是进行正向轧差
   * @throws Exception
   */
  public void balanceSub() throws Exception {

    AccSubVoucherSchema pAccSubVoucherSchema1 = null;

    double tDebitSum = 0;
    double tCreditSum = 0;
    boolean tFlag = false;

    for (int j = 0; j < getSize(); j++) {
        tDebitSum = tDebitSum + Double.parseDouble(getArr(j).getDebitDest());
        tCreditSum += Double.parseDouble(getArr(j).getCreditDest());
     }

    // Both totals are rounded to 2 decimals before comparison, so floating-point noise from
    // summing many parsed amounts does not count as an imbalance.
    tDebitSum = Str.round(tDebitSum, 2);
    tCreditSum = Str.round(tCreditSum, 2);

    if (tDebitSum != tCreditSum) {
      String tLocalCurrency = "CNY";
      //判断是否含有外币
      for (int i = 1; i < getSize(); i++) {
        if (!getArr(i).getCurrency().equals(tLocalCurrency)) {
          tFlag = true;
          break;
        }
      }

      // An imbalance among CNY-only rows is left untouched, and no adjusting row is added.
      if (!tFlag) {
        return;
      }
      //的确存在外币
      pAccSubVoucherSchema1 = new AccSubVoucherSchema();
      // The adjusting row starts as a copy of the last row, so it inherits its keys and segments.
      // Currency, rate, item, direction and amounts are then overwritten.
      pAccSubVoucherSchema1.setSchema(getArr(getSize() - 1));
      pAccSubVoucherSchema1.setCurrency("CNY");
      pAccSubVoucherSchema1.setExchangeRate("1");

      pAccSubVoucherSchema1.setItemCode("4303");
      pAccSubVoucherSchema1.setDirectionIdx("00");
      pAccSubVoucherSchema1.setRemark("调整汇兑损益差");

      // The difference is posted on the side opposite the larger total. For example, debit 100.00
      // and credit 99.50 give a credit of 0.5 on this row, which brings both sides to 100.00. The
      // difference is not rounded again before being turned into a string.
      if (tDebitSum - tCreditSum > 0) {
        pAccSubVoucherSchema1.setDebitSource("0");
        pAccSubVoucherSchema1.setDebitDest("0");
        pAccSubVoucherSchema1.setCreditSource(tDebitSum - tCreditSum + "");
        pAccSubVoucherSchema1.setCreditDest(tDebitSum - tCreditSum + "");
      }
      else {
        pAccSubVoucherSchema1.setDebitSource(tCreditSum - tDebitSum + "");
        pAccSubVoucherSchema1.setDebitDest(tCreditSum - tDebitSum + "");
        pAccSubVoucherSchema1.setCreditSource("0");
        pAccSubVoucherSchema1.setCreditDest("0");
      }

      // The row is appended after all the totals were computed, so it is not counted in the sums
      // above.
      setArr(pAccSubVoucherSchema1);
    }
  }

}
