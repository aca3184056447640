/*
 * Loads, stores and deletes AccItemValidate rows, which tie sub-directions (DirectionIdx), print
 * names and date ranges to an item code, and builds readable names from them. Each instance keeps
 * a working list of schemas. The query methods replace that list with database results, the set,
 * get and remove methods edit it, and save, cancel, saveMod and validateCopy insert or delete
 * every held row. Variants without a DbPool open one on the DDCCDATASOURCE property, run the work
 * in one transaction, roll back on any exception and always close the pool. Name lookups follow
 * UpperItemCode links upward, and getItemCodeTreeName follows them downward into itemTree.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemDefine;
import com.sylarix.account.dbsvr.DBAccItemValidate;
import com.sylarix.account.schema.AccItemValidateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccItemValidate
{
	private static final Log logger = LogFactory.getLog(BLAccItemValidate.class);
  /**
   * Working list that save, cancel and setColValue act on; the query methods swap in the Vector
   * returned by findByConditions rather than filling this one.
   */
  private Vector schemas = new Vector();
	private String ItemDelimiter = "-";
  /**
   * Filled by getItemCodeTreeName with entries of the form
   * item/direction#parentDirection#printName; nothing here clears it, so repeated calls keep
   * appending.
   */
  private Vector itemTree = new Vector();
  public BLAccItemValidate()
  {
  }

  public void initArr()throws Exception
  {
  	schemas = new Vector();
  }

  public void setArr(AccItemValidateSchema iAccItemValidateSchema)throws Exception
  {
  	try
  	{
    	schemas.add(iAccItemValidateSchema);
    }
    catch(Exception e)
    {
	   	throw e;
    }
  }

  /**
   * Vector.setElementAt throws ArrayIndexOutOfBoundsException for an index outside the current
   * size, so this can only replace a row, never append one.
   */
  public void setArr(AccItemValidateSchema iAccItemValidateSchema,int index)throws Exception
  {
  	try
  	{
    	schemas.setElementAt(iAccItemValidateSchema,index);
    }
    catch(Exception e)
    {
	   	throw e;
    }
  }

  public AccItemValidateSchema getArr(int index)throws Exception
  {
  	AccItemValidateSchema accItemValidateSchema = null;
  	try
  	{
    	accItemValidateSchema = (AccItemValidateSchema)schemas.get(index);
    }
    catch(Exception e)
    {
	   	throw e;
    }
    return accItemValidateSchema;
  }

  /**
   * Later rows shift down one index.
   */
  public void remove(int index)throws Exception
  {
  	try
  	{
    	schemas.remove(index);
    }
    catch(Exception e)
    {
	   	throw e;
    }
  }

	public int getSize()throws Exception
  {
  	return schemas.size();
  }

  /**
   * The cap is the QUERY_LIMIT_COUNT property, trimmed and parsed on each call; a non-numeric
   * value throws NumberFormatException.
   */
  public void query (String iWherePart)throws UserException,Exception
  {
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * iWherePart is raw SQL placed after WHERE, so callers must quote literals themselves (see
   * quoteLiteral). A cap of zero or less skips the count; otherwise more matches than the cap
   * throws UserException before anything is loaded, and the held list stays as it was.
   */
  public void query (String iWherePart,int iLimitCount)throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
    if(iLimitCount>0&&dbAccItemValidate.getCount(iWherePart)>iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccItemValidate.query");
    }
		initArr();
    strSqlStatement = " SELECT * FROM AccItemValidate WHERE " + iWherePart;
    // The returned Vector replaces the held list, so the initArr above only matters if
    // findByConditions throws, leaving the list empty.
    schemas = dbAccItemValidate.findByConditions(strSqlStatement);
  }

	/**
	 * For item code 2155 no database read happens and the list holds only the six fixed rows
	 * below. For any other code the queried rows come first and the same six rows are appended
	 * after them. Each fixed row gets Flag 1, a DirectionIdx such as 01/ and the print name from
	 * the table.
	 */
	public void query2005(String iWherePart,int iLimitCount,String iItemCode) throws UserException,Exception{
		initArr();
		if (!iItemCode.equals("2155")) {
			query(iWherePart,iLimitCount);
		}
		ArrayList arrItem = new ArrayList();
		arrItem.add(new String[]{"2155","01/","内部往来-上划资金"});
		arrItem.add(new String[]{"2155","02/","内部往来-下拨资金"});
		arrItem.add(new String[]{"2155","03/","内部往来-代收资金"});
		arrItem.add(new String[]{"2155","04/","内部往来-代付资金"});
		arrItem.add(new String[]{"2155","05/","内部往来-其他"});
		arrItem.add(new String[]{"2155","06/","内部往来-以前年度转入"});
		AccItemValidateSchema schema = null;
		for (int i = 0;i<arrItem.size();i++) {
			schema = new AccItemValidateSchema();
			schema.setItemCode(((String[])arrItem.get(i))[0]);
			schema.setDirectionIdx(((String[])arrItem.get(i))[1]);
			schema.setPrintName(((String[])arrItem.get(i))[2]);
			schema.setFlag("1");
			setArr(schema);
		}
	}

  public void query (String iWherePart,String iOrderPart)throws UserException,Exception
  {
    query(iWherePart,iOrderPart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * iOrderPart is appended directly after the where part, so it needs its own leading space, as
   * the ORDER BY string in getItemCodeTreeName has.
   */
  public void query (String iWherePart,String iOrderPart,int iLimitCount)throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
    if(iLimitCount>0&&dbAccItemValidate.getCount(iWherePart)>iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccItemValidate.query","查询结果超过1000条，请增加查询条件或通知信息部放开此限制！");
    }
		initArr();
    strSqlStatement = " SELECT * FROM AccItemValidate WHERE " + iWherePart + iOrderPart;
    schemas = dbAccItemValidate.findByConditions(strSqlStatement);
  }

  public void query (DbPool dbpool,String iWherePart)throws UserException,Exception
  {
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * Reads through the caller's pool, but the count check still calls getCount without it.
   */
  public void query (DbPool dbpool,String iWherePart,int iLimitCount)throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
    if(iLimitCount>0&&dbAccItemValidate.getCount(iWherePart)>iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccItemValidate.query");
    }
    initArr();
    strSqlStatement = " SELECT * FROM AccItemValidate WHERE " + iWherePart;
    schemas = dbAccItemValidate.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Inserts the held rows in list order through one DBAccItemValidate. The first failing insert
   * ends the loop, and the exception goes to the caller, which owns the transaction.
   */
  public void save(DbPool dbpool)throws Exception
  {
  	DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
  	int i=0;
  	try
  	{
    	for(i=0;i<schemas.size();i++)
    	{
      	dbAccItemValidate.setSchema((AccItemValidateSchema)schemas.get(i));
      	dbAccItemValidate.insert(dbpool);
      }
    }
    catch(Exception e)
    {
 	  	throw e;
    }
  }

  /**
   * Commits only after every insert succeeded; one failure rolls all of them back.
   */
  public void save()throws Exception
  {
  	DbPool dbpool = new DbPool();
  	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
  	try
  	{
    	dbpool.beginTransaction();
    	save(dbpool);
    	dbpool.commitTransaction();
    }
    catch(Exception e)
    {
    	dbpool.rollbackTransaction();
    	throw e;
    }
    finally
    {
    	dbpool.close();
    }
  }

  /**
   * Passes only book type, book code, center, item and direction of each held row to delete; other
   * fields such as StartDate are not sent.
   */
  public void cancel(DbPool dbpool)throws Exception
  {
  	DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
  	AccItemValidateSchema schema = null;
  	int i = 0;
  	try
  	{
    	for(i=0;i<schemas.size();i++)
    	{
    		schema = new AccItemValidateSchema();
      	schema = this.getArr(i);
      	dbAccItemValidate.delete(dbpool,
      							schema.getAccBookType(),
      							schema.getAccBookCode(),
      							schema.getCenterCode(),
      							schema.getItemCode(),
      							schema.getDirectionIdx());
      }
    }
    catch(Exception e)
    {
 	  	throw e;
    }
  }

  public void cancel()throws Exception
  {
  	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
  	{
    	dbpool.beginTransaction();
    	cancel(dbpool);
    	dbpool.commitTransaction();
    }
    catch(Exception e)
    {
    	dbpool.rollbackTransaction();
    	throw e;
    }
    finally
    {
    	dbpool.close();
    }
  }

  public void validateCopy(String iAccBookTypeFrom,
  							String iAccBookCodeFrom,
                            String iCenterCodeFrom,
                            String iAccBookTypeTo,
                            String iAccBookCodeTo,
                            String iCenterCodeTo)throws Exception
  {
  	DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    dbpool.beginTransaction();
    try
    {
    	validateCopy(dbpool,iAccBookTypeFrom,
  							iAccBookCodeFrom,
                            iCenterCodeFrom,
                            iAccBookTypeTo,
                            iAccBookCodeTo,
                            iCenterCodeTo);
    	dbpool.commitTransaction();
    }
    catch(Exception e)
    {
    	dbpool.rollbackTransaction();
    	throw e;
    }
    finally
    {
    	dbpool.close();
    }
  }

  /**
   * Replaces the target book's rows with copies of the source book's rows. The delete runs first,
   * so when source and target keys are equal the read finds nothing and no rows are copied. The
   * read uses a cap of 0, so any number of rows is copied. Afterwards this object's list holds the
   * rewritten rows.
   */
  public void validateCopy(DbPool dbpool,String iAccBookTypeFrom,
  							String iAccBookCodeFrom,
                            String iCenterCodeFrom,
                            String iAccBookTypeTo,
                            String iAccBookCodeTo,
                            String iCenterCodeTo)throws Exception
  {
  	AccItemValidateSchema accItemValidateSchema = null;
    String strWherePart="";
    try
    {
    	String strSQL="DELETE FROM AccItemValidate WHERE AccBookType='"+quoteLiteral(iAccBookTypeTo)+"' AND AccBookCode='"+quoteLiteral(iAccBookCodeTo)+"' AND CenterCode='"+quoteLiteral(iCenterCodeTo)+"'";
    	dbpool.delete(strSQL);
    	strWherePart=" AccBookType='"+quoteLiteral(iAccBookTypeFrom)+"' AND AccBookCode='"+quoteLiteral(iAccBookCodeFrom)+"' AND CenterCode='"+quoteLiteral(iCenterCodeFrom)+"'";
    	query(dbpool,strWherePart,0);
    	// Only the three book keys change; item, direction, names and dates stay as read.
    	for(int i=0;i<this.getSize();i++)
    	{
    		accItemValidateSchema=new AccItemValidateSchema();
    		accItemValidateSchema=this.getArr(i);
    		accItemValidateSchema.setAccBookType(iAccBookTypeTo);
    		accItemValidateSchema.setAccBookCode(iAccBookCodeTo);
    		accItemValidateSchema.setCenterCode(iCenterCodeTo);
    		this.setArr(accItemValidateSchema,i);
    	}
    	save(dbpool);
    }
    catch(Exception e)
    {
    	throw e;
    }
  }

  /**
   * Joins the first-level item name with the chain of direction print names. For 2155/01/ the item
   * part is 2155 and the direction part is 01/. If row 01/ has print name B and an upper row with
   * print name A, the five-argument overload returns -A-B, giving Name-A-B.
   */
  public String getItemDetailName(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode) throws Exception{
  	String itemDetailName = "";
  	String strDirectionIdx = "";
  	DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
  	try{
  		
  		// Index 4 is treated as the separator, so the direction runs from index 5 to the trimmed
  		// length; a code of four characters or fewer gets direction 00.
  		if (iItemCode.trim().length()>4 ) {
  			strDirectionIdx = iItemCode.substring(5,iItemCode.trim().length());
  		} else {
  			strDirectionIdx = "00";
  		}
			// A code shorter than four characters falls back to 0000.
			if (iItemCode.length() >= 4) {
				iItemCode = iItemCode.substring(0,4);
			} else {
				iItemCode = "0000";
			}
			dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iItemCode);
			itemDetailName = dbAccItemDefine.getItemName().trim();
			// An empty name throws for any code but 0000, which gets a fixed general name instead,
			// so an undefined first-level item stops the whole lookup.
			if (itemDetailName == null || itemDetailName.length() == 0) {
				if (!iItemCode.equals("0000")) {
					throw new Exception("没有获取到一级科目代码:" + iItemCode + "对应的一级科目!");
				} else {
					itemDetailName = "通用科目";
				}
			}
			// The direction argument is item/direction, for example 2155/01/; the overload strips
			// the first five characters off again.
			itemDetailName += getItemDetailName(iAccBookType,iAccBookCode,iCenterCode,iItemCode,iItemCode + "/" + strDirectionIdx);
  		return itemDetailName;
  	} catch (Exception e) {
  		throw e;
  	}
  }

  /**
   * Like getItemDetailName, but the item definition and every direction row must be valid on
   * iStartDate (yyyy-MM-dd). The code is not padded here: one shorter than four characters makes
   * substring(0,4) throw.
   */
  public String getItemDetailName1(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode,String iStartDate) throws Exception{
  	String itemDetailName = "";
  	String strDirectionIdx = "";
  	DBAccItemDefine dbAccItemDefine = new DBAccItemDefine();
  	try{
  		
  		if (iItemCode.trim().length() > 4 ) {
  			strDirectionIdx = iItemCode.substring(5,iItemCode.trim().length());
  		} else {
  			strDirectionIdx = "00";
  		}
			iItemCode = iItemCode.substring(0,4);
      dbAccItemDefine.getInfo(iAccBookType,iAccBookCode,iCenterCode,iItemCode,iStartDate);
			itemDetailName = dbAccItemDefine.getItemName().trim();
			if (itemDetailName == null || itemDetailName.length() == 0) {
				if (!iItemCode.equals("0000")) {
					throw new Exception("没有获取到一级科目代码:" + iItemCode + "对应的一级科目!");
				} else {
					itemDetailName = "通用科目";
				}
			}
  		itemDetailName += getItemDetailName1(iAccBookType,iAccBookCode,iCenterCode,iItemCode,iItemCode + "/" + strDirectionIdx,iStartDate);
  		return itemDetailName;
  	} catch (Exception e) {
  		throw e;
  	}
  }

  /**
   * Recursion ends at the first level with no matching row, which returns an empty string; each
   * level puts its ancestors' text in front of its own name. Book type and book code are only
   * passed down and do not filter. A value longer than four characters, the item/direction form,
   * loses its first five characters and a trailing slash. The query then adds the slash back, so
   * 2155/01/ looks up 01/. A shorter value is used as it is, with the slash still added.
   */
  public String getItemDetailName1(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode, String iDirectionIdx, String iStartDate) throws Exception{
  	String strResult = "";
    BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		if (iDirectionIdx.length()>4) {
			iDirectionIdx = iDirectionIdx.substring(5);
			if (iDirectionIdx.endsWith("/")) {
				iDirectionIdx = iDirectionIdx.substring(0,iDirectionIdx.length() - 1);
			}
		}
		String strCondition = "1=1 ";
  	strCondition	+= "And ItemCode = '"+quoteLiteral(iItemCode)+"'";
  	strCondition	+= "And DirectionIdx = '"+quoteLiteral(iDirectionIdx)+"/'";
  	strCondition	+= "And CenterCode = '"+quoteLiteral(iCenterCode)+"'";
		// Keeps rows whose StartDate is on or before iStartDate and whose EndDate is empty or on
		// or after it; sylarix_to_date converts the text inside the SQL.
		strCondition	+= "And StartDate <= sylarix_to_date('" + quoteLiteral(iStartDate) + "','yyyy-MM-dd') ";
		strCondition	+= "And (EndDate is null Or EndDate >= sylarix_to_date('" + quoteLiteral(iStartDate) + "','yyyy-MM-dd'))";
		try{
			blAccItemValidate.query(strCondition);
			// Only the first matching row is used, so with several matches the order the rows come
			// back in decides the result.
			if (blAccItemValidate.getSize()>0){
				AccItemValidateSchema firstSchema = new AccItemValidateSchema();
				firstSchema = blAccItemValidate.getArr(0);
				strResult = firstSchema.getPrintName();
				String strUpperItemCode = firstSchema.getUpperItemCode();
        strResult = getItemDetailName1(iAccBookType,iAccBookCode,iCenterCode,iItemCode,strUpperItemCode,iStartDate) + '-' + strResult;
			}
      return strResult;
  	} catch (Exception e) {
  		throw e;
  	}
  }

  /**
   * Same walk as getItemDetailName1, with no date window and no slash handling: 2155/01/ becomes
   * 01/ and is matched as it is.
   */
  public String getItemDetailName(String iAccBookType,String iAccBookCode,String iCenterCode,String iItemCode, String iDirectionIdx) throws Exception{
  	String strResult = "";
    BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		if (iDirectionIdx.length()>4) {
			iDirectionIdx = iDirectionIdx.substring(5);
		}
		String strCondition = "1=1 ";
  	strCondition	+= "And ItemCode = '"+quoteLiteral(iItemCode)+"'";
  	strCondition	+= "And DirectionIdx = '"+quoteLiteral(iDirectionIdx)+"'";
  	strCondition	+= "And CenterCode = '"+quoteLiteral(iCenterCode)+"'";
		try{
			blAccItemValidate.query(strCondition);
			if (blAccItemValidate.getSize()>0){
				AccItemValidateSchema firstSchema = new AccItemValidateSchema();
				firstSchema = blAccItemValidate.getArr(0);
				strResult = firstSchema.getPrintName();
				String strUpperItemCode = firstSchema.getUpperItemCode();
        strResult = getItemDetailName(iAccBookType,iAccBookCode,iCenterCode,iItemCode,strUpperItemCode) + '-' + strResult;
			}
      return strResult;
  	} catch (Exception e) {
  		throw e;
  	}
  }

	/**
	 * Moves each row's DirectionOther pairs into the F columns first, then inserts every held row
	 * in its own transaction.
	 */
	public void saveAdd() throws Exception{
		try{
			setColValue();
			save();
		} catch (Exception e){
			throw e;
		}
	}

  /**
   * Deletes the key of every held row and inserts the held rows again only when iFlag is U. An
   * update is therefore delete plus insert in one transaction, and any other flag only deletes.
   * setColValue runs before the transaction begins.
   */
  public void saveMod(String iFlag) throws Exception{
  	DbPool dbpool = new DbPool();
  	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
  	try{
			setColValue();
  		dbpool.beginTransaction();
			cancel(dbpool);
    	if (iFlag.equals("U")){
				save(dbpool);
			}
    	dbpool.commitTransaction();
    }catch(Exception e){
    	dbpool.rollbackTransaction();
    	throw e;
    }finally{
    	dbpool.close();
    }
  }

	/**
	 * DirectionOther and DirectionIdx are parallel slash-separated lists. For example, F03/F07/
	 * with 01/02/ sets F03 to 01 and F07 to 02, since String.split drops the trailing empty part.
	 * A column number outside 1-30 matches no case and is ignored. A DirectionOther with fewer
	 * parts than DirectionIdx, or a part shorter than three characters, throws.
	 */
	public void setColValue() throws Exception {
		AccItemValidateSchema schema = null;
		String arrSubDirection[] = new String[0];
		String arrDirectionIdx[] = new String[0];
		int intCol = 0;
		try{
			for (int i = 0;i<schemas.size();i++){
    		schema = new AccItemValidateSchema();
    		schema = this.getArr(i);
    		arrSubDirection = schema.getDirectionOther().split("/");
				arrDirectionIdx = schema.getDirectionIdx().split("/");
				if (arrSubDirection.length != arrDirectionIdx.length) {
				}
				for(int j=0;j<arrDirectionIdx.length;j++){
					// characters 1-2 of each sub direction give the target column F01..F30
					intCol = Integer.parseInt(arrSubDirection[j].substring(1,3));
					String iDirectionIdx = arrDirectionIdx[j];
					switch(intCol){
						case 1:
							schema.setF01(iDirectionIdx);
							break;
						case 2:
							schema.setF02(iDirectionIdx);
							break;
						case 3:
							schema.setF03(iDirectionIdx);
							break;
						case 4:
							schema.setF04(iDirectionIdx);
							break;
						case 5:
							schema.setF05(iDirectionIdx);
							break;
						case 6:
							schema.setF06(iDirectionIdx);
							break;
						case 7:
							schema.setF07(iDirectionIdx);
							break;
						case 8:
							schema.setF08(iDirectionIdx);
							break;
						case 9:
							schema.setF09(iDirectionIdx);
							break;
						case 10:
							schema.setF10(iDirectionIdx);
							break;
						case 11:
							schema.setF11(iDirectionIdx);
							break;
						case 12:
							schema.setF12(iDirectionIdx);
							break;
						case 13:
							schema.setF13(iDirectionIdx);
							break;
						case 14:
							schema.setF14(iDirectionIdx);
							break;
						case 15:
							schema.setF15(iDirectionIdx);
							break;
						case 16:
							schema.setF16(iDirectionIdx);
							break;
						case 17:
							schema.setF17(iDirectionIdx);
							break;
						case 18:
							schema.setF18(iDirectionIdx);
							break;
						case 19:
							schema.setF19(iDirectionIdx);
							break;
						case 20:
							schema.setF20(iDirectionIdx);
							break;
						case 21:
							schema.setF21(iDirectionIdx);
							break;
						case 22:
							schema.setF22(iDirectionIdx);
							break;
						case 23:
							schema.setF23(iDirectionIdx);
							break;
						case 24:
							schema.setF24(iDirectionIdx);
							break;
						case 25:
							schema.setF25(iDirectionIdx);
							break;
						case 26:
							schema.setF26(iDirectionIdx);
							break;
						case 27:
							schema.setF27(iDirectionIdx);
							break;
						case 28:
							schema.setF28(iDirectionIdx);
							break;
						case 29:
							schema.setF29(iDirectionIdx);
							break;
						case 30:
							schema.setF30(iDirectionIdx);
							break;				
						}
				}
				// Cleared after the copy, so the stored row carries only the F columns.
				schema.setDirectionOther("");
				this.setArr(schema,i);
    	}
    }catch(Exception e){
    	throw e;
    }
	}

	/**
	 * Index 0 of every array is skipped, and arrSubDirection supplies only the loop length. Every
	 * array must be at least that long. Flag 1 updates an existing row found by item, direction
	 * and old start date, and a flagged row with no match is dropped. Every other row is appended
	 * to this object's list, and save(dbpool) then inserts the whole list, including rows held
	 * before the call, inside the one transaction.
	 */
	public void addItem(String iAccBookType,String iAccBookCode,String iCenterCode,String ItemCode,String[] arrSubDirection,String[] arrDirectionIdx,String[] arrDirectionIdxName,String[] arrStartDate, String[] arrEndDate,String[] arrAddFlag,String[] arrOldStartDate) throws UserException,Exception{
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try{
			dbpool.beginTransaction();
			AccItemValidateSchema accItemValidateSchema=null;
			DBAccItemValidate dbAccItemValidate = new DBAccItemValidate();
			BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
			for(int i=1;i<arrSubDirection.length;i++){
				if(arrAddFlag[i].equals("1")){
					accItemValidateSchema=new AccItemValidateSchema();
					String strCondition = "";
          strCondition	+= "AccBookType = '"+quoteLiteral(iAccBookType)+"'";
          strCondition	+= "and AccBookCode = '"+quoteLiteral(iAccBookCode)+"'";
          strCondition	+= "and CenterCode = '"+quoteLiteral(iCenterCode)+"'";
          strCondition	+= "and ItemCode = '"+quoteLiteral(ItemCode)+"'";
          strCondition	+= "and directionIdx= '"+quoteLiteral(arrDirectionIdx[i])+"'";
          strCondition	+= "and StartDate = '"+quoteLiteral(arrOldStartDate[i])+"'";
					// This query applies the QUERY_LIMIT_COUNT cap and replaces the helper's list
					// on each pass.
					blAccItemValidate.query(strCondition);
					if(blAccItemValidate.getSize()==0){
						continue;
					}else{
	    			accItemValidateSchema=blAccItemValidate.getArr(0);
	    			accItemValidateSchema.setAccBookType(iAccBookType);
	    			accItemValidateSchema.setAccBookCode(iAccBookCode);
	    			accItemValidateSchema.setCenterCode(iCenterCode);
	    			accItemValidateSchema.setItemCode(ItemCode);
						accItemValidateSchema.setDirectionIdx(arrDirectionIdx[i]);
						accItemValidateSchema.setPrintName(arrDirectionIdxName[i]);
						accItemValidateSchema.setStartDate(arrStartDate[i]);
						accItemValidateSchema.setEndDate(arrEndDate[i]);
						accItemValidateSchema.setFlag("1");
	    			dbAccItemValidate.setSchema(accItemValidateSchema);
	    			// update03 receives the old start date, since the schema now carries
	    			// arrStartDate[i].
	    			dbAccItemValidate.update03(arrOldStartDate[i]);
	    			blAccItemValidate.remove(0);
					}
				}else{
					accItemValidateSchema=new AccItemValidateSchema();
	    		accItemValidateSchema.setAccBookType(iAccBookType);
	    		accItemValidateSchema.setAccBookCode(iAccBookCode);
	    		accItemValidateSchema.setCenterCode(iCenterCode);
	    		accItemValidateSchema.setItemCode(ItemCode);
					accItemValidateSchema.setDirectionIdx(arrDirectionIdx[i]);
					accItemValidateSchema.setPrintName(arrDirectionIdxName[i]);
					accItemValidateSchema.setStartDate(arrStartDate[i]);
					accItemValidateSchema.setEndDate(arrEndDate[i]);
					accItemValidateSchema.setFlag("1");
					this.setArr(accItemValidateSchema);
				}
			}
      this.save(dbpool);
      dbpool.commitTransaction();
    }catch(Exception e){
			logger.error("addItem(String, String, String, String, String[], String[], String[], String[], String[], String[], String[])", e);
      dbpool.rollbackTransaction();
     	throw e;
    }finally{
     	dbpool.close();
    }
	}

	/**
	 * iItemCode here is the combined item/direction form, such as 2155/01/. For a year-month
	 * starting with 2005 the six fixed 2155 names are tried first. Any other year, a null or
	 * shorter iYearMonth, or an unmatched code falls through to getItemDetailName.
	 */
	public String getItemCodeName(String iYearMonth,String iAccBookType, String iAccBookCode, String iCenterCode, String iItemCode) throws Exception{
		String itemDetailName = "";
		ArrayList arrItem = new ArrayList();
		arrItem.add(new String[]{"2155/01/","内部往来-上划资金"});
		arrItem.add(new String[]{"2155/02/","内部往来-下拨资金"});
		arrItem.add(new String[]{"2155/03/","内部往来-代收资金"});
		arrItem.add(new String[]{"2155/04/","内部往来-代付资金"});
		arrItem.add(new String[]{"2155/05/","内部往来-其他"});
		arrItem.add(new String[]{"2155/06/","内部往来-以前年度转入"});
		// in year 2005 the 2155 sub items use these fixed names
		if (!(iYearMonth == null || iYearMonth.length() < 4) && iYearMonth.substring(0,4).equals("2005")) {
			for (int i = 0;i<arrItem.size();i++) {
				if (iItemCode.equals(((String[])arrItem.get(i))[0])){
					itemDetailName = ((String[])arrItem.get(i))[1];
					break;
				}
			}
		}
		if (itemDetailName.equals("")) {
			itemDetailName = this.getItemDetailName(iAccBookType, iAccBookCode, iCenterCode, iItemCode);
		}
		return itemDetailName;
	}

	/**
	 * Joins item and direction with a slash, so iDirectionIdx must keep its trailing slash (01/)
	 * to match the fixed 2005 names.
	 */
	public String getItemCodeName(String iYearMonth,String iAccBookType, String iAccBookCode, String iCenterCode, String iItemCode,String iDirectionIdx) throws Exception{
		String itemDetailName = "";
		itemDetailName = getItemCodeName(iYearMonth,iAccBookType, iAccBookCode, iCenterCode, iItemCode + "/" + iDirectionIdx);
		return itemDetailName;
	}

	/**
	 * Depth-first walk that adds each matching row to itemTree before its children. Children are
	 * the rows whose UpperItemCode equals item/direction and whose CodeLevel is one higher. The
	 * book code is not in the filter, so matching rows from any book with the same type, center
	 * and item are collected. CodeLevel must parse as an integer.
	 */
	public void getItemCodeTreeName(String iAccBookType, String iAccBookCode, String iCenterCode, String iItemCode, String iDirectionIdx,String iCodeLevel,String nowDate) throws Exception{
		String strCondition = "";
		strCondition	= strCondition+ "AccBookType = '"+quoteLiteral(iAccBookType)+"'";
		strCondition	= strCondition+ " and CenterCode = '"+quoteLiteral(iCenterCode)+"'";
		strCondition	= strCondition+ " and ItemCode = '"+quoteLiteral(iItemCode)+"'";
		strCondition	= strCondition+ " and  UpperItemCode ='"+quoteLiteral(iDirectionIdx)+"'";
		strCondition	= strCondition+ " and CodeLevel = '"+quoteLiteral(iCodeLevel)+"'";
		strCondition	= strCondition+ " AND StartDate <= '" + quoteLiteral(nowDate) + "' AND (EndDate is null Or EndDate >= '" + quoteLiteral(nowDate) + "'-1 ) ";
		String strOrderPart = " ORDER BY CenterCode,AccBookCode,ItemCode,DirectionIdx";
		BLAccItemValidate blAccItemValidate = new BLAccItemValidate();
		AccItemValidateSchema accItemValidateSchema = null;
		blAccItemValidate.query(strCondition,strOrderPart);
		if (blAccItemValidate.getSize()!=0){
			for(int i=0;i<blAccItemValidate.getSize();i++){
				accItemValidateSchema=new AccItemValidateSchema();
				accItemValidateSchema=blAccItemValidate.getArr(i);
				String iAccBookType1 = accItemValidateSchema.getAccBookType();
				String iAccBookCode1 = accItemValidateSchema.getAccBookCode();
				String iCenterCode1 = accItemValidateSchema.getCenterCode();
				String iItemCode1 = accItemValidateSchema.getItemCode();
				String iDirectionIdx1 = accItemValidateSchema.getDirectionIdx();
				String iUpperItemCode1 = accItemValidateSchema.getUpperItemCode();
				int iCodeLevel1 = Integer.parseInt(accItemValidateSchema.getCodeLevel()) + 1;
				// Entry for 01/ under parent P reads item/01/#P#printName.
				itemTree.add(iItemCode1+"/"+iDirectionIdx1+"#"+iDirectionIdx+"#"+accItemValidateSchema.getPrintName());
				// A row with a blank UpperItemCode is recorded but not descended into.
				if ("".equals(iUpperItemCode1.trim()) || iUpperItemCode1 == null){
				}else{
					getItemCodeTreeName(iAccBookType1,iAccBookCode1,iCenterCode1,iItemCode1,iItemCode1+"/"+iDirectionIdx1,String.valueOf(iCodeLevel1),nowDate);
				}

			}
		}
	}

	/**
	 * Returns the field itself, so callers see later additions and can change it.
	 */
	public Vector getItemTree(){
		return itemTree;
	}

	/**
	 * month is 1-based. Day 1 of that month minus one day gives the last day of the month before,
	 * and month 1 rolls back to December 31 of the previous year. The time of day is taken from
	 * the current clock.
	 */
	public Date getLastDayOfLastMonth(String year, String month){
	  int month_true=Integer.parseInt(month)-1;
		Calendar calendar = new GregorianCalendar();
		calendar.set(Integer.parseInt(year), month_true, 1);
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		return calendar.getTime();
	}


	/**
	 * Doubles each single quote so the value stays inside one SQL string literal, so a'b becomes
	 * a''b. A null value returns null, which string concatenation writes as the text null.
	 */
	private static String quoteLiteral(String value){
		if (value == null) {
			return null;
		}
		return value.replaceAll("'", "''");
	}

	public static void main(String args[]){
	}
}
