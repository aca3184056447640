/*
 * Keeps a list of PrpLagentSchema rows in memory, fills it from the PrpLagent table through
 * DBPrpLagent, and writes it back with inserts. Each query first counts matching rows and refuses
 * oversized results, then replaces the list. save inserts every held row, either inside a caller's
 * DbPool transaction or in one it opens itself. sendAdvancePBCToPlatform runs a query by report
 * number, builds an AdvancePay from the first row and passes it with a step code to
 * BLAdvanceFacade.
 */
package com.sylarix.claim.blsvr;

import com.sylarix.claim.dbsvr.DBPrpLagent;
import com.sylarix.claim.schema.PrpLagentSchema;
import com.sylarix.claimciplatform.bl.facade.BLAdvanceFacade;
import com.sylarix.claimciplatform.dto.custom.AdvancePay;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

//程序功能：数据库业务类文件

public class BLPrpLagent {

    /**
     * Shared by every method: queries replace it, setArr appends to it, and save and getArr read
     * it by index.
     */
    private Vector schemas=new Vector();
    public BLPrpLagent() {
    }
    public void initArr() throws Exception {
        schemas=new Vector();
    }

    //将Schema压入向量中
    public void setArr(PrpLagentSchema iPrpLagentSchema) throws Exception {
        try {
            schemas.add(iPrpLagentSchema);
        }
        catch(Exception ex) {
                throw ex;
         }
     }

    //从向量中取出schema
    public PrpLagentSchema getArr(int i) throws Exception {
        PrpLagentSchema tPrpLagentSchema=null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside zero to size
            // minus one; the catch rethrows it unchanged.
            tPrpLagentSchema = (PrpLagentSchema)schemas.get(i);
        }
        catch(Exception ex) {
                throw ex;
        }
	 return tPrpLagentSchema;
    }

    public void remove(int i) throws Exception {
        try {
            // Removing shifts later rows down by one, so indices held from before the call point
            // at different rows.
            schemas.remove(i);
        }
        catch(Exception ex) {
                throw ex;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    //从数据库中查询，通过Where条件匹配，结果存入向量
    public void query(String iWherePart) throws UserException,Exception {
		// The default limit comes from the QUERY_LIMIT_COUNT property; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

	//限制记录数查询
	public void query(String iWherePart,int iLimitCount) throws UserException,Exception{
	    String strSqlStatement="";
	    DBPrpLagent tDBPrpLagent=new DBPrpLagent();
	    // A limit of zero or less skips the count. Otherwise, with a limit of 100 and 150 matching
	    // rows, the query stops with UserException and the list is left as it was, since initArr
	    // has not yet run.
	    if(iLimitCount > 0 && tDBPrpLagent.getCount(iWherePart)>iLimitCount){
	     	throw new UserException(-98,-1003,"BLPrpLagent.query");
	    }
		initArr();
		// iWherePart is appended as given after WHERE, so it must be a complete condition.
		strSqlStatement = new StringBuffer(" SELECT * FROM PrpLagent WHERE ").append(iWherePart).toString();
		schemas=tDBPrpLagent.findByConditions(strSqlStatement);
    }

	//通过事务进行查询
	public void query(DbPool dbpool,String iWherePart) throws UserException,Exception{
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	//通过事务进行查询
	public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception{
		String strSqlStatement="";
		DBPrpLagent tDBPrpLagent=new DBPrpLagent();
		// Same check as above, but the count runs on the caller's connection.
		if(iLimitCount > 0 &&tDBPrpLagent.getCount(dbpool,iWherePart)>iLimitCount){
			throw new UserException(-98,-1003,"BLPrpLagent.query");
		}
		initArr();
		strSqlStatement = new StringBuffer( " SELECT * FROM PrpLagent WHERE ").append(iWherePart).toString();
		schemas=tDBPrpLagent.findByConditions(dbpool,strSqlStatement);
	}

    //向数据库中存入记录
    public void save(DbPool dbpool)  throws Exception {
        DBPrpLagent tDBPrpLagent=new DBPrpLagent();
        int i=0;
        // One DBPrpLagent is reused: each row is loaded with setSchema and inserted before the
        // next. A failure stops the loop, and earlier inserts are left to the caller's
        // transaction.
        for (i=0;i<schemas.size();i++) {
            tDBPrpLagent.setSchema((PrpLagentSchema)schemas.get(i));
            tDBPrpLagent.insert(dbpool);
        }

    }
    public void save() throws Exception {
        DbPool dbpool=new DbPool();
		dbpool.open(SysConst.getProperty("PAYMENTDATASOURCE"));
		// Any exception from the inserts or the commit rolls back the whole batch and is rethrown;
		// the pool is closed in every case.
		try{
		  	dbpool.beginTransaction();
            save(dbpool);
		  	dbpool.commitTransaction();
		}
		catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		}
		finally{
			dbpool.close();
		}

    }
    
    /**
	 * 预付赔款推送平台
	 * @param dbpool 数据库连接
	 * @param iRegistNo 报案号
	 * @param iComCode 机构代码
	 * @param iPayRefReason 收付原因
	 */
    public void sendAdvancePBCToPlatform(DbPool dbpool,String iRegistNo,String iComCode,String iPayRefReason) throws Exception{
    	
    	// A null iRegistNo fails here with NullPointerException; a blank one raises UserException.
    	if (iRegistNo.trim().equals("")) {
    		throw new UserException(-98, -1018,"BLPrpLagent.sendAdvancePBCToPlatform()","报案号错误！");
    	}
    	
    	String uploadType = "";//步骤类型
    	
    	//单引号转义后拼入条件
    	String escapedRegistNo = iRegistNo.replace("'", "''");
    	// Matches claim type 1 by fullreportno or claim type 2 by nullreportno, both against the
    	// escaped number.
    	String iWherePart = new StringBuffer()
		.append(" ( fullreportno = '").append(escapedRegistNo).append("' AND claimtype = '1')  OR ")
		.append(" ( nullreportno = '").append(escapedRegistNo).append("' and claimtype = '2') ")
		.toString();
    	List paramList = new ArrayList();//保存预付赔款数据
    	BLAdvanceFacade blAdvanceFacade = new BLAdvanceFacade();
    	query(dbpool,iWherePart);
    	AdvancePay advancePay = new AdvancePay();
        // Only the first row is used. With no match, getArr(0) throws
        // ArrayIndexOutOfBoundsException, and a non-numeric amount makes Double.valueOf throw
        // NumberFormatException.
        advancePay.setAdvanceAmount(Double.valueOf(getArr(0).getSettleMentAmount()));
        advancePay.setAdvanceNo(getArr(0).getAdvanceNo());
        advancePay.setComCode(iComCode);
        advancePay.setFullReportNo(getArr(0).getFullReportNo());
        paramList.add(advancePay);
        
        //传送平台
    	if (getArr(0).getClaimType().equals("1")) {
    		if (iPayRefReason.equals("P6A")) {
    			uploadType = "D4";
        	}
    		if (iPayRefReason.equals("R6A")) {
    			uploadType = "D2";
        	}
    	}
    	if (getArr(0).getClaimType().equals("2")) {
    		uploadType = "D3";
    	}
        blAdvanceFacade.sendAdvancePBCToPlatform(uploadType, paramList, iComCode);
    	
    }


	public static void main(String args[]) {
    }
}
