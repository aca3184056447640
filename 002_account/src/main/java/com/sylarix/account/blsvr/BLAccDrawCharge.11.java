package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BLAccDrawCharge {


    private void drawBMDataXS(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
        //总公司非BM00科目的数据改挂到BM科目上
        StringBuffer strSQL = new StringBuffer();
        StringBuffer strDSQL = new StringBuffer();
        strSQL.append(" Select yearmonth,                                                         ");
        strSQL.append("        centercode,                                                        ");
        strSQL.append("        branchcode,                                                        ");
        strSQL.append("        itemcode,                                                          ");
        strSQL.append("        itemkind,                                                          ");
        strSQL.append("        articlecode,                                                       ");
        strSQL.append("        classcode,                                                         ");
        strSQL.append("        riskcode,                                                          ");
        strSQL.append("        carsort,                                                           ");
        strSQL.append("        balancedest1,                                                      ");
        strSQL.append("        balancedest2,                                                      ");
        strSQL.append("        balancedest3,                                                      ");
        strSQL.append("        balancedest4,                                                      ");
        strSQL.append("        balancedest5,                                                      ");
        strSQL.append("        balancedest6,                                                      ");
        strSQL.append("        Flag,                                                              ");
        strSQL.append("        datafrom,articlecode12,directionidx                                ");
        strSQL.append("  from   AccItemArticleBalance                                             ");
        strSQL.append("  where  datafrom = 'M'                                                    ");
        strSQL.append("  and    centercode  = '0000000000'                                        ");
        strSQL.append("  and    articlecode not like 'BM00%'                                      ");
        strSQL.append("  and    yearmonth = '"+strYearMonth+"'                                    ");
        strDSQL.append("  Delete from   AccItemArticleBalance                                      ");
        strDSQL.append("  where  datafrom = 'M'                                                    ");
        strDSQL.append("  and    centercode  = '0000000000'                                        ");
        strDSQL.append("  and    articlecode not like 'BM00%'                                      ");
        strDSQL.append("  and    yearmonth = '"+strYearMonth+"'                                    ");

        String strAccountBM="BM0000000400";

        try {


            ResultSet rs = dbpool.query(strSQL.toString());


            AccItemArticleBalanceSchema schemaTmp;
            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            while (rs.next()) {
                schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(rs.getString("centercode"));
                schemaTmp.setBranchCode(rs.getString("branchcode"));
                schemaTmp.setItemCode(rs.getString("ItemCode"));
                schemaTmp.setItemKind(rs.getString("ItemKind"));
                schemaTmp.setArticleCode(strAccountBM);
                schemaTmp.setClassCode(rs.getString("ClassCode"));
                schemaTmp.setRiskCode(rs.getString("RiskCode"));
                schemaTmp.setCarSort(rs.getString("CarSort"));
                schemaTmp.setBalanceDest1("" + rs.getString("BalanceDest1"));
                schemaTmp.setBalanceDest2("" + rs.getDouble("BalanceDest2"));
                schemaTmp.setBalanceDest3("" + rs.getDouble("BalanceDest3"));
                schemaTmp.setBalanceDest4("" + rs.getDouble("BalanceDest4"));
                schemaTmp.setBalanceDest5("" + rs.getDouble("BalanceDest5"));
                schemaTmp.setBalanceDest6("" + rs.getDouble("BalanceDest6"));
                schemaTmp.setFlag("" + rs.getString("Flag"));
                schemaTmp.setDataFrom(rs.getString("Datafrom"));
                schemaTmp.setArticleCode12("" + rs.getString("articlecode12"));
                schemaTmp.setDirectionidx(rs.getString("directionidx"));
                blAccItemArticleBalance.setArr(schemaTmp);
            }
            rs.close();
            dbpool.delete(strDSQL.toString());
            blAccItemArticleBalance.saveAll(dbpool);
            //核算机构与科目所属机构不一致的数据改挂到本机构综合部的BM科目上
            strSQL = new StringBuffer();
            strDSQL = new StringBuffer();
            strSQL.append("  Select c.yearmonth,                                                       ");
            strSQL.append("         c.centercode,                                                      ");
            strSQL.append("         c.branchcode,                                                      ");
            strSQL.append("         c.itemcode,                                                        ");
            strSQL.append("         c.itemkind,                                                        ");
            strSQL.append("         'BM'||com2.comcode As  articlecode,                                ");
            strSQL.append("         c.classcode,                                                       ");
            strSQL.append("         c.riskcode,                                                        ");
            strSQL.append("         c.carsort,                                                         ");
            strSQL.append("         c.balancedest1,                                                    ");
            strSQL.append("         c.balancedest2,                                                    ");
            strSQL.append("         c.balancedest3,                                                    ");
            strSQL.append("         c.balancedest4,                                                    ");
            strSQL.append("         c.balancedest5,                                                    ");
            strSQL.append("         c.balancedest6,                                                    ");
            strSQL.append("         c.Flag,                                                            ");
            strSQL.append("         c.datafrom,                                                        ");
            strSQL.append("         c.articlecode12,directionidx                                       ");
            strSQL.append("   from   AccItemArticleBalance  c,                                         ");
            strSQL.append("   statnew_companylevel com1,                                               ");
            strSQL.append("   statnew_companylevel com2                                                ");
            strSQL.append("   Where c.centercode=com2.centercode                                       ");
            strSQL.append("   And  substr(c.articlecode,3,length(c.articlecode)-2)=com1.comcode        ");
            strSQL.append("   And  c.centercode<>com1.centercode                                       ");
            strSQL.append("   And  c.datafrom = 'M'                                                    ");
            strSQL.append("   And  c.centercode Not Like '%9900'                                       ");
            // 只处理机构上属于综合部的数据
            strSQL.append("   And  (com2.comname Like  '%综合部%' Or com2.comname Like '%综合管理部%')    ");
            strSQL.append("   and  c.centercode  <> '0000000000'                                       ");
            strSQL.append("   and  c.yearmonth = '"+strYearMonth+"'                                    ");
           

            strDSQL.append("   Delete    from   AccItemArticleBalance  c                            ");
            strDSQL.append("   Where  c.datafrom = 'M'                                              ");
            strDSQL.append("   And   exists(                                                        ");
            strDSQL.append("         Select 1 From statnew_companylevel l                           ");
            strDSQL.append("         Where substr(c.articlecode,3,length(c.articlecode)-2)=l.comcode");
            strDSQL.append("         And c.centercode<>l.centercode                                 ");
            strDSQL.append("   )                                                                    ");
            strDSQL.append("   And   c.centercode Not Like '%9900'                                  ");
            strDSQL.append("   And   c.centercode  <> '0000000000'                                  ");
            strDSQL.append("   And   c.yearmonth='"+strYearMonth+"'                                 ");
            rs = dbpool.query(strSQL.toString());


            blAccItemArticleBalance = new BLAccItemArticleBalance();
            while (rs.next()) {
                schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(rs.getString("centercode"));
                schemaTmp.setBranchCode(rs.getString("branchcode"));
                schemaTmp.setItemCode(rs.getString("ItemCode"));
                schemaTmp.setItemKind(rs.getString("ItemKind"));
                schemaTmp.setArticleCode(rs.getString("articlecode"));
                schemaTmp.setClassCode(rs.getString("ClassCode"));
                schemaTmp.setRiskCode(rs.getString("RiskCode"));
                schemaTmp.setCarSort(rs.getString("CarSort"));
                schemaTmp.setBalanceDest1("" + rs.getString("BalanceDest1"));
                schemaTmp.setBalanceDest2("" + rs.getDouble("BalanceDest2"));
                schemaTmp.setBalanceDest3("" + rs.getDouble("BalanceDest3"));
                schemaTmp.setBalanceDest4("" + rs.getDouble("BalanceDest4"));
                schemaTmp.setBalanceDest5("" + rs.getDouble("BalanceDest5"));
                schemaTmp.setBalanceDest6("" + rs.getDouble("BalanceDest6"));
                schemaTmp.setFlag("" + rs.getString("Flag"));
                schemaTmp.setDataFrom(rs.getString("Datafrom"));
                schemaTmp.setArticleCode12("" + rs.getString("articlecode12"));
                schemaTmp.setDirectionidx(rs.getString("directionidx"));
                blAccItemArticleBalance.setArr(schemaTmp);
            }
            rs.close();
            dbpool.delete(strDSQL.toString());
            blAccItemArticleBalance.saveAll(dbpool);
            //检查核算机构不是对应机构的 6601部门专项数据

            strSQL = new StringBuffer();

            strSQL.append(" Select Sum(a.balancedest) From (                          ");
            strSQL.append("        Select Sum(b.balancedest) As balancedest           ");
            strSQL.append("        From accarticlebalance b Where b.yearmonth='" + strYearMonth+"'");
            strSQL.append("             And b.itemcode='6601' and b.directionidx not Like '6601/53%'  and directionother    Like '%FY01%' ");
            strSQL.append("             And b.f05 Like '%00'                          ");
            strSQL.append("   Union All                                               ");
            strSQL.append("       Select -1*Sum(ce.balancedest3) As balancedest       ");
            strSQL.append("       From accitemarticlebalance ce                       ");
            strSQL.append("       Where ce.datafrom='M'\t\t\t                      ");
            strSQL.append("             And ce.flag<>'81'\t\t\t                  ");
            strSQL.append("             And ce.yearmonth='" + strYearMonth+"'           ");
            strSQL.append(" ) a                                                       ");

            rs = dbpool.query(strSQL.toString());

            dbpool.commitTransaction();

            double count = 0;
            if (rs.next()) {
                count = rs.getDouble(1);
            }

            if (count != 0) {
                throw new Exception("对核算单位非对应的部门专项的处理没有处理完毕！");
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    private void drawLabourDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

            strSql.append("              centercode = '" + centercode + "'                            ");
            strSql.append("        and       yearmonth = '" + strYearMonth + "'                       ");
            strSql.append("               and Balancedest <>0                                          ");
            strSql.append("               and directionidx in                                          ");
            strSql.append("                   ('6601/08/', '6601/08/01/', '6601/08/02/', '6601/08/03/',");
            strSql.append("                    '6601/08/99/', '6601/09/', '6601/10/', '6601/11/01/',   ");
            strSql.append("                    '6601/11/02/', '6601/13/', '6601/14/', '6601/14/01/',   ");
            strSql.append("                    '6601/14/02/', '6601/14/03/', '6601/14/99/', '6601/15/',");
            strSql.append("                    '6601/46/', '6601/49/')                                 ");
            strSql.append("               and f28 is not null     ");
            strSql.append("               and f05 like '%00' and f12 = 'ZC99'                          ");

            blAccArticleBalance.query(strSql.toString());
            //////////////////////////////////////////////////////取费率//////////////////////////////////
            DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
            stringBuffer.append("   centercode = '" + centercode + "'                                             ");
            stringBuffer.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='1'                                             ");
            List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());
            AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema();
            AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();
            for (int i = 0; i < blAccArticleBalance.getSize(); i++) {
                accArticleBalanceSchema = blAccArticleBalance.getArr(i);
                double balanceSum = 0;
                double balance = 0;
                double balanceZC00 = 0;
                double balanceZC01For31 = 0;
                double balanceZC01For32 = 0;
                double balanceZC02 = 0;
                double balanceZC01For3149 = 0;
                double balanceZC00For28 = 0;
                balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest());
                //////////////////////////////////拆分费用//////////////////////////////////////////////////////////////////

                accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0);
                double rateZC00 = accPolicyRateNewSchema.getRateZC00();
                double rateZC01For31 = accPolicyRateNewSchema.getRateZC01For31() ;
                double rateZC01For32 = accPolicyRateNewSchema.getRateZC01For32() ;
                double rateZC02 = accPolicyRateNewSchema.getRateZC02() ;
                double rateZC01For3149 = accPolicyRateNewSchema.getRateZC01For3149();
                double rateZC00For28 = accPolicyRateNewSchema.getRateZC00For28();
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);
                schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
                schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
                schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode());
                schemaTmp.setArticleCode(accArticleBalanceSchema.getF28());
                schemaTmp.setCarSort("00");
                schemaTmp.setBalanceDest1("0.00");
                schemaTmp.setBalanceDest2("0.00");
              //按比例分摊
                balanceZC01For31 = Str.round(balance * rateZC01For31 / 100, 2);
                balanceZC01For32= Str.round(balance * rateZC01For32 / 100, 2);
                balanceZC02 = Str.round(balance * rateZC02 / 100, 2);
                balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100, 2);
                balanceZC00For28 = Str.round(balance * rateZC00For28 / 100, 2);
                balanceZC00 = balance - balanceZC01For31-balanceZC01For32-balanceZC02-balanceZC01For3149-balanceZC00For28;
                schemaTmp.setBalanceDest4("0.00");
                schemaTmp.setBalanceDest5("0.00");
                schemaTmp.setBalanceDest6("0.00");
                schemaTmp.setFlag("11");
                schemaTmp.setDataFrom("M");
                schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());
                schemaTmp.setFyType(accArticleBalanceSchema.getF18());

                for (int k = 0; k < 6; k++) {
                    if (k == 0) {
                        AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                        schemaTmp0.setSchema(schemaTmp);
                        schemaTmp0.setClassCode("31");
                        schemaTmp0.setItemKind("11");
                        schemaTmp0.setRiskCode("3100");
                        schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                        schemaTmp0.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp0);
                    } else if (k == 1) {
                        AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                        schemaTmp1.setSchema(schemaTmp);
                        schemaTmp1.setClassCode("32");
                        schemaTmp1.setItemKind("11");
                        schemaTmp1.setRiskCode("3200");
                        schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                        schemaTmp1.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp1);
                    } else if (k == 2) {
                        AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                        schemaTmp2.setSchema(schemaTmp);
                        schemaTmp2.setClassCode("00");
                        schemaTmp2.setItemKind("11");
                        schemaTmp2.setRiskCode("0000");
                        schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                        schemaTmp2.setArticleCode12("ZC02");
                        blAccItemArticleBalance.setArr(schemaTmp2);
                    } else if (k == 3) {
                        AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                        schemaTmp3.setSchema(schemaTmp);
                        schemaTmp3.setClassCode("31");
                        schemaTmp3.setItemKind("11");
                        schemaTmp3.setRiskCode("3149");
                        schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                        schemaTmp3.setArticleCode12("ZC01");
                        blAccItemArticleBalance.setArr(schemaTmp3);
                    } else if (k == 4) {
                        AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                        schemaTmp4.setSchema(schemaTmp);
                        if("FY01".equals(schemaTmp4.getFyType())){
                            schemaTmp4.setClassCode("00");
                            schemaTmp4.setItemKind("11");
                            schemaTmp4.setRiskCode("0000");
                            schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                            schemaTmp4.setArticleCode12("ZC00");
                        }else{
                            if("0000000000".equals(schemaTmp4.getCenterCode()))
                              schemaTmp4.setArticleCode("BM0000002300");
                            schemaTmp4.setClassCode("28");
                            schemaTmp4.setItemKind("11");
                            schemaTmp4.setRiskCode("2800");
                            schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                            schemaTmp4.setArticleCode12("ZC00");
                        }
                        blAccItemArticleBalance.setArr(schemaTmp4);
                    } else if (k == 5) {
                        AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                        schemaTmp5.setSchema(schemaTmp);
                        schemaTmp5.setClassCode("00");
                        schemaTmp5.setItemKind("11");
                        schemaTmp5.setRiskCode("0000");
                        schemaTmp5.setBalanceDest3(String.valueOf(balanceZC00));
                        schemaTmp5.setArticleCode12("ZC00");
                        blAccItemArticleBalance.setArr(schemaTmp5);
                    }
                }
            }
            blAccItemArticleBalance.saveAll(dbpool);

    }




}
