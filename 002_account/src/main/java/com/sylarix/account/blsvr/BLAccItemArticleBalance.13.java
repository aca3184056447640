package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.schema.AccPrpStatClassRateSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * Spreads each center's nonzero item-kind 90 balance for one month, one class code and one
     * article code 12 over the class and risk rows of the class-rate table, and saves the results
     * as item-kind 99 records. The flag argument is matched against classcode, and "00" means no
     * class filter when rates are looked up.
     */
    public void saveCenterComToClassBalance(DbPool dbpool, String iYearMonth,
                                          String iZCflag, String flag) throws
        UserException, Exception {
         String strFlag1 = "";

        // Written into BalanceDest1 of every generated record.
        String strXflag = "1";
         // A separate instance collects every generated record, so that one saveAll call at the
         // end writes them all.
         BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();

         StringBuffer strSql = new StringBuffer();
         // One row per center, department sort, flag, class and risk. Rows with a zero sum are
         // dropped by the HAVING clause, so no all-zero records are produced.
         strSql.append(
                 " select a.centercode, b.sort, a.flag,a.classcode,a.riskcode, sum(a.balancedest3) as balance ");
         strSql.append("   from accitemarticlebalance a, accdepsort b                        ");
         strSql.append("  where a.centercode <> '0000000000'                                 ");
         // Each value put into the SQL text has its single quotes doubled, so a quote in the input
         // stays inside the string literal.
         strSql.append("    and a.yearmonth = '" + escapeSql(iYearMonth) + "'                           ");
         strSql.append("    and a.centercode = b.centercode                                  ");
         strSql.append("    and a.yearmonth = b.yearmonth                                    ");
         strSql.append("    and a.articlecode = b.departiclecode                             ");
         strSql.append("    and b.sort <> '10'                                               ");
         strSql.append("    and a.itemkind in ('90')                                         ");
         strSql.append("    and a.articlecode12 = '" + escapeSql(iZCflag) + "'                              ");
         strSql.append("    and a.classcode = '" + escapeSql(flag) + "'                                 ");
         strSql.append("  group by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");
         strSql.append(" having sum(a.balancedest3) <> 0                                     ");
         strSql.append("  order by a.centercode, b.sort, a.flag  , a.classcode,a.riskcode    ");

         String strCenterCode = "";
         ResultSet resultSet = dbpool.query(strSql.toString());
         while (resultSet.next()) {
             String strCenterCodeTemp = resultSet.getString(1);
             String strDeptSort = resultSet.getString(2);
             String strFlag = resultSet.getString(3);
             // The sum is read by column position, so the select list must keep balance as the
             // sixth column.
             double dblBalance = resultSet.getDouble(6);

             String strBusinessType1 = "";
             // Maps the article code 12 argument to the businessType1 value used in the first rate
             // lookup. Any value other than ZC00 or ZC01 maps to "3".
             if ("ZC00".equals(iZCflag)) { //直保使用
                 strBusinessType1 = "1";
             }
             else if ("ZC01".equals(iZCflag)) { //分入使用
                 strBusinessType1 = "2";
             }
             else { //外围使用
                 strBusinessType1 = "3";
             }

             BLAccPrpStatClassRate blAccPrpStatClassRate = new
                     BLAccPrpStatClassRate();

             strCenterCode = strCenterCodeTemp;
             // First lookup: rates for this center, month and business type. With flag "00" every
             // class is taken; otherwise only that class. Rows are sorted by sumpremiumrate, so
             // the remainder always goes to the row with the largest value.
             if ("00".equals(flag)) {
                 blAccPrpStatClassRate.query("centercode = '" +
                         escapeSql(strCenterCode) +
                         "' and yearmonth = '" + escapeSql(iYearMonth) +
                         "'  and carsort = '00'  and businessType1='" +
                         strBusinessType1 +
                         "' order by sumpremiumrate ");
             }
             else {
                 blAccPrpStatClassRate.query("centercode = '" +
                         escapeSql(strCenterCode) +
                         "' and yearmonth = '" + escapeSql(iYearMonth) + "' and classCode = '" +
                         escapeSql(flag) +
                         "'  and carsort = '00'  and businessType1='" +
                         strBusinessType1 +
                         "' order by sumpremiumrate ");
             }

             // Reset for each balance row. It holds the rounded shares already given out, so the
             // last rate row can take what is left.
             double dblCenterBalance = 0;
             int size = blAccPrpStatClassRate.getSize();

             if (size > 0) {
                 double dbPolicyCountRate = 0;
                 double dbSumPremiumRate = 0;
                 double dbClaimCountRate = 0;
                 double dbSumPaidRate = 0;
                 double dbFciPremiumRate = 0;
                 double dbFcoPremiumRate = 0;

                 //算出设定年、月的合计值
                 for (int ii = 0; ii < size; ii++) {
                     AccPrpStatClassRateSchema classRateSchema =
                             blAccPrpStatClassRate.getArr(ii);
                     dbPolicyCountRate +=
                             Double.parseDouble(classRateSchema.
                                                getPolicyCountRate());
                     dbSumPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getSumPremiumRate());
                     dbClaimCountRate +=
                             Double.parseDouble(classRateSchema.
                                                getClaimCountRate());
                     dbSumPaidRate +=
                             Double.parseDouble(classRateSchema.getSumPaidRate());
                     dbFciPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getFciPremiumRate());
                     dbFcoPremiumRate +=
                             Double.parseDouble(classRateSchema.
                                                getFcoPremiumRate());
                 }

                 //计算出各项分担比率
                 for (int i = 0; i < size; i++) {
                     AccPrpStatClassRateSchema classRateSchema =
                             blAccPrpStatClassRate.getArr(i);
                     double dblPolicyCountRate = 0;
                     double dblSumPremiumRate = 0;
                     double dblClaimCountRate = 0;
                     double dblSumPaidRate = 0;
                     double dblFciPremiumRate = 0;
                     double dblFcoPremiumRate = 0;

                     // A zero total gives a zero share instead of a division by zero. The same
                     // rule holds for each of the six measures.
                     if (dbPolicyCountRate != 0) {
                         dblPolicyCountRate =
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate()) /
                                 dbPolicyCountRate;
                     }
                     else {
                         dblPolicyCountRate = 0;
                     }
                     if (dbSumPremiumRate != 0) {
                         dblSumPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate()) /
                                 dbSumPremiumRate;
                     }
                     else {
                         dblSumPremiumRate = 0;
                     }
                     if (dbClaimCountRate != 0) {
                         dblClaimCountRate =
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate()) /
                                 dbClaimCountRate;
                     }
                     else {
                         dblClaimCountRate = 0;
                     }
                     if (dbSumPaidRate != 0) {
                         dblSumPaidRate =
                                 Double.parseDouble(classRateSchema.
                                                    getSumPaidRate()) /
                                 dbSumPaidRate;
                     }
                     else {
                         dblSumPaidRate = 0;
                     }
                     if (dbFciPremiumRate != 0) {
                         dblFciPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate()) /
                                 dbFciPremiumRate;
                     }
                     else {
                         dblFciPremiumRate = 0;
                     }
                     if (dbFcoPremiumRate != 0) {
                         dblFcoPremiumRate =
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate()) /
                                 dbFcoPremiumRate;
                     }
                     else {
                         dblFcoPremiumRate = 0;
                     }

                     //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                     double dblDeptRate = 0;
                     if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                         // An even mix of two shares. For example, a premium share of 0.40 and a
                         // paid share of 0.20 give 0.30. Rounding to 4 places is done before the
                         // amount is multiplied.
                         dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                     }
                     else if ("21".equals(strDeptSort)) { //续保部
                         dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                 dblSumPremiumRate / 2, 4);
                     }
                     else if ("22".equals(strDeptSort)) { //理赔部
                         dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                 dblSumPaidRate / 2, 4);
                     }
                     else if ("23".equals(strDeptSort)) { //防灾部
                         dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                 dblFcoPremiumRate / 2, 4);
                     }
                     else if ("24".equals(strDeptSort)) { //安技部
                         // Uses the premium share alone, not a half-and-half mix.
                         dblDeptRate = Str.round(dblSumPremiumRate, 4);
                     }

                     AccItemArticleBalanceSchema schemaTmp = new
                             AccItemArticleBalanceSchema();
                     schemaTmp.setYearMonth(iYearMonth); //归属年月
                     schemaTmp.setCenterCode(strCenterCode); //归属机构
                     // The branch code is given the center code.
                     schemaTmp.setBranchCode(strCenterCode); //外链字段
                     schemaTmp.setItemCode("6601"); //会计科目
                     schemaTmp.setItemKind("99"); //科目标识
                     schemaTmp.setFlag(strFlag); //借贷类型
                     schemaTmp.setArticleCode("BM0000000000"); //辅助段

                     schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                     schemaTmp.setCarSort("00"); //车险分类
                     schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                     schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                     schemaTmp.setBalanceDest2("0"); //期初余额
                     // Every row but the last gets balance times rate, rounded to 2 places, and
                     // that amount is added to the running total. The last row gets the balance
                     // minus that total, so the rows always add up to the source balance despite
                     // rounding. For example, 100.00 split with rates 0.3333, 0.3333 and 0.3334
                     // gives 33.33, 33.33 and then 100.00 minus 66.66, which is 33.34.
                     if (i < blAccPrpStatClassRate.getSize() - 1) {
                         dblCenterBalance += Str.round(dblBalance * dblDeptRate, 2); //机构总资金上交额
                         schemaTmp.setBalanceDest3("" +
                                                   Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                     }
                     else {
                         schemaTmp.setBalanceDest3("" +
                                                   Str.round(dblBalance -
                                 dblCenterBalance, 2)); //本期发生额
                     }
                     schemaTmp.setBalanceDest4("0"); //期末余额
                     schemaTmp.setBalanceDest5("0");
                     schemaTmp.setBalanceDest6("0");
                     // Marks these records with data source "S".
                     schemaTmp.setDataFrom("S");
                     // Keeps the article code 12 argument on each generated record.
                     schemaTmp.setArticleCode12(iZCflag);
                     blAccItemArticleBalance.setArr(schemaTmp);
                 }
             }
             else {
                 // Second lookup, used when no rate row matches the business type. It drops the
                 // businessType1 condition but still keeps the center, month and class filters.
                 if ("00".equals(flag)) {
                     blAccPrpStatClassRate.query(" centercode = '" +
                             escapeSql(strCenterCode) +
                             "' and yearmonth = '" + escapeSql(iYearMonth) +
                             "'  and carsort = '00'    order by sumpremiumrate ");
                 }
                 else {
                     blAccPrpStatClassRate.query(" centercode = '" +
                             escapeSql(strCenterCode) +
                             "' and yearmonth = '" + escapeSql(iYearMonth) +
                             "'  and carsort = '00'  and  classCode = '" + escapeSql(flag) +
                             "'   order by sumpremiumrate ");
                 }

                 // The re-query refills the same object, so its size must be read again before the
                 // loops below use it.
                 size = blAccPrpStatClassRate.getSize();
                 if (size > 0) {
                     double dbPolicyCountRate = 0;
                     double dbSumPremiumRate = 0;
                     double dbClaimCountRate = 0;
                     double dbSumPaidRate = 0;
                     double dbFciPremiumRate = 0;
                     double dbFcoPremiumRate = 0;

                     //算出设定年、月的合计值
                     for (int ii = 0; ii < size; ii++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(ii);
                         dbPolicyCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate());
                         dbSumPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate());
                         dbClaimCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate());
                         dbSumPaidRate +=
                                 Double.parseDouble(classRateSchema.getSumPaidRate());
                         dbFciPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate());
                         dbFcoPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate());
                     }

                     //计算出各项分担比率
                     for (int i = 0; i < size; i++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(i);
                         double dblPolicyCountRate = 0;
                         double dblSumPremiumRate = 0;
                         double dblClaimCountRate = 0;
                         double dblSumPaidRate = 0;
                         double dblFciPremiumRate = 0;
                         double dblFcoPremiumRate = 0;

                         if (dbPolicyCountRate != 0) {
                             dblPolicyCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getPolicyCountRate()) / dbPolicyCountRate;
                         }
                         else {
                             dblPolicyCountRate = 0;
                         }
                         if (dbSumPremiumRate != 0) {
                             dblSumPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getSumPremiumRate()) / dbSumPremiumRate;
                         }
                         else {
                             dblSumPremiumRate = 0;
                         }
                         if (dbClaimCountRate != 0) {
                             dblClaimCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getClaimCountRate()) / dbClaimCountRate;
                         }
                         else {
                             dblClaimCountRate = 0;
                         }
                         if (dbSumPaidRate != 0) {
                             dblSumPaidRate =
                                     Double.parseDouble(classRateSchema.
                                                        getSumPaidRate()) /
                                     dbSumPaidRate;
                         }
                         else {
                             dblSumPaidRate = 0;
                         }
                         if (dbFciPremiumRate != 0) {
                             dblFciPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFciPremiumRate()) / dbFciPremiumRate;
                         }
                         else {
                             dblFciPremiumRate = 0;
                         }
                         if (dbFcoPremiumRate != 0) {
                             dblFcoPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFcoPremiumRate()) / dbFcoPremiumRate;
                         }
                         else {
                             dblFcoPremiumRate = 0;
                         }

                         //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                         double dblDeptRate = 0;
                         if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                             dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                         }
                         else if ("21".equals(strDeptSort)) { //续保部
                             dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                     dblSumPremiumRate / 2, 4);
                         }
                         else if ("22".equals(strDeptSort)) { //理赔部
                             dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                     dblSumPaidRate / 2, 4);
                         }
                         else if ("23".equals(strDeptSort)) { //防灾部
                             dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                     dblFcoPremiumRate / 2, 4);
                         }
                         else if ("24".equals(strDeptSort)) { //安技部
                             dblDeptRate = Str.round(dblSumPremiumRate, 4);
                         }

                         AccItemArticleBalanceSchema schemaTmp = new
                                 AccItemArticleBalanceSchema();
                         schemaTmp.setYearMonth(iYearMonth); //归属年月
                         schemaTmp.setCenterCode(strCenterCode); //归属机构
                         schemaTmp.setBranchCode(strCenterCode); //外链字段
                         schemaTmp.setItemCode("6601"); //会计科目
                         schemaTmp.setItemKind("99"); //科目标识
                         schemaTmp.setFlag(strFlag); //借贷类型
                         schemaTmp.setArticleCode("BM0000000000"); //辅助段

                         schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                         schemaTmp.setCarSort("00"); //车险分类
                         schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                         schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                         schemaTmp.setBalanceDest2("0"); //期初余额
                         // Same remainder rule as in the first branch: the last row takes the
                         // balance minus the rounded shares already given out.
                         if (i < blAccPrpStatClassRate.getSize() - 1) {
                             dblCenterBalance += Str.round(dblBalance *
                                     dblDeptRate, 2); //机构总资金上交额
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                         }
                         else {
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance - dblCenterBalance, 2)); //本期发生额
                         }
                         schemaTmp.setBalanceDest4("0"); //期末余额
                         schemaTmp.setBalanceDest5("0");
                         schemaTmp.setBalanceDest6("0");
                         schemaTmp.setDataFrom("S");
                         schemaTmp.setArticleCode12(iZCflag);

                         blAccItemArticleBalance.setArr(schemaTmp);
                     }
                 }
                 else {
                     // Third lookup, used when the center has no rate rows at all. It takes the
                     // rates of every center for the month, with the class filter still applied.
                     if ("00".equals(flag)) {
                         blAccPrpStatClassRate.query(" yearmonth = '" +
                                                     escapeSql(iYearMonth) +
                                                     "'  and carsort = '00'     order by sumpremiumrate ");
                     }
                     else {
                         blAccPrpStatClassRate.query(" yearmonth = '" +
                                                     escapeSql(iYearMonth) +
                                                     "'  and carsort = '00'  and  classCode = '" +
                                                     escapeSql(flag) +
                                                     "'   order by sumpremiumrate ");
                     }

                     // There is no size check here. If this lookup also returns nothing, both
                     // loops are skipped and the balance row produces no records.
                     size = blAccPrpStatClassRate.getSize();
                     double dbPolicyCountRate = 0;
                     double dbSumPremiumRate = 0;
                     double dbClaimCountRate = 0;
                     double dbSumPaidRate = 0;
                     double dbFciPremiumRate = 0;
                     double dbFcoPremiumRate = 0;

                     //算出设定年、月的合计值
                     for (int ii = 0; ii < size; ii++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(ii);
                         dbPolicyCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getPolicyCountRate());
                         dbSumPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getSumPremiumRate());
                         dbClaimCountRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getClaimCountRate());
                         dbSumPaidRate +=
                                 Double.parseDouble(classRateSchema.getSumPaidRate());
                         dbFciPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFciPremiumRate());
                         dbFcoPremiumRate +=
                                 Double.parseDouble(classRateSchema.
                                                    getFcoPremiumRate());
                     }

                     //计算出各项分担比率
                     for (int i = 0; i < size; i++) {
                         AccPrpStatClassRateSchema classRateSchema =
                                 blAccPrpStatClassRate.getArr(i);
                         double dblPolicyCountRate = 0;
                         double dblSumPremiumRate = 0;
                         double dblClaimCountRate = 0;
                         double dblSumPaidRate = 0;
                         double dblFciPremiumRate = 0;
                         double dblFcoPremiumRate = 0;

                         if (dbPolicyCountRate != 0) {
                             dblPolicyCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getPolicyCountRate()) / dbPolicyCountRate;
                         }
                         else {
                             dblPolicyCountRate = 0;
                         }
                         if (dbSumPremiumRate != 0) {
                             dblSumPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getSumPremiumRate()) / dbSumPremiumRate;
                         }
                         else {
                             dblSumPremiumRate = 0;
                         }
                         if (dbClaimCountRate != 0) {
                             dblClaimCountRate =
                                     Double.parseDouble(classRateSchema.
                                     getClaimCountRate()) / dbClaimCountRate;
                         }
                         else {
                             dblClaimCountRate = 0;
                         }
                         if (dbSumPaidRate != 0) {
                             dblSumPaidRate =
                                     Double.parseDouble(classRateSchema.
                                                        getSumPaidRate()) /
                                     dbSumPaidRate;
                         }
                         else {
                             dblSumPaidRate = 0;
                         }
                         if (dbFciPremiumRate != 0) {
                             dblFciPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFciPremiumRate()) / dbFciPremiumRate;
                         }
                         else {
                             dblFciPremiumRate = 0;
                         }
                         if (dbFcoPremiumRate != 0) {
                             dblFcoPremiumRate =
                                     Double.parseDouble(classRateSchema.
                                     getFcoPremiumRate()) / dbFcoPremiumRate;
                         }
                         else {
                             dblFcoPremiumRate = 0;
                         }

                         //根据不同的部门menu,求出资金上交额实际应该分摊到各业务类别的比例
                         double dblDeptRate = 0;
                         if ("10".equals(strDeptSort) || "25".equals(strDeptSort)) { //承保部
                             dblDeptRate = Str.round(dblSumPremiumRate / 2 + dblSumPaidRate / 2, 4);
                         }
                         else if ("21".equals(strDeptSort)) { //续保部
                             dblDeptRate = Str.round(dblPolicyCountRate / 2 +
                                                     dblSumPremiumRate / 2, 4);
                         }
                         else if ("22".equals(strDeptSort)) { //理赔部
                             dblDeptRate = Str.round(dblClaimCountRate / 2 +
                                                     dblSumPaidRate / 2, 4);
                         }
                         else if ("23".equals(strDeptSort)) { //防灾部
                             dblDeptRate = Str.round(dblFciPremiumRate / 2 +
                                                     dblFcoPremiumRate / 2, 4);
                         }
                         else if ("24".equals(strDeptSort)) { //安技部
                             dblDeptRate = Str.round(dblSumPremiumRate, 4);
                         }

                         AccItemArticleBalanceSchema schemaTmp = new
                                 AccItemArticleBalanceSchema();
                         schemaTmp.setYearMonth(iYearMonth); //归属年月
                         schemaTmp.setCenterCode(strCenterCode); //归属机构
                         schemaTmp.setBranchCode(strCenterCode); //外链字段
                         schemaTmp.setItemCode("6601"); //会计科目
                         schemaTmp.setItemKind("99"); //科目标识
                         schemaTmp.setFlag(strFlag); //借贷类型
                         schemaTmp.setArticleCode("BM0000000000"); //辅助段

                         schemaTmp.setClassCode(classRateSchema.getClassCode()); //险种分类
                         schemaTmp.setCarSort("00"); //车险分类
                         schemaTmp.setRiskCode(classRateSchema.getRiskCode()); //险种
                         schemaTmp.setBalanceDest1(strXflag); //是否为新增数据
                         schemaTmp.setBalanceDest2("0"); //期初余额
                         // The last row again takes the remainder, so the written amounts add up
                         // to the source balance.
                         if (i < blAccPrpStatClassRate.getSize() - 1) {
                             dblCenterBalance += Str.round(dblBalance *
                                     dblDeptRate, 2); //机构总资金上交额
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance * dblDeptRate, 2)); //本期发生额
                         }
                         else {
                             schemaTmp.setBalanceDest3("" +
                                     Str.round(dblBalance - dblCenterBalance, 2)); //本期发生额
                         }
                         schemaTmp.setBalanceDest4("0"); //期末余额
                         schemaTmp.setBalanceDest5("0");
                         schemaTmp.setBalanceDest6("0");
                         schemaTmp.setDataFrom("S");
                         schemaTmp.setArticleCode12(iZCflag);

                         blAccItemArticleBalance.setArr(schemaTmp);
                     }
                 }
             }
         }
         // All balance rows have been read before anything is saved, so the whole run is written
         // by one saveAll call.
         resultSet.close();
         blAccItemArticleBalance.saveAll(dbpool);
    }

    /**
     * Doubles single quotes for use inside a SQL string literal. Null is passed through as null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
