package com.sylarix.visa.resource.dtofactory.domain;

import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.visa.dto.domain.VsMarkDto;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the visa (certificate) system: its visa numbers, read from its table VsMark
 * (VisaCode, VisaSerialNo) on the caller's connection.
 */
public class DBVsMark {
    private DBManager dbManager = null;

    public DBVsMark(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** One VsMarkDto for each row of VsMark that the condition selects, in VisaSerialNo order. */
    public Collection findByConditions(String conditions) throws Exception {
        Collection collection = new ArrayList();
        ResultSet rs = dbManager.executeQuery("SELECT VisaSerialNo FROM VsMark WHERE " + conditions
                + " ORDER BY VisaSerialNo");
        while (rs.next()) {
            VsMarkDto vsMarkDto = new VsMarkDto();
            vsMarkDto.setVisaSerialNo(dbManager.getString(rs, "VisaSerialNo"));
            collection.add(vsMarkDto);
        }
        rs.close();
        return collection;
    }
}
