package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccItemArticleBalanceSchema;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance {

    /**
     * switchTZDataZC
     * 将资产管理部通用的政策性数据(ZC99)分摊到具体的政策性数据，核对分摊前后一致后转回51/52
     * @param dbpool DbPool
     * @param iYearMonth String
     * @param strZCFlag String
     * @param flag String
     * @throws UserException
     * @throws Exception
     */
    public void switchTZDataZC(DbPool dbpool, String iYearMonth, String strZCFlag, String flag) throws UserException,
            Exception {
        // Quotes are doubled once here, and iYearMonth is used already escaped in every statement
        // below.
        iYearMonth = sqlText(iYearMonth);
        String strFlag = "";
        String strXflag = "0";
        BLAccItemArticleBalance blAccItemArticleBalance = new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
        // Clears the S rows of kinds 55/56 from earlier runs of this month first, so a rerun does
        // not add a second allocation on top of the first.
        String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth
                + "' And datafrom = 'S' and itemkind in ('55',56)";
        dbpool.delete(steDSQL);
        StringBuffer strSql = new StringBuffer();
        strSql.append("Insert Into accitemarticlebalance(  \t\t\t\t\t    ");
        strSql.append("yearmonth,                          \t\t\t\t\t\t" );
        strSql.append("centercode,                         \t\t\t\t\t\t");
        strSql.append("branchcode,                         \t\t\t\t\t\t");
        strSql.append("itemcode,                           \t\t\t\t\t\t" );
        strSql.append("itemkind,                           \t\t\t\t\t\t");
        strSql.append("articlecode,                        \t\t\t\t\t\t");
        strSql.append("Classcode,                          \t\t\t\t\t\t" );
        strSql.append("riskcode,                           \t\t\t\t\t\t");
        strSql.append("carsort,                            \t\t\t\t\t\t" );
        strSql.append("balancedest1,                       \t\t\t\t\t\t" );
        strSql.append("balancedest2,                       \t\t\t\t\t\t" );
        strSql.append("balancedest3,                       \t\t\t\t\t\t" );
        strSql.append("balancedest4,                       \t\t\t\t\t\t" );
        strSql.append("balancedest5,                       \t\t\t\t\t\t" );
        strSql.append("balancedest6,                       \t\t\t\t\t\t" );
        strSql.append("flag,                               \t\t\t\t\t\t" );
        strSql.append("datafrom,                            \t\t\t\t\t" );
        strSql.append("comlevel,                            \t\t\t\t\t" );
        strSql.append("sharecomcode,                            \t\t\t\t" );
        strSql.append("shareflag,                            \t\t\t\t    ");
        strSql.append("directionidx,                            \t\t\t\t");
        strSql.append("articlecode12 ,                           \t\t\t\t" );
        strSql.append("investflag ,fytype                           \t       " );
        strSql.append(")\t\t\t\t\t\t\t\t\t\t\t\t\t  " );
        // Spreads each ZC99 balance at the centre 0000000000 across the acctzrate rates, one row
        // per rate, with articlecode12 set to the rate's zc value. Rows that round to 0.00 are
        // dropped.
        strSql.append("Select ce.yearmonth,                               \t  ");
        strSql.append("       ce.centercode,                                ");
        strSql.append("       ce.centercode,                                ");
        strSql.append("       ce.itemcode,                                    ");
        strSql.append("       decode(ce.itemkind,'51','55','52','56'),          ");
        strSql.append("       ce.articlecode,                                 ");
        strSql.append("       ce.classcode,                                 ");
        strSql.append("       ce.riskcode,                                  ");
        strSql.append("       ce.carsort,                                     ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              ");
        strSql.append("       round(ce.balancedest3*acc.rate,2),     ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              ");
        strSql.append("       0,                                              " );
        strSql.append("       ce.flag,                                        ");
        strSql.append("       'S',                                            " );
        strSql.append("\t\t  '0',                            \t\t\t      ");
        strSql.append("       '0000000000',                            \t\t  ");
        strSql.append("       '0',                                            ");
        strSql.append("       ce.directionidx,                                ");
        strSql.append("       acc.zc  ,                          \t  ");
        strSql.append("       ce.investflag ,ce.fytype                        ");
        strSql.append(" From accitemarticlebalance ce , acctzrate  acc        " );
        strSql.append("Where round(ce.balancedest3*acc.rate,2)<>0             ");
        strSql.append("And ce.yearmonth='" + iYearMonth + "'                  ");
        strSql.append("And ce.itemkind  in ('51','52')                             ");
        strSql.append("And ce.datafrom='M'                                    ");
        strSql.append("And ce.centercode='0000000000'                         ");
        strSql.append("And ce.centercode=acc.centercode                       ");
        strSql.append("And ce.articlecode12='ZC99'                            " );
        strSql.append("And ce.articlecode='BM0000001000'                      " );
        dbpool.executeUpdate(strSql.toString());
        System.out.println("---------政策性调差-strSql.toString()--------------" + strSql.toString());

        // strSQL is still empty at this point; this clear and the later ones only reset the shared
        // buffer before reuse.
        strSQL.delete(0, strSQL.length());
        strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
        strSQL.append("  (                                                    ") ;
        strSQL.append("                     yearmonth,                        " );
        strSQL.append("    \t               centercode,                        " );
        strSQL.append("    \t               branchcode,                        " );
        strSQL.append("    \t               itemcode,                          " );
        strSQL.append("    \t               itemkind,                          " );
        strSQL.append("    \t               articlecode,                       " );
        strSQL.append("    \t               classcode,                         " );
        strSQL.append("    \t               riskcode,                          " );
        strSQL.append("    \t               carsort,                           " );
        strSQL.append("                     balancedest1,                     " );
        strSQL.append("                     balancedest2,                     " );
        strSQL.append("    \t               balancedest3,                      " );
        strSQL.append("    \t               balancedest4,                      " );
        strSQL.append("                     balancedest5,                     " );
        strSQL.append("                     balancedest6,                     " );
        strSQL.append("                    flag,                              " );
        strSQL.append("                    datafrom,                          " );
        strSQL.append("                    articlecode12,                     " );
        strSQL.append("                    directionidx ,investflag ,fytype               " );
        strSQL.append("  )                                                    " );

        // Adds one ZC00 row per key for whatever the rate split did not cover: the ZC99 sum minus
        // the already allocated 55/56 sum. Keys with no allocated rows at all have no b match, so
        // they get no balancing row here. Any such gap shows up in the check below.
        strSQL.append("Select a.yearmonth, a.centercode,a.Branchcode,a.itemcode, " );
        strSQL.append("       decode(a.itemkind,'51','55','52','56'         " );
        strSQL.append("                  ) as ItemKind,   " );
        strSQL .append(" a.articlecode,'00' As classcode,'0000' As riskcode,a.carsort,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t"      ) ;
        strSQL.append("      0 As Balancedest1, 0 As Balancedest2,(a.balancedest3-b.balancedest3) As  Balancedest3, 0 As Balancedest4,                                         " );
        strSQL.append("       0 As Balancedest5, 0 As Balancedest6,a.flag,'S' As Datafrom ,'ZC00' As Articlecode12,a.Directionidx , a.investflag,a.fytype                                         " );
        strSQL.append("      \tFrom (Select Acc.Yearmonth,Acc.Centercode, Acc.Branchcode,acc.itemcode, acc.itemkind,acc.articlecode, acc.carsort,Acc.Directionidx,acc.flag,acc.investflag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                           " );
        strSQL.append("       From Accitemarticlebalance Acc                         " );
        strSQL.append("   \t Where  (Acc.Itemkind In ('51','52')  and acc.articlecode12='ZC99' )                                       " );
        strSQL.append("      And acc.Yearmonth = '" + iYearMonth + "'               " );
        strSQL.append("      And    Acc.Articlecode = 'BM0000001000'                                         " );
        strSQL.append("    Group By  Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.investflag,acc.fytype) a,                                           " );
        strSQL.append("            (Select Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind, acc.articlecode,acc.carsort,Acc.Directionidx,acc.investflag,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                            " );
        strSQL.append("              From Accitemarticlebalance Acc                                            " );
        strSQL.append("              Where Acc.Itemkind In ('55','56')  And  Acc.Articlecode = 'BM0000001000'                  " );
        strSQL.append("             And acc.Yearmonth = '" + iYearMonth + "'                                                                           " );
        strSQL.append("             Group By Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.investflag,acc.fytype) b                                         " );
        strSQL.append("            \tWhere a.Centercode = b.Centercode And a.Yearmonth = b.Yearmonth And a.Directionidx = b.Directionidx  And a.articlecode=b.articlecode And a.Branchcode=b.Branchcode                                   " );
        strSQL.append("             And a.carsort=b.carsort And a.itemcode=b.itemcode  And a.flag=b.flag and a.investflag = b.investflag And a.fytype=b.fytype                                   " );
        strSQL.append("           And a.Balancedest3 <> b.Balancedest3                                      " );
        dbpool.executeUpdate(strSQL.toString());
        System.out.println("---------政策性调差-strSQL.toString()--------------" + strSQL.toString());

        //--------------------------------------------------------------------
        //对政策性资产分配前后做一个核对，并回写到55/56的相应的资产中
        //--------------------------------------------------------------------
        double shd = 0; //差异值
        //得出资产管理部通用的政策性资产，政策性收益
        ResultSet resultSet;
        strSQL.delete(0, strSQL.length());
        strSQL.append("select Sum(decode(ce.itemkind,    ");
        strSQL.append("       '55',-1*ce.balancedest3,   ");
        strSQL.append("       '56',-1*ce.balancedest3,   ");
        strSQL.append("       ce.balancedest3) )         ");
        strSQL.append("From accitemarticlebalance ce     ");
        strSQL.append("Where ce.yearmonth='" + iYearMonth + "'       ");
        strSQL.append("And ce.articlecode='BM0000001000'" );
        strSQL.append("And ((ce.itemkind In ('51','52') and ce.articlecode12='ZC99') or ce.itemkind In ('55','56')) ");

        resultSet = dbpool.query(strSQL.toString());
        if (resultSet.next()) {
            shd = resultSet.getDouble(1);
        }
        resultSet.close();
        // Before the allocation, the ZC99 rows of kinds 51/52 hold the total. The allocated S rows
        // of kinds 55/56 are counted with a minus sign, so a correct allocation sums to exactly
        // zero. The check compares the double with != 0, so rounding left over from round(...,2)
        // on many rows can also trigger the exception.
        if (shd != 0) {
            throw new Exception("资产管理部通用政策性到具体的政策性分摊后，与分摊前的数据不一致(差额："+shd+")！");
        }

        strSQL.delete(0, strSQL.length());
        //备份中放置所有待处理的数据

        steDSQL = " Delete from accitemarticlebalance_bak Where yearmonth = '" + iYearMonth + "' And ((datafrom = 'S' and itemkind in ('55','56')) or (datafrom = 'M' and "
                  + "  itemkind in ('51','52')))  ";
        dbpool.delete(steDSQL);
        strSQL.delete(0, strSQL.length());

        // The backup must be taken after the check passes and before the M rows are deleted and
        // the S rows are rewritten below. After those steps the original rows exist only in the
        // backup.
        steDSQL = " insert into  accitemarticlebalance_bak select * from  accitemarticlebalance Where yearmonth = '" + iYearMonth
                  + "' And  ((datafrom = 'S' and itemkind in ('55','56')) or (datafrom = 'M'   and itemkind in ('51','52'))) and articlecode='BM0000001000'" ;
        dbpool.insert(steDSQL);

        //删除M中处理的数据

        steDSQL = " Delete from accitemarticlebalance Where yearmonth = '" + iYearMonth
                  + "'  And  ((datafrom = 'M'   and itemkind in ('51','52'))) and articlecode='BM0000001000'" ;
        // Removes the original 51/52 M rows of this article. The next two updates then put the
        // allocated S rows in their place.
        dbpool.delete(steDSQL);


        strSQL.delete(0, strSQL.length());

        //由55--51,56---52
        steDSQL = " update  accitemarticlebalance set itemkind =Decode(Itemkind,'55','51','56','52')  Where yearmonth = '" + iYearMonth + "' And datafrom = 'S' and itemkind in ('55','56') and articlecode='BM0000001000'";
        // These two updates must run in this order. The second one selects S rows with kind 51/52,
        // and those only exist once the first update has mapped 55 back to 51 and 56 back to 52.
        dbpool.update(steDSQL);
        strSQL.delete(0, strSQL.length());

        //S转为M
        steDSQL = " update  accitemarticlebalance set datafrom ='M'  Where yearmonth = '" + iYearMonth + "' And datafrom = 'S' and itemkind in ('51','52') and articlecode='BM0000001000'";
        dbpool.update(steDSQL);
    }

    /**
     * saveComToComBalance
     * 根据一级机构信息保存到三级机构的数据
     * @param dbpool DbPool
     * @param iYearMonth String
     * @param blAccItemArticleBalance BLAccItemArticleBalance
     * @throws UserException
     * @throws Exception
     */
    public void saveComToComBalance(DbPool dbpool,String iYearMonth,
                                    BLAccItemArticleBalance blAccItemArticleBalance) throws
            UserException, Exception {
        AccItemArticleBalanceSchema accItemArticleBalanceSchema = new
                AccItemArticleBalanceSchema();
        String branchCode = "";
        String centerCode = "";
        String itemKind = "";
        String classCode = "";
        String carSort = "";
        String strSQL = "";
        boolean iLast = false;
        double iBalanceDest1 = 0;
        double iBalanceDest2 = 0;
        double iBalanceDest3 = 0;
        double iBalanceDest4 = 0;
        double iBalanceDest5 = 0;
        double iBalanceDest6 = 0;
        double iBranchBalanceDest1 = 0;
        double iBranchBalanceDest2 = 0;
        double iBranchBalanceDest3 = 0;
        double iBranchBalanceDest4 = 0;
        double iBranchBalanceDest5 = 0;
        double iBranchBalanceDest6 = 0;
        this.initArr();
        for (int i = 0; i < blAccItemArticleBalance.getSize(); i++) {
            iLast = false;
            accItemArticleBalanceSchema = blAccItemArticleBalance.getArr(i);
            // A group is handled in full when its first row is met. Later rows of the same group
            // fail this test and are skipped. A repeated key further down, after a different key,
            // starts the group again and queries and writes it a second time.
            if (!branchCode.equals(accItemArticleBalanceSchema.getBranchCode()) ||
                !itemKind.equals(accItemArticleBalanceSchema.getItemKind()) ||
                !classCode.equals(accItemArticleBalanceSchema.getClassCode()) ||
                !carSort.equals(accItemArticleBalanceSchema.getCarSort())) {
                branchCode = accItemArticleBalanceSchema.getBranchCode();
                centerCode = accItemArticleBalanceSchema.getCenterCode();
                itemKind = accItemArticleBalanceSchema.getItemKind();
                classCode = accItemArticleBalanceSchema.getClassCode();
                carSort = accItemArticleBalanceSchema.getCarSort();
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
                //查出该分组在三级机构的余额合计
                strSQL = " Select decode(Sum(balancedest1),null,0,Sum(balancedest1)) As balancedest1,"
                         + "decode(Sum(balancedest2),null,0,Sum(balancedest2)) As balancedest2, "
                         + "decode(Sum(balancedest3),null,0,Sum(balancedest3)) As balancedest3,"
                         + "decode(Sum(balancedest4),null,0,Sum(balancedest4)) As balancedest4,"
                         + "decode(Sum(balancedest5),null,0,Sum(balancedest5)) As balancedest5,"
                         + "decode(Sum(balancedest6),null,0,Sum(balancedest6)) As balancedest6"
                         + "  From accitemarticlebalance a,accdepsort b "
                         + "Where a.articlecode = b.departiclecode And a.yearmonth = b.yearmonth And a.centercode = b.centercode And a.branchcode = b.branchcode "
                         + "And a.Yearmonth = '" + sqlText(iYearMonth) + "'"
                         +" And b.Sort = '10'"//应该只选择三级的
                         + " And a.CenterCode = '" + sqlText(centerCode) + "'"
                         + " And a.BranchCode = '" + sqlText(branchCode) + "'"
                         + " And a.ItemKind = '" + sqlText(itemKind) + "'"
                         + " And a.ClassCode = '" + sqlText(classCode) + "'"
                         + " And a.CarSort = '" + sqlText(carSort) + "'";
                ResultSet resultSet = dbpool.query(strSQL);
                // The aggregate query returns one row. The decode turns a null SUM, which occurs
                // when no rows match, into 0. Without it, parseDouble would throw on null.
                while (resultSet.next()) {
                    iBranchBalanceDest1 = Double.parseDouble(resultSet.getString(
                            "balancedest1"));
                    iBranchBalanceDest2 = Double.parseDouble(resultSet.getString(
                            "balancedest2"));
                    iBranchBalanceDest3 = Double.parseDouble(resultSet.getString(
                            "balancedest3"));
                    iBranchBalanceDest4 = Double.parseDouble(resultSet.getString(
                            "balancedest4"));
                    iBranchBalanceDest5 = Double.parseDouble(resultSet.getString(
                            "balancedest5"));
                    iBranchBalanceDest6 = Double.parseDouble(resultSet.getString(
                            "balancedest6"));
                }
                resultSet.close();
                // The inner loop scans from i to the end and keeps only rows matching the current
                // group key. A row is the group's last only when the next row in the list has
                // another key. So rows of one group must be next to each other: a group split into
                // runs gets its remainder taken on each run.
                for (int j = i; j < blAccItemArticleBalance.getSize(); j++) {
                    AccItemArticleBalanceSchema schemaTmp = blAccItemArticleBalance.getArr(j);
                    if (!branchCode.equals(schemaTmp.getBranchCode()) ||
                        !itemKind.equals(schemaTmp.getItemKind()) ||
                        !classCode.equals(schemaTmp.getClassCode()) ||
                        !carSort.equals(schemaTmp.getCarSort())) {
                        continue;
                    }
                    if (j == blAccItemArticleBalance.getSize() - 1) {
                        iLast = true;
                    }
                    else {
                        if (!branchCode.equals(blAccItemArticleBalance.getArr(j+1).getBranchCode()) ||
                            !itemKind.equals(blAccItemArticleBalance.getArr(j+1).getItemKind()) ||
                            !classCode.equals(blAccItemArticleBalance.getArr(j+1).getClassCode()) ||
                            !carSort.equals(blAccItemArticleBalance.getArr(j+1).getCarSort())) {
                            iLast = true;
                        }
                    }
                    if (iLast) {//该分组的最后一条记录，处理尾差
                        // Last row of a group gets the group total minus what the earlier rows
                        // have summed to, so the rows add up exactly to the branch total. Example:
                        // total 100.00, earlier rows 33.33 and 33.33, last row gets 33.34. The
                        // running sums are added to only after this check, so the last row's own
                        // value is never subtracted.
                        iBranchBalanceDest1 -= iBalanceDest1;
                        iBranchBalanceDest2 -= iBalanceDest2;
                        iBranchBalanceDest3 -= iBalanceDest3;
                        iBranchBalanceDest4 -= iBalanceDest4;
                        iBranchBalanceDest5 -= iBalanceDest5;
                        iBranchBalanceDest6 -= iBalanceDest6;
                        schemaTmp.setBalanceDest1("" + iBranchBalanceDest1);
                        schemaTmp.setBalanceDest2("" + iBranchBalanceDest2);
                        schemaTmp.setBalanceDest3("" + iBranchBalanceDest3);
                        schemaTmp.setBalanceDest4("" + iBranchBalanceDest4);
                        schemaTmp.setBalanceDest5("" + iBranchBalanceDest5);
                        schemaTmp.setBalanceDest6("" + iBranchBalanceDest6);
                        iBalanceDest1 = 0;
                        iBalanceDest2 = 0;
                        iBalanceDest3 = 0;
                        iBalanceDest4 = 0;
                        iBalanceDest5 = 0;
                        iBalanceDest6 = 0;
                    }
                    // Running sums are kept in the group's own units. The last row's sum is added
                    // after it has been overwritten, and it is reset right after. That leaves the
                    // sums holding the last row's new value, and the next group clears them when
                    // it starts.
                    iBalanceDest1 += Double.parseDouble(schemaTmp.getBalanceDest1());
                    iBalanceDest2 += Double.parseDouble(schemaTmp.getBalanceDest2());
                    iBalanceDest3 += Double.parseDouble(schemaTmp.getBalanceDest3());
                    iBalanceDest4 += Double.parseDouble(schemaTmp.getBalanceDest4());
                    iBalanceDest5 += Double.parseDouble(schemaTmp.getBalanceDest5());
                    iBalanceDest6 += Double.parseDouble(schemaTmp.getBalanceDest6());
                    // Each handled row is re-tagged as itemkind 11 and added to this object's
                    // list. Only that list is saved. The input object is changed in place by the
                    // setters above.
                    schemaTmp.setItemKind("11");
                    this.setArr(schemaTmp);
                }
            }
        }
        this.saveAll(dbpool);
    }

    /**
     * Doubles single quotes so that values can be placed inside quoted SQL literals. Returns null
     * for null, which concatenation turns into the text null.
     */
    private static String sqlText(String value) {
        return value == null ? null : value.replace("'", "''");
    }

}
