/*
 * Holds a list of AccRiskZcCheck records with the usual query and save operations. It also adds a
 * check that a common-expense entry's risk project code and policy project code fit the department
 * code they are booked to. checkRiskAndZCFlag opens its own pool and reads company flags from
 * prpdcompany and the department's sort, class codes and policy flags from Accdepsort. For risk
 * codes ending in 00 it hands the comparison to checkRiskAndZCIfOk on the same pool. The result is
 * "true#message" for a mismatch, "false#" when nothing failed, or an empty string after an
 * exception; every value placed in the SQL passes through quoteValue first.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRiskZcCheck;
import com.sylarix.account.schema.AccRiskZcCheckSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccRiskZcCheck {
    // 日志
    private static final Log logger = LogFactory
            .getLog(BLAccRiskZcCheck.class);

    // 保存该集合的结果集数组
    private Vector schemas = new Vector();

    public BLAccRiskZcCheck() {
    }

    /**
     * 初始化该集合的内容
     */
    public void initArr() throws Exception {
        // Every query calls this before loading, so query results never mix with records added
        // through setArr.
        schemas = new Vector();
    }

    /**
     * 往该集合增加单个数据
     * @param iAccRiskZcCheckSchema AccRiskZcCheckSchema 单个数据
     */
    public void setArr(AccRiskZcCheckSchema iAccRiskZcCheckSchema)
            throws Exception {
        try {
            schemas.add(iAccRiskZcCheckSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 获取该集合中单个数据
     * @param index int
     * @return AccRiskZcCheckSchema 返回该集合中单个数据
     */
    public AccRiskZcCheckSchema getArr(int index) throws Exception {
        AccRiskZcCheckSchema schema = null;
        try {
            // An index outside 0 to getSize()-1 throws ArrayIndexOutOfBoundsException, which is
            // rethrown unchanged.
            schema = (AccRiskZcCheckSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }

        return schema;
    }

    /**
     * 从该集合中删除某条数据
     * @param index int
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 求该集合的大小
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 返回表中单个或多个数据
     * @param iWherePart String
     */
    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT must parse as an integer, otherwise NumberFormatException is thrown
        // before any query.
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 返回表中单个或多个数据，同时校验返回值个数与iLimitCount的数字大小
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRiskZcCheck dbAccRiskZcCheck = new DBAccRiskZcCheck();
        if (iLimitCount > 0) {
            // The count runs before initArr, so exceeding the limit leaves the held list
            // unchanged. A limit of 0 or below loads every matching row.
            if (dbAccRiskZcCheck.getCount(iWherePart) > iLimitCount) {
                // 查询记录超过iLimitCount行时，给使用者提示信息
                throw new UserException(-98, -1003,
                        "BLAccRiskZcCheck.query");
            }
        }
        this.initArr();
        // iWherePart is taken verbatim as the full condition after WHERE, for example "1=1".
        strSqlStatement = " SELECT * FROM AccRiskZcCheck WHERE " +
                iWherePart;
        this.schemas = dbAccRiskZcCheck.findByConditions(strSqlStatement);
    }

    /**
     * 返回表中单个或多个数据
     * @param dbpool DbPool
     * @param iWherePart String
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 返回表中单个或多个数据，同时校验返回值个数与iLimitCount的数字大小
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";
        DBAccRiskZcCheck dbAccRiskZcCheck = new DBAccRiskZcCheck();
        if (iLimitCount > 0) {
            if (dbAccRiskZcCheck.getCount(iWherePart) > iLimitCount) {
                // 查询记录超过iLimitCount行时，给使用者提示信息
                throw new UserException(-98, -1003,
                        "BLAccRiskZcCheck.query");
            }
        }
        this.initArr();
        strSqlStatement = " SELECT * FROM AccRiskZcCheck WHERE " +
                iWherePart;
        this.schemas = dbAccRiskZcCheck.findByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 保存函数
     * @param dbpool DbPool
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccRiskZcCheck dbAccRiskZcCheck = new
                DBAccRiskZcCheck();
        int i = 0;
        // The single DB object is reloaded by setSchema for each record, so inserts follow list
        // order; commit or rollback is left to the owner of the pool.
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccRiskZcCheck.setSchema((AccRiskZcCheckSchema)
                                          schemas.get(i));
            dbAccRiskZcCheck.insert(dbpool);
        }
    }

    /**
     * 保存函数
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Any failed insert rolls back all inserts of this call, the exception is rethrown,
            // and the pool is always closed.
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
     * 批量保存数据到数据库中
     * @param iList List 待保存的数据列表
     */
    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        DBAccRiskZcCheck dbAccRiskZcCheck = new
                DBAccRiskZcCheck();
        try {
            dbAccRiskZcCheck.insertAll(iList);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

    }

    public void saveAll(DbPool dbpool, List iList) throws Exception {
        DBAccRiskZcCheck dbAccRiskZcCheck = new
                DBAccRiskZcCheck();
        // Inserts the given list on the caller's pool without changing the held list.
        dbAccRiskZcCheck.insertAll(dbpool, iList);
    }

    /**
     * 校验险种和政策性项目的出账编码是否与部门性质匹配
     * 返回“是否不匹配#提示信息”，出现异常时返回空串
     * @param yearMonth String
     * @param centerCode String
     * @param riskArticleCode String
     * @param zcArticleFlag String
     * @param BMArticleCode String
     * @param FYArticleCode String
     * @return String
     */

    public String checkRiskAndZCFlag(String yearMonth, String centerCode,
                                     String riskArticleCode,
                                     String zcArticleFlag,
                                     String BMArticleCode,
                                     String FYArticleCode) throws Exception {
        // ifMatch holds true when the codes do not fit. message stays empty until the end of the
        // try, so any exception yields an empty string rather than "false#".
        boolean ifMatch = false;
        String message = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            //如果是共用部门专项 开头
            if (riskArticleCode.endsWith("00")) {
                //算出部门还有险种和政策性的项目代码
                String comCode = BMArticleCode.substring(2, 12);
                // riskCode is characters 2 to 5 of a six-character code, so "AB1200" gives "1200".
                // These substrings throw StringIndexOutOfBoundsException on shorter codes, and a
                // null riskArticleCode fails at endsWith; the catch below turns either into an
                // empty-string result.
                String riskCode = riskArticleCode.substring(2, 6);
                String zcFlag = zcArticleFlag.substring(2, 4);
                // 仅校验费用项目代码长度
                FYArticleCode.substring(2, 4);

                //判断共用部门是否可以用，对共用部门进行校验
                String queryCenterflag =
                        "select centerflag,flag from prpdcompany where comcode = '" +
                        quoteValue(comCode) + "'";
                // comCode is the ten characters after the first two of BMArticleCode. When several
                // rows match, the last row's flags are kept; when none match, both stay empty and
                // the check below passes.
                ResultSet rs = dbpool.executeQuery(queryCenterflag);
                String centerFlag = "";
                String flag = "";
                while (rs.next()) {
                    centerFlag = rs.getString("centerflag");
                    flag = rs.getString("flag");
                }
                rs.close();
                //部门专项对应核算单位时不允许录入
                if ((null != centerFlag) && (!"".equals(centerFlag)) &&
                    ("1".equals(centerFlag)) && (!"2".equals(flag))) {
                    // A department with centerflag 1 is rejected unless its flag is 2. The return
                    // inside the try still runs the finally, so the pool is closed.
                    ifMatch = true;
                    message =
                            "共同费用录入时，部门专项" + BMArticleCode +
                            "不能为核算单位！";
                    return ifMatch + "#" + message;
                }

                //1. 算出部门类型
                String queryDepSort = " Select Sort,classcodetemp,zcflag From Accdepsort Where  Yearmonth = '" +
                              quoteValue(yearMonth) +
                              "' " +
                              " And Departiclecode = '" + quoteValue(BMArticleCode) + "' ";

                // A center code ending in 9900 is matched through its uppercomcode in prpdcompany
                // rather than directly. For example, "0101019900" looks up Accdepsort rows whose
                // Centercode is that company's upper company.
                if ((null != centerCode) && (!"".equals(centerCode)) &&
                    centerCode.endsWith("9900")) {
                    queryDepSort = queryDepSort +
                                   " And Centercode in (select uppercomcode from prpdcompany where comcode = '" +
                                   quoteValue(centerCode) + "')  ";
                } else {
                    queryDepSort = queryDepSort + " And Centercode = '" +
                                   quoteValue(centerCode) + "' ";
                }
                // The last matching Accdepsort row wins. With no row, sort stays empty and the
                // department is not checked.
                ResultSet rsSort = dbpool.executeQuery(queryDepSort);
                String sort = "";
                String classcodetemp = "";
                String strZcflag = "";
                while (rsSort.next()) {
                    sort = rsSort.getString("Sort");
                    classcodetemp = rsSort.getString("classcodetemp");
                    strZcflag = rsSort.getString("zcflag");
                }
                rsSort.close();
                //部门类型已配置且不为10时才校验
                if ((null != sort) && (!"".equals(sort)) &&
                    !"10".equals(sort)) {
                    // Reuses the open pool; a true result from checkRiskAndZCIfOk means mismatch
                    // and is returned at once with the message.
                    ifMatch = checkRiskAndZCIfOk(dbpool, riskCode, zcFlag,
                            classcodetemp, strZcflag);
                    if (ifMatch) {
                        message = "共同费用录入时，直接部门" + BMArticleCode +
                                  "的险种专项" + riskArticleCode +
                                  "和政策性专项" + zcArticleFlag +
                                  "与部门性质定义不匹配，请核实！";
                        return ifMatch + "#" + message;
                    }
                }
            }
            //险种专项不以00结尾且政策性项目为99时，校验部门的政策性配置
            if (!riskArticleCode.endsWith("00") &&
                zcArticleFlag.endsWith("99")) {
                // This is the same department lookup as the first branch, for risk codes not
                // ending in 00 whose policy code ends in 99. The two branches are exclusive on
                // riskArticleCode, so at most one of them runs.
                String queryDepSort = " Select Sort,classcodetemp,zcflag From Accdepsort Where  Yearmonth = '" +
                              quoteValue(yearMonth) +
                              "' " +
                              " And Departiclecode = '" + quoteValue(BMArticleCode) + "' ";

                if ((null != centerCode) && (!"".equals(centerCode)) &&
                    centerCode.endsWith("9900")) {
                    queryDepSort = queryDepSort +
                                   " And Centercode in (select uppercomcode from prpdcompany where comcode = '" +
                                   quoteValue(centerCode) + "')  ";
                } else {
                    queryDepSort = queryDepSort + " And Centercode = '" +
                                   quoteValue(centerCode) + "' ";
                }
                ResultSet rsSort = dbpool.executeQuery(queryDepSort);
                String sort = "";
                String strZcflag = "";
                while (rsSort.next()) {
                    sort = rsSort.getString("Sort");
                    strZcflag = rsSort.getString("zcflag");
                }
                rsSort.close();
                //部门类型已配置且不为10时才校验
                if ((null != sort) && (!"".equals(sort)) &&
                    !"10".equals(sort)) {
                    // Here the policy configuration alone decides. A configured department whose
                    // zcflag is null or empty is a mismatch, and any non-empty zcflag passes.
                    if ((null != strZcflag) && (!"".equals(strZcflag))) {
                        ifMatch =  false ;
                    }
                    else{
                        ifMatch =  true ;
                    }
                    if (ifMatch) {
                        message = "共同费用录入时，直接部门" + BMArticleCode +
                                  "的险种专项" + riskArticleCode +
                                  "和政策性专项" + zcArticleFlag +
                                  "与部门性质定义不匹配，请核实！";
                        return ifMatch + "#" + message;
                    }
                }
            }
            //4. 暂时不用校验费用项目
            message = ifMatch + "#" + message;
        } catch (Exception e) {
            // Errors are only printed, and message is still empty here, so the caller receives an
            // empty string. An exception from close in the finally still propagates.
            e.printStackTrace();
        } finally {
            dbpool.close();
        }
        // Holds "false#" when no check failed, or an empty string after an exception.
        return message;
    }

    //判断客户配置上来的 机构性质是否与险种、政策性项目要对应，返回true表示不匹配
    public boolean checkRiskAndZCIfOk(DbPool dbpool, String riskCode,
                                      String zcFlag, String classcodetemp,
                                      String sortZCFlag) throws Exception {
        // Starts as false (fits) and is only ever set to true below. An exception keeps the value
        // reached so far, because the catch only prints.
        boolean ifMatch = false;
        try {
            //1. 判断机构性质是否与险种是否对应
            //1.1 查询险种专项对应的险种配置
            String queryTSclassCode =
                    "select classCode,riskCode from accClassCode where articleCode ='XZ" +
                    quoteValue(riskCode) + "' and flag = '1'";
            String TSriskCode = "";
            // The risk project is looked up as "XZ" plus riskCode among rows with flag 1; only the
            // last row's riskCode list is kept.
            ResultSet rsTS = dbpool.executeQuery(queryTSclassCode);
            while (rsTS.next()) {
                TSriskCode = rsTS.getString("riskCode");
            }
            rsTS.close();
            //部门性质不包含配置中的任一险种时不匹配
            if ((null != TSriskCode) && (!"".equals(TSriskCode))) {
                // The configured list is split on commas and each entry is tested as a plain
                // substring. With TSriskCode "01,03" and classcodetemp "0305", "03" is found and
                // this step passes; with classcodetemp "05", neither is found and the result
                // becomes a mismatch. If no configured row exists, this step is skipped.
                String[] ArrClassCode = TSriskCode.split(",");
                boolean ifThisCheck = true;
                for (int i = 0; i < ArrClassCode.length; i++) {
                    if ((null != classcodetemp) &&
                        classcodetemp.indexOf(ArrClassCode[i]) > -1) {
                        ifThisCheck = false;
                        break;
                    }
                }
                if (ifThisCheck) {
                    ifMatch = true;
                }
            }

            //判断政策性项目的对应
            if ((null != classcodetemp) && (null != zcFlag) &&
                (!"".equals(classcodetemp)) && (!"".equals(zcFlag))) {
                //险种为0000、含X或属于部门性质时，再判断政策性项目
                if ("0000".equals(riskCode) ||
                    (riskCode.substring(0, 2).indexOf("X") >= 0) ||
                    (classcodetemp.indexOf(riskCode.substring(0, 2)) >= 0)) {
                    //政策性项目为99或在部门配置的政策性项目中时匹配
                    if ("99".equals(zcFlag) ||
                        ((null != sortZCFlag) && sortZCFlag.indexOf(zcFlag) >= 0)) {
                    } else {
                        // This point is reached when riskCode is 0000, has an X in its first two
                        // characters, or its first two characters appear in classcodetemp, but
                        // zcFlag is neither 99 nor contained in sortZCFlag. For example, riskCode
                        // "1200", classcodetemp "12,15", zcFlag "03" and sortZCFlag "01" end here;
                        // with sortZCFlag "01,03", the earlier result would stand.
                        ifMatch = true;
                    }
                } else { //险种与部门性质不对应
                    // The first two characters of riskCode are absent from classcodetemp, and the
                    // code is neither 0000 nor has an X there. A riskCode shorter than two
                    // characters throws in substring, and the catch swallows it.
                    ifMatch = true;
                }
            } else {
                //部门性质或政策性项目为空时视为不匹配
                ifMatch = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ifMatch;
    }

    // 将值中的单引号转义为SQL字符串常量中的两个单引号
    private static String quoteValue(String value) {
        // Doubles each single quote so the value stays a single SQL string literal, so a'b becomes
        // a''b. A null passes through and is concatenated into the SQL as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {

    }

}
