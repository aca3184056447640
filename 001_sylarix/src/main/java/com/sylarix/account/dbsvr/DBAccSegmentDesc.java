/*
 * Stores and reads rows of the AccSegmentDesc table, building SQL text from the fields inherited
 * from AccSegmentDescSchema. Each operation comes in two forms. One takes a caller-supplied DbPool
 * and runs a single statement. The other opens its own pool on the DDCCDATASOURCE data source,
 * calls the first form and closes the pool. The insert, delete and update wrappers also begin a
 * transaction, commit on success, and roll back before rethrowing on failure; the read wrappers
 * start none. Rows are matched by AccBookType alone in delete, update and getInfo.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSegmentDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited schema fields hold one row: insert and update read them through the getters, and
 * getInfo fills them through the setters.
 */
public class DBAccSegmentDesc extends AccSegmentDescSchema 
{
	public DBAccSegmentDesc()
	{ 	}
	/**
	 * Doubles each single quote so the value stays inside its quoted SQL literal, for example
	 * O'Neil becomes O''Neil. Because String.valueOf is used, a null field comes out as the
	 * four-letter text null, so it is written as the string 'null' rather than SQL NULL.
	 */
	private static String escape(String value) {
		return String.valueOf(value).replace("'", "''");
	}
    public void insert(DbPool dbpool) throws Exception{
    	// The column list and the values list must stay in the same order, eleven entries each;
    	// every value is sent as a quoted, escaped string literal.
    	String strSQL = new StringBuffer(" Insert Into AccSegmentDesc( ")
    	.append("AccBookType, ")
    	.append("AccBookCode, ")
    	.append("CenterCode, ")
    	.append("ItemCode, ")
    	.append("SegmentCol, ")
    	.append("ValueCode, ")
    	.append("ValueName, ")
    	.append("ColCode, ")
    	.append("ColValue, ")
    	.append("ValidStatus, ")
    	.append("Flag) ")
    	.append("values(")
    	.append("'").append(escape(getAccBookType())).append("'")
    	.append(",").append("'").append(escape(getAccBookCode())).append("'")
    	.append(",").append("'").append(escape(getCenterCode())).append("'")
    	.append(",").append("'").append(escape(getItemCode())).append("'")
    	.append(",").append("'").append(escape(getSegmentCol())).append("'")
    	.append(",").append("'").append(escape(getValueCode())).append("'")
    	.append(",").append("'").append(escape(getValueName())).append("'")
    	.append(",").append("'").append(escape(getColCode())).append("'")
    	.append(",").append("'").append(escape(getColValue())).append("'")
    	.append(",").append("'").append(escape(getValidStatus())).append("'")
    	.append(",").append("'").append(escape(getFlag())).append("'")
    	.append(")").toString();
    	dbpool.insert(strSQL);
    }

