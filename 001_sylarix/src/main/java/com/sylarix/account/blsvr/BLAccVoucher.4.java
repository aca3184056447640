package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccVoucher {
    private Vector schemas = new Vector();

    private Vector schemasVoucherDate = new Vector();

    private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

    private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();



    public void queryHisJs(DbPool dbpool, String strWherePart,
                            String strGenerateWay) throws UserException, Exception {

          String itemCode = "";
          String centerCode = "";
          String accBookType = "";
          String accBookCode = "";
          String directionIdx = "";
          String itemName = "";

          int i = 0;
          int iCount = 0;

          String relateSegmentCol = "";
          String itemCodeTemp = "";

          BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

          String strWherePartTemp = "";
          int address = 0;
          AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
          BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
          BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
          BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();

          schemas.clear();
          schemasVoucherDate.clear();

          String yearMonth = "";
          String voucherNo = "";
          try {

              if (strGenerateWay.equals("5")) {
                  //借方分录（不含科目3141）
                  strWherePartTemp = strWherePart;
                  strWherePart = strWherePartTemp +
                          " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest='0' Or CreditDest is null)" +
                          " AND(ItemCode<>'3141') Order By ItemCode,DirectionIdx ";
                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().
                              trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().
                              trim();
                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();
                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";
                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());
                  }



                  //贷方分录（科目3141）
                  BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
                  strWherePart = strWherePartTemp +
                          " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";

                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().
                              trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().
                              trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                              trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();

                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";

                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }





                  //贷方分录（不含科目3141）
                  strWherePart = strWherePartTemp +
                          " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'3141') Order By ItemCode,DirectionIdx ";

                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().
                              trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().
                              trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                              trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();

                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";

                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }
                  //借方分录（科目3141）
                  strWherePart = strWherePartTemp +
                          " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest='0' Or CreditDest is null)" +
                          " AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";
                  blAccSubVoucherHis.query(dbpool, strWherePart, 0);
                  iCount = blAccSubVoucherHis.getSize();

                  for (i = 0; i < iCount; i++) {
                      accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                      itemCode = accSubVoucherHisSchema.getItemCode().trim();
                      centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                      accBookType = accSubVoucherHisSchema.getAccBookType().
                              trim();
                      accBookCode = accSubVoucherHisSchema.getAccBookCode().
                              trim();
                      yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                      directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                      voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                      if (directionIdx != null && !directionIdx.equals("") &&
                          !directionIdx.equals("00")) {
                          itemCode = itemCode + "/" + directionIdx;
                      }
                      itemName = blAccItemValidate.getItemCodeName(yearMonth,
                              accBookType, accBookCode, centerCode, itemCode);

                      this.setArr(itemName.trim());
                      blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                      this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                      BLAccMainVoucherHis blAccMainVoucherHis = new
                              BLAccMainVoucherHis();
                      strWherePart = " AccBookType='" + accBookType +
                                     "' AND AccBookCode='" + accBookCode +
                                     "' AND CenterCode='" + centerCode +
                                     "' AND YearMonth='" + yearMonth +
                                     "' AND VoucherNo='" + voucherNo + "'";
                      blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                      if (blAccMainVoucherHis.getSize() == 0) {
                          throw new UserException(-98,
                                  -1167, "BLAccVoucher",
                                  "从blAccMainVoucherHis表中获取数据失败！",
                                  "strWherePart=" + strWherePart);
                      }

                      schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

                  }
                  return;
              }
              strWherePartTemp = strWherePart;
              strWherePart = strWherePartTemp +
                      " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
              this.blAccSubVoucherHis.query(dbpool, strWherePart, 0);
              iCount = this.blAccSubVoucherHis.getSize();

              for (i = 0; i < iCount; i++) {
                  accSubVoucherHisSchema = this.blAccSubVoucherHis.getArr(i);

                  itemCode = accSubVoucherHisSchema.getItemCode().trim();
                  centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                  accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                  accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                  yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                  directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                  voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                  if (directionIdx != null && !directionIdx.equals("") &&
                      !directionIdx.equals("00")) {
                      itemCode = itemCode + "/" + directionIdx;
                  }
                  itemName = blAccItemValidate.getItemCodeName(yearMonth,
                          accBookType, accBookCode, centerCode, itemCode);

                  this.setArr(itemName.trim());
                  this.blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                  BLAccMainVoucherHis blAccMainVoucherHis = new
                          BLAccMainVoucherHis();

                  strWherePart = " AccBookType='" + accBookType +
                                 "' AND AccBookCode='" + accBookCode +
                                 "' AND CenterCode='" + centerCode +
                                 "' AND YearMonth='" + yearMonth +
                                 "' AND VoucherNo='" + voucherNo + "'";

                  blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                  if (blAccMainVoucherHis.getSize() == 0) {
                      throw new UserException(-98,
                              -1167, "BLAccVoucher",
                              "从blAccMainVoucherHis表中获取数据失败！",
                              "strWherePart=" + strWherePart);
                  }

                  schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

              }



              //贷方分录
              BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
              strWherePart = strWherePartTemp +
                      " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";

              blAccSubVoucherHis.query(dbpool, strWherePart, 0);
              iCount = blAccSubVoucherHis.getSize();

              for (i = 0; i < iCount; i++) {
                  accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);

                  itemCode = accSubVoucherHisSchema.getItemCode().
                          trim();
                  centerCode = accSubVoucherHisSchema.getCenterCode().
                          trim();
                  accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                  accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();

                  yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                  directionIdx = accSubVoucherHisSchema.getDirectionIdx().
                          trim();
                  voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();

                  if (directionIdx != null && !directionIdx.equals("") &&
                      !directionIdx.equals("00")) {
                      itemCode = itemCode + "/" + directionIdx;
                  }
                  itemName = blAccItemValidate.getItemCodeName(yearMonth,
                          accBookType, accBookCode, centerCode, itemCode);

                  this.setArr(itemName.trim());
                  blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
                  this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                  BLAccMainVoucherHis blAccMainVoucherHis = new
                          BLAccMainVoucherHis();

                  strWherePart = " AccBookType='" + accBookType +
                                 "' AND AccBookCode='" + accBookCode +
                                 "' AND CenterCode='" + centerCode +
                                 "' AND YearMonth='" + yearMonth +
                                 "' AND VoucherNo='" + voucherNo + "'";

                  blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                  if (blAccMainVoucherHis.getSize() == 0) {
                      throw new UserException(-98,
                              -1167, "BLAccVoucher",
                              "从blAccMainVoucherHis表中获取数据失败！",
                              "strWherePart=" + strWherePart);
                  }

                  schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());

              }

          } catch (UserException ue) {
              throw ue;
          } catch (Exception e) {
              throw e;
          }

      }

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

    private BLAccVoucherArticle blAccVoucherArticle = new
            BLAccVoucherArticle();

    private BLAccArticleBalance blAccArticleBalance = new
            BLAccArticleBalance();


    public BLAccMainVoucher getBLAccMainVoucher() {
        return blAccMainVoucher;
    }

    public BLAccMainVoucherHis getBLAccMainVoucherHis() {
        return blAccMainVoucherHis;
    }

    public BLAccSubVoucher getBLAccSubVoucher() {
        return blAccSubVoucher;
    }

    public BLAccSubVoucherHis getBLAccSubVoucherHis() {
        return blAccSubVoucherHis;
    }

    public BLAccItemValidate getBLAccItemValidate() {
        return blAccItemValidate;
    }

    public BLAccVoucherArticle getBLAccVoucherArticle() {
        return blAccVoucherArticle;
    }

    public BLAccArticleBalance getBLAccArticleBalance() {
        return blAccArticleBalance;
    }



    public void cancel() throws UserException, Exception { // 对外接口
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.cancel(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
