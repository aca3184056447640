/*
 * Stores and adjusts rows of the AccItemArticleBalance table by turning the inherited schema
 * fields into SQL text and running it through DbPool. Most operations come in pairs: one takes a
 * caller's DbPool and leaves transactions to the caller, and the other opens its own pool on the
 * DDCCDATASOURCE data source, begins a transaction, delegates, then commits or rolls back and
 * closes. insert, update and getInfo work on this object's own fields. insertAll and insertAllBak
 * batch a Vector of schema objects, and the find/query methods map result sets back into new
 * schema objects. The updatespecial methods add an amount to one balance column of a single
 * matching row, choosing their SQL by the DBTYPE setting, and the autoBackup methods copy one
 * month between the balance table and its backup tables.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.account.util.AccountLogger;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

// 本类：引项目余额表(AccItemArticleBalance)类.
public class DBAccItemArticleBalance extends AccItemArticleBalanceSchema /* 本类继承类AccItemArticleBalanceSchema */ {

    //以下是构造子和各种方法
    public DBAccItemArticleBalance() {}

    /**
     * Builds a literal INSERT from this object's getters, quoting every value as a string literal.
     * Only these 16 columns are written, so RiskCode, ArticleCode12, fytype and the other columns
     * that insertAll fills are left out. The caller owns the pool and any transaction.
     */
    public void insert(DbPool inDbPool) throws Exception {
        String strSQL;
        strSQL =" Insert Into AccItemArticleBalance("
               +" YearMonth,"
               +" CenterCode,"
               +" BranchCode,"
               +" ItemCode,"
               +" ItemKind,"
               +" ArticleCode,"
               +" ClassCode,"
               +" CarSort,"
               +" BalanceDest1,"
               +" BalanceDest2,"
               +" BalanceDest3,"
               +" BalanceDest4,"
               +" BalanceDest5,"
               +" BalanceDest6,"
               +" Flag,"
               +" DataFrom) values("
               + "'" + getYearMonth() + "'"
               + "," + "'" + getCenterCode() + "'"
               + "," + "'" + getBranchCode() + "'"
               + "," + "'" + getItemCode() + "'"
               + "," + "'" + getItemKind() + "'"
               + "," + "'" + getArticleCode() + "'"
               + "," + "'" + getClassCode() + "'"
               + "," + "'" + getCarSort() + "'"
               + "," + "'" + getBalanceDest1() + "'"
               + "," + "'" + getBalanceDest2() + "'"
               + "," + "'" + getBalanceDest3() + "'"
               + "," + "'" + getBalanceDest4() + "'"
               + "," + "'" + getBalanceDest5() + "'"
               + "," + "'" + getBalanceDest6() + "'"
               + "," + "'" + getFlag() + "'"
                   + ",'" + getDataFrom() + "'"
               + ")";
        // No commit happens here; making the row permanent is up to whoever began the transaction
        // on inDbPool.
        inDbPool.insert(strSQL);
    }

