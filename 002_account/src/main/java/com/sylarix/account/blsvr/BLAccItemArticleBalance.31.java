package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * Distributes the item-kind 40 balances of a share company to its branches,
     * by policy count rate when branch rates exist, otherwise evenly among the
     * share companies' centers.
     *
     * @param dbpool
     * @param strYearMonth
     * @throws Exception
     */
    private void shareHeadOfficeToBranchElectron(DbPool dbpool,
                                                 String strYearMonth,
                                                 int comLevel,
                                                 String flag,
                                                 String strClassCode,
                                                 String shareComCode
            , String businessType1) throws
            Exception {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();

        String strZCFlag = "";
        if ("1".equals(businessType1)) {
            strZCFlag = "ZC00";
        } else if ("2".equals(businessType1)) {
            strZCFlag = "ZC01";
        } else {
            strZCFlag = "ZC02";
        }

        String strFlag1 = "";
        String strXflag = "0";

        blAccPrpStatBranchRate.query(" yearmonth = '" + strYearMonth + "' and businesstype1='"+businessType1+"'"
                + " and comlevel = '" + comLevel + "'"
                + " and shareComCode = '" + shareComCode + "'"
                + " and shareClasscode = '" + strClassCode + "'"
                + " and shareFlag = '" + flag + "'");

        // Balances of the share company to be distributed
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select  a.flag,a.itemcode,a.directionidx,  fytype,          ");
        strSql.append("   sum(a.balancedest3) as balance                     ");
        strSql.append("   from accitemarticlebalance a                       ");
        strSql.append("  where a.centercode = '" + shareComCode + "'         ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
        strSql.append("    and a.articlecode <> 'BM0000001000'               ");
        strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
        strSql.append("    and a.classcode = '" + strClassCode + "'              ");
        strSql.append("    and a.itemkind  ='40'         \t\t\t\t\t ");
        strSql.append("  group by a.flag,a.itemcode,a.directionidx ,  fytype   ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        if (blAccPrpStatBranchRate.getSize() > 0) {
            while (rs.next()) {
                String strFlag = rs.getString("flag");
                double dblBalance = rs.getDouble("balance");
                double dblCenterBalance = 0;
                for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++) {
                    AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate.
                            getArr(i);
                    double dblPolicyCountRate = Double.parseDouble(
                            branchRateSchema.getPolicyCountRate());

                    AccItemArticleBalanceSchema balanceSchema = new
                            AccItemArticleBalanceSchema();
                    balanceSchema.setYearMonth(strYearMonth);
                    balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                    balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                    balanceSchema.setClassCode(strClassCode);
                    balanceSchema.setRiskCode("0000");
                    balanceSchema.setCarSort("00");
                    balanceSchema.setItemCode(rs.getString("itemcode"));
                    balanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    balanceSchema.setShareComCode(shareComCode);
                    balanceSchema.setComLevel(comLevel+"");
                    balanceSchema.setShareFlag(flag);
                    balanceSchema.setItemKind("91");
                    balanceSchema.setFlag(strFlag);
                    balanceSchema.setArticleCode(
                            "BM" + branchRateSchema.getCenterCode());
                    balanceSchema.setBalanceDest1(strXflag);
                    balanceSchema.setBalanceDest2("0");
                    if (i < blAccPrpStatBranchRate.getSize() - 1) {
                        dblCenterBalance = dblCenterBalance +
                                Str.round(dblBalance *
                                        dblPolicyCountRate, 2);
                        balanceSchema.setBalanceDest3(String.valueOf(
                                Str.round(dblBalance
                                        *
                                        dblPolicyCountRate, 2)));
                    } else {
                        balanceSchema.setBalanceDest3(String.valueOf(
                                Str.round(dblBalance -
                                        dblCenterBalance, 2)));
                    }
                    balanceSchema.setBalanceDest4("0");
                    balanceSchema.setBalanceDest5("0");
                    balanceSchema.setBalanceDest6("0");
                    balanceSchema.setDataFrom("S");
                    balanceSchema.setArticleCode12(strZCFlag);
                    balanceSchema.setFyType(rs.getString("fytype"));
                    blAccItemArticleBalance.setArr(balanceSchema);
                }
            }

        } else {
            // No branch rates: split evenly among the share companies' centers

            BLAccdShareCompany blAccdShareCompany = new BLAccdShareCompany();
            blAccdShareCompany.queryDistinctCenterCode(
                    "   comlevel='" + comLevel + "' "
                            + "And shareflag='" + flag + "' "
                            + "And yearmonth='" + strYearMonth + "' "
                            + "And sharecentercode = '" + shareComCode + "'");

            int count = blAccdShareCompany.getSize();
            while (rs.next()) {
                String strFlag = rs.getString("flag");
                double dblBalance = rs.getDouble("balance");
                double dblCenterBalance = 0;
                for (int i = 0; i < blAccdShareCompany.getSize(); i++) {

                    String strCenterCode = blAccdShareCompany.getArr(i).
                            getCenterCode();
                    double dblDeptRate = 1.0 / Double.parseDouble(
                            count +
                                    "");

                    AccItemArticleBalanceSchema balanceSchema = new
                            AccItemArticleBalanceSchema();
                    balanceSchema.setYearMonth(strYearMonth);
                    balanceSchema.setCenterCode(strCenterCode);
                    balanceSchema.setBranchCode(strCenterCode);
                    balanceSchema.setClassCode(strClassCode);
                    balanceSchema.setRiskCode("0000");
                    balanceSchema.setCarSort("00");
                    balanceSchema.setItemCode(rs.getString("itemcode"));
                    balanceSchema.setDirectionidx(rs.getString(
                            "directionidx"));
                    balanceSchema.setShareComCode(shareComCode);
                    balanceSchema.setComLevel(comLevel + "");
                    balanceSchema.setShareFlag(flag);
                    balanceSchema.setItemKind("91");
                    balanceSchema.setFlag(strFlag);
                    balanceSchema.setArticleCode("BM" + strCenterCode);
                    balanceSchema.setBalanceDest1(strXflag);
                    balanceSchema.setBalanceDest2("0");
                    if (i < count - 1) {
                        dblCenterBalance = dblCenterBalance +
                                Str.round(dblBalance *
                                        dblDeptRate,
                                        2);
                        balanceSchema.setBalanceDest3(String.valueOf(
                                Str.round(dblBalance *
                                        dblDeptRate, 2)));
                    } else {
                        balanceSchema.setBalanceDest3(String.valueOf(
                                Str.round(dblBalance -
                                        dblCenterBalance, 2)));
                    }
                    balanceSchema.setBalanceDest4("0");
                    balanceSchema.setBalanceDest5("0");
                    balanceSchema.setBalanceDest6("0");
                    balanceSchema.setDataFrom("S");
                    balanceSchema.setArticleCode12(strZCFlag);
                    balanceSchema.setFyType(rs.getString("fytype"));
                    blAccItemArticleBalance.setArr(balanceSchema);
                }

            }

        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * Distributes the head-office balances of the given department article
     * to the branches by their FCO premium rate.
     *
     * @param dbpool
     * @param strYearMonth
     * @throws Exception
     */
    private void saveHeadOfficeToProBranch(DbPool dbpool, String strYearMonth,
                                           String strZCFlag,
                                           String flag,
                                           String strBM
    ) throws
            Exception {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();

        String strBusinessType1 = "";
        if ("ZC00".equals(strZCFlag)) {
            strBusinessType1 = "1";
        } else if ("ZC01".equals(strZCFlag)) {
            strBusinessType1 = "2";
        } else {
            strBusinessType1 = "3";

        }
        String strFlag1 = "";
        String strXflag = "0";

        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '" + strYearMonth +
                "' " +
                "and " +
                "businesstype1='1' ");

        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.articlecode = '" + strBM + "'                   ");
        strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        strSql.append("    and a.classcode = '" + flag + "'                  ");
        strSql.append(
                "    and a.itemkind in ('11', '22', '32', '51', '71','40')  ");
        strSql.append("  group by b.sort,a.flag                                   ");
        System.err.println("*********" + strSql.toString());
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        while (rs.next()) {
            String strDeptSort = rs.getString(1);
            String strFlag = rs.getString(2);
            double dblBalance = rs.getDouble(3);
            double dblCenterBalance = 0;
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++) {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate.
                        getArr(i);
                double dblFcoPremiumRate = Double.parseDouble(
                        branchRateSchema.getFcoPremiumRate());

                AccItemArticleBalanceSchema balanceSchema = new
                        AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode(flag);
                balanceSchema.setRiskCode("0000");
                balanceSchema.setCarSort("00");
                balanceSchema.setItemCode("6601");
                balanceSchema.setItemKind("91");
                balanceSchema.setFlag(strFlag);
                balanceSchema.setArticleCode(
                        "BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                if (i < blAccPrpStatBranchRate.getSize() - 1) {
                    dblCenterBalance = dblCenterBalance +
                            Str.round(dblBalance *
                                    dblFcoPremiumRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance
                                    *
                                    dblFcoPremiumRate, 2)));
                } else {
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance -
                                    dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S");
                balanceSchema.setArticleCode12(strZCFlag);
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);

    }

    private void saveHeadOfficeToComBranch(DbPool dbpool, String strYearMonth,
                                           String strZCFlag,
                                           String flag,
                                           String strBM
    ) throws
            Exception {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();

        String strBusinessType1 = "";
        if ("ZC00".equals(strZCFlag)) {
            strBusinessType1 = "1";
        } else if ("ZC01".equals(strZCFlag)) {
            strBusinessType1 = "2";
        } else {
            strBusinessType1 = "3";

        }
        String strFlag1 = "0";
        String strXflag = "0";

        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '" + strYearMonth +
                "' " +
                "and " +
                "businesstype1='" + strBusinessType1 + "'");

        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.articlecode not in  (" + strBM + ")             ");
        strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        strSql.append("    and a.classcode = '" + flag + "'                  ");
        strSql.append(
                "    and a.itemkind in ('11', '22', '32', '51', '71')  ");
        strSql.append("  group by b.sort,a.flag                              ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        while (rs.next()) {
            String strDeptSort = rs.getString(1);
            String strFlag = rs.getString(2);
            double dblBalance = rs.getDouble(3);
            double dblCenterBalance = 0;
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++) {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate.
                        getArr(i);
                double dblPolicyCountRate = Double.parseDouble(
                        branchRateSchema
                                .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(
                        branchRateSchema.getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(
                        branchRateSchema.getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(
                        branchRateSchema.getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(
                        branchRateSchema.getFcoPremiumRate());

                // Department sort decides which rates weight the share
                double dblDeptRate = 0;
                if ("10".equals(strDeptSort) == false &&
                        "25".equals(strDeptSort)
                        == false) {
                    if ("21".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                dblSumPremiumRate / 2, 4);
                    } else if ("22".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                dblSumPaidRate / 2, 4);
                    } else if ("23".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                dblFcoPremiumRate / 2, 4);
                    } else if ("24".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblSumPremiumRate, 4);
                    }
                } else {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 +
                            dblSumPaidRate / 2, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new
                        AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode(strFlag1);
                balanceSchema.setRiskCode("0000");
                balanceSchema.setCarSort("00");
                balanceSchema.setItemCode("6601");
                balanceSchema.setItemKind("91");
                balanceSchema.setFlag(strFlag);
                balanceSchema.setArticleCode(
                        "BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1(strXflag);
                balanceSchema.setBalanceDest2("0");
                if (i < blAccPrpStatBranchRate.getSize() - 1) {
                    dblCenterBalance = dblCenterBalance +
                            Str.round(dblBalance *
                                    dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance
                                    *
                                    dblDeptRate, 2)));
                } else {
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance -
                                    dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S");
                balanceSchema.setArticleCode12(strZCFlag);

                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);

    }

    private void saveHeadOfficeToBranchCompel(DbPool dbpool,
                                              String strYearMonth) throws
            Exception {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        blAccPrpStatBranchRate.query("flag='2' " + "and yearmonth = '" +
                strYearMonth + "'");

        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        strSql.append(
                "    and a.itemkind in ('A11','A22','A32','A51','A71') ");
        strSql.append("  group by b.sort,a.flag                              ");

        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        while (rs.next()) {
            String strDeptSort = rs.getString(1);
            String strFlag = rs.getString(2);
            double dblBalance = rs.getDouble(3);
            double dblCenterBalance = 0;
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++) {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate.
                        getArr(i);
                double dblPolicyCountRate = Double.parseDouble(
                        branchRateSchema
                                .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(
                        branchRateSchema.getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(
                        branchRateSchema.getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(
                        branchRateSchema.getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(
                        branchRateSchema.getFcoPremiumRate());

                // Department sort decides which rates weight the share
                double dblDeptRate = 0;
                if ("10".equals(strDeptSort) == false &&
                        "25".equals(strDeptSort)
                        == false) {
                    if ("21".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                dblSumPremiumRate / 2, 4);
                    } else if ("22".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                dblSumPaidRate / 2, 4);
                    } else if ("23".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                dblFcoPremiumRate / 2, 4);
                    } else if ("24".equals(strDeptSort)) {
                        dblDeptRate = Str.round(dblSumPremiumRate, 4);
                    }
                } else {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 +
                            dblSumPaidRate / 2, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new
                        AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode("D1");
                balanceSchema.setRiskCode("0507");
                balanceSchema.setCarSort("00");
                balanceSchema.setItemCode("6601");
                balanceSchema.setItemKind("A91");
                balanceSchema.setFlag(strFlag);
                balanceSchema.setArticleCode(
                        "BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                if (i < blAccPrpStatBranchRate.getSize() - 1) {
                    dblCenterBalance = dblCenterBalance +
                            Str.round(dblBalance *
                                    dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance
                                    *
                                    dblDeptRate, 2)));
                } else {
                    balanceSchema.setBalanceDest3(String.valueOf(
                            Str.round(dblBalance -
                                    dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S");
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * Runs the department checks for all valid center companies.
     *
     * @param dbpool
     * @param strYearMonth
     * @throws Exception
     */
    public void checkDataisSuccess(	DbPool dbpool, String strYearMonth) throws    Exception {
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String companySql = "centerflag='1' and validstatus='1' and flag='1'";
		blPrpDcompany.query(companySql);

		checkDepConsume(blPrpDcompany, strYearMonth);
		checkDepServeHourRate(blPrpDcompany, strYearMonth);
		checkDepSort(blPrpDcompany, strYearMonth);
	}
    
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    public void checkRateisSuccess(DbPool dbpool, String strYearMonth) throws   Exception {
        String companySql = "centerflag='1' and validstatus='1' and flag='1'";
        blPrpDcompany.query(companySql);

        checkDepConsumeRate(blPrpDcompany, strYearMonth);
        checkDepServeHourRate(blPrpDcompany, strYearMonth);
    }


}
