/*
 * Drives BLAccRiskZCCheckProcess through its monthly steps, and BLAccRiskZcCheck through single
 * entry checks. The steps are called in order: getRiskZcDescart fills AccRiskZcCheck for the
 * current month, getRuskZCflagBusiness records business codes in AccRiskZcBusiness,
 * updateCheckFlag sets the control flags, and saveHis moves both tables into their history tables.
 * The rows helper reads a query back as comma-joined columns with each row ending in a semicolon,
 * so a whole result can be compared as one string.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;

/**
 * The month's matrix of risk and policy (ZC) article codes per center, flagged where the center has
 * business, moved to history; and the check of a shared cost entry against the department's kind.
 */
public class BLAccRiskZcCheckTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh database, so counts such as the 20 matrix rows depend only
        // on what that test inserts.
        TestDatabase.fresh();
    }

    @Test
    public void flagsTheRiskAndPolicyCodesOfTheCentersBusinessAndMovesTheMonthToHistory() throws Exception {
        // P1's underwriting end date is the first day of the previous month, yet it shows up in
        // AccRiskZcBusiness while AccRiskZcCheck rows are counted under the current month.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        String yearMonth = new SimpleDateFormat("yyyyMM").format(new java.util.Date());
        // XZ0601 is inserted with ValidStatus 0. 3101000000 hangs under the center 0000000000,
        // which is why the business row pairs that branch with that center.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('0000000000', '0000000000', '1', '1')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag, ValidStatus) VALUES ('3101000000', '0000000000', '0', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ0301', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ0300', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZX300', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ0000', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ0501', '1')",
            "INSERT INTO AccArticleCode (ArticleCode, ValidStatus) VALUES ('XZ0601', '0')",
            "INSERT INTO PrpCmain (PolicyNo, RiskCode, ComCode, BusinessType1, UnderWriteFlag, UnderWriteEndDate)"
                + " VALUES ('P1', '0301', '3101000000', '01', '1', DATE '"
                + new SimpleDateFormat("yyyy-MM-01").format(lastMonth.getTime()) + "')",
            "INSERT INTO PrpCmain (PolicyNo, RiskCode, ComCode, BusinessType1, UnderWriteFlag, UnderWriteEndDate)"
                + " VALUES ('P2', '0501', '3101000000', '02', '0', DATE '"
                + new SimpleDateFormat("yyyy-MM-01").format(lastMonth.getTime()) + "')");
        BLAccRiskZCCheckProcess process = new BLAccRiskZCCheckProcess();
        process.getRiskZcDescart();
        process.getRuskZCflagBusiness();
        process.updateCheckFlag();
        // The single count comes back bare, without a semicolon, because rows strips the separator
        // from a one-row numeric result.
        assertEquals("20", rows("SELECT COUNT(*) FROM AccRiskZcCheck WHERE YearMonth = '" + yearMonth + "'"));
        assertEquals("XZX300,ZC01,3,0;XZX300,ZC99,0,3;XZ0301,ZC01,1,0;XZ0301,ZC99,0,1;", rows("SELECT RiskArticleCode, ZCArticleCode,"
            + " RiskType, ZCType FROM AccRiskZcCheck WHERE RiskArticleCode IN ('XZ0301', 'XZX300')"
            + " AND ZCArticleCode IN ('ZC01', 'ZC99') ORDER BY 1 DESC, 2"));
        // Only P1 appears; P2 differs by UnderWriteFlag 0, risk 0501 and business type 02.
        assertEquals("0301,01,3101000000,0000000000;", rows("SELECT RiskCode, ZCCode, ComCode, CenterCode"
            + " FROM AccRiskZcBusiness"));
        assertEquals("XZ0000,ZC01;XZ0000,ZC99;XZ0300,ZC01;XZ0300,ZC99;XZ0301,ZC01;XZ0301,ZC99;XZX300,ZC01;XZX300,ZC99;",
            rows("SELECT RiskArticleCode, ZCArticleCode FROM AccRiskZcCheck WHERE SysIfContrl = '1'"
                + " AND PersonContrl = '1' ORDER BY 1, 2"));
        // After saveHis the live tables are empty, and all 20 check rows and the single business
        // row are in the history tables.
        process.saveHis(yearMonth);
        assertEquals("0,20,0,1;", rows("SELECT (SELECT COUNT(*) FROM AccRiskZcCheck), (SELECT COUNT(*) FROM"
            + " AccRiskZcCheckHis), (SELECT COUNT(*) FROM AccRiskZcBusiness), (SELECT COUNT(*) FROM AccRiskZcBusinessHis)"
            + " FROM DUAL"));
    }

    @Test
    public void aSharedCostMustFitTheKindOfItsDepartment() throws Exception {
        // Department BM3101010000 lists classes 03 and 05 and policy flags 01 and 02, while
        // BM3101020000 lists class 03 and no policy flags. 3100000000 is a center company
        // (CenterFlag 1), while 3101010000 is not.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, CenterFlag, Flag) VALUES ('3101010000', '0', '')",
            "INSERT INTO PrpDcompany (ComCode, CenterFlag, Flag) VALUES ('3100000000', '1', '')",
            "INSERT INTO AccDepSort (CenterCode, YearMonth, DepArticleCode, Sort, ClassCodeTemp, ZCFlag)"
                + " VALUES ('31000000', '202406', 'BM3101010000', '01', '03,05', '01,02')",
            "INSERT INTO AccDepSort (CenterCode, YearMonth, DepArticleCode, Sort, ClassCodeTemp, ZCFlag)"
                + " VALUES ('31000000', '202406', 'BM3101020000', '01', '03', '')",
            "INSERT INTO AccClassCode (ClassCode, RiskCode, ArticleCode, Flag) VALUES ('03', '03', 'XZ0300', '1')",
            "INSERT INTO AccClassCode (ClassCode, RiskCode, ArticleCode, Flag) VALUES ('06', '06', 'XZ0600', '1')");
        BLAccRiskZcCheck check = new BLAccRiskZcCheck();
        // A refusal is the whole string "false#", so it is compared as is, while passing results
        // are compared only on the part before '#'.
        assertEquals("false#", check.checkRiskAndZCFlag("202406", "31000000", "XZ0300", "ZC01", "BM3101010000", "FY01"));
        assertEquals("true", check.checkRiskAndZCFlag("202406", "31000000", "XZ0300", "ZC03", "BM3101010000", "FY01")
            .split("#")[0]);
        assertEquals("true", check.checkRiskAndZCFlag("202406", "31000000", "XZ0600", "ZC01", "BM3101010000", "FY01")
            .split("#")[0]);
        assertEquals("true", check.checkRiskAndZCFlag("202406", "31000000", "XZ0300", "ZC01", "BM3100000000", "FY01")
            .split("#")[0]);
        assertEquals("false#", check.checkRiskAndZCFlag("202406", "31000000", "XZ0301", "ZC99", "BM3101010000", "FY01"));
        assertEquals("true", check.checkRiskAndZCFlag("202406", "31000000", "XZ0301", "ZC99", "BM3101020000", "FY01")
            .split("#")[0]);
        // a department with no policy flags fits no policy item but 99
        assertEquals("true", check.checkRiskAndZCFlag("202406", "31000000", "XZ0300", "ZC01", "BM3101020000", "FY01")
            .split("#")[0]);
    }

    /**
     * Opens a new pool on every call and closes it in finally, even when the query fails.
     */
    private static String rows(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder text = new StringBuilder();
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    text.append(i > 1 ? "," : "").append(rs.getString(i));
                }
                text.append(';');
            }
            rs.close();
            // A result that is exactly one number and one semicolon, such as "20;", becomes "20";
            // any other result keeps its separators.
            return text.toString().replaceAll("^(\\d+);$", "$1");
        } finally {
            dbpool.close();
        }
    }
}