    /**
     * Self-contained insert of this object's fields, with its own connection and a single
     * transaction.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name is read from the DDCCDATASOURCE property, the same one every
        // self-opening method in this class uses.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction makes the insert all-or-nothing: any exception from insert(dbpool)
            // reaches the rollback below and is rethrown to the caller.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Batch-inserts every schema object in vec through one prepared statement with 24
     * placeholders. Each element must be an AccItemArticleBalanceSchema, or the cast throws
     * ClassCastException. An empty vector adds nothing to the batch, but the batch is still
     * executed and the statement closed.
     */
    public void insertAll(DbPool cDbPool, Vector vec) throws Exception {
        AccItemArticleBalanceSchema cAccItemArticleBalanceSchema = null;
        String strSQL = "";
        strSQL =" Insert Into AccItemArticleBalance ("
               +" YearMonth,"
               +" CenterCode,"
               +" BranchCode,"
               +" ItemCode,"
               +" ItemKind,"
               +" ArticleCode,"
               +" ClassCode,"
               +" RiskCode,"
               +" CarSort,"
               +" BalanceDest1,"
               +" BalanceDest2,"
               +" BalanceDest3,"
               +" BalanceDest4,"
               +" BalanceDest5,"
               +" BalanceDest6,"
               +" Flag,"
               +" DataFrom,"
               +" ArticleCode12,"
               +" Directionidx,"
               +" ShareComCode,"
               +" ComLevel,"
               +" ShareFlag,"
	       +" ShareClassCode,fytype)"
               +" values"
               +"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        // The statement is prepared once and reused for every row; only the parameter values
        // change per element.
        cDbPool.prepareStatement(strSQL);
        for (int i = 0; i < vec.size(); i++) {
            cAccItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
            cAccItemArticleBalanceSchema = (AccItemArticleBalanceSchema) vec.get(i);
            // Parameter indexes 1 to 24 follow the column list above one for one. Adding a column
            // means adding a placeholder and keeping the index order aligned, or values land in
            // the wrong columns.
            cDbPool.setString(1, cAccItemArticleBalanceSchema.getYearMonth());
            cDbPool.setString(2, cAccItemArticleBalanceSchema.getCenterCode());
            cDbPool.setString(3, cAccItemArticleBalanceSchema.getBranchCode());
            cDbPool.setString(4, cAccItemArticleBalanceSchema.getItemCode());
            cDbPool.setString(5, cAccItemArticleBalanceSchema.getItemKind());
            cDbPool.setString(6, cAccItemArticleBalanceSchema.getArticleCode());
            cDbPool.setString(7, cAccItemArticleBalanceSchema.getClassCode());
            cDbPool.setString(8, cAccItemArticleBalanceSchema.getRiskCode());
            cDbPool.setString(9, cAccItemArticleBalanceSchema.getCarSort());
            cDbPool.setString(10, cAccItemArticleBalanceSchema.getBalanceDest1());
            cDbPool.setString(11, cAccItemArticleBalanceSchema.getBalanceDest2());
            cDbPool.setString(12, cAccItemArticleBalanceSchema.getBalanceDest3());
            cDbPool.setString(13, cAccItemArticleBalanceSchema.getBalanceDest4());
            cDbPool.setString(14, cAccItemArticleBalanceSchema.getBalanceDest5());
            cDbPool.setString(15, cAccItemArticleBalanceSchema.getBalanceDest6());
            cDbPool.setString(16, cAccItemArticleBalanceSchema.getFlag());
            cDbPool.setString(17, cAccItemArticleBalanceSchema.getDataFrom());
            cDbPool.setString(18, cAccItemArticleBalanceSchema.getArticleCode12());
	    cDbPool.setString(19, cAccItemArticleBalanceSchema.getDirectionidx());
            cDbPool.setString(20, cAccItemArticleBalanceSchema.getShareComCode());
            cDbPool.setString(21, cAccItemArticleBalanceSchema.getComLevel());
            cDbPool.setString(22, cAccItemArticleBalanceSchema.getShareFlag());
	        cDbPool.setString(23, cAccItemArticleBalanceSchema.getShareClassCode());
            cDbPool.setString(24, cAccItemArticleBalanceSchema.getFyType());
            // addBatch only queues the row; nothing reaches the database until the single
            // executePreparedUpdateBatch call after the loop.
            cDbPool.addBatch();
        }
        // All queued rows are sent together, so within the caller's transaction the vector is
        // written as one unit.
        cDbPool.executePreparedUpdateBatch();
        cDbPool.closePreparedStatement();
    }
    
/**
 * Same batch pattern as insertAll but writes to AccItemArticleBalanceBak, and only the first 18
 * columns through ArticleCode12. Directionidx, the share fields and fytype are not carried into
 * this table.
 */
public void insertAllBak(DbPool cDbPool, Vector vec) throws Exception {
    AccItemArticleBalanceSchema cAccItemArticleBalanceSchema = null;
    String strSQL = "";
    strSQL =" Insert Into AccItemArticleBalanceBak ("
           +" YearMonth,"
           +" CenterCode,"
           +" BranchCode,"
           +" ItemCode,"
           +" ItemKind,"
           +" ArticleCode,"
           +" ClassCode,"
           +" RiskCode,"
           +" CarSort,"
           +" BalanceDest1,"
           +" BalanceDest2,"
           +" BalanceDest3,"
           +" BalanceDest4,"
           +" BalanceDest5,"
           +" BalanceDest6,"
           +" Flag,"
           +" DataFrom,"
           +" ArticleCode12)"
           +" values"
           +"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // One prepared statement serves the whole loop; parameters 1 to 18 must stay in the order of
    // the column list.
    cDbPool.prepareStatement(strSQL);
    for (int i = 0; i < vec.size(); i++) {
        cAccItemArticleBalanceSchema = new AccItemArticleBalanceSchema();
        cAccItemArticleBalanceSchema = (AccItemArticleBalanceSchema) vec.get(i);
        cDbPool.setString(1, cAccItemArticleBalanceSchema.getYearMonth());
        cDbPool.setString(2, cAccItemArticleBalanceSchema.getCenterCode());
        cDbPool.setString(3, cAccItemArticleBalanceSchema.getBranchCode());
        cDbPool.setString(4, cAccItemArticleBalanceSchema.getItemCode());
        cDbPool.setString(5, cAccItemArticleBalanceSchema.getItemKind());
        cDbPool.setString(6, cAccItemArticleBalanceSchema.getArticleCode());
        cDbPool.setString(7, cAccItemArticleBalanceSchema.getClassCode());
        cDbPool.setString(8, cAccItemArticleBalanceSchema.getRiskCode());
        cDbPool.setString(9, cAccItemArticleBalanceSchema.getCarSort());
        cDbPool.setString(10, cAccItemArticleBalanceSchema.getBalanceDest1());
        cDbPool.setString(11, cAccItemArticleBalanceSchema.getBalanceDest2());
        cDbPool.setString(12, cAccItemArticleBalanceSchema.getBalanceDest3());
        cDbPool.setString(13, cAccItemArticleBalanceSchema.getBalanceDest4());
        cDbPool.setString(14, cAccItemArticleBalanceSchema.getBalanceDest5());
        cDbPool.setString(15, cAccItemArticleBalanceSchema.getBalanceDest6());
        cDbPool.setString(16, cAccItemArticleBalanceSchema.getFlag());
        cDbPool.setString(17, cAccItemArticleBalanceSchema.getDataFrom());
        cDbPool.setString(18, cAccItemArticleBalanceSchema.getArticleCode12());
        cDbPool.addBatch();
    }
    cDbPool.executePreparedUpdateBatch();
    cDbPool.closePreparedStatement();
}

