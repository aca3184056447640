package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher
{
	private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

	//科目代码列表
	private Vector schemasCode = new Vector();
	//级次序列
	private Vector schemasVoucherDate = new Vector();
	private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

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


}
