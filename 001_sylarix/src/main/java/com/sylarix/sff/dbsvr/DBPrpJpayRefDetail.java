/*
 * Maps one PrpJpayRefDetail row, keyed by PayRefNo and SerialNo, onto the thirteen inherited
 * schema fields and reads or writes it with SQL text built by hand. Each operation has a form that
 * takes an open DbPool and only builds and runs its statement. A second form opens a pool on the
 * data source named by the DDCCDATASOURCE setting from SysConst, delegates to the first, and
 * closes the pool. insert and update read the current field values and getInfo writes into them,
 * while getCount and findByConditions return a count or new schema objects without touching this
 * object.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*
 * <p>ClassName: DBPrpJpayRefDetail </p>
 * <p>Description: Schema数据库操作类文件 </p>
 */
public class DBPrpJpayRefDetail extends PrpJpayRefDetailSchema 
{
        //@Constructor
        public DBPrpJpayRefDetail() 
        {
                super();
        }
        
        /**
         * Turns any object into text with String.valueOf and doubles every single quote as a
         * literal replacement, so AB'C becomes AB''C; null returns null, which StringBuffer then
         * appends as 'null'.
         */
        private static String quote(Object value)
        {
                if (value == null) return null;
                return String.valueOf(value).replace("'", "''");
        }
        
        
        //insert into PrpJpayRefDetail(Schema)VALUES(PrpJpayRefDetailSchema)
        public void insert(DbPool pool) throws Exception 
        {
                // All thirteen values, including PayRefFee and PayRefDate, are written as quoted
                // string literals in the same order as the column list, so the column list and the
                // value list must be changed together when a field is added.
                String sql = new StringBuffer()
                .append(" Insert Into PrpJpayRefDetail(")
                .append(" PayRefNo")
                .append(", SerialNo")
                .append(", PayWay")
                .append(", CheckType")
                .append(", CheckNo")
                .append(", BankCode")
                .append(", BankName")
                .append(", AccountNo")
                .append(", AccountName")
                .append(", Currency2")
                .append(", PayRefFee")
                .append(", PayRefDate")
                .append(", Flag").append(") ")
                .append("values(")
                .append("'").append(quote(getPayRefNo())).append("'")
                .append(",")
                .append("'").append(quote(getSerialNo())).append("'")
                .append(",")
                .append("'").append(quote(getPayWay())).append("'")
                .append(",")
                .append("'").append(quote(getCheckType())).append("'")
                .append(",")
                .append("'").append(quote(getCheckNo())).append("'")
                .append(",")
                .append("'").append(quote(getBankCode())).append("'")
                .append(",")
                .append("'").append(quote(getBankName())).append("'")
                .append(",")
                .append("'").append(quote(getAccountNo())).append("'")
                .append(",")
                .append("'").append(quote(getAccountName())).append("'")
                .append(",")
                .append("'").append(quote(getCurrency2())).append("'")
                .append(",")
                .append("'").append(quote(getPayRefFee())).append("'")
                .append(",")
                .append("'").append(quote(getPayRefDate())).append("'")
                .append(",")
                .append("'").append(quote(getFlag())).append("'")
                .append(")").toString();
                // Runs through the caller's pool, joining any transaction the caller has open.
                pool.insert(sql);
        }
        
        //insert into PrpJpayRefDetail(schema)VALUES(PrpJpayRefDetailSchema)
        public void insert() throws Exception 
        {
                // Opens its own pool and transaction: begin, insert, commit, with rollback and
                // rethrow if any step throws, and the pool closed in finally.
                DbPool pool = new DbPool();
                pool.open(SysConst.getProperty("DDCCDATASOURCE"));
                try{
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
     		pool.close();
     	}
   }
        
        
        //Delete from PrpJpayRefDetail where prikey=prikey
        public void delete(DbPool pool, String payRefNo, String serialNo) throws Exception
        {
                // The row is chosen by the two arguments, not the current fields, and both must
                // match; a null argument becomes the text 'null' rather than an IS NULL test.
                String sql = new StringBuffer()
                .append(" Delete From PrpJpayRefDetail Where")
                .append(" PayRefNo").append(" = ").append("'").append(quote(payRefNo)).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(quote(serialNo)).append("'").toString();
                pool.delete(sql);
        }
        
