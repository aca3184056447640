package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportData;
import com.sylarix.account.schema.AccReportDataSchema;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccReportData {
	private static final Log logger = LogFactory.getLog(BLAccReportData.class);
	private String CenterCode = "";
	private String AccBookType = "01";
	private String StartDate = "";
	private String EndDate = "";

	/**
	* 生成报表数据,包括0203财产损失报表
	* 0203财产保险业务损失
	*/
	public void create0203Report(String[] iArrCenterCode, String iCenterFlag,String iReportCode,String iYearMonth) throws UserException,Exception
	{
		String strWhere = " ReportCode='" + iReportCode + "'";
		BLAccReportMain blAccReportMain = new BLAccReportMain();
		blAccReportMain.query(strWhere);
		//查询报表的宽度
		if (blAccReportMain.getSize() == 0)
		{
			throw new UserException(-98, -1167, "BLAccReportData.createReport", "报表主表中没有该报表的定义"+iReportCode);
		}


		int intWidth = Integer.parseInt(blAccReportMain.getArr(0).getWidths());
		Integer.parseInt(blAccReportMain.getArr(0).getHighs());

		//查询该报表的定义
		strWhere = " ReportCode='" + iReportCode + "' ORDER BY RowNumber,ColNumber";
		BLAccReportDefine blAccReportDefine = new BLAccReportDefine();
		AccReportDefineSchema schemaAccReportDefine = null;
		blAccReportDefine.query(strWhere, 0);
		if (blAccReportDefine.getSize() == 0)
		{
			if(logger.isDebugEnabled())
				logger.debug("create0203Report(String[], String, String, String) - AccReportDefine没有报表的定义"+iReportCode);
		}

		//分摊表处理
		BLAccFeeAlloc blAccFeeAlloc = new BLAccFeeAlloc();
		blAccFeeAlloc.feeAlloc(iArrCenterCode,iCenterFlag,iYearMonth);

		ArrayList arrClassCode = null;
		if (Integer.parseInt(iYearMonth) > 200606)
			arrClassCode = this.getClassCodeNew();
		else
			arrClassCode = this.getClassCode();
		String[] strClassCode = null;

		arrClassCode.size();
		for (int j = 0; j < arrClassCode.size(); j++) {
			BLAccReportData blAccReportData = new BLAccReportData();

			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			if (Integer.parseInt(iYearMonth) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			AccReportDataSchema schemaAccReportData = null;
			for (int i = 0; i < blAccReportDefine.getSize(); i++) {
				//利用AccReportDefine对象生成所有的ReportData的schema
				schemaAccReportDefine = blAccReportDefine.getArr(i);

				//生成ReportData的schema,并赋值
				schemaAccReportData = new AccReportDataSchema();
				schemaAccReportData.setBranchCode(CenterCode);
				schemaAccReportData.setReportCode(iReportCode+strReportCodeExt);
				schemaAccReportData.setReportVersion(iCenterFlag);
				schemaAccReportData.setStartTime(this.StartDate);
				schemaAccReportData.setEndTime(this.EndDate);
				schemaAccReportData.setRowNumber(schemaAccReportDefine.getRowNumber());
				schemaAccReportData.setColumnNumber(schemaAccReportDefine.getColNumber());
				schemaAccReportData.setFlag(schemaAccReportDefine.getFlag());
				blAccReportData.setArr(schemaAccReportData);

				getReportDataClass(blAccReportData,i,intWidth,iArrCenterCode,iCenterFlag,iYearMonth,schemaAccReportDefine.getCheckText(),strClassCode);
			}

            //算出检验行的数据
            boolean isCheckLine = true;
            while(isCheckLine){
                isCheckLine = false;
                for(int i=0;i<blAccReportDefine.getSize();i++){
                    if(blAccReportData.getArr(i).getReportData().equals("SUM")){
                        schemaAccReportDefine = blAccReportDefine.getArr(i);
                        isCheckLine = true;
                        getReportDataY(blAccReportData,i,intWidth,iArrCenterCode,iCenterFlag,iYearMonth,schemaAccReportDefine.getCheckText());
                    }
                }
            }

			blAccReportData.saveReport(CenterCode,iReportCode+strReportCodeExt,iCenterFlag,StartDate,EndDate);

			//报表表间勾稽计算
			String[] arrRowNo = {"18","17","-24"};
			reportThisCal(CenterCode,iReportCode+strReportCodeExt,iCenterFlag,StartDate,EndDate,arrRowNo);
		}
		//分公司报表表间勾稽计算
		reportBalance(CenterCode,iReportCode,iCenterFlag,StartDate,EndDate);

		//报表表间勾稽计算
		reportRateCal(CenterCode,iReportCode,iCenterFlag,StartDate,EndDate);

	}

	/**
	* 生成报表数据,包括0203财产损失报表
	* 0203财产保险业务损失
	* 重新汇总总公司报表
	*/
	public void create0203ReportAll(String[] iArrCenterCode, String iCenterFlag,String iReportCode,String iStartDate,String iEndDate) throws UserException,Exception
	{
		String strWhere = " BranchCode IN ('" +iArrCenterCode[0] + "'";
		String strReportVersion = "A";

		for (int i = 1; i < iArrCenterCode.length; i++)
			strWhere += ",'" +iArrCenterCode[i] + "'";
		strWhere += ")";
		strWhere += " AND ReportCode LIKE '" + iReportCode + "%' AND ReportVersion='" + iCenterFlag +
				"' AND StartTime='" + iStartDate + "' AND EndTime='" + iEndDate + "'";

		String strOrder = " ORDER BY RowNumber,ReportCode,ColumnNumber";
		querySum(strWhere,strOrder,0);
		double dblMonthData = 0;
		double dblYearData = 0;
		for (int i = 0 ; i < getSize(); i++)
		{
			getArr(i).setBranchCode(CenterCode);
			getArr(i).setReportVersion(strReportVersion);
			getArr(i).setStartTime(iStartDate);
			getArr(i).setEndTime(iEndDate);

			//总公司作如下处理
			if (CenterCode.equals("AAAAAAAAAAAAA"))
			{
				if (Integer.parseInt(getArr(i).getRowNumber()) == 2)
				{
					if (Integer.parseInt(getArr(i).getColumnNumber()) == 1 && getArr(i).getReportCode().length() > 6 &&
							Integer.parseInt(getArr(i).getReportCode().substring(5,7)) == getClassCode().size())
						dblMonthData += Double.parseDouble(getArr(i).getReportData());
					if (Integer.parseInt(getArr(i).getColumnNumber()) == 2 && getArr(i).getReportCode().length() > 6 &&
							Integer.parseInt(getArr(i).getReportCode().substring(5,7)) == getClassCode().size())
						dblYearData += Double.parseDouble(getArr(i).getReportData());
				}
				else if (Integer.parseInt(getArr(i).getRowNumber()) > 24 && Integer.parseInt(getArr(i).getRowNumber()) < 30)
				{
					getArr(i).setReportData("0");
				}
				else if (Integer.parseInt(getArr(i).getRowNumber())>=30 && Integer.parseInt(getArr(i).getRowNumber()) < 34)
				{
					remove(i);
					i--;
				}
				else if (Integer.parseInt(getArr(i).getRowNumber())>=34)
				{
					//下调四行
					getArr(i).setRowNumber("" + (Integer.parseInt(getArr(i).getRowNumber()) - 4));
				}
			}
		}
		//删除原有的报表
		strWhere = " BranchCode='" +CenterCode + "' AND ReportCode LIKE '" + iReportCode + "%' AND ReportVersion='" + strReportVersion +
				"' AND StartTime='" + iStartDate + "' AND EndTime='" + iEndDate + "'";
		cancel(strWhere);

		saveReport(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

		if (!CenterCode.equals("AAAAAAAAAAAAA"))
		{
			//报表表间勾稽计算
			reportRateCal(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

			return;
		}
		//下面是总公司勾稽

		//处理原保险保费收入
		double dblSumMonthFee = 0;
		double dblSumYearFee = 0;
		String strAccBookCode = "11";
		String strYearMonth = iStartDate.substring(0,4)+iStartDate.substring(5,7);
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance();
		BLAccReportPrint blAccReportPrint = new BLAccReportPrint();

		dblSumMonthFee = Double.parseDouble(
			blAccSumBalance.getBalanceMonthS(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			"02/",strYearMonth,"CNY")
			);
		dblSumYearFee = Double.parseDouble(
			blAccSumBalance.getBalanceYearS(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			"02/",strYearMonth,"CNY")
			);
		//减去投资型保险数据
		double dblTouzi = 0;


		dblTouzi = Double.parseDouble(
			blAccReportPrint.getArticleBQData(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			SysConst.getProperty("ARTICLE_BM_TOUZI"),strYearMonth)
			);
		dblSumMonthFee -= dblTouzi;
		dblTouzi = Double.parseDouble(
			blAccReportPrint.getArticleData(new String[] {CenterCode},iCenterFlag,AccBookType,strAccBookCode,"4451",
			SysConst.getProperty("ARTICLE_BM_TOUZI"),strYearMonth)
			);
		dblSumYearFee -= dblTouzi;



		ArrayList arrClassCode = null;
		if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606)
			arrClassCode = this.getClassCodeNew();
		else
			arrClassCode = this.getClassCode();
		String[] strClassCode = null;

		arrClassCode.size();
		int intRowNo = 2;
		int intRowNo1 = 25;
		DBAccReportData dbAccReportData = new DBAccReportData();
		for (int j = 0; j < arrClassCode.size(); j++) {

			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			//修改原保险保费收入，为他的分摊保费收入
			dbAccReportData = new DBAccReportData();
			dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo,"1");
			//SetRowNumber为25-----非寿险保费收入
			dbAccReportData.setRowNumber(""+intRowNo1);
			dbAccReportData.setReportData("" + dblSumMonthFee * Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData())) / dblMonthData);
			dbAccReportData.update();

			dbAccReportData = new DBAccReportData();
			dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo,"2");
			//SetRowNumber为25-----非寿险保费收入
			dbAccReportData.setRowNumber(""+intRowNo1);
			dbAccReportData.setReportData("" + dblSumYearFee * Double.parseDouble(Str.chgStrZero(dbAccReportData.getReportData())) / dblYearData);
			dbAccReportData.update();

		}

		//分公司报表表间勾稽计算
		reportBalance(CenterCode,iReportCode,strReportVersion,iStartDate,iEndDate);
		//处理损失费用
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
		String strPreYearMonth = blAccMonthTrace.getPreYearMonth(strYearMonth);
		String strPreStartDate = strPreYearMonth.substring(0,4)+"-"+strPreYearMonth.substring(4,6)+"-01";
		String strPreEndDate = blAccMonthTrace.getMonthEndDay(strPreYearMonth);
		double dblPreFee = 0; //上个月年的数据
		double dblThisFee = 0; //本个月年的数据

		for (int j = 0; j < arrClassCode.size(); j++)
		{
			strClassCode = (String[]) arrClassCode.get(j);
			//按险种序号生成报表代码后缀
			String strReportCodeExt = "";
			if (Integer.parseInt(iStartDate.substring(0,4)+iStartDate.substring(5,7)) > 200606) {
				if (j < 3)
					strReportCodeExt = "0" + (j + 1);
				else if ( j == 3 )
					strReportCodeExt = "0301";
				else if ( j < 10 )
					strReportCodeExt = "0" + (j);
				else
					strReportCodeExt = String.valueOf(j);
			} else {
				if ( j < 9 )
					strReportCodeExt = "0" + (j+1);
				else
					strReportCodeExt = "" + (j+1);
			}

			if (dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,strPreStartDate,strPreEndDate,""+intRowNo1,"2")==0)
			{
				dblPreFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,""+intRowNo1,"2");
				dblThisFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.setColumnNumber("1");
				dbAccReportData.setReportData("" + (dblThisFee-dblPreFee));
				dbAccReportData.update();
			}//end if
			for (int i = 1; i <= 2; i++)
			{
				//26-----转回
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,"24",""+i);
				dblPreFee = Double.parseDouble(dbAccReportData.getReportData());
				dbAccReportData.getInfo(CenterCode,strReportVersion,iReportCode+strReportCodeExt,iStartDate,iEndDate,"25",""+i);
				dblThisFee = Double.parseDouble(dbAccReportData.getReportData());

				dbAccReportData.setRowNumber("26");
				dbAccReportData.setReportData("" + (dblPreFee-dblThisFee));
				dbAccReportData.update();
			}//end for


		}
		//报表表间勾稽计算
		reportRateCal(CenterCode,iReportCode,strReportVersion,StartDate,EndDate);

	}

	//新的科目分类
	public ArrayList getClassCodeNew() throws UserException,Exception
	{
		ArrayList arrClassCode = new ArrayList();
		arrClassCode.add(new String[] {"01","02"});
		arrClassCode.add(new String[] {"03","04"});
		arrClassCode.add(new String[] {"0501","0505","0508","0509","0510","0511","0512","0513",
			 "0515","0516","0517","0518","0520","0521","0530","0599","06"});
		arrClassCode.add(new String[] {"0507"});
		arrClassCode.add(new String[] {"07","08"});
		arrClassCode.add(new String[] {"09","10"});
		arrClassCode.add(new String[] {"11"});
		arrClassCode.add(new String[] {"12"});
		arrClassCode.add(new String[] {"13"});
		arrClassCode.add(new String[] {"14"});
		arrClassCode.add(new String[] {"15","16","17","18","19"});
		arrClassCode.add(new String[] {"20"});
		arrClassCode.add(new String[] {"21","22"});
		arrClassCode.add(new String[] {"23","24","25"});
		arrClassCode.add(new String[] {"26"});
		arrClassCode.add(new String[] {"27"});
		arrClassCode.add(new String[] {"31","32"});
		arrClassCode.add(new String[] {"29"});
		arrClassCode.add(new String[] {"30"});
		arrClassCode.add(new String[] {""});

		return arrClassCode;
	}


	//原有的科目分类
	public ArrayList getClassCode() throws UserException,Exception
	{
		ArrayList arrClassCode = new ArrayList();
		arrClassCode.add(new String[] {"01","02"});
		arrClassCode.add(new String[] {"03","04"});
		arrClassCode.add(new String[] {"05","06"});
		arrClassCode.add(new String[] {"07","08"});
		arrClassCode.add(new String[] {"09","10"});
		arrClassCode.add(new String[] {"11"});
		arrClassCode.add(new String[] {"12"});
		arrClassCode.add(new String[] {"13"});
		arrClassCode.add(new String[] {"14"});
		arrClassCode.add(new String[] {"15","16","17","18","19"});
		arrClassCode.add(new String[] {"20"});
		arrClassCode.add(new String[] {"21","22"});
		arrClassCode.add(new String[] {"23","24","25"});
		arrClassCode.add(new String[] {"26"});
		arrClassCode.add(new String[] {"27"});
		arrClassCode.add(new String[] {"31","32"});
		arrClassCode.add(new String[] {"29"});
		arrClassCode.add(new String[] {"30"});
		arrClassCode.add(new String[] {""});

		return arrClassCode;
	}

	//获取报表中的类别名称--新的分类
	public String[] getClassNameNew() throws UserException,Exception
	{
		String[] strClassName = {"企财险","家财险","机动车险","车辆强制险","工程险","货运险","船舶险","石油险","航空航天险",
													 "核能险","责任险","法定责任险","保证保险","综合保险","短期健康险","意外险","农业保险",
													 "投资型保险","其他","合计"};
		return strClassName;
	}

	//获取报表中的类别名称--原有的分类
	public String[] getClassName() throws UserException,Exception
	{
		String[] strClassName = {"企财险","家财险","机动车险","工程险","货运险","船舶险","石油险","航空航天险",
													 "核能险","责任险","法定责任险","保证保险","综合保险","短期健康险","意外险","农业保险",
													 "投资型保险","其他","合计"};
		return strClassName;
	}


}
