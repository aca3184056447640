/*
 * Reads and writes rows of the AccNoDutyBackDetail table, using the field values held by the
 * inherited schema object. Most operations come as a pair. One overload takes a caller's DbPool
 * and only prepares, binds, runs and closes its statement. The other opens its own DbPool on the
 * data source named by the DDCCDATASOURCE property, runs writes inside a transaction (reads run
 * without one) and closes the pool whichever way the call ends. Writes take their values from this
 * object's getters; getInfo fills this object, and the find methods return new schema objects in a
 * Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNoDutyBackDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extends the schema so the data methods can use the inherited getters and setters directly; the
 * object itself is the record that insert and update write and that getInfo fills.
 */
public class DBAccNoDutyBackDetail extends AccNoDutyBackDetailSchema{
	
	  /**
     * 插入一个AccNoDutyBackDetail至数据库
     * @param cDbPool DbPool对象
     * @exception Exception
     */
    public void insert(DbPool cDbPool ) throws Exception
    {
    	// Column list, placeholders and setter calls must stay in the same order: there are 28
    	// columns and 28 question marks, and the setter lines below bind parameters 1 to 28 in
    	// that order.
    	String strSQL=" Insert Into AccNoDutyBackDetail( "+
	    " PolicyNo, EndorseNo, ClassCode, RiskCode, "+
	    " CertiType, DrawWay, StartDate, StartHour, "+
	    " EndDate, EndHour, CurrencySource, ExchRate, "+
	    " CurrencyDest, DailyPremium, BackedSumDays, NoDutyDays,  "+
	    " CurrentDayCount, CenterCode, BranchCode, YearMonth,  "+
	    " AccBookType, AccBookCode, OperatorCode, OperateDate,  "+
	    " ComCode, MakeCom, BackFlag, Flag)"+
	    " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

       // The prepared statement is held inside the pool, so it is closed at the end of the method
       // before the caller's pool is handed back for further work.
       cDbPool.prepareStatement(strSQL);
       // i moves forward after each bind, so adding or removing a column needs only a matching
       // edit to the SQL text and one setter line; for example PolicyNo binds to 1, StartDate to 7
       // and Flag to 28.
       int i=1;
       
 		cDbPool.setString( i++, getPolicyNo());
		cDbPool.setString( i++, getEndorseNo());
 		cDbPool.setString( i++, getClassCode());
 		cDbPool.setString( i++, getRiskCode());
 		cDbPool.setString( i++, getCertiType());
		cDbPool.setString( i++, getDrawWay());
 		// Start and end dates are bound as date-time values and the hours as long values, not as
 		// strings, so the getters' text must convert to those types.
 		cDbPool.setDateTime( i++, getStartDate());
 		cDbPool.setLong( i++, getStartHour());
 		cDbPool.setDateTime( i++, getEndDate());
 		cDbPool.setLong( i++, getEndHour());
 		cDbPool.setString( i++, getCurrencySource());
 		cDbPool.setDouble( i++, getExchRate());
 		cDbPool.setString( i++, getCurrencyDest());
		// Premium and the three day counts are bound as doubles, although getInfo and
		// findByConditions later read the day counts back with getInt.
		cDbPool.setDouble( i++, getDailyPremium());
		cDbPool.setDouble( i++, getBackedSumDays());
  		cDbPool.setDouble( i++, getNoDutyDays());
  		cDbPool.setDouble( i++, getCurrentDayCount());
 		cDbPool.setString( i++, getCenterCode());
 		cDbPool.setString( i++, getBranchCode());
 		cDbPool.setString( i++, getYearMonth());
 		cDbPool.setString( i++, getAccBookType());
 		cDbPool.setString( i++, getAccBookCode());
 		cDbPool.setString( i++, getOperatorCode());
 		cDbPool.setDateTime( i++, getOperateDate());
 		cDbPool.setString( i++, getComCode());
 		cDbPool.setString( i++, getMakeCom());
 		cDbPool.setString( i++, getBackFlag());
 		cDbPool.setString( i++, getFlag());
       cDbPool.executePreparedUpdate();
       cDbPool.closePreparedStatement();
    }
    
