package com.sylarix.utiall.blsvr;

import com.sylarix.utiall.schema.PrpDclassSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): classes (lines of business) of its table
 * PrpDclass. query fills a list of PrpDclassSchema; translateCode gives a class's name.
 */
public class BLPrpDclass {
    private Vector schemas = new Vector();

    public PrpDclassSchema getArr(int iIndex) throws Exception {
        return (PrpDclassSchema) schemas.get(iIndex);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Reads the classes that the where-part selects (it may end in an ORDER BY). */
    public void query(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            schemas = new Vector();
            ResultSet rs = dbpool.query("SELECT * FROM PrpDclass WHERE " + iWherePart);
            while (rs.next()) {
                PrpDclassSchema schema = new PrpDclassSchema();
                schema.setClassCode(rs.getString("ClassCode"));
                schema.setClassName(rs.getString("ClassName"));
                schemas.add(schema);
            }
            rs.close();
        } finally {
            dbpool.close();
        }
    }

    /** The class's name: ClassName when isChinese, else ClassEName; "" for an unknown code. */
    public String translateCode(String iClassCode, boolean isChinese) throws Exception {
        String strName = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.prepareStatement("SELECT ClassName, ClassEName FROM PrpDclass WHERE ClassCode = ?");
            dbpool.setString(1, iClassCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                strName = isChinese ? dbpool.getString(rs, "ClassName") : dbpool.getString(rs, "ClassEName");
            }
            rs.close();
        } finally {
            dbpool.close();
        }
        return strName;
    }
}
