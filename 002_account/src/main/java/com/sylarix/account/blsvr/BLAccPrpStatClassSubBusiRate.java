/*
 * Builds, caches and stores share-rate records for the AccPrpStatClassSubBusiRate table. A Vector
 * of rate schemas is the shared state: query methods fill it from the table, save and saveAll
 * write it back, and cancel deletes a whole year-month. generateZCClassRate sums statistics rows
 * over a company subtree and, when the totals its sort code uses are zero, reruns itself for a
 * higher company. It then computes rounded per-class, per-business-type rates, deletes the old
 * rows for the same keys, caches the new rows, inserts them in batches and clears the cache.
 * Methods taking a DbPool run inside the caller's transaction; the overloads without one open,
 * commit, roll back and close their own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatClassSubBusiRate;
import com.sylarix.account.schema.AccPrpStatClassSubBusiRateSchema;
import com.sylarix.account.schema.AccPrpStatisticsSubBusiSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: BLAccPrpStatClassSubBusiRate.java</p>
 * <p>Description: 险种分公司占比</p>
 */
public class BLAccPrpStatClassSubBusiRate {
  /**
   * Cache of AccPrpStatClassSubBusiRateSchema objects; the query methods replace the whole Vector,
   * while generateZCClassRate fills it and empties it again before returning.
   */
  private Vector schemas = new Vector();
  public BLAccPrpStatClassSubBusiRate() {
  }

/**
 * 初始化内存对象
 * @throws Exception
 */
public void initArr() throws Exception {
	// Replaces the Vector instead of clearing it, so a Vector that a query handed over is left as
	// it was.
	schemas = new Vector();
}

/**
 * 缓存设置
 * @param iAccPrpStatClassSubBusiRateSchema
 * @throws Exception
 */
public void setArr(AccPrpStatClassSubBusiRateSchema iAccPrpStatClassSubBusiRateSchema) throws Exception {
    try {
      schemas.add(iAccPrpStatClassSubBusiRateSchema);
    }
    catch (Exception e) {
      throw e;
    }
  }

/**
 * 缓存获取
 * @param index
 * @return
 * @throws Exception
 */
public AccPrpStatClassSubBusiRateSchema getArr(int index) throws Exception {
   AccPrpStatClassSubBusiRateSchema accPrpStatClassSubBusiRateSchema = null;
    try {
    	// An index outside 0..size-1 makes Vector.get throw, and that exception reaches the caller
    	// unchanged.
    	accPrpStatClassSubBusiRateSchema = (AccPrpStatClassSubBusiRateSchema) schemas.get(index);
    	return accPrpStatClassSubBusiRateSchema;
    }
    catch (Exception e) {
      throw e;
    }
  }

/**
 * 缓存删除
 * @param index
 * @throws Exception
 */
public void remove(int index) throws Exception {
  try {
    // Later elements move down one place, so callers removing in a loop must allow for the shifted
    // indexes.
    schemas.remove(index);
  }
  catch (Exception e) {
    throw e;
  }
}

/**
 * 返回缓存大小
 * @return
 * @throws Exception
 */
  public int getSize() throws Exception {
    return schemas.size();
  }

  //=====================================================================
  //start 查询AccPrpStatClassSubBusiRate
  //=====================================================================

