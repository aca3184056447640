package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.PrpDclassDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConst;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the common platform's class facade: reads classes (lines of business) from the
 * table PrpDclass, each call on a connection of its own.
 */
public class BLPrpDclassFacade {

    /** The classes that the conditions select (they may end in an ORDER BY), as an ArrayList of PrpDclassDto. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection collection = new ArrayList();
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConst.getProperty("DDCCDATASOURCE"));
            ResultSet resultSet = dbManager.executeQuery("SELECT ClassCode FROM PrpDclass WHERE " + conditions);
            while (resultSet.next()) {
                PrpDclassDto prpDclassDto = new PrpDclassDto();
                prpDclassDto.setClassCode(dbManager.getString(resultSet, "ClassCode"));
                collection.add(prpDclassDto);
            }
            resultSet.close();
        } finally {
            dbManager.close();
        }
        return collection;
    }
}
