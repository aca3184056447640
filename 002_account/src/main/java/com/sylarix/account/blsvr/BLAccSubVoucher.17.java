package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccSubVoucher {

    private static final Log logger = LogFactory.getLog(BLAccSubVoucher.class);

    private Vector schemas = new Vector();

    /**
     * 查询每个会计期间中各个部门「科目4101按截取后的DirectionOther汇总的贷余额」
     *
     * @param String
     *            iAccBookType 会计本类型
     * @param String
     *            iAccBookCode 会计本位码
     * @param String
     *            iCenterCode 总公司代码
     * @param String
     *            iBranchCode 分公司代码
     * @param String
     *            iYearMonth 会计期间
     */
    public void querySumTaxManage(String iAccBookType, String iAccBookCode,
                                  String iCenterCode, String iBranchCode, String iYearMonth)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        try {

            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
                    + "WHERE DebitDest IS NULL  " + "AND CenterCode='"
                    + iCenterCode + "' " + "AND YearMonth='"
                    + iYearMonth + "'"
                    + " AND AccBookType='" + iAccBookType + "'"
                    + " AND AccBookCode='" + iAccBookCode + "'";

            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode='"
                    + iCenterCode
                    + "' "
                    + "AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode + "' ";

            updateBySQL(strSQL1);// 避免下面语句执行发生空指针异常
            updateBySQL(strSQL2);// 避免下面语句执行发生空指针异常

            // 查询「科目代码为4101的预算科目的发生额」
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "SUBSTR(DirectionOther,10,(INSTR(DirectionOther,'/',1,2)-INSTR(DirectionOther,'/',1,1)-1))  AS DirectionOther,SUM(CreditDest-DebitDest) AS CreditDest "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode
                    + "'"
                    + " AND CenterCode='"
                    + iCenterCode
                    + "'"
                    + " AND F26 LIKE '"
                    + iBranchCode
                    + "%'"
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND ItemCode='4101' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                    + " DirectionOther  " + " ORDER BY ItemCode,DirectionOther ";

            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            // 查询的每一条科目的信息，并保存到AccSubVoucherSchema中。
            while (resultSet.next()) {
                // 实例化AccSubVoucherSchema
                accSubVoucherschema = new AccSubVoucherSchema();

                accSubVoucherschema.setCenterCode(resultSet
                        .getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet
                        .getString("YearMonth"));

                accSubVoucherschema.setAccBookType(resultSet
                        .getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet
                        .getString("AccBookCode"));

                if (iBranchCode.equals("")) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }

                accSubVoucherschema.setF26(iBranchCode);// 部门代码
                accSubVoucherschema.setItemCode(""
                        + resultSet.getString("ItemCode"));
                // 每个预算科目的贷余额
                accSubVoucherschema
                        .setCreditDest("" + resultSet.getDouble("CreditDest"));
                // 截取后的DirectionOther
                accSubVoucherschema.setDirectionOther(resultSet
                        .getString("DirectionOther"));

                setArr(accSubVoucherschema);

            }

            resultSet.close();
        } catch (UserException ue) {
            // 回退事物处理。

            dbpool.rollbackTransaction();

            throw ue;
        } catch (Exception e) {

            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 查询每个会计期间中各个部门「科目4101按DirectionOther汇总的贷余额」
     *
     * @param String
     *            iAccBookType 会计本类型
     * @param String
     *            iAccBookCode 会计本位码
     * @param String
     *            iCenterCode 总公司代码
     * @param String
     *            iBranchCode 分公司代码
     * @param String
     *            iYearMonth 会计期间
     */
    public void querySumYHTax(String iAccBookType, String iAccBookCode,
                              String iCenterCode, String iBranchCode, String iYearMonth)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        try {

            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
                    + "WHERE DebitDest IS NULL  " + "AND CenterCode='"
                    + iCenterCode + "' " + "AND YearMonth='"
                    + iYearMonth + "'"
                    + " AND AccBookType='" + iAccBookType + "'"
                    + " AND AccBookCode='" + iAccBookCode + "'";

            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
                    + "WHERE CreditDest IS NULL  "
                    + "AND CenterCode='"
                    + iCenterCode
                    + "' "
                    + "AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode + "' ";

            updateBySQL(strSQL1);// 避免下面语句执行发生空指针异常
            updateBySQL(strSQL2);// 避免下面语句执行发生空指针异常

            // 查询「科目代码为4101的预算科目的发生额」
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, "
                    + "DirectionOther,SUM(CreditDest-DebitDest) AS CreditDest "
                    + " FROM AccSubVoucher "
                    + " WHERE AccBookType='"
                    + iAccBookType
                    + "'"
                    + " AND AccBookCode='"
                    + iAccBookCode
                    + "'"
                    + " AND CenterCode='"
                    + iCenterCode
                    + "'"
                    + " AND F26 LIKE '"
                    + iBranchCode
                    + "%'"
                    + " AND YearMonth='"
                    + iYearMonth
                    + "'"
                    + " AND ItemCode='4101' "
                    + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                    + " DirectionOther " + " ORDER BY ItemCode,DirectionOther ";

            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            // 查询的每一条科目的信息，并保存到AccSubVoucherSchema中。
            while (resultSet.next()) {
                // 实例化AccSubVoucherSchema
                accSubVoucherschema = new AccSubVoucherSchema();

                accSubVoucherschema.setAccBookType(resultSet
                        .getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet
                        .getString("AccBookCode"));
                accSubVoucherschema.setCenterCode(resultSet
                        .getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet
                        .getString("YearMonth"));

                if (iBranchCode.equals("")) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }

                accSubVoucherschema.setF26(iBranchCode);// 部门代码
                accSubVoucherschema.setItemCode(""
                        + resultSet.getString("ItemCode"));
                accSubVoucherschema.setDirectionOther(resultSet
                        .getString("DirectionOther"));
                // 每个预算科目的贷余额
                accSubVoucherschema
                        .setCreditDest("" + resultSet.getDouble("CreditDest"));

                setArr(accSubVoucherschema);

            }

            resultSet.close();
        } catch (UserException ue) {
            // 回退事物处理。

            dbpool.rollbackTransaction();

            throw ue;
        } catch (Exception e) {

            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 检查凭证借贷是否平衡
     */
    public void checkDC() throws UserException, Exception {

        double dblSumDebit = 0, dblSumCredit = 0, dblSumDebitS = 0, dblSumCreditS = 0;
        boolean blnCurrency = true, blnExchRate = true;

        String strCurrency = getArr(0).getCurrency();
        double dblExchRate = Double.parseDouble(getArr(0).getExchangeRate());

        for (int i = 0; i < getSize(); i++) {
            dblSumDebit += Double.parseDouble(getArr(i).getDebitDest());
            dblSumCredit += Double.parseDouble(getArr(i).getCreditDest());

            dblSumDebitS += Double.parseDouble(getArr(i).getDebitSource());
            dblSumCreditS += Double.parseDouble(getArr(i).getCreditSource());

            if (!getArr(i).getCurrency().equals(strCurrency)) {
                blnCurrency = false;
            }

            if (Str.round(Double.parseDouble(getArr(i).getExchangeRate()), 4) != Str
                    .round(dblExchRate, 4)) {
                blnExchRate = false;
            }

        }

        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);

        // 如果借贷平衡，跳出。
        if (dblSumDebit == dblSumCredit) {
            return;
        }

        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);

        // 如果是外币，且折算后平衡，则自动调整
        // 如果外币折算后不平衡，抛弃异常

        if (blnCurrency && blnExchRate && !strCurrency.equals("CNY")
                && dblSumDebitS == dblSumCreditS) {

            int index = 0;
            double dblMax = Math.abs(Double.parseDouble(getArr(0).getDebitDest())
                    + Double.parseDouble(getArr(0).getCreditDest()));
            for (int i = 1; i < getSize(); i++) {
                if (Math.abs(Double.parseDouble(getArr(i).getDebitDest())
                        + Double.parseDouble(getArr(i).getCreditDest())) > dblMax) {
                    index = i;
                    dblMax = Math.abs(Double.parseDouble(getArr(i).getDebitDest())
                            + Double.parseDouble(getArr(i).getCreditDest()));
                }
            }

            if (Double.parseDouble(getArr(index).getDebitDest()) != 0) {
                getArr(index).setDebitDest(
                        ""
                                + (Double.parseDouble(getArr(index).getDebitDest()) - (dblSumDebit - dblSumCredit)));
            } else {
                getArr(index).setCreditDest(
                        ""
                                + (Double.parseDouble(getArr(index).getCreditDest()) + (dblSumDebit - dblSumCredit)));
            }

        } else {
            throw new UserException(-98, -1167,
                    "BLAccSubVoucher.checkDC()", "凭证借(" + dblSumDebit + ")贷("
                            + dblSumCredit + ")不平衡！");
        }

    }

    /**
     * 根据产品代码获取f字段
     */
    public String getFByArticle(String iArticleCode) throws Exception {
        String strF = "";
        BLAccArticleBalanceAll blAccArticleBalanceAll = new BLAccArticleBalanceAll();
        strF = blAccArticleBalanceAll.getFByArticle(iArticleCode);

        return strF;
    }

    /**
     * 获取记帐数据全貌
     *
     * @param includeBookFlag  包含当前账标志  0:仅历史账 1:历史账及当前账
     * @param strWhereSql      查询条件
     * @return 返回记帐数据列表
     *         格式：[[科目1对应的记账数据AccSubVoucherSchema列表],[科目2对应的记账数据AccSubVoucherSchema列表],...]
     */
    public List getItemDetailBalance(String includeBookFlag,
                                     String strWhereSql, String currency) throws Exception {
        List itemDetailBalanceList = new ArrayList();
        List groupDetailList = getGroupItemDetail(includeBookFlag, strWhereSql);
        String strAddWhereSql = ""; //追加的查询条件
        String strExcSql = ""; //执行的SQL语句

        for (int i = 0; i < groupDetailList.size(); i++) {
            List detailBalanceList = new ArrayList();
            Map recordMap = (Map) groupDetailList.get(i);
            String itemCode = recordMap.get("itemCode").toString();
            String directionIdx = recordMap.get("directionIdx").toString();
            strAddWhereSql = " and itemCode = '" + itemCode
                    + "' and directionIdx = '" + directionIdx + "'";
            strExcSql = strWhereSql + strAddWhereSql;
            if ("1".equals(includeBookFlag)) {
                querySubVoucher(strExcSql, 0, currency);
            } else if ("0".equals(includeBookFlag)) {
                querySubVoucherCountJJ(strExcSql, 0, currency);
            }
            detailBalanceList.addAll(schemas);
            itemDetailBalanceList.add(detailBalanceList);
        }

        return itemDetailBalanceList;
    }

    /**
     * 获取分组记帐明细，即获得所有科目的分组数据
     *
     * @param includeBookFlag  包含当前账标志  0:仅历史账 1:历史账及当前账
     * @param strWhereSql      查询条件
     */
    public List getGroupItemDetail(String includeBookFlag, String strWhereSql)
            throws Exception {
        List groupDetailList = new ArrayList();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSelectSql = "";
        String strGroupSql = " group by sh.itemcode,sh.directionidx";
        strWhereSql = " where 1=1 " + strWhereSql;
        String strOrderBySql = " order by itemcode,directionidx ";
        if ("1".equals(includeBookFlag)) {
            strSelectSql = "select sh.itemcode,sh.directionidx from accsubvoucherhis sh "
                    + strWhereSql + strGroupSql;
            strSelectSql = strSelectSql
                    + " union select sh.itemcode,sh.directionidx from accsubvoucher sh "
                    + strWhereSql + strGroupSql;
        } else if ("0".equals(includeBookFlag)) {
            strSelectSql = "select sh.itemcode,sh.directionidx from accsubvoucherhis sh "
                    + strWhereSql + strGroupSql;
        }
        strSelectSql = strSelectSql + strOrderBySql;
        logger.debug("strSelectSql =***==" + strSelectSql);
        try {
            ResultSet rs = dbpool.executeQuery(strSelectSql);
            while (rs.next()) {
                Map recordMap = new HashMap();
                recordMap.put("itemCode", rs.getString(1));
                recordMap.put("directionIdx", rs.getString(2));
                groupDetailList.add(recordMap);
            }
            rs.close();
            dbpool.close();
        } catch (SQLException sqlException) {
            dbpool.close();
            throw sqlException;
        } finally {
            dbpool.close();
        }
        return groupDetailList;
    }// end getGroupItemDetail()

    // 获取营业税税率信息：先按strWhereRate查询，查不到再按strRate查询
    public String[] taxRate(BLAccTaxRate blAccTaxRate1, String strWhereRate, String strRate) throws Exception {
        String[] arrTaxRate = new String[5];
        try {
            BLAccTaxRate blAccTaxRate = new BLAccTaxRate();
            blAccTaxRate.query(strWhereRate + " AND TaxKind='sale' ");
            arrTaxRate[0] = "营业税";
            if (blAccTaxRate.getSize() > 0) {
                arrTaxRate[1] = blAccTaxRate.getArr(0).getTaxRate();
                arrTaxRate[2] = blAccTaxRate.getArr(0).getFreeRisk();
                arrTaxRate[3] = blAccTaxRate.getArr(0).getDebititem();
                arrTaxRate[4] = blAccTaxRate.getArr(0).getCredititem();
            } else {
                blAccTaxRate.query(strRate + " AND TaxKind='sale' ");
                if (blAccTaxRate.getSize() > 0) {
                    arrTaxRate[1] = blAccTaxRate.getArr(0).getTaxRate();
                    arrTaxRate[2] = blAccTaxRate.getArr(0).getFreeRisk();
                    arrTaxRate[3] = blAccTaxRate.getArr(0).getDebititem();
                    arrTaxRate[4] = blAccTaxRate.getArr(0).getCredititem();
                } else {
                    throw new UserException(-98, -9999, this.getClass()
                            .getName()
                            + ".autoCreateCorpusManage()", "请系统管理员维护AccTaxRate表！");
                }
            }

            return arrTaxRate;
        } catch (Exception e) {
            throw e;
        }
    }

    public String strModify(String risk) {
        String strRisk = null;
        if ("XZ".equalsIgnoreCase(risk.substring(0, 2))) {
            strRisk = risk.substring(2);
        } else {
            strRisk = risk;
        }
        return strRisk;
    }

    public String checkSoleVoucher(DbPool dbpool, String iCenterCode,
                                   String iYearMonth, String strDebititem, String strCredititem,
                                   String checkFlag) throws Exception {

        try {

            // 校验是否已经存在记录
            StringBuffer buffer = new StringBuffer(
                    "select 1 from accsubvoucher t1, accsubvoucher t2 where 1=1 ");
            buffer.append(" and t1.voucherno = t2.voucherno ");
            buffer.append(" and t1.centercode ='" + iCenterCode + "'");
            buffer.append(" and t1.yearmonth = '" + iYearMonth + "'");
            buffer.append(" and t1.itemcode = '" + strDebititem.substring(0, 4)
                    + "'");
            if (strDebititem.length() > 4) {
                buffer.append(" and t1.directionidx = '"
                        + strDebititem.substring(5, strDebititem.length()) + "'");
            }
            buffer.append(" and t2.centercode ='" + iCenterCode + "'");
            buffer.append(" and t2.yearmonth = '" + iYearMonth + "'");
            buffer.append(" and t2.itemcode = '" + strCredititem.substring(0, 4)
                    + "'");
            if (strCredititem.length() > 4) {
                buffer.append(" and t2.directionidx = '"
                        + strCredititem.substring(5, strCredititem.length()) + "'");
            }
            ResultSet rs = dbpool.query(buffer.toString());
            if (rs.next()) {
                checkFlag = "1"; // 已经存在的校验

            }
            rs.close();

            return checkFlag;
        } catch (Exception e) {
            throw e;
        }
    }

    public Hashtable taxRateCollection(
            DbPool dbpool, String iCenterCode, String strTaxKind)
            throws UserException, Exception {

        Hashtable table = new Hashtable();
        Hashtable keyToRateTable = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strFreeRisk = "";
        String strTaxName = "";
        String strYearMonth = "";

        try {
            StringBuffer sqlBuffer = new StringBuffer(
                    "select a.debititem,a.credititem,a.freerisk,a.taxkname,a.yearmonth, ");
            sqlBuffer
                    .append(" a.centercode || '-' || a.classcode || '-' || a.riskcode as keyTaxRate,a.taxrate from acctaxrate a where 1=1 ");
            sqlBuffer.append(" and a.centercode = '" + iCenterCode + "' ");
            sqlBuffer.append(" and a.taxkind = '" + strTaxKind + "'");
            sqlBuffer.append(" and a.flag = '1' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            while (rs.next()) {
                if ("".equals(strDebititem)) {
                    strDebititem = rs.getString("debititem");
                    strCredititem = rs.getString("credititem");
                    strFreeRisk = rs.getString("freerisk");
                    strTaxName = rs.getString("taxkname");
                    strYearMonth = rs.getString("yearmonth");
                }
                keyToRateTable.put(rs.getString("keyTaxRate"), rs
                        .getString("taxrate"));
            }
            rs.close();

            if (keyToRateTable.size() != 0) {
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                if (strFreeRisk == null) {
                    table.put("strFreeRisk", "");
                } else {
                    table.put("strFreeRisk", strFreeRisk);
                }

                table.put("strTaxName", strTaxName);

                if (strYearMonth == null) {
                    table.put("strYearMonth", "");
                } else {
                    table.put("strYearMonth", strYearMonth);
                }
                table.put("keyToRateTable", keyToRateTable);
            } else {
                // 本机构无配置时取默认机构99999999的配置
                if (!"99999999".equals(iCenterCode)) {
                    table = taxRateCollection(dbpool, "99999999", strTaxKind);
                }
                if (table.size() == 0) {
                    throw new UserException(-98, -9999, this.getClass()
                            .getName()
                            + ".checkSoleVoucher()", "清联系管理员，进行税率配置！");
                }
            }
            return table;

        } catch (Exception e) {
            throw e;
        }
    }

    public String keyToTaxRate(String centercode, String classCode,
                               String riskCode, Hashtable hashtable) {

        String strTaxRate = "";
        String key = centercode + '-' + classCode + '-' + riskCode;

        strTaxRate = (String) hashtable.get(key);

        if (strTaxRate == null) {
            key = centercode + '-' + classCode + '-' + "0000";
            strTaxRate = (String) hashtable.get(key);
        }

        if (strTaxRate == null) {
            key = centercode + '-' + "00" + '-' + "0000";
            strTaxRate = (String) hashtable.get(key);
        }

        if (strTaxRate == null && !"99999999".equals(centercode)) {
            strTaxRate = keyToTaxRate("99999999", classCode, riskCode,
                    hashtable);
        }

        return strTaxRate;
    }

    // 获取本机构及其直属下级有效机构中排序第一的机构代码，加BM前缀返回
    public String getReFirstComcode(DbPool dbpool, String strCenterCode)
            throws Exception {
        String strFirstComcode = "";
        StringBuffer strBufferSql = new StringBuffer();
        strBufferSql.append("select distinct comcode from (         ");
        strBufferSql.append("select a.comcode as comcode            ");
        strBufferSql.append("  from prpdcompany a                   ");
        strBufferSql.append(" where a.uppercomcode = '"
                + strCenterCode + "'   ");
        strBufferSql.append(" and a.validstatus='1'                 ");
        strBufferSql.append("union all                              ");
        strBufferSql.append("select b.comcode as comcode            ");
        strBufferSql.append("  from prpdcompany b                   ");
        strBufferSql.append(" where b.comcode = '" + strCenterCode
                + "'        ");
        strBufferSql.append(" and b.centerflag='1' and b.flag='2'   ");
        strBufferSql.append(" and b.validstatus='1'                 ");
        strBufferSql.append(")                                      ");
        strBufferSql.append("where 1=1 order by comcode             ");
        try {
            ResultSet rs = dbpool.query(strBufferSql.toString());
            if (rs.next()) {
                strFirstComcode = "BM" + rs.getString(1);
            }
            rs.close();
            return strFirstComcode;
        } catch (Exception e) {
            throw e;
        }
    }

}
