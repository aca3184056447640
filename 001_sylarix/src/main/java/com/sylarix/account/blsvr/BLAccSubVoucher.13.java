package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

/**
 * Builds per-branch monthly sums from AccSubVoucher and hands each result row to setArr as an
 * AccSubVoucherSchema.
 */
public class BLAccSubVoucher {

    /**
     * Sums items 4101, 4421 and 4102 per DirectionOther for one book, center and month, over
     * vouchers whose F26 starts with the branch code. An empty branch code matches every F26. NULL
     * debit and credit amounts in that book and month are first written as 0.
     */
    public void querySumCorpusManage(String iAccBookType, String iAccBookCode,
                                     String iCenterCode, String iBranchCode,
                                     String iYearMonth) throws UserException, Exception {
        // The raw branch code is kept before escaping, so F26 on each result row gets the value as
        // the caller passed it, not the doubled-quote form.
        String branchCode = iBranchCode;
        // Every value is placed inside a single-quoted SQL literal below, so quotes must be
        // doubled first.
        iAccBookType = escapeLiteral(iAccBookType);
        iAccBookCode = escapeLiteral(iAccBookCode);
        iCenterCode = escapeLiteral(iCenterCode);
        iBranchCode = escapeLiteral(iBranchCode);
        iYearMonth = escapeLiteral(iYearMonth);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try {
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
            // Both updates must run before the query. DECODE yields NULL for rows of another item,
            // and NULL minus a number is NULL. Zeroing NULL amounts here keeps each SUM from being
            // nulled by missing values.
            updateBySQL(strSQL1);
            // Debit and credit columns are zeroed separately, so a row with only one side NULL
            // keeps its other side.
            updateBySQL(strSQL2);
            // Sums of items 4101, 4421 and 4102 per DirectionOther, combined through
            // left and right outer joins joined by UNION
            strSQL = new StringBuffer("SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  FROM AccSubVoucher  WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28 ) A,").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append("F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append("GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ").append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ").append(" AND A.DirectionOther=B.DirectionOther(+)").append(" )UNION ").append(" ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,").append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ").append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ").append(" AND A.DirectionOther(+)=B.DirectionOther)) C,").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28) D ").append(" WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) ").append(" AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) ").append(" AND C.DirectionOther=D.DirectionOther(+) ").append(" )UNION ").append(" (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,").append(" D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 ").append(" FROM ").append(" (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,").append(" AccBookCode,CreditDest4101,DebitDest4421 ").append(" FROM ").append(" (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, ").append(" A.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, ").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append(" ' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ").append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ").append(" AND A.DirectionOther=B.DirectionOther(+) ").append(" )UNION ").append(" ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,").append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append("(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ").append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ").append(" AND A.DirectionOther(+)=B.DirectionOther)) C, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28) D ").append(" WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType ").append(" AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth ").append(" AND C.DirectionOther(+)=D.DirectionOther) ").toString();

            // The query joins per-item sums for 4101, 4421 and 4102 on DirectionOther and the book
            // keys. Each (+) pair is unioned with its mirror, so a DirectionOther present under
            // only one item still yields a row. Its other sums are then NULL.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;

            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                // An empty branch code falls back to the first row's center code and then stays
                // fixed for all later rows. A null branch code throws NullPointerException here.
                if (branchCode.equals("")) {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                // getDouble returns 0 for SQL NULL, so an item missing for this DirectionOther is
                // stored as "0.0".
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest4101")).toString());
                accSubVoucherschema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).toString());
                // Item 4421 is stored with its sign reversed
                if (resultSet.getDouble("DebitDest4421") == 0) {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(resultSet.getDouble("DebitDest4421")).toString());
                } else {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(-1 * resultSet.getDouble("DebitDest4421")).toString());
                }
                // Keeps characters 9 to 14 of DirectionOther. A 20-character value yields its 6
                // middle characters. A value shorter than 15 characters throws
                // StringIndexOutOfBoundsException, and a NULL one throws NullPointerException.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther").substring(9, 15));
                setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            // Any failure, including one after the NULL-zeroing updates, rolls back the pool's
            // transaction before the exception is rethrown unchanged.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed on every path, whether the method returns or throws.
            dbpool.close();
        }
    }

    public void querySumTax(String iAccBookType, String iAccBookCode,
                            String iCenterCode, String iBranchCode,
                            String iYearMonth) throws UserException, Exception {
        // The raw branch code is kept before escaping, so F26 on each result row gets the caller's
        // value.
        String branchCode = iBranchCode;
        iAccBookType = escapeLiteral(iAccBookType);
        iAccBookCode = escapeLiteral(iAccBookCode);
        iCenterCode = escapeLiteral(iCenterCode);
        iBranchCode = escapeLiteral(iBranchCode);
        iYearMonth = escapeLiteral(iYearMonth);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try {
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
            // Must run before the SUM below so that NULL amounts count as 0 instead of nulling the
            // total.
            updateBySQL(strSQL1);

            updateBySQL(strSQL2);

            // Sums credit minus debit of item 4101 per article code beginning with XZ. Rows are
            // matched to AccVoucherArticle on all six voucher keys, and results are ordered by
            // item then article.
            strSQL = new StringBuffer("SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,A.ItemCode,B.ArticleCode AS DirectionOther, A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ").
                     append("FROM AccSubVoucher A,AccVoucherArticle B ").append("WHERE ").append("A.CenterCode=B.CenterCode AND ").append("A.AccBookType=B.AccBookType AND ").append("A.AccBookCode=B.AccBookCode AND ").append("A.YearMonth=B.YearMonth AND ").append("A.VoucherNo=B.VoucherNo AND ").append("A.SuffixNo=B.SuffixNo AND ").append("A.CenterCode='").append(iCenterCode).append("' ").append("AND A.YearMonth='").append(iYearMonth).append("'").append(" AND A.AccBookType='").append(iAccBookType).append("' AND A.AccBookCode='").append(iAccBookCode).append("'").append(" AND A.F26 LIKE '").append(iBranchCode).append("%' AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' ").append(" GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode").append(" ORDER BY A.ItemCode,B.ArticleCode").toString();
            // A voucher with no matching article row drops out of the sum because the join is
            // inner.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;

            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                // An empty branch code falls back to the first row's center code and then stays
                // fixed. A null one throws NullPointerException.
                if (branchCode.equals("")) {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());
                // getDouble returns 0 for SQL NULL, so an all-NULL group is stored as "0.0".
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());
                // Unlike querySumManage's counterpart, the article code is stored whole here, with
                // no substring taken.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            // Failures roll back the pool's transaction, covering the NULL-zeroing updates, then
            // rethrow unchanged.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed whether the method returns or throws.
            dbpool.close();
        }
    }

    /**
     * Doubles each single quote so the value stays inside one SQL string literal: a'b becomes
     * a''b. Null is returned as null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
