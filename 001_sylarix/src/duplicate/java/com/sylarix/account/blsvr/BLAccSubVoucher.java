/*
 * Keeps sub-voucher rows (AccSubVoucherSchema) in the Vector schemas, beside two other lists.
 * itemArticleVector holds one String[5] per row at the same index, with the row's item key in slot
 * 0 and its article codes in slots 1 to 4. arrayList is a flat list of item code and name strings.
 * Query methods replace schemas with database results; generator methods build debit and credit
 * rows from summed balances, appending each row and then its article array. Merge, reorder and
 * article methods read both lists by the same index, save and cancel write the list through
 * DBAccSubVoucher, and amounts travel as decimal strings parsed with Double.parseDouble at every
 * step.
 */
package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.Vector;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.utility.string.Str;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.prpall.pubfun.PubTools;

/**
 * <p>Title: 核算子凭证表</p>
 * <p>Description: 核算子凭证表</p>
 */
public class BLAccSubVoucher
{
    //子凭证schema数组
    private Vector schemas = new Vector();

    //辅助明细数组
    private Vector arrayList = new Vector();

    //关联其它科目对账凭证属性值
    private Vector itemArticleVector = new Vector();


    /**
     * Creates an empty holder: all three lists start empty, and nothing is read from the database
     * until a query method, a generator method or setArr adds rows.
     */
    public BLAccSubVoucher()
    {
    }


    /**
     * 初始化schemas变量
     */
    public void initArr() throws Exception
    {
        // Swaps in a new empty Vector instead of clearing the old one, so a Vector obtained
        // earlier from this object keeps its rows. Only schemas is reset; itemArticleVector and
        // arrayList keep their contents. That matters to every method that pairs rows with article
        // arrays by index.
        schemas = new Vector();
    }


