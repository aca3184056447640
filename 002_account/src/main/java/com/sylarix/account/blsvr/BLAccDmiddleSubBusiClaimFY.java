/*
 * Builds the monthly claim-expense intermediate data and the per-month rate rows for the expense
 * plan. Each instance keeps a Vector of AccDmiddleSubBusiClaimFYSchema rows: query fills it from
 * the AccDmiddleSubBusiClaimFY table, getYJPKByClass fills it from summed prplcompensate payments,
 * and save inserts it. drawMiddleDataClaim() works out the month window from the current date,
 * opens a pool and runs the flag-driven path. On flag "4", that path replaces the month's
 * settled-claim rows, runs BLAccClaimFYsubBus, and rebuilds the accriskzcchecksub check rows from
 * accarticlebalance. It then reads the month's check rows and has createZCClassRateClaimFY turn
 * each one into SQL filter text for BLAccClaimFYBusRate.generateZCClassRate. The worker methods
 * begin and commit their own transactions step by step on the pool they are given.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDmiddleSubBusiClaimFY;
import com.sylarix.account.dbsvr.DBAccPolicyRate;
import com.sylarix.account.schema.AccDmiddleSubBusiClaimFYSchema;
import com.sylarix.account.schema.AccRiskZcCheckSubSchema;
import com.sylarix.ciplatform.prpall.pubfun.PubTools;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***************************************************************************
 * <p>Description: 理赔费用方案时，生成中间数据(AccDmiddleSubBusiClaimFY)的类<p>

 **************************************************************************/
public class BLAccDmiddleSubBusiClaimFY {
    /**
     * Rows collected by query or getYJPKByClass and written by save; all methods of one instance
     * share this Vector.
     */
    private Vector schemas = new Vector();
    private static Log logger = LogFactory
            .getLog(BLAccDmiddleSubBusiClaimFY.class);

    /**
     * 初始化Vector
     */
    public void initArr() throws Exception {
        // Replaces the Vector, so rows gathered earlier are dropped; query relies on this so that
        // repeated queries do not pile up results.
        schemas = new Vector();
    }

