/*
 * Copies insurance business records into the finance raw voucher table (AccRawVoucher) and later
 * adds payment details to those rows. Policies, endorsements, claims and compensation settlements
 * each become one inserted row. The policy and endorsement entry points without a pool open a
 * DbPool and run one transaction. They call the DbPool overload, which loads the header row by
 * number, skips work if an R00 row already exists for that number, then passes the loaded row to
 * the builder overload. Each builder works out the center code, the branch code, the currency and
 * the account book, fills the row from the source record and fixed literals, and inserts it on the
 * caller's pool. The modify methods reload an existing row by contract or receipt number plus a
 * second key, refuse to touch it once VoucherFlag is no longer "0", copy payment fields onto it
 * and update it.
 */
package com.sylarix.account.interf;

import com.sylarix.account.blsvr.BLAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccBankAccount;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccItemDesc;
import com.sylarix.account.dbsvr.DBAccMonthTrace;
import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.prpall.blsvr.cb.BLPrpCcoins;
import com.sylarix.prpall.dbsvr.cb.DBPrpCexchange;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.dbsvr.lp.DBPrpLclaim;
import com.sylarix.prpall.dbsvr.lp.DBPrpLcompensate;
import com.sylarix.prpall.dbsvr.lp.DBPrpLprepay;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.dbsvr.pg.DBPrpPmain;
import com.sylarix.sff.blsvr.BLPrpJrefRec;
import com.sylarix.sff.schema.PrpJpayRecSchema;
import com.sylarix.sff.schema.PrpJrefRecSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcurrency;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Each method creates its own DB and BL helper objects per call and does all database work through
 * the DbPool it is given or opens itself.
 */
public class BLSffToAccount
{

    private Vector schemas = new Vector();

