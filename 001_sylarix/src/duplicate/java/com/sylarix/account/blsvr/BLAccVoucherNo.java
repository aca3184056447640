/*
 * Hands out and stores accounting voucher numbers, keyed by center code, book type, book code and
 * year-month. Query methods build a SELECT from a caller's condition and replace the in-memory
 * vector of AccVoucherNoSchema rows, which getArr and getSize then read. The save methods insert
 * every held row, and the no-pool save does so in one transaction. createVoucherNo relies on query
 * replacing the vector. It first reuses an unused number row (MaxFlag '0'), then falls back to
 * bumping the maximum row (MaxFlag '1'), or creates that row starting at 1.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherNo;
import com.sylarix.account.schema.AccVoucherNoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Title: 凭证号码设置帐务类
 * Description: 支持管理凭证号码
 */

public class BLAccVoucherNo {
  /**
   * Only query ever reassigns this vector, and it replaces it wholesale rather than merging, so
   * any rows added with setArr are discarded by the next query.
   */
  private Vector schemas = new Vector();

  /**
   * 初始化属性向量
   */
  public void initArr() throws Exception {
    schemas = new Vector();
  }
  public void setArr(AccVoucherNoSchema iAccVoucherNoSchema) throws
      Exception {
    try {
       schemas.add(iAccVoucherNoSchema);
    }
    catch (Exception e) {
      throw e;
    }
  }
  public AccVoucherNoSchema getArr(int index) throws Exception {
    AccVoucherNoSchema accVoucherNoSchema = null;
    try {
      accVoucherNoSchema = (AccVoucherNoSchema) schemas.get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return accVoucherNoSchema;
  }
  public void remove(int index) throws Exception {
    try {
       schemas.remove(index);
    }
    catch (Exception e) {
      throw e;
    }
  }

  public int getSize()
      throws Exception {
    return schemas.size();
  }

  /**
   * 根据条件查询AccVoucherNo，若符合条件结果集合
   * 是否大于QUERY_LIMIT_COUNT；
   * 若是，抛出异常；否则，取得对象实例，存放在集
   * 合中；
   * @param iWherePart 查询条件
   */
  public void query (String iWherePart)
      throws UserException, Exception {
    // The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed, so a non-numeric
    // value makes parseInt throw before any database access.
    query(iWherePart, Integer.parseInt(SysConst.getProperty(
         "QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询AccVoucherNo，若符合条件结果集合
   * 是否大于iLimitCount；
   * 若是，抛出异常；否则，取得对象实例，存放在集
   * 合中；
   * @param iWherePart 查询条件
   * @param iLimitCount 查询条数上限，不大于0时不检查
   */

  public void query (String iWherePart, int iLimitCount)
      throws UserException, Exception {
    String strSqlStatement=""; //sql语句
    DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
    // The row count is checked before anything is fetched, and a limit of 0 or less skips the
    // check. For example, 150 matching rows with a limit of 100 throws UserException(-98,-1003),
    // and the old vector survives because initArr runs later.
    if (iLimitCount > 0) {
      if (dbAccVoucherNo.getCount(iWherePart) > iLimitCount) {
        throw new UserException( -98, -1003,
                                "BLAccVoucherNo.query");
      }
    }
    initArr();
    // iWherePart is appended verbatim, so the caller must pass a complete SQL condition.
    strSqlStatement = new StringBuffer(" SELECT * FROM AccVoucherNo WHERE ").append(iWherePart).toString();
    schemas = dbAccVoucherNo.findByConditions(strSqlStatement);
  }

  /**
   * 根据条件查询AccVoucherNo，若符合条件结果集合
   * 是否大于QUERY_LIMIT_COUNT；
   * 若是，抛出异常；否则，取得对象实例，存放在集
   * 合中；
   * @param dbpool 数据库连接池
   * @param iWherePart 查询条件
   */
  public void query(DbPool dbpool, String iWherePart)
                       throws UserException, Exception
  {
    query(dbpool,iWherePart,
      Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 根据条件查询AccVoucherNo，若符合条件结果集合
   * 是否大于iLimitCount；
   * 若是，抛出异常；否则，取得对象实例，存放在集
   * 合中；
   * @param dbpool 数据库连接池
   * @param iWherePart 查询条件
   * @param iLimitCount 查询条数上限，不大于0时不检查
   */

  public void query (DbPool dbpool, String iWherePart, int iLimitCount)
                          throws UserException, Exception
  {
    String strSqlStatement=""; //sql语句
    DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
    if(iLimitCount>0)
    {
      // The count uses the same condition string as the SELECT, so the limit applies to exactly
      // the rows that would be loaded.
      if (dbAccVoucherNo.getCount(iWherePart)>iLimitCount)
        throw new UserException(-98,-1003,
          "BLAccVoucherNo.query");
    }

    initArr();
    strSqlStatement=new StringBuffer(" SELECT * FROM AccVoucherNo WHERE ").append(iWherePart).toString();
    schemas = dbAccVoucherNo.findByConditions(dbpool,strSqlStatement);
  }

  public void save(DbPool dbpool) throws Exception{
    DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
    int i=0;
    // One DBAccVoucherNo is reused through setSchema for each row, in vector order. A failing
    // insert stops the loop and leaves earlier inserts in the caller's transaction.
    for (i=0;i<schemas.size();i++){
      dbAccVoucherNo.setSchema((AccVoucherNoSchema)schemas.get(i));
      dbAccVoucherNo.insert(dbpool);
    }
  }

  public void save() throws Exception{
    DbPool dbpool = new DbPool();
    // The method opens its own connection and commits only after every insert in save(dbpool) has
    // succeeded.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }catch (Exception e){
      // The transaction is rolled back and the exception is passed on to the caller.
      dbpool.rollbackTransaction();
      throw e;
    }finally{
      // The connection is closed whether the method committed or rolled back.
      dbpool.close();
    }
  }

  public int createVoucherNo(String iCenterCode,String iAccBookType,String iAccBookCode,
                              String iYearMonth) throws Exception {
    DbPool dbpool = new DbPool();
    // No transaction is begun here, so the query, insert, update or delete done by the pooled
    // overload runs without a begin or commit call in this method.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    int voucherNum = 0;
	  try{
		  voucherNum = createVoucherNo(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth);
	  }catch (Exception e){
		  throw e;
	  }finally{
		  dbpool.close();
	  }
    return voucherNum;
  }

  public int createVoucherNo(DbPool dbpool,String iCenterCode,String iAccBookType,String iAccBookCode,
                             String iYearMonth) throws Exception {
    DBAccVoucherNo dbAccVoucherNo = new DBAccVoucherNo();
    String flag = "";
    // The "1=1" base lets each filter start with AND. An argument that is blank after trimming
    // adds no filter, so four blank arguments match every row.
    String strWherePartTemp = "1=1";
    String strWherePart = "";
    int voucherNo=0;

    // quoteLiteral doubles single quotes, so O'Neil becomes O''Neil inside the literal.
    if (!iCenterCode.trim().equals("")) strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("'").toString();
    if (!iAccBookType.trim().equals("")) strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("'").toString();
    if (!iAccBookCode.trim().equals("")) strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("'").toString();
    if (!iYearMonth.trim().equals("")) strWherePartTemp = new StringBuffer(strWherePartTemp).append(" AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'").toString();

    strWherePart = new StringBuffer(strWherePartTemp).append(" AND MaxFlag='0'").toString();
    // A limit of 0 turns off the count check. Rows with MaxFlag '0' hold numbers that can be
    // reused.
    query(dbpool,strWherePart,0);

    //如果查询结果为0
    if (getSize()==0){
      // No reusable number was found, so the method looks up the row that holds the current
      // maximum.
      strWherePart = new StringBuffer(strWherePartTemp).append(" AND MaxFlag='1'").toString();
      query(dbpool,strWherePart,0);
      // 并且MaxFlag为1的查询结果也为0的情况
      if (getSize()==0){
        // This is the first number for this key. It is stored with MaxFlag '1' so that later calls
        // take the increment branch.
        voucherNo = 1;  //凭证号码定义为1
        dbAccVoucherNo.setCenterCode(iCenterCode);
        dbAccVoucherNo.setAccBookCode(iAccBookCode);
        dbAccVoucherNo.setAccBookType(iAccBookType);
        dbAccVoucherNo.setYearMonth(iYearMonth);
        dbAccVoucherNo.setMaxFlag("1");
        dbAccVoucherNo.setFlag("");
        dbAccVoucherNo.setVoucherNo(new StringBuffer().append(voucherNo).toString());
        dbAccVoucherNo.insert(dbpool);
      }else{
        //取出最大值数据，将凭证号码加1
        voucherNo = Integer.parseInt(getArr(0).getVoucherNo())+1;
        dbAccVoucherNo.setCenterCode(iCenterCode);
        dbAccVoucherNo.setAccBookCode(iAccBookCode);
        dbAccVoucherNo.setAccBookType(iAccBookType);
        dbAccVoucherNo.setYearMonth(iYearMonth);
        dbAccVoucherNo.setMaxFlag("1");
        dbAccVoucherNo.setFlag("");
        dbAccVoucherNo.setVoucherNo(new StringBuffer().append(voucherNo).toString());
        dbAccVoucherNo.updateVouchNo(dbpool);
      }
    }else{
      //使用未用的凭证号码并删除该记录
      voucherNo = Integer.parseInt(getArr(0).getVoucherNo());
      dbAccVoucherNo.delete(dbpool,iCenterCode,iAccBookType,iAccBookCode,iYearMonth,new StringBuffer().append(voucherNo).toString(),"0");
    }
    return voucherNo;
  }
  public String createVoucherNo(DbPool dbpool,String iCenterCode,String iBranchCode,
                           String iAccBookType,String iAccBookCode, String iYearMonth) throws Exception {
    BLAccVoucher blAccVoucher = new BLAccVoucher();
    String strVoucherNo = "";
    int intVoucherNo = 0;

    // Numbering is delegated to BLAccVoucher with the branch code and the fixed argument "2", and
    // the integer is then formatted together with iYearMonth.
    intVoucherNo = blAccVoucher.createVoucherNum2(dbpool,iCenterCode,iBranchCode,iAccBookType,
                     iAccBookCode,iYearMonth,"2");
    strVoucherNo = blAccVoucher.formatVoucherNo(iYearMonth,intVoucherNo);

    return strVoucherNo;
  }
  private static String quoteLiteral(String value) {
    // replaceAll treats "'" as a regex and "''" as the replacement, so every single quote is
    // doubled.
    return value.replaceAll("'", "''");
  }
  public static void main(String[] args) {
  }
}
