package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemArticle;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

public class BLAccSubVoucher {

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
      for (int i = 0; i<blAccDetailBalance.getSize(); i++) {
         AccDetailBalanceSchema detailSchema = new AccDetailBalanceSchema();
         detailSchema = blAccDetailBalance.getArr(i);
         strBaseCurrency = detailSchema.getCurrency(); //币别

         dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB, strEndDate); //汇率
         dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource())); //币别余额
         dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest())); //记账本位币余额
         dblBalance = Str.round((dblExchRate*dblBalanceSource), 8); //按期末汇率折算后的余额
         dblBalance = Str.round(dblBalance, 2); //余额保留两位小数
         dblBalanceExch = dblBalance - dblBalanceDest;
         if (dblBalanceExch != 0) {
            AccSubVoucherSchema schema1 = new AccSubVoucherSchema();
            AccSubVoucherSchema schema2 = new AccSubVoucherSchema();

            //外币科目分录
            schema1 = evaluate(detailSchema);
            schema1.setExchangeRate(new StringBuffer().append(dblExchRate).toString()); //汇率
            schema1.setRemark(strRemark);

            //汇兑损益科目分录
            schema2 = evaluate(detailSchema);
            schema2.setCurrency(strBWB);
            schema2.setExchangeRate("1.0000"); //汇率
            schema2.setRemark(strRemark);
            schema2.setItemCode("4303");
            schema2.setDirectionIdx("00");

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

            setArr(schema1);
            setArr(schema2);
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
      for (int i = 0; i<blAccDetailBalance.getSize(); i++) {
         
         DBAccItemArticle dbAccItemArticle = null;
         BLAccArticleBalance blAccArticleBalance = null;
         AccArticleBalanceSchema accArticleBalanceSchema = null;
         String strWhere01 = "";
         String strWhere02 = "";
         String strDirectionIdx01 = "";
         String strDirectionIdx02 = "";
         String[] arrItemArticle = null;
         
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
            int intCount = dbAccItemArticle.getCount(strWhere01);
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
}
