package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccVoucher {
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
    private BLAccVoucherArticle blAccVoucherArticle = new
            BLAccVoucherArticle();

    public void editVoucher(DbPool dbpool, String iOperatorCode,
                            String iOperatorCenterCode) throws
            UserException, Exception {
        Vector schemasTemp = new Vector();
        try {
            //得到要修改状态的信息
            String strCenterCode = blAccMainVoucher.getArr(0).getCenterCode();
            String strAccBookCode = blAccMainVoucher.getArr(0).getAccBookCode();
            String strAccBookType = blAccMainVoucher.getArr(0).getAccBookType();
            String strYearMonth = blAccMainVoucher.getArr(0).getYearMonth();
            String strVoucherNo = blAccMainVoucher.getArr(0).getVoucherNo();

            String strVoucherFlag = "";
            // 校验用户有对帐本的操作权限
            BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
            blAccUserPurview.checkPurview(dbpool, iOperatorCenterCode,
                                          iOperatorCode,
                                          blAccMainVoucher.getArr(0).
                                          getBranchCode(),
                                          strAccBookType,
                                          strAccBookCode);
            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            dbAccMainVoucher.getInfo(dbpool, strCenterCode, strAccBookType,
                                     strAccBookCode, strYearMonth,
                                     strVoucherNo);

            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
                AccSubVoucherSchema accSubVoucherSchema = new
                        AccSubVoucherSchema();
                accSubVoucherSchema = blAccSubVoucher.getArr(i);
                schemasTemp.add(accSubVoucherSchema);
            }
            //调用方法取消对该记录的编辑
            cancelForEdit(dbpool);

            for (int i = 0; i < schemasTemp.size(); i++) {
                blAccSubVoucher.setArr((AccSubVoucherSchema)
                                       schemasTemp.get(i));
            }

            //保存另存在Vector中的对象
            save(dbpool);

            if (dbAccMainVoucher.getGenerateWay() != null &&
                dbAccMainVoucher.getGenerateWay().equals("1")) {
                //更新接口表中对应凭证的VoucherFlag为1
                String strSQL = new StringBuffer(
                        "UPDATE AccRawVoucher SET VoucherFlag='1' ")
                                .append(" WHERE VoucherNo='")
                                .append(dbAccMainVoucher.getVoucherNo())
                                .append(
                                        "' AND VoucherYearMonth='")
                                .append(
                                        dbAccMainVoucher.getYearMonth())
                                .append("' AND CenterCode='")
                                .append(
                                        dbAccMainVoucher.getCenterCode())
                                .append("' AND AccBookCode='")
                                .append(dbAccMainVoucher
                                        .getAccBookCode())
                                .append(
                                        "'").toString();

                dbpool.update(strSQL);
            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 审核一张凭证
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void check(String flag) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            check(dbpool, flag);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 审核一张凭证
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void check(DbPool dbpool, String flag) throws
            UserException, Exception {
        try {
            String voucherFlag = "";
            String strWherePart = "";
            if (Integer.parseInt(flag) == 1) //通过审核
            {
                //更新凭证表状态为3
                blAccMainVoucher.getArr(0).setVoucherFlag("3");
                DBAccMainVoucher dbAccMainVoucher = new
                        DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.
                                           getArr(0));
                strWherePart =
                        new StringBuffer(" CenterCode='")
                        .append(dbAccMainVoucher.getCenterCode())
                        .append("' AND AccBookType='")
                        .append(dbAccMainVoucher.getAccBookType())
                        .append("' AND AccBookCode='")
                        .append(dbAccMainVoucher.getAccBookCode())
                        .append("' AND YearMonth='")
                        .append(dbAccMainVoucher.getYearMonth())
                        .append("' AND VoucherNo='")
                        .append(dbAccMainVoucher.getVoucherNo())
                        .append("' ")
                        .toString();
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1 = "";
                for (int i = 0;
                             i < blAccSubVoucher.getSize(); i++) {
                    if (blAccSubVoucher.getArr(i).getDirectionIdx().
                        equals("00")) {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getItemCode())
                                .append("' ")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() > 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer("科目代码")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i)
                                                    .
                                                    getItemCode())
                                            .append("为非末级！")
                                            .toString());

                        }

                    } else {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(i).
                                        getItemCode())
                                .append(
                                        "' AND DirectionIdx='")
                                .append(blAccSubVoucher.getArr(i).
                                        getDirectionIdx())
                                .append("' AND Flag='1'")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() == 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer("科目代码")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i).
                                                    getItemCode())
                                            .append("/")
                                            .append(
                                                    blAccSubVoucher.
                                                    getArr(i).
                                                    getDirectionIdx())
                                            .append("为非末级！")
                                            .toString());

                        }

                    }
                    //校验专项代码是否为末级
                    strWherePart1 = new StringBuffer(" CenterCode='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getCenterCode())
                                                   .append("' AND AccBookType='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getAccBookType())
                                                   .append("' AND AccBookCode='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getAccBookCode())
                                                   .append("' AND YearMonth='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getYearMonth())
                                                   .append("' AND VoucherNo='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getVoucherNo())
                                                   .append("' AND SuffixNo='")
                                                   .append(
                            blAccSubVoucher.getArr(i).getSuffixNo())
                                                   .append(
                            "' ").toString();
                    blAccVoucherArticle.query(dbpool, strWherePart1, 0);

                    if (blAccVoucherArticle.getSize() > 0) {
                        for (int j = 0; j < blAccVoucherArticle.getSize();
                                      j++) {
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,
                                    blAccVoucherArticle.getArr(j)
                                    .getCenterCode(),
                                    blAccVoucherArticle.getArr(j)
                                    .getArticleCode());
                            if (!dbAccCenterArticle.getEndFlag().equals("2")) {
                                throw new UserException( -96,
                                        -1167, "BLAccVoucher.check()",
                                        new StringBuffer("专项代码")
                                        .append(blAccVoucherArticle.getArr(j).
                                                getArticleCode())
                                        .append("为非末级！").toString());
                            }

                        }

                    }

                }
                //更新凭证表flag
                dbAccMainVoucher.updateStat(dbpool);
                if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为3
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='3' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(dbAccMainVoucher.getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(
                                            dbAccMainVoucher.getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(
                                            dbAccMainVoucher.getCenterCode())
                                    .append("' AND AccBookCode='")
                                    .append(dbAccMainVoucher
                                            .getAccBookCode())
                                    .append("'")
                                    .toString();
                    dbpool.update(strSQL);
                }

            } else
            {
                //更新凭证表状态为2

                blAccMainVoucher.getArr(0).setVoucherFlag("2");
                DBAccMainVoucher dbAccMainVoucher = new
                        DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.
                                           getArr(0));
                dbAccMainVoucher.updateStat(dbpool);
                if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为2
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='2' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(dbAccMainVoucher.getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(
                                            dbAccMainVoucher.getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(
                                            dbAccMainVoucher
                                            .getCenterCode())
                                    .append("' AND AccBookCode='")
                                    .append(dbAccMainVoucher
                                            .getAccBookCode())
                                    .append("'")
                                    .toString();
                    dbpool.update(strSQL);
                }

            }
        } catch (Exception e) {
            throw e;
        }

    }

    public void checkAll(String iWherePart, String iApproverCode,
                         String iApproverBranch, String iApproveDate) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            checkAll(dbpool, iWherePart, iApproverCode, iApproverBranch,
                     iApproveDate);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 批量审核凭证
     * @throws UserException
     * @throws Exception
     */
    public void checkAll(DbPool dbpool, String iWherePart, String iApproverCode,
                         String iApproverBranch, String iApproveDate) throws
            UserException, Exception {
        AccMainVoucherSchema accMainVoucherSchema = new
                AccMainVoucherSchema();
        DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
        try {
            //同意审核的时候需要将接口表中的数据一并更新
            //这里先查询数据库以便更新接口表

            iWherePart = new StringBuffer(String.valueOf(iWherePart))
                                         .append(" AND VoucherFlag='1' ")
                                         .toString();
            String strWherePart = "";
            blAccMainVoucher.query(dbpool, iWherePart, 0);

            for (int i = 0;
                         i < blAccMainVoucher.getSize(); i++) {
                accMainVoucherSchema = blAccMainVoucher.getArr(i);
                strWherePart =
                        new StringBuffer(" CenterCode='")
                        .append(accMainVoucherSchema.
                                getCenterCode())
                        .append("' AND AccBookType='")
                        .append(accMainVoucherSchema.
                                getAccBookType())
                        .append("' AND AccBookCode='")
                        .append(accMainVoucherSchema.
                                getAccBookCode())
                        .append("' AND YearMonth='")
                        .append(accMainVoucherSchema.
                                getYearMonth())
                        .append("' AND VoucherNo='")
                        .append(accMainVoucherSchema.
                                getVoucherNo())
                        .append("' ")
                        .toString();
                blAccSubVoucher.query(dbpool, strWherePart, 0);
                DBAccCenterArticle dbAccCenterArticle = null;
                String strWherePart1 = "";
                for (int m = 0;
                             m < blAccSubVoucher.getSize(); m++) {
                    if (blAccSubVoucher.getArr(m).getDirectionIdx().
                        equals("00")) //如果借贷向为00，说明要对该科目进行末级验证
                    {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getItemCode())
                                .append("' ")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() > 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer(String.valueOf(accMainVoucherSchema
                                    .getCenterCode()))
                                    .append("的")
                                    .append(accMainVoucherSchema.
                                            getVoucherNo())
                                    .append("号凭证的科目代码")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m)
                                            .
                                            getItemCode())
                                    .
                                    append("为非末级！").toString());

                        }

                    } else {
                        strWherePart1 =
                                new StringBuffer(" AccBookType='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookType())
                                .append(
                                        "' AND AccBookCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getAccBookCode())
                                .append("' AND CenterCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getCenterCode())
                                .append("' AND ItemCode='")
                                .append(blAccSubVoucher.getArr(m).
                                        getItemCode())
                                .append(
                                        "' AND DirectionIdx='")
                                .append(blAccSubVoucher.getArr(m).
                                        getDirectionIdx())
                                .append("' AND Flag='1'")
                                .toString();
                        blAccItemValidate.query(dbpool,
                                strWherePart1,
                                0);

                        if (blAccItemValidate.getSize() == 0) {
                            throw new UserException( -96,
                                    -1167,
                                    "BLAccVoucher.check()",
                                    new StringBuffer(String.valueOf(accMainVoucherSchema
                                    .getCenterCode()))
                                    .append("的")
                                    .append(accMainVoucherSchema.
                                            getVoucherNo())
                                    .append("号凭证的科目代码")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m).
                                            getItemCode())
                                    .append("/")
                                    .append(
                                            blAccSubVoucher.
                                            getArr(m).
                                            getDirectionIdx())
                                    .append("为非末级！")
                                    .toString());

                        }

                    }
                    //校验专项代码是否为末级
                    strWherePart1 = new StringBuffer(" CenterCode='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getCenterCode())
                                                   .append("' AND AccBookType='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getAccBookType())
                                                   .append("' AND AccBookCode='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getAccBookCode())
                                                   .append("' AND YearMonth='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getYearMonth())
                                                   .append("' AND VoucherNo='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getVoucherNo())
                                                   .append("' AND SuffixNo='")
                                                   .append(
                            blAccSubVoucher.getArr(m).getSuffixNo())
                                                   .append(
                            "' ").toString();
                    blAccVoucherArticle.query(dbpool, strWherePart1, 0);

                    if (blAccVoucherArticle.getSize() > 0) {
                        for (int j = 0; j < blAccVoucherArticle.getSize();
                                      j++) {
                            dbAccCenterArticle = new DBAccCenterArticle();
                            dbAccCenterArticle.getInfo(dbpool,
                                    blAccVoucherArticle.getArr(j)
                                    .getCenterCode(),
                                    blAccVoucherArticle.getArr(j)
                                    .getArticleCode());
                            if (!dbAccCenterArticle.getEndFlag().equals("2")) {
                                throw new UserException( -96,
                                        -1167, "BLAccVoucher.check()",
                                        new StringBuffer(String.valueOf(accMainVoucherSchema.
                                        getCenterCode()))
                                        .append("的")
                                        .append(accMainVoucherSchema.getVoucherNo())
                                        .append("号凭证的专项代码")
                                        .
                                        append(
                                                blAccVoucherArticle.getArr(j).
                                                getArticleCode()).append(
                                        "为非末级！").
                                        toString());
                            }

                        }

                    }
                }

                //更新凭证表flag
                accMainVoucherSchema.setApproveDate(iApproveDate);
                accMainVoucherSchema.setVoucherFlag("3");
                accMainVoucherSchema.setApproverCode(iApproverCode);
                accMainVoucherSchema.setApproverBranch(
                        iApproverBranch);

                dbAccMainVoucher.setSchema(accMainVoucherSchema);
                dbAccMainVoucher.update(dbpool);

                if (accMainVoucherSchema.getGenerateWay().equals("1")) {
                    //更新接口表中对应凭证的VoucherFlag为3
                    String strSQL = new StringBuffer(
                            "UPDATE AccRawVoucher SET VoucherFlag='3' ")
                                    .append(" WHERE VoucherNo='")
                                    .append(accMainVoucherSchema
                                            .getVoucherNo())
                                    .append(
                                            "' AND VoucherYearMonth='")
                                    .append(accMainVoucherSchema
                                            .
                                            getYearMonth())
                                    .append("' AND CenterCode='")
                                    .append(accMainVoucherSchema
                                            .getCenterCode())
                                    .append(
                                            "' AND AccBookCode='")
                                    .append(accMainVoucherSchema
                                            .getAccBookCode())
                                    .append("'").toString();
                    dbpool.update(strSQL);
                }
            }

        }
        catch (Exception e) {
            throw e;
        }

    }

    /**
     * 反审核凭证
     * @throws UserException
     * @throws Exception
     */

    public void uncheck() throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            uncheck(dbpool);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 反审核凭证
     * @throws UserException
     * @throws Exception
     */
    public void uncheck(DbPool dbpool) throws
            UserException, Exception {

        try {
            DBAccMainVoucher dbAccMainVoucher = new
                    DBAccMainVoucher();
            dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(0));
            dbAccMainVoucher.updateStat1(dbpool);
            if (dbAccMainVoucher.getGenerateWay().equals("1")) {
                //更新接口表中对应凭证的VoucherFlag为1
                String strSQL = new StringBuffer(
                        "UPDATE AccRawVoucher SET VoucherFlag='1' ")
                                .append(" WHERE VoucherNo='")
                                .append(
                                        dbAccMainVoucher.getVoucherNo())
                                .append(
                                        "' AND VoucherYearMonth='")
                                .append(
                                        dbAccMainVoucher.getYearMonth())
                                .append("' AND CenterCode='")
                                .append(
                                        dbAccMainVoucher.getCenterCode())
                                .append("' AND AccBookCode='")
                                .append(dbAccMainVoucher.getAccBookCode())
                                .append("'")
                                .toString();

                dbpool.update(strSQL);
            }

        }
        catch (Exception e) {
            throw e;
        }

    }

    public void queryItemCode(String accBookType, String accBookCode,
                              String centerCode,
                              String itemCode) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            queryItemCode(dbpool, accBookType, accBookCode, centerCode,
                          itemCode);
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
