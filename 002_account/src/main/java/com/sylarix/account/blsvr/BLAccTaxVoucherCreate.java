/*
 * Builds tax accounting vouchers of several kinds: monthly tax accruals, red reversals of earlier
 * premium-reserve accruals, tax payments, transfers to a collecting center, and year-end
 * carry-forwards. It also maintains the per-center AccTaxArticleBalance rows that the payments
 * draw on. Top-level methods open their own DbPool on the DDCCDATASOURCE property, run one
 * transaction and load summed ledger rows with string-built SQL. They then call a create...Info
 * method that splits the rows by center and passes each slice to a per-center method, which reads
 * item codes and rates from configuration (climbing the company tree toward center 99999999),
 * pairs a debit and a credit AccSubVoucherSchema for each source row, and saves one voucher
 * through BLAccVoucher. The top-level method commits, or rolls back and rethrows, and closes the
 * pool in finally; the HTML results gather in the voucherNoMsg and voucherNoExistsMsg fields,
 * which the per-center methods append to and nothing in the class clears.
 */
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
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccTaxMonthTraceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.string.Str;
import java.util.Hashtable;
import com.sylarix.account.schema.AccTaxPayCodeSchema;
import java.util.ArrayList;
import java.util.List;
import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.account.schema.AccTaxPayCodeDto;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;

/**
 * Keeps no database state between calls: every method either receives a DbPool or opens its own,
 * and only the two message fields below carry anything from one call to the next on the same
 * instance.
 */
public class BLAccTaxVoucherCreate {
    private static final Log logger = LogFactory
                                                .getLog(BLAccTaxVoucherCreate.class);

    /**
     * Holds one HTML line for each saved voucher, naming the center from the main record and the
     * new voucher number. Every per-center voucher method appends to it, and the top-level methods
     * then put a heading in front of it or swap it for a no-voucher notice and return it. Nothing
     * in the class empties it, so calling a second entry method on the same instance also returns
     * the lines from the first.
     */
    private String voucherNoMsg = "";
    /**
     * Filled only by checkExistsVoucher, with one line for each trace record that already covers a
     * center, month and tax kind. The accrual entry methods wrap it in a bold heading and return
     * it ahead of voucherNoMsg.
     */
    private String voucherNoExistsMsg = "";

    public String getVoucherNoMsg() {
        return voucherNoMsg;
    }

    /**
     * A caller can empty the accumulated text here, for example by passing "", before it reuses
     * the same instance for another run.
     */
    public void setVoucherNoMsg(String voucherNoMsg) {
        this.voucherNoMsg = voucherNoMsg;
    }

    public String getVoucherNoExistsMsg() {
        return voucherNoExistsMsg;
    }

    /**
     * The matching reset point for the duplicate-accrual notices collected by checkExistsVoucher.
     */
    public void setVoucherNoExistsMsg(String voucherNoExistsMsg) {
        this.voucherNoExistsMsg = voucherNoExistsMsg;
    }

    /**
     * 取所给年月的最后一天，格式为yyyy-MM-dd
     * @param iYearMonth 年月，格式为yyyyMM
     * @return
     */

    public String getLastDayOfMonth(String iYearMonth) {
        // Works out the voucher date for accrual runs. Months 01, 03, 05, 07, 08, 10 and 12 map to
        // day 31, months 04, 06, 09 and 11 map to 30, and February depends on the year test below.
        // For example "201406" gives "2014-06-30" and "201601" gives "2016-01-31". The input needs
        // at least six characters with a numeric year; otherwise substring or parseDouble throws.
        String endDate = null;
        // The year is parsed as a double only so that the modulo tests below can run on it; "2016"
        // becomes 2016.0.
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
            // Century years follow the 400 rule: for "200002", 2000.0 % 400 == 0, so the result is
            // "2000-02-29".
            if (year % 100 == 0) {
                if (year % 400 == 0) {
                    tempDate = "29";
                }
            }
            else {
                // Other years follow the 4 rule: "201602" gives 29 and "201402" gives 28.
                if (year % 4 == 0) {
                    tempDate = "29";
                }
                else {
                    tempDate = "28";
                }
            }
        }
        // The year and month are copied from the original text rather than from the parsed number,
        // so leading zeros survive; "201402" yields "2014-02-28".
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
    	// A single pool and a single transaction cover the zero-fill updates, both queries, and
    	// every center's voucher and trace rows, so a failure at any point undoes the whole run.
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";

        String strSQL2 = "";
        String strSQL = "";
        // Unescaped copies are kept for createAllTaxVoucherInfo and getLastDayOfMonth. The
        // downstream methods write these values onto schemas and quote them again in their own
        // SQL, so passing the escaped form would double every quote a second time.
        String accBookType = iAccBookType;
        String accBookCode = iAccBookCode;
        String yearMonth = iYearMonth;
        // From here on, the i-prefixed arguments hold quote-doubled text and are used only inside
        // SQL literals in this method.
        iAccBookType = escapeSqlLiteral(iAccBookType);
        iAccBookCode = escapeSqlLiteral(iAccBookCode);
        iYearMonth = escapeSqlLiteral(iYearMonth);
        try {
            dbpool.beginTransaction();
  
            // Builds the IN list used by every statement below: center codes "A" and "B" become
            // "('A' , 'B')". The array needs at least one entry, because an empty array leaves
            // "()" in each query.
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

            // Both updates turn NULL amounts into 0 for the selected centers, month and book.
            // Without them, CreditDest-DebitDest in the sums below would be NULL for any row
            // missing one side, and SUM would leave that row's amount out of the total.
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode in "+strWhereCom+" "
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='" + iAccBookType + "' AND AccBookCode='"
                    + iAccBookCode + "' ";

            // These writes belong to the open transaction, so they are undone together with
            // everything else if a later step fails.
            dbpool.update(strSQL1);
            dbpool.update(strSQL2);

            // Base rows for accruals that use only item 6031. There is one row per book, center,
            // month, F26, DirectionOther, F05, F28 and F12, and CreditDest holds credit minus
            // debit: two lines of 1000 credit and 150 debit in one group give 850.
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

            // The rows are read into schemasTempBase, which autoCreateTaxVoucherEachCom uses for
            // every tax key other than "2".
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
            Vector schemasTempBase = new Vector();
            // getDouble returns 0 for an SQL NULL sum, so a group with no amount becomes "0.0" and
            // is later skipped by the non-zero test.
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
                // Amounts travel as strings on the schema: 850 becomes "850.0" and is parsed back
                // with Double.parseDouble downstream.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                schema.setDirectionOther(resultSet.getString("DirectionOther"));
                //F26为空时以中心代码补齐
                if ("".equals(schema.getF26())) {
                    // Only an empty string triggers this fill. A NULL F26 stays null, because
                    // "".equals(null) is false.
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

            // Combines the monthly sums of items 6031, 6541 and 6032 for each center, month,
            // DirectionOther and the other grouping columns. The 6031 and 6541 sums are joined
            // with a left join UNION a right join, which keeps groups that exist on either side;
            // that result is then joined to the 6032 sums in the same two directions. A side with
            // no rows contributes NULL, which getDouble later reads as 0, and UNION and DISTINCT
            // remove the repeated rows that the two join directions produce.
            resultSet = dbpool.query(strSQL);

            // Rows that carry all three sums; autoCreateTaxVoucherEachCom uses them for tax key
            // "2".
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
                    // F28 is made to start with "BM" because the voucher code later drops the
                    // first two characters with substring(2). "0100" becomes "BM0100" here and
                    // "0100" on the voucher line. A NULL or one-character F28 makes this test
                    // throw.
                    schema.setF28(resultSet.getString("F28"));
                }
                else {
                    schema.setF28("BM" + resultSet.getString("F28"));
                }

                // The three sums are stored in CreditDest, DebitDest and CreditSource only as
                // carriers. The accrual code adds all three together to form the tax base, so
                // their debit or credit meaning on this schema plays no part.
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

            // Empty text here means no center saved a voucher during this run, provided the field
            // was empty when the run began.
            if (voucherNoMsg.length() <= 0)
                voucherNoMsg = "<strong>所选核算单位未生成税金凭证！</strong>" ;
                
            else{
                // The heading goes in front of the per-voucher lines that
                // autoCreateTaxVoucherEachCom appended.
                voucherNoMsg = "<strong>自动计提税金凭证完成，生成如下凭证：</strong>" + voucherNoMsg;
            }
            
            
            // Notices from checkExistsVoucher get their own heading and two trailing breaks, so
            // they read as a separate block ahead of the voucher list.
            if (voucherNoExistsMsg.length() > 0)
                voucherNoExistsMsg = "<strong>以下税金或费用已经计提，不允许重复计提：</strong>"
                + voucherNoExistsMsg + "<br><br>";
            System.out.println("自动计提税金凭证完成信息===="
                    + voucherNoMsg);

            // The commit comes only after the message text is built. An exception anywhere above
            // skips it and reaches the handlers below, which undo every write of the run.
            dbpool.commitTransaction();

        }
        catch (UserException ue) {
            // UserException is caught on its own so that it reaches the caller as the same type. A
            // per-center method may already have rolled back before this handler rolls back again.
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
    
        finally {
				// The pool is closed on every path, including after a rethrow.
				dbpool.close();
        }
        
            // Duplicate-accrual notices come first, followed by the voucher list or the no-voucher
            // notice.
            return voucherNoExistsMsg + voucherNoMsg;
        
    }

    /**
     * Quoting helper for values placed between single quotes in this class's SQL.
     */
    private static String escapeSqlLiteral(String value) {
        // A null input returns null, and string concatenation then writes it as the text null
        // between the quotes, which matches only a stored value of null.
        if (value == null) {
            return null;
        }
        // Each single quote is doubled, so "A'B" becomes "A''B" and the quote stays part of the
        // literal instead of closing it.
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

        // Any failure in the loop rolls back the shared transaction here and is rethrown to
        // autoCreateAllTaxVoucherManange, which rolls back again and closes the pool.
        try {

            BLPrpDcompany mLBComCodeInfo = new BLPrpDcompany();

            String iCenterCode = "";
            AccSubVoucherSchema tempSchema = null;

            // Centers are handled in array order. Each one gets its own filtered slices and may
            // save its own voucher inside the shared transaction, and rows whose center is not in
            // the array are never used.
            for (int i = 0; i < arrCenterCode.length; i++) {
                iCenterCode = arrCenterCode[i];

                Vector schemasTempZL1 = new Vector();
                Vector schemasTempBase1 = new Vector();

                //按中心过滤
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    // A linear scan of every summed row for every center: with c centers and r
                    // rows this makes c × r comparisons, and the scan below repeats it for the
                    // three-item rows.
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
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

                // Each slice holds only this center's rows, so the per-center method can treat
                // both vectors as belonging to one voucher.
                this.autoCreateTaxVoucherEachCom(dbpool,iAccBookType, iAccBookCode,
                        iCenterCode, iYearMonth, arrTaxRate, schemasTempBase1,
                        schemasTempZL1, VoucherDate, OperatorCode,
                        OperatorBranch);
            }
            
        } 
        catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        
        }
        

    }

