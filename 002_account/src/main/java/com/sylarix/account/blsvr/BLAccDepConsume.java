/*
 * Keeps a list of department depreciation and consumable amortization records
 * (AccDepConsumeSchema) and moves them between that list and the ACCDEPCONSUME table. The query
 * methods replace the list with rows matching a caller-supplied WHERE fragment, after an optional
 * row-count limit check. getDeptData and checkDepConsume instead append records built from
 * AccDepSort so that departments lacking an AccDepConsume row appear in the list. save writes the
 * list back by deleting and re-inserting by key, and the period helpers copy or delete a whole
 * YearMonth. Overloads taking a DbPool work inside the caller's connection and transaction, while
 * those without one open a pool from DDCCDATASOURCE themselves, so the list's contents depend on
 * the order of calls.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepConsume;
import com.sylarix.account.dbsvr.DBAccDepSort;
import com.sylarix.account.schema.AccDepConsumeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * <p>
 * Title: 业务处理Bean
 * </p>
 * <p>
 * Description: 处理固定资产折旧/耗材摊销业务：固定资产部门摊入费用
 * </p>
 */
public class BLAccDepConsume {

    /** 存放多条记录用 */
    private Vector schemas = new Vector();

    /**
     * 初始化数组
     */
    public void initArr() throws Exception {
        // Replaces the list with a new empty Vector; the query methods call this before assigning
        // the fetched result, so no earlier records survive a successful query.
        schemas = new Vector();
    }

    /**
     * 清空数组
     */
    public void clear() throws Exception {
        schemas.clear();
    }

