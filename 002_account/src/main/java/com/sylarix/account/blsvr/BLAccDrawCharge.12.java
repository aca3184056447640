package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPolicyRateNewSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;
import java.util.List;

public class BLAccDrawCharge {

    /**
     * 提取费用科目余额（6601 下的明细科目，F28 不为空，F12 = ZC99），
     * 按费用比例表（ratekind = 1）拆分后保存
     *
     * @param dbpool:表示数据库连接池
     * @param centercode:机构代码
     * @param strYearMonth:结帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawLabourDataNewXS(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception
    {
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
        strSql.append("               and f28 is not null  and directionother  Like '%FY01%'       ");
        strSql.append("               and f05 like '%00' and f12 = 'ZC99'                          ");

        blAccArticleBalance.query(strSql.toString());
        //查询报告年月参数表
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        stringBuffer.append("   centercode = '" + centercode + "'                                             ");
        stringBuffer.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='1'                                             ");
        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, stringBuffer.toString());


        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema(); //科目余额数据
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();


        for (int i = 0; i < blAccArticleBalance.getSize(); i++)
        {

            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00;
            double balance = 0.00;
            double balanceZC00 = 0.00; //扣除各明细金额后的剩余金额
            //			添加明细科目金额
            double balanceZC01For31 = 0.00;
            double balanceZC01For32 = 0.00;
            double balanceZC02 = 0.00;
            double balanceZC01For3149 = 0.00;
            double balanceZC00For28 = 0.00;


            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //当前余额
            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //比例按百分数配置，计算时除以100
            double rateZC00           = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31      = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32      = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02           = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149    = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28      = accPolicyRateNewSchema.getRateZC00For28();

            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode()); //科目代码
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28()); //科目辅助子目的形式
            schemaTmp.setCarSort("00");

            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");


            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100.00, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100.00, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100.00, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100.00, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100.00, 2);

            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");

            schemaTmp.setFlag("11");
            schemaTmp.setDataFrom("M");

            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

            for (int k = 0; k < 6; k++)
            {
                if (k == 0)
                {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("11");
                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");

                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1)
                {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("11");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2)
                {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("11");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if (k == 3)
                {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("11");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if (k == 4)
                {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);
                    schemaTmp4.setClassCode("28");
                    schemaTmp4.setItemKind("11");
                    schemaTmp4.setRiskCode("2800");
                    schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                    schemaTmp4.setArticleCode12("ZC00");
                    blAccItemArticleBalance.setArr(schemaTmp4);

                }
                else if (k == 5)
                {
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

    /**
     * 提取其他费用科目余额（6601 下的明细科目，F28 不为空，F12 = ZC99），
     * 按费用比例表（ratekind = 3）拆分后保存
     *
     * @param dbpool:表示数据库连接池
     * @param centercode:机构代码
     * @param strYearMonth:结帐年月
     * @throws SQLException
     * @throws Exception
     */
    private void drawOtherDataNew(DbPool dbpool, String centercode, String strYearMonth) throws SQLException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql = new StringBuffer();
        StringBuffer stringBuffer = new StringBuffer();
        BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

