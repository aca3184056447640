/*
 * Holds interface sub-voucher rows in the shared vector `schemas`, fills it from the
 * IntfSubVoucher table and inserts it back, either on a caller's pool or in a transaction of its
 * own. `query` replaces the vector. `checkDC`, `voucherComp` and `voucherOrder` then rewrite the
 * rows in place, relying on index access through `getArr`, `setArr` and `remove`.
 * `createRawArticle` works on one schema passed in rather than on the vector. It derives auxiliary
 * article codes per accounting item, stores each in one of the S01 to S10 slots through
 * `setArticleCode`, and joins them into DirectionOther. `voucherComp` compares DirectionOther and
 * S01 to S10 between rows, which are the fields that method fills.
 */
package com.sylarix.account.gpic.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.gpic.dbsvr.DBIntfSubVoucher;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcustomer;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.Vector;

/*
 * 凭证发送接口
 */
public class BLIntfSubVoucher {
    //定义用于数据交换的向量
    private Vector schemas = new Vector();

    //初始化向量
    public void initArr() throws Exception {
        // A fresh vector is assigned, so every row held before is dropped; both query variants
        // call this before loading.
        schemas = new Vector();
    }

    //向向量中增加一个元素
    public void setArr(IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
        try {

            // Appends at the end, so the new row's index is getSize() - 1.
            schemas.add(iIntfSubVoucherSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    //返回向量中的一个元素
    public IntfSubVoucherSchema getArr(int index) throws Exception {
        IntfSubVoucherSchema intfSubVoucherSchema = null;
        try {

            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1, and
            // the cast fails if a non-schema object was stored.
            intfSubVoucherSchema = (IntfSubVoucherSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return intfSubVoucherSchema;
    }

    //将数据放入向量中的指定位置
    public void setArr(IntfSubVoucherSchema iIntfSubVoucherSchema, int index) throws Exception {
        // setElementAt only replaces an existing slot: index must be below getSize(), and the
        // vector never grows here.
        schemas.setElementAt(iIntfSubVoucherSchema, index);
    }

    //删除向量中的第index个元素
    public void remove(int index) throws Exception {
        try {

            // Later rows shift down by one index; voucherComp adjusts its loop counters to follow
            // this shift.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    //返回向量的元素总数
    public int getSize() throws Exception {

        return schemas.size();
    }

    //根据iWherePart指定条件查询接口凭证子表
    public void query(String iWherePart) throws UserException, Exception {
        // The limit is read from the QUERY_LIMIT_COUNT property on every call, trimmed and parsed;
        // a non-numeric value raises NumberFormatException before any query runs.
        this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    //根据iWherePart指定条件查询接口凭证子表。同时检查查询记录数量，如不大于限定值，则返回结果集，否则，提示错误码-1003
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";

        DBIntfSubVoucher dbIntfSubVoucher = new DBIntfSubVoucher();

        // A limit of zero or below skips the count query entirely; createRawArticle's lookup
        // passes 0 this way.
        if (iLimitCount > 0) {
            // With a limit of 500 and 501 matching rows, UserException -1003 is thrown before
            // initArr, so the rows already held stay untouched.
            if (dbIntfSubVoucher.getCount(iWherePart) > iLimitCount)
                throw new UserException(-98, -1003, "BLIntfSubVoucher.query");
        }

        this.initArr();

        // iWherePart is appended verbatim after WHERE, so it must be a complete SQL condition with
        // values already escaped by the caller.
        strSqlStatement = new StringBuffer(" SELECT * FROM IntfSubVoucher WHERE ").
                append(iWherePart).toString();
        // The vector returned by findByConditions becomes the held list itself.
        schemas = dbIntfSubVoucher.findByConditions(strSqlStatement);
    }

    //根据条件iWherePart以及查询数据库连接池iDbPool查询接口凭证子表
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    //根据条件iWherePart以及查询数据库连接池iDbPool,同时检查查询记录数量，如不大于限定值，则返回结果集，否则，提示错误码-1003,查询接口凭证子表
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";

        DBIntfSubVoucher dbIntfSubVoucher = new DBIntfSubVoucher();

        if (iLimitCount > 0) {
            // The count is taken through getCount(iWherePart) alone, while the row fetch below
            // goes through the supplied pool.
            if (dbIntfSubVoucher.getCount(iWherePart) > iLimitCount)
                throw new UserException(-98, -1003, "BLIntfSubVoucher.query");
        }

        this.initArr();

        strSqlStatement = new StringBuffer(" SELECT * FROM IntfSubVoucher WHERE ").
                append(iWherePart).toString();
        // Same as the pool-less variant, except that the select runs on dbpool.
        schemas = dbIntfSubVoucher.findByConditions(dbpool, strSqlStatement);
    }

    //将当前向量中的所有内容插入数据库
    public void save(DbPool dbpool) throws Exception {
        // One DB object is reused; setSchema is called before each insert so each row is written
        // from its own schema.
        DBIntfSubVoucher dbIntfSubVoucher = new DBIntfSubVoucher();
        int i = 0;//用于指定循环变量

        // Rows are inserted in vector order; no transaction is begun here, so commit or rollback
        // is left to whoever owns dbpool.
        for (i = 0; i < schemas.size(); i++) {
            dbIntfSubVoucher.setSchema((IntfSubVoucherSchema) schemas.get(i));
            dbIntfSubVoucher.insert(dbpool);
        }
    }

    //将当前向量中的所有内容插入数据库
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The connection uses the data source named by the DDCCDATASOURCE property.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // All rows are inserted in a single transaction. An exception rolls back every insert
            // of the batch and is passed on to the caller after closing the pool.
            dbpool.beginTransaction();

            this.save(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed on both the commit and the rollback path.
            dbpool.close();
        }

    }

    //对当前向量中的所有内容进行借贷平衡检查
    public void checkDC() throws UserException, Exception {
        // The Dest sums are checked for balance; the Source sums only decide whether a Dest
        // imbalance may be corrected automatically.
        double dblSumDebit = 0.0;
        double dblSumCredit = 0.0;
        double dblSumDebitS = 0.0;
        double dblSumCreditS = 0.0;
        boolean blnCurrency = true;
        boolean blnExchRate = true;
        // The first row sets the reference currency and exchange rate, so an empty vector fails
        // here with an index exception.
        String strCurrency = this.getArr(0).getCurrency();
        double dblExchRate = Double.parseDouble(this.getArr(0).getExchangeRate());

        for (int i = 0; i < this.getSize(); i++) {
            dblSumDebit += Double.parseDouble(this.getArr(i).getDebitDest());
            dblSumCredit += Double.parseDouble(this.getArr(i).getCreditDest());
            dblSumDebitS += Double.parseDouble(this.getArr(i).getDebitSource());
            dblSumCreditS += Double.parseDouble(this.getArr(i).getCreditSource());
            if (!this.getArr(i).getCurrency().equals(strCurrency)) blnCurrency = false;
            // Rates are compared after rounding to 4 places, so 6.82751 and 6.82749 both become
            // 6.8275 and count as equal.
            if (Str.round(Double.parseDouble(this.getArr(i).getExchangeRate()), 4) != Str.round(dblExchRate, 4))
                blnExchRate = false;
        }
        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);
        // When the rounded Dest sums match, the method returns without changing any row.
        if (dblSumDebit == dblSumCredit) return;//借贷相等

        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);
        // An imbalance is absorbed only when every row has the same non-CNY currency and rate and
        // the source amounts balance, meaning the gap comes from conversion rounding.
        if (blnCurrency && blnExchRate &&
                !strCurrency.equals("CNY") && dblSumDebitS == dblSumCreditS) {//特殊币种产生的借贷不平
            //找出金额最大的一条，将差额调整到该条上

            int index = 0;
            // The row with the largest |debit + credit| in Dest is chosen; on a tie the earliest
            // such row keeps the index.
            double dblMax = Math.abs(Double.parseDouble(this.getArr(0).getDebitDest()) +
                    Double.parseDouble(this.getArr(0).getCreditDest()));
            for (int i = 1; i < this.getSize(); i++) {
                if (Math.abs(Double.parseDouble(this.getArr(i).getDebitDest()) +
                        Double.parseDouble(this.getArr(i).getCreditDest())) > dblMax) {
                    index = i;
                    dblMax = Math.abs(Double.parseDouble(this.getArr(i).getDebitDest()) +
                            Double.parseDouble(this.getArr(i).getCreditDest()));
                }
            }

            // Example: Dest debit 1000.00 against credit 999.99 gives a gap of 0.01; a largest row
            // with debit 600 becomes 599.99, while a credit-side row would rise by 0.01.
            if (Double.parseDouble(this.getArr(index).getDebitDest()) != 0.0) {//借方非零
                this.getArr(index).setDebitDest(new StringBuffer().
                        append(Double.parseDouble(this.getArr(index).getDebitDest()) -
                        (dblSumDebit - dblSumCredit)).toString());
            } else {//贷方非零
                this.getArr(index).setCreditDest(new StringBuffer().
                        append(Double.parseDouble(this.getArr(index).getCreditDest()) +
                        (dblSumDebit - dblSumCredit)).toString());
            }
            return;
        }

        // Every row's direction index and Dest amounts are printed to standard output before the
        // error is raised.
        for (int i = 0; i < this.getSize(); i++) {
            System.out.println(new StringBuffer(String.valueOf(this.getArr(i).
                    getDirectionIdx())).append("借").append(this.getArr(i).
                    getDebitDest()).append(" 贷").append(this.getArr(i).
                    getCreditDest()).toString());
        }
        // Error -1167 carries the first row's branch code and the two rounded Dest sums.
        throw new UserException(-98, -1167, "BLAccSubVoucher.checkDC()",
                new StringBuffer(String.valueOf(this.getArr(0).getBranchCode())).
                        append(" 凭证借(").append(dblSumDebit).append(")贷(").
                        append(dblSumCredit).append(")不平衡！").toString());
    }

    //根据科目的辅助核算项生成凭证子表的辅助段（自行打开数据库连接）
    public void createRawArticle(IntfSubVoucherSchema iIntfSubVoucherSchema,
                                 String iItemCode) throws UserException, Exception {
        // The wrapper opens its own pool and begins no transaction around the company and user
        // updates the inner method may issue.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            this.createRawArticle(dbpool, iIntfSubVoucherSchema, iItemCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    //根据科目的辅助核算项生成凭证子表的辅助段，并记录到DirectionOther
    public void createRawArticle(DbPool dbpool,
                                 IntfSubVoucherSchema
                                         iIntfSubVoucherSchema,
                                 String iItemCode) throws
            UserException, Exception {
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        DBPrpDuser dbPrpDuser = new DBPrpDuser();
        DBPrpDcustomer dbPrpDcustomer = new DBPrpDcustomer();
        // The article query uses the schema's own item code, while iItemCode is used only for the
        // cash (CA) lookup.
        String strItemCode = iIntfSubVoucherSchema.getItemCode();
        String strDirectionOther = "";
        String strWherePart = "";

        String articleCode1 = "";
        String articleCode2 = "";

        //-----根据科目查询科目字段------
        strWherePart = new StringBuffer(" AccBookType='").append(escapeSql(iIntfSubVoucherSchema.
                getAccBookType())).append("'").
                append(" AND AccBookCode='").append(escapeSql(iIntfSubVoucherSchema.
                getAccBookCode())).append("'").
                append(" AND ItemCode='").append(escapeSql(strItemCode)).append("'").
                append(" AND ValidStatus='1' ORDER BY ArticleNo").toString();

        // The limit 0 turns off the record-count check for this lookup.
        blAccItemArticle.query(dbpool, strWherePart, 0); //不需要记录数限制

        for (int i = 0; i < blAccItemArticle.getSize(); i++) {
            articleCode2 = "";
            // The two-letter prefix chosen below requires each article code to have at least 2
            // characters, or substring throws.
            articleCode1 = blAccItemArticle.getArr(i).getArticleCode();

            if (articleCode1.substring(0, 2).equals("CA")) {//现金
                // Cash codes are looked up with the fixed arguments "99999999" and "CashArticle"
                // plus the caller's item code.
                articleCode2 = dbAccItemDesc.getArticleCode(dbpool,
                        iIntfSubVoucherSchema.getAccBookType(),
                        iIntfSubVoucherSchema.getAccBookCode(),
                        "99999999", iItemCode, "CashArticle");
            } else if (articleCode1.substring(0, 2).equals("BM")) {//部门号码
                // F28 holds the company code used for the department segment.
                String strComCode = iIntfSubVoucherSchema.getF28();
                dbPrpDcompany.getInfo(dbpool, strComCode);
                articleCode2 = dbPrpDcompany.getArticleCode();
                if (articleCode2 == null || articleCode2.equals("")) {
                    // When the company has no article code, one is built and written back; ComCode
                    // 3201 gives BM3201, which later calls then read from PrpDcompany.
                    articleCode2 = new StringBuffer("BM").append(strComCode).toString();
                    //-----更新articleCode-------
                    strWherePart = new StringBuffer(" UPDATE PrpDcompany SET ArticleCode='").
                            append(escapeSql(articleCode2)).append("' WHERE ComCode='").append(escapeSql(strComCode)).append("' ").toString();
                    dbpool.update(strWherePart);
                }

            } else if (articleCode1.substring(0, 2).equals("YW")) {//业务员
                // F27 holds the user code used for the salesman segment.
                dbPrpDuser.getInfo(dbpool, iIntfSubVoucherSchema.getF27());
                articleCode2 = dbPrpDuser.getArticleCode();
                if (articleCode2 == null || articleCode2.equals("")) {
                    // Building the fallback needs F27 to be at least 8 characters; for AB123456XY
                    // it takes positions 2 to 7, giving YW123456, which is saved on the user.
                    articleCode2 = new StringBuffer("YW").append(iIntfSubVoucherSchema.getF27().
                            substring(2, 8)).toString();
                    dbPrpDuser.setArticleCode(articleCode2);
                    dbPrpDuser.update(dbpool);
                }
            } else if (articleCode1.substring(0, 2).equals("BH")) {//保户代码
                // Customer codes from F11 have no built fallback; an empty result falls back to
                // the article code itself below.
                dbPrpDcustomer.getInfo(dbpool, iIntfSubVoucherSchema.getF11());
                articleCode2 = dbPrpDcustomer.getArticleCode();
            } else if (articleCode1.substring(0, 2).equals("XZ")) {//险种
                // The full article code, not just its prefix, is followed by F05.
                articleCode2 = new StringBuffer(String.valueOf(articleCode1)).append(iIntfSubVoucherSchema.getF05()).toString();
            } else if (articleCode1.substring(0, 2).equals("DW")) { //单位
                String strComCodeDW = iIntfSubVoucherSchema.getF22();
                // Codes starting with R or C are used as they stand; otherwise 32019999 gives
                // DW013201, so a non-empty code needs at least 4 characters.
                if (strComCodeDW.startsWith("R")
                    || strComCodeDW.startsWith("C")) {
                    articleCode2 = strComCodeDW;
                }
                else {
                    if(strComCodeDW.length() > 0)
                        articleCode2 = "DW01"+strComCodeDW.substring(0,4);
                    else
                        articleCode2 = "DW";
                }
            } else if (articleCode1.substring(0, 2).equals("ZH")) { //帐户
                // An empty F03 maps to ZH0000, and any other value is prefixed with ZH.
                if(iIntfSubVoucherSchema.getF03().equals(""))
                    articleCode2 ="ZH0000";
                else
                    articleCode2 = new StringBuffer("ZH").append(iIntfSubVoucherSchema.getF03()).toString();
            } else if (articleCode1.substring(0, 2).equals("QD")) { //渠道
                // Channel 0 maps to QD01; any other value is prefixed with QD0, so 2 gives QD02.
                if(iIntfSubVoucherSchema.getF19().equals("0"))
                    articleCode2 ="QD01";
                else
                    articleCode2 = new StringBuffer("QD0").append(iIntfSubVoucherSchema.getF19()).toString();
            }

            // Any prefix not handled above, or any lookup that returned nothing, falls back to the
            // article code from the item's article list.
            if (articleCode2 == null || articleCode2.trim().equals("")) {
                articleCode2 = articleCode1;
            }

            //---------当前可存放10个辅助段---------
            this.setArticleCode(dbpool, iIntfSubVoucherSchema, articleCode2);

            // Codes are joined with a trailing slash, for example BM3201/YW123456/.
            strDirectionOther = new StringBuffer(String.valueOf(strDirectionOther)).append(articleCode2).append("/").toString();
        }
        // DirectionOther is always set, to an empty string when the item has no valid articles.
        iIntfSubVoucherSchema.setDirectionOther(strDirectionOther);
    }

    //将SQL字符串中的单引号转义
    private static String escapeSql(String iValue) {
        // Each single quote is doubled, so O'Neil becomes O''Neil; null stays null, and
        // StringBuffer.append then writes the text null.
        if (iValue == null) return null;
        return iValue.replace("'", "''");
    }

    //给凭证增加代码辅助段
    public void setArticleCode(DbPool dbpool,
                               IntfSubVoucherSchema
                                       iIntfSubVoucherSchema, String iArticleCode) throws
            Exception {
        // Codes shorter than two characters are ignored, because the segment is found by their
        // first two.
        if (iArticleCode == null || iArticleCode.trim().equals("") || iArticleCode.length() < 2) return;
        DBAccCenterArticle dbAccCenterArticle = new
                com.sylarix.account.dbsvr.DBAccCenterArticle();
        String strArticleSeg;

        // The segment slot is looked up under the fixed company key 000000 and the code's
        // two-letter prefix.
        dbAccCenterArticle.getInfo(dbpool, "000000", iArticleCode.substring(0, 2));
        strArticleSeg = dbAccCenterArticle.getArticleSeg();
        // A segment name matching none of s01 to s10, in any letter case, leaves the schema
        // unchanged.
        if (strArticleSeg.equalsIgnoreCase("s01")) {
            iIntfSubVoucherSchema.setS01(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s02")) {
            iIntfSubVoucherSchema.setS02(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s03")) {
            iIntfSubVoucherSchema.setS03(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s04")) {
            iIntfSubVoucherSchema.setS04(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s05")) {
            iIntfSubVoucherSchema.setS05(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s06")) {
            iIntfSubVoucherSchema.setS06(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s07")) {
            iIntfSubVoucherSchema.setS07(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s08")) {
            iIntfSubVoucherSchema.setS08(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s09")) {
            iIntfSubVoucherSchema.setS09(iArticleCode);
        } else if (strArticleSeg.equalsIgnoreCase("s10")) {
            iIntfSubVoucherSchema.setS10(iArticleCode);
        }
    }

    //对当前向量中的所有内容进行压缩
    // 3位字符串分别代表三类科目是否压缩（"1"表示压缩，"000"表示全部不压缩）
    // 第一位：表示现金科目；第二位：银行科目；第三位：其他科目
    public void voucherComp(String iCompFlag) throws Exception {
        // suffixNo is incremented once per pass of the outer loop and written to the row handled
        // in that pass.
        int suffixNo = 0;
        int i = 0;
        int j = 0;
        IntfSubVoucherSchema schema1 = new IntfSubVoucherSchema();
        IntfSubVoucherSchema schema2 = new IntfSubVoucherSchema();

        // With flag 000 the method returns at once, so no row is merged, numbered or flagged.
        if (iCompFlag.equals("000")) return;
        for (i = 0; i < this.getSize(); i++) {
            schema1 = this.getArr(i);
            // Each row is compared only with the rows before it, and earlier rows are merged into
            // the later one.
            for (j = 0; j < i; j++) {
                schema2 = this.getArr(j);
                // Rows merge when they share item, direction, DirectionOther, currency and all ten
                // segments, the item's class is enabled in iCompFlag, and both rows are on the
                // same side. Items 1001 and 1002 may also mix sides, but for 1002 the CheckNo
                // values must match.
                if (schema2.getItemCode().equals(schema1.getItemCode()) &&
                        schema2.getDirectionIdx().equals(schema1.getDirectionIdx()) &&
                        schema2.getDirectionOther().equals(schema1.getDirectionOther()) &&
                        isCompItem(iCompFlag, schema1.getItemCode()) &&
                        schema2.getCurrency().equals(schema1.getCurrency()) &&
                        diffItemArticle(i, j) &&
                        (Double.parseDouble(schema1.getDebitDest()) == 0.0 &&
                                Double.parseDouble(schema2.getDebitDest()) == 0.0 ||
                                Double.parseDouble(schema1.getCreditDest()) == 0.0 &&
                                        Double.parseDouble(schema2.getCreditDest()) == 0.0 ||
                                schema1.getItemCode().equals("1001") ||
                                schema1.getItemCode().equals("1002")) &&
                        (!schema1.getItemCode().equals("1002") ||
                                schema1.getCheckNo().equals(schema2.getCheckNo()))) {
                    // Amounts are added as doubles and stored through Double's string form, so
                    // debits of 100 and 50 give 150.0.
                    schema1.setDebitDest(new StringBuffer().
                            append(Double.parseDouble(schema1.getDebitDest()) +
                                    Double.parseDouble(schema2.getDebitDest())).toString());
                    schema1.setDebitSource(new StringBuffer().
                            append(Double.parseDouble(schema1.getDebitSource()) +
                                    Double.parseDouble(schema2.getDebitSource())).toString());

                    schema1.setCreditDest(new StringBuffer().
                            append(Double.parseDouble(schema1.getCreditDest()) +
                                    Double.parseDouble(schema2.getCreditDest())).toString());
                    schema1.setCreditSource(new StringBuffer().
                            append(Double.parseDouble(schema1.getCreditSource()) +
                                    Double.parseDouble(schema2.getCreditSource())).toString());

                    // Items 1001 and 1002 are then netted to one side: debit 300 with credit 100
                    // becomes debit 200.0 and credit 0.00, and the source amounts are netted the
                    // same way.
                    if (schema1.getItemCode().equals("1001") ||
                            schema1.getItemCode().equals("1002")) { //出现余额方向变化,进行相减处理
                        if (Double.parseDouble(schema1.getDebitDest()) > Double.parseDouble(schema1.getCreditDest())) {
                            schema1.setDebitDest(new StringBuffer().
                                    append(Double.parseDouble(schema1.getDebitDest()) -
                                            Double.parseDouble(schema1.getCreditDest())).toString());
                            schema1.setDebitSource(new StringBuffer().
                                    append(Double.parseDouble(schema1.getDebitSource()) -
                                            Double.parseDouble(schema1.getCreditSource())).toString());
                            schema1.setCreditDest("0.00");
                            schema1.setCreditSource("0.00");
                        }

                        if (Double.parseDouble(schema1.getDebitDest()) < Double.parseDouble(schema1.getCreditDest())) {
                            schema1.setCreditDest(new StringBuffer().
                                    append(Double.parseDouble(schema1.getCreditDest()) -
                                            Double.parseDouble(schema1.getDebitDest())).toString());
                            schema1.setCreditSource(new StringBuffer().
                                    append(Double.parseDouble(schema1.getCreditSource()) -
                                            Double.parseDouble(schema1.getDebitSource())).toString());
                            schema1.setDebitDest("0.00");
                            schema1.setDebitSource("0.00");
                        }
                    }

                    // Removing the earlier row shifts schema1 down one slot; decrementing i and j
                    // keeps i on schema1 and makes the scan resume at the row that moved into j.
                    this.remove(j);
                    j--;
                    i--;
                }
            }
            suffixNo++;
            schema1.setSuffixNo(new StringBuffer().append(suffixNo).toString());
            // Flag 1 marks a positive Dest debit; a zero or negative debit gets Flag 2.
            if ((schema1.getDebitDest() != null)&&(Double.parseDouble(schema1.getDebitDest()) > 0.0)) {
                schema1.setFlag("1");
            } else {
                schema1.setFlag("2");
            }
            // Writes schema1 back at i, which points to its position after any removals in this
            // pass.
            this.setArr(schema1, i);
        }
    }

    //计算凭证对中两个子凭证之间的辅助段是否一致
    private boolean diffItemArticle(int index1, int index2) throws Exception {
        // Returns true only when all ten segments S01 to S10 of the two rows are equal; a null
        // segment in the first row makes equals throw.
        boolean blnReturn = false;
        IntfSubVoucherSchema schema1 = new IntfSubVoucherSchema();
        IntfSubVoucherSchema schema2 = new IntfSubVoucherSchema();

        schema1 = this.getArr(index1);
        schema2 = this.getArr(index2);

        if (schema1.getS01().equals(schema2.getS01()) &&
                schema1.getS02().equals(schema2.getS02()) &&
                schema1.getS03().equals(schema2.getS03()) &&
                schema1.getS04().equals(schema2.getS04()) &&
                schema1.getS05().equals(schema2.getS05()) &&
                schema1.getS06().equals(schema2.getS06()) &&
                schema1.getS07().equals(schema2.getS07()) &&
                schema1.getS08().equals(schema2.getS08()) &&
                schema1.getS09().equals(schema2.getS09()) &&
                schema1.getS10().equals(schema2.getS10())) blnReturn = true;

        return blnReturn;
    }

    //根据压缩标志判断该科目是否需要压缩
    private boolean isCompItem(String iCompFlag, String iItemCode) throws Exception {
        // Position 1 of the flag enables item 1001, position 2 enables 1002, and position 3
        // enables every other item; the flag needs at least 3 characters.
        boolean blnReturn = false;

        try {
            if (iCompFlag.substring(0, 1).equals("1") && iItemCode.equals("1001")) blnReturn = true;
            if (iCompFlag.substring(1, 2).equals("1") && iItemCode.equals("1002")) blnReturn = true;
            if (iCompFlag.substring(2, 3).equals("1") &&
                    (!iItemCode.equals("1001") && !iItemCode.equals("1002"))) blnReturn = true;
        } catch (Exception e) {
            throw e;
        }

        return blnReturn;
    }

    //调整凭证子表顺序并生成序列号
    public void voucherOrder() throws Exception {
        int i = 0;
        int j = 0;
        IntfSubVoucherSchema schema1 = new IntfSubVoucherSchema();
        IntfSubVoucherSchema schema2 = new IntfSubVoucherSchema();

        try {
            // Each row with a non-zero Dest credit is swapped with the first later zero-credit
            // row. For example, C1, C2, D1 becomes D1, C2, C1, because C2 finds no later
            // zero-credit row.
            for (i = 0; i < this.getSize(); i++) {//以贷方科目为界，将凭证顺序排列
                schema1 = this.getArr(i);
                if (Double.parseDouble(schema1.getCreditDest()) != 0.0) {
                    for (j = (i + 1); j < this.getSize(); j++) {
                        schema2 = this.getArr(j);
                        if (Double.parseDouble(schema2.getCreditDest()) == 0.0) {
                            this.setArr(schema2, i);
                            this.setArr(schema1, j);
                            break;
                        }
                    }
                }
            }

            // Rows are renumbered 1 to n in their final order, overwriting any earlier suffix
            // numbers.
            for (i = 0; i < this.getSize(); i++) {
                schema1 = this.getArr(i);
                schema1.setSuffixNo(new StringBuffer().append(i + 1).toString());
                this.setArr(schema1, i);
            }
        } catch (Exception e) {
            throw e;
        }

    }

    public static void main(String[] args) {
    }
}
