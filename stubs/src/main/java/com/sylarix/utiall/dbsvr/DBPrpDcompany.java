package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): reads companies from its table PrpDcompany
 * (ComCode is the key; UpperComCode links a company to the one above it).
 */
public class DBPrpDcompany extends PrpDcompanySchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the company iComCode into this object.
     * @return 0 found, 100 no such company (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iComCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDcompany WHERE ComCode = ?");
        try {
            dbpool.setString(1, iComCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                fill(this, rs);
                intResult = 0;
            } else {
                fill(this, null);
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    /** As getInfo(dbpool, iComCode), on a connection of its own. */
    public int getInfo(String iComCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            intResult = getInfo(dbpool, iComCode);
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /** Runs a whole SELECT on PrpDcompany and gives one PrpDcompanySchema per row. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            PrpDcompanySchema schema = new PrpDcompanySchema();
            fill(schema, rs);
            vector.add(schema);
        }
        rs.close();
        return vector;
    }

    private static void fill(PrpDcompanySchema schema, ResultSet rs) throws Exception {
        schema.setComCode(rs == null ? "" : rs.getString("ComCode"));
        schema.setComCName(rs == null ? "" : rs.getString("ComCName"));
        schema.setComEName(rs == null ? "" : rs.getString("ComEName"));
        schema.setAddressCName(rs == null ? "" : rs.getString("AddressCName"));
        schema.setAddressEName(rs == null ? "" : rs.getString("AddressEName"));
        schema.setPostCode(rs == null ? "" : rs.getString("PostCode"));
        schema.setPhoneNumber(rs == null ? "" : rs.getString("PhoneNumber"));
        schema.setFaxNumber(rs == null ? "" : rs.getString("FaxNumber"));
        schema.setTaxNumber(rs == null ? "" : rs.getString("TaxNumber"));
        schema.setUpperComCode(rs == null ? "" : rs.getString("UpperComCode"));
        schema.setInsurerName(rs == null ? "" : rs.getString("InsurerName"));
        schema.setComAttribute(rs == null ? "" : rs.getString("ComAttribute"));
        schema.setManager(rs == null ? "" : rs.getString("Manager"));
        schema.setAccountLeader(rs == null ? "" : rs.getString("AccountLeader"));
        schema.setCashier(rs == null ? "" : rs.getString("Cashier"));
        schema.setComType(rs == null ? "" : rs.getString("ComType"));
        schema.setComLevel(rs == null ? "" : rs.getString("ComLevel"));
        schema.setAccountant(rs == null ? "" : rs.getString("Accountant"));
        schema.setRemark(rs == null ? "" : rs.getString("Remark"));
        schema.setNewComCode(rs == null ? "" : rs.getString("NewComCode"));
        schema.setValidStatus(rs == null ? "" : rs.getString("ValidStatus"));
        schema.setAcntUnit(rs == null ? "" : rs.getString("AcntUnit"));
        schema.setArticleCode(rs == null ? "" : rs.getString("ArticleCode"));
        schema.setAccCode(rs == null ? "" : rs.getString("AccCode"));
        schema.setCenterFlag(rs == null ? "" : rs.getString("CenterFlag"));
        schema.setOuterPayCode(rs == null ? "" : rs.getString("OuterPayCode"));
        schema.setInnerPayCode(rs == null ? "" : rs.getString("InnerPayCode"));
        schema.setServicePhone(rs == null ? "" : rs.getString("ServicePhone"));
        schema.setReportPhone(rs == null ? "" : rs.getString("ReportPhone"));
        schema.setFlag(rs == null ? "" : rs.getString("Flag"));
        schema.setAgentCode(rs == null ? "" : rs.getString("AgentCode"));
        schema.setAgreementNo(rs == null ? "" : rs.getString("AgreementNo"));
    }
}