    /**
     * Wraps insertAll in its own transaction, so a failure on any row rolls back every row of the
     * vector.
     */
    public void insertAll(Vector vec) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insertAll(dbpool,vec);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Removes every row of the given month, whatever its center, item or flag. Compare the
     * three-argument delete, which keeps one flag value.
     */
    public void delete(DbPool inDbPool, String strYearMonth) throws Exception {
        String strSQL;
        strSQL = " Delete From AccItemArticleBalance Where YearMonth = '" + strYearMonth + "'";
        inDbPool.delete(strSQL);
    }

    /**
     * Transactional wrapper: the month's rows are either all deleted and committed, or the
     * rollback leaves them all in place.
     */
    public void delete(String strYearMonth) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool,strYearMonth);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }

    /**
     * Writes every listed column from this object's fields. The WHERE clause matches on YearMonth
     * alone, so every row of that month receives these same values, and RiskCode and the later
     * columns are untouched.
     */
    public void update(DbPool inDbPool) throws Exception {
        String strSQL;
        strSQL = " Update AccItemArticleBalance"
                 +" Set YearMonth = '" + getYearMonth() + "'"
                 + "," + " CenterCode = " + "'" + getCenterCode() + "'"
                 + "," + " BranchCode = " + "'" + getBranchCode() + "'"
                 + "," + " ItemCode = " + "'" + getItemCode() + "'"
                 + "," + " ItemKind = " + "'" + getItemKind() + "'"
                 + "," + " ArticleCode = " + "'" + getArticleCode() + "'"
                 + "," + " ClassCode = " + "'" + getClassCode() + "'"
                 + "," + " CarSort = " + "'" + getCarSort() + "'"
                 + "," + " BalanceDest1 = " + "'" + getBalanceDest1() + "'"
                 + "," + " BalanceDest2 = " + "'" + getBalanceDest2() + "'"
                 + "," + " BalanceDest3 = " + "'" + getBalanceDest3() + "'"
                 + "," + " BalanceDest4 = " + "'" + getBalanceDest4() + "'"
                 + "," + " BalanceDest5 = " + "'" + getBalanceDest5() + "'"
                 + "," + " BalanceDest6 = " + "'" + getBalanceDest6() + "'"
                 + "," + " Flag = " + "'" + getFlag() + "'"
                 + "," + " DataFrom = '" + getDataFrom() + "'"
                 + " Where YearMonth = " + "'" + getYearMonth() + "'";
        inDbPool.update(strSQL);
    }


    /**
     * Adds amountdifferent to BalanceDest3 of one row of item kind 99 for the month and center.
     * The amount is spliced in as SQL text, so it must be a numeric literal: "-0.02" yields
     * "BalanceDest3 = BalanceDest3 + -0.02".
     */
    public void updatespecial(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent) throws Exception {
        String strSQL="";
        // DBTYPE comes from SysConfig, not SysConst, and chooses between the DB2 syntax and the
        // rownum syntax below.
        String DBType = SysConfig.getProperty("DBTYPE");

        if(DBType.equals("DB2"))
        {
              // On DB2 the subselect orders the matching rows by BalanceDest3 descending and keeps
              // the first, so the row with the largest BalanceDest3 is adjusted. Class D1 is
              // excluded, and that row's BalanceDest1 is also set to 1.
              strSQL = " Update ( select * from AccItemArticleBalance Where itemkind = '99' and classcode != 'D1' and YearMonth = '"+yearmonth+"'"
                       +" and CenterCode = " + "'" + centercode + "'" + " order by balancedest3 desc fetch first 1 rows only ) A Set"
                       +" A.BalanceDest1 = 1, A.BalanceDest3 = A.BalanceDest3 + "+ amountdifferent;
        }
        else
        {
            // The other branch updates the AccItemArticleBalancebak table, not the main one. It
            // relies on the rownum pseudo-column to touch just one matching row, with no ordering,
            // skips rows whose flag is 81, and leaves BalanceDest1 alone.
            strSQL = " Update AccItemArticleBalancebak" + " set BalanceDest3 = BalanceDest3 + " + amountdifferent
                             + " Where itemkind = '99'" + "  and YearMonth = " + "'" + yearmonth + "' and CenterCode='"+centercode+"'" + " and rownum = 1 and flag <> '81'";
        }
        inDbPool.update(strSQL);
    }


    /**
     * Like updatespecial, but balance names the column suffix: balance "5" with amount "100"
     * builds "BalanceDest5 = BalanceDest5 + 100". Only the non-DB2 branch filters on flag.
     */
    public void updatespecialFlag(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent,String balance,String flag) throws Exception {
        String strSQL="";
        String DBType = SysConfig.getProperty("DBTYPE");

        if(DBType.equals("DB2"))
        {

               // DB2 form: the row with the largest BalanceDest3 among item kind 99 rows outside
               // class D1 gets the amount in the chosen column, and its BalanceDest1 is set to 1.
               strSQL = " Update ( select * from AccItemArticleBalance Where itemkind = '99' and classcode != 'D1' and YearMonth = '"+yearmonth+"'"
                        +" and CenterCode = " + "'" + centercode + "'" + " order by balancedest3 desc fetch first 1 rows only ) A Set"
                        +" A.BalanceDest1 = 1, A.BalanceDest"+balance+" = A.BalanceDest"+balance+" + "+ amountdifferent;
        }
        else
        {

            // Non-DB2 form: one rownum-selected row with item kind 99, matching month, center and
            // flag gets the amount added to BalanceDest plus the balance suffix.
            strSQL = " Update AccItemArticleBalance" + " set BalanceDest"+ balance +" = BalanceDest"+ balance +" + " + amountdifferent
                          + " Where itemkind = '99'" + "  and YearMonth = " + "'" + yearmonth + "' and CenterCode='"+centercode+"'" + " and rownum = 1  and flag='" + flag +"'";

        }
        inDbPool.update(strSQL);
    }


    // 按投资标志、科目代码和directionidx调整余额(仅非DB2)
    public void updatespecialFlagInvestflag(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent,String balance,String flag,String itemcode,String directionidx,String investflag) throws Exception {
    	// The SQL is only built and run when DBTYPE is not DB2; on DB2 the method returns without
    	// touching the database.
    	String strSQL="";
    	String DBType = SysConfig.getProperty("DBTYPE");
    	
    	if(!DBType.equals("DB2"))
    	{
    		
    		// Narrows the single rownum row by flag, investFlag, itemCode and directionidx as well
    		// as month, center and item kind 99.
    		strSQL = " Update AccItemArticleBalance" + " set BalanceDest"+ balance +" = BalanceDest"+ balance +" + " + amountdifferent
    				+ " Where itemkind = '99'" + "  and YearMonth = " + "'" + yearmonth + "' and CenterCode='"+centercode+"'" + " and rownum = 1  and flag='" + flag +"' and  investFlag = '"+investflag+"'  " 
    				+ "  and itemCode = '"+itemcode+"'  and directionidx = '" + directionidx + "' " ;
    		
    		inDbPool.update(strSQL);
    	}
    }

    /**
     * Overload with no DBTYPE check: it always uses the rownum syntax and narrows the adjusted row
     * by flag, directionidx and articlecode12.
     */
    public void updatespecialFlag(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent,String balance,String flag,String directionidx,String articlecode12) throws Exception {
        String strSQL="";

            // Builds BalanceDest plus the balance suffix, so balance must be one of the suffixes 1
            // to 6 that exist on the table.
            strSQL = " Update AccItemArticleBalance" + " set BalanceDest"+ balance +" = BalanceDest"+ balance +" + " + amountdifferent
                          + " Where itemkind = '99'" + "  and YearMonth = " + "'" + yearmonth + "' and CenterCode='"+centercode+"'"
                          + " and rownum = 1  and flag='" + flag +"' "
                          + " and directionidx = '" + directionidx + "' "
                          + " and articlecode12 = '" + articlecode12 + "'" ;
        inDbPool.update(strSQL);
    }
    
    // 同上，另按投资标志过滤
    public void updatespecialFlag1(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent,String balance,String flag,String directionidx,String articlecode12,String investflag) throws Exception {
        // Same statement as the eight-argument updatespecialFlag, with investFlag as an extra
        // condition on the single row picked by rownum.
        String strSQL="";

            strSQL = " Update AccItemArticleBalance" + " set BalanceDest"+ balance +" = BalanceDest"+ balance +" + " + amountdifferent
                          + " Where itemkind = '99'" + "  and YearMonth = " + "'" + yearmonth + "' and CenterCode='"+centercode+"'"
                          + " and rownum = 1  and flag='" + flag +"' and investFlag = '"+investflag+"' "
                          + " and directionidx = '" + directionidx + "' "
                          + " and articlecode12 = '" + articlecode12 + "'" ;
        inDbPool.update(strSQL);
    }


    /**
     * Variant of updatespecial for item kind ZZ. Both branches exclude class D1 and adjust only
     * BalanceDest3, and unlike updatespecial the DB2 branch does not set BalanceDest1.
     */
    public void updatespecial0507(DbPool inDbPool,String yearmonth,String centercode,String amountdifferent) throws Exception {
        String strSQL="";
        String DBType = SysConfig.getProperty("DBTYPE");

        if(DBType.equals("DB2"))
        {
              // DB2 picks the ZZ row with the largest BalanceDest3 for the month and center
              // through the ordered fetch-first subselect.
              strSQL = " Update ( select * from AccItemArticleBalance Where itemkind = 'ZZ' and classcode != 'D1' and YearMonth = '"+yearmonth+"'"
                       +" and CenterCode = " + "'" + centercode + "'" + " order by balancedest3 desc fetch first 1 rows only ) A Set"
                       +" A.BalanceDest3 = A.BalanceDest3 + "+ amountdifferent;
        }
        else
        {
            // This branch updates the main table, where updatespecial's non-DB2 branch uses the
            // bak table, and takes whichever single row rownum yields.
            strSQL = " Update AccItemArticleBalance" + " set BalanceDest3 = BalanceDest3 + " + amountdifferent
                             + " Where itemkind = 'ZZ' and classcode != 'D1'" + " and YearMonth = " + "'" + yearmonth + "'" + " and CenterCode = '" + centercode + "'" + " and rownum = 1 ";
        }
        inDbPool.update(strSQL);
    }

    /**
     * Runs update(dbpool) in its own transaction, so every row of the month is overwritten and
     * committed together, or none are.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        }catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally {
            dbpool.close();
        }
    }


    /**
     * Loads the first row of the month into this object and returns 0, or returns 100 when the
     * month has no rows. With no ORDER BY, which row counts as first is up to the database.
     */
    public int getInfo(DbPool inDbPool, String strYearMonth)
         throws Exception {
         String strSQL;
         ResultSet rs;
         int iRc=0;
         strSQL = " Select * From AccItemArticleBalance Where YearMonth = '" + strYearMonth + "'";
         rs = inDbPool.query(strSQL);
         // Only the 15 columns set below are refreshed; fields such as DataFrom and RiskCode keep
         // whatever this object held before.
         if (rs.next()) {
         setYearMonth(rs.getString("yearMonth"));
         setCenterCode(rs.getString("centerCode"));
         setBranchCode(rs.getString("branchCode"));
         setItemCode(rs.getString("itemCode"));
         setItemKind(rs.getString("itemKind"));
         setArticleCode(rs.getString("articleCode"));
         setClassCode(rs.getString("classCode"));
         setCarSort(rs.getString("carSort"));
         setBalanceDest1(rs.getString("balanceDest1"));
         setBalanceDest2(rs.getString("balanceDest2"));
         setBalanceDest3(rs.getString("balanceDest3"));
         setBalanceDest4(rs.getString("balanceDest4"));
         setBalanceDest5(rs.getString("balanceDest5"));
         setBalanceDest6(rs.getString("balanceDest6"));
         setFlag(rs.getString("flag"));
         iRc = 0;
         }else{
         iRc = 100;
        }
        rs.close();
        return iRc;
    }

    /**
     * Read-only, so no transaction is begun; it opens a pool, delegates to getInfo(dbpool, ...)
     * and closes it.
     */
    public int getInfo(String strYearMonth)
         throws Exception {
         int iRc=0;
         DbPool dbpool = new DbPool();
         String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
         dbpool.open(strDataSource);
         try{
            iRc = getInfo(dbpool, strYearMonth);
            dbpool.close();
         }catch(Exception ex){
            dbpool.close();
            throw ex;
         }
         finally {
            dbpool.close();
         }
         return iRc;
    }

    public void open(String strSQL) {}

    public void fetch(int iFetchNo) {}

    public void close() {}

    /**
     * Counts rows matching a caller-written condition, appended verbatim after WHERE. It must be a
     * complete, non-empty SQL predicate such as "Flag = '81'". Returns 0 when the query yields no
     * row.
     */
    public int getCount(DbPool inDbPool, String strWhere) throws Exception {
        String strSQL;
        ResultSet rs;
        int iCount = 0;
        strSQL = " SELECT COUNT(*) FROM AccItemArticleBalance WHERE " + strWhere;
        rs = inDbPool.query(strSQL);
        if (rs.next()) {
            // COUNT(*) comes back as the first and only column, so it is read by index rather than
            // by name.
            iCount = rs.getInt(1);
            rs.close();
        }
        return iCount;
    }

    /**
     * Opens its own pool for a single count, with no transaction because nothing is written.
     */
    public int getCount(String strWhere) throws Exception {
        DbPool dbpool = new DbPool();
        int iCount = 0;
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            iCount = getCount(dbpool,strWhere);
            dbpool.close();
        }catch(Exception ex){
            dbpool.close();
            throw ex;
        }finally {
            dbpool.close();
        }
        return iCount;
    }

    /**
     * Although the parameter is named strWhere, the overload passes it to query as the whole
     * statement, so callers must supply a complete SELECT. Only SQLException and NamingException
     * are caught here; other exceptions pass through the finally block, which still closes the
     * pool.
     */
    public Vector findByConditions(String strWhere) throws Exception, SQLException, NamingException {
        Vector vec = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            vec = findByConditions(dbpool,strWhere);
            dbpool.close();
        }catch (SQLException ex1){ dbpool.close();throw ex1;
        }catch (NamingException ex){dbpool.close();throw ex;
        }finally{dbpool.close();}
        return vec;
    }

    /**
     * Runs the caller's full SQL and copies each row into a new schema object. The result must
     * expose all 15 column names read below, or getString throws SQLException. No rows give an
     * empty Vector.
     */
    public Vector findByConditions(DbPool cDbPool, String strSQL)
    throws SQLException, NamingException {
     Vector vec = new Vector();
     AccItemArticleBalanceSchema cSchema = null;
     ResultSet rs = cDbPool.query(strSQL);
         while (rs.next()) {
         cSchema = new AccItemArticleBalanceSchema();
         cSchema.setYearMonth(rs.getString("yearMonth"));
         cSchema.setCenterCode(rs.getString("centerCode"));
         cSchema.setBranchCode(rs.getString("branchCode"));
         cSchema.setItemCode(rs.getString("itemCode"));
         cSchema.setItemKind(rs.getString("itemKind"));
         cSchema.setArticleCode(rs.getString("articleCode"));
         cSchema.setClassCode(rs.getString("classCode"));
         cSchema.setCarSort(rs.getString("carSort"));
         cSchema.setBalanceDest1(rs.getString("balanceDest1"));
         cSchema.setBalanceDest2(rs.getString("balanceDest2"));
         cSchema.setBalanceDest3(rs.getString("balanceDest3"));
         cSchema.setBalanceDest4(rs.getString("balanceDest4"));
         cSchema.setBalanceDest5(rs.getString("balanceDest5"));
         cSchema.setBalanceDest6(rs.getString("balanceDest6"));
         cSchema.setFlag(rs.getString("flag"));
             vec.add(cSchema);
         }
         rs.close();
     return vec;
    }

    /**
     * Maps a caller-written query whose result carries yearMonth, centerCode, branchCode,
     * classCode, riskcode and balanceDest1 to 5. Other schema fields stay unset. JDBC column
     * labels are matched case-insensitively, so "riskcode" finds RiskCode.
     */
    public Vector queryByRiskCode(DbPool cDbPool, String strSQL)
    throws SQLException, NamingException {
     Vector vec = new Vector();
     AccItemArticleBalanceSchema cSchema = null;
     // The caller builds the whole statement, including any grouping by risk code; this method
     // only maps the columns.
     ResultSet rs = cDbPool.query(strSQL);
         while (rs.next()) {
         cSchema = new AccItemArticleBalanceSchema();
         cSchema.setYearMonth(rs.getString("yearMonth"));
         cSchema.setCenterCode(rs.getString("centerCode"));
         cSchema.setBranchCode(rs.getString("branchCode"));
         cSchema.setClassCode(rs.getString("classCode"));
         cSchema.setRiskCode(rs.getString("riskcode"));
         cSchema.setBalanceDest1(rs.getString("balanceDest1"));
         cSchema.setBalanceDest2(rs.getString("balanceDest2"));
         cSchema.setBalanceDest3(rs.getString("balanceDest3"));
         cSchema.setBalanceDest4(rs.getString("balanceDest4"));
         cSchema.setBalanceDest5(rs.getString("balanceDest5"));
             vec.add(cSchema);
         }
         rs.close();
     return vec;
    }

    /**
     * Same mapping pattern for results keyed by CarSort. Each row must supply yearMonth, CarSort,
     * CenterCode, BranchCode and balanceDest1 to 5.
     */
    public Vector queryByCarModel(DbPool cDbPool, String strSQL)
            throws SQLException, NamingException,Exception {
        Vector vec = new Vector();
        AccItemArticleBalanceSchema cSchema = null;
        ResultSet rs = cDbPool.query(strSQL);
        while (rs.next()) {
            cSchema = new AccItemArticleBalanceSchema();
            cSchema.setYearMonth(rs.getString("yearMonth"));
            cSchema.setCarSort(rs.getString("CarSort"));
            cSchema.setCenterCode(rs.getString("CenterCode"));
            cSchema.setBranchCode(rs.getString("BranchCode"));
            cSchema.setBalanceDest1(rs.getString("balanceDest1"));
            cSchema.setBalanceDest2(rs.getString("balanceDest2"));
            cSchema.setBalanceDest3(rs.getString("balanceDest3"));
            cSchema.setBalanceDest4(rs.getString("balanceDest4"));
            cSchema.setBalanceDest5(rs.getString("balanceDest5"));
            vec.add(cSchema);
        }
        rs.close();
        return vec;
    }

    /**
     * Like queryByCarModel without CarSort: only month, center, branch and the first five balance
     * columns are read.
     */
    public Vector queryByCarComCode(DbPool cDbPool, String strSQL)
            throws SQLException, NamingException,Exception {
        Vector vec = new Vector();
        AccItemArticleBalanceSchema cSchema = null;
        ResultSet rs = cDbPool.query(strSQL);
        while (rs.next()) {
            cSchema = new AccItemArticleBalanceSchema();
            cSchema.setYearMonth(rs.getString("yearMonth"));
            cSchema.setCenterCode(rs.getString("CenterCode"));
            cSchema.setBranchCode(rs.getString("BranchCode"));
            cSchema.setBalanceDest1(rs.getString("balanceDest1"));
            cSchema.setBalanceDest2(rs.getString("balanceDest2"));
            cSchema.setBalanceDest3(rs.getString("balanceDest3"));
            cSchema.setBalanceDest4(rs.getString("balanceDest4"));
            cSchema.setBalanceDest5(rs.getString("balanceDest5"));
            vec.add(cSchema);
        }
        rs.close();
        return vec;
    }

    /**
     * Identical column set to queryByCarComCode, so either can map a result of month, center,
     * branch and balanceDest1 to 5.
     */
    public Vector queryByComCode(DbPool cDbPool, String strSQL)
    throws SQLException, NamingException {
     Vector vec = new Vector();
     AccItemArticleBalanceSchema cSchema = null;
     ResultSet rs = cDbPool.query(strSQL);
         while (rs.next()) {
         cSchema = new AccItemArticleBalanceSchema();
         cSchema.setYearMonth(rs.getString("yearMonth"));
         cSchema.setCenterCode(rs.getString("centerCode"));
         cSchema.setBranchCode(rs.getString("branchCode"));
         cSchema.setBalanceDest1(rs.getString("balanceDest1"));
         cSchema.setBalanceDest2(rs.getString("balanceDest2"));
         cSchema.setBalanceDest3(rs.getString("balanceDest3"));
         cSchema.setBalanceDest4(rs.getString("balanceDest4"));
         cSchema.setBalanceDest5(rs.getString("balanceDest5"));
             vec.add(cSchema);
         }
         rs.close();
     return vec;
    }


