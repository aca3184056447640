package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sylarix.TestDatabase;
import com.sylarix.utility.error.UserException;

import org.junit.Test;

/** Job 13: a month's straight-line depreciation of a fixed asset (BLAccFixedAssets.depreTrans) and its rollback (depreBak). */
public class BLAccFixedAssetsTest {
    private static void rows() throws Exception {
        TestDatabase.fresh();
        TestDatabase.execute(
            "INSERT INTO AccBook (AccBookType, AccBookCode, FinalMonth) VALUES ('02', '11', 12)",
            "INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202406', '3')",
            "INSERT INTO AccCenterArticle (ArticleCode, CenterCode, ValidStatus, StartDate) VALUES ('BM3101', '31000000', '1', DATE '2020-01-01')",
            // cost 12000, residual 600, 60 months: (12000 - 600) / 60 = 190 a month
            "INSERT INTO AccAssetInfo (CodeType, AssetType, AssetCode, CenterCode, BranchCode, UnitCode, AccBookType, AccBookCode,"
                + " ProduceDate, VerifyDate, HandleDate, ClearDate, DepreFromDate, UseStartDate, DepToDate, DepreFlag, UseFlag, FormulaCode, DepreciateUnit, AssetOriginValue, AssetNetValue,"
                + " RemainsRate, RemainsValue, UseAmount, InitDepreAmount, InitDepreMoney, EndDepreAmount, EndDepreMoney)"
                + " VALUES ('21', '11001', 'A001', '31000000', '31000000', '3101', '02', '11', DATE '2024-01-15',"
                + " DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-01-15', DATE '2024-05-31',"
                + " 'Y', '1', '1', '1', 12000, 12000, 0.05, 600, 60, 0, 0, 0, 0)");
    }

    @Test
    public void depreciatesAnAssetForAMonthOnceOnly() throws Exception {
        rows();
        assertEquals("202406", new BLAccFixedAssets().depreTrans("02", "11", "21", "31000000", "0001", "202406"));

        BLAccDepre blAccDepre = new BLAccDepre();
        blAccDepre.query("AssetCode='A001' AND YearMonth='202406'");
        assertEquals(1, blAccDepre.getSize());
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getMonthDepreMoney()), 1e-9);
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getAllDepreMoney()), 1e-9);
        assertEquals(11810.0, Double.parseDouble(blAccDepre.getArr(0).getCurrentNetValue()), 1e-9);

        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        blAccAssetInfo.query("AssetCode='A001'");
        assertEquals(11810.0, Double.parseDouble(blAccAssetInfo.getArr(0).getAssetNetValue()), 1e-9);
        assertEquals(190.0, Double.parseDouble(blAccAssetInfo.getArr(0).getEndDepreMoney()), 1e-9);
        assertEquals(1.0, Double.parseDouble(blAccAssetInfo.getArr(0).getEndDepreAmount()), 1e-9);
        assertEquals("2024-06-30", blAccAssetInfo.getArr(0).getDepToDate().substring(0, 10));

        BLAccDepreTrace blAccDepreTrace = new BLAccDepreTrace();
        blAccDepreTrace.query("CenterCode='31000000' AND YearMonth='202406'");
        assertEquals("1", blAccDepreTrace.getArr(0).getDepreFlag());
        blAccDepreTrace.query("CenterCode='31000000' AND YearMonth='202407'");
        assertEquals("2", blAccDepreTrace.getArr(0).getDepreFlag());

        try {
            new BLAccFixedAssets().depreTrans("02", "11", "21", "31000000", "0001", "202406");
            fail("a month depreciated twice");
        } catch (UserException expected) {
        }
    }

    @Test
    public void rollsBackTheLastMonthOnly() throws Exception {
        rows();
        TestDatabase.execute("INSERT INTO AccMonthTrace (CenterCode, AccBookType, AccBookCode, YearMonth, AccMonthStat) VALUES ('31000000', '02', '11', '202407', '3')");
        BLAccFixedAssets blAccFixedAssets = new BLAccFixedAssets();
        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202406");
        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202407");

        assertEquals("202407", blAccFixedAssets.depreBak("02", "11", "21"));
        BLAccDepre blAccDepre = new BLAccDepre();
        blAccDepre.query("AssetCode='A001'");
        assertEquals(1, blAccDepre.getSize());
        assertEquals("202406", blAccDepre.getArr(0).getYearMonth());
        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        blAccAssetInfo.query("AssetCode='A001'");
        assertEquals("2024-06-30", blAccAssetInfo.getArr(0).getDepToDate().substring(0, 10));
        assertEquals(11810.0, Double.parseDouble(blAccAssetInfo.getArr(0).getAssetNetValue()), 1e-9);

        blAccFixedAssets.depreTrans("02", "11", "21", "31000000", "0001", "202407");
        blAccDepre.query("AssetCode='A001' AND YearMonth='202407'");
        assertEquals(190.0, Double.parseDouble(blAccDepre.getArr(0).getMonthDepreMoney()), 1e-9);
    }
}
