package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.account.schema.AccTaxPayCodeDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

public class BLAccTaxVoucherCreate {

    /**
     * 凭证生成结果信息
     */
    private String voucherNoMsg = "";

    /**
     * SQL字符串常量中的单引号转义
     */
    private static String sqlQuote(String value) {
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
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";
        ResultSet resultSet = null;
        try {
            dbpool.beginTransaction();

            // Builds an SQL IN list such as ('A' , 'B'); an empty array gives "()", which the
            // database rejects.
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
                // Each tax kind entry is expected as "code-item", where item is four characters
                // for the item code, then one separator character, then the direction; an entry
                // with fewer than five characters after the dash throws
                // StringIndexOutOfBoundsException.
                String strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-") + 1,
                        arrTaxKindCode[i].length());
                String itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                // directionidx is defaulted here but not used in the filter below, which compares
                // directionidx against the whole text after the dash.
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
                // The summed amount is carried as text; a NULL sum reads as 0.0.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest"));
                // A blank F26 falls back to the center code. A null F26 is not replaced.
                if ("".equals(schema.getF26())) {
                    schema.setF26(schema.getCenterCode());
                }
                schemasTempBase.add(schema);
            }
            resultSet.close();

            // This prefix is compared with the message after generation; if nothing was appended,
            // it is replaced with a "no voucher generated" message.
            voucherNoMsg += "支付缴纳税金凭证完成，生成如下凭证：";
            //核算单位/所选生成日期生成凭证
            createAllTaxPayVoucherInfo(iAccBookType, iAccBookCode, arrCenterCode, arrBranchCode, iYearMonth,
                    iTaxYearMonth, arrTaxKindCode, schemasTempBase, VoucherDate, OperatorCode, OperatorBranch, dbpool);

            // Compares against the same literal used above, so both must be changed together.
            if ("支付缴纳税金凭证完成，生成如下凭证：".equals(voucherNoMsg))
                voucherNoMsg = "所选核算单位未生成支付缴纳税金凭证！";
            System.out.println("支付缴纳税金凭证完成信息====" + voucherNoMsg);

