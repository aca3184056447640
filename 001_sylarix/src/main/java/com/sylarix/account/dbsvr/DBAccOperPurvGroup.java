/*
 * Maps one AccOperPurvGroup row to and from the inherited schema fields, identified by a
 * seven-column key: CenterCode, OperatorCode, AdminCenterCode, AccBookType, AccBookCode,
 * PurviewGroupCode and PurviewFlag. Every value taken from a field or key argument passes through
 * esc before being quoted into SQL text. The where clause given to getCount and the query given to
 * findByConditions are run as they are. Each operation has a form that uses a caller's open DbPool
 * and a form that opens its own pool on DDCCDATASOURCE; writes are wrapped in begin/commit with
 * rollback on failure.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccOperPurvGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccOperPurvGroup extends AccOperPurvGroupSchema {

	public DBAccOperPurvGroup() {
	}

	/**
	 * Doubles each single quote so that a value such as a'b is written as 'a''b' and stays one SQL
	 * string literal. null is returned as null, which concatenation then writes as the quoted text
	 * null.
	 */
	private static String esc(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}

  	/**
  	 * Writes all nine fields as quoted, escaped text; the caller owns the transaction on dbpool
  	 * and must commit it.
  	 */
  	public void insert(DbPool dbpool)throws Exception{
          String strSQL =
            new StringBuffer(
            " Insert Into AccOperPurvGroup( "+
            " CenterCode, OperatorCode, AdminCenterCode, AccBookType, AccBookCode, PurviewGroupCode, PurviewFlag, EntitleBranch, EntitileUserCode) "+
            " values("+
"'"+esc(getCenterCode())+"'"+","+"'"+esc(getOperatorCode())+"'"+","+"'"+esc(getAdminCenterCode())+"'"+","+"'"+esc(getAccBookType())+"'"+","+"'"+esc(getAccBookCode())+"'"+","+"'"+esc(getPurviewGroupCode())+"'"+","+"'"+esc(getPurviewFlag())+"'"+","+"'"+esc(getEntitleBranch())+"'"+","+"'"+esc(getEntitileUserCode())+"'"+		  ")"
            ).toString();
          dbpool.insert(strSQL);
     }

     /**
      * Opens a pool on DDCCDATASOURCE and runs insert(dbpool) in its own transaction. It commits
      * on success, rolls back and rethrows on any exception, and the finally block closes the pool
      * on every path.
      */
     public void insert()throws Exception{
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try{
             dbpool.beginTransaction();
		insert(dbpool);
        dbpool.commitTransaction();
		dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction();
			dbpool.close();
             throw e;
         }finally{
             dbpool.close();
         }
     }

     /**
      * All seven key parts must match, so one wrong part deletes nothing; EntitleBranch and
      * EntitileUserCode play no part in the match.
      */
     public void delete(DbPool dbpool,String CenterCode ,String OperatorCode ,String AdminCenterCode ,String AccBookType ,String AccBookCode ,String PurviewGroupCode ,String PurviewFlag )throws Exception{
         String strSQL =
           new StringBuffer(
           " Delete From AccOperPurvGroup Where CenterCode = '" + esc(CenterCode) +
"'"+" And OperatorCode = "+"'"+esc(OperatorCode)+"'"+" And AdminCenterCode = "+"'"+esc(AdminCenterCode)+"'"+" And AccBookType = "+"'"+esc(AccBookType)+"'"+" And AccBookCode = "+"'"+esc(AccBookCode)+"'"+" And PurviewGroupCode = "+"'"+esc(PurviewGroupCode)+"'"+" And PurviewFlag = "+"'"+esc(PurviewFlag)+"'"
           ).toString();
         dbpool.delete(strSQL);
     }

     /**
      * Uses the same transactional wrapper as insert(), around delete(dbpool, ...) with the seven
      * key parts in the same order.
      */
     public void delete(String CenterCode ,String OperatorCode ,String AdminCenterCode ,String AccBookType ,String AccBookCode ,String PurviewGroupCode ,String PurviewFlag )throws Exception{
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try{
             dbpool.beginTransaction();
		delete(dbpool,CenterCode ,OperatorCode ,AdminCenterCode ,AccBookType ,AccBookCode ,PurviewGroupCode ,PurviewFlag );
        dbpool.commitTransaction();
		dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction();
			dbpool.close();
             throw e;
         }finally{
             dbpool.close();
         }
     }

     /**
      * The WHERE clause uses the current key fields, and SET writes those same key values back. In
      * effect only EntitleBranch and EntitileUserCode can change through this method.
      */
     public void update(DbPool dbpool)throws Exception{
       	  String strSQL =
            new StringBuffer(
            " Update AccOperPurvGroup Set "+
            " CenterCode = '" + esc(getCenterCode()) +
"'"+","+" OperatorCode = "+"'"+esc(getOperatorCode())+"'"+","+" AdminCenterCode = "+"'"+esc(getAdminCenterCode())+"'"+","+" AccBookType = "+"'"+esc(getAccBookType())+"'"+","+" AccBookCode = "+"'"+esc(getAccBookCode())+"'"+","+" PurviewGroupCode = "+"'"+esc(getPurviewGroupCode())+"'"+","+" PurviewFlag = "+"'"+esc(getPurviewFlag())+"'"+","+" EntitleBranch = "+"'"+esc(getEntitleBranch())+"'"+","+" EntitileUserCode = "+"'"+esc(getEntitileUserCode())+"'"+" Where CenterCode = "+"'"+esc(getCenterCode())+"'"+" And OperatorCode = "+"'"+esc(getOperatorCode())+"'"+" And AdminCenterCode = "+"'"+esc(getAdminCenterCode())+"'"+" And AccBookType = "+"'"+esc(getAccBookType())+"'"+" And AccBookCode = "+"'"+esc(getAccBookCode())+"'"+" And PurviewGroupCode = "+"'"+esc(getPurviewGroupCode())+"'"+" And PurviewFlag = "+"'"+esc(getPurviewFlag())+"'"
            ).toString();
          dbpool.update(strSQL);
     }

     /**
      * Uses the same transactional wrapper as insert(), around update(dbpool).
      */
     public void update()throws Exception{
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try{
             dbpool.beginTransaction();
			 update(dbpool);
        	 dbpool.commitTransaction();
			 dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction();
			dbpool.close();
            throw e;
        }finally{
             dbpool.close();
        }
     }

     //获取一条数据
     public int getInfo(DbPool dbpool,String CenterCode ,String OperatorCode ,String AdminCenterCode ,String AccBookType ,String AccBookCode ,String PurviewGroupCode ,String PurviewFlag )throws Exception{
		 // Returns 0 and copies the row into this object when the seven-part key matches, or 100
		 // when nothing does, leaving the fields as they were.
		 int intResult = 0; //成功查询
		 String strSQL =
			new StringBuffer(
			" Select * From AccOperPurvGroup Where CenterCode = '" + esc(CenterCode) +
"'"+" And OperatorCode = "+"'"+esc(OperatorCode)+"'"+" And AdminCenterCode = "+"'"+esc(AdminCenterCode)+"'"+" And AccBookType = "+"'"+esc(AccBookType)+"'"+" And AccBookCode = "+"'"+esc(AccBookCode)+"'"+" And PurviewGroupCode = "+"'"+esc(PurviewGroupCode)+"'"+" And PurviewFlag = "+"'"+esc(PurviewFlag)+"'"
			).toString();
		 ResultSet resultSet = dbpool.query(strSQL);
		 if(resultSet.next()){
		 	setCenterCode(resultSet.getString("centerCode"));
		 	setOperatorCode(resultSet.getString("operatorCode"));
		 	setAdminCenterCode(resultSet.getString("adminCenterCode"));
		 	setAccBookType(resultSet.getString("accBookType"));
		 	setAccBookCode(resultSet.getString("accBookCode"));
		 	setPurviewGroupCode(resultSet.getString("purviewGroupCode"));
		 	setPurviewFlag(resultSet.getString("purviewFlag"));
		 	setEntitleBranch(resultSet.getString("entitleBranch"));
		 	setEntitileUserCode(resultSet.getString("entitileUserCode"));
		 	intResult = 0;  //查询到数据
         }else{
		 	intResult = 100;  //查询未到到数据
         }
		 // Only the first matching row is read; any further rows are ignored.
		 resultSet.close();
		 return intResult;
     }

     /**
      * Read-only wrapper: opens its own pool but starts no transaction, and passes on getInfo's
      * 0/100 result.
      */
     public int getInfo(String CenterCode ,String OperatorCode ,String AdminCenterCode ,String AccBookType ,String AccBookCode ,String PurviewGroupCode ,String PurviewFlag )throws Exception{
         int intResult = 0;
         DbPool dbpool = new DbPool();
         String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
         dbpool.open(strDataSource);
         try{
			 intResult = getInfo(dbpool,CenterCode ,OperatorCode ,AdminCenterCode ,AccBookType ,AccBookCode ,PurviewGroupCode ,PurviewFlag );
             dbpool.close();
		 }catch(Exception e){
             dbpool.close();
             throw e;
         }finally{
             dbpool.close();
         }
         return intResult;
     }


     public void open(String strSQL){
     }

     public void fetch(int i){
     }


     public void close(){
     }

     /**
      * strWhere is appended after WHERE unchanged and esc is not applied, so the caller must quote
      * and escape values itself. For example, "OperatorCode = 'u1'" counts that operator's rows.
      * Returns 0 if the query yields no row.
      */
     public int getCount(DbPool dbpool,String strWhere)throws Exception{
         String strSQL =
           new StringBuffer(" SELECT COUNT(*) FROM " +
                        "AccOperPurvGroup WHERE "
		   ).append(strWhere).toString();
         int intCount = 0;
         ResultSet resultSet = dbpool.query(strSQL);
         if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
         }
         return intCount;
     }

     public int getCount(String strWhere)throws Exception{
         int intCount = 0;
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try{
             intCount = getCount(dbpool,strWhere);
             dbpool.close();
             } catch (Exception e) {
               dbpool.close();
               throw e;
             }finally{
                dbpool.close();
			 }
         return intCount;
     }

    /**
     * Runs a complete caller-built query with no transaction, so any quoting of values inside
     * strSQL is the caller's job. The finally block closes the pool whether the call returns or
     * throws.
     */
    public Vector findByConditions(String strSQL)throws Exception,SQLException,NamingException{
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
            vector = findByConditions(dbpool,strSQL);
            dbpool.close();
        } catch (SQLException se) {
		dbpool.close();
        throw se;

	    }catch (NamingException ne) {
		     dbpool.close();
	   		 throw ne;

		}finally{
        		dbpool.close();
        }


        return vector;
    }

    /**
     * Each row must carry the nine columns read below. A new schema object is built per row, so
     * the Vector keeps query order and is empty when no row matches.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)throws SQLException,NamingException{
	    Vector vector = new Vector();
        AccOperPurvGroupSchema accOperPurvGroupSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
		while(resultSet.next()) {
			accOperPurvGroupSchema = new AccOperPurvGroupSchema();
			accOperPurvGroupSchema.setCenterCode(resultSet.getString("centerCode"));
			accOperPurvGroupSchema.setOperatorCode(resultSet.getString("operatorCode"));
			accOperPurvGroupSchema.setAdminCenterCode(resultSet.getString("adminCenterCode"));
			accOperPurvGroupSchema.setAccBookType(resultSet.getString("accBookType"));
			accOperPurvGroupSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accOperPurvGroupSchema.setPurviewGroupCode(resultSet.getString("purviewGroupCode"));
			accOperPurvGroupSchema.setPurviewFlag(resultSet.getString("purviewFlag"));
			accOperPurvGroupSchema.setEntitleBranch(resultSet.getString("entitleBranch"));
			accOperPurvGroupSchema.setEntitileUserCode(resultSet.getString("entitileUserCode"));

            vector.add(accOperPurvGroupSchema);
        }
        resultSet.close();
        return vector;
    }


    public static void main(String [] args){
    }

}