    /**
     * 保单表保存应收数据到原始帐户表 先锁定PrpCmain 再insert into 原始帐户表
     * @param iPolicyNo String
     * @throws SQLException
     * @throws Exception
     */
    public void policyToRawVoucher(String iPolicyNo, String iCurrency,
            String iSumMoney) throws SQLException, Exception
    {
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DbPool dbpool = new DbPool();
        // The pool connects to the data source named by the DDCCDATASOURCE system property, so
        // this overload always writes to that source whatever the caller uses elsewhere.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The lookup, the duplicate check and the insert all run inside this one transaction.
            // A failure at any step rolls back a partly written row instead of leaving it
            // committed.
            dbpool.beginTransaction();
            policyToRawVoucher(dbpool, iPolicyNo, iCurrency, iSumMoney);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // Rollback comes before rethrowing so the caller still sees the original exception.
            // The finally block closes the pool on both the success and the failure path.
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }
    /**
     * 保单表保存应收数据到原始帐户表 先锁定PrpCmain 再insert into 原始帐户表
     * @param dbpool -- DbPool
     * @param iPolicyNo String
     * @throws SQLException
     * @throws Exception
     */
    public void policyToRawVoucher(DbPool dbpool, String iPolicyNo,
            String iCurrency, String iSumMoney) throws SQLException, Exception
    {
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        int intReturn = 0;
        try
        {
            // 先检查原始帐户表是否存在该保单号应收保费，如果存在不再转出。
            intReturn = dbPrpCmain.getInfoForUpdate(dbpool, iPolicyNo);
            if (intReturn == 100)
                throw new Exception("保单主表中无此保单号信息!");
            StringBuffer strWhere = new StringBuffer();
            // Apostrophes in the number are doubled so the value stays inside the SQL string
            // literal, for example A'B becomes A''B.
            strWhere.append(" PolicyNo1='").append(String.valueOf(iPolicyNo).replace("'", "''")).append(
                    "' AND ReceiptType='R00'");
            // PolicyNo1 plus ReceiptType R00 is the duplicate key. The builder below writes
            // exactly this pair, so changing either side breaks duplicate detection.
            if (dbAccRawVoucher.getCount(dbpool, strWhere.toString()) > 0)
            {
                // A duplicate only prints to the console and returns normally. The calling wrapper
                // still commits, with nothing inserted, and the caller gets no error.
                System.out.println(iPolicyNo + " 已经转入应收保费，不能重复转入！");
                return;
            }
            // The DBPrpCmain object filled by getInfoForUpdate is passed on, so the builder reads
            // every policy field from that loaded row without another query.
            policyToRawVoucher(dbpool, dbPrpCmain, iCurrency, iSumMoney);
            return;

        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 保单表保存应收数据到原始帐户表
     * @param dbpool -- DbPool
     * @param iDBPrpCmain DBPrpCmain
     * @throws SQLException
     * @throws Exception
     */
    public void policyToRawVoucher(DbPool dbpool, DBPrpCmain iDBPrpCmain,
            String iCurrency, String iSumMoney) throws SQLException, Exception
    {

        String centerCode = "";
        String branchCode = "";
        String accBookCode = "";
        String strCurrency = "";
        String strExchangeRate = "";
        DBPrpCexchange dbPrpCexchange = new DBPrpCexchange();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();
        int intCount = 0;
        DBAccBook dbAccBook = new DBAccBook();
        ChgDate chgDate = new ChgDate();

        try
        {

            // 找对应的中心代码和核算单位代码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iDBPrpCmain
                    .getComCode());
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpCmain.getComCode());
            // The branch code is chosen in three steps. First comes AcntUnit from the company row.
            // If that is empty, BLPrpDcompany.getAccountUnit is used. If that is still empty, the
            // center code is used.
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals(""))
            {
                branchCode = blPrpDcompany.getAccountUnit(dbpool, iDBPrpCmain
                        .getComCode());
            }
            // 如果核算单位代码为空，则默认为中心代码
            if (branchCode.equals(""))
            {
                branchCode = centerCode;
            }
            // 保存币种和汇率
            strCurrency = iCurrency;
            // The rate defaults to "1.00", so CNY amounts and currencies without an exchange row
            // keep the caller's sum unchanged.
            strExchangeRate = "1.00";
            if (!iCurrency.equals("CNY"))
            {
                // getInfo returning 0 means an exchange row was found for this policy and
                // currency. The row is then stored in Currency2 and the sum is converted and
                // rounded to two places. For example, 100 at rate 6.5 gives 650.0. When no row is
                // found, the original currency, amount and rate 1.00 are kept.
                intCount = dbPrpCexchange.getInfo(dbpool, iDBPrpCmain
                        .getPolicyNo(), iCurrency);
                if (intCount == 0)
                {
                    strCurrency = dbPrpCexchange.getCurrency2();
                    strExchangeRate = dbPrpCexchange.getExchangeRate();
                    iSumMoney = ""
                            + Str.round(Double.parseDouble(iSumMoney)
                                    * Double.parseDouble(strExchangeRate), 2);
                }
            }

            // 根据币种查找核算账簿
            dbPrpDcurrency.getInfo(dbpool, strCurrency);
            accBookCode = dbPrpDcurrency.getAccBookCode();

            //根据核算账簿号找到账簿信息
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0)
            {
                throw new Exception("获取不到帐套!");
            }
            // 财务接口原始帐户表
            String strInvoiceNo = ""; //--发票号
            // From here the row is filled from the policy record and fixed literals. PolicyNo and
            // PolicyNo1 both hold the policy number, with type P.
            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21");
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("R00");
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpCmain.getPolicyNo());
            dbAccRawVoucher.setPolicyType1("P");
            dbAccRawVoucher.setPolicyNo1(iDBPrpCmain.getPolicyNo());
            // PolicyDate is the current date at transfer time, not a date taken from the policy.
            dbAccRawVoucher.setPolicyDate(chgDate.getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("010");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(strCurrency);
            dbAccRawVoucher.setExchangeRate(strExchangeRate);
            dbAccRawVoucher.setSumMoney(iSumMoney);
            dbAccRawVoucher.setF01(iDBPrpCmain.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpCmain.getRiskCode());
            dbAccRawVoucher.setF11(iDBPrpCmain.getAppliName());
            // F24 starts empty here. modifyRawVoucher later fills it from the payment record's
            // invoice number.
            dbAccRawVoucher.setF24(strInvoiceNo);
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpCmain.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpCmain.getComCode());
            dbAccRawVoucher.setRawUnit(iDBPrpCmain.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpCmain.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode("4101");
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            // The insert uses the caller's pool, so it commits or rolls back with whatever
            // transaction that pool has open.
            dbAccRawVoucher.insert(dbpool);
            return;

        } catch (SQLException se)
        {
            throw se;
        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 保单批单表保存应收数据到原始帐户表 先锁定PrpPhead,再insert into 原始帐户表
     * @param iEndorseNo String
     * @throws SQLException
     * @throws Exception
     */
    public void endorToRawVoucher(String iEndorseNo, String iCurrency,
            String iSumMoney) throws SQLException, Exception
    {
        DbPool dbpool = new DbPool();
        // Same pattern as the policy wrapper: a fresh pool on DDCCDATASOURCE, one transaction
        // around the check and the insert, rollback and rethrow on any exception, and close in
        // finally.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            endorToRawVoucher(dbpool, iEndorseNo, iCurrency, iSumMoney);
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * 保单批单表保存应收数据到原始帐户表 先锁定PrpPhead,再insert into 原始帐户表
     * @param dbpool -- DbPool
     * @param iEndorseNo String
     * @throws SQLException
     * @throws Exception
     */
    public void endorToRawVoucher(DbPool dbpool, String iEndorseNo,
            String iCurrency, String iSumMoney) throws SQLException, Exception
    {
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        int intReturn = 0;
        try
        {
            // 先检查原始帐户表是否存在该批单号应收保费,如果存在不再转出.
            intReturn = dbPrpPhead.getInfoForUpdate(dbpool, iEndorseNo);
            // Return code 100 means no PrpPhead row exists for this endorsement number, and the
            // transfer is aborted with an exception.
            if (intReturn == 100)
                throw new Exception("批单头表PrpPhead中无此批单号信息!");

            StringBuffer strWhere = new StringBuffer();
            // The endorsement number is checked against the same PolicyNo1 column as policy
            // numbers. Duplicates are told apart only by the number's value, not by PolicyType1.
            strWhere.append(" PolicyNo1='").append(String.valueOf(iEndorseNo).replace("'", "''")).append(
                    "' AND ReceiptType='R00'");
            if (dbAccRawVoucher.getCount(dbpool, strWhere.toString()) > 0)
            {
                // As with policies, a duplicate only logs and returns. The wrapper commits an
                // empty transaction and the caller sees success.
                System.out.println(iEndorseNo + " 已经转入应收保费，不能重复转入！");
                return;
            }
            endorToRawVoucher(dbpool, dbPrpPhead, iCurrency, iSumMoney);
            return;

        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 保单批单表保存应收数据到原始帐户表
     * @param dbpool -- DbPool
     * @param iDBPrpPhead DBPrpPhead
     * @throws SQLException
     * @throws Exception
     */
    public void endorToRawVoucher(DbPool dbpool, DBPrpPhead iDBPrpPhead,
            String iCurrency, String iSumMoney) throws SQLException, Exception
    {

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
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();

        try
        {
            // 取批单明细
            intReturn = dbPrpPmain.getInfo(dbpool, iDBPrpPhead.getEndorseNo());
            if (intReturn == 100)
                throw new Exception("PrpPmain表中无此批单信息!");

            // When the premium change is exactly zero, the method returns without inserting
            // anything. An empty or non-numeric ChgPremium makes parseDouble throw
            // NumberFormatException.
            if (Double.parseDouble(dbPrpPmain.getChgPremium()) == 0)
                return;

            //找对应的中心代码和核算单位代码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iDBPrpPhead
                    .getComCode());

            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpPhead.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals(""))
            {
                branchCode = blPrpDcompany.getAccountUnit(dbpool, iDBPrpPhead
                        .getComCode());
            }
            // 如果核算单位代码为空,则默认为中心代码
            if (branchCode.equals(""))
            {
                branchCode = centerCode;

            }
            // 保存币种和汇率
            strCurrency = iCurrency;
            strExchangeRate = "1.00";
            if (!iCurrency.equals("CNY"))
            {
                // The exchange row is looked up with the policy number from PrpPmain, not the
                // endorsement number. The currency and amount conversion then works as in
                // policyToRawVoucher.
                intCount = dbPrpCexchange.getInfo(dbpool, dbPrpPmain
                        .getPolicyNo(), iCurrency);
                if (intCount == 0)
                {
                    strCurrency = dbPrpCexchange.getCurrency2();
                    strExchangeRate = dbPrpCexchange.getExchangeRate();
                    iSumMoney = ""
                            + Str.round(Double.parseDouble(iSumMoney)
                                    * Double.parseDouble(strExchangeRate), 2);
                }
            }
            // 根据币种查找核算账簿
            dbPrpDcurrency.getInfo(dbpool, strCurrency);
            accBookCode = dbPrpDcurrency.getAccBookCode();
            // A non-zero result means the account book was not found, which aborts the transfer
            // before any row is built.
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0)
            {
                throw new Exception("获取不到帐套!");
            }
            // 财务接口原始帐户表
            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21");
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("R00");
            // PolicyType1 is "E" with the endorsement number in PolicyNo1, while PolicyType and
            // PolicyNo keep the parent policy. modifyRawVoucher for PrpJrefRec checks PolicyType1
            // "E" to change the pay way.
            dbAccRawVoucher.setPolicyType1("E");
            dbAccRawVoucher.setPolicyNo1((iDBPrpPhead.getEndorseNo()));
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpPhead.getPolicyNo());
            dbAccRawVoucher.setPolicyDate(chgDate.getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("010");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(strCurrency);
            dbAccRawVoucher.setExchangeRate(strExchangeRate);
            dbAccRawVoucher.setSumMoney(iSumMoney);
            dbAccRawVoucher.setF01(iDBPrpPhead.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpPhead.getRiskCode());
            // The applicant name comes from PrpPmain because the header object passed in is not
            // used for it. Unlike the policy builder, F24 is not set here.
            dbAccRawVoucher.setF11(dbPrpPmain.getAppliName());
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpPhead.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpPhead.getComCode());
            dbAccRawVoucher.setRawUnit(iDBPrpPhead.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpPhead.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode("4101");
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool);
            return;

        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 写入接口原始帐户表 案件结案赔款数据处理:DBPrpLclaim---> DBAccRawVoucher
     * @param dbpool -- DbPool
     * @param iPrpJrefRecSchema PrpJrefRecSchema
     * @throws SQLException
     * @throws Exception
     */
    public void claimToRawVoucher(DbPool dbpool, PrpJrefRecSchema iPrpJrefRecSchema) throws SQLException,
            Exception
    {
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
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();
        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        DBPrpLprepay dbPrpLprepay = null;
        DBPrpLcompensate dbPrpLcompensate = null;
        try
        {
            // The certificate type picks the source of the claim number. "Y" reads a prepay
            // record, "J" reads a compensation record, and any other type is rejected with an
            // exception before anything is written.
            if(iPrpJrefRecSchema.getCertiType().equals("Y"))
            {
                dbPrpLprepay = new DBPrpLprepay();
                dbPrpLprepay.getInfo(dbpool,iPrpJrefRecSchema.getCertiNo());
                claimNo = dbPrpLprepay.getClaimNo();
            } else if(iPrpJrefRecSchema.getCertiType().equals("J"))
            {
               dbPrpLcompensate = new DBPrpLcompensate();
               dbPrpLcompensate.getInfo(dbpool,iPrpJrefRecSchema.getCertiNo());
               claimNo = dbPrpLcompensate.getClaimNo();
            } else {
                throw new Exception("无此业务类型，请检查付费信息！");
            }
            // 原始帐户表没有该结案保单则转入
            intReturn = dbAccRawVoucher.getByPolicyNo1(dbpool, claimNo,"P00");
            if (intReturn == 0)//存在，则不转入
            {
                return;
            }
            //根据结案件号找到结案保单信息
            dbPrpLclaim.getInfo(dbpool, claimNo);
            //找对应的中心代码和核算单位代码
            centerCode = blPrpDcompany.getCenterCode(dbpool, dbPrpLclaim
                    .getComCode());
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, dbPrpLclaim.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals(""))
            {
                branchCode = blPrpDcompany.getAccountUnit(dbpool, dbPrpLclaim
                        .getComCode());
            }
            // 如果核算单位代码为空,则默认为中心代码
            if (branchCode.equals(""))
            {
                branchCode = centerCode;
            }
            // 根据币种查找核算账簿
            dbPrpDcurrency.getInfo(dbpool, dbPrpLclaim.getCurrency());
            accBookCode = dbPrpDcurrency.getAccBookCode();

            //根据核算账簿号找到账簿信息
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0)
            {
                throw new Exception("获取不到帐套!");
            }
            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21");
            dbAccRawVoucher.setCenterCode(centerCode);
            // P00 with PolicyType1 "A" and the claim number in PolicyNo1 matches the key checked
            // at the start of this method, so a second call for the same claim finds this row and
            // skips.
            dbAccRawVoucher.setReceiptType("P00");
            dbAccRawVoucher.setPolicyType1("A");
            dbAccRawVoucher.setPolicyNo1(dbPrpLclaim.getClaimNo());
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(dbPrpLclaim.getPolicyNo());
            // Unlike the premium builders, PolicyDate is the claim's StartDate and not today's
            // date. PayWay is "020" rather than "010".
            dbAccRawVoucher.setPolicyDate(dbPrpLclaim.getStartDate());
            dbAccRawVoucher.setPayWay("020");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(dbPrpLclaim.getCurrency());
            // The amount is the claim's SumDefLoss as stored, with no rounding or co-insurance
            // split.
            dbAccRawVoucher.setSumMoney(dbPrpLclaim.getSumDefLoss());
            dbAccRawVoucher.setF01(dbPrpLclaim.getClassCode());
            dbAccRawVoucher.setF05(dbPrpLclaim.getRiskCode());
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(dbPrpLclaim.getHandlerCode());
            dbAccRawVoucher.setF28(dbPrpLclaim.getComCode());
            dbAccRawVoucher.setRawUnit(dbPrpLclaim.getMakeCom());
            dbAccRawVoucher.setRawOper(dbPrpLclaim.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            // The item code here is the fixed literal "2161", while compensateToRawVoucher looks
            // its item code up in AccItemDesc.
            dbAccRawVoucher.setItemCode("2161");
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool);
            return;
        } catch (SQLException se)
        {
            throw se;
        } catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * 写入接口原始帐户表 案件赔款数据处理,理算结案后
     * @param dbpool -- DbPool
     * @param iDBPrpLcompensate DBPrpLcompensate
     * @throws SQLException
     * @throws Exception
     */
    public void compensateToRawVoucher(DbPool dbpool, DBPrpLcompensate iDBPrpLcompensate) throws SQLException,
            Exception
    {
        String centerCode = "";
        String branchCode = "";
        String accBookCode = "";
        String claimNo = "";
        String currency = "";
        String itemCode = "";
        String strWherePart = "";
        double dbRate = 0;
        int intReturn = 0;
        int intCount = 0;
        DBAccBook dbAccBook = new DBAccBook();
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DBAccMonthTrace dbAccMonthTrace = new DBAccMonthTrace();
        DBPrpDcurrency dbPrpDcurrency = new DBPrpDcurrency();
        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        DBAccItemDesc dbAccItemDesc = new DBAccItemDesc();
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        BLPrpCcoins blPrpCcoins = null;

        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
        DBPrpLcompensate dbPrpLcompensate = null;
        ChgDate chgDate = new ChgDate();
        try
        {
            // 原始帐户表没有该赔款计算书则转入
            intReturn = dbAccRawVoucher.getByPolicyNo1(dbpool, iDBPrpLcompensate
                            .getCompensateNo(), "P00");
            if (intReturn == 0)
                return ;

            //找对应的中心代码和核算单位代码
            centerCode = blPrpDcompany.getCenterCode(dbpool, iDBPrpLcompensate
                    .getComCode());

            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, iDBPrpLcompensate.getComCode());
            branchCode = dbPrpDcompany.getAcntUnit();
            if (branchCode.equals(""))
            {
                branchCode = blPrpDcompany.getAccountUnit(dbpool,
                        iDBPrpLcompensate.getComCode());
            }
            // 如果核算单位代码为空,则默认为中心代码
            if (branchCode.equals(""))
            {
                branchCode = centerCode;
            }
            // 根据币种查找核算账簿
            if(iDBPrpLcompensate.getCurrency().equals(""))iDBPrpLcompensate.setCurrency("CNY");
            dbPrpDcurrency.getInfo(dbpool, iDBPrpLcompensate.getCurrency());
            accBookCode = dbPrpDcurrency.getAccBookCode();

            //根据核算账簿号找到账簿信息
            intCount = dbAccBook.getInfo("01", accBookCode);
            if (intCount != 0)
            {
                throw new Exception("获取不到帐套!");
            }
            //找出相关的待付请求信息
            strWherePart = new  StringBuffer().append(" ClaimNo='").append(String.valueOf(iDBPrpLcompensate.getClaimNo()).replace("'", "''")).append("'").toString();
            blPrpJrefRec.query(dbpool,strWherePart);
            //--只取第一条待付请求
            PrpJrefRecSchema prpJrefRecSchema = new PrpJrefRecSchema();
            prpJrefRecSchema = blPrpJrefRec.getArr(0);
            //获取赔款对应的科目代码
            itemCode = dbAccItemDesc.getItemCode(dbpool, "01",accBookCode, "99999999","ReceiptType","P00");
            dbAccRawVoucher.setSerialNo("0");
            dbAccRawVoucher.setAccBookType("01");
            dbAccRawVoucher.setVoucherSource("21");
            dbAccRawVoucher.setCenterCode(centerCode);
            dbAccRawVoucher.setReceiptType("P00");
            dbAccRawVoucher.setReceiptNo(prpJrefRecSchema.getReceiptNo());
            dbAccRawVoucher.setPolicyType1("C");
            dbAccRawVoucher.setPolicyNo1(iDBPrpLcompensate.getCompensateNo());
            dbAccRawVoucher.setPolicyType("P");
            dbAccRawVoucher.setPolicyNo(iDBPrpLcompensate.getPolicyNo());
            dbAccRawVoucher.setPolicyDate(chgDate.getCurrentTime("yyyy-MM-dd"));
            dbAccRawVoucher.setPayWay("020");
            dbAccRawVoucher.setAccountCode("");
            dbAccRawVoucher.setCurrency(iDBPrpLcompensate.getCurrency());
            //通过保单找到共保类型
            dbPrpCmain.getInfo(iDBPrpLcompensate.getPolicyNo());
            dbRate = 0;
            //--共保
            if (dbPrpCmain.getCoinsFlag().trim().equals("1")) {
              blPrpCcoins = new BLPrpCcoins();
              strWherePart = new StringBuffer().append(
                  " CoinsType='1' And PolicyNo='").append(dbPrpCmain.getPolicyNo().trim().replace("'", "''")).append("'").toString();
              blPrpCcoins.query(strWherePart, 0);
              dbRate = Double.parseDouble(blPrpCcoins.getArr(0).getCoinsRate().trim()) /
                  100.00;
              dbAccRawVoucher.setSumMoney(""+Str.round(Double.parseDouble(iDBPrpLcompensate
                                                                  .getSumPrePaid())*dbRate, 2));
          } else {
              dbAccRawVoucher.setSumMoney(iDBPrpLcompensate.getSumPrePaid());
              }
            dbAccRawVoucher.setF01(iDBPrpLcompensate.getClassCode());
            dbAccRawVoucher.setF05(iDBPrpLcompensate.getRiskCode());
            dbAccRawVoucher.setF11(prpJrefRecSchema.getAppliName());
            // F16 is "30" or "32", depending on whether the claim date falls in the current year.
            // getClaimYear reloads the compensation and the claim by number to decide.
            dbAccRawVoucher.setF16(getClaimYear(dbpool, iDBPrpLcompensate
                    .getCompensateNo()));
            dbAccRawVoucher.setF26(branchCode);
            dbAccRawVoucher.setF27(iDBPrpLcompensate.getHandlerCode());
            dbAccRawVoucher.setF28(iDBPrpLcompensate.getComCode());
            // ExchangeRate is always "1.00" here, even when the currency is not CNY.
            dbAccRawVoucher.setExchangeRate("1.00");
            dbAccRawVoucher.setRawUnit(iDBPrpLcompensate.getMakeCom());
            dbAccRawVoucher.setRawOper(iDBPrpLcompensate.getOperatorCode());
            dbAccRawVoucher.setAccBookCode(accBookCode);
            dbAccRawVoucher.setItemCode(itemCode);
            // ItemDesc is a fixed prefix followed by the certificate number of the first
            // PrpJrefRec row found above.
            dbAccRawVoucher.setItemDesc("冲预付赔款"+prpJrefRecSchema.getCertiNo());
            dbAccRawVoucher.setVoucherFlag("0");
            dbAccRawVoucher.setFlag("01");
            dbAccRawVoucher.insert(dbpool);
            return ;
        } catch (SQLException se)
        {
            throw se;
        } catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * 按原始帐户表中的应收保费与1122科目金额比较，确定科目代码
     * @param dbpool DbPool
     * @param iPolicyNo1 String
     * @return String
     * @throws SQLException
     * @throws Exception
     */
    public String sffToItemCode(DbPool dbpool, String iPolicyNo1)
            throws SQLException, Exception
    {
        String itemCode = "";
        double sumMoney = 0.00;
        double sumMoney1 = 0.00;
        BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();
        try
        {
            // Both totals come from BLAccRawVoucher.getRawMoney for the same PolicyNo1. The first
            // is item 4101 with ReceiptType R00. The second is item 1122 with an empty receipt
            // type argument.
            sumMoney = blAccRawVoucher.getRawMoney(dbpool, iPolicyNo1, "4101", "R00");
            sumMoney1  = blAccRawVoucher.getRawMoney(dbpool, iPolicyNo1, "1122", "");
            // Absolute values are compared, so the sign of each total does not matter. For
            // example, 500 against 200 returns "1122", and 300 against 300, or both zero, returns
            // "4101" because a tie falls to the else branch.
            if(Math.abs(sumMoney)>Math.abs(sumMoney1))
            {
               itemCode = "1122";
            } else
            {
               itemCode = "4101";
            }
            return itemCode;

        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 根据立案日期是否在当年，返回"30"或"32"
     * @param dbpool DbPool
     * @param iCompensateNo String
     * @return String
     * @throws SQLException
     * @throws Exception
     */
    public String getClaimYear(DbPool dbpool, String iCompensateNo)
            throws SQLException, Exception
    {
        ChgDate chgDate = new ChgDate();
        DBPrpLcompensate dbPrpLcompensate = new DBPrpLcompensate();
        DBPrpLclaim dbPrpLclaim = new DBPrpLclaim();
        String f16 = "";
        try
        {
            //--找出赔款所属年度标志
            dbPrpLcompensate.getInfo(dbpool, iCompensateNo);
            dbPrpLclaim.getInfo(dbpool, dbPrpLcompensate.getClaimNo());
            // The first four characters of ClaimDate are compared with the current four-digit
            // year. A match yields "30" and any other year yields "32". ClaimDate must have at
            // least four characters, or substring throws.
            if (dbPrpLclaim.getClaimDate().substring(0, 4).equals(chgDate.
                    getCurrentTime("yyyy")))
            {
                f16 = "30";
            } else
            {
                f16 = "32";
            }
            return f16;
        } catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * 修改原AccRawVoucher数据,VoucherFlag为0表示尚未生成记帐凭证
     * @param dbpool DBPool
     * @param iPrpJpayRecSchema PrpJpayRecSchema
     * @throws Exception
     */

    public void modifyRawVoucher(DbPool dbpool, PrpJpayRecSchema iPrpJpayRecSchema) throws Exception
    {
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        try{
            // The row is found by ContractNo when it is non-blank after trimming, otherwise by
            // ReceiptNo. The certificate number is the second key in both cases.
            if(iPrpJpayRecSchema.getContractNo() !=null && !iPrpJpayRecSchema.getContractNo().trim().equals(""))
            {
                dbAccRawVoucher.getInfo(dbpool,
                        iPrpJpayRecSchema.getContractNo(), iPrpJpayRecSchema.getCertiNo());
            } else {
                dbAccRawVoucher.getInfo(dbpool,
                        iPrpJpayRecSchema.getReceiptNo(), iPrpJpayRecSchema.getCertiNo());
            }
            //已生成记帐凭证的数据不允许修改
            if(! dbAccRawVoucher.getVoucherFlag().equals("0"))
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
            dbAccRawVoucher.setF24(iPrpJpayRecSchema.getInvoiceNo());

            // PayWay is overwritten from the payment record. Later checks on the first character
            // of the pay way, here and on the row, all see this new value, so it must be non-empty
            // or substring(0,1) throws.
            dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJpayRecSchema.getComCode());
            // The bank account is looked up only when an account number is given, keyed by that
            // number and the center code of the payment's ComCode. A result of 100 raises a
            // UserException. Without an account number no lookup runs, and F25 below is set from a
            // never-loaded object.
            if(iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals(""))
            {
                int intReturn = dbAccBankAccount.getInfo(dbpool,iPrpJpayRecSchema.getAccountNo(),strCenterCode);
                if(intReturn==100){
                    throw new UserException(-98, -1167, "","获取银行帐号失败！");
            }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
            dbAccRawVoucher.setF29(iPrpJpayRecSchema.getAccountNo());
            // The row's amount and rate are replaced by the actual paid fee and the payment's
            // exchange rate. This makes the row reflect what was really paid rather than the
            // original receivable.
            dbAccRawVoucher.setSumMoney(iPrpJpayRecSchema.getRealPayFee());
            dbAccRawVoucher.setExchangeRate(iPrpJpayRecSchema.getExchangeRate());
            // F21 becomes "15" for pay reason R55 or a pay way starting with "4". The R15 check
            // runs after it and wins, so reason R15 with pay way "4xx" ends at "16". Other cases
            // keep the loaded F21.
            if(iPrpJpayRecSchema.getPayReason().equals("R55")||iPrpJpayRecSchema.getPayWay().substring(0,1).equals("4"))
            {
                dbAccRawVoucher.setF21("15");
            }
            if(iPrpJpayRecSchema.getPayReason().equals("R15"))
            {
                dbAccRawVoucher.setF21("16");
            }
            // For pay ways starting with "1", F30 is a two-digit code for Currency2 (CNY 01, HKD
            // 02, USD 03, JPY 04, EUR 05). Any other Currency2 leaves the loaded F30 as is. For
            // other pay ways F30 is cleared.
            if(dbAccRawVoucher.getPayWay().substring(0,1).equals("1"))
            {
                if(iPrpJpayRecSchema.getCurrency2().equals("CNY"))
                    dbAccRawVoucher.setF30("01");
                if(iPrpJpayRecSchema.getCurrency2().equals("HKD"))
                    dbAccRawVoucher.setF30("02");
                if(iPrpJpayRecSchema.getCurrency2().equals("USD"))
                    dbAccRawVoucher.setF30("03");
               if(iPrpJpayRecSchema.getCurrency2().equals("JPY"))
                    dbAccRawVoucher.setF30("04");
                if(iPrpJpayRecSchema.getCurrency2().equals("EUR"))
                    dbAccRawVoucher.setF30("05");
            } else {
                dbAccRawVoucher.setF30("");
            }
            //支付方式以5或7开头时F02置为99
            if(iPrpJpayRecSchema.getPayWay().substring(0,1).equals("5")||iPrpJpayRecSchema.getPayWay().substring(0,1).equals("7"))
            {
                dbAccRawVoucher.setF02("99");
            }
            // The name is encoded with the platform default charset and decoded as ISO8859-1, so
            // length() counts bytes in that charset. With a UTF-8 default, 20 Chinese characters
            // count as 60, which is over 50, so only the first piece from Str.split at 50 is
            // stored.
            if(new String(iPrpJpayRecSchema.getReceiptName().getBytes(),"ISO8859-1").length() > 50)
            {
                String[] arrReturn = (String[]) Str.split(iPrpJpayRecSchema.getReceiptName(),50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
            dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema.getReceiptName());
            }
            // The update writes back every field changed above on the row loaded at the start. It
            // joins the caller's transaction on the given pool.
            dbAccRawVoucher.update(dbpool);
            return ;
        } catch(Exception e){
            throw e;
        }

    }

    /**
     * 对原有预付交易数据进行修改
     * @param dbpool DbPool
     * @param iPrpJpayRecSchema PrpJpayRecSchema
     * @throws Exception
     */
    public void modifyPrePayRaw(DbPool dbpool, PrpJpayRecSchema iPrpJpayRecSchema) throws Exception
    {
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        int intReturn = 0;
        try{
            // Unlike modifyRawVoucher, the chosen contract or receipt number is passed as both key
            // arguments, and no certificate number is used.
            if(iPrpJpayRecSchema.getContractNo() !=null && !iPrpJpayRecSchema.getContractNo().trim().equals(""))
            {
                intReturn = dbAccRawVoucher.getInfo(dbpool,
                        iPrpJpayRecSchema.getContractNo(), iPrpJpayRecSchema.getContractNo());
            } else {
                intReturn = dbAccRawVoucher.getInfo(dbpool,
                        iPrpJpayRecSchema.getReceiptNo(), iPrpJpayRecSchema.getReceiptNo());
            }
            // A missing row (100) is not an error here. The method returns without changes, so
            // payments with no matching prepay row pass silently.
            if(intReturn == 100)
                return ;
            //已生成记帐凭证的数据不允许修改
            if(! dbAccRawVoucher.getVoucherFlag().equals("0"))
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            // Only the check number, pay way, bank fields, F21, F30 and ItemDesc are refreshed.
            // The amount, exchange rate, F24 and F02 keep their loaded values.
            dbAccRawVoucher.setCheckNo(iPrpJpayRecSchema.getCheckNo());
            dbAccRawVoucher.setPayWay(iPrpJpayRecSchema.getPayWay());
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJpayRecSchema.getComCode());
            if(iPrpJpayRecSchema.getAccountNo()!=null && !iPrpJpayRecSchema.getAccountNo().equals(""))
            {
                int intreturn = dbAccBankAccount.getInfo(dbpool,iPrpJpayRecSchema.getAccountNo(),strCenterCode);
                if(intreturn==100){
                    throw new UserException(-98, -1167, "","获取银行帐号失败！");
            }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
            dbAccRawVoucher.setF29(iPrpJpayRecSchema.getAccountNo());
            // The same F21 "15" rule as modifyRawVoucher is used, but there is no R15 override to
            // "16".
            if(iPrpJpayRecSchema.getPayReason().equals("R55")||iPrpJpayRecSchema.getPayWay().substring(0,1).equals("4"))
            {
                dbAccRawVoucher.setF21("15");
            }
            // The F30 currency mapping is the same as in modifyRawVoucher. A pay way not starting
            // with "1" clears F30.
            if(dbAccRawVoucher.getPayWay().substring(0,1).equals("1"))
            {
                if(iPrpJpayRecSchema.getCurrency2().equals("CNY"))
                    dbAccRawVoucher.setF30("01");
                if(iPrpJpayRecSchema.getCurrency2().equals("HKD"))
                    dbAccRawVoucher.setF30("02");
                if(iPrpJpayRecSchema.getCurrency2().equals("USD"))
                    dbAccRawVoucher.setF30("03");
               if(iPrpJpayRecSchema.getCurrency2().equals("JPY"))
                    dbAccRawVoucher.setF30("04");
                if(iPrpJpayRecSchema.getCurrency2().equals("EUR"))
                    dbAccRawVoucher.setF30("05");
            } else {
                dbAccRawVoucher.setF30("");
            }

            // The same byte-length test and Str.split truncation to 50 as modifyRawVoucher applies
            // to the receipt name.
            if(new String(iPrpJpayRecSchema.getReceiptName().getBytes(),"ISO8859-1").length() > 50)
            {
                String[] arrReturn = (String[]) Str.split(iPrpJpayRecSchema.getReceiptName(),50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
                dbAccRawVoucher.setItemDesc(iPrpJpayRecSchema.getReceiptName());
            }
            dbAccRawVoucher.update(dbpool);
            return ;
        } catch(Exception e){
            throw e;
        }

    }
    /**
     * 修改原AccRawVoucher数据,VoucherFlag为0表示尚未生成记帐凭证
     * @param dbpool DBPool
     * @param iPrpJrefRecSchema PrpJrefRecSchema
     * @throws Exception
     */
    public void modifyRawVoucher(DbPool dbpool, PrpJrefRecSchema iPrpJrefRecSchema) throws Exception
    {
        DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
        try{
            // The row is keyed by ContractNo when non-blank, otherwise by ReceiptNo, with the
            // refund record's certificate number as the second key. The getInfo result is not
            // checked before VoucherFlag is read.
            if(iPrpJrefRecSchema.getContractNo() !=null && !iPrpJrefRecSchema.getContractNo().trim().equals(""))
            {
                dbAccRawVoucher.getInfo(dbpool, iPrpJrefRecSchema.getContractNo(), iPrpJrefRecSchema.getCertiNo());
            } else {
                dbAccRawVoucher.getInfo(dbpool, iPrpJrefRecSchema.getReceiptNo(), iPrpJrefRecSchema.getCertiNo());
            }
            //已生成记帐凭证的数据不允许修改
            if(! dbAccRawVoucher.getVoucherFlag().equals("0"))
                throw new Exception("财务系统中业务原始数据已经生成记帐凭证，不能修改");
            dbAccRawVoucher.setCheckNo(iPrpJrefRecSchema.getCheckNo());
            dbAccRawVoucher.setF24(iPrpJrefRecSchema.getInvoiceNo());

            dbAccRawVoucher.setPayWay(iPrpJrefRecSchema.getPayWay());
            //批单时支付方式第2位置为1
            if(iPrpJrefRecSchema.getCertiType().equals("E") || dbAccRawVoucher.getPolicyType1().equals("E"))
            {
                StringBuffer strBuffer = new StringBuffer(iPrpJrefRecSchema.getPayWay());
                strBuffer.replace(1,2,"1");
                dbAccRawVoucher.setPayWay(new String(strBuffer));
            }
            DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
            String strCenterCode = "";
            BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
            strCenterCode = blPrpDcompany.getCenterCode(dbpool,iPrpJrefRecSchema.getComCode());
            // The bank lookup works as in the other modify methods: it runs only when an account
            // number is present, and a result of 100 raises UserException.
            if(iPrpJrefRecSchema.getAccountNo()!=null && !iPrpJrefRecSchema.getAccountNo().equals(""))
            {
                int intReturn = dbAccBankAccount.getInfo(dbpool,iPrpJrefRecSchema.getAccountNo(),strCenterCode);
                if(intReturn==100){
                    throw new UserException(-98, -1167, "","获取银行帐号失败！");
            }
            }
            dbAccRawVoucher.setF25(dbAccBankAccount.getBankCode());
            dbAccRawVoucher.setF29(iPrpJrefRecSchema.getAccountNo());

            dbAccRawVoucher.setExchangeRate(iPrpJrefRecSchema.getExchangeRate());
            // The check uses the row's pay way after the endorsement rewrite. The second-character
            // change does not affect the first character, so the outcome matches the refund's pay
            // way. Here F30 is never cleared for other pay ways.
            if(dbAccRawVoucher.getPayWay().substring(0,1).equals("1"))
            {
                if(iPrpJrefRecSchema.getCurrency2().equals("CNY"))
                    dbAccRawVoucher.setF30("01");
                if(iPrpJrefRecSchema.getCurrency2().equals("HKD"))
                    dbAccRawVoucher.setF30("02");
                if(iPrpJrefRecSchema.getCurrency2().equals("USD"))
                    dbAccRawVoucher.setF30("03");
               if(iPrpJrefRecSchema.getCurrency2().equals("JPY"))
                    dbAccRawVoucher.setF30("04");
                if(iPrpJrefRecSchema.getCurrency2().equals("EUR"))
                    dbAccRawVoucher.setF30("05");
            }
            //支付方式以4开头时F21置为15
            if(iPrpJrefRecSchema.getPayWay().substring(0,1).equals("4"))
            {
                dbAccRawVoucher.setF21("15");
            }
            // F02 becomes "99" for pay ways starting with "5" or "7", checked on the refund's pay
            // way as passed in, not on the rewritten one.
            if(iPrpJrefRecSchema.getPayWay().substring(0,1).equals("5")||iPrpJrefRecSchema.getPayWay().substring(0,1).equals("7"))
            {
                dbAccRawVoucher.setF02("99");
            }
            // As in the other modify methods, the receipt name's byte length is tested and it is
            // cut to the first Str.split piece when it exceeds 50.
            if(new String(iPrpJrefRecSchema.getReceiptName().getBytes(),"ISO8859-1").length() > 50)
            {
                String[] arrReturn = (String[]) Str.split(iPrpJrefRecSchema.getReceiptName(),50);
                dbAccRawVoucher.setItemDesc(arrReturn[0]);
            } else {
                dbAccRawVoucher.setItemDesc(iPrpJrefRecSchema.getReceiptName());
            }
            dbAccRawVoucher.update(dbpool);
            return ;
        } catch(Exception e){
            throw e;
        }

    }
    /**
     * The empty entry point does nothing when the class is run.
     */
    public static void main(String[] args)
    {

    }

}
