package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccVoucher
{
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

    /*
     * 判断凭证分录中是否存在F05为YAB的记录
     * 返回 true 是  false 否
     */
    public boolean checkYAB(String strAccBookType, String strAccBookCode,String strCenterCode,
                              String strYearMonth, String strVoucherNo, String strHisFlag) throws
        UserException, SQLException, Exception
    {
        boolean blFlag = false;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            blFlag = checkYAB(dbpool, strAccBookType, strAccBookCode,
                              strCenterCode, strYearMonth, strVoucherNo,
                              strHisFlag);

        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw se;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }
        return blFlag;
    }

    public boolean checkYAB(DbPool dbpool, String strAccBookType,
                               String strAccBookCode,String strCenterCode,
                               String strYearMonth, String strVoucherNo,
                               String strHisFlag) throws UserException,
        SQLException, Exception
    {
        boolean blFlag = false;
        ResultSet rs = null;
        String strSQL = "";

        try
        {
            strSQL = "Select * From AccSubVoucher Where F05='YAB' ";
            strSQL += " And AccBookType='" + strAccBookType + "'" +
                     " And AccBookCode='" + strAccBookCode + "'" +
                     " And CenterCode='" + strCenterCode + "'" +
                     " And YearMonth='" + strYearMonth + "'" +
                     " And VoucherNo='" + strVoucherNo + "'";

            rs = dbpool.query(strSQL);
            if (rs.next())
                blFlag = true;

        }
        catch (SQLException se)
        {
            se.printStackTrace();
            throw se;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally {
            rs.close();
        }
        return blFlag;
    }

    /**
     * 格式化凭证号码
     */

    public String formatVoucherNo(String iYearMonth, int iVoucherNo) throws
            UserException, SQLException, Exception
    {
        String strVoucherNo = "";
        if (iYearMonth == null || iYearMonth.length() < 6)
        {
            throw (new UserException(-98, -1167,
                                     "BLAccVoucher.formatVoucherNo", "会计期间有误："
                                     + iYearMonth));
        }
        else
        {
            strVoucherNo = "" + iVoucherNo;
        }
        return strVoucherNo;
    }

    /**
     * 取凭证号码的序号
     */

    public int getFormatedVoucherNo(String iVoucherNo)
            throws UserException, SQLException, Exception
    {
        if (iVoucherNo.length() > 5)
        {
            iVoucherNo = iVoucherNo.substring(4);
        }
        return Integer.parseInt(iVoucherNo);
    }

    /*
     * 查询序时帐数据
     */
    public void queryTimeOrder(String strWherePart) throws UserException,
            Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            queryTimeOrder(dbpool,strWherePart);
        }
        catch (UserException ue)
        {
            ue.printStackTrace();
            throw ue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }

    }
    /*
     * 查询序时帐数据，出错时不抛出异常
     */
    public void queryTimeOrder(DbPool dbpool,String strWherePart) throws UserException,
            Exception
    {
            try
            {
                String strSQL = "";
                AccSubVoucherHisSchema accSubVoucherHisSchema = null;
                strSQL =
                        "(SELECT A.CenterCode AS CenterCode,A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
                        +"A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx,A.Currency AS Currency,A.Remark AS Remark,"
                        + "A.DebitDest AS DebitDest,A.CreditDest AS CreditDest,A.DebitSource AS DebitSource,A.CreditSource AS CreditSource,"
                        + "A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate, A.YearMonth AS YearMonth FROM AccSubVoucherHis A WHERE " + strWherePart + ") UNION ("
                        +"SELECT A.CenterCode AS CenterCode,A.AccBookType AS AccBookType,A.AccBookCode AS AccBookCode, "
                        +"A.ItemCode AS ItemCode,A.DirectionIdx AS DirectionIdx, "
                        +"A.Currency AS Currency,A.Remark AS Remark, "
                        +"A.DebitDest AS DebitDest,A.CreditDest AS CreditDest, "
                        +"A.DebitSource AS DebitSource,A.CreditSource AS CreditSource, "
                        +"A.VoucherNo AS VoucherNo ,B.VoucherDate AS VoucherDate, "
                        +"A.YearMonth AS YearMonth "
                        +"FROM AccSubVoucher A ,AccMainVoucher B WHERE "
                        +strWherePart
                        +" AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
                        +" AND B.VoucherFlag !='4' "
                        + ") ORDER BY VoucherNo,ItemCode,DirectionIdx,Currency ";

                ResultSet resultSet = dbpool.query(strSQL);
                int i = 0;

                while (resultSet.next())
                {
                    i++;
                    accSubVoucherHisSchema = new AccSubVoucherHisSchema();
                    accSubVoucherHisSchema.setCenterCode(resultSet.getString(
                            "CenterCode"));
                    accSubVoucherHisSchema.setAccBookType(resultSet.getString(
                            "AccBookType"));
                    accSubVoucherHisSchema.setAccBookCode(resultSet.getString(
                            "AccBookCode"));
                    accSubVoucherHisSchema.setItemCode(resultSet.getString(
                            "ItemCode"));
                    accSubVoucherHisSchema.setDirectionIdx(resultSet.getString(
                            "DirectionIdx"));
                    accSubVoucherHisSchema.setCurrency(resultSet.getString(
                            "Currency"));
                    accSubVoucherHisSchema.setRemark(resultSet.getString(
                            "Remark"));
                    accSubVoucherHisSchema.setDebitDest("" + resultSet.
                            getDouble("DebitDest"));
                    accSubVoucherHisSchema.setCreditDest("" + resultSet.
                            getDouble("CreditDest"));
                    accSubVoucherHisSchema.setDebitSource("" + resultSet.
                            getDouble("DebitSource"));
                    accSubVoucherHisSchema.setCreditSource("" + resultSet.
                            getDouble("CreditSource"));
                    accSubVoucherHisSchema.setVoucherNo(resultSet.getString(
                            "VoucherNo"));
                    accSubVoucherHisSchema.setVoucherDate("" + resultSet.getDate(
                            "VoucherDate"));
                    accSubVoucherHisSchema.setYearMonth(resultSet.getString(
                            "YearMonth"));
                    blAccSubVoucherHis.setArr(accSubVoucherHisSchema);
                }
                if (i == 0)
                    throw (new UserException(-96, -1167,
                            "BLAccVoucher.queryTimeOrder()", "目前还没有生成序时帐的数据！"));
            }

            catch (UserException e)
            {
            }
            catch (Exception e)
            {
            }
    }
    /*
     * 批量记账
     * @param iYearMonth 期间
     */
    public void AutoCheckCount(String iAccBookType, String iAccBookCode,
                             String iYearMonth, String iOperatorCode,
                             String iOperatorBranch,
                             String iOperateDate) throws UserException,
            Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            //核算单位
            String strWhereCenter = " CenterFlag='1' ORDER BY ComCode ";
            String strCenterCode = "";

            blPrpDcompany.query(strWhereCenter,0);
            for (int i = 0; i < blPrpDcompany.getSize(); i++)
            {
                strCenterCode = blPrpDcompany.getArr(i).getComCode();
                //凭证查询条件
                String strWhereVoucher = "";
                strWhereVoucher = " AccBookType='" + iAccBookType +
                                      "' AND AccBookCode='" + iAccBookCode +
                                      "' AND YearMonth='" + iYearMonth +
                                      "' AND CenterCode='" + strCenterCode +
                                      "' AND GenerateWay='6' ";
                //审核计数条件
                String strWhereCheck = "";
                strWhereCheck = strWhereVoucher +
                                " AND VoucherFlag IN ('1','2') ";
                getBLAccMainVoucher().query(strWhereCheck +
                                            " ORDER BY VoucherNo ",0);
                String strVoucherNo = "";

                for (int j = 0; j < getBLAccMainVoucher().getSize(); j++)
                {
                    if (j == 0)
                    {
                        strVoucherNo = "'" +
                                       getBLAccMainVoucher().getArr(j).
                                       getVoucherNo() + "'";
                    }
                    else
                    {
                        strVoucherNo = strVoucherNo + ",'" +
                                       getBLAccMainVoucher().getArr(j).
                                       getVoucherNo() +"'";
                    }
                }

                //组装审核，计数sql
                if (!strVoucherNo.equals(""))
                {
                    strWhereCheck = strWhereCheck + " AND VoucherNo IN (" +
                                    strVoucherNo +") ";
                    checkAll(dbpool,strWhereCheck, iOperatorCode,iOperatorBranch,iOperateDate);
                }

                //判断没有结转月份的数据存在
                BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
                String strPreYearMonth = blAccMonthTrace.getPreYearMonth(
                        iYearMonth);
                String strWherePart = "";
                strWherePart = " AccBookType='" + iAccBookType +
                               "' AND AccBookCode='" +
                               iAccBookCode + "' AND CenterCode='" +
                               strCenterCode + "' AND (AccMonthStat='4' OR AccMonthStat='3') " +
                               " AND YearMonth<='" +
                               strPreYearMonth + "'";
                blAccMonthTrace.query(strWherePart,0);
                if (blAccMonthTrace.getSize() > 0)
                    throw (new UserException(-98, -1167,
                            "BLAccVoucher.AutoCheckCount()",
                            strCenterCode + "的" + iYearMonth + "月以前的月度还没有结转，" +
                            iYearMonth + "月的凭证不能记账!"));
                String strBeginCode = "";
                String strEndCode = "";
                getBLAccMainVoucher().query(dbpool,strWhereVoucher +
                                            " AND VoucherFlag='3' ORDER BY VoucherNo ",0);
                if (getBLAccMainVoucher().getSize() > 0)
                {
                    strBeginCode = getBLAccMainVoucher().getArr(0).
                                   getVoucherNo();
                    strEndCode = getBLAccMainVoucher().getArr(
                            getBLAccMainVoucher().getSize() - 1).getVoucherNo();
                    countVoucherPayRef(dbpool,iAccBookType, iAccBookCode, iYearMonth,
                                       strCenterCode,
                                       strBeginCode, strEndCode,iOperatorCode, iOperatorBranch,
                                       iOperateDate);
                }

            }

            //成功提交事务
            dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            //出错回滚
            dbpool.rollbackTransaction();
            ue.printStackTrace();
            throw ue;
        }
        catch (Exception e)
        {
            //出错回滚
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        }
        finally{
            dbpool.close();
        }
    }



    /*
     * 冲销处理
     * @param iUserCode 操作员
     * @param iComCode 机构
     * @param iCenterCode 核算单位
     * @param iAccBookType 账簿类型
     * @param iAccBookCode 账簿
     * @param iYearMonth 期间
     * @param iVoucherNoOld 原凭证号
     */
    public void VoucherCancel(String iUserCode, String iComCode,String iCenterCode,
                              String iAccBookType, String iAccBookCode,
                              String iYearMonth,
                              String iVoucherNoOld
                              ) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            VoucherCancel(dbpool, iUserCode, iComCode, iCenterCode, iAccBookType, iAccBookCode, iYearMonth,
                          iVoucherNoOld);
            dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
        finally{
            dbpool.close();
        }

    }



    public void VoucherCancel(DbPool dbpool, String iUserCode, String iComCode, String iCenterCode,
                              String iAccBookType, String iAccBookCode,
                              String iYearMonth,
                              String iVoucherNoOld
                              ) throws
        Exception
    {
        String strWherePart = " CenterCode='" + iCenterCode +
                              "' AND AccBookType='" + iAccBookType +
                              "' AND AccBookCode='" + iAccBookCode + "' AND YearMonth='" +
                              iYearMonth + "' AND VoucherNo='" + iVoucherNoOld + "' ";

        ChgDate ichgdate = new ChgDate();
        String strVoucherDate = ichgdate.getCurrentTime("yyyy-MM-dd");
        try
        {
            queryAll(dbpool,strWherePart); //从数据库中把整个凭证对象读出来
            //取会计期间
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            String strWherePartMonth = "";
            String strYearMonth = "";
            strWherePartMonth = " CenterCode='" + iCenterCode +
                                "' AND AccBookType='" + iAccBookType +
                                "' AND AccBookCode='" + iAccBookCode +
                                "' AND AccMonthStat='3'";
            blAccMonthTrace.query(strWherePartMonth);
            if (blAccMonthTrace.getSize() == 0)
            {
                throw (new UserException(-98, -1167,
                                         "BLAccVoucher.VoucherCancel()", "核算单位" +
                                         iCenterCode + "还没有初始化"));
            }
            strYearMonth = blAccMonthTrace.getArr(0).getYearMonth();;
            //改凭证标志
            getBLAccMainVoucher().getArr(0).setCenterCode(iCenterCode);
            getBLAccMainVoucher().getArr(0).setBranchCode(iCenterCode);
            getBLAccMainVoucher().getArr(0).setAccBookType(iAccBookType);
            getBLAccMainVoucher().getArr(0).setAccBookCode(iAccBookCode);
            getBLAccMainVoucher().getArr(0).setYearMonth(strYearMonth);
            getBLAccMainVoucher().getArr(0).setVoucherNo("");
            getBLAccMainVoucher().getArr(0).setVoucherDate(strVoucherDate);
            getBLAccMainVoucher().getArr(0).setOperatorCode(iUserCode);
            getBLAccMainVoucher().getArr(0).setOperatorBranch(iComCode);
            getBLAccMainVoucher().getArr(0).setApproverCode("");
            getBLAccMainVoucher().getArr(0).setApproverBranch("");
            getBLAccMainVoucher().getArr(0).setApproveDate("");
            getBLAccMainVoucher().getArr(0).setGeneCode("");
            getBLAccMainVoucher().getArr(0).setGeneDate("");
            getBLAccMainVoucher().getArr(0).setVoucherFlag("1");

            AccSubVoucherSchema accSubVoucherSchema = null;
            double dbDebitSource = 0;
            double dbCreditSource = 0;
            double dbDebitDest = 0;
            double dbCreditDest = 0;
            for (int i = 0; i < getBLAccSubVoucher().getSize(); i++)
            {
                accSubVoucherSchema = getBLAccSubVoucher().getArr(i);
                dbDebitSource = Double.parseDouble(accSubVoucherSchema.
                                                   getDebitSource());
                dbCreditSource = Double.parseDouble(accSubVoucherSchema.
                        getCreditSource());
                dbDebitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
                dbCreditDest = Double.parseDouble(accSubVoucherSchema.
                                                  getCreditDest());
                getBLAccSubVoucher().getArr(i).setCenterCode(iCenterCode);
                getBLAccSubVoucher().getArr(i).setAccBookType(iAccBookType);
                getBLAccSubVoucher().getArr(i).setAccBookCode(iAccBookCode);
                getBLAccSubVoucher().getArr(i).setYearMonth(strYearMonth);
                getBLAccSubVoucher().getArr(i).setVoucherNo("");
                getBLAccSubVoucher().getArr(i).setRemark("对冲" + iVoucherNoOld + "号凭证");
                getBLAccSubVoucher().getArr(i).setDebitSource("" +
                        (-1 * dbDebitSource));
                getBLAccSubVoucher().getArr(i).setCreditSource("" +
                        (-1 * dbCreditSource));
                getBLAccSubVoucher().getArr(i).setDebitDest("" +
                        (-1 * dbDebitDest));
                getBLAccSubVoucher().getArr(i).setCreditDest("" +
                        (-1 * dbCreditDest));
            }

            //文字凭证
            for (int i = 0; i < getBLAccVoucherArticle().getSize(); i++)
            {
                getBLAccVoucherArticle().getArr(i).setCenterCode(iCenterCode);
                getBLAccVoucherArticle().getArr(i).setAccBookType(iAccBookType);
                getBLAccVoucherArticle().getArr(i).setAccBookCode(iAccBookCode);
                getBLAccVoucherArticle().getArr(i).setYearMonth(strYearMonth);
                getBLAccVoucherArticle().getArr(i).setVoucherNo("");
            }
            save(dbpool); //保存到数据库中
        }
        catch (Exception e)
        {
            throw e;
        }

    }
}
