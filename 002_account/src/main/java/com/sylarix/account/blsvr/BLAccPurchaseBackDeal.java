/*
 * Holds a list of repurchase deal records read from or bound for the AccPurchaseBackDeal table,
 * and turns one stored deal into an accounting voucher. The query methods check the matching row
 * count against a limit before they fill the list. queryPurchaseInfo appends distinct term, rate,
 * date and amount rows to the list, and the save methods insert every record in it through one DB
 * object. purchaseBackToVoucher reads a deal by its number and rejects it if it is already
 * vouchered. It then makes sure a term article exists, builds article rows and debit/credit
 * entries according to the purchase type, saves them through BLAccVoucher and stamps the deal with
 * the voucher number, all in one transaction. The schemas list is the only instance state: query
 * replaces it, while setArr and queryPurchaseInfo add to it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccPurchaseBackDeal;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccPurchaseBackDealSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: AccPurchaseBackDeal</p>
 * <p>Description: 回購交易</p>
 */

public class BLAccPurchaseBackDeal
{
    /**
     * Shared by all instances. Only the two catch blocks of purchaseBackToVoucher use it, to log
     * the exception before the rollback.
     */
    private static final Log logger = LogFactory.getLog(BLAccPurchaseBackDeal.class);

    //声明自己的Schema集合
    private Vector schemas = new Vector();

    //初始化暂存schema
    public void initArr() throws Exception
    {
        //初始化返回字段对象
        schemas = new Vector();
    }

    //设置暂存结果
    public void setArr(AccPurchaseBackDealSchema iAccPurchaseBackDealSchema) throws Exception
    {
        // Appends to the end of the list, so records keep the order in which they were added. That
        // order is the index order used by getArr and remove, and the insert order used by save.
        // No null check is made here, and a Vector accepts null elements.
        try
        {
            schemas.add(iAccPurchaseBackDealSchema);
        }
        catch (Exception e)
        {
            //当执行失败时应该抛出错误信息，让上一级（调用者）处理本类的异常
            throw e;
        }
    }

