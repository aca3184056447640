package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class BLAccSubVoucher
{

    private Vector schemas = new Vector();
    //判断是否是赔款
    public boolean getClaimFlag(String iAccBookType,
                                String iAccBookCode,
                                String iCenterCode,
                                String iYearMonth,
                                String voucherno) throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        boolean claimFeeFlag=false;//是否是提取赔款
        String strSQL = " SELECT *  FROM Accmainvoucher   WHERE AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode
                        + "' AND CenterCode='" + iCenterCode
                        + "' AND YearMonth='" + iYearMonth
                        + "' and voucherno ='"+voucherno+"' and flag='8A'"
                        + " union all "
                        + " SELECT * "
                        + " FROM Accmainvoucherhis  "
                        + " WHERE AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode
                        + "' AND CenterCode='" + iCenterCode
                        + "' AND YearMonth='" + iYearMonth
                        + "' and voucherno ='"+voucherno+"' and flag='8A' ";
        try
        {
            ResultSet rs = dbpool.query(strSQL);
            while (rs.next())
            {
                claimFeeFlag = true;
            }
            rs.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
            	e1.printStackTrace();
            }
        }
		return claimFeeFlag;

    }
    /**
     * 根据条件查询acctaxratekind表，获取保费合计
     * @param centerCode 核算单元
     * @param yearMonth 会计期间
     * @param f05 险种，前两位之后为代码
     * @param f28 机构，前两位之后为代码
     * @param flag 业务类型，前两位之后为代码
     * @param type btype
     * @return 保费合计
     * @throws Exception
     */
    public double getExcludeMoney(String centerCode, String yearMonth, String f05,String f28,String flag,String type)
        throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        double excludeMoney = 0.0;
        StringBuffer strRiskCodes = new StringBuffer();
        try
        {
            String strSqlMoney =
                "Select sum(acc.premium)  as premium From acctaxratekind  acc Where acc.btype='"+type+"' and acc.centercode='"+centerCode+"' and acc.yearmonth='"+yearMonth+"'  and acc.comcode='"+f28.substring(2)+"' And acc.riskcode='"+f05.substring(2)+"' and acc.businesstype1='"+flag.substring(2)+"'" ;
            System.out.println("--------strSqlMoney----------"+strSqlMoney);
            ResultSet rs = dbpool.query(strSqlMoney);
            while (rs.next()) {
                excludeMoney = rs.getDouble("premium");
            }
            rs.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
		return excludeMoney;
    }

    //科目明细（原币）
   /**
    * 按科目和借贷方向分组，逐组查询已生成三方凭证的明细
    * @param includeBookFlag String 是否包含当前数据 1-包含，0-只查历史数据
    * @param strWhereSql String 查询条件
    * @param currency String 币别
    * @return 每组一个明细List
    */
   public List getItemDetailBalanceByThirdVoucher(String includeBookFlag, String strWhereSql,String currency) throws Exception{
	   
	   List itemDetailBalanceList = new ArrayList();// 明细账簿List
	   
	   List groupDetailList = getGroupItemDetail(includeBookFlag,strWhereSql);
      
       String strAddWhereSql = "";
       String strExcSql = "";
       for(int i=0;i<groupDetailList.size();i++){
    	   List detailBalanceList = new ArrayList();// 明细账簿List
    	   Map recordMap = (Map)groupDetailList.get(i);
    	   
    	   String itemCode = recordMap.get("itemCode").toString();
    	   String directionIdx = recordMap.get("directionIdx").toString();
    	   
    	   strAddWhereSql = " and itemCode = '"+itemCode+"' and directionIdx = '"+directionIdx+"'";
    	   
    	   strExcSql = strWhereSql + strAddWhereSql;
    	   
           if ("1".equals(includeBookFlag)){//包含历史数据
               querySubVoucherByThirdVoucher(strExcSql, 0, currency);
           }else if ("0".equals(includeBookFlag)){
               querySubVoucherCountByThirdVoucher(strExcSql, 0, currency);
           }
           
           detailBalanceList.addAll(schemas);   
           
           itemDetailBalanceList.add(detailBalanceList);
       }
	    return itemDetailBalanceList;
   }
	 

  //查询已生成三方凭证（当前表及历史表）
    public void querySubVoucherByThirdVoucher(String iWherePart, int iLimitCount,String Currency) throws  UserException ,Exception
    {
        StringBuffer sbSql = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        double Balance = 0.0;
        if ((iLimitCount > 0)&&(dbAccSubVoucher.getCount(iWherePart) > iLimitCount))
        {
            throw  new UserException( -98, -1003, "BLAccSubVoucher.querySubVoucher");
        }
        sbSql.append("Select * from ((");
        sbSql.append("SELECT sh.CenterCode,sh.AccBookCode,sh.AccBookType,sh.VoucherNo,sh.YearMonth,sh.SuffixNo,sh.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,sh.DirectionIdx, sh.DirectionOther,sh.Remark,sh.CheckNo,sh.Currency,sh.Exchangerate,sh.DebitSource,sh.CreditSource,sh.DebitDest,sh.CreditDest,sh.VoucherDate as VoucherDate,sh.Flag From AccSubVoucher sh,AccMainVoucher Where 1=1 ");
        sbSql.append(" AND AccMainVoucher.CenterCode=sh.CenterCode And AccMainVoucher.AccBookCode=sh.AccBookCode And AccMainVoucher.AccBookType=sh.AccBookType And AccMainVoucher.YearMonth=sh.YearMonth And AccMainVoucher.VoucherNo=sh.VoucherNo and AccMainVoucher.VoucherFlag!='4' and AccMainVoucher.Thirdvoucher='1'");
        sbSql.append(iWherePart);
        sbSql.append(")union all(");
        sbSql.append("SELECT a.CenterCode,a.AccBookCode,a.AccBookType,a.VoucherNo,a.YearMonth,a.SuffixNo,a.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,a.DirectionIdx,a.DirecitonOther as DirectionOther,a.Remark,a.CheckNo,a.Currency,a.Exchangerate,a.DebitSource,a.CreditSource,a.DebitDest,a.CreditDest,a.VoucherDate as VoucherDate,'100' as Flag From AccSubVoucherHis a,Accmainvoucherhis m Where 1=1 ");
        iWherePart = iWherePart.replaceAll("sh.","a.");
        sbSql.append(iWherePart);
        sbSql.append("and a.centercode=m.centercode and a.accbooktype=m.accbooktype and a.accbookcode=m.accbookcode and a.yearmonth=m.yearmonth and a.voucherno=m.voucherno and m.thirdvoucher='1' )) T Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency);
        
    }
    
    //查询历史表中已生成三方凭证
    public void querySubVoucherCountByThirdVoucher(String iWherePart, int iLimitCount,String Currency) throws  UserException ,Exception
    {
        StringBuffer sbSql = new StringBuffer();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        double Balance = 0.0;
        if ((iLimitCount > 0)&&(dbAccSubVoucher.getCount(iWherePart) > iLimitCount))
        {
            throw  new UserException( -98, -1003, "BLAccSubVoucher.querySubVoucher");
        }
        sbSql.append("SELECT s.CenterCode,s.AccBookCode,s.AccBookType,s.VoucherNo,s.YearMonth,s.SuffixNo,s.ItemCode,F01,F02,F03,F04,F05,F06,F07,F08,F09,F10,F11,F12,F14,F13,F15,F16,F17,F18,F19,F20,F21,F22,F23,F24,F25,F26,F27,F28,F29,F30,s.DirectionIdx,s.DirecitonOther as DirectionOther,s.Remark,s.CheckNo,s.Currency,s.Exchangerate,s.DebitSource,s.CreditSource,s.DebitDest,s.CreditDest,s.VoucherDate,'100' as Flag From AccSubVoucherHis s,AccMainVoucherHis m Where 1=1 ");
        iWherePart = iWherePart.replaceAll("sh.","s.");
        sbSql.append(iWherePart);
        sbSql.append(" and s.centercode=m.centercode and s.accbooktype=m.accbooktype and s.accbookcode=m.accbookcode and s.yearmonth=m.yearmonth and m.thirdvoucher='1' and s.voucherno=m.voucherno Order by YearMonth,ItemCode,VoucherDate,VoucherNo");
        schemas = dbAccSubVoucher.querySubVoucher(sbSql.toString(), Balance,Currency);
        
    }


  public static void main(String[] args)
    {

    }

}
