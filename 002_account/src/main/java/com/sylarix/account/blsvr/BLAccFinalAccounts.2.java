package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccSumBalance;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.sql.SQLException;

public class BLAccFinalAccounts {
  /**
   * 表BLAccDetailBalTemp分表结转到表BLAccDetailBalance
   */
  public void justDetailBalance(DbPool dbpool,String strAccBookType, String strAccBookCode,
                                String strCenterCode,String strStartYearMonth,
                                String strEndYearMonth,String strYearMonthJS,
                                String strSessionId)
                                throws UserException,SQLException,Exception{
    String strWherePart = "";
    String strWherePartMontrace = "";
    int iCount = 0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();
    AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
    BLAccMonthTrace blAccMonthTrace = null;
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      // With no temp rows for the session, nothing is written.
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //保存本次辅助信息
          accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);
          // Only items whose trimmed code starts with a character below '5' are carried forward,
          // and code "4103" is always skipped. An empty item code makes charAt(0) throw
          // StringIndexOutOfBoundsException.
          if( accDetailBalTempSchema.getItemCode().trim().charAt(0)<'5' &&
              !accDetailBalTempSchema.getItemCode().trim().equals("4103")) {
            //对每一会计月进行循环
            for(j=Integer.parseInt(strStartYearMonth);
                j<=Integer.parseInt(strEndYearMonth);
                j++) {
              //将上期的帐户合并到下一期的帐户
              //判断是否存在 AccBookType,AccBookCode,CenterCode,YearMonth,ItemCode,DirectionIdx,
              //Currency属性相同的记录
              //如果有,则将属性BalanceDest与BalanceSource的值加到表中对应属性的值
              //否则向表AccDetailBalance中插入一条记录
              //判断表BLAccMonthTrace中是否存在记录
              strWherePartMontrace = " AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "' And AccMonthStat not in ('5','6','7','0','2')";
              // A fresh trace query runs for every temp row and every month. Cost grows with rows
              // multiplied by months.
              blAccMonthTrace=new BLAccMonthTrace();
              blAccMonthTrace.query(dbpool,strWherePartMontrace,0);
              //根据条件查询取得记录集BLAccDetailBalance
              BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
              // This reuses strWherePartMontrace for the balance-table filter. The trace query
              // above has already run, so overwriting it here is harmless.
              strWherePartMontrace = "  CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "'";
              blAccDetailBalance.query(dbpool,strWherePartMontrace);

              // A month is written only when its trace row is in an allowed state (not 5, 6, 7, 0
              // or 2). The center must also already have detail balance rows for that month.
              // Otherwise the month is skipped silently.
              if(blAccMonthTrace.getSize()>0 && blAccDetailBalance.getSize()!=0) {
                //判断是否存在 AccBookType,AccBookCode,CenterCode,YearMonth,ItemCode,DirectionIdx,Currency相同的记录
                dbAccDetailBalance = new DBAccDetailBalance();
                // The match key includes F26 from the temp row, so rows differing only in F26 are
                // kept apart.
                iCount = dbAccDetailBalance.getInfo(
                              dbpool,strCenterCode,
                              strAccBookType,strAccBookCode,
                              "" + j,accDetailBalTempSchema.getItemCode(),
                              accDetailBalTempSchema.getDirectionIdx(),
                              accDetailBalTempSchema.getCurrency(),
                              accDetailBalTempSchema.getF26());

                // A return of 0 from getInfo means a matching row was loaded, so the branch below
                // adds to it. Any other value means no match, and a new row is built.
                if(iCount==0) {
                  //如果存在则累加
                  dbAccDetailBalance.setBalanceDest("" +
                    (Double.parseDouble(dbAccDetailBalance.getBalanceDest()) +
                     Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                  dbAccDetailBalance.setBalanceSource("" +
                    (Double.parseDouble(dbAccDetailBalance.getBalanceSource()) +
                     Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                  //更新记录
                  dbAccDetailBalance.update(dbpool);
                } else {
                  //如果不存在则新增记录
                  dbAccDetailBalance = new DBAccDetailBalance();
                  dbAccDetailBalance.setAccBookType(accDetailBalTempSchema.getAccBookType());
                  dbAccDetailBalance.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                  dbAccDetailBalance.setCenterCode(accDetailBalTempSchema.getCenterCode());
                  dbAccDetailBalance.setCurrency(accDetailBalTempSchema.getCurrency());
                  dbAccDetailBalance.setYearMonth("" + j);
                  dbAccDetailBalance.setItemCode(accDetailBalTempSchema.getItemCode());
                  dbAccDetailBalance.setDirectionIdx(accDetailBalTempSchema.getDirectionIdx());
                  dbAccDetailBalance.setDirecitonOther(accDetailBalTempSchema.getDirectionOther());
                  dbAccDetailBalance.setF01(accDetailBalTempSchema.getF01());
                  dbAccDetailBalance.setF02(accDetailBalTempSchema.getF02());
                  dbAccDetailBalance.setF03(accDetailBalTempSchema.getF03());
                  dbAccDetailBalance.setF04(accDetailBalTempSchema.getF04());
                  dbAccDetailBalance.setF05(accDetailBalTempSchema.getF05());
                  dbAccDetailBalance.setF06(accDetailBalTempSchema.getF06());
                  dbAccDetailBalance.setF07(accDetailBalTempSchema.getF07());
                  dbAccDetailBalance.setF08(accDetailBalTempSchema.getF08());
                  dbAccDetailBalance.setF09(accDetailBalTempSchema.getF09());
                  dbAccDetailBalance.setF10(accDetailBalTempSchema.getF10());
                  dbAccDetailBalance.setF11(accDetailBalTempSchema.getF11());
                  dbAccDetailBalance.setF12(accDetailBalTempSchema.getF12());
                  dbAccDetailBalance.setF13(accDetailBalTempSchema.getF13());
                  dbAccDetailBalance.setF14(accDetailBalTempSchema.getF14());
                  dbAccDetailBalance.setF15(accDetailBalTempSchema.getF15());
                  dbAccDetailBalance.setF16(accDetailBalTempSchema.getF16());
                  dbAccDetailBalance.setF17(accDetailBalTempSchema.getF17());
                  dbAccDetailBalance.setF18(accDetailBalTempSchema.getF18());
                  dbAccDetailBalance.setF19(accDetailBalTempSchema.getF19());
                  dbAccDetailBalance.setF20(accDetailBalTempSchema.getF20());
                  dbAccDetailBalance.setF21(accDetailBalTempSchema.getF21());
                  dbAccDetailBalance.setF22(accDetailBalTempSchema.getF22());
                  dbAccDetailBalance.setF23(accDetailBalTempSchema.getF23());
                  dbAccDetailBalance.setF24(accDetailBalTempSchema.getF24());
                  dbAccDetailBalance.setF25(accDetailBalTempSchema.getF25());
                  dbAccDetailBalance.setF26(accDetailBalTempSchema.getF26());
                  dbAccDetailBalance.setF27(accDetailBalTempSchema.getF27());
                  dbAccDetailBalance.setF28(accDetailBalTempSchema.getF28());
                  dbAccDetailBalance.setF29(accDetailBalTempSchema.getF29());
                  dbAccDetailBalance.setF30(accDetailBalTempSchema.getF30());

                  // A new row starts with zero debit and credit for the month, quarter and year.
                  // Only the balances carried from the temp row are non-zero.
                  dbAccDetailBalance.setDebitDest("0");
                  dbAccDetailBalance.setDebitDestQuarter("0");
                  dbAccDetailBalance.setDebitDestYear("0");
                  dbAccDetailBalance.setCreditDest("0");
                  dbAccDetailBalance.setCreditDestQuarter("0");
                  dbAccDetailBalance.setCreditDestYear("0");
                  dbAccDetailBalance.setDebitSource("0");
                  dbAccDetailBalance.setDebitSourceQuarter("0");
                  dbAccDetailBalance.setDebitSourceYear("0");
                  dbAccDetailBalance.setCreditSource("0");
                  dbAccDetailBalance.setCreditSourceQuarte("0");
                  dbAccDetailBalance.setCreditSourceYear("0");

                  dbAccDetailBalance.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                  dbAccDetailBalance.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                  //插入记录
                  dbAccDetailBalance.insert(dbpool);
                }
              }
            }
          }
        }
      }
    } catch(UserException ue) {
      // Exceptions are rethrown unchanged. Anything already updated or inserted is kept or undone
      // only according to the transaction state of dbpool.
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 逐条处理表BLAccDetailBalTemp的辅助信息,按开始年月是否为结转期分别处理明细余额
   */
  public void justDetailBalTrace(DbPool dbpool,String strAccBookType, String strAccBookCode,
                                 String strCenterCode,String strStartYearMonth,
                                 String strEndYearMonth,String strYearMonthJS,
                                 String strSessionId)
                                 throws UserException,SQLException,Exception{
    String strWherePart = "";
    int i = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      // The JS test is the same for every row, so all rows of one call take the same branch.
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          // 开始年月的月份部分为JS时按结转期处理
          if(strStartYearMonth.trim().substring(4,6).equals("JS")) {
            justAccDetailBalJS(dbpool,blAccDetailBalTemp,
                               strCenterCode, strAccBookType,
                               strAccBookCode, strYearMonthJS, i);
          }else {
            justAccDetailBalAfterJS(dbpool,blAccDetailBalTemp,
                                    strStartYearMonth,
                                    strEndYearMonth,
                                    strAccBookType,
                                    strAccBookCode,
                                    strCenterCode, i);
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 表BLAccDetailBalTemp分表结转到表BLAccSumBalance
   */
  public void justSumBalance(DbPool dbpool,String strAccBookType, String strAccBookCode,
                             String strCenterCode,String strStartYearMonth,
                             String strEndYearMonth,String strYearMonthJS,
                             String strSessionId)
                             throws UserException,SQLException,Exception{
    String strWherePart = "";
    String strWherePartMontrace = "";
    String strDirectionTmp = "";
    String strDirectionIdxTmp = "";
    boolean blFlag = false;
    int iAddress = 0;
    int iCount = 0;
    int iCount1=0;
    int i = 0;
    int j = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();
    DBAccSumBalance dbAccSumBalance = new DBAccSumBalance();
    // A second holder is kept for the kind "2" opening-balance row, so the kind "3" row loaded
    // above is not overwritten.
    DBAccSumBalance dbAccSumBalance1 = new DBAccSumBalance();
    AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
    BLAccMonthTrace blAccMonthTrace = null;
    try{
      //首先取得表BLAccDetailBalTemp辅助信息,结转年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //保存本次辅助信息
          accDetailBalTempSchema = blAccDetailBalTemp.getArr(i);
          if( accDetailBalTempSchema.getItemCode().trim().charAt(0)<'5' &&
             !accDetailBalTempSchema.getItemCode().trim().equals("4103")) {
            //对每一会计月进行循环
            for(j=Integer.parseInt(strStartYearMonth);
                j<=Integer.parseInt(strEndYearMonth);
                j++) {
              //将上期的帐户合并到下一期的帐户
              blFlag = false;
              //判断表BLAccMonthTrace中是否存在记录
              strWherePartMontrace = " AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "' And AccMonthStat not in ('5','6','7','0','2')";
              blAccMonthTrace=new BLAccMonthTrace();
              blAccMonthTrace.query(dbpool,strWherePartMontrace,0);

              //根据条件查询取得记录集BLAccSumBalance
              BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
              strWherePartMontrace = "  CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                                     " And YearMonth='" + j + "'";
              blAccSumBalance.query(dbpool,strWherePartMontrace);

              if(blAccMonthTrace.getSize()>0 && blAccSumBalance.getSize()!=0) {
                //判断是否存在 BookType,AccBookCode,CenterCode,YearMonth,
                //ItemCode,DirectionIdx,Currency相同的记录
                dbAccSumBalance = new DBAccSumBalance();
                dbAccSumBalance1 = new DBAccSumBalance();
                // "00" is treated the same as an empty direction. Both end up querying and writing
                // DirectionIdx "00", the top summary level.
                strDirectionTmp = accDetailBalTempSchema.getDirectionIdx().trim();
                if(strDirectionTmp.equals("00"))strDirectionTmp = "";
                //逐级去掉辅助核算方向的最后一段,直至为空
                while(!blFlag) {
                  if(strDirectionTmp.equals("")) {
                    strDirectionIdxTmp = "00";
                  }else {
                    strDirectionIdxTmp = strDirectionTmp;
                  }
                  // BalanceKind "3" selects the running period balance. The January block below
                  // uses "2".
                  iCount = dbAccSumBalance.getInfo(
                               dbpool,strCenterCode,
                               strAccBookType,strAccBookCode,
                               "" + j,accDetailBalTempSchema.getItemCode(),
                               strDirectionIdxTmp,"3",
                               accDetailBalTempSchema.getCurrency());
                  if(iCount==0) {
                    //如果存在则累加
                    dbAccSumBalance.setBalanceDest("" +
                      (Double.parseDouble(dbAccSumBalance.getBalanceDest()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                    dbAccSumBalance.setBalanceSource("" +
                      (Double.parseDouble(dbAccSumBalance.getBalanceSource()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                    //更新记录
                    dbAccSumBalance.update(dbpool);
                  } else {
                    //否则新增记录
                    dbAccSumBalance = new DBAccSumBalance();
                    dbAccSumBalance.setAccBookType(accDetailBalTempSchema.getAccBookType());
                    dbAccSumBalance.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                    dbAccSumBalance.setCenterCode(accDetailBalTempSchema.getCenterCode());
                    dbAccSumBalance.setCurrency(accDetailBalTempSchema.getCurrency());
                    dbAccSumBalance.setYearMonth("" + j);
                    dbAccSumBalance.setItemCode(accDetailBalTempSchema.getItemCode());
                    dbAccSumBalance.setDirectionIdx(strDirectionIdxTmp);
                    dbAccSumBalance.setBalanceKind("3");
                    dbAccSumBalance.setDebitDest("0");
                    dbAccSumBalance.setDebitDestQuarter("0");
                    dbAccSumBalance.setDebitDestYear("0");
                    dbAccSumBalance.setCreditDest("0");
                    dbAccSumBalance.setCreditDestQuarter("0");
                    dbAccSumBalance.setCreditDestYear("0");
                    dbAccSumBalance.setDebitSource("0");
                    dbAccSumBalance.setDebitSourceQuarter("0");
                    dbAccSumBalance.setDebitSourceYear("0");
                    dbAccSumBalance.setCreditSource("0");
                    dbAccSumBalance.setCreditSourceQuarte("0");
                    dbAccSumBalance.setCreditSourceYear("0");
                    // The zero balances are overwritten at once by the temp row's balances.
                    dbAccSumBalance.setBalanceDest("0");
                    dbAccSumBalance.setBalanceSource("0");
                    dbAccSumBalance.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                    dbAccSumBalance.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                    //插入记录
                    dbAccSumBalance.insert(dbpool);
                  }
                  // 保存年初数据
                  String strCurrentYearMonth = ""+j;
                  // In January the same amount is also stored under BalanceKind "2", which holds
                  // the opening balance of the year. This relies on j having at least six digits,
                  // with the month in positions 4 to 5.
                  if("01".equals(strCurrentYearMonth.substring(4,6))){
                    iCount1 = dbAccSumBalance1.getInfo(dbpool,strCenterCode,strAccBookType, strAccBookCode, "" +
                                                    j, accDetailBalTempSchema.
                                                    getItemCode(),
                                                    strDirectionIdxTmp, "2",
                                                    accDetailBalTempSchema.
                                                    getCurrency());
                    // As above, 0 means the kind "2" row was found and its balances are added to.
                    if(iCount1==0) {
                    //如果存在则累加
                    dbAccSumBalance1.setBalanceDest("" +
                      (Double.parseDouble(dbAccSumBalance1.getBalanceDest()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceDest())));
                    dbAccSumBalance1.setBalanceSource("" +
                      (Double.parseDouble(dbAccSumBalance1.getBalanceSource()) +
                       Double.parseDouble(accDetailBalTempSchema.getBalanceSource())));
                    //更新记录
                    dbAccSumBalance1.update(dbpool);
                  } else {
                    //否则新增记录
                    dbAccSumBalance = new DBAccSumBalance();
                    dbAccSumBalance1.setAccBookType(accDetailBalTempSchema.getAccBookType());
                    dbAccSumBalance1.setAccBookCode(accDetailBalTempSchema.getAccBookCode());
                    dbAccSumBalance1.setCenterCode(accDetailBalTempSchema.getCenterCode());
                    dbAccSumBalance1.setCurrency(accDetailBalTempSchema.getCurrency());
                    dbAccSumBalance1.setYearMonth("" + j);
                    dbAccSumBalance1.setItemCode(accDetailBalTempSchema.getItemCode());
                    dbAccSumBalance1.setDirectionIdx(strDirectionIdxTmp);
                    dbAccSumBalance1.setBalanceKind("2");
                    dbAccSumBalance1.setDebitDest("0");
                    dbAccSumBalance1.setDebitDestQuarter("0");
                    dbAccSumBalance1.setDebitDestYear("0");
                    dbAccSumBalance1.setCreditDest("0");
                    dbAccSumBalance1.setCreditDestQuarter("0");
                    dbAccSumBalance1.setCreditDestYear("0");
                    dbAccSumBalance1.setDebitSource("0");
                    dbAccSumBalance1.setDebitSourceQuarter("0");
                    dbAccSumBalance1.setDebitSourceYear("0");
                    dbAccSumBalance1.setCreditSource("0");
                    dbAccSumBalance1.setCreditSourceQuarte("0");
                    dbAccSumBalance1.setCreditSourceYear("0");
                    dbAccSumBalance1.setBalanceDest("0");
                    dbAccSumBalance1.setBalanceSource("0");
                    dbAccSumBalance1.setBalanceDest(accDetailBalTempSchema.getBalanceDest());
                    dbAccSumBalance1.setBalanceSource(accDetailBalTempSchema.getBalanceSource());
                    //插入记录
                    dbAccSumBalance1.insert(dbpool);
                  }
                }
                // The loop ends only after the pass that used "00". Any non-empty direction
                // therefore always goes on to at least one shorter level.
                if(strDirectionTmp.trim().equals("")) {
                  blFlag = true;
                }else {
                  iAddress = 0;
                  iCount = 0;
                  // This counts the '/' characters so the cut can keep everything up to the
                  // second-to-last separator. With fewer than two separators, the direction
                  // becomes empty and the next pass uses "00".
                  for(;iAddress<strDirectionTmp.length();iAddress++) {
                    if(strDirectionTmp.charAt(iAddress) == '/')iCount++;
                  }
                  if(--iCount>0) {
                    //取字符串strDirectionTmp中第iCount个字符'/'的坐标
                    iAddress = Str.getPos(strDirectionTmp,"/",iCount);
                    strDirectionTmp = strDirectionTmp.substring(0,iAddress+1);
                  }else {
                    strDirectionTmp = "";
                  }
                }
                }
              }
            }
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }
  }

  /**
   * 逐条处理表BLAccDetailBalTemp的辅助信息,按开始年月是否为结转期分别处理汇总余额
   */
  public void justSumBalTrace(DbPool dbpool,String strAccBookType, String strAccBookCode,
                              String strCenterCode,String strStartYearMonth,
                              String strEndYearMonth,String strYearMonthJS,
                              String strSessionId)
                              throws UserException,SQLException,Exception{
    String strWherePart = "";
    int i = 0;
    BLAccDetailBalTemp blAccDetailBalTemp = new BLAccDetailBalTemp();

    try{
      //取得表BLAccDetailBalTemp辅助信息年月为本年去年
      strWherePart = "AccBookType='" + quoteLiteral(strAccBookType.trim()) + "'" +
                     " And AccBookCode='" + quoteLiteral(strAccBookCode.trim()) + "'" +
                     " And CenterCode='" + quoteLiteral(strCenterCode.trim()) + "'" +
                     " And YearMonth='" + quoteLiteral(strYearMonthJS.trim()) + "'" +
                     " And SessionId='" + quoteLiteral(strSessionId.trim()) + "'";
      //根据条件查询取得记录集
      blAccDetailBalTemp.query(dbpool,strWherePart,0);
      if(blAccDetailBalTemp.getSize() > 0) {
        //结转上期至其他年月
        for(i=0;i<blAccDetailBalTemp.getSize();i++) {
          //开始年月的月份部分为JS时按结转期处理
          if(strStartYearMonth.trim().substring(4,6).equals("JS")) {
            justSumBalTraceJS(dbpool,blAccDetailBalTemp, strCenterCode,
                              strAccBookType,strAccBookCode,strYearMonthJS,i);
          }else {
            justAccSumBalTraceJSAfter(dbpool,blAccDetailBalTemp,
                                      strStartYearMonth,strEndYearMonth,
                                      strAccBookType, strAccBookCode,
                                      strCenterCode, i);
          }
        }
      }
    } catch(UserException ue) {
      throw ue;
    } catch(SQLException se) {
      throw se;
    } catch(Exception e) {
      throw e;
    }

  }

  /**
   * 将字符串中的单引号转义为两个单引号,用于SQL字符串常量
   */
  private static String quoteLiteral(String value) {
    // replaceAll treats its first argument as a regular expression. A single quote has no special
    // meaning there, and the replacement "''" holds no '$' or '\'. For example, O'Neil becomes
    // O''Neil.
    return value.replaceAll("'", "''");
  }
}
