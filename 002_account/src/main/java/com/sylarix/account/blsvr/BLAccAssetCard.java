/*
 * Maintains fixed-asset cards in AccAssetInfo and, when the configured flags call for it, books
 * the matching accounting vouchers. Each public operation comes as a pair. One method opens a pool
 * on the DDCCDATASOURCE property, begins a transaction, delegates, and then commits or rolls back.
 * The other takes a DbPool and never commits, so a caller can join it to a wider transaction.
 * Vouchers are built by setAccMainVoucher and setAccSubVoucher, which load schemas into the shared
 * blAccVoucher field before blAccVoucher.save writes them. Value, depreciation and clearing
 * changes first back up the card under a fresh ChangeCode, then update it, then log an
 * AccAssetInfoChange row.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAssetClear;
import com.sylarix.account.dbsvr.DBAccAssetCodeType;
import com.sylarix.account.dbsvr.DBAccAssetInfo;
import com.sylarix.account.dbsvr.DBAccAssetInfoChange;
import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.dbsvr.DBAccNumManage;
import com.sylarix.account.dbsvr.DBAccSynConst;
import com.sylarix.account.schema.AccAssetInfoSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcode;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcurrency;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds three pieces of per-instance state: the voucher builder, the card list that supplies the
 * current-party code, and the last generated voucher number. blAccVoucher is never reassigned.
 * blAccAssetInfo changes only through setBLAccAssetInfo, and GenVoucherNo only after a voucher
 * save. So one instance carries these values from one call into the next.
 */
public class BLAccAssetCard {
    /**
     * Only the AssetCardAddHeadPart, AssetCardAddEndPart, originValueChange and AssetCardDepreEdit
     * wrappers log errors through this logger before rethrowing; the other wrappers rethrow
     * silently.
     */
    private static final Log logger = LogFactory.getLog(BLAccAssetCard.class);
    /**
     * Receives the main voucher schema from setAccMainVoucher and the detail schemas from
     * setAccSubVoucher. save(dbpool) persists them, and the voucher number is then read from
     * detail row 0.
     */
    private BLAccVoucher blAccVoucher = new BLAccVoucher();
    /**
     * Supplies the current-party code through getArr(0).getCurrentCode(). AssetCardAddEndPart,
     * originValueChange and AssetCardDel call getArr(0) on it without a size check, so it needs at
     * least one row, set through setBLAccAssetInfo, before they run. setAccSubVoucher falls back
     * to an empty code when the list is empty.
     */
    private BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
    /**
     * Holds the voucher number read back after the most recent voucher save on this instance, and
     * stays empty until the first one. It is only ever assigned, never cleared.
     */
    private String GenVoucherNo = "";

    /**
     * Read this after AssetCardAdd, AssetCardAddEndPart or originValueChange to get the number of
     * the voucher they saved. AssetCardDepreEdit and AssetCardDel never assign it.
     */
    public String getGenVoucherNo() {
        return GenVoucherNo;
    }

    /**
     * Runs the DbPool overload in its own transaction. It commits on success, rolls back on either
     * exception type and rethrows it, and closes the pool in finally whatever the outcome. The
     * generated asset code is returned.
     */
    public String AssetCardIni(DBAccAssetInfo dbAccAssetInfo)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            String AssetCode = AssetCardIni(dbpool, dbAccAssetInfo);
            dbpool.commitTransaction();
            return AssetCode;
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     *初始化录入卡片只录入卡片信息，不生成凭证
     *@dbpool 数据库连接池
     *@dbAccAssetInfo 保存"固定资产卡片内容表"数据信息的DB对象
     *@return 返回资产编码字符串
     */
    public String AssetCardIni(DbPool dbpool, DBAccAssetInfo dbAccAssetInfo)
            throws UserException, Exception {
        //初始化
        ChgDate idate = new ChgDate();
        // Only the year is taken from the clock; it is passed to createNum as the year scope of
        // the AssetCode number sequence.
        String Year = idate.getCurrentTime("yyyy");
        BLAccNumManage blAccNumManage = new BLAccNumManage();
        String AssetCode = "";
        int count = 0;

        //重新生成资产编码，使用资产类型＋核算单位代码前四位＋至少三位的流水号
        do {
            // Each pass asks BLAccNumManage for the next AssetCode number for this center. That
            // number is left-padded with zeros to at least three characters and prefixed with the
            // trimmed asset type and the first four characters of CenterCode. Example: type 'B2 ',
            // center '7310AB' and number '45' give 'B27310045', while a number '1234' is kept
            // whole. A CenterCode shorter than four characters makes substring throw.
            AssetCode = blAccNumManage.createNum(dbpool, "AssetCode",
                    dbAccAssetInfo.getCenterCode(), "ZZZZZZZZ", "ZZ", "ZZ",
                    Year);
            // This empty-body loop prepends '0' until the length reaches three; a number already
            // three or more characters long passes unchanged.
            for (;
            AssetCode.length() < 3; AssetCode = "0" + AssetCode) {
                ;
            }
            String temp = dbAccAssetInfo.getAssetType().trim();
            AssetCode = temp +
                        dbAccAssetInfo.getCenterCode().substring(0, 4) +
                        AssetCode;
            //AssetCode只需在CodeType内唯一，AccBookType和AccBookCode不参与判断
            String sql = "select count(AssetCode) from AccAssetInfo "
                         + "where CodeType='" + escapeQuotes(dbAccAssetInfo.getCodeType()) +
                         "' and AssetCode='" + escapeQuotes(AssetCode) + "'";
            // Counts existing cards with this code within the same CodeType only. A non-zero count
            // sends the loop back for another number, so the insert below never reuses a code
            // already present under that CodeType.
            ResultSet resultSet = dbpool.query(sql);
            if (resultSet.next()) {
                count = resultSet.getInt(1);
            } else {
                count = 0;
            }
            // The result set is closed on each pass before the loop test, so repeated passes do
            // not leave cursors open.
            resultSet.close();
        } while (count != 0);
        // The generated code overwrites whatever AssetCode the caller had put on the object.
        dbAccAssetInfo.setAssetCode(AssetCode);

        dbAccAssetInfo.setUseFlag("1"); //设置新卡片为"使用中"状态
        dbAccAssetInfo.setDepreciateUnit("1"); //设置折旧单位为月度折旧
        dbAccAssetInfo.setInitFlag("1"); //设置新卡片为初始录入标志
        // Flag is cleared here. InitFlag '1' sets cards entered through this path apart from those
        // added by AssetCardAdd and AssetCardAddEndPart, which set '0'. originValueChange only
        // books a voucher for cards whose InitFlag is '0'.
        dbAccAssetInfo.setFlag("");
        //由于是重新生成一个编码，故忽略原来的资产编码

        //插入到AccAssetInfo中
        dbAccAssetInfo.insert(dbpool);

        return AssetCode;
    }

