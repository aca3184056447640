package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccSubVoucher {
    private static final Log logger = LogFactory.getLog(BLAccSubVoucher.class);

    private Vector schemas = new Vector();

    /**
     * 获取凭证金额
     * <p>
     * Description: getVoucherMoney
     * 
     * @param iCenterCode
     *            中心编码
     * @param iAccBookType
     *            账簿类型
     * @param iAccBookCode
     *            账簿编码
     * @param iYearMonth
     *            会计年月
     * @param iVoucherNo
     *            凭证号
     * @return String
     * @throws Exception
     */
    public String getVoucherMoney(String iCenterCode, String iAccBookType,
            String iAccBookCode, String iYearMonth, String iVoucherNo)
            throws Exception {
        String sumMoney = "";
        double dblSumMoney = 0.0;
        DbPool dbpool = new DbPool();
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
        String strSQL = new StringBuilder().append(
                "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE CenterCode='")
                .append(quoteLiteral(iCenterCode)).append("' AND AccBookType='").append(
                        quoteLiteral(iAccBookType)).append("' ").append("AND AccBookCode='")
                .append(quoteLiteral(iAccBookCode)).append("' AND YearMonth='").append(
                        quoteLiteral(iYearMonth)).append("' AND VoucherNo='").append(
                        quoteLiteral(iVoucherNo)).append("'").toString();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            ResultSet rs = dbpool.query(strSQL);
            if (rs.next()) {
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = decimalFormat.format(dblSumMoney);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 获取一级科目的二级明细
     * 
     * @param istrItemCode
     *            一级科目编码
     * @param istrDirectionIdx
     *            汇总方向
     * @param istrAccBookType
     *            账簿类型
     * @param istrAccBookCode
     *            账簿编码
     * @param istrCenterCode
     *            中心号
     * @return 存有细节的字符串
     * @throws Exception
     */

    public String getItemDetail(String istrItemCode, String istrDirectionIdx,
            String istrAccBookType, String istrAccBookCode,
            String istrCenterCode) throws Exception {
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema schemaAccSubVoucher = new AccSubVoucherSchema();

        String strItemName = "";
        String directionCode = "";
        String relateSegmentCol = "";
        String itemCode = "";
        String itemCodeTemp = "";
        String[] itemDetail = new String[2];

        String[] arrsubvoucherdirectionidx = new String[0];
        String[] arrsubdirectionidx = new String[0];
        String strResult = "";
        String strDrictionTemp = "";
        int address = 0;

        // 返回明细字符串
        // 功能1： 获取一级科目名称
        try {
            dbAccItemDefine.getInfo(istrAccBookType, istrAccBookCode,
                    istrCenterCode, istrItemCode);
            strResult = dbAccItemDefine.getItemName().trim();

            if (strResult == null || strResult.length() == 0) {
                throw new Exception("没有获取到一级科目代码:" + istrItemCode
                        + "对应的一级科目!");
            }

            // 功能2: 凭证明细查询
            // 1、获取这个一级科目的维度代号

            directionCode = dbAccMainDirection.getDirectionCode(istrAccBookType,
                    istrAccBookCode, istrCenterCode, "1");

            // 2、获取这个科目的相应维度对应的值
            dbAccSubDirection.getInfo(istrAccBookType, istrAccBookCode,
                    istrCenterCode, directionCode, istrItemCode);

            // 汇总方向为00时视为空
            if ("00".equals(istrDirectionIdx)) {
                istrDirectionIdx = "";
            }

            if (istrDirectionIdx == null
                    || istrDirectionIdx.trim().length() == 0
                    || dbAccSubDirection.getDirectionIdx() == null
                    || dbAccSubDirection.getDirectionIdx().trim().length() == 0
                    || dbAccSubDirection.getDirectionIdx().equals("00")) {
                if (logger.isDebugEnabled()) {
                    logger
                            .debug("getItemDetail(String, String, String, String, String) - 汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                }

                throw new Exception(
                        "汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
            }

            strDrictionTemp = dbAccSubDirection.getDirectionIdx();
            if (istrDirectionIdx.equals("00")) {
                istrDirectionIdx = "";
            }

            if (strDrictionTemp.equals("00")) {
                strDrictionTemp = "";
            }
            // 3、分解汇总方向码
            arrsubvoucherdirectionidx = Str.split(istrDirectionIdx, "/");
            arrsubdirectionidx = Str.split(strDrictionTemp, "/");
            if (arrsubvoucherdirectionidx.length != arrsubdirectionidx.length) {
                throw new Exception("汇总方向有误!");
            }

            for (int i = 0; i < arrsubvoucherdirectionidx.length; i++) {
                // 从核算段值表中查询各维度的值名称，拼接到一级科目名称之后
                dbAccSegmentValue.getInfo(istrAccBookType, istrCenterCode,
                        istrItemCode, arrsubdirectionidx[i],
                        arrsubvoucherdirectionidx[i]);
                strItemName = dbAccSegmentValue.getValueName().trim();

                strResult = strResult + strItemName.trim() + "/";

            }

            return strResult;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart) throws UserException, Exception {
        // 默认的查询限制
        querySum(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySum(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
                && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccSubVoucher.querySum");
        }

        initArr();

        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(strSqlStatement);
    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        // 默认的查询限制
        querySum(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));

    }

    /**
     * 按科目汇总查询凭证分录借贷金额
     * 
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0
                && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
            throw new UserException(-98, -1003, "BLAccSubVoucher.querySum");
        }

        initArr();

        strSqlStatement = " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(dbpool, strSqlStatement);
    }

    /**
     * 按科目和币别汇总查询凭证分录借贷金额
     * 
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void querySumByCurr(String iWherePart) throws UserException,
            Exception {
        String strSQL = "";

        initArr();

        strSQL = " SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource,SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource,SUM(CreditDest) AS CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        AccSubVoucherSchema schema = null;
        try {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next()) {
                schema = new AccSubVoucherSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setCurrency(rs.getString("Currency"));
                schema.setDebitSource("" + rs.getDouble("DebitSource"));
                schema.setCreditSource("" + rs.getDouble("CreditSource"));
                schema.setDebitDest("" + rs.getDouble("DebitDest"));
                schema.setCreditDest("" + rs.getDouble("CreditDest"));
                setArr(schema);
            }
            rs.close();
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询凭证分录历史
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            blAccSubVoucherHis.query(iWherePart, iLimitCount);
            for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(blAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 查询凭证分录历史（关联主表）
     * 
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void queryHisWithMain(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            blAccSubVoucherHis.queryWithMain(iWherePart, iLimitCount);
            for (int i = 0; i < blAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(blAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 由凭证分录历史记录生成凭证分录记录
     * 
     * @param iAccSubVoucherHisSchema
     * @return AccSubVoucherSchema
     * @throws Exception
     */
    public AccSubVoucherSchema evaluate(AccSubVoucherHisSchema iAccSubVoucherHisSchema)
            throws Exception {

        AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();

        accSubVoucherSchema.setCenterCode(iAccSubVoucherHisSchema
                .getCenterCode());
        accSubVoucherSchema.setAccBookType(iAccSubVoucherHisSchema
                .getAccBookType());
        accSubVoucherSchema.setAccBookCode(iAccSubVoucherHisSchema
                .getAccBookCode());
        accSubVoucherSchema.setYearMonth(iAccSubVoucherHisSchema.getYearMonth());
        accSubVoucherSchema.setVoucherNo(iAccSubVoucherHisSchema.getVoucherNo());
        accSubVoucherSchema.setSuffixNo(iAccSubVoucherHisSchema.getSuffixNo());
        accSubVoucherSchema.setItemCode(iAccSubVoucherHisSchema.getItemCode());
        accSubVoucherSchema.setF01(iAccSubVoucherHisSchema.getF01());
        accSubVoucherSchema.setF02(iAccSubVoucherHisSchema.getF02());
        accSubVoucherSchema.setF03(iAccSubVoucherHisSchema.getF03());
        accSubVoucherSchema.setF04(iAccSubVoucherHisSchema.getF04());
        accSubVoucherSchema.setF05(iAccSubVoucherHisSchema.getF05());
        accSubVoucherSchema.setF06(iAccSubVoucherHisSchema.getF06());
        accSubVoucherSchema.setF07(iAccSubVoucherHisSchema.getF07());
        accSubVoucherSchema.setF08(iAccSubVoucherHisSchema.getF08());
        accSubVoucherSchema.setF09(iAccSubVoucherHisSchema.getF09());
        accSubVoucherSchema.setF10(iAccSubVoucherHisSchema.getF10());
        accSubVoucherSchema.setF11(iAccSubVoucherHisSchema.getF11());
        accSubVoucherSchema.setF12(iAccSubVoucherHisSchema.getF12());
        accSubVoucherSchema.setF13(iAccSubVoucherHisSchema.getF13());
        accSubVoucherSchema.setF14(iAccSubVoucherHisSchema.getF14());
        accSubVoucherSchema.setF15(iAccSubVoucherHisSchema.getF15());
        accSubVoucherSchema.setF16(iAccSubVoucherHisSchema.getF16());
        accSubVoucherSchema.setF17(iAccSubVoucherHisSchema.getF17());
        accSubVoucherSchema.setF18(iAccSubVoucherHisSchema.getF18());
        accSubVoucherSchema.setF19(iAccSubVoucherHisSchema.getF19());
        accSubVoucherSchema.setF20(iAccSubVoucherHisSchema.getF20());
        accSubVoucherSchema.setF21(iAccSubVoucherHisSchema.getF21());
        accSubVoucherSchema.setF22(iAccSubVoucherHisSchema.getF22());
        accSubVoucherSchema.setF23(iAccSubVoucherHisSchema.getF23());
        accSubVoucherSchema.setF24(iAccSubVoucherHisSchema.getF24());
        accSubVoucherSchema.setF25(iAccSubVoucherHisSchema.getF25());
        accSubVoucherSchema.setF26(iAccSubVoucherHisSchema.getF26());
        accSubVoucherSchema.setF27(iAccSubVoucherHisSchema.getF27());
        accSubVoucherSchema.setF28(iAccSubVoucherHisSchema.getF28());
        accSubVoucherSchema.setF29(iAccSubVoucherHisSchema.getF29());
        accSubVoucherSchema.setF30(iAccSubVoucherHisSchema.getF30());
        accSubVoucherSchema.setDirectionIdx(iAccSubVoucherHisSchema
                .getDirectionIdx());
        accSubVoucherSchema.setDirectionOther(iAccSubVoucherHisSchema
                .getDirecitonOther());
        accSubVoucherSchema.setRemark(iAccSubVoucherHisSchema.getRemark());
        accSubVoucherSchema.setCheckNo(iAccSubVoucherHisSchema.getCheckNo());
        accSubVoucherSchema.setCurrency(iAccSubVoucherHisSchema.getCurrency());
        accSubVoucherSchema.setExchangeRate(iAccSubVoucherHisSchema
                .getExchangeRate());
        accSubVoucherSchema.setDebitSource(iAccSubVoucherHisSchema
                .getDebitSource());
        accSubVoucherSchema.setCreditSource(iAccSubVoucherHisSchema
                .getCreditSource());
        accSubVoucherSchema.setDebitDest(iAccSubVoucherHisSchema.getDebitDest());
        accSubVoucherSchema
                .setCreditDest(iAccSubVoucherHisSchema.getCreditDest());
        accSubVoucherSchema.setFlag(iAccSubVoucherHisSchema.getFlag());
        return accSubVoucherSchema;

    }

    /**
     * 生成分录信息
     * 
     * @param iAccSubVoucherSchema
     * @param iItemCode
     * @throws UserException
     * @throws Exception
     */
    public void createRawArticle(
            AccSubVoucherSchema iAccSubVoucherSchema, String iItemCode)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            createRawArticle(dbpool, iAccSubVoucherSchema, iItemCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