        //Delete from PrpJpayRefDetail where prikey = prikey
        public void delete(String payRefNo, String serialNo)	throws Exception 
        {
                // Same transaction wrapper as insert(), around the two-key delete.
                DbPool pool = new DbPool();
                pool.open(SysConst.getProperty("DDCCDATASOURCE"));
                try 
                {
                        pool.beginTransaction();
                        delete(pool,payRefNo,serialNo);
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
        
        
        //Update PrpJpayRefDetail Set (Schema) Where (PrIKey)
        public void update(DbPool pool) throws Exception 
        {
                // Every column is rewritten from the current fields, and the WHERE key uses the
                // same getPayRefNo and getSerialNo values, so the row is found by the key already
                // held in this object.
                String sql = new StringBuffer()
                .append(" Update PrpJpayRefDetail Set")
                .append(" PayRefNo").append(" = ").append("'").append(quote(getPayRefNo())).append("'")
                .append(",").append(" SerialNo").append(" = ").append("'").append(quote(getSerialNo())).append("'")
                .append(",").append(" PayWay").append(" = ").append("'").append(quote(getPayWay())).append("'")
                .append(",").append(" CheckType").append(" = ").append("'").append(quote(getCheckType())).append("'")
                .append(",").append(" CheckNo").append(" = ").append("'").append(quote(getCheckNo())).append("'")
                .append(",").append(" BankCode").append(" = ").append("'").append(quote(getBankCode())).append("'")
                .append(",").append(" BankName").append(" = ").append("'").append(quote(getBankName())).append("'")
                .append(",").append(" AccountNo").append(" = ").append("'").append(quote(getAccountNo())).append("'")
                .append(",").append(" AccountName").append(" = ").append("'").append(quote(getAccountName())).append("'")
                .append(",").append(" Currency2").append(" = ").append("'").append(quote(getCurrency2())).append("'")
                .append(",").append(" PayRefFee").append(" = ").append("'").append(quote(getPayRefFee())).append("'")
                .append(",").append(" PayRefDate").append(" = ").append("'").append(quote(getPayRefDate())).append("'")
                .append(",").append(" Flag").append(" = ").append("'").append(quote(getFlag())).append("'")
                .append(" Where PayRefNo").append(" = ").append("'").append(quote(getPayRefNo())).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(quote(getSerialNo())).append("'").toString();
                pool.update(sql);
        }
        
        //update PrpJpayRefDetail set(schema) Where (PrIKey)
        public void update() throws Exception 
        {
                // Runs update(pool) in its own transaction on a fresh pool, rolling back and
                // rethrowing on failure.
                DbPool pool = new DbPool();
                pool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
        
        
         //select * from PrpJpayRefDetail where prikey = prikey
        public int getInfo(DbPool pool, String payRefNo, String serialNo) throws Exception {
                // Returns 0 after copying the first matching row into this object's fields, or 100
                // when no row matches, in which case the fields keep their prior values.
                int result = 0;
                String sql = new StringBuffer()
                .append(" Select * From PrpJpayRefDetail Where")
                .append(" PayRefNo").append(" = ").append("'").append(quote(payRefNo)).append("'")
                .append(" And SerialNo").append(" = ").append("'").append(quote(serialNo)).append("'").toString();
                ResultSet rs = pool.query(sql);
                if (rs.next()) 
                {
                        setPayRefNo(rs.getString("payRefNo"));
                        // SerialNo is read with getString here, so its stored text comes back as
                        // is.
                        setSerialNo(rs.getString("serialNo"));
                        setPayWay(rs.getString("payWay"));
                        setCheckType(rs.getString("checkType"));
                        setCheckNo(rs.getString("checkNo"));
                        setBankCode(rs.getString("bankCode"));
                        setBankName(rs.getString("bankName"));
                        setAccountNo(rs.getString("accountNo"));
                        setAccountName(rs.getString("accountName"));
                        setCurrency2(rs.getString("currency2"));
                        // PayRefFee is read with getString, so the fee arrives in whatever text
                        // form the driver produces for that column.
                        setPayRefFee(rs.getString("payRefFee"));
                        // String.valueOf of the java.sql.Date prints only the yyyy-mm-dd form; a
                        // SQL NULL gives the string null, which a later insert or update would
                        // write back as 'null'.
                        setPayRefDate(String.valueOf(rs.getDate("payRefDate")));
                        setFlag(rs.getString("flag"));
                        result = 0;
                } 
                else 
                {
                        result = 100;
                }
                rs.close();
                return result;
        }
        
        //select* from PrpJpayRefDetail where prikey = prikey
        public int getInfo(String payRefNo, String serialNo)  throws Exception
        {
                int result = 0;
                // The lookup only reads, so no transaction is begun; the pool is closed on every
                // path and the status code is passed through.
                DbPool pool = new DbPool();
                String cfgOptions = SysConst.getProperty("DDCCDATASOURCE");
                pool.open(cfgOptions);
                try 
                {
                        result = getInfo(pool,payRefNo,serialNo);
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
        
        //select count(*) from PrpJpayRefDetail where condition
        public int getCount(DbPool pool, String conditions) throws Exception 
        {
                int count = 0;
                // conditions follows WHERE verbatim and must be a full predicate, e.g. "PayRefNo =
                // 'R1'" yields SELECT COUNT(*) FROM PrpJpayRefDetail WHERE PayRefNo = 'R1'; it is
                // not escaped, so quotes inside values are the caller's job.
                String sql = new StringBuffer()
                .append(" SELECT COUNT(*) FROM PrpJpayRefDetail WHERE ")
                .append(conditions).toString();
                ResultSet rs = pool.query(sql);
                // The single COUNT(*) row supplies the result; if no row is returned, 0 comes
                // back.
                if (rs.next()) 
                {
                        count = rs.getInt(1);
                	rs.close();
                }
                return count;
        }
        
        
        //select count(*) from PrpJpayRefDetail where condition
        public int getCount(String conditions) throws Exception {
                int count = 0;
                // Counting needs no transaction; the pool is opened from the DDCCDATASOURCE
                // setting and closed on every path.
                DbPool pool = new DbPool();
                pool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
        
        //"select * from PrpJpayRefDetail where condition" bycondition
        public Vector findByConditions(String conditions) 
        	throws Exception, SQLException, NamingException 
        {
                Vector schemas = new Vector();
                DbPool pool = new DbPool();
                // SQLException and NamingException are caught and rethrown after closing; any
                // other exception still reaches the caller, and finally closes the pool
                // regardless.
                pool.open(SysConst.getProperty("DDCCDATASOURCE"));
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
        
         //"select * from PrpJpayRefDetail where condition" bycondition
        public Vector findByConditions(DbPool pool, String conditions) 
        	throws SQLException, NamingException 
        {
                Vector schemas = new Vector();
                PrpJpayRefDetailSchema schema = null;
                // The string is run as the complete query, so it must be a whole SELECT returning
                // all thirteen columns read below; a missing column makes the getter throw
                // SQLException.
                ResultSet rs = pool.query(conditions);
                
                while (rs.next()) 
                {
                        // A new schema object per row keeps results separate from this object's
                        // fields; no rows yields an empty Vector.
                        schema = new PrpJpayRefDetailSchema();
                        schema.setPayRefNo(rs.getString("payRefNo"));
                        schema.setSerialNo(rs.getString("serialNo"));
                        schema.setPayWay(rs.getString("payWay"));
                        schema.setCheckType(rs.getString("checkType"));
                        schema.setCheckNo(rs.getString("checkNo"));
                        schema.setBankCode(rs.getString("bankCode"));
                        schema.setBankName(rs.getString("bankName"));
                        schema.setAccountNo(rs.getString("accountNo"));
                        schema.setAccountName(rs.getString("accountName"));
                        schema.setCurrency2(rs.getString("currency2"));
                        schema.setPayRefFee(rs.getString("payRefFee"));
                        // The date is formatted the same way as in getInfo, so NULL becomes the
                        // text null.
                        schema.setPayRefDate(String.valueOf(rs.getDate("payRefDate")));
                        schema.setFlag(rs.getString("flag"));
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
