/*
 * Builds the monthly fee summary table AccItemFeeSumBalance for one accounting period, and also
 * acts as a list-based accessor for rows of that table. The shared state is a Vector of
 * AccItemFeeSumBalanceSchema rows. The query methods fill it from the table, setArr, getArr and
 * remove edit it, and save, saveAll and saveOrUpdateBalabcedest1 write it back through
 * DBAccItemFeeSumBalance. A period run in getBLAccItemFeeSumBalance deletes the period and
 * aggregates ACCITEMARTICLEBALANCE into the table. It then adjusts per-branch totals against
 * ledger balances from getJFData and spreads the listed branches' amounts by rates from
 * ACCPRPSTATBRANCHRATE. Each computing step resets and refills the Vector and reads rows an
 * earlier step wrote, so the steps must run in that order on one DbPool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemFeeSumBalance;
import com.sylarix.account.schema.AccItemFeeSumBalanceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <pre>
 * Class Name: BLAccItemFeeSumBalance
 * Comments: 营业费用数据汇总及分摊
 * </pre>
 */

public class BLAccItemFeeSumBalance {
    /**
     * 当前集合中的 schema 对象
     */
    private Vector schemas = new Vector();

    /**
     * Starts with an empty row list; nothing touches the database until a query or save method is
     * called.
     */
    public BLAccItemFeeSumBalance() {
    }

