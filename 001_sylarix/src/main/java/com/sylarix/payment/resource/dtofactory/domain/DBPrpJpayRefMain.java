/*
 * Table access class for PrpJPayRefMain that declares no operations of its own. Its constructor
 * only passes the DBManager to DBPrpJpayRefMainBase, so all behaviour comes from that base.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

/**
 * <p>Description: <C>PrpJPayRefMain</C>表的数据库操作类.</p>
 */
public class DBPrpJpayRefMain extends DBPrpJpayRefMainBase
{
    /**
     * 输出日志对象
     */
    private static Logger logger = Logger.getLogger(com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefMain.class);

    /**
     * 构造方法
     * @param dbManager DBManager DBManager
     */
    public DBPrpJpayRefMain(DBManager dbManager)
    {
        super(dbManager);
    }
}