    /**
     * 添加操作
     * 
     * @param iAccDepConsumeSchema
     *            AccDepConsumeSchema
     */
    public void setArr(AccDepConsumeSchema iAccDepConsumeSchema)
            throws Exception {
        try {
            // The reference itself is stored, so later changes to the same schema object show up
            // in the list.
            schemas.add(iAccDepConsumeSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回对应的数组值
     * 
     * @param index
     *            int
     * @return AccDepConsumeSchema
     */
    public AccDepConsumeSchema getArr(int index) throws Exception {

        AccDepConsumeSchema accDepConsumeSchema = null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index below zero or not
            // below getSize(); the element is cast to AccDepConsumeSchema.
            accDepConsumeSchema = (AccDepConsumeSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accDepConsumeSchema;
    }

    /**
     * 删除第index个元素
     * 
     * @param index
     *            int
     */
    public void remove(int index) throws Exception {
        try {
            // Removal shifts later elements down by one, so a caller deleting while looping
            // forward must not advance the index after a removal.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得数组的长度
     * 
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 查询固定资产折旧/耗材摊销信息
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // Reads QUERY_LIMIT_COUNT from the system properties, trims it and parses it, so a
        // non-numeric value makes parseInt throw before any SQL runs; the limit goes to the
        // two-argument overload.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询固定资产折旧/耗材摊销信息
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query2(String iWherePart) throws UserException, Exception {
        // Same limit lookup as query, passed to the two-argument query2 so the joined
        // classification columns are also fetched.
        query2(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询固定资产折旧/耗材摊销信息
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccDepConsume dbAccDepConsume = new DBAccDepConsume();
        // The count runs only for a positive limit, so zero or less disables the check; with a
        // limit of 500, a WHERE part matching 501 rows raises UserException -98/-1003 while 500
        // rows pass.
        if (iLimitCount > 0 && dbAccDepConsume.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLACCDEPCONSUME.query");

        // The list is reset only after the limit check, so a rejected query keeps the previous
        // records.
        initArr();
        // iWherePart is appended as raw SQL after WHERE, so the caller supplies a complete,
        // correctly quoted condition; it may also carry an ORDER BY, as checkDepConsume does.
        strSqlStatement = " SELECT * FROM ACCDEPCONSUME WHERE " + iWherePart;
        // The Vector returned by findByConditions becomes the list itself, replacing the empty one
        // just created.
        schemas = dbAccDepConsume.findByConditions(strSqlStatement);
    }

    /**
     * 查询固定资产折旧/耗材摊销信息(连政策性摊销和险类)
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query2(String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDepConsume dbAccDepConsume = new DBAccDepConsume();
        // Same limit check as query; the count uses the WHERE part on ACCDEPCONSUME alone, without
        // the joined columns.
        if (iLimitCount > 0 && dbAccDepConsume.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLACCDEPCONSUME.query");

        initArr();
        // Each scalar subquery picks one AccDepSort column for the row's period, center and
        // department code, without matching branch; under standard SQL it yields null when no
        // AccDepSort row matches and fails when more than one does.
        strSqlStatement = " SELECT accdepconsume.*, "
                + "                                                                     (SELECT acct.classcodetemp "
                + "                                                              FROM accdepsort acct "
                + "                                                                WHERE acct.yearmonth = accdepconsume.yearmonth "
                + "                                                                         and acct.centercode = accdepconsume.centercode "
                + "                                                                       and acct.departiclecode = accdepconsume.departiclecode) as classcodetemp, "
                + "                                                        (SELECT acct.zcflag "
                + "                                                                     FROM accdepsort acct "
                + "                                                                WHERE acct.yearmonth = accdepconsume.yearmonth "
                + "                                                                         and acct.centercode = accdepconsume.centercode "
                + "                                                                       and acct.departiclecode = accdepconsume.departiclecode) as zcflag, "
                + "               (SELECT acct.sort "
                + "                                                                       FROM accdepsort acct "
                + "                                                                WHERE acct.yearmonth = accdepconsume.yearmonth "
                + "                                                                         and acct.centercode = accdepconsume.centercode "
                + "                                                                       and acct.departiclecode = accdepconsume.departiclecode) as sort "
                + "              FROM accdepconsume " + " WHERE " + "  "
                + iWherePart;
        // findByConditions2 is used rather than findByConditions, matching the extra
        // classcodetemp, zcflag and sort columns in the select list.
        schemas = dbAccDepConsume.findByConditions2(strSqlStatement);
    }

    /**
     * 查询固定资产折旧/耗材摊销信息
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        // Pool-bound variant: the limit lookup is the same, but the count and select below run on
        // the caller's DbPool instead of a pool opened by the DB class.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询固定资产折旧/耗材摊销信息
     * 
     * @param iWherePart
     *            SQL语句的Where部分
     * @exception UserException
     *                , Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccDepConsume dbAccDepConsume = new DBAccDepConsume();
        if (iLimitCount > 0
                && dbAccDepConsume.getCount(dbpool, iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLACCDEPCONSUME.query");

        initArr();
        strSqlStatement = " SELECT * FROM ACCDEPCONSUME WHERE " + iWherePart;
        schemas = dbAccDepConsume.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 生成固定资产部门摊销信息数据
     * 
     * @param YearMonth
     *            String
     * @param CenterCode
     *            String
     * @param BranchCode
     *            String
     * @exception UserException
     *                , Exception
     */

    public void getDeptData(String YearMonth, String CenterCode,
            String BranchCode) throws UserException, Exception {
        String strWhere1 = "";
        String strWhere2 = "";
        String strWhere3 = "";

        String strSQL1 = "";
        String strSQL2 = "";

        // Both queries look up the latest YearMonth stored for this center and branch, one in
        // AccDepSort and one in AccDepConsume; each value is escaped so a quote inside it stays
        // within the literal.
        strSQL1 = "SELECT Max(YearMonth) as YearMonth FROM AccDepSort  WHERE CenterCode='"
                + escapeLiteral(CenterCode) + "'" + " AND BranchCode ='" + escapeLiteral(BranchCode) + "'";

        strSQL2 = "SELECT Max(YearMonth) as YearMonth FROM AccDepConsume  WHERE CenterCode='"
                + escapeLiteral(CenterCode) + "'" + " AND BranchCode ='" + escapeLiteral(BranchCode) + "'";

        // This pool is closed in finally; queryContainZCandXL opens and closes a separate pool of
        // its own.
        DbPool dbpool = new DbPool();

        ResultSet rs = null;
        AccDepConsumeSchema schema = new AccDepConsumeSchema();
        BLAccDepSort blAccDepSort = new BLAccDepSort();

        strWhere1 = "  CenterCode='" + escapeLiteral(CenterCode) + "' AND YearMonth='"
                + escapeLiteral(YearMonth) + "'" + " AND BranchCode ='" + escapeLiteral(BranchCode) + "'";
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            // 首先查询已经手动添加的部门摊销数据，再执行自动生成的代码
            queryContainZCandXL(YearMonth, CenterCode, BranchCode);

            // Only whether the AccDepSort max query returns a row is checked; the department list
            // below is still filtered by the YearMonth argument, not by the max value. With no
            // row, the result set is closed and UserException -98/-1003 is thrown.
            rs = dbpool.query(strSQL1);
            if (rs.next()) {
                // Picks the AccDepSort departments of this period whose code has no AccDepConsume
                // row yet for the same center, branch and period, so records already loaded by
                // queryContainZCandXL are not added again.
                strWhere2 = "CenterCode='"
                        + escapeLiteral(CenterCode)
                        + "' AND YearMonth='"
                        + escapeLiteral(YearMonth)
                        + "'"
                        + " AND BranchCode ='"
                        + escapeLiteral(BranchCode)
                        + "'"
                        + " and departiclecode not in (select departiclecode from accdepconsume where "
                        + " CenterCode='" + escapeLiteral(CenterCode) + "' AND YearMonth='"
                        + escapeLiteral(YearMonth) + "'" + " AND BranchCode ='" + escapeLiteral(BranchCode)
                        + "')";
                blAccDepSort.query(strWhere2);
                for (int i = 0; i < blAccDepSort.getSize(); i++) {
                    // A fresh schema per department is needed because setArr stores the reference;
                    // reusing one object would fill the list with copies of the last department.
                    schema = new AccDepConsumeSchema();
                    schema.setDepArticleCode(blAccDepSort.getArr(i)
                            .getDepArticleCode());
                    schema.setDepArticleName(blAccDepSort.getArr(i)
                            .getDepArticleName());
                    // New departments start with both amounts as the text "0.00" and carry the
                    // classification fields checked below; YearMonth, CenterCode and BranchCode
                    // are not set on these records.
                    schema.setOfficeDms("0.00");
                    schema.setVehicleUse("0.00");
                    schema.setClasscodeTemp(blAccDepSort.getArr(i)
                            .getClassCodeTemp());
                    schema.setZcflag(blAccDepSort.getArr(i).getZCFlag());
                    schema.setSort(blAccDepSort.getArr(i).getSort());
                    this.setArr(schema);
                }
            } else {
                rs.close();
                throw new UserException(-98, -1003, "没找到最近的会计期间的数据");
            }
            rs.close();

            rs = dbpool.query(strSQL2);
            if (rs.next()) {
                // A separate BLAccDepConsume receives the latest AccDepConsume period, so this
                // object's list is not replaced by that query.
                BLAccDepConsume consume = new BLAccDepConsume();
                strWhere3 = "  CenterCode='" + escapeLiteral(CenterCode) + "' AND YearMonth='"
                        + escapeLiteral(rs.getString("YearMonth")) + "'" + " AND BranchCode ='"
                        + escapeLiteral(BranchCode) + "'";
                // This call applies the QUERY_LIMIT_COUNT limit, so a period with more rows than
                // that raises UserException here.
                consume.query(strWhere3);
                for (int i = 0; i < this.getSize(); i++) {
                    for (int j = 0; j < consume.getSize(); j++) {
                        if (this.getArr(i).getDepArticleCode().equals(
                                consume.getArr(j).getDepArticleCode())) {
                        }
                    }
                }
            }
            rs.close();
            
            StringBuffer errMessage = new StringBuffer();
            ArrayList list = new ArrayList();
            // Checks every record in the list, loaded and generated alike; one with a null or
            // empty classcodetemp or zcflag is reported.
            for (int i = 0 ; i < this.getSize() ; i++){
            	AccDepConsumeSchema accDepConsumeSchema = this.getArr(i);
            	if ((accDepConsumeSchema.getClasscodeTemp() == null || "".equals(accDepConsumeSchema.getClasscodeTemp())) || 
            			(accDepConsumeSchema.getZcflag() == null || "".equals(accDepConsumeSchema.getZcflag()))){
            		// Tracking reported codes keeps the message to one entry per department code;
            		// for example two records for code D01 that both lack zcflag yield a single
            		// "D01 : name<br>" entry.
            		if (!list.contains(accDepConsumeSchema.getDepArticleCode())){
            			errMessage.append(accDepConsumeSchema.getDepArticleCode());
            			errMessage.append(" : ");
            			errMessage.append(accDepConsumeSchema.getDepArticleName());
            			errMessage.append("<br>");
            			list.add(accDepConsumeSchema.getDepArticleCode());
            		}
            	}
            }
            
            // A plain Exception with HTML <br> separators is thrown rather than UserException, and
            // the records stay in this object's list even though the call fails.
            if (list.size() > 0){
        		throw new Exception("以下部门没有定义政策性或险类<br>" + errMessage.toString() + "请先定义政策性或险类");
            }
        } catch (UserException ue) {
            // Each catch only rethrows; the finally block still closes the pool on every path,
            // including the validation failure.
            throw ue;
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        } finally {
            //跟连接池释放有关
    		dbpool.close();
        }
    }

    /**
     * 保存操作
     * 
     * @param dbpool
     *            数据库连接池
     * @exception Exception
     */
    public void save(DbPool dbpool) throws Exception {
        // Runs on the caller's pool without committing; for each record the row with the same
        // YearMonth, CenterCode, BranchCode and DepArticleCode is deleted, then the record
        // inserted, so two records with one key leave only the later one.
        DBAccDepConsume dbAccDepConsume = new DBAccDepConsume();
        for (int i = 0; i < getSize(); i++) {
            // One DBAccDepConsume is reused, and the key passed to delete is read back from it
            // after setSchema.
            dbAccDepConsume.setSchema(getArr(i));

            dbAccDepConsume.delete(dbpool, dbAccDepConsume.getYearMonth(),
                    dbAccDepConsume.getCenterCode(), dbAccDepConsume
                            .getBranchCode(), dbAccDepConsume
                            .getDepArticleCode());

            dbAccDepConsume.insert(dbpool);
        }
    }

    /**
     * 保存操作
     * 
     * @exception Exception
     */
    public void save() throws Exception {
        // Opens its own pool and saves the whole list in one transaction: a failed delete or
        // insert rolls back every record written so far and the exception is rethrown.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // 跟连接池释放有关
            dbpool.close();
        }
    }

    /**
     * 遍历部门分类表各参数字段，取前月数据逐条与本月部门摊销表进行核对后添加记录
     * 
     * @param dbpool
     *            数据库连接池
     * @param iYearMonth
     *            本期
     * @exception Exception
     */
    public void checkDepConsume(DbPool dbpool, String iYearMonth)
            throws Exception {
        // Collects in this object's list the AccDepConsume records missing per center and branch:
        // departments present in the AccDepSort period from getMaxYearMonth but absent from the
        // AccDepConsume period it returns.
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLAccDepSort blAccDepSortTmp = new BLAccDepSort(); //部门分类
        DBAccDepSort dbAccDepSort = new DBAccDepSort();
        BLAccDepConsume blAccDepConsumeTmp = new BLAccDepConsume(); //部门摊销信息数据
        DBAccDepConsume dbAccDepConsume = new DBAccDepConsume();

        String conditions = "";
        String maxYearMonth = "";
        boolean isOfficeDms = false;

        // The list is reset first, so afterwards it holds only the missing records found by this
        // run.
        initArr();

        // Element 0 of row i is used as the center code; the inner loop starts at j = 0, so the
        // center code is also tried as a branch code, alongside the other codes in the row.
        String[][] centerBranch = blPrpDcompany.getAllCenterBranch(dbpool);

        for (int i = 0; i < centerBranch.length; i++) { //外圈遍历中心
            for (int j = 0; j < centerBranch[i].length; j++) { //内圈遍历支公司
                maxYearMonth = dbAccDepSort.getMaxYearMonth(dbpool,
                        centerBranch[i][0], centerBranch[i][j], iYearMonth);
                conditions = " YearMonth='" + escapeLiteral(maxYearMonth) + "'" //当前迭代的会计期间
                        + " and CenterCode='" + escapeLiteral(centerBranch[i][0]) //中心代码
                        + "'" + " and BranchCode='" + escapeLiteral(centerBranch[i][j]) + "'" //支公司代码
                        + " Order by DepArticleCode";
                // A limit of 0 skips the row-count check, so any number of departments are loaded;
                // the ORDER BY travels inside the WHERE part.
                blAccDepSortTmp.query(dbpool, conditions, 0);

                // maxYearMonth is overwritten with the AccDepConsume period, which is the period
                // stamped on the generated records below.
                maxYearMonth = dbAccDepConsume.getMaxYearMonth(dbpool,
                        centerBranch[i][0], centerBranch[i][j], iYearMonth);
                conditions = " YearMonth='" + escapeLiteral(maxYearMonth) + "'" //当前迭代的会计期间
                        + " and CenterCode='" + escapeLiteral(centerBranch[i][0]) //迭代中心
                        + "'" + " and BranchCode='" + escapeLiteral(centerBranch[i][j]) + "'" //迭代支公司
                        + " Order by DepArticleCode";
                blAccDepConsumeTmp.query(dbpool, conditions, 0);

                // Each sorted department is compared with every consume row, n×m comparisons in
                // all; isOfficeDms, reset per department, records whether any row shares its code.
                for (int k = 0; k < blAccDepSortTmp.getSize(); k++) {
                    isOfficeDms = false;
                    for (int m = 0; m < blAccDepConsumeTmp.getSize(); m++) {
                        if (blAccDepSortTmp.getArr(k).getDepArticleCode()
                                .equals(
                                        blAccDepConsumeTmp.getArr(m)
                                                .getDepArticleCode())) { //编码相等
                            isOfficeDms = true;
                        }
                    }
                    if (!isOfficeDms) { //如果编码不等就生成一个临时表记录
                        // Only the key fields and the name are set; amounts, flag and
                        // classification fields stay at the schema's defaults.
                        AccDepConsumeSchema accDepConsumeSchema = new AccDepConsumeSchema();
                        accDepConsumeSchema.setYearMonth(maxYearMonth);
                        accDepConsumeSchema.setCenterCode(centerBranch[i][0]);
                        accDepConsumeSchema.setBranchCode(centerBranch[i][j]);
                        accDepConsumeSchema.setDepArticleCode(blAccDepSortTmp
                                .getArr(k).getDepArticleCode());
                        accDepConsumeSchema.setDepArticleName(blAccDepSortTmp
                                .getArr(k).getDepArticleName());
                        this.setArr(accDepConsumeSchema); //添加记录
                    }
                }
            }
        }
    }

    /**
     * 遍历部门分类表各参数字段，取前月数据逐条与本月部门摊销表进行核对后添加记录
     * 
     * @param iYearMonth
     *            本期
     * @exception Exception
     */
    public void checkDepConsume(String iYearMonth) throws Exception {
        // Runs the check in its own transaction on a pool from DDCCDATASOURCE; the found records
        // stay in this object's list and nothing here saves them.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            checkDepConsume(dbpool, iYearMonth);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // 跟连接池释放有关
            dbpool.close();
        }
    }

    /**
     * 自动添加下一个会计期间的数据
     * 
     * @param currentMonth
     *            当前会计期间
     * @param nextMonth
     *            下一个会计期间
     * @throws Exception
     */
    public void autoAddNextMonthData(String currentMonth, String nextMonth)
            throws Exception {
        StringBuffer errMessage = new StringBuffer(1000);

        // Opens a pool from DDCCDATASOURCE and runs the copy in one transaction, rolling back and
        // rethrowing on any failure.
        DbPool dbpool = new DbPool(); // 连接池
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // 开始事务
            dbpool.beginTransaction();
            // 开始生成
            autoAddNextMonthData(dbpool, currentMonth, nextMonth);
            // 结束事务
            dbpool.commitTransaction();
        } catch (Exception e) {
            // 回滚事务
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            if (dbpool != null) {
                dbpool.close();
            }
        }
    }

    /**
     * 自动添加下一个会计期间的数据
     * 
     * @param dbpool
     * @param currentMonth
     * @param nextMonth
     * @throws Exception
     */
    public void autoAddNextMonthData(DbPool dbpool, String currentMonth,
            String nextMonth) throws Exception {
        // One INSERT ... SELECT copies every AccDepConsume row of currentMonth, across all centers
        // and branches, into nextMonth with the other seven columns unchanged; if currentMonth has
        // no rows nothing is inserted.
        StringBuffer strSQL = new StringBuffer(1000);

        // No column list is given, so the eight selected values fill the table's columns by
        // position and the table's column order must match yearmonth, centercode, branchcode,
        // departiclecode, departiclename, officedms, vehicleuse, flag.
        strSQL.append(" insert into Accdepconsume       ");
        strSQL.append("   select '" + escapeLiteral(nextMonth) + "' as yearmonth, ");
        strSQL.append("          t.centercode,          ");
        strSQL.append("          t.branchcode,          ");
        strSQL.append("          t.departiclecode,      ");
        strSQL.append("          t.departiclename,      ");
        strSQL.append("          t.officedms,           ");
        strSQL.append("          t.vehicleuse,          ");
        strSQL.append("          t.flag                 ");
        strSQL.append("     from accdepconsume t        ");
        strSQL.append("    where t.yearmonth = '" + escapeLiteral(currentMonth) + "' ");

        
        // Runs on the caller's pool, so the insert commits or rolls back with the caller's
        // transaction.
        dbpool.executeUpdate(strSQL.toString());
    }

    /**
     * 删除固定资产部门摊销数据
     * 
     * @throws Exception
     */
    public void deleteByYearMonth(DbPool dbpool, String yearMonth)
            throws Exception {
        // Deletes the period for every center and branch at once; committing is left to the
        // caller's transaction.
        String sql = "delete FROM Accdepconsume acc WHERE acc.yearmonth = '"
                + escapeLiteral(yearMonth) + "'";
        dbpool.executeUpdate(sql);
    }

    /**
     * 查询政策性和险类数据
     * @param yearMonth
     * @param centerCode
     * @param branchCode
     * @throws Exception
     */
    private void queryContainZCandXL(String yearMonth, String centerCode,
            String branchCode) throws Exception {
        // Uses a pool of its own, separate from the one open in getDeptData, and closes the result
        // set and pool in finally.
        DbPool dbPool = new DbPool();
        ResultSet resultSet = null;
        try {
            dbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
            // Same three scalar subqueries as query2 except that branchcode is also matched; the
            // outer filter limits rows to one period, center and branch.
            String sql = " SELECT acce.* , "
                    + "                                                                     (SELECT acct.classcodetemp FROM accdepsort acct "
                    + "                             WHERE acct.yearmonth = acce.yearmonth "
                    + "                                       and  acce.centercode = acct.centercode "
                    + "                                       and acce.branchcode = acct.branchcode "
                    + "                                       and acct.departiclecode = acce.departiclecode  ) as classcodetemp, "
                    + "          (SELECT acct.zcflag FROM accdepsort acct "
                    + "                                    WHERE acct.yearmonth = acce.yearmonth "
                    + "                                       and  acce.centercode = acct.centercode "
                    + "                                       and acce.branchcode = acct.branchcode "
                    + "                                       and acct.departiclecode = acce.departiclecode  ) as zcflag, "
                    + "                 (SELECT acct.sort FROM accdepsort acct "
                    + "                                    WHERE acct.yearmonth = acce.yearmonth "
                    + "                                       and  acce.centercode = acct.centercode "
                    + "                                       and acce.branchcode = acct.branchcode "
                    + "                                       and acct.departiclecode = acce.departiclecode  ) as sort "
                    + "             FROM accdepconsume acce "
                    + "                                                      WHERE  acce.yearmonth = '"
                    + escapeLiteral(yearMonth)
                    + "'"
                    + "                                   "
                    + "    and acce.centercode = '"
                    + escapeLiteral(centerCode)
                    + "'"
                    + "                                 "
                    + "    and acce.branchcode = '"
                    + escapeLiteral(branchCode)
                    + "'"
                    + "                                 "
                    + "";
            resultSet = dbPool.query(sql);
            // Each row becomes a schema appended to this object's list without clearing it, so
            // records already there stay ahead of these.
            while (resultSet.next()) {

                AccDepConsumeSchema accDepConsumeSchema = new AccDepConsumeSchema();
                accDepConsumeSchema.setYearMonth((resultSet
                        .getString("YEARMONTH")));
                accDepConsumeSchema
                        .setCenterCode(resultSet.getString("CENTERCODE"));
                accDepConsumeSchema
                        .setBranchCode(resultSet.getString("BRANCHCODE"));
                accDepConsumeSchema.setDepArticleCode(resultSet
                        .getString("DEPARTICLECODE"));
                accDepConsumeSchema.setDepArticleName(resultSet
                        .getString("DEPARTICLENAME"));
                accDepConsumeSchema.setOfficeDms(resultSet
                        .getString("OFFICEDMS"));
                accDepConsumeSchema.setVehicleUse(resultSet
                        .getString("VEHICLEUSE"));
                accDepConsumeSchema.setFLAG(resultSet.getString("FLAG"));
                accDepConsumeSchema.setClasscodeTemp(resultSet
                        .getString("CLASSCODETEMP"));
                accDepConsumeSchema.setZcflag(resultSet.getString("ZCFLAG"));
                // The columns are read by label; the lowercase "sort" still resolves because JDBC
                // column-label lookup is case-insensitive.
                accDepConsumeSchema.setSort(resultSet.getString("sort"));
                setArr(accDepConsumeSchema); //添加记录
            }
        } catch (Exception e) {
            throw e;
        } finally {

            if (resultSet != null) {
                resultSet.close();
            }
            dbPool.close();
        }
    }

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeLiteral(String value) {
        // Doubles every single quote so the value stays one SQL literal, e.g. a'b becomes a''b; a
        // null passes through and, once concatenated, becomes the text null inside the quotes.
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }
}
