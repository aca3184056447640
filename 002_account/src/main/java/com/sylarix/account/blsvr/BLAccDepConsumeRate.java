/*
 * Builds and stores per-branch, per-center allocation ratios for two daily-consumption figures
 * (OfficeDms and VehicleUse), and also works as a small in-memory holder of rate rows that can be
 * queried and saved. Rate rows collect in the schemas Vector through setArr or query, and save
 * writes every held row through one DBAccDepConsumeRate inserter. createData is the batch path. It
 * finds each branch's latest consumption month, divides each detail row by its center's total, and
 * gives the last row of each center whatever share is left. It then replaces the target month's
 * rows in one transaction. main reads the configuration and the target month, then runs
 * createData.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDepConsumeRate;
import com.sylarix.account.schema.AccDepConsumeRateSchema;
import com.sylarix.account.schema.AccDepConsumeSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

/**
 * Instances keep their rows in schemas, and query or initArr replace that Vector rather than
 * clearing it.
 */
public class BLAccDepConsumeRate {
    //临时存放数据的Vector
    private Vector schemas = new Vector();

    //记录应该声明数据库连接池的名字
    protected static String PrpDbName = "PRPDB";
    /**
     * These two names are the only values getDbPool recognises when it picks connection settings.
     */
    protected static String CognosDbName = "COGNOSDB";

    public BLAccDepConsumeRate() {
    }

    /*
    * 初始化Schema和数据转移的内存对象
    */
    public void initArr() throws Exception {
        // Gives a fresh empty Vector, so rows added before this call are no longer held.
        schemas = new Vector();
    }

    /*
    * 将单个Schema的数据放到相应的数组中
    */
    public void setArr(AccDepConsumeRateSchema iAccDepConsumeRateSchema) throws
            Exception {
        try {
            // Rows are appended in call order, and save inserts them in that same order.
            schemas.add(iAccDepConsumeRateSchema);
        }
        catch (Exception e) {
            throw e;
        }

    }

    /*
    * 取得比例表中相应Schema的信息
    */
    public AccDepConsumeRateSchema getArr(int index) throws Exception {
        AccDepConsumeRateSchema accDepConsumeRateSchema = null;
        try {
            // The index is zero-based over the current Vector; an out-of-range index throws from
            // Vector.get and is rethrown unchanged.
            accDepConsumeRateSchema = (AccDepConsumeRateSchema) schemas.get(
                    index);
            return accDepConsumeRateSchema;
        }
        catch (Exception ex) {
            throw ex;
        }
    }


    /*
    * 删除比例表中的相应信息
    */
    public void remove(int index) throws Exception {
        try {
            // Removing shifts every later row down one index, so callers looping by index must
            // adjust.
            schemas.remove(index);
        }
        catch (Exception ex) {
            throw ex;
        }
    }


    /*
    * 取得比例表中的信息的个数
    */
    public int getSize() throws Exception {
        // Reflects rows from the last query plus any added since, or just added rows if no query
        // ran.
        return schemas.size();
    }

    /*
    * 按照输入条件查询记录
    */
    public void query(String iWherePart) throws UserException,
            Exception {
        //取得系统最大查询条数
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * A positive iLimitCount makes the method count matching rows first and refuse with
     * UserException (-98, -1003) when there are more than the limit. A limit of zero or less skips
     * the count. The no-limit overloads read QUERY_LIMIT_COUNT, trimmed and parsed, so a
     * non-numeric setting throws NumberFormatException.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {

        //声名需要调用的SQL语句
        String strSqlStatement = "";
        DBAccDepConsumeRate dbAccDepConsumeRate = new DBAccDepConsumeRate();

        if (iLimitCount > 0 && dbAccDepConsumeRate.getCount(iWherePart) >
            iLimitCount) {
            throw new UserException(-98, -1003, "BLAccDepConsumeRate.query");
        }

        //初始化临时存储结构
        initArr();

        // iWherePart is appended verbatim after WHERE, so it must be a complete condition, and it
        // may also carry ordering.
        strSqlStatement = " SELECT * FROM AccDepConsumeRate WHERE " +
                          iWherePart;

        // The result replaces schemas outright, so rows added before the query are dropped.
        schemas = dbAccDepConsumeRate.findByConditions(strSqlStatement);
    }

    /*
    * 按照输入条件查询记录
    */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        //取得系统最大查询条数
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same flow as the overload above, but the row fetch goes through the caller's pool; the limit
     * check calls getCount without that pool.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {

        //声名需要调用的SQL语句
        String strSqlStatement = "";
        DBAccDepConsumeRate dbAccDepConsumeRate = new DBAccDepConsumeRate();

        if (iLimitCount > 0 && dbAccDepConsumeRate.getCount(iWherePart) >
            iLimitCount) {
            throw new UserException(-98, -1003, "BLAccDepConsumeRate.query");
        }

        //初始化临时存储结构
        initArr();

        strSqlStatement = " SELECT * FROM AccDepConsumeRate WHERE " +
                          iWherePart;

        schemas = dbAccDepConsumeRate.findByConditions(dbpool, strSqlStatement);
    }

    /*
    * 插入比例表内容
    */
    public void save(DbPool dbpool) throws Exception {
        // One DBAccDepConsumeRate is reused, and setSchema before each insert makes every row go
        // out with its own values. No transaction is opened here, so the caller's pool decides
        // commit or rollback.
        DBAccDepConsumeRate dbAccDepConsumeRate = new DBAccDepConsumeRate();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccDepConsumeRate.setSchema(
                    (AccDepConsumeRateSchema) schemas.get(i));
            dbAccDepConsumeRate.insert(dbpool);
        }
    }