    /**
     * 存入一个元素到Vector中
     */
    public void setArr(AccDmiddleSubBusiClaimFYSchema iAccDmiddleSchema) throws Exception {
        try {
            // Appends without any duplicate check, so the same schema added twice is inserted
            // twice by save.
            schemas.add(iAccDmiddleSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取Vector中的一个元素（一个Schema对象）
     */
    public AccDmiddleSubBusiClaimFYSchema getArr(int index) throws Exception {
        AccDmiddleSubBusiClaimFYSchema AccDmiddleSchema = null;
        try {
            // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException,
            // which is rethrown unchanged.
            AccDmiddleSchema = (AccDmiddleSubBusiClaimFYSchema) schemas.get(index);
            return AccDmiddleSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取出Vector中的指定元素（一个Schema对象）
     */
    public void remove(int index) throws Exception {
        try {
            // Later elements shift down by one, so indexes held from before the call point one row
            // further on.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 得到Vector的大小
     *
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    public void query(DbPool dbpool, String iWherePart)
            throws UserException, Exception {
        // The row limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a
        // non-numeric value throws NumberFormatException before any SQL runs.
        query(dbpool, iWherePart, Integer.parseInt(SysConst
                .getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDmiddleSubBusiClaimFY dbAccDmiddle = null;
        ResultSet resultSet = null;

        // The limit check counts AccDmiddleSubBusiClaimFY rows with the same where part; a limit of
        // zero or less skips the check.
        if (iLimitCount > 0) {
            resultSet = dbpool.query(" SELECT COUNT(*) FROM AccDmiddleSubBusiClaimFY WHERE " + iWherePart);
            // The check is strictly greater than: with a limit of 500, a count of 500 passes and
            // 501 throws UserException(-98, -1003).
            if (resultSet.next() && resultSet.getInt(1) > iLimitCount) {
                resultSet.close();
                throw new UserException(-98, -1003,
                        "AccDmiddleSubBusiClaimFY.query");
            }
            resultSet.close();
        }

        // The Vector is cleared only after the limit check passes, so a rejected query leaves the
        // rows already held intact.
        this.initArr();
        strSqlStatement = " SELECT * FROM AccDmiddleSubBusiClaimFY WHERE "
                + iWherePart;

        // The where part is spliced into the SQL text exactly as given, so callers pass a bare
        // condition without the WHERE keyword.
        resultSet = dbpool.query(strSqlStatement);
        while (resultSet.next()) {
            dbAccDmiddle = new DBAccDmiddleSubBusiClaimFY();
            dbAccDmiddle.setClassCode(resultSet.getString("ClassCode"));
            // The level is read from the column named Leveles.
            dbAccDmiddle.setLevels(resultSet.getInt("Leveles"));
            dbAccDmiddle.setComCode(resultSet.getString("ComCode"));
            dbAccDmiddle.setUsenaturecode(resultSet.getString("Usenaturecode"));
            dbAccDmiddle.setYearMonth(resultSet.getString("YearMonth"));
            dbAccDmiddle.setCarkindcode(resultSet.getString("Carkindcode"));
            dbAccDmiddle.setEndCasePaid(resultSet.getDouble("EndCasePaid"));
            dbAccDmiddle.setBranchCode(resultSet.getString("BranchCode"));
            dbAccDmiddle.setCenterCode(resultSet.getString("CenterCode"));
            dbAccDmiddle.setItemCode(resultSet.getString("ItemCode"));
            dbAccDmiddle.setRiskCode(resultSet.getString("RiskCode"));
            dbAccDmiddle.setComLevel(resultSet.getString("ComLevel"));
            dbAccDmiddle.setShareComCode(resultSet.getString("ShareComCode"));
            dbAccDmiddle.setShareFlag(resultSet.getString("ShareFlag"));
            dbAccDmiddle.setShareClassCode(resultSet.getString("ShareClassCode"));
            dbAccDmiddle.setBusinessflag(resultSet.getString("Businessflag"));
            dbAccDmiddle.setShareBusinessflag(resultSet.getString("ShareBusinessflag"));
            schemas.add(dbAccDmiddle);
        }
        resultSet.close();
    }

    public void save(DbPool dbpool) throws Exception {
        // A single DB object is loaded with each stored schema in turn and inserted, in Vector
        // order; an empty Vector inserts nothing, and transaction control is left to the caller.
        DBAccDmiddleSubBusiClaimFY dbAccDmiddle = new DBAccDmiddleSubBusiClaimFY();
        int i = 0;

        for (i = 0; i < this.schemas.size(); i++) {
            dbAccDmiddle.setSchema((AccDmiddleSubBusiClaimFYSchema) this.schemas.get(i));
            dbAccDmiddle.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // Opens its own pool on the DDCCDATASOURCE data source, so it cannot join a caller's
        // transaction.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All inserts share one transaction: a failed insert rolls back every row of this
            // call, and the pool is closed in every case.
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 理赔费用方案中间数据生成
     * @throws Exception
     */
    public void drawMiddleDataClaim() throws Exception {

        //执行的时间
        DateTime dateTime1 = new DateTime(DateTime.current(), 13);
        //业务处理年月=会计年月
        String dateTime = dateTime1.addMonth(-1).toString();
        // Takes characters 0-3 as the year and 5-6 as the month of the date string, giving the
        // yyyyMM form of the month before the current one.
        String yearMonth = dateTime.substring(0, 4) + dateTime.substring(5, 7);
        // The current month, in the same yyyyMM form, is what is passed down as the accounting
        // month strYearMonth.
        String yearMonth1 = (dateTime1.toString().substring(0, 4)) +
                (dateTime1.toString().substring(5, 7));

        //会计月的最后一天
        double year = Double.parseDouble(yearMonth.substring(0, 4));
        String tempDate = "";
        // Months 01, 03, 05, 07, 08, 10 and 12 end on day 31, and 04, 06, 09 and 11 end on day 30.
        tempDate = yearMonth.substring(4, 6);
        if ((tempDate.equals("01")) || (tempDate.equals("03")) ||
                (tempDate.equals("05"))
                || (tempDate.equals("07")) || (tempDate.equals("08")) ||
                (tempDate.equals("10"))
                || (tempDate.equals("12"))) {
            tempDate = "31";
        } else if ((tempDate.equals("04")) || (tempDate.equals("06")) ||
                (tempDate.equals("09"))
                || (tempDate.equals("11"))) {
            tempDate = "30";
        } else {
            // For February, a year divisible by 4 gives 29 and any other non-century year gives
            // 28; a century year gives 29 only when it is divisible by 400.
            if (tempDate.equals("02")) { //计算闰年
                if ((year % 100) == 0) {
                    if ((year % 400) == 0)
                        tempDate = "29";
                } else if ((year % 4) == 0)
                    tempDate = "29";
                else
                    tempDate = "28";

            }
        }
        //需要执行业务月的最后一天
        String endDate = yearMonth.substring(0, 4) + "-" +
                yearMonth.substring(4, 6)
                + "-" + tempDate;

        PubTools pubTools = new PubTools();

        pubTools.getMonthStart(endDate, "1", 11);

        pubTools.getMonthStart(endDate, "1", 11);

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        DBAccPolicyRate dbAccPolicyRate = new DBAccPolicyRate();

        String strStartDate = "";
        String strEndDate = "";
        String strPreYearMonth = "";
        String strPreYearMonth2 = "";
        ResultSet rs = null;

        //上一年月
        strPreYearMonth = blAccMonthTrace.getPreYearMonth(yearMonth);

        strPreYearMonth2 = blAccMonthTrace.getPreYearMonth(strPreYearMonth);

        // The start date is derived from yearMonth by applying getPreYearMonth twice, then
        // getMonthSecondDay, then getNextMonthFullDate with an offset of -9.
        strStartDate = blAccMonthTrace.getPreYearMonth(strPreYearMonth);
        strStartDate = dbAccPolicyRate.getMonthSecondDay(strStartDate);
        //该起始年月
        strStartDate = DBAccPolicyRate.getNextMonthFullDate(strStartDate, -9);

        strEndDate = blAccMonthTrace.getPreYearMonth(strPreYearMonth);
        //业务月的月末
        strEndDate = blAccMonthTrace.getMonthEndDay(yearMonth);

        DbPool dbpool = new DbPool();
        // The inner method commits after each step, so a rollback here undoes only the step that
        // was running when the error hit; earlier committed steps stay in the database.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
           // Only flag "4" takes the full path (already-settled claims, model two and the check
           // rows); errors are printed, rolled back and rethrown.
           drawMiddleDataClaim(dbpool, yearMonth1, strStartDate, strEndDate, "4");
        } catch (UserException ue) {
            // A UserException is rolled back and rethrown without a stack trace; other exceptions
            // are printed first.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            exception.printStackTrace();
            throw exception;
        }  finally {
            dbpool.close();
        }
    }

    /**
     * 理赔费用方案中间数据生成
     * @param dbpool DbPool
     * @param strYearMonth String  会计年度
     * @param strStartDate String
     * @param strEndDate String
     * @param flag String
     * @throws Exception
     */
    public void drawMiddleDataClaim(DbPool dbpool, String strYearMonth,
                                    String strStartDate, String strEndDate, String flag) throws Exception {

        // Works on a fresh instance, so the schemas Vector of the object this is called on is left
        // untouched.
        BLAccDmiddleSubBusiClaimFY blAccDmiddle = new BLAccDmiddleSubBusiClaimFY();
        BLAccClaimFYsubBus blAccClaimFYsubBus = new BLAccClaimFYsubBus(); //从业务生成中间数据类
        StringBuffer strSql = new StringBuffer();

        // Any flag other than "4" goes to the else branch, which rebuilds only the flag "3" check
        // rows before the shared read step.
        if("4".equals(flag)) {
            // The pool must already be open; this method opens and commits its transactions
            // itself.
            dbpool.beginTransaction();
            /************************************************************************
             * (模型一)年度业务的已决赔款情况
             ***********************************************************************/
            blAccDmiddle.initArr();

            //所有中心机构的已决赔款
            blAccDmiddle.getYJPKByClass(dbpool, strStartDate, strEndDate,
                    strYearMonth);

            // Inserts the rows gathered by getYJPKByClass in the same transaction as its delete,
            // so the month's YJPK_XL rows are replaced as a unit.
            blAccDmiddle.save(dbpool);

            dbpool.commitTransaction();

            dbpool.beginTransaction();
            //(模型二)
            blAccDmiddle.initArr();
            // The second model is delegated to BLAccClaimFYsubBus with "0" as its third argument,
            // inside a transaction of its own.
            blAccClaimFYsubBus.generatePrpData(dbpool, strYearMonth, "0");
            dbpool.commitTransaction();

            //删除当前会计月份已经存在的记录
            String sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='" + strYearMonth + "' and flag = '4'";
            // Removing the month's flag "4" rows before the insert means that rerunning a month
            // replaces its check rows instead of adding a second set.
            dbpool.delete(sqlStatement);

            // Groups the month's accarticlebalance rows with item 6601, a non-null f28, F18
            // matching FY02 (a pattern with no wildcard, so it matches FY02 exactly), and f05
            // ending in 00 or f12 equal to ZC99, by centercode, f05 and f12. Only groups whose
            // balancedest sum is not zero are kept; f05 becomes riskarticlecode and f12 becomes
            // zcarticlecode.
            strSql.append(" insert into accriskzcchecksub                               ")
            .append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ")
            .append("   select '" + strYearMonth + "' as yearmonth , centercode, f05, f12, '4' as flag       ")
            .append("     from accarticlebalance ac                               ")
            .append("    where 1 = 1                                              ")
            .append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ")
            .append("      and ac.yearmonth = '" + strYearMonth + "'")
            .append("      and ac.itemcode = '6601'  \tand ac.f28 is not null       ")
            .append("      and ac.F18 Like 'FY02'                  ")
            .append("    group by  centercode, f05, f12                 ")
            .append("   having sum(ac.balancedest) <> 0                           ");

            dbpool.executeUpdate(strSql.toString());
            // This commit covers both the delete and the insert of the flag "4" check rows.
            dbpool.commitTransaction();
        } else {
            //删除当前会计月份已经存在的记录
            String sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='" + strYearMonth + "' and flag = '3'";
            // The same replace-then-insert step as for flag "4", but the rows are tagged flag "3".
            dbpool.delete(sqlStatement);

            strSql.append(" insert into accriskzcchecksub                               ")
            .append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ")
            .append("   select '" + strYearMonth + "' as yearmonth , centercode, f05, f12, '3' as flag       ")
            .append("     from accarticlebalance ac                               ")
            .append("    where 1 = 1                                              ")
            .append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ")
            .append("      and ac.yearmonth = '" + strYearMonth + "'                ")
            .append("      and ac.itemcode = '6601'  \tand ac.f28 is not null       ")
            .append("      and ac.F18 Like 'FY02'                  ")
            .append("    group by centercode, f05, f12                 ")
            .append("   having sum(ac.balancedest) <> 0                           ");

            dbpool.executeUpdate(strSql.toString());
            dbpool.commitTransaction();
        }

        // Reading the check rows and generating the rates share a single transaction, so a failure
        // in any rate row leaves none of this step committed.
        dbpool.beginTransaction();

        strSql.delete(0, strSql.length());
        strSql = new StringBuffer();

        //只查询当月
        strSql.append(" SELECT  centercode, riskarticlecode, zcarticlecode   ")
        .append("   FROM accriskzcchecksub t   ")
        .append("  WHERE 1 = 1         ")
        .append("    AND t.yearmonth = '" + strYearMonth + "'  ")
        .append("    AND t.flag = '" + flag + "'   ");

        // For flag "3", a centre, risk and ZC combination that the month already holds under
        // another flag other than 0 or 1 (for example flag 4) is left out, so that combination is
        // not rated a second time.
        if("3".equals(flag)) {
            strSql.append("    AND (centercode, riskarticlecode, zcarticlecode) not in  ")
            .append("    (select centercode, riskarticlecode, zcarticlecode from accriskzcchecksub where flag != '" + flag + "' and flag not in ('0','1') and yearmonth = '" + strYearMonth + "')   ");
        }

        // Each row becomes an AccRiskZcCheckSubSchema stamped with strYearMonth; its flag is not
        // copied.
        ResultSet resultSet = dbpool.query(strSql.toString());
        AccRiskZcCheckSubSchema schemaTmp = null;
        ArrayList listTemp = new ArrayList();
        while (resultSet.next()) {
            schemaTmp = new AccRiskZcCheckSubSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setRiskArticleCode(resultSet
                    .getString("riskArticleCode"));
            schemaTmp.setZCArticleCode(resultSet.getString("ZCArticleCode"));

            listTemp.add(schemaTmp);
        }

        // listTemp is created above and is never null; when the list is empty, rate generation is
        // skipped but the transaction is still committed.
        if (listTemp != null && listTemp.size() > 0) {
            //按风险类及账财关系生成系数
            createZCClassRateClaimFY(dbpool, strYearMonth, listTemp);
        }
        dbpool.commitTransaction();
    }

    /**
     * 获取已决赔款数据
     * @param dbpool DbPool
     * @param iStartDate String 起始日期
     * @param iEndDate String 结束日期
     * @param yearMonth String 年月
     * @throws Exception
     */
    public void getYJPKByClass(DbPool dbpool, String iStartDate,
                               String iEndDate, String yearMonth) throws Exception {

        // Only the month's YJPK_XL rows are deleted; rows for other item codes in the table are
        // kept.
        String sqlStatement = "Delete from accDmiddleSubBusiClaimFY where itemcode='YJPK_XL'  and yearmonth='" + yearMonth +"'";
        dbpool.delete(sqlStatement);

        // The select below is built only when DBTYPE is not DB2.
        String DBType = SysConfig.getProperty("DBTYPE");

        //+++选出相应的期间数据+++
        if (!DBType.equals("DB2")) {
            // Sums sumpaid per class, risk, company and businesstype1 for compensations with
            // underwriteflag 1 or 3, businessflag 0 and a non-zero sumpaid. The underwriting end
            // date must fall between 00:00:00 on the start day and 23:59:59 on the end day, both
            // ends inclusive.
            sqlStatement = ""
                    + " select e.classcode as classcode,                  "
                    + "e.riskcode as riskcode,                                "
                    + "e.comcode as comcode, 'CNY',                           "
                    + "sum(e.sumpaid) as yjpk,                         "
                    + "e.businesstype1 ,'' as shareComCode,'' as carkindcode,       "
                    + "'' as usenaturecode                                "
                    + "from prplcompensate e                        "
                    + "where e.underwriteflag in ('1', '3')                     "
                    + "and e.businessflag = '0'                               "
                    + "and e.sumpaid != 0                                     "
                    + "and e.underwriteenddate between to_date('" + iStartDate
                    + " 00:00:00', 'yyyy-mm-dd hh24:mi:ss' ) and to_date('" + iEndDate
                    + " 23:59:59', 'yyyy-mm-dd hh24:mi:ss' ) "
                    + " group by e.classcode,e.riskcode,e.comcode,e.businesstype1 ";
        }

        // Writes the SQL to standard error before running it.
        System.err.println("**********各险类的已决赔款************" + sqlStatement);

        ResultSet resultSet = dbpool.query(sqlStatement);

        AccDmiddleSubBusiClaimFYSchema accDmiddleSchema = null;
        while (resultSet.next()) {
            accDmiddleSchema = new AccDmiddleSubBusiClaimFYSchema();
            accDmiddleSchema.setYearMonth(yearMonth);
            accDmiddleSchema.setComCode(resultSet.getString("Comcode"));
            accDmiddleSchema.setClassCode(resultSet.getString("classcode"));
            accDmiddleSchema.setRiskCode(resultSet.getString("riskcode"));
            accDmiddleSchema.setUsenaturecode(resultSet.getString("usenaturecode")); //使用性质
            // businesstype1 is stored in Businessflag.
            accDmiddleSchema.setBusinessflag(resultSet.getString("businesstype1")); //直保或分入

            // Every settled-claim row is stored at level 1.
            accDmiddleSchema.setLevels(1);
            // The sum is read as text and parsed with Double.parseDouble.
            accDmiddleSchema.setEndCasePaid(Double.parseDouble(resultSet
                    .getString("yjpk")));
            //分公司代码=机构代码
            accDmiddleSchema.setBranchCode(accDmiddleSchema.getComCode());
            // The centre code is also the company code, the same as the branch code.
            accDmiddleSchema.setCenterCode(accDmiddleSchema.getComCode());
            //费用方案，YJPK_XL
            accDmiddleSchema.setItemCode("YJPK_XL");

            // The fields that have no source are set to empty strings rather than left unset.
            accDmiddleSchema.setCarkindcode("");

            accDmiddleSchema.setComLevel("");
            accDmiddleSchema.setShareComCode("");
            accDmiddleSchema.setShareClassCode("");
            accDmiddleSchema.setShareFlag("");
            accDmiddleSchema.setShareBusinessflag("");

            // Appended to this instance's Vector; the caller persists the rows with save.
            setArr(accDmiddleSchema);
        }
        resultSet.close();
    }

    /**
     * 获取理赔费用方案中间数据处理时的综合转费率
     * @param strCenterCode String
     * @param yearMonth String
     * @return double
     * @throws Exception
     */
    public double getRateYL(String strCenterCode, String yearMonth)throws Exception{
        double rateYL = 0.6D;          // 有可能没取到就设置个默认值0.6D

        DBAccPolicyRate dBAccPolicyRate = new DBAccPolicyRate();
        // The result is whatever findByConditionsYL returns for the given centre and month
        // condition, which replaces the 0.6 set above.
        rateYL = dBAccPolicyRate.findByConditionsYL("1=1 and centercode='"+strCenterCode+"' and yearmonth='"+yearMonth+"'");

    	return rateYL;
    }


    /**
     * 按携带的CODE
     * @param map Hashtable
     * @param strProvinceCode String
     * @param strZCCenterFlag String
     * @param strZC String
     * @param strClassCode String
     * @param strRiskCode String
     * @return double
     */
    public double calcRate(Hashtable map, String strProvinceCode,
                           String strZCCenterFlag,
                           String strZC, String strClassCode,
                           String strRiskCode) {

        // Keys have the form pattern + "*" + codes, where the pattern is a string of 0/1 digits.
        // Position 0 selects the province code, 1 the centre-transfer flag, 2 the ZC code and 3
        // the class code, and the selected codes are joined by "-". With pattern "1010", province
        // 11 and ZC01, the key looked up is "1010*11-ZC01".
        String rate = "";
        Iterator ite = map.keySet().iterator();
        while (ite.hasNext()) { //循环key

            String keyValue = (String) ite.next();

            // A key without "*" gives n = -1, so the substring call throws
            // StringIndexOutOfBoundsException.
            int n = keyValue.indexOf("*");
            String flag = keyValue.substring(0, n);
            String keyCode = "";

            // Pattern positions beyond index 3 add nothing to the lookup key.
            for (int i = 0; i < flag.length(); i++) {
                if (i == 0 && "1".equals("" + flag.charAt(i))) { //如果是省码
                    keyCode = strProvinceCode;
                }
                if (i == 1 && "1".equals("" + flag.charAt(i))) { //如果是中心转入
                    if ("".equals(keyCode)) {
                        keyCode = strZCCenterFlag;
                    } else {
                        keyCode = keyCode + "-" + strZCCenterFlag;
                    }
                }
                if (i == 2 && "1".equals("" + flag.charAt(i))) { //如果是ZC
                    if ("".equals(keyCode)) {
                        keyCode = strZC;
                    } else {
                        keyCode = keyCode + "-" + strZC;
                    }
                }
                if (i == 3 && "1".equals("" + flag.charAt(i))) { //如果是险类
                    if ("".equals(keyCode)) {
                        keyCode = strClassCode;
                    } else {
                        keyCode = keyCode + "-" + strClassCode;
                    }
                }
            }

            keyCode = flag + "*" + keyCode;

            rate = ((String) map.get(keyCode));

            // Returns the first pattern that produces a non-empty match; Hashtable key iteration
            // follows no sorted order.
            if ((!"".equals(rate)) && (rate != null))
                return Double.parseDouble(rate);

        }

        // When the map is empty or no pattern matches, the result is 100.
        if (rate == null || "".equals(rate))
            return 100;
        else
            return Double.parseDouble(rate);
    }
    

    /**
     * 理赔费用(费用)中间数据生成
     * @param dbpool DbPool
     * @param strYearMonth String  会计年度
     * @param strStartDate String
     * @param strEndDate String
     * @param flag String
     * @throws Exception
     */
    public void drawMiddleDataClaimFY(DbPool dbpool, String strYearMonth,
                                    String strStartDate, String strEndDate, String flag) throws Exception {

        StringBuffer strSql = new StringBuffer();

        // The flag "3" check rows are rebuilt whatever flag is passed; the flag argument only
        // chooses which rows are read back below.
        String sqlStatement = "Delete from accriskzcchecksub where 1 =1  and yearmonth='" + strYearMonth + "' and flag = '3'";
		dbpool.delete(sqlStatement);
		
        // The same grouping as in drawMiddleDataClaim: month, item 6601, non-null f28, F18 FY02,
        // and f05 ending in 00 or f12 ZC99, keeping groups with a non-zero balancedest sum.
        strSql.append(" insert into accriskzcchecksub                               ")
        .append("   (yearmonth, centercode, riskarticlecode, zcarticlecode,flag)  ")
        .append("   select '" + strYearMonth + "' as yearmonth , centercode, f05, f12, '3' as flag       ")
        .append("     from accarticlebalance ac                               ")
        .append("    where 1 = 1                                              ")
        .append("      and (ac.f05 like '%00' or ac.f12 = 'ZC99')             ")
        .append("      and ac.yearmonth = '" + strYearMonth + "'                ")
        .append("      and ac.itemcode = '6601'  \tand ac.f28 is not null       ")
        .append("      and ac.F18 Like 'FY02'                  ")
        .append("    group by centercode, f05, f12                 ")
        .append("   having sum(ac.balancedest) <> 0                           ");

        dbpool.executeUpdate(strSql.toString());
        dbpool.commitTransaction();   
        
        // Reading the check rows and generating the rates run in one transaction, as in
        // drawMiddleDataClaim.
        dbpool.beginTransaction();

        strSql.delete(0, strSql.length());
        strSql = new StringBuffer();
        strSql.append(" SELECT  centercode, riskarticlecode, zcarticlecode   ")
        .append("   FROM accriskzcchecksub t   ")
        .append("  WHERE 1 = 1         ")
        .append("    AND t.yearmonth = '" + strYearMonth + "'  ")
        .append("    AND t.flag = '" + flag + "'   ");

        // As in drawMiddleDataClaim, combinations already held under another flag other than 0 or
        // 1 are left out for flag "3".
        if("3".equals(flag)) {
            strSql.append("    AND (centercode, riskarticlecode, zcarticlecode) not in  ")
            .append("    (select centercode, riskarticlecode, zcarticlecode from accriskzcchecksub where flag != '" + flag + "' and flag not in ('0','1') and yearmonth = '" + strYearMonth + "')   ");
        }

        ResultSet resultSet = dbpool.query(strSql.toString());
        AccRiskZcCheckSubSchema schemaTmp = null;
        ArrayList listTemp = new ArrayList();
        while (resultSet.next()) {
            schemaTmp = new AccRiskZcCheckSubSchema();

            schemaTmp.setYearMonth(strYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setRiskArticleCode(resultSet
                    .getString("riskArticleCode"));
            schemaTmp.setZCArticleCode(resultSet.getString("ZCArticleCode"));

            listTemp.add(schemaTmp);
        }

        // An empty list skips rate generation; the transaction is still committed.
        if (listTemp != null && listTemp.size() > 0) {
            //按风险类及账财关系生成系数
            createZCClassRateClaimFY(dbpool, strYearMonth, listTemp);
        }
        dbpool.commitTransaction();
    }

    /**
     * 按风险类及账财关系生成理赔费用系数
     * @param dbpool DbPool
     * @param strYearMonth String  会计年度
     * @param listTemp ArrayList
     * @throws Exception
     */
    private void createZCClassRateClaimFY(DbPool dbpool, String strYearMonth,
                                          ArrayList listTemp) throws Exception,
            UserException, SQLException {
        // One BLPrpDrisk is reused for every risk-code lookup; each query call reloads it for the
        // code being checked.
        BLPrpDrisk blPrpDrisk = new BLPrpDrisk();
        String iWherePart = "";
        AccRiskZcCheckSubSchema accRiskZcCheckSchema = null;

        String centerCode = "";
        String classCode = "";
        String strZCFlag = "";
        String strCenterCode = "";

        String conditions = "";

        //判断是否是险种级
        String strClassCode = "";
        String departicleCode = "";
        String strDepSort = "";

        String strConditions = "";

        BLAccClaimFYBusRate blAccClaimFYBusRate = new BLAccClaimFYBusRate();

        // Each check row yields one conditions string and one rate-generation call per fee type.
        for (int index = 0; index < listTemp.size(); index++) {
            accRiskZcCheckSchema = (AccRiskZcCheckSubSchema) listTemp.
                    get(index);

            //取得用于查询业务的条件
            centerCode = accRiskZcCheckSchema.getCenterCode();
            classCode = accRiskZcCheckSchema.getRiskArticleCode();
            strZCFlag = accRiskZcCheckSchema.getZCArticleCode();

            //////////////////////////////////////////////////////////////
            //
            // (1) 中心的判断，按中心的方案查询业务
            // (2)险种的判断查询:
            //                 a:是否是险类级,若是则按险类查询
            //                 b:是否是险种级,若是则按险种查询
            // (3) 按账财关系判断业务类型
            //////////////////////////////////////////////////////////////
            //固定中心级
            strCenterCode = centerCode; //该中心使用的方案

            strClassCode = "";
            conditions = "";
            //判断险类级别
            strClassCode = classCode.replaceAll("XZ", "");
            if ("X100".equals(strClassCode)) {
                conditions = conditions + " and classcode in ('31','32')";
            } else if ("X200".equals(strClassCode)) {
                conditions = conditions + " and classcode in ('26','27','28')";
            } else if ("X300".equals(strClassCode)) {
                conditions = conditions + " and classcode not in ('31','32','26','27','28')";
            } else if (!"0000".equals(strClassCode)) {
                // For example, XZ0501 becomes 0501; if no valid risk has that code, the filter
                // falls back to classcode '05', its first two characters. A code shorter than two
                // characters would make that substring throw.
                iWherePart = " riskcode = '" + strClassCode +
                             "' and validstatus = '1'";
                blPrpDrisk.query(iWherePart);
                //险种级别的
                if (blPrpDrisk != null && blPrpDrisk.getSize() > 0) {
                    conditions = conditions + " and riskcode = '" +
                                 strClassCode + "'";
                } else {
                    //查无险种代码,则按险类级别来
                    conditions = conditions + " and classcode = '" +
                                 strClassCode.substring(0, 2) + "'";
                }
            }

            //AC与PRP的费用参数换算
            if ("ZC99".equals(strZCFlag)) {
            	conditions = conditions +
				" and BusinessType1 in ('00','01','02')";
            } else {
            	conditions = conditions +
				" and BusinessType1 in ('" +
				strZCFlag.replaceAll("ZC", "") + "')";
            }

            //放置过来的值
            strConditions = conditions;

            // Only fee type "0" is listed, so the inner loop runs once for each check row.
            String[] feeType = {"0"};

            for (int i = 0; i < feeType.length; i++) {

                //取系数,费用方案里的费用普通项目
                String strFeeType = feeType[i];

                // departicleCode and strDepSort stay empty, and strCenterCode equals centerCode.
                // The conditions string starts with " and" so that it can be appended to an
                // existing WHERE clause.
                blAccClaimFYBusRate.generateZCClassRate(dbpool, strYearMonth,
                        centerCode, strCenterCode, departicleCode, strDepSort,
                        classCode, strZCFlag,
                        strFeeType, strConditions);
            }
        }
    }


    
}
