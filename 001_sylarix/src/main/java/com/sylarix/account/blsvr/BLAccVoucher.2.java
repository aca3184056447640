package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccVoucher

{
    private Vector schemas = new Vector();

    private Vector schemasVoucherDate = new Vector();

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
	
    public void queryJs(DbPool dbpool, String strWherePart,
            String strGenerateWay) throws UserException, Exception {
        String itemCode = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String itemName = "";
        String relateSegmentCol = "";
        String itemCodeTemp = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";
        String directionIdx = "";

        int i = 0;
        int iCount;
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

        schemas.clear();
        schemasVoucherDate.clear();
        try {
            if (strGenerateWay.equals("5")) {
                // 生成暂收暂付方式
                // 第一步：
                // 取出借方为暂收,贷方为0的所有记录
                strWherePartTemp = strWherePart;
                strWherePart = strWherePartTemp
                        + " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest='0' Or CreditDest is null) AND(ItemCode<>'3141')"
                        + " Order By ItemCode,DirectionIdx ";
                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();

                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                // 第二步：
                // 取出借方为0,贷方为暂收的所有记录
                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp
                        + " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='3141')"
                                        + " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                strWherePart = strWherePartTemp
                        + " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'3141')"
                        + " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                // 第三步：
                // 取出借方不为0、贷方为0的3141科目记录
                strWherePart = strWherePartTemp
                        + " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest='0' Or CreditDest is null)"
                        + " AND(ItemCode='3141') Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }
            } else { // 生成默认暂收暂付方式

                strWherePartTemp = strWherePart;
                strWherePart = strWherePartTemp +
                               " AND ( CreditDest='0' Or CreditDest is null)" +
                               " Order By ItemCode,DirectionIdx ";
                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = this.blAccSubVoucher.getSize();
                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = this.blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);

                    this.setArr(itemName.trim());

                    this.blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp +
                               " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null" +
                               " Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();

                for (i = 0; i < iCount; i++) {
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode();
                    centerCode = accSubVoucherSchema.getCenterCode();
                    accBookType = accSubVoucherSchema.getAccBookType();
                    accBookCode = accSubVoucherSchema.getAccBookCode();
                    yearMonth = accSubVoucherSchema.getYearMonth();
                    voucherNo = accSubVoucherSchema.getVoucherNo();
                    directionIdx = accSubVoucherSchema.getDirectionIdx();
                    if (!(directionIdx == null) && !directionIdx.equals("") &&
                        !directionIdx.equals("00")) {
                        itemCode += "/" + directionIdx;
                    }
                    itemName = blAccItemValidate.getItemDetailName(
                            accBookType, accBookCode, centerCode, itemCode);
                    this.setArr(itemName.trim());

                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));
                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart = new StringBuffer(
                            " AccBookType='").append(accBookType).append(
                            "' AND AccBookCode='").append(accBookCode).append(
                            "' AND CenterCode='").append(centerCode).append(
                            "' AND YearMonth='").append(yearMonth).append(
                            "' AND VoucherNo='").append(voucherNo).append("'")
                            .toString();
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(
                                -98,
                                -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                new StringBuffer("strWherePart=").append(strWherePart)
                                .toString());
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    public void queryAll(DbPool dbpool, String strWherePart)
            throws UserException, Exception {
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";
        String strHisFlag = "0";
        int i;
        int j;
        try {
            // 先去当前数据中得到此数据
            this.getBLAccMainVoucher().query(dbpool, strWherePart);

            if (this.getBLAccMainVoucher().getSize() < 1) {
                strHisFlag = "1";
                this.getBLAccMainVoucherHis().query(dbpool, strWherePart);
                if (this.getBLAccMainVoucherHis().getSize() < 1) {
                    throw new Exception("不存在该凭证！");
                } else {
                    for (i = 0; i < this.getBLAccMainVoucherHis().getSize();
                                 i++) {
                        AccMainVoucherHisSchema accMainVoucherHisSchema = new
                                AccMainVoucherHisSchema();
                        AccMainVoucherSchema accMainVoucherSchema = new
                                AccMainVoucherSchema();
                        accMainVoucherHisSchema = this.
                                                  getBLAccMainVoucherHis().
                                                  getArr(i);

                        accMainVoucherSchema = this.getBLAccMainVoucher().
                                               evaluate(
                                accMainVoucherHisSchema);

                        centerCode = this.getBLAccMainVoucherHis().getArr(i).
                                     getCenterCode();
                        accBookType = this.getBLAccMainVoucherHis().getArr(i).
                                      getAccBookType();
                        accBookCode = this.getBLAccMainVoucherHis().getArr(i).
                                      getAccBookCode();
                        yearMonth = this.getBLAccMainVoucherHis().getArr(i).
                                    getYearMonth();
                        voucherNo = this.getBLAccMainVoucherHis().getArr(i).
                                    getVoucherNo();
                        strWherePartTemp = new StringBuffer(" centerCode ='").
                                           append(
                                                   centerCode).append("'").
                                           append(" AND accBookType ='").append(
                                                   accBookType).append("'").
                                           append(" AND accBookCode ='").append(
                                                   accBookCode).append("'").
                                           append(" AND yearMonth ='").append(
                                                   yearMonth).append("'").
                                           append(" AND voucherNo ='").append(
                                                   voucherNo).append("'").
                                           toString();
                        this.getBLAccSubVoucherHis().query(dbpool,
                                strWherePartTemp);
                        for (j = 0; j < this.blAccSubVoucherHis.getSize();
                                     j++) {
                            AccSubVoucherHisSchema accSubVoucherHisSchema = new
                                    AccSubVoucherHisSchema();
                            AccSubVoucherSchema accSubVoucherSchema = new
                                    AccSubVoucherSchema();
                            accSubVoucherHisSchema = this.
                                                     getBLAccSubVoucherHis().
                                                     getArr(j);
                            accSubVoucherSchema = this.getBLAccSubVoucher()
                                                  .
                                                  evaluate(accSubVoucherHisSchema);
                            this.getBLAccSubVoucher().setArr(
                                    accSubVoucherSchema);
                        }
                        this.getBLAccVoucherArticle().query
                                (dbpool,strWherePartTemp);

                    } //for end
                }
            } else { //if end
                for (i = 0; i < this.getBLAccMainVoucher().getSize(); i++) {
                    centerCode = this.getBLAccMainVoucher().getArr(i).
                                 getCenterCode();
                    accBookType = this.getBLAccMainVoucher().getArr(i).
                                  getAccBookType();
                    accBookCode = this.getBLAccMainVoucher().getArr(i).
                                  getAccBookCode();
                    yearMonth = this.getBLAccMainVoucher().getArr(i).
                                getYearMonth();
                    voucherNo = this.getBLAccMainVoucher().getArr(i).
                                getVoucherNo();
                    strWherePartTemp = new StringBuffer(" centerCode ='").
                                       append(centerCode).append("'").
                                       append(" AND accBookType ='").append(
                                               accBookType).append("'").
                                       append(" AND accBookCode ='").append(
                                               accBookCode).append("'").
                                       append(" AND yearMonth ='").append(
                                               yearMonth).append("'").
                                       append(" AND voucherNo ='").append(
                                               voucherNo).append("'").toString();
                    this.getBLAccSubVoucher().query(dbpool, strWherePartTemp);
                    this.getBLAccVoucherArticle().query(dbpool,
                            strWherePartTemp);
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

}
