/*
 * Computes, for each aggregated statistics row, its share of a group total for six measures
 * (policy count, premium, claim count, paid amount, and the Fci and Fco premium amounts) and
 * writes those shares as rate rows. The builder methods sum AccPrpStatistics rows at branch,
 * center, province or whole-company level into a BLAccPrpStatistics list and pass it to
 * getStatClassRate. That method fills the shared schemas Vector and inserts it through saveAll.
 * getRate, getClassRate and getTZSYRate first delete the period's rows with cancel and then run
 * builders on the caller's DbPool, so everything lands in one transaction. The three
 * create...RiskRate methods compute comparable shares inside a single insert-select statement.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatClassRate;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.account.schema.AccPrpStatisticsSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Instances carry no state besides schemas, and every getStatClassRate call clears that list
 * first. One object can therefore run the builders one after another, as getRate does, without
 * rows from an earlier builder being inserted a second time.
 */
public class BLAccPrpStatClassRate {
    /**
     * Working list of AccPrpStatClassRateSchema rows. query replaces the whole Vector with the
     * lookup result, initArr replaces it with an empty one, and save or saveAll insert whatever it
     * holds at that moment. A reference taken from an earlier state keeps pointing at the old
     * Vector.
     */
    private Vector schemas = new Vector();

    /**
     * Swaps in a new empty Vector instead of clearing the old one, so a list captured before the
     * call is left intact.
     */
    public void initArr() throws Exception {
        this.schemas = new Vector();
    }

    /**
     * Appends at the end with no duplicate or null check. The catch only rethrows the same
     * exception, so callers see exactly what Vector.add threw.
     */
    public void setArr(AccPrpStatClassRateSchema iAccPrpStatClassRateSchema) throws Exception {
        try{
            this.schemas.add(iAccPrpStatClassRateSchema);
        }catch(Exception ex){
            throw ex;
        }
    }


    /**
     * Valid indexes run from 0 to getSize() minus 1; anything else makes Vector.get throw
     * ArrayIndexOutOfBoundsException, which is rethrown unchanged. The cast relies on the list
     * holding only rate schemas, as setArr and the query methods put there.
     */
    public AccPrpStatClassRateSchema getArr(int index) throws Exception {
        AccPrpStatClassRateSchema accPrpStatClassRateSchema = null;
        try{
            accPrpStatClassRateSchema = (AccPrpStatClassRateSchema) this.schemas.get(index);
        }catch(Exception ex){
            throw ex;
        }
        return accPrpStatClassRateSchema;
    }


    /**
     * Later elements shift down by one, so after remove(2) the former element 3 sits at index 2. A
     * loop that removes while counting upward must re-check the same index instead of advancing
     * past the shifted element.
     */
    public void remove(int index) throws Exception {
        try{
            this.schemas.remove(index);
        }catch(Exception ex){
            throw ex;
        }
    }

    /**
     * Size of the current list, which reflects the last query, builder run or manual additions.
     */
    public int getSize() throws Exception{
        return this.schemas.size();
    }

