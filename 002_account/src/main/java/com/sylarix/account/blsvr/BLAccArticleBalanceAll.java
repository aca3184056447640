package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleBalanceAll;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccArticleBalanceAll {
    private Vector schemas = new Vector(); //存放数据

    /**
     * 初始化schema
     * @throws java.lang.Exception
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * 追加schema到vector末尾
     * @param s AccArticleBalanceAllSchema
     * @throws java.lang.Exception
     */
    public void setArr(AccArticleBalanceAllSchema s) throws Exception {
        try {
            this.schemas.add(s);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得指定位置的schema
     * @param i int
     * @throws java.lang.Exception
     * @return AccArticleBalanceAllSchema
     */
    public AccArticleBalanceAllSchema getArr(int i) throws Exception {
        AccArticleBalanceAllSchema s = null;
        try {
            s = (AccArticleBalanceAllSchema) this.schemas.get(i);
        } catch (Exception e) {
            throw e;
        }
        return s;
    }

    /**
     * 删除指定位置的schema
     * @param i int
     * @throws java.lang.Exception
     */
    public void remove(int i) throws Exception {
        try {
            this.schemas.remove(i);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回记录的条数
     * @throws java.lang.Exception
     * @return int
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param iWherePart String
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param iWherePart String
     * @param iLimitCount int
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccArticleBalanceAll rsObject = new DBAccArticleBalanceAll();

        if ((iLimitCount > 0) && (rsObject.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccArticleBalanceAll.query");
        }

        this.initArr();

        strSqlStatement =
                " SELECT * " +
                "FROM AccArticleBalanceAll " +
                "WHERE " + iWherePart;

        this.schemas = rsObject.findByConditions(strSqlStatement);
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param dbpool DbPool
     * @param iWherePart String
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 根据所给条件器vector返回符合查询条件的表记录
     * @param dbpool DbPool
     * @param iWherePart String
     * @param iLimitCount int
     * @throws com.sylarix.utility.error.UserException
     * @throws java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccArticleBalanceAll rsObject = new DBAccArticleBalanceAll();

        if ((iLimitCount > 0) && (rsObject.getCount(dbpool, iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccArticleBalanceAll.query");
        }

        this.initArr();

        strSqlStatement =
                " SELECT * " +
                "FROM AccArticleBalanceAll " +
                "WHERE " + iWherePart;

        this.schemas = rsObject.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 将vector的记录保存到数据库(带连接信息)
     * @param dbpool DbPool
     * @throws java.lang.Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccArticleBalanceAll agentObj = new DBAccArticleBalanceAll();

        int i = 0;

        for (i = 0; i < this.schemas.size(); i++) {
            agentObj.setSchema((AccArticleBalanceAllSchema) schemas.get(i));
            agentObj.insert(dbpool);
        }
    }

    /**
     * 将vector的记录保存到数据库
     * @throws java.lang.Exception
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();

            this.save(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
        } finally {
            dbpool.close();
        }
    }

    /**
     * 根据所给条件返回汇总记录，
     * 按中心、账套、机构、科目、专项、方向其它和币别汇总，
     * 余额取最大年月的值
     * @param iWherePart String
     * @param iCurrency String
     * @param iCompFlag String
     * @throws java.lang.Exception
     */
    public void querySumOld(String iWherePart, String iCurrency, String iCompFlag) throws Exception {
        String strSQL = "";

        iCurrency = escapeLiteral(iCurrency);

        //iCompFlag为0时按DirectionIdx汇总
        if (iCompFlag.equals("0")) {
            //货币过滤条件不为空且不为本位币
            if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
                strSQL =
                        "SELECT CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,Currency, " +
                        " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                        " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                        " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                        "FROM AccArticleBalanceAll " +
                        "WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' ) B " +
                        " WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' " +
                        " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther,Currency " +
                        " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther ";
            }
            else { //查询默认货币即查询所有货币并把货币替换成默认货币
                strSQL =
                        "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                        " DirectionIdx AS ItemCode,ArticleCode,DirectionOther,'BWB' AS Currency, " +
                        " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                        " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                        "SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                        " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                        "FROM AccArticleBalanceAll " +
                        "WHERE " + iWherePart + " AND Currency LIKE '%' ) B " +
                        " WHERE " + iWherePart + " AND Currency LIKE '%' " +
                        " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther,'BWB' " +
                        " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                        " DirectionIdx,ArticleCode,DirectionOther ";
            }
        }
        else if (!iCurrency.equals("") && !iCurrency.equals("BWB")) {
            strSQL =
                    "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                    " ItemCode,ArticleCode,DirectionOther,Currency, " +
                    " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                    " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                    " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                    "FROM AccArticleBalanceAll " +
                    "WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' ) B " +
                    " WHERE " + iWherePart + " AND Currency LIKE '" + iCurrency + "' " +
                    " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther,Currency " +
                    " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther ";
        } else {
            strSQL =
                    "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                    " ItemCode,ArticleCode,DirectionOther,'BWB' AS Currency, " +
                    " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                    " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceDest else 0 end)) AS BalanceDest, " +
                    " SUM((case YearMonth when YearMonthB then BalanceSource else 0 end)) AS BalanceSource " +
                    " FROM AccArticleBalanceAll A,(SELECT MAX(YearMonth) YearMonthB " +
                    "FROM AccArticleBalanceAll " +
                    "WHERE " + iWherePart + " AND Currency LIKE '%' ) B " +
                    " WHERE " + iWherePart + " AND Currency LIKE '%'" +
                    " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther,'BWB' " +
                    " ORDER BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                    " ItemCode,ArticleCode,DirectionOther ";
        }

        this.initArr();

        DbPool dbpool = new DbPool();
        ResultSet rs = null;

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

            rs = dbpool.query(strSQL);

            AccArticleBalanceAllSchema s = null;

            while (rs.next()) {
                s = new AccArticleBalanceAllSchema();
                s.setCenterCode(rs.getString("CenterCode"));
                s.setAccBookType(rs.getString("AccBookType"));
                s.setAccBookCode(rs.getString("AccBookCode"));
                s.setBranchCode(rs.getString("BranchCode"));
                //iCompFlag为0时，ItemCode代表的是DirectionIdx
                s.setItemCode(rs.getString("ItemCode"));
                s.setDirectionOther(rs.getString("DirectionOther"));
                s.setCurrency(rs.getString("Currency"));
                s.setDebitSource("" + rs.getDouble("DebitSource"));
                s.setCreditSource("" + rs.getDouble("CreditSource"));
                s.setDebitDest("" + rs.getDouble("DebitDest"));
                s.setCreditDest("" + rs.getDouble("CreditDest"));
                s.setBalanceSource("" + rs.getDouble("BalanceSource"));
                s.setBalanceDest("" + rs.getDouble("BalanceDest"));

                this.setArr(s);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            rs.close();
            dbpool.close();
        }
    }

    /**
     * 根据渠道和方向其它类别汇总对应的余额记录
     * @param iCenterCode String
     * @param iWherePart String
     * @param iItemCode String
     * @param iArticleCode String
     * @param iCurrency String
     * @param iCompFlag String
     * @throws java.lang.Exception
     */
    public void querySum(String iCenterCode, String iWherePart, String iItemCode,
                         String iArticleCode, String iCurrency, String iCompFlag) throws
            Exception {
        String strSQL = "";
        String strFCol = "";
        String strCurrCol = "Currency";
        String strItemCol = "ItemCode";

        BLAccItemArticle rsItemArticle = new BLAccItemArticle();

        if (iCurrency.equals("") || iCurrency.equals("BWB")) {
            iCurrency = "%";
            strCurrCol = "'BWB'";
        }

        if (iCompFlag.equals("0")) {
            strItemCol = "DirectionIdx";
        }

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            if (iArticleCode.equals("") || iArticleCode.equals("%")) {
                rsItemArticle = this.getItemArticle(dbpool, iCenterCode, iItemCode);
            }
            else {
                AccItemArticleSchema s = new AccItemArticleSchema();
                s.setArticleCode(iArticleCode);
                rsItemArticle.setArr(s);
            }

            String strWherePart = "";
            String strMaxYearMonth = "";

            for (int i = 0; i < rsItemArticle.getSize(); i++) {
                iArticleCode = rsItemArticle.getArr(i).getArticleCode();
                strFCol = this.getFByArticle(iArticleCode);
                strWherePart = iWherePart + " AND DirectionIdx LIKE '" + escapeLiteral(iItemCode) + "%' AND " +
                               strFCol + " LIKE '" + escapeLiteral(iArticleCode) +
                               "%' AND Currency LIKE '" + escapeLiteral(iCurrency) + "'";
                strMaxYearMonth = this.getMaxMonth(dbpool, strWherePart);

                if (strMaxYearMonth == null || strMaxYearMonth.equals("")) {
                    continue;
                }

                if (!strSQL.equals("")) {
                    strSQL = strSQL + " UNION ALL ";
                }

                strSQL = strSQL +
                         "SELECT CenterCode,AccBookType,AccBookCode,BranchCode, " +
                         strItemCol + " AS ItemCode," + strFCol + " AS DirectionOther," +
                         strCurrCol + " AS Currency, " +
                         " SUM(DebitSource) AS DebitSource, SUM(CreditSource) AS CreditSource, " +
                         " SUM(DebitDest) AS DebitDest, SUM(CreditDest) AS CreditDest, " +
                         "SUM((case YearMonth when '" + escapeLiteral(strMaxYearMonth) +
                         "' then BalanceDest else 0 end)) AS BalanceDest, " +
                         "SUM((case YearMonth when '" + escapeLiteral(strMaxYearMonth) +
                         "' then BalanceSource else 0 end)) AS BalanceSource " +
                         " FROM AccArticleBalanceAll " +
                         " WHERE " + strWherePart +
                         " GROUP BY CenterCode,AccBookType,AccBookCode,BranchCode," +
                         " " + strItemCol + "," + strFCol + "," + strCurrCol;
            }

            if (strSQL.equals("")) {
                strSQL = "SELECT * FROM AccArticleBalanceAll WHERE 1=0";
            }
            else {
                strSQL = "(" + strSQL +
                         ") ORDER BY CenterCode,AccBookType,AccBookCode," +
                         "BranchCode,ItemCode,DirectionOther";
            }

            this.initArr();

            ResultSet rs = dbpool.query(strSQL);
            AccArticleBalanceAllSchema s = null;

            while (rs.next()) {
                s = new AccArticleBalanceAllSchema();
                s.setCenterCode(rs.getString("CenterCode"));
                s.setAccBookType(rs.getString("AccBookType"));
                s.setAccBookCode(rs.getString("AccBookCode"));
                s.setBranchCode(rs.getString("BranchCode"));
                //iCompFlag为0时，ItemCode代表的是DirectionIdx
                s.setItemCode(rs.getString("ItemCode"));
                s.setDirectionOther(rs.getString("DirectionOther"));
                s.setCurrency(rs.getString("Currency"));
                s.setDebitSource("" + rs.getDouble("DebitSource"));
                s.setCreditSource("" + rs.getDouble("CreditSource"));
                s.setDebitDest("" + rs.getDouble("DebitDest"));
                s.setCreditDest("" + rs.getDouble("CreditDest"));
                s.setBalanceSource("" + rs.getDouble("BalanceSource"));
                s.setBalanceDest("" + rs.getDouble("BalanceDest"));

                this.setArr(s);
            }

            rs.close();
        } catch (UserException ue) {
            throw ue;
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * 将值转为SQL字符串字面量内容(单引号加倍)
     * @param value String
     * @return String
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }
}
