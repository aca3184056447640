package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccSubVoucherHisSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher
{

    private static final Log logger = LogFactory.getLog(BLAccVoucher.class); 
	
	//历史明细表
    private BLAccSubVoucherHis blAccSubVoucherHis = new BLAccSubVoucherHis();

	/**
	 * 更新WL专项和凭证分录间的关系
	 * @param dbpool
	 * @param iAccBookType      账套类型
	 * @param iAccBookCode      账套代码
	 * @param iYearMonth        会计期间
	 * @param iCenterCode       核算单位
	 * @param iBeginCode        起始凭证号
	 * @param iEndCode          终止凭证号
	 * @param iGenerateWay      生成方式
	 * @param hashMap           以"核算单位_凭证号"为键的附加信息
	 * @param iCenterCodeNew    WL专项代码的后缀
	 * @param iWLItem           科目代码/方向索引
	 * @throws UserException,SQLException,Exception
	 */
	public void updateItemForZY
	        (DbPool dbpool,
	         String iAccBookType,
	         String iAccBookCode,
	         String iYearMonth,
	         String iCenterCode,
	         String iBeginCode,
	         String iEndCode,
	         String iGenerateWay,
	         HashMap hashMap,
	         String iCenterCodeNew,
	         String iWLItem)
	        throws UserException,SQLException,Exception
	{
		//查询条件
		String strComCode = "";
		ResultSet rs = null;
		String strWhere= "";
		String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));	
		String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
		String iVoucherNoList = "";
	
		//更新后的专项代码为WL+iCenterCodeNew
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		try
		{
		//1.查找科目6601、F12为ZC01、凭证状态为3且凭证生成方式为iGenerateWay的凭证分录信息
		
		strWhere += " AccSubVoucher.accbooktype = '" + iAccBookType + "'                           ";
		strWhere += "    and AccSubVoucher.accbookcode = '" + iAccBookCode + "'                    ";
		strWhere += "    and AccSubVoucher.centercode = '" + iCenterCode + "'             ";
		strWhere += "    and AccSubVoucher.yearmonth = '" + iYearMonth + "'                  ";
		strWhere += "    and AccSubVoucher.itemcode = '6601'                          ";
		strWhere += "    and AccSubVoucher.f12 = 'ZC01'                          ";
		
		
		//凭证号起止范围
		if (iBeginCode != null && !"".equals(iBeginCode))
		{
			strWhere += "    and AccSubVoucher.voucherno >= '" + iBeginCode + "'     ";
			
		}
		if (iEndCode != null && !"".equals(iEndCode))
		{
				
			strWhere += "    and AccSubVoucher.voucherno <= '" + iEndCode + "'       ";
			
		}
		strWhere += "    and exists (select 1                                    ";
		strWhere += "           from accmainvoucher k                            ";
		strWhere += "          where k.accbooktype = AccSubVoucher.accbooktype   ";
		strWhere += "            and k.accbookcode = AccSubVoucher.accbookcode   ";
		strWhere += "            and k.centercode = AccSubVoucher.centercode     ";
		strWhere += "            and k.yearmonth = AccSubVoucher.yearmonth       ";
		strWhere += "            and k.voucherno = AccSubVoucher.voucherno       ";
		if(iGenerateWay != null && !"".equals(iGenerateWay))
		{
			strWhere += "            and k.generateway = '"+iGenerateWay+"'      ";
		}
		strWhere += "            and k.voucherflag = '3' and (k.flag!='8A' or k.flag is null) )                        ";
		
		
		
		//查询凭证分录数据库信息	
		
		blAccSubVoucher.query(dbpool,strWhere,0);
		
		for(int i = 0;i<blAccSubVoucher.getSize();i++)
		{
			DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher() ;
			AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
			if(i!=0){
				iVoucherNoList+= ",";
			}
			iVoucherNoList+= "'"+accSubVoucherSchema.getVoucherNo()+"'";
			//保存凭证分录信息到历史表AccSubVoucherHis
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.insertTrace(dbpool,Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
			
			
			//检查该核算单位下的专项是否存在
			String strTempSQL =     " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' " +
									" And ArticleCode = '" + "WL" + iCenterCodeNew + "' " +
									" And ValidStatus = '1' " +
									" And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd') " +
									" And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() + "','yyyy-MM-dd')) ";
			BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
			
			blAccCenterArticle.query(strTempSQL);
			//如果专项不存在,报错退出
			if (blAccCenterArticle.getSize() == 0)
			{
				throw new UserException(
										-98,
										-1167,
										"",
										"核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + iCenterCodeNew + "专项不存在或已停用！");
			}
			//3.1更新凭证分录的科目、专项(F22)及方向
			accSubVoucherSchema.setItemCode(iItemCode);
			accSubVoucherSchema.setF01("");
			accSubVoucherSchema.setF02("");
			accSubVoucherSchema.setF03("");
			accSubVoucherSchema.setF04("");
			accSubVoucherSchema.setF05("");
			accSubVoucherSchema.setF06("");
			accSubVoucherSchema.setF07("");
			accSubVoucherSchema.setF08("");
			accSubVoucherSchema.setF09("");
			accSubVoucherSchema.setF10("");
			accSubVoucherSchema.setF11("");
			accSubVoucherSchema.setF12("");
			accSubVoucherSchema.setF13("");
			accSubVoucherSchema.setF14("");
			accSubVoucherSchema.setF15("");
			accSubVoucherSchema.setF16("");
			accSubVoucherSchema.setF17("");
			accSubVoucherSchema.setF18("");
			accSubVoucherSchema.setF19("");
			accSubVoucherSchema.setF20("");
			accSubVoucherSchema.setF21("");
			accSubVoucherSchema.setF22("WL" + iCenterCodeNew );
			accSubVoucherSchema.setF23("");
			accSubVoucherSchema.setF24("");
			accSubVoucherSchema.setF25("");
			accSubVoucherSchema.setF27("");
			accSubVoucherSchema.setF28("");
			accSubVoucherSchema.setF29("");
			accSubVoucherSchema.setF30("");
			accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
			accSubVoucherSchema.setDirectionOther("WL"+ iCenterCodeNew+"/");
			accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark() + "_" + Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
			dbAccSubVoucher.setSchema(accSubVoucherSchema);
			dbAccSubVoucher.update(dbpool);
	
			
			
			//3.2更新凭证专项关系
			AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
			accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());
			accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());
			accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());
			accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());
			accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());
			accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());
			accVoucherArticleSchema.setItemCode(iItemCode);
			accVoucherArticleSchema.setDirectionIdx(iWLItem);
			accVoucherArticleSchema.setArticleCode("WL" + iCenterCodeNew );
			
			DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
			dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
			dbAccVoucherArticle.updateItemForZY(dbpool);
			
		}
		
		
		//更新主凭证表的拆分状态
		if(iVoucherNoList!=null&&!"".equals(iVoucherNoList))
		{
			strWhere =" update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in ("+iVoucherNoList+") ";
			strWhere+= " and centercode='"+iCenterCode+"'";
			dbpool.executeUpdate(strWhere);
		}
		}
		catch (SQLException se)
		{
			logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
			throw se;
		}
		catch (Exception e)
		{
			logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
			throw e;
		}
	}

	 /**	
	 * 按照会计期间和序号格式化会计凭证号码
	 * @param iYearMonth 会计期间（有可能为JS)
	 * @param iVoucherNo 传入的序号
	 * @return strVoucherNo，年月后四位加五位序号
	 * @throws UserException 会计期间有误时
	 */
	public String formatVoucherNo(String iYearMonth,int iVoucherNo)
		throws UserException,SQLException,Exception
	{
		String strVoucherNo = "";
		if (iYearMonth == null||iYearMonth.length() < 6)
		{
			throw new UserException(-98,-1167,"BLAccVoucher.formatVoucherNo","会计期间有误：" + iYearMonth);
		}
		//加100000后去掉首位，得到前补零的五位序号
		iVoucherNo = iVoucherNo + 100000;
		if (iYearMonth.length() >= 6 && iYearMonth.substring(4, 6).equals("JS"))//结账期间按12月处理
		{
			iYearMonth = iYearMonth.substring(0, 4) + "12";
		}
		strVoucherNo = iYearMonth.substring(2, 6) + String.valueOf(iVoucherNo).substring(1);
		return strVoucherNo;
	}

	/**
	 * 从凭证号码中提取会计凭证序号
	 * @param iVoucherNo  凭证号
	 * @return iVoucherNo，序号部分的数字
	 * @throws UserException,SQLException,Exception
	 */
	public int getFormatedVoucherNo(String iVoucherNo) throws UserException,SQLException,Exception
	{
		if(iVoucherNo.length() > 5)
		{
			iVoucherNo = iVoucherNo.substring(4);
		}
		return Integer.parseInt(iVoucherNo );
	}

	/**
	 * 按查询条件从凭证分录历史表和凭证分录表中取出序时帐数据，
	 * 放入blAccSubVoucherHis中
	 * @param strWherePart 查询条件
	 * @throws UserException
	 * @throws Exception
	 */
	public void queryTimeOrder(String strWherePart) throws UserException, Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			queryTimeOrder(dbpool, strWherePart);
		}
		catch (UserException ue) {
			logger.error("queryTimeOrder(String)", ue);
			throw ue;
		}
		catch (Exception e) {
			logger.error("queryTimeOrder(String)", e);
			throw e;
		}
		finally {
			dbpool.close();
		}
	}
	
	
	public void queryTimeOrder(DbPool dbpool, String strWherePart) throws UserException,
			Exception {
		try {
			String strSQL = "";
			// 先生成凭证分录的历史表的SQL语句
			strSQL = "(SELECT A.CenterCode AS CenterCode," +
					"A.AccBookType AS AccBookType," +
					"A.AccBookCode AS AccBookCode, " +
					"A.ItemCode AS ItemCode," +
					"A.DirectionIdx AS DirectionIdx," +
					"A.Currency AS Currency," +
					"A.Remark AS Remark," +
					"A.DebitDest AS DebitDest," +
					"A.CreditDest AS CreditDest," +
					"A.DebitSource AS DebitSource," +
					"A.CreditSource AS CreditSource," +
					"A.VoucherNo AS VoucherNo, A.VoucherDate AS VoucherDate, A.YearMonth AS YearMonth FROM AccSubVoucherHis A WHERE "
					+ strWherePart + ") UNION (";
			// 再生成凭证分录的现在的表的SQL语句
			strSQL += "SELECT A.CenterCode AS CenterCode,"
					+ "A.AccBookType AS AccBookType,"
					+ "A.AccBookCode AS AccBookCode, "
					+ "A.ItemCode AS ItemCode,"
					+ "A.DirectionIdx AS DirectionIdx, "
					+ "A.Currency AS Currency,"
					+ "A.Remark AS Remark, "
					+ "A.DebitDest AS DebitDest,"
					+ "A.CreditDest AS CreditDest, "
					+ "A.DebitSource AS DebitSource,"
					+ "A.CreditSource AS CreditSource, "
					+ "A.VoucherNo AS VoucherNo ,"
					+ "B.VoucherDate AS VoucherDate, "
					+ "A.YearMonth AS YearMonth "
					+ "FROM AccSubVoucher A ,AccMainVoucher B WHERE " + strWherePart
					+ " AND A.CenterCode = B.CenterCode AND A.VoucherNo = B.VoucherNo"
					+ " AND B.VoucherFlag !='4' " + ") ORDER BY VoucherNo,ItemCode,DirectionIdx,Currency ";

			// 执行SQL语句，结果都放在历史帐的VO中
			ResultSet resultSet = dbpool.query(strSQL);
			int i = 0;
			AccSubVoucherHisSchema accSubVoucherHisSchema = null;
			while (resultSet.next()) {
				i++;
				accSubVoucherHisSchema = new AccSubVoucherHisSchema();
				accSubVoucherHisSchema.setCenterCode(resultSet.getString("CenterCode"));
				accSubVoucherHisSchema.setAccBookType(resultSet.getString("AccBookType"));
				accSubVoucherHisSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accSubVoucherHisSchema.setItemCode(resultSet.getString("ItemCode"));
				accSubVoucherHisSchema.setDirectionIdx(resultSet.getString("DirectionIdx"));
				accSubVoucherHisSchema.setCurrency(resultSet.getString("Currency"));
				accSubVoucherHisSchema.setRemark(resultSet.getString("Remark"));
				accSubVoucherHisSchema.setDebitDest("" + resultSet.getDouble("DebitDest"));
				accSubVoucherHisSchema.setCreditDest("" + resultSet.getDouble("CreditDest"));
				accSubVoucherHisSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
				accSubVoucherHisSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
				accSubVoucherHisSchema.setVoucherNo(resultSet.getString("VoucherNo"));
				accSubVoucherHisSchema.setVoucherDate("" + resultSet.getDate("VoucherDate"));
				accSubVoucherHisSchema.setYearMonth(resultSet.getString("YearMonth"));

				blAccSubVoucherHis.setArr(accSubVoucherHisSchema);
			}
			resultSet.close();

			if (i == 0) {

				throw new UserException(-96,
						-1167, "BLAccVoucher.queryTimeOrder()",
						"目前还没有生成序时帐的数据！");
			}
		}

		// 无数据或查询出错时不向外抛出异常
		catch (UserException ue) {
		}
		catch (Exception e) {
		}
	}


	
	/**
	 * 对各核算单位自动生成的凭证进行审核并记账。
	 * @param iAccBookType      账套类型
	 * @param iAccBookCode      账套代码
	 * @param iYearMonth        会计期间
	 * @param iOperatorCode     操作人
	 * @param iOperatorBranch   操作人所属机构
	 * @param iOperateDate      操作日期
	 * @throws UserException, Exception
	 */
	public void AutoCheckCount
							(String iAccBookType,
							 String iAccBookCode,
							 String iYearMonth,
							 String iOperatorCode,
							 String iOperatorBranch,
							 String iOperateDate
							)
			throws UserException, Exception
	{
		BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
		String strWhere = "";
		
		BLAccMainVoucher blAccMainVoucher = new BLAccMainVoucher();
		String strWhereVoucher = "";
		String strWhereCheck = "";
		String strWherePart = "";
		String strCenterCode = "";
		
		String strVoucherNo = "";
		String strBeginCode = "";
		String strEndCode = "";
		
		// 创建数据库连接
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			
			//循环对核算单位进行操作
			strWhere = " CenterFlag='1' ORDER BY ComCode ";
			blPrpDcompany.query(strWhere,0);
			for (int i=0; i<blPrpDcompany.getSize(); i++)
			{
				dbpool.beginTransaction();
				strCenterCode = blPrpDcompany.getArr(i).getComCode();
				
				//查询满足条件的凭证放入到结果集中
				strWhereVoucher = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
						+ "' AND YearMonth='" + iYearMonth + "' AND CenterCode='" + strCenterCode
						+ "' AND GenerateWay in ('6','10') ";
	
				//审核检查条件
				strWhereCheck = strWhereVoucher + " AND VoucherFlag IN ('1','2') ";
				//2.1检查凭证
				blAccMainVoucher.query(dbpool, strWhereCheck + " ORDER BY VoucherNo ",0);
				strVoucherNo = "";
				for(int j=0; j<blAccMainVoucher.getSize(); j++)
				{
					if(j==0)
					{
						strVoucherNo = "'" + blAccMainVoucher.getArr(j).getVoucherNo() + "'";
					}
					else
					{
						strVoucherNo = strVoucherNo + ",'" + blAccMainVoucher.getArr(j).getVoucherNo() + "'";
					}
				}
				if(!strVoucherNo.equals(""))
				{
					strWhereCheck = strWhereCheck + " AND VoucherNo IN (" + strVoucherNo + ") ";
					//如果有满足条件的凭证则需要进行凭证的检查操作
					checkAll(dbpool, strWhereCheck,iOperatorCode, iOperatorBranch, iOperateDate);
				}
	
				//记帐时要先判断当前会计期间以前的期间都已经结转毕了
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				// 得到上一个会计期间
				String strPreYearMonth = blAccMonthTrace.getPreYearMonth(iYearMonth);
	
				// 查询以前期间中未结转的月度记录
				strWherePart = "";
				strWherePart = " AccBookType='" + iAccBookType + "' AND AccBookCode='" + iAccBookCode
						+ "' AND CenterCode='" + strCenterCode
						+ "' AND (AccMonthStat not in ('5','2','7','6','0') ) " 
						+ " AND YearMonth<='"
						+ strPreYearMonth + "'";
				blAccMonthTrace.query(dbpool, strWherePart,0);
				if(blAccMonthTrace.getSize() > 0)
				{
					throw new UserException(-98,-1167,"BLAccVoucher.AutoCheckCount()",strCenterCode+"的"+iYearMonth+"月以前的月度还没有结转，"+iYearMonth+"月的凭证不能记账!");
				}
		
				strBeginCode = "";
				strEndCode = "";
				//每次处理100张
				blAccMainVoucher.query(dbpool, strWhereVoucher + " AND VoucherFlag='3' ORDER BY VoucherNo ",0);
				for (int j=0; j<blAccMainVoucher.getSize(); j=j+100)
				{
					strBeginCode = blAccMainVoucher.getArr(j).getVoucherNo();
					if(blAccMainVoucher.getSize()<j+100)
					{
						strEndCode = blAccMainVoucher.getArr(blAccMainVoucher.getSize()-1).getVoucherNo();
					}
					else
					{
						strEndCode = blAccMainVoucher.getArr(j+99).getVoucherNo();
					}
					//2.2记帐
					countVoucher(dbpool, iAccBookType, iAccBookCode, iYearMonth, strCenterCode,
							strBeginCode, strEndCode, "'6','10'",iOperatorCode, iOperatorBranch, iOperateDate);
				}
				//最后commit(一个核算单位一次commit)
				dbpool.commitTransaction();
				
			}
		} catch (UserException ue) {
			ue.printStackTrace();
			dbpool.rollbackTransaction();
			throw ue;
		} catch (Exception e) {
			e.printStackTrace();
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			// 关闭数据库连接
			dbpool.close();
		}

	}
	

	
}
