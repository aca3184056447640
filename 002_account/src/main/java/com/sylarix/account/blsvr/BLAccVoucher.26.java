package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalance;
import com.sylarix.account.dbsvr.DBAccDetailBalance;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;

public class BLAccVoucher {
    private BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
    private BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
    private BLAccArticleBalance blAccArticleBalance = new BLAccArticleBalance();

    public void countVoucherJJ(DbPool dbpool, String iAccBookType,
                             String iAccBookCode, String iYearMonth,String iCenterCode,
                             String iBeginCode ,String iEndCode,String iGenerateWay,
                             String iGeneCode ,String iGeneBranch,String iGeneDate) throws
            UserException, Exception {
        String strWherePartTemp = "";
        String strWherePart = "";
        String currency = "";
        String strTemp = "";
        double debitSource = 0;
        double debitDest = 0;
        double creditSource = 0;
        double creditDest = 0;

        strWherePartTemp = " AccBookType='"+sqlValue(iAccBookType) + "' AND " +
                     "AccBookCode='"+sqlValue(iAccBookCode) + "' AND " +
                     "CenterCode='"+sqlValue(iCenterCode) +"' " ;
        // Every table touched below is scoped by book type, book code, centre and month through
        // this shared clause.
        String strWherePartTemp1 = strWherePartTemp + " AND " +
        					 "YearMonth='"+sqlValue(iYearMonth) + "' " ;
        try {
            // An empty generation way selects every voucher except way 6. Any other value
            // restricts the run to that one way.
            if (!iGenerateWay.equals("")) {
                strWherePart = "GenerateWay='" + sqlValue(iGenerateWay) + "' AND ";
            } else {
                strWherePart = "GenerateWay!='6' AND ";
            }

            // The voucher number range applies only when both ends are non-blank. If either is
            // blank, every voucher of the month that passes the flag filters is processed.
            if (!iBeginCode.trim().equals("") && !iEndCode.trim().equals("")) {
            	 strWherePart = strWherePart + strWherePartTemp1 + " AND " +
                 "VoucherNo BETWEEN '" + sqlValue(iBeginCode) + "' AND '"+sqlValue(iEndCode)+"' AND VoucherFlag='3' and flag='8A' ";
            }
            else{
            	// Only rows with VoucherFlag 3 and flag 8A are picked up. Later the main rows are
            	// rewritten with VoucherFlag 4, so the same voucher cannot be selected twice.
            	strWherePart = strWherePart + strWherePartTemp1 + " AND VoucherFlag='3' and flag='8A' ";
            }

            //锁相关记录
            blAccMainVoucher.queryForUpdate(dbpool, strWherePart, 0);

            // The list of voucher numbers is built as "( 'a' , 'b' )" for the detail query that
            // follows. If no main vouchers match, it stays "( )", so the IN clause on the detail
            // rows is empty.
            strTemp = "( ";
            for (int i = 0; i < blAccMainVoucher.getSize(); i++) {
            	//更新主表
            	if (blAccMainVoucher.getArr(i).getVoucherFlag().equals("4")) {
                    // A matched voucher whose flag is already 4 stops the whole run. Main rows
                    // before it in this pass have already been archived and updated, so those
                    // writes stand unless the caller rolls back the dbpool work.
                    throw new UserException(-98, -1167, "",
                    		blAccMainVoucher.getArr(i).getVoucherNo()+"已经记帐，不能重复记帐！" );
                }
            	blAccMainVoucher.getArr(i).setGeneBranch(iGeneBranch);
                blAccMainVoucher.getArr(i).setGeneCode(iGeneCode);
                blAccMainVoucher.getArr(i).setGeneDate(iGeneDate);
                // Marking the voucher with flag 4 is what the check above looks for, so a voucher
                // posted here cannot be posted again.
                blAccMainVoucher.getArr(i).setVoucherFlag("4");
                DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
                dbAccMainVoucher.setSchema(blAccMainVoucher.getArr(i));
                if (i == 0) {
                    strTemp = strTemp + "'" + sqlValue(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
                } else {
                    strTemp = strTemp + ", '" + sqlValue(blAccMainVoucher.getArr(i).getVoucherNo())+"' ";
                }

                // The history copy is written before the update, after the generation fields and
                // flag 4 were set on the in-memory record. The history row therefore already
                // carries the new values.
                dbAccMainVoucher.insertHis(dbpool);
                dbAccMainVoucher.update(dbpool);
            }
            strTemp = strTemp + ")";

            //更新凭证明细表
            strWherePart = strWherePartTemp1 + " AND " +
                   "VoucherNo in " +strTemp;

            blAccSubVoucher.query(dbpool, strWherePart, 0);

            DBAccSubVoucher dbAccSubVoucher = null;
            for(int i=0;i<blAccSubVoucher.getSize();i++){
                //在历史明细中插入一条记录
            	strWherePart = strWherePartTemp1 + " AND VoucherNo='"+sqlValue(blAccSubVoucher.getArr(i).getVoucherNo())+"' ";
            	// This local BLAccMainVoucher hides the field of the same name. It serves only to
            	// look up the voucher date for the history row, and it does not disturb the locked
            	// list in the field.
            	BLAccMainVoucher blAccMainVoucher=new BLAccMainVoucher();
            	blAccMainVoucher.query(dbpool, strWherePart, 0);
            	// Every detail row must have a main voucher in the same book, centre and month;
            	// otherwise the run aborts.
            	if(blAccMainVoucher.getSize()==0){
            		throw new UserException(-98, -1167, "",
            		"从AccMainVoucher表中获取的记录数为0！" );
                }

                dbAccSubVoucher = new DBAccSubVoucher();

                dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
                //在历史明细中插入一条记录
                dbAccSubVoucher.insertHis(dbpool, blAccMainVoucher.getArr(0).getVoucherDate(),i);
            }

            for(int i = 0; i < blAccSubVoucher.getSize(); i++){
                currency = blAccSubVoucher.getArr(i).getCurrency();
                //明细余额表查询条件
                strWherePart = strWherePartTemp1 + " AND " +
                            "ItemCode='"+sqlValue(blAccSubVoucher.getArr(i).getItemCode().trim()) + "' AND "  +
                            "DirectionIdx='"+sqlValue(blAccSubVoucher.getArr(i).getDirectionIdx().trim()) + "' AND " +
                            "Currency='"+sqlValue(currency.trim()) + "' AND " +
                            "f26='" + sqlValue(blAccSubVoucher.getArr(i).getF26().trim()) + "' " ;

                //更新辅助明细表
                String strDirectionOther = blAccSubVoucher.getArr(i).getDirectionOther().trim();
                // The article balance is kept only for detail rows that carry an auxiliary
                // direction. A blank value or 00 skips it, but the detail balance below is still
                // updated.
                if(!strDirectionOther.equals("") && !strDirectionOther.equals("00")){
                    String strDirectionIdxTemp =blAccSubVoucher.getArr(i).getDirectionIdx().trim();
                    // A DirectionIdx of 00 is stored as an empty part, so the key becomes
                    // "ItemCode/". For example, item 1001 with index 00 gives "1001/", and with
                    // index 02 gives "1001/02". The insert branch builds the same key, so lookup
                    // and insert agree.
                    if (strDirectionIdxTemp.equals("00")) {
                        strDirectionIdxTemp = "";
                    }
                    String strDirectionIdx = blAccSubVoucher.getArr(i).getItemCode().trim() + "/" + strDirectionIdxTemp;

                    String strArticleWhere = strWherePartTemp1 +
                                             " AND ItemCode='" + sqlValue(blAccSubVoucher.getArr(i).getItemCode()) + "'" +
                                             " AND DirectionIdx='" + sqlValue(strDirectionIdx) + "'";

                    strArticleWhere = strArticleWhere + " AND Currency='" + sqlValue(currency) + "'";
                    // In the article table the branch is matched through BranchCode, while the
                    // detail balance matches the same F26 value through the f26 column.
                    strArticleWhere = strArticleWhere + " AND BranchCode='" + sqlValue(blAccSubVoucher.getArr(i).getF26().trim()) + "'";
                    strArticleWhere = strArticleWhere + " AND DirectionOther ='" + sqlValue(strDirectionOther) + "'";

                    blAccArticleBalance.query(dbpool,strArticleWhere,0);
                    // For a new article row, the period, quarter and year columns all start from
                    // this voucher's amounts. The balance is debit minus credit; for example debit
                    // 100 and credit 30 give 70.
                    if(blAccArticleBalance.getSize()==0){
                        DBAccArticleBalance dbAccArticleBalanceNew = new DBAccArticleBalance();
                        dbAccArticleBalanceNew.setCenterCode(blAccSubVoucher.getArr(i).getCenterCode().trim());
                        dbAccArticleBalanceNew.setAccBookType(blAccSubVoucher.getArr(i).getAccBookType().trim());
                        dbAccArticleBalanceNew.setAccBookCode(blAccSubVoucher.getArr(i).getAccBookCode().trim());
                        dbAccArticleBalanceNew.setBranchCode(blAccSubVoucher.getArr(i).getF26().trim());
                        dbAccArticleBalanceNew.setYearMonth(blAccSubVoucher.getArr(i).getYearMonth().trim());
                        dbAccArticleBalanceNew.setItemCode(blAccSubVoucher.getArr(i).getItemCode().trim());
                        if (blAccSubVoucher.getArr(i).getDirectionIdx().trim().equals("00")) {
                            dbAccArticleBalanceNew.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim() + "/");
                        } else {
                            dbAccArticleBalanceNew.setDirectionIdx(blAccSubVoucher.getArr(i).getItemCode().trim() +
                                                                "/" +
                                                                blAccSubVoucher.getArr(i).getDirectionIdx().trim());
                        }
                        dbAccArticleBalanceNew.setDirectionOther(blAccSubVoucher.getArr(i).getDirectionOther().trim());

                        dbAccArticleBalanceNew.setF01(blAccSubVoucher.getArr(i).getF01());
                        dbAccArticleBalanceNew.setF02(blAccSubVoucher.getArr(i).getF02());
                        dbAccArticleBalanceNew.setF03(blAccSubVoucher.getArr(i).getF03());
                        dbAccArticleBalanceNew.setF04(blAccSubVoucher.getArr(i).getF04());
                        dbAccArticleBalanceNew.setF05(blAccSubVoucher.getArr(i).getF05());
                        dbAccArticleBalanceNew.setF06(blAccSubVoucher.getArr(i).getF06());
                        dbAccArticleBalanceNew.setF07(blAccSubVoucher.getArr(i).getF07());
                        dbAccArticleBalanceNew.setF08(blAccSubVoucher.getArr(i).getF08());
                        dbAccArticleBalanceNew.setF09(blAccSubVoucher.getArr(i).getF09());
                        dbAccArticleBalanceNew.setF10(blAccSubVoucher.getArr(i).getF10());
                        dbAccArticleBalanceNew.setF11(blAccSubVoucher.getArr(i).getF11());
                        dbAccArticleBalanceNew.setF12(blAccSubVoucher.getArr(i).getF12());
                        dbAccArticleBalanceNew.setF13(blAccSubVoucher.getArr(i).getF13());
                        dbAccArticleBalanceNew.setF14(blAccSubVoucher.getArr(i).getF14());
                        dbAccArticleBalanceNew.setF15(blAccSubVoucher.getArr(i).getF15());
                        dbAccArticleBalanceNew.setF16(blAccSubVoucher.getArr(i).getF16());
                        dbAccArticleBalanceNew.setF17(blAccSubVoucher.getArr(i).getF17());
                        dbAccArticleBalanceNew.setF18(blAccSubVoucher.getArr(i).getF18());
                        dbAccArticleBalanceNew.setF19(blAccSubVoucher.getArr(i).getF19());
                        dbAccArticleBalanceNew.setF20(blAccSubVoucher.getArr(i).getF20());
                        dbAccArticleBalanceNew.setF21(blAccSubVoucher.getArr(i).getF21());
                        dbAccArticleBalanceNew.setF22(blAccSubVoucher.getArr(i).getF22());
                        dbAccArticleBalanceNew.setF23(blAccSubVoucher.getArr(i).getF23());
                        dbAccArticleBalanceNew.setF24(blAccSubVoucher.getArr(i).getF24());
                        dbAccArticleBalanceNew.setF25(blAccSubVoucher.getArr(i).getF25());
                        dbAccArticleBalanceNew.setF26(blAccSubVoucher.getArr(i).getF26());
                        dbAccArticleBalanceNew.setF27(blAccSubVoucher.getArr(i).getF27());
                        dbAccArticleBalanceNew.setF28(blAccSubVoucher.getArr(i).getF28());
                        dbAccArticleBalanceNew.setF29(blAccSubVoucher.getArr(i).getF29());
                        dbAccArticleBalanceNew.setF30(blAccSubVoucher.getArr(i).getF30());

                        dbAccArticleBalanceNew.setCurrency(currency);
                        dbAccArticleBalanceNew.setDebitSource(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSource(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitSourceQuarter(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSourceQuarte(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitSourceYear(blAccSubVoucher.getArr(i).getDebitSource().trim());
                        dbAccArticleBalanceNew.setCreditSourceYear(blAccSubVoucher.getArr(i).getCreditSource().trim());
                        dbAccArticleBalanceNew.setDebitDest(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDest(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        dbAccArticleBalanceNew.setDebitDestQuarter(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDestQuarter(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        dbAccArticleBalanceNew.setDebitDestYear(blAccSubVoucher.getArr(i).getDebitDest().trim());
                        dbAccArticleBalanceNew.setCreditDestYear(blAccSubVoucher.getArr(i).getCreditDest().trim());
                        // chgStrZero is applied before parsing so that empty amounts are read as
                        // zero here.
                        double dbBalanceSourceNew = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                                       - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceNew.setBalanceSource(String.valueOf(dbBalanceSourceNew));
                        double dbBalanceDestNew = Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                                       - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceNew.setBalanceDest(String.valueOf(dbBalanceDestNew));
                        dbAccArticleBalanceNew.setFlag("");
                        dbAccArticleBalanceNew.insert(dbpool);
                    }
                    else{
                        DBAccArticleBalance dbAccArticleBalanceUpd = new DBAccArticleBalance();
                        // Only the first matching article row is updated. Each cumulative column
                        // adds this voucher's amount, and the balance moves by debit minus credit;
                        // for example a balance of 70 plus debit 20 and credit 50 gives 40.
                        dbAccArticleBalanceUpd.setSchema(blAccArticleBalance.getArr(0));
                        double dbDebitSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSource().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSource(String.valueOf(dbDebitSourceUpd));
                        double dbCreditSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSource().trim()))
                                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSource(String.valueOf(dbCreditSourceUpd));
                        double dbDebitSourceQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceQuarter().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSourceQuarter(String.valueOf(dbDebitSourceQuarterUpd));
                        double dbCreditSourceQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceQuarte().trim()))
                                                              + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSourceQuarte(String.valueOf(dbCreditSourceQuarterUpd));
                        double dbDebitSourceYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitSourceYear().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()));
                        dbAccArticleBalanceUpd.setDebitSourceYear(String.valueOf(dbDebitSourceYearUpd));
                        double dbCreditSourceYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditSourceYear().trim()))
                                                           + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setCreditSourceYear(String.valueOf(dbCreditSourceYearUpd));
                        double dbDebitDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDest().trim()))
                                                                 + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDest(String.valueOf(dbDebitDestUpd));
                        double dbCreditDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDest().trim()))
                                                             + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDest(String.valueOf(dbCreditDestUpd));
                        double dbDebitDestQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestQuarter().trim()))
                                                       + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDestQuarter(String.valueOf(dbDebitDestQuarterUpd));
                        double dbCreditDestQuarterUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestQuarter().trim()))
                                                            + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDestQuarter(String.valueOf(dbCreditDestQuarterUpd));
                        double dbDebitDestYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getDebitDestYear().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()));
                        dbAccArticleBalanceUpd.setDebitDestYear(String.valueOf(dbDebitDestYearUpd));
                        double dbCreditDestYearUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getCreditDestYear().trim()))
                                                         + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setCreditDestYear(String.valueOf(dbCreditDestYearUpd));
                        double dbBalanceSourceUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceSource().trim()))
                                                    + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitSource().trim()))
                                                    - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditSource().trim()));
                        dbAccArticleBalanceUpd.setBalanceSource(String.valueOf(dbBalanceSourceUpd));
                        double dbBalanceDestUpd = Double.parseDouble(ChgData.chgStrZero(blAccArticleBalance.getArr(0).getBalanceDest().trim()))
                                                  + Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getDebitDest().trim()))
                                                  - Double.parseDouble(ChgData.chgStrZero(blAccSubVoucher.getArr(i).getCreditDest().trim()));
                        dbAccArticleBalanceUpd.setBalanceDest(String.valueOf(dbBalanceDestUpd));
                        dbAccArticleBalanceUpd.setFlag("");
                        dbAccArticleBalanceUpd.update(dbpool);
                    }
                }

                BLAccDetailBalance blAccDetailBalance=new BLAccDetailBalance();
                blAccDetailBalance.query(dbpool, strWherePart, 0);
                // If no detail balance row exists yet, an empty one is inserted and then queried
                // again. This guarantees that getArr(0) below has a row to update.
                if (blAccDetailBalance.getSize() == 0) {

                    dbAccSubVoucher = new DBAccSubVoucher();
                    dbAccSubVoucher.setSchema(blAccSubVoucher.getArr(i));
                    //如果此账还是空账，就先做一条空记录
                    dbAccSubVoucher.insertDetailBalance(dbpool, currency);
                    blAccDetailBalance.query(dbpool, strWherePart, 0);
                }

                // These amounts are parsed without chgStrZero, so an empty or null amount on a
                // detail row throws here. In the article branch above, the same value counts as
                // zero.
                debitSource = Double.parseDouble(blAccSubVoucher.getArr(i).
                                                 getDebitSource());
                debitDest = Double.parseDouble(blAccSubVoucher.getArr(i).
                                               getDebitDest());
                creditSource = Double.parseDouble(blAccSubVoucher.getArr(i).
                        getCreditSource());
                creditDest = Double.parseDouble(blAccSubVoucher.getArr(i).
                                                getCreditDest());

                DBAccDetailBalance dbAccDetailBalance = new DBAccDetailBalance();

                dbAccDetailBalance.setSchema(blAccDetailBalance.getArr(0));
                dbAccDetailBalance.updateDetail(dbpool, debitSource, debitDest,creditSource, creditDest);
            }
            //更新科目余额表
            genSumBalance(dbpool,iAccBookType,iAccBookCode,iCenterCode,iYearMonth);


        } catch (UserException ue) {
            // Both handlers rethrow the exception unchanged. Nothing here rolls back or wraps the
            // error, so transaction handling is left to the owner of dbpool.
            throw ue;
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Doubles each single quote so a value can sit inside a quoted SQL literal; for example O'Neil
     * becomes O''Neil. A null input returns null, and string concatenation then turns it into the
     * text "null" inside the clause.
     */
    private static String sqlValue(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
