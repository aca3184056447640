/*
 * Keeps an in-memory list of AccItemArticleBalanceClaimfy rows and runs a level-by-level split of
 * grouped balances across centers, using stored rate rows. shareFeeClaimFy walks company levels 0
 * to 5. For each level it can rebuild the accdsharecompanyClaimfy mapping, has BLAccDmiddleClaimfy
 * and BLAccPrpStatRateClaimfy build their data, and then calls shareToComRisk. That step reads the
 * distinct share centers of the level and calls the public and private split methods once per
 * business type. Each split method sums source balances, creates one new row per rate row with the
 * last row taking the rounding remainder, and batch-inserts through saveAll on the caller's pool.
 * Nothing here commits, so the caller owns the transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalanceClaimfy;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.account.schema.AccPrpStatRateClaimfySchema;
import com.sylarix.utiall.blsvr.BLPrpDrisk;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Combines a list wrapper (initArr, setArr, getArr, remove, getSize, query, save, saveAll) with
 * the split routines; each split routine builds a fresh instance of this class as a buffer for the
 * rows it creates.
 */
public class BLAccItemArticleBalanceClaimfy {

  // 数组，定义
  private Vector schemas = new Vector();

  // 集合对象操作
  // 初始化集合
  public void initArr() throws Exception {
    // Assigns a new empty Vector rather than clearing the old one, so size drops to 0 and later
    // setArr calls start from index 0.
    schemas = new Vector();
  }

  // 向集合增加记录
  public void setArr(AccItemArticleBalanceClaimfySchema iAccItemArticleBalanceClaimfySchema)
      throws Exception {
    try {
      // Appends at the end with no checks; Vector accepts null and duplicate entries, and save or
      // saveAll would pass them on as they are.
      schemas.add(iAccItemArticleBalanceClaimfySchema);
    }
    catch (Exception e) {
      throw e;
    }
  }

