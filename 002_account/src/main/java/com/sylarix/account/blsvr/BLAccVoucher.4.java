package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * <p>Title:凭证表 </p>
 * <p>Description: 凭证表的BL类</p>
 */


public class BLAccVoucher
{
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

    private Vector schemas = new Vector();
    private Vector schemasVoucherDate = new Vector();
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
    private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
    private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

    /**
    * queryHisJs 查询数据库凭证备份
    * @param dbpool 数据库连接池
    * @param strWherePart 查询过滤
    * @param strGenerateWay 日结方式
    * @exception UserException（用户自定义异常）
    * @exception Exception（一般性异常）
    */
   public void queryHisJs(DbPool dbpool, String strWherePart,
                        String strGenerateWay) throws UserException, Exception {
      String itemCode = "";
      String centerCode = "";
      String accBookType = "";
      String accBookCode = "";
      String directionIdx = "";
      String itemName = "";
      String relateSegmentCol = "";
      String itemCodeTemp = "";
      String yearMonth = "";
      String voucherNo = "";
      String strWherePartTemp =  "";
      int address = 0;
      AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
      BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
      BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
      BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
      BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
      schemas.clear();
      schemasVoucherDate.clear();

      try {
        if (strGenerateWay.equals("5")) {

        strWherePartTemp = strWherePart;
        strWherePart = strWherePartTemp +
                              " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest=0 Or CreditDest is null) AND(ItemCode<>'4103') " +
                           "Order By ItemCode,DirectionIdx ";
        blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        int iCount = blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }


        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
        strWherePart = strWherePartTemp +
                               " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='4103') " +
                               "Order By ItemCode,DirectionIdx ";
        blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        iCount = blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
          this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));
          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }

        strWherePart = strWherePartTemp +
                               " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'4103') " +
                               "Order By ItemCode,DirectionIdx ";
        blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        iCount = blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
          this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));
          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }

        strWherePart = strWherePartTemp +
                               " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest=0 Or CreditDest is null) AND(ItemCode='4103') " +
                               "Order By ItemCode,DirectionIdx ";
        blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        iCount = blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
          this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));
          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }
        } else {
        strWherePartTemp = strWherePart;
        strWherePart = strWherePartTemp +
                              " AND ( CreditDest=0 Or CreditDest is null) Order By ItemCode,DirectionIdx ";
        this.blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        int iCount = this.blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = this.blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          this.blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }

        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
        strWherePart = strWherePartTemp +
                               " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
        blAccSubVoucherHis.query(dbpool, strWherePart, 0);
        iCount = blAccSubVoucherHis.getSize();
        for (int i = 0; i < iCount; i++) {
          accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
          itemCode = accSubVoucherHisSchema.getItemCode().trim();
          centerCode = accSubVoucherHisSchema.getCenterCode().trim();
          accBookType = accSubVoucherHisSchema.getAccBookType().trim();
          accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
          yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
          directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
          voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
          if (directionIdx != null &&
              !directionIdx.equals("") && !directionIdx.equals("00")) {
            itemCode = itemCode + "/" + directionIdx;
          }
          //取科目名字
          itemName = blAccItemValidate.getItemCodeName(yearMonth, accBookType,
              accBookCode, centerCode, itemCode);
          setArr(itemName.trim());
          //科目编码改为附带方向码的编码
          blAccSubVoucherHis.getArr(i).setItemCode(itemCode);
          this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));
          BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();

          strWherePart = " AccBookType='" + accBookType + "' AND AccBookCode='" +
                         accBookCode + "' AND CenterCode='" + centerCode + "' " +
                         "AND YearMonth='" + yearMonth + "' AND " +
                         "VoucherNo='" + voucherNo + "'";
          blAccMainVoucherHis.query(dbpool, strWherePart, 0);
          if (blAccMainVoucherHis.getSize() == 0) {
            throw new UserException(-98, -1167, "BLAccVoucher",
                                    "从blAccMainVoucherHis表中获取数据失败！",
                                    "strWherePart=" + strWherePart);
          }
          schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                 getVoucherDate());
        }
        }
      }
      catch (UserException ue) {
        throw ue;
      }
      catch (Exception e) {
        throw e;
      }
    }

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

    public BLAccArticleBalance getBLAccArticleBalance(){
        return blAccArticleBalance;
    }

    /**
           * cancel
           * @exception UserException（用户自定义异常）
           * @exception Exception（一般性异常）
           */
          public void cancel() throws UserException, Exception {
              DbPool dbpool = new DbPool();
              dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
              try {
                  dbpool.beginTransaction();
                  cancel(dbpool);
                  dbpool.commitTransaction();

              }
              catch (UserException ue) {
                  logger.error("cancel()", ue);
                  dbpool.rollbackTransaction();
                  throw ue;
              }
              catch (Exception e) {
                  logger.error("cancel()", e);
                  dbpool.rollbackTransaction();
                  throw e;
              }
              finally {
                  dbpool.close();

              }
          }


}
