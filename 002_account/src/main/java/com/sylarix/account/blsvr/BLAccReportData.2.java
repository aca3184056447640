package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccDetailBalanceSchema;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportData
{

	private static final Log logger = LogFactory
			.getLog(BLAccReportData.class);
    private Vector schemas = new Vector();

    private String CenterCode = "";
    private String AccBookType = "01";
    private String StartDate = "";
    private String EndDate = "";


	private BLAccExchRate blAccExchRate = new BLAccExchRate();
  

    /**
     * 01按规定单位同时查询归并数据(即查询业务单位所有的数据及清算单位数据)
     * @param iWherePart
     * @param iYearMonth
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void querySumByArea(String iWherePart,String iYearMonth,int iLimitCount)throws UserException,Exception
    {   
        String strSqlStatement1 = "";
        String strSqlStatement2 = "";
        String strSqlStatement = "";

        DBAccReportData dbAccReportData = new DBAccReportData();

        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, 
                                    -1003,
                                    "BLAccReportData.query");

        }

        initArr();
       
        strSqlStatement1 = " SELECT substr(BranchCode,1,2) AS BranchCode,RowNumber,Flag,SUM(ReportData) AS ReportData FROM AccReportData WHERE "
			               + iWherePart +" AND columnnumber='2'"
			               + " GROUP BY SUBSTR(BranchCode,1,2),RowNumber,Flag";
        
        strSqlStatement2 = " SELECT '99' AS BranchCode,RowNumber,Flag,SUM(ReportData) AS ReportData FROM AccReportData WHERE "
		               + iWherePart +" AND columnnumber='2'"
		               + " GROUP BY '99',RowNumber,Flag";

        strSqlStatement= "( "+strSqlStatement1+" ) UNION ( "+strSqlStatement2+" ) ORDER BY BranchCode,RowNumber ";

        DbPool dbpool = new DbPool();

        ResultSet rs = null;

        try
        {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            rs=dbpool.query(strSqlStatement);
            
            while (rs.next()) {
            	AccReportDataSchema schema = new AccReportDataSchema();
            	schema.setBranchCode(rs.getString("BranchCode"));
            	schema.setRowNumber(""+rs.getInt("RowNumber"));
            	schema.setReportData(""+rs.getDouble("ReportData"));
            	schema.setFlag(rs.getString("Flag"));
            	
                setArr(schema);
             }

         } catch (Exception e)
         {
            throw e;

         } finally
         {
         	if (rs != null) {
         		rs.close();
         	}
            dbpool.close();

         }

    }

    public void query(DbPool dbpool,String iWherePart)throws UserException,Exception
    {	
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    
    public void query(DbPool dbpool,String iWherePart,int iLimitCount)throws UserException,Exception
    {   
        String strSqlStatement = "";

        DBAccReportData dbAccReportData = new DBAccReportData();

        if (iLimitCount > 0 && dbAccReportData.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98, 
                                    -1003,
                                    "BLAccReportData.query");

        }

        initArr();
       
        strSqlStatement = " SELECT * FROM AccReportData WHERE "
                        + iWherePart;

        schemas = dbAccReportData.findByConditions(dbpool,strSqlStatement);

    }


    public void save(DbPool dbpool) throws Exception
    {
        DBAccReportData dbAccReportData = new DBAccReportData();

        int i = 0;

        for (i = 0; i < schemas.size(); i++)
        {
            dbAccReportData.setSchema((AccReportDataSchema)schemas.get(i));
            dbAccReportData.insert(dbpool);
           
        }

    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();    //事务的开始  
            save(dbpool);
            dbpool.commitTransaction();   //事务的提交
        } catch (Exception e) {
        	dbpool.rollbackTransaction();   //事务的回滚
            return;
        } finally {
            dbpool.close();              //关闭DbPool对象句柄
        }
    }


    public void cancel(DbPool dbpool,String iWherePart)throws Exception
    {
        String strSQL = "DELETE FROM AccReportData WHERE "
                      + iWherePart;
      
        dbpool.delete(strSQL);
    }
    
    public void cancel(String iWherePart)throws Exception
    {
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

         try
         {
             dbpool.beginTransaction();
                   cancel(dbpool,iWherePart);
             dbpool.commitTransaction();
         } catch (Exception e)
         {
            dbpool.rollbackTransaction();
            throw e;
         } finally
         {

            dbpool.close();
         }

    }
    /**
     * 取到外币平衡表余额与明细帐的余额差,需要调整汇兑损益时抛出异常
     * @param iAccBookType
     * @param iAccBookCode
     * @param iArrCenterCode
     * @param iYearMonth
     * @throws UserException
     * @throws Exception
     */
    public void checkExch(String iAccBookType,String iAccBookCode,String[] iArrCenterCode, String iYearMonth) throws
            UserException, Exception
    {
        String strWhere = "";
        String strBaseCurrency = "";
        String strBWB = "CNY";//外币平衡

        double dblExchRate = 0;
        double dblBalanceSource = 0;
        double dblBalanceDest = 0;
        double dblBalance = 0;
        double dblBalanceExch = 0;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        String strEndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

        BLAccDetailBalance blAccDetailBalance = new BLAccDetailBalance();
        AccDetailBalanceSchema detailSchema = null;
        for (int i = 0; i < iArrCenterCode.length; i++){
            
        strWhere = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode +
                   "' AND CenterCode='" + iArrCenterCode[i] + "' AND F26='" +iArrCenterCode[i] + "' AND YearMonth='" + iYearMonth + "'" +
                   " AND Currency!='CNY' AND Currency!='BWB'" +
                   " AND (ItemCode LIKE '1%' OR ItemCode LIKE '2%') AND ItemCode!='2155' ";
        
		blAccDetailBalance.query(strWhere, 0);

		for (int j = 0; j < blAccDetailBalance.getSize(); j++) {
			detailSchema = new AccDetailBalanceSchema();
			detailSchema = blAccDetailBalance.getArr(j);
		
			strBaseCurrency = detailSchema.getCurrency();
			dblExchRate = PubTools.getExchangeRate(strBaseCurrency, strBWB,
					strEndDate);
			dblBalanceSource = Double.parseDouble(Str
					.chgStrZero(detailSchema.getBalanceSource()));
			dblBalanceDest = Double.parseDouble(Str.chgStrZero(detailSchema
					.getBalanceDest()));
			dblBalance = Str.round((dblExchRate * dblBalanceSource), 8);

			dblBalance = Str.round(dblBalance, 2);

			dblBalanceExch = Str.round((dblBalance - dblBalanceDest), 2);
			if (dblBalanceExch > 0.01 || dblBalanceExch < -0.01){
		throw new UserException(-96, -1167, 
				                    "BLAccReportData.checkExch()", 
				                    "核算单位" + iArrCenterCode[i] + " 需要调整汇兑损益差 ");
			}
		}
      }
    }

    public void create(String[] iArrCenterCode, String iCenterFlag, String[] iArrReportCode,
                       String iYearMonth,String iAllFlag) throws
            UserException, Exception
    {
        String strCenterCode = "";
        CenterCode = getReportCenterCode(iArrCenterCode, iCenterFlag);

        //中心装载
        strCenterCode = CenterCode;

        BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
        
        StartDate = iYearMonth.substring(0,4)+"-"+ iYearMonth.substring(4,6)+"-01";
        EndDate = blAccMonthTrace.getMonthEndDay(iYearMonth);


        
        //外币市场价值补全

		blAccExchRate.query(" ExchangeType='4'",0);

        
        BLAccReportCreate blAccReportCreate = new BLAccReportCreate();
        blAccReportCreate.setBLAccReportData(this);

        String strReportCode = "";
        //报表顺序上修改
        for (int i=0;i<iArrReportCode.length;i++)
        {
           if (iArrReportCode[i].equals("Z02")){
        	   strReportCode = iArrReportCode[i];

        	   for (int j=(i+1);j<iArrReportCode.length;j++){
        		   if (iArrReportCode[j].equals("Z0202")){
        			   iArrReportCode[i] = iArrReportCode[j];//资产 
        			   iArrReportCode[j] = strReportCode;//负债
        		   }
        	   }
           }
        }

        //生成区域报表
        if (iAllFlag!=null && iAllFlag.equals("1")){
        	for (int i = 0; i < iArrReportCode.length; i++) {
                 strReportCode = iArrReportCode[i];
                 

                 if (strReportCode.equals("Y0203") || strReportCode.equals("Z0203")) {
                   this.create0203ReportAll(iArrCenterCode, iCenterFlag,  strReportCode, this.StartDate, this.EndDate);
                 } 
               } 
        	
        	
        	return ;
        }


        boolean blnFlag = false;
        String strReportCodeA = "";

       //对各个核算单位分别做初始化
       for (int j = 0; j < iArrCenterCode.length; j++){
    	  
    	   String[] arrCenterCode = new String[1];
    	   arrCenterCode[0] = iArrCenterCode[j];
    	   CenterCode = iArrCenterCode[j];

		for (int i = 0; i < iArrReportCode.length; i++) {
			strReportCode = iArrReportCode[i];

			if (strReportCode.equals("C04")) {
				blAccReportCreate.create(arrCenterCode, iCenterFlag,
						strReportCode, iYearMonth);
				continue;
			} else if (strReportCode.equals("Y0203") || strReportCode.equals("Z0203")) {
				create0203Report(arrCenterCode, iCenterFlag, strReportCode,iYearMonth); 
				blnFlag = true;
				strReportCodeA = strReportCode;
				continue;
			} 
			else {
				if (strReportCode.substring(0,2).equals("JQ")){
					createReportJQ(arrCenterCode, iCenterFlag,strReportCode, iYearMonth);
				}else{
				   createReport(arrCenterCode, iCenterFlag, strReportCode, iYearMonth);
				}
			}
		}
      } 
		CenterCode = strCenterCode;
		if (blnFlag && iArrCenterCode.length > 1) {
			create0203ReportAll(iArrCenterCode, iCenterFlag, strReportCodeA,this.StartDate, this.EndDate);
		}

 

    }

    /**
     * 报表数据保存的中心代码，取第一个核算单位
     * @param iArrCenterCode String[]
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportCenterCode(String[] iArrCenterCode,String iCenterFlag) throws
            UserException, Exception
    {
      
        BLPrpDcompany comCompany = new BLPrpDcompany();
        String strCenterCode = iArrCenterCode[0];
        
		return strCenterCode;

    }


  



    public void createReport(String[] iArrCenterCode, String iCenterFlag, String iReportCode,
                             String iYearMonth) throws
            UserException, Exception
    {

 
        String strWhere = " ReportCode='" + iReportCode + "'";

        BLAccReportMain blAccReportMain = new BLAccReportMain();
        blAccReportMain.query(strWhere);

        if (blAccReportMain.getSize() == 0)
        {
            throw new UserException(-98, -1167,
                                    "BLAccReportData.createReport",
                                    "报表主表中没有该报表的定义" + iReportCode);
        }

        int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

        strWhere = " ReportCode='" + iReportCode + "'"
                   + " ORDER BY RowNumber,ColNumber";
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        //不限制记录数查询
        blAccReportDefine.query(strWhere,0);
        if (blAccReportDefine.getSize() == 0)
        {
        	//不符合报表计算规则的情况
            if (logger.isDebugEnabled()){
                logger.debug("createReport(String[], String, String, String) - AccReportDefine没有报表的定义"
                        + iReportCode);
            }
         }

        BLAccReportData blAccReportData = new BLAccReportData();
        AccReportDataSchema accReportDataSchema = null;

        //初始值

        for (int i = 0; i < blAccReportDefine.getSize(); i++)
        {
            accReportDefineSchema = blAccReportDefine.getArr(i);

            accReportDataSchema = new AccReportDataSchema();

            accReportDataSchema.setBranchCode(CenterCode);
            accReportDataSchema.setReportCode(iReportCode);
            accReportDataSchema.setReportVersion(iCenterFlag);
            accReportDataSchema.setStartTime(StartDate);
            accReportDataSchema.setEndTime(EndDate);
            accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
            accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());

            //记录到数据报表中
            blAccReportData.setArr(accReportDataSchema);

			if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
				//取得报表项的定义值
				getReportData02(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			} else {
				//取得报表项的定义值
				getReportData(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
		}
        }

        boolean flag = true;

        while (flag)
        {
            flag = false;

            for (int i = 0; i < blAccReportDefine.getSize(); i++)
            {

                if (blAccReportData.getArr(i).getReportData().equals("SUM"))
                {
                    accReportDefineSchema = blAccReportDefine.getArr(i);
                    flag = true;

					if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
						//重复取得报表项的定义值
						getReportData02(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
					} else {
						//重复取得报表项的定义值
						getReportData(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
					}
                }
            }
        }

        if (AccBookType.equals("01")) {
            if (!iReportCode.equals("Z01")){

            }
        }

        blAccReportData.saveReport(CenterCode,iReportCode,iCenterFlag,StartDate, EndDate);
   }

    
    public void createReportJQ(String[] iArrCenterCode, String iCenterFlag, String iReportCode,
            String iYearMonth) throws
            UserException, Exception
    {


    	String strWhere = " ReportCode ='" + iReportCode + "'";

    	BLAccReportMain blAccReportMain = new BLAccReportMain();
    	blAccReportMain.query(strWhere);

    	if (blAccReportMain.getSize() == 0)
    	{
    		throw new UserException(-98, -1167,
    				"BLAccReportData.createReport",
    				"报表主表中没有该报表的定义" + iReportCode);
    	}

    	int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
    	int intHigh = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

    	strWhere = " ReportCode ='" + iReportCode + "'"
    			+ " ORDER BY RowNumber,ColNumber";
    	BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
    	AccReportDefineSchema accReportDefineSchema = null;
    	//不限制记录数查询
    	blAccReportDefine.query(strWhere,0);
    	if (blAccReportDefine.getSize() == 0)
    	{
    		//不符合报表计算规则的情况
    		if (logger.isDebugEnabled()){
    			logger.debug("createReportJQ(String[], String, String, String) - AccReportDefine没有报表的定义"
    					+ iReportCode);
    		}
    	}

    	BLAccReportData blAccReportData = new BLAccReportData();
    	AccReportDataSchema accReportDataSchema = null;

    	//初始值

    	for (int i = 0; i < blAccReportDefine.getSize(); i++)
    	{
    		accReportDefineSchema = blAccReportDefine.getArr(i);

    		accReportDataSchema = new AccReportDataSchema();

    		accReportDataSchema.setBranchCode(CenterCode);
    		accReportDataSchema.setReportCode(iReportCode);
    		accReportDataSchema.setReportVersion(iCenterFlag);
    		accReportDataSchema.setStartTime(StartDate);
    		accReportDataSchema.setEndTime(EndDate);
    		accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
    		accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());

    		//记录到数据报表中
    		blAccReportData.setArr(accReportDataSchema);

			if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
				//取得报表项的定义值
				getReportData02(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			} else if (AccBookType.equals("02") && iReportCode.substring(0,2).equals("JQ")) {
				//取得报表项的定义值
				getReportDataJQ(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			}else {
				//取得报表项的定义值
				getReportData(blAccReportData, i, intWidth,
						iArrCenterCode, iCenterFlag, iYearMonth,
						accReportDefineSchema.getCheckText());
			}
    	}

    	boolean flag = true;

    	while (flag)
    	{
    		flag = false;

    		for (int i = 0; i < blAccReportDefine.getSize(); i++)
    		{

    			if (blAccReportData.getArr(i).getReportData().equals("SUM"))
    			{
    				accReportDefineSchema = blAccReportDefine.getArr(i);
    				flag = true;

					if (AccBookType.equals("02") && iReportCode.substring(0,1).equals("Y")){
						//重复取得报表项的定义值
						getReportData02(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
						
					} else if (AccBookType.equals("02") && iReportCode.substring(0,2).equals("JQ")) {
						//重复取得报表项的定义值
						getReportDataJQ(blAccReportData, i, intWidth,
									iArrCenterCode, iCenterFlag, iYearMonth,
									accReportDefineSchema.getCheckText());
					}else {
						//重复取得报表项的定义值
						getReportData(blAccReportData, i, intWidth,
								iArrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema.getCheckText());
						
					}
    			}
    		}
    	}

    	if (AccBookType.equals("01")) {
    		if (!iReportCode.equals("Z01")){
    		}
    	}

    	blAccReportData.saveReport(CenterCode,iReportCode,iCenterFlag,StartDate, EndDate);
    }   
    


    
}
