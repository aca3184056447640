/*
 * Tests three routes into interface vouchers. BLPrpJplanFee.createVoucher presses plan fees into
 * one voucher, and IntfVoucherCreate.genIntfVoucher handles a type F payment and the last
 * instalment of a combined risk. Each test resets the database and seeds account settings:
 * AccItemDesc maps a pay way or receipt type to an item, and AccItemArticle with AccCenterArticle
 * give item 1122 the article XZ in segment S03. Each then runs the creation in a transaction on
 * DDCCDATASOURCE and reads the written rows through rows.
 */
package com.sylarix.sff.interf.gpic;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRefDetail;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.sff.schema.PrpJpayRefMainSchema;
import com.sylarix.sff.schema.PrpJpayRefRecSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Test;

/** Planned fees of the settlement into an interface voucher (BLPrpJplanFee.createVoucher). */
public class IntfVoucherCreateTest {

    /**
     * S certificates get reason P40 and all others R10; every fee shares class 01, risk 0101,
     * currency CNY and company 31010000.
     */
    private static PrpJplanFeeSchema fee(String certiType, String certiNo, String planFee) {
        PrpJplanFeeSchema schema = new PrpJplanFeeSchema();
        schema.setCertiType(certiType);
        schema.setCertiNo(certiNo);
        schema.setPayRefReason(certiType.equals("S") ? "P40" : "R10");
        schema.setClassCode("01");
        schema.setRiskCode("0101");
        schema.setCurrency1("CNY");
        schema.setPlanFee(planFee);
        schema.setComCode("31010000");
        schema.setHandler1Code("H0000001");
        schema.setFlag("");
        return schema;
    }

