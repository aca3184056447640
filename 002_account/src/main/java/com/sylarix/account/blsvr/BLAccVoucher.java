package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import com.sylarix.account.schema.AccSubVoucherDixSchema;
import com.sylarix.account.schema.AccMainVoucherHisSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.string.Str;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import java.util.HashMap;
import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.string.ChgData;
import java.util.ArrayList;
import java.util.List;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalTraceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import java.sql.ResultSet;
import java.sql.SQLException;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.account.dbsvr.DBAccItemArticleBalanceClaimfy;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import javax.naming.NamingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BLAccVoucher {
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);
    /** 保存记帐项名称的Vector */
    private Vector schemas = new Vector();
    private Vector schemasCode = new Vector();
    private Vector schemasVoucherDate = new Vector();
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
    private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
    /** 创建记帐科目信息对象 */
    private BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
    
    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
    /** 创建核算缩位信息对象 */
    private BLAccSubVoucherDix blAccSubVoucherDix = new BLAccSubVoucherDix();

    public void initArr() throws Exception {
        schemas = new Vector();
        /** 初始化主表对象 */
        blAccMainVoucher.initArr();
        /** 初始化子表对象 */
        blAccSubVoucher.initArr();
    }

    public void setArr(String ItemName) throws Exception {
        try {
            schemas.add(ItemName);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setBLAccMainVoucher(BLAccMainVoucher blAccMainVoucherTemp) throws
            Exception {
        try {
            blAccMainVoucher = blAccMainVoucherTemp;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void setBLAccMainVoucherHis(BLAccMainVoucherHis blAccMainVoucherHisTemp) throws
            Exception {
        try {
            blAccMainVoucherHis = blAccMainVoucherHisTemp;
        } catch (Exception ex) {
            throw ex;
        }
    }
    public void setBLAccVoucherArticle(BLAccVoucherArticle temp) throws
       Exception {
     try {
          blAccVoucherArticle = temp;
     } catch (Exception ex) {
          throw ex;
     }
    }

    public void setBLAccSubVoucher(BLAccSubVoucher blAccSubVoucherTemp) throws
            Exception {
        try {
            blAccSubVoucher = blAccSubVoucherTemp;
        } catch (Exception ex) {
            throw ex;
        }
    }
    public void setBLAccSubVoucherHis(BLAccSubVoucherHis temp) throws
    Exception {
     try {
          blAccSubVoucherHis = temp;
     } catch (Exception ex) {
          throw ex;
     }
    }
    public void setArrCode(String strCode) throws Exception {
        try {
            schemasCode.add(strCode);
        } catch (Exception ex) {
            throw ex;
        }
    }

    public String getArr(int pos) throws Exception {
        String ItemName = "";
        try {
            ItemName = (String) schemas.get(pos);
            return ItemName;
        } catch (Exception ex) {
            throw ex;
        }
    }

    public void remove(int nPos) throws Exception {
        try {
            schemas.remove(nPos);
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public int getVoucherDateSize() throws Exception {
        return schemasVoucherDate.size();
    }

    public static void main(String[] args) {
    }

    private static String quoteValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    public void query(String strWherePart) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            this.query(dbpool, strWherePart);
        }  catch (UserException ue) {
            logger.error("query(String)", ue);
            throw ue;
        }
        catch (Exception e) {
            logger.error("query(String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据生成项的取值方式等，查询非直接取值的记帐项。
     * @param strWherePart String
     * @param strGenerateWay String
     */
    public void queryJs(String strWherePart, String strGenerateWay) throws
            UserException,
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            this.queryJs(dbpool, strWherePart, strGenerateWay);
        }   catch (UserException ue) {
            logger.error("queryJs(String, String)", ue);
            throw ue;
        }
        catch (Exception e) {
            logger.error("queryJs(String, String)", e);
            throw e;
        }
        finally {
            dbpool.close();
        }
    }
    /**
     * 查询账户凭证。
     * @param dbpool DbPool
     * @param strWherePart String
     */
    public void query(DbPool dbpool, String strWherePart) throws UserException,
            Exception {
        String strItemCodeTemp = "";
        String strCenterCode = "";
        String strAccBookType = "";
        String strAccBookCode = "";
        String strItemName = "";
        String strDirectionIdx = "";
        String strSegmentttmp = "";
        String strItemCodeTmp = "";
        String strYearMonth = "";
        String strVoucherNo = "";
        String strWherePartTmp = "";
        String strItemCodeSub = "";
        int j = 0;
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
        BLAccSubDirection blSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        DBAccItemValidate dBAccItemValidate = new DBAccItemValidate();
        DBAccItemDefine dBAccItemDefine = new DBAccItemDefine();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

        schemas.clear();
        schemasVoucherDate.clear();
        try {
            /** 查询借项 **/
            strWherePartTmp = strWherePart;
            strWherePart += " AND ( CreditDest=0 Or CreditDest is null) Order By ItemCode,DirectionIdx ";
            blAccSubVoucher.query(dbpool, strWherePart, 0);

            /** 本次取出的记帐项的个数 */
            int iCount = blAccSubVoucher.getSize();
            for (int i = 0; i < iCount; i++) {
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                strItemCodeTemp = accSubVoucherSchema.getItemCode();
                strCenterCode = accSubVoucherSchema.getCenterCode();
                strAccBookType = accSubVoucherSchema.getAccBookType();
                strAccBookCode = accSubVoucherSchema.getAccBookCode();
                strYearMonth = accSubVoucherSchema.getYearMonth();
                strVoucherNo = accSubVoucherSchema.getVoucherNo();

                strDirectionIdx = accSubVoucherSchema.getDirectionIdx();
                if (strDirectionIdx != null && !strDirectionIdx.equals("") && !strDirectionIdx.equals("00")) {
                    dBAccItemValidate.getInfo02(strAccBookType, strAccBookCode,
                                                strCenterCode, strItemCodeTemp, strDirectionIdx);
                    strItemName = dBAccItemValidate.getPrintName();
                    strItemCodeTemp = strItemCodeTemp + "/" + strDirectionIdx;
                } else {
                    dBAccItemDefine.getInfo(strAccBookType, strAccBookCode,
                                            strCenterCode, strItemCodeTemp);
                    strItemName = dBAccItemDefine.getItemName();
                }

                setArr(strItemName.trim());
                //将项目编号中的编号和核算项编号统一到项目编号中显示。
                blAccSubVoucher.getArr(i).setItemCode(strItemCodeTemp);

                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                strWherePart = " AccBookType='" + quoteValue(strAccBookType) +
                               "' AND AccBookCode='" + quoteValue(strAccBookCode) +
                               "' AND CenterCode='" + quoteValue(strCenterCode) +
                               "' AND YearMonth='" + quoteValue(strYearMonth) +
                               "' AND VoucherNo='" + quoteValue(strVoucherNo) + "'";
                blAccMainVoucher.query(dbpool, strWherePart, 0);
                if (blAccMainVoucher.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucher表中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }
                schemasVoucherDate.add(blAccMainVoucher.getArr(0).getVoucherDate());
            }

            /** 查询贷项 **/
            BLAccSubVoucher blAccSubVoucherTemp = new BLAccSubVoucher();
            strWherePart = strWherePartTmp;
            strWherePart += " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
            blAccSubVoucherTemp.query(dbpool, strWherePart, 0);
            iCount = blAccSubVoucherTemp.getSize();
            for (int i = 0; i < iCount; i++) {
                accSubVoucherSchema = blAccSubVoucherTemp.getArr(i);
                strItemCodeTemp = accSubVoucherSchema.getItemCode();
                strCenterCode = accSubVoucherSchema.getCenterCode();
                strAccBookType = accSubVoucherSchema.getAccBookType();
                strAccBookCode = accSubVoucherSchema.getAccBookCode();
                strYearMonth = accSubVoucherSchema.getYearMonth();
                strVoucherNo = accSubVoucherSchema.getVoucherNo();

                strDirectionIdx = accSubVoucherSchema.getDirectionIdx();
                if (strDirectionIdx != null && !strDirectionIdx.equals("") && !strDirectionIdx.equals("00")) {
                    dBAccItemValidate.getInfo02(strAccBookType, strAccBookCode,
                                                strCenterCode, strItemCodeTemp, strDirectionIdx);
                    strItemName = dBAccItemValidate.getPrintName();
                    strItemCodeTemp = strItemCodeTemp + "/" + strDirectionIdx;
                } else {
                    dBAccItemDefine.getInfo(strAccBookType, strAccBookCode,
                                            strCenterCode, strItemCodeTemp);
                    strItemName = dBAccItemDefine.getItemName();
                }

                setArr(strItemName.trim());
                //将项目编号中的编号和核算项编号统一到项目编号中显示。
                blAccSubVoucherTemp.getArr(i).setItemCode(strItemCodeTemp);
                //贷项追加到借项列表之后
                blAccSubVoucher.setArr(blAccSubVoucherTemp.getArr(i));

                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                strWherePart = " AccBookType='" + quoteValue(strAccBookType) +
                               "' AND AccBookCode='" + quoteValue(strAccBookCode) +
                               "' AND CenterCode='" + quoteValue(strCenterCode) +
                               "' AND YearMonth='" + quoteValue(strYearMonth) +
                               "' AND VoucherNo='" + quoteValue(strVoucherNo) + "'";
                blAccMainVoucher.query(dbpool, strWherePart, 0);
                if (blAccMainVoucher.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucher中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }
                schemasVoucherDate.add(blAccMainVoucher.getArr(0).getVoucherDate());


            }
        }
               catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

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

    public void queryAll( DbPool dbpool,  String strWherePart)
        throws UserException, Exception
    {
        String centerCode = "";
        String accBookType ="";
        String accBookCode ="";
        String yearMonth ="";
        String voucherNo ="";
        String strWherePartTemp ="";
        
        String strHisFlag = "0";

        
        //查询当前凭证表
        getBLAccMainVoucher().query( dbpool, strWherePart );
        if ( getBLAccMainVoucher().getSize()<1 )
        //当前表没有查询数据，再查询历史表
        {
           strHisFlag ="1";
           getBLAccMainVoucherHis().query( dbpool, strWherePart );
           if ( getBLAccMainVoucherHis().getSize()<1 )
                throw new Exception("不存在该凭证！");

           //把历史表主凭证导入当前表
           for ( int i=0;i<getBLAccMainVoucherHis().getSize(); i++ )
           {
               AccMainVoucherHisSchema accMainVoucherHisSchema = new AccMainVoucherHisSchema();
               AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
               accMainVoucherHisSchema = getBLAccMainVoucherHis().getArr(i);
               accMainVoucherSchema = getBLAccMainVoucher().evaluate(accMainVoucherHisSchema);
               getBLAccMainVoucher().setArr(accMainVoucherSchema);

                centerCode = getBLAccMainVoucherHis().getArr(i).getCenterCode();
                accBookType = getBLAccMainVoucherHis().getArr(i).getAccBookType();
                accBookCode = getBLAccMainVoucherHis().getArr(i).getAccBookCode();
                yearMonth = getBLAccMainVoucherHis().getArr(i).getYearMonth();
                voucherNo = getBLAccMainVoucherHis().getArr(i).getVoucherNo();
                strWherePartTemp =" centerCode ='"+centerCode+"'"
                        + " AND accBookType ='"+accBookType+"'"
                        + " AND accBookCode ='"+accBookCode+"'"
                        +" AND yearMonth ='"+yearMonth+"'"
                        +" AND voucherNo ='"+voucherNo+"'";
                //查询历史子凭证、文件批价
                getBLAccSubVoucherHis().query( dbpool, strWherePartTemp);
                getBLAccSubVoucher().initArr();
                for ( int j=0;j<blAccSubVoucherHis.getSize(); j++ )
                {
                    AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
                    AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherHisSchema = getBLAccSubVoucherHis().getArr(j);
                    accSubVoucherSchema = getBLAccSubVoucher().evaluate( accSubVoucherHisSchema );
                    getBLAccSubVoucher().setArr(accSubVoucherSchema);
                }
                getBLAccVoucherArticle().query( dbpool, strWherePartTemp);
           }
        }
        else
        //当前表查询到数据，再查询子凭证、文件批价
        {
                for ( int i=0;i<getBLAccMainVoucher().getSize(); i++ )
                {
                    centerCode = getBLAccMainVoucher().getArr(i).getCenterCode();
                    accBookType = getBLAccMainVoucher().getArr(i).getAccBookType();
                    accBookCode = getBLAccMainVoucher().getArr(i).getAccBookCode();
                    yearMonth = getBLAccMainVoucher().getArr(i).getYearMonth();
                    voucherNo = getBLAccMainVoucher().getArr(i).getVoucherNo();
                    strWherePartTemp =" centerCode ='"+centerCode+"'"
                            + " AND accBookType ='"+accBookType+"'"
                            + " AND accBookCode ='"+accBookCode+"'"
                            +" AND yearMonth ='"+yearMonth+"'"
                            +" AND voucherNo ='"+voucherNo+"'";
                    getBLAccSubVoucher().query( dbpool, strWherePartTemp);
                    getBLAccVoucherArticle().query( dbpool, strWherePartTemp);
                }        
        }
    }
	
/////////////////////////////////////////////////////////////////////////////////
////   History Query Operation
/////////////////////////////////////////////////////////////////////////////////
    public void queryHis( String strWherePart)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryHis( dbpool, strWherePart );
        }
        catch ( UserException ue )
        {
			logger.error("queryHis(String)", ue);
            throw ue;
        }
        catch ( Exception e )
        {
			logger.error("queryHis(String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    public void queryHis( DbPool dbpool, String strWherePart )
        throws UserException, Exception
    {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();

        String itemCode = "";
        String centerCode ="";
        String accBookType = "";
        String accBookCode ="";
        String directionIdx = "";
        String itemName = "";
        String relateSegmentCol = "";
        String itemCodeTemp = "";
        String yearMonth = "";
        String voucherNo = "";
        String strWherePartTemp = "";

        int address = 0;

        AccSubVoucherHisSchema  accSubVoucherHisSchema = new AccSubVoucherHisSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();

        schemas.clear();
		schemasVoucherDate.clear();
        try
        {
            //Process Debit Operation
             strWherePartTemp = strWherePart ;
             strWherePart = strWherePartTemp + " AND ( CreditDest=0 Or CreditDest is null) Order By ItemCode,DirectionIdx ";
             blAccSubVoucherHis.query( dbpool, strWherePart, 0 );
             int iCount = blAccSubVoucherHis.getSize();
             
             for ( int i=0; i<iCount; i++ )
             {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i);
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
                //如果是科目,并且有用户自定义量计项，就把DirectionIdx放在itemcode后面，可在前台显示出来
                if (directionIdx != null && !directionIdx.equals("") && !directionIdx.equals("00")) 
                {
                    dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                                  centerCode, itemCode,
                                                  directionIdx);
                    itemName = dbAccItemValidate.getPrintName();
                    itemCode = itemCode +"/"+ directionIdx;
                }
                else
                {
                    //直接从会计科目定义表查询itemName
                    dbAccItemDefine.getInfo(accBookType,accBookCode,centerCode,itemCode);
                    itemName = dbAccItemDefine.getItemName();
                }
                
                setArr( itemName.trim() );
                blAccSubVoucherHis.getArr(i).setItemCode( itemCode );
                
                BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
                strWherePart = " AccBookType='" + accBookType + "'" + 
                                " AND AccBookCode='" + accBookCode + "'" +
                                " AND CenterCode='" + centerCode + "'" +
                                " AND YearMonth='" + yearMonth + "'" +
                                " AND VoucherNo='" + voucherNo + "'";
                blAccMainVoucherHis.query( dbpool, strWherePart, 0 );
                if ( blAccMainVoucherHis.getSize() == 0)
                    throw new UserException(-98,
												-1167,
												"BLAccVoucher",
												"从blAccMainVoucherHis表中获取数据失败！",
												"strWherePart=" + strWherePart);

                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).getVoucherDate());
             }
             
             //Process Credit Operation
             BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
             strWherePart = strWherePartTemp + " AND ( DebitDest=0 Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
             blAccSubVoucherHis.query( dbpool, strWherePart, 0 );
             iCount = blAccSubVoucherHis.getSize();
             for ( int i=0; i<iCount; i++ )
             {
                accSubVoucherHisSchema = blAccSubVoucherHis.getArr(i); 
                itemCode = accSubVoucherHisSchema.getItemCode().trim();
                centerCode = accSubVoucherHisSchema.getCenterCode().trim();
                accBookType = accSubVoucherHisSchema.getAccBookType().trim();
                accBookCode = accSubVoucherHisSchema.getAccBookCode().trim();
                yearMonth = accSubVoucherHisSchema.getYearMonth().trim();
                directionIdx = accSubVoucherHisSchema.getDirectionIdx().trim();
                voucherNo = accSubVoucherHisSchema.getVoucherNo().trim();
                //如果是科目,并且有用户自定义量计项，就把DirectionIdx放在itemcode后面，可在前台显示出来
                if (directionIdx != null && !directionIdx.equals("") && !directionIdx.equals("00")) 
                {
                    dbAccItemValidate.getInfo02(accBookType, accBookCode,
                                                  centerCode, itemCode,
                                                  directionIdx);
                    itemName = dbAccItemValidate.getPrintName();
                    itemCode = itemCode +"/"+ directionIdx;
                }
                else
                {
                    //直接从会计科目定义表查询itemName
                	dbAccItemDefine.getInfo(accBookType,accBookCode,centerCode,itemCode);
                	itemName = dbAccItemDefine.getItemName();
                }
                setArr( itemName.trim() );
                blAccSubVoucherHis.getArr(i).setItemCode( itemCode );
                this.blAccSubVoucherHis.setArr( blAccSubVoucherHis.getArr(i) );
                
                BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
                strWherePart = " AccBookType='" + accBookType + "'" + 
                                " AND AccBookCode='" + accBookCode + "'" +
                                " AND CenterCode='" +  centerCode + "'" +
                                " AND YearMonth='" + yearMonth + "'" +
                                " AND VoucherNo='" + voucherNo + "'";
                blAccMainVoucherHis.query( dbpool, strWherePart, 0 );
                if ( blAccMainVoucherHis.getSize() == 0 )
                    throw new UserException(-98,
												-1167,
												"BLAccVoucher",
												"从blAccMainVoucherHis表中获取数据失败！",
												"strWherePart=" + strWherePart);
                schemasVoucherDate.add(
					blAccMainVoucherHis.getArr(0).getVoucherDate());	
             }
        }
        catch ( UserException ue )
        {
			throw ue;
        }
        catch ( Exception e )
        {
			throw e;
        }
    }

    public void queryHisJs(String strWherePart, String strGenerateWay)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryHisJs( dbpool, strWherePart, strGenerateWay );
        }
        catch ( UserException ue )
        {
			logger.error("queryHisJs(String, String)", ue);
            throw ue;
        }
        catch ( Exception e )
        {
			logger.error("queryHisJs(String, String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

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

//凭证删除
    public void cancel(DbPool dbpool) throws UserException, Exception {

        String voucherNo = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String strWherePart = "";
        String numOrder = "";

        int count = blAccMainVoucher.getSize();
        AccMainVoucherSchema accMainVoucherSchema=null;
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccMainVoucher dbAccMainVoucher = null;

        try {
            accMainVoucherSchema = new AccMainVoucherSchema();
            accMainVoucherSchema = blAccMainVoucher.getArr(0);
            strWherePart=" CenterCode='"+quoteLiteral(accMainVoucherSchema.getCenterCode())
                         +"' AND "
                         +"AccBookType='"+quoteLiteral(accMainVoucherSchema.getAccBookType())
                         +"' AND "
                         +"AccBookCode='"+quoteLiteral(accMainVoucherSchema.getAccBookCode())
                         +"' AND "
                         +"YearMonth='"+quoteLiteral(accMainVoucherSchema.getYearMonth())+"'";

            // The month trace is looked up with the first voucher's center, book type, book code
            // and year-month. This assumes the batch holds at least one voucher and that a trace
            // row exists.
            blAccMonthTrace.query(dbpool,strWherePart,0);
            numOrder=blAccMonthTrace.getArr(0).getNumOrder();

            for(int i = 0;i<count;i++){
                accMainVoucherSchema = new AccMainVoucherSchema();
                //主凭证信息校验
                accMainVoucherSchema = (AccMainVoucherSchema)blAccMainVoucher.getArr(i);
                dbAccMainVoucher = new DBAccMainVoucher();
                int intResult = 0;
                intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,accMainVoucherSchema.getCenterCode(),accMainVoucherSchema.getAccBookType(),accMainVoucherSchema.getAccBookCode(),accMainVoucherSchema.getYearMonth(),accMainVoucherSchema.getVoucherNo());
                // A result of 100 from the locking read means the voucher was not found. The whole
                // cancel stops on the first such voucher.
                if (intResult == 100){
                    throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"不存在！");
                }else{
                    // Vouchers already reviewed ("3") or already posted ("4") cannot be deleted.
                    if (dbAccMainVoucher.getVoucherFlag().equals("3"))
                   throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"已复核！");
                    if (dbAccMainVoucher.getVoucherFlag().equals("4"))
                   throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"已记帐！");
                }

                // numOrder comes from the month trace of the first voucher only, so every voucher
                // in the batch is released under the same code-source rule. "1" keys the number by
                // branch code; any other value keys it by center code.
                if (!numOrder.equals("1"))
                {
                		dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getCenterCode());
                }
                else
                {
                	 	dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getBranchCode());
                }                
                dbAccVoucherNo.setAccBookType(accMainVoucherSchema.getAccBookType());
                dbAccVoucherNo.setAccBookCode(accMainVoucherSchema.getAccBookCode());
                String strYearMonth = accMainVoucherSchema.getYearMonth();
                // A year-month whose fifth and sixth characters are "JS" is released under month
                // 12 of the same year, e.g. "2023JS" becomes "202312". Shorter strings are kept
                // unchanged, so substring never runs past the end.
                if (strYearMonth.length() >= 6 && strYearMonth.substring(4,6).equals("JS"))
                	strYearMonth = strYearMonth.substring(0,4) + "12";
                dbAccVoucherNo.setYearMonth(strYearMonth);
                dbAccVoucherNo.setVoucherNo(getFormatedVoucherNo(accMainVoucherSchema.getVoucherNo())+"");
                dbAccVoucherNo.setMaxFlag("0");
                // Each cancelled voucher number is written back with MaxFlag "0". One
                // DBAccVoucherNo object is reused, so every key field is set again on each pass
                // before insert.
                dbAccVoucherNo.insert(dbpool);                                	

                //删除科目凭证记录
                strWherePart="1=1";
                voucherNo=quoteLiteral(accMainVoucherSchema.getVoucherNo());
                centerCode=quoteLiteral(accMainVoucherSchema.getCenterCode());
                accBookType=quoteLiteral(accMainVoucherSchema.getAccBookType());
                accBookCode=quoteLiteral(accMainVoucherSchema.getAccBookCode());
                yearMonth=quoteLiteral(accMainVoucherSchema.getYearMonth());

                // Blank key fields are left out of the filter, so it only narrows. If all five are
                // blank, "1=1" matches every row in both delete statements.
                if(!accMainVoucherSchema.getVoucherNo().trim().equals("")){
                    strWherePart = strWherePart+" AND VoucherNo='"+voucherNo+"'";
                }
                if(!accMainVoucherSchema.getAccBookType().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookType='"+accBookType+"'";
                }
                if(!accMainVoucherSchema.getAccBookCode().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookCode='"+accBookCode+"'";
                }
                if(!accMainVoucherSchema.getYearMonth().trim().equals("")){
                    strWherePart = strWherePart+" AND YearMonth='"+yearMonth+"'";
                }
                if(!accMainVoucherSchema.getCenterCode().trim().equals("")){
                    strWherePart = strWherePart+" AND CenterCode='"+centerCode+"'";
                }
                blAccSubVoucher.query(dbpool,strWherePart,0);
                
            	// Balances are reversed from the sub-voucher rows before those rows are deleted.
            	// Swapping the order would leave nothing to reverse. initArr then empties the list
            	// so the next voucher does not reverse these rows again.
            	BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
        		blAccSumBalanceAll.deAccountVoucher(dbpool,blAccSubVoucher);
        		blAccSubVoucher.initArr();

                String strSQL = "DELETE FROM AccSubVoucher WHERE "+strWherePart;
                dbpool.delete(strSQL);
                strSQL = "DELETE FROM AccVoucherArticle WHERE "+strWherePart;
                dbpool.delete(strSQL);

            }

            // Main voucher rows are removed only after every voucher has passed its checks and had
            // its detail rows deleted.
            blAccMainVoucher.cancel(dbpool);

        }catch(UserException ue){

            throw ue;
        }catch(Exception e){

            throw e;
        }

    }

    //修改前删除凭证
    public void cancelForEdit(DbPool dbpool) throws UserException,Exception {
        String voucherNo = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String strWherePart = "";

        int count = blAccMainVoucher.getSize();
        AccMainVoucherSchema accMainVoucherShcema = new AccMainVoucherSchema();

        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        try {
            for(int i = 0;i<count;i++){
                //删除科目凭证记录
                strWherePart = "1=1";
                accMainVoucherShcema = (AccMainVoucherSchema)blAccMainVoucher.getArr(i);
                voucherNo=quoteLiteral(accMainVoucherShcema.getVoucherNo());
                centerCode=quoteLiteral(accMainVoucherShcema.getCenterCode());
                accBookType=quoteLiteral(accMainVoucherShcema.getAccBookType());
                accBookCode=quoteLiteral(accMainVoucherShcema.getAccBookCode());
                yearMonth=quoteLiteral(accMainVoucherShcema.getYearMonth());

                if(!accMainVoucherShcema.getVoucherNo().trim().equals("")){
                    strWherePart = strWherePart+" AND VoucherNo='"+voucherNo+"'";
                }
                if(!accMainVoucherShcema.getAccBookType().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookType='"+accBookType+"'";
                }
                if(!accMainVoucherShcema.getAccBookCode().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookCode='"+accBookCode+"'";
                }
                if(!accMainVoucherShcema.getYearMonth().trim().equals("")){
                    strWherePart = strWherePart+" AND YearMonth='"+yearMonth+"'";
                }
                if(!accMainVoucherShcema.getCenterCode().trim().equals("")){
                    strWherePart = strWherePart+" AND CenterCode='"+centerCode+"'";
                }
                blAccSubVoucher.query(dbpool,strWherePart,0);
                
                
            	BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
        		blAccSumBalanceAll.deAccountVoucher(dbpool,blAccSubVoucher);
        		blAccSubVoucher.initArr();

                String strSQL = "DELETE FROM AccSubVoucher WHERE "+strWherePart;
                dbpool.delete(strSQL);
                strSQL = "DELETE FROM AccVoucherArticle WHERE "+strWherePart;
                dbpool.delete(strSQL);
            }
        blAccMainVoucher.cancelForEdit(dbpool);

        }catch(UserException ue){

            throw ue;
        }catch(Exception e){

            throw e;
        }

    }

    /**
     * Doubles single quotes so a value stays inside its SQL string literal, e.g. O'Neil becomes
     * O''Neil. Null passes through as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Opens its own pool and wraps the work in one transaction. Any exception rolls back and is
     * rethrown, and the pool is always closed.
     */
    public void save() throws UserException, Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch(UserException ue){
            dbpool.rollbackTransaction();
            logger.error("save()",ue);
            throw ue;
        }catch(Exception e){
            dbpool.rollbackTransaction();
            logger.error("save()",e);
            throw e;
        }finally
                {
            dbpool.close();
        }

}

    /**
     * Saves the voucher held in this object, using the caller's connection and transaction. It
     * assigns a number when none is set, fills header values into every entry, converts amounts,
     * checks items and balance, then writes all tables and posts balances.
     */
    public void save(DbPool dbpool) throws UserException, Exception {
        String centerCode = ""; //管理机构
        String accBookType = ""; //帐套类型
        String accBookCode = ""; //帐套
        String branchCode = ""; //回单机构
        String yearMonth = ""; //年月
        String generateWay = ""; //所属渠道（录入渠道）
        String itemCode = ""; //科目代码
        String itemCodeTemp = "";
        String voucherDate = ""; //会计处理日期
        int voucherNo = 0; //凭证号
        String strVoucherNo = ""; //凭证号
        double temp = 0; //折算临时变量
        double temp1 = 0; //币种折算临时变量,存放汇率

        //校验是否有凭证主表信息
        if (blAccMainVoucher.getSize() == 0) {
            throw new UserException( -98,
        -1167, "", "没有凭证主表信息！");
        }

        centerCode = blAccMainVoucher.getArr(0).getCenterCode();
        accBookType = blAccMainVoucher.getArr(0).getAccBookType();
        accBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
        branchCode = blAccMainVoucher.getArr(0).getBranchCode();
        yearMonth = blAccMainVoucher.getArr(0).getYearMonth(); //本次凭证生成的会计区间

        //会计区间必须是开启的才可以生成凭证
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        // Values are quoted by doubling single quotes before being placed into the SQL text. The
        // period must have a state of 3, 4 or 0 to take vouchers.
        String sqlTrace = " CenterCode='" + quoteValue(centerCode) + "' AND AccBookType='" +
                          quoteValue(accBookType) + "' " + " AND AccBookCode='" + quoteValue(accBookCode)
                          + "' " +
                          " AND AccMonthStat in ('3','4','0') " +
                          " AND YearMonth = '" + quoteValue(yearMonth) + "' ";

        AccountLogger.printData(
                " 会计区间必须是开启的才可以生成凭证 =SELECT * FROM AccMonthTrace WHERE " +
                sqlTrace);

        blAccMonthTrace.query(sqlTrace);

        AccountLogger.printData("会计区间必须是开启的才可以生成凭证  " + sqlTrace);

        // No matching open period row means the voucher cannot be saved for this year-month.
        if (blAccMonthTrace.getSize() == 0) {
            throw new UserException( -98, -1167, "",
                    yearMonth + "会计区间不是开启状态");
        }

        generateWay = blAccMainVoucher.getArr(0).getGenerateWay();
        //设置本次事物的会计处理日期
        voucherDate = blAccMainVoucher.getArr(0).getVoucherDate();

        //拼接查询条件
        String strWherePartTemp = "1=1";
        // Blank codes are left out of the filter instead of matching an empty value.
        if (!centerCode.trim().equals("")) {
            strWherePartTemp += " AND CenterCode='" + quoteValue(centerCode) + "'";
        }
        if (!accBookType.trim().equals("")) {
            strWherePartTemp += " AND AccBookType='" + quoteValue(accBookType) + "'";
        }
        if (!accBookCode.trim().equals("")) {
            strWherePartTemp += " AND AccBookCode='" + quoteValue(accBookCode) + "'";
        }

        try {
            //有凭证号的是修改凭证操作，没有生成的是新增
            if (blAccMainVoucher.getArr(0).getVoucherNo().trim().equals("")) {
                //产生凭证号
                voucherNo = createVoucherNum2(dbpool,
                                              centerCode, branchCode,
                                              accBookType, accBookCode,
                                              yearMonth, generateWay);
                //格式化
                strVoucherNo = formatVoucherNo(yearMonth, voucherNo);
                // The formatted number must reach the main row and every sub row before the date
                // query below, which compares against it.
                blAccMainVoucher.getArr(0).setVoucherNo(strVoucherNo); //保存

                //保存子表凭证号
                for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                    blAccSubVoucher.getArr(i).setVoucherNo(strVoucherNo);
                }

                //新增时，查询出比本凭证号大的最小凭证号，取其交易日期作为本凭证的交易日期
                String strWhereDate = "";
                strWhereDate = " CenterCode='" + quoteValue(centerCode) + "' AND AccBookType='" +
                               quoteValue(accBookType) + "' AND AccBookCode='" +
                               quoteValue(accBookCode) + "' AND YearMonth='" + quoteValue(yearMonth) +
                               "' AND VoucherNo>'" + quoteValue(strVoucherNo) +
                               "' ORDER BY VoucherNo ";
                // This local shadows the field on purpose: the query loads other vouchers, while
                // the "this." line below writes into the voucher being saved; renaming it to the
                // field would overwrite the pending main record.
                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                // Rows come back ordered by VoucherNo, so index 0 is the smallest voucher number
                // above the new one; its date is copied so dates stay in number order. If none is
                // larger, the entered VoucherDate is kept.
                blAccMainVoucher.query(dbpool, strWhereDate, 0);
                if (blAccMainVoucher.getSize() > 0) {
                    this.blAccMainVoucher.getArr(0).
                            setVoucherDate("" +
                                           blAccMainVoucher.getArr(0).
                                           getVoucherDate());
                }

            } else {
                //编辑操作，保存
                strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();
            }
            //修改子表信息
            AccountLogger.printData("处理凭证子表数据  ");
            String[] arrArticleCode = null;
            String strColF = "";
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                //子表信息设置
                blAccSubVoucher.getArr(i).setAccBookCode(accBookCode);
                blAccSubVoucher.getArr(i).setAccBookType(accBookType);
                blAccSubVoucher.getArr(i).setCenterCode(centerCode);
                blAccSubVoucher.getArr(i).setYearMonth(yearMonth);
                //凭证子表流水号，从1开始
                blAccSubVoucher.getArr(i).setSuffixNo(i + 1 + "");
                //回单机构
                blAccSubVoucher.getArr(i).setF26(branchCode);
                //会计处理日期
                blAccSubVoucher.getArr(i).setVoucherDate(voucherDate);
                //如果目的币贷方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).
                        getCreditDest().trim())) == 0) {
                    // Runs only when the destination credit is blank or zero. Source amount times
                    // rate, rounded to 2 places: 100.00 at rate 6.8312 gives 683.12. Blank source
                    // or rate strings are not defaulted here and throw NumberFormatException.
                    temp = Double.parseDouble(blAccSubVoucher.getArr(i).
                                              getCreditSource());
                    temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucher.getArr(i).getSplitSubFlag())) {
                        //账套类型为'02' 折算
                        if (accBookType.equals("02")) {
                            blAccSubVoucher.getArr(i).setCreditDest("" + temp);
                        } else {
                            blAccSubVoucher.getArr(i).
                                    setCreditDest(blAccSubVoucher.getArr(i).
                                                  getCreditSource());
                        }
                    }
                }
                //如果目的币借方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucher.getArr(i).
                        getDebitDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucher.getArr(i).
                                              getDebitSource());
                    temp1 = Double.parseDouble(blAccSubVoucher.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucher.getArr(i).getSplitSubFlag())) {
                        if (accBookType.equals("02")) {
                            blAccSubVoucher.getArr(i).setDebitDest("" + temp);
                        } else {
                            blAccSubVoucher.getArr(i).
                                    setDebitDest(blAccSubVoucher.getArr(i).
                                                 getDebitSource());
                        }
                    }
                }
                //科目代码
                itemCode = blAccSubVoucher.getArr(i).getItemCode();

                String strDirectionIdx = blAccSubVoucher.getArr(i).
                                         getDirectionIdx(); //核算维度
                String strCenterCode = blAccSubVoucher.getArr(i).
                                       getCenterCode(); //管理机构
                String strArticleCode = blAccSubVoucher.getArr(i).
                                        getDirectionOther(); //专项

                //组成科目代码
                String strItemCode = "";
                if ("00".equals(strDirectionIdx) || "".equals(strDirectionIdx)) { //为空或有 本身的科目代码
                    strItemCode = itemCode;
                } else { //科目代码/核算维度
                    strItemCode = itemCode + "/" + strDirectionIdx;
                }

                // A fresh instance is used only for the two checks, so they run without the main,
                // sub, article and Dix lists held by this object.
                BLAccVoucher blAccVoucher = new BLAccVoucher();

                //对科目的进行效验
                AccountLogger.printData("对科目的校验 前  ");
                blAccVoucher.checkItemCode(dbpool, accBookType, accBookCode,
                                           strCenterCode, strItemCode);

                AccountLogger.printData("对科目的校验 后 ");
                //对专项的效验
                AccountLogger.printData("对专项的效验 前 ");
                // Checks run only when the article string holds a slash; a single article code
                // without "/" is not checked but is still stored below. A null DirectionOther
                // throws NullPointerException here.
                if (!"".equals(strArticleCode) && strArticleCode.indexOf("/") != -1) {
                    blAccVoucher.checkArticleCode(dbpool, strCenterCode,
                                                  strArticleCode);
                }
                // Keeps only the first four characters of the item code, so a code shorter than
                // four characters throws StringIndexOutOfBoundsException and aborts the save.
                blAccSubVoucher.getArr(i).setItemCode(itemCode.substring(0, 4)); //存储科目代码前四位
                //存储科目代码中的维度
                if (itemCode.indexOf("/") >= 0) {
                    // Assumes the form "xxxx/yyy": the dimension starts at index 5, right after a
                    // slash at index 4. For "6001/02" the stored DirectionIdx is "02".
                    itemCodeTemp = itemCode.substring(5);
                    blAccSubVoucher.getArr(i).setDirectionIdx(itemCodeTemp);
                }

                //处理专向 存储到不同的字段中
                if (blAccSubVoucher.getArr(i).getDirectionOther() != null &&
                    !blAccSubVoucher.getArr(i).getDirectionOther().equals("")) {
                    arrArticleCode = Str.split(blAccSubVoucher.getArr(i).
                                               getDirectionOther(), "/");
                } else {
                    arrArticleCode = new String[] { "" };
                }
                //循环保存
                for (int j = 0; j < arrArticleCode.length; j++) {

                    // Empty segments from the split, such as those from "a//b" or from the empty
                    // placeholder, are skipped. A code whose column is not between f01 and f30 is
                    // silently dropped.
                    if (arrArticleCode[j] != null && !arrArticleCode[j].equals("")) {
                        //先取出字段号
                        strColF = BLAccSegmentDefine.getColByArticle(dbpool,
                                arrArticleCode[j]);

                        // Each article code goes to the column given by its segment definition.
                        // Two codes that map to the same column leave the later one stored. An
                        // article mapped to f26 overwrites the branch code set on F26 above.
                        if (strColF.equalsIgnoreCase("f01")) {
                            blAccSubVoucher.getArr(i).setF01(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f02")) {
                            blAccSubVoucher.getArr(i).setF02(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f03")) {
                            blAccSubVoucher.getArr(i).setF03(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f04")) {
                            blAccSubVoucher.getArr(i).setF04(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f05")) {
                            blAccSubVoucher.getArr(i).setF05(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f06")) {
                            blAccSubVoucher.getArr(i).setF06(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f07")) {
                            blAccSubVoucher.getArr(i).setF07(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f08")) {
                            blAccSubVoucher.getArr(i).setF08(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f09")) {
                            blAccSubVoucher.getArr(i).setF09(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f10")) {
                            blAccSubVoucher.getArr(i).setF10(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f11")) {
                            blAccSubVoucher.getArr(i).setF11(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f12")) {
                            blAccSubVoucher.getArr(i).setF12(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f13")) {
                            blAccSubVoucher.getArr(i).setF13(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f14")) {
                            blAccSubVoucher.getArr(i).setF14(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f15")) {
                            blAccSubVoucher.getArr(i).setF15(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f16")) {
                            blAccSubVoucher.getArr(i).setF16(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f17")) {
                            blAccSubVoucher.getArr(i).setF17(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f18")) {
                            blAccSubVoucher.getArr(i).setF18(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f19")) {
                            blAccSubVoucher.getArr(i).setF19(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f20")) {
                            blAccSubVoucher.getArr(i).setF20(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f21")) {
                            blAccSubVoucher.getArr(i).setF21(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f22")) {
                            blAccSubVoucher.getArr(i).setF22(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f23")) {
                            blAccSubVoucher.getArr(i).setF23(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f24")) {
                            blAccSubVoucher.getArr(i).setF24(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f25")) {
                            blAccSubVoucher.getArr(i).setF25(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f26")) {
                            blAccSubVoucher.getArr(i).setF26(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f27")) {
                            blAccSubVoucher.getArr(i).setF27(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f28")) {
                            blAccSubVoucher.getArr(i).setF28(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f29")) {
                            blAccSubVoucher.getArr(i).setF29(arrArticleCode[j]);
                        } else if (strColF.equalsIgnoreCase("f30")) {
                            blAccSubVoucher.getArr(i).setF30(arrArticleCode[j]);
                        }
                    }

                }
            }

            //修改脂正子表信息
            for (int i = 0; i < blAccSubVoucherDix.getSize(); i++) {
                //子表信息设置
                blAccSubVoucherDix.getArr(i).setVoucherNo(strVoucherNo);
                blAccSubVoucherDix.getArr(i).setAccBookCode(accBookCode);
                blAccSubVoucherDix.getArr(i).setAccBookType(accBookType);
                blAccSubVoucherDix.getArr(i).setCenterCode(centerCode);
                blAccSubVoucherDix.getArr(i).setYearMonth(yearMonth);
                blAccSubVoucherDix.getArr(i).setSuffixNo(i + 1 + ""); //凭证子表流水号，从1开始
                blAccSubVoucherDix.getArr(i).setF26(branchCode); //回单机构
                blAccSubVoucherDix.getArr(i).setVoucherDate(voucherDate); //会计处理日期
                //如果目的币贷方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucherDix.getArr(i).
                        getCreditDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                                              getCreditSource());
                    temp1 = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucherDix.getArr(i).getSplitSubFlag())) {
                        //账套类型为'02' 折算
                        if (accBookType.equals("02")) {
                            blAccSubVoucherDix.getArr(i).setCreditDest("" +
                                    temp);
                        } else {
                            blAccSubVoucherDix.getArr(i).
                                    setCreditDest(blAccSubVoucherDix.getArr(i).
                                                  getCreditSource());
                        }
                    }
                }
                //如果目的币借方为0则进行汇率计算
                if (Double.parseDouble(Str.chgStrZero(blAccSubVoucherDix.getArr(i).
                        getDebitDest().trim())) == 0) {
                    temp = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                                              getDebitSource());
                    temp1 = Double.parseDouble(blAccSubVoucherDix.getArr(i).
                            getExchangeRate());
                    temp = Str.round(temp1 * temp, 2);
                    //非拆分 (SplitSubFlag=1) 子分录才设置目的币金额
                    if (!"1".equals(blAccSubVoucherDix.getArr(i).getSplitSubFlag())) {
                        if (accBookType.equals("02")) {
                            blAccSubVoucherDix.getArr(i).setDebitDest("" +
                                    temp);
                        } else {
                            blAccSubVoucherDix.getArr(i).
                                    setDebitDest(blAccSubVoucherDix.getArr(i).
                                                 getDebitSource());
                        }
                    }
                }
                //科目代码
                itemCode = blAccSubVoucherDix.getArr(i).getItemCode();

                String strDirectionIdx = blAccSubVoucherDix.getArr(i).
                                         getDirectionIdx(); //核算维度
                String strCenterCode = blAccSubVoucherDix.getArr(i).
                                       getCenterCode(); //管理机构
                String strArticleCode = blAccSubVoucherDix.getArr(i).
                                        getDirectionOther(); //专项

                //组成科目代码
                String strItemCode = "";
                if ("00".equals(strDirectionIdx) || "".equals(strDirectionIdx)) { //为空或有 本身的科目代码
                    strItemCode = itemCode;
                } else { //科目代码/核算维度
                    strItemCode = itemCode + "/" + strDirectionIdx;
                }

                BLAccVoucher blAccVoucher = new BLAccVoucher();

                //对科目的进行效验
                AccountLogger.printData("对科目的校验 前  ");
                blAccVoucher.checkItemCode(dbpool, accBookType, accBookCode,
                                           strCenterCode, strItemCode);

                AccountLogger.printData("对科目的校验 后 ");
                //对专项的效验
                AccountLogger.printData("对专项的效验 前 ");
                if (!"".equals(strArticleCode) && strArticleCode.indexOf("/") != -1) {
                    blAccVoucher.checkArticleCode(dbpool, strCenterCode,
                                                  strArticleCode);
                }

                blAccSubVoucherDix.getArr(i).setItemCode(itemCode.substring(0,
                        4)); //存储科目代码前四位
                //存储科目代码中的维度
                if (itemCode.indexOf("/") >= 0) {
                    itemCodeTemp = itemCode.substring(5);
                    blAccSubVoucherDix.getArr(i).setDirectionIdx(itemCodeTemp);
                }

            }

            // Checked only after both loops, so an empty entry list is rejected before any row is
            // written, though a new voucher number has already been taken by then.
            if (blAccSubVoucher.getSize() == 0) {
                throw new UserException( -98, -1167,
                        "", "凭证分录数为0！");
            }

            AccountLogger.printData("对专项的效验 后 ");
            //借贷平衡检査
            AccountLogger.printData("对凭证借贷平衡前 ");
            // Debits and credits must balance before anything is written; a failure here leaves
            // the database untouched within this transaction.
            blAccSubVoucher.checkDC();
            AccountLogger.printData("对凭证借贷平衡后 ");

            //保存子表
            blAccSubVoucher.save(dbpool);
            //脂正流水
            blAccSubVoucherDix.save(dbpool);
            //保存主表
            blAccMainVoucher.save(dbpool);

            //调用专项数据保存方法
            blAccVoucherArticle.saveByVoucherNo(dbpool, strVoucherNo);

            //处理总帐余额
            BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
            blAccSumBalanceAll.accountVoucher(dbpool, blAccSubVoucher);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Opens its own connection and wraps the edit in one transaction, so the cancel and re-save
     * commit or roll back together; the connection is closed on every path.
     */
    public void editVoucher(String iOperatorCode, String iOperatorCenterCode) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            editVoucher(dbpool, iOperatorCode, iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("editVoucher(String, String)", ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("editVoucher(String, String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Editing cancels the stored voucher and saves the held one under the same number, inside the
     * caller's transaction.
     */
    public void editVoucher(DbPool dbpool, String iOperatorCode,
                            String iOperatorCenterCode) throws UserException,
            Exception {
        Vector schemasTemp = new Vector();

        try {
            String strCenterCode = blAccMainVoucher.getArr(0).getCenterCode(); //凭证管理机构
            String strAccBookCode = blAccMainVoucher.getArr(0).getAccBookCode(); //帐套
            String strAccBookType = blAccMainVoucher.getArr(0).getAccBookType(); //帐套类型
            String strYearMonth = blAccMainVoucher.getArr(0).getYearMonth();
            String strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo(); //凭证号
            String strVoucherFlag = ""; //凭证状态

            BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
            //判断操作员是否有此帐套的操作权限
            blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode,
                                          iOperatorCode,
                                          blAccMainVoucher.getArr(0).
                                          getBranchCode(), strAccBookType,
                                          strAccBookCode);
            //查询数据库凭证的状态
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher(); //凭证主表
            int intResult = 0;
            intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,
                    strCenterCode, strAccBookType,
                    strAccBookCode, strYearMonth,
                    strVoucherNo);
            // A result of 100 means no row was found for the key.
            if (intResult == 100) { //凭证号不存在
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "不存在！");
            }

            // Status "3" (reviewed) and "4" (posted) cannot be edited; these checks use the row
            // read for update, so the status cannot change before the cancel.
            if (dbAccMainVoucher.getVoucherFlag().equals("3")) { //已复核的凭证不能做编辑
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "已复核！");
            }
            if (dbAccMainVoucher.getVoucherFlag().equals("4")) { //已记帐的凭证不能做编辑
                throw new UserException( -96, -1167,
                                        "BLAccVoucher.EditVoucher()", "凭证" + strVoucherNo + "已记帐！");
            }

            //编辑凭证，先暂存子表数据
            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                // The new schema object is replaced at once; only references to the held entries
                // are kept.
                AccSubVoucherSchema accSubVoucherSchema = new
                        AccSubVoucherSchema();
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                schemasTemp.add(accSubVoucherSchema);
            }
            //冲销数据库中的数据
            this.cancelForEdit(dbpool);

            //然后保存新凭证
            for (int i = 0; i < schemasTemp.size(); i++) {
                // The saved entries are appended through setArr, so the list must be empty after
                // the cancel or entries would be saved twice.
                blAccSubVoucher.setArr((AccSubVoucherSchema)
                                       schemasTemp.get(i));
            }
            this.save(dbpool);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

	public void check(String flag) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();	
		
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			check(dbpool, flag);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("check(String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("check(String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void check(DbPool dbpool, String flag) throws UserException, Exception
	{
		try
		{
			String voucherFlag = "";

			String strWherePart = "";

			if (Integer.parseInt(flag) == 1) // 复核操作
			{
				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

				int intResult = 0;

				intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, blAccMainVoucher.getArr(0).getCenterCode(),
						blAccMainVoucher.getArr(0).getAccBookType(), blAccMainVoucher.getArr(0).getAccBookCode(),
						blAccMainVoucher.getArr(0).getYearMonth(), blAccMainVoucher.getArr(0).getVoucherNo());
				if (intResult == 100)
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "不存在！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("3"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "已复核！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("4"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.Check()", "凭证" + blAccMainVoucher.getArr(0).getVoucherNo() + "已记帐！");
				}

				blAccMainVoucher.getArr(0).setVoucherFlag("3"); // 复核

				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

				/* 判断分录是否都是末级科目 */
				strWherePart = " CenterCode='" + sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookType='"
						+ sqlValue(dbAccMainVoucher.getAccBookType()) + "' AND AccBookCode='" + sqlValue(dbAccMainVoucher.getAccBookCode())
						+ "' AND YearMonth='" + sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND VoucherNo='"
						+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' ";
				blAccSubVoucher.query(dbpool,strWherePart, 0);
				DBAccCenterArticle dbAccCenterArticle = null;

				String strWherePart1 = "";

				for (int i = 0; i < blAccSubVoucher.getSize(); i++)
				{
					if (blAccSubVoucher.getArr(i).getDirectionIdx().equals("00")) // 表明该科目未启用辅助核算
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(i).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(i).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(i).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(i).getItemCode() + "' ";
						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() > 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", "科目代码"
									+ blAccSubVoucher.getArr(i).getItemCode() + "为非末级！");
						}
					}
					else
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(i).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(i).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(i).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(i).getItemCode() + "' AND DirectionIdx='"
								+ blAccSubVoucher.getArr(i).getDirectionIdx() + "' AND EndFlag='1'";

						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() == 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", "科目代码"
									+ blAccSubVoucher.getArr(i).getItemCode() + "/"
									+ blAccSubVoucher.getArr(i).getDirectionIdx() + "为非末级！");
						}
					}
				}

				dbAccMainVoucher.updateStat(dbpool); // 更新凭证主表状态

				if (dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3'  " + "WHERE VoucherNo='"
							+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' AND VoucherYearMonth='"
							+ sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND CenterCode='"
							+ sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookCode='"
							+ sqlValue(dbAccMainVoucher.getAccBookCode()) + "'";

					dbpool.update(strSQL);
				}
			}
			else
			{
				blAccMainVoucher.getArr(0).setVoucherFlag("2"); // unckeck

				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

				dbAccMainVoucher.updateStat(dbpool); // 更新凭证主表状态

				if (dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='2'  " + "WHERE VoucherNo='"
							+ sqlValue(dbAccMainVoucher.getVoucherNo()) + "' AND VoucherYearMonth='"
							+ sqlValue(dbAccMainVoucher.getYearMonth()) + "' AND CenterCode='"
							+ sqlValue(dbAccMainVoucher.getCenterCode()) + "' AND AccBookCode='"
							+ sqlValue(dbAccMainVoucher.getAccBookCode()) + "'";

					dbpool.update(strSQL);
				}
			}

			return;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void checkAll(String iWherePart, String iApproverCode, String iApproverBranch,String iApproveDate) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			checkAll(dbpool, iWherePart, iApproverCode, iApproverBranch,iApproveDate);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("checkAll(String, String, String, String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("checkAll(String, String, String, String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void checkAll(DbPool dbpool, String iWherePart, String iApproverCode, String iApproverBranch,String iApproveDate)
			throws UserException, Exception
	{
		AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

		DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

		try
		{
			iWherePart = iWherePart + " AND VoucherFlag in('1','2') ";

			String strWherePart = "";

			blAccMainVoucher.query(dbpool,iWherePart, 0);

			for (int i = 0; i < blAccMainVoucher.getSize(); i++)
			{
				accMainVoucherSchema = blAccMainVoucher.getArr(i);

				int intResult = 0;
				intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, accMainVoucherSchema.getCenterCode(),
						accMainVoucherSchema.getAccBookType(), accMainVoucherSchema.getAccBookCode(),
						accMainVoucherSchema.getYearMonth(), accMainVoucherSchema.getVoucherNo());
				if (intResult == 100)
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "不存在！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("3"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "已复核！");
				}

				if (dbAccMainVoucher.getVoucherFlag().equals("4"))
				{
					throw new UserException(-96, -1167, "BLAccVoucher.CheckAll()", "凭证"
							+ accMainVoucherSchema.getVoucherNo() + "已记帐！");
				}

				/* 复核前，要先check分录，辅助项和专项在总帐的合法性 */

				/* 判断分录是否都是末级科目 */
				strWherePart = " CenterCode='" + accMainVoucherSchema.getCenterCode() + "' AND AccBookType='"
						+ accMainVoucherSchema.getAccBookType() + "' AND AccBookCode='"
						+ accMainVoucherSchema.getAccBookCode() + "' AND YearMonth='"
						+ accMainVoucherSchema.getYearMonth() + "' AND VoucherNo='"
						+ accMainVoucherSchema.getVoucherNo() + "' ";
			    blAccSubVoucher.query(dbpool,strWherePart, 0);
				DBAccCenterArticle dbAccCenterArticle = null;

				String strWherePart1 = "";

				for (int m = 0; m < blAccSubVoucher.getSize(); m++)
				{
					if (blAccSubVoucher.getArr(m).getDirectionIdx().equals("00")) // 表明该科目未启用辅助核算
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(m).getItemCode() + "' ";
						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() > 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema.getCenterCode()
									+ "的"
									+ accMainVoucherSchema.getVoucherNo()
									+ "号凭证的科目代码"
									+ blAccSubVoucher.getArr(m).getItemCode() + "为非末级！");
						}
					}
					else
					{
						strWherePart1 = " AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
								+ "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
								+ "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND ItemCode='"
								+ blAccSubVoucher.getArr(m).getItemCode() + "' AND DirectionIdx='"
								+ blAccSubVoucher.getArr(m).getDirectionIdx() + "' AND EndFlag='1'";

						blAccItemValidate.query(dbpool,strWherePart1, 0);
						if (blAccItemValidate.getSize() == 0)
						{
							throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema.getCenterCode()
									+ "的"
									+ accMainVoucherSchema.getVoucherNo()
									+ "号凭证的科目代码"
									+ blAccSubVoucher.getArr(m).getItemCode() + "/"
									+ blAccSubVoucher.getArr(m).getDirectionIdx() + "为非末级！");
						}
					}

					/* 判断凭证包含的专项是否都是末级 */
					strWherePart1 = " CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode() + "' AND AccBookType='"
							+ blAccSubVoucher.getArr(m).getAccBookType() + "' AND AccBookCode='"
							+ blAccSubVoucher.getArr(m).getAccBookCode() + "' AND YearMonth='"
							+ blAccSubVoucher.getArr(m).getYearMonth() + "' AND VoucherNo='"
							+ blAccSubVoucher.getArr(m).getVoucherNo() + "' AND SuffixNo="
							+ blAccSubVoucher.getArr(m).getSuffixNo() + " ";

					blAccVoucherArticle.query(dbpool,strWherePart1, 0);
					if (blAccVoucherArticle.getSize() > 0)
					{
						for (int j = 0; j < blAccVoucherArticle.getSize(); j++)
						{
							dbAccCenterArticle = new DBAccCenterArticle();
							dbAccCenterArticle.getInfo(dbpool,blAccVoucherArticle.getArr(j).getCenterCode(), blAccVoucherArticle
									.getArr(j).getArticleCode());

							if (!dbAccCenterArticle.getEndFlag().equals("2"))
							{
								throw new UserException(-96, -1167, "BLAccVoucher.check()", accMainVoucherSchema
										.getCenterCode()
										+ "的"
										+ accMainVoucherSchema.getVoucherNo()
										+ "号凭证的专项代码"
										+ blAccVoucherArticle.getArr(j).getArticleCode() + "为非末级！");
							}
						}
					}
				}

				// 更新凭证信息
				accMainVoucherSchema.setApproveDate(iApproveDate);
				accMainVoucherSchema.setVoucherFlag("3"); // 复核

				accMainVoucherSchema.setApproverCode(iApproverCode);
				accMainVoucherSchema.setApproverBranch(iApproverBranch);

				dbAccMainVoucher.setSchema(accMainVoucherSchema);

				// 生成方式为2且标志为8A的凭证不在当前事务中更新
				if (("2".equals(accMainVoucherSchema.getGenerateWay()))
						&& ("8A".equals(accMainVoucherSchema.getFlag())))
				{
					dbAccMainVoucher.update();
				}
				else
				{
					dbAccMainVoucher.update(dbpool);
				}

				if (accMainVoucherSchema.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
				{
					String strSQL = "";

					strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3'  " + "WHERE VoucherNo='"
							+ accMainVoucherSchema.getVoucherNo() + "' AND VoucherYearMonth='"
							+ accMainVoucherSchema.getYearMonth() + "' AND CenterCode='"
							+ accMainVoucherSchema.getCenterCode() + "' AND AccBookCode='"
							+ accMainVoucherSchema.getAccBookCode() + "'";

					dbpool.update(strSQL);
				}
			}

			return;
		}
		catch(Exception e)
		{
			throw e;
		}
	}

	public void uncheck() throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try
		{
			dbpool.beginTransaction();

			uncheck(dbpool);

			dbpool.commitTransaction();

			return;
		}
		catch (UserException ue)
		{
			dbpool.rollbackTransaction();
			logger.error("uncheck()", ue);
			throw ue;
		}
		catch (Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error("uncheck()", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void uncheck(DbPool dbpool) throws UserException,Exception{
		try{
			DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
			
			int intResult = 0;

			intResult = dbAccMainVoucher.getInfoForUpdate(dbpool, blAccMainVoucher.getArr(0).getCenterCode(),
					blAccMainVoucher.getArr(0).getAccBookType(), blAccMainVoucher.getArr(0).getAccBookCode(),
					blAccMainVoucher.getArr(0).getYearMonth(), blAccMainVoucher.getArr(0).getVoucherNo());
			if (intResult == 100)
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "不存在！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("1"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "未复核！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("2"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "应订正！");
			}
			if (dbAccMainVoucher.getVoucherFlag().equals("4"))
			{
				throw new UserException(-96, -1167, "BLAccVoucher.UnCheck()", "凭证"
						+ blAccMainVoucher.getArr(0).getVoucherNo() + "已记帐！");
			}

			dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));

			dbAccMainVoucher.updateStat1(dbpool); // 更新凭证主表状态
			if(dbAccMainVoucher.getGenerateWay().equals("1")) // 凭证生成方式为：原始单据生成
			{
				String strSQL = 
					"UPDATE AccRawVoucher SET VoucherFlag='1'  "+
		                  "WHERE VoucherNo='"+sqlValue(dbAccMainVoucher.getVoucherNo())+
		                          "' AND VoucherYearMonth='"+sqlValue(dbAccMainVoucher.getYearMonth())+
		                          "' AND CenterCode='"+sqlValue(dbAccMainVoucher.getCenterCode())+
		                          "' AND AccBookCode='"+sqlValue(dbAccMainVoucher.getAccBookCode())+"'";

				dbpool.update(strSQL);
			}
			
			return;
		}
		catch(Exception e)
		{
			throw e;
		}
	}
	
	public void queryItemCode(String accBookType, String accBookCode, String centerCode, String itemCode) throws UserException, Exception
	{	
		DbPool dbpool = new DbPool();
		
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
		try
		{
			queryItemCode(dbpool, accBookType, accBookCode, centerCode, itemCode);
			
			return;
		}
		catch (UserException ue)
		{
			logger.error("queryItemCode(String, String, String, String)", ue);
			throw ue;
		}
		catch (Exception e)
		{
			logger.error("queryItemCode(String, String, String, String)", e);
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	public void queryItemCode(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode) throws UserException, Exception
	{
		@SuppressWarnings("unused")
		BLAccItemDefine blAccItemDefine = new BLAccItemDefine();;
		@SuppressWarnings("unused")
		BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();;
		@SuppressWarnings("unused")
		BLAccSubDirection blAccSubDirection = new BLAccSubDirection();;
		DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();;

		String relateSegmentColTemp = "";
		String itemName = "";
		String itemNameTemp = "";

		int address = 0;
		int address1 = 0;
		int count = 0;

		// 拆分输入的科目代码,分两部分:主科目和辅助核算/辅助项代码
		String directionIdx = "";
		if (itemCode.length() > 4)
		{
			directionIdx = itemCode.substring(4);
			// 去掉主科目与辅助核算之间的分隔符
			if (directionIdx.substring(0, 1).equals("/"))
			{
				directionIdx = directionIdx.substring(1);
			}
			itemCode = itemCode.substring(0, 4);
		}

		String strWherePart = " AccBookType='" + sqlValue(accBookType) + "' AND AccBookCode='" + sqlValue(accBookCode) + "' AND ItemCode='"
				+ sqlValue(itemCode) + "' AND CenterCode='" + sqlValue(centerCode) + "' AND DirectionIdx LIKE '" + sqlValue(directionIdx) + "%"
				+ "' AND SUBSTR(Flag,1,1)='" + "1" + "' Order By DirectionIdx";

		try
		{
			blAccItemValidate.query(dbpool,strWherePart, 0);
			for (int i = 0; i < blAccItemValidate.getSize(); i++)
			{
				directionIdx = blAccItemValidate.getArr(i).getDirectionIdx().trim();
				if (directionIdx.equals("00"))
				// DirectionIdx为"00"表示未启用辅助核算
				{
					directionIdx = "";
				}

				itemNameTemp = itemName;
				String itemCodeTemp=itemCode;
				if (!directionIdx.equals(""))
				{
					itemCodeTemp = itemCode + "/" + directionIdx;
				}
				setArrCode(itemCodeTemp);
				dbAccItemValidate.getInfo02(accBookType, accBookCode, centerCode, itemCode, directionIdx);
				itemNameTemp = dbAccItemValidate.getPrintName();
				setArr(itemNameTemp);
			}

			return;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	private static String sqlValue(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * 功能：生成凭证号码
     * 参数：
     *    iCenterCode  上级中心代码
     *    iAccBookType 账簿类型
     *    iAccBookCode 账簿代码
     *    iYearMonth   年月
     *    iGenerateWay 凭证产生方式
     * 返回：凭证号码
     */
    public int createVoucherNum(DbPool dbpool, String iCenterCode, String iAccBookType, String iAccBookCode, String iYearMonth, String iGenerateWay) throws Exception {

        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        String flag = "";
        String strWherePartTemp = "1=1";
        String strWherePart = "";
        if (!iCenterCode.trim().equals(""))
            strWherePartTemp += " AND CenterCode='" + escapeSql(iCenterCode) + "'";
        if (!iAccBookType.trim().equals(""))
            strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
        if (!iAccBookCode.trim().equals(""))
            strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
        if (!iYearMonth.trim().equals(""))
            strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

        int voucherNo;

        // 凭证产生方式为2时，优先使用已回收的最小号码
        if (iGenerateWay.equals("2")) {
            // A result of 0 means no recycled number exists for this book and month, so a new
            // number is taken from the MaxFlag='1' counter row.
            voucherNo = dbAccVoucherNo.getMinNo(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth);
            if (voucherNo == 0) {
                strWherePart = strWherePartTemp + "AND MaxFlag='1'";
                AccountLogger.printData(" 查询最大凭证号 ==" + "SELECT * FROM AccVoucherNo WHERE " + strWherePart);
                blAccVoucherNo.query(dbpool, strWherePart, 0);
                if (blAccVoucherNo.getSize() == 0) {
                    voucherNo = 1;
                    dbAccVoucherNo.setCenterCode(iCenterCode);
                    dbAccVoucherNo.setAccBookCode(iAccBookCode);
                    dbAccVoucherNo.setAccBookType(iAccBookType);
                    dbAccVoucherNo.setYearMonth(iYearMonth);
                    dbAccVoucherNo.setMaxFlag("1");
                    dbAccVoucherNo.setFlag("");
                    // The counter row stores the next number to hand out, so the first call
                    // returns 1 and stores 2 for the next caller.
                    dbAccVoucherNo.setVoucherNo("2");
                    dbAccVoucherNo.insert(dbpool);
                } else {
                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                    // The stored value is returned as this voucher's number and the counter moves
                    // up by one. For example, a stored 7 returns 7 and leaves 8.
                    int voucherNoTemp = voucherNo + 1;
                    dbAccVoucherNo.setCenterCode(iCenterCode);
                    dbAccVoucherNo.setAccBookCode(iAccBookCode);
                    dbAccVoucherNo.setAccBookType(iAccBookType);
                    dbAccVoucherNo.setYearMonth(iYearMonth);
                    dbAccVoucherNo.setMaxFlag("1");
                    dbAccVoucherNo.setFlag("");
                    dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);
                    dbAccVoucherNo.updateVouchNo(dbpool);
                }
            } else {
                // A recycled number is removed with flag "0" once it is handed out, so the same
                // number cannot be given out twice.
                dbAccVoucherNo.delete(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");
            }
        } else
        {
            /*--------最大号码--------------------------------------*/
            strWherePart = strWherePartTemp + "AND MaxFlag='1'";
            blAccVoucherNo.query(dbpool, strWherePart, 0);
            if (blAccVoucherNo.getSize() == 0) // 最大号码
            {
                voucherNo = 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("2");
                dbAccVoucherNo.insert(dbpool);
            } else {
                voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                int voucherNoTemp = voucherNo + 1;
                dbAccVoucherNo.setCenterCode(iCenterCode);
                dbAccVoucherNo.setAccBookCode(iAccBookCode);
                dbAccVoucherNo.setAccBookType(iAccBookType);
                dbAccVoucherNo.setYearMonth(iYearMonth);
                dbAccVoucherNo.setMaxFlag("1");
                dbAccVoucherNo.setFlag("");
                dbAccVoucherNo.setVoucherNo("" + voucherNoTemp);
                dbAccVoucherNo.updateVouchNo(dbpool);
            }

        }
        return (voucherNo);
    }

    /**
     * 功能：生成凭证号码
     * 参数：
     *    iCenterCode  上级中心代码
     *    iBranchCode  下级中心代码
     *    iAccBookType 账簿类型
     *    iAccBookCode 账簿代码
     *    iYearMonth   年月
     *    iGenerateWay 凭证产生方式
     * 返回：凭证号码
     */
    public int createVoucherNum2(DbPool dbpool, String iCenterCode, String iBranchCode, String iAccBookType,
        String iAccBookCode, String iYearMonth, String iGenerateWay) throws UserException, Exception {
        BLAccNumOrder blAccNumOrder = new BLAccNumOrder();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        BLAccVoucherNo blAccVoucherNo = new BLAccVoucherNo();
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        int voucherNo = 0;
        int temp;
        String strWherePartTemp = "1=1";
        String strWherePart = "";
        String strSQL = "";
        String centerCode = "";

        // 年月为"JS"期间时按当年12月处理
        if ((iYearMonth.length() >= 6) && iYearMonth.substring(4, 6).equals("JS"))
        {
            // A period like "2024JS" becomes "202412". Values shorter than six characters are left
            // as they are.
            iYearMonth = iYearMonth.substring(0, 4) + "12";
        }

        if (!iAccBookType.trim().equals(""))
            strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
        if (!iAccBookCode.trim().equals(""))
            strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
        if (!iYearMonth.trim().equals(""))
            strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

        try {
            // When iCenterCode is blank, strWherePart stays "" and the month-trace query runs with
            // that empty condition.
            if (!iCenterCode.trim().equals(""))
                strWherePart = strWherePartTemp + " AND CenterCode='" + escapeSql(iCenterCode) + "'";

            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "从blAccMonthTrace表中获取数据失败！");
            }

            // Any NumOrder other than 1 takes the plain numbering path in createVoucherNum. A
            // NumOrder that is not numeric throws NumberFormatException.
            if (Integer.parseInt(blAccMonthTrace.getArr(0).getNumOrder()) != 1) {
                voucherNo = createVoucherNum(dbpool, iCenterCode, iAccBookType, iAccBookCode, iYearMonth, iGenerateWay);
                return voucherNo;
            }

            // With a branch code, the recycled-number lookup and the MaxFlag queries are limited
            // to the branch's rows. Without one, the superior center is used.
            if (!iBranchCode.trim().equals("")) {
                strWherePartTemp += " AND CenterCode='" + escapeSql(iBranchCode) + "'";
                centerCode = iBranchCode;
            } else {
                centerCode = iCenterCode;
            }
            voucherNo = dbAccVoucherNo.getMinNo(dbpool, centerCode, iAccBookType, iAccBookCode, iYearMonth);
            if (voucherNo != 0) //获取最小的flag为0的凭证号
            {
                dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");
                return voucherNo;
            } else
            {
                // Ordering by VoucherNo makes getArr(0) the smallest MaxFlag='0' number.
                strWherePart = strWherePartTemp + " AND MaxFlag='0' Order By VoucherNo";
                blAccVoucherNo.query(dbpool, strWherePart, 0);
                if (blAccVoucherNo.getSize() == 0) { //如果是最大号码,号码必须已预约
                    strWherePart = strWherePartTemp + " AND MaxFlag='1' Order By VoucherNo";
                    blAccVoucherNo.query(dbpool, strWherePart, 0);
                    if (blAccVoucherNo.getSize() == 0) // 没有最大号码，说明尚未预约
                    {
                        voucherNo = -1;
                        throw new UserException(-98, -1003, "BLAccVoucher.createVoucherNum2", "请先进行凭证号预约！");
                    }

                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());

                    // The condition is rebuilt from scratch because strWherePartTemp may already
                    // carry the branch as CenterCode. AccNumOrder rows are matched on the superior
                    // CenterCode together with BranchCode.
                    strWherePartTemp = "1=1";
                    if (!iCenterCode.trim().equals(""))
                        strWherePartTemp += " AND CenterCode='" + escapeSql(iCenterCode) + "'";
                    if (!iAccBookType.trim().equals(""))
                        strWherePartTemp += " AND AccBookType='" + escapeSql(iAccBookType) + "'";
                    if (!iAccBookCode.trim().equals(""))
                        strWherePartTemp += " AND AccBookCode='" + escapeSql(iAccBookCode) + "'";
                    if (!iYearMonth.trim().equals(""))
                        strWherePartTemp += " AND YearMonth='" + escapeSql(iYearMonth) + "'";

                    strWherePart = strWherePartTemp + " AND BranchCode='" + escapeSql(iBranchCode) + "'";
                    blAccNumOrder.query(dbpool, strWherePart, 0);
                    if (blAccNumOrder.getSize() == 0) {
                        throw new UserException(-98, -1167, "", "请先进行凭证号预约");

                    }
                    // This looks for a reserved segment whose NumEnd equals the current maximum
                    // number. NumEnd is compared as a quoted string.
                    strWherePart = strWherePartTemp + " AND NumEnd='" + voucherNo + "'" +
                        " AND BranchCode='" + escapeSql(iBranchCode) + "'";

                    blAccNumOrder.query(dbpool, strWherePart, 0);
                    if (blAccNumOrder.getSize() >= 1) //查询出该段最后一号
                    {
                        // The number is the last one of its reserved segment, so the branch's
                        // MaxFlag='1' row is deleted. If no other such row remains, the next call
                        // finds no maximum and asks for a new reservation.
                        dbAccVoucherNo.delete(dbpool, iBranchCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"",
                            "1");
                    } else //不是该段最后一号
                    {
                        // Otherwise the branch counter moves on by one, for example from 15 to 16.
                        // The old value is set on the record and the new value is passed to
                        // updateVouchNo.
                        temp = voucherNo + 1;

                        dbAccVoucherNo.setCenterCode(iBranchCode);
                        dbAccVoucherNo.setAccBookCode(iAccBookCode);
                        dbAccVoucherNo.setAccBookType(iAccBookType);
                        dbAccVoucherNo.setYearMonth(iYearMonth);
                        dbAccVoucherNo.setMaxFlag("1");
                        dbAccVoucherNo.setFlag("");
                        dbAccVoucherNo.setVoucherNo(voucherNo+"");
                        dbAccVoucherNo.updateVouchNo(dbpool, temp+"");
                    }

                } else { //如果非最大号码
                    voucherNo = Integer.parseInt(blAccVoucherNo.getArr(0).getVoucherNo());
                    // A MaxFlag='0' number is consumed by deleting its row under centerCode, the
                    // owner the query above was narrowed to, with flag "0".
                    dbAccVoucherNo.delete(dbpool, centerCode, iAccBookType, iAccBookCode, iYearMonth, voucherNo+"", "0");

                }

                return voucherNo;
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 功能：生成临时记帐记录
     * 参数： iAccBookType 账簿类型
     *       iAccBookCode 账簿代码
     *       iYearMonth   年月
     *       iCenterCode  机构代码
     *       iBeginCode   开始凭证号码
     *       iEndCode     结束凭证号码
     *       iGenerateWay 凭证产生方式
     *        iGeneCode    生成员代码
     *        iGeneBranch   生成员所属分支
     *        iGeneDate    生成日期
     */
    public void count(String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {
        // This overload opens its own pool and runs the posting check in a single transaction. Any
        // exception rolls back and is rethrown, and the pool is always closed.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            count(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                e);
            throw e;
        } finally {
            dbpool.close();
        }
    }
     /**
      * Same wrapper as count, but it delegates to count2. The log text still names count.
      */
     public void count2(String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            count2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)",
                e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 功能：生成临时记帐记录
     * 参数：
     *      dbpool         连接池
     *      iAccBookType 账簿类型
     *      iAccBookCode 账簿代码
     *      iYearMonth   年月
     *      iCenterCode  机构代码
     *      iBeginCode   开始凭证号码
     *      iEndCode     结束凭证号码
     *      iGenerateWay 凭证产生方式
     *        iGeneCode    生成员代码
     *        iGeneBranch   生成员所属分支
     *        iGeneDate    生成日期
     */

    public void count(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {

        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;

        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "'" + " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
            " AND CenterCode='" + escapeSql(iCenterCode) + "' ";
        // Vouchers flagged '8A' are left out. A null flag is kept explicitly, because flag!='8A'
        // alone does not match null in SQL.
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + escapeSql(iYearMonth) + "'  and (flag!='8A' or flag is null) ";

        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            // An empty generate way selects every way except '6'.
            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }

        try {
            //查看该机构账期是否在封帐期间
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐");
            }
            //获得当前会计月度
            strWherePart = strWherePartTemp + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98, -1167, "", "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            // If either bound is blank, every VoucherFlag='3' voucher in the period is counted.
            // Otherwise the bounds are compared as strings, so BETWEEN orders them character by
            // character.
            if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0)) {
                strWherePart = strWherePartTemp1 + " AND VoucherFlag='3'";
            } else {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                    "' AND VoucherFlag='3'";
            }
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);
            // The statistics step runs only when at least one voucher qualifies.
            if (count == 0) {
                throw new UserException(-98, -1167, "", "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            // Only the fifth character of batchSwitch is read. Because batchSwitch is initialised
            // empty here, flag stays false and the statistics step runs.
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }

            // 批量开关打开时不在此统计
            if (!flag || (Integer.parseInt(batchSwitch) != 1)) {
                countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                    iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
            }

            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
     public void count2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
        String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode, String iGeneBranch, String iGeneDate,String iOperatorCenterCode) throws
        UserException, Exception {

        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;

        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "'" + " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
            " AND CenterCode='" + escapeSql(iCenterCode) + "' ";
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";

        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }

        try {
            //查看该机构账期是否在封帐期间
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐");
            }
            //获得当前会计月度
            strWherePart = strWherePartTemp + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98, -1167, "", "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98, -1167, "", "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            if ((iBeginCode.trim().length() == 0) || (iEndCode.trim().length() == 0)) {
                // count2 applies the '8A' exclusion to the voucher query rather than to the period
                // condition.
                strWherePart = strWherePartTemp1 + " AND VoucherFlag='3' and (flag!='8A' or flag is null)";
            } else {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                    "' AND VoucherFlag='3' and (flag!='8A' or flag is null) " ;
            }
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);
            if (count == 0) {
                throw new UserException(-98, -1167, "", "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }

            // 批量开关打开时不在此统计
            if (!flag || (Integer.parseInt(batchSwitch) != 1)) {
                // For centers where isSYCenterCode is true, countVoucherZY2 must run first,
                // because its map and the WLITEM value are inputs to countVoucher2.
                if(isSYCenterCode(dbpool, iCenterCode)){
                   String iWLItem = getWLItem(dbpool,"account","WLITEM");
                   HashMap hashMap = countVoucherZY2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                                                     iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,iWLItem);
                   countVoucher2(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                          iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,hashMap,iWLItem);
                }
                else{
                    countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode,
                        iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
                }
            }

            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    private static String escapeSql(String value) {
        // Single quotes are doubled so the value can sit inside a quoted SQL literal. Null is
        // returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

	/**
	 * 凭证记账，同时生成单位明细余额、明细帐余额及合计余额
	 * 
	 * @param dbpool
	 *            数据库连接池
	 * @param iAccBookType
	 *            帐薄类型
	 * @param iAccBookCode
	 *            帐薄编码
	 * @param iYearMonth
	 *            会计年月
	 * @param iCenterCode
	 *            机构编码
	 * @param iBeginCode
	 *            凭证号的起始编码
	 * @param iEndCode
	 *            凭证号的截至编码
	 * @param iGenerateWay
	 *            来源方式
	 * @param iGeneCode
	 *            凭证生成校验码
	 * @param iGeneBranch
	 *            凭证生成校验码对应分支号
	 * @param iGeneDate
	 *            凭证生成日期
	 * @throws UserException
	 * @throws Exception
	 */
	public void countVoucher(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate)
			throws UserException, Exception {
		String strWherePartTemp = "";
		String strWherePart = "";
		String currency = "";		
		String strTemp = "";	
		
		double debitSource = 0.0;
		double debitDest  = 0.0;
		double creditSource  = 0.0;
		double creditDest  = 0.0;
		
		strWherePartTemp = " AccBookType='" + iAccBookType
				+ "' AND AccBookCode='" + iAccBookCode + "' AND CenterCode='"
				+ iCenterCode + "' ";

		String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='"
				+ iYearMonth + "' ";
		try {
			if (!iGenerateWay.equals("")) {
				strWherePart = "GenerateWay in (" + iGenerateWay + ") AND ";
			} else {
				strWherePart = "GenerateWay!='6' AND ";
			}
			if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
				strWherePart = strWherePart + strWherePartTemp1
						+ " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '"
						+ iEndCode + "' AND VoucherFlag='3' and (flag!='8A' or flag is null)";
			} else {
				strWherePart = strWherePart + strWherePartTemp1
						+ " AND VoucherFlag='3' and (flag!='8A' or flag is null)";
			}
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);

			strTemp = "( ";
			for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
				if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) { // 凭证已记账，不能重复记账
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经记帐，不能重复记帐！");
				}
				blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
				blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
				blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
				blAccMainVoucher.getArr(i).setVoucherFlag("4");
				DBAccMainVoucher dbAccMainVoucher=new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
				/*必须放在update前,若放在后面,那么his表中的voucherflag字段 就会被更新到数据库已经被修改的voucherflag值,
				 导致在复核界面,无法详细查询数据...*/
				
				if (i == 0) {
					strTemp = strTemp + "'"
							+ blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
				} else {
					strTemp = strTemp + ", '"
							+ blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
				}
				dbAccMainVoucher.insertHis(dbpool); //凭证记帐前插入备份表
				dbAccMainVoucher.update(dbpool);
			}
			strTemp = strTemp + ")";
			strWherePart = strWherePartTemp1 + " AND VoucherNo in " + strTemp;
			blAccSubVoucher.query(dbpool, strWherePart, 0); // 查询子凭证信息

			// 子凭证备份：存入备份表
			DBAccSubVoucher dbAccSubVoucher = null;
			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
				strWherePart = strWherePartTemp1 + " AND VoucherNo='"
						+ blAccSubVoucher.getArr(i).getVoucherNo() + "' ";
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query(dbpool, strWherePart, 0);
				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException(-98, -1167, "",
							"从AccMainVoucher表中获取的记录数为0！");
				}
				dbAccSubVoucher = new DBAccSubVoucher();
				dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
				dbAccSubVoucher.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(),i);
			}

			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
				currency = blAccSubVoucher.getArr(i).getCurrency();
				strWherePart = strWherePartTemp1 + " AND ItemCode='"
						+ blAccSubVoucher.getArr(i).getItemCode().trim()
						+ "' AND DirectionIdx='"
						+ blAccSubVoucher.getArr(i).getDirectionIdx().trim()
						+ "' AND Currency='" + currency.trim() + "' AND f26='"
						+ blAccSubVoucher.getArr(i).getF26().trim() + "' ";
				// 判断是否有明细业务项维度信息，如果有的话 更新articlebalance表
				String strDirectionOther = blAccSubVoucher.getArr(i)
						.getDirectionOther().trim();
				if (!strDirectionOther.equals("")
						&& !strDirectionOther.equals("00")) { // 说明当前字段含有业务项信息,需更新articlebalance表
					String strDirectionIdxTemp = blAccSubVoucher.getArr(i)
							.getDirectionIdx().trim();
					if (strDirectionIdxTemp.equals("00")) {
						strDirectionIdxTemp = "";
					}
					String strDirectionIdx = blAccSubVoucher.getArr(i)
							.getItemCode().trim()
							+ "/" + strDirectionIdxTemp;
					// 形成对应的where查询条件语句:
					String strArticleWhere = strWherePartTemp1
							+ " AND ItemCode='"
							+ blAccSubVoucher.getArr(i).getItemCode() + "'";
					strArticleWhere = strArticleWhere + " AND DirectionIdx='"
							+ strDirectionIdx + "'";
					strArticleWhere = strArticleWhere + " AND Currency='"
							+ currency + "'";
					strArticleWhere = strArticleWhere
							+ " AND BranchCode='"
							+ blAccSubVoucher.getArr(i).getF26().trim() + "'";
					strArticleWhere = strArticleWhere + " AND DirectionOther ='"
							+ strDirectionOther + "'";

					blAccArticleBalance.query(dbpool, strArticleWhere, 0);
					if (blAccArticleBalance.getSize() == 0) { // 之前没有该单位的相关条记录信息，增加一条
						DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
						dbAccArticleBalanceI.setCenterCode(blAccSubVoucher
								.getArr(i).getCenterCode().trim());
						dbAccArticleBalanceI.setAccBookType(blAccSubVoucher
								.getArr(i).getAccBookType().trim());
						dbAccArticleBalanceI.setAccBookCode(blAccSubVoucher
								.getArr(i).getAccBookCode().trim());
						dbAccArticleBalanceI.setBranchCode(blAccSubVoucher
								.getArr(i).getF26().trim());
						dbAccArticleBalanceI.setYearMonth(blAccSubVoucher
								.getArr(i).getYearMonth().trim());
						dbAccArticleBalanceI.setItemCode(blAccSubVoucher
								.getArr(i).getItemCode().trim());
						// 确认是否有定义科目辅助维度分析
						if (blAccSubVoucher.getArr(i).getDirectionIdx().trim()
								.equals("00")) {
							dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher
									.getArr(i).getItemCode().trim()
									+ "/");
						} else {
							dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher
									.getArr(i).getItemCode().trim()
									+ "/"
									+ blAccSubVoucher.getArr(i)
											.getDirectionIdx().trim());
						}
						dbAccArticleBalanceI.setDirectionOther(blAccSubVoucher
								.getArr(i).getDirectionOther().trim());
						dbAccArticleBalanceI.setF01(blAccSubVoucher.getArr(i)
								.getF01());
						dbAccArticleBalanceI.setF02(blAccSubVoucher.getArr(i)
								.getF02());
						dbAccArticleBalanceI.setF03(blAccSubVoucher.getArr(i)
								.getF03());
						dbAccArticleBalanceI.setF04(blAccSubVoucher.getArr(i)
								.getF04());
						dbAccArticleBalanceI.setF05(blAccSubVoucher.getArr(i)
								.getF05());
						dbAccArticleBalanceI.setF06(blAccSubVoucher.getArr(i)
								.getF06());
						dbAccArticleBalanceI.setF07(blAccSubVoucher.getArr(i)
								.getF07());
						dbAccArticleBalanceI.setF08(blAccSubVoucher.getArr(i)
								.getF08());
						dbAccArticleBalanceI.setF09(blAccSubVoucher.getArr(i)
								.getF09());
						dbAccArticleBalanceI.setF10(blAccSubVoucher.getArr(i)
								.getF10());
						dbAccArticleBalanceI.setF11(blAccSubVoucher.getArr(i)
								.getF11());
						dbAccArticleBalanceI.setF12(blAccSubVoucher.getArr(i)
								.getF12());
						dbAccArticleBalanceI.setF13(blAccSubVoucher.getArr(i)
								.getF13());
						dbAccArticleBalanceI.setF14(blAccSubVoucher.getArr(i)
								.getF14());
						dbAccArticleBalanceI.setF15(blAccSubVoucher.getArr(i)
								.getF15());
						dbAccArticleBalanceI.setF16(blAccSubVoucher.getArr(i)
								.getF16());
						dbAccArticleBalanceI.setF17(blAccSubVoucher.getArr(i)
								.getF17());
						dbAccArticleBalanceI.setF18(blAccSubVoucher.getArr(i)
								.getF18());
						dbAccArticleBalanceI.setF19(blAccSubVoucher.getArr(i)
								.getF19());
						dbAccArticleBalanceI.setF20(blAccSubVoucher.getArr(i)
								.getF20());
						dbAccArticleBalanceI.setF21(blAccSubVoucher.getArr(i)
								.getF21());
						dbAccArticleBalanceI.setF22(blAccSubVoucher.getArr(i)
								.getF22());
						dbAccArticleBalanceI.setF23(blAccSubVoucher.getArr(i)
								.getF23());
						dbAccArticleBalanceI.setF24(blAccSubVoucher.getArr(i)
								.getF24());
						dbAccArticleBalanceI.setF25(blAccSubVoucher.getArr(i)
								.getF25());
						dbAccArticleBalanceI.setF26(blAccSubVoucher.getArr(i)
								.getF26());
						dbAccArticleBalanceI.setF27(blAccSubVoucher.getArr(i)
								.getF27());
						dbAccArticleBalanceI.setF28(blAccSubVoucher.getArr(i)
								.getF28());
						dbAccArticleBalanceI.setF29(blAccSubVoucher.getArr(i)
								.getF29());
						dbAccArticleBalanceI.setF30(blAccSubVoucher.getArr(i)
								.getF30());
						dbAccArticleBalanceI.setCurrency(currency);
						dbAccArticleBalanceI.setDebitSource(blAccSubVoucher
								.getArr(i).getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSource(blAccSubVoucher
								.getArr(i).getCreditSource().trim());
						dbAccArticleBalanceI.setDebitSourceQuarter(blAccSubVoucher
								.getArr(i).getDebitSource().trim());// 原币季累计借方发生额
						dbAccArticleBalanceI.setCreditSourceQuarte(blAccSubVoucher
								.getArr(i).getCreditSource().trim());// 原币季累计贷方发生额
						dbAccArticleBalanceI.setDebitSourceYear(blAccSubVoucher
								.getArr(i).getDebitSource().trim());// 原币年累计借方发生额
						dbAccArticleBalanceI.setCreditSourceYear(blAccSubVoucher
								.getArr(i).getCreditSource().trim());// 原币年累计贷方发生额
						dbAccArticleBalanceI.setDebitDest(blAccSubVoucher
								.getArr(i).getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDest(blAccSubVoucher
								.getArr(i).getCreditDest().trim());
						dbAccArticleBalanceI.setDebitDestQuarter(blAccSubVoucher
								.getArr(i).getDebitDest().trim());// 本币季累计借方发生额
						dbAccArticleBalanceI.setCreditDestQuarter(blAccSubVoucher
								.getArr(i).getCreditDest().trim());// 本币季累计贷方发生额
						dbAccArticleBalanceI.setDebitDestYear(blAccSubVoucher
								.getArr(i).getDebitDest().trim());// 本币年累计借方发生额
						dbAccArticleBalanceI.setCreditDestYear(blAccSubVoucher
								.getArr(i).getCreditDest().trim());// 本币年累计贷方发生额
						double dbBalanceSourceI = Double
								.parseDouble(ChgData.chgStrZero(blAccSubVoucher
										.getArr(i).getDebitSource().trim()))
								- Double
										.parseDouble(ChgData
												.chgStrZero(blAccSubVoucher
														.getArr(i)
														.getCreditSource()
														.trim()));
						dbAccArticleBalanceI.setBalanceSource(String
								.valueOf(dbBalanceSourceI));
						double dbBalanceDestI = Double
								.parseDouble(ChgData.chgStrZero(blAccSubVoucher
										.getArr(i).getDebitDest().trim()))
								- Double
										.parseDouble(ChgData
												.chgStrZero(blAccSubVoucher
														.getArr(i)
														.getCreditDest().trim()));
						dbAccArticleBalanceI.setBalanceDest(String
								.valueOf(dbBalanceDestI));
						dbAccArticleBalanceI.setFlag("");
						dbAccArticleBalanceI.insert(dbpool);
					} else { // 更新相应的明细单位帐余额等信息
						DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
						dbAccArticleBalanceU.setSchema(blAccArticleBalance
								.getArr(0));
						double dbDebitSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSource(String
								.valueOf(dbDebitSourceU));
						double dbCreditSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSource(String
								.valueOf(dbCreditSourceU));
						double dbDebitSourceQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitSourceQuarter()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceQuarter(String
								.valueOf(dbDebitSourceQuarterU));
						double dbCreditSourceQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSourceQuarte()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceQuarte(String
								.valueOf(dbCreditSourceQuarterU));
						double dbDebitSourceYearU = Double
								.parseDouble(ChgData.chgStrZero(blAccArticleBalance
										.getArr(0).getDebitSourceYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceYear(String
								.valueOf(dbDebitSourceYearU));
						double dbCreditSourceYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditSourceYear()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceYear(String
								.valueOf(dbCreditSourceYearU));
						double dbDebitDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDest(String
								.valueOf(dbDebitDestU));
						double dbCreditDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDest(String
								.valueOf(dbCreditDestU));
						double dbDebitDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestQuarter(String
								.valueOf(dbDebitDestQuarterU));
						double dbCreditDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getCreditDestQuarter()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestQuarter(String
								.valueOf(dbCreditDestQuarterU));
						double dbDebitDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getDebitDestYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestYear(String
								.valueOf(dbDebitDestYearU));
						double dbCreditDestYearU = Double
								.parseDouble(ChgData.chgStrZero(blAccArticleBalance
										.getArr(0).getCreditDestYear().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestYear(String
								.valueOf(dbCreditDestYearU));
						double dbBalanceSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getBalanceSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setBalanceSource(String
								.valueOf(dbBalanceSourceU));
						double dbBalanceDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance.getArr(
												0).getBalanceDest().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(blAccSubVoucher.getArr(i)
												.getCreditDest().trim()));
						dbAccArticleBalanceU
								.setBalanceDest(String.valueOf(dbBalanceDestU));
						dbAccArticleBalanceU.setFlag("");
						dbAccArticleBalanceU.update(dbpool);
					}
				}

				// 完成相应明细帐余额信息的更新
				BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
				blAccDetailBalance.query(dbpool, strWherePart, 0);
				if (blAccDetailBalance.getSize() == 0) { // 之前没有该明细相关条记录信息，增加一条
					dbAccSubVoucher = new DBAccSubVoucher();
					dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
					dbAccSubVoucher.insertDetailBalance(dbpool, currency);// 增加一条科目明细记录
					// 再次查询看是否能获得一条该记录信息
					blAccDetailBalance.query(dbpool, strWherePart, 0);
				}
				debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
				debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
				creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
				creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());				
				// 获取相应的明细余额信息，准备增加
				DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
				dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
				dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);	
			}

			genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
					iYearMonth);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}

	}
  
	/**
	 * 盖章
	 * @param dbpool
	 * @param iAccBookType	账簿类型
	 * @param iAccBookCode	账簿代码
	 * @param iYearMonth	期间(年月)
	 * @param iCenterCode	业务管理代码
	 * @param iBeginCode	凭证开始编号
	 * @param iEndCode	凭证结束编号
	 * @param iGenerateWay	生成方式 (不可不传，可为"")
	 * @param iGeneCode	记帐人员
	 * @param iGeneBranch	记帐机构
	 * @param iGeneDate	记帐日期
	 * @param hashMap	
	 * @param iWLItem	
	 * @throws UserException
	 * @throws Exception
	 */
  public void countVoucher2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth, 
     String iCenterCode,String iBeginCode,String iEndCode, String iGenerateWay,
     String iGeneCode,String iGeneBranch,String iGeneDate,HashMap hashMap, String iWLItem)
     throws UserException,Exception
  {
    String strWherePartTemp = "";
    String strWherePart = "";
    
    String currency = "";
    
    String strTemp= "";
    double debitSource = 0.0;
    double debitDest = 0.0;
    double creditSource = 0.0;
    double creditDest = 0.0;
     
    /**
     * 因为iCenterCode 为 价值链不是记账号，所以在更新的时候需用CenterCode=价值链查询出的记账号
     */
    String iCenterCodeNew = "";
    
    strWherePartTemp = " uppercomcode = '"+iCenterCode+"' " +
    					"and centerflag = '1' " +
    					"and flag = '2' " +
    					"and validstatus = '1'";
    
    iCenterCodeNew = getComCodeByCondition(dbpool,strWherePartTemp);
    
    strWherePartTemp = " AccBookType='"+iAccBookType+"'"+
                       " AND AccBookCode='"+iAccBookCode+"'"+
                       " AND CenterCode='"+iCenterCode+"' ";
    
    String strWherePartTemp1 = strWherePartTemp+" AND YearMonth='"+iYearMonth+"' ";          

    try 
    {
      if (!iGenerateWay.equals("")) 
      {
        strWherePart = "GenerateWay='"+iGenerateWay+"' AND ";
      }
      else 
      {
        strWherePart = "GenerateWay!='6' AND ";
      }
        
		  
      if(iBeginCode.trim().equals("") || iEndCode.trim().equals(""))
      {
        strWherePart += strWherePartTemp1+ 
        			" AND VoucherFlag='3'" +
        			" and (flag!='8A' or flag is null) " ;
      }   
      else
      {
        strWherePart += strWherePartTemp1 + 
                        " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '" + iEndCode + "'"+
        	        " AND VoucherFlag='3'"+		
                        " and  (flag!='8A' or flag is null)";
      }  
     updateItemForZY(dbpool,iAccBookType,iAccBookCode,iYearMonth,iCenterCode, iBeginCode, iEndCode,iGenerateWay,hashMap,iCenterCodeNew, iWLItem);
      
      blAccMainVoucher.queryForUpdate(dbpool,strWherePart,0);
      
        //首先对AccMainVoucher表中的数据进行更新/移行，并拼一个"( )"，例：( 'aa','bb')
        strTemp = "( ";    
        for(int i=0;i<blAccMainVoucher.getSize();i++)
        {
					//如果记录已经存在【盖章状态】，则不能用重复记账
        	if(blAccMainVoucher.getArr(i).getVoucherFlag().equals("4"))
        		throw new UserException(-98, -1167,"",blAccMainVoucher.getArr(i).getVoucherNo()+"已经记帐，不能重复记帐！");
        		            
          blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
          blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
          blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
          blAccMainVoucher.getArr(i).setVoucherFlag("4");
          
          //日志处理
          DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
          dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
          
          if (i==0)
          {
          	strTemp += "'"+blAccMainVoucher.getArr(i).getVoucherNo()+"' ";
          }
          else
          {
          	strTemp += ", '"+blAccMainVoucher.getArr(i).getVoucherNo()+"' ";
          }
          
          //将盖章事件插入His
          dbAccMainVoucher.insertHis(dbpool);
		      //AccMainVoucher中反映的是凭证的当前状态，这里使用了update
          dbAccMainVoucher.update(dbpool);
        }       
        strTemp += ")";
        strWherePart = strWherePartTemp1+" AND VoucherNo in "+ strTemp;
        
        
        blAccSubVoucher.query(dbpool,strWherePart,0);
        
        DBAccSubVoucher dbAccSubVoucher = null;
        for(int i=0;i<blAccSubVoucher.getSize();i++)
        {
        	strWherePart = strWherePartTemp1+" AND VoucherNo='"+blAccSubVoucher.getArr(i).getVoucherNo()+"' ";
			BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
			blAccMainVoucher.query(dbpool,strWherePart,0);
			if(blAccMainVoucher.getSize() == 0)
			throw new UserException(-98, -1167,"","从AccMainVoucher表中获取的记录数为0！");
			
			dbAccSubVoucher = new DBAccSubVoucher();
			dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
			dbAccSubVoucher.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(),i);
        }
        
        for(int i=0;i<blAccSubVoucher.getSize();i++)
        {
          currency = blAccSubVoucher.getArr(i).getCurrency();  
          
          strWherePart = strWherePartTemp1+" AND ItemCode='"+blAccSubVoucher.getArr(i).getItemCode().trim()+"'"+
                         " AND DirectionIdx='"+blAccSubVoucher.getArr(i).getDirectionIdx().trim()+"'"+
                         " AND Currency='"+currency.trim()+"'"+
                         " AND f26='"+blAccSubVoucher.getArr(i).getF26().trim()+"' ";
          
          String  strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther().trim();
          
     	  if(!(strDirectionOther.equals("") || strDirectionOther.equals("00")))
          {
              String strDirectionIdxTemp = blAccSubVoucher.getArr(i).getDirectionIdx().trim();
              if(strDirectionIdxTemp.equals("00"))
        	  {
        		  strDirectionIdxTemp = "";
        	  }
           
        	  String strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode().trim()+"/"+strDirectionIdxTemp; 

              // AccArticleBalance
              String strArticleWhere = strWherePartTemp1 + " AND ItemCode='" + blAccSubVoucher.getArr(i).getItemCode() + "'"
                                                       + " AND DirectionIdx='" + strDirectionIdx + "'";
              
              strArticleWhere += " AND Currency='" + currency + "'";
              strArticleWhere += " AND BranchCode='" + blAccSubVoucher.getArr(i).getF26().trim() + "'";
              strArticleWhere += " AND DirectionOther ='" + strDirectionOther + "'";
              
              blAccArticleBalance.query(dbpool,strArticleWhere,0);
              
              
              if(blAccArticleBalance.getSize()==0)
        	  {
            	  DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
                  
                  dbAccArticleBalanceI.setCenterCode(blAccSubVoucher.getArr(i).getCenterCode().trim());
                  dbAccArticleBalanceI.setAccBookType(blAccSubVoucher.getArr(i).getAccBookType().trim());
                  dbAccArticleBalanceI.setAccBookCode(blAccSubVoucher.getArr(i).getAccBookCode().trim());
                  dbAccArticleBalanceI.setBranchCode(blAccSubVoucher.getArr(i).getF26().trim());
                  dbAccArticleBalanceI.setYearMonth(blAccSubVoucher.getArr(i).getYearMonth().trim());
                  
                  dbAccArticleBalanceI.setItemCode(blAccSubVoucher.getArr(i).getItemCode().trim());
                  if(blAccSubVoucher.getArr(i).getDirectionIdx().trim().equals("00"))
                  {
                	  dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim()+"/");
                  }
                  else
                  {
                	  dbAccArticleBalanceI.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim()+"/"+blAccSubVoucher.getArr(i).getDirectionIdx().trim());
                  }  
                  dbAccArticleBalanceI.setDirectionOther(blAccSubVoucher.getArr(i).getDirectionOther().trim());
                  
                  dbAccArticleBalanceI.setF01(blAccSubVoucher.getArr(i).getF01());
                  dbAccArticleBalanceI.setF02(blAccSubVoucher.getArr(i).getF02());
                  dbAccArticleBalanceI.setF03(blAccSubVoucher.getArr(i).getF03());
                  dbAccArticleBalanceI.setF04(blAccSubVoucher.getArr(i).getF04());
                  dbAccArticleBalanceI.setF05(blAccSubVoucher.getArr(i).getF05());
                  dbAccArticleBalanceI.setF06(blAccSubVoucher.getArr(i).getF06());
                  dbAccArticleBalanceI.setF07(blAccSubVoucher.getArr(i).getF07());
                  dbAccArticleBalanceI.setF08(blAccSubVoucher.getArr(i).getF08());
                  dbAccArticleBalanceI.setF09(blAccSubVoucher.getArr(i).getF09());
                  dbAccArticleBalanceI.setF10(blAccSubVoucher.getArr(i).getF10());
                  dbAccArticleBalanceI.setF11(blAccSubVoucher.getArr(i).getF11());
                  dbAccArticleBalanceI.setF12(blAccSubVoucher.getArr(i).getF12());
                  dbAccArticleBalanceI.setF13(blAccSubVoucher.getArr(i).getF13());
                  dbAccArticleBalanceI.setF14(blAccSubVoucher.getArr(i).getF14());
                  dbAccArticleBalanceI.setF15(blAccSubVoucher.getArr(i).getF15());
                  dbAccArticleBalanceI.setF16(blAccSubVoucher.getArr(i).getF16());
                  dbAccArticleBalanceI.setF17(blAccSubVoucher.getArr(i).getF17());
                  dbAccArticleBalanceI.setF18(blAccSubVoucher.getArr(i).getF18());
                  dbAccArticleBalanceI.setF19(blAccSubVoucher.getArr(i).getF19());
                  dbAccArticleBalanceI.setF20(blAccSubVoucher.getArr(i).getF20());
                  dbAccArticleBalanceI.setF21(blAccSubVoucher.getArr(i).getF21());
                  dbAccArticleBalanceI.setF22(blAccSubVoucher.getArr(i).getF22());
                  dbAccArticleBalanceI.setF23(blAccSubVoucher.getArr(i).getF23());
                  dbAccArticleBalanceI.setF24(blAccSubVoucher.getArr(i).getF24());
                  dbAccArticleBalanceI.setF25(blAccSubVoucher.getArr(i).getF25());
                  dbAccArticleBalanceI.setF26(blAccSubVoucher.getArr(i).getF26());
                  dbAccArticleBalanceI.setF27(blAccSubVoucher.getArr(i).getF27());
                  dbAccArticleBalanceI.setF28(blAccSubVoucher.getArr(i).getF28());
                  dbAccArticleBalanceI.setF29(blAccSubVoucher.getArr(i).getF29());
                  dbAccArticleBalanceI.setF30(blAccSubVoucher.getArr(i).getF30());
                  
                  dbAccArticleBalanceI.setCurrency(currency);
                  
                  dbAccArticleBalanceI.setDebitSource(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSource(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitSourceQuarter(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSourceQuarte(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitSourceYear(blAccSubVoucher.getArr(i).getDebitSource().trim());
                  dbAccArticleBalanceI.setCreditSourceYear(blAccSubVoucher.getArr(i).getCreditSource().trim());
                  dbAccArticleBalanceI.setDebitDest(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDest(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  dbAccArticleBalanceI.setDebitDestQuarter(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDestQuarter(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  dbAccArticleBalanceI.setDebitDestYear(blAccSubVoucher.getArr(i).getDebitDest().trim());
                  dbAccArticleBalanceI.setCreditDestYear(blAccSubVoucher.getArr(i).getCreditDest().trim());
                  
                  double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                          - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                  dbAccArticleBalanceI.setBalanceSource(String.valueOf(dbBalanceSourceI));
                
                  double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                        - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                  dbAccArticleBalanceI.setBalanceDest(String.valueOf(dbBalanceDestI));
                  
                  // Flag: ""-初始化状态
                  dbAccArticleBalanceI.setFlag("");
                  
                  dbAccArticleBalanceI.insert(dbpool);
               }
        	  else
        	  {
        		  DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
				  dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
        		  // 发生额更新
        		  double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) 
					                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));
                  
        		  double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) 
					                     + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));
                  
        		  double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) 
					                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));
                  
        		  double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) 
					                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                  
        		  double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) 
					                        + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
        		  dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                  
        		  double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) 
					                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                  
        		  double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) 
					                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
                  
        		  double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) 
					                   + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));
                  
        		  double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) 
					                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                  
        		  double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) 
					                          + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                  
        		  double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) 
					                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
        		  dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                  
        		  double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) 
					                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                  
        		  //余额更新
        		  double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) 
					                      + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
					                      - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
        		  dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                  
        		  double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) 
					                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
					                    - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
        		  dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
				  
				  dbAccArticleBalanceU.setFlag("");
                  
				  dbAccArticleBalanceU.update(dbpool);    
        	  } 
          }
          
          /**
           * 一级汇总处理
           */
          BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
          blAccDetailBalance.query(dbpool,strWherePart,0);
          if(blAccDetailBalance.getSize() == 0)
          {
            dbAccSubVoucher = new DBAccSubVoucher();
            dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
            dbAccSubVoucher.insertDetailBalance(dbpool,currency);
            
            blAccDetailBalance.query(dbpool,strWherePart,0);
          }
          debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitSource());
          debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).getDebitDest());
          creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditSource());
          creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).getCreditDest());
        
          DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
          dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
          dbAccDetailBalance.updateDetail(dbpool,debitSource,debitDest,creditSource,creditDest);
        }
        genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);
      }
      catch(UserException ue)
	    {
	      throw ue;
	    }
      catch(Exception e)
	    {
	        throw e;
	    } 
  }

    public HashMap countVoucherZY2(DbPool dbpool, String iAccBookType, String iAccBookCode, String iYearMonth,
            String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, String iGeneCode,
            String iGeneBranch, String iGeneDate, String iWLItem) throws UserException, Exception {

        HashMap accInfo = new java.util.HashMap();
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        double debitSource = 0;
        double debitDest = 0;
        double creditSource = 0;
        double creditDest = 0;
        int voucherNo = 0;
        String strVoucherNo = "";
        String strVoucherNoOld = "";
        String strVoucherDateOld = "";
        String strCenterCodeNew = "";
        String strCenterCodeWL = iCenterCode;

        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/") + 1, iWLItem.length());

        List accMainVoucherList = new ArrayList();
        List accSubVoucherList = new ArrayList();

        try {
            strWherePartTemp = " uppercomcode = '" + iCenterCode + "' and centerflag = '1' and flag = '2' and validstatus = '1'";
            strCenterCodeNew = getComCodeByCondition(dbpool, strWherePartTemp);

            strWherePartTemp = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND CenterCode='" + iCenterCode + "' ";
            String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + iYearMonth + "' ";

            //获取需要生成的凭证号
            try {
                if (!iGenerateWay.equals("")) {
                    strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
                } else {
                    strWherePart = "GenerateWay!='6' AND ";
                }

                if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
                    strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherNo BETWEEN '" + iBeginCode + "' AND '" + iEndCode + "' AND VoucherFlag='3' and (flag!='8A' or flag is null)";
                } else {
                    strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and (flag!='8A' or flag is null)  ";
                }

                strWherePart = strWherePart + " and exists (select 1                        ";
                strWherePart = strWherePart + "           from accsubvoucher k              ";
                strWherePart = strWherePart + "          where k.centercode = AccMainVoucher.centercode    ";
                strWherePart = strWherePart + "            and k.accbooktype = AccMainVoucher.accbooktype  ";
                strWherePart = strWherePart + "            and k.accbookcode = AccMainVoucher.accbookcode  ";
                strWherePart = strWherePart + "            and k.yearmonth = AccMainVoucher.yearmonth      ";
                strWherePart = strWherePart + "            and k.voucherno = AccMainVoucher.voucherno      ";
                strWherePart = strWherePart + "            and k.itemcode = '6601'      ";
                strWherePart = strWherePart + "            and k.f12 = 'ZC01')              ";

                BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
                blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);

                int sequenceNo = 1;

                for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) {
                    accMainVoucherSchema = blAccMainVoucherTemp.getArr(i);

                    strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
                    strVoucherDateOld = accMainVoucherSchema.getVoucherDate();

                    DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

                    voucherNo = createVoucherNum2(dbpool, strCenterCodeNew, strCenterCodeNew, iAccBookType, iAccBookCode, iYearMonth, iGenerateWay);
                    strVoucherNo = formatVoucherNo(iYearMonth, voucherNo);
                    accInfo.put(iCenterCode + "_" + strVoucherNoOld, strVoucherNo);

                    accMainVoucherSchema.setCenterCode(strCenterCodeNew);
                    accMainVoucherSchema.setBranchCode(strCenterCodeNew);
                    accMainVoucherSchema.setApproverBranch(iGeneBranch);
                    accMainVoucherSchema.setApproverCode(iGeneCode);
                    accMainVoucherSchema.setApproveDate(iGeneDate);

                    accMainVoucherSchema.setGeneBranch(iGeneBranch);
                    accMainVoucherSchema.setGeneCode(iGeneCode);
                    accMainVoucherSchema.setGeneDate(iGeneDate);

                    accMainVoucherSchema.setVoucherNo(strVoucherNo);
                    accMainVoucherSchema.setVoucherFlag("4");
                    accMainVoucherSchema.setSplitFlag("2");

                    dbAccMainVoucher.setSchema(accMainVoucherSchema);
                    accMainVoucherList.add(accMainVoucherSchema);
                    dbAccMainVoucher.insert(dbpool);
                    dbAccMainVoucher.insertHis(dbpool);

                    strWherePart = strWherePartTemp1 + " AND VoucherNo ='" + strVoucherNoOld + "' AND  f12 = 'ZC01' and itemcode = '6601' ";
                    BLAccSubVoucher blAccSubVoucherTemp = new BLAccSubVoucher();
                    blAccSubVoucherTemp.query(dbpool, strWherePart, 0);

                    int suffixNo = 1;

                    for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) {
                        accSubVoucherSchema = blAccSubVoucherTemp.getArr(j);

                        accSubVoucherSchema.setCenterCode(accMainVoucherSchema.getCenterCode());
                        accSubVoucherSchema.setF26(accMainVoucherSchema.getCenterCode());
                        accSubVoucherSchema.setVoucherNo(strVoucherNo);
                        accSubVoucherSchema.setSuffixNo("" + suffixNo);

                        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                        accSubVoucherList.add(accSubVoucherSchema);
                        dbAccSubVoucher.setSchema(accSubVoucherSchema);
                        dbAccSubVoucher.insert(dbpool);
                        dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                        suffixNo ++;
                        sequenceNo ++;

                        String strTempSQL = " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' "
                                + " And ArticleCode = '" + "WL" + strCenterCodeWL + "' "
                                + " And ValidStatus = '1' "
                                + " And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd') "
                                + " And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd')) ";

                        BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                        blAccCenterArticle.query(strTempSQL);

                        if (blAccCenterArticle.getSize() == 0) {
                            throw new UserException(-98, -1167, "",
                                    "核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + strCenterCodeWL + "专项不存在或已停用！");
                        }

                        AccSubVoucherSchema accSubVoucherSchemaWL = new AccSubVoucherSchema();
                        accSubVoucherSchemaWL.setCenterCode(accSubVoucherSchema.getCenterCode());
                        accSubVoucherSchemaWL.setF26(accSubVoucherSchema.getCenterCode());
                        accSubVoucherSchemaWL.setAccBookType(accSubVoucherSchema.getAccBookType());
                        accSubVoucherSchemaWL.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                        accSubVoucherSchemaWL.setYearMonth(accSubVoucherSchema.getYearMonth());
                        accSubVoucherSchemaWL.setVoucherNo(strVoucherNo);
                        accSubVoucherSchemaWL.setSuffixNo("" + suffixNo);
                        accSubVoucherSchemaWL.setItemCode(iItemCode);
                        accSubVoucherSchemaWL.setDirectionIdx(iDirectionIdx);
                        accSubVoucherSchemaWL.setF22("WL" + strCenterCodeWL);
                        accSubVoucherSchemaWL.setDirectionOther("WL" + strCenterCodeWL + "/");
                        accSubVoucherSchemaWL.setRemark(accSubVoucherSchema.getRemark() + "_" + strVoucherNoOld);
                        accSubVoucherSchemaWL.setCurrency(accSubVoucherSchema.getCurrency());
                        accSubVoucherSchemaWL.setExchangeRate(accSubVoucherSchema.getExchangeRate());
                        accSubVoucherSchemaWL.setDebitSource(accSubVoucherSchema.getCreditSource());
                        accSubVoucherSchemaWL.setCreditSource(accSubVoucherSchema.getDebitSource());
                        accSubVoucherSchemaWL.setDebitDest(accSubVoucherSchema.getCreditDest());
                        accSubVoucherSchemaWL.setCreditDest(accSubVoucherSchema.getDebitDest());
                        accSubVoucherSchemaWL.setFlag(accSubVoucherSchema.getFlag());
                        accSubVoucherSchemaWL.setVoucherDate(accSubVoucherSchema.getVoucherDate());

                        accSubVoucherList.add(accSubVoucherSchemaWL);

                        dbAccSubVoucher.setSchema(accSubVoucherSchemaWL);
                        dbAccSubVoucher.insert(dbpool);
                        dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                        suffixNo ++;
                        sequenceNo ++;
                    }
                }

                for (int i = 0; i < accSubVoucherList.size(); i++) {
                    accSubVoucherSchema = (AccSubVoucherSchema) accSubVoucherList.get(i);
                    currency = accSubVoucherSchema.getCurrency();

                    strWherePartTemp = " AccBookType='" + accSubVoucherSchema.getAccBookType().trim() + "' " + "AND AccBookCode='" + accSubVoucherSchema.getAccBookCode().trim() + "' "
                            + "AND CenterCode='" + accSubVoucherSchema.getCenterCode().trim() + "' ";
                    strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + accSubVoucherSchema.getYearMonth().trim() + "' ";
                    strWherePart = strWherePartTemp1 + " AND ItemCode='" + accSubVoucherSchema.getItemCode().trim() + "' " + "AND DirectionIdx='" + accSubVoucherSchema.getDirectionIdx().trim() + "' " + "AND Currency='" + currency.trim() + "' AND f26='" + accSubVoucherSchema.getF26().trim() + "' ";

                    //是否需要插入项目余额表 判断明细中是否有核算项目
                    String strDirectionOther = accSubVoucherSchema.getDirectionOther().trim();
                    //如果该凭证下有核算项目 就需要插入/修改 项目余额表
                    if (!strDirectionOther.equals("") && !strDirectionOther.equals("00")) {
                        String strDirectionIdx = "";
                        //明细方向为00时按空处理
                        String strDirectionIdxTemp = accSubVoucherSchema.getDirectionIdx().trim();
                        if (strDirectionIdxTemp.equals("00")) {
                            strDirectionIdxTemp = "";
                        }
                        strDirectionIdx = accSubVoucherSchema.getItemCode().trim() + "/" + strDirectionIdxTemp;

                        String strArticleWhere = strWherePartTemp1;

                        strArticleWhere = strArticleWhere + " AND ItemCode='" + accSubVoucherSchema.getItemCode() + "'";
                        strArticleWhere = strArticleWhere + " AND DirectionIdx='" + strDirectionIdx + "'";
                        strArticleWhere = strArticleWhere + " AND Currency='" + currency + "'";
                        strArticleWhere = strArticleWhere + " AND BranchCode='" + accSubVoucherSchema.getF26().trim() + "'";
                        strArticleWhere = strArticleWhere + " AND DirectionOther ='" + strDirectionOther + "'";
                        blAccArticleBalance.query(dbpool, strArticleWhere, 0);
                        if (blAccArticleBalance.getSize() == 0) {
                            DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();
                            dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
                            dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
                            dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
                            dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema.getF26().trim());
                            dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema.getYearMonth().trim());
                            dbAccArticleBalanceI.setItemCode(accSubVoucherSchema.getItemCode().trim());
                            if (accSubVoucherSchema.getDirectionIdx().trim().equals("00")) {
                                dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/");
                            } else {
                                dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/" + accSubVoucherSchema.getDirectionIdx().trim());
                            }

                            dbAccArticleBalanceI.setDirectionOther(accSubVoucherSchema.getDirectionOther().trim());
                            dbAccArticleBalanceI.setF01(accSubVoucherSchema.getF01());
                            dbAccArticleBalanceI.setF02(accSubVoucherSchema.getF02());
                            dbAccArticleBalanceI.setF03(accSubVoucherSchema.getF03());
                            dbAccArticleBalanceI.setF04(accSubVoucherSchema.getF04());
                            dbAccArticleBalanceI.setF05(accSubVoucherSchema.getF05());
                            dbAccArticleBalanceI.setF06(accSubVoucherSchema.getF06());
                            dbAccArticleBalanceI.setF07(accSubVoucherSchema.getF07());
                            dbAccArticleBalanceI.setF08(accSubVoucherSchema.getF08());
                            dbAccArticleBalanceI.setF09(accSubVoucherSchema.getF09());
                            dbAccArticleBalanceI.setF10(accSubVoucherSchema.getF10());
                            dbAccArticleBalanceI.setF11(accSubVoucherSchema.getF11());
                            dbAccArticleBalanceI.setF12(accSubVoucherSchema.getF12());
                            dbAccArticleBalanceI.setF13(accSubVoucherSchema.getF13());
                            dbAccArticleBalanceI.setF14(accSubVoucherSchema.getF14());
                            dbAccArticleBalanceI.setF15(accSubVoucherSchema.getF15());
                            dbAccArticleBalanceI.setF16(accSubVoucherSchema.getF16());
                            dbAccArticleBalanceI.setF17(accSubVoucherSchema.getF17());
                            dbAccArticleBalanceI.setF18(accSubVoucherSchema.getF18());
                            dbAccArticleBalanceI.setF19(accSubVoucherSchema.getF19());
                            dbAccArticleBalanceI.setF20(accSubVoucherSchema.getF20());
                            dbAccArticleBalanceI.setF21(accSubVoucherSchema.getF21());
                            dbAccArticleBalanceI.setF22(accSubVoucherSchema.getF22());
                            dbAccArticleBalanceI.setF23(accSubVoucherSchema.getF23());
                            dbAccArticleBalanceI.setF24(accSubVoucherSchema.getF24());
                            dbAccArticleBalanceI.setF25(accSubVoucherSchema.getF25());
                            dbAccArticleBalanceI.setF26(accSubVoucherSchema.getF26());
                            dbAccArticleBalanceI.setF27(accSubVoucherSchema.getF27());
                            dbAccArticleBalanceI.setF28(accSubVoucherSchema.getF28());
                            dbAccArticleBalanceI.setF29(accSubVoucherSchema.getF29());
                            dbAccArticleBalanceI.setF30(accSubVoucherSchema.getF30());
                            dbAccArticleBalanceI.setCurrency(currency);
                            dbAccArticleBalanceI.setDebitSource(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSource(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema.getDebitSource().trim());
                            dbAccArticleBalanceI.setCreditSourceYear(accSubVoucherSchema.getCreditSource().trim());
                            dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema.getCreditDest().trim());
                            dbAccArticleBalanceI.setDebitDestQuarter(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDestQuarter(accSubVoucherSchema.getCreditDest().trim());
                            dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                            dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());

                            double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceI.setBalanceSource(String.valueOf(dbBalanceSourceI));

                            double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceI.setBalanceDest(String.valueOf(dbBalanceDestI));

                            dbAccArticleBalanceI.setFlag("");
                            dbAccArticleBalanceI.insert(dbpool);
                        } else {
                            DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();

                            dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
                            double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));
                            double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));
                            double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));
                            double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));
                            double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                            dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));
                            double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));
                            double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
                            double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));
                            double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));
                            double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));
                            double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                            dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));
                            double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                            double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                            dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                            double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) - Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                            dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
                            dbAccArticleBalanceU.setFlag("");
                            dbAccArticleBalanceU.update(dbpool);
                        }

                    }

                    //插入或更新明细余额表
                    BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
                    blAccDetailBalance.query(dbpool, strWherePart, 0);

                    if (blAccDetailBalance.getSize() == 0) {

                        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

                        dbAccSubVoucher.setSchema(accSubVoucherSchema);
                        dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                        blAccDetailBalance.query(dbpool, strWherePart, 0);

                    }
                    debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
                    debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                    creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
                    creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());
                    DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
                    dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                    dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest, creditSource, creditDest);

                }

                genSumBalance(dbpool, iAccBookType, iAccBookCode, strCenterCodeNew, iYearMonth);
            } catch (UserException ue) {
                throw ue;
            } catch (Exception e) {
                throw e;
            }

            return accInfo;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 全部计算科目余额
     *
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode String
     * @param iYearMonth String
     * @exception UserException
     * @exception Exception
     */
    public void genSumBalance(DbPool dbpool, String iAccBookType,
                              String iAccBookCode, String iCenterCode,
                              String iYearMonth) throws UserException, Exception
    {
        String strWherePart = "";
        String strWherePartTemp1 = "";

        try
        {
            strWherePartTemp1 = "AccBookType='" + iAccBookType +
                                "' AND AccBookCode='" + iAccBookCode +
                                "' AND CenterCode='" + iCenterCode +
                                "' AND YearMonth='" + iYearMonth + "'";

            DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
            dbAccSumBalance1.setAccBookCode(iAccBookCode);
            dbAccSumBalance1.setAccBookType(iAccBookType);
            dbAccSumBalance1.setCenterCode(iCenterCode);
            dbAccSumBalance1.setYearMonth(iYearMonth);
            dbAccSumBalance1.updateNew(dbpool);

            BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
            blAccDetailBalance.query(dbpool, strWherePartTemp1,0);
            for (int i = 0; i < blAccDetailBalance.getSize(); i++)
            {
                int count = 0;
                int count1 = 0;
                int countTemp = 0;
                int temp = 0;
                int flag = 0;
                String directionIdx = "";
                Str s = new Str();
                int intDirectionIdxlen = 0;
                if (blAccDetailBalance.getArr(i).getDirectionIdx().trim().equals(
                        "00"))
                {
                  intDirectionIdxlen = 0;
                }
                else
                {
                    intDirectionIdxlen = blAccDetailBalance.getArr(i).
                                      getDirectionIdx().trim().length();
                }
                //计算分录路径中需要汇总的级次
                for (; temp<intDirectionIdxlen; temp++)
                {
                    if(blAccDetailBalance.getArr(i).getDirectionIdx().charAt(temp) == '/')
                    {
                        count++;
                    }
                }
                strWherePart = "AccBookType='" + iAccBookType +
                               "' AND AccBookCode='" + iAccBookCode + "' ";
                //取账套数据
                BLAccBook blAccBook = new BLAccBook();
                blAccBook.query(dbpool, strWherePart,0);

                //计算科目需要汇总的级次
                temp = blAccDetailBalance.getArr(i).getItemCode().trim().length();
                for(int temp1=0; temp1<temp; )
                {
                    temp1 += Integer.parseInt(blAccBook.getArr(0).getItemLen().
                            substring(temp1, temp1 + 1));
                    count1++;
                }
                countTemp = count;
                count += count1;

                directionIdx = blAccDetailBalance.getArr(i).getDirectionIdx();
                if (directionIdx.equals("00"))
                {
                    directionIdx = "";
                }

                for (int j = 0; j < count; j++)
                {
                    flag = 0;
                    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                    count1 = directionIdx.lastIndexOf("/");
                    if (count1 == -1)
                    {
                        directionIdx = "";
                        strWherePart = strWherePartTemp1 +
                            " AND DirectionIdx='00'" +
                                       " AND Currency='" +
                                       blAccDetailBalance.getArr(i).getCurrency() +
                                       "' AND ItemCode='" +
                                       blAccDetailBalance.getArr(i).
                                       getItemCode() +
                                       "' ";
                      blAccSumBalance.query(dbpool, strWherePart,0);
                      if (blAccSumBalance.getSize() == 0)
                      {
                          flag = 1;
                      }
                    }
                    else
                    {
                        if (directionIdx.equals(""))
                        {
                            directionIdx = "00";
                        }
                        strWherePart = strWherePartTemp1 +
                                       " AND DirectionIdx='" + directionIdx +
                                       "' AND ItemCode='" +
                                       blAccDetailBalance.getArr(i).getItemCode().
                                       trim() + "' " +
                                       "AND Currency='" +
                                       blAccDetailBalance.getArr(i).getCurrency() +
                                       "' ";

                        blAccSumBalance.query(dbpool,strWherePart,0);
                        if (directionIdx.equals("00"))
                        {
                            directionIdx = "";
                        }
                        if (blAccSumBalance.getSize() == 0)
                        {
                            flag = 1;
                        }
                    }
                    if (flag == 1) { //汇总余额记录不存在时先插入
                      DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                      dbAccSumBalance.setItemCode(blAccDetailBalance.getArr(i).
                                                  getItemCode());
                      dbAccSumBalance.setCurrency(blAccDetailBalance.getArr(i).
                                                  getCurrency());
                      dbAccSumBalance.setDirectionIdx(directionIdx);//添加路径

                      dbAccSumBalance.insertNew(dbpool,iAccBookType, iAccBookCode,
                                            iCenterCode, iYearMonth);
                      if (directionIdx.equals("")) {
                        directionIdx = "00";
                      }
                      strWherePart = strWherePartTemp1 +
                          " AND DirectionIdx='" + directionIdx +
                          "' AND ItemCode='" + blAccDetailBalance.getArr(i).getItemCode().
                          trim() + "' " +
                          "AND Currency='"+blAccDetailBalance.getArr(i).getCurrency()+
                          "' ";

                      blAccSumBalance.query(dbpool,strWherePart,0);
                      if (directionIdx.equals("00"))
                      {
                        directionIdx = "";
                      }

                    }
                  //汇总各汇总余额表内的金额
                  DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                  dbAccSumBalance.setSchema(blAccSumBalance.getArr(0));

                  dbAccSumBalance.setDebitDest("" + (Double.parseDouble(dbAccSumBalance.getDebitDest()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDest())));
                  dbAccSumBalance.setDebitDestQuarter("" + (Double.parseDouble(dbAccSumBalance.getDebitDestQuarter()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestQuarter())));
                  dbAccSumBalance.setDebitDestYear("" + (Double.parseDouble(dbAccSumBalance.getDebitDestYear()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestYear())));
                  dbAccSumBalance.setDebitSource("" + (Double.parseDouble(dbAccSumBalance.getDebitSource()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSource())));
                  dbAccSumBalance.setDebitSourceQuarter("" + (Double.parseDouble(dbAccSumBalance.getDebitSourceQuarter()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceQuarter())));
                  dbAccSumBalance.setDebitSourceYear("" + (Double.parseDouble(dbAccSumBalance.getDebitSourceYear()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceYear())));

                  dbAccSumBalance.setCreditDest("" + (Double.parseDouble(dbAccSumBalance.getCreditDest()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDest())));
                  dbAccSumBalance.setCreditDestQuarter("" + (Double.parseDouble(dbAccSumBalance.getCreditDestQuarter()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestQuarter())));
                  dbAccSumBalance.setCreditDestYear("" + (Double.parseDouble(dbAccSumBalance.getCreditDestYear()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestYear())));
                  dbAccSumBalance.setCreditSource("" + (Double.parseDouble(dbAccSumBalance.getCreditSource()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSource())));
                  dbAccSumBalance.setCreditSourceQuarte("" + (Double.parseDouble(dbAccSumBalance.getCreditSourceQuarte()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceQuarte())));
                  dbAccSumBalance.setCreditSourceYear("" + (Double.parseDouble(dbAccSumBalance.getCreditSourceYear()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceYear())));

                  dbAccSumBalance.setBalanceSource("" + (Double.parseDouble(dbAccSumBalance.getBalanceSource()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceSource())));
                  dbAccSumBalance.setBalanceDest("" + (Double.parseDouble(dbAccSumBalance.getBalanceDest()) +
                      Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceDest())));
                  dbAccSumBalance.setDirectionIdx(directionIdx);

                  dbAccSumBalance.update(dbpool);

                  if (--countTemp >= 0)
                    {
                      int icount = s.getPos(directionIdx, "/", countTemp);
                      directionIdx = directionIdx.substring(0, icount + 1);
                    }

                }

            }
            return;
        }
        catch (UserException ue)
        {
            throw ue;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 根据指定的索引返回相应的科目代码
     *
     * @param index int
     * @return String
     * @exception Exception
     */
    public String getCode(int index) throws Exception
    {
        String ItemCode = "";
        try
        {
            ItemCode = (String) schemasCode.get(index);
            return ItemCode;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 根据指定的索引返回相应的级次序号
     *
     * @param index int
     * @return String
     * @exception Exception
     */
    public String getVoucherDate(int index) throws Exception
    {
        String VoucherDate = "";
        try
        {
            VoucherDate = (String) schemasVoucherDate.get(index);
            return VoucherDate;
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * 汇总前校验记帐凭证
     *
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iYearMonth String
     * @param iCenterCode String
     * @param iBeginCode String
     * @param iEndCode String
     * @param iOperatorCode String
     * @param iOperCenterCode String
     * @exception UserException
     * @exception Exception
     */
    public void collect(String iAccBookType, String iAccBookCode, String iYearMonth,
                        String iCenterCode, String iBeginCode, String iEndCode,
                        String iOperatorCode, String iOperCenterCode) throws UserException, Exception
    {
        String strWherePart = "";

       /** 进行权限检查 */
        strWherePart = "1=1 And CenterCode='"
                        + iCenterCode
                        + "' AND UserCode='"
                        + iOperatorCode
                        + "'";

        BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
        blAccUserPurview.checkPurview(iOperCenterCode, iOperatorCode, iCenterCode, iAccBookType, iAccBookCode);

        /** 检查当前会计期间 **/
        strWherePart = "1=1 "
                        + "AND CenterCode='"
                        + iCenterCode
                        + "' AND AccBookType='"
                        + iAccBookType
                        + "' AND AccBookCode='"
                        + iAccBookCode
                        + "' AND AccMonthStat in ('3','4') "
                        + "Order By YearMonth ";

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        blAccMonthTrace.query(strWherePart,0);
        if (blAccMonthTrace.getSize() == 0)
        {
            throw new UserException(-98, -1167, "", "没有可供汇总的会计期间！");
        }
        String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
        if (!iYearMonth.trim().equals(yearMonth))
        {
            throw new UserException(-98, -1167, "", "可汇总的会计期间为：" + yearMonth);
        }
        /** 检查是否有未记帐凭证 */

        strWherePart = "CenterCode='"
                       + iCenterCode
                       + "' AND AccBookType='"
                       + iAccBookType
                       + "' AND AccBookCode='"
                       + iAccBookCode
                       + "' AND YearMonth="
                       + "'" + iYearMonth + "'"
                       + " AND (VoucherFlag <> 4 or VoucherFlag is null) ";

        BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
        blAccMainVoucher.query(strWherePart,0);
        if (blAccMainVoucher.getSize() > 0)
        {
            throw new UserException(-98, -1167, "", "还有未记帐凭证！");
        }
    }
    

  /**
   * 校验帐目代码，判断其是否存在
   * @param iAccBookType String
   * @param iAccBookCode String
   * @param iCenterCode String
   * @param iItemCode String
   * @throws UserException
   * @throws Exception
   */
  public void checkItemCode(String iAccBookType, String iAccBookCode, String
                            iCenterCode, String iItemCode) throws
      UserException, Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      checkItemCode(dbpool,iAccBookType,iAccBookCode,iCenterCode,iItemCode);
    }
    catch (UserException ue) {
      logger.error("checkItemCode(String, String, String, String)",ue);
      throw ue;
    }
    catch (Exception e) {
      logger.error("checkItemCode(String, String, String, String)",e);
      throw e;
    } finally {
      dbpool.close();
    }
  }

  /**
   * 校验帐目代码，判断其是否存在
   * @param dbpool DbPool
   * @param iAccBookType String
   * @param iAccBookCode String
   * @param iCenterCode String
   * @param iItemCode String
   * @throws UserException
   * @throws Exception
   */
  public void checkItemCode(DbPool dbpool, String iAccBookType, String iAccBookCode,
                            String iCenterCode, String iItemCode) throws
      UserException, Exception {
    String strWherePart = "";
    iItemCode = iItemCode.trim();
    /** 检查科目代码 */
    BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
    try {
      if (iItemCode.indexOf("/") == -1) {
        strWherePart = "ItemCode='" +
                       iItemCode +
                       "' AND Endflag='1' AND Validstatus='1' AND CenterCode = '" +
                       iCenterCode +
                       "'";

        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        blAccItemDefine.query(dbpool, strWherePart,0);

        if (blAccItemDefine.getSize() == 0) {
          throw new UserException(-98, -1167, "", "无此科目代码！" + iItemCode);
        }
      }
      else {
        String temp = iItemCode.substring(iItemCode.indexOf("/") + 1,
                                          iItemCode.length());
        strWherePart =
            "ItemCode='" + iItemCode.substring(0, iItemCode.indexOf("/")) +
            "' AND DirectionIdx='" + temp +
            "' AND CenterCode='" + iCenterCode +
            "' AND AccBookType='" + iAccBookType +
            "' AND AccBookCode='" + iAccBookCode + "'" +
            " And Validstatus = '1' And EndFlag='1' ";

        blAccItemValidate.query(dbpool,strWherePart,0);
        if (blAccItemValidate.getSize() == 0) {
          throw new UserException(-98, -1167, "", "科目代码错误！科目代码:" + iItemCode);
        }

      }

      return;
    }
    catch (UserException ue) {
      throw ue;
    }
    catch (Exception e) {
      throw e;
    }
  }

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

    // 将明细余额按方向段逐级汇总到临时表
    // blAccDetailBalance 要插入临时表的数据
    // strOccAmountFlag 1:带入借贷发生额 0:借贷发生额置0
    public void virtualCount(String strSessionId, BLAccDetailBalance blAccDetailBalance, String strOccAmountFlag) throws UserException, Exception {

        BLAccDetailBalTemp blAccDetailBalTemp = null;

        try {
            for (int i = 0; i < blAccDetailBalance.getSize(); i++) {
                AccDetailBalanceSchema accDetailBalance = new AccDetailBalanceSchema();
                accDetailBalance = blAccDetailBalance.getArr(i);
                // strSegment is reassigned inside the inner loop. Each pass cuts a prefix from the
                // original string, and because the cut keeps only the part before the i-th slash,
                // a shorter prefix still gives the right result.
                String strSegment = accDetailBalance.getDirectionIdx().trim();
                String[] arrSegmentSum = Str.split(strSegment, "/");
                int intLevel = arrSegmentSum.length;
                for (int j = 0; j < intLevel; j++) {
                    // Walks from the deepest level up to the root. With DirectionIdx "01/02/03",
                    // the three passes write to "01/02/", then "01/", then "00", so every ancestor
                    // level receives this row's amounts.
                    int intPos = intLevel - j - 1;
                    // The top level always uses the fixed key "00" and does not keep any part of
                    // the original segment.
                    if (intPos == 0) {
                        strSegment = "00";
                    } else {
                        // Takes the intPos-th "/" and keeps everything up to and including it. The
                        // trailing slash is part of the key stored in DirectionIdx, so the lookup
                        // and the insert must both build it the same way.
                        int intPosition = Str.getPos(strSegment, "/", intPos);
                        strSegment = strSegment.substring(0, intPosition + 1);
                    }

                    // The lookup key is session, center, f26, book type, book code, year-month,
                    // item and the current DirectionIdx prefix. The insert branch writes these
                    // same fields, so later rows with the same key fall into the accumulate
                    // branch. Every value goes through quoteLiteral because it is placed inside a
                    // quoted SQL literal.
                    String strAddWhere = " SessionId='" + quoteLiteral(strSessionId) + "' AND CenterCode='" + quoteLiteral(accDetailBalance.getCenterCode().trim()) + "' AND f26='" + quoteLiteral(accDetailBalance.getF26().trim()) + "' AND AccBookType='" + quoteLiteral(accDetailBalance.getAccBookType().trim()) + "' AND AccBookCode='" + quoteLiteral(accDetailBalance.getAccBookCode().trim()) + "' AND YearMonth='" + quoteLiteral(accDetailBalance.getYearMonth().trim()) + "' AND ItemCode='" + quoteLiteral(accDetailBalance.getItemCode().trim()) + "' AND DirectionIdx='" + quoteLiteral(strSegment) + "'";
                    blAccDetailBalTemp = new BLAccDetailBalTemp();

                    //先查临时表中存不存有符合条件的值
                    blAccDetailBalTemp.query(strAddWhere, 0);

                    // The first row to reach a key creates the temp record. Every later row with
                    // that key adds to it. Because of this, the input order decides whose
                    // DirectionOther, Flag, DebitSource and CreditSource are kept: the insert
                    // branch takes them from the first row. In the update branch, Flag comes from
                    // the latest row, and the other fields stay as they were.
                    if (blAccDetailBalTemp.getSize() == 0) {
                        //如果没有，将当前普通表查出来的值存入临时表
                        AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
                        accDetailBalTempSchema.setSessionId(strSessionId);
                        accDetailBalTempSchema.setCenterCode(accDetailBalance.getCenterCode().trim());
                        accDetailBalTempSchema.setAccBookType(accDetailBalance.getAccBookType().trim());
                        accDetailBalTempSchema.setAccBookCode(accDetailBalance.getAccBookCode().trim());
                        accDetailBalTempSchema.setYearMonth(accDetailBalance.getYearMonth().trim());
                        accDetailBalTempSchema.setItemCode(accDetailBalance.getItemCode().trim());
                        accDetailBalTempSchema.setF01("0");
                        accDetailBalTempSchema.setF02("0");
                        accDetailBalTempSchema.setF03("0");
                        accDetailBalTempSchema.setF04("0");
                        accDetailBalTempSchema.setF05("0");
                        accDetailBalTempSchema.setF06("0");
                        accDetailBalTempSchema.setF07("0");
                        accDetailBalTempSchema.setF08("0");
                        accDetailBalTempSchema.setF09("0");
                        accDetailBalTempSchema.setF10("0");
                        accDetailBalTempSchema.setF11("0");
                        accDetailBalTempSchema.setF12("0");
                        accDetailBalTempSchema.setF13("0");
                        accDetailBalTempSchema.setF14("0");
                        accDetailBalTempSchema.setF15("0");
                        accDetailBalTempSchema.setF16("0");
                        accDetailBalTempSchema.setF17("0");
                        accDetailBalTempSchema.setF18("0");
                        accDetailBalTempSchema.setF19("0");
                        accDetailBalTempSchema.setF20("0");
                        accDetailBalTempSchema.setF21("0");
                        accDetailBalTempSchema.setF22("0");
                        accDetailBalTempSchema.setF23("0");
                        accDetailBalTempSchema.setF24("0");
                        accDetailBalTempSchema.setF25("0");
                        accDetailBalTempSchema.setF26(accDetailBalance.getF26().trim());
                        accDetailBalTempSchema.setF27("0");
                        accDetailBalTempSchema.setF28("0");
                        accDetailBalTempSchema.setF29("0");
                        accDetailBalTempSchema.setF30("0");
                        accDetailBalTempSchema.setDirectionIdx(strSegment);
                        accDetailBalTempSchema.setDirectionOther(accDetailBalance.getDirecitonOther().trim());
                        accDetailBalTempSchema.setCurrency("BWB");
                        accDetailBalTempSchema.setDebitSource(accDetailBalance.getDebitSource().trim());
                        accDetailBalTempSchema.setCreditSource(accDetailBalance.getCreditSource().trim());
                        accDetailBalTempSchema.setDebitSourceQuarter("0");
                        accDetailBalTempSchema.setCreditSourceQuarte("0");
                        accDetailBalTempSchema.setDebitSourceYear("0");
                        accDetailBalTempSchema.setCreditSourceYear("0");
                        
                        
                        // 1:带入借贷发生额 0:借贷发生额置0
                        if(strOccAmountFlag.equals("1")){
                        	accDetailBalTempSchema.setDebitDest(accDetailBalance.getDebitDest().trim());
                            accDetailBalTempSchema.setCreditDest(accDetailBalance.getCreditDest().trim());
                        }else if(strOccAmountFlag.equals("0")){
                        	accDetailBalTempSchema.setDebitDest("0");
                            accDetailBalTempSchema.setCreditDest("0");
                        }
                        accDetailBalTempSchema.setDebitDestQuarter("0");
                        accDetailBalTempSchema.setCreditDestQuarter("0");
                        accDetailBalTempSchema.setDebitDestYear("0");
                        accDetailBalTempSchema.setCreditDestYear("0");
                        accDetailBalTempSchema.setBalanceSource("0");
                        // The balance is always carried in, whatever strOccAmountFlag says.
                        // BalanceSource is reset to "0".
                        accDetailBalTempSchema.setBalanceDest(accDetailBalance.getBalanceDest().trim());
                        accDetailBalTempSchema.setFlag(accDetailBalance.getFlag().trim());
                        BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
                        blAccDetailBalTempAdd.setArr(accDetailBalTempSchema);
                        blAccDetailBalTempAdd.save();
                    } else {
                        //如果有的话
                        AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
                        // Only the first matching temp row is read and merged. The key above is
                        // meant to match at most one row.
                        accDetailBalTempSchema = blAccDetailBalTemp.getArr(0);
                        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
                        dbAccDetailBalTemp.setSessionId(strSessionId);
                        dbAccDetailBalTemp.setCenterCode(accDetailBalTempSchema.getCenterCode().trim());
                        dbAccDetailBalTemp.setAccBookType(accDetailBalTempSchema.getAccBookType().trim());
                        dbAccDetailBalTemp.setAccBookCode(accDetailBalTempSchema.getAccBookCode().trim());
                        dbAccDetailBalTemp.setYearMonth(accDetailBalTempSchema.getYearMonth().trim());
                        dbAccDetailBalTemp.setItemCode(accDetailBalTempSchema.getItemCode().trim());
                        dbAccDetailBalTemp.setF01("0");
                        dbAccDetailBalTemp.setF02("0");
                        dbAccDetailBalTemp.setF03("0");
                        dbAccDetailBalTemp.setF04("0");
                        dbAccDetailBalTemp.setF05("0");
                        dbAccDetailBalTemp.setF06("0");
                        dbAccDetailBalTemp.setF07("0");
                        dbAccDetailBalTemp.setF08("0");
                        dbAccDetailBalTemp.setF09("0");
                        dbAccDetailBalTemp.setF10("0");
                        dbAccDetailBalTemp.setF11("0");
                        dbAccDetailBalTemp.setF12("0");
                        dbAccDetailBalTemp.setF13("0");
                        dbAccDetailBalTemp.setF14("0");
                        dbAccDetailBalTemp.setF15("0");
                        dbAccDetailBalTemp.setF16("0");
                        dbAccDetailBalTemp.setF17("0");
                        dbAccDetailBalTemp.setF18("0");
                        dbAccDetailBalTemp.setF19("0");
                        dbAccDetailBalTemp.setF20("0");
                        dbAccDetailBalTemp.setF21("0");
                        dbAccDetailBalTemp.setF22("0");
                        dbAccDetailBalTemp.setF23("0");
                        dbAccDetailBalTemp.setF24("0");
                        dbAccDetailBalTemp.setF25("0");
                        dbAccDetailBalTemp.setF26(accDetailBalTempSchema.getF26().trim());
                        dbAccDetailBalTemp.setF27("0");
                        dbAccDetailBalTemp.setF28("0");
                        dbAccDetailBalTemp.setF29("0");
                        dbAccDetailBalTemp.setF30("0");
                        dbAccDetailBalTemp.setDirectionIdx(accDetailBalTempSchema.getDirectionIdx().trim());
                        dbAccDetailBalTemp.setDirectionOther(accDetailBalTempSchema.getDirectionOther().trim());
                        dbAccDetailBalTemp.setCurrency("BWB");
                        dbAccDetailBalTemp.setDebitSource(accDetailBalTempSchema.getDebitSource().trim());
                        dbAccDetailBalTemp.setCreditSource(accDetailBalTempSchema.getCreditSource().trim());
                        dbAccDetailBalTemp.setDebitSourceQuarter("0");
                        dbAccDetailBalTemp.setCreditSourceQuarte("0");
                        dbAccDetailBalTemp.setDebitSourceYear("0");
                        dbAccDetailBalTemp.setCreditSourceYear("0");
                        
                        
                        //临时表已有记录，发生额与余额累计

                        double dblDebitDest = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getDebitDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getDebitDest().trim()));
                        dbAccDetailBalTemp.setDebitDest(String.valueOf(dblDebitDest));
                        double dblCreditDest = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getCreditDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getCreditDest().trim()));
                        dbAccDetailBalTemp.setCreditDest(String.valueOf(dblCreditDest));
                        dbAccDetailBalTemp.setDebitDestQuarter("0");
                        dbAccDetailBalTemp.setCreditDestQuarter("0");
                        dbAccDetailBalTemp.setDebitDestYear("0");
                        dbAccDetailBalTemp.setCreditDestYear("0");
                        dbAccDetailBalTemp.setBalanceSource("0");
                        // The balance is accumulated the same way as the amounts. For example, a
                        // stored "-30" plus an incoming "50" is written as "20.0", because
                        // String.valueOf(double) always adds a decimal part.
                        double dblBalance = Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getBalanceDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getBalanceDest().trim()));
                        dbAccDetailBalTemp.setBalanceDest(String.valueOf(dblBalance));
                        dbAccDetailBalTemp.setFlag(accDetailBalance.getFlag().trim());
                        // The update writes every field set above. The quarter and year columns
                        // and the F fields other than F26 are reset to "0" on each pass.
                        dbAccDetailBalTemp.update();
                    }
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    //查询科目明细信息(内部调用)
    public String queryItem(String AccBookType, String AccBookCode, String CenterCode, String ItemCode) throws UserException, Exception {
        String ItemName = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            ItemName = queryItem(dbpool, AccBookType, AccBookCode, CenterCode, ItemCode);
        } catch (UserException ue) {
            logger.error("queryItem(String, String, String, String)", ue);
            throw ue;
        } catch (Exception e) {
            logger.error("queryItem(String, String, String, String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
        return ItemName;
    }

    //查询科目明细信息(dbpool)
    public String queryItem(DbPool dbpool, String AccBookType, String AccBookCode, String CenterCode, String ItemCode) throws UserException, Exception {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
        String ItemName = "";
        String direction = "";
        String strWherePart = "";
        String ItemCodeTemp = "";
        int address = 0;
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        try {
            ItemName = blAccItemValidate.getItemDetailName(AccBookType,
                    AccBookCode,
                    CenterCode,
                    ItemCode);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return ItemName;
    }

    //在事务中调用 DeCount(dbpool, ...)，出错时返回码为100
    public int DeCount(String iAccBookType, //帐簿类型
            String iAccBookCode,
            String iYearMonth,
            String iCenterCode,
            String iBeginCode, //起始代码
            String iEndCode, //结束代码
            String iGenerateWay,
            String iGeneCode,
            String iGeneBranch,
            String iGeneDate,
            String iOperatorCenterCode,
            String iSessionId) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        int intreturn = 0;
        try {
            // The transaction must start before the work so that the whole run is committed or
            // rolled back as one unit.
            dbpool.beginTransaction();
            DeCount(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode,
                    iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,
                    iOperatorCenterCode, iSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            intreturn = 100;
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            intreturn = 100;
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed on every path, after the commit or the rollback.
            dbpool.close();
        }
        return intreturn;
    }

	/**
	 * 反记帐
	 *
	 * @param dbpool
	 *            DbPool
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @param iCenterCode
	 *            String
	 * @param iYearMonth
	 *            String
	 * @param iBeginCode
	 *            String
	 * @param iEndCode
	 *            String
	 * @param iGeneCode
	 *            String
	 * @param iGeneBranch
	 *            String
	 * @param iGeneDate
	 *            String
	 * @param iOperatorCenterCode
	 *            String
	 * @param iGenerateWay
	 *            String
	 * @return void
	 * @exception UserException
	 *                传入数据错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public void DeCount(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate,
			String iOperatorCenterCode, String iSessionId) throws UserException,
			Exception {

		try {
			String strWhere = "AccBookType='" + escapeSql(iAccBookType)
					+ "' AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "' AND CenterCode='" + escapeSql(iCenterCode) + "' "
					+ " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

			blAccMonthTrace.query(dbpool, strWhere, 0);

			if (blAccMonthTrace.getSize() == 0) {
				throw new UserException(-98, -1167, "", "输入会计期间有误！");
			}

			String strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			if (!iYearMonth.equals(strYearMonth)) {
				throw new UserException(-98, -1167, "", "会计期间输入有误，当前只能对"
						+ strYearMonth + "月度的凭证进行反记帐");
			}

			// 找出所有合乎条件的传票
			String strWherePart = "CenterCode='" + escapeSql(iCenterCode)
					+ "' AND AccBookType='" + escapeSql(iAccBookType)
					+ "' AND AccBookCode='" + escapeSql(iAccBookCode) + "' AND YearMonth='"
					+ escapeSql(iYearMonth) + "'";
			if (iBeginCode != null && !iBeginCode.trim().equals("")) {
				strWherePart += " AND VoucherNo>='" + escapeSql(iBeginCode) + "'";
			}
			if (iEndCode != null && !iEndCode.trim().equals("")) {
				strWherePart += " AND VoucherNo<='" + escapeSql(iEndCode) + "'";
			}
			strWherePart += " AND VoucherFlag='4'"; // 过帐
			strWherePart += " AND GeneCode='" + escapeSql(iGeneCode) + "'";
			if (!iGenerateWay.equals("")) {
				strWherePart += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
			}
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);
			int count = blAccMainVoucher.getSize();
			if (count == 0) {
				throw new UserException(-98, -1167, "", "没有符合条件的反记帐凭证！");
			}
			String strWherePartTemp = "";
			for (int i = 0; i < count; i++) {
				if (!blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经反记帐，不能重复反记帐！");
				}
				if (i == 0) {
					strWherePartTemp += "(" + "'"
							+ escapeSql(blAccMainVoucher.getArr(i).getVoucherNo()) + "'";
				} else {
					strWherePartTemp += ", '"
							+ escapeSql(blAccMainVoucher.getArr(i).getVoucherNo()) + "'";
				}
			}
			strWherePartTemp += ")";
			// 找出所有的传票的Detail
			strWherePart = "CenterCode='" + escapeSql(iCenterCode) + "' AND AccBookType='"
					+ escapeSql(iAccBookType) + "' AND AccBookCode='" + escapeSql(iAccBookCode)
					+ "' AND YearMonth='" + escapeSql(iYearMonth)
					+ "' AND VoucherNo In " + strWherePartTemp;
			blAccSubVoucher.query(dbpool, strWherePart, 0);
			int count1 = blAccSubVoucher.getSize();
			for (int i = 0; i < count1; i++) {
				String strDirectionOther = blAccSubVoucher.getArr(i)
						.getDirectionOther();
				String strCurrency = blAccSubVoucher.getArr(i).getCurrency();
				if (!strDirectionOther.equals("")
						&& !strDirectionOther.equals("00")) {
					String strDirectionIdx = "";

					String strDirectionIdxTemp = blAccSubVoucher.getArr(i)
							.getDirectionIdx().trim();
					if (strDirectionIdxTemp.equals("00")) {
						strDirectionIdxTemp = "";
					}
					strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode()
							.trim()
							+ "/" + strDirectionIdxTemp;

					// 用科目、专项和专项性质来定位专项明细帐中的账户
					DBAccArticleBalance dbAccArticleBalance = new DBAccArticleBalance();
					int intreturn = dbAccArticleBalance.getInfo(dbpool,
							strCurrency, strDirectionOther, strDirectionIdx,
							blAccSubVoucher.getArr(i).getItemCode(),
							iYearMonth, blAccSubVoucher.getArr(i).getF26()
									.trim(), iAccBookCode, iAccBookType,
							iCenterCode);
					// 如果没有此专项明细账户提示用户，no data exist
					if (intreturn == 100) {
						throw new UserException(-98, -1167, "单一专项",
								"获取专项明细帐数据失败！");
					}

					double dbdebitsource = Double
							.parseDouble(dbAccArticleBalance.getDebitSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSource(String
							.valueOf(dbdebitsource));

					double dbcreditsource = Double
							.parseDouble(dbAccArticleBalance.getCreditSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSource(String
							.valueOf(dbcreditsource));
					double dbdebitsourcequarter = Double
							.parseDouble(dbAccArticleBalance
									.getDebitSourceQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSourceQuarter(String
							.valueOf(dbdebitsourcequarter));

					double dbcreditsourcequarter = Double
							.parseDouble(dbAccArticleBalance
									.getCreditSourceQuarte())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSourceQuarte(String
							.valueOf(dbcreditsourcequarter));

					double dbdebitsourceyear = Double
							.parseDouble(dbAccArticleBalance
									.getDebitSourceYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource());
					dbAccArticleBalance.setDebitSourceYear(String
							.valueOf(dbdebitsourceyear));

					double dbcreditsourceyear = Double
							.parseDouble(dbAccArticleBalance
									.getCreditSourceYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setCreditSourceYear(String
							.valueOf(dbcreditsourceyear));
					double dbdebitdest = Double
							.parseDouble(dbAccArticleBalance.getDebitDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDest(String
							.valueOf(dbdebitdest));
					double dbcreditdest = Double
							.parseDouble(dbAccArticleBalance.getCreditDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDest(String
							.valueOf(dbcreditdest));

					double dbdebitdestquarter = Double
							.parseDouble(dbAccArticleBalance
									.getDebitDestQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDestQuarter(String
							.valueOf(dbdebitdestquarter));

					double dbcreditdestquarter = Double
							.parseDouble(dbAccArticleBalance
									.getCreditDestQuarter())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDestQuarter(String
							.valueOf(dbcreditdestquarter));

					double dbdebitdestyear = Double
							.parseDouble(dbAccArticleBalance
									.getDebitDestYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest());
					dbAccArticleBalance.setDebitDestYear(String
							.valueOf(dbdebitdestyear));

					double dbcreditdestyear = Double
							.parseDouble(dbAccArticleBalance
									.getCreditDestYear())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance.setCreditDestYear(String
							.valueOf(dbcreditdestyear));

					// 冲回余额：原余额减去借方发生额，加上贷方发生额
					double dbbalancesource = Double
							.parseDouble(dbAccArticleBalance.getBalanceSource())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitSource())
							+ Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditSource());
					dbAccArticleBalance.setBalanceSource(String
							.valueOf(dbbalancesource));

					double dbbalancedest = Double
							.parseDouble(dbAccArticleBalance.getBalanceDest())
							- Double.parseDouble(blAccSubVoucher.getArr(i)
									.getDebitDest())
							+ Double.parseDouble(blAccSubVoucher.getArr(i)
									.getCreditDest());
					dbAccArticleBalance
							.setBalanceDest(String.valueOf(dbbalancedest));
					// Update Database
					dbAccArticleBalance.update(dbpool);
				}

				DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
				int intreturn = dbAccDetailBalance.getInfo(dbpool,
						iCenterCode, iAccBookType, iAccBookCode, iYearMonth,
						blAccSubVoucher.getArr(i).getItemCode(),
						blAccSubVoucher.getArr(i).getDirectionIdx(),
						strCurrency, blAccSubVoucher.getArr(i).getF26());
				// 如果没有数据则报错
				if (intreturn == 100) {
					throw new UserException(-98, -1167, "",
							"从当月明细余额表中获取数据失败！");
				}

				double dbdebitsource = Double.parseDouble(dbAccDetailBalance
						.getDebitSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSource(String.valueOf(dbdebitsource));

				double dbcreditsource = Double.parseDouble(dbAccDetailBalance
						.getCreditSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSource(String
						.valueOf(dbcreditsource));

				double dbdebitsourcequarter = Double
						.parseDouble(dbAccDetailBalance.getDebitSourceQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSourceQuarter(String
						.valueOf(dbdebitsourcequarter));

				double dbcreditsourcequarter = Double
						.parseDouble(dbAccDetailBalance.getCreditSourceQuarte())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSourceQuarte(String
						.valueOf(dbcreditsourcequarter));

				double dbdebitsourceyear = Double
						.parseDouble(dbAccDetailBalance.getDebitSourceYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource());
				dbAccDetailBalance.setDebitSourceYear(String
						.valueOf(dbdebitsourceyear));

				double dbcreditsourceyear = Double
						.parseDouble(dbAccDetailBalance.getCreditSourceYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setCreditSourceYear(String
						.valueOf(dbcreditsourceyear));

				double dbdebitdest = Double.parseDouble(dbAccDetailBalance
						.getDebitDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDest(String.valueOf(dbdebitdest));

				double dbcreditdest = Double.parseDouble(dbAccDetailBalance
						.getCreditDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDest(String.valueOf(dbcreditdest));

				double dbdebitdestquarter = Double
						.parseDouble(dbAccDetailBalance.getDebitDestQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDestQuarter(String
						.valueOf(dbdebitdestquarter));

				double dbcreditdestquarter = Double
						.parseDouble(dbAccDetailBalance.getCreditDestQuarter())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDestQuarter(String
						.valueOf(dbcreditdestquarter));

				double dbdebitdestyear = Double
						.parseDouble(dbAccDetailBalance.getDebitDestYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest());
				dbAccDetailBalance.setDebitDestYear(String
						.valueOf(dbdebitdestyear));

				double dbcreditdestyear = Double
						.parseDouble(dbAccDetailBalance.getCreditDestYear())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setCreditDestYear(String
						.valueOf(dbcreditdestyear));

				// 冲回余额：原余额减去借方发生额，加上贷方发生额
				double dbbalancesource = Double.parseDouble(dbAccDetailBalance
						.getBalanceSource())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitSource())
						+ Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditSource());
				dbAccDetailBalance.setBalanceSource(String
						.valueOf(dbbalancesource));

				double dbbalancedest = Double.parseDouble(dbAccDetailBalance
						.getBalanceDest())
						- Double.parseDouble(blAccSubVoucher.getArr(i)
								.getDebitDest())
						+ Double.parseDouble(blAccSubVoucher.getArr(i)
								.getCreditDest());
				dbAccDetailBalance.setBalanceDest(String.valueOf(dbbalancedest));

				// 告诉Db开始更新
				dbAccDetailBalance.update(dbpool);
			}// for循环结束

			String strSQL = "Delete From AccSubVoucherHis Where " + strWherePart;
			dbpool.delete(strSQL);

			strSQL = "Delete From AccMainVoucherHis Where " + strWherePart;
			dbpool.delete(strSQL);

			// 此处需要更改生成日期
			String genedate = "";
			genedate = Str.convertDate("GeneDate", "", "=", "DB2",
					"AND");
			strSQL = "Update AccMainVoucher Set VoucherFlag='3',GeneBranch='',GeneCode='' "
					+ genedate + " Where " + strWherePart;
			dbpool.update(strSQL);

			// 反生成余额档
			genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
					iYearMonth);
		} catch (UserException ue) {

			throw ue;
		} catch (Exception e) {

			throw e;
		}
	}
	/**
	 * 判断传票中是否存在F05为YAB的分录
	 *
	 * @param String
	 *            strAccBookType 帐簿类别
	 * @param String
	 *            strAccBookCode 帐簿编号
	 * @param String
	 *            strCenterCode 中心机构
	 * @param String
	 *            strYearMonth 会计期间
	 * @param String
	 *            strVoucherNo 传票号码
	 * @return true or false
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean checkYAB(String strAccBookType, String strAccBookCode,
			String strCenterCode, String strYearMonth, String strVoucherNo,
			String strHisFlag) throws UserException, SQLException, Exception {

		boolean blFlag = false;
		// 数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			blFlag = checkYAB(dbpool, strAccBookType, strAccBookCode,
					strCenterCode, strYearMonth, strVoucherNo, strHisFlag);
		} catch (SQLException se) {
			logger.error("checkYAB(String, String, String, String, String, String)",se);
			throw se;
		} catch (Exception e) {
			logger.error("checkYAB(String, String, String, String, String, String)",e);
			throw e;
		} finally {
			dbpool.close();
		}
		return blFlag;
	}
	/**
	 * 判断传票中是否存在F05为YAB的分录
	 *
	 * @param DbPool
	 *            dbpool 数据库连接
	 * @param String
	 *            strAccBookType 帐簿类别
	 * @param String
	 *            strAccBookCode 帐簿编号
	 * @param String
	 *            strCenterCode 中心机构
	 * @param String
	 *            strYearMonth 会计期间
	 * @param String
	 *            strVoucherNo 传票号码
	 * @return true or false
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean checkYAB(DbPool dbpool, String strAccBookType,
			String strAccBookCode, String strCenterCode, String strYearMonth,
			String strVoucherNo, String strHisFlag) throws UserException,
			SQLException, Exception {

		boolean blFlag = false;
		ResultSet rs = null;
		String strSQL = "";
		try {

			strSQL = "Select * From AccSubVoucher Where F05='YAB' ";
			strSQL += " And AccBookType='" + escapeSql(strAccBookType) + "'";
			strSQL += " And AccBookCode='" + escapeSql(strAccBookCode) + "'";
			strSQL += " And CenterCode='" + escapeSql(strCenterCode) + "'";
			strSQL += " And YearMonth='" + escapeSql(strYearMonth) + "'";
			strSQL += " And VoucherNo='" + escapeSql(strVoucherNo) + "'";

			rs = dbpool.query(strSQL);
			if (rs.next()) {
				blFlag = true;
			}
		} catch (SQLException se) {
			logger.error("checkYAB(DbPool, String, String, String, String, String, String)",se);
			throw se;
		} catch (Exception e) {
			logger.error("checkYAB(DbPool, String, String, String, String, String, String)",e);
			throw e;
		} finally {
			if(null!=rs)
				rs.close();
		}
		return blFlag;
	}
	public String getComCodeByCondition(DbPool dbpool, String condition)
			throws UserException, SQLException, Exception {
		String strComCode = "";
		ResultSet rs = null;
		String strSQL = "";
		try {
			strSQL = "select comCode from prpdcompany where " + condition;
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				strComCode = rs.getString("comCode");
				i++;
			}
			if (i > 1) {
				throw new UserException(-98, -1167,
						"BLAccVoucher.getComCodeByCondition", "该机构的农险账套不止一个！");
			}
		} catch (SQLException se) {
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",se);
			throw se;
		} catch (Exception e) {
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",e);
			throw e;
		}finally {
			if(null!=rs)
				rs.close();
		}
		return strComCode;
	}

	public String getComCodeByCondition(String condition)
			throws UserException, SQLException, Exception {
		String strComCode = "";
		ResultSet rs = null;
		String strSQL = "";
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			strSQL = "select comCode from prpdcompany where " + condition;
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				strComCode = rs.getString("comCode");
				i++;
			}
			if (i > 1) {
				throw new UserException(-98, -1167,
						"BLAccVoucher.getComCodeByCondition", "该机构的农险账套不止一个！");
			}
			dbpool.commitTransaction();
		} catch (SQLException se) {
			dbpool.rollbackTransaction();
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",se);
			throw se;
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			logger.error("getComCodeByCondition(DbPool dbpool, String condition)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
			if(null!=dbpool)
				dbpool.close();
		}
		return strComCode;
	}

	/**
	 * 判断机构是否为有效的中心机构
	 *
	 * @param iCenterCode
	 *            机构代码
	 * @return boolean true--是 false--不是
	 * @exception UserException
	 *                传入数据错误
	 * @exception SQLException
	 *                数据库操作错误
	 * @exception Exception
	 *                其他不能预知的错误
	 */
	public boolean isSYCenterCode(DbPool dbpool, String iCenterCode)
			throws UserException, SQLException, Exception {
		ResultSet rs = null;
		// 默认值为false
		boolean isSYCenterCode = false;
		String strSQL = "";
		try {
			strSQL += " select comCode                ";
			strSQL += "   from prpdcompany            ";
			strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
			strSQL += "    and comcode <> '0000000000'       ";
			strSQL += "    and centerflag = '1'       ";
			strSQL += "    and flag = '1'             ";
			strSQL += "    and validstatus = '1'      ";
			rs = dbpool.query(strSQL);
			int i = 0;
			if (rs.next()) {
				isSYCenterCode = true;
			}
		} catch (SQLException se) {
			logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)",se);
			throw se;
		} catch (Exception e) {
			logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
		}
		return isSYCenterCode;
	}

	/**
	 * 根据子系统编码和业务编码取平台配置规则
	 *
	 * @param systemCode
	 *            子系统编码
	 * @param paramCode
	 *            业务编码
	 * @return rule 配置规则
	 */
	public String getWLItem(DbPool dbpool, String systemCode, String paramCode)
			throws UserException, SQLException, Exception {
		String rule = "";
		ResultSet rs = null;
		String strSQL = "";
		try {
			strSQL += " select Max(t.rule) as rule           ";
			strSQL += "   from utiplatconfigrule t      ";
			strSQL += "  where t.systemcode = '" + escapeSql(systemCode) + "' ";
			strSQL += "    and t.paramcode = '" + escapeSql(paramCode) + "'   ";
			rs = dbpool.query(strSQL);
			if (rs.next()) {
				rule = rs.getString("rule");
			}
		} catch (SQLException se) {
			logger.error("getWLItem(DbPool dbpool, String systemCode, String paramCode)",se);
			throw se;
		} catch (Exception e) {
			logger.error("getWLItem(DbPool dbpool, String systemCode, String paramCode)",e);
			throw e;
		}finally{
			if(null!=rs)
				rs.close();
		}
		return rule;
	}

	/**
	 * 更新WL专项和凭证分录间的关系
	 * @param dbpool
	 * @param iAccBookType      账套类型
	 * @param iAccBookCode      账套代码
	 * @param iYearMonth        会计期间
	 * @param iCenterCode       核算单位
	 * @param iBeginCode        起始凭证号
	 * @param iEndCode          终止凭证号
	 * @param iGenerateWay      生成方式
	 * @param hashMap           以"核算单位_凭证号"为键的附加信息
	 * @param iCenterCodeNew    WL专项代码的后缀
	 * @param iWLItem           科目代码/方向索引
	 * @throws UserException,SQLException,Exception
	 */
	public void updateItemForZY
	        (DbPool dbpool,
	         String iAccBookType,
	         String iAccBookCode,
	         String iYearMonth,
	         String iCenterCode,
	         String iBeginCode,
	         String iEndCode,
	         String iGenerateWay,
	         HashMap hashMap,
	         String iCenterCodeNew,
	         String iWLItem)
	        throws UserException,SQLException,Exception
	{
		//查询条件
		String strComCode = "";
		ResultSet rs = null;
		String strWhere= "";
		String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));	
		String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
		String iVoucherNoList = "";
	
		//更新后的专项代码为WL+iCenterCodeNew
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		try
		{
		//1.查找科目6601、F12为ZC01、凭证状态为3且凭证生成方式为iGenerateWay的凭证分录信息
		
		strWhere += " AccSubVoucher.accbooktype = '" + iAccBookType + "'                           ";
		strWhere += "    and AccSubVoucher.accbookcode = '" + iAccBookCode + "'                    ";
		strWhere += "    and AccSubVoucher.centercode = '" + iCenterCode + "'             ";
		strWhere += "    and AccSubVoucher.yearmonth = '" + iYearMonth + "'                  ";
		strWhere += "    and AccSubVoucher.itemcode = '6601'                          ";
		strWhere += "    and AccSubVoucher.f12 = 'ZC01'                          ";
		
		
		//凭证号起止范围
		if (iBeginCode != null && !"".equals(iBeginCode))
		{
			strWhere += "    and AccSubVoucher.voucherno >= '" + iBeginCode + "'     ";
			
		}
		if (iEndCode != null && !"".equals(iEndCode))
		{
				
			strWhere += "    and AccSubVoucher.voucherno <= '" + iEndCode + "'       ";
			
		}
		strWhere += "    and exists (select 1                                    ";
		strWhere += "           from accmainvoucher k                            ";
		strWhere += "          where k.accbooktype = AccSubVoucher.accbooktype   ";
		strWhere += "            and k.accbookcode = AccSubVoucher.accbookcode   ";
		strWhere += "            and k.centercode = AccSubVoucher.centercode     ";
		strWhere += "            and k.yearmonth = AccSubVoucher.yearmonth       ";
		strWhere += "            and k.voucherno = AccSubVoucher.voucherno       ";
		if(iGenerateWay != null && !"".equals(iGenerateWay))
		{
			strWhere += "            and k.generateway = '"+iGenerateWay+"'      ";
		}
		strWhere += "            and k.voucherflag = '3' and (k.flag!='8A' or k.flag is null) )                        ";
		
		
		
		//查询凭证分录数据库信息	
		
		blAccSubVoucher.query(dbpool,strWhere,0);
		
		for(int i = 0;i<blAccSubVoucher.getSize();i++)
		{
			DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher() ;
			AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
			if(i!=0){
				iVoucherNoList+= ",";
			}
			iVoucherNoList+= "'"+accSubVoucherSchema.getVoucherNo()+"'";
			//保存凭证分录信息到历史表AccSubVoucherHis
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.insertTrace(dbpool,Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
			
			
			//检查该核算单位下的专项是否存在
			String strTempSQL =     " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' " +
									" And ArticleCode = '" + "WL" + iCenterCodeNew + "' " +
									" And ValidStatus = '1' " +
									" And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd') " +
									" And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd')) ";
			BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
			
			blAccCenterArticle.query(strTempSQL);
			//如果专项不存在,报错退出
			if (blAccCenterArticle.getSize() == 0)
			{
				throw new UserException(
										-98,
										-1167,
										"",
										"核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + iCenterCodeNew + "专项不存在或已停用！");
			}
			//3.1更新凭证分录的科目、专项(F22)及方向
			accSubVoucherSchema.setItemCode(iItemCode);
			accSubVoucherSchema.setF01("");
			accSubVoucherSchema.setF02("");
			accSubVoucherSchema.setF03("");
			accSubVoucherSchema.setF04("");
			accSubVoucherSchema.setF05("");
			accSubVoucherSchema.setF06("");
			accSubVoucherSchema.setF07("");
			accSubVoucherSchema.setF08("");
			accSubVoucherSchema.setF09("");
			accSubVoucherSchema.setF10("");
			accSubVoucherSchema.setF11("");
			accSubVoucherSchema.setF12("");
			accSubVoucherSchema.setF13("");
			accSubVoucherSchema.setF14("");
			accSubVoucherSchema.setF15("");
			accSubVoucherSchema.setF16("");
			accSubVoucherSchema.setF17("");
			accSubVoucherSchema.setF18("");
			accSubVoucherSchema.setF19("");
			accSubVoucherSchema.setF20("");
			accSubVoucherSchema.setF21("");
			accSubVoucherSchema.setF22("WL" + iCenterCodeNew );
			accSubVoucherSchema.setF23("");
			accSubVoucherSchema.setF24("");
			accSubVoucherSchema.setF25("");
			accSubVoucherSchema.setF27("");
			accSubVoucherSchema.setF28("");
			accSubVoucherSchema.setF29("");
			accSubVoucherSchema.setF30("");
			accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
			accSubVoucherSchema.setDirectionOther("WL"+ iCenterCodeNew+"/");
			accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark() + "_" + Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.update(dbpool);
	
			
			
			//3.2更新凭证专项关系
			AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
			accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());
			accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());
			accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());
			accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());
			accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());
			accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());
			accVoucherArticleSchema.setItemCode(iItemCode);
			accVoucherArticleSchema.setDirectionIdx(iWLItem);
			accVoucherArticleSchema.setArticleCode("WL" + iCenterCodeNew );
			
			DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
			dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
			dbAccVoucherArticle.updateItemForZY(dbpool);
			
		}
		
		
		//更新主凭证表的拆分状态
		if(iVoucherNoList!=null&&!"".equals(iVoucherNoList))
		{
			strWhere =" update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in ("+iVoucherNoList+") ";
			strWhere+= " and centercode='"+iCenterCode+"'";
			dbpool.executeUpdate(strWhere);
		}
		}
		catch (SQLException se)
		{
			logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
			throw se;
		}
		catch (Exception e)
		{
			logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
			throw e;
		}
	}

	 /**	
	 * 按照会计期间和序号格式化会计凭证号码
	 * @param iYearMonth 会计期间（有可能为JS)
	 * @param iVoucherNo 传入的序号
	 * @return strVoucherNo，年月后四位加五位序号
	 * @throws UserException 会计期间有误时
	 */
	public String formatVoucherNo(String iYearMonth,int iVoucherNo)
		throws UserException,SQLException,Exception
	{
		String strVoucherNo = "";
		if (iYearMonth == null||iYearMonth.length() < 6)
		{
			throw new UserException(-98,-1167,"BLAccVoucher.formatVoucherNo","会计期间有误：" + iYearMonth);
		}
		//加100000后去掉首位，得到前补零的五位序号
		iVoucherNo = iVoucherNo + 100000;
		if (iYearMonth.length() >= 6 && iYearMonth.substring(4, 6).equals("JS"))//结账期间按12月处理
		{
			iYearMonth = iYearMonth.substring(0, 4) + "12";
		}
		strVoucherNo = iYearMonth.substring(2, 6) + String.valueOf(iVoucherNo).substring(1);
		return strVoucherNo;
	}

	/**
	 * 从凭证号码中提取会计凭证序号
	 * @param iVoucherNo  凭证号
	 * @return iVoucherNo，序号部分的数字
	 * @throws UserException,SQLException,Exception
	 */
	public int getFormatedVoucherNo(String iVoucherNo) throws UserException,SQLException,Exception
	{
		if(iVoucherNo.length() > 5)
		{
			iVoucherNo = iVoucherNo.substring(4);
		}
		return Integer.parseInt(iVoucherNo );
	}

	/**
	 * 按查询条件从凭证分录历史表和凭证分录表中取出序时帐数据，
	 * 放入blAccSubVoucherHis中
	 * @param strWherePart 查询条件
	 * @throws UserException
	 * @throws Exception
	 */
	public void queryTimeOrder(String strWherePart) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			queryTimeOrder(dbpool, strWherePart);
		}
		catch (UserException ue) {
			logger.error("queryTimeOrder(String)", ue);
			throw ue;
		}
		catch (Exception e) {
			logger.error("queryTimeOrder(String)", e);
			throw e;
		}
		finally {
			dbpool.close();
		}
	}
	
	
	public void queryTimeOrder(DbPool dbpool, String strWherePart) throws UserException,
			Exception {
		try {
			String strSQL = "";
			// 先生成凭证分录的历史表的SQL语句
			strSQL = "(SELECT A.CenterCode AS CenterCode," +
					"A.AccBookType AS AccBookType," +
					"A.AccBookCode AS AccBookCode, " +
					"A.ItemCode AS ItemCode," +
					"A.DirectionIdx AS DirectionIdx," +
					"A.Currency AS Currency," +
					"A.Remark AS Remark," +
					"A.DebitDest AS DebitDest," +
					"A.CreditDest AS CreditDest," +
					"A.DebitSource AS DebitSource," +
					"A.CreditSource AS CreditSource," +
					"A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate, A.YearMonth AS YearMonth FROM AccSubVoucherHis A WHERE "
					+ strWherePart + ") UNION (";
			// 再生成凭证分录的现在的表的SQL语句
			strSQL += "SELECT A.CenterCode AS CenterCode,"
					+ "A.AccBookType AS AccBookType,"
					+ "A.AccBookCode AS AccBookCode, "
					+ "A.ItemCode AS ItemCode,"
					+ "A.DirectionIdx AS DirectionIdx, "
					+ "A.Currency AS Currency,"
					+ "A.Remark AS Remark, "
					+ "A.DebitDest AS DebitDest,"
					+ "A.CreditDest AS CreditDest, "
					+ "A.DebitSource AS DebitSource,"
					+ "A.CreditSource AS CreditSource, "
					+ "A.VoucherNo AS VoucherNo ,"
					+ "B.VoucherDate AS VoucherDate, "
					+ "A.YearMonth AS YearMonth "
					+ "FROM AccSubVoucher A ,AccMainVoucher B WHERE " + strWherePart
					+ " AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
					+ " AND B.VoucherFlag !='4' " + ") ORDER BY VoucherNo,ItemCode,DirectionIdx,Currency ";

			// 执行SQL语句，结果都放在历史帐的VO中
			ResultSet resultSet = dbpool.query(strSQL);
			int i = 0;
			AccSubVoucherHisSchema accSubVoucherHisSchema = null;
			while (resultSet.next()) {
				i++;
				accSubVoucherHisSchema = new AccSubVoucherHisSchema();
				accSubVoucherHisSchema.setCenterCode(resultSet.getString("CenterCode"));
				accSubVoucherHisSchema.setAccBookType(resultSet.getString("AccBookType"));
				accSubVoucherHisSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accSubVoucherHisSchema.setItemCode(resultSet.getString("ItemCode"));
				accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("DirectionIdx"));
				accSubVoucherHisSchema.setCurrency(resultSet.getString("Currency"));
				accSubVoucherHisSchema.setRemark(resultSet.getString("Remark"));
				accSubVoucherHisSchema.setDebitDest("" + resultSet.getDouble("DebitDest"));
				accSubVoucherHisSchema.setCreditDest("" + resultSet.getDouble("CreditDest"));
				accSubVoucherHisSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
				accSubVoucherHisSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
				accSubVoucherHisSchema.setVoucherNo(resultSet.getString("VoucherNo"));
				accSubVoucherHisSchema.setVoucherDate("" + resultSet.getDate("VoucherDate"));
				accSubVoucherHisSchema.setYearMonth(resultSet.getString("YearMonth"));

				blAccSubVoucherHis.setArr(accSubVoucherHisSchema);
			}
			resultSet.close();

			if (i == 0) {

				throw new UserException(-96,
						-1167, "BLAccVoucher.queryTimeOrder()",
						"目前还没有生成序时帐的数据！");
			}
		}

		// 无数据或查询出错时不向外抛出异常
		catch (UserException ue) {
		}
		catch (Exception e) {
		}
	}


	
	/**
	 * 对各核算单位自动生成的凭证进行审核并记账。
	 * @param iAccBookType      账套类型
	 * @param iAccBookCode      账套代码
	 * @param iYearMonth        会计期间
	 * @param iOperatorCode     操作人
	 * @param iOperatorBranch   操作人所属机构
	 * @param iOperateDate      操作日期
	 * @throws UserException, Exception
	 */
	public void AutoCheckCount
							(String iAccBookType,
							 String iAccBookCode,
							 String iYearMonth,
							 String iOperatorCode,
							 String iOperatorBranch,
							 String iOperateDate
							)
			throws UserException, Exception
	{
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strWhere = "";
		
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		String strWhereVoucher = "";
		String strWhereCheck = "";
		String strWherePart = "";
		String strCenterCode = "";
		
		String strVoucherNo = "";
		String strBeginCode = "";
		String strEndCode = "";
		
		// 创建数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			
			//循环对核算单位进行操作
			strWhere = " CenterFlag='1' ORDER BY ComCode ";
			blPrpDcompany.query(strWhere,0);
			for (int i=0; i<blPrpDcompany.getSize(); i++)
			{
				dbpool.beginTransaction();
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				
				//查询满足条件的凭证放入到结果集中
				strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
						+ "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode
						+ "' AND GenerateWay in ('6','10') ";
	
				//审核检查条件
				strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";
				//2.1检查凭证
				blAccMainVoucher.query(dbpool, strWhereCheck + " ORDER BY VoucherNo ",0);
				strVoucherNo = "";
				for(int j=0; j<blAccMainVoucher.getSize(); j++)
				{
					if(j==0)
					{
						strVoucherNo = "'" + blAccMainVoucher.getArr(j).getVoucherNo() + "'";
					}
					else
					{
						strVoucherNo = strVoucherNo + ",'" + blAccMainVoucher.getArr(j).getVoucherNo() + "'";
					}
				}
				if(!strVoucherNo.equals(""))
				{
					strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
					//如果有满足条件的凭证则需要进行凭证的检查操作
					checkAll(dbpool, strWhereCheck,iOperatorCode, iOperatorBranch, iOperateDate);
				}
	
				//记帐时要先判断当前会计期间以前的期间都已经结转毕了
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				// 得到上一个会计期间
				String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
	
				// 查询以前期间中未结转的月度记录
				strWherePart = "";
				strWherePart = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
						+ "' AND CenterCode='" + strCenterCode
						+ "' AND (AccMonthStat not in ('5','2','7','6','0') ) " 
						+ " AND YearMonth<='"
						+ strPreYearMonth + "'";
				blAccMonthTrace.query(dbpool, strWherePart,0);
				if(blAccMonthTrace.getSize() > 0)
				{
					throw new UserException(-98,-1167,"BLAccVoucher.AutoCheckCount()",strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");
				}
		
				strBeginCode = "";
				strEndCode = "";
				//每次处理100张
				blAccMainVoucher.query(dbpool, strWhereVoucher + " AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				for (int j=0; j<blAccMainVoucher.getSize(); j=j+100)
				{
					strBeginCode = blAccMainVoucher.getArr(j).getVoucherNo();
					if(blAccMainVoucher.getSize()<j+100)
					{
						strEndCode = blAccMainVoucher.getArr(blAccMainVoucher.getSize()-1).getVoucherNo();
					}
					else
					{
						strEndCode = blAccMainVoucher.getArr(j+99).getVoucherNo();
					}
					//2.2记帐
					countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, strCenterCode,
							strBeginCode, strEndCode, "'6','10'",iOperatorCode, iOperatorBranch, iOperateDate);
				}
				//最后commit(一个核算单位一次commit)
				dbpool.commitTransaction();
				
			}
		} catch (UserException ue) {
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// 关闭数据库连接
			dbpool.close();
		}

	}

/**
 * 方法的结构：
 * 分公司扫描各中心的手工凭证，将符合条件的审核，扫描符合条件的并记账，
 *   保证在放完账之前，所在的分公司凭证全部已审核、记账
 */
	public void AutoReinsCheckCount(String iAccBookType,
										  String iAccBookCode,
										  String iYearMonth,
										  String iOperatorCode,
										  String iOperatorBranch,
										  String iOperateDate) 
										  throws UserException,Exception{
		//临时声明..
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
			String strCenterCode = "";
			//查出所有的中心
			blPrpDcompany.query(strWhereCenter,0);

			//每个中心的凭证进行处理
			for (int i=0;i<blPrpDcompany.getSize();i++) {
				// A transaction is opened per center and committed only after that center's
				// checking and booking. A failure rolls back the current center alone; centers
				// already committed in earlier iterations stay committed.
				dbpool.beginTransaction();
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				String strWhereVoucher = "";
				//核算单位的凭证查询条件
				strWhereVoucher = " AccBookType='" + escapeSql(iAccBookType) + "'" +
								  " AND AccBookCode='" + escapeSql(iAccBookCode) + "'" +
								  " AND YearMonth='" + escapeSql(iYearMonth) + "'" +
								  " AND CenterCode='" + escapeSql(strCenterCode) + "'" +
								  " AND GenerateWay in ('3') ";

				String strWhereCheck = "";
				// Only vouchers with flag 1 or 2 are candidates for checking; vouchers already at
				// flag 3 are picked up later for booking.
				strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";
				//查出核算单位的全部手工凭证
				blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);
				String strVoucherNo ="";
				// Builds a quoted, comma-separated list such as 'A01','A02' for the IN clause.
				// Each number is escaped separately, so a quote inside a number cannot close the
				// literal.
				for (int j = 0;j < blAccMainVoucherNo.getSize();j++)
				{
					if (j == 0)	{
						strVoucherNo ="'"+escapeSql(blAccMainVoucherNo.getArr(j).getVoucherNo())+"'";
					} else {
						strVoucherNo += ",'"+escapeSql(blAccMainVoucherNo.getArr(j).getVoucherNo())+"'";
					}
				}
				// With no manual vouchers in flag 1 or 2, checkAll is skipped; an empty IN () list
				// would not be valid SQL.
				if(!strVoucherNo.equals("")){
          //核算单位的所有提数凭证，按照用户设置的条件审核
					strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo +") ";
				  checkAll(dbpool,strWhereCheck,iOperatorCode,iOperatorBranch,iOperateDate);
				}
				//上月核算已结转
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
				String strWherePart = "";
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND" +
							   " (AccMonthStat not in ('5','2','7','6','0') ) "+
							   " AND YearMonth<='"+escapeSql(strPreYearMonth)+"'";
				blAccMonthTrace.query(dbpool,strWherePart,0);
				
				// Any earlier month for this center in a state outside 5,2,7,6,0 stops the whole
				// run. The vouchers checked above for this center are rolled back with it, since
				// the commit has not happened yet.
				if (blAccMonthTrace.getSize()>0) {
					throw new UserException(-98,-1167,"BLAccVoucher.AutoCheckCount()",strCenterCode
											+"的"+iYearMonth+"月以前的月度还没有结转，"
											+iYearMonth+"月的凭证不能记账!");
				}
				
			
				//核算单位的所有手工凭证，按照用户设置的条件进行记账操作。
				String strBeginCode = "";
				String strEndCode = "";
				
				// Reloads the same holder with flag-3 vouchers, which now include those just
				// checked by checkAll within the same transaction.
				blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				// Voucher numbers are taken in runs of 100 sorted numbers; each run passes only
				// its first and last number to countVoucher. With 250 vouchers the runs are j=0
				// (0..99), j=100 (100..199) and j=200 (200..249), the last run ending at index
				// size-1.
				for (int j=0;j<blAccMainVoucherNo.getSize();j=j+100) {
					strBeginCode = blAccMainVoucherNo.getArr(j).getVoucherNo();
					// Fewer than 100 rows remain from j, so the run ends at the last row; indexing
					// j+99 there would run past the end of the list.
					if (blAccMainVoucherNo.getSize()<(j+100)) {
						strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize()-1).getVoucherNo();
					} else {
						strEndCode = blAccMainVoucherNo.getArr(j+99).getVoucherNo();
					}
					countVoucher(dbpool,iAccBookType,iAccBookCode,iYearMonth,strCenterCode,
					strBeginCode,strEndCode,"'3'",iOperatorCode,iOperatorBranch,iOperateDate);
				}
				dbpool.commitTransaction();
			}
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


/**
 * 对直接提数或者系统自动生成的凭证进行自动记账处理，
 * 系统自动生成的凭证在审核的放完账务系统内部控制
 *
 */
	public void autoCount(String iAccBookType,
										  String iAccBookCode,
										  String iYearMonth,
										  String iOperatorCode,
										  String iOperatorBranch,
										  String iOperateDate) 
										  throws UserException,Exception {

		//临时声明..
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			String strWherePart = " CenterFlag='1' ORDER BY ComCode ";
			String strCenterCode = "";
			blPrpDcompany.query(dbpool,strWherePart,0);
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			
			
			String strBeginCode = "";
			String strEndCode = "";
			
			// The previous month is worked out once, before the loop; every center books the
			// carry-over vouchers (GenerateWay 1) of that month, not of iYearMonth.
			String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
			
			for (int i=0;i<blPrpDcompany.getSize();i++) {
				//每个中心的凭证进行处理
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				//核算单位的所有初始化、结转、结余凭证
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND" +
							   " (AccMonthStat='4' OR AccMonthStat='3') "+
							   " AND YearMonth<'"+escapeSql(strPreYearMonth)+"'";
				//上个月已结账和接账
				blAccMonthTrace.query(dbpool,strWherePart,0);
				// A center with a month before the previous one still in state 3 or 4 blocks
				// booking. Centers handled earlier in the loop have already been committed.
				if (blAccMonthTrace.getSize()>0) {
					throw new UserException(-98,-1167,"BLAccVoucher.autoCount()",strCenterCode
											+"的"+strPreYearMonth+"月以前的月度还没有结转，"
											+strPreYearMonth+"月的凭证不能记账!");
				}
				//核算单位的所有结转凭证，按照用户设置的条件进行记账操作。
				strWherePart = " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
							   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
							   " YearMonth='" + escapeSql(strPreYearMonth) + "' AND" +
							   " CenterCode='" + escapeSql(strCenterCode) + "' AND"+
							   " GenerateWay='1' ";
				blAccMainVoucherNo.query(dbpool,strWherePart+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				
				for (int j=0;j<blAccMainVoucherNo.getSize();j=j+100) {
					
					strBeginCode = blAccMainVoucherNo.getArr(j).getVoucherNo();
					if (blAccMainVoucherNo.getSize()<(j+100)) {
						strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize()-1).getVoucherNo();
					} else {
						strEndCode = blAccMainVoucherNo.getArr(j+99).getVoucherNo();
					}

					// Here each run of 100 vouchers has its own transaction, so a failure in a
					// later run leaves earlier runs booked.
					dbpool.beginTransaction();
					countVoucher(dbpool,iAccBookType,iAccBookCode,strPreYearMonth,strCenterCode,
					strBeginCode,strEndCode,"1",iOperatorCode,iOperatorBranch,iOperateDate);
					dbpool.commitTransaction();
				}
			}
		} catch (UserException ue) {
			logger.error("autoCount(String, String, String, String, String, String)",ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error("autoCount(String, String, String, String, String, String)",e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

	}


	/**
	 * 创建数据库连接，调用
	 * VoucherCancel(DbPool dbpool,String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld)
	 * 如果调用方有对象连接数据库，请直接调用上述方法
	 * @param iComCode String
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iYearMonth String
	 * @param iVoucherNoOld String
	 * @throws UserException
	 * @throws Exception
	 */

	public void VoucherCancel(String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld) throws UserException,Exception {

		// Opens its own connection and transaction around the dbpool overload; callers that
		// already hold a dbpool should use that overload so the cancel joins their transaction.
		DbPool dbpool =  new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			VoucherCancel(dbpool,iUserCode,iComCode,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,iVoucherNoOld);
			dbpool.commitTransaction();

		} catch (UserException ue) {
			logger.error("VoucherCancel(String, String, String, String, String, String, String)",ue);
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			logger.error("VoucherCancel(String, String, String, String, String, String, String)",e);
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}
	/**
	 *
	 * @param iComCode String
	 * @param iYearMonth String
	 * @throws UserException
	 * @throws Exception
	 */
	public void VoucherCancel(DbPool dbpool,String iUserCode,String iComCode,String iCenterCode,String iAccBookType,String iAccBookCode,String iYearMonth,String iVoucherNoOld) throws Exception {
		String strWherePart = "";
		strWherePart = " CenterCode='" + escapeSql(iCenterCode) + "' AND" +
					   " AccBookType='" + escapeSql(iAccBookType) + "' AND" +
					   " AccBookCode='" + escapeSql(iAccBookCode) + "' AND" +
					   " YearMonth='" + escapeSql(iYearMonth) + "' AND" + " VoucherNo='" + escapeSql(iVoucherNoOld) + "' ";
		
		ChgDate  iDate=new ChgDate();
		String strVoucherDate = iDate.getCurrentTime("yyyy-MM-dd");

		//iVoucherNoOld是我们要对冲的凭证号，由此凭证的金额为相反数的凭证号，记录在remark的域中

		try {
			// Loads the original voucher's main, sub and article rows into this object; the
			// setters below turn those loaded rows into the reversing voucher, and save writes
			// them as new rows.
			queryAll(dbpool,strWherePart);
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			String strWherePartMonth = "";
			String strYearMonth = "";
			strWherePartMonth = " CenterCode='" + escapeSql(iCenterCode) +"' AND"+
								" AccBookType='"+escapeSql(iAccBookType)+"' AND"+
								" AccBookCode='"+escapeSql(iAccBookCode)+"' AND"+
								" AccMonthStat='3'";

			// Uses the first month in state 3 for this center and book as the month of the
			// reversing voucher, not iYearMonth. The query runs outside dbpool, so it does not see
			// uncommitted changes in that transaction.
			blAccMonthTrace.query(strWherePartMonth);
			// A center with no month in state 3 has no open month to post into, so the reversal is
			// refused.
			if (blAccMonthTrace.getSize() == 0) {
				throw new UserException(-98,-1167,"BLAccVoucher.VoucherCancel()","核算单位"+iCenterCode+"还没有初始化");
			}
			strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();
			//更改各表的数据
		  //更改主表数据

		  getBLAccMainVoucher().getArr(0).setCenterCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setBranchCode(iCenterCode);
			getBLAccMainVoucher().getArr(0).setAccBookType(iAccBookType);
			getBLAccMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
			getBLAccMainVoucher().getArr(0).setYearMonth(strYearMonth);
			// Voucher numbers are cleared on the main, sub and article rows, leaving save to
			// assign the new number.
			getBLAccMainVoucher().getArr(0).setVoucherNo("");
			getBLAccMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
			getBLAccMainVoucher().getArr(0).setOperatorCode(iUserCode);
			getBLAccMainVoucher().getArr(0).setOperatorBranch(iComCode);
			getBLAccMainVoucher().getArr(0).setApproverCode("");
			getBLAccMainVoucher().getArr(0).setApproverBranch("");
			getBLAccMainVoucher().getArr(0).setApproveDate("");
			getBLAccMainVoucher().getArr(0).setGeneCode("");
			getBLAccMainVoucher().getArr(0).setGeneDate("");
			// The reversing voucher starts unchecked, with approver and generation fields cleared.
			getBLAccMainVoucher().getArr(0).setVoucherFlag("1");

		  //更改分表的数据
		  AccSubVoucherSchema accSubVoucherSchema = null;
		  double dbDebitSource = 0;
		  double dbCreditSource = 0;
		  double dbDebitDest = 0;
		  double dbCreditDest = 0;

		  for (int i=0;i<getBLAccSubVoucher().getSize();i++){
				accSubVoucherSchema = getBLAccSubVoucher().getArr(i);
				// The amounts are parsed as double; a null or non-numeric amount throws here,
				// before anything is saved.
				dbDebitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
				dbCreditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
				dbDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
				dbCreditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());

		  	getBLAccSubVoucher().getArr(i).setCenterCode(iCenterCode);
		  	getBLAccSubVoucher().getArr(i).setAccBookType(iAccBookType);
		  	getBLAccSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
		  	getBLAccSubVoucher().getArr(i).setYearMonth(strYearMonth);
		  	getBLAccSubVoucher().getArr(i).setVoucherNo("");
		  	getBLAccSubVoucher().getArr(i).setRemark("对冲" + iVoucherNoOld + "号凭证");
		  	// Each amount is negated, so 120.5 becomes -120.5 and 0 becomes -0.0. The remark names
		  	// the original voucher number.
		  	getBLAccSubVoucher().getArr(i).setDebitSource(""+(-1*dbDebitSource));
		  	getBLAccSubVoucher().getArr(i).setCreditSource(""+(-1*dbCreditSource));
		  	getBLAccSubVoucher().getArr(i).setDebitDest(""+(-1*dbDebitDest));
		  	getBLAccSubVoucher().getArr(i).setCreditDest(""+(-1*dbCreditDest));

		  }
		  
		  //更改凭证专项表的凭证号
		  for (int i=0;i<getBLAccVoucherArticle().getSize();i++){
		  	getBLAccVoucherArticle().getArr(i).setCenterCode(iCenterCode);
		  	getBLAccVoucherArticle().getArr(i).setAccBookType(iAccBookType);
		  	getBLAccVoucherArticle().getArr(i).setAccBookCode(iAccBookCode);
		  	getBLAccVoucherArticle().getArr(i).setYearMonth(strYearMonth);
		  	getBLAccVoucherArticle().getArr(i).setVoucherNo("");

		  }

		  save(dbpool);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 检测专项代码是否合法。
	 * @param iCenterCode String 核算单位
	 * @param iArticleCode String 专项代码
	 */
	public void checkArticleCode(String iCenterCode,String iArticleCode) throws UserException,Exception{

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			checkArticleCode(dbpool,iCenterCode,iArticleCode);
		}catch(UserException ue){
			logger.error("checkArticleCode( String, String)",ue);
			throw ue;
		}catch(Exception e){
			logger.error("checkArticleCode( String, String)",e);
			throw e;
		}finally{
			dbpool.close();
		}
	}

	/**
	 * 检测专项代码是否合法。
	 * @param dbpool DbPool
	 * @param iCenterCode String 核算单位
	 * @param iArticleCode String 专项代码
	 */
	public void checkArticleCode(DbPool dbpool,String iCenterCode,String iArticleCode) throws UserException,Exception{

		String strWherePart = "";
		// A null article code throws here, before any query.
		iArticleCode = iArticleCode.trim();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

		//专项代码合法检测
		try{
			String[] arrArticleCode = Str.split(iArticleCode,"/");
			// The last element of the split is never checked, so a code list such as A/B/ checks A
			// and B; a list without a trailing slash skips its final code.
			for(int i=0;i<arrArticleCode.length-1;i++){
				//判断是否是被停用的专项代码
				strWherePart = " Centercode = '" + escapeSql(iCenterCode) + "' and" +
							   " ArticleCode = '" + escapeSql(arrArticleCode[i]) + "' and" +
							   " Endflag = '2' ";
				blAccCenterArticle.query(dbpool,strWherePart);
				AccountLogger.printData(" 检验专项代码的方法 =="+"SELECT * FROM AccCenterArticle WHERE "+strWherePart);
				// The code must match exactly one row for this center with Endflag 2; both no
				// match and duplicate matches are reported as wrong or disabled.
				if(blAccCenterArticle.getSize() != 1){
					throw new UserException(-98,-1167,"","专项代码错误或停用！专项代码:"+arrArticleCode[i]);
				}
			}

		}catch(UserException ue){
			throw ue;
		}catch(Exception e){
			throw e;
		}
	}
  
  /**
 * 根据凭证头和凭证体金额差推算出现挂号的科目代码和科目名称
 * @return String
 */
public String hedgingAccount(String AccBookType,String AccBookCode,String YearMonth,String BranchCode,String VoucherDate,String OperatorCode,String arrCenterCode) throws UserException,Exception {

	String strContent = "";
	DbPool dbpool = new DbPool();
	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	try{
		// Opens a connection only for this call and closes it in finally; no transaction is begun.
		strContent = hedgingAccount(dbpool,AccBookType,AccBookCode,YearMonth,BranchCode,
		VoucherDate,OperatorCode,arrCenterCode);
		return strContent;
	}catch(UserException ue){
		logger.error("hedgingAccount( String, String,string)",ue);
		throw ue;
	}catch(Exception e){
		logger.error("hedgingAccount( String, String,String )",e);
		throw e;
	}finally{
		dbpool.close();
	}
}

    /**
     *  对冲科目余额表中的间接理赔费用，并生成相应的凭证
     *  对冲凭证的摘要为“对冲凭证”
     */
    public String hedgingAccount(DbPool dbpool,
                                 String AccBookType,
                                 String AccBookCode,
                                 String YearMonth,
                                 String BranchCode,
                                 String VoucherDate,
                                 String OperatorCode,
                                 String CenterCode) throws
            UserException, Exception {
        String strWherePart = " Where 1=1 ";
        String strWhereOther = "";
        String strSQL = "";
        String strContent = "凭证对冲成功！";
        String AuxNumber = "";
        String vouchernolist = "";
        int recNum = 0;
        int recNum1 = 0;
        int recNumAcc = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            strWhereOther = " Yearmonth in ('" + escapeSql(YearMonth) +
                            "') And Itemcode = '6601' And Balancedest <> 0 And F18 = 'FY02'  and CenterCode='" + escapeSql(CenterCode)+"' and flag is null  " ;

            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            blAccArticleBalance.query(strWhereOther); //根据查询条件取表

            BLAccVoucher blAccVoucher = new BLAccVoucher();
            strWherePart = "CenterCode='" + escapeSql(CenterCode) + "' AND AccBookType='" +
                           escapeSql(AccBookType) + "' AND AccBookCode='" + escapeSql(AccBookCode) +
                           "' AND (AccMonthStat='3' OR AccMonthStat='4' OR AccMonthStat='6') ORDER BY AccMonthStat ASC,YearMonth DESC";
            blAccMonthTrace.query(strWherePart, 0);

            if (blAccMonthTrace.getSize() <= 0) {
            	throw new UserException(-98,
                        -1167,"","当前没有可用的会计期间");
            }

            recNumAcc = blAccArticleBalance.getSize();
            if (recNumAcc == 0) {
                return "核算单位修改[" + CenterCode + "] 无间接理赔费用凭证需要对冲！<br>";
            }

             AccArticleBalanceSchema accArticleBalanceSchema = new
                    AccArticleBalanceSchema();
            String ItemCode = "";
            String Remark = "";
            String Currency = "CNY";
            String ExchangeRate = "1";
            double DebitSource = 0.00;
            double CreditSource = 0.00;
            double DebitDest = 0.00;
            double CreditDest = 0.00;
            double sumDebitSource = 0.00;
            double sumDebitDest = 0.00;

            //凭证
            AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
            AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
            AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

            accMainVoucherSchema.setAccBookType(AccBookType);
            accMainVoucherSchema.setAccBookCode(AccBookCode);
            accMainVoucherSchema.setYearMonth(YearMonth); //生成当期的凭证
            accMainVoucherSchema.setCenterCode(CenterCode);
            accMainVoucherSchema.setBranchCode(CenterCode);
            accMainVoucherSchema.setVoucherDate(VoucherDate);
            //凭证日期
            accMainVoucherSchema.setAuxNumber("0");
            accMainVoucherSchema.setOperatorCode(OperatorCode);
            accMainVoucherSchema.setOperatorBranch(BranchCode);
            accMainVoucherSchema.setGenerateWay("2"); //综合类型
            accMainVoucherSchema.setVoucherFlag("1"); //正常凭证
            accMainVoucherSchema.setFlag("8A"); //凭证对冲
            accMainVoucherSchema.setVoucherDate(VoucherDate);


            // Characters 5-6 of the year-month pick the voucher type: "JS" gives type 7, anything
            // else gives type 1. YearMonth must be at least 6 characters long, or substring throws
            // StringIndexOutOfBoundsException before any voucher is built.
            if(YearMonth.trim().substring(4,6).equals("JS")){
               accMainVoucherSchema.setVoucherType("7");
            }
            else{
               accMainVoucherSchema.setVoucherType("1");		//凭证类型:正常报账凭证
            }

            for (int i = 0; i < recNumAcc; i++) {
                DBAccArticleBalance dbAccArticleBalance = new
                        DBAccArticleBalance();
                DebitSource = 0.00;
                CreditSource = 0.00;
                DebitDest = 0.00;
                CreditDest = 0.00;

                if (blAccArticleBalance.getSize() > 0) {
                	boolean strFlag = false;
                    accArticleBalanceSchema = blAccArticleBalance.getArr(i);
                    String strXZ = accArticleBalanceSchema.getF05();
                    String strZC = accArticleBalanceSchema.getF12();
                    // F05 must be at least 6 characters long; a shorter or null F05 throws here
                    // and aborts the whole hedging run.
                    String strKR = strXZ.substring(2,4);//险种
                    String strOthercom = strXZ.substring(4,6);//分摊机构

                    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();
                    // Only rows for which the claim-fee lookup returns true get a hedging line.
                    // The balance row is written back on every pass whether or not a line was
                    // added.
                    strFlag=dbAccItemArticleBalanceClaimfy.getJJItemData(CenterCode,YearMonth,strXZ,strZC);

                    Remark =	"对冲凭证";

                    AccSubVoucherSchema accsubVoucherSchemah = new AccSubVoucherSchema();

                   accsubVoucherSchemah.setYearMonth(YearMonth);
                   accsubVoucherSchemah.setFlag("4");  // 对冲
                   accsubVoucherSchemah.setItemCode(accArticleBalanceSchema.getItemCode().substring(0,4));
                   accsubVoucherSchemah.setRemark(Remark);
                   // The balance is negated rather than taken as an absolute value, so the line
                   // lands on the debit side with the opposite sign. For example, a BalanceSource
                   // of 1200.50 gives DebitSource -1200.50 and CreditSource 0. A non-numeric
                   // balance throws NumberFormatException.
                   if (Double.parseDouble(accArticleBalanceSchema.
                                   getBalanceSource()) != 0) {
                      	DebitSource = -Double.parseDouble(accArticleBalanceSchema.
                               getBalanceSource());		//借或贷，不要绝对值
                   }

                   if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest()) !=
                           0) {
                       DebitDest = -Double.parseDouble(accArticleBalanceSchema.
                               getBalanceDest());      //借或贷，不要绝对值

                   }

                      accsubVoucherSchemah.setDebitSource(String.
                                valueOf(DebitSource));
                      accsubVoucherSchemah.setCreditSource(String.
                                valueOf(CreditSource));
                      accsubVoucherSchemah.setCreditDest(String.valueOf(CreditDest));
                      accsubVoucherSchemah.setDebitDest(String.valueOf(DebitDest));


                   // The suffix follows the balance-row index, not the count of lines actually
                   // added. Rows skipped by strFlag therefore leave gaps, such as 1, 3, 4.
                   accsubVoucherSchemah.setSuffixNo(String.valueOf(i+1));
                   accsubVoucherSchemah.setAccBookType(accArticleBalanceSchema.getAccBookType());
                   accsubVoucherSchemah.setAccBookCode(accArticleBalanceSchema.getAccBookCode());
                   accsubVoucherSchemah.setCenterCode(accArticleBalanceSchema.getCenterCode());
                   accsubVoucherSchemah.setCurrency(accArticleBalanceSchema.getCurrency());
                   // DirectionIdx keeps only the text after its first 5 characters, which is the
                   // item-direction part; a value shorter than 5 characters throws.
                   accsubVoucherSchemah.setDirectionIdx(accArticleBalanceSchema.getDirectionIdx().substring(5));//只有科目方向
                   accsubVoucherSchemah.setDirectionOther(accArticleBalanceSchema.getDirectionOther());

                   accsubVoucherSchemah.setF01(accArticleBalanceSchema.getF01());
                   accsubVoucherSchemah.setF02(accArticleBalanceSchema.getF02());
                   accsubVoucherSchemah.setF03(accArticleBalanceSchema.getF03());
                   accsubVoucherSchemah.setF04(accArticleBalanceSchema.getF04());
                   accsubVoucherSchemah.setF05(accArticleBalanceSchema.getF05());
                   accsubVoucherSchemah.setF06(accArticleBalanceSchema.getF06());
                   accsubVoucherSchemah.setF07(accArticleBalanceSchema.getF07());
                   accsubVoucherSchemah.setF08(accArticleBalanceSchema.getF08());
                   accsubVoucherSchemah.setF09(accArticleBalanceSchema.getF09());
                   accsubVoucherSchemah.setF10(accArticleBalanceSchema.getF10());
                   accsubVoucherSchemah.setF12(accArticleBalanceSchema.getF12());
                   accsubVoucherSchemah.setF15(accArticleBalanceSchema.getF15());
                   accsubVoucherSchemah.setF18(accArticleBalanceSchema.getF18());
                   accsubVoucherSchemah.setF26(accArticleBalanceSchema.getF26());
                   accsubVoucherSchemah.setF30(accArticleBalanceSchema.getF30());
                   accsubVoucherSchemah.setF29(accArticleBalanceSchema.getF29());
                   accsubVoucherSchemah.setF28(accArticleBalanceSchema.getF28());

                   if (strFlag) {
                       blAccVoucher.getBLAccSubVoucher().setArr(accsubVoucherSchemah);
                   }

                }

                //回写科目余额记录
                  dbAccArticleBalance.setSchema(accArticleBalanceSchema);
                  // The schema is written back as it was read, and nothing on it is changed in
                  // this loop. If the balance query returned no rows the loop never runs, because
                  // of the early return above.
                  dbAccArticleBalance.update(dbpool);


            }


             // The main voucher is registered only when at least one hedging line passed the
             // strFlag check. If none did but claim-fee lines are added below, this check does not
             // register a main voucher for them.
             if (blAccVoucher.getBLAccSubVoucher().getSize() >= 1) {
                  blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
             }


            //取3城理赔费用
             DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

             // CenterCode must be at least 10 characters long. Characters 7-10 equal to "0000"
             // mark a provincial-level centre, which also pulls the provincial head-office rows
             // built from the first 6 characters plus "9900".
             String accFlag = CenterCode.substring(6,10);
             // This writes diagnostic output to standard output, not to the class logger.
             System.out.println("--------accFlag--------111111---"+accFlag);
             String strComcode = "";
             if("0000".equals(accFlag)){
            	 //获取该机构本身性质标志为40，41，42，43，44的数据，以及其省本部性质标志为42，44的数据
            	 strComcode = " and ((sharecomcode in ('"+escapeSql(CenterCode)+"') and flag in ('40','41','42','43','44')) or  ( sharecomcode in ('"+escapeSql(CenterCode.substring(0,6))+"9900') and flag in ('42','44')))";
             }else{
            	//获取该机构本身性质标志为40，41，43的数据
            	 strComcode = "  and sharecomcode in ('"+escapeSql(CenterCode)+"') and flag in ('40','41','43')";
             }
             String iWherePart = " itemcode ='6601'  and itemkind in ('99') and yearmonth= '"+escapeSql(YearMonth)+"'";
             String strSqlStatement = " SELECT * FROM AccItemArticleBalanceClaimfy WHERE "+iWherePart + strComcode;
             // This local Vector hides the instance field of the same name.
             Vector schemas = dbAccItemArticleBalanceClaimfy.findByConditions(strSqlStatement);
             AccItemArticleBalanceClaimfySchema acctemArticleBalanceClaimfySchema = null;
             for(int i=0;i<schemas.size();i++){
            	 acctemArticleBalanceClaimfySchema = (AccItemArticleBalanceClaimfySchema)schemas.get(i);
            	 //生成凭证
                  accSubVoucherSchema = new AccSubVoucherSchema();
                  accSubVoucherSchema.setFlag("3");
                  accSubVoucherSchema.setAccBookType(AccBookType);
                  accSubVoucherSchema.setAccBookCode(BranchCode);

                  accSubVoucherSchema.setCenterCode(CenterCode);
                  // recNum1 is never changed and stays 0, so these suffixes restart at 1. They
                  // repeat the numbers already used by the hedging lines above.
                  accSubVoucherSchema.setSuffixNo(String.valueOf(
                          recNum1 + i + 1));
                  accSubVoucherSchema.setYearMonth(acctemArticleBalanceClaimfySchema.getYearMonth());
                  accSubVoucherSchema.setItemCode(acctemArticleBalanceClaimfySchema.getItemCode());
                  accSubVoucherSchema.setF04(""+acctemArticleBalanceClaimfySchema.getSkindNo());
                  accSubVoucherSchema.setF05("XZ"+acctemArticleBalanceClaimfySchema.getRiskCode());
                  accSubVoucherSchema.setF06(acctemArticleBalanceClaimfySchema.getFlag());
                  accSubVoucherSchema.setF12(acctemArticleBalanceClaimfySchema.getArticleCode12());
                  accSubVoucherSchema.setF18("FY02");
                  accSubVoucherSchema.setF26(CenterCode);
                  //判断该机构是省级还是地市级，省级取成本编码文件代码，地市级取"BM"+机构
                  BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
                    blPrpDcompany_old.query(dbpool,
                    		" comcode = '" + escapeSql(accSubVoucherSchema.getCenterCode()) + "'", 0);
  			  // This assumes the company query finds the centre; if no row matches, getArr(0)
  			  // fails.
  			  String intlevel = blPrpDcompany_old.getArr(0).getComLevel();
                  // && binds tighter than ||. The centre is treated as provincial when it is
                  // "0000000000", or when it is level 2 and does not start with "0088", or when it
                  // is "3477000000".
                  if("0000000000".equals(accSubVoucherSchema.getCenterCode()) || "2".equals(intlevel) && !"0088".equals(accSubVoucherSchema.getCenterCode().substring(0,4)) || "3477000000".equals(accSubVoucherSchema.getCenterCode())){
                	  //省级
                	  accSubVoucherSchema.setF28(acctemArticleBalanceClaimfySchema.getArticleCode());
                  }else{
                	  //地市级
                	  accSubVoucherSchema.setF28("BM"+acctemArticleBalanceClaimfySchema.getComCode());
                  }

                  accSubVoucherSchema.setF02(acctemArticleBalanceClaimfySchema.getCenterCode());
                  accSubVoucherSchema.setDirectionIdx(acctemArticleBalanceClaimfySchema.getDirectionidx().substring(5));//只有科目方向
                  accSubVoucherSchema.setDirectionOther(accSubVoucherSchema.getF28()+"/"+accSubVoucherSchema.getF18() + "/" + accSubVoucherSchema.getF05()+"/"+accSubVoucherSchema.getF12() + "/");
                  accSubVoucherSchema.setRemark("从["+CenterCode+"]分摊的间接理赔费用");
                  accSubVoucherSchema.setCurrency(Currency); //币别
                  accSubVoucherSchema.setExchangeRate(ExchangeRate); //汇率
                  // BalanceDest3 is used for both source and destination amounts, because currency
                  // is fixed to CNY at exchange rate 1.
                  accSubVoucherSchema.setDebitDest(acctemArticleBalanceClaimfySchema.getBalanceDest3() );
                  accSubVoucherSchema.setDebitSource(acctemArticleBalanceClaimfySchema.getBalanceDest3()); //借方

                  // sumDebitSource and sumDebitDest are accumulated but never read later in this
                  // method.
                  if (Double.parseDouble(accSubVoucherSchema.getDebitSource()) != 0) {
                      sumDebitSource += Double.parseDouble(accSubVoucherSchema.
                              getDebitSource());
                  }

                  if (Double.parseDouble(accSubVoucherSchema.getDebitDest()) !=
                   0) {
                   sumDebitDest += Double.parseDouble(accSubVoucherSchema.
                           getDebitDest());
                  }

                  accSubVoucherSchema.setVoucherDate(VoucherDate);

                  blAccVoucher.getBLAccSubVoucher().setArr(
                          accSubVoucherSchema);
            	 
             }
            
             
           //没有凭证时直接返回
            if(blAccVoucher.getBLAccSubVoucher().getSize() == 0){
            	return "核算单位修改[" + CenterCode + "] 无间接理赔费用凭证需要对冲！<br>";
            }
            // All rows are saved through one helper instance. The voucher number shown afterwards
            // comes from the first sub-voucher.
            blAccVoucher.save();
            String VoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).
                    getVoucherNo();
            strContent += "核算单位:[" + CenterCode + "]凭证号：" + VoucherNo + "对冲成功<br>";


            return strContent;

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }


    /**
     * 按所选条件计提间接理赔费用凭证，在自建的事务中执行
     */
    public void countClaimFee(String iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCenterCode,
                              String iBeginCode, String iEndCode,
                              String iGenerateWay, String iGeneCode,
                              String iGeneBranch, String iGeneDate,
                              String iOperatorCenterCode) throws
            UserException, Exception {

        // This overload owns its connection: it opens it, commits only when every step succeeds,
        // rolls back on any exception, and always closes it.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            this.countClaimFee(dbpool, iAccBookType, iAccBookCode, iYearMonth,
                         iCenterCode, iBeginCode, iEndCode, iGenerateWay,
                         iGeneCode, iGeneBranch, iGeneDate,
                         iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error(
                    "count(String, String, String, String, String, String, String, String, String, String, String)",
                    ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error(
                    "count(String, String, String, String, String, String, String, String, String, String, String)",
                    e);
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 按所选条件计提间接理赔费用凭证，使用给定的数据库连接
     */
    public void countClaimFee(DbPool dbpool, String iAccBookType,
                              String iAccBookCode, String iYearMonth,
                              String iCenterCode, String iBeginCode,
                              String iEndCode, String iGenerateWay,
                              String iGeneCode, String iGeneBranch,
                              String  iGeneDate,
                              String iOperatorCenterCode) throws
            UserException, Exception {
        //用来筛选条件
        String strWherePartTemp = "";
        //最终条件
        String strWherePart = "";
        int count = 0;

        // This base filter on book type, book code and centre is shared by the period checks and
        // the voucher filter.
        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
                           + escapeSql(iAccBookCode) + "' AND CenterCode='" +escapeSql(iCenterCode) + "' ";

        //补上年月及生成方式的条件
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                                   escapeSql(iYearMonth) + "' ";
        // An empty generate-way means every way except 6. A null value throws NullPointerException
        // here.
        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            strWherePartTemp1 += " AND GenerateWay!='6' "; //排除其他类型
        }

        try {

            //首先判断是否有正在封帐的月度
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

            blAccMonthTrace.query(dbpool, strWherePart, 0);

            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
            		"有正在封帐的月度，不可以记帐");
            }

            //其次判断年度月份是否正确
            strWherePart = strWherePartTemp +
                           " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);

            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            // The voucher-number range is applied only when both ends are non-blank; otherwise all
            // matching vouchers are counted.
            if (iBeginCode.trim().length() != 0 && iEndCode.trim().length() != 0) {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" +
                               escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                               "' AND VoucherFlag='3' and  flag='8A' ";
            } else {
                strWherePart = strWherePartTemp1 +
                               " AND VoucherFlag='3'  and  flag='8A' ";
            }

            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

            count = dbAccMainVoucher.getCount(dbpool, strWherePart);

            if (count == 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            // batchSwitch is the empty string, so flag stays false and the fee calculation below
            // always runs.
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }
            if (! (flag && Integer.parseInt(batchSwitch) == 1)) {


                // Two calculation paths depend on the centre. One computes indirect fees into a
                // map and passes that map, together with the item chosen for the head office
                // "0000000000" or for other centres, to countVoucher3. The other calls
                // countVoucherJJ.
                if (isJJCenterCode(dbpool,
                                   iCenterCode)) { //三城
                    String iWLItem = "";
                    if ("0000000000".equals(iCenterCode)) {
                        iWLItem = getWLItem(dbpool,
                                            "account",
                                            "XTWLITEM");
                    } else {
                        iWLItem = getWLItem(dbpool,
                                            "account",
                                            "FZWLITEM");
                    }
                    HashMap hashMap = countVoucherIndirectFee(dbpool,
                            iAccBookType, iAccBookCode, iYearMonth,
                            iCenterCode,
                            iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                            iGeneBranch, iGeneDate, iWLItem);
                    countVoucher3(dbpool, iAccBookType, iAccBookCode,
                                  iYearMonth, iCenterCode,
                                  iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                                  iGeneBranch, iGeneDate, hashMap, iWLItem);
                } else {
                    countVoucherJJ(dbpool, iAccBookType, iAccBookCode,
                                   iYearMonth, iCenterCode,
                                   iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                                   iGeneBranch, iGeneDate);
                }

            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }

	/**
	 * 记账处理：锁定待记账凭证并置为已记账，写入分录历史，
	 * 对标志为3的分录生成往来分录和借贷互换的对冲分录，
	 * 更新电子流余额表和明细余额表，最后生成科目余额。
	 */
	public void countVoucher3(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			String iGeneCode, String iGeneBranch, String iGeneDate,
			HashMap booksName, String iWLItem )
			throws UserException, Exception {
		String strWherePartTemp = "";
		String strWherePart = "";
		String strWherePart4 = "";
		String currency = "";
		String strTemp = "";

		//待更新余额的分录
		List accSubVoucherList = new ArrayList();

		double debitSource = 0;
		double debitDest = 0;
		double creditSource = 0;
		double creditDest = 0;

		strWherePartTemp = " AccBookType='" + iAccBookType
				+ "' AND AccBookCode='" + iAccBookCode
				+ "' AND CenterCode='" + iCenterCode + "' ";
		String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='"
				+ iYearMonth + "' ";
		try {
			//防止重复记账
			//按数据来源过滤
			if (!iGenerateWay.equals("")) {
				strWherePart += "GenerateWay='" + iGenerateWay + "' AND ";
			}else{
				strWherePart+="GenerateWay!='6' AND ";
			}

			if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
				strWherePart += strWherePartTemp1 + " AND VoucherNo BETWEEN '"
						+ iBeginCode + "' AND '" + iEndCode
						+ "' AND VoucherFlag='3' and  flag='8A' ";
			} else {
				strWherePart += strWherePartTemp1
						+ " AND VoucherFlag='3'  and  flag='8A' ";
			}

			//锁定记录
			blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);
			//拼接凭证号列表
			strTemp = "( ";
			for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
				if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
					throw new UserException(-98, -1167, "", blAccMainVoucher
							.getArr(i).getVoucherNo()
							+ "已经记帐，不能重复记帐！");
				}

				//更新主控表
				blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
				blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
				blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
				blAccMainVoucher.getArr(i).setVoucherFlag("4");
				DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
				dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));

				if (i == 0) {
					strTemp += "'" + blAccMainVoucher.getArr(i).getVoucherNo()
							+ "' ";
				} else {
					strTemp += ", '" + blAccMainVoucher.getArr(i).getVoucherNo()
							+ "' ";
				}
				dbAccMainVoucher.insertHis(dbpool);
				dbAccMainVoucher.update(dbpool);
			}
			strTemp += ")";
			strWherePart = strWherePartTemp1 + " and  VoucherNo in " + strTemp;

			//排序
			String strOrderby = "  order by flag desc ";
			int strSize = 0;
			int  strSize4 = 0;
			strWherePart4 = strWherePart + " and flag ='4'";
			//统计标志为4的分录数
			blAccSubVoucher.query(dbpool, strWherePart4, 0);
			strSize4 = blAccSubVoucher.getSize();
            
			blAccSubVoucher.query(dbpool, strWherePart + strOrderby, 0);
			DBAccSubVoucher dbAccSubVoucher = null;
			DBAccSubVoucher dbAccSubVoucher1 = null;

			 strSize = blAccSubVoucher.getSize();
			// 从iWLItem中拆出科目代码和方向
			String iItemCode = iWLItem.substring( 0, iWLItem.indexOf( "/" ) );
			String iDirectionIdx = iWLItem.substring( iWLItem.indexOf( "/" ) + 1,
													  iWLItem.length() );
			for (int i = 0; i < blAccSubVoucher.getSize(); i++) {

				//查询分录所属凭证
				strWherePart = strWherePartTemp1 + " AND VoucherNo='"
								+ blAccSubVoucher.getArr(i).getVoucherNo() +
								"' ";
				BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
				blAccMainVoucher.query( dbpool, strWherePart, 0);

				if (blAccMainVoucher.getSize() == 0) {
					throw new UserException( -98, -1167, "",
								"从AccMainVoucher表中获取的记录数为0！" );
				}

				//写入分录历史表
				dbAccSubVoucher = new DBAccSubVoucher();
				dbAccSubVoucher1 = new DBAccSubVoucher();
				dbAccSubVoucher.setSchema(( blAccSubVoucher.getArr(i)));
                  AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
				  accSubVoucherList.add(accSubVoucherSchema);
                  AccSubVoucherSchema accSubVoucherSchema1 = null;
                  AccSubVoucherSchema accSubVoucherSchema2 = null;

				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.insertHis( dbpool, accSubVoucherSchema.getVoucherDate(), new Integer(Integer.parseInt(accSubVoucherSchema.getSuffixNo())).intValue()
				  );

				  //当标志为3的时候进行标识，插入和更新分录
				if("3".equals(accSubVoucherSchema.getFlag())) {
					accSubVoucherSchema1 = new AccSubVoucherSchema();
					 //先插入应记账记录

					  accSubVoucherSchema1.setAccBookCode(accSubVoucherSchema.getAccBookCode());
					  accSubVoucherSchema1.setAccBookType(accSubVoucherSchema.getAccBookType());
					  accSubVoucherSchema1.setCurrency(accSubVoucherSchema.getCurrency());
					  //新的建立的分录行号
					  accSubVoucherSchema1.setSuffixNo( "" + (strSize+i -strSize4+1) );

					  accSubVoucherSchema1.setCenterCode(accSubVoucherSchema.getCenterCode());
					  accSubVoucherSchema1.setF26(accSubVoucherSchema.getCenterCode());

					  //凭证编码
					  accSubVoucherSchema1.setVoucherNo(accSubVoucherSchema.getVoucherNo());
					  //应记账记录，借方<-->借方 贷方<-->贷方
					  accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getDebitSource());
					  accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getCreditSource());

					  accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getDebitDest());
					  accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getCreditDest());
					  accSubVoucherSchema1.setF26(accSubVoucherSchema.getF26());
					  //科目和方向取自iWLItem
					  accSubVoucherSchema1.setItemCode(iItemCode);
					  accSubVoucherSchema1.setDirectionIdx( iDirectionIdx );

					  accSubVoucherSchema1.setRemark(accSubVoucherSchema.getRemark());
					  //方向用WL加F02标识
                      String xtWL = accSubVoucherSchema.getF02();
                      accSubVoucherSchema1.setDirectionOther("WL"+xtWL);

                      //接口标识。
                      accSubVoucherSchema1.setF22("WL"+xtWL);

                      accSubVoucherSchema1.setVoucherDate(accSubVoucherSchema.getVoucherDate());
                      accSubVoucherSchema1.setYearMonth( accSubVoucherSchema.getYearMonth() );
                      dbAccSubVoucher1.setSchema(accSubVoucherSchema1);
                      accSubVoucherList.add(accSubVoucherSchema1);
                      dbAccSubVoucher1.insert(dbpool);

                      dbAccSubVoucher1.insertHis(dbpool,accSubVoucherSchema1.getVoucherDate(), strSize+i -strSize4+1);

                      // 再插入借贷互换的对冲分录
                      accSubVoucherSchema2 = new AccSubVoucherSchema();
                      accSubVoucherSchema2.setCenterCode(accSubVoucherSchema.getCenterCode());
                      accSubVoucherSchema2.setF26(accSubVoucherSchema.getCenterCode());

                      accSubVoucherSchema2.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                      accSubVoucherSchema2.setAccBookCode(accSubVoucherSchema.getAccBookCode());
					  accSubVoucherSchema2.setAccBookType(accSubVoucherSchema.getAccBookType());
					  accSubVoucherSchema2.setCurrency(accSubVoucherSchema.getCurrency());
					  accSubVoucherSchema2.setYearMonth(accSubVoucherSchema.getYearMonth());
					  accSubVoucherSchema2.setItemCode(accSubVoucherSchema.getItemCode());
					  accSubVoucherSchema2.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
					  accSubVoucherSchema2.setDirectionOther(accSubVoucherSchema.getDirectionOther());
					  accSubVoucherSchema2.setRemark(accSubVoucherSchema.getRemark());
					  accSubVoucherSchema2.setExchangeRate(accSubVoucherSchema.getExchangeRate());
					  accSubVoucherSchema2.setF02( accSubVoucherSchema.getF02() );
					  accSubVoucherSchema2.setF05( accSubVoucherSchema.getF05() );
					  accSubVoucherSchema2.setF12( accSubVoucherSchema.getF12() );
					  accSubVoucherSchema2.setF18( accSubVoucherSchema.getF18() );
					  accSubVoucherSchema2.setF28( accSubVoucherSchema.getF28() );
					  accSubVoucherSchema2.setF26( accSubVoucherSchema.getF26() );


                      accSubVoucherSchema2.setVoucherDate(accSubVoucherSchema.getVoucherDate());
					  accSubVoucherSchema2.setDebitSource( accSubVoucherSchema.getCreditSource());
					  accSubVoucherSchema2.setCreditSource( accSubVoucherSchema.getDebitSource());
					  accSubVoucherSchema2.setDebitDest(accSubVoucherSchema.getCreditDest());
					  accSubVoucherSchema2.setCreditDest(accSubVoucherSchema.getDebitDest());

                      // 行号不计已记账的分录
					  accSubVoucherSchema2.setSuffixNo( ""+(2*( strSize-strSize4 ) +1 +i));
					  dbAccSubVoucher1.setSchema(accSubVoucherSchema2);

					  accSubVoucherList.add(accSubVoucherSchema2);
					  dbAccSubVoucher1.insert(dbpool);

					  dbAccSubVoucher1.insertHis(dbpool,blAccMainVoucher.getArr(0).getVoucherDate(), 2*(strSize-strSize4 ) +1 +i);
				}
			}

			for (int i = 0; i < accSubVoucherList.size(); i++) {
				AccSubVoucherSchema accSubVoucherSchema = (AccSubVoucherSchema)accSubVoucherList.get(i);

				currency = accSubVoucherSchema.getCurrency();
				strWherePart = strWherePartTemp1 + " AND ItemCode='"
						+ accSubVoucherSchema.getItemCode().trim()
						+ "' AND DirectionIdx='"
						+ accSubVoucherSchema.getDirectionIdx()
						.trim() + "' AND Currency='"
						+ currency.trim() + "' " + "AND f26='"
                        + accSubVoucherSchema.getF26().trim() + "' ";
				//  解析电子流的方向，看是否含有电子流，如果含有，则需要更新相关电子流余额表
				String strDirectionOther = accSubVoucherSchema
						.getDirectionOther().trim();
                if (strDirectionOther.equals("") || strDirectionOther.equals("00")) {
				} else {
					//查询电子流余额表


					String strDirectionIdxTemp = accSubVoucherSchema
					.getDirectionIdx().trim();
					if( strDirectionIdxTemp.equals("00") ){
						strDirectionIdxTemp = "";
					}

					String strDirectionIdx = accSubVoucherSchema.getItemCode().trim()
					+"/"+ strDirectionIdxTemp;

					 String  strArticleWhere = strWherePartTemp1
									 + " AND ItemCode='"
									 + accSubVoucherSchema.getItemCode()
									 + "'"
									 + " AND DirectionIdx='"
									 +strDirectionIdx+"'"
									 ;

					strArticleWhere += " AND Currency='" + currency + "'";
					//按机构编码查询
					strArticleWhere += " AND BranchCode='"
									+ accSubVoucherSchema.getF26()
									.trim()
									+ "'";
					strArticleWhere += " AND DirectionOther ='"
                                   + strDirectionOther
                                   + "'";

				    blAccArticleBalance.query(dbpool, strArticleWhere, 0);

					//无记录，即开户
					if (blAccArticleBalance.getSize() == 0) {
						//开户操作，添加数据
						DBAccArticleBalance dbAccArticleBalanceI = new DBAccArticleBalance();

						dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema
								.getCenterCode().trim());
						dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema
								.getAccBookType().trim());
						dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema
								.getAccBookCode().trim());
						dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema
									.getF26().trim());
					    dbAccArticleBalanceI.setDirectionOther(accSubVoucherSchema
					                   		.getDirectionOther().trim());

						dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema
								.getYearMonth().trim());
						dbAccArticleBalanceI.setItemCode(accSubVoucherSchema
								.getItemCode().trim());


                        dbAccArticleBalanceI.setF01( accSubVoucherSchema.getF01());
                        dbAccArticleBalanceI.setF02( accSubVoucherSchema.getF02() );
                        dbAccArticleBalanceI.setF03( accSubVoucherSchema.getF03());
                        dbAccArticleBalanceI.setF04( accSubVoucherSchema.getF04());
						dbAccArticleBalanceI.setF05( accSubVoucherSchema.getF05());
                       //编码保存 保存一级科目和二级科目
						if( accSubVoucherSchema.getDirectionIdx().trim().equals("00") ){
							dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema
                                   .getItemCode().trim() + "/" );
					    }else{
                           dbAccArticleBalanceI.setDirectionIdx(accSubVoucherSchema
						                               .getItemCode().trim() + "/" + accSubVoucherSchema
																	             .getDirectionIdx().trim());
					   }
						dbAccArticleBalanceI.setF06( accSubVoucherSchema.getF06());
                        dbAccArticleBalanceI.setF07( accSubVoucherSchema.getF07());
                        dbAccArticleBalanceI.setF08( accSubVoucherSchema.getF08());
                        dbAccArticleBalanceI.setF09( accSubVoucherSchema.getF09());
                        dbAccArticleBalanceI.setF10( accSubVoucherSchema.getF10());
                        dbAccArticleBalanceI.setF11( accSubVoucherSchema.getF11());
                        dbAccArticleBalanceI.setF12( accSubVoucherSchema.getF12());
                        dbAccArticleBalanceI.setF13( accSubVoucherSchema.getF13());
                        dbAccArticleBalanceI.setF14( accSubVoucherSchema.getF14());
                        dbAccArticleBalanceI.setF15( accSubVoucherSchema.getF15());
                        dbAccArticleBalanceI.setF16( accSubVoucherSchema.getF16());
                        dbAccArticleBalanceI.setF17( accSubVoucherSchema.getF17());
                        dbAccArticleBalanceI.setF18( accSubVoucherSchema.getF18());
                        dbAccArticleBalanceI.setF19( accSubVoucherSchema.getF19());
                        dbAccArticleBalanceI.setF20( accSubVoucherSchema.getF20());
                        dbAccArticleBalanceI.setF21( accSubVoucherSchema.getF21());
                        dbAccArticleBalanceI.setF22( accSubVoucherSchema.getF22() );
                        dbAccArticleBalanceI.setF23( accSubVoucherSchema.getF23());
                        dbAccArticleBalanceI.setF24( accSubVoucherSchema.getF24());
                        dbAccArticleBalanceI.setF25( accSubVoucherSchema.getF25());
                        dbAccArticleBalanceI.setF26( accSubVoucherSchema.getF26());
                        dbAccArticleBalanceI.setF27( accSubVoucherSchema.getF27());
                        dbAccArticleBalanceI.setF28( accSubVoucherSchema.getF28());
                        dbAccArticleBalanceI.setF29( accSubVoucherSchema.getF29());
                        dbAccArticleBalanceI.setF30( accSubVoucherSchema.getF30());     

						dbAccArticleBalanceI.setCurrency(currency);

						//期初
						dbAccArticleBalanceI.setDebitSource(accSubVoucherSchema
								.getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSource(accSubVoucherSchema
								.getCreditSource().trim());
						//季度
						dbAccArticleBalanceI
								.setDebitSourceQuarter(accSubVoucherSchema
										.getDebitSource().trim());
						dbAccArticleBalanceI
								.setCreditSourceQuarte(accSubVoucherSchema
										.getCreditSource().trim());
						//年度
						dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema
								.getDebitSource().trim());
						dbAccArticleBalanceI.setCreditSourceYear(accSubVoucherSchema
								.getCreditSource().trim());

						//期初
						dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema
								.getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema
								.getCreditDest().trim());
						//季度
						dbAccArticleBalanceI
								.setDebitDestQuarter(accSubVoucherSchema
										.getDebitDest().trim());
						dbAccArticleBalanceI
								.setCreditDestQuarter(accSubVoucherSchema
										.getCreditDest().trim());
						//年度
						dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema
								.getDebitDest().trim());
						dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema
								.getCreditDest().trim());

						//期初余额
						double dbBalanceSourceI = Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceI.setBalanceSource(String
								.valueOf(dbBalanceSourceI));

						//本期期末=本期净收入金额-本期净支付金额
						double dbBalanceDestI = Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceI.setBalanceDest(String
								.valueOf(dbBalanceDestI));

						dbAccArticleBalanceI.setFlag("");
						dbAccArticleBalanceI.insert(dbpool);
					} else {
						//有记录，累加金额
						DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
						dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
						//本期发生额
						//期初金额（借）
						double dbDebitSourceU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
										.getDebitSource().trim()))
								+
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSource(String
								.valueOf(dbDebitSourceU));

						//期初金额（贷）
						double dbCreditSourceU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
										.getCreditSource().trim()))
								+
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSource(String
								.valueOf(dbCreditSourceU));

						//季度发生额(借)
						double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceQuarter(String
								.valueOf( dbDebitSourceQuarterU ) );

						//季度发生额(贷)
						double dbCreditSourceQuarterU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
											    .getCreditSourceQuarte().trim())
								) +
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceQuarte(String
								.valueOf(dbCreditSourceQuarterU));

						//年度发生额(借)
						double dbDebitSourceYearU = Double.parseDouble(
								ChgData.chgStrZero(
										blAccArticleBalance.getArr(0)
												   .getDebitSourceYear().trim())
								) +
								Double.parseDouble(
										ChgData.chgStrZero(
												accSubVoucherSchema
												.getDebitSource().trim()));
						dbAccArticleBalanceU.setDebitSourceYear(String
								.valueOf(dbDebitSourceYearU));

						//年度发生额(贷)
						double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) + Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
						dbAccArticleBalanceU.setCreditSourceYear(String.
								valueOf(dbCreditSourceYearU));

						//本期期末
						double dbDebitDestU = Double.parseDouble(ChgData.
								chgStrZero(blAccArticleBalance.getArr(0).
										   getDebitDest().trim())) + Double.
								parseDouble(ChgData.chgStrZero(
										accSubVoucherSchema.getDebitDest().
										trim()));
						dbAccArticleBalanceU.setDebitDest(String.valueOf(
								dbDebitDestU));
						double dbCreditDestU = Double.parseDouble(ChgData.
								chgStrZero(blAccArticleBalance.getArr(0).
										   getCreditDest().trim())) + Double.
								parseDouble(ChgData.chgStrZero(
										accSubVoucherSchema.getCreditDest().
										trim()));
						dbAccArticleBalanceU.setCreditDest(String.valueOf(
								dbCreditDestU));

						//季度期末（借）
						double dbDebitDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getDebitDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestQuarter(String
								.valueOf(dbDebitDestQuarterU));

						//季度期末（贷）
						double dbCreditDestQuarterU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getCreditDestQuarter().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestQuarter(String
								.valueOf(dbCreditDestQuarterU));

						//年度期末（借）
						double dbDebitDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getDebitDestYear()
												.trim()))
								+ Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()));
						dbAccArticleBalanceU.setDebitDestYear(String
								.valueOf(dbDebitDestYearU));

						//年度期末（贷）
						double dbCreditDestYearU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getCreditDestYear()
												.trim()))
								+ Double
								.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setCreditDestYear(String
								.valueOf(dbCreditDestYearU));

						//期初余额 = 原期初余额 + 借方 - 贷方
						double dbBalanceSourceU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0)
												.getBalanceSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitSource().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditSource().trim()));
						dbAccArticleBalanceU.setBalanceSource(String
								.valueOf(dbBalanceSourceU));

						//本期期末=本期期末+本期净收入金额-本期净支付金额
						double dbBalanceDestU = Double
								.parseDouble(ChgData
										.chgStrZero(blAccArticleBalance
												.getArr(0).getBalanceDest()
												.trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getDebitDest().trim()))
								- Double.parseDouble(ChgData
										.chgStrZero(accSubVoucherSchema
												.getCreditDest().trim()));
						dbAccArticleBalanceU.setBalanceDest(String
								.valueOf(dbBalanceDestU));
						dbAccArticleBalanceU.setFlag("");
						dbAccArticleBalanceU.update(dbpool);
					}
				}

				BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
				blAccDetailBalance.query(dbpool, strWherePart, 0);
				if (blAccDetailBalance.getSize() == 0) {
					//无明细余额记录，插入数据
					dbAccSubVoucher = new DBAccSubVoucher();
					dbAccSubVoucher.setSchema( (accSubVoucherSchema) );
					dbAccSubVoucher.insertDetailBalance(dbpool, currency);

					//重新查询
					blAccDetailBalance.query(dbpool, strWherePart, 0);
				}

				debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
				debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
				creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
				creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());

				DBAccDetailBalance dbAccDetailBalance = new
						DBAccDetailBalance();
				dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
				dbAccDetailBalance.updateDetail(dbpool,
												debitSource,
												debitDest,
												creditSource,
												creditDest);
			}

			//生成科目余额
			genSumBalance(dbpool, iAccBookType, iAccBookCode,
						  iCenterCode, iYearMonth);

		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

    /**
     * 记帐
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iYearMonth String
     * @param iCenterCode String
     * @param iBeginCode String
     * @param iEndCode String
     * @param iGenerateWay String
     * @param iGeneCode String
     * @param iGeneBranch String
     * @param iGeneDate String
     * @param hashMap HashMap
     * @param iWLItem String
     * @throws UserException
     * @throws Exception
     */
    public void countVoucher24(DbPool dbpool, String iAccBookType,
                               String iAccBookCode, String iYearMonth,
                               String iCenterCode, String iBeginCode,
                               String iEndCode, String iGenerateWay,
                               String iGeneCode, String iGeneBranch,
                               String iGeneDate, HashMap hashMap, String iWLItem) throws UserException,
            Exception {
        String strWherePartTemp = ""; //子表和主表where语句中间部分

        String strWherePart = ""; //总的where语句
        String currency = ""; //币种
        String strTemp = "";

        double debitSource = 0; //原币借方总发生额
        double debitDest = 0; //本位币借方总发生额
        double creditSource = 0; //原币贷方总发生额
        double creditDest = 0; //本位币贷方总发生额
        List accSubVoucherList = new ArrayList();
        String iCenterCodeNew = "";

        strWherePartTemp =
                " uppercomcode = '" + iCenterCode +
                "' and centerflag = '1' and flag = '2' and validstatus = '1'";

        iCenterCodeNew = getComCodeByCondition(dbpool, strWherePartTemp);
        strWherePartTemp = " AccBookType='" + iAccBookType +
                           "' AND AccBookCode='" + iAccBookCode +
                           "' AND CenterCode='" + iCenterCode +
                           "' ";

        String strWherePartTemp1 = strWherePartTemp +
                                  " AND YearMonth='" + iYearMonth + "' ";
        try {
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            if (!iBeginCode.trim().equals("") &&
                !iEndCode.trim().equals("")) {
                strWherePart = strWherePart + strWherePartTemp1 +
                               " AND VoucherNo BETWEEN '" + iBeginCode +
                               "' AND '" + iEndCode + "' AND VoucherFlag='3' and flag='8A'";
            } else {
                strWherePart = strWherePart + strWherePartTemp1 +
                               " AND VoucherFlag='3' and flag='8A' ";
            }

            if (iCenterCode.indexOf("9900") == -1) {
                updateItemForZY3(dbpool, iAccBookType, iAccBookCode, iYearMonth,
                                 iCenterCode, iBeginCode, iEndCode, iGenerateWay,
                                 hashMap, iCenterCodeNew, iWLItem);
            }

            //1.得到需要记帐的差错主凭证
            blAccMainVoucher.queryForUpdate(dbpool, strWherePart,0);

            strTemp = "( ";

            //2.将要记帐的凭证转入记帐历史表.
            for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
                if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
                    throw new UserException( -98, -1167, "",
                            blAccMainVoucher.getArr(i).getVoucherNo() +
                            "已经记帐，不能重复记帐！");
                }

                blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
                blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
                blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
                blAccMainVoucher.getArr(i).setVoucherFlag("4");

                DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
                if (i == 0) {
                    strTemp = strTemp + "'" +
                            blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
                } else {
                    strTemp = strTemp + ", '" +
                            blAccMainVoucher.getArr(i).getVoucherNo() + "' ";
                }
                dbAccMainVoucher.insertHis(dbpool);
                dbAccMainVoucher.update(dbpool);
            }
            strTemp = strTemp + ")";
            strWherePart = strWherePartTemp1 + " AND VoucherNo in " +
                           strTemp;

            //3.得到需要记帐的差错凭证
            String strOrderby = " order by flag desc ";

            // 先得到flag为4的分录个数
            String strTemSql4 = strWherePart + " and flag =4";
            blAccSubVoucher.query(dbpool, strTemSql4,0);
            int strSize4 = blAccSubVoucher.getSize();

            blAccSubVoucher.query(dbpool, strWherePart + strOrderby,0);
            DBAccSubVoucher dbAccSubVoucher = null;
            DBAccSubVoucher dbAccSubVoucher1 = null;
            int strSize = blAccSubVoucher.getSize();

            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                //检查对应的主凭证是否存在
                strWherePart = strWherePartTemp1 +
                               " AND VoucherNo='" +
                               blAccSubVoucher.getArr(i).getVoucherNo() + "' ";
                BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
                blAccMainVoucher.query(dbpool, strWherePart,0);
                dbAccSubVoucher = new DBAccSubVoucher();
                dbAccSubVoucher1 = new DBAccSubVoucher();
                if (blAccMainVoucher.getSize() == 0) {
                    throw new UserException( -98, -1167, "",
                                            "从AccMainVoucher表中获取的记录数为0！");
                }
                AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.
                        getArr(i);
                AccSubVoucherSchema accSubVoucherSchema1 = null;
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                accSubVoucherList.add(accSubVoucherSchema);
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                dbAccSubVoucher.insertHis(dbpool,
                                          accSubVoucherSchema.getVoucherDate(),
                                          Integer.parseInt(accSubVoucherSchema.
                        getSuffixNo()));

                if ("3".equals(accSubVoucherSchema.getFlag())) {
                    AccSubVoucherSchema accSubVoucherSchemaY = new
                            AccSubVoucherSchema();

                    accSubVoucherSchemaY.setCenterCode(accSubVoucherSchema.
                            getCenterCode());
                    accSubVoucherSchemaY.setF26(accSubVoucherSchema.getF26());
                    accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema.
                            getAccBookType());
                    accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema.
                            getAccBookCode());
                    accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema.
                            getYearMonth());
                    accSubVoucherSchemaY.setVoucherNo(accSubVoucherSchema.
                            getVoucherNo());

                    //修改sub凭证号
                    accSubVoucherSchemaY.setSuffixNo("" + (strSize + i + 1 - strSize4));

                    //如果记帐科目是3003并且进出项目的方向是05，则直接复制该条记录
                    if ("3003".equals(accSubVoucherSchema.getItemCode()) &&
                        "05/".equals(accSubVoucherSchema.getDirectionIdx())) {
                        accSubVoucherSchemaY.setItemCode(accSubVoucherSchema.
                                getItemCode());
                        accSubVoucherSchemaY.setDirectionIdx(
                                accSubVoucherSchema.getDirectionIdx());
                        accSubVoucherSchemaY.setF22(accSubVoucherSchema.getF22());
                        accSubVoucherSchemaY.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther());
                    } else {
                        //科目代码
                        accSubVoucherSchemaY.setItemCode("2241");
                        //项目分类
                        accSubVoucherSchemaY.setDirectionIdx("09/03/");
                        accSubVoucherSchemaY.setF05(accSubVoucherSchema.getF05());
                        accSubVoucherSchemaY.setF28(accSubVoucherSchema.getF28());
                        //由F28和F05组成
                        accSubVoucherSchemaY.setDirectionOther(
                                accSubVoucherSchema.getF28() + "/" +
                                accSubVoucherSchema.getF05() + "/");
                    }
                    //原币金额
                    accSubVoucherSchemaY.setDebitSource(accSubVoucherSchema.
                            getDebitSource());
                    //本位币金额
                    accSubVoucherSchemaY.setDebitDest(accSubVoucherSchema.
                                                      getDebitDest());
                    //原币金额
                    accSubVoucherSchemaY.setCreditSource(accSubVoucherSchema.
                            getCreditSource());
                    //本位币金额
                    accSubVoucherSchemaY.setCreditDest(accSubVoucherSchema.
                            getCreditDest());
                    //备注
                    accSubVoucherSchemaY.setRemark(accSubVoucherSchema.
                                                   getRemark());
                    //币种
                    accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.
                                                     getCurrency());
                    accSubVoucherSchemaY.setExchangeRate(accSubVoucherSchema.
                            getExchangeRate());
                    //凭证状态
                    accSubVoucherSchemaY.setFlag(accSubVoucherSchema.getFlag());
                    //凭证日期
                    accSubVoucherSchemaY.setVoucherDate(accSubVoucherSchema.
                            getVoucherDate());
                    accSubVoucherList.add(accSubVoucherSchemaY);
                    dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                    dbAccSubVoucher.insert(dbpool);
                    dbAccSubVoucher.insertHis(dbpool,
                                              accSubVoucherSchema.
                                              getVoucherDate(),
                                              strSize + i + 1 - strSize4);

                    //生成反向会计分录
                    accSubVoucherSchema1 = new AccSubVoucherSchema();
                    accSubVoucherSchema1.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                    accSubVoucherSchema1.setAccBookType(accSubVoucherSchema.getAccBookType());
                    accSubVoucherSchema1.setCurrency(accSubVoucherSchema.getCurrency());
                    accSubVoucherSchema1.setSuffixNo("" + (2 * (strSize-strSize4) + 1 + i));
                    accSubVoucherSchema1.setCenterCode(accSubVoucherSchema.getCenterCode());
                    accSubVoucherSchema1.setF26(accSubVoucherSchema.getCenterCode());
                    accSubVoucherSchema1.setVoucherNo(accSubVoucherSchema.getVoucherNo());
                    accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getCreditSource());
                    accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getDebitSource());
                    accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getCreditDest());
                    accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getDebitDest());
                    accSubVoucherSchema1.setF05(accSubVoucherSchema.getF05());
                    accSubVoucherSchema1.setF12(accSubVoucherSchema.getF12());
                    accSubVoucherSchema1.setF18(accSubVoucherSchema.getF18());
                    accSubVoucherSchema1.setF26(accSubVoucherSchema.getF26());
                    accSubVoucherSchema1.setF28(accSubVoucherSchema.getF28());
                    accSubVoucherSchema1.setF30(accSubVoucherSchema.getF30());
                    accSubVoucherSchema1.setItemCode(accSubVoucherSchema.getItemCode());
                    accSubVoucherSchema1.setDirectionIdx(accSubVoucherSchema.getDirectionIdx());
                    accSubVoucherSchema1.setRemark(accSubVoucherSchema.getRemark());
                    accSubVoucherSchema1.setDirectionOther(accSubVoucherSchema.getDirectionOther());
                    accSubVoucherSchema1.setF22(accSubVoucherSchema.getF22());
                    accSubVoucherSchema1.setFlag(accSubVoucherSchema.getFlag());
                    accSubVoucherSchema1.setVoucherDate(accSubVoucherSchema.getVoucherDate());
                    accSubVoucherSchema1.setYearMonth(accSubVoucherSchema.getYearMonth());
                    dbAccSubVoucher1.setSchema(accSubVoucherSchema1);
                    accSubVoucherList.add(accSubVoucherSchema1);
                    dbAccSubVoucher1.insert(dbpool);
                    dbAccSubVoucher1.insertHis(dbpool,
                                              accSubVoucherSchema.
                                              getVoucherDate(),
                                              2 * (strSize-strSize4) + 1 + i);
                }
            }

            //4.将需要记帐的凭证记入明细余额表
            for (int i = 0; i < accSubVoucherList.size(); i++) {
                AccSubVoucherSchema accSubVoucherSchema = (
                        AccSubVoucherSchema) accSubVoucherList.get(i);
                currency = accSubVoucherSchema.getCurrency();
                strWherePart = strWherePartTemp1 +
                               " AND ItemCode='" +
                               accSubVoucherSchema.getItemCode().trim() +
                               "' AND DirectionIdx='" +
                               accSubVoucherSchema.getDirectionIdx().trim() +
                               "' AND Currency='" + currency.trim() +
                               "' AND f26='" + accSubVoucherSchema.getF26().trim() +
                               "' ";

                //首先更新科目余额表
                //仅当DirectionOther不为空且不为00时
                String strDirectionOther = accSubVoucherSchema.
                        getDirectionOther().trim();
                if (!strDirectionOther.equals("") &&
                    !strDirectionOther.equals("00")) {
                    String strDirectionIdxTemp = accSubVoucherSchema.
                            getDirectionIdx().trim();
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx =
                            accSubVoucherSchema.getItemCode().trim() + "/" +
                            strDirectionIdxTemp;

                    String strArticleWhere = strWherePartTemp1 +
                                          " AND ItemCode='" +
                                          accSubVoucherSchema.getItemCode() +
                                          "'" +
                                          " AND DirectionIdx='" +
                                          strDirectionIdx +
                                          "'";

                    // 币种
                    strArticleWhere = strArticleWhere +
                                      " AND Currency='" + currency + "'";

                    // 机构
                    strArticleWhere = strArticleWhere +
                                      " AND BranchCode='" +
                                      accSubVoucherSchema.getF26().trim() + "'";

                    // 按DirectionOther过滤
                    strArticleWhere = strArticleWhere +
                                      " AND DirectionOther ='" +
                                      strDirectionOther + "'";

                    blAccArticleBalance.query(dbpool, strArticleWhere,0);
                    if (blAccArticleBalance.getSize() == 0) {
                        DBAccArticleBalance dbAccArticleBalanceI = new
                                DBAccArticleBalance();

                        dbAccArticleBalanceI.setCenterCode(accSubVoucherSchema.
                                getCenterCode().trim());
                        dbAccArticleBalanceI.setAccBookType(accSubVoucherSchema.
                                getAccBookType().trim());
                        dbAccArticleBalanceI.setAccBookCode(accSubVoucherSchema.
                                getAccBookCode().trim());
                        dbAccArticleBalanceI.setBranchCode(accSubVoucherSchema.
                                getF26().trim());
                        dbAccArticleBalanceI.setYearMonth(accSubVoucherSchema.
                                getYearMonth().trim());
                        dbAccArticleBalanceI.setItemCode(accSubVoucherSchema.
                                getItemCode().trim());

                        if (accSubVoucherSchema.getDirectionIdx().trim().
                            equals("00")) {
                            dbAccArticleBalanceI.setDirectionIdx(
                                    accSubVoucherSchema.getItemCode().trim() +
                                    "/");
                        } else {
                            dbAccArticleBalanceI.setDirectionIdx(
                                    accSubVoucherSchema.getItemCode().trim() +
                                    "/" +
                                    accSubVoucherSchema.getDirectionIdx().trim());
                        }

                        dbAccArticleBalanceI.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther().trim());
                        dbAccArticleBalanceI.setF01(accSubVoucherSchema.getF01());
                        dbAccArticleBalanceI.setF02(accSubVoucherSchema.getF02());
                        dbAccArticleBalanceI.setF03(accSubVoucherSchema.getF03());
                        dbAccArticleBalanceI.setF04(accSubVoucherSchema.getF04());
                        dbAccArticleBalanceI.setF05(accSubVoucherSchema.getF05());
                        dbAccArticleBalanceI.setF06(accSubVoucherSchema.getF06());
                        dbAccArticleBalanceI.setF07(accSubVoucherSchema.getF07());
                        dbAccArticleBalanceI.setF08(accSubVoucherSchema.getF08());
                        dbAccArticleBalanceI.setF09(accSubVoucherSchema.getF09());
                        dbAccArticleBalanceI.setF10(accSubVoucherSchema.getF10());
                        dbAccArticleBalanceI.setF11(accSubVoucherSchema.getF11());
                        dbAccArticleBalanceI.setF12(accSubVoucherSchema.getF12());
                        dbAccArticleBalanceI.setF13(accSubVoucherSchema.getF13());
                        dbAccArticleBalanceI.setF14(accSubVoucherSchema.getF14());
                        dbAccArticleBalanceI.setF15(accSubVoucherSchema.getF15());
                        dbAccArticleBalanceI.setF16(accSubVoucherSchema.getF16());
                        dbAccArticleBalanceI.setF17(accSubVoucherSchema.getF17());
                        dbAccArticleBalanceI.setF18(accSubVoucherSchema.getF18());
                        dbAccArticleBalanceI.setF19(accSubVoucherSchema.getF19());
                        dbAccArticleBalanceI.setF20(accSubVoucherSchema.getF20());
                        dbAccArticleBalanceI.setF21(accSubVoucherSchema.getF21());
                        dbAccArticleBalanceI.setF22(accSubVoucherSchema.getF22());
                        dbAccArticleBalanceI.setF23(accSubVoucherSchema.getF23());
                        dbAccArticleBalanceI.setF24(accSubVoucherSchema.getF24());
                        dbAccArticleBalanceI.setF25(accSubVoucherSchema.getF25());
                        dbAccArticleBalanceI.setF26(accSubVoucherSchema.getF26());
                        dbAccArticleBalanceI.setF27(accSubVoucherSchema.getF27());
                        dbAccArticleBalanceI.setF28(accSubVoucherSchema.getF28());
                        dbAccArticleBalanceI.setF29(accSubVoucherSchema.getF29());
                        dbAccArticleBalanceI.setF30(accSubVoucherSchema.getF30());
                        //币种
                        dbAccArticleBalanceI.setCurrency(currency);

                        dbAccArticleBalanceI.setDebitSource(
                                accSubVoucherSchema.getDebitSource()
                                .trim());
                        dbAccArticleBalanceI.setCreditSource(
                                accSubVoucherSchema.getCreditSource()
                                .trim());
                        dbAccArticleBalanceI.setDebitSourceQuarter(
                                accSubVoucherSchema.getDebitSource().trim());
                        dbAccArticleBalanceI.setCreditSourceQuarte(
                                accSubVoucherSchema.
                                getCreditSource().trim());
                        dbAccArticleBalanceI.setDebitSourceYear(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI.setCreditSourceYear(
                                accSubVoucherSchema.
                                getCreditSource().trim());
                        dbAccArticleBalanceI.setDebitDest(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDest(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI.setDebitDestQuarter(
                                accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDestQuarter(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI.setDebitDestYear(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI.setCreditDestYear(accSubVoucherSchema.
                                getCreditDest().trim());

                        //原币期末余额=原币借方发生额-原币贷方发生额
                        double dbBalanceSourceI = Double.parseDouble(ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitSource().trim())) -
                                                  Double.parseDouble(
                                                          ChgData.chgStrZero(
                                accSubVoucherSchema.getCreditSource().trim()));
                        dbAccArticleBalanceI.setBalanceSource(String.valueOf(
                                dbBalanceSourceI));

                        //本币期末余额=本币借方发生额-本币贷方发生额
                        double dbBalanceDestI = Double.parseDouble(ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitDest().trim())) -
                                                Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceI.setBalanceDest(String.valueOf(
                                dbBalanceDestI));
                        // 保存标志，插入时设为空
                        dbAccArticleBalanceI.setFlag("");
                        dbAccArticleBalanceI.insert(dbpool);
                    } else {
                        //需要更新
                        DBAccArticleBalance dbAccArticleBalanceU = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceU.setSchema(blAccArticleBalance.
                                getArr(0));

                        //原币发生总额=原币发生总额+原币发生额
                        double dbDebitSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getDebitSource().trim())) +
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getDebitSource().
                                           trim()));
                        dbAccArticleBalanceU.setDebitSource(String.valueOf(
                                dbDebitSourceU));

                        double dbCreditSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditSource().trim())) +
                                                 Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSource(String.valueOf(
                                dbCreditSourceU));

                        double dbDebitSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSourceQuarter().trim())) +
                                                       Double.parseDouble(
                                                               ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitSource().
                                        trim()));
                        dbAccArticleBalanceU.setDebitSourceQuarter(String.
                                valueOf(dbDebitSourceQuarterU));

                        double dbCreditSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSourceQuarte().trim())) +
                                                        Double.parseDouble(
                                                                ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceQuarte(String.
                                valueOf(dbCreditSourceQuarterU));

                        double dbDebitSourceYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSourceYear().trim())) +
                                                    Double.parseDouble(
                                                            ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitSource().trim()));
                        dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(
                                dbDebitSourceYearU));

                        double dbCreditSourceYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSourceYear().trim())) +
                                                     Double.parseDouble(
                                                             ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(
                                dbCreditSourceYearU));

                        double dbDebitDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getDebitDest().trim())) +
                                              Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDest(String.valueOf(
                                dbDebitDestU));

                        double dbCreditDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditDest().trim())) +
                                               Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDest(String.valueOf(
                                dbCreditDestU));

                        double dbDebitDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDestQuarter().trim())) +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(
                                dbDebitDestQuarterU));

                        double dbCreditDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getCreditDestQuarter().trim())) +
                                                      Double.parseDouble(ChgData
                                .chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(
                                dbCreditDestQuarterU));

                        double dbDebitDestYearU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDestYear().trim())) +
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestYear(String.valueOf(
                                dbDebitDestYearU));

                        double dbCreditDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditDestYear().trim())) +
                                                   Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditDest().
                                        trim()));
                        dbAccArticleBalanceU.setCreditDestYear(String.valueOf(
                                dbCreditDestYearU));

                        //原币期末余额=原币借方发生额－原币贷方发生额＋期初余额
                        double dbBalanceSourceU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getBalanceSource().
                                        trim())) +
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getDebitSource().
                                        trim()))
                                                  -
                                                  Double.parseDouble(ChgData.
                                chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));

                        dbAccArticleBalanceU.setBalanceSource(String.valueOf(
                                dbBalanceSourceU));

                        //本币期末余额=本币借方发生额－本币贷方发生额＋期初余额
                        double dbBalanceDestU = Double.parseDouble(ChgData.
                                chgStrZero(
                                        blAccArticleBalance.getArr(0).
                                        getBalanceDest().
                                        trim())) +
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getDebitDest().
                                           trim()))
                                                -
                                                Double.parseDouble(ChgData.
                                chgStrZero(accSubVoucherSchema.getCreditDest().
                                           trim()));
                        dbAccArticleBalanceU.setBalanceDest(String.valueOf(
                                dbBalanceDestU));

                        // 保存标志， 修改时设置为空
                        dbAccArticleBalanceU.setFlag("");

                        dbAccArticleBalanceU.update(dbpool);
                    }
                }

                //明细余额表
                BLAccDetailBalance blAccDetailBalance = new
                        BLAccDetailBalance();
                blAccDetailBalance.query(dbpool, strWherePart,0);
                if (blAccDetailBalance.getSize() == 0) {
                    dbAccSubVoucher = new DBAccSubVoucher();
                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                    blAccDetailBalance.query(dbpool, strWherePart,0);
                }

                debitSource = Double.parseDouble(accSubVoucherSchema.
                                                 getDebitSource());
                debitDest = Double.parseDouble(accSubVoucherSchema.
                                               getDebitDest());
                creditSource = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditSource());
                creditDest = Double.parseDouble(accSubVoucherSchema.
                                                getCreditDest());
                DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,
                        creditSource,
                        creditDest);
            }

            //5.生成汇总余额表
            genSumBalance(dbpool, iAccBookType, iAccBookCode, iCenterCode,
                          iYearMonth);
        } catch (UserException ue) {
           throw ue;
        } catch (Exception e) {
           throw e;
        }
    }

    public HashMap countVoucherIndirectFee(DbPool dbpool, String iAccBookType,
                                             String iAccBookCode, String iYearMonth,
                                             String iCenterCode, String iBeginCode,
                                             String iEndCode, String iGenerateWay,
                                             String iGeneCode, String iGeneBranch,
                                             String iGeneDate,
                                             String iWLItem ) throws
            UserException, Exception {

        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema = new
                AccSubVoucherSchema();
        AccSubVoucherSchema accSubVoucherSchema2 = new AccSubVoucherSchema();
        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        double debitSource = 0.0; //借方金额（源币）
        double debitDest = 0.0; //借方金额（结算币）
        double creditSource = 0.0;
        double creditDest = 0.0;
        int voucherNo = 0;

        String strVoucherNo = "";
        String strVoucherNoOld = "";
        String strVoucherDateOld = "";

        String strCenterCodeNew = "";
        String strCenterCodeWL = "";
        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/") + 1,
                iWLItem.length());

        List accMainVoucherList = new ArrayList();
        List accSubVoucherList = new ArrayList();
        HashMap hashMap = new HashMap(); //摊回间接费用时XCenterCode_X传票对应的唯一间接摊回的凭证号码

        strCenterCodeNew = iCenterCode;

        strWherePartTemp = " AccBookType='" + iAccBookType + "' AND " +
                           "AccBookCode='" +
                           iAccBookCode + "' AND CenterCode='" + iCenterCode +
                           "' ";
        strWherePartTemp = strWherePartTemp + " AND YearMonth='" + iYearMonth +
                           "' ";

        try {
            // 查询主传票 AccMainVoucher
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + iGenerateWay + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            if (!iBeginCode.trim().equals("") && !iEndCode.trim()
                    .equals("")) {
                strWherePart = strWherePart + strWherePartTemp +
                               " AND VoucherNo BETWEEN '" + iBeginCode +
                               "' AND '" + iEndCode + "' AND VoucherFlag='3' and  flag='8A' ";
            } else {
                strWherePart = strWherePart + strWherePartTemp +
                               " AND VoucherFlag='3' and  flag='8A'";
            }
            strWherePart = strWherePart +
                           " and exists (select 1                        ";
            strWherePart = strWherePart +
                           "           from accsubvoucher k              ";
            strWherePart = strWherePart +
                           "          where k.centercode = AccMainVoucher.centercode    ";
            strWherePart = strWherePart +
                           "            and k.accbooktype = AccMainVoucher.accbooktype  ";
            strWherePart = strWherePart +
                           "            and k.accbookcode = AccMainVoucher.accbookcode  ";
            strWherePart = strWherePart +
                           "            and k.yearmonth = AccMainVoucher.yearmonth      ";
            strWherePart = strWherePart +
                           "            and k.voucherno = AccMainVoucher.voucherno      ";
            strWherePart = strWherePart +
                           "             and k.flag='3' ) order by centercode  ";

            BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
            blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);

            int sequenceNo = 1;
            BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
            blPrpDcompany_old.query(dbpool,
                                    " comcode = '" + iCenterCode + "'", 0);
            String intlevel = blPrpDcompany_old.getArr(0).getComLevel();

            for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) { //循环主表
                accMainVoucherSchema = blAccMainVoucherTemp.getArr(i); //主表记录
                strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
                strVoucherDateOld = accMainVoucherSchema.getVoucherDate();
                String operatorbranchOld = accMainVoucherSchema.
                                           getOperatorBranch();
                String operatorcodeOld = accMainVoucherSchema.getOperatorCode();

                strWherePart = strWherePartTemp + " AND VoucherNo ='" +
                               strVoucherNoOld + "'  and flag = '3' order by f02 ";
                BLAccSubVoucher blAccSubVoucherTemp = new
                        BLAccSubVoucher();
                blAccSubVoucherTemp.query(dbpool, strWherePart, 0);

                int suffixNo = 1;
                String strCenterCode = "";
                //对传票按机构进行分组
                for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) { //循环子传票
                    DBAccMainVoucher dbAccMainVoucher = new
                            DBAccMainVoucher();

                    if (j == 0 ||
                        !strCenterCode.equals(blAccSubVoucherTemp.getArr(j).
                                              getF02())) { //与前一循环的核算单位号码不同,需要新建一个传票
                        suffixNo = 1;

                        //填充主表数据
                        accMainVoucherSchema = new AccMainVoucherSchema();
                        accMainVoucherSchema.setAccBookCode(iAccBookCode);
                        accMainVoucherSchema.setAccBookType(iAccBookType);
                        accMainVoucherSchema.setVoucherType("1");

                        strCenterCode = blAccSubVoucherTemp.getArr(j).getF02();

                        accMainVoucherSchema.setCenterCode(strCenterCode);
                        accMainVoucherSchema.setBranchCode(strCenterCode);
                        accMainVoucherSchema.setYearMonth(blAccSubVoucherTemp.
                                getArr(j).getYearMonth());
                        accMainVoucherSchema.setVoucherDate(strVoucherDateOld);
                        accMainVoucherSchema.setGenerateWay("2");
                        accMainVoucherSchema.setAuxNumber("0");

                        voucherNo = createVoucherNum2(dbpool, strCenterCode,
                                strCenterCode,
                                iAccBookType,
                                iAccBookCode,
                                iYearMonth,
                                iGenerateWay);

                        strVoucherNo = formatVoucherNo(iYearMonth, voucherNo); //唯一的间接摊回凭证号码
                        hashMap.put(iCenterCode + "_" + strVoucherNoOld,
                                    strVoucherNo);
                        accMainVoucherSchema.setOperatorBranch(
                                operatorbranchOld);
                        accMainVoucherSchema.setOperatorCode(operatorcodeOld);
                        accMainVoucherSchema.setApproverBranch(iGeneBranch);
                        accMainVoucherSchema.setApproverCode(iGeneCode);
                        accMainVoucherSchema.setApproveDate(iGeneDate);
                        accMainVoucherSchema.setGeneBranch(iGeneBranch);
                        accMainVoucherSchema.setGeneCode(iGeneCode);
                        accMainVoucherSchema.setGeneDate(iGeneDate);
                        accMainVoucherSchema.setVoucherNo(strVoucherNo);
                        accMainVoucherSchema.setFlag("8A");
                        accMainVoucherSchema.setVoucherFlag("4");
                        accMainVoucherSchema.setSplitFlag("2");

                        //把主表Schema对象存放到DBAccMainVoucher
                        dbAccMainVoucher.setSchema(accMainVoucherSchema);
                        accMainVoucherList.add(accMainVoucherSchema);
                        // INSERT 记录
                        dbAccMainVoucher.insert(dbpool); //添加记录
                        dbAccMainVoucher.insertHis(dbpool); //添加历史纪录
                    }

                    //填充子表数据
                    accSubVoucherSchema2 = blAccSubVoucherTemp.getArr(
                            j); //子表记录  原始传票子表
                    accSubVoucherSchema = new AccSubVoucherSchema();


                    accSubVoucherSchema.setCenterCode(accMainVoucherSchema.
                            getCenterCode());
                    accSubVoucherSchema.setF26(accMainVoucherSchema.
                            getCenterCode()); //对应分支机构
                    accSubVoucherSchema.setVoucherNo(strVoucherNo);
                    accSubVoucherSchema.setSuffixNo("" + suffixNo);

                    //贷方基本专项 strCenterCodeWL
                    strCenterCodeWL = accSubVoucherSchema2.getCenterCode();

                    accSubVoucherSchema.setDebitSource(accSubVoucherSchema2.
                            getCreditSource());
                    accSubVoucherSchema.setCreditSource(accSubVoucherSchema2.
                            getDebitSource());
                    accSubVoucherSchema.setDebitDest(accSubVoucherSchema2.
                            getCreditDest());
                    accSubVoucherSchema.setCreditDest(accSubVoucherSchema2.
                            getDebitDest());
                    accSubVoucherSchema.setAccBookCode(accSubVoucherSchema2.
                            getAccBookCode());
                    accSubVoucherSchema.setAccBookType(accSubVoucherSchema2.
                            getAccBookType());
                    accSubVoucherSchema.setCurrency(accSubVoucherSchema2.
                            getCurrency());

                    accSubVoucherSchema.setItemCode(iItemCode);
                    accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
                    accSubVoucherSchema.setExchangeRate(accSubVoucherSchema2.
                            getExchangeRate());
                    accSubVoucherSchema.setF02(accSubVoucherSchema2.getF02());

                    accSubVoucherSchema.setF22("WL" + strCenterCodeWL);
                    accSubVoucherSchema.setDirectionOther("WL" +
                            strCenterCodeWL + "/");

                    accSubVoucherSchema.setFlag(accSubVoucherSchema2.getFlag());

                    accSubVoucherSchema.setRemark("往来机构：" +
                            accSubVoucherSchema2.getCenterCode() +
                            "--对应的凭证号:" +
                            accSubVoucherSchema2.getVoucherNo()
                            );
                    accSubVoucherSchema.setYearMonth(accSubVoucherSchema2.getYearMonth());
                    accSubVoucherSchema.setVoucherDate(accSubVoucherSchema2.
                            getVoucherDate());
                    //把子表Schema对象存放到DBAccSubVoucher
                    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                    accSubVoucherList.add(accSubVoucherSchema);
                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insert(dbpool); //添加记录
                    dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo); //添加历史纪录
                    suffixNo++;
                    sequenceNo++;


                    // 校验 AccCenterArticle 中的 WL 专项是否有效

                    String strTempSQL = " CenterCode = '" +
                                        accSubVoucherSchema.getCenterCode() +
                                        "' " +
                                        " And ArticleCode = '" +
                                        "WL" + strCenterCodeWL + "' " +
                                        " And ValidStatus = '1' " +
                                        " And StartDate <= sylarix_to_date('" +
                                        accSubVoucherSchema.getVoucherDate() +
                                        "','yyyy-MM-dd') " +
                                        " And (EndDate is null or EndDate >= sylarix_to_date('" +
                                        accSubVoucherSchema.
                                        getVoucherDate() + "','yyyy-MM-dd')) ";
                    BLAccCenterArticle blAccCenterArticle = new
                            BLAccCenterArticle();
                    blAccCenterArticle.query(strTempSQL);
                    if (blAccCenterArticle.getSize() == 0) {
                        throw new UserException(-98, -1167, "",
                                                "核算单位为" +
                                                accSubVoucherSchema.
                                                getCenterCode() +
                                                "的WL" + strCenterCodeWL +
                                                "专项不存在或已停用！");
                    }

                    //借方 加行
                    AccSubVoucherSchema accSubVoucherSchemaY = new
                            AccSubVoucherSchema();
                    accSubVoucherSchemaY = blAccSubVoucherTemp.getArr(j);
                    accSubVoucherSchemaY.setCenterCode(accSubVoucherSchema2.
                            getF02());
                    accSubVoucherSchemaY.setF26(accSubVoucherSchema2.getF02()); //对应分支机构
                    accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema2.
                            getAccBookType());
                    accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema2.
                            getAccBookCode());
                    accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema2.
                            getYearMonth());
                    String strBMArticle = getBMArticleCode(accSubVoucherSchemaY);
                    accSubVoucherSchemaY.setF28("BM" + strBMArticle); //BM 专项
                    accSubVoucherSchemaY.setVoucherNo(strVoucherNo);
                    accSubVoucherSchemaY.setSuffixNo("" + suffixNo);

                    accSubVoucherSchemaY.setF12("");
                    accSubVoucherSchemaY.setF18("");


                    accSubVoucherSchemaY.setItemCode("2241");
                    //二级机构（非0088开头）或3477000000 使用 09/02/，其余使用 09/01/
                    if (("2".equals(intlevel) && !"0088".equals(iCenterCode.substring(0, 4))) ||
                        "3477000000".equals(iCenterCode)) {
                        accSubVoucherSchemaY.setDirectionIdx("09/02/");
                    } else {
                        accSubVoucherSchemaY.setDirectionIdx("09/01/");
                    }

                    accSubVoucherSchemaY.setDirectionOther(accSubVoucherSchema2.
                            getF28() + "/" +
                            accSubVoucherSchema2.getF05() + "/");
                    accSubVoucherSchemaY.setRemark(accSubVoucherSchema2.
                            getRemark() +
                            "_" + strVoucherNoOld);
                    accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.
                            getCurrency());
                    accSubVoucherSchemaY.
                            setExchangeRate(accSubVoucherSchema.
                                            getExchangeRate());
                    accSubVoucherList.add(accSubVoucherSchemaY);

                    dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                    dbAccSubVoucher.insert(dbpool); //添加记录
                    dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo); //添加历史纪录

                    suffixNo++;
                    sequenceNo++;

                }
            }
            // 更新专项变动
            for (int i = 0; i < accSubVoucherList.size(); i++) {
                accSubVoucherSchema = (AccSubVoucherSchema)
                                      accSubVoucherList.
                                      get(i);
                currency = accSubVoucherSchema.getCurrency();

                //执行下列SQL，查询记录数
                strWherePartTemp = " AccBookType='" +
                                   accSubVoucherSchema.getAccBookType().trim()
                                   + "' AND " +
                                   "AccBookCode='" +
                                   accSubVoucherSchema.getAccBookCode().trim() +
                                   "' AND CenterCode='" +
                                   accSubVoucherSchema.getCenterCode().trim() +
                                   "' ";
                strWherePartTemp = strWherePartTemp + " AND YearMonth='" +
                                   accSubVoucherSchema.getYearMonth().trim() +
                                   "' ";
                strWherePart = strWherePartTemp +
                               " AND ItemCode='" +
                               accSubVoucherSchema.getItemCode().trim() +
                               "' AND DirectionIdx='" +
                               accSubVoucherSchema.getDirectionIdx().trim() +
                               "' AND Currency='" +
                               currency.trim() +
                               "' AND f26='" + accSubVoucherSchema.getF26().trim() + "' ";
                String strDirectionOther = accSubVoucherSchema.
                                           getDirectionOther().trim();
                if (!strDirectionOther.equals("") &&
                    !strDirectionOther.equals("00")) {
                    String strDirectionIdxTemp = accSubVoucherSchema.
                                                 getDirectionIdx().trim();
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx = accSubVoucherSchema.getItemCode().trim() +
                                      "/" +
                                      strDirectionIdxTemp;
                    String strArticleWhere = strWherePartTemp +
                                     " AND ItemCode='" +
                                     accSubVoucherSchema.getItemCode() + "'" +
                                     " AND DirectionIdx='" +
                                     strDirectionIdx + "'";
                    strArticleWhere = strArticleWhere + " AND Currency='" +
                               currency + "'";
                    strArticleWhere = strArticleWhere + " AND BranchCode='" +
                               accSubVoucherSchema.getF26().trim() + "'";
                    strArticleWhere = strArticleWhere + " AND DirectionOther ='" + strDirectionOther + "'";
                    blAccArticleBalance.query(dbpool, strArticleWhere, 0);
                    if (blAccArticleBalance.getSize() == 0) {
                        /*--------------------------VVVVVVVVVVV 插入专项 VVVVVVVVVVV--------------------------*/
                        DBAccArticleBalance dbAccArticleBalanceI1 = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceI1.setCenterCode(
                                accSubVoucherSchema.getCenterCode().trim());
                        dbAccArticleBalanceI1.setAccBookType(
                                accSubVoucherSchema.getAccBookType().trim());
                        dbAccArticleBalanceI1.setAccBookCode(
                                accSubVoucherSchema.getAccBookCode().trim());
                        dbAccArticleBalanceI1.setBranchCode(accSubVoucherSchema.getF26().trim());
                        dbAccArticleBalanceI1.setYearMonth(
                                accSubVoucherSchema.getYearMonth().trim());

                        dbAccArticleBalanceI1.setItemCode(accSubVoucherSchema.
                                getItemCode().trim());

                        if (accSubVoucherSchema.getDirectionIdx().trim().equals(
                                "00")) {
                            dbAccArticleBalanceI1.setDirectionIdx(
                                    accSubVoucherSchema.
                                    getItemCode().trim() + "/");
                        } else {
                            dbAccArticleBalanceI1.setDirectionIdx(
                                    accSubVoucherSchema.
                                    getItemCode().trim() +
                                    "/" +
                                    accSubVoucherSchema.getDirectionIdx().trim());
                        }
                        dbAccArticleBalanceI1.setDirectionOther(
                                accSubVoucherSchema.getDirectionOther().trim());
                        dbAccArticleBalanceI1.setF01(accSubVoucherSchema.getF01());
                        dbAccArticleBalanceI1.setF02(accSubVoucherSchema.getF02());
                        dbAccArticleBalanceI1.setF03(accSubVoucherSchema.getF03());
                        dbAccArticleBalanceI1.setF04(accSubVoucherSchema.getF04());
                        dbAccArticleBalanceI1.setF05(accSubVoucherSchema.getF05());
                        dbAccArticleBalanceI1.setF06(accSubVoucherSchema.getF06());
                        dbAccArticleBalanceI1.setF07(accSubVoucherSchema.getF07());
                        dbAccArticleBalanceI1.setF08(accSubVoucherSchema.getF08());
                        dbAccArticleBalanceI1.setF09(accSubVoucherSchema.getF09());
                        dbAccArticleBalanceI1.setF10(accSubVoucherSchema.getF10());
                        dbAccArticleBalanceI1.setF11(accSubVoucherSchema.getF11());
                        dbAccArticleBalanceI1.setF12(accSubVoucherSchema.getF12());
                        dbAccArticleBalanceI1.setF13(accSubVoucherSchema.getF13());
                        dbAccArticleBalanceI1.setF14(accSubVoucherSchema.getF14());
                        dbAccArticleBalanceI1.setF15(accSubVoucherSchema.getF15());
                        dbAccArticleBalanceI1.setF16(accSubVoucherSchema.getF16());
                        dbAccArticleBalanceI1.setF17(accSubVoucherSchema.getF17());
                        dbAccArticleBalanceI1.setF18(accSubVoucherSchema.getF18());
                        dbAccArticleBalanceI1.setF19(accSubVoucherSchema.getF19());
                        dbAccArticleBalanceI1.setF20(accSubVoucherSchema.getF20());
                        dbAccArticleBalanceI1.setF21(accSubVoucherSchema.getF21());
                        dbAccArticleBalanceI1.setF22(accSubVoucherSchema.getF22());
                        dbAccArticleBalanceI1.setF23(accSubVoucherSchema.getF23());
                        dbAccArticleBalanceI1.setF24(accSubVoucherSchema.getF24());
                        dbAccArticleBalanceI1.setF25(accSubVoucherSchema.getF25());
                        dbAccArticleBalanceI1.setF26(accSubVoucherSchema.getF26());
                        dbAccArticleBalanceI1.setF27(accSubVoucherSchema.getF27());
                        dbAccArticleBalanceI1.setF28(accSubVoucherSchema.getF28());
                        dbAccArticleBalanceI1.setF29(accSubVoucherSchema.getF29());
                        dbAccArticleBalanceI1.setF30(accSubVoucherSchema.getF30());
                        dbAccArticleBalanceI1.setCurrency(currency);

                        dbAccArticleBalanceI1.setDebitSource(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSource(accSubVoucherSchema.
                                getCreditSource().
                                trim());
                        dbAccArticleBalanceI1.setDebitSourceQuarter(
                                accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSourceQuarte(
                                accSubVoucherSchema.
                                getCreditSource().
                                trim());
                        dbAccArticleBalanceI1.setDebitSourceYear(accSubVoucherSchema.
                                getDebitSource().trim());
                        dbAccArticleBalanceI1.setCreditSourceYear(
                                accSubVoucherSchema.
                                getCreditSource().
                                trim());

                        dbAccArticleBalanceI1.setDebitDest(accSubVoucherSchema.
                                getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDest(accSubVoucherSchema.
                                getCreditDest().trim());
                        dbAccArticleBalanceI1.setDebitDestQuarter(
                                accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDestQuarter(
                                accSubVoucherSchema.getCreditDest().trim());
                        dbAccArticleBalanceI1.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                        dbAccArticleBalanceI1.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());

                        double dbBalanceSourceI1 = Double
                                .
                                parseDouble(ChgData.chgStrZero(accSubVoucherSchema
                                        .getDebitSource().trim()))
                                - Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditSource()
                                        .trim()));
                        dbAccArticleBalanceI1.setBalanceSource(String.valueOf(
                                dbBalanceSourceI1));

                        double dbBalanceDestI1 = Double.parseDouble(
                                ChgData.chgStrZero(accSubVoucherSchema.
                                                   getDebitDest().trim())) -
                                                 Double.parseDouble(
                                                         ChgData.chgStrZero(
                                                                 accSubVoucherSchema.
                                                                 getCreditDest().trim()));
                        dbAccArticleBalanceI1.setBalanceDest(String.valueOf(dbBalanceDestI1));
                        dbAccArticleBalanceI1.setFlag("");

                        dbAccArticleBalanceI1.insert(dbpool);
                    } else {
                        /*------------------------VVVVVVVVVVV 更新专项 VVVVVVVVVVV--------------------------*/
                        DBAccArticleBalance dbAccArticleBalanceU = new
                                DBAccArticleBalance();
                        dbAccArticleBalanceU.setSchema(
                                blAccArticleBalance.getArr(0));

                        double dbDebitSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitSource().trim()));

                        dbAccArticleBalanceU.setDebitSource(String.valueOf(
                                dbDebitSourceU));

                        double dbCreditSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditSource().
                                        trim()));

                        dbAccArticleBalanceU.setCreditSource(String.valueOf(
                                dbCreditSourceU));

                        double dbDebitSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitSourceQuarter().trim()))
                                                       +
                                                       Double.parseDouble(
                                                               ChgData.chgStrZero(
                                                                       accSubVoucherSchema.
                                       getDebitSource()
                                                       .
                                                       trim()));
                        dbAccArticleBalanceU.setDebitSourceQuarter(String.
                                valueOf(dbDebitSourceQuarterU));

                        double dbCreditSourceQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditSourceQuarte().trim()))
                                                        +
                                                        Double.parseDouble(
                                                                ChgData.chgStrZero(
                                                                        accSubVoucherSchema.
                                       getCreditSource()
                                                        .
                                                        trim()));
                        dbAccArticleBalanceU.setCreditSourceQuarte(String.
                                valueOf(dbCreditSourceQuarterU));

                        double dbDebitSourceYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitSourceYear().trim()))
                                                    +
                                                    Double.parseDouble(
                                                            ChgData.chgStrZero(
                                                                    accSubVoucherSchema.
                                       getDebitSource().trim()));
                        dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(
                                dbDebitSourceYearU));

                        double dbCreditSourceYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditSourceYear().trim()))
                                                     +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                                                     accSubVoucherSchema.
                                       getCreditSource().trim()));
                        dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(
                                dbCreditSourceYearU));

                        double dbDebitDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getDebitDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDest(String.valueOf(
                                dbDebitDestU));

                        double dbCreditDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getCreditDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDest(String.valueOf(
                                dbCreditDestU));

                        double dbDebitDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitDestQuarter().trim()))
                                                     +
                                                     Double.parseDouble(
                                                             ChgData.chgStrZero(
                                                                     accSubVoucherSchema.
                                       getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestQuarter(String.
                                valueOf(dbDebitDestQuarterU));

                        double dbCreditDestQuarterU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditDestQuarter().trim()))
                                                      +
                                                      Double.parseDouble(
                                                              ChgData.chgStrZero(
                                                                      accSubVoucherSchema.
                                       getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDestQuarter(String.
                                valueOf(dbCreditDestQuarterU));

                        double dbDebitDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getDebitDestYear().trim()))
                                                  +
                                                  Double.parseDouble(
                                                          ChgData.chgStrZero(
                                                                  accSubVoucherSchema.
                                       getDebitDest().trim()));
                        dbAccArticleBalanceU.setDebitDestYear(String.valueOf(
                                dbDebitDestYearU));

                        double dbCreditDestYearU = Double.parseDouble(
                                ChgData.chgStrZero(blAccArticleBalance.
                                                   getArr(0).getCreditDestYear().trim()))
                                                   +
                                                   Double.parseDouble(
                                                           ChgData.chgStrZero(
                                                                   accSubVoucherSchema.
                                       getCreditDest().trim()));
                        dbAccArticleBalanceU.setCreditDestYear(String.
                                valueOf(dbCreditDestYearU));


                        double dbBalanceSourceU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getBalanceSource()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitSource().trim())) -
                                        Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource()
                                        .trim()));
                        dbAccArticleBalanceU.setBalanceSource(String.valueOf(
                                dbBalanceSourceU));

                        double dbBalanceDestU =
                                Double.parseDouble(ChgData.chgStrZero(
                                        blAccArticleBalance.getArr(0)
                                        .getBalanceDest()
                                        .
                                        trim()))
                                + Double.parseDouble(ChgData.chgStrZero(
                                        accSubVoucherSchema.getDebitDest().trim())) -
                                        Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest()
                                        .trim()));
                        dbAccArticleBalanceU.setBalanceDest(String.valueOf(
                                dbBalanceDestU));

                        //清空暂存标志
                        dbAccArticleBalanceU.setFlag("");

                        dbAccArticleBalanceU.update(dbpool);
                    }
                }


                /*------------------------VVVVVVVVVVV 更新金额 VVVVVVVVVVV--------------------------*/
                BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();

                blAccDetailBalance.query(dbpool, strWherePart, 0);
                //如果记录数为零则新插入一条新记录
                if (blAccDetailBalance.getSize() == 0) {
                    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

                    dbAccSubVoucher.setSchema(accSubVoucherSchema);
                    dbAccSubVoucher.insertDetailBalance(dbpool,
                            currency);
                    blAccDetailBalance.query(dbpool, strWherePart, 0);
                }

                //把金额累加到原有金额上
                debitSource = Double.parseDouble(accSubVoucherSchema.
                                                 getDebitSource());
                debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                creditSource = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditSource());
                creditDest = Double.parseDouble(accSubVoucherSchema.
                                                getCreditDest());

                DBAccDetailBalance dbAccDetailBalance = new
                        DBAccDetailBalance();
                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool,
                                                debitSource,
                                                debitDest,
                                                creditSource,
                                                creditDest);
            }

            //完成了摊回的所有凭证的核算单位
            String sql = "(Select  Distinct f02  FROM AccSubVoucher Where 1=1 And flag='3' ";
            sql += " and centercode='" + iCenterCode +"'";
            sql += " And   voucherno between '" +
                   iBeginCode + "'" +
                   "  And   '" + iEndCode + "')";

            ResultSet ree = dbpool.query(sql);
            List list = new ArrayList();
            while (ree.next()) {
                list.add(ree.getString("f02"));
            }
            for (int i = 0; i < list.size(); i++) {
                strCenterCodeNew = (String) list.get(i);
                genSumBalance(dbpool,
                              iAccBookType,
                              iAccBookCode,
                              strCenterCodeNew,
                              iYearMonth);
            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return hashMap;
    }

    /***************************************************************************
     * 是否系统中的管理机构
     *
     * @param dbpool DbPool 数据库连接池
     * @param iCenterCode String 机构代码
     *
     * @return boolean 是：true         否：false
     *
     **************************************************************************/
    public boolean isJJCenterCode(DbPool dbpool, String iCenterCode)  throws UserException, SQLException, Exception
    {
        ResultSet rs = null;
        boolean isSYCenterCode = false;
        String strSQL = "";
        try
        {
            strSQL += " select comCode                ";
            strSQL += "   from prpdcompany            ";
            strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
            strSQL += "    and centerflag = '1'       ";
            strSQL += "    and flag = '1'             ";
            strSQL += "    and validstatus = '1'      ";
            rs = dbpool.query(strSQL);
            int i = 0;
            if(rs.next())
            {
                isSYCenterCode = true;
            }
        }
        catch(SQLException se)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", e);
            throw e;
        }
        finally
        {
            if(rs != null)
            {
                rs.close();
            }
        }
        return isSYCenterCode ;
    }


    /***************************************************************************
     * 更新中介手续费的凭证动向
     *
     * @param dbpool DbPool 数据库连接池
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param hashMap HashMap 业务号 对应的 出预号
     * @param iCenterCodeNew String 中介号
     *
     **************************************************************************/
    public void updateItemForIndirectFee(DbPool dbpool, 
                                         String iAccBookType, 
                                         String iAccBookCode, 
                                         String iYearMonth, 
                                         String iCenterCode, 
                                         String iBeginCode, 
                                         String iEndCode, 
                                         String iGenerateWay,
                                         HashMap hashMap,
                                         String iCenterCodeNew,
                                         String iWLItem) 
            throws UserException, SQLException, Exception
    {
        String strComCode = "";
        ResultSet rs = null;
        String strWhere = "";
        // iWLItem must contain "/", or indexOf returns -1 and substring throws. The part before
        // the first slash is the item code and the rest is the direction, e.g. "2202/01" gives
        // "2202" and "01".
        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1, iWLItem.length());
        String iVoucherNoList = "";
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher(); 


        try{
            strWhere  += " AccSubVoucher.accbooktype = '" + escapeSql(iAccBookType) + "'                           ";
            strWhere  += "    and AccSubVoucher.accbookcode = '" + escapeSql(iAccBookCode) + "'                    ";
            strWhere  += "    and AccSubVoucher.centercode = '" + escapeSql(iCenterCode) + "'             ";
            strWhere  += "    and AccSubVoucher.yearmonth = '" + escapeSql(iYearMonth) + "'                  ";
            strWhere  += "    and AccSubVoucher.f30 = '0000000000'                          ";
            strWhere  += "    and AccSubVoucher.flag = '3'                          ";
            if(iBeginCode!=null && !("".equals(iBeginCode)))
            {
            strWhere  += "    and AccSubVoucher.voucherno >= '" + escapeSql(iBeginCode) + "'     ";
            }
            if(iEndCode!=null && !("".equals(iEndCode)))
            {
            strWhere  += "    and AccSubVoucher.voucherno <= '" + escapeSql(iEndCode) + "'       ";
            }
            strWhere  += "    and exists (select 1                                    ";
            strWhere  += "           from accmainvoucher k                            ";
            strWhere  += "          where k.accbooktype = AccSubVoucher.accbooktype   ";
            strWhere  += "            and k.accbookcode = AccSubVoucher.accbookcode   ";
            strWhere  += "            and k.centercode = AccSubVoucher.centercode     ";
            strWhere  += "            and k.yearmonth = AccSubVoucher.yearmonth       ";
            strWhere  += "            and k.voucherno = AccSubVoucher.voucherno       "; 
            if(iGenerateWay!=null && !("".equals(iGenerateWay)))
            {
            strWhere  += "            and k.generateway = '" + escapeSql(iGenerateWay) + "'      ";
            }
            strWhere  += "            and k.voucherflag = '3')                        ";
            
            blAccSubVoucher.query(dbpool, strWhere, 0);
            for(int i=0; i<blAccSubVoucher.getSize(); i++)
            {
                DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher(); 
                AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
                // The iCenterCodeNew argument is replaced here by each row's F02, so the value the
                // caller passes is never used.
                iCenterCodeNew = accSubVoucherSchema.getF02();

                // Builds a quoted, comma-separated voucher list for the IN clause below, e.g.
                // 'V1','V2'.
                if(i!=0)
                {
                    iVoucherNoList += ",";
                }
                iVoucherNoList += "'" + escapeSql(accSubVoucherSchema.getVoucherNo()) + "'";
                
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                // The trace is written from the schema as it is before the fields below are
                // cleared. The map key is the centre code and voucher number joined by "_".
                dbAccSubVoucher.insertTrace(dbpool, Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));

                //查询核算单位的信息
                //查询中介对应专项
                String strTempSQL = (" CenterCode = '" + escapeSql(accSubVoucherSchema.getCenterCode()) +"' ")
                                      + (" And ArticleCode = '" + "WL" + escapeSql(iCenterCodeNew) + "' ")
                                      + (" And ValidStatus = '1' ")
                                      + (" And StartDate <= sylarix_to_date('" + escapeSql(accSubVoucherSchema.getVoucherDate()) + "','yyyy-MM-dd') ")
                                      + (" And (EndDate is null or EndDate >= sylarix_to_date('" + escapeSql(accSubVoucherSchema.getVoucherDate()) + "','yyyy-MM-dd')) ");
                BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                blAccCenterArticle.query(strTempSQL);
                // If any row lacks a valid WL article for its voucher date, the exception aborts
                // the loop. Rows already updated stay in the caller's transaction and are undone
                // only if the caller rolls back.
                if(blAccCenterArticle.getSize()==0)
                {
                    throw (new UserException(-98, -1167, "", "核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + iCenterCodeNew + "专项不存在或已停用！"));
                }

                accSubVoucherSchema.setItemCode(iItemCode);
                accSubVoucherSchema.setF01(""); //险类
                accSubVoucherSchema.setF03(""); //其他方号
                accSubVoucherSchema.setF04(""); //保单号
                accSubVoucherSchema.setF06(""); //交费次数
                accSubVoucherSchema.setF07(""); //项目流水号
                accSubVoucherSchema.setF08(""); //手续费/杂项标识
                accSubVoucherSchema.setF09(""); //项目代码
		accSubVoucherSchema.setF10(""); //项目日期
		accSubVoucherSchema.setF11(""); //保单年度
		accSubVoucherSchema.setF12(""); //赔付波动
		accSubVoucherSchema.setF13(""); //接入机构
		accSubVoucherSchema.setF14(""); //接入机构
		accSubVoucherSchema.setF15(""); //原保费/工作底稿批单号
		accSubVoucherSchema.setF16(""); //保费拆分
		accSubVoucherSchema.setF17(""); //被代理单位
		accSubVoucherSchema.setF18(""); //代理单位
		accSubVoucherSchema.setF19(""); //项目说明1(冲减批单，返还，债权登记代码)
                accSubVoucherSchema.setF20(""); //项目说明2(终止保单，退保金，债权产生时间)
		accSubVoucherSchema.setF21(""); //项目说明3(终止保单批单，劳务费，债权产生原因)
		accSubVoucherSchema.setF22("WL"+iCenterCodeNew); //中介号
		accSubVoucherSchema.setF23(""); //中介对应的返费项目
		accSubVoucherSchema.setF24(""); //保费收据号
		accSubVoucherSchema.setF25(""); //撤件返费的批单
		accSubVoucherSchema.setF27(""); //保额拆分
		accSubVoucherSchema.setF29(""); //中介归属机构
                accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
                accSubVoucherSchema.setDirectionOther("WL"+iCenterCodeNew+"/");
                // Appends the same map value that goes to the trace, so Remark grows by "_" plus
                // that value on every run.
                accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark()+"_"+Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                dbAccSubVoucher.update(dbpool);
                
                AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
                accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());   //帐套类型
                accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());   //帐套号
                accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());    //机构代码
                accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());      //年份月
                accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());      //凭证号
                accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());        //凭证序号
                accVoucherArticleSchema.setItemCode(iItemCode);        //科目代码
                // The full iWLItem string ("item/direction") is stored here, while the sub-voucher
                // row keeps only the direction part.
                accVoucherArticleSchema.setDirectionIdx(iWLItem);     //借贷/现金现金对照编号
                accVoucherArticleSchema.setArticleCode("WL"+iCenterCodeNew);      //核算单位代码
                DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
                dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
                dbAccVoucherArticle.updateItemForZY(dbpool);
            }
            //置主记账表完成状态
            if(iVoucherNoList!=null && !("".equals(iVoucherNoList)))
            {
                // The filter uses only voucher number and centre code, not book type, book code or
                // year month.
                strWhere =  " update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in (" + iVoucherNoList + ") "
                          + " and centercode='" + escapeSql(iCenterCode) + "'";
                dbpool.executeUpdate(strWhere); 
            }
        }
        catch(SQLException se)
        {
            logger.error("updateItemForIndirectFee(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("updateItemForIndirectFee(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
            throw e;
        }
    }

    
    /***************************************************************************
     * 计算凭证金额
     *
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param iGeneCode String 经办人
     * @param iGeneBranch String 所属机构
     * @param iGeneDate String 业务日期
     * @param iOperatorCenterCode String 操作的机构
     *
     **************************************************************************/
    public void countFee(String iAccBookType, 
                         String iAccBookCode, 
                         String iYearMonth, 
                         String iCenterCode, 
                         String iBeginCode, 
                         String iEndCode, 
                         String iGenerateWay, 
                         String iGeneCode, 
                         String iGeneBranch,
                         String iGeneDate, 
                         String iOperatorCenterCode) 
    throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            //帐务事务开始
            dbpool.beginTransaction();

            countFee(dbpool, 
                     iAccBookType, 
                     iAccBookCode, 
                     iYearMonth, 
                     iCenterCode, 
                     iBeginCode, 
                     iEndCode, 
                     iGenerateWay, 
                     iGeneCode, 
                     iGeneBranch,
                     iGeneDate, 
                     iOperatorCenterCode);
                     
            //帐务事务提交
            dbpool.commitTransaction();
        }
        catch(UserException ue)
        {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)", ue);
            throw ue;
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /***************************************************************************
     * 计算凭证金额
     *
     * @param dbpool DbPool 数据库连接池
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param iGeneCode String 经办人
     * @param iGeneBranch String 所属机构
     * @param iGeneDate String 业务日期
     * @param iOperatorCenterCode String 操作的机构
     *
     **************************************************************************/
    public void countFee(DbPool dbpool,String iAccBookType, 
                         String iAccBookCode, 
                         String iYearMonth, 
                         String iCenterCode, 
                         String iBeginCode, 
                         String iEndCode, 
                         String iGenerateWay, 
                         String iGeneCode, 
                         String iGeneBranch,
                         String iGeneDate, 
                         String iOperatorCenterCode) 
    throws UserException, Exception
    {
        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;
        
        // Shared filter for book type, book code and centre. Month and generate-way conditions are
        // added separately, because the month-state checks below must see every month.
        strWherePartTemp  = " AccBookType='" + escapeSql(iAccBookType)+"'"
                                  + " AND AccBookCode='" + escapeSql(iAccBookCode)+"'"
                                  + " AND CenterCode='" + escapeSql(iCenterCode)+"' ";
        
        String strWherePartTemp1 = strWherePartTemp
                                  + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";
        // A blank generate way means all generate ways except '6', so the system-generated
        // intermediate vouchers stay out.
        if (!iGenerateWay.equals(""))
        {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        }
        else
        {//入账方式为空时代表的是按机构整理，入账方式为6“系统生成”的是系统生成的中间凭证类型

            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }
                              
        try
        {
            //取会计帐务状态表中月度信息数据,判定是否有正在封帐的月度
            strWherePart = strWherePartTemp
                         + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0)
            {
                throw (new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐"));
            }

            //取上一次记帐的年月记录的记录
            strWherePart = strWherePartTemp
                         + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);


            if (blAccMonthTrace.getSize()  == 0)
            {
                throw (new UserException(-98, -1167, "", "年度错误"));
            }

            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth(); //取数据库取回来的数据

            //如果当前的年月字符串与从数据库取出的年月不相等,则抛出异常
            if(!yearMonth.equals(iYearMonth))
            {
                throw (new UserException(-98, -1167, "", "可记帐的会计期间为："+ yearMonth));
            }

            //从凭证主信息表中取出还为未完成核算的待记帐的机构信息
            strWherePart = "";

            new BLAccSynConst();
            // If either bound is blank, no voucher range is applied at all. Both bounds must be
            // non-blank for BETWEEN to be used.
            if (iBeginCode.trim().length() == 0 || iEndCode.trim().length() == 0)
            {
                strWherePart = strWherePartTemp1
                             + " AND VoucherFlag='3' and flag='8A' ";
            }
            else
            {
                strWherePart = strWherePartTemp1
                             + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) + "'"
                             + " AND VoucherFlag='3' and flag='8A' ";
            }

            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);

            //如果满足条件的记录总数为0，则抛出无可记帐的凭证的'未完成处理凭证'异常
            if (count == 0)
            {
                throw (new UserException(-98, -1167, "", "无可记帐的凭证"));
            }
            /* 判断交换的批量开关 */
            String batchSwitch = "";
            boolean flag = false;
            if (batchSwitch.length() >= 5)
            {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }
            if (flag == false || Integer.parseInt(batchSwitch) != 1)
            {
                //增加中介相关拆单条件
                if(isSFCenterCode(dbpool,iCenterCode)){
                    String iWLItem = getWLItem(dbpool, "account", "WLITEM");
                    HashMap hashMap = new HashMap();
                    // Centre codes containing "9900" skip countVoucherZY3. The map passed to
                    // countVoucher24 then stays empty.
                    if(iCenterCode.indexOf("9900")==-1){
                        /*
                        *中介费中扣个税、城建税、教育费附加进行校验、生成暂付款凭证。
                        */
                        hashMap = countVoucherZY3(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate, iWLItem);
                    }
                    /***
                    *   中介手续费24
                    */
                    countVoucher24(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate, hashMap, iWLItem);
                }else{
                    countVoucherJJ(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
                }
            }
        }
        catch(UserException ue)
        {
            throw ue;
        }
        catch(Exception e)
        {
            throw e;
        }
    }


    

    /***************************************************************************
     * 是否合作机构
     *
     * @param dbpool DbPool 数据库连接池
     * @param iCenterCode String 机构代码
     *
     * @return boolean 是：true         否：false
     *
     **************************************************************************/
    public boolean isSFCenterCode(DbPool dbpool, String iCenterCode)  throws UserException, SQLException, Exception
    {
        ResultSet rs = null;
        boolean isSYCenterCode = false;
        String strSQL = "";
        try
        {
            strSQL += " select comCode                ";
            strSQL += "   from prpdcompany            ";
            strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
            strSQL += "    and comcode <> '" + "0000000000" + "'       ";
            strSQL += "    and centerflag = '1'       ";
            strSQL += "    and validstatus = '1'      ";
            rs = dbpool.query(strSQL);
            int i = 0;
            if(rs.next())
            {
                isSYCenterCode = true;
            }
        }
        catch(SQLException se)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", e);
            throw e;
        }
        finally
        {
            if(rs != null)
            {
                rs.close();
            }
        }
        return isSYCenterCode ;
    }

    /******************************************************************************
     * 按凭证科目6601的核算单位进行拆分时，调用此方法计算6601的核算单位
     *
     * @param accSubVoucherSchema AccSubVoucherSchema 凭证明细
     * @return String 核算单位代码
     *
     *****************************************************************************/
    public String getBMArticleCode(AccSubVoucherSchema accSubVoucherSchema) 
                                   throws SQLException, NamingException, Exception
    {
        String bMArticleCode = "";
        DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();
        String iWherePart = " itemcode ='6601' and centercode='" + escapeSql(accSubVoucherSchema.getCenterCode())
                + "' and itemkind in ('99') and yearmonth= '";
        iWherePart  += escapeSql(accSubVoucherSchema.getYearMonth())
                            + "' and directionidx='6601/" + escapeSql(accSubVoucherSchema.getDirectionIdx())
                            + "' and flag='" + escapeSql(accSubVoucherSchema.getF06())+"'"
                            + " and articlecode='" + escapeSql(accSubVoucherSchema.getF28()) + "'";
        iWherePart += " and skindno=" + Integer.parseInt(accSubVoucherSchema.getF04())
                    + " and classcode='" + escapeSql(accSubVoucherSchema.getF05().substring(2, 4)) + "'";
        String strSqlStatement = " SELECT comcode FROM AccItemArticleBalanceClaimfy WHERE " + iWherePart;
        bMArticleCode = dbAccItemArticleBalanceClaimfy.findBMArticleCode(strSqlStatement);
        return bMArticleCode;
    }

    public void genSumBalanceTotl(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iYearMonth) throws UserException, Exception {
        System.out.println("----------genSumBalance-------- iCenterCode---------" + iCenterCode);
        String strWherePart = "";
        String strWherePartTemp1 = "";
        int i;

        //1.初始化信息
        try {
            //1.按账套、记账中心和年月调用updateNew处理汇总余额表
            strWherePartTemp1 = "AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
                    + "' AND CenterCode in " + iCenterCode + " AND YearMonth='" + iYearMonth + "'";
            System.out.println("-------genSumBalance---strWherePartTemp1----------------" + strWherePartTemp1);

            DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
            dbAccSumBalance1.setAccBookCode(iAccBookCode);
            dbAccSumBalance1.setAccBookType(iAccBookType);
            dbAccSumBalance1.setCenterCode(iCenterCode);
            dbAccSumBalance1.setYearMonth(iYearMonth);
            dbAccSumBalance1.updateNew(dbpool);

            //2.循环明细余额表，将各金额累加到对应的汇总余额记录
            BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
            blAccDetailBalance.query(dbpool, strWherePartTemp1, 0);
            System.out.print("----------------------------");
            for (i = 0; i < blAccDetailBalance.getSize(); i++) {
                int count = 0, count1 = 0, countTemp = 0, temp = 0, flag = 0;
                String directionIdx = "";
                Str str = new Str();
                int intDirectionIdxlen = 0;

                //1.1 获取字符串中'/'的个数
                if (blAccDetailBalance.getArr(i).getDirectionIdx().trim().equals("00")) {
                    intDirectionIdxlen = 0;
                } else {
                    intDirectionIdxlen = blAccDetailBalance.getArr(i).getDirectionIdx().trim().length();
                }
                for (temp = 0; temp < intDirectionIdxlen; temp++) {
                    if (blAccDetailBalance.getArr(i).getDirectionIdx().charAt(temp) == '/') {
                        count++;
                    }
                }

                //1.2 获取当前科目编码的级数
                strWherePart = "AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' ";
                BLAccBook blAccBook = new BLAccBook();
                blAccBook.query(dbpool, strWherePart, 0);
                temp = blAccDetailBalance.getArr(i).getItemCode().trim().length();
                for (int j = 0; j < temp;) {
                    j += Integer.parseInt(blAccBook.getArr(0).getItemLen().substring(j, j + 1));
                    count1++;
                }

                countTemp = count;
                count += count1;
                directionIdx = blAccDetailBalance.getArr(i).getDirectionIdx();
                if (directionIdx.equals("00")) {
                    directionIdx = "";
                }
                for (int j = 0; j < count; j++) {
                    flag = 0;
                    BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                    count1 = directionIdx.lastIndexOf("/");
                    if (count1 == -1) {

                        directionIdx = "";
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='00' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (blAccSumBalance.getSize() == 0) {
                            flag = 1;
                        }
                    } else {

                        if (directionIdx.equals("")) {
                            directionIdx = "00";
                        }
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='" + directionIdx + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode().trim() + "' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (directionIdx.equals("00")) {
                            directionIdx = "";
                        }
                        if (blAccSumBalance.getSize() == 0) {
                            flag = 1;
                        }
                    }

                    //2.1 如果不存在，则增加一条新纪录

                    if (flag == 1) {
                        DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                        dbAccSumBalance.setItemCode(blAccDetailBalance.getArr(i).getItemCode());
                        dbAccSumBalance.setCurrency(blAccDetailBalance.getArr(i).getCurrency());
                        dbAccSumBalance.setDirectionIdx(directionIdx);
                        dbAccSumBalance.insertNew(dbpool, iAccBookType, iAccBookCode, iCenterCode, iYearMonth);

                        if (directionIdx.equals("")) {
                            directionIdx = "00";
                        }
                        // 重新查询该条新建纪录
                        strWherePart = strWherePartTemp1 + " AND DirectionIdx='" + directionIdx + "' AND ItemCode='"
                                + blAccDetailBalance.getArr(i).getItemCode().trim() + "' AND Currency='"
                                + blAccDetailBalance.getArr(i).getCurrency() + "' ";
                        blAccSumBalance.query(dbpool, strWherePart, 0);
                        if (directionIdx.equals("00")) {
                            directionIdx = "";
                        }
                    }

                    //2.2更新当前纪录
                    DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
                    dbAccSumBalance.setSchema(blAccSumBalance.getArr(0));
                    dbAccSumBalance.setDebitDest(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitDest()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitDest())));
                    dbAccSumBalance
                            .setDebitDestQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getDebitDestQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getDebitDestQuarter())));
                    dbAccSumBalance.setDebitDestYear(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitDestYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitDestYear())));
                    dbAccSumBalance.setDebitSource((Double.parseDouble(dbAccSumBalance.getDebitSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getDebitSource()))
                            + "");
                    dbAccSumBalance
                            .setDebitSourceQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getDebitSourceQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getDebitSourceQuarter())));
                    dbAccSumBalance.setDebitSourceYear(""
                            + (Double.parseDouble(dbAccSumBalance.getDebitSourceYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getDebitSourceYear())));
                    dbAccSumBalance.setCreditDest((Double.parseDouble(dbAccSumBalance.getCreditDest()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getCreditDest()))
                            + "");
                    dbAccSumBalance
                            .setCreditDestQuarter(""
                                    + (Double.parseDouble(dbAccSumBalance.getCreditDestQuarter()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getCreditDestQuarter())));
                    dbAccSumBalance.setCreditDestYear(""
                            + (Double.parseDouble(dbAccSumBalance.getCreditDestYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getCreditDestYear())));
                    dbAccSumBalance.setCreditSource((Double.parseDouble(dbAccSumBalance.getCreditSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getCreditSource()))
                            + "");
                    dbAccSumBalance
                            .setCreditSourceQuarte(""
                                    + (Double.parseDouble(dbAccSumBalance.getCreditSourceQuarte()) + Double.parseDouble(blAccDetailBalance
                                            .getArr(i).getCreditSourceQuarte())));
                    dbAccSumBalance.setCreditSourceYear(""
                            + (Double.parseDouble(dbAccSumBalance.getCreditSourceYear()) + Double.parseDouble(blAccDetailBalance
                                    .getArr(i).getCreditSourceYear())));
                    dbAccSumBalance.setBalanceSource((Double.parseDouble(dbAccSumBalance.getBalanceSource()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getBalanceSource()))
                            + "");
                    dbAccSumBalance.setBalanceDest((Double.parseDouble(dbAccSumBalance.getBalanceDest()) + Double
                            .parseDouble(blAccDetailBalance.getArr(i).getBalanceDest()))
                            + "");
                    dbAccSumBalance.setDirectionIdx(directionIdx);
                    dbAccSumBalance.update(dbpool);

                    //1.3 注意注意 ！  循环控制变量
                    --countTemp;

                    // *************************************
                    // 处理重要的方向标志位
                    // *************************************
                    if (countTemp >= 0) {
                        int icount = str.getPos(directionIdx, "/", countTemp);
                        directionIdx = directionIdx.substring(0, icount + 1);
                    }
                }
            }
            return;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
    
    
    /**
     * 将符合条件的凭证转到下级核算单位，生成新凭证并更新余额。
     * @param iWLItem 格式为（科目编码+"/"+方向编号）
     * @return 原凭证（核算单位_凭证号）到新凭证号的映射
     */
    public HashMap countVoucherZY3(DbPool dbpool, String iAccBookType,
                                 String iAccBookCode, String iYearMonth,
                                 String iCenterCode, String iBeginCode,
                                 String iEndCode, String iGenerateWay,
                                 String iGeneCode, String iGeneBranch,
                                 String iGeneDate,String iWLItem) throws UserException,
        Exception {
        
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
      String strWherePartTemp = "";
      String strWherePartTemp1 = "";
      String strWherePart = "";
      String currency = "";
      double debitSource = 0;
      double debitDest = 0;
      double creditSource = 0;
      double creditDest = 0;
      
      int voucherNo=0;
      String strVoucherNo="";
      String strVoucherNoOld="";
      String strVoucherDateOld="";
      String strCenterCodeNew ="";
      
      String strCenterCodeWL = iCenterCode;
      
      // iWLItem must contain "/", or substring(0, -1) throws. For example, "2241/01/" gives item
      // code "2241" and direction "01/". Only the first "/" splits, so the direction part keeps
      // any later slashes.
      String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));
      String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
      
      List accMainVoucherList = new ArrayList();
      List accSubVoucherList = new ArrayList();
      HashMap hashMap=new HashMap();
      
      //获取下级核算单位
      strWherePartTemp = " uppercomcode = '" + sqlValue(iCenterCode) + "'"; 
      strWherePartTemp = strWherePartTemp + " and centerflag = '1'";
      strWherePartTemp = strWherePartTemp + " and flag = '2'";
      strWherePartTemp = strWherePartTemp + " and validstatus = '1'";
      strCenterCodeNew = this.getComCodeByCondition(dbpool,strWherePartTemp);
      
      //处理条件
      strWherePartTemp = " AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" +
          sqlValue(iAccBookCode) + "' AND CenterCode='" + sqlValue(iCenterCode) + "' ";
      strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + sqlValue(iYearMonth) + "' ";
      try {
          //查询符合条件的主信息表
          if (!iGenerateWay.equals("")) {
              strWherePart = "GenerateWay='" + sqlValue(iGenerateWay) + "' AND ";
          }
          else {
              // With no generate way given, vouchers with GenerateWay '6' are always left out.
              strWherePart = "GenerateWay!='6' AND ";
          }

          // The voucher number range applies only when both bounds are non-blank. If either is
          // blank, every matching voucher in the month is taken.
          if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
              strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherNo BETWEEN '" +
                  sqlValue(iBeginCode) + "' AND '" + sqlValue(iEndCode) + "' AND VoucherFlag='3' and flag='8A' ";
          }
          else {
              strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and flag='8A' ";
          }
          
          //仅处理含科目6601且f12为ZC01明细的凭证
          strWherePart = strWherePart + " and exists (select 1 ";
          strWherePart = strWherePart + "           from accsubvoucher k "; 
  		  strWherePart = strWherePart + "          where k.centercode = AccMainVoucher.centercode  ";
  		  strWherePart = strWherePart + "            and k.accbooktype = AccMainVoucher.accbooktype ";
  		  strWherePart = strWherePart + "            and k.accbookcode = AccMainVoucher.accbookcode ";
  		  strWherePart = strWherePart + "            and k.yearmonth = AccMainVoucher.yearmonth     ";
  		  strWherePart = strWherePart + "            and k.voucherno = AccMainVoucher.voucherno     ";
  		  strWherePart = strWherePart + "            and k.itemcode = '6601'     ";
  		  strWherePart = strWherePart + "            and k.f12 = 'ZC01')             ";
  		  
          BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
          // The main rows are read for update, so they stay locked while the new vouchers are
          // built.
          blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);
          
          // sequenceNo is not reset per voucher. It numbers every history row written in this
          // call, in insert order across all vouchers.
          int sequenceNo = 1;
          //分拆明细数据信息
          for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) {
              accMainVoucherSchema = blAccMainVoucherTemp.getArr(i);
              strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
              strVoucherDateOld = accMainVoucherSchema.getVoucherDate();
              
              //依据机构取得序号
              DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
              // Each moved voucher gets a fresh number from the lower-level center's sequence for
              // this book and month.
              voucherNo=this.createVoucherNum2(dbpool,strCenterCodeNew,strCenterCodeNew,iAccBookType,iAccBookCode,iYearMonth,iGenerateWay);
              strVoucherNo=formatVoucherNo(iYearMonth, voucherNo);
              
              // The key uses the old center code and the old voucher number, e.g. "A_V001", so
              // callers can find the new number from the source voucher. The value is the number
              // formatted under the lower-level center.
              hashMap.put(iCenterCode+"_"+strVoucherNoOld, strVoucherNo);
              
              //设置主表信息
              accMainVoucherSchema.setCenterCode(strCenterCodeNew);
              accMainVoucherSchema.setBranchCode(strCenterCodeNew);
              accMainVoucherSchema.setApproverBranch(iGeneBranch);
              accMainVoucherSchema.setApproverCode(iGeneCode);
              accMainVoucherSchema.setApproveDate(iGeneDate);
              accMainVoucherSchema.setGeneBranch(iGeneBranch);
              accMainVoucherSchema.setGeneCode(iGeneCode);
              accMainVoucherSchema.setGeneDate(iGeneDate);
              accMainVoucherSchema.setVoucherNo(strVoucherNo);
              // New vouchers are marked with flag "4" and split flag "2". The source query takes
              // only flag "3", so the new rows are not picked up again by that filter.
              accMainVoucherSchema.setVoucherFlag("4");
              accMainVoucherSchema.setSplitFlag("2");
              dbAccMainVoucher.setSchema(accMainVoucherSchema);
              accMainVoucherList.add(accMainVoucherSchema);              
              dbAccMainVoucher.insert(dbpool);//插入新凭证主表
              dbAccMainVoucher.insertHis(dbpool);

              //获得相应的子信息
              strWherePart = strWherePartTemp1 + " AND VoucherNo ='" +
                  sqlValue(strVoucherNoOld) + "' AND  f12 = 'ZC01' and itemcode = '6601' ";
              BLAccSubVoucher blAccSubVoucherTemp = new BLAccSubVoucher();
              blAccSubVoucherTemp.query(dbpool, strWherePart, 0);
              int suffixNo =1;
              for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) {
                  // Every matching source row yields two new rows. The 2241 row keeps the source
                  // amounts on the same side, and the WL row swaps them. A source debit of 100
                  // therefore becomes 2241 debit 100 plus WL credit 100, which keeps the new
                  // voucher balanced.
                  AccSubVoucherSchema accSubVoucherSchemaY = new AccSubVoucherSchema();//对方凭证
                  accSubVoucherSchema = blAccSubVoucherTemp.getArr(j);
                  accSubVoucherSchemaY.setCenterCode(accMainVoucherSchema.getCenterCode());
                  accSubVoucherSchemaY.setF26(accMainVoucherSchema.getCenterCode());
                  accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema.getAccBookType());
                  accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                  accSubVoucherSchemaY.setVoucherNo(strVoucherNo);
                  // suffixNo goes up once per inserted row, so the first source row gives suffixes
                  // 1 and 2, the next gives 3 and 4, and so on within one new voucher.
                  accSubVoucherSchemaY.setSuffixNo(suffixNo+"");
                  accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema.getYearMonth());
                  accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.getCurrency());
                  //科目编号2241，方向编号09/03/
                  accSubVoucherSchemaY.setItemCode("2241");
                  accSubVoucherSchemaY.setDirectionIdx("09/03/");
                  accSubVoucherSchemaY.setDebitSource(accSubVoucherSchema.getDebitSource());
                  accSubVoucherSchemaY.setDebitDest(accSubVoucherSchema.getDebitDest());
                  accSubVoucherSchemaY.setCreditSource(accSubVoucherSchema.getCreditSource());
                  accSubVoucherSchemaY.setCreditDest(accSubVoucherSchema.getCreditDest());
                  accSubVoucherSchemaY.setF05(accSubVoucherSchema.getF05());
                  accSubVoucherSchemaY.setF28(accSubVoucherSchema.getF28());
                  //备注后增加老凭证号
                  accSubVoucherSchemaY.setRemark(accSubVoucherSchema.getRemark()+"_"+strVoucherNoOld);
                  //渠道编码/第三方编码/
                  accSubVoucherSchemaY.setDirectionOther(accSubVoucherSchema.getF28() + "/" 
                		  								+ accSubVoucherSchema.getF05() + "/");
                  DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                  accSubVoucherList.add(accSubVoucherSchemaY);
                  dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                  dbAccSubVoucher.insert(dbpool);
                  // History rows carry the original voucher date, not iGeneDate.
                  dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                  suffixNo++;
                  sequenceNo++;
                  

 				  // 专项代码:WL+核算单位编码
 				  String strTempSQL = " CenterCode = '"
 				  		  + sqlValue(accMainVoucherSchema.getCenterCode()) + "' "
 				  		  + " And ArticleCode = '" + "WL" + sqlValue(strCenterCodeWL)
 				  		  + "' " + " And ValidStatus = '1' "
 				  		  + " And StartDate <= sylarix_to_date('"
 				  		  + sqlValue(accSubVoucherSchema.getVoucherDate())
 				  		  + "','yyyy-MM-dd') "
						  + " And (EndDate is null or EndDate >= sylarix_to_date('"
						  + sqlValue(accSubVoucherSchema.getVoucherDate())
						  + "','yyyy-MM-dd')) ";

 				  // 查询专项信息
 				  BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle(); 
 				  blAccCenterArticle.query(strTempSQL);
 				  // The WL article must be valid on the source row's voucher date. If it is not,
 				  // the call stops with a UserException after the main row and the 2241 row for
 				  // this voucher have already been inserted.
 				  if (blAccCenterArticle.getSize() == 0) {
 				      throw new UserException(-98, -1167, "", "核算单位为"+accSubVoucherSchema.getCenterCode()+"的WL"+strCenterCodeWL+"专项不存在或已停用！");
                  }
 				 // f22=WL+核算单位编码
 				 AccSubVoucherSchema accSubVoucherSchemaWL = new AccSubVoucherSchema();
 				 accSubVoucherSchemaWL.setCenterCode(accMainVoucherSchema.getCenterCode());
 				 accSubVoucherSchemaWL.setF26(accMainVoucherSchema.getCenterCode());
 				 accSubVoucherSchemaWL.setAccBookType(accMainVoucherSchema.getAccBookType());
 				 accSubVoucherSchemaWL.setAccBookCode(accMainVoucherSchema.getAccBookCode());
 				 accSubVoucherSchemaWL.setYearMonth(accMainVoucherSchema.getYearMonth());
 				 accSubVoucherSchemaWL.setVoucherNo(strVoucherNo);
 				 accSubVoucherSchemaWL.setSuffixNo(suffixNo+"");
 				 accSubVoucherSchemaWL.setItemCode(iItemCode);
 				 accSubVoucherSchemaWL.setDirectionIdx(iDirectionIdx);
 				 // The WL article code is "WL" plus the center code passed in, not the new center.
 				 accSubVoucherSchemaWL.setF22("WL" + strCenterCodeWL);
 				 accSubVoucherSchemaWL.setDirectionOther("WL" + strCenterCodeWL + "/");
 				 accSubVoucherSchemaWL.setRemark(accSubVoucherSchema.getRemark()+"_"+strVoucherNoOld);
 				 accSubVoucherSchemaWL.setCurrency(accSubVoucherSchema.getCurrency());
 				 accSubVoucherSchemaWL.setExchangeRate(accSubVoucherSchema.getExchangeRate());
				 //借方发生额
				 accSubVoucherSchemaWL.setDebitSource(accSubVoucherSchema.getCreditSource());
				 //贷方发生额
				 accSubVoucherSchemaWL.setCreditSource(accSubVoucherSchema.getDebitSource());
				 //借方本位币金额
				 accSubVoucherSchemaWL.setDebitDest(accSubVoucherSchema.getCreditDest());
				 //贷方本位币金额
				 accSubVoucherSchemaWL.setCreditDest(accSubVoucherSchema.getDebitDest());
 				 accSubVoucherSchemaWL.setFlag(accSubVoucherSchema.getFlag());
				 accSubVoucherSchemaWL.setVoucherDate(accSubVoucherSchema.getVoucherDate());
				 
 				 accSubVoucherList.add(accSubVoucherSchemaWL);
 				 // The same DB object is reused for the WL row. Its schema is replaced before
 				 // insert, so nothing from the 2241 row carries over.
 				 dbAccSubVoucher.setSchema(accSubVoucherSchemaWL);
 				 dbAccSubVoucher.insert(dbpool);
 				 dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
 				 suffixNo++;
 				 sequenceNo++;
              }
          }

          //更新网点余额表及明细余额表
          for (int i = 0; i < accSubVoucherList.size(); i++) {
              accSubVoucherSchema = (AccSubVoucherSchema) accSubVoucherList.get(i);
              currency = accSubVoucherSchema.getCurrency();
 	
              //处理条件
              strWherePartTemp = " AccBookType='" +
                  sqlValue(accSubVoucherSchema.getAccBookType().trim()) +
                  "' AND AccBookCode='" +
                  sqlValue(accSubVoucherSchema.getAccBookCode().trim()) +
                  "' AND CenterCode='" +
                  sqlValue(accSubVoucherSchema.getCenterCode().trim()) + "' ";
              strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                  sqlValue(accSubVoucherSchema.getYearMonth().trim()) + "' ";
              // The detail balance key includes f26, which holds the new center code for every
              // generated row.
              strWherePart = strWherePartTemp1 + " AND ItemCode='" +
                  sqlValue(accSubVoucherSchema.getItemCode().trim()) +
                  "' AND DirectionIdx='" +
                  sqlValue(accSubVoucherSchema.getDirectionIdx().trim()) + "' AND Currency='" +
                  sqlValue(currency.trim()) + "' AND f26='" + sqlValue(accSubVoucherSchema.getF26().trim()) + "' ";
              
              //*****************网点余额表的更新************************
              //若方向编号2不为空且不为00，则同步网点余额表的更新
              String strDirectionOther = accSubVoucherSchema.getDirectionOther().trim();
              // Both generated row kinds always have a non-empty DirectionOther ending in "/", so
              // for rows made by this method the branch-balance update always runs.
              if ((!strDirectionOther.equals(""))&&(!strDirectionOther.equals("00"))) {
                  //处理条件
                  String strDirectionIdxTemp = accSubVoucherSchema.getDirectionIdx().trim();
                  //若方向编号1为00，则转化为空
                  if(strDirectionIdxTemp.equals("00")) {
                      strDirectionIdxTemp ="";
                  }
                  // The branch balance table stores DirectionIdx prefixed with the item code,
                  // unlike the voucher rows. This lookup and the insert below must build the same
                  // string, or a second row would be created.
                  String strDirectionIdx = accSubVoucherSchema.getItemCode().trim() + "/" + strDirectionIdxTemp;
                  String strArticleWhere = strWherePartTemp1 + " AND ItemCode='" +
                  sqlValue(accSubVoucherSchema.getItemCode()) + "'" + " AND DirectionIdx='" +
                  sqlValue(strDirectionIdx) + "'";
                  strArticleWhere=strArticleWhere+" AND Currency='" +sqlValue(currency)+ "'";
                  strArticleWhere=strArticleWhere+" AND BranchCode='" +sqlValue(accSubVoucherSchema.getF26().trim())+ "'";
                  strArticleWhere=strArticleWhere+" AND DirectionOther ='"+sqlValue(strDirectionOther) +"'";
                  
                  //查询网点余额表记录
                  blAccArticleBalance.query(dbpool,strArticleWhere,0);
                  //若不存在相应记录，则插入到网点余额表
                  if(blAccArticleBalance.getSize()==0) {
                      DBAccArticleBalance dbAccArticleBalanceI1 = new DBAccArticleBalance();
                      dbAccArticleBalanceI1.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
                      dbAccArticleBalanceI1.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
                      dbAccArticleBalanceI1.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
                      dbAccArticleBalanceI1.setBranchCode(accSubVoucherSchema.getF26().trim());
                      dbAccArticleBalanceI1.setYearMonth(accSubVoucherSchema.getYearMonth().trim());
                      dbAccArticleBalanceI1.setItemCode(accSubVoucherSchema.getItemCode().trim());
                      //判断方向编号1是否为00
                      if  (accSubVoucherSchema.getDirectionIdx().trim().equals("00")){
                          dbAccArticleBalanceI1.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/");
                      }
                      else {
                          dbAccArticleBalanceI1.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/" + accSubVoucherSchema.getDirectionIdx().trim());
                      }
                      //方向编号2
                      dbAccArticleBalanceI1.setDirectionOther(accSubVoucherSchema.getDirectionOther().trim());
                      dbAccArticleBalanceI1.setF01(accSubVoucherSchema.getF01());
                      dbAccArticleBalanceI1.setF02(accSubVoucherSchema.getF02());
                      dbAccArticleBalanceI1.setF03(accSubVoucherSchema.getF03());
                      dbAccArticleBalanceI1.setF04(accSubVoucherSchema.getF04());
                      dbAccArticleBalanceI1.setF05(accSubVoucherSchema.getF05());
                      dbAccArticleBalanceI1.setF06(accSubVoucherSchema.getF06());
                      dbAccArticleBalanceI1.setF07(accSubVoucherSchema.getF07());
                      dbAccArticleBalanceI1.setF08(accSubVoucherSchema.getF08());
                      dbAccArticleBalanceI1.setF09(accSubVoucherSchema.getF09());
                      dbAccArticleBalanceI1.setF10(accSubVoucherSchema.getF10());
                      dbAccArticleBalanceI1.setF11(accSubVoucherSchema.getF11());
                      dbAccArticleBalanceI1.setF12(accSubVoucherSchema.getF12());
                      dbAccArticleBalanceI1.setF13(accSubVoucherSchema.getF13());
                      dbAccArticleBalanceI1.setF14(accSubVoucherSchema.getF14());
                      dbAccArticleBalanceI1.setF15(accSubVoucherSchema.getF15());
                      dbAccArticleBalanceI1.setF16(accSubVoucherSchema.getF16());
                      dbAccArticleBalanceI1.setF17(accSubVoucherSchema.getF17());
                      dbAccArticleBalanceI1.setF18(accSubVoucherSchema.getF18());
                      dbAccArticleBalanceI1.setF19(accSubVoucherSchema.getF19());
                      dbAccArticleBalanceI1.setF20(accSubVoucherSchema.getF20());
                      dbAccArticleBalanceI1.setF21(accSubVoucherSchema.getF21());
                      dbAccArticleBalanceI1.setF22(accSubVoucherSchema.getF22());
                      dbAccArticleBalanceI1.setF23(accSubVoucherSchema.getF23());
                      dbAccArticleBalanceI1.setF24(accSubVoucherSchema.getF24());
                      dbAccArticleBalanceI1.setF25(accSubVoucherSchema.getF25());
                      dbAccArticleBalanceI1.setF26(accSubVoucherSchema.getF26());
                      dbAccArticleBalanceI1.setF27(accSubVoucherSchema.getF27());
                      dbAccArticleBalanceI1.setF28(accSubVoucherSchema.getF28());
                      dbAccArticleBalanceI1.setF29(accSubVoucherSchema.getF29());
                      dbAccArticleBalanceI1.setF30(accSubVoucherSchema.getF30());
                          
                      dbAccArticleBalanceI1.setCurrency(currency);
                      
                      //原币发生额
                      dbAccArticleBalanceI1.setDebitSource(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSource(accSubVoucherSchema.getCreditSource().trim());
    
                      dbAccArticleBalanceI1.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource().trim());
                      
                      dbAccArticleBalanceI1.setDebitSourceYear(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSourceYear(accSubVoucherSchema.getCreditSource().trim());
                      //本位币发生额
                      
                      dbAccArticleBalanceI1.setDebitDest(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDest(accSubVoucherSchema.getCreditDest().trim());
                      
                      dbAccArticleBalanceI1.setDebitDestQuarter(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDestQuarter(accSubVoucherSchema.getCreditDest().trim());
                      
                      dbAccArticleBalanceI1.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());
                      
                      //余额＝借方－贷方
                      double dbBalanceSourceI1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) -
                                             Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceI1.setBalanceSource(String.valueOf(dbBalanceSourceI1));
                      
                      double dbBalanceDestI1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) -
                      						Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceI1.setBalanceDest(String.valueOf(dbBalanceDestI1));

                      dbAccArticleBalanceI1.setFlag("");
                      dbAccArticleBalanceI1.insert(dbpool);
                  }
                  //若存在相应记录，则更新到网点余额表
                  //发生额=原发生额＋本次发生额
                  //余额＝原余额＋借方发生额－贷方发生额，本位币同
                  else {
                      DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
                      dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
                      //原币发生额
                      double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));

                      double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));


                      double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));


                      double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));

                      double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));

                      double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));

                      //本位币发生额
                      double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
  
                      double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));

                      double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));

                      double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));

                      double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));

                      double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                      
                      //期末余额
                      double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) -
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                      
                      double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
                      		   Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) -
                      		   Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                      dbAccArticleBalanceU.setFlag("");
                      dbAccArticleBalanceU.update(dbpool);
                  }
              }
              
              //*****************明细余额表的更新************************
              
              BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
              blAccDetailBalance.query(dbpool, strWherePart, 0);
              // When no detail balance exists, one is inserted and the query is run again, so
              // getArr(0) below always has a row.
              if (blAccDetailBalance.getSize() == 0) {
                  DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                  dbAccSubVoucher.setSchema(accSubVoucherSchema);
                  // currency is passed in separately because the detail balance is keyed by it.
                  dbAccSubVoucher.insertDetailBalance(dbpool,currency);
                  blAccDetailBalance.query(dbpool, strWherePart, 0);
              }

              // These parses do not go through chgStrZero, so every generated row's amounts must
              // be numeric strings here.
              debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
              debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
              creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
              creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());
              
              DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
              dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
              dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,
                                              creditSource, creditDest);
          }
          //生成科目余额表
          this.genSumBalance(dbpool,iAccBookType,iAccBookCode,strCenterCodeNew,iYearMonth);

          // Returns an empty map when no voucher matched.
          return hashMap;
      }
      catch (UserException ue) {
          throw ue;
      }catch(Exception e){
          throw e;
      }
  }

	/**
	 * 将核算单位下符合条件的6601凭证明细改挂到iWLItem指定的科目及WL专项
	 * @param dbpool DbPool
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iYearMonth String
	 * @param iCenterCode String
	 * @param iBeginCode String
	 * @param iEndCode String
	 * @param iGenerateWay String
	 * @param hashMap HashMap
	 * @param iCenterCodeNew String
	 * @param iWLItem String 科目代码/方向索引
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public void updateItemForZY3(DbPool dbpool,
			String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			HashMap hashMap, String iCenterCodeNew, String iWLItem) throws UserException, SQLException,
			Exception {
		String strComCode = "";

		ResultSet rs = null; // 查询返回的结果集
		DBAccSubVoucher dbAccSubVoucher = null;
		AccSubVoucherSchema accSubVoucherSchema = null;

		String strWhere = ""; // 查询条件
		String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));
		String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
		String iVoucherNoList = "";
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		try {
			// 更新其中的各明细科目

			strWhere = strWhere + " AccSubVoucher.accbooktype = '"+iAccBookType+"'                           " ;
			strWhere = strWhere + "    and AccSubVoucher.accbookcode = '"+iAccBookCode+"'                    " ;
			strWhere = strWhere + "    and AccSubVoucher.centercode = '"+iCenterCode+"'             " ;
			strWhere = strWhere + "    and AccSubVoucher.yearmonth = '"+iYearMonth+"'                  " ;
			strWhere = strWhere + "    and AccSubVoucher.itemcode = '6601'                          " ;
			strWhere = strWhere + "    and AccSubVoucher.f12 = 'ZC01'                          " ;
			if (iBeginCode != null && !"".equals((iBeginCode))) {
				strWhere = strWhere + "    and AccSubVoucher.voucherno >= '"+iBeginCode ;
        		strWhere += "'     " ;
			}

			if (iEndCode != null && !"".equals((iEndCode))) {
				strWhere = strWhere + "    and AccSubVoucher.voucherno <= '"+iEndCode;
        		strWhere += "'       " ;
			}
			strWhere = strWhere + "    and exists (select 1                                    " ;
			strWhere = strWhere + "           from accmainvoucher k                            " ;
			strWhere = strWhere + "          where k.accbooktype = AccSubVoucher.accbooktype   " ;
			strWhere = strWhere + "            and k.accbookcode = AccSubVoucher.accbookcode   " ;
			strWhere = strWhere + "            and k.centercode = AccSubVoucher.centercode     " ;
			strWhere = strWhere + "            and k.yearmonth = AccSubVoucher.yearmonth       " ;
			strWhere = strWhere + "            and k.voucherno = AccSubVoucher.voucherno       " ;
			if (iGenerateWay != null && !"".equals((iGenerateWay))) {
				strWhere = strWhere + "            and k.generateway = '"+iGenerateWay ;
	        		strWhere += "'      " ;
			}
			strWhere = strWhere + "            and k.voucherflag = '3' and k.flag='8A')                        " ;
			blAccSubVoucher.query(dbpool,strWhere,0);

			for(int i=0;i<blAccSubVoucher.getSize();i++) {
				dbAccSubVoucher = new DBAccSubVoucher();
				accSubVoucherSchema = blAccSubVoucher.getArr(i);
				if(i != 0 ) iVoucherNoList += ",";
				iVoucherNoList+="'"+accSubVoucherSchema.getVoucherNo()+"'";
				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.insertTrace(dbpool,Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
				String strTempSQL = " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' "
								      + " And ArticleCode = '" + "WL" + iCenterCodeNew + "' "
								      + " And ValidStatus = '1' "
								      + " And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() +"','yyyy-MM-dd') "
								      + " And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() +"','yyyy-MM-dd')) ";
				BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
				blAccCenterArticle.query(strTempSQL);
				if (blAccCenterArticle.getSize()==0) throw new UserException(-98,
		                                     -1167,
		                                     "",
		                                     "核算单位为" + accSubVoucherSchema.getCenterCode()
		                                     + "的"+"WL" + iCenterCodeNew
		                                     + "专项不存在或已停用！");


				accSubVoucherSchema.setItemCode(iItemCode);
				accSubVoucherSchema.setF01(""); // F1
				accSubVoucherSchema.setF02(""); // F2
				accSubVoucherSchema.setF03(""); // F3
				accSubVoucherSchema.setF04(""); // F4
				accSubVoucherSchema.setF05(""); // F5
				accSubVoucherSchema.setF06(""); // F6
				accSubVoucherSchema.setF07(""); // F7
				accSubVoucherSchema.setF08(""); // F8
				accSubVoucherSchema.setF09(""); // F9
				accSubVoucherSchema.setF10(""); // F10
				accSubVoucherSchema.setF11(""); // F11
				accSubVoucherSchema.setF12(""); // F12
				accSubVoucherSchema.setF13(""); // F13
				accSubVoucherSchema.setF14(""); // F14
				accSubVoucherSchema.setF15(""); // F15
				accSubVoucherSchema.setF16(""); // F16
				accSubVoucherSchema.setF17(""); // F17
				accSubVoucherSchema.setF18(""); // F18
				accSubVoucherSchema.setF19(""); // F19
				accSubVoucherSchema.setF20(""); // F20
				accSubVoucherSchema.setF21(""); // F21
				accSubVoucherSchema.setF22("WL"+iCenterCodeNew); // F22
				accSubVoucherSchema.setF23(""); // F23
				accSubVoucherSchema.setF24(""); // F24
				accSubVoucherSchema.setF25(""); // F25
				accSubVoucherSchema.setF27(""); // F27
				accSubVoucherSchema.setF28(""); // F28
				accSubVoucherSchema.setF29(""); // F29
				accSubVoucherSchema.setF30(""); // F30
				accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
				accSubVoucherSchema.setDirectionOther("WL"+iCenterCodeNew+"/");
				accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark()+"_"+ Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.update(dbpool);

				AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
				accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());
				accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());
				accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());
				accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());
				accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());
				accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());
				accVoucherArticleSchema.setItemCode(iItemCode);
				accVoucherArticleSchema.setDirectionIdx(iWLItem);
				accVoucherArticleSchema.setArticleCode("WL"+iCenterCodeNew);
				DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
				dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
				dbAccVoucherArticle.updateItemForZY(dbpool);
			}
			if(iVoucherNoList != null && !"".equals(iVoucherNoList)){
				strWhere = " update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in ("+iVoucherNoList+") " ;
				strWhere += " and centercode='"+iCenterCode+"'" ;
				dbpool.executeUpdate(strWhere);
			}
		} catch (SQLException se) {
            logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
            throw se;
        } catch (Exception e) {
            logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
            throw e;
        } 
	}

    public void countVoucherJJ(DbPool dbpool, String iAccBookType,
                             String iAccBookCode, String iYearMonth,String iCenterCode,
                             String iBeginCode ,String iEndCode,String iGenerateWay,
                             String iGeneCode ,String iGeneBranch,String iGeneDate) throws
            UserException, Exception {
        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        String strTemp = "";
        double debitSource = 0;
        double debitDest = 0;
        double creditSource = 0;
        double creditDest = 0;

        strWherePartTemp = " AccBookType='"+sqlValue(iAccBookType) + "' AND " +
                     "AccBookCode='"+sqlValue(iAccBookCode) + "' AND " +
                     "CenterCode='"+sqlValue(iCenterCode) +"' " ;
        // Every table touched below is scoped by book type, book code, centre and month through
        // this shared clause.
        String strWherePartTemp1 = strWherePartTemp + " AND " +
        					 "YearMonth='"+sqlValue(iYearMonth) + "' " ;
        try {
            // An empty generation way selects every voucher except way 6. Any other value
            // restricts the run to that one way.
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + sqlValue(iGenerateWay) + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            // The voucher number range applies only when both ends are non-blank. If either is
            // blank, every voucher of the month that passes the flag filters is processed.
            if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
            	 strWherePart = strWherePart + strWherePartTemp1 + " AND " +
                 "VoucherNo BETWEEN '" + sqlValue(iBeginCode) + "' AND '"+sqlValue(iEndCode)+"' AND VoucherFlag='3' and flag='8A' ";
            }
            else{
            	// Only rows with VoucherFlag 3 and flag 8A are picked up. Later the main rows are
            	// rewritten with VoucherFlag 4, so the same voucher cannot be selected twice.
            	strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and flag='8A' ";
            }

            //锁相关记录
            blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);

            // The list of voucher numbers is built as "( 'a' , 'b' )" for the detail query that
            // follows. If no main vouchers match, it stays "( )", so the IN clause on the detail
            // rows is empty.
            strTemp = "( ";
            for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
            	//更新主表
            	if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
                    // A matched voucher whose flag is already 4 stops the whole run. Main rows
                    // before it in this pass have already been archived and updated, so those
                    // writes stand unless the caller rolls back the dbpool work.
                    throw new UserException(-98, -1167, "",
                    		blAccMainVoucher.getArr(i).getVoucherNo()+"已经记帐，不能重复记帐！" );
                }
            	blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
                blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
                blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
                // Marking the voucher with flag 4 is what the check above looks for, so a voucher
                // posted here cannot be posted again.
                blAccMainVoucher.getArr(i).setVoucherFlag("4");
                DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
                if (i == 0) {
                    strTemp = strTemp + "'" + sqlValue(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
                } else {
                    strTemp = strTemp + ", '" + sqlValue(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
                }

                // The history copy is written before the update, after the generation fields and
                // flag 4 were set on the in-memory record. The history row therefore already
                // carries the new values.
                dbAccMainVoucher.insertHis(dbpool);
                dbAccMainVoucher.update(dbpool);
            }
            strTemp = strTemp + ")";

            //更新凭证明细表
            strWherePart = strWherePartTemp1 + " AND " +
                   "VoucherNo in " +strTemp;

            blAccSubVoucher.query(dbpool, strWherePart, 0);

            DBAccSubVoucher dbAccSubVoucher = null;
            for(int i=0;i<blAccSubVoucher.getSize();i++){
                //在历史明细中插入一条记录
            	strWherePart = strWherePartTemp1 + " AND VoucherNo='"+sqlValue(blAccSubVoucher.getArr(i).getVoucherNo())+"' ";
            	// This local BLAccMainVoucher hides the field of the same name. It serves only to
            	// look up the voucher date for the history row, and it does not disturb the locked
            	// list in the field.
            	BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
            	blAccMainVoucher.query(dbpool, strWherePart, 0);
            	// Every detail row must have a main voucher in the same book, centre and month;
            	// otherwise the run aborts.
            	if(blAccMainVoucher.getSize()==0){
            		throw new UserException(-98, -1167, "",
            		"从AccMainVoucher表中获取的记录数为0！" );
                }

                dbAccSubVoucher = new DBAccSubVoucher();

                dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
                //在历史明细中插入一条记录
                dbAccSubVoucher.insertHis(dbpool, blAccMainVoucher.getArr(0).getVoucherDate(),i);
            }

            for(int i = 0; i < blAccSubVoucher.getSize(); i++){
                currency = blAccSubVoucher.getArr(i).getCurrency();
                //明细余额表查询条件
                strWherePart = strWherePartTemp1 + " AND " +
                            "ItemCode='"+sqlValue(blAccSubVoucher.getArr(i).getItemCode().trim()) + "' AND "  +
                            "DirectionIdx='"+sqlValue(blAccSubVoucher.getArr(i).getDirectionIdx().trim()) + "' AND " +
                            "Currency='"+sqlValue(currency.trim()) + "' AND " +
                            "f26='" + sqlValue(blAccSubVoucher.getArr(i).getF26().trim()) + "' " ;

                //更新辅助明细表
                String strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther().trim();
                // The article balance is kept only for detail rows that carry an auxiliary
                // direction. A blank value or 00 skips it, but the detail balance below is still
                // updated.
                if(!strDirectionOther.equals("") && !strDirectionOther.equals("00")){
                    String strDirectionIdxTemp =blAccSubVoucher.getArr(i).getDirectionIdx().trim();
                    // A DirectionIdx of 00 is stored as an empty part, so the key becomes
                    // "ItemCode/". For example, item 1001 with index 00 gives "1001/", and with
                    // index 02 gives "1001/02". The insert branch builds the same key, so lookup
                    // and insert agree.
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode().trim() + "/" + strDirectionIdxTemp;

                    String strArticleWhere = strWherePartTemp1 +
                                             " AND ItemCode='" + sqlValue(blAccSubVoucher.getArr(i).getItemCode()) + "'" +
                                             " AND DirectionIdx='" + sqlValue(strDirectionIdx) + "'";

                    strArticleWhere = strArticleWhere + " AND Currency='" + sqlValue(currency) + "'";
                    // In the article table the branch is matched through BranchCode, while the
                    // detail balance matches the same F26 value through the f26 column.
                    strArticleWhere = strArticleWhere + " AND BranchCode='" + sqlValue(blAccSubVoucher.getArr(i).getF26().trim()) + "'";
                    strArticleWhere = strArticleWhere + " AND DirectionOther ='" + sqlValue(strDirectionOther) + "'";

                    blAccArticleBalance.query(dbpool,strArticleWhere,0);
                    // For a new article row, the period, quarter and year columns all start from
                    // this voucher's amounts. The balance is debit minus credit; for example debit
                    // 100 and credit 30 give 70.
                    if(blAccArticleBalance.getSize()==0){
                        DBAccArticleBalance dbAccArticleBalanceNew = new DBAccArticleBalance();
                        dbAccArticleBalanceNew.setCenterCode(blAccSubVoucher.getArr(i).getCenterCode().trim());
                        dbAccArticleBalanceNew.setAccBookType(blAccSubVoucher.getArr(i).getAccBookType().trim());
                        dbAccArticleBalanceNew.setAccBookCode(blAccSubVoucher.getArr(i).getAccBookCode().trim());
                        dbAccArticleBalanceNew.setBranchCode(blAccSubVoucher.getArr(i).getF26().trim());
                        dbAccArticleBalanceNew.setYearMonth(blAccSubVoucher.getArr(i).getYearMonth().trim());
                        dbAccArticleBalanceNew.setItemCode(blAccSubVoucher.getArr(i).getItemCode().trim());
                        if (blAccSubVoucher.getArr(i).getDirectionIdx().trim().equals("00")) {
                            dbAccArticleBalanceNew.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim() + "/");
                        } else {
                            dbAccArticleBalanceNew.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim() +
                                                                "/" +
                                                                blAccSubVoucher.getArr(i).getDirectionIdx().trim());
                        }
                        dbAccArticleBalanceNew.setDirectionOther(blAccSubVoucher.getArr(i).getDirectionOther().trim());

                        dbAccArticleBalanceNew.setF01(blAccSubVoucher.getArr(i).getF01());
                        dbAccArticleBalanceNew.setF02(blAccSubVoucher.getArr(i).getF02());
                        dbAccArticleBalanceNew.setF03(blAccSubVoucher.getArr(i).getF03());
                        dbAccArticleBalanceNew.setF04(blAccSubVoucher.getArr(i).getF04());
                        dbAccArticleBalanceNew.setF05(blAccSubVoucher.getArr(i).getF05());
                        dbAccArticleBalanceNew.setF06(blAccSubVoucher.getArr(i).getF06());
                        dbAccArticleBalanceNew.setF07(blAccSubVoucher.getArr(i).getF07());
                        dbAccArticleBalanceNew.setF08(blAccSubVoucher.getArr(i).getF08());
                        dbAccArticleBalanceNew.setF09(blAccSubVoucher.getArr(i).getF09());
                        dbAccArticleBalanceNew.setF10(blAccSubVoucher.getArr(i).getF10());
                        dbAccArticleBalanceNew.setF11(blAccSubVoucher.getArr(i).getF11());
                        dbAccArticleBalanceNew.setF12(blAccSubVoucher.getArr(i).getF12());
                        dbAccArticleBalanceNew.setF13(blAccSubVoucher.getArr(i).getF13());
                        dbAccArticleBalanceNew.setF14(blAccSubVoucher.getArr(i).getF14());
                        dbAccArticleBalanceNew.setF15(blAccSubVoucher.getArr(i).getF15());
                        dbAccArticleBalanceNew.setF16(blAccSubVoucher.getArr(i).getF16());
                        dbAccArticleBalanceNew.setF17(blAccSubVoucher.getArr(i).getF17());
                        dbAccArticleBalanceNew.setF18(blAccSubVoucher.getArr(i).getF18());
                        dbAccArticleBalanceNew.setF19(blAccSubVoucher.getArr(i).getF19());
                        dbAccArticleBalanceNew.setF20(blAccSubVoucher.getArr(i).getF20());
                        dbAccArticleBalanceNew.setF21(blAccSubVoucher.getArr(i).getF21());
                        dbAccArticleBalanceNew.setF22(blAccSubVoucher.getArr(i).getF22());
                        dbAccArticleBalanceNew.setF23(blAccSubVoucher.getArr(i).getF23());
                        dbAccArticleBalanceNew.setF24(blAccSubVoucher.getArr(i).getF24());
                        dbAccArticleBalanceNew.setF25(blAccSubVoucher.getArr(i).getF25());
                        dbAccArticleBalanceNew.setF26(blAccSubVoucher.getArr(i).getF26());
                        dbAccArticleBalanceNew.setF27(blAccSubVoucher.getArr(i).getF27());
                        dbAccArticleBalanceNew.setF28(blAccSubVoucher.getArr(i).getF28());
                        dbAccArticleBalanceNew.setF29(blAccSubVoucher.getArr(i).getF29());
                        dbAccArticleBalanceNew.setF30(blAccSubVoucher.getArr(i).getF30());

                        dbAccArticleBalanceNew.setCurrency(currency);
                        dbAccArticleBalanceNew.setDebitSource(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSource(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitSourceQuarter(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSourceQuarte(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitSourceYear(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSourceYear(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitDest(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDest(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        dbAccArticleBalanceNew.setDebitDestQuarter(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDestQuarter(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        dbAccArticleBalanceNew.setDebitDestYear(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDestYear(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        // chgStrZero is applied before parsing so that empty amounts are read as
                        // zero here.
                        double dbBalanceSourceNew = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                                       - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceNew.setBalanceSource(String.valueOf(dbBalanceSourceNew));
                        double dbBalanceDestNew = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                                       - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceNew.setBalanceDest(String.valueOf(dbBalanceDestNew));
                        dbAccArticleBalanceNew.setFlag("");
                        dbAccArticleBalanceNew.insert(dbpool);
                    }
                    else{
                        DBAccArticleBalance dbAccArticleBalanceUpd = new DBAccArticleBalance();
                        // Only the first matching article row is updated. Each cumulative column
                        // adds this voucher's amount, and the balance moves by debit minus credit;
                        // for example a balance of 70 plus debit 20 and credit 50 gives 40.
                        dbAccArticleBalanceUpd.setSchema(blAccArticleBalance.getArr(0));
                        double dbDebitSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSource(String.valueOf(dbDebitSourceUpd));
                        double dbCreditSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSource(String.valueOf(dbCreditSourceUpd));
                        double dbDebitSourceQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterUpd));
                        double dbCreditSourceQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterUpd));
                        double dbDebitSourceYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSourceYear(String.valueOf(dbDebitSourceYearUpd));
                        double dbCreditSourceYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSourceYear(String.valueOf(dbCreditSourceYearUpd));
                        double dbDebitDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDest(String.valueOf(dbDebitDestUpd));
                        double dbCreditDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDest(String.valueOf(dbCreditDestUpd));
                        double dbDebitDestQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterUpd));
                        double dbCreditDestQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterUpd));
                        double dbDebitDestYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDestYear(String.valueOf(dbDebitDestYearUpd));
                        double dbCreditDestYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDestYear(String.valueOf(dbCreditDestYearUpd));
                        double dbBalanceSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                                    - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setBalanceSource(String.valueOf(dbBalanceSourceUpd));
                        double dbBalanceDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                                  - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setBalanceDest(String.valueOf(dbBalanceDestUpd));
                        dbAccArticleBalanceUpd.setFlag("");
                        dbAccArticleBalanceUpd.update(dbpool);
                    }
                }

                BLAccDetailBalance blAccDetailBalance=new BLAccDetailBalance();
                blAccDetailBalance.query(dbpool, strWherePart, 0);
                // If no detail balance row exists yet, an empty one is inserted and then queried
                // again. This guarantees that getArr(0) below has a row to update.
                if (blAccDetailBalance.getSize() == 0) {

                    dbAccSubVoucher = new DBAccSubVoucher();
                    dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
                    //如果此账还是空账，就先做一条空记录
                    dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                    blAccDetailBalance.query(dbpool, strWherePart, 0);
                }

                // These amounts are parsed without chgStrZero, so an empty or null amount on a
                // detail row throws here. In the article branch above, the same value counts as
                // zero.
                debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).
                                                 getDebitSource());
                debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).
                                               getDebitDest());
                creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).
                        getCreditSource());
                creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).
                                                getCreditDest());

                DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();

                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,creditSource, creditDest);
            }
            //更新科目余额表
            genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);


        } catch (UserException ue) {
            // Both handlers rethrow the exception unchanged. Nothing here rolls back or wraps the
            // error, so transaction handling is left to the owner of dbpool.
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }
	//表示间接批量审核操作 自动运行业务审核。
	public void AutoIndirectCheckCount(String iAccBookType,String iAccBookCode,String iYearMonth,String iOperatorCode,String iOperatorBranch,String iOperateDate,String OperatorCentercode)
			throws UserException,Exception{
		//BLPrpDcompany对象
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //查找分单位代码
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";
            blPrpDcompany.query(strWhereCenter,0);
            for (int i=0;i<blPrpDcompany.getSize();i++){
                dbpool.beginTransaction();
            	strCenterCode = blPrpDcompany.getArr(i).getComCode();
            	
            	BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
            	blPrpDcompany_old.query(dbpool, " comcode = '"+strCenterCode+"'",0);
            	String intlevel = blPrpDcompany_old.getArr(0).getComLevel();
            	
            	String strWhereVoucher = "";
            	strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode+ "' AND GenerateWay='2' and flag ='8A'";

                //check
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";

                blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);

                //处理所有未审核凭证
                String strVoucherNo = "";
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                    if (j==0) strVoucherNo = "'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                    else strVoucherNo = strVoucherNo + ",'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                }
                if (!(strVoucherNo.equals(""))){
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
                    checkAll(dbpool,strWhereCheck, iOperatorCode, iOperatorBranch, iOperateDate);
                }

                //判断所有前月数据已经结转
                //得到上一月归属期
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND CenterCode='"+strCenterCode+"' AND (AccMonthStat not in ('5','2','7','6','0') ) " +
                               " AND YearMonth<='" + strPreYearMonth + "'";
                blAccMonthTrace.query(dbpool,strWherePart,0);
                if (blAccMonthTrace.getSize()>0)
                    throw new UserException(-98,-1167,"BLAccVoucher.AutoIndirctCheckCount()",
                            strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");

                //批量入账
                String strBeginCode = "";
                String strEndCode = "";
                blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                for (int j=0;j<blAccMainVoucherNo.getSize();j+=100){
                    strBeginCode=blAccMainVoucherNo.getArr(j).getVoucherNo();
                    if (blAccMainVoucherNo.getSize() < j + 100) {
                        strEndCode = blAccMainVoucherNo.getArr(blAccMainVoucherNo.getSize() - 1).getVoucherNo();
                    } else {
                        strEndCode = blAccMainVoucherNo.getArr(j + 99).getVoucherNo();
                    }
                    //2011年起按机构级别选择入账方式
                    boolean isAfter2011Year = false;
                    String europeEnd = blAccMonthTrace.getMonthFirstDay(iYearMonth.replace("JS","12") );
                    if(BLAccMonthTrace.compareDate(europeEnd,"2011-01-01")>=0)isAfter2011Year=true;
                    if(isAfter2011Year &&
                            (!"0000000000".equals(strCenterCode)) &&
                            (!"2".equals(intlevel)|| "0088".equals(strCenterCode.substring(0,4))) &&
                            (!"3477000000".equals(strCenterCode) )){//如果是二级机构的则还用以前的方式
                    	countFee(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,OperatorCentercode);
                    }else{
                    	countClaimFee(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,OperatorCentercode);
                }
                }
                dbpool.commitTransaction();
            }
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
        return;
    }
	public void AutoBeforeIndirectCheckCount(String iAccBookType,String iAccBookCode,String iYearMonth,String iOperatorCode,String iOperatorBranch,String iOperateDate)
			throws UserException,Exception{
		//BLPrpDcompany对象
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		BLAccMainVoucher blAccMainVoucherNo = new BLAccMainVoucher();
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //查找分单位代码
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";
            blPrpDcompany.query(strWhereCenter,0);
            for (int i=0;i<blPrpDcompany.getSize();i++){
                dbpool.beginTransaction();
            	strCenterCode = blPrpDcompany.getArr(i).getComCode();
            	
            	
            	String strWhereVoucher = "";
            	strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode+ "' AND GenerateWay='2' and Exists "+
            					  " (Select 1 From Accsubvoucher Sub Where Sub.Voucherno = Accmainvoucher.Voucherno And Sub.Yearmonth = Accmainvoucher.Yearmonth And Accmainvoucher.Centercode = Sub.Centercode And "+
            					  " Sub.Itemcode = '6601' And Sub.F18 = 'FY02')";
                //check
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";

                blAccMainVoucherNo.query(dbpool,strWhereCheck+" ORDER BY VoucherNo ",0);

                //处理所有未审核凭证
                String strVoucherNo = "";
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                    if (j==0) strVoucherNo = "'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                    else strVoucherNo = strVoucherNo + ",'" + blAccMainVoucherNo.getArr(j).getVoucherNo() + "'";
                }
                if (!(strVoucherNo.equals(""))){
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
                	checkIndirectAll(dbpool,strWhereCheck, iOperatorCode, iOperatorBranch, iOperateDate);
                }

                //判断所有前月数据已经结转
                //得到上一月归属期
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='"+iAccBookType+"' AND AccBookCode='"+iAccBookCode+"' AND CenterCode='"+strCenterCode+"' AND (AccMonthStat not in ('5','2','7','6','0') ) " +
                               " AND YearMonth<='" + strPreYearMonth + "'";
                blAccMonthTrace.query(dbpool,strWherePart,0);
                if (blAccMonthTrace.getSize()>0)
                    throw new UserException(-98,-1167,"BLAccVoucher.AutoBeforeIndirectCheckCount()",
                            strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");

                //逐张入账
                String strBeginCode = "";
                String strEndCode = "";
                blAccMainVoucherNo.query(dbpool,strWhereVoucher+" AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                String strParameterVoucherNo = "";
                
                for (int j=0;j<blAccMainVoucherNo.getSize();j++){
                	
                	 strBeginCode=blAccMainVoucherNo.getArr(j).getVoucherNo();
                         strEndCode = strBeginCode;
                    if(!"0000000000".equals(strCenterCode) && !"88".equals(strCenterCode.substring(2,4))){
                    	count2(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,iOperatorBranch);
                    }else{
                    	count(iAccBookType, iAccBookCode, iYearMonth, strCenterCode, strBeginCode, strEndCode, "2",iOperatorCode, iOperatorBranch, iOperateDate,iOperatorBranch);
                }
                }
                dbpool.commitTransaction();
            }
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
        return;
	}
	
	//表示间接批量审核操作 自动运行业务审核。
	public void checkIndirectAll(DbPool dbpool,String iWherePart,String iApproverCode,String iApproverBranch,String iApproveDate)
    throws UserException,Exception{
        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
        try {
            iWherePart = iWherePart +" AND VoucherFlag in('1','2') ";
            String strWherePart = "";
            blAccMainVoucher.query(dbpool,iWherePart,0);
            for (int i=0;i<blAccMainVoucher.getSize();i++){
                accMainVoucherSchema = blAccMainVoucher.getArr(i);
                //Find out this row
                int intResult = 0;
                intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,accMainVoucherSchema.getCenterCode(),
                        accMainVoucherSchema.getAccBookType(),
                        accMainVoucherSchema.getAccBookCode(), 
                        accMainVoucherSchema.getYearMonth(),
                        accMainVoucherSchema.getVoucherNo());
                if (intResult==100)
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"不存在！");
                if (dbAccMainVoucher.getVoucherFlag().equals("3"))
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"已复核！");
                if (dbAccMainVoucher.getVoucherFlag().equals("4"))
                    throw new UserException(-96,-1167,"BLAccVoucher.CheckAll()",
                            "凭证"+accMainVoucherSchema.getVoucherNo()+"已记帐！");
                //判断所有科目代码都是末级
                strWherePart = " CenterCode='"+accMainVoucherSchema.getCenterCode()+"' AND AccBookType='"+accMainVoucherSchema.getAccBookType()
                    +"' AND AccBookCode='"+accMainVoucherSchema.getAccBookCode()+"' AND YearMonth='"+accMainVoucherSchema.getYearMonth()
                    +"' AND VoucherNo='"+accMainVoucherSchema.getVoucherNo()+"' ";
                blAccSubVoucher.query(dbpool,strWherePart,0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1="";
                for (int m=0; m<blAccSubVoucher.getSize(); m++){
                    if (blAccSubVoucher.getArr(m).getDirectionIdx().equals("00")){
                         
                    	strWherePart1=" AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
                         + "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode() 
                         + "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode()
                         + "' AND ItemCode='" + blAccSubVoucher.getArr(m).getItemCode() +"' ";
                     		blAccItemValidate.query(dbpool,strWherePart1,0);
                        if (blAccItemValidate.getSize()>0)
                            throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+"号凭证的科目代码"+ blAccSubVoucher.getArr(m).getItemCode()+"为非末级！");
                    } else {
                    	strWherePart1=" AccBookType='" + blAccSubVoucher.getArr(m).getAccBookType()
                        + "' AND AccBookCode='" + blAccSubVoucher.getArr(m).getAccBookCode()
                        + "' AND CenterCode='" + blAccSubVoucher.getArr(m).getCenterCode()
                        + "' AND ItemCode='" + blAccSubVoucher.getArr(m).getItemCode() 
                        + "' AND DirectionIdx='" + blAccSubVoucher.getArr(m).getDirectionIdx() 
                        + "' AND EndFlag='1'";
                         blAccItemValidate.query(dbpool,strWherePart1,0);
                        if (blAccItemValidate.getSize()==0)
                            throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+
                                "号凭证的科目代码"+ blAccSubVoucher.getArr(m).getItemCode()+"/"+blAccSubVoucher.getArr(m).getDirectionIdx()+"为非末级！");
                    }
                    //检测专项代码是否为末级
                    strWherePart1 = " CenterCode='"+blAccSubVoucher.getArr(m).getCenterCode()+"' AND AccBookType='"+blAccSubVoucher.getArr(m).getAccBookType()
                    +"' AND AccBookCode='"+blAccSubVoucher.getArr(m).getAccBookCode()+"' AND YearMonth='"+blAccSubVoucher.getArr(m).getYearMonth()
                    +"' AND VoucherNo='"+blAccSubVoucher.getArr(m).getVoucherNo()+"' AND SuffixNo="
                    + blAccSubVoucher.getArr(m).getSuffixNo() + " ";
                    blAccVoucherArticle.query(dbpool,strWherePart1,0);
                    if (blAccVoucherArticle.getSize()> 0){
                        for (int j=0;j<blAccVoucherArticle.getSize();j++){
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,blAccVoucherArticle.getArr(j).getCenterCode(),
                                blAccVoucherArticle.getArr(j).getArticleCode());
                            if (!(dbAccCenterArticle.getEndFlag().equals("2"))){
                                throw new UserException(-96,-1167,"BLAccVoucher.check()",
                                    accMainVoucherSchema.getCenterCode()+"的"+accMainVoucherSchema.getVoucherNo()+"号凭证的专项代码"+ blAccVoucherArticle.getArr(j).getArticleCode()+"为非末级！");
                            }
                        }
                    }
                }
                accMainVoucherSchema.setApproveDate(iApproveDate);
                accMainVoucherSchema.setVoucherFlag("3");
                accMainVoucherSchema.setApproverCode(iApproverCode);
                accMainVoucherSchema.setApproverBranch(iApproverBranch);
                dbAccMainVoucher.setSchema(accMainVoucherSchema);
                if("2".equals(accMainVoucherSchema.getGenerateWay())){
                	dbAccMainVoucher.update();
                }else{
                	dbAccMainVoucher.update(dbpool);                	
                }
                if (accMainVoucherSchema.getGenerateWay().equals("1")){//原始凭证生成的
                      String strSQL = "UPDATE AccRawVoucher SET VoucherFlag='3' "
                        +" WHERE VoucherNo='"+accMainVoucherSchema.getVoucherNo()+"' AND VoucherYearMonth='"+accMainVoucherSchema.getYearMonth()
                        +"' AND CenterCode='"+accMainVoucherSchema.getCenterCode()+"' AND AccBookCode='"+accMainVoucherSchema.getAccBookCode()+"'";
                      dbpool.update(strSQL);
                }
            }
        } catch (Exception ue){
            throw ue;
        }
         
	}
	
	//判断当前日期是否为指定归属期的关账日。
	/**
	 * 检查制定归属期的日期内，是否存在账单日
	 * @return boolean
	 * @throws UserException
	 * @throws Exception
	 */
	public boolean isExistAccountDate(String yearmonth) throws UserException,Exception{
		boolean flag = false;
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		String closeDate = "2000-00-00";
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			String strSQL = "select endyearmonth from claim_config_date where centercode='888888' and yearmonth ='"+yearmonth+"'";
			rs = dbpool.executeQuery(strSQL.toString());
			while(rs.next()){
				closeDate = rs.getString("endyearmonth");
			}
			dbpool.commitTransaction();
		} catch (SQLException sqlexception) {
			dbpool.rollbackTransaction();
			throw sqlexception;
		} catch(Exception exception){
			dbpool.rollbackTransaction();
			throw exception;
		}finally{
			if (rs != null) {rs.close();};
			if (dbpool != null) {dbpool.close();};
		}
		//获得当前日期
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = df.format(currentDate);
		String endDay = closeDate.substring(8);
		//判断如果账单日期为当前日期，则表示该月度的数据已经全部关账完毕
		if (strNowDate.endsWith(endDay)) flag=true;
		return flag;
	}

	/**
	 * 将claim_config_date的999999记录中的归属月闭帐日设置为当前日期的一天以前。
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void closeClaimConfigDate(String iYearMonth) throws UserException,Exception{
		DbPool dbpool = new DbPool();
		ResultSet rs = null;
		String closeDate = "2000-00-00";
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		//获得当前日期
		Date currentDate = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String strNowDate = df.format(currentDate);
		String endDay = strNowDate.substring(8);
		int intday = Integer.parseInt(endDay)-1;
		String strNewDate = strNowDate.substring(0,8)+intday;
		try {
			dbpool.beginTransaction();
			String strSQL = "update  claim_config_date conf Set conf.endyearmonth  ='"+strNewDate+"'where centercode='999999' and yearmonth ='"+iYearMonth+"'";
			dbpool.executeUpdate(strSQL);
			dbpool.commitTransaction();
		} catch (SQLException sqlexception) {
				dbpool.rollbackTransaction();
			throw sqlexception;
		} catch(Exception exception){
			dbpool.rollbackTransaction();
			throw exception;
		}finally{
			if (rs != null) {rs.close();};
			if (dbpool != null) {dbpool.close();};
		}
	}
	/**
	 * 返回blAccSubVoucherDix。
	 * @return blAccSubVoucherDix
	 */
	public BLAccSubVoucherDix getBLAccSubVoucherDix(){
		return this.blAccSubVoucherDix;
	}

	public void setBLAccSubVoucherDix(BLAccSubVoucherDix blAccSubVoucherDixTemp) throws Exception{
		try{
			this.blAccSubVoucherDix = blAccSubVoucherDixTemp;
		}catch (Exception e){
			throw e;
		}
	}

}
