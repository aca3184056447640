package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccSubVoucher {

    private static String quoteLiteral(String value)
    {
        // Doubles each single quote so the value stays inside one SQL string literal, e.g. O'Neil
        // becomes O''Neil. A null comes back as null, and StringBuffer.append then writes the text
        // "null" into the statement.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     *金额求和
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode String
     * @param iBranchCode String
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void querySumCorpus(String iAccBookType,String iAccBookCode,String iCenterCode,
                               String iBranchCode,String iYearMonth) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try
        {
            // Keeps the caller's unquoted branch code for the F26 field of the results. It must
            // not be null, because it is compared with equals() below. An empty value makes every
            // "F26 LIKE '%'" filter match all branches.
            String branchCode = iBranchCode;
            iAccBookType = quoteLiteral(iAccBookType);
            iAccBookCode = quoteLiteral(iAccBookCode);
            iCenterCode = quoteLiteral(iCenterCode);
            iBranchCode = quoteLiteral(iBranchCode);
            iYearMonth = quoteLiteral(iYearMonth);

            //先将空金额置为0
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode='")
                							.append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'")
                							.append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='")
                							.append(iAccBookCode).append("'").toString();


            // Credit-side twin of the update above. It zeroes both credit columns where CreditDest
            // is null. Like the debit update, it is limited to the centre, month and book, not to
            // the branch.
            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode='")
                							.append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'")
                							.append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='")
                							.append(iAccBookCode).append("' ").toString();

            // Both updates must run before the SELECT. Each sum is CreditDest minus DebitDest. If
            // either is NULL the difference is NULL and SUM skips that row, so the row's amount
            // would be lost from the total.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);


            //按科目4101、4421、4102分别汇总后全外连接
            strSQL = new StringBuffer("SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, ")
                .append("C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, ")
                .append("AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,")
                .append("A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, ")
                .append("SUBSTR(DirectionOther,10,7) AS DirectionOther, F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  FROM AccSubVoucher  WHERE AccBookType='")
                .append(iAccBookType).append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode)
                .append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append("F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append("GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ")
                .append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ")
                .append(" AND A.DirectionOther=B.DirectionOther(+)")
                .append(" )UNION ")
                .append(" ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,")
                .append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ")
                .append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ")
                .append(" AND A.DirectionOther(+)=B.DirectionOther)) C,")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102'")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D ")
                .append(" WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) ")
                .append(" AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) ")
                .append(" AND C.DirectionOther=D.DirectionOther(+) ")
                .append(" )UNION ")
                .append(" (SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType,")
                .append(" D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 ")
                .append(" FROM ")
                .append(" (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType,")
                .append(" AccBookCode,CreditDest4101,DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, ")
                .append(" A.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, ")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ")
                .append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ")
                .append(" AND A.DirectionOther=B.DirectionOther(+) ")
                .append(" )UNION ")
                .append(" ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,")
                .append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append("(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ")
                .append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ")
                .append(" AND A.DirectionOther(+)=B.DirectionOther)) C, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D ")
                .append(" WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType ")
                .append(" AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth ")
                .append(" AND C.DirectionOther(+)=D.DirectionOther) ").toString();

            // Each row is one DirectionOther slice. A column whose item code had no matching rows
            // comes back as SQL NULL.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            while(resultSet.next())
            {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                // With no branch code given, the first row's CenterCode is used as F26. Because
                // branchCode is then no longer empty, that same value is kept for every later row.
                if(branchCode.equals(""))
                {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                // getDouble returns 0 for SQL NULL, so a missing 4101 or 4102 sum is stored as
                // "0.0".
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest4101")).toString());
                accSubVoucherschema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).toString());

                // The 4421 sum is credit minus debit, so it is negated to store it as a debit
                // amount. Zero is copied as it is, because -1*0.0 gives -0.0, which would be
                // written as "-0.0".
                if(resultSet.getDouble("DebitDest4421")==0)
                {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(resultSet.getDouble("DebitDest4421")).toString());                	
                }
                else
                {
                	accSubVoucherschema.setDebitDest(new StringBuffer().append(-1*resultSet.getDouble("DebitDest4421")).toString());                	
                }

                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                setArr(accSubVoucherschema);
            }
            resultSet.close();

        }
        catch(UserException ue)
        {
            // Any failure rolls back the pool's transaction before rethrowing. This undoes the
            // zero-filling updates if the query or row mapping fails.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            // The pool is closed on every path, including after a rethrow.
            dbpool.close();
        }
    }

    
}
