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

public class BLAccReportCreate {
	// 报表起始日期
	private String StartDate = "";

	// 报表结束日期
	private String EndDate = "";

	// 账簿类型
	private String AccBookType = "";

	// 账簿代码
	private String AccBookCode = "";

	// 报表数据存放
	private BLAccReportData blAccReportData = new BLAccReportData();

	/**
	 * 将字符串值转为SQL字符串字面量内容（单引号加倍，去除反斜杠转义作用）
	 */
	private static String quoteSql(String value) {
		// Null is passed through unchanged, so the caller's concatenation writes the text null
		// inside the quotes.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes. Doing it the other way round would double the
		// backslashes that quote escaping adds. For example, O'Brien becomes O''Brien, and a\b
		// becomes a\\b.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 分类报表生成（按险种组）
	 */
	public void createReportClass(DbPool dbpool, String iStrCenterCode,
			String iCenterFlag, String iReportCenterCode, String iReportCode,
			String iReportType, String iReportVersion, String iYearMonth)
			throws UserException, Exception {
		String strSQL = ""; // 生成sql语句
		String[][] arrReportData = null; // 二位报表（存放报表计算后的数据值）
		// A class report is built for a single center, wrapped as an array for the balance
		// queries.
		String[] arrCenterCode = new String[] { iStrCenterCode };

		BLAccReportMain blAccReportMain = new BLAccReportMain();
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		BLAccReportData blAccReportDataTmp = new BLAccReportData();
		AccReportDefineSchema accReportDefineSchema = null;
		AccReportDataSchema accReportDataSchema = null;

		// 获取报表的总行数和总列数
		StringBuffer strBufferMain = new StringBuffer();
		// Each value is escaped with quoteSql before it is placed into the quoted WHERE fragment.
		strBufferMain.append(" BranchCode = '" + quoteSql(iReportCenterCode) + "'     ");
		strBufferMain.append(" And ReportCode = '" + quoteSql(iReportCode) + "'       ");
		strBufferMain.append(" And ReportType = '" + quoteSql(iReportType) + "'       ");
		strBufferMain.append(" And ReportVersion = '" + quoteSql(iReportVersion) + "' ");

		strSQL = strBufferMain.toString();
		blAccReportMain.query(strSQL);
		if (blAccReportMain.getSize() == 0) {
			throw new UserException(-98, -1167,
					"BLAccReportCreate.createReport()",
					"AccReportMain中没有该报表的定义:" + iReportCenterCode + "/"
							+ iReportCode + "/" + iReportType + "/"
							+ iReportVersion);
		}
		// Widths and Highs must be numeric strings, or parseInt throws NumberFormatException.
		int iReportWidths = Integer.parseInt(blAccReportMain.getArr(0)
				.getWidths());
		int iReportHighs = Integer.parseInt(blAccReportMain.getArr(0)
				.getHighs());
		// 报表数据部分计算处理
		StringBuffer strBufferDefine = new StringBuffer();
		strBufferDefine.append(" BranchCode = '" + quoteSql(iReportCenterCode) + "'     ");
		strBufferDefine.append(" And ReportCode = '" + quoteSql(iReportCode) + "'       ");
		strBufferDefine.append(" And ReportVersion = '" + quoteSql(iReportVersion)
				+ "' ");
		// The rows are ordered by row and then column, so cells are filled in template order.
		strBufferDefine.append(" ORDER BY RowNumber,ColNumber             ");

		strSQL = strBufferDefine.toString();
		blAccReportDefine.query(strSQL, 0);
		if (blAccReportDefine.getSize() == 0) {
			throw new UserException(-98, -1167,
					"BLAccReportCreate.createReport()",
					"AccReportDefine中没有该报表的定义:" + iReportCenterCode + "/"
							+ iReportCode + "/" + iReportType + "/"
							+ iReportVersion);
		}

		BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();

		// 获取分类报表险种组信息
		BLAccRiskCodeGroup blAccRiskCodeGroup = new BLAccRiskCodeGroup();
		// Risk groups are loaded as of EndDate, so EndDate must be set before this call. With no
		// groups, the loop does nothing and no data is added.
		blAccRiskCodeGroup.genRiskGroupDetailInfo(dbpool, EndDate);

		String[] arrClassCode = null;
		String strGroupRiskCode = "";
		String strReportData = "";

		for (int j = 0; j < blAccRiskCodeGroup.getSize(); j++) {
			// The per-group buffer is cleared so each group's rows are copied into blAccReportData
			// once. Function results are computed against only this group's data.
			blAccReportDataTmp.initArr();

			// A fresh grid is built for each risk group. Cells the template does not define stay
			// "0.00", so the function items below read zero for them, not null.
			arrReportData = new String[iReportHighs][iReportWidths];
			// 对arrReportData中的每个元素初始化
			for (int iRow = 0; iRow < iReportHighs; iRow++) {
				for (int iCol = 0; iCol < iReportWidths; iCol++) {
					arrReportData[iRow][iCol] = "0.00";
				}
			}

			// 获取报表号码扩展属性和险种分类代码
			String strReportCodeExt = blAccRiskCodeGroup.getArr(j)
					.getRiskGroup();
			strGroupRiskCode = blAccRiskCodeGroup.getArr(j).getRiskCode();
			arrClassCode = Str.split(strGroupRiskCode, ",");

			// 对口径部分的数据进行计算处理
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				accReportDefineSchema = blAccReportDefine.getArr(i);

				accReportDataSchema = new AccReportDataSchema();
				accReportDataSchema.setBranchCode(iStrCenterCode);
				// The stored report code is the base code with the risk group appended, so each
				// group is saved as its own report under the same branch and version.
				accReportDataSchema.setReportCode(iReportCode
						+ strReportCodeExt);
				accReportDataSchema.setReportVersion(iReportVersion);
				accReportDataSchema.setStartTime(StartDate);
				accReportDataSchema.setEndTime(EndDate);
				accReportDataSchema.setYearMonth(iYearMonth);
				accReportDataSchema.setRowNumber(accReportDefineSchema
						.getRowNumber());
				accReportDataSchema.setColumnNumber(accReportDefineSchema
						.getColNumber());
				accReportDataSchema.setFlag(accReportDefineSchema
						.getCheckFlag());

				// Flags 1 and 4 take parameter values. Flags 2 and 3 compute from balances. Any
				// other flag stops the whole report.
				if (accReportDefineSchema.getCheckFlag().equals("1")
						|| accReportDefineSchema.getCheckFlag().equals("4")) { // 参数取值
					strReportData = this.getReportParamValue(
							accReportDefineSchema.getCheckFlag(),
							accReportDefineSchema.getCheckText());
				} else if (accReportDefineSchema.getCheckFlag().equals("2")
						|| accReportDefineSchema.getCheckFlag().equals("3")) {
					// Within class reports, only book type 02 with report type 04 is computed.
					// Every other combination of flags 2 or 3 throws.
					if (AccBookType.equals("02") && iReportType.equals("03"))
						throw new UserException(-98, -1167,
								"BLAccReportCreate.createReportClass()",
								"分险类报表无统账制原币报表处理方式！");
					else if (AccBookType.equals("02") && iReportType.equals("04")) {
						strReportData = this.getReportDataClass02Z(dbpool,
								accReportDataSchema, arrCenterCode, iCenterFlag,
								iYearMonth, accReportDefineSchema
										.getCheckText(), arrClassCode);
					} else {
						throw new UserException(-98, -1167,
								"BLAccReportCreate.createReportClass()",
								"分险类报表暂无分账制报表处理方式！");
					}
				} else {
					throw new UserException(-98, -1167,
							"BLAccReportCreate.createReport()",
							"无报表模板取值项类型为"
									+ accReportDefineSchema.getCheckFlag()
									+ "的数值处理方式！");
				}
				accReportDataSchema.setReportData(strReportData);

				// 将数据值一次存入指定报表
				blAccReportDataTmp.setArr(accReportDataSchema);
				// Row and column numbers from the template are used directly as array indexes.
				// They must lie below the Highs and Widths of AccReportMain, or the assignment
				// throws.
				arrReportData[Integer.parseInt(accReportDefineSchema
						.getRowNumber())][Integer.parseInt(accReportDefineSchema
						.getColNumber())] = strReportData;
			}

			// 对所有的函数项目进行运算
			genAllFuncResult(blAccReportDefine, blAccReportDataTmp,
					arrReportData);

			// This step runs after genAllFuncResult, so the shared buffer receives the rows
			// including the computed function values.
			for (int i = 0; i < blAccReportDataTmp.getSize(); i++) {
				blAccReportData.setArr(blAccReportDataTmp.getArr(i));
			}
		}
	}

