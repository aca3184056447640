package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BLAccReportPrint_All {

  private static String escapeLiteral(String value)
  {
    return value.replace("'", "''");
  }

  public String getQDBFInfo(DbPool dbpool,String[] strCenterCode,String strCenterFlag,String strAccType,String strAccCode,String strYearMonth, String strKindCode,String strType) throws SQLException,UserException,Exception
  {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    // strYearMonth must start with at least six digits in yyyyMM form; substring and parseInt
    // throw on shorter or non-numeric input. BN covers January 1 to the end of the month, and BQ
    // covers only the month itself.
    if(strType.equals("BN")) //本年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      // The end date is the last day of the selected month: the month index from strYearMonth is
      // 1-based while Date takes a 0-based month, so the raw value points at the 1st of the next
      // month and one day is subtracted. For "202403" that gives 2024-04-01 minus a day, which
      // formats as 2024-03-31.
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("BQ"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SN"))//上一年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SMN"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }

    // An unmatched strKindCode leaves this empty, so no kind filter is applied. The D list
    // excludes every code in A, B and C plus 'BZ', so A through D never overlap.
    String strKindCodeWhere = "";
    if(strKindCode.equals("QDBFA"))
    {
      strKindCodeWhere = " AND c.KindCode  in('A','A1') ";
    }else if(strKindCode.equals("QDBFB"))
    {
      strKindCodeWhere = " AND c.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("QDBFC"))
    {
      strKindCodeWhere = " AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("QDBFD"))
    {
      strKindCodeWhere = " AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }

    String strResult = "";
    // This builds a parenthesised IN list from strCenterCode, and each element is quoted with
    // doubled single quotes. An empty array yields ") " alone, which is not a valid IN list. A
    // null element throws on equals.
    String strCenterCodeSQL="";
    for (int i=0;i<strCenterCode.length;i++) {
       if (i==0){
    	   // Code 31011300 always brings 31011391 into the list with it, so that both codes are
    	   // summed together.
    	   if(strCenterCode[i].equals("31011300")){
       		strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"','31011391'";
       	}else{
       		strCenterCodeSQL="('"+escapeLiteral(strCenterCode[i])+"'";
       	}
       }else{
       	if(strCenterCode[i].equals("31011300")){
       		strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"','31011391'";
       	}else{
       		strCenterCodeSQL=strCenterCodeSQL+",'"+escapeLiteral(strCenterCode[i])+"'";
       	}
       }
    }
    strCenterCodeSQL=strCenterCodeSQL+") ";

    String sqlStatement="";
    // The first branch sums policy premiums and the second sums endorsement premium changes.
    // Amounts in other currencies are converted to CNY using the latest rate dated before the
    // effective date, or by 1 when ExchRate is null. When CoinsFlag is '1', the amount is scaled
    // by CoinsRate/100, with a null rate counted as 100.
    sqlStatement = " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  (( SELECT 'CNY',"
        +"SUM(c.Premium * (case c.Currency  when 'CNY' then 1 else COALESCE(d.ExchRate,1) end ) * "
        +"( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end)"
        +" ) as SumPremium"
        +" FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,"
        +"PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h "
        +" WHERE a.PolicyNo=b.PolicyNo "
        +" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
        +" AND a.PolicyNo=c.PolicyNo "
        +" AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.UnderWriteEndDate >= a.StartDate) "
        +" OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND a.StartDate > a.UnderWriteEndDate)) "
        +" AND a.ClassCode IN ('05','06') "
        +" AND a.UnderwriteFlag IN ('1','3') "
        +strKindCodeWhere
        +" AND d.ExchDate =  "
        +"    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency "
        +"     WHERE ((g.ExchDate<a.UnderWriteEndDate AND a.UnderWriteEndDate>=a.StartDate) OR  "
        +"            (g.ExchDate<a.StartDate AND a.StartDate>a.UnderWriteEndDate))  "
        +"     AND g.ExchCurrency='CNY' ) "
        +" AND d.BaseCurrency = c.Currency "
        +" AND d.ExchCurrency = 'CNY' "
        +" AND a.ComCode in"+strCenterCodeSQL
        +" ) M UNION ALL ("
        +" SELECT 'CNY',SUM(c.chgPremium * "
        +"( case c.Currency when 'CNY' then 1 else "
        +"COALESCE(d.ExchRate,1) end"
        +") * "
        +"( case a.CoinsFlag when '1' then "
        +"COALESCE(h.CoinsRate,100)/100 else 1 end"
        +")"
        +" ) as SumPremium"
        +" FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,"
        +"PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f "
        +" WHERE f.EndorseNo=a.EndorseNo "
        +" AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "
        +" AND f.PolicyNo=b.PolicyNo "
        +" AND f.EndorseNo=c.EndorseNo "
        +" AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.UnderWriteEndDate >= f.ValidDate) "
        +" OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' AND f.ValidDate > f.UnderWriteEndDate)) "
        +" AND a.ClassCode IN ('05','06') "
        +" AND f.UnderwriteFlag IN ('1','3') "
        +strKindCodeWhere
        +" AND d.ExchDate =  "
        +"    (SELECT max(ExchDate) FROM PrpDExch g right outer join c on c.Currency=g.BaseCurrency  "
        +"     WHERE ((g.ExchDate<f.UnderWriteEndDate AND f.UnderWriteEndDate>=f.ValidDate) OR  "
        +"            (g.ExchDate<f.ValidDate AND f.ValidDate>f.UnderWriteEndDate))  "
        +"     AND g.ExchCurrency='CNY'  "
        +" AND d.BaseCurrency = c.Currency "
        +" AND d.ExchCurrency = 'CNY' "
        +" AND f.ComCode in"+strCenterCodeSQL
        +" )"
        +") ";
    try
    {
      ResultSet resultSet = dbpool.query(sqlStatement);
      // Only the last row read is kept. The outer query aggregates without GROUP BY, so a single
      // row is expected.
      while(resultSet.next())
      {
        // A SQL NULL sum is read by getDouble as 0, which becomes the string "0.0".
        strResult = ""+resultSet.getDouble("sumpremium");
      }
      resultSet.close();
    }catch(java.sql.SQLException se)
    {
      throw se;
    }catch(Exception e)
    {
      throw e;
    }
    // The value is passed through Str.chgStrZero before returning, so an empty result from no rows
    // is handled there.
    return Str.chgStrZero(strResult);
  }

  /**
   * Unlike getQDBFInfo, this method has no center-code filter, so it covers every ComCode. NM
   * computes the same range as BN.
   */
  public String getYJPKInfoByChe(DbPool dbpool,String strCenterFlag,String strAccType,String strAccCode,String strYearMonth,String strKindCode, String strType) throws SQLException,UserException,Exception
  {
    // 起期
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    if(strType.equals("BN")) //本年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("BQ"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("NM"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SN"))//上一年
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }else if(strType.equals("SMN"))
    {
      // 起期
      Date startTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1); //起始日期
      //止期
      Date endTemp = new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000)); //86400000是一天
    }

    String strKindCodeWhere = "";
    if(strKindCode.equals("YJPKA"))
    {
      strKindCodeWhere = " AND a.KindCode  in('A','A1') ";
    }else if(strKindCode.equals("YJPKB"))
    {
      strKindCodeWhere = " AND a.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("YJPKC"))
    {
      strKindCodeWhere = " AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("YJPKD"))
    {
      strKindCodeWhere = " AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }

    String strResult = "";
    String sqlStatement="";
    // Paid amounts are summed from the charge, loss and person-loss tables. The last two take
    // their currency from Currency4, and no currency conversion is applied. Each amount is scaled
    // by the coinsurance rate in the same way as premiums.
    sqlStatement = "SELECT 'CNY',SUM(a.SumPaid) as sumpaid FROM "
      +" ( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end)"
      +")"
      +" AS SumPaid FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
      +" UNION ALL "
      +" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.SumRealpay* "
          +"(case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end "
        +")"
      +") AS SumPaid"
      +" FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "
      +" UNION ALL "
      +" SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"
      +" A.KindCode,SUM(A.SumRealpay* "
          +"(case b.CoinsFlag when '1' then "
        +"COALESCE(p.CoinsRate,100)/100 else 1 end "
        +")"
      +") AS SumPaid"
      +" FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,"
      +"PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F "
      +" WHERE A.CompensateNo=F.CompensateNo And B.PolicyNo=C.PolicyNo"
      +" And B.PolicyNo=F.PolicyNo And B.PolicyNo=D.PolicyNo And E.ClaimNo=F.ClaimNo"
      +" AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"
      +" AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"
      +" AND F.UnderWriteFlag IN ('1','3')"
      +" AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "
      +" And C.InsuredFlag='1'"
      +" And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"
      +" GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"
      +" A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"
      +" ) a "
      +" WHERE 1=1 "
      +strKindCodeWhere;
    try
    {
      ResultSet resultSet = dbpool.query(sqlStatement);
      // The outer SUM returns at most one row, and a NULL sum reads as 0.
      while(resultSet.next())
      {
        strResult = ""+resultSet.getDouble("sumpaid");
      }
      resultSet.close();
    }catch(java.sql.SQLException se)
    {
      throw se;
    }catch(Exception e)
    {
      throw e;
    }
    return Str.chgStrZero(strResult);
  }

}
