package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccItemArticleBalanceClaimfy;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.schema.AccArticleBalanceSchema;
import com.sylarix.account.schema.AccItemArticleBalanceClaimfySchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.util.HashMap;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher {

    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

    //定义的Schema集合, 在save方法里提交
    private Vector schemas = new Vector();
    private com.sylarix.account.blsvr.BLAccArticleBalance blAccArticleBalance=new com.sylarix.account.blsvr.BLAccArticleBalance();

    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     *  对冲科目余额表中的间接理赔费用，并生成相应的凭证
     *  对冲凭证的摘要为“对冲凭证”
     */
    public String hedgingAccount(DbPool dbpool,
                                 String AccBookType,
                                 String AccBookCode,
                                 String YearMonth,
                                 String BranchCode,
                                 String VoucherDate,
                                 String OperatorCode,
                                 String CenterCode) throws
            UserException, Exception {
        String strWherePart = " Where 1=1 ";
        String strWhereOther = "";
        String strSQL = "";
        String strContent = "凭证对冲成功！";
        String AuxNumber = "";
        String vouchernolist = "";
        int recNum = 0;
        int recNum1 = 0;
        int recNumAcc = 0;
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        try {
            strWhereOther = " Yearmonth in ('" + escapeSql(YearMonth) +
                            "') And Itemcode = '6601' And Balancedest <> 0 And F18 = 'FY02'  and CenterCode='" + escapeSql(CenterCode)+"' and flag is null  " ;

            BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();
            blAccArticleBalance.query(strWhereOther); //根据查询条件取表

            BLAccVoucher blAccVoucher = new BLAccVoucher();
            strWherePart = "CenterCode='" + escapeSql(CenterCode) + "' AND AccBookType='" +
                           escapeSql(AccBookType) + "' AND AccBookCode='" + escapeSql(AccBookCode) +
                           "' AND (AccMonthStat='3' OR AccMonthStat='4' OR AccMonthStat='6') ORDER BY AccMonthStat ASC,YearMonth DESC";
            blAccMonthTrace.query(strWherePart, 0);

            if (blAccMonthTrace.getSize() <= 0) {
            	throw new UserException(-98,
                        -1167,"","当前没有可用的会计期间");
            }

            recNumAcc = blAccArticleBalance.getSize();
            if (recNumAcc == 0) {
                return "核算单位修改[" + CenterCode + "] 无间接理赔费用凭证需要对冲！<br>";
            }

             AccArticleBalanceSchema accArticleBalanceSchema = new
                    AccArticleBalanceSchema();
            String ItemCode = "";
            String Remark = "";
            String Currency = "CNY";
            String ExchangeRate = "1";
            double DebitSource = 0.00;
            double CreditSource = 0.00;
            double DebitDest = 0.00;
            double CreditDest = 0.00;
            double sumDebitSource = 0.00;
            double sumDebitDest = 0.00;

            //凭证
            AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
            AccSubVoucherHisSchema accSubVoucherHisSchema = new AccSubVoucherHisSchema();
            AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema();

            accMainVoucherSchema.setAccBookType(AccBookType);
            accMainVoucherSchema.setAccBookCode(AccBookCode);
            accMainVoucherSchema.setYearMonth(YearMonth); //生成当期的凭证
            accMainVoucherSchema.setCenterCode(CenterCode);
            accMainVoucherSchema.setBranchCode(CenterCode);
            accMainVoucherSchema.setVoucherDate(VoucherDate);
            //凭证日期
            accMainVoucherSchema.setAuxNumber("0");
            accMainVoucherSchema.setOperatorCode(OperatorCode);
            accMainVoucherSchema.setOperatorBranch(BranchCode);
            accMainVoucherSchema.setGenerateWay("2"); //综合类型
            accMainVoucherSchema.setVoucherFlag("1"); //正常凭证
            accMainVoucherSchema.setFlag("8A"); //凭证对冲
            accMainVoucherSchema.setVoucherDate(VoucherDate);


            // Characters 5-6 of the year-month pick the voucher type: "JS" gives type 7, anything
            // else gives type 1. YearMonth must be at least 6 characters long, or substring throws
            // StringIndexOutOfBoundsException before any voucher is built.
            if(YearMonth.trim().substring(4,6).equals("JS")){
               accMainVoucherSchema.setVoucherType("7");
            }
            else{
               accMainVoucherSchema.setVoucherType("1");		//凭证类型:正常报账凭证
            }

            for (int i = 0; i < recNumAcc; i++) {
                DBAccArticleBalance dbAccArticleBalance = new
                        DBAccArticleBalance();
                DebitSource = 0.00;
                CreditSource = 0.00;
                DebitDest = 0.00;
                CreditDest = 0.00;

                if (blAccArticleBalance.getSize() > 0) {
                	boolean strFlag = false;
                    accArticleBalanceSchema = blAccArticleBalance.getArr(i);
                    String strXZ = accArticleBalanceSchema.getF05();
                    String strZC = accArticleBalanceSchema.getF12();
                    // F05 must be at least 6 characters long; a shorter or null F05 throws here
                    // and aborts the whole hedging run.
                    String strKR = strXZ.substring(2,4);//险种
                    String strOthercom = strXZ.substring(4,6);//分摊机构

                    DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();
                    // Only rows for which the claim-fee lookup returns true get a hedging line.
                    // The balance row is written back on every pass whether or not a line was
                    // added.
                    strFlag=dbAccItemArticleBalanceClaimfy.getJJItemData(CenterCode,YearMonth,strXZ,strZC);

                    Remark =	"对冲凭证";

                    AccSubVoucherSchema accsubVoucherSchemah = new AccSubVoucherSchema();

                   accsubVoucherSchemah.setYearMonth(YearMonth);
                   accsubVoucherSchemah.setFlag("4");  // 对冲
                   accsubVoucherSchemah.setItemCode(accArticleBalanceSchema.getItemCode().substring(0,4));
                   accsubVoucherSchemah.setRemark(Remark);
                   // The balance is negated rather than taken as an absolute value, so the line
                   // lands on the debit side with the opposite sign. For example, a BalanceSource
                   // of 1200.50 gives DebitSource -1200.50 and CreditSource 0. A non-numeric
                   // balance throws NumberFormatException.
                   if (Double.parseDouble(accArticleBalanceSchema.
                                   getBalanceSource()) != 0) {
                      	DebitSource = -Double.parseDouble(accArticleBalanceSchema.
                               getBalanceSource());		//借或贷，不要绝对值
                   }

                   if (Double.parseDouble(accArticleBalanceSchema.getBalanceDest()) !=
                           0) {
                       DebitDest = -Double.parseDouble(accArticleBalanceSchema.
                               getBalanceDest());      //借或贷，不要绝对值

                   }

                      accsubVoucherSchemah.setDebitSource(String.
                                valueOf(DebitSource));
                      accsubVoucherSchemah.setCreditSource(String.
                                valueOf(CreditSource));
                      accsubVoucherSchemah.setCreditDest(String.valueOf(CreditDest));
                      accsubVoucherSchemah.setDebitDest(String.valueOf(DebitDest));


                   // The suffix follows the balance-row index, not the count of lines actually
                   // added. Rows skipped by strFlag therefore leave gaps, such as 1, 3, 4.
                   accsubVoucherSchemah.setSuffixNo(String.valueOf(i+1));
                   accsubVoucherSchemah.setAccBookType(accArticleBalanceSchema.getAccBookType());
                   accsubVoucherSchemah.setAccBookCode(accArticleBalanceSchema.getAccBookCode());
                   accsubVoucherSchemah.setCenterCode(accArticleBalanceSchema.getCenterCode());
                   accsubVoucherSchemah.setCurrency(accArticleBalanceSchema.getCurrency());
                   // DirectionIdx keeps only the text after its first 5 characters, which is the
                   // item-direction part; a value shorter than 5 characters throws.
                   accsubVoucherSchemah.setDirectionIdx(accArticleBalanceSchema.getDirectionIdx().substring(5));//只有科目方向
                   accsubVoucherSchemah.setDirectionOther(accArticleBalanceSchema.getDirectionOther());

                   accsubVoucherSchemah.setF01(accArticleBalanceSchema.getF01());
                   accsubVoucherSchemah.setF02(accArticleBalanceSchema.getF02());
                   accsubVoucherSchemah.setF03(accArticleBalanceSchema.getF03());
                   accsubVoucherSchemah.setF04(accArticleBalanceSchema.getF04());
                   accsubVoucherSchemah.setF05(accArticleBalanceSchema.getF05());
                   accsubVoucherSchemah.setF06(accArticleBalanceSchema.getF06());
                   accsubVoucherSchemah.setF07(accArticleBalanceSchema.getF07());
                   accsubVoucherSchemah.setF08(accArticleBalanceSchema.getF08());
                   accsubVoucherSchemah.setF09(accArticleBalanceSchema.getF09());
                   accsubVoucherSchemah.setF10(accArticleBalanceSchema.getF10());
                   accsubVoucherSchemah.setF12(accArticleBalanceSchema.getF12());
                   accsubVoucherSchemah.setF15(accArticleBalanceSchema.getF15());
                   accsubVoucherSchemah.setF18(accArticleBalanceSchema.getF18());
                   accsubVoucherSchemah.setF26(accArticleBalanceSchema.getF26());
                   accsubVoucherSchemah.setF30(accArticleBalanceSchema.getF30());
                   accsubVoucherSchemah.setF29(accArticleBalanceSchema.getF29());
                   accsubVoucherSchemah.setF28(accArticleBalanceSchema.getF28());

                   if (strFlag) {
                       blAccVoucher.getBLAccSubVoucher().setArr(accsubVoucherSchemah);
                   }

                }

                //回写科目余额记录
                  dbAccArticleBalance.setSchema(accArticleBalanceSchema);
                  // The schema is written back as it was read, and nothing on it is changed in
                  // this loop. If the balance query returned no rows the loop never runs, because
                  // of the early return above.
                  dbAccArticleBalance.update(dbpool);


            }


             // The main voucher is registered only when at least one hedging line passed the
             // strFlag check. If none did but claim-fee lines are added below, this check does not
             // register a main voucher for them.
             if (blAccVoucher.getBLAccSubVoucher().getSize() >= 1) {
                  blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
             }


            //取3城理赔费用
             DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();

             // CenterCode must be at least 10 characters long. Characters 7-10 equal to "0000"
             // mark a provincial-level centre, which also pulls the provincial head-office rows
             // built from the first 6 characters plus "9900".
             String accFlag = CenterCode.substring(6,10);
             // This writes diagnostic output to standard output, not to the class logger.
             System.out.println("--------accFlag--------111111---"+accFlag);
             String strComcode = "";
             if("0000".equals(accFlag)){
            	 //获取该机构本身性质标志为40，41，42，43，44的数据，以及其省本部性质标志为42，44的数据
            	 strComcode = " and ((sharecomcode in ('"+escapeSql(CenterCode)+"') and flag in ('40','41','42','43','44')) or  ( sharecomcode in ('"+escapeSql(CenterCode.substring(0,6))+"9900') and flag in ('42','44')))";
             }else{
            	//获取该机构本身性质标志为40，41，43的数据
            	 strComcode = "  and sharecomcode in ('"+escapeSql(CenterCode)+"') and flag in ('40','41','43')";
             }
             String iWherePart = " itemcode ='6601'  and itemkind in ('99') and yearmonth= '"+escapeSql(YearMonth)+"'";
             String strSqlStatement = " SELECT * FROM AccItemArticleBalanceClaimfy WHERE "+iWherePart + strComcode;
             // This local Vector hides the instance field of the same name.
             Vector schemas = dbAccItemArticleBalanceClaimfy.findByConditions(strSqlStatement);
             AccItemArticleBalanceClaimfySchema acctemArticleBalanceClaimfySchema = null;
             for(int i=0;i<schemas.size();i++){
            	 acctemArticleBalanceClaimfySchema = (AccItemArticleBalanceClaimfySchema)schemas.get(i);
            	 //生成凭证
                  accSubVoucherSchema = new AccSubVoucherSchema();
                  accSubVoucherSchema.setFlag("3");
                  accSubVoucherSchema.setAccBookType(AccBookType);
                  accSubVoucherSchema.setAccBookCode(BranchCode);

                  accSubVoucherSchema.setCenterCode(CenterCode);
                  // recNum1 is never changed and stays 0, so these suffixes restart at 1. They
                  // repeat the numbers already used by the hedging lines above.
                  accSubVoucherSchema.setSuffixNo(String.valueOf(
                          recNum1 + i + 1));
                  accSubVoucherSchema.setYearMonth(acctemArticleBalanceClaimfySchema.getYearMonth());
                  accSubVoucherSchema.setItemCode(acctemArticleBalanceClaimfySchema.getItemCode());
                  accSubVoucherSchema.setF04(""+acctemArticleBalanceClaimfySchema.getSkindNo());
                  accSubVoucherSchema.setF05("XZ"+acctemArticleBalanceClaimfySchema.getRiskCode());
                  accSubVoucherSchema.setF06(acctemArticleBalanceClaimfySchema.getFlag());
                  accSubVoucherSchema.setF12(acctemArticleBalanceClaimfySchema.getArticleCode12());
                  accSubVoucherSchema.setF18("FY02");
                  accSubVoucherSchema.setF26(CenterCode);
                  //判断该机构是省级还是地市级，省级取成本编码文件代码，地市级取"BM"+机构
                  BLPrpDcompany blPrpDcompany_old = new BLPrpDcompany();
                    blPrpDcompany_old.query(dbpool,
                    		" comcode = '" + escapeSql(accSubVoucherSchema.getCenterCode()) + "'", 0);
  			  // This assumes the company query finds the centre; if no row matches, getArr(0)
  			  // fails.
  			  String intlevel = blPrpDcompany_old.getArr(0).getComLevel();
                  // && binds tighter than ||. The centre is treated as provincial when it is
                  // "0000000000", or when it is level 2 and does not start with "0088", or when it
                  // is "3477000000".
                  if("0000000000".equals(accSubVoucherSchema.getCenterCode()) || "2".equals(intlevel) && !"0088".equals(accSubVoucherSchema.getCenterCode().substring(0,4)) || "3477000000".equals(accSubVoucherSchema.getCenterCode())){
                	  //省级
                	  accSubVoucherSchema.setF28(acctemArticleBalanceClaimfySchema.getArticleCode());
                  }else{
                	  //地市级
                	  accSubVoucherSchema.setF28("BM"+acctemArticleBalanceClaimfySchema.getComCode());
                  }

                  accSubVoucherSchema.setF02(acctemArticleBalanceClaimfySchema.getCenterCode());
                  accSubVoucherSchema.setDirectionIdx(acctemArticleBalanceClaimfySchema.getDirectionidx().substring(5));//只有科目方向
                  accSubVoucherSchema.setDirectionOther(accSubVoucherSchema.getF28()+"/"+accSubVoucherSchema.getF18() + "/" + accSubVoucherSchema.getF05()+"/"+accSubVoucherSchema.getF12() + "/");
                  accSubVoucherSchema.setRemark("从["+CenterCode+"]分摊的间接理赔费用");
                  accSubVoucherSchema.setCurrency(Currency); //币别
                  accSubVoucherSchema.setExchangeRate(ExchangeRate); //汇率
                  // BalanceDest3 is used for both source and destination amounts, because currency
                  // is fixed to CNY at exchange rate 1.
                  accSubVoucherSchema.setDebitDest(acctemArticleBalanceClaimfySchema.getBalanceDest3() );
                  accSubVoucherSchema.setDebitSource(acctemArticleBalanceClaimfySchema.getBalanceDest3()); //借方

                  // sumDebitSource and sumDebitDest are accumulated but never read later in this
                  // method.
                  if (Double.parseDouble(accSubVoucherSchema.getDebitSource()) != 0) {
                      sumDebitSource += Double.parseDouble(accSubVoucherSchema.
                              getDebitSource());
                  }

                  if (Double.parseDouble(accSubVoucherSchema.getDebitDest()) !=
                   0) {
                   sumDebitDest += Double.parseDouble(accSubVoucherSchema.
                           getDebitDest());
                  }

                  accSubVoucherSchema.setVoucherDate(VoucherDate);

                  blAccVoucher.getBLAccSubVoucher().setArr(
                          accSubVoucherSchema);
            	 
             }
            
             
           //没有凭证时直接返回
            if(blAccVoucher.getBLAccSubVoucher().getSize() == 0){
            	return "核算单位修改[" + CenterCode + "] 无间接理赔费用凭证需要对冲！<br>";
            }
            // All rows are saved through one helper instance. The voucher number shown afterwards
            // comes from the first sub-voucher.
            blAccVoucher.save();
            String VoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).
                    getVoucherNo();
            strContent += "核算单位:[" + CenterCode + "]凭证号：" + VoucherNo + "对冲成功<br>";


            return strContent;

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }


    /**
     * 按所选条件计提间接理赔费用凭证，在自建的事务中执行
     */
    public void countClaimFee(String iAccBookType, String iAccBookCode,
                              String iYearMonth, String iCenterCode,
                              String iBeginCode, String iEndCode,
                              String iGenerateWay, String iGeneCode,
                              String iGeneBranch, String iGeneDate,
                              String iOperatorCenterCode) throws
            UserException, Exception {

        // This overload owns its connection: it opens it, commits only when every step succeeds,
        // rolls back on any exception, and always closes it.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            this.countClaimFee(dbpool, iAccBookType, iAccBookCode, iYearMonth,
                         iCenterCode, iBeginCode, iEndCode, iGenerateWay,
                         iGeneCode, iGeneBranch, iGeneDate,
                         iOperatorCenterCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error(
                    "count(String, String, String, String, String, String, String, String, String, String, String)",
                    ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error(
                    "count(String, String, String, String, String, String, String, String, String, String, String)",
                    e);
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 按所选条件计提间接理赔费用凭证，使用给定的数据库连接
     */
    public void countClaimFee(DbPool dbpool, String iAccBookType,
                              String iAccBookCode, String iYearMonth,
                              String iCenterCode, String iBeginCode,
                              String iEndCode, String iGenerateWay,
                              String iGeneCode, String iGeneBranch,
                              String  iGeneDate,
                              String iOperatorCenterCode) throws
            UserException, Exception {
        //用来筛选条件
        String strWherePartTemp = "";
        //最终条件
        String strWherePart = "";
        int count = 0;

        // This base filter on book type, book code and centre is shared by the period checks and
        // the voucher filter.
        strWherePartTemp = " AccBookType='" + escapeSql(iAccBookType) + "' AND AccBookCode='"
                           + escapeSql(iAccBookCode) + "' AND CenterCode='" +escapeSql(iCenterCode) + "' ";

        //补上年月及生成方式的条件
        String strWherePartTemp1 = strWherePartTemp + " AND YearMonth='" +
                                   escapeSql(iYearMonth) + "' ";
        // An empty generate-way means every way except 6. A null value throws NullPointerException
        // here.
        if (!iGenerateWay.equals("")) {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        } else {
            strWherePartTemp1 += " AND GenerateWay!='6' "; //排除其他类型
        }

        try {

            //首先判断是否有正在封帐的月度
            strWherePart = strWherePartTemp + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

            blAccMonthTrace.query(dbpool, strWherePart, 0);

            if (blAccMonthTrace.getSize() > 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
            		"有正在封帐的月度，不可以记帐");
            }

            //其次判断年度月份是否正确
            strWherePart = strWherePartTemp +
                           " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);

            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "年度错误");
            }
            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth();
            if (!yearMonth.equals(iYearMonth)) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "可记帐的会计期间为：" + yearMonth);
            }

            strWherePart = "";
            BLAccSynConst blAccSynConst = new BLAccSynConst();

            // The voucher-number range is applied only when both ends are non-blank; otherwise all
            // matching vouchers are counted.
            if (iBeginCode.trim().length() != 0 && iEndCode.trim().length() != 0) {
                strWherePart = strWherePartTemp1 + " AND VoucherNo BETWEEN '" +
                               escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) +
                               "' AND VoucherFlag='3' and  flag='8A' ";
            } else {
                strWherePart = strWherePartTemp1 +
                               " AND VoucherFlag='3'  and  flag='8A' ";
            }

            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();

            count = dbAccMainVoucher.getCount(dbpool, strWherePart);

            if (count == 0) {
                throw new UserException(-98,
                                        -1167,
                                        "",
                                        "无可记帐的凭证");
            }

            String batchSwitch = "";
            boolean flag = false;
            // batchSwitch is the empty string, so flag stays false and the fee calculation below
            // always runs.
            if (batchSwitch.length() >= 5) {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }
            if (! (flag && Integer.parseInt(batchSwitch) == 1)) {


                // Two calculation paths depend on the centre. One computes indirect fees into a
                // map and passes that map, together with the item chosen for the head office
                // "0000000000" or for other centres, to countVoucher3. The other calls
                // countVoucherJJ.
                if (isJJCenterCode(dbpool,
                                   iCenterCode)) { //三城
                    String iWLItem = "";
                    if ("0000000000".equals(iCenterCode)) {
                        iWLItem = getWLItem(dbpool,
                                            "account",
                                            "XTWLITEM");
                    } else {
                        iWLItem = getWLItem(dbpool,
                                            "account",
                                            "FZWLITEM");
                    }
                    HashMap hashMap = countVoucherIndirectFee(dbpool,
                            iAccBookType, iAccBookCode, iYearMonth,
                            iCenterCode,
                            iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                            iGeneBranch, iGeneDate, iWLItem);
                    countVoucher3(dbpool, iAccBookType, iAccBookCode,
                                  iYearMonth, iCenterCode,
                                  iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                                  iGeneBranch, iGeneDate, hashMap, iWLItem);
                } else {
                    countVoucherJJ(dbpool, iAccBookType, iAccBookCode,
                                   iYearMonth, iCenterCode,
                                   iBeginCode, iEndCode, iGenerateWay, iGeneCode,
                                   iGeneBranch, iGeneDate);
                }

            }

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }



}