    /*
    * 自己打开connection关闭connection的比例表
    */
    public void save() throws Exception {
        // Opens its own pool on the DDCCDATASOURCE property, so SysConst must already be
        // initialised.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All inserts share one transaction: a failure on any row rolls back the earlier ones
            // and rethrows, and the pool is closed either way.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }


    /*
    * 批量生成基层单位日常消费资源分配比例数据
    * 参数说明：
    * YearMonth:计算比例的年月
    * */
    public static void createData(String config, String YearMonth) throws
            Exception {

        //声名需要调用的SQL语句
        String strSQL = "";
        String strCheckSQL = "";
        String strSQL1 = "";
        String centercode = ""; //中心代码
        // Each running value starts at 1 and each non-last row of a center subtracts its ratio, so
        // the last row gets the remainder. For example, with OfficeDms details 30, 50 and 20 and a
        // center total of 100, the first row gets 0.3 and leaves 0.7, the second gets 0.5 and
        // leaves about 0.2, and the last row is given that remainder.
        double officeDMSRate = 1; //用于存放日常消费OfficeDMS比例和，最后一条记录需要填写剩余值
        double vehicleUseRate = 1; //用于存放日常消费VehicleUse比例和，最后一条记录需要填写剩余值
        // A row is last when it is the final T1 row or the next T1 row has a different center
        // code.
        boolean isLast = false; //是否是最后一条数据
        //存放连接数据的变量
        DbPool dbpool = null;
        ResultSet rs = null;
        String[] arrBranch = null; //存放基层单位的中间数组

        //声明相关的业务类
        BLAccDepConsumeRate blAccDepConsumeRate = new BLAccDepConsumeRate();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLAccDepConsume blAccDepConsumeT1 = new BLAccDepConsume();
        BLAccDepConsume blAccDepConsumeT2 = new BLAccDepConsume();

        try {
            //取基层单位中间数组
            dbpool = new DbPool();
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            // arrBranch and arrMaxYearmonth are parallel arrays: index i of each refers to the
            // same branch.
            arrBranch = blPrpDcompany.getAllBranchCode(dbpool);
            String[] arrMaxYearmonth = new String[arrBranch.length];

            //开始处理每个基层单位的最近一次统计的年月
            for (int i = 0; i < arrBranch.length; i++) {
                //初始化参数
                arrMaxYearmonth[i] = "";

                // Takes the latest month not after the requested one, so a branch with no row for
                // YearMonth falls back to its most recent earlier month.
                strCheckSQL = "SELECT Max(YearMonth) as YearMonth FROM " +
                              " accDepConsume  where  yearmonth <= '" +
                              YearMonth + "'" + " and branchcode = '" +
                              arrBranch[i] + "'";
                rs = dbpool.query(strCheckSQL);

                // A result that is null, or the literal string "null", leaves the entry empty,
                // which later marks the branch as having no data.
                if (rs.next() && rs.getString("YearMonth") != null &&
                    !rs.getString("YearMonth").equals("null")) {
                    arrMaxYearmonth[i] = rs.getString("YearMonth");
                    rs.close();
                }
                if (rs != null) {
                    rs.close();
                }
            }
            //对于日常营运开支表中不存在记录的基层单位记录日志，跳过该机构
            StringBuffer bufferLog = new StringBuffer();
            // Branches with an empty month are only printed to standard output, and the batch
            // still goes ahead for the other branches.
            for (int i = 0; i < arrMaxYearmonth.length; i++) {
                if (arrMaxYearmonth[i].length() == 0) {
                    bufferLog.append(arrBranch[i] + ",");
                }
            }
            if (bufferLog.toString().length() > 0) {
                System.out.println(
                        "Data Creating Failed！AccDepConsume表如下基层单位没有数据！！  " +
                        bufferLog.toString());
            }
            //单事务处理全部基层单位的比例生成工作
            dbpool.beginTransaction();
            //处理原数据表中，已经有当前会计年月数据的记录
            strSQL1 = " delete from AccDepConsumeRate   where YearMonth='" +
                      YearMonth + "'";
            // Deleting the target month inside the same transaction as the inserts means a rerun
            // replaces that month's rows. A failure leaves the old rows in place.
            dbpool.delete(strSQL1);

            //开始初始化每条记录的分配比例
            for (int i = 0; i < arrBranch.length; i++) {
                //仅处理有日常营运开支的机构
                if (!arrMaxYearmonth[i].equals("")) {
                    //取出日常消费T1
                    strSQL = "yearmonth = '" + arrMaxYearmonth[i] +
                             "' and branchcode = '" +
                             arrBranch[i] + "' order by centercode,branchcode";
                    // T1 holds the detail rows of the branch's latest month. They are ordered by
                    // centercode, which the last-row check relies on: without that order a
                    // center's rows could be split and get more than one remainder.
                    blAccDepConsumeT1.query(strSQL);

                    //计算日常消费T2 = 所有中心
                    strSQL =
                            "select yearmonth,centercode,branchcode,sum(officedms) as sumdms,sum(vehicleuse) as sumuse " +
                            "   from AccDepConsume  where branchcode = '" +
                            arrBranch[i] +
                            "' and yearmonth = '" + arrMaxYearmonth[i] + "' " +
                            "  group by  yearmonth,centercode,branchcode";
                    // T2 gets one row per year-month, center and branch, holding the sums of
                    // officedms and vehicleuse that act as the divisors for T1 rows.
                    ResultSet resultSet = dbpool.query(strSQL);
                    while (resultSet.next()) {
                        AccDepConsumeSchema accDepConsumeSchema = new
                                AccDepConsumeSchema();
                        accDepConsumeSchema.setYearMonth(resultSet.getString("yearmonth"));
                        accDepConsumeSchema.setCenterCode(resultSet.getString(
                                "centercode"));
                        accDepConsumeSchema.setBranchCode(resultSet.getString(
                                "branchcode"));
                        // The sums are stored as strings because the schema setters take strings,
                        // and they are parsed back with Double.parseDouble when the ratios are
                        // computed.
                        accDepConsumeSchema.setOfficeDms("" + resultSet.getDouble(
                                "sumdms"));
                        accDepConsumeSchema.setVehicleUse("" + resultSet.getDouble(
                                "sumuse"));
                        blAccDepConsumeT2.setArr(accDepConsumeSchema);
                    }
                    resultSet.close();
                    //将T1记录初始化比例记录，然后对每条T1数据，循环T2更新比例
                    for (int j = 0; j < blAccDepConsumeT1.getSize(); j++) {
                        //判断一下是否是T1中该核算中心的最后一条记录
                        isLast = false;
                        AccDepConsumeSchema accDepConsumeSchemaT1 = new
                                AccDepConsumeSchema();
                        accDepConsumeSchemaT1 = blAccDepConsumeT1.getArr(j);
                        // The first check runs before getArr(j + 1), so the last index never reads
                        // past the end.
                        if (j == blAccDepConsumeT1.getSize() - 1 ||
                            !accDepConsumeSchemaT1.getCenterCode().equals(
                                    blAccDepConsumeT1.getArr(j + 1).getCenterCode())) {
                            isLast = true;
                        }
                        // A non-last row with no matching T2 entry adds no rate row and leaves the
                        // running remainders unchanged.
                        AccDepConsumeRateSchema accDepConsumeRateSchema = null;

                        //如果是最后一条
                        if (isLast) {
                            //帮其完善主要字段，并且将最后剩余比例填入
                            accDepConsumeRateSchema = new
                                    AccDepConsumeRateSchema();
                            // Rows are stamped with the requested YearMonth even when the figures
                            // came from an earlier fallback month.
                            accDepConsumeRateSchema.setYearMonth(YearMonth);
                            accDepConsumeRateSchema.setBranchCode(
                                    accDepConsumeSchemaT1.getBranchCode());
                            accDepConsumeRateSchema.setCenterCode(
                                    accDepConsumeSchemaT1.getCenterCode());
                            accDepConsumeRateSchema.setDepArticleCode(
                                    accDepConsumeSchemaT1.getDepArticleCode());
                            accDepConsumeRateSchema.setDepArticleName(
                                    accDepConsumeSchemaT1.getDepArticleName());
                            //最终确定的比例
                            accDepConsumeRateSchema.setOfficeDMSRate(
                                    String.valueOf(officeDMSRate));
                            accDepConsumeRateSchema.setVehicleUseRate(
                                    String.valueOf(vehicleUseRate));
                            blAccDepConsumeRate.setArr(
                                    accDepConsumeRateSchema);
                            //完成最后一条记录后，重新初始化officeDMSRate、vehicleUseRate，防止对后续有影响
                            officeDMSRate = 1;
                            vehicleUseRate = 1;
                        }
                        //如果是要被初始化的记录
                        else {
                            //用数据t1填充的数据
                            for (int k = 0; k < blAccDepConsumeT2.getSize();
                                         k++) {
                                //取数
                                AccDepConsumeSchema accDepConsumeSchemaT2 = new
                                        AccDepConsumeSchema();
                                // A new rate schema is built for every T2 entry checked, but only
                                // an entry that matches on year-month, center and branch is filled
                                // and added.
                                accDepConsumeRateSchema = new
                                        AccDepConsumeRateSchema();
                                accDepConsumeSchemaT2 = blAccDepConsumeT2.getArr(
                                        k);
                                //判断是否是属于同一个会计年月、同一个核算中心、同一个基层单位
                                if (accDepConsumeSchemaT1.getYearMonth().equals(
                                        accDepConsumeSchemaT2.getYearMonth())
                                    &&
                                    accDepConsumeSchemaT1.getCenterCode().equals(
                                            accDepConsumeSchemaT2.getCenterCode())
                                    &&
                                    accDepConsumeSchemaT1.getBranchCode().equals(
                                            accDepConsumeSchemaT2.getBranchCode())) {
                                    //用一条消费记录填充比例表记录
                                    centercode = accDepConsumeSchemaT1.
                                                 getCenterCode();
                                    //帮其完善主要字段
                                    accDepConsumeRateSchema.setYearMonth(
                                            YearMonth);
                                    accDepConsumeRateSchema.setBranchCode(
                                            accDepConsumeSchemaT1.getBranchCode());
                                    accDepConsumeRateSchema.setCenterCode(
                                            accDepConsumeSchemaT1.getCenterCode());
                                    accDepConsumeRateSchema.setDepArticleCode(
                                            accDepConsumeSchemaT1.getDepArticleCode());
                                    accDepConsumeRateSchema.setDepArticleName(
                                            accDepConsumeSchemaT1.getDepArticleName());
                                    //先判断被除为0的因子
                                    //实际车辆使用天数 为0的话直接把比例设为0，否则按照计算方式计算并更新车辆使用比例和
                                    if (Double.parseDouble(accDepConsumeSchemaT2.
                                            getVehicleUse()) == 0) {
                                        accDepConsumeRateSchema.
                                                setVehicleUseRate("0.0");
                                    } else {
                                        //计算消费明细记录，在该基层单位该核算中心的比例（vehicleRate）
                                        accDepConsumeRateSchema.
                                                setVehicleUseRate(String.valueOf(Str.round(Double.parseDouble(
                                                        accDepConsumeSchemaT1.
                                                        getVehicleUse()) /
                                                Double.parseDouble(
                                                        accDepConsumeSchemaT2.
                                                        getVehicleUse()), 4)));
                                    }
                                    //计算消费明细记录，在该基层单位该核算中心的比例  （officeDMSRate）
                                    if (Double.parseDouble(accDepConsumeSchemaT2.
                                            getOfficeDms()) == 0) {
                                        accDepConsumeRateSchema.
                                                setOfficeDMSRate("0.0");
                                    } else {
                                    // The stored ratio and the amount taken off the remainder come
                                    // from the same Str.round(..., 4) expression, so the two stay
                                    // consistent.
                                    accDepConsumeRateSchema.setOfficeDMSRate(
                                            String.valueOf(Str.round(Double.parseDouble(
                                            accDepConsumeSchemaT1.getOfficeDms()) /
                                                                     Double.
                                            parseDouble(accDepConsumeSchemaT2.
                                            getOfficeDms()), 4)));
                                    //更新officeDMSRate比例和
                                    officeDMSRate =
                                            officeDMSRate -
                                            Str.round(Double.parseDouble(
                                            accDepConsumeSchemaT1.getOfficeDms()) /
                                                      Double.parseDouble(
                                            accDepConsumeSchemaT2.getOfficeDms()),
                                            4);
                                    }

                                    //更新vehicleUseRate比例和，如果实际车辆使用天数 为0，不修改
                                    if (Double.parseDouble(accDepConsumeSchemaT2.
                                            getVehicleUse()) != 0) {
                                        vehicleUseRate = vehicleUseRate -
                                                Str.round(Double.parseDouble(
                                                accDepConsumeSchemaT1.
                                                getVehicleUse()) /
                                                Double.parseDouble(
                                                accDepConsumeSchemaT2.
                                                getVehicleUse()), 4);
                                    }
                                    //如果比例和小于0，则设置比例为正确比例和
                                    if (vehicleUseRate < 0) {
                                        accDepConsumeRateSchema.
                                                setVehicleUseRate(String.valueOf(Str.round(Double.parseDouble(
                                                        accDepConsumeSchemaT1.
                                                        getVehicleUse()) /
                                                Double.parseDouble(
                                                        accDepConsumeSchemaT2.
                                                        getVehicleUse()) +
                                                vehicleUseRate, 4)));
                                        vehicleUseRate = 0;
                                    }
                                    //如果比例和小于0，则设置比例为正确比例和
                                    if (officeDMSRate < 0) {
                                        // Same clamp for OfficeDms, so across a center the stored
                                        // ratios never go above the starting 1.
                                        accDepConsumeRateSchema.setOfficeDMSRate(
                                                String.valueOf(Str.round(Double.parseDouble(
                                                accDepConsumeSchemaT1.
                                                getOfficeDms()) /
                                                                         Double.
                                                parseDouble(
                                                accDepConsumeSchemaT2.
                                                getOfficeDms()) +
                                                officeDMSRate, 4)));
                                        officeDMSRate = 0;
                                    }
                                    //数据区
                                    blAccDepConsumeRate.setArr(
                                            accDepConsumeRateSchema);
                                }
                            }
                        }
                    }
                }
            }
            //统一保存分配比例数据
            blAccDepConsumeRate.save(dbpool);
            //完成比例分配记录
            dbpool.commitTransaction();
        } catch (UserException ue) {
            // Both catch branches roll back the delete and any inserts before rethrowing the
            // original exception, and finally closes the pool.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /*
    取数据库连接池
    参        数：数据库名称
    返        回：DbPool连接池
    */
    private DbPool getDbPool(String iDbName) throws UserException, Exception {

        // Picks the URL, user and password by exact name match. A name other than the two
        // constants leaves all three empty strings when openOra is called.
        DbPool dbpool = new DbPool();
        String strUrl = ""; //提取数据库连接字符成员
        String strUser = "";
        String strPwd = "";
        try {
            //判断数据库名称,提取相关参数值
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
            //打开数据库连接
            dbpool.openOra(strUrl, strUser, strPwd);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }
        return dbpool;
    }

    /**
     * args[0] is always read, so at least one argument is required. With exactly one argument the
     * month is derived from the current month through getPreYearMonth. With exactly two, args[1]
     * is used as given. Any other count leaves yearMonth null.
     */
    public static void main(String[] args) throws Exception {
        //初始化会计存储对象
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        //入口程序，需要两个参数，第一个是config，第二个normalYearMonth
        //如果只有一个参数（config），则自动算出当前时间的上一个会计年月
        String yearMonth = null;
        Calendar calendar = Calendar.getInstance();
        // yyyyMM produces a six-digit year and month, such as 202401, which is the format passed
        // to getPreYearMonth.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");
        if (args.length == 1) {
            yearMonth = blAccMonthTrace.getPreYearMonth(dateFormat.format(calendar.getTime()));
        }
        if (args.length == 2) {
            yearMonth = args[1];
        }
        // SysConst must be initialised before createData, because createData reads DDCCDATASOURCE
        // through SysConst.
        SysConst.init(args[0], false);
        createData(args[0], yearMonth);
    }

}