    /**
     * InitArr
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Drops the current rows by replacing the Vector. Each period step calls this before
        // filling the list, so rows never carry over from one step into the next.
        schemas = new Vector();
    }

    /**
     * SetArr
     * @param iAccItemFeeSumBalanceSchema AccItemFeeSumBalanceSchema
     * @throws Exception
     */
    public void setArr(AccItemFeeSumBalanceSchema iAccItemFeeSumBalanceSchema)
            throws Exception {
        try {
            // Appends at the end, so rows keep the order they were read or added in; a duplicate
            // schema is kept as a second entry.
            schemas.add(iAccItemFeeSumBalanceSchema);
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * GetArr -- 获得schemas中的第i个schema对象
     * @param index int
     * @return AccItemFeeSumBalanceSchema AccItemFeeSumBalanceSchema
     * @throws Exception
     */
    public AccItemFeeSumBalanceSchema getArr(int index) throws Exception {
        AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = null;

        try {
            // The cast assumes only AccItemFeeSumBalanceSchema objects were added. An index
            // outside 0..size-1 makes Vector.get throw, and the catch passes that exception on
            // unchanged.
            accItemFeeSumBalanceSchema = (AccItemFeeSumBalanceSchema) schemas
                    .get(index);
        } catch (Exception e) {
            throw e;
        }

        return accItemFeeSumBalanceSchema;
    }

    /**
     * RemoveItem
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Every later row shifts down one slot, so a caller looping by index must step back
            // after removing, as specialDeal does with i--.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * getSize
     * @return int
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * query -- 获得符合条件的结果集
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        // The limit is the QUERY_LIMIT_COUNT property, trimmed and parsed as an int; a value that
        // is not an integer makes parseInt throw before any SQL runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();

        //Get Count
        if (iLimitCount > 0) {
            // Only a positive limit is enforced; with zero or less the count is skipped and every
            // matching row is loaded. With a limit of 500 and 501 matching rows the UserException
            // is thrown, and since initArr has not run yet the list keeps its previous contents.
            if (dbAccItemFeeSumBalance.getCount(iWherePart) > iLimitCount)
                throw new UserException(-98, -1003,
                        "BLAccItemFeeSumBalance.query");
        }

        //Get datas
        initArr();
        // iWherePart is appended as raw SQL after WHERE, so it must be a complete condition such
        // as ItemCode='X', with any quoting done by the caller.
        strSqlStatement = " SELECT * FROM AccItemFeeSumBalance WHERE "
                + iWherePart;
        // The Vector returned by findByConditions replaces the empty one initArr just created.
        schemas = dbAccItemFeeSumBalance.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
                "QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Same count check and load as the two-argument form, except the rows are read through the
     * caller's pool and so see its open transaction.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
            throws UserException, Exception {
        String strSqlStatement = "";
        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();

        //Get Count
        if (iLimitCount > 0) {
            if (dbAccItemFeeSumBalance.getCount(iWherePart) > iLimitCount)
                throw new UserException(-98, -1003,
                        "BLAccItemFeeSumBalance.query");
        }

        //Get datas
        initArr();
        strSqlStatement = " SELECT * FROM AccItemFeeSumBalance WHERE "
                + iWherePart;
        schemas = dbAccItemFeeSumBalance.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * save -- 保存当前集合中的数据
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();
        int i = 0;

        // Inserts rows one at a time, reusing one DB object by loading each schema into it before
        // insert. An exception stops the loop and leaves the earlier inserts to the caller's
        // commit or rollback.
        for (i = 0; i < schemas.size(); i++) {
            dbAccItemFeeSumBalance
                    .setSchema((AccItemFeeSumBalanceSchema) schemas.get(i));
            dbAccItemFeeSumBalance.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened from the data source named by the ddccDataSource property; main
        // instead connects with its own PRPDB settings.
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            // One transaction covers all inserts. On any failure it is rolled back and the
            // exception is rethrown.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // Runs after either commit or rollback, so the pool is closed on success and failure
            // alike.
            dbpool.close();
        }
    }

    /**
     * saveAll -- 保存当前集合中的数据
     * @throws Exception
     */
    public void saveAll(DbPool dbpool) throws Exception {
        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();

        iSize = schemas.size();
        for (i = 0; i < iSize; i++) {
            vector.add((AccItemFeeSumBalanceSchema) schemas.get(i));
            j++;

            // Flushes a batch when 1000 rows have been collected or the last row is reached. With
            // 2500 rows, insertAll gets 1000, 1000 and 500 rows; with none, the loop never runs
            // and nothing is written. A fresh Vector after each flush keeps a row from being sent
            // twice.
            if (j == 1000 || i == iSize - 1) {
                j = 0;
                dbAccItemFeeSumBalance.insertAll(dbpool, vector);
                vector = null;
                vector = new Vector();
            }
        }
    }

    /**
     * Writes the list row by row. Rows for which getInfo returns 100 are gathered for a batched
     * insert, and any other result sets only BalanceDest1 on that DB object and updates it. A new
     * DB object per row keeps one row's lookup state out of the next.
     */
    public void saveOrUpdateBalabcedest1(DbPool dbpool) throws Exception {
        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();
        int i = 0;
        int j = 0;
        int iSize = 0;
        Vector vector = new Vector();

        iSize = schemas.size();

        for (i = 0; i < iSize; i++) {
            dbAccItemFeeSumBalance = new DBAccItemFeeSumBalance();

            if (dbAccItemFeeSumBalance.getInfo(dbpool,
                                               getArr(i).getYearMonth(),
                                               getArr(i).getAccBookCode(),
                                               getArr(i).getCenterCode(),
                                               getArr(i).getBranchCode(),
                                               getArr(i).getItemCode(),
                                               getArr(i).getItemKind(),
                                               getArr(i).getClassCode(),
                                               getArr(i).getCarSort()) == 100) {
                vector.add((AccItemFeeSumBalanceSchema) schemas.get(i));
            } else {
                AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = (
                        AccItemFeeSumBalanceSchema) schemas.get(i);
                dbAccItemFeeSumBalance.setBalanceDest1(
                        accItemFeeSumBalanceSchema.getBalanceDest1());
                dbAccItemFeeSumBalance.update(dbpool);
            }
            j++;

            // Uses the same 1000-row-or-last-row flush rule as saveAll. When recent rows went to
            // update instead, the batch given to insertAll holds fewer rows, possibly none.
            if (j == 1000 || i == iSize - 1) {
                j = 0;
                dbAccItemFeeSumBalance.insertAll(dbpool, vector);
                vector = null;
                vector = new Vector();
            }
        }
    }

    /**
     * Same transaction wrapper as save(), but the rows go through the batched saveAll.
     */
    public void saveAll() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            dbpool.beginTransaction();
            saveAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /** Do cancel before execute the transaction dealing.
     * cancel -- 删除指定会计期间的数据
     * @throws Exception
     */
    public void cancel(DbPool dbpool, String iYearMonth) throws Exception {
        String strSqlStatement = "";
        // The period is quoted through sqlLiteral. Every row of that period is removed, whatever
        // its account book, branch, item or class.
        strSqlStatement = " DELETE FROM AccItemFeeSumBalance WHERE YearMonth= '" +
                          sqlLiteral(iYearMonth) + "'";
        dbpool.delete(strSqlStatement);
    }

    /**
     * Commits the delete on its own; the period run instead calls the pool form, so there the
     * delete rolls back together with the rest of the run.
     */
    public void cancel(String iYearMonth) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            dbpool.beginTransaction();
            cancel(dbpool, iYearMonth);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * saveFeeSumBalance -- 【当前月】进行营业费用数据汇总 ，分摊后
     * @throws UserException
     * @throws Exception
     */
    public void saveFeeSumBalance(DbPool dbpool, String iYearMonth) throws
            UserException, Exception {
        String strSQL = "";

        ResultSet resultSet;

        //初始化
        initArr();

        //查询本会计期间营业费用数据
        strSQL = " select yearmonth,accBookCode,centercode,branchcode,itemcode,itemkind,classcode,carsort,"  
                 +
                 "sum(balancedest1) balancedest1, "  
                 + 
                 "    sum(balancedest2+balancedest4) balancedest2,"  
                 +
                 "sum(balancedest3+balancedest5) balancedest3, "  
                 + 
                 "    '0.00' as  balancedest4," +
                 "'0.00' as  balancedest5," +
                 "'0.00' as  balancedest6,'' as flag " +
                 " from ACCITEMARTICLEBALANCE "+ 
                 " where yearmonth = '" + sqlLiteral(iYearMonth) + "' " +
                 " and ((classcode = 'D1' and carsort <> '00') or (classcode <> 'D1' and classcode <> '00' ))" +
                 " group by yearmonth,accBookCode,centercode,branchcode,itemcode,itemkind,classcode,carsort";
        System.out.println("汇总分摊后的营业费用数据" + strSQL);

        // Keeps D1 rows whose car sort is not 00, and rows of every class other than D1 and 00,
        // summed per the eight key columns. BalanceDest2 folds in BalanceDest4 and BalanceDest3
        // folds in BalanceDest5. BalanceDest4-6 come back as the text 0.00 and flag as an empty
        // string.
        resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
            AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = new AccItemFeeSumBalanceSchema();
            accItemFeeSumBalanceSchema.setYearMonth(resultSet.getString("yearmonth"));
            accItemFeeSumBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accItemFeeSumBalanceSchema.setCenterCode(resultSet.getString("centercode"));
            accItemFeeSumBalanceSchema.setBranchCode(resultSet.getString("branchcode"));
            accItemFeeSumBalanceSchema.setItemCode(resultSet.getString("itemcode"));
            accItemFeeSumBalanceSchema.setItemKind(resultSet.getString("itemkind"));
            accItemFeeSumBalanceSchema.setClassCode(resultSet.getString("classcode"));
            accItemFeeSumBalanceSchema.setCarSort(resultSet.getString("carsort"));
            // Amounts are kept as text built from getDouble, so a sum of 140 is stored as "140.0";
            // a NULL sum reads as 0 under JDBC and becomes "0.0".
            accItemFeeSumBalanceSchema.setBalanceDest1(""+resultSet.getDouble("balancedest1"));
            accItemFeeSumBalanceSchema.setBalanceDest2(""+resultSet.getDouble("balancedest2"));
            accItemFeeSumBalanceSchema.setBalanceDest3(""+resultSet.getDouble("balancedest3"));
            accItemFeeSumBalanceSchema.setBalanceDest4(""+resultSet.getDouble("balancedest4"));
            accItemFeeSumBalanceSchema.setBalanceDest5(""+resultSet.getDouble("balancedest5"));
            accItemFeeSumBalanceSchema.setBalanceDest6(""+resultSet.getDouble("balancedest6"));
            accItemFeeSumBalanceSchema.setFlag(resultSet.getString("flag"));
            setArr(accItemFeeSumBalanceSchema);
        }
        resultSet.close();
        
        //将险类 D1 各车别的数据汇总为车别 00
        strSQL = " select yearmonth,accBookCode,centercode,branchcode,itemcode,itemkind,classcode,'00' as carsort,"   
                   +
                   "sum(balancedest1) balancedest1, "  
                   +
                   "    sum(balancedest2+balancedest4) balancedest2,"  
                   +
                   "sum(balancedest3+balancedest5) balancedest3, "  
                   +
                       "    '0.00' as  balancedest4," +
                       "'0.00' as  balancedest5," +
                       "'0.00' as  balancedest6,'' as flag " +
                       " from ACCITEMARTICLEBALANCE "+
                       " where yearmonth = '" + sqlLiteral(iYearMonth) + "' " +
                       " and classcode = 'D1' and carsort <> '00'" + 
                       " group by yearmonth,accBookCode,centercode,branchcode,itemcode,itemkind,classcode";

        // Rolls the same D1 rows up across car sorts into one row per key with car sort 00.
        // Example: D1 rows for car sorts 01 and 02 with BalanceDest1 100 and 40 give two rows from
        // the first query and one 00 row of 140 here, so the list holds both the detail and the
        // total.
        resultSet = dbpool.query(strSQL);
        while(resultSet.next()){
           AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = new AccItemFeeSumBalanceSchema();
           accItemFeeSumBalanceSchema.setYearMonth(resultSet.getString("yearmonth"));
           accItemFeeSumBalanceSchema.setAccBookCode(resultSet.getString("accBookCode"));
           accItemFeeSumBalanceSchema.setCenterCode(resultSet.getString("centercode"));
           accItemFeeSumBalanceSchema.setBranchCode(resultSet.getString("branchcode"));
           accItemFeeSumBalanceSchema.setItemCode(resultSet.getString("itemcode"));
           accItemFeeSumBalanceSchema.setItemKind(resultSet.getString("itemkind"));
           accItemFeeSumBalanceSchema.setClassCode(resultSet.getString("classcode"));
           accItemFeeSumBalanceSchema.setCarSort(resultSet.getString("carsort"));
           accItemFeeSumBalanceSchema.setBalanceDest1(""+resultSet.getDouble("balancedest1"));
           accItemFeeSumBalanceSchema.setBalanceDest2(""+resultSet.getDouble("balancedest2"));
           accItemFeeSumBalanceSchema.setBalanceDest3(""+resultSet.getDouble("balancedest3"));
           accItemFeeSumBalanceSchema.setBalanceDest4(""+resultSet.getDouble("balancedest4"));
           accItemFeeSumBalanceSchema.setBalanceDest5(""+resultSet.getDouble("balancedest5"));
           accItemFeeSumBalanceSchema.setBalanceDest6(""+resultSet.getDouble("balancedest6"));
           accItemFeeSumBalanceSchema.setFlag(resultSet.getString("flag"));
           setArr(accItemFeeSumBalanceSchema);
       }
       resultSet.close();

        // 调用保存方法
        if (getSize() > 0) {
            // Rows from both queries share one list and are written in batches by saveAll; with no
            // source rows for the period nothing is written.
            saveAll(dbpool);
        }
    }

    /**
     * 特殊处理
     * @param dbpool DbPool
     * @param iYearMonth 会计期间
     * @throws UserException
     * @throws Exception
     */
    public void specialDeal(DbPool dbpool, String iYearMonth) throws
            UserException, Exception {
        String strSQL = "";
        String strSumFeeData = "";
        double tempSumFeeData = 0;

        ResultSet resultSet;

        //初始化
        initArr();

        //查询营业费用基础数据
        strSQL = " select yearmonth,accBookCode,centercode,branchcode,itemcode,sum(balancedest1+balancedest2+balancedest3) balancedest1"
                 +
                 " from ACCITEMFEESUMBALANCE "
                 +
                 " where yearmonth = '" + sqlLiteral(iYearMonth) + "' "
                 +
                 " and carsort = '00'"
                 +
                 " group by yearmonth,accBookCode,centercode,branchcode,itemcode";
        // Reads back the car-sort 00 rows, including the D1 totals that saveFeeSumBalance just
        // wrote in this transaction. It totals BalanceDest1+2+3 per period, account book, center,
        // branch and item across item kinds and classes, so this step must follow
        // saveFeeSumBalance on the same pool.
        resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = new
                    AccItemFeeSumBalanceSchema();
            accItemFeeSumBalanceSchema.setYearMonth(resultSet.getString(
                    "yearmonth"));
            accItemFeeSumBalanceSchema.setAccBookCode(resultSet.getString(
                    "accBookCode"));
            accItemFeeSumBalanceSchema.setCenterCode(resultSet.getString(
                    "centercode"));
            accItemFeeSumBalanceSchema.setBranchCode(resultSet.getString(
                    "branchcode"));
            accItemFeeSumBalanceSchema.setItemCode(resultSet.getString(
                    "itemcode"));
            // Each total becomes a candidate row under fixed keys: item kind 30, class D, car sort
            // 00. Only BalanceDest1 carries an amount, and the other five are 0.00.
            accItemFeeSumBalanceSchema.setItemKind("30");
            accItemFeeSumBalanceSchema.setClassCode("D");
            accItemFeeSumBalanceSchema.setCarSort("00");
            accItemFeeSumBalanceSchema.setBalanceDest1("" +
                    resultSet.getDouble(
                    "balancedest1"));
            accItemFeeSumBalanceSchema.setBalanceDest2("0.00");
            accItemFeeSumBalanceSchema.setBalanceDest3("0.00");
            accItemFeeSumBalanceSchema.setBalanceDest4("0.00");
            accItemFeeSumBalanceSchema.setBalanceDest5("0.00");
            accItemFeeSumBalanceSchema.setBalanceDest6("0.00");

            setArr(accItemFeeSumBalanceSchema);
        }
        resultSet.close();

        // 计算营业费用数值
        for (int i = 0; i < getSize(); i++) {
            // Looks up the ledger balance for this one branch. Flag 2 matches the branch against
            // column f26, with account type 01 and direction 00, and 00 adds no direction filter.
            String[] arrBranchcode = new String[1];
            arrBranchcode[0] = getArr(i).getBranchCode();
            strSumFeeData = getJFData(dbpool, arrBranchcode,
                                      "2",
                                      "01",
                                      getArr(i).getAccBookCode(),
                                      getArr(i).getItemCode(),
                                      "00",
                                      getArr(i).getYearMonth());

            tempSumFeeData = Double.parseDouble(strSumFeeData);
            // The row's value becomes ledger balance minus the fee total. Example: a ledger
            // balance of 1000.0 and a fee total of 950.0 leave 50.0 in BalanceDest1; equal figures
            // give 0.0.
            tempSumFeeData = tempSumFeeData -
                             Double.parseDouble(getArr(i).getBalanceDest1());

            // Rows with a zero difference are dropped. After the removal, i-- makes the loop test
            // the row that moved into slot i instead of skipping it.
            if (tempSumFeeData == 0.0) {
                remove(i);
                i--;
            } else {
                getArr(i).setBalanceDest1(Str.chgStrZero(String.valueOf(
                        tempSumFeeData)));
            }
        }

        // 判断表中是否存在这种情况的数据记录，如果存在，需要更新
        for (int i = 0; i < getSize(); i++) {

            // A new DB object per row, so getInfo state for one key is never used for another
            // key's update.
            DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new
                    DBAccItemFeeSumBalance();

            // When getInfo returns 0 for this key, only BalanceDest1 is set and updated through
            // that object, and the row leaves the list with the same i-- step. The rows still left
            // are inserted by saveAll below.
            if (dbAccItemFeeSumBalance.getInfo(dbpool,
                                               getArr(i).getYearMonth(),
                                               getArr(i).getAccBookCode(),
                                               getArr(i).getCenterCode(),
                                               getArr(i).getBranchCode(),
                                               getArr(i).getItemCode(),
                                               getArr(i).getItemKind(),
                                               getArr(i).getClassCode(),
                                               getArr(i).getCarSort()) == 0) {
                AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = (
                        AccItemFeeSumBalanceSchema) schemas.get(i);
                dbAccItemFeeSumBalance.setBalanceDest1(
                        accItemFeeSumBalanceSchema.getBalanceDest1());
                dbAccItemFeeSumBalance.update(dbpool);
                remove(i);
                i--;
            }
        }

        // 调用保存方法
        if (getSize() > 0) {
            saveAll(dbpool);
        }
    }


