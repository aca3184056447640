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

public class BLAccSubVoucher {
    //~ Member field declarations and constructors -------------------------------------

    private Vector schemas = new Vector();

    //~ Method declarations ------------------------------------------------------------

    /**
     * 得到所有Schema的表现形式，并把每条记录的科目代码(itemDetail[0])和科目名称(itemDetail[1])写回
     *
     * @exception Exception 错误
     */
    public void getItemDetail() throws Exception {
        String strValue = "";

        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        String strItemName = "";
        String strDirectionOther = "";
        String strItemCode = "";
        String strItemCode_TMP = "";
        String[] itemDetail = new String[2];
        int intTemp = 0;

        try {
            for (int i = 0; i < getSize(); i++) //得到每个Result描述
            {
                aAccSubVoucherSchema = getArr(i);

                //ItemName
                strItemCode = aAccSubVoucherSchema.getItemCode();

                //得到一级科目名称
                dbAccItemDefine.getInfo(aAccSubVoucherSchema.getAccBookType(),
                                        aAccSubVoucherSchema.getAccBookCode(),
                                        aAccSubVoucherSchema.getCenterCode(),
                                        strItemCode);
                strItemName = dbAccItemDefine.getItemName();

                strDirectionOther = dbAccMainDirection.getDirectionCode(aAccSubVoucherSchema.
                        getAccBookType(),
                        aAccSubVoucherSchema.
                        getAccBookCode(),
                        aAccSubVoucherSchema.
                        getCenterCode(),
                        "1");
                dbAccSubDirection.getInfo(aAccSubVoucherSchema.getAccBookType(),
                                          aAccSubVoucherSchema.getAccBookCode(),
                                          aAccSubVoucherSchema.getCenterCode(),
                                          strDirectionOther,
                                          aAccSubVoucherSchema.getItemCode());

                //从科目对应方向中解析出 科目编码和描述

                for (int j = 0; j <= 1; j++) {
                    if (j == 0) {
                        strValue = dbAccSubDirection.getDirectionIdx();
                        if (strValue.equals("00")) {
                            strValue = "";
                        }
                    }
                    if (j == 1) {
                        strValue = dbAccSubDirection.getDirectionOther();
                    }
                    do {
                        if ((intTemp = strValue.indexOf("/")) >= 0) {
                            int nLength = 0;
                            String tParDirection = "";
                            nLength = strValue.length();

                            tParDirection = strValue.substring(1, intTemp);
                            int nDirection = Integer.parseInt(tParDirection);

                            switch (nDirection) {
                            case 1:
                                strItemCode_TMP = aAccSubVoucherSchema.getF01();
                                break;
                            case 2:
                                strItemCode_TMP = aAccSubVoucherSchema.getF02();
                                break;
                            case 3:
                                strItemCode_TMP = aAccSubVoucherSchema.getF03();
                                break;
                            case 4:
                                strItemCode_TMP = aAccSubVoucherSchema.getF04();
                                break;
                            case 5:
                                strItemCode_TMP = aAccSubVoucherSchema.getF05();
                                break;
                            case 6:
                                strItemCode_TMP = aAccSubVoucherSchema.getF06();
                                break;
                            case 7:
                                strItemCode_TMP = aAccSubVoucherSchema.getF07();
                                break;
                            case 8:
                                strItemCode_TMP = aAccSubVoucherSchema.getF08();
                                break;
                            case 9:
                                strItemCode_TMP = aAccSubVoucherSchema.getF09();
                                break;
                            case 10:
                                strItemCode_TMP = aAccSubVoucherSchema.getF10();
                                break;
                            case 11:
                                strItemCode_TMP = aAccSubVoucherSchema.getF11();
                                break;
                            case 12:
                                strItemCode_TMP = aAccSubVoucherSchema.getF12();
                                break;
                            case 13:
                                strItemCode_TMP = aAccSubVoucherSchema.getF13();
                                break;
                            case 14:
                                strItemCode_TMP = aAccSubVoucherSchema.getF14();
                                break;
                            case 15:
                                strItemCode_TMP = aAccSubVoucherSchema.getF15();
                                break;
                            case 16:
                                strItemCode_TMP = aAccSubVoucherSchema.getF16();
                                break;
                            case 17:
                                strItemCode_TMP = aAccSubVoucherSchema.getF17();
                                break;
                            case 18:
                                strItemCode_TMP = aAccSubVoucherSchema.getF18();
                                break;
                            case 19:
                                strItemCode_TMP = aAccSubVoucherSchema.getF19();
                                break;
                            case 20:
                                strItemCode_TMP = aAccSubVoucherSchema.getF20();
                                break;
                            case 21:
                                strItemCode_TMP = aAccSubVoucherSchema.getF21();
                                break;
                            case 22:
                                strItemCode_TMP = aAccSubVoucherSchema.getF22();
                                break;
                            case 23:
                                strItemCode_TMP = aAccSubVoucherSchema.getF23();
                                break;
                            case 24:
                                strItemCode_TMP = aAccSubVoucherSchema.getF24();
                                break;
                            case 25:
                                strItemCode_TMP = aAccSubVoucherSchema.getF25();
                                break;
                            case 26:
                                strItemCode_TMP = aAccSubVoucherSchema.getF26();
                                break;
                            case 27:
                                strItemCode_TMP = aAccSubVoucherSchema.getF27();
                                break;
                            case 28:
                                strItemCode_TMP = aAccSubVoucherSchema.getF28();
                                break;
                            case 29:
                                strItemCode_TMP = aAccSubVoucherSchema.getF29();
                                break;
                            case 30:
                                strItemCode_TMP = aAccSubVoucherSchema.getF30();
                                break;
                            default:
                                break;
                            }
                            if (!strItemCode_TMP.trim().equals("")) {
                                strItemCode = strItemCode.trim() + "/" +
                                              strItemCode_TMP.trim();
                                dbAccSegmentValue.getInfo(aAccSubVoucherSchema.
                                        getAccBookType(),
                                        aAccSubVoucherSchema.
                                        getCenterCode(),
                                        aAccSubVoucherSchema.
                                        getItemCode(),
                                        strValue.substring(0, intTemp),
                                        strItemCode_TMP);
                                strItemName = strItemName.trim() + "/" +
                                              dbAccSegmentValue.getValueName().
                                              trim();
                            }
                            strValue = strValue.substring(intTemp + 1,
                                    nLength);
                        } else {
                            break;
                        }
                    } while (true);
                }

                // 对Itemcode最后加/
                if (strItemCode.indexOf("/") >= 0) {
                    strItemCode = strItemCode.trim() + "/";
                    strItemName = strItemName.trim() + "/";
                }

                itemDetail[0] = strItemCode;
                itemDetail[1] = strItemName;
                setItemDetail(i, itemDetail);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 根据各种条件查询该凭证的借贷方金额总和（人民币）。
     *
     * @param iCenterCode，维度，iAccBookType，账本类型，iAccBookCode，账本代码，
     * iYearMonth，会计期间，iVoucherNo，凭证号
     *
     * @return String,总金额
     *
     * @exception Exception 错误
     */
    public String getVoucherMoney(String iCenterCode,
                                  String iAccBookType,
                                  String iAccBookCode,
                                  String iYearMonth,
                                  String iVoucherNo) throws Exception {
        String strSQL = "";
        String sumMoney = "";
        double dblSumMoney = 0.0;

        DbPool dbpool = new DbPool();
        DecimalFormat d = new DecimalFormat("#,##0.00");

        strSQL = "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE "
                 + "CenterCode='" + quoteLiteral(iCenterCode) + "' AND AccBookType='"
                 + quoteLiteral(iAccBookType) + "' "
                 + "AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND YearMonth='"
                 + quoteLiteral(iYearMonth) + "' "
                 + "AND VoucherNo='" + quoteLiteral(iVoucherNo) + "'";
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            ResultSet rs = dbpool.query(strSQL);

            if (rs.next()) {
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = d.format(dblSumMoney);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     */
    private static String quoteLiteral(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 取当前账本下的科目代码,名称描述串
     * @param istrItemCode 科目
     * @param istrDirectionIdx 当前科目一个汇总方向
     * @param istrAccBookType 核算账本类型
     * @param istrAccBookCode 核算账本编码
     * @param istrCenterCode 核算维度项
     * @return String 科目代码/科目名称
     * @throws Exception
     */
    public String getItemDetail(String istrItemCode,
                                String istrDirectionIdx,
                                String istrAccBookType,
                                String istrAccBookCode, String istrCenterCode) throws Exception {
        DBAccItemDefine aDBAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        String strItemName = "";
        String strDirectionRelation = "";
        String strDirectionOther = "";
        String strItemCode = "";
        String strItemCode_TMP = "";
        String[] itemDetail = new String[2];
        int intTemp = 0;
        String[] arrsubvoucherdirectionidx = new String[0];
        String[] arrsubdirectionidx = new String[0];
        String strResult = "";
        String strDrictionTemp = "";

        try {
            aDBAccItemDefine.getInfo(istrAccBookType, istrAccBookCode,
                                     istrCenterCode, istrItemCode);
            strResult = aDBAccItemDefine.getItemName().trim();

            if ((strResult == null) || (strResult.length() == 0)) {
                throw new Exception("没有获取到一级科目代码:" +
                                    istrItemCode + "对应的一级科目!");
            }

            strDirectionOther = dbAccMainDirection.getDirectionCode(
                    istrAccBookType, istrAccBookCode,
                    istrCenterCode, "1");

            //根据核算维度编码，帐本编码和账本类型查询出一级科目代码对应的核算方向
            dbAccSubDirection.getInfo(istrAccBookType, istrAccBookCode,
                                      istrCenterCode, strDirectionOther, istrItemCode);

            if (istrDirectionIdx.equals("00")) {
                istrDirectionIdx = "";
            }
            //如果传入的或从核算方向子表中获取的汇总方向为空，则抛出异常
            if ((istrDirectionIdx == null) ||
            	(istrDirectionIdx.trim().length() == 0) ||
                (dbAccSubDirection.getDirectionIdx() == null) ||
                (dbAccSubDirection.getDirectionIdx().trim().length() == 0) ||
                dbAccSubDirection.getDirectionIdx().equals("00"))
                {
                System.out.println("汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                throw new Exception("汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                }

            strDrictionTemp = dbAccSubDirection.getDirectionIdx();
            if (istrDirectionIdx.equals("00")) {
            	istrDirectionIdx = "";
            }
            if (strDrictionTemp.equals("00")){
            	strDrictionTemp = "";
            }
            arrsubvoucherdirectionidx = Str.split(istrDirectionIdx, "/");
            arrsubdirectionidx = Str.split(strDrictionTemp, "/");

            if (arrsubvoucherdirectionidx.length != arrsubdirectionidx.length)
            	throw new Exception("汇总方向有误!");

            for (int i = 0; i < arrsubvoucherdirectionidx.length; i++) {
                dbAccSegmentValue.getInfo(istrAccBookType,
                                          istrCenterCode,
                                          istrItemCode,
                                          arrsubdirectionidx[i],
                                          arrsubvoucherdirectionidx[i]);
                strItemName = dbAccSegmentValue.getValueName().trim();
                strResult += strItemName.trim() + "/";
            }

            return strResult;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 根据诸类条件查询该科目的总和。
     */

    public void querySum(String iWherePart) throws UserException, Exception {
        querySum(iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void querySum(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0) {
            if (dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccSubVoucher.querySum");
            }
        }

        this.initArr();
        strSqlStatement =
                " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(strSqlStatement);
    }

    public void querySum(DbPool dbpool,
                         String iWherePart) throws UserException, Exception {
        querySum(dbpool, iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0) {
            if (dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccSubVoucher.querySum");
            }
        }

        this.initArr();
        strSqlStatement =
                " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        schemas = dbAccSubVoucher.findSumByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 根据诸类条件查询该科目分币种的总和。
     */
    public void querySumByCurr(String iWherePart) throws UserException,
            Exception {
        String strSQL = "";

        this.initArr();
        strSQL =
                " SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource,SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource,SUM(CreditDest) AS CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        AccSubVoucherSchema schema = null;
        try{
            ResultSet rs = dbpool.query(strSQL);
            while(rs.next()){
                schema = new AccSubVoucherSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setCurrency(rs.getString("Currency"));
                schema.setDebitSource("" + rs.getDouble("DebitSource"));
                schema.setCreditSource("" + rs.getDouble("CreditSource"));
                schema.setDebitDest("" + rs.getDouble("DebitDest"));
                schema.setCreditDest("" + rs.getDouble("CreditDest"));

                this.setArr(schema);
            }
        }catch(Exception ex){
            throw ex;
        }finally{
            dbpool.close();
        }
    }

    /**
     * 根据诸类条件查询该科目历史账。
     */
    public void queryHis(String iWherePart,
                         int iLimitCount) throws UserException, Exception {
        BLAccSubVoucherHis ablAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            ablAccSubVoucherHis.query(iWherePart, iLimitCount);
            for (int i = 0; i < ablAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(ablAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ex;
        }
    }

    //带主表信息
    public void queryHisWithMain(String iWherePart,
                         int iLimitCount) throws UserException, Exception {
        BLAccSubVoucherHis ablAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            ablAccSubVoucherHis.queryWithMain(iWherePart, iLimitCount);
            for (int i = 0; i < ablAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(ablAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 有关历史账创建的临时SCHEMA.
     */
    public AccSubVoucherSchema evaluate(AccSubVoucherHisSchema
                                        iAccSubVoucherHisSchema) throws
            Exception {
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        aAccSubVoucherSchema.setCenterCode(iAccSubVoucherHisSchema.
                                           getCenterCode());
        aAccSubVoucherSchema.setAccBookType(iAccSubVoucherHisSchema.
                                            getAccBookType());
        aAccSubVoucherSchema.setAccBookCode(iAccSubVoucherHisSchema.
                                            getAccBookCode());
        aAccSubVoucherSchema.setYearMonth(iAccSubVoucherHisSchema.
                                          getYearMonth());
        aAccSubVoucherSchema.setVoucherNo(iAccSubVoucherHisSchema.
                                          getVoucherNo());
        aAccSubVoucherSchema.setSuffixNo(iAccSubVoucherHisSchema.
                                         getSuffixNo());
        aAccSubVoucherSchema.setItemCode(iAccSubVoucherHisSchema.
                                         getItemCode());
        aAccSubVoucherSchema.setF01(iAccSubVoucherHisSchema.getF01());
        aAccSubVoucherSchema.setF02(iAccSubVoucherHisSchema.getF02());
        aAccSubVoucherSchema.setF03(iAccSubVoucherHisSchema.getF03());
        aAccSubVoucherSchema.setF04(iAccSubVoucherHisSchema.getF04());
        aAccSubVoucherSchema.setF05(iAccSubVoucherHisSchema.getF05());
        aAccSubVoucherSchema.setF06(iAccSubVoucherHisSchema.getF06());
        aAccSubVoucherSchema.setF07(iAccSubVoucherHisSchema.getF07());
        aAccSubVoucherSchema.setF08(iAccSubVoucherHisSchema.getF08());
        aAccSubVoucherSchema.setF09(iAccSubVoucherHisSchema.getF09());
        aAccSubVoucherSchema.setF10(iAccSubVoucherHisSchema.getF10());
        aAccSubVoucherSchema.setF11(iAccSubVoucherHisSchema.getF11());
        aAccSubVoucherSchema.setF12(iAccSubVoucherHisSchema.getF12());
        aAccSubVoucherSchema.setF13(iAccSubVoucherHisSchema.getF13());
        aAccSubVoucherSchema.setF14(iAccSubVoucherHisSchema.getF14());
        aAccSubVoucherSchema.setF15(iAccSubVoucherHisSchema.getF15());
        aAccSubVoucherSchema.setF16(iAccSubVoucherHisSchema.getF16());
        aAccSubVoucherSchema.setF17(iAccSubVoucherHisSchema.getF17());
        aAccSubVoucherSchema.setF18(iAccSubVoucherHisSchema.getF18());
        aAccSubVoucherSchema.setF19(iAccSubVoucherHisSchema.getF19());
        aAccSubVoucherSchema.setF20(iAccSubVoucherHisSchema.getF20());
        aAccSubVoucherSchema.setF21(iAccSubVoucherHisSchema.getF21());
        aAccSubVoucherSchema.setF22(iAccSubVoucherHisSchema.getF22());
        aAccSubVoucherSchema.setF23(iAccSubVoucherHisSchema.getF23());
        aAccSubVoucherSchema.setF24(iAccSubVoucherHisSchema.getF24());
        aAccSubVoucherSchema.setF25(iAccSubVoucherHisSchema.getF25());
        aAccSubVoucherSchema.setF26(iAccSubVoucherHisSchema.getF26());
        aAccSubVoucherSchema.setF27(iAccSubVoucherHisSchema.getF27());
        aAccSubVoucherSchema.setF28(iAccSubVoucherHisSchema.getF28());
        aAccSubVoucherSchema.setF29(iAccSubVoucherHisSchema.getF29());
        aAccSubVoucherSchema.setF30(iAccSubVoucherHisSchema.getF30());
        aAccSubVoucherSchema.setDirectionIdx(iAccSubVoucherHisSchema.
                                             getDirectionIdx());
        aAccSubVoucherSchema.setDirectionOther(iAccSubVoucherHisSchema.
                                               getDirecitonOther());
        aAccSubVoucherSchema.setRemark(iAccSubVoucherHisSchema.
                                       getRemark());
        aAccSubVoucherSchema.setCheckNo(iAccSubVoucherHisSchema.
                                        getCheckNo());
        aAccSubVoucherSchema.setCurrency(iAccSubVoucherHisSchema.
                                         getCurrency());
        aAccSubVoucherSchema.setExchangeRate(iAccSubVoucherHisSchema.
                                             getExchangeRate());
        aAccSubVoucherSchema.setDebitSource(iAccSubVoucherHisSchema.
                                            getDebitSource());
        aAccSubVoucherSchema.setCreditSource(iAccSubVoucherHisSchema.
                                             getCreditSource());
        aAccSubVoucherSchema.setDebitDest(iAccSubVoucherHisSchema.
                                          getDebitDest());
        aAccSubVoucherSchema.setCreditDest(iAccSubVoucherHisSchema.
                                           getCreditDest());
        aAccSubVoucherSchema.setFlag(iAccSubVoucherHisSchema.
                                     getFlag());

        return aAccSubVoucherSchema;
    }
}
