package com.sylarix.utiall.blsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): the company tree in its table PrpDcompany.
 * UpperComCode links each company to the one above it (the top company names itself).
 * CenterFlag '1' marks a center, '2' an accounting unit (branch) below a center; other
 * companies (departments, sales units) carry neither. ComLevel '2' is a provincial branch.
 * Queries fill a list of PrpDcompanySchema (getArr, getSize); the lookups walk the tree.
 */
public class BLPrpDcompany {
    private Vector schemas = new Vector();

    public void initArr() throws Exception {
        schemas = new Vector();
    }

    public void setArr(PrpDcompanySchema iPrpDcompanySchema) throws Exception {
        schemas.add(iPrpDcompanySchema);
    }

    public PrpDcompanySchema getArr(int iIndex) throws Exception {
        return (PrpDcompanySchema) schemas.get(iIndex);
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    /** Reads the companies that the where-part selects (it may end in an ORDER BY). */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        if (iLimitCount > 0) {
            ResultSet rs = dbpool.query("SELECT COUNT(*) FROM PrpDcompany WHERE "
                    + SqlUtils.getWherePartForGetCount(iWherePart));
            rs.next();
            int intCount = rs.getInt(1);
            rs.close();
            if (intCount > iLimitCount) {
                throw new UserException(-98, -1003, "BLPrpDcompany.query");
            }
        }
        initArr();
        schemas = dbPrpDcompany.findByConditions(dbpool, "SELECT * FROM PrpDcompany WHERE " + iWherePart);
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            query(dbpool, iWherePart, iLimitCount);
        } finally {
            dbpool.close();
        }
    }

    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, 0);
    }

    /** The company's name: ComCName when isChinese, else ComEName; "" for an unknown code. */
    public String translateCode(String iComCode, boolean isChinese) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        if (dbPrpDcompany.getInfo(iComCode) != 0) {
            return "";
        }
        return isChinese ? dbPrpDcompany.getComCName() : dbPrpDcompany.getComEName();
    }

    /** The center that the company belongs to: itself or the nearest company above it with CenterFlag '1'; "" if none. */
    public String getCenterCode(DbPool dbpool, String iComCode) throws Exception {
        DBPrpDcompany dbPrpDcompany = findUpward(dbpool, iComCode, "center");
        return dbPrpDcompany == null ? "" : dbPrpDcompany.getComCode();
    }

    public String getCenterCode(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return getCenterCode(dbpool, iComCode);
        } finally {
            dbpool.close();
        }
    }

    /** The accounting unit of the company: itself or the nearest company above it with CenterFlag '1' or '2'; "" if none. */
    public String getBranchCode(DbPool dbpool, String iComCode) throws Exception {
        DBPrpDcompany dbPrpDcompany = findUpward(dbpool, iComCode, "unit");
        return dbPrpDcompany == null ? "" : dbPrpDcompany.getComCode();
    }

    /**
     * The accounting unit that the company's accounts go to: its own AcntUnit when it holds
     * one, else its branch (getBranchCode).
     */
    public String getAccountUnit(DbPool dbpool, String iComCode) throws Exception {
        DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
        if (dbPrpDcompany.getInfo(dbpool, iComCode) == 0 && !dbPrpDcompany.getAcntUnit().equals("")) {
            return dbPrpDcompany.getAcntUnit();
        }
        return getBranchCode(dbpool, iComCode);
    }

    public String getAccountUnit(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return getAccountUnit(dbpool, iComCode);
        } finally {
            dbpool.close();
        }
    }

    /** The provincial branch (ComLevel '2') that the company is or lies under; "" if none. */
    public String getProvinceComCode(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            DBPrpDcompany dbPrpDcompany = findUpward(dbpool, iComCode, "province");
            return dbPrpDcompany == null ? "" : dbPrpDcompany.getComCode();
        } finally {
            dbpool.close();
        }
    }

    /** Fills the list with the valid center iCenterCode and the valid accounting units (CenterFlag '2') whose center it is. */
    public void getCenterBranch(DbPool dbpool, String iCenterCode) throws Exception {
        initArr();
        List codes = readCodes(dbpool,
                "SELECT ComCode FROM PrpDcompany WHERE ComCode = ? AND ValidStatus = '1'", new String[] {iCenterCode});
        List branches = readCodes(dbpool,
                "SELECT ComCode FROM PrpDcompany WHERE CenterFlag = '2' AND ValidStatus = '1' AND ComCode <> ? ORDER BY ComCode",
                new String[] {iCenterCode});
        for (int i = 0; i < branches.size(); i++) {
            if (getCenterCode(dbpool, (String) branches.get(i)).equals(iCenterCode)) {
                codes.add(branches.get(i));
            }
        }
        for (int i = 0; i < codes.size(); i++) {
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            dbPrpDcompany.getInfo(dbpool, (String) codes.get(i));
            schemas.add(dbPrpDcompany);
        }
    }

    /** The codes of all valid centers and accounting units (CenterFlag '1' or '2'), in code order. */
    public String[] getAllBranchCode(DbPool dbpool) throws Exception {
        List codes = readCodes(dbpool,
                "SELECT ComCode FROM PrpDcompany WHERE CenterFlag IN ('1','2') AND ValidStatus = '1' ORDER BY ComCode", null);
        return (String[]) codes.toArray(new String[codes.size()]);
    }

    /**
     * One row per valid center (CenterFlag '1'), in code order: the center's code first, then
     * the codes of the valid accounting units (CenterFlag '2') whose center it is.
     */
    public String[][] getAllCenterBranch(DbPool dbpool) throws Exception {
        List centers = readCodes(dbpool,
                "SELECT ComCode FROM PrpDcompany WHERE CenterFlag = '1' AND ValidStatus = '1' ORDER BY ComCode", null);
        List branches = readCodes(dbpool,
                "SELECT ComCode FROM PrpDcompany WHERE CenterFlag = '2' AND ValidStatus = '1' ORDER BY ComCode", null);
        List branchCenters = new ArrayList();
        for (int j = 0; j < branches.size(); j++) {
            branchCenters.add(getCenterCode(dbpool, (String) branches.get(j)));
        }
        String[][] result = new String[centers.size()][];
        for (int i = 0; i < centers.size(); i++) {
            List row = new ArrayList();
            row.add(centers.get(i));
            for (int j = 0; j < branches.size(); j++) {
                if (branchCenters.get(j).equals(centers.get(i)) && !branches.get(j).equals(centers.get(i))) {
                    row.add(branches.get(j));
                }
            }
            result[i] = (String[]) row.toArray(new String[row.size()]);
        }
        return result;
    }

    /**
     * The codes of the companies below iComCode that are not centers or accounting units,
     * reached without passing through one (the unit's own departments and sales units).
     */
    public String[] getLowerComCode(DbPool dbpool, String iComCode) throws Exception {
        List codes = new ArrayList();
        collectLower(dbpool, iComCode, false, false, codes, new HashSet());
        return (String[]) codes.toArray(new String[codes.size()]);
    }

    /** The codes of the valid centers and accounting units anywhere below iComCode. */
    public String[] getLowerBranch(String iComCode) throws Exception {
        List codes = new ArrayList();
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            collectLower(dbpool, iComCode, true, true, codes, new HashSet());
        } finally {
            dbpool.close();
        }
        return (String[]) codes.toArray(new String[codes.size()]);
    }

    /**
     * Adds to the list, once each, the valid companies below iComCode that are not centers or
     * accounting units (its departments), going down through each of them.
     */
    public void getLowerBM(String iComCode) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            List codes = new ArrayList();
            collectLower(dbpool, iComCode, false, true, codes, new HashSet());
            for (int i = 0; i < codes.size(); i++) {
                boolean exists = false;
                for (int k = 0; k < schemas.size(); k++) {
                    if (getArr(k).getComCode().equals(codes.get(i))) {
                        exists = true;
                    }
                }
                if (!exists) {
                    DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
                    dbPrpDcompany.getInfo(dbpool, (String) codes.get(i));
                    schemas.add(dbPrpDcompany);
                }
            }
        } finally {
            dbpool.close();
        }
    }

    /**
     * Walks down from iComCode. units: collect centers/accounting units (and go through every
     * company) instead of collecting the others (and stopping at units). validOnly: only
     * ValidStatus '1' companies count.
     */
    private void collectLower(DbPool dbpool, String iComCode, boolean units, boolean validOnly, List codes, Set visited)
            throws Exception {
        if (!visited.add(iComCode)) {
            return;
        }
        List flags = new ArrayList();
        List children = readCodes(dbpool, "SELECT ComCode, CenterFlag, ValidStatus FROM PrpDcompany"
                + " WHERE UpperComCode = ? AND ComCode <> ? ORDER BY ComCode", new String[] {iComCode, iComCode}, flags);
        for (int i = 0; i < children.size(); i++) {
            String code = (String) children.get(i);
            String[] flag = (String[]) flags.get(i);
            boolean isUnit = flag[0].equals("1") || flag[0].equals("2");
            boolean valid = flag[1].equals("1");
            if (units) {
                if (isUnit && (valid || !validOnly) && !codes.contains(code)) {
                    codes.add(code);
                }
                collectLower(dbpool, code, units, validOnly, codes, visited);
            } else if (!isUnit && (valid || !validOnly)) {
                if (!codes.contains(code)) {
                    codes.add(code);
                }
                collectLower(dbpool, code, units, validOnly, codes, visited);
            }
        }
    }

    private List readCodes(DbPool dbpool, String strSQL, String[] params) throws Exception {
        return readCodes(dbpool, strSQL, params, null);
    }

    /** Reads the first column of a SELECT; with flags, also the second and third columns of each row. */
    private List readCodes(DbPool dbpool, String strSQL, String[] params, List flags) throws Exception {
        List codes = new ArrayList();
        dbpool.prepareStatement(strSQL);
        try {
            for (int i = 0; params != null && i < params.length; i++) {
                dbpool.setString(i + 1, params[i]);
            }
            ResultSet rs = dbpool.executePreparedQuery();
            while (rs.next()) {
                codes.add(dbpool.getString(rs, 1));
                if (flags != null) {
                    flags.add(new String[] {dbpool.getString(rs, 2), dbpool.getString(rs, 3)});
                }
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return codes;
    }

    /**
     * Walks up from iComCode (itself first) to the first company that is a center ("center":
     * CenterFlag '1'), a center or accounting unit ("unit": CenterFlag '1' or '2') or a
     * provincial branch ("province": ComLevel '2'); null when the top is passed without one.
     */
    private DBPrpDcompany findUpward(DbPool dbpool, String iComCode, String kind) throws Exception {
        Set visited = new HashSet();
        String code = iComCode;
        while (code != null && !code.equals("") && visited.add(code)) {
            DBPrpDcompany dbPrpDcompany = new DBPrpDcompany();
            if (dbPrpDcompany.getInfo(dbpool, code) != 0) {
                return null;
            }
            String centerFlag = dbPrpDcompany.getCenterFlag();
            if (kind.equals("center") && centerFlag.equals("1")
                    || kind.equals("unit") && (centerFlag.equals("1") || centerFlag.equals("2"))
                    || kind.equals("province") && dbPrpDcompany.getComLevel().equals("2")) {
                return dbPrpDcompany;
            }
            code = dbPrpDcompany.getUpperComCode();
        }
        return null;
    }
}