    /**
     * saveAllToFeeSumBalance -- 总公司境内统计的营业费用分摊率，分摊到各地区机构
     * @throws UserException
     * @throws Exception
     */
    public void saveAllToFeeSumBalance(DbPool dbpool, String iYearMonth) throws
            UserException, Exception {

        DBAccItemFeeSumBalance dbAccItemFeeSumBalance = new
                DBAccItemFeeSumBalance();

        String strSQL = "";
        ResultSet resultSet;

        String accBookCode = ""; //(y) 账簿
        String centerCode = ""; //(y) 核算单位
        String branchCode = ""; //(y) 系统机构

        String itemCode = ""; //(y) 项目
        String itemKind = ""; //(y) 小项目
        String classCode = ""; //(y) 险类
        String carSort = ""; //(y) 车别

        int intResult = 0;

        String iBranchCode = ""; //被选中的机构组

        // BRANCH_31000000 holds a comma-separated list of branch codes. The list is prefixed with
        // '' so the IN clause always has an entry: A,B becomes '','A','B'.
        iBranchCode = SysConst.getProperty("BRANCH_31000000");
        String[] iBranch = StringUtils.split(iBranchCode, ","); //允许执行的机构
        iBranchCode = "''";
        for (int i = 0; i < iBranch.length; i++) {
            iBranchCode += ",'" + iBranch[i] + "'";
        }

        //初始化
        initArr();

        //查询营业费用基础数据
        strSQL = "select a.yearmonth,a.accBookCode,b.centercode,b.branchcode,a.itemcode,a.itemkind,b.classcode,b.carsort, "
                 +
                 "    sum(a.balancedest1*b.sumpremiumrate) as balancedest4, "
                 +
                 "   sum(a.balancedest2*b.sumpremiumrate) as balancedest5, "
                 +
                 "   sum(a.balancedest3*b.sumpremiumrate) as balancedest6 "
                 +
                 "from ACCITEMFEESUMBALANCE a,ACCPRPSTATBRANCHRATE b "
                 +
                 "where a.yearmonth = '" + sqlLiteral(iYearMonth) + "' " +
                 "and a.branchcode in (" + iBranchCode + ") "
                 +
                 "    and a.classcode <> '00' "
                 +
                 "    and a.yearmonth = b.yearmonth " + 
                 "    and a.accBookCode = b.accBookCode " + 
                 "    and a.classcode = b.classcode and a.carsort = b.carsort " +
                 " group by a.yearmonth,a.accBookCode,b.centercode,b.branchcode,a.itemcode,a.itemkind,b.classcode,b.carsort";
        System.out.println("总公司营业费用摊入各地区机构" + strSQL);

        // Each fee row of a listed branch joins every rate row with the same period, account book,
        // class and car sort. Its three amounts are multiplied by sumpremiumrate and summed under
        // the rate row's center and branch. Example: BalanceDest1 1000 with a rate of 0.25 gives
        // 250 in BalanceDest4 for that branch. Class 00 fee rows are excluded.
        resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {

            AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = new
                    AccItemFeeSumBalanceSchema();

            accItemFeeSumBalanceSchema.setYearMonth(resultSet.getString(
                    "yearmonth")); //会计期间
            accItemFeeSumBalanceSchema.setAccBookCode(resultSet.getString(
                    "accBookCode")); //(y) 账簿
            accItemFeeSumBalanceSchema.setCenterCode(resultSet.getString(
                    "centercode")); //(y) 核算单位
            accItemFeeSumBalanceSchema.setBranchCode(resultSet.getString(
                    "branchcode")); //(y) 系统机构
            accItemFeeSumBalanceSchema.setItemCode(resultSet.getString(
                    "itemcode")); //(y) 项目
            accItemFeeSumBalanceSchema.setItemKind(resultSet.getString(
                    "itemkind")); //(y) 小项目
            accItemFeeSumBalanceSchema.setClassCode(resultSet.getString(
                    "classcode")); //(y) 险类
            accItemFeeSumBalanceSchema.setCarSort(resultSet.getString(
                    "carsort")); //(y) 车别

            accItemFeeSumBalanceSchema.setBalanceDest4("" +
                    resultSet.getDouble("balancedest4"));
            accItemFeeSumBalanceSchema.setBalanceDest5("" +
                    resultSet.getDouble("balancedest5"));
            accItemFeeSumBalanceSchema.setBalanceDest6("" +
                    resultSet.getDouble("balancedest6"));

            // These list rows carry only the keys and BalanceDest4-6; BalanceDest1-3 are not set
            // from the query.
            setArr(accItemFeeSumBalanceSchema);
        }
        
        resultSet.close();

        // 调用保存方法
        //保存前 判断数据库中是否存在该条记录，如果存在仅执行更新动作
        for (int i = 0; i < getSize(); i++) {

            accBookCode = getArr(i).getAccBookCode();
            centerCode = getArr(i).getCenterCode();
            branchCode = getArr(i).getBranchCode();
            itemCode = getArr(i).getItemCode();
            itemKind = getArr(i).getItemKind();
            classCode = getArr(i).getClassCode();
            carSort = getArr(i).getCarSort();

            // One DB object is reused for every lookup in this loop. A result of 100 inserts a new
            // row, and any other result updates BalanceDest4-6 through that object.
            intResult = dbAccItemFeeSumBalance.getInfo(dbpool, iYearMonth,
                    accBookCode,
                    centerCode,
                    branchCode,
                    itemCode,
                    itemKind,
                    classCode,
                    carSort);
            if (intResult == 100) {
                // A fresh schema is built for the insert so BalanceDest1-3 are written as 0.00
                // instead of being left unset. Its period comes from the list row, while the
                // lookup above used iYearMonth.
                AccItemFeeSumBalanceSchema accItemFeeSumBalanceSchema = new
                        AccItemFeeSumBalanceSchema();

                accItemFeeSumBalanceSchema.setYearMonth(getArr(i).getYearMonth()); //会计期间
                accItemFeeSumBalanceSchema.setAccBookCode(getArr(i).getAccBookCode()); //(y) 账簿
                accItemFeeSumBalanceSchema.setCenterCode(getArr(i).getCenterCode()); //(y) 核算单位
                accItemFeeSumBalanceSchema.setBranchCode(getArr(i).getBranchCode()); //(y) 系统机构
                accItemFeeSumBalanceSchema.setItemCode(getArr(i).getItemCode()); //(y) 项目
                accItemFeeSumBalanceSchema.setItemKind(getArr(i).getItemKind()); //(y) 小项目
                accItemFeeSumBalanceSchema.setClassCode(getArr(i).getClassCode()); //(y) 险类
                accItemFeeSumBalanceSchema.setCarSort(getArr(i).getCarSort()); //(y) 车别

                accItemFeeSumBalanceSchema.setBalanceDest1("0.00");
                accItemFeeSumBalanceSchema.setBalanceDest2("0.00");
                accItemFeeSumBalanceSchema.setBalanceDest3("0.00");

                accItemFeeSumBalanceSchema.setBalanceDest4(getArr(i).getBalanceDest4());
                accItemFeeSumBalanceSchema.setBalanceDest5(getArr(i).getBalanceDest5());
                accItemFeeSumBalanceSchema.setBalanceDest6(getArr(i).getBalanceDest6());

                dbAccItemFeeSumBalance.setSchema(
                        accItemFeeSumBalanceSchema);
                dbAccItemFeeSumBalance.insert(dbpool);
            } else {
                // Only the three spread amounts are set before update; BalanceDest1-3 written by
                // the earlier steps are not assigned here.
                dbAccItemFeeSumBalance.setBalanceDest4(getArr(i).getBalanceDest4());
                dbAccItemFeeSumBalance.setBalanceDest5(getArr(i).getBalanceDest5());
                dbAccItemFeeSumBalance.setBalanceDest6(getArr(i).getBalanceDest6());
                dbAccItemFeeSumBalance.update(dbpool);
            }
        }
    }

