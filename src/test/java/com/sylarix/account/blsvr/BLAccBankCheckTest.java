/*
 * Checks BLAccBankCheck.autoCheck, which pairs unchecked bank-statement lines in AccBankCheck with
 * journal entries in AccDailyRec for one centre and account. Each matched pair gets CheckFlag 1
 * and a shared CheckNum. From the expected rows, a statement debit pairs with a journal credit of
 * the same amount, and the reverse. The statement and journal helpers build INSERT strings, and
 * rows reads three columns back.
 */
package com.sylarix.account.blsvr;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;

/** The automatic check of the bank statement against the bank journal. */
public class BLAccBankCheckTest {
    @Before
    public void setUp() throws Exception {
        TestDatabase.fresh();
    }

    private static String rows(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuffer result = new StringBuffer();
            while (rs.next()) {
                // For an SQL NULL, getString returns null, which StringBuffer appends as "null".
                // That is how the unmatched rows show "null" for CheckNum.
                result.append(rs.getString(1)).append(':').append(rs.getString(2)).append(':').append(rs.getString(3)).append(' ');
            }
            return result.toString().trim();
        } finally {
            dbpool.close();
        }
    }

    private static String statement(int suffixNo, String account, String debit, String credit) {
        // debit and credit are placed into the SQL unquoted, so passing "null" stores SQL NULL.
        // Every line starts with CheckFlag '0'.
        return "INSERT INTO AccBankCheck (CenterCode, BranchCode, AccountCode, SuffixNo, ReceFlag, BalanceKind, Debit, Credit, CheckFlag)"
                + " VALUES ('31000000', '31000000', '" + account + "', " + suffixNo + ", '1', '3', " + debit + ", " + credit + ", '0')";
    }

    private static String journal(int serialNo, String account, String debit, String credit) {
        return "INSERT INTO AccDailyRec (SerialNo, CenterCode, BranchCode, AccountCode, DebitDest, CreditDest, CheckFlag)"
                + " VALUES (" + serialNo + ", '31000000', '31000000', '" + account + "', " + debit + ", " + credit + ", '0')";
    }

    @Test
    public void ticksTheStatementLinesThatTheJournalMatches() throws Exception {
        TestDatabase.execute(
                statement(1, "6222", "100", "null"),
                statement(2, "6222", "null", "250"),
                statement(3, "6222", "75", "null"),
                journal(11, "6222", "null", "100"),
                journal(12, "6222", "250", "null"),
                journal(13, "6222", "null", "80"),
                statement(4, "6333", "100", "null"));

        new BLAccBankCheck().autoCheck("31000000", "6222");

        assertEquals("1:1:1 2:1:2 3:0:null 4:0:null",
                rows("SELECT SuffixNo, CheckFlag, CheckNum FROM AccBankCheck ORDER BY SuffixNo"));
        assertEquals("11:1:1 12:1:2 13:0:null", rows("SELECT SerialNo, CheckFlag, CheckNum FROM AccDailyRec ORDER BY SerialNo"));
    }

    @Test
    public void aStatementLineWithTwoJournalMatchesDoesNotStopTheLinesAfterIt() throws Exception {
        TestDatabase.execute(
                statement(1, "6222", "100", "null"),
                statement(2, "6222", "null", "250"),
                statement(3, "6222", "75", "null"),
                journal(11, "6222", "null", "100"),
                journal(12, "6222", "null", "100"),
                journal(13, "6222", "250", "null"),
                journal(14, "6222", "null", "75"));

        new BLAccBankCheck().autoCheck("31000000", "6222");

        assertEquals("1:1:1 2:1:2 3:1:3",
                rows("SELECT SuffixNo, CheckFlag, CheckNum FROM AccBankCheck ORDER BY SuffixNo"));
    }
}
