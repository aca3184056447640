/*
 * Keeps a list of corpus-deal records in memory and turns a single stored deal into an accounting
 * voucher. The query methods count matching rows against a limit, then replace the list with the
 * rows found. setArr and queryCorpusCode append to the list, and save inserts every held record.
 * corpusToVoucher works on one deal by number and does not use the list. In one transaction on the
 * DDCCDATASOURCE connection it checks the deal is not yet posted, makes sure its investment
 * article exists, and builds article and sub-voucher lines by deal type. It then saves them
 * through BLAccVoucher and stamps the deal with the new voucher number.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccCorpusDeal;
import com.sylarix.account.schema.AccCorpusDealSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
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
 * Works both as a record collection and as the voucher poster. Every collection method reads or
 * writes the one schemas field, so a query drops any records added before it.
 */
public class BLAccCorpusDeal
{
    /**
     * Written to only by the error paths of corpusToVoucher, before the transaction is rolled
     * back.
     */
    private final static Log logger = LogFactory.getLog(BLAccCorpusDeal.class);
    /**
     * Raw Vector whose elements are cast to AccCorpusDealSchema on read. The query methods swap in
     * the vector the DB layer returns, so its identity changes after each query.
     */
    private Vector schemas = new Vector();

    /**
     * Swaps in a fresh empty vector instead of clearing the old one. A vector handed out earlier
     * is left as it was.
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * Appends at the end, so the new record's index is the old getSize(). The catch block only
     * rethrows the same exception.
     */
    public void setArr(AccCorpusDealSchema iADSchema) throws Exception
    {
        try
        {
            schemas.add(iADSchema);
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    /**
     * Vector.get throws ArrayIndexOutOfBoundsException when index is outside 0..getSize()-1. The
     * cast throws ClassCastException if some other kind of object was stored.
     */
    public AccCorpusDealSchema getArr(int index) throws Exception
    {
        AccCorpusDealSchema tADSchema = null;
        try
        {
            tADSchema = (AccCorpusDealSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }
        return tADSchema;
    }

    /**
     * Vector.remove shifts every later element down by one. A caller removing several indexes in a
     * loop must go from high to low, or the indexes it still holds point at the wrong records.
     */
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

    /**
     * Reads the limit from the QUERY_LIMIT_COUNT property, trimmed. A non-numeric value makes
     * Integer.parseInt throw NumberFormatException before any database work.
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * A limit of 0 or below skips the count query altogether. Example: with limit 500 and 501
     * matching rows, UserException(-98, -1003) is thrown and the held list stays as it was.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccCorpusDeal tDBAccCorpusDeal = new DBAccCorpusDeal();
        if (iLimitCount > 0)
        {
            if (tDBAccCorpusDeal.getCount(iWherePart) > iLimitCount)
                throw new UserException( -98, -1003, "BLAccCorpusDeal.query");
        }
        // Runs only after the count check passes, so a rejected query leaves the earlier list in
        // place.
        initArr();
        // iWherePart goes in verbatim after WHERE, so it must be a whole condition. Pass "1=1" to
        // match every row, because an empty string leaves a bare WHERE.
        strSqlStatement = " SELECT * FROM AccCorpusDeal WHERE " + iWherePart;
        // The returned vector becomes the held list.
        schemas = tDBAccCorpusDeal.findByConditions(strSqlStatement);
    }

    /**
     * Same limit lookup as the one-argument query, but the select runs on the caller's pool, so it
     * sees that pool's open transaction.
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * The count check below calls the one-argument getCount, not the given pool. Only the final
     * select goes through dbpool.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccCorpusDeal tDBAccCorpusDeal = new DBAccCorpusDeal();
        if (iLimitCount > 0)
        {
            if (tDBAccCorpusDeal.getCount(iWherePart) > iLimitCount)
                throw new UserException( -98, -1003, "BLAccCorpusDeal.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccCorpusDeal WHERE " + iWherePart;
        schemas = tDBAccCorpusDeal.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Loads the distinct CorpusCode/CorpusName pairs that match the condition. Each becomes a
     * schema with only those two fields set. The list is not reset here, so the pairs are appended
     * after any records already held.
     */
    public void queryCorpusCode(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        // DISTINCT works on the pair, so one code that appears with two different names yields two
        // entries.
        strSqlStatement = " SELECT distinct CorpusCode,CorpusName FROM AccCorpusDeal WHERE " + iWherePart;
        // Opens its own connection on DDCCDATASOURCE instead of taking a caller's pool, so the
        // read runs outside any caller transaction.
        DbPool dbpool = new DbPool();
        ResultSet resultSet = null;
        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            AccCorpusDealSchema tADSchema = null;
            resultSet = dbpool.query(strSqlStatement);
            while (resultSet.next())
            {
                tADSchema = new AccCorpusDealSchema();
                tADSchema.setCorpusCode(resultSet.getString("CorpusCode"));
                tADSchema.setCorpusName(resultSet.getString("CorpusName"));
                setArr(tADSchema);
            }
            // Closes on the success path. The finally block below closes the pool again on every
            // path.
            resultSet.close();
            dbpool.close();
        }
        catch (SQLException sqlE)
        {
            // Each catch closes the pool and rethrows the same exception unchanged, so callers
            // still see SQLException or NamingException by type.
            dbpool.close();
            throw sqlE;
        }
        catch (NamingException naE)
        {
            dbpool.close();
            throw naE;
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Inserts every held record through one reused DBAccCorpusDeal, in list order, loading each
     * with setSchema before insert. The caller owns the transaction. If an insert fails partway,
     * the rows already inserted stay pending on dbpool until the caller rolls back. An empty list
     * inserts nothing.
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccCorpusDeal tDBAccCorpusDeal = new DBAccCorpusDeal();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            tDBAccCorpusDeal.setSchema( (AccCorpusDealSchema) schemas.get(i));
            tDBAccCorpusDeal.insert(dbpool);
        }
    }

    /**
     * Self-contained version of save. It opens DDCCDATASOURCE, inserts all records in one
     * transaction and commits. Any failure rolls back every insert from this call and rethrows.
     * open runs before the try, so a failed open is thrown without a rollback.
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Posts the deal iDealNo as a voucher and returns the voucher number. The header
     * iaccMainVoucherSchema supplies the center code, book type, book code, year-month, branch
     * code and voucher date that every line copies. Deal type "0" and any type other than "1"
     * debit the investment account and credit the counter account. Type "1" credits the investment
     * cost and the price difference and debits the counter account.
     */
    public String corpusToVoucher(AccMainVoucherSchema iaccMainVoucherSchema, String iDealNo) throws UserException,
        Exception
    {
        String strVoucherNo = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // Everything from here on runs in one transaction: the article insert, the voucher
            // save and the deal update. A failure undoes all of them together.
            dbpool.beginTransaction();
            DBAccCorpusDeal tDBAccCorpusDeal = new DBAccCorpusDeal();
            // Loads the deal row into tDBAccCorpusDeal, whose getters feed all the fields below
            // and whose update marks the deal at the end.
            tDBAccCorpusDeal.getInfo(iDealNo);
            // A VoucherFlag of "1" marks a deal that has already been posted, so running this
            // again for the same deal stops here with UserException(-96, -1167). No second voucher
            // is made.
            if (tDBAccCorpusDeal.getVoucherFlag().trim().equals("1"))
            {
                throw new UserException( -96, -1167, "BLAccCorpusDeal.corpusToVoucher()", "该信息已经生成凭证！");
            }
            String strItemCode = "";
            String strDirectionIdx = "";
            String strArticleCode = "";
            // Deal time, corpus code and deal count appear only in the Remark text of each
            // sub-voucher line.
            String strDealTime = tDBAccCorpusDeal.getDealTime().trim();
            String strCorpusCode = tDBAccCorpusDeal.getCorpusCode().trim();
            String strDealCount = tDBAccCorpusDeal.getDealCount();
            String strCurrency = tDBAccCorpusDeal.getCurrency();
            // Rate from the deal currency to CNY as of the voucher date. Each "Dest" amount below
            // is its "Source" amount times this rate. Example: DealMoney 1000 at rate 7.1 gives
            // DebitDest 7100.0.
            double dblRate = PubTools.getExchangeRate(strCurrency, "CNY",
                                                      iaccMainVoucherSchema.getVoucherDate());
            // The three amounts pass through ChgData.chgStrZero before Double.parseDouble.
            // DealMoney feeds the counter-account line in every branch. Cost and DiffPrice are
            // read only by the type "1" branch.
            double dblDealMoney = Double.parseDouble(ChgData.chgStrZero(tDBAccCorpusDeal.getDealMoney()));
            double dblCost = Double.parseDouble(ChgData.chgStrZero(tDBAccCorpusDeal.getCost()));
            double dblDiffPrice = Double.parseDouble(ChgData.chgStrZero(tDBAccCorpusDeal.getDiffPrice()));
            String strComCode = tDBAccCorpusDeal.getComCode();
            // Builds the BM article code from characters 2 to 7 of ComCode, which must be at least
            // 8 characters long or substring throws. Example: ComCode "31010100" gives "BM010100".
            String strBM = "BM" + strComCode.substring(2, 8);
            String strCorpusType = tDBAccCorpusDeal.getCorpusType();
            String strAccountCode = tDBAccCorpusDeal.getAccountCode();
            String strDealMarket = tDBAccCorpusDeal.getDealMarket();
            String strDW = "";
            DBAccCenterArticle tDBAccCenterArticle = new DBAccCenterArticle();
            // Looks up the article "TZ" plus the corpus code in the header's center. The check
            // below reads a return of 100 as "not found".
            int intReturn = tDBAccCenterArticle.getInfo(iaccMainVoucherSchema.getCenterCode(),
                                                        "TZ" + strCorpusCode);
            //款项不存在时先新增
            if (intReturn == 100)
            {
                // Creates the missing article on the same pool, so it is rolled back if the
                // voucher later fails. Its name is the deal's CorpusName, and the remaining flag
                // fields take fixed values.
                DBAccCenterArticle tDBAccCenterArticle01 = new DBAccCenterArticle();
                tDBAccCenterArticle01.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tDBAccCenterArticle01.setArticleCode("TZ" + strCorpusCode);
                tDBAccCenterArticle01.setArticleName(tDBAccCorpusDeal.getCorpusName());
                tDBAccCenterArticle01.setEndFlag("2");
                tDBAccCenterArticle01.setFlowDirection("0");
                tDBAccCenterArticle01.setValidStatus("1");
                tDBAccCenterArticle01.setAdjustFlag("1");
                tDBAccCenterArticle01.setFlag("");
                tDBAccCenterArticle01.insert(dbpool);
            }
            // The header goes in as the voucher's main record. The article rows and sub-voucher
            // lines built below are added to the same BLAccVoucher and saved together.
            BLAccVoucher tBLAccVoucher = new BLAccVoucher();
            tBLAccVoucher.getBLAccMainVoucher().setArr(iaccMainVoucherSchema);

            // Used only to look up the bank account's direction index when an account code is
            // present.
            BLAccBankAccount tBLAccBankAccount = new BLAccBankAccount();
            // DealMarket "01" picks article DW0299, and any other market picks DW0298. The chosen
            // code is the second of the three investment-side article rows.
            if (strDealMarket.equals("01"))
                strDW = "DW0299";
            else
                strDW = "DW0298";
            // With no bank account, the counter side posts to item 1221 with direction "1221/99/"
            // and no article code. Its article row is then skipped in every branch, but its
            // sub-voucher line is still written.
            if (strAccountCode.equals("")) //未指定银行账户
            {
                strItemCode = "1221";
                strDirectionIdx = "1221/99/";
                strArticleCode = "";
            }
            else //指定银行账户：按交易类型确定款项
            {
                // With a bank account, the counter side posts to item 1002 under that account's
                // index. The article code follows the deal type: "0" gives XJ0403, "1" gives
                // XJ0301, and any other type gives XJ0302.
                strItemCode = "1002";
                strDirectionIdx = "1002/" +
                    tBLAccBankAccount.getAccountIdx(dbpool, strAccountCode,
                                                    iaccMainVoucherSchema.getCenterCode());
                if (tDBAccCorpusDeal.getDealType().equals("0"))
                    strArticleCode = "XJ0403";
                else if (tDBAccCorpusDeal.getDealType().equals("1"))
                    strArticleCode = "XJ0301";
                else
                    strArticleCode = "XJ0302";
            }
            // Position of the first "/". The substring taken from just after it gives the
            // sub-voucher direction without the item prefix. Example: "1221/99/" becomes "99/".
            int intIndex = strDirectionIdx.indexOf("/");
            int intLength = strDirectionIdx.length();
            // Suffix counter for article rows. It goes up once per voucher line, so all three
            // investment-side rows share a number. Example: a type "0" deal with a bank account
            // gives suffixes 1, 1, 1, 2.
            int j = 0;
            AccVoucherArticleSchema tAccVoucherArticleSchema = null;
            AccSubVoucherSchema tAccSubVoucherSchema = null;
            /**借：投资分户账户
                贷：对应银行账户*/
            if (tDBAccCorpusDeal.getDealType().equals("0"))
            {
                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                // First investment-side row, under the TZ article. The suffix is advanced here and
                // reused by the DW and BM rows that follow.
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                j++;
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode("TZ" + strCorpusCode);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode(strDW);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode(strBM);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                // One sub-voucher line covers all three article rows above. Its DirectionOther
                // joins the three article codes with "/", and its DirectionIdx drops the "1101/"
                // prefix the rows carry. The full DealMoney is debited.
                tAccSubVoucherSchema = new AccSubVoucherSchema();
                tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccSubVoucherSchema.setItemCode("1101");
                tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                tAccSubVoucherSchema.setDirectionIdx("02/" + strCorpusType);
                tAccSubVoucherSchema.setDirectionOther("TZ" + strCorpusCode + "/" + strDW + "/" + strBM);
                tAccSubVoucherSchema.setRemark(strDealTime + "买入" + strCorpusCode + " -- " + strDealCount + "手");
                tAccSubVoucherSchema.setCurrency(strCurrency);
                tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                tAccSubVoucherSchema.setDebitSource(dblDealMoney + "");
                tAccSubVoucherSchema.setDebitDest(dblDealMoney*dblRate + "");
                tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);

                // The counter article row exists only when a bank account gave an article code. It
                // gets the next suffix.
                if (!strArticleCode.equals(""))
                {
                    //贷：对应银行账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode(strItemCode);
                    tAccVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                    tAccVoucherArticleSchema.setArticleCode(strArticleCode);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);
                }
                //贷：对应银行账户
                tAccSubVoucherSchema = new AccSubVoucherSchema();
                // The counter sub-voucher line is always written and credits the same DealMoney as
                // the debit above, so the voucher balances in both source and CNY amounts.
                tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccSubVoucherSchema.setItemCode(strItemCode);
                tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                tAccSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                tAccSubVoucherSchema.setDirectionOther(strArticleCode);
                tAccSubVoucherSchema.setRemark(strDealTime + "买入" + strCorpusCode + " -- " + strDealCount + "手");
                tAccSubVoucherSchema.setCurrency(strCurrency);
                tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                tAccSubVoucherSchema.setCreditSource(dblDealMoney + "");
                tAccSubVoucherSchema.setCreditDest(dblDealMoney*dblRate + "");
                tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);
            }
            /**借：对应银行账户
                贷：投资分户账户*/
            else if (tDBAccCorpusDeal.getDealType().equals("1"))
            {
                //投资分户账户成本
                if ( dblCost != 0)
                {
                    //贷：投资分户账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    // Cost side of a type "1" deal, written only when Cost is not zero. It uses
                    // the same three-row pattern as a buy, crediting Cost instead of DealMoney.
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode("1101");
                    tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                    tAccVoucherArticleSchema.setArticleCode("TZ" + strCorpusCode);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                    //贷：投资分户账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode("1101");
                    tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                    tAccVoucherArticleSchema.setArticleCode(strDW);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                    //贷：投资分户账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode("1101");
                    tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                    tAccVoucherArticleSchema.setArticleCode(strBM);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                    // Credits Cost on item 1101 with the same combined DirectionOther as a buy.
                    tAccSubVoucherSchema = new AccSubVoucherSchema();
                    tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    tAccSubVoucherSchema.setItemCode("1101");
                    tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    tAccSubVoucherSchema.setDirectionIdx("02/" + strCorpusType);
                    tAccSubVoucherSchema.setDirectionOther("TZ" + strCorpusCode + "/" + strDW + "/" + strBM);
                    tAccSubVoucherSchema.setRemark(strDealTime + "卖出" + strCorpusCode + " -- " + strDealCount + "手");
                    tAccSubVoucherSchema.setCurrency(strCurrency);
                    tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                    tAccSubVoucherSchema.setCreditSource(dblCost + "");
                    tAccSubVoucherSchema.setCreditDest(dblCost*dblRate + "");
                    tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);
                }
                //贷：持有期损益
                if ( dblDiffPrice != 0)
                {
                    // The price difference, when not zero, gets its own row under item 4302 with
                    // the TZ article. The counter advances, so suffixes run 1 (cost), 2
                    // (difference), 3 (counter). When Cost is 0 the difference row takes suffix 1.
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode("4302");
                    tAccVoucherArticleSchema.setDirectionIdx("4302/01/04/01");
                    tAccVoucherArticleSchema.setArticleCode("TZ" + strCorpusCode);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                    // Credits DiffPrice. Example: Cost 800 and DiffPrice 200 give credits of 800
                    // and 200 against the debit of DealMoney below.
                    tAccSubVoucherSchema = new AccSubVoucherSchema();
                    tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    tAccSubVoucherSchema.setItemCode("4302");
                    tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                    tAccSubVoucherSchema.setDirectionIdx("01/04/01/");
                    tAccSubVoucherSchema.setDirectionOther("TZ" + strCorpusCode);
                    tAccSubVoucherSchema.setRemark(strDealTime + "卖出" + strCorpusCode + " -- " + strDealCount + "手");
                    tAccSubVoucherSchema.setCurrency(strCurrency);
                    tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                    tAccSubVoucherSchema.setCreditSource(dblDiffPrice + "");
                    tAccSubVoucherSchema.setCreditDest(dblDiffPrice*dblRate + "");
                    tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);
                }

                if (!strArticleCode.equals(""))
                {
                    //借：对应银行账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    // Counter article row for the sale, added only when a bank account exists,
                    // with the next suffix.
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode(strItemCode);
                    tAccVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                    tAccVoucherArticleSchema.setArticleCode(strArticleCode);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);
                }
                //借：对应银行账户
                tAccSubVoucherSchema = new AccSubVoucherSchema();
                // Debits the full DealMoney on the counter account. The credits above come from
                // Cost and DiffPrice, not from DealMoney, so this line equals them only when the
                // stored amounts agree.
                tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccSubVoucherSchema.setItemCode(strItemCode);
                tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                tAccSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                tAccSubVoucherSchema.setDirectionOther(strArticleCode);
                tAccSubVoucherSchema.setRemark(strDealTime + "卖出" + strCorpusCode + " -- " + strDealCount + "手");
                tAccSubVoucherSchema.setCurrency(strCurrency);
                tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                tAccSubVoucherSchema.setDebitSource(dblDealMoney + "");
                tAccSubVoucherSchema.setDebitDest(dblDealMoney*dblRate + "");
                tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);
            }
            /**借：投资分户账户
                    贷：对应银行账户*/
            else
            {
                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                // Every deal type other than "0" and "1" lands here. The lines match a buy in
                // layout and amounts. They differ in the Remark wording and in the counter article
                // code XJ0302.
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                j++;
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode("TZ" + strCorpusCode);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode(strDW);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                //借：投资分户账户
                tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                tAccVoucherArticleSchema.setItemCode("1101");
                tAccVoucherArticleSchema.setDirectionIdx("1101/02/" + strCorpusType);
                tAccVoucherArticleSchema.setArticleCode(strBM);
                tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);

                // Debits DealMoney on the investment account with the combined TZ/DW/BM
                // DirectionOther, as a buy does.
                tAccSubVoucherSchema = new AccSubVoucherSchema();
                tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccSubVoucherSchema.setItemCode("1101");
                tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                tAccSubVoucherSchema.setDirectionIdx("02/" + strCorpusType);
                tAccSubVoucherSchema.setDirectionOther("TZ" + strCorpusCode + "/" + strDW + "/" + strBM);
                tAccSubVoucherSchema.setRemark(strDealTime + "分红" + strCorpusCode + " -- " + strDealCount + "手");
                tAccSubVoucherSchema.setCurrency(strCurrency);
                tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                tAccSubVoucherSchema.setDebitSource(dblDealMoney + "");
                tAccSubVoucherSchema.setDebitDest(dblDealMoney*dblRate + "");
                tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);

                // Counter article row only when a bank account exists.
                if (!strArticleCode.equals(""))
                {
                    //贷：对应银行账户
                    tAccVoucherArticleSchema = new AccVoucherArticleSchema();
                    tAccVoucherArticleSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                    tAccVoucherArticleSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                    tAccVoucherArticleSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                    tAccVoucherArticleSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                    j++;
                    tAccVoucherArticleSchema.setSuffixNo(j + ""); //流水号
                    tAccVoucherArticleSchema.setItemCode(strItemCode);
                    tAccVoucherArticleSchema.setDirectionIdx(strDirectionIdx);
                    tAccVoucherArticleSchema.setArticleCode(strArticleCode);
                    tBLAccVoucher.getBLAccVoucherArticle().setArr(tAccVoucherArticleSchema);
                }
                //贷：对应银行账户
                tAccSubVoucherSchema = new AccSubVoucherSchema();
                // Credits the same DealMoney on the counter side, balancing the debit above.
                tAccSubVoucherSchema.setCenterCode(iaccMainVoucherSchema.getCenterCode());
                tAccSubVoucherSchema.setAccBookType(iaccMainVoucherSchema.getAccBookType());
                tAccSubVoucherSchema.setAccBookCode(iaccMainVoucherSchema.getAccBookCode());
                tAccSubVoucherSchema.setYearMonth(iaccMainVoucherSchema.getYearMonth());
                tAccSubVoucherSchema.setItemCode(strItemCode);
                tAccSubVoucherSchema.setF26(iaccMainVoucherSchema.getBranchCode());
                tAccSubVoucherSchema.setDirectionIdx(strDirectionIdx.substring(intIndex + 1, intLength));
                tAccSubVoucherSchema.setDirectionOther(strArticleCode);
                tAccSubVoucherSchema.setRemark(strDealTime + "分红" + strCorpusCode + " -- " + strDealCount + "手");
                tAccSubVoucherSchema.setCurrency(strCurrency);
                tAccSubVoucherSchema.setExchangeRate(dblRate + "");
                tAccSubVoucherSchema.setCreditSource(dblDealMoney + "");
                tAccSubVoucherSchema.setCreditDest(dblDealMoney*dblRate + "");
                tBLAccVoucher.getBLAccSubVoucher().setArr(tAccSubVoucherSchema);
            }
            // Persists the header, article rows and sub-voucher lines on this transaction's pool.
            tBLAccVoucher.save(dbpool);
            // The voucher number is read from the first sub-voucher line after save, so it is
            // whatever save left on that line. Every branch adds at least one line, so index 0
            // exists.
            strVoucherNo = tBLAccVoucher.getBLAccSubVoucher().getArr(0).getVoucherNo();

            // Marking the deal with flag "1" is what makes the check at the top reject a repeat
            // call. The voucher number and month link the deal to the voucher, and the update
            // shares the transaction with the voucher save.
            tDBAccCorpusDeal.setVoucherFlag("1");
            tDBAccCorpusDeal.setVoucherNum(strVoucherNo);
            tDBAccCorpusDeal.setYearMonth(iaccMainVoucherSchema.getYearMonth());
            tDBAccCorpusDeal.update(dbpool);

            // Commits the article insert, the voucher and the deal update together.
            dbpool.commitTransaction();
        }
        catch (UserException ue)
        {
            // UserException is logged and rethrown as is, after the rollback, so callers keep its
            // error codes.
            logger.error("corpusToVoucher(AccMainVoucherSchema, String)", ue);
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            // Any other failure rolls back the same way, which also removes an article created
            // earlier in this call.
            logger.error("corpusToVoucher(AccMainVoucherSchema, String)", e);
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            // The pool is closed on every path. The voucher number is returned only if the commit
            // succeeded.
            dbpool.close();
        }
        return strVoucherNo;
    }

    public BLAccCorpusDeal()
    {
    }

    public static void main(String[] args)
    {

    }

}
