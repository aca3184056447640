package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;

public class BLAccDrawCharge {

    //将核算单位以9900结尾的手工数据的articlecode12更新为'ZC01'
    private void drawCenterCodeData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
    	StringBuffer strSQL = new StringBuffer();
    	strSQL.append("Update accitemarticlebalance ce Set   ce.articlecode12='ZC01' ");
    	strSQL.append("Where ce.yearmonth='"+toSqlLiteral(strYearMonth)+"'                     ");
    	strSQL.append("And ce.datafrom='M'                                           ");
    	strSQL.append("And ce.itemkind In ('11','21','31','40','71')                 ");
    	strSQL.append("And ce.centercode Like '%9900'                                ");
    	strSQL.append("And ce.articlecode12<>'ZC01'                                  ");
    	dbpool.executeUpdate(strSQL.toString());


    }

    /**
     * Doubles single quotes so the value can sit inside a quoted SQL literal. A null input returns
     * null, and concatenating it puts the text null inside the quotes.
     */
    private static String toSqlLiteral(String value) {
      return value == null ? null : value.replace("'", "''");
    }
    /** 对财务管理系统的数据处理**/
    public String getUpComCode(DbPool dbpool, String iComCode) throws Exception {

      String centerCode = "";
      int intReturn = 0;
      DBPrpDcompany db = new DBPrpDcompany();

      // A null iComCode throws NullPointerException here. An empty code returns "" without
      // querying.
      if(iComCode.equals("")) {
        return "";
      }

      try{
        intReturn = db.getInfo(dbpool,iComCode);
        // getInfo returns 100 when no company row is found, which is reported as an error instead
        // of returning an empty code.
        if(intReturn == 100) {
          throw new Exception("找不到该出单机构的核算单位");
        }
        // A company whose upper code is itself has no distinct accounting unit, so this is
        // rejected.
        if(iComCode.equals(db.getUpperComCode())) {
          throw new Exception("该出单机构不归属于任何核算单位");
        }
        centerCode = db.getUpperComCode();
      } catch(Exception e) {
        throw e;
      }

      return centerCode;
    }

    /** 对财务管理系统的数据处理**/
    public String getUpComCode(String iComCode) throws Exception {

      String centerCode = "";
      //自动打开数据库连接池
      DbPool dbpool = new DbPool();
      dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));

      try {
        dbpool.beginTransaction();
    	centerCode = getUpComCode(dbpool,iComCode);
        dbpool.commitTransaction();
      } catch(Exception e) {
        dbpool.rollbackTransaction();
        throw e;
      }finally {
    	dbpool.close();
      }

      return centerCode;
    }


    //对总公司数据在核算单位为0000时，处理其账户
    private void drawBMData(DbPool dbpool, String strYearMonth) throws SQLException, Exception {
      StringBuffer strSQL = new StringBuffer();
      StringBuffer strDSQL = new StringBuffer();
      //转到BM的sql
      strSQL.append(" Select yearmonth,                                                         ");
      strSQL.append("        centercode,                                                        ");
      strSQL.append("        branchcode,                                                        ");
      strSQL.append("        itemcode,                                                          ");
      strSQL.append("        itemkind,                                                          ");
      strSQL.append("        articlecode,                                                       ");
      strSQL.append("        classcode,                                                         ");
      strSQL.append("        riskcode,                                                          ");
      strSQL.append("        carsort,                                                           ");
      strSQL.append("        balancedest1,                                                      ");
      strSQL.append("        balancedest2,                                                      ");
      strSQL.append("        balancedest3,                                                      ");
      strSQL.append("        balancedest4,                                                      ");
      strSQL.append("        balancedest5,                                                      ");
      strSQL.append("        balancedest6,                                                      ");
      strSQL.append("        Flag,                                                              ");
      strSQL.append("        datafrom,articlecode12,directionidx ,fytype                       ");
      strSQL.append("  from   AccItemArticleBalance                                             ");
      strSQL.append("  where  datafrom = 'M'                                                    ");
      strSQL.append("  and    centercode  = '0000000000'                                        ");
      strSQL.append("  and    articlecode not like 'BM00%'                                      ");
      strSQL.append("  and    yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

      strDSQL.append("  Delete from   AccItemArticleBalance                                      ");
      strDSQL.append("  where  datafrom = 'M'                                                    ");
      strDSQL.append("  and    centercode  = '0000000000'                                        ");
      strDSQL.append("  and    articlecode not like 'BM00%'                                      ");
      strDSQL.append("  and    yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

      String strAccountBM = "BM0000000400";//游离未分摊费用
      try{
        ResultSet rs = dbpool.query(strSQL.toString());
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        while(rs.next()) {
        	AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
        	// The year-month is taken from the parameter, not from the row. These are the same
        	// value, because the query filters on it.
        	schemaTmp.setYearMonth(strYearMonth);
        	schemaTmp.setCenterCode(rs.getString("centercode"));
        	schemaTmp.setBranchCode(rs.getString("branchcode"));
        	schemaTmp.setItemCode(rs.getString("ItemCode"));
        	schemaTmp.setItemKind(rs.getString("ItemKind"));
        	schemaTmp.setArticleCode(strAccountBM);
        	schemaTmp.setClassCode(rs.getString("ClassCode"));
        	schemaTmp.setRiskCode(rs.getString("RiskCode"));
        	schemaTmp.setCarSort(rs.getString("CarSort"));
        	// The empty string is prepended, so a null column becomes the text "null" rather than
        	// null. BalanceDest2 to BalanceDest6 read through getDouble, which turns null into
        	// 0.0.
        	schemaTmp.setBalanceDest1(""+rs.getString("BalanceDest1"));
        	schemaTmp.setBalanceDest2(""+rs.getDouble("BalanceDest2"));
        	schemaTmp.setBalanceDest3(""+rs.getDouble("BalanceDest3"));
        	schemaTmp.setBalanceDest4(""+rs.getDouble("BalanceDest4"));
        	schemaTmp.setBalanceDest5(""+rs.getDouble("BalanceDest5"));
        	schemaTmp.setBalanceDest6(""+rs.getDouble("BalanceDest6"));
        	schemaTmp.setFlag(""+rs.getString("Flag"));
        	schemaTmp.setDataFrom(rs.getString("Datafrom"));
        	schemaTmp.setArticleCode12(""+rs.getString("articlecode12"));
        	schemaTmp.setDirectionidx(rs.getString("directionidx"));
        	schemaTmp.setFyType(rs.getString("fytype"));
          blAccItemArticleBalance.setArr(schemaTmp);
        }
        rs.close();

        //删除查询到的数据
        dbpool.delete(strDSQL.toString());
        // saveAll inserts the copies collected above. If it fails, the originals are already
        // deleted in this connection, so the caller must roll back.
        blAccItemArticleBalance.saveAll(dbpool);

        //处理各上级公司数据：
        strSQL = new StringBuffer();
        strDSQL = new StringBuffer();

        // The second pass handles rows outside the head office and outside 9900 centers.
        strSQL.append("  Select c.yearmonth,                                                       ");
        strSQL.append("         c.centercode,                                                      ");
        strSQL.append("         c.branchcode,                                                      ");
        strSQL.append("         c.itemcode,                                                        ");
        strSQL.append("         c.itemkind,                                                        ");
        strSQL.append("         'BM'||com2.comcode As  articlecode,                                ");
        strSQL.append("         c.classcode,                                                       ");
        strSQL.append("         c.riskcode,                                                        ");
        strSQL.append("         c.carsort,                                                         ");
        strSQL.append("         c.balancedest1,                                                    ");
        strSQL.append("         c.balancedest2,                                                    ");
        strSQL.append("         c.balancedest3,                                                    ");
        strSQL.append("         c.balancedest4,                                                    ");
        strSQL.append("         c.balancedest5,                                                    ");
        strSQL.append("         c.balancedest6,                                                    ");
        strSQL.append("         c.Flag,                                                            ");
        strSQL.append("         c.datafrom,                                                        ");
        strSQL.append("         c.articlecode12,directionidx,c.fytype                              ");
        strSQL.append("   from   AccItemArticleBalance  c,                                         ");
        strSQL.append("   statnew_companylevel com1,                                               ");
        strSQL.append("   statnew_companylevel com2                                                ");
        strSQL.append("   Where c.centercode=com2.centercode                                       ");
        // The article code with its first two characters dropped is matched as a company code. For
        // example, BM12345678 gives 12345678. Rows whose company belongs to a different center are
        // moved to the BM code of that center's department whose name contains 综合部 or 综合管理部.
        strSQL.append("   And  substr(c.articlecode,3,length(c.articlecode)-2)=com1.comcode        ");
        strSQL.append("   And  c.centercode<>com1.centercode                                       ");
        strSQL.append("   And  c.datafrom = 'M'                                                    ");
        strSQL.append("   And  c.centercode Not Like '%9900'                                       ");
        // If a center has more than one such department, the same row is copied once per
        // department. If it has none, the row is deleted by the statement below without any copy
        // being saved.
        strSQL.append("   And  (com2.comname Like  '%综合部%' Or com2.comname Like '%综合管理部%')    ");
        strSQL.append("   and  c.centercode  <> '0000000000'                                       ");
        strSQL.append("   and  c.yearmonth = '"+toSqlLiteral(strYearMonth)+"'                                    ");

        strDSQL.append("   Delete    from   AccItemArticleBalance  c                            ");
        strDSQL.append("   Where  c.datafrom = 'M'                                              ");
        // This delete does not join com2 or filter by department name, so it can remove more rows
        // than the select above copied.
        strDSQL.append("   And   exists(                                                        ");
        strDSQL.append("         Select 1 From statnew_companylevel l                           ");
        strDSQL.append("         Where substr(c.articlecode,3,length(c.articlecode)-2)=l.comcode");
        strDSQL.append("         And c.centercode<>l.centercode                                 ");
        strDSQL.append("   )                                                                    ");
        strDSQL.append("   And   c.centercode Not Like '%9900'                                  ");
        strDSQL.append("   And   c.centercode  <> '0000000000'                                  ");
        strDSQL.append("   And   c.yearmonth='"+toSqlLiteral(strYearMonth)+"'                                 ");

        rs = dbpool.query(strSQL.toString());
        blAccItemArticleBalance = new BLAccItemArticleBalance();
        while(rs.next()) {
        	AccItemArticleBalanceSchema schemaTmp = new AccItemArticleBalanceSchema();
        	schemaTmp.setYearMonth(strYearMonth);
        	schemaTmp.setCenterCode(rs.getString("centercode"));
        	schemaTmp.setBranchCode(rs.getString("branchcode"));
        	schemaTmp.setItemCode(rs.getString("ItemCode"));
        	schemaTmp.setItemKind(rs.getString("ItemKind"));
        	schemaTmp.setArticleCode(rs.getString("articlecode"));
        	schemaTmp.setClassCode(rs.getString("ClassCode"));
        	schemaTmp.setRiskCode(rs.getString("RiskCode"));
        	schemaTmp.setCarSort(rs.getString("CarSort"));
        	schemaTmp.setBalanceDest1(""+rs.getString("BalanceDest1"));
        	schemaTmp.setBalanceDest2(""+rs.getDouble("BalanceDest2"));
        	schemaTmp.setBalanceDest3(""+rs.getDouble("BalanceDest3"));
        	schemaTmp.setBalanceDest4(""+rs.getDouble("BalanceDest4"));
        	schemaTmp.setBalanceDest5(""+rs.getDouble("BalanceDest5"));
        	schemaTmp.setBalanceDest6(""+rs.getDouble("BalanceDest6"));
        	schemaTmp.setFlag(""+rs.getString("Flag"));
        	schemaTmp.setDataFrom(rs.getString("Datafrom"));
        	schemaTmp.setArticleCode12(""+rs.getString("articlecode12"));
        	schemaTmp.setDirectionidx(rs.getString("directionidx"));
        	schemaTmp.setFyType(rs.getString("fytype"));
          blAccItemArticleBalance.setArr(schemaTmp);
        }
        rs.close();
        dbpool.delete(strDSQL.toString());
        blAccItemArticleBalance.saveAll(dbpool);

        //数据检测
        strSQL = new StringBuffer();
        strSQL.append(" Select Sum(a.balancedest) From (                          ");
        strSQL.append("        Select Sum(b.balancedest) As balancedest           ");
        strSQL.append("        From accarticlebalance b Where b.yearmonth='"+toSqlLiteral(strYearMonth)+"'");
        strSQL.append("        And b.itemcode='6601' and b.directionidx not Like '6601/53%' ");
        strSQL.append("        And (b.f05 Like '%00' or   b.f12  in ('ZC99'))               ");

        strSQL.append("   Union All                                               ");
        strSQL.append("       Select -1*Sum(ce.balancedest3) As balancedest       ");
        strSQL.append("       From accitemarticlebalance ce                       ");
        strSQL.append("       Where ce.datafrom='M'\t\t\t                      ");
        strSQL.append("             And ce.flag<>'81'\t\t\t                  ");
        strSQL.append("             And ce.yearmonth='"+toSqlLiteral(strYearMonth)+"'           ");
        strSQL.append(" ) a                                                       ");

        rs = dbpool.query(strSQL.toString());
        // The commit comes before the check reads its result, so a non-zero total throws only
        // after both rewrite passes are already committed; there is no rollback of them here.
        dbpool.commitTransaction();
        double count = 0;
        if(rs.next()) {
          count = rs.getDouble(1);
        }
        // The check sums the ledger total for item 6601 (excluding directions under 6601/53, and
        // only where f05 ends in 00 or f12 is ZC99) minus balancedest3 of all manual rows whose
        // flag is not 81. Any non-zero result, even a rounding difference such as 0.0000001,
        // fails, because the comparison is exact on a double.
        if(count != 0) {
          throw new Exception("对核算单位非对应的部门专项的处理没有处理完毕！");
        }

      } catch (SQLException ex) {
        ex.printStackTrace();
        throw ex;
      } catch (Exception ex) {
        ex.printStackTrace();
        throw ex;
      }

    }

  }
