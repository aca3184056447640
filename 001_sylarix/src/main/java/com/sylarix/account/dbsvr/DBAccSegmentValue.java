/*
 * Stores and fetches rows of the AccSegmentValue table by building SQL strings from the fields
 * inherited from AccSegmentValueSchema. A row is identified by five columns: AccBookType,
 * CenterCode, ItemCode, SegmentCol and ValueCode. Delete, update and getInfo all use these five as
 * their condition. Each operation has a form that takes a DbPool and runs one statement, and a
 * wrapper that opens a pool on DDCCDATASOURCE, delegates and closes it. The insert, delete, update
 * and one-argument getValueName wrappers also begin a transaction, commit on success and roll back
 * before rethrowing.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSegmentValueSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccSegmentValue extends AccSegmentValueSchema 
{
	public DBAccSegmentValue()
	{ 	}

	/**
	 * Doubles single quotes, so O'Brien is written as O''Brien. A null value is returned as null,
	 * and StringBuffer.append then writes it as the text null inside the quotes. The pattern "'"
	 * has no special regex meaning, so replaceAll acts here as a literal replacement.
	 */
	private static String quoteValue(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}

    /**
     * Seven columns and seven values, in matching order; only ValueName passes through quoteValue,
     * and the other fields are appended as they are.
     */
    public void insert(DbPool dbpool) throws Exception{
    	String strSQL = new StringBuffer(" Insert Into AccSegmentValue( ")
    	.append("AccBookType, ")
    	.append("CenterCode, ")
    	.append("ItemCode, ")
    	.append("SegmentCol, ")
    	.append("ValueCode, ")
    	.append("ValueName, ")
    	.append("Flag) ")
    	.append("values(")
    	.append("'").append(getAccBookType()).append("'")
    	.append(",").append("'").append(getCenterCode()).append("'")
    	.append(",").append("'").append(getItemCode()).append("'")
    	.append(",").append("'").append(getSegmentCol()).append("'")
    	.append(",").append("'").append(getValueCode()).append("'")
    	.append(",").append("'").append(quoteValue(getValueName())).append("'")
    	.append(",").append("'").append(getFlag()).append("'")
    	.append(")").toString();
    	dbpool.insert(strSQL);
    }

    /**
     * Opens its own pool and commits on its own; use insert(DbPool) to run inside a transaction
     * the caller already holds.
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
    		dbpool.rollbackTransaction();
    		dbpool.close();
    		throw ex;   			
    	}finally{
    		dbpool.close();
    	}
    }

    /**
     * Deletes the rows whose five key columns all equal the arguments; each argument is placed
     * inside quotes as given.
     */
    public void delete(DbPool dbpool, String accBookType, 
    				   String centerCode, 
    				   String itemCode, 
    				   String segmentCol, 
    				   String valueCode ) throws Exception{
    	String strSQL = new StringBuffer(" Delete From AccSegmentValue Where ")
    	.append(" AccBookType = ").append("'").append(accBookType).append("'")
    	.append(" And ").append("CenterCode = ").append("'").append(centerCode).append("'")
    	.append(" And ").append("ItemCode = ").append("'").append(itemCode).append("'")
    	.append(" And ").append("SegmentCol = ").append("'").append(segmentCol).append("'")
    	.append(" And ").append("ValueCode = ").append("'").append(valueCode).append("'")
    	.toString();
    	dbpool.delete(strSQL);
    }

    /**
     * The rollback runs before close so the connection is still available to undo the delete, and
     * the exception is then rethrown.
     */
    public void delete(String accBookType, String centerCode, String itemCode, 
    				   String segmentCol, String valueCode ) throws Exception{
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		dbpool.beginTransaction();
    		delete(dbpool, accBookType, centerCode, itemCode, segmentCol, valueCode);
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
     * Wraps a read in a begun-and-committed transaction; the rollback branch runs only when the
     * lookup throws.
     */
    public String getValueName(String strwherepart) throws Exception{
    	String valueName="";
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); 
    	try{
    		dbpool.beginTransaction();
    		valueName=	getValueName(dbpool,strwherepart) ;
    		dbpool.commitTransaction();
    		dbpool.close();
    	} catch(Exception ex) {
    		dbpool.rollbackTransaction();
    		dbpool.close();
    		throw ex;   			
    	}finally{
    		dbpool.close();
    	}
    	return valueName;
    }

    /**
     * strWherePart follows WHERE as given and must be a complete, non-empty condition. Returns
     * ValueName from the first row found, "" when no row matches, and null when that column is
     * NULL in the first row. The catch rethrows unchanged, so callers see the same exceptions as
     * without it.
     */
    public String getValueName(DbPool dbpool,String strWherePart) throws Exception{
    	try{
    		String valueName="";
    		String strSQL=new StringBuffer("SELECT ValueName From AccSegmentValue Where ")
    		.append(strWherePart).toString();
    		ResultSet resultSet = dbpool.query(strSQL);
    		if(resultSet.next()){
    			valueName=resultSet.getString(1);
    			resultSet.close();
    		}
    		return valueName;
    	}catch(Exception e){
    		throw e;
    	}
    }	

    /**
     * Sets all seven columns from the fields and selects rows by the same five key values, so the
     * key columns are written back unchanged and only ValueName and Flag can differ.
     * getValueName() here is the schema's no-argument getter, not the database-reading overloads
     * of this class.
     */
    public void update(DbPool dbpool) throws Exception{
    	String strSQL = new StringBuffer(" Update AccSegmentValue Set ")
    	.append(" AccBookType = ").append("'").append(getAccBookType()).append("'")
    	.append(",").append(" CenterCode = ").append("'").append(getCenterCode()).append("'")
    	.append(",").append(" ItemCode = ").append("'").append(getItemCode()).append("'")
    	.append(",").append(" SegmentCol = ").append("'").append(getSegmentCol()).append("'")
    	.append(",").append(" ValueCode = ").append("'").append(getValueCode()).append("'")
    	.append(",").append(" ValueName = ").append("'").append(getValueName()).append("'")
    	.append(",").append(" Flag = ").append("'").append(getFlag()).append("'")
    	.append(" Where AccBookType = ").append("'").append(getAccBookType()).append("'")
    	.append(" And ").append(" CenterCode = ").append("'").append(getCenterCode()).append("'")
    	.append(" And ").append(" ItemCode = ").append("'").append(getItemCode()).append("'")
    	.append(" And ").append(" SegmentCol = ").append("'").append(getSegmentCol()).append("'")
    	.append(" And ").append(" ValueCode = ").append("'").append(getValueCode()).append("'")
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
     * Loads the first row matching all five key values into this object's fields and returns 0, or
     * returns 100 with the fields untouched when no row matches.
     */
    public int getInfo(DbPool dbpool, String accBookType, 
    				   					String centerCode, 
    				   					String itemCode, 
    				   					String segmentCol, 
    				   					String valueCode) throws Exception{
    	int intResult = 0; 
    	String strSQL = new StringBuffer(" Select * From AccSegmentValue Where ")
    	.append(" AccBookType = ").append("'").append(accBookType).append("'")
    	.append(" And ").append("CenterCode = ").append("'").append(centerCode).append("'")
    	.append(" And ").append("ItemCode = ").append("'").append(itemCode).append("'")
    	.append(" And ").append("SegmentCol = ").append("'").append(segmentCol).append("'")
    	.append(" And ").append("ValueCode = ").append("'").append(valueCode).append("'")
    	.toString();
    	ResultSet resultSet = dbpool.query(strSQL);
    	if (resultSet.next()) 
    	{ 
    		setAccBookType(resultSet.getString("accBookType"));
    		setCenterCode(resultSet.getString("centerCode"));
    		// The label ItemCode differs in case from the others, which has no effect because JDBC
    		// matches column labels case-insensitively.
    		setItemCode(resultSet.getString("ItemCode"));
    		setSegmentCol(resultSet.getString("segmentCol"));
    		setValueCode(resultSet.getString("valueCode"));
    		setValueName(resultSet.getString("valueName"));
    		setFlag(resultSet.getString("flag"));
    		intResult = 0; 
    	} else intResult = 100;
        resultSet.close();
        return intResult;
    }

    /**
     * No transaction is begun for this read; the 0 or 100 status from getInfo(DbPool, ...) is
     * returned as is.
     */
    public int getInfo(String accBookType, String centerCode, 
    				   String itemCode, String segmentCol, String valueCode ) throws Exception{
    	int intResult = 0; 
    	DbPool dbpool = new DbPool();
    	String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
    	dbpool.open(strDataSource); 
    	try{
    		intResult = getInfo(dbpool, accBookType, centerCode, itemCode, segmentCol, valueCode );
    		dbpool.close();
    	}catch(Exception ex){
    		dbpool.close();
    		throw ex;
    	}finally{
    		dbpool.close();
    	}
    	return intResult;
    }
	public void  open(String strSQL){}
	public void fetch(int index){}
	public void close( ){}
		/**
		 * strWhere is appended after WHERE exactly as given and must be a non-empty condition.
		 * Returns 0 when the query yields no row.
		 */
		public int getCount(DbPool dbpool, String strWhere) throws Exception{
		int intCount=0;
		String strSQL = new StringBuffer("")
		.append(" SELECT COUNT(*) FROM AccSegmentValue WHERE ").append(strWhere)
		.toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if(resultSet.next()){
 			intCount = resultSet.getInt(1);
		resultSet.close();
		} 
		return  intCount;
	}
	public int getCount(String strWhere) throws Exception{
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
	 * Other exception types have no handler here, but finally still closes the pool before they
	 * propagate.
	 */
	public Vector findByConditions(String strSQL)throws Exception,SQLException,NamingException{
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
	 * strSQL must be a full SELECT that returns the seven named columns. Each row becomes a new
	 * AccSegmentValueSchema, appended in result order, and an empty result yields an empty Vector.
	 * Both catch blocks rethrow the exception unchanged.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException,Exception{
		   Vector vector = new Vector();
		   AccSegmentValueSchema accSegmentValueSchema = null ;
		   try{
		   ResultSet resultSet = dbpool.query(strSQL);
		   while(resultSet.next()) {
		   		accSegmentValueSchema=new AccSegmentValueSchema();
		   		accSegmentValueSchema.setAccBookType(resultSet.getString("accBookType"));
		   		accSegmentValueSchema.setCenterCode(resultSet.getString("centerCode"));
		   		accSegmentValueSchema.setItemCode(resultSet.getString("ItemCode"));
		   		accSegmentValueSchema.setSegmentCol(resultSet.getString("segmentCol"));
		   		accSegmentValueSchema.setValueCode(resultSet.getString("valueCode"));
		   		accSegmentValueSchema.setValueName(resultSet.getString("valueName"));
		   		accSegmentValueSchema.setFlag(resultSet.getString("flag"));
		   		vector.add(accSegmentValueSchema);
		   }
		   resultSet.close();
		   return vector;
		   	}catch(SQLException se){
		   		throw se;
		   	}catch(Exception e){
		   		throw e;
		   	}
	}    
    public static void main(String[] args) {
    }
}
