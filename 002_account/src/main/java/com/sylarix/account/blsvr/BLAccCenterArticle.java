/*
 * Keeps an in-memory list of accounting-center article records (AccCenterArticleSchema) and moves
 * it between the database and callers through DBAccCenterArticle. The query methods replace the
 * list from a caller-supplied WHERE fragment after an optional row-count limit check. save and
 * deleteArticleCode then walk that same list, so it must be loaded or filled with setArr first.
 * Methods without a DbPool argument open their own pool on the DDCCDATASOURCE property, and the
 * write paths among them commit on success and roll back on any exception; the DbPool overloads
 * leave transaction control to the caller. autoAddNewArticle and autoAddNewWLArticle derive new
 * article codes from company, user and reinsurer rows and insert only codes not yet present, while
 * translateCode turns slash-separated article codes into slash-separated names.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCenterArticle;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccCenterArticleSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.blsvr.BLPrpDuser;
import com.sylarix.utiall.dbsvr.DBPrpDuser;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 核算中心专项
 */
public class BLAccCenterArticle {
    /**
     * Used only by deleteArticleCode, to debug-log the message of an exception before rethrowing
     * it.
     */
    private static final Log logger = LogFactory
        .getLog(BLAccCenterArticle.class);

    /**
     * Working list of AccCenterArticleSchema entries. The query methods replace it with the Vector
     * returned by the DB layer, and save, deleteArticleCode and the reinsurer steps of
     * autoAddNewArticle read it by index. autoAddNewArticle also reuses it as scratch space, so
     * records loaded earlier are lost after that call.
     */
    private Vector schemas = new Vector();

