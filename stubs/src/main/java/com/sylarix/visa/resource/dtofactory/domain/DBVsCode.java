package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsCodeDto;

import java.sql.ResultSet;

/**
 * Stand-in for the visa (certificate) system: its visa codes and their names, read from its table
 * VsCode (VisaCode is the key) on the caller's connection.
 */
public class DBVsCode {
    private DBManager dbManager = null;

    public DBVsCode(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The code iVisaCode; a code that does not exist gives a VsCodeDto whose values are "". */
    public VsCodeDto findByPrimaryKey(String iVisaCode) throws Exception {
        VsCodeDto vsCodeDto = new VsCodeDto();
        dbManager.prepareStatement("SELECT VisaCode, VisaName FROM VsCode WHERE VisaCode = ?");
        try {
            dbManager.setString(1, iVisaCode);
            ResultSet rs = dbManager.executePreparedQuery();
            if (rs.next()) {
                vsCodeDto.setVisaCode(dbManager.getString(rs, "VisaCode"));
                vsCodeDto.setVisaName(dbManager.getString(rs, "VisaName"));
            }
            rs.close();
        } finally {
            dbManager.closePreparedStatement();
        }
        return vsCodeDto;
    }
}
