/*
 * Maps one PrpJpayPatchRec row, keyed by PayGroupNo, CertiNo and SerialNo, onto the inherited
 * schema fields and reads or writes it with SQL text built by hand. Each operation comes in two
 * forms. One takes an open DbPool and only builds and runs its statement. The other opens its own
 * pool on the data source named by the DDCCDATASOURCE setting, calls the first form and closes the
 * pool. insert and update read the current field values and getInfo writes into them, while
 * getCount and findByConditions return a count or new schema objects without touching this
 * object's state.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayPatchRecSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBPrpJpayPatchRec </p>
 * <p>Description: Schema数据库操作类文件 </p>
 */
public class DBPrpJpayPatchRec extends PrpJpayPatchRecSchema 
{
        //@Constructor
        public DBPrpJpayPatchRec() 
        {
                super();
        }
        
        private static String escapeSqlQuote(String value)
        {
                // Doubles each single quote so a value like AB'C becomes AB''C and stays inside
                // the surrounding quotes; null is passed through, and StringBuffer then appends it
                // as the four letters null, giving 'null' in the SQL.
                return value == null ? null : value.replaceAll("'", "''");
        }
        
        
        //insert into PrpJpayPatchRec(Schema)VALUES(PrpJpayPatchRecSchema)
        public void insert(DbPool pool) throws Exception 
        {
                // Every column, including SerialNo, is written as a quoted string literal, with
                // the values taken from the current fields in the same order as the column list.
                String sql = new StringBuffer()
                .append(" Insert Into PrpJpayPatchRec(")
                .append(" PayGroupNo")
                .append(", CertiNo")
                .append(", SerialNo").append(") ")
                .append("values(")
                .append("'").append(escapeSqlQuote(getPayGroupNo())).append("'")
                .append(",")
                .append("'").append(escapeSqlQuote(getCertiNo())).append("'")
                .append(",")
                .append("'").append(escapeSqlQuote(getSerialNo())).append("'")
                .append(")").toString();
                // The statement runs through the caller's pool, so it joins whatever transaction
                // the caller has begun and is committed only by the caller.
                pool.insert(sql);
        }
        
        //insert into PrpJpayPatchRec(schema)VALUES(PrpJpayPatchRecSchema)
        public void insert() throws Exception 
        {
                // Opens a fresh pool on the data source named by the DDCCDATASOURCE property, so
                // this insert runs in its own transaction, apart from any caller's.
                DbPool pool = new DbPool();
                pool.open(SysConfig.getProperty("DDCCDATASOURCE"));
                try{
             	// The begin, insert, commit order makes the statement atomic; if any step throws,
             	// the catch rolls back before rethrowing so nothing partial is committed.
             	pool.beginTransaction();
             	insert(pool);
                pool.commitTransaction();
             	pool.close();
     	}catch(Exception e){
     		pool.rollbackTransaction();
                pool.close();
                throw e;
     	}
   	finally {
     		// finally closes the pool whether the insert succeeds or throws.
     		pool.close();
     	}
   }
        
        
        //Delete from PrpJpayPatchRec where prikey=prikey
        public void delete(DbPool pool, String payGroupNo, String certiNo, String serialNo) throws Exception
        {
                // The three arguments, not the current fields, form the key, and all three must
                // match for a row to be removed; a null argument turns into the text 'null' rather
                // than an IS NULL test.
                String sql = new StringBuffer()
                .append(" Delete From PrpJpayPatchRec Where")
                .append(" PayGroupNo").append(" = ").append("'").append(escapeSqlQuote(payGroupNo)).append("'")
                .append(" And CertiNo").append(" = ").append("'").append(escapeSqlQuote(certiNo)).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(escapeSqlQuote(serialNo)).append("'").toString();
                pool.delete(sql);
        }
        
        //Delete from PrpJpayPatchRec where prikey = prikey
        public void delete(String payGroupNo, String certiNo, String serialNo)
        throws Exception 
        {
                // Same open, begin, delete, commit sequence as insert(), with rollback and rethrow
                // on failure.
                DbPool pool = new DbPool();
                pool.open(SysConfig.getProperty("DDCCDATASOURCE"));
                try 
                {
                        pool.beginTransaction();
                        delete(pool,payGroupNo,certiNo,serialNo);
                        pool.commitTransaction();
                        pool.close();
                } catch (Exception e) 
                {
                        pool.rollbackTransaction();
                        pool.close();
                        throw e;
                } finally 
                {
                        pool.close();
                }
        }
        
        
        //Update PrpJpayPatchRec Set (Schema) Where (PrIKey)
        public void update(DbPool pool) throws Exception 
        {
                // Both the SET values and the WHERE key come from the same three getters, so the
                // row is located by the key values this object currently holds.
                String sql = new StringBuffer()
                .append(" Update PrpJpayPatchRec Set")
                .append(" PayGroupNo").append(" = ").append("'").append(escapeSqlQuote(getPayGroupNo())).append("'")
                .append(",").append(" CertiNo").append(" = ").append("'").append(escapeSqlQuote(getCertiNo())).append("'")
                .append(",").append(" SerialNo").append(" = ").append("'").append(escapeSqlQuote(getSerialNo())).append("'")
                .append(" Where PayGroupNo").append(" = ").append("'").append(escapeSqlQuote(getPayGroupNo())).append("'")
                .append(" And CertiNo").append(" = ").append("'").append(escapeSqlQuote(getCertiNo())).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(escapeSqlQuote(getSerialNo())).append("'").toString();
                pool.update(sql);
        }
        