    /**
     * Package-private so that IntfReinsVoucherCreateTest can use it. Columns are separated by a
     * space and rows by |, which is written only before the first column of a row once output has
     * started.
     */
    static String rows(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder out = new StringBuilder();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                for (int i = 1; i <= columns; i++) {
                    out.append(i > 1 ? " " : out.length() > 0 ? "|" : "").append(text(rs, i));
                }
            }
            return out.toString();
        } finally {
            dbpool.close();
        }
    }

    /** An amount as plain digits without trailing zeros (1500.00 and 1.5E+3 read as 1500). */
    private static String text(ResultSet rs, int column) throws Exception {
        java.math.BigDecimal number = rs.getMetaData().getColumnType(column) == java.sql.Types.NUMERIC
            || rs.getMetaData().getColumnType(column) == java.sql.Types.DECIMAL ? rs.getBigDecimal(column) : null;
        return number != null ? number.stripTrailingZeros().toPlainString() : rs.getString(column);
    }

    @Test
    public void plannedFeesBecomeACompressedBalancedVoucher() throws Exception {
        TestDatabase.fresh();
        // Item 1122 in book 01/11 carries the article XZ, which AccCenterArticle places in segment
        // S03. That is why only the 1122 line has an S03 value: XZ followed by risk code 0101.
        TestDatabase.execute(
            "INSERT INTO AccItemArticle (ItemCode, DirectionIdx, ArticleCode, ArticleNo, YearMonth, AccBookType, AccBookCode, CenterCode, ValidStatus)"
                + " VALUES ('1122', '00', 'XZ', 1, '000000', '01', '11', '000000', '1')",
            "INSERT INTO AccCenterArticle (ArticleCode, CenterCode, ArticleName, ArticleSeg) VALUES ('XZ', '000000', 'risk', 'S03')");

        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        // P1 and P2 share risk 0101, so their 1000 and 500 are expected as one 1500 line; S1's 80
        // goes to other items.
        blPrpJplanFee.setArr(fee("P", "P1", "1000"));
        blPrpJplanFee.setArr(fee("P", "P2", "500"));
        blPrpJplanFee.setArr(fee("S", "S1", "80"));

        // createVoucher fills in this schema, and its VoucherNo is read back after the call.
        AccMainVoucherSchema voucher = new AccMainVoucherSchema();
        voucher.setAccBookType("01");
        voucher.setAccBookCode("11");
        voucher.setCenterCode("31000000");
        voucher.setBranchCode("31010000");
        voucher.setVoucherDate("2024-06-15");
        voucher.setOperatorCode("U1");
        voucher.setOperatorBranch("31010000");
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            blPrpJplanFee.createVoucher(dbpool, voucher);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // The number 240600001 begins with the year and month of the voucher date, and the main
        // row's Flag is that number with an A in front. The sub lines balance: debits of 1500 + 80
        // on 1122 and 4431 equal credits of 1500 + 80 on 4101 and 2111.
        assertEquals("240600001", voucher.getVoucherNo());
        assertEquals("240600001 202406 YW A240600001",
            rows("SELECT VoucherNo, YearMonth, VoucherType, Flag FROM IntfMainVoucher WHERE CenterCode = '31000000'"));
        // the two premiums of one risk are pressed into one line each side; debits first
        assertEquals("1 1122 1122/ 1122/XZ0101/ XZ0101 1500 0"
                + "|2 4431 4431/ 4431 null 80 0"
                + "|3 4101 4101/ 4101 null 0 1500"
                + "|4 2111 2111/ 2111 null 0 80",
            rows("SELECT SuffixNo, ItemCode, DirectionIdx, DirectionOther, S03, DebitDest, CreditDest FROM IntfSubVoucher"
                + " WHERE VoucherNo = '240600001' ORDER BY SuffixNo"));
        // After one voucher has been numbered, the current counter row for center 31000000 holds
        // 2.
        assertEquals("2", rows("SELECT VoucherNo FROM AccVoucherNo WHERE CenterCode = '31000000' AND MaxFlag = '1'"));
    }

    @Test
    public void aPaymentOfCertificateTypeFOtherThanP95PostsToTheItemOfP96() throws Exception {
        TestDatabase.fresh();
        // Pay way 120 maps to cash item 1001, and receipt types P90 and P96 map to items 2201 and
        // 2206.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31000000', '31000000', '1')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31010000', '31000000', '2')",
            "INSERT INTO AccBook (AccBookType, AccBookCode, CurrencyCode) VALUES ('01', '01', 'CNY')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '1001', 'PayWay', '120', '1')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '2201', 'ReceiptType', 'P90', '1')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '2206', 'ReceiptType', 'P96', '1')");

        PrpJpayRefMainSchema main = new PrpJpayRefMainSchema();
        main.setPayRefNo("F0001");
        main.setPayRefNoType("3");
        main.setPayRefCode("U1");
        main.setPayRefUnit("31010000");
        main.setPayRefDate("2024-06-15");
        PrpJpayRefDetailSchema detail = new PrpJpayRefDetailSchema();
        detail.setPayWay("120");
        detail.setCurrency2("CNY");
        detail.setPayRefFee("100");
        PrpJpayRefRecSchema rec = new PrpJpayRefRecSchema();
        // A type F certificate with reason P90. By the expected rows it posts to 2206, the item of
        // P96, not to 2201 of its own reason.
        rec.setCertiType("F");
        rec.setCertiNo("F1");
        rec.setPayRefReason("P90");
        rec.setClassCode("01");
        rec.setRiskCode("0101");
        rec.setComCode("31010000");
        rec.setCurrency1("CNY");
        rec.setCurrency2("CNY");
        rec.setPlanFee("100");
        rec.setTaxFee("0");
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        blPrpJpayRefMain.setArr(main);
        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
        blPrpJpayRefDetail.setArr(detail);
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        blPrpJpayRefRec.setArr(rec);

        IntfVoucherCreate create = new IntfVoucherCreate();
        create.setBLPrpJpayRefMain(blPrpJpayRefMain);
        create.setBLPrpJpayRefDetail(blPrpJpayRefDetail);
        create.setBLPrpJpayRefRec(blPrpJpayRefRec);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // The returned value is not used; the check reads the written lines instead.
            create.genIntfVoucher(dbpool);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // The 100 is credited to cash item 1001 and debited to 2206, so the voucher balances.
        assertEquals("1001 0 100|2206 100 0",
            rows("SELECT ItemCode, DebitDest, CreditDest FROM IntfSubVoucher ORDER BY ItemCode"));
    }

    @Test
    public void theLastInstallmentOfACombinedRiskTakesWhatIsLeftOfEachKindFee() throws Exception {
        TestDatabase.fresh();
        // Marks risk 0101, the risk of this payment, in the COMBIN_RISK setting.
        TestDatabase.setting("COMBIN_RISK", "0101");
        // Pay way 110 maps to cash item 1001 and receipt type R10 to item 1122, and item 1122 in
        // book 01 has article XZ in segment S03.
        TestDatabase.execute(
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31000000', '31000000', '1')",
            "INSERT INTO PrpDcompany (ComCode, UpperComCode, CenterFlag) VALUES ('31010000', '31000000', '2')",
            "INSERT INTO AccBook (AccBookType, AccBookCode, CurrencyCode) VALUES ('01', '01', 'CNY')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '1001', 'PayWay', '110', '1')",
            "INSERT INTO AccItemDesc (AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus)"
                + " VALUES ('01', '01', '000000', '1122', 'ReceiptType', 'R10', '1')",
            "INSERT INTO AccItemArticle (ItemCode, DirectionIdx, ArticleCode, ArticleNo, YearMonth, AccBookType, AccBookCode, CenterCode, ValidStatus)"
                + " VALUES ('1122', '00', 'XZ', 1, '000000', '01', '01', '000000', '1')",
            "INSERT INTO AccCenterArticle (ArticleCode, CenterCode, ArticleName, ArticleSeg) VALUES ('XZ', '000000', 'risk', 'S03')",
            // a premium of 300.30 in two kinds, 100.10 of it received before
            "INSERT INTO PrpJplanFee (CertiType, CertiNo, SerialNo, PayRefReason, PlanFee, RealPayRefFee)"
                + " VALUES ('P', 'P1', '1', 'R10', 300.30, 100.10)",
            "INSERT INTO PrpJpayRefRec (CertiType, CertiNo, SerialNo, PayRefReason, PayRefTimes, PayRefFee)"
                + " VALUES ('P', 'P1', '1', 'R10', '1', 100.10)",
            "INSERT INTO PrpJpayRefKind (CertiType, CertiNo, PayRefReason, ItemKindNo, RiskCode, ArticleCode, KindFee, KindFeeRate)"
                + " VALUES ('P', 'P1', 'R10', '1', '0101', '990301', 100.10, 33.33)",
            "INSERT INTO PrpJpayRefKind (CertiType, CertiNo, PayRefReason, ItemKindNo, RiskCode, ArticleCode, KindFee, KindFeeRate)"
                + " VALUES ('P', 'P1', 'R10', '2', '0101', '990302', 200.20, 66.67)");

        PrpJpayRefMainSchema main = new PrpJpayRefMainSchema();
        main.setPayRefNo("B0001");
        main.setPayRefNoType("1");
        main.setPayRefCode("U1");
        main.setPayRefUnit("31010000");
        main.setPayRefDate("2024-06-15");
        PrpJpayRefDetailSchema detail = new PrpJpayRefDetailSchema();
        detail.setPayWay("110");
        detail.setCurrency2("CNY");
        // This payment of 200.20 plus the 100.10 received before makes up the whole plan of
        // 300.30, so it is the last instalment.
        detail.setPayRefFee("200.20");
        PrpJpayRefRecSchema rec = new PrpJpayRefRecSchema();
        rec.setCertiType("P");
        rec.setCertiNo("P1");
        // Certificate, serial and reason match the seeded plan, earlier receipt and kind rows.
        rec.setSerialNo("1");
        rec.setPayRefReason("R10");
        rec.setClassCode("01");
        rec.setRiskCode("0101");
        rec.setComCode("31010000");
        rec.setStartDate("2024-01-01");
        rec.setCurrency1("CNY");
        rec.setCurrency2("CNY");
        rec.setPlanFee("200.20");
        rec.setTaxFee("0");
        BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();
        blPrpJpayRefMain.setArr(main);
        BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();
        blPrpJpayRefDetail.setArr(detail);
        BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();
        blPrpJpayRefRec.setArr(rec);

        IntfVoucherCreate create = new IntfVoucherCreate();
        create.setBLPrpJpayRefMain(blPrpJpayRefMain);
        create.setBLPrpJpayRefDetail(blPrpJpayRefDetail);
        create.setBLPrpJpayRefRec(blPrpJpayRefRec);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            create.genIntfVoucher(dbpool);
            dbpool.commitTransaction();
        } finally {
            dbpool.close();
        }

        // 100.10 + 200.20 is the whole 300.30: each kind gets its fee less its share of the 100.10
        // (100.10 - 33.36, 200.20 - 66.74), not 33.33% and 66.67% of 200.20 (66.73 and 133.47)
        assertEquals("1001 null 200.2 0|1122 XZ0301 0 66.74|1122 XZ0302 0 133.46",
            rows("SELECT ItemCode, S03, DebitDest, CreditDest FROM IntfSubVoucher ORDER BY ItemCode, S03"));
    }
}
