package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BLAccVoucher {

    private BLAccArticleBalance  blAccArticleBalance=new  BLAccArticleBalance();

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal. Null passes
     * through as null.
     */
    private static String sqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    
    /**
     * 将符合条件的凭证转到下级核算单位，生成新凭证并更新余额。
     * @param iWLItem 格式为（科目编码+"/"+方向编号）
     * @return 原凭证（核算单位_凭证号）到新凭证号的映射
     */
    public HashMap countVoucherZY3(DbPool dbpool, String iAccBookType,
                                 String iAccBookCode, String iYearMonth,
                                 String iCenterCode, String iBeginCode,
                                 String iEndCode, String iGenerateWay,
                                 String iGeneCode, String iGeneBranch,
                                 String iGeneDate,String iWLItem) throws UserException,
        Exception {
        
      AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();
      AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
      String strWherePartTemp = "";
      String strWherePartTemp1 = "";
      String strWherePart = "";
      String currency = "";
      double debitSource = 0;
      double debitDest = 0;
      double creditSource = 0;
      double creditDest = 0;
      
      int voucherNo=0;
      String strVoucherNo="";
      String strVoucherNoOld="";
      String strVoucherDateOld="";
      String strCenterCodeNew ="";
      
      String strCenterCodeWL = iCenterCode;
      
      // iWLItem must contain "/", or substring(0, -1) throws. For example, "2241/01/" gives item
      // code "2241" and direction "01/". Only the first "/" splits, so the direction part keeps
      // any later slashes.
      String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));
      String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
      
      List accMainVoucherList = new ArrayList();
      List accSubVoucherList = new ArrayList();
      HashMap hashMap=new HashMap();
      
      //获取下级核算单位
      strWherePartTemp = " uppercomcode = '" + sqlValue(iCenterCode) + "'"; 
      strWherePartTemp = strWherePartTemp + " and centerflag = '1'";
      strWherePartTemp = strWherePartTemp + " and flag = '2'";
      strWherePartTemp = strWherePartTemp + " and validstatus = '1'";
      strCenterCodeNew = this.getComCodeByCondition(dbpool,strWherePartTemp);
      
      //处理条件
      strWherePartTemp = " AccBookType='" + sqlValue(iAccBookType) + "' AND AccBookCode='" +
          sqlValue(iAccBookCode) + "' AND CenterCode='" + sqlValue(iCenterCode) + "' ";
      strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" + sqlValue(iYearMonth) + "' ";
      try {
          //查询符合条件的主信息表
          if (!iGenerateWay.equals("")) {
              strWherePart = "GenerateWay='" + sqlValue(iGenerateWay) + "' AND ";
          }
          else {
              // With no generate way given, vouchers with GenerateWay '6' are always left out.
              strWherePart = "GenerateWay!='6' AND ";
          }

          // The voucher number range applies only when both bounds are non-blank. If either is
          // blank, every matching voucher in the month is taken.
          if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
              strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherNo BETWEEN '" +
                  sqlValue(iBeginCode) + "' AND '" + sqlValue(iEndCode) + "' AND VoucherFlag='3' and flag='8A' ";
          }
          else {
              strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and flag='8A' ";
          }
          
          //仅处理含科目6601且f12为ZC01明细的凭证
          strWherePart = strWherePart + " and exists (select 1 ";
          strWherePart = strWherePart + "           from accsubvoucher k "; 
  		  strWherePart = strWherePart + "          where k.centercode = AccMainVoucher.centercode  ";
  		  strWherePart = strWherePart + "            and k.accbooktype = AccMainVoucher.accbooktype ";
  		  strWherePart = strWherePart + "            and k.accbookcode = AccMainVoucher.accbookcode ";
  		  strWherePart = strWherePart + "            and k.yearmonth = AccMainVoucher.yearmonth     ";
  		  strWherePart = strWherePart + "            and k.voucherno = AccMainVoucher.voucherno     ";
  		  strWherePart = strWherePart + "            and k.itemcode = '6601'     ";
  		  strWherePart = strWherePart + "            and k.f12 = 'ZC01')             ";
  		  
          BLAccMainVoucher blAccMainVoucherTemp = new BLAccMainVoucher();
          // The main rows are read for update, so they stay locked while the new vouchers are
          // built.
          blAccMainVoucherTemp.queryForUpdate(dbpool, strWherePart, 0);
          
          // sequenceNo is not reset per voucher. It numbers every history row written in this
          // call, in insert order across all vouchers.
          int sequenceNo = 1;
          //分拆明细数据信息
          for (int i = 0; i < blAccMainVoucherTemp.getSize(); i++) {
              accMainVoucherSchema = blAccMainVoucherTemp.getArr(i);
              strVoucherNoOld = accMainVoucherSchema.getVoucherNo();
              strVoucherDateOld = accMainVoucherSchema.getVoucherDate();
              
              //依据机构取得序号
              DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
              // Each moved voucher gets a fresh number from the lower-level center's sequence for
              // this book and month.
              voucherNo=this.createVoucherNum2(dbpool,strCenterCodeNew,strCenterCodeNew,iAccBookType,iAccBookCode,iYearMonth,iGenerateWay);
              strVoucherNo=formatVoucherNo(iYearMonth, voucherNo);
              
              // The key uses the old center code and the old voucher number, e.g. "A_V001", so
              // callers can find the new number from the source voucher. The value is the number
              // formatted under the lower-level center.
              hashMap.put(iCenterCode+"_"+strVoucherNoOld, strVoucherNo);
              
              //设置主表信息
              accMainVoucherSchema.setCenterCode(strCenterCodeNew);
              accMainVoucherSchema.setBranchCode(strCenterCodeNew);
              accMainVoucherSchema.setApproverBranch(iGeneBranch);
              accMainVoucherSchema.setApproverCode(iGeneCode);
              accMainVoucherSchema.setApproveDate(iGeneDate);
              accMainVoucherSchema.setGeneBranch(iGeneBranch);
              accMainVoucherSchema.setGeneCode(iGeneCode);
              accMainVoucherSchema.setGeneDate(iGeneDate);
              accMainVoucherSchema.setVoucherNo(strVoucherNo);
              // New vouchers are marked with flag "4" and split flag "2". The source query takes
              // only flag "3", so the new rows are not picked up again by that filter.
              accMainVoucherSchema.setVoucherFlag("4");
              accMainVoucherSchema.setSplitFlag("2");
              dbAccMainVoucher.setSchema(accMainVoucherSchema);
              accMainVoucherList.add(accMainVoucherSchema);              
              dbAccMainVoucher.insert(dbpool);//插入新凭证主表
              dbAccMainVoucher.insertHis(dbpool);

              //获得相应的子信息
              strWherePart = strWherePartTemp1 + " AND VoucherNo ='" +
                  sqlValue(strVoucherNoOld) + "' AND  f12 = 'ZC01' and itemcode = '6601' ";
              BLAccSubVoucher blAccSubVoucherTemp = new BLAccSubVoucher();
              blAccSubVoucherTemp.query(dbpool, strWherePart, 0);
              int suffixNo =1;
              for (int j = 0; j < blAccSubVoucherTemp.getSize(); j++) {
                  // Every matching source row yields two new rows. The 2241 row keeps the source
                  // amounts on the same side, and the WL row swaps them. A source debit of 100
                  // therefore becomes 2241 debit 100 plus WL credit 100, which keeps the new
                  // voucher balanced.
                  AccSubVoucherSchema accSubVoucherSchemaY = new AccSubVoucherSchema();//对方凭证
                  accSubVoucherSchema = blAccSubVoucherTemp.getArr(j);
                  accSubVoucherSchemaY.setCenterCode(accMainVoucherSchema.getCenterCode());
                  accSubVoucherSchemaY.setF26(accMainVoucherSchema.getCenterCode());
                  accSubVoucherSchemaY.setAccBookType(accSubVoucherSchema.getAccBookType());
                  accSubVoucherSchemaY.setAccBookCode(accSubVoucherSchema.getAccBookCode());
                  accSubVoucherSchemaY.setVoucherNo(strVoucherNo);
                  // suffixNo goes up once per inserted row, so the first source row gives suffixes
                  // 1 and 2, the next gives 3 and 4, and so on within one new voucher.
                  accSubVoucherSchemaY.setSuffixNo(suffixNo+"");
                  accSubVoucherSchemaY.setYearMonth(accSubVoucherSchema.getYearMonth());
                  accSubVoucherSchemaY.setCurrency(accSubVoucherSchema.getCurrency());
                  //科目编号2241，方向编号09/03/
                  accSubVoucherSchemaY.setItemCode("2241");
                  accSubVoucherSchemaY.setDirectionIdx("09/03/");
                  accSubVoucherSchemaY.setDebitSource(accSubVoucherSchema.getDebitSource());
                  accSubVoucherSchemaY.setDebitDest(accSubVoucherSchema.getDebitDest());
                  accSubVoucherSchemaY.setCreditSource(accSubVoucherSchema.getCreditSource());
                  accSubVoucherSchemaY.setCreditDest(accSubVoucherSchema.getCreditDest());
                  accSubVoucherSchemaY.setF05(accSubVoucherSchema.getF05());
                  accSubVoucherSchemaY.setF28(accSubVoucherSchema.getF28());
                  //备注后增加老凭证号
                  accSubVoucherSchemaY.setRemark(accSubVoucherSchema.getRemark()+"_"+strVoucherNoOld);
                  //渠道编码/第三方编码/
                  accSubVoucherSchemaY.setDirectionOther(accSubVoucherSchema.getF28() + "/" 
                		  								+ accSubVoucherSchema.getF05() + "/");
                  DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                  accSubVoucherList.add(accSubVoucherSchemaY);
                  dbAccSubVoucher.setSchema(accSubVoucherSchemaY);
                  dbAccSubVoucher.insert(dbpool);
                  // History rows carry the original voucher date, not iGeneDate.
                  dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
                  suffixNo++;
                  sequenceNo++;
                  

 				  // 专项代码:WL+核算单位编码
 				  String strTempSQL = " CenterCode = '"
 				  		  + sqlValue(accMainVoucherSchema.getCenterCode()) + "' "
 				  		  + " And ArticleCode = '" + "WL" + sqlValue(strCenterCodeWL)
 				  		  + "' " + " And ValidStatus = '1' "
 				  		  + " And StartDate <= sylarix_to_date('"
 				  		  + sqlValue(accSubVoucherSchema.getVoucherDate())
 				  		  + "','yyyy-MM-dd') "
						  + " And (EndDate is null or EndDate >= sylarix_to_date('"
						  + sqlValue(accSubVoucherSchema.getVoucherDate())
						  + "','yyyy-MM-dd')) ";

 				  // 查询专项信息
 				  BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle(); 
 				  blAccCenterArticle.query(strTempSQL);
 				  // The WL article must be valid on the source row's voucher date. If it is not,
 				  // the call stops with a UserException after the main row and the 2241 row for
 				  // this voucher have already been inserted.
 				  if (blAccCenterArticle.getSize() == 0) {
 				      throw new UserException(-98, -1167, "", "核算单位为"+accSubVoucherSchema.getCenterCode()+"的WL"+strCenterCodeWL+"专项不存在或已停用！");
                  }
 				 // f22=WL+核算单位编码
 				 AccSubVoucherSchema accSubVoucherSchemaWL = new AccSubVoucherSchema();
 				 accSubVoucherSchemaWL.setCenterCode(accMainVoucherSchema.getCenterCode());
 				 accSubVoucherSchemaWL.setF26(accMainVoucherSchema.getCenterCode());
 				 accSubVoucherSchemaWL.setAccBookType(accMainVoucherSchema.getAccBookType());
 				 accSubVoucherSchemaWL.setAccBookCode(accMainVoucherSchema.getAccBookCode());
 				 accSubVoucherSchemaWL.setYearMonth(accMainVoucherSchema.getYearMonth());
 				 accSubVoucherSchemaWL.setVoucherNo(strVoucherNo);
 				 accSubVoucherSchemaWL.setSuffixNo(suffixNo+"");
 				 accSubVoucherSchemaWL.setItemCode(iItemCode);
 				 accSubVoucherSchemaWL.setDirectionIdx(iDirectionIdx);
 				 // The WL article code is "WL" plus the center code passed in, not the new center.
 				 accSubVoucherSchemaWL.setF22("WL" + strCenterCodeWL);
 				 accSubVoucherSchemaWL.setDirectionOther("WL" + strCenterCodeWL + "/");
 				 accSubVoucherSchemaWL.setRemark(accSubVoucherSchema.getRemark()+"_"+strVoucherNoOld);
 				 accSubVoucherSchemaWL.setCurrency(accSubVoucherSchema.getCurrency());
 				 accSubVoucherSchemaWL.setExchangeRate(accSubVoucherSchema.getExchangeRate());
				 //借方发生额
				 accSubVoucherSchemaWL.setDebitSource(accSubVoucherSchema.getCreditSource());
				 //贷方发生额
				 accSubVoucherSchemaWL.setCreditSource(accSubVoucherSchema.getDebitSource());
				 //借方本位币金额
				 accSubVoucherSchemaWL.setDebitDest(accSubVoucherSchema.getCreditDest());
				 //贷方本位币金额
				 accSubVoucherSchemaWL.setCreditDest(accSubVoucherSchema.getDebitDest());
 				 accSubVoucherSchemaWL.setFlag(accSubVoucherSchema.getFlag());
				 accSubVoucherSchemaWL.setVoucherDate(accSubVoucherSchema.getVoucherDate());
				 
 				 accSubVoucherList.add(accSubVoucherSchemaWL);
 				 // The same DB object is reused for the WL row. Its schema is replaced before
 				 // insert, so nothing from the 2241 row carries over.
 				 dbAccSubVoucher.setSchema(accSubVoucherSchemaWL);
 				 dbAccSubVoucher.insert(dbpool);
 				 dbAccSubVoucher.insertHis(dbpool, strVoucherDateOld, sequenceNo);
 				 suffixNo++;
 				 sequenceNo++;
              }
          }

          //更新网点余额表及明细余额表
          for (int i = 0; i < accSubVoucherList.size(); i++) {
              accSubVoucherSchema = (AccSubVoucherSchema) accSubVoucherList.get(i);
              currency = accSubVoucherSchema.getCurrency();
 	
              //处理条件
              strWherePartTemp = " AccBookType='" +
                  sqlValue(accSubVoucherSchema.getAccBookType().trim()) +
                  "' AND AccBookCode='" +
                  sqlValue(accSubVoucherSchema.getAccBookCode().trim()) +
                  "' AND CenterCode='" +
                  sqlValue(accSubVoucherSchema.getCenterCode().trim()) + "' ";
              strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                  sqlValue(accSubVoucherSchema.getYearMonth().trim()) + "' ";
              // The detail balance key includes f26, which holds the new center code for every
              // generated row.
              strWherePart = strWherePartTemp1 + " AND ItemCode='" +
                  sqlValue(accSubVoucherSchema.getItemCode().trim()) +
                  "' AND DirectionIdx='" +
                  sqlValue(accSubVoucherSchema.getDirectionIdx().trim()) + "' AND Currency='" +
                  sqlValue(currency.trim()) + "' AND f26='" + sqlValue(accSubVoucherSchema.getF26().trim()) + "' ";
              
              //*****************网点余额表的更新************************
              //若方向编号2不为空且不为00，则同步网点余额表的更新
              String strDirectionOther = accSubVoucherSchema.getDirectionOther().trim();
              // Both generated row kinds always have a non-empty DirectionOther ending in "/", so
              // for rows made by this method the branch-balance update always runs.
              if ((!strDirectionOther.equals(""))&&(!strDirectionOther.equals("00"))) {
                  //处理条件
                  String strDirectionIdxTemp = accSubVoucherSchema.getDirectionIdx().trim();
                  //若方向编号1为00，则转化为空
                  if(strDirectionIdxTemp.equals("00")) {
                      strDirectionIdxTemp ="";
                  }
                  // The branch balance table stores DirectionIdx prefixed with the item code,
                  // unlike the voucher rows. This lookup and the insert below must build the same
                  // string, or a second row would be created.
                  String strDirectionIdx = accSubVoucherSchema.getItemCode().trim() + "/" + strDirectionIdxTemp;
                  String strArticleWhere = strWherePartTemp1 + " AND ItemCode='" +
                  sqlValue(accSubVoucherSchema.getItemCode()) + "'" + " AND DirectionIdx='" +
                  sqlValue(strDirectionIdx) + "'";
                  strArticleWhere=strArticleWhere+" AND Currency='" +sqlValue(currency)+ "'";
                  strArticleWhere=strArticleWhere+" AND BranchCode='" +sqlValue(accSubVoucherSchema.getF26().trim())+ "'";
                  strArticleWhere=strArticleWhere+" AND DirectionOther ='"+sqlValue(strDirectionOther) +"'";
                  
                  //查询网点余额表记录
                  blAccArticleBalance.query(dbpool,strArticleWhere,0);
                  //若不存在相应记录，则插入到网点余额表
                  if(blAccArticleBalance.getSize()==0) {
                      DBAccArticleBalance dbAccArticleBalanceI1 = new DBAccArticleBalance();
                      dbAccArticleBalanceI1.setCenterCode(accSubVoucherSchema.getCenterCode().trim());
                      dbAccArticleBalanceI1.setAccBookType(accSubVoucherSchema.getAccBookType().trim());
                      dbAccArticleBalanceI1.setAccBookCode(accSubVoucherSchema.getAccBookCode().trim());
                      dbAccArticleBalanceI1.setBranchCode(accSubVoucherSchema.getF26().trim());
                      dbAccArticleBalanceI1.setYearMonth(accSubVoucherSchema.getYearMonth().trim());
                      dbAccArticleBalanceI1.setItemCode(accSubVoucherSchema.getItemCode().trim());
                      //判断方向编号1是否为00
                      if  (accSubVoucherSchema.getDirectionIdx().trim().equals("00")){
                          dbAccArticleBalanceI1.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/");
                      }
                      else {
                          dbAccArticleBalanceI1.setDirectionIdx(accSubVoucherSchema.getItemCode().trim() + "/" + accSubVoucherSchema.getDirectionIdx().trim());
                      }
                      //方向编号2
                      dbAccArticleBalanceI1.setDirectionOther(accSubVoucherSchema.getDirectionOther().trim());
                      dbAccArticleBalanceI1.setF01(accSubVoucherSchema.getF01());
                      dbAccArticleBalanceI1.setF02(accSubVoucherSchema.getF02());
                      dbAccArticleBalanceI1.setF03(accSubVoucherSchema.getF03());
                      dbAccArticleBalanceI1.setF04(accSubVoucherSchema.getF04());
                      dbAccArticleBalanceI1.setF05(accSubVoucherSchema.getF05());
                      dbAccArticleBalanceI1.setF06(accSubVoucherSchema.getF06());
                      dbAccArticleBalanceI1.setF07(accSubVoucherSchema.getF07());
                      dbAccArticleBalanceI1.setF08(accSubVoucherSchema.getF08());
                      dbAccArticleBalanceI1.setF09(accSubVoucherSchema.getF09());
                      dbAccArticleBalanceI1.setF10(accSubVoucherSchema.getF10());
                      dbAccArticleBalanceI1.setF11(accSubVoucherSchema.getF11());
                      dbAccArticleBalanceI1.setF12(accSubVoucherSchema.getF12());
                      dbAccArticleBalanceI1.setF13(accSubVoucherSchema.getF13());
                      dbAccArticleBalanceI1.setF14(accSubVoucherSchema.getF14());
                      dbAccArticleBalanceI1.setF15(accSubVoucherSchema.getF15());
                      dbAccArticleBalanceI1.setF16(accSubVoucherSchema.getF16());
                      dbAccArticleBalanceI1.setF17(accSubVoucherSchema.getF17());
                      dbAccArticleBalanceI1.setF18(accSubVoucherSchema.getF18());
                      dbAccArticleBalanceI1.setF19(accSubVoucherSchema.getF19());
                      dbAccArticleBalanceI1.setF20(accSubVoucherSchema.getF20());
                      dbAccArticleBalanceI1.setF21(accSubVoucherSchema.getF21());
                      dbAccArticleBalanceI1.setF22(accSubVoucherSchema.getF22());
                      dbAccArticleBalanceI1.setF23(accSubVoucherSchema.getF23());
                      dbAccArticleBalanceI1.setF24(accSubVoucherSchema.getF24());
                      dbAccArticleBalanceI1.setF25(accSubVoucherSchema.getF25());
                      dbAccArticleBalanceI1.setF26(accSubVoucherSchema.getF26());
                      dbAccArticleBalanceI1.setF27(accSubVoucherSchema.getF27());
                      dbAccArticleBalanceI1.setF28(accSubVoucherSchema.getF28());
                      dbAccArticleBalanceI1.setF29(accSubVoucherSchema.getF29());
                      dbAccArticleBalanceI1.setF30(accSubVoucherSchema.getF30());
                          
                      dbAccArticleBalanceI1.setCurrency(currency);
                      
                      //原币发生额
                      dbAccArticleBalanceI1.setDebitSource(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSource(accSubVoucherSchema.getCreditSource().trim());
    
                      dbAccArticleBalanceI1.setDebitSourceQuarter(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSourceQuarte(accSubVoucherSchema.getCreditSource().trim());
                      
                      dbAccArticleBalanceI1.setDebitSourceYear(accSubVoucherSchema.getDebitSource().trim());
                      dbAccArticleBalanceI1.setCreditSourceYear(accSubVoucherSchema.getCreditSource().trim());
                      //本位币发生额
                      
                      dbAccArticleBalanceI1.setDebitDest(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDest(accSubVoucherSchema.getCreditDest().trim());
                      
                      dbAccArticleBalanceI1.setDebitDestQuarter(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDestQuarter(accSubVoucherSchema.getCreditDest().trim());
                      
                      dbAccArticleBalanceI1.setDebitDestYear(accSubVoucherSchema.getDebitDest().trim());
                      dbAccArticleBalanceI1.setCreditDestYear(accSubVoucherSchema.getCreditDest().trim());
                      
                      //余额＝借方－贷方
                      double dbBalanceSourceI1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) -
                                             Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceI1.setBalanceSource(String.valueOf(dbBalanceSourceI1));
                      
                      double dbBalanceDestI1 = Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) -
                      						Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceI1.setBalanceDest(String.valueOf(dbBalanceDestI1));

                      dbAccArticleBalanceI1.setFlag("");
                      dbAccArticleBalanceI1.insert(dbpool);
                  }
                  //若存在相应记录，则更新到网点余额表
                  //发生额=原发生额＋本次发生额
                  //余额＝原余额＋借方发生额－贷方发生额，本位币同
                  else {
                      DBAccArticleBalance dbAccArticleBalanceU = new DBAccArticleBalance();
                      dbAccArticleBalanceU.setSchema(blAccArticleBalance.getArr(0));
                      //原币发生额
                      double dbDebitSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSource(String.valueOf(dbDebitSourceU));

                      double dbCreditSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSource(String.valueOf(dbCreditSourceU));


                      double dbDebitSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterU));


                      double dbCreditSourceQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterU));

                      double dbDebitSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim()));
                      dbAccArticleBalanceU.setDebitSourceYear(String.valueOf(dbDebitSourceYearU));

                      double dbCreditSourceYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setCreditSourceYear(String.valueOf(dbCreditSourceYearU));

                      //本位币发生额
                      double dbDebitDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDest(String.valueOf(dbDebitDestU));
  
                      double dbCreditDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDest(String.valueOf(dbCreditDestU));

                      double dbDebitDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterU));

                      double dbCreditDestQuarterU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterU));

                      double dbDebitDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim()));
                      dbAccArticleBalanceU.setDebitDestYear(String.valueOf(dbDebitDestYearU));

                      double dbCreditDestYearU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setCreditDestYear(String.valueOf(dbCreditDestYearU));
                      
                      //期末余额
                      double dbBalanceSourceU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim())) +
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitSource().trim())) -
                          Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditSource().trim()));
                      dbAccArticleBalanceU.setBalanceSource(String.valueOf(dbBalanceSourceU));
                      
                      double dbBalanceDestU = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim())) +
                      		   Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getDebitDest().trim())) -
                      		   Double.parseDouble(ChgData.chgStrZero(accSubVoucherSchema.getCreditDest().trim()));
                      dbAccArticleBalanceU.setBalanceDest(String.valueOf(dbBalanceDestU));
                      
                      dbAccArticleBalanceU.setFlag("");
                      dbAccArticleBalanceU.update(dbpool);
                  }
              }
              
              //*****************明细余额表的更新************************
              
              BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
              blAccDetailBalance.query(dbpool, strWherePart, 0);
              // When no detail balance exists, one is inserted and the query is run again, so
              // getArr(0) below always has a row.
              if (blAccDetailBalance.getSize() == 0) {
                  DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher();
                  dbAccSubVoucher.setSchema(accSubVoucherSchema);
                  // currency is passed in separately because the detail balance is keyed by it.
                  dbAccSubVoucher.insertDetailBalance(dbpool,currency);
                  blAccDetailBalance.query(dbpool, strWherePart, 0);
              }

              // These parses do not go through chgStrZero, so every generated row's amounts must
              // be numeric strings here.
              debitSource = Double.parseDouble(accSubVoucherSchema.getDebitSource());
              debitDest = Double.parseDouble(accSubVoucherSchema.getDebitDest());
              creditSource = Double.parseDouble(accSubVoucherSchema.getCreditSource());
              creditDest = Double.parseDouble(accSubVoucherSchema.getCreditDest());
              
              DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
              dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
              dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,
                                              creditSource, creditDest);
          }
          //生成科目余额表
          this.genSumBalance(dbpool,iAccBookType,iAccBookCode,strCenterCodeNew,iYearMonth);

          // Returns an empty map when no voucher matched.
          return hashMap;
      }
      catch (UserException ue) {
          throw ue;
      }catch(Exception e){
          throw e;
      }
  }

}