    /**
     * Transaction wrapper for AssetCardAdd, with the same commit, rollback and close pattern as
     * AssetCardIni; the generated voucher number is available afterwards from getGenVoucherNo.
     */
    public String AssetCardAdd(DBAccAssetInfo dbAccAssetInfo,
                               String YearMonth) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            String AssetCode = AssetCardAdd(dbpool, dbAccAssetInfo, YearMonth);
            dbpool.commitTransaction();
            return AssetCode;
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Adds a card in the normal flow. When sync constant '1001' has DailyCrt equal to '1', a
     * voucher of type '2' is booked first. Its detail lines credit the net value to the funding
     * item from getItemCode and debit the original value to ItemCode1. A third line credits
     * initial depreciation to ItemCode2 only when that amount is above zero. Example: original
     * 10000 and depreciation 2000 with net 8000 give a debit of 10000 against credits of 8000 and
     * 2000. The card then gets a fresh code and InitFlag '0'.
     */
    public String AssetCardAdd(DbPool dbpool, DBAccAssetInfo dbAccAssetInfo,
                               String YearMonth) throws UserException, Exception {
        //声明
        DBAccBook dbAccBook = new DBAccBook();
        DBAccSynConst dbAccSynConst = new DBAccSynConst();
        DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType();
        //初始化
        ChgDate idate = new ChgDate();
        String Year = idate.getCurrentTime("yyyy");
        String Flag = "";
        // Starts as the caller's RawVoucherNo and is replaced by the generated number only when
        // the voucher branch runs.
        String VoucherNo = dbAccAssetInfo.getRawVoucherNo();
        String Currency = "";
        String VoucherRemark = "";
        String ItemCode = "";
        String CheckNum = "";
        String AssetItemCode = "";
        String AssetCode = "";

        try {
            // Loads the account book named on the card; its currency goes on every detail line of
            // the voucher.
            dbAccBook.getInfo(dbpool, dbAccAssetInfo.getAccBookType(),
                              dbAccAssetInfo.getAccBookCode());
            Currency = dbAccBook.getCurrency();

            //生成凭证和流水
            //首先判断是否需要生出凭证
            dbAccSynConst.getInfo(dbpool, "1001");
            // Here the voucher decision follows this configuration value, not the card's own
            // VoucherFlag; AssetCardAddEndPart decides the other way round.
            Flag = dbAccSynConst.getDailyCrt();

            if (Flag.equals("1")) {
                //1,已经生成日常接口凭证
                //生成银行存款凭证，本週期接口
                //生成凭证主表
                setAccMainVoucher(dbAccAssetInfo.getAccBookCode(),
                                  dbAccAssetInfo.getAccBookType(),
                                  dbAccAssetInfo.getAuxNumber(),
                                  dbAccAssetInfo.getBranchCode(),
                                  dbAccAssetInfo.getCenterCode(),
                                  dbAccAssetInfo.getOperatorBranch(),
                                  dbAccAssetInfo.getOperatorCode(),
                                  dbAccAssetInfo.getHandleDate(),
                                  YearMonth, "2");
                //设置凭证摘要
                DBPrpDcode dbPrpDcode = new DBPrpDcode();
                dbPrpDcode.getInfo(dbpool, "SourceFlag",
                                   dbAccAssetInfo.getSourceFlag());
                // The remark joins the display name of the card's SourceFlag code from the
                // 'SourceFlag' code list, a fixed label and the asset name. All detail lines of
                // this voucher share it.
                VoucherRemark = dbPrpDcode.getCodeCName().trim() +
                                "固定资产－" +
                                dbAccAssetInfo.getAssetName();

                //获取资金项目编码
                ItemCode = "";
                CheckNum = "";
                //获取明细项目编码
                dbAccAssetCodeType.getInfo(dbpool,
                                           dbAccAssetInfo.getCodeType(),
                                           dbAccAssetInfo.getAssetType());
                // AssetItemCode is ItemCode1 of the code-type row for this CodeType and AssetType.
                // setAccSubVoucher uses it to find the cash article when an item carries the XJ
                // article.
                AssetItemCode = dbAccAssetCodeType.getItemCode1();
                // getItemCode chooses the funding item from SourceFlag, and for SourceFlag 1 also
                // from PayWay and AccountCode. For company levels it does not map, it can return
                // an empty string, which the length check below tolerates.
                ItemCode = getItemCode(dbpool, dbAccAssetInfo.getSourceFlag(),
                                       dbAccAssetInfo.getPayWay(),
                                       dbAccAssetInfo.getAccountCode(),
                                       Currency,
                                       dbAccAssetInfo.getCenterCode());
                //获取票据号码
                if (ItemCode.length() >= 4) {
                    // The check number goes on the funding line only when the item starts with
                    // '1002', the prefix getItemCode2 builds for a PayWay starting with '2'. Items
                    // shorter than four characters skip the substring, so it cannot throw.
                    if (ItemCode.substring(0, 4).equals("1002")) {
                        // Only the funding line carries a check number; the asset and depreciation
                        // lines are given an empty one.
                        CheckNum = dbAccAssetInfo.getCheckNo();
                    }
                }

                //保存到凭证明细表中
                setAccSubVoucher(dbpool,
                                 Double.parseDouble(dbAccAssetInfo.
                                                    getAssetNetValue()),
                                 0, Currency, "1",
                                 VoucherRemark, ItemCode, CheckNum,
                                 dbAccAssetInfo.getCenterCode(),
                                 dbAccAssetInfo.getAccBookType(),
                                 dbAccAssetInfo.getAccBookCode(), YearMonth,
                                 AssetItemCode, "1", dbAccAssetInfo.getUnitCode());
                //获取明细项目编码
                ItemCode = dbAccAssetCodeType.getItemCode1();
                //保存到凭证明细表中
                setAccSubVoucher(dbpool, 0,
                                 Double.
                                 parseDouble(dbAccAssetInfo.getAssetOriginValue()),
                                 Currency, "1",
                                 VoucherRemark, ItemCode, "",
                                 dbAccAssetInfo.getCenterCode(),
                                 dbAccAssetInfo.getAccBookType(),
                                 dbAccAssetInfo.getAccBookCode(), YearMonth,
                                 AssetItemCode, "2", dbAccAssetInfo.getUnitCode());
                //获取折旧明细项目编码
                ItemCode = dbAccAssetCodeType.getItemCode2();
                //保存到凭证明细表中
                if (Double.parseDouble(dbAccAssetInfo.getInitDepreMoney()) > 0) {
                    // parseDouble throws NumberFormatException for an empty or non-numeric amount
                    // and NullPointerException for null, which aborts the whole operation. This
                    // holds for the net and original values above as well. A zero or negative
                    // depreciation leaves the voucher with two lines.
                    setAccSubVoucher(dbpool, Double.parseDouble(dbAccAssetInfo.
                            getInitDepreMoney()), 0,
                                     Currency, "1",
                                     VoucherRemark, ItemCode, "",
                                     dbAccAssetInfo.getCenterCode(),
                                     dbAccAssetInfo.getAccBookType(),
                                     dbAccAssetInfo.getAccBookCode(), YearMonth,
                                     AssetItemCode, "3", dbAccAssetInfo.getUnitCode());
                }
                // Persists the main and detail rows collected in blAccVoucher; nothing reaches the
                // database from the set calls above until this point.
                blAccVoucher.save(dbpool);

                // The number is read from detail row 0 after save, so at least one
                // setAccSubVoucher call must come first; here two always do.
                VoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).
                            getVoucherNo();
                GenVoucherNo = VoucherNo;
            }
            //获取新的AssetCode
            AssetCode = getNextAssetCode(dbpool, dbAccAssetInfo.getCodeType(),
                                         dbAccAssetInfo.getAssetType(),
                                         dbAccAssetInfo.getCenterCode(), Year);
            // getNextAssetCode repeats the generation loop of AssetCardIni, so codes from both
            // paths share one format and the same CodeType uniqueness check.
            dbAccAssetInfo.setAssetCode(AssetCode);
            dbAccAssetInfo.setUseFlag("1"); //设置新卡片为"使用中"状态
            dbAccAssetInfo.setDepreciateUnit("1"); //设置折旧单位为月度折旧
            // The voucher step runs before the insert, so a failed voucher save throws before any
            // card row is written. In the wrapper, the voucher and the card commit or roll back
            // together.
            dbAccAssetInfo.setFlag("");
            dbAccAssetInfo.setInitFlag("0"); //设置初始录入标志为非初始录入
            //插入到AccAssetInfo中
            dbAccAssetInfo.insert(dbpool);

            return AssetCode;
        } catch (UserException ue) {
            // Both catch blocks rethrow the same exception unchanged. Rollback is left to whoever
            // owns the transaction, which for the single-argument overloads is the wrapper.
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Generates a code in the same format as AssetCardIni: trimmed type, then the first four
     * characters of the center, then the number padded to three. It draws new numbers until no
     * AccAssetInfo row within CodeType holds the code. count starts at -1 but is always
     * overwritten before the loop test.
     */
    private String getNextAssetCode(DbPool dbpool, String CodeType,
                                    String AssetType, String CenterCode,
                                    String year) throws UserException,
            Exception {
        String AssetCode = "";
        BLAccNumManage blAccNumManage = new BLAccNumManage();
        int count = -1;
        do {
            AssetCode = blAccNumManage.createNum(dbpool, "AssetCode",
                    CenterCode, "ZZZZZZZZ", "ZZ", "ZZ", year);
            for (;
            AssetCode.length() < 3;
            AssetCode = "0" + AssetCode) {
                ;
            }
            String temp = AssetType.trim();
            AssetCode = temp +
                        CenterCode.substring(0, 4) +
                        AssetCode;
            //AssetCode只需在CodeType内唯一，AccBookType和AccBookCode不参与判断
            String sql = "select count(AssetCode) from AccAssetInfo "
                         + "where CodeType='" + escapeQuotes(CodeType) +
                         "' and AssetCode='" + escapeQuotes(AssetCode) + "'";
            ResultSet resultSet = dbpool.query(sql);
            if (resultSet.next()) {
                count = resultSet.getInt(1);
            } else {
                count = 0;
            }
            resultSet.close();
        } while (count != 0);
        return AssetCode;
    }

    /**
     * Transaction wrapper for the first step of a two-step card entry; errors are logged before
     * the rollback result is rethrown.
     */
    public String AssetCardAddHeadPart(AccAssetInfoSchema iAccAssetInfoSchema)
            throws UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            String AssetCode =
                    AssetCardAddHeadPart(dbpool, iAccAssetInfoSchema);
            dbpool.commitTransaction();
            return AssetCode;
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardAddHeadPart(AccAssetInfoSchema)", ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardAddHeadPart(AccAssetInfoSchema)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Stores the first half of a card entered in two steps. It generates the code from createNum
     * in the usual format and sets DepreciateUnit, UseFlag and Flag '1', then saves the schema
     * through BLAccAssetInfo. The returned code, together with the schema's CodeType, is what
     * AssetCardAddEndPart later uses to find this row.
     */
    public String AssetCardAddHeadPart(DbPool dbpool,
                                       AccAssetInfoSchema iAccAssetInfoSchema)
            throws
            UserException, Exception {
        BLAccNumManage blAccNumManage = new BLAccNumManage();
        // This local BLAccAssetInfo shadows the field of the same name. The field is neither used
        // nor changed by this method.
        BLAccAssetInfo blAccAssetInfo = new BLAccAssetInfo();
        ChgDate idate = new ChgDate();
        String Year = idate.getCurrentTime("yyyy");
        String CenterCode = iAccAssetInfoSchema.getCenterCode();
        String AssetType = iAccAssetInfoSchema.getAssetType();
        String AssetCode = "";

        try {
            AssetCode = blAccNumManage.createNum(dbpool, "AssetCode",
                                                 CenterCode,
                                                 "ZZZZZZZZ", "ZZ", "ZZ", Year);
            for (;
            AssetCode.length() < 3;
            AssetCode = "0" + AssetCode) {
                ;
            }
            String temp = AssetType.trim();
            AssetCode = temp +
                        CenterCode.substring(0, 4) +
                        AssetCode;
            iAccAssetInfoSchema.setAssetCode(AssetCode);
            iAccAssetInfoSchema.setDepreciateUnit("1");
            iAccAssetInfoSchema.setUseFlag("1");
            // AssetCardAddEndPart later resets Flag to '', so a card still carrying '1' has only
            // been through this first step.
            iAccAssetInfoSchema.setFlag("1");

            blAccAssetInfo.setArr(iAccAssetInfoSchema);
            blAccAssetInfo.save(dbpool);

            return AssetCode;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }



    /**
     * Transaction wrapper for the second step of a two-step card entry, with logging before the
     * exception is rethrown.
     */
    public String AssetCardAddEndPart(AccAssetInfoSchema iAccAssetInfoSchema,
                                      String YearMonth) throws
            UserException, Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            String AssetCode = AssetCardAddEndPart(dbpool, iAccAssetInfoSchema,
                    YearMonth);
            dbpool.commitTransaction();
            return AssetCode;
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardAddEndPart(AccAssetInfoSchema, String)", ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardAddEndPart(AccAssetInfoSchema, String)", e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Completes a card stored by AssetCardAddHeadPart. It loads the stored row, books a voucher
     * when the schema says so, merges the schema's financial and handling fields into the row, and
     * updates it. Voucher inputs are mixed. SourceFlag, AssetName, AssetType, UnitCode and
     * AssetOriginValue come from the stored row; net value, depreciation and payment details come
     * from the schema.
     */
    public String AssetCardAddEndPart(DbPool dbpool,
                                      AccAssetInfoSchema iAccAssetInfoSchema,
                                      String YearMonth) throws
            UserException, Exception {
        //声明
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
        DBAccBook dbAccBook = new DBAccBook();
        DBAccSynConst dbAccSynConst = new DBAccSynConst();
        DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType();
        //初始化
        String CodeType = iAccAssetInfoSchema.getCodeType();
        String AssetCode = iAccAssetInfoSchema.getAssetCode();
        // Loaded before the try block so the variable assignments below can read the stored
        // values. The schema must carry the CodeType and AssetCode returned by the first step.
        dbAccAssetInfo.getInfo(dbpool, CodeType, AssetCode);
        String Flag = "";
        String VoucherNo = iAccAssetInfoSchema.getRawVoucherNo();
        String Currency = "";
        String VoucherRemark = "";
        String ItemCode = "";
        String CheckNum = "";
        String AssetItemCode = "";
        //录入参数
        String AccBookType = iAccAssetInfoSchema.getAccBookType();
        String AccBookCode = iAccAssetInfoSchema.getAccBookCode();
        String CenterCode = iAccAssetInfoSchema.getCenterCode();
        String BranchCode = iAccAssetInfoSchema.getBranchCode();
        String AuxNumber = iAccAssetInfoSchema.getAuxNumber();
        String OperatorBranch = iAccAssetInfoSchema.getOperatorBranch();
        String OperatorCode = iAccAssetInfoSchema.getOperatorCode();
        String HandleDate = iAccAssetInfoSchema.getHandleDate();
        String SourceFlag = dbAccAssetInfo.getSourceFlag();
        String AssetName = dbAccAssetInfo.getAssetName();
        String AssetType = dbAccAssetInfo.getAssetType();
        String PayWay = iAccAssetInfoSchema.getPayWay();
        String AccountCode = iAccAssetInfoSchema.getAccountCode();
        String CheckNo = iAccAssetInfoSchema.getCheckNo();
        String AssetNetValue = iAccAssetInfoSchema.getAssetNetValue();
        String UnitCode = dbAccAssetInfo.getUnitCode();
        String AssetOriginValue = dbAccAssetInfo.getAssetOriginValue();
        String InitDepreMoney = iAccAssetInfoSchema.getInitDepreMoney();
        String EndDepreAmount = iAccAssetInfoSchema.getEndDepreAmount();
        String EndDepreMoney = iAccAssetInfoSchema.getEndDepreMoney();
        String PredictClearFee = iAccAssetInfoSchema.getPredictClearFee();
        String InitDepreAmount = iAccAssetInfoSchema.getInitDepreAmount();
        String RawVoucherNo = iAccAssetInfoSchema.getRawVoucherNo();
        String VoucherFlag = iAccAssetInfoSchema.getVoucherFlag();
        String DepreFromDate = iAccAssetInfoSchema.getDepreFromDate();
        String DepreToDate = iAccAssetInfoSchema.getDepToDate();
        String DepreFlag = iAccAssetInfoSchema.getDepreFlag();
        String Remark = iAccAssetInfoSchema.getRemark();

        try {
            dbAccBook.getInfo(dbpool, AccBookType, AccBookCode);
            Currency = dbAccBook.getCurrency();

            //生成凭证和流水
            //首先判断是否需要生出凭证
            dbAccSynConst.getInfo(dbpool, "1001");
            // The decision follows the schema's VoucherFlag: '0' books a voucher and any other
            // value skips it, while a null VoucherFlag throws NullPointerException on equals.
            Flag = VoucherFlag;

            if (Flag.equals("0")) {
                //1,未生成日常接口凭证
                //生成银行存款凭证，本週期接口
                //生成凭证主表
                setAccMainVoucher(AccBookCode, AccBookType, AuxNumber, BranchCode, CenterCode, OperatorBranch,
                                  OperatorCode, HandleDate, YearMonth, "2");
                //设置凭证摘要
                DBPrpDcode dbPrpDcode = new DBPrpDcode();
                // The remark is built as in AssetCardAdd, but from the stored row's SourceFlag and
                // asset name rather than from the caller's object.
                dbPrpDcode.getInfo(dbpool, "SourceFlag", SourceFlag);
                VoucherRemark = dbPrpDcode.getCodeCName().trim() +
                                "固定资产－" +
                                AssetName;

                //获取资金项目编码
                ItemCode = "";
                CheckNum = "";
                //获取明细项目编码
                dbAccAssetCodeType.getInfo(dbpool, CodeType, AssetType);
                AssetItemCode = dbAccAssetCodeType.getItemCode1();
                // The funding item uses the stored SourceFlag together with the PayWay and
                // AccountCode entered in this step.
                ItemCode = getItemCode(dbpool, SourceFlag,
                                       PayWay, AccountCode, Currency, CenterCode);

                //获取票据号码
                if (ItemCode.length() >= 4) {
                    if (ItemCode.substring(0, 4).equals("1002")) {
                        CheckNum = CheckNo;
                    }
                }

                //保存到凭证明细表中
                setAccSubVoucher(dbpool, Double.parseDouble(AssetNetValue), 0,
                                 Currency, "1",
                                 VoucherRemark, ItemCode, CheckNum, CenterCode,
                                 AccBookType, AccBookCode, YearMonth,
                                 AssetItemCode, "1", UnitCode);
                //获取明细项目编码
                ItemCode = dbAccAssetCodeType.getItemCode1();
                //保存到凭证明细表中
                setAccSubVoucher(dbpool, 0, Double.parseDouble(AssetOriginValue),
                                 Currency, "1",
                                 VoucherRemark, ItemCode, "", CenterCode,
                                 AccBookType, AccBookCode, YearMonth,
                                 AssetItemCode, "2", UnitCode);
                //获取折旧明细项目编码
                ItemCode = dbAccAssetCodeType.getItemCode2();
                //保存到凭证明细表中
                if (Double.parseDouble(InitDepreMoney) > 0) {
                    // Same three-line layout as AssetCardAdd. Net value and depreciation come from
                    // the schema, while the debited original value comes from the stored row. The
                    // debit therefore equals the two credits when the entered net value plus
                    // depreciation equals the stored original value.
                    setAccSubVoucher(dbpool, Double.parseDouble(InitDepreMoney), 0,
                                     Currency, "1",
                                     VoucherRemark, ItemCode, "", CenterCode,
                                     AccBookType, AccBookCode, YearMonth,
                                     AssetItemCode, "3", UnitCode);
                }
                blAccVoucher.save(dbpool);
                VoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).
                            getVoucherNo();
                // GenVoucherNo is set only in this branch, so it keeps its previous value when no
                // voucher is booked.
                GenVoucherNo = VoucherNo;
            }
            dbAccAssetInfo.setEndDepreAmount(EndDepreAmount);
            dbAccAssetInfo.setEndDepreMoney(EndDepreMoney);
            //更新 固定资产卡片内容表
            dbAccAssetInfo.setBranchCode(BranchCode);
            dbAccAssetInfo.setAssetNetValue(AssetNetValue);
            dbAccAssetInfo.setPredictClearFee(PredictClearFee);
            dbAccAssetInfo.setInitDepreAmount(InitDepreAmount);
            dbAccAssetInfo.setInitDepreMoney(InitDepreMoney);

            dbAccAssetInfo.setPayWay(PayWay);
            dbAccAssetInfo.setAccountCode(AccountCode);
            dbAccAssetInfo.setCheckNo(CheckNo);
            dbAccAssetInfo.setAuxNumber(AuxNumber);
            dbAccAssetInfo.setRawVoucherNo(RawVoucherNo);
            dbAccAssetInfo.setCenterCode(CenterCode);
            dbAccAssetInfo.setAccBookType(AccBookType);
            dbAccAssetInfo.setAccBookCode(AccBookCode);
            // This second RawVoucherNo assignment overrides the first one above. It holds the
            // generated voucher number when a voucher was saved, and otherwise the schema's
            // RawVoucherNo again.
            dbAccAssetInfo.setRawVoucherNo(VoucherNo);
            dbAccAssetInfo.setVoucherFlag(VoucherFlag);
            dbAccAssetInfo.setOperatorBranch(OperatorBranch);
            dbAccAssetInfo.setOperatorCode(OperatorCode);
            dbAccAssetInfo.setHandleDate(HandleDate);
            dbAccAssetInfo.setDepreFromDate(DepreFromDate);
            dbAccAssetInfo.setDepToDate(DepreToDate);
            dbAccAssetInfo.setDepreFlag(DepreFlag);
            dbAccAssetInfo.setRemark(Remark);
            dbAccAssetInfo.setEndDepreAmount(EndDepreAmount);
            dbAccAssetInfo.setEndDepreMoney(EndDepreMoney);
            dbAccAssetInfo.setFlag("");
            dbAccAssetInfo.setInitFlag("0"); //设置初始录入标志为非初始录入

            //由于是在原有信息上追加内容，故需要将CurrentCode赋值到前台页面不能由后台得到
            dbAccAssetInfo.setCurrentCode(blAccAssetInfo.getArr(0).
                                          getCurrentCode());

            // Writes the merged object back. Fields not set above, such as AssetName, AssetType
            // and AssetOriginValue, keep the values loaded by getInfo at the start.
            dbAccAssetInfo.update(dbpool);

            return AssetCode;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 固定资产原值调整，包括资产原值、资产累计折旧和资产账面净值的调整。
     *先备份，后生成凭证，而后调整并生成调整记录。
     *
     */
    public void originValueChange(String AssetCode, String CodeType,
                                  String SourceFlag,
                                  String AssetOriginValue, String AssetNetValue,
                                  String EndDepreMoney,
                                  String PayWay, String CheckNo,
                                  String AccountCode, String BranchCodeTemp,
                                  String UserCodeTemp, String ChangeReason,
                                  String HandleDate) throws UserException, Exception {
        // Transaction wrapper for the original-value adjustment. The backup, voucher, card update
        // and change row all commit or roll back together.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            originValueChange(dbpool, AssetCode, CodeType, SourceFlag,
                              AssetOriginValue, AssetNetValue, EndDepreMoney, PayWay, CheckNo,
                              AccountCode, BranchCodeTemp, UserCodeTemp, ChangeReason, HandleDate);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("originValueChange(String, String, String, String, String, String, String, String, String, String, String, String, String)",
                         ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("originValueChange(String, String, String, String, String, String, String, String, String, String, String, String, String)",
                         e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Changes a card's original value to AssetOriginValue; net value and accumulated depreciation
     * are taken as the caller supplies them. The steps run in this order: read the card and book,
     * draw a ChangeCode, back up the card, book a voucher for the difference if needed, re-read
     * the card, apply the new values and recomputed residual value, update, and log a VALUE change
     * row.
     */
    public void originValueChange(DbPool dbpool, String AssetCode,
                                  String CodeType, String SourceFlag,
                                  String AssetOriginValue, String AssetNetValue,
                                  String EndDepreMoney, String PayWay, String CheckNo,
                                  String AccountCode, String BranchCodeTemp,
                                  String UserCodeTemp, String ChangeReason,
                                  String HandleDate) throws UserException, Exception {
        //声明
        String Date = Str.replace(HandleDate, "-", "/");
        // After '-' is replaced by '/', Year is the first four characters and YearMonth joins
        // characters 0-3 with 5-6. The input therefore needs a four-digit year, a one-character
        // separator and a two-digit month, at least seven characters in all, or substring throws.
        String Year = Date.substring(0, 4); //获取年份
        String YearMonth = Date.substring(0, 4) + Date.substring(5, 7);
        String ChangeCode = ""; //资产改变编码
        String strWherePart = ""; //供QUERY使用
        String VoucherRemark = ""; //凭证摘要
        String Flag = "";
        BLAccNumManage blAccNumManage = new BLAccNumManage(); //编码管理对象
        BLAccAssetInfoChange blAccAssetInfoChange = new
                BLAccAssetInfoChange(); //资产改变对象
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace(); //会计月度跟踪表
        new BLAccSegmentValue();
        new DBPrpDcurrency();
        DBAccBook dbAccBook = new DBAccBook(); //账簿
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo(); //资产
        DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType(); //资产与资金科目对照表
        DBAccAssetInfoChange dbAccAssetInfoChange = new DBAccAssetInfoChange(); //资产改变表
        new AccMainVoucherSchema();
        new AccSubVoucherSchema();

        try {
            //获取资产卡片信息
            dbAccAssetInfo.getInfo(dbpool, CodeType, AssetCode);
            // The book, center, branch and auxiliary number for the voucher come from the stored
            // card, not from the caller.
            String AccBookType = dbAccAssetInfo.getAccBookType();
            String AccBookCode = dbAccAssetInfo.getAccBookCode();
            String CenterCode = dbAccAssetInfo.getCenterCode();
            String AuxNumber = dbAccAssetInfo.getAuxNumber();
            String BranchCode = dbAccAssetInfo.getBranchCode();
            String AssetName = dbAccAssetInfo.getAssetName();
            String AssetType = dbAccAssetInfo.getAssetType();
            String EndDepreAmount = dbAccAssetInfo.getEndDepreAmount();
            String UnitCode = dbAccAssetInfo.getUnitCode();

            dbAccBook.getInfo(dbpool, AccBookType, AccBookCode);
            String Currency = dbAccBook.getCurrency();

            // The voucher decision uses the card's stored VoucherFlag, read before anything is
            // changed.
            Flag = dbAccAssetInfo.getVoucherFlag();

            //生成Change表的编码：年份＋十一位流水号
            do {
                // ChangeCode is the year followed by a createNum number padded on the left to
                // eleven digits. For example, number 42 becomes 00000000042 after the year. The
                // loop draws again while a change row with that code exists, and the result keys
                // both the backup and the change row.
                ChangeCode = blAccNumManage.createNum(dbpool, "ChangeCode",
                        "ZZZZZZZZ"
                        , "ZZZZZZZZ", "ZZ", "ZZ", Year).trim();
                for (; ChangeCode.length() < (11); ChangeCode = "0" +
                                                                ChangeCode) {
                    ;
                }

                ChangeCode = Year + ChangeCode;
                strWherePart = "ChangeCode='" + ChangeCode + "'";
                blAccAssetInfoChange.query(dbpool, strWherePart, 0);
            } while (blAccAssetInfoChange.getSize() != 0);

            //备份本次反映固定资产卡片内容的数据
            dbAccAssetInfo.getInfo(dbpool, CodeType,
                                   AssetCode);
            // The card is re-read and backed up under ChangeCode before any update, so the backup
            // holds the values as they were before this adjustment.
            dbAccAssetInfo.insertBak(dbpool, ChangeCode);

            //生成日常凭证
            if (Flag.equals("0") &&
                dbAccAssetInfo.getInitFlag().equals("0")) { //判断是否需要生出凭证
                //一、判断调整的状态
                //对调整的金额进行计算，如果为正，则做补固定资产原值的处理；
                //如果为负，则做冲减固定资产原值的处理
                double originValue1 = Double.parseDouble(dbAccAssetInfo.
                        getAssetOriginValue());
                // A voucher is booked only for cards with VoucherFlag '0' and InitFlag '0'.
                // Example: stored 10000 and new 12500 give +2500, booked as type '1' with a debit
                // of 2500 on the asset item and a credit of 2500 on the funding item. A new value
                // of 9000 gives -1000, flipped to 1000 and booked as type '4' with the sides
                // reversed. An equal value books nothing.
                double originValue2 = Double.parseDouble(AssetOriginValue);
                double originValueAdd = originValue2 - originValue1;
                //1,补固定资产原值的处理
                if (originValueAdd > 0) {
                    setAccMainVoucher(AccBookCode, AccBookType, AuxNumber, BranchCode, CenterCode,
                                      BranchCodeTemp, UserCodeTemp, Date, YearMonth, "1");
                    VoucherRemark = "补固定资产原值－" + AssetName;
                    String ItemCode = "";
                    String CheckNum = "";
                    //获取明细项目编码
                    dbAccAssetCodeType.getInfo(dbpool, CodeType, AssetType);
                    ItemCode = dbAccAssetCodeType.getItemCode1();
                    String AssetItemCode = dbAccAssetCodeType.getItemCode1();
                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, 0, originValueAdd, Currency, "1",
                                     VoucherRemark, ItemCode, "", CenterCode,
                                     AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "1",
                                     UnitCode);
                    //获取资金项目编码
                    ItemCode = "";
                    // The funding item is chosen from the SourceFlag, PayWay and AccountCode
                    // passed in, not the card's stored ones; the same inputs are written onto the
                    // card further down.
                    ItemCode = getItemCode(dbpool, SourceFlag,
                                           PayWay, AccountCode, Currency, CenterCode);
                    //获取票据号码
                    if (ItemCode.length() >= 4) {
                        if (ItemCode.substring(0, 4).equals("1002")) {
                            CheckNum = CheckNo;
                        }
                    }
                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, originValueAdd, 0, Currency, "1",
                                     VoucherRemark, ItemCode, CheckNum, CenterCode,
                                     AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "2",
                                     UnitCode);
                    //保存AccMainVoucher,AccSubVoucher到数据库
                    blAccVoucher.save(dbpool);
                }
                //2,冲减固定资产原值的处理
                else if (originValueAdd < 0) {
                    // The sign is flipped so both detail lines carry a positive amount; the
                    // direction of the reduction is expressed only by which side each line uses.
                    originValueAdd = 0 - originValueAdd; //originValueAdd为负数，先转为正数
                    setAccMainVoucher(AccBookCode, AccBookType, AuxNumber, BranchCode, CenterCode,
                                      BranchCodeTemp, UserCodeTemp, Date, YearMonth, "4");
                    VoucherRemark = "冲减固定资产原值－" + AssetName;
                    String ItemCode = "";
                    String CheckNum = "";
                    //获取明细项目编码
                    String AssetItemCode = "";
                    dbAccAssetCodeType.getInfo(dbpool, CodeType, AssetType);
                    ItemCode = dbAccAssetCodeType.getItemCode1();
                    AssetItemCode = dbAccAssetCodeType.getItemCode1();
                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, originValueAdd, 0, Currency, "1",
                                     VoucherRemark, ItemCode, "", CenterCode,
                                     AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "1",
                                     UnitCode);
                    //获取资金项目编码
                    ItemCode = "";
                    ItemCode = getItemCode(dbpool, SourceFlag,
                                           PayWay, AccountCode, Currency, CenterCode);
                    //获取票据号码
                    if (ItemCode.length() >= 4) {
                        if (ItemCode.substring(0, 4).equals("1002")) {
                            CheckNum = CheckNo;
                        }
                    }

                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, 0, originValueAdd, Currency, "1",
                                     VoucherRemark, ItemCode, CheckNum, CenterCode,
                                     AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "2",
                                     UnitCode);
                    //保存AccMainVoucher,AccSubVoucher到数据库
                    blAccVoucher.save(dbpool);
                }
                // A zero difference adds no detail here, and the size check keeps getArr(0) from
                // being read on an empty list.
                if (blAccVoucher.getBLAccSubVoucher().getSize() > 0) {
                    GenVoucherNo = blAccVoucher.getBLAccSubVoucher().getArr(0).
                                   getVoucherNo();
                }
            } //end 生成日常凭证
            //调整AccAssetInfo内的数据
            dbAccAssetInfo = new DBAccAssetInfo();
            // A fresh object is read so the update starts from the stored row rather than from the
            // object used in the voucher step.
            dbAccAssetInfo.getInfo(dbpool, CodeType,
                                   AssetCode);
            double doubleOriginValue = Double.
                                       parseDouble(AssetOriginValue);
            // RemainsValue is recomputed from the new original value and the stored RemainsRate,
            // then formatted with two decimals. For example, 12500 × 0.05 = 625 gives '625.00'. An
            // empty or non-numeric stored RemainsRate makes parseDouble throw.
            double doubleRemainsRate = Double.
                                       parseDouble(dbAccAssetInfo.getRemainsRate());
            //预计残值 = 原值 × 残值率
            double doubleRemainsValue = doubleOriginValue *
                                        doubleRemainsRate;
            DecimalFormat decFormat = new DecimalFormat("0.00");
            dbAccAssetInfo.setEndDepreMoney(EndDepreMoney);
            dbAccAssetInfo.setAssetOriginValue(AssetOriginValue);
            dbAccAssetInfo.setAssetNetValue(AssetNetValue);
            dbAccAssetInfo.setEndDepreMoney(EndDepreMoney);
            dbAccAssetInfo.setAccountCode(AccountCode);
            dbAccAssetInfo.setSourceFlag(SourceFlag);
            dbAccAssetInfo.setPayWay(PayWay);
            dbAccAssetInfo.setCheckNo(CheckNo);
            dbAccAssetInfo.setRemainsValue(decFormat.format(
                    doubleRemainsValue));
            // RawVoucherNo is replaced only when GenVoucherNo holds a number; otherwise the stored
            // value stays.
            if (!"".equals(GenVoucherNo)) {
                dbAccAssetInfo.setRawVoucherNo(GenVoucherNo);
            }

            //由于是在原有信息上追加内容，故需要将CurrentCode赋值到前台页面不能由后台得到
            dbAccAssetInfo.setCurrentCode(blAccAssetInfo.getArr(0).
                                          getCurrentCode());

            dbAccAssetInfo.update(dbpool);
            //生成AssetInfoChange信息
            dbAccAssetInfoChange.setChangeCode(ChangeCode);
            dbAccAssetInfoChange.setCodeType(CodeType);
            dbAccAssetInfoChange.setAssetCode(AssetCode);
            dbAccAssetInfoChange.setAssetType(AssetType);
            dbAccAssetInfoChange.setChangeDate(Date);
            // ChangeType 'VALUE' sets these rows apart from the 'DEPRE' rows of AssetCardDepreEdit
            // and the 'SUB' rows of AssetCardDel. Both the change date and the handle date are the
            // normalized HandleDate.
            dbAccAssetInfoChange.setChangeType("VALUE");
            dbAccAssetInfoChange.setChangeReason(ChangeReason);
            dbAccAssetInfoChange.setOperatorBranch(BranchCodeTemp);
            dbAccAssetInfoChange.setOperatorCode(UserCodeTemp);
            dbAccAssetInfoChange.setHandleDate(Date);
            dbAccAssetInfoChange.setFlag("");

            dbAccAssetInfoChange.insert(dbpool); //更新"固定资产卡片改变表"
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 固定资产折旧调整
     */
    public void AssetCardDepreEdit(String CodeType,
                                   String AssetCode,
                                   String AssetNetValue,
                                   String UseAmount,
                                   String RemainsRate,
                                   String RemainsValue,
                                   String EndDepreMoney,
                                   String ChangeReason,
                                   String OperatorBranch,
                                   String OperatorCode) throws UserException, Exception {
        // Transaction wrapper for the depreciation adjustment, with error logging before the
        // exception is rethrown.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            AssetCardDepreEdit(dbpool, CodeType, AssetCode, AssetNetValue, UseAmount,
                               RemainsRate, RemainsValue, EndDepreMoney, ChangeReason, OperatorBranch,
                               OperatorCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardDepreEdit(String, String, String, String, String, String, String, String, String, String)",
                         ue);
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            logger.error("AssetCardDepreEdit(String, String, String, String, String, String, String, String, String, String)",
                         e);
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 固定资产折旧调整
     */
    public void AssetCardDepreEdit(DbPool dbpool,
                                   String CodeType,
                                   String AssetCode,
                                   String AssetNetValue,
                                   String UseAmount,
                                   String RemainsRate,
                                   String RemainsValue,
                                   String EndDepreMoney,
                                   String ChangeReason,
                                   String OperatorBranch,
                                   String OperatorCode) throws UserException, Exception {
        //声明
        ChgDate chgdate = new ChgDate();
        // Dates here come from the clock, not the caller. Date in yyyy/MM/dd form goes on the
        // voucher and the change row, and Year scopes the ChangeCode sequence. The voucher month
        // comes from AccMonthTrace below.
        String Date = chgdate.getCurrentTime("yyyy/MM/dd");
        String Year = chgdate.getCurrentTime("yyyy");
        String Remark = "";
        String AssetItemCode = "";
        String ItemCode = "";
        String Currency = "";
        String YearMonth = "";
        String ChangeCode = ""; //固定资产改变编码
        String strWherePart = ""; //供QUERY使用的参数组合
        String Flag = "";
        BLAccNumManage blAccNumManage = new BLAccNumManage(); //编码管理对象
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace(); //会计月度跟踪表对象
        BLAccAssetInfoChange blAccAssetInfoChange = new
                BLAccAssetInfoChange(); //资产改变对象

        DBAccBook dbAccBook = new DBAccBook(); //账簿
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo(); //资产
        DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType(); //资产与资金科目对照表
        DBAccAssetInfoChange dbAccAssetInfoChange = new DBAccAssetInfoChange(); //资产改变表

        try {
            //获取资产卡片信息
            dbAccAssetInfo.getInfo(dbpool, CodeType,
                                   AssetCode);
            String AccBookCode = dbAccAssetInfo.getAccBookCode(); //得到账簿类型和账簿代码
            String AccBookType = dbAccAssetInfo.getAccBookType();
            String BranchCode = dbAccAssetInfo.getBranchCode();
            String CenterCode = dbAccAssetInfo.getCenterCode(); //得到核算单位
            String AssetType = dbAccAssetInfo.getAssetType(); //得到资产类型
            String UnitCode = dbAccAssetInfo.getUnitCode();

            dbAccBook.getInfo(dbpool, AccBookType, AccBookCode);
            Currency = dbAccBook.getCurrency(); //获取币别
            // Looks up the voucher month from the first AccMonthTrace row with AccMonthStat '3'
            // for this center and book. If there is no such row, a UserException is thrown before
            // anything is written.
            strWherePart = "CenterCode='" + CenterCode + "'" +
                           " AND AccBookType='" +
                           AccBookType + "'" +
                           " AND AccBookCode='" +
                           AccBookCode + "'" +
                           " AND AccMonthStat='3'";
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException( -98, -1167, "",
                                        "获取当前会计月度失败！");
            } else {
                YearMonth = blAccMonthTrace.getArr(0).getYearMonth(); //获得当前会计月份
            }
            DBAccSynConst dbAccSynConst = new DBAccSynConst();
            dbAccSynConst.getInfo(dbpool, "1001");
            // As in AssetCardAdd, the voucher decision comes from DailyCrt of sync constant
            // '1001', where '1' books one, rather than from the card's VoucherFlag.
            Flag = dbAccSynConst.getDailyCrt();

            //生成固定资产改变表的编码
            do {
                ChangeCode = blAccNumManage.createNum(dbpool, "ChangeCode",
                        "ZZZZZZZZ"
                        , "ZZZZZZZZ", "ZZ", "ZZ", Year).trim();
                for (; ChangeCode.length() < (11); ChangeCode = "0" +
                                                                ChangeCode) {
                    ;
                }
                ChangeCode = Year + ChangeCode;
                strWherePart = "ChangeCode='" + ChangeCode + "'";
                blAccAssetInfoChange.query(dbpool, strWherePart, 0);
            } while (blAccAssetInfoChange.getSize() != 0);

            //把调整后的积累折旧中后续调整凭证信息记录到凭证明细表AccSubVoucher中
            double doubleEndDepreMoney = Double.parseDouble(EndDepreMoney); //调整后的
            double doubleEndDepreMoney1 = Double.parseDouble(dbAccAssetInfo.
                    getEndDepreMoney()); //调整前的
            // This is the new minus the stored accumulated depreciation. Example: stored 3000 and
            // new 3600 give +600, credited on the depreciation item ItemCode2 and debited on item
            // '4451/12/00/'. A new value of 2400 gives -600, flipped to 600 with the sides
            // swapped. No change books nothing. Both directions use voucher type '1' and AuxNumber
            // '0'.
            double doubleAdd = doubleEndDepreMoney - doubleEndDepreMoney1; //获得变化金额
            if (Flag.equals("1")) { //1,生成日常接口凭证
                if (doubleAdd > 0) { //正：转入固定资产凭证
                    //生成凭证主表
                    setAccMainVoucher(AccBookCode, AccBookType, "0", BranchCode, CenterCode, OperatorBranch,
                                      OperatorCode, Date, YearMonth, "1");
                    // The remark uses the trimmed asset name from the stored card, so a null name
                    // would throw on trim.
                    Remark = "转入固定资产凭证固定资产折旧－" + dbAccAssetInfo.getAssetName().trim();
                    //获取资金项目编码
                    dbAccAssetCodeType.getInfo(dbpool, CodeType, AssetType);
                    AssetItemCode = dbAccAssetCodeType.getItemCode1();
                    ItemCode = dbAccAssetCodeType.getItemCode2();
                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, doubleAdd, 0, Currency, "1",
                                     Remark, ItemCode, "", CenterCode, AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "1",
                                     UnitCode);
                    // The counter line uses a fixed item code. setAccSubVoucher still resolves its
                    // articles through AccItemArticle like any other item.
                    setAccSubVoucher(dbpool, 0, doubleAdd, Currency, "1",
                                     Remark, "4451/12/00/", "", CenterCode, AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "2",
                                     UnitCode);
                    blAccVoucher.save(dbpool); //保存AccMainVoucher,AccSubVoucher到数据库
                } else if (doubleAdd < 0) { //负：转出固定资产凭证
                    //冲成正数
                    doubleAdd = 0 - doubleAdd;
                    //生成凭证主表
                    setAccMainVoucher(AccBookCode, AccBookType, "0", BranchCode, CenterCode, OperatorBranch,
                                      OperatorCode, Date, YearMonth, "1");
                    Remark = "转出固定资产凭证固定资产折旧－" + dbAccAssetInfo.getAssetName().trim();
                    //获取资金项目编码
                    dbAccAssetCodeType.getInfo(dbpool, CodeType, AssetType);
                    AssetItemCode = dbAccAssetCodeType.getItemCode1();
                    ItemCode = dbAccAssetCodeType.getItemCode2();
                    //保存到凭证明细表中
                    setAccSubVoucher(dbpool, 0, doubleAdd, Currency, "1",
                                     Remark, ItemCode, "", CenterCode, AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "1",
                                     UnitCode);
                    setAccSubVoucher(dbpool, doubleAdd, 0, Currency, "1",
                                     Remark, "4451/12/00/", "", CenterCode, AccBookType,
                                     AccBookCode, YearMonth, AssetItemCode, "1",
                                     UnitCode);
                    blAccVoucher.save(dbpool); //保存AccMainVoucher,AccSubVoucher到数据库
                }
            }
            //备份本次反映固定资产卡片内容的数据
            dbAccAssetInfo.insertBak(dbpool, ChangeCode);

            //调整AccAssetInfo内的数据
            dbAccAssetInfo.setAssetNetValue(AssetNetValue); //资产账面净值
            // Here the voucher is built before the backup, unlike originValueChange. Both come
            // before the card changes, so the backup still holds the old values. The update then
            // writes these five caller values over the row loaded at the start.
            dbAccAssetInfo.setUseAmount(UseAmount); //剩余预计使用期数
            dbAccAssetInfo.setRemainsRate(RemainsRate); //预计残值率
            dbAccAssetInfo.setRemainsValue(RemainsValue); //预计残值
            dbAccAssetInfo.setEndDepreMoney(EndDepreMoney); //累计折旧
            dbAccAssetInfo.update(dbpool); //更新"固定资产卡片内容表"

            //生成AssetInfoChange信息
            dbAccAssetInfoChange.setChangeCode(ChangeCode);
            dbAccAssetInfoChange.setCodeType(CodeType);
            dbAccAssetInfoChange.setAssetCode(AssetCode);
            dbAccAssetInfoChange.setAssetType(AssetType);
            dbAccAssetInfoChange.setChangeDate(Date);
            dbAccAssetInfoChange.setChangeType("DEPRE");
            dbAccAssetInfoChange.setChangeReason(ChangeReason);
            dbAccAssetInfoChange.setOperatorBranch(OperatorBranch);
            dbAccAssetInfoChange.setOperatorCode(OperatorCode);
            dbAccAssetInfoChange.setHandleDate(Date);
            dbAccAssetInfoChange.setFlag("");
            dbAccAssetInfoChange.insert(dbpool); //更新"固定资产卡片改变表"
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     *固定资产清理
     *先备份，后调整，而后生成调整记录
     */
    public int AssetCardDel(String AssetCode,
                            String CodeType,
                            String ClearYearMonth,
                            String ClearCode,
                            String ClearFee,
                            String ClearReason,
                            String ClearDate,
                            String ClearOperBranch,
                            String ClearOperCode,
                            String UseFlag,
                            String BranchCodeTemp,
                            String UserCodeTemp,
                            String ChangeReason,
                            String PayWay2,
                            String AccountCode2,
                            String CheckNo2,
                            String SoldMoney,
                            String AuxNumber2,
                            String PayWay3,
                            String AccountCode3,
                            String CheckNo3,
                            String AuxNumber3) throws UserException, Exception {
        // intReturn starts at 100 but is replaced on success, and both failure paths rethrow, so
        // the returned value is always the inner method's result.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        int intReturn = 100;
        try {
            intReturn = AssetCardDel(dbpool, AssetCode, CodeType, ClearYearMonth,
                                     ClearCode, ClearFee, ClearReason, ClearDate,
                                     ClearOperBranch, ClearOperCode, UseFlag,
                                     BranchCodeTemp, UserCodeTemp, ChangeReason,
                                     PayWay2, AccountCode2, CheckNo2, SoldMoney, AuxNumber2,
                                     PayWay3, AccountCode3, CheckNo3, AuxNumber3);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return intReturn;
    }

    /**
     * Takes a card out of use. It draws a ChangeCode, backs up the card, and sets UseFlag '0',
     * DepreFlag 'N' and the clearing fields. It then writes an AccAssetClear row for the two
     * payment sets and logs a 'SUB' change row. No voucher is booked here, and on success the
     * method returns 0.
     */
    public int AssetCardDel(DbPool dbpool,
                            String AssetCode,
                            String CodeType,
                            String ClearYearMonth,
                            String ClearCode,
                            String ClearFee,
                            String ClearReason,
                            String ClearDate,
                            String ClearOperBranch,
                            String ClearOperCode,
                            String UseFlag,
                            String BranchCodeTemp,
                            String UserCodeTemp,
                            String ChangeReason,
                            String PayWay2,
                            String AccountCode2,
                            String CheckNo2,
                            String SoldMoney,
                            String AuxNumber2,
                            String PayWay3,
                            String AccountCode3,
                            String CheckNo3,
                            String AuxNumber3) throws UserException, Exception {
        //声明
        ChgDate idate = new ChgDate();
        // YearMonth from the clock is replaced by the AccMonthTrace lookup below. Year still
        // scopes the ChangeCode sequence, and Date goes on the change row.
        String Year = idate.getCurrentTime("yyyy");
        String YearMonth = idate.getCurrentTime("yyyyMM");
        String Date = idate.getCurrentTime("yyyy/MM/dd");
        String ChangeCode = ""; //固定资产改变编码
        String AssetItemCode = "";
        String DepreItemCode = "";
        String Remark = "";
        String strWherePart = "";
        String CheckNum = "";
        String ItemCode = "";
        String Flag = "";
        String ItemCodeType = "1606";
        int intReturn = 0;
        BLAccNumManage blAccNumManage = new BLAccNumManage(); //编码管理对象
        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace(); //会计月度跟踪表对象
        BLAccAssetInfoChange blAccAssetInfoChange = new
                BLAccAssetInfoChange(); //资产改变对象

        DBAccBook dbAccBook = new DBAccBook(); //账簿
        DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo(); //资产
        DBAccAssetClear dbAccAssetClear = new DBAccAssetClear(); //资产清理表
        DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType(); //资产与资金科目对照表
        DBAccAssetInfoChange dbAccAssetInfoChange = new DBAccAssetInfoChange(); //资产改变表

        try {
            //获取资产卡片信息
            dbAccAssetInfo.getInfo(dbpool, CodeType,
                                   AssetCode);
            String AccBookType = dbAccAssetInfo.getAccBookType();
            String AccBookCode = dbAccAssetInfo.getAccBookCode();
            String CenterCode = dbAccAssetInfo.getCenterCode();
            String AssetType = dbAccAssetInfo.getAssetType();
            String BranchCode = dbAccAssetInfo.getBranchCode();
            String UnitCode = dbAccAssetInfo.getUnitCode();
            dbAccBook.getInfo(dbpool, AccBookType,
                              AccBookCode);
            String Currency = dbAccBook.getCurrency(); //获取币别
            // Same month lookup as AssetCardDepreEdit: a book with no AccMonthStat '3' row throws
            // before the backup or any other write.
            strWherePart = "CenterCode='" + CenterCode + "'" +
                           " AND AccBookType='" +
                           AccBookType + "'" +
                           " AND AccBookCode='" +
                           AccBookCode + "'" +
                           " AND AccMonthStat='3'";

            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() == 0) {
                throw new UserException( -98, -1167, "",
                                        "获取当前会计月度失败！");
            } else {
                YearMonth = blAccMonthTrace.getArr(0).getYearMonth(); //获得当前会计月份
            }
            //获取准备生成凭证的信息
            Flag = dbAccAssetInfo.getVoucherFlag();
            //生成固定资产改变表的编码：年份＋十一位流水号
            do {
                ChangeCode = blAccNumManage.createNum(dbpool, "ChangeCode",
                        "ZZZZZZZZ"
                        , "ZZZZZZZZ", "ZZ", "ZZ", Year).trim();
                for (; ChangeCode.length() < (11); ChangeCode = "0" +
                     ChangeCode) {
                    ;
                }
                // Same ChangeCode format as the other adjustments: the year plus an eleven-digit
                // padded number, redrawn while a change row already uses it.
                ChangeCode = Year + ChangeCode;
                strWherePart = "ChangeCode='" + ChangeCode + "'";
                blAccAssetInfoChange.query(dbpool, strWherePart, 0);
            } while (blAccAssetInfoChange.getSize() != 0);
            //备份本次反映固定资产卡片内容的数据
            dbAccAssetInfo.insertBak(dbpool, ChangeCode);
            String strVoucherNo1 = "";
            String strVoucherNo2 = "";
            String strVoucherNo3 = "";
            // The card is re-read after the backup, so the update starts from the stored row.
            dbAccAssetInfo.getInfo(dbpool, CodeType, AssetCode);
            dbAccAssetInfo.setUseFlag("0"); //设置为停用状态
            dbAccAssetInfo.setClearYearMonth(ClearYearMonth);
            dbAccAssetInfo.setClearCode(ClearCode);
            dbAccAssetInfo.setClearFee(ClearFee);
            if (!strVoucherNo1.equals("") || !strVoucherNo2.equals("") ||
                !strVoucherNo3.equals("")) {
                ClearReason = ClearReason + "相关凭证：" + GenVoucherNo;
            }
            dbAccAssetInfo.setClearReason(ClearReason);
            dbAccAssetInfo.setClearDate(ClearDate);
            dbAccAssetInfo.setClearOperatorBranc(ClearOperBranch);
            dbAccAssetInfo.setClearOperatorCode(ClearOperCode);
            // DepreFlag 'N' is set together with UseFlag '0', and DepreciateUnit is set to '1',
            // the value every creating path here uses.
            dbAccAssetInfo.setDepreFlag("N");
            dbAccAssetInfo.setDepreciateUnit("1");
            if (!strVoucherNo1.equals("")) {
                dbAccAssetInfo.setRawVoucherNo(strVoucherNo1);
            }
            //由于是在原有信息上追加内容，故需要将CurrentCode赋值到前台页面不能由后台得到
            dbAccAssetInfo.setCurrentCode(blAccAssetInfo.getArr(0).
                                          getCurrentCode());

            // The card row is updated, not deleted; AssetCardDelete is the method that removes
            // card rows.
            dbAccAssetInfo.update(dbpool);

            //保存信息到 固定资产清理表
            dbAccAssetClear.setAssetCode(AssetCode);
            dbAccAssetClear.setCodeType(CodeType);
            dbAccAssetClear.setPayWay1(PayWay2);
            // PayWay2 and PayWay3 fill the first and second payment slots of the clearing row.
            // Account and check numbers are kept only when the payment way starts with '2', the
            // prefix getItemCode2 maps to a '1002/' item. The empty-string test comes first, so
            // substring is never called on an empty string. A null payment way throws
            // NullPointerException.
            if (!PayWay2.equals("") &&
                PayWay2.substring(0, 1).equals("2")) {
                dbAccAssetClear.setAccountCode1(AccountCode2);
                dbAccAssetClear.setCheckNo1(CheckNo2);
            }
            dbAccAssetClear.setAuxNumber1(AuxNumber2);
            dbAccAssetClear.setSoldMoney(SoldMoney);
            dbAccAssetClear.setPayWay2(PayWay3);
            if (!PayWay3.equals("") &&
                PayWay3.substring(0, 1).equals("2")) {
                dbAccAssetClear.setAccountCode2(AccountCode3);
                dbAccAssetClear.setCheckNo2(CheckNo3);
            }
            dbAccAssetClear.setAuxNumber2(AuxNumber3);
            dbAccAssetClear.setFlag("");
            // The auxiliary numbers and sold amount are stored whatever the payment ways are; only
            // the account and check fields depend on them.
            dbAccAssetClear.insert(dbpool); //向资产清理表添加记录

            //生成AssetInfoChange信息
            dbAccAssetInfoChange.setChangeCode(ChangeCode);
            dbAccAssetInfoChange.setCodeType(CodeType);
            dbAccAssetInfoChange.setAssetCode(AssetCode);
            dbAccAssetInfoChange.setAssetType(AssetType);
            dbAccAssetInfoChange.setChangeDate(Date);
            // The change row uses today's date from the clock for both of its dates, not
            // ClearDate, and records ClearReason as its reason.
            dbAccAssetInfoChange.setChangeType("SUB");
            dbAccAssetInfoChange.setChangeReason(ClearReason);
            dbAccAssetInfoChange.setOperatorBranch(BranchCodeTemp);
            dbAccAssetInfoChange.setOperatorCode(UserCodeTemp);
            dbAccAssetInfoChange.setHandleDate(Date);
            dbAccAssetInfoChange.setFlag("");
            dbAccAssetInfoChange.insert(dbpool); //更新"固定资产卡片改变表"
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
        // intReturn is never changed after its initial 0, so success always returns 0 and failures
        // arrive as exceptions.
        return intReturn;
    }

    /**
     * 设置会计主凭证对象的内容
     */
    public void setAccMainVoucher(String AccBookCode, String AccBookType,
                                  String AuxNumber, String BranchCode,
                                  String CenterCode, String OperatorBranch,
                                  String OperatorCode, String VoucherDate,
                                  String YearMonth, String VoucherType) throws
            Exception {
        //声明对象
        AccMainVoucherSchema accMainVoucherSchema = new
                AccMainVoucherSchema();
        // Builds one main voucher schema with GenerateWay '4' and VoucherFlag '1'. The caller
        // picks VoucherType: '2' for new cards, '1' or '4' for value changes, '1' for depreciation
        // edits. Every path here calls this before the setAccSubVoucher calls of the same voucher,
        // and nothing is written until blAccVoucher.save.
        accMainVoucherSchema = new AccMainVoucherSchema();
        //录入数据
        accMainVoucherSchema.setAccBookCode(AccBookCode);
        accMainVoucherSchema.setAccBookType(AccBookType);
        accMainVoucherSchema.setAuxNumber(AuxNumber);
        accMainVoucherSchema.setBranchCode(BranchCode);
        accMainVoucherSchema.setCenterCode(CenterCode);
        accMainVoucherSchema.setGenerateWay("4");
        accMainVoucherSchema.setOperatorBranch(OperatorBranch);
        accMainVoucherSchema.setOperatorCode(OperatorCode);
        accMainVoucherSchema.setVoucherDate(VoucherDate);
        accMainVoucherSchema.setVoucherFlag("1");
        accMainVoucherSchema.setYearMonth(YearMonth);
        accMainVoucherSchema.setVoucherType(VoucherType); //操作类型
        // The schema is handed to the main-voucher list of the shared blAccVoucher, the same
        // object whose detail list setAccSubVoucher fills.
        blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);
    }

    /**
     * 设置凭证明细
     */
    public void setAccSubVoucher(DbPool dbpool,
                                 double CreditSource, double DebitSource,
                                 String Currency,
                                 String ExchangeRate, String Remark,
                                 String ItemCode, String CheckNo,
                                 String CenterCode,
                                 String AccBookType, String AccBookCode,
                                 String YearMonth,
                                 String AssetItemCode, String SuffixNo, String UnitCode) throws
            UserException, Exception {
        //声明
        String strWherePart = "";
        // Builds one voucher detail line; every call here passes one of CreditSource and
        // DebitSource as zero. The item's articles come from AccItemArticle rows matching the
        // center, the book and a DirectionIdx equal to ItemCode. Each article is resolved to a
        // concrete code, collected into a slash-joined DirectionOther string, and placed in the
        // F01-F30 column that BLAccArticleBalanceAll maps it to.
        String directionOth = "";
        String strCurrentCode = ""; //资产所属方编码

        // The current-party code is taken from row 0 of the blAccAssetInfo field, and stays empty
        // when that list has no rows.
        if (blAccAssetInfo.getSize() > 0) {
            strCurrentCode = blAccAssetInfo.getArr(0).getCurrentCode();
        }
        BLAccItemArticle blAccItemArticle = new BLAccItemArticle();
        try {
            //首先获取此项目代码的Article编码
            //查询对应数据
            strWherePart = "CenterCode='" +
                           escapeQuotes(CenterCode) + "' AND AccBookType='" +
                           escapeQuotes(AccBookType) + "' AND AccBookCode='" +
                           escapeQuotes(AccBookCode) + "' AND DirectionIdx='" +
                           escapeQuotes(ItemCode) + "'";

            // If no article rows match, the loop does nothing and the line is built with an empty
            // article string.
            blAccItemArticle.query(dbpool, strWherePart, 0);
            //声明AccSubVoucher信息
            AccSubVoucherSchema accSubVoucherSchema = new
                    AccSubVoucherSchema();
            for (int i = 0; i < blAccItemArticle.getSize(); i++) {
                String ArticleCode = blAccItemArticle.getArr(i).
                                     getArticleCode();

                //处理CC,DW端口
                if (ArticleCode.equals("XJ")) { //现金专项
                    //获取对应的资金项目
                    strWherePart = "AccBookType='" +
                                   AccBookType + "'" +
                                   " AND AccBookCode='" +
                                   AccBookCode + "'" +
                                   " AND ItemCode='" +
                                   AssetItemCode + "'" +
                                   " AND ColCode='CashArticle'";
                    // XJ: the cash article is the ColValue of the AccItemDesc row with ColCode
                    // 'CashArticle' for AssetItemCode in this book. With no such row, a
                    // UserException is thrown and the line is not built.
                    BLAccItemDesc blAccItemDest = new BLAccItemDesc();
                    blAccItemDest.query(dbpool, strWherePart, 0);
                    if (blAccItemDest.getSize() > 0) { //找到对应的项目
                        ArticleCode = blAccItemDest.getArr(0).getColValue();
                    } else { //没找到对应的项目
                        throw new UserException( -98, -1167, "",
                                                "获取专项代码失败!");
                    }
                } else if (!UnitCode.equals("") && ArticleCode.equals("BM")) {
                    //如果是所属机构
                    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                    // BM with a UnitCode: the article is that company's ArticleCode in
                    // PrpDcompany, and both getInfo returning 100 and an empty code throw. With an
                    // empty UnitCode, BM fails the later tests too and is kept as 'BM'.
                    int intreturn = dbPrpDcompany.getInfo(dbpool,
                            UnitCode);
                    if (intreturn == 100) {
                        throw new UserException( -98, -1167,
                                "获取部门专项代码失败", "获取专项代码失败！");
                    }
                    ArticleCode = dbPrpDcompany.getArticleCode();
                    if (ArticleCode.equals("")) {
                        throw new UserException( -98, -1167, "",
                                                UnitCode +
                                                "机构代码没有与部门专项关联，请关联之后重新录入卡片！");
                    }
                } else if (ArticleCode.equals("DW") &&
                           (ItemCode.substring(0, 4).equals("2155"))) {
                    //如果是内部往来科目则取相应的DW专项，并将
                    //资产所属方编码与专项进行关联
                    ArticleCode = "DW" + strCurrentCode;
                } else if (ArticleCode.equals("CC")) {
                    //如果是CC专项，则规定默认值为02
                    ArticleCode = "CC02";
                }
                // DW on an item starting with '2155' becomes 'DW' plus the current-party code, CC
                // always becomes 'CC02', and other codes pass unchanged. For example, CC then DW
                // with current party 'K1' give 'CC02/DWK1/'. The '2155' test only runs for DW
                // articles, and then ItemCode needs at least four characters.
                directionOth += ArticleCode + "/";
            }
            //处理CC,DW端口完毕

            //重组CC,DW端口
            //保存FArticle,以方便赋其数据
            StringTokenizer strArticleCodeBuf = new StringTokenizer(
                    directionOth,
                    "/");
            // StringTokenizer skips empty tokens, so the trailing '/' never yields an empty
            // article.
            while (strArticleCodeBuf.hasMoreTokens()) {
                String iArticleCode = strArticleCodeBuf.nextToken();
                //获取FXX
                BLAccArticleBalanceAll blAccArticleBalanceAll = new
                        BLAccArticleBalanceAll();
                String setF = "";
                // getFByArticle names the column for each article, in lower or upper case. An
                // unmatched name leaves that article in no F column, and a later article mapped to
                // the same column overwrites an earlier one.
                setF = blAccArticleBalanceAll.getFByArticle(iArticleCode);
                //取得对应的setFs(XX)方法并执行 Begin
                if (setF.equals("f01") || setF.equals("F01")) {
                    accSubVoucherSchema.setF01(iArticleCode);
                } else if (setF.equals("f02") || setF.equals("F02")) {
                    accSubVoucherSchema.setF02(iArticleCode);
                } else if (setF.equals("f03") || setF.equals("F03")) {
                    accSubVoucherSchema.setF03(iArticleCode);
                } else if (setF.equals("f04") || setF.equals("F04")) {
                    accSubVoucherSchema.setF04(iArticleCode);
                } else if (setF.equals("f05") || setF.equals("F05")) {
                    accSubVoucherSchema.setF05(iArticleCode);
                } else if (setF.equals("f06") || setF.equals("F06")) {
                    accSubVoucherSchema.setF06(iArticleCode);
                } else if (setF.equals("f07") || setF.equals("F07")) {
                    accSubVoucherSchema.setF07(iArticleCode);
                } else if (setF.equals("f08") || setF.equals("F08")) {
                    accSubVoucherSchema.setF08(iArticleCode);
                } else if (setF.equals("f09") || setF.equals("F09")) {
                    accSubVoucherSchema.setF09(iArticleCode);
                } else if (setF.equals("f10") || setF.equals("F10")) {
                    accSubVoucherSchema.setF10(iArticleCode);
                } else if (setF.equals("f11") || setF.equals("F11")) {
                    accSubVoucherSchema.setF11(iArticleCode);
                } else if (setF.equals("f12") || setF.equals("F12")) {
                    accSubVoucherSchema.setF12(iArticleCode);
                } else if (setF.equals("f13") || setF.equals("F13")) {
                    accSubVoucherSchema.setF13(iArticleCode);
                } else if (setF.equals("f14") || setF.equals("F14")) {
                    accSubVoucherSchema.setF14(iArticleCode);
                } else if (setF.equals("f15") || setF.equals("F15")) {
                    accSubVoucherSchema.setF15(iArticleCode);
                } else if (setF.equals("f16") || setF.equals("F16")) {
                    accSubVoucherSchema.setF16(iArticleCode);
                } else if (setF.equals("f17") || setF.equals("F17")) {
                    accSubVoucherSchema.setF17(iArticleCode);
                } else if (setF.equals("f18") || setF.equals("F18")) {
                    accSubVoucherSchema.setF18(iArticleCode);
                } else if (setF.equals("f19") || setF.equals("F19")) {
                    accSubVoucherSchema.setF19(iArticleCode);
                } else if (setF.equals("f20") || setF.equals("F20")) {
                    accSubVoucherSchema.setF20(iArticleCode);
                } else if (setF.equals("f21") || setF.equals("F21")) {
                    accSubVoucherSchema.setF21(iArticleCode);
                } else if (setF.equals("f22") || setF.equals("F22")) {
                    accSubVoucherSchema.setF22(iArticleCode);
                } else if (setF.equals("f23") || setF.equals("F23")) {
                    accSubVoucherSchema.setF23(iArticleCode);
                } else if (setF.equals("f24") || setF.equals("F24")) {
                    accSubVoucherSchema.setF24(iArticleCode);
                } else if (setF.equals("f25") || setF.equals("F25")) {
                    accSubVoucherSchema.setF25(iArticleCode);
                } else if (setF.equals("f26") || setF.equals("F26")) {
                    accSubVoucherSchema.setF26(iArticleCode);
                } else if (setF.equals("f27") || setF.equals("F27")) {
                    accSubVoucherSchema.setF27(iArticleCode);
                } else if (setF.equals("f28") || setF.equals("F28")) {
                    accSubVoucherSchema.setF28(iArticleCode);
                } else if (setF.equals("f29") || setF.equals("F29")) {
                    accSubVoucherSchema.setF29(iArticleCode);
                } else if (setF.equals("f30") || setF.equals("F30")) {
                    accSubVoucherSchema.setF30(iArticleCode);
                }
                //赋值完毕
            }

            //重组CC,DW端口完毕

            accSubVoucherSchema.setCreditSource(CreditSource + "");
            // The amounts become strings by double concatenation, so 2500 is stored as '2500.0'
            // and zero as '0.0'.
            accSubVoucherSchema.setDebitSource(DebitSource + "");
            accSubVoucherSchema.setCurrency(Currency);
            accSubVoucherSchema.setExchangeRate("1"); //汇率为1
            accSubVoucherSchema.setRemark(Remark);
            accSubVoucherSchema.setItemCode(ItemCode);
            accSubVoucherSchema.setCheckNo(CheckNo);
            //设置从属方信息 BEGIN
            accSubVoucherSchema.setF22(strCurrentCode);
            //如果有资产从属方信息则需要重新设置directionOth
            if (accSubVoucherSchema.getF22().equals("")) {
                //如果没有则不更改
                accSubVoucherSchema.setDirectionOther(directionOth);
            } else {
                //如果有则更改
                String strDirectionOther = "DW" + strCurrentCode + "/";
                // F22 is overwritten with the current-party code after the F mapping, so any
                // article mapped to F22 is replaced. When that code is non-empty, DirectionOther
                // becomes only 'DW' plus the code and '/', for example 'DWK1/', and the other
                // collected articles are dropped from it.
                accSubVoucherSchema.setDirectionOther(strDirectionOther);
            }
            //设置从属方信息 END
            blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Maps the numeric SourceFlag to the funding item of a voucher. Flag 1 defers to getItemCode2
     * with PayWay and AccountCode, flag 2 depends on the company level of CenterCode, flags 3 to 7
     * return fixed codes, and any other number throws a UserException. A non-numeric SourceFlag
     * throws NumberFormatException at parseInt, before the try block.
     */
    public String getItemCode(DbPool dbpool, String SourceFlag,
                              String PayWay, String AccountCode, String Currency
                              , String CenterCode) throws UserException, Exception {
        //声明
        String ItemCode = ""; //返回输出的参数
        String strWherePart = ""; //供QUERY使用的参数组合
        new BLAccSegmentValue();
        new DBPrpDcurrency();
        int intSourceFlag = Integer.parseInt(SourceFlag);
        try {
            //获取DCompany
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, CenterCode);
            String strComLevel = dbPrpDcompany.getComLevel();
            switch (intSourceFlag) {
            case 1: //收入
                ItemCode = getItemCode2(dbpool, PayWay, AccountCode, Currency, CenterCode);
                break;
            case 2: //赔款
                //根据不同的机构级别确定科目
                if (strComLevel.equals("1") || //总公司
                    strComLevel.equals("2")) { //分公司
                    // Levels '1' and '2' share one code and level '3' gets another. Any other
                    // level leaves ItemCode empty, which the callers accept because they only test
                    // its length.
                    ItemCode = "2155/01/05/";
                } else //支公司
                if (strComLevel.equals("3")) {
                    ItemCode = "2155/02/05/";
                }
                break;
            case 3: //垫费
                ItemCode = "2701/02/"; //其他应付款－账面平账
                break;
            case 4: //转帐
                ItemCode = "3111/02/"; //账面平帐－科目未知
                break;
            case 5: //其他
                ItemCode = "1901/02/"; //待处理财产审计－处理后入帐
                break;
            case 6: //盘亏
                ItemCode = "1604"; //无形资产－无形资产减值准备
                break;
            case 7: //增资
                ItemCode = "3101/01/"; //实收资本－现金
                break;
            default:
                throw new UserException( -98, -1167, "BLAccAssetCard",
                                        "所选择的来源暂时未提供！");
            }
            // The returned codes differ in length and in whether they end with '/', so callers
            // test the length before reading a four-character prefix.
            return ItemCode;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Maps the first character of PayWay to a funding item. '1' and '4' give fixed codes, '2'
     * gives '1002/' followed by the index BLAccBankAccount returns for AccountCode and CenterCode,
     * and '5' gives a code by company level. Any other character throws a UserException. An empty
     * PayWay throws StringIndexOutOfBoundsException at charAt, before the try block.
     */
    public String getItemCode2(DbPool dbpool, String PayWay, String AccountCode, String Currency
                               , String CenterCode) throws UserException, Exception {
        //声明
        char temp = PayWay.charAt(0);
        String ItemCode = ""; //返回输出的参数
        String strWherePart = ""; //供QUERY使用的参数组合
        new DBPrpDcurrency();
        BLAccBankAccount blAccBankAccount = new BLAccBankAccount();
        new BLAccSegmentValue();
        //获取DCompany
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        dbPrpDcompany.getInfo(dbpool, CenterCode);
        String strComLevel = dbPrpDcompany.getComLevel();

        try {
            switch (temp) {
            case '1': //现金
                ItemCode = "1001";
                break;
            case '2': //银行

                //按查询码反查用于生成凭证的资金项目码
                ItemCode = "1002/" +
                           blAccBankAccount.getAccountIdx(dbpool, AccountCode,
                        CenterCode);
                break;
            case '4':
                ItemCode = "1221/99/"; //其他应收款－科目未知
                break;
            case '5': //DW
                //根据不同的机构级别确定内部往来科目
                if (strComLevel.equals("1")) { //总公司
                    // For '5', level '1' is refused with a UserException and levels '2' and '3'
                    // get their own codes. Any other level returns an empty string.
                    throw new UserException( -98, -1167, "",
                                            "总公司不允许选择内部往来对象");
                } else {
                    if (strComLevel.equals("2")) { //分公司
                        ItemCode = "2155/01/04/";
                    } else //支公司
                    if (strComLevel.equals("3")) {
                        ItemCode = "2155/02/04/";
                    }
                }
                break;
            default:
                throw new UserException( -98, -1167, "",
                                        "所选择的收付方式暂时未提供！");
            }
            return ItemCode;
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 固定资产卡片数据删除
     */
    public void AssetCardDelete(String[] arrCheckFlag,
                                String[] arrAssetCode) throws UserException, Exception {
        // The whole batch runs in one transaction, so a missing or vouchered card anywhere in the
        // list rolls back the deletions already made for earlier entries.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            AssetCardDelete(dbpool, arrCheckFlag, arrAssetCode);
            dbpool.commitTransaction();
        } catch (UserException ue) {
            dbpool.rollbackTransaction();
            throw ue;
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Deletes the selected cards with their depreciation, backup and change rows, always under
     * CodeType '21', and writes each freed number into AccNumManage. Entries are paired by index
     * across the two arrays.
     */
    public void AssetCardDelete(DbPool dbpool,
                                String[] arrCheckFlag,
                                String[] arrAssetCode) throws UserException, Exception {
        try {
            for (int i = 0; i < arrAssetCode.length; i++) {
                // Only entries flagged exactly 'Y' with a non-empty code are processed.
                // arrCheckFlag is indexed by the same i, so it must be at least as long as
                // arrAssetCode, and a null entry in either array throws.
                if (arrCheckFlag[i].equals("Y") && !arrAssetCode[i].equals("")) {
                    DBAccAssetInfo dbAccAssetInfo = new DBAccAssetInfo();
                    int intReturn = dbAccAssetInfo.getInfo(dbpool, "21",
                            arrAssetCode[i]);
                    // getInfo returning 100 means no card under CodeType '21' with this code, and
                    // the whole batch is stopped with a message naming the code.
                    if (intReturn == 100) {
                        throw new UserException( -98, -1167, "",
                                                "不存在固定资产编码为" + arrAssetCode[i] +
                                                "的卡片!");
                    }
                    //判断是否已经生成凭证
                    if (dbAccAssetInfo.getVoucherFlag().equals("0")) {
                        // A card whose VoucherFlag is '0' is refused with a message that includes
                        // its RawVoucherNo; any other flag value allows deletion.
                        throw new UserException( -98, -1167, "",
                                                "固定资产" + arrAssetCode[i] +
                                                "已经生成凭证" +
                                                dbAccAssetInfo.getRawVoucherNo() + "!");
                    }
                    // The dependent rows in AccDepre, AccAssetBak and AccAssetInfoChange go first
                    // and the AccAssetInfo row last. Each statement removes every row for this
                    // CodeType and code.
                    String strSQL = "Delete From AccDepre Where CodeType='21' And AssetCode='" +
                                    escapeQuotes(arrAssetCode[i]) + "'";
                    dbpool.delete(strSQL);

                    strSQL = "Delete From AccAssetBak Where CodeType='21' And AssetCode='" +
                             escapeQuotes(arrAssetCode[i]) + "'";
                    dbpool.delete(strSQL);

                    strSQL =
                            "Delete From AccAssetInfoChange Where CodeType='21' And AssetCode='" +
                            escapeQuotes(arrAssetCode[i]) + "'";
                    dbpool.delete(strSQL);

                    strSQL = "Delete From AccAssetInfo Where CodeType='21' And AssetCode='" +
                             escapeQuotes(arrAssetCode[i]) + "'";
                    dbpool.delete(strSQL);

                    //更新编码管理表
                    DBAccNumManage dbAccNumManage = new DBAccNumManage();
                    // Writes an AccNumManage row keyed like the createNum calls that generate
                    // asset codes: NumType 'AssetCode', the card's center and the same fixed
                    // branch and book values, with MaxFlag '0'.
                    dbAccNumManage.setNumType("AssetCode");
                    dbAccNumManage.setCenterCode(dbAccAssetInfo.
                                                 getCenterCode());
                    dbAccNumManage.setBranchCode("ZZZZZZZZ");
                    dbAccNumManage.setAccBookCode("ZZ");
                    dbAccNumManage.setAccBookType("ZZ");
                    // The year is the first four characters of HandleDate after '-' is removed
                    // from its first eight characters. HandleDate therefore needs at least eight
                    // characters, or substring throws.
                    String strYearMonth = Str.replace(dbAccAssetInfo.
                            getHandleDate().substring(0, 8), "-", "");
                    dbAccNumManage.setYearMonth(strYearMonth.substring(0, 4));
                    // CurrentNo is the last three characters of the code read as an integer, so a
                    // code ending in '045' gives '45'. A non-digit among those characters throws
                    // NumberFormatException.
                    dbAccNumManage.setCurrentNo(Integer.parseInt(arrAssetCode[i]
                            .
                            substring(arrAssetCode[i].length() - 3,
                                      arrAssetCode[i].length())) + "");
                    dbAccNumManage.setMaxFlag("0");
                    dbAccNumManage.insert(dbpool);
                }
            }
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 将字符串中的单引号转义后用于SQL字符串常量
     */
    private static String escapeQuotes(String value) {
        // Doubles each single quote so the value fits inside a quoted SQL literal, for example a'b
        // becomes a''b. A null value is returned as null, which the callers' string concatenation
        // turns into the text 'null'.
        return value == null ? null : value.replace("'", "''");
    }

    /**设置blAccAssetInfo
     */
    public void setBLAccAssetInfo(BLAccAssetInfo iBLAccAssetInfo) throws
            Exception {
        // Stores the given reference as is, so later changes to that BLAccAssetInfo are seen by
        // the current-party lookups here.
        blAccAssetInfo = iBLAccAssetInfo;
    }
}
