package com.sylarix.platform.bl.facade;

import com.sylarix.platform.dto.domain.PrpDriskDto;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.SysConst;

import java.sql.ResultSet;

/**
 * Stand-in for the common platform's risk facade: reads risks (insurance products) from the
 * table PrpDrisk, each call on a connection of its own.
 */
public class BLPrpDriskFacadeBase {

    /** The risk riskCode; null when there is none. */
    public PrpDriskDto findByPrimaryKey(String riskCode) throws Exception {
        PrpDriskDto prpDriskDto = null;
        DBManager dbManager = new DBManager();
        try {
            dbManager.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbManager.prepareStatement("SELECT RiskCName FROM PrpDrisk WHERE RiskCode = ?");
            dbManager.setString(1, riskCode);
            ResultSet resultSet = dbManager.executePreparedQuery();
            if (resultSet.next()) {
                prpDriskDto = new PrpDriskDto();
                prpDriskDto.setRiskCName(dbManager.getString(resultSet, "RiskCName"));
            }
            resultSet.close();
        } finally {
            dbManager.close();
        }
        return prpDriskDto;
    }
}
