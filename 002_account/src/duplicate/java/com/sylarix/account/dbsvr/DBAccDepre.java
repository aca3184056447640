/*
 * Reads and writes rows of the AccDepre table using the fields inherited from AccDepreSchema. Each
 * operation comes in two forms. One takes a DbPool and runs on the caller's connection without
 * committing. The other opens its own pool on the data source named by the DDCCDATASOURCE
 * property, wraps writes in a transaction, and closes the pool afterwards. A row is addressed by
 * CodeType, AssetCode and YearMonth in delete, update and getInfo. getInfo loads the matching row
 * into this object, while findByConditions returns new schema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepreSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Values to write are taken from the inherited getters, and getInfo fills this same object through
 * the inherited setters.
 */
public class DBAccDepre extends AccDepreSchema {
	
    /**
     * insert someone record into acc depre
     * @param db DbPool
     * @throws Exception
     */
    public void insert(DbPool db) throws Exception {
        // The column list and the 24 placeholders must stay in the same order as the setter calls
        // below, because binding is purely positional.
        String strSQL    = " Insert Into AccDepre( RawVoucherNo, CodeType, AssetType, AssetCode, YearMonth, MonthDepreMoney, AllDepreMoney, MonthDepreQuantity, AllDepreQuantity, BranchCode, UnitCode, CurrentNetValue, CurrentDepreMethod, CurrentOriginValue, WorkLoadUnit, OperatorBranch, OperatorCode, HandleDate, CenterCode, AccBookType, AccBookCode, VoucherFlag, DepreFromDate, Flag) " +
                           "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        db.prepareStatement(strSQL);
        // k is the 1-based JDBC parameter index, so adding a column means adding a placeholder and
        // a setter at the same position, or every later value shifts by one.
        int k = 1;
        db.setString(k++,getRawVoucherNo());
        db.setString(k++,getCodeType());
        db.setString(k++,getAssetType());
        db.setString(k++,getAssetCode());
        db.setString(k++,getYearMonth());
        // The money and quantity columns are bound with setDouble, while the codes and flags are
        // bound as strings.
        db.setDouble(k++,getMonthDepreMoney());
        db.setDouble(k++,getAllDepreMoney());
        db.setDouble(k++,getMonthDepreQuantity());
        db.setDouble(k++,getAllDepreQuantity());
        db.setString(k++,getBranchCode());
        db.setString(k++,getUnitCode());
        db.setDouble(k++,getCurrentNetValue());
        db.setString(k++,getCurrentDepreMethod());
        db.setDouble(k++,getCurrentOriginValue());
        db.setString(k++,getWorkLoadUnit());
        db.setString(k++,getOperatorBranch());
        db.setString(k++,getOperatorCode());
        // HandleDate and DepreFromDate are the only columns bound through setDateTime.
        db.setDateTime(k++,getHandleDate());
        db.setString(k++,getCenterCode());
        db.setString(k++,getAccBookType());
        db.setString(k++,getAccBookCode());
        db.setString(k++,getVoucherFlag());
        db.setDateTime(k++,getDepreFromDate());
        db.setString(k++,getFlag());
        // No commit happens here; the caller owns the transaction on db and decides whether this
        // insert is kept.
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * insert someone to acc depre
     * @throws Exception
     */
    public void insert() throws Exception {
        // Opens a fresh pool for this one call, so the insert is isolated from any caller's
        // transaction.
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction makes the single insert either committed or rolled back as a unit.
            db.beginTransaction();
            insert(db);
            db.commitTransaction();
            db.close();
        }  catch (Exception e) {
                // On failure the insert is rolled back and the same exception is rethrown to the
                // caller.
                db.rollbackTransaction();
                db.close();
                throw e;
        }
        finally {
            db.close();
        }
    }

