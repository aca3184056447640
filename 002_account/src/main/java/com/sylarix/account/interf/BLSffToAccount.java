/*
 * Turns payment records, policies, endorsements, claims and compensation calculations into raw
 * accounting rows written through DBAccRawVoucher. It also edits or deletes such rows while they
 * still carry VoucherFlag "0". The payment paths first resolve the centre code, accounting unit,
 * risk class and account book from reference tables. They then either write one row for the whole
 * amount or, for risks whose RiskFlag has "2" as its tenth character, split the real paid fee
 * across kind-and-currency groups and write a DBPrpJpayRefKind row beside each raw row. Every
 * method joins the caller's DbPool except the two String-keyed wrappers, which open, commit or
 * roll back, and close their own pool. sffToItemCode, getClaimYear and escapeSqlLiteral are
 * helpers shared by these paths.
 */
package com.sylarix.account.interf;

import com.sylarix.account.blsvr.BLAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.prpall.blsvr.cb.BLPrpCcoins;
import com.sylarix.prpall.blsvr.cb.BLPrpCitemKindOrigin;
import com.sylarix.sff.blsvr.BLPrpJrefRec;
import com.sylarix.prpall.blsvr.lp.BLPrpLcharge;
import com.sylarix.prpall.blsvr.lp.BLPrpLcompensate;
import com.sylarix.prpall.blsvr.lp.BLPrpLloss;
import com.sylarix.prpall.blsvr.lp.BLPrpLpersonLoss;
import com.sylarix.prpall.blsvr.lp.BLPrpLprepay;
import com.sylarix.prpall.blsvr.pg.BLPrpPitemKind;
import com.sylarix.prpall.dbsvr.cb.DBPrpCexchange;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmainOrigin;
import com.sylarix.prpall.dbsvr.jf.DBPrpJpayRefKind;
import com.sylarix.prpall.dbsvr.lp.DBPrpLclaim;
import com.sylarix.prpall.dbsvr.lp.DBPrpLcompensate;
import com.sylarix.prpall.dbsvr.lp.DBPrpLprepay;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.dbsvr.pg.DBPrpPmain;
import com.sylarix.prpall.schema.PrpCitemKindOriginSchema;
import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.prpall.schema.PrpLchargeSchema;
import com.sylarix.prpall.schema.PrpLlossSchema;
import com.sylarix.prpall.schema.PrpLpersonLossSchema;
import com.sylarix.prpall.schema.PrpPitemKindSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDkindArticle;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcurrency;
import com.sylarix.utiall.dbsvr.DBPrpDrisk;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p> Title: 收付费接口程序 </p>
 * <p> Description: 逻辑处理层表接口程序</p>
 */

public class BLSffToAccount {
    // 从PrpJPayRec、PrpJReecRec表获取生成原始凭证并记录到ACC_RawVoucher
    // iCancelFlag 0:表示正常付费;1:表示注销付费
    // 记录操作日志
    private static final Log logger = LogFactory.getLog(BLSffToAccount.class);

    private Vector schemas = new Vector();

