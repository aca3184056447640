/*
 * Maps one AccPurchaseBackDeal row to and from the inherited schema fields by building SQL text
 * and running it through a DbPool. Each operation comes in two forms. One takes an open DbPool, so
 * several calls can share a connection and a transaction. The other opens its own pool on the
 * DDCCDATASOURCE data source and closes it when done; for writes it also wraps the call in
 * begin/commit and rolls back on failure. Writes read the current field values through the
 * getters. getInfo copies a found row back into this object, while findByConditions builds a new
 * schema object for each row and returns them in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPurchaseBackDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccPurchaseBackDeal extends AccPurchaseBackDealSchema {

	public DBAccPurchaseBackDeal() {
	}

  	/**
  	 * DealNo comes from the database sequence AccPurchaseBackDealID.NextVal, not from getDealNo(),
  	 * so the key held in this object is not used and is not set to the generated number. Every
  	 * other field is wrapped in single quotes as text. A null field becomes the quoted text null,
  	 * because Java string concatenation prints null that way.
  	 */
  	public void insert(DbPool dbpool)throws Exception{
          String strSQL =
            new StringBuffer(
            " Insert Into AccPurchaseBackDeal( "+
            " DealNo, DealType, CenterCode, AccBookType, AccBookCode, PurchaseType, Term, BackRate, FirstDate, EndDate, DealMarket, FirstMoney, EndMoney, DiffMoney, Interest, InterestFlag, DealTime, ComCode, Currency, PayWay, AccountCode, Remark, VoucherFlag, VoucherNum, YearMonth, Flag) "+
            " values( AccPurchaseBackDealID.NextVal "+","+"'"+getDealType()+"'"+","+"'"+getCenterCode()+"'"+","+"'"+getAccBookType()+"'"+","+"'"+getAccBookCode()+"'"+","+"'"+getPurchaseType()+"'"+","+"'"+getTerm()+"'"+","+"'"+getBackRate()+"'"+","+"'"+getFirstDate()+"'"+","+"'"+getEndDate()+"'"+","+"'"+getDealMarket()+"'"+","+"'"+getFirstMoney()+"'"+","+"'"+getEndMoney()+"'"+","+"'"+getDiffMoney()+"'"+","+"'"+getInterest()+"'"+","+"'"+getInterestFlag()+"'"+","+"'"+getDealTime()+"'"+","+"'"+getComCode()+"'"+","+"'"+getCurrency()+"'"+","+"'"+getPayWay()+"'"+","+"'"+getAccountCode()+"'"+","+"'"+getRemark()+"'"+","+"'"+getVoucherFlag()+"'"+","+"'"+getVoucherNum()+"'"+","+"'"+getYearMonth()+"'"+","+"'"+getFlag()+"'"+		  ")"
            ).toString();
          // Runs inside whatever transaction the caller has begun on dbpool; this method neither
          // commits nor closes.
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
      * Removes the row whose DealNo equals the given value; the value is placed between quotes
      * unchanged, so it must be the exact key text.
      */
     public void delete(DbPool dbpool,String DealNo )throws Exception{
         String strSQL =
           new StringBuffer(
           " Delete From AccPurchaseBackDeal Where DealNo = '" + DealNo +
"'"
           ).toString();
         dbpool.delete(strSQL);
     }

     /**
      * Uses the same open, begin, commit, rollback-and-rethrow, close sequence as insert(), around
      * delete(dbpool, DealNo).
      */
     public void delete(String DealNo )throws Exception{
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try{
             dbpool.beginTransaction();
		delete(dbpool,DealNo );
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
      * Rewrites every column of the row matched by getDealNo(). DealNo is also set to that same
      * value, so the key cannot be changed through this method. If no row has that DealNo, the
      * UPDATE matches nothing.
      */
     public void update(DbPool dbpool)throws Exception{
       	  String strSQL =
            new StringBuffer(
            " Update AccPurchaseBackDeal Set "+
            " DealNo = '" + getDealNo() +
"'"+","+" DealType = "+"'"+getDealType()+"'"+","+" CenterCode = "+"'"+getCenterCode()+"'"+","+" AccBookType = "+"'"+getAccBookType()+"'"+","+" AccBookCode = "+"'"+getAccBookCode()+"'"+","+" PurchaseType = "+"'"+getPurchaseType()+"'"+","+" Term = "+"'"+getTerm()+"'"+","+" BackRate = "+"'"+getBackRate()+"'"+","+" FirstDate = "+"'"+getFirstDate()+"'"+","+" EndDate = "+"'"+getEndDate()+"'"+","+" DealMarket = "+"'"+getDealMarket()+"'"+","+" FirstMoney = "+"'"+getFirstMoney()+"'"+","+" EndMoney = "+"'"+getEndMoney()+"'"+","+" DiffMoney = "+"'"+getDiffMoney()+"'"+","+" Interest = "+"'"+getInterest()+"'"+","+" InterestFlag = "+"'"+getInterestFlag()+"'"+","+" DealTime = "+"'"+getDealTime()+"'"+","+" ComCode = "+"'"+getComCode()+"'"+","+" Currency = "+"'"+getCurrency()+"'"+","+" PayWay = "+"'"+getPayWay()+"'"+","+" AccountCode = "+"'"+getAccountCode()+"'"+","+" Remark = "+"'"+getRemark()+"'"+","+" VoucherFlag = "+"'"+getVoucherFlag()+"'"+","+" VoucherNum = "+"'"+getVoucherNum()+"'"+","+" YearMonth = "+"'"+getYearMonth()+"'"+","+" Flag = "+"'"+getFlag()+"'"+" Where DealNo = "+"'"+getDealNo()+"'"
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
     public int getInfo(DbPool dbpool,String DealNo )throws Exception{
		 // Returns 0 when a row with this DealNo was found and copied into this object, and 100
		 // when none was found; in the not-found case the fields keep their previous values.
		 int intResult = 0; //成功查询
		 String strSQL =
			new StringBuffer(
			" Select * From AccPurchaseBackDeal Where DealNo = '" + DealNo +
"'"
			).toString();
		 ResultSet resultSet = dbpool.query(strSQL);
		 if(resultSet.next()){
		 	setDealNo(resultSet.getString("dealNo"));
		 	setDealType(resultSet.getString("dealType"));
		 	setCenterCode(resultSet.getString("centerCode"));
		 	setAccBookType(resultSet.getString("accBookType"));
		 	setAccBookCode(resultSet.getString("accBookCode"));
		 	setPurchaseType(resultSet.getString("purchaseType"));
		 	// Numeric columns are read with typed getters and turned into text: a term of 12
		 	// becomes "12" and a backRate of 3.5 becomes "3.5". A SQL NULL in either comes back as
		 	// 0 or 0.0, because getInt and getDouble return zero for NULL.
		 	setTerm(new StringBuffer().append(resultSet.getInt("term")).toString());
		 	setBackRate(new StringBuffer().append(resultSet.getDouble("backRate")).toString());
		 	// getDate returns null for a NULL column, and StringBuffer.append then writes the text
		 	// null, so the field holds "null" rather than a Java null. A non-null date becomes
		 	// yyyy-mm-dd through java.sql.Date.toString.
		 	setFirstDate(new StringBuffer().append(resultSet.getDate("firstDate")).toString());
		 	setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());
		 	setDealMarket(resultSet.getString("dealMarket"));
		 	setFirstMoney(new StringBuffer().append(resultSet.getDouble("firstMoney")).toString());
		 	// endMoney, diffMoney and interest go through getString, unlike firstMoney, so their
		 	// text is whatever the driver renders for the column, and NULL becomes "null" via
		 	// append.
		 	setEndMoney(new StringBuffer().append(resultSet.getString("endMoney")).toString());
		 	setDiffMoney(new StringBuffer().append(resultSet.getString("diffMoney")).toString());
		 	setInterest(new StringBuffer().append(resultSet.getString("interest")).toString());
		 	setInterestFlag(resultSet.getString("interestFlag"));
		 	setDealTime(new StringBuffer().append(resultSet.getDate("dealTime")).toString());
		 	setComCode(resultSet.getString("comCode"));
		 	setCurrency(resultSet.getString("currency"));
		 	setPayWay(resultSet.getString("payWay"));
		 	setAccountCode(resultSet.getString("accountCode"));
		 	setRemark(resultSet.getString("remark"));
		 	setVoucherFlag(resultSet.getString("voucherFlag"));
		 	setVoucherNum(resultSet.getString("voucherNum"));
		 	setYearMonth(resultSet.getString("yearMonth"));
		 	setFlag(resultSet.getString("flag"));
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
     public int getInfo(String DealNo )throws Exception{
         int intResult = 0;
         DbPool dbpool = new DbPool();
         String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
         dbpool.open(strDataSource);
         try{
			 intResult = getInfo(dbpool,DealNo );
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
      * strWhere is appended after WHERE exactly as given, so it must be a non-empty SQL condition
      * with any values already quoted. For example, "Flag = '1'" gives SELECT COUNT(*) FROM
      * AccPurchaseBackDeal WHERE Flag = '1'. Returns 0 if the query yields no row.
      */
     public int getCount(DbPool dbpool,String strWhere)throws Exception{
         String strSQL =
           new StringBuffer(" SELECT COUNT(*) FROM " +
                        "AccPurchaseBackDeal WHERE "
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
     * strSQL is a complete query run as given, with no transaction. Any exception other than
     * SQLException or NamingException still reaches the caller after the finally block closes the
     * pool.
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
     * Each result row must expose the columns named below, or getString throws. A fresh schema
     * object is built per row, so the Vector holds separate records in query order and is empty
     * when nothing matches.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)throws SQLException,NamingException{
	    Vector vector = new Vector();
        AccPurchaseBackDealSchema accPurchaseBackDealSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
		while(resultSet.next()) {
			accPurchaseBackDealSchema = new AccPurchaseBackDealSchema();
			accPurchaseBackDealSchema.setDealNo(resultSet.getString("dealNo"));
			accPurchaseBackDealSchema.setDealType(resultSet.getString("dealType"));
			accPurchaseBackDealSchema.setCenterCode(resultSet.getString("centerCode"));
			accPurchaseBackDealSchema.setAccBookType(resultSet.getString("accBookType"));
			accPurchaseBackDealSchema.setAccBookCode(resultSet.getString("accBookCode"));
			accPurchaseBackDealSchema.setPurchaseType(resultSet.getString("purchaseType"));
			// Unlike getInfo, term, backRate and firstMoney are copied as strings straight from
			// the driver. NULL therefore stays a Java null, and number formatting follows the
			// driver rather than int/double toString.
			accPurchaseBackDealSchema.setTerm(resultSet.getString("term"));
			accPurchaseBackDealSchema.setBackRate(resultSet.getString("backRate"));
			accPurchaseBackDealSchema.setFirstDate(new StringBuffer().append(resultSet.getDate("firstDate")).toString());
			accPurchaseBackDealSchema.setEndDate(new StringBuffer().append(resultSet.getDate("endDate")).toString());
			accPurchaseBackDealSchema.setDealMarket(resultSet.getString("dealMarket"));
			accPurchaseBackDealSchema.setFirstMoney(resultSet.getString("firstMoney"));
			accPurchaseBackDealSchema.setEndMoney(resultSet.getString("endMoney"));
			accPurchaseBackDealSchema.setDiffMoney(resultSet.getString("diffMoney"));
			accPurchaseBackDealSchema.setInterest(resultSet.getString("interest"));
			accPurchaseBackDealSchema.setInterestFlag(resultSet.getString("interestFlag"));
			accPurchaseBackDealSchema.setDealTime(new StringBuffer().append(resultSet.getDate("dealTime")).toString());
			accPurchaseBackDealSchema.setComCode(resultSet.getString("comCode"));
			accPurchaseBackDealSchema.setCurrency(resultSet.getString("currency"));
			accPurchaseBackDealSchema.setPayWay(resultSet.getString("payWay"));
			accPurchaseBackDealSchema.setAccountCode(resultSet.getString("accountCode"));
			accPurchaseBackDealSchema.setRemark(resultSet.getString("remark"));
			accPurchaseBackDealSchema.setVoucherFlag(resultSet.getString("voucherFlag"));
			accPurchaseBackDealSchema.setVoucherNum(resultSet.getString("voucherNum"));
			accPurchaseBackDealSchema.setYearMonth(resultSet.getString("yearMonth"));
			accPurchaseBackDealSchema.setFlag(resultSet.getString("flag"));

            vector.add(accPurchaseBackDealSchema);
        }
        resultSet.close();
        return vector;
    }


    public static void main(String [] args){
    }

}
