package com.sylarix.prpall.pubfun;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.math.BigInteger;
import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system's (prpall) number office: the numbers of each kind of
 * document (TableName) for a business kind (RiskCode), unit (ComCode) and year (BillYear), kept
 * in its table PrpMaxNo, one row per number with Flag '0' free or '1' taken. A kind, unit and year
 * is set up by putting its first number there. getNo takes the smallest free number (and, when it
 * is the highest, adds the next one as free), deleteNo uses a taken number up, putNo frees it
 * again. Each call runs and commits on a connection of its own.
 */
public class Bill {

    /**
     * Takes a number: "" when none was set up for this table, business kind, unit and year. The
     * session given by the caller is not kept.
     */
    public String getNo(String iTableName, String iRiskCode, String iComCode, int iYear, String iSessionId)
            throws Exception {
        String strMaxNo = "";
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            dbpool.prepareStatement("SELECT MaxNo FROM PrpMaxNo WHERE TableName = ? AND RiskCode = ? AND ComCode = ?"
                    + " AND BillYear = ? ORDER BY LENGTH(MaxNo), MaxNo FOR UPDATE");
            String strHighest = "";
            try {
                dbpool.setString(1, iTableName);
                dbpool.setString(2, iRiskCode);
                dbpool.setString(3, iComCode);
                dbpool.setInt(4, iYear);
                ResultSet rs = dbpool.executePreparedQuery();
                while (rs.next()) {
                    strHighest = dbpool.getString(rs, "MaxNo");
                }
                rs.close();
            } finally {
                dbpool.closePreparedStatement();
            }
            dbpool.prepareStatement("SELECT MaxNo FROM PrpMaxNo WHERE TableName = ? AND RiskCode = ? AND ComCode = ?"
                    + " AND BillYear = ? AND Flag = '0' ORDER BY LENGTH(MaxNo), MaxNo");
            try {
                dbpool.setString(1, iTableName);
                dbpool.setString(2, iRiskCode);
                dbpool.setString(3, iComCode);
                dbpool.setInt(4, iYear);
                ResultSet rs = dbpool.executePreparedQuery();
                if (rs.next()) {
                    strMaxNo = dbpool.getString(rs, "MaxNo");
                }
                rs.close();
            } finally {
                dbpool.closePreparedStatement();
            }
            if (strMaxNo.equals("")) {
                dbpool.rollbackTransaction();
                return "";
            }
            setFlag(dbpool, iTableName, strMaxNo, "1");
            if (strMaxNo.equals(strHighest)) {
                dbpool.prepareStatement("INSERT INTO PrpMaxNo (TableName, RiskCode, ComCode, BillYear, MaxNo, Flag)"
                        + " VALUES (?, ?, ?, ?, ?, '0')");
                try {
                    dbpool.setString(1, iTableName);
                    dbpool.setString(2, iRiskCode);
                    dbpool.setString(3, iComCode);
                    dbpool.setInt(4, iYear);
                    dbpool.setString(5, next(strMaxNo));
                    dbpool.executePreparedUpdate();
                } finally {
                    dbpool.closePreparedStatement();
                }
            }
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
        return strMaxNo;
    }

    /** Uses up a number taken by getNo: it is removed and never given again. */
    public void deleteNo(String iTableName, String iMaxNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.prepareStatement("DELETE FROM PrpMaxNo WHERE TableName = ? AND MaxNo = ? AND Flag = '1'");
            try {
                dbpool.setString(1, iTableName);
                dbpool.setString(2, iMaxNo);
                dbpool.executePreparedUpdate();
            } finally {
                dbpool.closePreparedStatement();
            }
        } finally {
            dbpool.close();
        }
    }

    /** Gives a number taken by getNo back: it is free again. */
    public void putNo(String iTableName, String iMaxNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            setFlag(dbpool, iTableName, iMaxNo, "0");
        } finally {
            dbpool.close();
        }
    }

    private static void setFlag(DbPool dbpool, String iTableName, String iMaxNo, String iFlag) throws Exception {
        dbpool.prepareStatement("UPDATE PrpMaxNo SET Flag = ? WHERE TableName = ? AND MaxNo = ?");
        try {
            dbpool.setString(1, iFlag);
            dbpool.setString(2, iTableName);
            dbpool.setString(3, iMaxNo);
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    /** The number after iMaxNo: its trailing digits plus one, as wide as before, e.g. A0009 gives A0010. */
    private static String next(String iMaxNo) {
        int intStart = iMaxNo.length();
        while (intStart > 0 && Character.isDigit(iMaxNo.charAt(intStart - 1))) {
            intStart--;
        }
        String strDigits = iMaxNo.substring(intStart);
        String strNext = (strDigits.length() == 0 ? BigInteger.ZERO : new BigInteger(strDigits)).add(BigInteger.ONE).toString();
        while (strNext.length() < strDigits.length()) {
            strNext = "0" + strNext;
        }
        return iMaxNo.substring(0, intStart) + strNext;
    }
}
