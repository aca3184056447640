package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/** Reads rows back for the balance and closing tests: columns joined by " ", rows by "|", amounts without trailing zeros. */
class TableRows {
    static String rows(String sql) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            ResultSet rs = dbpool.query(sql);
            StringBuilder out = new StringBuilder();
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                for (int i = 1; i <= columns; i++) {
                    // Between columns goes " ". Before the first column of every row but the first
                    // goes "|". An empty result gives "".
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
        // Only NUMERIC and DECIMAL columns go through BigDecimal. The rest, and null numbers, are
        // read with getString.
        java.math.BigDecimal number = rs.getMetaData().getColumnType(column) == java.sql.Types.NUMERIC
            || rs.getMetaData().getColumnType(column) == java.sql.Types.DECIMAL ? rs.getBigDecimal(column) : null;
        // 1500.00 becomes "1500" and 0.250 becomes "0.25".
        return number != null ? number.stripTrailingZeros().toPlainString() : rs.getString(column);
    }
}