    /**
     * Replaces the list with a new empty Vector rather than clearing the old one. It runs before
     * each query fetch and before each reinsurer batch in autoAddNewArticle.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Appends to the end of the list, so entries keep the order they were added in for save and
     * deleteArticleCode; the catch only rethrows.
     */
    public void setArr(AccCenterArticleSchema iAccCenterArticleSchema) throws
            Exception {

        try {
            schemas.add(iAccCenterArticleSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Casts the stored element back to AccCenterArticleSchema. An index outside 0..getSize()-1
     * makes Vector.get throw ArrayIndexOutOfBoundsException, which is rethrown unchanged.
     */
    public AccCenterArticleSchema getArr(int index) throws Exception {

        AccCenterArticleSchema schema = null;

        try {
            schema = (AccCenterArticleSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }

        return schema;

    }

    /**
     * Vector.remove shifts every later entry down by one, so any index a caller holds past this
     * position now points at the next record.
     */
    public void remove(int index) throws Exception {

        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }

    }

    /**
     * Number of entries currently loaded; 0 right after initArr or after a query that matched
     * nothing.
     */
    public int getSize() throws Exception {

        return (schemas.size());

    }
    public void query(String iWherePart) throws com.sylarix.utility.error.UserException,Exception{
    	// Reads the QUERY_LIMIT_COUNT property, trims it and parses it. A non-numeric value makes
    	// Integer.parseInt throw NumberFormatException before any database work happens.
    	query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 按条件查询核算中心专项
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart,int iLimitCount
                      ) throws com.sylarix.utility.error.UserException,
            Exception {

        String strSqlStatement = "";
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();


        // The limit applies only when it is positive, so 0 or a negative value skips the count
        // query. Example: with a limit of 500 and getCount returning 501, a UserException (-98,
        // -1003) is thrown. Because initArr has not run yet, the previously loaded list is still
        // intact.
        if (iLimitCount > 0) {
            if (dbAccCenterArticle.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccCenterArticle.query");
            }

        }


        // Resets the list only after the limit check passes, so a rejected query leaves the old
        // contents in place.
        initArr();

        // iWherePart is appended verbatim after WHERE. Callers must pass a complete SQL condition
        // with their own quoting, for example " CenterCode='x' ".
        strSqlStatement = " SELECT * FROM AccCenterArticle WHERE " +
                          iWherePart;
        // The Vector returned by findByConditions becomes the working list itself; nothing is
        // merged with the previous contents.
        schemas = dbAccCenterArticle.findByConditions(strSqlStatement);

    }
    
    /**
     * @param iWherePart
     * @return
     * @throws UserException
     * @throws Exception
     */
    public int querySort(String iWherePart) throws com.sylarix.utility.error.UserException,Exception{
    	
    	// Returns whatever DBAccCenterArticle.getCountSort reports for the fragment, and prints
    	// the fragment to standard output. It does not touch the working list.
    	DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
    	int strCountSort = 0;
    	strCountSort = dbAccCenterArticle.getCountSort(iWherePart);	
    	System.out.println("---------iWherePart------------" + iWherePart);
    	return strCountSort;

    }

    /**
     * 按条件查询核算中心专项
     * @param iWherePart String
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart
                      ) throws com.sylarix.utility.error.UserException,
           Exception {
    	// Same QUERY_LIMIT_COUNT default as the single-argument query, but the fetch below runs on
    	// the caller's pool.
    	query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 按条件查询核算中心专项
     * @param iWherePart String
     * @param iLimitCount int
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool, String iWherePart,int iLimitCount
                      ) throws com.sylarix.utility.error.UserException,
            Exception {

        String strSqlStatement = "";
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();


        // The count check calls getCount without the pool, so it goes through DBAccCenterArticle's
        // own access path. Only findByConditions below uses the caller's dbpool.
        if (iLimitCount > 0) {
            if (dbAccCenterArticle.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98, -1003,
                                        "BLAccCenterArticle.query");
            }

        }


        initArr();

        strSqlStatement = " SELECT * FROM AccCenterArticle WHERE " +
                          iWherePart;
        // The rows are fetched through the supplied pool, so they reflect the caller's open
        // transaction if that pool has one.
        schemas = dbAccCenterArticle.findByConditions(dbpool, strSqlStatement);

    }


    /**
     * save
     *
     * @param dbpool DbPool
     */
    public void save(DbPool dbpool) throws Exception {

        // A single DB object is reused: each entry is copied in with setSchema and inserted in
        // list order. The first failing insert stops the loop, and inserts already made stay in
        // the caller's transaction until it commits or rolls back. An empty list inserts nothing.
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();

        int i = 0;

        for (i = 0; i < schemas.size(); i++) {

            dbAccCenterArticle.setSchema((AccCenterArticleSchema) schemas.get(i));
            dbAccCenterArticle.insert(dbpool);

        }

    }

    public void save() throws Exception {

        // Opens its own pool and wraps the whole list in one transaction. Any failing insert rolls
        // back all earlier inserts from this call before the exception is rethrown; the pool is
        // closed in every case.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }

    }

    /**
     * 根据核算中心代码以及专项代码，翻译专项名称
     * @param iArticleCode String
     * @param iCenterCode String
     * @return String
     * @throws Exception
     */
    public String translateCode(DbPool dbpool, String iCenterCode,
                                       String iArticleCode) throws Exception {
        // Returns "" for a null or empty code without any database access.
        String articleName = "";
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
        String[] arrArticleCode = new String[0];

        try {

            if (iArticleCode == null || iArticleCode.equals("")) {
                return articleName;
            }


            // Multi-level codes are separated by "/". Each piece is looked up on its own and the
            // names are joined with "/" in the same order.
            arrArticleCode = Str.split(iArticleCode, "/");

            for (int i = 0; i < arrArticleCode.length; i++) {
                // The first empty piece ends the loop, so any pieces after it are not translated.
                if (arrArticleCode[i].equals("")) {
                    break;
                }

                // The return value of getInfo is not checked; the name used next is whatever the
                // reused DB object holds after this call.
                dbAccCenterArticle.getInfo(dbpool, iCenterCode, arrArticleCode[i]);

                if (i == 0) {
                    articleName = dbAccCenterArticle.getArticleName();
                } else {
                    articleName = articleName + "/" +
                                  dbAccCenterArticle.getArticleName();
                }

            }

            // More than one piece gets a trailing "/". Example: if the split yields ["A","B"], the
            // result is nameA + "/" + nameB + "/", while a single piece "A" yields just nameA.
            if (arrArticleCode.length > 1) {
                articleName = articleName + "/";
            }


        } catch (Exception e) {
            throw e;
        }

        return articleName;
    }

    /**
     * 根据核算中心代码以及专项代码，翻译专项名称
     * @param iArticleCode String
     * @param iCenterCode String
     * @return String
     * @throws Exception
     */
    public String translateCode(String iCenterCode, String iArticleCode) throws
            Exception {

        String articleName = "";
        DbPool dbpool = new DbPool();
        // Opens a pool only for this lookup, without a transaction, and closes it in finally even
        // when the translation throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {

            articleName = translateCode(dbpool, iCenterCode, iArticleCode);

        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return articleName;
    }


    /**
     * 删除已加载的核算中心专项，已被凭证使用的专项不能删除
     * @throws UserException
     * @throws Exception
     */
    public void deleteArticleCode(DbPool dbpool) throws UserException, Exception {
        // Checks and deletes the loaded entries one at a time in list order. If the third entry is
        // in use, the first two are already deleted inside the caller's transaction, so the caller
        // must roll back to keep the batch all-or-nothing.
        int i = 0;
        int iCount = 0;

        try {
            iCount = this.getSize();

            if (iCount > 0) {
                String strWhere = "";

                for (i = 0; i < iCount; i++) {
                    // Builds the match on both key columns, with embedded quotes doubled by
                    // escapeQuote.
                    strWhere = " CenterCode='" + escapeQuote(this.getArr(i).getCenterCode()) +
                               "' AND ArticleCode='" +
                               escapeQuote(this.getArr(i).getArticleCode()) + "' ";

                    DBAccVoucherArticle dbAccVoucherArticle = new
                            DBAccVoucherArticle();
                    // Any AccVoucherArticle row with the same center and article code blocks
                    // deletion. The UserException (-98, -1167) names the article code and says it
                    // can only be disabled.
                    if (dbAccVoucherArticle.getCount(dbpool, strWhere) > 0) {
                        throw new UserException(-98, -1167,
                                "BLAccCenterArticle.deleteArticleCode",
                                "专项代码" + this.getArr(i).getArticleCode() + "已经被使用，不能删除，只能停用！");
                    } else {


                        DBAccCenterArticle dbAccCenterArticle = new
                                DBAccCenterArticle();
                        // These setters copy the entry onto the DB object. The delete call below
                        // receives the center and article codes directly as its key arguments.
                        dbAccCenterArticle.setCenterCode(this.getArr(i).
                                getCenterCode());
                        dbAccCenterArticle.setArticleCode(this.getArr(i).
                                getArticleCode());
                        dbAccCenterArticle.setArticleName(this.getArr(i).
                                getArticleName());
                        dbAccCenterArticle.setFlowDirection(this.getArr(i).
                                getFlowDirection());
                        dbAccCenterArticle.setAdjustFlag(this.getArr(i).
                                getAdjustFlag());
                        dbAccCenterArticle.setEndFlag(this.getArr(i).getEndFlag());
                        dbAccCenterArticle.setValidStatus(this.getArr(i).
                                getValidStatus());
                        dbAccCenterArticle.setFlag(this.getArr(i).getFlag());
                        dbAccCenterArticle.delete(dbpool,
                                this.getArr(i).getCenterCode(),
                                this.getArr(i).getArticleCode());
                    }
                }
            }

        } catch (UserException ue) {
            // Both catch blocks only debug-log the message and rethrow the same exception, so
            // callers see the original type.
            if (logger.isDebugEnabled()) {
                logger.debug("deleteArticleCode(DbPool) - " + ue.getMessage());
            }
            throw ue;

        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("deleteArticleCode(DbPool) - " + e.getMessage());
            }
            throw e;
        }

    }


    /**
     * 删除已加载的核算中心专项，已被凭证使用的专项不能删除
     * @throws UserException
     * @throws Exception
     */
    public void deleteArticleCode() throws Exception {
        DbPool dbpool = new DbPool();
        // Runs the pool overload inside its own transaction. One in-use article rolls back every
        // deletion made in this call.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            deleteArticleCode(dbpool);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally {
            dbpool.close();
        }

    }


    /**
     * 如果人员资料(PrpDuser)中ArticleCode为空，将产生新的专项代码(YG+UserCode)保存到此表，
     * 如果机构资料表(PrpDcompany)中ArticleCode为空，将产生新的专项代码(BM+ComCode)保存到此表
     * @param strCenterCode String
     * @throws UserException
     * @throws Exception
     */
    public void autoAddNewArticle(String strCenterCode) throws
            com.sylarix.utility.error.UserException, java.sql.SQLException,
            Exception {

        // Transaction order: give codes to companies under the center, then to their users, then
        // add reinsurer articles. Everything commits together at the end, or is rolled back
        // together on any exception.
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        BLPrpDuser blPrpDuser = new BLPrpDuser();
        PrpDcompanySchema prpDcompanySchema = new PrpDcompanySchema();
        PrpDuserSchema prpDuserSchema = new PrpDuserSchema();
        DBPrpDuser dbPrpDuser = new DBPrpDuser();
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // Today's date as yyyy-MM-dd; it is the StartDate of every article this method creates.
        Date today = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String time = f.format(today);
        try {
            dbpool.beginTransaction();
            // Fills blPrpDcompany with the companies found for the center. Their codes drive both
            // the company updates and the user filter built next.
            blPrpDcompany.getLowerBM(strCenterCode);

            // Starts an OR list over the center and each loaded company, which is closed after the
            // loop. Example: center C1 with companies D1 and D2 gives " (ComCode='C1' OR
            // ComCode='D1' OR ComCode='D2' ) AND ArticleCode IS NULL ". With no companies, only C1
            // is listed.
            String strConditionYW = " (ComCode='" + escapeQuote(strCenterCode) +
                                    "' ";
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                prpDcompanySchema = blPrpDcompany.getArr(i);
                strConditionYW += " OR ComCode='" +
                                  escapeQuote(prpDcompanySchema.getComCode()) + "' ";

                // Only an empty-string ArticleCode counts as missing here; a null one would make
                // equals throw NullPointerException.
                if (prpDcompanySchema.getArticleCode().equals("")) {
                    // Example: ComCode D1 gets article code BMD1, and that code is written back to
                    // PrpDcompany through the pool.
                    String strArticleCode = "BM" +
                                            prpDcompanySchema.getComCode();

                    String strSQL = " UPDATE PrpDcompany SET ArticleCode='" +
                                    escapeQuote(strArticleCode) + "' WHERE ComCode='" +
                                    escapeQuote(prpDcompanySchema.getComCode()) + "' ";

                    dbpool.update(strSQL);


                    // An article row is inserted only when getInfo returns 100. This lookup is
                    // made without the pool, unlike the reinsurer lookups further down, which pass
                    // dbpool.
                    if (dbAccCenterArticle.getInfo(strCenterCode, strArticleCode) ==
                        100) {

                        dbAccCenterArticle.setCenterCode(strCenterCode);
                        dbAccCenterArticle.setArticleCode(strArticleCode);
                        dbAccCenterArticle.setArticleName(prpDcompanySchema.
                                getComCName());
                        dbAccCenterArticle.setFlowDirection("0");
                        dbAccCenterArticle.setEndFlag("2");
                        dbAccCenterArticle.setValidStatus("1");
                        dbAccCenterArticle.setAdjustFlag("0");
                        dbAccCenterArticle.setStartDate(time);
                        dbAccCenterArticle.insert(dbpool);
                    }
                } //end inner if
            } //end outer for
            // Closes the parenthesis opened above, so the OR list is evaluated first and then
            // ANDed with the null ArticleCode filter.
            strConditionYW += " ) AND ArticleCode IS NULL ";

            //--专项代码为员工代码
            blPrpDuser.query(strConditionYW, 0);
            // The users here are those matched by the condition built above, queried with a limit
            // of 0. Each one gets article code "YG" + UserCode.
            for (int i = 0; i < blPrpDuser.getSize(); i++) {
                prpDuserSchema = blPrpDuser.getArr(i);
                String strArticleCode = "YG" + prpDuserSchema.getUserCode();

                // Loads the full user row, sets only ArticleCode, and writes it back through the
                // transactional pool.
                dbPrpDuser.getInfo(prpDuserSchema.getUserCode());
                dbPrpDuser.setArticleCode(strArticleCode);
                dbPrpDuser.update(dbpool);


                // Same rule as for companies: insert the article named after the user only when
                // getInfo returns 100.
                if (dbAccCenterArticle.getInfo(strCenterCode, strArticleCode) ==
                    100) {

                    dbAccCenterArticle.setCenterCode(strCenterCode);
                    dbAccCenterArticle.setArticleCode(strArticleCode);
                    dbAccCenterArticle.setArticleName(prpDuserSchema.
                            getUserName());
                    dbAccCenterArticle.setFlowDirection("0");
                    dbAccCenterArticle.setEndFlag("2");
                    dbAccCenterArticle.setValidStatus("1");
                    dbAccCenterArticle.setAdjustFlag("0");
                    dbAccCenterArticle.setStartDate(time);
                    dbAccCenterArticle.insert(dbpool);

                }
            }
        	
            //总公司：增加ReinsCode以R开头的合作公司专项(FB+ReinsCode)
            if (strCenterCode.equals("0000000000")) {
                // Runs only for center code 0000000000. It discards the working list and fills it
                // with one article per PrpDReins row whose ReinsCode starts with R.
                initArr();
                String strSqlStatement = " SELECT ReinsCode,ShortName FROM PrpDReins WHERE ReinsCode like 'R%' ";
                // The ResultSet comes from the transactional pool and is closed right after it has
                // been read.
                ResultSet rs = dbpool.query(strSqlStatement);

                while (rs.next()) {
                    AccCenterArticleSchema schema = new AccCenterArticleSchema();
                    schema.setCenterCode(strCenterCode);
                    // Example: ReinsCode R01 becomes article code FBR01, with the reinsurer's
                    // ShortName as the article name.
                    schema.setArticleCode("FB" + rs.getString("ReinsCode"));
                    schema.setArticleName(rs.getString("ShortName"));
                    schema.setFlowDirection("0");
                    schema.setEndFlag("2");
                    schema.setValidStatus("1");
                    schema.setAdjustFlag("0");
                    schema.setStartDate(time);
                    setArr(schema);
               	}

                rs.close();

                // Each collected article is inserted only if getInfo on the pool returns 100, so
                // codes already present are skipped. setSchema copies every field, StartDate
                // included.
                for (int i = 0; i < getSize(); i++) {

                    AccCenterArticleSchema schema = new AccCenterArticleSchema();
                    schema = getArr(i);

                    if (dbAccCenterArticle.getInfo(dbpool,
                                                   schema.getCenterCode(),
                                                   schema.getArticleCode()) ==
                        100) {
                        dbAccCenterArticle.setSchema(schema);
                        dbAccCenterArticle.insert(dbpool);
                    }

                }
            }
            
            //增加ReinsCode以C开头的合作公司专项(FB+ReinsCode)
            initArr();
            // For every center, reinsurers whose ReinsCode starts with C are added the same way,
            // FB + ReinsCode. The list was reset just above, so R entries are not processed twice.
            String strSqlStatement = " SELECT ReinsCode,ShortName FROM PrpDReins WHERE ReinsCode like 'C%' ";
            ResultSet rs = dbpool.query(strSqlStatement);

            while (rs.next()) {
                AccCenterArticleSchema schema = new AccCenterArticleSchema();
                schema.setCenterCode(strCenterCode);
                schema.setArticleCode("FB" + rs.getString("ReinsCode"));
                schema.setArticleName(rs.getString("ShortName"));
                schema.setFlowDirection("0");
                schema.setEndFlag("2");
                schema.setValidStatus("1");
                schema.setAdjustFlag("0");
                schema.setStartDate(time);
                setArr(schema);
            }

            rs.close();

            // Same rule as the R batch: insert only when the lookup on the pool returns 100.
            for (int i = 0; i < getSize(); i++) {

                AccCenterArticleSchema schema = new AccCenterArticleSchema();
                schema = getArr(i);

                if (dbAccCenterArticle.getInfo(dbpool,
                                               schema.getCenterCode(),
                                               schema.getArticleCode()) ==
                    100) {
                    dbAccCenterArticle.setSchema(schema);
                    dbAccCenterArticle.insert(dbpool);
                }

            }
            
            // A single commit covers the company and user code updates and all article inserts.
            dbpool.commitTransaction();

        }catch (UserException userexception) {
            // Each catch rolls back the whole run before rethrowing the exception unchanged. The
            // pool is closed in finally.
            dbpool.rollbackTransaction();
            throw userexception;
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            throw exception;
        } finally {
            dbpool.close();
        }
    }