	/**
	 * 根据原币报表取数公式取原币数据值
	 */
	public String getReportData02Y(DbPool dbpool,
			AccReportDataSchema iAccReportDataSchema, String[] iArrCenterCode,
			String iCenterFlag, String iYearMonth, String iCheckText)
			throws UserException, Exception {
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance(); // 从AccSum中取数
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint(); // 报表取数类
		String strReportData = "";
		String[] arrExpress = null; // 公式包括币别、数据类型、公式
		String[] arrCurrency = null; // 币别
		if (!iCheckText.equals("")) {
			arrExpress = Str.split(iCheckText, ";");
			// The formula must hold at least currency;data type;expression. Parts after the third
			// are ignored.
			if (arrExpress.length < 3)
				throw new UserException(-98, -1167,
						"BLAccReportCreate.getReportData()", "报表取数计算公式有误："
								+ iCheckText);

			// 解析币别，第一个为折算目标币别
			String[] arrCurrencyAll = this.parseCurrencyAll(arrExpress[0]);
			if (arrCurrencyAll.length <= 0)
				throw new UserException(-98, -1167,
						"BLAccReportCreate.getReportData()", "报表取数计算公式无币别误："
								+ iCheckText);
			// The first currency is the target that every amount is converted into. With
			// "CNY,USD,HKD", USD and HKD are summed and each is converted to CNY. With only "CNY",
			// CNY itself is summed.
			String strCurrency = arrCurrencyAll[0];

			if (arrCurrencyAll.length == 1) {
				arrCurrency = new String[] { strCurrency };
			} else {
				arrCurrency = new String[arrCurrencyAll.length - 1];
				System.arraycopy(arrCurrencyAll, 1, arrCurrency, 0,
						arrCurrencyAll.length - 1);
			}

			// 获取数据类型
			String strDataType = arrExpress[1];
			// 获取公式
			String expression = arrExpress[2];
			// 公式表达式解析, Collection中格式:REPORT#rReportCode#rReportVersion#Row#Col
			// EXPRESSION#Item#Item......
			Collection collection = this.parseExpression(expression);

			Iterator iterator = collection.iterator();
			// 开始计算
			double dblReportData = 0;
			String strNext = "";
			// An empty parsed expression leaves strReportData empty, which chgStrZero then returns
			// as the final value.
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();
				// 判断是函数
				if (this.isFunction(strNext)) {
					// A function item is returned as text without evaluation. It is resolved later
					// with the other function items on the grid.
					return strNext;
				}
				// 判断当前表达式是REPORT数据取数方式
				if (strNext.equals("REPORT")) {
					DBAccReportData dbAccReportData = new DBAccReportData();
					// The REPORT form needs exactly four more tokens after its tag: code, version,
					// row and column.
					String strSourceReportCode = (String) iterator.next();
					String strSourceReportVersion = (String) iterator.next();
					String strSourceReportRowNumber = (String) iterator.next();
					String strSourceReportColNumber = (String) iterator.next();
					dbAccReportData.getInfo(dbpool, iAccReportDataSchema
							.getBranchCode(), strSourceReportVersion,
							strSourceReportCode, iAccReportDataSchema
									.getYearMonth(), strSourceReportRowNumber,
							strSourceReportColNumber);
					// A missing or empty source value becomes zero through chgStrZero before
					// parsing.
					dblReportData = Double.parseDouble(Str
							.chgStrZero(dbAccReportData.getReportData()));
				}

				// 判断当前表达式是AccSum取数方式
				if (strNext.equals("EXPRESSION")) {
					String strElemType = "";
					String strItemCode = "";
					String strDirectionIdx = "";
					double dblDataTmp = 0;
					double dblExchRate = 1;
					while (iterator.hasNext()) {
						strNext = (String) iterator.next();

						strElemType = this.diffElemType(strNext);
						if (strElemType.equals("1")) { // 科目代码
							// FD is a fixed token for the fixed-deposit balance. Only NC and NM
							// have a source here, so other data types reuse dblDataTmp from the
							// previous pass.
							if (strNext.equals("FD")) {
								for (int i = 0; i < arrCurrency.length; i++){
									if (strDataType.equals("NC")){
										dblDataTmp = Double.parseDouble(blAccSumBalance.
												getFixedDepositNCS(dbpool, iArrCenterCode, iCenterFlag,
												AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccSumBalance.
												getFixedDepositS(dbpool, iArrCenterCode, iCenterFlag,
												AccBookType, AccBookCode, iYearMonth, arrCurrency[i]));
									}
									dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}else {
								// 非专项
								if (strNext.indexOf("/") > 0) {
									strItemCode = strNext.substring(0, strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(strNext.indexOf("/") + 1, strNext.length());
								}else {
									strItemCode = strNext;
									strDirectionIdx = "";
								}
								for (int i = 0; i < arrCurrency.length; i++) {
									if (strDataType.equals("NC")) {
										// NC reads the prior year's closing period. For 202405 the
										// period is "2023JS".
										String strYearMonthNC= ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonthNC, arrCurrency[i]));
									}else if (strDataType.equals("NM")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SM")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										// SM, SQ and SL look back to the previous period, using
										// BLAccMonthTrace to find it.
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceYearS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BQ")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("BN")) {
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, iYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SQ")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBQS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SL")) {
										BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
										String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}else if (strDataType.equals("SN")) {
										// SN uses the same month one year earlier. For 202405 this
										// gives 202305.
										String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue() - 1)+iYearMonth.substring(4);
										dblDataTmp = Double.parseDouble(blAccReportPrint.getItemBalanceBNS(dbpool,
												iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
												strDirectionIdx, strYearMonth, arrCurrency[i]));
									}
									// Each currency's amount is converted with the rate to the
									// target currency and then added. The total builds up across
									// items and currencies alike.
									dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
									dblReportData += dblDataTmp * dblExchRate;
								}
							}
						}else if (strElemType.equals("2")) { // 专项代码
							// An article token may list several comma-separated codes. They are
							// passed together in a single balance query.
							String[] arrArticleCode = Str.split(strNext, ",");
							for (int i = 0; i < arrCurrency.length; i++){
								if (strDataType.equals("BQ")){
									dblDataTmp = Double.parseDouble(blAccReportPrint.
											getArticleBalanceBQS(dbpool, iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.
											getArticleBalanceBNS(dbpool, iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, arrArticleCode, iYearMonth, arrCurrency[i]));
								}
								dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}else if (strElemType.equals("3")) { // 科目加专项
							String strArticleCode = "";
							int lastIndex = strNext.lastIndexOf("/");
							if (lastIndex > 0) {
								// For an item plus article, the item code is the first four
								// characters. The direction part keeps everything up to and
								// including the last slash.
								strItemCode = strNext.substring(0, 4);
								strDirectionIdx = strNext.substring(0, lastIndex + 1);
								strArticleCode = strNext.substring(lastIndex + 1);
							}
							// If the token has no slash after position 0, strArticleCode stays
							// empty and this check throws.
							if (strArticleCode == null || strArticleCode.equals("")) {
								throw new UserException(-98, -1167,"BLAccReportData.getReportData02Y",
										"统账制原币报表取数计算公式有误，专项值不能为空：" + strNext);
							}
							ArrayList articleList = new ArrayList();
							// 按"&&"拆分多组专项代码
							String[] arrArticle = Str.split(strArticleCode, "&&");
							for (int i = 0; i < arrArticle.length; i++) {
								articleList.add(Str.split(arrArticle[i], ","));
							}
							// Types without a branch here keep dblDataTmp from the previous
							// currency or item and add it again.
							for (int i = 0; i < arrCurrency.length; i++) {
								if (strDataType.equals("NC")) {
									String strNCYearMonth = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strNCYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("NM")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SM")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceYearS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BQ")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SQ")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBQS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("BN")) {
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, iYearMonth, arrCurrency[i]));
								}
								if (strDataType.equals("SL")) {
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = Double.parseDouble(blAccReportPrint.getItemArticleBalanceBNS(dbpool,
											iArrCenterCode, iCenterFlag,AccBookType, AccBookCode, strItemCode,
											strDirectionIdx, articleList, strYearMonth, arrCurrency[i]));
								}
								dblExchRate = this.getExchRateCurr(arrCurrency[i], strCurrency);
								dblReportData += dblDataTmp * dblExchRate;
							}
						}
						// 将表达式中已处理的项目替换为当前累计值
						int elementLen = strNext.length();
						// Each item is replaced by the running total so far, not by its own value,
						// and only at its first occurrence in the expression. The number written
						// at one position therefore includes every earlier item.
						int beginPos = expression.indexOf(strNext);
						expression = expression.substring(0, beginPos)
								+ String.valueOf(dblReportData)
								+ expression.substring(beginPos + elementLen,
										expression.length());
					}
					// Only the EXPRESSION form reaches the evaluator. Once every item is swapped
					// for a number, the string holds just numbers and the operators of the
					// original formula.
					expression = convExpression(expression);
					strReportData = String.valueOf(new Expression(expression).valueOf());
				}
			}
		}
		// An empty result is normalised through chgStrZero before it is returned.
		return Str.chgStrZero(strReportData);
	}
}