    /**
     * 用一个方法解析摊回费用、支出费用、结存费用
     * 当中心代码拥有多个时用in语句进行数据过虑，只能用于查询yearmonth期间数据
     */
    public String getJFData(DbPool dbpool, String[] strCenterCode,
                            String strCenterFlag, String strAccType,
                            String strAccCode,
                            String strItemCode, String strDirectionIdx,
                            String strYearMonth) throws SQLException,
            UserException, Exception {

        String strData = "";
        String strWherePart = "";
        String strWherePartTmp = "";
        String strDirectionIdx1 = "";
        // The direction value loses its first two characters: 0105 becomes 05, and 00 becomes
        // empty, which is turned back into 00 below. strDirectionIdx must be empty or at least two
        // characters long for substring(2, ...).
        if (!strDirectionIdx.equals("")) {
            strDirectionIdx1 = strDirectionIdx.substring(2,
                    strDirectionIdx.length());
        } else {
            strDirectionIdx1 = strDirectionIdx;
        }

        ResultSet rs = null;
        try {

            String strTemp = "";
            // Builds an IN list with each code quoted through sqlLiteral, so {A, B} gives
            // ('A','B') . The array needs at least one code for the list to get its opening
            // parenthesis.
            for (int i = 0; i < strCenterCode.length; i++) {
                if (i == 0) {
                    strTemp = "('" + sqlLiteral(strCenterCode[i]) + "'";
                } else {
                    strTemp = strTemp + ",'" + sqlLiteral(strCenterCode[i]) + "'";
                }
            }
            strTemp = strTemp + ") ";
            if (strDirectionIdx1.equals("")) {
                strDirectionIdx1 = "00";
            }
            // 1--核算单位，2--机构
            if (strCenterFlag.equals("1")) {
                //会计期间的月份部分为 JS 时取 BalanceKind 为 6 的数据
                if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                    // strYearMonth must have at least six characters after trimming for
                    // substring(4, 6). Flag 1 filters on CenterCode, and DirectionIdx must end
                    // with the shortened direction, so 00 matches any index ending in 00.
                    strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                                   "' AND AccBookCode='" +
                                   sqlLiteral(strAccCode) + "' AND YearMonth='" +
                                   sqlLiteral(strYearMonth)
                                   + "' AND ItemCode='" + sqlLiteral(strItemCode) +
                                   "' AND CenterCode In " +
                                   strTemp + " AND BalanceKind='6' AND DirectionIdx like '%" + sqlLiteral(strDirectionIdx1) +
                                   "' ORDER BY BalanceKind DESC";
                } else {
                    strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                                   "' AND AccBookCode='" +
                                   sqlLiteral(strAccCode) + "' AND YearMonth='" +
                                   sqlLiteral(strYearMonth)
                                   + "' AND ItemCode='" + sqlLiteral(strItemCode) +
                                   "' AND CenterCode In " +
                                   strTemp + " AND BalanceKind='3' AND DirectionIdx like '%" + sqlLiteral(strDirectionIdx1) +
                                   "' ORDER BY BalanceKind DESC";
                }
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalance ";
                // The balance is debit minus credit summed over the main table, then the same
                // filter summed over the trace table is added. Example: debit 500 and credit 200
                // give 300.0, and trace rows with debit 50 and credit 0 raise it to 350.0.
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = dbDebit - dbCredit + "";
                }
                rs.close();
                // A SUM over no rows is NULL, which getDouble reads as 0, so strData normally
                // holds a number here. The empty check covers a query that returns no row at all.
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccSumBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
                }
                rs.close();
            } else if (strCenterFlag.equals("2")) {
                if (strYearMonth.trim().substring(4, 6).equals("JS")) {
                    // Flag 2 matches the codes against column f26 instead of CenterCode and puts
                    // no condition on BalanceKind.
                    strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                                   "' AND AccBookCode='" +
                                   sqlLiteral(strAccCode) + "' AND YearMonth='" +
                                   sqlLiteral(strYearMonth)
                                   + "' AND ItemCode='" + sqlLiteral(strItemCode) +
                                   "' AND f26 In " + strTemp;
                } else {
                    strWherePart = " Where AccBookType='" + sqlLiteral(strAccType) +
                                   "' AND AccBookCode='" +
                                   sqlLiteral(strAccCode) + "' AND YearMonth='" +
                                   sqlLiteral(strYearMonth)
                                   + "' AND ItemCode='" + sqlLiteral(strItemCode) +
                                   "' AND f26 In " + strTemp;
                }
                // A direction filter is added only for a value other than empty or 00; specialDeal
                // passes 00, so its lookups span all directions.
                if (!strDirectionIdx.equals("") && !strDirectionIdx.equals("00")) {
                    strWherePart += " AND DirectionIdx like '%" + sqlLiteral(strDirectionIdx1) +
                                    "'";
                }
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccdetailBalance ";
                // Same debit-minus-credit sum as for flag 1, over AccdetailBalance and then
                // AccdetailBalTrace, added together.
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = dbDebit - dbCredit + "";
                }
                rs.close();
                if (strData == null || strData.trim().equals("")) {
                    strData = "0.0";
                }
                strWherePartTmp =
                        "Select Sum(DebitDest) As DebitDest,Sum(CreditDest) As CreditDest From AccdetailBalTrace ";
                rs = dbpool.query(strWherePartTmp + strWherePart);
                if (rs.next()) {
                    double dbDebit = rs.getDouble("DebitDest");
                    double dbCredit = rs.getDouble("CreditDest");
                    strData = Double.parseDouble(strData) + (dbDebit - dbCredit) + "";
                }
                rs.close();
            } else {
                // Any flag other than 1 or 2 is rejected before a query runs.
                throw new UserException( -98, -1167, "",
                                        "无效的centerflag");
            }
        } catch (SQLException se) {
            // Errors are printed and rethrown unchanged. The finally block closes a result set
            // left open, and JDBC allows close on one already closed.
            System.out.println(se.getMessage());
            throw se;
        } catch (Exception e) {
            System.out.println(e.getMessage());
            throw e;
        } finally {
            if (rs != null) {
                rs.close();
            }
        }
        return Str.chgStrZero(strData);
    }


    /**
     * GetBLAccItemFeeSumBalance.
     */
    public void getBLAccItemFeeSumBalance(DbPool dbpool,
                                          String iYearMonth) throws
            UserException, Exception {
        // 删除已计算出的数据
        cancel(dbpool, iYearMonth);

        // The order matters. cancel clears the period so a rerun does not add rows twice,
        // specialDeal reads what saveFeeSumBalance wrote, and saveAllToFeeSumBalance reads both.
        // All steps use the caller's pool, so one commit or rollback covers the whole period.
        saveFeeSumBalance(dbpool, iYearMonth); // 分摊后上月结存、本月摊回、支出

        specialDeal(dbpool, iYearMonth); // 特殊处理

        saveAllToFeeSumBalance(dbpool, iYearMonth); // 中心上月结存、本月分摊、支出

    }

    /**
     * Same run as the pool form, on a pool opened from the ddccDataSource property.
     */
    public void getBLAccItemFeeSumBalance(String iYearMonth) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("ddccDataSource"));
        try {
            // The whole run is one transaction. A failure rolls it back and is
            // rethrown.
            dbpool.beginTransaction();
            getBLAccItemFeeSumBalance(dbpool, iYearMonth);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 将字符串转换为SQL字符串常量的内容（单引号加倍）
     */
    private static String sqlLiteral(String value) {
        // Doubles each single quote so the value stays inside a quoted SQL literal: a'b becomes
        // a''b. A null stays null and shows as the text null once concatenated.
        return value == null ? null : value.replace("'", "''");
    }

    private static void showUsage() {
        System.out.println(
                "     Usage: java BLAccItemFeeSumBalance {conf} [yearMonth]");
        System.out.println("            conf: SysConstConfig.xml file");
        System.out.println("            yearMonth: 需要计算营业费用数据汇总的会计期间");
    }

    public static void main(String[] args) throws UserException, Exception {
        // Used only to work out the previous period when no period argument is given.
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String iYearMonth = "";
        
        // Arguments are the config file path and an optional period. With none, or with more than
        // two, the usage text is printed and the program exits with status 0.
        if (args.length < 1) {
            showUsage();
            System.exit(0);
            
        } else if (args.length == 1) {
        	// no period given: use the month before the current one
        	iYearMonth = blAccMonthTrace.getPreYearMonth(DateTime.current().
                        toString().substring(0, 4) +
		                        DateTime.current().toString().substring(5, 7)); // Year and Month, yyyyMM
		} else if(args.length == 2) {
			// The period is used exactly as given; its format is not checked here.
			iYearMonth = args[1]; // Year and Month, yyyyMM
		} else if (args.length > 2) {
            showUsage();

            System.exit(0);
        }

        FILELOG.init("AccItemFeeSumBalance_system.log",
                     "AccItemFeeSumBalance_exception.log");
        FILELOG.println(">>AccItemFeeSumBalance Start Time: " +
                        DateTime.current().toString());

        // Loads the configuration from args[0]; the PRPDB properties below can only be read after
        // this call.
        SysConst.init(args[0], false);
        BLAccItemFeeSumBalance blAccItemFeeSumBalance = new
                BLAccItemFeeSumBalance();

        DbPool dbpool = new DbPool();
        try {
            String strUrl = SysConst.getProperty("PRPDB_URL");
            String strUser = SysConst.getProperty("PRPDB_USER");
            String strPwd = SysConst.getProperty("PRPDB_PASSWORD");
            // Connects with the configured PRPDB URL, user and password instead of the
            // ddccDataSource pool used by the wrapper methods. The whole period run is then one
            // transaction.
            dbpool.openOra(strUrl, strUser, strPwd);
            dbpool.beginTransaction();

            blAccItemFeeSumBalance.getBLAccItemFeeSumBalance(dbpool, iYearMonth);

            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            FILELOG.println("AccItemFeeSumBalance 自动转失败 " +
                            DateTime.current().toString());
            FILELOG.println(ex.getMessage());
            FILELOG.printException(ex);

            // A failure here is logged and rethrown after the rollback.
            throw ex;
        } finally {
            dbpool.close();
        }

        // The end-time line is written only after a successful commit, because a failure is
        // rethrown from the catch before reaching it.
        FILELOG.println("<<AccItemFeeSumBalance End Time: " +
                        DateTime.current().toString());
    }
}