    public void query (String iWherePart) throws UserException, Exception {
      // Takes the limit from the QUERY_LIMIT_COUNT property; a value that is not an integer after
      // trimming throws NumberFormatException before any database work.
      query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query (String iWherePart, int iLimitCount) throws UserException, Exception {
      String strSqlStatement = "";
      DBAccPrpStatClassSubBusiRate dbAccPrpStatClassSubBusiRate = new DBAccPrpStatClassSubBusiRate();
      // A limit of zero or less turns off the row-count guard; otherwise a matching count above
      // the limit throws before the cache is touched, so the earlier contents stay.
      if (iLimitCount > 0) {
        if(dbAccPrpStatClassSubBusiRate.getCount(iWherePart) > iLimitCount) {
          throw(new UserException(-98, -1003, "BLAccPrpStatClassSubBusiRate.query"));
        }
      }
      initArr();
      // iWherePart is raw SQL text placed after WHERE, so the caller must supply a full, valid
      // condition.
      strSqlStatement = " SELECT * FROM AccPrpStatClassSubBusiRate WHERE " + iWherePart;
      schemas = dbAccPrpStatClassSubBusiRate.findByConditions(strSqlStatement);

    }

    public void query (DbPool dbpool, String iWherePart) throws UserException, Exception {
        // Same limit lookup as the other one-argument query, but the count and select run on the
        // caller's pool.
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query (DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
      String strSqlStatement = "";
      DBAccPrpStatClassSubBusiRate dbAccPrpStatClassSubBusiRate = new DBAccPrpStatClassSubBusiRate();
      if (iLimitCount > 0) {
        // Counts through the given pool, so the guard sees the same connection and transaction as
        // the select that follows.
        if(dbAccPrpStatClassSubBusiRate.getCount(dbpool, iWherePart) > iLimitCount) {
          throw(new UserException(-98, -1003, "BLAccPrpStatClassSubBusiRate.query"));
        }
      }
      initArr();
      strSqlStatement = " SELECT * FROM AccPrpStatClassSubBusiRate WHERE " + iWherePart;
      schemas = dbAccPrpStatClassSubBusiRate.findByConditions(dbpool,strSqlStatement);
    }

  //=====================================================================
  //end 查询AccPrpStatClassSubBusiRate
  //=====================================================================

  //=====================================================================
  //start 保存AccPrpStatClassSubBusiRate
  //=====================================================================
/**
 * 保存数据到数据库
 * @param dbpool
 * @throws Exception
 */
    public void save(DbPool dbpool) throws Exception {
      DBAccPrpStatClassSubBusiRate dbAccPrpStatClassSubBusiRate = new DBAccPrpStatClassSubBusiRate();
      int i=0;
      // One DB object is reused: each cached schema is loaded into it and then inserted, one
      // INSERT per row, in cache order.
      for (i=0;i<schemas.size();i++){
    	dbAccPrpStatClassSubBusiRate.setSchema((AccPrpStatClassSubBusiRateSchema)schemas.get(i));
        dbAccPrpStatClassSubBusiRate.insert(dbpool);
      }
    }

    public void save() throws Exception {
      // Opens its own pool on the DDCCDATASOURCE data source; every insert commits together or
      // rolls back together, and the pool is closed on every path.
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try{
        dbpool.beginTransaction();
        save(dbpool);
        dbpool.commitTransaction();
      }catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
      }finally{
        dbpool.close();
      }
    }

    public void saveAll(DbPool dbpool) throws Exception {
	      DBAccPrpStatClassSubBusiRate dbAccPrpStatClassSubBusiRate = new DBAccPrpStatClassSubBusiRate();
	      int i=0,j=0,iSize=0;
	      Vector vector = new Vector();
	      // j counts rows in the current batch; a batch goes to insertAll when it reaches 1000
	      // rows or the last index is read. For example, 2500 cached rows give batches of 1000,
	      // 1000 and 500, and an empty cache calls insertAll zero times.
	      iSize=schemas.size();
	      for (i=0;i<iSize;i++){
	    	  vector.add((AccPrpStatClassSubBusiRateSchema)schemas.get(i));
		      if(++j==1000 || i==iSize-1){
		        j=0;
		        dbAccPrpStatClassSubBusiRate.insertAll(dbpool,vector);
		        vector=null;
		        // A fresh Vector after each flush keeps the next batch from sending rows again.
		        vector = new Vector();
		      }
	      }
	    }

    public void saveAll() throws Exception {
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try{
        dbpool.beginTransaction();
        // Same transaction wrapper as save(), but with the batched insert path.
        saveAll(dbpool);
        dbpool.commitTransaction();
      }catch(Exception e){
        dbpool.rollbackTransaction();
        throw e;
      }finally{
        dbpool.close();
      }
    }
  //=====================================================================
  //end 保存 AccPrpStatClassSubBusiRate
  //=====================================================================

  //=====================================================================
  //start 取消该年月的占比数据
  //=====================================================================
    public void cancel(DbPool dbpool, String iYearMonth) throws Exception {
      String strSqlStatement = "";
      // Deletes every row of the year-month, whatever its centre, share company or share flags.
      strSqlStatement = " DELETE FROM AccPrpStatClassSubBusiRate WHERE YearMonth = '" + sqlLiteral(iYearMonth) + "'";
      dbpool.delete(strSqlStatement);
    }

    public void cancel(String iYearMonth) throws Exception {
      DbPool dbpool = new DbPool();
      // Own pool and transaction, so the delete is committed only if it succeeds.
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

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
  //=====================================================================
  //end 取消该年月的占比数据
  //=====================================================================
    /**
     * 按机构汇总数据生成险类、业务类型级别的分摊占比
     */
    public void generateZCClassRate(DbPool dbpool,String iYearMonth,String centerCode,String strCenterCode,String departicleCode,String strDeptSort,String classCode,
    		String strZCFlag,String strFeeType,String strConditions)throws Exception{
    	// A buffer local to this call holds the grouped statistics rows, so a recursive call does
    	// not share them with its caller.
    	BLAccPrpStatisticsSubBusi blAccPrpStatistics =new BLAccPrpStatisticsSubBusi();
    	// Empties the shared cache first, so only rows from this run can reach saveAll.
    	initArr();
    	ResultSet resultSet = null;
		double dblPolicyCountTotal = 0, dblSumPremiumTotal = 0, dblClaimCountTotal = 0, dblSumPaidTotal = 0, dblFciPremiumTotal = 0, dblFcoPremiumTotal = 0;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatisticssubbusi t   ");
		strSql.append("  WHERE 1 = 1         ");
		strSql.append("    AND t.yearmonth = '"	+ sqlLiteral(iYearMonth) + "'   ");
		// strConditions is appended as-is after the year-month test, so any non-empty text must
		// begin with a conjunction such as AND.
		strSql.append("    " + strConditions + "  ");
		// Fee type "1" leaves class 28 out of the sums; the grouped query below repeats this
		// filter so the zero checks match the data that is split.
		if ("1".equals(strFeeType)) {
			strSql.append("    AND t.classcode!='28'  "); //非寿险家财分摊到营业部时，出口输不参与汇总统计
		}
		// Oracle hierarchical subquery: the start company and every descendant reached through
		// uppercomcode, keeping only validstatus '1'; the prior-not-equal test stops a company
		// that is its own parent from being linked again.
		strSql.append("     and comcode in (select comcode "
				+ " from prpdcompany where validstatus = '1' start with comcode = '"
						+ sqlLiteral(strCenterCode)
						+ "' connect by prior comcode = uppercomcode and prior comcode != comcode)   ");
		resultSet = dbpool.query(strSql.toString());
		// The aggregate returns one row; when no rows match, the SUMs are SQL NULL and getDouble
		// yields 0, which sends control into the roll-up branches below.
		if (resultSet.next()) {
			dblPolicyCountTotal = resultSet.getDouble("policycount");      //保单件数汇总
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");  	   //保费汇总
			dblClaimCountTotal = resultSet.getDouble("claimcount");        //赔案件数汇总
			dblSumPaidTotal = resultSet.getDouble("SumPaid");    		   //赔款汇总
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");        //进口保费汇总
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");        //出口保费汇总
		}
		resultSet.close();
    	
    	// Roll-up: when the totals that the sort code relies on are all zero, the method reruns
    	// for a higher company and this call ends; other sort codes never roll up.
    	BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		//如果该机构保费汇总和赔款汇总总都为0，则将分摊数放到上一级当中；直至递归到四级分公司或该公司为总公司时为止
		if ("10".equals(strDeptSort) || "25".equals(strDeptSort)
				|| "28".equals(strDeptSort) || "29".equals(strDeptSort)) {
			// Sorts 10, 25, 28 and 29 roll up only when both premium and paid-claim totals are
			// zero; one non-zero total is enough to go on.
			if (dblSumPremiumTotal == 0 && dblSumPaidTotal == 0) {
				// Looks up the current company (not the original one), so each recursion step
				// moves up from where the previous step ended.
				blPrpDcompany.query(" comcode = '" + sqlLiteral(strCenterCode) + "'");
				if (blPrpDcompany.getSize() > 0) {
					String comlevel = blPrpDcompany.getArr(0).getComLevel();
					if ("2".equals(comlevel)) { // 二级分公司
						// A second-level company moves to the fixed code 0000000000; centerCode is
						// passed on unchanged, so rows made higher up are still deleted and saved
						// under the original centre.
						strCenterCode = "0000000000";
						this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
					} else if ("1".equals(comlevel)) { // 一级分公司
						return; // 总公司层以上无此层级
					} else { // 三级、四级分公司
						// Lower levels jump straight to the code that getProvinceComCode returns
						// for this company, not to the direct parent.
						String strCenterCode1 = blPrpDcompany.getProvinceComCode(strCenterCode); //取上级分公司（二级）
						this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode1,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
					}
				}
				// Reached after any recursion and also when the company is not found, so an
				// unknown company ends the run with no delete and no insert.
				return;
			}
		} else if ("21".equals(strDeptSort)){ //如果该机构保费汇总和保单件数汇总总都为0，则将该份额放到上一级当中；直至递归到四级分公司或该公司为总公司时为止
			// Sort 21 rolls up only when the premium and policy-count totals are both zero.
			if (dblSumPremiumTotal == 0 && dblPolicyCountTotal == 0) {
				blPrpDcompany.query(" comcode = '"+sqlLiteral(strCenterCode)+"'");
				if (blPrpDcompany.getSize() > 0){
    				String comlevel = blPrpDcompany.getArr(0).getComLevel();
    				if ("2".equals(comlevel)) {      //二级分公司
    					strCenterCode="0000000000";
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				} else if ("1".equals(comlevel)) {//一级分公司
    					return;                      //总公司层以上无此层级
    				} else {                         //三级、四级分公司
    					String strCenterCode1 = blPrpDcompany.getProvinceComCode(strCenterCode);
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode1,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				}
				}
				return;
			}
		} else if ("22".equals(strDeptSort)){ //如果该机构赔款汇总和赔案件数汇总总都为0，则将该份额放到上一级当中；直至递归到四级分公司或该公司为总公司时为止
			// Sort 22 tests the claim-count and paid-claim totals.
			if (dblClaimCountTotal == 0 && dblSumPaidTotal == 0) {
				blPrpDcompany.query(" comcode = '"+sqlLiteral(strCenterCode)+"'");
				if (blPrpDcompany.getSize() > 0){
    				String comlevel = blPrpDcompany.getArr(0).getComLevel();
    				if ("2".equals(comlevel)) {      // 二级分公司
    					strCenterCode="0000000000";
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				} else if ("1".equals(comlevel)) {// 一级分公司
    					return;                      // 总公司层以上无此层级
    				} else {                         // 三级、四级分公司
    					String strCenterCode1 = blPrpDcompany.getProvinceComCode(strCenterCode);
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode1,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				}
				}
				return;
			}
		} else if ("23".equals(strDeptSort)){ //如果该机构进口保费汇总和出口保费汇总总都为0，则将该份额放到上一级当中；直至递归到四级分公司或该公司为总公司时为止
			// Sort 23 tests the two foreign premium totals, FciPremium and FcoPremium.
			if (dblFciPremiumTotal == 0 && dblFcoPremiumTotal == 0) {
				blPrpDcompany.query(" comcode = '"+sqlLiteral(strCenterCode)+"'");
				if (blPrpDcompany.getSize() > 0){
    				String comlevel = blPrpDcompany.getArr(0).getComLevel();
    				if ("2".equals(comlevel)) {     // 二级分公司
    					strCenterCode="0000000000";
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				} else if ("1".equals(comlevel)) {// 一级分公司
    					return;                      // 总公司层以上无此层级
    				} else {                         // 三级、四级分公司
    					String strCenterCode1 = blPrpDcompany.getProvinceComCode(strCenterCode);
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode1,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				}
				}
				return;
			}
		}else if ("24".equals(strDeptSort)){ //如果该机构保费汇总都为0，则将该份额放到上一级当中；直至递归到四级分公司或该公司为总公司时为止
			// Sort 24 depends on the premium total alone.
			if (dblSumPremiumTotal == 0) {
				blPrpDcompany.query(" comcode = '"+sqlLiteral(strCenterCode)+"'");
				if (blPrpDcompany.getSize() > 0){
    				String comlevel = blPrpDcompany.getArr(0).getComLevel();
    				if ("2".equals(comlevel)) {    // 二级分公司
    					strCenterCode="0000000000";
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				} else if ("1".equals(comlevel)) {// 一级分公司
    					return;                      // 总公司层以上无此层级
    				} else {                         // 三级、四级分公司
    					String strCenterCode1 = blPrpDcompany.getProvinceComCode(strCenterCode);
    					this.generateZCClassRate(dbpool, iYearMonth,centerCode,strCenterCode1,departicleCode,strDeptSort,classCode,strZCFlag,strFeeType,strConditions);
    				}
				}
				return;
			}
		}
		// Same filters as the first query, but grouped by ClassCode and BusinessType1, with any
		// negative group sum replaced by 0.
		strSql = new StringBuffer();
		strSql.append(" SELECT ClassCode ,BusinessType1 ,  ");
		strSql.append("        case when  sum(t.policycount) < 0 then 0 else sum(t.policycount) end  as policycount,    ");
		strSql.append("        case when  sum(t.sumpremium) < 0 then 0 else sum(t.sumpremium) end as sumpremium,    ");
		strSql.append("        case when  sum(t.claimcount) < 0 then 0 else sum(t.claimcount) end as claimcount,    ");
		strSql.append("        case when  sum(t.sumpaid) < 0 then 0 else sum(t.sumpaid) end as SumPaid,          ");
		strSql.append("        case when  sum(t.fcipremium) < 0 then 0 else sum(t.fcipremium) end  as FciPremium,    ");
		strSql.append("        case when  sum(t.fcopremium) < 0 then 0 else sum(t.fcopremium) end as FcoPremium     ");
		strSql.append("   FROM accprpstatisticssubbusi t   ");
		strSql.append("  WHERE 1 = 1         ");
		strSql.append("    AND t.yearmonth = '"	+ sqlLiteral(iYearMonth) + "'   ");
		strSql.append("    " + strConditions + "  ");
		if ("1".equals(strFeeType)) {
			strSql.append("    AND t.classcode!='28'  "); //非寿险家财分摊到营业部时，出口输不参与汇总统计
		}
		strSql.append("     and comcode in (select comcode "
				+ " from prpdcompany where validstatus = '1' start with comcode = '"
						+ sqlLiteral(strCenterCode)
						+ "' connect by prior comcode = uppercomcode and prior comcode != comcode)   ");
		strSql.append("     group by ClassCode ,BusinessType1   ");
		resultSet = dbpool.query(strSql.toString());
		AccPrpStatisticsSubBusiSchema schemaTmp = null;
		while(resultSet.next()) {
			schemaTmp = new AccPrpStatisticsSubBusiSchema();
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setBusinesstype1(resultSet.getString("BusinessType1"));
			// PolicyCount is copied as the driver's string, while the other figures go through
			// getDouble; each is parsed back with Double.parseDouble below.
			schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
			schemaTmp.setSumPremium("" + (resultSet.getDouble("SumPremium")));
			schemaTmp.setClaimCount("" + (resultSet.getDouble("ClaimCount")));
			schemaTmp.setSumPaid("" + (resultSet.getDouble("SumPaid")));
			schemaTmp.setFciPremium("" + (resultSet.getDouble("FciPremium")));
			schemaTmp.setFcoPremium("" + (resultSet.getDouble("FcoPremium")));

	    blAccPrpStatistics.setArr(schemaTmp);
		}
		resultSet.close();
		double rate1 = 0, rate2 = 0, rate3 = 0, rate4 = 0, rate5 = 0, rate6 = 0;
		//初始化数据汇总数
		dblPolicyCountTotal = 0;   // A保单件数汇总
		dblSumPremiumTotal = 0;    // A保费汇总
		dblClaimCountTotal = 0;    // A赔案件数汇总
		dblSumPaidTotal = 0;       // A赔款汇总
		dblFciPremiumTotal = 0;    // A进口保费汇总
		dblFcoPremiumTotal = 0;    // A出口保费汇总

		double deptRate = 0;     // 营业机构级别的总占比
		int length = blAccPrpStatistics.getSize();
		      //删除原占比数据
				String strDSql = "Delete from accPrpStatClassSubBusiRate where 1 =1 "
						+ " and yearmonth='" + sqlLiteral(iYearMonth) + "'"
						+ " and sharecomcode='" + sqlLiteral(departicleCode) + "'"
						+ " and shareclasscode='" + sqlLiteral(classCode) + "'"
						+ " and sharebusinessflag='" + sqlLiteral(strZCFlag) + "'"
						+ " and shareflag='" + sqlLiteral(strFeeType) + "'"
						+ " and centercode='" + sqlLiteral(centerCode) + "'";
				// Old rows with the same year-month, share company, share class, share business
				// flag, share flag and centre are deleted first, so a rerun replaces its results
				// instead of adding to them.
				dbpool.delete(strDSql);
				//开始计算
				initArr();
				AccPrpStatClassSubBusiRateSchema statClassSubBusiRateSchema = null;
				 schemaTmp = null;
				String strClassCode = "";
				String businessType1 = "";
				String strRiskCode = "";
				// First pass only builds the totals; the rates need every total before any row can
				// be divided.
				for (int i = 0; i < length; i++) {
					schemaTmp= blAccPrpStatistics.getArr(i);
					double dblPolicyCount = Double.parseDouble(schemaTmp.getPolicyCount());    // 保单件数
					double dblSumPremium = Double.parseDouble(schemaTmp.getSumPremium());      // 保费汇总
					double dblClaimCount = Double.parseDouble(schemaTmp.getClaimCount());      // 赔案件数汇总
					double dblSumPaid = Double.parseDouble(schemaTmp.getSumPaid());            // 赔款汇总
					double dblFciPremium = Double.parseDouble(schemaTmp.getFciPremium());      // 进口保费汇总
					double dblFcoPremium = Double.parseDouble(schemaTmp.getFcoPremium());      // 出口保费汇总

					dblPolicyCountTotal+=  dblPolicyCount;
					dblSumPremiumTotal+=  dblSumPremium ;
					dblClaimCountTotal+=	 dblClaimCount ;
					dblSumPaidTotal+=  dblSumPaid ;
					dblFciPremiumTotal+=dblFciPremium ;
					dblFcoPremiumTotal+=	dblFcoPremium ;
				}
				for (int i = 0; i < length; i++) {
					schemaTmp= blAccPrpStatistics.getArr(i);
					strClassCode = schemaTmp.getClassCode();                              //险类代码
					// The stored business type is the source BusinessType1 with "ZC" in front,
					// e.g. "1" becomes "ZC1".
					businessType1 = "ZC"+schemaTmp.getBusinesstype1();                    //险类类型
					strRiskCode = schemaTmp.getRiskCode();                                //险种代码
					double dblPolicyCount = Double.parseDouble(schemaTmp
							.getPolicyCount());         //保单件数
					double dblSumPremium = Double.parseDouble(schemaTmp
							.getSumPremium());          //保费汇总
					double dblClaimCount = Double.parseDouble(schemaTmp
							.getClaimCount());    //赔案件数汇总
					double dblSumPaid = Double.parseDouble(schemaTmp.getSumPaid()); //赔款汇总
					double dblFciPremium = Double.parseDouble(schemaTmp  .getFciPremium());//进口保费汇总
					double dblFcoPremium = Double.parseDouble(schemaTmp  .getFcoPremium());//出口保费汇总

					double dblPolicyCountRate = 0;                 // 保单件数占比
					double dblSumPremiumRate = 0;                  // 保费汇总占比
					double dblClaimCountRate = 0;                  // 赔案件数汇总占比
					double dblSumPaidRate = 0;                     // 赔款汇总占比
					double dblFciPremiumRate = 0;                  // 进口保费汇总占比
					double dblFcoPremiumRate = 0;                  // 出口保费汇总占比

					// Each rate is the row's share of its total, rounded to 4 places, and is 0
					// when either value is 0. For example, premiums of 300 and 700 give 0.3 and
					// 0.7.
					if ((dblPolicyCount == 0) || (dblPolicyCountTotal == 0)) {
						dblPolicyCountRate = 0;
					} else {
						dblPolicyCountRate = Str.round(dblPolicyCount/ dblPolicyCountTotal, 4);
						rate1 += dblPolicyCountRate;
					}
					if ((dblSumPremium == 0) || (dblSumPremiumTotal == 0)) {
						dblSumPremiumRate = 0;
					} else {
						dblSumPremiumRate = Str.round(dblSumPremium/ dblSumPremiumTotal, 4);
						rate2 += dblSumPremiumRate;
					}
					if ((dblClaimCount == 0) || (dblClaimCountTotal == 0))	{
						dblClaimCountRate = 0;
					} else {
						dblClaimCountRate = Str.round(dblClaimCount/ dblClaimCountTotal, 4);
						rate3 += dblClaimCountRate;
					}
					if ((dblSumPaid == 0) || (dblSumPaidTotal == 0)){
						dblSumPaidRate = 0;
					} else {
						dblSumPaidRate = Str.round(dblSumPaid /dblSumPaidTotal, 4);
						rate4 += dblSumPaidRate;
					}
					if ((dblFciPremiumTotal == 0) || (dblFciPremium == 0)){
						dblFciPremiumRate = 0;
					} else {
						dblFciPremiumRate = Str.round(dblFciPremium/ dblFciPremiumTotal, 4);
						rate5 += dblFciPremiumRate;
					}
					if ((dblFcoPremium == 0) || (dblFcoPremiumTotal == 0)){
						dblFcoPremiumRate = 0;
					} else {
						dblFcoPremiumRate = Str.round(dblFcoPremium/ dblFcoPremiumTotal, 4);
						rate6 += dblFcoPremiumRate;
					}

					if (dblPolicyCountTotal == 0) 	{
						dblPolicyCountRate = 0;
					}
					if (dblSumPremiumTotal == 0) {
						dblSumPremiumRate = 0;
					}
					if (dblClaimCountTotal == 0){
						dblClaimCountRate = 0;
					}
					if (dblSumPaidTotal == 0){
						dblSumPaidRate = 0;
					}
					if (dblFciPremiumTotal == 0){
						dblFciPremiumRate = 0;
					}
					if (dblFcoPremiumTotal == 0){
						dblFcoPremiumRate = 0;
					}

					// The combined share for this row depends on strDeptSort; a sort code not
					// listed below leaves it at 0.
					double dblDeptRate = 0;                        //该机构此险种的占比

					statClassSubBusiRateSchema = new AccPrpStatClassSubBusiRateSchema();

					//计算营业机构级别和之上共享份额相应的占比
					if ("10".equals(strDeptSort) || "25".equals(strDeptSort)
							|| "28".equals(strDeptSort)
							|| "29".equals(strDeptSort)) {
						// This first value only lasts when both totals are zero: both rates are
						// then 0, the result is 0 and no flag is set.
						dblDeptRate = Str
								.round(dblSumPremiumRate / 2 + dblSumPaidRate/ 2, 4);
						//--保费汇总与赔款汇总总都不为零时，按50%各自计算相加占比
						if (dblSumPremiumTotal != 0 && dblSumPaidTotal != 0) {
							dblDeptRate = Str.round(dblSumPremiumRate / 2+ dblSumPaidRate / 2, 4);
							statClassSubBusiRateSchema.setFlag("1");
						} else if (dblSumPremiumTotal != 0 && dblSumPaidTotal == 0) {
							//--保费汇总不为零赔款汇总为零时，保费汇总占比*100%
							dblDeptRate = Str.round(dblSumPremiumRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						} else if (dblSumPremiumTotal == 0 && dblSumPaidTotal != 0) {
							//--保费汇总为零赔款汇总不为零时，赔款汇总占比*100%
							dblDeptRate = Str.round(dblSumPaidRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}
					} else if ("21".equals(strDeptSort)){
						// Sort 21 averages the policy-count and premium rates, or uses the only
						// one whose total is non-zero, with flag "2". Example: rates 0.4 and 0.2
						// give 0.3 with flag "1".
						dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate/ 2, 4);
						if (dblPolicyCountTotal != 0 && dblSumPremiumTotal != 0) {
							dblDeptRate = Str.round(dblPolicyCountRate / 2 + dblSumPremiumRate / 2, 4);
							statClassSubBusiRateSchema.setFlag("1");
						}else if (dblPolicyCountTotal != 0 && dblSumPremiumTotal == 0) {
							dblDeptRate = Str.round(dblPolicyCountRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}else if (dblPolicyCountTotal == 0 && dblSumPremiumTotal != 0) {
							dblDeptRate = Str.round(dblSumPremiumRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}
					} else if ("22".equals(strDeptSort)){
						// Sort 22 combines the claim-count and paid-claim rates by the same
						// half-and-half or single-rate rule.
						dblDeptRate = Str.round(dblClaimCountRate / 2+ dblSumPaidRate / 2, 4);
						if (dblClaimCountTotal != 0 && dblSumPaidTotal != 0) {
							dblDeptRate = Str.round(dblClaimCountRate / 2+ dblSumPaidRate / 2, 4);
							statClassSubBusiRateSchema.setFlag("1");
						}else if (dblClaimCountTotal != 0 && dblSumPaidTotal == 0) {
							dblDeptRate = Str.round(dblClaimCountRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}else if (dblClaimCountTotal == 0 && dblSumPaidTotal != 0) {
							dblDeptRate = Str.round(dblSumPaidRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}
					} else if ("23".equals(strDeptSort)){
						// Sort 23 combines the Fci and Fco premium rates by the same rule.
						dblDeptRate = Str.round(dblFciPremiumRate / 2+ dblFcoPremiumRate/ 2, 4);
						if (dblFciPremiumTotal != 0 && dblFcoPremiumTotal != 0) {
							dblDeptRate = Str.round(dblFciPremiumRate / 2+ dblFcoPremiumRate/ 2, 4);
							statClassSubBusiRateSchema.setFlag("1");
						}else if (dblFciPremiumTotal != 0 && dblFcoPremiumTotal == 0) {
							dblDeptRate = Str.round(dblFciPremiumRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}else if (dblFciPremiumTotal == 0 && dblFcoPremiumTotal != 0) {
							dblDeptRate = Str.round(dblFcoPremiumRate, 4);
							statClassSubBusiRateSchema.setFlag("2");
						}
					} else if ("24".equals(strDeptSort)){
						// Sort 24 uses the premium rate alone and sets no flag.
						dblDeptRate = Str.round(dblSumPremiumRate, 4);
					}

					// Running sum of the combined shares, checked below so that the saved shares
					// add up to 1.
					deptRate +=dblDeptRate;

					//设置保存字段
			  statClassSubBusiRateSchema.setYearMonth(iYearMonth);
			  // Both centre and branch codes take the original centerCode parameter, not the
			  // possibly raised strCenterCode.
			  statClassSubBusiRateSchema.setCenterCode(centerCode);
			  statClassSubBusiRateSchema.setBranchCode(centerCode);
			  statClassSubBusiRateSchema.setClassCode(strClassCode);
			  statClassSubBusiRateSchema.setCarSort("");
			  statClassSubBusiRateSchema.setPolicyCountRate(dblPolicyCountRate + "");
			  statClassSubBusiRateSchema.setSumPremiumRate(dblSumPremiumRate + "");
			  statClassSubBusiRateSchema.setClaimCountRate(dblClaimCountRate	+ "");
			  statClassSubBusiRateSchema.setSumPaidRate(dblSumPaidRate + "");
			  statClassSubBusiRateSchema.setFciPremiumRate(dblFciPremiumRate+ "");
			  statClassSubBusiRateSchema.setFcoPremiumRate(dblFcoPremiumRate + "");
			  statClassSubBusiRateSchema.setRiskCode(strRiskCode);
			  statClassSubBusiRateSchema.setBusinessType1(businessType1);
			  statClassSubBusiRateSchema.setComlevel("");//性质不定义
			  statClassSubBusiRateSchema.setShareFlag(strFeeType);         //占比均摊标志：1-寿险、2-非寿险分摊;
			  statClassSubBusiRateSchema.setShareClassCode(classCode);
			  statClassSubBusiRateSchema.setShareComCode(departicleCode);
			  statClassSubBusiRateSchema.setShareBusinessflag(strZCFlag);  //"0":营业机构级别和其之上的共享份额占比；"1"：险种、业务类型级别的共享份额占比
			  // Stored as the double's text, so the adjustment below can parse it back.
			  statClassSubBusiRateSchema.setShareBusiRate(dblDeptRate + "");//同一分摊部门下各个占比相加得到的份额占比
			  setArr(statClassSubBusiRateSchema);
				}
				//占比合计不为1时，差额计入占比最大的一条

				if (deptRate != 1 && deptRate != 0) {
					AccPrpStatClassSubBusiRateSchema schema = null;
					// Rounding can leave a gap, e.g. three equal premium rows give 0.3333 each,
					// 0.9999 in total.
					if (getSize() > 0) {
						schema = getArr(0);
						AccPrpStatClassSubBusiRateSchema busiRateSchema = null;
						for (int i = 0; i < getSize(); i++) {
							busiRateSchema = getArr(i);
							double shareBusiRate = Double.parseDouble(busiRateSchema.getShareBusiRate());
							// Replaces the current pick only when a later share is strictly
							// larger, so on a tie the earliest row keeps the gap.
							if(!(Double.parseDouble(schema.getShareBusiRate()) >= shareBusiRate)){
							    schema = getArr(i);
							}
						}
						// Adds 1 - deptRate to the chosen share; in the example the first row
						// becomes about 0.3334, with possible binary floating-point digits in the
						// stored text.
						schema.setShareBusiRate(Double.parseDouble(schema.getShareBusiRate())+1-deptRate+"");
					}
				}
		// Inserts through the caller's pool, so committing or rolling back the delete and inserts
		// is left to the caller.
		this.saveAll(dbpool);

		// Clears the cache, so getSize is 0 after a run.
		initArr();

		//释放对象
	  resultSet = null;
	  strSql=null;
    }

    /**
     * 将值转为SQL字符串常量内容（单引号成对转义）
     */
    private static String sqlLiteral(String value) {
      // Doubles every single quote so the value can sit inside a '...' literal; a null value
      // becomes the text "null" by way of String.valueOf.
      return String.valueOf(value).replaceAll("'", "''");
    }

}
