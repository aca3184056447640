package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

public class BLAccSubVoucher {
    public void autoCreatePremiumReserve(String iAccBookType, String iAccBookCode, String iCenterCode,
                                         String iBranchCode, String iYearMonth, String strTaxRate) throws UserException, Exception {
        // 定义变量
       DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        String strSQL1 = "";
        String strSQL2 = "";
        String[] arrItemArticle = null;



        try {
                strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode='" + iCenterCode + "' AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode  + "'";
                strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode='" + iCenterCode + "' AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode+  "' ";
                updateBySQL(strSQL1);
                updateBySQL(strSQL2);




            String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));
            Hashtable htTaxRate = new Hashtable();
            htTaxRate = taxRateCollection(dbpool,iCenterCode, strTaxKind);
            String strDebititem = (String) htTaxRate.get("strDebititem"); //借方item_code
            String strCredititem = (String) htTaxRate.get("strCredititem"); //贷方item_code
            String strFreeRisk = (String)htTaxRate.get("strFreeRisk");
            String strTaxName = (String) htTaxRate.get("strTaxName");
           String strYearMonth = (String) htTaxRate.get("strYearMonth");
            htTaxRate = (Hashtable) htTaxRate.get("keyToRateTable");

           strSQL = "SELECT DISTINCT * FROM  "+
             "(SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType,"+
                             " C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "+
                               " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"+
                               " AccBookCode,CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType,"+
                             " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "+
                               " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                      " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
                                 " FROM AccSubVoucher "+
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02') "+

                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     "F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "left outer join "+
                " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
               "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02') "+
                                     "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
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
                                        " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "right outer join "+
                  " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
                                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther)) C "+
                "left outer join "+
                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                     " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6032' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+

                                 " F26,ItemCode,DirectionOther,F05,F28) D "+
               " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
               " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
               " AND C.DirectionOther=D.DirectionOther "+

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
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "left outer join "+
                   " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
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
                                        " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6031' and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) A "+
               "right outer join "+

                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                                   " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
                                  " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6541' and f12 in ('ZC01' , 'ZC02')  "+
                                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     " F26,ItemCode,DirectionOther,F05,F28 ) B "+
                           " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
                           " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
                            " AND A.DirectionOther=B.DirectionOther)) C "+
                "right outer join "+
                 " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"+
                      " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
                                 " FROM AccSubVoucher " +
                                   " WHERE AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                                   "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" + iBranchCode + "%' AND YearMonth='" + iYearMonth + "'" +
                                   " AND ItemCode='6032'  and f12 in ('ZC01' , 'ZC02')  "+
                                 " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
                     "F26,ItemCode,DirectionOther,F05,F28) D "+
               " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
               " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
               " AND C.DirectionOther=D.DirectionOther) ";

            ResultSet rs = dbpool.query(strSQL);
            AccSubVoucherSchema iSchema = null;


            Vector vTemp = new Vector();


            int kk = 0;

            while (rs.next()) {
                iSchema = new AccSubVoucherSchema();
               String strFullF05 = rs.getString("F05").substring(0, 4);
                iSchema.setCenterCode(rs.getString("CenterCode"));
                iSchema.setYearMonth(rs.getString("YearMonth"));
                iSchema.setAccBookType(rs.getString("AccBookType"));
                iSchema.setAccBookCode(rs.getString("AccBookCode"));
                if (iBranchCode.equals("")) {
                    iBranchCode = iSchema.getCenterCode();
                }
                iSchema.setF26(iBranchCode);
                iSchema.setF05(rs.getString("F05"));
                if ("BM".equals(rs.getString("F28").substring(0, 2))) {
                    iSchema.setF28(rs.getString("F28"));
                } else {
                    iSchema.setF28("BM" + rs.getString("F28"));
                }
                if ("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) || "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "premiumreserve".equals(strTaxKind) || "stamp".equals(strTaxKind)) {
                    iSchema.setF18("FY00");
                }
                iSchema.setCreditDest(rs.getDouble("CreditDest6031") + "");
                iSchema.setDebitDest(rs.getDouble("DebitDest6541") + "");
                iSchema.setCreditSource(rs.getDouble("CreditDest6032") + "");
                iSchema.setDirectionOther(rs.getString("DirectionOther"));




           String centerCode = rs.getString("CenterCode");
           String strClass = strModify(strFullF05);
           String strRisk = rs.getString("F05").substring(2);
                iSchema.setF24(keyToTaxRate(centerCode, strClass, strRisk, htTaxRate));
              vTemp.add(iSchema);

            }
            rs.close();



            double dblRate = 0;
           String checkFlag = "0";

        checkFlag = checkSoleVoucher(dbpool,  iCenterCode, iYearMonth, strDebititem.substring(0, 4), strCredititem.substring(0, 4), checkFlag);


            String strSqlFlag = "";
            strSqlFlag = "select flag  " +
                         "from prpdcompany " +
                         " where prpdcompany.comcode = '" + iCenterCode + "' ";

            String flag = "";
            rs = dbpool.query(strSqlFlag);
            if(rs.next())
            {
                if ("1".equals(rs.getString("flag"))){
                    flag = "ZC00";
                }else if ("2".equals(rs.getString("flag"))){
                    flag = "ZC01";
                }
            }
            rs.close();

            AccSubVoucherSchema oSchema = null;
            AccSubVoucherSchema tempSchema = null;
              boolean bFreeFlag = false;
             double dblFee01 = 0;
            for (int i = 0; i < vTemp.size(); i++) {
                                tempSchema = new AccSubVoucherSchema();
                                tempSchema = (AccSubVoucherSchema) vTemp.get(i);

                if (Double.parseDouble(tempSchema.getCreditDest()) +Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) == 0) {
                    continue;
                }

                //免计提险种不做计提
                if (strFreeRisk != null && strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1) {
                    bFreeFlag = true;
                }

                if (bFreeFlag) {
                    bFreeFlag = false;
                }else
                {
                dblRate = Double.parseDouble(tempSchema.getF24());
                if (dblRate == 0) {
                    continue;
                }                                    //税金                 借方
                    flag = tempSchema.getF12();
                oSchema = new AccSubVoucherSchema();
               oSchema.setF24(checkFlag);
                oSchema.setItemCode(strDebititem.substring(0, 4));
                oSchema.setDirectionIdx(strDebititem.substring(5)); //方向码
                oSchema.setRemark( "计提" + iYearMonth + strTaxName);


                oSchema.setCurrency("CNY");
                oSchema.setExchangeRate("1.0");
                oSchema.setCreditSource("0.0");
                oSchema.setCreditDest("0.0");
                oSchema.setDebitSource("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                 oSchema.setDebitDest("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));

                 dblFee01+=Double.parseDouble(Str.chgStrZero(oSchema.getDebitDest()));
                setArr(oSchema);

                arrItemArticle = new String[5];
                arrItemArticle[0] = strDebititem;
                 arrItemArticle[1] = tempSchema.getF28();
                arrItemArticle[2] = tempSchema.getF05();
                 arrItemArticle[3] = flag;
               if ("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) || "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "premiumreserve".equals(strTaxKind)||"stamp".equals(strTaxKind)) {
                   arrItemArticle[4] = tempSchema.getF18();
               }

                setItemArticle(arrItemArticle);

            }
                }

            if(dblFee01!=0) {
                                for(int i=0;i<vTemp.size();i++){
                                tempSchema = new AccSubVoucherSchema();
                                tempSchema = (AccSubVoucherSchema) vTemp.get(i);
                if (Double.parseDouble(tempSchema.getCreditDest()) +Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) == 0) {
                    continue;
                }
                 if (strFreeRisk != null && strFreeRisk.indexOf(strModify(tempSchema.getF05())) != -1) {
                    bFreeFlag = true;
                }
                  if (bFreeFlag) {
                    bFreeFlag = false;
                }else{
                                //险种税金
                        dblRate = Double.parseDouble(tempSchema.getF24());
                        if (dblRate == 0) {
                            continue;
                        }                      //税金                 贷方
                            oSchema = new AccSubVoucherSchema();
                            oSchema.setF24(checkFlag);
                            oSchema.setItemCode(strCredititem.substring(0, 4));
                            oSchema.setDirectionIdx(strCredititem.substring(5)); //方向码
                            oSchema.setRemark("计提" + iYearMonth + strTaxName);
                            oSchema.setCurrency("CNY");
                            oSchema.setExchangeRate("1.0");
                            oSchema.setDebitSource("0.0");
                            oSchema.setCreditSource("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                            oSchema.setDebitDest("0.0");
                            oSchema.setCreditDest("" + Str.round(Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) + Double.parseDouble(tempSchema.getCreditSource())+Double.parseDouble(tempSchema.getDebitDest())), 4), 2));
                            setArr(oSchema);

                            arrItemArticle = new String[5];
                            arrItemArticle[0] = strCredititem;
                            arrItemArticle[1] = tempSchema.getF05();
                            arrItemArticle[2]= flag;


                            setItemArticle(arrItemArticle);
                      }
            }

          }
                voucherComp("111");

        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;

        }

        finally {
            dbpool.close();
        }

    }
}
