package com.sylarix.account.blsvr;
import com.sylarix.account.dbsvr.DBAccItemArticleBalanceClaimfy;
import com.sylarix.account.dbsvr.DBAccMainVoucher;
import com.sylarix.account.dbsvr.DBAccSubVoucher;
import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccVoucher
{
    private static final Log logger = LogFactory.getLog(BLAccVoucher.class);

    /**
     * 将字符串中的单引号加倍，用于拼入SQL字符串常量
     */
    private static String escapeSql(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

    /***************************************************************************
     * 是否系统中的管理机构
     *
     * @param dbpool DbPool 数据库连接池
     * @param iCenterCode String 机构代码
     *
     * @return boolean 是：true         否：false
     *
     **************************************************************************/
    public boolean isJJCenterCode(DbPool dbpool, String iCenterCode)  throws UserException, SQLException, Exception
    {
        ResultSet rs = null;
        boolean isSYCenterCode = false;
        String strSQL = "";
        try
        {
            strSQL += " select comCode                ";
            strSQL += "   from prpdcompany            ";
            strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
            strSQL += "    and centerflag = '1'       ";
            strSQL += "    and flag = '1'             ";
            strSQL += "    and validstatus = '1'      ";
            rs = dbpool.query(strSQL);
            int i = 0;
            if(rs.next())
            {
                isSYCenterCode = true;
            }
        }
        catch(SQLException se)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", e);
            throw e;
        }
        finally
        {
            if(rs != null)
            {
                rs.close();
            }
        }
        return isSYCenterCode ;
    }


    /***************************************************************************
     * 更新中介手续费的凭证动向
     *
     * @param dbpool DbPool 数据库连接池
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param hashMap HashMap 业务号 对应的 出预号
     * @param iCenterCodeNew String 中介号
     *
     **************************************************************************/
    public void updateItemForIndirectFee(DbPool dbpool, 
                                         String iAccBookType, 
                                         String iAccBookCode, 
                                         String iYearMonth, 
                                         String iCenterCode, 
                                         String iBeginCode, 
                                         String iEndCode, 
                                         String iGenerateWay,
                                         HashMap hashMap,
                                         String iCenterCodeNew,
                                         String iWLItem) 
            throws UserException, SQLException, Exception
    {
        String strComCode = "";
        ResultSet rs = null;
        String strWhere = "";
        // iWLItem must contain "/", or indexOf returns -1 and substring throws. The part before
        // the first slash is the item code and the rest is the direction, e.g. "2202/01" gives
        // "2202" and "01".
        String iItemCode = iWLItem.substring(0, iWLItem.indexOf("/"));
        String iDirectionIdx = iWLItem.substring(iWLItem.indexOf("/")+1, iWLItem.length());
        String iVoucherNoList = "";
        BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher(); 


        try{
            strWhere  += " AccSubVoucher.accbooktype = '" + escapeSql(iAccBookType) + "'                           ";
            strWhere  += "    and AccSubVoucher.accbookcode = '" + escapeSql(iAccBookCode) + "'                    ";
            strWhere  += "    and AccSubVoucher.centercode = '" + escapeSql(iCenterCode) + "'             ";
            strWhere  += "    and AccSubVoucher.yearmonth = '" + escapeSql(iYearMonth) + "'                  ";
            strWhere  += "    and AccSubVoucher.f30 = '0000000000'                          ";
            strWhere  += "    and AccSubVoucher.flag = '3'                          ";
            if(iBeginCode!=null && !("".equals(iBeginCode)))
            {
            strWhere  += "    and AccSubVoucher.voucherno >= '" + escapeSql(iBeginCode) + "'     ";
            }
            if(iEndCode!=null && !("".equals(iEndCode)))
            {
            strWhere  += "    and AccSubVoucher.voucherno <= '" + escapeSql(iEndCode) + "'       ";
            }
            strWhere  += "    and exists (select 1                                    ";
            strWhere  += "           from accmainvoucher k                            ";
            strWhere  += "          where k.accbooktype = AccSubVoucher.accbooktype   ";
            strWhere  += "            and k.accbookcode = AccSubVoucher.accbookcode   ";
            strWhere  += "            and k.centercode = AccSubVoucher.centercode     ";
            strWhere  += "            and k.yearmonth = AccSubVoucher.yearmonth       ";
            strWhere  += "            and k.voucherno = AccSubVoucher.voucherno       "; 
            if(iGenerateWay!=null && !("".equals(iGenerateWay)))
            {
            strWhere  += "            and k.generateway = '" + escapeSql(iGenerateWay) + "'      ";
            }
            strWhere  += "            and k.voucherflag = '3')                        ";
            
            blAccSubVoucher.query(dbpool, strWhere, 0);
            for(int i=0; i<blAccSubVoucher.getSize(); i++)
            {
                DBAccSubVoucher dbAccSubVoucher = new DBAccSubVoucher(); 
                AccSubVoucherSchema accSubVoucherSchema = blAccSubVoucher.getArr(i);
                // The iCenterCodeNew argument is replaced here by each row's F02, so the value the
                // caller passes is never used.
                iCenterCodeNew = accSubVoucherSchema.getF02();

                // Builds a quoted, comma-separated voucher list for the IN clause below, e.g.
                // 'V1','V2'.
                if(i!=0)
                {
                    iVoucherNoList += ",";
                }
                iVoucherNoList += "'" + escapeSql(accSubVoucherSchema.getVoucherNo()) + "'";
                
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                // The trace is written from the schema as it is before the fields below are
                // cleared. The map key is the centre code and voucher number joined by "_".
                dbAccSubVoucher.insertTrace(dbpool, Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));

                //查询核算单位的信息
                //查询中介对应专项
                String strTempSQL = (" CenterCode = '" + escapeSql(accSubVoucherSchema.getCenterCode()) +"' ")
                                      + (" And ArticleCode = '" + "WL" + escapeSql(iCenterCodeNew) + "' ")
                                      + (" And ValidStatus = '1' ")
                                      + (" And StartDate <= sylarix_to_date('" + escapeSql(accSubVoucherSchema.getVoucherDate()) + "','yyyy-MM-dd') ")
                                      + (" And (EndDate is null or EndDate >= sylarix_to_date('" + escapeSql(accSubVoucherSchema.getVoucherDate()) + "','yyyy-MM-dd')) ");
                BLAccCenterArticle blAccCenterArticle = new BLAccCenterArticle();
                blAccCenterArticle.query(strTempSQL);
                // If any row lacks a valid WL article for its voucher date, the exception aborts
                // the loop. Rows already updated stay in the caller's transaction and are undone
                // only if the caller rolls back.
                if(blAccCenterArticle.getSize()==0)
                {
                    throw (new UserException(-98, -1167, "", "核算单位为" + accSubVoucherSchema.getCenterCode() + "的" + "WL" + iCenterCodeNew + "专项不存在或已停用！"));
                }

                accSubVoucherSchema.setItemCode(iItemCode);
                accSubVoucherSchema.setF01(""); //险类
                accSubVoucherSchema.setF03(""); //其他方号
                accSubVoucherSchema.setF04(""); //保单号
                accSubVoucherSchema.setF06(""); //交费次数
                accSubVoucherSchema.setF07(""); //项目流水号
                accSubVoucherSchema.setF08(""); //手续费/杂项标识
                accSubVoucherSchema.setF09(""); //项目代码
		accSubVoucherSchema.setF10(""); //项目日期
		accSubVoucherSchema.setF11(""); //保单年度
		accSubVoucherSchema.setF12(""); //赔付波动
		accSubVoucherSchema.setF13(""); //接入机构
		accSubVoucherSchema.setF14(""); //接入机构
		accSubVoucherSchema.setF15(""); //原保费/工作底稿批单号
		accSubVoucherSchema.setF16(""); //保费拆分
		accSubVoucherSchema.setF17(""); //被代理单位
		accSubVoucherSchema.setF18(""); //代理单位
		accSubVoucherSchema.setF19(""); //项目说明1(冲减批单，返还，债权登记代码)
                accSubVoucherSchema.setF20(""); //项目说明2(终止保单，退保金，债权产生时间)
		accSubVoucherSchema.setF21(""); //项目说明3(终止保单批单，劳务费，债权产生原因)
		accSubVoucherSchema.setF22("WL"+iCenterCodeNew); //中介号
		accSubVoucherSchema.setF23(""); //中介对应的返费项目
		accSubVoucherSchema.setF24(""); //保费收据号
		accSubVoucherSchema.setF25(""); //撤件返费的批单
		accSubVoucherSchema.setF27(""); //保额拆分
		accSubVoucherSchema.setF29(""); //中介归属机构
                accSubVoucherSchema.setDirectionIdx(iDirectionIdx);
                accSubVoucherSchema.setDirectionOther("WL"+iCenterCodeNew+"/");
                // Appends the same map value that goes to the trace, so Remark grows by "_" plus
                // that value on every run.
                accSubVoucherSchema.setRemark(accSubVoucherSchema.getRemark()+"_"+Str.rightTrim((String)hashMap.get(iCenterCode+"_"+accSubVoucherSchema.getVoucherNo())));
                dbAccSubVoucher.setSchema(accSubVoucherSchema);
                dbAccSubVoucher.update(dbpool);
                
                AccVoucherArticleSchema accVoucherArticleSchema = new AccVoucherArticleSchema();
                accVoucherArticleSchema.setAccBookType(accSubVoucherSchema.getAccBookType());   //帐套类型
                accVoucherArticleSchema.setAccBookCode(accSubVoucherSchema.getAccBookCode());   //帐套号
                accVoucherArticleSchema.setCenterCode(accSubVoucherSchema.getCenterCode());    //机构代码
                accVoucherArticleSchema.setYearMonth(accSubVoucherSchema.getYearMonth());      //年份月
                accVoucherArticleSchema.setVoucherNo(accSubVoucherSchema.getVoucherNo());      //凭证号
                accVoucherArticleSchema.setSuffixNo(accSubVoucherSchema.getSuffixNo());        //凭证序号
                accVoucherArticleSchema.setItemCode(iItemCode);        //科目代码
                // The full iWLItem string ("item/direction") is stored here, while the sub-voucher
                // row keeps only the direction part.
                accVoucherArticleSchema.setDirectionIdx(iWLItem);     //借贷/现金现金对照编号
                accVoucherArticleSchema.setArticleCode("WL"+iCenterCodeNew);      //核算单位代码
                DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
                dbAccVoucherArticle.setSchema(accVoucherArticleSchema);
                dbAccVoucherArticle.updateItemForZY(dbpool);
            }
            //置主记账表完成状态
            if(iVoucherNoList!=null && !("".equals(iVoucherNoList)))
            {
                // The filter uses only voucher number and centre code, not book type, book code or
                // year month.
                strWhere =  " update accmainvoucher t set t.splitflag = '2' where 1 = 1 and t.voucherno in (" + iVoucherNoList + ") "
                          + " and centercode='" + escapeSql(iCenterCode) + "'";
                dbpool.executeUpdate(strWhere); 
            }
        }
        catch(SQLException se)
        {
            logger.error("updateItemForIndirectFee(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("updateItemForIndirectFee(DbPool dbpool,String iAccBookType, String iAccBookCode, String iYearMonth, String iCenterCode, String iBeginCode, String iEndCode, String iGenerateWay, HashMap hashMap, String iCenterCodeNew)", e);
            throw e;
        }
    }

    
    /***************************************************************************
     * 计算凭证金额
     *
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param iGeneCode String 经办人
     * @param iGeneBranch String 所属机构
     * @param iGeneDate String 业务日期
     * @param iOperatorCenterCode String 操作的机构
     *
     **************************************************************************/
    public void countFee(String iAccBookType, 
                         String iAccBookCode, 
                         String iYearMonth, 
                         String iCenterCode, 
                         String iBeginCode, 
                         String iEndCode, 
                         String iGenerateWay, 
                         String iGeneCode, 
                         String iGeneBranch,
                         String iGeneDate, 
                         String iOperatorCenterCode) 
    throws UserException, Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            //帐务事务开始
            dbpool.beginTransaction();

            countFee(dbpool, 
                     iAccBookType, 
                     iAccBookCode, 
                     iYearMonth, 
                     iCenterCode, 
                     iBeginCode, 
                     iEndCode, 
                     iGenerateWay, 
                     iGeneCode, 
                     iGeneBranch,
                     iGeneDate, 
                     iOperatorCenterCode);
                     
            //帐务事务提交
            dbpool.commitTransaction();
        }
        catch(UserException ue)
        {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)", ue);
            throw ue;
        }
        catch(Exception e)
        {
            dbpool.rollbackTransaction();
            logger.error("count(String, String, String, String, String, String, String, String, String, String, String)", e);
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    
    /***************************************************************************
     * 计算凭证金额
     *
     * @param dbpool DbPool 数据库连接池
     * @param iAccBookType String 帐套类型
     * @param iAccBookCode String 帐套号
     * @param iYearMonth String 年月
     * @param iCenterCode String 机构代码
     * @param iBeginCode String 起始凭证号
     * @param iEndCode String 凭证号截止
     * @param iGenerateWay String 入账方式
     * @param iGeneCode String 经办人
     * @param iGeneBranch String 所属机构
     * @param iGeneDate String 业务日期
     * @param iOperatorCenterCode String 操作的机构
     *
     **************************************************************************/
    public void countFee(DbPool dbpool,String iAccBookType, 
                         String iAccBookCode, 
                         String iYearMonth, 
                         String iCenterCode, 
                         String iBeginCode, 
                         String iEndCode, 
                         String iGenerateWay, 
                         String iGeneCode, 
                         String iGeneBranch,
                         String iGeneDate, 
                         String iOperatorCenterCode) 
    throws UserException, Exception
    {
        String strWherePartTemp = "";
        String strWherePart = "";
        int count = 0;
        
        // Shared filter for book type, book code and centre. Month and generate-way conditions are
        // added separately, because the month-state checks below must see every month.
        strWherePartTemp  = " AccBookType='" + escapeSql(iAccBookType)+"'"
                                  + " AND AccBookCode='" + escapeSql(iAccBookCode)+"'"
                                  + " AND CenterCode='" + escapeSql(iCenterCode)+"' ";
        
        String strWherePartTemp1 = strWherePartTemp
                                  + " AND YearMonth='" + escapeSql(iYearMonth) + "' ";
        // A blank generate way means all generate ways except '6', so the system-generated
        // intermediate vouchers stay out.
        if (!iGenerateWay.equals(""))
        {
            strWherePartTemp1 += " AND GenerateWay='" + escapeSql(iGenerateWay) + "' ";
        }
        else
        {//入账方式为空时代表的是按机构整理，入账方式为6“系统生成”的是系统生成的中间凭证类型

            strWherePartTemp1 += " AND GenerateWay!='6' ";
        }
                              
        try
        {
            //取会计帐务状态表中月度信息数据,判定是否有正在封帐的月度
            strWherePart = strWherePartTemp
                         + " AND AccMonthStat='9'";
            BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
            blAccMonthTrace.query(dbpool, strWherePart, 0);
            if (blAccMonthTrace.getSize() > 0)
            {
                throw (new UserException(-98, -1167, "", "有正在封帐的月度，不可以记帐"));
            }

            //取上一次记帐的年月记录的记录
            strWherePart = strWherePartTemp
                         + " AND (AccMonthStat='3' or AccMonthStat='4') order by YearMonth ";
            blAccMonthTrace.query(dbpool, strWherePart, 0);


            if (blAccMonthTrace.getSize()  == 0)
            {
                throw (new UserException(-98, -1167, "", "年度错误"));
            }

            String yearMonth = blAccMonthTrace.getArr(0).getYearMonth(); //取数据库取回来的数据

            //如果当前的年月字符串与从数据库取出的年月不相等,则抛出异常
            if(!yearMonth.equals(iYearMonth))
            {
                throw (new UserException(-98, -1167, "", "可记帐的会计期间为："+ yearMonth));
            }

            //从凭证主信息表中取出还为未完成核算的待记帐的机构信息
            strWherePart = "";

            new BLAccSynConst();
            // If either bound is blank, no voucher range is applied at all. Both bounds must be
            // non-blank for BETWEEN to be used.
            if (iBeginCode.trim().length() == 0 || iEndCode.trim().length() == 0)
            {
                strWherePart = strWherePartTemp1
                             + " AND VoucherFlag='3' and flag='8A' ";
            }
            else
            {
                strWherePart = strWherePartTemp1
                             + " AND VoucherNo BETWEEN '" + escapeSql(iBeginCode) + "' AND '" + escapeSql(iEndCode) + "'"
                             + " AND VoucherFlag='3' and flag='8A' ";
            }

            DBAccMainVoucher dbAccMainVoucher = new DBAccMainVoucher();
            count = dbAccMainVoucher.getCount(dbpool, strWherePart);

            //如果满足条件的记录总数为0，则抛出无可记帐的凭证的'未完成处理凭证'异常
            if (count == 0)
            {
                throw (new UserException(-98, -1167, "", "无可记帐的凭证"));
            }
            /* 判断交换的批量开关 */
            String batchSwitch = "";
            boolean flag = false;
            if (batchSwitch.length() >= 5)
            {
                flag = true;
                batchSwitch = batchSwitch.substring(4, 5);
            }
            if (flag == false || Integer.parseInt(batchSwitch) != 1)
            {
                //增加中介相关拆单条件
                if(isSFCenterCode(dbpool,iCenterCode)){
                    String iWLItem = getWLItem(dbpool, "account", "WLITEM");
                    HashMap hashMap = new HashMap();
                    // Centre codes containing "9900" skip countVoucherZY3. The map passed to
                    // countVoucher24 then stays empty.
                    if(iCenterCode.indexOf("9900")==-1){
                        /*
                        *中介费中扣个税、城建税、教育费附加进行校验、生成暂付款凭证。
                        */
                        hashMap = countVoucherZY3(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate, iWLItem);
                    }
                    /***
                    *   中介手续费24
                    */
                    countVoucher24(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate, hashMap, iWLItem);
                }else{
                    countVoucherJJ(dbpool, iAccBookType, iAccBookCode, iYearMonth, iCenterCode, iBeginCode, iEndCode, iGenerateWay, iGeneCode, iGeneBranch, iGeneDate);
                }
            }
        }
        catch(UserException ue)
        {
            throw ue;
        }
        catch(Exception e)
        {
            throw e;
        }
    }


    

    /***************************************************************************
     * 是否合作机构
     *
     * @param dbpool DbPool 数据库连接池
     * @param iCenterCode String 机构代码
     *
     * @return boolean 是：true         否：false
     *
     **************************************************************************/
    public boolean isSFCenterCode(DbPool dbpool, String iCenterCode)  throws UserException, SQLException, Exception
    {
        ResultSet rs = null;
        boolean isSYCenterCode = false;
        String strSQL = "";
        try
        {
            strSQL += " select comCode                ";
            strSQL += "   from prpdcompany            ";
            strSQL += "  where comcode = '" + escapeSql(iCenterCode) + "' ";
            strSQL += "    and comcode <> '" + "0000000000" + "'       ";
            strSQL += "    and centerflag = '1'       ";
            strSQL += "    and validstatus = '1'      ";
            rs = dbpool.query(strSQL);
            int i = 0;
            if(rs.next())
            {
                isSYCenterCode = true;
            }
        }
        catch(SQLException se)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", se);
            throw se;
        }
        catch(Exception e)
        {
            logger.error("isSYCenterCode(DbPool dbpool, String iCenterCode)", e);
            throw e;
        }
        finally
        {
            if(rs != null)
            {
                rs.close();
            }
        }
        return isSYCenterCode ;
    }

    /******************************************************************************
     * 按凭证科目6601的核算单位进行拆分时，调用此方法计算6601的核算单位
     *
     * @param accSubVoucherSchema AccSubVoucherSchema 凭证明细
     * @return String 核算单位代码
     *
     *****************************************************************************/
    public String getBMArticleCode(AccSubVoucherSchema accSubVoucherSchema) 
                                   throws SQLException, NamingException, Exception
    {
        String bMArticleCode = "";
        DBAccItemArticleBalanceClaimfy dbAccItemArticleBalanceClaimfy = new DBAccItemArticleBalanceClaimfy();
        String iWherePart = " itemcode ='6601' and centercode='" + escapeSql(accSubVoucherSchema.getCenterCode())
                + "' and itemkind in ('99') and yearmonth= '";
        iWherePart  += escapeSql(accSubVoucherSchema.getYearMonth())
                            + "' and directionidx='6601/" + escapeSql(accSubVoucherSchema.getDirectionIdx())
                            + "' and flag='" + escapeSql(accSubVoucherSchema.getF06())+"'"
                            + " and articlecode='" + escapeSql(accSubVoucherSchema.getF28()) + "'";
        iWherePart += " and skindno=" + Integer.parseInt(accSubVoucherSchema.getF04())
                    + " and classcode='" + escapeSql(accSubVoucherSchema.getF05().substring(2, 4)) + "'";
        String strSqlStatement = " SELECT comcode FROM AccItemArticleBalanceClaimfy WHERE " + iWherePart;
        bMArticleCode = dbAccItemArticleBalanceClaimfy.findBMArticleCode(strSqlStatement);
        return bMArticleCode;
    }
}