    // 收付费接口
    public void payToRawVoucher(DbPool dbpool,
            PrpJpayRecSchema iPrpJpayRecSchema, String iCancelFlag)
            throws SQLException, Exception {
        // payToRawVoucher works on one PrpJpayRec record. A cancel request deletes rows by
        // contract or receipt number and returns at once. Otherwise the lookups below run once,
        // and then one of three writers runs. Certificate types P and E under a split risk write
        // one raw row and one kind row per kind-and-currency group. Every other case writes a
        // single raw row carrying the whole RealPayFee.
        String centerCode = "";
        String branchCode = "";
        String classCode = "";
        String accBookCode = "";
        String itemCode = "";
        String certiType = "";
        // i drives only the grouping loops; the writing loops declare their own index.
        int i = 0; // 循环变量
        // sumPremium is the divisor for the per-group split. It stays 0 when the DBPrpCmainOrigin
        // or PrpPmain row is not found, and then no group gets a proportional share.
        double sumPremium = 0.00; // 保费（出单未分应收保费）
        // sumMoney adds up the rounded shares already given to earlier groups, so the last group
        // can take exactly what is left of RealPayFee.
        double sumMoney = 0; // 已经分配的应收保费金额
        String riskCode = "";
        BLPrpDkindArticle blPrpDkindArticle = new BLPrpDkindArticle();
        DBPrpJpayRefKind dbPrpJpayRefKind = new DBPrpJpayRefKind();
        ChgDate chgDate = new ChgDate();
        // currentDate is computed once per call, so every kind row written in the same call
        // carries the same InputDate, formatted yyyy-MM-dd.
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");

        double money = 0.00;
        int intReturn = 0;

        // One DBAccRawVoucher instance is reused for every row written in this call. Fields that
        // are set only under a condition (F02, F21, F29, F30) keep the value from an earlier loop
        // pass unless a later pass overwrites them.
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBPrpDrisk dbPrpDrisk = new DBPrpDrisk();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

        try {
            // 取消收付费
            if (iCancelFlag.equals("1")) {
                intReturn = 0;
                // A contract number counts as present when it is non-null and non-blank after
                // trimming. It is then passed to cancelByReceiptNo instead of the receipt number,
                // because the writers below store the contract number as ReceiptNo when it has
                // more than one non-blank character. Both branches return, so nothing after this
                // block runs for a cancel.
                if (iPrpJpayRecSchema.getContractNo() != null
                        && !iPrpJpayRecSchema.getContractNo().trim().equals("")) {
                    // 删除原始数据及原起费
                    blAccRawVoucher.cancelByReceiptNo(dbpool, iPrpJpayRecSchema
                            .getContractNo());
                    return;
                }
                blAccRawVoucher.cancelByReceiptNo(dbpool, iPrpJpayRecSchema
                        .getReceiptNo());
                return;
            }
            // 机构页面上是中心编码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iPrpJpayRecSchema
                    .getComCode());

            // 获取财务统计查询条件：acntUnit
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            // getInfo loads the company row for ComCode into dbPrpDcompany. Its AcntUnit is the
            // first choice for branchCode.
            dbPrpDcompany.getInfo(dbpool, iPrpJpayRecSchema.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            // branchCode falls back in this order: company AcntUnit, then
            // BLPrpDcompany.getAccountUnit, then centerCode. It ends up empty only if centerCode
            // is empty too. The value is later written to F26 on every row.
            if (branchCode.equals("")) {
                // branchCode为空就缺省为centerCode
                branchCode = blPrpDcompany.getAccountUnit(dbpool,
                        iPrpJpayRecSchema.getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            // riskCode is read back from the loaded PrpDrisk row, not from the fee record. It
            // feeds the kind translation and the kind rows. classCode is used only by the
            // single-row path, as F01.
            dbPrpDrisk.getInfo(dbpool, iPrpJpayRecSchema.getRiskCode());
            classCode = dbPrpDrisk.getClassCode();
            riskCode = dbPrpDrisk.getRiskCode();
            // The account book follows Currency2, the currency the fee is actually paid in, so a
            // record paid in a different currency from the one it was raised in is booked in the
            // payment currency's book.
            dbPrpDcurrency.getInfo(dbpool, iPrpJpayRecSchema.getCurrency2());
            accBookCode = dbPrpDcurrency.getAccBookCode();

            // Maps the pay reason to a subject code through the ReceiptType entries for book type
            // "01" and this account book. An empty result stops the call before anything is
            // written.
            itemCode = dbAccItemDesc.getItemCode(dbpool, "01", accBookCode,
                    "99999999", "ReceiptType", iPrpJpayRecSchema.getPayReason());

            if (itemCode == null || itemCode.length() == 0) {
                throw new Exception(iPrpJpayRecSchema.getPayReason()
                        + "获取不到传统科目代码!");
            }
            // The first test already requires a RiskFlag of at least 10 characters, so the middle
            // length test is always false. The block therefore runs exactly when the tenth
            // character is "2" and the certificate type is not "Z". A RiskFlag shorter than 10
            // characters always takes the single-row else branch.
            if (dbPrpDrisk.getRiskFlag().length() >= 10
                    && !iPrpJpayRecSchema.getCertiType().equals("Z")
                    && (dbPrpDrisk.getRiskFlag().length() <= 9 || dbPrpDrisk
                            .getRiskFlag().substring(9, 10).equals("2")))

            {
                // Only certificate types P and E have a branch below. Any other type reaching this
                // split block matches neither branch and writes no row.
                certiType = iPrpJpayRecSchema.getCertiType();
                BLPrpCitemKindOrigin blPrpCitemKindOrigin = new BLPrpCitemKindOrigin();
                BLPrpPitemKind blPrpPitemKind = new BLPrpPitemKind();
                DBPrpCmainOrigin dbPrpCmainOrigin = new DBPrpCmainOrigin();
                DBPrpPmain dbPrpPmain = new DBPrpPmain();

                // Each key is KindCode followed by Currency. Each value is the schema object whose
                // premium field holds the running sum for that key.
                Hashtable hashKindCurrency = new Hashtable();// 按Kind\Currency生成保费的应收保费
                String strHashKey = "";
                String strHashValue = "";

                if (certiType.equals("P")) {
                    // Loads every PrpCitemKindOrigin row of the policy. The policy number is
                    // pasted into the WHERE text, so it is passed through escapeSqlLiteral first.
                    blPrpCitemKindOrigin.query(dbpool, "PolicyNo='"
                            + escapeSqlLiteral(iPrpJpayRecSchema.getPolicyNo())
                            + "'", 0);
                    // 按险别，币别累加保费
                    if (blPrpCitemKindOrigin.getSize() > 0) {
                        PrpCitemKindOriginSchema prpCitemKindOriginSchema = null;
                        for (i = 0; i < blPrpCitemKindOrigin
                                .getSize(); i++) {
                            prpCitemKindOriginSchema = (PrpCitemKindOriginSchema) blPrpCitemKindOrigin
                                    .getArr(i);

                            // Worked example: rows (A, CNY, 100), (A, CNY, 50) and (B, CNY, 150)
                            // give the keys ACNY and BCNY. The second A row ends up holding
                            // Premium 150.0 and replaces the first, which leaves two entries in
                            // the table.
                            strHashKey = prpCitemKindOriginSchema
                                    .getKindCode()
                                    + prpCitemKindOriginSchema
                                            .getCurrency();
                            strHashValue = prpCitemKindOriginSchema
                                    .getPremium();
                            // On a repeated key, the stored sum is added to this row's premium,
                            // with blank values read as zero through chgStrZero. This row object,
                            // now holding the sum, becomes the entry. The premium on the query
                            // result object itself is overwritten in the process.
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpCitemKindOriginSchema) hashKindCurrency
                                        .get(strHashKey)).getPremium();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpCitemKindOriginSchema
                                                                .getPremium()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpCitemKindOriginSchema
                                        .setPremium(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey,
                                    prpCitemKindOriginSchema);
                        }
                    }

                    // DBPrpCmainOrigin's SumPremium for the policy is the divisor for the split. A
                    // return code of 0 is taken as "row found"; any other code leaves sumPremium
                    // at 0.
                    intReturn = dbPrpCmainOrigin.getInfo(dbpool,
                            iPrpJpayRecSchema.getPolicyNo());
                    if (intReturn == 0) {
                        sumPremium = Double.parseDouble(ChgData
                                .chgStrZero(dbPrpCmainOrigin.getSumPremium()));
                    }

                    // Hashtable.values() has no defined order. Which group comes last, and so
                    // absorbs the rounding remainder, depends on the table's iteration order, not
                    // on the kind code.
                    Object[] arrObject = hashKindCurrency.values().toArray();

                    // Split example: RealPayFee 1000, SumPremium 300, groups of 100 and 200. The
                    // first group gets round(1000 × 100 / 300, 2) = 333.33 and sumMoney becomes
                    // 333.33. The last group gets 1000 − 333.33 = 666.67, so the rows add up to
                    // 1000.
                    for (int index = 0; index < arrObject.length; index++) {
                        // The kind rows' SerialNo counts 1, 2, 3 and so on, following the order of
                        // arrObject.
                        dbPrpJpayRefKind.setSerialNo("" + (index + 1));
                        dbPrpJpayRefKind.setRiskCode(riskCode);
                        dbPrpJpayRefKind.setCertiType(iPrpJpayRecSchema
                                .getCertiType());
                        dbPrpJpayRefKind.setCertiNo(iPrpJpayRecSchema
                                .getCertiNo());
                        dbPrpJpayRefKind.setPolicyNo(iPrpJpayRecSchema
                                .getPolicyNo());
                        dbPrpJpayRefKind.setClauseType("000");

                        // The raw-row header fields are written again on every pass, because the
                        // same object is inserted once per group.
                        dbAccRawVoucher.setSerialNo("0");
                        dbAccRawVoucher.setAccBookType("01");
                        dbAccRawVoucher.setAccBookCode(accBookCode);
                        dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                        dbAccRawVoucher.setCenterCode(centerCode);
                        dbAccRawVoucher.setReceiptType(iPrpJpayRecSchema
                                .getPayReason());

                        dbPrpJpayRefKind.setPayReason(iPrpJpayRecSchema
                                .getPayReason());

                        // The contract number replaces the receipt number when it is non-empty and
                        // has more than one character after trimming. A blank or one-character
                        // contract number falls back to ReceiptNo. The raw row and the kind row
                        // always get the same value.
                        if (!iPrpJpayRecSchema.getContractNo().equals("")
                                && (iPrpJpayRecSchema.getContractNo().trim()
                                        .length() > 1)) {
                            dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                                    .getContractNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJpayRecSchema
                                    .getContractNo());
                        } else {
                            dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                                    .getReceiptNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJpayRecSchema
                                    .getReceiptNo());
                        }

                        // PolicyType1/PolicyNo1 carry the fee record's own certificate type and
                        // number, while PolicyType/PolicyNo always name the policy with type "P".
                        // sffToItemCode and the R00 duplicate checks search by PolicyNo1.
                        dbAccRawVoucher.setPolicyType1(iPrpJpayRecSchema
                                .getCertiType());
                        dbAccRawVoucher.setPolicyNo1(iPrpJpayRecSchema
                                .getCertiNo());
                        dbAccRawVoucher.setPolicyType("P");
                        dbAccRawVoucher.setPolicyNo(iPrpJpayRecSchema
                                .getPolicyNo());
                        dbAccRawVoucher.setPolicyDate(iPrpJpayRecSchema
                                .getRealPayDate());
                        dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
                        dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
                        dbAccRawVoucher.setAccountCode(iPrpJpayRecSchema
                                .getAccountNo());
                        
                        dbAccRawVoucher.setCurrency(iPrpJpayRecSchema
                                .getCurrency2());
                        dbAccRawVoucher.setExchangeRate(iPrpJpayRecSchema
                                .getExchangeRate());
                        // money starts again from the full RealPayFee on every pass and is then
                        // cut down to this group's share. When sumPremium is 0, every group's row
                        // carries the whole RealPayFee.
                        money = Double.parseDouble(iPrpJpayRecSchema
                                .getRealPayFee());
                        if (sumPremium != 0) {
                            // The last index takes RealPayFee minus the shares already given, so
                            // any rounding difference lands on that row and the total still
                            // matches.
                            if (index == (arrObject.length - 1)) {
                                money = money - sumMoney;
                            } else {
                                money = Str
                                        .round(
                                                money
                                                        * Double
                                                                .parseDouble(ChgData
                                                                        .chgStrZero(((PrpCitemKindOriginSchema) arrObject[index])
                                                                                .getPremium()))
                                                / sumPremium, 2);
                                sumMoney = sumMoney + money;
                            }
                        }
                        if (iCancelFlag.equals("1")) {
                            money = -money;
                        }
                        dbAccRawVoucher.setSumMoney("" + money);

                        // getBytes encodes with the platform default charset, and reading those
                        // bytes back as ISO8859-1 yields one char per byte. The test therefore
                        // compares the byte length of ReceiptName with 50, so multibyte names
                        // reach the limit sooner than their character count suggests. For longer
                        // names, only the first element returned by Str.split(name, 50) is kept as
                        // ItemDesc.
                        if (new String(
                                (iPrpJpayRecSchema.getReceiptName()
                                        .getBytes()), "ISO8859-1").length() > 50) {
                            String[] arrReturn = Str.split(
                                    iPrpJpayRecSchema.getReceiptName(), 50);
                            dbAccRawVoucher.setItemDesc(arrReturn[0]);
                        } else {
                            dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema
                                    .getReceiptName());
                        }
                        // 险别

                        String kindCode = blPrpDkindArticle.translateCode(
                                riskCode,
                                ((PrpCitemKindOriginSchema) arrObject[index])
                                        .getKindCode());
   
                        // kindCode is the group's kind code translated through BLPrpDkindArticle
                        // for this risk. F01 takes its first character, F05 takes the whole code,
                        // and the kind row stores the same translated code.
                        dbAccRawVoucher.setF01(kindCode.substring(0, 1));
                        dbAccRawVoucher.setF05(kindCode);
                        dbPrpJpayRefKind.setKindCode(kindCode);

                        dbPrpJpayRefKind.setCurrency1(iPrpJpayRecSchema.getCurrency1());

                        // PayRefFee keeps the group's summed premium as listed on the policy.
                        // RealPayRefFee keeps this group's share of the money actually paid, as
                        // computed above.
                        dbPrpJpayRefKind.setPayRefFee(((PrpCitemKindOriginSchema) arrObject[index])
                                        .getPremium());
                        dbPrpJpayRefKind.setCurrency2(iPrpJpayRecSchema
                                .getCurrency2());
                        dbPrpJpayRefKind.setRealPayRefFee("" + money);
                        dbPrpJpayRefKind.setRealPayRefDate(iPrpJpayRecSchema
                                .getRealPayDate());
                        dbPrpJpayRefKind.setInputDate(currentDate);

                        dbAccRawVoucher.setF11(iPrpJpayRecSchema
                                .getAppliName());
                        // 发票号码
                        dbAccRawVoucher.setF24(iPrpJpayRecSchema.getInvoiceNo());
                        //账户主档银行代码
                        DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                        // The bank account is looked up, within the centre, only when an account
                        // number is given. A return code of 100 aborts with a UserException.
                        // Without an account number, F25 is read from a DBAccBankAccount on which
                        // getInfo was never called.
                        if (iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals("")) 
                        {
                          intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJpayRecSchema.getAccountNo(), centerCode);
                          if (intReturn == 100)
                          {
                            throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                          }
                        }
                        // F25 takes the bank code from the lookup above; F26 takes the branchCode
                        // resolved at the top of the method.
                        dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
                        dbAccRawVoucher.setF26(branchCode);
                        dbAccRawVoucher.setF27(iPrpJpayRecSchema.getHandlerCode());
                        dbAccRawVoucher.setF28(iPrpJpayRecSchema.getComCode());
                        dbPrpJpayRefKind.setComCode(iPrpJpayRecSchema
                                .getComCode());
                        // 支票
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("2")) {
                            // Only pay ways starting with "2" copy the account number into F29.
                            // The cash test below uses the same first-character rule with "1".
                            dbAccRawVoucher.setF29(iPrpJpayRecSchema
                                    .getAccountNo());
                        }
                        // 现金
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("1")) {

                            // Cash currency codes for F30: CNY 01, HKD 02, USD 03, JPY 04, EUR 05.
                            // Any other currency leaves F30 as it already was on the reused
                            // object.
                            if (iPrpJpayRecSchema.getCurrency2().equals("CNY")) {
                                dbAccRawVoucher.setF30("01");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("HKD")) {
                                dbAccRawVoucher.setF30("02");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("USD")) {
                                dbAccRawVoucher.setF30("03");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("JPY")) {
                                dbAccRawVoucher.setF30("04");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("EUR")) {
                                dbAccRawVoucher.setF30("05");
                            }
                        }
                        // A pay way starting with "5" or "7" sets F02 to "99". Other pay ways
                        // leave F02 unchanged.
                        if (iPrpJpayRecSchema.getPayWay()
                                .substring(0, 1).equals("5")
                                || iPrpJpayRecSchema.getPayWay().substring(0,
                                        1).equals("7")) {
                            dbAccRawVoucher.setF02("99");
                        }
                        // F21 becomes "15" for pay reason R55 or a pay way starting with "4", and
                        // "16" for R15. Because the R15 test runs second, an R15 record paid by a
                        // pay way starting with "4" ends up with "16".
                        if (iPrpJpayRecSchema.getPayReason().equals("R55")
                                || iPrpJpayRecSchema.getPayWay()
                                        .substring(0, 1).equals("4")) {
                            dbAccRawVoucher.setF21("15");
                        }
                        if (iPrpJpayRecSchema.getPayReason().equals("R15")) {
                            dbAccRawVoucher.setF21("16");
                        }
                        dbAccRawVoucher.setRawUnit(iPrpJpayRecSchema
                                .getMakeCom());
                        dbAccRawVoucher.setRawOper(iPrpJpayRecSchema
                                .getOperatorCode());
                        dbAccRawVoucher.setAccBookCode(accBookCode);

                        // For policies and endorsements, the subject code is replaced by the
                        // result of sffToItemCode unless the pay reason mapped to 2205 or 2241.
                        // Once replaced, itemCode is 1122 or 6031, so every later pass calls
                        // sffToItemCode again for the same PolicyNo1.
                        if (dbAccRawVoucher.getPolicyType1().equals("P")
                                || dbAccRawVoucher.getPolicyType1().equals("E")) {
                            if (!itemCode.equals("2205")
                                    && !itemCode.equals("2241")) {
                                itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                        .getPolicyNo1());
                            }
                        }
                        dbAccRawVoucher.setItemCode(itemCode);
                        // VoucherFlag "0" marks a row that has not yet been turned into a
                        // bookkeeping voucher. refToRawVoucher's cancel and the modify methods act
                        // only on rows still flagged "0".
                        dbAccRawVoucher.setVoucherFlag("0");
                        dbAccRawVoucher.setFlag("01");
                        // In this branch the raw row is inserted before the kind row. The
                        // endorsement branch below uses the opposite order.
                        dbAccRawVoucher.insert(dbpool); // 插入本表
                        dbPrpJpayRefKind.insert(dbpool); // 插入本表
                    }
                } else if (certiType.equals("E")) {
                    // The endorsement branch repeats the policy flow with PrpPitemKind rows
                    // queried by EndorseNo. It sums ChgPremium instead of Premium, and each entry
                    // keeps the last row seen for its key.
                    blPrpPitemKind.query(dbpool, "EndorseNo='"
                            + escapeSqlLiteral(iPrpJpayRecSchema.getCertiNo())
                            + "'", 0);
                    // 按险别，币别累加保费
                    if (blPrpPitemKind.getSize() > 0) {
                        PrpPitemKindSchema prpPitemKindSchema = null;
                        for (i = 0; i < blPrpPitemKind.getSize(); i++) {
                            prpPitemKindSchema = (PrpPitemKindSchema) blPrpPitemKind
                                    .getArr(i);
                            strHashKey = prpPitemKindSchema.getKindCode()
                                    + prpPitemKindSchema.getCurrency();
                            strHashValue = prpPitemKindSchema.getChgPremium();
                            // Merging works as in the policy branch. For example, two rows of kind
                            // B in USD with ChgPremium 30 and −10 merge into one entry with 20.0.
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpPitemKindSchema) hashKindCurrency
                                        .get(strHashKey)).getChgPremium();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpPitemKindSchema
                                                                .getChgPremium()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpPitemKindSchema
                                        .setChgPremium(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey,
                                    prpPitemKindSchema);
                        }
                    }

                    // The divisor is the PrpPmain ChgPremium of the endorsement. The split runs
                    // for any non-zero value, negative ones included.
                    intReturn = dbPrpPmain.getInfo(dbpool,
                            iPrpJpayRecSchema.getCertiNo());
                    if (intReturn == 0) {
                        sumPremium = Double.parseDouble(ChgData
                                .chgStrZero(dbPrpPmain.getChgPremium()));
                    }

                    // As in the policy branch, group order comes from the Hashtable, and the final
                    // element takes the remainder.
                    Object[] arrObject = hashKindCurrency.values().toArray();

                    // Negative example: RealPayFee −200, ChgPremium total −100, groups −40 and
                    // −60. The first group gets round(−200 × −40 / −100, 2) = −80 and the last
                    // gets −200 − (−80) = −120, so the signs stay consistent.
                    for (int index = 0; index < arrObject.length; index++) {
                        dbPrpJpayRefKind.setSerialNo((index + 1) + "");
                        dbPrpJpayRefKind.setRiskCode(riskCode);
                        dbPrpJpayRefKind.setCertiType(iPrpJpayRecSchema
                                .getCertiType());
                        dbPrpJpayRefKind.setCertiNo(iPrpJpayRecSchema
                                .getCertiNo());
                        dbPrpJpayRefKind.setPolicyNo(iPrpJpayRecSchema
                                .getPolicyNo());
                        // clausetype to 000
                        dbPrpJpayRefKind.setClauseType("000");

                        // The header fields are reset for each group just as in the policy branch,
                        // because the single raw-row object is inserted repeatedly.
                        dbAccRawVoucher.setSerialNo("0");
                        dbAccRawVoucher.setAccBookType("01");
                        dbAccRawVoucher.setAccBookCode(accBookCode);
                        dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                        dbAccRawVoucher.setCenterCode(centerCode);
                        dbAccRawVoucher.setReceiptType(iPrpJpayRecSchema
                                .getPayReason());
                        dbPrpJpayRefKind.setPayReason(iPrpJpayRecSchema
                                .getPayReason());

                        // Same contract-versus-receipt rule as the policy branch: the contract
                        // number is used when it is non-empty with a trimmed length above 1.
                        if (!iPrpJpayRecSchema.getContractNo().equals("")
                                && iPrpJpayRecSchema.getContractNo().trim()
                                        .length() > 1) {
                            dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                                    .getContractNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJpayRecSchema
                                    .getContractNo());
                        } else {
                            dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                                    .getReceiptNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJpayRecSchema
                                    .getReceiptNo());
                        }

                        dbAccRawVoucher.setPolicyType1(iPrpJpayRecSchema
                                .getCertiType());
                        dbAccRawVoucher.setPolicyNo1(iPrpJpayRecSchema
                                .getCertiNo());
                        dbAccRawVoucher.setPolicyType("P");
                        dbAccRawVoucher.setPolicyNo(iPrpJpayRecSchema
                                .getPolicyNo());
                        dbAccRawVoucher.setPolicyDate(iPrpJpayRecSchema
                                .getRealPayDate());
                        dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
                        dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
                        dbAccRawVoucher.setAccountCode(iPrpJpayRecSchema
                                .getAccountNo());
                        dbAccRawVoucher.setCurrency(iPrpJpayRecSchema
                                .getCurrency2());
                        dbAccRawVoucher.setExchangeRate(iPrpJpayRecSchema
                                .getExchangeRate());
                        // money restarts from the full RealPayFee on each pass before the share is
                        // taken, so each row's value is this pass's share, or the remainder on the
                        // final pass.
                        money = Double.parseDouble(iPrpJpayRecSchema
                                .getRealPayFee());
                        if (sumPremium != 0) {
                            if (index == (arrObject.length - 1)) {
                                money = money - sumMoney;
                            } else {
                                money = Str
                                        .round(
                                                money
                                                        * Double
                                                                .parseDouble(ChgData
                                                                        .chgStrZero(((PrpPitemKindSchema) arrObject[index])
                                                                                .getChgPremium()))
                                                / sumPremium, 2);
                                sumMoney = sumMoney + money;
                            }
                        }
                        if (iCancelFlag.equals("1")) {
                            money = -money;
                        }
                        dbAccRawVoucher.setSumMoney("" + money);

                        // Same byte-length cut of ReceiptName as above: the name is measured in
                        // bytes of the default charset and cut through Str.split when it exceeds
                        // 50.
                        if (new String(
                                (iPrpJpayRecSchema.getReceiptName()
                                        .getBytes()), "ISO8859-1").length() > 50) {
                            String[] arrReturn = Str.split(
                                    iPrpJpayRecSchema.getReceiptName(), 50);
                            dbAccRawVoucher.setItemDesc(arrReturn[0]);
                        } else {
                            dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema
                                    .getReceiptName());
                        }
                        // 险别

                        String kindCode = blPrpDkindArticle.translateCode(
                                riskCode,
                                ((PrpPitemKindSchema) arrObject[index])
                                        .getKindCode());
                        // F01 and F05 come from the translated kind code, not from the risk class,
                        // so one endorsement can produce rows with different F01 values.
                        dbAccRawVoucher.setF01(kindCode.substring(0, 1));
                        dbAccRawVoucher.setF05(kindCode);
                        dbPrpJpayRefKind.setKindCode(kindCode);
                        dbPrpJpayRefKind.setCurrency1(iPrpJpayRecSchema.getCurrency1());
                        dbPrpJpayRefKind.setPayRefFee(((PrpPitemKindSchema) arrObject[index])
                                        .getChgPremium());
                        dbPrpJpayRefKind.setCurrency2(iPrpJpayRecSchema
                                .getCurrency2());
                        dbPrpJpayRefKind.setRealPayRefFee("" + money);
                        dbPrpJpayRefKind.setRealPayRefDate(iPrpJpayRecSchema
                                .getRealPayDate());
                        dbPrpJpayRefKind.setInputDate(currentDate);
                        dbAccRawVoucher.setF11(iPrpJpayRecSchema
                                .getAppliName());
                        dbAccRawVoucher.setF24(iPrpJpayRecSchema.getInvoiceNo());
                        //账户主档银行代码
                        DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                        // The bank lookup is repeated for every group with the same account number
                        // and centre code, so every row of the call gets the same F25.
                        if (iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals("")) 
                        {
                          intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJpayRecSchema.getAccountNo(), centerCode);
                          if (intReturn == 100)
                          {
                            throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                          }
                        }                      
                        dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());                      
                        dbAccRawVoucher.setF26(branchCode);
                        dbAccRawVoucher.setF27(iPrpJpayRecSchema
                                .getHandlerCode());
                        dbAccRawVoucher.setF28(iPrpJpayRecSchema.getComCode());
                        dbPrpJpayRefKind.setComCode(iPrpJpayRecSchema
                                .getComCode());

                        // The first character of the stored pay way decides the account and cash
                        // fields. The same value was copied from the fee record a few lines above.
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("2")) {
                            dbAccRawVoucher.setF29(iPrpJpayRecSchema
                                    .getAccountNo());
                        }
                        // Cash rows get the same F30 currency table as the policy branch; other
                        // currencies keep the earlier F30.
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("1")) {

                            if (iPrpJpayRecSchema.getCurrency2().equals("CNY")) {
                                dbAccRawVoucher.setF30("01");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("HKD")) {
                                dbAccRawVoucher.setF30("02");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("USD")) {
                                dbAccRawVoucher.setF30("03");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("JPY")) {
                                dbAccRawVoucher.setF30("04");
                            }
                            if (iPrpJpayRecSchema.getCurrency2().equals("EUR")) {
                                dbAccRawVoucher.setF30("05");
                            }
                        }
                        // Pay ways starting with "5" or "7" mark F02 "99"; nothing clears F02 for
                        // other pay ways within the call.
                        if (iPrpJpayRecSchema.getPayWay()
                                .substring(0, 1).equals("5")
                                || iPrpJpayRecSchema.getPayWay().substring(0,
                                        1).equals("7")) {
                            dbAccRawVoucher.setF02("99");
                        }
                        // F21 follows the same two-step rule, so an R15 pay reason overrides the
                        // "15" set by a pay way starting with "4".
                        if (iPrpJpayRecSchema.getPayReason().equals("R55")
                                || iPrpJpayRecSchema.getPayWay()
                                        .substring(0, 1).equals("4")) {
                            dbAccRawVoucher.setF21("15");
                        }
                        if (iPrpJpayRecSchema.getPayReason().equals("R15")) {
                            dbAccRawVoucher.setF21("16");
                        }
                        dbAccRawVoucher.setRawUnit(iPrpJpayRecSchema
                                .getMakeCom());
                        dbAccRawVoucher.setRawOper(iPrpJpayRecSchema
                                .getOperatorCode());
                        dbAccRawVoucher.setAccBookCode(accBookCode);

                        // Inside this branch PolicyType1 is always E, so the test passes and
                        // sffToItemCode runs unless the mapped code is 2205 or 2241.
                        if ((dbAccRawVoucher.getPolicyType1().equals("P") || dbAccRawVoucher
                                .getPolicyType1().equals("E"))) {
                            if (!itemCode.equals("2205")
                                    && !itemCode.equals("2241")) {
                                itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                        .getPolicyNo1());
                            }
                        }
                        dbAccRawVoucher.setItemCode(itemCode);

                        dbAccRawVoucher.setVoucherFlag("0");
                        dbAccRawVoucher.setFlag("01");

                        // Here the kind row is inserted before the raw row; both inserts use the
                        // caller's pool.
                        dbPrpJpayRefKind.insert(dbpool); // 插入本表
                        dbAccRawVoucher.insert(dbpool);// 插入本表
                    }
                }
            }
            else {
                // Single-row path for risks that are not split, and for certificate type Z. One
                // raw row carries the whole RealPayFee, F01 takes the risk class code, F05 takes
                // the fee record's own risk code, and no kind row is written.
                dbAccRawVoucher.setSerialNo("0");
                dbAccRawVoucher.setAccBookType("01");
                dbAccRawVoucher.setAccBookCode(accBookCode);
                dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                dbAccRawVoucher.setCenterCode(centerCode);
                dbAccRawVoucher.setReceiptType(iPrpJpayRecSchema.getPayReason());

                // Receipt number choice as in the split path: the contract number is used when it
                // has more than one non-blank character.
                if (!iPrpJpayRecSchema.getContractNo().equals("")
                        && (iPrpJpayRecSchema.getContractNo().trim().length() > 1)) {
                    dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                            .getContractNo());
                } else {
                    dbAccRawVoucher.setReceiptNo(iPrpJpayRecSchema
                            .getReceiptNo());
                }

                // PolicyType1/PolicyNo1 keep the fee record's certificate type and number, so this
                // row can later be found by that certificate number.
                dbAccRawVoucher.setPolicyType1(iPrpJpayRecSchema.getCertiType());
                dbAccRawVoucher.setPolicyNo1(iPrpJpayRecSchema.getCertiNo());
                dbAccRawVoucher.setPolicyType("P");
                dbAccRawVoucher.setPolicyNo(iPrpJpayRecSchema.getPolicyNo());
                dbAccRawVoucher.setPolicyDate(iPrpJpayRecSchema
                        .getRealPayDate());
                dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
                dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
                dbAccRawVoucher.setAccountCode(iPrpJpayRecSchema.getAccountNo());
                dbAccRawVoucher.setCurrency(iPrpJpayRecSchema.getCurrency2());
                dbAccRawVoucher.setExchangeRate(iPrpJpayRecSchema
                        .getExchangeRate());

                // Double.parseDouble throws on a blank or non-numeric RealPayFee, which ends the
                // call before the insert.
                money = Double.parseDouble(iPrpJpayRecSchema.getRealPayFee());
                if (iCancelFlag.equals("1")) {
                    money = -money;
                }
                dbAccRawVoucher.setSumMoney("" + money);

                // Same 50-byte limit on ReceiptName as the split path.
                if (new String(
                        (iPrpJpayRecSchema.getReceiptName().getBytes()),
                        "ISO8859-1").length() > 50) {
                    String[] arrReturn = Str.split(iPrpJpayRecSchema
                            .getReceiptName(), 50);
                    dbAccRawVoucher.setItemDesc(arrReturn[0]);
                } else {
                    dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema
                            .getReceiptName());
                }

                // Without a kind split, F01 is the risk's class code from PrpDrisk rather than the
                // first character of a translated kind code.
                dbAccRawVoucher.setF01(classCode);
                dbAccRawVoucher.setF05(iPrpJpayRecSchema.getRiskCode());
                dbAccRawVoucher.setF11(iPrpJpayRecSchema.getAppliName());
                dbAccRawVoucher.setF24(iPrpJpayRecSchema.getInvoiceNo());
                //账户主档银行代码
                DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                // The bank account lookup runs only when an account number is present; a return
                // code of 100 aborts with a UserException.
                if (iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals("")) 
                {
                  intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJpayRecSchema.getAccountNo(), centerCode);
                  if (intReturn == 100)
                  {
                    throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                  }
                }
                dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());

                dbAccRawVoucher.setF26(branchCode);
                dbAccRawVoucher.setF27(iPrpJpayRecSchema.getHandlerCode());
                dbAccRawVoucher.setF28(iPrpJpayRecSchema.getComCode());

                // F29 gets the account number only for pay ways starting with "2"; otherwise it
                // stays at the fresh object's value.
                if (dbAccRawVoucher.getPayWay().substring(0, 1)
                        .equals("2")) {
                    dbAccRawVoucher.setF29(iPrpJpayRecSchema.getAccountNo());
                }
                // Cash pay ways map Currency2 to the two-digit F30 code; unknown currencies leave
                // F30 unset.
                if (dbAccRawVoucher.getPayWay().substring(0, 1)
                        .equals("1")) {

                    if (iPrpJpayRecSchema.getCurrency2().equals("CNY")) {
                        dbAccRawVoucher.setF30("01");
                    }
                    if (iPrpJpayRecSchema.getCurrency2().equals("HKD")) {
                        dbAccRawVoucher.setF30("02");
                    }
                    if (iPrpJpayRecSchema.getCurrency2().equals("USD")) {
                        dbAccRawVoucher.setF30("03");
                    }
                    if (iPrpJpayRecSchema.getCurrency2().equals("JPY")) {
                        dbAccRawVoucher.setF30("04");
                    }
                    if (iPrpJpayRecSchema.getCurrency2().equals("EUR")) {
                        dbAccRawVoucher.setF30("05");
                    }
                }
                // The F02 and F21 rules match the split path, including R15 winning over a pay way
                // starting with "4".
                if (iPrpJpayRecSchema.getPayWay().substring(0, 1)
                        .equals("5")
                        || iPrpJpayRecSchema.getPayWay().substring(0, 1).equals(
                                "7")) {
                    dbAccRawVoucher.setF02("99");
                }

                if (iPrpJpayRecSchema.getPayReason().equals("R55")
                        || iPrpJpayRecSchema.getPayWay().substring(0, 1)
                                .equals("4")) {
                    dbAccRawVoucher.setF21("15");
                }
                if (iPrpJpayRecSchema.getPayReason().equals("R15")) {
                    dbAccRawVoucher.setF21("16");
                }

                dbAccRawVoucher.setRawUnit(iPrpJpayRecSchema.getMakeCom());
                dbAccRawVoucher
                        .setRawOper(iPrpJpayRecSchema.getOperatorCode());
                dbAccRawVoucher.setAccBookCode(accBookCode);

                // For P or E records, the subject code is switched to 1122 or 6031 by
                // sffToItemCode unless the pay reason mapped to 2205 or 2241.
                if ((dbAccRawVoucher.getPolicyType1().equals("P") || dbAccRawVoucher
                        .getPolicyType1().equals("E"))) {
                    if (!itemCode.equals("2205") && !itemCode.equals("2241")) {
                        itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                .getPolicyNo1());
                    }
                }
                dbAccRawVoucher.setItemCode(itemCode);
                dbAccRawVoucher.setVoucherFlag("0");
                dbAccRawVoucher.setFlag("01");
                // A single insert; the row carries VoucherFlag "0" and Flag "01" like the split
                // rows.
                dbAccRawVoucher.insert(dbpool);// 插入本表
            }

        } catch (Exception e) {
            throw e;
        }
        return;
    }

    // 从PrpJrefRec、PrpJReecRec表获取生成原始凭证并记录到ACC_RawVoucher
    // iCancelFlag 0:表示正常收费;1:表示注销收费
    public void refToRawVoucher(DbPool dbpool,
            PrpJrefRecSchema iPrpJrefRecSchema, String iCancelFlag)
            throws SQLException, Exception {
        // refToRawVoucher works on one PrpJrefRec record. A cancel deletes rows that have not been
        // booked, one by one. Otherwise the same lookups as in payToRawVoucher run, and the
        // account book must exist. Then either endorsement kinds (type E) or claim losses, person
        // losses and charges (any other type) are grouped and split, or one row is written. Unlike
        // the pay path, type E negates the amount and rewrites the pay way, and types C and J get
        // a claim-year code in F16.
        String centerCode = "";
        String branchCode = "";
        String classCode = ""; // 业务大类
        String itemCode = ""; // 科目代码
        String accBookCode = "";
        double money = 0.00;
        int intCount = 0;
        String certiType = "";
        int i = 0; // 循环变量
        double sumPremium = 0; // 保费
        double sumMoney = 0; // 已经分配的应收保费金额
        String riskCode = "";
        BLPrpDkindArticle blPrpDkindArticle = new BLPrpDkindArticle();
        DBPrpJpayRefKind dbPrpJpayRefKind = new DBPrpJpayRefKind();
        ChgDate chgDate = new ChgDate();
        String currentDate = chgDate.getCurrentTime("yyyy-MM-dd");

        DBAccBook dbAccBook = new DBAccBook();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBPrpDrisk dbPrpDrisk = new DBPrpDrisk();
        DBAccMonthTrace dbAccMontTrace = new DBAccMonthTrace();
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();

        int intReturn = 0;
        try {
            // 取消收费
            if (iCancelFlag.equals("1")) {
                intReturn = 0;
                // Cancelling a receipt looks up the voucher by receipt (or contract) number plus
                // CertiNo. It deletes only while VoucherFlag is "0", meaning no bookkeeping
                // voucher has been made from it yet. Otherwise it throws. getInfo is repeated until
                // no row is left, so every row of that number and CertiNo is removed.
                if (iPrpJrefRecSchema.getContractNo() == null
                        || iPrpJrefRecSchema.getContractNo().trim().equals("")) {
                    intReturn = dbAccRawVoucher.getInfo(dbpool, 
                                 iPrpJrefRecSchema.getReceiptNo(), 
                                 iPrpJrefRecSchema.getCertiNo());
                } else {
                    intReturn = dbAccRawVoucher.getInfo(dbpool, 
                                 iPrpJrefRecSchema.getContractNo(),
                                 iPrpJrefRecSchema.getCertiNo());
                }
                // After each delete, the next lookup uses the ReceiptNo stored on the deleted row.
                // That value is the contract number when the rows were written under one.
                while (dbAccRawVoucher.getVoucherFlag().equals("0")) {
                    dbAccRawVoucher.delete(dbpool, dbAccRawVoucher
                            .getSerialNo());
                    if (dbAccRawVoucher.getInfo(dbpool, dbAccRawVoucher.getReceiptNo(),
                            iPrpJrefRecSchema.getCertiNo()) == 100) {
                        return;
                    }
                }
                throw new Exception("财务系统中的原始数据"
                        + iPrpJrefRecSchema.getCertiNo()
                        + "已经生成记帐凭证，不能注销收据");
            }

            // 机构页面上是中心编码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iPrpJrefRecSchema
                    .getComCode());

            // 获取财务统计查询条件：acntUnit
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iPrpJrefRecSchema.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals("")) {
                // branchCode为空就缺省为centerCode
                branchCode = blPrpDcompany.getAccountUnit(dbpool,
                        iPrpJrefRecSchema.getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            dbPrpDrisk.getInfo(dbpool,iPrpJrefRecSchema.getRiskCode());
            classCode = dbPrpDrisk.getClassCode();
            riskCode = dbPrpDrisk.getRiskCode();
            dbPrpDcurrency
                    .getInfo(dbpool, iPrpJrefRecSchema.getCurrency2());
            accBookCode = dbPrpDcurrency.getAccBookCode();
            // A missing account book stops this method here, because getInfo must return 0. No
            // empty-item-code check follows, so an unmapped pay reason carries an empty itemCode
            // forward.
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0) {
                throw new Exception("获取不到帐套!");
            }
            itemCode = dbAccItemDesc.getItemCode(dbpool, "01", 
                                accBookCode, "99999999", "ReceiptType", 
                                iPrpJrefRecSchema.getPayReason());

            // Same RiskFlag test as payToRawVoucher: it reduces to the tenth character being "2".
            // Here the excluded certificate type is Y instead of Z.
            if (dbPrpDrisk.getRiskFlag().length() >= 10
                    && !iPrpJrefRecSchema.getCertiType().equals("Y")
                    && (dbPrpDrisk.getRiskFlag().length() <= 9 || 
                     dbPrpDrisk.getRiskFlag().substring(9, 10).equals("2"))) {
                // Type E goes to the endorsement split below; every other type reaching this block
                // is treated as a compensation number and split by claim tables.
                certiType = iPrpJrefRecSchema.getCertiType();
                BLPrpCitemKindOrigin blPrpCitemKindOrigin = new BLPrpCitemKindOrigin();
                BLPrpPitemKind blPrpPitemKind = new BLPrpPitemKind();
                DBPrpCmainOrigin dbPrpCmainOrigin = new DBPrpCmainOrigin();
                DBPrpPmain dbPrpPmain = new DBPrpPmain();
                BLPrpLcompensate blPrpLcompensate = new BLPrpLcompensate();
                BLPrpLloss blPrpLloss = new BLPrpLloss();
                BLPrpLpersonLoss blPrpLpersonLoss = new BLPrpLpersonLoss();
                BLPrpLcharge blPrpLcharge = new BLPrpLcharge();

                // The table maps KindCode plus currency to one schema whose amount field holds the
                // merged total for that key.
                Hashtable hashKindCurrency = new Hashtable();// 按Kind\Currency生成保费的应收保费
                String strHashKey = "";
                String strHashValue = "";

                if (certiType.equals("E")) {
                    // Endorsement item kinds are loaded by EndorseNo, with the certificate number
                    // quoted through escapeSqlLiteral.
                    blPrpPitemKind.query(dbpool, "EndorseNo='"
                            + escapeSqlLiteral(iPrpJrefRecSchema.getCertiNo()) + "'", 0);
                    // 按险别，币别累加保费
                    if (blPrpPitemKind.getSize() > 0) {
                        PrpPitemKindSchema prpPitemKindSchema = null;
                        for (i = 0; i < blPrpPitemKind.getSize(); i++) {
                            prpPitemKindSchema = (PrpPitemKindSchema) blPrpPitemKind
                                    .getArr(i);
                            strHashKey = prpPitemKindSchema.getKindCode()
                                    + prpPitemKindSchema.getCurrency();
                            strHashValue = prpPitemKindSchema.getChgPremium();
                            // A repeated kind-and-currency key adds this row's ChgPremium to the
                            // stored sum and replaces the stored entry with this row object.
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpPitemKindSchema) hashKindCurrency
                                        .get(strHashKey)).getChgPremium();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpPitemKindSchema
                                                                .getChgPremium()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpPitemKindSchema
                                        .setChgPremium(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey,
                                    prpPitemKindSchema);
                        }
                    }

                    // The endorsement's PrpPmain ChgPremium is the divisor. A missing row leaves
                    // sumPremium at 0, and then each group row carries the full RealPayFee.
                    intReturn = dbPrpPmain.getInfo(dbpool, iPrpJrefRecSchema
                            .getCertiNo());
                    if (intReturn == 0) {
                        sumPremium = Double.parseDouble(ChgData
                                .chgStrZero(dbPrpPmain.getChgPremium()));
                    }

                    Object[] arrObject = hashKindCurrency.values().toArray();

                    // Group order is the Hashtable's, and the final group absorbs the rounding
                    // remainder, as in payToRawVoucher.
                    for (int index = 0; index < arrObject.length; index++) {
                        dbPrpJpayRefKind.setSerialNo((index + 1) + "");
                        dbPrpJpayRefKind.setRiskCode(riskCode);
                        dbPrpJpayRefKind.setCertiType(iPrpJrefRecSchema
                                .getCertiType());
                        dbPrpJpayRefKind.setCertiNo(iPrpJrefRecSchema
                                .getCertiNo());
                        dbPrpJpayRefKind.setPolicyNo(iPrpJrefRecSchema
                                .getPolicyNo());
                        // clausetype to 000
                        dbPrpJpayRefKind.setClauseType("000");

                        // The header fields are rewritten per group; AccBookCode is set only near
                        // the end of each pass in this method.
                        dbAccRawVoucher.setSerialNo("0");
                        dbAccRawVoucher.setAccBookType("01");
                        dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                        dbAccRawVoucher.setCenterCode(centerCode);
                        dbAccRawVoucher.setReceiptType(iPrpJrefRecSchema
                                .getPayReason());
                        dbPrpJpayRefKind.setPayReason(iPrpJrefRecSchema
                                .getPayReason());

                        // The contract number is used as ReceiptNo on both rows when it is
                        // non-empty with more than one non-blank character.
                        if (!iPrpJrefRecSchema.getContractNo().equals("")
                                && iPrpJrefRecSchema.getContractNo().trim()
                                        .length() > 1) {
                            dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                                    .getContractNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJrefRecSchema
                                    .getContractNo());
                        } else {
                            dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                                    .getReceiptNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJrefRecSchema
                                    .getReceiptNo());
                        }

                        dbAccRawVoucher.setPolicyType1(iPrpJrefRecSchema
                                .getCertiType());
                        dbAccRawVoucher.setPolicyNo1(iPrpJrefRecSchema
                                .getCertiNo());
                        dbAccRawVoucher.setPolicyType("P");
                        dbAccRawVoucher.setPolicyNo(iPrpJrefRecSchema
                                .getPolicyNo());
                        dbAccRawVoucher.setPolicyDate(iPrpJrefRecSchema
                                .getRealPayDate());
                        dbAccRawVoucher.setPayWay(iPrpJrefRecSchema.getPayWay());
                        dbAccRawVoucher.setCheckNo(iPrpJrefRecSchema.getCheckNo());
                        dbAccRawVoucher.setAccountCode(iPrpJrefRecSchema
                                .getAccountNo());
                        dbAccRawVoucher.setCurrency(iPrpJrefRecSchema
                                .getCurrency2());
                        dbAccRawVoucher.setExchangeRate(iPrpJrefRecSchema
                                .getExchangeRate());
                        money = Double.parseDouble(iPrpJrefRecSchema
                                .getRealPayFee());
                        // Proportional share as in payToRawVoucher: round(RealPayFee × group
                        // ChgPremium / total ChgPremium, 2) for every group but the last.
                        if (sumPremium != 0) {
                            if (index == (arrObject.length - 1)) {
                                money = money - sumMoney;
                            } else {
                                money = Str
                                        .round(
                                                money
                                                        * Double
                                                                .parseDouble(ChgData
                                                                        .chgStrZero(((PrpPitemKindSchema) arrObject[index])
                                                                                .getChgPremium()))
                                                / sumPremium, 2);
                                sumMoney = sumMoney + money;
                            }
                        }
                        if (iCancelFlag.equals("1")) {
                            money = -money;
                        }
                        // For certificate type E the amount is negated and the second character of
                        // the pay way is set to "1", so pay way 203 becomes 213. The F29 and F30
                        // tests below read this rewritten pay way, but only its first character,
                        // which does not change. An E record with RealPayFee 300 is stored as
                        // −300.0.
                        if (iPrpJrefRecSchema.getCertiType().equals("E")) {
                            money = -money;
                            StringBuffer strBuffer = new StringBuffer(
                                    iPrpJrefRecSchema.getPayWay());
                            strBuffer.replace(1, 2, "1");
                            dbAccRawVoucher.setPayWay(new String(strBuffer));
                        }
                        // Claim certificate types C and J get F16 from getClaimYear: "30" when the
                        // claim date falls in the current year, "32" otherwise.
                        if (iPrpJrefRecSchema.getCertiType().equals("C")
                                || iPrpJrefRecSchema.getCertiType().equals("J")) {
                            dbAccRawVoucher.setF16(getClaimYear(dbpool,
                                    iPrpJrefRecSchema.getCertiNo()));
                        }

                        // SumMoney is written after both sign changes; the kind row's
                        // RealPayRefFee below takes the same signed value.
                        dbAccRawVoucher.setSumMoney("" + money);

                        // ReceiptName is cut to the first Str.split piece when its byte length
                        // exceeds 50, as in payToRawVoucher.
                        if (new String(
                                (iPrpJrefRecSchema.getReceiptName()
                                        .getBytes()), "ISO8859-1").length() > 50) {
                            String[] arrReturn = Str.split(
                                    iPrpJrefRecSchema.getReceiptName(), 50);
                            dbAccRawVoucher.setItemDesc(arrReturn[0]);
                        } else {
                            dbAccRawVoucher.setItemDesc(iPrpJrefRecSchema
                                    .getReceiptName());
                        }
                        // 险别

                        String kindCode = blPrpDkindArticle.translateCode(
                                riskCode,
                                ((PrpPitemKindSchema) arrObject[index])
                                        .getKindCode());

                        // Only this endorsement branch checks for an empty translated kind code.
                        // The error message names the untranslated kind code that is missing from
                        // the kind-article table.
                        if (kindCode == null || kindCode.equals("")) {
                            throw new UserException(
                                    -98,
                                    -1167,
                                    "",
                                    "获取综合险险别对应专项险种失败，请维护prpdkindarticle表"
                                            + ((PrpPitemKindSchema) arrObject[index])
                                                    .getKindCode() + "险别对应项");
                        }
                        // F01 is the first character of the translated code and F05 the whole
                        // translated code; the kind row stores the same code.
                        dbAccRawVoucher.setF01(kindCode.substring(0, 1));
                        dbAccRawVoucher.setF05(kindCode);
                        dbPrpJpayRefKind.setKindCode(kindCode);
                        dbPrpJpayRefKind.setCurrency1(iPrpJrefRecSchema
                                .getCurrency1());
                        // PayRefFee keeps the merged ChgPremium of the group, while RealPayRefFee
                        // gets the signed share of the payment.
                        dbPrpJpayRefKind.setPayRefFee(((PrpPitemKindSchema) arrObject[index])
                                        .getChgPremium());
                        dbPrpJpayRefKind.setCurrency2(iPrpJrefRecSchema
                                .getCurrency2());
                        dbPrpJpayRefKind.setRealPayRefFee("" + money);
                        dbPrpJpayRefKind.setRealPayRefDate(iPrpJrefRecSchema
                                .getRealPayDate());
                        dbPrpJpayRefKind.setInputDate(currentDate);
                        dbAccRawVoucher.setF11(iPrpJrefRecSchema
                                .getAppliName());
                        dbAccRawVoucher.setF24(iPrpJrefRecSchema.getInvoiceNo());
                        //账户主档银行代码
                        DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                        // An account number triggers a bank lookup within the centre; a return
                        // code of 100 aborts with a UserException. With no account number, F25
                        // comes from an unloaded DBAccBankAccount.
                        if (iPrpJrefRecSchema.getAccountNo()!=null && !iPrpJrefRecSchema.getAccountNo().equals("")) 
                        {
                          intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJrefRecSchema.getAccountNo(), centerCode);
                          if (intReturn == 100)
                          {
                            throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                          }
                        }
                        dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());     
                        dbAccRawVoucher.setF26(branchCode);
                        dbAccRawVoucher.setF27(iPrpJrefRecSchema
                                .getHandlerCode());
                        dbAccRawVoucher.setF28(iPrpJrefRecSchema.getComCode());
                        dbPrpJpayRefKind.setComCode(iPrpJrefRecSchema
                                .getComCode());
                        // These tests read the pay way after the type E rewrite. Only the first
                        // character matters, and the rewrite never changes it.
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("2")) {
                            dbAccRawVoucher.setF29(iPrpJrefRecSchema
                                    .getAccountNo());
                        }
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("1")) {

                            if (iPrpJrefRecSchema.getCurrency2().equals("CNY")) {
                                dbAccRawVoucher.setF30("01");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("HKD")) {
                                dbAccRawVoucher.setF30("02");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("USD")) {
                                dbAccRawVoucher.setF30("03");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("JPY")) {
                                dbAccRawVoucher.setF30("04");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("EUR")) {
                                dbAccRawVoucher.setF30("05");
                            }
                        }
                        // In this method, F21 "15" depends only on a pay way starting with "4".
                        // The pay reasons R55 and R15 are not tested.
                        if (iPrpJrefRecSchema.getPayWay()
                                .substring(0, 1).equals("4")) {
                            dbAccRawVoucher.setF21("15");
                        }
                        if (iPrpJrefRecSchema.getPayWay().substring(0, 1)
                                .equals("5")
                                || iPrpJrefRecSchema.getPayWay().substring(0, 1)
                                        .equals("7")) {
                            dbAccRawVoucher.setF02("99");
                        }

                        dbAccRawVoucher.setRawUnit(iPrpJrefRecSchema
                                .getMakeCom());
                        dbAccRawVoucher.setRawOper(iPrpJrefRecSchema
                                .getOperatorCode());
                        dbAccRawVoucher.setAccBookCode(accBookCode);
                        // Only endorsements (PolicyType1 E) re-derive the subject code, and only
                        // 2205 is exempt. This is narrower than the P/E and 2205/2241 rule of
                        // payToRawVoucher.
                        if (dbAccRawVoucher.getPolicyType1().equals("E")) {
                            if (!itemCode.equals("2205")) {
                                itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                        .getPolicyNo1());
                            }
                        }
                        dbAccRawVoucher.setItemCode(itemCode);

                        dbAccRawVoucher.setVoucherFlag("0");
                        dbAccRawVoucher.setFlag("01");
                        // Each group adds one kind row and then one raw row, in that order,
                        // through the caller's pool.
                        dbPrpJpayRefKind.insert(dbpool); // 插入本表
                        dbAccRawVoucher.insert(dbpool);// 插入本表
                    }
                } else {
                    // In the non-E branch, amounts come from three claim tables queried by the
                    // compensation number: loss, person loss and charge. All three are folded into
                    // one table of PrpLlossSchema entries keyed by kind code plus currency.
                    blPrpLloss.query(dbpool, "CompensateNo='"
                            + escapeSqlLiteral(iPrpJrefRecSchema.getCertiNo()) + "'", 0);
                    blPrpLpersonLoss.query(dbpool, "CompensateNo='"
                            + escapeSqlLiteral(iPrpJrefRecSchema.getCertiNo()) + "'", 0);
                    blPrpLcharge.query(dbpool, "CompensateNo='"
                            + escapeSqlLiteral(iPrpJrefRecSchema.getCertiNo()) + "'", 0);
                    // 按险别，币别累加赔款
                    if (blPrpLloss.getSize() > 0) {
                        PrpLlossSchema prpLlossSchema = null;
                        for (i = 0; i < blPrpLloss.getSize(); i++) {
                            prpLlossSchema = (PrpLlossSchema) blPrpLloss
                                    .getArr(i);
                            // Loss rows are keyed by KindCode plus Currency, and their SumRealPay
                            // values are merged the same way premiums are merged above.
                            strHashKey = prpLlossSchema.getKindCode()
                                    + prpLlossSchema.getCurrency();
                            strHashValue = prpLlossSchema.getSumRealPay();
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpLlossSchema) hashKindCurrency
                                        .get(strHashKey)).getSumRealPay();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpLlossSchema
                                                                .getSumRealPay()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpLlossSchema.setSumRealPay(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey, prpLlossSchema);
                        }
                    }

                    // Person losses merge into the same table, so a person loss and a property
                    // loss of the same kind and currency end up as one entry.
                    if (blPrpLpersonLoss.getSize() > 0) // 加如人伤赔款
                    {
                        PrpLpersonLossSchema prpLpersonLossSchema = null;
                        for (i = 0; i < blPrpLpersonLoss.getSize(); i++) {
                            prpLpersonLossSchema = (PrpLpersonLossSchema) blPrpLpersonLoss
                                    .getArr(i);
                            // Person losses use Currency4 for the key. A new PrpLlossSchema
                            // copying only KindCode and SumRealPay stands in for the row. For
                            // example, a loss of kind C in CNY paying 400 and a person loss of
                            // kind C in CNY paying 100 become one entry of 500.0.
                            strHashKey = prpLpersonLossSchema.getKindCode()
                                    + prpLpersonLossSchema.getCurrency4();
                            PrpLlossSchema prpLlossSchema = new PrpLlossSchema();
                            prpLlossSchema.setKindCode(prpLpersonLossSchema
                                    .getKindCode());
                            prpLlossSchema.setSumRealPay(prpLpersonLossSchema
                                    .getSumRealPay());
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpLlossSchema) hashKindCurrency
                                        .get(strHashKey)).getSumRealPay();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpLpersonLossSchema
                                                                .getSumRealPay()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpLlossSchema.setSumRealPay(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey, prpLlossSchema);
                        }
                    }

                    if (blPrpLcharge.getSize() > 0) // 加如费用赔款
                    {
                        PrpLchargeSchema prpLchargeSchema = null;
                        for (i = 0; i < blPrpLcharge.getSize(); i++) {
                            prpLchargeSchema = (PrpLchargeSchema) blPrpLcharge
                                    .getArr(i);
                            // Charges use Currency for the key and are wrapped in a new
                            // PrpLlossSchema, so every entry in the table can be cast to
                            // PrpLlossSchema in the loop below.
                            strHashKey = prpLchargeSchema.getKindCode()
                                    + prpLchargeSchema.getCurrency();
                            PrpLlossSchema prpLlossSchema = new PrpLlossSchema();
                            prpLlossSchema.setKindCode(prpLchargeSchema
                                    .getKindCode());
                            prpLlossSchema.setSumRealPay(prpLchargeSchema
                                    .getSumRealPay());
                            if (hashKindCurrency.containsKey(strHashKey)) {
                                strHashValue = ((PrpLlossSchema) hashKindCurrency
                                        .get(strHashKey)).getSumRealPay();
                                hashKindCurrency.remove(strHashKey);
                                strHashValue = String
                                        .valueOf(Double
                                                .parseDouble(ChgData
                                                        .chgStrZero(prpLchargeSchema
                                                                .getSumRealPay()))
                                                + Double
                                                        .parseDouble(ChgData
                                                                .chgStrZero(strHashValue)));
                                prpLlossSchema.setSumRealPay(strHashValue);
                            }
                            hashKindCurrency.put(strHashKey, prpLlossSchema);
                        }
                    }

                    // The divisor is the compensation's SumThisPaid; it stays 0 when the
                    // compensation row is not found.
                    DBPrpLcompensate dbPrpLcompensate = new DBPrpLcompensate();
                    intReturn = dbPrpLcompensate.getInfo(dbpool, iPrpJrefRecSchema
                            .getCertiNo());
                    if (intReturn == 0) {
                        sumPremium = Double.parseDouble(ChgData
                                .chgStrZero(dbPrpLcompensate
                                        .getSumThisPaid()));
                    }

                    Object[] arrObject = hashKindCurrency.values().toArray();

                    // Split example: RealPayFee 900, SumThisPaid 900, groups of 500 and 400. The
                    // first group gets 500.0 and the last gets 900 − 500 = 400.0.
                    for (int index = 0; index < arrObject.length; index++) {
                        dbPrpJpayRefKind.setSerialNo((index + 1) + "");
                        dbPrpJpayRefKind.setRiskCode(riskCode);
                        dbPrpJpayRefKind.setCertiType(iPrpJrefRecSchema
                                .getCertiType());
                        dbPrpJpayRefKind.setCertiNo(iPrpJrefRecSchema
                                .getCertiNo());
                        dbPrpJpayRefKind.setPolicyNo(iPrpJrefRecSchema
                                .getPolicyNo());
                        // clausetype to 000
                        dbPrpJpayRefKind.setClauseType("000");

                        // The header fields are rewritten for each group because one raw-row
                        // object is inserted once per group.
                        dbAccRawVoucher.setSerialNo("0");
                        dbAccRawVoucher.setAccBookType("01");
                        dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                        dbAccRawVoucher.setCenterCode(centerCode);
                        dbAccRawVoucher.setReceiptType(iPrpJrefRecSchema
                                .getPayReason());
                        dbPrpJpayRefKind.setPayReason(iPrpJrefRecSchema
                                .getPayReason());
                        if (!iPrpJrefRecSchema.getContractNo().equals("")
                                && iPrpJrefRecSchema.getContractNo().trim()
                                        .length() > 1) {
                            dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                                    .getContractNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJrefRecSchema
                                    .getContractNo());
                        } else {
                            dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                                    .getReceiptNo());
                            dbPrpJpayRefKind.setReceiptNo(iPrpJrefRecSchema
                                    .getReceiptNo());
                        }

                        dbAccRawVoucher.setPolicyType1(iPrpJrefRecSchema
                                .getCertiType());
                        dbAccRawVoucher.setPolicyNo1(iPrpJrefRecSchema
                                .getCertiNo());
                        dbAccRawVoucher.setPolicyType("P");
                        dbAccRawVoucher.setPolicyNo(iPrpJrefRecSchema
                                .getPolicyNo());
                        dbAccRawVoucher.setPolicyDate(iPrpJrefRecSchema
                                .getRealPayDate());
                        dbAccRawVoucher.setPayWay(iPrpJrefRecSchema.getPayWay());
                        dbAccRawVoucher.setCheckNo(iPrpJrefRecSchema.getCheckNo());
                        dbAccRawVoucher.setAccountCode(iPrpJrefRecSchema
                                .getAccountNo());
                        dbAccRawVoucher.setCurrency(iPrpJrefRecSchema
                                .getCurrency2());
                        dbAccRawVoucher.setExchangeRate(iPrpJrefRecSchema
                                .getExchangeRate());
                        // money starts again from the full RealPayFee each pass before the group
                        // share is taken.
                        money = Double.parseDouble(iPrpJrefRecSchema
                                .getRealPayFee());
                        if (sumPremium != 0) {
                            if (index == (arrObject.length - 1)) {
                                money = money - sumMoney;
                            } else {
                                money = Str
                                        .round(
                                                money
                                                        * Double
                                                                .parseDouble(ChgData
                                                                        .chgStrZero(((PrpLlossSchema) arrObject[index])
                                                                                .getSumRealPay()))
                                                / sumPremium, 2);
                                sumMoney = sumMoney + money;
                            }
                        }
                        if (iCancelFlag.equals("1")) {
                            money = -money;
                        }

                        // Inside this non-E branch the certificate type is never E, so the sign
                        // flip and pay way rewrite do not happen here.
                        if (iPrpJrefRecSchema.getCertiType().equals("E")) {
                            money = -money;
                            StringBuffer strBuffer = new StringBuffer(
                                    iPrpJrefRecSchema.getPayWay());
                            strBuffer.replace(1, 2, "1");
                            dbAccRawVoucher.setPayWay(new String(strBuffer));
                        }
                        // Compensation types C and J get the claim-year code "30" or "32" in F16,
                        // looked up from the compensation's claim.
                        if (iPrpJrefRecSchema.getCertiType().equals("C")
                                || iPrpJrefRecSchema.getCertiType().equals("J")) {
                            dbAccRawVoucher.setF16(getClaimYear(dbpool,
                                    iPrpJrefRecSchema.getCertiNo()));
                        }
                        dbAccRawVoucher.setSumMoney("" + money);
                        if (new String(
                                (iPrpJrefRecSchema.getReceiptName()
                                        .getBytes()), "ISO8859-1").length() > 50) {
                            String[] arrReturn = Str.split(
                                    iPrpJrefRecSchema.getReceiptName(), 50);
                            dbAccRawVoucher.setItemDesc(arrReturn[0]);
                        } else {
                            dbAccRawVoucher.setItemDesc(iPrpJrefRecSchema
                                    .getReceiptName());
                        }
                        // 险别

                        String kindCode = blPrpDkindArticle.translateCode(
                                riskCode,
                                ((PrpLlossSchema) arrObject[index])
                                        .getKindCode());
                        // F01 and F05 come from the translated kind code. This branch has no
                        // empty-code check before substring.
                        dbAccRawVoucher.setF01(kindCode.substring(0, 1));
                        dbAccRawVoucher.setF05(kindCode);
                        dbPrpJpayRefKind.setKindCode(kindCode);
                        dbPrpJpayRefKind.setCurrency1(iPrpJrefRecSchema
                                .getCurrency1());
                        // PayRefFee keeps the merged SumRealPay of the group.
                        dbPrpJpayRefKind.setPayRefFee(((PrpLlossSchema) arrObject[index])
                                        .getSumRealPay());
                        dbPrpJpayRefKind.setCurrency2(iPrpJrefRecSchema
                                .getCurrency2());
                        dbPrpJpayRefKind.setRealPayRefFee("" + money);
                        dbPrpJpayRefKind.setRealPayRefDate(iPrpJrefRecSchema
                                .getRealPayDate());
                        dbPrpJpayRefKind.setInputDate(currentDate);
                        dbAccRawVoucher.setF11(iPrpJrefRecSchema
                                .getAppliName());
                        dbAccRawVoucher.setF24(iPrpJrefRecSchema.getInvoiceNo());
                        //账户主档银行代码
                        DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                        // As elsewhere, the bank is resolved within the centre only when an
                        // account number is given.
                        if (iPrpJrefRecSchema.getAccountNo()!=null && !iPrpJrefRecSchema.getAccountNo().equals("")) 
                        {
                          intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJrefRecSchema.getAccountNo(), centerCode);
                          if (intReturn == 100)
                          {
                            throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                          }
                        }
                        dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());                      
                        dbAccRawVoucher.setF26(branchCode);
                        dbAccRawVoucher.setF27(iPrpJrefRecSchema
                                .getHandlerCode());
                        dbAccRawVoucher.setF28(iPrpJrefRecSchema.getComCode());
                        dbPrpJpayRefKind.setComCode(iPrpJrefRecSchema
                                .getComCode());
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("2")) {
                            dbAccRawVoucher.setF29(iPrpJrefRecSchema
                                    .getAccountNo());
                        }
                        if (dbAccRawVoucher.getPayWay()
                                .substring(0, 1).equals("1")) {

                            if (iPrpJrefRecSchema.getCurrency2().equals("CNY")) {
                                dbAccRawVoucher.setF30("01");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("HKD")) {
                                dbAccRawVoucher.setF30("02");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("USD")) {
                                dbAccRawVoucher.setF30("03");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("JPY")) {
                                dbAccRawVoucher.setF30("04");
                            }
                            if (iPrpJrefRecSchema.getCurrency2().equals("EUR")) {
                                dbAccRawVoucher.setF30("05");
                            }
                        }
                        // F21 "15" here depends only on a pay way starting with "4", and F02 "99"
                        // on one starting with "5" or "7".
                        if (iPrpJrefRecSchema.getPayWay()
                                .substring(0, 1).equals("4")) {
                            dbAccRawVoucher.setF21("15");
                        }
                        if (iPrpJrefRecSchema.getPayWay().substring(0, 1)
                                .equals("5")
                                || iPrpJrefRecSchema.getPayWay().substring(0, 1)
                                        .equals("7")) {
                            dbAccRawVoucher.setF02("99");
                        }

                        dbAccRawVoucher.setRawUnit(iPrpJrefRecSchema
                                .getMakeCom());
                        dbAccRawVoucher.setRawOper(iPrpJrefRecSchema
                                .getOperatorCode());
                        dbAccRawVoucher.setAccBookCode(accBookCode);
                        // With no endorsement in this branch, the subject code stays the one
                        // mapped from the pay reason.
                        if (dbAccRawVoucher.getPolicyType1().equals("E")) {
                            if (!itemCode.equals("2205")) {
                                itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                        .getPolicyNo1());
                            }
                        }
                        dbAccRawVoucher.setItemCode(itemCode);

                        dbAccRawVoucher.setVoucherFlag("0");
                        dbAccRawVoucher.setFlag("01");
                        dbPrpJpayRefKind.insert(dbpool); // 插入本表
                        dbAccRawVoucher.insert(dbpool);// 插入本表
                    }
                }
            }
            else {
                // Single-row path for non-split risks and for certificate type Y. The whole
                // RealPayFee goes on one raw row, and no kind row is written.
                dbAccRawVoucher.setSerialNo("0");
                dbAccRawVoucher.setAccBookType("01");
                dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
                dbAccRawVoucher.setCenterCode(centerCode);
                dbAccRawVoucher.setReceiptType(iPrpJrefRecSchema.getPayReason());

                // The contract number is used as ReceiptNo when it is non-empty and longer than
                // one character after trimming.
                if (!iPrpJrefRecSchema.getContractNo().equals("")
                        && iPrpJrefRecSchema.getContractNo().trim().length() > 1) {
                    dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                            .getContractNo());
                } else {
                    dbAccRawVoucher.setReceiptNo(iPrpJrefRecSchema
                            .getReceiptNo());
                }

                dbAccRawVoucher.setPolicyType1(iPrpJrefRecSchema.getCertiType());
                dbAccRawVoucher.setPolicyNo1(iPrpJrefRecSchema.getCertiNo());
                dbAccRawVoucher.setPolicyType("P");
                dbAccRawVoucher.setPolicyNo(iPrpJrefRecSchema.getPolicyNo());
                dbAccRawVoucher.setPolicyDate(iPrpJrefRecSchema
                        .getRealPayDate());
                dbAccRawVoucher.setPayWay(iPrpJrefRecSchema.getPayWay());
                dbAccRawVoucher.setCheckNo(iPrpJrefRecSchema.getCheckNo());
                dbAccRawVoucher.setAccountCode(iPrpJrefRecSchema
                        .getAccountNo());
                dbAccRawVoucher.setCurrency(iPrpJrefRecSchema.getCurrency2());
                dbAccRawVoucher.setExchangeRate(iPrpJrefRecSchema
                        .getExchangeRate());

                // The sign flips once for a cancel flag of "1" and once for type E, so a type E
                // record with cancel flag "0" and RealPayFee 500 is stored as −500.0.
                money = Double.parseDouble(iPrpJrefRecSchema.getRealPayFee());
                if (iCancelFlag.equals("1")) {
                    money = -money;
                }
                // Type E also sets the second pay way character to "1", as in the split branches.
                if (iPrpJrefRecSchema.getCertiType().equals("E")) {
                    money = -money;
                    StringBuffer strBuffer = new StringBuffer(iPrpJrefRecSchema
                            .getPayWay());
                    strBuffer.replace(1, 2, "1");
                    dbAccRawVoucher.setPayWay(new String(strBuffer));
                }
                if (iPrpJrefRecSchema.getCertiType().equals("C")
                        || iPrpJrefRecSchema.getCertiType().equals("J")) {
                    dbAccRawVoucher.setF16(getClaimYear(dbpool,
                            iPrpJrefRecSchema.getCertiNo()));
                }
                // SumMoney is written only after both sign adjustments have been applied.
                dbAccRawVoucher.setSumMoney("" + money);

                if (new String(
                        (iPrpJrefRecSchema.getReceiptName().getBytes()),
                        "ISO8859-1").length() > 50) {
                    String[] arrReturn = Str.split(
                            iPrpJrefRecSchema.getReceiptName(), 50);
                    dbAccRawVoucher.setItemDesc(arrReturn[0]);
                } else {
                    dbAccRawVoucher.setItemDesc(iPrpJrefRecSchema
                            .getReceiptName());
                }

                // Without a kind split, F01 is the PrpDrisk class code and F05 the fee record's
                // risk code.
                dbAccRawVoucher.setF01(classCode);
                dbAccRawVoucher.setF05(iPrpJrefRecSchema.getRiskCode());
                dbAccRawVoucher.setF11(iPrpJrefRecSchema.getAppliName());
                dbAccRawVoucher.setF24(iPrpJrefRecSchema.getInvoiceNo());
                //账户主档银行代码
                DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
                // The bank lookup is limited to the centre resolved from ComCode; a return code of
                // 100 aborts the call.
                if (iPrpJrefRecSchema.getAccountNo()!=null && !iPrpJrefRecSchema.getAccountNo().equals("")) 
                {
                  intReturn = dbAccBankAccount.getInfo(dbpool, iPrpJrefRecSchema.getAccountNo(), centerCode);
                  if (intReturn == 100)
                  {
                    throw new UserException(-98, -1167, "", "获取银行帐号失败！");
                  }
                }
                dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());              
                dbAccRawVoucher.setF26(branchCode);
                dbAccRawVoucher.setF27(iPrpJrefRecSchema.getHandlerCode());
                dbAccRawVoucher.setF28(iPrpJrefRecSchema.getComCode());
                if (dbAccRawVoucher.getPayWay().substring(0, 1)
                        .equals("2")) {
                    dbAccRawVoucher.setF29(iPrpJrefRecSchema
                            .getAccountNo());
                }
                if (dbAccRawVoucher.getPayWay().substring(0, 1)
                        .equals("1")) {

                    if (iPrpJrefRecSchema.getCurrency2().equals("CNY")) {
                        dbAccRawVoucher.setF30("01");
                    }
                    if (iPrpJrefRecSchema.getCurrency2().equals("HKD")) {
                        dbAccRawVoucher.setF30("02");
                    }
                    if (iPrpJrefRecSchema.getCurrency2().equals("USD")) {
                        dbAccRawVoucher.setF30("03");
                    }
                    if (iPrpJrefRecSchema.getCurrency2().equals("JPY")) {
                        dbAccRawVoucher.setF30("04");
                    }
                    if (iPrpJrefRecSchema.getCurrency2().equals("EUR")) {
                        dbAccRawVoucher.setF30("05");
                    }

                }
                // F21 and F02 follow the pay way alone, as in the split branches of this method.
                if (iPrpJrefRecSchema.getPayWay().substring(0, 1)
                        .equals("4")) {
                    dbAccRawVoucher.setF21("15");
                }
                if (iPrpJrefRecSchema.getPayWay().substring(0, 1)
                        .equals("5")
                        || iPrpJrefRecSchema.getPayWay().substring(0, 1)
                                .equals("7")) {
                    dbAccRawVoucher.setF02("99");
                }

                dbAccRawVoucher.setRawUnit(iPrpJrefRecSchema.getMakeCom());
                dbAccRawVoucher
                        .setRawOper(iPrpJrefRecSchema.getOperatorCode());
                dbAccRawVoucher.setAccBookCode(accBookCode);
                // Only endorsement rows not mapped to 2205 have their subject code chosen by
                // sffToItemCode.
                if (dbAccRawVoucher.getPolicyType1().equals("E")) {
                    if (!itemCode.equals("2205")) {
                        itemCode = sffToItemCode(dbpool, dbAccRawVoucher
                                .getPolicyNo1());
                    }
                }
                dbAccRawVoucher.setItemCode(itemCode);
                dbAccRawVoucher.setVoucherFlag("0");
                dbAccRawVoucher.setFlag("01");
                dbAccRawVoucher.insert(dbpool);// 插入本表
            }

        } catch (Exception e) {
            throw e;
        }
        return;
    }

    // 保单生成原始凭证的方法（自行开启事务）
    public void policyToRawVoucher(String iPolicyNo, String iCurrency,
            String iSumMoney) throws SQLException, Exception {
        DBPrpCmain dbPrpCmain = new DBPrpCmain();

        // Opens its own pool on the data source named by the DDCCDATASOURCE property. The
        // transaction is committed only when the DbPool overload returns normally and rolled back
        // on any exception. The pool is closed in every case.
        DbPool pool = new DbPool();
        pool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            pool.beginTransaction();
            // 单证自动生成原始凭证
            policyToRawVoucher(pool, iPolicyNo, iCurrency, iSumMoney);
            pool.commitTransaction();
        } catch (Exception e) {
            pool.rollbackTransaction();
            throw e;
        } finally {
            pool.close();
        }
    }

    // 保单生成原始凭证的方法
    public void policyToRawVoucher(DbPool dbpool, String iPolicyNo,
            String iCurrency, String iSumMoney) throws SQLException, Exception {
        int intReturn = 0;
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

        try {
            // getInfoForUpdate loads the policy main row; a return code of 100 means the policy
            // number is unknown, and the call fails before anything is written.
            intReturn = dbPrpCmain.getInfoForUpdate(dbpool, iPolicyNo);
            if (intReturn == 100) {
                throw new Exception("保单主表中无此保单号信息!");
            }

            // A policy already has a receivable premium row when any raw row has this PolicyNo1
            // and ReceiptType R00. In that case the call logs at debug level and returns without
            // writing, so a second call for the same policy adds nothing.
            String strWhere = " PolicyNo1='" 
                    + escapeSqlLiteral(iPolicyNo)
                    + "' AND ReceiptType='R00'";
            
            int intCount = dbAccRawVoucher.getCount(dbpool, strWhere);
            if(intCount > 0){
                if(logger.isDebugEnabled()){
                    logger.debug("policyToRawVoucher(DbPool, String, String, String) - " + iPolicyNo + " 已经转入应收保费，不能重复转入！");
                }
                return;
            }
            // Only after both checks pass is the loaded main row handed to the overload that
            // builds and inserts the row.
            policyToRawVoucher(dbpool, dbPrpCmain, iCurrency, iSumMoney);
        } catch (Exception e) {
            throw e;
        }
    }

    // 保单生成原始凭证的方法（重载）
    // iDBPrpCmain - 已经从数据库取出的保单主表对象
    public void policyToRawVoucher(DbPool dbpool, DBPrpCmain iDBPrpCmain,
            String iCurrency, String iSumMoney) throws SQLException, Exception {
        // Builds one R00 receivable premium row for a policy that has already been loaded. The
        // subject code is fixed at 6031, and the amount comes from the caller, converted when an
        // exchange row exists.
        String centerCode = "";
        String branchCode = "";
        String itemCode = "6031"; // 科目代码
        String accBookCode = ""; // 账务代码
        String strCurrency = "";
        String strExchangeRate = "";

        DBPrpCexchange dbPrpCexchange = new DBPrpCexchange();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMontTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();
        int intCount = 0;
        DBAccBook dbAccBook = new DBAccBook();
        ChgDate chgDate = new ChgDate();
        try {
            // 机构页面上是中心编码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iDBPrpCmain
                    .getComCode());

            // 获取财务统计查询条件：acntUnit
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpCmain.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals("")) {
                // branchCode为空就缺省为centerCode
                branchCode = blPrpDcompany.getAccountUnit(dbpool, iDBPrpCmain
                        .getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            // The currency starts as the given one, at rate 1.00. For non-CNY input, a
            // PrpCexchange row for the policy and currency switches the row to that row's
            // Currency2 and converts the sum: 100 at rate 7.1 becomes round(710.0, 2) = 710.0.
            // Without such a row, the foreign currency and rate 1.00 are kept and the sum is not
            // converted.
            strCurrency = iCurrency;
            strExchangeRate = "1.00";
            if (!iCurrency.equals("CNY")) {
                intCount = dbPrpCexchange.getInfo(dbpool, iDBPrpCmain.getPolicyNo(), iCurrency);
                if (intCount == 0) {
                    strCurrency = dbPrpCexchange.getCurrency2();
                    strExchangeRate = dbPrpCexchange.getExchangeRate();
                    // 外币合计乘汇率等于金额合计
                    iSumMoney = ""
                            + Str.round(Double.parseDouble(iSumMoney)
                                    * Double.parseDouble(strExchangeRate), 2);
                }
            }
            // The account book comes from the currency after any exchange switch, and it must
            // exist, because getInfo must return 0.
            dbPrpDcurrency.getInfo(dbpool, strCurrency);
            accBookCode = dbPrpDcurrency.getAccBookCode();
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0) {
                throw new Exception("获取不到帐套!");
            }

            // F24, the invoice number field, is written empty for policy rows.
            String strInvoiceNo = "";

            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
            dbAccRawVoucher.setCenterCode(centerCode);
            // ReceiptType R00 is the marker the duplicate check in the overload above counts on.
            dbAccRawVoucher.setReceiptType("R00"); // 应收保费
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpCmain.getPolicyNo());
            dbAccRawVoucher.setPolicyType1("P");
            dbAccRawVoucher.setPolicyNo1(iDBPrpCmain.getPolicyNo());
            // PolicyDate is the posting day formatted yyyy-MM-dd, not a date read from the policy.
            // PayWay is fixed at "010" and AccountCode is empty.
            dbAccRawVoucher.setPolicyDate(chgDate
                    .getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("010");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(strCurrency);
            dbAccRawVoucher.setExchangeRate(strExchangeRate);
            // SumMoney is the caller's string unchanged for CNY or when no exchange row exists,
            // and the rounded converted value otherwise.
            dbAccRawVoucher.setSumMoney(iSumMoney);
            dbAccRawVoucher.setF01(iDBPrpCmain.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpCmain.getRiskCode());
            dbAccRawVoucher.setF11(iDBPrpCmain.getAppliName());
            dbAccRawVoucher.setF24(strInvoiceNo);
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpCmain.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpCmain.getComCode());
            dbAccRawVoucher.setRawUnit(iDBPrpCmain.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpCmain.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode(itemCode);
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool); // 保单生成原始凭证
            return;
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
    }

    // 批单生成原始凭证的方法
    public void endorToRawVoucher(String iEndorseNo, String iCurrency,
            String iSumMoney) throws SQLException, Exception {
        DbPool dbpool = new DbPool();
        // Like the policy wrapper: it opens a pool on DDCCDATASOURCE, runs the DbPool overload in
        // one transaction, rolls back on any exception and always closes the pool.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            // 批单自动生成原始凭证
            endorToRawVoucher(dbpool, iEndorseNo, iCurrency, iSumMoney);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    // 批单生成原始凭证的方法
    public void endorToRawVoucher(DbPool dbpool, String iEndorseNo,
            String iCurrency, String iSumMoney) throws SQLException, Exception {
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        int intReturn = 0;

        try {
            // The endorsement header row must exist, otherwise the call fails before the duplicate
            // check.
            intReturn = dbPrpPhead.getInfoForUpdate(dbpool, iEndorseNo);
            if (intReturn == 100) {
                throw new Exception("批单头表PrpPhead中无此批单号信息!");
            }

            // An endorsement counts as already posted when a raw row has this endorsement number
            // as PolicyNo1 with ReceiptType R00. The call then logs and returns without writing.
            String strWhere = " PolicyNo1='" 
                    + escapeSqlLiteral(iEndorseNo)
                    + "' AND ReceiptType='R00'";
            int intCount = dbAccRawVoucher.getCount(dbpool, strWhere);
            
            if (intCount > 0) {
                if(logger.isDebugEnabled()){
                    logger.debug("endorToRawVoucher(DbPool, String, String, String) - " + iEndorseNo + " 已经转入应收保费，不能重复转入！");
                }
                return;
            }
            endorToRawVoucher(dbpool, dbPrpPhead, iCurrency, iSumMoney);
        } catch (Exception e) {
            throw e;
        }
    }

    // 批单生成原始凭证的方法（重载）
    public void endorToRawVoucher(DbPool dbpool, DBPrpPhead iDBPrpPhead,
            String iCurrency, String iSumMoney) throws SQLException, Exception {
        // Builds one R00 receivable row for an endorsement whose header is already loaded. It
        // skips zero premium changes and converts foreign amounts through the policy's exchange
        // row.
        String centerCode = "";
        String branchCode = "";
        String accBookCode = "";
        int intReturn = 0;
        int intCount = 0;
        String strCurrency = "";
        String strExchangeRate = "";

        DBPrpCexchange dbPrpCexchange = new DBPrpCexchange();
        DBAccBook dbAccBook = new DBAccBook();
        ChgDate chgDate = new ChgDate();
        DBPrpPmain dbPrpPmain = new DBPrpPmain();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMontTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();

        try {
            // The endorsement's PrpPmain row must exist; it supplies ChgPremium, the policy number
            // for the exchange lookup, and AppliName.
            intReturn = dbPrpPmain.getInfo(dbpool, iDBPrpPhead.getEndorseNo());
            if (intReturn == 100) {
                throw new Exception("PrpPmain表中无此批单信息!");
            }

            // A ChgPremium equal to 0 means there is nothing to post, so the method returns
            // without writing. parseDouble throws if ChgPremium is blank.
            if (Double.parseDouble(dbPrpPmain.getChgPremium()) == 0) {
                return;
            }

            // 机构页面上是中心编码
            centerCode = blPrpDcompany
                    .getCenterCode(dbpool, iDBPrpPhead.getComCode());

            // 获取财务统计查询条件：acntUnit
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpPhead.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals("")) {
                // branchCode为空就缺省为centerCode
                branchCode = blPrpDcompany.getAccountUnit(dbpool, iDBPrpPhead
                        .getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            strCurrency = iCurrency;
            strExchangeRate = "1.00";
            if (!iCurrency.equals("CNY")) {
                // The exchange row is looked up by the endorsement's policy number. If it is
                // found, the sum is converted and the currency becomes Currency2, as in
                // policyToRawVoucher.
                intCount = dbPrpCexchange.getInfo(dbpool, dbPrpPmain.getPolicyNo(), iCurrency);
                if (intCount == 0) {
                    strCurrency = dbPrpCexchange.getCurrency2();
                    strExchangeRate = dbPrpCexchange.getExchangeRate();
                    // 外币合计乘汇率等于金额合计
                    iSumMoney = ""
                            + Str.round(Double.parseDouble(iSumMoney)
                                    * Double.parseDouble(strExchangeRate), 2);
                }
            }

            // The account book follows the final currency and must exist, or the call throws.
            dbPrpDcurrency.getInfo(dbpool, strCurrency);
            accBookCode = dbPrpDcurrency.getAccBookCode();
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0) {
                throw new Exception("获取不到帐套!");
            }

            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("R00");
            // PolicyType1 E with the endorsement number as PolicyNo1 links this row to the
            // endorsement, while PolicyNo keeps the policy number.
            dbAccRawVoucher.setPolicyType1("E");
            dbAccRawVoucher.setPolicyNo1(iDBPrpPhead.getEndorseNo());
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpPhead.getPolicyNo());
            dbAccRawVoucher.setPolicyDate(chgDate
                    .getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("010");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(strCurrency);
            dbAccRawVoucher.setExchangeRate(strExchangeRate);
            dbAccRawVoucher.setSumMoney(iSumMoney);
            dbAccRawVoucher.setF01(iDBPrpPhead.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpPhead.getRiskCode());
            // AppliName comes from PrpPmain, while class, risk, handler, company, unit and
            // operator come from the header row.
            dbAccRawVoucher.setF11(dbPrpPmain.getAppliName());
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpPhead.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpPhead.getComCode());
            dbAccRawVoucher.setRawUnit(iDBPrpPhead.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpPhead.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            // The subject code is fixed at 6031, and VoucherFlag "0" leaves the row open for later
            // change or deletion.
            dbAccRawVoucher.setItemCode("6031");
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool); // 批单生成原始凭证
        } catch (Exception e) {
            throw e;
        }
        return;

    }

    // 立案信息生成原始凭证
    public void claimToRawVoucher(DbPool dbpool,
            PrpJrefRecSchema iPrpJrefRecSchema) throws SQLException, Exception {
        // Writes the single P00 row for a claim when the first prepayment (Y) or compensation (J)
        // payment is recorded. The amount is the claim's SumDefLoss, under subject code 2161.
        String centerCode = "";
        String branchCode = "";
        String accBookCode = "";
        String claimNo = "";
        String currency = "";
        int intReturn = 0;
        int intCount = 0;
        DBAccBook dbAccBook = new DBAccBook();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMontTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();

        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        DBPrpLprepay dbPrpLprepay = null;
        DBPrpLcompensate dbPrpLcompensate = null;
        try {
            // Y looks up the prepayment and J the compensation, each by CertiNo, to find the claim
            // number. Any other certificate type is rejected before anything is written.
            if(iPrpJrefRecSchema.getCertiType().equals("Y")){
                dbPrpLprepay = new DBPrpLprepay();
                dbPrpLprepay.getInfo(dbpool, iPrpJrefRecSchema.getCertiNo());
                claimNo = dbPrpLprepay.getClaimNo();
            }
            else if(iPrpJrefRecSchema.getCertiType().equals("J")){
                dbPrpLcompensate = new DBPrpLcompensate();
                dbPrpLcompensate.getInfo(dbpool, iPrpJrefRecSchema.getCertiNo());
                claimNo = dbPrpLcompensate.getClaimNo();
            }
            else{
                throw new Exception("无此业务类型，请检查付费信息！");
            }
            
            // getByPolicyNo1 returning 0 means a P00 row already exists for this claim number. The
            // claim is therefore posted at most once, however many payments follow.
            intReturn = dbAccRawVoucher.getByPolicyNo1(dbpool, claimNo,
                    "P00");
            if (intReturn == 0) {
                return;
            }

            // 生成立案原始凭证
            dbPrpLclaim.getInfo(dbpool, claimNo);
            // Centre code and branchCode are resolved from the claim's company, not from the
            // payment record's company.
            centerCode = blPrpDcompany.getCenterCode(dbpool, dbPrpLclaim
                    .getComCode());
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, dbPrpLclaim.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals("")) {
                branchCode = blPrpDcompany.getAccountUnit(dbpool, dbPrpLclaim
                        .getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            // The account book follows the claim's currency and must exist.
            dbPrpDcurrency.getInfo(dbpool, dbPrpLclaim.getCurrency());
            accBookCode = dbPrpDcurrency.getAccBookCode();
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0) {
                throw new Exception("获取不到帐套!");
            }

            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21"); // “21',收付费
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("P00");
            // PolicyType1 "A" with the claim number as PolicyNo1 is what the getByPolicyNo1 check
            // above looks for with P00.
            dbAccRawVoucher.setPolicyType1("A");
            dbAccRawVoucher.setPolicyNo1(dbPrpLclaim.getClaimNo());
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(dbPrpLclaim.getPolicyNo());
            // PolicyDate is the claim's StartDate, and PayWay is fixed at "020".
            dbAccRawVoucher.setPolicyDate(dbPrpLclaim.getStartDate());
            dbAccRawVoucher.setPayWay("020");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(dbPrpLclaim.getCurrency());
            // SumMoney is the claim's SumDefLoss as stored, with no sign change or currency
            // conversion; no ExchangeRate is set on this row.
            dbAccRawVoucher.setSumMoney(dbPrpLclaim.getSumDefLoss());
            dbAccRawVoucher.setF01(dbPrpLclaim.getClassCode());
            dbAccRawVoucher.setF05(dbPrpLclaim.getRiskCode());
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(dbPrpLclaim.getHandlerCode());
            dbAccRawVoucher.setF28(dbPrpLclaim.getComCode());
            dbAccRawVoucher.setRawUnit(dbPrpLclaim.getMakeCom());
            dbAccRawVoucher.setRawOper(dbPrpLclaim.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode("2161");
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool);
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        return;
    }

    // 计算书信息生成冲预付赔款原始凭证
    public void compensateToRawVoucher(DbPool dbpool,
            DBPrpLcompensate iDBPrpLcompensate) throws SQLException, Exception {
        // Writes one P00 row that offsets the prepaid amount of a compensation calculation. The
        // amount is scaled by the co-insurance share when the policy is co-insured, and the
        // receipt number and applicant come from the prepayment's PrpJrefRec record.
        String centerCode = "";
        String branchCode = "";
        String accBookCode = "";
        String claimNo = "";
        String currency = "";
        String itemCode = "";
        String strWherePart = "";
        double dbRate = 0.00;
        int intReturn = 0;
        int intCount = 0;
        DBAccBook dbAccBook = new DBAccBook();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMontTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();

        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();

        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        BLPrpCcoins blPrpCcoins = null;
        BLPrpLprepay blPrpLprepay = new BLPrpLprepay();
        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();

        DBPrpLcompensate dbPrpLcompensate = null;
        ChgDate chgDate = new ChgDate();
        try {
            // A P00 row already present for this compensation number makes the method return
            // without writing.
            intReturn = dbAccRawVoucher.getByPolicyNo1(dbpool,
                    iDBPrpLcompensate.getCompensateNo(), "P00");
            if (intReturn == 0) {
                return;
            }

            // 生成预付赔款原始凭证
            centerCode = blPrpDcompany.getCenterCode(dbpool, iDBPrpLcompensate
                    .getComCode());
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpLcompensate.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals("")) {
                branchCode = blPrpDcompany.getAccountUnit(dbpool,
                        iDBPrpLcompensate.getComCode());
            }
            if (branchCode.equals("")) {
                branchCode = centerCode;
            }
            // An empty currency is set to CNY on the passed-in object itself, so the caller's
            // DBPrpLcompensate also shows CNY afterwards.
            if (iDBPrpLcompensate.getCurrency().equals("")) {
                iDBPrpLcompensate.setCurrency("CNY");
            }
            dbPrpDcurrency.getInfo(dbpool, iDBPrpLcompensate.getCurrency());
            accBookCode = dbPrpDcurrency.getAccBookCode();
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0) {
                throw new Exception("获取不到帐套!");
            }

            // The claim's prepayment rows are loaded, and the first one supplies the
            // PreCompensateNo used to find the PrpJrefRec record.
            strWherePart = " ClaimNo='" + escapeSqlLiteral(iDBPrpLcompensate.getClaimNo()) + "'";
            blPrpLprepay.query(dbpool, strWherePart);

            strWherePart = " CertiNo='"
                    + escapeSqlLiteral(blPrpLprepay.getArr(0).getPreCompensateNo()) + "'";
            blPrpJrefRec.query(dbpool, strWherePart);
            // No PrpJrefRec row for that prepayment number stops the call, and the message names
            // the prepayment number that must be registered first.
            if (blPrpJrefRec.getSize() == 0) {
                throw new Exception("请先做预付赔款登记，预赔号："
                        + blPrpLprepay.getArr(0).getPreCompensateNo());
            }

            PrpJrefRecSchema prpJrefRecSchema = new PrpJrefRecSchema();
            prpJrefRecSchema = (PrpJrefRecSchema) blPrpJrefRec.getArr(0);

            // The subject code is the one mapped for ReceiptType P00 in this account book.
            itemCode = dbAccItemDesc.getItemCode(dbpool, "01", accBookCode,
                    "99999999", "ReceiptType", "P00");

            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21"); // “21',收付费'
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("P00");
            // ReceiptNo is copied from the prepayment's PrpJrefRec record, linking this offset row
            // to that receipt.
            dbAccRawVoucher.setReceiptNo(prpJrefRecSchema.getReceiptNo());
            dbAccRawVoucher.setPolicyType1("C");
            dbAccRawVoucher.setPolicyNo1(iDBPrpLcompensate.getCompensateNo());
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpLcompensate.getPolicyNo());
            dbAccRawVoucher.setPolicyDate(chgDate
                    .getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("020");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(iDBPrpLcompensate.getCurrency());
            // 共保保单按共保比例计算金额
            dbPrpCmain.getInfo(iDBPrpLcompensate.getPolicyNo());
            dbRate = 0.00;
            // With CoinsFlag "1", the prepaid sum is scaled by the first CoinsType "1" row's
            // CoinsRate, read as a percentage. SumPrePaid 1000 at CoinsRate 60 gives round(1000 ×
            // 0.6, 2) = 600.0. Any other flag stores SumPrePaid unchanged.
            if (dbPrpCmain.getCoinsFlag().trim().equals("1")) {
                blPrpCcoins = new BLPrpCcoins();
                strWherePart = " CoinsType='1'" + " And PolicyNo='"
                        + escapeSqlLiteral(dbPrpCmain.getPolicyNo().trim()) + "'";
                blPrpCcoins.query(strWherePart, 0);
                dbRate = Double.parseDouble(blPrpCcoins.getArr(0)
                        .getCoinsRate().trim())
                        / 100;
                dbAccRawVoucher.setSumMoney(String.valueOf(Str.round(Double
                        .parseDouble(iDBPrpLcompensate.getSumPrePaid())
                        * dbRate, 2)));
            } else {
                dbAccRawVoucher.setSumMoney(iDBPrpLcompensate
                        .getSumPrePaid());
            }
            dbAccRawVoucher.setF01(iDBPrpLcompensate.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpLcompensate.getRiskCode());
            dbAccRawVoucher.setF11(prpJrefRecSchema.getAppliName());
            // F16 gets "30" or "32" from getClaimYear for this compensation's claim.
            dbAccRawVoucher.setF16(getClaimYear(dbpool, iDBPrpLcompensate
                    .getCompensateNo()));
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpLcompensate.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpLcompensate.getComCode());
            // ExchangeRate is fixed at 1.00 whatever the currency.
            dbAccRawVoucher.setExchangeRate("1.00");
            dbAccRawVoucher.setRawUnit(iDBPrpLcompensate.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpLcompensate.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode(itemCode);
            // ItemDesc combines a fixed label with the prepayment's certificate number.
            dbAccRawVoucher.setItemDesc("冲预付赔款" + prpJrefRecSchema.getCertiNo());
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool);
        } catch (SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }
        return;
    }

    // 根据已转入的应收保费与保费收入金额决定科目代码
    public String sffToItemCode(DbPool dbpool, String iPolicyNo1)
            throws SQLException, Exception {
        // Compares two totals for the given PolicyNo1: the amount getRawMoney returns for subject
        // 6031 with receipt type R00, and the amount it returns for subject 1122 with an empty
        // receipt type. When the 6031 total is larger in absolute value the result is 1122,
        // otherwise 6031. For example, 500 against 200 gives 1122, 500 against 500 gives 6031, and
        // two zero totals give 6031.
        String itemCode = "";
        double sumMoney = 0;
        double sumMoney1 = 0;
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        try {
            sumMoney = blAccRawVoucher.getRawMoney(dbpool, iPolicyNo1, "6031",
                    "R00");
            sumMoney1 = blAccRawVoucher.getRawMoney(dbpool, iPolicyNo1, "1122",
                    "");
            if (Math.abs(sumMoney) > Math.abs(sumMoney1)) {
                itemCode = "1122";
            } else {
                itemCode = "6031";
            }
            return itemCode;
        } catch (Exception e) {
            throw e;
        }
    }

    // 出险年度：立案日期在当年为30，否则为32
    public String getClaimYear(DbPool dbpool, String iCompensateNo)
            throws SQLException, Exception {
        // Loads the compensation and then its claim, and compares the first four characters of
        // ClaimDate with the current year formatted yyyy. A claim date in any other year, earlier
        // or later, gives "32". A ClaimDate shorter than four characters makes substring throw.
        ChgDate chgDate = new ChgDate();
        DBPrpLcompensate dbPrpLcompensate = new DBPrpLcompensate();
        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        String f16 = "";
        try {
            dbPrpLcompensate.getInfo(dbpool, iCompensateNo);

            dbPrpLclaim.getInfo(dbpool, dbPrpLcompensate.getClaimNo());

            if (dbPrpLclaim.getClaimDate().substring(0, 4).equals(
                    chgDate.getCurrentTime("yyyy"))) {
                f16 = "30";
            } else {
                f16 = "32";
            }
            return f16;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Rewrites the payment details of the raw row that matches the contract number (when
     * non-blank) or the receipt number, together with CertiNo. Only a row whose VoucherFlag is
     * still "0" is changed. SumMoney becomes the full RealPayFee as given, with no split or sign
     * change.
     */
    public void modifyRawVoucher(DbPool dbpool,
            PrpJpayRecSchema iPrpJpayRecSchema) throws Exception {

        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

        try {
            // The contract number is used here whenever it is non-blank after trimming, even with
            // a single character.
            if (iPrpJpayRecSchema.getContractNo() == null
                    || iPrpJpayRecSchema.getContractNo().trim().equals("")) {
                dbAccRawVoucher.getInfo(dbpool, iPrpJpayRecSchema
                        .getReceiptNo(), iPrpJpayRecSchema.getCertiNo());
            } else {
                dbAccRawVoucher.getInfo(dbpool, iPrpJpayRecSchema
                        .getContractNo(), iPrpJpayRecSchema.getCertiNo());
            }

            // A row already turned into a bookkeeping voucher cannot be edited, and the method
            // throws before touching any field.
            if (!dbAccRawVoucher.getVoucherFlag().equals("0")) {
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            }
            dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
            dbAccRawVoucher.setF24(iPrpJpayRecSchema.getInvoiceNo());
            dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());

            //获取银行代码
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            int intReturn = 0;
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // The bank code is resolved within the centre of the record's ComCode; a missing
            // account gives a UserException.
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJpayRecSchema.getComCode());
            if (iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals("")) {
              intReturn = dbAccBankAccount.getInfo(dbpool,iPrpJpayRecSchema.getAccountNo(),strCenterCode);
              if (intReturn == 100) {
                throw new UserException(-98, -1167, "", "获取银行帐号失败！");
              }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());     
            
            // Unlike the insert paths, F29 takes the account number for every pay way, not only
            // those starting with "2".
            dbAccRawVoucher.setF29(iPrpJpayRecSchema.getAccountNo());
            dbAccRawVoucher.setSumMoney(iPrpJpayRecSchema.getRealPayFee());
            dbAccRawVoucher.setExchangeRate(iPrpJpayRecSchema
                    .getExchangeRate());

            // F21 follows the same rule as payToRawVoucher: "15" for R55 or a pay way starting
            // with "4", overridden by "16" for R15.
            if (iPrpJpayRecSchema.getPayReason().equals("R55")
                    || iPrpJpayRecSchema.getPayWay().substring(0, 1).equals(
                            "4")) {
                dbAccRawVoucher.setF21("15");
            }
            if (iPrpJpayRecSchema.getPayReason().equals("R15")) {
                dbAccRawVoucher.setF21("16");
            }
            // Unlike the insert paths, a pay way not starting with "1" clears F30 to an empty
            // string, so a change away from cash removes the currency code.
            if (dbAccRawVoucher.getPayWay().substring(0, 1).equals("1")) {

                if (iPrpJpayRecSchema.getCurrency2().equals("CNY")) {
                    dbAccRawVoucher.setF30("01");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("HKD")) {
                    dbAccRawVoucher.setF30("02");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("USD")) {
                    dbAccRawVoucher.setF30("03");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("JPY")) {
                    dbAccRawVoucher.setF30("04");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("EUR")) {
                    dbAccRawVoucher.setF30("05");
                }
            } else {
                dbAccRawVoucher.setF30("");
            }
            // F02 becomes "99" for pay ways starting with "5" or "7"; other pay ways keep the
            // stored F02.
            if (iPrpJpayRecSchema.getPayWay().substring(0, 1).equals("5")
                    || iPrpJpayRecSchema.getPayWay().substring(0, 1).equals(
                            "7")) {
                dbAccRawVoucher.setF02("99");
            }
            // ItemDesc is replaced by ReceiptName, cut to the first Str.split piece when its byte
            // length exceeds 50.
            if (new String((iPrpJpayRecSchema.getReceiptName()
                    .getBytes()), "ISO8859-1").length() > 50) {
                String[] arrReturn = Str.split(iPrpJpayRecSchema
                        .getReceiptName(), 50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
                dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema
                        .getReceiptName());
            }
            dbAccRawVoucher.update(dbpool);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Edits a prepayment raw row. The contract or receipt number is passed to getInfo twice, where
     * the other lookups pass CertiNo as the second argument. When no row is found (100), the
     * method returns silently. It leaves SumMoney, ExchangeRate, F24 and F02 untouched and never
     * sets F21 to "16".
     */
    public void modifyPrePayRaw(DbPool dbpool,
            PrpJpayRecSchema iPrpJpayRecSchema) throws Exception {

        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        int intReturn = 0;
        try {
            if (iPrpJpayRecSchema.getContractNo() == null
                    || iPrpJpayRecSchema.getContractNo().trim().equals("")) {
                intReturn = dbAccRawVoucher.getInfo(dbpool,
                        iPrpJpayRecSchema.getReceiptNo(), iPrpJpayRecSchema
                                .getReceiptNo());
            } else {
                intReturn = 
                    dbAccRawVoucher.getInfo(dbpool, 
                            iPrpJpayRecSchema.getContractNo(), 
                            iPrpJpayRecSchema.getContractNo());
            }
            // Return code 100 means no matching row, and the method ends without error.
            if (intReturn == 100) {
              return;
            }

            // As in modifyRawVoucher, a row with any VoucherFlag other than "0" is refused.
            if (!dbAccRawVoucher.getVoucherFlag().equals("0")) {
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            }
            dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
            dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
            
            //获取银行代码
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            int intreturn = 0;
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJpayRecSchema.getComCode());
            if (iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals("")) {
              intreturn = dbAccBankAccount.getInfo(dbpool,iPrpJpayRecSchema.getAccountNo(),strCenterCode);
              if (intreturn == 100) {
                throw new UserException(-98, -1167, "", "获取银行帐号失败！");
              }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
            
            // F29 is overwritten with the account number whatever the pay way.
            dbAccRawVoucher.setF29(iPrpJpayRecSchema.getAccountNo());
            if (iPrpJpayRecSchema.getPayReason().equals("R55")
                    || iPrpJpayRecSchema.getPayWay().substring(0, 1).equals(
                            "4")) {
                dbAccRawVoucher.setF21("15");
            }
            // Cash pay ways map Currency2 to F30, and any other pay way clears F30.
            if (dbAccRawVoucher.getPayWay().substring(0, 1).equals("1")) {

                if (iPrpJpayRecSchema.getCurrency2().equals("CNY")) {
                    dbAccRawVoucher.setF30("01");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("HKD")) {
                    dbAccRawVoucher.setF30("02");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("USD")) {
                    dbAccRawVoucher.setF30("03");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("JPY")) {
                    dbAccRawVoucher.setF30("04");
                }
                if (iPrpJpayRecSchema.getCurrency2().equals("EUR")) {
                    dbAccRawVoucher.setF30("05");
                }
            } else {
                dbAccRawVoucher.setF30("");
            }
            if (new String((iPrpJpayRecSchema.getReceiptName()
                    .getBytes()), "ISO8859-1").length() > 50) {
                String[] arrReturn = Str.split(iPrpJpayRecSchema
                        .getReceiptName(), 50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
                dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema
                        .getReceiptName());
            }
            dbAccRawVoucher.update(dbpool);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Edits the raw row of a PrpJrefRec record found by contract or receipt number plus CertiNo,
     * only while VoucherFlag is "0". It keeps SumMoney and ItemCode as stored, and it leaves F30
     * unchanged for pay ways not starting with "1".
     */
    public void modifyRawVoucher(DbPool dbpool,
            PrpJrefRecSchema iPrpJrefRecSchema) throws Exception {

        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        try {
            if (iPrpJrefRecSchema.getContractNo() == null
                    || iPrpJrefRecSchema.getContractNo().trim().equals("")) {
                dbAccRawVoucher.getInfo(dbpool, iPrpJrefRecSchema
                        .getReceiptNo(), iPrpJrefRecSchema.getCertiNo());
            } else {
                dbAccRawVoucher.getInfo(dbpool, iPrpJrefRecSchema
                        .getContractNo(), iPrpJrefRecSchema.getCertiNo());
            }

            if (!dbAccRawVoucher.getVoucherFlag().equals("0")) {
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            }
            dbAccRawVoucher.setCheckNo(iPrpJrefRecSchema.getCheckNo());
            dbAccRawVoucher.setF24(iPrpJrefRecSchema.getInvoiceNo());
            dbAccRawVoucher.setPayWay(iPrpJrefRecSchema.getPayWay());
            // The second pay way character is set to "1" when either the incoming certificate type
            // or the stored PolicyType1 is E, matching what refToRawVoucher wrote for
            // endorsements.
            if (iPrpJrefRecSchema.getCertiType().equals("E")
                    || dbAccRawVoucher.getPolicyType1().equals("E")) {
                StringBuffer strBuffer = new StringBuffer(iPrpJrefRecSchema
                        .getPayWay());
                strBuffer.replace(1, 2, "1");
                dbAccRawVoucher.setPayWay(new String(strBuffer));
            }
            
            //获取银行代码
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            int intReturn = 0;
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            // Bank lookup as in the other modify methods, limited to the centre of the record's
            // ComCode.
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJrefRecSchema.getComCode());
            if (iPrpJrefRecSchema.getAccountNo()!=null && !iPrpJrefRecSchema.getAccountNo().equals("")) {
              intReturn = dbAccBankAccount.getInfo(dbpool,iPrpJrefRecSchema.getAccountNo(),strCenterCode);
              if (intReturn == 100) {
                throw new UserException(-98, -1167, "", "获取银行帐号失败！");
              }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
            
            dbAccRawVoucher.setF29(iPrpJrefRecSchema.getAccountNo());
            dbAccRawVoucher.setExchangeRate(iPrpJrefRecSchema
                    .getExchangeRate());

            // Only cash pay ways touch F30, and there is no else branch, so a change away from
            // cash keeps the old code.
            if (dbAccRawVoucher.getPayWay().substring(0, 1).equals("1")) {

                if (iPrpJrefRecSchema.getCurrency2().equals("CNY")) {
                    dbAccRawVoucher.setF30("01");
                }
                if (iPrpJrefRecSchema.getCurrency2().equals("HKD")) {
                    dbAccRawVoucher.setF30("02");
                }
                if (iPrpJrefRecSchema.getCurrency2().equals("USD")) {
                    dbAccRawVoucher.setF30("03");
                }
                if (iPrpJrefRecSchema.getCurrency2().equals("JPY")) {
                    dbAccRawVoucher.setF30("04");
                }
                if (iPrpJrefRecSchema.getCurrency2().equals("EUR")) {
                    dbAccRawVoucher.setF30("05");
                }
            }
            // F21 here depends only on the pay way starting with "4", as in refToRawVoucher.
            if (iPrpJrefRecSchema.getPayWay().substring(0, 1).equals("4")) {
                dbAccRawVoucher.setF21("15");
            }
            if (iPrpJrefRecSchema.getPayWay().substring(0, 1).equals("5")
                    || iPrpJrefRecSchema.getPayWay().substring(0, 1).equals(
                            "7")) {
                dbAccRawVoucher.setF02("99");
            }
            if (new String((iPrpJrefRecSchema.getReceiptName()
                    .getBytes()), "ISO8859-1").length() > 50) {
                String[] arrReturn = Str.split(iPrpJrefRecSchema
                        .getReceiptName(), 50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
                dbAccRawVoucher.setItemDesc(iPrpJrefRecSchema
                        .getReceiptName());
            }
            // update writes every field back, including the ones left as loaded.
            dbAccRawVoucher.update(dbpool);
        } catch (Exception e) {
            throw e;
        }
    }

    // 将值中的单引号转义后用于SQL字符串常量
    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value stays one SQL string literal when it is
        // concatenated into WHERE text; for example, ab'c becomes ab''c. A null input comes back
        // as null.
        if (value == null) {
            return null;
        }
        return value.replaceAll("'", "''");
    }

    public static void main(String[] args) {

    }

}
