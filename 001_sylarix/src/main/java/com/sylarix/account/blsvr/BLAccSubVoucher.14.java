package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

/**
 * Holds AccSubVoucher lines in memory. The query methods add one line per grouped row, and checkDC
 * balances the lines it holds.
 */
public class BLAccSubVoucher {

    //按DirectionOther第10位起的7位分组汇总4101科目的贷方净额
    public void querySumTaxManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth) throws UserException,Exception {
        //1.初始化
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";
        try{
            //2.将为空的借方、贷方金额置为0
            strSQL1 = (new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("'")
                       ).toString();
            strSQL2 = (new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("' ")
                       ).toString();
            // Zero the NULL amounts first: CreditDest-DebitDest is NULL when either side is NULL,
            // and SUM skips such rows, so one-sided entries would drop out of the totals. These
            // updates are limited to the book, centre and month, not to F26 or item 4101, so they
            // touch every row of the period.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //3.查询汇总(贷方减借方)
            strSQL =  (new StringBuffer(" SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                       .append("SUM(CreditDest-DebitDest) AS CreditDest ")
                       .append(" FROM AccSubVoucher ")
                       .append(" WHERE AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode))
                       .append("' AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND F26 LIKE '").append(quoteLiteral(iBranchCode)).append("%'")
                       .append(" AND YearMonth='").append(quoteLiteral(iYearMonth)).append("' AND ItemCode='4101' ")
                       .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" SUBSTR(DirectionOther,10,7) ")
                       .append(" ORDER BY ItemCode,SUBSTR(DirectionOther,10,7) ")
                       ).toString();
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            //4.循环结果放入内存
            while(resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                //未指定分行代码时使用核算单位代码
                if ( iBranchCode.equals("") ) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(iBranchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());   //科目代码
                // getDouble returns 0 for a SQL NULL sum. The amount is stored as Java's double
                // text, for example "1250.5".
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());          //贷方发生额
                //自定义二取分组代码的前6位
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther").substring(0,6));           //自定义二
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch(UserException ue){
            // Any failure rolls back and is rethrown unchanged. The pool is closed in finally on
            // every path.
            dbpool.rollbackTransaction();
            throw ue;
        } catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    //按DirectionOther分组汇总4101科目的贷方净额
    public void querySumYHTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth) throws UserException,Exception {
        //1.初始化
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";
        try{
            //2.将为空的借方、贷方金额置为0
            strSQL1 = (new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("'")
                       ).toString();
            strSQL2 = (new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("' ")
                       ).toString();
            // Same NULL-to-zero pass as querySumTaxManage, needed for the same SUM reason.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //3.查询汇总(贷方减借方)
            strSQL =  (new StringBuffer(" SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" DirectionOther,")
                       .append("SUM(CreditDest-DebitDest) AS CreditDest ")
                       .append(" FROM AccSubVoucher ")
                       .append(" WHERE AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode))
                       .append("' AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND F26 LIKE '").append(quoteLiteral(iBranchCode)).append("%'")
                       .append(" AND YearMonth='").append(quoteLiteral(iYearMonth)).append("' AND ItemCode='4101' ")
                       .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" DirectionOther ")
                       .append(" ORDER BY ItemCode,DirectionOther ")
                       ).toString();
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            //4.循环结果放入内存
            while(resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                //未指定分行代码时使用核算单位代码
                if ( iBranchCode.equals("") ) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(iBranchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());   //科目代码
                // Here the whole DirectionOther is the group key and is stored as is, with no
                // substring cut.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));           //自定义二
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());          //贷方发生额
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch(UserException ue){
            dbpool.rollbackTransaction();
            throw ue;
        } catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Balances the voucher lines held in memory. At least one line is required, because line 0
     * gives the reference currency and rate. Every amount and rate must parse as a double, or
     * NumberFormatException escapes.
     */
    public void checkDC() throws UserException,Exception {
        double dblSumDebit = 0 ;
        double dblSumCredit = 0 ;
        double dblSumDebitS = 0 ;
        double dblSumCreditS = 0 ;
        boolean blnCurrency = true;
        boolean blnExchRate = true;
        String strCurrency = getArr(0).getCurrency();
        double dblExchRate = Double.parseDouble(getArr(0).getExchangeRate());
        for(int i=0; i<this.getSize(); i++) {
            dblSumDebit += Double.parseDouble(this.getArr(i).getDebitDest());
            dblSumCredit += Double.parseDouble(this.getArr(i).getCreditDest());
            dblSumDebitS += Double.parseDouble(this.getArr(i).getDebitSource());
            dblSumCreditS += Double.parseDouble(this.getArr(i).getCreditSource());
            if ( !this.getArr(i).getCurrency().equals(strCurrency) ) {
                blnCurrency = false;
            }
            // Rates count as equal when they match to 4 decimals, so 6.12345 and 6.12349 are the
            // same.
            if ( Str.round(Double.parseDouble(this.getArr(i).getExchangeRate()),4) != Str.round(dblExchRate,4) ) {
                blnExchRate = false;
            }
        }
        // Totals are rounded to 2 decimals before the exact == compare, so binary drift such as
        // 0.1+0.2 does not count as an imbalance.
        dblSumDebit = Str.round(dblSumDebit,2);
        dblSumCredit = Str.round(dblSumCredit,2);
        if ( dblSumDebit == dblSumCredit) {
            return ;
        }
        //原币平衡而本币不平衡(同币种、同汇率、非人民币)时，将折算误差调整到某一条上
        dblSumDebitS = Str.round(dblSumDebitS,2);
        dblSumCreditS = Str.round(dblSumCreditS,2);
        // Only local-currency rounding error from one shared non-CNY currency and rate is
        // absorbed, and only when the source amounts balance. Any other imbalance is rejected
        // below.
        if ( blnCurrency && blnExchRate && !strCurrency.equals("CNY")
            && dblSumDebitS == dblSumCreditS ) {
            //对本币金额绝对值最大的一条进行微调
            int index = 0;
            // A line's size is the absolute value of debit plus credit. The first line with the
            // largest size wins ties.
            double dblMax = Math.abs( Double.parseDouble(this.getArr(0).getDebitDest())+Double.parseDouble(this.getArr(0).getCreditDest()) );
            for(int i=1; i<this.getSize(); i++) {
                if ( Math.abs( Double.parseDouble(this.getArr(i).getDebitDest())+Double.parseDouble(this.getArr(i).getCreditDest()) )  > dblMax ) {
                    index = i;
                    dblMax = Math.abs( Double.parseDouble(this.getArr(i).getDebitDest())+Double.parseDouble(this.getArr(i).getCreditDest()) );
                }
            }
            //借方不为0则在借方金额上调整
            if ( Double.parseDouble(this.getArr(index).getDebitDest()) != 0 ) {
                // Subtracting the difference from the debit makes the totals equal. For example,
                // with debit 100.00 and credit 99.99, the line's debit drops by 0.01.
                this.getArr(index).setDebitDest( new StringBuffer().append( Double.parseDouble(this.getArr(index).getDebitDest())-(dblSumDebit-dblSumCredit) ).toString() );
            } else {  //借方为0则在贷方金额上调整
                // Adding the difference to the credit has the same effect. With debit 100.00 and
                // credit 99.99, the line's credit rises by 0.01.
                this.getArr(index).setCreditDest( new StringBuffer().append( Double.parseDouble(this.getArr(index).getCreditDest())+(dblSumDebit-dblSumCredit) ).toString() );
            }
        } else {
            // Carries both rounded totals so the imbalance can be read from the message.
            throw new UserException(-98,-1167,"BLAccSubVoucher.checkDC()",new StringBuffer("凭证借(").append(dblSumDebit).append(")贷(").append(dblSumCredit).append(")不平衡！").toString());
        }
    }
    
    /**
     * Doubles single quotes so a value stays inside its '...' literal. A null is returned as null,
     * which StringBuffer appends as the text "null".
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {
    }

}
