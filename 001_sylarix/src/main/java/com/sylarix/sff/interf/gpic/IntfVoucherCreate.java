/*
 * Turns a receipt or payment batch, and separately a set of plan-fee rows, into accounting
 * interface vouchers with balanced sub-voucher lines. For a batch, the caller loads the shared
 * fields first, usually through setBLPrpJpayRefMain, which also takes the detail, record and
 * pre-fee lists from the main object, and then calls genIntfVoucher. genIntfVoucher asks
 * getVoucherCount for one row per currency. For each row it fills lines from bank details
 * (genBankSubVoucher), pre-receipts (genPreSubVoucher) and receivable records (genSubVoucher),
 * adds a balancing line through genForeignCurrency and saves the voucher on the caller's pool.
 * createIntfVoucher instead reads the plan-fee field and writes one debit and one credit line per
 * plan row or per kind row. Most methods read the shared fields directly, so those fields must be
 * filled before generation starts.
 */
package com.sylarix.sff.interf.gpic;

import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.gpic.blsvr.BLAccBook;
import com.sylarix.account.gpic.blsvr.BLIntfSubVoucher;
import com.sylarix.account.gpic.blsvr.BLIntfVoucher;
import com.sylarix.account.gpic.dbsvr.DBAccBankAccount;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.sff.blsvr.BLPrpJnoBillPreFee;
import com.sylarix.sff.blsvr.BLPrpJpayRefDetail;
import com.sylarix.sff.blsvr.BLPrpJpayRefKind;
import com.sylarix.sff.blsvr.BLPrpJpayRefMain;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sff.blsvr.BLPrpJplanFee;
import com.sylarix.sff.blsvr.BLPrpJvoucherNo;
import com.sylarix.sff.dbsvr.DBPrpJplanFee;
import com.sylarix.sff.schema.PrpJpayRefKindSchema;
import com.sylarix.sff.schema.PrpJplanFeeSchema;
import com.sylarix.sff.schema.PrpJvoucherNoSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;

/**
 * 完成凭证生成工作
 */

public class IntfVoucherCreate {

    /**
     * Payment detail rows holding pay way, bank, account, check number, fee and currency.
     * getVoucherCount groups vouchers by the currencies found here, genBankSubVoucher builds one
     * line per row, and the row count gives the default attachment count. genBankSubVoucher also
     * clears the Flag of each row it turns into a line.
     */
    private BLPrpJpayRefDetail blPrpJpayRefDetail = new BLPrpJpayRefDetail();

    /**
     * Receivable and payable records being settled. Row 0 supplies the company code in
     * genIntfVoucher and the coinsurer name for remark type 6. Every row is scanned for
     * foreign-currency settlement in getVoucherCount and for premium, claim or fee lines in
     * genSubVoucher.
     */
    private BLPrpJpayRefRec blPrpJpayRefRec = new BLPrpJpayRefRec();

    /**
     * Receipt header list. Only row 0 is ever read, for the pay-ref number, date, type, code, unit
     * and the attachment count typed in by the user.
     */
    private BLPrpJpayRefMain blPrpJpayRefMain = new BLPrpJpayRefMain();

    /**
     * Plan-fee rows used only by createIntfVoucher, which builds a debit and credit pair from each
     * row. genSubVoucher creates its own local instance of this class for checkAllowUnpayed and
     * does not read this field.
     */
    private BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();

    /**
     * No-bill pre-receipt rows. genPreSubVoucher turns them into 2121 lines, and
     * setBLPrpJpayRefMain replaces this list with the one held by the main object.
     */
    private BLPrpJnoBillPreFee blPrpJnoBillPreFee = new BLPrpJnoBillPreFee();

    /**
     * 设置付款信息
     * @param iBLPrpJpayRefDetail
     *            BLPrpJpayRefDetail
     * @throws Exception
     */
    public void setBLPrpJpayRefDetail(BLPrpJpayRefDetail iBLPrpJpayRefDetail)
            throws Exception {
        this.blPrpJpayRefDetail = iBLPrpJpayRefDetail;
    }

    public BLPrpJpayRefDetail getBLPrpJpayRefDetail() throws Exception {
        return this.blPrpJpayRefDetail;
    }

    /**
     * 设置收款账单信息
     * @param iBLPrpJpayRefRec
     *            BLPrpJpayRefRec
     * @throws Exception
     */
    public void setBLPrpJpayRefRec(BLPrpJpayRefRec iBLPrpJpayRefRec)
            throws Exception {
        this.blPrpJpayRefRec = iBLPrpJpayRefRec;
    }

    public BLPrpJpayRefRec getBLPrpJpayRefRec() throws Exception {
        return this.blPrpJpayRefRec;
    }

    /**
     * 设置收款主表信息
     * @param iBLPrpJpayRefMain
     *            BLPrpJpayRefMain
     * @throws Exception
     */
    public void setBLPrpJpayRefMain(BLPrpJpayRefMain iBLPrpJpayRefMain)
            throws Exception {
        // Besides storing the header, this overwrites the pre-fee, detail and record fields with
        // the lists held inside the main object. A call to setBLPrpJpayRefDetail or
        // setBLPrpJpayRefRec made before this one is therefore lost, so make those calls
        // afterwards to override. A null argument throws on the next line before any other field
        // is changed.
        this.blPrpJpayRefMain = iBLPrpJpayRefMain;
        this.blPrpJnoBillPreFee = iBLPrpJpayRefMain.getBLPrpJnoBillPreFee();
        this.blPrpJpayRefDetail = iBLPrpJpayRefMain.getBLPrpJpayRefDetail();
        this.blPrpJpayRefRec = iBLPrpJpayRefMain.getBLPrpJpayRefRec();
    }

    /**
     * 设置待收待付信息
     * @param iBLPrpJplanFee
     *            BLPrpJplanFee
     * @throws Exception
     */
    public void setBLPrpJplanFee(BLPrpJplanFee iBLPrpJplanFee)
            throws Exception {
        this.blPrpJplanFee = iBLPrpJplanFee;
    }

    /**
     * 凭证生成(根据币种不同,生成不同的凭证)
     * @param dbpool
     *            DbPool
     * @return BLPrpJvoucherNo
     * @throws UserException
     * @throws Exception
     */
    public BLPrpJvoucherNo genIntfVoucher(DbPool dbpool) throws UserException,
            Exception {
        // Both counters are declared at method level. j is reused for numbering sub-voucher lines
        // and then for searching earlier voucher rows inside the same outer pass.
        int j = 0;
        int i = 0;
        // The company code comes from the first receivable record, so an empty record list throws
        // here before anything is queried. The center and branch codes used on every header and
        // line of this run are both resolved from that one company.
        String strComCode = blPrpJpayRefRec.getArr(0).getComCode();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        String strCenterCode = "";
        strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode);
        String strBranchCode = "";
        strBranchCode = blPrpDcompany.getBranchCode(dbpool, strComCode);
        // A company with no branch code gets its center code as the branch, so BranchCode and
        // OperatorBranch are never left empty when the center code exists.
        if (strBranchCode.equals("")) {
            strBranchCode = strCenterCode;
        }
        String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");

        strAccBookType = "01";
        String strAccBookCode = "";
        BLAccBook blAccBook = new BLAccBook();
        // Only row 0 of the header list is read, so the date, type, code and attachment count of
        // any further header rows are ignored.
        String strPayRefDate = blPrpJpayRefMain.getArr(0).getPayRefDate();
        String strPayRefNoType = blPrpJpayRefMain.getArr(0).getPayRefNoType();
        String strPayRefCode = blPrpJpayRefMain.getArr(0).getPayRefCode();
        String strAuxNumber = blPrpJpayRefMain.getArr(0).getIdentifyNumber();
        String strYearMonth = "";
        // The year-month is built from characters 0-3 and 5-6 of the pay-ref date. A yyyy-MM-dd
        // style value gives yyyyMM. A date shorter than seven characters throws
        // StringIndexOutOfBoundsException, and a date without a separator at index 4 produces a
        // wrong month.
        strYearMonth = new StringBuffer(String.valueOf(strPayRefDate.substring(
                0, 4))).append(strPayRefDate.substring(5, 7)).toString();

        // 设置凭证临时表的数据
        PrpJvoucherNoSchema prpJvoucherNoSchema = new PrpJvoucherNoSchema();
        // Template row that getVoucherCount copies once per currency. Voucher type 1 and reverse
        // flag 0 are defaults: getVoucherCount later sets type 0 on foreign-settlement rows and
        // type 2 on the local rows they pair with.
        prpJvoucherNoSchema
                .setPayRefNo(blPrpJpayRefMain.getArr(0).getPayRefNo());
        prpJvoucherNoSchema.setPayRefNoType(strPayRefNoType);
        prpJvoucherNoSchema.setPayRefCode(strPayRefCode);
        prpJvoucherNoSchema.setPayRefUnit(blPrpJpayRefMain.getArr(0)
                .getPayRefUnit());
        prpJvoucherNoSchema.setPayRefDate(strPayRefDate);
        prpJvoucherNoSchema.setAccBookType(strAccBookType);
        prpJvoucherNoSchema.setCenterCode(strCenterCode);
        prpJvoucherNoSchema.setBranchCode(strBranchCode);
        prpJvoucherNoSchema.setYearMonth(strYearMonth);
        prpJvoucherNoSchema.setVoucherType("1");
        prpJvoucherNoSchema.setReverseFlag("0");

        // 设置返回值
        ArrayList arrVoucher = new ArrayList();
        // Rows come back with all detail currencies first and any foreign-settlement rows (type 0)
        // after them. The back-link search at the end of this loop only looks at earlier rows, so
        // it depends on that order.
        BLPrpJvoucherNo blPrpJvoucherNo = getVoucherCount(prpJvoucherNoSchema);

