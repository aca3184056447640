package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher  
{
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);	

    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

//凭证删除
    public void cancel(DbPool dbpool) throws UserException, Exception {

        String voucherNo = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String strWherePart = "";
        String numOrder = "";

        int count = blAccMainVoucher.getSize();
        AccMainVoucherSchema accMainVoucherSchema=null;
        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccMainVoucher dbAccMainVoucher = null;

        try {
            accMainVoucherSchema = new AccMainVoucherSchema();
            accMainVoucherSchema = blAccMainVoucher.getArr(0);
            strWherePart=" CenterCode='"+quoteLiteral(accMainVoucherSchema.getCenterCode())
                         +"' AND "
                         +"AccBookType='"+quoteLiteral(accMainVoucherSchema.getAccBookType())
                         +"' AND "
                         +"AccBookCode='"+quoteLiteral(accMainVoucherSchema.getAccBookCode())
                         +"' AND "
                         +"YearMonth='"+quoteLiteral(accMainVoucherSchema.getYearMonth())+"'";

            // The month trace is looked up with the first voucher's center, book type, book code
            // and year-month. This assumes the batch holds at least one voucher and that a trace
            // row exists.
            blAccMonthTrace.query(dbpool,strWherePart,0);
            numOrder=blAccMonthTrace.getArr(0).getNumOrder();

            for(int i = 0;i<count;i++){
                accMainVoucherSchema = new AccMainVoucherSchema();
                //主凭证信息校验
                accMainVoucherSchema = (AccMainVoucherSchema)blAccMainVoucher.getArr(i);
                dbAccMainVoucher = new DBAccMainVoucher();
                int intResult = 0;
                intResult = dbAccMainVoucher.getInfoForUpdate(dbpool,accMainVoucherSchema.getCenterCode(),accMainVoucherSchema.getAccBookType(),accMainVoucherSchema.getAccBookCode(),accMainVoucherSchema.getYearMonth(),accMainVoucherSchema.getVoucherNo());
                // A result of 100 from the locking read means the voucher was not found. The whole
                // cancel stops on the first such voucher.
                if (intResult == 100){
                    throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"不存在！");
                }else{
                    // Vouchers already reviewed ("3") or already posted ("4") cannot be deleted.
                    if (dbAccMainVoucher.getVoucherFlag().equals("3"))
                   throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"已复核！");
                    if (dbAccMainVoucher.getVoucherFlag().equals("4"))
                   throw new UserException(-96,-1167,"BLAccVoucher.Cancel()","凭证"+accMainVoucherSchema.getVoucherNo()+"已记帐！");
                }

                // numOrder comes from the month trace of the first voucher only, so every voucher
                // in the batch is released under the same code-source rule. "1" keys the number by
                // branch code; any other value keys it by center code.
                if (!numOrder.equals("1"))
                {
                		dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getCenterCode());
                }
                else
                {
                	 	dbAccVoucherNo.setCenterCode(accMainVoucherSchema.getBranchCode());
                }                
                dbAccVoucherNo.setAccBookType(accMainVoucherSchema.getAccBookType());
                dbAccVoucherNo.setAccBookCode(accMainVoucherSchema.getAccBookCode());
                String strYearMonth = accMainVoucherSchema.getYearMonth();
                // A year-month whose fifth and sixth characters are "JS" is released under month
                // 12 of the same year, e.g. "2023JS" becomes "202312". Shorter strings are kept
                // unchanged, so substring never runs past the end.
                if (strYearMonth.length() >= 6 && strYearMonth.substring(4,6).equals("JS"))
                	strYearMonth = strYearMonth.substring(0,4) + "12";
                dbAccVoucherNo.setYearMonth(strYearMonth);
                dbAccVoucherNo.setVoucherNo(getFormatedVoucherNo(accMainVoucherSchema.getVoucherNo())+"");
                dbAccVoucherNo.setMaxFlag("0");
                // Each cancelled voucher number is written back with MaxFlag "0". One
                // DBAccVoucherNo object is reused, so every key field is set again on each pass
                // before insert.
                dbAccVoucherNo.insert(dbpool);                                	

                //删除科目凭证记录
                strWherePart="1=1";
                voucherNo=quoteLiteral(accMainVoucherSchema.getVoucherNo());
                centerCode=quoteLiteral(accMainVoucherSchema.getCenterCode());
                accBookType=quoteLiteral(accMainVoucherSchema.getAccBookType());
                accBookCode=quoteLiteral(accMainVoucherSchema.getAccBookCode());
                yearMonth=quoteLiteral(accMainVoucherSchema.getYearMonth());

                // Blank key fields are left out of the filter, so it only narrows. If all five are
                // blank, "1=1" matches every row in both delete statements.
                if(!accMainVoucherSchema.getVoucherNo().trim().equals("")){
                    strWherePart = strWherePart+" AND VoucherNo='"+voucherNo+"'";
                }
                if(!accMainVoucherSchema.getAccBookType().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookType='"+accBookType+"'";
                }
                if(!accMainVoucherSchema.getAccBookCode().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookCode='"+accBookCode+"'";
                }
                if(!accMainVoucherSchema.getYearMonth().trim().equals("")){
                    strWherePart = strWherePart+" AND YearMonth='"+yearMonth+"'";
                }
                if(!accMainVoucherSchema.getCenterCode().trim().equals("")){
                    strWherePart = strWherePart+" AND CenterCode='"+centerCode+"'";
                }
                blAccSubVoucher.query(dbpool,strWherePart,0);
                
            	// Balances are reversed from the sub-voucher rows before those rows are deleted.
            	// Swapping the order would leave nothing to reverse. initArr then empties the list
            	// so the next voucher does not reverse these rows again.
            	BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
        		blAccSumBalanceAll.deAccountVoucher(dbpool,blAccSubVoucher);
        		blAccSubVoucher.initArr();

                String strSQL = "DELETE FROM AccSubVoucher WHERE "+strWherePart;
                dbpool.delete(strSQL);
                strSQL = "DELETE FROM AccVoucherArticle WHERE "+strWherePart;
                dbpool.delete(strSQL);

            }

            // Main voucher rows are removed only after every voucher has passed its checks and had
            // its detail rows deleted.
            blAccMainVoucher.cancel(dbpool);

        }catch(UserException ue){

            throw ue;
        }catch(Exception e){

            throw e;
        }

    }

    //修改前删除凭证
    public void cancelForEdit(DbPool dbpool) throws UserException,Exception {
        String voucherNo = "";
        String centerCode = "";
        String accBookType = "";
        String accBookCode = "";
        String yearMonth = "";
        String strWherePart = "";

        int count = blAccMainVoucher.getSize();
        AccMainVoucherSchema accMainVoucherShcema = new AccMainVoucherSchema();

        DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();

        try {
            for(int i = 0;i<count;i++){
                //删除科目凭证记录
                strWherePart = "1=1";
                accMainVoucherShcema = (AccMainVoucherSchema)blAccMainVoucher.getArr(i);
                voucherNo=quoteLiteral(accMainVoucherShcema.getVoucherNo());
                centerCode=quoteLiteral(accMainVoucherShcema.getCenterCode());
                accBookType=quoteLiteral(accMainVoucherShcema.getAccBookType());
                accBookCode=quoteLiteral(accMainVoucherShcema.getAccBookCode());
                yearMonth=quoteLiteral(accMainVoucherShcema.getYearMonth());

                if(!accMainVoucherShcema.getVoucherNo().trim().equals("")){
                    strWherePart = strWherePart+" AND VoucherNo='"+voucherNo+"'";
                }
                if(!accMainVoucherShcema.getAccBookType().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookType='"+accBookType+"'";
                }
                if(!accMainVoucherShcema.getAccBookCode().trim().equals("")){
                    strWherePart = strWherePart+" AND AccBookCode='"+accBookCode+"'";
                }
                if(!accMainVoucherShcema.getYearMonth().trim().equals("")){
                    strWherePart = strWherePart+" AND YearMonth='"+yearMonth+"'";
                }
                if(!accMainVoucherShcema.getCenterCode().trim().equals("")){
                    strWherePart = strWherePart+" AND CenterCode='"+centerCode+"'";
                }
                blAccSubVoucher.query(dbpool,strWherePart,0);
                
                
            	BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll();
        		blAccSumBalanceAll.deAccountVoucher(dbpool,blAccSubVoucher);
        		blAccSubVoucher.initArr();

                String strSQL = "DELETE FROM AccSubVoucher WHERE "+strWherePart;
                dbpool.delete(strSQL);
                strSQL = "DELETE FROM AccVoucherArticle WHERE "+strWherePart;
                dbpool.delete(strSQL);
            }
        blAccMainVoucher.cancelForEdit(dbpool);

        }catch(UserException ue){

            throw ue;
        }catch(Exception e){

            throw e;
        }

    }

    /**
     * Doubles single quotes so a value stays inside its SQL string literal, e.g. O'Neil becomes
     * O''Neil. Null passes through as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Opens its own pool and wraps the work in one transaction. Any exception rolls back and is
     * rethrown, and the pool is always closed.
     */
    public void save() throws UserException, Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try{
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch(UserException ue){
            dbpool.rollbackTransaction();
            logger.error("save()",ue);
            throw ue;
        }catch(Exception e){
            dbpool.rollbackTransaction();
            logger.error("save()",e);
            throw e;
        }finally
                {
            dbpool.close();
        }

}
}
