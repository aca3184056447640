/*
 * Extends the accounting-item CRUD base with an empty convertDto. It also adds a paged lookup that
 * passes the caller's DBManager to DBPrtDartiItem.getReinsFeeConditions.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrtDartiItem;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrtDartiItemAction extends BLPrtDartiItemActionBase
{
    //产生日志输出器
    private static Logger logger = Logger.getLogger(BLPrtDartiItemAction.class);

    public BLPrtDartiItemAction() {
    }

    public void convertDto(DBManager dbManager, PrtDartiItemDto dto, String saveOrUpdate)
            throws Exception
    {

    }

	/**
	 * 费用计提界面查询会计科目条件
	*/
	public Collection getReinsFeeConditions(DBManager dbManager,int pageNo,int rowNum)throws Exception{
		DBPrtDartiItem dbPrtDartiItem=new DBPrtDartiItem(dbManager);
		Collection collPrtDartiItem=new ArrayList();		
		// pageNo and rowNum are passed through unchanged, and the delegate's collection replaces
		// the empty list made just above.
		collPrtDartiItem=dbPrtDartiItem.getReinsFeeConditions(pageNo,rowNum);		
		return collPrtDartiItem;
	}
}
