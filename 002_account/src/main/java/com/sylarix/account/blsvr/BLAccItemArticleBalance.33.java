package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class  BLAccItemArticleBalance {

    /**
     * 生成投资收益分摊用的中间数据（TZSY）
     *
     * @param strYearMonth
     */
    private void createFGFundsData(DbPool dbpool, String strYearMonth) throws
            Exception {
        //清除中间表该帐期的数据
        String strSql = "Delete From accdmiddleKind "
                + "Where yearmonth='" + strYearMonth + "' and itemcode in ('TZSY','TZFY')";

        dbpool.executeUpdate(strSql);

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String strLastYear = (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) + "12"; //上年末

        String strStartMonth = strYearMonth.substring(0, 4) + "01"; //本年初
        String strStartDate = strYearMonth.substring(0, 4) + "-01-01"; //本年初 YYYY-MM-DD

        String strEndDate =
                blAccMonthTrace.getMonthEndDay(strYearMonth); //当月末 YYYY-MM-DD

        String startDate = "";

        if ("12".equals(strYearMonth.substring(4, 6))) {
            strStartDate =
                    (Integer.parseInt(strYearMonth.substring(0, 4)) - 1) +
                            "-01-01"; //上年初 YYYY-MM-DD

        } else {

            strStartDate =
                    (Integer.parseInt(strYearMonth.substring(0, 4)) - 2) + "-" +
                            (Integer.parseInt(strYearMonth.substring(4, 6)) +
                                    1) +
                            "-01"; //两年前次月初 YYYY-MM-DD
        }
        System.out.println(
                "-------strYearMonth----------------------" + strYearMonth);
        System.out.println(
                "-------strStartDate----------------------" + strStartDate);
        System.out.println(
                "-------strEndDate------------------------" + strEndDate);

        StringBuffer strSql1 = new StringBuffer();
        StringBuffer strSql2 = new StringBuffer();


        strSql1.append("Insert Into accdmiddleKind (\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
        strSql1.append("centercode,                                                                           ");
        strSql1.append("yearmonth,                                                                            ");
        strSql1.append("classcode,                                                                            ");
        strSql1.append("riskcode,                                                                             ");
        strSql1.append("sumpremium,                                                                           ");
        strSql1.append("LEVELES,                                                                              ");
        strSql1.append("comcode,                                                                              ");
        strSql1.append("branchcode,                                                                           ");
        strSql1.append("itemcode,businessyear,makearea,policyno                                                                              ");
        strSql1.append(")                                                                                     ");


        strSql1.append("Select centercode,                                                                    ");
        strSql1.append("      '" + strYearMonth + "',                                                         ");
        strSql1.append("      classcode,                                                                      ");
        strSql1.append("      riskcode,                                                                       ");
        strSql1.append("    (Case When Sum(premium) <=0  Then 0 Else Sum(premium) end) As sumpremium,                                                            ");
        strSql1.append("      1,                                                                              ");
        strSql1.append("      centercode,                                                                     ");
        strSql1.append("      centercode,                                                                     ");
        strSql1.append("       'TZSY' As itemcode, Businessyear, Makearea, Policyno                  ");
        strSql1.append(" From (                                                                                ");
        //出单数据
        strSql1.append("      Select  (Case When  y.centerflag Is Null                    ");
        strSql1.append("                          Then y.uppercomcode                                         ");
        strSql1.append("                          Else y.comcode End) As centercode ,                         ");
        strSql1.append("           re.classcode,                                                              ");
        strSql1.append("           re.riskcode,  a.businessyear,a.makearea, a.policyno,         ");
        strSql1.append("           Sum(re.payreffee) As premium                                                 ");
        strSql1.append("     From  Prpcmainorigin a,prpjpayrefrec re,     ");
        strSql1.append("           prpdcompany y                                                              ");
        strSql1.append("     Where re.comcode=y.comcode     and re.policyno=a.policyno     ");
        strSql1.append("           And re.certitype In ('P')                                      ");
        strSql1.append("           And re.classcode in ('28')                                     ");
        strSql1.append(
                "           And re.payrefdate Between Date'" + strStartDate +
                        "' And Date'" + strEndDate + "'");
        strSql1.append("           Group By Case When       y.centerflag Is Null               ");
        strSql1.append("                                     Then y.uppercomcode                              ");
        strSql1.append("                                     Else y.comcode End ,                             ");
        strSql1.append("                 re.Classcode,                                                        ");
        strSql1.append("                 re.riskcode,  a.businessyear,a.makearea,   a.policyno    ");
        strSql1.append("                                                                                 ");
        strSql1.append("  union all                                                                           ");
        //批单数据
        strSql1.append("      Select  (Case When  y.centerflag Is Null                                        ");
        strSql1.append("                          Then y.uppercomcode                                         ");
        strSql1.append("                          Else y.comcode End) As centercode ,                         ");
        strSql1.append("           re.classcode,                                                              ");
        strSql1.append("           re.riskcode,   a.businessyear,a.makearea, a.policyno,        ");
        strSql1.append("           Sum(re.payreffee) As premium                                                 ");
        strSql1.append("     From  Prppmain a,prpjpayrefrec re,   ");
        strSql1.append("           prpdcompany y                                                              ");
        strSql1.append("     Where re.comcode=y.comcode                                                ");
        strSql1.append("           And re.certitype In ('E')                                               ");
        strSql1.append("           And re.classcode in ('28')   and re.policyno=a.policyno and re.certino= a.endorseno ");
        strSql1.append(
                "           And re.payrefdate Between Date'" + strStartDate +
                        "' And Date'" + strEndDate + "'");
        strSql1.append("           Group By Case When        y.centerflag Is Null                              ");
        strSql1.append("                                     Then y.uppercomcode                              ");
        strSql1.append("                                     Else y.comcode End ,                             ");
        strSql1.append("                 re.Classcode,                                                        ");
        strSql1.append(
                "                 re.riskcode, a.businessyear,a.makearea ,a.policyno      ");
        strSql1.append("  union all                                                                           ");
        //退保数据
        strSql1.append("      Select  (Case When  y.centerflag Is Null                                        ");
        strSql1.append("                          Then y.uppercomcode                                         ");
        strSql1.append("                          Else y.comcode End) As centercode ,                         ");
        strSql1.append("           re.classcode,                                                              ");
        strSql1.append("           re.riskcode,  e.businessyear,e.makearea,   e.policyno,         ");
        strSql1.append("          Sum(-re.payreffee) As premium                                                 ");
        strSql1.append("         FROM prpcmain e,  prpdcompany y ,   prpjpayrefrec re                         ");
        strSql1.append("     Where re.comcode=y.comcode       and re.policyno=e.policyno                       ");
        strSql1.append("           And re.certitype In ('C','Y')                                               ");
        strSql1.append("           And re.classcode in ('28')                                        ");
        strSql1.append(
                "           And re.payrefdate Between Date'" + strStartDate +
                        "' And Date'" + strEndDate + "'");
        strSql1.append("           Group By Case When        y.centerflag Is Null                              ");
        strSql1.append("                                     Then y.uppercomcode                              ");
        strSql1.append("                                     Else y.comcode End ,                             ");
        strSql1.append("             re.Classcode,                                                        ");
        strSql1.append(
                "             re.riskcode, e.businessyear,e.makearea ,e.policyno  ) b     ");
        strSql1.append("           Group By b.centercode,b.classcode,b.riskcode,b.businessyear,b.makearea,b.policyno  having Sum(b.premium)>0  ");

        dbpool.executeUpdate(strSql1.toString());

        strSql =
                "Delete From accdmiddlekind "
                        + "Where yearmonth='" + strYearMonth + "' and itemcode in ('TZSY','TZFY')"

                        +
                        " and centercode like '%9900' and riskcode not in (select k.riskcode From prpdrisk k Where k.flag='ZC')";
        dbpool.executeUpdate(strSql);
    }

    private void saveInvestFGFTResult(DbPool dbpool, String strYearMonth) throws
            Exception {
        //清除结果表该帐期的投资收益分摊数据
        String strSql = "Delete From accitemarticlebalanceKind "
                + "Where yearmonth='" + strYearMonth + "'" + " and itemkind='101' and flag='81'";

        dbpool.executeUpdate(strSql);

        StringBuffer strSqlBuffer = new StringBuffer();

        strSqlBuffer.append("Insert Into accitemarticlebalancekind(  \t\t\t\t\t    ");
        strSqlBuffer.append("yearmonth,                          \t\t\t\t\t\t");
        strSqlBuffer.append("centercode,                         \t\t\t\t\t\t");
        strSqlBuffer.append("branchcode,                         \t\t\t\t\t\t");
        strSqlBuffer.append("itemcode,                           \t\t\t\t\t\t");
        strSqlBuffer.append("itemkind,                           \t\t\t\t\t\t");
        strSqlBuffer.append("articlecode,                        \t\t\t\t\t\t");
        strSqlBuffer.append("Classcode,                          \t\t\t\t\t\t");
        strSqlBuffer.append("riskcode,                           \t\t\t\t\t\t");
        strSqlBuffer.append("carsort,                            \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest1,                       \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest2,                       \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest3,                       \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest4,                       \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest5,                       \t\t\t\t\t\t");
        strSqlBuffer.append("balancedest6,                       \t\t\t\t\t\t");
        strSqlBuffer.append("flag,                               \t\t\t\t\t\t");
        strSqlBuffer.append("datafrom,                            \t\t\t\t\t");
        strSqlBuffer.append("comlevel,                            \t\t\t\t\t");
        strSqlBuffer.append("sharecomcode,                            \t\t\t\t");
        strSqlBuffer.append("shareflag,                            \t\t\t\t    ");
        strSqlBuffer.append("directionidx,                            \t\t\t\t");
        strSqlBuffer.append("articlecode12 ,                           \t\t\t\t");
        strSqlBuffer.append("investflag ,fytype,kindcode,businessyear,makearea,policyno ");
        strSqlBuffer.append(")\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
        strSqlBuffer.append("Select ce.yearmonth,                                   ");
        strSqlBuffer.append("       rate.centercode,                                ");
        strSqlBuffer.append("       rate.centercode,                                ");
        strSqlBuffer.append("       ce.itemcode,                                    ");
        strSqlBuffer.append("       '101',                                           ");
        strSqlBuffer.append("       ce.articlecode,                                 ");
        strSqlBuffer.append("       rate.classcode,                                 ");
        strSqlBuffer.append("       rate.riskcode,                                  ");
        strSqlBuffer.append("       ce.carsort,                                     ");
        strSqlBuffer.append("       0,                                              ");
        strSqlBuffer.append("       0,                                              ");
        strSqlBuffer.append("       round(ce.balancedest3*rate.allfundsrate,2),     ");
        strSqlBuffer.append("       0,                                              ");
        strSqlBuffer.append("       0,                                              ");
        strSqlBuffer.append("       0,                                              ");
        strSqlBuffer.append("       ce.flag,                                        ");
        strSqlBuffer.append("       'S',                                            ");
        strSqlBuffer.append("\t\t  '0',                              \t\t\t  ");
        strSqlBuffer.append("       '0000000000',                            \t\t  ");
        strSqlBuffer.append("       '0',                                            ");
        strSqlBuffer.append("       ce.directionidx,                                ");
        strSqlBuffer.append("       ce.articlecode12 ,                           \t  ");
        strSqlBuffer.append("       ce.investflag ,ce.fytype  ,rate.kindcode,rate.businessyear,rate.makearea,rate.policyno   ");
        strSqlBuffer.append(" From accitemarticlebalance ce ,                       ");
        strSqlBuffer.append("(Select                                                ");
        strSqlBuffer.append("       a.centercode,                                   ");
        strSqlBuffer.append("       a.classcode,                                    ");
        strSqlBuffer.append("       a.riskcode,                                     ");
        strSqlBuffer.append("       a.kindcode,                                     ");
        strSqlBuffer.append("       a.businessyear,                                     ");
        strSqlBuffer.append("       a.makearea,                                     ");
        strSqlBuffer.append("       a.policyno,                                     ");
        strSqlBuffer.append(
                "       a.sumpremium/c.sumallfunds As allfundsrate      ");
        strSqlBuffer.append(" From accdmiddlekind a,                                    ");
        strSqlBuffer.append("(Select  f.centercode, f.classcode, f.riskcode, Sum(f.sumpremium) As sumallfunds               ");
        strSqlBuffer.append("From accdmiddlekind f                                      ");
        strSqlBuffer.append("Where f.yearmonth='" + strYearMonth + "'               ");
        strSqlBuffer.append("     and f.itemcode='TZSY'                             ");
        strSqlBuffer.append("    group by f.centercode, f.classcode, f.riskcode             ");
        strSqlBuffer.append(") c                                                    ");
        strSqlBuffer.append("Where  a.yearmonth='" + strYearMonth + "'                  ");
        strSqlBuffer.append("     and a.itemcode='TZSY'                             ");
        strSqlBuffer.append("     and a.centercode  like '%0000'                   ");
        strSqlBuffer.append("     and a.centercode=c.centercode And a.classcode=c.classcode And a.riskcode=c.riskcode    ");
        strSqlBuffer.append(") rate                                                 ");
        strSqlBuffer.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0    ");
        strSqlBuffer.append("And ce.yearmonth='" + strYearMonth + "'                ");
        strSqlBuffer.append("And ce.itemkind ='99'  And ce.riskcode=rate.riskcode   ");
        strSqlBuffer.append("And ce.flag ='81'    And ce.classcode=rate.classcode   ");
        strSqlBuffer.append("And ce.centercode  =rate.centercode      ");
        strSqlBuffer.append("And ce.classcode in('28')                           ");
        System.err.println("投资收益分摊  " + strSqlBuffer.toString());

        dbpool.executeUpdate(strSqlBuffer.toString());

    }


    //按公司级次生成分摊中间数据及险种比率
    public void shareFeeFG(DbPool dbpool, String yearMonth, String flag,
                           String strClassCode, boolean isDrawShareCom,
                           String startDate, String endDate) throws Exception {

        DBAccItemArticleBalance dBAccItemArticleBalance = new DBAccItemArticleBalance();
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        BLAccDmiddleKind blAccDmiddleKind = new BLAccDmiddleKind();
        //公司级次从0到5层扫描
        for (int comlevel = 0; comlevel <= 5; comlevel++) {
            if (isDrawShareCom) { //判断是否生成分摊机构数据
                createShareComData(dbpool, yearMonth, comlevel, flag);
            }
            blAccDmiddleKind.drawMiddleData(dbpool, yearMonth, comlevel,
                                            flag, startDate, endDate, strClassCode);
            if (comlevel == 0) {
                //仅在总公司级次生成险种比率
                blAccPrpStatClassRate.createFGRiskRate(dbpool, yearMonth, comlevel, flag, strClassCode);
            }

        }
    }


    //按分摊机构逐一分摊险别
    public void shareFGKind(DbPool dbpool, String strYearMonth) throws
            Exception {

        String strSql = "Select Distinct y.centercode  "
                +
                "From accdsharecompany y "
                +
                "Where   y.comlevel='0' And y.shareflag='0' And y.yearmonth='" +
                strYearMonth +  "' ";
        ResultSet rs = dbpool.executeQuery(strSql);
        Map shareComMap = new HashMap();

        while (rs.next()) {
            shareComMap.put(rs.getString(1), rs.getString(1));
        }
        Iterator it = shareComMap.keySet().iterator();
        while (it.hasNext()) {
            String strCenterCode = (String) it.next();
            shareFGKind(dbpool, strYearMonth, "2801", strCenterCode);
        }
    }

}
