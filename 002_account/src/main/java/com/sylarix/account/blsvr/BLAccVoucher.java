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

}
