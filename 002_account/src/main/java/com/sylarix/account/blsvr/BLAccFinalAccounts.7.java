package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccFinalAccounts
{
    private static final Log logger = LogFactory.getLog(BLAccFinalAccounts.class);

	
    
//删除子凭证原因栏位的xz
	public void justForSubvoucher(BLAccSubVoucher blAccSubVouchertemp) throws Exception
	{
		String strF="";
		for(int j=0;j<blAccSubVouchertemp.getSize();j++)
		{
			// A field that is non-empty but only one character long makes substring(0,2) throw
			// StringIndexOutOfBoundsException. A null field passes this check and then throws
			// NullPointerException.
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF05()))
			{
				if(blAccSubVouchertemp.getArr(j).getF05().substring(0,2).equals("XZ"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF05().substring(2);
					blAccSubVouchertemp.getArr(j).setF05(strF);
				}
			}
          	if(!"".equals(blAccSubVouchertemp.getArr(j).getF09()))
			{
				if(blAccSubVouchertemp.getArr(j).getF09().substring(0,2).equals("CC"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF09().substring(2);
					blAccSubVouchertemp.getArr(j).setF09(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF30()))
			{
				if(blAccSubVouchertemp.getArr(j).getF30().substring(0,2).equals("JG"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF30().substring(2);
					blAccSubVouchertemp.getArr(j).setF30(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF28()))
			{
				if(blAccSubVouchertemp.getArr(j).getF28().substring(0,2).equals("BM"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF28().substring(2);
					blAccSubVouchertemp.getArr(j).setF28(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF27()))
			{
				if(blAccSubVouchertemp.getArr(j).getF27().substring(0,2).equals("YW"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF27().substring(2);
					blAccSubVouchertemp.getArr(j).setF27(strF);
				}
			}

			if(!"".equals(blAccSubVouchertemp.getArr(j).getF11()))
			{
				if(blAccSubVouchertemp.getArr(j).getF11().substring(0,2).equals("BH"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF11().substring(2);
					blAccSubVouchertemp.getArr(j).setF11(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF22()))
			{
				if(blAccSubVouchertemp.getArr(j).getF22().substring(0,2).equals("WL"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF22().substring(2);
					blAccSubVouchertemp.getArr(j).setF22(strF);
				}
			}
			// This runs after the "WL" strip, so a value like "WLFBx" loses both tags and ends up
			// as "x".
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF22()))
			{
				if(blAccSubVouchertemp.getArr(j).getF22().substring(0,2).equals("FB"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF22().substring(2);
					blAccSubVouchertemp.getArr(j).setF22(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF21()))
			{
				if(blAccSubVouchertemp.getArr(j).getF21().substring(0,2).equals("FR"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF21().substring(2);
					blAccSubVouchertemp.getArr(j).setF21(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF12()))
			{
				if(blAccSubVouchertemp.getArr(j).getF12().substring(0,2).equals("ZC"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF12().substring(2);
					blAccSubVouchertemp.getArr(j).setF12(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF16()))
			{
				if(blAccSubVouchertemp.getArr(j).getF16().substring(0,2).equals("LY"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF16().substring(2);
					blAccSubVouchertemp.getArr(j).setF16(strF);
				}
			}
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF18()))
			{
				if(blAccSubVouchertemp.getArr(j).getF18().substring(0,2).equals("FY"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF18().substring(2);
					blAccSubVouchertemp.getArr(j).setF18(strF);
				}
			}
			
			if(!"".equals(blAccSubVouchertemp.getArr(j).getF23()))
			{
				if(blAccSubVouchertemp.getArr(j).getF23().substring(0,2).equals("XT"))
				{
					strF=blAccSubVouchertemp.getArr(j).getF23().substring(2);
					blAccSubVouchertemp.getArr(j).setF23(strF);
				}
			}

		}
	}
    
    
	
	/**
     * 检查试算平衡表(没有未生成的凭证)
     * @param arrayList
     * @throws Exception 
     * @throws UserException 
     */
    public void checkTrialVoucher(ArrayList arrayList) throws UserException,Exception
    {
    	AccSubVoucherSchema accSubVoucherSchema=null;
    	
    	double  dbTotalDebit        = 0.00;         //目标币借方余额合计
        double  dbTotalCredit       = 0.00;         //目标币贷方余额合计
        double  dbTotalDebitSource  = 0.00;         //原始币借方余额合计
        double  dbTotalCreditSource = 0.00;         //原始币贷方余额合计
        
        for(int i=0;i<arrayList.size();i++)
    	{
    		// This object is replaced straight away by the list element. The list must hold only
    		// AccSubVoucherSchema items, or the cast throws ClassCastException.
    		accSubVoucherSchema=new AccSubVoucherSchema();
    		accSubVoucherSchema=(AccSubVoucherSchema)arrayList.get(i);
    		// Each amount string must parse as a double. Null throws NullPointerException, and an
    		// empty or non-numeric string throws NumberFormatException, so a blank amount field
    		// aborts the check.
    		dbTotalDebit        += Double.parseDouble(accSubVoucherSchema.getDebitDest());
            dbTotalCredit       += Double.parseDouble(accSubVoucherSchema.getCreditDest());
            dbTotalDebitSource  += Double.parseDouble(accSubVoucherSchema.getDebitSource());
            dbTotalCreditSource += Double.parseDouble(accSubVoucherSchema.getCreditSource());
    	}
        
    	
    	
        // The totals are compared with exact double equality, so rounding left over from summation
        // can make balanced books fail. For example, 0.1 + 0.2 against 0.3 counts as unequal.
        if( (dbTotalDebit!=dbTotalCredit) || (dbTotalDebitSource!=dbTotalCreditSource) )
        {
            throw new UserException(-13, -97, 
                          "BLAccFinalAccounts.checkTrialVoucher()", "决算生成结转损益凭证错误，请联系系统管理员！");                      
        } 
        return;

    }

    
    
    /**
     * 由期间中止前期间的损益凭证
     * @param strUserBranch String
     * @param strAccBookCode String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 生成的凭证号
     * @throws Exception
     */
    public String createProfitVoucher(String strAccBookType,String strAccBookCode, String strCenterCode,String strBranchCode,
                                      String strUserBranch, String strUserCode,
                                      String strYearMonthJS,String strVoucherType)
    throws UserException, SQLException,Exception 
    {
        String strVoucherNo = "";            //生成的凭证号

        DbPool dbpool = new DbPool();
        try
        {
            // open the buffer from pool.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //begin transaction
            // 1.create voucher and sub voucher data
            dbpool.beginTransaction();

            strVoucherNo = createProfitVoucher(dbpool,strAccBookType, strAccBookCode, strCenterCode,strBranchCode,
                                               strUserBranch, strUserCode,strYearMonthJS, strVoucherType);

            // finally commit transacion
            dbpool.commitTransaction(); 
        }
        catch(UserException ue)
        {
        	// A UserException is only logged at debug level and carries its own message. Every
        	// other exception is logged as an error with its stack trace.
        	if( logger.isDebugEnabled() )
            {
        		logger.debug( "createProfitVoucher(String, String, String, String, String, String, String, String) - " + ue.getErrorMessage() );
            }
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", e );
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            // The connection goes back to the pool on every path, after the commit or rollback has
            // already run.
            dbpool.close();    // return the buffer to pool.
        }
        
        return strVoucherNo;
    }
    
    /**
     * 由期间中止前期间的损益凭证
     * @param strUserBranch String
     * @param strAccBookCode String
     * @param strUserCode String
     * @param strYearMonthJS String
     * @param strVoucherType String
     * @return String 生成的凭证号
     * @throws Exception
     */
    public String createProfitVoucherJS(String strAccBookType,String strAccBookCode, String strCenterCode,String strBranchCode,
                                      String strUserBranch, String strUserCode,
                                      String strYearMonthJS,String strVoucherType)
    throws UserException, SQLException,Exception 
    {
        String strVoucherNo = "";            //生成的凭证号

        DbPool dbpool = new DbPool();
        try
        {
            // open the buffer from pool.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            //begin transaction
            // 1.create voucher and sub voucher data
            dbpool.beginTransaction();

            strVoucherNo = createProfitVoucherJS(dbpool,strAccBookType, strAccBookCode, strCenterCode,strBranchCode,
                                               strUserBranch, strUserCode,strYearMonthJS, strVoucherType);

            // finally commit transacion
            dbpool.commitTransaction(); 
        }
        catch(UserException ue)
        {
        	if( logger.isDebugEnabled() )
            {
        		logger.debug( "createProfitVoucher(String, String, String, String, String, String, String, String) - " + ue.getErrorMessage() );
            }
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(SQLException qe)
        {
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", qe );
            dbpool.rollbackTransaction();
            throw qe;
        }
        catch(Exception e)
        {
        	logger.error( "createProfitVoucher(String, String, String, String, String, String, String, String)", e );
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();    // return the buffer to pool.
        }
        
        return strVoucherNo;
    }
}