        String strCurrency = "";
        for (i = 0; i < blPrpJvoucherNo.getSize(); i++) {
            strCurrency = blPrpJvoucherNo.getArr(i).getCurrency2();
            // Each currency needs an account book of the chosen book type, and the first match
            // supplies the book code. If none is found, the whole run stops with a UserException,
            // even though earlier iterations have already called save on the same pool.
            blAccBook
                    .query(
                            dbpool,
                            "AccBookType='" + escapeQuotes(strAccBookType) + "' AND "
                                    + "CurrencyCode='" + escapeQuotes(strCurrency) + "'", 0);
            if (blAccBook.getSize() == 0) {
                throw new UserException(-98, -1167,
                        "AccVoucherCreate.genIntfVoucher", "没有"
                                + strCurrency
                                + "的帐套信息");
            } else {
                strAccBookCode = blAccBook.getArr(0).getAccBookCode();
            }
            // The book code is written onto the returned row so the caller can see which book each
            // voucher used. genBankSubVoucher and the other builders read it from that row.
            blPrpJvoucherNo.getArr(i).setAccBookCode(strAccBookCode);

            // 设置生成凭证的数据
            BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
            // One header per currency row. Voucher type YW, generate way 1 and voucher flag 1 are
            // fixed, and the book, center and branch codes come from the lookups above.
            IntfMainVoucherSchema intfMainVoucherSchema = new IntfMainVoucherSchema();
            intfMainVoucherSchema.setAccBookType(strAccBookType);
            intfMainVoucherSchema.setAccBookCode(strAccBookCode);
            intfMainVoucherSchema.setCenterCode(strCenterCode);
            intfMainVoucherSchema.setBranchCode(strBranchCode);

            // 如果前台传入的凭证附件张数为空 ,则根据收款付账单数自动添加作为附件张数
            if (strAuxNumber.equals("")) {
                // Example: with no attachment count typed in and three payment detail rows,
                // AuxNumber becomes 3. The count covers all detail rows, whatever their currency.
                intfMainVoucherSchema.setAuxNumber(new StringBuffer().append(
                        blPrpJpayRefDetail.getSize()).toString());
            } else {
                intfMainVoucherSchema.setAuxNumber(strAuxNumber);
            }
            intfMainVoucherSchema.setOperatorCode(strPayRefCode);
            intfMainVoucherSchema.setOperatorBranch(strBranchCode);
            intfMainVoucherSchema.setVoucherDate(strPayRefDate);
            intfMainVoucherSchema.setYearMonth(strYearMonth);
            intfMainVoucherSchema.setVoucherType("YW");
            intfMainVoucherSchema.setGenerateWay("1");
            intfMainVoucherSchema.setVoucherFlag("1");
            // The flag is B followed by the pay-ref number of this row; a pay-ref number 123 gives
            // B123. Every row copied from the template carries the same number.
            intfMainVoucherSchema.setFlag(new StringBuffer("B").append(
                    blPrpJvoucherNo.getArr(i).getPayRefNo()).toString());
            blIntfVoucher.getBLIntfMainVoucher().setArr(intfMainVoucherSchema);

            // 生成凭证分支表的数据
            BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();
            // 如果凭证是本币凭证或普通的外币记录
            if (!blPrpJvoucherNo.getArr(i).getVoucherType().equals("0")) {
                // Type 0 rows are foreign-settlement vouchers and receive only receivable-record
                // lines. All other rows first get the bank lines and pre-receipt lines in their
                // currency. The order of these calls fixes the suffix numbers given below.
                genBankSubVoucher(dbpool, blPrpJvoucherNo.getArr(i),
                        strPayRefNoType, blIntfSubVoucher);
                genPreSubVoucher(dbpool, blPrpJvoucherNo.getArr(i),
                        strPayRefNoType, blIntfSubVoucher);
            }
            // 生成收取分支记录
            String strItemCode = genSubVoucher(dbpool, blPrpJvoucherNo
                    .getArr(i), strPayRefNoType, blIntfSubVoucher);
            blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);

            // 创建核算分录
            for (j = 0; j < blIntfSubVoucher.getSize(); j++) {
                // Suffix numbers restart at 1 for each voucher and follow insertion order: bank
                // lines, then pre-receipt lines, then record lines. Every line is passed the same
                // item code, which is the last one genSubVoucher set, or empty if it added no
                // record line.
                blIntfSubVoucher.getArr(j).setSuffixNo(
                        new StringBuffer().append(j + 1).toString());
                blIntfSubVoucher.createRawArticle(dbpool, blIntfSubVoucher
                        .getArr(j), strItemCode);
            }
            // GenerateWay is set to 1 earlier in this pass, so with that value voucherComp runs
            // with 101 before balancing.
            if (intfMainVoucherSchema.getGenerateWay().equals("1")) {
                blIntfSubVoucher.voucherComp("101");
            }
            // 借贷不平时生成平衡科目
            genForeignCurrency(blIntfSubVoucher);

