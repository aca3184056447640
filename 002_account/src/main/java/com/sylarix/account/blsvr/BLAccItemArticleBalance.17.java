package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemArticleBalance;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utiall.blsvr.BLPrpDclass;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.naming.NamingException;

public class BLAccItemArticleBalance {

    // Vector containing schemas of this entity.
    private Vector schemas = new Vector();

    private static String escapeLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

/**
 * 作用：不含分部的大单汇总
 * @param dbpool
 * @param iYearMonth
 * @throws UserException
 * @throws Exception
 */
    public void saveAllToFeeSumBalance(DbPool dbpool, String iYearMonth)
        throws UserException, Exception {
        BLAccItemArticleBalance blAccItemArticleBalance = new
            BLAccItemArticleBalance();
        String strSQL = "";
        // 按分部费率分摊中心大单金额
        strSQL =
            " Select yearmonth,centercode,branchcode,itemcode,itemkind,'00000000' As articlecode,classcode,carsort, Sum(balancedest1) As balancedest1, Sum(balancedest2) As balancedest2," +
            "Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4, Sum(balancedest5) As balancedest5," +
            "Sum(balancedest6) As balancedest6,'05' As flag From ( Select a.Yearmonth,b.centercode,b.branchcode,a.itemcode,a.itemkind,a.articlecode,a.classcode,a.carsort,"+
            " 0 As balancedest1,0 As balancedest2,0 As balancedest3, round(a.balancedest1*(case c.sort when '21' then b.policycountrate when '22' then " +
            "b.claimcountrate when '23'then b.fcipremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest1*(case c.sort " +
            "when '21' then b.sumpremiumrate when '22' then b.sumpaidrate when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate " +
            "end)*0.5,2) As balancedest4, round(a.balancedest2*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate " +
            "when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest2*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate " +
            "when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest5, " +
            "round(a.balancedest3*(case c.sort when '21' then b.policycountrate when '22' then b.claimcountrate when '23'then b.fcipremiumrate " +
            "when '24' then b.sumpremiumrate when '25' then b.sumpremiumrate end)*0.5+ a.balancedest3*(case c.sort when '21' then b.sumpremiumrate when '22' then b.sumpaidrate " +
            "when '23' then b.fcopremiumrate when '24' then b.sumpremiumrate when '25' then b.sumpaidrate end)*0.5,2) As balancedest6," +
            "a.flag  From accitemarticlebalance a,accprpstatbranchrate b,accdepsort c Where a.yearmonth = '"
            + escapeLiteral(iYearMonth) + "' And a.centercode = '00000000'"+
            " And a.itemcode = '4451' and a.classcode = 'D1' and a.articlecode = 'BM000800'"+
            " And a.Yearmonth = b.Yearmonth And a.yearmonth = c.yearmonth(+)"+
            " And a.centercode = c.centercode(+)"+
            " And a.branchcode = c.branchcode(+)"+
            " And a.classcode = b.classcode And a.carsort = b.carsort"+
            " And a.articlecode = c.departiclecode(+)"+
            " Order By a.centercode,a.branchcode,a.itemcode,a.itemkind,a.articlecode,a.classcode,a.carsort"+
            " )"+
            " Group By yearmonth,centercode,branchcode,itemcode,itemkind,classcode,carsort" +
            " Order By yearmonth,itemcode,itemkind,classcode,carsort,centercode,branchcode";
        ResultSet resultSet = dbpool.query(strSQL);
        AccItemArticleBalanceSchema schemaTmp;
        while (resultSet.next()) {
            schemaTmp = new AccItemArticleBalanceSchema();
            schemaTmp.setYearMonth(iYearMonth);
            schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
            schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
            schemaTmp.setItemCode(resultSet.getString("ItemCode"));
            schemaTmp.setItemKind(resultSet.getString("ItemKind"));
            schemaTmp.setArticleCode(resultSet.getString("ArticleCode"));
            schemaTmp.setClassCode(resultSet.getString("ClassCode"));
            schemaTmp.setCarSort(resultSet.getString("CarSort"));
            schemaTmp.setBalanceDest1("" +
                                      resultSet.getString("BalanceDest1"));
            schemaTmp.setBalanceDest2("" +
                                      resultSet.getDouble("BalanceDest2"));
            schemaTmp.setBalanceDest3("" +
                                      resultSet.getDouble("BalanceDest3"));
            schemaTmp.setBalanceDest4("" +
                                      resultSet.getDouble("BalanceDest4"));
            schemaTmp.setBalanceDest5("" +
                                      resultSet.getDouble("BalanceDest5"));
            schemaTmp.setBalanceDest6("" +
                                      resultSet.getDouble("BalanceDest6"));
            schemaTmp.setFlag("" + resultSet.getString("Flag"));
            blAccItemArticleBalance.setArr(schemaTmp);
        }
        resultSet.close();
        saveAllToFeeSumBalance(dbpool, iYearMonth, blAccItemArticleBalance);
    }

/**
 * 作用: 附加费单汇总
 * @param dbpool
 * @param iYearMonth
 * @param blAccItemArticleBalance
 * @throws UserException
 * @throws Exception
 */
    public void saveAllToFeeSumBalance(DbPool dbpool, String iYearMonth,
                                       BLAccItemArticleBalance
                                       blAccItemArticleBalance) throws
        UserException, Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
            AccItemArticleBalanceSchema();
        AccItemArticleBalanceSchema schemaTmp;
        String strItemKind = "";
        String strClassCode = "";
        String strCarSort = "";
        String strSQL = "";
        boolean iLast = false;
        // 主险合计
        double iBalanceDest1 = 0;
        double iBalanceDest2 = 0;
        double iBalanceDest3 = 0;
        double iBalanceDest4 = 0;
        double iBalanceDest5 = 0;
        double iBalanceDest6 = 0;
        // 大单金额
        double iBranchBalanceDest1 = 0;
        double iBranchBalanceDest2 = 0;
        double iBranchBalanceDest3 = 0;
        double iBranchBalanceDest4 = 0;
        double iBranchBalanceDest5 = 0;
        double iBranchBalanceDest6 = 0;
        // 初始化bl数组
        this.initArr();
        // 遍历blAccItemArticleBalance
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            //若下一个约定单汇总的险类Item发生变化
            if (!(strItemKind.equals(accItemArticleBalanceSchema.
                                     getItemKind())
                  && strClassCode.
                  equals(accItemArticleBalanceSchema.getClassCode())
                  && strCarSort.
                  equals(accItemArticleBalanceSchema.getCarSort()))) {
                //初始化主险金额
                strItemKind = accItemArticleBalanceSchema.getItemKind();
                strClassCode = accItemArticleBalanceSchema.getClassCode();
                strCarSort = accItemArticleBalanceSchema.getCarSort();

                iBalanceDest1 = 0;
                iBalanceDest2 = 0;
                iBalanceDest3 = 0;
                iBalanceDest4 = 0;
                iBalanceDest5 = 0;
                iBalanceDest6 = 0;

                iBranchBalanceDest1 = 0;
                iBranchBalanceDest2 = 0;
                iBranchBalanceDest3 = 0;
                iBranchBalanceDest4 = 0;
                iBranchBalanceDest5 = 0;
                iBranchBalanceDest6 = 0;
                // 查询大单金额
                strSQL =
                    " Select Sum(balancedest1) As balancedest1,Sum(balancedest2) As balancedest2," +
                    " Sum(balancedest3) As balancedest3,Sum(balancedest4) As balancedest4,Sum(balancedest5) As balancedest5,Sum(balancedest6) As balancedest6  From accitemarticlebalance Where Yearmonth = '"
                    + escapeLiteral(iYearMonth) + "'" +
                    " And centercode = '00000000' and classcode = 'D1' and articlecode = 'BM000800'" +
                    " And ItemKind = '" +
                    escapeLiteral(strItemKind) + "' And ClassCode = '" +
                    escapeLiteral(strClassCode) + "' And CarSort = '" + escapeLiteral(strCarSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // 给大单汇总赋值
                while (resultSet.next()) {
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.
                        getString("balancedest1"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.
                        getString("balancedest2"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.
                        getString("balancedest3"));
                }
                resultSet.close();
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    schemaTmp = blAccItemArticleBalance.getArr(j);
                    //判断是否汇总的最后
                    if (strItemKind.equals(schemaTmp.getItemKind()) &&
                        strClassCode.equals(schemaTmp.getClassCode()) &&
                        strCarSort.equals(schemaTmp.getCarSort())) {
                        if (j == blAccItemArticleBalance.getSize() - 1) {
                            iLast = true;
                        } else {
                            //若下一个约定单汇总的险类Item发生变化，则立即保存汇总信息
                            if ((!strItemKind.equals(blAccItemArticleBalance.
                                                     getArr(j + 1).getItemKind()))
                                || (!strClassCode.
                                    equals(blAccItemArticleBalance.getArr(j + 1).
                                           getClassCode()))
                                || (!strCarSort.
                                    equals(blAccItemArticleBalance.getArr(j + 1).
                                           getCarSort()))) {
                                iLast = true;
                            }
                        }

                        if (iLast == true) {
                            //主险合计＝总体保险金额和手续费－小单金额
                            iBranchBalanceDest1 -= iBalanceDest1;
                            iBranchBalanceDest2 -= iBalanceDest2;
                            iBranchBalanceDest3 -= iBalanceDest3;
                            iBranchBalanceDest4 -= iBalanceDest4;
                            iBranchBalanceDest5 -= iBalanceDest5;
                            iBranchBalanceDest6 -= iBalanceDest6;

                            schemaTmp.setBalanceDest1("" +
                                iBranchBalanceDest1);
                            schemaTmp.setBalanceDest2("" +
                                iBranchBalanceDest2);
                            schemaTmp.setBalanceDest3("" +
                                iBranchBalanceDest3);
                            schemaTmp.setBalanceDest4("" +
                                iBranchBalanceDest4);
                            schemaTmp.setBalanceDest5("" +
                                iBranchBalanceDest5);
                            schemaTmp.setBalanceDest6("" +
                                iBranchBalanceDest6);

                            iBalanceDest1 = 0;
                            iBalanceDest2 = 0;
                            iBalanceDest3 = 0;
                            iBalanceDest4 = 0;
                            iBalanceDest5 = 0;
                            iBalanceDest6 = 0;
                        }

                        //汇总值＝汇总值＋本次服务值
                        iBalanceDest1 += Double.parseDouble(schemaTmp
                            .getBalanceDest1());
                        iBalanceDest2 += Double.parseDouble(schemaTmp
                            .getBalanceDest2());
                        iBalanceDest3 += Double.parseDouble(schemaTmp
                            .getBalanceDest3());
                        iBalanceDest4 += Double.parseDouble(schemaTmp
                            .getBalanceDest4());
                        iBalanceDest5 += Double.parseDouble(schemaTmp
                            .getBalanceDest5());
                        iBalanceDest6 += Double.parseDouble(schemaTmp
                            .getBalanceDest6());
                        // 加入附加数组
                        this.setArr(schemaTmp);
                    }
                }
            }
        }
        // 保存附加费汇总
        this.saveAll(dbpool);
    }

    /**
     * wentDutch总共数量
     * @param strSQL
     * @return intCount
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public int queryTotalNum(String strSQL) throws Exception, SQLException,
        NamingException {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = queryTotalNum(dbpool, strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
        return intCount;
    }
    public int queryTotalCenterCodeNum(String strSQL) throws Exception, SQLException,
        NamingException {
    	 int intCount = 0;
         DbPool dbpool = new DbPool();
         dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
         try {
             intCount = queryTotalCenterCodeNum(dbpool, strSQL);
         } catch (java.sql.SQLException se) {
             throw se;
         } catch (java.lang.Exception e) {
             throw e;
         } finally {
             dbpool.close();
         }
         return intCount;
    }
    
    /**
     * wentDutch 总共数量
     * @param dbpool
     * @param strWhere
     * @return intCount
     * @throws SQLException
     * @throws Exception
     */
    public int queryTotalNum(DbPool dbpool, String strWhere) throws
        SQLException, Exception {

        int intCount = 0;
        String strSQL = strWhere;
        strSQL = "select count(*) from AccItemArticleBalance t" + strSQL;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
    
    /**
     * wentDutch 中心单位数量
     * @param dbpool
     * @param strWhere
     * @return intCount
     * @throws SQLException
     * @throws Exception
     */
    public int queryTotalCenterCodeNum(DbPool dbpool, String strWhere) throws
        SQLException, Exception {

        int intCount = 0;
        String strSQL = strWhere;
        strSQL = "select count(distinct t.centercode) from AccItemArticleBalance t" + strSQL;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }    

    public void queryWentDutch(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryWentDutch(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * searchByCarModel
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByCarModel(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryByCarModel(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * searchByCarModel
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByCarModel(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByCarModel(dbpool,
                 strSQL);
            AccItemArticleBalanceSchema accItemArticleBalanceSchema = null;
            for(int i=0;i<schemas.size();i++){
            	accItemArticleBalanceSchema = (AccItemArticleBalanceSchema)schemas.get(i);
                accItemArticleBalanceSchema.setCarSortName(
                		queryCarModelName(accItemArticleBalanceSchema.getCarSort()));
            }

        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    
    /**
     * searchByCarComCode
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByCarComCode(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByCarComCode(dbpool,
                 strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    /**
     * searchByCarComCode
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByCarComCode(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            queryByCarComCode(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            se.printStackTrace();
            throw se;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    
    /**
     * 查询车辆性质名称
     * @param strCarSort String
     * @return String
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public String queryCarModelName(String strCarSort) throws Exception, SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        String strCarSortName = "";

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	strCarSortName = queryCarModelName(dbpool, strCarSort);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return strCarSortName;
    }

    /**
     * 查询车辆性质名称
     * @param dbpool DbPool
     * @param strCarSort String
     * @return String
     * @throws java.sql.SQLException
     * @throws Exception
     */
    public String queryCarModelName(DbPool dbpool, String strCarSort) throws java.sql.SQLException,
        Exception {
        try {
            String strSQL="";
            strSQL = 
            		"select distinct t.carnaturename from prpdcarnature t where t.carnaturecode='" + escapeLiteral(strCarSort) + "'";

            ResultSet resultSet = dbpool.query(strSQL);
            String strCarSortName = "";
            while (resultSet.next()) {
            	strCarSortName = resultSet.getString("carnaturename");
            }
            resultSet.close();

            return strCarSortName;
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    
    /**
     * searchByComCode
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws Exception
     * @throws SQLException
     * @throws NamingException
     */
    public void queryByComCode(String strSQL, int intPageNum,
                                   int intPageCount) throws Exception,
        java.sql.SQLException,
        NamingException {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
        	queryByComCode(dbpool, strSQL, intPageNum, intPageCount);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * wentDutch
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws java.sql.SQLException
     * @throws Exception
     */
    public void queryWentDutch(DbPool dbpool, String strSQL, int intPageNum,
                                   int intPageCount)
        throws java.sql.SQLException, Exception {
        DBAccItemArticleBalance dbAccItemArticleBalance = new
            DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByRiskCode(dbpool, strSQL);

            // 设置险种名称
			BLPrpDclass blPrpDclass = new BLPrpDclass();
			AccItemArticleBalanceSchema accItemArticleBalanceSchema = null;
			Map classNameMap = new HashMap();
			for (int i = 0; i < schemas.size(); i++) {
				accItemArticleBalanceSchema = (AccItemArticleBalanceSchema) schemas
						.get(i);
				String strClassCode = accItemArticleBalanceSchema.getClassCode();
				String strClassName = null;
				if (!classNameMap.containsKey(strClassCode)) {
					strClassName = blPrpDclass.translateCode(strClassCode, true);
					classNameMap.put(strClassCode, strClassName);
				} else {
					strClassName = classNameMap.get(strClassCode).toString();
				}

				accItemArticleBalanceSchema.setClassName(strClassName);
			}

        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
    
    /**
     * searchByComCode
     * @param dbpool DbPool
     * @param strSQL String
     * @param intPageNum int
     * @param intPageCount int
     * @throws SQLException
     * @throws Exception
     */
    public void queryByComCode(DbPool dbpool, String strSQL, int intPageNum, int intPageCount)
        throws java.sql.SQLException, Exception {

        DBAccItemArticleBalance dbAccItemArticleBalance = new DBAccItemArticleBalance();
        try {
            schemas = dbAccItemArticleBalance.queryByComCode(dbpool,
                 strSQL);
        } catch (java.sql.SQLException se) {
            throw se;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
}