        stringBuffer.append("       centercode = '" + centercode + "'                             ");
        stringBuffer.append("       and  yearmonth = '" + strYearMonth + "'                                  ");
        stringBuffer.append("        and Balancedest <>0                                                ");
        stringBuffer.append("        and directionidx in                                                ");
        stringBuffer.append("            ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
        stringBuffer.append("             '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
        stringBuffer.append("             '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
        stringBuffer.append("             '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
        stringBuffer.append("           '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',");
        stringBuffer.append("             '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
        stringBuffer.append("             '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
        stringBuffer.append("             '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
        stringBuffer.append("             '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
        stringBuffer.append("             '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
        stringBuffer.append("             '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
        stringBuffer.append("             '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
        stringBuffer.append("             '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/' )");
        stringBuffer.append("        and f28 is not null                                               ");
        stringBuffer.append("        and f05 like '%00' and f12='ZC99'                                ");

        blAccArticleBalance.query(stringBuffer.toString());
        //查询报告年月参数表
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();
        strSql.append("   centercode = '" + centercode + "'                                             ");
        strSql.append("  and  yearmonth = '" + strYearMonth + "' and ratekind='3'                     ");


        List list = dbAccPolicyRate.findByConditionsZC99(dbpool, strSql.toString());

        AccArticleBalanceSchema accArticleBalanceSchema = new AccArticleBalanceSchema(); //科目余额数据
        AccPolicyRateNewSchema accPolicyRateNewSchema = new AccPolicyRateNewSchema();


        for (int i = 0; i < blAccArticleBalance.getSize(); i++)
        {
            accArticleBalanceSchema = blAccArticleBalance.getArr(i);

            double balanceSum = 0.00;
            double balance = 0.00;
            double balanceZC00 = 0.00; //扣除各明细金额后的剩余金额

            //			添加明细科目金额
            double balanceZC01For31 = 0.00;
            double balanceZC01For32 = 0.00;
            double balanceZC02 = 0.00;
            double balanceZC01For3149 = 0.00;
            double balanceZC00For28 = 0.00;


            balance = Double.parseDouble(accArticleBalanceSchema.getBalanceDest()); //当前余额

            accPolicyRateNewSchema = (AccPolicyRateNewSchema) list.get(0); //比例按百分数配置，计算时除以100
            double rateZC00           = accPolicyRateNewSchema.getRateZC00();
            double rateZC01For31      = accPolicyRateNewSchema.getRateZC01For31();
            double rateZC01For32      = accPolicyRateNewSchema.getRateZC01For32();
            double rateZC02           = accPolicyRateNewSchema.getRateZC02();
            double rateZC01For3149    = accPolicyRateNewSchema.getRateZC01For3149();
            double rateZC00For28      = accPolicyRateNewSchema.getRateZC00For28();


            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(accArticleBalanceSchema.getCenterCode());
            schemaTmp.setBranchCode(accArticleBalanceSchema.getBranchCode());
            schemaTmp.setItemCode(accArticleBalanceSchema.getItemCode()); //科目代码
            schemaTmp.setArticleCode(accArticleBalanceSchema.getF28()); //科目辅助子目的形式
            schemaTmp.setCarSort("00");

            schemaTmp.setBalanceDest1("0.00");
            schemaTmp.setBalanceDest2("0.00");

            //明细科目余额计算
            balanceZC01For31 = Str.round(balance * rateZC01For31 / 100.00, 2);
            balanceZC01For32 = Str.round(balance * rateZC01For32 / 100.00, 2);
            balanceZC02 = Str.round(balance * rateZC02 / 100.00, 2);
            balanceZC01For3149 = Str.round(balance * rateZC01For3149 / 100.00, 2);
            balanceZC00For28 = Str.round(balance * rateZC00For28 / 100.00, 2);

            balanceZC00 = balance - balanceZC01For31 - balanceZC01For32 - balanceZC02 - balanceZC01For3149 - balanceZC00For28;

            schemaTmp.setBalanceDest4("0.00");
            schemaTmp.setBalanceDest5("0.00");
            schemaTmp.setBalanceDest6("0.00");

            schemaTmp.setFlag("71");
            schemaTmp.setDataFrom("M");

            schemaTmp.setDirectionidx(accArticleBalanceSchema.getDirectionIdx());

            schemaTmp.setFyType(accArticleBalanceSchema.getF18());

            for (int k = 0; k < 6; k++)
            {
                if (k == 0)
                {
                    AccItemArticleBalanceSchema schemaTmp0 = new AccItemArticleBalanceSchema();
                    schemaTmp0.setSchema(schemaTmp);
                    schemaTmp0.setClassCode("31");
                    schemaTmp0.setItemKind("71");

                    schemaTmp0.setRiskCode("3100");
                    schemaTmp0.setBalanceDest3(String.valueOf(balanceZC01For31));
                    schemaTmp0.setArticleCode12("ZC01");

                    blAccItemArticleBalance.setArr(schemaTmp0);
                }
                else if (k == 1)
                {
                    AccItemArticleBalanceSchema schemaTmp1 = new AccItemArticleBalanceSchema();
                    schemaTmp1.setSchema(schemaTmp);
                    schemaTmp1.setClassCode("32");
                    schemaTmp1.setItemKind("71");
                    schemaTmp1.setRiskCode("3200");
                    schemaTmp1.setBalanceDest3(String.valueOf(balanceZC01For32));
                    schemaTmp1.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp1);
                }
                else if (k == 2)
                {
                    AccItemArticleBalanceSchema schemaTmp2 = new AccItemArticleBalanceSchema();
                    schemaTmp2.setSchema(schemaTmp);
                    schemaTmp2.setClassCode("00");
                    schemaTmp2.setItemKind("71");
                    schemaTmp2.setRiskCode("0000");
                    schemaTmp2.setBalanceDest3(String.valueOf(balanceZC02));
                    schemaTmp2.setArticleCode12("ZC02");
                    blAccItemArticleBalance.setArr(schemaTmp2);
                }
                else if (k == 3)
                {
                    AccItemArticleBalanceSchema schemaTmp3 = new AccItemArticleBalanceSchema();
                    schemaTmp3.setSchema(schemaTmp);
                    schemaTmp3.setClassCode("31");
                    schemaTmp3.setItemKind("71");
                    schemaTmp3.setRiskCode("3149");
                    schemaTmp3.setBalanceDest3(String.valueOf(balanceZC01For3149));
                    schemaTmp3.setArticleCode12("ZC01");
                    blAccItemArticleBalance.setArr(schemaTmp3);
                }
                else if (k == 4)
                {
                    AccItemArticleBalanceSchema schemaTmp4 = new AccItemArticleBalanceSchema();
                    schemaTmp4.setSchema(schemaTmp);

                    if ("FY01".equals(schemaTmp4.getFyType()) || schemaTmp4.getDirectionidx().indexOf("6601/01/") > -1)
                    { // FY01 或 6601/01/ 下的科目归入 00 险类
                        schemaTmp4.setClassCode("00");
                        schemaTmp4.setItemKind("71");
                        schemaTmp4.setRiskCode("0000");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    else
                    {
                        if ("0000000000".equals(schemaTmp4.getCenterCode()))
                        {
                            schemaTmp4.setArticleCode("BM0000002300");
                        }
                        schemaTmp4.setClassCode("28");
                        schemaTmp4.setItemKind("71");
                        schemaTmp4.setRiskCode("2800");
                        schemaTmp4.setBalanceDest3(String.valueOf(balanceZC00For28));
                        schemaTmp4.setArticleCode12("ZC00");
                    }
                    blAccItemArticleBalance.setArr(schemaTmp4);

                }
                else if (k == 5)
                {
                    AccItemArticleBalanceSchema schemaTmp5 = new AccItemArticleBalanceSchema();
                    schemaTmp5.setSchema(schemaTmp);
                    schemaTmp5.setClassCode("00");
                    schemaTmp5.setItemKind("71");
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
