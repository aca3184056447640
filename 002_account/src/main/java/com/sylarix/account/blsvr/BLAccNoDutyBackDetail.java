/*
 * Keeps a working list of AccNoDutyBackDetailSchema rows and moves it between memory and the
 * AccNoDutyBackDetail table. Rows enter the list from a conditional query, from drawToBack, which
 * builds one row per draw-detail record for the month after a given year-month, or from
 * preBackToBack, which reloads rows and moves the unfinished ones on by a month. save inserts the
 * whole list in one transaction, sumBackDetail loads premium totals instead of detail rows, and
 * delete works on the table directly. Each loading method replaces the list, so save must follow
 * the step that built it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyBackDetail;
import com.sylarix.account.schema.AccNoDutyBackDetailSchema;
import com.sylarix.account.schema.AccNoDutyDrawDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.util.Vector;

public class BLAccNoDutyBackDetail {
    
	/**
	 * The one piece of state every method shares: the query methods, sumBackDetail and drawToBack
	 * replace it with a new Vector, setArr and remove edit it in place, and save inserts whatever
	 * it holds at that moment.
	 */
	private Vector schemas

                                            = new Vector();
    public BLAccNoDutyBackDetail() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }
    public void setArr(AccNoDutyBackDetailSchema iAccNoDutyBackDetailSchema) throws Exception {
      try{
          schemas.add(iAccNoDutyBackDetailSchema);
      }catch(Exception e) {
           throw e;
      }
    }
    /**
     * Returns the stored element itself, so setters called on the result, as preBackToBack does,
     * change the row that save will insert; an index outside 0 to getSize()-1 makes Vector.get
     * throw, and the catch rethrows it unchanged.
     */
    public AccNoDutyBackDetailSchema getArr(int index) throws Exception {
      AccNoDutyBackDetailSchema accNoDutyBackDetailSchema=null;
      try{
            //第i条数据.
            accNoDutyBackDetailSchema=(AccNoDutyBackDetailSchema)schemas.get(index);
      }catch(Exception e) {
           throw e;
      }
      return accNoDutyBackDetailSchema;
    }
    public void remove(int index) throws Exception {
        try{
            schemas.remove(index);
        }catch(Exception e) {
            throw e;
        }
    }
    public int getSize() throws Exception {
        return schemas.size();
    }
    /*数据操作几个方法 add,save,delete,query,querysum...*/
    public void query(String iWherePart) throws UserException, Exception {
      // The limit is read from the QUERY_LIMIT_COUNT setting, trimmed and parsed on every call; a
      // value that is not an integer throws NumberFormatException before the database is touched.
      query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));//在SysConst.property中可设定
    }
    /**
     * A count of rows matching iWherePart runs first, and UserException with codes -98 and -1003
     * is thrown when it exceeds iLimitCount, before the list is cleared, so a rejected query keeps
     * the old rows; a limit of zero or less skips the count. The list then becomes the Vector
     * returned by findByConditions.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement="";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        if(iLimitCount>0&&(dbAccNoDutyBackDetail.getCount(iWherePart)>iLimitCount)) {
             throw new UserException(-98,
                                    -1003,
                                    "BLAccNoDutyBackDetail.query");
        }
        initArr();
        strSqlStatement=" SELECT * FROM AccNoDutyBackDetail WHERE "+iWherePart;
        schemas=dbAccNoDutyBackDetail.findByConditions(strSqlStatement);
     }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
      query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));//在SysConst.property中可设定
    }
    /**
     * Same steps as the overload above, but the select runs on the caller's DbPool and so sees its
     * open transaction; the count check still calls getCount without the pool.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement="";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        if(iLimitCount>0&&(dbAccNoDutyBackDetail.getCount(iWherePart)>iLimitCount)) {
             throw new UserException(-98,
                                    -1003,
                                    "BLAccNoDutyBackDetail.query");
        }
        initArr();
        strSqlStatement=" SELECT * FROM AccNoDutyBackDetail WHERE "+iWherePart;
        schemas=dbAccNoDutyBackDetail.findByConditions(dbpool,strSqlStatement);
     }

    /**
     * Inserts the rows in list order through one reused DBAccNoDutyBackDetail, setting its schema
     * before each insert. No transaction is begun, committed or rolled back here, so the caller
     * owns it; an empty list inserts nothing.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        int i=0;
        for(i=0; i<schemas.size(); i++) {
            dbAccNoDutyBackDetail.setSchema((AccNoDutyBackDetailSchema)schemas.get(i));
            dbAccNoDutyBackDetail.insert(dbpool);
        }
    }

    /**
     * Opens a pool on the DDCCDATASOURCE data source and wraps save(DbPool) in a transaction: any
     * failure rolls back every insert of this call and is rethrown, and the pool is closed in the
     * finally either way.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //在SysConst.property中可设定
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }finally{
            dbpool.close();
        }
    }
    /**
     * Reloads rows matching strWherePartC with no row limit and moves each row whose BackFlag is
     * "0" on to the month after strYearMonth, in memory only; rows with another flag stay in the
     * list unchanged.
     */
    public void preBackToBack(String strWherePartC,String strCenterCode,String strBranchCode,String strYearMonth,String strAccBookType,String strAccBookCode,
                              String strUserCode,String strComCode,String strDrawWay) throws Exception {
       int i=0;
       String strWherePart="";
       BLAccMonthTrace blAccMonthTrace= new BLAccMonthTrace();
       strYearMonth=blAccMonthTrace.getNextYearMonth(strYearMonth);//下一年月
       String strCurrentDayCount=blAccMonthTrace.getMonthDayCount(strYearMonth); //当前返还单日期个数, 
       int intBackedSumDays=0;//已返还单日期个数
       int intNoDutyDays=0;
       query(strWherePartC,0);
       for(i=0;i<this.getSize();i++){
         if("0".equals(this.getArr(i).getBackFlag())){
            // Days still to return are NoDutyDays minus BackedSumDays. With a 31-day month,
            // NoDutyDays 45 and BackedSumDays 30 give 15, below 31, so CurrentDayCount becomes 15,
            // BackFlag "1" and BackedSumDays 45; NoDutyDays 100 with BackedSumDays 30 gives 70, so
            // CurrentDayCount is 31 and BackedSumDays 61 with the flag still "0".
            intNoDutyDays=Integer.parseInt(this.getArr(i).getNoDutyDays())-Integer.parseInt(this.getArr(i).getBackedSumDays());
            // The test is strict: a remainder equal to the month's days takes the else branch and
            // keeps BackFlag "0"; on the next pass its remainder is 0, which stores
            // CurrentDayCount 0 and sets the flag to "1".
            if(intNoDutyDays<Integer.parseInt(strCurrentDayCount)){
               this.getArr(i).setCurrentDayCount(String.valueOf(intNoDutyDays));
               this.getArr(i).setBackFlag("1");
            }
            else{
               this.getArr(i).setCurrentDayCount(strCurrentDayCount);
            }
            this.getArr(i).setYearMonth(strYearMonth);
            this.getArr(i).setBackedSumDays(String.valueOf(Integer.parseInt(this.getArr(i).getBackedSumDays())+Integer.parseInt(this.getArr(i).getCurrentDayCount())));
         }
       }
    }  
     /**
      * @param iWherePart 删选条件
      */
    public void sumBackDetail(String iWherePart,int iLimitCount) throws UserException, Exception {
        // Each result row carries ClassCode, RiskCode, CurrencySource, ComCode and, under the name
        // DailyPremium, the sum of DailyPremium times CurrentDayCount. iWherePart is appended
        // after WHERE as given, so any GROUP BY on the four plain columns has to be part of it.
        // The limit check works as in query.
        String strSqlStatement="";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        if(iLimitCount>0&&(dbAccNoDutyBackDetail.getCount(iWherePart)>iLimitCount)) {
             throw new UserException(-98,
                                    -1003,
                                    "BLAccNoDutyDrawDetail.sumDrawDetail");
        }
        initArr();
        strSqlStatement=" SELECT ClassCode,RiskCode,CurrencySource,Sum(DailyPremium*CurrentDayCount) as DailyPremium,ComCode FROM AccNoDutyBackDetail WHERE "
                       +iWherePart;
        schemas=dbAccNoDutyBackDetail.findSumByConditions(strSqlStatement);
    } 
    /**
     * Clears the list and builds one back-detail row per element of vec, each of which must be an
     * AccNoDutyDrawDetailSchema. Each new row starts with BackedSumDays "0", an empty Flag and
     * YearMonth set to the month after strYearMonth.
     */
    public void drawToBack(Vector vec,String strYearMonth) throws Exception{
        int i=0;
        AccNoDutyDrawDetailSchema accNoDutyDrawDetailSchema=null;
        AccNoDutyBackDetailSchema accNoDutyBackDetailSchema=null;
        int intNoDutyDays=0;
        
        BLAccMonthTrace blAccMonthTrace= new BLAccMonthTrace();
        String strNextYearMonth=blAccMonthTrace.getNextYearMonth(strYearMonth);
        String strCurrentDayCount=blAccMonthTrace.getMonthDayCount(strNextYearMonth);
        this.initArr();
        for(i=0;i<vec.size();i++){
        	accNoDutyDrawDetailSchema=(AccNoDutyDrawDetailSchema)vec.get(i);
            accNoDutyBackDetailSchema = new AccNoDutyBackDetailSchema();
            accNoDutyBackDetailSchema.setPolicyNo(accNoDutyDrawDetailSchema.getPolicyNo());//保单号
            accNoDutyBackDetailSchema.setEndorseNo(accNoDutyDrawDetailSchema.getEndorseNo());//批单号
            accNoDutyBackDetailSchema.setClassCode(accNoDutyDrawDetailSchema.getClassCode());//险类代码
            accNoDutyBackDetailSchema.setRiskCode(accNoDutyDrawDetailSchema.getRiskCode());//险种代码
            accNoDutyBackDetailSchema.setCertiType(accNoDutyDrawDetailSchema.getCertiType());//单证类型
            accNoDutyBackDetailSchema.setDrawWay(accNoDutyDrawDetailSchema.getDrawWay());//提取方式
            accNoDutyBackDetailSchema.setStartDate(accNoDutyDrawDetailSchema.getStartDate());//起保时间
            accNoDutyBackDetailSchema.setStartHour(accNoDutyDrawDetailSchema.getStartHour());//起保小时
            accNoDutyBackDetailSchema.setEndDate(accNoDutyDrawDetailSchema.getEndDate());//到保时间
            accNoDutyBackDetailSchema.setEndHour(accNoDutyDrawDetailSchema.getEndHour());//到保小时
            accNoDutyBackDetailSchema.setCurrencySource(accNoDutyDrawDetailSchema.getCurrencySource());
            accNoDutyBackDetailSchema.setExchRate(accNoDutyDrawDetailSchema.getExchRate());
            accNoDutyBackDetailSchema.setCurrencyDest(accNoDutyDrawDetailSchema.getCurrencyDest());
            accNoDutyBackDetailSchema.setDailyPremium(accNoDutyDrawDetailSchema.getDailyPremium());
            accNoDutyBackDetailSchema.setBackedSumDays("0");
            // With a 30-day next month, draw NoDutyDays 100 gives 70, so the row stores NoDutyDays
            // 70, CurrentDayCount 30 and BackFlag "0"; NoDutyDays 20 gives -10, and a difference
            // of exactly 0 goes the same way, so the row stores the draw's days in both fields
            // with BackFlag "1".
            intNoDutyDays=Integer.parseInt(ChgData.chgStrZero(accNoDutyDrawDetailSchema.getNoDutyDays()))-
                          Integer.parseInt(ChgData.chgStrZero(strCurrentDayCount));
            if(intNoDutyDays>0){
               accNoDutyBackDetailSchema.setNoDutyDays(String.valueOf(intNoDutyDays));
               accNoDutyBackDetailSchema.setCurrentDayCount(strCurrentDayCount);
               accNoDutyBackDetailSchema.setBackFlag("0");  
            }
            else{
               accNoDutyBackDetailSchema.setNoDutyDays(accNoDutyDrawDetailSchema.getNoDutyDays());
               accNoDutyBackDetailSchema.setCurrentDayCount(accNoDutyDrawDetailSchema.getNoDutyDays());
               accNoDutyBackDetailSchema.setBackFlag("1");
            }   
            accNoDutyBackDetailSchema.setCenterCode(accNoDutyDrawDetailSchema.getCenterCode());//核算中心编码
            accNoDutyBackDetailSchema.setBranchCode(accNoDutyDrawDetailSchema.getBranchCode());//机构代码
            accNoDutyBackDetailSchema.setYearMonth(strNextYearMonth);//返回年月
            accNoDutyBackDetailSchema.setAccBookType(accNoDutyDrawDetailSchema.getAccBookType());//账页类型
            accNoDutyBackDetailSchema.setAccBookCode(accNoDutyDrawDetailSchema.getAccBookCode());//账页代码
            accNoDutyBackDetailSchema.setOperatorCode(accNoDutyDrawDetailSchema.getOperatorCode());//操作员编码
            accNoDutyBackDetailSchema.setOperateDate(accNoDutyDrawDetailSchema.getOperateDate());//操作日期
            accNoDutyBackDetailSchema.setComCode(accNoDutyDrawDetailSchema.getComCode());//管理机构
            accNoDutyBackDetailSchema.setMakeCom(accNoDutyDrawDetailSchema.getMakeCom());//销售机构
            accNoDutyBackDetailSchema.setFlag("");//保存标志
            this.setArr(accNoDutyBackDetailSchema);
        }
    }
        /**
     * 根据条件删除表中数据
     * @param iWherePart 删除条件
     */
    public void delete(String iWherePart) throws Exception {
        // The DELETE runs at once through deleteByConditions, outside any transaction opened by
        // save(), and leaves the in-memory list as it was.
        String strSqlStatement="";
        DBAccNoDutyBackDetail dbAccNoDutyBackDetail = new DBAccNoDutyBackDetail();
        strSqlStatement=" DELETE FROM AccNoDutyBackDetail WHERE "+iWherePart;
        dbAccNoDutyBackDetail.deleteByConditions(strSqlStatement);
    }
    public static void main(String[] args) {
  
    }
    
}
