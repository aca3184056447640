/*
 * Builds and stores per-organisation sharing rates for office costs and vehicle-use costs in table
 * AccdepConsumeRateSub, keyed by year-month, centre, branch, class code and article code. The
 * Vector schemas is the working set that every method shares. The query overloads fill it from the
 * table, and transAccDepConsumeToOfficedmsRate appends computed rates to it. save then replaces
 * stored rows with its contents. createData drives that cycle once per centre code, while
 * autoAddNextMonthData copies a whole month and deleteByYearMonth removes one. Overloads without a
 * DbPool open their own connection to DDCCDATASOURCE and wrap the pooled overload in one
 * transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccdepConsumeRateSub;
import com.sylarix.account.schema.AccArticleCodeSchema;
import com.sylarix.account.schema.AccDepConsumeSchema;
import com.sylarix.account.schema.AccdepConsumeRateSubSchema;
import com.sylarix.platform.bl.facade.BLPrpDclassFacade;
import com.sylarix.platform.dto.domain.PrpDclassDto;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Vector;

public class BLAccdepConsumeRateSub {
	/**
	 * Working list of AccdepConsumeRateSubSchema records; query replaces it,
	 * transAccDepConsumeToOfficedmsRate appends to it, and createData clears it after each centre
	 * is saved.
	 */
	private Vector schemas = new Vector();
	public BLAccdepConsumeRateSub() {}
	
	public void initArr() throws Exception
	  {
	    schemas = new Vector();
	  }
	
	public void setArr(AccdepConsumeRateSubSchema iAccdepConsumeRateSubSchema)
            throws Exception
	  {
	    try
	    {
	      schemas.add(iAccdepConsumeRateSubSchema);
	    }
	    catch (Exception e)
	    {
	      throw e;
	    }
	  }
	
	/**
	 * Vector.get throws when the index is outside 0..size-1, and the catch rethrows it unchanged.
	 */
	public AccdepConsumeRateSubSchema getArr(int index) throws Exception
	  {
		AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = null;
	    try
	    {
	    	accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)
	          schemas.get(index);
	      return accdepConsumeRateSubSchema;
	    }
	    catch (Exception e)
	    {
	      throw e;
	    }
	  }
	
	  public void remove(int index) throws Exception
	  {
	    try
	    {
	      schemas.remove(index);
	    }
	    catch (Exception e)
	    {
	      throw e;
	    }
	  }
	  public int getSize() throws Exception
	  {
	    return schemas.size();
	  }
	  
	  public void query(String iWherePart) throws UserException, Exception
	  {
	    // The row limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a
	    // non-numeric value makes parseInt throw before any database work.
	    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	  }

	  /**
	   * A positive iLimitCount first counts matching rows and refuses with UserException -1003
	   * when the count exceeds it; zero or a negative limit skips the count and loads everything.
	   * iWherePart is appended after WHERE as raw SQL text.
	   */
	  public void query(String iWherePart, int iLimitCount)
	          throws UserException, Exception
	  {
	    String strSqlStatement = "";
	    DBAccdepConsumeRateSub dbAccdepConsumeRateSub = new DBAccdepConsumeRateSub();
	    //如果查询的记录数大于预估的限定数，抛出异常
	    if (iLimitCount > 0)
	    {
	      if (dbAccdepConsumeRateSub.getCount(iWherePart) > iLimitCount)
	      {
	        throw new UserException(-98, -1003, "BLACCDEPCONSUME.query");
	      }
	    }
	    initArr();
	    strSqlStatement = " SELECT * FROM AccdepConsumeRateSub WHERE " +
	                      iWherePart;
	    // The loaded list replaces schemas entirely, so records appended earlier are discarded.
	    schemas = dbAccdepConsumeRateSub.findByConditions(strSqlStatement);
	  }
	  
	  public void query(DbPool dbpool, String iWherePart)
	          throws UserException, Exception
	  {
	    query(dbpool, iWherePart,
	          Integer.parseInt(SysConst.getProperty(
	                  "QUERY_LIMIT_COUNT").trim()));
	  }

	  /**
	   * Same as the overload above but runs on the caller's pool, so both the count and the select
	   * happen inside whatever transaction the caller holds.
	   */
	  public void query(DbPool dbpool, String iWherePart,
	                    int iLimitCount) throws UserException, Exception
	  {
	    String strSqlStatement = "";
	    DBAccdepConsumeRateSub dbAccdepConsumeRateSub = new DBAccdepConsumeRateSub();
	    //如果查询的记录数大于预估的限定数，抛出异常
	    if (iLimitCount > 0)
	    {
	      if (dbAccdepConsumeRateSub.getCount(dbpool, iWherePart) >
	          iLimitCount)
	      {
	        throw new UserException(-98, -1003, "BLACCDEPCONSUME.query");
	      }
	    }
	    initArr();
	    strSqlStatement = " SELECT * FROM AccdepConsumeRateSub WHERE " +
	                      iWherePart;
	    schemas = dbAccdepConsumeRateSub.findByConditions(dbpool, strSqlStatement);
	  }
	  
	  /**
	   * The delete uses only the first record's year-month, centre code and branch code, so a list
	   * mixing several such key sets inserts rows for the other keys without removing their old
	   * rows. An empty list neither deletes nor inserts.
	   */
	  public void save(DbPool dbpool) throws Exception{
		  DBAccdepConsumeRateSub dbAccdepConsumeRateSub = new DBAccdepConsumeRateSub();
		  if(this.getSize() > 0){
			  AccdepConsumeRateSubSchema acc = this.getArr(0);
			  dbAccdepConsumeRateSub.delete(dbpool, acc.getYearMonth(), acc.getCenterCode(), acc.getBranchCode());
		  }

		  for(int i=0; i<this.getSize(); i++){
		      // One DB object is reused, so setSchema must come before each insert to load the
		      // next record's values.
		      dbAccdepConsumeRateSub.setSchema(this.getArr(i));
		      dbAccdepConsumeRateSub.insert(dbpool);
		  }

	  }
	  
	  public void save() throws Exception{
		  DbPool dbpool = new DbPool();
		  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		  // The delete and all inserts share one transaction; any failure rolls all of them back
		  // before the exception is rethrown.
		  try {
			  //启动事务
			  dbpool.beginTransaction();	
			  save(dbpool);
			  //提交事务
			  dbpool.commitTransaction();		
		  } catch (Exception e) {
			  dbpool.rollbackTransaction();
			  throw e;
		  } finally {
			  dbpool.close();	
		  }
	  }
	  
	  /**
		 * 根据前一月的机构分摊比例自动生成后一月的分摊比例的数据。
		 * 按照当前月份数据生成下月数据，之后手工修改
		 * 
		 * @param currentMonth
		 * @param nextMonth
		 * @throws Exception
		 */
		public void autoAddNextMonthData(String currentMonth, String nextMonth) throws Exception {
			StringBuffer strSQL = new StringBuffer(1000);
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try {
				// 启动事务
				dbpool.beginTransaction();
				autoAddNextMonthData(dbpool, currentMonth, nextMonth);
				// 提交事务
				dbpool.commitTransaction();
			} catch (Exception e) {
				dbpool.rollbackTransaction();
				throw e;
			} finally {
				if (dbpool != null)
					dbpool.close();
			}
		}
	  
	  /**
	   * INSERT ... SELECT copies every row of currentMonth, replacing only yearmonth with
	   * nextMonth. The selected columns are taken by position, so their order must match the
	   * table's column order. Rows already present for nextMonth are not removed, so a second call
	   * inserts another copy unless a table constraint rejects it.
	   */
	  public void autoAddNextMonthData(DbPool dbpool, String currentMonth, String nextMonth) throws Exception {
			StringBuffer strSQL = new StringBuffer(1000);
			strSQL.append(" insert into AccdepConsumeRateSub       ");
			strSQL.append("   select '"+escapeLiteral(nextMonth)+"' as yearmonth, ");  // 下一年月
			strSQL.append("          t.centercode,          ");
			strSQL.append("          t.branchcode,          ");
			strSQL.append("          t.departiclecode,      ");
			strSQL.append("          t.departiclename,      ");
			strSQL.append("          t.OfficeDmsRate,           ");
			strSQL.append("          t.VehicleUseRate,           ");
			strSQL.append("          t.flag,                 ");
			strSQL.append("          t.ClassCode,                 ");
			strSQL.append("          t.ArticleCode                 ");	
			strSQL.append("     from AccdepConsumeRateSub t        ");
			strSQL.append("    where t.yearmonth = '"+escapeLiteral(currentMonth)+"' ");
			dbpool.executeUpdate(strSQL.toString());
		}
		
		/**
		 * 根据传入的年月yearMonth，删除该月的分摊比例数据
		 * @param dbpool
		 * @param yearMonth
		 * @throws Exception
		 */
		public void deleteByYearMonth(DbPool dbpool, String yearMonth) throws Exception{
			// Removes the month's rows for every centre and branch at once, unlike save, which
			// deletes per centre and branch.
			String sql = "delete FROM AccdepConsumeRateSub acc WHERE acc.yearmonth = '"+escapeLiteral(yearMonth)+"'";
			dbpool.executeUpdate(sql);
		}
		
		public void createData(String yearMonth) throws UserException, Exception{
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			
			try {
				//启动事务
				dbpool.beginTransaction();	
				createData(dbpool, yearMonth);
				//提交事务
				dbpool.commitTransaction();	
				dbpool.close();
				} catch (Exception exception) {
				dbpool.rollbackTransaction();
				dbpool.close();
				throw exception;
				} finally {
				dbpool.close();	
				}
		}
		
		/**
		 * Reads the distinct centre codes that have consumption rows for the month. For each
		 * centre it loads that centre's rows, computes rates into schemas, saves them and clears
		 * the list so the next centre starts empty. All of this runs on the caller's pool and
		 * transaction.
		 */
		private void createData(DbPool dbpool, String yearMonth) throws Exception {
			ArrayList centerCodeList = new ArrayList();
			String sql = "SELECT distinct centercode FROM accdepconsume WHERE yearmonth = '"+escapeLiteral(yearMonth)+"'";
			ResultSet resultSet = dbpool.query(sql);
			while(resultSet.next()){
				centerCodeList.add(resultSet.getString(1));
			}
			for(int i=0; i<centerCodeList.size(); i++){
				BLAccDepConsume blAccDepConsume = new BLAccDepConsume();
				// Both the month and the centre code are escaped before being embedded as string
				// literals in the condition passed to query2.
				String sql2 = "  yearmonth = '"+escapeLiteral(yearMonth)+"'  and centercode = '"+escapeLiteral((String)centerCodeList.get(i))+"'";
				blAccDepConsume.query2(sql2);
				transAccDepConsumeToOfficedmsRate(dbpool,  blAccDepConsume);
				save(dbpool);
				schemas.clear();
			}
			// 释放资源
			if (resultSet != null) {
				resultSet.close();
			}
		}
		
		
		/**
		 * Computes rates in two passes and appends them to schemas without clearing it first. The
		 * first pass crosses each class returned for "validstatus '1' or classcode '00'"
		 * (ascending) with each ZC article code. The second pass crosses each accclasscode row
		 * flagged '1' with the same article codes.
		 */
		public void transAccDepConsumeToOfficedmsRate(DbPool dbpool, BLAccDepConsume blAccDepConsume) throws Exception{
			BLPrpDclassFacade blPrpDclassFacade = new BLPrpDclassFacade();
			BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
			String classCodeQuery = " validstatus = '1' or classcode = '00' order by classcode asc ";
			// Selects article codes starting with ZC but excludes the bare code 'ZC'. Later
			// substring(2, 4) calls need codes of at least four characters; a shorter code such as
			// 'ZC1' would throw StringIndexOutOfBoundsException.
			String accArticleCodeQuery = " Articlecode Like 'ZC%' And Articlecode Not Like 'ZC'";
			//导险种和险类转dto值
			ArrayList<PrpDclassDto> prpDclassDtoList = (ArrayList)blPrpDclassFacade.findByConditions(classCodeQuery);
			
			//导科目值
			blAccArticleCode.query(accArticleCodeQuery);
			//循环取险类值，再取科目值
			for(int i=0; i<prpDclassDtoList.size(); i++){
				PrpDclassDto prpDclassDto = (PrpDclassDto)prpDclassDtoList.get(i);
				String classCode = prpDclassDto.getClassCode();
				
				for(int j=0; j<blAccArticleCode.getSize(); j++){
					AccArticleCodeSchema accArticleCodeSchema = blAccArticleCode.getArr(j);
					String articleCode = accArticleCodeSchema.getArticleCode();
					
					//总办公费用
					double officeDmsSum = 0;
					//总车辆使用费
					double vehicleUseRateSum = 0;
					//创建一个临时对象，用于存放满足条件的机构
					ArrayList tempAccDepConsumeList = new ArrayList();
					
					// Every consumption row of the centre must have a non-empty classcodeTemp and
					// zcflag, even rows that would not match. One missing value aborts the whole
					// run with a message naming the row.
					for(int m=0; m<blAccDepConsume.getSize(); m++){
						AccDepConsumeSchema acc = blAccDepConsume.getArr(m);
						if(acc.getClasscodeTemp() == null || "".equals(acc.getClasscodeTemp())){
							throw new Exception("核算单位："+acc.getCenterCode()+"  机构代码："+acc.getDepArticleCode()+"  机构名称："+acc.getDepArticleName()+"  没有定义部门性质（险别）！");
						}
						if(acc.getZcflag() == null || "".equals(acc.getZcflag())){
							throw new Exception("核算单位："+acc.getCenterCode()+"  机构代码："+acc.getDepArticleCode()+"  机构名称："+acc.getDepArticleName()+"  没有定义部门性质（政策性）！");
						}
						
						// Matching uses substring tests. ZC99 with class 00 takes every row, and
						// ZC99 with another class takes rows whose classcodeTemp contains that
						// class. Class 00 with another article takes rows whose zcflag contains
						// the article's third and fourth characters, and otherwise both tests must
						// hold. Example: article ZC03, class 05, classcodeTemp "0305", zcflag "03"
						// gives a match.
						if(("ZC99".equals(articleCode) && "00".equals(classCode)) || 
						   ("ZC99".equals(articleCode) && acc.getClasscodeTemp().indexOf(classCode)>-1) ||
						   ("00".equals(classCode) && acc.getZcflag().indexOf(articleCode.substring(2, 4))>-1) ||
						   (acc.getClasscodeTemp().indexOf(classCode)>-1 && acc.getZcflag().indexOf(articleCode.substring(2, 4))>-1)){						
							// Rows with sort "10" are left out of both the sums and the resulting
							// rates.
							if(!"10".equals(acc.getSort())){
								// The cost texts must parse as numbers; a null or non-numeric
								// value throws and aborts the run.
								officeDmsSum = officeDmsSum + Double.parseDouble(acc.getOfficeDms());
								vehicleUseRateSum = vehicleUseRateSum + Double.parseDouble(acc.getVehicleUse());
								
								tempAccDepConsumeList.add(acc);
							}
						}

					}

					//循环查询是否是这个险别下面的科目，计算此科目下面所有机构的分摊比例
					ArrayList tempAccdepConsumeRateSubList = new ArrayList();
					//循环计算每个机构的比例
					for(int z = 0; z<tempAccDepConsumeList.size(); z++){
						AccDepConsumeSchema accDepConsumeSchema = (AccDepConsumeSchema)tempAccDepConsumeList.get(z);
						double rate = 0, rate2 = 0;
						// A zero total splits the rate equally: three matching rows each get 1/3,
						// rounded to 0.3333.
						if(officeDmsSum == 0){
							rate =  1.0/tempAccDepConsumeList.size();
							rate = trans4Double(rate);
						}else{
							// Otherwise each rate is the row's share of the total: 200 out of 600
							// gives 0.3333 after rounding.
							rate =  Double.parseDouble(accDepConsumeSchema.getOfficeDms())/officeDmsSum;
							rate = trans4Double(rate);
						}
						
						if(vehicleUseRateSum == 0){
							rate2 =  1.0/tempAccDepConsumeList.size();
							rate2 = trans4Double(rate2);
						}else{
							rate2 =  Double.parseDouble(accDepConsumeSchema.getVehicleUse())/vehicleUseRateSum;
							rate2 = trans4Double(rate2);
						}
						
						AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = new AccdepConsumeRateSubSchema();
						// setSchema copies the consumption row's fields first, so the class code,
						// article code and rates set afterwards take precedence.
						accdepConsumeRateSubSchema.setSchema(accDepConsumeSchema);
						accdepConsumeRateSubSchema.setClassCode(classCode);
						accdepConsumeRateSubSchema.setArticleCode(articleCode);
						accdepConsumeRateSubSchema.setOfficeDmsRate(rate);
						accdepConsumeRateSubSchema.setVehicleUseRate(rate2);
						
						tempAccdepConsumeRateSubList.add(accdepConsumeRateSubSchema);

					}
					
					// Rounding to four places can leave the total short of 1, so the record with
					// the largest rate absorbs the difference. Ties keep the earlier record
					// because the comparison uses <=. Example: three rates of 0.3333 leave the
					// first record as largest, the others sum to 0.6666, and the first becomes
					// 0.3334.
					if(tempAccdepConsumeRateSubList.size()>0){
						//比例最大的机构取1减去其余机构比例之和，保证合计为1
						double tSum1 = 0;
						boolean tFlag = true;
						AccdepConsumeRateSubSchema tAccdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(0);
						for (int m=1; m<tempAccdepConsumeRateSubList.size(); m++) {
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							if (accdepConsumeRateSubSchema.getOfficeDmsRate() <= tAccdepConsumeRateSubSchema.getOfficeDmsRate()) {
								tSum1 += accdepConsumeRateSubSchema.getOfficeDmsRate();
								tSum1 = trans4Double(tSum1);
							} else {
								tSum1 += tAccdepConsumeRateSubSchema.getOfficeDmsRate();
								tSum1 = trans4Double(tSum1);
								tAccdepConsumeRateSubSchema = accdepConsumeRateSubSchema;
							}
						}
						tAccdepConsumeRateSubSchema.setOfficeDmsRate(trans4Double(1 - tSum1));
						
						
						tSum1 = 0;
						tFlag = true;
						tAccdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(0);
						for (int m=1; m<tempAccdepConsumeRateSubList.size(); m++) {
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							if (accdepConsumeRateSubSchema.getVehicleUseRate() <= tAccdepConsumeRateSubSchema.getVehicleUseRate()) {
								tSum1 += accdepConsumeRateSubSchema.getVehicleUseRate();
								tSum1 = trans4Double(tSum1);
							} else {
								tSum1 += tAccdepConsumeRateSubSchema.getVehicleUseRate();
								tSum1 = trans4Double(tSum1);
								tAccdepConsumeRateSubSchema = accdepConsumeRateSubSchema;
							}
						}
						tAccdepConsumeRateSubSchema.setVehicleUseRate(trans4Double(1 - tSum1));
						
						for(int m=0; m<tempAccdepConsumeRateSubList.size(); m++){
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							schemas.add(accdepConsumeRateSubSchema);
						}
					}
				}
			}
			
			// The second pass matches on the comma-separated riskcode list of each accclasscode
			// row but stores that row's classcode on the resulting records.
			String sql = "SELECT * FROM accclasscode acc WHERE acc.flag = '1'";
			ResultSet rs = dbpool.query(sql);
			while(rs.next()){
				String classcode = rs.getString("classcode");
				String riskcode = rs.getString("riskcode");
				
				//循环查询是否是这个险类下面的科目，
				for(int j=0; j<blAccArticleCode.getSize(); j++){
					AccArticleCodeSchema accArticleCodeSchema = blAccArticleCode.getArr(j);
					String articleCode = accArticleCodeSchema.getArticleCode();
					
					//总办公费用
					double officeDmsSum = 0;
					//总车辆使用费
					double vehicleUseRateSum = 0;
					
					//根据险类创建一个临时对象，用于存放满足条件的机构
					ArrayList tempAccDepConsumeList = new ArrayList();
					for(int m=0; m<blAccDepConsume.getSize(); m++){
						AccDepConsumeSchema acc = blAccDepConsume.getArr(m);
						if(acc.getClasscodeTemp() == null || "".equals(acc.getClasscodeTemp())){
							throw new Exception("核算单位："+acc.getCenterCode()+"  机构代码："+acc.getDepArticleCode()+"  机构名称："+acc.getDepArticleName()+"  没有定义部门性质（险别）！");
						}
						if(acc.getZcflag() == null || "".equals(acc.getZcflag())){
							throw new Exception("核算单位："+acc.getCenterCode()+"  机构代码："+acc.getDepArticleCode()+"  机构名称："+acc.getDepArticleName()+"  没有定义部门性质（政策性）！");
						}
						
						// Same four cases as the first pass, but class membership is tested with
						// isInclude against the riskcode tokens. isInclude("00", riskcode) holds
						// when a token is a substring of "00", such as "00" or "0".
						if(("ZC99".equals(articleCode) && isInclude("00",riskcode)) || 
						   ("ZC99".equals(articleCode) && isInclude(acc.getClasscodeTemp(),riskcode)) ||
						   (isInclude("00",riskcode) && acc.getZcflag().indexOf(articleCode.substring(2, 4))>-1) ||
						   (isInclude(acc.getClasscodeTemp(),riskcode) && acc.getZcflag().indexOf(articleCode.substring(2, 4))>-1)){
							if(!"10".equals(acc.getSort())){
								officeDmsSum = officeDmsSum + Double.parseDouble(acc.getOfficeDms());
								vehicleUseRateSum = vehicleUseRateSum + Double.parseDouble(acc.getVehicleUse());
								tempAccDepConsumeList.add(acc);
							}
						}

					}
					
					//根据险类创建一个临时对象，用于存放满足条件的机构科目分摊比例
					ArrayList tempAccdepConsumeRateSubList = new ArrayList();
					//循环计算每个机构的比例
					for(int z = 0; z<tempAccDepConsumeList.size(); z++){
						AccDepConsumeSchema accDepConsumeSchema = (AccDepConsumeSchema)tempAccDepConsumeList.get(z);
						double rate = 0, rate2 = 0;
						if(officeDmsSum == 0){
							rate =  1.0/tempAccDepConsumeList.size();
							rate = trans4Double(rate);
						}else{
							rate =  Double.parseDouble(accDepConsumeSchema.getOfficeDms())/officeDmsSum;
							rate = trans4Double(rate);
						}
						
						if(vehicleUseRateSum == 0){
							rate2 =  1.0/tempAccDepConsumeList.size();
							rate2 = trans4Double(rate2);
						}else{
							rate2 =  Double.parseDouble(accDepConsumeSchema.getVehicleUse())/vehicleUseRateSum;
							rate2 = trans4Double(rate2);
						}
						
						AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = new AccdepConsumeRateSubSchema();
						accdepConsumeRateSubSchema.setSchema(accDepConsumeSchema);
						accdepConsumeRateSubSchema.setClassCode(classcode);
						accdepConsumeRateSubSchema.setArticleCode(articleCode);
						accdepConsumeRateSubSchema.setOfficeDmsRate(rate);
						accdepConsumeRateSubSchema.setVehicleUseRate(rate2);
						
						tempAccdepConsumeRateSubList.add(accdepConsumeRateSubSchema);

					}
					
					// Same largest-absorbs-remainder correction as in the first pass, applied
					// separately to the office rate and the vehicle rate.
					if(tempAccdepConsumeRateSubList.size()>0){
						//比例最大的机构取1减去其余机构比例之和，保证合计为1
						double tSum1 = 0;
						boolean tFlag = true;
						AccdepConsumeRateSubSchema tAccdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(0);
						for (int m=1; m<tempAccdepConsumeRateSubList.size(); m++) {
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							if (accdepConsumeRateSubSchema.getOfficeDmsRate() <= tAccdepConsumeRateSubSchema.getOfficeDmsRate()) {
								tSum1 += accdepConsumeRateSubSchema.getOfficeDmsRate();
								tSum1 = trans4Double(tSum1);
							} else {
								tSum1 += tAccdepConsumeRateSubSchema.getOfficeDmsRate();
								tSum1 = trans4Double(tSum1);
								tAccdepConsumeRateSubSchema = accdepConsumeRateSubSchema;
							}
						}
						tAccdepConsumeRateSubSchema.setOfficeDmsRate(trans4Double(1 - tSum1));
						
						
						tSum1 = 0;
						tFlag = true;
						tAccdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(0);
						for (int m=1; m<tempAccdepConsumeRateSubList.size(); m++) {
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							if (accdepConsumeRateSubSchema.getVehicleUseRate() <= tAccdepConsumeRateSubSchema.getVehicleUseRate()) {
								tSum1 += accdepConsumeRateSubSchema.getVehicleUseRate();
								tSum1 = trans4Double(tSum1);
							} else {
								tSum1 += tAccdepConsumeRateSubSchema.getVehicleUseRate();
								tSum1 = trans4Double(tSum1);
								tAccdepConsumeRateSubSchema = accdepConsumeRateSubSchema;
							}
						}
						tAccdepConsumeRateSubSchema.setVehicleUseRate(trans4Double(1 - tSum1));
						
						for(int m=0; m<tempAccdepConsumeRateSubList.size(); m++){
							AccdepConsumeRateSubSchema accdepConsumeRateSubSchema = (AccdepConsumeRateSubSchema)tempAccdepConsumeRateSubList.get(m);
							schemas.add(accdepConsumeRateSubSchema);
						}
					}
				}
			}
		}
		
		/**
		 * Returns true when source contains any comma-separated token of list as a substring.
		 * Example: isInclude("0305", "05,09") is true. A null list gives false, and a null source
		 * with a non-null list throws NullPointerException. An empty token, for example from an
		 * empty list string, matches any source.
		 */
		public boolean isInclude(String source,String list){
			boolean result = false;
			if(list != null){
			String[] strs = list.split(",");//根据,分割成字符串数组
			for(int i = 0;i<strs.length;i++){
				if(source.indexOf(strs[i])>-1){
					result = true;
					break;
				}
			}
			}
			return result;
		}
		
		private String escapeLiteral(String value) {
			// Doubling single quotes keeps the value inside its SQL string literal. A null input
			// returns null, which string concatenation turns into the text null.
			return value == null ? null : value.replace("'", "''");
		}
		
		/**
		 * Rounds to four decimals by formatting with pattern 0.0000 and parsing the text back;
		 * DecimalFormat rounds half-even by default, so 1/3 becomes 0.3333.
		 */
		private double trans4Double(double value) {
			DecimalFormat df = new DecimalFormat("0.0000");
			return Double.parseDouble(df.format(value).toString());
		}
		
		public static void main(String[] args) {

		}

}
