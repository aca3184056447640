package com.sylarix.account.blsvr;
import com.sylarix.account.schema.AccArticleBalanceAllSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds tax accrual and IBNR reserve voucher lines for one book, center and month, and passes
 * each line to setArr and setItemArticle.
 */
public class BLAccSubVoucher
{
    private static final Log logger = LogFactory.getLog(BLAccSubVoucher.class);

    /**
     * 转义SQL字符串常量中的单引号
     */
    private static String escapeLiteral(String value)
    {
        // Doubling each single quote keeps a value inside its SQL string literal, e.g. O'Neil
        // becomes O''Neil. A null value stays null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * 按税种计提税金：按险种计算各项目税额，生成借方明细记录和一条贷方合计记录。
     *
     * @param iAccBookType a <code>String</code> value
     * @param iAccBookCode a <code>String</code> value
     * @param iCenterCode a <code>String</code> value
     * @param iBranchCode a <code>String</code> value
     * @param iYearMonth a <code>String</code> value
     * @param strTaxRate a <code>String</code> value
     * @exception UserException if an error occurs
     * @exception Exception if an error occurs
     */
    public void autoCreateTaxManange(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth, String strTaxRate)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        String[] arrItemArticle = null;

        try
        {
            String strWherePart = "";

            // 将金额为null的记录全部置0.
            strSQL1 = "UPDATE AccSubVoucher SET DebitDest=0,DebitSource=0 WHERE DebitDest IS NULL "
                      +" AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND YearMonth='"+escapeLiteral(iYearMonth)+"'"
                      +" AND AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"'";
            strSQL2 = "UPDATE AccSubVoucher SET CreditDest=0,CreditSource=0 WHERE CreditDest IS NULL "
                      +" AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND YearMonth='"+escapeLiteral(iYearMonth)+"'"
                      +" AND AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"' ";
            // Null amounts are set to zero first so that SUM(CreditDest-DebitDest) in the query
            // below counts every row. A null in either column would make that row's difference
            // null.
            updateBySQL(strSQL1);
            updateBySQL(strSQL2);

            // 获取税率，和对应的科目代码
            String strTaxKind = strTaxRate.substring(0, strTaxRate.indexOf("-"));
            Hashtable hashtable = new Hashtable();
            hashtable = taxRateCollection(dbpool,iCenterCode,strTaxKind);
            String strDebititem  = "";   // 借方科目代码
            String strCredititem = "";  // 贷方科目代码
            String strFreeRisk   = "";  // 免税险种集合
            String strTaxName    = "";     // 税种名
            String strYearMonth  = "";
            strDebititem = (String)hashtable.get("strDebititem");
            strCredititem= (String)hashtable.get("strCredititem");
            strFreeRisk  = (String)hashtable.get("strFreeRisk") ;
            strTaxName   = (String)hashtable.get("strTaxName") ;
            strYearMonth = (String)hashtable.get("strYearMonth");
            // From here on, hashtable holds only the nested rate table. The subject codes,
            // free-risk list and tax name were read out of the outer table above.
            hashtable    = (Hashtable)hashtable.get("keyToRateTable");

            // Schema实例集合
            strSQL = " SELECT AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode," +
                     " DirectionOther,F05,F28,SUM(CreditDest-DebitDest) AS CreditDest "+
                     " FROM AccSubVoucher "+
                     " WHERE AccBookType='"+escapeLiteral(iAccBookType)+"' AND AccBookCode='"+escapeLiteral(iAccBookCode)+"'"+
                     " AND CenterCode='"+escapeLiteral(iCenterCode)+"' AND F26 LIKE '"+escapeLiteral(iBranchCode)+"%' AND YearMonth='"+escapeLiteral(iYearMonth)+"' AND ItemCode='6031' "+
                     " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"+
                     "DirectionOther,F05,F28 "+
                     " ORDER BY ItemCode,DirectionOther ";     //取出所有险种利润值
            ResultSet resultSet = dbpool.query(strSQL);

            AccSubVoucherSchema schema = null;
            Vector schemasTemp = new Vector();  // 缓存将查询出的记录放在Vector对象中方便利用
            while(resultSet.next())
            {
                schema = new AccSubVoucherSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                // An empty branch code is replaced by the first row's center code. That value then
                // stays fixed for every later row.
                if(iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                schema.setF28(resultSet.getString("F28"));
                // 这些税种使用杂项险种代码FY00
                if("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) ||
                   "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {
                    schema.setF18("FY00");
                }
                schema.setItemCode(resultSet.getString("ItemCode") + "");
                schema.setCreditDest(resultSet.getDouble("CreditDest") + "");
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                // 从税率缓存表中取该险种的税率
                String centercode = resultSet.getString("CenterCode");
                // F05 must be non-null and at least 4 characters long, otherwise substring throws.
                // The class code comes from its first 4 characters and the risk code from
                // character 2 onward.
                String f05 = resultSet.getString("F05").substring(0,4);
                String classCode = strModify(f05);
                String riskCode = resultSet.getString("F05").substring(2);
                schema.setF24(keyToTaxRate(centercode,classCode,riskCode,hashtable));
                schemasTemp.add(schema);
            }
            resultSet.close();

            // 累加借方金额
            double dblRate = 0; // 税率
            String checkFlag = "0";
            // The returned flag is written to F24 of every generated line, both debit and credit.
            checkFlag = checkSoleVoucher(dbpool,iCenterCode,iYearMonth,strDebititem,strCredititem,checkFlag);
            // 按机构标志确定机构代码
            String flag = "";
            String strSqlFlag = "select flag  from prpdcompany " + 
                    "where prpdcompany.comcode = '" + escapeLiteral(iCenterCode) + "' ";
            resultSet = dbpool.query(strSqlFlag) ;
            // flag stays empty when the company row is missing or its flag is neither "1" nor "2".
            // It is then passed on empty to getExcludeMoney and the item article.
            if (resultSet.next())
            {
                if ("1".equals(resultSet.getString("flag")))
                {
                    flag = "ZC00";
                }
                else if ("2".equals(resultSet.getString("flag")))
                {
                    flag = "ZC01";
                }
            }
            resultSet.close() ;

            boolean bFreeFlag = false; // 是否是免税险种
            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema tempSchema = null;
            double dblFee06           = 0;  // 借方金额合计

            for(int j=0; j<schemasTemp.size() && schemasTemp.size()!=0; j++)
            {
                tempSchema = new AccSubVoucherSchema();
                tempSchema = (AccSubVoucherSchema)schemasTemp.get(j);

                if(Double.parseDouble(tempSchema.getCreditDest())==0)
                {
                    continue;  // 金额为零略过此项
                }
                // 免税险种集合包含此险种
                if(strFreeRisk!=null && (strFreeRisk.indexOf(strModify(tempSchema.getF05()))!=-1) )
                {
                    bFreeFlag = true;
                }
                // The flag is cleared before skipping so the next row starts as taxable.
                if(bFreeFlag)
                {
                    bFreeFlag = false;
                    continue;
                }

                // 如果不是免税险种,则计提费用。获取对应的税率
                dblRate = Double.parseDouble(tempSchema.getF24());
                // A zero rate means this risk produces no line and adds nothing to the credit
                // total.
                if(dblRate==0)
                {
                    continue;
                }

                // 借方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setF24         (checkFlag);
                // The debit subject is split at a fixed position: characters 0-3 are the item code
                // and everything from index 5 on is the direction index. For example, "6403/01"
                // gives "6403" and "01".
                accSubVoucherSchema.setItemCode    (strDebititem.substring(0,4));
                accSubVoucherSchema.setDirectionIdx(strDebititem.substring(5));
                accSubVoucherSchema.setDirectionOther    (tempSchema.getDirectionOther());
                accSubVoucherSchema.setF05         (tempSchema.getF05());
                accSubVoucherSchema.setF28         (tempSchema.getF28());
                accSubVoucherSchema.setRemark      ("计提" + iYearMonth + strTaxName);
                accSubVoucherSchema.setCurrency    ("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setCreditSource("0.0");
                double excludeMoney = 0; // 扣减金额

                // Only these tax kinds subtract an excluded amount from the base before the rate
                // is applied. For the others, excludeMoney stays 0.
                if ("sale".equals(strTaxKind) || "education".equals(strTaxKind) || "placeeducation".equals(strTaxKind)
                || "construct".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {

                    excludeMoney = getExcludeMoney(iCenterCode, iYearMonth,
                            accSubVoucherSchema.getF05(),
                            accSubVoucherSchema.getF28(), flag, strTaxKind);
                }
                System.out.println("----------excludeMoney---------------" + excludeMoney);
                // 四舍五入取值
                accSubVoucherSchema.setDebitSource(Str.round(( Str.round(dblRate * (Double.parseDouble(tempSchema.getCreditDest()) - excludeMoney),4)),2)+"");
                accSubVoucherSchema.setCreditDest("0.0");
                accSubVoucherSchema.setDebitDest("" + accSubVoucherSchema.getDebitSource());
                // The credit total adds up the rounded debit amounts, so the single credit line
                // below equals the sum of the debit lines.
                dblFee06             +=Double.parseDouble(Str.chgStrZero(accSubVoucherSchema.getDebitDest()));
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5] ;
                arrItemArticle[0] = strDebititem;
                // DirectionOther must have at least 19 characters. Characters 0-11 and 13-18 are
                // used, and index 12 is skipped.
                arrItemArticle[1] = tempSchema.getDirectionOther().substring(0, 12);
                arrItemArticle[2] = tempSchema.getDirectionOther().substring(13, 19);
                arrItemArticle[3] = flag;//机构代码
                if("salvation".equals(strTaxKind) || "manager".equals(strTaxKind) ||
                   "risk".equals(strTaxKind) || "water".equals(strTaxKind) || "stamp".equals(strTaxKind) )
                {
                    arrItemArticle[4] = tempSchema.getF18();
                }
                setItemArticle(arrItemArticle);
            }

            // A credit line is written only when at least one debit line was produced with a
            // nonzero total.
            if(dblFee06!=0)
            {
                // 贷方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setF24          (checkFlag);
                // Same fixed split as the debit subject: 4 characters of item code, then the rest
                // from index 5.
                accSubVoucherSchema.setItemCode     (strCredititem.substring(0,4));
                accSubVoucherSchema.setDirectionIdx (strCredititem.substring(5));
                accSubVoucherSchema.setRemark       ("计提" + iYearMonth + strTaxName);
                accSubVoucherSchema.setCurrency     ("CNY");
                accSubVoucherSchema.setExchangeRate ("1.0");
                accSubVoucherSchema.setDebitSource  ("0.0");
                accSubVoucherSchema.setCreditSource ( dblFee06 + "");
                accSubVoucherSchema.setDebitDest    ("0.0");
                accSubVoucherSchema.setCreditDest   (dblFee06 + "");
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5] ;
                arrItemArticle[0] = strCredititem;
                arrItemArticle[1] = getReFirstComcode(dbpool,iCenterCode);//机构代码
                setItemArticle(arrItemArticle);
            }
        }
        catch(UserException ue)
        {
        	ue.printStackTrace();
            // The transaction is rolled back before the exception is rethrown, and the pool is
            // closed in finally on every path.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch(Exception e)
        {
        	e.printStackTrace();
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * Accrues the IBNR reserve as 4% of each 6511/01 balance. Each group gets one debit line on
     * 6502 and one credit line on 2603 of equal amount.
     */
    public void autoCreateIBNR(String iAccBookType, String iAccBookCode, String iCenterCode, String iBranchCode, String iYearMonth)
        throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        String strSQL1 = "", strSQL2 = "", strSQL = "";
        String[] arrItemArticle = null;
        String[] arrItemArticle1 = null;

        try
        {
            String strWherePart = "";

            // Schema实例集合
            strSQL = " SELECT  AccBookType,AccBookCode,CenterCode,YearMonth,DirectionOther,F05,F28,"
                     + "SUM(DebitDest-CreditDest) AS BalanceDest "
                     + "FROM AccArticleBalanceAll "
                     + " WHERE AccBookType='" + escapeLiteral(iAccBookType) + "' AND AccBookCode='" + escapeLiteral(iAccBookCode) + "'"
                     + " AND CenterCode='" + escapeLiteral(iCenterCode) + "' AND YearMonth='" + escapeLiteral(iYearMonth) + "' AND DirectionIdx='6511/01'"
                     + " GROUP BY AccBookType,AccBookCode,CenterCode,YearMonth,F26,ItemCode,"
                     + "DirectionOther,F05,F28 "
                     + " ORDER BY ItemCode , DirectionOther ";
            if (logger.isDebugEnabled())
            {
                logger.debug("autoCreateIBNR(String, String, String, String, String) - " + strSQL);
            }

            ResultSet resultSet = dbpool.query(strSQL);

            AccArticleBalanceAllSchema schema = null;
            Vector schemasTemp = new Vector();  // 缓存将查询出的记录放在Vector对象中方便利用
            while (resultSet.next())
            {
                schema = new AccArticleBalanceAllSchema();
                schema.setCenterCode(resultSet.getString("CenterCode"));
                schema.setYearMonth(resultSet.getString("YearMonth"));
                schema.setAccBookType(resultSet.getString("AccBookType"));
                schema.setAccBookCode(resultSet.getString("AccBookCode"));
                if (iBranchCode.equals(""))
                {
                    iBranchCode = schema.getCenterCode();
                }
                schema.setF26(iBranchCode);
                schema.setF05(resultSet.getString("F05"));
                // The debit-minus-credit balance is stored in the CreditDest field and read back
                // below as the base amount.
                schema.setCreditDest(resultSet.getDouble("BalanceDest") + "");
                schema.setDirectionOther(resultSet.getString("DirectionOther"));

                schemasTemp.add(schema);
            }
            resultSet.close();

            // 累加借方金额
            double dblSalesRate = 0.04; // 提取比例
            AccSubVoucherSchema accSubVoucherSchema = null;
            AccSubVoucherSchema accSubVoucherSchema1 = null;
            AccArticleBalanceAllSchema tempSchema = null;
            double dblFee06 = 0;

            for (int j = 0; j < schemasTemp.size() && schemasTemp.size() != 0; j++)
            {
                tempSchema = new AccArticleBalanceAllSchema();
                tempSchema = (AccArticleBalanceAllSchema) schemasTemp.get(j);

                // Zero balances produce no lines. A negative balance still produces lines with
                // negative amounts.
                if (Double.parseDouble(tempSchema.getCreditDest()) == 0)
                {
                    continue;  // 金额为零略过此项
                }

                // 借方一条
                accSubVoucherSchema = new AccSubVoucherSchema();
                accSubVoucherSchema.setItemCode("" + "6502");
                accSubVoucherSchema.setDirectionIdx("" + "01/01/");
                accSubVoucherSchema.setDirectionOther(tempSchema.getDirectionOther());
                accSubVoucherSchema.setF05(tempSchema.getF05());
                accSubVoucherSchema.setF28(tempSchema.getF28());
                accSubVoucherSchema.setRemark("计提" + iYearMonth + "已发生未报告提存未决赔款准备金");
                accSubVoucherSchema.setCurrency("CNY");
                accSubVoucherSchema.setExchangeRate("1.0");
                accSubVoucherSchema.setCreditSource("0.0");
                // Source and destination amounts use the same expression, so both hold the same
                // 2-decimal value.
                accSubVoucherSchema.setDebitSource("" + Str.round(dblSalesRate * (Double.parseDouble(tempSchema.getCreditDest())), 2));
                accSubVoucherSchema.setCreditDest("0.0");
                accSubVoucherSchema.setDebitDest("" + Str.round(dblSalesRate * (Double.parseDouble(tempSchema.getCreditDest())), 2));
                dblFee06 += Double.parseDouble(accSubVoucherSchema.getDebitDest());
                this.setArr(accSubVoucherSchema);
                arrItemArticle = new String[5];
                arrItemArticle[0] = "6502/01/01/";
                // DirectionOther must have at least 19 characters, and only characters 13-18 are
                // used here.
                arrItemArticle[1] = tempSchema.getDirectionOther().substring(13, 19);
                setItemArticle(arrItemArticle);

                // 贷方一条，借贷金额互换
                accSubVoucherSchema1 = new AccSubVoucherSchema();
                accSubVoucherSchema1.setItemCode("" + "2603");
                accSubVoucherSchema1.setDirectionIdx("" + "01/01/");
                accSubVoucherSchema1.setDirectionOther(tempSchema.getDirectionOther());
                accSubVoucherSchema1.setF05(tempSchema.getF05());
                accSubVoucherSchema1.setF28(tempSchema.getF28());
                accSubVoucherSchema1.setRemark("计提" + iYearMonth + "已发生未报告未决赔款准备金");
                accSubVoucherSchema1.setCurrency("CNY");
                accSubVoucherSchema1.setExchangeRate("1.0");
                // The credit line copies the debit line's amounts with the sides swapped, so each
                // pair balances on its own.
                accSubVoucherSchema1.setCreditSource(accSubVoucherSchema.getDebitSource());
                accSubVoucherSchema1.setCreditDest(accSubVoucherSchema.getDebitDest());
                accSubVoucherSchema1.setDebitSource(accSubVoucherSchema.getCreditSource());
                accSubVoucherSchema1.setDebitDest(accSubVoucherSchema.getCreditDest());
                this.setArr(accSubVoucherSchema1);
                arrItemArticle1 = new String[5];
                arrItemArticle1[0] = "2603/01/01/";
                arrItemArticle1[1] = tempSchema.getDirectionOther().substring(13, 19);
                setItemArticle(arrItemArticle1);
            }
        }
        catch (UserException ue)
        {
            // Rollback and rethrow happen without printing the stack, and the pool is closed in
            // finally.
            dbpool.rollbackTransaction();
            throw ue;
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
}
