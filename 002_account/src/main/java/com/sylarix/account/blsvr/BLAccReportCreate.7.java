package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportCreate
{
    
    private static final Log logger = LogFactory.getLog(BLAccReportCreate.class);    

    private String   CenterCode    = "";   
    private String   StartDate     = "";   
    private String   EndDate       = "";   
    private String   AccBookType   = "";   
    private String   AccBookCode   = "";   

    private BLAccReportData   blAccReportData   = new BLAccReportData();
    private BLAccExchRate     blAccExchRate     = new BLAccExchRate();

    /**
     * 解析计算公式：首元素为公式类型，其后为解析出的单元格或项目
     */
    public Collection parseExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index    = 0;

        //判断是否是执行累加公式,如是则放入类型
        if (iExpression.indexOf("SUM")>=0 )
        {
            collection.add("SUM");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DIV")>=0 )
        {
            collection.add("DIV");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DVSM")>=0 )
        {
            collection.add("DVSM");
            return collection;
        }
        //判断是否是执行累加后除法公式,如是则放入类型
        if (iExpression.indexOf("SMDV")>=0 )
        {
            collection.add("SMDV");
            return collection;
        }

        //REPORT表达式：首元素为"REPORT"，后跟括号中以","分隔的各项
        if (iExpression.indexOf("REPORT")>=0 )
        {
            collection.add("REPORT");
            index  = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
            for (int i =0;i<arrColNo.length;i++)
            {
                collection.add(arrColNo[i]);
            }
            return collection;
        }
        //一般表达式：按运算符和括号拆分出各项
        if (iExpression.length()>0)
        {
           collection.add("EXPRESSION");
           Collection itemcodes = new ArrayList();
           itemcodes.add(iExpression);
           String delim[] = {"+","-","*","%","(",")"};
           for (int i=0;i<delim.length;i++)
           {
              //复制后清空itemcodes，再加入按当前分隔符拆分的结果
              Collection ItemcodesTmp = new ArrayList(itemcodes);
              itemcodes.clear();
              Iterator it = ItemcodesTmp.iterator();
              while(it.hasNext())
              {
                  StringTokenizer st = new StringTokenizer((String)it.next(),delim[i]);
                  while(st.hasMoreTokens())
                  {
                     itemcodes.add(st.nextToken());
                  }
              }
           }
           collection.addAll(itemcodes);
        }

        return collection;
    }

    public Collection parseExpression_bak(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        String strBaseItem = "";
        int index          = 0;
        String strItem     = "";

        //判断是否是执行累加公式,如是则放入类型
        if (iExpression.indexOf("SUM")>=0 )
        {
            collection.add("SUM");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DIV")>=0 )
        {
            collection.add("DIV");
            return collection;
        }
        //判断是否是执行除法公式,如是则放入类型
        if (iExpression.indexOf("DVSM")>=0 )
        {
            collection.add("DVSM");
            return collection;
        }
        //判断是否是执行累加后除法公式,如是则放入类型
        if (iExpression.indexOf("SMDV")>=0 )
        {
            collection.add("SMDV");
            return collection;
        }

        if (iExpression.indexOf("REPORT")>=0 )
        {
            collection.add("REPORT");
            index  = iExpression.indexOf(")");
            String[] arrColNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
            for (int i =0;i<arrColNo.length;i++)
            {
                collection.add(arrColNo[i]);
            }
            strItem = iExpression.substring(index+1,iExpression.length());
        }

        //ARTICLE表达式：从后向前按"+"、"-"拆分括号中的各项
        if (iExpression.indexOf("ARTICLE")>=0 )
        {
            collection.add("ARTICLE");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(")+1,index );
            while (strBaseItem.length()>0)
            {
                index = strBaseItem.lastIndexOf("+");
                if (index<strBaseItem.lastIndexOf("-") )
                {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index > strBaseItem.lastIndexOf("-") )
                {
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index ==strBaseItem.lastIndexOf("-") )
                {
                    collection.add( strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }
        //ITEMARTIC表达式：拆分方式同ARTICLE
        if (iExpression.indexOf("ITEMARTIC")>=0 )
        {
            collection.add("ITEMARTIC");
            index = iExpression.indexOf(")");
            strBaseItem = iExpression.substring(iExpression.indexOf("(")+1,index );
            while (strBaseItem.length()>0)
            {
                index = strBaseItem.lastIndexOf("+");
                if (index<strBaseItem.lastIndexOf("-") )
                {
                    index = strBaseItem.lastIndexOf("-");
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index > strBaseItem.lastIndexOf("-") )
                {
                    collection.add(strBaseItem.substring(index,strBaseItem.length()));
                    strBaseItem = strBaseItem.substring(0,index);
                }
                else if (index ==strBaseItem.lastIndexOf("-") )
                {
                    collection.add( strBaseItem);
                    strBaseItem = "";
                }
            }
            return collection;
        }

        strItem=iExpression;
        //其余表达式作为SUM1类型，按"+"、"-"拆分
        if (strItem.length()>0)
        {
           collection.add("SUM1");
        }
        while (strItem.length()>0)
        {
           index = strItem.lastIndexOf("+");
           if (index<strItem.lastIndexOf("-") )
           {
              index = strItem.lastIndexOf("-");
              collection.add(strItem.substring(index,strItem.length()));
              strItem = strItem.substring(0,index);
           }
           else if (index > strItem.lastIndexOf("-") )
           {
              collection.add(strItem.substring(index,strItem.length()));
              strItem = strItem.substring(0,index);
           }
           else if (index ==strItem.lastIndexOf("-") )
           {
              collection.add(strItem);
              strItem = "";
           }
        }

        return collection;
    }

    public Collection parseSUMExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index = 0;

        if ( iExpression.indexOf("SUM")<0   &&  iExpression.indexOf("SMDV")<0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.parseSUMExpression()", "计算公式<"+iExpression+">不是求和SUM或SMDV表达式，无法进行解析！");
        }
        index  = iExpression.indexOf(")");
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), ",");
        for (int i =0;i<arrPosNo.length;i++)
        {
            if (arrPosNo[i].indexOf(":")<0)
            {
              collection.add(arrPosNo[i]);
            }
            else
            {
              String[] arrPosSerial = Str.split(arrPosNo[i], ":");
              String strBeginPos = arrPosSerial[0];
              String strEndPos   = arrPosSerial[1];
              char colBeg = strBeginPos.toCharArray()[0];
              String  rowBeg   = strBeginPos.substring(1);
              char colEnd = strEndPos.toCharArray()[0];
              String  rowEnd   = strEndPos.substring(1);
              int iColNumberBegin=Character.getNumericValue(colBeg);
              int iColNumberEnd  =Character.getNumericValue(colEnd);
              int iRowBegin=Integer.parseInt(rowBeg);
              int iRowEnd  =Integer.parseInt(rowEnd);
              //将区域展开为其中的各单元格（列字母+行号）
              for (int colNum =iColNumberBegin; colNum<=iColNumberEnd; colNum++)
              {
                for (int rowNum =iRowBegin; rowNum<=iRowEnd; rowNum++)
                {
                      collection.add( ((char)(0x37+colNum))+Integer.toString(rowNum) );
                }
               }
            }
        }

        return collection;
    }

    public Collection parseDIVExpression(String iExpression) throws UserException,Exception
    {
        Collection collection               = new ArrayList();

        int index = 0;

        if ( iExpression.indexOf("DIV")<0   &&  iExpression.indexOf("DVSM")<0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.parseSUMExpression()", "计算公式<"+iExpression+">不是DIV或DVSM表达式，无法进行解析！");
        }
        index  = iExpression.indexOf(")");
        String[] arrPosNo = Str.split(iExpression.substring(iExpression.indexOf("(")+1,index ), "/");

        for (int i =0;i<arrPosNo.length;i++)
        {
            collection.add(arrPosNo[i]);
        }
        return collection;
    }

    /**
     * 拆分"币种+币种=币种"形式的币种串
     * 首元素为"="后面的币种，其后为"="前以"+"分隔的各币种；无"="时仅含原串
     * @param istrCurrencyAll String
     * @return String[]
     */
    public  String[] parseCurrencyAll(String istrCurrencyAll ) throws Exception,UserException
    {
    	Collection arrayList               = new ArrayList();

        if (istrCurrencyAll.indexOf("=")<0 )
        {
          arrayList.add(istrCurrencyAll);
        }
        else
        {
          //取=后的币种
          String strZCurrency = istrCurrencyAll.substring(istrCurrencyAll.indexOf("=")+1 );
          arrayList.add(strZCurrency);

          String strYCurrency = istrCurrencyAll.substring(0,istrCurrencyAll.indexOf("=") );
          String[] arrYCurrency = Str.split(strYCurrency,"+");
          for (int i =0;i<arrYCurrency.length;i++)
          {
            arrayList.add(arrYCurrency[i]);
          }
        }

        String[] arrCurrencyTemp = new String[arrayList.size()];
        arrCurrencyTemp = (String[]) arrayList.toArray(arrCurrencyTemp);

    	return arrCurrencyTemp;
    }

    public double getExchRateCurr(String iBaseCurrency,String iExchCurrency) throws UserException,Exception
    {
    	double dblExchRate = 1;
        if (!iBaseCurrency.equals(iExchCurrency ) )
        {
          dblExchRate = PubTools.getExchangeRate(iBaseCurrency,iExchCurrency,EndDate);
        }
        //无直接汇率时经CNY折算
        if (dblExchRate==0)
        {
          double dblExchRate1 = PubTools.getExchangeRate(iBaseCurrency,"CNY",EndDate);
          double dblExchRate2 = PubTools.getExchangeRate(iExchCurrency,"CNY",EndDate);
          if (dblExchRate2 !=0)
          {
          	dblExchRate = dblExchRate1/dblExchRate2;
          }
        }
        return dblExchRate;
    }

 	public double getClassReport4451BQ(String [] iArrCenterCode,String iCenterFlag,String iAccBookType,
 		String iAccBookCode, String iYearMonth,String iCurrency, String iAccClassNo) throws UserException,Exception
 	{
    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
    	BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
    	String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
    	double dbPreFeeAll = 0;
    	double dblThisFeeAll = 0;
        double dblThisFee = 0;

    	dblThisFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode,iCenterFlag,AccBookType,
  			AccBookCode, iYearMonth,iCurrency, iAccClassNo);
    	//非一月时减去上月累计，得本期金额
    	if (!iYearMonth.substring(4,6).equals("01"))
    	{
    		dbPreFeeAll = blAccFeeAlloc.getAllocFee(iArrCenterCode,iCenterFlag,AccBookType,
      			AccBookCode, strPreYearMonth,iCurrency, iAccClassNo);
    	}
    	dblThisFee = dblThisFeeAll - dbPreFeeAll;

    	return dblThisFee;
    }

    /**
     * 在一个事务中为各部门生成各报表
     */
    public void createDept(String iStrCenterCode,String iAccBookType,String iAccBookCode,
                         String[] iArrDeptCode,String[] iArrReportCenterCode,String[] iArrReportCode,
                         String[] iArrReportType,String[] iArrReportVersion,
                         String iYearMonth) throws UserException,Exception
    {
    	DbPool dbpool = new DbPool();
    	dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
        	dbpool.beginTransaction();
            createDept(dbpool,iStrCenterCode,iAccBookType,iAccBookCode,
        		iArrDeptCode,iArrReportCenterCode,
        		iArrReportCode,iArrReportType,iArrReportVersion,iYearMonth);

            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
        	dbpool.rollbackTransaction();
            logger.error("createDept(String, String, String, String[], String[], String[], String[], String[], String)", e);
        	throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    public void createDept(DbPool dbpool,String iStrCenterCode,String iAccBookType,String iAccBookCode,
            				String[] iArrDeptCode, String[] iArrReportCenterCode,String[] iArrReportCode,
                         	String[] iArrReportType,String[] iArrReportVersion,
                         	String iYearMonth) throws UserException,Exception
    {
    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

        //解析其中的年月、并计算起始、结束日期
        StartDate = iYearMonth.substring(0,4) + "-" + iYearMonth.substring(4,6) + "-01";
        EndDate   = blAccMonthTrace.getMonthEndDay(iYearMonth);

        blAccExchRate.query(" ExchangeType='4'",0);

		AccBookType         = iAccBookType;
		AccBookCode         = iAccBookCode;
	    CenterCode          = iStrCenterCode;

        String strReportCenterCode = "";
        String strReportCode = "";
        String strReportType = "";
        String strReportVersion = "";

        for (int j=0;j<iArrDeptCode.length;j++)
        {
            for (int i=0;i<iArrReportCode.length;i++)
            {
				blAccReportData.initArr();

                strReportCode       = iArrReportCode[i];
                strReportCenterCode = iArrReportCenterCode[i];
                strReportType       = iArrReportType[i];
                strReportVersion    = iArrReportVersion[i];

                //只处理总公司级统一或本中心单独定义的报表
                if (strReportCenterCode.equals("99999999") || strReportCenterCode.equals(iStrCenterCode))
                {
                    if ( strReportType.equals("01") || strReportType.equals("02") ||  strReportType.equals("05") )
                    {
					    createReportDept(dbpool,iArrDeptCode[j],strReportCenterCode,strReportCode,strReportType,strReportVersion,iYearMonth);
				    }
			        else if ( strReportType.equals("03") || strReportType.equals("04") )
				    {
				        //03、04类报表此处不生成数据
				    }
				    else
				    {
				        throw new UserException(-98,-1167, "BLAccReportCreate.createDept()", "报表类型"+strReportType+"错误或无此报表类型处理方式！");
				    }
				    blAccReportData.saveReport(iArrDeptCode[j],strReportCode,strReportType,strReportVersion,StartDate,EndDate,iYearMonth);
                }
            }
        }

    }

    /**
     * 按报表定义为指定部门生成一张报表的数据
     */
    public void createReportDept(DbPool dbpool,String iStrDeptCode,String iReportCenterCode,String iReportCode,
                             String iReportType,String iReportVersion,String iYearMonth) throws UserException,Exception
    {
        String strSQL = "";
        String[][] arrReportData = null;

	    BLAccReportMain  blAccReportMain  = new BLAccReportMain();
        BLAccReportData  blAccReportDataTmp  = new BLAccReportData();
        BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
        AccReportDefineSchema accReportDefineSchema = null;
        AccReportDataSchema   accReportDataSchema   = null ;

        StringBuffer strBufferMain = new StringBuffer();
        strBufferMain.append(" BranchCode = '"+iReportCenterCode+"'     ");
        strBufferMain.append(" And ReportCode = '"+iReportCode+"'       ");
        strBufferMain.append(" And ReportType = '"+iReportType+"'       ");
        strBufferMain.append(" And ReportVersion = '"+iReportVersion+"' ");
        strSQL = strBufferMain.toString();

        blAccReportMain.query(strSQL);
        if ( blAccReportMain.getSize()==0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "AccReportMain中没有该报表的定义:"+iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
        }

        int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
        int iReportHighs  = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

        arrReportData = new String[iReportHighs][iReportWidths];
        for(int iRow = 0;iRow <iReportHighs; iRow++ )
        {
            for (int iCol = 0; iCol < iReportWidths; iCol ++)
            {
                arrReportData[iRow][iCol]="0.00";
            }
        }

        StringBuffer strBufferDefine = new StringBuffer();
        strBufferDefine.append(" BranchCode = '"+iReportCenterCode+"'     ");
        strBufferDefine.append(" And ReportCode = '"+iReportCode+"'       ");
        strBufferDefine.append(" And ReportVersion = '"+iReportVersion+"' ");
        strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
        strSQL = strBufferDefine.toString();

        blAccReportDefine.query( strSQL, 0);
        if ( blAccReportDefine.getSize()==0 )
        {
            throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "AccReportDefine中没有该报表的定义:"+iReportCenterCode+"/"+iReportCode+"/"+iReportType+"/"+iReportVersion);
        }

        String strReportData ="";
        //Element根据行号和列号的顺序进行排列
        //取得的值先放入临时对象中
        blAccReportDataTmp.initArr();
        for (int i =0;i<blAccReportDefine.getSize();i++)
        {
           accReportDefineSchema = blAccReportDefine.getArr(i);

           accReportDataSchema = new AccReportDataSchema();
           accReportDataSchema.setBranchCode(iStrDeptCode);
           accReportDataSchema.setReportCode(iReportCode);
           accReportDataSchema.setReportVersion(iReportVersion);
           accReportDataSchema.setStartTime(StartDate);
           accReportDataSchema.setEndTime(EndDate);
           accReportDataSchema.setYearMonth(iYearMonth);
           accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
           accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
           accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());

           if ( accReportDefineSchema.getCheckFlag().equals("1")||accReportDefineSchema.getCheckFlag().equals("4") )
           {
               //参数
               strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(),accReportDefineSchema.getCheckText() );
           }
           else if ( accReportDefineSchema.getCheckFlag().equals("2") ||accReportDefineSchema.getCheckFlag().equals("3") )
           {
               //按账套类型和报表类型取数
               if (AccBookType.equals("02")&&iReportType.equals("01") )
               {
                  strReportData = getReportDataDept02Y(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("02")&&iReportType.equals("02") )
               {
                  strReportData = getReportDataDept02Z(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("02") && iReportType.equals("05") )
               {
                  strReportData = getReportDataDept02JQ(dbpool,accReportDataSchema,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
               else if (AccBookType.equals("01") )
               {
                  strReportData = getReportDataDept01(dbpool,accReportDataSchema,iReportType,iStrDeptCode,iYearMonth,accReportDefineSchema.getCheckText() );
               }
           }
           else
           {
              throw new UserException(-98,-1167, "BLAccReportCreate.createReportDept()", "无报表模板取值项类型为"+accReportDefineSchema.getCheckFlag()+"的数值处理方式！");
           }
           accReportDataSchema.setReportData(strReportData);
		   blAccReportDataTmp.setArr(accReportDataSchema );

          //将取得的值按行号、列号放入报表数组
          arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][
              Integer.parseInt(accReportDefineSchema.getColNumber()) ] = strReportData;
       }

       //计算报表中的公式项
       genAllFuncResult(blAccReportDefine,blAccReportDataTmp,arrReportData);

	   for(int i=0;i<blAccReportDataTmp.getSize();i++)
	   {
	   	   blAccReportData.setArr(blAccReportDataTmp.getArr(i));
	   }
    }
}
