package com.sylarix.sff.interf;

import com.sylarix.prpall.blsvr.misc.BLPrpVisaSet;
import com.sylarix.prpall.dbsvr.cb.DBPrpCPmain;
import com.sylarix.prpall.dbsvr.cb.DBPrpCmain;
import com.sylarix.prpall.dbsvr.pg.DBPrpPhead;
import com.sylarix.prpall.schema.PrpVisaSetSchema;
import com.sylarix.sff.blsvr.BLPrpJpayRec;
import com.sylarix.sff.blsvr.BLPrpJrefRec;
import com.sylarix.sff.dbsvr.DBPrpJpayRec;
import com.sylarix.sff.dbsvr.DBPrpJrefRec;
import com.sylarix.sysframework.exceptionlog.UserException;
import com.sylarix.sysframework.reference.DBDataSource;
import com.sylarix.sysframework.reference.DBFactory;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;
import com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction;
import com.sylarix.visa.blsvr.BLVsCodeSet;
import com.sylarix.visa.blsvr.BLVsMarks;
import com.sylarix.visa.dto.domain.VsCodeDto;
import com.sylarix.visa.dto.domain.VsMarkDto;
import com.sylarix.visa.resource.dtofactory.domain.DBVsCode;
import com.sylarix.visa.resource.dtofactory.domain.DBVsMark;
import com.sylarix.visa.schema.VsCodeSetSchema;
import com.sylarix.visa.schema.VsMarksSchema;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.sql.DataSource;

/**
 * Instances carry state between calls. The constructor registers a data source, and
 * getVisaCode(DbPool, ...) stores the matched VisaName and VisaNoLength for the two getters at the
 * end of the class, so those getters reflect whichever lookup on this instance last found them.
 */
public class Visa {
    VisaLocType[] VisaLocType = new VisaLocType[0];
    private Connection con = null;
    private DataSource datasource = null;
    
    /**
     * Holds the DBDataSource built in the constructor under the name visaDataSource; only the
     * constructor reads or writes it.
     */
    private DBDataSource dbDataSource = null;

    /**
     * Visa name from the VsCodeSet row last matched by getVisaCode(DbPool, ...). It stays "" until
     * a match, and a later lookup that finds nothing leaves the previous name in place.
     */
    private String VisaName = "";

    /**
     * VisaNoLength of the VsCode row for the last code found by getVisaCode(DbPool, ...). It is 0
     * until then and is kept unchanged when the VsCode query returns no row.
     */
    private int VisaNoLength = 0;

    /**
     * The field is null here for every new instance, so each construction builds a DBDataSource
     * named visaDataSource, with ISO8859-1 and GBK as its encoding arguments, and hands it to
     * DBFactory.registDB before any method of this instance can run.
     */
    public Visa() throws SQLException, ClassNotFoundException, Exception {
        if (dbDataSource == null) {
            dbDataSource = new DBDataSource("visaDataSource", "visaDataSource", "ISO8859-1", "ISO8859-1", true,
                    "GBK", "GBK", true);
            DBFactory.registDB(dbDataSource);
        }
    }

