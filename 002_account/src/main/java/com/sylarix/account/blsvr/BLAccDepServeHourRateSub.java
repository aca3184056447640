/*
 * Keeps an in-memory buffer of service-hour allocation rows and moves it to and from the
 * accdepservehourratesub table. Query methods refill the buffer through DBAccDepServeHourRateSub,
 * and save methods delete the affected rows and then insert the buffer. createData reads
 * accdepservehourrate joined with accdepsort one center at a time and groups the rows by
 * DepArticleCode1. transAndSave then expands each group into per-class, per-ZC-article rows whose
 * shares are adjusted to sum to 1, after which the rows are saved and the buffer cleared.
 * Overloads without a DbPool open DDCCDATASOURCE and run one transaction; those taking a DbPool
 * leave the commit to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepServeHour;
import com.sylarix.account.dbsvr.DBAccDepServeHourRateSub;
import com.sylarix.account.schema.AccArticleCodeSchema;
import com.sylarix.account.schema.AccDepServeHourRateSubSchema;
import com.sylarix.platform.bl.facade.BLPrpDclassFacade;
import com.sylarix.platform.dto.domain.PrpDclassDto;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class BLAccDepServeHourRateSub {

    /**
     * Buffer of AccDepServeHourRateSubSchema rows that every save method writes out. setArr and
     * transAndSave append to it, while query replaces it outright, so callers must clear it
     * between batches.
     */
    private Vector schemas = new Vector();
    /**
     * Names accepted by getDbPool; they equal the literal strings it compares against.
     */
    protected static String PrpDbName = "PRPDB";
    protected static String CognosDbName = "COGNOSDB";


    public BLAccDepServeHourRateSub() {

    }


    /**
     * 初始化记录集
     *
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Replaces the buffer with an empty Vector; both query variants call it before fetching.
        schemas = new Vector();
    }


    /**
     * 添加服务时数记录
     *
     * @param iAccDepServeHourRateSubSchema
     * @throws Exception
     */
    public void setArr(AccDepServeHourRateSubSchema iAccDepServeHourRateSubSchema) throws Exception {
        try {
            // Rows keep insertion order. save inserts in this order and uses index 0 as its delete
            // key.
            schemas.add(iAccDepServeHourRateSubSchema);
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * 获取指定索引的服务时数
     *
     * @param index
     * @return AccDepServeHourRateSubSchema
     * @throws Exception
     */
    public AccDepServeHourRateSubSchema getArr(int index) throws Exception {
        AccDepServeHourRateSubSchema accDepServeHourRateSubSchema = null;
        try {
            // An index out of range makes Vector throw, and the exception is rethrown unchanged.
            // The cast assumes only AccDepServeHourRateSubSchema entries were added.
            accDepServeHourRateSubSchema = (AccDepServeHourRateSubSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accDepServeHourRateSubSchema;
    }


    /**
     * 移出指定索引的服务时数
     *
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Removing a row shifts every later row down one index.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 得到服务时数集合的大小
     *
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }


    /** 按条件查询，记录数上限取配置
     * @param iWherePart
     */
    public void query(String iWherePart) throws UserException, Exception {

        // Reads the limit from the QUERY_LIMIT_COUNT property on each call. A value that is not an
        // integer after trimming makes parseInt throw NumberFormatException before any database
        // work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    /** 按条件查询，超过记录数上限时报错
     * @param iWherePart
     * @param iLimitCount
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDepServeHourRateSub dbAccDepServeHourRateSub = new DBAccDepServeHourRateSub();


        // The count is checked first, so an over-limit query throws UserException -98/-1003 and
        // leaves the buffer untouched. A limit of 0 or less skips the count. Example: with limit
        // 500, 501 matching rows throws and 500 rows load.
        if (iLimitCount > 0 && dbAccDepServeHourRateSub.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccDepServeHourRateSub.query");

        // Initialize
        this.initArr();
        // iWherePart is appended as given after WHERE, so it must be a complete condition that the
        // caller has built and escaped. An empty string leaves a bare WHERE.
        strSqlStatement = " SELECT * FROM AccDepServeHourRateSub " +
                "WHERE " + iWherePart;
        schemas = dbAccDepServeHourRateSub.findByConditions(strSqlStatement);

    }



    /** 在事务中按条件查询，记录数上限取配置
     * @param dbpool
     * @param iWherePart
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {

        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    /** 在事务中按条件查询，超过记录数上限时报错
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {

        String strSqlStatement = "";
        DBAccDepServeHourRateSub dbAccDepServeHourRateSub = new DBAccDepServeHourRateSub();


        // Same limit rule as the two-argument query. The count call takes no DbPool, so only the
        // fetch below runs on the caller's connection, and its result becomes the new buffer.
        if(iLimitCount > 0 && dbAccDepServeHourRateSub.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccDepServeHourRateSub.query");

        this.initArr();
        strSqlStatement = " SELECT * FROM AccDepServeHourRateSub " +
                "WHERE " + iWherePart;
        schemas = dbAccDepServeHourRateSub.findByConditions(dbpool, strSqlStatement);
    }



    /**保存，事务中先删除再插入，事务需要外面提交
     * @param dbpool
     */
    public void save(DbPool dbpool) throws Exception {

        DBAccDepServeHourRateSub dbAccDepServeHourRateSub = new DBAccDepServeHourRateSub();

        // The delete key comes from the first buffered row only: every stored row with that row's
        // year-month, center and branch is removed. Buffered rows with another combination are
        // inserted without a matching delete. An empty buffer deletes nothing and inserts nothing.
        if (getSize() > 0) {
            cancel(dbpool,this.getArr(0).getYearMonth(),this.getArr(0).getCenterCode(), this.getArr(0).getBranchCode());
        }
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            // One DB object is reused. setSchema loads each row in turn before insert, so the
            // inserts run in buffer order on the caller's transaction.
            dbAccDepServeHourRateSub.setSchema((AccDepServeHourRateSubSchema) schemas.get(i));
            dbAccDepServeHourRateSub.insert(dbpool);
        }
    }


    /**保存,内部开启事务
     * @throws Exception
     */
    public void save() throws Exception {
        // Opens the data source named by DDCCDATASOURCE. The delete and all inserts commit
        // together; any failure rolls everything back before the exception is rethrown. The
        // connection is closed in every case.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e3) {
            dbpool.rollbackTransaction();
            throw e3;
        } finally {
            dbpool.close();
        }
    }


    /** 保存，事务中按年月先删除再插入，年月需要传递
     * @param dbpool
     */
    public void saveYearMonth(DbPool dbpool,String iYearMonth) throws Exception {

        DBAccDepServeHourRateSub dbAccDepServeHourRateSub = new DBAccDepServeHourRateSub();


        // Unlike save, this delete covers the whole year-month across all centers and branches. It
        // runs only when the buffer has rows, so an empty buffer leaves the table unchanged.
        // iYearMonth is not checked against the buffered rows' own YearMonth.
        if (getSize() > 0) {
            String strSqlStatement =  " DELETE FROM accdepservehourratesub "
                    + "WHERE YearMonth = '" + escapeSqlLiteral(iYearMonth) + "'";
            dbpool.delete(strSqlStatement);
        }
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccDepServeHourRateSub.setSchema((AccDepServeHourRateSubSchema) schemas.get(i));
            dbAccDepServeHourRateSub.insert(dbpool);
        }
    }


    /**保存,内部开启事务，年月需要传递
     * @throws Exception
     */
    public void saveYearMonth(String iYearMonth) throws Exception {
        // Same transaction pattern as save(): one connection from DDCCDATASOURCE, commit on
        // success, rollback and rethrow on failure, and close in all cases.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            saveYearMonth(dbpool,iYearMonth);
            dbpool.commitTransaction();
        } catch (Exception e3) {
            dbpool.rollbackTransaction();
            throw e3;
        } finally {
            dbpool.close();
        }
    }


    /** 按库名打开不同的数据库连接
     */
    private DbPool getDbPool(String iDbName) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        String strUrl = "";
        String strUser = "";
        String strPwd = "";

        try {

            // The two names are tested independently. Any other name leaves URL, user and password
            // as empty strings passed to openOra, and a null iDbName throws NullPointerException
            // here.
            if (iDbName.equals("PRPDB")) {
                strUrl = SysConst.getProperty("PRPDB_URL");
                strUser = SysConst.getProperty("PRPDB_USER");
                strPwd = SysConst.getProperty("PRPDB_PASSWORD");
            }
            if (iDbName.equals("COGNOSDB")) {
                strUrl = SysConst.getProperty("COGNOSDB_URL");
                strUser = SysConst.getProperty("COGNOSDB_USER");
                strPwd = SysConst.getProperty("COGNOSDB_PASSWORD");
            }
            dbpool.openOra(strUrl, strUser, strPwd);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
        return dbpool;
    }


    /**保存服务时数，内部开启事务
     */
    public void saveServeHour() throws Exception {
        // Wraps saveServeHour(DbPool) in one transaction on DDCCDATASOURCE. It commits on success
        // and rolls back and rethrows on failure.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            saveServeHour(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e3) {
            dbpool.rollbackTransaction();
            throw e3;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 保存服务时数
     * @param dbpool
     */
    public void saveServeHour(DbPool dbpool) throws Exception {

        new DBAccDepServeHour();

        // With rows buffered, this deletes by the first row's year-month, center and branch and
        // then calls save, which performs the same keyed delete before inserting. With an empty
        // buffer nothing happens.
        if(getSize() > 0) {
            this.cancel(dbpool,this.getArr(0).getYearMonth(),this.getArr(0).getCenterCode(), this.getArr(0).getBranchCode());
            this.save(dbpool);
        }


    }


    /**删除指定年月、中心、机构的服务时数分配
     */
    public void cancel(DbPool dbpool,String iYearMonth,String iCenterCode,String iBranchCode) throws Exception {
        String strSqlStatement = "";
        // All three values are escaped and quoted. A null value concatenates as the text null
        // between quotes, so it matches only rows that hold that text.
        strSqlStatement =  " DELETE FROM accdepservehourratesub "
                + "WHERE YearMonth = '" + escapeSqlLiteral(iYearMonth) + "' and CenterCode='"+ escapeSqlLiteral(iCenterCode) +"' and BranchCode='"+ escapeSqlLiteral(iBranchCode) +"'";
        dbpool.delete(strSqlStatement);
    }


    /**
     * 按当前月数据自动生成下一个月的服务时数分配
     *
     * @param currentMonth 当前年月
     * @param nextMonth 下一个年月
     */
    public void autoAddNextMonthData(String currentMonth, String nextMonth) throws Exception {
        StringBuffer strSQL = new StringBuffer(1000);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            // Runs the copy in its own transaction on DDCCDATASOURCE, so a failure leaves no
            // copied rows behind.
            autoAddNextMonthData(dbpool,currentMonth, nextMonth);
            dbpool.commitTransaction();
        } catch (Exception e3) {
            dbpool.rollbackTransaction();
            throw e3;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }



    /**
     * 按当前月数据自动生成下一个月的服务时数分配—事务中处理
     * @param dbpool
     * @param currentMonth
     * @param nextMonth
     */
    public void autoAddNextMonthData(DbPool dbpool,String currentMonth, String nextMonth) throws Exception {

        StringBuffer strSQL = new StringBuffer(1000);

        // 复制记录到AccDepServeHourRateSub
        strSQL.append(" insert into accdepservehourratesub ");
        // The INSERT names no target columns, so the selected columns must stay in the table's
        // column order. The constant nextMonth replaces yearmonth, and every other column is
        // copied from the currentMonth rows.
        strSQL.append("   select '" + escapeSqlLiteral(nextMonth) + "' as yearmonth, ");
        strSQL.append("          t.centercode,          ");
        strSQL.append("          t.branchcode,          ");
        strSQL.append("          t.departiclecode1,     ");
        strSQL.append("          t.departiclename1,     ");
        strSQL.append("          t.departiclecode2,     ");
        strSQL.append("          t.departiclename2,     ");
        strSQL.append("          t.serversrate,         ");
        strSQL.append("          t.serveratrate,        ");
        strSQL.append("          t.flag,                ");
        strSQL.append("          t.classcode,           ");
        strSQL.append("          t.articleCode          ");
        strSQL.append("     from accdepservehourratesub t ");
        // The statement itself does not delete rows already stored under nextMonth, so running it
        // twice for the same months inserts the copies twice.
        strSQL.append("    where t.yearmonth = '" + escapeSqlLiteral(currentMonth) + "' ");

        // executeUpdate runs on the caller's connection, and the commit is left to the caller.
        dbpool.executeUpdate(strSQL.toString());
    }



    /**
     * 删除指定年月的服务时数分配
     * @param dbpool
     * @param yearMonth
     * @throws Exception
     */
    public void deleteByYearMonth(DbPool dbpool,String yearMonth) throws Exception{

        // Deletes every row of the given year-month regardless of center or branch, using the
        // alias acc. The buffer is not touched.
        String sql = "delete FROM " +
                "accdepservehourratesub acc" +
                " WHERE " +
                "a" +
                "cc.yearmonth = '" + escapeSqlLiteral(yearMonth) + "'";

        dbpool.executeUpdate(sql);
    }





    /**转换为具体的服务时数
     * @param dbpool：事务
     *@param supportDepartmentList：所有前台部门集合String
     * @param hashMap：前台部门OBJECT的LIST集合
     *
     */
    public void transAndSave(DbPool dbpool,ArrayList supportDepartmentList,Map hashMap) throws Exception{
        // Builds allocation rows into the buffer in two passes. The first pass walks each class
        // code from PrpDclass, each ZC article code and each front department. The second pass
        // repeats this for accclasscode rows with flag 1, matching through their riskcode lists.
        // Both passes append without clearing and neither saves; the caller persists the result.
        BLPrpDclassFacade blPrpDclassFacade=new BLPrpDclassFacade();
        BLAccArticleCode blAccArticleCode=new BLAccArticleCode();
        // Class 00 is fetched even when it is not valid because the match test below treats 00 as
        // matching without checking the department's class list. Ordering by classcode fixes the
        // order in which rows are appended.
        String classCodeQuery=" validstatus = '1' or classcode = '00' order by classcode asc ";
        // Selects article codes that start with ZC but are not exactly ZC. The match test later
        // reads characters 3 and 4 via substring(2,4), so a code shorter than four characters
        // would throw StringIndexOutOfBoundsException.
        String accArticleCodeQuery =" Articlecode Like 'ZC%' And Articlecode Not Like 'ZC'";
        ArrayList<PrpDclassDto> prpDclassDtoList=(ArrayList<PrpDclassDto>)blPrpDclassFacade.findByConditions(classCodeQuery);
        blAccArticleCode.query(accArticleCodeQuery);
        for(int i=0;i<prpDclassDtoList.size();i++){
            PrpDclassDto prpDclassDto=(PrpDclassDto)prpDclassDtoList.get(i);
            String classCode=prpDclassDto.getClassCode();
            for(int j=0;j<blAccArticleCode.getSize();j++){
                AccArticleCodeSchema accArticleCodeSchema=blAccArticleCode.getArr(j);
                String articleCode=accArticleCodeSchema.getArticleCode();
                //开始遍历各个前台部门
                for(int m=0;m<supportDepartmentList.size();m++){
                    String supportDepartmentCode=(String)supportDepartmentList.get(m);

                    // Every department code in supportDepartmentList needs a list in hashMap; a
                    // missing key returns null and the size call below throws
                    // NullPointerException. createDataYearMonthCenter fills both from the same
                    // rows, so the rule holds there.
                    ArrayList tempDirectDepartmentList=(ArrayList)hashMap.get(supportDepartmentCode);//前台部门对应的所有直接部门信息

                    double sum=0.0;
                    ArrayList tempDirectDepartmentList2=new  ArrayList();// 中间ArrayList，用来将符合险类归属的人员从中间temp中取出来
                    for(int n=0;n<tempDirectDepartmentList.size();n++){
                        AccDepServeHourRateSubSchema acc=(AccDepServeHourRateSubSchema)tempDirectDepartmentList.get(n);
                        // Each direct department must have non-empty class and ZC flag strings,
                        // and the text null counts as missing. One bad row aborts the whole pass
                        // with a message naming that department.
                        if(acc.getClasscodeTemp()==null||"".equals(acc.getClasscodeTemp())||"null".equals(acc.getClasscodeTemp())){
                            throw  new Exception("直接部门："+acc.getDepArticleCode2()+"  "+acc.getDepArticleName2()+" 险类未定义有误！");
                        }
                        if(acc.getZcflag()==null||"".equals(acc.getZcflag())||"null".equals(acc.getZcflag())){
                            throw  new Exception("直接部门："+acc.getDepArticleCode2()+"  "+acc.getDepArticleName2()+" 政策性未定义有误！");
                        }
                        // A department joins this class/article group in four cases: ZC99 with
                        // class 00; ZC99 with the class code found in classcodetemp; class 00 with
                        // the two characters after ZC found in zcflag; or both codes found.
                        // Example: article ZC01, class 05, classcodetemp "0305" and zcflag "01,02"
                        // match through the last case. Matching uses substrings.
                        if(("ZC99".equals(articleCode)&&"00".equals(classCode))
                                ||("ZC99".equals(articleCode)&&acc.getClasscodeTemp().indexOf(classCode)>-1)
                                ||("00".equals(classCode)&&acc.getZcflag().indexOf(articleCode.substring(2,4))>-1)
                                ||(acc.getClasscodeTemp().indexOf(classCode)>-1&&acc.getZcflag().indexOf(articleCode.substring(2,4))>-1)){//当直接部门险类跟定义的险类一样而且政策性于定义的一样时

                            // sum collects the matched departments' ServersRate, rounded to four
                            // decimals after each step, and serves as the denominator for their
                            // shares.
                            sum+=Double.parseDouble(acc.getServersRate());
                            sum=trans4Double(sum);

                            tempDirectDepartmentList2.add(acc);
                        }

                    }
                    //再判断分配状况

                    ArrayList accDepServeHourRateSubSchemaList=new ArrayList();
                    for(int z=0;z<tempDirectDepartmentList2.size();z++){
                        AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)tempDirectDepartmentList2.get(z);

                        double rate=0.0;
                        // When sum is 0 the group is split evenly, so three departments each get
                        // 1/3 rounded to 0.3333. Otherwise each share is its own rate over sum:
                        // rates 2, 1 and 1 give sum 4 and shares 0.5, 0.25 and 0.25. A non-numeric
                        // ServersRate throws NumberFormatException.
                        if(sum==0){//平均分配
                            rate=1.0/tempDirectDepartmentList2.size();
                            rate=trans4Double(rate);

                        }else{
                            rate=Double.parseDouble(accDepServeHourRateSubSchema.getServersRate())/sum;
                            rate=trans4Double(rate);
                        }
                        // Each output row is a new schema filled from the matched source row via
                        // setSchema. It then takes this pass's class code, article code and
                        // computed share.
                        AccDepServeHourRateSubSchema accDepServeHourRateSubSchemaSave=new AccDepServeHourRateSubSchema();
                        accDepServeHourRateSubSchemaSave.setSchema(accDepServeHourRateSubSchema);
                        accDepServeHourRateSubSchemaSave.setClasscode(classCode);
                        accDepServeHourRateSubSchemaSave.setArticleCode(articleCode);
                        accDepServeHourRateSubSchemaSave.setServersRate(""+rate);
                        accDepServeHourRateSubSchemaList.add(accDepServeHourRateSubSchemaSave);
                    }
                    //避免产生小数问题  最大的一个改为1减去其余之和，若相等取第一个的
                    if(accDepServeHourRateSubSchemaList.size()>0){
                        double tSum1=0.0;
                        boolean tFlag=true;
                        AccDepServeHourRateSubSchema tAccDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(0);
                        for(int z=1;z<accDepServeHourRateSubSchemaList.size();z++){
                            AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(z);
                            if(Double.parseDouble(accDepServeHourRateSubSchema.getServersRate())<=Double.parseDouble(tAccDepServeHourRateSubSchema.getServersRate())){
                                tSum1+=Double.parseDouble(accDepServeHourRateSubSchema.getServersRate());
                                tSum1=trans4Double(tSum1);

                            }else{
                                tSum1+=Double.parseDouble(tAccDepServeHourRateSubSchema.getServersRate());
                                tSum1=trans4Double(tSum1);
                                tAccDepServeHourRateSubSchema=accDepServeHourRateSubSchema;
                            }
                        }
                        // Only the chosen row's ServersRate changes. The whole group is then
                        // appended to the buffer in its computed order.
                        tAccDepServeHourRateSubSchema.setServersRate(String.valueOf(trans4Double(1.0-tSum1)));
                        //加入记录集
                        for(int z=0;z<accDepServeHourRateSubSchemaList.size();z++){
                            AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(z);

                            schemas.add(accDepServeHourRateSubSchema);
                        }
                    }
                }
            }
        }

        //对于分开的险类及对应的科目和政策性都要进行计算
        String sql="SELECT * FROM accclasscode acc WHERE acc.flag = '1'";
        // Second pass, on the caller's connection. Each accclasscode row's classcode is written to
        // the output rows, while its comma-separated riskcode list drives the match.
        ResultSet rs=dbpool.query(sql);
        while(rs.next()){
            String classcode=rs.getString("classcode");
            String riskcode=rs.getString("riskcode");
            for(int j=0;j<blAccArticleCode.getSize();j++){
                AccArticleCodeSchema accArticleCodeSchema=blAccArticleCode.getArr(j);
                String articleCode=accArticleCodeSchema.getArticleCode();
                //开始遍历各个前台部门
                for(int m=0;m<supportDepartmentList.size();m++){
                    String supportDepartmentCode=(String)supportDepartmentList.get(m);

                    ArrayList tempDirectDepartmentList=(ArrayList)hashMap.get(supportDepartmentCode);//前台部门对应的所有直接部门信息

                    double sum=0.0;
                    ArrayList tempDirectDepartmentList2=new  ArrayList();// 中间ArrayList，用来将符合险类归属的人员从中间temp中取出来
                    for(int n=0;n<tempDirectDepartmentList.size();n++){
                        AccDepServeHourRateSubSchema acc=(AccDepServeHourRateSubSchema)tempDirectDepartmentList.get(n);
                        if(acc.getClasscodeTemp()==null||"".equals(acc.getClasscodeTemp())||"null".equals(acc.getClasscodeTemp())){
                            throw  new Exception("直接部门："+acc.getDepArticleCode2()+"  "+acc.getDepArticleName2()+" 险类未定义有误！");
                        }
                        if(acc.getZcflag()==null||"".equals(acc.getZcflag())||"null".equals(acc.getZcflag())){
                            throw  new Exception("直接部门："+acc.getDepArticleCode2()+"  "+acc.getDepArticleName2()+" 政策性未定义有误！");
                        }
                        // Same four cases as the first pass, but membership is tested with
                        // isInclude. "00" counts when any riskcode entry occurs inside "00", and
                        // the department counts when any entry occurs inside its classcodetemp. A
                        // null riskcode makes every case false, so that row produces nothing.
                        if(("ZC99".equals(articleCode)&&isInclude("00",riskcode))
                                ||("ZC99".equals(articleCode)&&isInclude(acc.getClasscodeTemp(),riskcode))
                                ||(isInclude("00",riskcode)&&acc.getZcflag().indexOf(articleCode.substring(2,4))>-1)
                                ||(isInclude(acc.getClasscodeTemp(),riskcode)&&acc.getZcflag().indexOf(articleCode.substring(2,4))>-1)){//当直接部门险类包含在定义的险类里面而且政策性于定义的一样时

                            sum+=Double.parseDouble(acc.getServersRate());
                            sum=trans4Double(sum);

                            tempDirectDepartmentList2.add(acc);
                        }

                    }
                    //再判断分配状况

                    ArrayList accDepServeHourRateSubSchemaList=new ArrayList();
                    for(int z=0;z<tempDirectDepartmentList2.size();z++){
                        AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)tempDirectDepartmentList2.get(z);

                        double rate=0.0;
                        if(sum==0){//平均分配
                            rate=1.0/tempDirectDepartmentList2.size();
                            rate=trans4Double(rate);

                        }else{
                            // The share computation and the largest-share adjustment below follow
                            // the first pass exactly. Here the output class code is the
                            // accclasscode value.
                            rate=Double.parseDouble(accDepServeHourRateSubSchema.getServersRate())/sum;
                            rate=trans4Double(rate);
                        }
                        AccDepServeHourRateSubSchema accDepServeHourRateSubSchemaSave=new AccDepServeHourRateSubSchema();
                        accDepServeHourRateSubSchemaSave.setSchema(accDepServeHourRateSubSchema);
                        accDepServeHourRateSubSchemaSave.setClasscode(classcode);
                        accDepServeHourRateSubSchemaSave.setArticleCode(articleCode);
                        accDepServeHourRateSubSchemaSave.setServersRate(""+rate);
                        accDepServeHourRateSubSchemaList.add(accDepServeHourRateSubSchemaSave);
                    }
                    //避免产生小数问题  最大的一个改为1减去其余之和，若相等取第一个的
                    if(accDepServeHourRateSubSchemaList.size()>0){
                        double tSum1=0.0;
                        boolean tFlag=true;
                        AccDepServeHourRateSubSchema tAccDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(0);
                        for(int z=1;z<accDepServeHourRateSubSchemaList.size();z++){
                            AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(z);
                            if(Double.parseDouble(accDepServeHourRateSubSchema.getServersRate())<=Double.parseDouble(tAccDepServeHourRateSubSchema.getServersRate())){
                                tSum1+=Double.parseDouble(accDepServeHourRateSubSchema.getServersRate());
                                tSum1=trans4Double(tSum1);

                            }else{
                                tSum1+=Double.parseDouble(tAccDepServeHourRateSubSchema.getServersRate());
                                tSum1=trans4Double(tSum1);
                                tAccDepServeHourRateSubSchema=accDepServeHourRateSubSchema;
                            }
                        }
                        tAccDepServeHourRateSubSchema.setServersRate(String.valueOf(trans4Double(1.0-tSum1)));
                        //加入记录集
                        for(int z=0;z<accDepServeHourRateSubSchemaList.size();z++){
                            AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=(AccDepServeHourRateSubSchema)accDepServeHourRateSubSchemaList.get(z);

                            schemas.add(accDepServeHourRateSubSchema);
                        }
                    }
                }
            }
        }
    }


    /**判断输入的险类是否包含在险种组的险类里面
     * @param str1被判断的险类
     * @param str2险种组的险类
     */
    public boolean isInclude(String str1,String str2){
        // Splits str2 on commas and returns true as soon as any piece occurs anywhere inside str1;
        // for example, isInclude("0305","01,03") is true through "03". A null str2 returns false,
        // and a null str1 with a non-null str2 throws NullPointerException. An empty inner piece,
        // as in "01,,02", matches any str1.
        if(str2!=null){
            String[] strs=str2.split(",");
            for(int i=0;i<strs.length;i++){
                if(str1.indexOf(strs[i])>-1){
                    return true;
                }
            }
        }
        return false;
    }



    /**创建这个月所有中心下前台部门对直接部门的服务时数分配
     * @param dbpool
     * @param yearMonth
     */
    private void createData(DbPool dbpool,String yearMonth) throws UserException,Exception{
        ArrayList centerCodeList=new ArrayList();
        // Collects each distinct center that has source rows for the month, then processes the
        // centers one by one on the same connection. An exception in any center aborts the whole
        // run.
        String sql="SELECT distinct centercode FROM accdepservehourrate WHERE yearmonth = '"+escapeSqlLiteral(yearMonth)+"'";
        ResultSet resultSet=dbpool.query(sql);
        while(resultSet.next()){
            centerCodeList.add(resultSet.getString(1));
        }
        for(int i=0;i<centerCodeList.size();i++){
            // Each center call saves and clears the buffer itself before the next center starts.
            this.createDataYearMonthCenter(dbpool,yearMonth,(String)centerCodeList.get(i));
        }
        if(resultSet!=null){
            resultSet.close();
        }
    }



    /** 创建这个月某个中心的直接部门服务时数分配,根据centerCode
     *@param dbpool
     *@param yearMonth 年月
     * @param centerCode 中心代码
     */
    public void createDataYearMonthCenter(DbPool dbpool,String yearMonth,String centerCode) throws UserException,Exception{

        // Inner join: source rows without an accdepsort entry for the same department and
        // year-month are dropped and never allocated. Values are escaped before being quoted.
        String strSQL=" SELECT ar.*, ap.classcodetemp, ap.zcflag"
                +"          FROM accdepservehourrate ar, accdepsort ap     where ar.departiclecode2 = ap.departiclecode      and ap.yearmonth = ar.yearmonth"
                +"                 and ar.yearmonth = '"+escapeSqlLiteral(yearMonth)+"'          "
                +"    and ar.centercode = '"+escapeSqlLiteral(centerCode)+"'        "
                ;
        ResultSet resultSet=dbpool.query(strSQL);
        Map hashMap=new HashMap();//前台部门对应的直接部门列表
        ArrayList supportDepartmentList=new ArrayList();
        while(resultSet.next()){

            AccDepServeHourRateSubSchema accDepServeHourRateSubSchema=new AccDepServeHourRateSubSchema();
            // Copies the source columns into a schema row, plus classcodetemp and zcflag from
            // accdepsort, which transAndSave requires to be present.
            accDepServeHourRateSubSchema.setYearMonth(resultSet.getString("yearMonth"));
            accDepServeHourRateSubSchema.setCenterCode(resultSet.getString("centerCode"));
            accDepServeHourRateSubSchema.setBranchCode(resultSet.getString("branchCode"));
            accDepServeHourRateSubSchema.setDepArticleCode1(resultSet.getString("depArticleCode1"));
            accDepServeHourRateSubSchema.setDepArticleName1(resultSet.getString("depArticleName1"));
            accDepServeHourRateSubSchema.setDepArticleCode2(resultSet.getString("depArticleCode2"));
            accDepServeHourRateSubSchema.setDepArticleName2(resultSet.getString("depArticleName2"));
            accDepServeHourRateSubSchema.setServersRate(resultSet.getString("ServersRate"));
            accDepServeHourRateSubSchema.setServeRatRate(resultSet.getString("ServeRatRate"));
            accDepServeHourRateSubSchema.setFLAG(resultSet.getString("fLAG"));
            accDepServeHourRateSubSchema.setClasscodeTemp(resultSet.getString("classcodetemp"));
            accDepServeHourRateSubSchema.setZcflag(resultSet.getString("zcflag"));

            // supportDepartmentList keeps the first-seen order of front departments without
            // duplicates. hashMap collects every direct-department row under its DepArticleCode1.
            // transAndSave walks the departments in that list order.
            if(!supportDepartmentList.contains(accDepServeHourRateSubSchema.getDepArticleCode1())){
                supportDepartmentList.add(accDepServeHourRateSubSchema.getDepArticleCode1());
            }
            if(hashMap.get(accDepServeHourRateSubSchema.getDepArticleCode1())!=null){
                ArrayList list=(ArrayList)hashMap.get(accDepServeHourRateSubSchema.getDepArticleCode1());
                list.add(accDepServeHourRateSubSchema);
            }else{
                ArrayList list=new ArrayList();
                list.add(accDepServeHourRateSubSchema);
                hashMap.put(accDepServeHourRateSubSchema.getDepArticleCode1(),list);
            }

        }
        //转换为具体的服务时数分配，放入记录集
        this.transAndSave(dbpool,supportDepartmentList,hashMap);
        //保存
        this.save(dbpool);

        // Clearing after save keeps this center's rows out of the next center's save, because
        // transAndSave only appends.
        schemas.clear();
        if(resultSet!=null){
            resultSet.close();
        }
    }


    /**安排这个月所有中心的直接部门服务时数分配
     * @param yearMonth
     */
    public void createData(String yearMonth) throws UserException,Exception{
        // Runs every center of the month in one transaction on DDCCDATASOURCE. Either all centers'
        // allocations are committed, or any exception rolls all of them back and is rethrown.
        DbPool dbpool=new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            dbpool.beginTransaction();
            createData(dbpool,yearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        }finally{
            dbpool.close();
        }
    }



    /**
     * Rounds to four decimal places by formatting with the pattern 0.0000 and parsing the result
     * back. For example, 2/3 gives 0.6667 and 0.25 stays 0.25. Every running sum and share above
     * passes through it.
     */
    private double trans4Double(double d){
        DecimalFormat df=new DecimalFormat("0.0000");
        return Double.parseDouble(df.format(d).toString());
    }


    /**
     * Doubles each single quote so the value stays inside its quoted SQL literal, for example a'b
     * becomes a''b. A null input is returned as null.
     */
    private String escapeSqlLiteral(String value){
        return value == null ? null : value.replace("'", "''");
    }

}
