/*
 * Keeps an in-memory list of accounting-centre article records and moves it to and from the
 * AccCenterArticle table through DBAccCenterArticle. The query methods replace the list with rows
 * matching a caller-supplied condition, save inserts every held record, and deleteArticleCode
 * deletes each by centre and article code. The overloads without a DbPool open a pool on
 * DDCCDATASOURCE and wrap the work in one transaction. translateCode turns a slash-separated chain
 * of article codes into the matching chain of names. autoAddNewArticle derives article codes for
 * companies, users, branch units and reinsurance parties, inserts those the centre lacks, and uses
 * the same list as scratch space.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.reins.blsvr.BLPrpDreins;
import com.sylarix.reins.dbsvr.DBPrpDreins;
import com.sylarix.reins.schema.PrpDreinsSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 会计中心设置科目信息
 */
public class BLAccCenterArticle {
  /**
   * Records held by this object; initArr, each query and autoAddNewArticle replace it, so anything
   * loaded or added earlier is gone after those calls.
   */
  private  Vector schemas = new Vector();
  public BLAccCenterArticle() {
  }

  public void initArr() throws Exception{
    schemas = new Vector();
  }

  /**
   * Appends without checking for duplicates; save later inserts every entry exactly as held.
   */
  public void setArr(AccCenterArticleSchema iAccCenterArticleSchema) throws Exception{
    try{
      schemas.add(iAccCenterArticleSchema);
    }catch(Exception e){
      throw e;
    }
  }

  /**
   * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1.
   */
  public AccCenterArticleSchema getArr(int index) throws Exception{
    AccCenterArticleSchema AccCenterArticleSchema1 = null;
    try{
      AccCenterArticleSchema1 = (AccCenterArticleSchema)schemas.get(index);
    }catch(Exception e){
      throw e;
    }
    return AccCenterArticleSchema1;
  }

  public void remove(int index) throws Exception{
    try{
      schemas.remove(index);
    }catch(Exception e){
      throw e;
    }
  }

  public int getSize() throws Exception{
    return schemas.size();
  }

