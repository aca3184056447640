/*
 * Keeps a list of AccReportMain records in memory. query and checkReportDate fill it from the
 * database, and save or saveWithCancel write it back by insert or by update. transExcelFile
 * imports a report template from an Excel file: it reads sizes and marked cells through ExcelUtils
 * and gives the report the next version number for its branch, code and type. It then stores one
 * AccReportMain row and one AccReportDefine row per marked cell. The check methods run query and
 * answer from the list size. The no-argument save and saveWithCancel, and the shorter
 * transExcelFile, open their own pool and transaction, rolling back and rethrowing on failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportMain;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.account.schema.AccReportMainSchema;
import com.sylarix.account.util.ExcelUtils;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.File;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportMain {
	
    
    private static final Log logger =         LogFactory.getLog(BLAccReportMain.class);

	/**
	 * Records held between calls. query and checkReportDate start it afresh, and both save methods
	 * walk it in order, so calls sharing one instance overwrite each other's results.
	 */
	private Vector	schemas 						= new Vector();
	/**
	 * Cell markers handed to ExcelUtils.getData. getCheckFlagValue tests for the same three tags,
	 * each three characters long, which is why transExcelFile strips three characters from a
	 * cell's text.
	 */
	private static String selectedSign 				= "<R>;<P>;<H>";

	public BLAccReportMain(){
	}
	
	public void initArr() throws Exception{
		schemas		= new Vector();
	}
	
	public void setArr(AccReportMainSchema iAccReportMainSchema) throws Exception{
		try{
			schemas.add( iAccReportMainSchema );
		}catch( Exception e ){
			throw e;
		}
	}

	public AccReportMainSchema getArr(int index) throws Exception{
		AccReportMainSchema  iAccReportMainSchema	= null;
		try{
	    	iAccReportMainSchema	= (AccReportMainSchema)schemas.get( index );
		}catch( Exception e ){	
			throw e;
		}
        return iAccReportMainSchema;
    }
    
	public void remove(int index) throws Exception{
		try{
			schemas.remove( index );
		}catch( Exception e ){
			throw e;
		}
	}
	public int getSize() throws Exception{
    	return schemas.size();
    }
	
	public void query(String iWherePart) throws UserException, Exception{
		// The row limit comes from QUERY_LIMIT_COUNT; a non-numeric value throws
		// NumberFormatException before any query runs.
		query( iWherePart, Integer.parseInt( SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception{
		String	strSqlStatement 	= "";
		
		DBAccReportMain	dbAccReportMain	= new DBAccReportMain();
		// The count is taken first so that an oversized result is refused with UserException (-98,
		// -1003) instead of being loaded; a limit of zero or less skips the count. iWherePart goes
		// into the SQL as given, so values inside it must already be escaped, as the check methods
		// do with escapeSql.
		if( iLimitCount > 0 && dbAccReportMain.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportMain.query"  );

		initArr();
	
		strSqlStatement = 	" SELECT * "+
							" FROM AccReportMain "+
							" WHERE "+ iWherePart;  
							
		if (logger.isDebugEnabled()) {
			logger.debug( "query(String, int) - " +strSqlStatement );
		}                        
		schemas	= dbAccReportMain.findByConditions(strSqlStatement);
	}
	
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

	}                            
	/**
	 * Same as the pool-less form, but the rows are read through the caller's pool; the count check
	 * still goes through getCount with the where part alone.
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		
		String	strSqlStatement 	= "";
		DBAccReportMain	dbAccReportMain	= new DBAccReportMain();
		if( iLimitCount > 0 && dbAccReportMain.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportMain.query"  );

		initArr();
	
		strSqlStatement = 	" SELECT * "+
							" FROM AccReportMain "+
							" WHERE "+ iWherePart;  
							
		schemas = dbAccReportMain.findByConditions(dbpool, strSqlStatement);
	
	}
	
	/**
	 * Inserts every held record in list order through one reused DBAccReportMain on the caller's
	 * pool; commit and rollback are left to the caller.
	 */
	public void save( DbPool dbpool ) throws Exception {
		DBAccReportMain dbAccReportMain		= new DBAccReportMain();
		int i=0;
		
		
		for(i=0;i< schemas.size();i++){			
			dbAccReportMain.setSchema( (AccReportMainSchema)schemas.get(i) );
			dbAccReportMain.insert( dbpool );
			
		}
	}
	
	public void save( ) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
	       dbpool.beginTransaction();
	       save(dbpool);
	       dbpool.commitTransaction();
        } catch (Exception e) {
	       dbpool.rollbackTransaction();
	       throw e;
        
        } finally {
	       dbpool.close();
        }

	}
	
	/**
	 * 检查指定保存路径下的报表文件名是否已存在
	 * @param savePath
	 * @param fileName
	 * @return
	 * @throws Exception
	 */
    public boolean checkFileNameExist(String savePath, String fileName) throws Exception {
	   //根据传去的参数检查在库中是否存在
	   String sql = "";
	   // Values are escaped before being quoted, so a'b becomes 'a''b'. Because query applies the
	   // QUERY_LIMIT_COUNT check, more matches than the limit throw UserException instead of
	   // returning true.
	   sql = "" 
           + " FilePath = '" + escapeSql(savePath) + "' "
		   + " And FileName = '" + escapeSql(fileName) + "' "	   	   
		   ;
	   
       initArr();
	   query(sql);

	   if (getSize() == 0) {
		  return false;
	   }
	   return true;

    }
    /**
	 * 检查该报表是否存在有效版本
	 * @param reportCenterCode
	 * @param reportCode
	 * @param reportType
	 * @return
	 * @throws Exception
	 */
	public boolean checkReportVersion(String reportCenterCode, String reportCode, String reportType) throws Exception {
		//根据传去的参数检查在库中是否存在
		String sql = "";
		// True when at least one row with ValidStatus '1' exists for this branch, code and type;
		// afterwards the held list contains those rows.
		sql = "" 
			+ " BranchCode = '" + escapeSql(reportCenterCode) + "' "
			+ " And ReportCode = '" + escapeSql(reportCode) + "' "
			+ " And ReportType = '" + escapeSql(reportType) + "' "
			+ " And ValidStatus = '1'" // 有效状态
			;

		initArr();
		query(sql);

		if (getSize() == 0) {
			return false;
		}
		return true;
	}
    
    /**
     * 设置对应的报表版本号
     * @param dbpool
     * @param branchCode
     * @param reportCode
     * @param reportType
     * @return
     * @throws Exception
     */
	public String genReportVersionNo( DbPool dbpool, String branchCode, String reportCode, String reportType)  throws Exception{
		
		String strVersion="1";
		StringBuffer strBuffer = new StringBuffer();
		
		// count(*) and MAX(ReportVersion) run over every row of this branch, code and type,
		// whatever its ValidStatus. No rows give "1", and rows whose highest version is 3 give
		// "4".
		strBuffer.append(" select count(*) as CountNum,MAX(ReportVersion) as MaxVersion from AccReportMain where ");
		strBuffer.append(" BranchCode= '" + escapeSql(branchCode) + "'");
		strBuffer.append(" And ReportCode= '" + escapeSql(reportCode) + "'");
		strBuffer.append(" And ReportType= '" + escapeSql(reportType) + "'");

		String sql = strBuffer.toString();
		ResultSet rs = dbpool.query(sql);
		if( rs.next())
		{
			int count=rs.getInt("CountNum");
			if(count==0)
				strVersion="1";
			else if(count!=0)
			{
				strVersion=Integer.toString(rs.getInt("MaxVersion")+1);
			}
		}
		return strVersion;
	}
	
	public void transExcelFile(String filePath, String savaPath, String FileName, String reportCenterCode, String reportCode, String reportName, String reportType,String strCurrentDate)
	throws Exception, UserException
	{
		// Runs the import in its own transaction so the main row and all define rows are committed
		// together or not at all; errors are logged here and rethrown.
		DbPool dbpool = new DbPool();
		dbpool.open( SysConst.getProperty("DDCCDATASOURCE") );
		try
		{
			dbpool.beginTransaction();
			transExcelFile(dbpool,filePath,savaPath,FileName, reportCenterCode, reportCode, reportName, reportType, strCurrentDate);
			dbpool.commitTransaction();
		}
		catch(Exception e)
		{
			dbpool.rollbackTransaction();
			logger.error( "transExcelFile(String, String, String, String, String, String, String, String)", e );
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	public void transExcelFile(DbPool dbpool, String filePath, String savaPath, String FileName, String reportCenterCode, String reportCode, String reportName, String reportType,String strCurrentDate)
	throws Exception, UserException
	{
		ArrayList list						= new ArrayList();
		DBAccReportMain dbAccReportMain		= new DBAccReportMain();
        BLAccReportDefine blAccReportDefine	= new BLAccReportDefine();

        AccReportDefineSchema iAccReportDefineSchema	= null;

		ChgDate objChgDate=new ChgDate();

		File file = new File(System.getProperty("java.io.tmpdir"));
		
		try{
			File excleFile	=	new File(filePath) ;
			// The first element holds "heights$widths", and each later element holds
			// "row$column$text" for one marked cell. An empty list throws at list.get(0) before
			// anything is written.
			list 			=	ExcelUtils.getData(excleFile,selectedSign);
			
			String rowColNum	=	(String)list.get(0);
			String arrRowColNum[]	=	Str.split(rowColNum, "$");  
			String highs		=	arrRowColNum[0];
			String widths		=	arrRowColNum[1];

			// Computed from rows already in AccReportMain through the same pool, and shared by the
			// main row and every define row.
			String strVersion = genReportVersionNo(dbpool, reportCenterCode, reportCode, reportType);
			//将报表主要信息存放到AccReportMain表
			dbAccReportMain.setBranchCode( reportCenterCode );
			dbAccReportMain.setReportCode( reportCode );
			dbAccReportMain.setReportName( reportName );
			dbAccReportMain.setReportType( reportType );
			dbAccReportMain.setReportVersion( strVersion );
			dbAccReportMain.setReportCycle("1"); /* 周期 */
			dbAccReportMain.setWidths(widths);
			dbAccReportMain.setHighs(highs);
			dbAccReportMain.setInputDate(strCurrentDate);
			dbAccReportMain.setInvalidDate(""); /* 有效性 */
			dbAccReportMain.setFilePath(savaPath); /* 保存文件服务器位置 */
			dbAccReportMain.setFileName(FileName);
			dbAccReportMain.setValidStatus("1"); /* 状态 */			
			dbAccReportMain.setRemark("");
			dbAccReportMain.setFlag("");
			
			// Starts at 1 because element 0 is the size line.
			for (int i=1; i<list.size() ; i++ ) 
			{
				String totalText					= (String) list.get(i);
				String arrTotalText[]				= Str.split(totalText, "$"); 
				if ( logger.isDebugEnabled() ) {    // 判断是否输出debug日志			
				    logger.debug( "transExcelFile(DbPool, String, String, String, String, String, String, String, String) - " + "list.get("+i+")="+(String) list.get(i) );
				}
				if ( logger.isDebugEnabled() ) {    // 判断是否输出debug日志			
					logger.debug( "transExcelFile(DbPool, String, String, String, String, String, String, String, String) - " + "RowNumber="+ arrTotalText[0] );
				}
				if ( logger.isDebugEnabled() ) {    // 判断是否输出debug日志			
					logger.debug( "transExcelFile(DbPool, String, String, String, String, String, String, String, String) - " + "ColNumber="+arrTotalText[1] );
				}
				if ( logger.isDebugEnabled() ) {    // 判断是否输出debug日志			
					logger.debug( "transExcelFile(DbPool, String, String, String, String, String, String, String, String) - " + "CheckText="+arrTotalText[2] );
				}
				
				
				iAccReportDefineSchema = new AccReportDefineSchema();
				iAccReportDefineSchema.setBranchCode( reportCenterCode );
				iAccReportDefineSchema.setReportCode( reportCode );
				iAccReportDefineSchema.setReportVersion(strVersion);
				iAccReportDefineSchema.setRowNumber(arrTotalText[0]);
				iAccReportDefineSchema.setColNumber(arrTotalText[1]);
				// Text of three characters or fewer, such as just "<H>", stores an empty
				// CheckText. Longer text loses its first three characters, so "<R>A01" stores
				// "A01".
				if (arrTotalText[2].length() > 3)  {
					iAccReportDefineSchema.setCheckText(arrTotalText[2].substring(3));
				} else {
					iAccReportDefineSchema.setCheckText("");
				}
				iAccReportDefineSchema.setCheckFlag( getCheckFlagValue(arrTotalText[2]) ); /* 替换条件标识 */
				
				// A single formula cell (flag "3") is enough to mark the whole report with Flag
				// "1". The main row is inserted only after the loop, so it carries that flag.
				if ( iAccReportDefineSchema.getCheckFlag().equals("3") ) 
				{
					dbAccReportMain.setFlag("1");
				}
				blAccReportDefine.setArr(iAccReportDefineSchema); /* 保存BLSet,用于后面操作*/
			}
			
			// The main row goes first, then the define rows held in blAccReportDefine, both on the
			// caller's pool so the caller's commit covers them.
			dbAccReportMain.insert( dbpool );
			blAccReportDefine.save( dbpool );			
		}
		catch(Exception e)
		{			
			logger.error( "transExcelFile(DbPool, String, String, String, String, String, String, String, String)", e );
			throw e;
		}
	}
	
	
	public String getCheckFlagValue(String iStrCheckText) 
	{
		String strCheckFlag="";
		// Tags are tested in the order <P>, <R>, <H>, so text holding both <P> and <R> gets "1".
		// Under <R>, any of DIV, DVSM or SMDV gives "3", as in "<R>DIV(A,B)", and other <R> text
		// gives "2". Text with none of the tags gives an empty flag, and null text throws
		// NullPointerException.
		if (iStrCheckText.indexOf("<P>")>=0) {
			strCheckFlag = "1";   // 直接贴现
		} else if (iStrCheckText.indexOf("<R>")>=0) {
			if( (iStrCheckText.indexOf("DIV") >= 0) || (iStrCheckText.indexOf("DVSM") >= 0) || (iStrCheckText.indexOf("SMDV") >= 0)) {
				strCheckFlag = "3";// 公式
			} else {
				strCheckFlag = "2";  //因子代码/数据项代码       	
			}
		} else if (iStrCheckText.indexOf("<H>")>=0) { 
			strCheckFlag = "4";   // 手动录入项 
		}

		return strCheckFlag;
	}
	
	
	/**
	 * 查询已有报表数据的报表编码和版本号,结果存入schemas
	 * @param arrReportCode
	 * @param arrReportVersion
	 * @throws UserException
	 * @throws Exception
	 */
	public void checkReportDate( String []arrReportCode, String []arrReportVersion) throws UserException, Exception{
	
		 // Opens its own pool but no transaction, since the lookup only reads; the pool is closed
		 // even on failure.
		 DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty("DDCCDATASOURCE") );
	        try{
	            checkReportDate( dbpool, arrReportCode, arrReportVersion);
	        }catch( Exception e ){
	            throw e;
	        }finally{
	            dbpool.close();
	        }
		 
	}

	public void checkReportDate(DbPool dbpool, String []arrReportCode, String []arrReportVersion) throws Exception{
		
		   String strSQL = "";
		   try {
			   String strWherePart="";
			   //报表编码和版本号查询的条件
			   initArr();
			   // The two arrays are read in parallel, so arrReportVersion needs at least as many
			   // entries as arrReportCode. Codes A, B with versions 1, 2 give (ReportCode='A' and
			   // ReportVersion ='1') OR (ReportCode='B' and ReportVersion ='2').
			   for(int i=0;i<arrReportCode.length;i++){
				  if(i==0){
					  strWherePart=" (ReportCode='"+escapeSql(arrReportCode[i])+"' and ReportVersion ='"+escapeSql(arrReportVersion[i])+"')";
				  }else{
					  strWherePart=strWherePart+" OR (ReportCode='"+escapeSql(arrReportCode[i])+"' and ReportVersion ='"+escapeSql(arrReportVersion[i])+"')";
				  }
			   }
			   
			   strSQL = "SELECT distinct ReportCode ,ReportVersion from AccReportData WHERE"+strWherePart;

			   ResultSet resultSet	= dbpool.query(strSQL);
		
				// Each distinct code/version pair found in AccReportData becomes an
				// AccReportMainSchema with only those two fields set, appended to the freshly
				// cleared list.
				while(resultSet.next()){
					AccReportMainSchema accReportMainSchema	= new AccReportMainSchema();
					accReportMainSchema.setReportCode(resultSet.getString(1));
					accReportMainSchema.setReportVersion(resultSet.getString(2));
				
					 schemas.add(accReportMainSchema);
				}
				//关闭resultSet
				resultSet.close(); 
				
		   }catch(Exception e){
			 throw e;
		   }
	}
	
	/**
	 * 
	 * 直接更新，不插入记录
	 */
	public void saveWithCancel( DbPool dbpool ) throws Exception {
		DBAccReportMain dbAccReportMain		= new DBAccReportMain();
		int i=0;
		
		// Updates rather than inserts each held record, in list order, on the caller's pool; the
		// caller commits.
		for(i=0;i< schemas.size();i++){
			dbAccReportMain.setSchema( (AccReportMainSchema)schemas.get(i) );
			dbAccReportMain.update( dbpool );
		}
	}


	public void saveWithCancel( ) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
	           dbpool.beginTransaction();
	           saveWithCancel(dbpool);
	           dbpool.commitTransaction();
        } catch (Exception e) {
	           dbpool.rollbackTransaction();
	           throw e;
        } finally {
	           dbpool.close();
        }
    }

	// 转义单引号,防止拼接SQL时被注入
	private static String escapeSql(String value) {
		// Null passes through unchanged, and once concatenated between quotes it becomes the SQL
		// text 'null'.
		if (value == null) {
			return null;
		}
		return value.replace("'", "''");
	}

	public static void main(String[] args) {
	}
}
