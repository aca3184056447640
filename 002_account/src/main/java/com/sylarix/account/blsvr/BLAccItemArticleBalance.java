package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.Vector;

public class BLAccItemArticleBalance {
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    public void setArr(AccItemArticleBalanceSchema iAccItemArticleBalanceSchema) throws Exception {
        try {
            schemas.add(iAccItemArticleBalanceSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccItemArticleBalanceSchema getArr(int index) throws Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = null;
        try {
            accItemArticleBalanceSchema = (AccItemArticleBalanceSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accItemArticleBalanceSchema;
    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        if (iLimitCount > 0) {
            if (dbAccItemArticleBalance.getCount(iWherePart) > iLimitCount) {
                UserException ue =
                        new UserException(-98, -1003, "BLAccItemArticleBalance.query");
                throw ue;
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccItemArticleBalance WHERE " + iWherePart;
        schemas = dbAccItemArticleBalance.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        if (iLimitCount > 0) {
            if (dbAccItemArticleBalance.getCount(iWherePart) > iLimitCount) {
                UserException ue =
                        new UserException(-98, -1003, "BLAccItemArticleBalance.query");
                throw ue;
            }
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccItemArticleBalance WHERE " + iWherePart;
        schemas = dbAccItemArticleBalance.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccItemArticleBalance.setSchema((AccItemArticleBalanceSchema) schemas.get(i));
            dbAccItemArticleBalance.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    public void saveAll(DbPool dbpool) throws Exception {
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();
        iSize = schemas.size();
        for (i = 0; i < iSize; i++) {
            vector.add((AccItemArticleBalanceSchema) schemas.get(i));
            j++;
            //每1000条或最后一条时批量插入
            if ((j == 1000) || (i == (iSize - 1))) {
                j = 0;
                dbAccItemArticleBalance.insertAll(dbpool, vector);
                vector = null;
                vector = new Vector();
            }
        }

    }

    public void saveAllBak(DbPool dbpool) throws Exception {
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();
        iSize = schemas.size();
        for (i = 0; i < iSize; i++) {
            vector.add((AccItemArticleBalanceSchema) schemas.get(i));
            j++;
            if ((j == 1000) || (i == (iSize - 1))) {
                j = 0;
                dbAccItemArticleBalance.insertAllBak(dbpool, vector);
                vector = null;
                vector = new Vector();
            }
        }
    }

    public void saveAll() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            dbpool.beginTransaction();
            saveAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    //生成会计科目余额表及会计显示科目表数据
    public void CreateAccItemAticleBalance(DbPool dbpool, String iYearMonth) throws UserException, Exception {
        String strSQL = "";
        strSQL =
                " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' And balancedest1 = 0 " +
                "And balancedest2 =0 And balancedest3 = 0";
        dbpool.delete(strSQL);
        saveHouseBalance(dbpool, iYearMonth);
        saveTrafficBalance(dbpool, iYearMonth);
        saveElectronBalance1(dbpool, iYearMonth);
        saveElectronBalanceXL(dbpool, iYearMonth);
        saveElectronBalance3(dbpool, iYearMonth);
        saveElectronBalanceCZ(dbpool, iYearMonth);
        strSQL = "Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And itemkind = '22' And (classcode = '00' " + "Or (classcode = 'D1' And carsort = '00'))";
        dbpool.delete(strSQL);
        strSQL = "Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And itemkind In('21','23') And articlecode = '00000000' And carsort = '00'";
        dbpool.delete(strSQL);
        strSQL =
                " Insert Into accitemarticlebalance( Select yearmonth," + "centercode,branchcode,itemcode,itemkind,articlecode,classcode,carsort," +
                "Sum(balancedest1) As balancedest1, " +
                "Sum(balancedest2) As balancedest2," +
                "Sum(balancedest3) As balancedest3," +
                "Sum(balancedest4) As balancedest4, " +
                "Sum(balancedest5) As balancedest5," +
                "Sum(balancedest6) As balancedest6," +
                "'03' As Flag " + "From accitemarticlebalance " + " Where yearmonth = '" + iYearMonth + "'" +
                " Group By yearmonth,centercode,branchcode," +
                "itemcode,itemkind,articlecode,classcode,carsort)";
        dbpool.insert(strSQL);
        strSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And flag <> '03' Or flag Is Null ";
        dbpool.delete(strSQL);
        saveComToComBalance(dbpool, iYearMonth);
        strSQL =
                "Update accitemarticlebalance Set flag = '02' Where yearmonth = '" + iYearMonth + "' " +
                "And articlecode = '00000000' And classcode <> '00'";
        dbpool.update(strSQL);
        //不生成机构标识为 10 的数据
        strSQL = " Insert Into accitemarticlebalance(" + " Select a.yearmonth," +
                "a.centercode,a.branchcode,a.itemcode,a.itemkind,a.articlecode,a.Classcode,a.carsort, " +
                "a.balancedest1,a.balancedest2,a.balancedest3,a.balancedest4,a.balancedest5,a.balancedest6,'02' " +
                "From accitemarticlebalance a,accdepsort b " + "Where a.yearmonth = '" + iYearMonth + "' " +
                "And a.Yearmonth = b.yearmonth " + "And a.centercode = b.centercode " +
                "And a.branchcode = b.branchcode " + "And a.articlecode = b.departiclecode " +
                "And b.Sort <> '10')";
        dbpool.insert(strSQL);
        strSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And flag <> '02' Or flag Is Null ";
        dbpool.delete(strSQL);
        strSQL = "Update accitemarticlebalance Set flag = '02' Where yearmonth = '" + iYearMonth + "'";
        dbpool.update(strSQL);
        saveCenterComToClassBalance(dbpool, iYearMonth);
        saveBranchComToClassBalance(dbpool, iYearMonth);
        strSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And Classcode = '00' ";
        dbpool.delete(strSQL);
        saveCenterComToCarsortBalance(dbpool, iYearMonth);
        saveBranchComToCarsortBalance(dbpool, iYearMonth);
        strSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And Classcode = 'D1' And carsort = '00' ";
        dbpool.delete(strSQL);
        strSQL = " Insert Into accitemarticlebalance( Select yearmonth," +
                "centercode,branchcode,itemcode,itemkind,articlecode,classcode,carsort," +
                "Sum(balancedest1) As balancedest1, " +
                "Sum(balancedest2) As balancedest2," +
                "Sum(balancedest3) As balancedest3," +
                "Sum(balancedest4) As balancedest4, " +
                "Sum(balancedest5) As balancedest5," +
                "Sum(balancedest6) As balancedest6," +
                "'03' As Flag " + "From accitemarticlebalance " + " Where yearmonth = '" + iYearMonth + "'" +
                " Group By yearmonth,centercode,branchcode," +
                "itemcode,itemkind,articlecode,classcode,carsort)";
        dbpool.insert(strSQL);
        strSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth + "' " +
                "And flag <> '03' Or flag Is Null ";
        dbpool.delete(strSQL);
        //生成会计显示科目表(AccItemFeeSumBalance)
        saveAllToFeeSumBalance(dbpool, iYearMonth);
        strSQL =
                " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode," +
                "itemcode,itemkind,classcode,carsort," +
                "Sum(balancedest1) As balancedest1, " +
                "Sum(balancedest2) As balancedest2," +
                "Sum(balancedest3) As balancedest3," +
                "Sum(balancedest4) As balancedest4, " +
                "Sum(balancedest5) As balancedest5," +
                "Sum(balancedest6) As balancedest6," + "'' As Flag " + "From accitemarticlebalance " +
                " Where yearmonth = '" + iYearMonth + "'" + " Group By yearmonth,centercode,branchcode," +
                "itemcode,itemkind,classcode,carsort" + " )";
        dbpool.insert(strSQL);
        //按细目代码末位拆分到车型(carsort)
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'00' As itemkind,'D1' As classcode,decode(articlecode, 'XZDDDAA','01','XZDDDAB','02','XZDDDAC','03','XZDDDAD','04','XZDDDAE','05','XZDDDAF','06', 'XZDDDAG','07','XZDDDAH','08','XZDDDAI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4101','4401','4431','4521','6501','4212','4502') And articlecode Like 'XZDDDA%' and  directionidx Like  '%/D/%'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'00' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('6502') And articlecode Like 'XLD%' And  articlecode <> 'XLD' and  directionidx Like  '6502/%'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'00' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4211') And articlecode Like 'XLD%' And  articlecode <> 'XLD' and  directionidx Like  '4211/%'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'00' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4501') And articlecode Like 'XLD%' And  articlecode <> 'XLD' and  directionidx Like  '4501/%'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'00' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4441') And articlecode Like 'XLD%' And  articlecode <> 'XLD'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        System.out.println("\u63d2\u5165\u672a\u51b3\u8d54\u6b3e\u51c6\u5907\u91d1\u5df2\u53d1\u751f\u4e3a\u62a5\u544a\u79d1\u76ee\u7684\u4ea4\u5f3a\u9669\u6570\u636e");
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'02' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('6502')  And (directionidx Like '6502/02/02%' Or directionidx Like '6502/01/02%')" +
                " And articlecode Like 'XLD%' And  articlecode <> 'XLD'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'02' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4501')  And (directionidx Like '4501/02%')" +
                " And articlecode Like 'XLD%' And  articlecode <> 'XLD'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
        strSQL = " Insert Into accitemfeesumbalance ( Select yearmonth,centercode,branchcode,itemcode," +
                "itemkind,classcode," +
                "carsort, Sum(balancedest1) As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6," +
                "'' As Flag " + "From ( " +
                "Select yearmonth,centercode,branchcode,itemcode," +
                "'02' As itemkind,'D1' As classcode,decode(articlecode, 'XLDA','01','XLDB','02','XLDC','03','XLDD','04','XLDE','05','XLDF','06', 'XLDG','07','XLDH','08','XLDI','09','00') As CarSort, debitdest-creditdest As balancedest1," +
                "0 As balancedest2,0 As balancedest3,0 As balancedest4, 0 As balancedest5,0 As balancedest6,'' As Flag" +
                " From accarticlebalance Where yearmonth = '" + iYearMonth + "' And itemcode In ('4211')  And (directionidx Like '4211/02%')" +
                " And articlecode Like 'XLD%' And  articlecode <> 'XLD'" +
                " )" + " Group By yearmonth,centercode,branchcode,itemcode,carsort,flag" +
                " )";
        dbpool.insert(strSQL);
    }

    //用于生成报表数据
    public void createReportData(DbPool dbpool, String iYearMonth) throws UserException, Exception {
        try {
            saveHouseBalance(dbpool, iYearMonth);
            saveTrafficBalance(dbpool, iYearMonth);
            saveElectronBalanceXL(dbpool, iYearMonth);
            saveComToComBalance(dbpool, iYearMonth);
            saveCenterComToClassBalance(dbpool, iYearMonth);
            changeDifferentAmount(dbpool, iYearMonth);
            changeDifferentInvestAmount(dbpool, iYearMonth);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    //农险用于生成报表数据
    public void createReportAgriData(DbPool dbpool, String iYearMonth, String strZCFlag,
                                     String flag) throws UserException, Exception {
        try {
            if ("ZC01".equals(strZCFlag))
            {
                saveElectronAgriBalanceXL(dbpool, iYearMonth, strZCFlag, flag);
            }
            else
            {
                saveElectronAgriBalanceXL(dbpool, iYearMonth, strZCFlag, flag);
                saveComToComAgriBalance(dbpool, iYearMonth, strZCFlag, flag);
            }
            saveCenterComToClassAgriBalance(dbpool, iYearMonth, strZCFlag, flag);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }
}