    //取得暂存结果
    /**
     * getArr
     *
     * @param  index int
     * @return AccPurchaseBackDealSchema
     */
    public AccPurchaseBackDealSchema getArr(int index) throws Exception
    {
        AccPurchaseBackDealSchema accPurchaseBackDealSchema = null;
        try
        {
            // Valid indexes run from 0 to getSize()-1. Outside that range Vector.get throws
            // ArrayIndexOutOfBoundsException, which the catch rethrows unchanged. The cast assumes
            // the element is an AccPurchaseBackDealSchema; any other element type gives a
            // ClassCastException.
            accPurchaseBackDealSchema = (AccPurchaseBackDealSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            //当执行失败时应该抛出错误信息，让上一级（调用者）处理本类的异常
            throw e;
        }
        return accPurchaseBackDealSchema;
    }

    /**
     * 从Vector中删除指定位置的Schema
     * @param index int
     * @throws Exception
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Vector.remove shifts every later element down by one. With three records, removing
            // index 0 moves the former 1 and 2 to 0 and 1. A loop that removes by ascending index
            // therefore skips the element after each one it removes.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            //当执行失败时应该抛出错误信息，让上一级（调用者）处理本类的异常
            throw e;
        }
    }

    //取得结果Set的大小
    /**
     * getSize
     * //取得Set的大小
     * @return int
     */
    public int getSize() throws Exception
    {
        // Counts every record held, whether it came from a query, from queryPurchaseInfo or from
        // setArr. The count is 0 right after initArr.
        return schemas.size();
    }

    //查询结果，存入vector队列
    //参数为整个过程的查询条件，String
    /**
     * query
     *    为用户提供查询结果，最大查询记录数取自配置项QUERY_LIMIT_COUNT
     * @param  iWherePart String
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        //取得用户的缺省的最大查询记录数
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * query
     *    为用户提供查询结果，按给定的最大查询记录数限制
     * @param  iWherePart String
     * @param  iLimitCount int
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        //声明要在程序中执行的SQL语句
        String strSqlStatement = "";

        // The one-argument overload reaches here with the integer read from the QUERY_LIMIT_COUNT
        // property, so that property must hold integer text. With a limit of 500, a count of 501
        // throws UserException(-98, -1003), while 500 passes. A limit of 0 or less skips the count
        // query entirely and fetches every matching row.
        DBAccPurchaseBackDeal dbAccPurchaseBackDeal = new DBAccPurchaseBackDeal();

        //如果给定的查询最大返回记录数大于0（不限制）,则需要比较
        if (iLimitCount > 0)
        {
            //如果用户预计查询到的记录数比让其查询的记录数大，则让用户重新输入查询条件
            if (dbAccPurchaseBackDeal.getCount(iWherePart) > iLimitCount)
            {
                //要求用户输入更为精确的查询条件
                throw new UserException(-98, -1003, "BLAccPurchaseBackDeal.query");
            }
        }

        // The list is cleared only after the count check passes, so a UserException from the check
        // leaves the earlier contents in place. The list is then replaced by the Vector that
        // findByConditions returns, built from a SELECT * with iWherePart placed directly after
        // WHERE. iWherePart must therefore be a complete, non-empty condition.
        this.initArr();

        //根据查询条件创建SQL语句
        strSqlStatement = " SELECT * FROM AccPurchaseBackDeal WHERE " + iWherePart;

        //执行查询语句
        this.schemas = dbAccPurchaseBackDeal.findByConditions(strSqlStatement);
    }

    /**
     * query
     *    为用户提供查询结果，最大查询记录数取自配置项QUERY_LIMIT_COUNT
     * @param  dbpool DbPool
     * @param  iWherePart String
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        //取得用户的缺省的最大查询记录数
        this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * query
     * 按条件查询
     * @param  dbpool DbPool
     * @param  iWherePart String
     * @param  iLimitCount int
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        //声明要在程序中执行的SQL语句
        String strSqlStatement = "";

        // Same steps as the overload without a pool. The count query is still called without
        // dbpool, so only the row fetch below goes through the caller's pool and whatever
        // transaction it has open. Passing a limit of 0 or less skips the count and fetches every
        // match.
        DBAccPurchaseBackDeal dbAccPurchaseBackDeal = new DBAccPurchaseBackDeal();

        //如果给定的查询最大返回记录数大于0（不限制）,则需要比较
        if (iLimitCount > 0)
        {
            //如果用户预计查询到的记录数比让其查询的记录数大，则让用户重新输入查询条件
            if (dbAccPurchaseBackDeal.getCount(iWherePart) > iLimitCount)
            {
                //要求用户输入更为精确的查询条件
                throw new UserException(-98, -1003, "BLAccPurchaseBackDeal.query");
            }
        }

        // Cleared after the limit check, as in the other overload. The caller keeps ownership of
        // dbpool, so this method neither begins, commits nor closes anything on it.
        this.initArr();

        //根据查询条件创建SQL语句
        strSqlStatement = " SELECT * FROM AccPurchaseBackDeal WHERE " + iWherePart;

        //执行查询语句
        this.schemas = dbAccPurchaseBackDeal.findByConditions(dbpool, strSqlStatement);
    }

    /**
     *  查询不同的回购期限信息 Term,BackRate,FirstDate,EndDate, FirstMoney,EndMoney
     * @param  iWherePart String
     * @param  iLimitCount int
     * @throws Exception
     */
    public void queryPurchaseInfo(String iWherePart, int iLimitCount)
            throws UserException, Exception
    {
        //声明要在程序中执行的SQL语句
        String strSqlStatement = "";
        // DISTINCT on the six listed columns collapses rows that are equal in all six into one
        // record. Other columns of the table are not read, so the records built below carry only
        // these six values. iWherePart follows WHERE directly and must be a complete condition.
        strSqlStatement =
                " SELECT distinct Term,BackRate,FirstDate,EndDate,"
                + " FirstMoney,EndMoney FROM AccPurchaseBackDeal WHERE " + iWherePart;

        // Opens its own pool on the data source named by the DDCCDATASOURCE property instead of
        // taking one from the caller. The read therefore runs outside any transaction the caller
        // may hold.
        DbPool dbpool = new DbPool();

        try
        {
            // The open call sits inside the try, so a failure to open also reaches the catch
            // blocks and the finally close.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));  
            AccPurchaseBackDealSchema accPurchaseBackDealSchema = null;
            // Each result row becomes a new schema that is added through setArr. initArr is not
            // called first, so the rows are added after whatever the list already holds, and
            // calling this twice gives both result sets in sequence.
            ResultSet resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next())
            {
                accPurchaseBackDealSchema = new AccPurchaseBackDealSchema();

                // getInt returns 0 for SQL NULL, so a missing term is stored as the text "0". A
                // term of 7 is stored as "7".
                accPurchaseBackDealSchema.setTerm(""+resultSet.getInt("Term"));
                accPurchaseBackDealSchema.setBackRate(resultSet.getString("BackRate"));
                // getDate returns null for SQL NULL, and string concatenation then stores the text
                // "null". A real date is stored in the java.sql.Date yyyy-mm-dd form.
                accPurchaseBackDealSchema.setFirstDate(""+resultSet.getDate("FirstDate"));
                accPurchaseBackDealSchema.setEndDate(""+resultSet.getDate("EndDate"));
                // getDouble returns 0.0 for SQL NULL, giving "0.0". Double's string form keeps a
                // trailing fraction, so 1500 becomes "1500.0". From ten million upward it switches
                // to exponent form, so 12000000 becomes "1.2E7".
                accPurchaseBackDealSchema.setFirstMoney(""+resultSet.getDouble("FirstMoney"));
                accPurchaseBackDealSchema.setEndMoney(""+resultSet.getDouble("EndMoney"));
                this.setArr(accPurchaseBackDealSchema);
            }
            // Closes the result set before the pool, once every row has been added.
            resultSet.close();
            dbpool.close();            

        }
        catch (SQLException sqlException)
        {
            // Each handler closes the pool and rethrows the original exception unchanged, so
            // callers receive the SQLException or NamingException as thrown.
            dbpool.close();
            throw sqlException;
        }
        catch (NamingException namingException)
        {
            dbpool.close();
            throw namingException;
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            // Runs on the success path and on every exception path alike.
            dbpool.close();
        }
    }

