package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.account.schema.AccTaxPayCodeDto;
import com.sylarix.account.schema.AccTaxPayCodeSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;

public class BLAccTaxVoucherCreate
{

    /**
     * Description: 汇总应收应付余额表ACCTAXARTICLEBALANCE中尚未生成凭证的税金数据，
     *              按中心代码分组返回
     */
    public Hashtable getCreateTaxPayVoucherList1(
            String iAccBookType,
            String iAccBookCode,
            String[] arrCenterCode,
            String[] arrBranchCode,
            String iYearMonth,   //计算凭证汇总的会计期间
            String iTaxYearMonth,  //计算凭证税金计提的期间
            String[] arrTaxKindCode,  //用于前台选择所创建的税种
            String OperatorCode,
            String OperatorBranch)throws Exception
    {
        //1.1 打开数据库连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";

        // 2. 定义变量
        Hashtable table = new Hashtable();
        Vector schemasTempBase = new Vector();

        try
        {
            // 开始事务
            dbpool.beginTransaction();
            //=====  3.0 根据所选择的相关的条件更新中心应收,应付和余额表中符合条件的数据
            prepareTaxbalance(dbpool,iTaxYearMonth,arrCenterCode,arrTaxKindCode,OperatorCode,OperatorBranch);
            // The period is escaped only after prepareTaxbalance has received the raw value,
            // because it is concatenated into the SQL below.
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            // 3.1首先拼出Sql情况
            String strWhereCom = "(";
            // Builds the quoted IN list, e.g. {"A","B"} gives ('A' , 'B'). At least one center
            // code is required, because an empty array leaves "()" and the database rejects the
            // query.
            for (int i = 0; i < arrCenterCode.length; i++)
            {
                if (i == arrCenterCode.length - 1)
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
                }
                else
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom += ")";

            String strWhereTaxkindcode = "(";
            String strWhereTaxKind = " AND (";
            String strTaxDebitItem = "";
            String itemcode = "";
            String directionidx = "";
            String taxkindcode="";
            //税金计提凭证的项目
            for(int i=0;i<arrTaxKindCode.length;i++)
            {
                // Each tax-kind entry is read as "<taxkind>-<rest>". For "T1-2241.01" the rest is
                // "2241.01", the item code is "2241" and the index-5 suffix is "01". An entry
                // without "-" or with fewer than five characters after it throws
                // StringIndexOutOfBoundsException here or below.
                strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-")+1,arrTaxKindCode[i].length());
                itemcode = strTaxDebitItem.substring(0,4);
                directionidx = strTaxDebitItem.substring(5);
                if("".equals(directionidx))  //如果为空则附加为"00"
                {
                    directionidx = "00";
                }
                String straxKindCode = arrTaxKindCode[i];

                // This takes the text before the first "-". When there is no "-", substring(0, -1)
                // throws.
                taxkindcode = straxKindCode.substring(0, straxKindCode.indexOf("-"));

                // The first entry opens both lists and later entries are joined with "or" and ",".
                // The surrounding " AND (" and "(" are closed after the loop.
                if (i == 0)
                {
                    strWhereTaxKind += " ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+="'"+escapeSqlLiteral(taxkindcode)+"'";
                }
                else
                {
                    strWhereTaxKind += " or ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+=" ,'"+escapeSqlLiteral(taxkindcode)+"'  ";
                }
            }
            strWhereTaxKind += ")";
            // The query that follows rolls each balance row up to a reporting center. A center of
            // level 1 or 2 keeps its own code. Any other center is replaced by its level-3
            // ancestor, found by walking uppercomcode upward through valid companies. The outer
            // query then sums creditdest again under that code. Only rows with no voucher number,
            // the given period, the selected centers and the selected tax kinds are taken, and
            // groups whose sum is zero are dropped.
            strWhereTaxkindcode+=")";

            //合并支公司到分公司
            strSQL =
                    //外部SQL的group by分公司，科目，方向，税种
                    "select res.centercode, " +                                                                   
                    "       (select dc.comcname from prpdcompany dc where dc.comcode = res.centercode ) as comcname , " +                               
                    "       res.yearmonth, " +  
                    "       res.itemcode,res.directionidx,res.taxkindcode,res.taxkindname, " +                                       
                    "       sum(res.creditdest) as creditdest " +                                          
                    "  from (select decode(res.comlevel,1, res.centercode,2, res.centercode,res.comcode) as centercode, " +                                              
                    "               res.yearmonth, " +                                  
                    "                  res.itemcode, " +                                   
                    "                  res.directionidx, " +                               
                    "               res.taxkindcode, " +                                
                    "               res.taxkindname, " +                                
                    "               res.creditdest as creditdest " +                               
                    "          from (select acc.centercode, " +                                                 
                    "                         (select comlevel " +                                               
                    "                           from prpdcompany dc " +                                            
                    "                          where dc.comcode = acc.centercode) as comlevel, " +                               
                    "               (select comcode " +                                                
                    "                  from prpdcompany " +                               
                    "                 where comlevel =  '3' "  +                                       
                    "              start with comcode = acc.centercode " +                          
                    "              connect by prior uppercomcode = comcode " +                              
                    "                  and prior comcode != comcode " +                                
                    "                    and validstatus = '1') as comcode,      " +                                          
                    "                 acc.yearmonth, " +                                  
                    "                  acc.itemcode, " +                                   
                    "                  acc.directionidx, " +                               
                    " acc.taxkindcode || '-' || acc.directionidx as taxkindcode, " +              
                    "                  acc.taxkindname, " +                                 
                    "                  sum(acc.creditdest) as creditdest " +                         
                    "             from acctaxarticlebalance acc "  +                              
                    "        where acc.accbooktype = '02'  " +                                      
                    "                and acc.accbookcode = '11' " +                                      
                    "                and acc.voucherno is null  " +                                      
                    "	        and acc.yearmonth = '"+iTaxYearMonth+"' " + 
                    "	        and acc.centercode in "+strWhereCom+" " +                
                    "	        and acc.taxkindcode in "+strWhereTaxkindcode+" "+
                    strWhereTaxKind + " " +
                    "         group by acc.centercode,acc.yearmonth, " +
                    " 			 acc.itemcode,acc.taxkindcode," +
                    "			 acc.taxkindname, acc.directionidx  " + 
                    "        having sum(acc.creditdest) <> 0  ) res) res  " +                                 
                    "group by res.centercode, res.yearmonth," +
                    "        res.itemcode, res.directionidx, " +
                    "        res.taxkindcode, res.taxkindname    ";
            //------------------------合并支公司到分公司结束------------------------------------

            ResultSet resultSet = dbpool.query(strSQL);
            AccTaxPayCodeDto schema = null;
            while(resultSet.next())
            {
                schema = new AccTaxPayCodeDto();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setComCName(resultSet.getString("comcname"));
                schema.setYearMonth(resultSet.getString("yearmonth"));
                // String concatenation turns a NULL item code into the text "null" rather than
                // null.
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDebititem(resultSet.getString("directionidx"));
                schema.setTaxKindCode(resultSet.getString("taxkindcode"));
                schema.setTaxKindName(resultSet.getString("taxkindname"));
                // getDouble returns 0 for a NULL sum.
                schema.setCreditDest(resultSet.getDouble("creditdest"));
                schemasTempBase.add(schema);
            }

            // 将数据转换成Hashtable
            String iCenterCode = "";
            AccTaxPayCodeDto tempSchema = null;
            // Every requested center gets an entry, even when nothing matched, so callers can look
            // up any selected code. Rows whose rolled-up code is not in arrCenterCode are not
            // placed in the table. A duplicate center code overwrites its entry with the same
            // rows.
            for(int i=0;i<arrCenterCode.length;i++)
            {
                iCenterCode = arrCenterCode[i];
                Vector schemasTempBase1 = new Vector();
                for(int j=0;j<schemasTempBase.size();j++)
                {
                    tempSchema = new AccTaxPayCodeDto();
                    tempSchema = (AccTaxPayCodeDto)schemasTempBase.get(j);
                    // Matching is on the rolled-up center code returned by the query, not on the
                    // original balance row's code.
                    if(iCenterCode.equals(tempSchema.getCenterCode()))
                    {
                        schemasTempBase1.add(tempSchema);
                    }
                }
                table.put(iCenterCode,schemasTempBase1);
            }

            resultSet.close();
            // The commit makes the changes from prepareTaxbalance permanent, since the query
            // itself only reads.
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // 5.2 打印异常信息
            e.printStackTrace();
            // 5.2 事务回滚
            dbpool.rollbackTransaction();
            // The exception is rethrown after rollback. The finally block always closes the pool,
            // on success or failure.
            throw e;
        } finally
        {
            dbpool.close();
        }
        return table;
    }

