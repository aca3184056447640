package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

public class BLAccArticleBalanceAll
{

/**
* 按辅助项目汇总查询科目余额（分公司明细及合计），结果存入集合
*/
public void querySumAllCount(String iWherePart,String iItemCode,String iArticleCode,String iCurrency,String iIsEnd,String iIsBranch) throws Exception
{
  String strSQL = "";
  String strSQL1 = ""; // 科目下辅助项目明细
  String strSQL2 = ""; // 科目下辅助项目合计
  String strF = ""; // 返回字段
  iItemCode = quoteLiteral(iItemCode);
  iArticleCode = quoteLiteral(iArticleCode);
  iCurrency = quoteLiteral(iCurrency);
  if (!iArticleCode.equals("") && !iArticleCode.equals("%")) // 设置了辅助项目定义
  {
    strF = getFByArticle(iArticleCode);
    if (iIsEnd.equals("1")) // 末次余额结转
    {
      if (!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' )  B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
      }
      else // 不输入币别或为BWB，对各币别进行合并处理
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
      }
    }
    else if (!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
    {
      strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB"
          +" then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB "
          +" then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B  "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
      strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 "
          +" then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 "
          +"then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
    }
    else // 非末次余额结转，不输入币别或为BWB
    {
      strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB  then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
      strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" LIKE '"+iArticleCode+"%' AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
    }
    if (iIsBranch.equals("1")) // 分公司明细与合计一并查询
    {
      strSQL = "("+strSQL1 + ") UNION ("+strSQL2+")"+ " ORDER BY ItemCode,DirectionOther,CenterCode ";
    }
    else
    {
      strSQL = strSQL2+ " ORDER BY ItemCode,DirectionOther,CenterCode ";
    }
  }
  else // 未设置辅助项目定义，按会计科目对应的辅助项目查询
  {
    // 求会计科目定义对应的辅助项目
    BLAccItemArticle blAccItemArticle = getItemArticle("99999999",iItemCode);
    if(blAccItemArticle.getSize()>0)
    {
      strF = getFByArticle(blAccItemArticle.getArr(0).getArticleCode());
      String strSQL3 = "";
      if(iIsEnd.equals("1")) // 末次余额结转
      {
        if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
        {
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A, "
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2 ,"
            +"  (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
        }
        else // 不输入币别或为BWB，对各币别进行合并处理
        {
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
        }
      }
      else if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
      }
      else // 非末次余额结转，不输入币别或为BWB
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A, "
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when  YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
      }
      if(iIsBranch.equals("1")) // 分公司明细与合计一并查询
      {
        strSQL3 = "("+strSQL1 + ") UNION ("+strSQL2+")";
      }
      else
      {
        strSQL3 = strSQL2;
      }
      strSQL = "( " + strSQL3;
    }
    for(int i=1;i < blAccItemArticle.getSize();i++)
    {
      strF = getFByArticle(blAccItemArticle.getArr(i).getArticleCode());
      String strSQL4 = "";
      if(iIsEnd.equals("1")) // 末次余额结转
      {
        if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 输入币别非BWB
        {
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",Currency ";
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode, DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when  YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '"+iCurrency+"' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",Currency ";
        }
        else // 不输入币别或为BWB，对各币别进行合并处理
        {
          strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A,"
            +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
            +" DirectionIdx,"+strF+",'BWB' ";
          strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  DirectionIdx AS ItemCode,"
            +strF+" AS DirectionOther,'BWB' AS Currency, "
            +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
            +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
            +"SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
            +" FROM AccArticleBalance A2,"
            +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
            +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
            +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
            +" AND Currency LIKE '%' "
            +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
            +" DirectionIdx,"+strF+",'BWB' ";
        }
      }
      else if(!iCurrency.equals("") && !iCurrency.equals("BWB")) // 非末次余额结转，输入币别非BWB
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when  YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +" (SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",Currency ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +"(SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '"+iCurrency+"' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '"+iCurrency+"' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",Currency ";
      }
      else // 非末次余额结转，不输入币别或为BWB
      {
        strSQL1 = "SELECT CenterCode,AccBookType,AccBookCode,BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A,"
          +"(SELECT MAX(YearMonth) YearMonthB FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode,"
          +" ItemCode,"+strF+",'BWB' ";
        strSQL2 = "SELECT '99999999' AS CenterCode,AccBookType,AccBookCode,'99999999' AS BranchCode,  ItemCode,"
          +strF+" AS DirectionOther,'BWB' AS Currency, "
          +" SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, "
          +" SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceDest else 0 end)) AS BalanceDest, "
          +" SUM((case YearMonth when YearMonthB2 then BalanceSource else 0 end)) AS BalanceSource "
          +" FROM AccArticleBalance A2,"
          +" (SELECT MAX(YearMonth) YearMonthB2 FROM AccArticleBalance WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "
          +strF+" IS NOT NULL AND Currency LIKE '%' ) B2 "
          +" WHERE "+iWherePart+" AND DirectionIdx LIKE '"+iItemCode+"%' AND "+strF+" IS NOT NULL "
          +" AND Currency LIKE '%' "
          +" GROUP BY '99999999',AccBookType,AccBookCode,'99999999',"
          +" ItemCode,"+strF+",'BWB' ";
      }
      if(iIsBranch.equals("1")) // 分公司明细与合计一并查询
      {
        strSQL4 = "("+strSQL1 + ") UNION ("+strSQL2+")";
      }
      else
      {
        strSQL4 = strSQL2;
      }
      strSQL = strSQL+") UNION ("+strSQL4;
    }
    strSQL = strSQL + ")  ORDER BY ItemCode,DirectionOther,CenterCode ";
  }
  initArr();
  DbPool dbpool = new DbPool();
  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
  ResultSet resultSet = null;
  try
	{
	  resultSet = dbpool.query(strSQL);
	  AccArticleBalanceAllSchema accArticleBalanceAllSchema = null;
	  while(resultSet.next())
	  {
		accArticleBalanceAllSchema = new AccArticleBalanceAllSchema();
		accArticleBalanceAllSchema.setCenterCode(resultSet.getString("CenterCode"));
		accArticleBalanceAllSchema.setAccBookType(resultSet.getString("AccBookType"));
		accArticleBalanceAllSchema.setAccBookCode(resultSet.getString("AccBookCode"));
		accArticleBalanceAllSchema.setBranchCode(resultSet.getString("BranchCode"));
		accArticleBalanceAllSchema.setItemCode(resultSet.getString("ItemCode"));
		accArticleBalanceAllSchema.setDirectionOther(resultSet.getString("DirectionOther"));
		accArticleBalanceAllSchema.setCurrency(resultSet.getString("Currency"));
		accArticleBalanceAllSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
		accArticleBalanceAllSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
		accArticleBalanceAllSchema.setDebitDest("" + resultSet.getDouble("DebitDest"));
		accArticleBalanceAllSchema.setCreditDest("" + resultSet.getDouble("CreditDest"));
		accArticleBalanceAllSchema.setBalanceSource("" + resultSet.getDouble("BalanceSource"));
		accArticleBalanceAllSchema.setBalanceDest("" + resultSet.getDouble("BalanceDest"));
		setArr(accArticleBalanceAllSchema);
	  }
	}
	catch(Exception e)
	{
	  throw e;
	}
	finally
	{
	  if(resultSet!=null) resultSet.close();
	  if(dbpool!=null) dbpool.close();
	}
}

/**
* 将字符串值转为SQL字符串常量内容（单引号加倍）
*/
private static String quoteLiteral(String value)
{
  if (value == null)
  {
    return null;
  }
  return value.replace("'", "''");
}

}
