package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Builds tax vouchers from sub-voucher entries already collected by the caller. voucherNoMsg keeps
 * growing across calls on the same instance, so one instance can report every voucher it saved.
 */
public class BLAccTaxVoucherCreate {

    private String voucherNoMsg = "";

    /**
     * 上划，按税种生成上划凭证
     *
     * @throws Exception
     */
    public void autoCreateTaxDrawVoucherWLCom(DbPool dbpool,
                                              String iAccBookType, String iAccBookCode,
                                              String[] arrCenterCode,
                                              String iCenterCode,
                                              String iYearMonth,
                                              String iTaxYearMonth,
                                              String[] arrTaxKindCode,
                                              Vector schemasTempBase,
                                              String VoucherDate,
                                              String OperatorCode,
                                              String OperatorBranch) throws
            Exception {

        try {
            //凭证
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            //会计分录
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();


            String strCenterCode = "";
            String strTaxKind = "";
            String itemcode = "";
            String strDebititem = "";
            String strCredititem = "";
            String strBankititem = "";
            String strBMArticle = "0000000400";
            String strTaxKindName = "";


            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];
                // The tax kind code is the text before the first '-'. Everything after that '-' is
                // kept whole, because it is compared whole with each entry's direction index and
                // copied to DirectionOther.
                String strTaxKindCode = strTaxKind.substring(0,
                        strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf(
                        "-") + 1, strTaxKind.length());

                itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }

                //筛选出科目与方向相同的分录
                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;

