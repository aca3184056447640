package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.PrpDcompanyDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConst;

import java.sql.ResultSet;

/**
 * Stand-in for the common platform's company facade: reads companies from the table
 * PrpDcompany, each call on a connection of its own.
 */
public class BLPrpDcompanyFacade {

    /** The company comCode; null when there is none. */
    public PrpDcompanyDto findByPrimaryKey(String comCode) throws Exception {
        PrpDcompanyDto prpDcompanyDto = null;
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbManager.prepareStatement("SELECT ComCode, ComLevel, UpperComCode FROM PrpDcompany WHERE ComCode = ?");
            dbManager.setString(1, comCode);
            ResultSet resultSet = dbManager.executePreparedQuery();
            if (resultSet.next()) {
                prpDcompanyDto = new PrpDcompanyDto();
                prpDcompanyDto.setComCode(dbManager.getString(resultSet, "ComCode"));
                prpDcompanyDto.setComLevel(dbManager.getString(resultSet, "ComLevel"));
                prpDcompanyDto.setUpperComCode(dbManager.getString(resultSet, "UpperComCode"));
            }
            resultSet.close();
        } finally {
            dbManager.close();
        }
        return prpDcompanyDto;
    }
}
