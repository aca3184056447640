package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A class represents the business logic of BLAccSubVoucher.
 *
 */

public class BLAccSubVoucher {

    /**
     * 准备数据, 生成凭单
     * @param iAccBookType 帐别类型
     * @param iAccBookCode 帐别代码
     * @param iCenterCode  中心代码
     * @param iBranchCode  中支代码
     * @param iYearMonth   会计期
     * @param strTaxRate 税种利率  
     */

    public void  autoCreateCorpusManage(String iAccBookType, String iAccBookCode,
                                 String iCenterCode, String iBranchCode,
                                 String iYearMonth, String strTaxRate) throws UserException, Exception
     {
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

         String strSQL1 = "";
         String strSQL2 = "";
         String strSQL = "";

         String[] arrItemArticle = null;
         try {
             strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                                 + " AND CenterCode='" + iCenterCode + "' AND YearMonth='" +
                                 iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                                 "' AND AccBookCode='" + iAccBookCode + "'";
                         strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                                 +
                                 " AND CenterCode='" + iCenterCode + "' AND YearMonth='" +
                                 iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                                 "' AND AccBookCode='" + iAccBookCode + "' ";
                         updateBySQL(strSQL1);
                         updateBySQL(strSQL2);

                         // the tax kind is the part of strTaxRate before the first '-'
                         String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));

                         Hashtable hashtable = new Hashtable();
                         hashtable = taxRateCollection(dbpool,iCenterCode,strTaxKind);

                         String strDebititem =  (String)hashtable.get("strDebititem");
                         String strCredititem = (String)hashtable.get("strCredititem");
                         String strFreeRisk =  (String)hashtable.get("strFreeRisk");
                         String strTaxName =  (String)hashtable.get("strTaxName");
                         String strYearMonth =  (String)hashtable.get("strYearMonth");
                         hashtable =  (Hashtable)hashtable.get("keyToRateTable");