            // Ordering runs after genForeignCurrency, so the 2251 balancing line is ordered
            // together with the other lines.
            blIntfSubVoucher.voucherOrder();
            blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);

            // Each voucher is saved at once through the caller's pool. The voucher number is read
            // from the main schema only after this call, so the two statements below must stay
            // after it.
            blIntfVoucher.save(dbpool);

            arrVoucher.add(blIntfVoucher);

            // SerialNo is the 1-based position of the row in the returned list, and VoucherNo is
            // the number just produced for it.
            blPrpJvoucherNo.getArr(i).setSerialNo(
                    new StringBuffer().append(i + 1).toString());
            blPrpJvoucherNo.getArr(i).setVoucherNo(
                    intfMainVoucherSchema.getVoucherNo());

            // 记录外币凭证对应的本币凭证号
            if (blPrpJvoucherNo.getArr(i).getVoucherType().equals("0")) {
                // Only earlier rows are searched, for a type 2 row whose DiffVoucherNo still holds
                // this foreign currency code as set by getVoucherCount. That code is replaced by
                // the new voucher's number, and break stops at the first match. Example: rows CNY
                // type 2 with Diff USD, then USD type 0, leave the CNY row pointing at the USD
                // voucher's number.
                for (j = 0; j < i; j++) {
                    if (blPrpJvoucherNo.getArr(j).getVoucherType()
                            .equals("2")
                            && blPrpJvoucherNo.getArr(j).getDiffVoucherNo()
                                    .equals(strCurrency)) {
                        blPrpJvoucherNo.getArr(j).setDiffVoucherNo(
                                intfMainVoucherSchema.getVoucherNo());
                        break;
                    }
                }
            }

        }
        return blPrpJvoucherNo;
    }

    /**
     * 获得支付方式对应的科目代码(包含联行账处理)
     * @param iPayWay
     *            String
     * @param iIntfSubVoucherSchema
     *            IntfSubVoucherSchema
     * @return IntfSubVoucherSchema
     * @throws Exception
     */
    public IntfSubVoucherSchema getBankSubVoucher(String iPayWay,
            IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {

        // Overload that opens its own pool on the DDCCDATASOURCE property, delegates, and closes
        // the pool in finally whether or not the lookup throws. The schema passed in is changed in
        // place and is also returned.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            getBankSubVoucher(dbpool, iPayWay, iIntfSubVoucherSchema);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return iIntfSubVoucherSchema;
    }

    /**
     * 获得支付方式对应的科目代码(包含联行账处理)
     * @param dbpool
     * @param iPayWay
     * @param iIntfSubVoucherSchema
     * @return IntfSubVoucherSchema
     * @throws Exception
     */
    public IntfSubVoucherSchema getBankSubVoucher(DbPool dbpool,
            String iPayWay, IntfSubVoucherSchema iIntfSubVoucherSchema)
            throws Exception {

        String itemCode = "";
        BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
        // The pay way is mapped to an item code through the item-description rows whose ColCode is
        // PayWay. Single quotes in the pay way are doubled before being placed inside the quoted
        // condition.
        String strWherePart = new StringBuffer(" ColCode='PayWay' AND ColValue='")
                .append(escapeQuotes(iPayWay)).append("'").toString();
        blAccItemDesc.query(dbpool, strWherePart);
        // A pay way with no mapping stops generation with a UserException. When several rows
        // match, only the first is used.
        if (blAccItemDesc.getSize() == 0) {
            throw new UserException(-98, -1167,
                    "BLPrpJpayRefMain.getSubVoucher", new StringBuffer("没有找到收付方式")
                            .append(iPayWay).append("对应的科目代码").toString());
        } else {
            itemCode = blAccItemDesc.getArr(0).getItemCode();
        }

        // Item 1001 gets direction index 00. Item 1002 is replaced by the item code stored on the
        // bank account found by account number F29 and bank code F25, so the caller must set both
        // before calling. genBankSubVoucher sets F29 only for pay ways starting with 2.
        if (itemCode.equals("1001")) {
            iIntfSubVoucherSchema.setDirectionIdx("00");
        } else if (itemCode.equals("1002")) {
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            dbAccBankAccount.getInfo(dbpool, iIntfSubVoucherSchema.getF29(),
                    iIntfSubVoucherSchema.getF25());
            itemCode = dbAccBankAccount.getItemCode();
        }

        // 设置默认联行处理属性
        iIntfSubVoucherSchema.setItemCode(itemCode);

        // 如果有联行设置,优先采用设置值
        if (itemCode.length() > 5) {
            iIntfSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
            iIntfSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        }

        return iIntfSubVoucherSchema;

    }

    /**
     * 获得收款原因对应的科目代码，外币与本币取相同的科目代码，汇率取1
     * @param iPayRefReason
     *            String
     * @param iIntfSubVoucherSchema
     *            IntfSubVoucherSchema
     * @return IntfSubVoucherSchema
     * @throws Exception
     */
    public IntfSubVoucherSchema getSubVoucher(String iPayRefReason,
            IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
        // Same connection handling as the pay-way overload: a private pool on DDCCDATASOURCE that
        // is closed in finally, with the schema changed in place.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            getSubVoucher(dbpool, iPayRefReason, iIntfSubVoucherSchema);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return iIntfSubVoucherSchema;
    }

    /**
     * 获得收款原因对应的科目代码，外币与本币取相同的科目代码，汇率取1
     * @param iPayRefReason
     *            String
     * @param iIntfSubVoucherSchema
     *            IntfSubVoucherSchema
     * @return IntfSubVoucherSchema
     * @throws Exception
     */
    public IntfSubVoucherSchema getSubVoucher(DbPool dbpool,
            String iPayRefReason, IntfSubVoucherSchema iIntfSubVoucherSchema)
            throws Exception {
        String itemCode = "";
        BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
        // Same lookup as the bank variant, but keyed on ColCode ReceiptType and the pay-ref
        // reason. Codes 1001 and 1002 get no special handling here.
        String strWherePart = new StringBuffer(" ColCode='ReceiptType' AND ColValue='")
                .append(escapeQuotes(iPayRefReason)).append("'").toString();
        blAccItemDesc.query(dbpool, strWherePart);
        if (blAccItemDesc.getSize() == 0) {
            throw new UserException(-98, -1167,
                    "BLPrpJpayRefMain.getSubVoucher", new StringBuffer("没有找到收付原因")
                            .append(iPayRefReason).append("对应的科目代码").toString());
        } else {
            itemCode = blAccItemDesc.getArr(0).getItemCode();
        }
        // 设置科目代码处理属性
        iIntfSubVoucherSchema.setItemCode(itemCode);

        // 如果科目代码有特殊值
        if (itemCode.length() > 5) {
            iIntfSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
            iIntfSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
        }
        return iIntfSubVoucherSchema;
    }

    /**
     * 获得凭证的本外币信息
     * @param iSchema
     *            PrpJvoucherNoSchema
     * @return BLPrpJvoucherNo
     * @throws Exception
     */
    public BLPrpJvoucherNo getVoucherCount(PrpJvoucherNoSchema iSchema)
            throws Exception {
        BLPrpJvoucherNo blPrpJvoucherNo = new BLPrpJvoucherNo();
        PrpJvoucherNoSchema tempSchema = new PrpJvoucherNoSchema();
        // First pass: one row per distinct detail Currency2, in the order first seen, each a copy
        // of iSchema. Detail row 0 is read without a size check, so an empty detail list throws
        // here.
        String strCurrency = blPrpJpayRefDetail.getArr(0).getCurrency2();
        tempSchema.setSchema(iSchema);
        tempSchema.setCurrency2(strCurrency);
        blPrpJvoucherNo.setArr(tempSchema);
        boolean blnFlag = false;
        // Linear search over the rows added so far. Example: detail currencies CNY, USD, CNY give
        // two rows, CNY then USD.
        for (int i = 1; i < blPrpJpayRefDetail.getSize(); i++) {
            blnFlag = false;
            strCurrency = blPrpJpayRefDetail.getArr(i).getCurrency2();
            for (int j = 0; j < blPrpJvoucherNo.getSize(); j++) {
                if (strCurrency.equals(blPrpJvoucherNo.getArr(j).getCurrency2())) {
                    blnFlag = true;
                    break;
                }
            }
            if (blnFlag == false) {
                tempSchema = new PrpJvoucherNoSchema();
                tempSchema.setSchema(iSchema);
                tempSchema.setCurrency2(strCurrency);
                blPrpJvoucherNo.setArr(tempSchema);
            }
        }

        // intCount marks where the first-pass rows end. Foreign-settlement rows are appended after
        // it and de-duplicated only among themselves, so one currency can appear once in each
        // group.
        int intCount = blPrpJvoucherNo.getSize();
        for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
            blnFlag = false;
            strCurrency = blPrpJpayRefRec.getArr(i).getCurrency1();
            // 如果是外币
            if (!blPrpJpayRefRec.getArr(i).getCurrency1().equals(
                    blPrpJpayRefRec.getArr(i).getCurrency2())) {
                // Only records whose Currency1 differs from Currency2 reach this search. It covers
                // just the type 0 rows added by earlier records.
                for (int j = intCount; j < blPrpJvoucherNo.getSize(); j++) {
                    if (strCurrency.equals(blPrpJvoucherNo.getArr(j)
                            .getCurrency2())) {
                        blnFlag = true;
                        break;
                    }
                }
                if (blnFlag == false) {
                    tempSchema = new PrpJvoucherNoSchema();
                    tempSchema.setSchema(iSchema);
                    // The new type 0 row takes the record's Currency1 as its currency, so
                    // genSubVoucher later selects that record for this voucher.
                    tempSchema.setVoucherType("0");
                    // 设置对应的源始币种
                    tempSchema.setCurrency2(strCurrency);
                    blPrpJvoucherNo.setArr(tempSchema);

                    // Every first-pass row in the record's Currency2 is then marked type 2 with
                    // the remark 异币种结算. DiffVoucherNo temporarily holds Currency1 until
                    // genIntfVoucher replaces it with the foreign voucher number. Example: record
                    // USD to CNY with all details in CNY gives CNY type 2 with Diff USD, then USD
                    // type 0. A later record in the same foreign currency adds no row and marks
                    // nothing.
                    strCurrency = blPrpJpayRefRec.getArr(i).getCurrency2();
                    for (int j = 0; j < intCount; j++) {
                        if (strCurrency.equals(blPrpJvoucherNo.getArr(j)
                                .getCurrency2())) {
                            blPrpJvoucherNo.getArr(j).setVoucherType("2");
                            blPrpJvoucherNo.getArr(j).setRemark("异币种结算");
                            blPrpJvoucherNo.getArr(j).setDiffVoucherNo(
                                    blPrpJpayRefRec.getArr(i).getCurrency1());
                        }
                    }
                }
            }
        }
        return blPrpJvoucherNo;
    }

    /**
     * 生成银行科目分支数据
     * @param dbpool
     *            DbPool
     * @param iPrpJvoucherNoSchema
     *            PrpJvoucherNoSchema
     * @param iPayRefNoType
     *            String
     * @param iBLIntfSubVoucher
     *            BLIntfSubVoucher
     * @throws Exception
     */
    private void genBankSubVoucher(DbPool dbpool,
            PrpJvoucherNoSchema iPrpJvoucherNoSchema, String iPayRefNoType,
            BLIntfSubVoucher iBLIntfSubVoucher) throws Exception {
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        // 循环生成凭证分支号
        IntfSubVoucherSchema intfSubVoucherSchema = null;
        // One line is built per detail row in this voucher's currency. Rows whose pay way starts
        // with 4 are skipped, and an empty pay way throws on the substring call.
        for (int i = 0; i < blPrpJpayRefDetail.getSize(); i++) {
            // 只结算本信息的金额
            if (blPrpJpayRefDetail.getArr(i).getCurrency2().equals(
                    iPrpJvoucherNoSchema.getCurrency2())) {
                // 跳过支付方式以4开头的记录
                if (!blPrpJpayRefDetail.getArr(i).getPayWay().substring(0, 1)
                        .equals("4")) {
                    intfSubVoucherSchema = new IntfSubVoucherSchema();
                    intfSubVoucherSchema.setAccBookType(iPrpJvoucherNoSchema
                            .getAccBookType());
                    intfSubVoucherSchema.setAccBookCode(iPrpJvoucherNoSchema
                            .getAccBookCode());
                    intfSubVoucherSchema.setCenterCode(iPrpJvoucherNoSchema
                            .getCenterCode());
                    intfSubVoucherSchema.setBranchCode(iPrpJvoucherNoSchema
                            .getBranchCode());
                    intfSubVoucherSchema.setYearMonth(iPrpJvoucherNoSchema
                            .getYearMonth());

                    // F22 starts as the detail Flag, and pay ways starting with 5 overwrite it
                    // with the bank name. The Flag is then cleared on the detail row itself, which
                    // changes shared state seen by any later caller.
                    intfSubVoucherSchema.setF22(blPrpJpayRefDetail.getArr(i)
                            .getFlag());
                    intfSubVoucherSchema.setCurrency(blPrpJpayRefDetail
                            .getArr(i).getCurrency2());
                    intfSubVoucherSchema.setF25(blPrpJpayRefDetail.getArr(i)
                            .getBankCode());
                    // Pay ways starting with 2 carry the account number and check number, and get
                    // 00 when the check number is empty. F25 and F29 are what getBankSubVoucher
                    // uses to find the bank account behind item 1002.
                    if (blPrpJpayRefDetail.getArr(i).getPayWay().substring(0,
                            1).equals("2")) {
                        intfSubVoucherSchema.setF29(blPrpJpayRefDetail.getArr(
                                i).getAccountNo());
                        intfSubVoucherSchema.setCheckNo(blPrpJpayRefDetail
                                .getArr(i).getCheckNo());
                        if (intfSubVoucherSchema.getCheckNo().equals(""))
                            intfSubVoucherSchema.setCheckNo("00");
                    }
                    if (blPrpJpayRefDetail.getArr(i).getPayWay().substring(0,
                            1).equals("5")) {
                        intfSubVoucherSchema.setF22(blPrpJpayRefDetail.getArr(i)
                                .getBankName());
                    }
                    // 清除联行pos标志
                    blPrpJpayRefDetail.getArr(i).setFlag("");
                    intfSubVoucherSchema.setF03(blPrpJpayRefDetail.getArr(i)
                            .getPayRefDate());
                    // A non-empty check type copies the check number again. This replaces the 00
                    // default set above, so a prefix-2 row with a check type but no check number
                    // ends with an empty check number.
                    if (!blPrpJpayRefDetail.getArr(i).getCheckType()
                            .equals("")) {
                        intfSubVoucherSchema.setCheckNo(blPrpJpayRefDetail
                                .getArr(i).getCheckNo());
                    }
                    // The exchange rate is fixed at 1, so the destination amounts below equal the
                    // source amounts after rounding.
                    intfSubVoucherSchema.setExchangeRate("1");
                    // 产生凭证附注
                    intfSubVoucherSchema.setRemark(strRemark);
                    String strPayWay = blPrpJpayRefDetail.getArr(i).getPayWay();
                    // The item code and direction are resolved only after F25, F29 and the check
                    // number are set, because the 1002 branch of the lookup reads F25 and F29.
                    intfSubVoucherSchema = getBankSubVoucher(dbpool, strPayWay,
                            intfSubVoucherSchema);
                    // 如果是应收，借方发生
                    if (strPayWay.substring(1, 2).equals("1")
                            && (!strPayWay.equals("615"))) {
                        // A second pay-way character of 1 makes a debit line, except for pay way
                        // 615. The fee is parsed and re-rendered as a double. The destination
                        // amount is the product with the rate, rounded to 8 places and then to 2.
                        intfSubVoucherSchema.setDebitSource(new StringBuffer()
                                .append(Double.parseDouble(blPrpJpayRefDetail
                                        .getArr(i).getPayRefFee())).toString());
                        // 本位币和源币为当天的汇率
                        double dblDebitDest = Double
                                .parseDouble(intfSubVoucherSchema
                                        .getDebitSource())
                                * Double.parseDouble(intfSubVoucherSchema
                                        .getExchangeRate());
                        dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                        intfSubVoucherSchema.setDebitDest(new StringBuffer()
                                .append(dblDebitDest).toString());
                    } else {
                        // Pay way 615 posts a credit with its sign flipped, so a fee of 50 gives a
                        // credit of -50. Every other pay way whose second character is not 1 posts
                        // the fee unchanged as a credit.
                        if (strPayWay.equals("615"))
                            intfSubVoucherSchema
                                    .setCreditSource(new StringBuffer()
                                            .append(-1.0 * Double.parseDouble(blPrpJpayRefDetail
                                                    .getArr(i).getPayRefFee()))
                                            .toString());
                        else
                            // 否则，贷方发生
                            intfSubVoucherSchema
                                    .setCreditSource(new StringBuffer()
                                            .append(Double
                                                    .parseDouble(blPrpJpayRefDetail
                                                            .getArr(i)
                                                            .getPayRefFee()))
                                            .toString());

                        // 本位币和源币为当天的汇率
                        double dblCreditDest = Double
                                .parseDouble(intfSubVoucherSchema
                                        .getCreditSource())
                                * Double.parseDouble(intfSubVoucherSchema
                                        .getExchangeRate());

                        dblCreditDest = Str
                                .round(Str.round(dblCreditDest, 8), 2);
                        intfSubVoucherSchema.setCreditDest(new StringBuffer()
                                .append(dblCreditDest).toString());
                    }
                    if (strPayWay.equals("420")) {
                        intfSubVoucherSchema.setRemark(new StringBuffer(String
                                .valueOf(strRemark)).append("无单预收").toString());
                    }
                    // 输出结果
                    iBLIntfSubVoucher.setArr(intfSubVoucherSchema);
                }
            }
        }
    }

    /**
     * 生成预收分支数据
     * @param dbpool
     *            DbPool
     * @param iPrpJvoucherNoSchema
     *            PrpJvoucherNoSchema
     * @param iPayRefNoType
     *            String
     * @param iBLIntfSubVoucher
     *            BLIntfSubVoucher
     * @throws Exception
     */
    private void genPreSubVoucher(DbPool dbpool,
            PrpJvoucherNoSchema iPrpJvoucherNoSchema, String iPayRefNoType,
            BLIntfSubVoucher iBLIntfSubVoucher) throws Exception {
        // One 2121 line with direction 01/ is built per pre-fee row in this voucher's currency.
        // The rate is fixed at 1 and the source amount equals the destination amount with no
        // rounding step.
        String strRemark = "无单预收款";
        double dblPreFee = 0;
        // 循环生成预收、预付记录
        IntfSubVoucherSchema intfSubVoucherSchema = null;
        for (int i = 0; i < blPrpJnoBillPreFee.getSize(); i++) {
            if (blPrpJnoBillPreFee.getArr(i).getCurrency().equals(
                    iPrpJvoucherNoSchema.getCurrency2())) {
                intfSubVoucherSchema = new IntfSubVoucherSchema();
                intfSubVoucherSchema.setAccBookType(iPrpJvoucherNoSchema
                        .getAccBookType());
                intfSubVoucherSchema.setAccBookCode(iPrpJvoucherNoSchema
                        .getAccBookCode());
                intfSubVoucherSchema.setCenterCode(iPrpJvoucherNoSchema
                        .getCenterCode());
                intfSubVoucherSchema.setBranchCode(iPrpJvoucherNoSchema
                        .getBranchCode());
                intfSubVoucherSchema.setYearMonth(iPrpJvoucherNoSchema
                        .getYearMonth());

                // 往来单位
                intfSubVoucherSchema.setF22(blPrpJnoBillPreFee.getArr(i)
                        .getClientCode());
                // 业务员（承办人）
                intfSubVoucherSchema.setF27(blPrpJnoBillPreFee.getArr(i)
                        .getHandlerCode());
                // 机构
                intfSubVoucherSchema.setF28(blPrpJnoBillPreFee.getArr(i)
                        .getComCode());
                // 币种
                intfSubVoucherSchema.setCurrency(blPrpJnoBillPreFee.getArr(i)
                        .getCurrency());
                // 科目编码
                intfSubVoucherSchema.setItemCode("2121");
                intfSubVoucherSchema.setDirectionIdx("01/");
                intfSubVoucherSchema.setExchangeRate("1");

                // PreFee must parse as a number, so an empty or non-numeric value throws
                // NumberFormatException and stops generation.
                dblPreFee = Double.parseDouble(blPrpJnoBillPreFee.getArr(i)
                        .getPreFee());
                // 预付类型为3时转销预收，借方发生额
                if (blPrpJnoBillPreFee.getArr(i).getPrePayType().equals("3")) {
                    // Pre-pay type 3 posts a negated debit: a pre-fee of 200 gives a debit of -200
                    // and the remark 转销无单预收款. All other types post the fee as a positive credit
                    // with the plain remark.
                    intfSubVoucherSchema.setDebitSource(new StringBuffer()
                            .append(-1.0 * dblPreFee).toString());
                    intfSubVoucherSchema.setDebitDest(new StringBuffer().append(
                            -1.0 * dblPreFee).toString());
                    intfSubVoucherSchema.setRemark(new StringBuffer("转销")
                            .append(strRemark).toString());
                } else {
                    // 否则，贷方发生
                    intfSubVoucherSchema.setCreditSource(new StringBuffer()
                            .append(dblPreFee).toString());
                    intfSubVoucherSchema.setCreditDest(new StringBuffer()
                            .append(dblPreFee).toString());
                    intfSubVoucherSchema.setRemark(strRemark);
                }
                // 输出结果
                iBLIntfSubVoucher.setArr(intfSubVoucherSchema);
            }
        }
    }

    /**
     * 生成收取分支记录
     * @param dbpool
     *            DbPool
     * @param iPrpJvoucherNoSchema
     *            PrpJvoucherNoSchema
     * @param iPayRefNoType
     *            String
     * @param iBLIntfSubVoucher
     *            BLIntfSubVoucher
     * @throws Exception
     * @return String
     */
    private String genSubVoucher(DbPool dbpool,
            PrpJvoucherNoSchema iPrpJvoucherNoSchema, String iPayRefNoType,
            BLIntfSubVoucher iBLIntfSubVoucher) throws Exception {
        IntfSubVoucherSchema intfSubVoucherSchema = null;
        // This fresh instance is used only for checkAllowUnpayed. It is not the plan-fee field
        // filled by setBLPrpJplanFee.
        BLPrpJplanFee blPrpJplanFee = new BLPrpJplanFee();
        // The remark prefix depends on the pay-ref type. The record loop below extends it step by
        // step, and each line stores the value current when it is built.
        String strRemark = getRemarkByPayRefNoType(iPayRefNoType);
        // 返回的科目编码
        String strItemCode = "";

        // 循环生成收取分支记录
        for (int i = 0; i < blPrpJpayRefRec.getSize(); i++) {
            // 处理与当前币种相同的记录
            if (blPrpJpayRefRec.getArr(i).getCurrency1().equals(
                    iPrpJvoucherNoSchema.getCurrency2())) {
                // 本币记录或异币种结算凭证
                if (blPrpJpayRefRec.getArr(i).getCurrency1().equals(
                        blPrpJpayRefRec.getArr(i).getCurrency2())
                        || iPrpJvoucherNoSchema.getVoucherType().equals("0")) {
                    // Risks named in the COMBIN_RISK property are split into one line per kind
                    // row. The test is a substring search on the property text, so any risk code
                    // found inside that text counts as listed.
                    if (SysConst.getProperty("COMBIN_RISK").indexOf(
                            blPrpJpayRefRec.getArr(i).getRiskCode()) >= 0) {
                        // 是否最后一次收款
                        boolean blLastFlag = false;
                        DBPrpJplanFee dbPrpJplanFeeLast = new DBPrpJplanFee();
                        // getInfo returning 100 is treated as no plan record and stops generation
                        // with a UserException. Otherwise the loaded row supplies the amount
                        // already received and the planned fee for the last-installment test
                        // below.
                        if (dbPrpJplanFeeLast.getInfo(dbpool, blPrpJpayRefRec
                                .getArr(i).getCertiType(), blPrpJpayRefRec
                                .getArr(i).getCertiNo(), blPrpJpayRefRec
                                .getArr(i).getSerialNo(), blPrpJpayRefRec
                                .getArr(i).getPayRefReason()) == 100) {
                            // 未找到应收应付记录
                            throw new UserException(-96, -1167, "genSubVoucher",
                                    "不存在保单的应收应付信息！");
                        }
                        // This is the last installment when the amount already received plus this
                        // receipt equals the planned fee, both rounded to 2 places. For
                        // example, 600 + 400 = 1000 qualifies.
                        if (Str.round(Double
                                .parseDouble((dbPrpJplanFeeLast
                                        .getRealPayRefFee())) // 已收
                        + Double.parseDouble(blPrpJpayRefRec.getArr(i)
                                .getPlanFee()), 2) == // +本次收款金额
                                Str.round(Double.parseDouble((dbPrpJplanFeeLast
                                        .getPlanFee())), 2)) {
                            blLastFlag = true;
                        } else {
                            blLastFlag = false;
                        }

                        BLPrpJpayRefKind blPrpJpayRefKind = new BLPrpJpayRefKind();
                        // Kind rows for this certificate and reason, ordered by ItemKindNo, set
                        // how many lines this record yields. KindFeeRate, a percentage, sets each
                        // kind's share, and KindFee is that kind's full amount.
                        blPrpJpayRefKind
                                .query(
                                        dbpool,
                                        " CertiType='"
                                                + escapeQuotes(blPrpJpayRefRec.getArr(i)
                                                        .getCertiType())
                                                + "'"
                                                + " AND CertiNo='"
                                                + escapeQuotes(blPrpJpayRefRec.getArr(i)
                                                        .getCertiNo())
                                                + "'"
                                                + " AND PayRefReason='"
                                                + escapeQuotes(blPrpJpayRefRec.getArr(i)
                                                        .getPayRefReason())
                                                + "'"
                                                + " ORDER BY ItemKindNo ");
                        // 循环生成保费分险种科目数据
                        for (int j = 0; j < blPrpJpayRefKind.getSize(); j++) {
                            // Kind amount: on the last installment it is KindFee minus the kind's
                            // share of every receipt row found for this certificate, serial number
                            // and reason. Otherwise it is this record's PlanFee times KindFeeRate
                            // divided by 100; for example, PlanFee 400 at rate 25 gives 100.
                            double dblSource = 0;
                            double dblKindFeeSum = 0;
                            // 判断是否收款方式是最后一次收款，若是只需算出每个险别的保费减去前面几次收款的分险保费，不是则用本金额与分险别的比率相乘得到分险别金额
                            if (blLastFlag == true) {
                                BLPrpJpayRefRec blPrpJpayRefRecSum = new BLPrpJpayRefRec();
                                // 按收款次数排序
                                blPrpJpayRefRecSum
                                        .query(
                                                dbpool,
                                                " CertiType='"
                                                        + escapeQuotes(blPrpJpayRefRec
                                                                .getArr(i)
                                                                .getCertiType())
                                                        + "'"
                                                        + " AND CertiNo='"
                                                        + escapeQuotes(blPrpJpayRefRec
                                                                .getArr(i)
                                                                .getCertiNo())
                                                        + "'"
                                                        + " AND SerialNo='"
                                                        + escapeQuotes(blPrpJpayRefRec
                                                                .getArr(i)
                                                                .getSerialNo())
                                                        + "'"
                                                        + " AND PayRefReason='"
                                                        + escapeQuotes(blPrpJpayRefRec
                                                                .getArr(i)
                                                                .getPayRefReason())
                                                        + "'"
                                                        + " ORDER BY PayRefTimes ");

                                // Empty receipt fees count as zero through chgStrZero. Example:
                                // KindFee 250, rate 25 and recorded receipts totalling 600 give a
                                // sum of 150 and an amount of 100. Whether the current receipt is
                                // among the rows depends on what is already stored.
                                for (int m = 0; m < blPrpJpayRefRecSum.getSize(); m++) {
                                    dblKindFeeSum += Double
                                            .parseDouble(Str
                                                    .chgStrZero(blPrpJpayRefRecSum
                                                            .getArr(m)
                                                            .getPayRefFee()))
                                            * Double
                                                    .parseDouble(blPrpJpayRefKind
                                                            .getArr(j)
                                                            .getKindFeeRate())
                                            / 100;
                                }

                                dblSource = Double
                                        .parseDouble(blPrpJpayRefKind.getArr(j)
                                                .getKindFee())
                                        - dblKindFeeSum;

                            } else {
                                dblSource = Double
                                        .parseDouble(Str
                                                .chgStrZero(blPrpJpayRefRec
                                                        .getArr(i)
                                                        .getPlanFee()))
                                        * Double
                                                .parseDouble(blPrpJpayRefKind
                                                        .getArr(j)
                                                        .getKindFeeRate())
                                        / 100;
                            }

                            intfSubVoucherSchema = new IntfSubVoucherSchema();
                            intfSubVoucherSchema
                                    .setAccBookType(iPrpJvoucherNoSchema
                                            .getAccBookType());
                            intfSubVoucherSchema
                                    .setAccBookCode(iPrpJvoucherNoSchema
                                            .getAccBookCode());
                            intfSubVoucherSchema
                                    .setCenterCode(iPrpJvoucherNoSchema
                                            .getCenterCode());
                            intfSubVoucherSchema
                                    .setBranchCode(iPrpJvoucherNoSchema
                                            .getBranchCode());
                            intfSubVoucherSchema
                                    .setYearMonth(iPrpJvoucherNoSchema
                                            .getYearMonth());

                            // ArticleCode must be at least six characters long, because F01 takes
                            // characters 2-3 and F05 characters 2-5. A shorter code throws
                            // StringIndexOutOfBoundsException.
                            intfSubVoucherSchema.setCurrency(blPrpJpayRefRec
                                    .getArr(i).getCurrency1());
                            // 分险别代码取条款代码第3、4位
                            intfSubVoucherSchema.setF01(blPrpJpayRefKind
                                    .getArr(j).getArticleCode().substring(2, 4));
                            // 细险别代码取条款代码第3至6位
                            intfSubVoucherSchema.setF05(blPrpJpayRefKind
                                    .getArr(j).getArticleCode().substring(2, 6));
                            // 险种代码
                            intfSubVoucherSchema.setF03(blPrpJpayRefKind
                                    .getArr(j).getRiskCode());
                            // 机构代码
                            intfSubVoucherSchema.setF28(blPrpJpayRefRec.getArr(
                                    i).getComCode());
                            // 业务员代码
                            intfSubVoucherSchema.setF27(blPrpJpayRefRec
                                    .getArr(i).getHandler1Code());
                            // 业务性质
                            intfSubVoucherSchema.setF19(blPrpJpayRefRec
                                    .getArr(i).getBusinessNature());

                            // The rate is fixed at 1 here too, so every destination amount on this
                            // path equals its source amount after rounding.
                            intfSubVoucherSchema.setExchangeRate("1");
                            // 如果是预估收款，科目发生额调整为R50
                            String strPayRefReason = blPrpJpayRefRec.getArr(i)
                                    .getPayRefReason();
                            // 当收取的是应收保费时
                            if (blPrpJpayRefRec.getArr(i).getCertiType()
                                    .equals("P")
                                    || blPrpJpayRefRec
                                            .getArr(i)
                                            .getCertiType()
                                            .equals("E")) {
                                // For certificate types P and E, the reason used for the item
                                // lookup changes. A start date after the pay-ref date gives R50;
                                // otherwise R01 is used if checkAllowUnpayed passes for the
                                // company and risk. Risk YAB0 then forces R51 in either case. The
                                // record's own reason is not modified.
                                if (PubTools.compareDate(blPrpJpayRefRec
                                        .getArr(i).getStartDate(),
                                        iPrpJvoucherNoSchema.getPayRefDate()) > 0) {
                                    strPayRefReason = "R50";
                                } else if (blPrpJplanFee.checkAllowUnpayed(
                                        blPrpJpayRefRec.getArr(i).getComCode(),
                                        blPrpJpayRefRec.getArr(i)
                                                .getRiskCode())) {
                                    strPayRefReason = "R01";
                                }
                                // 险种YAB0的收款原因置为 R51
                                if (blPrpJpayRefRec.getArr(i).getRiskCode()
                                        .equals("YAB0")) {
                                    strPayRefReason = "R51";
                                }
                            }
                            if (blPrpJpayRefRec.getArr(i).getCertiType()
                                    .equals("Y")
                                    || blPrpJpayRefRec
                                            .getArr(i)
                                            .getCertiType()
                                            .equals("C")) {
                                DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
                                dbPrpJplanFee.getInfo(dbpool, blPrpJpayRefRec
                                        .getArr(i).getCertiType(),
                                        blPrpJpayRefRec.getArr(i).getCertiNo(),
                                        blPrpJpayRefRec.getArr(i)
                                                .getSerialNo(),
                                        blPrpJpayRefRec.getArr(i)
                                                .getPayRefReason());
                            }

                            // 根据收款原因配置缺省借贷方
                            intfSubVoucherSchema = getSubVoucher(dbpool,
                                    strPayRefReason, intfSubVoucherSchema);
                            // 获得科目对应代码
                            strItemCode = intfSubVoucherSchema.getItemCode();

                            // Type R puts the record's remark and coinsurer code on the line. The
                            // item code returned to the caller is cut to four characters, which
                            // only matters for a five-character code, since getSubVoucher already
                            // cuts longer ones. The line's own item code is not cut.
                            if (blPrpJpayRefRec.getArr(i).getCertiType()
                                    .equals("R")) {
                                intfSubVoucherSchema.setRemark(blPrpJpayRefRec
                                        .getArr(i).getRemark());
                                intfSubVoucherSchema.setF22(blPrpJpayRefRec
                                        .getArr(i).getCoinsCode());
                                // 科目代码只取前四位
                                if (strItemCode.length() > 4) {
                                    strItemCode = strItemCode
                                            .substring(0, 4);
                                }
                            }

                            // 设置科目数据
                            if (!blPrpJpayRefRec.getArr(i).getCertiType()
                                    .equals("P")
                                    && !blPrpJpayRefRec.getArr(i)
                                            .getCertiType().equals("E")) {
                                // For types other than P and E, the && binds tighter than the ||.
                                // The debit branch therefore runs unless the coins flag is 1 or 3,
                                // the coins type is 3 and the type is S; only that case posts a
                                // negated credit rounded to 2 places. Example: such an S record
                                // with an amount of 80 gets a credit of -80.
                                if (!blPrpJpayRefRec.getArr(i).getCoinsFlag()
                                        .equals("1")
                                        && !blPrpJpayRefRec.getArr(i)
                                                .getCoinsFlag().equals("3")
                                        || !blPrpJpayRefRec.getArr(i)
                                                .getCoinsType().equals("3")
                                        || !blPrpJpayRefRec.getArr(i)
                                                .getCertiType().equals("S")) {
                                    // The debit source is the raw double amount without rounding.
                                    // Only the destination is rounded, first to 8 places and then
                                    // to 2, after being multiplied by the rate of 1.
                                    intfSubVoucherSchema
                                            .setDebitSource(new StringBuffer()
                                                    .append(dblSource)
                                                    .toString());

                                    // 本位币和源币为当天的汇率
                                    double dblDebitDest = Double
                                            .parseDouble(intfSubVoucherSchema
                                                    .getDebitSource())
                                            * Double
                                                    .parseDouble(intfSubVoucherSchema
                                                            .getExchangeRate());
                                    dblDebitDest = Str
                                            .round(Str.round(dblDebitDest, 8),
                                                    2);
                                    intfSubVoucherSchema
                                            .setDebitDest(new StringBuffer()
                                                    .append(dblDebitDest)
                                                    .toString());

                                } else {
                                    intfSubVoucherSchema
                                            .setCreditSource(new StringBuffer()
                                                    .append(Str
                                                            .round(
                                                                    -1.0
                                                                            * dblSource,
                                                                    2))
                                                    .toString());

                                    // 本位币和源币为当天的汇率
                                    double dblCreditDest = Double
                                            .parseDouble(intfSubVoucherSchema
                                                    .getCreditSource())
                                            * Double
                                                    .parseDouble(intfSubVoucherSchema
                                                            .getExchangeRate());
                                    dblCreditDest = Str.round(Str.round(
                                            dblCreditDest, 8), 2);
                                    intfSubVoucherSchema
                                            .setCreditDest(new StringBuffer()
                                                    .append(dblCreditDest)
                                                    .toString());

                                }

                            } else if (!blPrpJpayRefRec.getArr(i)
                                    .getCoinsFlag().equals("1")
                                    && !blPrpJpayRefRec.getArr(i)
                                            .getCoinsFlag().equals("3")
                                    || !blPrpJpayRefRec.getArr(i)
                                            .getCoinsType().equals("3")) {
                                // 应收保费一般为贷方发生额
                                intfSubVoucherSchema
                                        .setCreditSource(new StringBuffer()
                                                .append(dblSource)
                                                .toString());

                                // 本位币和源币为当天的汇率
                                double dblCreditDest = Double
                                        .parseDouble(intfSubVoucherSchema
                                                .getCreditSource())
                                        * Double
                                                .parseDouble(intfSubVoucherSchema
                                                        .getExchangeRate());
                                dblCreditDest = Str.round(Str.round(
                                        dblCreditDest, 8), 2);
                                intfSubVoucherSchema
                                        .setCreditDest(new StringBuffer()
                                                .append(dblCreditDest)
                                                .toString());

                            } else {
                                // P and E records with coins flag 1 or 3 and coins type 3 land
                                // here and post the amount as a negated debit rounded to 2 places.
                                // All other P and E records take the positive credit branch above.
                                intfSubVoucherSchema
                                        .setDebitSource(new StringBuffer()
                                                .append(Str
                                                        .round(
                                                                -1.0
                                                                        * dblSource,
                                                                2))
                                                .toString());

                                // 本位币和源币为当天的汇率
                                double dblDebitDest = Double
                                        .parseDouble(intfSubVoucherSchema
                                                .getDebitSource())
                                        * Double
                                                .parseDouble(intfSubVoucherSchema
                                                        .getExchangeRate());
                                dblDebitDest = Str
                                        .round(Str.round(dblDebitDest, 8),
                                                2);
                                intfSubVoucherSchema
                                        .setDebitDest(new StringBuffer()
                                                .append(dblDebitDest)
                                                .toString());

                            }

                            // 产生凭证附注
                            if (i == 0 && j == 0) {
                                // The remark is shared across records and kinds. The first kind of
                                // record 0 appends a colon and its certificate number, and the
                                // first kind of record 1 appends 等. Lines built later reuse the
                                // longest text reached. Example: 收保费 with certificate X gives
                                // 收保费:X, then 收保费:X等.
                                strRemark = new StringBuffer(String
                                        .valueOf(strRemark)).append(":")
                                        .append(
                                                blPrpJpayRefRec.getArr(i)
                                                        .getCertiNo())
                                        .toString();

                            } else if (i == 1 && j == 0) {
                                strRemark = new StringBuffer(String
                                        .valueOf(strRemark)).append("等")
                                        .toString();
                            }
                            intfSubVoucherSchema.setRemark(strRemark);
                            // 输出结果
                            iBLIntfSubVoucher.setArr(intfSubVoucherSchema);
                        } // 循环生成保费分险种科目数据

                    } else {

                        // 设置保费金额为本币和源币都相等
                        double dblSource = Double.parseDouble(Str
                                .chgStrZero(blPrpJpayRefRec.getArr(i)
                                        .getPlanFee()));

                        // Risks that are not listed get a single line for the whole PlanFee, with
                        // empty PlanFee counted as zero. They use the class code and risk code in
                        // place of the article-code slices.
                        intfSubVoucherSchema = new IntfSubVoucherSchema();
                        intfSubVoucherSchema.setAccBookType(iPrpJvoucherNoSchema.getAccBookType());
                        intfSubVoucherSchema.setAccBookCode(iPrpJvoucherNoSchema.getAccBookCode());
                        intfSubVoucherSchema.setCenterCode(iPrpJvoucherNoSchema.getCenterCode());
                        intfSubVoucherSchema.setBranchCode(iPrpJvoucherNoSchema.getBranchCode());
                        intfSubVoucherSchema.setYearMonth(iPrpJvoucherNoSchema.getYearMonth());

                        intfSubVoucherSchema.setCurrency(blPrpJpayRefRec.getArr(i).getCurrency1());

                        // 险类代码
                        intfSubVoucherSchema.setF01(blPrpJpayRefRec.getArr(i).getClassCode());

                        // 险种代码
                        intfSubVoucherSchema.setF05(blPrpJpayRefRec.getArr(i).getRiskCode());
                        // 机构代码
                        intfSubVoucherSchema.setF28(blPrpJpayRefRec.getArr(i).getComCode());
                        // 业务员代码
                        intfSubVoucherSchema.setF27(blPrpJpayRefRec.getArr(i).getHandler1Code());
                        // 业务性质
                        intfSubVoucherSchema.setF19(blPrpJpayRefRec.getArr(i).getBusinessNature());

                        // Rate 1 again. The reason override that follows matches the per-kind
                        // branch for types P and E.
                        intfSubVoucherSchema.setExchangeRate("1");
                        // 如果是预估收款，科目发生额调整为R50
                        String strPayRefReason = blPrpJpayRefRec.getArr(i)
                                .getPayRefReason();
                        // 当收取的是应收保费时
                        if (blPrpJpayRefRec.getArr(i).getCertiType().equals("P")
                                || blPrpJpayRefRec.getArr(i).getCertiType().equals("E")) {
                            // A start date later than the pay-ref date gives R50 for P and E
                            // records; otherwise R01 applies when unpaid business is allowed for
                            // the company and risk. YAB0 overrides both with R51.
                            if (PubTools.compareDate(blPrpJpayRefRec.getArr(i).getStartDate(), iPrpJvoucherNoSchema.getPayRefDate()) > 0) {
                                strPayRefReason = "R50";
                            } else if (blPrpJplanFee.checkAllowUnpayed(blPrpJpayRefRec
                                    .getArr(i).getComCode(), blPrpJpayRefRec
                                    .getArr(i).getRiskCode())) {
                                strPayRefReason = "R01";
                            }
                            // 险种YAB0的收款原因置为 R51
                            if (blPrpJpayRefRec.getArr(i).getRiskCode().equals("YAB0")) {
                                strPayRefReason = "R51";
                            }
                        }
                        // Only on this path, type F records whose reason is not P95 are looked up
                        // as P96.
                        if (blPrpJpayRefRec.getArr(i).getCertiType().equals("F")
                                && !blPrpJpayRefRec.getArr(i).getPayRefReason().equals("P95")) {
                            strPayRefReason = "P96";
                        }
                        if (blPrpJpayRefRec.getArr(i).getCertiType().equals("Y")
                                || blPrpJpayRefRec.getArr(i).getCertiType().equals("C")) {
                            DBPrpJplanFee dbPrpJplanFee = new DBPrpJplanFee();
                            dbPrpJplanFee.getInfo(dbpool, blPrpJpayRefRec.getArr(i).getCertiType(),
                                    blPrpJpayRefRec.getArr(i).getCertiNo(),
                                    blPrpJpayRefRec.getArr(i).getSerialNo(),
                                    blPrpJpayRefRec.getArr(i).getPayRefReason());
                            if (!dbPrpJplanFee.getVoucherNo().equals("")
                                    && !dbPrpJplanFee.getVoucherNo()
                                            .equals("0")
                                    && !blPrpJpayRefRec.getArr(i)
                                            .getPayRefReason().startsWith("S")
                                    && dbPrpJplanFee.getRiskCode()
                                            .substring(0, 2).equals("05")) {
                                dbPrpJplanFee.getPayRefReason().equals("P62");
                            }
                        }

                        // 根据收款原因配置缺省借贷方
                        intfSubVoucherSchema = getSubVoucher(dbpool,
                                strPayRefReason, intfSubVoucherSchema);
                        // 获得科目对应代码
                        strItemCode = intfSubVoucherSchema.getItemCode();
                        // As in the per-kind branch, type R carries remark and coinsurer code, and
                        // the returned item code is cut to four characters.
                        if (blPrpJpayRefRec.getArr(i).getCertiType().equals("R")) {
                            intfSubVoucherSchema.setRemark(blPrpJpayRefRec.getArr(i).getRemark());
                            intfSubVoucherSchema.setF22(blPrpJpayRefRec.getArr(i).getCoinsCode());
                            // 科目代码只取前四位
                            if (strItemCode.length() > 4) {
                                strItemCode = strItemCode.substring(0, 4);
                            }
                        }

                        // 设置科目数据
                        if (!blPrpJpayRefRec.getArr(i).getCertiType().equals("P")
                                && !blPrpJpayRefRec.getArr(i).getCertiType().equals("E")) {
                            // The same debit or credit choice as the per-kind branch, applied to
                            // the full PlanFee. Only S records with coins flag 1 or 3 and coins
                            // type 3 get a negated credit.
                            if (!blPrpJpayRefRec.getArr(i).getCoinsFlag().equals("1")
                                    && !blPrpJpayRefRec.getArr(i).getCoinsFlag().equals("3")
                                    || !blPrpJpayRefRec.getArr(i).getCoinsType().equals("3")
                                    || !blPrpJpayRefRec.getArr(i).getCertiType().equals("S")) {
                                intfSubVoucherSchema.setDebitSource(new StringBuffer().append(dblSource).toString());
                                // 本位币和源币为当天的汇率
                                double dblDebitDest = Double.parseDouble(intfSubVoucherSchema.getDebitSource())
                                        * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
                                dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                                intfSubVoucherSchema.setDebitDest(new StringBuffer().append(dblDebitDest).toString());
                            } else {
                                intfSubVoucherSchema.setCreditSource(new StringBuffer().append(Str.round(-1.0 * dblSource, 2)).toString());
                                // 本位币和源币为当天的汇率
                                double dblCreditDest = Double.parseDouble(intfSubVoucherSchema.getCreditSource())
                                        * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
                                dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                                intfSubVoucherSchema.setCreditDest(new StringBuffer().append(dblCreditDest).toString());
                            }
                        } else if (!blPrpJpayRefRec.getArr(i).getCoinsFlag().equals("1")
                                && !blPrpJpayRefRec.getArr(i).getCoinsFlag().equals("3")
                                || !blPrpJpayRefRec.getArr(i).getCoinsType().equals("3")) {
                            // 应收保费一般为贷方发生额
                            intfSubVoucherSchema.setCreditSource(new StringBuffer().append(dblSource).toString());
                            // 本位币和源币为当天的汇率
                            double dblCreditDest = Double.parseDouble(intfSubVoucherSchema.getCreditSource())
                                    * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
                            dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
                            intfSubVoucherSchema.setCreditDest(new StringBuffer().append(dblCreditDest).toString());
                        } else {
                            intfSubVoucherSchema.setDebitSource(new StringBuffer().append(Str.round(-1.0 * dblSource, 2)).toString());
                            // 本位币和源币为当天的汇率
                            double dblDebitDest = Double.parseDouble(intfSubVoucherSchema.getDebitSource())
                                    * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
                            dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
                            intfSubVoucherSchema.setDebitDest(new StringBuffer().append(dblDebitDest).toString());
                        }
                        // 产生凭证附注
                        if (i == 0) {
                            // The remark rule matches the per-kind branch, keyed on the record
                            // index alone because there is only one line per record.
                            strRemark = new StringBuffer(String.valueOf(strRemark)).append(":").append(blPrpJpayRefRec.getArr(i).getCertiNo()).toString();
                        } else if (i == 1) {
                            strRemark = new StringBuffer(String.valueOf(strRemark)).append("等").toString();
                        }
                        intfSubVoucherSchema.setRemark(strRemark);
                        // 输出结果
                        iBLIntfSubVoucher.setArr(intfSubVoucherSchema);

                    }

                }
                // 如果是手续费
                if (blPrpJpayRefRec.getArr(i).getCertiType().equals("S")) {
                    blPrpJpayRefRec.getArr(i).getPayRefReason().equals("P91");

                    // 查看是否有税金
                    if (Double.parseDouble(blPrpJpayRefRec.getArr(i).getTaxFee()) != 0) {
                        // Type S records with a non-zero tax fee get an extra line copied from the
                        // line built most recently, then mapped again through reason R61. The tax
                        // fee becomes the credit in both amounts and the debit is zero. An empty
                        // tax fee throws on parsing before this point.
                        IntfSubVoucherSchema tempSchema = new IntfSubVoucherSchema();
                        tempSchema.setSchema(intfSubVoucherSchema);
                        tempSchema = getSubVoucher(dbpool, "R61", tempSchema);
                        tempSchema.setDebitSource("0");
                        tempSchema.setDebitDest("0");
                        tempSchema.setCreditSource(blPrpJpayRefRec.getArr(i)
                                .getTaxFee());
                        tempSchema.setCreditDest(blPrpJpayRefRec.getArr(i)
                                .getTaxFee());
                        // 输出结果
                        iBLIntfSubVoucher.setArr(tempSchema);
                    }

                }

            }
        }
        // 返回科目编码
        return strItemCode;
    }

    /**
     * 根据收付类型获得凭证附注
     * @param iPayRefNoType
     *            String
     * @throws Exception
     * @return String
     */
    private String getRemarkByPayRefNoType(String iPayRefNoType)
            throws Exception {
        // Types 1 and 2, 3, 4, 5 and 6 map to fixed prefixes, and any other value gives an empty
        // remark. Type 6 reads the coinsurer name from record 0, so it needs at least one record.
        String strRemark = "";
        if (iPayRefNoType.equals("1")
                || iPayRefNoType.equals("2")) {
            strRemark = "收保费";
        }
        if (iPayRefNoType.equals("3")) {
            strRemark = "付手续费";
        }
        if (iPayRefNoType.equals("4")) {
            strRemark = "付赔款";
        }
        if (iPayRefNoType.equals("5")) {
            strRemark = "共保结算";
        }
        if (iPayRefNoType.equals("6")) {
            strRemark = new StringBuffer(String.valueOf(blPrpJpayRefRec
                    .getArr(0).getCoinsName())).append("分保业务往来款").toString();
        }
        return strRemark;
    }

    /**
     * 借贷不平时生成平衡科目记录
     * @param iBLIntfSubVoucher
     *            BLIntfSubVoucher
     * @throws UserException
     * @throws Exception
     */
    public void genForeignCurrency(BLIntfSubVoucher iBLIntfSubVoucher)
            throws UserException, Exception {
        // Destination and source debit and credit are summed over all lines. Each amount string
        // must parse as a number, so a line with an empty amount field throws
        // NumberFormatException.
        double dblSumDebit = 0;
        double dblSumCredit = 0;
        double dblSumDebitS = 0;
        double dblSumCreditS = 0;
        for (int i = 0; i < iBLIntfSubVoucher.getSize(); i++) {
            dblSumDebit += Double.parseDouble(iBLIntfSubVoucher.getArr(i)
                    .getDebitDest());
            dblSumCredit += Double.parseDouble(iBLIntfSubVoucher.getArr(i)
                    .getCreditDest());
            dblSumDebitS += Double.parseDouble(iBLIntfSubVoucher.getArr(i)
                    .getDebitSource());
            dblSumCreditS += Double.parseDouble(iBLIntfSubVoucher.getArr(i)
                    .getCreditSource());
        }
        // Balance is judged on destination totals rounded to 2 places. Equal totals return without
        // a new line, which also covers an empty list where both totals are 0.
        dblSumDebit = Str.round(dblSumDebit, 2);
        dblSumCredit = Str.round(dblSumCredit, 2);
        // 借贷平衡时不需要生成平衡科目
        if (dblSumDebit == dblSumCredit) {
            return;
        }
        dblSumDebitS = Str.round(dblSumDebitS, 2);
        dblSumCreditS = Str.round(dblSumCreditS, 2);
        // A positive difference (debit minus credit) becomes a balancing credit; a negative one
        // becomes a debit of its absolute value. Example: debit 300 and credit 250 give a 2251
        // line with direction 00 and credit 50, in both source and destination.
        dblSumDebit = dblSumDebit - dblSumCredit;
        IntfSubVoucherSchema schema = new IntfSubVoucherSchema();
        // The balancing line copies the first line, so it takes that line's book, center, branch,
        // year-month, currency and F fields. The list is known to be non-empty here because empty
        // totals returned above.
        schema.setSchema(iBLIntfSubVoucher.getArr(0));
        schema.setItemCode("2251");
        schema.setDirectionIdx("00");
        // 清除掉额外添加的辅助属性
        schema.setS01("");
        schema.setS02("");
        schema.setS03("");
        schema.setS04("");
        schema.setS05("");
        schema.setS06("");
        schema.setS07("");
        schema.setS08("");
        schema.setS09("");
        schema.setS10("");
        schema.setDirectionOther("");

        // A zero difference cannot reach this point, because equal totals returned earlier.
        if (dblSumDebit > 0) {
            schema.setDebitDest("0");
            schema.setDebitSource("0");
            schema.setCreditDest(new StringBuffer().append(dblSumDebit)
                    .toString());
            schema.setCreditSource(new StringBuffer().append(dblSumDebit)
                    .toString());
        } else {
            dblSumDebit = dblSumDebit * (-1);
            schema.setDebitDest(new StringBuffer().append(dblSumDebit)
                    .toString());
            schema.setDebitSource(new StringBuffer().append(dblSumDebit)
                    .toString());
            schema.setCreditDest("0");
            schema.setCreditSource("0");
        }
        iBLIntfSubVoucher.setArr(schema);
    }

    /**
     * 保存BLIntfVoucher列表
     * @param iArrVoucher
     *            ArrayList
     * @throws Exception
     */
    public void saveIntfVoucher(ArrayList iArrVoucher) throws Exception {
        BLIntfVoucher blIntfVoucher = null;
        // Each voucher is saved through its own connection and transaction. A failure part-way
        // through leaves the vouchers before it committed and stops the loop. An element that is
        // not a BLIntfVoucher throws ClassCastException.
        for (int i = 0; i < iArrVoucher.size(); i++) {
            blIntfVoucher = (BLIntfVoucher) iArrVoucher.get(i);
            saveIntfVoucher(blIntfVoucher);
        }
    }

    /**
     * 保存BLIntfVoucher
     * @param iBLIntfVoucher
     *            BLIntfVoucher
     * @throws Exception
     */
    public void saveIntfVoucher(BLIntfVoucher iBLIntfVoucher) throws Exception {
        // 打开数据库连接池
        DbPool dbpool = new DbPool();
        // Uses the data source named accountDataSource directly, not the DDCCDATASOURCE property
        // read by the lookup overloads.
        dbpool.open("accountDataSource");
        try {
            // 开启事务,准备提交
            dbpool.beginTransaction();

            // The voucher is saved inside the transaction. Either exception kind rolls back and is
            // rethrown unchanged, and finally closes the pool in every case, including after a
            // commit.
            iBLIntfVoucher.saveIntfVoucher(dbpool);

            // 提交事务
            dbpool.commitTransaction();
        }
        // 如果自定义异常
        catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        }
        // 如果是其它异常
        catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Builds and saves one voucher from an existing main voucher and the plan-fee field, which
     * must be set first through setBLPrpJplanFee. Each plan row, or each of its kind rows for
     * listed risks, yields a debit line when j is 0 and a credit line when j is 1, both with the
     * same amount string. The new voucher number is written back to the main voucher passed in.
     */
    public void createIntfVoucher(DbPool dbpool,
            AccMainVoucherSchema iAccMainVoucherSchema) throws UserException,
            Exception {

        BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
        IntfMainVoucherSchema intfMainVoucherSchema = blIntfVoucher
                .getBLIntfMainVoucher().evaluate(iAccMainVoucherSchema);
        // The year-month comes from characters 0-3 and 5-6 of the voucher date, as in
        // genIntfVoucher, so the same length rule applies. AuxNumber is fixed at 0 on this path.
        String strYearMonth = new StringBuffer(String
                .valueOf(intfMainVoucherSchema.getVoucherDate().substring(0, 4)))
                .append(intfMainVoucherSchema.getVoucherDate()
                        .substring(5, 7)).toString();
        intfMainVoucherSchema.setAuxNumber("0");
        intfMainVoucherSchema.setYearMonth(strYearMonth);
        intfMainVoucherSchema.setVoucherType("YW");
        intfMainVoucherSchema.setGenerateWay("1");
        intfMainVoucherSchema.setVoucherFlag("1");
        blIntfVoucher.getBLIntfMainVoucher().setArr(intfMainVoucherSchema);

        // 生成凭证分支表的数据
        BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();
        // The remark prefix is 转入 followed by the full voucher date. Each line then appends a
        // suffix chosen by certificate type.
        String strRemark = new StringBuffer("转入")
                .append(intfMainVoucherSchema.getVoucherDate()).toString();
        IntfSubVoucherSchema intfSubVoucherSchema = null;
        PrpJplanFeeSchema prpJplanFeeSchema = null;
        BLPrpJpayRefKind blPrpJpayRefKind = null;
        PrpJpayRefKindSchema prpJpayRefKindSchema = null;
        // 设置科目数据
        for (int i = 0; i < blPrpJplanFee.getSize(); i++) {
            prpJplanFeeSchema = blPrpJplanFee.getArr(i);
            // Same substring test against COMBIN_RISK as in genSubVoucher, deciding between
            // per-kind lines and a single pair per plan row.
            if (SysConst.getProperty("COMBIN_RISK").indexOf(
                    prpJplanFeeSchema.getRiskCode()) >= 0) {
                // 查询收款分险数据
                String strWhereKind = new StringBuffer(" CertiType='")
                        .append(escapeQuotes(prpJplanFeeSchema.getCertiType()))
                        .append("'").append(" AND CertiNo='")
                        .append(escapeQuotes(prpJplanFeeSchema.getCertiNo()))
                        .append("'").append(" AND PayRefReason='")
                        .append(escapeQuotes(prpJplanFeeSchema.getPayRefReason()))
                        .append("' ").toString();
                // This kind query has no ORDER BY and no serial-number filter, unlike the one in
                // genSubVoucher, so line order follows the order the database returns.
                blPrpJpayRefKind = new BLPrpJpayRefKind();
                blPrpJpayRefKind.query(dbpool, strWhereKind);
                for (int m = 0; m < blPrpJpayRefKind.getSize(); m++) {
                    prpJpayRefKindSchema = blPrpJpayRefKind.getArr(m);
                    for (int j = 0; j < 2; j++) {
                        intfSubVoucherSchema = new IntfSubVoucherSchema();
                        intfSubVoucherSchema
                                .setAccBookType(intfMainVoucherSchema
                                        .getAccBookType());
                        intfSubVoucherSchema
                                .setAccBookCode(intfMainVoucherSchema
                                        .getAccBookCode());
                        intfSubVoucherSchema
                                .setCenterCode(intfMainVoucherSchema
                                        .getCenterCode());
                        intfSubVoucherSchema
                                .setBranchCode(intfMainVoucherSchema
                                        .getBranchCode());
                        intfSubVoucherSchema.setYearMonth(intfMainVoucherSchema
                                .getYearMonth());
                        // 对方机构
                        intfSubVoucherSchema
                                .setF26(intfMainVoucherSchema.getBranchCode());
                        // Provisional suffix is 2*i*kindCount + 2*m + j + 1. For i=1 with 3 kinds,
                        // m=2 and j=1 it gives 6+4+1+1 = 12. These suffixes are overwritten with
                        // plain positions before the raw articles are created.
                        intfSubVoucherSchema.setSuffixNo(new StringBuffer()
                                .append(
                                        2 * i * blPrpJpayRefKind.getSize() + 2
                                                * m + j + 1).toString());
                        intfSubVoucherSchema.setCurrency(prpJplanFeeSchema
                                .getCurrency1());
                        intfSubVoucherSchema.setF01(prpJpayRefKindSchema
                                .getArticleCode().substring(2, 4));
                        intfSubVoucherSchema.setF05(prpJpayRefKindSchema
                                .getArticleCode().substring(2, 6));
                        intfSubVoucherSchema.setF03(prpJplanFeeSchema
                                .getRiskCode());
                        intfSubVoucherSchema.setF27(prpJplanFeeSchema
                                .getHandler1Code());
                        intfSubVoucherSchema.setF28(prpJplanFeeSchema
                                .getComCode());
                        // 产生凭证附注
                        if (prpJplanFeeSchema.getCertiType().equals("S")) {
                            // Certificate type S appends 应付手续费, Y or C append 查勘费 for reason P62
                            // and 应付赔款 otherwise, and any other type appends 应收保费.
                            intfSubVoucherSchema.setRemark(new StringBuffer(
                                    String.valueOf(strRemark)).append("应付手续费")
                                    .toString());
                        } else if (prpJplanFeeSchema.getCertiType().equals("Y")
                                || prpJplanFeeSchema.getCertiType().equals("C")) {

                            // 查勘费
                            if (prpJplanFeeSchema.getPayRefReason().equals(
                                    "P62")) {
                                intfSubVoucherSchema.setRemark(new StringBuffer(
                                        String.valueOf(strRemark))
                                        .append("查勘费").toString());
                            } else {
                                intfSubVoucherSchema
                                        .setRemark(new StringBuffer(String
                                                .valueOf(strRemark))
                                                .append("应付赔款").toString());
                            }

                        } else {
                            intfSubVoucherSchema
                                    .setRemark(new StringBuffer(String
                                            .valueOf(strRemark)).append("应收保费")
                                            .toString());
                        }

                        // Debit side: flag 1 gives 2121 with 02/, flag 2 gives 2121 with 01/, and
                        // any other flag gives 1122. Type S then changes the item to 4431 and C or
                        // Y to 4401, keeping any direction already set. The amount is the kind's
                        // KindFee.
                        if (j == 0) {
                            if (prpJplanFeeSchema.getFlag().equals("1")) {
                                intfSubVoucherSchema.setItemCode("2121");
                                intfSubVoucherSchema.setDirectionIdx("02/");
                            } else if (prpJplanFeeSchema.getFlag()
                                    .equals("2")) {
                                intfSubVoucherSchema.setItemCode("2121");
                                intfSubVoucherSchema.setDirectionIdx("01/");
                            } else {
                                intfSubVoucherSchema.setItemCode("1122");
                            }
                            if (prpJplanFeeSchema.getCertiType().equals("S")) {
                                intfSubVoucherSchema.setItemCode("4431");
                            }
                            if (prpJplanFeeSchema.getCertiType().equals("C")
                                    || prpJplanFeeSchema.getCertiType()
                                            .equals("Y")) {
                                intfSubVoucherSchema.setItemCode("4401");
                            }
                            intfSubVoucherSchema
                                    .setDebitSource(prpJpayRefKindSchema
                                            .getKindFee());
                            intfSubVoucherSchema.setExchangeRate("1");
                            intfSubVoucherSchema
                                    .setDebitDest(prpJpayRefKindSchema
                                            .getKindFee());
                        } else {
                            // Credit side defaults to 4101, and type S uses 2111. C and Y use 2149
                            // with 12/ for reason P62 when the risk starts with 05, and 2123
                            // otherwise. A risk code shorter than two characters throws, but only
                            // for P62 rows. The amount is the same KindFee.
                            intfSubVoucherSchema.setItemCode("4101");

                            if (prpJplanFeeSchema.getCertiType().equals("S")) {
                                intfSubVoucherSchema.setItemCode("2111");
                            }

                            if (prpJplanFeeSchema.getCertiType().equals("C")
                                    || prpJplanFeeSchema.getCertiType()
                                            .equals("Y")) {
                                // 查勘费相关科目
                                if (prpJplanFeeSchema.getPayRefReason().equals(
                                        "P62")
                                        && prpJplanFeeSchema.getRiskCode()
                                                .substring(0, 2).equals("05")) {
                                    intfSubVoucherSchema.setItemCode("2149");
                                    intfSubVoucherSchema.setDirectionIdx("12/");
                                } else {
                                    intfSubVoucherSchema.setItemCode("2123");
                                }
                            }

                            intfSubVoucherSchema
                                    .setCreditSource(prpJpayRefKindSchema
                                            .getKindFee());
                            intfSubVoucherSchema.setExchangeRate("1");
                            intfSubVoucherSchema
                                    .setCreditDest(prpJpayRefKindSchema
                                            .getKindFee());
                        }

                        blIntfSubVoucher.setArr(intfSubVoucherSchema);
                    }
                }
            } else {
                // Unlisted risks post one pair for the whole PlanFee. They use class and risk
                // codes in place of the article-code slices, with the same item rules as the kind
                // path.
                for (int j = 0; j < 2; j++) {
                    intfSubVoucherSchema = new IntfSubVoucherSchema();
                    intfSubVoucherSchema.setAccBookType(intfMainVoucherSchema
                            .getAccBookType());
                    intfSubVoucherSchema.setAccBookCode(intfMainVoucherSchema
                            .getAccBookCode());
                    intfSubVoucherSchema.setCenterCode(intfMainVoucherSchema
                            .getCenterCode());
                    intfSubVoucherSchema.setBranchCode(intfMainVoucherSchema
                            .getBranchCode());
                    intfSubVoucherSchema.setYearMonth(intfMainVoucherSchema
                            .getYearMonth());

                    // 对方机构
                    intfSubVoucherSchema.setF26(intfMainVoucherSchema
                            .getBranchCode());
                    // Provisional suffix is 2*i + j + 1, so plan row 2 gives 5 and 6. The loop at
                    // the end renumbers all lines anyway.
                    intfSubVoucherSchema.setSuffixNo(new StringBuffer()
                            .append(2 * i + j + 1).toString());
                    intfSubVoucherSchema.setCurrency(prpJplanFeeSchema
                            .getCurrency1());
                    intfSubVoucherSchema.setF01(prpJplanFeeSchema
                            .getClassCode());
                    intfSubVoucherSchema.setF05(prpJplanFeeSchema
                            .getRiskCode());
                    intfSubVoucherSchema.setF27(prpJplanFeeSchema
                            .getHandler1Code());
                    intfSubVoucherSchema.setF28(prpJplanFeeSchema
                            .getComCode());
                    // 产生凭证附注
                    if (prpJplanFeeSchema.getCertiType().equals("S")) {
                        intfSubVoucherSchema.setRemark(new StringBuffer(String
                                .valueOf(strRemark)).append("应付手续费").toString());
                    } else if (prpJplanFeeSchema.getCertiType().equals("Y")
                            || prpJplanFeeSchema.getCertiType().equals("C")) {

                        // 查勘费
                        if (prpJplanFeeSchema.getPayRefReason().equals(
                                "P62")) {
                            intfSubVoucherSchema.setRemark(new StringBuffer(
                                    String.valueOf(strRemark)).append("查勘费")
                                    .toString());
                        } else {
                            intfSubVoucherSchema.setRemark(new StringBuffer(
                                    String.valueOf(strRemark)).append("应付赔款")
                                    .toString());
                        }

                    } else {
                        intfSubVoucherSchema.setRemark(new StringBuffer(String
                                .valueOf(strRemark)).append("应收保费").toString());
                    }

                    // Same debit-side item choice as the kind path, using PlanFee as the amount,
                    // and the same later changes for S, C and Y.
                    if (j == 0) {
                        if (prpJplanFeeSchema.getFlag().equals("1")) {
                            intfSubVoucherSchema.setItemCode("2121");
                            intfSubVoucherSchema.setDirectionIdx("02/");
                        } else if (prpJplanFeeSchema.getFlag().equals("2")) {
                            intfSubVoucherSchema.setItemCode("2121");
                            intfSubVoucherSchema.setDirectionIdx("01/");
                        } else {
                            intfSubVoucherSchema.setItemCode("1122");
                        }
                        if (prpJplanFeeSchema.getCertiType().equals("S")) {
                            intfSubVoucherSchema.setItemCode("4431");
                        }
                        if (prpJplanFeeSchema.getCertiType().equals("C")
                                || prpJplanFeeSchema.getCertiType()
                                        .equals("Y")) {
                            intfSubVoucherSchema.setItemCode("4401");
                        }
                        intfSubVoucherSchema
                                .setDebitSource(prpJplanFeeSchema
                                        .getPlanFee());
                        intfSubVoucherSchema.setExchangeRate("1");
                        intfSubVoucherSchema.setDebitDest(prpJplanFeeSchema
                                .getPlanFee());
                    } else {
                        // Same credit-side item choice as the kind path, with PlanFee as the
                        // credit amount.
                        intfSubVoucherSchema.setItemCode("4101");

                        if (prpJplanFeeSchema.getCertiType().equals("S")) {
                            intfSubVoucherSchema.setItemCode("2111");
                        }

                        if (prpJplanFeeSchema.getCertiType().equals("C")
                                || prpJplanFeeSchema.getCertiType()
                                        .equals("Y")) {
                            // 查勘费相关科目
                            if (prpJplanFeeSchema.getPayRefReason().equals(
                                    "P62")
                                    && prpJplanFeeSchema.getRiskCode()
                                            .substring(0, 2).equals("05")) {
                                intfSubVoucherSchema.setItemCode("2149");
                                intfSubVoucherSchema.setDirectionIdx("12/");
                            } else {
                                intfSubVoucherSchema.setItemCode("2123");
                            }
                        }

                        intfSubVoucherSchema.setCreditSource(prpJplanFeeSchema
                                .getPlanFee());
                        intfSubVoucherSchema.setExchangeRate("1");
                        intfSubVoucherSchema.setCreditDest(prpJplanFeeSchema
                                .getPlanFee());
                    }

                    blIntfSubVoucher.setArr(intfSubVoucherSchema);
                }
            }

        }

        // 创建核算分录
        for (int j = 0; j < blIntfSubVoucher.getSize(); j++) {
            // Final suffix numbers 1..n replace the provisional ones in insertion order, and raw
            // articles are created with an empty item code.
            blIntfSubVoucher.getArr(j).setSuffixNo(
                    new StringBuffer().append(j + 1).toString());
            blIntfSubVoucher.createRawArticle(dbpool, blIntfSubVoucher
                    .getArr(j), "");
        }
        // voucherComp gets 111 here, not the 101 used in genIntfVoucher. No balancing line is
        // added because every debit built above has a credit with the same amount.
        blIntfSubVoucher.voucherComp("111");
        // 重新排列借贷标志
        blIntfSubVoucher.voucherOrder();
        blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);
        // The voucher is saved on the caller's pool, and the voucher number is copied back to the
        // caller's main schema only after that save.
        blIntfVoucher.save(dbpool);
        // 回写凭证号码
        iAccMainVoucherSchema.setVoucherNo(intfMainVoucherSchema
                .getVoucherNo());

    }

    /**
     * 将字符串中的单引号转义为SQL字符串常量格式
     * @param value
     *            String
     * @return String
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote so a value can sit inside the quoted SQL literals built above;
        // for example, a'b becomes a''b. Null is returned as null, and those builders then append
        // it as the text null.
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }
}