        //update PrpJpayPatchRec set(schema) Where (PrIKey)
        public void update() throws Exception 
        {
                // Wraps update(pool) in its own transaction on a DDCCDATASOURCE pool, rolling back
                // and rethrowing if it fails.
                DbPool pool = new DbPool();
                pool.open(SysConfig.getProperty("DDCCDATASOURCE"));
                try 
                {
                        pool.beginTransaction();
                        update(pool);
                        pool.commitTransaction();
                        pool.close();
                } catch (Exception e) 
                {
                        pool.rollbackTransaction();
                        pool.close();
                        throw e;
                } finally 
                {
                        pool.close();
                }
        }
        
        
         //select * from PrpJpayPatchRec where prikey = prikey
        public int getInfo(DbPool pool, String payGroupNo, String certiNo, String serialNo) throws Exception 
        {
                // Returns a status code: 0 when a matching row is found and copied into this
                // object's fields, 100 when none is found, in which case the fields keep their
                // prior values.
                int result = 0;
                String sql = new StringBuffer()
                .append(" Select * From PrpJpayPatchRec Where")
                .append(" PayGroupNo").append(" = ").append("'").append(escapeSqlQuote(payGroupNo)).append("'")
                .append(" And CertiNo").append(" = ").append("'").append(escapeSqlQuote(certiNo)).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(escapeSqlQuote(serialNo)).append("'").toString();
                ResultSet rs = pool.query(sql);
                if (rs.next()) 
                {
                        setPayGroupNo(rs.getString("payGroupNo"));
                        setCertiNo(rs.getString("certiNo"));
                        // SerialNo is read as an int and turned back into text, so a stored value
                        // of 7 becomes "7", and a SQL NULL becomes "0" because getInt returns 0
                        // for NULL.
                        setSerialNo(String.valueOf(rs.getInt("serialNo")));
                        result = 0;
                } 
                else 
                {
                        result = 100;
                }
                rs.close();
                return result;
        }
        
        //select* from PrpJpayPatchRec where prikey = prikey
        public int getInfo(String payGroupNo, String certiNo, String serialNo)  throws Exception
        {
                int result = 0;
                // No transaction is begun because the lookup only reads; the pool is closed on
                // every path and the status code from getInfo(pool, ...) is returned unchanged.
                DbPool pool = new DbPool();
                String cfgOptions = SysConfig.getProperty("DDCCDATASOURCE");
                pool.open(cfgOptions);
                try 
                {
                        result = getInfo(pool,payGroupNo,certiNo, serialNo);
                        pool.close();
                } catch (Exception e) 
                {
                        pool.close();
                        throw e;
                } finally 
                {
                        pool.close();
                }
                return result;
        }
        
        
        public void open(String SQLString) 
        {
        }

        public void fetch(int fetchCount) 
        {
        }

        public void close() 
        {
        }
        
        //select count(*) from prpjpaypatchrec where condition
        public int getCount(DbPool pool, String conditions) throws Exception 
        {
                int count = 0;
                // conditions is appended verbatim after WHERE and must be a complete predicate;
                // for example "CertiNo = 'A1'" gives SELECT COUNT(*) FROM PrpJpayPatchRec WHERE
                // CertiNo = 'A1', and "1=1" counts every row. It is not escaped, so callers quote
                // any values themselves.
                String sql = new StringBuffer()
                .append(" SELECT COUNT(*) FROM PrpJpayPatchRec WHERE ")
                .append(conditions).toString();
                ResultSet rs = pool.query(sql);
                // COUNT(*) yields one row, whose first column becomes the result; if no row comes
                // back the method returns 0.
                if (rs.next()) 
                {
                        count = rs.getInt(1);
                	rs.close();
                }
                return count;
        }
        
        
        //select count(*) from prpjpaypatchrec where condition
        public int getCount(String conditions) throws Exception 
        {
                int count = 0;
                DbPool pool = new DbPool();
                pool.open(SysConfig.getProperty("DDCCDATASOURCE"));
                try 
                {
                        count = getCount(pool, conditions);
                        pool.close();
                }  catch (Exception e) 
                {
                        pool.close();
                        throw e;
                } finally 
                {
                        pool.close();
                }
                return count;
        }
        
        //"select * from prpjpaypatchrec where condition" bycondition
        public Vector findByConditions(String conditions) throws Exception, SQLException, NamingException {
                Vector schemas = new Vector();
                DbPool pool = new DbPool();
                // Only SQLException and NamingException get a catch of their own; any other
                // exception still reaches the caller, and finally closes the pool in every case.
                pool.open(SysConfig.getProperty("DDCCDATASOURCE"));
                try 
                {
                schemas = findByConditions(pool, conditions);
                pool.close();
                } catch (SQLException e) 
                {
                        pool.close();
                        throw e;
                } catch (NamingException e) 
                {
                        pool.close();
                        throw e;
                }  finally {
                        pool.close();
                }
                return schemas;
        }
        
         //"select * from prpjpaypatchrec where condition" bycondition
        public Vector findByConditions(DbPool pool, String conditions) throws SQLException, NamingException {
                Vector schemas = new Vector();
                PrpJpayPatchRecSchema schema = null;
                // conditions is passed to pool.query as the whole statement, so callers supply a
                // full SELECT whose result has payGroupNo, certiNo and serialNo columns.
                ResultSet rs = pool.query(conditions);
                
                while (rs.next()) 
                {
                        // Each row becomes a new schema object, leaving this object's fields
                        // untouched; with no rows the returned Vector is empty.
                        schema = new PrpJpayPatchRecSchema();
                        schema.setPayGroupNo(rs.getString("payGroupNo"));
                        schema.setCertiNo(rs.getString("certiNo"));
                        schema.setSerialNo(String.valueOf(rs.getInt("serialNo")));
                        schemas.add(schema);
                }
                rs.close();
                return schemas;
        }
        
        
        //@Main
        public static void main(String[] args) 
        {
        }
}
