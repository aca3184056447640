package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher {
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

	/**
	 * 将核算单位下符合条件的6601凭证明细改挂到iWLItem指定的科目及WL专项
	 * @param dbpool DbPool
	 * @param iAccBookType String
	 * @param iAccBookCode String
	 * @param iYearMonth String
	 * @param iCenterCode String
	 * @param iBeginCode String
	 * @param iEndCode String
	 * @param iGenerateWay String
	 * @param hashMap HashMap
	 * @param iCenterCodeNew String
	 * @param iWLItem String 科目代码/方向索引
	 * @throws UserException
	 * @throws SQLException
	 * @throws Exception
	 */
	public void updateItemForZY3(DbPool dbpool,
			String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode,
			String iBeginCode, String iEndCode, String iGenerateWay,
			HashMap hashMap, String iCenterCodeNew, String iWLItem) throws UserException, SQLException,
			Exception {
		String strComCode = "";

		ResultSet rs = null; // 查询返回的结果集
		DBAccSubVoucher dbAccSubVoucher = null;
		AccSubVoucherSchema accSubVoucherSchema = null;

		String strWhere = ""; // 查询条件
		String iItemCode = iWLItem.substring(0,iWLItem.indexOf("/"));
		String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1,iWLItem.length());
		String iVoucherNoList = "";
		BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
		try {
			// 更新其中的各明细科目

			strWhere = strWhere + " AccSubVoucher.accbooktype = '"+iAccBookType+"'                           " ;
			strWhere = strWhere + "    and AccSubVoucher.accbookcode = '"+iAccBookCode+"'                    " ;
			strWhere = strWhere + "    and AccSubVoucher.centercode = '"+iCenterCode+"'             " ;
			strWhere = strWhere + "    and AccSubVoucher.yearmonth = '"+iYearMonth+"'                  " ;
			strWhere = strWhere + "    and AccSubVoucher.itemcode = '6601'                          " ;
			strWhere = strWhere + "    and AccSubVoucher.f12 = 'ZC01'                          " ;
			if (iBeginCode != null && !"".equals((iBeginCode))) {
				strWhere = strWhere + "    and AccSubVoucher.voucherno >= '"+iBeginCode ;
        		strWhere += "'     " ;
			}

			if (iEndCode != null && !"".equals((iEndCode))) {
				strWhere = strWhere + "    and AccSubVoucher.voucherno <= '"+iEndCode;
        		strWhere += "'       " ;
			}
			strWhere = strWhere + "    and exists (select 1                                    " ;
			strWhere = strWhere + "           from accmainvoucher k                            " ;
			strWhere = strWhere + "          where k.accbooktype = AccSubVoucher.accbooktype   " ;
			strWhere = strWhere + "            and k.accbookcode = AccSubVoucher.accbookcode   " ;
			strWhere = strWhere + "            and k.centercode = AccSubVoucher.centercode     " ;
			strWhere = strWhere + "            and k.yearmonth = AccSubVoucher.yearmonth       " ;
			strWhere = strWhere + "            and k.voucherno = AccSubVoucher.voucherno       " ;
			if (iGenerateWay != null && !"".equals((iGenerateWay))) {
				strWhere = strWhere + "            and k.generateway = '"+iGenerateWay ;
	        		strWhere += "'      " ;
			}
			strWhere = strWhere + "            and k.voucherflag = '3' and k.flag='8A')                        " ;
			blAccSubVoucher.query(dbpool,strWhere,0);

			for(int i=0;i<blAccSubVoucher.getSize();i++) {
				dbAccSubVoucher = new DBAccSubVoucher();
				accSubVoucherSchema = blAccSubVoucher.getArr(i);
				if(i != 0 ) iVoucherNoList += ",";
				iVoucherNoList+="'"+accSubVoucherSchema.getVoucherNo()+"'";
				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.insertTrace(dbpool,Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
				String strTempSQL = " CenterCode = '" + accSubVoucherSchema.getCenterCode() + "' "
								      + " And ArticleCode = '" + "WL" + iCenterCodeNew + "' "
								      + " And ValidStatus = '1' "
								      + " And StartDate <= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() +"','yyyy-MM-dd') "
								      + " And (EndDate is null or EndDate >= sylarix_to_date('" + accSubVoucherSchema.getVoucherDate() +"','yyyy-MM-dd')) ";
				BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
				blAccCenterArticle.query(strTempSQL);
				if (blAccCenterArticle.getSize()==0) throw new UserException(-98,
		                                     -1167,
		                                     "",
		                                     "核算单位为" + accSubVoucherSchema.getCenterCode()
		                                     + "的"+"WL" + iCenterCodeNew
		                                     + "专项不存在或已停用！");


				accSubVoucherSchema.setItemCode(iItemCode);
				accSubVoucherSchema.setF01(""); // F1
				accSubVoucherSchema.setF02(""); // F2
				accSubVoucherSchema.setF03(""); // F3
				accSubVoucherSchema.setF04(""); // F4
				accSubVoucherSchema.setF05(""); // F5
				accSubVoucherSchema.setF06(""); // F6
				accSubVoucherSchema.setF07(""); // F7
				accSubVoucherSchema.setF08(""); // F8
				accSubVoucherSchema.setF09(""); // F9
				accSubVoucherSchema.setF10(""); // F10
				accSubVoucherSchema.setF11(""); // F11
				accSubVoucherSchema.setF12(""); // F12
				accSubVoucherSchema.setF13(""); // F13
				accSubVoucherSchema.setF14(""); // F14
				accSubVoucherSchema.setF15(""); // F15
				accSubVoucherSchema.setF16(""); // F16
				accSubVoucherSchema.setF17(""); // F17
				accSubVoucherSchema.setF18(""); // F18
				accSubVoucherSchema.setF19(""); // F19
				accSubVoucherSchema.setF20(""); // F20
				accSubVoucherSchema.setF21(""); // F21
				accSubVoucherSchema.setF22("WL"+iCenterCodeNew); // F22
				accSubVoucherSchema.setF23(""); // F23
				accSubVoucherSchema.setF24(""); // F24
				accSubVoucherSchema.setF25(""); // F25
				accSubVoucherSchema.setF27(""); // F27
				accSubVoucherSchema.setF28(""); // F28
				accSubVoucherSchema.setF29(""); // F29
				accSubVoucherSchema.setF30(""); // F30
				accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
				accSubVoucherSchema.setDirectionOther("WL"+iCenterCodeNew+"/");
				accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark()+"_"+ Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
				dbAccSubVoucher.setSchema(accSubVoucherSchema);
				dbAccSubVoucher.update(dbpool);

				AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
				accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());
				accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());
				accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());
				accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());
				accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());
				accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());
				accVoucherArticleSchema.setItemCode(iItemCode);
				accVoucherArticleSchema.setDirectionIdx(iWLItem);
				accVoucherArticleSchema.setArticleCode("WL"+iCenterCodeNew);
				DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
				dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
				dbAccVoucherArticle.updateItemForZY(dbpool);
			}
			if(iVoucherNoList != null && !"".equals(iVoucherNoList)){
				strWhere = " update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in ("+iVoucherNoList+") " ;
				strWhere += " and centercode='"+iCenterCode+"'" ;
				dbpool.executeUpdate(strWhere);
			}
		} catch (SQLException se) {
            logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
            throw se;
        } catch (Exception e) {
            logger.error("updateItemForZY(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
            throw e;
        } 
	}

}
