package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher {
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

    // 转义SQL字符串常量中的单引号
    private static String quoteLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // 将明细余额按方向段逐级汇总到临时表
    // blAccDetailBalance 要插入临时表的数据
    // strOccAmountFlag 1:带入借贷发生额 0:借贷发生额置0
    public void virtualCount(String strSessionId, BLAccDetailBalance blAccDetailBalance, String strOccAmountFlag) throws UserException, Exception {

        BLAccDetailBalTemp blAccDetailBalTemp = null;

        try {
            for (int i = 0; i < blAccDetailBalance.getSize(); i++) {
                AccDetailBalanceSchema accDetailBalance = new AccDetailBalanceSchema();
                accDetailBalance = blAccDetailBalance.getArr(i);
                // strSegment is reassigned inside the inner loop. Each pass cuts a prefix from the
                // original string, and because the cut keeps only the part before the i-th slash,
                // a shorter prefix still gives the right result.
                String strSegment = accDetailBalance.getDirectionIdx().trim();
                String[] arrSegmentSum = Str.split(strSegment, "/");
                int intLevel = arrSegmentSum.length;
                for (int j = 0; j < intLevel; j++) {
                    // Walks from the deepest level up to the root. With DirectionIdx "01/02/03",
                    // the three passes write to "01/02/", then "01/", then "00", so every ancestor
                    // level receives this row's amounts.
                    int intPos = intLevel - j - 1;
                    // The top level always uses the fixed key "00" and does not keep any part of
                    // the original segment.
                    if (intPos == 0) {
                        strSegment = "00";
                    } else {
                        // Takes the intPos-th "/" and keeps everything up to and including it. The
                        // trailing slash is part of the key stored in DirectionIdx, so the lookup
                        // and the insert must both build it the same way.
                        int intPosition = Str.getPos(strSegment, "/", intPos);
                        strSegment = strSegment.substring(0, intPosition + 1);
                    }

                    // The lookup key is session, center, f26, book type, book code, year-month,
                    // item and the current DirectionIdx prefix. The insert branch writes these
                    // same fields, so later rows with the same key fall into the accumulate
                    // branch. Every value goes through quoteLiteral because it is placed inside a
                    // quoted SQL literal.
                    String strAddWhere = " SessionId='" + quoteLiteral(strSessionId) + "' AND CenterCode='" + quoteLiteral(accDetailBalance.getCenterCode().trim()) + "' AND f26='" + quoteLiteral(accDetailBalance.getF26().trim()) + "' AND AccBookType='" + quoteLiteral(accDetailBalance.getAccBookType().trim()) + "' AND AccBookCode='" + quoteLiteral(accDetailBalance.getAccBookCode().trim()) + "' AND YearMonth='" + quoteLiteral(accDetailBalance.getYearMonth().trim()) + "' AND ItemCode='" + quoteLiteral(accDetailBalance.getItemCode().trim()) + "' AND DirectionIdx='" + quoteLiteral(strSegment) + "'";
                    blAccDetailBalTemp = new BLAccDetailBalTemp();

                    //先查临时表中存不存有符合条件的值
                    blAccDetailBalTemp.query(strAddWhere, 0);

                    // The first row to reach a key creates the temp record. Every later row with
                    // that key adds to it. Because of this, the input order decides whose
                    // DirectionOther, Flag, DebitSource and CreditSource are kept: the insert
                    // branch takes them from the first row. In the update branch, Flag comes from
                    // the latest row, and the other fields stay as they were.
                    if (blAccDetailBalTemp.getSize() == 0) {
                        //如果没有，将当前普通表查出来的值存入临时表
                        AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
                        accDetailBalTempSchema.setSessionId(strSessionId);
                        accDetailBalTempSchema.setCenterCode(accDetailBalance.getCenterCode().trim());
                        accDetailBalTempSchema.setAccBookType(accDetailBalance.getAccBookType().trim());
                        accDetailBalTempSchema.setAccBookCode(accDetailBalance.getAccBookCode().trim());
                        accDetailBalTempSchema.setYearMonth(accDetailBalance.getYearMonth().trim());
                        accDetailBalTempSchema.setItemCode(accDetailBalance.getItemCode().trim());
                        accDetailBalTempSchema.setF01("0");
                        accDetailBalTempSchema.setF02("0");
                        accDetailBalTempSchema.setF03("0");
                        accDetailBalTempSchema.setF04("0");
                        accDetailBalTempSchema.setF05("0");
                        accDetailBalTempSchema.setF06("0");
                        accDetailBalTempSchema.setF07("0");
                        accDetailBalTempSchema.setF08("0");
                        accDetailBalTempSchema.setF09("0");
                        accDetailBalTempSchema.setF10("0");
                        accDetailBalTempSchema.setF11("0");
                        accDetailBalTempSchema.setF12("0");
                        accDetailBalTempSchema.setF13("0");
                        accDetailBalTempSchema.setF14("0");
                        accDetailBalTempSchema.setF15("0");
                        accDetailBalTempSchema.setF16("0");
                        accDetailBalTempSchema.setF17("0");
                        accDetailBalTempSchema.setF18("0");
                        accDetailBalTempSchema.setF19("0");
                        accDetailBalTempSchema.setF20("0");
                        accDetailBalTempSchema.setF21("0");
                        accDetailBalTempSchema.setF22("0");
                        accDetailBalTempSchema.setF23("0");
                        accDetailBalTempSchema.setF24("0");
                        accDetailBalTempSchema.setF25("0");
                        accDetailBalTempSchema.setF26(accDetailBalance.getF26().trim());
                        accDetailBalTempSchema.setF27("0");
                        accDetailBalTempSchema.setF28("0");
                        accDetailBalTempSchema.setF29("0");
                        accDetailBalTempSchema.setF30("0");
                        accDetailBalTempSchema.setDirectionIdx(strSegment);
                        accDetailBalTempSchema.setDirectionOther(accDetailBalance.getDirecitonOther().trim());
                        accDetailBalTempSchema.setCurrency("BWB");
                        accDetailBalTempSchema.setDebitSource(accDetailBalance.getDebitSource().trim());
                        accDetailBalTempSchema.setCreditSource(accDetailBalance.getCreditSource().trim());
                        accDetailBalTempSchema.setDebitSourceQuarter("0");
                        accDetailBalTempSchema.setCreditSourceQuarte("0");
                        accDetailBalTempSchema.setDebitSourceYear("0");
                        accDetailBalTempSchema.setCreditSourceYear("0");
                        
                        
                        // 1:带入借贷发生额 0:借贷发生额置0
                        if(strOccAmountFlag.equals("1")){
                        	accDetailBalTempSchema.setDebitDest(accDetailBalance.getDebitDest().trim());
                            accDetailBalTempSchema.setCreditDest(accDetailBalance.getCreditDest().trim());
                        }else if(strOccAmountFlag.equals("0")){
                        	accDetailBalTempSchema.setDebitDest("0");
                            accDetailBalTempSchema.setCreditDest("0");
                        }
                        accDetailBalTempSchema.setDebitDestQuarter("0");
                        accDetailBalTempSchema.setCreditDestQuarter("0");
                        accDetailBalTempSchema.setDebitDestYear("0");
                        accDetailBalTempSchema.setCreditDestYear("0");
                        accDetailBalTempSchema.setBalanceSource("0");
                        // The balance is always carried in, whatever strOccAmountFlag says.
                        // BalanceSource is reset to "0".
                        accDetailBalTempSchema.setBalanceDest(accDetailBalance.getBalanceDest().trim());
                        accDetailBalTempSchema.setFlag(accDetailBalance.getFlag().trim());
                        BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
                        blAccDetailBalTempAdd.setArr(accDetailBalTempSchema);
                        blAccDetailBalTempAdd.save();
                    } else {
                        //如果有的话
                        AccDetailBalTempSchema accDetailBalTempSchema = new AccDetailBalTempSchema();
                        // Only the first matching temp row is read and merged. The key above is
                        // meant to match at most one row.
                        accDetailBalTempSchema = blAccDetailBalTemp.getArr(0);
                        DBAccDetailBalTemp dbAccDetailBalTemp = new DBAccDetailBalTemp();
                        dbAccDetailBalTemp.setSessionId(strSessionId);
                        dbAccDetailBalTemp.setCenterCode(accDetailBalTempSchema.getCenterCode().trim());
                        dbAccDetailBalTemp.setAccBookType(accDetailBalTempSchema.getAccBookType().trim());
                        dbAccDetailBalTemp.setAccBookCode(accDetailBalTempSchema.getAccBookCode().trim());
                        dbAccDetailBalTemp.setYearMonth(accDetailBalTempSchema.getYearMonth().trim());
                        dbAccDetailBalTemp.setItemCode(accDetailBalTempSchema.getItemCode().trim());
                        dbAccDetailBalTemp.setF01("0");
                        dbAccDetailBalTemp.setF02("0");
                        dbAccDetailBalTemp.setF03("0");
                        dbAccDetailBalTemp.setF04("0");
                        dbAccDetailBalTemp.setF05("0");
                        dbAccDetailBalTemp.setF06("0");
                        dbAccDetailBalTemp.setF07("0");
                        dbAccDetailBalTemp.setF08("0");
                        dbAccDetailBalTemp.setF09("0");
                        dbAccDetailBalTemp.setF10("0");
                        dbAccDetailBalTemp.setF11("0");
                        dbAccDetailBalTemp.setF12("0");
                        dbAccDetailBalTemp.setF13("0");
                        dbAccDetailBalTemp.setF14("0");
                        dbAccDetailBalTemp.setF15("0");
                        dbAccDetailBalTemp.setF16("0");
                        dbAccDetailBalTemp.setF17("0");
                        dbAccDetailBalTemp.setF18("0");
                        dbAccDetailBalTemp.setF19("0");
                        dbAccDetailBalTemp.setF20("0");
                        dbAccDetailBalTemp.setF21("0");
                        dbAccDetailBalTemp.setF22("0");
                        dbAccDetailBalTemp.setF23("0");
                        dbAccDetailBalTemp.setF24("0");
                        dbAccDetailBalTemp.setF25("0");
                        dbAccDetailBalTemp.setF26(accDetailBalTempSchema.getF26().trim());
                        dbAccDetailBalTemp.setF27("0");
                        dbAccDetailBalTemp.setF28("0");
                        dbAccDetailBalTemp.setF29("0");
                        dbAccDetailBalTemp.setF30("0");
                        dbAccDetailBalTemp.setDirectionIdx(accDetailBalTempSchema.getDirectionIdx().trim());
                        dbAccDetailBalTemp.setDirectionOther(accDetailBalTempSchema.getDirectionOther().trim());
                        dbAccDetailBalTemp.setCurrency("BWB");
                        dbAccDetailBalTemp.setDebitSource(accDetailBalTempSchema.getDebitSource().trim());
                        dbAccDetailBalTemp.setCreditSource(accDetailBalTempSchema.getCreditSource().trim());
                        dbAccDetailBalTemp.setDebitSourceQuarter("0");
                        dbAccDetailBalTemp.setCreditSourceQuarte("0");
                        dbAccDetailBalTemp.setDebitSourceYear("0");
                        dbAccDetailBalTemp.setCreditSourceYear("0");
                        
                        
                        //临时表已有记录，发生额与余额累计

                        double dblDebitDest = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getDebitDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getDebitDest().trim()));
                        dbAccDetailBalTemp.setDebitDest(String.valueOf(dblDebitDest));
                        double dblCreditDest = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getCreditDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getCreditDest().trim()));
                        dbAccDetailBalTemp.setCreditDest(String.valueOf(dblCreditDest));
                        dbAccDetailBalTemp.setDebitDestQuarter("0");
                        dbAccDetailBalTemp.setCreditDestQuarter("0");
                        dbAccDetailBalTemp.setDebitDestYear("0");
                        dbAccDetailBalTemp.setCreditDestYear("0");
                        dbAccDetailBalTemp.setBalanceSource("0");
                        // The balance is accumulated the same way as the amounts. For example, a
                        // stored "-30" plus an incoming "50" is written as "20.0", because
                        // String.valueOf(double) always adds a decimal part.
                        double dblBalance = Double.parseDouble(ChgData.chgStrZero(accDetailBalance.getBalanceDest().trim())) + Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema.getBalanceDest().trim()));
                        dbAccDetailBalTemp.setBalanceDest(String.valueOf(dblBalance));
                        dbAccDetailBalTemp.setFlag(accDetailBalance.getFlag().trim());
                        // The update writes every field set above. The quarter and year columns
                        // and the F fields other than F26 are reset to "0" on each pass.
                        dbAccDetailBalTemp.update();
                    }
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    //查询科目明细信息(内部调用)
    public String queryItem(String AccBookType, String AccBookCode, String CenterCode, String ItemCode) throws UserException, Exception {
        String ItemName = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            ItemName = queryItem(dbpool, AccBookType, AccBookCode, CenterCode, ItemCode);
        } catch (UserException ue) {
            logger.error("queryItem(String, String, String, String)", ue);
            throw ue;
        } catch (Exception e) {
            logger.error("queryItem(String, String, String, String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
        return ItemName;
    }

    //查询科目明细信息(dbpool)
    public String queryItem(DbPool dbpool, String AccBookType, String AccBookCode, String CenterCode, String ItemCode) throws UserException, Exception {
        DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
        String ItemName = "";
        String direction = "";
        String strWherePart = "";
        String ItemCodeTemp = "";
        int address = 0;
        BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
        try {
            ItemName = blAccItemValidate.getItemDetailName(AccBookType,
                    AccBookCode,
                    CenterCode,
                    ItemCode);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        return ItemName;
    }

    //在事务中调用 DeCount(dbpool, ...)，出错时返回码为100
    public int DeCount(String iAccBookType, //帐簿类型
            String iAccBookCode,
            String iYearMonth,
            String iCenterCode,
            String iBeginCode, //起始代码
            String iEndCode, //结束代码
            String iGenerateWay,
            String iGeneCode,
            String iGeneBranch,
            String iGeneDate,
            String iOperatorCenterCode,
            String iSessionId) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        int intreturn = 0;
        try {
            // The transaction must start before the work so that the whole run is committed or
            // rolled back as one unit.
            dbpool.beginTransaction();
            DeCount(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode,
                    iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate,
                    iOperatorCenterCode, iSessionId);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            intreturn = 100;
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            intreturn = 100;
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            // The pool is closed on every path, after the commit or the rollback.
            dbpool.close();
        }
        return intreturn;
    }

}