    /**
     * 插入一个AccNoDutyBackDetail至数据库
     * @exception Exception
     */
    public void insert() throws Exception
    {
        // The pool is opened before the try, so a failure while opening propagates without any
        // rollback or close.
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            // Begin, insert and commit form one unit; any exception rolls the transaction back,
            // closes the pool and rethrows the same exception to the caller.
            cDbPool.beginTransaction();
            insert(cDbPool);
            cDbPool.commitTransaction();
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw ex;
        } finally {
            // The finally block closes the pool once more after the explicit close on either path,
            // so the pool is closed however the try block exits.
            cDbPool.close();
        }
    }
    
    /**
     * 删除AccNoDutyBackDetail
     * @param cDbPool DbPool对象
     * @param strPolicyNo 保单号
     * @exception Exception
     */
    public void delete(DbPool cDbPool, String strPolicyNo ) throws Exception
    {
    	// Removes all rows whose PolicyNo matches, so a policy with several detail rows loses all
    	// of them in one call.
    	String strSQL=" Delete From AccNoDutyBackDetail Where PolicyNo = ? ";

        cDbPool.prepareStatement(strSQL);
        int i=1;
		cDbPool.setString( i++, strPolicyNo);
	    cDbPool.executePreparedUpdate();
	    cDbPool.closePreparedStatement();	    
    }
    
    /**
     * 删除AccNoDutyBackDetail
     * @param strPolicyNo 保单号
     * @exception Exception
     */
    public void delete(String strPolicyNo ) throws Exception
    {
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            // Same transaction pattern as insert(): a failed delete is rolled back before the
            // exception is rethrown.
            cDbPool.beginTransaction();
            delete( cDbPool, strPolicyNo );
            cDbPool.commitTransaction();
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw ex;
        } finally {
            cDbPool.close();
        }
    }
    
    /**
     * 更新一个AccNoDutyBackDetail
     * @param cDbPool DbPool对象
     * @exception Exception
     */
    public void update(DbPool cDbPool) throws Exception
    {
    	// Every column is rewritten from this object's getters, including PolicyNo. The WHERE
    	// clause uses the same getPolicyNo value, so this method cannot change a row's key, and
    	// every row of that policy receives identical values.
    	String strSQL=" Update AccNoDutyBackDetail"+
    	" Set  PolicyNo = ?, EndorseNo =?, ClassCode =?, RiskCode = ?, CertiType =?, DrawWay =?, StartDate =?, "+
		" StartHour =?, EndDate =?, EndHour =?, CurrencySource = ?, ExchRate = ?, CurrencyDest = ?, DailyPremium = ?, BackedSumDays =?, " + 
		" NoDutyDays = ?, CurrentDayCount =?, CenterCode = ?, BranchCode = ?, YearMonth =?, AccBookType =?, AccBookCode =?, "+ 
		" OperatorCode = ?, OperateDate =?, ComCode =?, MakeCom =?, BackFlag = ?, Flag = ? "+
		" Where PolicyNo = ?";
        cDbPool.prepareStatement( strSQL );
        int i=1;
 		// Binding order follows the SET list exactly: parameters 1 to 28 are the new column
 		// values.
 		cDbPool.setString( i++, getPolicyNo());
		cDbPool.setString( i++, getEndorseNo());
 		cDbPool.setString( i++, getClassCode());
 		cDbPool.setString( i++, getRiskCode());
 		cDbPool.setString( i++, getCertiType());
		cDbPool.setString( i++, getDrawWay());
 		cDbPool.setDateTime( i++, getStartDate());
 		cDbPool.setLong( i++, getStartHour());
 		cDbPool.setDateTime( i++, getEndDate());
 		cDbPool.setLong( i++, getEndHour());
 		cDbPool.setString( i++, getCurrencySource());
 		cDbPool.setDouble( i++, getExchRate());
 		cDbPool.setString( i++, getCurrencyDest());
		cDbPool.setDouble( i++, getDailyPremium());
		cDbPool.setDouble( i++, getBackedSumDays());
  		cDbPool.setDouble( i++, getNoDutyDays());
  		cDbPool.setDouble( i++, getCurrentDayCount());
 		cDbPool.setString( i++, getCenterCode());
 		cDbPool.setString( i++, getBranchCode());
 		cDbPool.setString( i++, getYearMonth());
 		cDbPool.setString( i++, getAccBookType());
 		cDbPool.setString( i++, getAccBookCode());
 		cDbPool.setString( i++, getOperatorCode());
 		cDbPool.setDateTime( i++, getOperateDate());
 		cDbPool.setString( i++, getComCode());
 		cDbPool.setString( i++, getMakeCom());
 		cDbPool.setString( i++, getBackFlag());
 		cDbPool.setString( i++, getFlag());
		// Parameter 29 is the WHERE key; it is bound after the 28 SET values, matching the
		// position of the last question mark in the SQL.
		cDbPool.setString( i++, getPolicyNo());
		
		cDbPool.executePreparedUpdate();
		cDbPool.closePreparedStatement();
    }
    
    /**
     * 更新一个AccNoDutyBackDetail
     * @exception Exception
     */
    public void update() throws Exception
    {
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            // Same transaction pattern as insert(): the update is committed only if it completes
            // without an exception.
            cDbPool.beginTransaction();
            update(cDbPool);
            cDbPool.commitTransaction();
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw ex;
        } finally {
            cDbPool.close();
        }
    }
    
    /**
     * 从数据库得到一个AccNoDutyBackDetail
     * @param cDbPool DbPool对象
     * @param strPolicyNo 保单号
     * @return int
     * @exception Exception
     */
    public int getInfo(DbPool cDbPool, String strPolicyNo) throws Exception
    {
         // Returns 0 when a row was found and copied into this object, and 100 when no row
         // matches; in the not-found case this object's fields keep whatever values they had
         // before.
         int intResult = 0;
         String strSQL = " Select * From AccNoDutyBackDetail Where PolicyNo = ? ";
         cDbPool.prepareStatement(strSQL);
         int i=1;
		 cDbPool.setString( i++, strPolicyNo);
         ResultSet rs = cDbPool.executePreparedQuery();
         // Only the first row is read. The query has no ORDER BY, so if a policy has several rows,
         // which one is loaded depends on the order the database returns them in.
         if (rs.next()) {
              this.setPolicyNo( rs.getString("policyNo"));
              this.setEndorseNo( rs.getString("endorseNo"));
              this.setClassCode( rs.getString("classCode"));
              this.setRiskCode( rs.getString("riskCode"));
              this.setCertiType( rs.getString("certiType"));
              this.setDrawWay( rs.getString("drawWay"));
   	          // Dates are read with getDate and turned into text by concatenation with an empty
   	          // string, so the setter receives the java.sql.Date text form yyyy-mm-dd.
   	          this.setStartDate( "" + rs.getDate("startDate"));
	          // Hours, rates and premiums are read as strings and passed to string setters, which
	          // leaves any conversion to the schema.
	          this.setStartHour( rs.getString("startHour"));
	          this.setEndDate( "" + rs.getDate("endDate"));
	          this.setEndHour( rs.getString("endHour"));
              this.setCurrencySource( rs.getString("currencySource"));
              this.setExchRate( rs.getString("exchRate"));
              this.setCurrencyDest( rs.getString("currencyDest"));
              this.setDailyPremium( rs.getString("dailyPremium"));
              // Day counts are read as int values and turned into text, so for example a stored 30
              // reaches the setter as "30".
              this.setBackedSumDays("" + rs.getInt("backedSumDays"));
              this.setNoDutyDays("" + rs.getInt("noDutyDays"));
              this.setCurrentDayCount("" + rs.getInt( "currentDayCount"));
              this.setCenterCode( rs.getString("centerCode"));
              this.setBranchCode( rs.getString("branchCode"));
              this.setYearMonth( rs.getString("yearMonth"));
              this.setAccBookType( rs.getString("accBookType"));
              this.setAccBookCode( rs.getString("accBookCode"));
              this.setOperatorCode( rs.getString("operatorCode"));
              this.setOperateDate( "" + rs.getDate("operateDate"));
              this.setComCode( rs.getString("comCode"));
              this.setMakeCom( rs.getString("makeCom"));
              this.setBackFlag( rs.getString("backFlag"));
              this.setFlag( rs.getString("flag"));
              intResult = 0;
         } else {
              intResult = 100;
         }
         // The result set and then the statement are closed before returning, so the caller's pool
         // is ready for its next statement.
         rs.close();
         cDbPool.closePreparedStatement();
         return intResult;
    }
    
    /**
     * 从数据库得到一个AccNoDutyBackDetail
     * @param strPolicyNo 保单号
     * @return int
     * @exception Exception
     */
    public int getInfo( String strPolicyNo) throws Exception{
         // Read-only, so no transaction is started. The pool is closed on success and on failure,
         // and the 0 or 100 result from the pooled overload is returned unchanged.
         int intResult = 0;
         DbPool cDbPool = new DbPool();
         String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
         cDbPool.open(strDataSource);
         try {
         	intResult = getInfo(cDbPool, strPolicyNo);
         	cDbPool.close();
         } 
         catch (Exception ex) {
          	cDbPool.close();
          	throw ex;
         }
         finally {
            cDbPool.close();
        }
        return intResult;
    }    
     
     public void open(String strWhere){}
     public void fetch(int limit){}
     public void close(){}
     
    /**
     * 取得符合条件的记录条数
     * @param cDbPool DbPool对象
     * @param strWhere 条件
     * @return int
     * @exception Exception
     */
    public int getCount(DbPool cDbPool, String strWhere) throws Exception
    {
        int intCount = 0;
        // strWhere is appended unchanged after WHERE, so the caller supplies the whole condition
        // text, for example "PolicyNo = 'P1'", including any quoting.
        String strSQL = " SELECT COUNT(*) FROM AccNoDutyBackDetail WHERE " + strWhere;
        ResultSet rs = cDbPool.query(strSQL);
        // COUNT(*) yields one row whose first column is the count; intCount stays 0 only if no row
        // comes back.
        if (rs.next()) {
           intCount = rs.getInt(1);
           rs.close();
        }
        return intCount;
    }
    
    /**
     * 取得符合条件的记录条数
     * @param strWhere 条件
     * @return int
     * @exception Exception
     */
    public int getCount(String strWhere) throws Exception
    {
        // Read-only wrapper: it opens a pool, delegates, and closes the pool on every exit without
        // starting a transaction.
        int intCount = 0;
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            intCount = getCount(cDbPool, strWhere);
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.close();
            throw ex;
        } finally {
            cDbPool.close();
        }
        return intCount;
    }
    
    /**
     * 根据条件取得记录集
     * @param strSql String
     * @return Vector
     * @exception Exception, SQLException, NamingException
     */
    public Vector findByConditions(String strSql) throws Exception, SQLException, NamingException{
        // Only SQLException and NamingException are caught explicitly; any other exception still
        // passes through finally, which closes the pool before it propagates.
        Vector vector = new Vector();
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            vector = findByConditions(cDbPool, strSql);
            cDbPool.close();
        } catch( SQLException sqlex ) {
            cDbPool.close();
            throw sqlex;
        } catch( NamingException nex ) {
            cDbPool.close();
            throw nex;
        } finally {
            cDbPool.close();
        }
        return vector;
    }
    
    /**
     * 根据条件取得记录集
     * @param cDbPool DbPool对象
     * @param strSql String
     * @return Vector
     * @exception SQLException, NamingException
     */
    public Vector findByConditions(DbPool cDbPool, String strSql) throws SQLException, NamingException
    {
        // strSql is a complete query and runs unchanged. Its result must include every column read
        // below by name, as a SELECT * over this table does, because getString throws SQLException
        // for an unknown column label.
        Vector vector=new Vector();
        AccNoDutyBackDetailSchema cAccNoDutyBackDetailSchema = null;
        ResultSet rs =cDbPool.query(strSql);
        while (rs.next()) {
       		// A new schema object is built for each row, so each Vector element is independent; an
       		// empty result gives an empty Vector rather than null.
       		cAccNoDutyBackDetailSchema  = new AccNoDutyBackDetailSchema();
    		cAccNoDutyBackDetailSchema.setPolicyNo( rs.getString("policyNo"));
    		cAccNoDutyBackDetailSchema.setEndorseNo( rs.getString("endorseNo"));
    		cAccNoDutyBackDetailSchema.setClassCode( rs.getString("classCode"));
    		cAccNoDutyBackDetailSchema.setRiskCode( rs.getString("riskCode"));
    		cAccNoDutyBackDetailSchema.setCertiType( rs.getString("certiType"));
    		cAccNoDutyBackDetailSchema.setDrawWay( rs.getString("drawWay"));
     		// Dates, hours and counts are converted the same way as in getInfo, so objects from
     		// either path hold the same text forms.
     		cAccNoDutyBackDetailSchema.setStartDate( "" + rs.getDate("startDate"));
   		    cAccNoDutyBackDetailSchema.setStartHour( rs.getString("startHour"));
   		    cAccNoDutyBackDetailSchema.setEndDate( "" + rs.getDate("endDate"));
   		    cAccNoDutyBackDetailSchema.setEndHour( rs.getString("endHour"));
    		cAccNoDutyBackDetailSchema.setCurrencySource( rs.getString("currencySource"));
    		cAccNoDutyBackDetailSchema.setExchRate( rs.getString("exchRate"));
    		cAccNoDutyBackDetailSchema.setCurrencyDest( rs.getString("currencyDest"));
    		cAccNoDutyBackDetailSchema.setDailyPremium( rs.getString("dailyPremium"));
    		cAccNoDutyBackDetailSchema.setBackedSumDays("" + rs.getInt("backedSumDays"));
    		cAccNoDutyBackDetailSchema.setNoDutyDays("" + rs.getInt("noDutyDays"));
    		cAccNoDutyBackDetailSchema.setCurrentDayCount("" + rs.getInt( "currentDayCount"));
    		cAccNoDutyBackDetailSchema.setCenterCode( rs.getString("centerCode"));
    		cAccNoDutyBackDetailSchema.setBranchCode( rs.getString("branchCode"));
    		cAccNoDutyBackDetailSchema.setYearMonth( rs.getString("yearMonth"));
    		cAccNoDutyBackDetailSchema.setAccBookType( rs.getString("accBookType"));
    		cAccNoDutyBackDetailSchema.setAccBookCode( rs.getString("accBookCode"));
    		cAccNoDutyBackDetailSchema.setOperatorCode( rs.getString("operatorCode"));
    		cAccNoDutyBackDetailSchema.setOperateDate( "" + rs.getDate("operateDate"));
    		cAccNoDutyBackDetailSchema.setComCode( rs.getString("comCode"));
    		cAccNoDutyBackDetailSchema.setMakeCom( rs.getString("makeCom"));
    		cAccNoDutyBackDetailSchema.setBackFlag( rs.getString("backFlag"));
    		cAccNoDutyBackDetailSchema.setFlag( rs.getString("flag"));
            vector.add(cAccNoDutyBackDetailSchema);
        }
        rs.close();
        return vector;
    }
    
    /**
     * 根据条件取得记录集
     * @param strSql String
     * @return Vector
     * @exception Exception, SQLException, NamingException
     */
    public Vector findSumNoDutyPremium(String strSql) throws Exception, SQLException, NamingException{
        // Same connection handling as findByConditions: the pool is opened here and closed on
        // every exit.
        Vector vector = new Vector();
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            vector = findSumNoDutyPremium(cDbPool, strSql);
            cDbPool.close();
        } catch( SQLException sqlex ) {
            cDbPool.close();
            throw sqlex;
        } catch( NamingException nex ) {
            cDbPool.close();
            throw nex;
        } finally {
            cDbPool.close();
        }
        return vector;
    }
    
    /**
     * 根据条件取得记录集
     * @param cDbPool DbPool对象
     * @param strSql String
     * @return Vector
     * @exception SQLException, NamingException
     */
    public Vector findSumNoDutyPremium(DbPool cDbPool, String strSql) throws SQLException, NamingException
    {
        // Reads only policyNo and dailyPremium from each row, so the query may be an aggregate as
        // long as it exposes columns with exactly those labels; all other fields of each returned
        // object stay unset.
        Vector vector=new Vector();
        AccNoDutyBackDetailSchema cAccNoDutyBackDetailSchema = null;
        ResultSet rs =cDbPool.query(strSql);
        while (rs.next()) {
       		cAccNoDutyBackDetailSchema  = new AccNoDutyBackDetailSchema();
    		cAccNoDutyBackDetailSchema.setPolicyNo( rs.getString("policyNo"));
    		cAccNoDutyBackDetailSchema.setDailyPremium( rs.getString("dailyPremium"));
            vector.add(cAccNoDutyBackDetailSchema);
        }
        rs.close();
        return vector;
    }
    
    /**
     * 更新BackFlag=1
     * @param cDbPool DbPool对象
     * @param strPolicyNo 保单号
     * @exception Exception
     */
    public void updateBackFlag(DbPool cDbPool, String strPolicyNo)throws Exception {
        // Sets BackFlag to the string '1' on every row of the policy and leaves all other columns
        // untouched; calling it again on the same policy changes nothing further.
        String strSQL = "Update AccNoDutyBackDetail Set BackFlag='1' Where PolicyNo = ? ";
        cDbPool.prepareStatement(strSQL);
        cDbPool.setString(1, strPolicyNo);
        cDbPool.executePreparedUpdate();
        cDbPool.closePreparedStatement();
    }
    
    /**
     * 更新BackFlag=1
     * @param strPolicyNo 保单号
     * @exception Exception
     */
    public void updateBackFlag(String strPolicyNo)throws Exception {
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            // Same transaction pattern as insert(): the flag change is committed only if the
            // update completes.
            cDbPool.beginTransaction();
            updateBackFlag(cDbPool, strPolicyNo);
            cDbPool.commitTransaction();
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw ex;
        } finally {
            cDbPool.close();
        }
    }

    /**
     * 根据条件取得分组信息
     * @param strSql Sql语句
     * @return Vector
     */
    public Vector findSumByConditions(String strSql) throws Exception, SQLException, NamingException{
        // Same connection handling as findByConditions, delegating to the pooled overload for the
        // row mapping.
        Vector vector = new Vector();
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);
        try {
            vector = findSumByConditions(cDbPool, strSql);
            cDbPool.close();
        } catch( SQLException sqlex ) {
            cDbPool.close();
            throw sqlex;
        } catch( NamingException nex ) {
            cDbPool.close();
            throw nex;
        } finally {
            cDbPool.close();
        }
        return vector;
    }
    
    /**
     * 根据条件取得分组信息
     * @param cDbPool DbPool对象
     * @param strSql Sql语句
     * @return Vector
     */
    public Vector findSumByConditions(DbPool cDbPool, String strSql) throws SQLException, NamingException
    {
        // Expects the query to return the columns classCode, riskCode, currencySource,
        // dailyPremium and comCode. DrawWay is set to "0" on every result instead of being read
        // from the query.
        Vector vector=new Vector();
        AccNoDutyBackDetailSchema cAccNoDutyBackDetailSchema = null;
        ResultSet rs =cDbPool.query(strSql);
        while (rs.next()) {
       		cAccNoDutyBackDetailSchema  = new AccNoDutyBackDetailSchema();
       		cAccNoDutyBackDetailSchema.setClassCode( rs.getString("classCode"));
       		cAccNoDutyBackDetailSchema.setRiskCode( rs.getString("riskCode"));
       		cAccNoDutyBackDetailSchema.setDrawWay("0");
       		cAccNoDutyBackDetailSchema.setCurrencySource( rs.getString("currencySource"));
       		cAccNoDutyBackDetailSchema.setDailyPremium( rs.getString("dailyPremium"));
       		cAccNoDutyBackDetailSchema.setComCode( rs.getString("comCode"));
            vector.add(cAccNoDutyBackDetailSchema);
        }
        rs.close();
        return vector;
    }
    
    /**
     * 根据条件删除数据
     * @param cDbPool DbPool对象
     * @param strSql Sql语句
     */
    public void deleteByConditions(DbPool cDbPool, String strSql) throws Exception
    {
        // The text is passed whole to the pool's delete method, unlike getCount, which builds its
        // statement around a condition.
        cDbPool.delete(strSql);
    }
    
    /**
     * 根据条件删除数据
     * @param strSql Sql语句
     */
    public void deleteByConditions(String strSql) throws Exception
    {
        DbPool cDbPool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        cDbPool.open(strDataSource);

        try {
            // Same transaction pattern as insert(): whatever the statement removes is rolled back
            // if it throws.
            cDbPool.beginTransaction();
            deleteByConditions(cDbPool,strSql);
            cDbPool.commitTransaction();
            cDbPool.close();
        } catch (Exception ex) {
            cDbPool.rollbackTransaction();
            cDbPool.close();
            throw ex;
		} finally {
			cDbPool.close();
		}
    }
	
	public static void main(String[] args){}

}
