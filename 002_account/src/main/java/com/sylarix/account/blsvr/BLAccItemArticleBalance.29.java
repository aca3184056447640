package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

// Share-allocation routines that spread head-office article balances down to branches and to risk classes,
// then save the results.
public class BLAccItemArticleBalance {

    private void shareHeadOfficeToBranch(DbPool dbpool,
                                         String strYearMonth,
                                         int comlevel,
                                         String shareFlag,
                                         String shareClassCode,
                                         String shareCenterCode,
                                         String businessType1) throws Exception {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        String artCode = "";
        if("1".equals(businessType1)){
            artCode = "ZC00";
        }else if("2".equals(businessType1)){
            artCode = "ZC01";
        }else{
            artCode = "ZC02";
        }
        String flag = "";
        String strXflag="0";
        blAccPrpStatBranchRate.query(
                " yearmonth = '" + strYearMonth +
                "' and businesstype1='" + businessType1 + "'" +
                " and comlevel = '" + comlevel + "'" +
                " and shareComCode = '" + shareCenterCode + "'" +
                " and shareClasscode = '" + shareClassCode + "'" +
                " and shareFlag = '" + shareFlag + "'"
        );

        StringBuffer strSql = new StringBuffer();
        if ("0".equals(shareFlag)) {
            strSql.append(" select b.sort,a.flag,a.itemcode,a.directionidx, a.fytype, ");
            strSql.append("   sum(a.balancedest3) as balance                     ");
            strSql.append("   from accitemarticlebalance a, accdepsort b         ");
            strSql.append("  where a.centercode = '" + shareCenterCode + "'         ");
            strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
            strSql.append("    and a.centercode = b.centercode                   ");
            strSql.append("    and a.articlecode = b.departiclecode              ");
            strSql.append("    and a.articlecode12 = '" + artCode + "'             ");
            strSql.append("    and a.yearmonth = b.yearmonth                     ");
            strSql.append("    and a.classcode = '" + shareClassCode + "'              ");
            strSql.append("    and a.itemkind in ('12', '23', '33', '72')        ");
            strSql.append("  group by b.sort,a.flag,a.itemcode,a.directionidx , a.fytype  ");
        } else {
            strSql.append(" select '24' as sort,a.flag,a.itemcode,a.directionidx, a.fytype ,");
            strSql.append("   sum(a.balancedest3) as balance                     ");
            strSql.append("   from accitemarticlebalance a\t\t\t\t\t     ");
            strSql.append("  where a.centercode = '" + shareCenterCode + "'         ");
            strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
            strSql.append("    and a.articlecode12 = '" + artCode + "'             ");
            strSql.append("    and a.classcode = '" + shareClassCode + "'              ");
            strSql.append("    and a.itemkind in ('12', '23', '33', '72')        ");
            strSql.append("  group by a.flag,a.itemcode,a.directionidx ,a.fytype   ");
        }
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        if (blAccPrpStatBranchRate.getSize() > 0) {
            while (rs.next()) {
                String sort = rs.getString(1);
                String itemflag = rs.getString(2);
                double srcBalance = rs.getDouble(6);
                double dealtBalance = 0;
                for (int j = 0; j < blAccPrpStatBranchRate.getSize(); j++) {
                    AccPrpStatBranchRateSchema tBranchRateSchema = blAccPrpStatBranchRate.
                            getArr(j);
                    double cRate = Double.parseDouble(tBranchRateSchema.
                            getPolicyCountRate());
                    double pRate = Double.parseDouble(tBranchRateSchema.
                            getSumPremiumRate());
                    double cBRate = Double.parseDouble(tBranchRateSchema.
                            getClaimCountRate());
                    double pBRate = Double.parseDouble(tBranchRateSchema.
                            getSumPaidRate());
                    double fciRate = Double.parseDouble(tBranchRateSchema.
                            getFciPremiumRate());
                    double fcoRate = Double.parseDouble(tBranchRateSchema.
                            getFcoPremiumRate());
                    double rate = 0;
                    if ("10".equals(sort) || "25".equals(sort) ||
                        "26".equals(sort) ||
                        "27".equals(sort) || "28".equals(sort) ||
                        "29".equals(sort)) {
                        rate = Str.round(pRate / 2 + pBRate / 2, 4);
                    } else if ("21".equals(sort)) {
                        rate = Str.round(cRate / 2 + pRate / 2, 4);
                    } else if ("22".equals(sort)) {
                        rate = Str.round(cBRate / 2 + pBRate / 2, 4);
                    } else if ("23".equals(sort)) {
                        rate = Str.round(fciRate / 2 + fcoRate / 2, 4);
                    } else if ("24".equals(sort)) {
                        rate = Str.round(pRate, 4);
                    }
                    AccItemArticleBalanceSchema tAccItemArticleBalanceSchema = new
                            AccItemArticleBalanceSchema();
                    tAccItemArticleBalanceSchema.setYearMonth(strYearMonth);
                    tAccItemArticleBalanceSchema.setCenterCode(blAccPrpStatBranchRate.
                            getArr(j).getCenterCode());

                    tAccItemArticleBalanceSchema.setBranchCode(blAccPrpStatBranchRate.
                            getArr(j).getCenterCode());
                    tAccItemArticleBalanceSchema.setClassCode(shareClassCode);
                    tAccItemArticleBalanceSchema.setRiskCode("0000");
                    tAccItemArticleBalanceSchema.setCarSort("00");
                    tAccItemArticleBalanceSchema.setItemCode(rs.getString(
                            "itemcode"));
                    tAccItemArticleBalanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    tAccItemArticleBalanceSchema.setShareComCode(shareCenterCode);
                    tAccItemArticleBalanceSchema.setShareClassCode(shareClassCode);
                    tAccItemArticleBalanceSchema.setComLevel(comlevel + "");
                    tAccItemArticleBalanceSchema.setShareFlag(shareFlag);
                    tAccItemArticleBalanceSchema.setItemKind("91");
                    tAccItemArticleBalanceSchema.setFlag(itemflag);
                    tAccItemArticleBalanceSchema.setArticleCode("BM" +
                            blAccPrpStatBranchRate.getArr(j).getCenterCode());

                    tAccItemArticleBalanceSchema.setBalanceDest1(strXflag);

                    tAccItemArticleBalanceSchema.setBalanceDest2("0");
                    //最后一个取剩余金额，避免尾差
                    if (j < blAccPrpStatBranchRate.getSize() - 1) {
                        dealtBalance += Str.round(srcBalance * rate, 2);
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance * rate, 2)));
                    } else {
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance - dealtBalance, 2)));
                    }
                    tAccItemArticleBalanceSchema.setBalanceDest4("0");
                    tAccItemArticleBalanceSchema.setBalanceDest5("0");
                    tAccItemArticleBalanceSchema.setBalanceDest6("0");
                    tAccItemArticleBalanceSchema.setDataFrom("S");
                    tAccItemArticleBalanceSchema.setArticleCode12(artCode);
                    tAccItemArticleBalanceSchema.setFyType(rs.getString("fytype"));
                    blAccItemArticleBalance.setArr(tAccItemArticleBalanceSchema);
                }
            }
        }else{
            //没有定义分摊比例，采用默认方式（平均分摊）
            BLAccdShareCompany blAccdShareCompany = new BLAccdShareCompany();
            blAccdShareCompany.queryDistinctCenterCode(
                    "   comlevel='"+comlevel+"' "+
                    "And shareflag='"+shareFlag+"' "+
                    "And yearmonth='"+strYearMonth+"' "+
                    "And sharecentercode = '"+shareCenterCode+"'"
                    );
            //存储的是机构（中支）级别数量
            int count = blAccdShareCompany.getSize();
            while (rs.next()) {
                String sort = rs.getString(1);
                String itemflag = rs.getString(2);
                double srcBalance = rs.getDouble(6);
                double dealtBalance = 0;
                for (int j = 0; j < blAccdShareCompany.getSize(); j++) {
                    String selectCenter = blAccdShareCompany.getArr(j).getCenterCode();
                    double rate = 1/Double.parseDouble(count+"");

                    AccItemArticleBalanceSchema tAccItemArticleBalanceSchema = new
                            AccItemArticleBalanceSchema();
                    tAccItemArticleBalanceSchema.setYearMonth(strYearMonth);
                    tAccItemArticleBalanceSchema.setCenterCode(selectCenter);

                    tAccItemArticleBalanceSchema.setBranchCode(selectCenter);
                    tAccItemArticleBalanceSchema.setClassCode(shareClassCode);
                    tAccItemArticleBalanceSchema.setRiskCode("0000");
                    tAccItemArticleBalanceSchema.setCarSort("00");
                    tAccItemArticleBalanceSchema.setItemCode(rs.getString(
                            "itemcode"));
                    tAccItemArticleBalanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    tAccItemArticleBalanceSchema.setShareComCode(shareCenterCode);
                    tAccItemArticleBalanceSchema.setComLevel(comlevel + "");
                    tAccItemArticleBalanceSchema.setShareFlag(shareFlag);
                    tAccItemArticleBalanceSchema.setItemKind("91");
                    tAccItemArticleBalanceSchema.setFlag(itemflag);
                    tAccItemArticleBalanceSchema.setArticleCode("BM" +
                            selectCenter);

                    tAccItemArticleBalanceSchema.setBalanceDest1(strXflag);

                    tAccItemArticleBalanceSchema.setBalanceDest2("0");
                    if (j < count - 1) {
                        dealtBalance += Str.round(srcBalance * rate, 2);
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance * rate, 2)));
                    } else {
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance - dealtBalance, 2)));
                    }
                    tAccItemArticleBalanceSchema.setBalanceDest4("0");
                    tAccItemArticleBalanceSchema.setBalanceDest5("0");
                    tAccItemArticleBalanceSchema.setBalanceDest6("0");
                    tAccItemArticleBalanceSchema.setDataFrom("S");
                    tAccItemArticleBalanceSchema.setArticleCode12(artCode);
                    tAccItemArticleBalanceSchema.setFyType(rs.getString("fytype"));
                    blAccItemArticleBalance.setArr(tAccItemArticleBalanceSchema);
                }
            }
        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    private void shareHeadOfficeToRisk(DbPool dbpool, String strYearMonth,
                                       int comlevel, String shareFlag,
                                       String shareClassCode,
                                       String shareCenterCode,
                                       String businessType1) throws
            Exception {
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        String artCode = "";
        if("1".equals(businessType1)){
            artCode = "ZC00";
        }else if("2".equals(businessType1)){
            artCode = "ZC01";
        }else{
            artCode = "ZC02";
        }
        String itemkindTemp = "92";
        if("1".equals(shareFlag)){
            itemkindTemp = "91";
        }
        String flag = "";
        String strXflag = "0";
        blAccPrpStatClassRate.query(
                " yearmonth = '" + strYearMonth +
                "' and businesstype1='" + businessType1 + "'" +
                " and comlevel = '0'"+
                " and centercode = '" + shareCenterCode + "'" +
                " and shareClasscode = '" + shareClassCode + "'" +
                " and shareFlag = '" + shareFlag + "'"
        );

        StringBuffer strSql = new StringBuffer();
        if ("0".equals(shareFlag)) {
            strSql.append(" select b.sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode,fytype,      ");
            strSql.append("   sum(a.balancedest3) as balance                     ");
            strSql.append("   from accitemarticlebalance a, accdepsort b         ");
            strSql.append("  where a.centercode = '" + shareCenterCode + "'         ");
            strSql.append("    and a.yearmonth = b.yearmonth                     ");
            strSql.append("    and a.centercode = b.centercode                   ");
            strSql.append("    and a.articlecode = b.departiclecode              ");
            strSql.append("    and a.articlecode12 = '" + artCode + "'             ");
            strSql.append("    and a.flag <> '40'      \t\t\t\t\t         ");
            strSql.append("    and a.comlevel = '" + comlevel + "'    \t         ");
            strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
            strSql.append("    and a.classcode = '" + shareClassCode + "'              ");
            strSql.append("    and a.itemkind ='" +itemkindTemp+ "'     \t\t ");
            strSql.append("  group by b.sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode,fytype    ");
            strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");
        } else {
            strSql.append(" select '25' as sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode,fytype,      ");
            strSql.append("   sum(a.balancedest3) as balance                     ");
            strSql.append("   from accitemarticlebalance a\t\t\t\t         ");
            strSql.append("  where a.centercode = '" + shareCenterCode + "'         ");
            strSql.append("    and a.articlecode12 = '" + artCode + "'             ");
            strSql.append("    and a.flag <> '40'      \t\t\t\t\t         ");
            strSql.append("    and a.comlevel = '" + comlevel + "'    \t         ");
            strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
            strSql.append("    and a.classcode = '" + shareClassCode + "'              ");
            strSql.append("    and a.itemkind ='" +itemkindTemp+ "'     \t\t ");
            strSql.append("  group by  a.flag,a.itemcode,a.directionidx,a.sharecomcode,fytype   ");
            strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");
        }
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        //存在风险代码分摊比例
        if (blAccPrpStatClassRate.getSize() > 0) {
            while (rs.next()) {
                String sort = rs.getString(1);
                String itemflag = rs.getString(2);
                String sharecomcode = rs.getString("sharecomcode");
                double srcBalance = rs.getDouble("balance");
                double dealtBalance = 0;
                for (int j = 0; j < blAccPrpStatClassRate.getSize(); j++) {
                    AccPrpStatClassRateSchema tClassRateSchema = blAccPrpStatClassRate.
                            getArr(j);
                    double cRate = Double.parseDouble(tClassRateSchema.
                            getPolicyCountRate());
                    double pRate = Double.parseDouble(tClassRateSchema.
                            getSumPremiumRate());
                    double cBRate = Double.parseDouble(tClassRateSchema.
                            getClaimCountRate());
                    double pBRate = Double.parseDouble(tClassRateSchema.
                            getSumPaidRate());
                    double fciRate = Double.parseDouble(tClassRateSchema.
                            getFciPremiumRate());
                    double fcoRate = Double.parseDouble(tClassRateSchema.
                            getFcoPremiumRate());
                    double rate = 0;
                    if ("10".equals(sort) || "25".equals(sort) || "28".equals(sort) || "29".equals(sort)) {
                        rate = Str.round(pRate / 2 + pBRate / 2, 4);
                    } else if ("21".equals(sort)) {
                        rate = Str.round(cRate / 2 + pRate / 2, 4);
                    } else if ("22".equals(sort)) {
                        rate = Str.round(cBRate / 2 + pBRate / 2, 4);
                    } else if ("23".equals(sort)) {
                        rate = Str.round(fciRate / 2 + fcoRate / 2, 4);
                    } else if ("24".equals(sort)) {
                        rate = Str.round(pRate, 4);
                    }
                    AccItemArticleBalanceSchema tAccItemArticleBalanceSchema = new
                            AccItemArticleBalanceSchema();
                    tAccItemArticleBalanceSchema.setYearMonth(strYearMonth);
                    tAccItemArticleBalanceSchema.setCenterCode(
                            blAccPrpStatClassRate.getArr(j).getCenterCode());

                    tAccItemArticleBalanceSchema.setBranchCode(
                            blAccPrpStatClassRate.getArr(j).getCenterCode());
                    tAccItemArticleBalanceSchema.setClassCode(
                            blAccPrpStatClassRate.getArr(j).getClassCode());
                    tAccItemArticleBalanceSchema.setRiskCode(
                            blAccPrpStatClassRate.getArr(j).getRiskCode());
                    tAccItemArticleBalanceSchema.setCarSort(
                            blAccPrpStatClassRate.getArr(j).getCarSort());
                    tAccItemArticleBalanceSchema.setItemCode(rs.getString(
                            "itemcode"));
                    tAccItemArticleBalanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    tAccItemArticleBalanceSchema.setShareComCode(sharecomcode);
                    tAccItemArticleBalanceSchema.setComLevel(comlevel + "");
                    tAccItemArticleBalanceSchema.setShareFlag(shareFlag);
                    tAccItemArticleBalanceSchema.setItemKind("99");
                    tAccItemArticleBalanceSchema.setFlag(itemflag);
                    tAccItemArticleBalanceSchema.setArticleCode("BM" +
                            sharecomcode);

                    tAccItemArticleBalanceSchema.setBalanceDest1(strXflag);
                    tAccItemArticleBalanceSchema.setShareClassCode(shareClassCode);

                    tAccItemArticleBalanceSchema.setBalanceDest2("0");
                    if (j < blAccPrpStatClassRate.getSize() - 1) {
                        dealtBalance += Str.round(srcBalance * rate, 2);
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance * rate, 2)));
                    } else {
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance - dealtBalance, 2)));
                    }
                    tAccItemArticleBalanceSchema.setBalanceDest4("0");
                    tAccItemArticleBalanceSchema.setBalanceDest5("0");
                    tAccItemArticleBalanceSchema.setBalanceDest6("0");
                    tAccItemArticleBalanceSchema.setDataFrom("S");
                    tAccItemArticleBalanceSchema.setArticleCode12(artCode);
                    tAccItemArticleBalanceSchema.setFyType(rs.getString("fytype"));
                    if(Str.round(Double.parseDouble(tAccItemArticleBalanceSchema.getBalanceDest3()),2)!=0){
                        blAccItemArticleBalance.setArr(tAccItemArticleBalanceSchema);
                    }
                }
            }
        } else {
            //没有定义分摊比例，采用默认方式
            //多个险种的平均分摊
            String ValidSql = null;
            if("00".equals(shareClassCode)){
                ValidSql = " validstatus='1' and riskcode not in ('YAB0','YAB1')  ";
            } else{
                ValidSql = " validstatus='1'  and riskcode not in ('YAB0','YAB1') and classcode='" + shareClassCode+"'";
            }
            if ("ZC01".equals(artCode)) {
                ValidSql +=" and flag='ZC' and riskcode not in ('YAB0','YAB1') ";
            }
            BLPrpDrisk blPrpDrisk = new BLPrpDrisk();
            blPrpDrisk.query(ValidSql);
            //存储的是险种数量
            int count = blPrpDrisk.getSize();
            while (rs.next()) {
                String sort = rs.getString(1);
                String itemflag = rs.getString(2);
                double srcBalance = rs.getDouble(7);
                double dealtBalance = 0;
                for (int j = 0; j < blPrpDrisk.getSize(); j++) {
                    String selectRisk = blPrpDrisk.getArr(j).getRiskCode();
                    double rate = 1/Double.parseDouble(count+"");

                    AccItemArticleBalanceSchema tAccItemArticleBalanceSchema = new
                            AccItemArticleBalanceSchema();
                    tAccItemArticleBalanceSchema.setYearMonth(strYearMonth);
                    tAccItemArticleBalanceSchema.setCenterCode(shareCenterCode);

                    tAccItemArticleBalanceSchema.setBranchCode(shareCenterCode);
                    tAccItemArticleBalanceSchema.setClassCode(blPrpDrisk.
                            getArr(j).getClassCode());
                    tAccItemArticleBalanceSchema.setRiskCode(selectRisk);
                    tAccItemArticleBalanceSchema.setCarSort("00");
                    tAccItemArticleBalanceSchema.setItemCode(rs.getString(
                            "itemcode"));
                    tAccItemArticleBalanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    tAccItemArticleBalanceSchema.setShareComCode(rs.getString("sharecomCode"));
                    tAccItemArticleBalanceSchema.setComLevel(comlevel + "");
                    tAccItemArticleBalanceSchema.setShareFlag(shareFlag);
                    tAccItemArticleBalanceSchema.setItemKind("99");
                    tAccItemArticleBalanceSchema.setFlag(itemflag);
                    tAccItemArticleBalanceSchema.setShareClassCode(shareClassCode);
                    tAccItemArticleBalanceSchema.setArticleCode("BM" +
                            rs.getString("sharecomCode"));

                    tAccItemArticleBalanceSchema.setBalanceDest1(strXflag);

                    tAccItemArticleBalanceSchema.setBalanceDest2("0");
                    if (j < count - 1) {
                        dealtBalance += Str.round(srcBalance * rate, 2);
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance * rate, 2)));
                    } else {
                        tAccItemArticleBalanceSchema.setBalanceDest3(String.
                                valueOf(Str.round(srcBalance - dealtBalance, 2)));
                    }
                    tAccItemArticleBalanceSchema.setBalanceDest4("0");
                    tAccItemArticleBalanceSchema.setBalanceDest5("0");
                    tAccItemArticleBalanceSchema.setBalanceDest6("0");
                    tAccItemArticleBalanceSchema.setDataFrom("S");
                    tAccItemArticleBalanceSchema.setArticleCode12(artCode);
                    tAccItemArticleBalanceSchema.setFyType(rs.getString("fytype"));
                    if(Str.round(Double.parseDouble(tAccItemArticleBalanceSchema.getBalanceDest3()),2)!=0){
                        blAccItemArticleBalance.setArr(tAccItemArticleBalanceSchema);
                    }
                }
            }
        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }
}
