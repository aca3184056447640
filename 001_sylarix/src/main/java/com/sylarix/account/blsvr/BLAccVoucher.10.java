package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Vector;

public class BLAccVoucher
{
  private Vector schemasCode = new Vector();
  private Vector schemasVoucherDate = new Vector();
  private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();

  public void genSumBalance(DbPool dbpool , String iAccBookType , String iAccBookCode , String iCenterCode, String iYearMonth)  throws  UserException, Exception
  {
        int count=0;
        int count1=0;
        int countTemp=0;
        int temp=0;
        int flag = 0;
        int icount;
        String strWherePart="";
        String directionIdx = "";
        String strWherePartTemp1="";

        try
        {
                strWherePartTemp1 = new StringBuffer().append("AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'").toString();

                DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
                dbAccSumBalance1.setAccBookCode(iAccBookCode);
                dbAccSumBalance1.setAccBookType(iAccBookType);
                dbAccSumBalance1.setCenterCode(iCenterCode);
                dbAccSumBalance1.setYearMonth(iYearMonth);
                dbAccSumBalance1.updateNew(dbpool);

                BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
                blAccDetailBalance.query(dbpool,strWherePartTemp1, 0);
                for(int i=0;i<blAccDetailBalance.getSize();i++)
                {
                   count=0;
                   count1=0;
                   countTemp=0;
                   temp=0;
                   flag=0;
                   directionIdx="";
                   Str s = new Str();

                   if(blAccDetailBalance.getArr(i).getDirectionIdx().trim().equals("00"))
                     temp = 0;
                   else
                    temp = blAccDetailBalance.getArr(i).getDirectionIdx().trim().length();

                   for (int j=0;j<temp;j++)
                   {
                       if (blAccDetailBalance.getArr(i).getDirectionIdx().charAt(j) == '/')
                           ++count;
                   }
                   countTemp = count;
                   strWherePart = new StringBuffer().append("AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
                   BLAccBook blAccBook = new BLAccBook();
                   blAccBook.query(dbpool,strWherePart,0);

                   temp=blAccDetailBalance.getArr(i).getItemCode().trim().length();
                   int j=0;
                   while (j < temp)
                   {
                       int itemcodelength=Integer.parseInt(blAccBook.getArr(0).getItemLen().substring(j, j + 1));
                       j += itemcodelength;
                       count1++;
                   }
                   count = countTemp + count1;
                   directionIdx=blAccDetailBalance.getArr(i).getDirectionIdx();
                   if(directionIdx.equals("00"))
                       directionIdx="";
                   for (j = 0; j < count; j++)
                   {
                        flag=0;
                        BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
                        count1 = directionIdx.lastIndexOf("/");
                        if (count1 == -1)
                        {
                          directionIdx="";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='00' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(blAccSumBalance.getSize()==0){
                             flag=1;
                          }
                        }
                        else
                        {
                          if(directionIdx.equals(""))
                             directionIdx="00";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='").append(directionIdx).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode().trim()).append("' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(directionIdx.equals("00"))
                             directionIdx="";
                          if(blAccSumBalance.getSize()==0){
                             flag=1;
                          }
                        }
                       if(flag==1)
                       {

                    		  DBAccSumBalance dbAccSumBalance=new DBAccSumBalance();
                          dbAccSumBalance.setItemCode(blAccDetailBalance.getArr(i).getItemCode());

                          dbAccSumBalance.setCurrency(blAccDetailBalance.getArr(i).getCurrency());
                          dbAccSumBalance.setDirectionIdx(directionIdx);

                          dbAccSumBalance.insertNew(dbpool, iAccBookType , iAccBookCode , iCenterCode, iYearMonth );
                          if(directionIdx.equals(""))
                             directionIdx="00";
                          strWherePart =  new StringBuffer().append(strWherePartTemp1).append(" AND DirectionIdx='").append(directionIdx).append("' AND ItemCode='").append(blAccDetailBalance.getArr(i).getItemCode().trim()).append("' AND Currency='").append(blAccDetailBalance.getArr(i).getCurrency()).append("' ").toString();
                          blAccSumBalance.query(dbpool,strWherePart,0);
                          if(directionIdx.equals("00"))
                             directionIdx="";
                       }


                       DBAccSumBalance dbAccSumBalance=new DBAccSumBalance();
                       dbAccSumBalance.setSchema(blAccSumBalance.getArr(0));
                       dbAccSumBalance.setDebitDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDest())).toString());
                       dbAccSumBalance.setDebitDestQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDestQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestQuarter())).toString());

                       dbAccSumBalance.setDebitDestYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitDestYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitDestYear())).toString());

                       dbAccSumBalance.setDebitSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSource())).toString());

                       dbAccSumBalance.setDebitSourceQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSourceQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceQuarter())).toString());

                       dbAccSumBalance.setDebitSourceYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getDebitSourceYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getDebitSourceYear())).toString());

                       dbAccSumBalance.setCreditDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDest())).toString());

                       dbAccSumBalance.setCreditDestQuarter(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDestQuarter())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestQuarter())).toString());

                       dbAccSumBalance.setCreditDestYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditDestYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditDestYear())).toString());
                       dbAccSumBalance.setCreditSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSource())).toString());

                       dbAccSumBalance.setCreditSourceQuarte(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSourceQuarte())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceQuarte())).toString());
                       dbAccSumBalance.setCreditSourceYear(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getCreditSourceYear())+Double.parseDouble(blAccDetailBalance.getArr(i).getCreditSourceYear())).toString());
                       dbAccSumBalance.setBalanceSource(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getBalanceSource())+Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceSource())).toString());

                       dbAccSumBalance.setBalanceDest(new StringBuffer().append(Double.parseDouble(dbAccSumBalance.getBalanceDest())+Double.parseDouble(blAccDetailBalance.getArr(i).getBalanceDest())).toString());

                       dbAccSumBalance.setDirectionIdx(directionIdx);
                       dbAccSumBalance.update(dbpool);


                       if(--countTemp>=0){
                         icount = s.getPos(directionIdx,"/",countTemp);
                         directionIdx = directionIdx.substring(0,icount+1);
                       }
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
  public String getCode(int Index)throws Exception
    {
        String itemCode="";
        try{
         itemCode=(String)this.schemasCode.get(Index);
        }
        catch(Exception e)
        {
            throw e;
        }
        return itemCode;
    }
  public String getVoucherDate(int Index)throws Exception
  {
      String voucherDate="";
      try{
          voucherDate=(String)this.schemasVoucherDate.get(Index);
      }
      catch(Exception e)
      {
          throw e;
      }
      return voucherDate;
  }

 public void collect(String iAccBookType , String iAccBookCode , String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode,String iOperatorCode,String iOperCenterCode)throws UserException, Exception
 {

        String strWherePart="";
        strWherePart =  new StringBuffer().append("1=1 And CenterCode='").append(iCenterCode).append("' AND UserCode='").append(iOperatorCode).append("'").toString();

        //做权限判断
        BLAccUserPurview blAccUserPurview = new BLAccUserPurview();
        blAccUserPurview.checkPurview(iOperCenterCode, iOperatorCode, iCenterCode, iAccBookType , iAccBookCode);

        strWherePart = new StringBuffer().append("1=1 AND CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccMonthStat in ('3','4') Order By YearMonth ").toString();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        blAccMonthTrace.query(strWherePart,0);
        if(blAccMonthTrace.getSize()==0)
        {
             throw new UserException(-98,-1167,"","没有可供汇总的会计期间！");
        }
        else
        {
             String yearMonth=blAccMonthTrace.getArr(0).getYearMonth();
             if(iYearMonth.trim().equals(yearMonth))
             {
                   //检查该期间是否还有未记帐凭证
                   strWherePart = new StringBuffer().append("CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND YearMonth='").append(iYearMonth).append("' AND (VoucherFlag <> 4 or VoucherFlag is null) ").toString();
                   BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
                   blAccMainVoucher.query(strWherePart,0);
                   if(blAccMainVoucher.getSize()>0)
                   {
                       throw new UserException(-98,-1167,"","还有未记帐凭证！");
                   }
                    return;



              }
              else
              {
                   throw new UserException(-98,-1167,"",new StringBuffer().append("可汇总的会计期间为：").append(yearMonth).toString());
               }
  		}
  }
  /**
   * 检查科目的合法性
   */
  public void checkItemCode(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode) throws UserException, Exception
  {
      DbPool dbpool = new DbPool();
   dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{

            checkItemCode( dbpool, iAccBookType, iAccBookCode, iCenterCode, iItemCode);

        }catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        }
        catch(Exception e){
            e.printStackTrace();
            throw e;
        }
        finally {
            dbpool.close();

        }

  }
  /**
   * 检查科目的合法性
   */
  public void checkItemCode(DbPool dbpool,String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode) throws UserException, Exception
  {
      String strWherePart="";
      iItemCode=iItemCode.trim();
      BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
      try
      {
          if(iItemCode.indexOf("/")==-1)
          {
              strWherePart=new StringBuffer().append("ItemCode='").append(iItemCode).append("'").toString();
              BLAccItemDefine blAccItemDefine=new BLAccItemDefine();
              blAccItemDefine.query(dbpool,strWherePart,0);
              if(blAccItemDefine.getSize()==0)
              {
                  throw new UserException(-98,-1167,"",new StringBuffer().append("无此科目代码！").append(iItemCode).toString());
              }
              strWherePart =  new StringBuffer().append("ItemCode='").append(iItemCode).append("' AND DirectionIdx='00").append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccBookType='").append(iAccBookType).append("'").toString();
              blAccItemValidate.query(dbpool,strWherePart,0);
              if(blAccItemValidate.getSize()==0)
              {

                  strWherePart =  new StringBuffer().append("ItemCode='").append(iItemCode).append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookCode='").append(iAccBookCode).append("' AND AccBookType='").append(iAccBookType).append("'").toString();
                  blAccItemValidate.query(dbpool,strWherePart,0);
                  if(blAccItemValidate.getSize()>0)
                  {
                     throw new UserException(-98,-1167,"",new StringBuffer().append("科目代码错误！科目代码:").append(iItemCode).toString());
                  }

              }
          }
          else
          {
              String temp=iItemCode.substring(iItemCode.indexOf("/")+1,iItemCode.length());
              strWherePart = new StringBuffer().append("ItemCode='").append(iItemCode.substring(0,iItemCode.indexOf("/"))).append("' AND DirectionIdx='").append(temp).append("' AND CenterCode='").append(iCenterCode).append("' AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
              blAccItemValidate.query(dbpool,strWherePart,0);
              if(blAccItemValidate.getSize()==0)
              {
                  throw new UserException(-98,-1167,"",new StringBuffer().append("科目代码错误！科目代码:").append(iItemCode).toString());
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

}
