package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccVoucher {
    private Vector schemas = new Vector();

    private Vector schemasVoucherDate = new Vector();

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

    private BLAccSubVoucherDix blAccSubVoucherDix = new BLAccSubVoucherDix();

    /*
     * 按生成方式查询子凭证分录，取科目名称并改写科目代码，同时记录各分录所属主凭证的凭证日期。
     * 生成方式为5时，依次取：借方非4103科目、贷方4103科目、贷方非4103科目、借方4103科目；
     * 否则依次取借方、贷方分录，再取抵充分摊信息。
     */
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
        int address = 0;
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        int iCount = -1;
        int iCountDix = -1;

        schemas.clear();
        schemasVoucherDate.clear();

        try {

            if (strGenerateWay.equals("5")) {
                strWherePartTemp = strWherePart;
                //取锁定借方科目  5
                strWherePart = strWherePartTemp +
                        " AND(DebitDest<>0 and DebitDest is not null) AND ( CreditDest=0 Or CreditDest is null) AND(ItemCode<>'4103') Order By ItemCode,DirectionIdx ";
                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = this.blAccSubVoucher.getSize();

                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    //准备暂锁定数据
                    accSubVoucherSchema = this.blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;

                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();

                    }
                    this.setArr(itemName.trim());

                    this.blAccSubVoucher.getArr(i).setItemCode(itemCode);

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }

                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }


                //取锁定贷方科目  5，先取4103科目
                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp +
                        " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode='4103') Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());

                }


                strWherePart =
                        strWherePartTemp +
                        " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null AND(ItemCode<>'4103') Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;

                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());

                }

                strWherePart =
                        strWherePartTemp +
                        " AND(DebitDest<>0 and DebitDest is not null )AND ( CreditDest=0 Or CreditDest is null) AND(ItemCode='4103') Order By ItemCode,DirectionIdx ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());

                }

            } else { //其他生成方式
                strWherePartTemp = strWherePart;
                //取借方科目
                strWherePart = strWherePartTemp +
                        " AND ( CreditDest=0 Or CreditDest is null) Order By ItemCode,DirectionIdx,suffixno  ";

                this.blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = this.blAccSubVoucher.getSize();

                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    //准备数据

                    accSubVoucherSchema = this.blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.setArr(itemName.trim());

                    this.blAccSubVoucher.getArr(i).setItemCode(itemCode);

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher表中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }

                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());

                }
                //取贷方科目
                BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
                strWherePart = strWherePartTemp +
                        " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx,suffixno ";
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                iCount = blAccSubVoucher.getSize();
                for (int i = 0; i < iCount; i++) { //Begin Of "For"
                    accSubVoucherSchema = blAccSubVoucher.getArr(i);
                    itemCode = accSubVoucherSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.setArr(itemName.trim());
                    blAccSubVoucher.getArr(i).setItemCode(itemCode);

                    this.blAccSubVoucher.setArr(blAccSubVoucher.getArr(i));

                    BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                    strWherePart =
                              " AccBookType='" + accBookType +
                              "' AND AccBookCode='" +
                              accBookCode + "' AND CenterCode='" +
                              centerCode + "' AND YearMonth='" +
                              yearMonth + "' AND VoucherNo='" +
                              voucherNo + "'";
                    //查询凭证日期
                    blAccMainVoucher.query(dbpool, strWherePart, 0);
                    if (blAccMainVoucher.getSize() == 0) {
                        throw new UserException(-98, -1167, "BLAccVoucher",
                                "从blAccMainVoucher中获取数据失败！",
                                "strWherePart=" + strWherePart);
                    }
                    schemasVoucherDate.add(blAccMainVoucher.getArr(0).
                                           getVoucherDate());

                }

                //取抵充分摊现金流信息
                AccSubVoucherDixSchema accSubVoucherDixSchema = new
                        AccSubVoucherDixSchema();
                this.blAccSubVoucherDix.query(dbpool, strWherePart, address);
                iCountDix = this.blAccSubVoucherDix.getSize();

                for (int i = 0; i < iCountDix; i++) {
                    accSubVoucherDixSchema = this.blAccSubVoucherDix.getArr(i);
                    itemCode = accSubVoucherDixSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherDixSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherDixSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherDixSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherDixSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherDixSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherDixSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    this.blAccSubVoucherDix.getArr(i).setItemCode(itemCode);
                }
                //取贷方的抵充分摊信息
                BLAccSubVoucherDix blAccSubVoucherDix = new
                        BLAccSubVoucherDix();
                strWherePart = strWherePartTemp +
                        " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx,suffixno ";
                blAccSubVoucherDix.query(dbpool, strWherePart, address);
                iCountDix = blAccSubVoucherDix.getSize();
                for (int i = 0; i < iCountDix; i++) {
                    accSubVoucherDixSchema = blAccSubVoucherDix.getArr(i);
                    itemCode = accSubVoucherDixSchema.getItemCode(); //分录科目代码
                    centerCode = accSubVoucherDixSchema.getCenterCode(); //所属机构
                    accBookType = accSubVoucherDixSchema.getAccBookType(); //帐簿类型
                    accBookCode = accSubVoucherDixSchema.getAccBookCode(); //帐簿代码
                    yearMonth = accSubVoucherDixSchema.getYearMonth(); //会计年月
                    voucherNo = accSubVoucherDixSchema.getVoucherNo(); //主凭证号
                    directionIdx = accSubVoucherDixSchema.getDirectionIdx(); //所属统驭方向
                    //根据借贷方向、流水号、科目代码,取科目名称
                    if (directionIdx != null &&
                            !directionIdx.equals("") &&
                            !directionIdx.equals("00")) { //不取主科目名称
                        dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                centerCode, itemCode,
                                directionIdx);
                        itemName = dbAccItemValidate.getPrintName();
                        itemCode = itemCode + "/" + directionIdx;
                    } else {
                        dbAccItemDefine.getInfo(accBookType, accBookCode,
                                centerCode,
                                itemCode);
                        itemName = dbAccItemDefine.getItemName();
                    }
                    blAccSubVoucherDix.getArr(i).setItemCode(itemCode);
                    this.blAccSubVoucherDix.setArr(blAccSubVoucherDix.getArr(i));

                }

            }

        }
        catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

}