    /**
     * 查询单证类型 LocType
     * 
     * @param strLocTypeCodes
     *            单证类型编码，多个编码用";"分割
     * @return VisaLocType[] 单证编码列表
     */
    public VisaLocType[] queryLocType(String strLocTypeCodes) throws UserException, Exception {
        // Splits strLocTypeCodes on ";" and looks each code up in VsCode through one DBManager on
        // PAYMENTDATASOURCE, which the finally block closes even when a lookup throws. Entries
        // keep the input order, and a code given twice yields two entries. For example, "A;B;A"
        // where B comes back with an empty VisaCode gives [A, A].
        int index = 0;
        VisaLocType[] arrVisaLocType = new VisaLocType[0];
        VisaLocType visaLocTypeAdd = null;
        String[] arrLocTypeCode = new String[0];
        DBManager dbManager = new DBManager();
        String strLocTypeCode = "";
        String strLocTypeName = "";
        Vector vec = new Vector();

        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            DBVsCode dbVsCode = new DBVsCode(dbManager);
            arrLocTypeCode = Str.split(strLocTypeCodes, ";");
            for (int i = 0; i < arrLocTypeCode.length; i++) {
                strLocTypeCode = arrLocTypeCode[i];
                VsCodeDto vsCodeDto = dbVsCode.findByPrimaryKey(strLocTypeCode);
                // A lookup whose VisaCode comes back empty is left out rather than returned with a
                // blank name, so the array can be shorter than the number of codes passed in.
                if (!vsCodeDto.getVisaCode().equals("")) {
                    strLocTypeName = vsCodeDto.getVisaName();
                    visaLocTypeAdd = new VisaLocType();
                    visaLocTypeAdd.setLocTypeCode(strLocTypeCode);
                    visaLocTypeAdd.setLocTypeName(strLocTypeName);
                    vec.add(visaLocTypeAdd);
                }
            }        }catch (Exception e){
            throw e;
        }finally{
            dbManager.close();
        }
        
     
        // Passing a presized typed array gives a VisaLocType[] rather than Object[]; it is empty
        // when no code matched.
        return (VisaLocType[]) vec.toArray(new VisaLocType[vec.size()]);
    }
    
    /**
     * 查询单证号码使用的准备条件
     * 
     * @param iUserCode
     *            用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iSerialNo
     *            单证号
     * @return true， 准备就绪 false， 准备条件不足
     */
    public boolean checkUsedReady(String iUserCode, String iLocTypeCode,
            String iSerialNo) throws UserException, Exception {
        // The serial is zero-padded first so the check sees the full-length number. For example,
        // with VISALENTH 8, "123" becomes "00000123".
        iSerialNo = getSerailNo(iSerialNo);
        com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
        DBManager dbManager = new DBManager();
        boolean result = false;
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try {
            // checkVisaCodeValid makes the decision, and this method passes its boolean back
            // unchanged. The only thing added here is a fresh DBManager, which is closed whether
            // the check returns or throws.
            result = blInterfaceVsMarkAction.checkVisaCodeValid(dbManager, iLocTypeCode, iSerialNo, iUserCode);
        } catch (Exception e) {
            throw e;
        } finally {
            dbManager.close();
        }
  
    	if(result)
        {             
            return true;
        }
    	else
        {
            return false;
        }
            
    }
    
    /**
     * 处理前台传入的单证使用参数,并做相关登记（与事务相关，提交事务最好使用 useTrans 方法）
     * 
     * @param iUserCode
     *            用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iSerialNo
     *            单证号
     * @param iBusinessNo
     *            保单号/暂收据号/批单号等
     */
    public void use(DbPool dbpool, String iUserCode, String iLocTypeCode, String iSerialNo,
            String iBusinessNo) throws UserException, Exception {

        DBManager dbManager = new DBManager();
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
        BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
        DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
        BLVsCodeSet blVsCodeSet = new BLVsCodeSet();
        VsCodeSetSchema vsCodeSetSchema = new VsCodeSetSchema();
        Vector vec = new Vector();
        ChgDate uf = new ChgDate();
        String strCertiType = "";
        String strWherePart = "";
        String strSql = "";
        int iResult = 0;
        // The user's ComCode is read through the caller's dbpool and then used to fetch that
        // company's name. That company name, not the user's own name, is what doUsed receives at
        // the end of this method.
        com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
        dbPrpDuser.getInfo(dbpool, iUserCode);
        String strUser = dbPrpDuser.getComCode();
        com.sylarix.utiall.dbsvr.DBPrpDcompany dbPrpDcompany = new com.sylarix.utiall.dbsvr.DBPrpDcompany();
        dbPrpDcompany.getInfo(dbpool, strUser);
        String strUserName = dbPrpDcompany.getComCName();
        // Padding happens before the try block, so a bad VISALENTH or a null serial fails here
        // before any write. When called from useTrans the serial is already padded, and this
        // second pass changes nothing because the pad count drops to zero.
        iSerialNo = getSerailNo(iSerialNo);

        try {

            strSql = "";
            // The first VsCodeSet row for this visa code supplies CertiType, which selects the
            // business table to update. With no row the call stops with UserException -1200 before
            // anything is written.
            strSql = new StringBuffer("VisaCode ='").append(escapeSql(iLocTypeCode.trim())).append("'").toString();
            blVsCodeSet.query(strSql, 0);
            if (blVsCodeSet.getSize() <= 0) {
                throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
            }
            vsCodeSetSchema = blVsCodeSet.getArr(0);
            strCertiType = vsCodeSetSchema.getCertiType();

            // Branches on the trimmed CertiType. P writes PrintNo to both PrpCmain and PrpCPmain,
            // E writes it to PrpPhead, and FP and FC write InvoiceNo to receipt tables. Any other
            // type falls through with no business write, and doUsed below still runs.
            if (strCertiType.trim().equals("P")) {
                iResult = dbPrpCmain.getInfo(iBusinessNo);
                // A getInfo result of 100 aborts with UserException -1200 before any update for
                // this type.
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }

                // The loaded record, carrying the new serial, is written through the caller's
                // dbpool. It therefore belongs to whatever transaction the caller began; useTrans
                // begins one.
                dbPrpCmain.setPrintNo(iSerialNo);
                dbPrpCmain.update(dbpool);
                dbPrpCPmain.getInfo(iBusinessNo);
                dbPrpCPmain.setPrintNo(iSerialNo);
                dbPrpCPmain.update(dbpool);
            } else if (strCertiType.trim().equals("E")) {
                iResult = dbPrpPhead.getInfo(iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpPhead.setPrintNo(iSerialNo);
                dbPrpPhead.update(dbpool);

            } else if (strCertiType.trim().equals("FP")) {
                // For FP the business-number prefix picks the table: S goes to PrpJpayRec and F
                // goes to PrpJrefRec. Any other prefix writes nothing and raises no error.
                if (iBusinessNo.startsWith("S")) {
                    iResult = dbPrpJpayRec.getInfo(iBusinessNo);
                    if (iResult == 100) {
                        throw new UserException(-98, -1200,
                                "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                    }

                    dbPrpJpayRec.setInvoiceNo(iSerialNo);
                    dbPrpJpayRec.update(dbpool);

                } else if (iBusinessNo.startsWith("F")) {
                    iResult = dbPrpJrefRec.getInfo(iBusinessNo);
                    if (iResult == 100) {
                        throw new UserException(-98, -1200,
                                "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                    }
                    dbPrpJrefRec.setInvoiceNo(iSerialNo);
                    dbPrpJrefRec.update(dbpool);
                }
            } else if (strCertiType.trim().equals("FC")) {
                iResult = dbPrpJrefRec.getInfo(iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpJrefRec.setInvoiceNo(iSerialNo);
                dbPrpJrefRec.update(dbpool);
            }

        } catch (UserException ue) {
            // Failures are printed and then rethrown unchanged, so a wrapping caller such as
            // useTrans still sees them and rolls back its dbpool.
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        // The VsMark bookkeeping runs after the business writes, in a DBManager of its own on
        // PAYMENTDATASOURCE with its own begin, commit and rollback. It commits before use
        // returns, so it does not wait for the caller to commit dbpool. A failure here rolls back
        // only this DBManager and is rethrown, so the caller can still roll back dbpool.
        com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
	        dbManager.beginTransaction();
	        
	        // doUsed receives the padded serial, the raw user code and the company name looked up
	        // above.
	        blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode, iSerialNo,
	                iBusinessNo,iUserCode, strUserName);
	        
	        dbManager.commitTransaction();
        }catch (Exception e){
	        dbManager.rollbackTransaction();
            throw e;
	    }finally{
	    	dbManager.close();
	    }
        
        
    }

    /**
     * 登记发票的使用：校验发票归属和状态后回写业务号、状态和备注
     * 
     * @param iUserCode
     *            用户代码
     * @param iVisaCode
     *            单证类型编码
     * @param iVisaSerialNo
     *            单证号
     * @param iBusinessNo
     *            保单号/暂收据号/批单号等
     * @param iVisaStatus
     *            单证状态
     * @param iVisaRemark
     *            备注
     */
    public void useR(DbPool dbpool, String iUserCode, String iVisaCode, String iVisaSerialNo,
            String iBusinessNo, String iVisaStatus, String iVisaRemark) throws UserException, Exception {

        BLVsMarks blVsMarks = new BLVsMarks();
        VsMarksSchema vsMarksSchema = new VsMarksSchema();
        ChgDate uf = new ChgDate();
        String strCertiType = "";
        String strWherePart = "";
        String strSql = "";
        int iResult = 0;
        com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
        // The company code is read first because the holder check below accepts a VsMark row held
        // either by that company or by the user personally.
        dbPrpDuser.getInfo(dbpool, iUserCode);
        String strUser = dbPrpDuser.getComCode();
        String strVisaStatus = "";
        String strBeforeStatus = "";
        String strVerifiedCancelFlag = "";
        String strUserCode = "";
        ResultSet rs = null;

        try {

            // iVisaSerialNo is used exactly as given, because this method does not call
            // getSerailNo. The query therefore matches only when the caller's form of the number
            // equals the stored one.
            strSql = new StringBuffer("SELECT * FROM VsMark WHERE VisaCode='").append(escapeSql(iVisaCode)).append("'")
                    .append(" AND VisaSerialNo='").append(escapeSql(iVisaSerialNo)).append("'").toString();
            rs = dbpool.query(strSql);
            // Only the first matching row is read. With no row, the else branch throws the "no
            // such invoice number" UserException.
            if (rs.next()) {
                strVisaStatus = rs.getString("VisaStatus");
                strBeforeStatus = rs.getString("BeforeStatus");
                strUserCode = rs.getString("UserCode");
                strVerifiedCancelFlag = rs.getString("VerifiedCancelFlag");
                // The three checks run in order and the first failure wins: holder, then status,
                // then VerifiedCancelFlag. A row held by someone else that is also in a wrong
                // status therefore reports the holder.
                if (!strUserCode.equals(strUser) && !strUserCode.equals(iUserCode)) {
                    throw new UserException(-98, -4003,
                            "com.sylarix.prpall.interf.Visa.useR()",
                            "该发票已经发放给其他单位或其他人："+strUserCode);
                }

                // Status 03 is the only one accepted; any other status is rejected and quoted in
                // the message.
                if (!strVisaStatus.equals("03")) {
                    throw new UserException(-98, -4003,
                            "com.sylarix.prpall.interf.Visa.useR()",
                            "该发票为不可使用状态："+strVisaStatus);
                }
                // A VerifiedCancelFlag of 1 or 2 blocks reuse, with a message saying the stub has
                // been handed in. The update below puts the flag back to 0.
                if (strVerifiedCancelFlag.equals("1") || strVerifiedCancelFlag.equals("2")) {
                    throw new UserException(-98, -4003,
                            "com.sylarix.prpall.interf.Visa.useR()",
                            "该发票已上交存根，不能再次打印");
                }
            } else {
                throw new UserException(-98, -4003,
                        "com.sylarix.prpall.interf.Visa.useR()",
                        "无此发票号，请重新输入！");
            }
            // Writes the caller's business number, status and remark, stamps UseDate with today's
            // date as yyyy-MM-dd and resets VerifiedCancelFlag to 0. It runs on the caller's
            // dbpool, so it commits or rolls back with the caller's transaction.
            strSql = new StringBuffer("UPDATE VsMark SET BusinessNo='").append(escapeSql(iBusinessNo)).append("',VisaStatus='")
                    .append(escapeSql(iVisaStatus)).append("',VerifiedCancelFlag='0',UseDate='")
                    .append(uf.getCurrentTime("yyyy-MM-dd")).append("',Remark='").append(escapeSql(iVisaRemark)).append("'")
                    .append(" WHERE VisaCode='").append(escapeSql(iVisaCode)).append("' AND VisaSerialNo='").append(escapeSql(iVisaSerialNo))
                    .append("'").toString();
            dbpool.update(strSql);

        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing in finally releases the result set both on the normal path and when one of
            // the checks above throws.
            if (rs != null)
                rs.close();
        }
    }

    /**
     * 将发票置为作废状态（06）
     * 
     * @param iVisaCode
     *            单证类型编码
     * @param iVisaSerialNo
     *            单证号
     */
    public void cancelR(DbPool dbpool, String iVisaCode, String iVisaSerialNo) throws UserException,
            Exception {

        ChgDate uf = new ChgDate();
        String strVisaStatus = "";
        String strBeforeStatus = "";
        String strVerifiedCancelFlag = "";
        String strUserCode = "";
        String strSql = "";

        // The row is read only to confirm it exists. Its status, holder and flag are fetched but
        // never compared, so any existing row is set to 06 whatever its current state, and the
        // serial is not padded.
        strSql = new StringBuffer("SELECT * FROM VsMark WHERE VisaCode='").append(escapeSql(iVisaCode)).append("'")
                .append(" AND VisaSerialNo='").append(escapeSql(iVisaSerialNo)).append("'").toString();
        ResultSet rs = dbpool.query(strSql);
        if (rs.next()) {
            strVisaStatus = rs.getString("VisaStatus");
            strBeforeStatus = rs.getString("BeforeStatus");
            strUserCode = rs.getString("UserCode");
            strVerifiedCancelFlag = rs.getString("VerifiedCancelFlag");
            // The result set is closed before the update on this branch and before the throw on
            // the else branch.
            rs.close();
            // UseDate is overwritten with today's date, so after cancelling it records the cancel
            // day instead of the day useR stamped.
            strSql = new StringBuffer("UPDATE VsMark SET VisaStatus='06',UseDate='")
                    .append(uf.getCurrentTime("yyyy-MM-dd")).append("'").append(" WHERE VisaCode='").append(escapeSql(iVisaCode))
                    .append("'").append(" AND VisaSerialNo='").append(escapeSql(iVisaSerialNo)).append("'").toString();
            dbpool.update(strSql);

        } else {
            rs.close();
            throw new UserException(-98, -1200,
                    "com.sylarix.prpall.interf.Visa.useR()",
                    "无此发票号，请重新输入！");
        }

    }

    /**
     * 更新发票状态
     * 
     * @param iVisaCode
     *            单证类型编码
     * @param iVisaSerialNo
     *            单证号
     * @param iVisaStatus
     *            新的单证状态
     */
    public void updateInvoiceStatus(DbPool dbpool, String iVisaCode, String iVisaSerialNo, String iVisaStatus)
            throws UserException, Exception {

        ChgDate uf = new ChgDate();
        String strVisaStatus = "";
        String strUserCode = "";
        String strSql = "";

        // Works like cancelR: the row is read only to confirm it exists. Whatever status string
        // the caller passes is written, with no check on the current status or holder, and UseDate
        // is reset to today.
        strSql = new StringBuffer("SELECT * FROM VsMark WHERE VisaCode='").append(escapeSql(iVisaCode)).append("'")
                .append(" AND VisaSerialNo='").append(escapeSql(iVisaSerialNo)).append("'").toString();
        ResultSet rs = dbpool.query(strSql);
        if (rs.next()) {
            strVisaStatus = rs.getString("VisaStatus");
            strUserCode = rs.getString("UserCode");
            rs.close();
            strSql = new StringBuffer("UPDATE VsMark SET VisaStatus='").append(escapeSql(iVisaStatus)).append("',UseDate='")
                    .append(uf.getCurrentTime("yyyy-MM-dd")).append("'").append(" WHERE VisaCode='").append(escapeSql(iVisaCode))
                    .append("'").append(" AND VisaSerialNo='").append(escapeSql(iVisaSerialNo)).append("'").toString();
            dbpool.update(strSql);

        } else {
            rs.close();
            throw new UserException(-98, -1200,
                    "com.sylarix.prpall.interf.Visa.updateInvoiceStatus()",
                    "无此发票号，请重新输入！");
        }

    }

    /**
     * 处理前台传入的单证使用参数,并做相关登记；发票按合同号回写所有收据（提交事务最好使用 useTransAll 方法）
     * 
     * @param iUserCode
     *            用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iSerialNo
     *            单证号
     * @param iBusinessNo
     *            保单号/暂收据号/批单号等
     */
    public void useAll(DbPool dbpool, String iUserCode, String iLocTypeCode, String iSerialNo,
            String iBusinessNo) throws UserException, Exception {

        DBManager dbManager = new DBManager();
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
        BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
        DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
        BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
        PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();
        Vector vec = new Vector();
        ChgDate uf = new ChgDate();
        String strCertiType = "";
        String strWherePart = "";
        String strSql = "";
        int iResult = 0;
        // The serial is padded before the user and company lookups. Those lookups use the no-pool
        // getInfo overloads, so they do not go through the caller's dbpool.
        iSerialNo = getSerailNo(iSerialNo);

        com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
        dbPrpDuser.getInfo(iUserCode);
        String strUser = dbPrpDuser.getComCode();
        com.sylarix.utiall.dbsvr.DBPrpDcompany dbPrpDcompany = new com.sylarix.utiall.dbsvr.DBPrpDcompany();
        dbPrpDcompany.getInfo(strUser);
        String strUserName = dbPrpDcompany.getComCName();


        try {
            strSql = "";
            // Unlike use, CertiType is read through BLPrpVisaSet rather than BLVsCodeSet, and that
            // query is not given the caller's dbpool.
            strSql = new StringBuffer("VisaCode ='").append(escapeSql(iLocTypeCode.trim())).append("'").toString();
            blPrpVisaSet.query(strSql, 0);
            if (blPrpVisaSet.getSize() <= 0) {
                throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
            }
            prpVisaSetSchema = blPrpVisaSet.getArr(0);
            strCertiType = prpVisaSetSchema.getCertiType();

            if (strCertiType.trim().equals("P")) {
                iResult = dbPrpCmain.getInfo(iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }

                dbPrpCmain.setPrintNo(iSerialNo);
                dbPrpCmain.update(dbpool);
                dbPrpCPmain.getInfo(iBusinessNo);
                dbPrpCPmain.setPrintNo(iSerialNo);
                dbPrpCPmain.update(dbpool);
            } else if (strCertiType.trim().equals("E")) {
                iResult = dbPrpPhead.getInfo(iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpPhead.setPrintNo(iSerialNo);
                dbPrpPhead.update(dbpool);

            } else if (strCertiType.trim().equals("FP")) {

                // For FP, every PrpJpayRec receipt whose ContractNo equals the business number
                // gets the invoice number, whatever its prefix. For example, three receipts under
                // one contract all get the same serial. With no match the loop does nothing and no
                // error is raised.
                strWherePart = new StringBuffer(" ContractNo='").append(escapeSql(iBusinessNo)).append("'").toString();
                blPrpJpayRec.query(dbpool, strWherePart, 0);
                for (int i = 0; i < blPrpJpayRec.getSize(); i++) {
                    // A fresh DB object per receipt reloads it by ReceiptNo, so each update writes
                    // that receipt and carries over no fields from the previous one.
                    dbPrpJpayRec = new DBPrpJpayRec();
                    iResult = dbPrpJpayRec.getInfo(blPrpJpayRec.getArr(i).getReceiptNo());
                    if (iResult == 100) {
                        throw new UserException(-98, -1200,
                                "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                    }

                    dbPrpJpayRec.setInvoiceNo(iSerialNo);
                    dbPrpJpayRec.update(dbpool);
                }
            } else if (strCertiType.trim().equals("FC")) {
                iResult = dbPrpJrefRec.getInfo(iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpJrefRec.setInvoiceNo(iSerialNo);
                dbPrpJrefRec.update(dbpool);
            }

        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
	        dbManager.beginTransaction();
	        
	        // Here doUsed gets the company code, not the raw user code that use passes.
	        blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode, iSerialNo,
	                iBusinessNo, strUser, strUserName);
	        
	        dbManager.commitTransaction();
        }catch (Exception e){
	        dbManager.rollbackTransaction();
            throw e;
	    }finally{
	    	dbManager.close();
	    }

    }

    /**
     * 在事务中调用 use 处理单证使用
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @throws UserException
     * @throws Exception
     */
    public void useTrans(String iUserCode, String iLocTypeCode, String iSerialNo, String iBusinessNo)
            throws UserException, Exception {
        // Pads before opening the pool, so a padding failure needs no cleanup. use pads again, but
        // a full-length serial is left unchanged.
        iSerialNo = getSerailNo(iSerialNo);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            // All business-table updates inside use go through this dbpool and commit together
            // here. Any exception from use, including a failure in its DBManager step, rolls them
            // back and is rethrown, and the pool is closed on every path.
            dbpool.beginTransaction();
            use(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);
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
     * 在事务中调用 useAll 处理单证使用
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @throws UserException
     * @throws Exception
     */
    public void useTransAll(String iUserCode, String iLocTypeCode, String iSerialNo, String iBusinessNo)
            throws UserException, Exception {
        // Same wrapper as useTrans but around useAll. Every receipt that useAll's FP branch
        // updates under one contract commits or rolls back together with this dbpool.
        iSerialNo = getSerailNo(iSerialNo);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            useAll(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);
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
     * 单证使用登记，iBelongTo 为 ALL 或 SINGLE 时同时更新收据的标志位
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @param iBelongTo
     * @throws UserException
     * @throws Exception
     */
    public void use1(DbPool dbpool, String iUserCode, String iLocTypeCode, String iSerialNo,
            String iBusinessNo, String iBelongTo) throws UserException, Exception {
        // Padding is the first step and sits outside the try block, so a failure there is thrown
        // without being printed.
        iSerialNo = getSerailNo(iSerialNo);
        DBManager dbManager = new DBManager();
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
        BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
        DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
        BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
        PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();
        Vector vec = new Vector();
        ChgDate uf = new ChgDate();
        String strCertiType = "";
        String strWherePart = "";
        String strSql = "";
        int iResult = 0;
        String strUserName = "";
        String strUser = "";
        String userName = "";
        String strRemark = "";

        try {
            com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
            dbPrpDuser.getInfo(dbpool, iUserCode);
            // The user lookup's result is tested, and 100 aborts. The user's own name read here,
            // not the company name, is what doUsed receives at the end.
            iResult = dbPrpDuser.getInfo(dbpool, iUserCode);
            if (iResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDuser.getInfo", "单证的使用失败");
            }
            strUser = dbPrpDuser.getComCode();
            userName = dbPrpDuser.getUserName();
            com.sylarix.utiall.dbsvr.DBPrpDcompany dbPrpDcompany = new com.sylarix.utiall.dbsvr.DBPrpDcompany();
            strUserName = "";
            // The company lookup uses the no-pool overload, unlike the user lookup above; a result
            // of 100 aborts with a UserException.
            iResult = dbPrpDcompany.getInfo(strUser);
            if (iResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo", "单证的使用失败");
            }
            strUserName = dbPrpDcompany.getComCName();
            strSql = "";
            strSql = new StringBuffer("VisaCode ='").append(escapeSql(iLocTypeCode.trim())).append("'").toString();
            // This query and every getInfo and update in the branches below take the caller's
            // dbpool.
            blPrpVisaSet.query(dbpool, strSql, 0);
            if (blPrpVisaSet.getSize() <= 0) {
                throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
            }
            prpVisaSetSchema = blPrpVisaSet.getArr(0);
            strCertiType = prpVisaSetSchema.getCertiType();

            if (strCertiType.trim().equals("P")) {
                iResult = dbPrpCmain.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpCmain.setPrintNo(iSerialNo);
                dbPrpCmain.update(dbpool);
                dbPrpCPmain.getInfo(dbpool, iBusinessNo);
                dbPrpCPmain.setPrintNo(iSerialNo);
                dbPrpCPmain.update(dbpool);
            } else if (strCertiType.trim().equals("E")) {
                iResult = dbPrpPhead.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpPhead.setPrintNo(iSerialNo);
                dbPrpPhead.update(dbpool);
            } else if (strCertiType.trim().equals("FP")) {
                if (iBusinessNo.startsWith("S")) {
                    iResult = dbPrpJpayRec.getInfo(dbpool, iBusinessNo);
                    if (iResult == 100) {
                        throw new UserException(-98, -1200,
                                "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                    }
                    // iBelongTo rewrites only the second character of the receipt's Flag: ALL sets
                    // it to 1 and SINGLE sets it to 0, keeping the first character. For example,
                    // "10" with ALL becomes "11", "1" with SINGLE becomes "10", and a Flag of
                    // three or more characters is cut to two. A blank Flag becomes "01" or "00",
                    // while a null or any other iBelongTo leaves the Flag as loaded.
                    if (iBelongTo != null && iBelongTo.equals("ALL")) {
                    	if (dbPrpJpayRec.getFlag().trim().length() == 0) {
                    		dbPrpJpayRec.setFlag("01");// 保留第一位，第二位置为 1
                    	} else {
                    		dbPrpJpayRec.setFlag(new StringBuffer(dbPrpJpayRec.getFlag().substring(0,1)).append("1").toString());
                    	}
                    } else if (iBelongTo != null && iBelongTo.equals("SINGLE")) {
                    	if (dbPrpJpayRec.getFlag().trim().length() == 0) {
                    		dbPrpJpayRec.setFlag("00");// 保留第一位，第二位置为 0
                    	} else {
                    		dbPrpJpayRec.setFlag(new StringBuffer(dbPrpJpayRec.getFlag().substring(0,1)).append("0").toString());
                    	}
                	} 
                    dbPrpJpayRec.setInvoiceNo(iSerialNo);
                    dbPrpJpayRec.update(dbpool);
                } else if (iBusinessNo.startsWith("F")) {
                    iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);
                    if (iResult == 100) {
                        throw new UserException(-98, -1200,
                                "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                    }
                    dbPrpJrefRec.setInvoiceNo(iSerialNo);
                    dbPrpJrefRec.update(dbpool);
                }
            } else if (strCertiType.trim().equals("FC")) {
                iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpJrefRec.setInvoiceNo(iSerialNo);
                dbPrpJrefRec.update(dbpool);
            } else if (strCertiType.trim().equals("BXK")) {
            	// BXK 类型无需回写业务表
            } else {
            	// Unlike use, an unknown CertiType aborts. The message appends the visa code,
            	// business number, CertiType and serial, each after a %% separator, so the cause
            	// can be read from the exception text.
            	throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败"+"%%"+iLocTypeCode+"%%"+iBusinessNo+"%%"+strCertiType+"%%"+iSerialNo);
            }

            // The VsMark step sits inside the outer try here, so its failures are printed as well
            // as rethrown. It still commits in its own DBManager before use1 returns.
            com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            
            try{
                dbManager.beginTransaction();
                
                blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode, iSerialNo,
                        iBusinessNo,iUserCode,userName);
                
                dbManager.commitTransaction();
            }catch (Exception e){
                dbManager.rollbackTransaction();
                throw e;
            }finally{
                dbManager.close();
            }
            
        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 单证使用登记，发票按合同号回写所有收据，iBelongTo 为 ALL 或 SINGLE 时同时更新收据的标志位
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @param iBelongTo
     * @throws UserException
     * @throws Exception
     */
    public void useAll1(DbPool dbpool, String iUserCode, String iLocTypeCode, String iSerialNo,
            String iBusinessNo, String iBelongTo) throws UserException, Exception {

        DBManager dbManager = new DBManager();
        DBPrpCmain dbPrpCmain = new DBPrpCmain();
        DBPrpCPmain dbPrpCPmain = new DBPrpCPmain();
        DBPrpPhead dbPrpPhead = new DBPrpPhead();
        DBPrpJpayRec dbPrpJpayRec = new DBPrpJpayRec();
        BLPrpJpayRec blPrpJpayRec = new BLPrpJpayRec();
        DBPrpJrefRec dbPrpJrefRec = new DBPrpJrefRec();
        BLPrpJrefRec blPrpJrefRec = new BLPrpJrefRec();
        BLPrpVisaSet blPrpVisaSet = new BLPrpVisaSet();
        PrpVisaSetSchema prpVisaSetSchema = new PrpVisaSetSchema();
        Vector vec = new Vector();
        ChgDate uf = new ChgDate();
        String strCertiType = "";
        String strWherePart = "";
        String strSql = "";
        int iResult = 0;
        String strUserName = "";
        String strUser = "";
        String strRemark = "";
        // Padding happens before the try, as in useAll.
        iSerialNo = getSerailNo(iSerialNo);

        try {
            com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
            dbPrpDuser.getInfo(dbpool, iUserCode);
            if (iResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDuser.getInfo", "单证的使用失败");
            }
            // strUser is the company code. Like useAll, this method gives doUsed the company code
            // and company name, where use1 gives it the user code and user name.
            strUser = dbPrpDuser.getComCode();
            com.sylarix.utiall.dbsvr.DBPrpDcompany dbPrpDcompany = new com.sylarix.utiall.dbsvr.DBPrpDcompany();
            strUserName = "";
            iResult = dbPrpDcompany.getInfo(strUser);
            if (iResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo", "单证的使用失败");
            }
            strUserName = dbPrpDcompany.getComCName();
            strSql = "";
            strSql = new StringBuffer("VisaCode ='").append(escapeSql(iLocTypeCode.trim())).append("'").toString();
            blPrpVisaSet.query(dbpool, strSql, 0);
            if (blPrpVisaSet.getSize() <= 0) {
                throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
            }
            prpVisaSetSchema = blPrpVisaSet.getArr(0);
            strCertiType = prpVisaSetSchema.getCertiType();

            if (strCertiType.trim().equals("P")) {
                iResult = dbPrpCmain.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }

                dbPrpCmain.setPrintNo(iSerialNo);
                dbPrpCmain.update(dbpool);
                dbPrpCPmain.getInfo(dbpool, iBusinessNo);
                dbPrpCPmain.setPrintNo(iSerialNo);
                dbPrpCPmain.update(dbpool);
            } else if (strCertiType.trim().equals("E")) {
                iResult = dbPrpPhead.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpPhead.setPrintNo(iSerialNo);
                dbPrpPhead.update(dbpool);

            } else if (strCertiType.trim().equals("FP")) {
                if (iBusinessNo.startsWith("S")) {
                    // For FP the prefix still decides the table. S updates every PrpJpayRec
                    // receipt with this ContractNo, applying the same iBelongTo Flag rule as use1,
                    // and F updates every PrpJrefRec receipt with it. Any other prefix writes
                    // nothing.
                    strWherePart = new StringBuffer(" ContractNo='").append(escapeSql(iBusinessNo)).append("'").toString();
                    blPrpJpayRec.query(dbpool, strWherePart, 0);
                    for (int i = 0; i < blPrpJpayRec.getSize(); i++) {
                        dbPrpJpayRec = new DBPrpJpayRec();
                        iResult = dbPrpJpayRec.getInfo(dbpool, blPrpJpayRec.getArr(i)
                                .getReceiptNo());
                        if (iResult == 100) {
                            throw new UserException(-98, -1200,
                                    "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                        }
                        if (iBelongTo != null && iBelongTo.equals("ALL")) {
                        	if (dbPrpJpayRec.getFlag().trim().length() == 0) {
                        		dbPrpJpayRec.setFlag("01");// 保留第一位，第二位置为 1
                        	} else {
                        		dbPrpJpayRec.setFlag(new StringBuffer(dbPrpJpayRec.getFlag().substring(0,1)).append("1").toString());
                        	}
                        } else if (iBelongTo != null && iBelongTo.equals("SINGLE")) {
                        	if (dbPrpJpayRec.getFlag().trim().length() == 0) {
                        		dbPrpJpayRec.setFlag("00");// 保留第一位，第二位置为 0
                        	} else {
                        		dbPrpJpayRec.setFlag(new StringBuffer(dbPrpJpayRec.getFlag().substring(0,1)).append("0").toString());
                        	}
                    	} 
                        dbPrpJpayRec.setInvoiceNo(iSerialNo);
                        dbPrpJpayRec.update(dbpool);
                    }
                } else if (iBusinessNo.startsWith("F")) {
                    strWherePart = new StringBuffer(" ContractNo='").append(escapeSql(iBusinessNo)).append("'").toString();
                    blPrpJrefRec.query(dbpool, strWherePart, 0);
                    for (int i = 0; i < blPrpJrefRec.getSize(); i++) {
                        // Each PrpJrefRec receipt is reloaded by its ReceiptNo into a fresh DB
                        // object before its InvoiceNo is set, so no fields carry over between
                        // iterations.
                        dbPrpJrefRec = new DBPrpJrefRec();
                        iResult = dbPrpJrefRec.getInfo(dbpool, blPrpJrefRec.getArr(i)
                                .getReceiptNo());
                        if (iResult == 100) {
                            throw new UserException(-98, -1200,
                                    "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                        }
                        dbPrpJrefRec.setInvoiceNo(iSerialNo);
                        dbPrpJrefRec.update(dbpool);
                    }
                }
            } else if (strCertiType.trim().equals("FC")) {
                iResult = dbPrpJrefRec.getInfo(dbpool, iBusinessNo);
                if (iResult == 100) {
                    throw new UserException(-98, -1200,
                            "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败");
                }
                dbPrpJrefRec.setInvoiceNo(iSerialNo);
                dbPrpJrefRec.update(dbpool);
            } else if (strCertiType.trim().equals("BXK")) {
            	// BXK 类型无需回写业务表
            } else {
            	throw new UserException(-98, -1200,
                        "com.sylarix.prpall.interf.Visa.use()", "单证已使用登记回写业务表失败"+"%%"+iLocTypeCode+"%%"+iBusinessNo+"%%"+strCertiType+"%%"+iSerialNo);
            }

            com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            
            try{
                dbManager.beginTransaction();
                
                blInterfaceVsMarkAction.doUsed(dbManager, iLocTypeCode, iSerialNo,
                        iBusinessNo, strUser, strUserName);
                
                dbManager.commitTransaction();
            }catch (Exception e){
                dbManager.rollbackTransaction();
                throw e;
            }finally{
                dbManager.close();
            }
            
        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 在事务中调用 use1 处理单证使用
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @param iBelongTo
     * @throws UserException
     * @throws Exception
     */
    public void useTrans1(String iUserCode, String iLocTypeCode, String iSerialNo, String iBusinessNo, String iBelongTo)
            throws UserException, Exception {
        // Same pattern as useTrans: one DbPool on PAYMENTDATASOURCE, begin, use1, commit, roll
        // back on any exception and close in finally. iBelongTo is passed through unchanged.
        iSerialNo = getSerailNo(iSerialNo);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            use1(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo, iBelongTo);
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
     * 在事务中调用 useAll1 处理单证使用
     * 
     * @param iUserCode
     * @param iLocTypeCode
     * @param iSerialNo
     * @param iBusinessNo
     * @param iBelongTo
     * @throws UserException
     * @throws Exception
     */
    public void useTransAll1(String iUserCode, String iLocTypeCode, String iSerialNo, String iBusinessNo, String iBelongTo)
            throws UserException, Exception {
        // Wraps useAll1 the same way. Padding both here and in useAll1 gives the same result as
        // padding once, because the second pass adds no zeros.
        iSerialNo = getSerailNo(iSerialNo);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            useAll1(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo, iBelongTo);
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
     * trash 单证作废
     * 
     * @param iUserCode
     *            提交单证处理人用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iSerialNo
     *            作废单证号码
     * @param iBusinessNo
     *            业务号
     */
    public void trash(DbPool dbpool, String iUserCode, String iLocTypeCode, String iSerialNo,
            String iBusinessNo) throws UserException, Exception {
        // Voids a serial through doAnnul, which receives the type, the padded serial, the user
        // code and the user's name. No business table is written here.
        iSerialNo = getSerailNo(iSerialNo);
        DBManager dbManager = new DBManager();
        Vector vec = new Vector();
        ChgDate uf = new ChgDate();
        String strWhere = "";
        String strUserCode = "";
        String strUserName = "";
        String strRemark = "";
        String userName = "";

        try {
            com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
            // Both lookups go through the caller's dbpool, and a result of 100 from either aborts
            // before doAnnul, so nothing in VsMark changes for an unknown user or company.
            int intResult = dbPrpDuser.getInfo(dbpool, iUserCode);
            if (intResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDuser.getInfo", "单证作废失败");
            }
            strUserCode = dbPrpDuser.getComCode();
            userName = dbPrpDuser.getUserName();
            com.sylarix.utiall.dbsvr.DBPrpDcompany dbPrpDcompany = new com.sylarix.utiall.dbsvr.DBPrpDcompany();
            intResult = dbPrpDcompany.getInfo(dbpool, strUserCode);
            if (intResult == 100) {
                throw new UserException(-98, -1200,
                        "com.sylarix.utiall.blsvr.DBPrpDcompany.getInfo", "单证作废失败");
            }
            strUserName = dbPrpDcompany.getComCName();

            com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction blInterfaceVsMarkAction = new com.sylarix.visa.bl.action.custom.BLInterfaceVsMarkAction();
            dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            
            try{
                // doAnnul commits in its own DBManager before trash returns, so trashTrans's
                // commit of dbpool covers only the lookups above.
                dbManager.beginTransaction();
                
                blInterfaceVsMarkAction.doAnnul(dbManager, iLocTypeCode, iSerialNo,iUserCode, userName);
                
                dbManager.commitTransaction();
            }catch (Exception e){
                dbManager.rollbackTransaction();
                throw e;
            }finally{
                dbManager.close();
            }

        } catch (UserException ue) {
            ue.printStackTrace();
            throw ue;
        } catch (Exception exception) {
            exception.printStackTrace();
            throw exception;
        }

    }

    /**
     * trashTrans 在事务中作废单证
     * 
     * @param iUserCode
     *            提交单证处理人用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iSerialNo
     *            作废单证号码
     * @param iBusinessNo
     *            业务号
     */
    public void trashTrans(String iUserCode, String iLocTypeCode, String iSerialNo, String iBusinessNo)
            throws UserException, Exception {
        // Wraps trash in a DbPool transaction. trash only reads through that pool, so the VsMark
        // change depends on the DBManager transaction inside trash, not on this commit.
        iSerialNo = getSerailNo(iSerialNo);
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        try {
            dbpool.beginTransaction();
            trash(dbpool, iUserCode, iLocTypeCode, iSerialNo, iBusinessNo);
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
     * checkTrash 查询单证是否已作废
     * 
     * @param iUserCode
     *            用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iBusinessNo
     *            保单暂收据批单号等
     * @param iSerialNo
     *            单证号
     * @return true 已作废,false未作废
     */
    public boolean checkTrash(String iUserCode, String iLocTypeCode, String iBusinessNo,
            String iSerialNo) throws UserException, Exception {
        // The query matches on visa type and padded serial only; neither the user nor the business
        // number narrows it.
        iSerialNo = getSerailNo(iSerialNo);
        com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
        dbPrpDuser.getInfo(iUserCode);
        dbPrpDuser.getComCode();
        String strSql = "";
        String strStatus = "";
        String strSerialno = "";

        // Status 06 is the value cancelR writes, so a serial cancelled there reports true here.
        strSql = new StringBuffer("VisaCode = '").append(escapeSql(iLocTypeCode)).append("' ").append(" AND VisaSerialNo ='")
                .append(escapeSql(iSerialNo)).append("' ").append(" AND VisaStatus = '06'").toString();
        DBManager dbManager = new DBManager();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            DBVsMark dbVsMark = new DBVsMark(dbManager);
            Collection vector = dbVsMark.findByConditions(strSql);
            // Returning from inside try still runs finally, so the DBManager is closed on the true
            // path as well as on false and on exceptions.
            if (vector.size() != 0) {
                return true;
            } 
        }catch (Exception e){
            throw e;
        }finally{
            dbManager.close();
        }
        
        
        return false;
    }

    /**
     * checkUsed 查询单证已使用的条件
     * 
     * @param iUserCode
     *            用户代码
     * @param iLocTypeCode
     *            单证类型编码
     * @param iBusinessNo
     *            保单暂收据批单号等
     * @return 单证 流水号
     */
    public String checkUsed(String iUserCode, String iLocTypeCode, String iBusinessNo)
            throws UserException, Exception {
        // Looks for a VsMark row with this type and business number in status 04 and returns its
        // serial, or "" when there is none. When several rows match, the first one the collection
        // yields is used, in whatever order findByConditions returns them.
        com.sylarix.utiall.dbsvr.DBPrpDuser dbPrpDuser = new com.sylarix.utiall.dbsvr.DBPrpDuser();
        dbPrpDuser.getInfo(iUserCode);
        dbPrpDuser.getComCode();
        String strSql = "";
        String strStatus = "";
        String strSerialno = "";

        strSql = new StringBuffer("VisaCode = '").append(escapeSql(iLocTypeCode)).append("' ").append(" AND BusinessNo ='")
                .append(escapeSql(iBusinessNo)).append("' ").append("AND VisaStatus = '04'").toString();
        DBManager dbManager = new DBManager();
        dbManager.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            DBVsMark dbVsMark = new DBVsMark(dbManager);
            Collection vector = dbVsMark.findByConditions(strSql);
            if (vector.size() <= 0) {
                return "";
            }
            Iterator iterator = vector.iterator();
            VsMarkDto vsMarkDto = (VsMarkDto) iterator.next();
            strSerialno = vsMarkDto.getVisaSerialNo();
            return strSerialno;
        }catch (Exception e){
            throw e;
        }finally{
            dbManager.close();
        }
    }

    /**
     * getSerailNo 将流水号左补 0 到配置的长度，得到完整的单证号
     * 
     * @param iSerialNo
     *            单证流水号
     * @return 单证 完整号
     */

    public String getSerailNo(String iSerialNo) throws UserException, Exception {

        int i = 0;
        int j = 0;
        int length = 0;

        // VISALENTH is read from SysConfig and parsed on every call. A non-numeric value makes
        // parseInt throw NumberFormatException, and a null serial fails at length() with
        // NullPointerException.
        length = Integer.parseInt(SysConfig.getProperty("VISALENTH"));
        j = iSerialNo.length();
        length = length - j;
        // One zero is prefixed per missing character. For example, VISALENTH 10 and "4567" give 6
        // passes and "0000004567". A serial already 10 or more characters long gives zero or
        // negative passes and is returned unchanged, which is why padding twice is harmless.
        for (i = 0; i < length; i++) {
            iSerialNo = new StringBuffer("0").append(iSerialNo).toString();
        }
        return iSerialNo;

    }

    /**
     * Convenience overload that opens its own DbPool on PAYMENTDATASOURCE, delegates, and closes
     * the pool even when the lookup throws. VisaName and VisaNoLength on this instance are updated
     * as a side effect.
     */
    public String getVisaCode(String iComCode, String iRiskCode, String iCertiType) throws Exception {

        String strVisaCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            strVisaCode = getVisaCode(dbpool, iComCode, iRiskCode, iCertiType);
        }catch (Exception e){
            throw e;
        }finally{
            dbpool.close();
        }
        
        return strVisaCode;
    }

    /**
     * Finds the visa code for a risk code and document type, starting at iComCode and moving to
     * each parent until a valid VsCodeSet row matches or the root is reached. For example, a
     * branch whose parent is a region whose parent is its own parent is tried branch, then region,
     * then root, and the nearest match wins. If no level matches, "" is returned.
     */
    public String getVisaCode(DbPool dbpool, String iComCode, String iRiskCode, String iCertiType)
            throws Exception {


        String strVisaCode = "";
        String strSQL = "";


        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        boolean blnIfExist = false;
        ResultSet rs = null;
        while (!blnIfExist) {
            strSQL = new StringBuffer("SELECT * FROM VsCodeSet WHERE RiskCode='").append(escapeSql(iRiskCode))
                    .append("' AND CertiType='").append(escapeSql(iCertiType)).append("' AND ComCode='").append(escapeSql(iComCode))
                    .append("' AND ValidStatus='1'").toString();
            rs = dbpool.query(strSQL);
            // Only the first row at a level is used. Its name goes into the VisaName field and the
            // flag ends the climb.
            if (rs.next()) {
                //在单证代码对照表中存在此记录
                strVisaCode = rs.getString("VisaCode");
                VisaName = rs.getString("VisaName");
                blnIfExist = true;
            } else {
                // The company record is reloaded for the current level. The climb stops when its
                // ComCode equals its UpperComCode, which marks the top of the tree.
                dbPrpDcompany.getInfo(dbpool, iComCode);
                if (dbPrpDcompany.getComCode().equals(dbPrpDcompany.getUpperComCode())) {
                    //到达公司树顶
                    blnIfExist = true;
                } else {
                    iComCode = dbPrpDcompany.getUpperComCode();
                }
            }
            // Each level's result set is closed before the next query replaces rs.
            rs.close();

        }
        // The number length for the found code is read from VsCode into VisaNoLength for
        // getVisaNoLength. When no code was found, this query runs with an empty code.
        strSQL = new StringBuffer("SELECT * FROM VsCode WHERE VisaCode='").append(escapeSql(strVisaCode)).append("'").toString();
        rs = dbpool.query(strSQL);
        if (rs.next()) {
            VisaNoLength = rs.getInt("VisaNoLength");
        }
        rs.close();


        return strVisaCode;
    }

    /**
     * Opens its own DbPool around the pooled overload and closes it whether or not that overload
     * throws.
     */
    public ArrayList getVisaCodeList(String iComCode, String iRiskCode, String iCertiType) throws Exception {

        ArrayList arrVisaCode = new ArrayList();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            arrVisaCode = getVisaCodeList(dbpool, iComCode, iRiskCode, iCertiType);
        }catch (Exception e){
            throw e;
        }finally{
            dbpool.close();
        }
        
        return arrVisaCode;
    }

    /**
     * Pooled wrapper like the one above. The list it returns lines up by index with arrVisaCode.
     */
    public ArrayList getVisaSerialNoList(String strUserCode, ArrayList arrVisaCode) throws Exception {

        ArrayList arrVisaSerialNo = new ArrayList();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            arrVisaSerialNo = getVisaSerialNoList(dbpool,strUserCode, arrVisaCode);
        }catch (Exception e){
            throw e;
        }finally{
            dbpool.close();
        }
        
        return arrVisaSerialNo;
    }

    /**
     * For each code entry, finds the lowest VisaSerialNo held by strUserCode with status 03 and
     * VerifiedCancelFlag 0, which matches the status and flag that useR accepts.
     */
    public ArrayList getVisaSerialNoList(DbPool dbpool, String strUserCode, ArrayList arrVisaCode) throws Exception {

        ArrayList arrVisaSerialNo = new ArrayList();
        String strVisaCode = "";
        String strVisaSerialNo = "";
        String strSQL = "";
        ResultSet rs = null;
        for (Iterator itVisaCode = arrVisaCode.iterator(); itVisaCode.hasNext();) {
            // Entries are the String[] rows built by getVisaCodeList, and only element 0, the visa
            // code, is read. A plain String in the list would fail this cast with
            // ClassCastException.
            strVisaCode = ((String[]) itVisaCode.next())[0];
            strVisaSerialNo = "";
            strSQL = new StringBuffer("select min(VisaSerialNo) as VisaSerialNo from VsMark where UserCode = '")
                    .append(escapeSql(strUserCode)).append("' ").append("and VisaStatus = '03' and VerifiedCancelFlag='0'")
                    .append("and visacode ='").append(escapeSql(strVisaCode)).append("'").toString();
            rs = dbpool.query(strSQL);
            // An aggregate MIN over no matching rows still returns one row whose value is null, so
            // the null test is what catches a type with no stock. Either way the message "no
            // usable invoice number for this type" takes the place of a serial, keeping one entry
            // per code.
            if (rs.next()) {
                strVisaSerialNo = rs.getString("VisaSerialNo");
                if (strVisaSerialNo == null || strVisaSerialNo.equals("")) {
                    arrVisaSerialNo.add("该发票类型无可用发票号");
                } else {
                    arrVisaSerialNo.add(strVisaSerialNo);
                }
            } else {
                arrVisaSerialNo.add("该发票类型无可用发票号");
            }
        }
        return arrVisaSerialNo;
    }

    /**
     * Unlike getVisaCode, this does not stop at the first match. It collects rows from iComCode
     * and from each ancestor up to the root, nearest company first, so a code configured at
     * several levels appears once per level. The risk code is not part of the query; rows are
     * filtered by document type, company and VsCode.ValidStatus 1.
     */
    public ArrayList getVisaCodeList(DbPool dbpool, String iComCode, String iRiskCode, String iCertiType)
            throws Exception {

        ArrayList arrVisaCode = new ArrayList();
        String strSQL = "";
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        boolean blnIfExist = false;
        ResultSet rs = null;
        while (!blnIfExist) {
            strSQL = new StringBuffer("select vscode.* from vscodeset,vscode  where vscodeset.visacode=vscode.visacode ").append(" and vscodeset.certitype='").append(escapeSql(iCertiType)).append("' and vscodeset.comcode='").append(escapeSql(iComCode)).append("' AND vscode.ValidStatus='1'").toString();
            rs = dbpool.query(strSQL);
            while (rs.next()) {
                String[] arrVisa = new String[3];
                arrVisa[0] = rs.getString("VisaCode");
                arrVisa[1] = rs.getString("VisaName");
                // Each entry is {VisaCode, VisaName, VisaNoLength as text}; for example, a length
                // of 10 is stored as "10".
                arrVisa[2] = (new StringBuffer()).append(rs.getInt("VisaNoLength")).toString();
                arrVisaCode.add(arrVisa);
            }
            // The climb ends with the same self-parent test as getVisaCode.
            dbPrpDcompany.getInfo(dbpool, iComCode);
            if (dbPrpDcompany.getComCode().equals(dbPrpDcompany.getUpperComCode())) {
                blnIfExist = true;
            } else {
                iComCode = dbPrpDcompany.getUpperComCode();
            }
            rs.close();
        }
        return arrVisaCode;
    }

    /**
     * Opens and closes its own DbPool around the pooled getOptionCode.
     */
    public String getOptionCode(String iComCode, String iRiskCode, String iCertiType) throws Exception {
        String visaCode = "";
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
        
        try{
            visaCode = getOptionCode(dbpool, iComCode, iRiskCode, iCertiType);
        }catch (Exception e){
           throw e;
        }finally{
            dbpool.close();
        }
        
        return visaCode;
    }

    /**
     * Builds one delimited string of code/name pairs for every level from iComCode up to the root,
     * filtered by risk code, document type and company but not by ValidStatus. Both separators are
     * read from SysConfig each time they are used.
     */
    public String getOptionCode(DbPool dbpool, String iComCode, String iRiskCode, String iCertiType)
            throws Exception {

        String visaCode = "";
        String strSQL = "";
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        boolean blnIfExist = false;
        ResultSet rs = null;
        while (!blnIfExist) {
            strSQL = new StringBuffer("select vscode.* from vscodeset,vscode  where vscodeset.visacode=vscode.visacode").append(" and vscodeset.riskcode='").append(escapeSql(iRiskCode)).append("' ").append(" and vscodeset.certitype='").append(escapeSql(iCertiType)).append("' and vscodeset.comcode='").append(escapeSql(iComCode)).append("'").toString();
            rs = dbpool.query(strSQL);
            while (rs.next()) {
                String[] arrVisa = new String[3];
                arrVisa[0] = rs.getString("VisaCode");
                arrVisa[1] = rs.getString("VisaName");
                // Each entry is code + FIELD_SEPARATOR + name + GROUP_SEPARATOR. With separators
                // "," and ";", two rows give "A,NameA;B,NameB;". A GROUP_SEPARATOR is put first
                // when earlier levels' entries no longer end with one.
                visaCode += (visaCode.length() > 0 && !visaCode.endsWith(SysConfig.getProperty("GROUP_SEPARATOR"))
                        ? SysConfig.getProperty("GROUP_SEPARATOR") : "")
                        + arrVisa[0] + SysConfig.getProperty("FIELD_SEPARATOR") + arrVisa[1]
                        + SysConfig.getProperty("GROUP_SEPARATOR");
            }
            // Drops the trailing GROUP_SEPARATOR. This runs once per company level on the string
            // built so far. A level that adds no rows leaves the string alone, since it then does
            // not end with the separator.
            if (visaCode.endsWith(SysConfig.getProperty("GROUP_SEPARATOR"))) {
                visaCode = visaCode.substring(0, visaCode.length()
                        - SysConfig.getProperty("GROUP_SEPARATOR").length());
            }
            // The loop ends at the company whose ComCode equals its UpperComCode. The trim above
            // has already run for that last level, so the result ends in a code/name pair when any
            // row was found and is "" when none was.
            dbPrpDcompany.getInfo(dbpool, iComCode);
            if (dbPrpDcompany.getComCode().equals(dbPrpDcompany.getUpperComCode())) {
                blnIfExist = true;
            } else {
                iComCode = dbPrpDcompany.getUpperComCode();
            }
            rs.close();
        }
        return visaCode;
    }

    /**
     * Doubles each single quote so the value stays inside the quoted SQL literals built above; for
     * example, it's becomes it''s. Null comes back as null, which StringBuffer.append then writes
     * into the SQL as the text null.
     */
    private static String escapeSql(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer buffer = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\'') {
                buffer.append('\'');
            }
            buffer.append(c);
        }
        return buffer.toString();
    }

    /**
     * Returns the VisaName stored by the last matching getVisaCode call on this instance, or "" if
     * none has matched.
     */
    public String getVisaName() {
        return VisaName;
    }

    /**
     * Returns the VsCode number length stored by getVisaCode, or 0 if no VsCode row has been read
     * yet.
     */
    public int getVisaNoLength() {
        return VisaNoLength;
    }

}
