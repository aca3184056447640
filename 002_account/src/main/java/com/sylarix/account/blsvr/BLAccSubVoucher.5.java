package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.error.UserException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>ClassName: BLAccSubVoucher</p>
 * <p>Description: AccSubVoucher business logic</p>
 */

public class BLAccSubVoucher
{

    /**
     * <p>Description: result schema list</p>
     */    
    private Vector schemas = new Vector();

    /**
     * <p>Description: cached page count, -1 while not yet computed</p>
     */    
    public int pageSize = -1;

    /**
     * <p>Description: ItemCode to list of DirectionOther values, one page per value</p>
     */     
    private HashMap smartWhereVector = new HashMap();  
     
        
    /**
     * <p>Description: queries history sub vouchers; vouchers flagged '8A' are summed into one row</p>
     */
    public void querySubVoucherCountJJ(String iWherePart,int iLimitCount,String Currency) throws UserException,Exception
    {
    StringBuffer sbSql = new StringBuffer();
    DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    double Balance=0;
    
    if(iLimitCount > 0 && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
    }

    sbSql.append("SELECT a.CenterCode,a.AccBookCode,a.AccBookType,a.VoucherNo,a.YearMonth,a.SuffixNo,a.ItemCode,a.F01,a.F02,a.F03,a.F04,a.F05,a.F06,a.F07,a.F08,a.F09,a.F10,a.F11,a.F12,a.F14,a.F13,a.F15,a.F16,a.F17,a.F18,a.F19,a.F20,a.F21,a.F22,a.F23,a.F24,a.F25,a.F26,a.F27,a.F28,a.F29,a.F30,a.DirectionIdx,a.DirectionOther,a.Remark,a.CheckNo,a.Currency,a.Exchangerate,a.DebitSource,a.CreditSource,a.DebitDest,a.CreditDest,a.VoucherDate, a.Flag From ( ");
    sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
    iWherePart=iWherePart.replace("sh.","");
    //vouchers not flagged '8A' keep their detail rows
    sbSql.append(iWherePart + " And not  Exists (Select 1 From accmainvoucherhis accm Where accm.centercode=Accsubvoucherhis.centercode And accm.voucherno=Accsubvoucherhis.voucherno And accm.flag='8A') ");
    
    //vouchers flagged '8A' are summed into a single row
    sbSql.append(" union all ");
    sbSql.append("SELECT CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,1 as SuffixNo,ItemCode,F01,'' as F02,F03,'' as F04,'' as F05,'' as F06,F07,F08,F09,F10,F11,'' as F12,F14,F13,F15,F16,F17,'FY02' as F18,F19,F20,F21,F22,F23,F24,F25,'' as F26,F27,'' as F28,F29,F30,DirectionIdx,'' as DirectionOther,Remark,CheckNo,Currency,Exchangerate,sum(DebitSource) as  DebitSource,sum(CreditSource) as CreditSource,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest,VoucherDate,'100' as Flag From AccSubVoucherHis Where 1=1 ");
		iWherePart=iWherePart.replace("sh.","");
		sbSql.append(iWherePart + " And  Exists (Select 1 From accmainvoucherhis accm Where accm.centercode=Accsubvoucherhis.centercode And accm.voucherno=Accsubvoucherhis.voucherno And accm.flag='8A') ");
		sbSql.append(" group by CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,ItemCode,F01,F03,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,'FY02',F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,Remark,CheckNo,Currency,Exchangerate,VoucherDate");
    sbSql.append(" ) a  Order by a.YearMonth,a.ItemCode,a.VoucherDate,a.VoucherNo ");
    System.out.println("----\u4e0d\u5305\u542b\u672a\u8bb0\u8d26\u51ed\u8bc1-------sbSql-------------" + sbSql);
    
    schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance, Currency);
   }    
    
    
   /**
    * <p>Description: queries one page of history sub vouchers; a Balance of -0.001 means the opening balance is looked up</p>
    */
    public void querySubVoucherCountNew(String iWherePart,int iLimitCount,String centerCode,double Balance,String Currency,String iwDcode,int pageNum) throws UserException,Exception
    {
      StringBuffer sbHisSqlString = new StringBuffer();
      DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
      if( iLimitCount > 0 && dbAccSubVoucher.getCount( iWherePart ) > iLimitCount )
      {
        throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
      }

      initArr();
      sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
      String smartWhere = "";
      if(pageNum > 0 || Balance == -0.001)
      {
          if (pageNum <= 0)
          {
              pageNum = 1;
          }
          smartWhere=getSmartWhereNew(iWherePart,pageNum);
          iWherePart=iWherePart+smartWhere;
      }
      if(Balance == -0.001)
      {
          //item and article codes are taken from the quoted values of the page condition
          int sindex = smartWhere.indexOf("'");
          String strItemCode = smartWhere.substring(sindex + 1,smartWhere.indexOf("'",sindex + 1));
          int dindex = smartWhere.indexOf("%");
          String strArticleCode = smartWhere.substring(dindex + 1,smartWhere.indexOf("'",dindex + 1));
          strArticleCode = strArticleCode.replaceAll("%","");
          
          BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
          blAccArticleBalanceAll.querySumCount(centerCode,iwDcode,strItemCode,strArticleCode,Currency,"1");

        for (int i = 0; i < blAccArticleBalanceAll.getSize(); i++)
        {
            Balance += Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
        }
      }
      //the history table spells the column DirecitonOther
      iWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
      sbHisSqlString.append(iWherePart);
      sbHisSqlString.append(" Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
      schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance, Currency);
    }

    public void querySubVoucherCountModify(String iWherePart,int iLimitCount,String centerCode,double Balance,String Currency,String iwDcode,int pageNum,String itemWherePart) throws UserException,Exception
    {
        StringBuffer sbHisSqlString = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        if( iLimitCount > 0 && dbAccSubVoucher.getCount( iWherePart ) > iLimitCount )
        {
            throw new UserException(-98,-1003,"BLAccSubVoucher.querySubVoucher");
        }

        initArr();
        sbHisSqlString.append("SELECT voucherDate AS F12,CenterCode,AccBookCode,AccBookType,VoucherNo,YearMonth,SuffixNo,ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,DirectionIdx,DirecitonOther as DirectionOther,Remark,CheckNo,Currency,Exchangerate,DebitSource,CreditSource,DebitDest,CreditDest,voucherDate AS VoucherDate,'1' as Flag From AccSubVoucherHis sh where 1=1 ");
        String smartWhere = "";
        if(pageNum > 0 || Balance == -0.001)
        {
            if (pageNum <= 0)
            {
                pageNum = 1;
            }
            smartWhere=getSmartWhere(iWherePart,pageNum);
            iWherePart=iWherePart+smartWhere;
        }
        if(Balance == -0.001)
        {
            int sindex = smartWhere.indexOf("'");
            String strItemCode = smartWhere.substring(sindex + 1,smartWhere.indexOf("'",sindex + 1));
            int dindex = smartWhere.indexOf("%");
            String strArticleCode = smartWhere.substring(dindex + 1,smartWhere.indexOf("'",dindex + 1));
            strArticleCode = strArticleCode.replaceAll("%","");

            BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
            blAccArticleBalanceAll.querySumCountModify(centerCode,iwDcode,strItemCode,strArticleCode,Currency,"1",itemWherePart);

            for (int i = 0; i < blAccArticleBalanceAll.getSize(); i++)
            {
                Balance += Double.parseDouble(blAccArticleBalanceAll.getArr(i).getBalanceDest());
            }
        }
        iWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
        sbHisSqlString.append(iWherePart);
        sbHisSqlString.append(" Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbHisSqlString.toString(), Balance, Currency);
    }
    //computes pageSize and fills smartWhereVector
    public int getPageNum(String iWherePart) throws UserException,Exception
    {
        if(pageSize != -1)
        {
            return pageSize;
        }
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        StringBuffer sbSqlStatement = new StringBuffer();
        sbSqlStatement.append("Select * from (");
        sbSqlStatement.append("Select ItemCode,DirectionOther From AccSubVoucher sh,AccMainVoucher Where AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo ");
        sbSqlStatement.append(iWherePart);
        sbSqlStatement.append(" and AccMainVoucher.VoucherFlag!='4'");
        sbSqlStatement.append(" union all ");
        sbSqlStatement.append("Select  ItemCode,DirecitonOther as DirectionOther  From AccSubVoucherHis sh where 1=1 ");

        String sWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");

        sbSqlStatement.append(sWherePart);
        sbSqlStatement.append(") T Order by ItemCode,DirectionOther");
        smartWhereVector=dbAccSubVoucher.getAllSmartWhere(sbSqlStatement.toString());
        Iterator it = smartWhereVector.values().iterator();
        pageSize=0;
        while(it.hasNext())
        {
            Vector ver = (Vector)it.next();
            pageSize+=ver.size();
        }
        return pageSize;
    }

    //computes pageSize and fills smartWhereVector from the history table only
    public int getPageNumCount(String iWherePart,String iF1) throws UserException,Exception
    {
        if("".equals(iF1))
        {
        	iF1 = "DirecitonOther";
        }
        
        if(pageSize != -1)
        {
            return pageSize;
        }
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        StringBuffer sbSqlStatement = new StringBuffer();
        sbSqlStatement.append("Select  ItemCode," + iF1 + " as DirectionOther  From AccSubVoucherHis sh where 1=1 ");
        String sWherePart = iWherePart.replaceAll("DirectionOther", "DirecitonOther");
        sbSqlStatement.append(sWherePart);
        sbSqlStatement.append(" Order by ItemCode," + iF1);
        smartWhereVector=dbAccSubVoucher.getAllSmartWhere(sbSqlStatement.toString());
        Iterator it = smartWhereVector.values().iterator();
        pageSize=0;
        while(it.hasNext())
        {
            Vector ver = (Vector)it.next();
            pageSize+=ver.size();
        }
        return pageSize;
    }

    //builds the ItemCode and DirectionOther condition of the given page
    public String getSmartWhere(String iWherePart,int pageNum) throws UserException,Exception
    {
        String smartWhere = "";
        if(smartWhereVector.size()==0)
        {
            getPageNum(iWherePart);
        }
        Iterator swIt=smartWhereVector.keySet().iterator();
        while(swIt.hasNext())
        {
            String skey = (String) swIt.next();
            Vector ver = (Vector)smartWhereVector.get(skey);
            if (pageNum <= ver.size())
            {
                String sValue = (String)ver.get(pageNum-1);
                smartWhere = smartWhere+" and ItemCode='" + skey + "'";
                smartWhere = smartWhere+" and DirectionOther like '%" + sValue + "%' ";
                break;
            }
            else
            {
                pageNum -= ver.size();
            }
        }
        return smartWhere;
    }

    //builds the ItemCode condition of the given page
    public String getSmartWhereNew(String iWherePart,int pageNum) throws UserException,Exception
    {
        String smartWhere = "";
        if(smartWhereVector.size()==0)
        {
        	
            getPageNum(iWherePart);
        }
        Iterator swIt=smartWhereVector.keySet().iterator();
        while(swIt.hasNext())
        {
            String skey = (String) swIt.next();
            Vector ver = (Vector)smartWhereVector.get(skey);
            if (pageNum <= ver.size())
            {
                String sValue = (String)ver.get(pageNum-1);
                smartWhere = smartWhere + " and ItemCode='" + skey + "'";
                break;
            }
            else
            {
                pageNum -= ver.size();
            }

        }
        return smartWhere;
    }
    

    /**
     * <p>Description: sums debit and credit per article, limited by QUERY_LIMIT_COUNT</p>
     */
    public void querySumArticle(String iWherePart) throws UserException,Exception
    {
        querySumArticle(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    /**
     * <p>Description: sums debit and credit per article</p>
     */
    public void querySumArticle(String iWherePart,int iLimitCount) throws UserException,Exception
    {
        String strSQL = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if(iLimitCount > 0 && dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,-1003,"BLAccSubVoucher.query");
        }
        initArr();
        strSQL=" SELECT ItemCode,DirectionIdx,DirectionOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "+ iWherePart;
        schemas = dbAccSubVoucher.findSumArticle(strSQL);
    }
    


}
