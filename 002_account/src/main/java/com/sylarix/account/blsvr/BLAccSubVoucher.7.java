package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.account.schema.AccNoDutyBackSumSchema;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Vector;

/**
 * 凭证子表逻辑操作类
 */
public class BLAccSubVoucher{
    //当前记录集
    private Vector schemas = new Vector();

    /**
     * 非税转回
     * @param iAccBookType String
     * @param iAccBookCode String
     * @param iCenterCode String
     * @param iBranchCode String
     * @param iYearMonth String
     * @param iDebitItemCode String
     * @param iCreditItemCode String
     * @throws Exception
     */
    public void NoDutySwitchBackCreate365(String iAccBookType,String iAccBookCode,String iCenterCode,
                                          String iBranchCode,String iYearMonth,String iDebitItemCode,
                                          String iCreditItemCode) throws UserException,Exception
    {
       BLAccItemArticle   blAccItemArticle   = new BLAccItemArticle();
       BLAccItemValidate  blAccItemValidate  = new BLAccItemValidate();
       BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

       AccSubVoucherSchema     accSubVoucherschema  = null;
       AccItemValidateSchema   accItemValidateschema = null;
       AccNoDutyBackSumSchema  noDutyBackSumschema  = null;

       Vector  schemasTemp = new Vector();
       Vector  schemasTemp2 = new Vector();

       String  strSQL = "";
       String  strWherePart = "";
       String  strWherePart1 = "";
       String  itemCode="";
       String  strOrderPart = "";
       String  strOrderPart2 = "";

       try
       {
           //本月已有该科目凭证则不重复生成
           strWherePart1 = " ItemCode='" + "4212" + "' And CenterCode='"+iCenterCode+"'"+
                           " And AccBookType='"+iAccBookType+"' And AccBookCode='"+iAccBookCode+"'" +
                           " And YearMonth='"+iYearMonth+"'";
           query(strWherePart1,0);
           if(getSize()>0)
           {
               throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutySwitchBackCreate365");
           }

           initArr();

           //得到科目未到期责任准备金科目明细表信息
           strSQL = "Select ClassCode,RiskCode,Currency,Sum(RetentionPremium) as RetentionPremium From AccNoDutyBackSum "+
                    "Where CenterCode='"+iCenterCode+"' And AccBookType='"+iAccBookType+"' "+
                    "And AccBookCode='"+iAccBookCode+"' "+
                    "And YearMonth='"+iYearMonth+"'"+
                    " Group By ClassCode,RiskCode,Currency";

           BLAccNoDutyBackSum  blAccNoDutyBackSum = new BLAccNoDutyBackSum();
           blAccNoDutyBackSum.querySum(strSQL);


           //循环非税
           for(int i=0;i<blAccNoDutyBackSum.getSize();i++)
           {
             //本次(新)记录的初始化
             accSubVoucherschema  = new AccSubVoucherSchema();
             noDutyBackSumschema  = blAccNoDutyBackSum.getArr(i);

             accSubVoucherschema.setCurrency(noDutyBackSumschema.getCurrency());
             accSubVoucherschema.setCenterCode(iCenterCode);
             accSubVoucherschema.setYearMonth(iYearMonth);
             accSubVoucherschema.setAccBookType(iAccBookType);
             accSubVoucherschema.setAccBookCode(iAccBookCode);
             accSubVoucherschema.setF01(noDutyBackSumschema.getClassCode());  //险类代码
             accSubVoucherschema.setF05(noDutyBackSumschema.getRiskCode());   //险种代码
             accSubVoucherschema.setDirectionOther("XZ");  //责任准备金

             //设置目标币种的数值
             accSubVoucherschema.setDebitDest(""+noDutyBackSumschema.getRetentionPremium());
             accSubVoucherschema.setDirectionIdx(""+noDutyBackSumschema.getClassCode()+"/");

             setArr(accSubVoucherschema);
           }

           //2：非税节点校验
           schemasTemp = new Vector();
           String[] arrItemArticle=null;
           DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
           dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iCreditItemCode);
           String strRemark = "转回"+iYearMonth+"月"+dbAccItemDefine.getItemName();

           //intFlag 0:借方 1:贷方
           int intFlag =0;
           do{
             for(int i=0;i<getSize();i++)
             {
               accSubVoucherschema = new AccSubVoucherSchema();
               accSubVoucherschema = getArr(i);
               noDutyBackSumschema = new AccNoDutyBackSumSchema();
               noDutyBackSumschema = blAccNoDutyBackSum.getArr(i);

               if(intFlag==0)
               {
                 itemCode = iDebitItemCode+"/"+ noDutyBackSumschema.getClassCode() +"/";  //凭证流水科目索引
               }
               if(intFlag==1)
               {
                 itemCode = iCreditItemCode+"/"+ noDutyBackSumschema.getClassCode() +"/";
               }
               
               if(itemCode.indexOf("/")==-1)
                 itemCode = itemCode+"/";

               AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
               if(intFlag==0){  //借方
                   tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
                   tempSchema.setCreditDest("0");
               }
               if(intFlag==1){   //贷方
                   tempSchema.setDebitDest("0");
                   tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
               }

               tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
               tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
               tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
               tempSchema.setF26(accSubVoucherschema.getF26());
               tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
               tempSchema.setItemCode(itemCode.substring(0,4));
               tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));

               tempSchema.setDebitSource(tempSchema.getDebitDest());
               tempSchema.setCreditSource(tempSchema.getCreditDest());
               tempSchema.setExchangeRate("1");

               //摘要模式设置
               tempSchema.setRemark(strRemark);

               //核算节点
               blAccItemArticle.initArr();
               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND DirectionIdx='" + itemCode + "'"
                              + " AND ValidStatus='1'";

               if(itemCode.indexOf("/")!=-1 && itemCode.indexOf("/")==itemCode.lastIndexOf("/"))
               {

                 strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                                + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                                + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                                + " AND DirectionIdx='" + itemCode.substring(0,itemCode.indexOf("/")) + "'"
                                + " AND ValidStatus='1'";
               }

               blAccItemArticle.query(strWherePart);
               if(blAccItemArticle.getSize()<=0){
                 throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
               }

               String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
               //凭证生成验证

               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND ItemCode='" + strDirectionIdx.substring(0, strDirectionIdx.indexOf("/")) + "'"
                              + " AND DirectionIdx='" +
                              strDirectionIdx.substring(strDirectionIdx.indexOf("/") + 1
                                                        , strDirectionIdx.length()) + "'";
               blAccItemValidate.query(strWherePart);
               if(blAccItemValidate.getSize()==0){
                 throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
               }
               accItemValidateschema = blAccItemValidate.getArr(0);

               strWherePart = "CenterCode='"+ accItemValidateschema.getCenterCode() +"'"+
                              " AND ArticleCode='"+"XZ"+ accItemValidateschema.getF01() +""+accItemValidateschema.getF05()+"'"+
                              " AND ValidStatus='1'";
               blAccCenterArticle.query(strWherePart);

               if(blAccCenterArticle.getSize()<=0)
               {
                 throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
               }

               String strArticleCode = "XZ"+accSubVoucherschema.getF01()+accSubVoucherschema.getF05();
               //关联核算

               arrItemArticle=new String[5];
               arrItemArticle[0] = itemCode;
               arrItemArticle[1] = strArticleCode;

               setItemArticle(arrItemArticle);
               schemasTemp.add(tempSchema);
             }
             intFlag++;
           }while(intFlag <=1);

           schemas  = schemasTemp;

          } catch(UserException ue){
             throw ue;
          }catch (Exception e) {
              throw e;
          }

    }
	
	   /**
     * 非税计提
     * @param iAccBookType String --帐簿类型
     * @param iAccBookCode String --帐簿代码
     * @param iCenterCode String --分区代码
     * @param iBranchCode String --机构代码
     * @param iYearMonth String   --月度期间
     * @param iDebitItemCode String -- 借方科目代码
     * @param iCreditItemCode String --贷方科目代码
     * @throws Exception
     */
    public void NoDutyDrawCreate(String iAccBookType,String iAccBookCode,String iCenterCode,
                                          String iBranchCode,String iYearMonth,String iDebitItemCode,
                                          String iCreditItemCode) throws UserException,Exception
    {
       BLAccItemArticle   blAccItemArticle   = new BLAccItemArticle();
       BLAccItemValidate  blAccItemValidate  = new BLAccItemValidate();
       BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();

       AccSubVoucherSchema     accSubVoucherschema  = null;
       AccItemValidateSchema   accItemValidateschema = null;
       AccNoDutyDrawSumSchema  noDutyDrawSumschema  = null;

       Vector  schemasTemp = new Vector();
       Vector  schemasTemp2 = new Vector();

       String  strSQL = "";
       String  strWherePart = "";
       String  strWherePart1 = "";
       String  itemCode="";
       String  strOrderPart = "";
       String  strOrderPart2 = "";

       try
       {
           //本月已有该科目凭证则不重复生成
           strWherePart1 = " ItemCode='" + "4502" + "' And CenterCode='"+iCenterCode+"'"+
                           " And AccBookType='"+iAccBookType+"' And AccBookCode='"+iAccBookCode+"'" +
                           " And YearMonth='"+iYearMonth+"'";
           query(strWherePart1,0);
           if(getSize()>0)
           {
               throw new UserException(-98,-2022,"BLAccSubVoucher.NoDutyDrawCreate");
           }

           initArr();

           //得到科目未到期责任准备金科目明细表信息
           strSQL = "Select ClassCode,RiskCode,Currency,Sum(RetentionPremium) as RetentionPremium From AccNoDutyDrawSum "+
                    "Where CenterCode='"+iCenterCode+"' And AccBookType='"+iAccBookType+"' "+
                    "And AccBookCode='"+iAccBookCode+"' "+
                    "And YearMonth='"+iYearMonth+"'"+
                    " Group By ClassCode,RiskCode,Currency";
           
           BLAccNoDutyDrawSum  blAccNoDutyDrawSum = new BLAccNoDutyDrawSum();
           blAccNoDutyDrawSum.querySum(strSQL);

           //循环非税
           for(int i=0;i<blAccNoDutyDrawSum.getSize();i++)
           {
             //本次(新)记录的初始化
             accSubVoucherschema  = new AccSubVoucherSchema();
             noDutyDrawSumschema  = blAccNoDutyDrawSum.getArr(i);

             accSubVoucherschema.setCurrency(noDutyDrawSumschema.getCurrency());
             accSubVoucherschema.setCenterCode(iCenterCode);
             accSubVoucherschema.setYearMonth(iYearMonth);
             accSubVoucherschema.setAccBookType(iAccBookType);
             accSubVoucherschema.setAccBookCode(iAccBookCode);
             
             accSubVoucherschema.setDirectionOther("XZ");  //责任准备金
             accSubVoucherschema.setF01(noDutyDrawSumschema.getClassCode());  //险类代码
             accSubVoucherschema.setF05(noDutyDrawSumschema.getRiskCode());   //险种代码

             //设置目标币种的数值
             accSubVoucherschema.setDebitDest(""+noDutyDrawSumschema.getRetentionPremium());
             accSubVoucherschema.setDirectionIdx(""+noDutyDrawSumschema.getClassCode()+"/");

             setArr(accSubVoucherschema);
           }

           //2：非税节点校验
           schemasTemp = new Vector();
           String[] arrItemArticle=null;
           
           DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
           dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iDebitItemCode);
           String strRemark = "计提"+iYearMonth+"月"+dbAccItemDefine.getItemName();

           //intFlag 0:借方 1:贷方
           int intFlag =0;
           do{
             for(int i=0;i<getSize();i++)
             {
               accSubVoucherschema = new AccSubVoucherSchema();
               accSubVoucherschema = getArr(i);
               noDutyDrawSumschema = new AccNoDutyDrawSumSchema();
               noDutyDrawSumschema = blAccNoDutyDrawSum.getArr(i);

               if(intFlag==0)
               {
                 itemCode = iDebitItemCode+"/"+ noDutyDrawSumschema.getClassCode() +"/";  //凭证流水科目索引
               }
               if(intFlag==1)
               {
                 itemCode = iCreditItemCode+"/"+ noDutyDrawSumschema.getClassCode() +"/";
               }
               if(itemCode.indexOf("/")==-1)
                 itemCode = itemCode+"/";

               AccSubVoucherSchema tempSchema = new AccSubVoucherSchema();
               if(intFlag==0){  //借方
                   tempSchema.setDebitDest(accSubVoucherschema.getDebitDest());
                   tempSchema.setCreditDest("0");
               }
               if(intFlag==1){   //贷方
                   tempSchema.setDebitDest("0");
                   tempSchema.setCreditDest(accSubVoucherschema.getDebitDest());
               }

               tempSchema.setAccBookType(accSubVoucherschema.getAccBookType());
               tempSchema.setAccBookCode(accSubVoucherschema.getAccBookCode());
               tempSchema.setCenterCode(accSubVoucherschema.getCenterCode());
               tempSchema.setF26(accSubVoucherschema.getF26());
               tempSchema.setYearMonth(accSubVoucherschema.getYearMonth());
               tempSchema.setItemCode(itemCode.substring(0,4));
               tempSchema.setDirectionIdx(itemCode.substring(5,itemCode.length()));

               tempSchema.setDebitSource(tempSchema.getDebitDest());
               tempSchema.setCreditSource(tempSchema.getCreditDest());
               tempSchema.setExchangeRate("1");

               //摘要模式设置
               tempSchema.setRemark(strRemark);

               //核算节点
               blAccItemArticle.initArr();
               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND DirectionIdx='" + itemCode + "'"
                              + " AND ValidStatus='1'";

               if(itemCode.indexOf("/")!=-1 && itemCode.indexOf("/")==itemCode.lastIndexOf("/"))
               {

                 strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                                + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                                + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                                + " AND DirectionIdx='" + itemCode.substring(0,itemCode.indexOf("/")) + "'"
                                + " AND ValidStatus='1'";
               }

               blAccItemArticle.query(strWherePart);
               if(blAccItemArticle.getSize()<=0){
                 throw new UserException(-98,-2020,"BLAccSubVoucher.NoDutyCreate");
               }

               String strDirectionIdx = blAccItemArticle.getArr(0).getDirectionIdx();
                //凭证生成验证

               strWherePart = " AccBookType='" + tempSchema.getAccBookType() + "'"
                              + " AND AccBookCode='" + tempSchema.getAccBookCode() + "'"
                              + " AND CenterCode='" + tempSchema.getCenterCode() + "'"
                              + " AND ItemCode='" + strDirectionIdx.substring(0, strDirectionIdx.indexOf("/")) + "'"
                              + " AND DirectionIdx='" +
                              strDirectionIdx.substring(strDirectionIdx.indexOf("/") + 1
                                                        , strDirectionIdx.length()) + "'";
               blAccItemValidate.query(strWherePart);
               if(blAccItemValidate.getSize()==0){
                 throw new UserException(-98,-2019,"BLAccSubVoucher.NoDutyCreate");
               }

               accItemValidateschema = blAccItemValidate.getArr(0);

               strWherePart = "CenterCode='"+ accItemValidateschema.getCenterCode() +"'"+
                              " AND ArticleCode='"+"XZ"+ accItemValidateschema.getF01() +""+accItemValidateschema.getF05()+"'"+
                              " AND ValidStatus='1'";
               blAccCenterArticle.query(strWherePart);

               if(blAccCenterArticle.getSize()<=0)
               {
                 throw new UserException(-98,-2021,"BLAccSubVoucher.NoDutyCreate");
               }

               String strArticleCode = "XZ"+accSubVoucherschema.getF01()+accSubVoucherschema.getF05();
               //关联核算

               arrItemArticle=new String[5];
               arrItemArticle[0] = itemCode;
               arrItemArticle[1] = strArticleCode;

               setItemArticle(arrItemArticle);

               schemasTemp.add(tempSchema);

             }
             intFlag++;
           }while(intFlag <=1);

           schemas  = schemasTemp;
          } catch(UserException ue){
             throw ue;
          }catch (Exception e) {
              throw e;
          }
    }

    /*
     *调整汇兑损益
     */
    public void adjustExch(String iAccBookType,String iAccBookCode,String iCenterCode,
                           String iBranchCode,String iYearMonth)throws UserException ,Exception
    {
           //结汇币种
       String strBaseCurrency ="";
           //记账本位币
       String strBWB = "CNY";
           //结汇汇率
       double dblExchRate =0L;
           //原币余额
       double dblBalanceSource = 0L;
           //记账金额
       double dblBalanceDest = 0L;
           //换算后金额
       double dblBalance = 0L;
           //误差
       double dblBalanceExch = 0L;

           //摘要
       String strRemark = iYearMonth + "月末调整汇兑损益";
           //查询被调整币种集
       String strWhere = "";
           //未记帐凭证查询条件
       String strWhereCount = " CenterCode='" + iCenterCode + "'"
                              + " AND BranchCode='" + iBranchCode + "'"
                              + " AND AccBookType='" + iAccBookType + "'"
                              + " AND AccBookCode='" + iAccBookCode + "'"
                              + " AND YearMonth='" + iYearMonth + "'"
                              + " AND VoucherFlag!='4' ";

           //生成后的凭证
       AccSubVoucherSchema schema1;
       AccSubVoucherSchema schema2;

       BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
       blAccMainVoucher.query(strWhereCount,0);

       if(blAccMainVoucher.getSize() !=0)
       {
         throw new UserException(-98,-1167,"BLAccSubVoucher.adjustExch","存在未记帐的凭证！");
       }
           //取月开始日期
       String strBeginDate = iYearMonth.substring(0, 4) + "-" + iYearMonth.substring(4, 6) + "-01";
           //取月结束日期
       BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
       String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);
          //查询币种
       strWhere = " AccBookType='" + iAccBookType + "'"
                  + " AND AccBookCode='" + iAccBookCode + "'"
                  + " AND CenterCode='" + iCenterCode + "'"
                  + " AND F26='" + iBranchCode + "'"
                  + " AND YearMonth='" + iYearMonth + "'"
                  + " AND Currency!='CNY' AND Currency!='BWB'"
                  + " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
       BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
       blAccDetailBalance.query(strWhere,0);
       for (int i = 0; i < blAccDetailBalance.getSize(); i++)
       {
               AccDetailBalanceSchema detailSchema = new AccDetailBalanceSchema();
               detailSchema = blAccDetailBalance.getArr(i);
               schema1 = new AccSubVoucherSchema();
               schema2 = new AccSubVoucherSchema();

               //得到结汇币种
               strBaseCurrency = detailSchema.getCurrency();
             //取出结汇汇率
               dblExchRate = PubTools.getExchangeRate(strBaseCurrency,strBWB,strEndDate);
               //取源币种金额
               dblBalanceSource = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceSource()));
               //取目的币种金额
               dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema.getBalanceDest()));
               //结汇金额
               dblBalance = Str.round(dblExchRate * dblBalanceSource,8);
              //结汇金额保留两位
               dblBalance = Str.round(dblBalance,2);
               //求误差
               dblBalanceExch = dblBalance - dblBalanceDest;
               //校验误差值
             if (dblBalanceExch != 0)
             {
                 schema1 = evaluate(detailSchema);
                 schema1.setExchangeRate("" + dblExchRate);
                 schema1.setRemark(strRemark);

                 schema2 = evaluate(detailSchema);
                 schema2.setCurrency(strBWB);
                 schema2.setExchangeRate("1.0000");
                 schema2.setRemark(strRemark);
                 schema2.setItemCode("4303");
                 schema2.setDirectionIdx("00");
                 if(dblBalanceExch > 0)
                 {
                     schema1.setDebitDest("" + dblBalanceExch);
                     schema2.setCreditSource("" + dblBalanceExch);
                     schema2.setCreditDest("" + dblBalanceExch);
                 }
                 else
                 {
                     dblBalanceExch = dblBalanceExch * (-1) ;
                     schema2.setDebitSource("" + dblBalanceExch);
                     schema2.setDebitDest("" + dblBalanceExch);
                     schema1.setCreditDest("" + dblBalanceExch);
                 }
               setArr(schema1);
               setArr(schema2);
              //分别生成关联核算
              createRawArticle(schema1,schema2.getItemCode());
              createRawArticle(schema2,schema1.getItemCode());
             }
       }
          //凭证先排序后生成完整的流水号
          voucherComp("111");
          voucherOrder();
         //分解科目索引
         initItemDetail();
         getItemDetail();
    }
}
