package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Business logic over AccSubVoucher rows; each summary row built by querySumCorpus is added to
 * this object through setArr.
 */
public class BLAccSubVoucher {

    /**
     * 汇总本期6031、6541、6032科目金额，并在Flag中标注适用税率
     */
    public void querySumCorpus(String iAccBookType, String iAccBookCode,
                               String iCenterCode, String iBranchCode,
                               String iYearMonth) throws UserException,
            Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "",strSQL2 = "";
        String strSQL = "";
        // Keeps the unquoted branch code. The empty check and the F26 value set on each row use
        // this copy, not the escaped one.
        String strBranchCode = iBranchCode;
        // Single quotes are doubled so each value stays inside its SQL literal. A null input stays
        // null and is then concatenated as the text null.
        iAccBookType = quoteLiteral(iAccBookType);
        iAccBookCode = quoteLiteral(iAccBookCode);
        iCenterCode = quoteLiteral(iCenterCode);
        iBranchCode = quoteLiteral(iBranchCode);
        iYearMonth = quoteLiteral(iYearMonth);
        try {
            // Rows whose DebitDest is NULL get both debit columns set to zero. In SQL, NULL minus
            // a number is NULL, so one NULL row would make a whole CreditDest minus DebitDest sum
            // NULL. This must run before the summary query below.
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                    + " AND CenterCode='" + iCenterCode + "' AND YearMonth='"
                    + iYearMonth + "'" + " AND AccBookType='" + iAccBookType +
                    "' AND AccBookCode='" + iAccBookCode + "'";
            // Does the same for the credit side, limited to the same center, period and account
            // book as the debit update.
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                        + " AND CenterCode='" + iCenterCode + "'"
                        + " AND YearMonth='" + iYearMonth + "'" +
                        " AND AccBookType='" + iAccBookType
                        + "' AND AccBookCode='" + iAccBookCode + "' ";
            //把DebitDest等为空的记录更新为零，避免计算出错
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //查找本机构本期的税率
            BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
            double dblRate = 0;
            String strWhereRate =
                    " AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                    iAccBookCode + "' AND CenterCode='" + iCenterCode +
                    "' AND BeginYearMonth<='" + iYearMonth +
                    "' AND EndYearMonth IS NULL ";
            String strFreeRisk = "";
            //查找本期总公司代码是99999999的税率
            String strRate =
                    " AccBookType='" + iAccBookType + "' AND AccBookCode='" +
                    iAccBookCode + "' AND CenterCode='" + "99999999" +
                    "' AND BeginYearMonth<='" + iYearMonth +
                    "' AND EndYearMonth IS NULL ";
            // Rate lookup order: first the record for this center, then the record for center
            // 99999999, and finally the default of 0.01. Only the first returned record is read,
            // for both TaxRate and FreeRisk.
            blAccTaxRate.query(strWhereRate + " AND TaxKind='risk' ");
            if (blAccTaxRate.getSize() > 0) {
                // TaxRate is stored as text. Double.parseDouble throws on a null or non-numeric
                // value, which reaches the rollback handler below.
                dblRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).
                        getTaxRate()),2);
                strFreeRisk = blAccTaxRate.getArr(0).
                        getFreeRisk();
            } else {
                blAccTaxRate.query(strRate + " AND TaxKind='risk' ");
                if (blAccTaxRate.getSize() > 0) {
                    dblRate = Str.round(Double.parseDouble(blAccTaxRate.getArr(0).
                            getTaxRate()),2) ;
                    strFreeRisk = blAccTaxRate.getArr(0).
                            getFreeRisk();
                } else {
                    // In this default case strFreeRisk stays empty, so the exemption test below is
                    // skipped unless strModify returns an empty string.
                    dblRate = 0.01;
                }
            }
            //6031、6541、6032三个科目按DirectionOther分别汇总后用内外连接合并
			strSQL =
                    "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM  (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucher  WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth +
                    "' AND ItemCode='6031'"
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + "F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther" + " ) X UNION "
                    + " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    +
                    " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + " FROM "
                    +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031'" +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther)) C " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032'" +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28) D " +
                    " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType " +
                    " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth " +
                    " AND C.DirectionOther=D.DirectionOther " + " ) N UNION "
                    +
                    " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"
                    + " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
                    + " FROM "
                    +
                    " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,"
                    + " AccBookCode,CreditDest6031,DebitDest6541 " +
                    " FROM "
                    + " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
                    + " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 " +
                    " FROM "
                    +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "left outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + " ' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther " + " ) M UNION "
                    +
                    " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    +
                    " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 " +
                    " FROM "
                    +
                    "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6031' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) A " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6541' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F28 ) B "
                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    +
                    " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth " +
                    " AND A.DirectionOther=B.DirectionOther)) C " +
                    "right outer join " +
                    " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    +
                    " F05,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher " + " WHERE AccBookType='" +
                    iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                    "' AND CenterCode='" + iCenterCode + "' AND F26 LIKE '" +
                    iBranchCode + "%' AND YearMonth='" + iYearMonth + "' AND ItemCode='6032' " +
                    " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F28) D " +
                    " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType " +
                    " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth " +
                    " AND C.DirectionOther=D.DirectionOther) ";

            // The query sums credit minus debit per DirectionOther for items 6031, 6541 and 6032.
            // It merges them with left and right outer joins plus UNION, so a DirectionOther found
            // under only one item still gives a row. Item codes are matched on F26 as a prefix of
            // the branch code.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString(
                        "CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString(
                        "YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString(
                        "AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString(
                        "AccBookCode"));
                // When no branch code is given, the first row's CenterCode is used. Because
                // strBranchCode is then no longer empty, every later row keeps that same value.
                if (strBranchCode.equals(""))
                    strBranchCode = accSubVoucherschema.getCenterCode();
                accSubVoucherschema.setF26(strBranchCode);
                accSubVoucherschema.setF05(resultSet.getString("F05"));
                accSubVoucherschema.setF28(resultSet.getString("F28"));
                // CreditDest takes the 6031 net and CreditSource takes the 6032 net. getDouble
                // returns 0 for an SQL NULL, so an item with no rows shows up as 0.0.
                accSubVoucherschema.setCreditDest("" + resultSet.getDouble(
                        "CreditDest6031"));
                accSubVoucherschema.setCreditSource("" + resultSet.getDouble(
                        "CreditDest6032"));
                // The 6541 sum is credit minus debit, and it is negated to be stored as a debit
                // amount. Zero is written unchanged because -1.0 * 0.0 is -0.0, which would print
                // as "-0.0".
                if (resultSet.getDouble("DebitDest6541") == 0.0) {
                    accSubVoucherschema.setDebitDest("" + resultSet.getDouble(
                            "DebitDest6541"));
                } else {
                    accSubVoucherschema.setDebitDest("" + (-1.0 * resultSet.getDouble(
                            "DebitDest6541")));
                }
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                // If the item's F05 key appears in the FreeRisk list, the rate becomes 0. dblRate
                // is shared across the loop and is not reset for the next row.
                if (strFreeRisk.indexOf(strModify(resultSet.getString("F05"))) != -1) {
                    dblRate = 0;
                }
                // Flag holds the rate as text, for example 0.01 when no rate record was found.
                accSubVoucherschema.setFlag(String.valueOf(dblRate));
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            // Any failure is rethrown after a rollback. This covers the zeroing updates, which ran
            // on their own through updateBySQL.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            // The pool is closed on every path, including success and exceptions. The ResultSet is
            // closed explicitly only when the loop finishes normally.
            dbpool.close();
        }
    }

    /**
     * Doubles each single quote, for example O'Neil becomes O''Neil, so the value can sit between
     * quotes in the SQL text.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
