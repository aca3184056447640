package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccSubVoucher {
  /**
   * 查询汇总管理后台页面，注意此处没有职场数据
   * @param iAccBookType：账簿类型
   * @param iAccBookCode：账簿号
   * @param iCenterCode：归档中心
   * @param iBranchCode：工别或门店
   * @param iYearMonth：会计期间
   * @throws UserException
   * @throws Exception
   */
  public void querySumCorpusManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
      throws UserException, Exception
  {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    String strSQL1 = "";
    String strSQL2 = "";
    String strSQL = "";
    try {
        //创建两条更新SQL：将为空的借方、贷方金额置为0，稍后将进行数据统计。
        strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                   + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                   + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                   + "' AND AccBookCode='" + iAccBookCode + "'";
        strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                 + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                 + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                 + "' AND AccBookCode='" + iAccBookCode + "' ";

        this.updateBySQL(strSQL1);
        this.updateBySQL(strSQL2);
        //查询根据借方科目编号、借方方向不同，归类统计科目4101和科目4102的贷方金额；科目4421的借方金额（取正）。
        strSQL = "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, "
                 + "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT " +
                 "DirectionOther,F05,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, "
                      + "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther, F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      +
                      " FROM AccSubVoucher "
                      + " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth + "' AND ItemCode='4101'" +
                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "left outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, (case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + "F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421"
                      + " FROM AccSubVoucher "
                      +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      +
                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther" + " )J UNION "
                      +
                      " ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,"
                      + " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 "
                      + " FROM "
                      +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      +
                      " FROM AccSubVoucher " + " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101'"
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther)) C "
                      + "left outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4102' then CreditDest end)-(case ItemCode when '4102' then DebitDest end)) AS CreditDest4102 "
                      + " FROM AccSubVoucher "
                      +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4102'"
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05) D "
                      + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                      + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                      +
                      " AND C.DirectionOther=D.DirectionOther " + " )G UNION "
                      +
                      " (SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType,"
                      +
                      " D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                      " FROM " +
                      " (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType,"
                      +
                      " AccBookCode,CreditDest4101,DebitDest4421 " +
                      " FROM " +
                      " (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, "
                      +
                      " A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                      " FROM " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 "
                      + " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType +
                      "' AND AccBookCode='" + iAccBookCode +
                      "' AND CenterCode='" + iCenterCode +
                      "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth + " ' AND ItemCode='4421' " +
                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther " + " )Z UNION "
                      +
                      " ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,"
                      + " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 "
                      + " FROM "
                      +
                      "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4101' then CreditDest end)-(case ItemCode when '4101' then DebitDest end)) AS CreditDest4101 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4101' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) A "
                      + "right outer join  " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4421' then CreditDest end)-(case ItemCode when '4421' then DebitDest end)) AS DebitDest4421 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4421' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                      + " F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05 ) B "
                      + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                      + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                      +
                      " AND A.DirectionOther=B.DirectionOther)) C "
                      + "right outer join " +
                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end) AS DirectionOther,"
                      + " F05,SUM((case ItemCode when '4102' then CreditDest end)-(case ItemCode when '4102' then DebitDest end)) AS CreditDest4102 " +
                      " FROM AccSubVoucher " +
                      " WHERE AccBookType='" +
                      iAccBookType + "' AND AccBookCode='" +
                      iAccBookCode + "' AND CenterCode='" +
                      iCenterCode + "' AND F26 LIKE '" +
                      iBranchCode + "%" + "' AND YearMonth='" +
                      iYearMonth +
                      "' AND ItemCode='4102' "
                      + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                      "F26,ItemCode,(case SUBSTR(F05,1,4) when '0507' then SUBSTR(DirectionOther,10,8) else SUBSTR(DirectionOther,10,6) end),F05) D "
                      + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                      + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                      + " AND C.DirectionOther=D.DirectionOther) ";

        ResultSet resultSet = dbpool.query(strSQL);
        //生成一条AccSubVoucher对象
        AccSubVoucherSchema accSubVoucherschema = null;
        while (resultSet.next()) {
            accSubVoucherschema = new AccSubVoucherSchema();
            accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
            accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
            accSubVoucherschema.setAccBookType(resultSet.
                                               getString(
                "AccBookType"));
            accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
            //未指定工别或门店时，以归档中心代码作为F26
            if (iBranchCode.equals("")) {
                iBranchCode = accSubVoucherschema.getCenterCode();
            }
            accSubVoucherschema.setF26(iBranchCode);
            accSubVoucherschema.setCreditDest("" +
                                              resultSet.getDouble(
                "CreditDest4101"));
            accSubVoucherschema.setCreditSource("" +
                                                resultSet.getDouble(
                "CreditDest4102"));
            //科目4421 将借方取正，
            if (resultSet.getDouble("DebitDest4421") == 0) {
                accSubVoucherschema.setDebitDest("" +
                                                 resultSet.getDouble(
                "DebitDest4421"));
            } else {
                accSubVoucherschema.setDebitDest("" + -1 *
                                                 resultSet.
                                                 getDouble("DebitDest4421"));
            }
            accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
            this.setArr(accSubVoucherschema); //放进数组
        }
        resultSet.close();
    } catch (UserException ue) {
        dbpool.rollbackTransaction();
        throw ue;
    }
    catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    }
    finally {
        dbpool.close();
    }
}
/**
 * 从会计下来的科目取出来进行归类后从会计凭证子表明细查询税金，注意不需要计算职场
 * @param iAccBookType：账簿类型
 * @param iAccBookCode：账簿号
 * @param iCenterCode：归档中心
 * @param iBranchCode：工别或门店
 * @param iYearMonth：会计期间
 * @throws UserException
 * @throws Exception
 */