    /**
     * 根据会计月份、核算中心代码以及专项代码，翻译专项名称
     * @param iYearMonth String 会计月份
     * @param iArticleCode String
     * @param iCenterCode String
     * @return String
     * @throws Exception
     */
    public String translateCode(String iYearMonth, String iCenterCode,
                                       String iArticleCode) throws Exception {
        // Looks up a fixed table first. The only entry maps XJ0801 to a fixed name, and the table
        // is consulted only when iYearMonth has at least four characters and they equal the
        // hard-coded year prefix.
        String articleName = "";

        ArrayList arrArticle = new ArrayList();
        arrArticle.add(new String[] {"XJ0801", "总分流出"});

        if (iYearMonth != null && iYearMonth.length() >= 4 &&
            iYearMonth.substring(0, 4).equals("2005")) {


                for (int i = 0; i < arrArticle.size(); i++) {
                    // In that branch, a null iArticleCode makes equals throw NullPointerException.
                    if (iArticleCode.equals( ((String[]) arrArticle.get(i))[0])) {
                        articleName = ((String[]) arrArticle.get(i))[1];
                        break;
                    }
                }
        }


        // An empty name means the table was skipped or had no match, so the normal database lookup
        // on its own pool is used. Example: XJ0801 in any other year is translated from
        // AccCenterArticle.
        if (articleName.equals("")) {
            articleName = translateCode(iCenterCode, iArticleCode);
        }


        return articleName;
    }


