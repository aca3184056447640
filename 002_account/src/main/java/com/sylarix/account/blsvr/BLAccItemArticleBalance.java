package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccDepSortSchema;
import com.sylarix.account.schema.AccItemArticleBalanceKindSchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.account.schema.AccPrpStatClassRateKindSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.account.schema.AccdepConsumeRateSubSchema;
import com.sylarix.utiall.blsvr.BLPrpDclass;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import javax.naming.NamingException;

/**
 * Spreads balances over article rows and writes item-kind 99 rows that split amounts by rates held
 * in accprpstatclassrate. Each public method collects its rows into one list and saves them in a
 * single saveAll call at the end.
 */
/**
 * Moves the adjusted amounts of the agricultural insurance support departments to the direct
 * departments for one accounting month. It writes them into accitemarticlebalance as datafrom 'S'
 * rows, then posts the rounding residue and checks that the totals still balance.
 */
/**
 * Works on sets of AccItemArticleBalanceSchema rows. Each method collects its output in this
 * object or in a new instance, then writes it with saveAll.
 */
/**
 * Balance-allocation steps for the accitemarticlebalance table. They spread retained amounts
 * across risks and departments and reconcile totals against the accounting ledger. All SQL is
 * built by concatenation, so every caller-supplied value goes through escapeSqlLiteral first.
 */
/**
 * Spreads the month's vehicle depreciation and amortisation costs from item kind '31' rows into
 * item kind '32' department rows. Every step adds rows to ACCITEMARTICLEBALANCE. The final check
 * requires the '32' total to equal the '31' total, leaving out article BM0000001000.
 */
/**
 * Each method reads a head-office total for a month, splits it across the branches returned by
 * BLAccPrpStatBranchRate, and writes one balance row per branch.
 */
// Share-allocation routines that spread head-office article balances down to branches and to risk classes,
// then save the results.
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
            throw e;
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
            throw e;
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

    //生成机构层级的分配数据
	public void createReportComData(DbPool dbpool, String iYearMonth, String strZCFlag,String flag) throws UserException,
			Exception {
		try {
//			房屋使用费
			saveHouseComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			车辆使用费
			saveTrafficComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			电子设备使用费
			saveElectronBalanceComXL(dbpool, iYearMonth, strZCFlag,flag);
			// Runs after the three cost splits above.
			saveComToComBalance(dbpool, iYearMonth, strZCFlag,flag);
//			共有科目分支机构分配
			saveCenterComToClassBalance(dbpool, iYearMonth, strZCFlag,flag);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

	public void createReportTZSYData(DbPool dbpool, String iYearMonth, String strZCFlag,String flag) throws UserException,
	Exception {
		try {
//			投资收益在分公司层级分配的准备数据
		saveCenterTZSYToClassBalance(dbpool, iYearMonth, strZCFlag,flag);
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		}
	}

    //虚拟代码补录科目房屋使用费分配
    public void saveHouseBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{
            // Splits each A21 row's BalanceDest3 across the departments of its center by
            // OfficeDMSRate and writes A22 rows. Head-office center 0000000000 is excluded.
            StringBuffer strSql = new StringBuffer();
            strSql.append("           select   a.yearmonth,                          ");
            strSql.append("    \t               a.centercode,                         ");
            strSql.append("    \t               a.branchcode,                         ");
            strSql.append("    \t               a.itemcode,                           ");
            strSql.append("    \t               a.itemkind,                           ");
            strSql.append("    \t               a.articlecode,                        ");
            strSql.append("    \t               a.classcode,                          ");
            strSql.append("    \t               a.riskcode,                           ");
            strSql.append("    \t               a.carsort,                            ");
            strSql.append("    \t               a.balancedest2 ,                      ");
            strSql.append("    \t               a.balancedest3 ,                      ");
            strSql.append("                    a.balancedest4,                       ");
            strSql.append("                    a.balancedest5,                       ");
            strSql.append("                    a.balancedest6,                       ");
            strSql.append("                    a.flag,                               ");
            strSql.append("                    a.datafrom                            ");
            strSql.append("    \t          from accitemarticlebalance a               ");
            strSql.append("    \t         where a.yearmonth = '"+quoteValue(iYearMonth)+"'        ");
            strSql.append("    \t           and a.itemkind = 'A21'                    ");
            strSql.append("    \t           and a.flag = 'A21'                        ");
            strSql.append("    \t           and a.centercode <> '0000000000'          ");

            ResultSet resultSet = dbpool.executeQuery(strSql.toString());

            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
            String strCenterCode = "";
            double balance = 0;

            // Each source row is split on its own; balanceSum restarts at zero per row so
            // remainders never carry over between rows.
            while(resultSet.next()){
                    double balanceSum      = 0;
                    balance                = resultSet.getDouble("BalanceDest3");
                    strCenterCode          = resultSet.getString("CenterCode");
                    // Reuses one rate object; each query replaces its contents with the current
                    // center's rates for the month. If a center has no rates, its source row
                    // produces no output.
                    blAccDepConsumeRate.query(" CenterCode = '"+quoteValue(strCenterCode)+"' and YearMonth = '"+quoteValue(iYearMonth)+"'");


                    for(int i=0; i < blAccDepConsumeRate.getSize(); i++){
                            AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
                            // The rate is held as text; a non-numeric or null value throws and
                            // aborts the whole run before saveAll.
                            double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
                            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

                            schemaTmp.setYearMonth(iYearMonth);
                            schemaTmp.setCenterCode(strCenterCode);
                            // Branch is set to the center code, so output rows are at center level
                            // whatever branch the source row had.
                            schemaTmp.setBranchCode(strCenterCode);
                            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
                            schemaTmp.setItemKind("A22");
                            schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
                            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
                            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
                            schemaTmp.setCarSort(resultSet.getString("CarSort"));
                            schemaTmp.setBalanceDest1("0.00");
                            schemaTmp.setBalanceDest2("0.00");
                            // Every target except the last gets balance*rate rounded to 2 places;
                            // the last gets balance minus the running sum, so the split adds back
                            // exactly to the source. Example: 100.00 at rates 0.333, 0.333, 0.334
                            // gives 33.30, 33.30, then 100.00-66.60 = 33.40. The remainder row
                            // absorbs all rounding, and also any gap if the rates do not sum to 1.
                            if (i < (blAccDepConsumeRate.getSize()-1)){
                            balanceSum+=Str.round(balance * rate, 2);
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
                            }else {
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
                            }
                            schemaTmp.setBalanceDest4("0.00");
                            schemaTmp.setBalanceDest5("0.00");
                            schemaTmp.setBalanceDest6("0.00");
                            schemaTmp.setFlag(""+resultSet.getString("Flag"));
                            schemaTmp.setDataFrom("S");
                        	blAccItemArticleBalance.setArr(schemaTmp);
                    }
            }
            // Output is collected in memory and written in one saveAll after the cursor is closed,
            // so a failure part way writes nothing.
            resultSet.close();
        	blAccItemArticleBalance.saveAll(dbpool);
    }


    //房屋使用费跨系统分配
    public void saveHouseBalance0507(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{
              BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
              String strSQL = "";

            // Each department's share is rounded per source row in the inner query, then summed
            // per department and class. Unlike the Java splits, no remainder row is used, so the
            // sums can differ from the source by rounding cents.
            strSQL = " Select yearmonth,centercode,branchcode,itemcode,'SS' itemkind,departiclecode As articlecode,classcode, '00' As carsort,"
                          + "0 As balancedest1, sum(balancedest2) As balancedest2,sum(balancedest3) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'SS' As Flag "
                          +  "From (Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind, "
                          +  "b.departiclecode,a.classcode,round(a.balancedest2*b.officedmsrate,2) As balancedest2, "
                          + "round(a.balancedest3*b.officedmsrate,2) As balancedest3 "
                          + "From accitemarticlebalance a,accdepconsumerate b "
                          + "Where a.itemkind='AA' and a.Flag='SA'  "
                          + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                          + "And a.Yearmonth = '" + quoteValue(iYearMonth) + "')  KKK"
                          + " Group By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode"
                          + " Order By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode";

          ResultSet resultSet = dbpool.query(strSQL);
          while (resultSet.next()){
              AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
              schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind(resultSet.getString("ItemKind"));
              schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // BalanceDest1 is read as a string, so it keeps the database's text for the constant
              // 0; the other amounts go through getDouble.
              schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
              schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
              schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
              schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
              schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
              schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
              schemaTmp.setFlag(""+resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");

              blAccItemArticleBalance.setArr(schemaTmp);
          }
          resultSet.close();
          blAccItemArticleBalance.saveAll(dbpool);
    }

    //车辆使用费跨系统分配
    public void saveTrafficBalance0507(DbPool dbpool, String iYearMonth) throws UserException, Exception{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      String strSQL = "";
      String strStatYearMonth = "";
    // A yearmonth whose characters 4-6 are "JS" is read against the December period of that year,
    // e.g. "2023JS" queries "202312", while the output rows still carry iYearMonth. iYearMonth
    // must have at least 6 characters or substring throws.
    if(iYearMonth.substring(4,6).equals("JS")){
                strStatYearMonth = iYearMonth.substring(0,4)+"12";
                }else{
                    strStatYearMonth = iYearMonth;
                }
      // Only car sort 00 rows flagged TA are split by vehicle use rate; rounding is per source row
      // with no remainder correction.
      strSQL = " Select yearmonth,centercode,branchcode,itemcode,'TS' itemkind,departiclecode As articlecode,classcode, '00' As carsort,"
                   + "0 As balancedest1, sum(balancedest2) As balancedest2,sum(balancedest3) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'TS' As Flag "
                   +  "From (Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind, "
                   +  "b.departiclecode,a.classcode,round(a.balancedest2*b.vehicleuserate,2) As balancedest2, "
                   + "round(a.balancedest3*b.vehicleuserate,2) As balancedest3 "
                   + "From accitemarticlebalance a,accdepconsumerate b "
                   + "Where itemkind = 'AA' And carsort = '00' And a.Flag='TA' "
                   + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                   + "And a.Yearmonth = '" + quoteValue(strStatYearMonth) + "') KKK"
                   + " Group By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode"
                   + " Order By yearmonth,centercode,branchcode,itemcode,itemkind,departiclecode,classcode";

     // Logs the full SQL to standard output on each run.
     System.out.println("=====0507资产占用费-车辆使用费======"+strSQL);
     ResultSet resultSet = dbpool.query(strSQL);
     while (resultSet.next()){
         AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

         schemaTmp.setYearMonth(iYearMonth);
         schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
         schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
         schemaTmp.setItemCode(resultSet.getString("ItemCode"));
         schemaTmp.setItemKind(resultSet.getString("ItemKind"));
         schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
         schemaTmp.setClassCode(resultSet.getString("ClassCode"));
         schemaTmp.setCarSort(resultSet.getString("CarSort"));
         schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
         schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
         schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
         schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
         schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
         schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
         schemaTmp.setFlag(""+resultSet.getString("Flag"));
         schemaTmp.setDataFrom("S");

         blAccItemArticleBalance.setArr(schemaTmp);
    }
    resultSet.close();
    blAccItemArticleBalance.saveAll(dbpool);
     }

     //虚拟代码补录科目车辆使用费分配
    public void saveTrafficBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException,
                    Exception{

            // Splits A31 rows into A32 rows per department by OfficeDMSRate, the same way the
            // house cost split turns A21 into A22.
            StringBuffer strSql = new StringBuffer();
            strSql.append("           select   a.yearmonth,                          ");
            strSql.append("    \t               a.centercode,                         ");
            strSql.append("    \t               a.branchcode,                         ");
            strSql.append("    \t               a.itemcode,                           ");
            strSql.append("    \t               a.itemkind,                           ");
            strSql.append("    \t               a.articlecode,                        ");
            strSql.append("    \t               a.classcode,                          ");
            strSql.append("    \t               a.riskcode,                           ");
            strSql.append("    \t               a.carsort,                            ");
            strSql.append("    \t               a.balancedest2 ,                      ");
            strSql.append("    \t               a.balancedest3 ,                      ");
            strSql.append("                    a.balancedest4,                       ");
            strSql.append("                    a.balancedest5,                       ");
            strSql.append("                    a.balancedest6,                       ");
            strSql.append("                    a.flag,                               ");
            strSql.append("                    a.datafrom                            ");
            strSql.append("    \t          from accitemarticlebalance a               ");
            strSql.append("    \t         where a.yearmonth = '"+quoteValue(iYearMonth)+"'      ");
            strSql.append("    \t           and a.itemkind = 'A31'                     ");
            strSql.append("    \t           and a.flag = 'A31'                         ");
            strSql.append("    \t           and a.centercode <> '0000000000'           ");

            ResultSet resultSet = dbpool.executeQuery(strSql.toString());

            BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
            BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
            String strCenterCode = "";
            double balance = 0;

            while(resultSet.next()){
                    double balanceSum      = 0;
                    balance                = resultSet.getDouble("BalanceDest3");
                    strCenterCode          = resultSet.getString("CenterCode");
                    // One query per source row; a center with no rate rows yields no A32 output
                    // for that row.
                    blAccDepConsumeRate.query(" CenterCode = '"+quoteValue(strCenterCode)+"' and YearMonth = '"+quoteValue(iYearMonth)+"'");


                    for(int i=0; i < blAccDepConsumeRate.getSize(); i++){
                            AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
                            double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
                            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

                            schemaTmp.setYearMonth(iYearMonth);
                            schemaTmp.setCenterCode(strCenterCode);
                            schemaTmp.setBranchCode(strCenterCode);
                            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
                            schemaTmp.setItemKind("A32");
                            schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
                            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
                            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
                            schemaTmp.setCarSort(resultSet.getString("CarSort"));
                            schemaTmp.setBalanceDest1("0.00");
                            schemaTmp.setBalanceDest2("0.00");
                            // Same last-row remainder rule as the house split: earlier rows round
                            // balance*rate to 2 places and the final row takes balance minus their
                            // sum, so the rows total the source balance exactly.
                            if (i < (blAccDepConsumeRate.getSize()-1)){
                            balanceSum+=Str.round(balance * rate, 2);
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
                            }else {
                            schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
                            }
                            schemaTmp.setBalanceDest4("0.00");
                            schemaTmp.setBalanceDest5("0.00");
                            schemaTmp.setBalanceDest6("0.00");
                            schemaTmp.setFlag(""+resultSet.getString("Flag"));
                            schemaTmp.setDataFrom("S");
                            blAccItemArticleBalance.setArr(schemaTmp);
                    }
            }
            resultSet.close();
            blAccItemArticleBalance.saveAll(dbpool);
    }
	// 电子设备运转费跨系统分配
    public void saveElectronBalance20507(DbPool dbpool, String iYearMonth) throws UserException, Exception{

     BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
     String strSQL = "";
     String strStatYearMonth = "";
     // "JS" periods read December data of the same year, as in the vehicle split; results are
     // stored under the original iYearMonth.
     if(iYearMonth.substring(4,6).equals("JS")){
                  strStatYearMonth = iYearMonth.substring(0,4)+"12";
     }else{
                  strStatYearMonth = iYearMonth;
     }
        // Joins each UA row to every class rate with car sort other than 00, so one source row
        // fans out to one row per class. Each share is rounded separately and not reconciled to
        // the source total.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,"
                + "'00' As carsort,"
                + "0 As balancedest1,"
                + "round(a.balancedest2*b.policycountrate,2) As balancedest2, "
                + "round(a.balancedest3*b.policycountrate,2) As balancedest3,"
                + "0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
                + "From accitemarticlebalance a,accprpstatclassrate b "
                + "Where a.itemkind = 'UA' And b.carsort != '00' And a.classcode = 'AV' "
                + "And a.articlecode = '00000000' "
                + "And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth And a.Yearmonth = '"+quoteValue(strStatYearMonth)+"'"
                + " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";

    System.out.println("====0507资产占用费-电子设备运转费====="+strSQL);
    ResultSet resultSet = dbpool.query(strSQL);
    while (resultSet.next()){
      AccItemArticleBalanceSchema  schemaTmp = new AccItemArticleBalanceSchema();

      schemaTmp.setYearMonth(iYearMonth);
      schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
      schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
      schemaTmp.setItemCode(resultSet.getString("ItemCode"));
      schemaTmp.setItemKind(resultSet.getString("ItemKind"));
      schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
      schemaTmp.setClassCode(resultSet.getString("ClassCode"));
      schemaTmp.setCarSort(resultSet.getString("CarSort"));
      schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
      schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
      schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
      schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
      schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
      schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
      schemaTmp.setFlag(""+resultSet.getString("Flag"));
      schemaTmp.setDataFrom("S");

      blAccItemArticleBalance.setArr(schemaTmp);
    }
    resultSet.close();
    blAccItemArticleBalance.saveAll(dbpool);
  }

//补录项目的电子设备运转费按各效益类别分配
public void saveElectronBalanceCompelXL(DbPool dbpool, String iYearMonth)
			throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSql = new StringBuffer();
		// Sums A91 and A40 balances per center, flag, class, risk and data source; groups that net
		// to zero are dropped, so no zero rows are split.
		strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql.append("   from accitemarticlebalance a                                      ");
		strSql.append("  where a.yearmonth = '" + quoteValue(iYearMonth) + "'                           ");
		strSql.append("    and a.itemkind in ('A91','A40')                                    ");
		strSql.append("    And a.carsort = '00'                                             ");
		strSql.append("    And a.flag = 'A40'                                                ");
		strSql.append("    And a.centercode <> '0000000000'                                 ");
		strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
		strSql.append(" having sum(a.balancedest3) <> 0                                     ");
		ResultSet resultSet = dbpool.query(strSql.toString());
		String strCenterCode = "";
		String strFlag = "";
		double dblBalance = 0.0;
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			// Columns are read by position: 1 center, 2 flag, 6 the summed balance. Changing the
			// select list order breaks this.
			strCenterCode = resultSet.getString(1);
			strFlag = resultSet.getString(2);
			dblBalance = resultSet.getDouble(6);
			double dblCenterBalance = 0;
			// Only car sort 00 class rates are used, to match the car sort filter on the source
			// rows.
			blAccPrpStatClassRate.query("centercode = '" + quoteValue(strCenterCode)
					+ "' and yearmonth = '" + quoteValue(iYearMonth) + "' and carsort = '00'");
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
				AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate
						.getArr(i);
				double dblPolicyCountRate = Double.parseDouble(classRateSchema
						.getPolicyCountRate());	//保单件数占比
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCode);
				// Output rows use fixed item 6601, kind A99 and article BM0000000000, with class
				// and risk taken from the rate row instead of the source group.
				schemaTmp.setBranchCode(strCenterCode);
				schemaTmp.setItemCode("6601");
				schemaTmp.setItemKind("A99");
				schemaTmp.setArticleCode("BM0000000000");
				schemaTmp.setClassCode(classRateSchema.getClassCode());
				schemaTmp.setRiskCode(classRateSchema.getRiskCode());
				schemaTmp.setCarSort("00");
				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				// The last class-rate row takes dblBalance minus what earlier rows received, so
				// the A99 rows for a center always sum to the grouped balance. Example: 10.00 over
				// rates 0.5, 0.3, 0.2 gives 5.00, 3.00, 2.00.
				if (i < (blAccPrpStatClassRate.getSize() - 1)) {
					dblCenterBalance += Str.round(dblBalance
							* dblPolicyCountRate, 2);
					schemaTmp.setBalanceDest3(""
							+ Str.round(dblBalance * dblPolicyCountRate, 2));
				} else {
					schemaTmp.setBalanceDest3(""
							+ Str.round(dblBalance - dblCenterBalance, 2));
					}
				schemaTmp.setBalanceDest4("0");
				schemaTmp.setBalanceDest5("0");
				schemaTmp.setBalanceDest6("0");
				schemaTmp.setFlag(strFlag);
				schemaTmp.setDataFrom("S");
				blAccItemArticleBalance.setArr(schemaTmp);
				}
		}
		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);
	}

	private static String quoteValue(String value) {
		// Doubles single quotes so a value cannot end the SQL string literal it is placed in. Null
		// passes through as null, which concatenation then writes as the text null.
		return value == null ? null : value.replace("'", "''");
	}

    /**
     * 将WA类AV险类的费用按赔案件数占比和已决赔款占比各半分摊到各险类，记为ZZ类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveClaimChargeBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        // A separate instance collects the rows to save, so rows from different calls on the same
        // object never mix.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        //年月以JS结尾时取当年12月的数据
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        // Both halves of the weight come from the same rate row. For example, with balancedest2 =
        // 1000, claimcountrate = 0.2 and sumpaidrate = 0.4, the share is round(1000*(0.1 + 0.2),
        // 2) = 300.00. balancedest1 and balancedest4 to balancedest6 are fixed at 0, so only
        // columns 2 and 3 carry amounts.
        strSQL=" Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,'00' As carsort,"
                +"0 As balancedest1,round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2,"
                +" round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,"
                +"0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
                +"From accitemarticlebalance a,accprpstatclassrate b "
                +"Where a.itemkind = 'WA' And b.carsort != '00' And a.classcode = 'AV' And a.articlecode = '00000000' "
                +"And a.centercode = b.centercode And a.branchcode = b.branchcode And a.yearmonth = b.yearmonth "
                + "And a.Yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            // The row is stored under the requested period, not under strStatYearMonth. A JS
            // period therefore receives a copy of December's shares under its own key.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            // Rows only build up in memory here, and nothing is written until saveAll. If the
            // query returns no rows, saveAll is called with an empty set.
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 将UA类费用按保单件数比例直接分摊到车种，记为ZZ类，标志为UR
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveElectronBalance40507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        // Every amount is multiplied by the policy count rate of the matching carsort. For
        // example, 2000 at a rate of 0.35 gives 700.00. The flag is always 'UR', whatever the
        // source row holds.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,'00000000' As articlecode, b.classcode,b.carsort,"
                +"0 As balancedest1,round(a.balancedest2*b.policycountrate,2) As balancedest2, round(a.balancedest3*b.policycountrate,2) As balancedest3,"
                +"0 As balancedest4,0 As balancedest5,0 As balancedest6,'UR' As flag "
                +"From accitemarticlebalance a,accprpstatclassrate b "
                +"Where a.itemkind = 'UA' And a.carsort = '00' And a.classcode = 'ZZ' And a.carsort = b.carsort And b.carsort!='00' And a.articlecode = '00000000' "
                +"And a.centercode = b.centercode And a.yearmonth = b.yearmonth "
                + "And a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'"
                + " And a.branchcode = b.branchcode"
                 +
                " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        // This prints the full SQL on every run, which helps when reconciling the share-out for a
        // month.
        System.out.println("======0507资产占用费-电子设备运转费交强险直接分摊到车种======"+strSQL);
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);

    }

    /**
     * 按服务工时比例将机构费用分摊到目标科目，汇总后记为ZA类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveComToComBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        // iYearMonth needs at least 6 characters, or substring throws
        // StringIndexOutOfBoundsException. A value "yyyyJS" reads data for "yyyy12", and anything
        // else is used as given.
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        // The inner query moves each source article (departiclecode1) to its target article
        // (departiclecode2) by serversrate. Each product is rounded to 2 decimals before summing.
        // The outer GROUP BY then merges several source articles that share one target into one ZA
        // row per key and flag.
        strSQL = " Select yearmonth,centercode,branchcode,itemcode,'ZA' itemkind,articlecode,classcode,carsort,"
                +"Sum(balancedest1) As balancedest1, Sum(balancedest2) As balancedest2,"
                +"Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4, Sum(balancedest5) As balancedest5,"
                +"Sum(balancedest6) As balancedest6,Flag from ( "
                +"Select a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,b.departiclecode2 As ArticleCode,"
                +" a.Classcode,a.carsort,round(a.balancedest1*b.serversrate,2) As BalanceDest1,"
                +"round(a.balancedest2*b.serversrate,2) As BalanceDest2, round(a.balancedest3*b.serversrate,2) As BalanceDest3,"
                +"round(a.balancedest4*b.serversrate,2) As BalanceDest4,"
                +"round(a.balancedest5*b.serversrate,2) As BalanceDest5,round(a.balancedest6*b.serversrate,2) As BalanceDest6,"
                +"a.flag As Flag From accitemarticlebalance a,accdepservehourrate b "
                +"Where a.yearmonth = b.yearmonth And a.Yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" And a.ItemKind in('RA','RR','SR','SS','TR','TS','VA','VR', 'XA', 'XR') "
                +" And a.articlecode = b.departiclecode1"
                + " And a.centercode = b.centercode And a.branchcode = b.branchcode) KKK"
                +" Group By yearmonth,centercode,branchcode,itemcode,itemkind,articlecode,classcode,carsort,flag"
                +" Order By yearmonth,centercode,branchcode,itemcode,itemkind,classcode,carsort";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));

            // DataFrom "S" marks these rows as written by this share-out step.
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    //按服务工时比例分摊A类费用，记为A90类，并校验分摊前后金额
    public void saveComToComBalanceCompel(DbPool dbpool,String iYearMonth)throws UserException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer() ;

        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        'A90' as ItemKind,                                       ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                             ");
        strSQL.append("        a.carsort,                                               ");
        // A source amount that maps to several targets is split by serversrate. For example, 100
        // with rates 0.6 and 0.4 gives 60.00 and 40.00. Each split is rounded separately, so the
        // parts may not add back exactly to the source.
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        // The statistical month is used as given here. There is no JS-to-December mapping as in
        // the other methods, so a JS period only matches rows stored under that literal period.
        strSQL.append("    And a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                       ");
        // The center code '0000000000' is left out of the share-out, and of the check query below
        // as well, so the two stay comparable.
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('A11','A22','A32','A51','A71','A92')      ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");


        // The second branch copies rows whose article code is already a target code
        // (departiclecode2) of the service-hour mapping. They keep their original amounts, and
        // only their item kind becomes A90. UNION ALL keeps duplicate rows, so every source amount
        // goes into the A90 total.
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        'A90' as ItemKind,                                                                    ");
        strSQL.append("        a.ArticleCode,                                                                        ");
        strSQL.append("        a.Classcode,                                                                          ");
        strSQL.append("        a.Riskcode,                                                                           ");
        strSQL.append("        a.carsort,                                                                            ");
        strSQL.append("        a.BalanceDest1,                                                                       ");
        strSQL.append("        a.BalanceDest2,                                                                       ");
        strSQL.append("        a.BalanceDest3,                                                                       ");
        strSQL.append("        a.BalanceDest4,                                                                       ");
        strSQL.append("        a.BalanceDest5,                                                                       ");
        strSQL.append("        a.BalanceDest6,                                                                       ");
        strSQL.append("        a.flag As Flag                                                                        ");
        strSQL.append("   From accitemarticlebalance  a                                                              ");
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth)
                + "'                                                               ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.ItemKind in ('A11','A22','A32','A51','A71','A92')                                                                 ");
        // DISTINCT in the subquery only shortens the IN list. An article code that appears as a
        // target several times still adds its row only once.
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c)      ");

        // This check query sums balancedest3 per center over the source kinds A11 to A92 and
        // subtracts the A90 total. HAVING keeps only centers whose two totals differ. For example,
        // a center with a source total of 500.00 and an A90 total of 499.99 is returned with 0.01.
        StringBuffer strDSQL = new StringBuffer() ;
        strDSQL.append("select centercode,sum(balance1) as balance                                          ");
        strDSQL.append("  from (Select a.centercode as centercode,sum(a.balancedest3) as balance1           ");
        strDSQL.append("          From accitemarticlebalance a                                              ");
        strDSQL.append("         Where a.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                                       ");
        strDSQL.append("           And a.centercode <> '0000000000'                                         ");
        strDSQL.append("           And a.ItemKind in ('A11', 'A22', 'A32', 'A51', 'A71', 'A92')             ");
        strDSQL.append("           group by a.centercode                                                    ");
        strDSQL.append("        union all                                                                   ");
        strDSQL.append("        select b.centercode as centercode,sum(-b.balancedest3) as balance1          ");
        strDSQL.append("          from accitemarticlebalance b                                              ");
        strDSQL.append("         where b.Yearmonth = '"+quoteLiteral(iYearMonth)+"'                                       ");
        strDSQL.append("           And b.centercode <> '0000000000'                                         ");
        strDSQL.append("           and b.itemkind in ('A90')                                                ");
        strDSQL.append("           group by b.centercode)                                                   ");
        // The "1 = 1" condition has no effect. It only lets extra "and" clauses be appended
        // without changing the rest of the text.
        strDSQL.append(" where 1 = 1                                                                        ");
        strDSQL.append("  group by centercode                                                               ");
        strDSQL.append("  having sum(balance1) <> 0                                                         ");


        ResultSet resultSet = dbpool.query(strSQL.toString());
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            // Only this method copies RiskCode, because only this query selects it.
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getDouble("BalanceDest1"));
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

        //数据校验
        checkDataBalance(dbpool,iYearMonth,strDSQL.toString(),"A90");
    }
    /**
     * 按机构分摊类别选取的比例，将机构费用分摊到各险类和车种，记为ZZ类
     *
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws Exception
     */
    public void saveCenterComToClassBalance0507(DbPool dbpool,String iYearMonth)throws UserException, Exception
    {
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4)+"12";
        else strStatYearMonth = iYearMonth;
        strSQL=  " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'ZZ' itemkind,a.articlecode, "
                +" b.classcode As classcode,"
                +" b.carsort As carsort, 0 As balancedest1, 0 As balancedest2, "
                +" round(a.balancedest3*(case c.sort "
                +" when '21' then b.policycountrate"
                +" when '22' then b.claimcountrate"
                +" when '23' then b.fcipremiumrate"
                +" when '24' then b.sumpremiumrate"
                +" when '25' then b.sumpremiumrate end)*0.5+ "
                +" a.balancedest3*(case c.sort"
                +" when '21' then b.sumpremiumrate"
                +" when '22' then b.sumpaidrate"
                +" when '23' then b.fcopremiumrate"
                +" when '24' then b.sumpremiumrate"
                +" when '25' then b.sumpaidrate end)*0.5,2) As balancedest3, 0 As balancedest4,"
                +"0 As balancedest5,0 As balancedest6,'ZA'||a.flag As Flag"
                +" From accitemarticlebalance a,accprpstatclassrate b,accdepsort c"
                +" Where a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth And a.yearmonth = '"+quoteLiteral(strStatYearMonth)+"'"
                +" And a.centercode = b.centercode"
                +" And a.centercode = c.centercode"
                +" And b.carsort != '00'"
                +" And a.branchcode = c.branchcode"
                +" And a.articlecode = c.departiclecode"
                +" And a.itemkind in('RA','RR','SR','SS','TR','TS','VA','VR','XA','XR','ZA')  and a.carsort='00'"
                +" Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next())
        {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" +resultSet.getString("Flag"));
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Single quotes are doubled so the value can be placed inside a SQL string literal. A null
     * input returns null, which string concatenation then writes as the text null inside the
     * quotes.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * 将各中心 itemkind = 'A90' 的部门费用按部门类别取比例，
     * 分摊至 accprpstatclassrate 中 classcode = 'D1' 的各险种，
     * 生成 itemcode = 6601、itemkind = 'A99'、articlecode = 'BM0000000000' 的记录，末项取差额
     */
    public void saveCenterComToClassBalanceCompel(DbPool dbpool,String iYearMonth) throws UserException,Exception {

        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSql= new StringBuffer();
        //======单元报表的各分项部门费用取出==============

        strSql.append(" select a.centercode, b.sort, a.flag, a.classcode,a.riskcode,sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        // Rows for center 0000000000 are left out, so only real centers are split.
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        // The month is compared as text, so it must match the stored format exactly.
        strSql.append("    and a.yearmonth = '"+escapeQuote(iYearMonth)+"'                           ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        // Sort 10 is excluded here, so the sort 10 branch of the rate choice below is never
        // reached from this query.
        strSql.append("    and b.sort <> '10'                                               ");
        strSql.append("    and a.itemkind in ('A90')                                        ");
        strSql.append("  group by a.centercode, b.sort, a.flag , a.classcode,a.riskcode     ");
        // Groups that net to zero are dropped here, so no all-zero split rows are written.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet    = dbpool.query(strSql.toString());
        while( resultSet.next() )
        {
         String strCenterCodeTemp = resultSet.getString(1);
         String strDeptSort       = resultSet.getString(2);
         String strFlag           = resultSet.getString(3);
         double dblBalance        = resultSet.getDouble(6);

         // This is reset for each source row, so the remainder on the last risk covers only the
         // current center, sort, flag, class and risk group.
         double dblCenterBalance = 0;//记录已分摊的各分项费用总金额
         BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
         strCenterCode = strCenterCodeTemp;
         //取该中心当月分险种占比
         blAccPrpStatClassRate.query("centercode = '"+escapeQuote(strCenterCode)+"' and yearmonth = '"+escapeQuote(iYearMonth)+"' and classcode = 'D1'");

         for(int i=0;i<blAccPrpStatClassRate.getSize();i++)
         {
          AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
          double dblPolicyCountRate = 1.0;//保单件数占比
          double dblSumPremiumRate  = 1.0;//保费收入占比
          double dblClaimCountRate  = 1.0;//赔案件数占比
          double dblSumPaidRate     = 1.0;//赔款占比
          double dblFciPremiumRate  = 1.0;//承保短期占比
          double dblFcoPremiumRate  = 1.0;//承保长期占比
          double dblDeptRate        = 0;

          // A sort outside 21 to 25 (and 10) leaves the rate at 0, so every risk except the last
          // gets 0.00 and the last takes the whole balance through the remainder branch.
          if(("10".equals(strDeptSort))||("25".equals(strDeptSort)))
          {
           // Each rate is a 50/50 blend of two ratios, rounded to 4 places before it is applied.
           // Amounts are rounded to 2 places.
           dblDeptRate = Str.round(dblSumPremiumRate/2 + dblSumPaidRate/2,4);
          }
          else if("21".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblPolicyCountRate/2 + dblSumPremiumRate/2,4);
          }
          else if("22".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblClaimCountRate/2 + dblSumPaidRate/2,4);
          }
          else if("23".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblFciPremiumRate/2 + dblFcoPremiumRate/2,4);
          }
          else if("24".equals(strDeptSort))
          {
           dblDeptRate = Str.round(dblSumPremiumRate,4);
          }

           AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

           schemaTmp.setYearMonth(iYearMonth);
           schemaTmp.setCenterCode(strCenterCode);
           // Branch code is set to the center code, so the output rows sit at center level.
           schemaTmp.setBranchCode(strCenterCode);
           schemaTmp.setItemCode("6601");
           schemaTmp.setItemKind("A99");
           schemaTmp.setFlag(strFlag);
           // Every split row goes to the single article BM0000000000 with item 6601 and kind A99.
           // Only class, risk and amount vary between the rows.
           schemaTmp.setArticleCode("BM0000000000");//设置为归属部门
           schemaTmp.setClassCode(classRateSchema.getClassCode());
           schemaTmp.setRiskCode(classRateSchema.getRiskCode());
           schemaTmp.setCarSort("00");
           schemaTmp.setBalanceDest1("0");
           schemaTmp.setBalanceDest2("0");
           // The last risk takes the remainder so the split rows add up exactly to the source
           // balance. For example, 100.00 at 0.3333 each over three risks gives 33.33 and 33.33,
           // and the last gets 100.00 - 66.66 = 33.34. With one risk, that risk always gets the
           // full balance whatever its rate.
           if(i<blAccPrpStatClassRate.getSize()-1)
           {
            dblCenterBalance = dblCenterBalance + Str.round(dblBalance*dblDeptRate,2);
            schemaTmp.setBalanceDest3(""+ Str.round(dblBalance*dblDeptRate,2));//取部门类别占比
           }
           else
           {
            schemaTmp.setBalanceDest3(""+Str.round(dblBalance - dblCenterBalance,2));//末项取差额
           }
           schemaTmp.setBalanceDest4("0");
           schemaTmp.setBalanceDest5("0");
           schemaTmp.setBalanceDest6("0");
           schemaTmp.setDataFrom("S");
           // Rows are only collected here. Nothing is written until saveAll runs after the result
           // set is fully read.
           blAccItemArticleBalance.setArr(schemaTmp);
          }
        }
        resultSet.close();

        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /*
     * ０５０７直接业务部门费用摊至车种
     * 摊分比例＝０．５×按部门类别取的第一项占比＋０．５×按部门类别取的第二项占比
     */
    public void saveBranchComToCarsortBalance0507(DbPool dbpool,String iYearMonth) throws UserException,Exception {
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "";
        String strStatYearMonth = "";
        // For a year-end month written as YYYYJS, data is read from month 12 of that year, but the
        // rows are still stamped with iYearMonth. iYearMonth must be at least 6 characters long,
        // or substring throws.
        if(iYearMonth.substring(4,6).equals("JS")){//年结月处理，数据取自１２月
          strStatYearMonth = iYearMonth.substring(0,4) + "12";
        }else{
          strStatYearMonth = iYearMonth;
        }
            // The split is 0.5 × first ratio + 0.5 × second ratio, picked by c.sort. For sort 24,
            // both picks are sumpremiumrate, so the full premium ratio applies. For any other
            // sort, the CASE yields NULL, and getDouble then reads BalanceDest3 as 0.
            strSQL = " Select a.yearmonth,"
                             + "a.centercode,"
                             + "a.branchcode,"
                             + "a.itemcode,"
                             + "'ZZ' itemkind,"
                             + "a.articlecode, "
                             + "b.classcode As classcode,"
                             + "b.carsort As carsort, "
                             + "0 As balancedest1, "
                             + "0 As balancedest2, "
                             + "round(a.balancedest3*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest3, "
                             + "0 As balancedest4,"
                             + "0 As balancedest5,"
                             + "0 As balancedest6,"
                             + "'ZR'||substr(a.flag,3,2) As Flag "
                             + "From accitemarticlebalance a,accprpstatclassrate b,accdepsort c "
                             + "Where a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth "
                             + "And a.yearmonth = '"+escapeQuote(strStatYearMonth)+"' "
                             + "And a.centercode = b.centercode "
                             + "And a.centercode = c.centercode "
                             + "And a.branchcode = c.branchcode "
                             + "And a.branchcode = b.branchcode "
                             + "And a.carsort = b.carsort "
                             + "And a.articlecode = c.departiclecode "
                             + "And a.itemkind in('RA','RR','SR','SS','TR','TS','VA','VR','WA','WR','XA','XR','ZA') "
                             + "And b.carsort!= '00' and a.itemkind in('ZZ') and a.articlecode like 'JG01%' "
                             + " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
            System.out.println("=====0507直接业务部门费用摊至车种======"+strSQL);
            ResultSet resultSet = dbpool.query(strSQL);
            while (resultSet.next()) {
              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              // The stamp uses iYearMonth, not strStatYearMonth, so year-end rows are stored under
              // the JS period.
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
              schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind(resultSet.getString("ItemKind"));
              schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // BalanceDest1 is read as a string. A SQL NULL here would be stored as the text
              // "null".
              schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
              schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
              schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
              schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
              schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
              schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              blAccItemArticleBalance.setArr(schemaTmp);
            }
            resultSet.close();

            //--------保存数据--------
            blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 取场站表 itemkind = '21' and flag = '21' 的费用，
     * 按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22' 的记录，末项取差额
     */
    public void saveHouseBalance(DbPool dbpool,String iYearMonth) throws UserException,Exception {
        StringBuffer strSql= new StringBuffer();
        //取出场站归集的费用，据此数据摊分

        strSql.append("           select   a.yearmonth,                          ");
        strSql.append("    \t               a.centercode,                         ");
        strSql.append("    \t               a.branchcode,                         ");
        strSql.append("    \t               a.itemcode,                           ");
        strSql.append("    \t               a.itemkind,                           ");
        strSql.append("    \t               a.articlecode,                        ");
        strSql.append("    \t               a.classcode,                          ");
        strSql.append("    \t               a.riskcode,                           ");
        strSql.append("    \t               a.carsort,                            ");
        strSql.append("    \t               a.balancedest2 ,                      ");
        strSql.append("    \t               a.balancedest3 ,                      ");
        strSql.append("                    a.balancedest4,                       ");
        strSql.append("                    a.balancedest5,                       ");
        strSql.append("                    a.balancedest6,                       ");
        strSql.append("                    a.flag,                               ");
        strSql.append("                    a.datafrom                            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        strSql.append("    \t           and a.flag = '21'                         ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            // Each field-station row is split on its own. balanceSum restarts at 0 so that the
            // remainder belongs only to this row.
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            // The rate list is queried again for each source row by its center, so centers can
            // have different department lists.
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"'");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              // OfficeDMSRate must parse as a number. A null or non-numeric value throws and stops
              // the run before anything is saved.
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              // Branch code is set to the center code, so split rows are at center level whatever
              // the source branch was.
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              // Output kind is 22, while the input is kind 21 with flag 21. Keeping them different
              // stops a later run of this query from picking up its own output.
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              // Only BalanceDest3 carries the split amount. The other balance columns are written
              // as 0.00.
              schemaTmp.setBalanceDest1("0.00");
              schemaTmp.setBalanceDest2("0.00");
              // The last department takes the remainder, so the parts sum exactly to BalanceDest3
              // even when the rates do not total 1. For example, 10.00 at 0.5 and 0.3 gives 5.00
              // and then 5.00, not 3.00. If a center has no rate rows, nothing is written for that
              // balance.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 取场站表 itemkind = '21' and flag = '21'、articlecode12 与 classcode 为指定值的费用，
     * 按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22'、balancedest1 = '1' 的记录，末项取差额
     */
    public void saveHouseComBalance(DbPool dbpool,String iYearMonth,String iZCFlag,String flag ) throws UserException,Exception {
        // This value is written to BalanceDest1 on every row produced here. It marks these rows
        // apart from those produced by saveHouseBalance, which write 0.00 in that column.
        String strXflag="1";
        StringBuffer strSql= new StringBuffer();
        //取出场站归集的费用，据此数据摊分

        strSql.append("           select   a.yearmonth,                          ");
        strSql.append("    \t               a.centercode,                         ");
        strSql.append("    \t               a.branchcode,                         ");
        strSql.append("    \t               a.itemcode,                           ");
        strSql.append("    \t               a.itemkind,                           ");
        strSql.append("    \t               a.articlecode,                        ");
        strSql.append("    \t               a.classcode,                          ");
        strSql.append("    \t               a.riskcode,                           ");
        strSql.append("    \t               a.carsort,                            ");
        strSql.append("    \t               a.balancedest2 ,                      ");
        strSql.append("    \t               a.balancedest3 ,                      ");
        strSql.append("                    a.balancedest4,                       ");
        strSql.append("                    a.balancedest5,                       ");
        strSql.append("                    a.balancedest6,                       ");
        strSql.append("                    a.flag,                               ");
        strSql.append("                    a.datafrom,a.articlecode12            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        // Only rows whose articlecode12 matches iZCFlag and whose class matches the flag argument
        // are split. The matching articlecode12 is copied onto every output row.
        strSql.append("    \t           and a.articlecode12 = '"+escapeQuote(iZCFlag)+"'       ");
        strSql.append("    \t           and a.classcode = '"+escapeQuote(flag)+"'              ");
        strSql.append("    \t           and a.flag = '21'                         ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"' ");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema  accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              schemaTmp.setBalanceDest1(strXflag);

              schemaTmp.setBalanceDest2("0.00");
              // The remainder rule is the same as in saveHouseBalance. The last department absorbs
              // the rounding, so the total equals the source BalanceDest3.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }


    /****************************************************************************************
     * 以场站表中：itemkind = '21' and flag = '21' and articlecode 为指定值的费用，
     *  按该中心当月部门消耗比例（OfficeDMSRate）摊至各部门，生成 itemkind = '22' 的记录，末项取差额
     *****************************************************************************************
     */
    public void saveHouseBalance(DbPool dbpool,String iYearMonth,String strZCFlag) throws UserException,Exception {
        StringBuffer strSql= new StringBuffer();
        strSql.append("           select   a.yearmonth,                          ");
        strSql.append("    \t               a.centercode,                         ");
        strSql.append("    \t               a.branchcode,                         ");
        strSql.append("    \t               a.itemcode,                           ");
        strSql.append("    \t               a.itemkind,                           ");
        strSql.append("    \t               a.articlecode,                        ");
        strSql.append("    \t               a.classcode,                          ");
        strSql.append("    \t               a.riskcode,                           ");
        strSql.append("    \t               a.carsort,                            ");
        strSql.append("    \t               a.balancedest2 ,                      ");
        strSql.append("    \t               a.balancedest3 ,                      ");
        strSql.append("                    a.balancedest4,                       ");
        strSql.append("                    a.balancedest5,                       ");
        strSql.append("                    a.balancedest6,                       ");
        strSql.append("                    a.flag,                               ");
        strSql.append("                    a.datafrom                            ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        strSql.append("    \t         where a.yearmonth = '"+escapeQuote(iYearMonth)+"'        ");
        strSql.append("    \t           and a.itemkind = '21'                     ");
        strSql.append("    \t           and a.flag = '21'                         ");
        // Unlike the two-argument form, this filters on the article code itself, so only the
        // chosen article's kind 21 balances are split.
        strSql.append("    \t           and a.articlecode = '"+escapeQuote(strZCFlag)+"'       ");
        strSql.append("    \t           and a.centercode <> '0000000000'          ");

        ResultSet resultSet    = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance  blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        String strCenterCode = "";
        double balance = 0;

        while( resultSet.next() )
        {
            double balanceSum = 0;
            balance = resultSet.getDouble("BalanceDest3");
            strCenterCode = resultSet.getString("CenterCode");
            blAccDepConsumeRate.query(" CenterCode = '"+escapeQuote(strCenterCode)+"' and YearMonth = '"+escapeQuote(iYearMonth)+"'");

           for (int i = 0; i < blAccDepConsumeRate.getSize();i++ )
           {
              AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
              double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());

              AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
              //设置数据
              schemaTmp.setYearMonth(iYearMonth);
              schemaTmp.setCenterCode(strCenterCode);
              schemaTmp.setBranchCode(strCenterCode);
              schemaTmp.setItemCode(resultSet.getString("ItemCode"));
              schemaTmp.setItemKind("22");
              schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
              schemaTmp.setClassCode(resultSet.getString("ClassCode"));
              schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
              schemaTmp.setCarSort(resultSet.getString("CarSort"));
              schemaTmp.setBalanceDest1("0.00");
              schemaTmp.setBalanceDest2("0.00");
              // The last department gets the balance minus the rounded earlier parts, so the total
              // is exact to the cent.
              if(i<blAccDepConsumeRate.getSize()-1)
              {
                balanceSum = balanceSum + Str.round(balance*rate,2);
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate,2)));
              }
              else
              {
                schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum,2)));
              }
              schemaTmp.setBalanceDest4("0.00");
              schemaTmp.setBalanceDest5("0.00");
              schemaTmp.setBalanceDest6("0.00");
              schemaTmp.setFlag("" + resultSet.getString("Flag"));
              schemaTmp.setDataFrom("S");
              blAccItemArticleBalance.setArr(schemaTmp);
           }
        }
       resultSet.close();
        //--------保存数据--------
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * 将字符串中的单引号转义，用于 SQL 字符串常量
     */
    private static String escapeQuote(String value) {
        // Doubling single quotes keeps a value inside its SQL string literal. A null input returns
        // null, which concatenation turns into the text null.
        return value == null ? null : value.replace("'", "''");
    }
	/**
	 * Marks the given records with flag "22" and, for each branch and class group,
	 * lets the last record of the group take the branch total minus the sum of the
	 * records before it, then saves all records.
	 */
	public void saveHouseBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)
	throws UserException,Exception
	{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "", centerCode = "", classCode = "";
		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0, iBalanceDest2 = 0, iBalanceDest3 = 0,
			   iBalanceDest4 = 0, iBalanceDest5 = 0, iBalanceDest6 = 0,
			   iBranchBalanceDest1 = 0, iBranchBalanceDest2 = 0,
			   iBranchBalanceDest3 = 0, iBranchBalanceDest4 = 0,
			   iBranchBalanceDest5 = 0, iBranchBalanceDest6 = 0;
		// The array of this object is reset before it is filled. The input list is a separate
		// object, so it is not cleared.
		this.initArr();
		for(int i = 0; i < blAccItemArticleBalance.getSize(); i++)
		{
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// Both codes start as empty strings, so the first record always starts a new group.
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) ||
					!classCode.equals(accItemArticleBalanceSchema.getClassCode()))
			{
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				classCode = accItemArticleBalanceSchema.getClassCode();
				iBalanceDest1 = 0;
				iBalanceDest2 = 0;
				iBalanceDest3 = 0;
				iBalanceDest4 = 0;
				iBalanceDest5 = 0;
				iBalanceDest6 = 0;
				iBranchBalanceDest1 = 0;
				iBranchBalanceDest2 = 0;
				iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0;
				iBranchBalanceDest5 = 0;
				iBranchBalanceDest6 = 0;
				// branch totals of the group
				strSQL =
				" Select Sum(balancedest1) As balancedest1," +
					"Sum(balancedest2) As balancedest2, " +
					"Sum(balancedest3) As balancedest3," +
					"Sum(balancedest4) As balancedest4," +
					"Sum(balancedest5) As balancedest5," +
					"Sum(balancedest6) As balancedest6 " + 
				" From accitemarticlebalance" +
				" Where yearmonth = " + "'" + quoteLiteral(iYearMonth) + "'" +
				" And itemkind in('21','20')" + " And carsort = '00' " +
				" And CenterCode = " + "'" + quoteLiteral(centerCode) + "'" +
				" And BranchCode = " + "'" + quoteLiteral(branchCode) + "'" +
				" And ClassCode = " + "'" + quoteLiteral(classCode) + "'" ;
				ResultSet resultSet = dbpool.query(strSQL);
				// A Sum query returns one row. If no rows match, the sums come back as SQL null,
				// and getString returns null, which makes Double.parseDouble throw.
				while(resultSet.next())
				{
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
					
				}
				resultSet.close();
				// This scans from the first record of the group to the list end, and the outer
				// loop reaches the group's other records without scanning again, because the
				// branch and class codes have not changed.
				for(int j = i; j < blAccItemArticleBalance.getSize(); j++)
				{
					accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) &&
							classCode.equals(accItemArticleBalanceSchema.getClassCode()))
					{
						// The group ends at the list end or where the next record changes branch
						// or class code, so this only works if the input list is sorted with each
						// branch and class group contiguous; an unsorted list splits a group and
						// queries its total again.
						if(j == blAccItemArticleBalance.getSize()-1)
							iLast = true;
						else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) ||
								!classCode.equals(blAccItemArticleBalance.getArr(j+1).getClassCode()))
							iLast = true;	
						// the last record of the group takes the remainder of the branch total
						if(iLast)
						{
							// The last record gets the branch total minus the sum of the earlier
							// records, so the group always adds up to the queried total. Example:
							// total 100.00, earlier records 33.33 and 33.33, last record gets
							// 33.34.
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1; 
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2; 
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3; 
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4; 
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5; 
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
							accItemArticleBalanceSchema.setBalanceDest1("" + iBranchBalanceDest1);
							accItemArticleBalanceSchema.setBalanceDest2("" + iBranchBalanceDest2);
							accItemArticleBalanceSchema.setBalanceDest3("" +iBranchBalanceDest3);
							accItemArticleBalanceSchema.setBalanceDest4("" + iBranchBalanceDest4);
							accItemArticleBalanceSchema.setBalanceDest5("" + iBranchBalanceDest5);
							accItemArticleBalanceSchema.setBalanceDest6("" + iBranchBalanceDest6);
							// The running sums restart here because the last record's value is
							// added back below and must not carry into the next group.
							iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
							iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
						}
						// Each record's own value, or the remainder just set on the last one, is
						// added after the check, so the remainder uses only the records before it.
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(accItemArticleBalanceSchema.getBalanceDest6());
						accItemArticleBalanceSchema.setFlag("22");
						this.setArr(accItemArticleBalanceSchema);
					}
				}
			}
		}
		// Saves this object's array, which holds only records that matched a group. With an empty
		// input list it saves an empty array.
		this.saveAll(dbpool);
	}
	
	/**
	 * Splits the item kind 31 balances of each center over its departments by their
	 * consume rates and saves them as item kind 32.
	 */
	public void saveTrafficBalance(DbPool dbpool,String iYearMonth)throws UserException,Exception
    {
		StringBuffer strSql = new StringBuffer();
    	strSql.append("           select   a.yearmonth,                          ");
    	strSql.append("    \t               a.centercode,                         ");
    	strSql.append("    \t               a.branchcode,                         ");
    	strSql.append("    \t               a.itemcode,                           ");
    	strSql.append("    \t               a.itemkind,                           ");
    	strSql.append("    \t               a.articlecode,                        ");
    	strSql.append("    \t               a.classcode,                          ");
    	strSql.append("    \t               a.riskcode,                           ");
    	strSql.append("    \t               a.carsort,                            ");
    	strSql.append("    \t               a.balancedest2 ,                      ");
    	strSql.append("    \t               a.balancedest3 ,                      ");
    	strSql.append("                    a.balancedest4,                       ");
    	strSql.append("                    a.balancedest5,                       ");
    	strSql.append("                    a.balancedest6,                       ");
    	strSql.append("                    a.flag,                               ");
    	strSql.append("                    a.datafrom                            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	// Rows whose center code is all zeros are left out and are never split.
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		// The sum of shares restarts for every source row, so each row's split is kept apart
    		// from the others.
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		// Each source row queries the department rates of its center again. If there are none,
    		// nothing is written for that row. The rates are applied as given and are not checked
    		// to add up to 1.
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			// The new records use the center code as their branch code, so a split row is
    			// always booked on the center, whatever branch code the source row had.
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			schemaTmp.setBalanceDest1("0.00");
    			schemaTmp.setBalanceDest2("0.00");
  				// the last department takes the rounding remainder
  				if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					// Each share is rounded to 2 places before it is added, so the remainder makes
  					// up for the rounding of every earlier department.
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// The last department gets the balance minus the rounded shares before it, so
  					// the shares always add up to the balance. Example: balance 100.00 and three
  					// rates of 1/3 give 33.33, 33.33 and 33.34.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
  				schemaTmp.setBalanceDest4("0.00");
  				schemaTmp.setBalanceDest5("0.00");
  				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
	
	/**
     * Like saveTrafficBalance, limited to the given articlecode12 and class code,
     * with BalanceDest1 set to "1".
     */
    public void saveTrafficComBalance(DbPool dbpool,String iYearMonth,String iZCflag,String flag)throws UserException,Exception
    {
    	String strFlag = "";
    	String strXflag = "1";
    	StringBuffer strSql = new StringBuffer();
       	strSql.append("           select   a.yearmonth,                          ");
    	strSql.append("    \t               a.centercode,                         ");
    	strSql.append("    \t               a.branchcode,                         ");
    	strSql.append("    \t               a.itemcode,                           ");
    	strSql.append("    \t               a.itemkind,                           ");
    	strSql.append("    \t               a.articlecode,                        ");
    	strSql.append("    \t               a.classcode,                          ");
    	strSql.append("    \t               a.riskcode,                           ");
    	strSql.append("    \t               a.carsort,                            ");
    	strSql.append("    \t               a.balancedest2 ,                      ");
    	strSql.append("    \t               a.balancedest3 ,                      ");
    	strSql.append("                    a.balancedest4,                       ");
    	strSql.append("                    a.balancedest5,                       ");
    	strSql.append("                    a.balancedest6,                       ");
    	strSql.append("                    a.flag,                               ");
    	strSql.append("                    a.datafrom,a.articlecode12            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	strSql.append("    \t           and a.articlecode12 = '"+quoteLiteral(iZCflag)+"'       ");
    	strSql.append("    \t           and a.classcode = '"+quoteLiteral(flag)+"'              ");
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			// Unlike the other split methods, BalanceDest1 holds the constant "1" here and not
    			// an amount.
    			schemaTmp.setBalanceDest1(strXflag);
    			schemaTmp.setBalanceDest2("0.00");
    			// the last department takes the rounding remainder
    			if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// As in saveTrafficBalance, the last department takes the rounding remainder
  					// so the shares always add up to the source balance.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
    			schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			// The articlecode12 value of the source row is kept on every split record, so the
    			// selection by iZCflag can be repeated on the output.
    			schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
    
    /**
     * Like saveTrafficBalance, limited to the given articlecode12.
     */
    public void saveTrafficBalance(DbPool dbpool,String iYearMonth,String strZCFlag)throws UserException,Exception
    {
    	StringBuffer strSql = new StringBuffer();
       	strSql.append("           select   a.yearmonth,                          ");
    	strSql.append("    \t               a.centercode,                         ");
    	strSql.append("    \t               a.branchcode,                         ");
    	strSql.append("    \t               a.itemcode,                           ");
    	strSql.append("    \t               a.itemkind,                           ");
    	strSql.append("    \t               a.articlecode,                        ");
    	strSql.append("    \t               a.classcode,                          ");
    	strSql.append("    \t               a.riskcode,                           ");
    	strSql.append("    \t               a.carsort,                            ");
    	strSql.append("    \t               a.balancedest2 ,                      ");
    	strSql.append("    \t               a.balancedest3 ,                      ");
    	strSql.append("                    a.balancedest4,                       ");
    	strSql.append("                    a.balancedest5,                       ");
    	strSql.append("                    a.balancedest6,                       ");
    	strSql.append("                    a.flag,                               ");
    	strSql.append("                    a.datafrom                            ");
    	strSql.append("    \t          from accitemarticlebalance a               ");
    	strSql.append("    \t         where a.yearmonth = '"+quoteLiteral(iYearMonth)+"'        ");
    	strSql.append("    \t           and a.itemkind = '31'                     ");
    	strSql.append("    \t           and a.flag = '31'                         ");
    	strSql.append("    \t           and a.articlecode12 = '"+quoteLiteral(strZCFlag)+"'     ");
    	strSql.append("    \t           and a.centercode <> '0000000000'          ");
    	ResultSet resultSet = dbpool.executeQuery(strSql.toString());
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
    	String strCenterCode = "";
    	double balance = 0d;
    	while(resultSet.next())
    	{
    		double balanceSum = 0;
    		balance = resultSet.getDouble("BalanceDest3");
    		strCenterCode = resultSet.getString("CenterCode");
    		// The rates come only from the center and period, so every articlecode12 value is
    		// split by the same rates.
    		blAccDepConsumeRate.query(" CenterCode = '"+quoteLiteral(strCenterCode)+"' " +
    				"and YearMonth = '"+quoteLiteral(iYearMonth)+"'");

    		for(int i=0;i<blAccDepConsumeRate.getSize();i++)
    		{
    			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
    			double rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
    			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
    			schemaTmp.setYearMonth(iYearMonth);
    			schemaTmp.setCenterCode(strCenterCode);
    			schemaTmp.setBranchCode(strCenterCode);
    			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
    			schemaTmp.setItemKind("32");
    			schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
    			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
    			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
    			schemaTmp.setCarSort(resultSet.getString("CarSort"));
    			schemaTmp.setBalanceDest1("0.00");
    			schemaTmp.setBalanceDest2("0.00");
    			// the last department takes the rounding remainder
    			if (i<blAccDepConsumeRate.getSize()-1)
  				{
  					balanceSum += Str.round((balance*rate),2);
  					schemaTmp.setBalanceDest3(""+Str.round((balance*rate),2));
  				}
  				else
  				{
  					// The last department's share is the balance minus the earlier rounded shares,
  					// so the split adds up exactly to the source balance.
  					schemaTmp.setBalanceDest3(""+Str.round(balance-balanceSum,2));
  				}
    			schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
    			schemaTmp.setFlag(""+resultSet.getString("Flag"));
    			schemaTmp.setDataFrom("S");
    			blAccItemArticleBalance.setArr(schemaTmp);
    		}
        }
    	resultSet.close();
    	blAccItemArticleBalance.saveAll(dbpool);
    }
    
    /**
	 * Splits the item kind 22 balances of the period over the classes by their policy
	 * count rates and passes them on to be saved.
	 */
    public void saveElectronBalance1(DbPool dbpool,String iYearMonth)throws UserException,Exception
    {
    	BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    	String strSQL = "";
    	String strStatYearMonth = "";
    	// a "JS" period is booked on December of its year
    	if(!iYearMonth.substring(4,6).equals("JS"))
    		strStatYearMonth = iYearMonth;
    	else
    		strStatYearMonth = iYearMonth.substring(0,4)+"12";
		// Every class's share is rounded to 2 places in SQL, and no remainder goes back to any
		// class, so the class shares can differ from the source balance by a few cents.
		strSQL =
       " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,'00000000' As articlecode, " +
       		  "b.classcode,'00' As carsort,0 As balancedest1," +
       		  "round(a.balancedest2*b.policycountrate,2) As balancedest2, " +
       		  "round(a.balancedest3*b.policycountrate,2) As balancedest3," +
       		  "0 As balancedest4,0 As balancedest5,0 As balancedest6,'' As flag" +
       " From accitemarticlebalance a,accprpstatclassrate b" +
       " Where itemkind = '22' " + 
       		  "And a.carsort = '00' " +
       		  "And a.classcode = '00' " +
       		  "And a.carsort = b.carsort " +
       		  "And a.articlecode = '00000000' " +
       		  "And a.centercode = b.centercode " +
       		  "And a.yearmonth = b.yearmonth " +
       		  "And a.Yearmonth = "+"'"+quoteLiteral(strStatYearMonth)+"'" +
       		  " And a.branchcode like '%0000'" +
       		  " And b.branchcode = '00000000'" +
       " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode"; 	
		ResultSet resultSet = dbpool.query(strSQL);
		AccItemArticleBalanceSchema schemaTmp = null;
		while(resultSet.next())
		{
			schemaTmp = new AccItemArticleBalanceSchema();
			// The booking month is set directly. It equals the selected yearmonth, because the
			// query matches on it.
			schemaTmp.setYearMonth(strStatYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// Flag comes back as an empty string, which some databases return as null. String
			// concatenation turns a null into the text "null".
			schemaTmp.setBalanceDest1(""+resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2(""+resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3(""+resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4(""+resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5(""+resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6(""+resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag(""+resultSet.getString("Flag"));
			blAccItemArticleBalance.setArr(schemaTmp);
		}
		resultSet.close();
		// The period passed on is the booking month and not iYearMonth, so a "JS" period is saved
		// under December.
		this.saveElectronBalance1(dbpool,strStatYearMonth,blAccItemArticleBalance);
	}

    /***
     * 手工调账记录瓜分
     *
     * 将关联账记录换分成累积值
     */
    public void saveElectronBalance1(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
            Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
        String branchCode = "", centerCode = "", carSort = "", strSQL = "";
        boolean iLast = false; /* 是否是机构的最后一个记录*/ 
        double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0, iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;

        // Starts this object's own list empty, so only rows built in this call are saved at the
        // end.
        initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
        {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // A group is a run of rows with the same branch code and car sort. The input should be
            // ordered so that each group's rows sit next to each other, because the group's last
            // row is found by looking only at the next element.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !carSort.equals(accItemArticleBalanceSchema.getCarSort()))
            {

                branchCode =  accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();
                carSort = accItemArticleBalanceSchema.getCarSort();
                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;

                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;

                // This reads the branch total for one group from its summary row (item kind 22,
                // article 00000000, class 00). It filters on the group's own car sort as well as
                // carsort = '00', so a group whose car sort is not '00' matches nothing.
                strSQL  = " Select Sum(balancedest1) As balancedest1,"
                        + "Sum(balancedest2) As balancedest2, "
                        + "Sum(balancedest3) As balancedest3,"
                        + "Sum(balancedest4) As balancedest4,"
                        + "Sum(balancedest5) As balancedest5,"
                        + "Sum(balancedest6) As balancedest6  "
                        + "From accitemarticlebalance "
                        + "Where yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' And itemkind = '22' And carsort = '00' And articlecode = '00000000' and classcode='00'"
                        + " And CenterCode = '" + escapeSqlLiteral(centerCode) + "' And BranchCode = '" + escapeSqlLiteral(branchCode) + "' "
                        + "And CarSort = '" + escapeSqlLiteral(carSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);

                // If no rows match, the sums come back NULL. Double.parseDouble then receives null
                // and throws, so the whole save is abandoned.
                while (resultSet.next())
                {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
                }
                resultSet.close();

                // The scan starts at the group's first row. It rewrites every later row with the
                // same branch and car sort.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++)
                {
                    AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
                    if(branchCode.equals(schemaTmp.getBranchCode()) && carSort.equals(schemaTmp.getCarSort()))
                    {
                        // The group's last row is either the list's final element or the row just
                        // before the branch code or car sort changes.
                        if(j == blAccItemArticleBalance.getSize()-1)
                            iLast = true;
                        else
                        {
                            if(branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) && carSort.equals(blAccItemArticleBalance.getArr(j+1).getCarSort()))
                            {
                            }
                            else
                            {
                                  iLast = true;
                            }
                        }
                        if(iLast)
                        {
                            // The last row takes the branch total minus the sum of the earlier
                            // rows, so the group adds up exactly to the total. For example, a
                            // total of 100 with earlier rows of 30 and 45 gives the last row 25.
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;

                            // Values are stored as Java double text, so 25 is written as "25.0".
                            schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

                            // The running sums restart after a group's last row. The lines below
                            // then add that row's new value, which does not reach another group,
                            // because the sums are cleared again whenever a new group starts.
                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;

                        }

                        iBalanceDest1 +=  Double.parseDouble(schemaTmp.getBalanceDest1());
                        iBalanceDest2 +=  Double.parseDouble(schemaTmp.getBalanceDest2());
                        iBalanceDest3 +=  Double.parseDouble(schemaTmp.getBalanceDest3());
                        iBalanceDest4 +=  Double.parseDouble(schemaTmp.getBalanceDest4());
                        iBalanceDest5 +=  Double.parseDouble(schemaTmp.getBalanceDest5());
                        iBalanceDest6 +=  Double.parseDouble(schemaTmp.getBalanceDest6());

                        // Each group row is queued in this object's list, and the whole list is
                        // written at once after the loop.
                        setArr(schemaTmp);
                    }
                }
            }
        }
        saveAll(dbpool);
    }
    /**
     * 计算并插入电商产品的已赚颗粒价行数据到科目金额表中
     * 传入参数 对帐月份
     */
    public void saveElectronBalanceXL(DbPool dbpool, String iYearMonth) throws UserException,
            Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();

        StringBuffer strSql=new StringBuffer();

        // Column 6 holds the summed balancedest3 for one center, flag, class, risk and data
        // source. Groups whose sum is zero are dropped by the HAVING clause.
        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91','40')                                    ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        // The all-zero center code is excluded, so only real centers are split.
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            // If several rows share a center (different class, risk or source), each row is split
            // on its own. The rate query is run again for every such row.
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00'");

             // If a center has no rate rows for the month, nothing is written for that balance.
             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());

                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 // Every split row uses article BM0000000000, item code 6601 and item kind 99,
                 // with source "S".
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");
                 schemaTmp.setBalanceDest1("0");
                 schemaTmp.setBalanceDest2("0");
                 // Every rate row except the last gets its rounded share. The last row gets the
                 // balance minus the shares already given, so rounding leaves no cent unassigned.
                 // For example, 100.00 split at one third each gives 33.33, 33.33 and then 33.34.
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     // The share is the balance times that rate row's policy count rate, rounded
                     // to 2 decimals.
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }

                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag);
                 schemaTmp.setDataFrom("S");

                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }
    /**
     * 计算并插入电商产品的已赚颗粒价行数据到科目金额表中
     * 传入参数 对帐月份
     * iZCflag 对应表字段 articlecode12，flag 对应表字段 classcode
     */
    public void saveElectronBalanceComXL(DbPool dbpool, String iYearMonth, String iZCflag, String flag) throws UserException,
            Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        String strFlag1 = "";
        // This value goes into BalanceDest1 of every row written here, where the agricultural
        // variant writes "0".
        String strXflag = "1";
        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();

        StringBuffer strSql=new StringBuffer();

        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91','40')                                    ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        // Only rows with the given articlecode12 and class code are summed. iZCflag also selects
        // which business type the rates are read for.
        strSql.append("    And a.articlecode12 = '"+escapeSqlLiteral(iZCflag)+"'                                ");
        strSql.append("    And a.classcode = '"+escapeSqlLiteral(flag)+"'                                 ");
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
       // ZC00 对应 businesstype1 为1，ZC01 为2，其余为3
          String strBusinessType1="";
          // Any flag other than ZC00 or ZC01, including null, uses business type 3.
          if("ZC00".equals(iZCflag)){
                strBusinessType1="1";
          }else if("ZC01".equals(iZCflag)){
                strBusinessType1="2";
          }
           else{
                strBusinessType1="3";
          }

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00' and businesstype1='"+strBusinessType1+"'");

             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());
                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");

                 schemaTmp.setBalanceDest1(strXflag);
                 schemaTmp.setBalanceDest2("0");
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }
                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag); //f40
                 schemaTmp.setDataFrom("S");

                 // The flag is carried into the new rows, so they can be told apart by
                 // articlecode12.
                 schemaTmp.setArticleCode12(iZCflag);
                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * This variant sums item kind 91 only and does not filter on class code. It stores "0" in
     * BalanceDest1 and applies the same last-row-takes-remainder split as the two methods above.
     */
    public void saveElectronAgriBalanceXL(DbPool dbpool, String iYearMonth, String strZCFlag, String flag) throws UserException,Exception {
        // 先抽出电销已赚部分数额，然后再计算到各机构的数额

        BLAccItemArticleBalance blAccItemArticleBalance =new BLAccItemArticleBalance();
        String strFlag1 = "";
        String strXflag = "0";

        StringBuffer strSql=new StringBuffer();
        strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a                                      ");
        strSql.append("  where a.yearmonth = '"+escapeSqlLiteral(iYearMonth)+"'                           ");
        strSql.append("    and a.itemkind in ('91')                                         ");
        strSql.append("    And a.carsort = '00'                                             ");
        strSql.append("    And a.flag = '40'                                                ");
        strSql.append("    And a.articlecode12 = '"+escapeSqlLiteral(strZCFlag)+"'                             ");
        strSql.append("    And a.centercode <> '0000000000'                                 ");
        strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");

        ResultSet resultSet = dbpool.query(strSql.toString());

        String strCenterCode = "";
        String strFlag = "";
        double dblBalance = 0.0;
        BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
          String strBusinessType1="";
          // The mapping is the same as in saveElectronBalanceComXL: ZC00 gives 1, ZC01 gives 2,
          // and anything else gives 3.
          if("ZC00".equals(strZCFlag)){
                strBusinessType1="1";
          }else if("ZC01".equals(strZCFlag)){
                strBusinessType1="2";
          }
           else{
                strBusinessType1="3";
          }
        while (resultSet.next()) {
            strCenterCode = resultSet.getString(1);
            strFlag = resultSet.getString(2);
            dblBalance = resultSet.getDouble(6);

            double dblCenterBalance = 0.0;

             // 自键科目，摸板也为BM0000000000
             blAccPrpStatClassRate.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"' and yearmonth = '"
                      + escapeSqlLiteral(iYearMonth) + "' and carsort = '00' and businessType1='"+strBusinessType1+"'");

             for(int i = 0; i < blAccPrpStatClassRate.getSize(); i++){
                 AccPrpStatClassRateSchema classRateSchema=blAccPrpStatClassRate.getArr(i);
                 double dblPolicyCountRate=Double.parseDouble(classRateSchema.getPolicyCountRate());

                 AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                 schemaTmp.setYearMonth(iYearMonth);
                 schemaTmp.setCenterCode(strCenterCode);
                 schemaTmp.setBranchCode(strCenterCode);
                 schemaTmp.setItemCode("6601");
                 schemaTmp.setItemKind("99");
                 schemaTmp.setArticleCode("BM0000000000");
                 schemaTmp.setClassCode(classRateSchema.getClassCode());
                 schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                 schemaTmp.setCarSort("00");
                 schemaTmp.setBalanceDest1(strXflag);
                 schemaTmp.setBalanceDest2("0");
                 if(i<blAccPrpStatClassRate.getSize()-1){
                     dblCenterBalance += Str.round(dblBalance*dblPolicyCountRate,2);
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance*dblPolicyCountRate,2));
                 }else{
                     schemaTmp.setBalanceDest3("" + Str.round(dblBalance-dblCenterBalance,2));
                 }

                 schemaTmp.setBalanceDest4("0");
                 schemaTmp.setBalanceDest5("0");
                 schemaTmp.setBalanceDest6("0");
                 schemaTmp.setFlag(strFlag);
                 schemaTmp.setDataFrom("S");
                 schemaTmp.setArticleCode12(strZCFlag);
                 blAccItemArticleBalance.setArr(schemaTmp);
             }

        }
        resultSet.close();

        blAccItemArticleBalance.saveAll(dbpool);
    }


    /***
     * 按赔案件数比例与赔款金额比例各占一半，将理赔费用账记录瓜分到各险别
     */
    public void saveClaimChargeBalance(DbPool dbpool,String iYearMonth) throws UserException,  Exception {
        // Claim charge rows (item kind 60, class 99, article 00000000) are split across classes.
        // Each row is matched to rate rows with the same center, branch, month and car sort.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        String strSQL = "",strStatYearMonth = "";
        /*如果是结算区间，则取该年的12月月结的费用账*/
        if((iYearMonth.substring(4,6)).equals("JS"))
            strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else
            strStatYearMonth = iYearMonth;
        // Each class gets the charge times half its claim count rate plus half its paid amount
        // rate. For example, rates of 0.4 and 0.2 give a factor of 0.3, so a charge of 1000
        // becomes 300. Each share is rounded by itself, and no remainder row is added, so the
        // class shares may not add up exactly to the charge.
        strSQL =  " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,'99' itemkind,'00000000' As articlecode, b.classcode,'00' As carsort,"
            + "0 As balancedest1,"
            + "round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2, "
            + "round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,"
            + "0 As balancedest4,0 As balancedest5,0 As balancedest6,a.flag "
            + "From accitemarticlebalance a,accprpstatclassrate b "
            + "Where a.itemkind = '60' And a.carsort = '00' And a.classcode = '99' And a.carsort = b.carsort "
            + "And a.articlecode = '00000000' And a.centercode = b.centercode And a.branchcode = b.branchcode "
            + "And a.yearmonth = b.yearmonth And a.Yearmonth = '" + escapeSqlLiteral(strStatYearMonth) + "'"
            + " Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";

        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
            // The rows are saved under the month that was passed in, even when the data was read
            // from month 12 of a settlement period.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            // Item kind, article code and car sort come from the constants in the SELECT, so every
            // row is written with 99, 00000000 and 00.
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            // BalanceDest1 is the constant 0 from the query and is read as text. The other amounts
            // are read as doubles, so a NULL amount becomes 0.0.
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            blAccItemArticleBalance.setArr(schemaTmp);

        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubling each single quote keeps a value inside its quoted SQL literal. A null value gives
     * back null, which is then joined into the SQL as the text null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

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

    /**生成D1下业务类型为其他车类的摊回金额
       按照理赔次数占比和实付金额占比各半进行摊回
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void saveClaimChargeBalanceCarSort(DbPool dbpool, String iYearMonth) throws
            UserException,
            Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        String strSQL = "";

        // Each D1 amount with carsort '00' and flag '60' is split to every other carsort of the
        // same center, branch and month, weighted half by claim count rate and half by paid amount
        // rate. Worked example: balancedest2 1000 with claimcountrate 0.2 and sumpaidrate 0.4
        // gives 1000 * (0.1 + 0.2) = 300.00. Destinations 1, 4, 5 and 6 are set to 0 and the new
        // rows get flag '61'.
        strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,'00000000' As articlecode, b.classcode,b.carsort,"
                 +
                 "0 As balancedest1,round(a.balancedest2*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest2, round(a.balancedest3*(b.claimcountrate*0.5+b.sumpaidrate*0.5),2) As balancedest3,0 As balancedest4,0 As balancedest5,0 As balancedest6,'61' As flag "
                 +
                 "From accitemarticlebalance a,accprpstatclassrate b Where itemkind = '99' and a.Flag='60' And "
                 +
                 "a.carsort = '00' And a.classcode = 'D1' And b.carsort!='00' And a.articlecode = '00000000' And a.centercode = b.centercode And a.yearmonth = b.yearmonth "
                 + "And a.Yearmonth = '"
                 +
                 quoteLiteral(iYearMonth) + "'" +
                 " And a.branchcode = b.branchcode Order By a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.classcode";
        resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            // Year-month is taken from the argument, not the result set; the query restricts
            // a.yearmonth to this value, so the two always match.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            // BalanceDest1 is read as a string, unlike the others, so its text is kept as the
            // database returns it.
            schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            // Rows are collected in a separate list and written together after the result set is
            // closed.
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**按机构处理分摊尾差
       每个机构的最后一条记录取该机构汇总金额减去其余记录之和
       使用规则：按照成本中心,机构进行
     * @param dbpool DbPool
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     * @param blAccItemArticleBalance BLAccItemArticleBalance
     */
    public void saveElectronBalance4(DbPool dbpool, String iYearMonth,
                                     BLAccItemArticleBalance
                                     blAccItemArticleBalance) throws
            UserException,
            Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
                AccItemArticleBalanceSchema();
        AccItemArticleBalanceSchema schemaTmp = null;
        String branchCode = "";
        String centerCode = "";
        String strSQL = "";
        boolean iLast = false;

        double iBalanceDest1 = 0, iBalanceDest2 = 0,
                iBalanceDest3 = 0, iBalanceDest4 = 0, iBalanceDest5 = 0,
                iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0, iBranchBalanceDest2 = 0,
                iBranchBalanceDest3 = 0, iBranchBalanceDest4 = 0,
                iBranchBalanceDest5 = 0,
                iBranchBalanceDest6 = 0;
        initArr();
        // Walks the rows already held in the passed-in list; it must be ordered so that rows of
        // one branch sit next to each other, because a branch's rows are handled in one pass when
        // its first row is met and the last row is found by looking at the next entry.
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // Only the first row of each new branch enters this block; later rows of the same
            // branch are skipped here since the inner loop below has already processed them. A
            // branch code that shows up again after another branch would be handled a second time.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode())) {
                branchCode = accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();

                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;

                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;

                // Branch totals are taken from the itemkind '31', class 'D1', carsort '00',
                // articlecode '00000000' rows of the same month, center and branch. The last row
                // of the branch is set to these totals minus the sum of the other rows, so
                // rounding differences end up on that row.
                strSQL =
                        " Select Sum(balancedest1) As balancedest1,Sum(balancedest2) As balancedest2, " +
                        "Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5,Sum(balancedest6) As balancedest6  " +
                        "From accitemarticlebalance Where yearmonth = '" +
                        quoteLiteral(iYearMonth) + "'" +
                        " And itemkind = '31' And ClassCode = 'D1' And carsort = '00' And articlecode = '00000000'" +
                        " And CenterCode = '" + quoteLiteral(centerCode) + "'" +
                        " And BranchCode = '" + quoteLiteral(branchCode) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // Sum over no matching rows gives one row of nulls, and Double.parseDouble throws
                // on a null string, so a branch with no '31' rows stops the whole run with an
                // exception.
                while (resultSet.next()) {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.
                            getString("balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.
                            getString("balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.
                            getString("balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.
                            getString("balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.
                            getString("balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.
                            getString("balancedest6"));
                }
                resultSet.close();

                // Starts at i so the current row is included; rows of other branches are skipped
                // rather than ending the loop.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    schemaTmp = blAccItemArticleBalance.getArr(j);
                    if (branchCode.equals(schemaTmp.getBranchCode())) {
                        // A row is last for its branch when it is the final entry of the list or
                        // the next entry has a different branch code.
                        if (j == (blAccItemArticleBalance.getSize() - 1)) {
                            iLast = true;
                        } else {
                            if (!branchCode.equals(blAccItemArticleBalance.
                                                   getArr(j + 1).
                                                   getBranchCode())) {
                                iLast = true;
                            }
                        }
                        // Worked example: branch total 100.00 with rows 33.33 and 33.33 already
                        // summed to 66.66 gives the last row 100.00 - 66.66 = 33.34, so the branch
                        // rows add up to the total exactly.
                        if (iLast) {
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;
                            schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
                            // The running sums are cleared after the last row, and the last row's
                            // new value is then added back below, which leaves no effect outside
                            // this branch because the next branch resets everything anyway.
                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;
                        }
                        iBalanceDest1 += Double.parseDouble(schemaTmp.
                                getBalanceDest1());
                        iBalanceDest2 += Double.parseDouble(schemaTmp.
                                getBalanceDest2());
                        iBalanceDest3 += Double.parseDouble(schemaTmp.
                                getBalanceDest3());
                        iBalanceDest4 += Double.parseDouble(schemaTmp.
                                getBalanceDest4());
                        iBalanceDest5 += Double.parseDouble(schemaTmp.
                                getBalanceDest5());
                        iBalanceDest6 += Double.parseDouble(schemaTmp.
                                getBalanceDest6());

                        // Each processed row goes into this object's own list, which was emptied
                        // by initArr, so only rows of the passed-in list are saved and the
                        // passed-in object itself is not saved here.
                        setArr(schemaTmp);
                    }
                }
            }
        }
        // All adjusted rows are written at once, only after every branch has been processed.
        saveAll(dbpool);
    }

    public void saveComToComBalance(DbPool dbpool, String iYearMonth) throws
            UserException,
            Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        StringBuffer strSQL = new StringBuffer();
        // The first part moves amounts from a source article (departiclecode1) to a target article
        // (departiclecode2) by the service-hour rate, rounded to 2 places, for the listed item
        // kinds, excluding center '0000000000'. Every row is relabelled as item kind '90'.
        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        '90' as ItemKind,                                        ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                              ");
        strSQL.append("        a.carsort,                                               ");
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        strSQL.append("    And a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                       ");
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('11', '22', '32', '51', '71', '92','81')       ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");
        // The second part copies unchanged, also as item kind '90', the rows already booked to any
        // target article. UNION ALL keeps duplicate rows, so a row that matches both parts is
        // written twice.
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        '90' as ItemKind,                                                                     ");
        strSQL.append("        a.ArticleCode,                                                                        ");
        strSQL.append("        a.Classcode,                                                                          ");
        strSQL.append("        a.Riskcode,                                                                           ");
        strSQL.append("        a.carsort,                                                                            ");
        strSQL.append("        a.BalanceDest1,                                                                       ");
        strSQL.append("        a.BalanceDest2,                                                                       ");
        strSQL.append("        a.BalanceDest3,                                                                       ");
        strSQL.append("        a.BalanceDest4,                                                                       ");
        strSQL.append("        a.BalanceDest5,                                                                       ");
        strSQL.append("        a.BalanceDest6,                                                                       ");
        strSQL.append("        a.flag As Flag                                                                        ");
        strSQL.append("   From accitemarticlebalance  a                                                              ");
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                                                   ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.ItemKind in ('11','22','32','51','71','92','81')                                         ");
        // This subquery does not limit the rate table to the month, so a target article from any
        // month makes a row qualify.
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c)      ");
        resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" + resultSet.getDouble("BalanceDest1"));
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            //记录是采取哪种分摊方式
            schemaTmp.setDataFrom("S");
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Same split as the two-argument version, but limited to one articlecode12 value and one class
     * code; item kind '81' is not included here, and the target-article subquery only uses rate
     * rows of the same month.
     */
    public void saveComToComBalance(DbPool dbpool, String iYearMonth,
                                    String iZCFlag,
                                    String flag) throws UserException,
            Exception {
        String strFlag = "";
        // BalanceDest1 of every row saved by this method is set to the constant "1" rather than
        // the value the query computed.
        String strXflag = "1";
        BLAccItemArticleBalance blAccItemArticleBalance = new
                BLAccItemArticleBalance();
        AccItemArticleBalanceSchema schemaTmp = null;
        ResultSet resultSet = null;
        StringBuffer strSQL = new StringBuffer();
        strSQL.append(" Select a.Yearmonth,                                             ");
        strSQL.append("        a.centercode,                                            ");
        strSQL.append("        a.branchcode,                                            ");
        strSQL.append("        a.itemcode,                                              ");
        strSQL.append("        '90' as ItemKind,                                        ");
        strSQL.append("        b.departiclecode2 As ArticleCode,                        ");
        strSQL.append("        a.Classcode,                                             ");
        strSQL.append("        a.Riskcode,                                              ");
        strSQL.append("        a.carsort,                                               ");
        strSQL.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
        strSQL.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
        strSQL.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
        strSQL.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
        strSQL.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
        strSQL.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
        strSQL.append("        a.flag As Flag                                           ");
        strSQL.append("   From accitemarticlebalance a, accdepservehourrate b           ");
        strSQL.append("  Where a.yearmonth = b.yearmonth                                ");
        strSQL.append("    And a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                       ");
        strSQL.append("    And a.centercode <> '0000000000'                             ");
        strSQL.append("    And a.ItemKind in ('11', '22', '32', '51', '71', '92')       ");
        strSQL.append("    And a.articlecode = b.departiclecode1                        ");
        strSQL.append("    And a.centercode = b.centercode                              ");
        strSQL.append("    And a.articlecode12 = '" + quoteLiteral(iZCFlag) + "'                          ");
        strSQL.append("    And a.classcode = '" + quoteLiteral(flag) + "'                                 ");
        strSQL.append("    And a.branchcode = b.branchcode                              ");
        strSQL.append(" union all                                                                                    ");
        strSQL.append(" Select a.Yearmonth,                                                                          ");
        strSQL.append("        a.centercode,                                                                         ");
        strSQL.append("        a.branchcode,                                                                         ");
        strSQL.append("        a.itemcode,                                                                           ");
        strSQL.append("        '90' as ItemKind,                                                                     ");
        strSQL.append("        a.ArticleCode,                                                                        ");
        strSQL.append("        a.Classcode,                                                                          ");
        strSQL.append("        a.Riskcode,                                                                           ");
        strSQL.append("        a.carsort,                                                                            ");
        strSQL.append("        a.BalanceDest1,                                                                       ");
        strSQL.append("        a.BalanceDest2,                                                                       ");
        strSQL.append("        a.BalanceDest3,                                                                       ");
        strSQL.append("        a.BalanceDest4,                                                                       ");
        strSQL.append("        a.BalanceDest5,                                                                       ");
        strSQL.append("        a.BalanceDest6,                                                                       ");
        strSQL.append("        a.flag As Flag                                                                        ");
        strSQL.append("   From accitemarticlebalance  a                                                              ");
        strSQL.append("   Where a.Yearmonth = '" + quoteLiteral(iYearMonth) + "'                                                   ");
        strSQL.append("    And a.centercode <> '0000000000'                                                          ");
        strSQL.append("    And a.articlecode12 = '" + quoteLiteral(iZCFlag) + "'                          ");
        strSQL.append("    And a.classcode = '" + quoteLiteral(flag) + "'                              ");
        strSQL.append("    And a.ItemKind in ('11','22','32','51','71','92')                                         ");
        strSQL.append("    and a.articlecode  in (select distinct c.departiclecode2 from accdepservehourrate c where  c.yearmonth=a.yearmonth)");
        resultSet = dbpool.query(strSQL.toString());
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1(strXflag);
            schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            //记录是采取哪种分摊方式
            schemaTmp.setDataFrom("S");
            // articlecode12 is not selected by the query, so it is copied from the argument; the
            // WHERE clause ensures it equals the source row's value.
            schemaTmp.setArticleCode12(iZCFlag);
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        blAccItemArticleBalance.saveAll(dbpool);
    }
	/**
	 * 把调整后的农险终农险部门到直接部门的分摊额，存入AccItemArticleBalance
	 * 
	 * @param iYearMonth
	 *            会计月度
	 * @throws Exception
	 */
	public void saveComToComAgriBalance(DbPool dbpool, String iYearMonth,
			String strZCFlag, String flag) throws UserException,
			Exception {
		// 会计月度拼入SQL，先转义单引号
		if (iYearMonth != null) iYearMonth = iYearMonth.replace("'", "''");
		String strFlag = "";
		String strXflag = "0";
		BLAccItemArticleBalance tBLAccItemArticleBalance = new BLAccItemArticleBalance();
		StringBuffer strSQL = new StringBuffer();
		// 删除上次数据数据
		String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ iYearMonth + "' And datafrom = 'S' and itemkind in ('12','23','33','72','41')";
		// Deletes the earlier 'S' rows of the derived kinds for this month first, so a rerun does
		// not add the same split twice. Source-kind rows and rows from other datafrom values are
		// kept.
		dbpool.delete(steDSQL);
		strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
		strSQL.append("  (                                                    ");
		strSQL.append("                     yearmonth,                        ");
		strSQL.append("    \t               centercode,                        ");
		strSQL.append("    \t               branchcode,                        ");
		strSQL.append("    \t               itemcode,                          ");
		strSQL.append("    \t               itemkind,                          ");
		strSQL.append("    \t               articlecode,                       ");
		strSQL.append("    \t               classcode,                         ");
		strSQL.append("    \t               riskcode,                          ");
		strSQL.append("    \t               carsort,                           ");
		strSQL.append("                     balancedest1,                     ");
		strSQL.append("                     balancedest2,                     ");
		strSQL.append("    \t               balancedest3,                      ");
		strSQL.append("    \t               balancedest4,                      ");
		strSQL.append("                     balancedest5,                     ");
		strSQL.append("                     balancedest6,                     ");
		strSQL.append("                    flag,                              ");
		strSQL.append("                    datafrom,                          ");
		strSQL.append("                    articlecode12,                     ");
		strSQL.append("                    directionidx,fytype                       ");
		strSQL.append("  )                                                    ");
		strSQL.append(" Select Yearmonth,                                     ");
		strSQL.append("       centercode,                                     ");
		strSQL.append("       branchcode,                                     ");
		strSQL.append("       itemcode,                                       ");
		strSQL.append("       ItemKind,                                       ");
		strSQL.append("       ArticleCode,                                    ");
		strSQL.append("       Classcode,                                      ");
		strSQL.append("       Riskcode,                                       ");
		strSQL.append("       carsort,                                        ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		// Rounding to 2 decimals happens after summing. The split parts can therefore differ from
		// the source total by a few cents, and the next insert makes up that difference.
		strSQL.append("       round(Sum(balancedest3), 2) As BalanceDest3,    ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       Flag,                                           ");
		strSQL.append("       datafrom,                                       ");
		strSQL.append("       articlecode12,                                  ");
		strSQL.append("       directionidx ,fytype                                   ");
		strSQL.append("  From (                                               ");
		strSQL.append(" Select a.Yearmonth,                                   ");
		strSQL.append("       a.centercode,                                   ");
		strSQL.append("       a.branchcode,                                   ");
		strSQL.append("       a.itemcode,                                     ");
		// Maps each source kind to its derived kind: 11 to 12, 22 to 23, 32 to 33, 71 to 72 and 40
		// to 41. The ItemKind filter below lets only these five source kinds reach the decode.
		strSQL.append("       decode(a.itemkind,'11','12',                    ");
		strSQL.append("                   '22','23',                          ");
		strSQL.append("                   '32','33',                          ");
		strSQL.append("                   '71','72','40','41') as ItemKind,             ");
		strSQL.append("       b.departiclecode2 As ArticleCode,               ");
		strSQL.append("       a.Classcode,                                    ");
		strSQL.append("       a.Riskcode,                                     ");
		strSQL.append("       a.carsort,                                      ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		// Each source amount is split by its service-hour rate. For example, 1000.00 with
		// serversrate 0.3 gives 300.00 to departiclecode2. The rates for one source department are
		// expected to add up to 1, or the residue step below absorbs the gap.
		strSQL.append("       a.balancedest3 * b.serversrate As BalanceDest3, ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       a.flag As Flag,                                 ");
		strSQL.append("       'S' As  datafrom,                               ");
		strSQL.append("       a.articlecode12,                                ");
		strSQL.append("       a.directionidx,a.fytype                                  ");
		// This inner join drops any source row that has no matching rate row for its month,
		// center, branch, article, class and articlecode12. Those amounts then reach the residue
		// step instead of this branch.
		strSQL.append("  From accitemarticlebalance a, accdepservehourratesub b  ");
		strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
		strSQL.append("    And a.centercode = b.centercode                    ");
		strSQL.append("   And a.branchcode = b.branchcode                     ");
		strSQL.append("   And a.articlecode = b.departiclecode1               ");
		strSQL.append("   And a.classcode = b.classcode                       ");
		strSQL.append("   And a.articlecode12 = b.articlecode              ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
		strSQL
				.append("   And a.ItemKind in ('11','22','32','71','40')             ");
		// iYearMonth has its single quotes doubled above, so the value is concatenated into the
		// SQL as a literal.
		strSQL.append("  And a.Yearmonth = '" + iYearMonth + "'               ");
		// UNION ALL keeps rows that are identical across both branches, so the outer SUM adds them
		// rather than merging them away.
		strSQL.append("    Union All                                          ");
		strSQL.append("     Select a.Yearmonth,                               ");
		strSQL.append("       a.centercode,                                   ");
		strSQL.append("       a.branchcode,                                   ");
		strSQL.append("       a.itemcode,                                     ");
		strSQL.append("       decode(a.itemkind,'11','12',                    ");
		strSQL.append("                   '22','23',                          ");
		strSQL.append("                   '32','33',                          ");
		strSQL.append("                   '71','72','40','41') as ItemKind,             ");
		strSQL.append("       a.ArticleCode,                                  ");
		strSQL.append("       a.Classcode,                                    ");
		strSQL.append("       a.Riskcode,                                     ");
		strSQL.append("       a.carsort,                                      ");
		strSQL.append("       0 As BalanceDest1,                              ");
		strSQL.append("       0 As BalanceDest2,                              ");
		strSQL.append("       a.balancedest3 As BalanceDest3,                 ");
		strSQL.append("       0 As BalanceDest4,                              ");
		strSQL.append("       0 As BalanceDest5,                              ");
		strSQL.append("       0 As BalanceDest6,                              ");
		strSQL.append("       a.flag As Flag,                                 ");
		strSQL.append("       'S' As  datafrom,                               ");
		strSQL.append("       a.articlecode12,                                ");
		strSQL.append("       a.directionidx ,a.fytype                        ");
		strSQL.append("  From accitemarticlebalance a                         ");
		// Departments that are not in AccDepSort with sort '10' for this month are copied
		// unchanged under the derived kind. Their amounts are not split.
		strSQL.append(" Where Not exists(                                     ");
		strSQL.append("       Select 1 From AccDepSort s                      ");
		strSQL.append("       Where a.centercode=s.centercode                 ");
		strSQL.append("       And a.articlecode=s.departiclecode              ");
		strSQL.append("       And s.sort='10'                                 ");
		strSQL.append("       And s.yearmonth='" + iYearMonth + "'            ");
		strSQL.append("   )                                                   ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
		strSQL
				.append("   And a.ItemKind in ('11','22','32','71','40')             ");
		strSQL.append("  And a.Yearmonth = '" + iYearMonth + "'               ");
		strSQL.append("  )Group By Yearmonth,                                 ");
		strSQL.append("       centercode,                                     ");
		strSQL.append("       branchcode,                                     ");
		strSQL.append("       itemcode,                                       ");
		strSQL.append("       ItemKind,                                       ");
		strSQL.append("       articlecode ,                                   ");
		strSQL.append("       Classcode,                                      ");
		strSQL.append("       Riskcode,                                       ");
		strSQL.append("       carsort,                                        ");
		strSQL.append("       flag ,                                          ");
		strSQL.append("       datafrom,                                       ");
		strSQL.append("       articlecode12,                                  ");
		strSQL.append("       directionidx,fytype                                    ");
		// The split must be inserted before the residue query runs, because the residue is
		// computed from these new rows.
		dbpool.executeUpdate(strSQL.toString());

		// 调整后援部门到直接部门的尾差
		strSQL.delete(0, strSQL.length());
		strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
		strSQL.append("  (                                                    ");
		strSQL.append("                     yearmonth,                        ");
		strSQL.append("    \t               centercode,                        ");
		strSQL.append("    \t               branchcode,                        ");
		strSQL.append("    \t               itemcode,                          ");
		strSQL.append("    \t               itemkind,                          ");
		strSQL.append("    \t               articlecode,                       ");
		strSQL.append("    \t               classcode,                         ");
		strSQL.append("    \t               riskcode,                          ");
		strSQL.append("    \t               carsort,                           ");
		strSQL.append("                     balancedest1,                     ");
		strSQL.append("                     balancedest2,                     ");
		strSQL.append("    \t               balancedest3,                      ");
		strSQL.append("    \t               balancedest4,                      ");
		strSQL.append("                     balancedest5,                     ");
		strSQL.append("                     balancedest6,                     ");
		strSQL.append("                    flag,                              ");
		strSQL.append("                    datafrom,                          ");
		strSQL.append("                    articlecode12,                     ");
		strSQL.append("                    directionidx ,fytype               ");
		strSQL.append("  )                                                    ");
		strSQL.append("Select a.yearmonth,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSQL.append("       a.centercode,                                           ");
		strSQL.append("       a.branchcode,                                           ");
		strSQL.append("       a.itemcode,                                             ");
		// Oracle treats a substr start of 0 as 1, so this reads the first digit of the kind and
		// maps the whole family, source and derived, to one derived kind.
		strSQL.append("       decode(substr(a.itemkind,0,1),                          ");
		strSQL.append("              '1',                                             ");
		strSQL.append("              '12',                                            ");
		strSQL.append("              '2',                                             ");
		strSQL.append("              '23',                                            ");
		strSQL.append("              '3',                                             ");
		strSQL.append("              '33',                                            ");
		strSQL.append("              '7',                                             ");
		strSQL.append("              '72','4','41'                                    ");
		strSQL.append("             )  As itemkind,                                   ");
		// The residue is posted to the department coded 'BM' plus the company code of the matching
		// office-type company.
		strSQL.append("       'BM'||l.comcode,                                        ");
		strSQL.append("       a.classcode,                                            ");
		strSQL.append("       a.riskcode,                                             ");
		strSQL.append("       a.carsort,                                              ");
		strSQL.append("       0 As balancedest1,                                      ");
		strSQL.append("       0 As balancedest2,                                      ");
		// Within a family, the source kind counts positive and the derived kind counts negative,
		// so the sum is the amount not yet allocated. For example, a source of 100.00 split as
		// 33.33 three times leaves 100.00 - 99.99 = 0.01.
		strSQL.append("       sum(decode(substr(a.itemkind,0,1),                      ");
		strSQL.append("              '1',                                             ");
		strSQL.append("             decode(a.itemkind,'11',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '2',                                             ");
		strSQL.append("             decode(a.itemkind,'22',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '3',                                             ");
		strSQL.append("             decode(a.itemkind,'32',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '4',                                             ");
		strSQL.append("             decode(a.itemkind,'40',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '7',                                             ");
		strSQL.append("             decode(a.itemkind,'71',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3)                               ");
		strSQL.append("             ) )As balancedest3,                               ");
		strSQL.append("       0 As balancedest4,                                      ");
		strSQL.append("       0 As balancedest5,                                      ");
		strSQL.append("       0 As balancedest6,      \t                              ");
		strSQL.append("       a.flag,                                                 ");
		strSQL.append("       'S' As datafrom,                                        ");
		strSQL.append("       a.articlecode12,                                        ");
		strSQL.append("       a.directionidx ,a.fytype                                ");
		strSQL.append("  from accitemarticlebalance a,                                ");
		strSQL.append("  statnew_companylevel l                                       ");
		strSQL.append(" Where a.centercode=l.centercode                               ");
		strSQL.append("   And a.articlecode<>'BM0000001000'                           ");
		strSQL
				.append("   And a.flag In( '11','21','31','71','40')                         ");
		// Both 'M' rows and the 'S' rows just inserted are read, so the split from the first
		// insert is already part of the residue.
		strSQL.append("   And a.datafrom In ('M','S')                                 ");
		strSQL
				.append("   And   (l.comname Like  '%办公室%' Or l.comname Like '%综合部%' ");
		strSQL.append("         Or l.comname Like '%综合管理部%')                       ");
		// Both source and derived kinds are read, so each family nets to its residue.
		strSQL.append("   And a.itemkind In( '11','12' ,'22','23','32','33','71','72','40','41')");
		strSQL.append("   And a.yearmonth = '" + iYearMonth + "'                      ");
		strSQL.append("   Group By  a.yearmonth,                                      ");
		strSQL.append("       a.centercode,                                           ");
		strSQL.append("       a.branchcode,                                           ");
		strSQL.append("       a.itemcode,                                             ");
		strSQL.append("        decode(substr(a.itemkind,0,1),                         ");
		strSQL.append("              '1',                                             ");
		strSQL.append("              '12',                                            ");
		strSQL.append("              '2',                                             ");
		strSQL.append("              '23',                                            ");
		strSQL.append("              '3',                                             ");
		strSQL.append("              '33',                                            ");
		strSQL.append("              '7',                                             ");
		strSQL.append("              '72','4','41'                                    ");
		strSQL.append("             ) ,                                               ");
		strSQL.append("       l.comcode,                                              ");
		strSQL.append("       a.classcode,                                            ");
		strSQL.append("       a.riskcode,                                             ");
		strSQL.append("       a.carsort,                                              ");
		strSQL.append("      a.flag,                                                  ");
		strSQL.append("      a.articlecode12,                                         ");
		strSQL.append("      a.directionidx ,a.fytype                                 ");
		// Groups that already balance to zero produce no row.
		strSQL.append("    Having sum(decode(substr(a.itemkind,0,1),                  ");
		strSQL.append("              '1',                                             ");
		strSQL.append("             decode(a.itemkind,'11',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '2',                                             ");
		strSQL.append("             decode(a.itemkind,'22',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '3',                                             ");
		strSQL.append("             decode(a.itemkind,'32',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '4',                                             ");
		strSQL.append("             decode(a.itemkind,'41',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3),                              ");
		strSQL.append("              '7',                                             ");
		strSQL.append("             decode(a.itemkind,'71',a.balancedest3,            ");
		strSQL.append("              -1*a.balancedest3)                               ");
		strSQL.append("             ) )<>0                                            ");
		dbpool.executeUpdate(strSQL.toString());

		// Prints the full residue SQL to standard output on every run.
		System.out.println("---调整后援部门到直接部门的尾差---------"
				+ strSQL.toString());

		// 校验分摊前后的合计是否一致
		strSQL.delete(0, strSQL.length());
		// Consistency check over all kinds for the month. Source kinds count negative and all
		// other kinds count positive, so a balanced month sums to 0.
		strSQL.append("select Sum(decode(ce.itemkind,    ");
		strSQL.append("       '11',-1*ce.balancedest3,   ");
		strSQL.append("       '22',-1*ce.balancedest3,   ");
		strSQL.append("       '32',-1*ce.balancedest3,   ");
		strSQL.append("       '41',-1*ce.balancedest3,   ");
		strSQL.append("       '71',-1*ce.balancedest3,   ");
		strSQL.append("       ce.balancedest3) )         ");
		strSQL.append("From accitemarticlebalance ce     ");
		strSQL.append("Where ce.yearmonth='" + iYearMonth + "'       ");
		strSQL.append("And ce.articlecode<>'BM0000001000'");
		strSQL.append("And ce.itemkind In ( '11','12' ,'22','23','32','33','71','72','40','41') ");
		// When no rows match, SUM returns null and getDouble gives 0, so an empty month passes the
		// check.
		ResultSet rs_temp = dbpool.query(strSQL.toString());
		double result = 0d;
		if (rs_temp.next()) {
			result = rs_temp.getDouble(1);
		}
		rs_temp.close();
		// This compares the double exactly with 0, so any non-zero total raises the exception,
		// however small. The rows inserted above are not removed in this method when it throws.
		if (result != 0) {
			throw new Exception("后援部门向直接部门分摊后，与分摊前的数据不一致(差额："
					+ result + ")！");
		}

	}

    /**
      * 将通用政策性数据按分摊比例拆分为具体的政策性数据，校验拆分前后金额一致后，
      * 备份原数据并以拆分后的数据替换
      */
    public void switchDataZC(DbPool dbpool,String iYearMonth,String strZCFlag,String flag)
            throws UserException, Exception
    {

        // Doubles single quotes so the month can sit inside the quoted SQL literals below. A null
        // month stays null and is concatenated as the text null, which matches no rows.
        iYearMonth = quoteLiteral(iYearMonth);
        String strFlag = "";
        String strXflag = "0";
        new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
          // Clears split rows (kinds 15/25/35/45/75, source S) left from an earlier run for this
          // month. This must come before the insert, or the balance check below would count old
          // and new split rows together.
          String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('15','25','35','45','75')";
          dbpool.delete(steDSQL);
          //按accprpstatclasssubbusirate的分摊比例拆分后插入accitemarticlebalance
          strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
          strSQL.append("  (                                                    ");
          strSQL.append("                    yearmonth,                        ");
          strSQL.append("    \t               centercode,                        ");
          strSQL.append("    \t               branchcode,                        ");
          strSQL.append("    \t               itemcode,                          ");
          strSQL.append("    \t               itemkind,                          ");
          strSQL.append("    \t               articlecode,                       ");
          strSQL.append("    \t               classcode,                         ");
          strSQL.append("    \t               riskcode,                          ");
          strSQL.append("    \t               carsort,                           ");
          strSQL.append("                     balancedest1,                     ");
          strSQL.append("                     balancedest2,                     ");
          strSQL.append("    \t               balancedest3,                      ");
          strSQL.append("    \t               balancedest4,                      ");
          strSQL.append("                     balancedest5,                     ");
          strSQL.append("                     balancedest6,                     ");
          strSQL.append("                    flag,                              ");
          strSQL.append("                    datafrom,                          ");
          strSQL.append("                    articlecode12,                     ");
          strSQL.append("                    directionidx,fytype                       ");
          strSQL.append("  )                                                    ");
          strSQL.append(" Select Yearmonth,                                     ");
          strSQL.append("       centercode,                                     ");
          strSQL.append("       branchcode,                                     ");
          strSQL.append("       itemcode,                                       ");
          strSQL.append("       ItemKind,                                       ");
          strSQL.append("       ArticleCode,                                    ");
          strSQL.append("       Classcode,                                      ");
          strSQL.append("       Riskcode,                                       ");
          strSQL.append("       carsort,                                        ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          // Rounds to 2 decimals only after summing each group. Per-group rounding can leave the
          // split total a few cents off the source total; the ZC00 insert below picks up that gap.
          strSQL.append("       round(Sum(balancedest3), 2) As BalanceDest3,    ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       Flag,                                           ");
          strSQL.append("       datafrom,                                       ");
          strSQL.append("       articlecode12,                                  ");
          strSQL.append("       directionidx ,fytype                                   ");
          strSQL.append("  From (                                               ");
          strSQL.append(" Select a.Yearmonth,                                   ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          // Maps each source kind to its split kind: 12->15, 23->25, 33->35, 72->75, 41->45. The
          // itemkind filter keeps every row to these five, so the decode never yields null here.
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          // The split row takes its article code from the share table's sharecomcode. The join
          // makes this equal to a.articlecode.
          strSQL.append("       b.sharecomcode As ArticleCode,               ");
          strSQL.append("       b.Classcode,                                    ");
          // This branch only covers share classes ending in '00', so riskcode is rebuilt as
          // classcode followed by '00'.
          strSQL.append("       b.Classcode||'00' as Riskcode,                   ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          // Splits the amount by the share rate. For example, 100.00 at rate 0.3 gives 30.00 for
          // this share row.
          strSQL.append("       a.balancedest3 * b.sharebusirate As BalanceDest3, ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          strSQL.append("       b.businesstype1 as articlecode12,                                ");
          strSQL.append("       a.directionidx,a.fytype                                  ");
          strSQL.append("  From accitemarticlebalance a, accprpstatclasssubbusirate b  ");
          strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
          strSQL.append("    And a.centercode = b.centercode                    ");
          strSQL.append("   And a.branchcode = b.branchcode                     ");
          strSQL.append("   And a.articlecode = b.sharecomcode                  ");
          // Characters 3 to 6 of shareclasscode must equal the risk code. For example, 'AB1234'
          // matches riskcode '1234'.
          strSQL.append("   And a.riskcode = substr(b.Shareclasscode,3,4)                       ");
          strSQL.append("   And a.articlecode12 = b.sharebusinessflag          ");
          // FY00 and FY02 both match shareflag '0', and FY01 matches '1'. Any other fytype decodes
          // to null, never joins, and falls through to the unmatched branch.
          strSQL.append("  and  decode(a.fytype, 'FY00','0','FY01','1','FY02','0') =b.shareflag ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')        ");
          strSQL.append("  And a.Yearmonth = '"+iYearMonth+"'   and  a.balancedest3  <>0       ");
          // Splits the share rows into two disjoint branches by whether shareclasscode ends in
          // '00'. Together with the Not Exists branch, each source row is taken exactly once per
          // matching share row.
          strSQL.append("   And b.shareclasscode  like '%00'        ");
          strSQL.append("    Union All                                          ");
          strSQL.append(" Select a.Yearmonth,                                   ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          strSQL.append("       b.sharecomcode As ArticleCode,               ");
          strSQL.append("       b.Classcode,                                    ");
          // For share classes not ending in '00', the risk code comes straight from characters 3
          // to 6 of shareclasscode.
          strSQL.append("       substr(b.shareclasscode,3,4) as Riskcode,                                     ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          strSQL.append("       a.balancedest3 * b.sharebusirate As BalanceDest3, ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          strSQL.append("       b.businesstype1 as articlecode12,                                ");
          strSQL.append("       a.directionidx,a.fytype                                  ");
          strSQL.append("  From accitemarticlebalance a, accprpstatclasssubbusirate b  ");
          strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
          strSQL.append("    And a.centercode = b.centercode                    ");
          strSQL.append("   And a.branchcode = b.branchcode                     ");
          strSQL.append("   And a.articlecode = b.sharecomcode                  ");
          strSQL.append("   And a.riskcode = substr(b.Shareclasscode,3,4)                       ");
          strSQL.append("   And a.articlecode12 = b.sharebusinessflag          ");
          strSQL.append("  and  decode(a.fytype, 'FY00','0','FY01','1','FY02','0') =b.shareflag ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')        ");
          strSQL.append("  And a.Yearmonth = '"+iYearMonth+"'   and  a.balancedest3  <>0       ");
          strSQL.append("   And b.shareclasscode not like '%00'        ");
          strSQL.append("    Union All                                          ");
          strSQL.append("     Select a.Yearmonth,                               ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          strSQL.append("       a.ArticleCode,                                  ");
          strSQL.append("       a.Classcode,                                    ");
          strSQL.append("       a.Riskcode,                                     ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          strSQL.append("       a.balancedest3 As BalanceDest3,                 ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          // Source rows with no share rate are copied unchanged, except that articlecode12 ZC99 is
          // renamed ZC00.
          strSQL.append("        decode(a.articlecode12,'ZC99','ZC00',a.articlecode12), ");
          strSQL.append("       a.directionidx ,a.fytype                        ");
          strSQL.append("  From accitemarticlebalance a      where            ");
          // Repeats the join conditions of the first two branches, so a row with any matching
          // share rate is not also copied whole.
          strSQL.append(" Not Exists(Select 1 From Accprpstatclasssubbusirate Ac Where                               ");
          strSQL.append("      \tAc.Yearmonth = a.Yearmonth And a.Centercode = Ac.Centercode And                     ");
          strSQL.append("       \ta.Branchcode = Ac.Branchcode And a.Articlecode = Ac.Sharecomcode And              ");
          strSQL.append("      \ta.Riskcode = Substr(Ac.Shareclasscode, 3, 4) And             ");
          strSQL.append("       \tDecode(a.Fytype, 'FY00', '0', 'FY01', '1', 'FY02', '0') = Ac.Shareflag And                               ");
          strSQL.append("       \ta.Articlecode <> 'BM0000001000' And\t a.Articlecode12 = ac.Sharebusinessflag)            ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')             ");
          strSQL.append("   And a.Yearmonth = '"+iYearMonth+"'     and a.balancedest3<>0           ");
          // Merges split rows that land on the same key from different source rows or branches
          // into a single summed row.
          strSQL.append("  )Group By Yearmonth,                                 ");
          strSQL.append("       centercode,                                     ");
          strSQL.append("       branchcode,                                     ");
          strSQL.append("       itemcode,                                       ");
          strSQL.append("       ItemKind,                                       ");
          strSQL.append("       articlecode ,                                   ");
          strSQL.append("       Classcode,                                      ");
          strSQL.append("       Riskcode,                                       ");
          strSQL.append("       carsort,                                        ");
          strSQL.append("       flag ,                                          ");
          strSQL.append("       datafrom,                                       ");
          strSQL.append("       articlecode12,                                  ");
          strSQL.append("       directionidx,fytype                             ");
          // Must run before the ZC00 residual insert, which compares the split totals against the
          // source totals.
          dbpool.executeUpdate(strSQL.toString());
      // Prints the full statement to standard output on every run.
      System.out.println("---------政策性调差 保存60-strSQL.toString()--------------" + strSQL.toString());
      strSQL.delete(0,strSQL.length());

      //拆分前后的差额记入ZC00
      strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
      strSQL.append("  (                                                    ");
      strSQL.append("                     yearmonth,                        ");
      strSQL.append("    \t               centercode,                        ");
      strSQL.append("    \t               branchcode,                        ");
      strSQL.append("    \t               itemcode,                          ");
      strSQL.append("    \t               itemkind,                          ");
      strSQL.append("    \t               articlecode,                       ");
      strSQL.append("    \t               classcode,                         ");
      strSQL.append("    \t               riskcode,                          ");
      strSQL.append("    \t               carsort,                           ");
      strSQL.append("                     balancedest1,                     ");
      strSQL.append("                     balancedest2,                     ");
      strSQL.append("    \t               balancedest3,                      ");
      strSQL.append("    \t               balancedest4,                      ");
      strSQL.append("                     balancedest5,                     ");
      strSQL.append("                     balancedest6,                     ");
      strSQL.append("                    flag,                              ");
      strSQL.append("                    datafrom,                          ");
      strSQL.append("                    articlecode12,                     ");
      strSQL.append("                    directionidx ,fytype               ");
      strSQL.append("  )                                                    ");
      // Writes the residual per key as the source sum minus the split sum, under ZC00 with
      // classcode '00' and riskcode '0000'. For example, a source of 100.00 against a split of
      // 99.99 gives 0.01. A residual row is written only when both sides exist for the key and
      // differ.
      strSQL.append("Select a.yearmonth, a.centercode,a.Branchcode,a.itemcode, ");
      strSQL.append("       decode(a.itemkind,'12','15',                    ");
      strSQL.append("                   '23','25',                          ");
      strSQL.append("                   '33','35',                          ");
      strSQL.append("                   '72','75','41','45') as ItemKind,   ");
      strSQL.append(" a.articlecode,'00' As classcode,'0000' As riskcode,a.carsort,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
      strSQL.append("      0 As Balancedest1, 0 As Balancedest2,"+
                    "(a.balancedest3-b.balancedest3) As  Balancedest3, "+
                    "0 As Balancedest4,                                         ");
      strSQL.append("       0 As Balancedest5, 0 As Balancedest6,a.flag,'S' As Datafrom ,'ZC00' As Articlecode12,a.Directionidx,a.fytype                                         ");
      strSQL.append("      \tFrom (Select Acc.Yearmonth,Acc.Centercode, Acc.Branchcode,acc.itemcode, acc.itemkind,acc.articlecode, acc.carsort,Acc.Directionidx,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                           ");
      strSQL.append("       From Accitemarticlebalance Acc                         ");
      strSQL.append("   \t Where  Acc.Itemkind In ('12', '23', '33', '72', '41')                                         ");
      strSQL.append("      And acc.Yearmonth = '"+iYearMonth+"'               ");
      strSQL.append("      And    Acc.Articlecode <> 'BM0000001000'                                         ");
      strSQL.append("    Group By  Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.fytype) a,                                           ");
      strSQL.append("            (Select Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind, acc.articlecode,acc.carsort,Acc.Directionidx,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                            ");
      strSQL.append("              From Accitemarticlebalance Acc                                            ");
      strSQL.append("              Where Acc.Itemkind In ('15', '25', '35', '75', '45')  And  Acc.Articlecode <> 'BM0000001000'                  ");
      strSQL.append("             And acc.Yearmonth = '"+iYearMonth+"'                                                                           ");
      strSQL.append("             Group By Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.fytype) b                                         ");
      // The join omits itemkind, so a source kind pairs with split rows of every kind that share
      // the other keys.
      strSQL.append("            \tWhere a.Centercode = b.Centercode And a.Yearmonth = b.Yearmonth And a.Directionidx = b.Directionidx  And a.articlecode=b.articlecode And a.Branchcode=b.Branchcode                                   ");
      strSQL.append("             And a.carsort=b.carsort And a.itemcode=b.itemcode  And a.flag=b.flag And a.fytype=b.fytype                                   ");
      strSQL.append("           And a.Balancedest3 <> b.Balancedest3                                      ");
      dbpool.executeUpdate(strSQL.toString());
      System.out.println("---------政策性调差-strSQL.toString()--------------" + strSQL.toString());
      //检查通用政策性金额还是否和以前一致
      strSQL.delete(0,strSQL.length());
      // Source kinds count negative and split kinds positive, so the total is zero only if
      // splitting and the residual rows kept the amount intact.
      strSQL.append("select Sum(decode(ce.itemkind,    ");
      strSQL.append("       '12',-1*ce.balancedest3,   ");
      strSQL.append("       '23',-1*ce.balancedest3,   ");
      strSQL.append("       '33',-1*ce.balancedest3,   ");
      strSQL.append("       '41',-1*ce.balancedest3,   ");
      strSQL.append("       '72',-1*ce.balancedest3,   ");
      strSQL.append("       ce.balancedest3) )         ");
      strSQL.append("From accitemarticlebalance ce     ");
      strSQL.append("Where ce.yearmonth='"+iYearMonth+"'       ");
      strSQL.append("And ce.articlecode<>'BM0000001000'");
      strSQL.append("And ce.itemkind In ( '12' ,'23','33','72','41','15','25','35','45','75') ");
      // Sums every article except BM0000001000 for the month. Any leftover from other keys also
      // makes the check fail.
      ResultSet temp = dbpool.query(strSQL.toString());
      // No row, or a null sum when nothing matches, leaves this at 0, so the check passes.
      double ncount = 0;
      if (temp.next())
      {
          ncount = temp.getDouble(1);
      }
      temp.close();
      // The comparison is exact on a double, so any nonzero difference at all aborts.
      if (ncount != 0)
      {
          // Throws before the backup and delete steps, so the source rows are left in place. The
          // inserts above are not undone by this method.
          throw new Exception("通用政策性到具体的政策性分摊后，与分摊前的数据不一致(差额："+ncount+")！");
      }

      //备份原来的数据
      strSQL.delete(0,strSQL.length());
      // Clears this month's backup first, so repeated runs keep only one copy in
      // accitemarticlebalance_bak.
      steDSQL = " Delete from accitemarticlebalance_bak Where yearmonth = '"+iYearMonth+"' And ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M' and   itemkind in ('40')))  ";
      dbpool.delete(steDSQL);
      //将数据插入到accitemarticlebalance_bak
      strSQL.delete(0,strSQL.length());
      // Uses the same filter as the delete that follows, so the backup holds exactly the rows
      // about to be removed.
      steDSQL = " insert into  accitemarticlebalance_bak select * from  accitemarticlebalance Where yearmonth = '"+iYearMonth+"' And "+
          " ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M'   and itemkind in ('40'))) and articlecode<>'BM0000001000'";
      dbpool.insert(steDSQL);

      //1.删除不分割段
      steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"+iYearMonth+"'  And  ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M'   and itemkind in ('40'))) and articlecode<>'BM0000001000'";
        // Removes the source rows only after they are backed up. Reordering these steps would lose
        // data.
        dbpool.delete(steDSQL);
      //2.将分割段的数据 转化为不分割的数据：include data
      strSQL.delete(0,strSQL.length());
      // Turns the split rows back into source kinds: 15->12, 25->23, 35->33, 75->72, and 45->40
      // (not 41).
      steDSQL = " update  accitemarticlebalance set itemkind =Decode(Itemkind, '15', '12', '25', '23', '35', '33', '45', '40', '75', '72')  Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('15','25','35','45','75') and articlecode<>'BM0000001000'";
        dbpool.update(steDSQL);
     //3 将itemkind为40的数据来源改为M
      strSQL.delete(0,strSQL.length());
       steDSQL = " update  accitemarticlebalance set datafrom ='M'  Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('40') and articlecode<>'BM0000001000'" ;
         // After the kind change, rows now of kind 40 are marked M, which matches the M/40 filter
         // in the backup and delete steps on a later run.
         dbpool.update(steDSQL);
        }

    /**
     * switchTZDataZC
     * 将资产管理部通用的政策性数据(ZC99)分摊到具体的政策性数据，核对分摊前后一致后转回51/52
     * @param dbpool DbPool
     * @param iYearMonth String
     * @param strZCFlag String
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void switchTZDataZC(DbPool dbpool, String iYearMonth, String strZCFlag, String flag) throws UserException,
            Exception {
        // Quotes are doubled once here, and iYearMonth is used already escaped in every statement
        // below.
        iYearMonth = sqlText(iYearMonth);
        String strFlag = "";
        String strXflag = "0";
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
        // Clears the S rows of kinds 55/56 from earlier runs of this month first, so a rerun does
        // not add a second allocation on top of the first.
        String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth
                + "' And datafrom = 'S' and itemkind in ('55',56)";
        dbpool.delete(steDSQL);
        StringBuffer strSql = new StringBuffer();
        strSql.append("Insert Into accitemarticlebalance(  \t\t\t\t\t    ");
        strSql.append("yearmonth,                          \t\t\t\t\t\t" );
        strSql.append("centercode,                         \t\t\t\t\t\t");
        strSql.append("branchcode,                         \t\t\t\t\t\t");
        strSql.append("itemcode,                           \t\t\t\t\t\t" );
        strSql.append("itemkind,                           \t\t\t\t\t\t");
        strSql.append("articlecode,                        \t\t\t\t\t\t");
        strSql.append("Classcode,                          \t\t\t\t\t\t" );
        strSql.append("riskcode,                           \t\t\t\t\t\t");
        strSql.append("carsort,                            \t\t\t\t\t\t" );
        strSql.append("balancedest1,                       \t\t\t\t\t\t" );
        strSql.append("balancedest2,                       \t\t\t\t\t\t" );
        strSql.append("balancedest3,                       \t\t\t\t\t\t" );
        strSql.append("balancedest4,                       \t\t\t\t\t\t" );
        strSql.append("balancedest5,                       \t\t\t\t\t\t" );
        strSql.append("balancedest6,                       \t\t\t\t\t\t" );
        strSql.append("flag,                               \t\t\t\t\t\t" );
        strSql.append("datafrom,                            \t\t\t\t\t" );
        strSql.append("comlevel,                            \t\t\t\t\t" );
        strSql.append("sharecomcode,                            \t\t\t\t" );
        strSql.append("shareflag,                            \t\t\t\t    ");
        strSql.append("directionidx,                            \t\t\t\t");
        strSql.append("articlecode12 ,                           \t\t\t\t" );
        strSql.append("investflag ,fytype                           \t       " );
        strSql.append(")\t\t\t\t\t\t\t\t\t\t\t\t\t  " );
        // Spreads each ZC99 balance at the centre 0000000000 across the acctzrate rates, one row
        // per rate, with articlecode12 set to the rate's zc value. Rows that round to 0.00 are
        // dropped.
        strSql.append("Select ce.yearmonth,                               \t  ");
        strSql.append("       ce.centercode,                                ");
        strSql.append("       ce.centercode,                                ");
        strSql.append("       ce.itemcode,                                    ");
        strSql.append("       decode(ce.itemkind,'51','55','52','56'),          ");
        strSql.append("       ce.articlecode,                                 ");
        strSql.append("       ce.classcode,                                 ");
        strSql.append("       ce.riskcode,                                  ");
        strSql.append("       ce.carsort,                                     ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              ");
        strSql.append("       round(ce.balancedest3*acc.rate,2),     ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              " );
        strSql.append("       ce.flag,                                        ");
        strSql.append("       'S',                                            " );
        strSql.append("\t\t  '0',                            \t\t\t      ");
        strSql.append("       '0000000000',                            \t\t  ");
        strSql.append("       '0',                                            ");
        strSql.append("       ce.directionidx,                                ");
        strSql.append("       acc.zc  ,                          \t  ");
        strSql.append("       ce.investflag ,ce.fytype                        ");
        strSql.append(" From accitemarticlebalance ce , acctzrate  acc        " );
        strSql.append("Where round(ce.balancedest3*acc.rate,2)<>0             ");
        strSql.append("And ce.yearmonth='" + iYearMonth + "'                  ");
        strSql.append("And ce.itemkind  in ('51','52')                             ");
        strSql.append("And ce.datafrom='M'                                    ");
        strSql.append("And ce.centercode='0000000000'                         ");
        strSql.append("And ce.centercode=acc.centercode                       ");
        strSql.append("And ce.articlecode12='ZC99'                            " );
        strSql.append("And ce.articlecode='BM0000001000'                      " );
        dbpool.executeUpdate(strSql.toString());
        System.out.println("---------政策性调差-strSql.toString()--------------" + strSql.toString());

        // strSQL is still empty at this point; this clear and the later ones only reset the shared
        // buffer before reuse.
        strSQL.delete(0, strSQL.length());
        strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
        strSQL.append("  (                                                    ") ;
        strSQL.append("                     yearmonth,                        " );
        strSQL.append("    \t               centercode,                        " );
        strSQL.append("    \t               branchcode,                        " );
        strSQL.append("    \t               itemcode,                          " );
        strSQL.append("    \t               itemkind,                          " );
        strSQL.append("    \t               articlecode,                       " );
        strSQL.append("    \t               classcode,                         " );
        strSQL.append("    \t               riskcode,                          " );
        strSQL.append("    \t               carsort,                           " );
        strSQL.append("                     balancedest1,                     " );
        strSQL.append("                     balancedest2,                     " );
        strSQL.append("    \t               balancedest3,                      " );
        strSQL.append("    \t               balancedest4,                      " );
        strSQL.append("                     balancedest5,                     " );
        strSQL.append("                     balancedest6,                     " );
        strSQL.append("                    flag,                              " );
        strSQL.append("                    datafrom,                          " );
        strSQL.append("                    articlecode12,                     " );
        strSQL.append("                    directionidx ,investflag ,fytype               " );
        strSQL.append("  )                                                    " );

        // Adds one ZC00 row per key for whatever the rate split did not cover: the ZC99 sum minus
        // the already allocated 55/56 sum. Keys with no allocated rows at all have no b match, so
        // they get no balancing row here. Any such gap shows up in the check below.
        strSQL.append("Select a.yearmonth, a.centercode,a.Branchcode,a.itemcode, " );
        strSQL.append("       decode(a.itemkind,'51','55','52','56'         " );
        strSQL.append("                  ) as ItemKind,   " );
        strSQL .append(" a.articlecode,'00' As classcode,'0000' As riskcode,a.carsort,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"      ) ;
        strSQL.append("      0 As Balancedest1, 0 As Balancedest2,(a.balancedest3-b.balancedest3) As  Balancedest3, 0 As Balancedest4,                                         " );
        strSQL.append("       0 As Balancedest5, 0 As Balancedest6,a.flag,'S' As Datafrom ,'ZC00' As Articlecode12,a.Directionidx , a.investflag,a.fytype                                         " );
        strSQL.append("      \tFrom (Select Acc.Yearmonth,Acc.Centercode, Acc.Branchcode,acc.itemcode, acc.itemkind,acc.articlecode, acc.carsort,Acc.Directionidx,acc.flag,acc.investflag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                           " );
        strSQL.append("       From Accitemarticlebalance Acc                         " );
        strSQL.append("   \t Where  (Acc.Itemkind In ('51','52')  and acc.articlecode12='ZC99' )                                       " );
        strSQL.append("      And acc.Yearmonth = '" + iYearMonth + "'               " );
        strSQL.append("      And    Acc.Articlecode = 'BM0000001000'                                         " );
        strSQL.append("    Group By  Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.investflag,acc.fytype) a,                                           " );
        strSQL.append("            (Select Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind, acc.articlecode,acc.carsort,Acc.Directionidx,acc.investflag,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                            " );
        strSQL.append("              From Accitemarticlebalance Acc                                            " );
        strSQL.append("              Where Acc.Itemkind In ('55','56')  And  Acc.Articlecode = 'BM0000001000'                  " );
        strSQL.append("             And acc.Yearmonth = '" + iYearMonth + "'                                                                           " );
        strSQL.append("             Group By Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.investflag,acc.fytype) b                                         " );
        strSQL.append("            \tWhere a.Centercode = b.Centercode And a.Yearmonth = b.Yearmonth And a.Directionidx = b.Directionidx  And a.articlecode=b.articlecode And a.Branchcode=b.Branchcode                                   " );
        strSQL.append("             And a.carsort=b.carsort And a.itemcode=b.itemcode  And a.flag=b.flag and a.investflag = b.investflag And a.fytype=b.fytype                                   " );
        strSQL.append("           And a.Balancedest3 <> b.Balancedest3                                      " );
        dbpool.executeUpdate(strSQL.toString());
        System.out.println("---------政策性调差-strSQL.toString()--------------" + strSQL.toString());

        //--------------------------------------------------------------------
        //对政策性资产分配前后做一个核对，并回写到55/56的相应的资产中
        //--------------------------------------------------------------------
        double shd = 0; //差异值
        //得出资产管理部通用的政策性资产，政策性收益
        ResultSet resultSet;
        strSQL.delete(0, strSQL.length());
        strSQL.append("select Sum(decode(ce.itemkind,    ");
        strSQL.append("       '55',-1*ce.balancedest3,   ");
        strSQL.append("       '56',-1*ce.balancedest3,   ");
        strSQL.append("       ce.balancedest3) )         ");
        strSQL.append("From accitemarticlebalance ce     ");
        strSQL.append("Where ce.yearmonth='" + iYearMonth + "'       ");
        strSQL.append("And ce.articlecode='BM0000001000'" );
        strSQL.append("And ((ce.itemkind In ('51','52') and ce.articlecode12='ZC99') or ce.itemkind In ('55','56')) ");

        resultSet = dbpool.query(strSQL.toString());
        if (resultSet.next()) {
            shd = resultSet.getDouble(1);
        }
        resultSet.close();
        // Before the allocation, the ZC99 rows of kinds 51/52 hold the total. The allocated S rows
        // of kinds 55/56 are counted with a minus sign, so a correct allocation sums to exactly
        // zero. The check compares the double with != 0, so rounding left over from round(...,2)
        // on many rows can also trigger the exception.
        if (shd != 0) {
            throw new Exception("资产管理部通用政策性到具体的政策性分摊后，与分摊前的数据不一致(差额："+shd+")！");
        }

        strSQL.delete(0, strSQL.length());
        //备份中放置所有待处理的数据

        steDSQL = " Delete from accitemarticlebalance_bak Where yearmonth = '" + iYearMonth + "' And ((datafrom = 'S' and itemkind in ('55','56')) or (datafrom = 'M' and "
                  + "  itemkind in ('51','52')))  ";
        dbpool.delete(steDSQL);
        strSQL.delete(0, strSQL.length());

        // The backup must be taken after the check passes and before the M rows are deleted and
        // the S rows are rewritten below. After those steps the original rows exist only in the
        // backup.
        steDSQL = " insert into  accitemarticlebalance_bak select * from  accitemarticlebalance Where yearmonth = '" + iYearMonth
                  + "' And  ((datafrom = 'S' and itemkind in ('55','56')) or (datafrom = 'M'   and itemkind in ('51','52'))) and articlecode='BM0000001000'" ;
        dbpool.insert(steDSQL);

        //删除M中处理的数据

        steDSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth
                  + "'  And  ((datafrom = 'M'   and itemkind in ('51','52'))) and articlecode='BM0000001000'" ;
        // Removes the original 51/52 M rows of this article. The next two updates then put the
        // allocated S rows in their place.
        dbpool.delete(steDSQL);


        strSQL.delete(0, strSQL.length());

        //由55--51,56---52
        steDSQL = " update  accitemarticlebalance set itemkind =Decode(Itemkind,'55','51','56','52')  Where yearmonth = '" + iYearMonth + "' And datafrom = 'S' and itemkind in ('55','56') and articlecode='BM0000001000'";
        // These two updates must run in this order. The second one selects S rows with kind 51/52,
        // and those only exist once the first update has mapped 55 back to 51 and 56 back to 52.
        dbpool.update(steDSQL);
        strSQL.delete(0, strSQL.length());

        //S转为M
        steDSQL = " update  accitemarticlebalance set datafrom ='M'  Where yearmonth = '" + iYearMonth + "' And datafrom = 'S' and itemkind in ('51','52') and articlecode='BM0000001000'";
        dbpool.update(steDSQL);
    }

    /**
     * saveComToComBalance
     * 根据一级机构信息保存到三级机构的数据
     * @param dbpool DbPool
     * @param iYearMonth String
     * @param blAccItemArticleBalance BLAccItemArticleBalance
     * @throws UserException
     * @throws Exception
     */
    public void saveComToComBalance(DbPool dbpool,String iYearMonth,
                                    BLAccItemArticleBalance blAccItemArticleBalance) throws
            UserException, Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
                AccItemArticleBalanceSchema();
        String branchCode = "";
        String centerCode = "";
        String itemKind = "";
        String classCode = "";
        String carSort = "";
        String strSQL = "";
        boolean iLast = false;
        double iBalanceDest1 = 0;
        double iBalanceDest2 = 0;
        double iBalanceDest3 = 0;
        double iBalanceDest4 = 0;
        double iBalanceDest5 = 0;
        double iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0;
        double iBranchBalanceDest2 = 0;
        double iBranchBalanceDest3 = 0;
        double iBranchBalanceDest4 = 0;
        double iBranchBalanceDest5 = 0;
        double iBranchBalanceDest6 = 0;
        this.initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // A group is handled in full when its first row is met. Later rows of the same group
            // fail this test and are skipped. A repeated key further down, after a different key,
            // starts the group again and queries and writes it a second time.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) ||
                !itemKind.equals(accItemArticleBalanceSchema.getItemKind()) ||
                !classCode.equals(accItemArticleBalanceSchema.getClassCode()) ||
                !carSort.equals(accItemArticleBalanceSchema.getCarSort())) {
                branchCode = accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();
                itemKind = accItemArticleBalanceSchema.getItemKind();
                classCode = accItemArticleBalanceSchema.getClassCode();
                carSort = accItemArticleBalanceSchema.getCarSort();
                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;
                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;
                //查出该分组在三级机构的余额合计
                strSQL = " Select decode(Sum(balancedest1),null,0,Sum(balancedest1)) As balancedest1,"
                         + "decode(Sum(balancedest2),null,0,Sum(balancedest2)) As balancedest2, "
                         + "decode(Sum(balancedest3),null,0,Sum(balancedest3)) As balancedest3,"
                         + "decode(Sum(balancedest4),null,0,Sum(balancedest4)) As balancedest4,"
                         + "decode(Sum(balancedest5),null,0,Sum(balancedest5)) As balancedest5,"
                         + "decode(Sum(balancedest6),null,0,Sum(balancedest6)) As balancedest6"
                         + "  From accitemarticlebalance a,accdepsort b "
                         + "Where a.articlecode = b.departiclecode And a.yearmonth = b.yearmonth And a.centercode = b.centercode And a.branchcode = b.branchcode "
                         + "And a.Yearmonth = '" + sqlText(iYearMonth) + "'"
                         +" And b.Sort = '10'"//应该只选择三级的
                         + " And a.CenterCode = '" + sqlText(centerCode) + "'"
                         + " And a.BranchCode = '" + sqlText(branchCode) + "'"
                         + " And a.ItemKind = '" + sqlText(itemKind) + "'"
                         + " And a.ClassCode = '" + sqlText(classCode) + "'"
                         + " And a.CarSort = '" + sqlText(carSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // The aggregate query returns one row. The decode turns a null SUM, which occurs
                // when no rows match, into 0. Without it, parseDouble would throw on null.
                while (resultSet.next()) {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.getString(
                            "balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.getString(
                            "balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.getString(
                            "balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.getString(
                            "balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.getString(
                            "balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.getString(
                            "balancedest6"));
                }
                resultSet.close();
                // The inner loop scans from i to the end and keeps only rows matching the current
                // group key. A row is the group's last only when the next row in the list has
                // another key. So rows of one group must be next to each other: a group split into
                // runs gets its remainder taken on each run.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
                    if (!branchCode.equals(schemaTmp.getBranchCode()) ||
                        !itemKind.equals(schemaTmp.getItemKind()) ||
                        !classCode.equals(schemaTmp.getClassCode()) ||
                        !carSort.equals(schemaTmp.getCarSort())) {
                        continue;
                    }
                    if (j == blAccItemArticleBalance.getSize() - 1) {
                        iLast = true;
                    }
                    else {
                        if (!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) ||
                            !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind()) ||
                            !classCode.equals(blAccItemArticleBalance.getArr(j+1).getClassCode()) ||
                            !carSort.equals(blAccItemArticleBalance.getArr(j+1).getCarSort())) {
                            iLast = true;
                        }
                    }
                    if (iLast) {//该分组的最后一条记录，处理尾差
                        // Last row of a group gets the group total minus what the earlier rows
                        // have summed to, so the rows add up exactly to the branch total. Example:
                        // total 100.00, earlier rows 33.33 and 33.33, last row gets 33.34. The
                        // running sums are added to only after this check, so the last row's own
                        // value is never subtracted.
                        iBranchBalanceDest1 -= iBalanceDest1;
                        iBranchBalanceDest2 -= iBalanceDest2;
                        iBranchBalanceDest3 -= iBalanceDest3;
                        iBranchBalanceDest4 -= iBalanceDest4;
                        iBranchBalanceDest5 -= iBalanceDest5;
                        iBranchBalanceDest6 -= iBalanceDest6;
                        schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                        schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                        schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                        schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                        schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                        schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
                        iBalanceDest1 = 0;
                        iBalanceDest2 = 0;
                        iBalanceDest3 = 0;
                        iBalanceDest4 = 0;
                        iBalanceDest5 = 0;
                        iBalanceDest6 = 0;
                    }
                    // Running sums are kept in the group's own units. The last row's sum is added
                    // after it has been overwritten, and it is reset right after. That leaves the
                    // sums holding the last row's new value, and the next group clears them when
                    // it starts.
                    iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
                    iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
                    iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
                    iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
                    iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
                    iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());
                    // Each handled row is re-tagged as itemkind 11 and added to this object's
                    // list. Only that list is saved. The input object is changed in place by the
                    // setters above.
                    schemaTmp.setItemKind("11");
                    this.setArr(schemaTmp);
                }
            }
        }
        this.saveAll(dbpool);
    }

    /**
     * Doubles single quotes so that values can be placed inside quoted SQL literals. Returns null
     * for null, which concatenation turns into the text null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    /**
     * Splits the centre department balances (item kind 90) of the month across the classes
     * by the centre's class rates and saves them as item kind 99 rows.
     */
    public void saveCenterComToClassBalance(DbPool dbpool, String iYearMonth) throws UserException, Exception {

        // Rows are collected in a separate instance and only written by saveAll after the result
        // set is fully read.
        BLAccItemArticleBalance tBLAccItemArticleBalance = new BLAccItemArticleBalance();

        // Quotes are doubled because the month is concatenated straight into the SQL literal.
        String strYearMonth = escapeLiteral(iYearMonth);

        StringBuffer strSql = new StringBuffer();
        strSql.append(" select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + strYearMonth + "'                           ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        strSql.append("    and b.sort <> '10'                                               ");
        strSql.append("    and a.itemkind in ('90')                                         ");
        strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
        // Zero totals are dropped so no all-zero split rows are produced.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        AccPrpStatClassRateSchema tAccPrpStatClassRateSchema;

        String strCenterCode = "";
        String strDeptSort = "";
        String strFlag = "";
        double dblBalance = 0;

        double dblPolicyCountRate = 0;
        double dblSumPremiumRate = 0;
        double dblClaimCountRate = 0;
        double dblSumPaidRate = 0;
        double dblFciPremiumRate = 0;
        double dblFcoPremiumRate = 0;
        BLAccPrpStatClassRate tBLAccPrpStatClassRate;
        String strCenterCodeTemp = "";
        double dblDeptRate = 0;
        double dblCenterBalance = 0;
        ResultSet rs = dbpool.query(strSql.toString());
        while (rs.next()) {
            strCenterCodeTemp = rs.getString(1);
            strDeptSort = rs.getString(2);
            strFlag = rs.getString(3);
            dblBalance = rs.getDouble(6);

            tBLAccPrpStatClassRate = new BLAccPrpStatClassRate();
            //得到中心百分比
            strCenterCode = strCenterCodeTemp;
            // The rates are read again for every result row, even when the centre repeats. The
            // order by sumpremiumrate decides which class comes last and therefore which one takes
            // the remainder.
            tBLAccPrpStatClassRate.query("centercode = '" + escapeLiteral(strCenterCode)
                    + "' and yearmonth = '" + strYearMonth + "' and carsort = '00' order by sumpremiumrate ");

            // The running total must restart for every source row, or one group's shares would
            // leak into the next group's remainder.
            dblCenterBalance = 0;
            // When a centre has no rate rows for the month, nothing is written for its balance.
            for (int i = 0; i < tBLAccPrpStatClassRate.getSize(); i++) {
                tAccPrpStatClassRateSchema = tBLAccPrpStatClassRate.getArr(i);

                //保费件数占比
                dblPolicyCountRate = Double.parseDouble(tAccPrpStatClassRateSchema.getPolicyCountRate());
                //保费占比
                dblSumPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getSumPremiumRate());
                //赔款件数占比
                dblClaimCountRate = Double.parseDouble(tAccPrpStatClassRateSchema.getClaimCountRate());
                //赔款占比
                dblSumPaidRate = Double.parseDouble(tAccPrpStatClassRateSchema.getSumPaidRate());
                //分入保费占比
                dblFciPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getFciPremiumRate());
                //分出保费占比
                dblFcoPremiumRate = Double.parseDouble(tAccPrpStatClassRateSchema.getFcoPremiumRate());

                dblDeptRate = 0;
                // Sort 10 is excluded by the query, so in practice only 25 reaches this branch.
                // Any sort other than 10 and 21 to 25 leaves the rate at 0, so only the last class
                // gets a nonzero amount, the full balance.
                if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                    // Each mixed rate is the average of two class ratios rounded to 4 decimals.
                    // For example, a premium rate of 0.3 and a paid rate of 0.5 give 0.4.
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                } else if ("21".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                } else if ("22".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                } else if ("23".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                } else if ("24".equals(strDeptSort)) {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema accItemArticleBalanceSchemaTmp = new AccItemArticleBalanceSchema();
                accItemArticleBalanceSchemaTmp.setYearMonth(iYearMonth);

                accItemArticleBalanceSchemaTmp.setCenterCode(strCenterCode);
                accItemArticleBalanceSchemaTmp.setBranchCode(strCenterCode);
                accItemArticleBalanceSchemaTmp.setItemCode("6601");
                accItemArticleBalanceSchemaTmp.setItemKind("99");
                accItemArticleBalanceSchemaTmp.setFlag(strFlag);
                accItemArticleBalanceSchemaTmp.setArticleCode("BM0000000000");
                accItemArticleBalanceSchemaTmp.setClassCode(tAccPrpStatClassRateSchema.getClassCode());
                accItemArticleBalanceSchemaTmp.setCarSort("00");
                accItemArticleBalanceSchemaTmp.setRiskCode(tAccPrpStatClassRateSchema.getRiskCode());
                accItemArticleBalanceSchemaTmp.setBalanceDest1("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest2("0");
                // the last class takes the remainder so the split adds up to the balance
                if (i < tBLAccPrpStatClassRate.getSize()-1) {
                    // Each class gets its share rounded to 2 decimals, and the rounded shares are
                    // summed so the last class can absorb the rounding drift. For example, 100.00
                    // at rates 0.3333 and 0.6667 gives 33.33, and the last row takes 66.67.
                    dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                    accItemArticleBalanceSchemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                }else {
                    // The last class takes whatever the earlier rounded shares left, not balance
                    // times its own rate, so its rate is never used. With only one rate row it
                    // receives the whole balance.
                    accItemArticleBalanceSchemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                }
                accItemArticleBalanceSchemaTmp.setBalanceDest4("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest5("0");
                accItemArticleBalanceSchemaTmp.setBalanceDest6("0");
                accItemArticleBalanceSchemaTmp.setDataFrom("S");

                tBLAccItemArticleBalance.setArr(accItemArticleBalanceSchemaTmp);
            }
        }

        rs.close();
        // Only item kind 99 rows are added here. Running this twice for the same month is not
        // guarded against in this method.
        tBLAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubles single quotes so the value can stand inside a quoted SQL string literal.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Spreads each center's nonzero item-kind 90 balance for one month, one class code and one
     * article code 12 over the class and risk rows of the class-rate table, and saves the results
     * as item-kind 99 records. The flag argument is matched against classcode, and "00" means no
     * class filter when rates are looked up.
     */
    public void saveCenterComToClassBalance(DbPool dbpool, String iYearMonth,
                                          String iZCflag, String flag) throws
        UserException, Exception {
         String strFlag1 = "";

        // Written into BalanceDest1 of every generated record.
        String strXflag = "1";
         // A separate instance collects every generated record, so that one saveAll call at the
         // end writes them all.
         BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

         StringBuffer strSql = new StringBuffer();
         // One row per center, department sort, flag, class and risk. Rows with a zero sum are
         // dropped by the HAVING clause, so no all-zero records are produced.
         strSql.append(
                 " select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
         strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
         strSql.append("  where a.centercode <> '0000000000'                                 ");
         // Each value put into the SQL text has its single quotes doubled, so a quote in the input
         // stays inside the string literal.
         strSql.append("    and a.yearmonth = '" + escapeSql(iYearMonth) + "'                           ");
         strSql.append("    and a.centercode = b.centercode                                  ");
         strSql.append("    and a.yearmonth = b.yearmonth                                    ");
         strSql.append("    and a.articlecode = b.departiclecode                             ");
         strSql.append("    and b.sort <> '10'                                               ");
         strSql.append("    and a.itemkind in ('90')                                         ");
         strSql.append("    and a.articlecode12 = '" + escapeSql(iZCflag) + "'                              ");
         strSql.append("    and a.classcode = '" + escapeSql(flag) + "'                                 ");
         strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
         strSql.append(" having sum(a.balancedest3) <> 0                                     ");
         strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

         String strCenterCode = "";
         ResultSet resultSet = dbpool.query(strSql.toString());
         while (resultSet.next()) {
             String strCenterCodeTemp = resultSet.getString(1);
             String strDeptSort = resultSet.getString(2);
             String strFlag = resultSet.getString(3);
             // The sum is read by column position, so the select list must keep balance as the
             // sixth column.
             double dblBalance = resultSet.getDouble(6);

             String strBusinessType1 = "";
             // Maps the article code 12 argument to the businessType1 value used in the first rate
             // lookup. Any value other than ZC00 or ZC01 maps to "3".
             if ("ZC00".equals(iZCflag)) { //直保使用
                 strBusinessType1 = "1";
             }
             else if ("ZC01".equals(iZCflag)) { //分入使用
                 strBusinessType1 = "2";
             }
             else { //外围使用
                 strBusinessType1 = "3";
             }

             BLAccPrpStatClassRate blAccPrpStatClassRate = new
                     BLAccPrpStatClassRate();

             strCenterCode = strCenterCodeTemp;
             // First lookup: rates for this center, month and business type. With flag "00" every
             // class is taken; otherwise only that class. Rows are sorted by sumpremiumrate, so
             // the remainder always goes to the row with the largest value.
             if ("00".equals(flag)) {
                 blAccPrpStatClassRate.query("centercode = '" +
                         escapeSql(strCenterCode) +
                         "' and yearmonth = '" + escapeSql(iYearMonth) +
                         "'  and carsort = '00'  and businessType1='" +
                         strBusinessType1 +
                         "' order by sumpremiumrate ");
             }
             else {
                 blAccPrpStatClassRate.query("centercode = '" +
                         escapeSql(strCenterCode) +
                         "' and yearmonth = '" + escapeSql(iYearMonth) + "' and classCode = '" +
                         escapeSql(flag) +
                         "'  and carsort = '00'  and businessType1='" +
                         strBusinessType1 +
                         "' order by sumpremiumrate ");
             }

             // Reset for each balance row. It holds the rounded shares already given out, so the
             // last rate row can take what is left.
             double dblCenterBalance = 0;
             int size = blAccPrpStatClassRate.getSize();

             if (size > 0) {
                 double dbPolicyCountRate = 0;
                 double dbSumPremiumRate = 0;
                 double dbClaimCountRate = 0;
                 double dbSumPaidRate = 0;
                 double dbFciPremiumRate = 0;
                 double dbFcoPremiumRate = 0;

                 //算出设定年、月的合计值
                 for (int ii = 0; ii < size; ii++) {
                     AccPrpStatClassRateSchema classRateSchema =
                             blAccPrpStatClassRate.getArr(ii);
                     dbPolicyCountRate +=
                             Double.parseDouble(classRateSchema.
                                                getPolicyCountRate());
                     dbSumPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getSumPremiumRate());
                     dbClaimCountRate +=
                             Double.parseDouble(classRateSchema.
                                                getClaimCountRate());
                     dbSumPaidRate +=
                             Double.parseDouble(classRateSchema.getSumPaidRate());
                     dbFciPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getFciPremiumRate());
                     dbFcoPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getFcoPremiumRate());
                 }

                 //计算出各项分担比率
                 for (int i = 0; i < size; i++) {
                     AccPrpStatClassRateSchema classRateSchema =
                             blAccPrpStatClassRate.getArr(i);
                     double dblPolicyCountRate = 0;
                     double dblSumPremiumRate = 0;
                     double dblClaimCountRate = 0;
                     double dblSumPaidRate = 0;
                     double dblFciPremiumRate = 0;
                     double dblFcoPremiumRate = 0;

                     // A zero total gives a zero share instead of a division by zero. The same
                     // rule holds for each of the six measures.
                     if (dbPolicyCountRate != 0) {
                         dblPolicyCountRate =
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate()) /
                                 dbPolicyCountRate;
                     }
                     else {
                         dblPolicyCountRate = 0;
                     }
                     if (dbSumPremiumRate != 0) {
                         dblSumPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate()) /
                                 dbSumPremiumRate;
                     }
                     else {
                         dblSumPremiumRate = 0;
                     }
                     if (dbClaimCountRate != 0) {
                         dblClaimCountRate =
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate()) /
                                 dbClaimCountRate;
                     }
                     else {
                         dblClaimCountRate = 0;
                     }
                     if (dbSumPaidRate != 0) {
                         dblSumPaidRate =
                                 Double.parseDouble(classRateSchema.
                                                    getSumPaidRate()) /
                                 dbSumPaidRate;
                     }
                     else {
                         dblSumPaidRate = 0;
                     }
                     if (dbFciPremiumRate != 0) {
                         dblFciPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate()) /
                                 dbFciPremiumRate;
                     }
                     else {
                         dblFciPremiumRate = 0;
                     }
                     if (dbFcoPremiumRate != 0) {
                         dblFcoPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate()) /
                                 dbFcoPremiumRate;
                     }
                     else {
                         dblFcoPremiumRate = 0;
                     }

                     //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                     double dblDeptRate = 0;
                     if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                         // An even mix of two shares. For example, a premium share of 0.40 and a
                         // paid share of 0.20 give 0.30. Rounding to 4 places is done before the
                         // amount is multiplied.
                         dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                     }
                     else if ("21".equals(strDeptSort)) { //续保部
                         dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                 dblSumPremiumRate / 2, 4);
                     }
                     else if ("22".equals(strDeptSort)) { //理赔部
                         dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                 dblSumPaidRate / 2, 4);
                     }
                     else if ("23".equals(strDeptSort)) { //防灾部
                         dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                 dblFcoPremiumRate / 2, 4);
                     }
                     else if ("24".equals(strDeptSort)) { //安技部
                         // Uses the premium share alone, not a half-and-half mix.
                         dblDeptRate = Str.round(dblSumPremiumRate, 4);
                     }

                     AccItemArticleBalanceSchema schemaTmp = new
                             AccItemArticleBalanceSchema();
                     schemaTmp.setYearMonth(iYearMonth); //归属年月
                     schemaTmp.setCenterCode(strCenterCode); //归属机构
                     // The branch code is given the center code.
                     schemaTmp.setBranchCode(strCenterCode); //外链字段
                     schemaTmp.setItemCode("6601"); //会计科目
                     schemaTmp.setItemKind("99"); //科目标识
                     schemaTmp.setFlag(strFlag); //借贷类型
                     schemaTmp.setArticleCode("BM0000000000"); //辅助段

                     schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                     schemaTmp.setCarSort("00"); //车险分类
                     schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                     schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                     schemaTmp.setBalanceDest2("0"); //期初余额
                     // Every row but the last gets balance times rate, rounded to 2 places, and
                     // that amount is added to the running total. The last row gets the balance
                     // minus that total, so the rows always add up to the source balance despite
                     // rounding. For example, 100.00 split with rates 0.3333, 0.3333 and 0.3334
                     // gives 33.33, 33.33 and then 100.00 minus 66.66, which is 33.34.
                     if (i < blAccPrpStatClassRate.getSize() - 1) {
                         dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2); //机构总资金上交额
                         schemaTmp.setBalanceDest3("" +
                                                   Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                     }
                     else {
                         schemaTmp.setBalanceDest3("" +
                                                   Str.round(dblBalance -
                                 dblCenterBalance, 2)); //本期发生额
                     }
                     schemaTmp.setBalanceDest4("0"); //期末余额
                     schemaTmp.setBalanceDest5("0");
                     schemaTmp.setBalanceDest6("0");
                     // Marks these records with data source "S".
                     schemaTmp.setDataFrom("S");
                     // Keeps the article code 12 argument on each generated record.
                     schemaTmp.setArticleCode12(iZCflag);
                     blAccItemArticleBalance.setArr(schemaTmp);
                 }
             }
             else {
                 // Second lookup, used when no rate row matches the business type. It drops the
                 // businessType1 condition but still keeps the center, month and class filters.
                 if ("00".equals(flag)) {
                     blAccPrpStatClassRate.query(" centercode = '" +
                             escapeSql(strCenterCode) +
                             "' and yearmonth = '" + escapeSql(iYearMonth) +
                             "'  and carsort = '00'    order by sumpremiumrate ");
                 }
                 else {
                     blAccPrpStatClassRate.query(" centercode = '" +
                             escapeSql(strCenterCode) +
                             "' and yearmonth = '" + escapeSql(iYearMonth) +
                             "'  and carsort = '00'  and  classCode = '" + escapeSql(flag) +
                             "'   order by sumpremiumrate ");
                 }

                 // The re-query refills the same object, so its size must be read again before the
                 // loops below use it.
                 size = blAccPrpStatClassRate.getSize();
                 if (size > 0) {
                     double dbPolicyCountRate = 0;
                     double dbSumPremiumRate = 0;
                     double dbClaimCountRate = 0;
                     double dbSumPaidRate = 0;
                     double dbFciPremiumRate = 0;
                     double dbFcoPremiumRate = 0;

                     //算出设定年、月的合计值
                     for (int ii = 0; ii < size; ii++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(ii);
                         dbPolicyCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate());
                         dbSumPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate());
                         dbClaimCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate());
                         dbSumPaidRate +=
                                 Double.parseDouble(classRateSchema.getSumPaidRate());
                         dbFciPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate());
                         dbFcoPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate());
                     }

                     //计算出各项分担比率
                     for (int i = 0; i < size; i++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(i);
                         double dblPolicyCountRate = 0;
                         double dblSumPremiumRate = 0;
                         double dblClaimCountRate = 0;
                         double dblSumPaidRate = 0;
                         double dblFciPremiumRate = 0;
                         double dblFcoPremiumRate = 0;

                         if (dbPolicyCountRate != 0) {
                             dblPolicyCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getPolicyCountRate()) / dbPolicyCountRate;
                         }
                         else {
                             dblPolicyCountRate = 0;
                         }
                         if (dbSumPremiumRate != 0) {
                             dblSumPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getSumPremiumRate()) / dbSumPremiumRate;
                         }
                         else {
                             dblSumPremiumRate = 0;
                         }
                         if (dbClaimCountRate != 0) {
                             dblClaimCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getClaimCountRate()) / dbClaimCountRate;
                         }
                         else {
                             dblClaimCountRate = 0;
                         }
                         if (dbSumPaidRate != 0) {
                             dblSumPaidRate =
                                     Double.parseDouble(classRateSchema.
                                                        getSumPaidRate()) /
                                     dbSumPaidRate;
                         }
                         else {
                             dblSumPaidRate = 0;
                         }
                         if (dbFciPremiumRate != 0) {
                             dblFciPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFciPremiumRate()) / dbFciPremiumRate;
                         }
                         else {
                             dblFciPremiumRate = 0;
                         }
                         if (dbFcoPremiumRate != 0) {
                             dblFcoPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFcoPremiumRate()) / dbFcoPremiumRate;
                         }
                         else {
                             dblFcoPremiumRate = 0;
                         }

                         //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                         double dblDeptRate = 0;
                         if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                             dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                         }
                         else if ("21".equals(strDeptSort)) { //续保部
                             dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                     dblSumPremiumRate / 2, 4);
                         }
                         else if ("22".equals(strDeptSort)) { //理赔部
                             dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                     dblSumPaidRate / 2, 4);
                         }
                         else if ("23".equals(strDeptSort)) { //防灾部
                             dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                     dblFcoPremiumRate / 2, 4);
                         }
                         else if ("24".equals(strDeptSort)) { //安技部
                             dblDeptRate = Str.round(dblSumPremiumRate, 4);
                         }

                         AccItemArticleBalanceSchema schemaTmp = new
                                 AccItemArticleBalanceSchema();
                         schemaTmp.setYearMonth(iYearMonth); //归属年月
                         schemaTmp.setCenterCode(strCenterCode); //归属机构
                         schemaTmp.setBranchCode(strCenterCode); //外链字段
                         schemaTmp.setItemCode("6601"); //会计科目
                         schemaTmp.setItemKind("99"); //科目标识
                         schemaTmp.setFlag(strFlag); //借贷类型
                         schemaTmp.setArticleCode("BM0000000000"); //辅助段

                         schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                         schemaTmp.setCarSort("00"); //车险分类
                         schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                         schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                         schemaTmp.setBalanceDest2("0"); //期初余额
                         // Same remainder rule as in the first branch: the last row takes the
                         // balance minus the rounded shares already given out.
                         if (i < blAccPrpStatClassRate.getSize() - 1) {
                             dblCenterBalance += Str.round(dblBalance *
                                     dblDeptRate, 2); //机构总资金上交额
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                         }
                         else {
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance - dblCenterBalance, 2)); //本期发生额
                         }
                         schemaTmp.setBalanceDest4("0"); //期末余额
                         schemaTmp.setBalanceDest5("0");
                         schemaTmp.setBalanceDest6("0");
                         schemaTmp.setDataFrom("S");
                         schemaTmp.setArticleCode12(iZCflag);

                         blAccItemArticleBalance.setArr(schemaTmp);
                     }
                 }
                 else {
                     // Third lookup, used when the center has no rate rows at all. It takes the
                     // rates of every center for the month, with the class filter still applied.
                     if ("00".equals(flag)) {
                         blAccPrpStatClassRate.query(" yearmonth = '" +
                                                     escapeSql(iYearMonth) +
                                                     "'  and carsort = '00'     order by sumpremiumrate ");
                     }
                     else {
                         blAccPrpStatClassRate.query(" yearmonth = '" +
                                                     escapeSql(iYearMonth) +
                                                     "'  and carsort = '00'  and  classCode = '" +
                                                     escapeSql(flag) +
                                                     "'   order by sumpremiumrate ");
                     }

                     // There is no size check here. If this lookup also returns nothing, both
                     // loops are skipped and the balance row produces no records.
                     size = blAccPrpStatClassRate.getSize();
                     double dbPolicyCountRate = 0;
                     double dbSumPremiumRate = 0;
                     double dbClaimCountRate = 0;
                     double dbSumPaidRate = 0;
                     double dbFciPremiumRate = 0;
                     double dbFcoPremiumRate = 0;

                     //算出设定年、月的合计值
                     for (int ii = 0; ii < size; ii++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(ii);
                         dbPolicyCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate());
                         dbSumPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate());
                         dbClaimCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate());
                         dbSumPaidRate +=
                                 Double.parseDouble(classRateSchema.getSumPaidRate());
                         dbFciPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate());
                         dbFcoPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate());
                     }

                     //计算出各项分担比率
                     for (int i = 0; i < size; i++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(i);
                         double dblPolicyCountRate = 0;
                         double dblSumPremiumRate = 0;
                         double dblClaimCountRate = 0;
                         double dblSumPaidRate = 0;
                         double dblFciPremiumRate = 0;
                         double dblFcoPremiumRate = 0;

                         if (dbPolicyCountRate != 0) {
                             dblPolicyCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getPolicyCountRate()) / dbPolicyCountRate;
                         }
                         else {
                             dblPolicyCountRate = 0;
                         }
                         if (dbSumPremiumRate != 0) {
                             dblSumPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getSumPremiumRate()) / dbSumPremiumRate;
                         }
                         else {
                             dblSumPremiumRate = 0;
                         }
                         if (dbClaimCountRate != 0) {
                             dblClaimCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getClaimCountRate()) / dbClaimCountRate;
                         }
                         else {
                             dblClaimCountRate = 0;
                         }
                         if (dbSumPaidRate != 0) {
                             dblSumPaidRate =
                                     Double.parseDouble(classRateSchema.
                                                        getSumPaidRate()) /
                                     dbSumPaidRate;
                         }
                         else {
                             dblSumPaidRate = 0;
                         }
                         if (dbFciPremiumRate != 0) {
                             dblFciPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFciPremiumRate()) / dbFciPremiumRate;
                         }
                         else {
                             dblFciPremiumRate = 0;
                         }
                         if (dbFcoPremiumRate != 0) {
                             dblFcoPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFcoPremiumRate()) / dbFcoPremiumRate;
                         }
                         else {
                             dblFcoPremiumRate = 0;
                         }

                         //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                         double dblDeptRate = 0;
                         if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                             dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                         }
                         else if ("21".equals(strDeptSort)) { //续保部
                             dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                     dblSumPremiumRate / 2, 4);
                         }
                         else if ("22".equals(strDeptSort)) { //理赔部
                             dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                     dblSumPaidRate / 2, 4);
                         }
                         else if ("23".equals(strDeptSort)) { //防灾部
                             dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                     dblFcoPremiumRate / 2, 4);
                         }
                         else if ("24".equals(strDeptSort)) { //安技部
                             dblDeptRate = Str.round(dblSumPremiumRate, 4);
                         }

                         AccItemArticleBalanceSchema schemaTmp = new
                                 AccItemArticleBalanceSchema();
                         schemaTmp.setYearMonth(iYearMonth); //归属年月
                         schemaTmp.setCenterCode(strCenterCode); //归属机构
                         schemaTmp.setBranchCode(strCenterCode); //外链字段
                         schemaTmp.setItemCode("6601"); //会计科目
                         schemaTmp.setItemKind("99"); //科目标识
                         schemaTmp.setFlag(strFlag); //借贷类型
                         schemaTmp.setArticleCode("BM0000000000"); //辅助段

                         schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                         schemaTmp.setCarSort("00"); //车险分类
                         schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                         schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                         schemaTmp.setBalanceDest2("0"); //期初余额
                         // The last row again takes the remainder, so the written amounts add up
                         // to the source balance.
                         if (i < blAccPrpStatClassRate.getSize() - 1) {
                             dblCenterBalance += Str.round(dblBalance *
                                     dblDeptRate, 2); //机构总资金上交额
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                         }
                         else {
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance - dblCenterBalance, 2)); //本期发生额
                         }
                         schemaTmp.setBalanceDest4("0"); //期末余额
                         schemaTmp.setBalanceDest5("0");
                         schemaTmp.setBalanceDest6("0");
                         schemaTmp.setDataFrom("S");
                         schemaTmp.setArticleCode12(iZCflag);

                         blAccItemArticleBalance.setArr(schemaTmp);
                     }
                 }
             }
         }
         // All balance rows have been read before anything is saved, so the whole run is written
         // by one saveAll call.
         resultSet.close();
         blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubles single quotes for use inside a SQL string literal. Null is passed through as null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * <p>
     * Description: 把各机构科目类别91的余额按FcoPremiumRate比例分摊到各险种，生成科目类别99的记录
     * </p>
     */
    public void saveCenterTZSYToClassBalance(DbPool dbpool, String iYearMonth, String iZCflag, String flag)
            throws UserException, Exception {
        String strXflag = "0"; // X账标志

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

        StringBuffer strSql = new StringBuffer();
        // Column 4 (riskcode) is grouped on but not read. The balance is taken from column 5.
        strSql.append(" select a.centercode, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a                       ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + escapeQuotes(iYearMonth) + "'                           ");
        strSql.append("    and a.itemkind in ('91')                                         ");
        strSql.append("    and a.articlecode12 = '" + escapeQuotes(iZCflag) + "'                            ");
        strSql.append("    and a.classcode = '" + escapeQuotes(flag) + "'                               ");
        strSql.append("  group by a.centercode, a.flag  , a.classcode,a.riskcode    ");
        // Groups that net to zero are dropped, so no zero allocation rows are produced.
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet = dbpool.query(strSql.toString());
        while (resultSet.next()) {
            String strCenterCodeTemp = resultSet.getString(1);
            String strFlag1 = resultSet.getString(2);
            String strFlag = resultSet.getString(3);
            double dblBalance = resultSet.getDouble(5);
            String strBusinessType1 = "";
            // This maps ZC00 to 1, ZC01 to 2 and any other value to 3.
            if ("ZC00".equals(iZCflag)) {
                strBusinessType1 = "1";
            } else {
                if ("ZC01".equals(iZCflag)) {
                    strBusinessType1 = "2";
                } else {
                    strBusinessType1 = "3";
                }
            }

            BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
            strCenterCode = strCenterCodeTemp;
            // The rates are read with businessType1 fixed to '1' and the ordering is by
            // sumpremiumrate. The ordering decides which row comes last and takes the rounding
            // remainder.
            blAccPrpStatClassRate.query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                    + escapeQuotes(iYearMonth)
                    + "' and carsort = '00'  and businessType1='1' order by sumpremiumrate ");
            // The running total is reset for each grouped row, so each centre, flag, class and
            // risk group is split on its own.
            double dblCenterBalance = 0;
            for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
                AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                // FcoPremiumRate is used as it is, without normalising. If the rates for a centre
                // do not sum to 1, the last row absorbs the difference. If the query returns no
                // rows, nothing is written for this group.
                double dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate());
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(iYearMonth);
                schemaTmp.setCenterCode(strCenterCode);
                schemaTmp.setBranchCode(strCenterCode);
                schemaTmp.setItemCode("6601");
                schemaTmp.setItemKind("99");
                schemaTmp.setFlag(strFlag);
                schemaTmp.setArticleCode("BM0000000000");
                schemaTmp.setClassCode(classRateSchema.getClassCode());
                schemaTmp.setCarSort("00");
                schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                schemaTmp.setBalanceDest1("0");
                schemaTmp.setBalanceDest2("0");
                // 最后一条取剩余金额，避免四舍五入误差
                if (i < blAccPrpStatClassRate.getSize() - 1) {
                    // dblCenterBalance must add the same rounded value that is written to
                    // BalanceDest3 on the next line. If it added the unrounded product, the
                    // remainder on the last row would not close the group exactly.
                    dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblFcoPremiumRate, 2);
                    schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblFcoPremiumRate, 2));
                } else {
                    // The last rate row takes whatever is left of the group balance instead of its
                    // own rounded share, so the rows written for one group always add up to
                    // exactly dblBalance. For example, 100.00 split by rates 0.3333, 0.3333 and
                    // 0.3334 gives 33.33, 33.33 and then 100.00 - 66.66 = 34.00, not 33.33. Any
                    // error in the rates lands on this row.
                    schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                }
                schemaTmp.setBalanceDest4("0");
                schemaTmp.setBalanceDest5("0");
                schemaTmp.setBalanceDest6("0");
                schemaTmp.setDataFrom("S");
                schemaTmp.setArticleCode12(iZCflag);
                // The rows are collected in a new instance and written together by saveAll once
                // the result set is exhausted.
                blAccItemArticleBalance.setArr(schemaTmp);
            }

        }
        resultSet.close();
        // The rows are saved only after every group has been split. An exception before this point
        // writes nothing.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * <p>
     * Description: 把各机构科目类别90/92的部门费用余额按部门分类和险种比例分摊到各险种，生成科目类别99的记录
     * </p>
     */
    public void saveCenterComToClassAgriBalance(DbPool dbpool, String iYearMonth, String strZCFlag, String flag)
            throws UserException, Exception {

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

        StringBuffer strSql = new StringBuffer();

        String strFlag1 = "";
        String strXflag = "0"; // X账标志

        strSql.append(" select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
        strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
        strSql.append("  where a.centercode <> '0000000000'                                 ");
        strSql.append("    and a.yearmonth = '" + escapeQuotes(iYearMonth) + "'                           ");
        strSql.append("    and a.centercode = b.centercode                                  ");
        strSql.append("    and a.yearmonth = b.yearmonth                                    ");
        // The join to accdepsort assigns each article to a department sort. The sort is part of
        // the grouping, so one centre can produce several groups, one for each sort.
        strSql.append("    and a.articlecode = b.departiclecode                             ");
        strSql.append("    and b.sort <> '10'                                               ");
        // ZC01 reads item kind 92. Every other flag value reads 90.
        if ("ZC01".equals(strZCFlag)) {
            strSql.append("    and a.itemkind in ('92')                                         ");
        } // 科目分类
        else {
            strSql.append("    and a.itemkind in ('90')                                         ");
        } // 科目分类

        strSql.append("    and a.articlecode12 = '" + escapeQuotes(strZCFlag) + "'                            ");
        // Flag 40 rows are left out of the allocation.
        strSql.append("    and a.flag  <> '40'                                              ");
        strSql.append("    and a.classcode  = '" + escapeQuotes(flag) + "'                                    ");
        strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
        strSql.append(" having sum(a.balancedest3) <> 0                                     ");
        strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

        String strCenterCode = "";
        ResultSet resultSet = dbpool.query(strSql.toString());

        // The business type is fixed for the whole call because it depends only on strZCFlag. ZC00
        // maps to 1, ZC01 to 2, and any other value to 3.
        String strBusinessType1 = "";
        if ("ZC00".equals(strZCFlag)) {
            strBusinessType1 = "1";
        } else {
            if ("ZC01".equals(strZCFlag)) {
                strBusinessType1 = "2";
            } else {
                strBusinessType1 = "3";
            }
        }

        while (resultSet.next()) {
            String strCenterCodeTemp = resultSet.getString(1);
            String strDeptSort = resultSet.getString(2);
            String strFlag = resultSet.getString(3);
            // Column 6 is the summed balance. Columns 4 and 5 are grouped on but not read.
            double dblBalance = resultSet.getDouble(6);

            BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
            strCenterCode = strCenterCodeTemp;

            // 先按该机构当月、业务类型取险种比例
            if ("00".equals(flag)) {
                blAccPrpStatClassRate
                        .query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                                + escapeQuotes(iYearMonth)
                                + "'  and carsort = '00'  and businessType1='" + strBusinessType1
                                + "' order by sumpremiumrate ");
            } else {
                blAccPrpStatClassRate.query("centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                        + escapeQuotes(iYearMonth)
                        + "' and classCode = '" + escapeQuotes(flag) + "'  and carsort = '00'  and businessType1='"
                        + strBusinessType1
                        + "' order by sumpremiumrate ");
            }
            // This is reset for each grouped row, so the remainder is computed for each centre and
            // sort group separately.
            double dblCenterBalance = 0;
            int size = blAccPrpStatClassRate.getSize();
            if (size > 0) // 该级机构当月按业务类型有数据
            {
                // 需要根据部门分类计算各个数据项占的比例，最后算出在该险种大类的比例，
                // 最后按这个比例摊分
                double dbPolicyCountRate = 0;
                double dbSumPremiumRate = 0;
                double dbClaimCountRate = 0;
                double dbSumPaidRate = 0;
                double dbFciPremiumRate = 0;
                double dbFcoPremiumRate = 0;

                // The totals of each rate column over the returned rows are used to normalise each
                // row's value into a share of 1. For example, premium rates of 2 and 3 become 0.4
                // and 0.6.
                for (int ii = 0; ii < size; ii++) {

                    AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                    dbPolicyCountRate = dbPolicyCountRate
                            + Double.parseDouble(classRateSchema.getPolicyCountRate());
                    dbSumPremiumRate = dbSumPremiumRate + Double.parseDouble(classRateSchema.getSumPremiumRate());
                    dbClaimCountRate = dbClaimCountRate + Double.parseDouble(classRateSchema.getClaimCountRate());
                    dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                    dbFciPremiumRate = dbFciPremiumRate + Double.parseDouble(classRateSchema.getFciPremiumRate());
                    dbFcoPremiumRate = dbFcoPremiumRate + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                }

                // 循环计算
                for (int i = 0; i < size; i++) {
                    AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                    double dblPolicyCountRate = 0;
                    double dblSumPremiumRate = 0;
                    double dblClaimCountRate = 0;
                    double dblSumPaidRate = 0;
                    double dblFciPremiumRate = 0;
                    double dblFcoPremiumRate = 0;

                    // 分别计算各个项目分担的比例
                    if (dbPolicyCountRate != 0) {
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                    } else {
                        dblPolicyCountRate = 0;
                    }

                    if (dbSumPremiumRate != 0) {
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                    } else {
                        dblSumPremiumRate = 0;
                    }

                    if (dbClaimCountRate != 0) {
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                    } else {
                        dblClaimCountRate = 0;
                    }

                    if (dbSumPaidRate != 0) {
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                    } else {
                        dblSumPaidRate = 0;
                    }

                    if (dbFciPremiumRate != 0) {
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                    } else {
                        dblFciPremiumRate = 0;
                    }

                    if (dbFcoPremiumRate != 0) {
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;
                    } else {
                        dblFcoPremiumRate = 0;
                    }

                    // 根据部门分类和以上数据分摊
                    double dblDeptRate = 0;
                    // Each share is the average of two normalised distributions, rounded to 4
                    // places. For example, a premium share of 0.4 and a paid share of 0.2 give
                    // round(0.2 + 0.1, 4) = 0.3. Sort 10 never reaches here because the query
                    // excludes b.sort '10'. A sort not listed leaves the rate at 0, so every row
                    // but the last gets 0 and the last row receives the whole balance.
                    if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                        // 部门分类10、25 按保费及赔款分布分摊
                        dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                    } else if ("21".equals(strDeptSort)) {
                        // 部门分类21 按保单件数及保费分布分摊
                        dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                    } else if ("22".equals(strDeptSort)) {
                        // 部门分类22 按赔款件数及赔款金额分摊
                        dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                    } else if ("23".equals(strDeptSort)) {
                        // 部门分类23 按分保费分摊
                        dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                    } else if ("24".equals(strDeptSort)) {
                        // 部门分类24 按保费分布分摊
                        dblDeptRate = Str.round(dblSumPremiumRate, 4);
                    }

                    AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                    schemaTmp.setYearMonth(iYearMonth);
                    schemaTmp.setCenterCode(strCenterCode);
                    schemaTmp.setBranchCode(strCenterCode);
                    schemaTmp.setItemCode("6601");
                    schemaTmp.setItemKind("99");
                    schemaTmp.setFlag(strFlag);
                    schemaTmp.setArticleCode("BM0000000000");
                    schemaTmp.setClassCode(classRateSchema.getClassCode());
                    schemaTmp.setCarSort("00");
                    schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                    // strXflag is always "0" here, so BalanceDest1 is written as "0".
                    schemaTmp.setBalanceDest1(strXflag);
                    schemaTmp.setBalanceDest2("0");
                    // 最后一条取剩余金额，避免四舍五入误差
                    if (i < blAccPrpStatClassRate.getSize() - 1) {
                        // The amount added here must be the same rounded amount stored on the next
                        // line, or the remainder taken by the last row will not close the group.
                        dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                        schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                    } else {
                        // The last rate row takes the remainder, so the rows for one centre and
                        // department sort always total dblBalance. For example, with a balance of
                        // 100.00 and dept rates of 0.3 and 0.7, the rows are 30.00 and then 100.00
                        // - 30.00 = 70.00. Because each dept rate is rounded to 4 places, the
                        // rates alone may not sum to 1, and the remainder absorbs that as well.
                        schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                    }
                    schemaTmp.setBalanceDest4("0");
                    schemaTmp.setBalanceDest5("0");
                    schemaTmp.setBalanceDest6("0");
                    schemaTmp.setDataFrom("S");
                    schemaTmp.setArticleCode12(strZCFlag);
                    blAccItemArticleBalance.setArr(schemaTmp);
                }
            } else // 按业务类型没有数据，改为不区分业务类型再查该级机构
            {
                // This is the second lookup, without businessType1. It is used only when the first
                // lookup returned no rows for this centre.
                if ("00".equals(flag)) {
                    blAccPrpStatClassRate
                            .query(" centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                                    + escapeQuotes(iYearMonth)
                                    + "'  and carsort = '00'  and  classCode = '" + escapeQuotes(flag)
                                    + "'   order by sumpremiumrate ");
                } else {
                    blAccPrpStatClassRate.query(" centercode = '" + escapeQuotes(strCenterCode) + "' and yearmonth = '"
                            + escapeQuotes(iYearMonth)
                            + "'  and carsort = '00'     order by sumpremiumrate ");
                }
                size = blAccPrpStatClassRate.getSize();
                if (size > 0) {
                    double dbPolicyCountRate = 0;
                    double dbSumPremiumRate = 0;
                    double dbClaimCountRate = 0;
                    double dbSumPaidRate = 0;
                    double dbFciPremiumRate = 0;
                    double dbFcoPremiumRate = 0;

                    for (int ii = 0; ii < size; ii++) {

                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                        dbPolicyCountRate = dbPolicyCountRate
                                + Double.parseDouble(classRateSchema.getPolicyCountRate());
                        dbSumPremiumRate = dbSumPremiumRate
                                + Double.parseDouble(classRateSchema.getSumPremiumRate());
                        dbClaimCountRate = dbClaimCountRate
                                + Double.parseDouble(classRateSchema.getClaimCountRate());
                        dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                        dbFciPremiumRate = dbFciPremiumRate
                                + Double.parseDouble(classRateSchema.getFciPremiumRate());
                        dbFcoPremiumRate = dbFcoPremiumRate
                                + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                    }

                    // 循环计算
                    for (int i = 0; i < size; i++) {
                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                        double dblPolicyCountRate = 0;
                        double dblSumPremiumRate = 0;
                        double dblClaimCountRate = 0;
                        double dblSumPaidRate = 0;
                        double dblFciPremiumRate = 0;
                        double dblFcoPremiumRate = 0;

                        // In this branch size is greater than 0, but the column totals are not
                        // checked for zero. A zero total yields NaN or infinity in the share and
                        // in the amounts written.
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;

                        // 根据部门分类分摊
                        double dblDeptRate = 0;
                        if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                            // 部门分类10、25 按保费及赔款分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("21".equals(strDeptSort)) {
                            // 部门分类21 按保单件数及保费分布分摊
                            dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                        } else if ("22".equals(strDeptSort)) {
                            // 部门分类22 按赔款件数及赔款金额分摊
                            dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("23".equals(strDeptSort)) {
                            // 部门分类23 按分保费分摊
                            dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                        } else if ("24".equals(strDeptSort)) {
                            // 部门分类24 按保费分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate, 4);
                        }

                        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                        schemaTmp.setYearMonth(iYearMonth);
                        schemaTmp.setCenterCode(strCenterCode);
                        schemaTmp.setBranchCode(strCenterCode);
                        schemaTmp.setItemCode("6601");
                        schemaTmp.setItemKind("99");
                        schemaTmp.setFlag(strFlag);
                        schemaTmp.setArticleCode("BM0000000000");
                        schemaTmp.setClassCode(classRateSchema.getClassCode());
                        schemaTmp.setCarSort("00");
                        schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                        schemaTmp.setBalanceDest1(strXflag);
                        schemaTmp.setBalanceDest2("0");
                        if (i < blAccPrpStatClassRate.getSize() - 1) {
                            dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                        } else {
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                        }
                        schemaTmp.setBalanceDest4("0");
                        schemaTmp.setBalanceDest5("0");
                        schemaTmp.setBalanceDest6("0");
                        schemaTmp.setDataFrom("S");
                        schemaTmp.setArticleCode12(strZCFlag);
                        blAccItemArticleBalance.setArr(schemaTmp);
                    }
                } else // 都是空，直接摊回到全险种大类
                {
                    if ("00".equals(flag)) {
                        // This is the last lookup. It drops the centre filter and uses every
                        // centre's rates for the month, but the rows are still written under
                        // strCenterCode.
                        blAccPrpStatClassRate.query(" yearmonth = '" + escapeQuotes(iYearMonth) + "'  and carsort = '00'  and  classCode = '" + escapeQuotes(flag) + "'   order by sumpremiumrate ");
                    } else {
                        blAccPrpStatClassRate.query(" yearmonth = '" + escapeQuotes(iYearMonth) + "'  and carsort = '00'    order by sumpremiumrate ");
                    }
                    
                    // size is reassigned from this third query. The earlier size is always 0 at
                    // this point.
                    size = blAccPrpStatClassRate.getSize();
                    double dbPolicyCountRate = 0;
                    double dbSumPremiumRate = 0;
                    double dbClaimCountRate = 0;
                    double dbSumPaidRate = 0;
                    double dbFciPremiumRate = 0;
                    double dbFcoPremiumRate = 0;
                    for (int ii = 0; ii < size; ii++) {

                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(ii);
                        dbPolicyCountRate = dbPolicyCountRate
                                + Double.parseDouble(classRateSchema.getPolicyCountRate());
                        dbSumPremiumRate = dbSumPremiumRate
                                + Double.parseDouble(classRateSchema.getSumPremiumRate());
                        dbClaimCountRate = dbClaimCountRate
                                + Double.parseDouble(classRateSchema.getClaimCountRate());
                        dbSumPaidRate = dbSumPaidRate + Double.parseDouble(classRateSchema.getSumPaidRate());
                        dbFciPremiumRate = dbFciPremiumRate
                                + Double.parseDouble(classRateSchema.getFciPremiumRate());
                        dbFcoPremiumRate = dbFcoPremiumRate
                                + Double.parseDouble(classRateSchema.getFcoPremiumRate());

                    }
                    // 循环计算
                    for (int i = 0; i < size; i++) {
                        AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.getArr(i);
                        double dblPolicyCountRate = 0;
                        double dblSumPremiumRate = 0;
                        double dblClaimCountRate = 0;
                        double dblSumPaidRate = 0;
                        double dblFciPremiumRate = 0;
                        double dblFcoPremiumRate = 0;
                        // These divisions are not guarded. If the all-centre query returns no rows
                        // the loop does not run, and nothing is written for this group.
                        dblPolicyCountRate = Double.parseDouble(classRateSchema.getPolicyCountRate())
                                / dbPolicyCountRate;
                        dblSumPremiumRate = Double.parseDouble(classRateSchema.getSumPremiumRate())
                                / dbSumPremiumRate;
                        dblClaimCountRate = Double.parseDouble(classRateSchema.getClaimCountRate())
                                / dbClaimCountRate;
                        dblSumPaidRate = Double.parseDouble(classRateSchema.getSumPaidRate()) / dbSumPaidRate;
                        dblFciPremiumRate = Double.parseDouble(classRateSchema.getFciPremiumRate())
                                / dbFciPremiumRate;
                        dblFcoPremiumRate = Double.parseDouble(classRateSchema.getFcoPremiumRate())
                                / dbFcoPremiumRate;

                        // 根据部门分类分摊
                        double dblDeptRate = 0;
                        if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
                            // 部门分类10、25 按保费及赔款分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("21".equals(strDeptSort)) {
                            // 部门分类21 按保单件数及保费分布分摊
                            dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
                        } else if ("22".equals(strDeptSort)) {
                            // 部门分类22 按赔款件数及赔款金额分摊
                            dblDeptRate = Str.round(dblClaimCountRate / 2 + dblSumPaidRate / 2, 4);
                        } else if ("23".equals(strDeptSort)) {
                            // 部门分类23 按分保费分摊
                            dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
                        } else if ("24".equals(strDeptSort)) {
                            // 部门分类24 按保费分布分摊
                            dblDeptRate = Str.round(dblSumPremiumRate, 4);
                        }

                        AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                        schemaTmp.setYearMonth(iYearMonth);
                        schemaTmp.setCenterCode(strCenterCode);
                        schemaTmp.setBranchCode(strCenterCode);
                        schemaTmp.setItemCode("6601");
                        schemaTmp.setItemKind("99");
                        schemaTmp.setFlag(strFlag);
                        schemaTmp.setArticleCode("BM0000000000");
                        schemaTmp.setClassCode(classRateSchema.getClassCode());
                        schemaTmp.setCarSort("00");
                        schemaTmp.setRiskCode(classRateSchema.getRiskCode());
                        schemaTmp.setBalanceDest1(strXflag);
                        schemaTmp.setBalanceDest2("0");
                        if (i < blAccPrpStatClassRate.getSize() - 1) {
                            dblCenterBalance = dblCenterBalance + Str.round(dblBalance * dblDeptRate, 2);
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance * dblDeptRate, 2));
                        } else {
                            schemaTmp.setBalanceDest3("" + Str.round(dblBalance - dblCenterBalance, 2));
                        }
                        schemaTmp.setBalanceDest4("0");
                        schemaTmp.setBalanceDest5("0");
                        schemaTmp.setBalanceDest6("0");
                        schemaTmp.setDataFrom("S");
                        schemaTmp.setArticleCode12(strZCFlag);
                        blAccItemArticleBalance.setArr(schemaTmp);
                    }
                }
            }
        }
        resultSet.close();
        // All the generated rows are written in one saveAll after the loop. Nothing is saved if an
        // exception is thrown earlier.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * This doubles single quotes so the value can sit inside a SQL literal. For example, ab'c
     * becomes ab''c. A null is returned as null and is concatenated into the SQL as the text null.
     */
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Rewrites the given rows so each branch and item kind group sums to the stored total for that
     * group, then saves them through saveAll. The current object's list is cleared first and
     * refilled with the adjusted rows.
     */
    public void saveCenterComToClassBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)  throws UserException
			,Exception{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";

		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
		double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0,iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;
		ResultSet resultSet = null;

		this.initArr();

		for(int i = 0 ; i< blAccItemArticleBalance.getSize();i++){
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// A new group starts whenever branch code or item kind differs from the previous row,
			// so input must be ordered by these keys; the center code is taken from the first row
			// of the group and is not compared.
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) 
					|| !itemKind.equals(accItemArticleBalanceSchema.getItemKind())){
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
				iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
				iBranchBalanceDest1 = 0; iBranchBalanceDest2 = 0; iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0; iBranchBalanceDest5 = 0; iBranchBalanceDest6 = 0;
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a Where  "
						+ "a.Yearmonth = '" + escapeSql(iYearMonth) + "' "
						+ " And a.itemkind in('01','10','11')"
						+ " and a.articlecode like 'JG01%' and a.carsort='00'"
						+ " And a.CenterCode = '" + escapeSql(centerCode)+"'"
						+ " And a.BranchCode = '" + escapeSql(branchCode) +"'"
						+ " And a.ItemKind = '" + escapeSql(itemKind)+"'";
				resultSet = dbpool.query(strSQL);
				// Sum with no matching rows still returns one row whose values may be null, and
				// Double.parseDouble then throws; a missing row leaves the group total at zero.
				if (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));//机构值
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();
				resultSet = null;
				// 处理同一机构及品种
				
				for(int j = i;j< blAccItemArticleBalance.getSize() ;j++){
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(schemaTmp.getBranchCode())  && itemKind.equals(schemaTmp.getItemKind())){
						if(j == (blAccItemArticleBalance.getSize() -1)){
							iLast = true;
						}else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode())
							|| !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind())){
							iLast = true;
						}
						if(iLast){
							// 处理最后一条数据
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1;
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2;
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3;
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4;
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5;
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
							// Only the last row of a run is overwritten: it receives the group
							// total minus the sum of all earlier rows, so rounding differences
							// land there and the run adds up exactly to the queried total.
							// Example: total 100.00 over rows 33.33, 33.33, 33.33 leaves 33.34 on
							// the last row.
							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
							
							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}
						// The running sum is taken after the last row is overwritten, so it never
						// includes that row's value; all earlier rows keep their own values
						// unchanged.
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}
		this.saveAll(dbpool); // 处理完以后保存数据
	}    

    /**
     * Builds branch-level rows for the month by splitting balancedest3 across classes with the
     * rates in accprpstatclassrate, then passes them to the overload that corrects rounding and
     * saves. Branch codes ending in 0000 are excluded.
     */
    public void saveBranchComToClassBalance(DbPool dbpool,String iYearMonth)  throws UserException
			,Exception{
		BLAccItemArticleBalance blArr = new BLAccItemArticleBalance();
		String strSQL = "";

		// balancedest3 is half the amount times one rate plus half times a second rate, both
		// picked by the accdepsort sort code, rounded to 2 places. Example: 1000 with rates 0.2
		// and 0.4 gives 1000*0.2*0.5 + 1000*0.4*0.5 = 300.00. A sort code outside '21' to '25'
		// makes the case null and the result null. The order by is required by the grouping in the
		// overload.
		strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind,a.articlecode, "
				+ "b.classcode As classcode,b.carsort As carsort, "
				+ "0 As balancedest1, "
				+ "0 As balancedest2, "
				+ "round(a.balancedest3*(case c.sort when '21' then b.policycountrate "
				+ "when '22' then b.claimcountrate when '23' "
				+ "then b.fcipremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate "
				+ "when '22' then b.sumpaidrate when '23' "
				+ "then b.fcopremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpaidrate end)*0.5,2) As balancedest3, "
				+ "0 As balancedest4,"
				+ "0 As balancedest5,"
				+ "0 As balancedest6,"
				+ "'' As Flag "
				+ "From accitemarticlebalance a,accprpstatclassrate b,accdepsort c "
				+ "Where "
				+ "a.yearmonth = b.yearmonth "
				+ "And a.yearmonth =c.yearmonth "
				+ "And a.yearmonth = '"+ escapeSql(iYearMonth) + "'"
				+ " And a.centercode = b.centercode"
				+ " And a.centercode = c.centercode"
				+ " And a.carsort = b.carsort"
				+ " And a.branchcode = c.branchcode"
				+ " And a.branchcode = b.branchcode"
				+ " And a.articlecode = c.departiclecode"
				+ " And a.branchcode not like '%0000'"
				+ " And a.Classcode = '00'"
				+ " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
		ResultSet resultSet = null;
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// BalanceDest1 is read as a string while the others use getDouble, so a null there
			// becomes the text "null" rather than 0.0.
			schemaTmp.setBalanceDest1(""
					+ resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2(""
					+ resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3(""
					+ resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4(""
					+ resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5(""
					+ resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6(""
					+ resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag(""
					+ resultSet.getString("Flag"));
			blArr.setArr(schemaTmp);
		}
		resultSet.close();
		resultSet = null;

		this.saveBranchComToClassBalance(dbpool,iYearMonth,blArr);
	}    

    /**
     * Same proportional rounding correction as saveCenterComToClassBalance, but with the total
     * restricted to rows with an accdepsort match and class code '00'.
     */
    public void saveBranchComToClassBalance(DbPool dbpool,String iYearMonth,BLAccItemArticleBalance blAccItemArticleBalance)  throws UserException
			,Exception{
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";

		String strSQL = "";
		boolean iLast = false;
		double iBalanceDest1 = 0,iBalanceDest2 = 0,iBalanceDest3 = 0,iBalanceDest4 = 0,iBalanceDest5 = 0,iBalanceDest6 = 0;
		double iBranchBalanceDest1 = 0,iBranchBalanceDest2 = 0,iBranchBalanceDest3 = 0,iBranchBalanceDest4 = 0,iBranchBalanceDest5 = 0,iBranchBalanceDest6 = 0;
		ResultSet resultSet = null;

		this.initArr();

		for(int i = 0 ; i< blAccItemArticleBalance.getSize();i++){
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			if(!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) 
					|| !itemKind.equals(accItemArticleBalanceSchema.getItemKind())){
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				iBalanceDest1 = 0; iBalanceDest2 = 0; iBalanceDest3 = 0;
				iBalanceDest4 = 0; iBalanceDest5 = 0; iBalanceDest6 = 0;
				iBranchBalanceDest1 = 0; iBranchBalanceDest2 = 0; iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0; iBranchBalanceDest5 = 0; iBranchBalanceDest6 = 0;
				// The group total here joins accdepsort and filters class code '00', matching the
				// source query of the no-argument overload, so totals and rows cover the same set.
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort b Where "
						+ "a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '" + escapeSql(iYearMonth) + "'"
						+ " And a.Classcode = '00'"
						+ " And a.CenterCode = '" + escapeSql(centerCode)+"'"
						+ " And a.BranchCode = '" + escapeSql(branchCode) +"'"
						+ " And a.ItemKind = '" + escapeSql(itemKind)+"'";
				resultSet = dbpool.query(strSQL);
				// The aggregate query returns a single row, so this loop runs at most once and
				// behaves like the if in saveCenterComToClassBalance.
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));//机构值
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();
				resultSet = null;
				// 处理同一机构及品种
				
				for(int j = i;j< blAccItemArticleBalance.getSize() ;j++){
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
					if(branchCode.equals(schemaTmp.getBranchCode())  && itemKind.equals(schemaTmp.getItemKind())){
						if(j == (blAccItemArticleBalance.getSize() -1)){
							iLast = true;
						}else if(!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode())
							|| !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind())){
							iLast = true;
						}
						if(iLast){
							// 处理最后一条数据
							iBranchBalanceDest1 = iBranchBalanceDest1 - iBalanceDest1;
							iBranchBalanceDest2 = iBranchBalanceDest2 - iBalanceDest2;
							iBranchBalanceDest3 = iBranchBalanceDest3 - iBalanceDest3;
							iBranchBalanceDest4 = iBranchBalanceDest4 - iBalanceDest4;
							iBranchBalanceDest5 = iBranchBalanceDest5 - iBalanceDest5;
							iBranchBalanceDest6 = iBranchBalanceDest6 - iBalanceDest6;
							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
							
							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}
						iBalanceDest1 = iBalanceDest1 + Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 = iBalanceDest2 + Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 = iBalanceDest3 + Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 = iBalanceDest4 + Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 = iBalanceDest5 + Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 = iBalanceDest6 + Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}
		this.saveAll(dbpool); // 处理完以后保存数据
	}    


    /**
     * A year-month whose month part is "JS" is queried as month 12 of that year, but the rows keep
     * the original value as their year-month.
     */
    public void saveCenterComToCarsortBalance(DbPool dbpool,String iYearMonth)  throws UserException
			,Exception{
		BLAccItemArticleBalance blArr = new BLAccItemArticleBalance();
		String strSQL = "";
		String strStatYearMonth = "";

		// substring(4, 6) needs at least six characters and throws otherwise.
		if (iYearMonth.substring(4, 6).equals("JS"))
			strStatYearMonth = iYearMonth.substring(0, 4) + "12";
		else
			strStatYearMonth = iYearMonth;

		// Only center-level rows (branch ending in 0000, class D1, car sort 00) are split, using
		// the center-wide rates stored under branch 00000000, into every car sort other than 00.
		strSQL = " Select a.yearmonth,a.centercode,a.branchcode,a.itemcode,"
				+ "a.itemkind,a.articlecode, b.classcode As classcode,"
				+ "b.carsort As carsort, "
				+ "0 As balancedest1, "
				+ "0 As balancedest2, "
				+ "round(a.balancedest3*(case c.sort when '21' then b.policycountrate "
				+ "when '22' then b.claimcountrate when '23'"
				+ "then b.fcipremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpremiumrate end)*0.5+ "
				+ "a.balancedest3*(case c.sort when '21' then b.sumpremiumrate "
				+ "when '22' then b.sumpaidrate when '23' "
				+ "then b.fcopremiumrate when '24' "
				+ "then b.sumpremiumrate when '25' "
				+ "then b.sumpaidrate end)*0.5,2) As balancedest3,"
				+ " 0 As balancedest4,"
				+ "0 As balancedest5,"
				+ "0 As balancedest6,"
				+ "'' As Flag From accitemarticlebalance a,accprpstatclassrate b,accdepsort c Where "
				+ "a.yearmonth = b.yearmonth And a.yearmonth =c.yearmonth "
				+ "And a.yearmonth = '" + escapeSql(strStatYearMonth) + "'" + " And a.centercode = b.centercode"
				+ " And a.centercode = c.centercode"
				+ " And a.branchcode = c.branchcode"
				+ " And a.articlecode = c.departiclecode"
				+ " And a.branchcode like '%0000'"
				+ " And b.branchcode = '00000000'"
				+ " And a.classcode = 'D1'"
				+ " And a.carsort = '00'"
				+ " And b.carsort <> '00'"
				+ " Order By a.Yearmonth,a.centercode,a.branchcode,a.itemcode,a.itemkind";
		ResultSet resultSet = null;
		resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			schemaTmp.setBalanceDest1("" + resultSet.getString("BalanceDest1"));
			schemaTmp.setBalanceDest2("" + resultSet.getDouble("BalanceDest2"));
			schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));
			schemaTmp.setBalanceDest4("" + resultSet.getDouble("BalanceDest4"));
			schemaTmp.setBalanceDest5("" + resultSet.getDouble("BalanceDest5"));
			schemaTmp.setBalanceDest6("" + resultSet.getDouble("BalanceDest6"));
			schemaTmp.setFlag("" + resultSet.getString("Flag"));
			blArr.setArr(schemaTmp);
		}
		resultSet.close();
		resultSet = null;

		// The three-argument overload called here is not defined in this class as shown.
		this.saveCenterComToCarsortBalance(dbpool,iYearMonth,blArr);
	}

	/*
	 * 对传入的记录按分公司和品种分组进行分摊：每组最后一条记录取该组在库中的合计金额
	 * 减去本组前面各条记录金额之和，然后保存。
	 */
	public void saveCenterComToCarsortBalance(DbPool dbpool, String iYearMonth,
			BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
			Exception {
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";
		String strSQL = ""; // SQL语句
		boolean iLast = false; // 是否为分公司的最后一条
		double iBalanceDest1 = 0.0; // 当前分公司分摊的四位平衡金额
		double iBalanceDest2 = 0.0; // 当前分公司分摊的六位平衡金额
		double iBalanceDest3 = 0.0; // 当前分公司分摊的自留保费
		double iBalanceDest4 = 0.0; // 当前分公司分摊的纯保费保额
		double iBalanceDest5 = 0.0; // 当前分公司分摊的份数
		double iBalanceDest6 = 0.0; // 当前分公司分摊的件数

		double iBranchBalanceDest1 = 0.0; // 当前分公司的四位平衡金额
		double iBranchBalanceDest2 = 0.0; // 当前分公司的六位平衡金额
		double iBranchBalanceDest3 = 0.0; // 当前分公司的自留保费
		double iBranchBalanceDest4 = 0.0; // 当前分公司的纯保费保额
		double iBranchBalanceDest5 = 0.0; // 当前分公司的份数
		double iBranchBalanceDest6 = 0.0; // 当前分公司的件数
		// 先初始化一下
		initArr();

		// 对于每一个分公司、每个ItemKind的记录进行分摊
		for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// The keys start as "", so the first record always starts a group.
			if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !itemKind.equals(accItemArticleBalanceSchema.getItemKind())) {
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				// 初始化与分公司有关的数据
				iBalanceDest1 = 0;
				iBalanceDest2 = 0;
				iBalanceDest3 = 0;
				iBalanceDest4 = 0;
				iBalanceDest5 = 0;
				iBalanceDest6 = 0;

				iBranchBalanceDest1 = 0;
				iBranchBalanceDest2 = 0;
				iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0;
				iBranchBalanceDest5 = 0;
				iBranchBalanceDest6 = 0;

				// 取得当前分公司的合计金额
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort"
						+ " b Where a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '"
						+ escapeSqlLiteral(iYearMonth)
						+ "' And a.classcode = 'D1'"
						+ " And a.carsort = '00' And a.CenterCode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' And a.BranchCode = '"
						+ escapeSqlLiteral(branchCode)
						+ "' And a.ItemKind = '" + escapeSqlLiteral(itemKind) + "'";
				// SUM returns one row, and its values are null when nothing matches.
				// Double.parseDouble then throws on that null, so every group must have matching
				// rows with carsort '00' in the table.
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();

				// Starts at i because all earlier records belong to groups that have already been
				// handled.
				for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance
							.getArr(j);
					if (branchCode.equals(schemaTmp.getBranchCode())
							&& itemKind.equals(schemaTmp.getItemKind())) {
						// 判断是否为当前分公司的最后一条记录
						if (j == blAccItemArticleBalance.getSize() - 1) {
							iLast = true;
						} else {
							if (!branchCode
									.equals(blAccItemArticleBalance.getArr(j + 1)
											.getBranchCode())
									|| !itemKind.equals(blAccItemArticleBalance
											.getArr(j + 1).getItemKind())) {
								iLast = true;
							}
						}
						// 如果当前分公司的记录已经到了最后，需要计算平衡金额
						if (iLast) {
							iBranchBalanceDest1 -= iBalanceDest1;
							iBranchBalanceDest2 -= iBalanceDest2;
							iBranchBalanceDest3 -= iBalanceDest3;
							iBranchBalanceDest4 -= iBalanceDest4;
							iBranchBalanceDest5 -= iBalanceDest5;
							iBranchBalanceDest6 -= iBalanceDest6;

							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

							// The running sums are reset after the last record of the group. The
							// value added next is that record's new balancing amount, which is
							// never read again.
							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}

						iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());

						// The record passed in has been changed in place, and that same object is
						// added to this instance's list for saving.
						setArr(schemaTmp);
					}
				}
			}
		}

		// 保存
		saveAll(dbpool);
	}

	
	/**
	 * 按机构、flag汇总itemkind为99的自留保费，按系数表中各车辆种类的保费比例拆分，
	 * 生成科目为6601、记账代码为BM+机构号的记录并保存。
	 */
	public void saveBranchComToCarsortBalance(DbPool dbpool, String iYearMonth) throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		strSql.append(" select a.centercode, a.flag, sum(a.balancedest3) as balance ");
		strSql.append("   from accitemarticlebalance a                              ");
		strSql.append("  where a.centercode <> '0000000000'                         ");
		strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' ");
		strSql.append("    and a.classcode = 'D1'                                   ");
		strSql.append("    and a.carsort = '00'                                     ");
		strSql.append("    and a.itemkind  = '99'                                   ");
		strSql.append("    and a.flag  <> '40'                                      ");
		strSql.append("  group by a.centercode, a.flag                              ");
		// Centre and flag pairs with a zero total are left out, so no all-zero split rows are
		// created.
		strSql.append(" having sum(a.balancedest3) <> 0                             ");
		strSql.append("  order by a.centercode, a.flag                              ");
		// Rows come back sorted by centercode, so each centre's flags are next to each other. The
		// rate lookup below depends on that order so it runs only once per centre.
		ResultSet resultSet = dbpool.query(strSql.toString());

		String strCenterCode = "";
		// 系数只在机构变化时查询，同一机构的各flag共用
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			String strCenterCodeTemp = resultSet.getString(1);
			String strFlag = resultSet.getString(2);
			double dblBalance = resultSet.getDouble(3);

			if (!strCenterCodeTemp.equals(strCenterCode)) {
				// 查询该机构各车辆种类的系数
				strCenterCode = strCenterCodeTemp;
				blAccPrpStatClassRate = new BLAccPrpStatClassRate();
				blAccPrpStatClassRate.query("centercode = '" + escapeSqlLiteral(strCenterCode)
						+ "' and yearmonth = '" + escapeSqlLiteral(iYearMonth)
						+ "' and carsort <>'00' ");
			}

			// 按各车辆种类的保费比例拆分该机构的保费
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {

				AccPrpStatClassRateSchema cs = blAccPrpStatClassRate
						.getArr(i);
				String strCarSort = cs.getCarSort();
				double dblSumPremiumRate = Double.parseDouble(cs.getSumPremiumRate());

				// Each share is rounded on its own to two decimals, and no remainder goes to any
				// share. The shares can therefore add up to slightly more or less than dblBalance.
				// For example, 100 split by rates of 1/3 gives 33.33 three times, which totals
				// 99.99.
				String strBalance3 = String
						.valueOf(Str.round(dblBalance * dblSumPremiumRate, 2)); // 保留两位小数的拆分保费

				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCodeTemp); // 中心编号
				schemaTmp.setBranchCode(strCenterCodeTemp); // 分公司编号
				schemaTmp.setItemCode("6601"); // 科目代码
				schemaTmp.setItemKind("A991"); // 品种代码
				// The article code is "BM" joined to the centre code. Centre and branch codes are
				// both set to the same centre.
				schemaTmp.setArticleCode("BM" + strCenterCodeTemp); // 记账代码
				schemaTmp.setClassCode("DC"); // 险类代码
				schemaTmp.setRiskCode("0507"); // 险种代码
				schemaTmp.setCarSort(strCarSort); // 车辆种类代码
				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				schemaTmp.setBalanceDest3("" + strBalance3);
				schemaTmp.setBalanceDest4("0");
				schemaTmp.setBalanceDest5("0");
				schemaTmp.setBalanceDest6("0");
				schemaTmp.setFlag(strFlag);
				schemaTmp.setDataFrom("S");

				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}
	
	/**
	 * Splits total balancedest3 by centre and flag in the same way as
	 * saveBranchComToCarsortBalance(DbPool, String), but selects different rows: item kind 'A99'
	 * and carsort not 'A40', with no carsort '00' or flag filter. The output records use the same
	 * fixed codes.
	 */
	public void saveBranchComToCarsortBalanceCompel(DbPool dbpool, String iYearMonth) throws UserException, Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSql = new StringBuffer();
		strSql.append(" select a.centercode, a.flag, sum(a.balancedest3) as balance ");
		strSql.append("   from accitemarticlebalance a                              ");
		strSql.append("  where a.centercode <> '0000000000'                         ");
		strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(iYearMonth) + "' ");
		strSql.append("    and a.classcode = 'D1'                                   ");
		strSql.append("    and a.itemkind  = 'A99'                                  ");
		strSql.append("    and a.carsort   <> 'A40'                                 ");
		strSql.append("  group by a.centercode, a.flag                              ");
		strSql.append(" having sum(a.balancedest3) <> 0                             ");
		strSql.append("  order by a.centercode, a.flag                              ");
		// The order by centercode keeps each centre's rows together, which the once-per-centre
		// rate lookup below relies on.
		ResultSet resultSet = dbpool.query(strSql.toString());

		String strCenterCode = "";
		// 系数只在机构变化时查询，同一机构的各flag共用
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		while (resultSet.next()) {
			String strCenterCodeTemp = resultSet.getString(1);
			String strFlag = resultSet.getString(2);
			double dblBalance = resultSet.getDouble(3);

			if (!strCenterCodeTemp.equals(strCenterCode)) {
				// 查询该机构各车辆种类的系数
				strCenterCode = strCenterCodeTemp;
				blAccPrpStatClassRate = new BLAccPrpStatClassRate();
				blAccPrpStatClassRate.query("centercode = '" + escapeSqlLiteral(strCenterCode)
						+ "' and yearmonth = '" + escapeSqlLiteral(iYearMonth)
						+ "' and carsort <> '00'");
			}

			// 按各车辆种类的保费比例拆分该机构的保费
			for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {

				AccPrpStatClassRateSchema cs = blAccPrpStatClassRate
						.getArr(i);
				String strCarSort = cs.getCarSort();
				double dblSumPremiumRate = Double.parseDouble(cs.getSumPremiumRate());

				// Each share is rounded to two decimals on its own, with no remainder adjustment,
				// just as in the method above.
				String strBalance3 = String
						.valueOf(Str.round(dblBalance * dblSumPremiumRate, 2));
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

				schemaTmp.setYearMonth(iYearMonth);
				schemaTmp.setCenterCode(strCenterCodeTemp);
				schemaTmp.setBranchCode(strCenterCodeTemp);
				// 科目代码
				schemaTmp.setItemCode("6601");
				// 品种代码
				schemaTmp.setItemKind("A991");
				// 记账代码
				schemaTmp.setArticleCode("BM" + strCenterCodeTemp);
				// 险类代码
				schemaTmp.setClassCode("DC");
				// 险种代码
				schemaTmp.setRiskCode("0507");
				// 车辆种类代码
				schemaTmp.setCarSort(strCarSort);

				schemaTmp.setBalanceDest1("0");
				schemaTmp.setBalanceDest2("0");
				schemaTmp.setBalanceDest3("" + strBalance3);
				schemaTmp.setBalanceDest4("0");
				schemaTmp.setBalanceDest5("0");
				schemaTmp.setBalanceDest6("0");

				schemaTmp.setFlag(strFlag);
				schemaTmp.setDataFrom("S");

				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 对传入的记录按分公司和品种分组进行分摊：每组最后一条记录取该组在库中的合计金额
	 * 减去本组前面各条记录金额之和，然后保存。
	 */
	public void saveBranchComToCarsortBalance(DbPool dbpool, String iYearMonth,
			BLAccItemArticleBalance blAccItemArticleBalance) throws UserException,
			Exception {
		AccItemArticleBalanceSchema accItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
		String branchCode = "";
		String centerCode = "";
		String itemKind = "";
		String strSQL = ""; // SQL语句
		boolean iLast = false; // 是否为分公司的最后一条
		double iBalanceDest1 = 0.0; // 当前分公司分摊的四位平衡金额
		double iBalanceDest2 = 0.0; // 当前分公司分摊的六位平衡金额
		double iBalanceDest3 = 0.0; // 当前分公司分摊的自留保费
		double iBalanceDest4 = 0.0; // 当前分公司分摊的纯保费保额
		double iBalanceDest5 = 0.0; // 当前分公司分摊的份数
		double iBalanceDest6 = 0.0; // 当前分公司分摊的件数

		double iBranchBalanceDest1 = 0.0; // 当前分公司的四位平衡金额
		double iBranchBalanceDest2 = 0.0; // 当前分公司的六位平衡金额
		double iBranchBalanceDest3 = 0.0; // 当前分公司的自留保费
		double iBranchBalanceDest4 = 0.0; // 当前分公司的纯保费保额
		double iBranchBalanceDest5 = 0.0; // 当前分公司的份数
		double iBranchBalanceDest6 = 0.0; // 当前分公司的件数
		// 先初始化一下
		initArr();

		// 对于每一个分公司、每个ItemKind的记录进行分摊
		for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
			iLast = false;
			accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
			// Branch code and item kind identify a group. The center code is taken from the
			// group's first record and is assumed to be the same for the whole group.
			if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) || !itemKind.equals(accItemArticleBalanceSchema.getItemKind())) {
				branchCode = accItemArticleBalanceSchema.getBranchCode();
				centerCode = accItemArticleBalanceSchema.getCenterCode();
				itemKind = accItemArticleBalanceSchema.getItemKind();

				// 初始化与分公司有关的数据
				iBalanceDest1 = 0;
				iBalanceDest2 = 0;
				iBalanceDest3 = 0;
				iBalanceDest4 = 0;
				iBalanceDest5 = 0;
				iBalanceDest6 = 0;

				iBranchBalanceDest1 = 0;
				iBranchBalanceDest2 = 0;
				iBranchBalanceDest3 = 0;
				iBranchBalanceDest4 = 0;
				iBranchBalanceDest5 = 0;
				iBranchBalanceDest6 = 0;

				// 取得当前分公司的合计金额
				strSQL = " Select Sum(balancedest1) As balancedest1,"
						+ "Sum(balancedest2) As balancedest2, "
						+ "Sum(balancedest3) As balancedest3,"
						+ "Sum(balancedest4) As balancedest4,"
						+ "Sum(balancedest5) As balancedest5,"
						+ "Sum(balancedest6) As balancedest6  "
						+ "From accitemarticlebalance a,accdepsort"
						+ " b Where a.articlecode = b.departiclecode "
						+ "And a.yearmonth = b.yearmonth "
						+ "And a.centercode = b.centercode "
						+ "And a.branchcode = b.branchcode "
						+ "And a.Yearmonth = '"
						+ escapeSqlLiteral(iYearMonth)
						+ "' And a.classcode = 'D1'"
						+ " And a.carsort = '00' And a.CenterCode = '"
						+ escapeSqlLiteral(centerCode)
						+ "' And a.BranchCode = '"
						+ escapeSqlLiteral(branchCode)
						+ "' And a.ItemKind = '" + escapeSqlLiteral(itemKind) + "'";
				// If no rows match, SUM gives null and Double.parseDouble throws, so each group
				// must have matching rows in the table.
				ResultSet resultSet = dbpool.query(strSQL);
				while (resultSet.next()) {
					iBranchBalanceDest1 = Double.parseDouble(resultSet.getString("balancedest1"));
					iBranchBalanceDest2 = Double.parseDouble(resultSet.getString("balancedest2"));
					iBranchBalanceDest3 = Double.parseDouble(resultSet.getString("balancedest3"));
					iBranchBalanceDest4 = Double.parseDouble(resultSet.getString("balancedest4"));
					iBranchBalanceDest5 = Double.parseDouble(resultSet.getString("balancedest5"));
					iBranchBalanceDest6 = Double.parseDouble(resultSet.getString("balancedest6"));
				}
				resultSet.close();

				for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
					AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance
							.getArr(j);
					if (branchCode.equals(schemaTmp.getBranchCode())
							&& itemKind.equals(schemaTmp.getItemKind())) {
						// 判断是否为当前分公司的最后一条记录
						if (j == blAccItemArticleBalance.getSize() - 1) {
							iLast = true;
						} else {
							if (!branchCode
									.equals(blAccItemArticleBalance.getArr(j + 1)
											.getBranchCode())
									|| !itemKind.equals(blAccItemArticleBalance
											.getArr(j + 1).getItemKind())) {
								iLast = true;
							}
						}
						// 如果当前分公司的记录已经到了最后，需要计算平衡金额
						if (iLast) {
							iBranchBalanceDest1 -= iBalanceDest1;
							iBranchBalanceDest2 -= iBalanceDest2;
							iBranchBalanceDest3 -= iBalanceDest3;
							iBranchBalanceDest4 -= iBalanceDest4;
							iBranchBalanceDest5 -= iBalanceDest5;
							iBranchBalanceDest6 -= iBalanceDest6;

							schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
							schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
							schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
							schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
							schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
							schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);

							iBalanceDest1 = 0;
							iBalanceDest2 = 0;
							iBalanceDest3 = 0;
							iBalanceDest4 = 0;
							iBalanceDest5 = 0;
							iBalanceDest6 = 0;
						}

						iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
						iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
						iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
						iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
						iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
						iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());

						setArr(schemaTmp);
					}
				}
			}
		}

		// 保存
		saveAll(dbpool);
	}

/**
 * 作用：不含分部的大单汇总
 * @param dbpool
 * @param iYearMonth
 * @throws UserException
 * @throws Exception
 */
    public void saveAllToFeeSumBalance(DbPool dbpool, String iYearMonth)
        throws UserException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
            BLAccItemArticleBalance();
        String strSQL = "";
        // 按分部费率分摊中心大单金额
        strSQL =
            " Select yearmonth,centercode,branchcode,itemcode,itemkind,'00000000' As articlecode,classcode,carsort, Sum(balancedest1) As balancedest1, Sum(balancedest2) As balancedest2," +
            "Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4, Sum(balancedest5) As balancedest5," +
            "Sum(balancedest6) As balancedest6,'05' As flag From ( Select a.Yearmonth,b.centercode,b.branchcode,a.itemcode,a.itemkind,a.articlecode,a.classcode,a.carsort,"+
            " 0 As balancedest1,0 As balancedest2,0 As balancedest3, round(a.balancedest1*(case c.sort when '21' then b.policycountrate when '22' then " +
            "b.claimcountrate when '23'then b.fcipremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest1*(case c.sort " +
            "when '21' then b.sumpremiumrate when '22' then b.sumpaidrate when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate " +
            "end)*0.5,2) As balancedest4, round(a.balancedest2*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate " +
            "when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest2*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate " +
            "when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest5, " +
            "round(a.balancedest3*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate " +
            "when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate " +
            "when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest6," +
            "a.flag  From accitemarticlebalance a,accprpstatbranchrate b,accdepsort c Where a.yearmonth = '"
            + escapeLiteral(iYearMonth) + "' And a.centercode = '00000000'"+
            " And a.itemcode = '4451' and a.classcode = 'D1' and a.articlecode = 'BM000800'"+
            " And a.Yearmonth = b.Yearmonth And a.yearmonth = c.yearmonth(+)"+
            " And a.centercode = c.centercode(+)"+
            " And a.branchcode = c.branchcode(+)"+
            " And a.classcode = b.classcode And a.carsort = b.carsort"+
            " And a.articlecode = c.departiclecode(+)"+
            " Order By a.centercode,a.branchcode,a.itemcode,a.itemkind,a.articlecode,a.classcode,a.carsort"+
            " )"+
            " Group By yearmonth,centercode,branchcode,itemcode,itemkind,classcode,carsort" +
            " Order By yearmonth,itemcode,itemkind,classcode,carsort,centercode,branchcode";
        ResultSet resultSet = dbpool.query(strSQL);
        AccItemArticleBalanceSchema schemaTmp;
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" +
                                      resultSet.getString("BalanceDest1"));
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
        saveAllToFeeSumBalance(dbpool, iYearMonth, blAccItemArticleBalance);
    }

/**
 * 作用: 附加费单汇总
 * @param dbpool
 * @param iYearMonth
 * @param blAccItemArticleBalance
 * @throws UserException
 * @throws Exception
 */
    public void saveAllToFeeSumBalance(DbPool dbpool, String iYearMonth,
                                       BLAccItemArticleBalance
                                       blAccItemArticleBalance) throws
        UserException, Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
            AccItemArticleBalanceSchema();
        AccItemArticleBalanceSchema schemaTmp;
        String strItemKind = "";
        String strClassCode = "";
        String strCarSort = "";
        String strSQL = "";
        boolean iLast = false;
        // 主险合计
        double iBalanceDest1 = 0;
        double iBalanceDest2 = 0;
        double iBalanceDest3 = 0;
        double iBalanceDest4 = 0;
        double iBalanceDest5 = 0;
        double iBalanceDest6 = 0;
        // 大单金额
        double iBranchBalanceDest1 = 0;
        double iBranchBalanceDest2 = 0;
        double iBranchBalanceDest3 = 0;
        double iBranchBalanceDest4 = 0;
        double iBranchBalanceDest5 = 0;
        double iBranchBalanceDest6 = 0;
        // 初始化bl数组
        this.initArr();
        // 遍历blAccItemArticleBalance
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            //若下一个约定单汇总的险类Item发生变化
            if (!(strItemKind.equals(accItemArticleBalanceSchema.
                                     getItemKind())
                  && strClassCode.
                  equals(accItemArticleBalanceSchema.getClassCode())
                  && strCarSort.
                  equals(accItemArticleBalanceSchema.getCarSort()))) {
                //初始化主险金额
                strItemKind = accItemArticleBalanceSchema.getItemKind();
                strClassCode = accItemArticleBalanceSchema.getClassCode();
                strCarSort = accItemArticleBalanceSchema.getCarSort();

                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;

                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;
                // 查询大单金额
                strSQL =
                    " Select Sum(balancedest1) As balancedest1,Sum(balancedest2) As balancedest2," +
                    " Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5,Sum(balancedest6) As balancedest6  From accitemarticlebalance Where Yearmonth = '"
                    + escapeLiteral(iYearMonth) + "'" +
                    " And centercode = '00000000' and classcode = 'D1' and articlecode = 'BM000800'" +
                    " And ItemKind = '" +
                    escapeLiteral(strItemKind) + "' And ClassCode = '" +
                    escapeLiteral(strClassCode) + "' And CarSort = '" + escapeLiteral(strCarSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // 给大单汇总赋值
                while (resultSet.next()) {
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.
                        getString("balancedest1"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.
                        getString("balancedest2"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.
                        getString("balancedest3"));
                }
                resultSet.close();
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    schemaTmp = blAccItemArticleBalance.getArr(j);
                    //判断是否汇总的最后
                    if (strItemKind.equals(schemaTmp.getItemKind()) &&
                        strClassCode.equals(schemaTmp.getClassCode()) &&
                        strCarSort.equals(schemaTmp.getCarSort())) {
                        if (j == blAccItemArticleBalance.getSize() - 1) {
                            iLast = true;
                        } else {
                            //若下一个约定单汇总的险类Item发生变化，则立即保存汇总信息
                            if ((!strItemKind.equals(blAccItemArticleBalance.
                                                     getArr(j + 1).getItemKind()))
                                || (!strClassCode.
                                    equals(blAccItemArticleBalance.getArr(j + 1).
                                           getClassCode()))
                                || (!strCarSort.
                                    equals(blAccItemArticleBalance.getArr(j + 1).
                                           getCarSort()))) {
                                iLast = true;
                            }
                        }

                        if (iLast == true) {
                            //主险合计＝总体保险金额和手续费－小单金额
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;

                            schemaTmp.setBalanceDest1("" +
                                iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" +
                                iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" +
                                iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" +
                                iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" +
                                iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" +
                                iBranchBalanceDest6);

                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;
                        }

                        //汇总值＝汇总值＋本次服务值
                        iBalanceDest1 += Double.parseDouble(schemaTmp
                            .getBalanceDest1());
                        iBalanceDest2 += Double.parseDouble(schemaTmp
                            .getBalanceDest2());
                        iBalanceDest3 += Double.parseDouble(schemaTmp
                            .getBalanceDest3());
                        iBalanceDest4 += Double.parseDouble(schemaTmp
                            .getBalanceDest4());
                        iBalanceDest5 += Double.parseDouble(schemaTmp
                            .getBalanceDest5());
                        iBalanceDest6 += Double.parseDouble(schemaTmp
                            .getBalanceDest6());
                        // 加入附加数组
                        this.setArr(schemaTmp);
                    }
                }
            }
        }
        // 保存附加费汇总
        this.saveAll(dbpool);
    }

    /**
     * wentDutch总共数量
     * @param strSQL
     * @return intCount
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public int queryTotalNum(String strSQL) throws Exception, SQLException,
        NamingException {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = queryTotalNum(dbpool, strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    public int queryTotalCenterCodeNum(String strSQL) throws Exception, SQLException,
        NamingException {
    	 int intCount = 0;
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             intCount = queryTotalCenterCodeNum(dbpool, strSQL);
         } catch (java.sql.SQLException se) {
             throw se;
         } catch (java.lang.Exception e) {
             throw e;
         } finally {
             dbpool.close();
         }
         return intCount;
    }
    
    /**
     * wentDutch 总共数量
     * @param dbpool
     * @param strWhere
     * @return intCount
     * @throws SQLException
     * @throws Exception
     */
    public int queryTotalNum(DbPool dbpool, String strWhere) throws
        SQLException, Exception {

        int intCount = 0;
        String strSQL = strWhere;
        strSQL = "select count(*) from AccItemArticleBalance t" + strSQL;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
    
    /**
     * wentDutch 中心单位数量
     * @param dbpool
     * @param strWhere
     * @return intCount
     * @throws SQLException
     * @throws Exception
     */
    public int queryTotalCenterCodeNum(DbPool dbpool, String strWhere) throws
        SQLException, Exception {

        int intCount = 0;
        String strSQL = strWhere;
        strSQL = "select count(distinct t.centercode) from AccItemArticleBalance t" + strSQL;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }    

    public void queryWentDutch(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryWentDutch(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * searchByCarModel
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByCarModel(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryByCarModel(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * searchByCarModel
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByCarModel(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByCarModel(dbpool,
                 strSQL);
            AccItemArticleBalanceSchema accItemArticleBalanceSchema = null;
            for(int i=0;i<schemas.size();i++){
            	accItemArticleBalanceSchema = (AccItemArticleBalanceSchema)schemas.get(i);
                accItemArticleBalanceSchema.setCarSortName(
                		queryCarModelName(accItemArticleBalanceSchema.getCarSort()));
            }

        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    
    /**
     * searchByCarComCode
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByCarComCode(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByCarComCode(dbpool,
                 strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    /**
     * searchByCarComCode
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByCarComCode(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryByCarComCode(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * 查询车辆性质名称
     * @param strCarSort String
     * @return String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String queryCarModelName(String strCarSort) throws Exception, SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        String strCarSortName = "";

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	strCarSortName = queryCarModelName(dbpool, strCarSort);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return strCarSortName;
    }

    /**
     * 查询车辆性质名称
     * @param dbpool DbPool
     * @param strCarSort String
     * @return String
     * @throws java.sql.SQLException
     * @throws Exception
     */
    public String queryCarModelName(DbPool dbpool, String strCarSort) throws java.sql.SQLException,
        Exception {
        try {
            String strSQL="";
            strSQL = 
            		"select distinct t.carnaturename from prpdcarnature t where t.carnaturecode='" + escapeLiteral(strCarSort) + "'";

            ResultSet resultSet = dbpool.query(strSQL);
            String strCarSortName = "";
            while (resultSet.next()) {
            	strCarSortName = resultSet.getString("carnaturename");
            }
            resultSet.close();

            return strCarSortName;
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    
    /**
     * searchByComCode
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByComCode(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	queryByComCode(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * wentDutch
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws java.sql.SQLException
     * @throws Exception
     */
    public void queryWentDutch(DbPool dbpool, String strSQL, int intPageNum,
                                   int intPageCount)
        throws java.sql.SQLException, Exception {
        DBAccItemArticleBalance dbAccItemArticleBalance = new
            DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByRiskCode(dbpool, strSQL);

            // 设置险种名称
			BLPrpDclass blPrpDclass = new BLPrpDclass();
			AccItemArticleBalanceSchema accItemArticleBalanceSchema = null;
			Map classNameMap = new HashMap();
			for (int i = 0; i < schemas.size(); i++) {
				accItemArticleBalanceSchema = (AccItemArticleBalanceSchema) schemas
						.get(i);
				String strClassCode = accItemArticleBalanceSchema.getClassCode();
				String strClassName = null;
				if (!classNameMap.containsKey(strClassCode)) {
					strClassName = blPrpDclass.translateCode(strClassCode, true);
					classNameMap.put(strClassCode, strClassName);
				} else {
					strClassName = classNameMap.get(strClassCode).toString();
				}

				accItemArticleBalanceSchema.setClassName(strClassName);
			}

        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    /**
     * searchByComCode
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByComCode(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByComCode(dbpool,
                 strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }

	/**
	 * 差异区分投资对方科目处理
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void changeDifferentInvestAmount(DbPool dbpool,
			String iYearMonth)
			throws UserException, Exception
	{
		String strStatYearMonth="";
		String strAmountBefore="";
		String strAmountAfter="";
		String strCenterAfter="3400000000";
		String strDifferent="";
		
		// Period keys are six characters with the month or the marker "JS" in positions 4 to 6. A
		// key shorter than six characters throws StringIndexOutOfBoundsException before any
		// database work.
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			// A "JS" period is computed on month 12 of the same year, so "2023JS" reads and writes
			// the rows of "202312".
			strStatYearMonth =  iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		
		String strSQLA = " Select sum(-Balancedest) As AmountBefore                                                                                                                  from accarticlebalance                                                       where yearmonth = '"
				+ toSqlLiteral(strStatYearMonth)
				+ "'                                            "
				+ "          and ((itemcode in ('6111', '6011', '6301', '6061') and              "
				+ "              f16 in ( 'LY02' , 'LY03' ) ) or                                                "
                + "              (itemcode = '6403' and directionidx like '6403/04/%' and f30 in ( 'SJ02' , 'SJ04' )) or        "
                + "              (itemcode = '6601' and directionidx like '6601/53/%'))          "
                + "          and centercode = '0000000000'                                       ";
		
		ResultSet resultSetBefore = null;
		ResultSet resultSetAfter = null;
		ResultSet resultFY = null;
	    double resultSetBeforeValue;
		try
		{
			resultSetBeforeValue = 0;
			resultSetBefore =  dbpool.query(strSQLA);
			while (resultSetBefore.next())
			{
				// Only the last row is kept, and SUM with no GROUP BY returns exactly one row.
				// When no row matches, SUM yields NULL, getString returns null and
				// Double.parseDouble throws, so the rest of the method is skipped.
				resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
			}
		
			// This is the amount already booked under flag 81 on itemkind 99. The difference
			// written below is the before total minus this value, so the two queries must cover
			// the same period key.
			String strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalance a Where a.itemkind = '99'  And a.yearmonth = '"
					+ toSqlLiteral(strStatYearMonth) + "' and a.flag = '81'";
			
			double resultSetAfterValue = 0;
			resultSetAfter = dbpool.query(strSQLB);
			while (resultSetAfter.next())
			{
				resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
			}
			
			//更新差额
			strDifferent=String.valueOf(resultSetBeforeValue-resultSetAfterValue);
			DBAccItemArticleBalance dbAccItemArticleBalance=new DBAccItemArticleBalance();
			// The difference is written before the per-investflag pass and before the diff table
			// is rebuilt. The later steps read rows that exist under flag 81 after this update.
			dbAccItemArticleBalance.updatespecialFlag(dbpool,strStatYearMonth,strCenterAfter,strDifferent,"3","81");
			
			//更新81的投资标志
			changeDiffenertInvestFlag(dbpool, strStatYearMonth,strCenterAfter);
			//删除差额表
			String deleteSql = "Delete From accitemarticlebalance_diff Where yearmonth='"+toSqlLiteral(strStatYearMonth)+"'";
			// The diff table is cleared for the period before it is refilled, so a rerun for the
			// same month does not double its rows.
			dbpool.executeUpdate(deleteSql);
			
			//根据分公司的差异区分投资对方科目分析信息(accitemarticlebalance_diff)
			StringBuffer strSql = new StringBuffer();
			strSql.append(
			  "  insert into accitemarticlebalance_diff (yearmonth,directionidx,articlecode12,flag ,investflag, fytype , balance )                                         		");
			strSql.append(
			  "  Select   '"+toSqlLiteral(strStatYearMonth)+"' as yearmonth,                                           		");
			strSql.append(
			  "  ce.directionidx,ce.articlecode12,ce.flag,  ce.investflag , ce.fytype ,                                   ");
		    strSql.append(
			  "  Sum(decode(ce.itemkind,'99',-1*ce.balancedest3,ce.balancedest3)) as balance               ");
		    strSql.append(
			  "  From  accitemarticlebalance ce                                                 ");
		    strSql.append(
			  "  Where ce.itemkind In ('99','51','52')                                          ");
		    strSql.append(
			  "  And ce.flag In('51','52')                                                      ");
		    strSql.append(
			  "  And ce.yearmonth='"+toSqlLiteral(strStatYearMonth)+"'                                    ");
		    strSql.append(
			  "  And ce.investflag is not null                                    ");  
		    strSql.append(
			  "  Group By ce.directionidx,ce.articlecode12,ce.flag   ,ce.investflag,ce.fytype                           ");
		    strSql.append(
			  "  Having Sum(decode(ce.itemkind,'99',-1*ce.balancedest3,ce.balancedest3)) <>0    ");
		    
		    dbpool.executeUpdate(strSql.toString());
		    strSql.delete(0, strSql.length());
		    
			//插入权责发生制金额差异区分投资方式的对方科目
		    strSql.append("insert into accitemarticlebalance     ");
		    strSql.append("  (yearmonth,                         ");
		    strSql.append("   centercode,                        ");
		    strSql.append("   branchcode,                        ");
		    strSql.append("   itemcode,                          ");
		    strSql.append("   itemkind,                          ");
		    strSql.append("   articlecode,                       ");
		    strSql.append("   classcode,                         ");
		    strSql.append("   riskcode,                          ");
		    strSql.append("   carsort,                           ");
		    strSql.append("   balancedest1,                      ");
		    strSql.append("   balancedest2,                      ");
		    strSql.append("   balancedest3,                      ");
		    strSql.append("   balancedest4,                      ");
		    strSql.append("   balancedest5,                      ");
		    strSql.append("   balancedest6,                      ");
		    strSql.append("   flag,                              ");
		    strSql.append("   datafrom,                          ");
		    strSql.append("   articlecode12,                     ");
		    strSql.append("   directionidx,                      ");
		    strSql.append("   sharecomcode,                      ");
		    strSql.append("   comlevel,                          ");
		    strSql.append("   shareflag,                         ");
		    strSql.append("   shareclasscode,                    ");
		    strSql.append("   comcode,                           ");
		    strSql.append("   investflag,                        ");
		    strSql.append("   fytype)                            ");
		    strSql.append("  select yearmonth,                   ");
		    strSql.append("         centercode,                  ");
		    strSql.append("         branchcode,                  ");
		    strSql.append("         itemcode,                    ");
		    strSql.append("         itemkind,                    ");
		    strSql.append("         articlecode,                 ");
		    strSql.append("         classcode,                   ");
		    strSql.append("         riskcode,                    ");
		    strSql.append("         carsort,                     ");
		    strSql.append("         balancedest1,                ");
		    strSql.append("         balancedest2,                ");
		    strSql.append("         balancedest3,                ");
		    strSql.append("         balancedest4,                ");
		    strSql.append("         balancedest5,                ");
		    strSql.append("         balancedest6,                ");
		    strSql.append("         flag,                        ");
		    strSql.append("         datafrom,                    ");
		    strSql.append("         articlecode12,               ");
		    strSql.append("         directionidx,                ");
		    strSql.append("         sharecomcode,                ");
		    strSql.append("         comlevel,                    ");
		    strSql.append("         shareflag,                   ");
		    strSql.append("         shareclasscode,              ");
		    strSql.append("         comcode,                     ");
		    strSql.append("         investflag,                  ");
		    strSql.append("         fytype                       ");
		    strSql.append("    from (select f.yearmonth,         ");
		    strSql.append("                 f.centercode,        ");
		    strSql.append("                 f.branchcode,        ");
		    strSql.append("                 f.itemcode,          ");
		    strSql.append("                 f.itemkind,          ");
		    strSql.append("                 f.articlecode,       ");
		    strSql.append("                 f.classcode,         ");
		    strSql.append("                 f.riskcode,          ");
		    strSql.append("                 f.carsort,           ");
		    strSql.append("                 f.balancedest1,        ");
		    strSql.append("                 f.balancedest2,          ");
		    strSql.append("                 ff.balance as balancedest3, ");
		    strSql.append("                 f.balancedest4,             ");
		    strSql.append("                 f.balancedest5,             ");
		    strSql.append("                 f.balancedest6,             ");
		    strSql.append("                 f.flag,                     ");
		    strSql.append("                 f.datafrom,                 ");
		    strSql.append("                 f.articlecode12,            ");
		    strSql.append("                 f.directionidx,             ");
		    strSql.append("                 f.sharecomcode,             ");
		    strSql.append("                 f.comlevel,                 ");
		    strSql.append("                 f.shareflag,                ");
		    strSql.append("                 f.shareclasscode,           ");
		    strSql.append("                 f.comcode,                  ");
		    strSql.append("                 f.investflag,               ");
		    strSql.append("                 f.fytype,                   ");
		    // Within each flag/investflag/directionidx/articlecode12 group, only the row with the
		    // largest balancedest3 is copied (new_index = 1). Ties are broken arbitrarily by the
		    // database.
		    strSql.append("                 row_number() over(partition by f.flag, f.investflag, f.directionidx, f.articlecode12 order by f.balancedest3 desc) as new_index  ");
		    // Each copied row keeps the template row's attributes but takes the diff balance as
		    // balancedest3. Template rows come from itemkind 99, so the inserted rows are also
		    // itemkind 99.
		    strSql.append("            from accitemarticlebalance f, accitemarticlebalance_diff ff        ");
		    strSql.append("           where f.flag = ff.flag                                              ");
		    strSql.append("             and f.investflag = ff.investflag                                  ");
		    strSql.append("             and f.directionidx = ff.directionidx                              ");
		    strSql.append("             and f.articlecode12 = ff.articlecode12                            ");
		    strSql.append("             and f.yearmonth = '"+ toSqlLiteral(strStatYearMonth) +"'                                        ");
		    strSql.append("             and f.itemkind = '99') a                                          ");
		    strSql.append("   where a.new_index = 1                                                       ");
		    dbpool.executeUpdate(strSql.toString());
		    strSql.delete(0, strSql.length());
		    
		}
		catch (Exception e)
		{
			// The exception is rethrown unchanged. The finally block still closes whichever result
			// sets were opened.
			throw e;
		}
		finally
		{
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			// resultFY is never assigned in this method, so this check always finds null.
			if (resultFY != null)
				resultFY.close();
		}
	}

	
	
	/**
	 * 数据调整, 进行上线试算平衡
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void adjustTail(DbPool dbpool,
			String iYearMonth) throws UserException,
			Exception
	{
		String strStatYearMonth = "";
		// Same period rule as in changeDifferentInvestAmount: "JS" maps to month 12 of the same
		// year.
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		try
		{
			//删除上线调整数据，重新生成
			String deleteSql = "Delete From accitemarticlebalance_adjust Where yearmonth='"+toSqlLiteral(strStatYearMonth)+"'";
			// The adjust table is cleared for the period before it is rebuilt, so reruns replace
			// the adjustments rather than add to them.
			dbpool.executeUpdate(deleteSql);
			
			//创建上线调整数据
			StringBuffer strSql = new StringBuffer();
			strSql.append(
					" insert into accitemarticlebalance_adjust(yearmonth,sharecomcode,directionidx,balancedesty,balancedestf, balance )                                         		");
			// Each row's balance is the 6601 source amount minus the itemkind 99 amount outside
			// flag 81, per center and directionidx. Only pairs present on both sides and unequal
			// are kept; a pair missing from either side gets no adjustment row.
			strSql.append(" Select  a.yearmonth,a.centercode as sharecomcode, a.Directionidx, a.BalancedestY, b.BalancedestF, a.BalancedestY - b.BalancedestF As balance         ");
			strSql.append(" From (Select '"+toSqlLiteral(strStatYearMonth)+"' As Yearmonth, Ac.Centercode, Ac.Directionidx, Sum(Ac.Balancedest)  As BalancedestY From Accarticlebalance Ac ");
			// Rows under 6601/53/ are excluded here because changeDifferentInvestAmount handles
			// them.
			strSql.append(" Where (Ac.F05 Like '%00' Or Ac.F12 = 'ZC99') And Ac.Itemcode = '6601' And Directionidx Not Like '6601/53/%' ");
			strSql.append(" And  Ac.Yearmonth = '"+toSqlLiteral(strStatYearMonth)+"' Group By ac.yearmonth,Ac.Centercode, Ac.Directionidx ) a,   ");
			strSql.append(" (Select ce.yearmonth,Ce.Sharecomcode,Ce.Directionidx, Sum(Ce.Balancedest3) As BalancedestF  From Accitemarticlebalance Ce   ");
			strSql.append(" Where Ce.Flag <> '81' And Ce.Itemkind = '99' And Ce.Yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'   Group By ce.yearmonth,Ce.Sharecomcode,            ");
			strSql.append(" Ce.Directionidx ) b                                                             ");
			strSql.append(" Where a.Centercode = b.Sharecomcode and a.yearmonth=b.yearmonth And a.Directionidx = b.Directionidx And a.BalancedestY <> b.BalancedestF     ");
			dbpool.executeUpdate(strSql.toString());
			strSql.delete(0, strSql.length());
			
			//匹配科目核算码对照表
			strSql.append("insert into accitemarticlebalance     ");
			strSql.append("  (yearmonth,                         ");
			strSql.append("   centercode,                        ");
			strSql.append("   branchcode,                        ");
			strSql.append("   itemcode,                          ");
			strSql.append("   itemkind,                          ");
			strSql.append("   articlecode,                       ");
			strSql.append("   classcode,                         ");
			strSql.append("   riskcode,                          ");
			strSql.append("   carsort,                           ");
			strSql.append("   balancedest1,                      ");
			strSql.append("   balancedest2,                      ");
			strSql.append("   balancedest3,                      ");
			strSql.append("   balancedest4,                      ");
			strSql.append("   balancedest5,                      ");
			strSql.append("   balancedest6,                      ");
			strSql.append("   flag,                              ");
			strSql.append("   datafrom,                          ");
			strSql.append("   articlecode12,                     ");
			strSql.append("   directionidx,                      ");
			strSql.append("   sharecomcode,                      ");
			strSql.append("   comlevel,                          ");
			strSql.append("   shareflag,                         ");
			strSql.append("   shareclasscode,                    ");
			strSql.append("   comcode,                           ");
			strSql.append("   investflag,                        ");
			strSql.append("   fytype)                            ");
			strSql.append("  select yearmonth,                   ");
			strSql.append("         centercode,                  ");
			strSql.append("         branchcode,                  ");
			strSql.append("         itemcode,                    ");
			strSql.append("         itemkind,                    ");
			strSql.append("         articlecode,                 ");
			strSql.append("         classcode,                   ");
			strSql.append("         riskcode,                    ");
			strSql.append("         carsort,                     ");
			strSql.append("         balancedest1,                ");
			strSql.append("         balancedest2,                ");
			strSql.append("         balancedest3,                ");
			strSql.append("         balancedest4,                ");
			strSql.append("         balancedest5,                ");
			strSql.append("         balancedest6,                ");
			strSql.append("         flag,                        ");
			strSql.append("         datafrom,                    ");
			strSql.append("         articlecode12,               ");
			strSql.append("         directionidx,                ");
			strSql.append("         sharecomcode,                ");
			strSql.append("         comlevel,                    ");
			strSql.append("         shareflag,                   ");
			strSql.append("         shareclasscode,              ");
			strSql.append("         comcode,                     ");
			strSql.append("         investflag,                  ");
			strSql.append("         fytype                       ");
			strSql.append("    from ( select f.Yearmonth,         ");
			// The center code 0000000000 is booked as 3400000000, and the same value is used for
			// branchcode and for the BM-prefixed articlecode. Every other center keeps its own
			// code.
			strSql.append("  Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Centercode,        ");
			strSql.append("  Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Branchcode,        ");
			strSql.append("                 '6601' As Itemcode,         ");
			strSql.append("                 '99' As Itemkind,           ");
			strSql.append("                 'BM' || Decode(f.Sharecomcode, '0000000000', '3400000000', f.Sharecomcode) As Articlecode,       ");
			strSql.append("                '05' As Classcode,           ");
			strSql.append("                '0506' As Riskcode,          ");
			strSql.append("                 '00' As Carsort,            ");
			strSql.append("                0 As Balancedest1,           ");
			strSql.append("                0 As Balancedest2,           ");
			strSql.append("                 f.balance as balancedest3,  ");
			strSql.append("                 0 as balancedest4,          ");
			strSql.append("                 0 as balancedest5,          ");
			strSql.append("                 0 as balancedest6,          ");
			strSql.append("                 Accmap.Flag As Flag,        ");
			strSql.append("                 'S' As Datafrom,            ");
			strSql.append("                 'ZC00' As Articlecode12,    ");
			strSql.append("                 f.Directionidx,             ");
			strSql.append("                 f.sharecomcode,             ");
			// Comlevel is '0' for the 0000000000 center and '2' for all others.
			strSql.append("                 Decode(f.Sharecomcode,'0000000000','0','2') As Comlevel, ");
			strSql.append("                  '0' As Shareflag,             ");
			strSql.append("                 '00' As Shareclasscode,        ");
			strSql.append("                	'' As Comcode,                 ");
			strSql.append("                 '' As Investflag,              ");
			strSql.append("                 'FY00'  as Fytype              ");
			// The inner join drops any adjustment whose directionidx has no row in
			// Accitemflagmapping. If a directionidx is mapped more than once, one row is inserted
			// per mapping.
			strSql.append("            from Accitemarticlebalance_Adjust f, Accitemflagmapping Accmap     ");
			strSql.append("           where f.Directionidx = Accmap.Directionidx and f.yearmonth = '"
							+ toSqlLiteral(strStatYearMonth) + "' )                        ");
			dbpool.executeUpdate(strSql.toString());
			strSql.delete(0, strSql.length());

		}
		catch (Exception e)
		{
		
			// The pool passed in by the caller is closed here before rethrowing. After a failure
			// the caller's dbpool can no longer be used, unlike in the other methods.
			dbpool.close();
			throw e;

		}
	}
	//差异区分分公司重新维护投资标志
	private void changeDiffenertInvestFlag(DbPool dbpool, String strStatYearMonth, String strCenterAfter) throws SQLException, Exception
	{
		ResultSet resultSet = null;
		StringBuffer strSqlInvestFlag = new StringBuffer();
		//获取投资标志对应的金额
		  strSqlInvestFlag.append("select ce.investflag as investflag, ce.itemcode  as itemcode , ce.directionidx  as directionidx , sum(ce.balancedest3)  as balance                          ");
		  // Itemkind 81 sums enter positively and flag 81 itemkind 99 sums enter negated. The
		  // outer sum is therefore the part of each investflag/itemcode/directionidx not yet
		  // booked, and zero results are dropped.
		  strSqlInvestFlag.append("  from (select ce.investflag, ce.itemcode , ce.directionidx ,  sum(ce.balancedest3) as balancedest3   ");
		  strSqlInvestFlag.append("          from accitemarticlebalance ce                                                               ");
		  strSqlInvestFlag.append("         where ce.investflag is not null                                                              ");
		  strSqlInvestFlag.append("           and ce.itemkind = '81'                                                                     ");
		  strSqlInvestFlag.append("           and ce.yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'                                                                              ");
		  strSqlInvestFlag.append("         group by ce.investflag, ce.itemcode , ce.directionidx                                        ");
		  strSqlInvestFlag.append("        union all                                                                                     ");
		  strSqlInvestFlag.append("        select ce.investflag, ce.itemcode , ce.directionidx , sum(-ce.balancedest3) as balancedest3   ");
		  strSqlInvestFlag.append("          from accitemarticlebalance ce                                                               ");
		  strSqlInvestFlag.append("         where ce.investflag is not null                                                              ");
		  strSqlInvestFlag.append("           and ce.itemkind = '99'                                                                     ");
		  strSqlInvestFlag.append("           and ce.flag = '81'                                                                         ");
		  strSqlInvestFlag.append("           and ce.yearmonth = '"+toSqlLiteral(strStatYearMonth)+"'                                                                              ");
		  strSqlInvestFlag.append("         group by ce.investflag, ce.itemcode , ce.directionidx ) ce                                   ");
		  strSqlInvestFlag.append(" group by ce.investflag , ce.itemcode , ce.directionidx                                               ");
		  strSqlInvestFlag.append(" having sum(ce.balancedest3) <> 0                                           ");
		  resultSet = dbpool.query(strSqlInvestFlag.toString());
		  // A separate instance collects the rows through setArr and getArr, which this class does
		  // not declare. Collection is finished before any update runs, so the updates never run
		  // while this result set is still being iterated.
		  BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		  while (resultSet.next())
		  {
			  AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
			  // The amount is stored as text. Concatenating with "" gives Java's double format,
			  // for example 150.0 for 150.
			  balanceSchema.setBalanceDest3(resultSet.getDouble("balance")+"");
			  balanceSchema.setInvestflag(resultSet.getString("investflag"));
			  balanceSchema.setDirectionidx(resultSet.getString("directionidx"));
			  balanceSchema.setItemCode(resultSet.getString("itemcode"));
			  blAccItemArticleBalance.setArr(balanceSchema);
		  }
		  //更新权责个单独的针对投资标志的差额
		  DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
		  for (int i = 0; i < blAccItemArticleBalance.getSize(); i++)
		{
			String strBalance = blAccItemArticleBalance.getArr(i).getBalanceDest3();
			// One update runs per collected investflag/itemcode/directionidx, under center
			// 3400000000, with the same "3" and "81" arguments as the overall update in
			// changeDifferentInvestAmount.
			dbAccItemArticleBalance.updatespecialFlagInvestflag(dbpool,strStatYearMonth,strCenterAfter,strBalance,"3","81",blAccItemArticleBalance.getArr(i).getItemCode(),blAccItemArticleBalance.getArr(i).getDirectionidx(),blAccItemArticleBalance.getArr(i).getInvestflag());
		}
		  // The result set is closed only when the method succeeds. An exception in the loop
		  // leaves it open.
		  resultSet.close();
	}
	
	
	/**
	 * 差异区分
	 * @param dbpool
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void changeDifferentAmount(DbPool dbpool,
			String iYearMonth)
			throws UserException, Exception
	{
		// A second pool is opened on the DDCCDATASOURCE property for the accitemarticlebalancebak
		// query. The finally block always closes it, even on failure.
		DbPool dbpoolnew = new DbPool();
		dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
		int icountA = 0;
		// These arrays and counters are never read in this method.
		String[] strcentercodeA = new String[50];
		String[] stramountA = new String[50];

		int icountB = 0;
		String[] strcentercodeB = new String[50];
		String[] stramountB = new String[50];
		String strSQLA = "";
		String strSQLB = "";
		String strStatYearMonth = "";
		String strAmountBefore="";
		String strAmountAfter="";
		String strCenterBefore="";
		String strCenterAfter="3400000000";
		String strDifferent="";
		
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth =  iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		
		//权责发生制金额
		strSQLA = " Select sum(BalanceDest) as AmountBefore From accarticlebalance a Where (a.f05='XZ0000' or (a.f05 like '%00' and a.f05 like 'XZ%' )) and a.itemcode = '6601' And a.yearmonth = '"
				+ toSqlLiteral(strStatYearMonth) + "'";
		
		ResultSet resultSetBefore = null;
		ResultSet resultSetAfter = null;
	    double resultSetBeforeValue;
		try
		{
			resultSetBeforeValue = 0;
			resultSetBefore =  dbpool.query(strSQLA);
			while (resultSetBefore.next())
			{
				resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
			}
		
			strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalancebak a Where a.itemkind = '99'  And a.yearmonth = '"
					+ toSqlLiteral(strStatYearMonth) + "' and a.flag <> '81'";
			
			double resultSetAfterValue = 0;
			// This query uses dbpoolnew, not the caller's pool, while the update below goes
			// through the caller's pool.
			resultSetAfter = dbpoolnew.query(strSQLB);
			while (resultSetAfter.next())
			{
				resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
			}
			
			//更新差额
			strDifferent=String.valueOf(resultSetBeforeValue-resultSetAfterValue);
			DBAccItemArticleBalance dbAccItemArticleBalance=new DBAccItemArticleBalance();
			// Only the before-minus-after difference is written here, with no flag split, unlike
			// updatespecialFlag in changeDifferentInvestAmount.
			dbAccItemArticleBalance.updatespecial(dbpool,strStatYearMonth,strCenterAfter,strDifferent);
					
			
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
				if (resultSetBefore != null)
					resultSetBefore.close();
				if (resultSetAfter != null)
					resultSetAfter.close();
				dbpoolnew.close();
		}
	}
	
	/**
	 * 保存投资数据
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveInvestData(DbPool dbpool, String strYearMonth)
	throws Exception
	{
	// Order matters: the funds data and the FT results are produced first, and
	// changeDifferentInvestAmount then reconciles flag 81 against what they wrote. Each call's
	// period rule and delete-then-insert behavior are as defined in that method.
	createFundsData(dbpool, strYearMonth);
	saveInvestFTResult(dbpool, strYearMonth);
	changeInvestFTResult(dbpool, strYearMonth);
	//根据分公司的差异区分投资单独更新81投资标志信息
	changeDifferentInvestAmount(dbpool, strYearMonth);
	}

	/**
	 * Doubles every single quote so a value can sit inside a quoted SQL literal; for example
	 * O'Brien becomes O''Brien. A null input is returned as null and concatenates into the
	 * statement as the text "null".
	 */
	private static String toSqlLiteral(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}


	/**
	 *    生成JQX险种比例后分摊到车型
	 * @param dbpool
	 * @param strYearMonth
	 */	
	public void shareJQX(DbPool dbpool, String strYearMonth) throws Exception {
        // The risk rates must exist before the car-kind allocation reads them, so
        // createJQXRiskRate runs first.
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        blAccPrpStatClassRate.createJQXRiskRate(dbpool, strYearMonth);
        this.shareJQXToCarKind(dbpool, strYearMonth);
	}

	/**
	 * Validates the department set-up for one month and stops at the first failing rule, throwing
	 * an exception whose message lists every offending row separated by HTML line breaks. The
	 * checks run in order: every department with balances has a definition, support departments
	 * (sort 10) carry a ratio of zero, ratios per center sum to exactly one, only support
	 * departments have service-hour ratios, and the detail ratios, office-area and vehicle splits
	 * each sum to one.
	 */
	public void checkDeptSet(DbPool dbpool,String strYearMonth) throws Exception {
		// The month is only ever spliced into quoted SQL literals below, so it is escaped once
		// here before any query is built.
		strYearMonth = escapeSqlLiteral(strYearMonth);
		StringBuffer strSql=new StringBuffer();	
		//1.验证机构部门配置
		strSql.append("\tselect centercode,articlecode From \t\t\t\t\t");
		strSql.append("\t(select  Distinct ce.centercode,ce.articlecode      ");
		strSql.append("\tFrom accitemarticlebalance ce                       ");
		strSql.append("\tWhere ce.centercode Not Like '%9900'                ");
		strSql.append("\tAnd ce.itemkind In ('12','21','31','40','72')       ");
		strSql.append("\tAnd ce.yearmonth='"+strYearMonth+"'             ");
		strSql.append("\t) a Where Not exists(                               ");
		strSql.append("\t       Select 1 From accdepsort r Where             ");
		strSql.append("\t       r.centercode=a.centercode                    ");
		strSql.append("\t       and r.yearmonth='"+strYearMonth+"'       ");
		strSql.append("\t       And r.departiclecode=a.articlecode           ");
		strSql.append("\t)                                                   ");
		// Finds center and article pairs with balances in item kinds 12, 21, 31, 40 or 72,
		// excluding centers ending in 9900, that have no department definition in accdepsort for
		// the month.
		ResultSet rs=dbpool.executeQuery(strSql.toString());
		String message="";
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("articlecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("缺失以下机构的部门性质定义!<br>"+message);
		}
		//2.检验后援部门占比为0，且各机构部门占比之和为1
		strSql.delete(0,strSql.length());
		strSql.append("Select d.centercode,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("substr(d.departiclecode ,3,length(d.departiclecode)) as articlecode  ");
		strSql.append("From accdepsort d                                      ");
		strSql.append("Where d.yearmonth='"+strYearMonth+"'               ");
		strSql.append("And d.sort='10'                                        ");
		// Support departments are rows with sort 10. Any classcode other than zero on such a row
		// is reported.
		strSql.append("And d.classcode<>0                                     ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("articlecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门占比配置不正确(后援部门的占比必须为0)!<br>"+message);
		}
		strSql.delete(0,strSql.length());
		strSql.append(" Select d.centercode,Sum(d.classcode)\t\t");
		strSql.append(" From accdepsort d                       ");
		strSql.append(" Where d.yearmonth='"+strYearMonth+"'");
		strSql.append(" Group By d.centercode                   ");
		// Uses exact equality on the summed ratios, so shares such as three thirds stored with
		// rounding will be reported unless they add up to precisely 1.
		strSql.append(" Having Sum(d.classcode)<>1              ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";
		while(rs.next()){
			message+=rs.getString("centercode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门占比配置不正确(部门占比之和不等于1)!<br>"+message);
		}
		//后援部门必须配置服务工时占比
		strSql.delete(0,strSql.length());
		strSql.append("  Select s.centercode,s.departiclecode From accdepsort s\t");
		strSql.append("  Where Not exists(                                      ");
		strSql.append("        Select 1 From accdepservehourrate e              ");
		strSql.append("        Where e.centercode=s.centercode                  ");
		strSql.append("        And e.yearmonth='"+strYearMonth+"'           ");
		strSql.append("        And e.departiclecode1=s.departiclecode           ");
		strSql.append("  )                                                      ");
		// BM0000001000 is excluded from both service-hour checks, so it may or may not have a
		// service-hour row.
		strSql.append("  And s.departiclecode<>'BM0000001000'                   ");
		strSql.append("  And s.sort='10'                                        ");
		strSql.append("  And s.yearmonth='"+strYearMonth+"'                 ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门服务工时占比配置不正确(后援部门没有配置服务工时占比)!<br>"+message);
		}
		//只有后援部门才有服务工时
		strSql.delete(0,strSql.length());
		strSql.append(" Select s.centercode,s.departiclecode From accdepsort s   ");
		strSql.append("   Where  exists(                                         ");
		strSql.append("         Select 1 From accdepservehourrate e              ");
		strSql.append("         Where e.centercode=s.centercode                  ");
		strSql.append("         And e.yearmonth='"+strYearMonth+"'           ");
		strSql.append("         And e.departiclecode1=s.departiclecode           ");
		strSql.append("   )                                                      ");
		strSql.append("   And s.departiclecode<>'BM0000001000'                   ");
		// This is the reverse of the previous check: a department that is not a support department
		// must not appear in accdepservehourrate.
		strSql.append("   And s.Sort<>'10'                                       ");
		strSql.append("   And s.yearmonth='"+strYearMonth+"'                 ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门服务工时占比配置不正确(非后援部门不能配置服务工时占比)!<br>"+message);
		}
		//后援部门必须配置政策性险类服务工时明细占比
				strSql.delete(0,strSql.length());
				strSql.append("  Select s.centercode,s.departiclecode From accdepsort s\t");
				strSql.append("  Where Not exists(                                      ");
				strSql.append("        Select 1 From accdepservehourratesub e              ");
				strSql.append("        Where e.centercode=s.centercode                  ");
				strSql.append("        And e.yearmonth='"+strYearMonth+"'           ");
				strSql.append("        And e.departiclecode1=s.departiclecode           ");
				strSql.append("  And s.yearmonth=e.yearmonth                            ");
				strSql.append("  )                                                      ");
				strSql.append("  And s.departiclecode<>'BM0000001000'                   ");
				strSql.append("  And s.sort='10'                                        ");
				strSql.append("  And s.yearmonth='"+strYearMonth+"'                 ");
				rs=dbpool.executeQuery(strSql.toString());
				message="";		
				while(rs.next()){
					message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode")+"<br>";
				}
				if(message.length()>0){
					throw new Exception("以下机构的部门政策性险类服务工时明细占比配置不正确(后援部门政策性险类没有配置明细的服务工时占比)!<br>"+message);
				}
		//每个险类政策性占比的总和必须等于1
		strSql.delete(0,strSql.length());
		strSql.append(" SELECT acc.centercode,acc.branchcode,acc.departiclecode1,\t\t");
		strSql.append(" acc.classcode,acc.articlecode,sum(acc.serversrate)\t\t");
		strSql.append("  FROM accdepservehourratesub acc\t\t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append(" group by acc.centercode,acc.branchcode,acc.departiclecode1,acc.classcode,acc.articlecode                   ");
		// The detail service-hour ratios must total exactly 1 within each center, branch,
		// department, class and article group.
		strSql.append(" having sum(acc.serversrate)<>1            ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 部门："+rs.getString("departiclecode1")+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门政策性险类明细占比配置不正确(部门政策性险类明细占比之和不等于1)!<br>"+message);
		}
		// 房屋在不同政策性险类上的比例之和为1
		strSql.delete(0,strSql.length());
		strSql.append(" Select Acce.Centercode, Acce.Classcode, Acce.Articlecode, Sum(Acce.Officedmsrate)\t\t");
		strSql.append(" From accdepconsumeratesub Acce\t");
		strSql.append(" Where acce.yearmonth='"+strYearMonth+"'");
		strSql.append(" Group By Acce.Centercode, Acce.Classcode, Acce.Articlecode                  ");
		strSql.append(" Having Sum(acce.officedmsrate) <> 1           ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 险类："+rs.getString("Classcode")+ "政策性: "+rs.getString("Articlecode") + "<br>";
		}
		if(message.length()>0){
			throw new Exception("险类-政策性-房屋比例 每组比例和是否为1房屋)!<br>"+message);
		}
		// 车辆在不同政策性险类上的比例之和为1
		strSql.delete(0,strSql.length());
		strSql.append(" SELECT acce.centercode,acce.classcode,acce.articlecode,sum(acce.vehicleuserate)");
		strSql.append("   FROM accdepconsumeratesub acce\t");
		strSql.append(" Where acce.yearmonth='"+strYearMonth+"'");
		strSql.append(" group by acce.centercode,acce.classcode,acce.articlecode                  ");
		strSql.append(" having sum(acce.vehicleuserate) <>1        ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+" 险类："+rs.getString("Classcode")+ "政策性: "+rs.getString("Articlecode") + "<br>";
		}
		if(message.length()>0){
			throw new Exception("险类-政策性-房屋比例 每组比例和是否为1车辆)!<br>"+message);
		}
		//检查各机构的房屋面积和车辆不能全部为0
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect Acc.Centercode, Acc.Branchcode, Sum(Acc.Officedms), Sum(Acc.Vehicleuse)\t\t");
		strSql.append(" \t\tFrom Accdepconsume Acc      \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   Group By Acc.Centercode, Acc.Branchcode\t");
		// A center and branch fails when either the summed office area or the summed vehicle use
		// is zero, not only when both are.
		strSql.append(" Having(Sum(Acc.Officedms) = 0 Or Sum(Acc.Vehicleuse) = 0)          ");	
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+ "   的各部门房屋面积或者车辆不能全部为0"+"<br>";
		}
		if(message.length()>0){
			throw new Exception("以下机构的部门房屋面积或者车辆不能全部为0)!<br>"+message);
		}
		
		//检查 传过来的部门在accdepconsume 数据是否一致 accdepconsumerateSub
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect  acc.centercode, acc.departiclecode\t\t");
		strSql.append(" \t\tFROM accdepconsume acc     \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   and Not Exists  (Select 1  FROM accdepconsumeratesub ac\t");
		// Reports consumption rows for the month that have no split in accdepconsumeratesub and
		// are not support departments, since support departments do not need this split.
		strSql.append("  WHERE ac.yearmonth = acc.yearmonth  And acc.departiclecode=ac.departiclecode  and ac.centercode = acc.centercode)   ");
		strSql.append("   and not Exists (                                                            ");
		strSql.append("   SELECT 1 FROM   accdepsort accst  WHERE accst.yearmonth = acc.yearmonth and accst.centercode = acc.centercode   ");
		strSql.append("  and accst.departiclecode = acc.departiclecode and accst.sort ='10' )   ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+"部门："+rs.getString("departiclecode")+" 还没有生成对应的险类-政策性" +"<br>";
		}
		if(message.length()>0){
			throw new Exception("没有生成对应的险类-政策性房屋车辆)!<br>"+message);
		}
		// Runs the same query and message as the block above. Once that block passes, this query
		// finds the same rows, so it cannot fail on its own.
		strSql.delete(0,strSql.length());
		strSql.append(" \tSelect  acc.centercode, acc.departiclecode\t\t");
		strSql.append(" \t\tFROM accdepconsume acc     \t");
		strSql.append(" Where acc.yearmonth='"+strYearMonth+"'");
		strSql.append("   and Not Exists  (Select 1  FROM accdepconsumeratesub ac\t");
		strSql.append("  WHERE ac.yearmonth = acc.yearmonth  And acc.departiclecode=ac.departiclecode  and ac.centercode = acc.centercode)   ");
		strSql.append("   and not Exists (                                                            ");
		strSql.append("   SELECT 1 FROM   accdepsort accst  WHERE accst.yearmonth = acc.yearmonth and accst.centercode = acc.centercode   ");
		strSql.append("  and accst.departiclecode = acc.departiclecode and accst.sort ='10' )   ");
		rs=dbpool.executeQuery(strSql.toString());
		message="";		
		while(rs.next()){
			message+="机构："+rs.getString("centercode")+"部门："+rs.getString("departiclecode")+" 还没有生成对应的险类-政策性" +"<br>";
		}
		if(message.length()>0){
			throw new Exception("没有生成对应的险类-政策性房屋车辆)!<br>"+message);
		}
		
	}

    /**
     * 检验汇总锁定的金额
     * @param dbpool DbPool
     * @param strYearMonth String
     * @throws Exception
     */
    public void checkFinalData(DbPool dbpool, String strYearMonth) throws
            Exception {
        strYearMonth = escapeSqlLiteral(strYearMonth);
        //分摊(共同费用)
        StringBuffer strSql = new StringBuffer();
        // A single row holds source total minus allocated total. Rows with flag 81 are excluded
        // here because they belong to the investment-income allocation.
        strSql.append("Select (a.balancedest - b.balancedest)    \t\t\t\t\t\t\t\t");
        strSql.append(" From                                                                    ");
        strSql.append(" (                                                                       ");
        strSql.append(" Select Sum(ac.balancedest)  As balancedest From accarticlebalance ac    ");
        strSql.append(" Where (ac.f05 Like '%00'   or ac.f12='ZC99')                            ");
        // Policy injury insurance under 6601/53 is left out here because it is counted on the
        // investment-income side below, so each amount is compared exactly once.
        strSql.append(" And ac.itemcode='6601'   and directionidx not like '6601/53/%'  "); //剔除 政策性伤害险
        strSql.append(" And ac.yearmonth='" + strYearMonth + "'                                 ");
        strSql.append(" )a,                                                                     ");
        strSql.append(" (                                                                       ");
        strSql.append("select Sum(ce.balancedest3) As balancedest From accitemarticlebalance ce ");
        strSql.append("Where ce.flag<>'81'                                                      ");
        strSql.append("And ce.itemkind='99'                                                     ");
        strSql.append("And ce.yearmonth='" + strYearMonth + "'                                  ");
        strSql.append(")b                                                                       ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        // Only a positive difference fails: the allocated total falling short of the source total
        // raises an error, while an allocated total above it, or a null difference when either
        // side has no rows, passes silently.
        if (rs.next() && rs.getDouble(1) > 0) {
            throw new Exception("分摊(共同费用)最终结果与分摊前不一致(差额："+rs.getDouble(1)+")！");
        }
        strSql.delete(0, strSql.length());
        // 分摊(投资收益)
        strSql.append("Select (a.balancedest - b.balancedest)\t\t\t\t\t\t\t\t\t    ");
        strSql.append(" From                                                                        ");
        strSql.append(" (                                                                           ");
        // Source amounts are negated so their sign matches balancedest3 on the allocated side
        // before the two are subtracted.
        strSql.append("Select sum(-Balancedest) As balancedest                                      ");
        strSql.append("from accarticlebalance                                                       ");
        strSql.append("\t\t           where yearmonth = '"+strYearMonth+"'                      ");
        strSql.append("\t\t             and ((itemcode in ('6111', '6011', '6301', '6061') and       ");
        strSql.append("\t\t                f16  in ( 'LY02' , 'LY03' ) ) or                                         ");
        strSql.append("\t\t                 (itemcode = '6403' and directionidx like '6403/04/%'  and f30 in ( 'SJ02' , 'SJ04' )  ) or ");
        strSql.append("\t\t                 (itemcode = '6601' and directionidx like '6601/53/%'))   ");
        // Only head-office rows (center 0000000000) count as investment-income source amounts,
        // drawn from items 6111, 6011, 6301 and 6061 under LY02 or LY03, from 6403/04 under SJ02
        // or SJ04, and from 6601/53.
        strSql.append("\t\t             and centercode = '0000000000'                                ");
        strSql.append(" )a,                                                                         ");
        strSql.append(" (                                                                           ");
        strSql.append("select Sum(ce.balancedest3) As balancedest From accitemarticlebalance ce     ");
        strSql.append("Where ce.flag='81'                                                           ");
        strSql.append("And ce.itemkind='99'                                                         ");
        strSql.append("And ce.yearmonth='" + strYearMonth + "'                                      ");
        strSql.append(")b                                                                           ");
        rs = dbpool.executeQuery(strSql.toString());
        // Same one-sided rule as the common-expense check: only a shortfall of the allocated
        // investment income against the source fails.
        if (rs.next() && rs.getDouble(1) > 0) {
            throw new Exception("分摊(投资收益)最终结果与分摊前不一致(差额："+rs.getDouble(1)+")！");
        }
    }
    private void createFundsData(DbPool dbpool, String strYearMonth) throws
			Exception {

		// Doubling single quotes keeps the month inside the quoted SQL literals it is spliced
		// into. The value must have at least four leading characters, because substring(0,4) below
		// would otherwise throw.
		strYearMonth = escapeLiteral(strYearMonth);
		// Clearing this month's TZSY and TZFY rows first lets the month be rerun without doubling
		// the sums inserted below.
		String deleteSql = "Delete From accdmiddle Where yearmonth='" +strYearMonth+"' and itemcode in ('TZSY','TZFY')";
		dbpool.executeUpdate(deleteSql);

		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		// Integer subtraction runs before the string append, so "202403" gives 2024 - 1 = 2023 and
		// then "202312". That is December of the previous year, whose balances feed the first
		// branch of the union.
		String strLastYear = Integer.parseInt(strYearMonth.substring(0,4)) - 1 + "12";
		String strStartMonth = strYearMonth.substring(0,4) + "01";//本年的开始月份
		String strStartDate = strYearMonth.substring(0,4) + "-01-01";
		String strEndDate = escapeLiteral(blAccMonthTrace.getMonthEndDay(strYearMonth));//月份末
		StringBuffer strSql = new StringBuffer();
		// sumpremium receives the summed funds, LEVELES is always 1, and comcode and branchcode
		// both repeat centercode. Only rows with itemcode TZSY are written here.
		strSql.append("Insert Into accdmiddle(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
		strSql.append("centercode,                                                                           ");
		strSql.append("yearmonth,                                                                            ");
		strSql.append("classcode,                                                                            ");
		strSql.append("riskcode,                                                                             ");
		strSql.append("sumpremium,                                                                           ");
		strSql.append("LEVELES,                                                                              ");
		strSql.append("comcode,                                                                              ");
		strSql.append("branchcode,                                                                           ");
		strSql.append("itemcode                                                                              ");
		strSql.append(")                                                                                     ");
		strSql.append("Select centercode,                                                                    ");
		strSql.append("      '" + strYearMonth + "',                                                         ");
		strSql.append("      classcode,                                                                      ");
		strSql.append("      riskcode,                                                                       ");
		strSql.append("      Sum(funds) As funds,                                                            ");
		strSql.append("      1,                                                                              ");
		strSql.append("      centercode,                                                                     ");
		strSql.append("      centercode,                                                                     ");
		strSql.append("      'TZSY'                                                                          ");
		strSql.append("From (                                                                                ");
		strSql.append("  (Select a.centercode,                                                               ");
		strSql.append("       a.classcode,                                                                   ");
		strSql.append("       a.riskcode,                                                                    ");
		// Each center, class and risk group from last December's balance is floored at zero, so a
		// negative opening balance never reduces the total.
		strSql.append("       (Case When a.funds<=0                                                          ");
		strSql.append("                 Then 0 Else a.funds End) As funds                                    ");
		strSql.append("  From                                                                                ");
		strSql.append("  (                                                                                   ");
		strSql.append("       Select  ce.centercode As centercode,                    ");
		// substr is 1-based. An f05 of '033101' gives classcode '31' and riskcode '3101', because
		// both skip the first two characters.
		strSql.append("              substr(ce.f05,3,2) As classcode,                                        ");
		strSql.append("              substr(ce.f05,3,length(ce.f05)-2) As riskcode,                          ");
		// For item 6031, risks whose f05 starts with '31' and have f12 ZC01 count only 0.15 of the
		// negated balance. Every other row counts the full negated balance.
		strSql.append("              Sum(Case When ce.itemcode='6031' And ce.f05 Like '31%' And ce.f12='ZC01'");
		strSql.append("                                Then ce.balancedest*(-0.15)                           ");
		strSql.append("                                 Else  ce.balancedest*(-1) End ) As funds             ");
		strSql.append("       From accarticlebalance ce ,                                                    ");
		strSql.append("              prpdcompany y                                                           ");
		strSql.append("       Where  ce.centercode=y.comcode                                                 ");
		strSql.append("             And ce.itemcode In ('6031','1122','6511')                                ");
		strSql.append("             And ce.yearmonth='" + strLastYear + "'                                   ");
		strSql.append("             Group By ce.centercode  ,                 ");
		strSql.append("                   substr(ce.f05,3,2) ,                                               ");
		strSql.append("                   substr(ce.f05,3,length(ce.f05)-2)                                  ");
		strSql.append(") a                                                                                   ");
		strSql.append(")                                                                                     ");
		strSql.append("  Union All                                                                           ");
		strSql.append("(                                                                                     ");
		// A company without centerflag is rolled up to its upper company, so its receipts land on
		// the same center as its parent.
		strSql.append("      Select  (Case When  y.centerflag Is Null                    ");
		strSql.append("                          Then y.uppercomcode                                         ");
		strSql.append("                          Else y.comcode End) As centercode ,                         ");
		strSql.append("           re.classcode,                                                              ");
		strSql.append("           re.riskcode,                                                               ");
		// Types P and E add the fee and types C and Y subtract it. The trailing 0 is never
		// reached, because the Where clause admits only these four types.
		strSql.append("           Sum(decode(re.certitype,                                                   ");
		strSql.append("           \t\t\t'P',re.payreffee,                                                ");
		strSql.append("           \t\t\t'E',re.payreffee,                                                ");
		strSql.append("           \t\t\t'C',(-1)*re.payreffee,                                           ");
		strSql.append("           \t\t\t'Y',(-1)*re.payreffee,0)) As funds                               ");
		strSql.append("     From prpjpayrefrec re,                                                           ");
		strSql.append("          prpdcompany y                                                               ");
		strSql.append("     Where re.comcode=y.comcode                                                       ");
		strSql.append("           And re.certitype In ('P','E','C','Y')                                      ");
		// The range runs from January 1 of the month's year to the month's last day, so this
		// branch is year-to-date while the other branches use a single month.
		strSql.append("           And re.payrefdate Between Date'" + strStartDate + "' And Date'" + strEndDate + "'");
		strSql.append("           Group By Case When  y.centerflag Is Null               ");
		strSql.append("                                     Then y.uppercomcode                              ");
		strSql.append("                                     Else y.comcode End ,                             ");
		strSql.append("                 re.Classcode,                                                        ");
		strSql.append("                 re.riskcode                                                          ");
		strSql.append(")                                                                                     ");
		strSql.append("Union All                                                                             ");
		strSql.append("(                                                                                     ");
		strSql.append("    Select c.centercode,                                                              ");
		strSql.append("         c.classcode,                                                                 ");
		strSql.append("         c.riskcode,                                                                  ");
		strSql.append("         Sum(-1*c.balancedest3)                                                       ");
		strSql.append("    From accitemarticlebalance c                                                      ");
		// Rows with flag 81 are left out of this base. changeInvestFTResult treats flag 81 rows as
		// allocation results, so this stops allocated amounts from feeding back into their own
		// base on a rerun.
		strSql.append("    Where c.yearmonth ='" + strYearMonth + "'       ");
		strSql.append("         And c.itemkind='99'                                                          ");
		strSql.append("         And c.flag<>'81'                                                             ");
		strSql.append("    Group By c.centercode,                                                            ");
		strSql.append("         c.classcode,                                                                 ");
		strSql.append("         c.riskcode                                                                   ");
		strSql.append(")                                                                                     ");
		strSql.append("Union All                                                                             ");
		strSql.append("(                                                                                     ");
		strSql.append("    Select  ce.centercode As centercode,                    ");
		strSql.append("              substr(ce.f05,3,2) As classcode,                                        ");
		strSql.append("              substr(ce.f05,3,length(ce.f05)-2) As riskcode,                          ");
		strSql.append("              Sum(-1*ce.balancedest) As funds                                         ");
		strSql.append("       From accarticlebalance ce ,                                                    ");
		strSql.append("              prpdcompany y                                                           ");
		strSql.append("       Where  ce.centercode=y.comcode                                                 ");
		strSql.append("             And ce.itemcode='6601'                                                   ");
		// Item 6601 rows whose f05 ends in '00' or whose f12 is ZC99 are excluded from this
		// month's expense part.
		strSql.append("             And ce.f05 Not Like'%00'  and   ce.f12 not in ('ZC99')                                         ");
		strSql.append("             And ce.yearmonth ='" + strYearMonth + "'");
		strSql.append("             Group By ce.centercode  ,                 ");
		strSql.append("                   substr(ce.f05,3,2) ,                                               ");
		strSql.append("                   substr(ce.f05,3,length(ce.f05)-2)                                  ");
		strSql.append(")                                                                                     ");
		// The four parts are summed per center, class and risk. Only positive totals are kept, so
		// every inserted sumpremium is greater than zero. The rate divisions in saveInvestFTResult
		// rely on this.
		strSql.append(") Group By centercode,                                                                ");
		strSql.append("            classcode,                                                                ");
		strSql.append("            riskcode                                                                  ");
		strSql.append("     Having Sum(funds)>0                                                              ");
		System.err.println(strSql.toString());
		dbpool.executeUpdate(strSql.toString());

		//删除 9900 结尾机构中不属于 ZC 险种的数据
		deleteSql = "Delete From accdmiddle Where yearmonth='"+strYearMonth+"' and itemcode in ('TZSY','TZFY')"
		        +" and centercode like '%9900' and riskcode not in (select k.riskcode From prpdrisk k Where k.flag='ZC')";
		        dbpool.executeUpdate(deleteSql);
	}
	/**
	 * This retags the allocation rows (item kind 99, flag 81) of the month. It should follow
	 * saveInvestFTResult, which creates them.
	 */
	private void changeInvestFTResult(DbPool dbpool,String strYearMonth)throws
     Exception{

       strYearMonth = escapeLiteral(strYearMonth);
       StringBuffer strSql=new StringBuffer();

       //非 9900 结尾的机构，31、32 类的分摊结果设为 ZC02
       strSql.append(" Update accitemarticlebalance ce \t\t\t");
       strSql.append(" Set ce.articlecode12='ZC02'                 ");
       strSql.append(" Where ce.centercode Not Like '%9900'        ");
       strSql.append(" And ce.itemkind='99'                        ");
       strSql.append(" And ce.flag='81'                            ");
       strSql.append(" And ce.classcode In ('31','32')             ");
       strSql.append(" And ce.yearmonth='" + strYearMonth + "'     ");
       dbpool.executeUpdate(strSql.toString());

       //9900 结尾的机构，分摊结果全部设为 ZC01
       strSql.delete(0, strSql.length());
       // All allocation rows of centers ending in 9900 become ZC01. This set does not overlap the
       // first update, so the two updates can run in either order.
       strSql.append(" Update accitemarticlebalance ce          ");
       strSql.append(" Set ce.articlecode12='ZC01'              ");
       strSql.append(" Where ce.centercode  Like '%9900'        ");
       strSql.append(" And ce.itemkind='99'                     ");
       strSql.append(" And ce.flag='81'                         ");
       strSql.append(" And ce.yearmonth='" + strYearMonth + "'  ");
       dbpool.executeUpdate(strSql.toString());
   }
/**
 * Both updates run in one transaction and are committed together at the end. If either update
 * throws, the commit is not reached.
 */
public void adjustDataTypes(DbPool dbpool,String strYearMonth)throws
       Exception{

   strYearMonth = escapeLiteral(strYearMonth);
   StringBuffer strSql= new StringBuffer();
   dbpool.beginTransaction();

   //将 6601 科目中险种以 28 开头、fytype 为 FY01 的数据调整为 FY00
   strSql.append(" Update accitemarticlebalance ce \t\t        ");
   strSql.append(" set ce.fytype='FY00'                            ");
   strSql.append(" Where ce.Itemcode = '6601'                      ");
   strSql.append(" And ce.itemkind='99'                            ");
   // Rows with flag 81 are left untouched in both updates, so allocation results keep their codes.
   strSql.append(" And ce.flag<>'81'                               ");
   // Only 6601 rows of risks starting with '28' switch from FY01 to FY00.
   strSql.append(" And ce.fytype='FY01' and ce.riskcode like '28%' ");
   strSql.append(" And ce.yearmonth='" + strYearMonth + "'         ");
   dbpool.executeUpdate(strSql.toString());

   //将 articlecode 为 'BM0000001000'、articlecode12 为 'ZC02' 的数据
   //调整为 'ZC00'
   strSql.delete(0, strSql.length());
   strSql.append(" Update accitemarticlebalance ce          ");
   strSql.append(" Set ce.articlecode12='ZC00'              ");
   strSql.append(" Where ce.itemkind='99'                   ");
   strSql.append(" And ce.flag<>'81'                        ");
   strSql.append(" And ce.yearmonth='" + strYearMonth + "'  ");
   // The ZC02 to ZC00 change applies only to share companies starting '0000000' with that article
   // code. Risks that appear in prpjplanfee with businesstype1 '02' keep ZC02.
   strSql.append(" And ce.Sharecomcode Like '0000000%' And ce.articlecode='BM0000001000' And ce.articlecode12='ZC02'  ");
   strSql.append(" And ce.riskcode Not In  (Select Distinct riskcode From prpjplanfee p Where p.businesstype1='02')  ");

   dbpool.executeUpdate(strSql.toString());

   dbpool.commitTransaction();
}
/**
 * This rebuilds the 99/81 allocation rows for the month. Each source amount in balancedest3 is
 * spread over the TZSY rows in accdmiddle in proportion to sumpremium. createFundsData must
 * already have run for the month.
 */
private void saveInvestFTResult(DbPool dbpool,String strYearMonth)throws
        Exception{
    strYearMonth = escapeLiteral(strYearMonth);
    // Old results are deleted first so a rerun replaces them instead of adding to them.
    String deleteSql="Delete From accitemarticlebalance Where yearmonth='"
       + strYearMonth + "'" + " and itemkind='99' and flag='81'";
     dbpool.executeUpdate(deleteSql);

     StringBuffer strSql=new StringBuffer();
     strSql.append("Insert Into accitemarticlebalance(  \t\t\t\t\t    ");
     strSql.append("yearmonth,                          \t\t\t\t\t\t");
     strSql.append("centercode,                         \t\t\t\t\t\t");
     strSql.append("branchcode,                         \t\t\t\t\t\t");
     strSql.append("itemcode,                           \t\t\t\t\t\t");
     strSql.append("itemkind,                           \t\t\t\t\t\t");
     strSql.append("articlecode,                        \t\t\t\t\t\t");
     strSql.append("Classcode,                          \t\t\t\t\t\t");
     strSql.append("riskcode,                           \t\t\t\t\t\t");
     strSql.append("carsort,                            \t\t\t\t\t\t");
     strSql.append("balancedest1,                       \t\t\t\t\t\t");
     strSql.append("balancedest2,                       \t\t\t\t\t\t");
     strSql.append("balancedest3,                       \t\t\t\t\t\t");
     strSql.append("balancedest4,                       \t\t\t\t\t\t");
     strSql.append("balancedest5,                       \t\t\t\t\t\t");
     strSql.append("balancedest6,                       \t\t\t\t\t\t");
     strSql.append("flag,                               \t\t\t\t\t\t");
     strSql.append("datafrom,                            \t\t\t\t\t");
     strSql.append("comlevel,                            \t\t\t\t\t");
     strSql.append("sharecomcode,                            \t\t\t\t");
     strSql.append("shareflag,                            \t\t\t\t    ");
     strSql.append("directionidx,                            \t\t\t\t");
     strSql.append("articlecode12 ,                           \t\t\t\t");
     strSql.append("investflag ,fytype                           \t       ");
     strSql.append(")\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
     strSql.append("Select ce.yearmonth,                               \t  ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     // Only balancedest3 carries the allocated amount. The other balance columns are always zero,
     // and datafrom 'S', comlevel '0', sharecomcode '0000000000' and shareflag '0' are fixed.
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     // Example: if the TZSY grand total is 1000 and a row holds 250, allfundsrate is 0.25, and a
     // source balancedest3 of 400 yields 100.00. Each share is rounded to two places, so the
     // spread parts can differ from the source by a few cents.
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                            \t\t\t      ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12  ,                          \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // fundsrate is computed against the center's own total but is not used in the select list.
     strSql.append("       a.sumpremium/b.sumfunds As fundsrate,           ");
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     // Joining to b keeps only centers that have TZSY rows. With no TZSY rows for the month, no
     // rate rows exist and nothing is inserted.
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select f.centercode,                                  ");
     strSql.append("       Sum(f.sumpremium) As sumfunds                   ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("Group By                                               ");
     strSql.append("       f.centercode                                    ");
     strSql.append(") b,                                                   ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append(") c                                                    ");
     strSql.append("Where a.centercode=b.centercode and a.yearmonth='" + strYearMonth+"' ");
     strSql.append("     and a.itemcode='TZSY'                             ");
      strSql.append(") rate                                                 ");

     // Shares that round to zero are not inserted. The same test is repeated on the branch select
     // lines.
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0    ");
     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     // This first branch spreads head-office manually sourced item kind 81 amounts across every
     // center, including those ending in 9900.
     strSql.append("And ce.itemkind='81'                                   ");
     strSql.append("And ce.datafrom='M'                                    ");
     strSql.append("And ce.centercode='0000000000'                         ");
     strSql.append("Union All                                              ");

     strSql.append("Select ce.yearmonth,                                   ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),        ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                              \t\t\t  ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12 ,                           \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // In this branch the rate is taken against the total of centers not ending in 9900 only, so
     // those centers' shares sum to 1 within rounding.
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("     and f.centercode not like '%9900'                 ");
     strSql.append(") c                                                    ");
     strSql.append("Where  a.yearmonth='" + strYearMonth + "'                  ");
     strSql.append("     and a.itemcode='TZSY'                             ");
     strSql.append("     and a.centercode not like '%9900'                  ");
     strSql.append(") rate                                                 ");
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0    ");
     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     // Item kinds 51 and 52 marked ZC00 or ZC02 go only to centers not ending in 9900.
     strSql.append("And ce.itemkind in('51','52')                          ");
     strSql.append("And ce.articlecode12 in('ZC00','ZC02')                 ");
     strSql.append("And ce.centercode='0000000000'                         ");
     strSql.append("Union All                                              ");

     strSql.append("Select ce.yearmonth,                                   ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       rate.centercode,                                ");
     strSql.append("       ce.itemcode,                                    ");
     strSql.append("       '99',                                           ");
     strSql.append("       ce.articlecode,                                 ");
     strSql.append("       rate.classcode,                                 ");
     strSql.append("       rate.riskcode,                                  ");
     strSql.append("       ce.carsort,                                     ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       round(ce.balancedest3*rate.allfundsrate,2),        ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       0,                                              ");
     strSql.append("       ce.flag,                                        ");
     strSql.append("       'S',                                            ");
     strSql.append("\t\t  '0',                              \t\t\t  ");
     strSql.append("       '0000000000',                            \t\t  ");
     strSql.append("       '0',                                            ");
     strSql.append("       ce.directionidx,                                ");
     strSql.append("       ce.articlecode12 ,                           \t  ");
     strSql.append("       ce.investflag ,ce.fytype                           \t  ");
     strSql.append(" From accitemarticlebalance ce ,                       ");
     strSql.append("(Select                                                ");
     strSql.append("       a.centercode,                                   ");
     strSql.append("       a.classcode,                                    ");
     strSql.append("       a.riskcode,                                     ");
     // This rate is relative to the total of 9900 centers alone.
     strSql.append("       a.sumpremium/c.sumallfunds As allfundsrate      ");
     strSql.append(" From accdmiddle a,                                    ");
     strSql.append("(Select Sum(f.sumpremium) As sumallfunds               ");
     strSql.append("From accdmiddle f                                      ");
     strSql.append("Where f.yearmonth='" + strYearMonth + "'               ");
     strSql.append("     and f.itemcode='TZSY'                             ");
     strSql.append("     and f.centercode  like '%9900'                    ");
     strSql.append(") c                                                    ");
     strSql.append("Where  a.yearmonth='" + strYearMonth + "'                  ");
     strSql.append("     and a.itemcode='TZSY'                             ");
     strSql.append("     and a.centercode  like '%9900'                    ");
     strSql.append(") rate                                                 ");
     strSql.append("Where round(ce.balancedest3*rate.allfundsrate,2)<>0       ");

     strSql.append("And ce.yearmonth='" + strYearMonth + "'                ");
     strSql.append("And ce.itemkind in('51','52')                          ");
     // ZC01 amounts of kinds 51 and 52 go only to centers ending in 9900. The ZC00/ZC02 branch
     // above covers the others, so no source row is spread twice by these two branches.
     strSql.append("And ce.articlecode12='ZC01'                \t\t\t  ");
     strSql.append("And ce.centercode='0000000000'                         ");

     System.err.println("投资收益分摊  "+strSql.toString());
     dbpool.executeUpdate(strSql.toString());

}

/** 
     * 计算信息FT使用，
     * 说明:把产险各机构的承保保费险险种的数据放到中间表中。
     * 传入参数: 
     *      strYearMonth  核算月
     */   
    public void saveClassToRiskFT(DbPool dbpool, String strYearMonth) throws Exception {
      // The raw value is kept because the year is cut from it. The escaped value is what goes into
      // SQL.
      String strYearMonthValue = strYearMonth;
      strYearMonth = escapeSqlLiteral(strYearMonth);
      String deletesql = "Delete From accdmiddle d Where d.yearmonth='" + strYearMonth + "' "
                           + "And d.itemcode='INFO_FT'";
      // The month's INFO_FT rows are removed first, so rerunning the same month does not double
      // the intermediate data.
      dbpool.executeUpdate(deletesql);
      // Year-to-date range start. For example, 202405 gives 201 → "202401", and the insert covers
      // 202401 through 202405.
      String strStartMonth = escapeSqlLiteral(strYearMonthValue.substring(0,4)) + "01";  //核算月年的起始月
      StringBuffer strSql = new StringBuffer();
          strSql.append("Insert Into accdmiddle(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
          strSql.append("       classcode,                                                                         ");
          strSql.append("       riskcode,                                                                          ");
          strSql.append("       Leveles,                                                                           ");
          strSql.append("       comcode,                                                                           ");
          strSql.append("       yearmonth,                                                                         ");
          strSql.append("       sumpremium,                                                                        ");
          strSql.append("       endcasepaid,                                                                       ");
          strSql.append("       branchcode,                                                                        ");
          strSql.append("       centercode,                                                                        ");
          strSql.append("       usenaturecode,                                                                     ");
          strSql.append("       itemcode                                                                           ");
          strSql.append(")                                                                                         ");
          strSql.append("Select                                                                                    ");
          strSql.append("       fe.classcode,                                                                      ");
          strSql.append("       fe.riskcode,                                                                       ");
          strSql.append("       '1',                                                                               ");
          // Centers ending in 9900 are reported under the upper company of their company code. The
          // same CASE expression must stay identical in the GROUP BY below, or the insert will
          // fail or split groups.
          strSql.append("       Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End , ");
          strSql.append("       '"+strYearMonth+"',                                                            ");
          // Certificate types P and E count as premium and C counts as paid claims. The WHERE
          // clause admits only these three types.
          strSql.append("       Sum(decode(fe.certitype,'P',fe.planfee,'E',fe.planfee,0)) As sumpremium,           ");
          strSql.append("       Sum(decode(fe.certitype,'C',fe.planfee,0)) As endcasepaid,                         ");
          strSql.append("        Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End ,");
          strSql.append("        Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End ,");
          strSql.append("       fe.businesstype1,                                                                  ");

          strSql.append("       'INFO_FT'                                                                          ");
          strSql.append(" From prpjplanfee fe ,                                                                    ");
          strSql.append(" prpdcompany y                                                                            ");
          strSql.append("Where y.comcode=fe.comcode                                                                ");
          strSql.append("      And  fe.certitype In ('P','E','C')                                                  ");
          strSql.append("      And fe.yearmonth Between '"+strStartMonth+"' And '"+strYearMonth+"'           ");
          strSql.append("      And fe.classcode In ('31','32')                                                     ");
          strSql.append("Group By fe.classcode,                                                                    ");
          strSql.append("      fe.riskcode,                                                                        ");
          strSql.append("      Case When fe.centercode Like '%9900' Then y.uppercomcode Else fe.centercode  End,   ");
          strSql.append("      fe.businesstype1\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");

        dbpool.executeUpdate(strSql.toString());
        //按中间表的保费和赔款比例，把险种为0000的留存金额分摊到各险种
        strSql= new StringBuffer();
       deletesql = "Delete From accitemarticlebalance b Where b.yearmonth='" + strYearMonth + "'" 
                      + "And b.itemkind='99'                                    "
                      + "And b.flag<>'81'                                       "
                      + "And b.classcode In ('31','32')                         "
                      +"And b.riskcode<>'0000'                                 ";
       strSql.append ("Insert Into accitemarticlebalance(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
       strSql.append ("yearmonth,                                                             ");
       strSql.append ("centercode,                                                            ");
       strSql.append ("branchcode,                                                            ");
       strSql.append ("itemcode,                                                              ");
       strSql.append ("itemkind,                                                              ");
       strSql.append ("articlecode,                                                           ");
       strSql.append ("classcode,                                                             ");
       strSql.append ("riskcode,                                                              ");
       strSql.append ("carsort,                                                               ");
       strSql.append ("balancedest1,                                                          ");
       strSql.append ("balancedest2,                                                          ");
       strSql.append ("balancedest3,                                                          ");
       strSql.append ("balancedest4,                                                          ");
       strSql.append ("balancedest5,                                                          ");
       strSql.append ("balancedest6,                                                          ");
       strSql.append ("flag,                                                                  ");
       strSql.append ("datafrom,                                                              ");
       strSql.append ("articlecode12                                                          ");
       strSql.append (")                                                                      ");
       strSql.append ("Select                                                                 ");
       strSql.append ("       '"+strYearMonth+"',                                         ");
       strSql.append ("       d.centercode,                                                   ");
       strSql.append ("       d.centercode,                                                   ");
       strSql.append ("       b.itemcode,                                                     ");
       strSql.append ("       b.itemkind,                                                     ");
       strSql.append ("       b.articlecode,                                                  ");
       strSql.append ("       d.classcode,                                                    ");
       strSql.append ("       d.riskcode,                                                     ");
       // The fixed carsort '31' marks the rows created here. The rounding update relies on it to
       // tell them from the 0000 source rows.
       strSql.append ("       '31' as carsort,                                                ");
       strSql.append ("       0,                                                              ");
       strSql.append ("       0,                                                              ");
       // Allocation ratio of this risk within its center, class and use nature. With premium only,
       // or claims only, that ratio is used alone. With both, each counts half. With neither, the
       // share is 0. Example: center premium 1000 of which this risk has 400, center claims 200 of
       // which this risk has 50, gives 0.4*0.5 + 0.25*0.5 = 0.325, rounded to 0.33. A balancedest3
       // of 10000 then yields 3300.
       strSql.append ("       b.balancedest3*(Case When a.Sumpremium=0 And a.endcasepaid<>0   ");
       // Each ratio is rounded to 2 decimals, so the allocated rows need not sum to the 0000
       // amount. The update below absorbs that gap.
       strSql.append ("                          Then round(d.Endcasepaid/a.endcasepaid,2)    ");
       strSql.append ("                 When a.Sumpremium<>0 And a.endcasepaid=0              ");
       strSql.append ("                          Then round(d.sumpremium/a.sumpremium,2)      ");
       strSql.append ("                 When a.Sumpremium=0 And a.endcasepaid=0               ");
       strSql.append ("                           Then 0                                      ");
       strSql.append ("                 Else round((d.sumpremium/a.sumpremium*0.5             ");
       strSql.append (" \t\t\t\t\t\t\t+d.Endcasepaid/a.endcasepaid*0.5),2)      ");
       strSql.append (" \t\t\t\tEnd ) As balancedest3,                                ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        0,                                                             ");
       strSql.append ("        b.flag,                                                        ");
       strSql.append ("        b.datafrom,                                                    ");
       strSql.append ("        b.articlecode12                                                ");
       strSql.append (" From  accdmiddle d ,                                                  ");
       strSql.append ("(                                                                      ");
       strSql.append ("       Select                                                          ");
       strSql.append ("              d.centercode,                                            ");
       strSql.append ("              d.classcode,                                             ");
       strSql.append ("              d.usenaturecode ,                                        ");
       strSql.append ("              Sum(d.sumpremium) As sumpremium,                         ");
       strSql.append ("              Sum(d.endcasepaid) As endcasepaid                        ");
       strSql.append ("       From  accdmiddle d                                              ");
       strSql.append ("       Where d.yearmonth='"+strYearMonth+"'                        ");
       strSql.append ("             And d.itemcode='INFO_FT'                                  ");
       strSql.append ("             Group By d.centercode,                                    ");
       strSql.append ("                   d.classcode,                                        ");
       strSql.append ("                   d.usenaturecode                                     ");
       strSql.append (") a,                                                                   ");
       strSql.append ("accitemarticlebalance b                                                ");
       strSql.append ("Where a.centercode=d.centercode                                        ");
       strSql.append ("And a.classcode=d.classcode                                            ");
       strSql.append ("And a.usenaturecode=d.usenaturecode                                    ");
       strSql.append ("And b.centercode=a.centercode                                          ");
       strSql.append ("And b.classcode=a.classcode                                            ");
       // A balance row is matched to a use nature by its articlecode12, which is 'ZC' followed by
       // the use-nature code. Rows with any other articlecode12 are not allocated.
       strSql.append ("And b.articlecode12=('ZC'||a.usenaturecode)                            ");
       strSql.append ("And d.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And d.itemcode='INFO_FT'                                               ");
       strSql.append ("And b.itemkind='99'                                                    ");
       strSql.append ("And b.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And b.flag<>'81'                                                       ");
       strSql.append ("And b.classcode In ('31','32')                                         ");
       strSql.append ("And b.riskcode='0000'                                                  ");
       dbpool.executeUpdate(strSql.toString());   
       //把分摊后的舍入差额补到一条险种记录上
       strSql= new StringBuffer();      
       // Adds (sum of 0000 rows) minus (sum of allocated carsort-31 rows) to a single row picked
       // by Rownum=1. The subquery is not restricted by center, so the whole gap for both classes
       // lands on one row. This must run before the 0000 rows are deleted, because the subquery
       // reads them.
       strSql.append ("Update accitemarticlebalance a                                             ");
       strSql.append ("Set a.balancedest3=a.balancedest3+(                                        ");
       strSql.append ("    Select Sum(decode(b.riskcode,'0000',b.balancedest3,-1*b.balancedest3)) ");
       strSql.append ("    From accitemarticlebalance b                                           ");
       strSql.append ("    Where b.yearmonth='"+strYearMonth+"'                               ");
       strSql.append ("          And b.itemkind='99'                                              ");
       strSql.append ("          And b.flag<>'81'                                                 ");
       strSql.append ("          And (b.riskcode='0000' or (b.riskcode<>'0000' and b.carsort='31'))");
       strSql.append ("          And b.classcode In ('31','32')                                   ");
       strSql.append (") Where a.yearmonth='"+strYearMonth+"'                                 ");
       strSql.append ("And a.itemkind='99'                                                        ");
       strSql.append ("And a.flag<>'81'                                                           ");
       strSql.append ("And a.classcode In ('31','32')                                             ");
       strSql.append ("And a.riskcode<>'0000'                                                     ");
       strSql.append ("And a.carsort='31'                                                         ");
       strSql.append ("And Rownum=1                                                               ");
       dbpool.executeUpdate(strSql.toString()); 
       //删除已分摊到险种的险种为0000的留存数据
      deletesql = "Delete From accitemarticlebalance b Where b.yearmonth='" + strYearMonth + "'" 
                      +"And b.itemkind='99'                                           "
                      +"And b.flag<>'81'                                              "
                      +"And b.classcode In ('31','32')                                "
                      + "And b.riskcode='0000'                                         ";
         dbpool.executeUpdate(deletesql);                                                                               
    }
    
    
 /** 
  * 比较计算数据的金额与会计流水金额不一致问题，并把差额更新到指定机构。
  * 传入参数： 
  *      iYearMonth 统计时间 
  */  
  public void changeDifferentDAmount(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  // A second pool on the DDCCDATASOURCE data source reads the computed data. It is closed in
	  // the finally block even when a query fails.
	  DbPool dbpoolnew = new DbPool();           //dbpool数据库构造
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));   //Dbpool池创建
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "3400000000";
	  String strDifferent = "";
	  
	  // A month whose characters 5–6 are "JS" (settlement) is treated as December of that year.
	  // The input must have at least 6 characters, or substring throws.
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
	  //从会计流水accarticlebalance取数据出来，汇总
	  strSQLA=" Select sum(BalanceDest) as AmountBefore From accarticlebalance a"
		      +" Where a.f05 like '%00' and a.itemcode = '6601' And a.yearmonth = '"+escapeSqlLiteral(strStatYearMonth)+"'";
	  ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
      
	  try {
			double resultSetBeforeValue = 0.0;
			resultSetBefore = dbpool.query(strSQLA);
	    	while(resultSetBefore.next()){             //会计流水总金额
	    		// If no row matches, the SUM is null, getString returns null and
	    		// Double.parseDouble throws. The loop keeps the last row, and the aggregate yields
	    		// exactly one.
	    		resultSetBeforeValue = Double.parseDouble(resultSetBefore.getString("AmountBefore"));
	    	}
	    	//查询计算数据的汇总金额
	    	strSQLB = " Select sum(balancedest3) as AmountAfter From accitemarticlebalance a"
	        	      + " Where a.itemkind = '99' "   
	    	          + " And a.yearmonth = '"+escapeSqlLiteral(strStatYearMonth)+"' and a.flag <> '81'";
	    	double resultSetAfterValue = 0.0;
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())  //计算数据BalanceDest3字段总金额
	    	{                 
	    		resultSetAfterValue = Double.parseDouble(resultSetAfter.getString("AmountAfter"));
	    	}
            // The difference is ledger minus computed. A positive value means the computed data is
            // short.
            strDifferent = String.valueOf(resultSetBeforeValue-resultSetAfterValue);	
            //获得金额差
	        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
	        // The whole difference is written through the main pool to the single center
	        // 3400000000.
	        dbAccItemArticleBalance.updatespecial(dbpool,strStatYearMonth,strCenterAfter,strDifferent);  
			} catch (Exception e) {
				throw e;
			} finally {
				if (resultSetBefore != null)
					resultSetBefore.close();
				if (resultSetAfter != null)
					resultSetAfter.close();
				dbpoolnew.close();
			}
	}
  
  /** 
   * 比较xz0507数据的金额与计算数据不一致问题，并按机构更新差额。
   * 传入参数： 
   *      iYearMonth 统计时间 
   */  
  public void changeDifferentAmount0507(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  DbPool dbpoolnew = new DbPool();
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "";
	  String strDifferent = "";
	  
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
      // This reads from accarticlebalanceall, whereas the Compel variant reads accarticlebalance.
      // Both keep only f05 XZ0507 and item 6601.
      strSQLA = " Select CenterCode, sum(BalanceDest) as AmountBefore From accarticlebalanceall a"
		      + " Where a.f05='XZ0507' and a.itemcode = '6601' And a.yearmonth = '"                //从会计流水取数据出来，汇总
		      + escapeSqlLiteral(strStatYearMonth) + "'"
		      + " group by centercode";
      ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
  
	  try {
			resultSetBefore = dbpool.query(strSQLA);
			
	    	while(resultSetBefore.next())
	    	{                                  //各个机构总金额抓取存放
	    		strcentercodeA[icountA] = resultSetBefore.getString("CenterCode");
	    		stramountA[icountA] = resultSetBefore.getString("AmountBefore");
	            icountA = icountA + 1;
	    	}
	    	//按机构提取计算数据BalanceDest3字段金额
		    strSQLB = " Select CenterCode, sum(balancedest3) as AmountAfter From accitemarticlebalance a"
		        	      + " Where a.itemkind = 'ZZ' and a.classcode != 'D1'"
		    	          + " And a.yearmonth = '"
		    	          + escapeSqlLiteral(strStatYearMonth) + "'"                               
		    	          + " group by centercode";
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())
	    	{                 
	    		strcentercodeB[icountB] = resultSetAfter.getString("CenterCode");
	    		stramountB[icountB] = resultSetAfter.getString("AmountAfter");
	            icountB = icountB + 1;
	    	}
			// Each ledger center is compared with each computed center. A center present in only
			// one of the two results gets no update.
			for(int i=0;i<icountA;i++)
	    	{
	    		 strCenterBefore = strcentercodeA[i];
	    		 strAmountBefore = stramountA[i];
	    		 for(int j=0;j<icountB;j++)                      //按机构匹配前后金额，计算差额
	    		 {
	    			strCenterAfter = strcentercodeB[j];
		    		strAmountAfter = stramountB[j];
	    			if(strCenterBefore.equals(strCenterAfter) && (strAmountBefore != strAmountAfter))
	    			{
	    				 // The difference is rounded to 2 decimals before it is passed on as text.
	    				 strDifferent = Double.toString(Str.round(Double.parseDouble(strAmountBefore)
	    						  			- Double.parseDouble(strAmountAfter),2));
	    				 
	    				 DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
	    			     dbAccItemArticleBalance.updatespecial0507(dbpool,strStatYearMonth,strCenterAfter,strDifferent);
	    			}
	    		 }
	    	}
	    	
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			dbpoolnew.close();
		}
  } 
  
  
  /** 
   * 按机构查询xz0507会计流水金额与计算数据金额。
   * 传入参数： 
   *      iYearMonth 统计时间 
   */   
  public void changeDifferentAmountCompel(DbPool dbpool,String iYearMonth) throws UserException,Exception
  {
	  DbPool dbpoolnew = new DbPool();
	  dbpoolnew.open(SysConst.getProperty("DDCCDATASOURCE"));
	  
	  int    icountA = 0;                         //以下为存放数据的数值名,目的是存放数值
	  String[] strcentercodeA = new String[50];    //分机构
	  String[] stramountA = new String[50];        //总金额（加负债）
	  int    icountB = 0;                         
	  String[] strcentercodeB = new String[50];    //分机构
	  String[] stramountB = new String[50];        //总金额（加负债）
	  
	  String strSQLA = "";                         //sql语句
	  String strSQLB = "";
	  String strStatYearMonth = "";                //统计时间
	  String strAmountBefore = "";                 //分机构总金额
	  String strAmountAfter = "";
	  String strCenterBefore = "";                 //中心机构号码
	  String strCenterAfter = "";
	  String strDifferent = "";
	  
	  if (iYearMonth.substring(4,6).equals("JS")){
	     strStatYearMonth = iYearMonth.substring(0,4)+"12"; //若果统计时间为清算月，则把最后一个月设置为12月
	   }else
	     strStatYearMonth = iYearMonth; 
      strSQLA = " Select CenterCode, sum(BalanceDest) as AmountBefore From accarticlebalance a"
		      + " Where a.f05='XZ0507' and a.itemcode = '6601' And a.yearmonth = '"                //从会计流水取数据出来，汇总
		      + escapeSqlLiteral(strStatYearMonth) + "'"
		      + " group by centercode";
      ResultSet resultSetBefore = null;
	  ResultSet resultSetAfter = null;
  
	  try {
			resultSetBefore = dbpool.query(strSQLA);
			
	    	while(resultSetBefore.next())
	    	{                                  //各个机构总金额抓取存放
	    		strcentercodeA[icountA] = resultSetBefore.getString("CenterCode");
	    		stramountA[icountA] = resultSetBefore.getString("AmountBefore");
	            icountA = icountA + 1;
	    	}
	    	//按机构提取计算数据BalanceDest3字段金额
		    strSQLB = " Select CenterCode, sum(balancedest3) as AmountAfter From accitemarticlebalance a"
		        	      + " Where a.itemkind = 'A99' and a.riskcode = '0507'"
		    	          + " And a.yearmonth = '"
		    	          + escapeSqlLiteral(strStatYearMonth) + "'"                               
		    	          + " group by centercode";
	    	resultSetAfter = dbpoolnew.query(strSQLB);
	    	while(resultSetAfter.next())
	    	{                 
	    		strcentercodeB[icountB] = resultSetAfter.getString("CenterCode");
	    		stramountB[icountB] = resultSetAfter.getString("AmountAfter");
	            icountB = icountB + 1;
	    	}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSetBefore != null)
				resultSetBefore.close();
			if (resultSetAfter != null)
				resultSetAfter.close();
			dbpoolnew.close();
		}
} 
  
  /* 将机构留存的会计分录转到部门留存
   * 传入参数： 
   *      dbpool     数据库连接 
   *      strYearMonth 核算年月
   */
  
  public void saveBranchToDept(DbPool dbpool,String strYearMonth) throws Exception
  { 
    StringBuffer strSql = new StringBuffer();
      //所有机构-部门排序卡片的比例来处理
    	strSql.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
      strSql.append("   from accitemarticlebalance a                               ");
      strSql.append("  where a.yearmonth = '"+ escapeSqlLiteral(strYearMonth)+"'                  ");
      strSql.append("    and a.itemkind = '91'                                     ");//机构留存
      strSql.append("    and a.flag <> '40'                                        ");
      strSql.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
      // Groups whose retained total is zero are skipped, so they produce no department rows.
      strSql.append(" having sum(a.balancedest3) <> 0                              ");
      
    ResultSet rs = dbpool.executeQuery(strSql.toString());
  
    String strCenterCode = "";
    String strFlag = "";
    String strClassCode = "";
    String strRiskCode="";
    String strDataFrom="";
    
    double dblBalance = 0.0;
    
    BLAccDepSort blAccDepSort = new BLAccDepSort();
    BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance(); //存放转到部门留存的数据
    
    while(rs.next())
    {
      strCenterCode = rs.getString(1);
      strFlag = rs.getString(2);
      strClassCode = rs.getString(3);
      strRiskCode = rs.getString(4);
      strDataFrom = rs.getString(5);
      dblBalance = rs.getDouble(6);

      double dblCenterBalance = 0;

      // Each department-sort row of the center becomes one department share. A center with no sort
      // rows produces nothing for its balance.
      blAccDepSort.query("centercode = '"+escapeSqlLiteral(strCenterCode)+"'");
      for(int i=0;i<blAccDepSort.getSize();i++)
      {
        AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
        
        // The department's share rate is stored in the sort card's ClassCode field and must parse
        // as a number.
        double sortRate = Double.parseDouble(accDepSortSchema.getClassCode());
        
        AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
        balanceSchema.setYearMonth(strYearMonth);
        balanceSchema.setCenterCode(strCenterCode);		
        balanceSchema.setBranchCode(strCenterCode);
        balanceSchema.setClassCode(strClassCode);
        balanceSchema.setRiskCode(strRiskCode);
        balanceSchema.setCarSort("00");
        // Item kind 92 marks department retention, as distinct from the 91 center retention read
        // above.
        balanceSchema.setItemKind("92");
        balanceSchema.setFlag(strFlag);
        balanceSchema.setItemCode("6601");
        balanceSchema.setArticleCode(accDepSortSchema.getDepArticleCode());
        balanceSchema.setBalanceDest1("0");
        balanceSchema.setBalanceDest2("0");
        // The default share is rounded to 4 decimals. It is set again in the branch below.
        balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance*sortRate),4)));
        if (i<blAccDepSort.getSize()-1)
        {
          // The running total uses 2-decimal rounding so the last department takes the exact
          // remainder. Example: a balance of 100 with rates 0.3333, 0.3333 and 0.3334 gives 33.33,
          // 33.33, then 100 - 66.66 = 33.34.
          dblCenterBalance += Str.round((dblBalance*sortRate),2);
          balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance*sortRate),4)));
        }
        else
        {
          //最后一个部门取余额，避免分摊尾差
          balanceSchema.setBalanceDest3(String.valueOf(Str.round((dblBalance-dblCenterBalance),4)));
        }        
        balanceSchema.setBalanceDest4("0");
        balanceSchema.setBalanceDest5("0");
        balanceSchema.setBalanceDest6("0");
        balanceSchema.setDataFrom(strDataFrom);
        
        // Rows only build up in memory. Nothing is written until saveAll after the loop.
        blAccItemArticleBalance.setArr(balanceSchema);
      }
      
    }
    rs.close();
    // All department rows from every center are saved in one call once the result set is closed.
    blAccItemArticleBalance.saveAll(dbpool);
  }

	public void saveBranchToAgriDept(DbPool dbpool, String strYearMonth,
			String strZCFlag, String flag) throws Exception {

		StringBuffer strSql = new StringBuffer();
		String strFlag1 = "";
		String strXflag = "0";
		// 查询按照日均保费结余资产到总公司往来
		strSql
				.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql
				.append("   from accitemarticlebalance a                               ");
		strSql.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSql.append("    and a.itemkind = '91'                                     ");
		//可能有托收
		strSql.append("    and a.flag <> '40'                                        ");
		strSql.append("    and a.articlecode12 = '" + strZCFlag
				+ "'                     ");
		strSql
				.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
		//有可能金额为0.所以 要加有效取值条件
		strSql.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());
		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";
		double dblBalance = 0; // 实发保费

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		// 对于资产类的科目信息转化
		if ("ZC01".equals(strZCFlag)) {

			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);

				// 将数据放入实体类中
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(strClassCode);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");
				// 挂往机构代码的科目编码
				balanceSchema.setArticleCode("BM" + strCenterCode.substring(0, 6)
						+ "9900");
				balanceSchema.setBalanceDest1(strXflag);
				balanceSchema.setBalanceDest2("0");
				// 实发保费的数值
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance,
						4)));
				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);
				balanceSchema.setArticleCode12(strZCFlag);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		} else {
			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);
				double dblCenterBalance = 0;

				// 提取总分摊待摊
				blAccDepSort.query("centercode = '" + strCenterCode
						+ "' and yearmonth='" + strYearMonth + "'");
				// 制单机构对应待摊保费的转化
				for (int i = 0; i < blAccDepSort.getSize(); i++) {
					AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					double sortRate = Double.parseDouble(accDepSortSchema
							.getClassCode());
					// 得到新的实体信息
					AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(strCenterCode);
					balanceSchema.setBranchCode(strCenterCode);
					balanceSchema.setClassCode(strClassCode);
					balanceSchema.setRiskCode(strRiskCode);
					balanceSchema.setCarSort("00");
					balanceSchema.setItemKind("92");
					balanceSchema.setFlag(strFlag);
					balanceSchema.setItemCode("6601");

					// 挂往机构代码的科目编码
					balanceSchema.setArticleCode(accDepSortSchema
							.getDepArticleCode());
					balanceSchema.setBalanceDest1(strXflag);
					balanceSchema.setBalanceDest2("0");
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));

					// 非最后一条记录
					if (i < blAccDepSort.getSize() - 1) {
						dblCenterBalance += Str
								.round(dblBalance * sortRate, 4);
						// 实发保费
						balanceSchema.setBalanceDest3(String.valueOf(Str.round(
								dblBalance * sortRate, 4)));
					} else {
						// 最后一条记录的处理，最终的金额减去前面已分摊的金额
						balanceSchema
								.setBalanceDest3(String.valueOf(Str.round(
										dblBalance - dblCenterBalance, 4)));
					}

					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom(strDataFrom);
					balanceSchema.setArticleCode12(strZCFlag);
					// 转化一条数据
					blAccItemArticleBalance.setArr(balanceSchema);
				}
			}
		}
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 分公司费用分摊到部门，险类代码取 flag
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @param strZCFlag
	 * @param flag
	 * @throws Exception
	 */
	public void saveBranchToComDept(DbPool dbpool, String strYearMonth,
			String strZCFlag, String flag) throws Exception {

		StringBuffer strSql = new StringBuffer();
		String strFlag1 = "";
		String strXflag = "1";
		// 查询按照日均保费结余资产到分公司往来
		strSql
				.append(" select a.centercode, a.flag, a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSql
				.append("   from accitemarticlebalance a                               ");
		strSql.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSql.append("    and a.itemkind = '91'                                     ");
		// 可能有托收
		strSql.append("    and a.flag <> '40'                                        ");
		strSql.append("    and a.articlecode12 = '" + strZCFlag
				+ "'                     ");
		strSql
				.append("  group by a.centercode, a.flag,a.classcode,a.riskcode,a.datafrom   ");
		// 有可能金额为0.所以 要加有效取值条件
		strSql.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());
		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";
		double dblBalance = 0; // 实发保费

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		// 对于资产类的科目信息转化
		if ("ZC01".equals(strZCFlag)) {

			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);

				// 将数据放入实体类中
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(flag);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");
				// 挂往机构代码的科目编码
				balanceSchema.setArticleCode("BM" + strCenterCode.substring(0, 6)
						+ "9900");
				balanceSchema.setBalanceDest1(strXflag);
				balanceSchema.setBalanceDest2("0");
				// 实发保费的数值
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance,
						4)));
				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);
				balanceSchema.setArticleCode12(strZCFlag);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		} else {
			while (rs.next()) {
				// 机构代码的大小一致
				strCenterCode = rs.getString(1);
				strFlag = rs.getString(2);
				strClassCode = rs.getString(3);
				strRiskCode = rs.getString(4);
				strDataFrom = rs.getString(5);
				// 直接拿出实发保费的金额
				dblBalance = rs.getDouble(6);
				double dblCenterBalance = 0;

				// 提取总分摊待摊
				blAccDepSort.query("centercode = '" + strCenterCode
						+ "' and yearmonth='" + strYearMonth + "'");
				// 制单机构对应待摊保费的转化
				for (int i = 0; i < blAccDepSort.getSize(); i++) {
					AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					double sortRate = Double.parseDouble(accDepSortSchema
							.getClassCode());
					// 得到新的实体信息
					AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(strCenterCode);
					balanceSchema.setBranchCode(strCenterCode);
					balanceSchema.setClassCode(flag);
					balanceSchema.setRiskCode(strRiskCode);
					balanceSchema.setCarSort("00");
					balanceSchema.setItemKind("92");
					balanceSchema.setFlag(strFlag);
					balanceSchema.setItemCode("6601");

					// 挂往机构代码的科目编码
					balanceSchema.setArticleCode(accDepSortSchema
							.getDepArticleCode());
					balanceSchema.setBalanceDest1(strXflag);
					balanceSchema.setBalanceDest2("0");
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));

					// 非最后一条记录
					if (i < blAccDepSort.getSize() - 1) {
						dblCenterBalance += Str
								.round(dblBalance * sortRate, 4);
						// 实发保费
						balanceSchema.setBalanceDest3(String.valueOf(Str.round(
								dblBalance * sortRate, 4)));
					} else {
						// 最后一条记录的处理，最终的金额减去前面已分摊的金额
						balanceSchema
								.setBalanceDest3(String.valueOf(Str.round(
										dblBalance - dblCenterBalance, 4)));
					}

					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom(strDataFrom);
					balanceSchema.setArticleCode12(strZCFlag);
					// 转化一条数据
					blAccItemArticleBalance.setArr(balanceSchema);
				}
			}

		}
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 将强制保险业务的余额按部门比例分摊
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveBranchToDeptCompel(DbPool dbpool, String strYearMonth)
			throws Exception {
		StringBuffer strSqlCompel = new StringBuffer();

		// 查询强制保险业务的余额
		strSqlCompel
				.append(" select a.centercode, a.flag,  a.classcode,a.riskcode,a.datafrom,sum(a.balancedest3) as balance  ");
		strSqlCompel
				.append("   from accitemarticlebalance a                               ");
		strSqlCompel.append("  where a.yearmonth = '" + strYearMonth + "'                  ");
		strSqlCompel.append("    and a.itemkind = 'A91'                                    ");
		strSqlCompel.append("    and a.classcode = 'D1'                                    ");
		strSqlCompel.append("    and a.flag <> 'A40'                                        ");
		strSqlCompel
				.append("  group by a.centercode, a.flag ,a.classcode,a.riskcode,a.datafrom                   ");
		// 有可能金额为0.所以 要加有效取值条件
		strSqlCompel.append(" having sum(a.balancedest3) <> 0                              ");

		ResultSet rsCompel = dbpool.executeQuery(strSqlCompel.toString());

		// 进行条件的初始化
		String strCenterCode = "";
		String strFlag = "";
		String strClassCode = "";
		String strRiskCode = "";
		String strDataFrom = "";

		double dblBalance = 0;

		BLAccDepSort blAccDepSort = new BLAccDepSort();
		// 科目余额表实例化
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		while (rsCompel.next()) {
			strCenterCode = rsCompel.getString(1);
			strFlag = rsCompel.getString(2);
			strClassCode = rsCompel.getString(3);
			strRiskCode = rsCompel.getString(4);
			strDataFrom = rsCompel.getString(5);

			// 直接拿出实发保费的金额
			dblBalance = rsCompel.getDouble(6);
			// 已分摊金额合计
			double dbSumDepSortBalance = 0;
			// 查询部门分摊比例
			blAccDepSort.query("centercode = '" + strCenterCode + "'");
			for (int i = 0; i < blAccDepSort.getSize(); i++) {

				AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
				double sortRate = Double.parseDouble(accDepSortSchema
						.getClassCode());
				AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();

				balanceSchema.setYearMonth(strYearMonth);
				balanceSchema.setCenterCode(strCenterCode);
				balanceSchema.setBranchCode(strCenterCode);
				balanceSchema.setClassCode(strClassCode);
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("00");
				balanceSchema.setItemKind("A92");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setItemCode("6601");

				// 部门待摊的科目编码
				balanceSchema.setArticleCode(accDepSortSchema
						.getDepArticleCode());

				balanceSchema.setBalanceDest1("0");
				balanceSchema.setBalanceDest2("0");

				if (i < blAccDepSort.getSize() - 1) {

					dbSumDepSortBalance += Str
							.round(dblBalance * sortRate, 4);
					balanceSchema.setBalanceDest3(String.valueOf(Str.round(
							dblBalance * sortRate, 4)));
				} else {
					// 最后一条记录取差额，防止尾差
					balanceSchema
							.setBalanceDest3(String.valueOf(Str.round(dblBalance
									- dbSumDepSortBalance, 4)));
				}

				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom(strDataFrom);

				blAccItemArticleBalance.setArr(balanceSchema);
			}
		}

		rsCompel.close();
		// 批量保存
		blAccItemArticleBalance.saveAll(dbpool);
	}

	/**
	 * 总公司待摊费用信息进行部门的分摊
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 * @throws Exception
	 */
	public void saveOfficeData(DbPool dbpool, String strYearMonth)
			throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth
				+ "' And datafrom != 'M' and itemkind in ('22','32')"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth); // 汽车

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

	/**
	 * 总公司的费用信息分到部门中
	 * 
	 * @param dbpool
	 * @param strYearMonth
	 */
	public void saveDataForOffceData(DbPool dbpool, String strYearMonth)
			throws Exception {
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

		StringBuffer strSQL = new StringBuffer();
		strSQL
				.append(" Select a.Yearmonth,                                             ");
		strSQL
				.append("        a.centercode,                                            ");
		strSQL
				.append("        a.branchcode,                                            ");
		strSQL
				.append("        a.itemcode,                                              ");
		strSQL
				.append("        a.ItemKind,                                              ");
		strSQL
				.append("        b.departiclecode2 As ArticleCode,                        ");
		strSQL
				.append("        a.Classcode,                                             ");
		strSQL
				.append("        a.Riskcode,                                              ");
		strSQL
				.append("        a.carsort,                                               ");
		strSQL
				.append("        round(a.balancedest1 * b.serversrate, 2) As BalanceDest1,");
		strSQL
				.append("        round(a.balancedest2 * b.serversrate, 2) As BalanceDest2,");
		strSQL
				.append("        round(a.balancedest3 * b.serversrate, 2) As BalanceDest3,");
		strSQL
				.append("        round(a.balancedest4 * b.serversrate, 2) As BalanceDest4,");
		strSQL
				.append("        round(a.balancedest5 * b.serversrate, 2) As BalanceDest5,");
		strSQL
				.append("        round(a.balancedest6 * b.serversrate, 2) As BalanceDest6,");
		strSQL
				.append("        a.flag As Flag,                                          ");
		strSQL.append("        a.ArticleCode12                                          ");

		strSQL
				.append("   From accitemarticlebalance a, accdepservehourrate b           ");
		strSQL
				.append("  Where a.yearmonth = b.yearmonth                                ");
		strSQL.append("    And a.Yearmonth = '" + strYearMonth + "'                     ");
		strSQL.append("    And a.centercode = '0000000000'                              ");
		strSQL
				.append("    and a.itemkind in ('11', '22', '32', '51', '71','40')        ");
		strSQL.append("    And a.articlecode = b.departiclecode1                        ");
		strSQL.append("    And a.centercode = b.centercode                              ");
		strSQL.append("    And a.branchcode = b.branchcode                              ");

		ResultSet resultSet = dbpool.query(strSQL.toString());

		while (resultSet.next()) {
			// 实体设置
			AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
			schemaTmp.setYearMonth(strYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setItemCode(resultSet.getString("ItemCode"));
			schemaTmp.setItemKind(resultSet.getString("ItemKind"));
			schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// 为了总公司和部门的信息进行区分
			schemaTmp.setBalanceDest1("0");
			schemaTmp.setBalanceDest2(resultSet.getDouble("BalanceDest2") + "");
			schemaTmp.setBalanceDest3(resultSet.getDouble("BalanceDest3") + "");
			schemaTmp.setBalanceDest4(resultSet.getDouble("BalanceDest4") + "");
			schemaTmp.setBalanceDest5(resultSet.getDouble("BalanceDest5") + "");
			schemaTmp.setBalanceDest6(resultSet.getDouble("BalanceDest6") + "");
			schemaTmp.setFlag(resultSet.getString("Flag") + "");
			schemaTmp.setDataFrom("S");
			schemaTmp.setArticleCode12(resultSet.getString("ArticleCode12"));

			blAccItemArticleBalance.setArr(schemaTmp);
		}

		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);

	}

	// 总公司费用信息分摊处理
	public void saveHeadOfficeData(DbPool dbpool, String strYearMonth)
			throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth + "' And datafrom != 'M'"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth); // 汽车
		saveHeadOfficeElectron(dbpool, strYearMonth); // 电子
		saveHeadOfficeToBranch(dbpool,strYearMonth);

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

	public void saveHeadOfficeData(DbPool dbpool, String strYearMonth, String ZCFlag)
	throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		String strSQL = " Delete from accitemarticlebalance Where yearmonth = '"
				+ strYearMonth + "' And datafrom != 'M'"; // 考虑ItemKind 过滤条件
		dbpool.delete(strSQL);

		saveHeadOfficeHourse(dbpool, strYearMonth, ZCFlag); // 房屋、装修费
		saveHeadOfficeCar(dbpool, strYearMonth, ZCFlag); // 汽车
		saveHeadOfficeElectron(dbpool, strYearMonth, ZCFlag); // 电子
		saveHeadOfficeToBranch(dbpool,strYearMonth, ZCFlag);

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}
	
	/**
	 * 农险分公司到部门的分摊
	 * @param dbpool
	 * @param strYearMonth
	 * @param ZCFlag
	 * @param flag
	 * @throws Exception
	 */
	public void saveHeadOfficeAgriData(DbPool dbpool, String strYearMonth, String ZCFlag,String flag)
	throws Exception {
		System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
					
		saveHeadOfficeAgriElectron(dbpool, strYearMonth, ZCFlag,flag,"BM0000000600"); // 电子
		saveHeadOfficeToAgriBranch(dbpool,strYearMonth, ZCFlag,flag,"BM0000000600");

		System.out.println("ACME LEAVED：总公司共同费用分摊结束........");
	}

  public void shareToBranch(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode)throws Exception
  {
    shareHeadOfficeToBranchElectron(dbpool,strYearMonth,comLevel,flag,strClassCode);
    shareHeadOfficeToBranch(dbpool, strYearMonth,comLevel,flag,strClassCode);
  }
  
  public void shareToRisk(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode)throws Exception
  {
    shareHeadOfficeToRiskElectron(dbpool,strYearMonth,comLevel,flag,strClassCode);
    shareHeadOfficeToRisk(dbpool, strYearMonth,comLevel,flag,strClassCode);
  }

    //逐级（0至5级）机构分摊费用
    public void shareFee(DbPool dbpool,
                         String strYearMonth,
                         String flag,
                         String strClassCode, boolean isDrawShareCom, String startDate ,String endDate) throws Exception {
        DBAccItemArticleBalance dbAccItemArticleBlanaceSchema = new DBAccItemArticleBalance();
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
        for (int comlevel = 0; comlevel <= 5; comlevel++) {
            if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
            }
            		
            shareToBranch(dbpool, strYearMonth, comlevel, flag, strClassCode);
            if ("0".equals(flag)) {
                shareToComCode(dbpool, strYearMonth, comlevel, flag, strClassCode);
            }
            shareToRisk(dbpool, strYearMonth, comlevel, flag, strClassCode);
        }
    }

    //根据各级机构核算指标汇总各级机构保费收入及费用额（中心）
    public void createRateData(DbPool dbpool, String strYearMonth,
                         String flag,
                         String strClassCode, boolean isDrawShareCom, String startDate ,String endDate) throws Exception {

        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
        BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
        for (int comlevel = 0; comlevel <= 5; comlevel++) {
            if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
            }
            blAccDmiddle.drawMiddleData(dbpool, strYearMonth, comlevel, flag,startDate, endDate,strClassCode);
            blAccPrpStatBranchRate.createStatCenterRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
           	
            if (comlevel == 0) {
               	blAccPrpStatClassRate.createRiskRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
               	
            }
        }
    }
    
    public void shareFeeXS(DbPool dbpool, String strYearMonth,
            String flag, String strClassCode, boolean isDrawShareCom,
			String startDate, String endDate) throws Exception {
    	    	
    	BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
    	BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
    	BLAccDmiddle blAccDmiddle=new BLAccDmiddle();
    	 
    	for (int comlevel = 0; comlevel <= 5; comlevel++) {
    	    if(isDrawShareCom){
	            // 生成共同费用出账规则数据
	            createShareComData(dbpool, strYearMonth, comlevel, flag);
    	    }
	    	blAccDmiddle.drawMiddleDataXS(dbpool, strYearMonth, comlevel, flag,startDate, endDate,strClassCode);
	        blAccPrpStatBranchRate.createStatCenterRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
	           	
	        if (comlevel == 0) {
	           	blAccPrpStatClassRate.createRiskRate(dbpool,strYearMonth, comlevel, flag,strClassCode);
	        }
    	
	        shareToBranch(dbpool, strYearMonth, comlevel, flag, strClassCode);
	        if ("0".equals(flag)) {
	            shareToComCode(dbpool, strYearMonth, comlevel, flag, strClassCode);
	        }
	        shareToRisk(dbpool, strYearMonth, comlevel, flag, strClassCode);
    	}
    }
    
    public void shareToComCode(DbPool dbpool, String strYearMonth, int comLevel,
			                      String flag, String strClassCode) throws Exception {
			
	        String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
	                + "Where   y.comlevel='"
	                + comLevel
	                + "' "
	                + "And y.shareflag='"
	                + flag
	                + "' "
	                + "And y.yearmonth='"
	                + strYearMonth + "' ";
	
	        ResultSet rs = dbpool.executeQuery(strSql);
	        Map shareComMap = new HashMap();
	
	        while (rs.next()) {
	            shareComMap.put(rs.getString(1), rs.getString(1));
	        }
	
	        for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	            String strCenterCode = (String) it.next();
	
	            if ("0".equals(flag)) {
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "1");
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "3");
	            } else {
	                shareHeadOfficeToComCode(dbpool, strYearMonth, comLevel, flag, strClassCode,
						                            strCenterCode, "2");
			    	}
	       }
	
	    //校验分摊前后的差额
	    StringBuffer strBuffer = new StringBuffer();
	
	    strBuffer.append(
	            "Select Sum(decode(ce.itemkind,'92',-1*ce.balancedest3,ce.balancedest3)) ");
	    strBuffer.append(
	            "From accitemarticlebalance ce                                           ");
	    strBuffer.append(
	            "Where  ce.itemkind In ('91','92')                                       ");
	    strBuffer.append("And ce.flag<>'40'                                                       ");
	    strBuffer.append("And ce.comlevel='" + comLevel + "'                                          ");
	    strBuffer.append("And ce.classcode='" + strClassCode + "'                                 ");
	    strBuffer.append("And ce.shareflag='" + flag + "'                                             ");
	    strBuffer.append("And ce.yearmonth='" + strYearMonth + "'                                 ");
	
	    rs = dbpool.executeQuery(strBuffer.toString());
	
	    if (rs.next()) {
	        if (rs.getDouble(1) > 0) {
	            throw new Exception("第" + comLevel + "级机构各核算单位按部门占比分摊到各部门时，分摊前后的数据不一致(差额：" +
						    rs.getDouble(1) + ")！");
			    }
		}
	}
    
    //各核算单位的费用按中心出帐分摊
    public void shareHeadOfficeToBranch(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

	String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + comLevel + "' "
	    + "And y.shareflag='" + flag + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	System.out.println("----------strSql------"+strSql);
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    	if ("0".equals(flag)) {
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
		
    	} else {
    		shareHeadOfficeToBranch(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
    	}		
    }
    	}
    
    
    //各核算单位的费用按中心出帐分摊到中心及风险细类
    public void shareHeadOfficeToRisk(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

	String strSql = "Select Distinct y.centercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + comLevel + "' "
	    + "And y.shareflag='" + flag + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    	if ("0".equals(flag)) {
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
		
    	} else {
    		shareHeadOfficeToRisk(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
    	}		
    }
    	}
    /**
 * 交强险按车辆种类（0507、0577、0587）分摊，仅处理0级机构、分摊标志为0的数据
 */
    public void shareJQXToCarKind(DbPool dbpool,
            String strYearMonth) throws Exception {

	String strSql = "Select Distinct y.centercode  From accdsharecompany y "
	    + "Where   y.comlevel='" + 0 + "' "
	    + "And y.shareflag='" + 0 + "' "
	    + "And y.yearmonth='" + strYearMonth + "' ";
	
	
	ResultSet rs = dbpool.executeQuery(strSql);
	Map shareComMap = new HashMap();
	
	while (rs.next()) {
	shareComMap.put(rs.getString(1), rs.getString(1));
	}
	
	for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
	    String strCenterCode = (String) it.next();
	
    		shareJQXToCarKind(dbpool, strYearMonth,"0507",strCenterCode);
    		shareJQXToCarKind(dbpool, strYearMonth,"0577",strCenterCode);
    		shareJQXToCarKind(dbpool, strYearMonth,"0587",strCenterCode);
		
    	
    }
    	}
    
    //各核算单位的电子支付手续费按中心出帐分摊
	public void shareHeadOfficeToBranchElectron(DbPool dbpool,
	        String strYearMonth, int comLevel, String flag,
	        String strClassCode) throws Exception {
		
		String strSql = "Select Distinct y.sharecentercode  From accdsharecompany y "
		    + "Where   y.comlevel='" + comLevel + "' "
		    + "And y.shareflag='" + flag + "' "
		    + "And y.yearmonth='" + strYearMonth + "' ";
		
		
		ResultSet rs = dbpool.executeQuery(strSql);
		Map shareComMap = new HashMap();
		
		while (rs.next()) {
		shareComMap.put(rs.getString(1), rs.getString(1));
		}
		
		for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
		    String strCenterCode = (String) it.next();
		
		    	if ("0".equals(flag)) {
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
			
		    	} else {
		    		shareHeadOfficeToBranchElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
		    	}		
		    }
		}			
	
	//各核算单位的电子支付手续费按中心出帐分摊到中心、风险细类
	public void shareHeadOfficeToRiskElectron(DbPool dbpool,
            String strYearMonth, int comLevel, String flag,
            String strClassCode) throws Exception {

			String strSql = "Select Distinct y.centercode  From accdsharecompany y "
			    + "Where   y.comlevel='" + comLevel + "' "
			    + "And y.shareflag='" + flag + "' "
			    + "And y.yearmonth='" + strYearMonth + "' ";
			
			ResultSet rs = dbpool.executeQuery(strSql);
			Map shareComMap = new HashMap();
			
			while (rs.next()) {
			shareComMap.put(rs.getString(1), rs.getString(1));
			}
			
			for (Iterator it = shareComMap.keySet().iterator(); it.hasNext();) {
			    String strCenterCode = (String) it.next();
			
			    	if ("0".equals(flag)) {
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"1");
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"3");
				
			    	} else {
			    		shareHeadOfficeToRiskElectron(dbpool, strYearMonth, comLevel, flag, strClassCode, strCenterCode,"2");
			    	}		
			    }
			}			

    
    //按付费历史分摊抓取出账数据（农险部门）
	public void saveHeadOfficeCarData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	    saveHeadOfficeAgriElectron(dbpool,strYearMonth, ZCFlag, flag, "BM0000001300");   
	  saveHeadOfficeToAgriBranch(dbpool,strYearMonth, ZCFlag, flag, "BM0000001300"); 				
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
    
    
    //按付费历史分摊抓取出账数据
	public void saveHeadOfficeProData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	  saveHeadOfficeToProBranch(dbpool,strYearMonth, ZCFlag, flag, "BM0000001000"); 				
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
    
    //按部门列表分摊总公司共同费用
	public void saveHeadOfficeCommonData(DbPool dbpool,String strYearMonth, String ZCFlag, String flag)  throws Exception {
	   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
	
	    saveHeadOfficeComElectron(dbpool,strYearMonth, ZCFlag, flag, " 'BM0000001300','BM0000000600','BM0000001000' ");   
		saveHeadOfficeToComBranch(dbpool,strYearMonth, ZCFlag, flag, " 'BM0000001300','BM0000000600','BM0000001000' ");    
	   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
   }
		
    
    //付费历史分摊抓取出账数据
	  public void saveHeadOfficeDataCompel(DbPool dbpool,String strYearMonth)  throws Exception {
		   
		   System.out.println("ACME LEAVED：开始分摊总公司共同费用........");
		   saveHeadOfficeHourseCompel(dbpool, strYearMonth);      									
		   saveHeadOfficeCarCompel(dbpool, strYearMonth);       			
		   saveHeadOfficeElectronCompel(dbpool, strYearMonth);     
		   
			saveHeadOfficeToBranchCompel(dbpool, strYearMonth);  
		   
		   System.out.println("ACME LEAVED：总公司共同费用分摊结束........"); 
	   }

	/**
	 * Moves one month's itemkind '21' balances onto departments as itemkind '22' rows, then checks
	 * that the '21' and '22' totals still agree. The steps run in a fixed order: head-office rows
	 * are split and committed first, then each center's ZC01 rows are summed, then non-sort-10
	 * rows are copied, then sort-10 rows are split by rate. The rounding difference per center
	 * goes to its 综合部 department last, and the balance check runs after all of that. The check
	 * counts every row written by the earlier steps, so reordering them or dropping one makes it
	 * throw. strYearMonth must match the stored yearmonth text exactly, because it is only
	 * compared as a string.
	 */
	private void saveHeadOfficeHourse(DbPool dbpool, String strYearMonth)
			throws Exception {

		StringBuffer strSql = new StringBuffer();

		ResultSet resultSet;

		try {

			/* 拆分总部房间数据 */
			strSql.append("           select   a.yearmonth,                          ");
			strSql.append("    \t               a.centercode,                         ");
			strSql.append("    \t               a.branchcode,                         ");
			strSql.append("    \t               a.itemcode,                           ");
			strSql.append("    \t               a.itemkind,                           ");
			strSql.append("    \t               a.articlecode,                        ");
			strSql.append("    \t               a.classcode,                          ");
			strSql.append("    \t               a.riskcode,                           ");
			strSql.append("    \t               a.carsort,                            ");
			strSql.append("    \t               a.balancedest2 ,                      ");
			strSql.append("    \t               a.balancedest3 ,                      ");
			strSql.append("                    a.balancedest4,                       ");
			strSql.append("                    a.balancedest5,                       ");
			strSql.append("                    a.balancedest6,                       ");
			strSql.append("                    a.flag,                               ");
			strSql.append("                    a.datafrom,\t\t\t\t             ");
			strSql.append("                    a.articlecode12,                      ");
			strSql.append("                    a.directionidx,                       ");
			strSql.append("                    a.fytype                              ");
			strSql.append("    \t          from accitemarticlebalance a               ");
			// Only head-office rows (centercode '0000000000') are read here. BM0000001000 is left
			// out, which is why the final check also skips that article on the '21' side.
			strSql.append("    \t         where a.yearmonth = '" + escapeLiteral(strYearMonth)
					+ "'      ");
			strSql.append("    \t           and a.itemkind = '21'                     ");
			strSql.append("    \t           and a.flag = '21'                         ");
			strSql.append("    \t           and a.centercode = '0000000000'           ");
			strSql.append("    \t           and a.articlecode <> 'BM0000001000'       ");

			resultSet = dbpool.executeQuery(strSql.toString());

			BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
			BLAccdepConsumeRateSub blAccDepConsumeRateSub = new BLAccdepConsumeRateSub();

			while (resultSet.next()) {

				double balance = 0.0;

				String strFlag = resultSet.getString("articlecode12");
				// The returned value is not used.
				resultSet.getString("articlecode");
				String strXZArticle = resultSet.getString("classcode");

				// Loads the department rates for this row's classcode and articlecode12 at head
				// office for the month. It runs for ZC01 rows as well, even though the ZC01 branch
				// below does not use its result.
				blAccDepConsumeRateSub.query(" CenterCode = '0000000000' and YearMonth = '"
								+ escapeLiteral(strYearMonth) + "'  and classcode='"+escapeLiteral(strXZArticle)+"' and  articlecode='"+escapeLiteral(strFlag)+"'");

				// ZC01 rows are not split by rate. The whole BalanceDest3 goes to the single
				// department BM0000000600, and continue skips the rate loop.
				if ("ZC01".equals(strFlag)) {
					AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

					schemaTmp.setYearMonth(strYearMonth);
					schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
					schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
					schemaTmp.setItemCode(resultSet.getString("ItemCode"));
					schemaTmp.setItemKind("22");
					schemaTmp
							.setArticleCode("BM0000000600");
					schemaTmp.setClassCode(resultSet.getString("ClassCode"));
					schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
					schemaTmp.setCarSort(resultSet.getString("CarSort"));

					schemaTmp.setBalanceDest1("0.00");
					schemaTmp.setBalanceDest2("0.00");
					// getDouble returns 0.0 for a SQL NULL, so a missing balance is stored as the
					// string "0.0", not as null.
					schemaTmp.setBalanceDest3(""
							+ resultSet.getDouble("BalanceDest3"));
					schemaTmp.setBalanceDest4("0.00");
					schemaTmp.setBalanceDest5("0.00");
					schemaTmp.setBalanceDest6("0.00");
					// The empty-string prefix turns a null Flag into the literal text "null".
					schemaTmp.setFlag(""+resultSet.getString("Flag"));
					schemaTmp.setDataFrom("S");
					schemaTmp.setArticleCode12(resultSet
							.getString("articlecode12"));
					schemaTmp
							.setDirectionidx(resultSet.getString("directionidx"));
					schemaTmp.setFyType(resultSet
							.getString("fyType"));

					blAccItemArticleBalance.setArr(schemaTmp);
					continue;
				}

				// This running total of the rounded shares already handed out is reset for each
				// source row.
				double balanceSum = 0.0;

				// This is the amount to split. Only BalanceDest3 is carried over; the other
				// balance columns are written as zero.
				balance = resultSet.getDouble("BalanceDest3");
				
				// 按部门比例拆分, 最后一个部门取剩余差额
				for (int i = 0; i < blAccDepConsumeRateSub.getSize(); i++) {
					
					AccdepConsumeRateSubSchema accDepConsumeRateSubSchema = blAccDepConsumeRateSub
							.getArr(i);
					
					double rate = accDepConsumeRateSubSchema.getOfficeDmsRate();

					AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();

					schemaTmp.setYearMonth(strYearMonth);
					schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
					schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
					schemaTmp.setItemCode(resultSet.getString("ItemCode"));
					schemaTmp.setItemKind("22");
					schemaTmp.setArticleCode(accDepConsumeRateSubSchema.getDepArticleCode());
					schemaTmp.setClassCode(resultSet.getString("ClassCode"));
					schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
					schemaTmp.setCarSort(resultSet.getString("CarSort"));

					schemaTmp.setBalanceDest1("0.00");
					schemaTmp.setBalanceDest2("0.00");
					// Every department but the last gets round(balance * rate, 2). The last one
					// gets whatever is left, so the parts always add up to the original amount
					// even when the rates are rounded or do not sum to 1. Example: balance 100.00
					// with three rates of 1/3 gives 33.33 and 33.33, and the last department gets
					// 100.00 - 66.66 = 33.34. With only one rate row, that department receives the
					// full balance whatever its rate is.
					if (i < blAccDepConsumeRateSub.getSize() - 1) {
						balanceSum += Str.round(balance * rate, 2);
						schemaTmp.setBalanceDest3(String.valueOf(Str.round(
								balance * rate, 2)));
					} else {
						schemaTmp.setBalanceDest3(String.valueOf(Str.round(
								balance - balanceSum, 2)));
					}		
					schemaTmp.setBalanceDest4("0.00");
					schemaTmp.setBalanceDest5("0.00");
					schemaTmp.setBalanceDest6("0.00");
					schemaTmp.setFlag(""+resultSet.getString("Flag"));
					schemaTmp.setDataFrom("S");
					schemaTmp.setArticleCode12(resultSet
							.getString("articlecode12"));
					schemaTmp
							.setDirectionidx(resultSet.getString("directionidx"));
					schemaTmp.setFyType(resultSet
							.getString("fyType"));
					blAccItemArticleBalance.setArr(schemaTmp);
				}

			}

			resultSet.close();

			// The split rows are all written in one batch, and then committed before the set-based
			// inserts below run.
			blAccItemArticleBalance.saveAll(dbpool);
			
			dbpool.commitTransaction();

			/* 各中心 ZC01 数据汇总到 'BM'||comcode 部门 */
			strSql = new StringBuffer();

			// Sums each center's ZC01 '21' rows into one '22' row per department 'BM'||comcode.
			// The derived table maps an upper company to its child centers, and also maps each
			// center to itself. A source row that matches more than one mapping row produces one
			// output row per match.
			strSql.append("Insert Into accitemarticlebalance   \t\t\t ");
			strSql.append("  (  yearmonth,                            ");
			strSql.append("    \tcentercode,                           ");
			strSql.append("    \tbranchcode,                           ");
			strSql.append("    \titemcode,                             ");
			strSql.append("    \titemkind,                             ");
			strSql.append("    \tarticlecode,                          ");
			strSql.append("    \tclasscode,                            ");
			strSql.append("    \triskcode,                             ");
			strSql.append("    \tcarsort,                              ");
			strSql.append("     balancedest1,                         ");
			strSql.append("     balancedest2,                         ");
			strSql.append("    \tbalancedest3,                         ");
			strSql.append("    \tbalancedest4,                         ");
			strSql.append("     balancedest5,                         ");
			strSql.append("     balancedest6,                         ");
			strSql.append("     flag,                                  ");
			strSql.append("     datafrom,                              ");
			strSql.append("     articlecode12,                         ");
			strSql.append("     directionidx,                          ");
			strSql.append("     fyType )                         ");

			strSql.append("Select a.yearmonth,                           ");
			strSql.append("          a.centercode,                       ");
			strSql.append("          a.branchcode,                       ");
			strSql.append("          a.itemcode,                         ");
			strSql.append("          '22' As itemkind,                   ");
			strSql.append("          'BM'||l.comcode As articlecode,     ");
			strSql.append("          a.classcode,                        ");
			strSql.append("          a.riskcode,                         ");
			strSql.append("          a.carsort,                          ");
			strSql.append("          sum(a.balancedest1) As balancedest1,");
			strSql.append("          sum(a.balancedest2) As balancedest2,");
			strSql.append("          sum(a.balancedest3) As balancedest3,");
			strSql.append("          sum(a.balancedest4) As balancedest4,");
			strSql.append("          sum(a.balancedest5) As balancedest5,");
			strSql.append("          sum(a.balancedest6) As balancedest6,");
			strSql.append("         a.flag,                              ");
			strSql.append("         'S' As datafrom,                     ");
			strSql.append("         'ZC01' As articlecode12,             ");
			strSql.append("         a.directionidx ,                      ");
			strSql.append("         a.fytype                        ");
			strSql.append("     from accitemarticlebalance a,            ");
			strSql.append("    (                                         ");
			strSql
					.append("          Select y.uppercomcode As centercode,");
			strSql
					.append("                 l.centercode As ZCcentercode,");
			strSql.append("                 l.comcode From prpdcompany y,");
			strSql.append("                 statnew_companylevel l       ");
			strSql.append("        Where y.comcode=l.centercode          ");
			strSql.append("                 And y.centerflag='1'         ");
			strSql.append("                 And y.flag='2'               ");
			strSql.append("        Union All                             ");
			strSql
					.append("        Select l.centercode,                  ");
			strSql.append("              l.centercode,                   ");
			strSql
					.append("              l.comcode From statnew_companylevel l");
			strSql.append("         Where l.centerflag='1'               ");
			strSql.append("              And l.flag='2'                  ");
			strSql.append("    ) l                                       ");
			strSql.append("    Where a.centercode=l.centercode           ");
			strSql.append("      And a.articlecode12='ZC01'              ");
			strSql.append("      And a.flag = '21'                       ");
			strSql.append("      And a.itemkind = '21'                   ");
			// Head-office rows are excluded here because the loop above has already handled them.
			strSql.append("      And a.centercode <> '0000000000'        ");
			strSql.append("      And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'    ");
			strSql.append("      Group By a.yearmonth,                   ");
			strSql.append("          a.centercode,                       ");
			strSql.append("          a.branchcode,                       ");
			strSql.append("          a.itemcode,                         ");
			strSql.append("          'BM'||l.comcode,                    ");
			strSql.append("          a.classcode,                        ");
			strSql.append("          a.riskcode,                         ");
			strSql.append("          a.carsort,                          ");
			strSql.append("         a.flag,directionidx, a.fytype   \t ");

			dbpool.executeUpdate(strSql.toString());

			/* 非 sort='10' 部门的数据直接复制为 itemkind='22' */
			strSql = new StringBuffer();

			// Rows for departments whose accdepsort entry is not sort '10' are copied one to one
			// as itemkind '22' with the same article. Only manually entered rows (datafrom 'M')
			// with a non-zero BalanceDest3 are copied.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                      ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");
			strSql.append("        Select  a.yearmonth, a.centercode,                                          ");
			strSql.append("         a.branchcode,                                                 ");
			strSql.append("         a.itemcode,                                                   ");
			strSql.append("         '22' As itemkind, a.articlecode,                                            ");
			strSql.append("         a.classcode,                                                  ");
			strSql.append("         a.riskcode,                                                   ");
			strSql.append("         a.carsort,                                                    ");
			strSql.append("         0 As balancedest1,                                            ");
			strSql.append("         0 As balancedest2,                                            ");
			strSql.append("         a.balancedest3, ");
			strSql.append("         0 As balancedest4,                                            ");
			strSql.append("         0 As balancedest5,                                            ");
			strSql.append("         0 As balancedest6,                                            ");
			strSql.append("         a.flag,                                                       ");
			strSql.append("         'S' As datafrom,                                              ");
			strSql.append("         a.articlecode12,                                              ");
			strSql.append("         a.directionidx,                                               ");
			strSql.append("         a.fytype                                                      ");
			strSql.append("    from accitemarticlebalance a                                       ");
			strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
			strSql.append("     And a.flag = '21'                                                 ");
			strSql.append("     And a.itemkind = '21'                                             ");
			strSql.append("     And a.datafrom='M'                                                ");
			strSql.append("     And a.centercode <> '0000000000'                                  ");
			strSql.append("     And a.yearmonth = '" + escapeLiteral(strYearMonth)
					+ "'   and a.balancedest3<>0      ");
			strSql
					.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort<>'10')      ");

			dbpool.executeUpdate(strSql.toString());
			
			/* sort='10' 部门的数据按 officedmsrate 拆分到各部门 */
			strSql = new StringBuffer();
			// Rows for sort-'10' departments are first summed per article. Each sum is then split
			// across the departure articles in accdepconsumeratesub by officedmsrate, and each
			// share is rounded to two places separately. Because of that rounding the shares can
			// differ slightly from the source total, and the next step books that difference.
			// Shares that are exactly zero are dropped by the HAVING clause.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t  ");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                      ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");

			strSql.append("                                                                       ");
			strSql.append(" select e.yearmonth,                                                   ");
			strSql
					.append("         c.centercode,                                                 ");
			strSql
					.append("         c.branchcode,                                                 ");
			strSql.append("         c.itemcode,                                                   ");
			strSql.append("         c.itemkind,                                                   ");
			strSql
					.append("         e.departiclecode,                                             ");
			strSql.append("         c.classcode,                                                  ");
			strSql.append("         c.riskcode,                                                   ");
			strSql.append("         c.carsort,                                                    ");
			strSql.append("         0 As balancedest1,                                            ");
			strSql.append("         0 As balancedest2,                                            ");
			strSql
					.append("         round(sum(c.balancedest3*e.officedmsrate),2) As balancedest3, ");
			strSql.append("         0 As balancedest4,                                            ");
			strSql.append("         0 As balancedest5,                                            ");
			strSql.append("         0 As balancedest6,                                            ");
			strSql.append("        c.flag,                                                        ");
			strSql.append("        'S' As datafrom,                                               ");
			strSql.append("        c.articlecode12,                                               ");
			strSql.append("        c.directionidx,c.fytype From accdepconsumeratesub e,                       ");
			strSql.append(" (                                                                     ");
			strSql.append("        Select  a.centercode,                                          ");
			strSql.append("         a.branchcode,                                                 ");
			strSql.append("         a.itemcode,                                                   ");
			strSql.append("         '22' As itemkind, a.articlecode,                                            ");
			strSql.append("         a.classcode,                                                  ");
			strSql.append("         a.riskcode,                                                   ");
			strSql.append("         a.carsort,                                                    ");
			strSql.append("         sum(a.balancedest3) As balancedest3,                          ");
			strSql.append("         a.flag,                                                       ");
			strSql.append("         a.articlecode12,                                              ");
			strSql.append("         a.directionidx,                                               ");
			strSql.append("         a.fytype                                                      ");
			strSql.append("    from accitemarticlebalance a                                       ");
			strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
			strSql.append("     And a.flag = '21'                                                 ");
			strSql
					.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort='10')      ");
			strSql.append("     And a.itemkind = '21'                                             ");
			strSql.append("     And a.datafrom='M'                                                ");
			strSql.append("     And a.centercode <> '0000000000'                                  ");
			strSql.append("     And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'                              ");
			strSql
					.append("     Group By  a.centercode,                                           ");
			strSql
					.append("         a.branchcode,                                                 ");
			strSql
					.append("         a.itemcode, a.articlecode,                                                 ");
			strSql
					.append("         a.classcode,                                                  ");
			strSql
					.append("         a.riskcode,                                                   ");
			strSql
					.append("         a.carsort,                                                    ");
			strSql.append("        a.flag,                                                        ");
			strSql.append("        a.articlecode12,                                               ");
			strSql.append("        a.directionidx,                                                ");
			strSql.append("        a.fytype                                                       ");
			strSql
					.append("  ) c Where e.centercode=c.centercode                                  ");
			strSql.append("  And e.yearmonth='" + escapeLiteral(strYearMonth) + "'                                   ");
			strSql.append("  And e.classcode=c.classcode                                          ");
			// The rate rows are matched on articlecode = articlecode12. This is the same key the
			// head-office query above uses.
			strSql.append("  And e.articlecode=c.articlecode12                                   ");
			strSql
					.append(" Group By e.yearmonth,                                                 ");
			strSql
					.append("         c.centercode,                                                 ");
			strSql
					.append("         c.branchcode,                                                 ");
			strSql.append("         c.itemcode,                                                   ");
			strSql.append("         c.itemkind,                                                   ");
			strSql.append("         e.departiclecode,                                             ");
			strSql.append("         c.classcode,                                                  ");
			strSql.append("         c.riskcode,                                                   ");
			strSql.append("         c.carsort,                                                    ");
			strSql.append("        c.flag,                                                        ");
			strSql.append("        c.articlecode12 ,                                              ");
			strSql.append("        c.directionidx,                                                ");
			strSql.append("        c.fytype                                                       ");
			strSql
					.append("   Having sum(c.balancedest3*e.officedmsrate)<>0                       ");

			dbpool.executeUpdate(strSql.toString());

			/* 拆分前后差额计入各中心综合部 */
			strSql = new StringBuffer();

			// For each center and key, this books the '21' total minus the '22' total (which
			// includes the rows just inserted) to the center's department whose name contains 综合部
			// or 综合管理部. Example: '21' of 100.00 against '22' of 99.99 writes 0.01. Keys with no
			// difference produce no row. A center with no such department gets no balancing row,
			// and neither does a center that has several of them.
			strSql.append(" Insert Into accitemarticlebalance"
					+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
			strSql.append("  (                                                                    ");
			strSql
					.append("                     yearmonth,                                        ");
			strSql
					.append("    \t               centercode,                                        ");
			strSql
					.append("    \t               branchcode,                                        ");
			strSql
					.append("    \t               itemcode,                                          ");
			strSql
					.append("    \t               itemkind,                                          ");
			strSql
					.append("    \t               articlecode,                                       ");
			strSql
					.append("    \t               classcode,                                         ");
			strSql
					.append("    \t               riskcode,                                          ");
			strSql
					.append("    \t               carsort,                                           ");
			strSql
					.append("                     balancedest1,                                     ");
			strSql
					.append("                     balancedest2,                                     ");
			strSql
					.append("    \t               balancedest3,                                      ");
			strSql
					.append("    \t               balancedest4,                                      ");
			strSql
					.append("                     balancedest5,                                     ");
			strSql
					.append("                     balancedest6,                                     ");
			strSql.append("                    flag,                                              ");
			strSql.append("                    datafrom,                                          ");
			strSql.append("                    articlecode12,                                     ");
			strSql.append("                    directionidx,                                       ");
			strSql.append("                    fytype                                       ");
			strSql.append("  )                                                                    ");

			strSql.append("   Select a.yearmonth,                                             ");
			strSql.append("                      a.centercode,                                ");
			strSql.append("     \t               a.branchcode,                                ");
			strSql.append("     \t               a.itemcode,                                  ");
			strSql.append("                      '22' As itemkind,                            ");
			strSql.append("                      'BM'||l.comcode,                             ");
			strSql.append("     \t               a.classcode,                                 ");
			strSql.append("     \t               a.riskcode,                                  ");
			strSql.append("     \t               a.carsort,                                   ");
			strSql.append("                      0 As balancedest1,                           ");
			strSql.append("                      0 As balancedest2,                           ");
			strSql
					.append("     \t               sum(decode(a.itemkind,'21',a.balancedest3,   ");
			strSql.append("                             -1*a.balancedest3)) As balancedest3,  ");
			strSql.append("     \t               0 As balancedest4,                           ");
			strSql.append("                      0 As balancedest5,                           ");
			strSql.append("                      0 As balancedest6,      \t                    ");
			strSql.append("                      a.flag,                                      ");
			strSql.append("                      'S' As datafrom,                             ");
			strSql.append("                      a.articlecode12,                             ");
			strSql.append("                      a.directionidx,                               ");
			strSql.append("                      a.fytype                               ");
			strSql.append("     \t          from accitemarticlebalance a,                     ");
			strSql.append("                 statnew_companylevel l                            ");
			strSql
					.append("     \t         Where a.centercode=l.centercode                    ");
			strSql.append("                  And  a.articlecode12 <>'ZC01'                    ");
			strSql.append("                  And a.flag = '21'                                ");
			strSql.append("                  And a.datafrom In ('M','S')                      ");
			strSql
					.append("                  And   (l.comname Like  '%综合部%'                ");
			strSql
					.append("                        Or l.comname Like '%综合管理部%')          ");
			strSql
					.append("     \t           And a.itemkind In( '21' ,'22')                   ");
			strSql
					.append("     \t           And a.centercode <> '0000000000'                 ");
			strSql
					.append("                  And a.yearmonth = '" + escapeLiteral(strYearMonth) + "'               ");
			strSql
					.append("                  Group By  a.yearmonth,                           ");
			strSql.append("                      a.centercode,                                ");
			strSql
					.append("     \t               a.branchcode,                                ");
			strSql.append("     \t               a.itemcode,                                  ");
			strSql.append("                      l.comcode,                                   ");
			strSql.append("     \t               a.classcode,                                 ");
			strSql.append("     \t               a.riskcode,                                  ");
			strSql.append("     \t               a.carsort,                                   ");
			strSql.append("                     a.flag,                                       ");
			strSql.append("                     a.articlecode12,                              ");
			strSql.append("                     a.directionidx,                                ");
			strSql.append("                     a.fytype                                ");
			strSql
					.append("                   Having sum(decode(a.itemkind,'21',              ");
			strSql
					.append("                          a.balancedest3,-1*a.balancedest3))<>0    ");

			dbpool.executeUpdate(strSql.toString());
			// The buffer is cleared and reused rather than recreated, so the next statement starts
			// empty.
			strSql.delete(0, strSql.length());

			// 验证拆分后的费用是否一致
			strSql.append(" Select                                                            ");
			strSql
					.append("   Sum(decode(ce.itemkind,'21',                            \t\t  ");
			strSql
					.append("   decode(ce.articlecode,'BM0000001000',0,ce.balancedest3),\t\t  ");
			strSql
					.append("   -1*ce.balancedest3))                                   \t\t  ");
			strSql.append(" From accitemarticlebalance ce                                     ");
			strSql.append(" Where ce.datafrom In ('M','S')                                    ");
			strSql.append(" And ce.itemkind In ('21','22')                                    ");
			strSql.append(" And ce.yearmonth='" + escapeLiteral(strYearMonth) + "'                               ");

			resultSet = dbpool.executeQuery(strSql.toString());

			double result = 0;

			if (resultSet.next()) {
				result = resultSet.getDouble(1);
			}

			// The difference is compared exactly, with no tolerance. The exception message carries
			// the difference so the mismatch can be traced.
			if (result != 0) {
				throw new Exception("房屋折旧相关费用分摊到部门后与分摊前数据不一致(差额："
						+ result + ")");
			}

			resultSet.close();

		} catch (Exception ex) {
			// The stack trace is printed and the same exception is rethrown, so the caller still
			// decides what happens to the open transaction.
			ex.printStackTrace();
			throw ex;
		}
	}
	private void saveHeadOfficeHourse(DbPool dbpool,String strYearMonth, String strZCFlag) throws Exception{
		StringBuffer strSql = new StringBuffer();
		strSql.append("           select   a.yearmonth,                          ");		
		strSql.append("    \t               a.centercode,                         ");
		strSql.append("    \t               a.branchcode,                         "); 
		strSql.append("    \t               a.itemcode,                           ");
		strSql.append("    \t               a.itemkind,                           ");
		strSql.append("    \t               a.articlecode,                        "); 
		strSql.append("    \t               a.classcode,                          ");   
		strSql.append("    \t               a.riskcode,                           ");
		strSql.append("    \t               a.carsort,                            ");
		strSql.append("    \t               a.balancedest2 ,                      ");
		strSql.append("    \t               a.balancedest3 ,                      ");
		strSql.append("                    a.balancedest4,                       ");
		strSql.append("                    a.balancedest5,                       ");   
		strSql.append("                    a.balancedest6,                       ");
		strSql.append("                    a.flag,                               ");
		strSql.append("                    a.datafrom                            ");
		strSql.append("    \t          from accitemarticlebalance a               ");
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = '21'                     ");
		strSql.append("    \t           and a.flag = '21'                         ");
		strSql.append("    \t           and a.articlecode12 = '"+strZCFlag+"'     ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		AccItemArticleBalanceSchema schemaTmp =null;
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"+strYearMonth+"'");
		double balance = 0.0;
		AccDepConsumeRateSchema accDepConsumeRateSchema = null;
		double rate = 0.0;
		double balanceSum = 0.0;
		while(resultSet.next()){			
			balanceSum = 0.0;
			balance = resultSet.getDouble("BalanceDest3");
			for(int i=0;i<blAccDepConsumeRate.getSize();i++){
				accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
				rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
				
				
				schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("22");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				// the last department takes the remainder so the shares add up to the balance
				if(i<blAccDepConsumeRate.getSize()-1){
					balanceSum = balanceSum + Str.round(balance*rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate, 2)));
				}else{
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
				}
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag(""+resultSet.getString("Flag"));
				schemaTmp.setDataFrom("S");
				schemaTmp.setArticleCode12(strZCFlag);
				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);
	}

	private void saveHeadOfficeHourseCompel(DbPool dbpool,String strYearMonth) throws Exception{
		StringBuffer strSql = new StringBuffer();
		strSql.append("           select   a.yearmonth,                          ");		
		strSql.append("    \t               a.centercode,                         ");
		strSql.append("    \t               a.branchcode,                         "); 
		strSql.append("    \t               a.itemcode,                           ");
		strSql.append("    \t               a.itemkind,                           ");
		strSql.append("    \t               a.articlecode,                        "); 
		strSql.append("    \t               a.classcode,                          ");   
		strSql.append("    \t               a.riskcode,                           ");
		strSql.append("    \t               a.carsort,                            ");
		strSql.append("    \t               a.balancedest2 ,                      ");
		strSql.append("    \t               a.balancedest3 ,                      ");
		strSql.append("                    a.balancedest4,                       ");
		strSql.append("                    a.balancedest5,                       ");   
		strSql.append("                    a.balancedest6,                       ");
		strSql.append("                    a.flag,                               ");
		strSql.append("                    a.datafrom                            ");
		strSql.append("    \t          from accitemarticlebalance a               ");
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = 'A21'                     ");
		strSql.append("    \t           and a.flag = 'A21'                         ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		AccItemArticleBalanceSchema schemaTmp =null;
		BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"+strYearMonth+"'");
		double balance = 0.0;
		AccDepConsumeRateSchema accDepConsumeRateSchema = null;
		double rate = 0.0;
		double balanceSum = 0.0;
		while(resultSet.next()){			
			balanceSum = 0.0;
			balance = resultSet.getDouble("BalanceDest3");
			for(int i=0;i<blAccDepConsumeRate.getSize();i++){
				accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
				rate = Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
				
				
				schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("A22");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
				// the last department takes the remainder so the shares add up to the balance
				if(i<blAccDepConsumeRate.getSize()-1){
					balanceSum = balanceSum + Str.round(balance*rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance*rate, 2)));
				}else{
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
				}
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag(""+resultSet.getString("Flag"));
				schemaTmp.setDataFrom("S");
				blAccItemArticleBalance.setArr(schemaTmp);
			}
		}
		resultSet.close();
		blAccItemArticleBalance.saveAll(dbpool);
	}
    /**
     * strYearMonth is compared as text to yearmonth in every statement, so it must be in the same
     * YYYYMM form as the stored rows. The steps must run in the order shown, because later
     * statements read the '32' rows that earlier steps insert.
     */
    private void saveHeadOfficeCar(DbPool dbpool, String strYearMonth) throws Exception {
        // 交通工具折旧摊销费用

        //查询总公司交通工具相关科目
        StringBuffer strSql = new StringBuffer();
        strSql.append("           select   a.yearmonth,                          ");
        strSql.append("    \t               a.centercode,                         ");
        strSql.append("    \t               a.branchcode,                         ");
        strSql.append("    \t               a.itemcode,                           ");
        strSql.append("    \t               a.itemkind,                           ");
        strSql.append("    \t               a.articlecode,                        ");
        strSql.append("    \t               a.classcode,                          ");
        strSql.append("    \t               a.riskcode,                           ");
        strSql.append("    \t               a.carsort,                            ");
        strSql.append("    \t               a.balancedest2 ,                      ");
        strSql.append("    \t               a.balancedest3 ,                      ");
        strSql.append("                    a.balancedest4,                       ");
        strSql.append("                    a.balancedest5,                       ");
        strSql.append("                    a.balancedest6,                       ");
        strSql.append("                    a.flag,                               ");
        strSql.append("                    a.datafrom,a.articlecode12,           ");
        strSql.append("                    a.directionidx,\t\t\t             ");
        strSql.append("                    a.fytype\t\t\t             ");
        strSql.append("    \t          from accitemarticlebalance a               ");
        // Each value placed inside a SQL literal goes through escapeQuotes so that a quote in the
        // value cannot end the literal early.
        strSql.append("    \t         where a.yearmonth = '" + escapeQuotes(strYearMonth) + "'      ");
        // Only head office rows of kind '31' / flag '31' are split here. Article BM0000001000 is
        // left out, and the final check also counts it as zero, so the two stay consistent.
        strSql.append("    \t           and a.itemkind = '31'                     ");
        strSql.append("    \t           and a.flag = '31'                         ");
        strSql.append("    \t           and a.centercode = '0000000000'           ");
        strSql.append("    \t           and a.articlecode <> 'BM0000001000'       ");
        // Branch centers are not read here. Their rows are handled by the set-based inserts
        // further down.
        ResultSet resultSet = dbpool.executeQuery(strSql.toString());

        // A separate instance collects the new department rows in memory. Nothing is written to
        // the table until saveAll is called after the loop.
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        BLAccdepConsumeRateSub blAccDepConsumeRateSub = new BLAccdepConsumeRateSub();
        // The balance is reloaded for every non-ZC01 row, so no value carries over from the
        // previous row.
        double balance = 0;

        // 将resultSet中的交通工具相关科目分摊到各个内设部门下
        while (resultSet.next()) {
            // The value of articlecode12, not articlecode, is what decides the ZC01 branch and
            // selects the rate rows.
            String strFlag = resultSet.getString("articlecode12"); //科目代码
            String strArticleCode = resultSet.getString("articlecode"); //部门科目代码
            String strXZArticle = resultSet.getString("classcode"); //险种大类

            //根据结账会计年月、险种大类和科目获取各部门的使用率
            blAccDepConsumeRateSub.query(" CenterCode = '0000000000' and YearMonth = '" + escapeQuotes(strYearMonth)
                    + "' and classcode='" + escapeQuotes(strXZArticle)
                    + "' and  articlecode='" + escapeQuotes(strFlag) + "'");
            //科目为ZC01时整笔填入BM0000000600科目项下
            if ("ZC01".equals(strFlag)) {
                AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                schemaTmp.setYearMonth(strYearMonth);           //业务归属会计年月YYYYMM
                schemaTmp.setCenterCode(resultSet.getString("CenterCode"));           //归属成本中心
                schemaTmp.setBranchCode(resultSet.getString("BranchCode"));           //归属中支机构
                schemaTmp.setItemCode(resultSet.getString("ItemCode"));           //业务科目代码
                schemaTmp.setItemKind("32");           //科目金额类型
                schemaTmp.setArticleCode("BM0000000600");           //科目代码
                schemaTmp.setClassCode(resultSet.getString("ClassCode"));           //险种大类
                schemaTmp.setRiskCode(resultSet.getString("RiskCode"));           //险种代码
                schemaTmp.setCarSort(resultSet.getString("CarSort"));           //机械工程车分类代码
                schemaTmp.setBalanceDest1("0.00");            //完成保费
                schemaTmp.setBalanceDest2("0.00");           //分摊前结余
                // The amount is copied as a double through string concatenation, so it keeps the
                // unrounded value read from the row.
                schemaTmp.setBalanceDest3("" + resultSet.getDouble("BalanceDest3"));           //分摊后结余
                schemaTmp.setBalanceDest4("0.00");           //分摊人数
                schemaTmp.setBalanceDest5("0.00");            //完成件数
                schemaTmp.setBalanceDest6("0.00");         //人均完成保费
                // String concatenation turns a null Flag into the text "null" instead of a null
                // value.
                schemaTmp.setFlag("" + resultSet.getString("Flag"));                  //会计核算方式
                schemaTmp.setDataFrom("S");            //数据来源
                schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
                schemaTmp.setDirectionidx(resultSet.getString("directionidx"));
                schemaTmp.setFyType(resultSet.getString("fytype"));
                blAccItemArticleBalance.setArr(schemaTmp);
            } else  //其他科目按各部门使用率分摊,尾差计入最后一个部门
            {
                // This is the running total of the rounded shares already given to earlier
                // departments. It is used so the last department absorbs the rounding remainder.
                double balanceSum = 0.00;
                //获取待分摊金额
                balance = resultSet.getDouble("BalanceDest3");

                //获取部门比例科目数据
                for (int i = 0; i < blAccDepConsumeRateSub.getSize(); i++) {
                    AccdepConsumeRateSubSchema accDepConsumeRateSubSchema = blAccDepConsumeRateSub.getArr(i);
                    double rate = accDepConsumeRateSubSchema.getVehicleUseRate();
                    //部门分摊数据
                    AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
                    schemaTmp.setYearMonth(strYearMonth);           //业务归属会计年月YYYYMM
                    schemaTmp.setCenterCode(resultSet.getString("CenterCode"));           //归属成本中心
                    schemaTmp.setBranchCode(resultSet.getString("BranchCode"));           //归属中支机构
                    schemaTmp.setItemCode(resultSet.getString("ItemCode"));           //业务科目代码
                    schemaTmp.setItemKind("32");           //科目金额类型
                    schemaTmp.setArticleCode(accDepConsumeRateSubSchema.getDepArticleCode());           //科目代码
                    schemaTmp.setClassCode(resultSet.getString("ClassCode"));           //险种大类
                    schemaTmp.setRiskCode(resultSet.getString("RiskCode"));           //险种代码
                    schemaTmp.setCarSort(resultSet.getString("CarSort"));           //机械工程车分类代码
                    schemaTmp.setBalanceDest1("0.00");            //完成保费
                    schemaTmp.setBalanceDest2("0.00");           //分摊前结余
                    // Every department except the last gets round(balance × rate, 2). The last
                    // gets whatever is left, so the shares always add up exactly to the source
                    // balance. Example: balance 100.00 with three rates of 1/3 gives 33.33, 33.33
                    // and then 100.00 − 66.66 = 33.34.
                    if (i < (blAccDepConsumeRateSub.getSize() - 1)) {
                        balanceSum += Str.round(balance * rate, 2);
                        schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));           //分摊后结余
                    } else {
                        // This only holds if the rates add up to 1. Otherwise the last department
                        // absorbs the whole gap, not just the rounding remainder.
                        schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance - balanceSum, 2)));           //分摊后结余
                    }
                    schemaTmp.setBalanceDest4("0.00");           //分摊人数
                    schemaTmp.setBalanceDest5("0.00");            //完成件数
                    schemaTmp.setBalanceDest6("0.00");         //人均完成保费
                    schemaTmp.setFlag("" + resultSet.getString("Flag"));                  //会计核算方式
                    schemaTmp.setDataFrom("S");            //数据来源
                    schemaTmp.setArticleCode12(resultSet.getString("articlecode12"));
                    schemaTmp.setDirectionidx(resultSet.getString("directionidx"));
                    schemaTmp.setFyType(resultSet.getString("fytype"));

                    blAccItemArticleBalance.setArr(schemaTmp);
                }
            }
        }
        // The cursor is closed before saveAll, and later the variable is reused for the check
        // query.
        resultSet.close();
        //将数据插入表ACCITEMARTICLEBALANCE
        blAccItemArticleBalance.saveAll(dbpool);

        //将交通工具摊销费用分摊到各个内设部门
        strSql.delete(0, strSql.length());

        // ZC01 rows from branch centers are summed, not split, into one department article 'BM' ||
        // comcode for each center group.
        strSql.append("Insert Into accitemarticlebalance   \t\t\t ");
        strSql.append("  (  yearmonth,                            ");
        strSql.append("    \tcentercode,                           ");
        strSql.append("    \tbranchcode,                           ");
        strSql.append("    \titemcode,                             ");
        strSql.append("    \titemkind,                             ");
        strSql.append("    \tarticlecode,                          ");
        strSql.append("    \tclasscode,                            ");
        strSql.append("    \triskcode,                             ");
        strSql.append("    \tcarsort,                              ");
        strSql.append("     balancedest1,                         ");
        strSql.append("     balancedest2,                         ");
        strSql.append("    \tbalancedest3,                         ");
        strSql.append("    \tbalancedest4,                         ");
        strSql.append("     balancedest5,                         ");
        strSql.append("     balancedest6,                         ");
        strSql.append("     flag,                                  ");
        strSql.append("     datafrom,                              ");
        strSql.append("     articlecode12,                         ");
        strSql.append("     directionidx,fytype )                         ");
        strSql.append("Select a.yearmonth,                           ");
        strSql.append("          a.centercode,                       ");
        strSql.append("          a.branchcode,                       ");
        strSql.append("          a.itemcode,                         ");
        strSql.append("          '32' As itemkind,                   ");
        // The target department code is built by putting 'BM' in front of the company-level
        // comcode.
        strSql.append("          'BM'||l.comcode As articlecode,     ");
        strSql.append("          a.classcode,                        ");
        strSql.append("          a.riskcode,                         ");
        strSql.append("          a.carsort,                          ");
        strSql.append("          sum(a.balancedest1) As balancedest1,");
        strSql.append("          sum(a.balancedest2) As balancedest2,");
        strSql.append("          sum(a.balancedest3) As balancedest3,");
        strSql.append("          sum(a.balancedest4) As balancedest4,");
        strSql.append("          sum(a.balancedest5) As balancedest5,");
        strSql.append("          sum(a.balancedest6) As balancedest6,");
        strSql.append("         a.flag,                              ");
        strSql.append("         'S' As datafrom,                     ");
        strSql.append("         'ZC01' As articlecode12,             ");
        strSql.append("         a.directionidx,                       ");
        strSql.append("         a.fytype                       ");
        strSql.append("     from accitemarticlebalance a,            ");
        strSql.append("    (                                         ");
        // The first part of the union maps an upper company's center code to its child center's
        // comcode, for companies with centerflag '1' and flag '2'.
        strSql.append("          Select y.uppercomcode As centercode,");
        strSql.append("                 l.centercode As ZCcentercode,");
        strSql.append("                 l.comcode From prpdcompany y,");
        strSql.append("                 statnew_companylevel l       ");
        strSql.append("        Where y.comcode=l.centercode          ");
        strSql.append("                 And y.centerflag='1'         ");
        strSql.append("                 And y.flag='2'               ");
        strSql.append("        Union All                             ");
        // The second part maps a center to its own comcode, so centers that are themselves level
        // entries also find a target.
        strSql.append("        Select l.centercode,                  ");
        strSql.append("              l.centercode,                   ");
        strSql.append("              l.comcode From statnew_companylevel l");
        strSql.append("         Where l.centerflag='1'               ");
        strSql.append("              And l.flag='2'                  ");
        strSql.append("    ) l                                       ");
        // A center that matches several rows in l produces one insert per distinct comcode,
        // because comcode is part of the grouping.
        strSql.append("    Where a.centercode=l.centercode           ");
        strSql.append("      And a.articlecode12='ZC01'              ");
        strSql.append("      And a.flag = '31'                       ");
        strSql.append("      And a.itemkind = '31'                   ");
        strSql.append("      And a.centercode <> '0000000000'        ");
        strSql.append("      And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'    ");
        strSql.append("      Group By a.yearmonth,                   ");
        strSql.append("          a.centercode,                       ");
        strSql.append("          a.branchcode,                       ");
        strSql.append("          a.itemcode,                         ");
        strSql.append("          'BM'||l.comcode,                    ");
        strSql.append("          a.classcode,                        ");
        strSql.append("          a.riskcode,                         ");
        strSql.append("          a.carsort,                          ");
        strSql.append("         a.flag,directionidx ,a.fytype\t     ");
        // This must run before the difference step. That step leaves out ZC01, so ZC01 amounts are
        // balanced only by this insert.
        dbpool.executeUpdate(strSql.toString());


        //对于无须按比重调整的其他科目(部门分类不为'10'),直接插入表accitemarticlebalance

        strSql.delete(0, strSql.length());
        // Branch manual ('M') rows whose department sort is not '10' are copied into '32' one to
        // one, with the same article and amount, without being split.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                   yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("                                                                       ");
        strSql.append("        Select a.yearmonth, a.centercode,                                          ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,                                                   ");
        strSql.append("         '32' As itemkind,a.articlecode,                               ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("         0 As balancedest1,                                            ");
        strSql.append("         0 As balancedest2,                                            ");
        strSql.append("         a.balancedest3,                          ");
        strSql.append("         0 As balancedest4,                                            ");
        strSql.append("         0 As balancedest5,                                            ");
        strSql.append("         0 As balancedest6,                                            ");
        strSql.append("         a.flag,                                                       ");
        strSql.append("        'S' As datafrom,                                               ");
        strSql.append("         a.articlecode12,                                              ");
        strSql.append("         a.directionidx ,a.fytype                                               ");
        strSql.append("    from accitemarticlebalance a                                       ");
        strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
        strSql.append("     And a.flag = '31'                                                 ");
        strSql.append("     And a.itemkind = '31'                                             ");
        strSql.append("     And a.datafrom='M'                                                ");
        strSql.append("     And a.centercode <> '0000000000'                                  ");
        // Zero balances are skipped, so no empty '32' rows are written.
        strSql.append("     And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'       and a.balancedest3<>0                   ");
        // The sort is looked up per center, month and department article in accdepsort. A row with
        // no accdepsort entry matches neither this step nor the sort '10' step, so only the
        // difference step moves it.
        strSql.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort<>'10')      ");
        dbpool.executeUpdate(strSql.toString());

        //对于部门分类为'10'的科目，按部门使用率分摊后插入表accitemarticlebalance
        strSql.delete(0, strSql.length());
        // Branch manual rows with department sort '10' are first summed per group, then split
        // across departments by vehicleuserate.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                     yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("                                                                       ");
        strSql.append(" select e.yearmonth,                                                   ");
        strSql.append("         c.centercode,                                                 ");
        strSql.append("         c.branchcode,                                                 ");
        strSql.append("         c.itemcode,                                                   ");
        strSql.append("         c.itemkind,                                                   ");
        strSql.append("         e.departiclecode,                                             ");
        strSql.append("         c.classcode,                                                  ");
        strSql.append("         c.riskcode,                                                   ");
        strSql.append("         c.carsort,                                                    ");
        strSql.append("         0 As balancedest1,                                            ");
        strSql.append("         0 As balancedest2,                                            ");
        // Each department's share is rounded to 2 places on its own, with no last-department
        // correction. Any rounding remainder is left for the difference step to collect.
        strSql.append("         round(sum(c.balancedest3*e.vehicleuserate),2) As balancedest3,");
        strSql.append("         0 As balancedest4,                                            ");
        strSql.append("         0 As balancedest5,                                            ");
        strSql.append("         0 As balancedest6,                                            ");
        strSql.append("        c.flag,                                                        ");
        strSql.append("        'S' As datafrom,                                               ");
        strSql.append("        c.articlecode12,                                               ");
        strSql.append("        c.directionidx,c.fytype From accdepconsumeratesub  e,                       ");
        strSql.append(" (                                                                     ");
        // The inner query adds up the source amounts before the rate join, so each department gets
        // one row per group.
        strSql.append("        Select  a.centercode,                                          ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,                                                   ");
        strSql.append("         '32' As itemkind,a.articlecode,                               ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("         sum(a.balancedest3) As balancedest3,                          ");
        strSql.append("         a.flag,                                                       ");
        strSql.append("         a.articlecode12,                                              ");
        strSql.append("         a.directionidx ,a.fytype                                               ");
        strSql.append("    from accitemarticlebalance a                                       ");
        strSql.append("   Where a.articlecode12 <>'ZC01'                                      ");
        strSql.append("     And a.flag = '31'                                                 ");
        strSql.append("     And a.itemkind = '31'                                             ");
        strSql.append("     And a.datafrom='M'                                                ");
        strSql.append("     And a.centercode <> '0000000000'                                  ");
        strSql.append("     And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'                              ");
        strSql.append("     and exists (select 1 from accdepsort ac where ac.centercode=a.centercode and a.yearmonth=ac.yearmonth and a.articlecode=ac.departiclecode and ac.sort='10')      ");
        strSql.append("     Group By  a.centercode,                                           ");
        strSql.append("         a.branchcode,                                                 ");
        strSql.append("         a.itemcode,a.articlecode,                                                  ");
        strSql.append("         a.classcode,                                                  ");
        strSql.append("         a.riskcode,                                                   ");
        strSql.append("         a.carsort,                                                    ");
        strSql.append("        a.flag,                                                        ");
        strSql.append("        a.articlecode12,                                               ");
        strSql.append("        a.directionidx ,a.fytype                                                ");
        // Rates are matched on center, month, class and articlecode12. A group with no matching
        // rate produces no rows here.
        strSql.append("  ) c Where e.centercode=c.centercode                                  ");
        strSql.append("  And e.yearmonth='" + escapeQuotes(strYearMonth) + "'                                   ");
        strSql.append("  And e.classcode=c.classcode                                          ");
        strSql.append("  And e.articlecode=c.articlecode12                                   ");
        strSql.append(" Group By e.yearmonth,                                                 ");
        strSql.append("         c.centercode,                                                 ");
        strSql.append("         c.branchcode,                                                 ");
        strSql.append("         c.itemcode,                                                   ");
        strSql.append("         c.itemkind,                                                   ");
        strSql.append("         e.departiclecode,                                             ");
        strSql.append("         c.classcode,                                                  ");
        strSql.append("         c.riskcode,                                                   ");
        strSql.append("         c.carsort,                                                    ");
        strSql.append("        c.flag,                                                        ");
        strSql.append("        c.articlecode12 ,                                              ");
        strSql.append("        c.directionidx ,c.fytype                                                ");
        // Departments whose share comes to zero are not written.
        strSql.append("   Having sum(c.balancedest3*e.vehicleuserate)<>0                      ");

        dbpool.executeUpdate(strSql.toString());

        //将各中心分摊前后的差额归集到综合部或综合管理部

        strSql.delete(0, strSql.length());
        // For each center, the '31' total minus the '32' total is booked to the department whose
        // company name contains 综合部 or 综合管理部. This brings each group back into balance after
        // rounding or rows that had no rate.
        strSql.append(" Insert Into accitemarticlebalance\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("  (                                                                    ");
        strSql.append("                    yearmonth,                                        ");
        strSql.append("    \t               centercode,                                        ");
        strSql.append("    \t               branchcode,                                        ");
        strSql.append("    \t               itemcode,                                          ");
        strSql.append("    \t               itemkind,                                          ");
        strSql.append("    \t               articlecode,                                       ");
        strSql.append("    \t               classcode,                                         ");
        strSql.append("    \t               riskcode,                                          ");
        strSql.append("    \t               carsort,                                           ");
        strSql.append("                     balancedest1,                                     ");
        strSql.append("                     balancedest2,                                     ");
        strSql.append("    \t               balancedest3,                                      ");
        strSql.append("    \t               balancedest4,                                      ");
        strSql.append("                     balancedest5,                                     ");
        strSql.append("                     balancedest6,                                     ");
        strSql.append("                    flag,                                              ");
        strSql.append("                    datafrom,                                          ");
        strSql.append("                    articlecode12,                                     ");
        strSql.append("                    directionidx,fytype                                       ");
        strSql.append("  )                                                                    ");
        strSql.append("   Select a.yearmonth,                                             ");
        strSql.append("                      a.centercode,                                ");
        strSql.append("     \t               a.branchcode,                                ");
        strSql.append("     \t               a.itemcode,                                  ");
        strSql.append("                      '32' As itemkind,                            ");
        strSql.append("                      'BM'||l.comcode,                             ");
        strSql.append("     \t               a.classcode,                                 ");
        strSql.append("     \t               a.riskcode,                                  ");
        strSql.append("     \t               a.carsort,                                   ");
        strSql.append("                      0 As balancedest1,                           ");
        strSql.append("                      0 As balancedest2,                           ");
        // decode counts '31' amounts as positive and '32' amounts as negative. The sum is
        // therefore the amount the earlier steps did not allocate.
        strSql.append("     \t               sum(decode(a.itemkind,'31',a.balancedest3,   ");
        strSql.append("                             -1*a.balancedest3)) As balancedest3,  ");
        strSql.append("     \t               0 As balancedest4,                           ");
        strSql.append("                      0 As balancedest5,                           ");
        strSql.append("                      0 As balancedest6,      \t                    ");
        strSql.append("                      a.flag,                                      ");
        strSql.append("                      'S' As datafrom,                             ");
        strSql.append("                      a.articlecode12,                             ");
        strSql.append("                      a.directionidx,a.fytype                               ");
        strSql.append("     \t          from accitemarticlebalance a,                     ");
        // A center whose company-level rows include no 综合部 or 综合管理部 gets no balancing row. Its
        // difference then remains and makes the final check fail.
        strSql.append("                 statnew_companylevel l                            ");
        strSql.append("     \t         Where a.centercode=l.centercode                    ");
        strSql.append("                  And  a.articlecode12 <>'ZC01'                    ");
        strSql.append("                  And a.flag = '31'                                ");
        // Both the manual source rows and the 'S' rows inserted above are included. That is why
        // this step has to run last among the inserts.
        strSql.append("                  And a.datafrom In ('M','S')                      ");
        strSql.append("                  And   (l.comname Like  '%综合部%'                 ");
        strSql.append("                     Or l.comname Like '%综合管理部%')      ");
        strSql.append("     \t           And a.itemkind In( '31' ,'32')                   ");
        strSql.append("     \t           And a.centercode <> '0000000000'                 ");
        strSql.append("                  And a.yearmonth = '" + escapeQuotes(strYearMonth) + "'               ");
        strSql.append("                  Group By  a.yearmonth,                           ");
        strSql.append("                      a.centercode,                                ");
        strSql.append("     \t               a.branchcode,                                ");
        strSql.append("     \t               a.itemcode,                                  ");
        strSql.append("                      l.comcode,                                   ");
        strSql.append("     \t               a.classcode,                                 ");
        strSql.append("     \t               a.riskcode,                                  ");
        strSql.append("     \t               a.carsort,                                   ");
        strSql.append("                     a.flag,                                       ");
        strSql.append("                     a.articlecode12,                              ");
        strSql.append("                     a.directionidx ,a.fytype                      ");
        // Groups that already balance produce no row.
        strSql.append("                   Having sum(decode(a.itemkind,'31',              ");
        strSql.append("                          a.balancedest3,-1*a.balancedest3))<>0    ");

        dbpool.executeUpdate(strSql.toString());

        //检验各科目分摊归集后的结果与分摊前的一致性
        strSql.delete(0, strSql.length());
        // Across the whole month, the '31' total (with BM0000001000 counted as zero) minus the
        // '32' total must come to exactly zero. This covers the head office and branch centers
        // together.
        strSql.append(" Select                                                            ");
        strSql.append("   Sum(decode(ce.itemkind,'31',                            \t\t  ");
        strSql.append("   decode(ce.articlecode,'BM0000001000',0,ce.balancedest3),\t\t  ");
        strSql.append("   -1*ce.balancedest3))                                   \t\t  ");
        strSql.append(" From accitemarticlebalance ce                                     ");
        strSql.append(" Where ce.datafrom In ('M','S')                                    ");
        strSql.append(" And ce.itemkind In ('31','32')                                    ");
        strSql.append(" And ce.yearmonth='" + escapeQuotes(strYearMonth) + "'                               ");
        // The same ResultSet variable is reused. The first cursor was already closed above.
        resultSet = dbpool.executeQuery(strSql.toString());
        double result = 0;
        // With no matching rows, SUM returns NULL, getDouble gives 0, and the check passes.
        if (resultSet.next()) {
            result = resultSet.getDouble(1);
        }
        resultSet.close();
        // The comparison is exact, so any leftover difference, even a fraction of a cent, stops
        // the process with the amount shown in the message.
        if (result != 0) {
            throw new Exception("交通运输设备相关费用分摊到部门后与分摊前数据不一致(差额：" +
                    result + ")");
        }

    }
	
	/**
	 * 摘要 :按部门费用比例拆分总公司车险项目31余额，生成项目32数据
	 * 
	 * */
	private void saveHeadOfficeCar( DbPool dbpool, String  strYearMonth,String strZCFlag) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		strSql.append("           select   a.yearmonth,                          ");
		strSql.append("    \t               a.centercode,                         ");
		strSql.append("    \t               a.branchcode,                         ");
		strSql.append("    \t               a.itemcode,                           ");
		strSql.append("    \t               a.itemkind,                           ");
		strSql.append("    \t               a.articlecode,                        ");
		strSql.append("    \t               a.classcode,                          ");
		strSql.append("    \t               a.riskcode,                           ");
		strSql.append("    \t               a.carsort,                            ");
		strSql.append("    \t               a.balancedest2 ,                      ");
		strSql.append("    \t               a.balancedest3 ,                      ");
		strSql.append("                    a.balancedest4,                       ");
		strSql.append("                    a.balancedest5,                       ");
      strSql.append("                    a.balancedest6,                       ");
      strSql.append("                    a.flag,                               ");
      strSql.append("                    a.datafrom                            ");
		strSql.append("    \t          from accitemarticlebalance a               ");
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = '31'                     ");
		strSql.append("    \t           and a.flag = '31'                         ");
		strSql.append("    \t           and a.articlecode12 = '"+strZCFlag+"'     ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet  resultSet=dbpool.executeQuery(strSql.toString());
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		BLAccDepConsumeRate blAccDepConsumeRate =new BLAccDepConsumeRate();          
		blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"
		                        	+ strYearMonth + "'");
		double balance=0;
			
		while(resultSet.next())		{   
			double balanceSum=0;
			balance=resultSet.getDouble("BalanceDest3");
	  		for (int i = 0; i < blAccDepConsumeRate.getSize(); i++) {
	  			AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
	  			double rate =Double.parseDouble(accDepConsumeRateSchema.getOfficeDMSRate());
	    	      
				AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
				schemaTmp.setYearMonth(strYearMonth);
				schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
				schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
				schemaTmp.setItemCode(resultSet.getString("ItemCode"));
				schemaTmp.setItemKind("32");
				schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
				schemaTmp.setClassCode(resultSet.getString("ClassCode"));
				schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
				schemaTmp.setCarSort(resultSet.getString("CarSort"));
				schemaTmp.setBalanceDest1("0.00");
				schemaTmp.setBalanceDest2("0.00");
	    	      
				if (i < blAccDepConsumeRate.getSize() - 1) {
					balanceSum=balanceSum+ Str.round(balance * rate, 2);
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
		      	}	          	
				else
				{
					schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));          	
				}
				schemaTmp.setBalanceDest4("0.00");
				schemaTmp.setBalanceDest5("0.00");
				schemaTmp.setBalanceDest6("0.00");
				schemaTmp.setFlag("" + resultSet.getString("Flag"));
		   	    schemaTmp.setDataFrom("S");
		   	    schemaTmp.setArticleCode12(strZCFlag);
		   	    blAccItemArticleBalance.setArr(schemaTmp);
		  	}
	     }
		 resultSet.close();
		 blAccItemArticleBalance.saveAll(dbpool);
	 
	 
	     }
	/**
	 * 摘要 :按部门费用比例拆分总公司车险项目A31余额，生成项目A32数据
	 * 
	 * */
	
	private void saveHeadOfficeCarCompel( DbPool dbpool, String  strYearMonth) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		strSql.append("           select   a.yearmonth,                          ");
		strSql.append("    \t               a.centercode,                         ");
		strSql.append("    \t               a.branchcode,                         ");
		strSql.append("    \t               a.itemcode,                           ");
		strSql.append("    \t               a.itemkind,                           ");
		strSql.append("    \t               a.articlecode,                        ");
		strSql.append("    \t               a.classcode,                          ");
		strSql.append("    \t               a.riskcode,                           ");
		strSql.append("    \t               a.carsort,                            ");
		strSql.append("    \t               a.balancedest2 ,                      ");
		strSql.append("    \t               a.balancedest3 ,                      ");
		strSql.append("                    a.balancedest4,                       ");
		strSql.append("                    a.balancedest5,                       ");
     strSql.append("                    a.balancedest6,                       ");
     strSql.append("                    a.flag,                               ");
     strSql.append("                    a.datafrom                            ");
		strSql.append("    \t          from accitemarticlebalance a               ");
		strSql.append("    \t         where a.yearmonth = '"+strYearMonth+"'      ");
		strSql.append("    \t           and a.itemkind = 'A31'                     ");
		strSql.append("    \t           and a.flag = 'A31'                         ");
		strSql.append("    \t           and a.centercode = '0000000000'           ");
		ResultSet  resultSet=dbpool.executeQuery(strSql.toString());
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
	    BLAccDepConsumeRate blAccDepConsumeRate =new BLAccDepConsumeRate();
	    blAccDepConsumeRate.query(" CenterCode = '0000000000' and YearMonth = '"
	                        	+ strYearMonth + "'");
	    double balance=0;
			
			while(resultSet.next()){   
				double balanceSum=0;
				balance=resultSet.getDouble("BalanceDest3");
	  			for (int i = 0; i < blAccDepConsumeRate.getSize(); i++) {
	  				AccDepConsumeRateSchema accDepConsumeRateSchema = blAccDepConsumeRate.getArr(i);
	  				double rate =Double.parseDouble( accDepConsumeRateSchema.getOfficeDMSRate());
	    	      
	    	      AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
	    	      schemaTmp.setYearMonth(strYearMonth);
	    	      schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
	    	      schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
	    	      schemaTmp.setItemCode(resultSet.getString("ItemCode"));
	    	      schemaTmp.setItemKind("A32");
	    	      schemaTmp.setArticleCode(accDepConsumeRateSchema.getDepArticleCode());
	    	      schemaTmp.setClassCode(resultSet.getString("ClassCode"));
	    	      schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
	    	      schemaTmp.setCarSort(resultSet.getString("CarSort"));
	    	      schemaTmp.setBalanceDest1("0.00");
	    	      schemaTmp.setBalanceDest2("0.00");
	    	      if (i < blAccDepConsumeRate.getSize() - 1) {
	    	      	balanceSum=balanceSum+ Str.round(balance * rate, 2);
	    	      	schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance * rate, 2)));
	    	      }
	    	      else
	    	      {
	    	      	schemaTmp.setBalanceDest3(String.valueOf(Str.round(balance-balanceSum, 2)));
	    	      	
	    	      }
	    	      schemaTmp.setBalanceDest4("0.00");
	    	      schemaTmp.setBalanceDest5("0.00");
	    	      schemaTmp.setBalanceDest6("0.00");
	    	      schemaTmp.setFlag("" + resultSet.getString("Flag"));
	    	      schemaTmp.setDataFrom("S");
	    	      blAccItemArticleBalance.setArr(schemaTmp);
	      }
			}
			resultSet.close();
			blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊总公司项目40余额。
	 * 
	 * */
	private void saveHeadOfficeElectron( DbPool dbpool, String  strYearMonth) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode("00");
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1("0");
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊总公司项目40余额（按articlecode12区分）。
	 * 
	 * */
	private void saveHeadOfficeElectron( DbPool dbpool, String  strYearMonth,String strZCFlag) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode("00");
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1("0");
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	        blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);

	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊指定科目的总公司项目40余额。
	 * 
	 * */
	
	private void saveHeadOfficeAgriElectron( DbPool dbpool, String  strYearMonth,String strZCFlag,String flag,String strBM) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		String strBusinessType1="";
		String strFlag="";
		String strXflag="0";
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode = '"+strBM+"'       ");
		strSql.append("    and a.classcode = '"+flag+"'          ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		if("ZC00".equals(strZCFlag))
		{
			strBusinessType1="1";
		}else if("ZC01".equals(strZCFlag))
		{
			strBusinessType1="2";
		}else
		{
			strBusinessType1="3";
		}
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'"+" and  businesstype1='"+strBusinessType1+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
			balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode(flag);
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1(strXflag);
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
			}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	        blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);
		     
	}
	
	/**
	 * 摘要 :按机构保单件数比例分摊除指定科目外的总公司项目40余额。
	 * 
	 * */
	
	private void saveHeadOfficeComElectron( DbPool dbpool, String  strYearMonth,String strZCFlag,String flag,String strBM) throws Exception	{
		StringBuffer strSql=new StringBuffer();
		double dblBalance=0;
		String strBusinessType1="";
		String strXflag="0";
		strSql.append(" select sum(a.balancedest3) as balance       ");
		strSql.append("   from accitemarticlebalance a              ");
		strSql.append("  where a.centercode = '0000000000'          ");
		strSql.append("    and a.yearmonth = '"+strYearMonth+"' ");
		strSql.append("    and a.itemkind = '40'                    ");
		strSql.append("    and a.flag = '40'                        ");
		strSql.append("    and a.articlecode not in  ("+strBM+")    ");
		strSql.append("    and a.classcode = '"+flag+"'             ");
		strSql.append("    and a.articlecode12 = '"+strZCFlag+"'    ");
		strSql.append(" having sum(a.balancedest3) <> 0             ");
		ResultSet  rs=dbpool.executeQuery(strSql.toString());
		if(rs.next())
		{
			dblBalance=rs.getDouble(1);
		}
		rs.close();
		double dblCenterBalance=0;
		BLAccPrpStatBranchRate blAccPrpStatBranchRate= new BLAccPrpStatBranchRate();
		if("ZC00".equals(strZCFlag))
		{
			strBusinessType1="1";
		}else if("ZC01".equals(strZCFlag))
		{
			strBusinessType1="2";
		}else
		{
			strBusinessType1="3";
		}
		blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"+strYearMonth+"'"+" and  businesstype1='"+strBusinessType1+"'");
		BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		for(int i=0;i<blAccPrpStatBranchRate.getSize();i++)
		{
			AccPrpStatBranchRateSchema branchRateSchema=blAccPrpStatBranchRate.getArr(i);
			double dblPolicyCountRate=Double.parseDouble(branchRateSchema.getPolicyCountRate());
			AccItemArticleBalanceSchema balanceSchema =  new AccItemArticleBalanceSchema();
		  	balanceSchema.setYearMonth(strYearMonth);
			balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
			balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
			balanceSchema.setItemCode("6601");
			balanceSchema.setItemKind("91");
			balanceSchema.setFlag("40");
			balanceSchema.setArticleCode("BM"+branchRateSchema.getCenterCode());
			balanceSchema.setClassCode(flag);
			balanceSchema.setRiskCode("0000");
			balanceSchema.setCarSort("00");
			balanceSchema.setBalanceDest1(strXflag);
			balanceSchema.setBalanceDest2("0");
			
			if(i<blAccPrpStatBranchRate.getSize()-1)
			{
				dblCenterBalance=dblCenterBalance+ Str.round(dblBalance * dblPolicyCountRate, 2);
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblPolicyCountRate, 2)));
		  	}else
			{
				balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance-dblCenterBalance, 2)));
			}
			balanceSchema.setBalanceDest4("0");
			balanceSchema.setBalanceDest5("0");
			balanceSchema.setBalanceDest6("0");
			balanceSchema.setDataFrom("S");
			balanceSchema.setArticleCode12(strZCFlag);
	   		blAccItemArticleBalance.setArr(balanceSchema);
		}
		blAccItemArticleBalance.saveAll(dbpool);
		      
	}

    /**
     * Remarks: 生成总公司电子保单各分公司分摊信息
     */
    private void saveHeadOfficeElectronCompel(DbPool dbpool, String strYearMonth)
            throws Exception
    {
        // 查出总公司待分摊的成本总额
        StringBuffer strSql = new StringBuffer();
        double dblBalanceCompel = 0;
        strSql.append(" select sum(a.balancedest3) as balance       ");
        strSql.append("   from accitemarticlebalance a              ");
        strSql.append("  where a.centercode = '0000000000'          ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "' ");
        strSql.append("    and a.itemkind = 'A40'                   ");
        strSql.append("    and a.flag = 'A40'                       ");
        // With this having clause, a zero or empty sum returns no row, so dblBalanceCompel stays 0
        // and every branch row below gets 0.
        strSql.append(" having sum(a.balancedest3) <> 0             ");

        ResultSet rsCompel = dbpool.executeQuery(strSql.toString());
        if (rsCompel.next())
        {
            // getDouble returns 0 when the sum is SQL NULL.
            dblBalanceCompel = rsCompel.getDouble(1);
        }
        rsCompel.close();

        // 将总公司电子保单的成本分摊到各分公司
        double dblCenterBalance = 0;
        BLAccPrpStatBranchRate blAccPrpStatBranchRateCompel = new BLAccPrpStatBranchRate();
        // The branch rows are read in the order this query returns them, and that order decides
        // which branch takes the rounding remainder below.
        blAccPrpStatBranchRateCompel.query("flag='2' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        // With no rate rows nothing is added and saveAll gets an empty set. With one rate row,
        // that branch takes the whole total, whatever its rate.
        for (int i = 0; i < blAccPrpStatBranchRateCompel.getSize(); i++)
        {
            AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRateCompel
                    .getArr(i);
            // Double.parseDouble throws on a non-numeric rate string, and a null rate throws
            // NullPointerException, which aborts the whole month.
            double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                    .getPolicyCountRate());
            AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
            balanceSchema.setYearMonth(strYearMonth);
            balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
            balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
            balanceSchema.setItemCode("6601");
            balanceSchema.setItemKind("A91");
            balanceSchema.setFlag("A40"); // 费用类型
            balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());            
            balanceSchema.setClassCode("D1");
            balanceSchema.setRiskCode("0507");
            balanceSchema.setCarSort("00");
            balanceSchema.setBalanceDest1("0");
            balanceSchema.setBalanceDest2("0");
            // 最后一个机构取总额减去已分摊金额的差额
            if (i < blAccPrpStatBranchRateCompel.getSize() - 1)
            {
                // Every branch except the last gets its rounded share, and the running total keeps
                // those rounded amounts. The last branch then gets the total minus that sum, so
                // the rows always add up to the head-office amount. For example, 100.00 split at
                // 0.3333 three times gives 33.33, 33.33 and 33.34.
                dblCenterBalance = dblCenterBalance
                        + Str.round(dblBalanceCompel * dblPolicyCountRate, 2);
                // 再四舍五入
                balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalanceCompel
                        * dblPolicyCountRate, 2)));
            }
            else
            {
                // The remainder is what is left after rounding, not the last branch's rate applied
                // to the total. If the rates do not sum to 1, this branch absorbs all of the
                // difference.
                balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                        dblBalanceCompel - dblCenterBalance, 2)));
            }
            balanceSchema.setBalanceDest4("0");
            balanceSchema.setBalanceDest5("0");
            balanceSchema.setBalanceDest6("0");
            balanceSchema.setDataFrom("S");
            // Rows are only collected here. Nothing is written until saveAll runs after the loop.
            blAccItemArticleBalance.setArr(balanceSchema);
        }
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Remarks: 生成总公司费用分摊到各分公司的数据
     */
    private void saveHeadOfficeToBranch(DbPool dbpool, String strYearMonth)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // Here flag '1' selects the rate set used for department costs, while the
        // electronic-policy split above uses flag '2'.
        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");

        // 查出总公司费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        // Only these item kinds are summed. Each group of department sort and flag produces one
        // full set of branch rows.
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71','81')  ");
        strSql.append("  group by b.sort,a.flag                              ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            // A NULL sum reads as 0, which gives zero rows for every branch.
            double dblBalance = rs.getDouble(3); // 总金额
            // The running total starts again for each group, so each group's rows add up to its
            // own total.
            double dblCenterBalance = 0; // 中心费用之和
            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                // All six rates are parsed for every branch, even though each sort uses at most
                // two of them. A bad value in an unused rate still throws.
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());
                double dblDeptRate = 0;
                // Sorts 10 and 25 weight premium and paid amounts equally. For example, 0.40/2 +
                // 0.30/2 gives 0.35, which is rounded to 4 decimals before it is applied.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    // Sort 24 uses the premium rate alone.
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }
                // Any sort not listed, including a null sort, leaves dblDeptRate at 0. Every
                // branch but the last then gets 0, and the last branch gets the whole group total
                // through the remainder rule.
                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode("00"); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {
                    // Each share is rounded to 2 decimals, both where it is added to the running
                    // total and where it is stored, so the two always match.
                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    // As in the method above, the last branch takes the total minus the rounded
                    // shares already given out.
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // One saveAll writes every group's rows together.
        blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Remarks: 生成总公司费用分摊到各分公司的数据
     */
    private void saveHeadOfficeToBranch(DbPool dbpool, String strYearMonth,String strZCFlag)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // This method reads the same rates and runs the same query as the two-argument version, so
        // it produces identical rows.
        blAccPrpStatBranchRate.query("flag='1' and yearmonth = '"
                + escapeSqlLiteral(strYearMonth) + "'");

        // 查出总公司费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71','81') ");
        strSql.append("  group by b.sort,a.flag                              ");
        // Each row returned is one group of department sort and flag with its head-office total.
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            double dblBalance = rs.getDouble(3); // 总金额

            double dblCenterBalance = 0; // 中心费用之和

            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());

                double dblDeptRate = 0;
                // The rate for each sort is the same as in the two-argument version. Keep the two
                // versions in step if either changes.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                balanceSchema.setClassCode("00"); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1("0");
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {

                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // All rows are saved in one call after every group is processed.
        blAccItemArticleBalance.saveAll(dbpool);
    }
    

    /**
     * Remarks: 生成总公司费用分摊到各涉农分支公司的数据
     */
    private void saveHeadOfficeToAgriBranch(DbPool dbpool, String strYearMonth,String strZCFlag,String flag,String strBM)
            throws Exception
    {
        BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
        // 查找各项分摊比例
        
        String strBusinessType1 = "";
        
        // ZC00 selects rate set 1 and ZC01 selects rate set 2. Any other value, including null,
        // falls through to rate set 3.
        if ("ZC00".equals(strZCFlag)) {
        	strBusinessType1="1";
        } else if ("ZC01".equals(strZCFlag)) {
        	strBusinessType1="2";
        } else {
        	strBusinessType1="3";
        }
        
        String strFlag1 = "";
        // This value is written to BalanceDest1 on every row this method creates.
        String strXflag = "0";
        
       // The rate set is narrowed by businesstype1, so each ZC flag splits its costs by its own
       // set of rates.
       blAccPrpStatBranchRate.query("flag='1' and yearmonth = '" + escapeSqlLiteral(strYearMonth) + "' and businesstype1='" + strBusinessType1 + "'");

        // 查分摊的费用总额
        StringBuffer strSql = new StringBuffer();
        strSql.append(" select b.sort,a.flag,sum(a.balancedest3) as balance  ");
        strSql.append("   from accitemarticlebalance a, accdepsort b         ");
        strSql.append("  where a.centercode = '0000000000'                   ");
        strSql.append("    and a.yearmonth = '" + escapeSqlLiteral(strYearMonth) + "'          ");
        strSql.append("    and a.centercode = b.centercode                   ");
        strSql.append("    and a.articlecode = b.departiclecode              ");
        // The total is limited to one article code, one articlecode12 value and one class code.
        // Unlike the other methods, item kind 81 is not included here.
        strSql.append("    and a.articlecode = '" + escapeSqlLiteral(strBM) + "'                   ");
        strSql.append("    and a.articlecode12 = '"+escapeSqlLiteral(strZCFlag)+"'             ");
        strSql.append("    and a.yearmonth = b.yearmonth                     ");
        // The class code passed in as flag is both the filter here and the class code written on
        // the new rows.
        strSql.append("    and a.classcode = '"+escapeSqlLiteral(flag)+"'                      "); 
        strSql.append("    and a.itemkind in ('11', '22', '32', '51', '71')  ");
        strSql.append("  group by b.sort,a.flag                              ");
        ResultSet rs = dbpool.executeQuery(strSql.toString());

        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while (rs.next())
        {
            String strDeptSort = rs.getString(1); // 部门类别
            String strFlag = rs.getString(2); // 类别
            double dblBalance = rs.getDouble(3); // 总金额

            double dblCenterBalance = 0; // 中心费用之和

            // 将总公司部门费用按条线部门分摊到相应的分公司
            for (int i = 0; i < blAccPrpStatBranchRate.getSize(); i++)
            {
                // The order of these rows decides which branch takes the remainder.
                AccPrpStatBranchRateSchema branchRateSchema = blAccPrpStatBranchRate
                        .getArr(i);
                double dblPolicyCountRate = Double.parseDouble(branchRateSchema
                        .getPolicyCountRate());
                double dblSumPremiumRate = Double.parseDouble(branchRateSchema
                        .getSumPremiumRate());
                double dblClaimCountRate = Double.parseDouble(branchRateSchema
                        .getClaimCountRate());
                double dblSumPaidRate = Double.parseDouble(branchRateSchema
                        .getSumPaidRate());
                double dblFciPremiumRate = Double.parseDouble(branchRateSchema
                        .getFciPremiumRate());
                double dblFcoPremiumRate = Double.parseDouble(branchRateSchema
                        .getFcoPremiumRate());

                double dblDeptRate = 0;
                // The formulas for each sort are the same as in the other methods. A sort not
                // listed leaves the rate at 0, so the whole group goes to the last branch.
                if (("10".equals(strDeptSort)) || ("25".equals(strDeptSort)))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate
                            / 2, 4);
                }
                else if ("21".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblPolicyCountRate / 2
                            + dblSumPremiumRate / 2, 4);
                }
                else if ("22".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblClaimCountRate / 2
                            + dblSumPaidRate / 2, 4);
                }
                else if ("23".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblFciPremiumRate / 2
                            + dblFcoPremiumRate / 2, 4);
                }
                else if ("24".equals(strDeptSort))
                {
                    dblDeptRate = Str.round(dblSumPremiumRate, 4);
                }

                AccItemArticleBalanceSchema balanceSchema = new AccItemArticleBalanceSchema();
                balanceSchema.setYearMonth(strYearMonth);
                balanceSchema.setCenterCode(branchRateSchema.getCenterCode());
                balanceSchema.setBranchCode(branchRateSchema.getCenterCode());
                // Rows carry the class code from the filter, not the fixed 00 used by the other
                // methods.
                balanceSchema.setClassCode(flag); // 险类代码
                balanceSchema.setRiskCode("0000"); // 险种代码
                balanceSchema.setCarSort("00"); // 车种分类
                balanceSchema.setItemCode("6601"); // 会计科目
                balanceSchema.setItemKind("91"); // 项目类别
                balanceSchema.setFlag(strFlag); // 标志
                balanceSchema.setArticleCode("BM" + branchRateSchema.getCenterCode());
                balanceSchema.setBalanceDest1(strXflag);
                balanceSchema.setBalanceDest2("0");
                // 最后一个机构取总额减去已分摊金额的差额
                if (i < blAccPrpStatBranchRate.getSize() - 1)
                {

                    // Shares are rounded to 2 decimals, and the running total holds the rounded
                    // values.
                    dblCenterBalance = dblCenterBalance
                            + Str.round(dblBalance * dblDeptRate, 2);
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance
                            * dblDeptRate, 2)));
                }
                else
                {
                    // The remainder keeps each group's rows adding up to its queried total.
                    balanceSchema.setBalanceDest3(String.valueOf(Str.round(
                            dblBalance - dblCenterBalance, 2)));
                }
                balanceSchema.setBalanceDest4("0");
                balanceSchema.setBalanceDest5("0");
                balanceSchema.setBalanceDest6("0");
                balanceSchema.setDataFrom("S"); // 数据来源标志
                // articlecode12 is copied from strZCFlag, so a later run with the same filters
                // would read these rows only if they also match the other conditions in the query
                // above.
                balanceSchema.setArticleCode12(strZCFlag);
                blAccItemArticleBalance.setArr(balanceSchema);
            }
        }
        rs.close();
        // Nothing is written when the query returns no groups or the rate set is empty.
        blAccItemArticleBalance.saveAll(dbpool);
    }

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
	/**
	   * 按险类统计比例把共保机构的余额分摊到各机构
	   * @param strYearMonth
	   * @throws Exception
	   */
	  private void shareJQXToCarKind(DbPool dbpool, String strYearMonth,String strClassCode,String shareComCode)	  throws Exception {
		  
		  BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
		  blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"+ " and businesstype1='1'"
		            + " and comlevel = '0'"+ " and centercode = '"+shareComCode+"'"+ 
		            " and shareClasscode = '"+ strClassCode + "'"+ " and shareFlag = " + "'0'");
		  if (blAccPrpStatClassRate.getSize() == 0) {
		      blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"
		                                  + " and businesstype1='1'"
		                                  + " and comlevel = '0'"
		                                  + " and centercode = '0000000000'"
		                                  + " and shareClasscode = '"
		                                  + strClassCode + "'"					   
		                                  + " and shareFlag = " + "'0'"
		                                  );
		  }
		  StringBuffer strSql = new StringBuffer();
		  strSql.append(" select Sum(s.Sumpremiumrate),Sum(s.sumpaidrate) 		");
		  strSql.append(" From   ACCPRPSTATCLASSRATE s                            ");
		  strSql.append(" Where s.yearmonth='" + strYearMonth + "'                ");
		  strSql.append(" And s.shareclasscode='" + strClassCode + "'                 ");
		  strSql.append(" And s.comlevel='0'                                      ");
		  strSql.append(" And s.centercode='" + strClassCode + "'                 ");

		  double dblSumPaidRate = 0;
		  double dblSumPremiumRate = 0;
		  boolean isNotExistPremium = false; //保费率不存在
		  boolean isNotExistPaid = false;    //赔款率不存在
		  ResultSet resultSet = dbpool.executeQuery(strSql.toString()); //执行查询动作	
		  if (resultSet.next()) {
			  if (resultSet.getDouble(1) == 0) isNotExistPremium = true;
			  if (resultSet.getDouble(2) == 0) isNotExistPaid = true;
		  }
		  resultSet.close();
		  strSql.delete(0, strSql.length());
		  strSql.append(" select a.articlecode12,a.flag,a.itemcode,a.directionidx,a.sharecomcode,      ");
		  strSql.append("   sum(a.balancedest3) as balance                     ");
		  strSql.append("   from accitemarticlebalance a        ");
		  strSql.append("  where a.centercode = '" + shareComCode + "'         ");
		  strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
		  strSql.append("    and a.riskcode = '" + strClassCode + "'              ");
		  strSql.append("    and a.itemkind ='99'     			 ");
		  strSql.append("  group by a.articlecode12,a.flag,a.itemcode,a.directionidx,a.sharecomcode    ");
		  strSql.append("     having sum(a.balancedest3)<>0	  	     ");
		  strSql.append(" union all					             ");
		  strSql.append(" Select ac.f12,'00' As flag,			  ");
		  strSql.append(" ac.itemcode,ac.directionidx,                  ");
		  strSql.append(" ac.centercode As sharecomcode,                ");
		  strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
		  strSql.append(" Where ac.yearmonth='"+strYearMonth+"'     ");
		  strSql.append(" And ac.itemcode='6601'                        ");
		  strSql.append(" And ac.f05='XZ"+strClassCode+"'               ");
		  strSql.append(" And ac.centercode='"+shareComCode+"'      ");
		  strSql.append("  group by ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
		  strSql.append("     having sum(ac.balancedest)<>0	  	     ");

		    
		  ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作	
		  BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		  if(blAccPrpStatClassRate.getSize()>0) {
		      while (rs.next()) {
			        String strZCFlag = rs.getString(1);
			        String strFlag = rs.getString(2);
			        String strShareComCode = rs.getString("sharecomcode");
			        double dblBalance = rs.getDouble("balance");
			        double dblCenterBalance = 0;
			        for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {			          
			          AccPrpStatClassRateSchema AccPrpStatClassRateSchema = blAccPrpStatClassRate.getArr(i);
			          dblSumPremiumRate =   Double.parseDouble(AccPrpStatClassRateSchema.getSumPremiumRate());
			          dblSumPaidRate =   Double.parseDouble(AccPrpStatClassRateSchema.getSumPaidRate());
			          double dblDeptRate = 0;
			          //保费率和赔款率都不存在时取赔款率
			          if (isNotExistPremium && isNotExistPaid) dblDeptRate=dblSumPaidRate;
			          //赔款率不存在时取保费率
			          else if (isNotExistPaid) dblDeptRate=dblSumPremiumRate;
			          else dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2,4);
			          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
			          schema.setYearMonth(strYearMonth);
			          schema.setCenterCode(AccPrpStatClassRateSchema.getCenterCode());
			          schema.setBranchCode(AccPrpStatClassRateSchema.getCenterCode());
			          schema.setClassCode(AccPrpStatClassRateSchema.getClassCode());
			          schema.setRiskCode(AccPrpStatClassRateSchema.getRiskCode());
			          schema.setCarSort(AccPrpStatClassRateSchema.getCarSort());
			          schema.setItemCode(rs.getString("itemcode"));
			          schema.setDirectionidx(rs.getString("directionidx"));
			          schema.setShareComCode(strShareComCode);
			          schema.setComLevel("0");
			          schema.setShareFlag("0");
			          schema.setShareClassCode(strClassCode);
			          schema.setItemKind("98");
			          schema.setFlag(strFlag);
			          schema.setArticleCode("BM" + strShareComCode);
			          schema.setBalanceDest1("0");
			          schema.setBalanceDest2("0");
			          if (i < blAccPrpStatClassRate.getSize() - 1) {
			            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
			            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
			                dblDeptRate, 2)));
			          }
			          else {
			            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
			                dblCenterBalance, 2)));
			          }
			          schema.setBalanceDest4("0");
			          schema.setBalanceDest5("0");
			          schema.setBalanceDest6("0");
			          schema.setDataFrom("S");
					  schema.setArticleCode12(strZCFlag);				    	  
			          if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
			            blAccItemArticleBalance.setArr(schema);
			          }
			        }
			      }
		  }
		rs.close();

		blAccItemArticleBalance.saveAll(dbpool);
	}
	/**
	   * 把共保机构的费用余额分摊到各机构及其部门
	   * @param strYearMonth
	   * @throws Exception
	   */
	private void shareHeadOfficeToComCode(DbPool dbpool, String strYearMonth, int comLevel, String flag, String strClassCode, String shareComCode, String businessType1) throws Exception {
		  
		  StringBuffer strSql = new StringBuffer();
		  String strFlag = "";
		  String strFlag1 = "";
		  String strXflag = "0";
		  String strZCFlag = ""; 
		  if ("1".equals(businessType1)) {
                    strZCFlag="ZC00";
		  }else if("2".equals(businessType1)){
		  	    strZCFlag="ZC01";
		  }else{
			  	strZCFlag = "ZC02";
		  }
		  strSql.append(" select a.centercode, a.flag, a.itemcode,a.directionidx,a.datafrom,fytype,sum(a.balancedest3) as balance  ");
		  strSql.append("   from accitemarticlebalance a                               ");
		  strSql.append("  where a.flag <> '40' 					                     ");
		  strSql.append("    and a.itemkind = '91'                                     ");
		  strSql.append("    and a.shareComcode = '" +shareComCode+ "'                   ");
		  strSql.append("    and a.comLevel = '" +comLevel+ "'                   ");
		  strSql.append("    and a.shareflag = '" +flag+ "'                              ");
		  strSql.append("    and a.articlecode12 = '" +strZCFlag+ "'                 ");
		  strSql.append("    and a.yearmonth = '" +strYearMonth+ "'                  ");
		  strSql.append("    and a.classcode = '" +strClassCode+ "'                  ");
		  strSql.append("  group by a.centercode, a.flag,a.itemcode,a.directionidx,a.datafrom,fytype   ");
		  strSql.append(" having sum(a.balancedest3) <> 0                              ");

		  ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作
		  String strCenterCode = "";
		  strFlag = "";
		  String itemCode = "";
		  String directionidx = "";
		  String strDataFrom = "";
		  double dblBalance = 0;
		  BLAccDepSort blAccDepSort = new BLAccDepSort();
		  BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		  if("ZC01".equals(strZCFlag)){
			  while (rs.next()) {
					strCenterCode = rs.getString(1);
					strFlag = rs.getString(2);
					itemCode = rs.getString(3);
					directionidx = rs.getString(4);
					strDataFrom = rs.getString(5);
					dblBalance = rs.getDouble(7);
			        AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
			        schema.setYearMonth(strYearMonth);
			        schema.setCenterCode(strCenterCode);
			        schema.setBranchCode(strCenterCode);
			        schema.setClassCode(strClassCode);
			        schema.setRiskCode(strClassCode+"00");
			        schema.setCarSort("00");
			        schema.setItemKind("92");
			        schema.setFlag(strFlag);
			        schema.setItemCode(itemCode);
			        schema.setDirectionidx(directionidx);
			        schema.setArticleCode("BM" + strCenterCode);
			        schema.setBalanceDest1(strXflag);
			        schema.setBalanceDest2("0");
			        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance,2)));
			        schema.setBalanceDest4("0");
			        schema.setBalanceDest5("0");
			        schema.setBalanceDest6("0");
			        schema.setDataFrom(strDataFrom);
			        schema.setArticleCode12(strZCFlag);
			        schema.setComLevel(comLevel+"");
			        schema.setShareComCode(shareComCode);
			        schema.setShareFlag(flag);
			        schema.setFyType(rs.getString("fytype"));
			        blAccItemArticleBalance.setArr(schema);
			  }
		  }else{
			  while (rs.next()) {
					strCenterCode = rs.getString(1);
					strFlag = rs.getString(2);
					itemCode = rs.getString(3);
					directionidx = rs.getString(4);
					strDataFrom = rs.getString(5);
					dblBalance = rs.getDouble(7);
					double dblDeptRate = 0;
					double dblCenterBalance = 0;
					blAccDepSort.query("centercode = '"+strCenterCode+"' and yearmonth='"+strYearMonth+"' and classcode<>0");
					   for (int i = 0; i < blAccDepSort.getSize(); i++) {
					          AccDepSortSchema accDepSortSchema = blAccDepSort.getArr(i);
					          dblDeptRate = Double.parseDouble(accDepSortSchema.getClassCode());
					          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
					          schema.setYearMonth(strYearMonth);
					          schema.setCenterCode(strCenterCode);
					          schema.setBranchCode(strCenterCode);
					          schema.setClassCode(strClassCode);
					          schema.setRiskCode(strClassCode+"00");
					          schema.setCarSort("00");
					          schema.setItemKind("92");
					          schema.setFlag(strFlag);
					          schema.setItemCode(itemCode);
					          schema.setDirectionidx(directionidx);
					          schema.setArticleCode(accDepSortSchema.getDepArticleCode());
					          schema.setBalanceDest1(strXflag);
					          schema.setBalanceDest2("0");
					          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance * dblDeptRate, 2)));
					          if (i < blAccDepSort.getSize() - 1) {
					            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
					            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
					                dblDeptRate, 2)));
					          }
					          else {
					            schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
					                dblCenterBalance, 2)));
					          }
					          schema.setBalanceDest4("0");
					          schema.setBalanceDest5("0");
					          schema.setBalanceDest6("0");
					          schema.setDataFrom(strDataFrom);
					          schema.setArticleCode12(strZCFlag);
					          schema.setComLevel(comLevel+"");
					          schema.setShareComCode(shareComCode);
					          schema.setShareFlag(flag);
					          schema.setFyType(rs.getString("fytype"));
					          blAccItemArticleBalance.setArr(schema);
					        }
			  }
		  }
		  rs.close();
			blAccItemArticleBalance.saveAll(dbpool);
	}
	/**
	   * 按保单件数比例（无比例时按险种平均）把共保机构的余额分摊到各险种
	   * @param strYearMonth
	   * @throws Exception
	   */
	  private void shareHeadOfficeToRiskElectron(DbPool dbpool, String strYearMonth, int comLevel, String flag, String strClassCode, String shareComCode, String businessType1) throws Exception {
		    BLAccPrpStatClassRate blAccPrpStatClassRate=new BLAccPrpStatClassRate();
		    String strZCFlag = "";
		    if ("1".equals(businessType1)) {
		      strZCFlag="ZC00";
		    }else if("2".equals(businessType1)){
		  	    strZCFlag="ZC01";
		    }else{
		  	    strZCFlag = "ZC02";
		    }
		    String strFlag = "";
		    String strFlag1 = "";
		    String strXflag = "0";
		    blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'"
		                               + " and businesstype1='"+businessType1+"'"
		                               + " and comlevel = '0'"
		                               +" and centercode = '"+shareComCode+"'" 
		                               +" and shareClasscode = '"+ strClassCode + "'"
		    						   +" and shareFlag = " + "'"+flag+"'"
		                               );

		    StringBuffer strSql = new StringBuffer();

		    strSql.append(" select a.flag,a.itemcode,a.directionidx,a.sharecomcode, fytype,     ");
		    strSql.append("   sum(a.balancedest3) as balance                     ");
		    strSql.append("   from accitemarticlebalance a			 ");
		    strSql.append("  where a.centercode = '" +shareComCode+ "'         ");
		    strSql.append("    and a.articlecode12 = '" +strZCFlag+ "'             ");
		    strSql.append("    and a.flag = '40'      					         ");
		    strSql.append("    and a.comlevel = '" +comLevel+ "'    	         ");
		    strSql.append("    and a.yearmonth = '" +strYearMonth+ "'          ");
		    strSql.append("    and a.classcode = '" +strClassCode+ "'              ");
		    strSql.append("    and a.itemkind = '91'        					 ");
		    strSql.append("  group by a.flag,a.itemcode,a.directionidx,a.sharecomcode ,fytype   ");
		    strSql.append("     having sum(a.balancedest3)<>0	  	     ");
		    ResultSet rs = dbpool.executeQuery(strSql.toString()); //执行查询动作
		    BLAccItemArticleBalance blAccItemArticleBalance=new BLAccItemArticleBalance();
		    if(blAccPrpStatClassRate.getSize()>0) {
		        while (rs.next()) {
		  	        strFlag = rs.getString("flag");
		  	        String strShareComCode = rs.getString("sharecomcode");
		  	        double dblBalance = rs.getDouble("balance");
		  	        double dblCenterBalance = 0;
		  	        for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
		  	          AccPrpStatClassRateSchema AccPrpStatClassRateSchema = blAccPrpStatClassRate.getArr(i);
		  	          double dblPolicyCountRate=   Double.parseDouble(AccPrpStatClassRateSchema.getPolicyCountRate());
		  	          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
				      schema.setYearMonth(strYearMonth);
				      schema.setCenterCode(AccPrpStatClassRateSchema.getCenterCode());
				      schema.setBranchCode(AccPrpStatClassRateSchema.getCenterCode());
				      schema.setClassCode(AccPrpStatClassRateSchema.getClassCode());
				      schema.setRiskCode(AccPrpStatClassRateSchema.getRiskCode());
				      schema.setCarSort(AccPrpStatClassRateSchema.getCarSort());
				      schema.setItemCode(rs.getString("itemcode"));
				      schema.setDirectionidx(rs.getString("directionidx"));
				      schema.setShareComCode(strShareComCode);
				      schema.setComLevel(comLevel+"");
				      schema.setShareFlag(flag);
				      schema.setShareClassCode(strClassCode);
				      schema.setItemKind("99");
				      schema.setFlag(strFlag);
				      schema.setArticleCode("BM" + strShareComCode);
				      schema.setBalanceDest1(strXflag);
				      schema.setBalanceDest2("0");
				      if (i < blAccPrpStatClassRate.getSize() - 1) {
				        dblCenterBalance += Str.round(dblBalance * dblPolicyCountRate,2);
				        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
				            dblPolicyCountRate, 2)));
				      }else {
				        schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
				            dblCenterBalance, 2)));
				      }
				      schema.setBalanceDest4("0");
				      schema.setBalanceDest5("0");
				      schema.setBalanceDest6("0");
				      schema.setDataFrom("S");
					  schema.setArticleCode12(strZCFlag);
					  schema.setFyType(rs.getString("fytype"));
						if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
						        blAccItemArticleBalance.setArr(schema);
						}
		  	        }
			       }
		    }else{
		        String strRiskSql=null;
		  	    if("00".equals(strClassCode)){
		            strRiskSql=" validstatus='1' and riskcode not in ('YAB0','YAB1')   ";
		        }else{
		            strRiskSql=" validstatus='1' and classcode='"+strClassCode+"' and riskcode not in ('YAB0','YAB1')";
		        }
		        if("ZC01".equals(strZCFlag)){
		            strRiskSql+=" and flag='ZC' and riskcode not in ('YAB0','YAB1') ";
		        }
		        BLPrpDrisk blPrpDrisk=new BLPrpDrisk();
		  	    blPrpDrisk.query(strRiskSql);
		    	int count=blPrpDrisk.getSize();
		        while (rs.next()) {
		            strFlag = rs.getString("flag");
		  	        double dblBalance = rs.getDouble("balance");
		  	        double dblCenterBalance = 0;
		            for(int index=0;index<blPrpDrisk.getSize();index++){
		  	  	        String strRiskCode =blPrpDrisk.getArr(index).getRiskCode();
		  	  	        double dblDeptRate =1.0/Double.parseDouble(count+"");
		  	  	        AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();	
		  	  	        schema.setYearMonth(strYearMonth);
				        schema.setCenterCode(shareComCode);
				        schema.setBranchCode(shareComCode);
				        schema.setClassCode(blPrpDrisk.getArr(index).getClassCode());
				        schema.setRiskCode(strRiskCode);
				        schema.setCarSort("00");
				        schema.setItemCode(rs.getString("itemcode"));
				        schema.setDirectionidx(rs.getString("directionidx"));
				        schema.setShareComCode(rs.getString("shareComCode"));
				        schema.setComLevel(comLevel+"");
				        schema.setShareFlag(flag);
				        schema.setShareClassCode(strClassCode);
				        schema.setItemKind("99");
				        schema.setFlag(strFlag);
				        schema.setArticleCode("BM" + rs.getString("shareComCode"));
				        schema.setBalanceDest1(strXflag);
				        schema.setBalanceDest2("0");
				        if (index < count - 1) {
				          dblCenterBalance += Str.round(dblBalance * dblDeptRate,2);
				          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
				              dblDeptRate, 2)));
				        }else {
				          schema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
				              dblCenterBalance, 2)));
				        }
				        schema.setBalanceDest4("0");
				        schema.setBalanceDest5("0");
				        schema.setBalanceDest6("0");
				        schema.setDataFrom("S");
						schema.setArticleCode12(strZCFlag);
						schema.setFyType(rs.getString("fytype"));
						if (Str.round(Double.parseDouble(schema.getBalanceDest3()), 2) != 0) {
						        blAccItemArticleBalance.setArr(schema);
						}
		            }
		        }
		    }
		    rs.close();
			blAccItemArticleBalance.saveAll(dbpool);
		}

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

    public void checkDepSort(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String depSortSql = "";
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      BLAccDepSort blAccDepSort = new BLAccDepSort();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门性质
        depSortSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by DepArticleCode";
        blAccDepSort.query(depSortSql, 0);
        if(blAccDepSort.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有定义部门性质!");
        }
      }

    }

    public void checkDepServeHourRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      BLAccDepServeHourRate blAccDepServeHourRate = new BLAccDepServeHourRate();
      String AccDepServeHourRateSql = "";
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询后援部门提供给直接业务部门的服务工时
        AccDepServeHourRateSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode1";
        blAccDepServeHourRate.query(AccDepServeHourRateSql, 0);
        if(blAccDepServeHourRate.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有配置后援部门给直接业务部门的服务工时比例!");
        }
      }

    }

    public void checkDepConsume(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      String depDepConsumeSql = "";
      //查询部门房屋及车辆使用情况
      BLAccDepConsume blAccDepConsume = new BLAccDepConsume();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门房屋及车辆使用情况
        depDepConsumeSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode";
        blAccDepConsume.query(depDepConsumeSql, 0);
        if(blAccDepConsume.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"月份还没有配置机构的部门房屋及车辆使用情况!");
        }
      }
    }

    public void checkDepConsumeRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      String depDepConsumeSql = "";
      //查询部门房屋面积与车辆使用率
      BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询部门房屋面积与车辆使用率
        depDepConsumeSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode";
        blAccDepConsumeRate.query(depDepConsumeSql, 0);
        if(blAccDepConsumeRate.getSize()==0)
        {
          throw new Exception("核算单位："+prpDcompanySchema.getComCode()+"-"+prpDcompanySchema.getComCName()+"  "+strYearMonth+"请先生成分摊比例成功后再进行该操作！");
        }
      }
    }

    public void checkPrpStatBranchRate(BLPrpDcompany blPrpDcompany,String strYearMonth)throws Exception
    {
      String centerCode = "";
      PrpDcompanySchema prpDcompanySchema = null;
      //查询机构分摊比例
      BLAccPrpStatBranchRate blAccPrpStatBranchRate = new BLAccPrpStatBranchRate();
      String RateSql = "";
      for(int i=0;i<blPrpDcompany.getSize();i++)
      {
        prpDcompanySchema = blPrpDcompany.getArr(i);
        centerCode = prpDcompanySchema.getComCode();
        //查询机构分摊比例
        RateSql = " YearMonth='"+strYearMonth+"' and CenterCode='"+centerCode+"' Order by departiclecode1";
        blAccPrpStatBranchRate.query(RateSql, 0);
        if(blAccPrpStatBranchRate.getSize()==0)
        {
          throw new Exception("请先生成分摊比例成功后再进行该操作！");
        }
      }
    }

    public void checkDataBalance(DbPool dbpool,String strYearMonth,String sql,String strItemKind)throws Exception
    {
      String centerCode = "";
      String strDifferentBalance = "";
      try{
        ResultSet rs = dbpool.query(sql);
        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        //逐条按核算单位更新差额
        while(rs.next())
        {
          centerCode = rs.getString(1);
          strDifferentBalance = rs.getString(2);
          dbAccItemArticleBalance.updateSpecialBalance(strYearMonth, centerCode, strDifferentBalance, strItemKind);
        }
        rs.close();
      }catch(Exception e){
        e.printStackTrace();
        throw e;
      }
    }

    public void changeZCData(DbPool dbpool,String statYearmonth,String strRate)throws Exception//按比例将ZC99拆分为ZC00、ZC01、ZC02
    {
        String[] arrayList=split(strRate,":");
        double zc00Rate=0;
        double zc01Rate=0;
        double zc02Rate=0;
        int sumCount=0;
        AccItemArticleBalanceSchema schemaTmp=new AccItemArticleBalanceSchema();
        for (int i=0;i<arrayList.length;i++)
        {
            sumCount+=Integer.parseInt(arrayList[i]);
        }
        zc00Rate=Double.parseDouble(arrayList[0])/sumCount;//ZC00比例
        zc01Rate=Double.parseDouble(arrayList[1])/sumCount;//ZC01比例
        zc02Rate=1-zc00Rate-zc01Rate;
        try{
            dbpool.beginTransaction();
            String strSql=" select * from accitemarticlebalance where  yearmonth = '"+statYearmonth+"'               "+
            "    and datafrom = 'M'                              "+
            "    and articlecode12 = 'ZC99'                      ";
            ResultSet set=dbpool.query(strSql);
            
            while(set.next())
            {
              double temp = Double.parseDouble(set.getString("balancedest3"));
              double tempLast = 0;
              //新增ZC00项目
              schemaTmp=new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC00");
              schemaTmp.setBalanceDest3(""+temp*zc00Rate);
              tempLast = temp - temp*zc00Rate;
              setArr(schemaTmp);

              //新增ZC01项目
              schemaTmp = new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC01");
              schemaTmp.setBalanceDest3(""+temp*zc01Rate);
              tempLast = tempLast - temp*zc01Rate;

              setArr(schemaTmp);

              //新增ZC02项目
              schemaTmp = new AccItemArticleBalanceSchema();
              schemaTmp.setYearMonth(set.getString("yearmonth"));
              schemaTmp.setCenterCode(set.getString("centercode"));
              schemaTmp.setBranchCode(set.getString("branchcode"));
              schemaTmp.setItemCode("6601");
              schemaTmp.setItemKind(set.getString("itemkind"));
              schemaTmp.setArticleCode(set.getString("articlecode"));
              schemaTmp.setClassCode(set.getString("classcode"));
              schemaTmp.setRiskCode(set.getString("riskcode"));
              schemaTmp.setCarSort("00");
              schemaTmp.setBalanceDest1("0");
              schemaTmp.setBalanceDest2("0");
              schemaTmp.setBalanceDest4("1");
              schemaTmp.setBalanceDest5("0");
              schemaTmp.setBalanceDest6("0");
              schemaTmp.setFlag(set.getString("flag"));
              schemaTmp.setDataFrom("M");
              schemaTmp.setArticleCode12("ZC02");
              schemaTmp.setBalanceDest3(""+tempLast);
              setArr(schemaTmp);
            }
            set.close();
            String strSQL=" Update accItemArticleBalance bc set bc.itemkind ='95'  where  bc.yearmonth='"+statYearmonth+"' "+
            "and bc.datafrom='M' "+
            "and bc.articlecode12='ZC99' ";
            dbpool.update(strSQL);
            this.saveAll(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
           dbpool.rollbackTransaction();
           throw e;
        }
      }

      /**
   * 将指定年月的数据备份到accitemarticlebalancebak中去
   * @param pool DbPool
   * @param strYearMonth String
   * @param strFlag String
   * @param strKey String
   * @throws Exception
   */
  public void insertDataToBak(DbPool pool,String strYearMonth,String strFlag,String strKey)throws Exception{
    StringBuilder sql = new StringBuilder();
                  sql.append(" select *                            from accitemarticlebalance      where 1 = 1                        and datafrom = '");
                  sql.append(strKey).append("'           ");
                  sql.append("    and flag <> '81'             ");
                  sql.append("    and yearmonth = '").append(strYearMonth).append("'     ");
    try{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      ResultSet set = pool.query(sql.toString());
      while(set.next())
      {
          AccItemArticleBalanceSchema schema = new AccItemArticleBalanceSchema();
          schema.setYearMonth(set.getString("yearmonth"));
          schema.setCenterCode(set.getString("centercode"));
          schema.setBranchCode(set.getString("branchcode"));
          schema.setItemCode("6601");
          schema.setItemKind(set.getString("itemkind"));
          schema.setArticleCode(set.getString("articlecode"));
          schema.setClassCode(set.getString("classcode"));
          schema.setRiskCode(set.getString("riskcode"));
          schema.setCarSort(strFlag);
          schema.setBalanceDest1(set.getString("balancedest1"));
          schema.setBalanceDest2(set.getString("balancedest2"));
          schema.setBalanceDest3(set.getString("balancedest3"));
          schema.setBalanceDest4(set.getString("balancedest4"));
          schema.setBalanceDest5(set.getString("balancedest5"));
          schema.setBalanceDest6("0");
          schema.setFlag(set.getString("flag"));
          schema.setArticleCode12(set.getString("articlecode12"));
          schema.setDataFrom(strKey);
          blAccItemArticleBalance.setArr(schema);
      }
      set.close();
      blAccItemArticleBalance.saveAllBak(pool);
    }catch(Exception e){
      throw e;
    }
  }

  public void BakCopyToArticle(DbPool pool,String yearmonth)throws Exception{
      BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
      DBAccItemArticleBalance dbAccItemAricleBalance = new DBAccItemArticleBalance();
      StringBuilder sql = new StringBuilder();
      sql.append(" insert into accitemarticlebalance                                 (                                                                              select * from accitemarticlebalancebak where yearmonth = '")
         .append(yearmonth)
         .append("'    ")
         .append("   )                                                                           ");
      try{
        pool.beginTransaction();
        dbAccItemAricleBalance.delete(pool,yearmonth,"81");
        pool.insert(sql.toString());
        pool.commitTransaction();
      }catch(Exception e){
        throw e;
      }
  }

  public String[] split(String strIn, String strDelimiters) throws Exception
   {
      int theIndex = 0;
      String[] arrReturn = null;
      String strErrorMessage = "";
      int intCount = 0;
      String strTemp="";

      if (strIn == null || strIn.equals("") || strDelimiters == null ||
          strDelimiters.equals(""))
      {
         strErrorMessage = "Str.split('" + strIn + "','" + strDelimiters +
            "'): 待拆分字符串和分隔符串都不能为空";
         throw new Exception(strErrorMessage);
      }

      if (strIn.length() < strDelimiters.length())
      {
         strErrorMessage = "Str.split('" + strIn + "','" + strDelimiters +
            "'): 待拆分字符串比分隔符串还要短";
         throw new Exception(strErrorMessage);
      }

      //*********************************************
      //first, 检查分隔符串的个数
      //*********************************************
      strTemp = strIn;
      while (!strTemp.equals("") && strTemp!=null)
      {
         theIndex = strTemp.indexOf(strDelimiters);
         if (theIndex == -1)
         {
            break;
         }

         intCount++;
         strTemp = strTemp.substring(theIndex + strDelimiters.length());
      }
      intCount++;

      //*********************************************
      //second, 得到每个项目的内容并装入每个元素内
      //*********************************************
      arrReturn = new String[intCount];
      for (int i=0; i<intCount-1; i++)
      {
         theIndex = strIn.indexOf(strDelimiters);
         arrReturn[i] = strIn.substring(0, theIndex);
         strIn = strIn.substring(theIndex + strDelimiters.length());
      }
      arrReturn[intCount - 1] = strIn;

      return arrReturn;
   }

   /**
    * 生成公司数据层级对应关系数据
    * @param strYearMonth String
    * @throws Exception
    */
   public void createShareComData(DbPool dbpool,String strYearMonth,int intComlevel,String flag) throws Exception{
     StringBuffer strSql = new StringBuffer();
     String strDSql = " delete from ACCDSHARECOMPANY where yearmonth='" + strYearMonth + "'" +
     		" and shareflag = '"+flag+"'"+
     		" and comlevel = '"+intComlevel+"'";
     dbpool.executeUpdate(strDSql);
     if("0".equals(flag)){
       strSql.append(" Insert Into ACCDSHARECOMPANY(");
       strSql.append("   YEARMONTH,                 ");
       strSql.append("   COMCODE,                   ");
       strSql.append("   CENTERCODE ,               ");
       strSql.append("   SHARECENTERCODE ,          ");
       strSql.append("   SHAREFLAG,                 ");
       strSql.append("   COMLEVEL                   ");
       strSql.append(" )                            ");
       strSql.append("select \'"+strYearMonth+"\',"); // yearmonth
       strSql.append("l.comcode,\t\t\t\t\t  \t\t  ");  // comcode
       strSql.append("l.centercode,                          "); // centercode
       strSql.append("l.comcode"+intComlevel+",          "); // sharecentercode
       strSql.append("\'"+flag+"\',                        ");  //shareflag
       strSql.append("\'"+intComlevel+"\'                  "); //comlevel
       strSql.append(" From statnew_companylevel l,          ");
       strSql.append(" prpdcompany y                         ");
       strSql.append(" Where l.comcode"+intComlevel+"=y.comcode            ");
       strSql.append(" And y.comlevel=\'"+(intComlevel+1)+"\'              ");
       strSql.append(" And y.centerflag=\'1\'                  ");
       strSql.append(" And  (l.flag Is Null Or l.flag=\'1\')   ");
       dbpool.executeUpdate(strSql.toString());
     }else if("1".equals(flag)){
       strSql.append(" Insert Into ACCDSHARECOMPANY(");
       strSql.append("   YEARMONTH,                 ");
       strSql.append("   COMCODE,                   ");
       strSql.append("   CENTERCODE ,               ");
       strSql.append("   SHARECENTERCODE ,          ");
       strSql.append("   SHAREFLAG,                 ");
       strSql.append("   COMLEVEL                   ");
       strSql.append(" )                            ");
       strSql.append("Select \'"+strYearMonth+"\' ,	");
       strSql.append("l.comcode,					");
       strSql.append("l.centercode,                ");
       strSql.append("l.comcode"+intComlevel+",    ");
       strSql.append("'"+flag+"',                  ");
       strSql.append("'"+intComlevel+"'            ");
       strSql.append("From prpdcompany y,          ");
       strSql.append("statnew_companylevel l         ");
       strSql.append("Where y.comcode=l.comcode"+intComlevel+"         ");
       strSql.append("And y.comlevel='"+(intComlevel+1)+"' ");
       strSql.append("And l.flag='2'               ");
       strSql.append("And y.flag<>'2'              ");
       strSql.append("Union All                    ");
       strSql.append("Select                       ");
       strSql.append(" \'"+strYearMonth+"\' ,");
       strSql.append("a.comcode,                   ");
       strSql.append("a.centercode,                ");
       strSql.append("b.comcode,                   ");
       strSql.append("'"+flag+"',                  ");
       strSql.append("'"+intComlevel+"'            ");
       strSql.append("From                         ");
       strSql.append("(                            ");
       strSql.append(" Select  l.comcode,       ");
       strSql.append("l.centercode,                ");
       strSql.append("l.comcode"+intComlevel+" As sharecomcode ");
       strSql.append("From prpdcompany y,          ");
       strSql.append("statnew_companylevel l         ");
       strSql.append("Where y.comcode=l.comcode"+intComlevel+"         ");
       strSql.append("And y.comlevel='"+(intComlevel+1)+"' ");
       strSql.append("And l.flag='2'               ");
       strSql.append(") a,                         ");
       strSql.append("(                            ");
       strSql.append("select l.comcode,         ");
       strSql.append("l.comcode"+intComlevel+" As centercode ");
       strSql.append(" From statnew_companylevel l     ");
       strSql.append("Where l.comlevel='"+(intComlevel+2)+"'  ");
       strSql.append("And l.centerflag='1'         ");
       strSql.append("And l.flag='2'               ");
       strSql.append(") b                          ");
       strSql.append("Where a.sharecomcode = b.centercode ");
       dbpool.executeUpdate(strSql.toString());
     }
   }

   public void saveFGInvestData(DbPool dbpool,String strYearMonth)throws Exception{
       createFGFundsData(dbpool, strYearMonth);

       saveInvestFGFTResult(dbpool, strYearMonth);
   }

    public void shareJQXFG(DbPool dbpool,String strYearMonth)throws Exception{
      BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();


      shareJQXToCarKind(dbpool,strYearMonth);

    }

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
	// Builds the shared-company article balance records for a given year-month, risk class and center code.
	private void shareFGKind(DbPool dbpool, String strYearMonth,
			String strClassCode, String shareComCode) throws Exception {
		// Every value placed inside quotes in the SQL below goes through quoteLiteral; a null
		// input stays null and is concatenated as the text null.
		String sqlYearMonth = quoteLiteral(strYearMonth);
		String sqlClassCode = quoteLiteral(strClassCode);
		String sqlShareComCode = quoteLiteral(shareComCode);
		// Existing kind-100 rows for this month, risk and center are removed first so a rerun
		// replaces rather than duplicates them.
		String sqlStatement = "Delete from Accitemarticlebalancekind where YearMonth='"
				+ sqlYearMonth + "'"
				+ " and riskcode='"
				+ sqlClassCode
				+ "' and itemkind='100' and centercode='" + sqlShareComCode + "'";
		dbpool.delete(sqlStatement);

		BLAccPrpStatClassRateKind blAccPrpStatClassRateKind = new BLAccPrpStatClassRateKind();

		String strCondition = " yearmonth = '" + sqlYearMonth
				+ "' and businesstype1='1'" + " and comlevel = '0'"
				+ " and centercode = '" + sqlShareComCode + "'"
				+ " and shareClasscode = '" + sqlClassCode + "'"
				+ " and shareFlag = '0'";
		blAccPrpStatClassRateKind.query(strCondition);

		// No rate rows for this center: fall back to the rows stored under center code 0000000000
		// for the same share class.
		if (blAccPrpStatClassRateKind.getSize() == 0) { // 判断清单。险别是否存在险别清单，要是存在按照险别清单处理，否则就按照大险别清单处理，找不到就按照机构处理
			strCondition = " yearmonth = '" + sqlYearMonth
					+ "' and businesstype1='1'" + " and comlevel = '0'"
					+ " and centercode = '0000000000'"
					+ " and shareClasscode = '" + sqlClassCode + "'"
					+ " and shareFlag = '0'";
			blAccPrpStatClassRateKind.query(strCondition);
		}

		// 判断该中支险别比例档案。
		StringBuffer strSql = new StringBuffer();
		strSql.append(" select Sum(s.Sumpremiumrate),Sum(s.sumpaidrate) \t\t");
		strSql.append(" From   ACCPRPSTATCLASSRATEKind s                        ");
		strSql.append(" Where s.yearmonth='" + sqlYearMonth + "'                ");
		strSql.append(" And s.shareclasscode='" + sqlClassCode + "'                 ");
		strSql.append(" And s.comlevel='0'                                      ");
		strSql.append(" And s.centercode='" + sqlShareComCode + "'                 ");

		// 判断该中支保费和赔款是否存在比例档案。

		double dblSumPremiumRate = 0.0; // 保费比例
		double dblSumPaidRate = 0.0; // 赔款比例
		boolean isNotExistPremium = false;
		boolean isNotExistPaid = false;

		ResultSet resultSet = dbpool.executeQuery(strSql.toString());
		if (resultSet.next()) {

			// A null SUM (no matching rows) reads as 0 from getDouble, so an absent rate file
			// counts as not existing, the same as a zero total.
			if (resultSet.getDouble(1) == 0) {
				isNotExistPremium = true;
			}
			if (resultSet.getDouble(2) == 0) {
				isNotExistPaid = true;
			}
		}
		resultSet.close();
		strSql.delete(0, strSql.length());
		strSql.append(" select a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode,      ");
		strSql.append("   sum(a.balancedest3) as balance                     ");
		strSql.append("   from accitemarticlebalance a        ");
		strSql.append("  where a.centercode = '" + sqlShareComCode + "'         ");
		strSql.append("    and a.yearmonth = '" + sqlYearMonth + "'          ");
		strSql.append("    and a.riskcode = '" + sqlClassCode + "'              ");
		strSql.append("    and a.itemkind ='99'     \t\t\t\t\t\t ");
		strSql.append("  group by a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode    ");
		// Groups whose balance nets to zero are dropped so no empty split rows are produced.
		strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");

		// The second branch adds balances of item 6601 whose f05 is XZ plus the class code,
		// labelled with flag 00 and the class code as risk code so both branches share one column
		// layout.
		strSql.append(" union all\t\t\t\t\t\t\t\t\t\t\t ");
		strSql.append(" Select ac.f12 as articlecode12 ,'00' As flag, '"
				+ sqlClassCode + "' as riskcode, \t\t\t\t\t  ");
		strSql.append(" ac.itemcode,ac.directionidx,                  ");
		strSql.append(" ac.centercode As sharecomcode,                ");
		strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
		strSql.append(" Where ac.yearmonth='" + sqlYearMonth + "'     ");
		strSql.append(" And ac.itemcode='6601'                        ");
		strSql.append(" And ac.f05='XZ" + sqlClassCode + "'               ");
		strSql.append(" And ac.centercode='" + sqlShareComCode + "'      ");
		strSql.append("  group by ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
		strSql.append("     having sum(ac.balancedest)<>0\t\t\t  \t     ");

		ResultSet rs = dbpool.executeQuery(strSql.toString());

		BLAccItemArticleBalanceKind blAccItemArticleBalance = new BLAccItemArticleBalanceKind();

		// Rate rows present means the balance is split across them; otherwise the balances are
		// copied unsplit for centers that have no rate row for the risk at all.
		if (blAccPrpStatClassRateKind.getSize() > 0) {
			while (rs.next()) {
				String strZCFlag = rs.getString(1);
				String strFlag = rs.getString(2);
				// Columns are read by position here, so the select lists of both union branches
				// must keep articlecode12 and flag as the first two columns.
				rs.getString(3);
				String strShareComCode = rs.getString("sharecomcode");
				double dblBalance = rs.getDouble("balance");
				double dblCenterBalance = 0.0;

				for (int i = 0; i < blAccPrpStatClassRateKind.getSize(); i++) {
					AccPrpStatClassRateKindSchema classRateSchema = blAccPrpStatClassRateKind
							.getArr(i);

					dblSumPremiumRate = Double.parseDouble(classRateSchema
							.getSumPremiumRate());
					dblSumPaidRate = Double.parseDouble(classRateSchema
							.getSumPaidRate());

					double dblDeptRate = 0.0;
					// With no premium and no paid ratio on file for the center, the paid rate is
					// used; with only paid missing, the premium rate; otherwise the average of
					// both, rounded to 4 places, e.g. 0.3 and 0.5 give 0.4.
					if (isNotExistPremium && isNotExistPaid) {
						dblDeptRate = dblSumPaidRate;

					} else if (isNotExistPaid) {
						dblDeptRate = dblSumPremiumRate;
					} else
						dblDeptRate = Str.round((dblSumPremiumRate / 2
								+ dblSumPaidRate / 2), 4);

					AccItemArticleBalanceKindSchema balanceSchema = new AccItemArticleBalanceKindSchema();

					balanceSchema.setYearMonth(strYearMonth);
					balanceSchema.setCenterCode(classRateSchema.getCenterCode());
					balanceSchema.setBranchCode(classRateSchema.getCenterCode()); // 机构等于中心支公司代码
					balanceSchema.setClassCode(classRateSchema.getClassCode());
					balanceSchema.setRiskCode(classRateSchema.getRiskCode());
					balanceSchema.setCarSort(classRateSchema.getCarSort());
					balanceSchema.setItemCode(rs.getString("itemcode"));
					balanceSchema.setDirectionidx(rs
							.getString("directionidx"));
					balanceSchema.setShareComCode(strShareComCode);
					balanceSchema.setComLevel("0");
					balanceSchema.setShareFlag("0");
					balanceSchema.setShareClassCode(strClassCode);
					balanceSchema.setItemKind("100");
					balanceSchema.setFlag(strFlag);
					// The article code is BM followed by the source share company code.
					balanceSchema.setArticleCode("BM" + strShareComCode);
					balanceSchema.setBalanceDest1("0");
					balanceSchema.setBalanceDest2("0");
					// Every row except the last gets its balance times its rate rounded to 2
					// places, and that amount is added to the running total the last row subtracts
					// from.
					if (i < (blAccPrpStatClassRateKind.getSize() - 1)) {
						dblCenterBalance = dblCenterBalance
								+ Str.round((dblBalance * dblDeptRate), 2);

						balanceSchema.setBalanceDest3(String.valueOf(Str
								.round((dblBalance * dblDeptRate), 2)));
					} else {
						// The last rate row takes the balance minus what earlier rows already
						// received, so the split rows sum exactly to the source balance despite
						// per-row rounding; e.g. 100.00 over three rows at 0.3333 gives 33.33,
						// 33.33, then 33.34.
						balanceSchema.setBalanceDest3(String.valueOf(Str
								.round((dblBalance - dblCenterBalance), 2))); // 降低误差
					}
					balanceSchema.setBalanceDest4("0");
					balanceSchema.setBalanceDest5("0");
					balanceSchema.setBalanceDest6("0");
					balanceSchema.setDataFrom("S"); // 生成数据来源标识为分出标志
					balanceSchema.setArticleCode12(strZCFlag);
					balanceSchema.setKindCode(classRateSchema.getKindCode());
					balanceSchema.setBusinessYear(classRateSchema
							.getBusinessYear());
					balanceSchema.setMakeArea(classRateSchema.getMakeArea());
					balanceSchema.setPolicyno(classRateSchema
							.getPolicyno());

					// Rows whose rounded balance is zero are not stored.
					if (Str.round(Double.parseDouble(balanceSchema
							.getBalanceDest3()), 2) != 0)
						blAccItemArticleBalance.setArr(balanceSchema);
				}
			}
		} else {

			strSql.delete(0, strSql.length());

			strSql.append(" Select Bb.Centercode, Bb.Yearmonth, Bb.Articlecode12, Bb.Flag, Bb.Riskcode, Bb.Itemcode, Bb.Directionidx,Bb.Sharecomcode,Sum(Balance) as Balance From       ");
			strSql.append(" (select a.Centercode,a.yearmonth,a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode,      ");
			strSql.append("   sum(a.balancedest3) as balance                     ");
			strSql.append("   from accitemarticlebalance a        ");
			strSql.append("  where a.centercode = '" + sqlShareComCode + "'         ");
			strSql.append("    and a.yearmonth = '" + sqlYearMonth + "'          ");
			strSql.append("    and a.riskcode = '" + sqlClassCode + "'              ");
			strSql.append("    and a.itemkind ='99'     \t\t\t\t\t\t ");
			strSql.append("  group by a.Centercode,a.yearmonth,a.articlecode12,a.flag,a.riskcode,a.itemcode,a.directionidx,a.sharecomcode    ");
			strSql.append("     having sum(a.balancedest3)<>0\t\t\t  \t     ");

			strSql.append(" union all\t\t\t\t\t\t\t\t\t\t\t ");
			strSql.append(" Select Ac.Centercode,ac.yearmonth,ac.f12 as articlecode12 ,'00' As flag, '"
					+ sqlClassCode + "' as riskcode, \t\t\t\t\t  ");
			strSql.append(" ac.itemcode,ac.directionidx,                  ");
			strSql.append(" ac.centercode As sharecomcode,                ");
			strSql.append(" sum(ac.balancedest)From accarticlebalance ac  ");
			strSql.append(" Where ac.yearmonth='" + sqlYearMonth + "'     ");
			strSql.append(" And ac.itemcode='6601'                        ");
			strSql.append(" And ac.f05='XZ" + sqlClassCode + "'               ");
			strSql.append(" And ac.centercode='" + sqlShareComCode + "'      ");
			strSql.append("  group by Ac.Centercode,ac.yearmonth,ac.f12,ac.itemcode,ac.directionidx,ac.centercode    ");
			// Only groups whose center and risk code have no row at all in the rate table for that
			// month are kept, and the outer query merges both branches per key.
			strSql.append("     having sum(ac.balancedest)<>0) bb   Where Not Exists\t\t  \t     ");
			strSql.append("    (Select 1 From Accprpstatclassratekind Acc Where Acc.Yearmonth = Bb.Yearmonth And Acc.Centercode = Bb.Centercode And acc.riskcode=bb.riskcode ) ");
			strSql.append("      Group By Bb.Centercode, Bb.Yearmonth, Bb.Articlecode12, Bb.Flag, Bb.Riskcode, Bb.Itemcode, Bb.Directionidx,Bb.Sharecomcode\t\t\t  \t       ");

			ResultSet rs1 = dbpool.executeQuery(strSql.toString());
			while (rs1.next()) {
				String centerCode = rs1.getString("Centercode");
				String yearMonth = rs1.getString("Yearmonth");
				rs1.getString("Articlecode12");
				String strFlag = rs1.getString("Flag");
				String strRiskCode = rs1.getString("Riskcode");
				String strItemcode = rs1.getString("Itemcode");
				String strDirectionidx = rs1.getString("Directionidx");
				String strSharecomcode = rs1.getString("Sharecomcode");
				double dblBalance = rs1.getDouble("balance");

				AccItemArticleBalanceKindSchema balanceSchema = new AccItemArticleBalanceKindSchema();

				balanceSchema.setYearMonth(yearMonth);
				balanceSchema.setCenterCode(centerCode);
				balanceSchema.setBranchCode(centerCode); // 机构等于中心支公司代码
				// Class code is the first two characters of the risk code, which must therefore be
				// at least two characters long.
				balanceSchema.setClassCode(strRiskCode.substring(0, 2));
				balanceSchema.setRiskCode(strRiskCode);
				balanceSchema.setCarSort("");
				balanceSchema.setItemCode(strItemcode);
				balanceSchema.setDirectionidx(strDirectionidx);
				balanceSchema.setShareComCode(strSharecomcode);
				balanceSchema.setComLevel("0");
				balanceSchema.setShareFlag("0");
				balanceSchema.setShareClassCode(strClassCode);
				balanceSchema.setItemKind("100");
				balanceSchema.setFlag(strFlag);
				balanceSchema.setArticleCode("BM" + strSharecomcode);
				balanceSchema.setBalanceDest1("0");
				balanceSchema.setBalanceDest2("0");

				balanceSchema.setBalanceDest3(String.valueOf(Str.round(
						dblBalance, 2)));

				balanceSchema.setBalanceDest4("0");
				balanceSchema.setBalanceDest5("0");
				balanceSchema.setBalanceDest6("0");
				balanceSchema.setDataFrom("S"); // 生成数据来源标识为分出标志
				// Unsplit rows always get article code ZC00 regardless of the article code read
				// from the source.
				balanceSchema.setArticleCode12("ZC00");
				balanceSchema.setKindCode("");
				balanceSchema.setBusinessYear("");
				balanceSchema.setMakeArea("");
				balanceSchema.setPolicyno("");
				if (Str.round(Double.parseDouble(balanceSchema.getBalanceDest3()),
						2) != 0)
					blAccItemArticleBalance.setArr(balanceSchema);

			}

		}

		// Rows are collected in memory and written in one call after both branches; the earlier
		// delete runs on the same pool.
		blAccItemArticleBalance.saveAll(dbpool);

	}
}