    /**
     * 添加子凭证对象
     */
    public void setArr(AccSubVoucherSchema iAccSubVoucherSchema)
        throws Exception
    {
        try
        {
            // Appends at index size(). The generator methods call setItemArticle right after this,
            // so the row and its article array receive the same index in their two lists.
            schemas.add(iAccSubVoucherSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 设置指定位置的子凭证对象
     */
    public void setArr(AccSubVoucherSchema iAccSubVoucherSchema, int index)
        throws Exception
    {
        try
        {
            // Replaces the row in place without shifting any other row. An index outside 0..size-1
            // raises ArrayIndexOutOfBoundsException, which the catch passes on unchanged.
            schemas.setElementAt(iAccSubVoucherSchema, index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 获取指定位置的子凭证对象
     */
    public AccSubVoucherSchema getArr(int index) throws Exception
    {
        AccSubVoucherSchema tAccSubVoucherSchema = null;
        try
        {
            // Returns the stored object itself, not a copy, so setters called on the result change
            // the row kept in schemas. voucherComp and NoDutySwitchBackCreate rely on this to edit
            // rows in place.
            tAccSubVoucherSchema = (AccSubVoucherSchema) schemas.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }

        return tAccSubVoucherSchema;
    }


    /**
     * 删除指定位置的子凭证对象
     */
    public void remove(int index) throws Exception
    {
        try
        {
            // Shifts every later row down by one. itemArticleVector is not touched here, so
            // callers that pair the two lists, such as voucherComp, also call removeItemArticle
            // with the same index to keep rows and article arrays aligned.
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 获取schemas变量大小
     */
    public int getSize() throws Exception
    {
        // Counts rows in schemas only; itemArticleVector and arrayList can hold a different number
        // of entries, for example after balanceSub adds a row without an article array.
        return schemas.size();
    }


    /**
     * 初始化辅助明细数组
     */
    public void initItemDetail() throws Exception
    {
        // Replaces the item detail list with an empty one. getItemDetail() and setSegmentCol only
        // append to it, so this has to run first when the list is rebuilt, as adjustExch does.
        arrayList = new Vector();
    }


    /**
     * 添加辅助明细的前两项
     */
    public void setItemDetail(int tindex, String[] iItemDetail)
        throws Exception
    {
        try
        {
            // Each call appends exactly two strings, code then name, and ignores tindex, so the
            // position of a row's pair depends only on call order: the k-th call writes slots 2k
            // and 2k+1. Further array elements are ignored, and a shorter array throws
            // ArrayIndexOutOfBoundsException.
            arrayList.add(iItemDetail[0]);
            arrayList.add(iItemDetail[1]);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 获取指定位置的辅助明细
     */
    public String getItemDetail(int index) throws Exception
    {
        String tItemDetail[] = new String[2];
        try
        {
            // index addresses the flat list directly, not a row. After getItemDetail() has filled
            // it, row r's code is at 2r and its name at 2r+1, so getItemDetail(3) returns the name
            // of row 1. Only slot 0 of the local array is used.
            tItemDetail[0] = (String) arrayList.get(index);
        }
        catch (Exception e)
        {
            throw e;
        }

        return tItemDetail[0];
    }


    /**
     * Uses the system row limit from the QUERY_LIMIT_COUNT property. The value is trimmed and
     * parsed as an int, so a non-numeric setting throws NumberFormatException before any database
     * work is done.
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        query(iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        // The count is checked first, with the same where text. A limit of 0 or below skips
        // counting, which is how internal callers such as NoDutySwitchBackCreate read without a
        // cap. Exceeding the limit throws UserException -98/-1003 and leaves schemas as it was.
        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.query");
        }

        // The reset comes after the count check, so a rejected query keeps the previous rows. If
        // the finder itself then fails, schemas is left empty.
        initArr();

        // iWherePart is placed after WHERE as is, so it must be a complete condition and may carry
        // an ORDER BY. Quoting any literal values inside it is up to the caller.
        strSqlStatement = new StringBuffer().append(
            " SELECT * FROM AccSubVoucher WHERE ").append(iWherePart).
            toString();


        // The finder's Vector replaces schemas wholesale. itemArticleVector is not rebuilt, so
        // loaded rows have no article arrays until createRawArticle or setItemArticle supplies
        // them.
        schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
    }


    /**
     * 关联主凭证按条件从数据库查找数据,清空后读取
     */
    public void queryWithMain(String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        // Same limit rule as query: the count is taken with getCount on iWherePart before the
        // joined select runs, and a limit of 0 or less disables the check.
        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.queryWithMain");
        }

        initArr();

        // Joins each sub row to its main voucher on the five key columns, so iWherePart, placed
        // after AND, can also filter on main voucher columns through alias B. Selecting only A.*
        // keeps the result in the AccSubVoucher shape that findByConditions maps.
        strSqlStatement = new StringBuffer().append(
            " SELECT A.* FROM AccSubVoucher A , AccMainVoucher B "
            + " WHERE "
            + " A.CenterCode=B.CenterCode" + " AND A.AccBookType=B.AccBookType"
            + " AND A.AccBookCode=B.AccBookCode"
            + " AND A.YearMonth=B.YearMonth"
            + " AND A.VoucherNo=B.VoucherNo" + " AND ").append(iWherePart).
            toString();

        schemas = dbAccSubVoucher.findByConditions(strSqlStatement);
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(DbPool dbpool, String iWherePart)
        throws UserException, Exception
    {
        // Reads the same QUERY_LIMIT_COUNT limit, then runs the select on the caller's connection.
        query(dbpool, iWherePart,
              Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                               trim()));
    }


    /**
     * 按条件从数据库查找数据,清空后读取
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount)
        throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        // The count goes through getCount(iWherePart) without the dbpool argument; only the final
        // select below uses the caller's connection.
        if (iLimitCount > 0
            && dbAccSubVoucher.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException( -98, -1003, "BLAccSubVoucher.query");
        }

        initArr();

        strSqlStatement = new StringBuffer().append(
            " SELECT * FROM AccSubVoucher WHERE ").append(iWherePart).
            toString();

        // Replaces schemas with the rows found through the caller's connection.
        schemas = dbAccSubVoucher.findByConditions(dbpool, strSqlStatement);
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool) throws Exception
    {
        // One DBAccSubVoucher is reused: setSchema loads row i and insert writes it, so rows are
        // inserted in list order. A failing insert ends the loop by exception, and earlier inserts
        // stay in the caller's open transaction until the caller commits or rolls back.
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            dbAccSubVoucher.setSchema( (AccSubVoucherSchema) schemas.get(i));
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool, int iVoucherNo) throws Exception
    {
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        int i = 0;
        // Every row receives the same VoucherNo, the decimal text of iVoucherNo (57 becomes "57").
        // The change is made on the stored schemas, so the list keeps the new number after saving.
        for (i = 0; i < schemas.size(); i++)
        {
            tAccSubVoucherSchema = getArr(i);
            tAccSubVoucherSchema.setVoucherNo(new StringBuffer().append(
                iVoucherNo).toString());
            dbAccSubVoucher.setSchema(tAccSubVoucherSchema);
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 保存子凭证对象数组入库,调用此方法时需由事务方法调用，并且前后要有事务的提交回滚的代码配合
     */
    public void save(DbPool dbpool, String iVoucherNo) throws Exception
    {
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        int i = 0;
        for (i = 0; i < schemas.size(); i++)
        {
            tAccSubVoucherSchema = getArr(i);
            // Same as the int form, but the number is used verbatim, so leading zeros such as
            // "000057" are kept.
            tAccSubVoucherSchema.setVoucherNo(iVoucherNo);
            dbAccSubVoucher.setSchema(tAccSubVoucherSchema);
            dbAccSubVoucher.insert(dbpool);
        }
    }


    /**
     * 在独立事务中保存子凭证对象数组入库
     */
    public void save() throws Exception
    {
        // Opens its own connection on the DDCCDATASOURCE data source, so all inserts share one
        // transaction of their own, apart from any transaction a caller may hold.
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
            // Rolls back the inserts done so far; the connection is released in finally.
            dbpool.rollbackTransaction();
        }
        finally
        {
            dbpool.close();
        }
    }


    /**
     * 在独立事务中删除子凭证对象数组对应的记录
     */
    public void cancel() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // All deletes run in one transaction on a fresh connection, so either every listed row
            // is removed or none is.
            dbpool.beginTransaction();
            cancel(dbpool);
            dbpool.commitTransaction();

            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            dbpool.close();
        }
        finally
        {
            dbpool.close();
        }
    }


    /**
     * 删除子凭证对象数组对应的记录
     */
    public void cancel(DbPool dbpool) throws SQLException, Exception
    {
        int intCount = 0;
        AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();
        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        // The size is read once before the loop; the loop itself never changes schemas.
        intCount = schemas.size();

        try
        {
            for (int i = 0; i < intCount; i++)
            {
                tAccSubVoucherSchema = (AccSubVoucherSchema) schemas.get(i);
                // Each row is deleted by its six key columns only, so a schema needs nothing more
                // than CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo and SuffixNo to
                // be cancelled. Other fields are ignored.
                dbAccSubVoucher.delete(dbpool, tAccSubVoucherSchema.getCenterCode(),
                                       tAccSubVoucherSchema.getAccBookType(),
                                       tAccSubVoucherSchema.getAccBookCode(),
                                       tAccSubVoucherSchema.getYearMonth(),
                                       tAccSubVoucherSchema.getVoucherNo(),
                                       tAccSubVoucherSchema.getSuffixNo());
            }
        }
        catch (SQLException se)
        {
            throw se;
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 凭证合并: 科目、方向、所属方、币别及对账属性相同的子凭证合并为一条,
     * 1001,1002科目合并后借贷相抵
     */
    public void voucherComp(String iCompFlag) throws Exception
    {
        // suffixNo counts outer passes, including the pass repeated after a merge moves the
        // current row down, so the numbers it hands out can have gaps. voucherOrder renumbers rows
        // 1..n afterwards.
        int suffixNo = 0;
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        try
        {
            // iCompFlag has three characters, one per item group (see isCompItem). "000" leaves
            // the list, its SuffixNo values and its Flag values untouched.
            if (!iCompFlag.equals("000")) //000: 不作合并
            {
                // getSize is re-read on each pass because merges remove rows. The row at i absorbs
                // matching earlier rows at j<i, so a merged row ends up where the last of its
                // matching rows stood. Example: for [A1, B, A2] with A1 and A2 matching, at i=2 A1
                // is added into A2 and removed, leaving [B, A2] with SuffixNo 2 and 3.
                for (i = 0; i < getSize(); i++)
                {
                    tSubVoucherSchema1 = getArr(i);
                    // tSubVoucherSchema1 is the object stored at index i, so sums written into it
                    // change the stored row at once. Only earlier rows are compared against it.
                    for (j = 0; j < i; j++)
                    {
                        tSubVoucherSchema2 = getArr(j);
                        // A pair merges only when all of these hold: item code, DirectionIdx,
                        // DirectionOther and currency are equal; isCompItem enables the item; the
                        // article arrays agree in diffItemArticle; and both rows are on the same
                        // side (both DebitDest zero or both CreditDest zero), unless the item is
                        // 1001 or 1002, which may mix sides. For 1002 the CheckNo values must also
                        // be equal.
                        if (tSubVoucherSchema2.getItemCode().equals(
                            tSubVoucherSchema1.getItemCode()) &&
                            //科目代码相同
                            tSubVoucherSchema2.getDirectionIdx().equals(
                                tSubVoucherSchema1.getDirectionIdx()) &&
                            //方向号码相同
                            tSubVoucherSchema2.getDirectionOther().equals(
                                tSubVoucherSchema1.getDirectionOther()) &&
                            //所属方代码相同
                            //需要整理
                            isCompItem(iCompFlag, tSubVoucherSchema1.getItemCode()) &&
                            //币别相同
                            tSubVoucherSchema2.getCurrency().equals(
                                tSubVoucherSchema1.getCurrency()) && //对账凭证属性值相同
                            diffItemArticle(i, j) &&
                            //借方本位币金额均为0 或 贷方本位币金额均为0
                            ( (Double.parseDouble(tSubVoucherSchema1.getDebitDest()) ==
                               0 && Double.parseDouble(tSubVoucherSchema2.getDebitDest()) == 0) ||
                             (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) ==
                               0 && Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0) ||
                             //科目为 1001和1002科目
                             tSubVoucherSchema1.getItemCode().equals("1001") || tSubVoucherSchema1.getItemCode().equals("1002")) &&
                            //如果科目为1002则支票号码相同
                            (tSubVoucherSchema1.getItemCode().equals("1002") ? tSubVoucherSchema1.getCheckNo().equals(tSubVoucherSchema2.getCheckNo()) : true))

                        {
                            // All four amounts are summed, source and destination alike, and
                            // written back as Java double text, so "100.00" plus "30.00" becomes
                            // "130.0".
                            tSubVoucherSchema1.setDebitDest(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getDebitDest()) +
                                       Double.parseDouble(
                                           tSubVoucherSchema2.getDebitDest())).
                                                            toString());

                            tSubVoucherSchema1.setDebitSource(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getDebitSource()) +
                                       Double.parseDouble(
                                tSubVoucherSchema2.getDebitSource())).toString());

                            tSubVoucherSchema1.setCreditDest(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getCreditDest()) +
                                       Double.parseDouble(
                                tSubVoucherSchema2.getCreditDest())).toString());

                            tSubVoucherSchema1.setCreditSource(new StringBuffer().
                                append(Double.parseDouble(tSubVoucherSchema1.
                                getCreditSource()) +
                                       Double.parseDouble(
                                           tSubVoucherSchema2.getCreditSource())).
                                                              toString());
                            //对1001,1002科目作借贷相抵处理
                            if (tSubVoucherSchema1.getItemCode().equals("1001") ||
                                tSubVoucherSchema1.getItemCode().equals("1002"))
                            {
                                //借方大于贷方
                                if (Double.parseDouble(tSubVoucherSchema1.
                                    getDebitDest()) >
                                    Double.parseDouble(tSubVoucherSchema1.
                                    getCreditDest()))
                                {
                                    // Netting is redone after each merge. For 1001 with debit 100
                                    // and credit 30 the row becomes debit 70.0 and credit "0.00".
                                    // The side is chosen from the destination amounts, and the
                                    // source amounts are netted on that same side. When the two
                                    // destination sides are equal neither branch runs, and both
                                    // keep their summed values.
                                    tSubVoucherSchema1.setDebitDest(new
                                        StringBuffer().
                                        append(Double.parseDouble(
                                            tSubVoucherSchema1.
                                            getDebitDest()) -
                                               Double.parseDouble(
                                                   tSubVoucherSchema1.
                                                   getCreditDest())).
                                        toString());
                                    tSubVoucherSchema1.setDebitSource(
                                        new StringBuffer().append(
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getDebitSource()) -
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getCreditSource())).
                                        toString());
                                    tSubVoucherSchema1.setCreditDest("0.00");
                                    tSubVoucherSchema1.setCreditSource("0.00");
                                }
                                //贷方大于借方
                                if (Double.parseDouble(tSubVoucherSchema1.
                                    getDebitDest()) <
                                    Double.parseDouble(tSubVoucherSchema1.
                                    getCreditDest()))
                                {
                                    // Mirror case: the credit exceeds the debit, so the credit
                                    // keeps the difference and both debit fields are set to
                                    // "0.00".
                                    tSubVoucherSchema1.setCreditDest(new
                                        StringBuffer().
                                        append(Double.parseDouble(
                                            tSubVoucherSchema1.
                                            getCreditDest()) -
                                               Double.parseDouble(
                                                   tSubVoucherSchema1.
                                                   getDebitDest())).toString());
                                    tSubVoucherSchema1.setCreditSource(
                                        new StringBuffer().append(
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getCreditSource()) -
                                            Double.parseDouble(
                                                tSubVoucherSchema1.
                                                getDebitSource())).toString());
                                    tSubVoucherSchema1.setDebitDest("0.00");
                                    tSubVoucherSchema1.setDebitSource("0.00");
                                }
                            }
                            //去掉已合并的元素
                            remove(j);
                            // Removing j from both lists keeps each row paired with its article
                            // array. j-- revisits the slot that now holds the next earlier row,
                            // and i-- follows the current row, which moved down one place.
                            removeItemArticle(j);
                            j--;
                            i--;
                        }
                    }

                    //插入合并的元素
                    suffixNo++;
                    // SuffixNo is set as text from the running counter, so it reflects pass order
                    // rather than final position.
                    tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(suffixNo).toString());

                    // Flag "1" goes to a row whose DebitDest is above zero. Every other row,
                    // including an all-zero row or one with a negative DebitDest, gets "2". An
                    // empty DebitDest string throws NumberFormatException here.
                    if (tSubVoucherSchema1.getDebitDest() != null &&
                        Double.parseDouble(tSubVoucherSchema1.getDebitDest()) > 0)
                    {
                        tSubVoucherSchema1.setFlag("1"); //设值: 1:借方记录 2:贷方记录
                    }
                    else
                    {
                        tSubVoucherSchema1.setFlag("2"); //设值: 1:借方记录 2:贷方记录
                    }
                    // Stores the row back at its current index, which after merges can be lower
                    // than where the pass started. The object is the same one already held there.
                    setArr(tSubVoucherSchema1, i);
                }
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * 按照摘要对非1001,1002科目做的合并
     */
    public void voucherCompByRemark() throws Exception
    {
        // Same scan as voucherComp, but with no on/off flag and no 1001/1002 netting. Suffix
        // numbers and flags are reassigned to every row even when nothing merges.
        int suffixNo = 0;
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        for (i = 0; i < getSize(); i++)
        {
            tSubVoucherSchema1 = getArr(i);
            for (j = 0; j < i; j++)
            {
                tSubVoucherSchema2 = getArr(j);
                // Rows merge when item, DirectionIdx, DirectionOther, currency, article arrays and
                // Remark all match, the item is neither 1001 nor 1002, and both rows lie on the
                // same side. Example: two 4101 credit rows of 200 and 300 with the same remark
                // become one credit row of 500.0 at the later row's position.
                if (tSubVoucherSchema2.getItemCode().equals(
                    tSubVoucherSchema1.getItemCode()) &&
                    //科目代码相同
                    tSubVoucherSchema2.getDirectionIdx().equals(
                        tSubVoucherSchema1.getDirectionIdx()) &&
                    //方向号码相同
                    tSubVoucherSchema2.getDirectionOther().equals(
                        tSubVoucherSchema1.getDirectionOther()) &&
                    //币别相同
                    tSubVoucherSchema2.getCurrency().equals(
                        tSubVoucherSchema1.getCurrency()) && //对账凭证属性值相同
                    diffItemArticle(i, j) &&
                    //要求摘要完全相同
                    tSubVoucherSchema2.getRemark().equals(tSubVoucherSchema1.getRemark()) &&
                    //科目不为 1001和1002科目
                    !tSubVoucherSchema1.getItemCode().equals("1001") &&
                    !tSubVoucherSchema1.getItemCode().equals("1002") &&
                    //借方本位币金额均为0 或 贷方本位币金额均为0
                    ( (Double.parseDouble(tSubVoucherSchema1.getDebitDest()) ==
                       0 && Double.parseDouble(tSubVoucherSchema2.getDebitDest()) == 0) ||
                     (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) ==
                       0 && Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0)))
                {
                    //进行数组的操作
                    tSubVoucherSchema1.setDebitDest(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getDebitDest()) +
                        Double.parseDouble(tSubVoucherSchema2.getDebitDest())).toString());

                    tSubVoucherSchema1.setDebitSource(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getDebitSource()) +
                        Double.parseDouble(tSubVoucherSchema2.getDebitSource())).toString());

                    tSubVoucherSchema1.setCreditDest(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getCreditDest()) +
                        Double.parseDouble(tSubVoucherSchema2.getCreditDest())).toString());

                    tSubVoucherSchema1.setCreditSource(new StringBuffer().append(Double.parseDouble(tSubVoucherSchema1.getCreditSource()) +
                        Double.parseDouble(tSubVoucherSchema2.getCreditSource())).toString());

                    // Keeps the article list in step with schemas. The following i-- and j-- work
                    // as in voucherComp: the current row has moved down one index, and slot j now
                    // holds the next earlier row.
                    remove(j);
                    removeItemArticle(j);

                    j--;
                    i--;
                }
            }

            //插入合并的元素
            suffixNo++;

            // SuffixNo and Flag follow the same rules as voucherComp: a running counter, then "1"
            // when DebitDest is positive and "2" otherwise.
            tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(suffixNo).toString());

            if (tSubVoucherSchema1.getDebitDest() != null &&
                Double.parseDouble(tSubVoucherSchema1.getDebitDest()) > 0)
            {
                tSubVoucherSchema1.setFlag("1"); //设值: 1:借方记录 2:贷方记录
            }
            else
            {
                tSubVoucherSchema1.setFlag("2"); //设值: 1:借方记录 2:贷方记录
            }
            setArr(tSubVoucherSchema1, i);
        }
    }


    /**
     * 凭证排序: 贷方记录与其后第一条贷方金额为0的记录交换位置, 然后重新编号
     */
    public void voucherOrder() throws Exception
    {
        // Moves rows with a zero CreditDest ahead of credit rows, then numbers all rows 1..n by
        // position.
        int i = 0, j = 0;
        AccSubVoucherSchema tSubVoucherSchema1 = new AccSubVoucherSchema(),
            tSubVoucherSchema2 = new AccSubVoucherSchema();

        try
        {
            // Example: in [C1, C2, D1], where only D1 has CreditDest 0, at i=0 C1 swaps with D1,
            // giving [D1, C2, C1]; at i=1 C2 finds no later zero-credit row. Credit rows can
            // change their order relative to one another.
            for (i = 0; i < getSize(); i++)
            {
                tSubVoucherSchema1 = getArr(i);

                // A row with a nonzero CreditDest, negative values included, looks ahead for a
                // partner. Rows whose CreditDest is exactly 0 stay where they are.
                if (Double.parseDouble(tSubVoucherSchema1.getCreditDest()) !=
                    0)
                {
                    // Searches forward for the first later row with CreditDest 0. If there is
                    // none, the credit row keeps its place.
                    for (j = i + 1; j < getSize(); j++)
                    {
                        tSubVoucherSchema2 = getArr(j);
                        //双方需要进行交换
                        if (Double.parseDouble(tSubVoucherSchema2.getCreditDest()) == 0)
                        {
                            // After the swap, the zero-credit row sits at i, so the outer loop
                            // moves on without examining index i again.
                            setArr(tSubVoucherSchema2, i);
                            setArr(tSubVoucherSchema1, j);
                            //交换关联其它属性值
                            String arrItemArticle[] = getItemArticle(i);
                            setItemArticle(getItemArticle(j), i);
                            setItemArticle(arrItemArticle, j);
                            break;
                        }
                    }
                }
            }
            // Renumbering after all swaps makes SuffixNo equal list position plus one, which
            // closes the gaps voucherComp can leave.
            for (i = 0; i < getSize(); i++)
            {
                tSubVoucherSchema1 = getArr(i);
                tSubVoucherSchema1.setSuffixNo(new StringBuffer().append(i + 1).toString());
                setArr(tSubVoucherSchema1, i);
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //~ Method declarations ------------------------------------------------------------

    /**
     * 得到所有Schema的表现形式，并把每条记录的科目代码(itemDetail[0])和科目名称(itemDetail[1])写回
     *
     * @exception Exception 错误
     */
    public void getItemDetail() throws Exception {
        // For every row, builds a code string such as "4101/11/" and a name string made of the
        // item name plus segment value names. It reads the row's direction definition, picks the
        // F01 to F30 values the definition names, and appends the code and name to arrayList
        // through setItemDetail.
        String strValue = "";

        // The four lookup objects are created once and refilled by getInfo or getDirectionCode for
        // each row, so every value read from them belongs to the current row's lookup.
        DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        String strItemName = "";
        String strDirectionOther = "";
        String strItemCode = "";
        String strItemCode_TMP = "";
        String[] itemDetail = new String[2];
        int intTemp = 0;

        try {
            // Rows are described in list order, so arrayList receives one code/name pair per row
            // in the same order. arrayList is not cleared here.
            for (int i = 0; i < getSize(); i++) //得到每个Result描述
            {
                aAccSubVoucherSchema = getArr(i);

                //ItemName
                strItemCode = aAccSubVoucherSchema.getItemCode();

                //得到一级科目名称
                dbAccItemDefine.getInfo(aAccSubVoucherSchema.getAccBookType(),
                                        aAccSubVoucherSchema.getAccBookCode(),
                                        aAccSubVoucherSchema.getCenterCode(),
                                        strItemCode);
                // The name starts with the first-level item name; segment value names are added
                // after it.
                strItemName = dbAccItemDefine.getItemName();

                // Looks up the direction code for level "1" of this book and center, then loads
                // the sub-direction definition for that code and the row's item.
                strDirectionOther = dbAccMainDirection.getDirectionCode(aAccSubVoucherSchema.
                        getAccBookType(),
                        aAccSubVoucherSchema.
                        getAccBookCode(),
                        aAccSubVoucherSchema.
                        getCenterCode(),
                        "1");
                dbAccSubDirection.getInfo(aAccSubVoucherSchema.getAccBookType(),
                                          aAccSubVoucherSchema.getAccBookCode(),
                                          aAccSubVoucherSchema.getCenterCode(),
                                          strDirectionOther,
                                          aAccSubVoucherSchema.getItemCode());

                //从科目对应方向中解析出 科目编码和描述

                for (int j = 0; j <= 1; j++) {
                    // Pass 0 reads the DirectionIdx definition, where "00" means no segments and
                    // becomes an empty string. Pass 1 reads the DirectionOther definition.
                    if (j == 0) {
                        strValue = dbAccSubDirection.getDirectionIdx();
                        if (strValue.equals("00")) {
                            strValue = "";
                        }
                    }
                    if (j == 1) {
                        strValue = dbAccSubDirection.getDirectionOther();
                    }
                    do {
                        // Each segment is the text before the next "/". Its first character is
                        // skipped and the rest is parsed as a number that selects one of the
                        // fields F01 to F30 of the row. For a definition "A03/B12/", the first
                        // segment selects F03 and the second F12.
                        if ((intTemp = strValue.indexOf("/")) >= 0) {
                            int nLength = 0;
                            String tParDirection = "";
                            nLength = strValue.length();

                            tParDirection = strValue.substring(1, intTemp);
                            // A segment whose text after the first character is not a number
                            // throws NumberFormatException and aborts the whole call.
                            int nDirection = Integer.parseInt(tParDirection);

                            switch (nDirection) {
                            case 1:
                                strItemCode_TMP = aAccSubVoucherSchema.getF01();
                                break;
                            case 2:
                                strItemCode_TMP = aAccSubVoucherSchema.getF02();
                                break;
                            case 3:
                                strItemCode_TMP = aAccSubVoucherSchema.getF03();
                                break;
                            case 4:
                                strItemCode_TMP = aAccSubVoucherSchema.getF04();
                                break;
                            case 5:
                                strItemCode_TMP = aAccSubVoucherSchema.getF05();
                                break;
                            case 6:
                                strItemCode_TMP = aAccSubVoucherSchema.getF06();
                                break;
                            case 7:
                                strItemCode_TMP = aAccSubVoucherSchema.getF07();
                                break;
                            case 8:
                                strItemCode_TMP = aAccSubVoucherSchema.getF08();
                                break;
                            case 9:
                                strItemCode_TMP = aAccSubVoucherSchema.getF09();
                                break;
                            case 10:
                                strItemCode_TMP = aAccSubVoucherSchema.getF10();
                                break;
                            case 11:
                                strItemCode_TMP = aAccSubVoucherSchema.getF11();
                                break;
                            case 12:
                                strItemCode_TMP = aAccSubVoucherSchema.getF12();
                                break;
                            case 13:
                                strItemCode_TMP = aAccSubVoucherSchema.getF13();
                                break;
                            case 14:
                                strItemCode_TMP = aAccSubVoucherSchema.getF14();
                                break;
                            case 15:
                                strItemCode_TMP = aAccSubVoucherSchema.getF15();
                                break;
                            case 16:
                                strItemCode_TMP = aAccSubVoucherSchema.getF16();
                                break;
                            case 17:
                                strItemCode_TMP = aAccSubVoucherSchema.getF17();
                                break;
                            case 18:
                                strItemCode_TMP = aAccSubVoucherSchema.getF18();
                                break;
                            case 19:
                                strItemCode_TMP = aAccSubVoucherSchema.getF19();
                                break;
                            case 20:
                                strItemCode_TMP = aAccSubVoucherSchema.getF20();
                                break;
                            case 21:
                                strItemCode_TMP = aAccSubVoucherSchema.getF21();
                                break;
                            case 22:
                                strItemCode_TMP = aAccSubVoucherSchema.getF22();
                                break;
                            case 23:
                                strItemCode_TMP = aAccSubVoucherSchema.getF23();
                                break;
                            case 24:
                                strItemCode_TMP = aAccSubVoucherSchema.getF24();
                                break;
                            case 25:
                                strItemCode_TMP = aAccSubVoucherSchema.getF25();
                                break;
                            case 26:
                                strItemCode_TMP = aAccSubVoucherSchema.getF26();
                                break;
                            case 27:
                                strItemCode_TMP = aAccSubVoucherSchema.getF27();
                                break;
                            case 28:
                                strItemCode_TMP = aAccSubVoucherSchema.getF28();
                                break;
                            case 29:
                                strItemCode_TMP = aAccSubVoucherSchema.getF29();
                                break;
                            case 30:
                                strItemCode_TMP = aAccSubVoucherSchema.getF30();
                                break;
                            default:
                                break;
                            }
                            // An empty field value adds nothing, so only filled segments appear in
                            // the code and name. With item 4101, F03 "11" and F12 empty, the code
                            // becomes "4101/11".
                            if (!strItemCode_TMP.trim().equals("")) {
                                strItemCode = strItemCode.trim() + "/" +
                                              strItemCode_TMP.trim();
                                // The value name is looked up by the full segment text before the
                                // slash together with the field value.
                                dbAccSegmentValue.getInfo(aAccSubVoucherSchema.
                                        getAccBookType(),
                                        aAccSubVoucherSchema.
                                        getCenterCode(),
                                        aAccSubVoucherSchema.
                                        getItemCode(),
                                        strValue.substring(0, intTemp),
                                        strItemCode_TMP);
                                strItemName = strItemName.trim() + "/" +
                                              dbAccSegmentValue.getValueName().
                                              trim();
                            }
                            // Drops the processed segment and its slash; the loop ends when no
                            // slash remains.
                            strValue = strValue.substring(intTemp + 1,
                                    nLength);
                        } else {
                            break;
                        }
                    } while (true);
                }

                // 对Itemcode最后加/
                if (strItemCode.indexOf("/") >= 0) {
                    // A trailing slash is added only when at least one segment was appended, so
                    // the example above ends as "4101/11/", while a row with no filled segments
                    // keeps the bare item code and name.
                    strItemCode = strItemCode.trim() + "/";
                    strItemName = strItemName.trim() + "/";
                }

                itemDetail[0] = strItemCode;
                itemDetail[1] = strItemName;
                // itemDetail is one array reused for every row. That works because setItemDetail
                // stores its two strings, not the array.
                setItemDetail(i, itemDetail);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 根据各种条件查询该凭证的借贷方金额总和（人民币）。
     *
     * @param iCenterCode，维度，iAccBookType，账本类型，iAccBookCode，账本代码，
     * iYearMonth，会计期间，iVoucherNo，凭证号
     *
     * @return String,总金额
     *
     * @exception Exception 错误
     */
    public String getVoucherMoney(String iCenterCode,
                                  String iAccBookType,
                                  String iAccBookCode,
                                  String iYearMonth,
                                  String iVoucherNo) throws Exception {
        String strSQL = "";
        String sumMoney = "";
        double dblSumMoney = 0.0;

        DbPool dbpool = new DbPool();
        // Formats with grouping and two decimals: 1234567.5 becomes "1,234,567.50".
        DecimalFormat d = new DecimalFormat("#,##0.00");

        // Sums only CreditDest for the voucher's five-key identity. Each value goes through
        // quoteLiteral, so embedded single quotes are doubled and stay inside their literal.
        strSQL = "SELECT SUM(CreditDest) FROM AccSubVoucher WHERE "
                 + "CenterCode='" + quoteLiteral(iCenterCode) + "' AND AccBookType='"
                 + quoteLiteral(iAccBookType) + "' "
                 + "AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' AND YearMonth='"
                 + quoteLiteral(iYearMonth) + "' "
                 + "AND VoucherNo='" + quoteLiteral(iVoucherNo) + "'";
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            // A fresh connection is opened for each call; the finally block closes it even when
            // the query fails.
            ResultSet rs = dbpool.query(strSQL);

            if (rs.next()) {
                // SUM over no rows yields one row holding SQL NULL, which getDouble reads as 0, so
                // an unknown voucher gives "0.00".
                dblSumMoney = rs.getDouble(1);
                rs.close();
            }
            sumMoney = d.format(dblSumMoney);
        } catch (Exception ex) {
            throw ex;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     */
    private static String quoteLiteral(String value) {
        // null is returned as null; concatenated into SQL it becomes the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(value.length() + 8);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each single quote is written twice, so "a'b" becomes "a''b" and the value stays
            // inside one SQL string literal.
            if (c == '\'') {
                sb.append('\'');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * 取当前账本下的科目代码,名称描述串
     * @param istrItemCode 科目
     * @param istrDirectionIdx 当前科目一个汇总方向
     * @param istrAccBookType 核算账本类型
     * @param istrAccBookCode 核算账本编码
     * @param istrCenterCode 核算维度项
     * @return String 科目代码/科目名称
     * @throws Exception
     */
    public String getItemDetail(String istrItemCode,
                                String istrDirectionIdx,
                                String istrAccBookType,
                                String istrAccBookCode, String istrCenterCode) throws Exception {
        DBAccItemDefine aDBAccItemDefine = new DBAccItemDefine();
        DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        String strItemName = "";
        String strDirectionRelation = "";
        String strDirectionOther = "";
        String strItemCode = "";
        String strItemCode_TMP = "";
        String[] itemDetail = new String[2];
        int intTemp = 0;
        String[] arrsubvoucherdirectionidx = new String[0];
        String[] arrsubdirectionidx = new String[0];
        String strResult = "";
        String strDrictionTemp = "";

        try {
            // Loads the first-level item definition; its name starts the result string.
            aDBAccItemDefine.getInfo(istrAccBookType, istrAccBookCode,
                                     istrCenterCode, istrItemCode);
            // The trimmed item name must be non-empty, otherwise the method throws with the item
            // code in the message.
            strResult = aDBAccItemDefine.getItemName().trim();

            if ((strResult == null) || (strResult.length() == 0)) {
                throw new Exception("没有获取到一级科目代码:" +
                                    istrItemCode + "对应的一级科目!");
            }

            // Finds the level "1" direction code, then the sub-direction definition for that code
            // and item, whose DirectionIdx lists the segment codes.
            strDirectionOther = dbAccMainDirection.getDirectionCode(
                    istrAccBookType, istrAccBookCode,
                    istrCenterCode, "1");

            //根据核算维度编码，帐本编码和账本类型查询出一级科目代码对应的核算方向
            dbAccSubDirection.getInfo(istrAccBookType, istrAccBookCode,
                                      istrCenterCode, strDirectionOther, istrItemCode);

            // The caller's "00" means no summary direction and is turned into an empty string,
            // which the next check rejects.
            if (istrDirectionIdx.equals("00")) {
                istrDirectionIdx = "";
            }
            //如果传入的或从核算方向子表中获取的汇总方向为空，则抛出异常
            if ((istrDirectionIdx == null) ||
            	(istrDirectionIdx.trim().length() == 0) ||
                (dbAccSubDirection.getDirectionIdx() == null) ||
                (dbAccSubDirection.getDirectionIdx().trim().length() == 0) ||
                dbAccSubDirection.getDirectionIdx().equals("00"))
                {
                // Both the passed index and the definition's DirectionIdx must be present and not
                // "00". Otherwise the message is printed to standard output and the method throws.
                System.out.println("汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                throw new Exception("汇总方向或者从核算方向子表中获取的DirectionIdx 汇总方向为空!");
                }

            strDrictionTemp = dbAccSubDirection.getDirectionIdx();
            if (istrDirectionIdx.equals("00")) {
            	istrDirectionIdx = "";
            }
            if (strDrictionTemp.equals("00")){
            	strDrictionTemp = "";
            }
            // Both strings are split on "/". The i-th part of the passed index is a value, and the
            // i-th part of the definition is the segment code it belongs to.
            arrsubvoucherdirectionidx = Str.split(istrDirectionIdx, "/");
            arrsubdirectionidx = Str.split(strDrictionTemp, "/");

            // The two lists must have the same number of parts, otherwise "汇总方向有误!" is thrown and
            // no name is built.
            if (arrsubvoucherdirectionidx.length != arrsubdirectionidx.length)
            	throw new Exception("汇总方向有误!");

            for (int i = 0; i < arrsubvoucherdirectionidx.length; i++) {
                dbAccSegmentValue.getInfo(istrAccBookType,
                                          istrCenterCode,
                                          istrItemCode,
                                          arrsubdirectionidx[i],
                                          arrsubvoucherdirectionidx[i]);
                strItemName = dbAccSegmentValue.getValueName().trim();
                // Each value name is appended followed by a slash, directly after the item name,
                // so for item name N and values named P and Q the result is "NP/Q/".
                strResult += strItemName.trim() + "/";
            }

            return strResult;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 根据诸类条件查询该科目的总和。
     */

    public void querySum(String iWherePart) throws UserException, Exception {
        // Applies the system row limit from QUERY_LIMIT_COUNT.
        querySum(iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * Fills schemas with per-item totals. Each result row carries only ItemCode, DebitDest and
     * CreditDest.
     */
    public void querySum(String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        // getSumCount measures the limit, so the cap applies to the number of summed rows. A limit
        // of 0 or less disables the check.
        if (iLimitCount > 0) {
            if (dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccSubVoucher.querySum");
            }
        }

        this.initArr();
        // The select mixes ItemCode with SUM and has no GROUP BY of its own, so iWherePart has to
        // end with a GROUP BY on ItemCode for the statement to be valid SQL.
        strSqlStatement =
                " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        // findSumByConditions maps the three result columns; the rows get no article arrays.
        schemas = dbAccSubVoucher.findSumByConditions(strSqlStatement);
    }

    /**
     * Same as querySum(String), but on the caller's connection.
     */
    public void querySum(DbPool dbpool,
                         String iWherePart) throws UserException, Exception {
        querySum(dbpool, iWherePart,
                 Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void querySum(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = "";

        DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();

        if (iLimitCount > 0) {
            if (dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccSubVoucher.querySum");
            }
        }

        this.initArr();
        strSqlStatement =
                " SELECT ItemCode,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        // Only the final select uses dbpool; the count is taken through getSumCount(iWherePart).
        schemas = dbAccSubVoucher.findSumByConditions(dbpool,
                strSqlStatement);
    }

    /**
     * 根据诸类条件查询该科目分币种的总和。
     */
    public void querySumByCurr(String iWherePart) throws UserException,
            Exception {
        String strSQL = "";

        // No row limit is applied here. The list is reset and then refilled row by row from the
        // result set.
        this.initArr();
        // ItemCode and Currency are selected beside the sums, so iWherePart has to end with GROUP
        // BY ItemCode,Currency.
        strSQL =
                " SELECT ItemCode,Currency,SUM(DebitSource) AS DebitSource,SUM(DebitDest) AS DebitDest,SUM(CreditSource) AS CreditSource,SUM(CreditDest) AS CreditDest FROM AccSubVoucher WHERE "
                + iWherePart;

        DbPool dbpool = new DbPool();
        // Opens its own connection, which is closed in finally after the rows are read.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        AccSubVoucherSchema schema = null;
        try{
            ResultSet rs = dbpool.query(strSQL);
            while(rs.next()){
                schema = new AccSubVoucherSchema();
                schema.setItemCode(rs.getString("ItemCode"));
                schema.setCurrency(rs.getString("Currency"));
                // getDouble turns a NULL sum into 0, which the concatenation writes as "0.0";
                // other sums appear as Java double text such as "1500.0".
                schema.setDebitSource("" + rs.getDouble("DebitSource"));
                schema.setCreditSource("" + rs.getDouble("CreditSource"));
                schema.setDebitDest("" + rs.getDouble("DebitDest"));
                schema.setCreditDest("" + rs.getDouble("CreditDest"));

                // Rows are appended in result order, and no article arrays are added.
                this.setArr(schema);
            }
        }catch(Exception ex){
            throw ex;
        }finally{
            dbpool.close();
        }
    }

    /**
     * 根据诸类条件查询该科目历史账。
     */
    public void queryHis(String iWherePart,
                         int iLimitCount) throws UserException, Exception {
        // Reads matching history rows through BLAccSubVoucherHis with the given limit, then
        // converts each one with evaluate and appends it. schemas is not reset first, so rows
        // already held stay in front of the history rows.
        BLAccSubVoucherHis ablAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            ablAccSubVoucherHis.query(iWherePart, iLimitCount);
            for (int i = 0; i < ablAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(ablAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ex;
        }
    }

    //带主表信息
    public void queryHisWithMain(String iWherePart,
                         int iLimitCount) throws UserException, Exception {
        BLAccSubVoucherHis ablAccSubVoucherHis = new BLAccSubVoucherHis();

        try {
            // Same as queryHis, but through the history query joined with main vouchers, so
            // iWherePart may filter on main voucher columns.
            ablAccSubVoucherHis.queryWithMain(iWherePart, iLimitCount);
            for (int i = 0; i < ablAccSubVoucherHis.getSize(); i++) {
                setArr(evaluate(ablAccSubVoucherHis.getArr(i)));
            }
        } catch (UserException ex) {
            throw ex;
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * 有关历史账创建的临时SCHEMA.
     */
    public AccSubVoucherSchema evaluate(AccSubVoucherHisSchema
                                        iAccSubVoucherHisSchema) throws
            Exception {
        // Builds a new current-table schema from a history row, copying keys, item, F01 to F30,
        // directions, remark, check number, currency, rate, the four amounts and the flag one to
        // one.
        AccSubVoucherSchema aAccSubVoucherSchema = new AccSubVoucherSchema();

        aAccSubVoucherSchema.setCenterCode(iAccSubVoucherHisSchema.
                                           getCenterCode());
        aAccSubVoucherSchema.setAccBookType(iAccSubVoucherHisSchema.
                                            getAccBookType());
        aAccSubVoucherSchema.setAccBookCode(iAccSubVoucherHisSchema.
                                            getAccBookCode());
        aAccSubVoucherSchema.setYearMonth(iAccSubVoucherHisSchema.
                                          getYearMonth());
        aAccSubVoucherSchema.setVoucherNo(iAccSubVoucherHisSchema.
                                          getVoucherNo());
        aAccSubVoucherSchema.setSuffixNo(iAccSubVoucherHisSchema.
                                         getSuffixNo());
        aAccSubVoucherSchema.setItemCode(iAccSubVoucherHisSchema.
                                         getItemCode());
        aAccSubVoucherSchema.setF01(iAccSubVoucherHisSchema.getF01());
        aAccSubVoucherSchema.setF02(iAccSubVoucherHisSchema.getF02());
        aAccSubVoucherSchema.setF03(iAccSubVoucherHisSchema.getF03());
        aAccSubVoucherSchema.setF04(iAccSubVoucherHisSchema.getF04());
        aAccSubVoucherSchema.setF05(iAccSubVoucherHisSchema.getF05());
        aAccSubVoucherSchema.setF06(iAccSubVoucherHisSchema.getF06());
        aAccSubVoucherSchema.setF07(iAccSubVoucherHisSchema.getF07());
        aAccSubVoucherSchema.setF08(iAccSubVoucherHisSchema.getF08());
        aAccSubVoucherSchema.setF09(iAccSubVoucherHisSchema.getF09());
        aAccSubVoucherSchema.setF10(iAccSubVoucherHisSchema.getF10());
        aAccSubVoucherSchema.setF11(iAccSubVoucherHisSchema.getF11());
        aAccSubVoucherSchema.setF12(iAccSubVoucherHisSchema.getF12());
        aAccSubVoucherSchema.setF13(iAccSubVoucherHisSchema.getF13());
        aAccSubVoucherSchema.setF14(iAccSubVoucherHisSchema.getF14());
        aAccSubVoucherSchema.setF15(iAccSubVoucherHisSchema.getF15());
        aAccSubVoucherSchema.setF16(iAccSubVoucherHisSchema.getF16());
        aAccSubVoucherSchema.setF17(iAccSubVoucherHisSchema.getF17());
        aAccSubVoucherSchema.setF18(iAccSubVoucherHisSchema.getF18());
        aAccSubVoucherSchema.setF19(iAccSubVoucherHisSchema.getF19());
        aAccSubVoucherSchema.setF20(iAccSubVoucherHisSchema.getF20());
        aAccSubVoucherSchema.setF21(iAccSubVoucherHisSchema.getF21());
        aAccSubVoucherSchema.setF22(iAccSubVoucherHisSchema.getF22());
        aAccSubVoucherSchema.setF23(iAccSubVoucherHisSchema.getF23());
        aAccSubVoucherSchema.setF24(iAccSubVoucherHisSchema.getF24());
        aAccSubVoucherSchema.setF25(iAccSubVoucherHisSchema.getF25());
        aAccSubVoucherSchema.setF26(iAccSubVoucherHisSchema.getF26());
        aAccSubVoucherSchema.setF27(iAccSubVoucherHisSchema.getF27());
        aAccSubVoucherSchema.setF28(iAccSubVoucherHisSchema.getF28());
        aAccSubVoucherSchema.setF29(iAccSubVoucherHisSchema.getF29());
        aAccSubVoucherSchema.setF30(iAccSubVoucherHisSchema.getF30());
        aAccSubVoucherSchema.setDirectionIdx(iAccSubVoucherHisSchema.
                                             getDirectionIdx());
        aAccSubVoucherSchema.setDirectionOther(iAccSubVoucherHisSchema.
                                               getDirecitonOther());
        aAccSubVoucherSchema.setRemark(iAccSubVoucherHisSchema.
                                       getRemark());
        aAccSubVoucherSchema.setCheckNo(iAccSubVoucherHisSchema.
                                        getCheckNo());
        aAccSubVoucherSchema.setCurrency(iAccSubVoucherHisSchema.
                                         getCurrency());
        aAccSubVoucherSchema.setExchangeRate(iAccSubVoucherHisSchema.
                                             getExchangeRate());
        aAccSubVoucherSchema.setDebitSource(iAccSubVoucherHisSchema.
                                            getDebitSource());
        aAccSubVoucherSchema.setCreditSource(iAccSubVoucherHisSchema.
                                             getCreditSource());
        aAccSubVoucherSchema.setDebitDest(iAccSubVoucherHisSchema.
                                          getDebitDest());
        aAccSubVoucherSchema.setCreditDest(iAccSubVoucherHisSchema.
                                           getCreditDest());
        aAccSubVoucherSchema.setFlag(iAccSubVoucherHisSchema.
                                     getFlag());

        return aAccSubVoucherSchema;
    }
	
	/**
	 * 创建核算项数组
	 */
	public void createRawArticle(AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode) throws UserException, Exception{
		// Opens a DDCCDATASOURCE connection just for this call, builds the row's article array on
		// it, and closes it in finally.
		DbPool dbpool = new DbPool();
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	createRawArticle(dbpool, iAccSubVoucherSchema,iItemCode);
		}
		catch(Exception ex){
			throw ex;
		} 
		finally{
			dbpool.close();
		}
	}
	
	/**
	 * 创建核算项数组，使用现有数据库连接
	 */
	public void createRawArticle(DbPool dbpool,AccSubVoucherSchema iAccSubVoucherSchema,String iItemCode) throws UserException, Exception{
		// Derives the article codes one sub-voucher row needs and appends them as a new String[5]
		// to itemArticleVector. The array lands at the next free index, so rows and arrays have to
		// be added in the same order; adjustExch adds two rows and then their two arrays in that
		// order. iItemCode is the counterpart item and is used only in the cash article lookup.
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    PrpDcompanySchema  prpDcompanySchema = new PrpDcompanySchema();
    DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
    DBPrpDcompany dbPrpDcompany  = new DBPrpDcompany();
    DBPrpDuser dbPrpDuser = new DBPrpDuser();
    DBPrpDcustomer dbPrpDcustomer = new DBPrpDcustomer();
    BLPrpDcompany blPrpDcompany  = new BLPrpDcompany();
    
    String arrItemArticle[] = null;
    String strWherePart = "";
    String articleCode1 = "";
    String articleCode2 = "";
    //得到机构信息
    String strCenterCode = iAccSubVoucherSchema.getCenterCode();
    // Slot 0 holds the key used to find the item's article definitions: the item code alone, or
    // the item code, a slash and DirectionIdx when DirectionIdx is set and not "00", for example
    // "4101/01/".
    arrItemArticle = new String[5];
    arrItemArticle[0] = iAccSubVoucherSchema.getItemCode();
    if(iAccSubVoucherSchema.getDirectionIdx()!=null && !iAccSubVoucherSchema.getDirectionIdx().equals("") && !iAccSubVoucherSchema.getDirectionIdx().equals("00")){
    	arrItemArticle[0] = arrItemArticle[0] + "/" + iAccSubVoucherSchema.getDirectionIdx();
    }
    
    // Reads the item's valid article definitions for that key; each definition found fills the
    // next slot, 1 to 4.
    strWherePart = " AccBookType='" + escapeLiteral(iAccSubVoucherSchema.getAccBookType()) + "'"
                  + " AND AccBookCode='" + escapeLiteral(iAccSubVoucherSchema.getAccBookCode()) + "'"
                  + " AND CenterCode='" + escapeLiteral(iAccSubVoucherSchema.getCenterCode()) + "'"
                  + " AND DirectionIdx='" + escapeLiteral(arrItemArticle[0]) + "'"
                  + " AND ValidStatus='1'";
    blAccItemArticle.query(dbpool,strWherePart);
    // Definition i writes slot i+1, so a fifth definition would run past the five-slot array and
    // throw ArrayIndexOutOfBoundsException.
    for(int i=0;i<blAccItemArticle.getSize();i++){            
    	// Reset on each pass so that a code derived for one definition never carries over into the
    	// next.
    	articleCode2 = "";
    	articleCode1 = blAccItemArticle.getArr(i).getArticleCode(); 
    	
      // The first two characters of the definition code decide how the row's own code is derived,
      // so a code shorter than two characters throws. A definition matching none of the prefixes
      // keeps its own code.
      if(articleCode1.substring(0,2).equals("XJ")){
      	//借方金额不为零时取XJ0701/XJ0801，贷方金额不为零时取XJ0702/XJ0802
      	articleCode2 = dbAccItemDesc.getArticleCode(dbpool,iAccSubVoucherSchema.getAccBookType(),
                                                       iAccSubVoucherSchema.getAccBookCode(),
                                                       "99999999",iItemCode,"CashArticle");
      	// The cash code comes from the item description for center "99999999" and the counterpart
      	// item, and is then switched by side. The checks compare with the text "0.00", so only
      	// that exact text counts as zero. They run in order, so an XJ0702 row with both sides
      	// nonzero goes to XJ0701 and then back to XJ0702.
      	if(articleCode2.equals("XJ0702") && !iAccSubVoucherSchema.getDebitDest().equals("0.00")){
      		articleCode2 = "XJ0701";
      	}
      	if(articleCode2.equals("XJ0701") && !iAccSubVoucherSchema.getCreditDest().equals("0.00")){
      		articleCode2 = "XJ0702";
      	}
      	if(articleCode2.equals("XJ0802") && !iAccSubVoucherSchema.getDebitDest().equals("0.00")){
      		articleCode2 = "XJ0801";
      	}
      	if(articleCode2.equals("XJ0801") && !iAccSubVoucherSchema.getCreditDest().equals("0.00")){
      		articleCode2 = "XJ0802";
      	}    	
      }
      
      //如为部门自己生成核算代码
      if(articleCode1.substring(0,2).equals("BM")){
      	// The department code is looked up from F28. When the company has no article code yet, one
      	// is built as "BM" plus characters 2 to 7 of the company code, stored on the company
      	// record and registered for this center. Example: "32010100" gives "BM010100". A company
      	// code shorter than eight characters throws here.
      	String strComCode = iAccSubVoucherSchema.getF28();
      	dbPrpDcompany.getInfo(dbpool,strComCode);
      	articleCode2 = dbPrpDcompany.getArticleCode();
      	if(articleCode2==null || articleCode2.equals("")){            		
      		String strArticleCode = "BM" + strComCode.substring(2,8);            		
      		// Both values pass through escapeLiteral, so quotes inside them are doubled before the
      		// update is sent on the caller's connection.
      		String strSQL = " UPDATE PrpDcompany SET ArticleCode='" + escapeLiteral(strArticleCode) + "' WHERE ComCode='" + escapeLiteral(strComCode) + "' ";
      		dbpool.update(strSQL);
          articleCode2 = strArticleCode;
          //保存部门分中心对照信息
          if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,strArticleCode) == 100){
            // The center-article record is inserted only when getInfo returns 100. It gets the
            // company name, flow direction "0", end flag "2", valid status "1" and adjust flag
            // "1".
            dbAccCenterArticle.setCenterCode(strCenterCode);
            dbAccCenterArticle.setArticleCode(strArticleCode);
            dbAccCenterArticle.setArticleName(dbPrpDcompany.getComCName());
            dbAccCenterArticle.setFlowDirection("0");
            dbAccCenterArticle.setEndFlag("2");
            dbAccCenterArticle.setValidStatus("1");
            dbAccCenterArticle.setAdjustFlag("1");
            dbAccCenterArticle.insert(dbpool);
          }        	
      	}	
      }
      
      //如为职员自己生成核算代码
      if(articleCode1.substring(0,2).equals("YW")){
      	// Same pattern for staff: F27 holds the user code, the generated code is "YW" plus
      	// characters 2 to 7 of it, and it is saved through dbPrpDuser.update before the center
      	// record is checked and inserted.
      	String strUserCode = iAccSubVoucherSchema.getF27();
      	dbPrpDuser.getInfo(dbpool,strUserCode);
      	articleCode2 = dbPrpDuser.getArticleCode();
      	if(articleCode2==null || articleCode2.equals("")){   
      		String strArticleCode = "YW" + strUserCode.substring(2,8);   
      		dbPrpDuser.setArticleCode(strArticleCode);
      		dbPrpDuser.update(dbpool);
          // Reads back the code just set on the object, so articleCode2 equals strArticleCode.
          articleCode2 = dbPrpDuser.getArticleCode();
          //保存员工分中心对照信息
          if(dbAccCenterArticle.getInfo(dbpool,strCenterCode,strArticleCode) == 100){
            dbAccCenterArticle.setCenterCode(strCenterCode);
            dbAccCenterArticle.setArticleCode(strArticleCode);
            dbAccCenterArticle.setArticleName(dbPrpDuser.getUserName());
            dbAccCenterArticle.setFlowDirection("0");
            dbAccCenterArticle.setEndFlag("2");
            dbAccCenterArticle.setValidStatus("1");
            dbAccCenterArticle.setAdjustFlag("1");
            dbAccCenterArticle.insert(dbpool);
          }	      		
      	}
      }
      
      //取客户核算代码
      if(articleCode1.substring(0,2).equals("BH")){
      	// The customer code is read from the customer record keyed by F11. An empty code falls
      	// back to the definition code below.
      	dbPrpDcustomer.getInfo(dbpool,iAccSubVoucherSchema.getF11());	  
        articleCode2 = dbPrpDcustomer.getArticleCode();
      } 
      
      //核算代码由核算项代码加F05组成
      if(articleCode1.substring(0,2).equals("XZ")){
      	// The code is the definition code followed by F05, so "XZ" with F05 "0101" gives "XZ0101".
      	articleCode2 = articleCode1 + iAccSubVoucherSchema.getF05();
      }                  
      
      //核算代码由F22得出
      if(articleCode1.substring(0,2).equals("DW")){
  			// F22 drives the code. A value starting with R or C is used as is. Any other non-empty
  			// value gives "DW01" plus its first four characters, which needs at least four
  			// characters. An empty value gives "DW".
  			String strComCodeDW = iAccSubVoucherSchema.getF22();
  			if(strComCodeDW.startsWith("R") || strComCodeDW.startsWith("C")){
  				articleCode2 = strComCodeDW;
  			}
  			else if (strComCodeDW.length() > 0){
  				articleCode2 = "DW01" + strComCodeDW.substring(0,4);
  			}
  			else{
  				articleCode2 = "DW";
  			}
      }   

      // A non-empty derived code wins; otherwise the definition's own code is stored in the slot.
      if(articleCode2!=null && !articleCode2.trim().equals("")){
      	arrItemArticle[i+1] = articleCode2;
      }
      else{
      	arrItemArticle[i+1] = articleCode1;
      }
    }//end of for loop
    // Slots after the last definition stay null, which diffItemArticle and genVoucherArticle read
    // as the end of the article list.
    this.setItemArticle(arrItemArticle);
	}	
	
	/**
	 * 将字符串中的单引号转义，用于SQL字符串常量
	 */
	private static String escapeLiteral(String value){
		if(value == null){
			return null;
		}
		// replaceAll takes a regular expression, but a single quote has no special meaning there
		// and "''" contains no $ or backslash, so every quote is simply doubled: "a'b" becomes
		// "a''b".
		return value.replaceAll("'", "''");
	}
	

	/**
	 * 得到某行分录行对应的核算项组成的数组
	 * @param index
	 * @return
	 * @throws Exception
	 */
	public String[] getItemArticle(int index) throws Exception{
		String[] arrItemArticle = new String[5];
		try{
			// Returns the stored array itself, so changing its elements changes the entry that
			// diffItemArticle and genVoucherArticle read later. The five-slot array allocated
			// above is discarded.
			arrItemArticle = (String [])itemArticleVector.get(index);
		}
		catch(Exception ex){
			throw ex;
		}
		return arrItemArticle;		
	}
	
	/**
	 * 添加一行分录行对应的核算项组成的数组
	 * @param iArrItemArticle
	 * @throws Exception
	 */
	public void setItemArticle(String[] iArrItemArticle) throws Exception{
		try{
			// Appends at the next index; nothing here checks that the count matches the rows in
			// schemas.
			itemArticleVector.add(iArrItemArticle);
		}
		catch(Exception ex){
			throw ex;
		}
	}
	
	/**
	 * 在数据集中指定的行号上面设定核算项数组
	 * @param iArrItemArticle
	 * @param index
	 * @throws Exception
	 */
	public void setItemArticle(String[] iArrItemArticle,int index) throws Exception{
		try{
			// Replaces the array at index without shifting the others; voucherOrder uses this to
			// swap arrays.
			itemArticleVector.setElementAt(iArrItemArticle,index);
	  }
		catch(Exception ex){
		  throw ex;
		}
	}	
	
	/**
	 * 从数据集中移去指定的行
	 * @param index
	 * @throws Exception
	 */
	public void removeItemArticle(int index) throws Exception{
		try{
		   // Shifts later arrays down by one, mirroring remove(int) on schemas.
		   itemArticleVector.remove(index);
		}
		catch(Exception ex){
		   throw ex;
		}
	}
	
	/**
	 * 判断ItemArticle的两条记录是否一致
	 * @param index1 第一条记录的序号
	 * @param index2 第二条记录的序号
	 * @return true-一致，false-不一致
	 * @throws Exception
	 */
	private boolean diffItemArticle(int index1,int index2) throws Exception{
		String[]arrItemArticle1 = new String[5];
		String[]arrItemArticle2 = new String[5];		
		// Starts as true and returns true when the two rows' article codes agree; slot 0, the item
		// key, is not compared.
		boolean blnReturn = true;		
		try{					
			arrItemArticle1 = this.getItemArticle(index1);
			arrItemArticle2 = this.getItemArticle(index2);
			// Compares slots 1 upward and stops at the first slot where either array has null, so
			// later slots are not checked. Example: ["k","XZ01",null] and ["k","XZ01","BM01"]
			// compare equal, while "XZ01" against "XZ02" in slot 1 gives false.
			for(int i=1;i<arrItemArticle1.length;i++){
				if(arrItemArticle1[i] != null && arrItemArticle2[i] != null){
					if(!arrItemArticle1[i].equals(arrItemArticle2[i])){
						blnReturn = false;
						break;
					}	
			  }
				else{
					break;
				}
			}
	  }
		catch(Exception ex){
			throw ex;
		}
		return blnReturn;
	}			
	
	/**
	 * 抽取所有核算项组成的数组，作为辅助项保存到凭证辅助项中
	 * @return
	 * @throws Exception
	 */
	public BLAccVoucherArticle genVoucherArticle() throws Exception{
		// Produces one AccVoucherArticleSchema for each non-empty article slot of each row, and
		// rewrites each row's DirectionOther as those codes joined with slashes.
		BLAccVoucherArticle blAccVoucherArticle = new BLAccVoucherArticle();
		AccVoucherArticleSchema articleSchema = null;
		// Row i is paired with article array i, so itemArticleVector needs at least as many
		// entries as schemas.
		for(int i=0;i<this.getSize();i++){
			String strDirectionOther = "";
			for(int j=1;j<this.getItemArticle(i).length;j++){
				// The first null or empty slot ends the row's article list.
				if(getItemArticle(i)[j] == null || getItemArticle(i)[j].equals("")){
					break;
				}
				else{
					articleSchema = new AccVoucherArticleSchema();				
					articleSchema.setAccBookType(this.getArr(i).getAccBookType());
					articleSchema.setAccBookCode(this.getArr(i).getAccBookCode());
					articleSchema.setCenterCode(this.getArr(i).getCenterCode());
					articleSchema.setYearMonth(this.getArr(i).getYearMonth());
					articleSchema.setVoucherNo(this.getArr(i).getVoucherNo());
					// Keys, including SuffixNo and VoucherNo, are copied as they stand at this
					// moment, so renumbering done afterwards is not seen by these article rows.
					articleSchema.setSuffixNo(this.getArr(i).getSuffixNo());
					articleSchema.setItemCode(this.getArr(i).getItemCode());
					String strDirectionIdx = "";
					// The article row's DirectionIdx is the item code alone when the sub row's
					// DirectionIdx is empty or "00"; otherwise it is item, slash and DirectionIdx,
					// such as "4101/01/".
					if(getArr(i).getDirectionIdx().equals("") || getArr(i).getDirectionIdx().equals("00")){
						strDirectionIdx = this.getArr(i).getItemCode();
					}
					else{
						strDirectionIdx = this.getArr(i).getItemCode() + "/" + this.getArr(i).getDirectionIdx();
					}					
					articleSchema.setDirectionIdx(strDirectionIdx);
					articleSchema.setArticleCode(getItemArticle(i)[j]);
					// Example: slots "XZ0101" and "BM010100" produce two article rows and
					// DirectionOther "XZ0101/BM010100/".
					strDirectionOther += getItemArticle(i)[j] + "/";
				}	
				// Reached only for non-empty slots, since the empty case leaves the loop through
				// break first.
				blAccVoucherArticle.setArr(articleSchema);
			}	
			// Overwrites the row's DirectionOther; a row with no articles gets an empty string.
			getArr(i).setDirectionOther(strDirectionOther);
		}	
    return blAccVoucherArticle;
	}		
	
	/**
	 * 判断科目是否在比较标志范围内：第1位对应1001，第2位对应1002，第3位对应其它科目
	 */
	private boolean isCompItem(String iCompFlag,String iItemCode) throws Exception{
		// Flag positions: the first character is for 1001, the second for 1002 and the third for
		// every other item, and a "1" enables that group. "101" enables 1001 and other items but
		// not 1002. A flag shorter than three characters throws StringIndexOutOfBoundsException.
		boolean blnReturn = false;
		try{
			if(iCompFlag.substring(0,1).equals("1")){
				if(iItemCode.equals("1001")){
					blnReturn = true;
				}
			}
			if(iCompFlag.substring(1,2).equals("1")){
				if(iItemCode.equals("1002")){
					blnReturn = true;
				}			
			}
			if(iCompFlag.substring(2,3).equals("1")){
				if(!iItemCode.equals("1001") && !iItemCode.equals("1002")){
					blnReturn = true;
				}			
			}
	  }
		catch(Exception ex){
			throw ex;
		}
    return blnReturn;			
	}		
	
	
	
	
	/**
	 * 执行数据的查询，用于查找指定的行，查询时与会计主表联合
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void queryWithMain(String iWherePart) throws UserException, Exception{
  	String strSQL = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
    try{
    	this.initArr();
    	// Resets and selects like queryWithMain(String,int) but has no row-limit check, and the
    	// join uses CenterCode, AccBookCode, YearMonth and VoucherNo. iWherePart follows the final
    	// AND.
    	strSQL = "SELECT A.* FROM AccSubVoucher A,AccMainVoucher B "
    		      + "WHERE A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo"
    		      + " AND "+iWherePart;    		    
      schemas = dbAccSubVoucher.findByConditions(strSQL);
    }
    catch(Exception ex){
      throw ex;
    }
	}
	
	/**
	 * 执行汇总查询操作,查询比较凭证汇总信息，打开新的数据库连接
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void querySumWithMain(String iWherePart) throws UserException, Exception{
  	String strSQL = "";
  	AccSubVoucherSchema schema = null;	
	  DbPool dbpool = new DbPool();
	  // Opens a connection for this call and delegates; the connection is closed in finally.
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
    	querySumWithMain(dbpool,iWherePart);
    }
    catch(Exception ex){
      throw ex;
    }
    finally{
		  dbpool.close();
	  }
	}
	
	/**
	 * 执行汇总查询操作,查询比较凭证汇总信息，使用现有数据库连接
	 * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
	 * @param iWherePart 查询条件
	 */
	public void querySumWithMain(DbPool dbpool, String iWherePart) throws UserException, Exception{
  	String strSQL = "";
  	AccSubVoucherSchema schema = null;	
    try{
    	this.initArr();
    	
    	// Totals the four amounts for each combination of book, center, month, item, DirectionIdx,
    	// currency and F26. iWherePart is followed directly by GROUP BY with no space, so it must
    	// end in a space or another separator.
    	strSQL = "SELECT A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
             + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26,SUM(A.DebitSource) AS DebitSource,"
             + "SUM(A.CreditSource) AS CreditSource,SUM(A.DebitDest) AS DebitDest,SUM(A.CreditDest) AS CreditDest"
    	       + " FROM AccSubVoucher A,AccMainVoucher B WHERE "
    		     + " A.CenterCode=B.CenterCode AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo AND "
    		     + iWherePart
    		     + "GROUP BY A.CenterCode,A.AccBookType,A.AccBookCode,A.YearMonth,"
    		     + "A.ItemCode,A.DirectionIdx,A.Currency,A.F26";
      // Rows are appended in result order after the reset; source and destination sums are written
      // as double text.
      ResultSet rs = dbpool.query(strSQL);
      while(rs.next()){
        schema = new AccSubVoucherSchema();
        schema.setCenterCode(rs.getString("CenterCode"));
        schema.setAccBookType(rs.getString("AccBookType"));
        schema.setAccBookCode(rs.getString("AccBookCode"));
        schema.setYearMonth(rs.getString("YearMonth"));    
        schema.setItemCode(rs.getString("ItemCode"));
        schema.setDirectionIdx(rs.getString("DirectionIdx"));
        schema.setCurrency(rs.getString("Currency"));
        schema.setF26(rs.getString("F26"));
        schema.setDebitSource(rs.getDouble("DebitSource")+"");
        schema.setCreditSource(rs.getDouble("CreditSource")+"");
        schema.setDebitDest(rs.getDouble("DebitDest")+"");
        schema.setCreditDest(rs.getDouble("CreditDest")+"");
        this.setArr(schema);
      } 
    }
    catch(Exception ex){
      throw ex;
    }
	}		

  /**
   * 执行核算项汇总查询操作，查询条件行数不能超过系统设定的最大值
   * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
   * @param iWherePart 查询条件
   * @exception UserException 如果超过最大的查询件数，抛出该异常
   * @exception Exception 被调用函数的所有异常
   */
  public void querySumArticle(String iWherePart) throws UserException, Exception{
  	// Reads the row limit from QUERY_LIMIT_COUNT.
  	int iLimitCount = Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim());
  	querySumArticle(iWherePart,iLimitCount);
  }	

  /**
   * 执行核算项汇总查询操作，查询条件行数不能超过设定的最大值
   * 注：考虑到分页及后续数据处理的需要，该函数将查询结果设置在数据集中（以Vector形式保存），无返回值。
   * @param iWherePart 查询条件
   * @param iLimitCount 最大的查询件数
   * @exception UserException 如果超过最大的查询件数，抛出该异常
   * @exception Exception 被调用函数的所有异常
   */
  public void querySumArticle(String iWherePart,int iLimitCount) throws UserException, Exception{
  	String strSQL = "";
		DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
		// The limit is measured with getSumCount; a result over the limit throws UserException
		// -98/-1003.
		if(iLimitCount > 0){
	    if(dbAccSubVoucher.getSumCount(iWherePart) > iLimitCount){
 		  	throw new UserException(-98,-1003,"BLAccSubVoucher.query");
			}				
		}
		this.initArr();
  	// ItemCode, DirectionIdx and DirectionOther are selected beside the sums, so iWherePart has to
  	// end with a GROUP BY on those three columns.
  	strSQL = " SELECT ItemCode,DirectionIdx,DirectionOther,sum(DebitDest) as DebitDest,sum(CreditDest) as CreditDest FROM AccSubVoucher WHERE " + iWherePart;
    // findSumArticle maps the five result columns into new rows.
    schemas = dbAccSubVoucher.findSumArticle(strSQL);    
}
    /**
     * 依据辅助核算明细表的数据按比例计提生成借方和贷方的辅助核算明细记录，
     * 并按辅助核算项目进行匹配，结果存放在本对象的数组中
     * @param String iAccBookType:账簿类型
     * @param String iAccBookCode:账簿代码
     * @param String iCenterCode:核算中心，核算机构编码
     * @param String iBranchCode:机构编码
     * @param String iYearMonth:记账年月
     * @param Sting iDebitItemCode:借方科目代码
     * @param Sting iCreditItemCode:贷方科目代码
     * @return void
     * @throws UserException, Exception
     */
    public void autoCreate(String iAccBookType, String iAccBookCode, String iCenterCode,
                           String iBranchCode, String iYearMonth, String iDebitItemCode,
                           String iCreditItemCode) throws UserException, Exception
    {
        // Builds an accrual voucher: debit rows on iDebitItemCode and credit rows on
        // iCreditItemCode, each a rate times a base amount summed from the month's sub-vouchers,
        // split by article where the item defines articles. The result replaces schemas, and one
        // article array per generated row is appended to itemArticleVector.
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        AccSubVoucherSchema schema = null; //处理过程中使用的中间变量
        Vector schemasTemp = new Vector(); //处理过程中使用的中间数组变量
        String strSQL = "";
        String strSQL2 = "";
        String strWherePart = "";
        String itemCode = "";
        String strOrderPart = "";
        String strOrderPart2 = "";
        // dblRate stays 0 when the debit code matches none of the codes checked below, and every
        // generated amount is then 0.
        double dblRate = 0;
        double dblSum4421 = 0;
        double dblSum4101 = 0;

        try
        {
            /* 将默认值0都规范到实际的字段中  */
            strSQL = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL " +
                     " AND CenterCode='" + sqlValue(iCenterCode) + "' AND YearMonth='" + sqlValue(iYearMonth) + "'" +
                     " AND AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" + sqlValue(iAccBookCode) + "'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL " +
                      " AND CenterCode='" + sqlValue(iCenterCode) + "' AND YearMonth='" + sqlValue(iYearMonth) + "'" +
                      " AND AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" + sqlValue(iAccBookCode) + "'";
            // Each update commits in its own transaction through updateBySQLInternal, so the
            // null-to-zero step stays even if a later step fails. Both run before the sums,
            // because a NULL amount makes DebitDest-CreditDest NULL, and SUM skips such rows.
            updateBySQL(strSQL);
            updateBySQL(strSQL2);

            /* 利用辅助核算明细表生成基础数据  */
            strSQL = "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest," +
                     "A.ItemCode,A.F01,B.ArticleCode AS DirectionOther, A.CenterCode," +
                     "A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A," +
                     "AccVoucherArticle B WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType " +
                     "AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth AND A.VoucherNo=B.VoucherNo " +
                     "AND A.SuffixNo=B.SuffixNo AND A.CenterCode='" + sqlValue(iCenterCode) + "' AND A.YearMonth='" + sqlValue(iYearMonth) + "'" +
                     " AND A.AccBookType='" + sqlValue(iAccBookType) + "' AND A.AccBookCode='" + sqlValue(iAccBookCode) + "'" +
                     " AND A.F26 LIKE '" + sqlValue(iBranchCode) + "%'";
            // strSQL sums debit minus credit per item, F01 and article code, joined from
            // AccVoucherArticle on all six keys and limited to rows whose F26 starts with
            // iBranchCode. Callers insert their item filters before this GROUP BY.
            strOrderPart = " GROUP BY A.ItemCode,A.F01,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode" +
                           " ORDER BY A.ItemCode,A.F01,B.ArticleCode";

            // strSQL2 is the same sum without the article join, giving one total per item and F01.
            strSQL2 = "SELECT SUM(A.DebitDest-A.CreditDest) AS DebitDest," +
                      "A.ItemCode,A.F01, A.CenterCode," +
                      "A.YearMonth,A.AccBookType,A.AccBookCode FROM AccSubVoucher A " +
                      " WHERE A.CenterCode='" + sqlValue(iCenterCode) + "' AND A.YearMonth='" + sqlValue(iYearMonth) + "'" +
                      " AND A.AccBookType='" + sqlValue(iAccBookType) + "' AND A.AccBookCode='" + sqlValue(iAccBookCode) + "'" +
                      " AND A.F26 LIKE '" + sqlValue(iBranchCode) + "%'";
            strOrderPart2 = " GROUP BY A.ItemCode,A.F01,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode" +
                            " ORDER BY A.ItemCode,A.F01";
            // For 4502 and 4521 the base is the 4101/4102 totals minus the 4421 totals of the same
            // F01. Only the first four characters are compared, so iDebitItemCode needs at least
            // four.
            if ((iDebitItemCode.subSequence(0, 4).equals("4502")) ||
                (iDebitItemCode.subSequence(0, 4).equals("4521")))
            {
                // queryForAutoCreate stores F01 as DirectionIdx, so the match below pairs rows by
                // F01.
                strWherePart = " AND A.ItemCode='4421'";
                schemasTemp = queryForAutoCreate(strSQL2 + strWherePart +
                                                 strOrderPart2, iBranchCode, 0);
                // 4101 and 4102 totals come back with their sign flipped by queryForAutoCreate,
                // turning a net credit into a positive amount.
                strWherePart = " AND A.ItemCode IN ('4101','4102')";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
                AccSubVoucherSchema tempSchema = null;
                /* 从同一方向的4101/4102金额中扣减4421的金额，未匹配到的4421金额取负后追加 */
                for (int j = 0; j < schemasTemp.size(); j++)
                {
                    boolean blnFlag = true;
                    // Example: 4101 with F01 "11" has net credit 1000, stored as 1000; 4421 with
                    // F01 "11" totals 200, so the 4101 row becomes 800.0. A 4421 row whose F01 has
                    // no 4101/4102 partner, say 50 on "12", is appended as -50.0.
                    if (schemasTemp.size() == 0)
                    {
                        break;
                    }
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);

                    for (int i = 0; i < getSize(); i++)
                    {
                        schema = new AccSubVoucherSchema();
                        schema = getArr(i);

                        if (tempSchema.getDirectionIdx().equals(schema.
                                getDirectionIdx()))
                        {
                            schema.
                                    setDebitDest((Double.
                                                  parseDouble(schema.getDebitDest()) -
                                                  Double.parseDouble(tempSchema.
                                    getDebitDest())) + "");
                            blnFlag = false;
                            if (schemasTemp.size() == 0)
                            {
                                break;
                            }
                            // A matched 4421 row is dropped from schemasTemp, and j steps back so
                            // the next 4421 row, now in slot j, is not skipped.
                            schemasTemp.remove(j);
                            j--;
                        }
                        setArr(schema, i);
                    }
                    // blnFlag stays true only when no base row had a matching F01.
                    if (blnFlag)
                    {
                        tempSchema.setDebitDest((-1 * Double.parseDouble(
                                tempSchema.getDebitDest())) + "");
                        setArr(tempSchema);
                        schemasTemp.remove(j);
                        j--;
                    }
                }
            }
            // For 4501 the base is the 4401 totals per F01. For 4451 it is the 4451 totals whose
            // DirectionIdx starts with "01/20/".
            if (iDebitItemCode.subSequence(0, 4).equals("4501"))
            {
                strWherePart = " AND A.ItemCode='4401'";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4451"))
            {
                strWherePart = " AND A.ItemCode='4451' AND DirectionIdx like '01/20/%' ";
                schemas = queryForAutoCreate(strSQL2 + strWherePart +
                                             strOrderPart2, iBranchCode, 0);
            }
            // The rate comes from the debit code: 4502 gives 0.5, 4521 gives 0.01 and 4501 gives
            // 0.04 by prefix, while the three 4451 codes need an exact match of the full text,
            // slashes included.
            if (iDebitItemCode.subSequence(0, 4).equals("4502"))
            {
                dblRate = 0.5;
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4521"))
            {
                dblRate = 0.01;
            }
            if (iDebitItemCode.subSequence(0, 4).equals("4501"))
            {
                dblRate = 0.04;
            }
            if (iDebitItemCode.equals("4451/01/22/"))
            {
                dblRate = 0.14;
            }
            if (iDebitItemCode.equals("4451/01/21/"))
            {
                dblRate = 0.02;
            }
            if (iDebitItemCode.equals("4451/01/23/"))
            {
                dblRate = 0.015;
            }

            // schemasTemp now collects the generated rows; the base rows stay in schemas until the
            // final assignment.
            schemasTemp = new Vector(); //初始化数组
            String[] arrItemArticle = null;
            DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
            dbAccItemDefine.getInfo(iAccBookType, iAccBookCode, iCenterCode,
                                    iCreditItemCode.substring(0, 4));
            // The remark names the month and the credit item, whose name is looked up by the first
            // four characters of iCreditItemCode.
            String strRemark = "计提" + iYearMonth + "月" +
                               dbAccItemDefine.getItemName();
            // intFlag 0 produces the debit rows and intFlag 1 the credit rows, so the output lists
            // all debit rows first and then all credit rows, each in base-row order.
            int intFlag = 0;
            do
            {
                for (int i = 0; i < getSize(); i++)
                {
                    schema = new AccSubVoucherSchema();
                    schema = getArr(i);
                    // The full code is item, slash, the base row's F01 and a slash, so debit 4502
                    // with F01 "11" gives "4502/11/".
                    if (intFlag == 0)
                    {
                        itemCode = iDebitItemCode + "/" + schema.getDirectionIdx() +
                                   "/";
                    }
                    if (intFlag == 1)
                    {
                        itemCode = iCreditItemCode + "/" + schema.getDirectionIdx() +
                                   "/";
                    }

                    // 4451 codes already carry their direction, so they are used exactly as
                    // passed.
                    if (iDebitItemCode.subSequence(0, 4).equals("4451"))
                    {
                        if (intFlag == 0)
                        {
                            itemCode = iDebitItemCode;
                        }
                        if (intFlag == 1)
                        {
                            itemCode = iCreditItemCode;
                        }
                    }
                    // A code without any slash gets one appended, so substring(5) below and the
                    // single-slash lookup still work.
                    if (itemCode.indexOf("/") == -1)
                    {
                        itemCode = itemCode + "/";
                    } // 没有分隔符时补上

                    // tempSchema is the row used when the item has no article split or a split
                    // finds no data; it starts with the base amount in DebitDest.
                    AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
                    tempSchema.setDebitDest(schema.getDebitDest());
                    tempSchema.setAccBookType(schema.getAccBookType());
                    tempSchema.setAccBookCode(schema.getAccBookCode());
                    tempSchema.setCenterCode(schema.getCenterCode());
                    tempSchema.setF26(schema.getF26());
                    tempSchema.setYearMonth(schema.getYearMonth());
                    // ItemCode is the first four characters and DirectionIdx everything from the
                    // sixth on, so "4502/11/" gives "4502" and "11/". This assumes a
                    // four-character item followed by a slash.
                    tempSchema.setItemCode(itemCode.subSequence(0, 4).toString());
                    tempSchema.setDirectionIdx(itemCode.substring(5,
                            itemCode.length()));

                    /* 查询前检测该科目是否维护了辅助核算项目  */
                    blAccItemArticle.initArr();
                    // Looks up the article definitions whose DirectionIdx equals the full code.
                    strWherePart = " AccBookType='" + sqlValue(tempSchema.getAccBookType()) +
                                   "'" +
                                   " AND AccBookCode='" + sqlValue(tempSchema.getAccBookCode()) +
                                   "'" +
                                   " AND CenterCode='" + sqlValue(tempSchema.getCenterCode()) +
                                   "'" +
                                   " AND DirectionIdx='" + sqlValue(itemCode) + "'" +
                                   " AND ValidStatus='1'";
                    // When the code has exactly one slash, as in "4451/", the lookup uses the bare
                    // item code before it instead.
                    if ((itemCode.indexOf("/") != -1) &&
                        (itemCode.indexOf("/") == itemCode.lastIndexOf("/")))
                    { //只有一个分隔符时按分隔符前的代码查询
                        strWherePart = " AccBookType='" + sqlValue(tempSchema.getAccBookType()) +
                                       "'" +
                                       " AND AccBookCode='" + sqlValue(tempSchema.getAccBookCode()) +
                                       "'" +
                                       " AND CenterCode='" + sqlValue(tempSchema.getCenterCode()) +
                                       "'" +
                                       " AND DirectionIdx='" +
                                       sqlValue(itemCode.substring(0, itemCode.indexOf("/"))) +
                                       "'" +
                                       " AND ValidStatus='1'";
                    }
                    blAccItemArticle.query(strWherePart);
                    // Items with article definitions are split by article code; otherwise the else
                    // branch rates the whole base amount in one row.
                    if (blAccItemArticle.getSize() > 0)
                    {
                        for (int j = 0; j < blAccItemArticle.getSize(); j++)
                        {
                            Vector vector1 = new Vector();
                            Vector vector2 = new Vector();
                            String strArticleCode = blAccItemArticle.getArr(j).
                                                    getArticleCode();
                            // Per-article base totals: rows of the base item with the same F01
                            // whose article code starts with the definition code.
                            strWherePart = " AND A.ItemCode='" +
                                           sqlValue(schema.getItemCode()) +
                                           "' AND A.F01='" +
                                           sqlValue(schema.getDirectionIdx()) +
                                           "' AND B.ArticleCode LIKE '" +
                                           sqlValue(strArticleCode) +
                                           "%'";
                            // For 4451 the filter is on the sub row's DirectionIdx, taken from the
                            // code after the first slash, instead of F01.
                            if (iDebitItemCode.subSequence(0,4).equals("4451"))
                            {
                                strWherePart = " AND A.ItemCode='" +
                                               sqlValue(schema.getItemCode()) +
                                               "' AND A.DirectionIdx='" +
                                               sqlValue(itemCode.substring(itemCode.
                                        indexOf("/") + 1,
                                        itemCode.length())) +
                                               "' AND B.ArticleCode LIKE '" +
                                               sqlValue(strArticleCode) +
                                               "%'";
                            }
                            vector1 = queryForAutoCreate(strSQL + strWherePart +
                                    strOrderPart, iBranchCode, 1);
                            // When no article data is found, the whole base amount is rated into
                            // one row tagged with the definition code, and break skips the item's
                            // remaining definitions.
                            if (vector1.size() == 0) //查询不出对应的辅助核算的情形
                            {
                                if (intFlag == 0)
                                {
                                    tempSchema.setDebitDest(Str.round(Double.
                                            parseDouble(tempSchema.getDebitDest()) *
                                            dblRate, 2) + "");
                                    tempSchema.setCreditDest("0");
                                }
                                if (intFlag == 1)
                                {
                                    tempSchema.setCreditDest(Str.round(Double.
                                            parseDouble(tempSchema.getDebitDest()) *
                                            dblRate, 2) + "");
                                    tempSchema.setDebitDest("0");
                                }
                                tempSchema.setDebitSource(tempSchema.
                                        getDebitDest());
                                tempSchema.setCreditSource(tempSchema.
                                        getCreditDest());
                                tempSchema.setExchangeRate("1");
                                tempSchema.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                arrItemArticle[1] = strArticleCode;
                                // The article array is appended in the same order as the
                                // schemasTemp.add that follows, so row and array share an index in
                                // the final lists.
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(tempSchema);
                                break; //中止多个辅助核算变量的查询
                            }

                            AccSubVoucherSchema schema1 = null;
                            /* 4101科目：按辅助核算对象扣减4421的金额 */
                            if (schema.getItemCode().equals("4101"))
                            {
                                // For a 4101 base, 4421 amounts with the same F01 and article
                                // prefix are netted article by article: a matching DirectionOther
                                // is subtracted, and an unmatched one is appended with its sign
                                // flipped.
                                strWherePart = " AND A.ItemCode='4421'" +
                                                " AND A.F01='" +
                                                sqlValue(schema.getDirectionIdx()) +
                                               "' AND B.ArticleCode LIKE '" +
                                               sqlValue(strArticleCode) +
                                               "%'";
                                vector2 = queryForAutoCreate(strSQL + strWherePart +
                                        strOrderPart, iBranchCode, 1);
                                if (vector2.size() > 0)
                                {
                                    AccSubVoucherSchema schema2 = null;
                                    for (int ii = 0; ii < vector2.size(); ii++)
                                    {
                                        boolean blnFlag = true;
                                        schema2 = (AccSubVoucherSchema)
                                                  vector2.
                                                  get(ii);
                                        for (int jj = 0; jj < vector1.size();
                                             jj++)
                                        {
                                            schema1 = (AccSubVoucherSchema)
                                                      vector1.
                                                      get(jj);
                                            // Rows are matched on DirectionOther, which holds the
                                            // article code returned by the query.
                                            if (schema1.getDirectionOther().
                                                equals(schema2.
                                                       getDirectionOther()))
                                            {
                                                schema1.setDebitDest((Double.
                                                        parseDouble(schema1.
                                                        getDebitDest()) -
                                                        Double.
                                                        parseDouble(schema2.
                                                        getDebitDest())) +
                                                        "");
                                                vector1.setElementAt(schema1,
                                                        jj);
                                                blnFlag = false;
                                                break;
                                            }
                                        }
                                        if (blnFlag)
                                        {
                                            schema2.setDebitDest( (-1 *
                                                    Double.parseDouble(
                                                    schema2.getDebitDest())) +
                                                    "");
                                            vector1.add(schema2);
                                        }
                                    }
                                }
                                else //没有对应的4421辅助核算时，按4421总额占4101总额的比例扣减
                                {
                                    // Without 4421 rows per article, the F01's 4421 total is
                                    // spread over the 4101 article rows in proportion. Example:
                                    // articles 600 and 400 with a 4421 total of 100 give a
                                    // proportion of 0.1, so 60.00 and 40.00 are deducted, leaving
                                    // 540.0 and 360.0.
                                    strWherePart = " AND A.ItemCode='4421'" +
                                                   " AND A.F01='" +
                                                   sqlValue(schema.getDirectionIdx()) + "'";
                                    vector2 = queryForAutoCreate(strSQL2 +
                                            strWherePart + strOrderPart2,
                                            iBranchCode, 0);
                                    double dblRate4101 = 0;
                                    dblSum4101 = 0;
                                    for (int ii = 0; ii < vector1.size(); ii++)
                                    {
                                        dblSum4101 += Double.parseDouble(((
                                                AccSubVoucherSchema) vector1.
                                                get(ii)).getDebitDest());
                                    }
                                    if (vector2.size() > 0)
                                    {
                                        dblSum4421 = Double.parseDouble(((
                                                AccSubVoucherSchema) vector2.
                                                get(0)).getDebitDest());
                                    }
                                    else
                                    {
                                        dblSum4421 = 0;
                                    }
                                    // The proportion is the 4421 total over the sum of the 4101
                                    // article amounts; each deduction is rounded to two places
                                    // before it is subtracted.
                                    dblRate4101 = dblSum4421 / dblSum4101;
                                    for (int ii = 0; ii < vector1.size(); ii++)
                                    {
                                        schema1 = (AccSubVoucherSchema) vector1.
                                                  get(ii);
                                        schema1.
                                                setDebitDest((Double.
                                                              parseDouble(
                                                schema1
                                                .getDebitDest()) -
                                                     Str.round(Double.
                                                parseDouble(schema1.
                                                getDebitDest()) *
                                                               dblRate4101, 2)) +
                                                "");
                                        vector1.setElementAt(schema1, ii);
                                    }
                                }
                            }
                            /* 按比例计提，尾差调整到最后一条记录  */
                            double dblSumDest = 0;
                            // dblSumDest accumulates the rounded article amounts, and dblPrecision
                            // is their gap to round(base × rate, 2), where base is the base row's
                            // total.
                            double dblPrecision = 0;
                            for (int ii = 0; ii < vector1.size(); ii++)
                            {
                                schema1 = (AccSubVoucherSchema) vector1.get(ii);
                                if (intFlag == 0)
                                {
                                    // Example with rate 0.04, base 1.00 and articles 0.33, 0.33
                                    // and 0.34: each rounds to 0.01, the sum 0.03 falls 0.01 short
                                    // of 0.04, so the last row becomes 0.02 and the article rows
                                    // add up to the rated base.
                                    schema1.
                                            setDebitDest(Str.round(Double.parseDouble(
                                            schema1.getDebitDest()) * dblRate, 2) + "");
                                    schema1.setCreditDest("0");
                                    dblSumDest += Double.parseDouble(schema1.
                                            getDebitDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.
                                            getDebitDest()) * dblRate, 2) -
                                            dblSumDest;
                                    // Only the last of several rows is corrected, and only for
                                    // gaps above half a cent; a single article row is never
                                    // adjusted.
                                    if ((vector1.size() > 1) &&
                                        (ii == (vector1.size() - 1)) &&
                                        (Math.abs(dblPrecision) > 0.005))
                                    {
                                        schema1.
                                                setDebitDest(Str.round(Double.parseDouble(
                                                schema1.getDebitDest()) +
                                                                   dblPrecision,
                                                2) + "");
                                    }

                                }
                                if (intFlag == 1)
                                {
                                    // The credit pass rates DebitDest again because vector1 is
                                    // queried afresh on each pass, so DebitDest still holds the
                                    // base amount; the debit side is then zeroed.
                                    schema1.setCreditDest(Str.round(Double.
                                            parseDouble(schema1.getDebitDest()) *
                                            dblRate, 2) + "");
                                    schema1.setDebitDest("0");
                                    dblSumDest += Double.parseDouble(schema1.
                                            getCreditDest());
                                    dblPrecision = Str.round(Double.parseDouble(schema.
                                            getDebitDest()) * dblRate, 2) -
                                            dblSumDest;
                                    if ((vector1.size() > 1) &&
                                        (ii == (vector1.size() - 1)) &&
                                        (Math.abs(dblPrecision) > 0.005))
                                    {
                                        schema1.
                                                setCreditDest(Str.round(Double.parseDouble(
                                                schema1.getCreditDest()) +
                                                                    dblPrecision,
                                                2) + "");
                                    }
                                }
                                // Source amounts equal destination amounts and the rate is "1", so
                                // the generated rows are in book currency.
                                schema1.setDebitSource(schema1.getDebitDest());
                                schema1.setCreditSource(schema1.getCreditDest());
                                schema1.
                                        setItemCode(itemCode.subSequence(0, 4).
                                                    toString());
                                schema1.setDirectionIdx(itemCode.substring(5,
                                        itemCode.length()));
                                schema1.setExchangeRate("1");
                                schema1.setRemark(strRemark);
                                arrItemArticle = new String[5];
                                arrItemArticle[0] = itemCode;
                                // The article code comes from DirectionOther, the article code the
                                // query returned, so each split row carries its own article.
                                arrItemArticle[1] = schema1.getDirectionOther();
                                setItemArticle(arrItemArticle);
                                schemasTemp.add(schema1);

                            }

                        }
                    }
                    else //没有维护辅助核算项目时，直接按比例计算
                    {
                        // Items without article definitions get one rated row per base row, with
                        // an article array holding only the code in slot 0.
                        if (intFlag == 0)
                        {
                            tempSchema.
                                    setDebitDest(Str.round(Double.parseDouble(
                                    tempSchema.getDebitDest()) * dblRate, 2) +
                                                 "");
                            tempSchema.setCreditDest("0");
                        }
                        if (intFlag == 1)
                        {
                            tempSchema.setCreditDest(Str.round(Double.
                                    parseDouble(tempSchema.getDebitDest()) *
                                    dblRate, 2) +
                                                     "");
                            tempSchema.setDebitDest("0");
                        }
                        tempSchema.setDebitSource(tempSchema.getDebitDest());
                        tempSchema.setCreditSource(tempSchema.getCreditDest());
                        tempSchema.setExchangeRate("1");
                        tempSchema.setRemark(strRemark);
                        arrItemArticle = new String[5];
                        arrItemArticle[0] = itemCode;
                        setItemArticle(arrItemArticle);
                        schemasTemp.add(tempSchema);
                    }
                }
                intFlag++;
            }
            while (intFlag <= 1);

            // The generated rows replace the base rows. itemArticleVector is not cleared at the
            // start, so index n matches row n only when it was empty on entry.
            schemas = schemasTemp;
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 自动生成时对辅助核算明细表数据的查询
     * @param String iSQL:要执行的SQL语句
     * @param String iBranchCode:所在的机构编码
     * @param int iFlag:所给查询语句附带的辅助核算项目情况，0表示只是总的明细记录，没有具体的辅助核算对象；1表示有具体的辅助核算对象
     * @return Vector：包括总机构和所携带的辅助核算
     */
    private Vector queryForAutoCreate(String iSQL, String iBranchCode,
                                      int iFlag) throws UserException, Exception
    {
        // Opens a connection per call and returns new schemas built from the result set; schemas
        // itself is not touched.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //获取数据源
        AccSubVoucherSchema schema = null; //定义一个schema
        Vector schemasTemp = new Vector();
        // dblRate becomes -1 at the first 4101 or 4102 row and stays -1 for the rest of the
        // result. Every call here filters to one item or to 4101 and 4102 together, so the rows of
        // one result share a sign.
        double dblRate = 1;

        try
        {
            ResultSet rs = dbpool.query(iSQL);
            while (rs.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(rs.getString("CenterCode"));
                schema.setYearMonth(rs.getString("YearMonth"));
                schema.setAccBookType(rs.getString("AccBookType"));
                schema.setAccBookCode(rs.getString("AccBookCode"));
                // An empty branch code is replaced by the first row's center code, and because the
                // parameter itself changes, later rows reuse that value.
                if (iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setItemCode(rs.getString("ItemCode") + "");
                if (schema.getItemCode().equals("4101") ||
                    schema.getItemCode().equals("4102"))
                {
                    dblRate = -1;
                }

                // getDouble gives 0 for a NULL sum, and the product is written as double text, so
                // -1000.0 × -1 gives "1000.0".
                schema.setDebitDest(rs.getDouble("DebitDest") * dblRate + "");
                schema.setDirectionIdx(rs.getString("F01"));
                // Only queries built on strSQL select a DirectionOther column, so iFlag 1 goes
                // with them; with iFlag 0, DirectionOther stays unset.
                if (iFlag == 1)
                {
                    schema.setDirectionOther(rs.getString("DirectionOther"));
                }
                schemasTemp.add(schema);
            }
            rs.close();

            return schemasTemp;
        }
        catch (Exception e)
        {
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * 执行自动生成功能的更新语句
     * @param String iSQL:要执行的SQL语句
     * @throws UserException, Exception
     * @return void
     */
    private void updateBySQL(String iSQL) throws UserException, Exception
    {
        // Delegates to updateBySQLInternal, which runs the statement in its own committed
        // transaction.
        updateBySQLInternal(iSQL);
    }

    /**
     * 将字符串值中的单引号转义后用于SQL字符串常量
     * @param String value:字符串值
     * @return String
     */
    private static String sqlValue(String value)
    {
        // Doubles single quotes like escapeLiteral does; null stays null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    private void updateBySQLInternal(String iSQL) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //获取数据源
        try
        {
            // Begin, update and commit happen on a fresh connection, so the change is permanent as
            // soon as this returns; on failure it is rolled back and the exception is rethrown.
            dbpool.beginTransaction();
            dbpool.update(iSQL);
            dbpool.commitTransaction();
        }
        catch (Exception ex)
        {
            dbpool.rollbackTransaction();
            throw ex;
        }
        finally
        {
            dbpool.close();
        }
    }

	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款准备金转回
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutySwitchBackCreate(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth,
										String iDebitItemCode,String iCreditItemCode) throws UserException,Exception{
		// Reverses the month's history rows of the two items: debit and credit are swapped, the
		// remark is set to a reversal text, and each row gets an "XZ" article array.
		AccSubVoucherHisSchema accSubVoucherHisSchema = null;
		//	客户维度信息
		String[] arrItemArticle = null;
		String strArticleCode = "";
		String strCreditDebit = "";

		String strWherePart = "";
		String strWherePart1 = "";
		try{
			//	生成分摊数据之前先判断ItemCode(值为4212的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4212' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			// If the current table already has any 4212 row for this center, book and month, the
			// method stops with UserException -2022 before anything is built. A limit of 0
			// disables the row cap.
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate");
			}
			// The rows read for the check are discarded; queryHis then appends to the emptied
			// list.
			initArr();
	    	//计算查询的条件
			strWherePart = new StringBuffer(" CenterCode='").append(iCenterCode).
								append("' And AccBookType='").append(iAccBookType).
								append("' And AccBookCode='").append(iAccBookCode).
								append("' And YearMonth='").append(iYearMonth).
								append("' And ItemCode in('").append(iDebitItemCode).
								append("','").append(iCreditItemCode).append("')").
								append(" Order By ItemCode,VoucherNo,SuffixNo").toString();
			int i;
			// History rows of both items come back ordered by item, voucher number and suffix
			// number.
			queryHis(strWherePart,0);
			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			// The remark names the month and the debit item.
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
			String strRemark = new StringBuffer("转回").append(iYearMonth).append("月").
							append(dbAccItemDefine.getItemName()).toString();
			for(i=0;i<this.getSize();i++){
				getArr(i).setRemark(strRemark);
				//	borrow和credit对调
			    strCreditDebit = getArr(i).getDebitDest();
			    // Swapping both the destination and the source pairs turns a debit of 100 into a
			    // credit of 100, and the reverse.
			    getArr(i).setDebitDest(getArr(i).getCreditDest());
			    getArr(i).setCreditDest(strCreditDebit);
			    strCreditDebit = getArr(i).getDebitSource();
			    getArr(i).setDebitSource(getArr(i).getCreditSource());
			    getArr(i).setCreditSource(strCreditDebit);
			    // Only the literal item 4502 is moved to iCreditItemCode; rows of other items keep
			    // their code.
			    if("4502".equals(getArr(i).getItemCode())){
			    		getArr(i).setItemCode(iCreditItemCode);
			    }
			    //	根据险类和险种生成AccSubVoucher的客户辅助信息（ArticleCode）
			    strArticleCode = new StringBuffer("XZ").append(getArr(i).getF01()).append(getArr(i).getF05()).toString();
				// The article code is "XZ" followed by F01 and F05, so "05" and "0501" give
				// "XZ050501"; slot 0 holds the row's item code.
				arrItemArticle = new String[5];
				arrItemArticle[0] = getArr(i).getItemCode();
				arrItemArticle[1] = strArticleCode;
				//	插入AccSubVoucher的客户辅助信息
				setItemArticle(arrItemArticle);
			}
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款准备金转回
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutySwitchBackCreate365(String iAccBookType,String iAccBookCode,String iCenterCode,
											String iBranchCode,String iYearMonth,
											String iDebitItemCode,String iCreditItemCode)
							throws UserException,Exception{
		// Builds reversal rows from the AccNoDutyBackSum totals: one debit row and one credit row
		// per class, risk and currency group, each checked against the article definitions before
		// it is kept.
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		AccSubVoucherSchema accSubVoucherschema = null;
		AccItemValidateSchema accItemValidateschema = null;
		AccNoDutyBackSumSchema noDutyBackSumschema = null;
		Vector schemasTemp = new Vector();
		Vector schemasInsert = new Vector();

		String strSQL = "";
		String strWherePart = "";
		String strWherePart1 = "";
		String itemCode = "";
		String strOrderPart = "";
		String strOrderPart2 = "";

		try{
			//	生成分摊数据之前先判断ItemCode(值为4212的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4212' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			// The same 4212 guard as NoDutySwitchBackCreate stops with -2022 when such rows
			// already exist for the period.
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate365");
			}
			initArr();
    	//从未赔款准备金转回中得出一组数据,作为分摊表的基本数据
    	//分组条件是:险类、险种、币种
			strSQL = new StringBuffer("Select ClassCode,RiskCode,Currency,").
			   								append("Sum(RetentionPremium) as RetentionPremium From AccNoDutyBackSum ").
											append("Where CenterCode='").append(iCenterCode).append("' And ").
											append("AccBookType='").append(iAccBookType).append("' And ").
											append("AccBookCode='").append(iAccBookCode).append("' And ").
											append("YearMonth='").append(iYearMonth).append("'").
				                             append(" Group By ClassCode,RiskCode,Currency").toString();
			BLAccNoDutyBackSum blAccNoDutyBackSum = new BLAccNoDutyBackSum();
			// Sums retention premium per ClassCode, RiskCode and Currency for the period.
			blAccNoDutyBackSum.querySum(strSQL);

			// Each sum row becomes a base row at the same index in schemas; the passes below rely
			// on that when they read blAccNoDutyBackSum.getArr(j) beside getArr(j).
			for(int i=0; i<blAccNoDutyBackSum.getSize(); i++){
				accSubVoucherschema = new AccSubVoucherSchema();
				noDutyBackSumschema = blAccNoDutyBackSum.getArr(i);
				accSubVoucherschema.setCurrency(noDutyBackSumschema.getCurrency());

				accSubVoucherschema.setCenterCode(iCenterCode);
				accSubVoucherschema.setYearMonth(iYearMonth);
				accSubVoucherschema.setAccBookType(iAccBookType);
				accSubVoucherschema.setAccBookCode(iAccBookCode);
				accSubVoucherschema.setF01(noDutyBackSumschema.getClassCode());	//险类
				accSubVoucherschema.setF05(noDutyBackSumschema.getRiskCode()); //险种

				accSubVoucherschema.setDirectionOther("XZ");

				// The premium total is kept in DebitDest of the base row and reused on both sides.
				accSubVoucherschema.setDebitDest(new StringBuffer().append(noDutyBackSumschema.getRetentionPremium()).toString());
				// DirectionIdx is the class code plus a slash, for example "05/".
				accSubVoucherschema.setDirectionIdx(new StringBuffer().append(noDutyBackSumschema.getClassCode()).append("/").toString());

				this.setArr(accSubVoucherschema);
			}

			//从AccNoDutyBackSum中分析出需要插入到分摊表中的数据
			schemasTemp = new Vector();
			String[] arrItemArticle = null;

			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			// The remark names the month and the credit item.
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iCreditItemCode);
			String strRemark = new StringBuffer("转回").append(iYearMonth).append("月").
										   append(dbAccItemDefine.getItemName()).toString();

			//	flag为0时生成借方记录，为1时生成贷方记录
			for (int flag = 0; flag <= 1; flag++)
			{
				for (int j = 0; j < this.getSize(); j++)
				{

					accSubVoucherschema = new AccSubVoucherSchema();
					accSubVoucherschema = (AccSubVoucherSchema)this.getArr(j);
					noDutyBackSumschema = new AccNoDutyBackSumSchema();
					noDutyBackSumschema =
							(AccNoDutyBackSumSchema)blAccNoDutyBackSum.getArr(j);

					// The debit pass uses iDebitItemCode and the credit pass iCreditItemCode, each
					// followed by the class code, so debit 4212 with class "05" gives "4212/05/".
					if (flag == 0)
					{
						itemCode = new StringBuffer(String.valueOf(iDebitItemCode)).append("/").append(noDutyBackSumschema.getClassCode()).append("/").toString();
					}

					if (flag == 1)
					{
						itemCode = new StringBuffer(String.valueOf(iCreditItemCode)).append("/").append(noDutyBackSumschema.getClassCode()).append("/").toString();
					}

					if(itemCode.indexOf("/") == -1)
					{
						itemCode = new StringBuffer(String.valueOf(itemCode)).append("/").toString();
					}
					AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();

					// The base amount goes to DebitDest on the debit pass and to CreditDest on the
					// credit pass; the other side is "0".
					if (flag == 0)
					{
						tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
						tempSchema.setCreditDest("0");

					}
					if (flag == 1)
					{
						tempSchema.setDebitDest("0");
						tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
					}

					tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
					tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
					tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
					tempSchema.setF26(accSubVoucherschema.getF26());
					tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
					//	对于用"4212"和"4502"定义的科目，有自己的特殊科目使用"4212"和"4502"组合，所以取ItemCode的前4位
					tempSchema.setItemCode(itemCode.substring(0,4));
					// ItemCode is the first four characters and DirectionIdx the rest after the
					// slash, giving "4212" and "05/" in the example.
					tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));
					tempSchema.setDebitSource(tempSchema.getDebitDest());
					tempSchema.setCreditSource(tempSchema.getCreditDest());
					tempSchema.setExchangeRate("1");
					tempSchema.setRemark(strRemark);

					blAccItemArticle.initArr();
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND DirectionIdx='").append(itemCode).append("'").
								  append(" AND ValidStatus='").append("1").append("'").toString();
			   	    // A code with only one slash is looked up by the item alone, as in autoCreate.
			   	    if(itemCode.indexOf("/") != -1 && itemCode.indexOf("/") == itemCode.lastIndexOf("/")){
						strWherePart = new StringBuffer(" AccBookType='").
										  append(tempSchema.getAccBookType()).append("'").
										  append(" AND AccBookCode='").
										  append(tempSchema.getAccBookCode()).append("'").
										  append(" AND CenterCode='").
										  append(tempSchema.getCenterCode()).append("'").
										  append(" AND DirectionIdx='").
										  append(itemCode.substring(0,itemCode.indexOf("/"))).
										  append("'").
										  append(" AND ValidStatus='").append("1").append("'").toString();
		   	    }
				    blAccItemArticle.query(strWherePart);

				    // When no article definition is found, -2020 is thrown; otherwise the first
				    // definition is used for the next check.
				    if(blAccItemArticle.getSize() <= 0){
				    	throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
				    }
				    // The definition's DirectionIdx is split at its first slash into item and
				    // direction for the validation lookup, so it must contain a slash.
				    String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
				    //根据维度定义查找维度判定表
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND ItemCode='").
								  append(strDirectionIdx.substring(0,strDirectionIdx.indexOf("/"))).append("'").
								  append(" AND DirectionIdx='").
								  append(strDirectionIdx.substring(strDirectionIdx.indexOf("/")+1,strDirectionIdx.length())).append("'").toString();
				    // When no validation row is found, -2019 is thrown; the first row's center,
				    // F01 and F05 form the article code checked next.
				    blAccItemValidate.query(strWherePart);
				    if(blAccItemValidate.getSize() == 0){
				    	throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
				    }
				    accItemValidateschema = blAccItemValidate.getArr(0);

				    //根据账中心和客户维度信息找到客户维度码
			      strWherePart = new StringBuffer(
								"CenterCode='").append(accItemValidateschema.getCenterCode()).append("'").
								append(" AND ArticleCode='").append(
								"XZ").append(accItemValidateschema.getF01()).append(
								accItemValidateschema.getF05()).append("'").
								append(" AND ValidStatus='").append("1").
								append("'").toString();
				    // The center must have a valid article "XZ" plus the validation row's F01 and
				    // F05, otherwise -2021 is thrown.
				    blAccCenterArticle.query(strWherePart);
				    if(blAccCenterArticle.getSize() <= 0){
				    	throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
				    }


					// The article stored for the row is built from the base row's own F01 and F05,
					// not from the validation row.
					String strArticleCode = new StringBuffer("XZ").append(
										  accSubVoucherschema.getF01()).append(
										  accSubVoucherschema.getF05()).toString();
					arrItemArticle = new String[5];
					arrItemArticle[0] = itemCode;
					arrItemArticle[1] = strArticleCode;
					setItemArticle(arrItemArticle);
					schemasTemp.add(tempSchema);
				}
			}
		  // The generated rows, n debit rows followed by n credit rows, replace the base rows.
		  schemas = schemasTemp;
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------
	/**
	 * 无赔款计提
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iBranchCode String
	 * @param iYearMonth String
	 * @throws UserException 如果有业务错误
	 * @throws Exception 如果发生系统错误
	 */
	public void NoDutyDrawCreate(String iAccBookType,String iAccBookCode,String iCenterCode,
											String iBranchCode,String iYearMonth,
											String iDebitItemCode,String iCreditItemCode)
							throws UserException,Exception{
		// Same construction as NoDutySwitchBackCreate365 but from AccNoDutyDrawSum, guarded by
		// existing 4502 rows and with a remark naming the debit item.
		BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
		AccSubVoucherSchema accSubVoucherschema = null;
		AccItemValidateSchema accItemValidateschema = null;
		AccNoDutyDrawSumSchema noDutyDrawSumschema = null;
		Vector schemasTemp = new Vector();
		Vector schemasInsert = new Vector();

		String strSQL = "";
		String strWherePart = "";
		String strWherePart1 = "";
		String itemCode = "";
		String strOrderPart = "";
		String strOrderPart2 = "";

		try{
			//	生成分摊数据之前先判断ItemCode(值为4502的记录的个数)
			strWherePart1 = new StringBuffer(" ItemCode='4502' And CenterCode='").append(iCenterCode).
							append("' And AccBookType='").append(iAccBookType).
							append("' And AccBookCode='").append(iAccBookCode).
							append("' And YearMonth='").append(iYearMonth).append("'").toString();
			// Any 4502 row already present for the period stops the method with -2022.
			query(strWherePart1,0);
			if(this.getSize() > 0){
				throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutyDrawCreate");
			}
			initArr();
	    	//从未赔款准备金计提表中得出一组数据,作为分摊表的基本数据
	    	//分组条件是:险类、险种、币种
			strSQL = new StringBuffer("Select ClassCode,RiskCode,Currency,").
			   								append("Sum(RetentionPremium) as RetentionPremium From AccNoDutyDrawSum ").
											append("Where CenterCode='").append(iCenterCode).append("' And ").
											append("AccBookType='").append(iAccBookType).append("' And ").
											append("AccBookCode='").append(iAccBookCode).append("' And ").
											append("YearMonth='").append(iYearMonth).append("'").
				                             append(" Group By ClassCode,RiskCode,Currency").toString();
			BLAccNoDutyDrawSum blAccNoDutyDrawSum = new BLAccNoDutyDrawSum();
			// Sums retention premium per class, risk and currency; each group yields a base row at
			// the matching index.
			blAccNoDutyDrawSum.querySum(strSQL);

			for(int i=0; i<blAccNoDutyDrawSum.getSize(); i++){
				accSubVoucherschema = new AccSubVoucherSchema();
				noDutyDrawSumschema = blAccNoDutyDrawSum.getArr(i);
				accSubVoucherschema.setCurrency(noDutyDrawSumschema.getCurrency());

				accSubVoucherschema.setCenterCode(iCenterCode);
				accSubVoucherschema.setYearMonth(iYearMonth);
				accSubVoucherschema.setAccBookType(iAccBookType);
				accSubVoucherschema.setAccBookCode(iAccBookCode);
				accSubVoucherschema.setDirectionOther("XZ");
				accSubVoucherschema.setF01(noDutyDrawSumschema.getClassCode());	//险类
				accSubVoucherschema.setF05(noDutyDrawSumschema.getRiskCode()); //险种

				accSubVoucherschema.setDebitDest(new StringBuffer().append(noDutyDrawSumschema.getRetentionPremium()).toString());
				accSubVoucherschema.setDirectionIdx(new StringBuffer().append(noDutyDrawSumschema.getClassCode()).append("/").toString());

				this.setArr(accSubVoucherschema);
			}

			//从AccNoDutyDrawSum中分析出需要插入到分摊表中的数据
			schemasTemp = new Vector();
			String[] arrItemArticle = null;

			DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
			// The remark uses the debit item's name, while the switch-back variant uses the credit
			// item's.
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
			String strRemark = new StringBuffer("计提").append(iYearMonth).append("月").
										   append(dbAccItemDefine.getItemName()).toString();

			//	flag为0时生成借方记录，为1时生成贷方记录
			for (int flag = 0; flag <= 1; flag++)
			{
				// For each group the debit pass writes the premium to DebitDest and the credit
				// pass writes it to CreditDest, with codes built as in the switch-back variant.
				for (int j = 0; j < this.getSize(); j++)
				{

					accSubVoucherschema = new AccSubVoucherSchema();
					accSubVoucherschema = (AccSubVoucherSchema)this.getArr(j);
					noDutyDrawSumschema = new AccNoDutyDrawSumSchema();
					noDutyDrawSumschema =
							(AccNoDutyDrawSumSchema)blAccNoDutyDrawSum.getArr(j);

					if (flag == 0)
					{
						itemCode = new StringBuffer(String.valueOf(iDebitItemCode)).append(
									  "/").append(noDutyDrawSumschema.getClassCode()).append("/").toString();
					}

					if (flag == 1)
					{
						itemCode = new StringBuffer(String.valueOf(iCreditItemCode)).append(
									  "/").append(noDutyDrawSumschema.getClassCode()).append("/").toString();
					}

					if(itemCode.indexOf("/") == -1)
					{
						itemCode = new StringBuffer(String.valueOf(itemCode)).append("/").toString();
					}
					AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();

					if (flag == 0)
					{
						tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
						tempSchema.setCreditDest("0");
					}
					if (flag == 1)
					{
						tempSchema.setDebitDest("0");
						tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
					}
					tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
					tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
					tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
					tempSchema.setF26(accSubVoucherschema.getF26());
					tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
					//	对于用"4212"和"4502"定义的科目，有自己的特殊科目使用"4212"和"4502"组合，所以取ItemCode的前4位
					tempSchema.setItemCode(itemCode.substring(0,4));
					tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));
					tempSchema.setDebitSource(tempSchema.getDebitDest());
					tempSchema.setCreditSource(tempSchema.getCreditDest());
					tempSchema.setExchangeRate("1");
					tempSchema.setRemark(strRemark);

					blAccItemArticle.initArr();
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND DirectionIdx='").append(itemCode).append("'").
								  append(" AND ValidStatus='").append("1").append("'").toString();
			   	    if(itemCode.indexOf("/") != -1 && itemCode.indexOf("/") == itemCode.lastIndexOf("/")){
						strWherePart = new StringBuffer(" AccBookType='").
										  append(tempSchema.getAccBookType()).append("'").
										  append(" AND AccBookCode='").
										  append(tempSchema.getAccBookCode()).append("'").
										  append(" AND CenterCode='").
										  append(tempSchema.getCenterCode()).append("'").
										  append(" AND DirectionIdx='").
										  append(itemCode.substring(0,itemCode.indexOf("/"))).
										  append("'").
										  append(" AND ValidStatus='").append("1").append("'").toString();
		   	    }
				    // Validation failures throw the same -2020, -2019 and -2021 codes as the
				    // switch-back variant.
				    blAccItemArticle.query(strWherePart);

				    if(blAccItemArticle.getSize() <= 0){
				    	throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
				    }
				    String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
				    //根据维度定义查找维度判定表
			      strWherePart = new StringBuffer(" AccBookType='").
								  append(tempSchema.getAccBookType()).append("'").
								  append(" AND AccBookCode='").
								  append(tempSchema.getAccBookCode()).append("'").
			                      append(" AND CenterCode='").
								  append(tempSchema.getCenterCode()).append("'").
								  append(" AND ItemCode='").
								  append(strDirectionIdx.substring(0,strDirectionIdx.indexOf("/"))).append("'").
								  append(" AND DirectionIdx='").
								  append(strDirectionIdx.substring(strDirectionIdx.indexOf("/")+1,strDirectionIdx.length())).append("'").toString();
				    blAccItemValidate.query(strWherePart);
				    if(blAccItemValidate.getSize() == 0){
				    	throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
				    }
				    accItemValidateschema = blAccItemValidate.getArr(0);

				    //根据账中心和客户维度信息找到客户维度码
			      strWherePart = new StringBuffer(
								"CenterCode='").append(accItemValidateschema.getCenterCode()).append("'").
								append(" AND ArticleCode='").append(
								"XZ").append(accItemValidateschema.getF01()).append(
								accItemValidateschema.getF05()).append("'").
								append(" AND ValidStatus='").append("1").
								append("'").toString();
				    blAccCenterArticle.query(strWherePart);
				    if(blAccCenterArticle.getSize() <= 0){
				    	throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
				    }


					String strArticleCode = new StringBuffer("XZ").append(
										  accSubVoucherschema.getF01()).append(
										  accSubVoucherschema.getF05()).toString();
					arrItemArticle = new String[5];
					arrItemArticle[0] = itemCode;
					arrItemArticle[1] = strArticleCode;
					setItemArticle(arrItemArticle);
					schemasTemp.add(tempSchema);
				}
			}
		  // The generated rows replace the base rows; their article arrays were appended in the
		  // same order.
		  schemas = schemasTemp;
		}
		catch(UserException ue){throw ue;}
		catch(Exception e){throw e;}
	}
	//------------------------------------------------------------------------------------------------------------------------

   /**
    * 调整汇兑损益（按科目余额生成调整分录）
    */
   public void adjustExch(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth) throws UserException, Exception {
      //币别
      String strBaseCurrency = "";
      //记账本位币（人民币）
      String strBWB = "CNY";
      //汇率
      double dblExchRate = 0;
      //币别余额
      double dblBalanceSource = 0;
      //记账本位币余额
      double dblBalanceDest = 0;
      //余额
      double dblBalance = 0;
      //汇兑损益
      double dblBalanceExch = 0;
      //备注
      String strRemark = new StringBuffer().append(iYearMonth).append("月末调整汇兑损益").toString();

      //判断该会计月是否存在未记账的凭证
      String strWhereCount = new StringBuffer(" CenterCode='").append(iCenterCode)
                                                              .append("' AND BranchCode='").append(iBranchCode)
                                                              .append("' AND AccBookType='").append(iAccBookType)
                                                              .append("' AND AccBookCode='").append(iAccBookCode)
                                                              .append("' AND YearMonth='").append(iYearMonth)
                                                              .append("' AND VoucherFlag!='4' ").toString();
      // Any main voucher of the period whose VoucherFlag is not '4' aborts with -1167, so
      // adjustments are built only when every voucher of the month has that flag.
      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
      blAccMainVoucher.query(strWhereCount, 0);
      if (blAccMainVoucher.getSize() != 0) {
         throw new UserException(-98, -1167, "BLAccSubVoucher.adjustExch", "存在未记帐的凭证！");
      }

      //取本月末日期
      new StringBuffer(iYearMonth.substring(0, 4)).append("-").append(iYearMonth.substring(4, 6)).append("-01").toString();
      BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
      // The month-end date from BLAccMonthTrace is the date used to look up the exchange rate.
      String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth); //结束日期

      //取外币科目余额
      String strWhere = new StringBuffer(" AccBookType='").append(iAccBookType)
                              .append("' AND AccBookCode='").append(iAccBookCode)
                              .append("' AND CenterCode='").append(iCenterCode)
                              .append("' AND F26='").append(iBranchCode)
                              .append("' AND YearMonth='").append(iYearMonth)
                              .append("' AND Currency!='CNY' AND Currency!='BWB'")
                              .append(" AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ").toString();
      // Reads the branch's foreign-currency detail balances for the month, limited to items
      // starting with 1 or 2 and excluding 2155; the limit 0 disables the row cap. After the loop
      // the rows are merged with flag "111", reordered and described.
      BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
      blAccDetailBalance.query(strWhere, 0);
      for (int i = 0; i<blAccDetailBalance.getSize(); i++) {
         AccDetailBalanceSchema detailSchema = new AccDetailBalanceSchema();
         detailSchema = blAccDetailBalance.getArr(i);
         strBaseCurrency = detailSchema.getCurrency(); //币别

         // The rate converts the balance currency into CNY at month end.
         dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB, strEndDate); //汇率
         dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource())); //币别余额
         dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest())); //记账本位币余额
         // The translated balance is rounded first to eight and then to two places before the
         // recorded CNY balance is subtracted. Example: 1000.00 at 7.1 gives 7100.00, and against
         // a recorded 7050.00 the difference is 50.00.
         dblBalance = Str.round((dblExchRate*dblBalanceSource), 8); //按期末汇率折算后的余额
         dblBalance = Str.round(dblBalance, 2); //余额保留两位小数
         dblBalanceExch = dblBalance - dblBalanceDest;
         // Any nonzero difference, however small, produces a pair of rows; adjustExchManage
         // instead rounds and ignores differences within 0.01.
         if (dblBalanceExch != 0) {
            AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
            AccSubVoucherSchema schema2 = new AccSubVoucherSchema();

            //外币科目分录
            schema1 = evaluate(detailSchema);
            // The foreign row keeps the balance's item, direction, F fields and currency and
            // carries the month-end rate.
            schema1.setExchangeRate(new StringBuffer().append(dblExchRate).toString()); //汇率
            schema1.setRemark(strRemark);

            //汇兑损益科目分录
            schema2 = evaluate(detailSchema);
            // The counter row is in CNY at rate 1.0000 on item 4303 with direction "00".
            schema2.setCurrency(strBWB);
            schema2.setExchangeRate("1.0000"); //汇率
            schema2.setRemark(strRemark);
            schema2.setItemCode("4303");
            schema2.setDirectionIdx("00");

            // A positive difference debits the foreign item and credits 4303; with 50.00 above,
            // DebitDest 50.0 on the balance item and CreditDest 50.0 on 4303.
            if (dblBalanceExch > 0) { /** 借方调整 **/
               schema1.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
               schema2.setCreditSource(new StringBuffer().append(dblBalanceExch).toString());
               schema2.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
            }
            else { /** 贷方调整 **/
               // A negative difference is made positive and booked the other way round: 4303 is
               // debited and the foreign item credited.
               dblBalanceExch = (-1)*dblBalanceExch;
               schema2.setDebitSource(new StringBuffer().append(dblBalanceExch).toString());
               schema2.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
               schema1.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
            }

            // Both rows are appended first and their article arrays afterwards, in the same order,
            // so the indices still line up.
            setArr(schema1);
            setArr(schema2);
            // Each row's articles are derived with the other row's item as the counterpart.
            createRawArticle(schema1, schema2.getItemCode());
            createRawArticle(schema2, schema1.getItemCode());
         }
      }
      //进行凭证整理
      voucherComp("111");
      //调整凭证顺序
      voucherOrder();
      //初始化科目明细
      initItemDetail();
      //获取科目明细
      getItemDetail();
   }

   /**
    * 调整汇率损益
    */
   public void adjustExchManage(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth) throws UserException, Exception {
      //币别
      String strBaseCurrency = "";
      //记账本位币（人民币）
      String strBWB = "CNY";
      //汇率
      double dblExchRate = 0;
      //币别余额
      double dblBalanceSource = 0;
      //记账本位币余额
      double dblBalanceDest = 0;
      //余额
      double dblBalance = 0;
      //汇兑损益
      double dblBalanceExch = 0;
      //备注
      String strRemark = new StringBuffer().append(iYearMonth).append("月末调整汇兑损益").toString();

      //判断该会计月是否存在未记账的凭证
      String strWhereCount = new StringBuffer(" CenterCode='").append(iCenterCode)
                                                              .append("' AND BranchCode='").append(iBranchCode)
                                                              .append("' AND AccBookType='").append(iAccBookType)
                                                              .append("' AND AccBookCode='").append(iAccBookCode)
                                                              .append("' AND YearMonth='").append(iYearMonth)
                                                              .append("' AND VoucherFlag!='4' ").toString();
      // Same precondition as adjustExch: no main voucher of the period may have a VoucherFlag
      // other than '4'.
      BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
      blAccMainVoucher.query(strWhereCount, 0);
      if (blAccMainVoucher.getSize() != 0) {
         throw new UserException(-98, -1167, "BLAccSubVoucher.adjustExch", "存在未记帐的凭证！");
      }

      //取本月末日期
      new StringBuffer(iYearMonth.substring(0, 4)).append("-").append(iYearMonth.substring(4, 6)).append("-01").toString();
      BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
      String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth); //结束日期

      //取外币科目余额
      String strWhere = new StringBuffer(" AccBookType='").append(iAccBookType)
                              .append("' AND AccBookCode='").append(iAccBookCode)
                              .append("' AND CenterCode='").append(iCenterCode)
                              .append("' AND F26='").append(iBranchCode)
                              .append("' AND YearMonth='").append(iYearMonth)
                              .append("' AND Currency!='CNY' AND Currency!='BWB'")
                              .append(" AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ").toString();
      BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
      blAccDetailBalance.query(strWhere, 0);
      // Each balance is handled at detail level, or split per article balance when the item has
      // article definitions.
      for (int i = 0; i<blAccDetailBalance.getSize(); i++) {
         
         DBAccItemArticle dbAccItemArticle = null;
         BLAccArticleBalance blAccArticleBalance = null;
         AccArticleBalanceSchema accArticleBalanceSchema = null;
         String strWhere01 = "";
         String strWhere02 = "";
         String strDirectionIdx01 = "";
         String strDirectionIdx02 = "";
         String[] arrItemArticle = null;
         
         // Both filters are rebuilt on every iteration, so the conditions appended below do not
         // pile up across balances.
         strWhere01 = new StringBuffer(" AccBookType='").append(iAccBookType)
                               .append("' AND AccBookCode='").append(iAccBookCode)
                               .append("' AND CenterCode='").append(iCenterCode)
                               .append("' AND ValidStatus='1' ").toString();
         
         strWhere02 = new StringBuffer(" AccBookType='").append(iAccBookType)
                               .append("' AND AccBookCode='").append(iAccBookCode)
                               .append("' AND CenterCode='").append(iCenterCode)
                               .append("' AND YearMonth='").append(iYearMonth)
                               .append("' ").toString();
         
         strDirectionIdx01 = "";
         strDirectionIdx02 = "";
         
         AccDetailBalanceSchema detailSchema = new AccDetailBalanceSchema();
         detailSchema = blAccDetailBalance.getArr(i);
         strBaseCurrency = detailSchema.getCurrency(); //币别

         dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB, strEndDate); //汇率
         dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource())); //币别余额
         dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest())); //记账本位币余额
         dblBalance = Str.round((dblExchRate*dblBalanceSource), 8); //按期末汇率折算后的余额
         dblBalance = Str.round(dblBalance, 2); //余额保留两位小数
         // The difference is rounded to two places and only values beyond ±0.01 are booked, so a
         // difference of exactly 0.01 is skipped.
         dblBalanceExch = Str.round((dblBalance-dblBalanceDest), 2); //余额保留两位小数
         //调整后损益
         if (dblBalanceExch > 0.01 || dblBalanceExch < -0.01) {

            if (detailSchema.getDirectionIdx().equals("00")) {
               strDirectionIdx01 = detailSchema.getItemCode();
               strDirectionIdx02 = new StringBuffer().append(detailSchema.getItemCode()).append("/").toString();
            }
            else {
               strDirectionIdx01 = new StringBuffer().append(detailSchema.getItemCode())
                                          .append("/").append(detailSchema.getDirectionIdx()).toString();
               strDirectionIdx02 = new StringBuffer().append(detailSchema.getItemCode())
                                          .append("/").append(detailSchema.getDirectionIdx()).toString();               
            }
            strWhere01 = new StringBuffer(strWhere01).append(" AND DirectionIdx='").append(strDirectionIdx01)
                                                            .append("' ").toString();
            
            dbAccItemArticle = new DBAccItemArticle();
            // The number of valid article definitions for the key picks the case: none, exactly
            // one, or several.
            int intCount = dbAccItemArticle.getCount(strWhere01);
            // Items without definitions, and 1001 and 1002 always, get a single pair for the whole
            // balance.
            if (intCount == 0 || detailSchema.getItemCode().equals("1001") || detailSchema.getItemCode().equals("1002")) {
               
               AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
               AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
               
               //外币科目分录
               schema1.setAccBookType(detailSchema.getAccBookType());
               schema1.setAccBookCode(detailSchema.getAccBookCode());
               schema1.setCenterCode(detailSchema.getCenterCode());
               schema1.setYearMonth(detailSchema.getYearMonth());
               schema1.setRemark(strRemark);
               schema1.setItemCode(detailSchema.getItemCode());
               schema1.setDirectionIdx(detailSchema.getDirectionIdx());
               schema1.setDirectionOther("");
               schema1.setCurrency(detailSchema.getCurrency());
               schema1.setExchangeRate(new StringBuffer().append(dblExchRate).toString()); //汇率

               //汇兑损益科目分录
               schema2.setAccBookType(detailSchema.getAccBookType());
               schema2.setAccBookCode(detailSchema.getAccBookCode());
               schema2.setCenterCode(detailSchema.getCenterCode());
               schema2.setYearMonth(detailSchema.getYearMonth());
               schema2.setRemark(strRemark);
               schema2.setItemCode("4303");
               schema2.setDirectionIdx("00");
               // For center "00000000" the 4303 row carries DirectionOther "BM070000/"; for other
               // centers it is empty.
               if (iCenterCode.equals("00000000")) {
                  schema2.setDirectionOther("BM070000/");
               }
               else {
                  schema2.setDirectionOther("");
               }
               schema2.setCurrency(strBWB);
               schema2.setExchangeRate("1.0000"); //汇率
               
               // Booking follows adjustExch: a positive difference debits the foreign item and
               // credits 4303, a negative one does the reverse.
               if (dblBalanceExch > 0) { /** 借方调整 **/
                  schema1.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                  schema2.setCreditSource(new StringBuffer().append(dblBalanceExch).toString());
                  schema2.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
               }
               else { /** 贷方调整 **/
                  dblBalanceExch = (-1)*dblBalanceExch;
                  schema2.setDebitSource(new StringBuffer().append(dblBalanceExch).toString());
                  schema2.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                  schema1.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
               }
               
               //处理schema1
               setArr(schema1);
               // setItemArticle follows each setArr directly, keeping rows and arrays paired.
               arrItemArticle = new String[5];
               arrItemArticle[0] = strDirectionIdx01;
               // 1001 and 1002 rows get the article "XJ09"; other items get an empty article.
               if (detailSchema.getItemCode().equals("1001") || detailSchema.getItemCode().equals("1002")) {
                  arrItemArticle[1] = "XJ09";
               }
               else {
                  arrItemArticle[1] = "";
               }
               setItemArticle(arrItemArticle);

               //处理schema2
               setArr(schema2);
               arrItemArticle = new String[5];
               arrItemArticle[0] = "4303";
               if (iCenterCode.equals("00000000")) {
                  arrItemArticle[1] = "BM070000";
               }
               else {
                  arrItemArticle[1] = "";
               }
               setItemArticle(arrItemArticle);
            }
            else if (intCount == 1 && !detailSchema.getItemCode().equals("1001") && !detailSchema.getItemCode().equals("1002")) {

               // With one definition, the article balances whose DirectionOther is '1' are read
               // for the key and currency, and each gets its own pair.
               strWhere02 = new StringBuffer(strWhere02).append(" AND DirectionIdx='").append(strDirectionIdx02)
                                                               .append("' AND Currency='").append(detailSchema.getCurrency())
                                                               .append("' AND DirectionOther='1' ").toString(); 
               blAccArticleBalance = new BLAccArticleBalance();
               blAccArticleBalance.query(strWhere02);
               for (int j = 0; j<blAccArticleBalance.getSize(); j++) {
                  
                  AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
                  AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
                  accArticleBalanceSchema = new AccArticleBalanceSchema();
                  
                  accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                  
                  // Each article balance is converted separately. Here the difference is not
                  // rounded and has no threshold, so a zero difference still creates a pair
                  // through the credit branch with zero amounts.
                  dblBalanceSource = Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getBalanceSource())); //币别余额
                  dblBalanceDest = Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getBalanceDest())); //记账本位币余额
                  dblBalance = Str.round((dblExchRate*dblBalanceSource), 8); //按期末汇率折算后的余额
                  dblBalance = Str.round(dblBalance, 2); //余额保留两位小数
                  dblBalanceExch = dblBalance - dblBalanceDest;

                  //外币科目分录
                  schema1.setAccBookType(detailSchema.getAccBookType());
                  schema1.setAccBookCode(detailSchema.getAccBookCode());
                  schema1.setCenterCode(detailSchema.getCenterCode());
                  schema1.setYearMonth(detailSchema.getYearMonth());
                  schema1.setRemark(strRemark);
                  schema1.setItemCode(detailSchema.getItemCode());
                  schema1.setDirectionIdx(detailSchema.getDirectionIdx());
                  // The article code plus a slash becomes the foreign row's DirectionOther, and
                  // the article array holds the same code.
                  schema1.setDirectionOther(new StringBuffer().append(accArticleBalanceSchema.getArticleCode()).append("/").toString());
                  schema1.setCurrency(detailSchema.getCurrency());
                  schema1.setExchangeRate(new StringBuffer().append(dblExchRate).toString()); //汇率

                  //汇兑损益科目分录
                  schema2.setAccBookType(detailSchema.getAccBookType());
                  schema2.setAccBookCode(detailSchema.getAccBookCode());
                  schema2.setCenterCode(detailSchema.getCenterCode());
                  schema2.setYearMonth(detailSchema.getYearMonth());
                  schema2.setRemark(strRemark);
                  schema2.setItemCode("4303");
                  schema2.setDirectionIdx("00");
                  if (iCenterCode.equals("00000000")) {
                     schema2.setDirectionOther("BM070000/");
                  }
                  else {
                     schema2.setDirectionOther("");
                  }
                  schema2.setCurrency(strBWB);
                  schema2.setExchangeRate("1.0000"); //汇率
                  
                  if (dblBalanceExch > 0) { /** 借方调整 **/
                     schema1.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setCreditSource(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
                  }
                  else { /** 贷方调整 **/
                     dblBalanceExch = (-1)*dblBalanceExch;
                     schema2.setDebitSource(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                     schema1.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
                  }
                  
                  //处理schema1
                  setArr(schema1);
                  arrItemArticle = new String[5];
                  arrItemArticle[0] = strDirectionIdx01;
                  arrItemArticle[1] = accArticleBalanceSchema.getArticleCode();
                  setItemArticle(arrItemArticle);

                  //处理schema2
                  setArr(schema2);
                  arrItemArticle = new String[5];
                  arrItemArticle[0] = "4303";
                  if (iCenterCode.equals("00000000")) {
                     arrItemArticle[1] = "BM070000";
                  }
                  else {
                     arrItemArticle[1] = "";
                  }
                  setItemArticle(arrItemArticle);
               }
            }
            else if (intCount > 1) {
               
               // With several definitions, the article balances whose ArticleCode is '1' are read;
               // their DirectionOther holds the article codes joined with slashes.
               strWhere02 = new StringBuffer(strWhere02).append(" AND DirectionIdx='").append(strDirectionIdx02)
                                                               .append("' AND Currency='").append(detailSchema.getCurrency())
                                                               .append("' AND ArticleCode='1' ").toString(); 
               blAccArticleBalance = new BLAccArticleBalance();
               blAccArticleBalance.query(strWhere02);
               for (int j = 0; j<blAccArticleBalance.getSize(); j++) {

                  AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
                  AccSubVoucherSchema schema2 = new AccSubVoucherSchema();
                  accArticleBalanceSchema = new AccArticleBalanceSchema();
                  
                  accArticleBalanceSchema = blAccArticleBalance.getArr(j);
                  
                  dblBalanceSource = Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getBalanceSource())); //币别余额
                  dblBalanceDest = Double.parseDouble(Str.chgStrZero(accArticleBalanceSchema.getBalanceDest())); //记账本位币余额
                  dblBalance = Str.round((dblExchRate*dblBalanceSource), 8); //按期末汇率折算后的余额
                  dblBalance = Str.round(dblBalance, 2); //余额保留两位小数
                  dblBalanceExch = dblBalance - dblBalanceDest;

                  //外币科目分录
                  schema1.setAccBookType(detailSchema.getAccBookType());
                  schema1.setAccBookCode(detailSchema.getAccBookCode());
                  schema1.setCenterCode(detailSchema.getCenterCode());
                  schema1.setYearMonth(detailSchema.getYearMonth());
                  schema1.setRemark(strRemark);
                  schema1.setItemCode(detailSchema.getItemCode());
                  schema1.setDirectionIdx(detailSchema.getDirectionIdx());
                  schema1.setDirectionOther(accArticleBalanceSchema.getDirectionOther());
                  schema1.setCurrency(detailSchema.getCurrency());
                  schema1.setExchangeRate(new StringBuffer().append(dblExchRate).toString()); //汇率

                  //汇兑损益科目分录
                  schema2.setAccBookType(detailSchema.getAccBookType());
                  schema2.setAccBookCode(detailSchema.getAccBookCode());
                  schema2.setCenterCode(detailSchema.getCenterCode());
                  schema2.setYearMonth(detailSchema.getYearMonth());
                  schema2.setRemark(strRemark);
                  schema2.setItemCode("4303");
                  schema2.setDirectionIdx("00");
                  if (iCenterCode.equals("00000000")) {
                     schema2.setDirectionOther("BM070000/");
                  }
                  else {
                     schema2.setDirectionOther("");
                  }
                  schema2.setCurrency(strBWB);
                  schema2.setExchangeRate("1.0000"); //汇率

                  if (dblBalanceExch > 0) { /** 借方调整 **/
                     schema1.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setCreditSource(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
                  }
                  else { /** 贷方调整 **/
                     dblBalanceExch = (-1)*dblBalanceExch;
                     schema2.setDebitSource(new StringBuffer().append(dblBalanceExch).toString());
                     schema2.setDebitDest(new StringBuffer().append(dblBalanceExch).toString());
                     schema1.setCreditDest(new StringBuffer().append(dblBalanceExch).toString());
                  }
                  
                  //处理schema1
                  setArr(schema1);
                  arrItemArticle = new String[5];
                  arrItemArticle[0] = strDirectionIdx01;

                  String[] arrItemArticle01 = null;
                  // The DirectionOther parts fill slots 1 onward, so more than four parts would
                  // overflow the five-slot array. Example: "XZ0101/BM010100/" fills slots 1 and 2.
                  arrItemArticle01 = accArticleBalanceSchema.getDirectionOther().split("/");
                  for (int n=0; n<arrItemArticle01.length; n++) {
                     arrItemArticle[n+1] = arrItemArticle01[n];
                  }
                  setItemArticle(arrItemArticle);

                  //处理schema2
                  setArr(schema2);
                  arrItemArticle = new String[5];
                  arrItemArticle[0] = "4303";
                  if (iCenterCode.equals("00000000")) {
                     arrItemArticle[1] = "BM070000";
                  }
                  else {
                     arrItemArticle[1] = "";
                  }
                  setItemArticle(arrItemArticle);
               }
            }
         }
      }
      //进行凭证整理
      voucherComp("111");
      //调整凭证顺序
      voucherOrder();
      //初始化科目明细
      initItemDetail();
      //获取科目明细
      getItemDetail();
   }

  // 由明细余额生成子凭证
  public AccSubVoucherSchema evaluate(AccDetailBalanceSchema
                                      iAccDetailBalanceSchema) throws Exception {
    // Copies the balance's keys, item, F01 to F30, DirectionIdx and currency; amounts, rate,
    // remark, VoucherNo and SuffixNo are left as a new schema has them, for the caller to set.
    AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();

    tAccSubVoucherSchema.setCenterCode(iAccDetailBalanceSchema.getCenterCode());
    tAccSubVoucherSchema.setAccBookType(iAccDetailBalanceSchema.
                                        getAccBookType());
    tAccSubVoucherSchema.setAccBookCode(iAccDetailBalanceSchema.
                                        getAccBookCode());
    tAccSubVoucherSchema.setYearMonth(iAccDetailBalanceSchema.getYearMonth());
    tAccSubVoucherSchema.setItemCode(iAccDetailBalanceSchema.getItemCode());
    // 将原本数据copy
    tAccSubVoucherSchema.setF01(iAccDetailBalanceSchema.getF01());
    tAccSubVoucherSchema.setF02(iAccDetailBalanceSchema.getF02());
    tAccSubVoucherSchema.setF03(iAccDetailBalanceSchema.getF03());
    tAccSubVoucherSchema.setF04(iAccDetailBalanceSchema.getF04());
    tAccSubVoucherSchema.setF05(iAccDetailBalanceSchema.getF05());
    tAccSubVoucherSchema.setF06(iAccDetailBalanceSchema.getF06());
    tAccSubVoucherSchema.setF07(iAccDetailBalanceSchema.getF07());
    tAccSubVoucherSchema.setF08(iAccDetailBalanceSchema.getF08());
    tAccSubVoucherSchema.setF09(iAccDetailBalanceSchema.getF09());
    tAccSubVoucherSchema.setF10(iAccDetailBalanceSchema.getF10());
    tAccSubVoucherSchema.setF11(iAccDetailBalanceSchema.getF11());
    tAccSubVoucherSchema.setF12(iAccDetailBalanceSchema.getF12());
    tAccSubVoucherSchema.setF13(iAccDetailBalanceSchema.getF13());
    tAccSubVoucherSchema.setF14(iAccDetailBalanceSchema.getF14());
    tAccSubVoucherSchema.setF15(iAccDetailBalanceSchema.getF15());
    tAccSubVoucherSchema.setF16(iAccDetailBalanceSchema.getF16());
    tAccSubVoucherSchema.setF17(iAccDetailBalanceSchema.getF17());
    tAccSubVoucherSchema.setF18(iAccDetailBalanceSchema.getF18());
    tAccSubVoucherSchema.setF19(iAccDetailBalanceSchema.getF19());
    tAccSubVoucherSchema.setF20(iAccDetailBalanceSchema.getF20());
    tAccSubVoucherSchema.setF21(iAccDetailBalanceSchema.getF21());
    tAccSubVoucherSchema.setF22(iAccDetailBalanceSchema.getF22());
    tAccSubVoucherSchema.setF23(iAccDetailBalanceSchema.getF23());
    tAccSubVoucherSchema.setF24(iAccDetailBalanceSchema.getF24());
    tAccSubVoucherSchema.setF25(iAccDetailBalanceSchema.getF25());
    tAccSubVoucherSchema.setF26(iAccDetailBalanceSchema.getF26());
    tAccSubVoucherSchema.setF27(iAccDetailBalanceSchema.getF27());
    tAccSubVoucherSchema.setF28(iAccDetailBalanceSchema.getF28());
    tAccSubVoucherSchema.setF29(iAccDetailBalanceSchema.getF29());
    tAccSubVoucherSchema.setF30(iAccDetailBalanceSchema.getF30());

    tAccSubVoucherSchema.setDirectionIdx(iAccDetailBalanceSchema.
                                         getDirectionIdx());
    tAccSubVoucherSchema.setCurrency(iAccDetailBalanceSchema.getCurrency());
    return tAccSubVoucherSchema;
  }

  // 重分段
  public void setSegmentCol() throws Exception {
    // Rebuilds code and name pairs like getItemDetail(), but the name starts empty rather than
    // with the item name, so names begin with a slash, such as "/V1/" for one filled segment.
    new DBAccItemDefine();
    DBAccMainDirection tDBAccMainDirection = new DBAccMainDirection();
    DBAccSubDirection tDBAccSubDirection = new DBAccSubDirection();
    DBAccSegmentValue tDBAccSegmentValue = new DBAccSegmentValue();
    AccSubVoucherSchema tAccSubVoucherSchema = new AccSubVoucherSchema();

    String tTemp = "";
    String tDirectionCode = "";
    String tItemCode = "";
    String tItemCodeTemp = "";
    int tAddress = 0;

    String tItemName = "";
    String[] tItemDetail = new String[2];

    try {
      for (int i = 0; i < getSize(); i++) {
        tAccSubVoucherSchema = getArr(i);
        tItemCode = tAccSubVoucherSchema.getItemCode();
        tItemName = "";
        // Finds the direction code for level "1", then the sub-direction definition of the row's
        // item, as getItemDetail() does.
        tDirectionCode = tDBAccMainDirection.getDirectionCode(
            tAccSubVoucherSchema.getAccBookType(),
            tAccSubVoucherSchema.getAccBookCode(),
            tAccSubVoucherSchema.getCenterCode(),
            "1");
        tDBAccSubDirection.getInfo(tAccSubVoucherSchema.getAccBookType(),
                                   tAccSubVoucherSchema.getAccBookCode(),
                                   tAccSubVoucherSchema.getCenterCode(),
                                   tDirectionCode, tAccSubVoucherSchema.
                                   getItemCode());

        // Pass 0 walks DirectionIdx, with "00" read as empty, and pass 1 walks DirectionOther.
        for (int j = 0; j < 2; j++) {
          if (j == 0) {
            tTemp = tDBAccSubDirection.getDirectionIdx();
            if (tTemp.equals("00")) {
              tTemp = "";
            }
          }
          if (j == 1) {
            tTemp = tDBAccSubDirection.getDirectionOther();
          }
          // 依次取出以"/"分隔的段列，段列首字符之后为其序号
          while ( (tAddress = tTemp.indexOf("/")) >= 0) {
            int tEnd = tTemp.length();
            // The segment number is the text between the first character and the slash, parsed as
            // an int.
            int tSegmentNo = Integer.parseInt(tTemp.substring(1, tAddress));
            switch (tSegmentNo) {
              case 1:
                tItemCodeTemp = tAccSubVoucherSchema.getF01();
                break;
              case 2:
                tItemCodeTemp = tAccSubVoucherSchema.getF02();
                break;
              case 3:
                tItemCodeTemp = tAccSubVoucherSchema.getF03();
                break;
              case 4:
                tItemCodeTemp = tAccSubVoucherSchema.getF04();
                break;
              case 5:
                tItemCodeTemp = tAccSubVoucherSchema.getF05();
                break;
              case 6:
                tItemCodeTemp = tAccSubVoucherSchema.getF06();
                break;
              case 7:
                tItemCodeTemp = tAccSubVoucherSchema.getF07();
                break;
              case 8:
                tItemCodeTemp = tAccSubVoucherSchema.getF08();
                break;
              case 9:
                tItemCodeTemp = tAccSubVoucherSchema.getF09();
                break;
              case 10:
                tItemCodeTemp = tAccSubVoucherSchema.getF10();
                break;
              case 11:
                tItemCodeTemp = tAccSubVoucherSchema.getF11();
                break;
              case 12:
                tItemCodeTemp = tAccSubVoucherSchema.getF12();
                break;
              case 13:
                tItemCodeTemp = tAccSubVoucherSchema.getF13();
                break;
              case 14:
                tItemCodeTemp = tAccSubVoucherSchema.getF14();
                break;
              case 15:
                tItemCodeTemp = tAccSubVoucherSchema.getF15();
                break;
              case 16:
                tItemCodeTemp = tAccSubVoucherSchema.getF16();
                break;
              case 17:
                tItemCodeTemp = tAccSubVoucherSchema.getF17();
                break;
              case 18:
                tItemCodeTemp = tAccSubVoucherSchema.getF18();
                break;
              case 19:
                tItemCodeTemp = tAccSubVoucherSchema.getF19();
                break;
              case 20:
                tItemCodeTemp = tAccSubVoucherSchema.getF20();
                break;
              case 21:
                tItemCodeTemp = tAccSubVoucherSchema.getF21();
                break;
              case 22:
                tItemCodeTemp = tAccSubVoucherSchema.getF22();
                break;
              case 23:
                tItemCodeTemp = tAccSubVoucherSchema.getF23();
                break;
              case 24:
                tItemCodeTemp = tAccSubVoucherSchema.getF24();
                break;
              case 25:
                tItemCodeTemp = tAccSubVoucherSchema.getF25();
                break;
              case 26:
                tItemCodeTemp = tAccSubVoucherSchema.getF26();
                break;
              case 27:
                tItemCodeTemp = tAccSubVoucherSchema.getF27();
                break;
              case 28:
                tItemCodeTemp = tAccSubVoucherSchema.getF28();
                break;
              case 29:
                tItemCodeTemp = tAccSubVoucherSchema.getF29();
                break;
              case 30:
                tItemCodeTemp = tAccSubVoucherSchema.getF30();
                break;
            }
            // Only non-empty field values add a code part and a looked-up value name.
            if (!tItemCodeTemp.trim().equals("")) {
              tItemCode = tItemCode.trim() + "/" + tItemCodeTemp.trim();

              tDBAccSegmentValue.getInfo(tAccSubVoucherSchema.getAccBookType(),
                                         tAccSubVoucherSchema.getCenterCode(),
                                         tAccSubVoucherSchema.getItemCode(),
                                         tTemp.substring(0, tAddress),
                                         tItemCodeTemp);

              tItemName = tItemName.trim() + "/" +
                  tDBAccSegmentValue.getValueName().trim();
            }
            // Moves past the processed segment and its slash.
            tTemp = tTemp.substring(tAddress + 1, tEnd);
          }
        }
        // A trailing slash is added when any segment was appended, so item 4101 with F03 "11"
        // gives code "4101/11/" and a name of the form "/V/".
        if (tItemCode.indexOf("/") >= 0) {
          tItemCode = tItemCode.trim() + "/";
          tItemName = tItemName.trim() + "/";
        }
        tItemDetail[0] = tItemCode;
        tItemDetail[1] = tItemName;
        // Appends to arrayList; calling initItemDetail first rebuilds the list instead of
        // extending it.
        setItemDetail(i, tItemDetail);
      }
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 正反向轧差，其实只是进行正向轧差
   * @throws Exception
   */
  public void balanceSub() throws Exception {

    AccSubVoucherSchema pAccSubVoucherSchema1 = null;

    double tDebitSum = 0;
    double tCreditSum = 0;
    boolean tFlag = false;

    // Sums DebitDest and CreditDest of all rows; both totals are rounded to two places before they
    // are compared.
    for (int j = 0; j < getSize(); j++) {
        tDebitSum = tDebitSum + Double.parseDouble(getArr(j).getDebitDest());
        tCreditSum += Double.parseDouble(getArr(j).getCreditDest());
     }

    tDebitSum = Str.round(tDebitSum, 2);
    tCreditSum = Str.round(tCreditSum, 2);

    // Balanced totals return without any change.
    if (tDebitSum != tCreditSum) {
      String tLocalCurrency = "CNY";
      //判断是否含有外币
      for (int i = 1; i < getSize(); i++) {
        // Scans from index 1 for a currency other than CNY, so row 0's currency is not examined;
        // with only CNY rows the method returns without adding anything.
        if (!getArr(i).getCurrency().equals(tLocalCurrency)) {
          tFlag = true;
          break;
        }
      }

      if (!tFlag) {
        return;
      }
      //的确存在外币
      pAccSubVoucherSchema1 = new AccSubVoucherSchema();
      // The new row copies every field of the last row through setSchema, then becomes a CNY row
      // on item 4303 with rate 1 and direction "00".
      pAccSubVoucherSchema1.setSchema(getArr(getSize() - 1));
      pAccSubVoucherSchema1.setCurrency("CNY");
      pAccSubVoucherSchema1.setExchangeRate("1");

      pAccSubVoucherSchema1.setItemCode("4303");
      pAccSubVoucherSchema1.setDirectionIdx("00");
      pAccSubVoucherSchema1.setRemark("调整汇兑损益差");

      // The difference goes on the short side: debits of 1000.00 against credits of 999.98 add a
      // credit of about 0.02, written as raw double text without rounding.
      if (tDebitSum - tCreditSum > 0) {
        pAccSubVoucherSchema1.setDebitSource("0");
        pAccSubVoucherSchema1.setDebitDest("0");
        pAccSubVoucherSchema1.setCreditSource(tDebitSum - tCreditSum + "");
        pAccSubVoucherSchema1.setCreditDest(tDebitSum - tCreditSum + "");
      }
      else {
        pAccSubVoucherSchema1.setDebitSource(tCreditSum - tDebitSum + "");
        pAccSubVoucherSchema1.setDebitDest(tCreditSum - tDebitSum + "");
        pAccSubVoucherSchema1.setCreditSource("0");
        pAccSubVoucherSchema1.setCreditDest("0");
      }

      // The row is appended without an article array, so itemArticleVector gains no entry for it.
      setArr(pAccSubVoucherSchema1);
    }
  }
	
	/**
	 * 计提营业税、城建税及教育费附加，生成对应的科目凭证
	 * @param iAccBookType
	 * @param iAccBookCode
	 * @param iCenterCode
	 * @param iBranchCode
	 * @param iYearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void autoCreateTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth)
	throws UserException,Exception
	{
		// Appends business tax, city tax and education surcharge rows computed from the month's
		// 4101 revenue per XZ article; rows already in schemas are kept.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String[] arrItemArticle = null;
		try{
			String strWherePart = "";
			strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
			.append(" AND CenterCode='").append(iCenterCode).append("'")
			.append(" AND YearMonth='").append(iYearMonth).append("'")
			.append(" AND AccBookType='").append(iAccBookType).append("'")
			.append(" AND AccBookCode='").append(iAccBookCode).append("'").toString();
			
			strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
			.append(" AND CenterCode='").append(iCenterCode).append("'")
			.append(" AND YearMonth='").append(iYearMonth).append("'")
			.append(" AND AccBookType='").append(iAccBookType).append("'")
			.append(" AND AccBookCode='").append(iAccBookCode).append("' ").toString();
			
			//先把null值更新为0
			this.updateBySQL(strSQL1);
			// Both null-to-zero updates commit on their own before the revenue query runs, so
			// SUM(A.CreditDest-A.DebitDest) finds no NULL amounts.
			this.updateBySQL(strSQL2);
	
			// Revenue per article is 4101 credit minus debit, joined to AccVoucherArticle on all
			// six keys and limited to article codes starting with XZ and F26 values starting with
			// the branch.
			strSQL = new StringBuffer("SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,")
					.append("A.ItemCode,B.ArticleCode AS DirectionOther, A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode")
					.append(" FROM AccSubVoucher A,AccVoucherArticle B")
					.append(" WHERE A.CenterCode=B.CenterCode AND A.AccBookType=B.AccBookType")
					.append(" AND A.AccBookCode=B.AccBookCode AND A.YearMonth=B.YearMonth")
					.append(" AND A.VoucherNo=B.VoucherNo")
					.append(" AND A.SuffixNo=B.SuffixNo")
					.append(" AND A.CenterCode='").append(iCenterCode).append("'")
					.append(" AND A.YearMonth='").append(iYearMonth).append("'")
					.append(" AND A.AccBookType='").append(iAccBookType).append("'")
					.append(" AND A.AccBookCode='").append(iAccBookCode).append("'")
					.append(" AND A.F26 LIKE '").append(iBranchCode).append("%'")
					.append(" AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' ")

					.append(" GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode")
					.append(" ORDER BY A.ItemCode,B.ArticleCode").toString();
			ResultSet resultSet = dbpool.query(strSQL);
			AccSubVoucherSchema schema = null;
			Vector schemasTemp = new Vector();
			//将查询结果保存到schemasTemp中去
			while(resultSet.next()){
				schema = new AccSubVoucherSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setYearMonth(resultSet.getString("YearMonth"));
				schema.setAccBookType(resultSet.getString("AccBookType"));
				schema.setAccBookCode(resultSet.getString("AccBookCode"));
				// An empty branch code is replaced by the first row's center code, which then
				// holds for every row.
				if(iBranchCode.equals("")){
					//管理机构代码不能为空,为空则设置为产生月结凭证的中心机构
					iBranchCode = schema.getCenterCode();
				}
				schema.setF26(iBranchCode);
				schema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());
				// A NULL sum is read as 0 and written as "0.0"; such rows are skipped later.
				schema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());
				schema.setDirectionOther(resultSet.getString("DirectionOther"));
				schemasTemp.add(schema);
			}
			resultSet.close();
			//免征营业税的税目代码
			String[] arrFreeTaxXZ = null;;
			arrFreeTaxXZ = new String[1];
			// Articles listed here are exempt and produce no tax rows; the comparison is on the
			// whole article code.
			arrFreeTaxXZ[0] = "XZ1002";
			boolean bFreeFlag = false;
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee06 = 0;
			//构建营业税凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				// Rows with zero revenue add nothing.
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					// The flag is reset before continuing, so the next row is checked afresh.
					bFreeFlag = false;
					continue;
				}
				// One debit row per taxable article on 4441/01/01/ at 5% of its revenue, while
				// dblFee06 collects the taxable revenue: 10000 and 4000 give debits of 500 and 200
				// and a total of 14000. Generated rows set only item, direction, remark, currency,
				// rate and amounts; book, center and month fields stay unset.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("营业税金").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//营业税=收入*5%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//营业税=收入*5%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*Double.parseDouble(tempSchema.getCreditDest())).toString());
				//累加收入合计
				dblFee06 = dblFee06 + Double.parseDouble(tempSchema.getCreditDest());
				// The row is appended, followed by its article array with the article code in slot
				// 1.
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/01/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交税金－营业税的数目
			if(dblFee06 != 0){
				// The credit side is a single 2146 row at 5% of the total taxable revenue, 700 in
				// the example.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
					.append("营业税金").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交税金=收入合计*5%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/01/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
			//构建城建税凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				// The city tax pass repeats the same filters. dblFee06 is not added to again, so
				// the credit row below uses the same total.
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					bFreeFlag = false;
					continue;
				}
				// City tax is revenue × 0.05 × 0.07 per article on 4441/01/02/, about 35 for
				// 10000; amounts are written as raw double text and may show floating-point
				// digits.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/02/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("城建税").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//应交城建税=应交营业税*7%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*0.07*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//应交城建税=应交营业税*7%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*0.07*Double.parseDouble(tempSchema.getCreditDest())).toString());
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/02/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交税金－城建税的数目
			if(dblFee06 != 0){
				// The 2146/02/ credit totals the city tax: 14000 × 0.07 × 0.05, about 49 in the
				// example.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2146");
				accSubVoucherSchema.setDirectionIdx("02/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("城建税").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.07*0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交城建税=收入合计*5%*7%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.07*0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2146/02/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
			//构建教育费附加凭证
			for(int j = 0;j<schemasTemp.size()&&schemasTemp.size()!=0;j++){
				tempSchema = new AccSubVoucherSchema();
				tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				if(Double.parseDouble(tempSchema.getCreditDest())==0){
					continue;
				}
				for(int i = 0;i<arrFreeTaxXZ.length;i++){	
					if(tempSchema.getDirectionOther().equals(arrFreeTaxXZ[i])){
						bFreeFlag = true;	
						break;
					}	
				}
				//如果是免税的，则忽略该记录
				if(bFreeFlag){
					bFreeFlag = false;
					continue;
				}
				// The education surcharge is revenue × 0.05 × 0.03 on 4441/01/03/, about 15 for
				// 10000.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("4441");
				accSubVoucherSchema.setDirectionIdx("01/03/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
						.append("教育费附加").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				
				accSubVoucherSchema.setCreditSource("0.0");
				//应交教育费附加＝应交营业税*3%
				accSubVoucherSchema.setDebitSource(new StringBuffer()
						.append(0.05*0.03*Double.parseDouble(tempSchema.getCreditDest())).toString());
				accSubVoucherSchema.setCreditDest("0.0");
				//应交教育费附加＝应交营业税*3%
				accSubVoucherSchema.setDebitDest(new StringBuffer()
						.append(0.05*0.03*Double.parseDouble(tempSchema.getCreditDest())).toString());
				this.setArr(accSubVoucherSchema);
				arrItemArticle = new String[5];
				arrItemArticle[0] = "4441/01/03/";
				arrItemArticle[1] = tempSchema.getDirectionOther();
				this.setItemArticle(arrItemArticle);
		}
			//创建一条记录，为应交教育费附加的数目
			if(dblFee06 != 0){
				// The 2149/01/ credit totals the surcharge over all taxable revenue.
				accSubVoucherSchema = new AccSubVoucherSchema();
				accSubVoucherSchema.setItemCode("2149");
				accSubVoucherSchema.setDirectionIdx("01/");
				accSubVoucherSchema.setRemark(new StringBuffer("计提").append(iYearMonth)
					.append("教育费附加").toString());
				accSubVoucherSchema.setCurrency("CNY");
				accSubVoucherSchema.setExchangeRate("1.0");
				accSubVoucherSchema.setDebitSource("0.0");
				accSubVoucherSchema.setCreditSource(new StringBuffer()
					.append(0.03*0.05*dblFee06).toString());
				accSubVoucherSchema.setDebitDest("0.0");
				//应交教育费附加=收入合计*5%*3%
				accSubVoucherSchema.setCreditDest(new StringBuffer()
						.append(0.03*0.05*dblFee06).toString());
				this.setArr(accSubVoucherSchema);	
				arrItemArticle = new String[5];
				arrItemArticle[0] = "2149/01/";
				arrItemArticle[1] = "";
				this.setItemArticle(arrItemArticle);
			}
		}catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		}catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	//计提营业税
	public void autoCreateTaxManange(String iAccBookType, String iAccBookCode, String iCenterCode,
            String iBranchCode,String iYearMonth)
    throws UserException, Exception{

		//开启数据库链接
		DbPool dbpool = new DbPool();
		// Same three taxes as autoCreateTax, but the revenue is grouped by the full
		// DirectionOther, F05 and F28 of 4101 rows without the article join, and the article codes
		// are cut out of DirectionOther.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		String strSQL1 = "";
		String strSQL2 = "";
		String strSQL = "";
		String[] arrItemArticle = null;

		try{

		 String strWherePart = "";
		 // Quotes in the parameters are doubled with quoteLiteral before the values go into the
		 // SQL.
		 strSQL1 =
				 "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
				 + "WHERE DebitDest IS NULL  AND CenterCode='"
				 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
				 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'";
		 strSQL2 =
				 "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
				 + "WHERE CreditDest IS NULL  AND CenterCode='"
				 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
				 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' ";
		 //更新借方金额
	     updateBySQL(strSQL1);
	     //更新贷方金额
		 updateBySQL(strSQL2);


		 //提取当前导入的主营业务数据
		  strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
				 + " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
				 + " FROM AccSubVoucher "
				 + " WHERE AccBookType='"+quoteLiteral(iAccBookType)+"' AND AccBookCode='"+quoteLiteral(iAccBookCode)+"'"
				 + " AND CenterCode='"+quoteLiteral(iCenterCode)+"'"
				 + " AND F26 LIKE '"+quoteLiteral(iBranchCode)+"%'"
				 + " AND YearMonth='"+quoteLiteral(iYearMonth)+"' AND ItemCode='4101' "
				 + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
				 + "DirectionOther,F05,F28 "
				 + " ORDER BY ItemCode,DirectionOther ";
		 // Each group row keeps F05, F28 and DirectionOther so they can be copied onto the tax
		 // rows.
		 ResultSet resultSet = dbpool.query(strSQL);
		 AccSubVoucherSchema schema = null;
		 //用来存放转换后的数据
		 Vector schemasTemp = new Vector();

		 while( resultSet.next() )
		 {
		  schema = new AccSubVoucherSchema();
		  schema.setCenterCode(resultSet.getString("CenterCode"));
		  schema.setYearMonth(resultSet.getString("YearMonth"));
		  schema.setAccBookType(resultSet.getString("AccBookType"));
		  schema.setAccBookCode(resultSet.getString("AccBookCode"));
		  if(iBranchCode.equals("")) iBranchCode = schema.getCenterCode();
		  schema.setF26(iBranchCode);
		  schema.setF05(resultSet.getString("F05"));
		  schema.setF28(resultSet.getString("F28"));
		  schema.setItemCode(resultSet.getString("ItemCode")+"");
		  schema.setCreditDest(resultSet.getDouble("CreditDest")+"");
		  schema.setDirectionOther(resultSet.getString("DirectionOther"));
		  schemasTemp.add(schema);
		 }
		 resultSet.close();

		//DirectionOther第10至15位在此列表中的数据不计提
		String[] arrFreeTaxXZ = null;
		arrFreeTaxXZ = new String[]{"XZ1002"};
		boolean bFreeFlag = false;
		AccSubVoucherSchema accSubVoucherSchema = null;
		AccSubVoucherSchema tempSchema = null;
		double dblFee06 = 0.0;
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   // The exemption check reads characters 9 to 14 of DirectionOther, so each value must be
		   // at least 15 characters long, otherwise substring throws.
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/01/");
		  // Unlike autoCreateTax, the debit rows copy DirectionOther, F05 and F28 from the revenue
		  // group.
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"营业税金");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  // 5/100.0 divides by a double and gives 0.05; with 100 instead of 100.0 the integer
		  // division would give 0.
		  accSubVoucherSchema.setDebitSource(5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  dblFee06 = dblFee06+Double.parseDouble(tempSchema.getCreditDest());
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/01/";
		  // Slot 1 takes characters 0 to 7 and slot 2 characters 9 to 14 of DirectionOther, so
		  // "BM010100/XZ0101/" yields "BM010100" and "XZ0101".
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);
		 }
		}
		if(dblFee06!=0.0)
			{
			  //贷：2146贷方
			  accSubVoucherSchema = new AccSubVoucherSchema();
			  accSubVoucherSchema.setItemCode("2146");
			  accSubVoucherSchema.setDirectionIdx("01/");
			  accSubVoucherSchema.setRemark("计提"+iYearMonth+"营业税金");
			  accSubVoucherSchema.setCurrency("CNY");
			  accSubVoucherSchema.setExchangeRate("1.0");
			  accSubVoucherSchema.setDebitSource("0.0");
			  // The 2146/01/ credit is 5% of the taxable total collected in the first pass.
			  accSubVoucherSchema.setCreditSource(5/100.0*dblFee06+"");
			  accSubVoucherSchema.setDebitDest("0.0");
			  accSubVoucherSchema.setCreditDest(5/100.0*dblFee06+"");
			  setArr(accSubVoucherSchema);
			  arrItemArticle = new String[5];
			  arrItemArticle[0] = "2146/01/";
			  arrItemArticle[1] = "";
			  setItemArticle(arrItemArticle);
			}
		// The second pass handles city tax and reuses the first pass's total.
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/02/");
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"城建税");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  // 7/100.0*5/100.0 is evaluated left to right in double arithmetic, giving 0.0035 of the
		  // revenue.
		  accSubVoucherSchema.setDebitSource(7/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(7/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/02/";
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);

		 }
		}
		if(dblFee06!=0.0)
		{
		  //贷：2146贷方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("2146");
		  accSubVoucherSchema.setDirectionIdx("02/");
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"城建税");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setDebitSource("0.0");
		  accSubVoucherSchema.setCreditSource(7/100.0*5/100.0*dblFee06+"");
		  accSubVoucherSchema.setDebitDest("0.0");
		  accSubVoucherSchema.setCreditDest(7/100.0*5/100.0*dblFee06+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "2146/02/";
		  arrItemArticle[1] = "";
		  setItemArticle(arrItemArticle);
		}
		// The third pass handles the education surcharge at 3% of 5%.
		for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
		{
		 tempSchema = new AccSubVoucherSchema();
		 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
		 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
		 {
		  for(int i=0;i<arrFreeTaxXZ.length;i++)
		  {
		   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
		   {
		    bFreeFlag = true;
		    break;
		   }
		  }
		  if(bFreeFlag)
		  {
		   bFreeFlag = false;
		   continue;
		  }
		  //借：4441借方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("4441");
		  accSubVoucherSchema.setDirectionIdx("01/03/");
		  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
		  accSubVoucherSchema.setF05(tempSchema.getF05());
		  accSubVoucherSchema.setF28(tempSchema.getF28());
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"教育费附加");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setCreditSource("0.0");
		  accSubVoucherSchema.setDebitSource(3/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  accSubVoucherSchema.setCreditDest("0.0");
		  accSubVoucherSchema.setDebitDest(3/100.0*5/100.0*Double.parseDouble(tempSchema.getCreditDest())+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "4441/01/03/";
		  arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 8);
		  arrItemArticle[2] = tempSchema.getDirectionOther().substring(9, 15);
		  setItemArticle(arrItemArticle);

		 }
		}
		if(dblFee06!=0.0)
		{
		  //贷：2149贷方
		  accSubVoucherSchema = new AccSubVoucherSchema();
		  accSubVoucherSchema.setItemCode("2149");
		  accSubVoucherSchema.setDirectionIdx("01/");
		  accSubVoucherSchema.setRemark("计提"+iYearMonth+"教育费附加");
		  accSubVoucherSchema.setCurrency("CNY");
		  accSubVoucherSchema.setExchangeRate("1.0");
		  accSubVoucherSchema.setDebitSource("0.0");
		  // The 2149/01/ credit is 0.0015 of the first pass's total.
		  accSubVoucherSchema.setCreditSource(3/100.0*5/100.0*dblFee06+"");
		  accSubVoucherSchema.setDebitDest("0.0");
		  accSubVoucherSchema.setCreditDest(3/100.0*5/100.0*dblFee06+"");
		  setArr(accSubVoucherSchema);
		  arrItemArticle = new String[5];
		  arrItemArticle[0] = "2149/01/";
		  arrItemArticle[1] = "";
		  setItemArticle(arrItemArticle);
		}
		}
		catch (UserException ue){
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e){
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			dbpool.close();
		}
}

	//计提印花税
	public void autoCreateYHTax(String iAccBookType, String iAccBookCode, String iCenterCode,
			String iBranchCode,String iYearMonth)
			throws UserException, Exception{

				//开启数据库链接
				DbPool dbpool = new DbPool();
				// Appends stamp duty rows: for each DirectionOther group of 4101 revenue, a
				// 4451/01/37/01/ debit at 1/1000 rounded to two places, then one 2149/03/ credit
				// for the sum of the rounded amounts.
				dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

				String strSQL1 = "";
				String strSQL2 = "";
				String strSQL = "";
				String[] arrItemArticle = null;

				try{

				 String strWherePart = "";
				 strSQL1 =
						 "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 "
						 + "WHERE DebitDest IS NULL  AND CenterCode='"
						 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
						 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "'";
				 strSQL2 =
						 "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 "
						 + "WHERE CreditDest IS NULL  AND CenterCode='"
						 +quoteLiteral(iCenterCode) + "' AND YearMonth='" + quoteLiteral(iYearMonth) + "'"
						 + " AND AccBookType='" + quoteLiteral(iAccBookType) + "' AND AccBookCode='" + quoteLiteral(iAccBookCode) + "' ";
				 //更新借方金额
			     updateBySQL(strSQL1);
			     //更新贷方金额
				 updateBySQL(strSQL2);


				 //提取当前导入的主营业务数据
				  strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
						 + " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "
						 + " FROM AccSubVoucher "
						 + " WHERE AccBookType='"+quoteLiteral(iAccBookType)+"' AND AccBookCode='"+quoteLiteral(iAccBookCode)+"'"
						 + " AND CenterCode='"+quoteLiteral(iCenterCode)+"'"
						 + " AND F26 LIKE '"+quoteLiteral(iBranchCode)+"%'"
						 + " AND YearMonth='"+quoteLiteral(iYearMonth)+"' AND ItemCode='4101' "
						 + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
						 + "DirectionOther,F05,F28 "
						 + " ORDER BY ItemCode,DirectionOther ";
				 ResultSet resultSet = dbpool.query(strSQL);
				 AccSubVoucherSchema schema = null;
				 //用来存放转换后的数据
				 Vector schemasTemp = new Vector();

				 while( resultSet.next() )
				 {
				  schema = new AccSubVoucherSchema();
  				  schema.setAccBookType(resultSet.getString("AccBookType"));
				  schema.setAccBookCode(resultSet.getString("AccBookCode"));
				  schema.setCenterCode(resultSet.getString("CenterCode"));
				  schema.setYearMonth(resultSet.getString("YearMonth"));
				  if(iBranchCode.equals("")) iBranchCode = schema.getCenterCode();
				  schema.setF26(iBranchCode);
				  schema.setItemCode(resultSet.getString("ItemCode")+"");
 				  schema.setDirectionOther(resultSet.getString("DirectionOther"));
				  schema.setF05(resultSet.getString("F05"));
				  schema.setF28(resultSet.getString("F28"));
				  schema.setCreditDest(resultSet.getDouble("CreditDest")+"");
				  schemasTemp.add(schema);
				 }
				 resultSet.close();

				String[] arrFreeTaxXZ = null;
				// The exemption list is empty, so the inner loop never runs and every nonzero
				// group is charged.
				arrFreeTaxXZ = new String[0];
				boolean bFreeFlag = false;
				AccSubVoucherSchema accSubVoucherSchema = null;
				AccSubVoucherSchema tempSchema = null;
				double dblFee = 0.0;
				for(int j=0;j<schemasTemp.size() && schemasTemp.size()!=0;j++)
				{
				 tempSchema = new AccSubVoucherSchema();
				 tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);
				 if(Double.parseDouble(tempSchema.getCreditDest())!=0.0)
				 {
				  for(int i=0;i<arrFreeTaxXZ.length;i++)
				  {
				   if(tempSchema.getDirectionOther().substring(9, 15).equals(arrFreeTaxXZ[i]))
				   {
				    bFreeFlag = true;
				    break;
				   }
				   else
				    continue;
				  }
				  if(bFreeFlag)
				  {
				   bFreeFlag = false;
				   continue;
				  }
				  //借：4451借方
				  accSubVoucherSchema = new AccSubVoucherSchema();
				  accSubVoucherSchema.setItemCode("4451");
				  accSubVoucherSchema.setDirectionIdx("01/37/01/");
				  accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
				  accSubVoucherSchema.setF05(tempSchema.getF05());
				  accSubVoucherSchema.setF28(tempSchema.getF28());
				  accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				  accSubVoucherSchema.setCurrency("CNY");
				  accSubVoucherSchema.setExchangeRate("1.0");
				  accSubVoucherSchema.setCreditSource("0.0");
				  // Each amount is rounded to two places with Str.round; 1/1000.0 of 12340.00
				  // gives 12.34.
				  accSubVoucherSchema.setDebitSource(Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2)+"");
				  accSubVoucherSchema.setCreditDest("0.0");
				  accSubVoucherSchema.setDebitDest(Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2)+"");
				  // The total is summed from the rounded amounts, so the credit matches the sum of
				  // the debits to the cent.
				  dblFee = dblFee+Str.round( 1/1000.0*Double.parseDouble(tempSchema.getCreditDest()),2);
				  setArr(accSubVoucherSchema);
				  arrItemArticle = new String[5];
				  arrItemArticle[0] = "4451/01/37/01/";
				  // Article slots are cut from DirectionOther at characters 0 to 7 and 9 to 14, as
				  // in autoCreateTaxManange.
				  arrItemArticle[1] =  tempSchema.getDirectionOther().substring(0, 8);
				  arrItemArticle[2] =  tempSchema.getDirectionOther().substring(9, 15);
				  setItemArticle(arrItemArticle);

				 }
				}
				if(dblFee!=0.0)
				{
				  //贷：2149贷方
				  accSubVoucherSchema = new AccSubVoucherSchema();
				  accSubVoucherSchema.setItemCode("2149");
				  accSubVoucherSchema.setDirectionIdx("03/");
				  accSubVoucherSchema.setRemark("计提"+iYearMonth+"印花税");
				  accSubVoucherSchema.setCurrency("CNY");
				  accSubVoucherSchema.setExchangeRate("1.0");
				  accSubVoucherSchema.setDebitSource("0.0");
				  accSubVoucherSchema.setCreditSource(dblFee+"");
				  accSubVoucherSchema.setDebitDest("0.0");
				  accSubVoucherSchema.setCreditDest(dblFee+"");
				  setArr(accSubVoucherSchema);
				  arrItemArticle = new String[5];
				  arrItemArticle[0] = "2149/03/";
				  arrItemArticle[1] = "";
				  setItemArticle(arrItemArticle);
				}
				}
				catch (UserException ue){
					dbpool.rollbackTransaction();
					throw ue;
				}
				catch (Exception e){
					dbpool.rollbackTransaction();
					throw e;
				}
				finally{
					dbpool.close();
				}
		}
    /**
     * Builds the sub-voucher entries (items 4521 and 2211) for the insurance protection fund
     * of the given period: 1% of the summed 4101, 4102 and 4421 balances per DirectionOther.
     */
    public void autoCreateCorpus(String iAccBookType, String iAccBookCode,
            String iCenterCode, String iBranchCode, String iYearMonth) throws UserException, Exception
    {
        DbPool          dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String          strSQL1   = "";
        String          strSQL2   = "";
        String          strSQL = "";
        
        String[] arrItemArticle=null;

        // Parameters are quoted once here and the escaped copies go into every SQL below;
        // iBranchCode itself is kept for F26.
        String          strAccBookType = quoteLiteral(iAccBookType);
        String          strAccBookCode = quoteLiteral(iAccBookCode);
        String          strCenterCode  = quoteLiteral(iCenterCode);
        String          strBranchCode  = quoteLiteral(iBranchCode);
        String          strYearMonth   = quoteLiteral(iYearMonth);
            
        try
        {
            strSQL1    = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE "
                        + "DebitDest IS NULL  AND CenterCode='" + strCenterCode + "' AND "
                        + "YearMonth='" + strYearMonth + "'"
                        + " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "'";
            strSQL2    = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE "
	    				+ "CreditDest IS NULL  AND CenterCode='" + strCenterCode + "' AND "
	    				+ "YearMonth='" + strYearMonth + "'"
	    				+ " AND AccBookType='" + strAccBookType + "' AND AccBookCode='" + strAccBookCode + "' ";    

            // Both updates commit before the totals are read, so the sums below see zeros instead
            // of NULL amounts.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);

            
               // Groups by SUBSTR(DirectionOther,10,7) and F05, totals credit minus debit
               // separately for 4101, 4421 and 4102, and joins the three totals with Oracle (+)
               // outer joins in both directions combined by UNION, so a key found under any of the
               // three items yields a row. DECODE keeps only the amounts of the named item.
               strSQL = "SELECT DISTINCT * FROM  " +
               		 "(SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, " +
               		 "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
               		 "FROM  (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, " +
               		 "AccBookCode,CreditDest4101,DebitDest4421 " +
               		 "FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, " +
               		 "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26," +
               		 "ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther, F05," +
               		 "SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
               		 "SUBSTR(DirectionOther,10,7),F05 ) A, " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther,F05," +
               		 "SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
               		 "SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
               		 "AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+)  " +
               		 "AND A.DirectionOther=B.DirectionOther(+) )  " +
               		 "UNION " +
               		 "( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType, " +
               		 "B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
               		 "AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth  " +
               		 "AND A.DirectionOther(+)=B.DirectionOther)) C, " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' AND  " +
               		 "YearMonth='"+strYearMonth+"' AND ItemCode='4102' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D  " +
               		 "WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+)  " +
               		 "AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+)  " +
               		 "AND C.DirectionOther=D.DirectionOther(+) ) " +
               		 "UNION " +
               		 "(SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType, " +
               		 "D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
               		 "FROM (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, " +
               		 "AccBookCode,CreditDest4101,DebitDest4421 " +
               		 "FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, " +
               		 "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
               		 "FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%'  " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther,F05, " +
               		 "SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"'  " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%'  " +
               		 "AND YearMonth='"+strYearMonth+" ' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+)  " +
               		 "AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+)  " +
               		 "AND A.DirectionOther=B.DirectionOther(+) )  " +
               		 "UNION " +
               		 "( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType, " +
               		 "B.AccBookCode,A.CreditDest4101,B.DebitDest4421  " +
               		 "FROM (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4101' " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4421'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,  " +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B  " +
               		 "WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType  " +
               		 "AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth  " +
               		 "AND A.DirectionOther(+)=B.DirectionOther)) C,  " +
               		 "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, " +
               		 "SUBSTR(DirectionOther,10,7) AS DirectionOther, " +
               		 "F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102  " +
               		 "FROM AccSubVoucher  " +
               		 "WHERE AccBookType='"+strAccBookType+"' AND AccBookCode='"+strAccBookCode+"' " +
               		 "AND CenterCode='"+strCenterCode+"' AND F26 LIKE '"+strBranchCode+"%' " +
               		 "AND YearMonth='"+strYearMonth+"' AND ItemCode='4102'  " +
               		 "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
               		 "F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D "+
               		 "WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType  " +
               		 "AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth  " +
               		 "AND C.DirectionOther(+)=D.DirectionOther) " ;
                        
            ResultSet       resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema schema    = null;
            Vector          schemasTemp = new Vector();

            while (resultSet.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                if(iBranchCode.equals("") )
                {
                 	iBranchCode=schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                // A key absent from one item's totals gives NULL in the join, which getDouble
                // reads as 0, so each of the three fields holds a number.
                schema.setCreditDest("" + resultSet.getDouble("CreditDest4101") );
                schema.setDebitDest("" + resultSet.getDouble("DebitDest4421") );
                // CreditSource holds the 4102 total and DebitDest the 4421 total; these temporary
                // rows never go into schemas.
                schema.setCreditSource("" + resultSet.getDouble("CreditDest4102") );
                schema.setDirectionOther(resultSet.getString("DirectionOther"));
                schemasTemp.add(schema);
            }

            resultSet.close();
            
			AccSubVoucherSchema accSubVoucherSchema = null;
			AccSubVoucherSchema tempSchema = null;
			double dblFee01 = 0.00;    
 
			 for (int j = 0; j < schemasTemp.size(); j++)
             {	
                 tempSchema = new AccSubVoucherSchema();
                 tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                 // The base is the 4101, 4102 and 4421 totals added together; a zero base is
                 // skipped.
                 if (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())==0.0 ) continue;
				 
		          accSubVoucherSchema = new AccSubVoucherSchema();
		          accSubVoucherSchema.setItemCode("4521");
		          accSubVoucherSchema.setDirectionIdx("00");
		          accSubVoucherSchema.setRemark("计提"+iYearMonth+"保险保障基金");
		          accSubVoucherSchema.setCurrency("CNY");
		          accSubVoucherSchema.setExchangeRate("1.0");
		          accSubVoucherSchema.setCreditSource("0.0");
		          // The 4521 debit is 1% of the base, so 50000 + 3000 - 2000 = 51000 gives 510.
		          accSubVoucherSchema.setDebitSource("" + 0.01*(Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())));
		          accSubVoucherSchema.setCreditDest("0.0");
		          accSubVoucherSchema.setDebitDest("" + 0.01*(Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest())));
		         // dblFee01 collects the bases, so the 2211 credit below is 1% of their sum and
		         // equals the total of the debits up to floating-point rounding.
		         dblFee01 += Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource()) + Double.parseDouble(tempSchema.getDebitDest());           
		          setArr(accSubVoucherSchema);
		          arrItemArticle = new String[5];
		          arrItemArticle[0] = "4521";
		          // Slot 1 takes the first six characters of the seven-character key, which must
		          // therefore be at least six long.
		          arrItemArticle[1] = tempSchema.getDirectionOther().substring(0,6);
		          setItemArticle(arrItemArticle);				 
             }			
			
	         // No 2211 row is written when every base was zero.
	         if(dblFee01 !=0.00)
	         { 
		          accSubVoucherSchema = new AccSubVoucherSchema();
		          accSubVoucherSchema.setItemCode("2211");
		          accSubVoucherSchema.setDirectionIdx("00");
		          accSubVoucherSchema.setRemark("计提"+iYearMonth+"保险保障基金");
		          accSubVoucherSchema.setCurrency("CNY");
		          accSubVoucherSchema.setExchangeRate("1.0");
		          accSubVoucherSchema.setDebitSource("0.0");
		          accSubVoucherSchema.setCreditSource("" + 0.01* dblFee01);
		          accSubVoucherSchema.setDebitDest("0.0");
		          accSubVoucherSchema.setCreditDest("" +0.01* dblFee01);
		          setArr(accSubVoucherSchema);
		          arrItemArticle = new String[5];
		          arrItemArticle[0] = "2211";
		          arrItemArticle[1] = "";
		          setItemArticle(arrItemArticle);				            
	         }	      	               
		   }
    catch (UserException ue)
    {
      dbpool.rollbackTransaction();

      throw ue;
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
	/*
	 * Accrues the insurance protection fund for one book, center, branch and month:
	 * one 4521 entry per DirectionOther at 1% of its 4101, 4102 and 4421 balances,
	 * and one 2211 entry for the total.
	 */
	public void autoCreateCorpusManage(String iAccBookType,String
            iAccBookCode,String iCenterCode,String iBranchCode,String
            iYearMonth)throws UserException,Exception {



        // Same totals and booking as autoCreateCorpus, but grouped by the full DirectionOther
        // together with F05 and F28.
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      String strSQL1 = "";
      String strSQL2 = "";
      String strSQL = "";

        // single quotes doubled so the parameters stay inside the SQL literals
        String sqlAccBookType = iAccBookType == null ? null : iAccBookType.replace("'", "''");
        String sqlAccBookCode = iAccBookCode == null ? null : iAccBookCode.replace("'", "''");
        String sqlCenterCode = iCenterCode == null ? null : iCenterCode.replace("'", "''");
        String sqlBranchCode = iBranchCode == null ? null : iBranchCode.replace("'", "''");
        String sqlYearMonth = iYearMonth == null ? null : iYearMonth.replace("'", "''");

        String[] arrItemArticle = null;

        try {

            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 " +
                      "WHERE DebitDest IS NULL  AND CenterCode='" +
                      sqlCenterCode + "' AND YearMonth='" + sqlYearMonth + "'" +
                      " AND AccBookType='" + sqlAccBookType +
                      "' AND AccBookCode='" + sqlAccBookCode + "'";

              strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 " +
                        "WHERE CreditDest IS NULL  AND CenterCode='" +
                        sqlCenterCode + "' AND YearMonth='" + sqlYearMonth + "'" +
                        " AND AccBookType='" + sqlAccBookType +
                        "' AND AccBookCode='" + sqlAccBookCode + "' ";

              // Null amounts are set to zero and committed before the totals query runs.
              updateBySQL(strSQL1);
              updateBySQL(strSQL2);

            // The three per-item totals are combined as in autoCreateCorpus, with F28 carried in
            // every branch and the full DirectionOther as the join key.
            strSQL = "SELECT DISTINCT * " +
                     "FROM " +
                     " (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, " +
                     "C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                     "FROM  " +
                     " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth," +
                     "AccBookType, AccBookCode,CreditDest4101,DebitDest4421 " +
                     "FROM " +
                     "(SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, " +
                     "A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     "FROM  " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26," +
                     "ItemCode, DirectionOther, F05,F28," +
                     "SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28 ) A," +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     "F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421" +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     "GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
                     " AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) " +
                     " AND A.DirectionOther=B.DirectionOther(+)" +
                     " )UNION " +
                     " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType," +
                     " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101'" +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
                     " AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth " +
                     " AND A.DirectionOther(+)=B.DirectionOther)) C," +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4102'" +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28) D " +
                     " WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) " +
                     " AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) " +
                     " AND C.DirectionOther=D.DirectionOther(+) " +
                     " )UNION " +
                     " (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType," +
                     " D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 " +
                     " FROM " +
                     " (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType," +
                     " AccBookCode,CreditDest4101,DebitDest4421 " +
                     " FROM " +
                     " (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, " +
                     " A.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, " +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) " +
                     " AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) " +
                     " AND A.DirectionOther=B.DirectionOther(+) " +
                     " )UNION " +
                     " ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType," +
                     " B.AccBookCode,A.CreditDest4101,B.DebitDest4421 " +
                     " FROM  " +
                     "(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4101' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) A, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4421' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     " F26,ItemCode,DirectionOther,F05,F28 ) B " +
                     " WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType " +
                     " AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth " +
                     " AND A.DirectionOther(+)=B.DirectionOther)) C, " +
                     " (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther," +
                     " F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 " +
                     " FROM AccSubVoucher " +
                     " WHERE AccBookType='" + sqlAccBookType +
                     "' AND AccBookCode='" + sqlAccBookCode +
                     "' AND CenterCode='" + sqlCenterCode +
                     "' AND F26 LIKE '" + sqlBranchCode + "%" +
                     "' AND YearMonth='" + sqlYearMonth + "'" +
                     " AND ItemCode='4102' " +
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth," +
                     "F26,ItemCode,DirectionOther,F05,F28) D " +
                     " WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType " +
                     " AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth " +
                     " AND C.DirectionOther(+)=D.DirectionOther) ";
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
			
			/** 使用临时存储管理信息   */
            Vector schemasTemp = new Vector();
            while (resultSet.next()) {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));

                // An empty branch code takes the first row's center code for every row.
                if (iBranchCode.equals(""))
                    iBranchCode = schema.getCenterCode();
                schema.setF26(iBranchCode);

                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));

                schema.setCreditDest(new StringBuffer().append(resultSet.
                        getDouble("CreditDest4101")).toString());
                schema.setDebitDest(new StringBuffer().append(resultSet.getDouble(
                        "DebitDest4421")).toString());
                schema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).
                                     toString());
              schema.setDirectionOther(resultSet.getString("DirectionOther"));
                schemasTemp.add(schema);
            }
            resultSet.close();

            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema tempSchema = null;
            double dblFee01 = 0;

            for (int j = 0; j < schemasTemp.size(); j++) {
                tempSchema=new AccSubVoucherSchema();
                tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);


               // Only groups with a nonzero combined total produce a 4521 row.
               if (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()) != 0) {


                  accSubVoucherSchema = new AccSubVoucherSchema();

                  accSubVoucherSchema.setItemCode("4521");
                  accSubVoucherSchema.setDirectionIdx("00");
                  accSubVoucherSchema.setRemark(new StringBuffer("计提")
                                              .append(iYearMonth)
                                              .append("保险保障基金").toString());
                  accSubVoucherSchema.setCurrency("CNY");
                  accSubVoucherSchema.setExchangeRate("1.0");
                  accSubVoucherSchema.setCreditSource("0.0");
                  accSubVoucherSchema.setDebitSource(new StringBuffer()
                            .append(.01 *
                                    (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(
                                            tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()))).toString());
                  accSubVoucherSchema.setCreditDest("0.0");
                  accSubVoucherSchema.setDebitDest(new StringBuffer()
                            .append(.01 *
                                    (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(
                                            tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest()))).toString());
                  // The running total feeds the single 2211 credit at 1%.
                  dblFee01 = dblFee01 + (Double.parseDouble(tempSchema.getCreditDest())+ Double.parseDouble(tempSchema.getCreditSource())+ Double.parseDouble(tempSchema.getDebitDest())) ;
                  setArr(accSubVoucherSchema);
                
				 arrItemArticle = new String[5];
				  arrItemArticle[0] = "4521";
				  // Slot 1 is characters 0 to 7 and slot 2 characters 9 to 14 of DirectionOther,
				  // which must be at least 15 characters long.
				  arrItemArticle[1] = (tempSchema.getDirectionOther()).substring(0,8);
                  arrItemArticle[2] = (tempSchema.getDirectionOther()).substring(9,15);
				  setItemArticle(arrItemArticle);

                }
			}//for

            // The 2211 credit is written only when some base was nonzero.
            if ( dblFee01 != 0) {

                accSubVoucherSchema = new AccSubVoucherSchema();

                accSubVoucherSchema.setItemCode("2211");
                accSubVoucherSchema.setDirectionIdx("00");
                accSubVoucherSchema.setRemark(new StringBuffer("计提")
                                              .append(iYearMonth)
                                              .append("保险保障基金").toString());
                accSubVoucherSchema.setCurrency("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setDebitSource("0.0");
                accSubVoucherSchema.setCreditSource(new StringBuffer()
                            .append(.01 * dblFee01).toString());
                accSubVoucherSchema.setDebitDest("0.0");
                accSubVoucherSchema.setCreditDest(new StringBuffer()
                            .append(.01 * dblFee01).toString());
                setArr(accSubVoucherSchema);
                arrItemArticle = new String[5];
                arrItemArticle[0] = "2211";
                arrItemArticle[1] = "";
                setItemArticle(arrItemArticle);

             }
		}
		catch (UserException ue) {
			dbpool.rollbackTransaction();
			throw ue;
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally {
			dbpool.close();
		}
	}


    /**
     *金额求和
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode String
     * @param iBranchCode String
     * @param iYearMonth String
     * @throws UserException
     * @throws Exception
     */
    public void querySumCorpus(String iAccBookType,String iAccBookCode,String iCenterCode,
                               String iBranchCode,String iYearMonth) throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try
        {
            // branchCode keeps the unescaped value for F26, while iBranchCode and the other
            // parameters are quoted for the SQL.
            String branchCode = iBranchCode;
            iAccBookType = quoteLiteral(iAccBookType);
            iAccBookCode = quoteLiteral(iAccBookCode);
            iCenterCode = quoteLiteral(iCenterCode);
            iBranchCode = quoteLiteral(iBranchCode);
            iYearMonth = quoteLiteral(iYearMonth);

            //先将空金额置为0
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL  AND CenterCode='")
                							.append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'")
                							.append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='")
                							.append(iAccBookCode).append("'").toString();


            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL  AND CenterCode='")
                							.append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).append("'")
                							.append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='")
                							.append(iAccBookCode).append("' ").toString();

            // Null amounts are set to 0 and committed before the totals are read.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);


            //按科目4101、4421、4102分别汇总后全外连接
            strSQL = new StringBuffer("SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.CenterCode,C.YearMonth,C.AccBookType, ")
                .append("C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType, ")
                .append("AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,")
                .append("A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, ")
                .append("SUBSTR(DirectionOther,10,7) AS DirectionOther, F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  FROM AccSubVoucher  WHERE AccBookType='")
                .append(iAccBookType).append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode)
                .append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A,")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append("F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append("GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ")
                .append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ")
                .append(" AND A.DirectionOther=B.DirectionOther(+)")
                .append(" )UNION ")
                .append(" ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,")
                .append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ")
                .append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ")
                .append(" AND A.DirectionOther(+)=B.DirectionOther)) C,")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102'")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D ")
                .append(" WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) ")
                .append(" AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) ")
                .append(" AND C.DirectionOther=D.DirectionOther(+) ")
                .append(" )UNION ")
                .append(" (SELECT D.DirectionOther,D.F05,D.CenterCode,D.YearMonth,D.AccBookType,")
                .append(" D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 ")
                .append(" FROM ")
                .append(" (SELECT DISTINCT DirectionOther,F05,CenterCode,YearMonth,AccBookType,")
                .append(" AccBookCode,CreditDest4101,DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT A.DirectionOther,A.F05,A.CenterCode,A.YearMonth,A.AccBookType, ")
                .append(" A.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, ")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ")
                .append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ")
                .append(" AND A.DirectionOther=B.DirectionOther(+) ")
                .append(" )UNION ")
                .append(" ( SELECT B.DirectionOther,B.F05,B.CenterCode,B.YearMonth,B.AccBookType,")
                .append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ")
                .append(" FROM ")
                .append("(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) A, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append(" F26,ItemCode,SUBSTR(DirectionOther,10,7),F05 ) B ")
                .append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ")
                .append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ")
                .append(" AND A.DirectionOther(+)=B.DirectionOther)) C, ")
                .append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                .append(" F05,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ")
                .append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType)
                .append("'").append(" AND AccBookCode='").append(iAccBookCode).append("'")
                .append(" AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '")
                .append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102' ")
                .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,")
                .append("F26,ItemCode,SUBSTR(DirectionOther,10,7),F05) D ")
                .append(" WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType ")
                .append(" AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth ")
                .append(" AND C.DirectionOther(+)=D.DirectionOther) ").toString();

            // Same combined 4101/4421/4102 totals as autoCreateCorpus; each result row is appended
            // to schemas as it is.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            while(resultSet.next())
            {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                if(branchCode.equals(""))
                {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                // CreditDest holds the 4101 total and CreditSource the 4102 total.
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest4101")).toString());
                accSubVoucherschema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).toString());

                // The 4421 total is stored negated; zero is written unchanged because -1 × 0.0
                // would print as "-0.0".
                if(resultSet.getDouble("DebitDest4421")==0)
                {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(resultSet.getDouble("DebitDest4421")).toString());                	
                }
                else
                {
                	accSubVoucherschema.setDebitDest(new StringBuffer().append(-1*resultSet.getDouble("DebitDest4421")).toString());                	
                }

                // DirectionOther is the seven-character key produced by the query.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                // Rows are appended without article arrays.
                setArr(accSubVoucherschema);
            }
            resultSet.close();

        }
        catch(UserException ue)
        {
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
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
     * Same as querySumCorpus but grouped by the full DirectionOther, F05 and F28, keeping
     * characters 9 to 14 of DirectionOther in each row.
     */
    public void querySumCorpusManage(String iAccBookType, String iAccBookCode,
                                     String iCenterCode, String iBranchCode,
                                     String iYearMonth) throws UserException, Exception {
        // The unescaped branch code is kept for F26 before the parameters are escaped for SQL.
        String branchCode = iBranchCode;
        iAccBookType = escapeLiteral(iAccBookType);
        iAccBookCode = escapeLiteral(iAccBookCode);
        iCenterCode = escapeLiteral(iCenterCode);
        iBranchCode = escapeLiteral(iBranchCode);
        iYearMonth = escapeLiteral(iYearMonth);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try {
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            // Sums of items 4101, 4421 and 4102 per DirectionOther, combined through
            // left and right outer joins joined by UNION
            strSQL = new StringBuffer("SELECT DISTINCT * FROM  (SELECT C.DirectionOther,C.F05,C.F28,C.CenterCode,C.YearMonth,C.AccBookType, C.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 FROM  (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType, AccBookCode,CreditDest4101,DebitDest4421 FROM (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, A.AccBookCode,A.CreditDest4101,B.DebitDest4421 FROM  (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther, F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101  FROM AccSubVoucher  WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28 ) A,").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append("F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append("GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ").append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ").append(" AND A.DirectionOther=B.DirectionOther(+)").append(" )UNION ").append(" ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,").append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth, F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ").append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ").append(" AND A.DirectionOther(+)=B.DirectionOther)) C,").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102'").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28) D ").append(" WHERE C.CenterCode=D.CenterCode(+) AND C.AccBookType=D.AccBookType(+) ").append(" AND C.AccBookCode=D.AccBookCode(+) AND C.YearMonth=D.YearMonth(+) ").append(" AND C.DirectionOther=D.DirectionOther(+) ").append(" )UNION ").append(" (SELECT D.DirectionOther,D.F05,D.F28,D.CenterCode,D.YearMonth,D.AccBookType,").append(" D.AccBookCode,C.CreditDest4101,C.DebitDest4421,D.CreditDest4102 ").append(" FROM ").append(" (SELECT DISTINCT DirectionOther,F05,F28,CenterCode,YearMonth,AccBookType,").append(" AccBookCode,CreditDest4101,DebitDest4421 ").append(" FROM ").append(" (SELECT A.DirectionOther,A.F05,A.F28,A.CenterCode,A.YearMonth,A.AccBookType, ").append(" A.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth, ").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append(" ' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode=B.CenterCode(+) AND A.AccBookType=B.AccBookType(+) ").append(" AND A.AccBookCode=B.AccBookCode(+) AND A.YearMonth=B.YearMonth(+) ").append(" AND A.DirectionOther=B.DirectionOther(+) ").append(" )UNION ").append(" ( SELECT B.DirectionOther,B.F05,B.F28,B.CenterCode,B.YearMonth,B.AccBookType,").append(" B.AccBookCode,A.CreditDest4101,B.DebitDest4421 ").append(" FROM ").append("(SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4101',CreditDest)-DECODE(ItemCode,'4101',DebitDest)) AS CreditDest4101 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4101' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) A, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4421',CreditDest)-DECODE(ItemCode,'4421',DebitDest)) AS DebitDest4421 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4421' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append(" F26,ItemCode,DirectionOther,F05,F28 ) B ").append(" WHERE A.CenterCode(+)=B.CenterCode AND A.AccBookType(+)=B.AccBookType ").append(" AND A.AccBookCode(+)=B.AccBookCode AND A.YearMonth(+)=B.YearMonth ").append(" AND A.DirectionOther(+)=B.DirectionOther)) C, ").append(" (SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode, DirectionOther,").append(" F05,F28,SUM(DECODE(ItemCode,'4102',CreditDest)-DECODE(ItemCode,'4102',DebitDest)) AS CreditDest4102 ").append(" FROM AccSubVoucher ").append(" WHERE AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' AND CenterCode='").append(iCenterCode).append("'").append(" AND F26 LIKE '").append(iBranchCode).append("%' AND YearMonth='").append(iYearMonth).append("' AND ItemCode='4102' ").append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,").append("F26,ItemCode,DirectionOther,F05,F28) D ").append(" WHERE C.CenterCode(+)=D.CenterCode AND C.AccBookType(+)=D.AccBookType ").append(" AND C.AccBookCode(+)=D.AccBookCode AND C.YearMonth(+)=D.YearMonth ").append(" AND C.DirectionOther(+)=D.DirectionOther) ").toString();

            // Each result row yields one schema with the 4101 total in CreditDest, the 4102 total
            // in CreditSource and the negated 4421 total in DebitDest.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;

            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                if (branchCode.equals("")) {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest4101")).toString());
                accSubVoucherschema.setCreditSource(new StringBuffer().append(resultSet.getDouble("CreditDest4102")).toString());
                // Item 4421 is stored with its sign reversed
                if (resultSet.getDouble("DebitDest4421") == 0) {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(resultSet.getDouble("DebitDest4421")).toString());
                } else {
                    accSubVoucherschema.setDebitDest(new StringBuffer().append(-1 * resultSet.getDouble("DebitDest4421")).toString());
                }
                // Only characters 9 to 14 are kept, so "BM010100/XZ0101/" gives "XZ0101"; a
                // shorter value throws.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther").substring(9, 15));
                setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Reads the 4101 revenue per XZ article that autoCreateTax taxes, appending one row per
     * article to schemas instead of building tax rows.
     */
    public void querySumTax(String iAccBookType, String iAccBookCode,
                            String iCenterCode, String iBranchCode,
                            String iYearMonth) throws UserException, Exception {
        // branchCode keeps the raw value for F26; the escaped parameters go into the SQL.
        String branchCode = iBranchCode;
        iAccBookType = escapeLiteral(iAccBookType);
        iAccBookCode = escapeLiteral(iAccBookCode);
        iCenterCode = escapeLiteral(iCenterCode);
        iBranchCode = escapeLiteral(iBranchCode);
        iYearMonth = escapeLiteral(iYearMonth);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";

        try {
            strSQL1 = new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("'").toString();
            strSQL2 = new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ").append(" AND CenterCode='").append(iCenterCode).append("' AND YearMonth='").append(iYearMonth).
                      append("'").append(" AND AccBookType='").append(iAccBookType).append("' AND AccBookCode='").append(iAccBookCode).append("' ").toString();
            updateBySQL(strSQL1);

            updateBySQL(strSQL2);

            // Computes credit minus debit of 4101, joined to AccVoucherArticle on all six keys and
            // limited to article codes starting with XZ.
            strSQL = new StringBuffer("SELECT SUM(A.CreditDest-A.DebitDest) AS CreditDest,A.ItemCode,B.ArticleCode AS DirectionOther, A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode ").
                     append("FROM AccSubVoucher A,AccVoucherArticle B ").append("WHERE ").append("A.CenterCode=B.CenterCode AND ").append("A.AccBookType=B.AccBookType AND ").append("A.AccBookCode=B.AccBookCode AND ").append("A.YearMonth=B.YearMonth AND ").append("A.VoucherNo=B.VoucherNo AND ").append("A.SuffixNo=B.SuffixNo AND ").append("A.CenterCode='").append(iCenterCode).append("' ").append("AND A.YearMonth='").append(iYearMonth).append("'").append(" AND A.AccBookType='").append(iAccBookType).append("' AND A.AccBookCode='").append(iAccBookCode).append("'").append(" AND A.F26 LIKE '").append(iBranchCode).append("%' AND A.ItemCode='4101' AND B.ArticleCode LIKE 'XZ%' ").append(" GROUP BY A.ItemCode,B.ArticleCode,A.CenterCode,A.YearMonth,A.AccBookType,A.AccBookCode").append(" ORDER BY A.ItemCode,B.ArticleCode").toString();
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;

            while (resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                if (branchCode.equals("")) {
                    branchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(branchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());
                // The revenue total goes into CreditDest and the article code into DirectionOther.
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));
                setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //按DirectionOther第10位起的7位分组汇总4101科目的贷方净额
    public void querySumTaxManage(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth) throws UserException,Exception {
        //1.初始化
        DbPool dbpool = new DbPool();
        // Groups 4101 revenue by SUBSTR(DirectionOther,10,7) and keeps the first six of those
        // characters for each row.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";
        try{
            //2.将为空的借方、贷方金额置为0
            strSQL1 = (new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("'")
                       ).toString();
            strSQL2 = (new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("' ")
                       ).toString();
            // Null amounts become 0 before the sum, each update committed on its own.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //3.查询汇总(贷方减借方)
            strSQL =  (new StringBuffer(" SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" SUBSTR(DirectionOther,10,7) AS DirectionOther,")
                       .append("SUM(CreditDest-DebitDest) AS CreditDest ")
                       .append(" FROM AccSubVoucher ")
                       .append(" WHERE AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode))
                       .append("' AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND F26 LIKE '").append(quoteLiteral(iBranchCode)).append("%'")
                       .append(" AND YearMonth='").append(quoteLiteral(iYearMonth)).append("' AND ItemCode='4101' ")
                       .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" SUBSTR(DirectionOther,10,7) ")
                       .append(" ORDER BY ItemCode,SUBSTR(DirectionOther,10,7) ")
                       ).toString();
            // Rows come back ordered by item and key, and each one is appended to schemas.
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            //4.循环结果放入内存
            while(resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                //未指定分行代码时使用核算单位代码
                if ( iBranchCode.equals("") ) {
                    // The parameter itself is replaced, so every row gets the first row's center
                    // code.
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(iBranchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());   //科目代码
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());          //贷方发生额
                //自定义二取分组代码的前6位
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther").substring(0,6));           //自定义二
                // DirectionOther keeps the first six characters of the seven-character key, so
                // "XZ0101/" gives "XZ0101".
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch(UserException ue){
            dbpool.rollbackTransaction();
            throw ue;
        } catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    //按DirectionOther分组汇总4101科目的贷方净额
    public void querySumYHTax(String iAccBookType,String iAccBookCode,String iCenterCode,String iBranchCode,String iYearMonth) throws UserException,Exception {
        //1.初始化
        DbPool dbpool = new DbPool();
        // Same as querySumTaxManage but grouped by the whole DirectionOther, which is stored
        // unchanged.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL1 = "";
        String strSQL2 = "";
        String strSQL = "";
        try{
            //2.将为空的借方、贷方金额置为0
            strSQL1 = (new StringBuffer("UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("'")
                       ).toString();
            strSQL2 = (new StringBuffer("UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL ")
                       .append(" AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND YearMonth='").append(quoteLiteral(iYearMonth)).append("'")
                       .append(" AND AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode)).append("' ")
                       ).toString();
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);
            //3.查询汇总(贷方减借方)
            strSQL =  (new StringBuffer(" SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" DirectionOther,")
                       .append("SUM(CreditDest-DebitDest) AS CreditDest ")
                       .append(" FROM AccSubVoucher ")
                       .append(" WHERE AccBookType='").append(quoteLiteral(iAccBookType)).append("' AND AccBookCode='").append(quoteLiteral(iAccBookCode))
                       .append("' AND CenterCode='").append(quoteLiteral(iCenterCode)).append("' AND F26 LIKE '").append(quoteLiteral(iBranchCode)).append("%'")
                       .append(" AND YearMonth='").append(quoteLiteral(iYearMonth)).append("' AND ItemCode='4101' ")
                       .append(" GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,")
                       .append(" DirectionOther ")
                       .append(" ORDER BY ItemCode,DirectionOther ")
                       ).toString();
            ResultSet resultSet = dbpool.query(strSQL);
            AccSubVoucherSchema accSubVoucherschema = null;
            //4.循环结果放入内存
            while(resultSet.next()) {
                accSubVoucherschema = new AccSubVoucherSchema();
                accSubVoucherschema.setAccBookType(resultSet.getString("AccBookType"));
                accSubVoucherschema.setAccBookCode(resultSet.getString("AccBookCode"));
                accSubVoucherschema.setCenterCode(resultSet.getString("CenterCode"));
                accSubVoucherschema.setYearMonth(resultSet.getString("YearMonth"));
                //未指定分行代码时使用核算单位代码
                if ( iBranchCode.equals("") ) {
                    iBranchCode = accSubVoucherschema.getCenterCode();
                }
                accSubVoucherschema.setF26(iBranchCode);
                accSubVoucherschema.setItemCode(new StringBuffer().append(resultSet.getString("ItemCode")).toString());   //科目代码
                // DirectionOther is the full grouped value.
                accSubVoucherschema.setDirectionOther(resultSet.getString("DirectionOther"));           //自定义二
                accSubVoucherschema.setCreditDest(new StringBuffer().append(resultSet.getDouble("CreditDest")).toString());          //贷方发生额
                // Rows are appended without article arrays.
                this.setArr(accSubVoucherschema);
            }
            resultSet.close();
        } catch(UserException ue){
            dbpool.rollbackTransaction();
            throw ue;
        } catch(Exception e){
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Checks that destination debits equal destination credits. A foreign voucher in one currency
     * whose source amounts balance gets its rounding gap moved onto a single row; any other
     * imbalance throws.
     */
    public void checkDC() throws UserException,Exception {
        double dblSumDebit = 0 ;
        double dblSumCredit = 0 ;
        double dblSumDebitS = 0 ;
        double dblSumCreditS = 0 ;
        boolean blnCurrency = true;
        boolean blnExchRate = true;
        // Row 0 supplies the reference currency and rate, so an empty list throws here.
        String strCurrency = getArr(0).getCurrency();
        double dblExchRate = Double.parseDouble(getArr(0).getExchangeRate());
        for(int i=0; i<this.getSize(); i++) {
            dblSumDebit += Double.parseDouble(this.getArr(i).getDebitDest());
            dblSumCredit += Double.parseDouble(this.getArr(i).getCreditDest());
            dblSumDebitS += Double.parseDouble(this.getArr(i).getDebitSource());
            dblSumCreditS += Double.parseDouble(this.getArr(i).getCreditSource());
            if ( !this.getArr(i).getCurrency().equals(strCurrency) ) {
                blnCurrency = false;
            }
            // Rates are compared rounded to four places, so 7.10001 and 7.1 count as the same
            // rate.
            if ( Str.round(Double.parseDouble(this.getArr(i).getExchangeRate()),4) != Str.round(dblExchRate,4) ) {
                blnExchRate = false;
            }
        }
        // Totals are rounded to two places before the equality test.
        dblSumDebit = Str.round(dblSumDebit,2);
        dblSumCredit = Str.round(dblSumCredit,2);
        if ( dblSumDebit == dblSumCredit) {
            return ;
        }
        //原币平衡而本币不平衡(同币种、同汇率、非人民币)时，将折算误差调整到某一条上
        dblSumDebitS = Str.round(dblSumDebitS,2);
        // The gap is moved only if all rows share one non-CNY currency and one rate and the
        // rounded source totals balance.
        dblSumCreditS = Str.round(dblSumCreditS,2);
        if ( blnCurrency && blnExchRate && !strCurrency.equals("CNY")
            && dblSumDebitS == dblSumCreditS ) {
            //对本币金额绝对值最大的一条进行微调
            int index = 0;
            // The row with the largest absolute DebitDest + CreditDest receives the correction;
            // ties keep the earliest row.
            double dblMax = Math.abs( Double.parseDouble(this.getArr(0).getDebitDest())+Double.parseDouble(this.getArr(0).getCreditDest()) );
            for(int i=1; i<this.getSize(); i++) {
                if ( Math.abs( Double.parseDouble(this.getArr(i).getDebitDest())+Double.parseDouble(this.getArr(i).getCreditDest()) )  > dblMax ) {
                    index = i;
                    dblMax = Math.abs( Double.parseDouble(this.getArr(i).getDebitDest())+Double.parseDouble(this.getArr(i).getCreditDest()) );
                }
            }
            //借方不为0则在借方金额上调整
            if ( Double.parseDouble(this.getArr(index).getDebitDest()) != 0 ) {
                // A nonzero debit is lowered by the gap: debits of 710.01 against credits of
                // 710.00 take 0.01 off the largest debit row.
                this.getArr(index).setDebitDest( new StringBuffer().append( Double.parseDouble(this.getArr(index).getDebitDest())-(dblSumDebit-dblSumCredit) ).toString() );
            } else {  //借方为0则在贷方金额上调整
                // Otherwise the credit is raised by the same gap, which closes it as well.
                this.getArr(index).setCreditDest( new StringBuffer().append( Double.parseDouble(this.getArr(index).getCreditDest())+(dblSumDebit-dblSumCredit) ).toString() );
            }
        } else {
            // The message reports both rounded totals.
            throw new UserException(-98,-1167,"BLAccSubVoucher.checkDC()",new StringBuffer("凭证借(").append(dblSumDebit).append(")贷(").append(dblSumCredit).append(")不平衡！").toString());
        }
    }

    /**
     * Empty entry point; it does nothing.
     */
    public static void main(String[] args) {
    }
}
