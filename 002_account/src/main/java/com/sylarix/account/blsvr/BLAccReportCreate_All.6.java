package com.sylarix.account.blsvr;

import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class BLAccReportCreate_All {
	private String CenterCode = "";
	private String EndDate = "";
	private String AccBookType = "";
	private String[] arrArticleFlag = null;
	private String YearMonth = "";

	//计算报表函数值
	public void genAllFuncResult(BLAccReportDefine blAccReportDefine ,BLAccReportData blAccReportData,String[][] iArrReportData) throws UserException, Exception
	{
	  
		boolean existSUMFlag = true;
		boolean existDIVFlag = true;
		boolean existSMDVFlag = true;
		boolean existDVSMFlag = true;
		int iRowNumber = 0;
		int iColNumber = 0;
		String strCheckText = "";
		String[] arrCheckText = null;
		String strFuncText = "";
		String strFuncResult = "";

	  //反复计算，直到没有依赖未算出函数值的单元格
	  while(existSUMFlag || existDIVFlag || existSMDVFlag|| existDVSMFlag)
	  {
	  	existSUMFlag = false;
		  existDIVFlag = false;
		  existSMDVFlag = false; 
			existDVSMFlag = false;

			for(int i = 0;i<blAccReportDefine.getSize();i++)
	  	{
	  	  iRowNumber = Integer.parseInt(blAccReportDefine.getArr(i).getRowNumber());
	    	iColNumber = Integer.parseInt(blAccReportDefine.getArr(i).getColNumber());

	    	if(blAccReportData.getArr(i).getReportData().equals("SUM"))
	  	  {
		  	  strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	// Only the text after the last ";" in the check text is treated as the formula.
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"SUM");

		      if(strFuncResult.equals("SUM"))
				  	existSUMFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
		        	// The result is written back into the grid so that later cells in this pass,
		        	// and later passes, can read it as a number.
		        	iArrReportData[iRowNumber][iColNumber] = strFuncResult;
          }
	  	  }
	  	  if(blAccReportData.getArr(i).getReportData().equals("DIV"))
	  	  {
		  	  strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"DIV");

          if(strFuncResult.equals("DIV"))
		  	  	existDIVFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				
        if(blAccReportData.getArr(i).getReportData().equals("SMDV"))
	  	  {
	  	  	strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"SMDV");

          if(strFuncResult.equals("SMDV"))
				  	existSMDVFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				
        if(blAccReportData.getArr(i).getReportData().equals("DVSM"))
	  	  {
	  	  	strCheckText = blAccReportDefine.getArr(i).getCheckText();
			  	arrCheckText = Str.split(strCheckText,";");
			  	strFuncText = arrCheckText[arrCheckText.length - 1];
	    		strFuncResult = caculateFuncResult(iArrReportData,strFuncText,"DVSM");

          if(strFuncResult.equals("DVSM"))
				  	existDVSMFlag = true;
				  	else
				  	{
				  	  blAccReportData.getArr(i).setReportData(strFuncResult);
	          iArrReportData[iRowNumber][iColNumber] = strFuncResult;
				  	}
	      }				

	    }

	  }

	}

  /**
   * Evaluates one cell formula against the grid, or returns the flag itself when a referenced cell
   * still holds an unevaluated flag so the caller retries on a later pass. Cell references are a
   * column letter followed by a 1-based row number, for example "C12" maps to grid[11][2].
   */
  public String caculateFuncResult(String[][] iArrReportData,String iStrFuncText,String iFuncFlag) throws UserException, Exception
  {
  	String strResult = "";
  	String strElement = "";
  	double intRate = 1;
  	double dResult = 0;
  	int iRowNumber = 0;
	  int iColNumber = 0;

  	if(iFuncFlag.equals("SUM"))
    {
      Collection collecton = parseSUMExpression(iStrFuncText);

      for(Iterator iterator = collecton.iterator() ; iterator.hasNext() ; )
      {
      	strElement = (String)iterator.next();
      	// The sign is taken from the first "-" or "+" anywhere in the element, and everything
      	// before it is dropped. A "-" takes precedence even if a "+" appears earlier.
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}
        
        //单字母列号后接行号；AA至AN为双字母列号
      	if(strElement.length()==2)
      	{
          // Character.getNumericValue gives 10 for 'A' and 35 for 'Z', so subtracting 10 yields
          // the 0-based column index, for example 'C' becomes 2.
          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
          // Row numbers in formulas are 1-based and the grid is 0-based, so "C12" reads row index
          // 11.
          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        }
        else if(strElement.substring(0,2).equals("AA"))	
        {
          iColNumber = 26; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AB"))	
        {
          iColNumber = 27; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AC"))	
        {
          iColNumber = 28; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AD"))	
        {
          iColNumber = 29; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AE"))	
        {
          iColNumber = 30; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AF"))	
        {
          iColNumber = 31; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AG"))	
        {
          iColNumber = 32; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AH"))	
        {
          iColNumber = 33; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AI"))	
        {
          iColNumber = 34; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AJ"))	
        {
          iColNumber = 35; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AK"))	
        {
          iColNumber = 36; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AL"))	
        {
          iColNumber = 37; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AM"))	
        {
          iColNumber = 38; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else if(strElement.substring(0,2).equals("AN"))	
        {
          iColNumber = 39; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
        }
        else
        {
          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        }
        // A dependency that is still a formula flag aborts this evaluation with the flag, leaving
        // the cell unchanged so the outer loop can try again.
        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "SUM";
      	dResult = dResult + Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }
    }
    else if(iFuncFlag.equals("DIV"))
    {
      // The first element is the dividend. Each following element divides the running result in
      // turn, so "A1/B1/C1" gives (A1/B1)/C1.
      Collection collecton = parseDIVExpression(iStrFuncText);
      Iterator iterator = collecton.iterator();

      //第一个元素为被除数
      if(iterator.hasNext())
      {
	        strElement = (String)iterator.next();
	        if(strElement.indexOf("-")>=0)
	        {
	        	intRate = -1;
	          strElement = strElement.substring(strElement.indexOf("-")+1);
	        }
	        else if(strElement.indexOf("+")>=0)
	        {
	        	intRate = 1;
	          strElement = strElement.substring(strElement.indexOf("+")+1);
	        }
	        else
	        {
	        	intRate = 1;
	        }

		      if(strElement.length()==2)
		      {
	          iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
	          iRowNumber = Integer.parseInt(strElement.substring(1))-1;
	        }
	        else if(strElement.substring(0,2).equals("AA"))	
	        {
	          iColNumber = 26; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AB"))	
	        {
	          iColNumber = 27; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AC"))	
	        {
	          iColNumber = 28; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AD"))	
	        {
	          iColNumber = 29; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AE"))	
	        {
	          iColNumber = 30; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AF"))	
	        {
	          iColNumber = 31; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AG"))	
	        {
	          iColNumber = 32; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AH"))	
	        {
	          iColNumber = 33; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AI"))	
	        {
	          iColNumber = 34; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AJ"))	
	        {
	          iColNumber = 35; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AK"))	
	        {
	          iColNumber = 36; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AL"))	
	        {
	          iColNumber = 37; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AM"))	
	        {
	          iColNumber = 38; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
	        else if(strElement.substring(0,2).equals("AN"))	
	        {
	          iColNumber = 39; iRowNumber = Integer.parseInt(strElement.substring(2))-1;
	        }
					else
					{
		        iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
		        iRowNumber = Integer.parseInt(strElement.substring(1))-1;
		      }
	        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
          	return "DIV";
      		dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }

      while(iterator.hasNext())
      {
        strElement = (String)iterator.next();
	      if(strElement.indexOf("-")>=0)
	      {
	       	intRate = -1;
	        strElement = strElement.substring(strElement.indexOf("-")+1);
	      }
	      else if(strElement.indexOf("+")>=0)
	      {
	     	 	intRate = 1;
	        strElement = strElement.substring(strElement.indexOf("+")+1);
	      }
	      else
	      {
	       	intRate = 1;
	      }
      	// Divisors in DIV, and every operand in SMDV and DVSM, only accept single-letter columns.
      	// Two-letter columns such as AA are parsed with the single-letter rule.
      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DIV";
      	// A zero divisor is skipped rather than raising an error, so the running result passes
      	// through unchanged. For example, 10 / 0 stays 10.
      	if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])!=0)
      	{
      		dResult = dResult/(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate);
      	}
      }
    }
    else if(iFuncFlag.equals("SMDV"))
    {
      // SMDV reuses the SUM parser and summation, so here it gives the same result as SUM. It
      // differs only in the flag it returns while waiting.
      Collection collecton = parseSUMExpression(iStrFuncText);

      for(Iterator iterator = collecton.iterator() ; iterator.hasNext(); )
      {
      	strElement = (String)iterator.next();
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}

        iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
        iRowNumber = Integer.parseInt(strElement.substring(1))-1;
        if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "SMDV";
      	dResult = dResult + Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }
    }
    else if(iFuncFlag.equals("DVSM"))
    {
      // DVSM reuses the DIV parser and the chained division.
      Collection collecton = parseDIVExpression(iStrFuncText);
      Iterator iterator = collecton.iterator();

      if(iterator.hasNext())
      {
      	strElement = (String)iterator.next();
      	if(strElement.indexOf("-")>=0)
      	{
      		intRate = -1;
      	  strElement = strElement.substring(strElement.indexOf("-")+1);
      	}
      	else if(strElement.indexOf("+")>=0)
      	{
      		intRate = 1;
      	  strElement = strElement.substring(strElement.indexOf("+")+1);
      	}
      	else
      	{
      		intRate = 1;
      	}

      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DVSM";
      	dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate;
      }

      while(iterator.hasNext())
      {
	      strElement = (String)iterator.next();
	      if(strElement.indexOf("-")>=0)
	      {
	        intRate = -1;
	        strElement = strElement.substring(strElement.indexOf("-")+1);
	      }
	      else if(strElement.indexOf("+")>=0)
	      {
	      	intRate = 1;
	        strElement = strElement.substring(strElement.indexOf("+")+1);
	      }
	      else
	      {
	       	intRate = 1;
	      }

      	iColNumber = Character.getNumericValue(strElement.toCharArray()[0])-10;
      	iRowNumber = Integer.parseInt(strElement.substring(1))-1;
      	if(isFunction(iArrReportData[iRowNumber][iColNumber]))
        	return "DVSM";
      	if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])!=0)
      		dResult = dResult/(Double.parseDouble(iArrReportData[iRowNumber][iColNumber])*intRate);
      }
    }
    else
    {
    	// An unknown function flag is rejected instead of returning a value.
    	throw new UserException(-98,-1167,"BLAccReportCreate.caculateFuncResult()",
    													"无标识为"+iFuncFlag+"的函数计算方式！");
    }

    // The result is formatted with Double's default string form, for example "1500.0", or
    // scientific notation for large or small magnitudes.
    strResult = dResult+"";	
    return strResult;
  }

  /**
   * The four flag strings mark a cell whose formula has not been evaluated yet. Any other content
   * is expected to parse as a number.
   */
  boolean isFunction(String iStrReportData){
  	boolean isFunctionFlag = false;

    if(iStrReportData.equals("SUM")||iStrReportData.equals("DIV")||iStrReportData.equals("SMDV")||iStrReportData.equals("DVSM"))
    	isFunctionFlag = true;

    return isFunctionFlag;
  }
	//取报表参数项目的值
	public String getReportParamValue(String iStrCheckFlag ,String iStrCheckText) throws UserException, Exception
	{
		String strParamValue = "";
		BLPrpDcompany blPrpCompany = new BLPrpDcompany();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat dateFormatYearMonth = new SimpleDateFormat("yyyy年MM月");
		Date oldDate;

		if(iStrCheckFlag.equals("1"))
		{
			if(iStrCheckText.toUpperCase().equals("CENTERNAME"))
			{
				strParamValue = blPrpCompany.translateCode(CenterCode,true);
			}
			else if(iStrCheckText.toUpperCase().equals("REPORTDATE"))
			{
				// With no end date, the year comes from the first four characters of YearMonth, so
				// YearMonth must hold at least four characters.
				if(EndDate.equals(""))
				{
					strParamValue = YearMonth.substring(0,4)+"年决算月";
				}
				else
				{
					// EndDate must be in yyyy-MM-dd form, otherwise parse throws.
					oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormat1.format(oldDate);
				}
			}
			else if(iStrCheckText.toUpperCase().equals("REPORTDATEMONTH"))
			{
				if(EndDate.equals(""))
				{
					strParamValue = YearMonth.substring(0,4)+"年决算月";
				}
				else
				{
					oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormatYearMonth.format(oldDate);
				}
			}
			else
			{
		     throw new UserException(-98,-1167,"BLAccReportCreate.getReportParamValue()","无参数项为"+
		     	iStrCheckText+"的参数取值处理方式！");
			}
		}
		else if(iStrCheckFlag.equals("4"))
		{
			strParamValue = iStrCheckText;
		}
	  return strParamValue;
	}

	/**
	 * Returns a list of three items: a map from currency to book code, a map from currency to
	 * itself, and an array of currencies in query order. If a currency appears more than once, the
	 * later book overwrites the earlier one in the maps, but the array keeps both.
	 */
	public ArrayList getCurrBookCodeMap(String strBookType) throws UserException, Exception
	{
		ArrayList allList = new ArrayList();
	  HashMap currBookCodeMap = new HashMap();
	  HashMap bookCodeCurrMap = new HashMap();
	  BLAccBook blAccBook = new BLAccBook();
	  // Single quotes are doubled so the book type stays inside the SQL string literal.
	  String strSQL = " AccBookType = '"+String.valueOf(strBookType).replace("'","''")+"' ";
	  blAccBook.query(strSQL,0);
	  String[] arrBookCode = new String[blAccBook.getSize()];

	  for(int i=0;i<blAccBook.getSize();i++)
	  {
	  	currBookCodeMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getAccBookCode());
	  	bookCodeCurrMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getCurrency());
	  	arrBookCode[i] = blAccBook.getArr(i).getCurrency();
	  }	 
	  allList.add(currBookCodeMap); 
	  allList.add(bookCodeCurrMap);
	  allList.add(arrBookCode); 
	  
	  return allList;
	}

	//取辅助核算项目
	public String[] getAiticleFlag(DbPool dbpool) throws UserException, Exception
	{
		ArrayList artiFlag = new ArrayList();
		BLAccSegmentDefine blAccSegmentDefine = new BLAccSegmentDefine();
	  String strSQL = " AccBookType='"+String.valueOf(AccBookType).replace("'","''")+"'";
	  blAccSegmentDefine.query(dbpool,strSQL,0);
	        
	  for(int i=0;i<blAccSegmentDefine.getSize();i++)
	  {
	  	artiFlag.add(blAccSegmentDefine.getArr(i).getSegmentCol());
	  }
	  String[] arrArticleFlag = new String[artiFlag.size()];

	  return (String[])artiFlag.toArray(arrArticleFlag);
	}

	//区别该元素类型
	public String diffElemType(String iElem) throws UserException, Exception
	{
		String strElemType = "1"; //1－科目
		String strArticleFlag = "";

    // This reads the arrArticleFlag field, which must be assigned before the call, because
    // getAiticleFlag only returns its result.
    for(int i=0;i<arrArticleFlag.length;i++)
    {
      strArticleFlag = arrArticleFlag[i];
    	if(iElem.indexOf(strArticleFlag)==0)//项目帐
    	{
    	  strElemType = "2";
    	  break;
    	}
    	else
			{
				if(iElem.indexOf(strArticleFlag)>0)//可能是科目加项目帐例如:5001+01+02
					strElemType = "3";
			}
    }

    return strElemType;
  }
}
