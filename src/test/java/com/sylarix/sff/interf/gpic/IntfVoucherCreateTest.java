package com.sylarix.sff.interf.gpic;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestDatabase;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

import org.junit.Test;

/** Job 8: planned fees of the settlement into an interface voucher (BLPrpJplanFee.createVoucher). */
public class IntfVoucherCreateTest {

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
        TestDatabase.execute(
            "INSERT INTO AccItemArticle (ItemCode, DirectionIdx, ArticleCode, ArticleNo, YearMonth, AccBookType, AccBookCode, CenterCode, ValidStatus)"
                + " VALUES ('1122', '00', 'XZ', 1, '000000', '01', '11', '000000', '1')",
            "INSERT INTO AccCenterArticle (ArticleCode, CenterCode, ArticleName, ArticleSeg) VALUES ('XZ', '000000', 'risk', 'S03')");

        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        blPrpJplanFee.setArr(fee("P", "P1", "1000"));
        blPrpJplanFee.setArr(fee("P", "P2", "500"));
        blPrpJplanFee.setArr(fee("S", "S1", "80"));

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
        assertEquals("2", rows("SELECT VoucherNo FROM AccVoucherNo WHERE CenterCode = '31000000' AND MaxFlag = '1'"));
    }
}