  /**
   * The default row cap is read from the QUERY_LIMIT_COUNT property and trimmed before parsing.
   */
  public void query (String iWherePart) throws UserException ,Exception{
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    return;
  }
  /**
   * iWherePart is appended verbatim after WHERE, so it must be a complete condition. A cap of zero
   * or less skips the count; otherwise more matching rows than the cap raise
   * UserException(-98,-1003) before initArr runs, which leaves the previous list untouched.
   */
  public void query (String iWherePart,int iLimitCount) throws UserException ,Exception{
    String strSqlStatement="" ;
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    if ( iLimitCount>0){
      if (dbAccCenterArticle.getCount(iWherePart)>iLimitCount)
        throw new UserException(-98,-1003,"BLAccCenterArticle.query");
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM AccCenterArticle WHERE ").append(iWherePart).toString();
    schemas = dbAccCenterArticle.findByConditions(strSqlStatement);
  }

  public void query (DbPool dbpool,String iWherePart) throws UserException ,Exception{
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    return;
  }
  /**
   * Same cap check as the pool-less query; the row fetch itself goes through the caller's pool.
   */
  public void query (DbPool dbpool,String iWherePart,int iLimitCount) throws UserException ,Exception{
    String strSqlStatement="" ;
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    if ( iLimitCount>0){
      if (dbAccCenterArticle.getCount(iWherePart)>iLimitCount)
        throw new UserException(-98,-1003,"BLAccCenterArticle.query");
    }
    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM AccCenterArticle WHERE ").append(iWherePart).toString();
    schemas = dbAccCenterArticle.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Inserts every held record in list order through one reused DB object; it neither begins nor
   * commits a transaction, so the caller owns both.
   */
  public void save(DbPool dbpool) throws Exception{
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    int i = 0;
    for(i = 0 ;i < schemas.size() ;i ++){
      dbAccCenterArticle.setSchema((AccCenterArticleSchema)schemas.get(i));
      dbAccCenterArticle.insert(dbpool);
    }
  }

  /**
   * Runs save(dbpool) in one transaction on its own pool: a failed insert rolls back all earlier
   * ones, and the pool is closed on every path.
   */
  public void save() throws Exception{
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


  //根据传入的中心和业务编码转换出多级编码的科目名称
  public String translateCode(DbPool dbpool,String iCenterCode, String iArticleCode) throws Exception{
     // Example: code "A/B" gives "nameA/nameB/", names joined with "/" plus a trailing "/" when
     // there is more than one part; "A" gives "nameA" with no slash, and a null or empty code
     // gives "". The loop stops at the first empty part, and getInfo's result is not checked, so
     // each name is whatever the reused DB object holds after its lookup.
     String articleName = "";
     DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
     String[] arrArticleCode = new String[0];
     try{
       if (iArticleCode!=null && !iArticleCode.equals("")){
         arrArticleCode = Str.split(iArticleCode,"/");
         for (int i=0;i<arrArticleCode.length && !arrArticleCode[i].equals("");i++){
             dbAccCenterArticle.getInfo(dbpool,iCenterCode,arrArticleCode[i]);
             if (i==0)
                 articleName = dbAccCenterArticle.getArticleName();
             else
                 articleName = new StringBuffer(String.valueOf(articleName)).append("/").append(dbAccCenterArticle.getArticleName()).toString();
         }
         if (arrArticleCode.length>1)
             articleName = new StringBuffer(String.valueOf(articleName)).append("/").toString();
       }
     }catch (Exception e){
         throw e;
     }
     return articleName;
   }
   //根据传入的中心和业务编码转换出多级编码的科目名称
   public String translateCode(String iCenterCode, String iArticleCode) throws Exception{
     // Opens a pool just for this lookup and closes it whether or not translation succeeds.
     String articleName = "";
     DbPool dbpool = new DbPool();
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
     try{
       articleName = translateCode(dbpool,iCenterCode,iArticleCode);
     }catch (Exception e){
       throw e;
     }finally{
       dbpool.close();
     }
      return articleName;
   }

  // 删除科目信息
  public void deleteArticleCode(DbPool dbpool)throws UserException , Exception{
    // Each held record fills a fresh DB object, but only centre code and article code are passed
    // to delete as the key. An empty list deletes nothing; the first failure prints its message
    // and stops the loop, leaving rollback to the caller.
    int i = 0 ;
    int iCount = 0 ;
    try{
      iCount = getSize();
      if(iCount > 0){
        for( i = 0 ;i < iCount ;i ++){
          DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
          dbAccCenterArticle.setCenterCode( getArr( i ).getCenterCode() );
          dbAccCenterArticle.setArticleCode( getArr( i ).getArticleCode() );
          dbAccCenterArticle.setArticleName( getArr( i ).getArticleName() );
          dbAccCenterArticle.setFlowDirection( getArr( i ).getFlowDirection() );
          dbAccCenterArticle.setAdjustFlag( getArr( i ).getAdjustFlag() );
          dbAccCenterArticle.setEndFlag( getArr( i ).getEndFlag() );
          dbAccCenterArticle.setValidStatus( getArr( i ).getValidStatus() );
          dbAccCenterArticle.setFlag( getArr( i ).getFlag() );
          dbAccCenterArticle.delete( dbpool, getArr( i ).getCenterCode() , getArr( i ).getArticleCode() );
        }
      }
    }
    catch(Exception e){
    	System.out.println(e.getMessage());
      throw e;
    }
  }
  // 删除科目信息
  public void deleteArticleCode()throws Exception{
    // Runs the delete loop in its own transaction; on failure it rolls back and closes the pool
    // before rethrowing.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      deleteArticleCode(dbpool);
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch (Exception e){
      dbpool.rollbackTransaction();
      dbpool.close();
      throw e;
    }
  }
  //自动增加会计中心的科目
  public void autoAddNewArticle(String strCenterCode) throws UserException,SQLException,Exception {
    // All stages below share one pool and one transaction, so a failure in any stage rolls back
    // every update and insert made by earlier stages. Each stage looks up a code for this centre
    // before inserting it.
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    BLPrpDcompany blPrpDcompany1 = new BLPrpDcompany();
    BLPrpDuser blPrpDuser = new BLPrpDuser();
    BLPrpDreins blPrpDreins = new BLPrpDreins();

    PrpDcompanySchema prpDcompanySchema = new PrpDcompanySchema();
    PrpDcompanySchema prpDcompanySchema1 = new PrpDcompanySchema();
    PrpDuserSchema prpDuserSchema = new PrpDuserSchema();
    PrpDreinsSchema prpDreinsSchema = new PrpDreinsSchema();

    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDreins dbPrpDreins = new DBPrpDreins();
    DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();

    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      // 自动加入所有机构的编码
      blPrpDcompany.getLowerBM(strCenterCode);
      // The user condition starts with the centre itself and gains one OR term per listed company,
      // e.g. " (ComCode='c0' OR ComCode='c1' "; the user stage closes the bracket.
      String strConditionYW = new StringBuffer(" (ComCode='").append(strCenterCode).append("' ").toString();
      for(int i=0;i<blPrpDcompany.getSize();i++){
          prpDcompanySchema = blPrpDcompany.getArr(i);
          strConditionYW = new StringBuffer(strConditionYW).append(" OR ComCode='").append(prpDcompanySchema.getComCode()).append("' ").toString();
          // Only companies whose ArticleCode is the empty string get a code, and getArticleCode
          // must not return null here.
          if(prpDcompanySchema.getArticleCode().equals(""))
          {
            // The code is "BM" plus characters 2 to 7 of ComCode, so ComCode must be at least 8
            // long: "12345678" becomes "BM345678".
            String strArticleCode = new StringBuffer("BM").append(prpDcompanySchema.getComCode().substring(2, 8)).toString();
            String strSQL = new StringBuffer(" UPDATE PrpDcompany SET ArticleCode='").append(strArticleCode).append("' WHERE ComCode='").append(prpDcompanySchema.getComCode()).append("' ").toString();
            dbpool.update(strSQL);
            // A getInfo result of 100 is taken to mean the article is absent for this centre,
            // which triggers the insert with fixed flags.
            if(dbAccCenterArticle.getInfo(strCenterCode,strArticleCode)==100)
            {
              dbAccCenterArticle.setCenterCode( strCenterCode );
              dbAccCenterArticle.setArticleCode( strArticleCode );
              dbAccCenterArticle.setArticleName( prpDcompanySchema.getComCName() );
              dbAccCenterArticle.setFlowDirection( "0" );
              dbAccCenterArticle.setEndFlag( "2" );
              dbAccCenterArticle.setValidStatus( "1" );
              dbAccCenterArticle.setAdjustFlag( "1" );
              dbAccCenterArticle.insert( dbpool );
            }
          }
      }
      // 自动加入所有员工的编码
      strConditionYW = new StringBuffer(strConditionYW).append(" ) AND ArticleCode IS NULL ").toString();
      // A limit of 0 disables the row cap, so every matching user is loaded.
      blPrpDuser.query(strConditionYW,0);
      for(int i=0;i<blPrpDuser.getSize();i++){
        prpDuserSchema = blPrpDuser.getArr(i);
        // "YW" plus characters 2 to 7 of UserCode, e.g. "12345678" gives "YW345678"; a UserCode
        // shorter than 8 throws.
        String strArticleCode = new StringBuffer("YW").append(prpDuserSchema.getUserCode().substring(2, 8)).toString();
        // Reloads the user row into dbPrpDuser, sets only ArticleCode on it, then updates it
        // through the transaction pool.
        dbPrpDuser.getInfo(prpDuserSchema.getUserCode());
        dbPrpDuser.setArticleCode(strArticleCode);
        dbPrpDuser.update(dbpool);
        if(dbAccCenterArticle.getInfo(strCenterCode,strArticleCode)==100)
        {
          dbAccCenterArticle.setCenterCode( strCenterCode );
          dbAccCenterArticle.setArticleCode( strArticleCode );
          dbAccCenterArticle.setArticleName( prpDuserSchema.getUserName() );
          dbAccCenterArticle.setFlowDirection( "0" );
          dbAccCenterArticle.setEndFlag( "2" );
          dbAccCenterArticle.setValidStatus( "1" );
          dbAccCenterArticle.setAdjustFlag( "1" );
          dbAccCenterArticle.insert( dbpool );
        }
      }
      // 自动加入与该中心相关的分公司的单位编码（取机构编码前四位）
      dbPrpDcompany.getInfo(dbpool,strCenterCode);
      // The centre's level picks the companies that get unit articles: level 1 its subordinates
      // with CenterFlag 1, level 2 those plus ComCode 00000000, any other level its upper company.
      // In the level-2 condition AND binds before OR, so the 00000000 row matches regardless of
      // CenterFlag.
      String strComLevel = dbPrpDcompany.getComLevel();
      String strConditionDW = " CenterFlag='1' ";
      if(strComLevel.equals("1"))//level为1：自动加入该中心以下（下级中心）的分公司；
        strConditionDW = new StringBuffer(strConditionDW).append(" AND UpperComCode='").append(strCenterCode).append("' ").toString();
      else if(strComLevel.equals("2"))//level为2：自动加入该中心的下级分公司以及总公司；
        strConditionDW = new StringBuffer(strConditionDW).append(" AND UpperComCode='").append(strCenterCode).append("' OR ComCode='00000000' ").toString();
      else//其他level：自动加入该中心的上级机构；
      {
        String strUpperComCode = dbPrpDcompany.getUpperComCode();
        strConditionDW = new StringBuffer(strConditionDW).append(" AND ComCode='").append(strUpperComCode).append("' ").toString();
      }
      blPrpDcompany1.query(dbpool,strConditionDW,0);
      for(int i=0;i<blPrpDcompany1.getSize();i++){
        prpDcompanySchema1 = blPrpDcompany1.getArr(i);
        // Unit codes are "DW01" plus the first four characters of ComCode ("12345678" gives
        // "DW011234"); here any getInfo result other than 0 leads to an insert, unlike the ==100
        // test in the other stages.
        int intReturn = dbAccCenterArticle.getInfo(strCenterCode,new StringBuffer("DW01").append(prpDcompanySchema1.getComCode().substring(0, 4)).toString());
        if(intReturn!=0)
        {
          dbAccCenterArticle.setCenterCode( strCenterCode );
          dbAccCenterArticle.setArticleCode( new StringBuffer("DW01").append(prpDcompanySchema1.getComCode().substring(0, 4)).toString() );
          dbAccCenterArticle.setArticleName( prpDcompanySchema1.getComCName() );
          dbAccCenterArticle.setFlowDirection( "0" );
          dbAccCenterArticle.setEndFlag( "2" );
          dbAccCenterArticle.setValidStatus( "1" );
          dbAccCenterArticle.setAdjustFlag( "1" );
          dbAccCenterArticle.insert( dbpool );
        }
      }
      // 自动加入总公司中的部分编码
      if(strCenterCode.equals("00000000"))
      {
        // Reuses the object's own list as a buffer, discarding any records the caller had loaded;
        // only the centre 00000000 gets the R-prefixed reinsurance parties.
        initArr();
        String strSqlStatement = " SELECT ReinsCode,ShortName FROM PrpDReins WHERE ReinsCode like 'R%' ";
        ResultSet rs = dbpool.query(strSqlStatement);
        while(rs.next()){
          AccCenterArticleSchema schema = new AccCenterArticleSchema();
          schema.setCenterCode( strCenterCode );
          schema.setArticleCode( rs.getString("ReinsCode") );
          schema.setArticleName( rs.getString("ShortName") );
          schema.setFlowDirection( "0" );
          schema.setEndFlag( "2" );
          schema.setValidStatus( "1" );
          schema.setAdjustFlag( "1" );
          setArr(schema);
        }
        for(int i=0;i<this.getSize();i++){
          AccCenterArticleSchema schema = new AccCenterArticleSchema();
          schema = getArr(i);
          // This lookup goes through the transaction pool, and only codes reported absent (100)
          // are inserted.
          if(dbAccCenterArticle.getInfo(dbpool,schema.getCenterCode(),schema.getArticleCode())==100){
            dbAccCenterArticle.setSchema(schema);
            dbAccCenterArticle.insert(dbpool);
          }
        }

      } // end of if ( strCenterCode.equals("00000000")
      // 自动加入各公司的编码
      initArr();
      // Every centre gets the C-prefixed parties; after a successful return the list holds exactly
      // these records.
      String strSqlStatement = " SELECT ReinsCode,ShortName FROM PrpDReins WHERE ReinsCode like 'C%' ";
      ResultSet rs = dbpool.query(strSqlStatement);
      while(rs.next()){
        AccCenterArticleSchema schema = new AccCenterArticleSchema();
        schema.setCenterCode( strCenterCode );
        schema.setArticleCode( rs.getString("ReinsCode") );
        schema.setArticleName( rs.getString("ShortName") );
        schema.setFlowDirection( "0" );
        schema.setEndFlag( "2" );
        schema.setValidStatus( "1" );
        schema.setAdjustFlag( "1" );
        setArr(schema);
      }
      for(int i=0;i<this.getSize();i++){
        AccCenterArticleSchema schema = new AccCenterArticleSchema();
        schema = getArr(i);
        if(dbAccCenterArticle.getInfo(dbpool,schema.getCenterCode(),schema.getArticleCode())==100){
          dbAccCenterArticle.setSchema(schema);
          dbAccCenterArticle.insert(dbpool);
        }
      }

      // Commits only after all stages succeed; the finally block closes the pool on every path.
      dbpool.commitTransaction();
      dbpool.close();
    }
    catch(com.sylarix.utility.error.UserException userexception)
    {
      // Each catch rolls back and rethrows the same exception, so callers see the original type.
      dbpool.rollbackTransaction();
      throw userexception;
    }
    catch(SQLException sqlexception)
    {
      dbpool.rollbackTransaction();
      throw sqlexception;
    }
    catch(Exception exception)
    {
      dbpool.rollbackTransaction();
      throw exception;
    }
    finally
    {
      dbpool.close();
    }
  }

  //根据传入的年月、中心和业务编码转换出多级编码的科目名称
  public String translateCode(String iYearMonth,String iCenterCode, String iArticleCode)throws Exception{
    String articleName = "";
    ArrayList arrArticle = new ArrayList(); //业务编码/科目名称(2005年的科目需要用该代码表进行翻译)
    arrArticle.add(new String[]{"XJ0801","总分流出"});

    // The local code table is consulted only when the year-month starts with the year in this
    // condition; iArticleCode must then be non-null.
    if (iYearMonth!=null && iYearMonth.length()>=4 && iYearMonth.substring(0,4).equals("2005")){
      for (int i=0;i<arrArticle.size();i++){
        if (iArticleCode.equals(((String[])arrArticle.get(i))[0])){
          articleName = ((String[])arrArticle.get(i))[1];
          break;
        }
      }
    }
    // Falls back to the database translation, which opens its own pool, when the table gave no
    // name, e.g. for "XJ0801" with any other year.
    if (articleName.equals(""))
      articleName = translateCode(iCenterCode,iArticleCode);
    return articleName;
  }

  public static void main(String[] args) {
  }
}
