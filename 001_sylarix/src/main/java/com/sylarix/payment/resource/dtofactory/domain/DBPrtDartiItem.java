/*
 * Reads reinsurance fee return conditions as PrtDartiItemDto pages by joining PrpDartItem to
 * PrpJreinsFee, on top of the insert, update, delete and lookup methods inherited from
 * DBPrtDartiItemBase. The DBManager given to the constructor is stored by the base class and used
 * here to run the query, skip earlier pages and read each column. Paging works exactly like the
 * base class findByConditions, so pageIndex 0 returns every row.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * PrtDartiItem的数据访问类
 */
public class DBPrtDartiItem extends DBPrtDartiItemBase {
	private static Logger logger;
	static Class cachedClass;
	static {
		// cachedClass is null when the class first loads, so the class is looked up by its own
		// name once and a logger is bound to it; this static field hides the one in the base
		// class, so each class logs under its own name.
		Class tmpClass = cachedClass;
		if (tmpClass == null) { // No need to do it again if it worked before.
			try { tmpClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItem"); }
			catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
			cachedClass = tmpClass;
		}
        logger = Logger.getLogger(tmpClass);
	}

	public DBPrtDartiItem(DBManager dbManager){
		super(dbManager);
	}	
	/**
	 * Description : 查询再保摊回费返回条件对应的PrtDartiItemDto
	 */
	public Collection getReinsFeeConditions(int pageIndex, int rowsOfPage) throws Exception {
	
		StringBuffer sql =  new StringBuffer(200);		
		sql.append("SELECT DISTINCT "); 
		sql.append("AccYear,prpdartitem.OptType as OptType,prpdartitem.AccType as AccType,prpdartitem.treatytype as TreatyType,");
		sql.append("AccItemCode,AccItemName,ItemCode,ItemName,ItemFlag,VoucherType,OperatorCode,OperateDate,ArticleFlag ");
		// The join can match one item row to several PrpJreinsFee rows, and DISTINCT folds those
		// repeats into one result row; only rows with voucher type '1', article flag '0' and a
		// null VoucherNo are kept.
		sql.append("FROM PrpDartItem,PrpJreinsFee WHERE ");
		sql.append(" prpdartitem.opttype=prpjreinsfee.opttype AND prpdartitem.acctype=prpjreinsfee.acctype");
		sql.append(" AND prpdartitem.treatytype=prpjreinsfee.treatytype AND prpdartitem.VoucherType='1'");
		sql.append(" AND prpdartitem.ArticleFlag='0'AND VoucherNo IS NULL ");
		
		
		if (logger.isDebugEnabled()) {
			logger.debug(sql.toString());
		}
		
		ResultSet rs = dbManager.executeQuery(sql.toString());
		
               // 跳过前面各页的记录
               int offset = 0;
              // For example, pageIndex 3 with rowsOfPage 10 gives offset 20, so mapping starts at
              // the 21st row.
              if(pageIndex > 1){
	              offset = rowsOfPage*(pageIndex-1) ;
                   dbManager.locate(rs, offset);          
              }
		Collection valueObjects = new ArrayList(rowsOfPage);
		PrtDartiItemDto obj = null;
		
		int i = 0;
		// The columns are selected in the same order as the base class queries, so the same
		// index-to-field mapping applies.
		while (rs.next()) {
			i++;
	       	if(pageIndex > 0 && i > rowsOfPage){
	       		break;
	       	}
			obj = new PrtDartiItemDto();
			obj.setAccYear(dbManager.getString(rs, 1));
			obj.setOptType(dbManager.getString(rs, 2));
			obj.setAccType(dbManager.getString(rs, 3));
			obj.setTreatyType(dbManager.getString(rs, 4));
			obj.setAccItemCode(dbManager.getString(rs, 5));
			obj.setAccItemName(dbManager.getString(rs, 6));
			obj.setItemCode(dbManager.getString(rs, 7));
			obj.setItemName(dbManager.getString(rs, 8));
			obj.setItemFlag(dbManager.getString(rs, 9));
			obj.setVoucherType(dbManager.getString(rs, 10));
			obj.setOperatorCode(dbManager.getString(rs, 11));
			obj.setOperateDate(dbManager.getDateTime(rs, 13,12));
			obj.setArticleFlag(dbManager.getString(rs, 13));
			valueObjects.add(obj);
		}
		rs.close();
		return valueObjects;
	}
	
	
}
