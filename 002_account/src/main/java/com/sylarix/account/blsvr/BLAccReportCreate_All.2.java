package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.account.util.Expression;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportCreate_All {
	// 会计期间开始日期
	private String StartDate="";
	// 会计期间结束日期
	private String EndDate="";
	// 账簿类型
	private String AccBookType="";
	private String AccBookCode="";

	private BLAccReportData blAccReportData = new BLAccReportData();

    public void createReportClass(DbPool dbpool, String iStrCenterCode, String iCenterFlag, String iReportCenterCode, String iReportCode, String iReportType, String iReportVersion, String iYearMonth) throws UserException, Exception {
		String strSQL = "";
		String[][] arrReportData = null;
		String[] arrCenterCode = {iStrCenterCode};

		BLAccReportMain blAccReportMain = new BLAccReportMain();
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		BLAccReportData blAccReportDataTmp = new BLAccReportData();
		AccReportDefineSchema accReportDefineSchema = null;
		AccReportDataSchema accReportDataSchema = null;

		StringBuffer strBufferMain = new StringBuffer();
		strBufferMain.append(" BranchCode = '" + iReportCenterCode + "'     ");
		strBufferMain.append(" And ReportCode = '" + iReportCode + "'       ");
		strBufferMain.append(" And ReportType = '" + iReportType + "'       ");
		strBufferMain.append(" And ReportVersion = '" + iReportVersion + "' ");
		strSQL = strBufferMain.toString();
		blAccReportMain.query(strSQL);
		if (blAccReportMain.getSize() == 0) {
			throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "AccReportMain中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
		}
		int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
		int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0).getHighs());

		// 根据报表编码查询报表的定义；
		StringBuffer strBufferDefine = new StringBuffer();
		strBufferDefine.append(" BranchCode = '" + iReportCenterCode + "'     ");
		strBufferDefine.append(" And ReportCode = '" + iReportCode + "'       ");
		strBufferDefine.append(" And ReportVersion = '" + iReportVersion + "' ");
		strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");
		strSQL = strBufferDefine.toString();
		blAccReportDefine.query(strSQL, 0);
		if (blAccReportDefine.getSize() == 0) {
			throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "AccReportDefine中没有该报表的定义:" + iReportCenterCode + "/" + iReportCode + "/" + iReportType + "/" + iReportVersion);
		}

		new BLAccFeeAlloc();
		BLAccRiskCodeGroup blAccRiskCodeGroup = new BLAccRiskCodeGroup();
		blAccRiskCodeGroup.genRiskGroupDetailInfo(dbpool, EndDate);
		String[] arrClassCode = null;
		String strGroupRiskCode = "";
		String strReportData = "";

		for (int j = 0; j < blAccRiskCodeGroup.getSize(); j++) {
		    blAccReportDataTmp.initArr();
		    arrReportData = new String[iReportHighs][iReportWidths];

			for (int iRow = 0; iRow < iReportHighs; iRow++) {
				for (int iCol = 0; iCol < iReportWidths; iCol++) {
					arrReportData[iRow][iCol] = "0.00";
				}
			}

			String strReportCodeExt = blAccRiskCodeGroup.getArr(j).getRiskGroup();
			strGroupRiskCode = blAccRiskCodeGroup.getArr(j).getRiskCode();

			arrClassCode = Str.split(strGroupRiskCode, ",");

			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				accReportDefineSchema = blAccReportDefine.getArr(i);

				accReportDataSchema = new AccReportDataSchema();
				accReportDataSchema.setBranchCode(iStrCenterCode);
				accReportDataSchema.setReportCode(iReportCode+strReportCodeExt);
				accReportDataSchema.setReportVersion(iReportVersion);
				accReportDataSchema.setStartTime(StartDate);
				accReportDataSchema.setEndTime(EndDate);
				accReportDataSchema.setYearMonth(iYearMonth);
				accReportDataSchema.setRowNumber(accReportDefineSchema.getRowNumber());
				accReportDataSchema.setColumnNumber(accReportDefineSchema.getColNumber());
				accReportDataSchema.setFlag(accReportDefineSchema.getCheckFlag());

				if (accReportDefineSchema.getCheckFlag().equals("1") || accReportDefineSchema.getCheckFlag().equals("4")) {
					strReportData = getReportParamValue(accReportDefineSchema.getCheckFlag(), accReportDefineSchema.getCheckText());
				} else if (accReportDefineSchema.getCheckFlag().equals("2") || accReportDefineSchema.getCheckFlag().equals("3")) {
					if(AccBookType.equals("02") && iReportType.equals("03")){
						throw new UserException(-98, -1167, "BLAccReportCreate.createReportClass()", "分险类报表无统账制原币报表处理方式！");
					}else if(AccBookType.equals("02") && iReportType.equals("04")){
						strReportData = getReportDataClass02Z(dbpool, accReportDataSchema, arrCenterCode, iCenterFlag, iYearMonth, accReportDefineSchema.getCheckText(), arrClassCode);
					}else{
						throw new UserException(-98, -1167, "BLAccReportCreate.createReportClass()", "分险类报表暂无分账制报表处理方式！");
					}
				}else {
					throw new UserException(-98, -1167, "BLAccReportCreate.createReport()", "无报表模板取值项类型为" + accReportDefineSchema.getCheckFlag() + "的数值处理方式！");
				}

				accReportDataSchema.setReportData(strReportData);
				blAccReportDataTmp.setArr(accReportDataSchema);

				arrReportData[Integer.parseInt(accReportDefineSchema.getRowNumber())][Integer.parseInt(accReportDefineSchema.getColNumber())] = strReportData;

			}
			// 生成函数计算的结果
			genAllFuncResult(blAccReportDefine, blAccReportDataTmp, arrReportData);
			for (int i = 0; i < blAccReportDataTmp.getSize(); i++) {
				blAccReportData.setArr(blAccReportDataTmp.getArr(i));
			}
		 }
	}

	/**
	 * getReportData02Y
	 * 统账制原币报表取数计算。
	 * @param dbpool
	 * @param iCenterFlag
	 * @param iYearMonth
	 * @param iCheckText
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	public String getReportData02Y(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iCenterFlag, String iYearMonth, String iCheckText) throws UserException, Exception {
		BLAccSumBalance_All blAccSumBalance = new BLAccSumBalance_All();
		BLAccReportPrint_All blAccReportPrint = new BLAccReportPrint_All();

		String strReportData = "";
		String[] arrExpress = null;
		String[] arrCurrency = null;

		if (!iCheckText.equals("")) {
			// 设置取数公式
			arrExpress = Str.split(iCheckText, ";");
			if(arrExpress.length<3){
				throw new UserException(-98, -1167, "BLAccReportCreate.getReportData()", "报表取数计算公式有误：" + iCheckText);
			}
			// 得到公式中的币别
			String[] arrCurrencyAll = parseCurrencyAll(arrExpress[0]);
			if (arrCurrencyAll.length <= 0) {
				throw new UserException(-98, -1167, "BLAccReportCreate.getReportData()", "报表取数计算公式无币别误：" + iCheckText);
			}
			// 获得本位币
			String strCurrency = arrCurrencyAll[0];
			// 得到所要计算的币别
			if (arrCurrencyAll.length == 1) {
				arrCurrency = new String[] {strCurrency};
			} else {
				arrCurrency = new String[arrCurrencyAll.length-1];
				System.arraycopy(arrCurrencyAll, 1, arrCurrency, 0, arrCurrencyAll.length-1);
			}
			// 得到数据来源标志,数据期间标志
			String strDataType = arrExpress[1];
			String expression = arrExpress[2];
			Collection collection = parseExpression(expression);

			Iterator iterator = collection.iterator();
			double dblReportData = 0d;
			String strNext = "";
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();
				if (isFunction(strNext)){
					return strNext;
				}
				//判断是否直接取报表取数
				if (strNext.equals("REPORT")) {
					DBAccReportData dbAccReportData = new DBAccReportData();
					String strSourceReportCode = (String)iterator.next();
					String strSourceReportVersion = (String)iterator.next();
					String strSourceReportRowNumber = (String)iterator.next();
					String strSourceReportColNumber = (String)iterator.next();

					dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode(), strSourceReportVersion, strSourceReportCode, iAccReportDataSchema.getYearMonth(), strSourceReportRowNumber,strSourceReportColNumber);
					dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
				}
				//判断是否为从科目中直接取数
				if (strNext.equals("EXPRESSION")) {
					String strElemType = "";
					String strItemCode = "";            //科目
					String strDirectionIdx = "";        //方向
					double dblDataTmp = 0d;
					double dblExchRate = 1d;

					while(iterator.hasNext()) {
						strNext = (String) iterator.next();
						strElemType = diffElemType(strNext);
						if (strElemType.equals("1")) {       //从科目中取数
							if (strNext.equals("FD")) {  //定期存款
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.getFixedDepositNCS(dbpool, iCenterFlag, AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.getFixedDepositS(dbpool, iCenterFlag, AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}else {
								if (strNext.indexOf("/") > 0){
									strItemCode = strNext.substring(0, strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
								}
								else {
									 strItemCode = strNext;
									 strDirectionIdx = "";
								 }
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {  //年初数
										String strYearMonthNC = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonthNC, arrCurrency[i]));
									}else if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SM")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BQ")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BN")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SQ")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SL")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if(strDataType.equals("SN")){  //上年同期
										String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4))-1)+iYearMonth.substring(4);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, strYearMonth, arrCurrency[i]));
									}
									dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}
						}else if (strElemType.equals("2")) { //从专项中取数
							String[] arrArticleCode = Str.split(strNext, ",");
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}else if (strElemType.equals("3")) { //从科目的专项中取数
							String strArticleCode = "";         //专项信息
							int lastIndex = strNext.lastIndexOf("/");
							if (lastIndex > 0){
								strItemCode = strNext.substring(0, 4);  //按切割四位处理
								strDirectionIdx =strNext.substring(0, lastIndex + 1);
								strArticleCode = strNext.substring(lastIndex + 1);
							}
							if(strArticleCode == null || strArticleCode.equals("")){
								throw new UserException(-98, -1167, "BLAccReportData.getReportData02Y", "统账制原币报表取数计算公式有误，专项值不能为空："+strNext);
							}
							ArrayList articleList = new ArrayList();
							String[] arrArticle = Str.split(strArticleCode,"&&");
							for(int i=0; i<arrArticle.length; i++){
								articleList.add(Str.split(arrArticle[i], ","));
							}
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("NC")) {  //年初数
									String strNCYearMonth = "" + (Integer.parseInt(iYearMonth.substring(0, 4)) - 1) + "JS";
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strNCYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("NM")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SM")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SQ")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SL")) {  //上月数
									String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth)-1);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool, iCenterFlag, AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								dblExchRate = getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}
						int elementLen = strNext.length();
						int beginPos = expression.indexOf(strNext);
						expression = expression.substring(0, beginPos) + String.valueOf(dblReportData) + expression.substring(beginPos + elementLen, expression.length());
					}
				expression = convExpression(expression);
				strReportData = String.valueOf(new Expression(expression).valueOf());
				}
			}
		}
		return Str.chgStrZero(strReportData);
	}
}
