package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BLAccReportPrintSingleton
{

  /**
   * 按险别取得车险保费合计
   */
  public String getQDBFInfo(DbPool dbpool,String[] strCenterCode,
                                 String strCenterFlag,String strAccType,String strAccCode,
                                 String strYearMonth,String strKindCode,String strType) throws SQLException,
            UserException, Exception
  {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // strYearMonth must start with six digits in yyyyMM form, or substring or parseInt throws. If
    // strType matches none of the branches, both dates stay empty and the BETWEEN bounds in the
    // query become empty strings.
    if(strType.equals("BN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      // Date(year, month, 1) takes a year offset from 1900 and a 0-based month, so passing the
      // 1-based month of strYearMonth lands on the first day of the following month; stepping back
      // 86400000 ms gives the last day of that month. For "202403" the range is 2024-01-01 to
      // 2024-03-31.
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("BQ")){
      // The range covers only the month itself: for "202403" it runs from 2024-03-01 to
      // 2024-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("SN")){
      // Subtracting 1901 moves the range back one year, giving the same month of the previous
      // year: for "202403" it runs from 2023-03-01 to 2023-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    } else if(strType.equals("SMN")){

      // This covers the previous year from January up to the same month: for "202403" the range is
      // 2023-01-01 to 2023-03-31.
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    }

    String strKindCodeWhere="";
    // The fourth kind group is the complement of the first three plus 'BZ', so the four groups
    // never overlap. An unknown strKindCode adds no kind filter, and the sum then covers every
    // kind.
    if(strKindCode.equals("QDBFA")){
      strKindCodeWhere=" AND c.KindCode " +
                       " in('A','A1') ";
    }else if(strKindCode.equals("QDBFB")){
      strKindCodeWhere=" AND c.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("QDBFC")){
      strKindCodeWhere=" AND c.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("QDBFD")){
      strKindCodeWhere=" AND c.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }
    String strResult="";
    String strCenterCodeSQL="";
    // This builds a parenthesised IN list from every center code and doubles single quotes so each
    // code stays one SQL literal. Code 31011300 always brings 31011391 with it, so both are summed
    // together. With an empty array the list reduces to ") " alone, which does not form a valid IN
    // clause.
    for(int i=0;i<strCenterCode.length;i++){
      if(i==0){
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'"+",'31011391'";
        }else{
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'";
        }
      }else{
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"','31011391'";
        }else{
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"'";
        }
      }
    }

    strCenterCodeSQL += ") ";

    String sqlStatement="";
    // The total adds original policy premiums to endorsement premium changes (chgPremium) through
    // UNION ALL, so both parts count even when their values match. A record falls in the period by
    // its underwrite end date when that is on or after the start or valid date, and otherwise by
    // the start or valid date. Foreign currency is converted at the latest rate dated before that
    // deciding date, with a rate of 1 when none is found. Coinsured policies (CoinsFlag '1') count
    // only their CoinsRate percent share.
    sqlStatement =
                    " SELECT 'CNY',SUM(SumPremium) as sumpremium FROM  " +
                    "(( SELECT 'CNY',SUM(c.Premium * " +
                    "(case c.Currency  when 'CNY' then 1 else COALESCE(d.ExchRate,1) end ) * " +
                    "( case a.CoinsFlag when '1' then COALESCE(h.CoinsRate,100)/100 else 1 end)" +
                    " ) as SumPremium " +
                    "FROM  PrpCmainOrigin a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpCitemKindOrigin c,PrpDExch d,PrpCcoins h " +
                  " WHERE a.PolicyNo=b.PolicyNo  AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "+
                    " AND a.PolicyNo=c.PolicyNo " +
                    " AND ((a.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                            "AND a.UnderWriteEndDate >= a.StartDate) " +
                    " OR (a.StartDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND a.StartDate > a.UnderWriteEndDate)) "+
                    " AND a.ClassCode IN ('05','06') " +
                    " AND a.UnderwriteFlag IN ('1','3') " + strKindCodeWhere +
                    " AND d.ExchDate =  " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "right outer join c on c.Currency=g.BaseCurrency " +
                    "     WHERE ((g.ExchDate<a.UnderWriteEndDate " +
                    "AND a.UnderWriteEndDate>=a.StartDate) OR  " +
                    "            (g.ExchDate<a.StartDate " +
                    "AND a.StartDate>a.UnderWriteEndDate))  " +
                    "     AND g.ExchCurrency='CNY' ) " +
                    " AND d.BaseCurrency = c.Currency " +
                    " AND d.ExchCurrency = 'CNY' " +
                    " AND a.ComCode in"+strCenterCodeSQL+" ) M" +
                    " UNION ALL (" +
                    " SELECT 'CNY',SUM(c.chgPremium * "+
                    "( case c.Currency when 'CNY' then 1 else "+
                    "COALESCE(d.ExchRate,1) end"+
                    ") * "+
                    "( case a.CoinsFlag when '1' then "+
                    "COALESCE(h.CoinsRate,100)/100 else 1 end)"+
                    " ) as SumPremium"+
                    " FROM  PrpPmain a left outer join PrpCcoins h on a.PolicyNo = h.PolicyNo,PrpCitemCar b,PrpPitemKind c,PrpDExch d,PrpPhead f " +
                  " WHERE f.EndorseNo=a.EndorseNo "+
                  " AND (h.CoinsType = '1' OR h.CoinsType IS NULL) "+
                  " AND f.PolicyNo=b.PolicyNo "+
                    " AND f.EndorseNo=c.EndorseNo " +
                    " AND ((f.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND f.UnderWriteEndDate >= f.ValidDate) " +
                    " OR (f.ValidDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"' "+
                          "AND f.ValidDate > f.UnderWriteEndDate)) "+
                    " AND a.ClassCode IN ('05','06') " +
                    " AND f.UnderwriteFlag IN ('1','3') " + strKindCodeWhere +
                    " AND d.ExchDate =  " +
                    "    (SELECT max(ExchDate) FROM PrpDExch g " +
                    "right outer join c on c.Currency=g.BaseCurrency  " +
                    "     WHERE ((g.ExchDate<f.UnderWriteEndDate " +
                    "AND f.UnderWriteEndDate>=f.ValidDate) OR  " +
                    "            (g.ExchDate<f.ValidDate " +
                    "AND f.ValidDate>f.UnderWriteEndDate))  " +
                    "     AND g.ExchCurrency='CNY'  " +
                    " AND d.BaseCurrency = c.Currency " +
                    " AND d.ExchCurrency = 'CNY' " +
                    " AND f.ComCode in"+strCenterCodeSQL+" )" +
                    ") ";

    try{
      ResultSet resultSet = dbpool.query(sqlStatement);
      // Only the last row read is kept. For a single SUM row this is the whole total. When there
      // are no rows, strResult stays empty before it is handed to Str.chgStrZero.
      while(resultSet.next()){
        strResult=""+resultSet.getDouble("sumpremium");
      }
    }catch(SQLException se){
      // Both exceptions are rethrown unchanged, and the result set is not closed here.
      throw se;
    }catch(Exception e){
      throw e;
    }

    return Str.chgStrZero(strResult);
  }

  /**
   * 按险别取得车险已决赔款合计
   */
  public String getYJPKInfoByChe(DbPool dbpool,String[] strCenterCode,
                         String strCenterFlag,String strAccType,String strAccCode,
                         String strYearMonth,String strKindCode,String strType) throws SQLException,
            UserException, Exception {
    String strStartDate="";
    String strEndDate="";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    // The date periods match getQDBFInfo, with one addition: "NM" gives the same January-to-month
    // range as "BN".
    if(strType.equals("BN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("BQ")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("NM")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1900,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));

    }else if(strType.equals("SN")){
      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6))-1,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    } else if(strType.equals("SMN")){

      Date startTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,0,1);
      Date endTemp=new Date(Integer.parseInt(strYearMonth.substring(0,4))-1901,Integer.parseInt(strYearMonth.substring(4,6)),1);
      strStartDate=sdf.format(startTemp);
      strEndDate=sdf.format(new Date(endTemp.getTime()-86400000L));
    }

    String strKindCodeWhere="";
    // Here the kind filter applies to the outer query's alias a, which is the union of the three
    // paid-amount subqueries. It runs after grouping, so it filters by the grouped KindCode.
    if(strKindCode.equals("YJPKA")){
      strKindCodeWhere=" AND a.KindCode " +
                       " in('A','A1') ";
    }else if(strKindCode.equals("YJPKB")){
      strKindCodeWhere=" AND a.KindCode in('B','B0','B1') ";
    }else if(strKindCode.equals("YJPKC")){
      strKindCodeWhere=" AND a.KindCode in('C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }else if(strKindCode.equals("YJPKD")){
      strKindCodeWhere=" AND a.KindCode not in('A','A1','B','B0','B1','BZ','C','C6','C7','D1','D2','D3','D4','H','K4','W','X4') ";
    }
    String strResult="";
    String strCenterCodeSQL="";
    for(int i=0;i<strCenterCode.length;i++){
      if(i==0){
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'"+",'31011391'";
        }else{
          strCenterCodeSQL = "('"+strCenterCode[i].replace("'","''")+"'";
        }
      }else{
        if(strCenterCode[i].equals("31011300")){
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"','31011391'";
        }else{
          strCenterCodeSQL += ",'"+strCenterCode[i].replace("'","''")+"'";
        }
      }
    }

    strCenterCodeSQL += ") ";

    String sqlStatement="";
    // Paid claims add up charges (PrpLcharge), property losses (PrpLloss) and personal losses
    // (PrpLpersonLoss), each scaled by the coinsurance share. A compensation is counted when it
    // was underwritten in the period and its claim was not cancelled by the period end. Policies
    // whose OthFlag has 'N' in position 8 are left out. Currency is carried through the grouping
    // but never converted, so the total mixes original currencies.
    sqlStatement =
        "SELECT 'CNY',SUM(a.SumPaid) as sumpaid FROM  "+
        "( SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature, "+
        "A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears, "+
        "A.KindCode,SUM(A.chargeAmount* (case b.CoinsFlag when '1' then COALESCE(p.CoinsRate,100)/100 else 1 end)) AS SumPaid "+
        "FROM PrpLcharge A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,PrpCitemCar D,PrpLclaim E,PrpLcompensate F  "+
        "WHERE A.CompensateNo=F.CompensateNo "+
        "And B.PolicyNo=C.PolicyNo "+
        "And B.PolicyNo=F.PolicyNo "+
        "And B.PolicyNo=D.PolicyNo "+
        "And E.ClaimNo=F.ClaimNo "+
        "AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"+
        " UNION ALL "+
        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"+
        " A.KindCode,SUM(A.SumRealpay* "+
        "(case b.CoinsFlag when '1' then "+
        "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"+
        " FROM PrpLloss A left outer join PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,"+
        "PrpCitemCar D,PrpLclaim E,PrpLcompensate F "+
        " WHERE A.CompensateNo=F.CompensateNo"+
        " And B.PolicyNo=C.PolicyNo"+
        " And B.PolicyNo=F.PolicyNo"+
        " And B.PolicyNo=D.PolicyNo"+
        " And E.ClaimNo=F.ClaimNo"+
        " AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode  "+
        " UNION ALL "+
        " SELECT B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,"+
        " A.KindCode,SUM(A.SumRealpay* "+
        "(case b.CoinsFlag when '1' then "+
        "COALESCE(p.CoinsRate,100)/100 else 1 end )) AS SumPaid"+
        " FROM PrpLpersonLoss A left outer join  PrpCcoins p on a.PolicyNo = p.PolicyNo,PrpCmain B,PrpCinsured C,"+
        "PrpCitemCar D,PrpLclaim E,PrpLcompensate F "+
        " WHERE A.CompensateNo=F.CompensateNo"+
        " And B.PolicyNo=C.PolicyNo"+
        " And B.PolicyNo=F.PolicyNo"+
        " And B.PolicyNo=D.PolicyNo"+
        " And E.ClaimNo=F.ClaimNo"+
        " AND F.UnderWriteEndDate BETWEEN '"+strStartDate+"' AND '"+strEndDate+"'"+
        " AND (E.canceldate is null OR E.canceldate > '"+strEndDate+"')"+
        " AND F.UnderWriteFlag IN ('1','3')"+
        " AND (p.CoinsType = '1' OR p.CoinsType IS NULL) "+
        " And C.InsuredFlag='1'"+
        " And B.ClassCode IN ('05','06') AND SUBSTR(B.OthFlag,8,1) != 'N'"+
        " GROUP BY B.ClassCode,B.RiskCode,B.ComCode,B.Handler1code,B.AgentCode,B.BusinessNature,"+
        " A.Currency4,C.InsuredNature,C.BusinessSort,D.UseNatureCode,D.CarKindCode,D.UseYears,A.KindCode"+
        " ) a "+
        " WHERE a.ComCode in "+strCenterCodeSQL + strKindCodeWhere;

    try{
      ResultSet resultSet = dbpool.query(sqlStatement);
      // As in getQDBFInfo, the last row's sum is kept, and an empty result is handed to
      // Str.chgStrZero as an empty string.
      while(resultSet.next()){
        strResult=""+resultSet.getDouble("sumpaid");
      }
    }catch(SQLException se){
      throw se;
    }catch(Exception e){
      throw e;
    }

    return Str.chgStrZero(strResult);
  }

}
