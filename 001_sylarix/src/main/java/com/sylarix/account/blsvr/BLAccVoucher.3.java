package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccVoucher {
    private Vector schemas = new Vector();
    /**传输数据  凭证日期集合 */
    private Vector schemasVoucherDate = new Vector();
    private BLAccMainVoucherHis blAccMainVoucherHis = new BLAccMainVoucherHis();
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

    /**
     * queryHis
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(String strWherePart) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryHis(dbpool, strWherePart);
        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * queryHis
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHis(DbPool dbpool, String strWherePart) throws UserException,
            Exception {
        // 定义变量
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
        String strWherePartTemp = "";

        int address = 0;

        // 初始化对象
        AccSubVoucherHisSchema accSubVoucherHisSchema = new
                AccSubVoucherHisSchema();
        BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
        BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
        BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

        schemas.clear();
        schemasVoucherDate.clear();
        try {
            strWherePartTemp = strWherePart;

            // ～～～～～～债权～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
            strWherePart = strWherePartTemp + " AND ( CreditDest='0' Or CreditDest is null) Order By ItemCode,DirectionIdx ";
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

                if (directionIdx != null && !directionIdx.equals("") &&
                    !directionIdx.equals("00")) {
                    //处理辅助科目和科目名称
                    itemCode += "/" + directionIdx;
                }

                itemName =
                        blAccItemValidate.getItemCodeName(yearMonth,
                        accBookType,
                        accBookCode,
                        centerCode,
                        itemCode);
                this.setArr(itemName.trim());

                blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                BLAccMainVoucherHis blAccMainVoucherHis = new
                        BLAccMainVoucherHis();
                strWherePart =
                        " AccBookType='" + accBookType + "' AND AccBookCode='" +
                        accBookCode + "' AND CenterCode='" + centerCode +
                        "' AND YearMonth='" + yearMonth + "' AND VoucherNo='" +
                        voucherNo + "'";
                // 查询主流水信息
                blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                if (blAccMainVoucherHis.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucherHis表中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }

                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                       getVoucherDate());
            }

            // ～～～～～～债务～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～～
            BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();
            strWherePart = strWherePartTemp +
                           " AND ( DebitDest='0' Or DebitDest is null) AND CreditDest<>0 AND CreditDest is not null Order By ItemCode,DirectionIdx ";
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

                if (directionIdx != null && !directionIdx.equals("") &&
                    !directionIdx.equals("00")) {
                    //处理辅助科目和科目名称
                    itemCode += "/" + directionIdx;
                }

                itemName =
                        blAccItemValidate.getItemCodeName(yearMonth,
                        accBookType,
                        accBookCode,
                        centerCode,
                        itemCode);
                this.setArr(itemName.trim());

                blAccSubVoucherHis.getArr(i).setItemCode(itemCode);

                this.blAccSubVoucherHis.setArr(blAccSubVoucherHis.getArr(i));

                BLAccMainVoucherHis blAccMainVoucherHis = new
                        BLAccMainVoucherHis();
                strWherePart =
                        " AccBookType='" + accBookType + "' AND AccBookCode='" +
                        accBookCode + "' AND CenterCode='" + centerCode +
                        "' AND YearMonth='" + yearMonth + "' AND VoucherNo='" +
                        voucherNo + "'";
                // 查询主流水信息
                blAccMainVoucherHis.query(dbpool, strWherePart, 0);
                if (blAccMainVoucherHis.getSize() == 0) {
                    throw new UserException(-98, -1167, "BLAccVoucher",
                                            "从blAccMainVoucherHis表中获取数据失败！",
                                            "strWherePart=" + strWherePart);
                }
                schemasVoucherDate.add(blAccMainVoucherHis.getArr(0).
                                       getVoucherDate());
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * queryHisJs
     *
     * @param strWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void queryHisJs(String strWherePart, String strGenerateWay) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryHisJs(dbpool, strWherePart, strGenerateWay);
        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
}