    /**
     * Reads the row limit from the QUERY_LIMIT_COUNT property, trimming spaces before parsing. A
     * value that is not an integer makes Integer.parseInt throw NumberFormatException before any
     * database work starts.
     */
    public void query(String iWherePart) throws UserException,Exception{
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Loads rows matching iWherePart, a bare condition appended after WHERE, so it must not
     * contain the keyword itself. For example, CenterCode = 'X' yields SELECT * FROM
     * AccPrpStatClassRate WHERE CenterCode = 'X'. The count runs before the select, so an
     * oversized result is rejected without being fetched.
     */
    public void query(String iWherePart,int iLimitCount) throws UserException,Exception{
        String strSqlStatement = "";
        DBAccPrpStatClassRate dbAccPrpStatClassRate = new DBAccPrpStatClassRate();
        // The check applies only for a positive limit and only when the count is strictly greater.
        // With a limit of 100, 100 matching rows load and 101 raise UserException -98/-1003. A
        // limit of 0 or less skips the count query entirely. The throw happens before initArr, so
        // the previous list survives a rejected query.
        if((iLimitCount > 0) && (dbAccPrpStatClassRate.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98,-1003,"BLAccPrpStatClassRate.query");
        }
        // Clearing first means that if findByConditions throws, the object holds an empty list
        // rather than stale rows from the previous query.
        this.initArr();
        strSqlStatement = " SELECT * FROM AccPrpStatClassRate WHERE " + iWherePart;
        this.schemas = dbAccPrpStatClassRate.findByConditions(strSqlStatement);
    }

    /**
     * Same as the one-argument form, but the count and select go through the caller's pool instead
     * of the DBAccPrpStatClassRate calls that take no pool.
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same flow as query(String,int): count, optional UserException, clear, then select. Each
     * database call is made through dbpool.
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception{
        String strSqlStatement = "";
        DBAccPrpStatClassRate dbAccPrpStatClassRate = new DBAccPrpStatClassRate();
        if((iLimitCount > 0) && (dbAccPrpStatClassRate.getCount(dbpool,iWherePart) > iLimitCount)) {
            throw new UserException(-98,-1003,"BLAccPrpStatClassRate.query");
        }
        this.initArr();
        strSqlStatement = " SELECT * FROM AccPrpStatClassRate WHERE " + iWherePart;
        this.schemas = dbAccPrpStatClassRate.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * Inserts row by row, reusing one DBAccPrpStatClassRate and loading each schema into it with
     * setSchema before insert; inserts follow list order. It neither begins nor commits a
     * transaction. If the fifth insert fails, the first four stay pending in the caller's
     * transaction until the caller commits or rolls back.
     */
    public void save(DbPool dbpool) throws Exception{
        DBAccPrpStatClassRate dbAccPrpStatClassRate = new DBAccPrpStatClassRate();
        int i = 0;
        for(i=0;i<this.schemas.size();i++){
            dbAccPrpStatClassRate.setSchema((AccPrpStatClassRateSchema)this.schemas.get(i));
            dbAccPrpStatClassRate.insert(dbpool);
        }
    }

    /**
     * Opens the DDCCDATASOURCE data source and wraps save(dbpool) in one transaction. Any failing
     * insert rolls back all of them and the exception is rethrown. The pool is closed in every
     * case.
     */
    public void save() throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Inserts the list through insertAll in batches of at most 1000 rows; an empty list makes no
     * insertAll call. Like save(dbpool), it leaves transaction control to the caller.
     */
    public void saveAll(DbPool dbpool) throws Exception{
        DBAccPrpStatClassRate dbAccPrpStatClassRate = new DBAccPrpStatClassRate();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();
        iSize = this.schemas.size();
        for(i=0;i<iSize;i++){
            vector.add((AccPrpStatClassRateSchema)this.schemas.get(i));
            j = j + 1;
            // A batch is flushed when it reaches 1000 rows or when the last element is added.
            // Tracing 2500 rows, flushes happen at i = 999, 1999 and 2499 with 1000, 1000 and 500
            // rows. j is reset to 0 after each flush so the count restarts.
            if(j!=1000 && i!=iSize-1) continue;
            j = 0;
            dbAccPrpStatClassRate.insertAll(dbpool,vector);
            // A fresh Vector is created for the next batch rather than clearing this one, so the
            // batch just handed to insertAll is not altered afterwards.
            vector = null;
            vector = new Vector();
        }
    }

    /**
     * Same transaction wrapper as save(): opens DDCCDATASOURCE and commits only after every batch
     * succeeds. Otherwise it rolls back and rethrows. The pool is always closed.
     */
    public void saveAll() throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.saveAll(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Deletes every row of the table whose YearMonth equals the period, whatever its center,
     * branch, class, risk or business type, so all earlier output for that period is removed. The
     * builders store the unmodified iYearMonth, including a JS-suffixed one, so passing the same
     * value here matches them. Rows written by createRiskRate and createJQXRiskRate for that
     * period go too, since unquoted SQL table names are not case-sensitive.
     */
    public void cancel(DbPool dbpool,String iYearMonth) throws Exception{
        String strSqlStatement = "";
        strSqlStatement = " DELETE FROM AccPrpStatClassRate WHERE YearMonth = '" + iYearMonth + "'";
        dbpool.delete(strSqlStatement);
    }

    /**
     * Runs cancel in its own transaction on the DDCCDATASOURCE pool. The delete is committed only
     * if it completes; otherwise it is rolled back and the exception rethrown.
     */
    public void cancel(String iYearMonth) throws Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.cancel(dbpool,iYearMonth);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Branch-level risk rates for business type '1'. It sums AccPrpStatistics per center, branch,
     * class, risk and car sort, then lets getStatClassRate split each branch's totals across those
     * rows in mode "1". Rows must come out ordered by BranchCode and then CarSort, because
     * getStatClassRate detects group and car-sort boundaries by comparing neighbouring rows.
     */
    public void getBranchCodeRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        // A period whose characters 4 and 5 are JS reads the statistics of month 12 of the same
        // year: an iYearMonth of the form yyyyJS makes the filter use yyyy12. Any other value is
        // used as is. iYearMonth needs at least six characters, or substring throws
        // StringIndexOutOfBoundsException.
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        // Grouping includes RiskCode, so each output row is one risk within a class, car sort and
        // branch. The business type filter is the only difference from getBranchCodeRate2 and
        // getBranchCodeRate3.
        strSQL = " Select CenterCode, BranchCode, ClassCode,RiskCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '1'"
            + " Group By CenterCode, BranchCode, ClassCode,RiskCode,CarSort,BusinessType1"
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            // The requested period is stored, not the statistics month. A JS run therefore
            // produces rows under the JS period, which cancel(iYearMonth) later finds.
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            // PolicyCount is kept as the driver's string, while the other sums go through
            // getDouble and "" + ..., so a sum of 1500 is stored as "1500.0". getStatClassRate
            // parses both forms with Double.parseDouble. getDouble turns an SQL NULL sum into 0,
            // giving "0.0".
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        // Mode "1" groups by BranchCode. getStatClassRate clears schemas, computes the rates and
        // inserts them with saveAll on the same pool, so nothing is left for a later save call to
        // add.
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Class-level version of getBranchCodeRate for business type '1'. RiskCode is left out of the
     * grouping, so each row covers one class and car sort within a branch.
     */
    public void getBranchClassCodeRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select CenterCode, BranchCode, ClassCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '1'"
            + " Group By CenterCode, BranchCode, ClassCode,CarSort,BusinessType1"
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            // RiskCode is not selected by this query, so every row gets the fixed value "0000"
            // instead of a value read from the result set.
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        // Passed to getStatClassRate in mode "1", so the shares are still computed per branch even
        // though risks are merged.
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Same query and mapping as getBranchCodeRate, restricted to business type '2'. The rates are
     * again split per branch in mode "1". Each getStatClassRate call sees only one business type,
     * so each type's rows are distributed on their own.
     */
    public void getBranchCodeRate2(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select CenterCode, BranchCode, ClassCode,RiskCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '2'"
            + " Group By CenterCode, BranchCode, ClassCode,RiskCode,CarSort,BusinessType1 "
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Class-level branch rates for business type '2', with risks merged and RiskCode fixed to
     * "0000". Shares are split per branch in mode "1".
     */
    public void getBranchClassCodeRate2(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select CenterCode, BranchCode, ClassCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '2'"
            + " Group By CenterCode, BranchCode, ClassCode,CarSort,BusinessType1 "
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Risk-level branch rates for business type '3', otherwise identical to getBranchCodeRate,
     * including the JS month handling and mode "1".
     */
    public void getBranchCodeRate3(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select CenterCode, BranchCode, ClassCode,RiskCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '3'"
            + " Group By CenterCode, BranchCode, ClassCode,RiskCode,CarSort,BusinessType1"
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Class-level branch rates for business type '3', with RiskCode fixed to "0000" and shares
     * split per branch.
     */
    public void getBranchClassCodeRate3(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select CenterCode, BranchCode, ClassCode, CarSort,BusinessType1,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and   BusinessType1 = '3'"
            + " Group By CenterCode, BranchCode, ClassCode,CarSort,BusinessType1"
            + " Order By BranchCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"1");
    }

    /**
     * Center-level rates over all business types. Statistics are summed per center, class and car
     * sort, with BranchCode replaced by the literal '0000000000' and rows ordered by CenterCode
     * and CarSort. getStatClassRate then splits them per center in mode "2". Unlike the branch
     * builders, no BusinessType1 filter is applied, and the rows leave RiskCode and Businesstype1
     * unset.
     */
    public void getCenterCodeRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        // The split pieces of iBranchCode are joined back as a quoted, comma-separated list:
        // pieces A and B give 'A','B'. The result is placed in the CenterCode not in (...)
        // condition of the query below.
        String iBranchCode = "";
        String[] iBranch = StringUtils.split(iBranchCode,",");
        iBranchCode = "";
        for(int i=0;i<iBranch.length;i++){
            if(iBranchCode.equals("")) iBranchCode = "'" + iBranch[i] + "'";
            else iBranchCode = iBranchCode + ",'" + iBranch[i] + "'";
        }
        // CenterCode stays in the grouping while the branch column is a constant, so every center
        // yields one row per class and car sort.
        strSQL = " Select CenterCode, '0000000000' BranchCode, ClassCode, CarSort, "
            + "Sum(PolicyCount) PolicyCount,  Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, "
            + "Sum(SumPaid) SumPaid,  sum(FciPremium) FciPremium, "
            + "sum(FcoPremium) FcoPremium From AccPrpStatistics  "
            + "Where YearMonth = '" + strStatYearMonth + "' and CenterCode not in ('" + iBranchCode + "') "
            + " Group By CenterCode, ClassCode, CarSort"
            + " Order By CenterCode, CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        // Mode "2" starts a new group whenever CenterCode changes. Each center's shares are
        // therefore distributed against that center's own totals.
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"2");
    }

    /**
     * Company-wide risk-level rates for business type '1'. Both code columns are the literal
     * '0000000000', and rows are grouped by class, car sort and risk and ordered by CarSort only.
     * In mode "3" the first row opens a group because the tracked codes start empty. No later row
     * can open another, since every row carries the same two literals, so the whole list is one
     * group.
     */
    public void getAllCodeRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,RiskCode ,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '1' "
            + " Group By ClassCode, CarSort, RiskCode, BusinessType1"
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        // Mode "3" sums every row from the group start onward without comparing codes. Here that
        // means the totals cover the whole company for the period.
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Company-wide class-level rates for business type '1'. RiskCode is fixed to "0000" because
     * risk is not grouped, and the whole list forms a single mode "3" group.
     */
    public void getAllClassCodeRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '1' "
            + " Group By ClassCode, CarSort,BusinessType1"
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Company-wide risk-level rates for business type '2'. Same flow as getAllCodeRate, so this
     * type's rows form one group whose shares are computed independently of the other types.
     */
    public void getAllCodeRate2(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,RiskCode ,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '2' "
            + " Group By ClassCode, CarSort, RiskCode, BusinessType1"
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Company-wide class-level rates for business type '2', with RiskCode fixed to "0000" and one
     * group for the whole list.
     */
    public void getAllClassCodeRate2(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '2' "
            + " Group By ClassCode, CarSort,  BusinessType1"
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Company-wide risk-level rates for business type '3', following the same single-group flow as
     * getAllCodeRate.
     */
    public void getAllCodeRate3(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,RiskCode ,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '3' "
            + " Group By ClassCode, CarSort, RiskCode,BusinessType1 "
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode(resultSet.getString("RiskCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Company-wide class-level rates for business type '3', with RiskCode fixed to "0000".
     */
    public void getAllClassCodeRate3(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        strSQL = " Select '0000000000' CenterCode, '0000000000' BranchCode, ClassCode,CarSort,BusinessType1 ,Sum(PolicyCount) PolicyCount, "
            + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
            + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
            + " Where YearMonth = '" + strStatYearMonth + "'"
            + " and BusinessType1 = '3' "
            + " Group By ClassCode, CarSort,BusinessType1 "
            + " Order By CarSort ";
        ResultSet resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setRiskCode("0000");
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
            schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
            schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
            schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
            schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
            schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
            schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
            blAccPrpStatistics.setArr(schemaTmp);
        }
        resultSet.close();
        this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
    }

    /**
     * Province rates. For each piece of the split iBranchCode list, statistics of all centers
     * whose code starts with the piece's first two characters are summed per class and car sort.
     * They are labelled with that two-character prefix plus "00000000" as center code and
     * '0000000000' as branch, then processed by getStatClassRate in mode "3". Each piece needs at
     * least two characters for substring(0,2).
     */
    public void getProvinceRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        BLAccPrpStatistics blAccPrpStatistics;

        String strSQL = "";
        String strStatYearMonth = "";
        if(iYearMonth.substring(4,6).equals("JS")) strStatYearMonth = iYearMonth.substring(0,4) + "12";
        else strStatYearMonth = iYearMonth;
        String iBranchCode = "";
        String[] iBranch = StringUtils.split(iBranchCode,",");
        iBranchCode = "";
        for(int i=0;i<iBranch.length;i++){
            // A new list per prefix, and getStatClassRate clears and saves on every call, so each
            // prefix is computed and inserted on its own. Two pieces with the same first two
            // characters would each insert a full set of rows.
            blAccPrpStatistics = new BLAccPrpStatistics();
            strSQL = " Select '" + iBranch[i].substring(0,2) + "00000000' CenterCode, '0000000000' BranchCode, ClassCode, CarSort, "
                + "Sum(PolicyCount) PolicyCount, "
                + " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, "
                + " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium From AccPrpStatistics "
                + " Where YearMonth = '" + strStatYearMonth + "'"
                + " and centercode like '" + iBranch[i].substring(0,2) + "%'"
                + " Group By ClassCode, CarSort"
                + " Order By CarSort ";
            ResultSet resultSet = dbpool.query(strSQL);
            while(resultSet.next()){
                AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
                schemaTmp.setYearMonth(iYearMonth);
                schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
                schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
                schemaTmp.setClassCode(resultSet.getString("ClassCode"));
                schemaTmp.setCarSort(resultSet.getString("CarSort"));
                schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
                schemaTmp.setSumPremium("" + resultSet.getDouble("SumPremium"));
                schemaTmp.setClaimCount("" + resultSet.getDouble("ClaimCount"));
                schemaTmp.setSumPaid("" + resultSet.getDouble("SumPaid"));
                schemaTmp.setFciPremium("" + resultSet.getDouble("FciPremium"));
                schemaTmp.setFcoPremium("" + resultSet.getDouble("FcoPremium"));
                blAccPrpStatistics.setArr(schemaTmp);
            }
            resultSet.close();
            // All rows in one call share the same center literal, so mode "3" treats them as a
            // single group and distributes the prefix's totals across its classes.
            this.getStatClassRate(dbpool,iYearMonth,blAccPrpStatistics,"3");
        }
    }

    /**
     * Turns summed statistics into share rates and inserts them. Groups follow iCenterBranch: "1"
     * by BranchCode, "2" by CenterCode, "3" only when both codes differ from the current group's.
     * Within a group, CarSort "00" rows and all other rows are separate buckets with their own
     * totals. Each non-last row gets round(value / bucket total, 4), and the bucket's last row
     * gets what is left of 1, so each bucket adds up to exactly 1. Input must be ordered by the
     * grouping code, then CarSort with "00" first within each group.
     */
    public void getStatClassRate(DbPool dbpool,String iYearMonth,BLAccPrpStatistics blAccPrpStatistics,String iCenterBranch) throws UserException,Exception{
        // Placeholder only; it is overwritten with the list element on every iteration.
        AccPrpStatisticsSchema accPrpStatisticsSchema = new AccPrpStatisticsSchema();
        String branchCode = "";
        String centerCode = "";
        // Marks that the current row took the remainder path, so the ratio path below is skipped
        // for it.
        boolean iLast = false;
        if(iCenterBranch.equals("2")) branchCode = "0000000000";
        // Bucket totals for rows whose CarSort is "00", filled by the inner scan when a group
        // opens.
        double dbPolicyCount = 0;
        double dbSumPremium = 0;
        double dbClaimCount = 0;
        double dbSumPaid = 0;
        double dbFciPremium = 0;
        double dbFcoPremium = 0;
        // Matching totals for rows with any other CarSort.
        double D1PolicyCount = 0;
        double D1SumPremium = 0;
        double D1ClaimCount = 0;
        double D1SumPaid = 0;
        double D1FciPremium = 0;
        double D1FcoPremium = 0;
        // Rate computed for the current row, reused for whichever bucket the row belongs to.
        double policyCount = 0;
        double sumPremium = 0;
        double claimCount = 0;
        double sumPaid = 0;
        double fciPremium = 0;
        double fcoPremium = 0;
        // Share of 1 still to hand out in the "00" bucket; the last row of the bucket receives
        // this value. Invariant: rates already assigned plus this remaining value equal 1.
        double policyCountRate = 1;
        double sumPremiumRate = 1;
        double claimCountRate = 1;
        double sumPaidRate = 1;
        double fciPremiumRate = 1;
        double fcoPremiumRate = 1;
        // Remaining share for the non-"00" bucket, kept apart so the two buckets each add up to 1.
        double D1PolicyCountRate = 1;
        double D1SumPremiumRate = 1;
        double D1ClaimCountRate = 1;
        double D1SumPaidRate = 1;
        double D1FciPremiumRate = 1;
        double D1FcoPremiumRate = 1;
        // Clears schemas so this call inserts only its own rows. Rows a caller added with setArr
        // beforehand are dropped here.
        this.initArr();
        for(int i=0;i<blAccPrpStatistics.getSize();i++){
            iLast = false;
            accPrpStatisticsSchema = blAccPrpStatistics.getArr(i);
            // One output row per input row, copying the key columns. The six rate columns are
            // filled below by either the remainder path or the ratio path.
            AccPrpStatClassRateSchema accPrpStatClassRateSchema = new AccPrpStatClassRateSchema();
            accPrpStatClassRateSchema.setYearMonth(accPrpStatisticsSchema.getYearMonth());
            accPrpStatClassRateSchema.setCenterCode(accPrpStatisticsSchema.getCenterCode());
            accPrpStatClassRateSchema.setBranchCode(accPrpStatisticsSchema.getBranchCode());
            accPrpStatClassRateSchema.setClassCode(accPrpStatisticsSchema.getClassCode());
            accPrpStatClassRateSchema.setRiskCode(accPrpStatisticsSchema.getRiskCode());
            accPrpStatClassRateSchema.setCarSort(accPrpStatisticsSchema.getCarSort());
            accPrpStatClassRateSchema.setBusinessType1(accPrpStatisticsSchema.getBusinesstype1());
            // Group-start test against the codes of the group in progress. Both codes start empty,
            // so row 0 opens a group in every mode listed here. Mode "1" opens on a BranchCode
            // change, mode "2" on a CenterCode change, mode "3" only when both change at once. Any
            // other mode value never opens a group, leaving all totals at 0 and every rate at 0.
            if((!branchCode.equals(accPrpStatisticsSchema.getBranchCode()) && iCenterBranch.equals("1"))
                || (!centerCode.equals(accPrpStatisticsSchema.getCenterCode()) && iCenterBranch.equals("2"))
                || ((!branchCode.equals(accPrpStatisticsSchema.getBranchCode()) && !centerCode.equals(accPrpStatisticsSchema.getCenterCode())) && iCenterBranch.equals("3"))){
                // Both codes are recorded whatever the mode, so the later comparisons use the
                // codes of this group's first row.
                branchCode = accPrpStatisticsSchema.getBranchCode();
                centerCode = accPrpStatisticsSchema.getCenterCode();
                // All totals return to 0 and both remainders to 1, so nothing carries over from
                // the previous group.
                dbPolicyCount = 0;
                dbSumPremium = 0;
                dbClaimCount = 0;
                dbSumPaid = 0;
                dbFciPremium = 0;
                dbFcoPremium = 0;
                D1PolicyCount = 0;
                D1SumPremium = 0;
                D1ClaimCount = 0;
                D1SumPaid = 0;
                D1FciPremium = 0;
                D1FcoPremium = 0;
                policyCountRate = 1;
                sumPremiumRate = 1;
                claimCountRate = 1;
                sumPaidRate = 1;
                fciPremiumRate = 1;
                fcoPremiumRate = 1;
                D1PolicyCountRate = 1;
                D1SumPremiumRate = 1;
                D1ClaimCountRate = 1;
                D1SumPaidRate = 1;
                D1FciPremiumRate = 1;
                D1FcoPremiumRate = 1;
                // Scans from the current row to the end of the list, not only to the group end,
                // adding every row that passes the key test. Rows are ordered by the grouping
                // code, so all rows of this group lie at or after i. In mode "3" every remaining
                // row is counted regardless of its codes.
                for(int j=i;j<blAccPrpStatistics.getSize();j++){
                    AccPrpStatisticsSchema schemaTmp = blAccPrpStatistics.getArr(j);
                    // Adds the row to the "00" totals. For example, a branch whose "00" rows have
                    // premiums of 100 and 300 gets dbSumPremium = 400.
                    if(((branchCode.equals(schemaTmp.getBranchCode()) && iCenterBranch.equals("1"))
                        || (centerCode.equals(schemaTmp.getCenterCode()) && iCenterBranch.equals("2"))
                        || iCenterBranch.equals("3")) && (schemaTmp.getCarSort().equals("00"))
                    ){
                        dbPolicyCount = dbPolicyCount + Double.parseDouble(schemaTmp.getPolicyCount());
                        dbSumPremium = dbSumPremium + Double.parseDouble(schemaTmp.getSumPremium());
                        dbClaimCount = dbClaimCount + Double.parseDouble(schemaTmp.getClaimCount());
                        dbSumPaid = dbSumPaid + Double.parseDouble(schemaTmp.getSumPaid());
                        dbFciPremium = dbFciPremium + Double.parseDouble(schemaTmp.getFciPremium());
                        dbFcoPremium = dbFcoPremium + Double.parseDouble(schemaTmp.getFcoPremium());
                    }
                    // Everything else goes to the D1 totals, so each bucket is measured against
                    // its own base.
                    if(((branchCode.equals(schemaTmp.getBranchCode()) && iCenterBranch.equals("1"))
                        || (centerCode.equals(schemaTmp.getCenterCode()) && iCenterBranch.equals("2"))
                        || iCenterBranch.equals("3")) && (!schemaTmp.getCarSort().equals("00"))
                    ){
                        D1PolicyCount = D1PolicyCount + Double.parseDouble(schemaTmp.getPolicyCount());
                        D1SumPremium = D1SumPremium + Double.parseDouble(schemaTmp.getSumPremium());
                        D1ClaimCount = D1ClaimCount + Double.parseDouble(schemaTmp.getClaimCount());
                        D1SumPaid = D1SumPaid + Double.parseDouble(schemaTmp.getSumPaid());
                        D1FciPremium = D1FciPremium + Double.parseDouble(schemaTmp.getFciPremium());
                        D1FcoPremium = D1FcoPremium + Double.parseDouble(schemaTmp.getFcoPremium());
                    }
                }
            }
            // A row is last in its bucket in three cases. It is the final row of the list; it is a
            // "00" row followed by a non-"00" row; or the next row belongs to another group
            // (BranchCode for mode "1", CenterCode for modes "2" and "3"). This depends on the
            // ordering described for the method.
            if((i == blAccPrpStatistics.getSize() - 1)
                || ((i != blAccPrpStatistics.getSize() - 1) && (!blAccPrpStatistics.getArr(i+1).getCarSort().equals("00")) && accPrpStatClassRateSchema.getCarSort().equals("00"))
                || ((i != blAccPrpStatistics.getSize() - 1)
                    && ((!blAccPrpStatistics.getArr(i+1).getBranchCode().equals(blAccPrpStatistics.getArr(i).getBranchCode()) && iCenterBranch.equals("1"))
                        || (!blAccPrpStatistics.getArr(i+1).getCenterCode().equals(blAccPrpStatistics.getArr(i).getCenterCode()) && iCenterBranch.equals("2"))
                        || (!blAccPrpStatistics.getArr(i+1).getCenterCode().equals(blAccPrpStatistics.getArr(i).getCenterCode()) && iCenterBranch.equals("3"))))){
                iLast = true;
                // The last row takes the remaining share instead of its own ratio. With three "00"
                // premiums of 1 each, the first two get 0.3333, leaving 0.3334 for this row, so
                // the bucket totals 1.0000. When a total rounds to 0 at four places, the rate is
                // written as "0" instead.
                if(accPrpStatisticsSchema.getCarSort().equals("00")){
                    if(Str.round(dbPolicyCount,4) == 0) accPrpStatClassRateSchema.setPolicyCountRate("0");
                    else accPrpStatClassRateSchema.setPolicyCountRate("" + policyCountRate);
                    if(Str.round(dbSumPremium,4) == 0) accPrpStatClassRateSchema.setSumPremiumRate("0");
                    else accPrpStatClassRateSchema.setSumPremiumRate("" + sumPremiumRate);
                    if(Str.round(dbClaimCount,4) == 0) accPrpStatClassRateSchema.setClaimCountRate("0");
                    else accPrpStatClassRateSchema.setClaimCountRate("" + claimCountRate);
                    if(Str.round(dbSumPaid,4) == 0) accPrpStatClassRateSchema.setSumPaidRate("0");
                    else accPrpStatClassRateSchema.setSumPaidRate("" + sumPaidRate);
                    if(Str.round(dbFciPremium,4) == 0) accPrpStatClassRateSchema.setFciPremiumRate("0");
                    else accPrpStatClassRateSchema.setFciPremiumRate("" + fciPremiumRate);
                    if(Str.round(dbFcoPremium,4) == 0) accPrpStatClassRateSchema.setFcoPremiumRate("0");
                    else accPrpStatClassRateSchema.setFcoPremiumRate("" + fcoPremiumRate);
                    // Stored immediately. iLast then keeps the ratio path from storing the row a
                    // second time.
                    this.setArr(accPrpStatClassRateSchema);
                }else{
                    // Same remainder logic, using the D1 totals and remainders for rows whose
                    // CarSort is not "00".
                    iLast = true;
                    if(Str.round(D1PolicyCount,4) == 0) accPrpStatClassRateSchema.setPolicyCountRate("0");
                    else accPrpStatClassRateSchema.setPolicyCountRate("" + D1PolicyCountRate);
                    if(Str.round(D1SumPremium,4) == 0) accPrpStatClassRateSchema.setSumPremiumRate("0");
                    else accPrpStatClassRateSchema.setSumPremiumRate("" + D1SumPremiumRate);
                    if(Str.round(D1ClaimCount,4) == 0) accPrpStatClassRateSchema.setClaimCountRate("0");
                    else accPrpStatClassRateSchema.setClaimCountRate("" + D1ClaimCountRate);
                    if(Str.round(D1SumPaid,4) == 0) accPrpStatClassRateSchema.setSumPaidRate("0");
                    else accPrpStatClassRateSchema.setSumPaidRate("" + D1SumPaidRate);
                    if(Str.round(D1FciPremium,4) == 0) accPrpStatClassRateSchema.setFciPremiumRate("0");
                    else accPrpStatClassRateSchema.setFciPremiumRate("" + D1FciPremiumRate);
                    if(Str.round(D1FcoPremium,4) == 0) accPrpStatClassRateSchema.setFcoPremiumRate("0");
                    else accPrpStatClassRateSchema.setFcoPremiumRate("" + D1FcoPremiumRate);
                    this.setArr(accPrpStatClassRateSchema);
                }
            }
            // Ratio path for a "00" row that is not last. Each measure gets its ratio to the
            // bucket total, rounded to four places, and the remainder shrinks by the same amount.
            if(!iLast && accPrpStatisticsSchema.getCarSort().equals("00")){
                // A total that rounds to 0 gives rate 0 and avoids dividing by zero; the remainder
                // is then unchanged.
                if(Str.round(dbPolicyCount,4) == 0) policyCount = 0;
                else policyCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getPolicyCount())/dbPolicyCount,4);
                accPrpStatClassRateSchema.setPolicyCountRate("" + policyCount);
                // Rounded again after subtraction, so the remainder stays at four decimal places
                // and does not pick up floating-point noise.
                policyCountRate = Str.round(policyCountRate - policyCount,4);
                // If the ratios so far exceed 1, which happens when the bucket has negative
                // amounts, this row's rate is cut by the overshoot and the remainder pinned at 0.
                // With values 5, -2, 1 (total 4): the first row gives 1.25 and remainder -0.25, so
                // its rate becomes 1.0 and the remainder 0. The next gives -0.5 and remainder 0.5,
                // and the last row takes 0.5, totalling 1.0.
                if(policyCountRate < 0){
                    policyCount = policyCount + policyCountRate;
                    accPrpStatClassRateSchema.setPolicyCountRate("" + policyCount);
                    policyCountRate = 0;
                }
                // The premium, claim count, paid, Fci and Fco blocks repeat the same three steps
                // (rate, remainder update, overshoot clamp), each with its own total and
                // remainder. The six measures are therefore distributed independently.
                if(Str.round(dbSumPremium,4) == 0) sumPremium = 0;
                else sumPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPremium())/dbSumPremium,4);
                accPrpStatClassRateSchema.setSumPremiumRate("" + sumPremium);
                sumPremiumRate = Str.round(sumPremiumRate - sumPremium,4);
                if(sumPremiumRate < 0){
                    sumPremium = sumPremium + sumPremiumRate;
                    accPrpStatClassRateSchema.setSumPremiumRate("" + sumPremium);
                    sumPremiumRate = 0;
                }
                if(Str.round(dbClaimCount,4) == 0) claimCount = 0;
                else claimCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getClaimCount())/dbClaimCount,4);
                accPrpStatClassRateSchema.setClaimCountRate("" + claimCount);
                claimCountRate = Str.round(claimCountRate - claimCount,4);
                if(claimCountRate < 0){
                    claimCount = claimCount + claimCountRate;
                    accPrpStatClassRateSchema.setClaimCountRate("" + claimCount);
                    claimCountRate = 0;
                }
                if(Str.round(dbSumPaid,4) == 0) sumPaid = 0;
                else sumPaid = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPaid())/dbSumPaid,4);
                accPrpStatClassRateSchema.setSumPaidRate("" + sumPaid);
                sumPaidRate = Str.round(sumPaidRate - sumPaid,4);
                if(sumPaidRate < 0){
                    sumPaid = sumPaid + sumPaidRate;
                    accPrpStatClassRateSchema.setSumPaidRate("" + sumPaid);
                    sumPaidRate = 0;
                }
                if(Str.round(dbFciPremium,4) == 0) fciPremium = 0;
                else fciPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFciPremium())/dbFciPremium,4);
                accPrpStatClassRateSchema.setFciPremiumRate("" + fciPremium);
                fciPremiumRate = Str.round(fciPremiumRate - fciPremium,4);
                if(fciPremiumRate < 0){
                    fciPremium = fciPremium + fciPremiumRate;
                    accPrpStatClassRateSchema.setFciPremiumRate("" + fciPremium);
                    fciPremiumRate = 0;
                }
                if(Str.round(dbFcoPremium,4) == 0) fcoPremium = 0;
                else fcoPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFcoPremium())/dbFcoPremium,4);
                accPrpStatClassRateSchema.setFcoPremiumRate("" + fcoPremium);
                fcoPremiumRate = Str.round(fcoPremiumRate - fcoPremium,4);
                if(fcoPremiumRate < 0){
                    fcoPremium = fcoPremium + fcoPremiumRate;
                    accPrpStatClassRateSchema.setFcoPremiumRate("" + fcoPremium);
                    fcoPremiumRate = 0;
                }
                // Added once all six rates are set.
                this.setArr(accPrpStatClassRateSchema);
            }else if(!iLast && !accPrpStatisticsSchema.getCarSort().equals("00")){
                if(Str.round(D1PolicyCount,4) == 0) policyCount = 0;
                else policyCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getPolicyCount())/D1PolicyCount,4);
                accPrpStatClassRateSchema.setPolicyCountRate("" + policyCount);
                // Subtracting from the D1 remainder keeps the non-"00" bucket's rates summing to 1
                // independently of the "00" bucket.
                D1PolicyCountRate = Str.round(D1PolicyCountRate - policyCount,4);
                if(D1PolicyCountRate < 0){
                    policyCount = policyCount + D1PolicyCountRate;
                    accPrpStatClassRateSchema.setPolicyCountRate("" + policyCount);
                    D1PolicyCountRate = 0;
                }
                if(Str.round(D1SumPremium,4) == 0) sumPremium = 0;
                else sumPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPremium())/D1SumPremium,4);
                accPrpStatClassRateSchema.setSumPremiumRate("" + sumPremium);
                D1SumPremiumRate = Str.round(D1SumPremiumRate - sumPremium,4);
                if(D1SumPremiumRate < 0){
                    sumPremium = sumPremium + D1SumPremiumRate;
                    accPrpStatClassRateSchema.setSumPremiumRate("" + sumPremium);
                    D1SumPremiumRate = 0;
                }
                if(Str.round(D1ClaimCount,4) == 0) claimCount = 0;
                else claimCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getClaimCount())/D1ClaimCount,4);
                accPrpStatClassRateSchema.setClaimCountRate("" + claimCount);
                D1ClaimCountRate = Str.round(D1ClaimCountRate - claimCount,4);
                if(D1ClaimCountRate < 0){
                    claimCount = claimCount + D1ClaimCountRate;
                    accPrpStatClassRateSchema.setClaimCountRate("" + claimCount);
                    D1ClaimCountRate = 0;
                }
                if(Str.round(D1SumPaid,4) == 0) sumPaid = 0;
                else sumPaid = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPaid())/D1SumPaid,4);
                accPrpStatClassRateSchema.setSumPaidRate("" + sumPaid);
                D1SumPaidRate = Str.round(D1SumPaidRate - sumPaid,4);
                if(D1SumPaidRate < 0){
                    sumPaid = sumPaid + D1SumPaidRate;
                    accPrpStatClassRateSchema.setSumPaidRate("" + sumPaid);
                    D1SumPaidRate = 0;
                }
                if(Str.round(D1FciPremium,4) == 0) fciPremium = 0;
                else fciPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFciPremium())/D1FciPremium,4);
                accPrpStatClassRateSchema.setFciPremiumRate("" + fciPremium);
                D1FciPremiumRate = Str.round(D1FciPremiumRate - fciPremium,4);
                if(D1FciPremiumRate < 0){
                    fciPremium = fciPremium + D1FciPremiumRate;
                    accPrpStatClassRateSchema.setFciPremiumRate("" + fciPremium);
                    D1FciPremiumRate = 0;
                }
                if(Str.round(D1FcoPremium,4) == 0) fcoPremium = 0;
                else fcoPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFcoPremium())/D1FcoPremium,4);
                accPrpStatClassRateSchema.setFcoPremiumRate("" + fcoPremium);
                D1FcoPremiumRate = Str.round(D1FcoPremiumRate - fcoPremium,4);
                if(D1FcoPremiumRate < 0){
                    fcoPremium = fcoPremium + D1FcoPremiumRate;
                    accPrpStatClassRateSchema.setFcoPremiumRate("" + fcoPremium);
                    D1FcoPremiumRate = 0;
                }
                this.setArr(accPrpStatClassRateSchema);
            }
        }
        // Inserts all rows built above through saveAll on the caller's pool, in batches of up to
        // 1000. Commit or rollback is left to the caller.
        this.saveAll(dbpool);
    }

    /**
     * Standalone run of the business type '1' branch builder in its own DDCCDATASOURCE
     * transaction. It does not call cancel first, so rows already stored for the period remain
     * alongside the new ones.
     */
    public void getBranchCodeRate(String iYearMonth) throws UserException,Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.getBranchCodeRate(dbpool,iYearMonth);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Runs getCenterCodeRate in its own DDCCDATASOURCE transaction. The inserts are rolled back
     * together if any step fails, and the pool is closed afterwards.
     */
    public void getCenterCodeRate(String iYearMonth) throws UserException,Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.getCenterCodeRate(dbpool,iYearMonth);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Same wrapper for the company-wide business type '1' builder, again without deleting existing
     * rows for the period first.
     */
    public void getAllCodeRate(String iYearMonth) throws UserException,Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.getAllCodeRate(dbpool,iYearMonth);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Full risk-level refresh for a period on the caller's pool. It deletes the period first, then
     * builds branch rates and company-wide rates for business types '1', '2' and '3'. Each builder
     * inserts its own rows, so all six sets coexist in the table. A failure part way leaves the
     * earlier work pending in the caller's transaction. The center and province builders are not
     * part of this sequence.
     */
    public void getRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        this.cancel(dbpool,iYearMonth);
        this.getBranchCodeRate(dbpool,iYearMonth);
        this.getBranchCodeRate2(dbpool,iYearMonth);
        this.getBranchCodeRate3(dbpool,iYearMonth);
        this.getAllCodeRate(dbpool,iYearMonth);
        this.getAllCodeRate2(dbpool,iYearMonth);
        this.getAllCodeRate3(dbpool,iYearMonth);
    }

    /**
     * SQL-side rate computation for one period, comLevel, share flag and share class code.
     * Matching old rows are deleted, then an insert-select writes one row per detail group with
     * its share of the enclosing total. Unlike getStatClassRate, each rate is rounded on its own
     * with no remainder adjustment, so a group's rates can add up to slightly more or less than 1.
     */
    public void createRiskRate(DbPool dbpool,String strYearMonth,int comLevel,String flag,String strClassCode)throws UserException,Exception{
    	// The delete uses the same four values that filter the source rows, so rerunning with
    	// identical arguments replaces the rows written by the previous run.
    	String strDSql="Delete from accPrpStatClassRate where YearMonth='"+strYearMonth+"'"
    	+" and comlevel='"+comLevel+"'"
    	+" and shareflag='"+flag+"'"
    	+" and shareclasscode='"+strClassCode+"'";
    	dbpool.delete(strDSql);
    	StringBuffer strSql=new StringBuffer();
    	strSql.append("insert Into accPrpStatClassRate(									");
    	strSql.append("	yearmonth,                                                        ");
    	strSql.append("	centercode,                                                       ");
    	strSql.append("	branchcode,                                                       ");
    	strSql.append("	classcode,                                                        ");
    	strSql.append("	riskcode,                                                         ");
    	strSql.append("	carsort,                                                          ");
    	strSql.append("	policycountrate,                                                  ");
    	strSql.append("	Sumpremiumrate,                                                   ");
    	strSql.append("	claimcountrate,                                                   ");
    	strSql.append("	sumpaidrate,                                                      ");
    	strSql.append("	fcipremiumrate,                                                   ");
    	strSql.append("	fcopremiumrate,                                                   ");
    	strSql.append("	flag,                                                             ");
    	strSql.append("	businesstype1,                                                    ");
    	strSql.append("	comlevel,                                                         ");
    	strSql.append("	sharecomcode,                                                     ");
    	strSql.append("	shareclasscode,                                                   ");
    	strSql.append("	shareflag                                                         ");
    	strSql.append(")                                                                  ");
    	// The period, comlevel, shareclasscode and shareflag columns are filled from the method's
    	// arguments rather than the source rows. The other key columns come from the detail side.
    	strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
    	strSql.append("	detail.centercode,                                                ");
    	strSql.append("	detail.branchcode,                                                ");
    	strSql.append("	detail.classcode,                                                 ");
    	strSql.append("	detail.riskcode,                                                  ");
    	strSql.append("	detail.carsort,                                                   ");
    	// DECODE yields 0 when the group total is 0 and otherwise the ratio, which ROUND cuts to
    	// four places. A detail premium of 200 in a total of 600 stores 0.3333.
    	strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
    	strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
    	strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
    	strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
    	strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
    	strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
    	strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
    	strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
    	strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
    	strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
    	strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
    	strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
    	strSql.append("	'' As flag,                                                       ");
    	strSql.append("	Sumdata.businesstype1,                                            ");
    	strSql.append("	'"+comLevel+"' As comlevel,                                       ");
    	strSql.append("	sumdata.sharecomcode,                                             ");
    	strSql.append("	'"+strClassCode+"' As shareclasscode,                             ");
    	strSql.append("	'"+flag+"' As shareflag                                           ");
    	strSql.append("From                                                               ");
    	strSql.append("(                                                                  ");
    	// sumData holds totals per share company, center, branch and business type; it is the
    	// denominator for every rate.
    	strSql.append("	Select s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                           ");
    	// Both subqueries filter on the same four values, so every detail group has a matching
    	// total.
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              ");
    	strSql.append("		And s.comlevel='"+comLevel+"'                                 ");
    	strSql.append("		And s.shareclasscode='"+strClassCode+"'                       ");
    	strSql.append("		And s.shareflag='"+flag+"'                                    ");
    	strSql.append("	Group By s.sharecomcode,                                          ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.businesstype1                                               ");
    	strSql.append(") sumData,                                                         ");
    	strSql.append("(                                                                  ");
    	// detail sums the same source rows at a finer level that adds class, risk and car sort;
    	// each detail group becomes one inserted row.
    	strSql.append("	Select s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                           ");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              ");
    	strSql.append("		And s.comlevel='"+comLevel+"'                                 ");
    	strSql.append("		And s.shareclasscode='"+strClassCode+"'                       ");
    	strSql.append("		And s.shareflag='"+flag+"'                                    ");
    	strSql.append("	Group By s.sharecomcode,                                          ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1                                               ");
    	strSql.append(") detail                                                           ");
    	// Joining on the four sumData keys matches each detail group to exactly one total, since
    	// sumData is grouped by exactly those keys.
    	strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
    	strSql.append("	And sumdata.centercode=detail.centercode                          ");
    	strSql.append("	And sumdata.branchcode=detail.branchcode                          ");
    	strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");
    	dbpool.executeUpdate(strSql.toString());
    } 
    
    /**
     * SQL-side rates for the three listed risk codes at comlevel '0', shareflag '0' and source
     * shareclasscode '00'. The UNION ALL writes two sets: shares within each branch, and shares
     * across each share company as a whole. The stored shareclasscode is the row's own risk code,
     * which is why the delete removes rows whose shareclasscode is one of the three codes.
     */
    public void createJQXRiskRate(DbPool dbpool,String strYearMonth)throws UserException,Exception{
    	String strDSql="Delete from accPrpStatClassRate where YearMonth='"+strYearMonth+"'"
    	+" and shareflag='0'"
    	+" and shareclasscode in('0507','0577','0587')";
    	dbpool.delete(strDSql);
    	StringBuffer strSql=new StringBuffer();
    	strSql.append("insert Into accPrpStatClassRate(									");
    	strSql.append("	yearmonth,                                                        ");
    	strSql.append("	centercode,                                                       ");
    	strSql.append("	branchcode,                                                       ");
    	strSql.append("	classcode,                                                        ");
    	strSql.append("	riskcode,                                                         ");
    	strSql.append("	carsort,                                                          ");
    	strSql.append("	policycountrate,                                                  ");
    	strSql.append("	Sumpremiumrate,                                                   ");
    	strSql.append("	claimcountrate,                                                   ");
    	strSql.append("	sumpaidrate,                                                      ");
    	strSql.append("	fcipremiumrate,                                                   ");
    	strSql.append("	fcopremiumrate,                                                   ");
    	strSql.append("	flag,                                                             ");
    	strSql.append("	businesstype1,                                                    ");
    	strSql.append("	comlevel,                                                         ");
    	strSql.append("	sharecomcode,                                                     ");
    	strSql.append("	shareclasscode,                                                   ");
    	strSql.append("	shareflag                                                         ");
    	strSql.append(")                                                                  ");
    	// First set: branch-level rows whose denominator is the total for the same share company,
    	// center, branch, business type and risk code. Each risk code is therefore distributed
    	// separately within its branch.
    	strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
    	strSql.append("	detail.centercode,                                                ");
    	strSql.append("	detail.branchcode,                                                ");
    	strSql.append("	detail.classcode,                                                 ");
    	strSql.append("	detail.riskcode,                                                  ");
    	strSql.append("	detail.carsort,                                                   ");
    	strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
    	strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
    	strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
    	strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
    	strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
    	strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
    	strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
    	strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
    	strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
    	strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
    	strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
    	strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
    	strSql.append("	'' As flag,                                                       ");
    	strSql.append("	Sumdata.businesstype1,                                            ");
    	strSql.append("	'0' As comlevel,                                   		          ");
    	strSql.append("	sumdata.sharecomcode,                                             ");
    	// shareclasscode is taken from the detail row's risk code, so each output row records
    	// which of the three codes it was computed for.
    	strSql.append("	detail.riskcode as shareclasscode,                                ");
    	strSql.append("	'0' As shareflag                                       			  ");
    	strSql.append("From                                                               ");
    	strSql.append("(                                                                  ");
    	// This denominator also groups by risk code, unlike createRiskRate, so the three risk
    	// codes do not share a total.
    	strSql.append("	Select s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		s.riskCode,                                                   ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                           	");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
    	// Both halves of the union filter source rows identically: comlevel '0', shareflag '0',
    	// shareclasscode '00' and the three risk codes.
    	strSql.append("		And s.comlevel='0'                                            ");
    	strSql.append("		And s.shareflag='0'                               		      ");
    	strSql.append("		And s.riskcode in('0507','0577','0587')               	      ");
    	strSql.append("		And s.shareclasscode='00'                                  		");
    	strSql.append("	Group By s.sharecomcode,                                          	");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		s.riskcode                                                    ");
    	strSql.append(") sumData,                                                         	");
    	strSql.append("(                                                                  	");
    	strSql.append("	Select s.sharecomcode,                                            	");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                             ");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
    	strSql.append("		And s.comlevel='0'                                            ");
    	strSql.append("		And s.shareflag='0'                               		      ");
    	strSql.append("		And s.riskcode in('0507','0577','0587')               	      ");
    	strSql.append("		And s.shareclasscode='00'                                  		");
    	strSql.append("	Group By s.sharecomcode,                                           	");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1                                               ");
    	strSql.append(") detail                                                           ");
    	// Joined on all five grouping keys of sumData, risk code included.
    	strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
    	strSql.append("	And sumdata.centercode=detail.centercode                          ");
    	strSql.append("	And sumdata.branchcode=detail.branchcode                          ");
    	strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
    	strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");
    	strSql.append("	union All                                                         ");
    	// Second set: the share company code is written into both the center and branch columns,
    	// since these totals ignore center and branch.
    	strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
    	strSql.append("	detail.sharecomcode,                                              ");
    	strSql.append("	detail.sharecomcode,                                              ");
    	strSql.append("	detail.classcode,                                                 ");
    	strSql.append("	detail.riskcode,                                                  ");
    	strSql.append("	detail.carsort,                                                   ");
    	strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
    	strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
    	strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
    	strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
    	strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
    	strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
    	strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
    	strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
    	strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
    	strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
    	strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
    	strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
    	strSql.append("	'' As flag,                                                       ");
    	strSql.append("	Sumdata.businesstype1,                                            ");
    	strSql.append("	'0' As comlevel,                                   		          ");
    	strSql.append("	sumdata.sharecomcode,                                             ");
    	strSql.append("	detail.riskcode as shareclasscode,                                ");
    	strSql.append("	'0' As shareflag                                       			  ");
    	strSql.append("From                                                               ");
    	strSql.append("(                                                                  ");
    	// Denominator for the second set: totals per share company, business type and risk code
    	// only.
    	strSql.append("	Select s.sharecomcode,                                            ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		s.riskCode,                                                   ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                           	");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
    	strSql.append("		And s.comlevel='0'                                            ");
    	strSql.append("		And s.shareflag='0'                               		      ");
    	strSql.append("		And s.riskcode in('0507','0577','0587')               	      ");
    	strSql.append("		And s.shareclasscode='00'                                  		");
    	strSql.append("	Group By s.sharecomcode,                                          	");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		s.riskcode                                                    ");
    	strSql.append(") sumData,                                                         	");
    	strSql.append("(                                                                  	");
    	// Detail for the second set, grouped per share company, class, risk, car sort and business
    	// type, without center or branch.
    	strSql.append("	Select s.sharecomcode,                                            	");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatistics s                                             ");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              	");
    	strSql.append("		And s.comlevel='0'                                            ");
    	strSql.append("		And s.shareflag='0'                               		      ");
    	strSql.append("		And s.riskcode in('0507','0577','0587')               	      ");
    	strSql.append("		And s.shareclasscode='00'                                  		");
    	strSql.append("	Group By s.sharecomcode,                                            ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1                                               ");
    	strSql.append(") detail                                                           ");
    	// Joined on the three denominator keys.
    	strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
    	strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
    	strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");
    	dbpool.executeUpdate(strSql.toString());
    } 
    
    /**
     * Branch-level refresh limited to business type '1' risk rows. It clears the whole period
     * first, so any other rate rows for that period are removed and not rebuilt.
     */
    public void getTZSYRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        this.cancel(dbpool,iYearMonth);
        this.getBranchCodeRate(dbpool,iYearMonth);
    }

    /**
     * Class-level counterpart of getRate. It clears the period, then builds branch and
     * company-wide class rates (RiskCode "0000") for business types '1', '2' and '3'. Because
     * cancel removes everything for the period, running this after getRate replaces the risk-level
     * rows rather than adding to them.
     */
    public void getClassRate(DbPool dbpool,String iYearMonth) throws UserException,Exception{
        this.cancel(dbpool,iYearMonth);
        this.getBranchClassCodeRate(dbpool,iYearMonth);
        this.getBranchClassCodeRate2(dbpool,iYearMonth);
        this.getBranchClassCodeRate3(dbpool,iYearMonth);
        this.getAllClassCodeRate(dbpool,iYearMonth);
        this.getAllClassCodeRate2(dbpool,iYearMonth);
        this.getAllClassCodeRate3(dbpool,iYearMonth);
    }

    /**
     * Opens DDCCDATASOURCE and runs the full getRate sequence as one transaction, so the delete
     * and all six builders commit or roll back together.
     */
    public void getRate(String iYearMonth) throws UserException,Exception{
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            this.getRate(dbpool,iYearMonth);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }

    /**
     * Prints the command-line form: a configuration file and an optional period.
     */
    private static void showUsage() {
        System.out.println("     Usage: java BLAccPrpStatClassRate {conf} [yearMonth]");
        System.out.println("            conf: SysConstConfig.xml file");
        System.out.println("            yearMonth: 需要计算比例的会计期间");
    }
    
    /**
     * Kind-level variant of createRiskRate. It reads accprpStatisticsKind and writes
     * accPrpStatClassRateKind, carrying kindcode, business year, make area and policy number over
     * from the detail rows. The denominator groups by share company, center, branch, class, risk
     * and business type, so shares are distributed within each risk code.
     */
    public void createFGRiskRate(DbPool dbpool,String strYearMonth,int comLevel,String flag,String strClassCode)throws UserException,Exception{
    	// Old rows are selected by period, comlevel, shareflag and classcode before the new ones
    	// are inserted.
    	String strDSql="Delete from accPrpStatClassRateKind where YearMonth='"+strYearMonth+"'"
    	+" and comlevel='"+comLevel+"'"
    	+" and shareflag='"+flag+"'"
    	+" and classcode='"+strClassCode+"'";
    	// Writes the delete statement to standard output before running it.
    	System.out.println("---------strDSql----------------------"+strDSql);
    	dbpool.delete(strDSql);
    	StringBuffer strSql=new StringBuffer();
    	strSql.append("insert Into accPrpStatClassRateKind(									");
    	strSql.append("	yearmonth,                                                        ");
    	strSql.append("	centercode,                                                       ");
    	strSql.append("	branchcode,                                                       ");
    	strSql.append("	classcode,                                                        ");
    	strSql.append("	riskcode,                                                         ");
    	strSql.append("	carsort,                                                          ");
    	strSql.append("	policycountrate,                                                  ");
    	strSql.append("	Sumpremiumrate,                                                   ");
    	strSql.append("	claimcountrate,                                                   ");
    	strSql.append("	sumpaidrate,                                                      ");
    	strSql.append("	fcipremiumrate,                                                   ");
    	strSql.append("	fcopremiumrate,                                                   ");
    	strSql.append("	flag,                                                             ");
    	strSql.append("	businesstype1,                                                    ");
    	strSql.append("	comlevel,                                                         ");
    	strSql.append("	sharecomcode,                                                     ");
    	strSql.append("	shareclasscode,                                                   ");
    	strSql.append("	shareflag ,                                                        ");
    	strSql.append("	kindcode ,                                                        ");
    	strSql.append("	BUSINESSYEAR ,                                                         ");
    	strSql.append("	MAKEAREA,                                                         ");
    	strSql.append("	POLICYNO                                                        ");
    	strSql.append(")                                                                  ");
    	strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
    	strSql.append("	detail.centercode,                                                ");
    	strSql.append("	detail.branchcode,                                                ");
    	strSql.append("	detail.classcode,                                                 ");
    	strSql.append("	detail.riskcode,                                                  ");
    	strSql.append("	detail.carsort,                                                   ");
    	strSql.append("	round(decode(sumdata.policycount,0,0,                             ");
    	strSql.append("	   detail.policycount/sumdata.policycount),4) As policycountrate, ");
    	strSql.append("	round(decode(sumdata.Sumpremium,0,0,                              ");
    	strSql.append("	   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
    	strSql.append("	round(decode(sumdata.claimcount,0,0,                              ");
    	strSql.append("	   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
    	strSql.append("	round(decode(sumdata.sumpaid,0,0,                                 ");
    	strSql.append("	   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
    	strSql.append("	round(decode(sumdata.fcipremium,0,0,                              ");
    	strSql.append("	   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
    	strSql.append("	round(decode(sumdata.fcopremium,0,0,                              ");
    	strSql.append("	   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
    	strSql.append("	'' As flag,                                                       ");
    	strSql.append("	Sumdata.businesstype1,                                            ");
    	strSql.append("	'"+comLevel+"' As comlevel,                                       ");
    	strSql.append("	sumdata.sharecomcode,                                             ");
    	// The stored shareclasscode is each detail row's risk code, not the strClassCode argument.
    	strSql.append("	detail.riskcode As shareclasscode,                         ");
    	strSql.append("	'"+flag+"' As shareflag ,                                     ");
    	// These four columns come only from the detail grouping and the denominator ignores them,
    	// so rows that differ only in kind, year, area or policy number share one total.
    	strSql.append("	detail.kindcode as kindcode,                                      ");
    	strSql.append("	detail.BUSINESSYEAR as BUSINESSYEAR,                              ");
    	strSql.append("	detail.MAKEAREA as MAKEAREA,                                      ");
    	strSql.append("	detail.POLICYNO as POLICYNO                                       ");
    	strSql.append("From                                                               ");
    	strSql.append("(                                                                  ");
    	// sumData holds totals per share company, center, branch, class, risk and business type.
    	strSql.append("	Select s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatisticsKind s                                         ");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                              ");
    	strSql.append("		And s.comlevel='"+comLevel+"'                                 ");
    	strSql.append("		And s.shareclasscode='"+strClassCode+"'                       ");
    	strSql.append("		And s.shareflag='"+flag+"'                                    ");
    	strSql.append("	Group By s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.businesstype1                                               ");
    	strSql.append(") sumData,                                                           ");
    	strSql.append("(                                                                    ");
    	// detail adds car sort, kind code, business year, make area and policy number to the
    	// grouping, so each inserted row is one such combination.
    	strSql.append("	Select s.sharecomcode,                                              ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1,                                              ");
    	strSql.append("		s.kindcode,                                              ");
    	strSql.append("		s.BUSINESSYEAR,                                              ");
    	strSql.append("		s.MAKEAREA,                                              ");
    	strSql.append("		s.POLICYNO,                                              ");
    	strSql.append("		Sum(s.policycount) As policycount,                            ");
    	strSql.append("		Sum(s.Sumpremium) As Sumpremium,                              ");
    	strSql.append("		Sum(s.claimcount) As claimcount,                              ");
    	strSql.append("		Sum(s.sumpaid) As sumpaid,                                    ");
    	strSql.append("		Sum(s.fcipremium) As fcipremium,                              ");
    	strSql.append("		Sum(s.fcopremium) As fcopremium                               ");
    	strSql.append("	From accprpStatisticsKind s                                           ");
    	strSql.append("	Where s.yearmonth='"+strYearMonth+"'                                ");
    	strSql.append("		And s.comlevel='"+comLevel+"'                                 ");
    	strSql.append("		And s.shareclasscode='"+strClassCode+"'                       ");
    	strSql.append("		And s.shareflag='"+flag+"'                                    ");
    	strSql.append("	Group By s.sharecomcode,                                            ");
    	strSql.append("		s.centercode,                                                 ");
    	strSql.append("		s.branchcode,                                                 ");
    	strSql.append("		s.classcode,                                                  ");
    	strSql.append("		s.riskcode,                                                   ");
    	strSql.append("		s.carsort,                                                    ");
    	strSql.append("		s.businesstype1,                                                 ");
    	strSql.append("		s.kindcode,                                                     ");
    	strSql.append("		s.BUSINESSYEAR,                                                 ");
    	strSql.append("		s.MAKEAREA,                                                   ");
    	strSql.append("		s.POLICYNO                                                    ");
    	strSql.append(") detail                                                           ");
    	// Joined on all six sumData keys, class and risk included.
    	strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
    	strSql.append("	And sumdata.centercode=detail.centercode                          ");
    	strSql.append("	And sumdata.branchcode=detail.branchcode                          ");
    	strSql.append("	And sumdata.classcode=detail.classcode                            ");
    	strSql.append("	And sumdata.riskcode=detail.riskcode                              ");
    	strSql.append("	And sumdata.businesstype1=detail.businesstype1                    ");
    	dbpool.executeUpdate(strSql.toString());
    } 
    

	/**
	 * Batch entry point. args[0] is the configuration file and the optional args[1] the period.
	 * The run deletes and rebuilds that period's risk-level rates inside one Oracle transaction,
	 * logging start, end and any failure.
	 */
	public static void main(String[] args) throws UserException,Exception {
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String iYearMonth = "";
		// With no arguments or more than two, it prints usage and exits with status 0, so a wrong
		// call is not signalled through the exit code.
		if (args.length < 1) {
			showUsage();
			System.exit(0);
		} else if (args.length == 1) {
			// With only the configuration file, the period comes from
			// BLAccMonthTrace.getPreYearMonth applied to the current month. Characters 0 to 3 and
			// 5 to 6 of the current DateTime's text are joined into a six-character year-and-month
			// string.
			iYearMonth = blAccMonthTrace.getPreYearMonth(DateTime.current()
					.toString().substring(0, 4)
					+ DateTime.current().toString().substring(5, 7));
		} else if (args.length == 2) {
			// An explicit period is used unchanged, including a JS-suffixed one.
			iYearMonth = args[1];
		} else if (args.length > 2) {
			showUsage();
			System.exit(0);
		}
		// Log output goes to one file for progress and another for exceptions.
		FILELOG.init("AccPrpStatClassRate_system.log",
				"AccPrpStatClassRate_exception.log");
		FILELOG.println(">>AccPrpStatClassRate Start Time: "
				+ DateTime.current().toString());
		// Configuration is loaded after the period is computed and before any property is read.
		SysConst.init(args[0], false);
		BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
		DbPool dbpool = new DbPool();
		try {
			// The connection is built from the PRPDB_URL, PRPDB_USER and PRPDB_PASSWORD properties
			// through openOra, not from the DDCCDATASOURCE data source used by the instance
			// wrappers.
			String strUrl = SysConst.getProperty("PRPDB_URL");
			String strUser = SysConst.getProperty("PRPDB_USER");
			String strPwd = SysConst.getProperty("PRPDB_PASSWORD");
			dbpool.openOra(strUrl, strUser, strPwd);
			dbpool.beginTransaction();
			// Calls the pool-taking getRate, so cancel and all six builders share this single
			// transaction.
			blAccPrpStatClassRate.getRate(dbpool, iYearMonth);
			dbpool.commitTransaction();
		} catch (Exception ex) {
			// Any failure rolls back every delete and insert of the run, logs the message and
			// stack trace, and rethrows so the process ends with the exception.
			dbpool.rollbackTransaction();
			FILELOG.println("AccPrpStatClassRate 自动转失败 "
					+ DateTime.current().toString());
			FILELOG.println(ex.getMessage());
			FILELOG.printException(ex);
			throw ex;
		} finally {
			dbpool.close();
		}
		FILELOG.println("<<AccPrpStatClassRate End Time: "
				+ DateTime.current().toString());
	} 

}