    /**
     *   保存容器中的内容入库,在连接池中进行存储操作
     * @param  dbpool DbPool
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DB object is reused for every record. The caller owns dbpool and its transaction, so
        // nothing here begins, commits or closes anything. An empty list performs no inserts.
        DBAccPurchaseBackDeal dbAccPurchaseBackDeal = new DBAccPurchaseBackDeal();
        int i = 0;

        for (i = 0; i < this.schemas.size(); i++)
        {

            // setSchema loads the next record's values into the shared DB object before each
            // insert.
            dbAccPurchaseBackDeal.setSchema( (AccPurchaseBackDealSchema) schemas.get(i));

            // The first insert that throws ends the loop. The rows already inserted stay in the
            // caller's transaction, for the caller to commit or roll back.
            dbAccPurchaseBackDeal.insert(dbpool);
        }
    }

    /**
     * save
     *   保存容器中的内容入库
     * @throws Exception
     */
    public void save() throws Exception
    {
        // Opens a fresh pool on the DDCCDATASOURCE data source. Because the open happens before
        // the try, an exception from open leaves the method before any transaction begins.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));   
        try
        {
            // Wraps all the inserts of save(dbpool) in one transaction, so either every record in
            // the list is stored or none is.
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            // Undoes any inserts already made for earlier records, then passes the same exception
            // on to the caller.
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            // Runs after the commit or the rollback, on both paths.
            dbpool.close();
        }
    }