public void querySumTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
      throws UserException, Exception
{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    String strSQL1 = "";
    String strSQL2 = "";
    String strSQL = "";
    try {
        strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                  + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                  + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                  + "' AND AccBookCode='" + iAccBookCode + "'";
        strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                 +" AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                 + iYearMonth + "'" + " AND AccBookType='" + iAccBookType
                 + "' AND AccBookCode='" + iAccBookCode + "' ";

        strSQL = "SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,A.ItemCode,B.ArticleCode AS DirectionOther, "
               + "A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode "
               + "FROM AccSubVoucher A,AccVoucherArticle B WHERE A.CenterCode=B.CenterCode "
               + "AND A.AccBookType=B.AccBookType AND A.AccBookCode=B.AccBookCode "
               + "AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo "
               + "AND A.SuffixNo=B.SuffixNo AND A.CenterCode='" +iCenterCode + "' AND A.YearMonth='"
               + iYearMonth + "'" + " AND A.AccBookType='" + iAccBookType
               + "' AND A.AccBookCode='" + iAccBookCode + "'" +" AND A.F26 LIKE '"+iBranchCode + "%'"+" AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' "
               + " GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode"
               + " ORDER BY A.ItemCode,B.ArticleCode";

        this.updateBySQL(strSQL1);
        this.updateBySQL(strSQL2);
        ResultSet resultSet = dbpool.query(strSQL);
        AccSubVoucherSchema accSubVoucherschema = null;
        while (resultSet.next()) {
            accSubVoucherschema = new AccSubVoucherSchema();
            accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
            accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
            accSubVoucherschema.setAccBookType(resultSet.
                                               getString(
                "AccBookType"));
            accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
            //未指定工别或门店时，以归档中心代码作为F26
            if (iBranchCode.equals("")) {
                iBranchCode = accSubVoucherschema.getCenterCode();
            }
            accSubVoucherschema.setF26(iBranchCode);
            accSubVoucherschema.setItemCode("" + resultSet.getString("ItemCode"));
            accSubVoucherschema.setCreditDest("" +
                                              resultSet.
                                              getDouble("CreditDest"));
            accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther")); //直接用来存储发票代码中的字符
            this.setArr(accSubVoucherschema); //放进数组
        }
        resultSet.close();
    } catch (UserException ue) {
        dbpool.rollbackTransaction();
        throw ue;
    }
    catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    }
    finally {
        dbpool.close();
    }
}
}
