package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance
{

    public void saveElectronBalance2(DbPool dbpool,
                                     String iYearMonth,
                                     BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
            Exception
    {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema =
                new AccItemArticleBalanceSchema();
        String strBranchCode = "";
        String strCenterCode = "";
        String strCarSort = "";
        String strSQL = "";
        boolean bLast = false;
        double dBalanceDest1 = 0.00;
        double dBalanceDest2 = 0.00;
        double dBalanceDest3 = 0.00;
        double dBalanceDest4 = 0.00;
        double dBalanceDest5 = 0.00;
        double dBalanceDest6 = 0.00;
        double dBranchBalanceDest1 = 0.00;
        double dBranchBalanceDest2 = 0.00;
        double dBranchBalanceDest3 = 0.00;
        double dBranchBalanceDest4 = 0.00;
        double dBranchBalanceDest5 = 0.00;
        double dBranchBalanceDest6 = 0.00;
        this.initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
        {
            bLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            if (!strBranchCode.equals(accItemArticleBalanceSchema.getBranchCode()) ||
                    !strCarSort.equals(accItemArticleBalanceSchema.getCarSort()))
            {
                strBranchCode = accItemArticleBalanceSchema.getBranchCode();
                strCenterCode = accItemArticleBalanceSchema.getCenterCode();
                strCarSort = accItemArticleBalanceSchema.getCarSort();
                dBalanceDest1 = 0.00;
                dBalanceDest2 = 0.00;
                dBalanceDest3 = 0.00;
                dBalanceDest4 = 0.00;
                dBalanceDest5 = 0.00;
                dBalanceDest6 = 0.00;
                dBranchBalanceDest1 = 0.00;
                dBranchBalanceDest2 = 0.00;
                dBranchBalanceDest3 = 0.00;
                dBranchBalanceDest4 = 0.00;
                dBranchBalanceDest5 = 0.00;
                dBranchBalanceDest6 = 0.00;
                strSQL =
                        " Select Sum(balancedest1) As balancedest1," +
                        "Sum(balancedest2) As balancedest2, Sum(balancedest3) As balancedest3," +
                        "Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5," +
                        "Sum(balancedest6) As balancedest6 " +
                        " From accitemarticlebalance" +
                        " Where yearmonth = '" + iYearMonth + "'" +
                        " And itemkind = '30'" +
                        " And a.carsort = '00'" +
                        " And articlecode = '00000000' and classcode='00'" +
                        " And CenterCode = '" + strCenterCode +
                        "' And BranchCode = '" +
                        strBranchCode + "'  And CarSort = '" + strCarSort + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                while (resultSet.next())
                {
                    dBranchBalanceDest1 = Double.parseDouble(resultSet.getString(
                            "balancedest1"));
                    dBranchBalanceDest2 = Double.parseDouble(resultSet.getString(
                            "balancedest2"));
                    dBranchBalanceDest3 = Double.parseDouble(resultSet.getString(
                            "balancedest3"));
                    dBranchBalanceDest4 = Double.parseDouble(resultSet.getString(
                            "balancedest4"));
                    dBranchBalanceDest5 = Double.parseDouble(resultSet.getString(
                            "balancedest5"));
                    dBranchBalanceDest6 = Double.parseDouble(resultSet.getString(
                            "balancedest6"));
                }
                resultSet.close();
                // the last row of a group gets the group total less the rows before it
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++)
                {
                    AccItemArticleBalanceSchema schemaTmp =
                            blAccItemArticleBalance.getArr(j);
                    if (strBranchCode.equals(schemaTmp.getBranchCode()) &&
                            strCarSort.equals(schemaTmp.getCarSort()))
                    {
                        if (j == blAccItemArticleBalance.getSize() - 1)
                        {
                            bLast = true;
                        }
                        else
                        {
                            if (!strBranchCode.equals(blAccItemArticleBalance.
                                                          getArr(j + 1).getBranchCode()) ||
                                !strCarSort.equals(blAccItemArticleBalance.
                                                   getArr(j + 1).getCarSort()))
                            {
                                bLast = true;
                            }
                        }
                        if (bLast == true)
                        {
                            dBranchBalanceDest1 -= dBalanceDest1;
                            dBranchBalanceDest2 -= dBalanceDest2;
                            dBranchBalanceDest3 -= dBalanceDest3;
                            dBranchBalanceDest4 -= dBalanceDest4;
                            dBranchBalanceDest5 -= dBalanceDest5;
                            dBranchBalanceDest6 -= dBalanceDest6;
                            schemaTmp.setBalanceDest1("" + dBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + dBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + dBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + dBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + dBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + dBranchBalanceDest6);
                            dBalanceDest1 = 0.00;
                            dBalanceDest2 = 0.00;
                            dBalanceDest3 = 0.00;
                            dBalanceDest4 = 0.00;
                            dBalanceDest5 = 0.00;
                            dBalanceDest6 = 0.00;

                        }
                        dBalanceDest1 +=
                                Double.parseDouble(schemaTmp.getBalanceDest1());
                        dBalanceDest2 +=
                                Double.parseDouble(schemaTmp.getBalanceDest2());
                        dBalanceDest3 +=
                                Double.parseDouble(schemaTmp.getBalanceDest3());
                        dBalanceDest4 +=
                                Double.parseDouble(schemaTmp.getBalanceDest4());
                        dBalanceDest5 +=
                                Double.parseDouble(schemaTmp.getBalanceDest5());
                        dBalanceDest6 +=
                                Double.parseDouble(schemaTmp.getBalanceDest6());
                        schemaTmp.setItemKind("31");
                        this.setArr(schemaTmp);
                    }
                }


            }
        }

        saveAll(dbpool);

    }

    public void saveElectronBalance3(DbPool dbpool,
                                     String iYearMonth) throws UserException,
            Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        String strSQL = "";
        strSQL =
                " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind," +
                "'00000000' As articlecode, b.classcode,b.carsort,0 As balancedest1," +
                "round(a.balancedest2*b.policycountrate,2) As balancedest2," +
                " round(a.balancedest3*b.policycountrate,2) As balancedest3," +
                "0 As balancedest4,0 As balancedest5,0 As balancedest6,'' As flag " +
                "From accitemarticlebalance a,accprpstatclassrate b " +
                "Where itemkind = '22' And a.carsort = '00' " +
                "And b.carsort <> '00' " +
                "And a.classcode = 'D1' And a.classcode = b.classcode " +
                "And a.articlecode = '00000000' " +
                "And a.centercode = b.centercode And a.yearmonth = b.yearmonth " +
                "And a.Yearmonth = '" + iYearMonth + "'" +
                " And a.branchcode like '%0000'" +
                " And b.branchcode = '00000000'" +
                " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new
                    AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" +
                                      resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" +
                                      resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" +
                                      resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" +
                                      resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" +
                                      resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        this.saveElectronBalance3(dbpool, iYearMonth, blAccItemArticleBalance);
    }

    public void saveElectronBalance3(DbPool dbpool,
                                     String iYearMonth,
                                     BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
            Exception
    {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema =
                new AccItemArticleBalanceSchema();
        String strBranchCode = "";
        String strCenterCode = "";
        String strSQL = "";
        boolean bLast = false;
        double dBalanceDest1 = 0.00;
        double dBalanceDest2 = 0.00;
        double dBalanceDest3 = 0.00;
        double dBalanceDest4 = 0.00;
        double dBalanceDest5 = 0.00;
        double dBalanceDest6 = 0.00;
        double dBranchBalanceDest1 = 0.00;
        double dBranchBalanceDest2 = 0.00;
        double dBranchBalanceDest3 = 0.00;
        double dBranchBalanceDest4 = 0.00;
        double dBranchBalanceDest5 = 0.00;
        double dBranchBalanceDest6 = 0.00;
        this.initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
        {
            bLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            if (!strBranchCode.equals(accItemArticleBalanceSchema.getBranchCode()))
            {
                strBranchCode = accItemArticleBalanceSchema.getBranchCode();
                strCenterCode = accItemArticleBalanceSchema.getCenterCode();
                dBalanceDest1 = 0.00;
                dBalanceDest2 = 0.00;
                dBalanceDest3 = 0.00;
                dBalanceDest4 = 0.00;
                dBalanceDest5 = 0.00;
                dBalanceDest6 = 0.00;
                dBranchBalanceDest1 = 0.00;
                dBranchBalanceDest2 = 0.00;
                dBranchBalanceDest3 = 0.00;
                dBranchBalanceDest4 = 0.00;
                dBranchBalanceDest5 = 0.00;
                dBranchBalanceDest6 = 0.00;
                strSQL =
                        " Select Sum(balancedest1) As balancedest1," +
                        "Sum(balancedest2) As balancedest2, Sum(balancedest3) As balancedest3," +
                        "Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5," +
                        "Sum(balancedest6) As balancedest6 " +
                        " From accitemarticlebalance" +
                        " Where yearmonth = '" + iYearMonth + "'" +
                        " And itemkind = '22'" +
                        " And ClassCode = 'D1'" +
                        " And carsort = '00'" +
                        " And articlecode = '00000000'" +
                        " And CenterCode = '" + strCenterCode +
                        "' And BranchCode = '" +
                        strBranchCode + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                while (resultSet.next())
                {
                    dBranchBalanceDest1 = Double.parseDouble(resultSet.getString(
                            "balancedest1"));
                    dBranchBalanceDest2 = Double.parseDouble(resultSet.getString(
                            "balancedest2"));
                    dBranchBalanceDest3 = Double.parseDouble(resultSet.getString(
                            "balancedest3"));
                    dBranchBalanceDest4 = Double.parseDouble(resultSet.getString(
                            "balancedest4"));
                    dBranchBalanceDest5 = Double.parseDouble(resultSet.getString(
                            "balancedest5"));
                    dBranchBalanceDest6 = Double.parseDouble(resultSet.getString(
                            "balancedest6"));
                }
                resultSet.close();
                // the last row of a branch gets the branch total less the rows before it
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++)
                {
                    AccItemArticleBalanceSchema schemaTmp =
                            blAccItemArticleBalance.getArr(j);
                    if (strBranchCode.equals(schemaTmp.getBranchCode()))
                    {
                        if (j == blAccItemArticleBalance.getSize() - 1)
                        {
                            bLast = true;
                        }
                        else
                        {
                            if (!strBranchCode.equals(blAccItemArticleBalance.
                                                      getArr(j + 1).getBranchCode()))
                            {
                                bLast = true;
                            }
                        }
                        if (bLast == true)
                        {
                            dBranchBalanceDest1 -= dBalanceDest1;
                            dBranchBalanceDest2 -= dBalanceDest2;
                            dBranchBalanceDest3 -= dBalanceDest3;
                            dBranchBalanceDest4 -= dBalanceDest4;
                            dBranchBalanceDest5 -= dBalanceDest5;
                            dBranchBalanceDest6 -= dBalanceDest6;
                            schemaTmp.setBalanceDest1("" + dBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + dBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + dBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + dBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + dBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + dBranchBalanceDest6);
                            dBalanceDest1 = 0.00;
                            dBalanceDest2 = 0.00;
                            dBalanceDest3 = 0.00;
                            dBalanceDest4 = 0.00;
                            dBalanceDest5 = 0.00;
                            dBalanceDest6 = 0.00;
                        }
                        dBalanceDest1 +=
                                Double.parseDouble(schemaTmp.getBalanceDest1());
                        dBalanceDest2 +=
                                Double.parseDouble(schemaTmp.getBalanceDest2());
                        dBalanceDest3 +=
                                Double.parseDouble(schemaTmp.getBalanceDest3());
                        dBalanceDest4 +=
                                Double.parseDouble(schemaTmp.getBalanceDest4());
                        dBalanceDest5 +=
                                Double.parseDouble(schemaTmp.getBalanceDest5());
                        dBalanceDest6 +=
                                Double.parseDouble(schemaTmp.getBalanceDest6());
                        this.setArr(schemaTmp);
                    }
                }


            }
        }

        saveAll(dbpool);
    }

    public void saveElectronBalanceCZ(DbPool dbpool,
                                     String iYearMonth) throws UserException, Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
        strSQL.append(" Select a.yearmonth,                                                  ");
        strSQL.append("        a.centercode,                                                 ");
        strSQL.append("        a.branchcode,                                                 ");
        strSQL.append("        a.itemcode,                                                   ");
        strSQL.append("        'A991' As ItemKind,                                           ");
        strSQL.append("        'BM0000000000' As articlecode,                                ");
        strSQL.append("        b.classcode,                                                  ");
        strSQL.append("        b.riskcode,                                                  ");
        strSQL.append("        b.carsort,                                                    ");
        strSQL.append("        0 As balancedest1,                                            ");
        strSQL.append("        round(a.balancedest2 * b.policycountrate, 2) As balancedest2, ");
        strSQL.append("        round(a.balancedest3 * b.policycountrate, 2) As balancedest3, ");
        strSQL.append("        0 As balancedest4,                                            ");
        strSQL.append("        0 As balancedest5,                                            ");
        strSQL.append("        0 As balancedest6,                                            ");
        strSQL.append("        'A40' As flag                                                 ");
        strSQL.append("   From accitemarticlebalance a, accprpstatclassrate b                ");
        strSQL.append("  Where itemkind = '99'                                               ");
        strSQL.append("    and a.Flag = '40'                                                 ");
        strSQL.append("    And a.carsort = '00'                                              ");
        strSQL.append("    And a.classcode = 'D1'                                            ");
        strSQL.append("    And b.carsort  <> '00'                                            ");
        strSQL.append("    And a.articlecode = 'BM0000000000'                                ");
        strSQL.append("    And a.centercode = b.centercode                                   ");
        strSQL.append("    And a.yearmonth = b.yearmonth                                     ");
        strSQL.append("    And a.Yearmonth = '" + iYearMonth + "'                            ");
        strSQL.append("    And a.branchcode = b.branchcode                                   ");
        ResultSet resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode("DC");
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }
    
    public void saveElectronBalanceCompelCZ(DbPool dbpool,
                                     String iYearMonth) throws UserException, Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
        strSQL.append(" Select a.yearmonth,                                                  ");
        strSQL.append("        a.centercode,                                                 ");
        strSQL.append("        a.branchcode,                                                 ");
        strSQL.append("        a.itemcode,                                                   ");
        strSQL.append("        'A991' As Itemkind,                                           ");
        strSQL.append("        'BM0000000000' As articlecode,                                ");
        strSQL.append("        b.classcode,                                                  ");
        strSQL.append("        b.riskcode,                                                  ");
        strSQL.append("        b.carsort,                                                    ");
        strSQL.append("        0 As balancedest1,                                            ");
        strSQL.append("        round(a.balancedest2 * b.policycountrate, 2) As balancedest2, ");
        strSQL.append("        round(a.balancedest3 * b.policycountrate, 2) As balancedest3, ");
        strSQL.append("        0 As balancedest4,                                            ");
        strSQL.append("        0 As balancedest5,                                            ");
        strSQL.append("        0 As balancedest6,                                            ");
        strSQL.append("        'A40' As flag                                                 ");
        strSQL.append("   From accitemarticlebalance a, accprpstatclassrate b                ");
        strSQL.append("  Where itemkind = 'A99'                                              ");
        strSQL.append("    and a.Flag = 'A40'                                                ");
        strSQL.append("    And a.carsort = '00'                                              ");
        strSQL.append("    And a.classcode = 'D1'                                            ");
        strSQL.append("    And b.carsort <> '00'                                             ");
        strSQL.append("    And a.articlecode = 'BM0000000000'                                ");
        strSQL.append("    And a.centercode = b.centercode                                   ");
        strSQL.append("    And a.yearmonth = b.yearmonth                                     ");
        strSQL.append("    And a.Yearmonth = '" + iYearMonth + "'                            ");
        strSQL.append("    And a.branchcode = b.branchcode                                   ");
        ResultSet resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode("DC");
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }


	
}