                       strSQL =
                                 "SELECT DISTINCT * FROM " +
                                 " (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM " +
                                 " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM" +
                                 " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM " +
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 " +
                                 " FROM AccSubVoucher " +
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28 ) A " +
                                 "left outer join " +
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                                 "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541" +
                                 " FROM AccSubVoucher " +
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                                 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther"+
                                 " ) X UNION "+
                                 " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                                 " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther)) C "+
                                 "left outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032'" +
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 " F26,ItemCode,DirectionOther,F05,F28) D "+
                                 " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
                                 " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
                                 " AND C.DirectionOther=D.DirectionOther " +
                                 " ) N UNION "+
                                 " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"+
                                 " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "+
                                 " FROM "+
                                 " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"+
                                 " AccBookCode,CreditDest6031,DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "+
                                 " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "left outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + " ' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther "+
                                 " ) M UNION "+
                                 " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
                                 " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
                                 " FROM "+
                                 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) A "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                                 " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                                 " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                                 " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                                 " AND A.DirectionOther=B.DirectionOther)) C "+
                                 "right outer join "+
                                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                 " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher "+
                                 " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                                 iAccBookCode + "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode +
                                 "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032' "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                                 "F26,ItemCode,DirectionOther,F05,F28) D "+
                                 " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
                                 " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
                                 " AND C.DirectionOther=D.DirectionOther) ";
                          ResultSet resultSet = dbpool.query(strSQL);
                         AccSubVoucherSchema schema = null;
                         Vector schemasTemp = new Vector();

                         int i = 0;
                         while (resultSet.next()) {
                                 schema = new AccSubVoucherSchema();

                                 String f05 = resultSet.getString("F05").substring(0,4);
                                 schema.setCenterCode(resultSet.getString("CenterCode"));
                                 schema.setYearMonth(resultSet.getString("YearMonth"));
                                 schema.setAccBookType(resultSet.getString("AccBookType"));
                                 schema.setAccBookCode(resultSet.getString("AccBookCode"));
                                 if (iBranchCode.equals("")) {
                                     iBranchCode = schema.getCenterCode();
                                 }
                                 schema.setF26(iBranchCode);
                                 schema.setF05(resultSet.getString("F05"));

                                 if ("BM".equals(resultSet.getString("F28").
                                         substring(0, 2))) {
                                     schema.setF28(resultSet.getString("F28"));
                                 } else {
                                     schema.setF28("BM" + resultSet.getString("F28"));
                                 }
                                 if ("salvation".equals(strTaxKind) ||
                                     "manager".equals(strTaxKind) ||
                                     "risk".equals(strTaxKind) ||
                                     "water".equals(strTaxKind) ||
                                     "stamp".equals(strTaxKind)
                                     ) {
                                     schema.setF18("FY00");
                                 }
                                 schema.setCreditDest(resultSet.
                                                      getDouble("CreditDest6031") +"");
                                 schema.setDebitDest(resultSet.
                                                      getDouble("DebitDest6541")+"");
                                 schema.setCreditSource(resultSet.
                                                      getDouble("CreditDest6032") +"");
                                 schema.setDirectionOther(resultSet.getString("DirectionOther"));

                                 String centercode = resultSet.getString("CenterCode");
                                 String classCode = strModify(f05);
                                 String riskCode = resultSet.getString("F05").
                                                   substring(2);
                                 // 根据以上三个参数确定利率
                                 schema.setF24(keyToTaxRate(centercode, classCode, riskCode, hashtable));

                                 schemasTemp.add(schema);
                         }
                         resultSet.close();

                         double dblRate = 0;

                         String checkFlag = "0";
                         // 检验是否为独立凭单
                         checkFlag = checkSoleVoucher(dbpool, iCenterCode,
                                 iYearMonth, strDebititem, strCredititem,
                                 checkFlag);

                         String flag = "";
                         String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + iCenterCode + "' ";

                         resultSet = dbpool.query(strSqlFlag);
                         if (resultSet.next()) {
                                 if ("1".equals(resultSet.getString("flag"))) {
                                     flag = "ZC00";
                                 } else if("2".equals(resultSet.getString("flag"))){
                                     flag = "ZC01";
                                 }
                         }
                         resultSet.close();
                         AccSubVoucherSchema accSubVoucherSchema = null;
                         AccSubVoucherSchema tempSchema = null;
                         boolean bFreeFlag = false;
                         double dblFee01 = 0;
                         for(int j =0;j<schemasTemp.size();j++){
                               tempSchema = new AccSubVoucherSchema();
                               tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
                             if (Double.parseDouble(tempSchema.getCreditDest()) +
                                   Double.parseDouble(tempSchema.getCreditSource()) +
                                  Double.parseDouble(tempSchema.getDebitDest()) != 0) {

                                 if(strFreeRisk != null)
                                 {
                                        if(strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1){ // 是免征的险种
                                            bFreeFlag = true;
                                        }
                                 }
                                 if(bFreeFlag){
                                    bFreeFlag = false;
                                    continue;
                                 }

                                 dblRate = Double.parseDouble(tempSchema.getF24());
                                 if (dblRate != 0) {
                                         accSubVoucherSchema = new
                                                 AccSubVoucherSchema();

                                         accSubVoucherSchema.setF24(checkFlag);

                                         accSubVoucherSchema.setItemCode(
                                                 strDebititem.substring(0,
                                                 4));
                                         accSubVoucherSchema.setDirectionIdx(
                                                 strDebititem.substring(5));
                                         accSubVoucherSchema.setRemark(
                                                 "计提" + iYearMonth + strTaxName);
                                                 accSubVoucherSchema.setCurrency("CNY");
                                                 accSubVoucherSchema.
                                                 setExchangeRate("1.0");
                                                 accSubVoucherSchema.setCreditSource("0.0");

                                                 accSubVoucherSchema.setDebitSource(Str.round(Str.round(
                                                 dblRate *
                                                 ((Double.
                                                   parseDouble(tempSchema.
                                                               getCreditDest())
                                                   +
                                                   Double.
                                                   parseDouble(tempSchema.
                                                               getCreditSource()) +
                                                   Double.
                                                   parseDouble(tempSchema.
                                                               getDebitDest()))),
                                                  4), 2) + "");
                                                 accSubVoucherSchema.
                                                 setCreditDest("0.0");
                                         accSubVoucherSchema.setDebitDest(Str.round(Str.round(
                                                  dblRate *
                                                       ((Double.
                                                         parseDouble(tempSchema.
                                                         getCreditDest())
                                                         +
                                                         Double.
                                                         parseDouble(tempSchema.
                                                         getCreditSource()) +
                                                         Double.
                                                         parseDouble(tempSchema.
                                                         getDebitDest()))),
                                                        4), 2) + "");

                                         dblFee01 =
                                                 dblFee01 +
                                                 (Double.parseDouble(Str.
                                                 chgStrZero(
                                                 accSubVoucherSchema.
                                                 getDebitDest())));
                                         this.setArr(accSubVoucherSchema);
                                         arrItemArticle = new String[5];
                                         arrItemArticle[0] = strDebititem;
                                         arrItemArticle[1] = tempSchema.getF28();
                                         arrItemArticle[2] = tempSchema.getF05();
                                         arrItemArticle[3] = flag;
                                         if ("salvation".equals(strTaxKind) ||
                                             "manager".equals(strTaxKind) ||
                                             "risk".equals(strTaxKind) ||
                                             "water".equals(strTaxKind) ||
                                             "stamp".equals(strTaxKind)
                                             ) {
                                             arrItemArticle[4] = tempSchema.getF18();
                                         }
                                         this.setItemArticle(arrItemArticle);
                                 }
                             }
                         }
                         if (dblFee01 != 0) {
                             accSubVoucherSchema = new AccSubVoucherSchema();

                             accSubVoucherSchema.setF24(checkFlag);

                             accSubVoucherSchema.setItemCode(strCredititem.
                                     substring(0, 4));
                             accSubVoucherSchema.setDirectionIdx(
                                     strCredititem.substring(5));
                             accSubVoucherSchema.setRemark(
                                     "计提" + iYearMonth + strTaxName);
                                 accSubVoucherSchema.setCurrency("CNY");
                             accSubVoucherSchema.setExchangeRate("1.0");

                             accSubVoucherSchema.setDebitSource("0.0");
                             accSubVoucherSchema.setCreditSource(dblFee01 +"");


                             accSubVoucherSchema.setDebitDest("0.0");
                             accSubVoucherSchema.setCreditDest(dblFee01 + "");
                             this.setArr(accSubVoucherSchema);
                             arrItemArticle = new String[5];
                             arrItemArticle[0] = strCredititem;
                             arrItemArticle[1] = getReFirstComcode(dbpool, iCenterCode);
                             this.setItemArticle(arrItemArticle);
                         }
                         this.voucherComp("111");
         } catch (UserException ue) {
             dbpool.rollbackTransaction();
             throw ue;
         } catch (Exception e) {
             dbpool.rollbackTransaction();
             throw e;
         } finally {
             dbpool.close();
         }

     }

    
   
  
  
}
