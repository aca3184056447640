package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.Collection;
import java.util.Iterator;

/**
 * 根据模版设置的取数公式，新增报表数据
 */
public class BLAccReportCreate {
    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";



    /**
     * 取数类型：JQ 部门直接从科目代码段直接取数
     */
    public String getReportDataDept02JQ(DbPool dbpool,
		AccReportDataSchema iAccReportDataSchema, String iStrDeptCode,
		String iYearMonth, String iCheckText)
		throws UserException, Exception {
	    BLAccReportPrint blAccReportPrint = new BLAccReportPrint();
        // Department auxiliary code used by every lookup, for example dept "01" gives "BM01".
        String strArticleDept = "BM" + iStrDeptCode;
	    String strReportData = "";
	    String[] arrExpress = null;
	
	    if (!iCheckText.equals("")) {
	        arrExpress = Str.split(iCheckText, ";");
	
	        // 计算有错误
	        if (arrExpress.length < 3) {
	            // A formula needs at least currency, data type and expression, separated by ";".
	            // Anything after the third field is ignored.
	            throw new UserException(
	                    -98,
	                    -1167,
	                    "BLAccReportData.getReportDataY",
	                    "统账制折币报表取数计算公式有误：" + iCheckText);
	        }
	
	        // The currency field is parsed but not used by any lookup in this method.
	        String strCurrency = arrExpress[0];	            // 币种
	        String strDataType = arrExpress[1];	            // 科目数据类型，如 NC、NM、BQ、BN、SQ、SN、SL
	        String strExpress = arrExpress[2];
	        
	        Collection collection = parseExpression(strExpress);
	        Iterator iterator = collection.iterator();
	
	        double dblReportData = 0; // 存放临时取数结果
	        String strData;
	        // This is the sign multiplier, 1 or -1. Each token sets it again.
	        int intRate = 1;
	
	        // Only the first token chooses the branch. An empty expression leaves the result
	        // empty, and the method then returns "0".
	        if(iterator.hasNext()) {
	            strData = (String)iterator.next();
	
	            // 函数处理
	            if(isFunction(strData)) {
	                // A function token is returned as written, without evaluation, rounding or the
	                // zero conversion applied at the end.
	                return strData;
	            }
	
	            // 取其他报表数据
	            if (strData.equals("REPORT")) {
	                // REPORT must be followed by four tokens: code, version, row and column. If
	                // fewer are present, next() throws NoSuchElementException.
	                String strSourceReportCode = (String)iterator.next();
	                String strSourceReportVersion = (String)iterator.next(); //使用对应的模板版本
	                // 获取对应的报表行列
	                String strSourceReportRowNumber = (String)iterator.next();
	                String strSourceReportColNumber = (String)iterator.next();
	
	                DBAccReportData dbAccReportData = new DBAccReportData();
	                // Branch and year-month come from the target schema, so the source report is
	                // read for the same branch and period.
	                dbAccReportData.getInfo(iAccReportDataSchema.getBranchCode(),strSourceReportVersion,
	            		strSourceReportCode,iAccReportDataSchema.getYearMonth(),strSourceReportRowNumber,strSourceReportColNumber);
	                // An empty source value is converted to "0" before parsing, so a missing cell
	                // adds zero.
	                dblReportData = Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData()));
	                
	                // After a REPORT lookup the next token can start a SUM1, ARTICLE or ITEMARTIC
	                // section, and that section adds onto the value read from the other report. If
	                // there is no next token, strData still holds the column number, so no section
	                // below matches.
	                if(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	                }
	            }
	            
	            // 取科目数据相加处理
	            if (strData.equals("SUM1")) {
	            	String strItemCode = "";
	            	String strDirectionIdx = "";
	                while(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	
	                    // Only the first "-" or "+" is checked, and everything after it becomes
	                    // the code. A "-" is looked for before a "+". The sign applies only to
	                    // this token.
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                        intRate = -1;
	                        strData = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                        intRate = 1;
	                        strData = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                        intRate = 1;
	                    }

	                    // Fixed-deposit tokens are rejected here rather than ignored, so a
	                    // template using FD fails the whole cell.
	                    if (strData.equals("FD")) { //FD:定期存款数据暂不支持部门报表取数
	                        throw new UserException(
	                            -98,
	                            -1167,
	                            "BLAccReportCreate.getReportDataDept02JQ()",
	                            "暂无部门报表生成定期存款取数处理方式！");
	                        }
	
                    	if (strData.indexOf("/") > 0){// 带方向判断的科目号
                            strItemCode = strData.substring(0,strData.indexOf("/"));
                            strDirectionIdx = strData;
                    	} else {
                            strItemCode = strData;
                    		// A code with no direction still gets a trailing slash, so "1002"
                    		// becomes "1002/". A slash at position 0 does not count as a
                    		// direction, because the test is > 0.
                    		strDirectionIdx = strData + "/";
                    	}
	
	                    // Data types not listed here add nothing for that token.
	                    if (strDataType.equals("NC")) {
                    		// NC reads the previous year's closing balance. For example, "202405"
                    		// gives "2023JS".
                    		String strYearMonthNC = "" + (Integer.parseInt(iYearMonth.substring(0,4))-1) + "JS";
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceYearD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strYearMonthNC));
	                    } else if (strDataType.equals("NM")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceYearD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("BQ")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("BN")) {
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,iYearMonth));
	                    } else if (strDataType.equals("SQ")) {
	                    	// SQ is the current-period balance of the previous month.
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strYearPreMonth));
	                    } else if (strDataType.equals("SN")) {
	                    	// SN uses the same month one year earlier. For example, "202405" gives
	                    	// "202305".
	                    	String strPreYearMonth = String.valueOf(Integer.valueOf(iYearMonth.substring(0,4)).intValue()-1) + iYearMonth.substring(4);
		                	dblReportData += intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleDept,strPreYearMonth));
	                    }
	                }
	            }
	            
	            // 取科目的辅助核算数据相加
	            if (strData.equals("ARTICLE")) { //辅助核算使用汇总取法
	                double dblDataTmp = 0;
	                String strArticleCode = "";
	                while(iterator.hasNext()) {
	                    strData = (String)iterator.next();
	
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                        intRate = -1;
	                        strArticleCode = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                        intRate = 1;
	                        strArticleCode = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                        intRate = 1;
	                        strArticleCode = strData;
	                    }
	
                		if (strDataType.equals("BQ")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                		blAccReportPrint.getDeptArticleBalanceBQD(dbpool,CenterCode,
		        		                AccBookType,AccBookCode,strArticleDept,strArticleCode,iYearMonth));
		                }
                		if (strDataType.equals("BN")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                		blAccReportPrint.getDeptArticleBalanceBND(dbpool,CenterCode,
		        		                AccBookType,AccBookCode,strArticleDept,strArticleCode,iYearMonth));
		                }
		                dblReportData = dblReportData + dblDataTmp;
	                }
	            }
	            
	            // 取科目加辅助核算
	            if (strData.equals("ITEMARTIC")) { //科目与辅助核算使用1对1精确取法
		            String strItemCode = "";
		            String strArticleCode = "";
		            String strDirectionIdx = "";
	                double dblDataTmp = 0;
	                while(iterator.hasNext()) {
	                	strData = (String)iterator.next();
	
	                    if (strData.indexOf("-") >= 0) {  // 判断后面其他元素是否取反
	                    	intRate = -1;
	                    	strData = strData.substring(strData.indexOf("-") + 1,strData.length());
	                    } else if (strData.indexOf("+") >= 0) {
	                    	intRate = 1;
	                    	strData = strData.substring(strData.indexOf("+") + 1,strData.length());
	                    } else {
	                    	intRate = 1;
	                    }

	                    int lastIndex = strData.lastIndexOf("/");
	                    if (lastIndex > 0){// 带方向判断的科目号
	                    	strItemCode = strData.substring(0,4);
	                    	// The item code is always the first four characters, and the direction
	                    	// index keeps everything up to and including the last slash. For
	                    	// example, "1002/01/A001" gives item "1002", direction "1002/01/" and
	                    	// article "A001".
	                    	strDirectionIdx = strData.substring(0,lastIndex+1);
	                    	strArticleCode = strData.substring(lastIndex+1);
	                    }

	                    if (strDataType.equals("BQ")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,iYearMonth));
		                }
	                    if (strDataType.equals("SQ")) {
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBQD(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,strYearPreMonth));
		                }
                        if (strDataType.equals("BN")) {
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,iYearMonth));
                        }
	                    // SL is the year-to-date balance up to the previous month.
	                    if (strDataType.equals("SL")) {
	                    	BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
	                    	String strYearPreMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
		                	dblDataTmp = intRate * Double.parseDouble(
		                			blAccReportPrint.getDeptItemArticleBalanceBND(dbpool,CenterCode,
		    		                		AccBookType,AccBookCode,strItemCode,strDirectionIdx,strArticleCode,
		    		                		strArticleDept,strYearPreMonth));
		                }
	                    dblReportData = dblReportData + dblDataTmp;
	                }
	            }
	            
	            // The result is rounded to two decimals, for example 12.345 becomes 12.35 under
	            // half-up rounding.
	            strReportData = String.valueOf(Str.round(dblReportData,2));
	        }
        }
        // An empty check text or an empty result comes back as "0".
        return Str.chgStrZero(strReportData);
    }

}