    /**
     * 删除指定核算中心的专项，并从专项代码表AccArticleCode复制专项到该核算中心
     * @throws UserException
     * @throws Exception
     */
    public void centerArticleCopy(DbPool dbpool, String iCenterCode) throws UserException,
            java.sql.SQLException, Exception {

        // Removes every existing article of the center first, then copies the full AccArticleCode
        // list in. If the copy fails after the delete, the caller must roll back its pool to get
        // the old rows back.
        try {
            String strSQL = "DELETE FROM AccCenterArticle WHERE CenterCode='" +
                            escapeQuote(iCenterCode) + "'";
            dbpool.delete(strSQL);

            BLAccArticleCode blAccArticleCode = new BLAccArticleCode();
            // " 1=1" selects every row of AccArticleCode.
            blAccArticleCode.query(" 1=1");

            // An empty source table throws after the DELETE has already run, so without a rollback
            // the center would be left with no articles.
            if (blAccArticleCode.getSize() == 0) {
                throw new UserException(-98, -9999, this.getClass().getName(),
                                        "专项代码表AccArticleCode中无数据！");
            }

            for (int i = 0; i < blAccArticleCode.getSize(); i++) {
                // Copied fields are trimmed, so a null source field would throw
                // NullPointerException. AdjustFlag is not copied, and StartDate is set to today.
                DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();

                dbAccCenterArticle.setCenterCode(iCenterCode);
                dbAccCenterArticle.setArticleCode(blAccArticleCode.getArr(i).
                                                  getArticleCode().trim());
                dbAccCenterArticle.setArticleName(blAccArticleCode.getArr(i).
                                                  getArticleName().trim());
                dbAccCenterArticle.setEndFlag(blAccArticleCode.getArr(i).
                                              getEndFlag().trim());
                dbAccCenterArticle.setFlowDirection(blAccArticleCode.getArr(i).
                        getFlowDirection().trim());
                dbAccCenterArticle.setValidStatus(blAccArticleCode.getArr(i).
                                                  getValidStatus().trim());
                dbAccCenterArticle.setFlag(blAccArticleCode.getArr(i).getFlag().
                                           trim());
                dbAccCenterArticle.setStartDate(new SimpleDateFormat("yyyy-MM-dd").format(
                        new Date()));
                dbAccCenterArticle.insert(dbpool);

            }

        } catch (UserException ue) {
            throw ue;
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (Exception e) {
            throw e;
        }

    }
    //批量插入核算中心专项
    public void insertAll( List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
        try {
            // The whole list is handed to DBAccCenterArticle.insertAll in one call. Exceptions
            // propagate unchanged, and the pool opened above is closed in finally.
            dbAccCenterArticle.insertAll(iList);

        }catch (Exception e) {

            throw e;
        }finally {
            dbpool.close();
        }

    }


        /**
         * 按条件及核算中心查询核算中心专项
         * @param iWherePart String
         * @param iLimitCount int
         * @param centerCode String
         * @throws UserException
         * @throws Exception
         */
        public void queryFT(String iWherePart,	int iLimitCount,String centerCode
        		)throws com.sylarix.utility.error.UserException,Exception {

        	String strSqlStatement = "";
        	DBAccCenterArticle	dbAccCenterArticle = new DBAccCenterArticle();

        	// Same limit rule and reset order as query; only the fetch differs.
        	if(iLimitCount > 0){
        		if(dbAccCenterArticle.getCount(iWherePart)>iLimitCount){
        			throw new UserException(-98,-1003,"BLAccCenterArticle.query");
        		}

        	}
        	initArr();

        	strSqlStatement = " SELECT * FROM AccCenterArticle WHERE " + iWherePart;
        	// findByConditionsFT receives the built statement together with centerCode.
        	schemas = dbAccCenterArticle.findByConditionsFT(strSqlStatement,centerCode);

        }
        
        /**
         * 为各核算单位增加与其相往来单位的往来专项(WL+往来单位代码)，
         * 已存在的有效往来专项不再增加
         */
        public void autoAddNewWLArticle() throws com.sylarix.utility.error.UserException,
                java.sql.SQLException,
                Exception {
        	
            // One SQL statement lists candidate (center, "WL" + partner code, partner name) pairs.
            // Each pair with no existing row is collected and then inserted in one batch, within a
            // single transaction.
            DBAccCenterArticle dbAccCenterArticle = new DBAccCenterArticle();
            List accCenterArticleList = new ArrayList();
            
            String centerCode = "";
            String articleCode = "";
            String articleName = "";
            String strCondition = "";
            
            StringBuffer strSQL = new StringBuffer(2000);
            
            DbPool dbpool = new DbPool();
            ResultSet rs = null;
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            try {
            	dbpool.beginTransaction();
            	
            	// Four branches are combined with UNION ALL and de-duplicated by DISTINCT. Every
            	// branch requires both the center k and the partner t to have centerflag 1 and
            	// validstatus 1.
            	strSQL.append(" select Distinct res.centerCode, res.articleCode, res.articleName                           ");
            	strSQL.append("   from (                                                                          ");
            	// Branch for centers with flag 1, other than 0000000000. Partners are direct
            	// children of k, children of k's flag-1 child centers, k's own parent, and flag-2
            	// siblings that share k's parent.
            	strSQL.append("         select k.comcode as centerCode,                                           ");
            	strSQL.append("                 'WL' || t.comcode as articleCode,                                 ");
            	strSQL.append("                 t.comcname as articleName                                         ");
            	strSQL.append("           from prpdcompany k, prpdcompany t                                       ");
            	strSQL.append("          where t.centerflag = '1'                                                 ");
            	strSQL.append("            and t.validstatus = '1'                                                ");
            	strSQL.append("            and k.validstatus = '1'                                                ");
            	strSQL.append("            and k.centerflag = '1'                                                 ");
            	strSQL.append("            and k.flag = '1'                                                       ");
            	strSQL.append("            and k.comcode <> '0000000000'                                          ");
            	strSQL.append("            and t.comcode <> k.comcode                                             ");
            	strSQL.append("            and ((t.uppercomcode = k.comcode) or                                   ");
            	strSQL.append("                (t.uppercomcode in (select dc.comcode                              ");
            	strSQL.append("                                       from prpdcompany dc                         ");
            	strSQL.append("                                      where dc.uppercomcode = k.comcode            ");
            	strSQL.append("                                        and dc.centerflag = '1'                    ");
            	strSQL.append("                                        and dc.validstatus = '1'                   ");
            	strSQL.append("                                        and dc.flag = '1')) or                     ");
            	strSQL.append("                t.comcode = k.uppercomcode or                                      ");
            	strSQL.append("                (t.uppercomcode = k.uppercomcode and t.flag = '2'))                ");
            	strSQL.append("         union all                                                                 ");
            	// Branch for flag-2 centers. Partners are k's parent, k's siblings, children of
            	// centers sharing k's parent, k's grandparent, and flag-2 centers sharing the
            	// grandparent as parent.
            	strSQL.append("         select k.comcode as centerCode,                                           ");
            	strSQL.append("                'WL' || t.comcode as articleCode,                                  ");
            	strSQL.append("                t.comcname as articleName                                          ");
            	strSQL.append("           from prpdcompany t, prpdcompany k                                       ");
            	strSQL.append("          where t.centerflag = '1'                                                 ");
            	strSQL.append("            and t.validstatus = '1'                                                ");
            	strSQL.append("            and k.validstatus = '1'                                                ");
            	strSQL.append("            and k.centerflag = '1'                                                 ");
            	strSQL.append("            and k.flag = '2'                                                       ");
            	strSQL.append("            and k.comcode <> '0000000000'                                          ");
            	strSQL.append("            and t.comcode <> k.comcode                                             ");
            	strSQL.append("            and ((t.comcode = k.uppercomcode) or                                   ");
            	strSQL.append("                (t.uppercomcode = k.uppercomcode) or                               ");
            	strSQL.append("                (t.uppercomcode in                                                 ");
            	strSQL.append("                (select dc2.comcode                                                ");
            	strSQL.append("                     from prpdcompany dc2                                          ");
            	strSQL.append("                    where dc2.centerflag = '1'                                     ");
            	strSQL.append("                      and dc2.validstatus = '1'                                    ");
            	strSQL.append("                      and dc2.uppercomcode = k.uppercomcode)) or                   ");
            	strSQL.append("                (t.comcode in                                                      ");
            	strSQL.append("                (select dc2.uppercomcode                                           ");
            	strSQL.append("                     from prpdcompany dc2                                          ");
            	strSQL.append("                    where dc2.centerflag = '1'                                     ");
            	strSQL.append("                      and dc2.validstatus = '1'                                    ");
            	strSQL.append("                      and dc2.comcode = k.uppercomcode)) or                        ");
            	strSQL.append("                (t.uppercomcode in                                                 ");
            	strSQL.append("                (select dc2.uppercomcode                                           ");
            	strSQL.append("                     from prpdcompany dc2                                          ");
            	strSQL.append("                    where dc2.centerflag = '1'                                     ");
            	strSQL.append("                      and dc2.validstatus = '1'                                    ");
            	strSQL.append("                      and dc2.comcode = k.uppercomcode) and t.flag = '2'))         ");
            	strSQL.append("         union all                                                                 ");
            	// Center 0000000000 is paired with every flag-1 center except itself.
            	strSQL.append("         select k.comcode as centerCode,                 ");      /*总公司与各核算单位相互往来*/
            	strSQL.append("                'WL' || t.comcode as articleCode,        ");
            	strSQL.append("                t.comcname as articleName                ");
            	strSQL.append("           from prpdcompany k, prpdcompany t             ");
            	strSQL.append("          where t.centerflag = '1'                       ");
            	strSQL.append("            and t.validstatus = '1'                      ");
            	strSQL.append("            and t.centerflag = '1'                       ");
            	strSQL.append("            and t.flag = '1'                             ");
            	strSQL.append("            and k.validstatus = '1'                      ");
            	strSQL.append("            and k.centerflag = '1'                       ");
            	strSQL.append("            and k.comcode = '0000000000'                 ");
            	strSQL.append("            and t.comcode <> '0000000000'                ");
                strSQL.append("         union all                                                                 ");
                // Pairs every valid center with the two listed codes, in both directions. This
                // branch has no t.comcode <> k.comcode condition, so each listed code is also
                // paired with itself.
                strSQL.append("         select k.comcode as centerCode,                 ");
                strSQL.append("                'WL' || t.comcode as articleCode,        ");
                strSQL.append("                t.comcname as articleName                ");
                strSQL.append("           from prpdcompany k, prpdcompany t             ");
                strSQL.append("          where t.centerflag = '1'                       ");
                strSQL.append("            and t.validstatus = '1'                      ");
                strSQL.append("            and t.centerflag = '1'                       ");
                strSQL.append("            and k.validstatus = '1'                      ");
                strSQL.append("            and k.centerflag = '1'                       ");
                strSQL.append("            and (k.comcode In ('3488000000','0000000000') Or t.comcode In ('3488000000','0000000000') ) ");
                strSQL.append("           ) res    "); 
            	// Drops pairs that already have a valid WL row. Rows with another validstatus
            	// still pass here and are caught by the per-row check below.
            	strSQL.append("  where not exists (select 1                                                       ");
            	strSQL.append("           from acccenterarticle c                                                 ");
            	strSQL.append("          where c.centercode = res.centerCode                                      ");
            	strSQL.append("            and c.articlecode = res.articleCode                                    ");
            	strSQL.append("            and c.validstatus = '1'                                                ");
            	strSQL.append("            and c.articlecode like 'WL%')                                          ");
            	strSQL.append("  order by res.centerCode, res.articleCode asc  ");
          	
            	// Results come ordered by center and then article code, so the batch keeps that
            	// order.
            	rs = dbpool.executeQuery(strSQL.toString());
            	while(rs.next()){
            		centerCode = rs.getString("centerCode");
            		articleCode = rs.getString("articleCode");
            		articleName = rs.getString("articleName");
            		
            		// Matches on center and article code only, with no validstatus filter, so a
            		// disabled existing row also stops a new insert.
            		strCondition = " centercode = '" + escapeQuote(centerCode) + "' and articlecode = '" + escapeQuote(articleCode) + "' ";
            		
            		BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                    // The single-argument query opens its own access path and applies the
                    // QUERY_LIMIT_COUNT check. This runs once for every candidate row.
                    blAccCenterArticle.query(strCondition);
                    if(blAccCenterArticle.getSize() <= 0){
                      	AccCenterArticleSchema accCenterArticleSchema = new AccCenterArticleSchema();
                		
                		accCenterArticleSchema.setCenterCode(centerCode);
                		accCenterArticleSchema.setArticleCode(articleCode);
                		accCenterArticleSchema.setArticleName(articleName);
                		
                		accCenterArticleSchema.setEndFlag("2");
                		accCenterArticleSchema.setFlowDirection("0");
                		accCenterArticleSchema.setValidStatus("1");
                		accCenterArticleSchema.setAdjustFlag("1");
                		// New WL articles get AdjustFlag 1 and a fixed StartDate string, unlike
                		// autoAddNewArticle, which uses AdjustFlag 0 and today's date.
                		accCenterArticleSchema.setStartDate("2008-01-01");
                		
                		accCenterArticleList.add(accCenterArticleSchema);
                    }
            	} 
            	// Inserts all collected schemas through the transactional pool in one call, then
            	// commits. With no candidates, an empty list is passed.
            	dbAccCenterArticle.insertAll(dbpool,accCenterArticleList);
            	dbpool.commitTransaction();

            }catch (UserException userexception) {
                dbpool.rollbackTransaction();
                throw userexception;
            } catch (SQLException sqlexception) {
                dbpool.rollbackTransaction();
                throw sqlexception;
            } catch (Exception exception) {
                dbpool.rollbackTransaction();
                throw exception;
            } finally {
            	// The ResultSet is closed in finally, before the pool, on both the success and the
            	// failure path.
            	if (rs != null){
            		rs.close();
            	}
            	if (dbpool != null){
            		dbpool.close();
            	}
            }
        }
        
        /**
         * 赔案类型为FY02时，当前日期晚于该月配置的截止日期则返回true
         * @param FY 赔案的类型
         * @param yearmonth
         * @return flag boolean
         * @throws UserException
         * @throws Exception
         */
        public boolean checkDate(String FY,String yearmonth) throws com.sylarix.utility.error.UserException,Exception {
        	boolean flag = false;      	
        	DbPool dbpool = new DbPool();  
        	ResultSet rs = null;
        	String closeDate = "";
        	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        	try {
        		dbpool.beginTransaction();
        		// Reads the end date configured for center code 999999 and the given yearmonth,
        		// with the value's quotes doubled.
        		String strSQL = "select endyearmonth from claim_config_date where centercode='999999' and yearmonth ='"+escapeQuote(yearmonth)+"'";
        		rs = dbpool.executeQuery(strSQL.toString());
        		// If several rows match, the last one read wins. With no row, closeDate stays "".
        		while(rs.next()){        		
        			closeDate = rs.getString("endyearmonth");
        		}
        		dbpool.commitTransaction();   
        	}catch (SQLException sqlexception) {
        		dbpool.rollbackTransaction();
        		throw sqlexception;
        	}catch (Exception exception) {
        		dbpool.rollbackTransaction();
        		throw exception;
        	} finally {
        		if (rs != null){
        			rs.close();
        		}
        		if (dbpool != null){
        			dbpool.close();
        		}
        	}
        	// The comparison runs only when FY is exactly FY02; any other type, including null,
        	// returns false. Today's date as yyyy-MM-dd is compared with closeDate through
        	// BLAccMonthTrace.compareDate, and a positive result gives true.
        	if("FY02".equals(FY)){     		
        		java.util.Date currentDate = new java.util.Date(System.currentTimeMillis());	
        		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        		String strCurrentDate = df.format(currentDate);	
        		if(BLAccMonthTrace.compareDate(strCurrentDate, closeDate)>0)
        			flag = true;
        	}
        	return flag;
        }
        
        
    /**
     * checkPrplcompensate
     *
     * @param comcode String
     * @param strZC String
     * @param FY String
     * @param yearmonth String
     * @param strXZ String
     * @throws UserException
     * @throws Exception
     * @return boolean
     */
    public boolean checkPrplcompensate(String comcode, String strZC,
                                              String FY, String yearmonth,
                                              String strXZ) throws
           com.sylarix.utility.error.UserException, Exception {
        boolean flag = false;
        DbPool dbpool = new DbPool();
        ResultSet rs = null;
        //当前日期字符串
        java.util.Date currentDate = new java.util.Date(System.currentTimeMillis());
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String strCurrentDate = df.format(currentDate);

        //赔案查询起始日期
        PubTools pubTools = new PubTools();
        // Both start dates come from the same call with the same arguments, so the two claim
        // queries below use one window, ending today.
        String startDate = pubTools.getMonthStart(strCurrentDate, "1", 11);
        String startZCDate = pubTools.getMonthStart(strCurrentDate, "1", 11);

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        int intCount = 0;
        String strSQL = "";
        // strXZ must have at least six characters, otherwise substring throws before the try
        // block. Example: strXZ "xx0312" gives class "03" and risk "12".
        String strClassCode = strXZ.substring(2, 4);
        String strRiskCode = strXZ.substring(4, 6);
        try {
            //总公司或第3、4位为88的机构，直接返回false
            if ("0000000000".equals(comcode) ||
                "88".equals(comcode.substring(2, 4))) {
                flag = false;
                return flag;
            }

            dbpool.beginTransaction();

            //判断类别代码是否为"00"
            if (!"00".equals(strClassCode)) {

                // Only the ZC01 and FY02 combination uses this branch. The count covers companies
                // below the node first six comcode characters + "9900" in the CONNECT BY tree, not
                // counting that node. Example: "1234567890" gives "1234569900".
                if ("ZC01".equals(strZC) && "FY02".equals(FY)) {
                    String newcomcode = comcode.substring(0, 6)+"9900";
                    //查询起始日期至当前日期内的理赔赔案，按险种代码或类别代码匹配
                    strSQL = "Select Count(*) as  lsCount From prplcompensate" +
                             " where underwriteenddate between date '" + startZCDate + "' and date '"+strCurrentDate+"'" +
                             " and  underwriteflag In ('1')"+
                             " and comcode in (Select comcode  From prpdcompany "+
                             " Start With Comcode = '"+escapeQuote(newcomcode)+"'"+
                             " Connect By Prior Comcode = Uppercomcode"+
                             " And Comcode <> '"+escapeQuote(newcomcode)+"' )"+
                             " and businesstype1='01' ";
                    // Risk "00" matches the whole class but excludes riskcode 3149. Any other risk
                    // matches the joined code, for example class 03 with risk 12 gives riskcode
                    // 0312.
                    if ("00".equals(strRiskCode)) {
                        strSQL +=" and classcode ='" + escapeQuote(strClassCode) +"' and riskcode<>'3149' ";
                    } else {
                        strSQL +=" and riskcode ='" + escapeQuote(strClassCode + strRiskCode)+"'";
                    }
                    rs = dbpool.query(strSQL);
                    while (rs.next()) {
                        intCount = rs.getInt("lsCount");
                    }

                    // true means no compensations matched, and a zero count is the only way to get
                    // true in this branch.
                    if (intCount == 0) {
                        flag = true;
                    }
                } else if (!"ZC01".equals(strZC) && "FY02".equals(FY)) {
                    //查询起始日期至当前日期的赔案，按险种代码或类别代码匹配
                    strSQL = "Select Count(*) as  lsCount From prplcompensate" +
                             " where underwriteenddate between date '" +
                             startDate + "' and date '" + strCurrentDate + "'" +
                             " and  underwriteflag In ('1') " +
                             " and comcode in (Select comcode  From prpdcompany " +
                             " y Where y.uppercomcode ='" + escapeQuote(comcode) + "' " +
                             "And y.centerflag Is Null )";
                    // Non-ZC01 with FY02 branch: the count covers direct children of comcode whose
                    // centerflag is null. Risk "00" matches the class with no riskcode exclusion;
                    // otherwise the joined class and risk code is used.
                    if ("00".equals(strRiskCode)) {
                        strSQL += " and classcode ='" + escapeQuote(strClassCode) + "'";
                    } else {
                        strSQL += " and riskcode ='" + escapeQuote(strClassCode + strRiskCode) +
                                  "'";
                    }
                    rs = dbpool.query(strSQL);
                    while (rs.next()) {
                        intCount = rs.getInt("lsCount");
                    }
                    // As above, only a zero count returns true. Any other ZC/FY combination leaves
                    // the result false.
                    if (intCount == 0) {
                        flag = true;
                    }
                }
            }

            // The transaction wraps reads only; committing just ends it before the pool is closed
            // in finally.
            dbpool.commitTransaction();
        } catch (SQLException sqlexception) {
            dbpool.rollbackTransaction();
            throw sqlexception;
        } catch (Exception exception) {
            dbpool.rollbackTransaction();
            throw exception;
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (dbpool != null) {
                dbpool.close();
            }
        }

        return flag;

    }


    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, for example A'B
     * becomes A''B. null stays null, and string concatenation then writes the text null into the
     * statement.
     */
    private static String escapeQuote(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

    public static void main(String[] args) {
    }

}
