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

/**
 * Builds report cell values: it resolves SUM, DIV, SMDV and DVSM formula cells against the report
 * grid, fills header parameters and looks up books and auxiliary segments for a book type.
 */
public class BLAccReportCreate {
	private String CenterCode = ""; //机构代码
	private String EndDate = "";    //报表日期
	private String AccBookType = ""; //账套类型
	private String[] arrArticleFlag = null; //关联辅助段
	private String YearMonth = ""; //年月

	/**
	 * 计算需要动态函数计算结果的单元
	 * @param iArrReportData String[][]
	 */
	public void genAllFuncResult(BLAccReportDefine blAccReportDefine,BLAccReportData blAccReportData,String[][] iArrReportData) throws
	UserException, Exception {
		boolean existSUMFlag = true;
		boolean existDIVFlag = true;
		boolean existSMDVFlag = true;
		boolean existDVSMFlag = true;
		String strCheckText = "";
		String[] arrCheckText = null;
		String strFuncText = "";
		String strFuncResult = "";

		//判断是否还存在函数数据
		while (existSUMFlag || existDIVFlag||existSMDVFlag || existDVSMFlag) {
			//根据最新的数据计算结果
			existSUMFlag = false;
			existDIVFlag = false;
			existSMDVFlag = false;
			existDVSMFlag = false;
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				int iRowNumber = Integer.parseInt(blAccReportDefine.getArr(i).
								getRowNumber());
				int iColNumber = Integer.parseInt(blAccReportDefine.getArr(i).
								getColNumber());

				//处理SUM函数
				if (blAccReportData.getArr(i).getReportData().equals("SUM")) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					// Only the text after the last semicolon of the check text is taken as the
					// formula; earlier segments are ignored here.
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "SUM");

					if (strFuncResult.equals("SUM")) {
						existSUMFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						// The result is written to both the data object and the grid, so later
						// cells in this same pass already see the computed value instead of the
						// marker.
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}

				//处理DIV函数
				if (blAccReportData.getArr(i).getReportData().equals("DIV")
					) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "DIV");
					if (strFuncResult.equals("DIV")) {
						existDIVFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}
				//处理SMDV函数
				if (blAccReportData.getArr(i).getReportData().equals("SMDV")
					) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "SMDV");

					if (strFuncResult.equals("SMDV")) {
						existSMDVFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}
				//处理DVSM函数
				if (blAccReportData.getArr(i).getReportData().equals("DVSM")) {
					strCheckText = blAccReportDefine.getArr(i).getCheckText();
					arrCheckText = Str.split(strCheckText, ";");
					strFuncText = arrCheckText[arrCheckText.length - 1];
					strFuncResult = caculateFuncResult(iArrReportData,
							strFuncText, "DVSM");

					if (strFuncResult.equals("DVSM")) {
						existDVSMFlag = true;
					}
					else {
						blAccReportData.getArr(i).setReportData(strFuncResult);
						iArrReportData[iRowNumber][iColNumber] = strFuncResult;
					}
				}

			} //end of for i
		} //end of while
	}

	/**
	 * 计算函数的结果，如果引用的单元仍为函数则返回函数标识，否则返回计算结果
	 * @param iArrReportData String[][]
	 * @param iStrFuncText String
	 * @param iFuncFlag String ("SUM"、"DIV"、"SMDV"、"DVSM")
	 * @return String
	 */
	public String caculateFuncResult(String[][] iArrReportData,
					   String iStrFuncText, String iFuncFlag) throws
			UserException, Exception {
		String strResult = "";
		String strElement = "";
		double intRate = 1; //正负号
		double dResult = 0;
		int iRowNumber = 0; //对应坐标的纵坐标
		int iColNumber = 0; //对应坐标的横坐标

		if (iFuncFlag.equals("SUM")) {
			Collection collecton = parseSUMExpression(iStrFuncText); //处理存录公式信息
			//获得公式中的每一个元素，并计算
			for (Iterator iterator = collecton.iterator(); iterator.hasNext(); ) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					// A minus anywhere in the element makes it negative, and everything before the
					// sign is dropped; an element without a sign counts as positive.
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				
				if(strElement.length()==2){
					// A two-character reference is a single column letter plus a one-digit row.
					// Character.getNumericValue maps 'A' to 10, so subtracting 10 gives a
					// zero-based column: "C5" gives column 2 and row 4.
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
				}
				else{
					
				
				// Two-letter column prefixes AA to AN map to columns 26 to 39, continuing after Z
				// at 25: "AB12" gives column 27 and row 11.
				if (strElement.substring(0,2).equals("AA")) {
					iColNumber = 26;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AB")) {
					iColNumber = 27;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AC")) {
					iColNumber = 28;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AD")) {
					iColNumber = 29;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AE")) {
					iColNumber = 30;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AF")) {
					iColNumber = 31;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AG")) {
					iColNumber = 32;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AH")) {
					iColNumber = 33;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AI")) {
					iColNumber = 34;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AJ")) {
					iColNumber = 35;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AK")) {
					iColNumber = 36;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AL")) {
					iColNumber = 37;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AM")) {
					iColNumber = 38;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AN")) {
					iColNumber = 39;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else {
					
					//解析行列纵座标
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
				}
				}
				
				//对于函数一律返回SUM标识
				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "SUM";
				} else {
					dResult += Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) *
							intRate;
				}
			}
		} else if (iFuncFlag.equals("DIV")) {
			Collection collecton = parseDIVExpression(iStrFuncText);
			//获得公式中的每一个元素，并计算
			Iterator iterator = collecton.iterator();
			if (iterator.hasNext()) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				if(strElement.length()==2)
					{
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标
					
				}
				else
					{if (strElement.substring(0,2).equals("AA")){
					iColNumber = 26;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AB")) {
					
					iColNumber = 27;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AC")) {
					iColNumber = 28;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AD")) {
					iColNumber = 29;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AE")) {
					iColNumber = 30;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AF")) {
					iColNumber = 31;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AG")) {
					iColNumber = 32;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AH")) {
					iColNumber = 33;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AI")) {
					iColNumber = 34;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AJ")) {
					iColNumber = 35;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AK")) {
					iColNumber = 36;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AL")) {
					iColNumber = 37;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AM")) {
					iColNumber = 38;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else if (strElement.substring(0,2).equals("AN")) {
					iColNumber = 39;
					iRowNumber = Integer.parseInt(strElement.substring(2)) - 1;
				}
				else {
					//解析行列纵座标
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
				}
				}
				
				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "DIV";
				} else {
					// The first operand is the dividend, and each later operand divides the
					// running result in turn: "A1/B1/C1" with 100, 4 and 5 gives 5.
					dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber] ) *
							intRate;
				}

				//从第2项开始依次用被除数去除除数
				while (iterator.hasNext()) {
					strElement = (String) iterator.next();
					//解析符号
					if (strElement.indexOf("-") >= 0) {
						intRate = -1;
						strElement = strElement.substring(strElement.indexOf("-") + 1);
					} else if (strElement.indexOf("+") >= 0) {
						intRate = 1;
						strElement = strElement.substring(strElement.indexOf("+") + 1);
					} else {
						intRate = 1;
					}
					// Operands after the first are read only as one column letter plus row digits.
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
					if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
						return "DIV";
					} else {
					   //除数为0则不管
						if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) != 0){
							dResult /= Double.parseDouble(iArrReportData[iRowNumber][
									iColNumber]) *
									intRate;
						}
					}
				}
			}
		} else if (iFuncFlag.equals("SMDV")) {
			Collection collecton = parseSUMExpression(iStrFuncText); //处理存录公式信息
			//获得公式中的每一个元素，并计算
			for (Iterator iterator = collecton.iterator(); iterator.hasNext(); ) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标

				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "SMDV";
				} else {
					dResult += Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) *
							intRate;
				}
			}
		} else if (iFuncFlag.equals("DVSM")) {
			Collection collecton = parseDIVExpression(iStrFuncText);
			//获得公式中的每一个元素，并计算
			Iterator iterator = collecton.iterator();
			if (iterator.hasNext()) {
				strElement = (String) iterator.next();
				//解析符号
				if (strElement.indexOf("-") >= 0) {
					intRate = -1;
					strElement = strElement.substring(strElement.indexOf("-") + 1);
				} else if (strElement.indexOf("+") >= 0) {
					intRate = 1;
					strElement = strElement.substring(strElement.indexOf("+") + 1);
				} else {
					intRate = 1;
				}
				//解析公式
				iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
				iRowNumber = Integer.parseInt(strElement.substring(1)) - 1; //对应坐标的纵坐标

				if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
					return "DVSM";
				} else {
					dResult = Double.parseDouble(iArrReportData[iRowNumber][iColNumber] ) *
							intRate;
				}

				//从第2项开始依次用被除数去除除数
				while (iterator.hasNext()) {
					strElement = (String) iterator.next();
					//解析符号
					if (strElement.indexOf("-") >= 0) {
						intRate = -1;
						strElement = strElement.substring(strElement.indexOf("-") + 1);
					} else if (strElement.indexOf("+") >= 0) {
						intRate = 1;
						strElement = strElement.substring(strElement.indexOf("+") + 1);
					} else {
						intRate = 1;
					}
					iColNumber = Character.getNumericValue(strElement.toCharArray()[0]) - 10;
					iRowNumber = Integer.parseInt(strElement.substring(1)) - 1;
					if (isFunction(iArrReportData[iRowNumber][iColNumber])) {
						return "DVSM";
					} else {
					   //除数为0则不管
						if(Double.parseDouble(iArrReportData[iRowNumber][iColNumber]) != 0){
							dResult /= Double.parseDouble(iArrReportData[iRowNumber][
									iColNumber]) *
									intRate;
						}
					}
				}
			}
		}
		else {
			// Any flag other than SUM, DIV, SMDV or DVSM is rejected.
			throw new UserException( -98, -1167,
					"BLAccReportCreate.caculateFuncResult()",
					"无标识为" + iFuncFlag + "的函数计算方式！");
		}

		// A double is converted to text with Java's default formatting, so 3 becomes "3.0".
		strResult = "" + dResult;
		return strResult;
	}

	/**
	 * A cell counts as a function while it still holds one of the four markers; any other content
	 * is expected to parse as a number.
	 */
	boolean isFunction(String iStrReportData) {
		boolean isFunctionFlag = false;

		if (iStrReportData.equals("SUM") || iStrReportData.equals("DIV") ||
			iStrReportData.equals("SMDV") || iStrReportData.equals("DVSM")) {
			isFunctionFlag = true;
		}
		return isFunctionFlag;
	}


	/**
	 * 获取报表表头的参数值
	 * @param iStrCheckFlag String
	 * @param iStrCheckText String
	 * @return String
	 */
	public String getReportParamValue(String iStrCheckFlag,String iStrCheckText) throws
			UserException, Exception {
		String strParamValue = "";
		BLPrpDcompany blPrpCompany = new BLPrpDcompany();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat dateFormatYearMonth = new SimpleDateFormat("yyyy年MM月");

		//处理标识为1的参数
		if (iStrCheckFlag.equals("1")) {
			//获取机构名称
			if (iStrCheckText.toUpperCase().equals("CENTERNAME")) {
				strParamValue = blPrpCompany.translateCode(CenterCode,true);
			}
			//获取报表日期
			else if (iStrCheckText.toUpperCase().equals("REPORTDATE")) {
				// With no end date, the header shows the first four characters of YearMonth
				// followed by the year-end label instead of a formatted date.
				if(EndDate.equals(""))
					strParamValue = (String)YearMonth.substring(0,4) + "年决算月";
				else{
					// EndDate must be in yyyy-MM-dd form; anything else makes the parse throw.
					Date oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormat1.format(oldDate);
				}
			}
			//获取月份
			else if (iStrCheckText.toUpperCase().equals("REPORTDATEMONTH")) {
				if(EndDate.equals(""))
					strParamValue = (String)YearMonth.substring(0,4) + "年决算月";
				else{
					Date oldDate = dateFormat.parse(EndDate);
					strParamValue = dateFormatYearMonth.format(oldDate);
				}
			} else {
				// Any other parameter name under flag 1 is rejected with an exception.
				throw new UserException( -98, -1167,
						"BLAccReportCreate.getReportParamValue()",
						"无参数项为" + iStrCheckText + "的参数取值处理方式！");
			}

		}
		//处理标识为4的参数，直接返回
		else if(iStrCheckFlag.equals("4")){
			// Flag 4 returns the check text unchanged, and any other flag returns an empty string.
			strParamValue = iStrCheckText;
		}

		return strParamValue;
	}

	 /**
	  * 获得指定账套类型下币别对应的账簿代码
	  * @param strBookType String
	  * @return ArrayList
	  */
	public ArrayList getCurrBookCodeMap(String strBookType)throws UserException,
			Exception {
		ArrayList allList = new ArrayList();
		HashMap currBookCodeMap = new HashMap();
		HashMap BookCodeCurrMap = new HashMap();
		BLAccBook blAccBook = new BLAccBook();
		//转义单引号，防止SQL注入
		String strSQL = " AccBookType = '" + (strBookType == null ? null : strBookType.replace("'", "''")) + "' ";
		blAccBook.query(strSQL, 0);
		String[] arrBookCode = new String[blAccBook.getSize()];
		for (int i = 0; i < blAccBook.getSize(); i++) {
			// This map is keyed by currency, so if two books share a currency only the last one
			// read is kept.
			currBookCodeMap.put(blAccBook.getArr(i).getCurrency(), blAccBook.getArr(i).getAccBookCode());
			BookCodeCurrMap.put(blAccBook.getArr(i).getCurrency(),blAccBook.getArr(i).getCurrency());
			// The array holds currencies in query order, including duplicates, and its length
			// equals the number of books found.
			arrBookCode[i]=blAccBook.getArr(i).getCurrency();
		}
		// The returned list always has three entries in this order: currency to book code,
		// currency to currency, and the currency array.
		allList.add(currBookCodeMap);
		allList.add(BookCodeCurrMap);
		allList.add(arrBookCode);
		return allList;
	}

	 /**
	  * 根据账簿类型获得辅助段信息
	  * @param dbpool DbPool
	  * @return String[]
	  */
	public String[] getAiticleFlag(DbPool dbpool)throws UserException,
			Exception {
		ArrayList artiFlag = new ArrayList();
		BLAccSegmentDefine blAccSegmentDefine = new BLAccSegmentDefine();
		//转义单引号，防止SQL注入
		String strSQL = " AccBookType='" + (AccBookType == null ? null : AccBookType.replace("'", "''")) + "'";
		blAccSegmentDefine.query(dbpool,strSQL,0);
		for (int i = 0; i < blAccSegmentDefine.getSize(); i++) {
			artiFlag.add(blAccSegmentDefine.getArr(i).getSegmentCol());
		}
		// The result keeps the query order of the segment columns and is empty when none are
		// defined.
		String[] arrArticleFlag = new String[artiFlag.size()];
		arrArticleFlag = (String[])artiFlag.toArray(arrArticleFlag);
		return arrArticleFlag;
	}

	 /**
	  * 判断元素的类型
	  * 1：前面无辅助段信息
	  * 2：前面只有辅助段信息
	  * 3：前面同时存在辅助段信息和其他数据项
	  * @param iElem String
	  * @return String
	  */
	public String diffElemType(String iElem)throws UserException,
			Exception {
		String strElemType = "1";
		String strArticleFlag = "";
		// This relies on the arrArticleFlag field having been set beforehand; the loop reads it
		// directly.
		for(int i=0;i<arrArticleFlag.length;i++){
			strArticleFlag = arrArticleFlag[i];
			// A flag found at position 0 ends the search with type 2, while a flag found later
			// only sets type 3 and the search continues, so a later leading match still gives type
			// 2.
			if(iElem.indexOf(strArticleFlag) == 0){
				strElemType = "2";
				break;
			}
			else if(iElem.indexOf(strArticleFlag) > 0){
				strElemType = "3";
			}
		}
		return strElemType;
	}

}
