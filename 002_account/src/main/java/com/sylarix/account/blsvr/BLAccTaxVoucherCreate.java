package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds the monthly tax accrual vouchers for a set of centers. The two message fields collect
 * results across one run and are read back by the caller through the getters.
 */
public class BLAccTaxVoucherCreate {
    private static final Log logger = LogFactory
                                                .getLog(BLAccTaxVoucherCreate.class);

    /**
     * Neither message is cleared when a run starts, so a second run on the same instance appends
     * to the text left by the first.
     */
    private String voucherNoMsg = "";
    private String voucherNoExistsMsg = "";

    public String getVoucherNoMsg() {
        return voucherNoMsg;
    }

    public void setVoucherNoMsg(String voucherNoMsg) {
        this.voucherNoMsg = voucherNoMsg;
    }

    public String getVoucherNoExistsMsg() {
        return voucherNoExistsMsg;
    }

    public void setVoucherNoExistsMsg(String voucherNoExistsMsg) {
        this.voucherNoExistsMsg = voucherNoExistsMsg;
    }

    /**
     * 取所给年月的最后一天，格式为yyyy-MM-dd
     * @param iYearMonth 年月，格式为yyyyMM
     * @return
     */

    public String getLastDayOfMonth(String iYearMonth) {
        String endDate = null;
        // The year is parsed only to test divisibility. For example, 2024 gives February 29, 2023
        // gives February 28 and 2000 gives February 29.
        double year = Double.parseDouble(iYearMonth.substring(0, 4));
        String tempDate = iYearMonth.substring(4, 6);
        if (tempDate.equals("01") || tempDate.equals("03")
                || tempDate.equals("05") || tempDate.equals("07")
                || tempDate.equals("08") || tempDate.equals("10")
                || tempDate.equals("12")) {
            tempDate = "31";
        } else if (tempDate.equals("04") || tempDate.equals("06")
                || tempDate.equals("09") || tempDate.equals("11")) {
            tempDate = "30";
        } else if (tempDate.equals("02")) {
            if (year % 100 == 0) {
                if (year % 400 == 0) {
                    tempDate = "29";
                }
            }
            else {
                if (year % 4 == 0) {
                    tempDate = "29";
                }
                else {
                    tempDate = "28";
                }
            }
        }
        // The result keeps the input's year and month text and adds the computed day. For example,
        // "202403" becomes "2024-03-31".
        endDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6)
                + "-" + tempDate;
        return endDate;
    }

    /**
     * 提交后台处理自动计提税金凭证
     * @param iAccBookType
     * @param iAccBookCode
     * @param arrCenterCode
     * @param arrBranchCode
     * @param iYearMonth
     * @param arrTaxRate
     * @param OperatorCode
     * @param OperatorBranch
     * @return
     * @throws Exception
     */
    public String autoCreateAllTaxVoucherManange(String iAccBookType,
            String iAccBookCode, String[] arrCenterCode,
            String[] arrBranchCode, String iYearMonth, String[] arrTaxRate,
            String OperatorCode, String OperatorBranch) throws UserException,
            Exception {
    	// One pooled connection carries the whole run. It is opened here, used for the transaction
    	// below and closed in the finally block.
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";

        String strSQL2 = "";
        String strSQL = "";
        // The raw values are kept aside for the date calculation and the per-center voucher
        // creation. The escaped copies below are used only inside SQL text.
        String accBookType = iAccBookType;
        String accBookCode = iAccBookCode;
        String yearMonth = iYearMonth;
        iAccBookType = escapeSqlLiteral(iAccBookType);
        iAccBookCode = escapeSqlLiteral(iAccBookCode);
        iYearMonth = escapeSqlLiteral(iYearMonth);
        try {
            dbpool.beginTransaction();
  
            // Builds an IN list from the selected centers. For example, {"A","B"} becomes ('A' ,
            // 'B'), with each code quote-escaped first.
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if(i == arrCenterCode.length -1)
                    strWhereCom +="'"+escapeSqlLiteral(arrCenterCode[i]) + "'" ;
                else
                    strWhereCom +="'"+escapeSqlLiteral(arrCenterCode[i]) +"' , ";
            }
            strWhereCom +=")" ;

            //将所选中心当月借方、贷方金额为空的记录置为0
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
                    + "WHERE DebitDest IS NULL  "
                    + "AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='" + iAccBookType + "' AND AccBookCode='"
                    + iAccBookCode + "'";

            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='" + iAccBookType + "' AND AccBookCode='"
                    + iAccBookCode + "' ";

            // These updates run before any summing query. A null on one side would make
            // CreditDest-DebitDest null for that row and drop its amount from the sums below. They
            // share the transaction, so a later failure also rolls them back.
            dbpool.update(strSQL1);
            dbpool.update(strSQL2);

            // Nets credit minus debit on item 6031 for each grouping key. For example, credit 500
            // and debit 200 in one group give CreditDest 300.
            strSQL = " SELECT "
                    + "AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "DirectionOther,F05,F28,F12,SUM(CreditDest-DebitDest) AS CreditDest "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6031' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                    + "DirectionOther,F05,F28,F12 "
                    + " ORDER BY ItemCode,DirectionOther ";

            // Rows arrive ordered by item and DirectionOther, and schemasTempBase keeps that
            // order.
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
            Vector schemasTempBase = new Vector();
            while (resultSet.next()) {

                schema = new AccSubVoucherSchema();

                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                schema.setF26(resultSet.getString("F26"));
                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));
                schema.setF12(resultSet.getString("F12"));

                schema.setItemCode("" + resultSet.getString("ItemCode"));
                // getDouble returns 0 for an SQL NULL sum, so the stored text is never "null". A
                // net of 300 is stored as "300.0".
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                schema.setDirectionOther(resultSet.getString("DirectionOther"));
                //F26为空时以中心代码补齐
                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                schemasTempBase.add(schema);
            }
            resultSet.close();

            //按中心汇总6031、6541、6032科目金额（全外连接）
            strSQL = "SELECT DISTINCT * "
                    + "FROM  "
                    + "(SELECT C.DirectionOther,C.F05,C.F12,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, "
                    + "C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
                    + "FROM  (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType, "
                    + "AccBookCode,CreditDest6031,DebitDest6541 "
                    + "FROM (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
                    + "A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + "FROM  "
                    + "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "DirectionOther, F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6031'"
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F12,F28 ) A "
                    + "left outer join "
                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + "F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6541' "
                    + "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F12,F28 ) B "

                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                    + " AND A.DirectionOther=B.DirectionOther"
                    + " ) X UNION "

                    + " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    + " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + " FROM "
                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6031'"
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) A "
                    + "right outer join "
                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6541' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) B "

                    + "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                    + " AND A.DirectionOther=B.DirectionOther)) C "
                    + "left outer join "

                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6032'"
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28) D "

                    + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                    + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                    + " AND C.DirectionOther=D.DirectionOther "
                    + " ) N UNION "

                    + " (SELECT D.DirectionOther,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"
                    + " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
                    + " FROM "
                    + " (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType,"
                    + " AccBookCode,CreditDest6031,DebitDest6541 "
                    + " FROM "
                    + " (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
                    + " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + " FROM "
                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6031' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) A "

                    + "left outer join "

                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6541' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) B "

                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                    + " AND A.DirectionOther=B.DirectionOther "
                    + " ) M UNION "

                    + " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
                    + " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
                    + " FROM "

                    + "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6031' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) A "
                    + "right outer join "
                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6541' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + " F26,ItemCode,DirectionOther,F05,F12,F28 ) B "

                    + " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
                    + " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
                    + " AND A.DirectionOther=B.DirectionOther)) C "
                    + "right outer join "

                    + " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,"
                    + " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "' AND AccBookCode='"
                    + iAccBookCode
                    + "' AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "' AND ItemCode='6032' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
                    + "F26,ItemCode,DirectionOther,F05,F12,F28) D "

                    + " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
                    + " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
                    + " AND C.DirectionOther=D.DirectionOther) ";

            // The joined figures go into fixed fields: the 6031 sum into CreditDest, the 6541 sum
            // into DebitDest and the 6032 sum into CreditSource.
            resultSet = dbpool.query(strSQL);

            Vector schemasTempZL = new Vector();
            while (resultSet.next()) {
                            	
                schema = new AccSubVoucherSchema();

                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                schema.setF05(resultSet.getString("F05"));
                schema.setF12(resultSet.getString("F12"));

                //F28统一带BM前缀
                if ("BM".equals(resultSet.getString("F28").substring(0, 2))) {
                    schema.setF28(resultSet.getString("F28"));
                }
                else {
                    schema.setF28("BM" + resultSet.getString("F28"));
                }

                // A NULL sum from a side that did not match is read as 0.0 here.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest6031"));
                schema.setDebitDest("" + resultSet.getDouble("DebitDest6541"));
                schema.setCreditSource("" + resultSet.getDouble("CreditDest6032"));

                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                 
                schemasTempZL.add(schema);
            }

            resultSet.close();

         
            //凭证日期取当月最后一天
            String VoucherDate = this.getLastDayOfMonth(yearMonth);
            //按中心逐一生成税金凭证
            this.createAllTaxVoucherInfo(accBookType, accBookCode,
                    arrCenterCode, arrBranchCode, yearMonth, arrTaxRate,
                    schemasTempBase, schemasTempZL, VoucherDate, OperatorCode,
                    OperatorBranch, dbpool);

            // voucherNoMsg is filled only during voucher creation. An empty value after that means
            // no voucher was produced for any selected center.
            if (voucherNoMsg.length() <= 0)
                voucherNoMsg = "<strong>所选核算单位未生成税金凭证！</strong>" ;
                
            else{
                voucherNoMsg = "<strong>自动计提税金凭证完成，生成如下凭证：</strong>" + voucherNoMsg;
            }
            
            
            // The already-accrued notice gets a heading and spacing only when something was
            // reported.
            if (voucherNoExistsMsg.length() > 0)
                voucherNoExistsMsg = "<strong>以下税金或费用已经计提，不允许重复计提：</strong>"
                + voucherNoExistsMsg + "<br><br>";
            System.out.println("自动计提税金凭证完成信息===="
                    + voucherNoMsg);

            // The commit comes after every center has been processed. Any exception before this
            // point rolls back the null-zeroing updates and all vouchers together.
            dbpool.commitTransaction();

        }
        catch (UserException ue) {
            ue.printStackTrace();
            // The rollback comes before the rethrow, so the caller sees the original exception
            // with no partial writes kept.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
    
        finally {
				// The connection is closed on every path, including after a rollback.
				dbpool.close();
        }
        
            // The already-accrued notice comes first, followed by the heading and the list of
            // generated vouchers.
            return voucherNoExistsMsg + voucherNoMsg;
        
    }

    /**
     * Doubles single quotes so that a value stays inside its SQL string literal. For example, O'B
     * becomes O''B. A null input gives null back.
     */
    private static String escapeSqlLiteral(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("'", "''");
    }

    /**
     * 将汇总记录按中心拆分，逐个中心生成税金凭证
     * @param schemasTempBase 6031科目汇总记录
     * @param schemasTempZL 6031、6541、6032科目汇总记录
     */
    public void createAllTaxVoucherInfo(String iAccBookType,
            String iAccBookCode, String[] arrCenterCode,
            String[] arrBranchCode, String iYearMonth, String[] arrTaxRate,
            Vector schemasTempBase, Vector schemasTempZL, String VoucherDate,
            String OperatorCode, String OperatorBranch, DbPool dbpool) throws Exception {

        // The transaction on dbpool belongs to the caller. This method neither opens nor commits
        // it.
        try {

            BLPrpDcompany mLBComCodeInfo = new BLPrpDcompany();

            String iCenterCode = "";
            AccSubVoucherSchema tempSchema = null;

            // Each selected center is handled separately, in the order given. A center with no
            // matching rows is still passed on, with empty vectors.
            for (int i = 0; i < arrCenterCode.length; i++) {
                iCenterCode = arrCenterCode[i];

                Vector schemasTempZL1 = new Vector();
                Vector schemasTempBase1 = new Vector();

                //按中心过滤
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    // The record is shared, not copied, so the per-center vectors hold the same
                    // objects as the full lists.
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    // Matching uses the raw center code against the value read from the database,
                    // so both must be written the same way.
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema);
                    }
                }

                for (int j = 0; j < schemasTempZL.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();

                    tempSchema = (AccSubVoucherSchema) schemasTempZL.get(j);
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempZL1.add(tempSchema);
                    }
                }

                // The same dbpool is passed on, so every center's vouchers belong to the single
                // outer transaction.
                this.autoCreateTaxVoucherEachCom(dbpool,iAccBookType, iAccBookCode,
                        iCenterCode, iYearMonth, arrTaxRate, schemasTempBase1,
                        schemasTempZL1, VoucherDate, OperatorCode,
                        OperatorBranch);
            }
            
        } 
        catch (Exception e) {
            e.printStackTrace();
            // The shared transaction is rolled back here, and again by the caller when it catches
            // the rethrown exception.
            dbpool.rollbackTransaction();
            throw e;
        
        }
        

    }

}