            // Balance selection and voucher creation commit together; any exception rolls back
            // everything and is rethrown.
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
            // The connection is closed on every path, after the commit or the rollback.
            dbpool.close();
        }
        return voucherNoMsg;
    }

    /**
     * Stamps one center's unvouchered tax balance rows for the given tax year-month and tax kinds
     * with the voucher number and the payment year-month. It runs on the caller's connection and
     * transaction and does not commit.
     */
    public void updateAccTaxBalanceFlag(DbPool dbpool, String iAccBookType, String iAccBookCode, String iCenterCode,
            String iYearMonth, String iTaxYearMonth, String[] arrTaxKindCode, String voucherNo)
            throws Exception, SQLException {
        // update flag=1 凭证号已生成   yearmonth 支付年月
        String strWhereTaxKindCode = "( ";
        for (int i = 0; i < arrTaxKindCode.length; i++) {
            String strTaxKind = arrTaxKindCode[i];
            // Only the part before the first dash is matched against taxkindcode; an entry with no
            // dash throws StringIndexOutOfBoundsException.
            String strTaxKindCode = strTaxKind.substring(0, strTaxKind.indexOf("-"));
            if (i == 0) {
                strWhereTaxKindCode += " '" + sqlQuote(strTaxKindCode) + "' ";
            } else {
                strWhereTaxKindCode += " ,'" + sqlQuote(strTaxKindCode) + "' ";
            }
        }
        strWhereTaxKindCode += " ) ";

        // The tenth flag character is set to '1' to mark the row as vouchered; rows already
        // marked, rows that already have a voucher number, and rows whose first flag character is
        // not '0' or '1' are left unchanged.
        String sqlTaxKind = " update acctaxarticlebalance ff " + "   set ff.voucherno    = '" + sqlQuote(voucherNo) + "' , "
                + "       ff.payyearmonth = '" + sqlQuote(iYearMonth) + "'," + "       ff.flag         = substr(ff.flag, 0, 9) || '1'     "
                + " where ff.accbooktype = '" + sqlQuote(iAccBookType) + "'                " + "   and ff.accbookcode = '" + sqlQuote(iAccBookCode)
                + "'                " + "   and ff.yearmonth = '" + sqlQuote(iTaxYearMonth) + "'                 " + "   and ff.centercode = '"
                + sqlQuote(iCenterCode) + "'                  " + "   and ff.taxkindcode in " + strWhereTaxKindCode + "       "
                + "   and ff.voucherno is null                            " + "   and substr(ff.flag, 0, 1) in ('0', '1')             "
                + "   and substr(ff.flag, 10, 1) <> '1'                   ";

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

        // Returns center code to that center's rows. Every requested center gets an entry, and the
        // entry is an empty list when the center has no rows.
        Hashtable table = new Hashtable();
        Vector<AccTaxPayCodeDto> schemasTempBase = new Vector<AccTaxPayCodeDto>();
        Vector<AccTaxPayCodeDto> schemasTempBase1 = new Vector<AccTaxPayCodeDto>();
        try {
            schemasTempBase = getTaxPayArticleBalanceInfo(arrCenterCode, iTaxYearMonth, arrTaxKindCode);
            String iCenterCode = "";
            AccTaxPayCodeDto tempSchema = null;
            for (int i = 0; i < arrCenterCode.length; i++) {
                iCenterCode = arrCenterCode[i];
                schemasTempBase1 = new Vector<AccTaxPayCodeDto>();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccTaxPayCodeDto();
                    tempSchema = schemasTempBase.get(j);
                    // A center code repeated in the array just overwrites its key with the same
                    // list.
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema);
                    }
                }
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
            // Deletes only rows that have no voucher and whose first flag character is not '1';
            // rows flagged '1' are kept and are also excluded from the reload below, so they are
            // never duplicated.
            strSQL.append(" delete from AccTaxArticleBalance where 1 =1  ");
            strSQL.append(" and yearmonth = '" + sqlQuote(iTaxYearMonth) + "'");
            // With an empty tax kind array this filter is skipped, but the reload query and the
            // pay code query below still build an empty IN list.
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
            // Balances are negated so that credit balances come out positive; groups that net to
            // zero are excluded by the HAVING clause.
            strSQL.append("         sum(-acc.balancedest) as balance,               ");
            strSQL.append("         sum(-acc.balancedest) as creditdest             ");
            strSQL.append("    from accarticlebalance acc, acctaxpaycode aa         ");
            strSQL.append("   where acc.accbooktype = '02'                          ");
            strSQL.append("     and acc.accbookcode = '11'                          ");
            // Pay codes are joined by their debit item, so one balance row can appear under
            // several tax kinds.
            strSQL.append("     and aa.debititem = acc.directionidx                 ");
            strSQL.append("    and acc.yearmonth = '" + sqlQuote(iTaxYearMonth) + "'              "); // 核算年月
            if (arrTaxKindCode.length > 0) {
                strSQL.append(" and aa.taxkindcode in " + strWhereTaxkindcode + "      ");
                strSQL.append(strWhereTaxKind);
            }
            if (arrCenterCode.length > 0) {
                strSQL.append(" and acc.centercode in " + strWhereCom + "              ");
            }
            // Only the default pay code configuration, center '99999999', is used.
            strSQL.append("    and aa.centercode = '99999999'                       "); // 缺省配置
            strSQL.append("    and aa.validstatus = '1'                             ");
            // Skips balances that already have a row flagged '1' for the same year-month, tax
            // kind, center and direction, matching what the delete kept.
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
            DecimalFormat decimalFormat = new DecimalFormat("0.000000");
            DecimalFormat df = new DecimalFormat("0.00");

            Vector<AccTaxArticleBalanceSchema> schemasTempBase1 = new Vector<AccTaxArticleBalanceSchema>();
            // 机构表
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // 税种缴纳代码配置
            BLAccTaxPayCode blAccTaxPayCode = new BLAccTaxPayCode();

            // Only companies in the requested list with CenterFlag '1' and ValidStatus '1' are
            // processed; rows for other centers are loaded but never saved.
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
                    // Rows are grouped by center and tax kind; the group's credit total is the
                    // divisor for each row's share rate.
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
                        // The group total is rounded to six decimals before it is used as the
                        // divisor, so each share rate is computed against the same rounded total.
                        dbBalance = Double.parseDouble(decimalFormat.format(dbBalance));
                        DateTime dateTime = new DateTime(DateTime.current(), 16);
                        //批量更新

                        double preShareRate = 0;
                        for (int j = 0; j < schemasTempBase1.size(); j++) {
                            accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                            accTaxArticleBalanceSchema = (AccTaxArticleBalanceSchema) schemasTempBase1.get(j);

                            // A group whose balances net to zero gets no share rate and is not
                            // saved, which also avoids dividing by zero below.
                            if (dbBalance != 0) {

                                // The last row in a group takes 100 minus the rates already given,
                                // so the group's rates always add to exactly 100 despite
                                // six-decimal rounding; e.g. three equal rows get 33.333333,
                                // 33.333333 and 33.333334.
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
                                // Every new row starts with serial number 1 and an all-zero flag,
                                // so it counts as unvouchered and unlocked for the delete and
                                // update filters.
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
}
