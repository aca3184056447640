package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainVoucherHis;
import com.sylarix.account.schema.AccArticleBalTempSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccFinalAccounts {
    //日志
    private static final Log logger = LogFactory.getLog(BLAccFinalAccounts.class);

    public void trialMainVoucherHis(DbPool dbpool, String strGeneBranch,
                                     String strGeneCode, String strCurrentTime,
                                     AccMainVoucherSchema accMainVoucherSchema)
              throws Exception {
        /** 数据备份表 */
        DBAccMainVoucherHis dbAccMainVoucherHis = new DBAccMainVoucherHis();

        /** 备份所有审核通过的凭证 */
        if (accMainVoucherSchema.getVoucherFlag().equals("3")) {
          dbAccMainVoucherHis.setAccBookCode(accMainVoucherSchema.getAccBookCode());
          dbAccMainVoucherHis.setAccBookType(accMainVoucherSchema.getAccBookType());
          dbAccMainVoucherHis.setApproveDate(accMainVoucherSchema.getApproveDate());
          dbAccMainVoucherHis.setApproverBranch(accMainVoucherSchema.getApproverBranch());
          dbAccMainVoucherHis.setApproverCode(accMainVoucherSchema.getApproverCode());
          dbAccMainVoucherHis.setAuxNumber(accMainVoucherSchema.getAuxNumber());
          dbAccMainVoucherHis.setBranchCode(accMainVoucherSchema.getBranchCode());
          dbAccMainVoucherHis.setCenterCode(accMainVoucherSchema.getCenterCode());
          dbAccMainVoucherHis.setFlag(accMainVoucherSchema.getFlag());
          dbAccMainVoucherHis.setGeneBranch(strGeneBranch.trim());
          dbAccMainVoucherHis.setGeneCode(strGeneCode.trim());
          dbAccMainVoucherHis.setGeneDate(strCurrentTime);
          dbAccMainVoucherHis.setGenerateWay(accMainVoucherSchema.getGenerateWay());
          dbAccMainVoucherHis.setOperatorBranch(accMainVoucherSchema.getOperatorBranch());
          dbAccMainVoucherHis.setOperatorCode(accMainVoucherSchema.getOperatorCode());
          dbAccMainVoucherHis.setVoucherDate(accMainVoucherSchema.getVoucherDate());
          dbAccMainVoucherHis.setVoucherFlag("4");
          dbAccMainVoucherHis.setVoucherNo(accMainVoucherSchema.getVoucherNo());
          dbAccMainVoucherHis.setVoucherType(accMainVoucherSchema.getVoucherType());
          dbAccMainVoucherHis.setYearMonth(accMainVoucherSchema.getYearMonth());
          dbAccMainVoucherHis.insert(dbpool);
        }
      }

      public AccArticleBalTempSchema trialArticletransform(DbPool dbpool
          ,String strDirectionOther) throws SQLException, Exception {

            //临时数据备份
            AccArticleBalTempSchema accArticleBalTempSchema = new
                    AccArticleBalTempSchema();
            //数组下标
            int i = 0;
            //数据存储
            String strArticleCode = "";
            String strArticleCodeEqual = "";
            //查询存储表AccSegmentDefine的语句
            String sqlsegmentdefind = "select distinct accbooktype,"
                 + "segmentcol,segmentflag from accsegmentdefine t "
                 + "where segmentflag like 'f%'";
            ResultSet rs = null;
            //定义两个数组分别存放截取字段的由来,即拆分字段的key及其所对应的字段
            //存放段编码,与拆分字段的前两位比较
            String[] arrSegmentcol = new String[500];
            //存放对应字段标签即如f01,f02,f03 ......
            String[] arrSegmentflag = new String[500];

            rs = dbpool.query(sqlsegmentdefind);
            while (rs.next()) {
                    arrSegmentcol[i] = rs.getString("segmentcol");
                    arrSegmentflag[i] = rs.getString("segmentflag");

                    i++;
            }
            rs.close();

            //按照字段标签截取相应的字段,给制动标签一次存入备份表中
            StringTokenizer strArticleCodeBuf = new StringTokenizer(
                           strDirectionOther,
                           "/");

            while (strArticleCodeBuf.hasMoreTokens()) {
                //获得每个字段,形如01*01或01*10
               strArticleCode = strArticleCodeBuf.nextToken();
               strArticleCodeEqual = strArticleCode.substring(0, 2);

               for (int j = 0; j < arrSegmentcol.length; j++) {
                 if ("f01".equals(arrSegmentflag[j])) {
                     if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                       //存入备份表
                       accArticleBalTempSchema.setF01(strArticleCode);
                       }
                     }
                 else if ("f02".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF02(strArticleCode);
                   }
                 }
                 else if ("f03".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF03(strArticleCode);
                   }
                 }
                 else if ("f04".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF04(strArticleCode);
                   }
                 }
                 else if ("f05".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF05(strArticleCode);
                   }
                 }
                 else if ("f06".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF06(strArticleCode);
                   }
                 }
                 else if ("f07".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF07(strArticleCode);
                   }
                 }
                 else if ("f08".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF08(strArticleCode);
                   }
                 }
                 else if ("f09".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF09(strArticleCode);
                   }
                 }
                 else if ("f10".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF10(strArticleCode);
                   }
                 }
                 else if ("f11".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF11(strArticleCode);
                   }
                 }
                 else if ("f12".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF12(strArticleCode);
                   }
                 }
                 else if ("f13".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF13(strArticleCode);
                   }
                 }
                 else if ("f14".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF14(strArticleCode);
                   }
                 }
                 else if ("f15".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF15(strArticleCode);
                   }
                 }
                 else if ("f16".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF16(strArticleCode);
                   }
                 }
                 else if ("f17".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF17(strArticleCode);
                   }
                 }
                 else if ("f18".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF18(strArticleCode);
                   }
                 }
                 else if ("f19".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF19(strArticleCode);
                   }
                 }
                 else if ("f20".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF20(strArticleCode);
                   }
                 }
                 else if ("f21".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF21(strArticleCode);
                   }
                 }
                 else if ("f22".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF22(strArticleCode);
                   }
                 }
                 else if ("f23".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF23(strArticleCode);
                   }
                 }
                 else if ("f24".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF24(strArticleCode);
                   }
                 }
                 else if ("f25".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF25(strArticleCode);
                   }
                 }
                 else if ("f26".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF26(strArticleCode);
                   }
                 }
                 else if ("f27".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF27(strArticleCode);
                   }
                 }
                 else if ("f28".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF28(strArticleCode);
                   }
                 }
                 else if ("f29".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF29(strArticleCode);
                   }
                 }
                 else if ("f30".equals(arrSegmentflag[j])) {
                   if (strArticleCodeEqual.equals(arrSegmentcol[j])) {
                     //存入备份表
                     accArticleBalTempSchema.setF30(strArticleCode);
                   }
                 }
               }
            }

          return accArticleBalTempSchema;
      }

    public void trialFinal(DbPool dbpool, String strAccBookType,
                           String strAccBookCode, String strCenterCode,
                           String strBranchCode, String strGeneBranch,
                           String strGeneCode,String strSessionId) throws
            UserException, SQLException, Exception {
        String strYearMonthJS = "";
        String strSQL = "";
        try {
            /** 初始化数组 */
            initArr();

            /** 获取当前会计期间 */
            strYearMonthJS = getYearMonthJS(dbpool, strAccBookType, strAccBookCode,
                                        strCenterCode);
            /** 先删除临时表中的数据 */
            strSQL ="Delete From AccDetailBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";

            dbpool.delete(strSQL);

            strSQL ="Delete From AccArticleBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);

            /** 生成结转分录 */
            geneJustAccJS(dbpool, strAccBookType, strAccBookCode,
                         strCenterCode, strBranchCode,
                         strGeneBranch, strGeneCode, "0","0",strSessionId);


            /** 结转本年利润 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "ProfitLoss",strSessionId);

            /** 提留税费 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Charge",strSessionId);

            /** 未分配利润 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Profit",strSessionId);

            /** 利润分配 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "Distribute",strSessionId);

            /** 全部结转 */
            getMoney(dbpool, strYearMonthJS, strAccBookType, strAccBookCode,
                     strCenterCode,
                     strBranchCode, "All",strSessionId);


            /** 删除临时表中的数据 */
            strSQL ="Delete From AccDetailBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);
            strSQL ="Delete From AccArticleBalTemp Where " +
                   " SessionId='" + strSessionId.trim() + "'" +
                   " And YearMonth='" + strYearMonthJS.trim() + "'";
            dbpool.delete(strSQL);
        }
        catch (UserException ue) {
            if (logger.isDebugEnabled()) {
                logger.debug("trialFinal(DbPool, String, String, String, String, String, String, String) - "
                             + ue.getErrorMessage());
            }
            throw ue;
        }
        catch (SQLException se) {
            logger.error("trialFinal(DbPool, String, String, String, String, String, String, String)", se);
            throw se;
        }
        catch (Exception e) {
            logger.error("trialFinal(DbPool, String, String, String, String, String, String, String)",e);
            throw e;
        }
    }

    public void geneJustAccJSByHis(String strAccBookType, //账簿类别编码
                                    String strAccBookCode, //账簿编码
                                    String strCenterCode, //成本中心编码
                                    String strBranchCode, //事业部编码
                                    String strVoucherType, //凭证类型
                                    String strSessionId, //SessionId
                                    String strYearMonth //会计期间
            ) throws
            UserException, SQLException, Exception {

      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
        //开启事务
        dbpool.beginTransaction();

        //生成会计结转
        geneJustAccJSByHis(dbpool, strAccBookType, strAccBookCode, strCenterCode,
           strBranchCode,
           strVoucherType, strSessionId, strYearMonth);

        //提交事务
        dbpool.commitTransaction();
      }
      catch (UserException ue) {
        if (logger.isDebugEnabled()) {
          logger.debug("geneJustAccJSByHis(String, String, String, String, String, String, String, String) - "
                       + ue.getErrorMessage());
        }

        //回滚事务
        dbpool.rollbackTransaction();

        throw ue;
      }
      catch (SQLException se) {
        logger.error("geneJustAccJSByHis(String, String, String, String, String, String, String, String)", se);
        //回滚事务
        dbpool.rollbackTransaction();
        throw se;
      }
      catch (Exception e) {
        logger.error("geneJustAccJSByHis(String, String, String, String, String, String, String, String)",e);
        //回滚事务
        dbpool.rollbackTransaction();
        throw e;
      }
      finally {
        //关闭数据库连接
        dbpool.close();
      }

    }

}