  // 获得第index条记录
  public AccItemArticleBalanceClaimfySchema getArr(int index) throws Exception {
    AccItemArticleBalanceClaimfySchema accItemArticleBalanceClaimfySchema = null;
    try {
      // Vector.get throws ArrayIndexOutOfBoundsException for an index below 0 or at or past
      // getSize(); the catch rethrows it unchanged.
      accItemArticleBalanceClaimfySchema = (AccItemArticleBalanceClaimfySchema) schemas.
          get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return accItemArticleBalanceClaimfySchema;
  }

  // 删除第index条记录
  public void remove(int index) throws Exception {
    try {
      // Vector.remove shifts every later element down by one, so indexes read before the call no
      // longer match after it.
      schemas.remove(index);
    }
    catch (Exception e) {
      throw e;
    }
  }

  // 获得集合长度
  public int getSize() throws Exception {
    return schemas.size();
  }

  // 根据条件返回所有结果
  public void query(String iWherePart) throws UserException, Exception {
    // The limit comes from the QUERY_LIMIT_COUNT system property after trimming; a value that is
    // not an integer makes Integer.parseInt throw NumberFormatException before any query runs.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                                       trim()));
  }

  // 根据条件返回iLimitCount条结果
  // iLimitCount: -1不进行验证
  public void query(String iWherePart, int iLimitCount) throws UserException,
      Exception {
    String strSqlStatement = ""; ;
    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

    // 如果需要验证记录个数的话
    if (iLimitCount > 0) {
      // The count uses the same where-part as the select; when it is over the limit,
      // UserException(-98, -1003) is thrown before initArr, so the list keeps its previous
      // contents.
      if (dbAccItemArticleBalanceClaimfy.getCount(iWherePart) > iLimitCount) {
        throw new UserException( -98, -1003, "BLAccItemArticleBalanceClaimfy.query");
      }
    }

    this.initArr();
    // iWherePart is appended as raw SQL after WHERE, so the caller must pass a complete predicate
    // without the keyword; an empty string leaves a bare WHERE.
    strSqlStatement = " SELECT * FROM AccItemArticleBalanceClaimfy WHERE " +
                      iWherePart;
    // The list from findByConditions becomes the new contents, which replaces the empty Vector
    // that initArr just set.
    schemas = dbAccItemArticleBalanceClaimfy.findByConditions(strSqlStatement);
  }

  // 根据条件返回所有结果
  public void query(DbPool dbpool, String iWherePart) throws UserException,
      Exception {
    // Same default-limit lookup as the one-argument query, but the rows are then read through the
    // caller's pool.
    query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
        "QUERY_LIMIT_COUNT").trim()));
  }

  // 根据条件返回iLimitCount条结果
  // iLimitCount: -1不进行验证
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
      UserException, Exception {
    String strSqlStatement = ""; ;
    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

    // 如果需要验证记录个数的话
    if (iLimitCount > 0) {
      // The count is taken with the single-argument getCount, not through dbpool; only the select
      // below uses the caller's connection.
      if (dbAccItemArticleBalanceClaimfy.getCount(iWherePart) > iLimitCount) {
        throw new UserException( -98, -1003, "BLAccItemArticleBalanceClaimfy.query");
      }
    }
    // Reset happens only after the limit check passes, so a rejected query leaves the old rows in
    // place.
    this.initArr();
    strSqlStatement = " SELECT * FROM AccItemArticleBalanceClaimfy WHERE " +
                      iWherePart;
    // Reads through the caller's pool, so the select runs on that connection and can see that
    // connection's uncommitted inserts.
    schemas = dbAccItemArticleBalanceClaimfy.findByConditions(dbpool,
        strSqlStatement);
  }

  // 保存集合中所有记录
  public void save(DbPool dbpool) throws Exception {
    // One DB helper is reused for every row; setSchema loads the row before each insert.
    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

    int i = 0;
    // Rows are inserted one at a time in list order; if one insert throws, the loop stops and the
    // earlier inserts stay on the caller's pool until it commits or rolls back.
    for (i = 0; i < schemas.size(); i++) {
      dbAccItemArticleBalanceClaimfy.setSchema( (AccItemArticleBalanceClaimfySchema) schemas.get(i));
      dbAccItemArticleBalanceClaimfy.insert(dbpool);
    }
  }

  // 保存集合中所有记录
  public void save() throws Exception {
    // Opens its own pool from the DDCCDATASOURCE property, so the save runs as an independent
    // transaction and not inside any caller's.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try {
      // Every insert from save(dbpool) shares this one transaction: either all rows commit or the
      // catch rolls all of them back.
      dbpool.beginTransaction();

      save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception e) {
      // Rollback runs before the exception is rethrown, and finally closes the pool on both the
      // success path and the failure path.
      dbpool.rollbackTransaction();
      throw e;
    }
    finally {
      dbpool.close();
    }
  }

  /**
   * Batched counterpart of save(dbpool): it hands rows to insertAll in groups of at most 1000
   * rather than one insert per row.
   */
  public void saveAll(DbPool dbpool) throws Exception {
    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

    // i walks the whole list, while j counts rows in the batch being built and is reset after each
    // flush.
    int i = 0;
    int j = 0;

    int iSize = 0;

    // Holds the batch being built; an empty list never enters the loop, so insertAll is never
    // called.
    Vector vector = new Vector();
    //分批处理
    iSize = schemas.size();
    // A batch is flushed when it reaches 1000 rows or at the last index; for example, 2500 rows go
    // out as 1000, 1000 and 500, and 3 rows go out as one batch of 3.
    for (i = 0; i < iSize; i++) {
      vector.add( (AccItemArticleBalanceClaimfySchema) schemas.get(i));

      // 每完成1000条做一个完成
      if (++j == 1000 || i == (iSize - 1)) {
        // 重新计数
        j = 0;

        // Batches go through the caller's pool without any commit here, so with saveAll(dbpool)
        // all batches share the caller's transaction.
        dbAccItemArticleBalanceClaimfy.insertAll(dbpool, vector);

        vector = null;
        // A new Vector per batch means rows that were already flushed are never sent to insertAll
        // a second time.
        vector = new Vector();
      }
    }
  }

  /**
   * Same transaction wrapper as save() but around the batched saveAll; the data source name comes
   * from the ddccDataSource property key.
   */
  public void saveAll() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("ddccDataSource"));

    try {
      // All batches commit together; a failure in any batch rolls back every earlier batch,
      // because none of them was committed separately.
      dbpool.beginTransaction();
      saveAll(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally {
      // The pool is closed in finally, so the connection is released on both commit and rollback.
      dbpool.close();
    }
  }

  /***
   * 生成共保，再保生成的所有处理
   * @param dbpool DbPool
   * @param yearMonth String
   * @param flag String
   * @param strClassCode String
   * @param isDrawShareCom boolean
   * @param startDate String
   * @param startZCDate String
   * @param endDate String
   * @throws Exception
   */
  public void shareFeeClaimFy(DbPool dbpool, String yearMonth, String flag,
                              String strClassCode, boolean isDrawShareCom,
                              String startDate, String startZCDate,
                              String endDate) throws Exception {
    // Both helpers are created once and reused for all six passes (levels 0 to 5). In each pass
    // the steps run in a fixed order: mapping, middle data, rates, and then the split, which reads
    // the mapping and the rates.
    BLAccDmiddleClaimfy blAccDmiddleClaimfy = new BLAccDmiddleClaimfy();
    BLAccPrpStatRateClaimfy blAccPrpStatRateClaimfy = new
        BLAccPrpStatRateClaimfy();
    // 根据共保分摊公司生成层级关系
    for (int comlevel = 0; comlevel <= 5; comlevel++) {
      //生成第一级共保分摊机构
      if (isDrawShareCom) {
        // With isDrawShareCom false, the split for this level reads whatever
        // accdsharecompanyClaimfy rows already exist for the month, level and flag.
        createShareComDataClaimFy(dbpool, yearMonth, comlevel, flag);
      }
      //生成共保分摊的中间表数据
      blAccDmiddleClaimfy.drawMiddleData(dbpool, yearMonth, comlevel, flag,
                                         startDate, startZCDate, endDate,
                                         strClassCode);
      //生成共保分摊比例表数据
      blAccPrpStatRateClaimfy.createRiskRatePublic(dbpool, yearMonth, comlevel, flag,
          strClassCode);
      // Class code "00" gets only the public rates; any other class code also gets the private
      // rates, which matches the private split calls in shareClaimFyToComRisk.
      if (!"00".equals(strClassCode)) {
        blAccPrpStatRateClaimfy.createRiskRatePrivate(dbpool, yearMonth, comlevel,
            flag, strClassCode);
      }

      //生成共保分摊的科目余额表
      shareToComRisk(dbpool, yearMonth, comlevel, flag, strClassCode);
    }

  }

  /**
     * 生成共保，再保，比例关系表
     * @param dbpool DbPool
     * @param strYearMonth String
     * @param comLevel int
     * @param flag String
     * @param strClassCode String
     * @throws Exception
     */
    public void shareToComRisk(DbPool dbpool, String strYearMonth
                               , int comLevel, String flag, String strClassCode) throws
        Exception {
      // 按照公司进行处理
      shareClaimFyToComRisk(dbpool, strYearMonth, comLevel, flag, strClassCode);
    }

    /**
     * 生成共保费用、再保费用
     * @param dbpool DbPool
     * @param strYearMonth String
     * @param comLevel int
     * @param flag String
     * @param strClassCode String
     * @throws Exception
     */
    public void shareClaimFyToComRisk(DbPool dbpool, String strYearMonth,
                                      int comLevel, String flag,
                                      String strClassCode) throws Exception {
      // comLevel, flag and strYearMonth are quoted into the SQL text; DISTINCT yields each share
      // center code once for the level.
      String strSql = "Select Distinct y.sharecentercode " +
                      " From accdsharecompanyClaimfy y Where   y.comlevel='" + comLevel +
                      "' " +
                      "And y.shareflag='" + flag + "' " +
                      "And y.yearmonth='" + strYearMonth + "' ";
      // Runs on the caller's pool, so it sees mapping rows that createShareComDataClaimFy inserted
      // earlier in the same pass.
      ResultSet rs = dbpool.executeQuery(strSql);

      // The map is used as a set of center codes; HashMap iteration order is unspecified, so
      // centers are split in no fixed order.
      Map shareComMap = new HashMap();

      while (rs.next()) {
        shareComMap.put(rs.getString(1), rs.getString(1));
      }

      Iterator it = shareComMap.keySet().iterator();

      while (it.hasNext()) {
        String strCenterCode = (String) it.next();
        // Flag "0" splits business types "1" and "3"; any other flag value, not only "1", splits
        // only type "2". Every call saves its own rows before the next call starts.
        if ("0".equals(flag)) {
          // 按险种处理分保
          // 共保
          shareClaimFyToComRiskPublic(dbpool, strYearMonth, comLevel, flag,
                             strClassCode, strCenterCode, "1");
          // 再保
          shareClaimFyToComRiskPublic(dbpool, strYearMonth, comLevel, flag,
                             strClassCode, strCenterCode, "3");
          // Private splits are skipped for class "00", in step with shareFeeClaimFy, which builds
          // private rates only for other classes.
          if (!"00".equals(strClassCode)) {
            // 此处是无飞单的处理
            shareClaimFyToComRiskPrivate(dbpool, strYearMonth, comLevel, flag, strClassCode,
                                    strCenterCode, "1");
            // 追其再保单
            shareClaimFyToComRiskPrivate(dbpool, strYearMonth, comLevel,
                                    flag, strClassCode,
                                    strCenterCode, "3");
          }
        }
        else {
          // 共保
          shareClaimFyToComRiskPublic(dbpool, strYearMonth, comLevel, flag,
                                 strClassCode, strCenterCode, "2");

          if (!"00".equals(strClassCode)) {
            // 追其共保单
            shareClaimFyToComRiskPrivate(dbpool, strYearMonth, comLevel, flag,
                                    strClassCode, strCenterCode, "2");
          }
        }
      }
    }


  /**
   * 按照险种的方式分保，由于特殊性，存在飞单，所有有些地方与机构生成不同
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param comLevel int
   * @param flag String
   * @param strClassCode String
   * @param shareComCode String
   * @param businessType1 String
   * @throws Exception
   */
  private void shareClaimFyToComRiskPublic(DbPool dbpool, String strYearMonth,
                                      int comLevel, String flag,
                                      String strClassCode, String shareComCode,
                                      String businessType1) throws Exception {
    // 比例表
    BLAccPrpStatRateClaimfy blAccPrpStatRateClaimfy = new BLAccPrpStatRateClaimfy();

    // 根据businessType1，分清楚是再保还是含有共保单
    String strZCFlag = "";
    // businessType1 selects the articlecode12 value to read and to stamp on new rows: "1" gives
    // ZC00, "2" gives ZC01, and any other value, "3" included, gives ZC02.
    if ("1".equals(businessType1)) {
      strZCFlag = "ZC00";
    }
    else if ("2".equals(businessType1)) {
      strZCFlag = "ZC01";
    }
    else {
      strZCFlag = "ZC02";
    }
    // Written into BalanceDest1 of every generated row; it never changes inside this method.
    String strXflag = "0"; //无飞单的共保
    // 按照险种分摊的再保、含共保单分摊，由于特殊性，分摊比例表的抽取方式与无飞单
    // 共保分摊的不同，即使在同一个机构，后者与险种、分保方式有关系；
    blAccPrpStatRateClaimfy.query(" yearmonth = '" + strYearMonth + "'" +
                             " and businesstype1='" + businessType1 +
                             "'" +
                             " and comlevel = '" + comLevel + "'" +
                             " and shareComCode = '" + shareComCode + "'" +
                             " and shareClasscode = '" + strClassCode + "'" +
                             " and flag = '0'  " +
                             " and shareFlag = '" + flag + "' And sumpaidrate<> 0 ");

    // 从原始科目余额表中按照分摊公司汇总金额
    // 请注意，对于共保类型的单子，不能直接从科目余额表中取?
    // 因为分摊公司的字段可能存在承保公司的情况
    StringBuffer strSql = new StringBuffer();
    // Sums balancedest3 per flag, item, article, direction and share company for the center, month
    // and class; the sort column is a constant and is not read below.
    strSql.append(
        " select '25' as sort,a.flag,a.itemcode,a.articlecode,a.directionidx,a.sharecomcode,   ");
    // 对于共保分摊的保费，如果没有设置分摊公司,取的是校验金额
    strSql.append("   sum(a.balancedest3) as balance                     ");
    strSql.append("   from accitemarticlebalanceClaimfy a\t\t\t\t ");
    strSql.append("  where a.centercode = '" + shareComCode + "'         ");
    strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
    // Only source rows with flags 40, 42, 43 or 44 and item kinds 40 or 43 are summed. Generated
    // rows carry item kind 99 and DataFrom S, so this query never reads them back.
    strSql.append(
        "    and a.flag in ('40','42','43','44')     \t\t\t\t\t         ");
    strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
    strSql.append("    and a.classcode = '" + strClassCode + "'              ");
    strSql.append("    and a.itemkind in('40', '43')     \t\t                 ");
    // Risk codes ending in 00 belong to the public split; shareClaimFyToComRiskPrivate takes the
    // opposite filter, so the two methods read disjoint source rows.
    strSql.append("    and a.riskcode  like '%00'     \t\t             ");
    strSql.append("    and a.datafrom = 'M'     \t\t                 ");
    strSql.append(
        "  group by  a.flag,a.itemcode,a.articlecode,a.directionidx,a.sharecomcode  ");
    // Groups that net to zero are dropped in SQL, so every row read below has a nonzero balance.
    strSql.append(
        "     having sum(a.balancedest3)<>0\t\t\t  \t     ");
    ResultSet rs = dbpool.executeQuery(strSql.toString());
    // Fresh buffer for the rows this call generates; it is filled below and inserted once at the
    // end.
    BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new
        BLAccItemArticleBalanceClaimfy();
    String articlecode = "";
    // With no rate rows the result set is left unread, no rows are generated and the final saveAll
    // inserts nothing.
    if (blAccPrpStatRateClaimfy.getSize() > 0) {
      while (rs.next()) {
        String strFlag = rs.getString(2); //科目性质
        double dblBalance = rs.getDouble("balance");
        articlecode = rs.getString("articlecode");
        // dblCenterBalance collects the rounded shares of every rate row except the last; it
        // resets for each source row, as does the SkindNo counter.
        double dblCenterBalance = 0;
        int count = 1;
        for (int i = 0; i < blAccPrpStatRateClaimfy.getSize(); i++) {
          // 得到分摊比例
          AccPrpStatRateClaimfySchema classRateClaimfySchema = blAccPrpStatRateClaimfy.getArr(
              i);
          // A SumPaidRate string that is not numeric throws NumberFormatException and aborts the
          // method before saveAll, so none of this call's rows are saved.
          double dblSumPaidRate = Double.parseDouble(classRateClaimfySchema.
              getSumPaidRate());
          // 新建原始科目对象
          AccItemArticleBalanceClaimfySchema balanceClaimfySchema = new
              AccItemArticleBalanceClaimfySchema();

          balanceClaimfySchema.setYearMonth(strYearMonth);
          // Center and branch both come from the rate row, so the share goes to the rate row's
          // center and not to the share center being processed.
          balanceClaimfySchema.setCenterCode(classRateClaimfySchema.getCenterCode());
          balanceClaimfySchema.setBranchCode(classRateClaimfySchema.getCenterCode());
          balanceClaimfySchema.setComCode(classRateClaimfySchema.getComCode());
          // 险种分得需要到险种级别，险类取险种代码的前两位
          balanceClaimfySchema.setClassCode(classRateClaimfySchema.getRiskCode().
                                            substring(0, 2));
          // ClassCode, set just above, is the first two characters of the rate row's risk code, so
          // a risk code shorter than two characters throws StringIndexOutOfBoundsException.
          balanceClaimfySchema.setRiskCode(classRateClaimfySchema.getRiskCode());
          // 科目１
          balanceClaimfySchema.setItemCode(rs.getString("itemcode"));
          balanceClaimfySchema.setDirectionidx(rs.getString("directionidx"));
          // 共保分摊
          balanceClaimfySchema.setShareComCode(shareComCode);
          // 层级代表
          balanceClaimfySchema.setComLevel(comLevel + "");
          // 分摊标志位，0-再保，1-共保
          balanceClaimfySchema.setShareFlag(flag);
          // ShareComCode and ShareClassCode keep the values requested for this split, so each
          // generated row can be traced back to the share center and class that produced it.
          balanceClaimfySchema.setShareClassCode(strClassCode);
          // 科目种类，实赔科目
          balanceClaimfySchema.setItemKind("99");
          // Public split rows always carry CarSort "00" and item kind 99, whatever the source rows
          // held.
          balanceClaimfySchema.setCarSort("00");
          // 科目性质
          balanceClaimfySchema.setFlag(strFlag);
          balanceClaimfySchema.setArticleCode(articlecode);
          // 共保标志位，非共保单
          balanceClaimfySchema.setBalanceDest1(strXflag);
          // 共保方式
          balanceClaimfySchema.setBalanceDest2("0");
          // 借方
          if (i < blAccPrpStatRateClaimfy.getSize() - 1) {
            // 乘 分摊比例
            dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
            // Each non-last share is rounded to 2 decimals. With a balance of 100.00 and rates
            // 0.333, 0.333 and 0.334 the shares are 33.30, 33.30 and then 33.40.
            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(
                dblBalance * dblSumPaidRate, 2)));
          }
          else {
            // The last rate row takes the balance minus the earlier rounded shares, whatever its
            // own rate, so the shares always add up to the source total; with rates 0.5, 0.2 and
            // 0.1 on 100 the result is 50, 20 and 30.
            balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
                dblCenterBalance, 2)));
          }
          // 贷方
          balanceClaimfySchema.setBalanceDest4("0");
          // 累计
          balanceClaimfySchema.setBalanceDest5("0");
          balanceClaimfySchema.setBalanceDest6("0");
          // DataFrom "S" marks generated rows; the source query reads only DataFrom M, so these
          // rows are never split again.
          balanceClaimfySchema.setDataFrom("S");
          balanceClaimfySchema.setArticleCode12(strZCFlag);
          // 过滤掉余额为零的记录
          if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()),
                        2) != 0) {
            // SkindNo is assigned only to kept rows and restarts at 1 for every source group. A
            // group split into 50.00, 0.00 and 50.00 gets SkindNo 1 and 2.
            balanceClaimfySchema.setSkindNo(count++);
            blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
          }
        }
      }
    }
    // The result set is closed before the insert, so the batched writes do not run while this read
    // is still open.
    rs.close();

    // Inserts in batches of up to 1000 on the caller's pool with no commit, so the caller's
    // transaction decides whether these rows stay.
    blAccItemArticleBalanceClaimfy.saveAll(dbpool);
  }

  /**
   * 按照机构的方式分单，由于特殊性，存在飞单，所有有些地方与机构生成不同
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param comLevel int
   * @param flag String
   * @param strClassCode String
   * @param shareComCode String
   * @param businessType1 String
   * @throws Exception
   */
  private void shareClaimFyToComRiskPrivate(DbPool dbpool, String strYearMonth,
                                      int comLevel, String flag,
                                      String strClassCode, String shareComCode,
                                      String businessType1) throws Exception {
    // 比例表
    BLAccPrpStatRateClaimfy blAccPrpStatRateClaimfy = new BLAccPrpStatRateClaimfy();

    // 根据businessType1，分清楚是再保还是含有共保单
    String strZCFlag = "";
    // Same businessType1 to ZC code mapping as the public split: "1" gives ZC00, "2" gives ZC01,
    // and anything else gives ZC02.
    if ("1".equals(businessType1)) {
      strZCFlag = "ZC00";
    }
    else if ("2".equals(businessType1)) {
      strZCFlag = "ZC01";
    }
    else {
      strZCFlag = "ZC02";
    }
    String strXflag = "0"; //无飞单的共保
    // 按照险种分摊的再保、含共保单分摊，由于特殊性，分摊比例表的抽取方式与无飞单
    // 共保分摊的不同，即使在同一个机构，后者与险种、分保方式有关系；
    blAccPrpStatRateClaimfy.query(" yearmonth = '" + strYearMonth + "'" +
                             " and businesstype1='" + businessType1 +
                             "'" +
                             " and comlevel = '" + comLevel + "'" +
                             " and shareComCode = '" + shareComCode + "'" +
                             " and shareClasscode = '" + strClassCode + "'" +
                             " and flag = '1'  " +
                             " and shareFlag = '" + flag + "'");

    // 从原始科目余额表中按照分摊公司汇总金额
    // 请注意，对于共保类型的单子，不能直接从科目余额表中取?
    // 因为分摊公司的字段可能存在承保公司的情况
    StringBuffer strSql = new StringBuffer();
    // The grouping adds riskcode, so each source row is one risk code's total and is split with
    // that risk's own rates.
    strSql.append(
        " select '25' as sort,a.flag,a.itemcode,a.articlecode,a.directionidx,a.sharecomcode,a.riskcode,   ");
    // 对于共保分摊的保费，如果没有设置分摊公司,取的是校验金额
    strSql.append("   sum(a.balancedest3) as balance                     ");
    strSql.append("   from accitemarticlebalanceClaimfy a\t\t\t\t ");
    strSql.append("  where a.centercode = '" + shareComCode + "'         ");
    strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
    // Only flag 41 and item kind 41 rows are read, from risk codes not ending in 00: the rows the
    // public split leaves out.
    strSql.append(
        "    and a.flag = '41'      \t\t\t\t\t         ");
    strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
    strSql.append("    and a.classcode = '" + strClassCode + "'              ");
    strSql.append("    and a.itemkind = '41'     \t\t                 ");
    strSql.append("    and a.riskcode not like '%00'     \t\t         ");
    strSql.append("    and a.datafrom = 'M'     \t\t                 ");
    strSql.append(
        "  group by  a.flag,a.itemcode,a.articlecode,a.directionidx,a.sharecomcode,a.riskcode  ");
    strSql.append(
        "     having sum(a.balancedest3)<>0\t\t\t  \t     ");
    ResultSet rs = dbpool.executeQuery(strSql.toString());
    BLAccItemArticleBalanceClaimfy blAccItemArticleBalanceClaimfy = new
        BLAccItemArticleBalanceClaimfy();
    String riskCodeM = "";
    double dblBalance = 0.0D;
    String articleCode = "";
    // The variables hold the current group; the rate list is reloaded for each group, so rates
    // from one risk code never spill over to the next.
    while (rs.next()) {
      String strFlag = rs.getString(2); //科目性质
      dblBalance = rs.getDouble("balance");
      riskCodeM = rs.getString("riskcode");
      articleCode = rs.getString("articlecode");

      blAccPrpStatRateClaimfy.initArr();
      // A risk code with no matching rate rows skips the loop below, so its balance produces no
      // rows at all.
      blAccPrpStatRateClaimfy.query(" yearmonth = '" + strYearMonth + "'" +
                               " and businesstype1='" + businessType1 +
                               "'" +
                               " and comlevel = '" + comLevel + "'" +
                               " and shareComCode = '" + shareComCode + "'" +
                               " and shareClasscode = '" + strClassCode + "'" +
                               " and riskcode = '" + riskCodeM + "'" +
                               " and flag = '1'  " +
                               " and shareFlag = '" + flag + "'");

      // The running total and the SkindNo counter start over for each risk group, so the remainder
      // calculation covers only this group's shares.
      double dblCenterBalance = 0;
      int count = 1;
      for (int i = 0; i < blAccPrpStatRateClaimfy.getSize(); i++) {
        // 得到分摊比例
        AccPrpStatRateClaimfySchema classRateClaimfySchema = blAccPrpStatRateClaimfy.
            getArr(i);

        // Zero rates can appear here. Their rounded shares are 0 and are filtered out, except on
        // the last row, which gets the whole remainder even at a zero rate.
        double dblSumPaidRate = Double.parseDouble(classRateClaimfySchema.
            getSumPaidRate());

        // 新建原始科目对象
        AccItemArticleBalanceClaimfySchema balanceClaimfySchema = new
            AccItemArticleBalanceClaimfySchema();

        balanceClaimfySchema.setYearMonth(strYearMonth);
        balanceClaimfySchema.setCenterCode(classRateClaimfySchema.getCenterCode());
        balanceClaimfySchema.setBranchCode(classRateClaimfySchema.getCenterCode());
        balanceClaimfySchema.setComCode(classRateClaimfySchema.getComCode());
        // Here the class code is taken from the rate row itself, whereas the public split derives
        // it from the first two characters of the risk code.
        balanceClaimfySchema.setClassCode(classRateClaimfySchema.getClassCode());
        balanceClaimfySchema.setRiskCode(classRateClaimfySchema.getRiskCode());
        // 科目１
        balanceClaimfySchema.setItemCode(rs.getString("itemcode"));
        balanceClaimfySchema.setDirectionidx(rs.getString("directionidx"));
        // 共保分摊
        balanceClaimfySchema.setShareComCode(shareComCode);
        // 层级代表
        balanceClaimfySchema.setComLevel(comLevel + "");
        // 分摊标志位，0-再保，1-共保
        balanceClaimfySchema.setShareFlag(flag);
        balanceClaimfySchema.setShareClassCode(strClassCode);
        // 科目种类，实赔科目
        balanceClaimfySchema.setItemKind("99");
        balanceClaimfySchema.setCarSort("00");
        // 科目性质
        balanceClaimfySchema.setFlag(strFlag);
        balanceClaimfySchema.setArticleCode(articleCode);
        // 共保标志位，非共保单
        balanceClaimfySchema.setBalanceDest1(strXflag);
        // 共保方式
        balanceClaimfySchema.setBalanceDest2("0");
        // 借方
        if (i < blAccPrpStatRateClaimfy.getSize() - 1) {
          // 乘 分摊比例
          dblCenterBalance += Str.round(dblBalance * dblSumPaidRate, 2);
          // Shares are rounded as in the public split. For example, 200.00 at rates 0.25 and 0.75
          // gives 50.00, and then 150.00 as the remainder.
          balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(
              dblBalance * dblSumPaidRate, 2)));
        }
        else {
          balanceClaimfySchema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
              dblCenterBalance, 2)));
        }
        // 贷方
        balanceClaimfySchema.setBalanceDest4("0");
        // 累计
        balanceClaimfySchema.setBalanceDest5("0");
        balanceClaimfySchema.setBalanceDest6("0");
        balanceClaimfySchema.setDataFrom("S");
        balanceClaimfySchema.setArticleCode12(strZCFlag);
        // 过滤掉余额为零的记录
        if (Str.round(Double.parseDouble(balanceClaimfySchema.getBalanceDest3()),
                      2) != 0) {
          // Numbering covers kept rows only and restarts at 1 for every risk group.
          balanceClaimfySchema.setSkindNo(count++);
          blAccItemArticleBalanceClaimfy.setArr(balanceClaimfySchema);
        }
      }
    }

    // Every group has been turned into buffered rows by now, so the result set is closed before
    // the insert.
    rs.close();

    // One batched insert for all risk groups of this call, on the caller's pool and without a
    // commit.
    blAccItemArticleBalanceClaimfy.saveAll(dbpool);
  }

  /***
   * 新增上级本部数据到原始科目
   * 对于再保
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param comLevel int
   * @param flag String
   * @param strClassCode String
   * @param shareComCode String
   * @param businessType1 String
   * @throws Exception
   */
  private void shareHeadOfficeToRisk(DbPool dbpool, String strYearMonth,
                                     int comLevel, String flag,
                                     String strClassCode, String shareComCode,
                                     String businessType1) throws Exception {
    // This variant reads department-weighted rates from BLAccPrpStatClassRate and writes to
    // BLAccItemArticleBalance, not to the Claimfy tables.
    BLAccPrpStatClassRate blAccPrpStatClassRate = new BLAccPrpStatClassRate();
    String strZCFlag = "";
    if ("1".equals(businessType1)) {
      strZCFlag = "ZC00";
    }
    else if ("2".equals(businessType1)) {
      strZCFlag = "ZC01";
    }
    else {
      strZCFlag = "ZC02";
    }
    // Flag "1" reads item kind 91; every other flag value keeps 92.
    String strItemKind = "92"; //再保分出（支出类）
    if ("1".equals(flag)) { //共保类型
      strItemKind = "91";
    }
    String strFlag1 = "";
    String strXflag = "0"; //无飞单的共保
    // 按照险种分摊的再保、含共保单分摊，由于特殊性，分摊比例表的抽取方式与无飞单
    // 共保分摊的不同，即使在同一个机构，后者与险种、分保方式有关系；
    blAccPrpStatClassRate.query(" yearmonth = '" + strYearMonth + "'" +
                           " and businesstype1='" + businessType1 + "'" +
                           " and comlevel = '0'" +
                           " and centercode = '" + shareComCode + "'" +
                           " and shareClasscode = '" + strClassCode + "'" +
                           " and shareFlag = '" +
                           flag + "'");
    // 从原始科目余额表中按照分摊公司汇总金额
    // 请注意，对于共保类型的单子，不能直接从科目余额表中取?
    // 因为分摊公司的字段可能存在承保公司的情况
    StringBuffer strSql = new StringBuffer();
    // Flag "0" joins accdepsort to get each article's department sort code in column 1; the other
    // branch uses the constant '25' for every group.
    if ("0".equals(flag)) { //再保
      strSql.append(
          " select b.sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode,      ");
      // 对于共保分摊的保费，如果不为是共保单，则取为承保公司的金额，原则上是0；
      strSql.append("   sum(a.balancedest3) as balance                     ");
      strSql.append("   from accitemarticlebalance a, accdepsort b         ");
      strSql.append("  where a.centercode = '" + shareComCode + "'         ");
      strSql.append("    and a.yearmonth = b.yearmonth                     ");
      strSql.append("    and a.centercode = b.centercode                   ");
      strSql.append("    and a.articlecode = b.departiclecode              ");
      strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
      // Flag 40 source rows are left out. Both branches read accitemarticlebalance, not the
      // Claimfy table.
      strSql.append(
          "    and a.flag <> '40'      \t\t\t\t\t         ");
      strSql.append("    and a.comlevel = '" + comLevel + "'    \t         ");
      strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
      strSql.append("    and a.classcode = '" + strClassCode + "'              ");
      strSql.append("    and a.itemkind ='" + strItemKind + "'     \t\t ");
      // 再保分出成本改为按照本部中心自留方式类型
      strSql.append(
          "  group by b.sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode    ");
      strSql.append(
          "     having sum(a.balancedest3)<>0\t\t\t  \t     ");
    }
    else {
      // 请注意：
      // 对于本部汇总还有另外一种情况：共保(前提是已整理好的机构层级关系表)
      // 与其他的科目不同，共保科目（包括共保签单费用及所有理赔费用、佣金、税金等）
      // 我们在上面的方法中由于含有共保单，无法区分该共保单是本部自己的还是其他公司的，故根据中间表进行重新分摊

      // ===================共保情况下===========
      strSql.append(
          " select '25' as sort,a.flag,a.itemcode,a.directionidx,a.sharecomcode,      ");
      // 对于共保分摊的保费，如果不为是共保单，则取为承保公司的金额，原则上是0；
      strSql.append("   sum(a.balancedest3) as balance                     ");
      strSql.append("   from accitemarticlebalance a\t\t\t\t         ");
      strSql.append("  where a.centercode = '" + shareComCode + "'         ");
      strSql.append("    and a.articlecode12 = '" + strZCFlag + "'             ");
      strSql.append(
          "    and a.flag <> '40'      \t\t\t\t\t         ");
      strSql.append("    and a.comlevel = '" + comLevel + "'    \t         ");
      strSql.append("    and a.yearmonth = '" + strYearMonth + "'          ");
      strSql.append("    and a.classcode = '" + strClassCode + "'              ");
      strSql.append("    and a.itemkind ='" + strItemKind + "'     \t\t ");
      // 再保分出成本改为按照本部中心自留方式类型
      strSql.append(
          "  group by  a.flag,a.itemcode,a.directionidx,a.sharecomcode    ");
      strSql.append(
          "     having sum(a.balancedest3)<>0\t\t\t  \t     ");
    }
    // Column order is sort, flag, itemcode, directionidx, sharecomcode, balance; both the rate
    // branch and the fallback branch rely on these positions.
    ResultSet rs = dbpool.executeQuery(strSql.toString());
    BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
    // With rate rows, groups are split by department-weighted rates; with none, the else branch
    // splits each group equally over the valid risks.
    if (blAccPrpStatClassRate.getSize() > 0) {
      while (rs.next()) {

        // The sort code chooses which rate formula applies to every rate row of this group.
        String strDeptSort = rs.getString(1); //部门归类代码
        String strFlag = rs.getString(2); //科目性质
        String strShareComCode = rs.getString("sharecomcode");
        double dblBalance = rs.getDouble("balance");
        double dblCenterBalance = 0;
        for (int i = 0; i < blAccPrpStatClassRate.getSize(); i++) {
          // 得到分摊比例
          AccPrpStatClassRateSchema classRateSchema = blAccPrpStatClassRate.
              getArr(i);
          // All six rates are parsed on every pass whatever the sort code, so any non-numeric rate
          // throws even when that group's formula does not use it.
          double dblPolicyCountRate = Double.parseDouble(classRateSchema.
              getPolicyCountRate());
          double dblSumPremiumRate = Double.parseDouble(classRateSchema.
              getSumPremiumRate());
          double dblClaimCountRate = Double.parseDouble(classRateSchema.
              getClaimCountRate());
          double dblSumPaidRate = Double.parseDouble(classRateSchema.
              getSumPaidRate());
          double dblFciPremiumRate = Double.parseDouble(classRateSchema.
              getFciPremiumRate());
          double dblFcoPremiumRate = Double.parseDouble(classRateSchema.
              getFcoPremiumRate());
          // 按部门归类代码取分摊比例，其他部门为0
          double dblDeptRate = 0;
          // Sort 10 or 25 takes the mean of premium and paid rates, rounded to 4 places; premium
          // 0.3 and paid 0.5 give 0.4.
          if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) {
            //统计部门
            dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
          }
          else if ("21".equals(strDeptSort) || "22".equals(strDeptSort)) {
            //定价分析部门
            dblDeptRate = Str.round(dblPolicyCountRate * 0.1 / 4 +
                                    dblSumPremiumRate * 0.9 / 4 +
                                    dblClaimCountRate * 0.1 / 4 +
                                    dblSumPaidRate * 0.9 / 4, 4);
          }
          else if ("23".equals(strDeptSort)) {
            //人力资源部
            dblDeptRate = Str.round(dblFciPremiumRate / 2 + dblFcoPremiumRate / 2, 4);
          }
          else if ("24".equals(strDeptSort)) {
            //农安保险业务部
            dblDeptRate = Str.round(dblSumPremiumRate, 4);
          }
          // 新建原科目对象
          AccItemArticleBalanceSchema balanceSchema = new
              AccItemArticleBalanceSchema();

          balanceSchema.setYearMonth(strYearMonth);
          // Center, branch, class, risk and car sort come from the rate row; the share company
          // comes from the grouped source row.
          balanceSchema.setCenterCode(classRateSchema.getCenterCode());
          balanceSchema.setBranchCode(classRateSchema.getCenterCode());
          balanceSchema.setClassCode(classRateSchema.getClassCode());
          balanceSchema.setRiskCode(classRateSchema.getRiskCode());
          balanceSchema.setCarSort(classRateSchema.getCarSort());
          // 科目１
          balanceSchema.setItemCode(rs.getString("itemcode"));
          // 借贷标志位
          balanceSchema.setDirectionidx(rs.getString("directionidx"));
          // 共保分摊
          balanceSchema.setShareComCode(strShareComCode);
          // 层级代表
          balanceSchema.setComLevel(comLevel + "");
          // 分摊标志位，0-再保，1-共保
          balanceSchema.setShareFlag(flag);
          balanceSchema.setShareClassCode(strClassCode);
          // 科目种类，实赔科目
          balanceSchema.setItemKind("99");
          // 科目性质
          balanceSchema.setFlag(strFlag);
          // 成本报表，设置科目，规定此方式
          balanceSchema.setArticleCode("BM" + strShareComCode);
          // 共保标志位，非共保单
          balanceSchema.setBalanceDest1(strXflag);
          // 共保方式
          balanceSchema.setBalanceDest2("0");
          // 借方
          if (i < blAccPrpStatClassRate.getSize() - 1) {
            // Same remainder scheme as the claim splits, but with dblDeptRate: for 100.00 at 0.19
            // over two rate rows the shares are 19.00 and 81.00.
            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
            balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
                dblDeptRate, 2)));
          }
          else {
            balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
                dblCenterBalance, 2)));
          }
          // 贷方
          balanceSchema.setBalanceDest4("0");
          // 累计
          balanceSchema.setBalanceDest5("0");
          balanceSchema.setBalanceDest6("0");
          balanceSchema.setDataFrom("S");
          balanceSchema.setArticleCode12(strZCFlag);
          // 过滤掉余额为零的记录
          if (Str.round(Double.parseDouble(balanceSchema.getBalanceDest3()), 2) !=
              0) {
            // Unlike the Claimfy splits, no SkindNo is set on these rows.
            blAccItemArticleBalance.setArr(balanceSchema);
          }
        }
      }
    }
    else {
      // 没有分摊比例时按险种平均分摊
      String strRiskSql = null;
      // The fallback takes its risks from BLPrpDrisk: class "00" uses every valid risk, any other
      // class only the valid risks of that class.
      if ("00".equals(strClassCode)) {
        //针对机动车上级
        strRiskSql = " validstatus='1' ";
      }
      else {
        //其它业务玩法
        strRiskSql = " validstatus='1' and classcode='" + strClassCode + "'";
      }
      // For ZC01 the risk list is further limited to risks whose flag is ZC.
      if ("ZC01".equals(strZCFlag)) {
        strRiskSql = strRiskSql + " and flag='ZC'";
      }
      BLPrpDrisk blPrpDrisk = new BLPrpDrisk();
      blPrpDrisk.query(strRiskSql);
      // count is the number of risks found. With none, the loop never runs and that balance
      // creates no rows.
      int count = blPrpDrisk.getSize();

      String strRiskCode;
      while (rs.next()) {

        String strDeptSort = rs.getString(1); //部门归类代码
        String strFlag = rs.getString(2); //科目性质

        // Column 6 is the summed balance, read by position.
        double dblBalance = rs.getDouble(6);

        double dblCenterBalance = 0;
        for (int index = 0; index < blPrpDrisk.getSize(); index++) {
          strRiskCode = blPrpDrisk.getArr(index).getRiskCode();
          // Each risk's rate is 1/count; 100.00 over 3 risks becomes 33.33, 33.33 and then 33.34
          // as the remainder.
          double dblDeptRate = 1 / Double.parseDouble(count + "");
          // 新建原科目对象
          AccItemArticleBalanceSchema balanceSchema = new
              AccItemArticleBalanceSchema();

          balanceSchema.setYearMonth(strYearMonth);
          // Center and branch come from the shareComCode parameter, since no rate row is available
          // in this branch.
          balanceSchema.setCenterCode(shareComCode);
          balanceSchema.setBranchCode(shareComCode);
          balanceSchema.setClassCode(blPrpDrisk.getArr(index).getClassCode());
          balanceSchema.setRiskCode(strRiskCode);
          // 车险没有车补
          balanceSchema.setCarSort("00");
          // 科目１
          balanceSchema.setItemCode(rs.getString("itemcode"));
          // 借贷标志位
          balanceSchema.setDirectionidx(rs.getString("directionidx"));
          // 共保分摊
          balanceSchema.setShareComCode(rs.getString("shareComCode"));
          // 层级代表
          balanceSchema.setComLevel(comLevel + "");
          // 分摊标志位，0-再保，1-共保
          balanceSchema.setShareFlag(flag);
          // 科目种类，实赔科目
          balanceSchema.setItemKind("99");
          // 科目性质
          balanceSchema.setFlag(strFlag);
          balanceSchema.setShareClassCode(strClassCode);
          // 成本报表，设置科目，规定此方式
          balanceSchema.setArticleCode("BM" + rs.getString("shareComCode"));
          // 共保标志位，非共保单
          balanceSchema.setBalanceDest1(strXflag);
          // 共保方式
          balanceSchema.setBalanceDest2("0");
          // 借方
          if (index < (count - 1)) {
            dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2);
            balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance *
                dblDeptRate, 2)));
          }
          else {
            balanceSchema.setBalanceDest3(String.valueOf(Str.round(dblBalance -
                dblCenterBalance, 2)));
          }
          // 贷方
          balanceSchema.setBalanceDest4("0");
          // 累计
          balanceSchema.setBalanceDest5("0");
          balanceSchema.setBalanceDest6("0");
          balanceSchema.setDataFrom("S");
          balanceSchema.setArticleCode12(strZCFlag);
          // 过滤掉余额为零的记录
          if (Str.round(Double.parseDouble(balanceSchema.getBalanceDest3()), 2) !=
              0) {
            blAccItemArticleBalance.setArr(balanceSchema);
          }
        }
      }

    }
    // The result set is closed before the generated rows are inserted, as in the Claimfy splits.
    rs.close();

    // Rows go to BLAccItemArticleBalance through the caller's pool; the caller's transaction
    // decides whether they stay.
    blAccItemArticleBalance.saveAll(dbpool);
  }


  /**
   * 中间公司生成整合后的统计表，在汇总部门归类代码的时候使用
   * @param dbpool DbPool
   * @param strYearMonth String
   * @param intComlevel int
   * @param flag String
   * @throws Exception
   */
  public void createShareComDataClaimFy(DbPool dbpool, String strYearMonth,
                                   int intComlevel, String flag) throws
      Exception {

    // The same builder collects the SQL of whichever level and flag branch runs, which then issues
    // one INSERT ... SELECT.
    StringBuffer strSql = new StringBuffer();

    // 清空当前表数据，同层级，同flag，同yearMonth
    String strDSql =
        " delete from ACCDSHARECOMPANYclaimfy where yearmonth='" + strYearMonth + "'" +
        " and shareflag = '" + flag + "'" +
        " and comlevel = '" + intComlevel + "'";
    // The delete runs first, so a rerun for the same month, flag and level replaces the mapping
    // rather than duplicating it. A flag that is neither "0" nor "1" leaves the level empty.
    dbpool.executeUpdate(strDSql);

    // Levels 0 and 1 share one form of SQL and higher levels another; shareFeeClaimFy calls this
    // for levels 0 to 5.
    if (intComlevel == 0 || intComlevel == 1) {
      // Flag "0" builds the mapping used by the flag-0 splits in shareClaimFyToComRisk.
      if ("0".equals(flag)) {
        // 什么是代表公司呢？x级公司，如果没有分级，公司本身即为其x+1级的代表公司
        strSql.append(" Insert Into ACCDSHARECOMPANYclaimfy(");
        strSql.append("   YEARMONTH,                 ");
        strSql.append("   COMCODE,                   ");
        strSql.append("   CENTERCODE ,               ");
        strSql.append("   SHARECENTERCODE ,          ");
        strSql.append("   SHAREFLAG,                 ");
        strSql.append("   COMLEVEL                   ");
        strSql.append(" )                            ");
        strSql.append("select '" + strYearMonth + "'," );
        strSql.append("l.comcode,\t\t\t\t\t  \t\t  ");
        strSql.append("l.centercode,                          ");
        // The share center column is built by concatenation, so level 1 reads l.comcode1;
        // statnew_companylevel must have a comcode column for each level passed in.
        strSql.append("l.comcode" + intComlevel + ",          ");
        strSql.append("'" + flag + "',                        ");
        strSql.append("'" + intComlevel + "'                  ");
        // The concatenation yields the table names statnew_companylevelbak and prpdcompanybak;
        // this half takes only company codes matching 3477%.
        strSql.append(" From statnew_companylevel"+ "bak l,          ");
        strSql.append(" prpdcompany"+ "bak y                         ");
        strSql.append(" Where l.comcode" + intComlevel + "=y.comcode   and  y.comcode like '3477%'   ");
        // The joined company must sit one level below the one requested: level 0 matches
        // y.comlevel '1'.
        strSql.append(" And y.comlevel='" + (intComlevel + 1) + "'              ");
        strSql.append(" And y.centerflag='1'                  ");
        // 有效为空或者是有效
        strSql.append(" And  (l.flag Is Null Or l.flag='1')   ");
        // UNION ALL keeps duplicates. This half uses the live tables, joins on l.centercode, and
        // takes codes that do not match 3477%.
        strSql.append(" union all  select '" + strYearMonth + "'," );
        strSql.append("l.comcode,\t\t\t\t\t  \t\t  ");
        strSql.append("l.centercode,                          ");
        strSql.append("l.comcode" + intComlevel + ",          ");
        strSql.append("'" + flag + "',                        ");
        strSql.append("'" + intComlevel + "'                  ");
        strSql.append(" From statnew_companylevel l,          ");
        strSql.append(" prpdcompany y                         ");
        strSql.append(" Where l.centercode=y.comcode   and y.comcode not like '3477%'  ");
        strSql.append(" And y.comlevel='" + (intComlevel + 1) + "'              ");
        strSql.append(" And y.centerflag='1'                  ");
        // 有效为空或者是有效
        strSql.append(" And  (l.flag Is Null Or l.flag='1')   ");

        dbpool.executeUpdate(strSql.toString());

      }
      else if ("1".equals(flag)) {
        //flag='1',共保关系的话，获取中心机构
        strSql.append(" Insert Into ACCDSHARECOMPANYclaimfy(");
        strSql.append("   YEARMONTH,                 ");
        strSql.append("   COMCODE,                   ");
        strSql.append("   CENTERCODE ,               ");
        strSql.append("   SHARECENTERCODE ,          ");
        strSql.append("   SHAREFLAG,                 ");
        strSql.append("   COMLEVEL                   ");
        strSql.append(" )                            ");
        strSql.append("Select \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("'" + strYearMonth + "' ,                                     ");
        // The first half maps each company to its comcode-of-level column and drops joined
        // companies whose own flag is '2'.
        strSql.append("l.comcode,                                                   "); //comcode,总公司的原因
        strSql.append("l.centercode,                                                ");
        strSql.append("l.comcode" + intComlevel + ",                                ");
        strSql.append("'" + flag + "',                                              ");
        strSql.append("'" + intComlevel + "'                                        ");
        strSql.append("From prpdcompany y,                                          ");
        strSql.append("statnew_companylevel l                                       ");
        strSql.append("Where y.comcode=l.centercode                                 ");
        strSql.append("And y.comlevel='" + (intComlevel + 1) + "'                   ");
        strSql.append("And l.flag='2'                                               ");
        strSql.append("And y.flag<>'2'                                              ");
        strSql.append("Union All                                                    ");
        strSql.append("Select                                                       ");
        strSql.append(" '" + strYearMonth + "' ,                                    ");
        strSql.append("a.comcode,                                                   ");
        strSql.append("a.centercode,                                                ");
        // The second half maps each company to itself, because a.comcode fills the share center
        // column; unlike the first half, it does not exclude companies flagged '2'.
        strSql.append("a.comcode,                                                   ");
        strSql.append("'" + flag + "',                                              ");
        strSql.append("'" + intComlevel + "'                                        ");
        strSql.append("From                                                         ");
        strSql.append("(                                                            ");
        strSql.append(" Select  l.comcode,                                          ");
        strSql.append("l.centercode,                                                ");
        strSql.append("l.comcode" + intComlevel + " As sharecomcode                 ");
        strSql.append("From prpdcompany y,                                          ");
        strSql.append("statnew_companylevel l                                       ");
        strSql.append("Where y.comcode=l.centercode                                 ");

        strSql.append("And y.comlevel='" + (intComlevel + 1) + "'                   ");
        strSql.append("And l.flag='2'                                               ");
        // Rows that meet both halves' conditions are inserted twice, since UNION ALL does not
        // merge them.
        strSql.append(") a                                                          ");

        dbpool.executeUpdate(strSql.toString());
      }
    }
    else {
      // Levels 2 and above join on comcode-of-level for all companies, with no 3477% split and no
      // bak tables.
      if ("0".equals(flag)) {
        strSql.append(" Insert Into ACCDSHARECOMPANYclaimfy(");
        strSql.append("   YEARMONTH,                 ");
        strSql.append("   COMCODE,                   ");
        strSql.append("   CENTERCODE ,               ");
        strSql.append("   SHARECENTERCODE ,          ");
        strSql.append("   SHAREFLAG,                 ");
        strSql.append("   COMLEVEL                   ");
        strSql.append(" )                            ");
        strSql.append("select '" + strYearMonth + "'," );
        strSql.append("l.comcode,\t\t\t\t\t  \t\t  ");
        strSql.append("l.centercode,                          ");
        strSql.append("l.comcode" + intComlevel + ",          ");
        strSql.append("'" + flag + "',                        ");
        strSql.append("'" + intComlevel + "'                  ");
        strSql.append(" From statnew_companylevel l,          ");
        strSql.append(" prpdcompany y                         ");
        strSql.append(" Where l.comcode" + intComlevel + "=y.comcode            ");
        strSql.append(" And y.comlevel='" + (intComlevel + 1) + "'              ");
        strSql.append(" And y.centerflag='1'                  ");
        strSql.append(" And  (l.flag Is Null Or l.flag='1')   ");

        // The mapping is written on the caller's pool; shareClaimFyToComRisk reads it back from
        // the same pool later in the pass.
        dbpool.executeUpdate(strSql.toString());

      }
      else if ("1".equals(flag)) {
        // Flag "1" at levels 2 and above joins prpdcompany on the comcode-of-level column rather
        // than on centercode.
        strSql.append(" Insert Into ACCDSHARECOMPANYclaimfy(");
        strSql.append("   YEARMONTH,                 ");
        strSql.append("   COMCODE,                   ");
        strSql.append("   CENTERCODE ,               ");
        strSql.append("   SHARECENTERCODE ,          ");
        strSql.append("   SHAREFLAG,                 ");
        strSql.append("   COMLEVEL                   ");
        strSql.append(" )                            ");
        strSql.append("Select \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        strSql.append("'" + strYearMonth + "' ,                                     ");
        strSql.append("l.comcode,                                                   ");
        strSql.append("l.centercode,                                                ");
        strSql.append("l.comcode" + intComlevel + ",                                ");
        strSql.append("'" + flag + "',                                              ");
        strSql.append("'" + intComlevel + "'                                        ");
        strSql.append("From prpdcompany y,                                          ");
        strSql.append("statnew_companylevel l                                       ");
        strSql.append("Where y.comcode=l.comcode" + intComlevel + "                 ");
        strSql.append("And y.comlevel='" + (intComlevel + 1) + "'                   ");
        strSql.append("And l.flag='2'                                               ");
        strSql.append("And y.flag<>'2'                                              ");
        strSql.append("Union All                                                    ");
        strSql.append("Select                                                       ");
        strSql.append(" '" + strYearMonth + "' ,                                    ");
        strSql.append("a.comcode,                                                   ");
        strSql.append("a.centercode,                                                ");
        // In the second half the share center is b.comcode, a company found in subquery b, instead
        // of the company itself.
        strSql.append("b.comcode,                                                   ");
        strSql.append("'" + flag + "',                                              ");
        strSql.append("'" + intComlevel + "'                                        ");
        strSql.append("From                                                         ");
        strSql.append("(                                                            ");
        strSql.append(" Select  l.comcode,                                          ");
        strSql.append("l.centercode,                                                ");
        strSql.append("l.comcode" + intComlevel + " As sharecomcode                 ");
        strSql.append("From prpdcompany y,                                          ");
        strSql.append("statnew_companylevel l                                       ");
        strSql.append("Where y.comcode=l.comcode" + intComlevel + "                 ");
        strSql.append("And y.comlevel='" + (intComlevel + 1) + "'                   ");
        strSql.append("And l.flag='2'                                               ");
        strSql.append(") a,                                                         ");
        strSql.append("(                                                            ");
        strSql.append("select l.comcode,                                            ");
        strSql.append("l.comcode" + intComlevel + " As centercode  From statnew_companylevel l     ");
        // Subquery b takes center companies ('1' centerflag, '2' flag) two levels below the
        // requested level; for level 2 that means comlevel '4'.
        strSql.append("Where l.comlevel='" + (intComlevel + 2) + "'                 ");
        strSql.append("And l.centerflag='1'                                         ");
        strSql.append("And l.flag='2'                                               ");
        strSql.append(") b                                                          ");
        // Every a row whose share code equals a b row's comcode-of-level yields one row per such b
        // company, so several matching centers multiply a company's rows.
        strSql.append("Where a.sharecomcode = b.centercode                          ");

        // Runs without a commit; the inserted mapping joins the caller's open transaction along
        // with the delete above.
        dbpool.executeUpdate(strSql.toString());
      }
    }

  }

}