    /**
     * Description: 实现根据某一个计提代码提取发生额进行计提
     */
    public Vector getCreateTaxPayRiskVoucherList(
            String accBookType,
            String accBookCode,
            String[] arrCenterCode,
            String[] arrBranchCode,
            String yearMonth,   //计算凭证汇总的会计期间
            String iTaxYearMonth,  //计算凭证税金计提的期间
            String strTaxKindCode,  //用于前台选择所创建的税种
            String operatorCode,
            String operatorBranch)throws Exception
    {
        // 1. 定义变量
        Vector vector = new Vector();

        try
        {
            // 2. 更新税金核心应收应付和应收应付余额表数据
            String[] arrTaxKindCode = new String[1];
            // The single tax kind is wrapped in an array so the shared multi-kind preparation and
            // query code can be reused.
            arrTaxKindCode[0] = strTaxKindCode;
            // 2.1 更新风险基金的核心数据
            prepareTaxbalance(iTaxYearMonth,arrCenterCode,arrTaxKindCode,operatorCode,operatorBranch);

            // 3. 提取风险基金数据进行计算
            vector = getTaxPayArticleBalanceInfo(arrCenterCode,iTaxYearMonth,arrTaxKindCode);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw e;
        }
        return vector;
    }

    /**
     * Description: 获取当前记提的应收应付余额表数据
     */
    public Vector getTaxPayArticleBalanceInfo(String[] arrCenterCode,
                                              String iTaxYearMonth,
                                              String[] arrTaxKindCode) throws SQLException, Exception
    {
        // 1.1 打开数据库连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        String strSQL = "";

        // 2. 定义变量
        Vector schemasTempBase = new Vector();

        try
        {
            // 开始事务
            dbpool.beginTransaction();
            // Escaping happens before any concatenation. A null value passes through and is
            // concatenated as the text null.
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            // 3.1首先拼出Sql情况
            String strWhereCom = "(";
            // Same IN-list construction as in getCreateTaxPayVoucherList1, with the same
            // requirement for at least one center code.
            for (int i = 0; i < arrCenterCode.length; i++)
            {
                if (i == arrCenterCode.length - 1)
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "'";
                }
                else
                {
                    strWhereCom += "'" + escapeSqlLiteral(arrCenterCode[i]) + "' , ";
                }
            }
            strWhereCom += ")";

            String strWhereTaxkindcode = "(";
            String strWhereTaxKind = " AND (";
            String strTaxDebitItem = "";
            String itemcode = "";
            String directionidx = "";
            String taxkindcode="";
            //税金计提凭证的项目
            for(int i=0;i<arrTaxKindCode.length;i++)
            {
                //将科目和方向从税种中提取出来
                strTaxDebitItem = arrTaxKindCode[i].substring(arrTaxKindCode[i].indexOf("-")+1,arrTaxKindCode[i].length());
                itemcode = strTaxDebitItem.substring(0,4);
                directionidx = strTaxDebitItem.substring(5);
                if("".equals(directionidx))  //如果为空则附加为"00"
                {
                    directionidx = "00";
                }
                String straxKindCode = arrTaxKindCode[i];

                taxkindcode = straxKindCode.substring(0, straxKindCode.indexOf("-"));

                if (i == 0)
                {
                    strWhereTaxKind += " ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+="'"+escapeSqlLiteral(taxkindcode)+"'";
                }
                else
                {
                    strWhereTaxKind += " or ( acc.itemcode =  '" + escapeSqlLiteral(itemcode) + "' and acc.directionidx = '" + escapeSqlLiteral(strTaxDebitItem) + "' ) ";
                    strWhereTaxkindcode+=" ,'"+escapeSqlLiteral(taxkindcode)+"'  ";
                }
            }
            strWhereTaxKind += ")";
            strWhereTaxkindcode+=")";

            // Unlike the summary query, this groups by serialno as well, so each serial number
            // stays a separate row, and rows are ordered by center, period, item and direction.
            // Centers are not rolled up to a parent here.
            strSQL =            
                    " select acc.centercode, " +                                   
                    "                acc.serialno,   " +                                
                    "                (select dc.comcname from prpdcompany dc where dc.comcode = acc.centercode ) as comcname ,    " +        
                    "                acc.yearmonth,   " +                              
                    "                acc.itemcode,     " +                                 
                    "                acc.directionidx,  " +                          
                    "                acc.taxkindcode||'-'||acc.directionidx as taxkindcode, " +                       
                    "                acc.taxkindname ,  " +                             
                    "                sum(acc.balance) as balance ,  " +            
                    "                sum(acc.creditdest) as creditdest  " +            
                    "          from acctaxarticlebalance acc   " +                     
                    "        where acc.accbooktype = '02'    " +                        
                    "           and acc.accbookcode = '11'    " +                       
                    "           and acc.voucherno is null    " +                       
                    "	   and acc.yearmonth = '"+iTaxYearMonth+"' " +                                  
                    "	   and acc.centercode in "+strWhereCom+" " +                             
                    "	   and acc.taxkindcode in "+strWhereTaxkindcode+" "+
                    strWhereTaxKind + " " +
                    " group by  acc.centercode,           " +                                 
                    "           acc.serialno,             " +
                    "           acc.yearmonth,            " +
                    "           acc.itemcode,             " +
                    "           acc.taxkindcode,          " +
                    "           acc.taxkindname ,         " +
                    "           acc.directionidx          " +
                    " having sum(acc.creditdest) <> 0    " + 
                    " order by  acc.centercode,           " +                            
                    "           acc.yearmonth,            " +                           
                    "           acc.itemcode,             " +                           
                    "           acc.directionidx          ";                              

            ResultSet resultSet = dbpool.query(strSQL);
            AccTaxPayCodeDto schema = null;
            while(resultSet.next())
            {
                schema = new AccTaxPayCodeDto();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setSerialNo(resultSet.getString("SerialNo"));
                schema.setComCName(resultSet.getString("comcname"));
                schema.setYearMonth(resultSet.getString("yearmonth"));
                schema.setItemCode(""+resultSet.getString("ItemCode"));
                schema.setDebititem(resultSet.getString("directionidx"));
                schema.setTaxKindCode(resultSet.getString("taxkindcode"));
                schema.setTaxKindName(resultSet.getString("taxkindname"));
                schema.setBalance(resultSet.getDouble("balance"));
                schema.setCreditDest(resultSet.getDouble("creditdest"));
                schemasTempBase.add(schema);
            }
            resultSet.close();
            // The transaction only wraps a read. The commit and the rollback in the catch block
            // just end it.
            dbpool.commitTransaction();
        } catch (Exception e)
        {
            // 5.2 打印异常信息
            e.printStackTrace();
            // 5.2 事务回滚
            dbpool.rollbackTransaction();
            throw e;
        } finally
        {
            dbpool.close();
        }
        return schemasTempBase;
    }


    /**
     * 从应收应付余额表中汇总风险基金科目当期的发生额，
     * 写入税金应收应付余额表
     */
    public void prepareTaxRiskBalance(
            String iTaxYearMonth,
            String strTaxKindCode,
            String OperatorCode, String OperatorBranch) throws SQLException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try
        {
            // 开始事务
            dbpool.beginTransaction();

            // 1.1 定义变量
            String strSQL = "";
            ResultSet resultSet = null;
            //define the temp
            Vector vector = new Vector();

            //截取出风险基金科目代码，方便在accarticlebalance里进行查询
            String taxKindCode = escapeSqlLiteral(strTaxKindCode.substring(0,strTaxKindCode.indexOf("-")));
            String strTaxDebitItem = escapeSqlLiteral(strTaxKindCode.substring(strTaxKindCode.indexOf("-")+1,strTaxKindCode.length()));
            iTaxYearMonth = escapeSqlLiteral(iTaxYearMonth);

            //1.2 获取计提凭证的所有数据
            strSQL =
                    "  select acc.centercode, " +           
                    "                acc.accbooktype,  " +        
                    "                acc.accbookcode,  " +          
                    "                acc.yearmonth,   " +          
                    "                acc.itemcode,     " +           
                    "                acc.directionidx, " +          
                    "                acc.f05,         " +           
                    "                acc.f12,       " +           
                    "                acc.f26,         " +           
                    "                acc.f28,         " +           
                    "                sum(-acc.balancedest) as balance,  " +        
                    "                sum(-acc.balancedest) as creditdest  " +       
                    "         from accarticlebalance acc   " +           
                    "       where acc.accbooktype = '02'     " +            
                    "          and acc.accbookcode = '11'     " +            
                    "          and acc.directionidx ='"+strTaxDebitItem+"'   " + 
                    "	   and acc.yearmonth = '"+iTaxYearMonth+"' " + 
                    "  group by acc.centercode, " +          
                    "           acc.accbooktype, " +         
                    "           acc.accbookcode, " +         
                    "           acc.yearmonth, " +           
                    "           acc.itemcode, " +            
                    "           acc.directionidx, " +        
                    "           acc.f05, " +                 
                    "           acc.f12, " +               
                    "           acc.f26, " +                 
                    "           acc.f28 " +                 
                    " having sum(-acc.balancedest) <> 0  " ;            

            // All rows are read into the vector before the result set is closed and any writes
            // start on the same connection.
            resultSet = dbpool.query(strSQL.toString());
            //initial the accarticlebalance
            BLAccTaxArticleBalance blAccTaxArticleBalance = new BLAccTaxArticleBalance();
            AccTaxArticleBalanceSchema accTaxArticleBalanceSchema = null;
            while(resultSet.next())
            {
                accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                accTaxArticleBalanceSchema.setCenterCode(resultSet.getString("CenterCode"));
                accTaxArticleBalanceSchema.setAccbookType(resultSet.getString("AccbookType"));
                accTaxArticleBalanceSchema.setAccbookCode(resultSet.getString("AccbookCode"));
                accTaxArticleBalanceSchema.setYearmonth(resultSet.getString("Yearmonth"));
                accTaxArticleBalanceSchema.setItemCode(resultSet.getString("ItemCode"));
                accTaxArticleBalanceSchema.setDirectionidx(resultSet.getString("Directionidx"));
                accTaxArticleBalanceSchema.setF05(resultSet.getString("F05"));
                accTaxArticleBalanceSchema.setF12(resultSet.getString("F12"));
                accTaxArticleBalanceSchema.setF26(resultSet.getString("F26"));
                accTaxArticleBalanceSchema.setF28(resultSet.getString("F28"));
                accTaxArticleBalanceSchema.setBalance(resultSet.getDouble("Balance"));
                accTaxArticleBalanceSchema.setCreditdest(resultSet.getDouble("Creditdest"));

                vector.add(accTaxArticleBalanceSchema);
            }

            resultSet.close();
            // Pattern "0.00" is used to round each amount to two decimals before it is stored,
            // e.g. 10.126 becomes 10.13.
            DecimalFormat df = new DecimalFormat("0.00"); //保留两位小数

            //2：通过税种代码获取税金代码信息
            BLAccTaxPayCode blAccTaxPayCode = new BLAccTaxPayCode();
            // Only the first valid tax pay code under center code '99999999' for this tax kind is
            // used. Its code, name and key are copied onto every generated row.
            String strWhere =
                    " taxkindcode = '"+taxKindCode+"'"+
                    " and centercode='99999999' AND ValidStatus='1'   ";
            blAccTaxPayCode.query(strWhere,0);
            AccTaxPayCodeSchema accTaxPayCodeSchema = null;
            if(blAccTaxPayCode.getSize() > 0)
            {
                accTaxPayCodeSchema = blAccTaxPayCode.getArr(0);
            }
            // One timestamp is taken for the whole batch, so all rows written in this call share
            // the same create date.
            DateTime dateTime = new DateTime(DateTime.current(), 16);
            double dbBalance = 0;
            //为每条汇总数据生成一条税金余额记录
            for(int j=0; j < vector.size() ; j++)
            {
                accTaxArticleBalanceSchema = new AccTaxArticleBalanceSchema();
                accTaxArticleBalanceSchema = (AccTaxArticleBalanceSchema) vector.get(j);

                double creditdest = 0.d;
                // Formatting and then parsing back gives a double holding the two-decimal value.
                // The rounded amount is written to both creditdest and balance.
                creditdest = Double.parseDouble(df.format(accTaxArticleBalanceSchema.getCreditdest()));
                dbBalance = dbBalance +creditdest;
                accTaxArticleBalanceSchema.setCreditdest(creditdest);
                accTaxArticleBalanceSchema.setBalance(creditdest);
                accTaxArticleBalanceSchema.setTaxKindCode(accTaxPayCodeSchema.getTaxKindCode());
                accTaxArticleBalanceSchema.setTaxKindName(accTaxPayCodeSchema.getTaxKindName());
                accTaxArticleBalanceSchema.setTaxKey(accTaxPayCodeSchema.getTaxKey());
                accTaxArticleBalanceSchema.setOperatorBranch(OperatorBranch);
                accTaxArticleBalanceSchema.setOperatorCode(OperatorCode);
                accTaxArticleBalanceSchema.setCreateDate(dateTime);
                // Every generated row gets serial number 1 and the same flag string.
                accTaxArticleBalanceSchema.setSerialNo(1);
                accTaxArticleBalanceSchema.setFlag("0000000000");
                blAccTaxArticleBalance.setArr(accTaxArticleBalanceSchema);
            }

            // All rows are saved in one call inside the transaction, so a failure in any row rolls
            // back the whole batch.
            blAccTaxArticleBalance.saveAll(dbpool);

            dbpool.commitTransaction();
        } catch (Exception e)
        {
            //事务回滚
            dbpool.rollbackTransaction();
            // 打印异常信息
            e.printStackTrace();
            throw e;
        } finally
        {
            dbpool.close();
        }
    }

    /**
     * 将值转换为SQL字符串常量中可用的形式（单引号加倍）
     */
    private static String escapeSqlLiteral(String value)
    {
        // Doubling single quotes keeps the value inside its quoted SQL literal, e.g. O'K becomes
        // O''K. The regex "'" has no special characters, so replaceAll matches it literally. Null
        // is returned unchanged.
        return value == null ? null : value.replaceAll("'", "''");
    }


}