                Vector schemasTemp = new Vector();
                // Keeps only the entries whose item code matches the first four characters and
                // whose direction index equals the full text after '-'. The order of
                // schemasTempBase is preserved.
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    } else {
                        continue;
                    }
                }
                double dblFee = 0;
                for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);
                    // Entries with a zero credit amount produce no lines. A null or non-numeric
                    // CreditDest throws here and stops the whole voucher.
                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0.0) {
                        continue;
                    }
                    String f05 = tempSchema.getF05(); //取得之前存起的原凭证的险类代码
                    String riskCode = blAccSubVoucher.strModify(f05);
                    // riskCode must have at least two characters, or this throws even though the
                    // value is not used further.
                    String riskType = riskCode.substring(0, 2);

                    strCenterCode = tempSchema.getCenterCode();

                    //取税种项, 上划核算单位为tempSchema的核算单位
                    Hashtable hashtable = new Hashtable();
                    // The configuration is looked up with the entry's own center code, not
                    // iCenterCode. Entries from different units can therefore resolve to different
                    // items.
                    hashtable = taxKindCollection1(dbpool, strCenterCode,
                                                   iAccBookType,
                                                   iAccBookCode,
                                                   strTaxKindCode);


                    strDebititem = (String) hashtable.get("strDebititem");
                    strCredititem = (String) hashtable.get("strCredititem");
                    strBankititem = (String) hashtable.get("strBankititem");
                    String strWLCenterCode = (String) hashtable.get(
                            "strWLCenterCode");
                    strTaxKindName = (String) hashtable.get("strTaxKindName");

                    //上划核算单位不为本核算单位时不生成分录
                    if (strWLCenterCode.equals(iCenterCode)) {
                        accSubVoucherSchema = new AccSubVoucherSchema();

                        accSubVoucherSchema.setAccBookType(iAccBookType);
                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
                        accSubVoucherSchema.setCenterCode(iCenterCode);
                        accSubVoucherSchema.setYearMonth(iYearMonth);
                        accSubVoucherSchema.setVoucherDate(VoucherDate);
                        accSubVoucherSchema.setItemCode(strCredititem.
                                substring(0, 4));
                        accSubVoucherSchema.setDirectionIdx(strCredititem.
                                substring(
                                        5));
                        // F22 records the unit the amount came from, since the line itself is
                        // booked under iCenterCode.
                        accSubVoucherSchema.setF22(strCenterCode);
                        accSubVoucherSchema.setRemark("上划：" + iTaxYearMonth +
                                strTaxKindName);

                        //货币，汇率
                        accSubVoucherSchema.setCurrency("CNY");
                        accSubVoucherSchema.setExchangeRate("1.0");

                        accSubVoucherSchema.setF26(
                                tempSchema.getF26()); //记账跟单

                        accSubVoucherSchema.setCreditSource("0.0");
                        // The credit amount is rounded to four places and then to two, so the
                        // two-place value is taken from the four-place result rather than from the
                        // raw double. The same figure becomes the debit of this line and the
                        // credit of the paired line, which keeps each pair balanced.
                        accSubVoucherSchema.setDebitSource("" +
                                Str.round(
                                        Str.round(Double.parseDouble(tempSchema.
                                getCreditDest()), 4), 2));
                        accSubVoucherSchema.setCreditDest("0.0");
                        accSubVoucherSchema.setDebitDest(
                                "" + accSubVoucherSchema.getDebitSource());
                        dblFee = Double.parseDouble(Str.chgStrZero(
                                accSubVoucherSchema.getDebitDest()));
                        // A line is added only for a nonzero amount. Both lines of a pair test the
                        // same dblFee, so a pair is added together or not at all.
                        if (dblFee != 0) {
                            blAccSubVoucher.setArr(accSubVoucherSchema);
                        }

                        //上划
                        accSubVoucherSchema = new AccSubVoucherSchema();
                        accSubVoucherSchema.setVoucherDate(VoucherDate);
                        accSubVoucherSchema.setAccBookType(iAccBookType);
                        accSubVoucherSchema.setAccBookCode(iAccBookCode);
                        accSubVoucherSchema.setCenterCode(iCenterCode);
                        accSubVoucherSchema.setYearMonth(iYearMonth);
                        accSubVoucherSchema.setItemCode(strBankititem.
                                substring(0, 4));
                        accSubVoucherSchema.setDirectionIdx(strBankititem.
                                substring(
                                        5));
                        accSubVoucherSchema.setF05(riskCode);
                        accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单
                        accSubVoucherSchema.setF28(strBMArticle);
                        // DirectionOther carries the tax item so the bank-item line can build its
                        // articles from it later.
                        accSubVoucherSchema.setDirectionOther(strTaxDebitItem);

                        accSubVoucherSchema.setRemark("上划：" + iTaxYearMonth +
                                strTaxKindName);

                        //货币，汇率
                        accSubVoucherSchema.setCurrency("CNY");
                        accSubVoucherSchema.setExchangeRate("1.0");

                        accSubVoucherSchema.setCreditSource("" + dblFee);
                        accSubVoucherSchema.setDebitSource("0.0");
                        accSubVoucherSchema.setCreditDest("" + dblFee);
                        accSubVoucherSchema.setDebitDest("0.0");

                        if (dblFee != 0) {
                            blAccSubVoucher.setArr(accSubVoucherSchema);
                        }

                    }
                }

            }

            // The whole voucher is built only after all tax kinds are processed, so one voucher
            // holds every pair. It is saved last, so an exception while building saves nothing
            // from this call.
            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    // Suffix numbers run from 1 in the order the lines were added, before
                    // voucherComp and voucherOrder regroup them.
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    // Lines on item 1002 get their articles from the tax item stored in
                    // DirectionOther. All other lines get plain articles.
                    if ("1002".equals(blAccSubVoucher.getArr(k).getItemCode())) {
                        blAccSubVoucher.
                                createRawArticleByAutoTaxBank(dbpool,
                                blAccSubVoucher.getArr(k),
                                blAccSubVoucher.getArr(k).getDirectionOther());
                    } else {
                        blAccSubVoucher.
                                createRawArticle(dbpool,
                                                 blAccSubVoucher.getArr(k),
                                                 "");
                    }
                }

                //主数据
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11"); //系统自动方式
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");

                // iYearMonth needs at least six characters after trimming. A period whose fifth
                // and sixth characters are "JS" gives voucher type 6; every other period gives
                // type 1.
                if (iYearMonth.trim().substring(4, 6).equals("JS")) {
                    accMainVoucherSchema.setVoucherType("6");
                } else {
                    accMainVoucherSchema.setVoucherType("1");
                }

                blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());

                blAccVoucher.save(dbpool);

                // The message is built from the first main voucher record, which holds the number
                // assigned by save.
                voucherNoMsg += "<br>核算单位为" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getCenterCode() + "下的凭证：" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getVoucherNo();

            }


        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }


    /**
     * CollectTaxKind取得税种项和税种名称
     */
    public Hashtable taxKindCollection1(DbPool dbpool, String iCenterCode,
                                        String iAccBookType,
                                        String iAccBookCode,
                                        String strTaxKindCode) throws
            UserException, Exception {
        Hashtable table = new Hashtable();
        String strDebititem = "";
        String strCredititem = "";
        String strWLCenterCode = "";
        String strTaxKindName = "";
        String strTaxKey = "";
        String strBankititem = "";
        String strArticleCode09 = "";
        String strArticleCode15 = "";

        try {
            StringBuffer sqlBuffer = new StringBuffer(2000);
            sqlBuffer.
                    append(" select a.debititem,a.credititem,a.wlcentercode, a.taxkindname,");
            sqlBuffer.append(" a.bankititem ,taxkey");
            sqlBuffer.append("  from acctaxpaycode a where 1=1 ");
            // Values are placed into the SQL text with single quotes doubled. A null value still
            // produces the literal text null inside the quotes.
            sqlBuffer.append(" and a.centercode = '" + quoteLiteral(iCenterCode) + "' ");
            sqlBuffer.append(" and a.AccBookType = '" + quoteLiteral(iAccBookType) + "' ");
            sqlBuffer.append(" and a.AccBookCode = '" + quoteLiteral(iAccBookCode) + "' ");
            sqlBuffer.
                    append(" and a.taxkindCode = '" + quoteLiteral(strTaxKindCode) + "'");
            sqlBuffer.append(" and a.validstatus = '1' ");

            ResultSet rs = dbpool.query(sqlBuffer.toString());
            // Only the first matching row is used. Hashtable rejects null values, so a null column
            // in that row makes put throw.
            if (rs.next()) {
                strDebititem = rs.getString("debititem");
                strCredititem = rs.getString("credititem");
                strWLCenterCode = rs.getString("wlcentercode");
                strTaxKindName = rs.getString("taxkindname");
                strBankititem = rs.getString("bankititem");
                strTaxKey = rs.getString("taxkey");
                table.put("strDebititem", strDebititem);
                table.put("strCredititem", strCredititem);
                table.put("strWLCenterCode", strWLCenterCode);
                table.put("strTaxKindName", strTaxKindName);
                table.put("strBankititem", strBankititem);
                table.put("strTaxKey", strTaxKey);
            }

            rs.close();
            if (table.size() == 0) { //关联上级核算单位的配置
                DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                dbPrpDcompany.getInfo(dbpool, iCenterCode);
                if ("2".equals(dbPrpDcompany.getComLevel()) ||

                    "1".equals(dbPrpDcompany.getComLevel())) {
                    iCenterCode = "99999999";
                } else {
                    iCenterCode = dbPrpDcompany.getUpperComCode();
                }
                // The recursive call does its own fallback, so several levels can be climbed. An
                // empty table after it is therefore treated as a missing configuration.
                table = taxKindCollection1(dbpool, iCenterCode, iAccBookType,
                                           iAccBookCode, strTaxKindCode);

                if (table.size() == 0) {
                    throw new UserException(-98, -9999,
                            this.getClass().getName() + ".taxKindCollection1()",
                            "清联系管理员，进行表ACCTAXPAYCODE配置！");
                }
            }

        } catch (Exception e) {
            throw e;
        }
        return table;
    }

    /**
     * Doubles each single quote so the value stays inside its SQL string literal. For example, a'b
     * becomes a''b.
     */
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }


    /**
     * Builds one payment voucher for iCenterCode. Each nonzero entry becomes a debit on the
     * configured debit item and an equal credit on the bank item. arrTaxKindCode uses the same
     * "code-item" format as in the upward-transfer method. Once a voucher is saved, the tax
     * balance flags are updated with its number.
     */
    public void autoCreateTaxPayVoucherCom(DbPool dbpool,
                                           String iAccBookType,
                                           String iAccBookCode,
                                           String iCenterCode,
                                           String iYearMonth,
                                           String iTaxYearMonth,
                                           String[] arrTaxKindCode,
                                           Vector schemasTempBase,
                                           String VoucherDate,
                                           String OperatorCode,
                                           String OperatorBranch) throws
            UserException, Exception {
        try {
            BLAccVoucher blAccVoucher = new BLAccVoucher();
            BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
            BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();

            String strTaxKind = "";
            String itemcode = "";
            String strDebititem = "";
            String strCredititem = "";
            String strBankititem = "";
            String strTaxKindName = "";
            String strTaxKey = "";
            String strArticleCode09 = "";
            String strArticleCode15 = "";

            for (int i = 0; i < arrTaxKindCode.length; i++) {
                strTaxKind = arrTaxKindCode[i];

                String strTaxKindCode = strTaxKind.substring(0,
                        strTaxKind.indexOf("-"));
                String strTaxDebitItem = strTaxKind.substring(strTaxKind.indexOf(
                        "-") + 1, strTaxKind.length());

                itemcode = strTaxDebitItem.substring(0, 4);
                String directionidx = strTaxDebitItem.substring(5);
                if ("".equals(directionidx)) {
                    directionidx = "00";
                }

                Hashtable hashtable = new Hashtable();
                // Configuration is read once per tax kind for iCenterCode itself. Every entry of
                // that kind therefore uses the same items and article codes.
                hashtable = taxKindCollection(dbpool, iCenterCode,
                                              iAccBookType, iAccBookCode,
                                              strTaxKindCode);


                strDebititem = (String) hashtable.get("strDebititem");
                strCredititem = (String) hashtable.get("strCredititem");
                strBankititem = (String) hashtable.get("strBankititem");
                String strWLCenterCode = (String) hashtable.get(
                        "strWLCenterCode");
                strTaxKindName = (String) hashtable.get("strTaxKindName");
                strTaxKey = (String) hashtable.get("strTaxKey");
                strArticleCode09 = (String) hashtable.get("strArticleCode09");
                strArticleCode15 = (String) hashtable.get("strArticleCode15");


                Vector schemasTemp = new Vector(); //new一个容器来存放临时的信息

                AccSubVoucherSchema accSubVoucherSchema = null;
                AccSubVoucherSchema tempSchema = null;
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    if (itemcode.equals(tempSchema.getItemCode()) && strTaxDebitItem.equals(tempSchema.getDirectionIdx())) {
                        schemasTemp.add(tempSchema);
                    } else {
                        continue;
                    }
                }


                double dblFee = 0;
                double balance = 0; //银行的科目balance
                for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++) {

                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTemp.get(j);

                    if (Double.parseDouble(tempSchema.getCreditDest()) == 0.0) {
                        continue;
                    }

                    String f05 = tempSchema.getF05(); //取得之前存起的原凭证的险类代码
                    String riskCode = blAccSubVoucher.strModify(f05);
                    String riskType = riskCode.substring(0, 2);


                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setItemCode(strDebititem.substring(0, 4));
                    accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                    //f05从凭证分录里面取得
                    accSubVoucherSchema.setF05(riskCode);
                    // F28 keeps the entry's settlement code without its first two characters. The
                    // entry's F28 must therefore have at least two characters.
                    accSubVoucherSchema.setF28(tempSchema
                                               .getF28()
                                               .substring(2)); //结算方式
                    accSubVoucherSchema.setRemark("缴纳：" + iTaxYearMonth + strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY"); //货币基本单位
                    accSubVoucherSchema.setExchangeRate("1.0"); //汇率
                    accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单

                    accSubVoucherSchema.setCreditSource("0.0");
                    // The amount is rounded to four places and then to two, as in the upward
                    // transfer. The bank line below credits the same figure so the pair balances.
                    accSubVoucherSchema.setDebitSource(""+ Str.round(Str.round(Double.parseDouble(tempSchema.getCreditDest()), 4), 2));
                    accSubVoucherSchema.setCreditDest("0.0");
                    accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());

                    dblFee = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                    balance = Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }


                    //银行存款
                    accSubVoucherSchema = new AccSubVoucherSchema();
                    accSubVoucherSchema.setVoucherDate(VoucherDate);
                    accSubVoucherSchema.setAccBookType(iAccBookType);
                    accSubVoucherSchema.setAccBookCode(iAccBookCode);
                    accSubVoucherSchema.setCenterCode(iCenterCode);
                    accSubVoucherSchema.setYearMonth(iYearMonth);
                    accSubVoucherSchema.setItemCode(strBankititem.substring(0, 4));
                    accSubVoucherSchema.setDirectionIdx(strBankititem.substring(5));
                    //银行结算凭证类型及凭证号码

                    accSubVoucherSchema.setF09(strArticleCode09.substring(2)); //结算凭证类型
                    accSubVoucherSchema.setF15(strArticleCode15.substring(2));

                    accSubVoucherSchema.setF26(tempSchema.getF26()); //记账跟单
                    // Lets the bank-item line on item 1002 build its articles from the tax item.
                    accSubVoucherSchema.setDirectionOther(strTaxDebitItem);

                    accSubVoucherSchema.setRemark("缴纳：" + iTaxYearMonth + strTaxKindName);
                    accSubVoucherSchema.setCurrency("CNY"); //货币基本单位
                    accSubVoucherSchema.setExchangeRate("1.0"); //汇率
                    accSubVoucherSchema.setCreditSource("" + dblFee);
                    accSubVoucherSchema.setDebitSource("0.0");
                    accSubVoucherSchema.setCreditDest("" + dblFee);
                    accSubVoucherSchema.setDebitDest("0.0");
                    if (dblFee != 0) {
                        blAccSubVoucher.setArr(accSubVoucherSchema);
                    }

                }
            }
            if (blAccSubVoucher.getSize() > 0) {
                for (int k = 0; k < blAccSubVoucher.getSize(); k++) {
                    // Suffix numbers follow insertion order before the lines are compared and
                    // reordered.
                    blAccSubVoucher.getArr(k).setSuffixNo("" + (k + 1));
                    if ("1002".equals(blAccSubVoucher.getArr(k).getItemCode())) {
                        blAccSubVoucher.
                                createRawArticleByAutoTaxBank(dbpool,
                                blAccSubVoucher.getArr(k),
                                blAccSubVoucher.getArr(k).getDirectionOther());
                    } else {
                        blAccSubVoucher.
                                createRawArticle(dbpool,
                                                 blAccSubVoucher.getArr(k),
                                                 "");
                    }

                }
                AccMainVoucherSchema accMainVoucherSchema = new
                        AccMainVoucherSchema();
                accMainVoucherSchema.setAccBookType(iAccBookType);
                accMainVoucherSchema.setAccBookCode(iAccBookCode);
                accMainVoucherSchema.setYearMonth(iYearMonth);
                accMainVoucherSchema.setCenterCode(iCenterCode);
                accMainVoucherSchema.setBranchCode(iCenterCode);
                accMainVoucherSchema.setVoucherDate(VoucherDate);
                accMainVoucherSchema.setAuxNumber("0");
                accMainVoucherSchema.setOperatorCode(OperatorCode);
                accMainVoucherSchema.setGenerateWay("11"); //系统自动方式
                accMainVoucherSchema.setOperatorBranch(OperatorBranch);
                accMainVoucherSchema.setVoucherFlag("1");
                if (iYearMonth.trim().substring(4, 6).equals("JS")) { //导入的结算帐
                    accMainVoucherSchema.setVoucherType("6");
                } else {
                    accMainVoucherSchema.setVoucherType("1");
                }
                blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
                blAccSubVoucher.voucherComp("111");
                blAccSubVoucher.voucherOrder();
                blAccVoucher.setBLAccSubVoucher(blAccSubVoucher);
                blAccVoucher.setBLAccVoucherArticle(blAccSubVoucher.
                        genVoucherArticle());
                blAccVoucher.save(dbpool);

                voucherNoMsg += "<br>核算单位为" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getCenterCode() + "下的凭证：" +
                        blAccVoucher.getBLAccMainVoucher().getArr(0).
                        getVoucherNo();

                //生成缴纳凭证后，更新余额标志
                this.updateAccTaxBalanceFlag(dbpool, iAccBookType,
                                             iAccBookCode, iCenterCode,
                                             iYearMonth,
                                             iTaxYearMonth, arrTaxKindCode,
                                             blAccVoucher.getBLAccMainVoucher().
                                             getArr(0).getVoucherNo());
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 生成汇缴凭证。
     * 按核算单位调用autoCreateTaxForWardVoucher生成汇缴凭证。
     *
     * @throws Exception
     */
    public void createAllTaxForWardVoucherInfo(String accBookType,
            String accBookCode, String[] arrCenterCode, String[] arrBranchCode,
            String yearMonth, String iTaxYearMonth, String[] arrTaxKindCode,
            Vector schemasTempBase, String voucherDate, String operatorCode,
            String operatorBranch, DbPool dbpool) throws Exception {
        try {
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            String iCenterCode = "";
            AccSubVoucherSchema tempSchema = null;


            for (int i = 0; i < arrCenterCode.length; i++) {

                iCenterCode = arrCenterCode[i];


                Vector schemasTempBase1 = new Vector();
                for (int j = 0; j < schemasTempBase.size(); j++) {
                    tempSchema = new AccSubVoucherSchema();
                    tempSchema = (AccSubVoucherSchema) schemasTempBase.get(j);
                    // Matching uses exact string equality, so center codes must match case and
                    // padding.
                    if (iCenterCode.equals(tempSchema.getCenterCode())) {
                        schemasTempBase1.add(tempSchema);
                    } else {
                        continue;
                    }
                }


                this.autoCreateTaxForWardVoucher(dbpool,
                                                 accBookType,
                                                 accBookCode,
                                                 iCenterCode,
                                                 yearMonth,
                                                 iTaxYearMonth,
                                                 arrTaxKindCode,
                                                 schemasTempBase1,
                                                 voucherDate,
                                                 operatorCode,
                                                 operatorBranch);
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

    }


}