    /**
     * Opens a fresh pool, so this insert commits on its own; call insert(DbPool) instead to take
     * part in a caller's open transaction.
     */
    public void insert() throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		dbpool.beginTransaction();
    		insert(dbpool);
    		dbpool.commitTransaction();
    		dbpool.close();
    	} catch(Exception ex) {
    		// The rollback comes before close so the connection still exists to undo the
    		// statement; the original exception is then rethrown unchanged.
    		dbpool.rollbackTransaction();
    		dbpool.close();
    		throw ex;   			
    	}finally{
    		dbpool.close();
    	}
    }

    /**
     * Removes every row whose AccBookType equals the argument, which is placed between the quotes
     * as given.
     */
    public void delete(DbPool dbpool, String accBookType ) throws Exception{
    	String strSQL = new StringBuffer(" Delete From AccSegmentDesc Where ")
    	.append(" AccBookType = ").append("'").append(accBookType).append("'").toString();
    	dbpool.delete(strSQL);
    }

    public void delete(String accBookType ) throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		dbpool.beginTransaction();
    		delete(dbpool, accBookType );
    		dbpool.commitTransaction();
    		dbpool.close();
    	} catch(Exception ex) {
    		dbpool.rollbackTransaction();
    		dbpool.close();
    		throw ex;   			
    	}finally{
    		dbpool.close();
    	}
    }

    /**
     * Rewrites all eleven columns from the current fields in every row whose AccBookType equals
     * getAccBookType(). Because the same value is used in SET and WHERE, the AccBookType column
     * itself keeps its value.
     */
    public void update(DbPool dbpool) throws Exception{
    	String strSQL = new StringBuffer(" Update AccSegmentDesc Set ")
    	.append(" AccBookType = ").append("'").append(escape(getAccBookType())).append("'")
    	.append(",").append(" AccBookCode = ").append("'").append(escape(getAccBookCode())).append("'")
    	.append(",").append(" CenterCode = ").append("'").append(escape(getCenterCode())).append("'")
    	.append(",").append(" ItemCode = ").append("'").append(escape(getItemCode())).append("'")
    	.append(",").append(" SegmentCol = ").append("'").append(escape(getSegmentCol())).append("'")
    	.append(",").append(" ValueCode = ").append("'").append(escape(getValueCode())).append("'")
    	.append(",").append(" ValueName = ").append("'").append(escape(getValueName())).append("'")
    	.append(",").append(" ColCode = ").append("'").append(escape(getColCode())).append("'")
    	.append(",").append(" ColValue = ").append("'").append(escape(getColValue())).append("'")
    	.append(",").append(" ValidStatus = ").append("'").append(escape(getValidStatus())).append("'")
    	.append(",").append(" Flag = ").append("'").append(escape(getFlag())).append("'")
    	.append(" Where AccBookType = ").append("'").append(escape(getAccBookType())).append("'")
    	.toString();
    	dbpool.update(strSQL);
    }

    public void update() throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		dbpool.beginTransaction();
    		update(dbpool);
    		dbpool.commitTransaction();
    		dbpool.close();
    	} catch(Exception ex) {
    		dbpool.rollbackTransaction();
    		dbpool.close();
    		throw ex;   			
    	}finally{
    		dbpool.close();
    	}
    }

    /**
     * Copies the first matching row into this object's fields and returns 0, or returns 100 and
     * leaves the fields untouched when no row matches; further rows are ignored. JDBC matches
     * column labels without regard to case, so the lower-camel names find the columns.
     */
    public int getInfo(DbPool dbpool, String accBookType ) throws Exception{
    	int intResult = 0; 
    	String strSQL = new StringBuffer(" Select * From AccSegmentDesc Where ")
    	.append(" AccBookType = ").append("'").append(accBookType).append("'").toString();
    	ResultSet resultSet = dbpool.query(strSQL);
    	if (resultSet.next()) 
    	{ 
    		setAccBookType(resultSet.getString("accBookType"));
    		setAccBookCode(resultSet.getString("accBookCode"));
    		setCenterCode(resultSet.getString("centerCode"));
    		setItemCode(resultSet.getString("itemCode"));
    		setSegmentCol(resultSet.getString("segmentCol"));
    		setValueCode(resultSet.getString("valueCode"));
    		setValueName(resultSet.getString("valueName"));
    		setColCode(resultSet.getString("colCode"));
    		setColValue(resultSet.getString("colValue"));
    		setValidStatus(resultSet.getString("validStatus"));
    		setFlag(resultSet.getString("flag"));
    		intResult = 0; 
    	} else intResult = 100;
        resultSet.close();
        return intResult;
    }

    /**
     * Read only, so no transaction is begun; the 0 or 100 status from getInfo(DbPool, String) is
     * passed through.
     */
    public int getInfo(String accBookType ) throws Exception{
    	int intResult = 0; 
    	DbPool dbpool = new DbPool();
    	String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    	dbpool.open(strDataSource); 
    	try{
    		intResult = getInfo(dbpool, accBookType );
    		dbpool.close();
    	}catch(Exception ex){
    		dbpool.close();
    		throw ex;
    	}finally{
    		dbpool.close();
    	}
    	return intResult;
    }
	public void  open(String strSQL){
		
	}
	public void fetch(int index){}

	public void close( ){}
		/**
		 * strWhere is appended after WHERE exactly as given, so the caller must supply a complete,
		 * non-empty condition such as AccBookType = '01'. The count stays 0 if the query returns
		 * no row.
		 */
		public int getCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount=0;
		String strSQL = new StringBuffer("")
		.append(" SELECT COUNT(*) FROM AccSegmentDesc WHERE ").append(strWhere)
		.toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if(resultSet.next()){
 			intCount = resultSet.getInt(1);
		resultSet.close();
		} 
		return  intCount;
	}
	public int getCount(String strWhere) throws Exception
	{
		int intCount=0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
		try{
			intCount=getCount(dbpool, strWhere );
			dbpool.close();
		}catch(Exception ex){
			dbpool.close();
			throw ex;
		}finally{
			dbpool.close();
		}
		return intCount;
	}
	/**
	 * Only SQLException and NamingException have handlers here. Any other exception still passes
	 * through finally, which closes the pool before the exception propagates.
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException{
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		vector = findByConditions(dbpool, strSQL);
    		dbpool.close();	
		}catch(SQLException sqle){
			dbpool.close();
			throw sqle;
		}catch(NamingException namee){
			dbpool.close();
			throw namee;
		}finally{
			dbpool.close();
		}
		return vector;
	}
	/**
	 * strSQL must be a full SELECT that returns the eleven columns under these names. Each row
	 * becomes a new AccSegmentDescSchema, added in result order, and an empty result gives an
	 * empty Vector. Unlike getInfo, this leaves the object's own fields unchanged.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)throws SQLException,NamingException{
    	Vector vector = new Vector();
		AccSegmentDescSchema accSegmentDescSchema = null;
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {
			accSegmentDescSchema=new AccSegmentDescSchema();
			accSegmentDescSchema.setAccBookType(resultSet.getString("accBookType"));
			accSegmentDescSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accSegmentDescSchema.setCenterCode(resultSet.getString("centerCode"));
			accSegmentDescSchema.setItemCode(resultSet.getString("itemCode"));
			accSegmentDescSchema.setSegmentCol(resultSet.getString("segmentCol"));
			accSegmentDescSchema.setValueCode(resultSet.getString("valueCode"));
			accSegmentDescSchema.setValueName(resultSet.getString("valueName"));
			accSegmentDescSchema.setColCode(resultSet.getString("colCode"));
			accSegmentDescSchema.setColValue(resultSet.getString("colValue"));
			accSegmentDescSchema.setValidStatus(resultSet.getString("validStatus"));
			accSegmentDescSchema.setFlag(resultSet.getString("flag"));
			vector.add(accSegmentDescSchema);
		 }
		 resultSet.close();
		 return vector;
    }
    public static void main(String[] args) {
    }
}