    /**
     * 生成回购凭证
     * @param iaccMainVoucherSchema AccMainVoucherSchema
     * @param iDealNo String
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String purchaseBackToVoucher(AccMainVoucherSchema iaccMainVoucherSchema,
                                       String iDealNo) throws UserException, Exception
    {
        // Reaches the return only after a commit. Every failure path rethrows, so a caller never
        // receives the empty initial value.
        String strVoucherNo = "";
        DbPool dbpool = new DbPool();
        // Opened before the try. An exception from open therefore propagates before the
        // transaction, the catch logging and the finally close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // One transaction covers the possible insert of a center article, the saving of the
            // voucher and the update of the deal. An exception anywhere rolls back all three.
            dbpool.beginTransaction();

            //为生成凭证提供信息源，统一格式
            //如果回购凭证表存在一条数据，则判断其是否生成过凭证
            //如果生成过，则提示已经生成凭证，且不可重复生成
            //如果没有生成，则继续执行：
            //首先根据信息生成item -- direction
            //再按照信息生成凭证
            //将凭证信息保存到凭证表，并更新回购业务的相关信息
            DBAccPurchaseBackDeal dbAccPurchaseBackDeal = new DBAccPurchaseBackDeal();
                // Loads the deal into this DB object. Its getters feed every value below, and its
                // update at the end writes back the voucher flag, the voucher number and the
                // year-month.
                dbAccPurchaseBackDeal.getInfo(iDealNo);

                // A flag of "1" ends the call with UserException(-96, -1167). The catch block
                // rolls back and rethrows it, so a deal receives at most one voucher through this
                // method.
                if (dbAccPurchaseBackDeal.getVoucherFlag().trim().equals("1"))
                {
                    throw new UserException(-96, -1167,
                                            "BLAccPurchaseBackDeal.purchaseBackToVoucher()", "该信息已经生成凭证！");
                }

// 业务信息 -------------------------------------------------------------------------

                String strItemCode = ""; // 银行存款对应科目
                // Has the form item code, slash, index. The part after the first slash is later
                // taken as the DirectionIdx of the entry on the bank or receivable side.
                String strDirectionIdx = ""; // 银行存款对应方向索引
                String strArticleCode = ""; // 中央辅助
                // The term text is appended to "TZ" to form the term article code, so a term of
                // "7" gives "TZ7". That code is used for the lookup, for the insert and for every
                // term article row.
                String strTerm = dbAccPurchaseBackDeal.getTerm(); // 回购天数

                String strCurrency = dbAccPurchaseBackDeal.getCurrency(); // 交易货币
                // The rate from the deal currency to CNY on the voucher date. Every entry below
                // stores the amount in the deal currency as Source and the amount multiplied by
                // this rate as Dest.
                double dblRate = PubTools.getExchangeRate(strCurrency, "CNY",
                        iaccMainVoucherSchema
                        .getVoucherDate()); // 交易汇率
                // Each amount passes through ChgData.chgStrZero before Double.parseDouble. Text
                // that is not a number after that step makes parseDouble throw
                // NumberFormatException, which is logged and rolled back.
                double dblFirstMoney = Double.parseDouble(ChgData.
                        chgStrZero(dbAccPurchaseBackDeal.getFirstMoney())); // 首期款项
                double dblEndMoney = Double.parseDouble(ChgData.
                        chgStrZero(dbAccPurchaseBackDeal.getEndMoney())); // 尾期款项
                // Only the purchase-type "03" branch and the final else branch use the difference
                // amount.
                double dblDiffMoney = Double.parseDouble(ChgData.
                        chgStrZero(dbAccPurchaseBackDeal.getDiffMoney())); // 差额
                String strComCode = dbAccPurchaseBackDeal.getComCode(); // 管理机构
                // Requires a management code of at least eight characters and keeps characters 2
                // to 7. For example "12345678" gives "BM345678". A shorter code throws
                // StringIndexOutOfBoundsException, which rolls the transaction back.
                String strBM = "BM" + strComCode.substring(2, 8); // 部门

                // An empty account code selects the other-receivable path below, and any other
                // value selects the bank-deposit path. The getter must not return null, because
                // equals is called on the result.
                String strAccountCode = dbAccPurchaseBackDeal.getAccountCode(); // 银行账号
                // Only "01" selects DW0299. Every other market value, the empty string included,
                // falls to DW0298.
                String strDealMarket = dbAccPurchaseBackDeal.getDealMarket(); // 交易市场
                String strDW = ""; // 对手

                //判断该期限是否存在
                DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
                // Looks up the term article for the voucher's center code. Only a return of 100
                // leads to the insert below; every other value uses the existing article.
                int intReturn = dbAccCenterArticle.getInfo(iaccMainVoucherSchema.getCenterCode(),
                        "TZ" + strTerm);
                if (intReturn == 100)
                {
                    // A separate DB object carries the new article's values, so the lookup object
                    // above is left as it is.
                    DBAccCenterArticle dbAccCenterArticle01 = new DBAccCenterArticle();
                    dbAccCenterArticle01.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    dbAccCenterArticle01.setArticleCode("TZ" + strTerm);

                    String strArticleName = "";
                    // The article name depends on the deal type, while the voucher entries below
                    // depend on the purchase type. A deal type of "01" or "03" with term 14 gives
                    // "正回购14天"; every other deal type gives "逆回购14天".
                    if (dbAccPurchaseBackDeal.getDealType().equals("01")
                        || dbAccPurchaseBackDeal.getDealType().equals("03"))
                    {
                        strArticleName = "正回购"+strTerm+"天";
                    }
                    else
                    {
                        strArticleName = "逆回购"+strTerm+"天";
                    }

                    dbAccCenterArticle01.setArticleName(strArticleName);
                    dbAccCenterArticle01.setEndFlag("2");  //是否明细末级
                    dbAccCenterArticle01.setFlowDirection("0");
                    dbAccCenterArticle01.setValidStatus("1");

                    dbAccCenterArticle01.setAdjustFlag("1");   //是否参与汇兑损益调整  0-不参与 1-参与
                    dbAccCenterArticle01.setFlag("");

                    // Inserted through the transaction's pool, so a later failure while building
                    // or saving the voucher also removes this article.
                    dbAccCenterArticle01.insert(dbpool);
                }

// 开始生成凭证 ----------------------------------------------------------------------
                BLAccVoucher blAccVoucher = new BLAccVoucher();

                // The caller's main voucher schema becomes the voucher header. Its center code,
                // book type, book code and year-month are also copied into every article row and
                // entry below, and its branch code is copied into each entry's F26.
                blAccVoucher.getBLAccMainVoucher().setArr(iaccMainVoucherSchema);

                // Used only to turn a bank account code into the index part of the DirectionIdx.
                BLAccBankAccount blAccBankAccount = new BLAccBankAccount();

                // 根据交易市场确定交易对手
                if (strDealMarket.equals("01")) // 银行间市场
                {
                    strDW = "DW0299";
                }
                else // 交易所市场
                {
                    strDW = "DW0298";
                }
                // Without a bank account the article code stays empty, so none of the branches
                // below adds the central article row. The entry on that side then gets an empty
                // DirectionOther.
                if (strAccountCode.equals("")) // 无银行账号
                {
                    strItemCode = "1221"; // 其他应收款
                    // For this value the slash split below gives intIndex 4 and length 8, so the
                    // entry's DirectionIdx becomes substring(5, 8), which is "99/".
                    strDirectionIdx = "1221/99/"; // 方向索引 = 科目代码/
                    strArticleCode = "";
                }
                else // 有银行账号
                {
                    strItemCode = "1002"; // 银行存款
                    // If getAccountIdx returned "03", the value would be "1002/03", and the
                    // entry's DirectionIdx would become "03".
                    strDirectionIdx = "1002/" + blAccBankAccount.getAccountIdx(dbpool,
                                                           strAccountCode,
                        iaccMainVoucherSchema.getCenterCode());
                    // Purchase types "01" and "03" share XJ0504, "02" maps to XJ0405, and any
                    // other value, the empty string included, maps to XJ0303.
                    if (dbAccPurchaseBackDeal.getPurchaseType().equals("01")) // 正回购
                    {
                        strArticleCode = "XJ0504"; // 其他借出款项
                    }
                    else if (dbAccPurchaseBackDeal.getPurchaseType().equals("02")) // 逆回购
                    {
                        strArticleCode = "XJ0405"; // 其他现金等价物
                    }
                    else if (dbAccPurchaseBackDeal.getPurchaseType().equals("03")) // 正回购到期
                    {
                        strArticleCode = "XJ0504"; // 其他借出款项
                    }
                    else
                    {
                        strArticleCode = "XJ0303"; // 其他交易性金融资产
                    }

                }

                // Both forms start with a four-character item code, so the first slash always sits
                // at index 4. substring(intIndex + 1, intLength) is then everything after that
                // slash.
                int intIndex = strDirectionIdx.indexOf("/");
                int intLength = strDirectionIdx.length();

                AccVoucherArticleSchema accVoucherArticleSchema = null;
                AccSubVoucherSchema accSubVoucherSchema = null;

                // Counts groups of article rows. j is incremented once at the start of each group,
                // so the rows of one group share a SuffixNo, and the central group gets the next
                // number only when an article code exists.
                int j = 0;

                // Purchase type "01" credits 2231 with the first amount and debits the bank or
                // receivable item with the same amount. The entries carry article groups 1 and 2,
                // or only group 1 when there is no bank account.
                if (dbAccPurchaseBackDeal.getPurchaseType().equals("01")) { // 正回购

                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    // Starts group 1. The counterparty and department rows below reuse this j
                    // without incrementing it, so all three rows get SuffixNo "1".
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 正回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第一条分录(贷)
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("2231");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    // "00" is the DirectionIdx used for every 2231, 4463, 1151 and 6101 entry.
                    // DirectionOther joins the three article codes of the group with slashes: term
                    // 7, market "01" and management code "12345678" give "TZ7/DW0299/BM345678".
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema.setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); // 期限/交易对手/部门
                    accSubVoucherSchema.setRemark("正回购");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    // The Source and Dest amounts are stored as Double strings. A first amount of
                    // 1000.0 at a rate of 6.5 gives "1000.0" and "6500.0".
                    accSubVoucherSchema.setCreditSource(String.valueOf(dblFirstMoney));
                    accSubVoucherSchema.setCreditDest(String.valueOf(dblFirstMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    // Present only on the bank-deposit path, where strArticleCode is never empty.
                    // It then takes the next suffix number, 2 in this branch.
                    if (!strArticleCode.equals(""))
                    {

                        // 中央辅助
                        accVoucherArticleSchema = new AccVoucherArticleSchema();
                        accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                        accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                        accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                        accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                        j++;
                        accVoucherArticleSchema.setSuffixNo("" + j);
                        accVoucherArticleSchema.setItemCode(strItemCode);
                        accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                        accVoucherArticleSchema.setArticleCode(strArticleCode);
                        blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);
                    }

                    // 第二条分录(借)
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode(strItemCode);
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    // Uses the part after the first slash as the DirectionIdx, and the single
                    // central article code as the DirectionOther. That code is the empty string
                    // when there is no bank account.
                    accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                    accSubVoucherSchema.setDirectionOther(strArticleCode);
                    accSubVoucherSchema.setRemark("正回购");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setDebitSource(String.valueOf(dblFirstMoney));
                    // Matches the credit entry above in both Source and Dest, so the two entries
                    // of this branch balance.
                    accSubVoucherSchema.setDebitDest(String.valueOf(dblFirstMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                }
                else if (dbAccPurchaseBackDeal.getPurchaseType().equals("03")) // 正回购到期
                {
                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    // Purchase type "03" debits 2231 with the first amount and debits 4463 with
                    // the difference amount. It then credits the bank or receivable item with the
                    // end amount, using article groups 1, 2 and, with a bank account, 3.
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 正回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("2231");
                    accVoucherArticleSchema.setDirectionIdx("2231");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第一条分录(借) - 到期
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("2231");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema
                            .setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); // 期限/交易对手/部门
                    accSubVoucherSchema.setRemark("正回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setDebitSource(String.valueOf(dblFirstMoney));
                    // The same first amount as the credit made in the "01" branch, now on the
                    // debit side.
                    accSubVoucherSchema.setDebitDest(String.valueOf(dblFirstMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    // Starts group 2, for the 4463 entry. Its three rows get SuffixNo "2" and
                    // repeat the term, counterparty and department codes.
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("4463");
                    accVoucherArticleSchema.setDirectionIdx("4463");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 正回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("4463");
                    accVoucherArticleSchema.setDirectionIdx("4463");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("4463");
                    accVoucherArticleSchema.setDirectionIdx("4463");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第二条分录(借) - 差价
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("4463");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema
                            .setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); //期限/交易对手/部门
                    accSubVoucherSchema.setRemark("正回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setDebitSource(String.valueOf(dblDiffMoney));
                    // Uses the stored difference amount. With 5.0 at a rate of 6.5 this gives
                    // "5.0" and "32.5".
                    accSubVoucherSchema.setDebitDest(String.valueOf(dblDiffMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    if (!strArticleCode.equals(""))
                    {

                        // 中央辅助
                        accVoucherArticleSchema = new AccVoucherArticleSchema();
                        accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                        accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                        accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                        accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                        // Group 3 exists only on the bank-deposit path. Without an account, j
                        // stops at 2.
                        j++;
                        accVoucherArticleSchema.setSuffixNo("" + j);
                        accVoucherArticleSchema.setItemCode(strItemCode);
                        accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                        accVoucherArticleSchema.setArticleCode(strArticleCode);
                        blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);
                    }

                    // 第三条分录(贷) - 尾款
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode(strItemCode);
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                    accSubVoucherSchema.setDirectionOther(strArticleCode);
                    accSubVoucherSchema.setRemark("正回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setCreditSource(String.valueOf(dblEndMoney));
                    // The two debits equal this credit only when the stored end amount equals the
                    // first amount plus the difference. For example 1000.0 + 5.0 = 1005.0.
                    accSubVoucherSchema.setCreditDest(String.valueOf(dblEndMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);


                }
                else if (dbAccPurchaseBackDeal.getPurchaseType().equals("02")) // 逆回购
                {
                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    // Purchase type "02" debits 1151 with the first amount and credits the bank or
                    // receivable item with the same amount. It mirrors the "01" branch with the
                    // sides swapped.
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 逆回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第一条分录(借)
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("1151");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema
                            .setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); // 期限/交易对手/部门
                    accSubVoucherSchema.setRemark("逆回购");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setDebitSource(String.valueOf(dblFirstMoney));
                    accSubVoucherSchema.setDebitDest(String.valueOf(dblFirstMoney * dblRate));
                    // Uses the same three-part DirectionOther as the other 1151 and 2231 entries,
                    // so the entry's articles read in the same order as the group's rows.
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    if (!strArticleCode.equals(""))
                    {

                        // 中央辅助
                        accVoucherArticleSchema = new AccVoucherArticleSchema();
                        accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                        accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                        accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                        accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                        j++;
                        accVoucherArticleSchema.setSuffixNo("" + j);
                        accVoucherArticleSchema.setItemCode(strItemCode);
                        accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                        accVoucherArticleSchema.setArticleCode(strArticleCode);
                        blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);
                    }

                    // 第二条分录(贷)
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode(strItemCode);
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                    accSubVoucherSchema.setDirectionOther(strArticleCode);
                    accSubVoucherSchema.setRemark("逆回购");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setCreditSource(String.valueOf(dblFirstMoney));
                    accSubVoucherSchema.setCreditDest(String.valueOf(dblFirstMoney * dblRate));
                    // Equal to the debit above in both Source and Dest, so this branch also
                    // balances.
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
                }
                else // 逆回购到期
                {
                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    // Every purchase type other than "01", "02" and "03" lands here. It credits
                    // 1151 with the first amount, credits 6101 with the difference amount and
                    // debits the bank or receivable item with the end amount.
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 逆回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("1151");
                    accVoucherArticleSchema.setDirectionIdx("1151");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第一条分录(贷) - 到期
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("1151");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema
                            .setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); // 期限/交易对手/部门
                    accSubVoucherSchema.setRemark("逆回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setCreditSource(String.valueOf(dblFirstMoney));
                    accSubVoucherSchema.setCreditDest(String.valueOf(dblFirstMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    // 区分期限的辅助
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    // Starts group 2, for the 6101 entry. Its rows share SuffixNo "2" in the same
                    // way as group 1 shares "1".
                    j++;
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("6101");
                    accVoucherArticleSchema.setDirectionIdx("6101");
                    accVoucherArticleSchema.setArticleCode("TZ" + strTerm); // 逆回购xx天
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 交易对手
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("6101");
                    accVoucherArticleSchema.setDirectionIdx("6101");
                    accVoucherArticleSchema.setArticleCode(strDW);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 部门
                    accVoucherArticleSchema = new AccVoucherArticleSchema();
                    accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accVoucherArticleSchema.setSuffixNo("" + j);
                    accVoucherArticleSchema.setItemCode("6101");
                    accVoucherArticleSchema.setDirectionIdx("6101");
                    accVoucherArticleSchema.setArticleCode(strBM);
                    blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);

                    // 第二条分录(贷) - 差价
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode("6101");
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx("00");
                    accSubVoucherSchema
                            .setDirectionOther("TZ" + strTerm + "/" + strDW + "/" + strBM); //期限/交易对手/部门
                    accSubVoucherSchema.setRemark("逆回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setCreditSource(String.valueOf(dblDiffMoney));
                    // The difference amount is credited here, where the "03" branch debits it to
                    // 4463.
                    accSubVoucherSchema.setCreditDest(String.valueOf(dblDiffMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);

                    if (!strArticleCode.equals(""))
                    {

                        // 中央辅助
                        accVoucherArticleSchema = new AccVoucherArticleSchema();
                        accVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                        accVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                        accVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                        accVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                        // Takes SuffixNo "3" when a bank account exists. Otherwise this row is not
                        // added and j stays at 2.
                        j++;
                        accVoucherArticleSchema.setSuffixNo("" + j);
                        accVoucherArticleSchema.setItemCode(strItemCode);
                        accVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                        accVoucherArticleSchema.setArticleCode(strArticleCode);
                        blAccVoucher.getBLAccVoucherArticle().setArr(accVoucherArticleSchema);
                    }

                    // 第三条分录(借) - 尾款
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    accSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    accSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    accSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    accSubVoucherSchema.setItemCode(strItemCode);
                    accSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    accSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                    accSubVoucherSchema.setDirectionOther(strArticleCode);
                    accSubVoucherSchema.setRemark("逆回购到期");
                    accSubVoucherSchema.setCurrency(strCurrency);
                    accSubVoucherSchema.setExchangeRate(String.valueOf(dblRate));
                    accSubVoucherSchema.setDebitSource(String.valueOf(dblEndMoney));
                    // Balances the two credits only when the end amount equals the first amount
                    // plus the difference. For example 1000.0 + 5.0 = 1005.0.
                    accSubVoucherSchema.setDebitDest(String.valueOf(dblEndMoney * dblRate));
                    blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
                }

                // Saves the header, article rows and entries through the transaction's pool. A
                // failure here also undoes any center article inserted above.
                blAccVoucher.save(dbpool);

                // Read from the first entry only once the save has run. Every branch adds at least
                // two entries, so index 0 always exists at this point.
                strVoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).getVoucherNo();
                // Setting the flag to "1" makes any later call for the same deal number stop at
                // the check near the top.
                dbAccPurchaseBackDeal.setVoucherFlag("1");
                dbAccPurchaseBackDeal.setVoucherNum(strVoucherNo);
                dbAccPurchaseBackDeal.setYearMonth(iaccMainVoucherSchema.getYearMonth());

                // Written after the voucher rows and inside the same transaction, so the deal is
                // marked only if its voucher was saved as well.
                dbAccPurchaseBackDeal.update(dbpool);

                // Makes the article insert, the voucher and the deal update visible together.
                dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            // Covers the already-vouchered rejection as well as UserExceptions raised in the calls
            // above. The exception is logged and rolled back, then rethrown as it is.
            logger.error("purchaseBackToVoucher(AccMainVoucherSchema, String)", ue);
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            // Every other exception is handled the same way: logged, rolled back and rethrown
            // unchanged to the caller.
            logger.error("purchaseBackToVoucher(AccMainVoucherSchema, String)", e);
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            // Runs after the commit or the rollback, so the pool opened at the top is released
            // once the try has begun.
            dbpool.close();
        }

        return strVoucherNo;
    }
    /**
     * The body is empty, so running the class as a program does nothing.
     */
    public static void main(String[] args)
    {
    }
}
