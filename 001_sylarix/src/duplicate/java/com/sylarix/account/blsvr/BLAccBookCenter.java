/*
 * Keeps a list of AccBookCenter rows and loads, inserts or updates them through DBAccBookCenter.
 * Pool variants join the caller's transaction, while the no-argument variants open the
 * DDCCDATASOURCE pool and commit or roll back on their own. save with a flag also sets up each new
 * center: a branch row pointing at itself, CNY currency rows copied from center 00000000, and
 * item, direction and validation settings copied from center 99999999, plus segment values when
 * the flag is true. The lookup methods read company rows through BLPrpDcompany and append what
 * they find to the same list. escapeLiteral doubles single quotes in each code these methods place
 * between quotes.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.dbsvr.DBAccBookCenter;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.schema.AccBookCenterSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBookCenter {
    /**
     * The query methods and setArr store AccBookCenterSchema objects here, but getLowestCenter
     * adds String codes instead, and the cast in getArr expects schemas.
     */
    private Vector schemas = new Vector();

    public BLAccBookCenter() {
    }

    public void initArr() throws Exception{
        this.schemas = new Vector();
    }

    public void setArr(AccBookCenterSchema iAccBookCenterSchema) throws Exception{
        try{this.schemas.add(iAccBookCenterSchema);}catch(Exception e){throw e;}
    }

    public AccBookCenterSchema getArr(int index) throws Exception{
        AccBookCenterSchema accBookCenterSchema = null;
        try{accBookCenterSchema=(AccBookCenterSchema)this.schemas.get(index);return accBookCenterSchema;}catch(Exception e){throw e;}
    }

    public void remove(int index) throws Exception {
        try{this.schemas.remove(index);}catch(Exception e){throw e;}
    }

    public int getSize() throws Exception {
        return this.schemas.size();
    }

    public void query(String iWherePart) throws UserException,Exception {
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        // A limit of zero or less skips the count. A count above the limit throws before the list
        // is cleared, so the previous rows stay.
        if (iLimitCount > 0 && dbAccBookCenter.getCount(iWherePart) >iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookCenter.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBookCenter WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookCenter.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookCenter.query");
        // Clearing first leaves the list empty if findByConditions throws.
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBookCenter WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookCenter.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * Inserts each listed row with one reused DBAccBookCenter. Commit and rollback belong to the
     * owner of dbpool.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookCenter.setSchema((AccBookCenterSchema)this.schemas.get(i));
            dbAccBookCenter.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The whole batch commits together, and any failed insert rolls back every row
            // inserted by this call.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally{
            dbpool.close();
        }
    }

    /**
     * 添加核算单位
     * @param dbpool DbPool
     * @param blFlag boolean true-新生成的默认账簿，其相关的现汇金额段值和现钞金额段值要复制99999999账簿
     *                               false-不用复制
     * @throws UserException
     * @throws Exception
     */
    public void save(DbPool dbpool,boolean blFlag) throws UserException,Exception {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        int i = 0;
        try {
            // For each listed center, in order: insert the center, insert a matching branch row,
            // reset the CNY currency row, then copy setup from center 99999999.
            for (i = 0; i < this.schemas.size(); i++) {
                dbAccBookCenter.setSchema((AccBookCenterSchema)this.schemas.get(i));
                dbAccBookCenter.insert(dbpool);
                DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
                dbAccBookBranch.setCenterCode(dbAccBookCenter.getCenterCode());
                dbAccBookBranch.setAccBookType(dbAccBookCenter.getAccBookType());
                dbAccBookBranch.setAccBookCode(dbAccBookCenter.getAccBookCode());
                // The branch row uses the center code as its own branch code, with ValidStatus and
                // Flag both set to "1".
                dbAccBookBranch.setBranchCode(dbAccBookCenter.getCenterCode());
                dbAccBookBranch.setValidStatus("1");
                dbAccBookBranch.setFlag("1");
                dbAccBookBranch.insert(dbpool);
                /*新建的核算单位启用人民币*/
                String strSQL = new StringBuffer("DELETE FROM AccBookCurrency WHERE "
                        +" centerCode='").append(escapeLiteral(dbAccBookCenter.getCenterCode())).append("'")
                        .append(" AND branchCode='").append(escapeLiteral(dbAccBookCenter.getCenterCode())).append("'")
                        .append(" AND accBookType='").append(escapeLiteral(dbAccBookCenter.getAccBookType())).append("'")
                        .append(" AND accBookCode='").append(escapeLiteral(dbAccBookCenter.getAccBookCode())).append("'")
                        .append(" AND currencyCode='CNY'")
                        .toString();
                dbpool.delete(strSQL);
                // Copies every CNY row of center 00000000 and puts this center's code in both the
                // center and branch columns. Book type, book code and the remaining columns keep
                // the source row's values, so a center coded C gets one CNY row per book that
                // 00000000 has.
                strSQL = new StringBuffer(" INSERT INTO AccBookCurrency (SELECT '")
                .append(escapeLiteral(dbAccBookCenter.getCenterCode())).append("',")
                .append("'").append(escapeLiteral(dbAccBookCenter.getCenterCode()))
                .append("',Accbooktype,accbookcode,")
                .append("currencycode,currencyname,validstatus,flag")
                .append(" FROM AccBookCurrency WHERE CenterCode='00000000'")
                .append(" AND CurrencyCode='CNY')")
                .toString();
                dbpool.insert(strSQL);

                //复制99999999账簿的科目体系、科目方向、辅助项设置
                BLAccItemDefine blAccItemDefine = new BLAccItemDefine();
                // Each of the three copies reads settings stored under center 99999999 for the
                // same book type and code and writes them under the new center. The direction copy
                // passes "01" on both the source and target sides.
                blAccItemDefine.itemCopy(dbpool,
                                        dbAccBookCenter.getAccBookType(),
                                        dbAccBookCenter.getAccBookCode(),
                                        "99999999",
                                        dbAccBookCenter.getAccBookType(),
                                        dbAccBookCenter.getAccBookCode(),
                                        dbAccBookCenter.getCenterCode());
                BLAccSubDirection blAccSubDirection = new BLAccSubDirection();
                blAccSubDirection.directionCopy(dbpool,
                                                dbAccBookCenter.getAccBookType(),
                                                dbAccBookCenter.getAccBookCode(),
                                                "99999999",
                                                "01",
                                                dbAccBookCenter.getAccBookType(),
                                                dbAccBookCenter.getAccBookCode(),
                                                dbAccBookCenter.getCenterCode(),
                                                "01");
                BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
                blAccItemValidate.validateCopy(dbpool,
                                               dbAccBookCenter.getAccBookType(),
                                               dbAccBookCenter.getAccBookCode(),
                                               "99999999",
                                               dbAccBookCenter.getAccBookType(),
                                               dbAccBookCenter.getAccBookCode(),
                                               dbAccBookCenter.getCenterCode());
                // Segment values are copied only when blFlag is true. They are copied by book type
                // from 99999999 to the new center.
                if(blFlag){
                   BLAccSegmentValue blAccSegmentValue = new BLAccSegmentValue();
                   blAccSegmentValue.segValueCopy(dbAccBookCenter.getAccBookType(),
                                                  "99999999",
                                                  dbAccBookCenter.getAccBookType(),
                                                  dbAccBookCenter.getCenterCode());
               }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *
     * @param blFlag boolean true-新生成的默认账簿，其相关的现汇金额段值和现钞金额段值要复制99999999账簿
     *                               false-不用复制
     * @throws UserException
     * @throws Exception
     */
    public void save(boolean blFlag) throws UserException,Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool,blFlag);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            // Both exception kinds roll back and rethrow, so no part of a failed center setup is
            // committed.
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally{
            dbpool.close();
        }
    }

    public void queryOrder(String iWherePart,String iWherePart1) throws UserException,Exception {
        queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }

    public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        // The limit uses getOrderCount on iWherePart1, while the SELECT uses iWherePart and reads
        // the rows through findOrderByConditions.
        if(iLimitCount > 0 && dbAccBookCenter.getOrderCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookCenter.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT CenterCode,AccBookType,AccBookCode,ValidStatus FROM AccBookCenter WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookCenter.findOrderByConditions(strSqlStatement);
    }

    public void queryOrder(DbPool dbpool,String iWherePart,String iWherePart1) throws UserException,Exception {
        queryOrder(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }

    public void queryOrder(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        if(iLimitCount > 0 && dbAccBookCenter.getOrderCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookCenter.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT CenterCode,AccBookType,AccBookCode,ValidStatus FROM AccBookCenter WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookCenter.findOrderByConditions(dbpool,strSqlStatement);
    }

    public void saveWithCancel(DbPool dbpool) throws Exception {
        DBAccBookCenter dbAccBookCenter = new DBAccBookCenter();
        AccBookCenterSchema accBookCenterSchema = new AccBookCenterSchema();
        int i = 0;
        // Updates each listed row with one reused DBAccBookCenter.
        for (i = 0; i < this.schemas.size(); i++) {
        	accBookCenterSchema = (AccBookCenterSchema)this.schemas.get(i);
            dbAccBookCenter.setSchema((AccBookCenterSchema)this.schemas.get(i));
            dbAccBookCenter.update(dbpool);
        }
    }

    public void saveWithCancel() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Commits all updates together, or rolls them all back on the first exception.
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally{
            dbpool.close();
        }
    }

    /**
     * 获取核算单位编码（参数），将该核算单位的下级单位的编码和名称存入当前列表
     * @param iCenterCode String
     * @param iPurview int
     * @throws Exception
     */
    public void getLowerCenter(String iCenterCode,int iPurview) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strWherePart = "";
        // Three cases. Code 00000000 with purview 3 returns only the child centers (CenterFlag
        // '1') directly under it. Any other code with purview 2 returns the center itself plus its
        // child centers. All other combinations, including purview 3 with another code or purview
        // 2 with 00000000, return only the center itself.
        if(iCenterCode.equals("00000000") && iPurview==3){
           strWherePart = new StringBuffer(" CenterFlag='1' AND UpperComCode='")
                          .append(escapeLiteral(iCenterCode)).append("' ORDER BY ComCode ")
                          .toString();
        }
        //权限为2时同时返回本单位及其下级核算单位
        else if( !iCenterCode.equals("00000000") && iPurview==2){
            // AND binds tighter than OR, so this reads as ComCode=X OR (CenterFlag='1' AND
            // UpperComCode=X), and the center itself needs no CenterFlag.
            strWherePart = new StringBuffer(" ComCode='").append(escapeLiteral(iCenterCode))
            .append("' OR CenterFlag='1' AND UpperComCode='")
            .append(escapeLiteral(iCenterCode)).append("' ORDER BY ComCode")
            .toString();
        }
        else{
            strWherePart = new StringBuffer(" ComCode='")
                                   .append(escapeLiteral(iCenterCode))
                                   .append( "' ORDER BY ComCode ")
                                   .toString();
        }
        blPrpDcompany.query(strWherePart,0);
        AccBookCenterSchema accBookCenterSchema = null;
        // Results are appended with setArr and the list is never cleared, so calling twice
        // collects both result sets.
        for(int i=0;i<blPrpDcompany.getSize();i++){
            accBookCenterSchema = new AccBookCenterSchema();
            accBookCenterSchema.setCenterCode(blPrpDcompany.getArr(i).getComCode());
            // Flag is reused to carry the getComCName value next to the code held in CenterCode.
            accBookCenterSchema.setFlag(blPrpDcompany.getArr(i).getComCName());
            this.setArr(accBookCenterSchema);
        }
    }

    /**
     * 获取所选核算单位及其下级核算单位的ID
     * @param arrCenterCode String[]  所选中的核算单位ID
     * @return String[]
     * @throws Exception
     */
    public String[] getLowestCenter(String[] arrCenterCode) throws Exception {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strSQL = "";
        int intFlag = 0;

        //按条件检索
        strSQL = new StringBuffer(" ComCode IN ('").append(escapeLiteral(arrCenterCode[0])).append("'").toString();
        for(int i=1;i<arrCenterCode.length;i++){
           strSQL = new StringBuffer(strSQL).append(",'").append(escapeLiteral(arrCenterCode[i])).append("'").toString();
        }
        strSQL = new StringBuffer(strSQL).append(") OR ").toString();
        strSQL = new StringBuffer(strSQL)
                 .append(" UpperComCode IN ('").append(escapeLiteral(arrCenterCode[0])).append("'").toString();

         for(int i=1;i<arrCenterCode.length;i++){
            strSQL = new StringBuffer(strSQL).append(",'").append(escapeLiteral(arrCenterCode[i])).append("'").toString();
         }
         // With codes A and B, the filter becomes ComCode IN ('A','B') OR UpperComCode IN
         // ('A','B') AND UpperComCode!='00000000' AND CenterFlag='1'. Because AND binds first, the
         // selected codes come back as they are, and only their children must be centers not
         // directly under 00000000.
         strSQL = new StringBuffer(strSQL)
                  .append(") AND UpperComCode!='00000000' AND CenterFlag='1' ORDER BY ComCode ")
                  .toString();
          blPrpDcompany.query(strSQL,0);
          int j = blPrpDcompany.getSize();
          // Codes are appended to whatever the list already holds, so earlier contents also end up
          // in the returned array.
          for(int i=0;i<j;i++){
              this.schemas.add(blPrpDcompany.getArr(i).getComCode());
          }

          return (String[])this.schemas.toArray(new String[this.schemas.size()]);
    }

    /**
     * 获取已结账的核算单位编码
     * 获取所选核算单位及其下级有效核算单位中，在iYearMonth之前有已结账月份的核算单位ID
     * @param arrCenterCode String[]  所选中的核算单位ID
     * @return String[]
     * @throws Exception
     */
    public String[] getLowestCenter(String[] arrCenterCode,String iYearMonth) throws Exception {
       BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
       String strSQL = "";
       int intFlag = 0;

       //按条件检索
       strSQL = new StringBuffer(" ComCode IN ('").append(escapeLiteral(arrCenterCode[0])).append("'").toString();
       for(int i=1;i<arrCenterCode.length;i++){
          strSQL = new StringBuffer(strSQL).append(",'").append(escapeLiteral(arrCenterCode[i])).append("'").toString();
       }
       strSQL = new StringBuffer(strSQL).append(") OR ").toString();
       strSQL = new StringBuffer(strSQL)
                .append(" UpperComCode IN ('").append(escapeLiteral(arrCenterCode[0])).append("'").toString();
       for(int i=1;i<arrCenterCode.length;i++){
          strSQL = new StringBuffer(strSQL).append(",'").append(escapeLiteral(arrCenterCode[i])).append("'").toString();
       }
       // Same filter as the one-argument form, with ValidStatus='1' added to the child branch of
       // the OR only.
       strSQL = new StringBuffer(strSQL)
                .append(") AND UpperComCode!='00000000' AND CenterFlag='1' AND ValidStatus='1' ORDER BY ComCode ")
                .toString();

       blPrpDcompany.query(strSQL,0);
       DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
       int j = blPrpDcompany.getSize();
       // A candidate is kept only if AccMonthTrace has at least one row for it with YearMonth
       // before iYearMonth and AccMonthStat '2'. A count of zero drops it.
       for(int i=0;i<j;i++){
           strSQL = new StringBuffer(" CenterCode='").append(escapeLiteral(blPrpDcompany.getArr(i).getComCode()))
                    .append("' AND YearMonth<'").append(escapeLiteral(iYearMonth)).append("' AND AccMonthStat='2'")
                    .toString();
           if(dbAccMonthTrace.getCount(strSQL)!=0){this.schemas.add(blPrpDcompany.getArr(i).getComCode());}
       }
       return (String[])this.schemas.toArray(new String[this.schemas.size()]);
    }

    /**
     * Doubles each single quote so a code such as A'B becomes A''B inside a quoted SQL literal. A
     * null passes through, and StringBuffer.append then writes the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String[] args) {
    }

}
