package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

/**
 * Computes department-level report cells from a formula of the form currency;dataType;expression.
 * CenterCode, AccBookType and AccBookCode are passed to every balance query and start as empty
 * strings; nothing shown here assigns them.
 */
public class BLAccReportCreate {

    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";

    /**
     * 部门报表按币别取数，各币别取数结果按汇率折合到公式首个币别后累加
     *
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iStrDeptCode String
     * @param iYearMonth String
     * @param iCheckText String 取数公式：币别;数据类型;表达式
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportDataDept02Y(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
    	String iYearMonth, String iCheckText) throws
  			UserException, Exception {

    	BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

    	String strArticleDept = "BM" + iStrDeptCode;
    	String strReportData = "";
    	double dblReportData = 0;

    	String strCurrency="";
    	String[] arrCurrency=null;
		String[] arrExpress=null;
		String[] arrCurrencyAll=null;

    	// An empty formula skips all work, and the method returns Str.chgStrZero of an empty
    	// string.
    	if (!iCheckText.equals("")) {
			arrExpress=Str.split(iCheckText,";");
			if(arrExpress.length<3)
				throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()",
                         "报表取数计算公式有误："+iCheckText);
			// The first currency in the list is the target currency. If there are more, the
			// remaining ones are the currencies that are queried. For example, "CNY,USD,HKD"
			// queries USD and HKD and converts both into CNY. A single currency is both queried
			// and used as the target.
			arrCurrencyAll=this.parseCurrencyAll(arrExpress[0]);
			if(arrCurrencyAll.length<=0)
				throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()",
                         "报表取数计算公式无币别误："+iCheckText);
			strCurrency=arrCurrencyAll[0];
			if(arrCurrencyAll.length==1){
				arrCurrency=new String[]{strCurrency};
			}else{
				// The first entry is dropped here so the target currency is never queried twice,
				// once as itself and once as a source.
				arrCurrency=new String[arrCurrencyAll.length-1];
				System.arraycopy(arrCurrencyAll,1,arrCurrency,0,arrCurrencyAll.length-1);
			}
			String strDataType=arrExpress[1];
			Collection collection=parseExpression(arrExpress[2]);
			Iterator iterator=collection.iterator();
			// intRate holds the sign of the current term. It is reset for every term from a
			// leading "-" or "+", and no prefix means +1.
			int intRate=1;
			String strNext="";
			// Only the first token decides the mode. A system function is returned as is, and
			// REPORT seeds the total, after which the next token may select SUM1 or ARTICLE.
			if(iterator.hasNext()){
				 //REPORT取报表中的数据赋值给dblReportData，余下的内容累加到dblReportData上。
				 strNext=(String)iterator.next();
				 //遇到系统函数直接返回
				 if(isFunction(strNext))
				 	return strNext;
				 //取程序处理自己内部的报表数据函数
				 if(strNext.equals("REPORT")){
					DBAccReportData dbAccReportData = new DBAccReportData();
					// REPORT must be followed by four tokens in the order code, version, row,
					// column. If fewer are present, iterator.next() throws NoSuchElementException.
					String strSourceReportCode = (String) iterator.next();
					String strSourceReportVersion = (String) iterator.next();
					String strSourceReportRowNumber = (String) iterator.next();
					String strSourceReportColNumber = (String) iterator.next();
					dbAccReportData.getInfo(dbpool, iAccReportDataSchema.getBranchCode(),
										  strSourceReportVersion,
										  strSourceReportCode,
										  iAccReportDataSchema.getYearMonth(),
										  strSourceReportRowNumber,
										  strSourceReportColNumber);
					// A missing or empty stored cell is read as zero through chgStrZero, so the
					// REPORT seed becomes 0 rather than a parse failure.
					dblReportData = Double.parseDouble(Str.
													 chgStrZero(
							dbAccReportData.getReportData()));
					//下一个参数
					if(iterator.hasNext())
						strNext=(String)iterator.next();
				 }
				 if(strNext.equals("SUM1")){
					 String strItemCode="";
					 String strDirectionIdx="";
			         double dblDataTmp = 0;
			         //保存汇率
			         double dblExchRate=1;
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
						 // The sign is found anywhere in the token with indexOf, and everything up
						 // to and including the sign is discarded. "-" is tested before "+", so a
						 // token that contains both is treated as negative.
						 if (strNext.indexOf("-") >= 0) {
							 intRate = -1;
							 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
						 }else if (strNext.indexOf("+") >= 0) {
							 intRate = 1;
							 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
						 }else{
							 intRate = 1;
						 }
						 //如果是定期存款科目，报错
						 if(strNext.equals("FD")){
						 	throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Y()","暂无部门报表生成定期存款取数处理方式！");
						 }
						 // "/" must come after at least one character to split off an item code.
						 // Without it, the direction index becomes the item code plus "/"; for
						 // example, "1001" gives item "1001" and index "1001/".
						 if(strNext.indexOf("/") > 0) {
							strItemCode = strNext.substring(0,strNext.indexOf("/"));
							strDirectionIdx = strNext;
						 } else {
							strItemCode = strNext;
							 strDirectionIdx = strNext + "/";
						 }
						 // Each term is queried once for every source currency, and each result is
						 // added separately after conversion.
						 for(int i=0;i<arrCurrency.length;i++){
							  // NC reads the closing "JS" balance of the prior year. For example,
							  // iYearMonth "201905" gives "2018JS". The first four characters of
							  // iYearMonth must be a numeric year.
							  if(strDataType.equals("NC")){
								   //取会计年度前一年的JS余额，这里只取年
								   String strYearMonthNC = "" + 
										   (Integer.parseInt(iYearMonth.substring(0,4))-1)
										    + "JS";
								   dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceYearS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearMonthNC,
									arrCurrency[i]));
							  }else if(strDataType.equals("NM")){
								  //取年累计借贷方余额
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceYearS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  }else if(strDataType.equals("BQ")){
								  //取本期借贷方余额
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBQS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  }else if(strDataType.equals("BN")){
								  //取本年累计借贷方合计
								  dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBNS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth,
									arrCurrency[i]));
							  } else if(strDataType.equals("SQ")) { //取上期借贷方余额
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblDataTmp = intRate * Double.
											   parseDouble(blAccReportPrint.
														  getDeptItemBalanceBQS(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearPreMonth,
									arrCurrency[i]));
						      } else if(strDataType.equals("SN")) { //取去年借贷方余额
						      // SN uses the same month of the previous year. For example, "201905"
						      // gives "201805".
						      String strPreYearMonth = "" + (Integer.valueOf
						      (iYearMonth.substring(0,4)).intValue() - 1)
						      + iYearMonth.substring(4);
						      dblDataTmp = intRate * Double.
								      parseDouble(blAccReportPrint.
								      getDeptItemBalanceBQS(dbpool,
								      CenterCode, AccBookType, AccBookCode,
								      strItemCode,
								      strDirectionIdx, strArticleDept,
								      strPreYearMonth, arrCurrency[i]));
							  }
							  //乘以原币汇率
							  dblExchRate=this.getExchRateCurr(arrCurrency[i],strCurrency);
							  dblReportData += dblDataTmp*dblExchRate;
						     }
					 }
				 }
				 // The ARTICLE terms are auxiliary accounting codes for the department. Only BQ
				 // and BN refresh dblDataTmp; any other type re-adds the last value.
				 if(strNext.equals("ARTICLE")){
						double dblDataTmp = 0;
						//保存汇率
						double dblExchRate=1;
						String strArticleCode = "";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
					     if(strNext.indexOf("-") >= 0) {
					    	intRate = -1;
					     	strArticleCode = strNext.substring(
								   strNext.indexOf("-") + 1,strNext.length());
					     } else if(strNext.indexOf("+") >= 0) {
					    	intRate = 1;
					     	strArticleCode = strNext.substring(
						    			   strNext.indexOf("+") + 1,strNext.length());
					     } else {
					    	intRate = 1;
					    	strArticleCode = strNext;
					     }
						 for(int i=0;i<arrCurrency.length;i++){
								 if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
										dblDataTmp = intRate * Double.
										   parseDouble(blAccReportPrint.
													   getDeptArticleBalanceBQS(
										dbpool, CenterCode,
										AccBookType, AccBookCode,
										strArticleDept, strArticleCode, iYearMonth,
										arrCurrency[i]));
								 }
								 if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
										dblDataTmp = intRate * Double.
										   parseDouble(blAccReportPrint.
													   getDeptArticleBalanceBNS(
										dbpool, CenterCode,
										AccBookType, AccBookCode,
										strArticleDept, strArticleCode, iYearMonth,
										arrCurrency[i]));
								 }
								  //乘以原币汇率
								  dblExchRate=this.getExchRateCurr(arrCurrency[i],strCurrency);
								  dblReportData += dblDataTmp*dblExchRate;
							 }
					 }
				}
				// The total is rounded to 2 decimals only after every term and currency has been
				// added, so rounding does not compound.
				strReportData = String.valueOf(Str.round(dblReportData, 2));
			}
    	}
		return Str.chgStrZero(strReportData);
    }

    /**
     * 部门报表按折币取数，取数结果直接累加
     *
     * @param dbpool DbPool
     * @param iAccReportDataSchema AccReportDataSchema
     * @param iStrDeptCode String
     * @param iYearMonth String
     * @param iCheckText String 取数公式：币别;数据类型;表达式
     * @return String
     * @throws UserException
     * @throws Exception
     */
    public String getReportDataDept02Z(DbPool dbpool, AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
    	String iYearMonth, String iCheckText) throws
  			UserException, Exception {

    	// This differs from getReportDataDept02Y in that the D-variant queries already return
    	// converted amounts. Because of that, arrExpress[0] is kept as a single currency and no
    	// exchange rate is applied.
    	BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

    	String strArticleDept = "BM" + iStrDeptCode;
    	String strReportData = "";
    	String[] arrExpress=null;
    	double dblReportData = 0;
    	String strCurrency="";
    	if (!iCheckText.equals("")) {
			arrExpress=Str.split(iCheckText,";");
			if(arrExpress.length<3)
				throw new UserException( -98, -1167, "BLAccReportData.getReportDataY",
                         "统账制折币报表取数计算公式有误："+iCheckText);
			strCurrency=arrExpress[0];
			String strDataType=arrExpress[1];
			Collection collection=parseExpression(arrExpress[2]);
			Iterator iterator=collection.iterator();
			int intRate=1;
			String strNext="";
			if(iterator.hasNext()){
				 //REPORT取报表中的数据赋值给dblReportData，余下的内容累加到dblReportData上。
				 strNext=(String)iterator.next();
				 //遇到系统函数直接返回
				 if(isFunction(strNext))
				 	return strNext;
				 //取程序处理自己内部的报表数据函数
				 if(strNext.equals("REPORT")){
					String strSourceReportCode = (String) iterator.next();
					String strSourceReportVersion = (String) iterator.next();
					String strSourceReportRowNumber = (String) iterator.next();
					String strSourceReportColNumber = (String) iterator.next();
					DBAccReportData dbAccReportData = new DBAccReportData();
					// This REPORT lookup passes no dbpool, unlike getReportDataDept02Y.
					dbAccReportData.getInfo(
											   iAccReportDataSchema.getBranchCode(),
				   							   strSourceReportVersion,
				   							   strSourceReportCode,
				   							   iAccReportDataSchema.getYearMonth(),
				   							   strSourceReportRowNumber,
				   							   strSourceReportColNumber);

					dblReportData = Double.parseDouble(Str.
							   chgStrZero(
								   dbAccReportData.getReportData()));
					if(iterator.hasNext())
						strNext=(String)iterator.next();
				 }
				 if(strNext.equals("SUM1")){
					 String strItemCode="";
					 String strDirectionIdx="";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
						 if (strNext.indexOf("-") >= 0) {
							 intRate = -1;
							 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
						 }else if (strNext.indexOf("+") >= 0) {
							 intRate = 1;
							 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
						 }else{
							 intRate = 1;
						 }
						 //如果是定期存款科目，报错
						 if(strNext.equals("FD")){
						 	throw new UserException( -98, -1167, "BLAccReportCreate.getReportDataDept02Z()","暂无部门报表生成定期存款取数处理方式！");
						 }
						 if(strNext.indexOf("/") > 0) {
							strItemCode = strNext.substring(0,strNext.indexOf("/"));
							strDirectionIdx = strNext;
						 } else {
							strItemCode = strNext;
							 strDirectionIdx = strNext + "/";
						 }
						 // No temporary value is used here, so an unknown data type adds nothing
						 // for this term.
						 if(strDataType.equals("NC")){
						        //取会计年度前一年的JS余额，这里只取年
								String strYearMonthNC = "" + 
										   (Integer.parseInt(iYearMonth.substring(0,4))-1)
										    + "JS";
							    dblReportData += intRate * Double.
													  parseDouble(blAccReportPrint.
																 getDeptItemBalanceYearD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearMonthNC));
						 } else if(strDataType.equals("NM")){
								  //取年累计借贷方余额
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceYearD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
                         } else if(strDataType.equals("BQ")){
								  //取本期借贷方余额
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBQD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
						 } else if(strDataType.equals("BN")){
								  //取本年累计借贷方合计
								  dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBND(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, iYearMonth));
						 } else if(strDataType.equals("SQ")) { //取上期借贷方余额
									BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
									String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
									dblReportData += intRate * Double.
												  parseDouble(blAccReportPrint.
															 getDeptItemBalanceBQD(
									dbpool, CenterCode, AccBookType, AccBookCode,
									strItemCode, strDirectionIdx,
									strArticleDept, strYearPreMonth));
					      } else if(strDataType.equals("SN")) { //取去年借贷方余额
						      String strPreYearMonth = "" + (Integer.valueOf
						      (iYearMonth.substring(0,4)).intValue() - 1)
						      + iYearMonth.substring(4);
						      dblReportData += intRate * Double.
									   parseDouble(blAccReportPrint.
												  getDeptItemBalanceBQD(
								  	dbpool, CenterCode, AccBookType, AccBookCode,
										    		     strItemCode, strDirectionIdx,
		                                strArticleDept, strPreYearMonth));
						 }

				     }
				 }
				 if(strNext.equals("ARTICLE")){
						double dblDataTmp = 0;
						String strArticleCode = "";
					 while(iterator.hasNext()){
						 strNext = (String) iterator.next();
					     if(strNext.indexOf("-") >= 0) {
					    	intRate = -1;
					     	strArticleCode = strNext.substring(
								   strNext.indexOf("-") + 1,strNext.length());
					     } else if(strNext.indexOf("+") >= 0) {
					    	intRate = 1;
					     	strArticleCode = strNext.substring(
						    			   strNext.indexOf("+") + 1,strNext.length());
					     } else {
					    	intRate = 1;
					    	strArticleCode = strNext;
					     }
							 // In ARTICLE mode only BQ and BN set dblDataTmp. For any other type,
							 // the previous term's signed value is added again.
							 if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
									dblDataTmp = intRate * Double.
									   parseDouble(blAccReportPrint.
												   getDeptArticleBalanceBQD(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strArticleDept, strArticleCode, iYearMonth));
							 }
							 if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
									dblDataTmp = intRate * Double.
									   parseDouble(blAccReportPrint.
												   getDeptArticleBalanceBND(
									dbpool, CenterCode,
									AccBookType, AccBookCode,
									strArticleDept, strArticleCode, iYearMonth));
							 }
							  dblReportData += dblDataTmp;
					 }
				}
				// ITEMARTIC terms take the form item/.../article. The last "/" separates off the
				// article code, and the direction index keeps everything up to and including that
				// "/".
				if(strNext.equals("ITEMARTIC")){
							 String strItemCode = "";
							 String strArticleCode = "";
							 String strDirectionIdx = "";
							 double dblDataTmp = 0;
							 int intIndex;
					         while (iterator.hasNext()) {
					             strNext = (String) iterator.next();
								 if (strNext.indexOf("-") >= 0) {
									 intRate = -1;
									 strNext = strNext.substring(strNext.indexOf("-") +1,strNext.length());
								 }else if (strNext.indexOf("+") >= 0) {
									 intRate = 1;
									 strNext = strNext.substring(strNext.indexOf("+") +1,strNext.length());
								 }else{
									 intRate = 1;
								 }
					          intIndex = strNext.lastIndexOf("/");
							  // If there is no "/" after the first character, the codes from the
							  // previous term are reused. The item code is always the first 4
							  // characters, so a token shorter than 4 before the last "/" throws
							  // StringIndexOutOfBoundsException.
							  if(intIndex > 0) {
								strItemCode = strNext.substring(0,4);
								strDirectionIdx = strNext.substring(0,intIndex + 1);
								strArticleCode = strNext.substring(intIndex + 1);
							  }
							  if(strDataType.equals("BQ")) { //取指定辅助核算本期借贷方余额
								  dblDataTmp = intRate *
											Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(
								  dbpool, CenterCode, AccBookType, AccBookCode,
								  strItemCode, strDirectionIdx,
								  strArticleCode, strArticleDept, iYearMonth));
							  }
							  if(strDataType.equals("SQ")) { //取指定辅助核算上期借贷方余额
								  BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
								  String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
								  dblDataTmp = intRate *
											Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBQD(
								  dbpool, CenterCode, AccBookType, AccBookCode,
								  strItemCode, strDirectionIdx,
								  strArticleCode, strArticleDept, strYearPreMonth));
							  }
							  if(strDataType.equals("BN")) { //取指定辅助核算本年借贷方余额
								  dblDataTmp = intRate  *
											   Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(
										  dbpool, CenterCode, AccBookType, AccBookCode,
										  strItemCode, strDirectionIdx,
										  strArticleCode, strArticleDept, iYearMonth));
							  }
							  // SL reads the year-to-date balance as of the previous month, which
							  // is BND at getPreYearMonth.
							  if(strDataType.equals("SL")) { //取指定辅助核算上期的本年借贷方余额
								  BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
								  String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
								  dblDataTmp = intRate *
											   Double.parseDouble(blAccReportPrint.getDeptItemArticleBalanceBND(
										  dbpool, CenterCode, AccBookType, AccBookCode,
										  strItemCode, strDirectionIdx,
										  strArticleCode, strArticleDept, strYearPreMonth));
							  }
							  // A data type that is not BQ, SQ, BN or SL leaves dblDataTmp
							  // unchanged, so the previous term's value is added again.
							  dblReportData += dblDataTmp;
					      }
				      }
				strReportData = String.valueOf(Str.round(dblReportData, 2));
			}
    	}
		return Str.chgStrZero(strReportData);
    }

}