    /**
     * delete AccDepre by codetype accode and yearMonth
     * @param db DbPool
     * @param codeType String
     * @param assetCode String
     * @param yearMonth String
     * @throws Exception
     */
    public void delete(DbPool db, String codeType, String assetCode, String yearMonth) throws Exception {
        // Removes every row matching the three key values, and the affected row count is not
        // checked, so a key with no match passes silently.
        String strSQL    = " Delete From AccDepre Where CodeType = ?  And AssetCode = ?  And YearMonth = ? ";
        db.prepareStatement(strSQL);
        int k = 1;
        db.setString(k++,codeType);
        db.setString(k++,assetCode);
        db.setString(k++,yearMonth);
        db.executePreparedUpdate();
        db.closePreparedStatement();
    }

    /**
     * delete AccDepre by codetype accode and yearMonth
     * @param codeType String
     * @param assetCode String
     * @param yearMonth String
     * @throws Exception
     */
    public void delete(String codeType, String assetCode, String yearMonth) throws Exception {
        // Same pattern as insert(): own pool, own transaction, rollback and rethrow on failure.
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            delete(db, codeType, assetCode, yearMonth);
            db.commitTransaction();
            db.close();
        }  catch (Exception e) {
                db.rollbackTransaction();
                db.close();
                throw e;
        }
        finally {
            db.close();
        }
    }
    /**
     * update AccDepre by codetype accode and yearMonth
     * @param db DbPool
     * @throws Exception
     */
    public void update(DbPool db) throws Exception {
        // All 24 columns are rewritten from this object, and the row is chosen by the same
        // object's current key values, so the statement has 27 placeholders in total.
        String strSQL    = " Update AccDepre Set RawVoucherNo =? , CodeType = ?, AssetType = ? , AssetCode =? , YearMonth = ? , MonthDepreMoney = ? , AllDepreMoney = ? , MonthDepreQuantity = ? , AllDepreQuantity = ? , BranchCode = ? , UnitCode = ? , CurrentNetValue = ? , CurrentDepreMethod = ? , CurrentOriginValue = ? , WorkLoadUnit = ? , OperatorBranch = ? , OperatorCode = ? , HandleDate = ? , CenterCode = ? , AccBookType = ? , AccBookCode = ? , VoucherFlag = ? , DepreFromDate = ? , Flag = ?  Where CodeType = ?  And AssetCode = ?  And YearMonth = ? ";
        db.prepareStatement(strSQL);
        int k = 1;
        db.setString(k++,getRawVoucherNo());
        db.setString(k++,getCodeType());
        db.setString(k++,getAssetType());
        db.setString(k++,getAssetCode());
        db.setString(k++,getYearMonth());
        db.setDouble(k++,getMonthDepreMoney());
        db.setDouble(k++,getAllDepreMoney());
        db.setDouble(k++,getMonthDepreQuantity());
        db.setDouble(k++,getAllDepreQuantity());
        db.setString(k++,getBranchCode());
        db.setString(k++,getUnitCode());
        db.setDouble(k++,getCurrentNetValue());
        db.setString(k++,getCurrentDepreMethod());
        db.setDouble(k++,getCurrentOriginValue());
        db.setString(k++,getWorkLoadUnit());
        db.setString(k++,getOperatorBranch());
        db.setString(k++,getOperatorCode());
        db.setDateTime(k++,getHandleDate());
        db.setString(k++,getCenterCode());
        db.setString(k++,getAccBookType());
        db.setString(k++,getAccBookCode());
        db.setString(k++,getVoucherFlag());
        db.setDateTime(k++,getDepreFromDate());
        db.setString(k++,getFlag());
        // The WHERE values come from the current getters. If CodeType was changed from A to B
        // before calling, the WHERE clause looks for B and the stored row with A is left
        // untouched.
        db.setString(k++,getCodeType());
        db.setString(k++,getAssetCode());
        db.setString(k++,getYearMonth());
        db.executePreparedUpdate();
        db.closePreparedStatement();

     }
    /**
     * update AccDepre by codetype accode and yearMonth
     * @throws Exception
     */
    public void update() throws Exception {
        // Commits the update on a private connection, or rolls it back if binding or execution
        // throws.
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            db.beginTransaction();
            update(db);
            db.commitTransaction();
            db.close();
        }  catch (Exception e) {
                db.rollbackTransaction();
                db.close();
                throw e;
        }
        finally {
            db.close();
        }
    }
    /**
     * get AccDepre by codetype accode and yearMonth
     * @param db DbPool
     * @param codeType String
     * @param assetCode String
     * @param yearMonth String
     * @return int
     * @throws Exception
     */
    public int getInfo(DbPool db, String codeType, String assetCode, String yearMonth) throws Exception {
        // Return code: 0 means a row was found and loaded into this object, and 100 means no row
        // matched.
        int strResult = 0;
        String strQuerySQL = " Select * From AccDepre Where CodeType = ?  And AssetCode = ?  And YearMonth = ? ";
        db.prepareStatement(strQuerySQL);
        int k = 1;
        db.setString(k++,codeType);
        db.setString(k++,assetCode);
        db.setString(k++,yearMonth);
        ResultSet rs = db.executePreparedQuery();
        // Only the first matching row is read; any further rows with the same key are ignored.
        if(rs.next()){
            setRawVoucherNo(rs.getString("rawVoucherNo"));
            setCodeType(rs.getString("codeType"));
            setAssetType(rs.getString("assetType"));
            setAssetCode(rs.getString("assetCode"));
            setYearMonth(rs.getString("yearMonth"));
            // Numeric columns are read as double and turned into text, so 1250.5 becomes "1250.5"
            // and SQL NULL becomes "0.0".
            setMonthDepreMoney(rs.getDouble("monthDepreMoney") + "");
            setAllDepreMoney(rs.getDouble("allDepreMoney") + "");
            setMonthDepreQuantity(rs.getDouble("monthDepreQuantity") + "");
            setAllDepreQuantity(rs.getDouble("allDepreQuantity") + "");
            setBranchCode(rs.getString("branchCode"));
            setUnitCode(rs.getString("unitCode"));
            setCurrentNetValue(rs.getDouble("currentNetValue") + "");
            setCurrentDepreMethod(rs.getString("currentDepreMethod"));
            setCurrentOriginValue(rs.getDouble("currentOriginValue") + "");
            setWorkLoadUnit(rs.getString("workLoadUnit"));
            setOperatorBranch(rs.getString("operatorBranch"));
            setOperatorCode(rs.getString("operatorCode"));
            // getDate keeps only the date part, and a NULL column concatenated with "" becomes the
            // text "null".
            setHandleDate(rs.getDate("handleDate") + "");
            setCenterCode(rs.getString("centerCode"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setVoucherFlag(rs.getString("voucherFlag"));
            setDepreFromDate(rs.getDate("depreFromDate") + "");
            setFlag(rs.getString("flag"));
            strResult = 0;
        }
        else{
            // When nothing matches, the fields keep whatever values they held before the call.
            strResult = 100;
        }
        // The result set and statement are closed before returning, so the same db can be reused
        // by the caller.
        rs.close();
        db.closePreparedStatement();
        return strResult;
    }
    /**
     * get AccDepre by codetype accode and yearMonth
     * @param codeType String
     * @param assetCode String
     * @param yearMonth String
     * @throws Exception
     * @return int
     */
    public int getInfo(String codeType, String assetCode, String yearMonth) throws Exception {
        // This is a read with no transaction; the pool is opened only for this lookup and closed
        // on both the normal and the exception path.
        int strResult = 0;

        DbPool db = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        db.open(strDataSource);
        try {
            strResult = getInfo(db, codeType, assetCode, yearMonth);
            db.close();
        }  catch (Exception e) {
            db.close();
            throw e;
        }
        finally {
            db.close();
        }
        return strResult;
    }

    /**
     * open, fetch and close have empty bodies, so calling them has no effect on this object or the
     * database.
     */
    public void open(String strSQL) {
    }
    public void fetch(int iMaxLocations) {
    }
    public void close() {
    }
    /**
     * strWhere is appended verbatim after WHERE and must be a complete condition. For example,
     * "CodeType = 'X'" runs SELECT COUNT(*) FROM AccDepre WHERE CodeType = 'X'.
     */
    public int getCount(DbPool db,String strWhere) throws Exception {
        int intCount = 0;
        String strQuerySQL = " SELECT COUNT(*) FROM AccDepre WHERE " + strWhere;
        java.sql.ResultSet rs = db.query(strQuerySQL);
        // COUNT(*) yields one row, and its first column is the count; if no row comes back the
        // method returns 0.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }
    /**
     * Wraps the count in a private pool with no transaction, since it only reads.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
          intCount = getCount(db,strWhere);
          db.close();
        } catch (Exception e) {
                  db.close();
          throw e;
        } finally {
          db.close();
        }
        return intCount;
    }
    /**
     * Only SQLException and NamingException have explicit handlers; any other exception still
     * passes through the finally block, which closes the pool.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool db = new DbPool();
        db.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
          vector = findByConditions(db,strSQL);
          db.close();
        } catch (SQLException sqle) {
            db.close();
          throw sqle;
        } catch (NamingException ne) {
            db.close();
          throw ne;
        } finally {
          db.close();
        }
        return vector;
    }
    /**
     * strSQL is run exactly as given. Its result must expose columns with the table's names,
     * because every value is read by column name.
     */
    public Vector findByConditions(DbPool db,String strSQL) throws SQLException, NamingException {
        Vector vector = new Vector();
        AccDepreSchema tAccDepreSchema = null;
        java.sql.ResultSet rs = db.query(strSQL);
        // Each row becomes a new plain AccDepreSchema appended in result order, so an empty result
        // gives an empty Vector rather than null.
        while (rs.next()) {
            tAccDepreSchema = new AccDepreSchema();
            tAccDepreSchema.setRawVoucherNo(rs.getString("rawVoucherNo"));
            tAccDepreSchema.setCodeType(rs.getString("codeType"));
            tAccDepreSchema.setAssetType(rs.getString("assetType"));
            tAccDepreSchema.setAssetCode(rs.getString("assetCode"));
            tAccDepreSchema.setYearMonth(rs.getString("yearMonth"));
            // These conversions match getInfo: numbers become their double text, and dates become
            // their date text or "null".
            tAccDepreSchema.setMonthDepreMoney(rs.getDouble("monthDepreMoney") + "");
            tAccDepreSchema.setAllDepreMoney(rs.getDouble("allDepreMoney") + "");
            tAccDepreSchema.setMonthDepreQuantity(rs.getDouble("monthDepreQuantity") + "");
            tAccDepreSchema.setAllDepreQuantity(rs.getDouble("allDepreQuantity") + "");
            tAccDepreSchema.setBranchCode(rs.getString("branchCode"));
            tAccDepreSchema.setUnitCode(rs.getString("unitCode"));
            tAccDepreSchema.setCurrentNetValue(rs.getDouble("currentNetValue") + "");
            tAccDepreSchema.setCurrentDepreMethod(rs.getString("currentDepreMethod"));
            tAccDepreSchema.setCurrentOriginValue(rs.getDouble("currentOriginValue") + "");
            tAccDepreSchema.setWorkLoadUnit(rs.getString("workLoadUnit"));
            tAccDepreSchema.setOperatorBranch(rs.getString("operatorBranch"));
            tAccDepreSchema.setOperatorCode(rs.getString("operatorCode"));
            tAccDepreSchema.setHandleDate(rs.getDate("handleDate") + "");
            tAccDepreSchema.setCenterCode(rs.getString("centerCode"));
            tAccDepreSchema.setAccBookType(rs.getString("accBookType"));
            tAccDepreSchema.setAccBookCode(rs.getString("accBookCode"));
            tAccDepreSchema.setVoucherFlag(rs.getString("voucherFlag"));
            tAccDepreSchema.setDepreFromDate(rs.getDate("depreFromDate") + "");
            tAccDepreSchema.setFlag(rs.getString("flag"));
            vector.add(tAccDepreSchema);
        }
        // Only the result set is closed here; the connection stays open for the caller.
        rs.close();
        return (vector);
    }
    /**
     * main has an empty body and performs no work when run.
     */
    public static void main(String[] args) {
    }
}