/**
 * Adds amountDifferent to BalanceDest3 of one rownum-selected row of the given item kind, month
 * and center. It opens its own pool but begins no transaction, so persistence follows the pool's
 * own commit behaviour.
 */
public void updateSpecialBalance(String yearMonth,String centerCode,String amountDifferent, String strItenKind) throws Exception{
  DbPool cDbPool = new DbPool();
  cDbPool.open(SysConst.getProperty("DDCCDATASOURCE"));
  String strSQL = "";
  try{
     // Like the other special updates, the amount is concatenated as SQL text and must be a
     // numeric literal.
     strSQL = " Update AccItemArticleBalance" + " set BalanceDest3 = BalanceDest3 + " + amountDifferent
                          + " Where itemkind = '" + strItenKind + "'" + "  and YearMonth = " + "'" + yearMonth + "'"+ " and CenterCode = '" + centerCode + "'" + " and rownum = 1 ";
     cDbPool.update(strSQL);
  }catch(Exception ex){
     // The stack trace is printed, then the same exception is rethrown, so callers still see the
     // failure; the finally block closes the pool either way.
     ex.printStackTrace();
     throw ex;
  }
  finally{
     cDbPool.close();
  }
 }

    /**
     * Deletes the month's rows except those whose Flag equals delflag; delflag "81" keeps the
     * flag-81 rows. Under SQL comparison rules, rows with a null Flag fail the <> test and are
     * kept as well.
     */
    public void delete(DbPool inDbPool, String strYearMonth,String delflag) throws Exception {
        String strSQL;
        strSQL = " Delete From AccItemArticleBalance Where YearMonth = '" + strYearMonth + "' and Flag <> '"+delflag+"'";
        inDbPool.delete(strSQL);
    }

    /*
        description: 每个月备份科目余额表及分公司比例表的数据
        param: 数据月
        return void
         */

    public void autoBackupBak(String yearmonth) throws Exception {
        // The delete, the three copy steps and the rate-table copy all share one transaction
        // started right after the pool opens, so a failure in any step rolls back all of them.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        //先把备份表中该月的科目余额数据删除
        dbpool.beginTransaction();
        // Clearing the month from the backup table first means rerunning the backup for the same
        // month replaces its rows instead of duplicating them.
        String strDeleteSql1="delete  Accitemarticlebalancegl  where yearmonth='"+yearmonth+"'";
        // select * requires Accitemarticlebalancegl to have the same columns in the same order as
        // Accitemarticlebalance.
        String strInsertSql2="insert into Accitemarticlebalancegl select * from Accitemarticlebalance where yearmonth='"+yearmonth+"'";
        // Runs after the insert so that every copied row of the month is tagged FY00 in the backup
        // table, whatever fytype it had before.
        String strUpdateSql3="update Accitemarticlebalancegl set fytype='FY00' where yearmonth='"+yearmonth+"'";
        
        // Same delete-then-copy pair for the branch rate table, which also keeps reruns from
        // duplicating rows.
        String strDeleteSql4="delete  AccPrpStatBranchRatebak  where yearmonth='"+yearmonth+"'";
        String strInsertSql5="insert into AccPrpStatBranchRatebak select * from AccPrpStatBranchRate where yearmonth='"+yearmonth+"'";


        // Order matters: delete before insert so only fresh copies remain, and the FY00 update
        // after insert so it reaches the copied rows.
        try{
            dbpool.executeUpdate(strDeleteSql1);
            dbpool.executeUpdate(strInsertSql2);
            dbpool.executeUpdate(strUpdateSql3);
            
            dbpool.executeUpdate(strDeleteSql4);
            dbpool.executeUpdate(strInsertSql5);
            
            AccountLogger.printData("每个月备份费用分摊的管理费用的数据成功\t");
            // Commit happens only after all five statements succeed; the log line above is written
            // before the commit.
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }
        finally{
            dbpool.close();
        }
    }

    /*
    description: 把未标记费用类型的数据标记为FY01，并把备份表中该月数据插回科目余额表
    param: 数据月
    return void
     */

    public void autoBackupXSBak(String yearmonth) throws Exception {

        // Tags the month's untagged rows FY01, then copies the backup rows back into the main
        // table. With autoBackupBak run first, the month then holds the original rows as FY01 and
        // the backup copies as FY00.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        // The update must run before the insert; afterwards it would also tag any copied rows
        // whose fytype is null.
        String strUpdateSql1="update Accitemarticlebalance set fytype='FY01' where yearmonth='"+yearmonth+"' and fytype is null ";
        // Nothing removes earlier copies first, so running this twice for one month inserts the
        // backup rows twice. If the backup table holds nothing for the month, no rows are added.
        String strInsertSql2="insert into Accitemarticlebalance select * from Accitemarticlebalancegl where yearmonth='"+yearmonth+"'";

        try{
            dbpool.executeUpdate(strUpdateSql1);
            dbpool.executeUpdate(strInsertSql2);
            AccountLogger.printData("每个月备份费用分摊的管理费用的数据成功\t");
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
            dbpool.close();
        }
    }
    /*
    description: 把未标记费用类型的数据标记为FY00
    param: 数据月
    return void
     */
    public void autoBackupXSFYBak(String yearmonth) throws Exception {

        // Tags only the month's rows whose fytype is null, marking them FY00; rows already tagged
        // and the backup tables are left untouched.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        String strUpdateSql1="update Accitemarticlebalance set fytype='FY00' where yearmonth='"+yearmonth+"' and fytype is null ";

        try{
            // A single statement inside the transaction; on failure it is rolled back and the
            // exception is rethrown.
            dbpool.executeUpdate(strUpdateSql1);
            AccountLogger.printData("每个月更新费用分摊的管理费用的数据成功\t");
            dbpool.commitTransaction();
            dbpool.close();
        }catch(Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        }finally{
            dbpool.close();
        }
    }
    public static void main(String[] args) {
    }
}
