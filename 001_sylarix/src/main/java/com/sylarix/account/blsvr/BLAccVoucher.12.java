package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccDetailBalTemp;
import com.sylarix.account.schema.AccDetailBalTempSchema;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

public class BLAccVoucher {

	/**
	 * Doubles single quotes so the value can sit inside a quoted SQL literal. Null is passed
	 * through unchanged.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	// Accumulates each detail balance into the session's temp table, once for every level of its direction index
	public void virtualCount(String strSessionId,BLAccDetailBalance blAccDetailBalance,
    		String strOccAmountFlag) throws UserException, Exception {
  	     try{
  	   
	  	     for(int k1=0; k1 < blAccDetailBalance.getSize(); k1++){ 
	
	  	         AccDetailBalanceSchema accDetailBalanceSchemaSum1 = new AccDetailBalanceSchema(); 
	             // The schema created on the line above is replaced by the stored element straight
	             // away.
	             accDetailBalanceSchemaSum1 = blAccDetailBalance.getArr(k1);
	             
	             // getDirectionIdx() and the other getters used here are trimmed directly, so a
	             // null value throws a NullPointerException.
	             String strSegment = accDetailBalanceSchemaSum1.getDirectionIdx().trim();
	             String[] arrSegmentSum = Str.split(strSegment,"/");
	             int intLevel = arrSegmentSum.length;
	             
	             for(int k2=0; k2 < intLevel; k2++){
	
	            	 // Levels are walked from deepest to shallowest, and strSegment is cut down in
	            	 // place. Each pass therefore trims the string left by the previous pass, so
	            	 // reversing the loop order would break the prefixes.
	            	 int intPos = intLevel - k2 - 1;
	                 // The top level is stored under the fixed index "00" rather than an empty
	                 // prefix.
	                 if( intPos == 0 ){
	                     strSegment = "00";
	                 } else{
	                     // The prefix is kept up to and including the slash at this level. The
	                     // DirectionIdx saved for a parent level therefore ends in "/".
	                     int intPosition = Str.getPos(strSegment,"/",intPos);
	                 strSegment = strSegment.substring(0,intPosition+1);
	                 }
                        // These columns together identify one temp row. Two details that differ
                        // only in DirectionIdx below this level fold into the same parent row.
                        String strAddWhere = new StringBuffer(" SessionId='").append(sqlLiteral(strSessionId)).append("'").append(
						" AND CenterCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getCenterCode().trim())).append("'").append(
						" AND f26='").append(sqlLiteral(accDetailBalanceSchemaSum1.getF26().trim())).append("'").append(
    					" AND AccBookType='").append(sqlLiteral(accDetailBalanceSchemaSum1.getAccBookType().trim())).append("'").append(
						" AND AccBookCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getAccBookCode().trim())).append("'").append(
                        " AND YearMonth='").append(sqlLiteral(accDetailBalanceSchemaSum1.getYearMonth().trim())).append("'").append(
                        " AND ItemCode='").append(sqlLiteral(accDetailBalanceSchemaSum1.getItemCode().trim())).append("'").append(
                        " AND DirectionIdx='").append(sqlLiteral(strSegment)).append("'").toString();
	                BLAccDetailBalTemp blAccDetailBalTempSum = new BLAccDetailBalTemp();
	        		blAccDetailBalTempSum.query(strAddWhere,0);
	
	        		// When no row exists yet for this key and level, a new row is inserted.
	        		// Otherwise the existing row is rewritten with the sums.
	        		if (blAccDetailBalTempSum.getSize() == 0){
	        			AccDetailBalTempSchema accDetailBalTempSchema3 = new AccDetailBalTempSchema();
 	        			
	        			accDetailBalTempSchema3.setSessionId(strSessionId);
	        			accDetailBalTempSchema3.setCenterCode(accDetailBalanceSchemaSum1.getCenterCode().trim());
	        			accDetailBalTempSchema3.setAccBookType(accDetailBalanceSchemaSum1.getAccBookType().trim());
	        			accDetailBalTempSchema3.setAccBookCode(accDetailBalanceSchemaSum1.getAccBookCode().trim());
	        			accDetailBalTempSchema3.setYearMonth(accDetailBalanceSchemaSum1.getYearMonth().trim());
	                    accDetailBalTempSchema3.setItemCode(accDetailBalanceSchemaSum1.getItemCode().trim());
	                    accDetailBalTempSchema3.setF01("0");
	                    accDetailBalTempSchema3.setF02("0");
	                    accDetailBalTempSchema3.setF03("0");
	                    accDetailBalTempSchema3.setF04("0");
	                    accDetailBalTempSchema3.setF05("0");
	                    accDetailBalTempSchema3.setF06("0");
	                    accDetailBalTempSchema3.setF07("0");
	                    accDetailBalTempSchema3.setF08("0");
	                    accDetailBalTempSchema3.setF09("0");
	                    accDetailBalTempSchema3.setF10("0");
	                    accDetailBalTempSchema3.setF11("0");
	                    accDetailBalTempSchema3.setF12("0");
	                    accDetailBalTempSchema3.setF13("0");
	                    accDetailBalTempSchema3.setF14("0");
	                    accDetailBalTempSchema3.setF15("0");
	                    accDetailBalTempSchema3.setF16("0");
	                    accDetailBalTempSchema3.setF17("0");
	                    accDetailBalTempSchema3.setF18("0");
	                    accDetailBalTempSchema3.setF19("0");
	                    accDetailBalTempSchema3.setF20("0");
	                    accDetailBalTempSchema3.setF21("0");
	                    accDetailBalTempSchema3.setF22("0");
	                    accDetailBalTempSchema3.setF23("0");
	                    accDetailBalTempSchema3.setF24("0");
	                    accDetailBalTempSchema3.setF25("0");
	                    accDetailBalTempSchema3.setF26(accDetailBalanceSchemaSum1.getF26().trim());
	                    accDetailBalTempSchema3.setF27("0");
	                    accDetailBalTempSchema3.setF28("0");
	                    accDetailBalTempSchema3.setF29("0");
	                    accDetailBalTempSchema3.setF30("0");
	                    accDetailBalTempSchema3.setDirectionIdx(strSegment);
	                    accDetailBalTempSchema3.setDirectionOther(accDetailBalanceSchemaSum1.getDirecitonOther().trim());
	                    // Currency is always written as "BWB" on inserted rows, whatever the
	                    // source detail holds.
	                    accDetailBalTempSchema3.setCurrency("BWB");
	                    accDetailBalTempSchema3.setDebitSource(accDetailBalanceSchemaSum1.getDebitSource().trim());
	                    accDetailBalTempSchema3.setCreditSource(accDetailBalanceSchemaSum1.getCreditSource().trim());
	                    accDetailBalTempSchema3.setDebitSourceQuarter("0");
	                    accDetailBalTempSchema3.setCreditSourceQuarte("0");
	                    accDetailBalTempSchema3.setDebitSourceYear("0");
	                    accDetailBalTempSchema3.setCreditSourceYear("0");
	                    // The occurrence amounts are copied only for flag "1" and zeroed for "0".
	                    // Any other flag value leaves DebitDest and CreditDest unset on the new
	                    // row.
	                    if (strOccAmountFlag.equals("1")){
	                        accDetailBalTempSchema3.setDebitDest(accDetailBalanceSchemaSum1.getDebitDest().trim());
	                        accDetailBalTempSchema3.setCreditDest(accDetailBalanceSchemaSum1.getCreditDest().trim());
	                    } else if (strOccAmountFlag.equals("0")){
				    	    accDetailBalTempSchema3.setDebitDest("0");
	                        accDetailBalTempSchema3.setCreditDest("0");	
	                    }
	                    accDetailBalTempSchema3.setDebitDestQuarter("0");
	                    accDetailBalTempSchema3.setCreditDestQuarter("0");
	                    accDetailBalTempSchema3.setDebitDestYear("0");
	                    accDetailBalTempSchema3.setCreditDestYear("0");
	                    accDetailBalTempSchema3.setBalanceSource("0");
	                    // BalanceDest is copied whatever strOccAmountFlag is.
	                    accDetailBalTempSchema3.setBalanceDest(accDetailBalanceSchemaSum1.getBalanceDest().trim());
	                    accDetailBalTempSchema3.setFlag(accDetailBalanceSchemaSum1.getFlag().trim());
	                    
	                    BLAccDetailBalTemp blAccDetailBalTempAdd = new BLAccDetailBalTemp();
	                    blAccDetailBalTempAdd.setArr(accDetailBalTempSchema3);
	                    blAccDetailBalTempAdd.save();
	
	        		} else {
	
	        		    AccDetailBalTempSchema accDetailBalTempSchema4 = new AccDetailBalTempSchema();
	        		    accDetailBalTempSchema4 = blAccDetailBalTempSum.getArr(0);	        			
	        		    
	        		    DBAccDetailBalTemp dbAccDetailBalTemp1 = new DBAccDetailBalTemp();
	        		    
	        		    dbAccDetailBalTemp1.setSessionId(strSessionId);
	        		    dbAccDetailBalTemp1.setCenterCode(accDetailBalTempSchema4.getCenterCode().trim());
	        		    dbAccDetailBalTemp1.setAccBookType(accDetailBalTempSchema4.getAccBookType().trim());
	        		    dbAccDetailBalTemp1.setAccBookCode(accDetailBalTempSchema4.getAccBookCode().trim());
	        		    dbAccDetailBalTemp1.setYearMonth(accDetailBalTempSchema4.getYearMonth().trim());
	        		    dbAccDetailBalTemp1.setItemCode(accDetailBalTempSchema4.getItemCode().trim());
	        		    // Every F column except F26 is reset to "0" on each merge, just as it is
	        		    // on insert.
	        		    dbAccDetailBalTemp1.setF01("0");
	        		    dbAccDetailBalTemp1.setF02("0");
	        		    dbAccDetailBalTemp1.setF03("0");
	        		    dbAccDetailBalTemp1.setF04("0");
	        		    dbAccDetailBalTemp1.setF05("0");
	        		    dbAccDetailBalTemp1.setF06("0");
	        		    dbAccDetailBalTemp1.setF07("0");
	        		    dbAccDetailBalTemp1.setF08("0");
	        		    dbAccDetailBalTemp1.setF09("0");
	        		    dbAccDetailBalTemp1.setF10("0");
	        		    dbAccDetailBalTemp1.setF11("0");
	        		    dbAccDetailBalTemp1.setF12("0");
	        		    dbAccDetailBalTemp1.setF13("0");
	        		    dbAccDetailBalTemp1.setF14("0");
	        		    dbAccDetailBalTemp1.setF15("0");
	        		    dbAccDetailBalTemp1.setF16("0");
	        		    dbAccDetailBalTemp1.setF17("0");
	        		    dbAccDetailBalTemp1.setF18("0");
	        		    dbAccDetailBalTemp1.setF19("0");
	        		    dbAccDetailBalTemp1.setF20("0");
	        		    dbAccDetailBalTemp1.setF21("0");
	        		    dbAccDetailBalTemp1.setF22("0");
	        		    dbAccDetailBalTemp1.setF23("0");
	        		    dbAccDetailBalTemp1.setF24("0");
	        		    dbAccDetailBalTemp1.setF25("0");
	        		    dbAccDetailBalTemp1.setF26(accDetailBalTempSchema4.getF26().trim());
	        		    dbAccDetailBalTemp1.setF27("0");
	        		    dbAccDetailBalTemp1.setF28("0");
	        		    dbAccDetailBalTemp1.setF29("0");
	        		    dbAccDetailBalTemp1.setF30("0");
	        		    // Key fields come from the stored row so that update() targets the same
	        		    // record that was found.
	        		    dbAccDetailBalTemp1.setDirectionIdx(accDetailBalTempSchema4.getDirectionIdx().trim());
	        		    dbAccDetailBalTemp1.setDirectionOther(accDetailBalTempSchema4.getDirectionOther().trim());
	        		    dbAccDetailBalTemp1.setCurrency("BWB");
	        		    dbAccDetailBalTemp1.setDebitSource(accDetailBalTempSchema4.getDebitSource().trim());
	        		    dbAccDetailBalTemp1.setCreditSource(accDetailBalTempSchema4.getCreditSource().trim());
	        		    dbAccDetailBalTemp1.setDebitSourceQuarter("0");
	        		    dbAccDetailBalTemp1.setCreditSourceQuarte("0");
	        		    dbAccDetailBalTemp1.setDebitSourceYear("0");
	        		    dbAccDetailBalTemp1.setCreditSourceYear("0");
	        		    // The update branch adds the incoming amounts to the stored ones without
	        		    // checking strOccAmountFlag. Blank values pass through ChgData.chgStrZero
	        		    // before parsing. For example, a stored "100.5" plus an incoming "20" is
	        		    // saved as "120.5".
	        		    double dbDebitDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getDebitDest().trim()))
	        		    				  +Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getDebitDest().trim()));
	        		    // String.valueOf(double) writes the sum in Java's double format, for
	        		    // example "120.0" rather than "120".
	        		    dbAccDetailBalTemp1.setDebitDest(String.valueOf(dbDebitDest1));
	        		    double dbCreditDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getCreditDest().trim()))
	        		    					+Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getCreditDest().trim()));     
	        		    dbAccDetailBalTemp1.setCreditDest(String.valueOf(dbCreditDest1));
	        		    dbAccDetailBalTemp1.setDebitDestQuarter("0");
	        		    dbAccDetailBalTemp1.setCreditDestQuarter("0");
	        		    dbAccDetailBalTemp1.setDebitDestYear("0");
	        		    dbAccDetailBalTemp1.setCreditDestYear("0");
	        		    dbAccDetailBalTemp1.setBalanceSource("0");
	        		    
	        		    // BalanceDest accumulates the same way as the debit and credit amounts.
	        		    double dbBalanceDest1 = Double.parseDouble(ChgData.chgStrZero(accDetailBalanceSchemaSum1.getBalanceDest().trim()))
	        			+Double.parseDouble(ChgData.chgStrZero(accDetailBalTempSchema4.getBalanceDest().trim()));     
	        		    dbAccDetailBalTemp1.setBalanceDest(String.valueOf(dbBalanceDest1));
	        		    
	        		    // Flag is overwritten by the latest detail, so the row keeps the flag of
	        		    // the last one merged.
	        		    dbAccDetailBalTemp1.setFlag(accDetailBalanceSchemaSum1.getFlag().trim());
	        		    dbAccDetailBalTemp1.update();
	                    
	         		}
	
	             }    
	
	  	     }
  	          
  	     } catch (UserException ue){    		
   	 		throw ue;    		
   	 	} catch (Exception e){
   	 		throw e;
   	 	}
	}
	    
	/**
	 * Opens its own pool on the DDCCDATASOURCE data source and always closes it in finally, even
	 * when the lookup throws.
	 */
	public String queryItem(String AccBookType,String AccBookCode,String CenterCode,String ItemCode)throws UserException,Exception{
		String ItemName="";
		DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			ItemName=queryItem(dbpool ,  AccBookType, AccBookCode, CenterCode, ItemCode);
	
			return ItemName;
		} catch (UserException ue){
			ue.printStackTrace();
			throw ue;
		}catch (Exception e){
			e.printStackTrace();
			throw e;
		}finally{
			dbpool.close();
		}	
	}
	/**
	 * The name comes from BLAccItemValidate.getItemDetailName, which is given the book, center and
	 * item codes.
	 */
	public String queryItem(DbPool dbpool,String AccBookType,String AccBookCode,String CenterCode,String ItemCode)throws UserException,Exception{
		String ItemName = "";
		String direction = "";
		String strWherePart="";
		String ItemCodeTemp="";
		int address=0;
		BLAccItemValidate blAccItemValidate=new BLAccItemValidate();
		try{
			ItemName = blAccItemValidate.getItemDetailName(AccBookType,AccBookCode,CenterCode,ItemCode);
			return ItemName; 
		} catch (UserException ue){
			throw ue;
		} catch (Exception e){
			throw e;
		}
		
	}

    public int DeCount(
            String iAccBookType,
            String iAccBookCode,
            String iYearMonth,
            String iCenterCode,
            String iBeginCode,
            String iEndCode,
            String iGenerateWay,
            String iGeneCode,
            String iGeneBranch,
            String iGeneDate,
            String iOperatorCenterCode,
            String iSessionId)
            throws UserException, Exception{

    	// This overload owns the pool and the transaction. The work done through the dbpool
    	// overload is committed only if it returns normally.
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        int intreturn=0;

		try{
            dbpool.beginTransaction();
			this.DeCount(dbpool ,  iAccBookType,
            iAccBookCode,
            iYearMonth,
            iCenterCode,
            iBeginCode,
            iEndCode,
            iGenerateWay,
            iGeneCode,
            iGeneBranch,
            iGeneDate,
            iOperatorCenterCode,
            iSessionId);
            dbpool.commitTransaction();
            
		}catch (UserException ue){
            // The return value is set to 100 before the rethrow, so callers never receive it. On
            // success the method returns 0.
            intreturn=100;
            // Any failure rolls back the whole transaction before the exception is propagated.
            dbpool.rollbackTransaction();
            throw ue;
        }catch (Exception e){
            intreturn=100;
            dbpool.rollbackTransaction();
			throw e;
		}finally{
			// The pool is closed on both the commit path and the rollback path.
			dbpool.close();
        }

        return intreturn;
	}

}
