/*
 * Runs hand-written SQL against the PrpDcompany company table and maps result rows into
 * PrpDcompanySchema objects. Each query has a form that takes an open DbPool, plus a wrapper that
 * opens a pool on the DDCCDATASOURCE data source, read through SysConfig, calls that form and
 * closes the pool. The count query passes its assembled statement through
 * SqlUtils.getWherePartForGetCount, and the returned string is what actually runs. Both queries
 * only read, so no transaction is opened.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.utiall.schema.PrpDcompanySchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * 用于获取需要直接编写sql的数据
 */
public class DBPrpDcompanyAcc {

    /**
     * The caller supplies the whole SELECT; this wrapper only manages the pool around it.
     * Exceptions other than SQLException and NamingException still close the pool through the
     * finally block.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try
        {
            vector = findByConditions(dbpool, strSQL);

            dbpool.close();
        }
        catch(SQLException e)
        {
            dbpool.close();
            throw e;
        }
        catch(NamingException e)
        {
            dbpool.close();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
        return vector;
    }


        /**
         * Maps each row of a caller-written SELECT into a new PrpDcompanySchema, keeping result
         * order. Every one of the 32 columns read below must be in the select list, since a name
         * the result set lacks makes getString throw SQLException. No rows gives an empty Vector.
         */
        public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException
        {
            Vector vector = new Vector();
            PrpDcompanySchema schema = null;
            ResultSet rs = dbpool.query(strSQL);

            while(rs.next())
            {
                schema = new PrpDcompanySchema();
                schema.setComCode(rs.getString("comCode"));
                schema.setComCName(rs.getString("comCName"));
                schema.setComEName(rs.getString("comEName"));
                schema.setAddressCName(rs.getString("addressCName"));
                schema.setAddressEName(rs.getString("addressEName"));
                schema.setPostCode(rs.getString("postCode"));
                schema.setPhoneNumber(rs.getString("phoneNumber"));
                schema.setFaxNumber(rs.getString("faxNumber"));
                schema.setTaxNumber(rs.getString("taxNumber"));
                schema.setUpperComCode(rs.getString("upperComCode"));
                schema.setInsurerName(rs.getString("insurerName"));
                schema.setComAttribute(rs.getString("comAttribute"));
                schema.setManager(rs.getString("manager"));
                schema.setAccountLeader(rs.getString("accountLeader"));
                schema.setCashier(rs.getString("cashier"));
                schema.setComType(rs.getString("comType"));
                schema.setComLevel(rs.getString("comLevel"));
                schema.setAccountant(rs.getString("accountant"));
                schema.setRemark(rs.getString("remark"));
                schema.setNewComCode(rs.getString("newComCode"));
                schema.setValidStatus(rs.getString("validStatus"));
                schema.setAcntUnit(rs.getString("acntUnit"));
                schema.setArticleCode(rs.getString("articleCode"));
                schema.setAccCode(rs.getString("accCode"));
                schema.setCenterFlag(rs.getString("centerFlag"));
                schema.setOuterPayCode(rs.getString("outerPayCode"));
                schema.setInnerPayCode(rs.getString("innerPayCode"));
                schema.setServicePhone(rs.getString("servicePhone"));
                schema.setReportPhone(rs.getString("reportPhone"));
                schema.setFlag(rs.getString("flag"));
                schema.setAgentCode(rs.getString("AgentCode"));
                schema.setAgreementNo(rs.getString("AgreementNo"));

                vector.add(schema);
            }
            rs.close();
            return vector;
        }//Function_findByConditions_PrpDcompany

        /**
         * 本bo加数据库连接来得到查询的字段数目
         * @param strWhere
         * @return
         * @Exception Exception 操作数据库时数据库异常
         */
        public int getCount(String strWhere) throws Exception
        {
            int intCount = 0;
            // Opens its own pool for one count and closes it whether the count succeeds or fails.
            DbPool dbpool = new DbPool();

            dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
            try
            {
                intCount = getCount(dbpool, strWhere);
                dbpool.close();
            }
            catch(Exception e)
            {
                dbpool.close();
                throw e;
            }
            finally
            {
                dbpool.close();
            }
            return intCount;
        }//Function_getCount_PrpDcompany

        /**
         * strWhere is appended after WHERE as given, so it must be a complete, non-empty
         * condition. The statement is then rewritten by SqlUtils.getWherePartForGetCount, and the
         * rewritten text is what gets queried.
         */
        public int getCount(DbPool dbpool, String strWhere) throws Exception
        {
            String strSQL = "";
            int intCount = 0;

            strSQL = " SELECT COUNT(*) FROM PrpDcompany WHERE " + strWhere + "";
            strSQL = SqlUtils.getWherePartForGetCount(strSQL);
            ResultSet rs = dbpool.query(strSQL);

            // If the query returns no row, the method returns 0.
            if(rs.next())
            {
                intCount = rs.getInt(1);
                rs.close();
            }
            return intCount;
        }//Function_getCount_PrpDcompany
}
