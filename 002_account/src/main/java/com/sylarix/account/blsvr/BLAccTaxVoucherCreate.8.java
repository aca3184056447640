package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccTaxArticleBalanceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class BLAccTaxVoucherCreate {

    /**
     * 保存余额调整的调用方法：按分摊比例把调整后的余额分到各条余额记录，替换原记录后在一个事务中提交
     *
     * @param map 前台提交的参数，键为"税种-方向-机构-adjustBal"形式，值为调整后的余额
     */
    public void saveTaxBalAdjust(Map map, String iTaxYearMonth, String accbooktype, String accbookcode) throws SQLException, Exception {
        //建立短连接
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            BLAccTaxArticleBalance blAccTaxArticleBalance = new BLAccTaxArticleBalance();
            AccTaxArticleBalanceSchema schema = null;
            //得到调整后的余额金额并放到分录表中
            Vector schemaTemp = new Vector();
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String keyTemp = (String) entry.getKey();
                if (keyTemp.indexOf("adjustBal") < 0) {
                    continue;
                }
                String[] keyTemp1 = keyTemp.split("-");
                String strTaxKindCode = keyTemp1[0];
                String directionidx = keyTemp1[1];
                String strCenterCode = keyTemp1[2];
                String[] valueTemp = null;
                Object obj = entry.getValue();
                if (null == obj) {
                    continue;
                }
                if (obj instanceof String[]) {
                    valueTemp = (String[]) obj;
                }
                double balanceSum = Double.parseDouble(valueTemp[0]);
                //设置余额表查询条件（单引号转义，防止SQL注入）
                String iWherePart = "   accbooktype = '" + String.valueOf(accbooktype).replace("'", "''") + "'         "
                        + "   and accbookcode = '" + String.valueOf(accbookcode).replace("'", "''") + "'                 "
                        + "   and voucherno is null                        "
                        + "   and yearmonth = '" + String.valueOf(iTaxYearMonth).replace("'", "''")
                        + "'           "
                        + "   and centercode = '" + strCenterCode.replace("'", "''")
                        + "'         "
                        + "   and taxkindcode = '" + strTaxKindCode.replace("'", "''")
                        + "'          "
                        + "   and directionidx ='" + directionidx.replace("'", "''")
                        + "'         ";

                //查询余额
                schemaTemp = blAccTaxArticleBalance.findByConditions(dbpool, iWherePart);
                double balSumPre = 0.0D;
                for (int i = 0; i < schemaTemp.size(); i++) {
                    schema = new AccTaxArticleBalanceSchema();
                    schema = (AccTaxArticleBalanceSchema) schemaTemp.get(i);

                    if (i == schemaTemp.size() - 1) {
                        schema.setCreditdest(balanceSum - balSumPre);
                    } else {
                        double value = Double.parseDouble(decimalFormat.format(schema.getShareRate() * balanceSum / 100));
                        balSumPre += value;
                        schema.setCreditdest(value);
                    }
                    schema.setFlag("1" + schema.getFlag().substring(1));
                    //将修改好的余额放入容器
                    blAccTaxArticleBalance.setArr(schema);
                }
                //删除调整前余额
                String strSQL = "delete FROM AccTaxArticleBalance WHERE " + iWherePart;
                dbpool.delete(strSQL);
                System.out.println("keyTemp==" + keyTemp + "==valueTemp==" + valueTemp.length + "==" + valueTemp[0]);
            }

            blAccTaxArticleBalance.saveAll(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        } finally {
            dbpool.close();
        }
    }

}