/*
税费计提凭证生成
*/
    /**
     * 取机构的税种科目及税率表，本机构没有配置时逐级向上级机构查找
     */
    public Hashtable taxRateCollection(DbPool dbpool, String iCenterCodeOrigin,String iCenterCode, String strTaxKind) throws
            UserException, Exception {
        // On success the result holds strDebititem, strCredititem, strFreeRisk, strTaxName and
        // strYearMonth, plus keyToRateTable, a nested table from "originCenter-class-risk-article"
        // to a rate string. An empty table comes back only when the method is called with center
        // 99999999 and no row matches; for any other center, an empty result ends in the
        // UserException below.
        Hashtable table = new Hashtable();
        Hashtable keyToRateTable = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strFreeRisk = "";
        String strTaxName = "";
        String strYearMonth = "";

        try {
            // classcode, riskcode and ArticleCode12 are joined with '-' by the || operator into a
            // single key column, so one query returns every rate of this center and tax kind.
            StringBuffer sqlBuffer = new StringBuffer(
                    "select a.debititem,a.credititem,a.freerisk,a.taxkname,a.yearmonth, ");
            sqlBuffer.append("  a.classcode || '-' || a.riskcode|| '-' || a.ArticleCode12 as keyTaxRate,a.taxrate from acctaxrate a where 1=1 ");
            // A null center or kind becomes the text null inside the quotes and matches no rows.
            sqlBuffer.append(" and a.centercode = '" + (iCenterCode == null ? null : iCenterCode.replace("'", "''")) + "' ");
            sqlBuffer.append(" and a.taxkind = '" + (strTaxKind == null ? null : strTaxKind.replace("'", "''")) + "'");
            sqlBuffer.append(" and a.flag = '1' ");
            sqlBuffer.append(" and a.kindcode ='000000' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            // The query has no ORDER BY, so the database decides which row supplies the item codes
            // and names. If rows disagree on those values, the first row returned wins, while
            // every row still adds its rate.
            while (rs.next()) {
                if ("".equals(strDebititem)) {
                    strDebititem = rs.getString("debititem");
                    strCredititem = rs.getString("credititem");
                    strFreeRisk = rs.getString("freerisk");
                    strTaxName = rs.getString("taxkname");
                    strYearMonth = rs.getString("yearmonth");
                }
                // Keys carry the requesting center, not the center where the rate was found. With
                // origin "C1" and key column "03-0301-ZC01", the entry is "C1-03-0301-ZC01".
                // Hashtable rejects null, so a NULL taxrate or key column makes put throw
                // NullPointerException.
                keyToRateTable.put(iCenterCodeOrigin + "-" + rs.getString("keyTaxRate"), rs.getString("taxrate"));
            }
            rs.close();
            // Rows exist for this center, so no climbing is needed and the table is filled from
            // them.
            if (keyToRateTable.size() != 0) {
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                // Hashtable cannot hold null, so a missing freerisk or yearmonth is stored as an
                // empty string; an empty strFreeRisk then matches no non-empty risk code in the
                // accrual loops.
                if(strFreeRisk==null){
                	table.put("strFreeRisk", "");
                }else{
                	table.put("strFreeRisk", strFreeRisk);
                }
                table.put("strTaxName", strTaxName);
                if(strYearMonth==null){
                	table.put("strYearMonth", "");
                }else{
                	table.put("strYearMonth", strYearMonth);
                }
                table.put("keyToRateTable", keyToRateTable);
            }
            else if (!"99999999".equals(iCenterCode)) {
                DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                if (dbPrpDcompany.getInfo(dbpool, iCenterCode) != 0 || "2".equals(dbPrpDcompany.getComLevel()) ||
                    "1".equals(dbPrpDcompany.getComLevel())) {
                    iCenterCode = "99999999";
                }
                else {
                    iCenterCode = dbPrpDcompany.getUpperComCode();
                }
                // Recurses with the upper company code, or with 99999999 once the company is unknown
                // or its level is 1 or 2, so a tree with no configuration anywhere ends at 99999999. Keys still
                // use iCenterCodeOrigin, so rates found higher up are filed under the requesting
                // company and keyToTaxRate finds them under its own code.
                table = taxRateCollection(dbpool, iCenterCodeOrigin,iCenterCode, strTaxKind);
                // Reached only for a center other than 99999999, when neither the parent chain nor
                // 99999999 produced any rows.
                if (table.size() == 0) {
                    throw new UserException( -98, -9999, this.getClass().getName() + ".checkSoleVoucher()",
                                            "清联系管理员，进行税率配置！");
                }
            }
            return table;

        }
        catch (Exception e) {
            // The catch only rethrows; rollback is left to the caller that owns the transaction.
            throw e;
        }

    }

    /**
     * 按险种、险类、通配代码逐级匹配税率，都没有时取 99999999 的配置
     */
    public String keyToTaxRate(String centercode, String classCode,
                               String riskCode, String articlecode12,
                               Hashtable hashtable) throws Exception {
        // Tries six keys in a fixed order and returns the first rate found. The order is: exact
        // class, risk and article; risk widened to "0000"; class widened to "00"; then the same
        // three with article "ZC99". For centercode C, class "03", risk "0301" and article "ZC01",
        // the keys are C-03-0301-ZC01, C-03-0000-ZC01, C-00-0000-ZC01, C-03-0301-ZC99,
        // C-03-0000-ZC99 and C-00-0000-ZC99.
        String strTaxRate = "";
        // A String plus a char still concatenates as text, so '-' produces the same hyphen that
        // the SQL key column uses.
        String key = centercode + '-' + classCode + '-' + riskCode + '-' +
                     articlecode12;
        strTaxRate = (String) hashtable.get(key);
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' +
                  "0000" + '-' +
                  articlecode12;
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' +
                  "0000" + '-' + articlecode12;
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' + riskCode + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' +
                  "0000" + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' +
                  "0000" + '-' +
                  "ZC99";
            strTaxRate = (String) hashtable.get(key);
        }
        // When no key matches for this center, the whole ladder is tried again with 99999999 at
        // the front of each key.
        if (strTaxRate == null) {
            strTaxRate = keyToTaxRate("99999999", classCode, riskCode,
                                      articlecode12, hashtable);
        }

        // The caller parses the result with Double.parseDouble, so a stored rate must be numeric
        // text such as "0.05".
        return strTaxRate;
    }

    /**
     * 主方法
     */
    public void autoCreateTaxVoucherEachCom(DbPool dbpool,
    									// 账户类型
                                            String iAccBookType,
                                            // 账户代码
                                            String iAccBookCode,
                                            // 核算单位
                                            String iCenterCode,
                                            String iYearMonth,
                                            //税类类型代码
                                            String[] arrTaxRate,
                                            Vector schemasTempBase,
                                            Vector schemasTempZL,
                                            String VoucherDate,
                                            String OperatorCode,
                                            String OperatorBranch) throws UserException ,
            Exception {
        // Builds at most one accrual voucher for one center. For each selected tax kind it loads
        // rates, skips kinds already traced for the month, turns every non-zero summed row into a
        // debit/credit pair worth rate × base, and records a trace row. All pairs go into one
        // BLAccSubVoucher and are saved together at the end.
        try {
            // A single creation time is shared by every trace row built in this call.
            DateTime dateTime = new DateTime(DateTime.current(), 16);
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            new BLAccMainVoucher();
            // One accumulator serves all tax kinds, so every kind's lines for this center end up
            // on the same voucher and share one run of suffix numbers.
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
            // Trace rows, one per tax kind processed. They are saved only after the voucher, so
            // that they can carry its number.
            BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
            AccSubVoucherSchema accSubVoucherSchema;
            AccTaxMonthTraceSchema accMonthTraceSchema;
            String strTaxRate = "";

            // 每个循环做一个税
            for (int i = 0; i < arrTaxRate.length; i++) {
            	
                Vector schemasTemp =new Vector();
            	
                // Each entry has the form "kind-key", for example "sale-1" or "premiumreserve-2".
                // The text before the first '-' is the tax kind and the rest is the key tested
                // below; an entry without '-' makes substring throw.
                strTaxRate = arrTaxRate[i];
                // 截取税种
                String strTaxKind = strTaxRate.substring(0,
                        strTaxRate.indexOf("-"));
                //取该机构该税种的科目
                Hashtable hashtable = new Hashtable();
                // The origin and the start center are both this center, so every rate key begins
                // with this center's code, whatever company level the rates came from.
                hashtable = taxRateCollection(dbpool, iCenterCode,iCenterCode, strTaxKind);
                String strDebititem = (String) hashtable.get("strDebititem");
                String strCredititem = (String) hashtable.get("strCredititem");
                String strFreeRisk = (String) hashtable.get("strFreeRisk");
                String strTaxName = (String) hashtable.get("strTaxName");
                String strYearMonth = (String) hashtable.get("strYearMonth");
                // From here on, hashtable is the nested rate table; the item codes and names were
                // copied out of the outer table above.
                hashtable = (Hashtable) hashtable.get("keyToRateTable");            	
                String strSqlFlag = "";
                String flag = "";
                ResultSet resultSet = null;
                double dblRate = 0;
                boolean flag2 = false;

                //判断该机构，该科目是否已生成凭证
                flag2 = checkExistsVoucher(dbpool, iAccBookCode,
                                           iAccBookType,
                                           iCenterCode,
                                           iYearMonth, strTaxKind, strTaxName);
                // Kinds already accrued for this center and month add no lines and no trace row.
                // By this point checkExistsVoucher has appended their voucher numbers to
                // voucherNoExistsMsg.
                if(flag2){
                	continue;
                } 

            	//自动判断，+是一级公司？+是二级公司？
            	   strSqlFlag =
                   "select flag  from prpdcompany where prpdcompany.comcode = '" +                 		
                   (iCenterCode == null ? null : iCenterCode.replace("'", "''")) + "' ";

                   // Company flag "1" maps to "ZC00" and "2" to "ZC01"; any other value, or a
                   // missing company, leaves flag empty. Both loops below set flag from each row's
                   // F12 before the rate lookup, replacing the value set here.
                   resultSet = dbpool.query(strSqlFlag);
                if (resultSet.next()) {
               	 //是一级公司，则默认全国，ZC00
               	if ("1".equals(resultSet.getString("flag"))) {
               		 flag = "ZC00";
               		//是二级公司，则默认省内，ZC01
                	 }else if ("2".equals(resultSet.getString("flag"))) {
               		 flag = "ZC01";                	 
               	 }
                }

					resultSet.close();

					// Set when a row's risk code occurs in strFreeRisk, and cleared again before
					// the skip so that the next row starts unset.
					boolean bFreeFlag = false;

                 	// 计提金额，即贷方发生额
                     double dblFee = 0d;
                 	// Running total of credit amounts for this tax kind. It becomes the trace
                 	// row's balance, and stays 0 when nothing was accrued.
                 	double balance = 0d;
                	
                AccSubVoucherSchema tmpAccSubVoucherSchema = null;
                // Key "2" takes the three-item rows (6031, 6541, 6032); every other key takes the
                // 6031-only base rows.
                if ("2".equals(arrTaxRate[i].substring(arrTaxRate[i].indexOf(
                            "-") +
                        1, arrTaxRate[i].length()))) {
                    // Applies only to a 201402 run of premiumreserve. Reversal lines for 201401
                    // are appended to the same accumulator first, so the reversal and this month's
                    // accrual land on one voucher.
                    if("201402".equals(iYearMonth)&&"premiumreserve".equals(strTaxKind))
                    {
                        blAccSubVoucher = chong201401Premiumreserve(dbpool, iAccBookCode, iAccBookType,
                                                                    iCenterCode, strTaxKind, hashtable, strFreeRisk,
                                                                    strDebititem,
                                                                    strCredititem, strTaxName, VoucherDate,
                                                                    blAccSubVoucher);
                    }

                    if ("premiumreserve".equals(strTaxKind)) {
                        schemasTemp = schemasTempZL;
                    } else {
                        schemasTemp = schemasTempZL;
                    }
                    for (int j = 0; j < schemasTemp.size(); j++) {
                    	tmpAccSubVoucherSchema = new AccSubVoucherSchema();
                    	tmpAccSubVoucherSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    	// Rows whose three carried sums add up to zero are skipped: 1000 + (-1000)
                    	// + 0 contributes nothing.
                    	if((Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest()))!=0d){
	                        String f05 = tmpAccSubVoucherSchema.getF05();
	                        // The risk code is normalised by BLAccSubVoucher.strModify, and its
	                        // first two characters serve as the class code in the rate key.
	                        String riskCode = blAccSubVoucher.strModify(f05);
	                        String classCode = riskCode.substring(0, 2);
	                        flag = tmpAccSubVoucherSchema.getF12();
	                        // This is a substring test. With strFreeRisk "0301,0302", risk code
	                        // "0301" is exempt, and so is any other code that occurs inside that
	                        // text.
	                        if(strFreeRisk!=null && strFreeRisk.indexOf(riskCode)!=-1)
	                        	bFreeFlag = true;
	                        
	                        if(bFreeFlag){
	                        	bFreeFlag = false;
	                        	continue;
	                        }

	                        if("premiumreserve".equals(strTaxKind)){
	                            flag = tmpAccSubVoucherSchema.getF12();
	                        }
	                         
	                        // 计算出 税费率
	                        dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode,flag,hashtable));
	                      	
	                      	// A zero rate adds no lines and nothing to balance.
	                      	if (dblRate == 0) continue;
	                        	                        
	                        accSubVoucherSchema = new AccSubVoucherSchema();
	                        accSubVoucherSchema.setVoucherDate(VoucherDate);
	                        // Item settings are stored as the item followed by the direction:
	                        // "2221/07/" gives item "2221" and direction index "07/".
	                        accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
	                        accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
	                        accSubVoucherSchema.setRemark("计提" +
                                                          iYearMonth +
                                                            strTaxName);
	                        accSubVoucherSchema.setCurrency("CNY");
	                        accSubVoucherSchema.setF05(riskCode);
	                        // Drops the "BM" prefix that was added when the rows were loaded.
	                        accSubVoucherSchema.setF28(tmpAccSubVoucherSchema.getF28().substring(2));
	                        // Drops the two-letter prefix, so "ZC01" is stored as "01". An F12
	                        // shorter than two characters makes substring throw.
	                        accSubVoucherSchema.setF12(flag.substring(2)); 
	                        // F18 is set to "00" only for these kinds; all other kinds leave it
	                        // unset on the debit line.
	                        if("salvation".equals(strTaxKind)||"manager".equals(strTaxKind)||
	                        		"risk".equals(strTaxKind)||"water".equals(strTaxKind)||
	                        		"premiumreserve".equals(strTaxKind)||"stamp".equals(strTaxKind))
	                        	accSubVoucherSchema.setF18("00");
	                        accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
	
	                        accSubVoucherSchema.setAccBookType(iAccBookType);
	                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                        accSubVoucherSchema.setCenterCode(iCenterCode);
	                        accSubVoucherSchema.setYearMonth(iYearMonth);
	                        accSubVoucherSchema.setExchangeRate("1.0");
	                accSubVoucherSchema.setCreditSource("0.0");
	                     // Debit amount = rate × (sum6031 + sum6032 + sum6541), passed through
	                     // Str.round at 4 and then 2 places. A rate of 0.05 on 1000 + 200 + (-50)
	                     // gives 57.5. Source and local amounts are equal because the currency is
	                     // CNY at exchange rate 1.0.
	                     accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+ 
													Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+
		                                			Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest())), 4), 2));
	
	    // -----------------本币金额---------------------
	                accSubVoucherSchema.setCreditDest("0.0");
	                accSubVoucherSchema.setDebitDest("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())+ 
                        			Double.parseDouble(tmpAccSubVoucherSchema.getCreditSource())+
	                        		Double.parseDouble(tmpAccSubVoucherSchema.getDebitDest())), 4), 2));
	                	
	                	// 借方金额
	                	dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));

	                    //写到blAccSubVoucher中去
	                    blAccSubVoucher.setArr(accSubVoucherSchema);
	
	                    accSubVoucherSchema = new AccSubVoucherSchema();
	                    accSubVoucherSchema.setVoucherDate(VoucherDate);
	                    accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
	                    accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
	                    accSubVoucherSchema.setRemark("计提" +
                                                          iYearMonth +
                                                          strTaxName);
	                    accSubVoucherSchema.setCurrency("CNY");
	                    accSubVoucherSchema.setF05(riskCode);
	        			// For premiumreserve, the credit line keeps the same F12 as the debit and
	        			// gets no F28. Every other kind books F28 to the unit that
	        			// getReFirstComcode returns for this center.
	        			if("premiumreserve".equals(strTaxKind)){
	                        accSubVoucherSchema.setF12(flag.substring(2));
	                    }else{
		                    accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
	                    }
	
	                    accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
	                    accSubVoucherSchema.setAccBookType(iAccBookType);
	                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                    accSubVoucherSchema.setCenterCode(iCenterCode);
	                    accSubVoucherSchema.setYearMonth(iYearMonth);
	            
	                    accSubVoucherSchema.setExchangeRate("1.0");
	                    accSubVoucherSchema.setCreditSource("" + dblFee);
	                    accSubVoucherSchema.setDebitSource("0.0");
	
	 // -----------本币金额-------------------
	                    accSubVoucherSchema.setCreditDest("" + dblFee);
	                    accSubVoucherSchema.setDebitDest("0.0");
	         
	                	blAccSubVoucher.setArr(accSubVoucherSchema);

                    // balance grows by the same rounded fee that both lines carry.
                    balance += dblFee;
                        }
                    }

                } else {
                    // Keys other than "2" use the 6031 base rows. These carry DirectionOther,
                    // which is copied onto both lines below.
                    schemasTemp = schemasTempBase;

                    //遍历计提的部分
                    for (int j = 0; j < schemasTemp.size()&(schemasTemp.size()!=0); j++) {
	                  	tmpAccSubVoucherSchema = new AccSubVoucherSchema();
	                  	tmpAccSubVoucherSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    	// Only the 6031 net credit is tested here; rows where it is zero add
                    	// nothing.
                    	if((Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest()))!=0){
	                        String f05 = tmpAccSubVoucherSchema.getF05();
	                        String riskCode = blAccSubVoucher.strModify(f05);
	                        String classCode = riskCode.substring(0, 2);
	                        flag = tmpAccSubVoucherSchema.getF12();
	                        
	                        if(strFreeRisk!=null &&strFreeRisk.indexOf(riskCode)!=-1)
	                        	bFreeFlag = true;
	                        
	                        if(bFreeFlag){
	                        	bFreeFlag = false;
	                        	continue;
	                        }

	                        // 计算出 税费率
	                        dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode,flag,hashtable));
	
	                        if (dblRate != 0) {
		                        accSubVoucherSchema = new AccSubVoucherSchema();
		                        accSubVoucherSchema.setVoucherDate(VoucherDate);
		                        accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
		                        accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
		                        // DirectionOther from the base row is copied to the debit line,
		                        // and the credit line below copies it too.
		                        accSubVoucherSchema.setDirectionOther(tmpAccSubVoucherSchema.getDirectionOther());
		                        accSubVoucherSchema.setF05(riskCode);
		                        accSubVoucherSchema.setF28(tmpAccSubVoucherSchema.getF28().substring(2)); 
		                        accSubVoucherSchema.setF12(flag.substring(2));
		                        accSubVoucherSchema.setRemark("计提" +
                                                                  iYearMonth +
                                                                  strTaxName);
		                        accSubVoucherSchema.setCurrency("CNY");
		    
		                        accSubVoucherSchema.setExchangeRate("1.0");
		                        accSubVoucherSchema.setCreditSource("0.0");
		                        if("salvation".equals(strTaxKind)||"manager".equals(strTaxKind)||
		                        		"risk".equals(strTaxKind)||"water".equals(strTaxKind)||"stamp".equals(strTaxKind))
		                        	accSubVoucherSchema.setF18("00");
		                        accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
		                        
		                    	accSubVoucherSchema.setAccBookType(iAccBookType);
		                    	accSubVoucherSchema.setAccBookCode(iAccBookCode);
		                    	accSubVoucherSchema.setCenterCode(iCenterCode);
		                    	accSubVoucherSchema.setYearMonth(iYearMonth);

	         //--------------计算营改增后各个险种下可计提可扣除的金额
                                double excludeMoney = 0d;
                                // For these kinds, getExcludeMoney supplies an amount that is
                                // taken off the base before the rate applies; every other kind
                                // uses 0.
                                if("sale".equals(strTaxKind)||"education".equals(strTaxKind)||
                                    "placeeducation".equals(strTaxKind)||
                                    "construct".equals(strTaxKind)||"stamp".equals(strTaxKind))                          	
                                    excludeMoney = blAccSubVoucher.getExcludeMoney(iCenterCode,iYearMonth,tmpAccSubVoucherSchema.getF05(),tmpAccSubVoucherSchema.getF28(),flag,strTaxKind); 
                                System.out.println("----------excludeMoney---------------"+excludeMoney);
	
		                        // Debit = rate × (credit − excluded), rounded at 4 and then 2
		                        // places: rate 0.06 on credit 1000 with 200 excluded gives 48.0. A
		                        // negative result is kept and posted as a negative debit.
		                        accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *(Double.parseDouble(tmpAccSubVoucherSchema.getCreditDest())-excludeMoney), 4), 2));
		                        accSubVoucherSchema.setCreditDest("0.0");
		                        accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());

		                        // Unlike in the key "2" loop, both lines here are added only when
		                        // the fee is non-zero, so a fully excluded row leaves no lines
		                        // behind.
		                        dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
		
		                        //写到blAccSubVoucher中去
		                        if(dblFee!=0)
		                        	blAccSubVoucher.setArr(accSubVoucherSchema);
		
		                        accSubVoucherSchema = new AccSubVoucherSchema();
		                        accSubVoucherSchema.setVoucherDate(VoucherDate);
		                        accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
		                        accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
		                        accSubVoucherSchema.setDirectionOther(tmpAccSubVoucherSchema.getDirectionOther());
		                        accSubVoucherSchema.setF05(riskCode);
		                        // Credit lines are booked against the unit that getReFirstComcode
		                        // returns for this center, looked up once for each row.
		                        accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
		                        accSubVoucherSchema.setRemark("计提" +
                                                                  iYearMonth +
                                                                  strTaxName);
		                        accSubVoucherSchema.setCurrency("CNY");
		                        accSubVoucherSchema.setExchangeRate("1.0");
                                accSubVoucherSchema.setF26(tmpAccSubVoucherSchema.getF26());
                           		accSubVoucherSchema.setAccBookType(iAccBookType);
		                    	accSubVoucherSchema.setAccBookCode(iAccBookCode);
	                        	accSubVoucherSchema.setCenterCode(iCenterCode);
		                    	accSubVoucherSchema.setYearMonth(iYearMonth);

		                        accSubVoucherSchema.setCreditSource("" + dblFee);
		                        accSubVoucherSchema.setDebitSource("0.0");
                                	
		     // -----------本币金额-------------------
		                        accSubVoucherSchema.setCreditDest("" + dblFee);
		                        accSubVoucherSchema.setDebitDest("0.0");
		                     
		            if(dblFee!=0){
		            	blAccSubVoucher.setArr(accSubVoucherSchema);
		            }

	                    // A zero fee adds nothing; a non-zero fee accumulates into the trace
	                    // balance.
	                    balance += dblFee;
            }
            
            }
                    }


                }
                // One trace row is built for every tax kind that passed the duplicate check, even
                // if it produced no line. Certitype "T", serial 1 and flag "1" are the values that
                // checkExistsVoucher searches for.
                accMonthTraceSchema = new AccTaxMonthTraceSchema();
                accMonthTraceSchema.setCertiType("T");
                accMonthTraceSchema.setSerialNo(1);
                accMonthTraceSchema.setTaxKindCode(strTaxKind);
                accMonthTraceSchema.setTaxKindName(strTaxName);
                // TaxKey is the text after the first '-' of the entry, for example "2" for
                // "premiumreserve-2".
                accMonthTraceSchema.setTaxKey(strTaxRate.substring(
                        strTaxRate.indexOf("-") +
                        1, strTaxRate.length()));
                accMonthTraceSchema.setCreateDate(dateTime);
                accMonthTraceSchema.setBalance(balance);
                accMonthTraceSchema.setFlag("1");
                // strCredititem is stored whole, for example "2221/07/", not split into item and
                // direction.
                accMonthTraceSchema.setItemCode(strCredititem);
                accMonthTraceSchema.setTaxYearMonth(iYearMonth);
                accMonthTraceSchema.setOperatorCode(OperatorCode);
                accMonthTraceSchema.setYearMonth(iYearMonth);
                accMonthTraceSchema.setCenterCode(iCenterCode);
                accMonthTraceSchema.setAccBookCode(iAccBookCode);
                accMonthTraceSchema.setAccBookType(iAccBookType);
                blAccTaxMonthTrace.setArr(accMonthTraceSchema);
            }
            //--------------------------------------------------------------------------------------------------------------------

            if(blAccSubVoucher.getSize()>0){
	            // Suffix numbers run from 1 to n in insertion order: for each kind, the debit and
	            // then the credit of each row. createRawArticle is called for every line before
	            // the main voucher record is built.
	            for (int i = 0; i < blAccSubVoucher.getSize(); i++) {
	            	blAccSubVoucher.getArr(i).setSuffixNo(i+1 + "");
	            	blAccSubVoucher.createRawArticle(dbpool,blAccSubVoucher.getArr(i),"");
	            }
	            
	            
	            // The main record uses the center as both center code and branch code, and takes
	            // the last-day voucher date from the entry method.
	            AccMainVoucherSchema mainVoucherSchema = new AccMainVoucherSchema();
			    mainVoucherSchema.setAccBookType(iAccBookType);
			    mainVoucherSchema.setAccBookCode(iAccBookCode);
			    mainVoucherSchema.setYearMonth(iYearMonth);
			    mainVoucherSchema.setCenterCode(iCenterCode);
			    mainVoucherSchema.setBranchCode(iCenterCode);
			    mainVoucherSchema.setVoucherDate(VoucherDate);
			    mainVoucherSchema.setAuxNumber("0");
			    mainVoucherSchema.setOperatorCode(OperatorCode);
			    mainVoucherSchema.setGenerateWay("11");
			    mainVoucherSchema.setOperatorBranch(OperatorBranch);
			    mainVoucherSchema.setVoucherFlag("1");
			    // 凭证类型设置
			    if (iYearMonth.trim().substring(4, 6).toString().equals("JS")) {
			        // 如果是决算则是调整凭证
			    	mainVoucherSchema.setVoucherType("6");
			    } else{
			    	// A month such as "201406" has digits in positions five and six, so it lands
			    	// here with voucher type 1.
			    	mainVoucherSchema.setVoucherType("1"); 
			    }
			    //--------------------------------------
			    blAccVoucher.getBLAccMainVoucher().setArr(mainVoucherSchema);

	
			    // Lines go through voucherComp("111") and voucherOrder before they are attached,
			    // and genVoucherArticle is then called on that same object, so the article rows
			    // follow the final set and order of lines.
			    blAccSubVoucher.voucherComp("111");
			    blAccSubVoucher.voucherOrder();
			  
			     blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
			    //保存凭证明细和凭证主表
			    blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
			
			    // ----------------------
			    blAccVoucher.save(dbpool);
	        
	            // The voucher number exists only after save, so every trace row of this center
	            // receives it now. When no line was built, the whole save block is skipped and the
	            // trace rows are dropped, which leaves those kinds open for a later run.
	            if (blAccTaxMonthTrace.getSize() > 0) {
	                for (int i = 0; i < blAccTaxMonthTrace.getSize(); i++) {
	                    blAccTaxMonthTrace.getArr(i).setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
	                }
	            }
				//保存税费追溯表
				blAccTaxMonthTrace.save(dbpool);
	            // One message line per saved voucher: the center from the main record and its
	            // voucher number.
	            voucherNoMsg = voucherNoMsg + "<br>核算单位为" + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode() +"下的凭证：" +
	                    blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
            }
        }
        catch (Exception e) {
        	// Rolls back the shared transaction before rethrowing; createAllTaxVoucherInfo and the
        	// entry method each roll back again on the way out.
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
        	throw e;
        }
    }

	/**
	 * Builds red-reversal lines for one center's 201401 premium-reserve accrual and appends them
	 * to the caller's accumulator, which it then returns. Source rows come from AccSubVoucherHis
	 * for 201401, restricted to F12 ZC01 or ZC02. Each row yields its original sums under its own
	 * F12 and the negated sums under the company's ZC code, so the net amount on the voucher is
	 * the base times the difference between the two rates.
	 */
	public BLAccSubVoucher chong201401Premiumreserve(DbPool dbpool,
			String iAccBookCode, String iAccBookType, String iCenterCode,
			String strTaxKind, Hashtable hashtable, String strFreeRisk,
			String strDebititem, String strCredititem, String strTaxName,
			String VoucherDate,BLAccSubVoucher blAccSubVoucher) throws Exception {
	try {
		// 红冲201401月已计提的准备金
		ResultSet rs;
		String strItemCode = "";
		String strDirectionIdx = "";
		// Every history query and every line built here use this fixed period.
		String yearMonth = "201401";
		
		// 根据机构的flag确定冲回凭证使用的ZC代码
		String flag="";
		String sqlAccBookType = quoteSql(iAccBookType);
		String sqlAccBookCode = quoteSql(iAccBookCode);
		String sqlCenterCode = quoteSql(iCenterCode);
		// Company flag "1" gives "ZC00" and "2" gives "ZC01"; the negated copies below take this
		// value as their F12.
		String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + sqlCenterCode + "' ";
				rs=dbpool.query(strSqlFlag);
				if (rs.next()) {
					if("1".equals(rs.getString("flag"))){
						flag="ZC00";
					}else if("2".equals(rs.getString("flag"))){
						flag="ZC01";
					}
					
				}
				rs.close();
		
			String strSQL="SELECT  * FROM  ( SELECT DISTINCT * FROM "+
			                      " (SELECT C.direcitonother,C.F05,C.F12,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "+ 
			                      " (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest6031,DebitDest6541 FROM"+ 
			                      " (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother, F05,F12,F28,"+
			                      "SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+ 
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031'"+ 
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      "F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother"+
			                      " ) X UNION "+
			                      " ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
			                      " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+ 
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031'"+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother)) C "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6032'"+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28) D "+
			                      " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
			                      " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
			                      " AND C.direcitonother=D.direcitonother "+
			                      " ) N UNION "+
			                      " (SELECT D.direcitonother,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"+
			                      " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "+
			                      " FROM "+ 
			                      " (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType,"+
			                      " AccBookCode,CreditDest6031,DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "+
			                      " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "left outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+" ' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother "+
			                      " ) M UNION "+
			                      " ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"+
			                      " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "+
			                      " FROM "+ 
			                      "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6031' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) A "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6541' "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      " F26,ItemCode,direcitonother,F05,F12,F28 ) B "+
			                      " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "+
			                      " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "+
			                      " AND A.direcitonother=B.direcitonother)) C "+
			                      "right outer join "+
			                      " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"+
			                      " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "+
			                      " FROM AccSubVoucherHis "+
			                      " WHERE AccBookType='"+sqlAccBookType+"' AND AccBookCode='"+sqlAccBookCode+"' AND CenterCode = '"+sqlCenterCode+"' "+
			                      " AND YearMonth='"+yearMonth+"' AND ItemCode='6032'  "+
			                      " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"+
			                      "F26,ItemCode,direcitonother,F05,F12,F28) D "+
			                      " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "+
			                      " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "+
			                      " AND C.direcitonother=D.direcitonother) "+
			                      "  ) where f12 in ('ZC02' , 'ZC01') ";
		// Uses the same join layout as the monthly three-item query (6031 and 6541 combined in
		// both directions, then 6032 in both directions). Here it runs over AccSubVoucherHis for
		// one center and 201401, uses that table's direcitonother column, and is wrapped so that
		// the outer filter keeps only F12 ZC02 and ZC01.
		rs = dbpool.query(strSQL);
		Vector schemasTempZL = new Vector();
		AccSubVoucherSchema schema = null;
		// Each history row produces two schemas: the first with its own F12 and the sums as read,
		// the second with the company flag and every sum negated. For F12 "ZC02", sum6031 1000 and
		// company flag "2", the vector gets (ZC02, 1000) and (ZC01, -1000).
		while (rs.next()) {
			schema = new AccSubVoucherSchema();
			schema.setCenterCode(rs.getString("CenterCode"));
			schema.setYearMonth(rs.getString("YearMonth"));
			schema.setAccBookType(rs.getString("AccBookType"));
			schema.setAccBookCode(rs.getString("AccBookCode"));
			schema.setF05(rs.getString("F05"));
			
		     schema.setF12(rs.getString("F12"));
			// The same BM prefixing as in the monthly load, because the lines below strip two
			// characters from F28.
			if ("BM".equals((rs.getString("F28")).substring(0, 2)))
				schema.setF28(rs.getString("F28"));
			else {		
			    schema.setF28("BM" + rs.getString("F28"));
			}

			schema.setCreditDest("" + rs.getDouble("CreditDest6031"));
			schema.setDebitDest("" + rs.getDouble("DebitDest6541"));
			schema.setCreditSource("" + rs.getDouble("CreditDest6032"));
			schema.setDirectionOther(rs.getString("direcitonother"));
			
			if("".equals(schema.getF26())){
			  	schema.setF26(schema.getCenterCode());
			}
			
			schemasTempZL.add(schema);
			
			schema = new AccSubVoucherSchema();
			schema.setCenterCode(rs.getString("CenterCode"));
			schema.setYearMonth(rs.getString("YearMonth"));
			schema.setAccBookType(rs.getString("AccBookType"));
			schema.setAccBookCode(rs.getString("AccBookCode"));
			schema.setF05(rs.getString("F05"));
			
		    // An empty company flag reaches flag.substring(2) below and throws, so this path needs
		    // the company flag to be "1" or "2".
		    schema.setF12(flag);
			if ("BM".equals((rs.getString("F28")).substring(0, 2)))
				schema.setF28(rs.getString("F28"));
			else {		
				
			    schema.setF28("BM" + rs.getString("F28"));
			}

			// Each sum is negated with unary minus; a NULL sum, read as 0, stays 0.
			schema.setCreditDest("" + -rs.getDouble("CreditDest6031"));
			schema.setDebitDest("" + -rs.getDouble("DebitDest6541"));
			schema.setCreditSource("" + -rs.getDouble("CreditDest6032"));
			schema.setDirectionOther(rs.getString("direcitonother"));
			
			if("".equals(schema.getF26())){
			  	schema.setF26(schema.getCenterCode());
			}
			
			schemasTempZL.add(schema);

		}
		rs.close();
		
		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		String riskCode;
		String classCode;
		boolean bFreeFlag = false;
		double dblRate = 0;
		double dblFee = 0;
		for (int j = 0; j < schemasTempZL.size(); j++) {
			tempSchema = new AccSubVoucherSchema();
			tempSchema = (AccSubVoucherSchema) schemasTempZL.get(j);
			if (((Double.parseDouble(tempSchema.getCreditDest())
					+ Double.parseDouble(tempSchema.getCreditSource()) + Double
					.parseDouble(tempSchema.getDebitDest())) != 0)) {
				riskCode = tempSchema.getF05();
				riskCode = blAccSubVoucher.strModify(riskCode);
				classCode = riskCode.substring(0, 2);
				// 免税险种跳过计提
				if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1) {
					bFreeFlag = true;
				}
				// Exempt rows only clear the flag; all line building sits in the else branch.
				if (bFreeFlag) {
					bFreeFlag = false;
				} else {

					// For premiumreserve, each row's own F12 picks the rate, so an original row
					// and its negated copy look up different article codes.
					if ("premiumreserve".equals(strTaxKind))
						flag = tempSchema.getF12();

					dblRate = Double.parseDouble(keyToTaxRate(iCenterCode,
							classCode, riskCode, flag, hashtable));
					if (dblRate != 0) {
						// 借方分录
						accSubVoucherSchema = new AccSubVoucherSchema();
						accSubVoucherSchema.setVoucherDate(VoucherDate);
						strItemCode = strDebititem.substring(0, 4);// 科目代码
						accSubVoucherSchema.setItemCode(strItemCode);
						strDirectionIdx = strDebititem.substring(5);// 方向标识
						accSubVoucherSchema.setDirectionIdx(strDirectionIdx);
						accSubVoucherSchema.setRemark("红冲计提" + yearMonth
								+ strTaxName);

						accSubVoucherSchema.setCurrency("CNY");
						accSubVoucherSchema.setF05(riskCode);
						//将原表中的f28由BM开头的部分去掉。
						accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
						//将原表中的f12由ZC开头的部分去掉。
						accSubVoucherSchema.setF12(flag.substring(2));

						if ("salvation".equals(strTaxKind)
								|| "manager".equals(strTaxKind)
								|| "risk".equals(strTaxKind)
								|| "water".equals(strTaxKind)
								|| "premiumreserve".equals(strTaxKind)
								|| "stamp".equals(strTaxKind))
							accSubVoucherSchema.setF18("00");
						
						// F26沿用原凭证的机构
						accSubVoucherSchema.setF26(tempSchema.getF26());

						accSubVoucherSchema.setAccBookType(iAccBookType);
						accSubVoucherSchema.setAccBookCode(iAccBookCode);
						accSubVoucherSchema.setCenterCode(iCenterCode);
						// The lines carry month 201401, while the main voucher built by the caller
						// carries the month of the run.
						accSubVoucherSchema.setYearMonth(yearMonth);
						accSubVoucherSchema.setExchangeRate("1.0");
						accSubVoucherSchema.setCreditSource("0.0");
						// Same formula as the monthly accrual, rate × (sum6031 + sum6032 +
						// sum6541) rounded at 4 and then 2 places. For a negated copy the result
						// is negative.
						accSubVoucherSchema.setDebitSource(""
								+ Str.round(
										Str.round(
												dblRate
														* (Double
																.parseDouble(tempSchema
																		.getCreditDest())
																+ Double.parseDouble(tempSchema
																		.getCreditSource()) + Double
																.parseDouble(tempSchema
																		.getDebitDest())),
												4), 2));
						accSubVoucherSchema.setCreditDest("0.0");
						accSubVoucherSchema.setDebitDest(""
								+ Str.round(
										Str.round(
												dblRate
														* (Double
																.parseDouble(tempSchema
																		.getCreditDest())
																+ Double.parseDouble(tempSchema
																		.getCreditSource()) + Double
																.parseDouble(tempSchema
																		.getDebitDest())),
												4), 2));
						// dblFee mirrors the rounded debit, so the credit line balances it
						// exactly.
						dblFee = Double.parseDouble(Str
								.chgStrZero(accSubVoucherSchema.getDebitDest()));
						blAccSubVoucher.setArr(accSubVoucherSchema);

						// 贷方分录
						accSubVoucherSchema = new AccSubVoucherSchema();
						accSubVoucherSchema.setVoucherDate(VoucherDate);
						strItemCode = strCredititem.substring(0, 4);// 科目代码
						accSubVoucherSchema.setItemCode(strItemCode);
						strDirectionIdx = strCredititem.substring(5);// 方向标识
						accSubVoucherSchema.setDirectionIdx(strDirectionIdx);
						accSubVoucherSchema.setRemark("红冲计提" + yearMonth
								+ strTaxName);

						accSubVoucherSchema.setCurrency("CNY");
						accSubVoucherSchema.setF05(riskCode);
						// premiumreserve keeps the debit's F12 on the credit line; every other
						// kind books F28 to the unit from getReFirstComcode instead.
						if ("premiumreserve".equals(strTaxKind))
							//将原表中的f12由ZC开头的部分去掉。
							accSubVoucherSchema.setF12(flag.substring(2));
						else
							accSubVoucherSchema.setF28(getReFirstComcode(
									dbpool, iCenterCode));
						
						accSubVoucherSchema.setF26(tempSchema.getF26());
						
						accSubVoucherSchema.setAccBookType(iAccBookType);
						accSubVoucherSchema.setAccBookCode(iAccBookCode);
						accSubVoucherSchema.setCenterCode(iCenterCode);
						accSubVoucherSchema.setYearMonth(yearMonth);
						accSubVoucherSchema.setExchangeRate("1.0");
						accSubVoucherSchema.setCreditSource("" + dblFee);
						accSubVoucherSchema.setDebitSource("0.0");
						accSubVoucherSchema.setCreditDest("" + dblFee);
						accSubVoucherSchema.setDebitDest("0.0");
						blAccSubVoucher.setArr(accSubVoucherSchema);
					}
				}

			}
		}
		// Returns the same object that was passed in, so the caller's reference and the returned
		// one point to the same accumulator.
		return blAccSubVoucher;
	} catch (Exception e) {
		throw e;
	}
 }

	/**
	 * Quote-doubling helper that behaves like escapeSqlLiteral, null included.
	 */
	private static String quoteSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 计提过程中判断该月份本类税种凭证是否重复计提
	 */
	public boolean checkExistsVoucher(DbPool dbpool, String accBookCode,
			String accBookType, String centerCode, String yearMonth,
			String strTaxKind, String strTaxName) throws Exception {
		// Returns true when trace rows already exist for this center, month and tax kind; every
		// such row also adds a notice to voucherNoExistsMsg.
		boolean checkFlag = false;
		BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
		// Matches the rows that autoCreateTaxVoucherEachCom writes: certitype "T", serialno 1 and
		// flag "1", with book type '02' and book code '11' written into the filter. The strTaxName
		// argument only feeds the notice text.
		String iWherePart = "" + new StringBuilder().append("  accbooktype = '02'             ")
				.append("and accbookcode = '11'             ")
				.append("and certitype = 'T'                ").append("and serialno = 1                   ")
				.append("and flag = '1'                     ").append("and centercode = '").append(quoteSql(centerCode))
				.append("'   ").append("   and yearmonth = '").append(quoteSql(yearMonth)).append("'        ")
				.append("   and taxkindcode = '").append(quoteSql(strTaxKind)).append("'   ");
		try {
			// BLAccTaxMonthTrace.query loads the matching rows into the object, and they are read
			// back through getSize and getArr.
			blAccTaxMonthTrace.query(dbpool, iWherePart);
			if (blAccTaxMonthTrace.getSize() > 0) {
				checkFlag = true;
				// Every matching row adds one notice with the center, the tax name and that row's
				// voucher number, so two trace rows give two notices.
				for (int i = 0; i < blAccTaxMonthTrace.getSize(); i++) {
					voucherNoExistsMsg += "<br>核算单位：" + centerCode + strTaxName + "已计提，凭证号："
							+ blAccTaxMonthTrace.getArr(i).getVoucherNo();
				}

			}
			return checkFlag;
		} catch (Exception e) {
			throw e;
		}
	}

