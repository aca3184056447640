package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.util.Expression;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class BLAccReportCreate {

	private String AccBookType = "";
	private String AccBookCode = "";
	private String sessionID = null;

	/**
	 * 获取各数值和计算指标
	 */
	public String getReportData02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema,
								   String[] iArrCenterCode,String iCenterFlag,String iYearMonth, String iCheckText)
			throws UserException, Exception {
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
		String strReportData = "";
		String[] arrExpress = null;

		// A null iCheckText throws here; an empty one skips all work and the method returns the
		// normalised empty result.
		if (!iCheckText.equals("")) {
			// 拆分币种、取数标志、表达式及统计口径
			arrExpress = Str.split(iCheckText, ";");
			// The formula must carry at least currency, data type and expression, separated by
			// ';'. An optional fourth part overrides the caller's centre codes.
			if (arrExpress.length < 3) {
				throw new
					UserException(-98, -1167,
								  "BLAccReportData.getReportDataY",
								  "统账制折币报表取数计算公式有误：" + iCheckText);
			}

			String strCurrency = arrExpress[0]; // 币种
			String strDataType = arrExpress[1]; // 取数标志
			String expression = arrExpress[2]; // 表达式
			// 公式中维护了统计口径时，按统计口径重新取地市
			if (arrExpress.length > 3) {
				// 重新赋值地市
				String[] arrCenterCode = arrExpress[3].split(",");
				// "00" means every centre for the reporting month. Any value containing '%' is
				// resolved through the database. Any other value is used as the comma-separated
				// list itself.
				if("00".equals(arrExpress[3])) {
					arrCenterCode = this.getCenterCodeAll(iYearMonth);
				} else if(arrExpress[3].indexOf("%") >= 0){//按查询条件中选择的地市进行查询
					arrCenterCode = this.getCenterCodeByExpress(dbpool,
							arrCenterCode);
				}
				// From here on the centre list taken from the formula replaces the one the caller
				// passed in, for every lookup below.
				iArrCenterCode = arrCenterCode;
			}
			// Expressions starting with '7' bypass the token parser and are answered by a
			// dedicated query. An empty expression throws on the substring.
			if("7".equals(expression.substring(0,1))){
				return Str.chgStrZero(getJYXYDate(dbpool, expression, iYearMonth));
			}

			// Only the first token decides the path: a function name is returned as-is, "REPORT"
			// pulls a cell from another report, and "EXPRESSION" starts element-by-element
			// evaluation.
			Collection collection = parseExpression(expression);
			Iterator iterator = collection.iterator();
			// This value is shared across elements. If an element's data type matches none of the
			// branches below, the previous element's amount (or 0 for the first) is substituted
			// for it.
			double dblReportData = 0;
			String strNext = "";
			String strElemType = "";
			ArrayList articleList;
			String strItemCode = "";
			String strDirectionIdx = "";
			String strSourceReportCode = "";
			String strSourceReportVersion = "";
			String strSourceReportRowNumber = "";
			String strSourceReportColNumber = "";
			// Any first token other than these three leaves strReportData empty, so the method
			// returns the normalised empty value.
			if (iterator.hasNext()) {
				strNext = (String) iterator.next();

				// A function token is returned unevaluated, ignoring every later token.
				if (isFunction(strNext)) {
					return strNext;
				}

				if (strNext.equals("REPORT")) {
					// "REPORT" must be followed by exactly four tokens in this order: code,
					// version, row, column. Fewer tokens throw NoSuchElementException.
					strSourceReportCode = (String) iterator.next();
					strSourceReportVersion = (String) iterator.next();
					strSourceReportRowNumber = (String) iterator.next();
					strSourceReportColNumber = (String) iterator.next();
					DBAccReportData dbAccReportData = new
						DBAccReportData();
					// Branch and year-month come from the schema being filled, not from
					// iYearMonth.
					dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),
											strSourceReportVersion,
											strSourceReportCode,
											iAccReportDataSchema.getYearMonth(),
											strSourceReportRowNumber,
											strSourceReportColNumber);
					// The stored cell text is passed through Str.chgStrZero before parsing, so it
					// reaches Double.parseDouble in normalised form.
					dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.
						getReportData()));

					// After a REPORT lookup, evaluation continues only if the next token is
					// "EXPRESSION". Otherwise the fetched cell value is never written to
					// strReportData.
					if (iterator.hasNext()) {
						strNext = (String) iterator.next();
					}
				}

				if (strNext.equals("EXPRESSION")) {
					// Every remaining token is one formula element. Its amount is looked up and
					// then written into the expression in place of the element text.
					while (iterator.hasNext()) {

						strNext = (String) iterator.next();
						// 判断查询元素的类型
						strElemType = diffElemType(strNext);
						// Type "1" elements are plain item codes or fixed keywords. Type "2"
						// elements are comma-separated auxiliary codes. Type "3" elements carry
						// special values after the last '/'.
						if (strElemType.equals("1")){
							// "FD" only supports NC and NM. Any other data type leaves the
							// previous amount in place.
							if(strNext.equals("FD")){//查询定期金额
								//判断期初或期末
								if(strDataType.equals("NC")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getFixedDepositBeginData(dbpool,
													iArrCenterCode,iCenterFlag, AccBookType, AccBookCode, iYearMonth));
								}
								if(strDataType.equals("NM")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getFixedDepositEndData(dbpool,
													iArrCenterCode,iCenterFlag, AccBookType, AccBookCode, iYearMonth));
								}

							}else if(strNext.equals("QDBFA")||strNext.equals("QDBFB")
									||strNext.equals("QDBFC")||strNext.equals("QDBFD")){
								// Each data type is passed straight through as the mode argument,
								// so only these five codes have any effect for QDBF elements.
								if(strDataType.equals("BN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
								if(strDataType.equals("BQ")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("NM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "NM"));
								}
								if(strDataType.equals("SN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SN"));
								}
								if(strDataType.equals("SNM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getQDBFInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SNM"));
								}
							}else if(strNext.equals("YJPKA")||strNext.equals("YJPKB")
									||strNext.equals("YJPKC")||strNext.equals("YJPKD")){
								if(strDataType.equals("BQ")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
								if(strDataType.equals("NM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "NM"));
								}
								if(strDataType.equals("SN")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SN"));
								}
								if(strDataType.equals("SNM")){
									dblReportData =Double.parseDouble(
											blAccReportPrint.getYJPKInfoByChe(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "SNM"));
								}
							}else if(strNext.indexOf("CBJE")==0){
								if(strDataType.equals("BQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getCBJEInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getCBJEInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
							}else if(strNext.indexOf("ZJBF")==0){
								if(strDataType.equals("BQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getZJBFInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BQ"));
								}
								if(strDataType.equals("BN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getZJBFInfo(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, iYearMonth, strNext, "BN"));
								}
							}
							else { // 普通科目
								// 取数
								articleList = new ArrayList();
								// 判断查询元素是否带/
								if (strNext.indexOf("/") > 0) {
									// Example: "1001/2" gives item "1001" and direction "2".
									strItemCode = strNext.substring(0,
											strNext.indexOf("/"));
									strDirectionIdx = strNext.substring(
											strNext.indexOf("/") + 1,
											strNext.length());
								} else {
									strItemCode = strNext;
									strDirectionIdx = "";
								}
								// 科目期初取数
								if (strDataType.equals("NC")) {
									//去月份
									String strNCYearMonth = iYearMonth.substring(0,4)+"JS";
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceYearD(dbpool,iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strNCYearMonth));
								}
								// 科目期末取数
								else if (strDataType.equals("NM")) {
									// Every branch that checks substring(4,6) needs iYearMonth to
									// have at least six characters. A month part of "JS" selects
									// the year-end variant that also takes sessionID.
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceYearJSD(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth));
									}
								}
								// 科目上期末取数
								else if (strDataType.equals("SM")) {
									//根据编报月份获取上期时间
								     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
									String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strYearMonth));
								}
								// 科目本期取数
								else if (strDataType.equals("BQ")) {
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   strItemCode,
																   strDirectionIdx,
																   iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																  AccBookType,
																  AccBookCode,
																  strItemCode,
																  strDirectionIdx,
																  iYearMonth));
									}
								}
								else if (strDataType.equals("HFCBQ")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getAccSubBalanceHFCBQD(dbpool,iArrCenterCode, iCenterFlag,
													   AccBookType,
													   AccBookCode,
													   strItemCode,
													   strDirectionIdx,
													   iYearMonth));
								}
								else if (strDataType.equals("HFCBN")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getAccSubBalanceHFCBND(dbpool,iArrCenterCode, iCenterFlag,
													   AccBookType,
													   AccBookCode,
													   strItemCode,
													   strDirectionIdx,
													   iYearMonth));
								}
								// 科目本年取数
								else if (strDataType.equals("BN")) {
									if (iYearMonth.substring(4,6).equals("JS")) {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceJSBND(dbpool, iArrCenterCode,iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															iYearMonth, sessionID));
									} else {
										dblReportData = Double.parseDouble(
												blAccReportPrint.
												getItemBalanceBND(dbpool, iArrCenterCode,iCenterFlag,
														  AccBookType,
														  AccBookCode,
														  strItemCode,
														  strDirectionIdx,
														  iYearMonth));
									}
								}
								else if (strDataType.equals("NXBN")){
									// NXBN and SYXBN share one query and differ only in the
									// account-type flag, "2" versus "1".
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemBalanceBNDBYACCTYPE(dbpool, iArrCenterCode,iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   iYearMonth, "2"));
								}
								else if (strDataType.equals("SYXBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemBalanceBNDBYACCTYPE(dbpool, iArrCenterCode,iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   iYearMonth, "1"));
								}
								else if (strDataType.equals("FTBQ")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTBQD(dbpool,iArrCenterCode, iCenterFlag,
									 strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTBN")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
									 strItemCode, iYearMonth));
								}
								// 科目上期取数
								else if (strDataType.equals("SQ")) {
									//根据编报月份获取上期时间
								     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
									String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBQD(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,
													strYearMonth));
								}else if (strDataType.equals("SL")) {
									// SL subtracts one from the whole yyyymm number. Example:
									// "202403" becomes "202402". This also requires iYearMonth to
									// be purely numeric.
									String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth).intValue()-1 );
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBND(dbpool, iArrCenterCode,iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,strYearMonth));
								}else if (strDataType.equals("SN")) {
									// SN keeps the month and moves the year back by one. Example:
									// "202403" becomes "202303", and "2024JS" becomes "2023JS".
									String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
													AccBookType, AccBookCode, strItemCode, strDirectionIdx,strYearMonth));
								}
								else if (strDataType.equals("FTTZBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTTZBQD(dbpool,iArrCenterCode, iCenterFlag,
									   strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTTZBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTTZBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												iYearMonth));
								}
								else if (strDataType.equals("BNFZCXXZ")){
									// Here the auxiliary list is always empty, whereas the type
									// "3" branch passes the parsed special values.
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
									   AccBookType, AccBookCode, strItemCode, strDirectionIdx, new ArrayList(),
									   iYearMonth, "1"));
								}
								else if (strDataType.equals("FTLRBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLRBQD(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTLCBQ")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLCBQD(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
								else if (strDataType.equals("FTLRBN")){
									// articleList was just reset to an empty list for this
									// element, so no special-value filter is applied.
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, strDirectionIdx, articleList, iYearMonth, "LRBJ"));
								}else if (strDataType.equals("FTLCBN")){
									dblReportData = Double.parseDouble(
											blAccReportPrint.getItemBalanceFTLCBND(dbpool,iArrCenterCode, iCenterFlag,
													strItemCode, iYearMonth));
								}
							}
						}else if (strElemType.equals("2")) { // 辅助类型科目
							// 取数
							String[] arrArticleCode = Str.split(strNext, ",");
							// 科目本期取数
							if (strDataType.equals("BQ")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   arrArticleCode,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 arrArticleCode,
																 iYearMonth));
								}
							}
							// 科目本年取数
							if (strDataType.equals("BN")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceJSBND(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   arrArticleCode,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 arrArticleCode,
																 iYearMonth));
								}
							}
						} else if (strElemType.equals("3")) { // 专项类型科目
							// 取数
							String strArticleCode ="";
							// 得到科目代码
							int lastIndex = strNext.lastIndexOf("/");
							if(lastIndex>0){
								strItemCode = strNext.substring(0, 4);
								// 得到科目方向及项目分类代码
								strDirectionIdx = strNext.substring(0, lastIndex + 1);
								// 得到专项值
								strArticleCode = strNext.substring(lastIndex + 1);
							}

							// With no '/' after position 0, the special value stays empty and the
							// element is rejected.
							if (strArticleCode == null || strArticleCode.equals("")) {
								throw new UserException(-98, -1167,"BLAccReportData.getReportData02JQ",
										  "统账制交强险报表取数计算公式有误，专项值不能为空："+strNext);
							}
							//专项值以“&&”分组，组内以“,”分隔
							articleList = new ArrayList();
							// Example: "A,B&&C" becomes the groups {A,B} and {C}.
							String[] arrArticle = Str.split(strArticleCode, "&&");
							for(int i=0;i<arrArticle.length;i++){
								articleList.add(Str.split(arrArticle[i], ","));
							}
							// 科目期初取数
							 if (strDataType.equals("NC")) {
								//去月份
								String strNCYearMonth = ""+(Integer.parseInt(iYearMonth.substring(0,4))-1)+"JS";
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool, iArrCenterCode,iCenterFlag,
												AccBookType, AccBookCode, strItemCode, strDirectionIdx,
												articleList, strNCYearMonth));
							}
							//科目期末取数
							if(strDataType.equals("NM")){
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
													getItemArticleBalanceYearJSD(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType, AccBookCode, strItemCode, strDirectionIdx,
															articleList, iYearMonth, sessionID));
								}else{
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList,
										iYearMonth));
								}
							}
							//科目上期末取数
							if(strDataType.equals("SQM")){
							// SQM subtracts one from the whole yyyymm number, so "202401" gives
							// "202400" rather than the previous December.
							String strYearMonth = String.valueOf(Integer.valueOf(iYearMonth).intValue()-1);
							dblReportData = Double.parseDouble(
									blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
											AccBookType, AccBookCode, strItemCode, strDirectionIdx,
											articleList, strYearMonth));
							}
							//科目上期末取数
							if(strDataType.equals("SM")){
								//根据编报月份获取上期时间
							     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
								String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);
								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
										   AccBookType, AccBookCode, strItemCode, strDirectionIdx,
										   articleList, strYearMonth));
							}
							// 科目本期取数
							 if (strDataType.equals("BQ")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceJSBQD(dbpool,iArrCenterCode, iCenterFlag,
																	   AccBookType,
																	   AccBookCode,
																	   strItemCode,
																	   strDirectionIdx,
																	   articleList,
																	   iYearMonth, sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceBQD(dbpool,iArrCenterCode, iCenterFlag,
																	 AccBookType,
																	 AccBookCode,
																	 strItemCode,
																	 strDirectionIdx,
																	 articleList,
																	 iYearMonth));
								}
							}
							 if (strDataType.equals("FTBQ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBQD(dbpool,iArrCenterCode, iCenterFlag,
																					 strItemCode,
																					 strDirectionIdx,
																					 articleList,
																					 iYearMonth));
							}
							 if (strDataType.equals("FTBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool, iArrCenterCode,iCenterFlag,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth,"FTH"));
							}
							 if (strDataType.equals("FTQBN")) {
								 dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType,
										AccBookCode,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth));
							}
							 // FTHBN is the ZS year amount plus the FT year amount in "ALL" mode.
							 // The two results are summed as doubles.
							 if (strDataType.equals("FTHBN")) {
								 dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType,
										AccBookCode,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth))
										+Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode,
										strDirectionIdx,
										articleList,
										iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTZSBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZSBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType,
										 AccBookCode,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth));
							}
							 if (strDataType.equals("FTTZSYBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTTZSYBND(dbpool,iArrCenterCode, iCenterFlag,strItemCode,strDirectionIdx,articleList,iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTHNTZBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZSNTZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType,
										 AccBookCode,
										 strItemCode,
										 strDirectionIdx,
										 articleList,
										 iYearMonth))
										 +Double.parseDouble(
												 blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iArrCenterCode, iCenterFlag,
												 strItemCode,
												 strDirectionIdx,
												 articleList,
												 iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTHZBN")) {
								 dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceZSBNZD(dbpool,iArrCenterCode, iCenterFlag,
										AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth))
									 +Double.parseDouble(blAccReportPrint.getItemArticleBalanceFTBNZD(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode, strDirectionIdx, articleList, iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTGTBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTNTZBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"ALL"));
							}
							 if (strDataType.equals("FTALLBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"ALL"));
							}
							 // The FT year queries differ only in the mode string: "ALL", "LRBJ",
							 // "BJ" or "FTH".
							 if (strDataType.equals("FTLRBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												 strItemCode,
												 strDirectionIdx,
												 articleList,
												 iYearMonth,"LRBJ"));
							}
							 if (strDataType.equals("FTBJBN")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTBND(dbpool,iArrCenterCode, iCenterFlag,
												strItemCode,
												strDirectionIdx,
												articleList,
												iYearMonth,"BJ"));
							}
							// 科目上期取数
							 if (strDataType.equals("SQ")) {
								//根据编报月份获取上期时间
							     BLAccMonthTrace blAccMonthTrace=new BLAccMonthTrace();
								String strYearMonth =blAccMonthTrace.getPreYearMonth(iYearMonth);

								dblReportData = Double.parseDouble(
										blAccReportPrint.getItemArticleBalanceBQD(dbpool, iArrCenterCode,iCenterFlag,
										   AccBookType, AccBookCode, strItemCode, strDirectionIdx,
										   articleList, strYearMonth));
							}
							// 科目本年取数
							 if (strDataType.equals("BN")) {
								if (iYearMonth.substring(4,6).equals("JS")) {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceJSBND(dbpool,iArrCenterCode, iCenterFlag,
																   AccBookType,
																   AccBookCode,
																   strItemCode,
																   strDirectionIdx,
																   articleList,
																   iYearMonth,
																   sessionID));
								} else {
									dblReportData = Double.parseDouble(
											blAccReportPrint.
											getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
																 AccBookType,
																 AccBookCode,
																 strItemCode,
																 strDirectionIdx,
																 articleList,
																 iYearMonth));
								}
							}
							 if (strDataType.equals("BNEXPROOTCOM")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceBNBNEXPROOTCOMD(dbpool,iArrCenterCode, iCenterFlag,
												 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth));
							}
							 if (strDataType.equals("BNZCXXZ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth,"0"));
							}
							 if (strDataType.equals("BNFZCXXZ")) {
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceZCXZBND(dbpool,iArrCenterCode, iCenterFlag,
										 AccBookType, AccBookCode, strItemCode, strDirectionIdx, articleList, iYearMonth, "1"));
							}
							 // 按编报年月减一取本年数
							 if (strDataType.equals("SL")) {
								 String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth).intValue()-1 );
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
												AccBookType,
												AccBookCode,
												strItemCode,
												strDirectionIdx,
												articleList,strYearMonth));
							 }
							// 上年同期本年取数
							 if (strDataType.equals("SN")) {
								 	String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
												dblReportData = Double.parseDouble(
														blAccReportPrint.getItemArticleBalanceBND(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															articleList,strYearMonth));
							 }
							 if (strDataType.equals("SNM")) {
								 	String strYearMonth =
											String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1 )+iYearMonth.substring(4);
												dblReportData = Double.parseDouble(
														blAccReportPrint.getItemArticleBalanceYearD(dbpool,iArrCenterCode, iCenterFlag,
															AccBookType,
															AccBookCode,
															strItemCode,
															strDirectionIdx,
															articleList,strYearMonth));
							 }
							 if (strDataType.equals("FTTZBQ")){
								 dblReportData = Double.parseDouble(
										 blAccReportPrint.getItemArticleBalanceFTTZBQD(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode, articleList,iYearMonth));
							}
							 if (strDataType.equals("FTTZBN")){
								 dblReportData = Double.parseDouble(blAccReportPrint.getItemArticleBalanceFTTZBND(dbpool,iArrCenterCode, iCenterFlag,
										strItemCode,
										articleList,
										iYearMonth));
							}
						}

						//用查询得到的金额替换公式中的该元素（最后一次出现处）
						int elementLen = strNext.length();
						// Matching is plain substring search, so an element that is part of a
						// longer element or of an already substituted number can be hit instead.
						int beginPos = expression.indexOf(strNext);
						String numChars = "0123456789.";
						while (beginPos < expression.length()
								&& expression.indexOf(strNext, beginPos + 1) != -1) {
							char c = expression.charAt(beginPos + 1);
							for (int i = 0; i < numChars.length(); i++) {
								if (c == numChars.charAt(i)) {
									break;
								}
							}
							beginPos = expression.indexOf(strNext, beginPos + 1);
						}
						// If strNext no longer occurs in the expression, beginPos is -1 and
						// substring throws.
						String leftStr = expression.substring(0, beginPos);
						String rightStr = expression.substring(beginPos +
								elementLen,
								expression.length());
						// The amount is written in Java's default double form, for example 1200.0.
						String blReportDataStr = String.valueOf(dblReportData);
						// 转化为表达式形式
						expression = leftStr + blReportDataStr + rightStr;
					}
					// 转化为表达式形式
					expression = convExpression(expression);
					// 计算公式的值
					strReportData = String.valueOf(new Expression(expression).
												   valueOf());
				}
			}
		}

		// Every exit through this line passes the result through Str.chgStrZero, including the
		// empty result when nothing was evaluated.
		return Str.chgStrZero(strReportData);
	}
}