/**
 * Creates accounting vouchers for tax payments: looks up company codes and tax kind
 * data, and builds the vouchers for each center and each WL center.
 */
	
	/**
	 * Doubles single quotes so the value stays inside a quoted SQL string literal.
	 */
	private static String escapeLiteral(String value) {
		// Quote-doubling helper used by the payment and configuration queries; null comes back as
		// null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 获取入账单位代码：取有效下级机构及本机构（集中式核算单位）中代码最小者
	 * @param dbpool
	 * @param strCenterCode
	 * @return
	 */
	public String getReFirstComcode (DbPool dbpool,String strCenterCode) throws Exception {
		// Returns the smallest code among the valid direct children of the center, together with
		// the center itself when it has centerflag '1' and flag '2'. With children "C2" and "C1"
		// and a qualifying center "C0", the sorted list is C0, C1, C2 and "C0" is returned. When
		// nothing matches, the result is "".
		String strFirstComcode = "";
		StringBuffer strBufferSql = new StringBuffer();
		strBufferSql.append("select distinct comcode from (         "); 
		strBufferSql.append("select a.comcode as comcode            ");  
		strBufferSql.append("  from prpdcompany a                   ");  
		strBufferSql.append(" where a.uppercomcode = '"+escapeLiteral(strCenterCode)+"'   "); 
		strBufferSql.append(" and a.validstatus='1'                 ");  
		// UNION ALL can repeat a code; the outer DISTINCT removes the repeat before the sort.
		strBufferSql.append("union all                              ");  
		strBufferSql.append("select b.comcode as comcode            ");  
		strBufferSql.append("  from prpdcompany b                   ");  
		strBufferSql.append(" where b.comcode = '"+escapeLiteral(strCenterCode)+"'        ");  
		strBufferSql.append(" and b.centerflag='1' and b.flag='2'   "); 
		strBufferSql.append(" and b.validstatus='1'                 ");  
		strBufferSql.append(")                                      ");
		strBufferSql.append("where 1=1 order by comcode             "); 
		try{
			ResultSet rs = dbpool.query (strBufferSql.toString ());
			// Only the first, and therefore smallest, code is kept.
			if (rs.next()){
				strFirstComcode = rs.getString(1);
			}
			rs.close();
			return strFirstComcode;
		}	
		catch (Exception e){
			throw e;
		}
	}
	
	/**
	 * 取得所有的与缴纳税金相关的信息
	 * iCenterCode 核算单位
	 * @throws Exception 
	 */
	public Hashtable taxKindCollection (DbPool dbpool,String iCenterCode ,String iAccBookType,String iAccBookCode,String strTaxKindCode) throws UserException ,Exception {
		// When configuration exists, returns strDebititem, strCredititem, strWLCenterCode,
		// strTaxKindName, strBankititem, strArticleCode09, strArticleCode15 and strTaxKey for one
		// center, book and tax kind. Otherwise it climbs the company tree in the same way as
		// taxRateCollection.
		Hashtable table = new Hashtable();
		
		String strDebititem = "";
		String strCredititem = "";
		String strWLCenterCode = "";
		String strTaxKindName = "";
		String strTaxKey="";
		String strBankititem = "";
		String strArticleCode09 = "";
		String strArticleCode15 = "";
		
		try{
			StringBuffer sqlBuffer = new StringBuffer(2000);
			sqlBuffer.append(" select a.debititem,a.credititem,a.wlcentercode, a.taxkindname,");
			sqlBuffer.append(" a.bankititem ,a.articlecode09,a.articlecode15 ,taxkey");
			sqlBuffer.append("  from acctaxpaycode a where 1=1 ");
			sqlBuffer.append(" and a.centercode = '"+escapeLiteral(iCenterCode)+"' ");
			sqlBuffer.append(" and a.AccBookType = '"+escapeLiteral(iAccBookType)+"' ");
			sqlBuffer.append(" and a.AccBookCode = '"+escapeLiteral(iAccBookCode)+"' ");
			sqlBuffer.append(" and a.taxkindCode = '"+escapeLiteral(strTaxKindCode)+"'");
			sqlBuffer.append(" and a.validstatus = '1' ");
			
			ResultSet rs = dbpool.query(sqlBuffer.toString());
			// Only the first matching row is used, and no ORDER BY decides which row that is.
			// Hashtable refuses null, so a NULL column in that row makes put throw
			// NullPointerException.
			if(rs.next()){
				strDebititem = rs.getString("debititem");
				strCredititem = rs.getString("credititem");
				strWLCenterCode = rs.getString("wlcentercode");
				strTaxKindName = rs.getString("taxkindname");
				//银行账户科目
				strBankititem = rs.getString("bankititem");
				strArticleCode09 = rs.getString("articlecode09");
				strArticleCode15 = rs.getString("articlecode15");
				strTaxKey    = rs.getString("taxkey");
				table.put("strDebititem",strDebititem);
				table.put("strCredititem",strCredititem);
				table.put("strWLCenterCode",strWLCenterCode);
				table.put("strTaxKindName",strTaxKindName);
				table.put("strBankititem",strBankititem);
				table.put("strArticleCode09",strArticleCode09);
				table.put("strArticleCode15",strArticleCode15);
				table.put("strTaxKey",strTaxKey);
			}
			rs.close();
			
			//所有配置为空,则继续查找上级机构的配置
			if(table.size() != 0){
				// When a valid bank account row exists for this center and bank item,
				// strArticleCode09 becomes "CC" followed by its accountnature and replaces the
				// configured value. Callers drop the first two characters, so they see the account
				// nature.
				sqlBuffer = new StringBuffer(200);
				sqlBuffer.append(" select a.accountnature ");
				sqlBuffer.append("  from accbankaccount a where 1=1 ");
				sqlBuffer.append(" and a.centercode = '"+escapeLiteral(iCenterCode)+"' ");
				sqlBuffer.append(" and a.itemcode = '"+escapeLiteral(strBankititem)+"'");	
				sqlBuffer.append(" and a.validstatus = '1' ");					
				rs = dbpool.query(sqlBuffer.toString());
				if(rs.next()){
					strArticleCode09 = "CC"+rs.getString(1);					
					table.put("strArticleCode09",strArticleCode09);	
				}
			}else if(!"99999999".equals(iCenterCode)){
				// No valid row for this center, so the lookup moves up one level. An unknown company
				// and company levels "1" and "2" jump straight to center code "99999999", and any
				// other level uses its upper company code.
				DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
				if(dbPrpDcompany.getInfo(dbpool, iCenterCode) != 0 || "2".equals(dbPrpDcompany.getComLevel()) || "1".equals(dbPrpDcompany.getComLevel())){
					iCenterCode = "99999999";
				}else{
					iCenterCode =  dbPrpDcompany.getUpperComCode();
				}
				// The recursion climbs until it reaches a level with configuration or 99999999.
				// The result reflects the level where rows were found, including the bank-account
				// override computed for that level's center code.
				table = this.taxKindCollection (dbpool,iCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);
				// Raised when the climb ends with nothing found, so callers never receive an empty
				// table from a non-99999999 center.
				if(table.size() == 0){
					throw new UserException (-98, -9999, getClass ().getName () + ".taxKindCollection()", "\u6e05\u8054\u7cfb\u7ba1\u7406\u5458\uff0c\u8fdb\u884c\u7f34\u7eb3\u7a0e\u91d1\u7c7b\u522bACCTAXPAYCODE\u914d\u7f6e\uff01");
				}
			}
			
			return table ;		
		}	
		catch (Exception e){
			throw e;
		}		
	}	


	/**
	 * 查询税金配置表，汇总中心代码  集合	
	 */
	public List getTaxPayCenterCodeInfo (String[] arrTaxKindCode,String accBookType,
			String accBookCode,DbPool dbpool) throws Exception {
		// Collects the distinct wlcentercode values configured for the given tax kinds in this
		// book, across all centers including 99999999. Each one becomes the target of a separate
		// collecting voucher.
		String strTaxKind = "";
		String strWhereTaxKind = " (";
		// Only the tax kind before '-' is used: {"sale-2221/07/", "stamp-2221/08/"} gives "
		// ('sale' , 'stamp')".
		for (int i = 0;i<arrTaxKindCode.length ;i++ ){
			strTaxKind = arrTaxKindCode[i];
			String strTaxKindCode = strTaxKind.substring (0,strTaxKind.indexOf ("-"));
			if (i == (arrTaxKindCode.length - 1 )){
			strWhereTaxKind = strWhereTaxKind +"'"+escapeLiteral(strTaxKindCode)+"'";
			}
			else{
				strWhereTaxKind = strWhereTaxKind +"'"+escapeLiteral(strTaxKindCode)+"' , ";
			}
		}
		strWhereTaxKind = strWhereTaxKind + ")";

		String strSQL = "select  distinct wlcentercode  from  AccTaxPayCode where 1 =1 "
						+"  and accBookType = '"+escapeLiteral(accBookType)+"' "
						+" and accBookCode = '"+escapeLiteral(accBookCode)+"' "
						+" and taxkindcode in "+strWhereTaxKind+"   "
						+" and validstatus = '1'  ";
		List list = new ArrayList();
		AccTaxPayCodeSchema  iAccTaxPayCodeSchema = null;
		try{
			ResultSet resultSet = dbpool.query (strSQL);
			while(resultSet.next()){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				// Column 1 of the distinct result, wrapped in a schema so that callers can read it
				// through getWLCenterCode.
				iAccTaxPayCodeSchema.setWLCenterCode(resultSet.getString (1));
				list.add(iAccTaxPayCodeSchema);
			}	
			resultSet.close();		
			return list;		
		}	
		catch (Exception e){
			throw e;
		}	
	}

	/**
	 * 生成所选核算单位的支付缴纳税金凭证，返回生成结果信息
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode --arrBranchCode,arrCenterCode同一个核算单位与入账单位一一对应
	 * @param iYearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode 缴纳税金类别(缴纳税金类别-科目代号+方向)
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String autoCreateAllTaxPayVoucher(String iAccBookType, String iAccBookCode, String[] arrCenterCode
	 , String[] arrBranchCode,String iYearMonth, String iTaxYearMonth,String[] arrTaxKindCode,
	 String VoucherDate ,String OperatorCode,String OperatorBranch )throws UserException, Exception {
		// Payment entry point that reads accarticlebalance for the tax month. One transaction
		// covers both the per-center vouchers and the collecting vouchers built by
		// createAllTaxPayVoucherInfo.
		DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
            dbpool.beginTransaction();
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length - 1) {
                    strWhereCom = strWhereCom + "'" + escapeLiteral(arrCenterCode[i]) + "'";
                } else {
                    strWhereCom = strWhereCom + "'" + escapeLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom = strWhereCom + ")";

            // Each selected entry adds a pair condition on the item code and the full item text
            // after '-'. "sale-2221/07/" adds "( itemcode = '2221' and directionidx = '2221/07/'
            // )", and several entries are ORed inside one " AND ( … )".
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = (arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length()));
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                if (i == 0) {
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + escapeLiteral(itemcode) + "' and directionidx = '" + escapeLiteral(strTaxDebitItem) + "' ) ";
                } else {
                    strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + escapeLiteral(itemcode) + "' and directionidx = '" + escapeLiteral(strTaxDebitItem) + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";

            // Sums the negated balancedest per grouping and keeps non-zero totals, so a balance of
            // -500 becomes CreditDest 500 and a balance that nets to zero is dropped.
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,directionidx, DirectionOther,F05,F28,SUM(-balancedest) AS CreditDest "
                    + " FROM accarticlebalance "
                    + " WHERE AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "' AND CenterCode in " + strWhereCom + " "
                    + " AND YearMonth='" + escapeLiteral(iTaxYearMonth) + "'  " + strWhereTaxKind
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,directionidx,DirectionOther,F05,F28 "
                    + " having SUM(-balancedest) <> 0 "
                    + " ORDER BY ItemCode,DirectionOther ";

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

                schema.setItemCode("" + resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));

                // The non-zero HAVING clause means every row here carries an amount.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // A fixed heading is appended first. If, after the per-center work, the field equals
            // that heading and nothing more, no voucher line was added and the text is swapped for
            // a notice. The test works only when the field was empty at the start of the call.
            voucherNoMsg = voucherNoMsg + "\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\uff0c\u751f\u6210\u5982\u4e0b\u51ed\u8bc1\uff1a";
            createAllTaxPayVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, 
            		iYearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase,
                    VoucherDate, OperatorCode, OperatorBranch,dbpool);
            if("\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\uff0c\u751f\u6210\u5982\u4e0b\u51ed\u8bc1\uff1a".equals(voucherNoMsg)){
            	voucherNoMsg = "\u6240\u9009\u6838\u7b97\u5355\u4f4d\u672a\u751f\u6210\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\uff01";
            }
	    System.out.println("\u652f\u4ed8\u7f34\u7eb3\u7a0e\u91d1\u51ed\u8bc1\u5b8c\u6210\u4fe1\u606f===="+voucherNoMsg);  	
            // A single commit makes every center's vouchers and the collecting vouchers permanent
            // together.
            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
		// Returned after the pool is closed; a thrown exception skips this return.
		return voucherNoMsg;
	}

	/**
	 * 按核算单位及归属方分别生成支付缴纳税金凭证
	 * 
	 * @param accBookType
	 * @param accBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode
	 *            --arrBranchCode,arrCenterCode同一个核算单位与入账单位一一对应
	 * @param yearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 *            缴纳税金类别(缴纳税金类别-科目代号+方向)
	 * @param schemasTempBase
	 *            基础数据
	 * @param voucherDate
	 *            入账日期
	 * @param operatorCode
	 *            操作人
	 * @param operatorBranch
	 *            操作机构
	 * @param dbpool
	 * @throws Exception
	 */
	public void createAllTaxPayVoucherInfo(String accBookType,
			String accBookCode, String[] arrCenterCode, String[] arrBranchCode,
			String yearMonth, String iTaxYearMonth, String[] arrTaxKindCode,
			Vector schemasTempBase, String voucherDate, String operatorCode,
			String operatorBranch, DbPool dbpool) throws Exception {
		// Makes two passes over the same rows: first one voucher per selected center from that
		// center's own rows, then one voucher per configured WL center, gathering the rows of
		// every center whose configuration names it. There is no rollback here; the entry method
		// rolls back.
		try {

			new BLPrpDcompany();

			String iCenterCode = "";
			AccSubVoucherSchema tempSchema = null;
			// 1、各个机构生成支付缴纳税金凭证
			for (int i = 0; i < arrCenterCode.length; i++) {
				iCenterCode = arrCenterCode[i];
				Vector schemasTempBase1 = new Vector();
				for (int j = 0; j < schemasTempBase.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
					if (iCenterCode.equals(tempSchema.getCenterCode())) {
						schemasTempBase1.add(tempSchema);
					}
				}
				this.autoCreateTaxPayVoucherEachCom(dbpool,accBookType,
						accBookCode, iCenterCode, yearMonth, iTaxYearMonth,
						arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode,operatorBranch);
			}

			// 2、归属方 生成支付缴纳税金凭证-单独的支付缴纳凭证来体现
			String centerCode = "";
			List list = new ArrayList();
			// The WL centers come from configuration, not from the selected centers, so a WL
			// center outside arrCenterCode still gets a voucher when rows point to it.
			list = getTaxPayCenterCodeInfo(arrTaxKindCode,accBookType,accBookCode, dbpool);
			AccTaxPayCodeSchema  iAccTaxPayCodeSchema = null;
			for (int i = 0 ;i<list.size();i++){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				iAccTaxPayCodeSchema = (AccTaxPayCodeSchema)list.get(i);
				centerCode = iAccTaxPayCodeSchema.getWLCenterCode();
				// Receives the unfiltered rows; the callee keeps only rows whose center's
				// configuration names centerCode as its WL center.
				this.autoCreateTaxPayVoucherWLCom(dbpool,accBookType,
						accBookCode, arrCenterCode, centerCode, yearMonth,
						iTaxYearMonth, arrTaxKindCode,
						schemasTempBase, voucherDate, operatorCode, operatorBranch);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

/**
 * Builds tax-payment vouchers from the tax kind entries and the sub-voucher
 * rows supplied by the caller, then saves them.
 */
	/**生成缴税凭证
	@param dbpool DbPool 数据库连接
	@param iAccBookType String 账别
	@param iAccBookCode String 账套
	@param arrCenterCode String[] 要结转的CenterCode列表
	@param iCenterCode String 本次结转的CenterCode
	@param iYearMonth String 账务年月
	@param iTaxYearMonth String 税款所属年月
	@param arrTaxKindCode String[] 要生成的税种列表
	@param schemasTempBase Vector 待处理的分录
	@param VoucherDate String 凭证日期
	@param OperatorCode String 操作员
	@param OperatorBranch String 操作员机构
	*/
  public void autoCreateTaxPayVoucherWLCom(DbPool dbpool, String iAccBookType,
						   String iAccBookCode,
						   String[] arrCenterCode,
						   String iCenterCode,
						   String iYearMonth,
               String iTaxYearMonth,
						   String[] arrTaxKindCode,
						   Vector schemasTempBase,
						   String VoucherDate, String OperatorCode,String OperatorBranch
             ) throws Exception
  {
    // Builds one voucher for WL center iCenterCode out of all centers' rows. For each row whose
    // center's configuration names this WL center, it debits the configured credit item with F22 =
    // source center and credits the bank item. This mirrors the per-center payment, which credits
    // the same item with F22 = WL center.
    try
    {

      BLAccVoucher blAccVoucher = new BLAccVoucher();
      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

      String strCenterCode = "";
      String strTaxKind = "";
      //初始化分录
      for (int i = 0; i < arrTaxKindCode.length; i++)
      {
        // Entries have the form "kind-item": "sale-2221/07/" yields kind "sale", item text
        // "2221/07/" and item code "2221".
        strTaxKind = arrTaxKindCode[i];
        String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
        String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1,strTaxKind.length() );
        String itemcode = strTaxDebitItem.substring(0,4);
        String directionidx = strTaxDebitItem.substring(5);
        if ("".equals(directionidx)) directionidx = "00";


        AccSubVoucherSchema accSubVoucherSchema = null;
        AccSubVoucherSchema tempSchema = null;
        Vector schemasTemp = new Vector();
        // Keeps the rows on this item whose direction index equals the whole item text after '-'.
        for(int j = 0; j < schemasTempBase.size(); j ++){
          tempSchema = new AccSubVoucherSchema();
          tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
          if(itemcode.equals(tempSchema.getItemCode()))
            if(strTaxDebitItem.equals(tempSchema.getDirectionIdx()))
      	      schemasTemp.add(tempSchema);
        }
        double dblFee = 0;
        String riskCode="";
        for(int j=0; j < schemasTemp.size() && schemasTemp.size() !=0; j++){
          tempSchema = new AccSubVoucherSchema();
          tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
          if(Double.parseDouble(tempSchema.getCreditDest()) != 0){


            String f05 = tempSchema.getF05();
            riskCode = blAccSubVoucher.strModify(f05);
      	  	riskCode.substring(0,2);

      	  	strCenterCode = tempSchema.getCenterCode();


      	  	Hashtable hashtable = new Hashtable();
            // Configuration is read for the row's own center, once per row, climbing to parent
            // companies when that center has none.
            hashtable = taxKindCollection(dbpool,strCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);

            String strDebititem = (String) hashtable.get("strDebititem");
            String strCredititem = (String) hashtable.get("strCredititem");
            String strBankititem = (String) hashtable.get("strBankititem");
            String strWLCenterCode = (String) hashtable.get("strWLCenterCode");
            String strTaxKindName = (String) hashtable.get("strTaxKindName");
            String strArticleCode09 = (String) hashtable.get("strArticleCode09");
            String strArticleCode15 = (String) hashtable.get("strArticleCode15");
      	  	
      	  	// A NULL wlcentercode would already have failed in taxKindCollection's put. Rows that
      	  	// point to a different WL center are ignored here and handled when that center's turn
      	  	// comes.
      	  	if(strWLCenterCode.equals(iCenterCode))
      	    {
              //借方科目
              accSubVoucherSchema = new AccSubVoucherSchema();
              accSubVoucherSchema.setAccBookType(iAccBookType);
              accSubVoucherSchema.setAccBookCode(iAccBookCode);
              accSubVoucherSchema.setCenterCode(iCenterCode);
              accSubVoucherSchema.setYearMonth(iYearMonth);
              accSubVoucherSchema.setVoucherDate(VoucherDate);
              // Posts to the configured credit item, the account that the per-center payment
              // credited, with F22 naming the paying center.
              accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
              accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
              accSubVoucherSchema.setF22(strCenterCode); 
              accSubVoucherSchema.setRemark("缴纳税金："+iTaxYearMonth+strTaxKindName);
              accSubVoucherSchema.setCurrency("CNY");
              accSubVoucherSchema.setExchangeRate("1.0");
              accSubVoucherSchema.setF26(tempSchema.getF26());
              accSubVoucherSchema.setCreditSource("0.0");
              // The amount is the row's CreditDest passed through Str.round at 4 and then 2
              // places, and it is read back as dblFee below.
              accSubVoucherSchema
                .setDebitSource("" +
                                Str
                                .round(Str
                                       .round(Double
                                              .parseDouble(tempSchema
                                                  .getCreditDest()),4),2));
              accSubVoucherSchema.setCreditDest("0.0");
              accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
              dblFee=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
              // A zero amount leaves no debit, and the bank credit below is skipped as well.
              if(dblFee==0) { }  else	blAccSubVoucher.setArr(accSubVoucherSchema);

              //贷方科目
                  accSubVoucherSchema = new AccSubVoucherSchema();
                  accSubVoucherSchema.setVoucherDate(VoucherDate);
                  accSubVoucherSchema.setAccBookType(iAccBookType);
                  accSubVoucherSchema.setAccBookCode(iAccBookCode);
                  accSubVoucherSchema.setCenterCode(iCenterCode);
                  accSubVoucherSchema.setYearMonth(iYearMonth);
                  // The bank line takes F09 and F15 from the article codes with their
                  // two-character prefix removed, so "CC" plus a nature gives the nature. A code
                  // shorter than two characters throws.
                  accSubVoucherSchema.setItemCode(strBankititem.substring(0,4));
                  accSubVoucherSchema.setDirectionIdx(strBankititem.substring(5));
                  accSubVoucherSchema.setF09(strArticleCode09.substring(2));
                  accSubVoucherSchema.setF15(strArticleCode15.substring(2));
                  accSubVoucherSchema.setF26(tempSchema.getF26());
                  // DirectionOther carries the tax item text, which the bank-article step reads
                  // for lines on item 1002.
                  accSubVoucherSchema.setDirectionOther(strTaxDebitItem);
                  accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
                  accSubVoucherSchema.setCurrency("CNY");
                  accSubVoucherSchema.setExchangeRate("1.0");
                  accSubVoucherSchema.setCreditSource(dblFee+"");
                  accSubVoucherSchema.setDebitSource("0.0");
                  accSubVoucherSchema.setCreditDest(dblFee+"");
              accSubVoucherSchema.setDebitDest("0.0");
             
            	if(dblFee==0) {}
            	else	blAccSubVoucher.setArr(accSubVoucherSchema);
            }
      	  }
    }
  }

    //插入数据
    if (blAccSubVoucher.getSize() > 0) {
      //生成序号
      for (int k = 0; k < blAccSubVoucher.getSize(); k++)
      {
        blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
    	// Lines on item 1002 go through createRawArticleByAutoTaxBank with their DirectionOther;
    	// every other line uses createRawArticle.
    	if("1002".equals(blAccSubVoucher.getArr(k).getItemCode())){
    		blAccSubVoucher.createRawArticleByAutoTaxBank(dbpool, blAccSubVoucher.getArr(k),blAccSubVoucher.getArr(k).getDirectionOther());
    	}else{
    		blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k), "");
    	}
      }
      //增加凭证表
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      accMainVoucherSchema.setAccBookType(iAccBookType);
      accMainVoucherSchema.setAccBookCode(iAccBookCode);
      accMainVoucherSchema.setYearMonth(iYearMonth);
      accMainVoucherSchema.setCenterCode(iCenterCode);
      accMainVoucherSchema.setBranchCode(iCenterCode);
      accMainVoucherSchema.setVoucherDate(VoucherDate);
      accMainVoucherSchema.setAuxNumber("0");
      accMainVoucherSchema.setOperatorCode(OperatorCode);
      accMainVoucherSchema.setGenerateWay("11");
      accMainVoucherSchema.setOperatorBranch(OperatorBranch);
      accMainVoucherSchema.setVoucherFlag("1");
      if ( (iYearMonth.trim().substring(4, 6)).equals("JS"))
      {
        accMainVoucherSchema.setVoucherType("6");
      }
      else
      {
        accMainVoucherSchema.setVoucherType("1");
      }

      blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
      blAccSubVoucher.voucherComp("111");

      blAccSubVoucher.voucherOrder();
      blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
      blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
      //提交数据库处理
      blAccVoucher.save(dbpool);
      // This method appends the voucher line to the message but, unlike
      // autoCreateTaxPayVoucherEachCom, does not mark any balance rows.
      this.voucherNoMsg += "<br>核算单位为" + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
          + "下的凭证：" + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
    }
  }catch(Exception ex){
    ex.printStackTrace();
    throw ex;
  }
}
  /**
	 * 分张生成核税凭证
	 * @param dbpool
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iYearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 * @param schemasTempBase
	 * @param VoucherDate 凭证日期
	 * @param OperatorCode
	 * @param OperatorBranch
	 * @throws UserException
	 * @throws Exception
	 */
  public void autoCreateTaxPayVoucherEachCom(DbPool dbpool, String iAccBookType,
			   String iAccBookCode,
			   String iCenterCode,
			   String iYearMonth,
       String iTaxYearMonth,
			   String[] arrTaxKindCode,
			   Vector schemasTempBase,
			   String VoucherDate, String OperatorCode,String OperatorBranch
     ) throws UserException, Exception
  {
  	  // Builds one payment voucher for one center. For each tax kind, the rows on its item become
  	  // a debit on the configured debit item and a credit on the configured credit item with F22 =
  	  // WL center. After saving, the matching AccTaxArticleBalance rows receive the voucher
  	  // number.
  	  try{

  	      
	      BLAccVoucher blAccVoucher = new BLAccVoucher();
	      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
	      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	      String strTaxKind = "";
	      String strTaxKindCode="";
	      String strDebititem="";
	      String strCredititem="";
	      String strBankititem="";
	      String strWLCenterCode="";
	      String strTaxKindName = "";
	      String strTaxKey="";
	      //初始化分录
	      for (int i = 0; i < arrTaxKindCode.length; i++)
	      {
	        strTaxKind = arrTaxKindCode[i];
	        strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
	        String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1,strTaxKind.length() );
	        String itemcode = strTaxDebitItem.substring(0,4);
	        String directionidx = strTaxDebitItem.substring(5);
	        if ("".equals(directionidx)) directionidx = "00";
	        Hashtable<String,String> hashtable = new Hashtable<String,String>();
            // Configuration is loaded once per tax kind for this center, before the row filter, so
            // even a kind with no rows needs configuration somewhere up the chain or the climb
            // throws.
            hashtable = taxKindCollection(dbpool,iCenterCode,iAccBookType,iAccBookCode,strTaxKindCode);
            strDebititem = (String) hashtable.get("strDebititem");
            strCredititem = (String) hashtable.get("strCredititem");
            strBankititem = (String) hashtable.get("strBankititem");
            strWLCenterCode = (String) hashtable.get("strWLCenterCode");
            strTaxKindName = (String) hashtable.get("strTaxKindName");
            strTaxKey = (String) hashtable.get("strTaxKey");
            
            Vector schemasTemp = new Vector();
	        AccSubVoucherSchema accSubVoucherSchema = null;
	        AccSubVoucherSchema tempSchema = null;
	        for(int j = 0; j < schemasTempBase.size(); j ++){
	          tempSchema = new AccSubVoucherSchema();
	          tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
	          if(itemcode.equals(tempSchema.getItemCode()))
	            if(strTaxDebitItem.equals(tempSchema.getDirectionIdx()))
	      	      schemasTemp.add(tempSchema);
	        }
	        double dblFee = 0;
	        double balance = 0;
	        String riskCode = "";
	        for(int j=0; j < schemasTemp.size() && schemasTemp.size() !=0; j++)
	        {
	          tempSchema = new AccSubVoucherSchema();
	          tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
	          if(Double.parseDouble(tempSchema.getCreditDest()) != 0){
	
	            String f05 = tempSchema.getF05();
	            riskCode = blAccSubVoucher.strModify(f05);
	      	  	riskCode.substring(0,2);
	      	  	
	      	  	//借方科目
	      	  	accSubVoucherSchema = new AccSubVoucherSchema();
	              accSubVoucherSchema.setAccBookType(iAccBookType);
	              accSubVoucherSchema.setAccBookCode(iAccBookCode);
	              accSubVoucherSchema.setCenterCode(iCenterCode);
	              accSubVoucherSchema.setYearMonth(iYearMonth);
	              accSubVoucherSchema.setVoucherDate(VoucherDate);//凭证日期
	              accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
	              accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
	              accSubVoucherSchema.setF05(riskCode);
	              // The first two characters of the stored F28 are dropped; an F28 shorter than
	              // two characters throws.
	              accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
	              accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
	              accSubVoucherSchema.setCurrency("CNY");
	              accSubVoucherSchema.setExchangeRate("1.0");
	              accSubVoucherSchema.setF26(tempSchema.getF26());
	              accSubVoucherSchema.setCreditSource("0.0");
	              accSubVoucherSchema
	                .setDebitSource("" +
	                                Str
	                                .round(Str
	                                       .round(Double
	                                              .parseDouble(tempSchema
	                                                  .getCreditDest()),4),2));
	              accSubVoucherSchema.setCreditDest("0.0");
	              accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
	              // dblFee is read back from the rounded string, so both lines carry the same
	              // figure.
	              dblFee=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
	              balance=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()) );
	
	              if(dblFee==0) { }  else	blAccSubVoucher.setArr(accSubVoucherSchema);
	
	              
	              //贷方科目
	              accSubVoucherSchema = new AccSubVoucherSchema();
	              accSubVoucherSchema.setVoucherDate(VoucherDate);
	              accSubVoucherSchema.setAccBookType(iAccBookType);
	              accSubVoucherSchema.setAccBookCode(iAccBookCode);
	              accSubVoucherSchema.setCenterCode(iCenterCode);
	              accSubVoucherSchema.setYearMonth(iYearMonth);
	              accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
	              accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
	              accSubVoucherSchema.setRemark("缴纳："+iTaxYearMonth+strTaxKindName);
	              accSubVoucherSchema.setCurrency("CNY");
	              accSubVoucherSchema.setExchangeRate("1.0");
	              accSubVoucherSchema.setF26(tempSchema.getF26());                  
	              // F22 points at the WL center, and autoCreateTaxPayVoucherWLCom mirrors this
	              // line with F22 set to this center.
	              accSubVoucherSchema.setF22(strWLCenterCode); 
	              accSubVoucherSchema.setCreditSource(dblFee+"");
	              accSubVoucherSchema.setDebitSource("0.0");
	              accSubVoucherSchema.setCreditDest(dblFee+"");
	              accSubVoucherSchema.setDebitDest("0.0");
	            
	            	if(dblFee==0) {}
	            	else	blAccSubVoucher.setArr(accSubVoucherSchema);
	          }
	        }
	      }
	
	      //插入数据
	      if (blAccSubVoucher.getSize() > 0) {
	        //生成序号
	        for (int k = 0; k < blAccSubVoucher.getSize(); k++)
	        {
	          // Every line here goes through createRawArticle; this method builds no bank line.
	          blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
	          blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k), "");
	        }
	        //增加凭证表
	        AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
	        accMainVoucherSchema.setAccBookType(iAccBookType);
	        accMainVoucherSchema.setAccBookCode(iAccBookCode);
	        accMainVoucherSchema.setYearMonth(iYearMonth);
	        accMainVoucherSchema.setCenterCode(iCenterCode);
	        accMainVoucherSchema.setBranchCode(iCenterCode);
	        accMainVoucherSchema.setVoucherDate(VoucherDate);
	        accMainVoucherSchema.setAuxNumber("0");
	        accMainVoucherSchema.setOperatorCode(OperatorCode);
	        accMainVoucherSchema.setGenerateWay("11");
	        accMainVoucherSchema.setOperatorBranch(OperatorBranch);
	        accMainVoucherSchema.setVoucherFlag("1");
	        if ( (iYearMonth.trim().substring(4, 6)).equals("JS"))
	        {
	          accMainVoucherSchema.setVoucherType("6");
	        }
	        else
	        {
	          accMainVoucherSchema.setVoucherType("1");
	        }
	        blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
	
	        blAccSubVoucher.voucherComp("111");
	
	        blAccSubVoucher.voucherOrder();
	
			blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
	        blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
	
	        //提交数据库处理
	        blAccVoucher.save(dbpool);
	        this.voucherNoMsg += "<br>核算单位为"
	            + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
	            + "下的凭证：" + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
	       // Marks this center's unvouchered AccTaxArticleBalance rows for the tax month and the
	       // selected kinds with the new voucher number and the payment month, inside the same
	       // transaction.
	       updateAccTaxBalanceFlag(dbpool, iAccBookType,  iAccBookCode, iCenterCode,iYearMonth,iTaxYearMonth,arrTaxKindCode,blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
	  
	      }
	  	}catch(Exception ex){
	  		ex.printStackTrace();
	  		throw ex;
	  }
  }

    /**
     * Description: 汇总应收应付余额表ACCTAXARTICLEBALANCE中尚未生成凭证的税金数据，
     *              按中心代码分组返回
     */
    public Hashtable getCreateTaxPayVoucherList1(
            String iAccBookType,
            String iAccBookCode,
            String[] arrCenterCode,
            String[] arrBranchCode,
            String iYearMonth,   //计算凭证汇总的会计期间
            String iTaxYearMonth,  //计算凭证税金计提的期间
            String[] arrTaxKindCode,  //用于前台选择所创建的税种
            String OperatorCode,
            String OperatorBranch)throws Exception
    {
        //1.1 打开数据库连接
        DbPool dbpool = new DbPool();
        // Opens its own pool. prepareTaxbalance rebuilds the balance rows inside this transaction,
        // and the summary query reads them before the commit.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";

        // 2. 定义变量
        Hashtable table = new Hashtable();
        Vector schemasTempBase = new Vector();

        try
        {
            // 开始事务
            dbpool.beginTransaction();
            //=====  3.0 根据所选择的相关的条件更新中心应收,应付和余额表中符合条件的数据
            prepareTaxbalance(dbpool,iTaxYearMonth,arrCenterCode,arrTaxKindCode,OperatorCode,OperatorBranch);
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            // 3.1首先拼出Sql情况
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++)
            {
                if (i == arrCenterCode.length - 1)
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
                }
                else
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom += ")";

            // Two filters are built: an IN list of tax kind codes and ORed item/direction pairs on
            // acc. columns. "sale-2221/07/" adds 'sale' to the first and "( acc.itemcode = '2221'
            // and acc.directionidx = '2221/07/' )" to the second.
            String strWhereTaxkindcode = "(";
            String strWhereTaxKind = " AND (";
            String strTaxDebitItem = "";
            String itemcode = "";
            String directionidx = "";
            String taxkindcode="";
            //税金计提凭证的项目
            for(int i=0;i<arrTaxKindCode.length;i++)
            {
                strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-")+1,arrTaxKindCode[i].length());
                itemcode = strTaxDebitItem.substring(0,4);
                directionidx = strTaxDebitItem.substring(5);
                if("".equals(directionidx))  //如果为空则附加为"00"
                {
                    directionidx = "00";
                }
                String straxKindCode = arrTaxKindCode[i];

                taxkindcode = straxKindCode.substring(0, straxKindCode.indexOf("-"));

                if (i == 0)
                {
                    strWhereTaxKind += " ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+="'"+escapeSqlLiteral(taxkindcode)+"'";
                }
                else
                {
                    strWhereTaxKind += " or ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+=" ,'"+escapeSqlLiteral(taxkindcode)+"'  ";
                }
            }
            strWhereTaxKind += ")";
            // The inner query sums unvouchered credit in acctaxarticlebalance per center, item,
            // direction and kind, keeping non-zero totals, and attaches each center's comlevel and
            // the level-3 company found by walking uppercomcode upward with CONNECT BY. The middle
            // query's decode keeps level-1 and level-2 centers as they are and replaces any other
            // center with that level-3 code. The outer query regroups and sums, so a level-4
            // center whose level-3 ancestor is C3 is reported under C3 with C3's name. taxkindcode
            // comes back as kind||'-'||direction.
            strWhereTaxkindcode+=")";

            //合并支公司到分公司
            strSQL =
                    //外部SQL的group by分公司，科目，方向，税种
                    "select res.centercode, " +                                                                   
                    "       (select dc.comcname from prpdcompany dc where dc.comcode = res.centercode ) as comcname , " +                               
                    "       res.yearmonth, " +  
                    "       res.itemcode,res.directionidx,res.taxkindcode,res.taxkindname, " +                                       
                    "       sum(res.creditdest) as creditdest " +                                          
                    "  from (select decode(res.comlevel,1, res.centercode,2, res.centercode,res.comcode) as centercode, " +                                              
                    "               res.yearmonth, " +                                  
                    "                  res.itemcode, " +                                   
                    "                  res.directionidx, " +                               
                    "               res.taxkindcode, " +                                
                    "               res.taxkindname, " +                                
                    "               res.creditdest as creditdest " +                               
                    "          from (select acc.centercode, " +                                                 
                    "                         (select comlevel " +                                               
                    "                           from prpdcompany dc " +                                            
                    "                          where dc.comcode = acc.centercode) as comlevel, " +                               
                    "               (select comcode " +                                                
                    "                  from prpdcompany " +                               
                    "                 where comlevel =  '3' "  +                                       
                    "              start with comcode = acc.centercode " +                          
                    "              connect by prior uppercomcode = comcode " +                              
                    "                  and prior comcode != comcode " +                                
                    "                    and validstatus = '1') as comcode,      " +                                          
                    "                 acc.yearmonth, " +                                  
                    "                  acc.itemcode, " +                                   
                    "                  acc.directionidx, " +                               
                    " acc.taxkindcode || '-' || acc.directionidx as taxkindcode, " +              
                    "                  acc.taxkindname, " +                                 
                    "                  sum(acc.creditdest) as creditdest " +                         
                    "             from acctaxarticlebalance acc "  +                              
                    "        where acc.accbooktype = '02'  " +                                      
                    "                and acc.accbookcode = '11' " +                                      
                    "                and acc.voucherno is null  " +                                      
                    "	        and acc.yearmonth = '"+iTaxYearMonth+"' " + 
                    "	        and acc.centercode in "+strWhereCom+" " +                
                    "	        and acc.taxkindcode in "+strWhereTaxkindcode+" "+
                    strWhereTaxKind + " " +
                    "         group by acc.centercode,acc.yearmonth, " +
                    " 			 acc.itemcode,acc.taxkindcode," +
                    "			 acc.taxkindname, acc.directionidx  " + 
                    "        having sum(acc.creditdest) <> 0  ) res) res  " +                                 
                    "group by res.centercode, res.yearmonth," +
                    "        res.itemcode, res.directionidx, " +
                    "        res.taxkindcode, res.taxkindname    ";
            //------------------------合并支公司到分公司结束------------------------------------

            ResultSet resultSet = dbpool.query(strSQL);
            AccTaxPayCodeDto schema = null;
            // Each result row becomes an AccTaxPayCodeDto, with the direction text stored in its
            // Debititem field.
            while(resultSet.next())
            {
                schema = new AccTaxPayCodeDto();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setComCName(resultSet.getString("comcname"));
                schema.setYearMonth(resultSet.getString("yearmonth"));
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDebititem(resultSet.getString("directionidx"));
                schema.setTaxKindCode(resultSet.getString("taxkindcode"));
                schema.setTaxKindName(resultSet.getString("taxkindname"));
                schema.setCreditDest(resultSet.getDouble("creditdest"));
                schemasTempBase.add(schema);
            }

            // 将数据转换成Hashtable
            String iCenterCode = "";
            AccTaxPayCodeDto tempSchema = null;
            // Rows are grouped under the requested codes. A row rolled up to a level-3 code
            // appears only if that code is itself in arrCenterCode, and every requested center
            // gets a vector, possibly empty.
            for(int i=0;i<arrCenterCode.length;i++)
            {
                iCenterCode = arrCenterCode[i];
                Vector schemasTempBase1 = new Vector();
                for(int j=0;j<schemasTempBase.size();j++)
                {
                    tempSchema = new AccTaxPayCodeDto();
                    tempSchema = (AccTaxPayCodeDto)schemasTempBase.get(j);
                    if(iCenterCode.equals(tempSchema.getCenterCode()))
                    {
                        schemasTempBase1.add(tempSchema);
                    }
                }
                table.put(iCenterCode,schemasTempBase1);
            }

            resultSet.close();
            // The commit also makes the balance rows rebuilt by prepareTaxbalance permanent.
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // 5.2 打印异常信息
            e.printStackTrace();
            // 5.2 事务回滚
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
        return table;
    }

    /**
     * Description: 实现根据某一个计提代码提取发生额进行计提
     */
    public Vector getCreateTaxPayRiskVoucherList(
            String accBookType,
            String accBookCode,
            String[] arrCenterCode,
            String[] arrBranchCode,
            String yearMonth,   //计算凭证汇总的会计期间
            String iTaxYearMonth,  //计算凭证税金计提的期间
            String strTaxKindCode,  //用于前台选择所创建的税种
            String operatorCode,
            String operatorBranch)throws Exception
    {
        // 1. 定义变量
        Vector vector = new Vector();

        try
        {
            // 2. 更新税金核心应收应付和应收应付余额表数据
            String[] arrTaxKindCode = new String[1];
            arrTaxKindCode[0] = strTaxKindCode;
            // 2.1 更新风险基金的核心数据
            prepareTaxbalance(iTaxYearMonth,arrCenterCode,arrTaxKindCode,operatorCode,operatorBranch);

            // 3. 提取风险基金数据进行计算
            vector = getTaxPayArticleBalanceInfo(arrCenterCode,iTaxYearMonth,arrTaxKindCode);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        return vector;
    }

    /**
     * Description: 获取当前记提的应收应付余额表数据
     */
    public Vector getTaxPayArticleBalanceInfo(String[] arrCenterCode,
                                              String iTaxYearMonth,
                                              String[] arrTaxKindCode) throws SQLException, Exception
    {
        // 1.1 打开数据库连接
        DbPool dbpool = new DbPool();
        // A read-only query run inside a transaction on its own pool. It returns unvouchered
        // AccTaxArticleBalance totals per center, serial number, month, item, kind and direction.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";

        // 2. 定义变量
        Vector schemasTempBase = new Vector();

        try
        {
            // 开始事务
            dbpool.beginTransaction();
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            // 3.1首先拼出Sql情况
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++)
            {
                if (i == arrCenterCode.length - 1)
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
                }
                else
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom += ")";

            String strWhereTaxkindcode = "(";
            String strWhereTaxKind = " AND (";
            String strTaxDebitItem = "";
            String itemcode = "";
            String directionidx = "";
            String taxkindcode="";
            //税金计提凭证的项目
            for(int i=0;i<arrTaxKindCode.length;i++)
            {
                //将科目和方向从税种中提取出来
                strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-")+1,arrTaxKindCode[i].length());
                itemcode = strTaxDebitItem.substring(0,4);
                directionidx = strTaxDebitItem.substring(5);
                if("".equals(directionidx))  //如果为空则附加为"00"
                {
                    directionidx = "00";
                }
                String straxKindCode = arrTaxKindCode[i];

                taxkindcode = straxKindCode.substring(0, straxKindCode.indexOf("-"));

                if (i == 0)
                {
                    strWhereTaxKind += " ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+="'"+escapeSqlLiteral(taxkindcode)+"'";
                }
                else
                {
                    strWhereTaxKind += " or ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+=" ,'"+escapeSqlLiteral(taxkindcode)+"'  ";
                }
            }
            strWhereTaxKind += ")";
            strWhereTaxkindcode+=")";

            // Uses the same filters as getCreateTaxPayVoucherList1 but does not roll centers up.
            // Rows are ordered by center, month, item and direction, and each returns both the
            // balance sum and the creditdest sum.
            strSQL =            
                    " select acc.centercode, " +                                   
                    "                acc.serialno,   " +                                
                    "                (select dc.comcname from prpdcompany dc where dc.comcode = acc.centercode ) as comcname ,    " +        
                    "                acc.yearmonth,   " +                              
                    "                acc.itemcode,     " +                                 
                    "                acc.directionidx,  " +                          
                    "                acc.taxkindcode||'-'||acc.directionidx as taxkindcode, " +                       
                    "                acc.taxkindname ,  " +                             
                    "                sum(acc.balance) as balance ,  " +            
                    "                sum(acc.creditdest) as creditdest  " +            
                    "          from acctaxarticlebalance acc   " +                     
                    "        where acc.accbooktype = '02'    " +                        
                    "           and acc.accbookcode = '11'    " +                       
                    "           and acc.voucherno is null    " +                       
                    "	   and acc.yearmonth = '"+iTaxYearMonth+"' " +                                  
                    "	   and acc.centercode in "+strWhereCom+" " +                             
                    "	   and acc.taxkindcode in "+strWhereTaxkindcode+" "+
                    strWhereTaxKind + " " +
                    " group by  acc.centercode,           " +                                 
                    "           acc.serialno,             " +
                    "           acc.yearmonth,            " +
                    "           acc.itemcode,             " +
                    "           acc.taxkindcode,          " +
                    "           acc.taxkindname ,         " +
                    "           acc.directionidx          " +
                    " having sum(acc.creditdest) <> 0    " + 
                    " order by  acc.centercode,           " +                            
                    "           acc.yearmonth,            " +                           
                    "           acc.itemcode,             " +                           
                    "           acc.directionidx          ";                              

            ResultSet resultSet = dbpool.query(strSQL);
            AccTaxPayCodeDto schema = null;
            while(resultSet.next())
            {
                schema = new AccTaxPayCodeDto();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setSerialNo(resultSet.getString("SerialNo"));
                schema.setComCName(resultSet.getString("comcname"));
                schema.setYearMonth(resultSet.getString("yearmonth"));
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDebititem(resultSet.getString("directionidx"));
                schema.setTaxKindCode(resultSet.getString("taxkindcode"));
                schema.setTaxKindName(resultSet.getString("taxkindname"));
                schema.setBalance(resultSet.getDouble("balance"));
                schema.setCreditDest(resultSet.getDouble("creditdest"));
                schemasTempBase.add(schema);
            }
            resultSet.close();
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // 5.2 打印异常信息
            e.printStackTrace();
            // 5.2 事务回滚
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
        return schemasTempBase;
    }


    /**
     * 从应收应付余额表中汇总风险基金科目当期的发生额，
     * 写入税金应收应付余额表
     */
    public void prepareTaxRiskBalance(
            String iTaxYearMonth,
            String strTaxKindCode,
            String OperatorCode, String OperatorBranch) throws SQLException, Exception
    {
        // Builds AccTaxArticleBalance rows directly from accarticlebalance for one direction and
        // month, across every center of book 02/11, and tags them with the tax kind configured at
        // center 99999999.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // 开始事务
            dbpool.beginTransaction();

            // 1.1 定义变量
            String strSQL = "";
            ResultSet resultSet = null;
            //define the temp
            Vector vector = new Vector();

            //截取出风险基金科目代码，方便在accarticlebalance里进行查询
            String taxKindCode = escapeSqlLiteral(strTaxKindCode.substring(0,strTaxKindCode.indexOf("-")));
            String strTaxDebitItem = escapeSqlLiteral(strTaxKindCode.substring(strTaxKindCode.indexOf("-")+1,strTaxKindCode.length()));
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            //1.2 获取计提凭证的所有数据
            strSQL =
                    "  select acc.centercode, " +           
                    "                acc.accbooktype,  " +        
                    "                acc.accbookcode,  " +          
                    "                acc.yearmonth,   " +          
                    "                acc.itemcode,     " +           
                    "                acc.directionidx, " +          
                    "                acc.f05,         " +           
                    "                acc.f12,       " +           
                    "                acc.f26,         " +           
                    "                acc.f28,         " +           
                    "                sum(-acc.balancedest) as balance,  " +        
                    "                sum(-acc.balancedest) as creditdest  " +       
                    "         from accarticlebalance acc   " +           
                    "       where acc.accbooktype = '02'     " +            
                    "          and acc.accbookcode = '11'     " +            
                    "          and acc.directionidx ='"+strTaxDebitItem+"'   " + 
                    "	   and acc.yearmonth = '"+iTaxYearMonth+"' " + 
                    "  group by acc.centercode, " +          
                    "           acc.accbooktype, " +         
                    "           acc.accbookcode, " +         
                    "           acc.yearmonth, " +           
                    "           acc.itemcode, " +            
                    "           acc.directionidx, " +        
                    "           acc.f05, " +                 
                    "           acc.f12, " +               
                    "           acc.f26, " +                 
                    "           acc.f28 " +                 
                    " having sum(-acc.balancedest) <> 0  " ;            

            resultSet = dbpool.query(strSQL.toString());
            //initial the accarticlebalance
            BLAccTaxArticleBalance blAccTaxArticleBalance = new BLAccTaxArticleBalance();
            AccTaxArticleBalanceSchema accTaxArticleBalanceSchema = null;
            while(resultSet.next())
            {
                accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                accTaxArticleBalanceSchema.setCenterCode(resultSet.getString("CenterCode"));
                accTaxArticleBalanceSchema.setAccbookType(resultSet.getString("AccbookType"));
                accTaxArticleBalanceSchema.setAccbookCode(resultSet.getString("AccbookCode"));
                accTaxArticleBalanceSchema.setYearmonth(resultSet.getString("Yearmonth"));
                accTaxArticleBalanceSchema.setItemCode(resultSet.getString("ItemCode"));
                accTaxArticleBalanceSchema.setDirectionidx(resultSet.getString("Directionidx"));
                accTaxArticleBalanceSchema.setF05(resultSet.getString("F05"));
                accTaxArticleBalanceSchema.setF12(resultSet.getString("F12"));
                accTaxArticleBalanceSchema.setF26(resultSet.getString("F26"));
                accTaxArticleBalanceSchema.setF28(resultSet.getString("F28"));
                accTaxArticleBalanceSchema.setBalance(resultSet.getDouble("Balance"));
                accTaxArticleBalanceSchema.setCreditdest(resultSet.getDouble("Creditdest"));

                vector.add(accTaxArticleBalanceSchema);
            }

            resultSet.close();
            // A two-decimal pattern used to round each credit total: 123.454 becomes 123.45.
            DecimalFormat df = new DecimalFormat("0.00"); //保留两位小数

            //2：通过税种代码获取税金代码信息
            BLAccTaxPayCode blAccTaxPayCode = new BLAccTaxPayCode();
            String strWhere =
                    " taxkindcode = '"+taxKindCode+"'"+
                    " and centercode='99999999' AND ValidStatus='1'   ";
            // Only the first configuration row is used. When none exists and the query returned
            // rows, accTaxPayCodeSchema stays null and the loop below fails with
            // NullPointerException.
            blAccTaxPayCode.query(strWhere,0);
            AccTaxPayCodeSchema accTaxPayCodeSchema = null;
            if(blAccTaxPayCode.getSize() > 0)
            {
                accTaxPayCodeSchema = blAccTaxPayCode.getArr(0);
            }
            DateTime dateTime = new DateTime(DateTime.current(), 16);
            double dbBalance = 0;
            //为每条汇总数据生成一条税金余额记录
            for(int j=0; j < vector.size() ; j++)
            {
                accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                accTaxArticleBalanceSchema = (AccTaxArticleBalanceSchema) vector.get(j);

                double creditdest = 0.d;
                // Balance and credit are both set to the rounded credit, so each new row starts
                // fully open.
                creditdest = Double.parseDouble(df.format(accTaxArticleBalanceSchema.getCreditdest()));
                dbBalance = dbBalance +creditdest;
                accTaxArticleBalanceSchema.setCreditdest(creditdest);
                accTaxArticleBalanceSchema.setBalance(creditdest);
                accTaxArticleBalanceSchema.setTaxKindCode(accTaxPayCodeSchema.getTaxKindCode());
                accTaxArticleBalanceSchema.setTaxKindName(accTaxPayCodeSchema.getTaxKindName());
                accTaxArticleBalanceSchema.setTaxKey(accTaxPayCodeSchema.getTaxKey());
                accTaxArticleBalanceSchema.setOperatorBranch(OperatorBranch);
                accTaxArticleBalanceSchema.setOperatorCode(OperatorCode);
                accTaxArticleBalanceSchema.setCreateDate(dateTime);
                // Serial 1 and a ten-character flag of zeros. updateAccTaxBalanceFlag later sets
                // the tenth character to '1', and saveTaxBalAdjust sets the first.
                accTaxArticleBalanceSchema.setSerialNo(1);
                accTaxArticleBalanceSchema.setFlag("0000000000");
                blAccTaxArticleBalance.setArr(accTaxArticleBalanceSchema);
            }

            // saveAll writes every collected row through this pool before the commit.
            blAccTaxArticleBalance.saveAll(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e)
        {
            //事务回滚
            dbpool.rollbackTransaction();
            // 打印异常信息
            e.printStackTrace();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * SQL字符串常量中的单引号转义
     */
    private static String sqlQuote(String value) {
        // Quote-doubling helper for the payment and balance queries below; null comes back as
        // null.
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * 支付缴纳税金凭证生成
     * 
     * @param iAccBookType
     * @param iAccBookCode
     * @param arrCenterCode
     * @param arrBranchCode
     * @param iYearMonth
     * @param iTaxYearMonth
     * @param arrTaxKindCode
     * @param VoucherDate
     * @param OperatorCode
     * @param OperatorBranch
     * @return
     * @throws UserException
     * @throws Exception
     */
    public String autoCreateAllTaxRiskPayVoucher(String iAccBookType, String iAccBookCode, String[] arrCenterCode,
            String[] arrBranchCode, String iYearMonth, String iTaxYearMonth, String[] arrTaxKindCode,
            String VoucherDate, String OperatorCode, String OperatorBranch) throws UserException, Exception {
        // Payment entry point fed by AccTaxArticleBalance rows that have no voucher yet. Otherwise
        // it follows autoCreateAllTaxPayVoucher, including the pass that builds the collecting
        // WL-center vouchers.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        ResultSet resultSet = null;
        try {
            dbpool.beginTransaction();

            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == (arrCenterCode.length - 1)) {
                    strWhereCom = strWhereCom + "'" + sqlQuote(arrCenterCode[i]) + "'";
                } else {
                    strWhereCom = strWhereCom + "'" + sqlQuote(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom = strWhereCom + ")";

            // 根据勾选的税种和方向剔除
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1,
                        arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx))
                    directionidx = "00";
                if (i == 0) {
                    strWhereTaxKind += " ( itemcode =  '" + sqlQuote(itemcode) + "' and directionidx = '"
                            + sqlQuote(strTaxDebitItem) + "' ) ";
                } else {
                    strWhereTaxKind += " or ( itemcode =  '" + sqlQuote(itemcode) + "' and directionidx = '"
                            + sqlQuote(strTaxDebitItem) + "' ) ";
                }

            }
            strWhereTaxKind += ")";
            //查询要生成支付缴纳记录的数据

            strSQL = " SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,"
                    + "SUM(CreditDest) AS CreditDest  FROM acctaxarticlebalance "
                    + " WHERE AccBookType='"
                    + sqlQuote(iAccBookType)
                    + "'"
                    + " AND AccBookCode='"
                    + sqlQuote(iAccBookCode)
                    + "' "
                    + " AND  voucherno is null "
                    + " AND CenterCode in "
                    + strWhereCom
                    + " "
                    + "AND YearMonth='"
                    + sqlQuote(iTaxYearMonth)
                    + "'  "
                    + strWhereTaxKind
                    + " GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 "
                    + " having SUM(CreditDest) <> 0 " + " ORDER BY ItemCode ";
            // Sums the unvouchered CreditDest per grouping for the tax month and the selected
            // items, keeping only non-zero totals, in item order.
            resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema schema = null;
            Vector<AccSubVoucherSchema> schemasTempBase = new Vector<AccSubVoucherSchema>();
            // 组装凭证Schema
            while (resultSet.next()) {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                schema.setF26(resultSet.getString("F26"));
                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));
                schema.setItemCode("" + resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                schemasTempBase.add(schema);
            }
            resultSet.close();

            // Uses the same heading-and-compare pattern as autoCreateAllTaxPayVoucher: if nothing
            // follows the heading after generation, the text becomes the no-voucher notice.
            voucherNoMsg += "支付缴纳税金凭证完成，生成如下凭证：";
            //核算单位/所选生成日期生成凭证
            createAllTaxPayVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, iYearMonth,
                    iTaxYearMonth, arrTaxKindCode, schemasTempBase, VoucherDate, OperatorCode, OperatorBranch, dbpool);

            if ("支付缴纳税金凭证完成，生成如下凭证：".equals(voucherNoMsg))
                voucherNoMsg = "所选核算单位未生成支付缴纳税金凭证！";
            System.out.println("支付缴纳税金凭证完成信息====" + voucherNoMsg);

            dbpool.commitTransaction();
        } catch (UserException ue) {
            ue.printStackTrace();
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return voucherNoMsg;
    }

    /**
     * Marks balance rows as paid after a payment voucher is saved: it sets voucherno and
     * payyearmonth and turns the tenth flag character into '1'. Only rows of the center, tax month
     * and listed kinds change, and only those with no voucher, a first flag character of '0' or
     * '1', and a tenth character other than '1'.
     */
    public void updateAccTaxBalanceFlag(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iYearMonth, String iTaxYearMonth, String[] arrTaxKindCode, String voucherNo)
            throws Exception, SQLException {
        // update flag=1 凭证号已生成   yearmonth 支付年月
        String strWhereTaxKindCode = "( ";
        // Builds "(  'sale'  ,'stamp' )" from entries such as "sale-2221/07/" and
        // "stamp-2221/08/"; only the part before '-' is used.
        for (int i = 0; i < arrTaxKindCode.length; i++) {
            String strTaxKind = arrTaxKindCode[i];
            String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
            if (i == 0) {
                strWhereTaxKindCode += " '" + sqlQuote(strTaxKindCode) + "' ";
            } else {
                strWhereTaxKindCode += " ,'" + sqlQuote(strTaxKindCode) + "' ";
            }
        }
        strWhereTaxKindCode += " ) ";

        // substr(flag, 0, 9) keeps the first nine characters, because Oracle treats start position
        // 0 as 1. So "0000000000" becomes "0000000001" and "1000000000" becomes "1000000001".
        String sqlTaxKind = " update acctaxarticlebalance ff " + "   set ff.voucherno    = '" + sqlQuote(voucherNo) + "' , "
                + "       ff.payyearmonth = '" + sqlQuote(iYearMonth) + "'," + "       ff.flag         = substr(ff.flag, 0, 9) || '1'     "
                + " where ff.accbooktype = '" + sqlQuote(iAccBookType) + "'                " + "   and ff.accbookcode = '" + sqlQuote(iAccBookCode)
                + "'                " + "   and ff.yearmonth = '" + sqlQuote(iTaxYearMonth) + "'                 " + "   and ff.centercode = '"
                + sqlQuote(iCenterCode) + "'                  " + "   and ff.taxkindcode in " + strWhereTaxKindCode + "       "
                + "   and ff.voucherno is null                            " + "   and substr(ff.flag, 0, 1) in ('0', '1')             "
                + "   and substr(ff.flag, 10, 1) <> '1'                   ";

        // Runs on the caller's pool, so the marking commits or rolls back together with the
        // voucher.
        dbpool.update(sqlTaxKind);
    }



    /**
     * 获取待生成凭证缴纳税信息
     * 
     * @param iAccBookType
     * @param iAccBookCode
     * @param arrCenterCode
     * @param arrBranchCode
     * @param iYearMonth
     * @param iTaxYearMonth
     * @param arrTaxKindCode
     * @return
     * @throws Exception
     */
    public Hashtable getCreateTaxPayVoucherList(String iAccBookType, String iAccBookCode, String[] arrCenterCode,
            String[] arrBranchCode, String iYearMonth, String iTaxYearMonth, String arrTaxKindCode[]) throws Exception {

        // Groups the current balance summaries by requested center without rebuilding them first.
        // Unlike getCreateTaxPayVoucherList1, it does not roll centers up to level-3 companies.
        Hashtable table = new Hashtable();
        Vector<AccTaxPayCodeDto> schemasTempBase = new Vector<AccTaxPayCodeDto>();
        Vector<AccTaxPayCodeDto> schemasTempBase1 = new Vector<AccTaxPayCodeDto>();
        try {
            // The data comes from getTaxPayArticleBalanceInfo, which uses its own pool and
            // transaction.
            schemasTempBase = getTaxPayArticleBalanceInfo(arrCenterCode, iTaxYearMonth, arrTaxKindCode);
            String iCenterCode = "";
            AccTaxPayCodeDto tempSchema = null;
            for (int i = 0; i < arrCenterCode.length; i++) {
                iCenterCode = arrCenterCode[i];
                schemasTempBase1 = new Vector<AccTaxPayCodeDto>();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccTaxPayCodeDto();
                    tempSchema = schemasTempBase.get(j);
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema);
                    }
                }
                // Every requested center gets an entry, empty when it has no rows. A repeated
                // center code replaces its entry with an equal vector.
                table.put(iCenterCode, schemasTempBase1);
            }
            return table;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }


    /**
     * 按核算单位和税种准备税金科目余额数据（独立事务）
     * 
     * @param iTaxYearMonth
     *            缴纳年月
     * @param arrCenterCode
     *            核算单位
     * @param arrTaxKindCode
     *            税种
     * @param OperatorCode
     *            操作员
     * @param OperatorBranch
     *            机构
     */
    public void prepareTaxbalance(String iTaxYearMonth, String[] arrCenterCode, String[] arrTaxKindCode, String OperatorCode,
            String OperatorBranch) throws SQLException, Exception {
        // Wraps the overload that takes a pool in its own transaction, committing on success and
        // rolling back on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();

            prepareTaxbalance(dbpool, iTaxYearMonth, arrCenterCode, arrTaxKindCode, OperatorCode, OperatorBranch);

            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 按核算单位和税种准备税金科目余额数据，并计算分摊系数
     * 
     * @param dbpool
     *            数据库连接
     * @param iTaxYearMonth
     *            缴纳年月
     * @param arrCenterCode
     *            核算单位
     * @param arrTaxKindCode
     *            税种
     * @param OperatorCode
     *            操作员
     * @param OperatorBranch
     *            机构
     */
    public void prepareTaxbalance(DbPool dbpool, String iTaxYearMonth, String[] arrCenterCode, String[] arrTaxKindCode,
            String OperatorCode, String OperatorBranch) throws SQLException, Exception {
        // Rebuilds the AccTaxArticleBalance rows for one tax month. It deletes the rows that may
        // be rebuilt, re-reads ledger balances for the configured tax items, groups them by center
        // and tax kind, gives each row a share of its group's total, and saves them. Rows whose
        // first flag character is '1' survive and block re-insertion for their keys.
        try {
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == (arrCenterCode.length - 1)) {
                    strWhereCom = strWhereCom + "'" + sqlQuote(arrCenterCode[i]) + "'";
                } else {
                    strWhereCom = strWhereCom + "'" + sqlQuote(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom = strWhereCom + ")";

            String strWhereTaxkindcode = "(";
            // 根据勾选的税种和方向剔除
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1,
                        arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx))
                    directionidx = "00";

                String straxKindCode = arrTaxKindCode[i];
                String taxkindcode = straxKindCode.substring(0, straxKindCode.indexOf("-"));
                if (i == 0) {
                    strWhereTaxKind += " ( acc.itemcode =  '" + sqlQuote(itemcode) + "' and acc.directionidx = '"
                            + sqlQuote(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode = strWhereTaxkindcode + "'" + sqlQuote(taxkindcode) + "'";
                } else {
                    strWhereTaxKind += " or ( acc.itemcode =  '" + sqlQuote(itemcode) + "' and acc.directionidx = '"
                            + sqlQuote(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode = strWhereTaxkindcode + " ," + "'" + sqlQuote(taxkindcode) + "'  ";
                }
            }
            strWhereTaxKind += ")";
            strWhereTaxkindcode += ")";

            // 执行函数时，将同一核算单位、缴纳年月已生成但未生成凭证的信息删除重新生成
            StringBuffer strSQL = new StringBuffer(200);
            strSQL.append(" delete from AccTaxArticleBalance where 1 =1  ");
            strSQL.append(" and yearmonth = '" + sqlQuote(iTaxYearMonth) + "'");
            // With an empty kind or center array, the filter is left out instead of being written
            // as "()".
            if (arrTaxKindCode.length > 0) {
                strSQL.append(" and taxkindcode in " + strWhereTaxkindcode + "  ");
            }
            if (arrCenterCode.length > 0) {
                strSQL.append(" and centercode in " + strWhereCom + "  ");
            }
            strSQL.append(" and substr(flag , 0, 1) <> '1'  ");
            strSQL.append(" and voucherno is null  ");
            dbpool.delete(strSQL.toString());

            // 会计科目余额表
            ResultSet resultSet = null;
            Vector vector = new Vector();
            // Joins ledger balances to the tax payment configuration of center 99999999 where the
            // configured debit item equals the ledger directionidx. It sums the negated balance
            // per grouping and drops groups that net to zero. The NOT EXISTS clause skips any key
            // that already has an adjusted, unvouchered row.
            strSQL = new StringBuffer(200);
            strSQL.append("  select aa.taxkindcode,                                 ");
            strSQL.append("         aa.taxkindname,                                 ");
            strSQL.append("         aa.taxkey,                                      ");
            strSQL.append("         acc.centercode,                                 ");
            strSQL.append("         acc.accbooktype,                                ");
            strSQL.append("         acc.accbookcode,                                ");
            strSQL.append("         acc.yearmonth,                                  ");
            strSQL.append("         acc.itemcode,                                   ");
            strSQL.append("         acc.directionidx,                               ");
            strSQL.append("         acc.f05,                                        ");
            strSQL.append("         acc.f12,                                        ");
            strSQL.append("         acc.f26,                                        ");
            strSQL.append("         acc.f28,                                        ");
            strSQL.append("         sum(-acc.balancedest) as balance,               ");
            strSQL.append("         sum(-acc.balancedest) as creditdest             ");
            strSQL.append("    from accarticlebalance acc, acctaxpaycode aa         ");
            strSQL.append("   where acc.accbooktype = '02'                          ");
            strSQL.append("     and acc.accbookcode = '11'                          ");
            strSQL.append("     and aa.debititem = acc.directionidx                 ");
            strSQL.append("    and acc.yearmonth = '" + sqlQuote(iTaxYearMonth) + "'              "); // 核算年月
            if (arrTaxKindCode.length > 0) {
                strSQL.append(" and aa.taxkindcode in " + strWhereTaxkindcode + "      ");
                strSQL.append(strWhereTaxKind);
            }
            if (arrCenterCode.length > 0) {
                strSQL.append(" and acc.centercode in " + strWhereCom + "              ");
            }
            strSQL.append("    and aa.centercode = '99999999'                       "); // 缺省配置
            strSQL.append("    and aa.validstatus = '1'                             ");
            strSQL.append("    and not exists (                 ");
            strSQL.append(" select 1  from AccTaxArticleBalance where 1 =1          ");
            strSQL.append(" and yearmonth = acc.yearmonth                          ");
            strSQL.append(" and taxkindcode = aa.taxkindcode         ");
            strSQL.append(" and centercode = acc.centercode                 ");
            strSQL.append(" and directionidx = acc.directionidx                 ");
            strSQL.append(" and substr(flag , 0, 1) = '1'                         ");
            strSQL.append(" and voucherno is null  )                               ");
            strSQL.append("   group by aa.taxkindcode,                              ");
            strSQL.append("            aa.taxkindname,                              ");
            strSQL.append("            aa.taxkey,                                   ");
            strSQL.append("            acc.centercode,                              ");
            strSQL.append("            acc.accbooktype,                             ");
            strSQL.append("            acc.accbookcode,                             ");
            strSQL.append("            acc.yearmonth,                               ");
            strSQL.append("            acc.itemcode,                                ");
            strSQL.append("            acc.directionidx,                            ");
            strSQL.append("            acc.f05,                                     ");
            strSQL.append("            acc.f12,                                     ");
            strSQL.append("            acc.f26,                                     ");
            strSQL.append("            acc.f28                                      ");
            strSQL.append("  having sum(-acc.balancedest) <> 0                      ");
            resultSet = dbpool.query(strSQL.toString());
            BLAccTaxArticleBalance blAccTaxArticleBalance = new BLAccTaxArticleBalance();
            AccTaxArticleBalanceSchema accTaxArticleBalanceSchema = null;
            while (resultSet.next()) {
                accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                accTaxArticleBalanceSchema.setTaxKindCode(resultSet.getString("TaxKindCode"));
                accTaxArticleBalanceSchema.setTaxKindName(resultSet.getString("TaxKindName"));
                accTaxArticleBalanceSchema.setTaxKey(resultSet.getString("TaxKey"));
                accTaxArticleBalanceSchema.setCenterCode(resultSet.getString("CenterCode"));
                accTaxArticleBalanceSchema.setAccbookType(resultSet.getString("AccbookType"));
                accTaxArticleBalanceSchema.setAccbookCode(resultSet.getString("AccbookCode"));
                accTaxArticleBalanceSchema.setYearmonth(resultSet.getString("Yearmonth"));
                accTaxArticleBalanceSchema.setItemCode(resultSet.getString("ItemCode"));
                accTaxArticleBalanceSchema.setDirectionidx(resultSet.getString("Directionidx"));
                accTaxArticleBalanceSchema.setF05(resultSet.getString("F05"));
                accTaxArticleBalanceSchema.setF12(resultSet.getString("F12"));
                accTaxArticleBalanceSchema.setF26(resultSet.getString("F26"));
                accTaxArticleBalanceSchema.setF28(resultSet.getString("F28"));
                accTaxArticleBalanceSchema.setBalance(resultSet.getDouble("Balance"));
                accTaxArticleBalanceSchema.setCreditdest(resultSet.getDouble("Creditdest"));
                vector.add(accTaxArticleBalanceSchema);
            }
            resultSet.close();
            // Share rates are kept to six decimals.
            DecimalFormat decimalFormat = new DecimalFormat("0.000000");
            DecimalFormat df = new DecimalFormat("0.00");

            Vector<AccTaxArticleBalanceSchema> schemasTempBase1 = new Vector<AccTaxArticleBalanceSchema>();
            // 机构表
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // 税种缴纳代码配置
            BLAccTaxPayCode blAccTaxPayCode = new BLAccTaxPayCode();

            // Only selected companies with CenterFlag '1' and ValidStatus '1' are grouped. Rows
            // for other centers are read but never saved.
            String strWhere = "CenterFlag='1' AND ValidStatus='1' and comcode in " + strWhereCom + "  Order by ComCode ";
            blPrpDcompany.query(strWhere, 0);

            //根据核算单位及其所管辖的机构归类凭证数据
            //归类数据时，也对分摊系数进行计算
            strWhere = "centercode='99999999' and taxkindcode in " + strWhereTaxkindcode + " AND ValidStatus='1'  ";
            blAccTaxPayCode.query(strWhere, 0);

            String iCenterCode = "";

            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                iCenterCode = blPrpDcompany.getArr(i).getComCode();
                for (int k = 0; k < blAccTaxPayCode.getSize(); k++) {
                    String straxKindCode = blAccTaxPayCode.getArr(k).getTaxKindCode();
                    schemasTempBase1 = new Vector<AccTaxArticleBalanceSchema>();
                    schemasTempBase1 = new Vector<AccTaxArticleBalanceSchema>();
                    double dbBalance = 0;
                    // Collects this center's rows for this kind, together with their total credit.
                    for (int j = 0; j < vector.size(); j++) {
                        accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                        accTaxArticleBalanceSchema = (AccTaxArticleBalanceSchema) vector.get(j);
                        String str = accTaxArticleBalanceSchema.getTaxKindCode();
                        if (iCenterCode.equals(accTaxArticleBalanceSchema.getCenterCode()) && straxKindCode.equals(str)) {
                            dbBalance += accTaxArticleBalanceSchema.getCreditdest();
                            schemasTempBase1.add(accTaxArticleBalanceSchema);
                        }
                    }

                    if (schemasTempBase1.size() > 0) {
                        // The total is rounded to six decimals before it is used as the divisor.
                        dbBalance = Double.parseDouble(decimalFormat.format(dbBalance));
                        DateTime dateTime = new DateTime(DateTime.current(), 16);
                        //批量更新

                        double preShareRate = 0;
                        for (int j = 0; j < schemasTempBase1.size(); j++) {
                            accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                            accTaxArticleBalanceSchema = (AccTaxArticleBalanceSchema) schemasTempBase1.get(j);

                            // A group whose total is 0, for example rows of 100 and -100, gets no
                            // share rate, and none of its rows are saved.
                            if (dbBalance != 0) {

                                // Every row except the last gets its own share of the total,
                                // rounded to six decimals, and the last row takes 100 minus the
                                // earlier shares, so the group adds up to 100. Totals of 200, 300
                                // and 500 out of 1000 give 20.000000, 30.000000 and 100 − 50 = 50.
                                if (j == (schemasTempBase1.size() - 1)) {
                                    //如果是最后一笔，取剩余的分摊比例
                                    accTaxArticleBalanceSchema.setShareRate(Double.parseDouble(decimalFormat
                                            .format(100.00 - preShareRate)));
                                } else {
                                    //根据当前金额占所有金额的比例来核算分摊系数
                                    double sharerate = Double.parseDouble(decimalFormat.format(((accTaxArticleBalanceSchema
                                            .getCreditdest()) / dbBalance) * 100.00));
                                    preShareRate += sharerate;
                                    accTaxArticleBalanceSchema.setShareRate(sharerate);
                                }
                                accTaxArticleBalanceSchema.setOperatorBranch(OperatorBranch);
                                accTaxArticleBalanceSchema.setOperatorCode(OperatorCode);
                                accTaxArticleBalanceSchema.setCreateDate(dateTime);
                                // Uses the same serial and flag defaults as prepareTaxRiskBalance.
                                accTaxArticleBalanceSchema.setSerialNo(1);
                                accTaxArticleBalanceSchema.setFlag("0000000000");
                                blAccTaxArticleBalance.setArr(accTaxArticleBalanceSchema);
                            }
                        }
                    }
                }
            }
            //保存
            blAccTaxArticleBalance.saveAll(dbpool);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 保存余额调整的调用方法：按分摊比例把调整后的余额分到各条余额记录，替换原记录后在一个事务中提交
     *
     * @param map 前台提交的参数，键为"税种-方向-机构-adjustBal"形式，值为调整后的余额
     */
    public void saveTaxBalAdjust(Map map, String iTaxYearMonth, String accbooktype, String accbookcode) throws SQLException, Exception {
        //建立短连接
        DbPool dbpool = new DbPool();
        // All deletions and re-inserts for the submitted keys share this one transaction.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            BLAccTaxArticleBalance blAccTaxArticleBalance = new BLAccTaxArticleBalance();
            AccTaxArticleBalanceSchema schema = null;
            //得到调整后的余额金额并放到分录表中
            Vector schemaTemp = new Vector();
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String keyTemp = (String) entry.getKey();
                // Only entries whose key contains "adjustBal" are processed; every other submitted
                // parameter is ignored.
                if (keyTemp.indexOf("adjustBal") < 0) {
                    continue;
                }
                // The key "sale-2221/07/-C1-adjustBal" splits into kind "sale", direction
                // "2221/07/" and center "C1".
                String[] keyTemp1 = keyTemp.split("-");
                String strTaxKindCode = keyTemp1[0];
                String directionidx = keyTemp1[1];
                String strCenterCode = keyTemp1[2];
                String[] valueTemp = null;
                Object obj = entry.getValue();
                if (null == obj) {
                    continue;
                }
                // Values are expected as String[], as a request parameter map provides them, and
                // only the first element is read. Any other value type leaves valueTemp null, and
                // the parse below throws.
                if (obj instanceof String[]) {
                    valueTemp = (String[]) obj;
                }
                double balanceSum = Double.parseDouble(valueTemp[0]);
                //设置余额表查询条件（单引号转义，防止SQL注入）
                String iWherePart = "   accbooktype = '" + String.valueOf(accbooktype).replace("'", "''") + "'         "
                        + "   and accbookcode = '" + String.valueOf(accbookcode).replace("'", "''") + "'                 "
                        + "   and voucherno is null                        "
                        + "   and yearmonth = '" + String.valueOf(iTaxYearMonth).replace("'", "''")
                        + "'           "
                        + "   and centercode = '" + strCenterCode.replace("'", "''")
                        + "'         "
                        + "   and taxkindcode = '" + strTaxKindCode.replace("'", "''")
                        + "'          "
                        + "   and directionidx ='" + directionidx.replace("'", "''")
                        + "'         ";

                //查询余额
                schemaTemp = blAccTaxArticleBalance.findByConditions(dbpool, iWherePart);
                double balSumPre = 0.0D;
                for (int i = 0; i < schemaTemp.size(); i++) {
                    schema = new AccTaxArticleBalanceSchema();
                    schema = (AccTaxArticleBalanceSchema) schemaTemp.get(i);

                    // Earlier rows get share rate × new total / 100, rounded to two decimals, and
                    // the last row gets the rest. Shares of 20, 30 and 50 with a new total of 1000
                    // give 200.00, 300.00 and 1000 − 500 = 500.
                    if (i == schemaTemp.size() - 1) {
                        schema.setCreditdest(balanceSum - balSumPre);
                    } else {
                        double value = Double.parseDouble(decimalFormat.format(schema.getShareRate() * balanceSum / 100));
                        balSumPre += value;
                        schema.setCreditdest(value);
                    }
                    // Setting the first flag character to '1' marks the row as adjusted, which
                    // stops prepareTaxbalance from deleting or re-creating it.
                    schema.setFlag("1" + schema.getFlag().substring(1));
                    //将修改好的余额放入容器
                    blAccTaxArticleBalance.setArr(schema);
                }
                //删除调整前余额
                String strSQL = "delete FROM AccTaxArticleBalance WHERE " + iWherePart;
                // The old rows are deleted by the same condition, and saveAll later re-inserts the
                // modified copies. A key with no rows deletes nothing and adds nothing.
                dbpool.delete(strSQL);
                System.out.println("keyTemp==" + keyTemp + "==valueTemp==" + valueTemp.length + "==" + valueTemp[0]);
            }

            // saveAll runs once, after every key has been handled.
            blAccTaxArticleBalance.saveAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }

	/**
	 * Adjustment accrual run with the same shape as autoCreateAllTaxVoucherManange. The source
	 * rows come from AccSubVoucherhis for the fixed months 201401 and 201406, restricted to F12
	 * 'ZC01', and the vouchers are built by createAllTaxAdJustInfo.
	 */
	public String autoCreateAllTaxAdJustManange(String iAccBookType,
			String iAccBookCode, String[] arrCenterCode, String[] arrBranchCode,
			String iYearMonth, String[] arrTaxRate,
			String OperatorCode, String OperatorBranch) throws UserException,
			Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "", strSQL2 = "";
		String strSQL = "";
		String accBookType = iAccBookType;
		String accBookCode = iAccBookCode;
		String yearMonth = iYearMonth;
		iAccBookType = escapeSqlLiteral(iAccBookType);
		iAccBookCode = escapeSqlLiteral(iAccBookCode);
		iYearMonth = escapeSqlLiteral(iYearMonth);
		try {
			dbpool.beginTransaction();

			String strWhereCom = "(";
			for (int i = 0; i < arrCenterCode.length; i++) {
				if (i == arrCenterCode.length - 1) {
					strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
				} else {
					strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
				}
			}
			strWhereCom += ")";

			// The zero-fill updates touch AccSubVoucher for the requested month, while both
			// queries below read AccSubVoucherhis.
			strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "'";
			strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth='"
					+ iYearMonth
					+ "'"
					+ " AND AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='" + iAccBookCode + "' ";
			dbpool.update(strSQL1);
			dbpool.update(strSQL2);

			// 6031 base rows from history, grouped without F12, with direcitonother returned under
			// the alias DirectionOther so the loader can read it by that name.
			strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
					+ " FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01')"
					+ " AND ItemCode='6031'    "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
					+ " direcitonother,F05,F28 "
					+ " ORDER BY ItemCode,direcitonother ";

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
				schema.setItemCode(resultSet.getString("ItemCode") + "");
				schema.setCreditDest(resultSet.getDouble("CreditDest") + "");
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempBase.add(schema);
			}
			resultSet.close();

			// Uses the same combined 6031/6541/6032 layout as the monthly query, over history for
			// the two fixed months and F12 'ZC01'. Here F12 is also selected and read, so the
			// three-item rows keep it.
			strSQL = "SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F12,C.F28,C.CenterCode,"
					+ "C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
					+ "FROM  (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType, AccBookCode,"
					+ "CreditDest6031,DebitDest6541 FROM (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,"
					+ "A.CreditDest6031,B.DebitDest6541 "
					+ "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther, F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6031'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "left outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
					+ "direcitonother as DirectionOther," + "F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
					+ " FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6541' "
					+ "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther"
					+ " ) X "
					+ "UNION "
					+ " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
					+ " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6031'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,direcitonother "
					+ " as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01')"
					+ " AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ "  on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther)) C "
					+ "left outer join " // base on 6031 --> left
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ " AND ItemCode='6032'"
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28) D "
					+ " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
					+ " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+ " AND C.DirectionOther=D.DirectionOther "
					+ " ) N "
					+ "UNION "
					+ " (SELECT D.DirectionOther,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType," // base on 6032
					+ " D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
					+ " FROM "
					+ " (SELECT DISTINCT DirectionOther,F05,F12,F28,CenterCode,YearMonth,AccBookType,"
					+ " AccBookCode,CreditDest6031,DebitDest6541 "
					+ " FROM "
					+ " (SELECT A.DirectionOther,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
					+ " A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth  in ('201401','201406') and f12 in ('ZC01')  "
					+ " AND ItemCode='6031' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "left outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') "
					+ " and f12 in ('ZC01') "
					+ "  AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther "
					+ " ) M "
					+ "UNION "
					+ " ( SELECT B.DirectionOther,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
					+ " B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
					+ " FROM "
					+ "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031  FROM AccSubVoucherhis  "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01') "
					+ " AND ItemCode='6031' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,direcitonother as  DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406') and f12 in ('ZC01') "
					+ " AND ItemCode='6541' "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ " F26,ItemCode,direcitonother,F05,F12,F28 ) B "
					+ " on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
					+ " AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
					+ " AND A.DirectionOther=B.DirectionOther)) C "
					+ "right outer join "
					+ " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother as DirectionOther,"
					+ " F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032  FROM AccSubVoucherhis "
					+ " WHERE AccBookType='"
					+ iAccBookType
					+ "' AND AccBookCode='"
					+ iAccBookCode
					+ "' AND CenterCode in "
					+ strWhereCom
					+ " "
					+ " AND YearMonth in ('201401','201406')"
					+ " and f12 in ('ZC01') "
					+ "  AND ItemCode='6032'  "
					+ " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
					+ "F26,ItemCode,direcitonother,F05,F12,F28) D "
					+ " on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
					+ " AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
					+ " AND C.DirectionOther=D.DirectionOther) ";

			System.out.println("--zl----strSQL---------" + strSQL);
			resultSet = dbpool.query(strSQL);
			Vector schemasTempZL = new Vector();
			while (resultSet.next()) {
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				schema.setF05(resultSet.getString("F05"));
				// F12 is read here so that autoCreateTaxAdJustEachCom can filter the
				// premiumreserve rows by it.
				schema.setF12(resultSet.getString("F12"));
				// 加工单位编码
				if ("BM".equals(resultSet.getString("F28").substring(0, 2))) {
					schema.setF28(resultSet.getString("F28"));
				} else {
					schema.setF28("BM" + resultSet.getString("F28"));
				}

				schema.setCreditDest(resultSet.getDouble("CreditDest6031") + "");
				schema.setDebitDest(resultSet.getDouble("DebitDest6541") + "");
				schema.setCreditSource(resultSet.getDouble("CreditDest6032")
						+ "");
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempZL.add(schema);
			}
			resultSet.close();

			// The voucher date is still the last day of the requested month, not of the history
			// months.
			String VoucherDate = getLastDayOfMonth(yearMonth);
			createAllTaxAdJustInfo(accBookType, accBookCode, arrCenterCode,
					arrBranchCode, yearMonth, arrTaxRate, schemasTempBase,
					schemasTempZL, VoucherDate, OperatorCode, OperatorBranch,
					dbpool);
			if (voucherNoMsg.length() <= 0) {
				voucherNoMsg = "<strong>所选核算单位未生成税金凭证！</strong>";
			} else {
				voucherNoMsg = "<strong>自动计提税金凭证完成，生成如下凭证：</strong>"
						+ voucherNoMsg;
			}
			if (voucherNoExistsMsg.length() > 0) {
				voucherNoExistsMsg = "<strong>以下税金或费用已经计提，不允许重复计提：</strong>"
						+ voucherNoExistsMsg + "<br><br>";
			}
			System.out.println("自动计提税金凭证完成信息====" + voucherNoMsg);
			dbpool.commitTransaction();
		} catch (UserException ue) {
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
		return voucherNoExistsMsg + voucherNoMsg;
	}

	/**
	 * 生成所选中心数据
	 */
	public void createAllTaxAdJustInfo(String iAccBookType, String iAccBookCode,
			String[] arrCenterCode, String[] arrBranchCode,
			String iYearMonth, String[] arrTaxRate, Vector schemasTempBase,
			Vector schemasTempZL, String VoucherDate, String OperatorCode,
			String OperatorBranch, DbPool dbpool) throws Exception {

		// Splits the base and three-item rows by center in array order and calls
		// autoCreateTaxAdJustEachCom for each. A failure rolls back the shared transaction and is
		// rethrown.
		try {

			new BLPrpDcompany();

			String iCenterCode = "";

			AccSubVoucherSchema tempSchema = null;
			for (int i = 0; i < arrCenterCode.length; i++) {
				iCenterCode = arrCenterCode[i];
				Vector schemasTempZL1 = new Vector();
				Vector schemasTempBase1 = new Vector();
				for (int j = 0; j < schemasTempBase.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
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

				autoCreateTaxAdJustEachCom(dbpool,iAccBookType,iAccBookCode,
						iCenterCode,iYearMonth,arrTaxRate,schemasTempBase1, 
						schemasTempZL1,VoucherDate,OperatorCode,OperatorBranch);
			}

		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		}

	}

  
  /**
   * Adjustment version of autoCreateTaxVoucherEachCom. For key "2", premiumreserve uses only the
   * three-item rows with F12 ZC01 or ZC02, and a 201407 run first appends the reversals from
   * chong201407Premiumreserve. The 6031-only branch keeps the company-derived flag for both the
   * rate lookup and F12.
   */
  public void autoCreateTaxAdJustEachCom(DbPool dbpool, String iAccBookType, String iAccBookCode,
      String iCenterCode, String iYearMonth,String[] arrTaxRate,Vector schemasTempBase,Vector schemasTempZL,String VoucherDate,String OperatorCode,String OperatorBranch)throws UserException,Exception {
	    try {
	      double balance = 0;
	      DateTime dateTime = new DateTime(DateTime.current(), 16);
	      BLAccVoucher blAccVoucher = new BLAccVoucher();
	      new BLAccMainVoucher();   	  
	      AccMainVoucherSchema accMainVoucherSchema = null;
	      AccSubVoucherSchema accSubVoucherSchema = null;       
	      BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
	      AccTaxMonthTraceSchema accMonthTraceSchema = null;
	      BLAccTaxMonthTrace blAccTaxMonthTrace = new BLAccTaxMonthTrace();
	      
	      String strTaxRate = "";
	   	  for(int i = 0; i < arrTaxRate.length; i ++)//匹配税种
	      {
	    	  Vector schemasTemp = new Vector();   	    	  
	    	  strTaxRate = arrTaxRate[i];
	    	  String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));//取到本次税种
	    	  // The text after '-' in the entry; "2" selects the three-item path below.
	    	  String strTaxKey = strTaxRate.substring(strTaxRate.indexOf("-") + 1, strTaxRate.length());//自然险或再保接受分入并且自留
	          //收集税种的科目、税率等参数
	          Hashtable hashtable = new Hashtable();
	          hashtable = taxRateCollection(dbpool, iCenterCode, iCenterCode, strTaxKind);	          
	          String strDebititem = (String)hashtable.get("strDebititem");//税金科目段
	          String strCredititem = (String)hashtable.get("strCredititem");//税附加科目段
	          String strFreeRisk = (String)hashtable.get("strFreeRisk");//不计提流水险种
	          String strTaxName = (String)hashtable.get("strTaxName");//税种名
	          String strYearMonth = (String)hashtable.get("strYearMonth");//所属年月
	          hashtable = (Hashtable)hashtable.get("keyToRateTable");
	          double dblRate = 0;
	          boolean checkFlag = false;
	          /**
	           * 判断要生成的凭证是否已经存在
	           */
	          checkFlag = checkExistsVoucher(dbpool, iAccBookCode, iAccBookType, iCenterCode, iYearMonth,
	                                         strTaxKind, strTaxName); 
	          //凭证已存在时不再生成该税种的凭证
	          if (!checkFlag) 
	          {
	        	  
	        	  String flag = "";
	        	  // The center code is quote-doubled inline, so a null center makes replace throw
	        	  // here.
	        	  String strSqlFlag = "select flag  from prpdcompany where prpdcompany.comcode = '" + iCenterCode.replace("'", "''") + "' ";
	        	  ResultSet resultSet = dbpool.query(strSqlFlag);
	        	  if(resultSet.next())
	        	  {
	        		  if("1".equals(resultSet.getString("flag")))
	        		  {
	        			  flag = "ZC00";
	        		  }
	        		  else  if("2".equals(resultSet.getString("flag")))
	        		  {
	        			  flag = "ZC01";
	        		  }
	        	  }	
	        	  resultSet.close();
	        	  
	        	  
	        	  boolean bFreeFlag = false;           	  
	        	  accSubVoucherSchema = null;
	        	  AccSubVoucherSchema schemaTemp = null;
	        	  //要变的借方贷方明细分录
	        	  double dblFee = 0;
	        	  // Reset for each tax kind, so each trace row holds only its own kind's total.
	        	  balance = 0;
	        	  if("2".equals(strTaxKey))//再保接受
	        	  { 		
	        		  //2014年7月的 premiumreserve 单独处理
	        		  if("201407".equals(iYearMonth)&&"premiumreserve".equals(strTaxKind))
	        		  {
	        			  blAccSubVoucher = chong201407Premiumreserve(dbpool,iAccBookCode,iAccBookType,
	        					  iCenterCode,strTaxKind,hashtable,strFreeRisk,strDebititem,strCredititem,
	        					  strTaxName,VoucherDate,blAccSubVoucher);
	        		  }
	        		  if("premiumreserve".equals(strTaxKind))
	        		  {	        			  
	        			  for(int j = 0; j < schemasTempZL.size(); j ++)
	        			  {
	        				  schemaTemp = new AccSubVoucherSchema();
	        				  schemaTemp = (AccSubVoucherSchema)schemasTempZL.get(j);
	        				  // Only rows whose F12 is ZC01 or ZC02 feed premiumreserve; every
	        				  // other kind on this path takes all the three-item rows.
	        				  if("ZC01".equals(schemaTemp.getF12()) || "ZC02".equals(schemaTemp.getF12()))
	        				  {
	        					  schemasTemp.add(schemaTemp);
	        				  }	        				  
	        			  }
	        		  }
	        		  else
	        		  {
	        			  // The assignment shares the same Vector object instead of copying it;
	        			  // nothing here adds to it, so schemasTempZL is left as it was.
	        			  schemasTemp = schemasTempZL;	        		  
	        		  }
	        		  for(int j = 0; j < schemasTemp.size(); j ++)
	        		  {
	        			  schemaTemp = new AccSubVoucherSchema();
	        			  schemaTemp = (AccSubVoucherSchema)schemasTemp.get(j);
	        			  if((Double.parseDouble(schemaTemp.getCreditDest()) 
	        					  + Double.parseDouble(schemaTemp.getCreditSource())+ Double.parseDouble(schemaTemp.getDebitDest())) != 0)
	        			  {
	        				  String f05 = schemaTemp.getF05();//原险种
	        				  String riskCode = blAccSubVoucher.strModify(f05);//修改后险种
	        				  String classCode = riskCode.substring(0, 2);//险类代码
	        				  if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1)//不计提险种
	        				  {
	        					  bFreeFlag = true;
	        				  }
	        				  if (bFreeFlag) 
	        				  {
	        					  bFreeFlag = false;
	        				  }
	        				  else
	        				  {
	        					  if("premiumreserve".equals(strTaxKind))
	        					  {
	        						  flag = schemaTemp.getF12();
	        					  }	        						
	        					  dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode, flag,hashtable));	        				  
	        					  if (dblRate != 0) {
	        						  accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strDebititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(strDebititem.
						                                                   substring(5));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setF05(riskCode);
						              accSubVoucherSchema.setF28(schemaTemp.getF28().substring(2));
						              accSubVoucherSchema.setF12(flag.substring(2));						              
						              //默认为“00”
						              if ("salvation".equals(strTaxKind) 
						            		  || "manager".equals(strTaxKind) 
						            		  || "risk".equals(strTaxKind) 
						            		  || "water".equals(strTaxKind) 
						            		  || "premiumreserve".equals(strTaxKind)						            		  					    		            		 
						            		  || "stamp".equals(strTaxKind)
						            		  ){
						                  accSubVoucherSchema.setF18("00");
						              }						              					              
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setExchangeRate("1.0");	
						              accSubVoucherSchema.setCreditSource(
						                  "0.0");
						              accSubVoucherSchema.
						                  setDebitSource(
						                      "" + Str.round(Str.round(dblRate *
						                    		  ((Double.parseDouble(schemaTemp.getCreditDest()) + Double.parseDouble(schemaTemp.getCreditSource()) + Double.parseDouble(schemaTemp.getDebitDest()))) 
						                              , 4)
						                              , 2));
						              accSubVoucherSchema.setCreditDest(
						                  "0.0");
						              accSubVoucherSchema.
						                  setDebitDest(
						                      "" + Str.round(Str.round(dblRate *
						                    		  ((Double.parseDouble(schemaTemp.getCreditDest()) + Double.parseDouble(schemaTemp.getCreditSource()) + Double.parseDouble(schemaTemp.getDebitDest()))), 4)
						                              , 2));
						              dblFee =
						                  Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
						                  getDebitDest()));
						              blAccSubVoucher.setArr(accSubVoucherSchema);//add借项      	    	
						              //产生贷方分录
						              accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strCredititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(
						                  strCredititem.substring(5));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setF05(riskCode);
						              if("premiumreserve".equals(strTaxKind))
						              {
						            	  //保持和借方一致
						            	  accSubVoucherSchema.setF12(flag.substring(2));
						              }
						              else
						              {
						            	  //到一级管理机构
						            	  accSubVoucherSchema.setF28(getReFirstComcode(dbpool, iCenterCode));
						              }
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setExchangeRate("1.0");
						              accSubVoucherSchema.setCreditSource("" + dblFee);
						              accSubVoucherSchema.setDebitSource(
						                  "0.0");
						              accSubVoucherSchema.setCreditDest(
						                  "" + dblFee);
						              accSubVoucherSchema.setDebitDest(
						                  "0.0");
						              blAccSubVoucher.setArr(accSubVoucherSchema);
						              balance += dblFee;	        					  
	        					  }	        					  
	        				  }
	        			  }
	        		  }
	        	  }
	        	  else
	        	  {
	        		  /**
	        		   * 以下为自然险凭证
	        		   */
	        		  schemasTemp = schemasTempBase;	        		  
	        		  for(int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j ++)
	        		  {
	        			  schemaTemp = new AccSubVoucherSchema();
	        			  schemaTemp = (AccSubVoucherSchema)schemasTemp.get(j);
	        			  if(Double.parseDouble(schemaTemp.getCreditDest()) != 0)
	        			  {
	        				  String f05 = schemaTemp.getF05();//原险种
	        				  String riskCode = blAccSubVoucher.strModify(f05);//修改后险种
	        				  String classCode = riskCode.substring(0, 2);//险类代码
	        				  if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1)//不计提险种
	        				  {
	        					  bFreeFlag = true;
	        				  }
	        				  if (bFreeFlag) 
	        				  {
	        					  bFreeFlag = false;
	        				  }
	        				  else
	        				  {	        					  
	        					  // In this branch flag keeps the company value ("ZC00", "ZC01" or
	        					  // ""), so the rate key and F12 depend on the company flag, and
	        					  // an empty flag makes flag.substring(2) throw.
	        					  dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode, riskCode, flag,hashtable));	        					  
	        					  if (dblRate != 0) {
	        						  accSubVoucherSchema = new AccSubVoucherSchema();
	        						  accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strDebititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(strDebititem.
						                                                   substring(5));
						              accSubVoucherSchema.setDirectionOther(schemaTemp.getDirectionOther());
						              accSubVoucherSchema.setF05(riskCode);
						              accSubVoucherSchema.setF28(schemaTemp.getF28().substring(2));
						              accSubVoucherSchema.setF12(flag.substring(2));						              
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");
						              accSubVoucherSchema.setExchangeRate("1.0");
						              accSubVoucherSchema.setCreditSource("0.0");
						              //默认为“00”
						              if ("salvation".equals(strTaxKind) 
						            		  || "manager".equals(strTaxKind) 
						            		  || "risk".equals(strTaxKind) 
						            		  || "water".equals(strTaxKind)						            		  
						            		  || "stamp".equals(strTaxKind))
						              {
						                  accSubVoucherSchema.setF18("00");
						              }
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);	
						              //部分税种需从计税基础中扣除的金额，其余税种为 0
			    					   double excludeMoney = 0;			    					 
		    	    				  if("sale".equals(strTaxKind) 
			    					   		|| "education".equals(strTaxKind)
			    					   		|| "placeeducation".equals(strTaxKind)
			    					   		|| "construct".equals(strTaxKind)
			    					   		|| "stamp".equals(strTaxKind))
			    					  {
			    						  // The same exclusion as in the monthly accrual: the
			    						  // excluded amount is subtracted from the 6031 credit
			    						  // before the rate is applied.
			    						  excludeMoney = blAccSubVoucher.getExcludeMoney(iCenterCode,
			    								  iYearMonth,schemaTemp.getF05(),schemaTemp.getF28(),
			    								  flag,strTaxKind);			    					 
			    					  }
			    					  System.out.println("----------excludeMoney---------------" + excludeMoney);
						              accSubVoucherSchema.setDebitSource(
						                  "" + Str.round(Str.round(dblRate *
						                  		(Double.parseDouble(schemaTemp.getCreditDest()) - excludeMoney), 4)
						                              , 2));
						              accSubVoucherSchema.setCreditDest(
						                  "0.0");
						              accSubVoucherSchema.
						                  setDebitDest("" + accSubVoucherSchema.getDebitSource());
						              dblFee =
						                  Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
						                  getDebitDest()));	  
						              if(dblFee != 0)     	    	  
						            	  blAccSubVoucher.setArr(accSubVoucherSchema);//add借项      	    	
						              //产生贷方分录
						              accSubVoucherSchema = new AccSubVoucherSchema();
						              accSubVoucherSchema.setVoucherDate(VoucherDate);
						              accSubVoucherSchema.setItemCode(strCredititem.
						                                              substring(0, 4));
						              accSubVoucherSchema.setDirectionIdx(
						                  strCredititem.substring(5));
						              accSubVoucherSchema.setDirectionOther(schemaTemp.getDirectionOther());
						              accSubVoucherSchema.setF05(riskCode);
						              //到一级管理机构
						              accSubVoucherSchema.setF28(getReFirstComcode(dbpool,iCenterCode));
						              accSubVoucherSchema.setRemark("计提" + iYearMonth + strTaxName);
						              accSubVoucherSchema.setCurrency("CNY");						              
						              accSubVoucherSchema.setExchangeRate("1.0");
						              accSubVoucherSchema.setF26(schemaTemp.getF26());
						              accSubVoucherSchema.setAccBookType(iAccBookType);
						              accSubVoucherSchema.setAccBookCode(iAccBookCode);
						              accSubVoucherSchema.setCenterCode(iCenterCode);
						              accSubVoucherSchema.setYearMonth(iYearMonth);
						              accSubVoucherSchema.setCreditSource("" + dblFee);
						              accSubVoucherSchema.setDebitSource("0.0");
						              accSubVoucherSchema.setCreditDest("" + dblFee);
						              accSubVoucherSchema.setDebitDest("0.0");
						              if(dblFee != 0)
						            	  blAccSubVoucher.setArr(accSubVoucherSchema);
						              balance += dblFee;	        					  
	        					  }	        					  
	        				  }
	        			  }
	        		  }
	        	  }	        	  
	        	  /**
	        	   * 产生凭证跟踪数据
	        	   */
	        	  accMonthTraceSchema = new AccTaxMonthTraceSchema();
	        	  // The same trace row as in the monthly accrual, using the key text taken from
	        	  // the entry.
	        	  accMonthTraceSchema.setCertiType("T");	        	  
				  accMonthTraceSchema.setSerialNo(1);
				  accMonthTraceSchema.setTaxKindCode(strTaxKind);
				  accMonthTraceSchema.setTaxKindName(strTaxName);
				  accMonthTraceSchema.setTaxKey(strTaxKey);
				  accMonthTraceSchema.setCreateDate(dateTime);
				  accMonthTraceSchema.setBalance(balance);
				  accMonthTraceSchema.setFlag("1");
				  accMonthTraceSchema.setItemCode(strCredititem);
				  accMonthTraceSchema.setTaxYearMonth(iYearMonth);
				  accMonthTraceSchema.setOperatorCode(OperatorCode);
				  accMonthTraceSchema.setYearMonth(iYearMonth);
				  accMonthTraceSchema.setCenterCode(iCenterCode);
				  accMonthTraceSchema.setAccBookCode(iAccBookCode);
				  accMonthTraceSchema.setAccBookType(iAccBookType);
				  blAccTaxMonthTrace.setArr(accMonthTraceSchema);
	          }
	      }
	      // The same save sequence as in autoCreateTaxVoucherEachCom: trace rows are saved and
	      // given a voucher number only when at least one line exists.
	      if(blAccSubVoucher.getSize() > 0)
	      {
		       for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
		           blAccSubVoucher.getArr(k).setSuffixNo(""+ (k + 1));
		           blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher.getArr(k),"");
		       }	    
	
		       accMainVoucherSchema = new AccMainVoucherSchema();
		       accMainVoucherSchema.setAccBookType(iAccBookType);
		       accMainVoucherSchema.setAccBookCode(iAccBookCode);
		       accMainVoucherSchema.setYearMonth(iYearMonth);
		       accMainVoucherSchema.setCenterCode(iCenterCode);
		       accMainVoucherSchema.setBranchCode(iCenterCode);
		       accMainVoucherSchema.setVoucherDate(VoucherDate);
		       accMainVoucherSchema.setAuxNumber("0");
		       accMainVoucherSchema.setOperatorCode(OperatorCode);
		       accMainVoucherSchema.setGenerateWay("11");
		       accMainVoucherSchema.setOperatorBranch(OperatorBranch);
		       accMainVoucherSchema.setVoucherFlag("1");
		       if (iYearMonth.trim().substring(4, 6).equals("JS")) {
		           accMainVoucherSchema.setVoucherType("6");
		       } else {
		           accMainVoucherSchema.setVoucherType("1");
		       }
		       blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
		       blAccSubVoucher.voucherComp("111");
		       blAccSubVoucher.voucherOrder();
		       blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
		       blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.genVoucherArticle());
		       blAccVoucher.save(dbpool);
		       if(blAccTaxMonthTrace.getSize() > 0)
		       {
		    	   for(int i = 0; i < blAccTaxMonthTrace.getSize(); i ++)
		    	   {
		    		   blAccTaxMonthTrace.getArr(i).setVoucherNo(blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo());
		    	   }		    	   
		       }
		       //保存凭证跟踪数据
		       blAccTaxMonthTrace.save(dbpool);
		       voucherNoMsg += "<br>核算单位为" 
	           + blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()
	                      + "下的凭证："
	                      + blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
	      }
	    }
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    	dbpool.rollbackTransaction();
	    	throw e;
	    }
  }

    private static String sqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

     /**
      * Builds reversal lines for one center from the premium-reserve rows of 201401 and 201406 in
      * AccSubVoucherHis with F12 'ZC01'. Each line carries negated sums and the company's ZC code,
      * and the lines are appended to the caller's accumulator.
      */
     public BLAccSubVoucher chong201407Premiumreserve(DbPool dbpool, String iAccBookCode,
                                                     String iAccBookType, String iCenterCode, String strTaxKind,
                                                     Hashtable hashtable, String strFreeRisk, String strDebititem,
                                                     String strCredititem,String strTaxName ,String VoucherDate,BLAccSubVoucher blAccSubVoucher) throws Exception {
        try {
			/*红冲2014年1月份的暂计提数：
				查询2014年1月和2014年6月的暂计提辅助金额信息，
				按负数金额根据计提信息重新计提*/

        	String iYearMonth ="201401";

			// Quote-doubled copies, used in every literal of the query below.
			String sqlAccBookType = sqlLiteral(iAccBookType);
			String sqlAccBookCode = sqlLiteral(iAccBookCode);
			String sqlCenterCode = sqlLiteral(iCenterCode);

			String flag= "";
			String strSqlFlag =
			"select flag  from prpdcompany where prpdcompany.comcode = '" +sqlCenterCode + "' ";
			ResultSet resultSet = dbpool.query(strSqlFlag);
			if (resultSet.next()) {
				if( "1".equals(resultSet.getString("flag") ) ){
					flag="ZC00";
				} else if( "2".equals(resultSet.getString("flag") ) ){
					flag="ZC01";
				}
			}
			resultSet.close();

			  // The three-item layout of chong201401Premiumreserve, applied over both months. Two
			  // of the 6541 subqueries return 0 instead of a sum, and an outer filter keeps only
			  // F12 'ZC01'.
			  String strSQL = "SELECT "
				                  + " * "
				                  + " FROM "
				                  + " ( SELECT DISTINCT * FROM "
				                  +" (SELECT C.direcitonother,C.F05,C.F12,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, "
							      +" C.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 FROM "
							      +" (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType, "
							      +" AccBookCode,CreditDest6031,DebitDest6541 FROM "
							      +" (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
							      +" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 FROM "
							      +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother, "
							      +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							      +" FROM AccSubVoucherHis "
							      +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' "
							      +" AND CenterCode = '" + sqlCenterCode + "' "
							      + " AND YearMonth in ('201401','201406') "
							      +" AND ItemCode='6031'"
							      +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							      +"F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							      +"left outer join "
							      +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							      +"F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541"
							      +" FROM AccSubVoucherHis "
							      +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							      + " AND YearMonth in ('201401','201406')"
							      +" AND ItemCode='6541' "
							      +"GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
							        "F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother"
							       +" ) X UNION "
							       +" ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
							       +" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031'"
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
							        " F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,0 AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother)) C "
							       +"left outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6032'"
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28) D "
							       +" "
							       +" on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
							       +" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
							       + " AND C.direcitonother=D.direcitonother "
							       +" ) N UNION "
							       +" (SELECT D.direcitonother,D.F05,D.F12,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,"
							       +" D.AccBookCode,C.CreditDest6031,C.DebitDest6541,D.CreditDest6032 "
							       +" FROM "
							       +" (SELECT DISTINCT direcitonother,F05,F12,F28,CenterCode,YearMonth,AccBookType,"
							       +" AccBookCode,CreditDest6031,DebitDest6541 "
							       +" FROM "
							       +" (SELECT A.direcitonother,A.F05,A.F12,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, "
							       +" A.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, "
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"left outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,0 AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +"  AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother "
							       +" ) M UNION "
							       +" ( SELECT B.direcitonother,B.F05,B.F12,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,"
							       +" B.AccBookCode,A.CreditDest6031,B.DebitDest6541 "
							       +" FROM "
							       +"(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6031' then CreditDest end)-(case ItemCode when '6031' then DebitDest end)) AS CreditDest6031 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6031' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) A "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6541' then CreditDest end)-(case ItemCode when '6541' then DebitDest end)) AS DebitDest6541 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6541' "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +" F26,ItemCode,direcitonother,F05,F12,F28 ) B "
							       +" "
							       +" on A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType "
							       +" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth "
							       +" AND A.direcitonother=B.direcitonother)) C "
							       +"right outer join "
							       +" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, direcitonother,"
							       +" F05,F12,F28,SUM((case ItemCode when '6032' then CreditDest end)-(case ItemCode when '6032' then DebitDest end)) AS CreditDest6032 "
							       +" FROM AccSubVoucherHis "
							       +" WHERE AccBookType='" + sqlAccBookType +  "' AND AccBookCode='" + sqlAccBookCode + "' AND CenterCode = '" + sqlCenterCode + "' "
							       + " AND YearMonth in ('201401','201406') "
							       +" AND ItemCode='6032'  "
							       +" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,"
							       +"F26,ItemCode,direcitonother,F05,F12,F28) D "
							       +" "
							       +" on C.CenterCode=D.CenterCode AND C.AccBookType=D.AccBookType "
							       +" AND C.AccBookCode=D.AccBookCode AND C.YearMonth=D.YearMonth "
							       +" AND C.direcitonother=D.direcitonother)"
							       +" "
							       +"  ) where f12 in ('ZC01') "

				                  + "";

	        resultSet = dbpool.query(strSQL);
	        Vector schemasTempZL = new Vector();
	        AccSubVoucherSchema schema = null;
	        while (resultSet.next()) {
	                schema = new AccSubVoucherSchema();
	                schema.setCenterCode(resultSet.getString("CenterCode"));
	                schema.setYearMonth(resultSet.getString("YearMonth"));
	                schema.setAccBookType(resultSet.getString("AccBookType"));
	                schema.setAccBookCode(resultSet.getString("AccBookCode"));
	                schema.setF05(resultSet.getString("F05"));
	                schema.setF12(resultSet.getString("F12"));
	                if("BM".equals(resultSet.getString("F28").substring(0,2))){
	                schema.setF28(resultSet.getString("F28"));
	                }else{
	                	schema.setF28("BM"+resultSet.getString("F28"));
	                }
	                schema.setCreditDest("" + resultSet.getDouble("CreditDest6031"));
	                schema.setDebitDest("" + resultSet.getDouble("DebitDest6541"));
	                schema.setCreditSource("" + resultSet.getDouble("CreditDest6032"));
	                schema.setDirectionOther(resultSet.getString("direcitonother"));

	                if ("".equals(schema.getF26())) {
						schema.setF26(schema.getCenterCode());
					}

	                // The schema added for each row takes the company flag as F12 and the negated
	                // sums: with company flag "2" and sum6031 800, it holds ZC01 and -800.
	                schema = new AccSubVoucherSchema();
	                schema.setCenterCode(resultSet.getString("CenterCode"));
	                schema.setYearMonth(resultSet.getString("YearMonth"));
	                schema.setAccBookType(resultSet.getString("AccBookType"));
	                schema.setAccBookCode(resultSet.getString("AccBookCode"));
	                schema.setF05(resultSet.getString("F05"));
	                schema.setF12(flag);
	                if("BM".equals(resultSet.getString("F28").substring(0,2))){
		                schema.setF28(resultSet.getString("F28"));
	                }else{
	                	schema.setF28("BM"+resultSet.getString("F28"));
	                }
	                //计提按照负数的数量计提一份，和正数一样的操作
	                schema.setCreditDest("" + (-1*resultSet.getDouble("CreditDest6031")));
	                schema.setDebitDest("" + (-1*resultSet.getDouble("DebitDest6541")));
	                schema.setCreditSource("" + (-1*resultSet.getDouble("CreditDest6032")));
	                schema.setDirectionOther(resultSet.getString("direcitonother"));
	                if ("".equals(schema.getF26())) {
						schema.setF26(schema.getCenterCode());
					}

	                schemasTempZL.add(schema);
	        }
			resultSet.close();

		       AccSubVoucherSchema accSubVoucherSchema = null;
					 AccSubVoucherSchema tempSchema = null;

					 String riskCode = "";
					 String classCode = "";
					 boolean bFreeFlag = false;
					 double dblRate = 0, dblFee = 0;

					 for (int j = 0; j < schemasTempZL.size(); j++) {
						 tempSchema = new AccSubVoucherSchema();
						 tempSchema =(AccSubVoucherSchema) schemasTempZL.get(j);

						 if ((Double.parseDouble(tempSchema.getCreditDest())
								 + Double.parseDouble(tempSchema.getCreditSource())
								 + Double.parseDouble(tempSchema.getDebitDest())) !=
										 0) {
							 String f05=tempSchema.getF05();
							 riskCode = blAccSubVoucher.strModify(f05);
							 classCode = riskCode.substring(0, 2);
							 if (strFreeRisk != null && strFreeRisk.indexOf(riskCode) != -1) {
								 bFreeFlag = true;
							 }
							 if (bFreeFlag) {
								 bFreeFlag = false;
								 continue;
							 } else {
								 // For premiumreserve, flag becomes the row's F12, which here is
								 // the company flag set during loading.
								 if("premiumreserve".equals(strTaxKind)) {
									 flag=tempSchema.getF12();//保费准备金：使用明细中的F12作为扣税主体
								 }
								 dblRate = Double.parseDouble(keyToTaxRate(iCenterCode, classCode,
										 riskCode, flag, hashtable));
								 // Rate × negated base gives a negative debit, with a matching
								 // negative credit below.
								 if (dblRate != 0) {
									 //计提金额=费用准备金*税率 借方科目
									 accSubVoucherSchema = new AccSubVoucherSchema();
									 accSubVoucherSchema.setVoucherDate(VoucherDate);
									 accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
									 accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
									 accSubVoucherSchema.setRemark("红冲计提"+iYearMonth+strTaxName);
									 accSubVoucherSchema.setCurrency("CNY");
                                     accSubVoucherSchema.setF05(riskCode);
									 accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
									 accSubVoucherSchema.setF12(flag.substring(2));
									 if ("salvation".equals(strTaxKind) ||
											 "manager" .equals(strTaxKind) ||
											 "risk" .equals(strTaxKind) ||
											 "water" .equals(strTaxKind) ||
											 "premiumreserve" .equals(strTaxKind) ||
											 "stamp" .equals(strTaxKind)
											 ) {
										accSubVoucherSchema.setF18("00"); //费用挂账项目默认"00"
									 }
									 accSubVoucherSchema.setF26(tempSchema.getF26());
									 accSubVoucherSchema.setAccBookType(iAccBookType);
									 accSubVoucherSchema.setAccBookCode(iAccBookCode);
									 accSubVoucherSchema.setCenterCode(iCenterCode);
									 // The lines carry 201401 as their month and "红冲计提201401" plus
									 // the tax name as their remark, whatever period the caller
									 // runs.
									 accSubVoucherSchema.setYearMonth(iYearMonth);
									 accSubVoucherSchema.setExchangeRate("1.0");
									 accSubVoucherSchema.setCreditSource("0.0");
									 accSubVoucherSchema.setDebitSource("" + Str.round(Str.round(dblRate *
											 (Double.parseDouble(tempSchema.
													 getCreditDest()) +
													 Double.parseDouble(tempSchema.
															 getCreditSource()) +
															 Double.parseDouble(tempSchema.
																	 getDebitDest())), 4),
																	 2));
									 accSubVoucherSchema.setCreditDest("0.0");
									 accSubVoucherSchema.setDebitDest("" + Str.round(Str.round(dblRate *
											 (Double.parseDouble(tempSchema.
													 getCreditDest()) +
													 Double.parseDouble(tempSchema.
															 getCreditSource()) +
															 Double.parseDouble(tempSchema.
																	 getDebitDest())), 4),
																	 2));
									 dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.
											 getDebitDest()));
									 blAccSubVoucher.setArr(accSubVoucherSchema);
									 //计提金额=费用准备金*税率 贷方科目
									 accSubVoucherSchema = new AccSubVoucherSchema();

									 accSubVoucherSchema.setVoucherDate(VoucherDate);
									 accSubVoucherSchema.setItemCode(strCredititem.substring(0, 4));
									 accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));
									 accSubVoucherSchema.setRemark("红冲计提"+iYearMonth+strTaxName);
									 accSubVoucherSchema.setCurrency("CNY");
									 accSubVoucherSchema.setF05(riskCode);

									 if ("premiumreserve".equals(strTaxKind)) {
										 accSubVoucherSchema.setF12(flag.substring(2));
									 } else {
									 accSubVoucherSchema.setF28(getReFirstComcode(dbpool,
											 iCenterCode));
									 }
									 accSubVoucherSchema.setF26(tempSchema.getF26());
									 accSubVoucherSchema.setAccBookType(iAccBookType);
									 accSubVoucherSchema.setAccBookCode(iAccBookCode);
									 accSubVoucherSchema.setCenterCode(iCenterCode);
									 accSubVoucherSchema.setYearMonth(iYearMonth);
									 accSubVoucherSchema.setExchangeRate("1.0");
									 accSubVoucherSchema.setCreditSource("" + dblFee);
									 accSubVoucherSchema.setDebitSource("0.0");
									 accSubVoucherSchema.setCreditDest("" + dblFee);
									 accSubVoucherSchema.setDebitDest("0.0");
									 blAccSubVoucher.setArr(accSubVoucherSchema);
								 }
							 }
						 }
					 }

    // Returns the same accumulator it was given.
    return blAccSubVoucher;

	        } catch(Exception e) {
	            throw e;
        }
	}

    /**
     * Returns summed balances for one item across the selected centers by delegating to
     * prepareTaxDrawBalance, which opens its own pool.
     */
    public Vector getCreateTaxDrawVoucherList(String accBookType,
                                              String accBookCode,
                                              String[] arrCenterCode,
                                              String[] arrBranchCode,
                                              String yearMonth,
                                              String iTaxYearMonth,
                                              String strTaxKindCode,
                                              String OperatorCode, String OperatorBranch
        ) throws Exception {
        Vector vector = new Vector();
        try {
            vector = this.prepareTaxDrawBalance(iTaxYearMonth, arrCenterCode,
                                                strTaxKindCode, OperatorCode,
                                                OperatorBranch);
            return vector;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw ex;
        }
    }


	/**
	 * 数据准备,查询上划科目的余额
	 * 
	 * @param iTaxYearMonth
	 *            上划年月
	 * @param arrCenterCode
	 *            核算单位数组
	 * @param strTaxKindCode
	 *            上划科目大类-科目代码
	 * @param OperatorCode
	 *            操作人员代码
	 * @param OperatorBranch
	 *            操作人机构
	 * @throws SQLException
	 * @throws Exception
	 *             异常
	 * @return Vector
	 */
	private Vector prepareTaxDrawBalance(String iTaxYearMonth,
			String[] arrCenterCode, String strTaxKindCode, 
			String OperatorCode, String OperatorBranch)
	throws SQLException, Exception {
		// A read-only query that sums negated balancedest per center, month, item and direction
		// for the item in strTaxKindCode, using its own pool and transaction.
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConst
				.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			String strSQL = "";
			// The result is discarded, but the call still throws for a code without '-', because
			// indexOf then returns -1.
			strTaxKindCode.substring(0, strTaxKindCode.indexOf("-"));
			String strTaxDebitItem = strTaxKindCode.substring(strTaxKindCode
					.indexOf("-") + 1, strTaxKindCode.length());
			
			String strWhereCom = "("; // 设置核算单位范围
			for (int i = 0; i < arrCenterCode.length; i++) {
				// 单引号转义，防止SQL注入
				String centerCode = String.valueOf(arrCenterCode[i]).replace("'", "''");
				if (i == arrCenterCode.length - 1) {
					strWhereCom = strWhereCom + "'" + centerCode + "'";
				} else {
					strWhereCom = strWhereCom + "'" + centerCode + "' , ";
				}
			}
			strWhereCom = strWhereCom + ")";			
			// The item code is the first four characters, and the direction must match the whole
			// item text, for example "2221/07/".
			String itemcode = strTaxDebitItem.substring(0,4).replace("'", "''");
			String directionidx = strTaxDebitItem.replace("'", "''");
			// having sum(balancedest) <> 0 drops the same groups as testing the negated sum would,
			// so only non-zero balances come back.
			strSQL =" select acc.centercode, "
                   +"                      (select dc.comcname from prpdcompany dc where dc.comcode = acc.centercode ) as comcname ,"
                   +"        acc.yearmonth, "
                   +"        acc.itemcode, "
                   +"        acc.directionidx, "
                   +"        sum(-acc.balancedest) as balance , "
                   +"        sum(-acc.balancedest) as creditdest  "
                   +"  from accarticlebalance acc "
                   +" where acc.accbooktype = '02' "
                   +"  and acc.accbookcode = '11' "
                   +"  and acc.centercode in "+strWhereCom+"  "
                   +" and acc.itemcode = '"+itemcode+"'     "
                   +" and acc.directionidx = '"+directionidx+"' "
                   +" and acc.yearmonth = '"+String.valueOf(iTaxYearMonth).replace("'", "''")+"' "
                   +" group by  acc.centercode, "
                   +"    acc.yearmonth, "
                   +"    acc.itemcode, "
                   +"    acc.directionidx "
                   +" having sum(acc.balancedest) <> 0 ";
			ResultSet resultSet = dbpool.query(strSQL);
			AccTaxPayCodeDto schema = null;
			while (resultSet.next()) {
				schema = new AccTaxPayCodeDto();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setComCName(resultSet.getString("comcname"));
				schema.setYearMonth(resultSet.getString("yearmonth"));
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setDebititem(resultSet.getString("directionidx"));				
				schema.setBalance(resultSet.getDouble("balance"));
				schema.setCreditDest(resultSet.getDouble("creditdest"));
				vector.add(schema);
			}
			resultSet.close();
			dbpool.commitTransaction();

		} catch (Exception e) {
			dbpool.rollbackTransaction();
			e.printStackTrace();
			throw e;
		} finally {
			dbpool.close();
		}
		return vector;
	}
	
	/**
	 * 自动生成税金上划方式
	 * 
	 * @param iAccBookType
	 *            String 帐簿类型
	 * @param iAccBookCode
	 *            String 会计主体
	 * @param arrCenterCode
	 *            String[] 核算单位数组
	 * @param arrBranchCode
	 *            String[] 机构数组
	 * @param iYearMonth
	 *            String 结算期
	 * @param iTaxYearMonth
	 *            String 上划年月
	 * @param arrTaxKindCode
	 *            String[] 上划科目大类
	 * @param VoucherDate
	 *            String 制证日期
	 * @param OperatorCode
	 *            String 操作人员代码
	 * @param OperatorBranch
	 *            String 操作人机构
	 * @throws Exception
	 * @return String
	 */

	public String autoCreateAllTaxDrawVoucher(String iAccBookType, String iAccBookCode,
			String[] arrCenterCode, String[] arrBranchCode, String iYearMonth,
			String iTaxYearMonth, String[] arrTaxKindCode, 
			String VoucherDate, String OperatorCode, String OperatorBranch) throws UserException, Exception {
		
		// Transfer entry point. It reads accarticlebalance for the tax month and the selected
		// items, then builds one transfer voucher per center followed by one per WL center, all in
		// one transaction.
		DbPool dbpool = new DbPool();
		dbpool.open(com.sylarix.utility.SysConst
				.getProperty("DDCCDATASOURCE"));
		String strSQL = "";
		try {
			dbpool.beginTransaction();

			String strWhereCom = "("; // 设置核算单位范围
			for (int i = 0; i < arrCenterCode.length; i++) {
				// 单引号转义，防止SQL注入
				String centerCode = String.valueOf(arrCenterCode[i]).replace("'", "''");
				if (i == arrCenterCode.length - 1) {
					strWhereCom = strWhereCom + "'" + centerCode + "'";
				} else {
					strWhereCom = strWhereCom + "'" + centerCode + "' , ";
				}
			}
			strWhereCom = strWhereCom + ")";

			String strWhereTaxKind = " AND (";
			for (int i = 0; i < arrTaxKindCode.length; i++) {

				String strTaxDebitItem = arrTaxKindCode[i].substring(
						arrTaxKindCode[i].indexOf("-") + 1,
						arrTaxKindCode[i].length());
				String itemcode = strTaxDebitItem.substring(0,4);	
				String directionidx = strTaxDebitItem.substring(5);
				if("".equals(directionidx)){
					directionidx = "00";
				}

				if (i == 0) {
					strWhereTaxKind = strWhereTaxKind +" ( itemcode =  '" + itemcode.replace("'", "''")
									+"' and directionidx = '" +  strTaxDebitItem.replace("'", "''") + "' ) ";
				} else {
					strWhereTaxKind = strWhereTaxKind +" or ( itemcode =  '"
							+ itemcode.replace("'", "''") +"' and directionidx = '"+  strTaxDebitItem.replace("'", "''") + "'  ) ";
				}
			}
			strWhereTaxKind = strWhereTaxKind + ")";
			

			// The same balance query as the payment and carry-forward entry points: negated sums,
			// non-zero only, ordered by item.
			strSQL =" SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(-balancedest) AS CreditDest "
					+" FROM accarticlebalance " 
					+" WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") 
					+"' "
					+" AND AccBookCode='" 	+ String.valueOf(iAccBookCode).replace("'", "''") + "' " 
					+" AND CenterCode in " 	+ strWhereCom + " " 
					+ strWhereTaxKind
					+" AND YearMonth='" 	+ String.valueOf(iTaxYearMonth).replace("'", "''") + "'  "
					+" GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 "
					+" having SUM(-balancedest) <> 0 "
					+" ORDER BY ItemCode ";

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
				schema.setItemCode("" + resultSet.getString("ItemCode"));
				schema.setDirectionIdx(resultSet.getString("directionidx"));
				schema.setCreditDest("" + resultSet.getDouble("CreditDest")); 
				if ("".equals(schema.getF26())) {
					schema.setF26(schema.getCenterCode());
				}
				schemasTempBase.add(schema);
			}
			resultSet.close();
			// Same heading pattern: if nothing follows the heading after generation, it becomes
			// the no-voucher notice below.
			voucherNoMsg += "上划总公司凭证生成完成，生成如下凭证：";
			createAllTaxDrawVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, 
					iYearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase, VoucherDate, OperatorCode,
					OperatorBranch,dbpool);
			if("上划总公司凭证生成完成，生成如下凭证：".equals(voucherNoMsg)){
				voucherNoMsg = "所选核算单位未生成上划总公司凭证！";
			}

			dbpool.commitTransaction();

		} catch (UserException ue) {
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}

		return voucherNoMsg;
	}
	
	/**
	 * 凭证信息
	 * @param accBookType
	 * @param accBookCode
	 * @param arrCenterCode
	 * @param arrBranchCode
	 * @param yearMonth
	 * @param iTaxYearMonth
	 * @param arrTaxKindCode
	 * @param schemasTempBase
	 * @param voucherDate
	 * @param operatorCode
	 * @param operatorBranch
	 * @param dbpool
	 * @throws Exception
	 */
	public void createAllTaxDrawVoucherInfo(String accBookType, String accBookCode,
			String[] arrCenterCode,String[] arrBranchCode, String yearMonth,
			String iTaxYearMonth,String[] arrTaxKindCode,Vector schemasTempBase,
			String voucherDate, String operatorCode, String operatorBranch,DbPool dbpool)
			throws Exception {
		
		// Per-center vouchers come first, then one WL voucher per configured WL center over all
		// rows.
		try{
			new BLPrpDcompany();	
			//按核算单位分组
			String iCenterCode = "";
			AccSubVoucherSchema tempSchema = null;
			for(int i = 0 ; i < arrCenterCode.length ; i ++){
				iCenterCode = arrCenterCode[i];
				Vector schemasTempBase1 = new Vector();
				for(int j = 0 ; j < schemasTempBase.size() ; j ++ ){
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema)schemasTempBase.get(j);
					if(iCenterCode.equals(tempSchema.getCenterCode())){
						schemasTempBase1.add(tempSchema);
					}
				}
				
				autoCreateTaxDrawVoucherEachCom(dbpool, accBookType, accBookCode, iCenterCode, yearMonth,
						iTaxYearMonth, arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode, operatorBranch);
				 
			}
			List list = new ArrayList();
			list = getTaxPayCenterCodeInfo(arrTaxKindCode,accBookType, accBookCode,dbpool);
			AccTaxPayCodeSchema iAccTaxPayCodeSchema = null ;
			for(int i = 0; i < list.size() ; i++){
				iAccTaxPayCodeSchema = new AccTaxPayCodeSchema();
				iAccTaxPayCodeSchema = (AccTaxPayCodeSchema)list.get(i);
				String centerCode = iAccTaxPayCodeSchema.getWLCenterCode();			
				autoCreateTaxDrawVoucherWLCom(dbpool, accBookType, accBookCode,
						arrCenterCode, centerCode, yearMonth, iTaxYearMonth, arrTaxKindCode, schemasTempBase, voucherDate, operatorCode, operatorBranch);
			
			}
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}


	/**
	 * 自动生成税金上划 （总公司） 贷 总公司 上划数
	 * 
	 * @param dbpool
	 *            DbPool 数据库连接池
	 * @param iAccBookType
	 *            String 帐簿类型
	 * @param iAccBookCode
	 *            String 会计主体
	 * @param iCenterCode
	 *            String 核算单位
	 * @param iYearMonth
	 *            String 结算期
	 * @param iTaxYearMonth
	 *            String 上划年月
	 * @param arrTaxKindCode
	 *            String[] 上划科目大类
	 * @param schemasTempBase
	 *            Vector 该核算单位的余额信息
	 * @param VoucherDate
	 *            String 制证日期
	 * @param OperatorCode
	 *            String 操作人员代码
	 * @param OperatorBranch
	 *            String 操作人机构
	 * @throws Exception
	 */

	
	public void autoCreateTaxDrawVoucherEachCom(DbPool dbpool, String iAccBookType,
			String iAccBookCode, String iCenterCode, String iYearMonth,
			String iTaxYearMonth, String[] arrTaxKindCode, Vector schemasTempBase, 
			String VoucherDate, String OperatorCode, String OperatorBranch) throws UserException,
			Exception {
		// Builds one transfer voucher per center: debit the configured debit item and credit the
		// configured credit item with F22 = WL center, for the row's CreditDest. Configuration
		// comes from taxKindCollection1, which has no article codes and no bank-account lookup.
		try {
			BLAccVoucher blAccVoucher = new BLAccVoucher();

			new BLAccMainVoucher();
			BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
			
			String strTaxKind ="" ;
			
			for(int i = 0 ; i < arrTaxKindCode.length; i++){			
				strTaxKind = arrTaxKindCode[i] ;			
				String strTaxKindCode = strTaxKind.substring(0,strTaxKind.indexOf("-"));			
				String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-")+1,strTaxKind.length());
				String itemcode = strTaxDebitItem.substring(0,4);
				String directionidx = strTaxDebitItem.substring(5);
				if("".equals(directionidx)){
					directionidx = "00";
				}
							
				Hashtable hashtable = new Hashtable();		
				//取该税种的借贷方科目、往来单位、税种名称等配置
				hashtable = taxKindCollection1( dbpool,iCenterCode, iAccBookType,iAccBookCode,strTaxKindCode	);		
				String strDebititem = (String) hashtable.get("strDebititem");		
				String strCredititem = (String) hashtable.get("strCredititem");
				String strBankititem = (String) hashtable.get("strBankititem");
				String strWLCenterCode = (String) hashtable.get("strWLCenterCode");
				String strTaxKindName = (String) hashtable.get("strTaxKindName");
				String strTaxKey = (String) hashtable.get("strTaxKey");
				
				//转存vector
				
				Vector schemasTemp = new Vector();
				AccSubVoucherSchema accSubVoucherSchema = null ;
				AccSubVoucherSchema tempSchema = null;
				for (int j = 0; j < schemasTempBase.size(); j++) {
					tempSchema = new AccSubVoucherSchema();
					tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
					// Keeps the rows on the selected item whose direction index equals the full
					// item text.
					if(itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())){//把itemcode等于所选科目取出来
						schemasTemp.add(tempSchema);
					}					
				}	
				
				/************************************************************************
				 * 借贷方信息 上划总公司 Start
				 * *********************************************************************
				 */
				
				double dblFee = 0.0;			
				double balance = 0.0;
				
				for(int j = 0 ; j < schemasTemp.size() && schemasTemp.size() != 0 ; j ++ ){	
						tempSchema = new AccSubVoucherSchema();
						tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
						
						if(Double.parseDouble(tempSchema.getCreditDest()) != 0){
							String f05 = tempSchema.getF05();
							String riskCode = blAccSubVoucher.strModify(f05);
							riskCode.substring(0,2);

							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema.setAccBookType(iAccBookType);
							accSubVoucherSchema.setAccBookCode(iAccBookCode);
							accSubVoucherSchema.setCenterCode(iCenterCode);
							accSubVoucherSchema.setYearMonth(iYearMonth);
							accSubVoucherSchema.setVoucherDate(VoucherDate);
							accSubVoucherSchema.setItemCode(strDebititem.substring(0,4));
							accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
							accSubVoucherSchema.setF05(riskCode);
							accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
							accSubVoucherSchema.setRemark("上划："+iTaxYearMonth + strTaxKindName);
							accSubVoucherSchema.setCurrency("CNY");
							accSubVoucherSchema.setExchangeRate("1.0");
							accSubVoucherSchema.setF26(tempSchema.getF26());
							accSubVoucherSchema.setCreditSource("0.0");
							accSubVoucherSchema.setDebitSource(""+Str.round(Str.round(Double.parseDouble(tempSchema.getCreditDest()),4),2));
							accSubVoucherSchema.setCreditDest("0.0");
							accSubVoucherSchema.setDebitDest(""+accSubVoucherSchema.getDebitSource());
							
							dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
							balance = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
							
							if(dblFee != 0){
								blAccSubVoucher.setArr(accSubVoucherSchema);
							}
							
							accSubVoucherSchema = new AccSubVoucherSchema();
							accSubVoucherSchema.setVoucherDate(VoucherDate);					
							accSubVoucherSchema.setAccBookType(iAccBookType);
							accSubVoucherSchema.setAccBookCode(iAccBookCode);
							accSubVoucherSchema.setCenterCode(iCenterCode);
							accSubVoucherSchema.setYearMonth(iYearMonth);
							accSubVoucherSchema.setItemCode(strCredititem.substring(0,4));
							accSubVoucherSchema.setDirectionIdx(strCredititem.substring(5));							
							accSubVoucherSchema.setRemark("上划："+iTaxYearMonth + strTaxKindName);
							accSubVoucherSchema.setCurrency("CNY");
							accSubVoucherSchema.setExchangeRate("1.0");
							accSubVoucherSchema.setF26(tempSchema.getF26());
							// F22 names the WL center, so the WL voucher can mirror this line.
							accSubVoucherSchema.setF22(strWLCenterCode);
							accSubVoucherSchema.setCreditSource("" + dblFee);
							accSubVoucherSchema.setDebitSource("0.0");
							accSubVoucherSchema.setCreditDest("" + dblFee);
							accSubVoucherSchema.setDebitDest("0.0");
							if(dblFee != 0){
								blAccSubVoucher.setArr(accSubVoucherSchema);
							}						
						}
				}
			}
				
				/************************************************************************
				 * 借贷方信息 上划总公司 End
				 **********************************************************************/

				if (blAccSubVoucher.getSize() > 0) {
					// Suffix numbers follow insertion order, and every line here goes through
					// createRawArticle.
					for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
						blAccSubVoucher.getArr(k).setSuffixNo((k + 1) + "");
						blAccSubVoucher.createRawArticle(dbpool, blAccSubVoucher
								.getArr(k), "");
					}

					AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
					accMainVoucherSchema.setAccBookType(iAccBookType);
					accMainVoucherSchema.setAccBookCode(iAccBookCode);
					accMainVoucherSchema.setYearMonth(iYearMonth);
					accMainVoucherSchema.setCenterCode(iCenterCode);
					accMainVoucherSchema.setBranchCode(iCenterCode);

					accMainVoucherSchema.setVoucherDate(VoucherDate);
					accMainVoucherSchema.setAuxNumber("0");
					accMainVoucherSchema.setOperatorCode(OperatorCode);
					accMainVoucherSchema.setGenerateWay("11"); // 会计凭证生成方式=11
					accMainVoucherSchema.setOperatorBranch(OperatorBranch);
					accMainVoucherSchema.setVoucherFlag("1"); // 会计凭证标识=1 正常
					if (iYearMonth.trim().substring(4, 6).equals("JS")) {
						accMainVoucherSchema.setVoucherType("6"); // 结算
						// 会计凭证类型=6
					} else {
						accMainVoucherSchema.setVoucherType("1"); // 记帐
						// 会计凭证类型=1
					}
					blAccVoucher.getBLAccMainVoucher().setArr(
							accMainVoucherSchema);

					blAccSubVoucher.voucherComp("111");
					blAccSubVoucher.voucherOrder();
					blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
					blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher
							.genVoucherArticle());
					blAccVoucher.save(dbpool);
					voucherNoMsg += "<br>核算单位为"
							+ blAccVoucher.getBLAccMainVoucher().getArr(0)
									.getCenterCode() + "下的凭证："
							+ blAccVoucher.getBLAccMainVoucher().getArr(0)
									.getVoucherNo();
				}
  
		}catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

    /**
     * 上划，按税种生成上划凭证
     *
     * @throws Exception
     */
    public void autoCreateTaxDrawVoucherWLCom(DbPool dbpool,
                                              String iAccBookType, String iAccBookCode,
                                              String[] arrCenterCode,
                                              String iCenterCode,
                                              String iYearMonth,
                                              String iTaxYearMonth,
                                              String[] arrTaxKindCode,
                                              Vector schemasTempBase,
                                              String VoucherDate,
                                              String OperatorCode,
                                              String OperatorBranch) throws
            Exception {

        // Builds the voucher for WL center iCenterCode over all centers' rows. Each row whose
        // center's configuration names this WL center debits the configured credit item with F22 =
        // source center and credits the bank item, with F05 from the row and F28 set to the fixed
        // code in strBMArticle.
        try {
            //凭证
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            //会计分录
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();


            String strCenterCode = "";
            String strTaxKind = "";
            String itemcode = "";
            String strDebititem = "";
            String strCredititem = "";
            String strBankititem = "";
            // The fixed F28 value used on every bank line of this method.
            String strBMArticle = "0000000400";
            String strTaxKindName = "";


            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];
                String strTaxKindCode = strTaxKind.substring(0,
                        strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf(
                        "-") + 1, strTaxKind.length());

                itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }

                //筛选出科目与方向相同的分录
                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;

                Vector schemasTemp = new Vector();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    } else {
                        continue;
                    }
                }
                double dblFee = 0;
                // Zero rows are skipped before any configuration lookup.
                for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0.0) {
                        continue;
                    }
                    String f05 = tempSchema.getF05(); //取得之前存起的原凭证的险类代码
                    String riskCode = blAccSubVoucher.strModify(f05);
                    String riskType = riskCode.substring(0, 2);

                    strCenterCode = tempSchema.getCenterCode();

                    //取税种项, 上划核算单位为tempSchema的核算单位
                    Hashtable hashtable = new Hashtable();
                    // Configuration of the source center is read for every row; a missing
                    // configuration throws UserException and ends the whole run.
                    hashtable = taxKindCollection1(dbpool, strCenterCode,
                                                   iAccBookType,
                                                   iAccBookCode,
                                                   strTaxKindCode);


                    strDebititem = (String) hashtable.get("strDebititem");
                    strCredititem = (String) hashtable.get("strCredititem");
                    strBankititem = (String) hashtable.get("strBankititem");
                    String strWLCenterCode = (String) hashtable.get(
                            "strWLCenterCode");
                    strTaxKindName = (String) hashtable.get("strTaxKindName");

                    //上划核算单位不为本核算单位时不生成分录
                    if (strWLCenterCode.equals(iCenterCode)) {
                        accSubVoucherSchema = new AccSubVoucherSchema();

                        accSubVoucherSchema.setAccBookType(iAccBookType);
                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
                        accSubVoucherSchema.setCenterCode(iCenterCode);
                        accSubVoucherSchema.setYearMonth(iYearMonth);
                        accSubVoucherSchema.setVoucherDate(VoucherDate);
                        accSubVoucherSchema.setItemCode(strCredititem.
                                substring(0, 4));
                        accSubVoucherSchema.setDirectionIdx(strCredititem.
                                substring(
                                        5));
                        accSubVoucherSchema.setF22(strCenterCode);
                        accSubVoucherSchema.setRemark("上划：" + iTaxYearMonth +
                                strTaxKindName);

                        //货币，汇率
                        accSubVoucherSchema.setCurrency("CNY");
                        accSubVoucherSchema.setExchangeRate("1.0");

                        accSubVoucherSchema.setF26(
                                tempSchema.getF26()); //记账跟单

                        accSubVoucherSchema.setCreditSource("0.0");
                        accSubVoucherSchema.setDebitSource("" +
                                Str.round(
                                        Str.round(Double.parseDouble(tempSchema.
                                getCreditDest()), 4), 2));
                        accSubVoucherSchema.setCreditDest("0.0");
                        accSubVoucherSchema.setDebitDest(
                                "" + accSubVoucherSchema.getDebitSource());
                        dblFee = Double.parseDouble(Str.chgStrZero(
                                accSubVoucherSchema.getDebitDest()));
                        if (dblFee != 0) {
                            blAccSubVoucher.setArr(accSubVoucherSchema);
                        }

                        //上划
                        accSubVoucherSchema = new AccSubVoucherSchema();
                        accSubVoucherSchema.setVoucherDate(VoucherDate);
                        accSubVoucherSchema.setAccBookType(iAccBookType);
                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
                        accSubVoucherSchema.setCenterCode(iCenterCode);
                        accSubVoucherSchema.setYearMonth(iYearMonth);
                        accSubVoucherSchema.setItemCode(strBankititem.
                                substring(0, 4));
                        accSubVoucherSchema.setDirectionIdx(strBankititem.
                                substring(
                                        5));
                        accSubVoucherSchema.setF05(riskCode);
                        accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单
                        accSubVoucherSchema.setF28(strBMArticle);
                        // DirectionOther holds the item text that createRawArticleByAutoTaxBank
                        // receives for lines on item 1002.
                        accSubVoucherSchema.setDirectionOther(strTaxDebitItem);

                        accSubVoucherSchema.setRemark("上划：" + iTaxYearMonth +
                                strTaxKindName);

                        //货币，汇率
                        accSubVoucherSchema.setCurrency("CNY");
                        accSubVoucherSchema.setExchangeRate("1.0");

                        accSubVoucherSchema.setCreditSource("" + dblFee);
                        accSubVoucherSchema.setDebitSource("0.0");
                        accSubVoucherSchema.setCreditDest("" + dblFee);
                        accSubVoucherSchema.setDebitDest("0.0");

                        if (dblFee != 0) {
                            blAccSubVoucher.setArr(accSubVoucherSchema);
                        }

                    }
                }

            }

            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    // Bank lines on item 1002 go through the bank-article method with their
                    // DirectionOther; all other lines use createRawArticle.
                    if ("1002".equals(blAccSubVoucher.getArr(k).getItemCode())) {
                        blAccSubVoucher.
                                createRawArticleByAutoTaxBank(dbpool,
                                blAccSubVoucher.getArr(k),
                                blAccSubVoucher.getArr(k).getDirectionOther());
                    } else {
                        blAccSubVoucher.
                                createRawArticle(dbpool,
                                                 blAccSubVoucher.getArr(k),
                                                 "");
                    }
                }

                //主数据
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11"); //系统自动方式
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");

                if (iYearMonth.trim().substring(4, 6).equals("JS")) {
                    accMainVoucherSchema.setVoucherType("6");
                } else {
                    accMainVoucherSchema.setVoucherType("1");
                }

                blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());

                blAccVoucher.save(dbpool);

                voucherNoMsg += "<br>核算单位为" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getCenterCode() + "下的凭证：" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getVoucherNo();

            }


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }


    /**
     * CollectTaxKind取得税种项和税种名称
     */
    public Hashtable taxKindCollection1(DbPool dbpool, String iCenterCode,
                                        String iAccBookType,
                                        String iAccBookCode,
                                        String strTaxKindCode) throws
            UserException, Exception {
        // Configuration lookup used by the transfer methods. It takes the first valid
        // acctaxpaycode row for the center, book and tax kind; otherwise it climbs like
        // taxKindCollection, ending at 99999999 or in a UserException.
        Hashtable table = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strWLCenterCode = "";
        String strTaxKindName = "";
        String strTaxKey = "";
        String strBankititem = "";
        String strArticleCode09 = "";
        String strArticleCode15 = "";

        try {
            StringBuffer sqlBuffer = new StringBuffer(2000);
            sqlBuffer.
                    append(" select a.debititem,a.credititem,a.wlcentercode, a.taxkindname,");
            sqlBuffer.append(" a.bankititem ,taxkey");
            sqlBuffer.append("  from acctaxpaycode a where 1=1 ");
            sqlBuffer.append(" and a.centercode = '" + quoteLiteral(iCenterCode) + "' ");
            sqlBuffer.append(" and a.AccBookType = '" + quoteLiteral(iAccBookType) + "' ");
            sqlBuffer.append(" and a.AccBookCode = '" + quoteLiteral(iAccBookCode) + "' ");
            sqlBuffer.
                    append(" and a.taxkindCode = '" + quoteLiteral(strTaxKindCode) + "'");
            sqlBuffer.append(" and a.validstatus = '1' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            // Only the first row is used, and a NULL column makes Hashtable.put throw
            // NullPointerException.
            if (rs.next()) {
                strDebititem = rs.getString("debititem");
                strCredititem = rs.getString("credititem");
                strWLCenterCode = rs.getString("wlcentercode");
                strTaxKindName = rs.getString("taxkindname");
                strBankititem = rs.getString("bankititem");
                strTaxKey = rs.getString("taxkey");
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                table.put("strWLCenterCode", strWLCenterCode);
                table.put("strTaxKindName", strTaxKindName);
                table.put("strBankititem", strBankititem);
                table.put("strTaxKey", strTaxKey);
            }

            rs.close();
            if (table.size() == 0 && !"99999999".equals(iCenterCode)) { //关联上级核算单位的配置
                DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                // An unknown company, or a company at level 1 or 2, jumps straight to 99999999;
                // any other company moves to its upper company.
                if (dbPrpDcompany.getInfo(dbpool, iCenterCode) != 0 || "2".equals(dbPrpDcompany.getComLevel()) ||

                    "1".equals(dbPrpDcompany.getComLevel())) {
                    iCenterCode = "99999999";
                } else {
                    iCenterCode = dbPrpDcompany.getUpperComCode();
                }
                table = taxKindCollection1(dbpool, iCenterCode, iAccBookType,
                                           iAccBookCode, strTaxKindCode);

                if (table.size() == 0) {
                    throw new UserException(-98, -9999,
                            this.getClass().getName() + ".taxKindCollection1()",
                            "清联系管理员，进行表ACCTAXPAYCODE配置！");
                }
            }

        } catch (Exception e) {
            throw e;
        }
        return table;
    }

    /**
     * Quote-doubling helper for the configuration lookup; null comes back as null.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Per-center payment voucher used by createAllTaxPayVoucherInfoNew. It debits the configured
     * debit item, credits the bank item, routes lines on item 1002 through the bank-article
     * method, saves, and then marks the balance rows with updateAccTaxBalanceFlag. It builds no
     * WL-center lines.
     */
    public void autoCreateTaxPayVoucherCom(DbPool dbpool,
                                           String iAccBookType,
                                           String iAccBookCode,
                                           String iCenterCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           Vector schemasTempBase,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch) throws
            UserException, Exception {
        try {
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

            String strTaxKind = "";
            String itemcode = "";
            String strDebititem = "";
            String strCredititem = "";
            String strBankititem = "";
            String strTaxKindName = "";
            String strTaxKey = "";
            String strArticleCode09 = "";
            String strArticleCode15 = "";

            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];

                String strTaxKindCode = strTaxKind.substring(0,
                        strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf(
                        "-") + 1, strTaxKind.length());

                itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }

                Hashtable hashtable = new Hashtable();
                // Configuration including the article code 09 derived from the bank account; it is
                // loaded per kind, before the row filter.
                hashtable = taxKindCollection(dbpool, iCenterCode,
                                              iAccBookType, iAccBookCode,
                                              strTaxKindCode);


                strDebititem = (String) hashtable.get("strDebititem");
                strCredititem = (String) hashtable.get("strCredititem");
                strBankititem = (String) hashtable.get("strBankititem");
                String strWLCenterCode = (String) hashtable.get(
                        "strWLCenterCode");
                strTaxKindName = (String) hashtable.get("strTaxKindName");
                strTaxKey = (String) hashtable.get("strTaxKey");
                strArticleCode09 = (String) hashtable.get("strArticleCode09");
                strArticleCode15 = (String) hashtable.get("strArticleCode15");


                Vector schemasTemp = new Vector(); //new一个容器来存放临时的信息

                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    // Keeps the rows on the selected item whose direction index equals the full
                    // item text.
                    if (itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    } else {
                        continue;
                    }
                }


                double dblFee = 0;
                double balance = 0; //银行的科目balance
                for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++) {

                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);

                    // Zero rows add no lines, so a kind whose rows are all zero contributes
                    // nothing to the voucher.
                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0.0) {
                        continue;
                    }

                    String f05 = tempSchema.getF05(); //取得之前存起的原凭证的险类代码
                    String riskCode = blAccSubVoucher.strModify(f05);
                    String riskType = riskCode.substring(0, 2);


                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
                    accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                    //f05从凭证分录里面取得
                    accSubVoucherSchema.setF05(riskCode);
                    accSubVoucherSchema.setF28(tempSchema
                                               .getF28()
                                               .substring(2)); //结算方式
                    accSubVoucherSchema.setRemark("缴纳：" + iTaxYearMonth + strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY"); //货币基本单位
                    accSubVoucherSchema.setExchangeRate("1.0"); //汇率
                    accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单

                    accSubVoucherSchema.setCreditSource("0.0");
                    accSubVoucherSchema.setDebitSource(""+ Str.round(Str.round(Double.parseDouble(tempSchema.getCreditDest()), 4), 2));
                    accSubVoucherSchema.setCreditDest("0.0");
                    accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());

                    dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                    balance = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }


                    //银行存款
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setItemCode(strBankititem.substring(0, 4));
                    accSubVoucherSchema.setDirectionIdx(strBankititem.substring(5));
                    //银行结算凭证类型及凭证号码

                    accSubVoucherSchema.setF09(strArticleCode09.substring(2)); //结算凭证类型
                    // F09 and F15 drop their two-character prefix; a code shorter than two
                    // characters throws.
                    accSubVoucherSchema.setF15(strArticleCode15.substring(2));

                    accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单
                    // DirectionOther carries the tax item text for createRawArticleByAutoTaxBank.
                    accSubVoucherSchema.setDirectionOther(strTaxDebitItem);

                    accSubVoucherSchema.setRemark("缴纳：" + iTaxYearMonth + strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY"); //货币基本单位
                    accSubVoucherSchema.setExchangeRate("1.0"); //汇率
                    accSubVoucherSchema.setCreditSource("" + dblFee);
                    accSubVoucherSchema.setDebitSource("0.0");
                    accSubVoucherSchema.setCreditDest("" + dblFee);
                    accSubVoucherSchema.setDebitDest("0.0");
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }

                }
            }
            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    // Lines on item 1002 take the bank-article route; all others use
                    // createRawArticle.
                    if ("1002".equals(blAccSubVoucher.getArr(k).getItemCode())) {
                        blAccSubVoucher.
                                createRawArticleByAutoTaxBank(dbpool,
                                blAccSubVoucher.getArr(k),
                                blAccSubVoucher.getArr(k).getDirectionOther());
                    } else {
                        blAccSubVoucher.
                                createRawArticle(dbpool,
                                                 blAccSubVoucher.getArr(k),
                                                 "");
                    }

                }
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11"); //系统自动方式
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");
                if (iYearMonth.trim().substring(4, 6).equals("JS")) { //导入的结算帐
                    accMainVoucherSchema.setVoucherType("6");
                } else {
                    accMainVoucherSchema.setVoucherType("1");
                }
                blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());
                blAccVoucher.save(dbpool);

                // One message line per saved voucher; the balance rows are marked right after, in
                // the same transaction.
                voucherNoMsg += "<br>核算单位为" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getCenterCode() + "下的凭证：" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getVoucherNo();

                //生成缴纳凭证后，更新余额标志
                this.updateAccTaxBalanceFlag(dbpool, iAccBookType,
                                             iAccBookCode, iCenterCode,
                                             iYearMonth,
                                             iTaxYearMonth, arrTaxKindCode,
                                             blAccVoucher.getBLAccMainVoucher().
                                             getArr(0).getVoucherNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 生成汇缴凭证。
     * 按核算单位调用autoCreateTaxForWardVoucher生成汇缴凭证。
     *
     * @throws Exception
     */
    public void createAllTaxForWardVoucherInfo(String accBookType,
            String accBookCode, String[] arrCenterCode, String[] arrBranchCode,
            String yearMonth, String iTaxYearMonth, String[] arrTaxKindCode,
            Vector schemasTempBase, String voucherDate, String operatorCode,
            String operatorBranch, DbPool dbpool) throws Exception {
        // Per-center dispatch for the carry-forward; no WL-center pass follows it.
        try {
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            String iCenterCode = "";
            AccSubVoucherSchema tempSchema = null;


            for (int i = 0; i < arrCenterCode.length; i++) {

                iCenterCode = arrCenterCode[i];


                Vector schemasTempBase1 = new Vector();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema);
                    } else {
                        continue;
                    }
                }


                this.autoCreateTaxForWardVoucher(dbpool,
                                                 accBookType,
                                                 accBookCode,
                                                 iCenterCode,
                                                 yearMonth,
                                                 iTaxYearMonth,
                                                 arrTaxKindCode,
                                                 schemasTempBase1,
                                                 voucherDate,
                                                 operatorCode,
                                                 operatorBranch);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }

    
	/**
     * 年度税金结转凭证单个类型 生成函数
     * @param dbpool DbPool
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode  String
     * @param iYearMonth   String
     * @param iTaxYearMonth   String
     * @param arrTaxKindCode String[]
     * @param schemasTempBase Vector
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public void autoCreateTaxForWardVoucher(DbPool dbpool, String iAccBookType,
                                             String iAccBookCode,
                                             String iCenterCode,
                                             String iYearMonth,
                                             String iTaxYearMonth,
                                             String[] arrTaxKindCode,
                                             Vector schemasTempBase,
                                             String VoucherDate,
                                             String OperatorCode,
                                             String OperatorBranch) throws UserException,Exception {
        // Builds one carry-forward voucher per center. Each non-zero row debits the configured
        // debit item and credits an intermediate item chosen from that debit item, both for the
        // row's CreditDest.
        try{
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
            String strTaxKind = "";
            //生成税金结转凭证
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];
                String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf("-") + 1, strTaxKind.length());
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                Hashtable hashtable = new Hashtable();
                //调用函数获取科目信息
                hashtable = taxKindCollection(dbpool, iCenterCode, iAccBookType,
                        iAccBookCode, strTaxKindCode);
                String strDebititem = (String) hashtable.get("strDebititem"); //借方科目
                String strCredititem = (String) hashtable.get("strCredititem"); //贷方科目
                String strBankititem = (String) hashtable.get("strBankititem");
                String strWLCenterCode = (String) hashtable.get("strWLCenterCode"); //往来单位
                String strTaxKindName = (String) hashtable.get("strTaxKindName"); //税金名称
                String strTaxKey = (String) hashtable.get("strTaxKey"); //税金名对应关键字
                String strArticleCode09 = (String) hashtable.get("strArticleCode09");
                String strArticleCode15 = (String) hashtable.get("strArticleCode15");
                Vector schemasTemp = new Vector(); //存储元数据信息
                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;
                // 遍历元数据信息，将对应税金结转的元数据放入新的Vector中
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (itemcode.equals(tempSchema.getItemCode()) &&
                        strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    }
                }
                double dblFee = 0.0;
                double balance = 0.0;
                for (int j = 0; j < schemasTemp.size(); j++) {
                    if(schemasTemp.size() == 0) break;
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    //若金额为0则不生成凭证
                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0) {
                        continue;
                    }
                    String f05 = tempSchema.getF05();
                    String riskCode = blAccSubVoucher.strModify(f05);
                    String tempstr = riskCode.substring(0,2);
                    // 新生成借方科目信息（对应本科目代码和方向）并保存
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setItemCode(strDebititem.substring(0,
                            4));
                    accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                    accSubVoucherSchema.setF05(riskCode);
                    accSubVoucherSchema.setF28(tempSchema.getF28().substring(2));
                    accSubVoucherSchema.setRemark("结转：" +iTaxYearMonth+ strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY");
                    accSubVoucherSchema.setExchangeRate("1.0");
                    accSubVoucherSchema.setF26(tempSchema.getF26());
                    accSubVoucherSchema.setCreditSource("0.0");
                    accSubVoucherSchema.setDebitSource("" +
                                                       Str.round(Str.round(
                            Double.parseDouble(tempSchema.getCreditDest()), 4),
                            2));
                    accSubVoucherSchema.setCreditDest("0.0");
                    accSubVoucherSchema.setDebitDest("" +
                                                     accSubVoucherSchema.
                            getDebitSource());
                    dblFee = Double.parseDouble(Str.chgStrZero(
                            accSubVoucherSchema.getDebitDest()));
                    balance = Double.parseDouble(Str.chgStrZero(
                            accSubVoucherSchema.getDebitDest()));
                   if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    // 生成中介科目
                    String varDebititem = "2241/15/";
                    // "2221/07/" pairs with "2241/15/" and "2221/08/" with "2241/16/"; any other
                    // debit item falls back to "2241/15/". The intermediate item splits like the
                    // others, into "2241" and "15/".
                    if ("2221/07/".equals(strDebititem)) {
                        varDebititem = "2241/15/";
                    } else if ("2221/08/".equals(strDebititem)) {
                        varDebititem = "2241/16/";
                    }
                    accSubVoucherSchema.setItemCode(varDebititem.substring(0,
                            4));
                    accSubVoucherSchema.setDirectionIdx(varDebititem.substring(5));
                    // The intermediate line carries F26 but no F05 or F28.
                    accSubVoucherSchema.setF26(tempSchema.getF26());
                    accSubVoucherSchema.setRemark("结转：" +iTaxYearMonth+ strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY");
                    accSubVoucherSchema.setExchangeRate("1.0");
                    accSubVoucherSchema.setCreditSource("" + dblFee);
                    accSubVoucherSchema.setDebitSource("0.0");
                    accSubVoucherSchema.setCreditDest("" + dblFee);
                    accSubVoucherSchema.setDebitDest("0.0");
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }
                }
            }
            // 保存主信息,生成凭证号
            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    // Suffix numbers follow insertion order, debit then intermediate credit for
                    // each row.
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    blAccSubVoucher.createRawArticle(dbpool,
                            blAccSubVoucher.getArr(k), "");
                }
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11");
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");
                if(iYearMonth.trim().substring(4,6).equals("JS"))
                  accMainVoucherSchema.setVoucherType("6");
                else
                  accMainVoucherSchema.setVoucherType("1");                
                blAccVoucher.getBLAccMainVoucher().setArr(
                        accMainVoucherSchema);
                // 生成分录明细
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());
                blAccVoucher.save(dbpool);
                voucherNoMsg = voucherNoMsg + "<br>核算单位为"+blAccVoucher.getBLAccMainVoucher().getArr(0).getCenterCode()+"下的凭证："+
                	blAccVoucher.getBLAccMainVoucher().getArr(0).getVoucherNo();
            }
        }catch(Exception e) {
        	e.printStackTrace() ;
        	throw e ;
        }
    }
    
    /**
     * 年度税金结转凭证全公司 生成函数, 执行入口
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param iYearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public String
            autoCreateAllTaxForWardVoucher(String iAccBookType,
                                           String iAccBookCode,
                                           String[] arrCenterCode,
                                           String[] arrBranchCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch) throws UserException, Exception {
        // 获取数据库连接
        DbPool dbpool = new DbPool();
		// Carry-forward entry point. It reads accarticlebalance for the tax month and the selected
		// items and builds one voucher per center, all in one transaction.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
        	dbpool.beginTransaction();
            // 构建核算单位SQL信息
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length-1) {
                		strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\'";
                }else {
                	strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\' , ";
                }
            }
            strWhereCom = strWhereCom + ")";
            /*构建要结转的税金类型信息*/ 
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0,4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                
                if(i == 0){
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
                else {
                	strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";
            /*构建取要结转的税金***/
            strSQL = " SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(-balancedest) AS CreditDest  " +
                     "FROM accarticlebalance  " +
                     "WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") + "'" +
                     " AND AccBookCode='" + String.valueOf(iAccBookCode).replace("'", "''") + "' " +
                     " AND CenterCode in " + strWhereCom + " " +
                     strWhereTaxKind +
                     " AND YearMonth='"+String.valueOf(iTaxYearMonth).replace("'", "''")+"'  "+
                     " GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 " +
                     " having SUM(-balancedest) <> 0 " +
                     " ORDER BY ItemCode ";
            // The same negated-balance sum as the payment reader; only non-zero groups come back.
            ResultSet resultSet = dbpool.query(strSQL); //从数据源中返回结果集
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
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));
                schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
                if("".equals(schema.getF26())) schema.setF26(schema.getCenterCode());
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // The heading is appended before generation so that the check below can tell whether
            // any voucher line followed it.
            voucherNoMsg = voucherNoMsg + "年度税金结转凭证生成完成，生成如下凭证：";
            //生成凭证....
            createAllTaxForWardVoucherInfo( iAccBookType, iAccBookCode,
                   arrCenterCode,arrBranchCode, iYearMonth, iTaxYearMonth, arrTaxKindCode,schemasTempBase, VoucherDate, OperatorCode,
                   OperatorBranch,dbpool);
            // If nothing followed the heading, the text is replaced by a short completion notice
            // for the selected centers.
            if("年度税金结转凭证生成完成，生成如下凭证：".equals(voucherNoMsg)){
            	voucherNoMsg = "所选核算单位年度税金结转凭证生成完成！";
            }
            dbpool.commitTransaction();
        }
        catch (UserException ue) {
        	ue.printStackTrace();
        	dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
            throw e;
        }
        finally {
        	dbpool.close() ;
        }
		return voucherNoMsg;
    }

    /**
     * 按核算单位拆分税金数据，逐个生成支付缴纳税金凭证
     * @param accBookType String
     * @param accBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param yearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param schemasTempBase Vector
     * @param voucherDate String
     * @param operatorCode String
     * @param operatorBranch String
     * @param dbpool DbPool
     */
    public void createAllTaxPayVoucherInfoNew( String accBookType,
                               String accBookCode,
                               String[] arrCenterCode,
                               String[] arrBranchCode,
                               String yearMonth,
                               String iTaxYearMonth,
                               String[] arrTaxKindCode,
                               Vector schemasTempBase,
                               String voucherDate,
                               String operatorCode,
                               String operatorBranch,DbPool dbpool)throws Exception {
    	// Per-center dispatch to autoCreateTaxPayVoucherCom, with no WL-center pass.
    	try{
    		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            String iCenterCode="";
            AccSubVoucherSchema tempSchema = null;
            for ( int i = 0; i < arrCenterCode.length; i++ ) {
                iCenterCode = arrCenterCode[i];
                Vector schemasTempBase1 = new Vector();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema); 
                    }
                }
                autoCreateTaxPayVoucherCom( dbpool, accBookType, accBookCode,
                                           iCenterCode, yearMonth,
                                           iTaxYearMonth, arrTaxKindCode, schemasTempBase1, voucherDate, operatorCode,
                                           operatorBranch);
            }
    	}catch(Exception e) {
    		e.printStackTrace();
    		throw e; 
    	}       
    }
    
    /**
     * 支付缴纳税金凭证全公司 生成函数, 执行入口
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param arrCenterCode String[]
     * @param arrBranchCode String[]
     * @param iYearMonth   String
     * @param iTaxYearMonth String
     * @param arrTaxKindCode String[]
     * @param VoucherDate String
     * @param OperatorCode String
     * @param OperatorBranch String
     */
    public String
            autoCreateAllTaxRiskPayVoucherRisk(String iAccBookType,
                                           String iAccBookCode,
                                           String[] arrCenterCode,
                                           String[] arrBranchCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch)  throws UserException, Exception {
        // 获取数据库连接
        DbPool dbpool = new DbPool();
		// Payment entry point over unvouchered AccTaxArticleBalance rows. It builds per-center
		// payment vouchers through createAllTaxPayVoucherInfoNew, and each of those marks its
		// balance rows with the voucher number.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        try {
        	dbpool.beginTransaction();
            // 构建核算单位SQL信息
            String strWhereCom = "(";
            for (int i = 0; i < arrCenterCode.length; i++) {
                if (i == arrCenterCode.length-1) {
                		strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\'";
                }else {
                	strWhereCom = strWhereCom + "\'" + String.valueOf(arrCenterCode[i]).replace("'", "''") + "\' , ";
                }
            }
            strWhereCom = strWhereCom + ")";
            /*构建要支付的税金类型信息*/ 
            String strWhereTaxKind = " AND (";
            for (int i = 0; i < arrTaxKindCode.length; i++) {
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1, arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0,4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }
                
                if(i == 0){
                    strWhereTaxKind = strWhereTaxKind + " ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
                else {
                	strWhereTaxKind = strWhereTaxKind + " or ( itemcode =  '" + itemcode.replace("'", "''") + "' and directionidx = '" + strTaxDebitItem.replace("'", "''") + "' ) ";
                }
            }
            strWhereTaxKind = strWhereTaxKind + ")";
            /*构建取要支付的税金***/
            strSQL = " SELECT AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx, F05,F28,SUM(CreditDest) AS CreditDest  " +
                     "FROM acctaxarticlebalance  " +
                     "WHERE AccBookType='" + String.valueOf(iAccBookType).replace("'", "''") + "'" +
                     " AND AccBookCode='" + String.valueOf(iAccBookCode).replace("'", "''") + "' " +
                     " AND  voucherno is null "+//未生成凭证的
                     " AND CenterCode in " + strWhereCom + " " +
                     "AND YearMonth='"+String.valueOf(iTaxYearMonth).replace("'", "''")+"'  "+
                     strWhereTaxKind +
                     " GROUP BY AccBookType,AccBookCode ,CenterCode,YearMonth,F26,ItemCode,directionidx,F05,F28 " +
                     " having SUM(CreditDest) <> 0 " +
                     " ORDER BY ItemCode ";
            // Sums the unvouchered CreditDest per grouping for the tax month and the selected
            // items, non-zero only, in item order.
            ResultSet resultSet = dbpool.query(strSQL); //从数据源中返回结果集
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
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDirectionIdx(resultSet.getString("directionidx"));
                schema.setCreditDest(""+resultSet.getDouble("CreditDest"));
                if("".equals(schema.getF26())) schema.setF26(schema.getCenterCode());
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // Same heading-and-compare pattern as the other payment entry points.
            voucherNoMsg = voucherNoMsg + "支付缴纳税金凭证完成，生成如下凭证：";
            //生成凭证....
            createAllTaxPayVoucherInfoNew( iAccBookType, iAccBookCode,
                   arrCenterCode,arrBranchCode, iYearMonth, iTaxYearMonth, arrTaxKindCode,schemasTempBase, VoucherDate, OperatorCode,
                   OperatorBranch,dbpool);
            if("支付缴纳税金凭证完成，生成如下凭证：".equals(voucherNoMsg)){
            	voucherNoMsg = "所选核算单位未生成支付缴纳税金凭证！";
            }
            System.out.println("支付缴纳税金凭证完成信息===="+voucherNoMsg);
            dbpool.commitTransaction();
        }
        catch (UserException ue) {
        	ue.printStackTrace();
        	dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e) {
        	e.printStackTrace();
        	dbpool.rollbackTransaction();
            throw e;
        }
        finally {
        	dbpool.close() ;
        }
		return voucherNoMsg;
    }
    
    /**
     * An entry point with an empty body; launching the class directly does nothing.
     */
    public static void main(String[] args) {

    }

}
