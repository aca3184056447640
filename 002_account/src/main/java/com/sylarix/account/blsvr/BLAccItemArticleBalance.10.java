package com.sylarix.account.blsvr;

import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;

public class BLAccItemArticleBalance
{

    /**
      * 将通用政策性数据按分摊比例拆分为具体的政策性数据，校验拆分前后金额一致后，
      * 备份原数据并以拆分后的数据替换
      */
    public void switchDataZC(DbPool dbpool,String iYearMonth,String strZCFlag,String flag)
            throws UserException, Exception
    {

        // Doubles single quotes so the month can sit inside the quoted SQL literals below. A null
        // month stays null and is concatenated as the text null, which matches no rows.
        iYearMonth = quoteLiteral(iYearMonth);
        String strFlag = "";
        String strXflag = "0";
        new BLAccItemArticleBalance();
        StringBuffer strSQL = new StringBuffer();
          // Clears split rows (kinds 15/25/35/45/75, source S) left from an earlier run for this
          // month. This must come before the insert, or the balance check below would count old
          // and new split rows together.
          String steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('15','25','35','45','75')";
          dbpool.delete(steDSQL);
          //按accprpstatclasssubbusirate的分摊比例拆分后插入accitemarticlebalance
          strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
          strSQL.append("  (                                                    ");
          strSQL.append("                    yearmonth,                        ");
          strSQL.append("    \t               centercode,                        ");
          strSQL.append("    \t               branchcode,                        ");
          strSQL.append("    \t               itemcode,                          ");
          strSQL.append("    \t               itemkind,                          ");
          strSQL.append("    \t               articlecode,                       ");
          strSQL.append("    \t               classcode,                         ");
          strSQL.append("    \t               riskcode,                          ");
          strSQL.append("    \t               carsort,                           ");
          strSQL.append("                     balancedest1,                     ");
          strSQL.append("                     balancedest2,                     ");
          strSQL.append("    \t               balancedest3,                      ");
          strSQL.append("    \t               balancedest4,                      ");
          strSQL.append("                     balancedest5,                     ");
          strSQL.append("                     balancedest6,                     ");
          strSQL.append("                    flag,                              ");
          strSQL.append("                    datafrom,                          ");
          strSQL.append("                    articlecode12,                     ");
          strSQL.append("                    directionidx,fytype                       ");
          strSQL.append("  )                                                    ");
          strSQL.append(" Select Yearmonth,                                     ");
          strSQL.append("       centercode,                                     ");
          strSQL.append("       branchcode,                                     ");
          strSQL.append("       itemcode,                                       ");
          strSQL.append("       ItemKind,                                       ");
          strSQL.append("       ArticleCode,                                    ");
          strSQL.append("       Classcode,                                      ");
          strSQL.append("       Riskcode,                                       ");
          strSQL.append("       carsort,                                        ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          // Rounds to 2 decimals only after summing each group. Per-group rounding can leave the
          // split total a few cents off the source total; the ZC00 insert below picks up that gap.
          strSQL.append("       round(Sum(balancedest3), 2) As BalanceDest3,    ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       Flag,                                           ");
          strSQL.append("       datafrom,                                       ");
          strSQL.append("       articlecode12,                                  ");
          strSQL.append("       directionidx ,fytype                                   ");
          strSQL.append("  From (                                               ");
          strSQL.append(" Select a.Yearmonth,                                   ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          // Maps each source kind to its split kind: 12->15, 23->25, 33->35, 72->75, 41->45. The
          // itemkind filter keeps every row to these five, so the decode never yields null here.
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          // The split row takes its article code from the share table's sharecomcode. The join
          // makes this equal to a.articlecode.
          strSQL.append("       b.sharecomcode As ArticleCode,               ");
          strSQL.append("       b.Classcode,                                    ");
          // This branch only covers share classes ending in '00', so riskcode is rebuilt as
          // classcode followed by '00'.
          strSQL.append("       b.Classcode||'00' as Riskcode,                   ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          // Splits the amount by the share rate. For example, 100.00 at rate 0.3 gives 30.00 for
          // this share row.
          strSQL.append("       a.balancedest3 * b.sharebusirate As BalanceDest3, ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          strSQL.append("       b.businesstype1 as articlecode12,                                ");
          strSQL.append("       a.directionidx,a.fytype                                  ");
          strSQL.append("  From accitemarticlebalance a, accprpstatclasssubbusirate b  ");
          strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
          strSQL.append("    And a.centercode = b.centercode                    ");
          strSQL.append("   And a.branchcode = b.branchcode                     ");
          strSQL.append("   And a.articlecode = b.sharecomcode                  ");
          // Characters 3 to 6 of shareclasscode must equal the risk code. For example, 'AB1234'
          // matches riskcode '1234'.
          strSQL.append("   And a.riskcode = substr(b.Shareclasscode,3,4)                       ");
          strSQL.append("   And a.articlecode12 = b.sharebusinessflag          ");
          // FY00 and FY02 both match shareflag '0', and FY01 matches '1'. Any other fytype decodes
          // to null, never joins, and falls through to the unmatched branch.
          strSQL.append("  and  decode(a.fytype, 'FY00','0','FY01','1','FY02','0') =b.shareflag ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')        ");
          strSQL.append("  And a.Yearmonth = '"+iYearMonth+"'   and  a.balancedest3  <>0       ");
          // Splits the share rows into two disjoint branches by whether shareclasscode ends in
          // '00'. Together with the Not Exists branch, each source row is taken exactly once per
          // matching share row.
          strSQL.append("   And b.shareclasscode  like '%00'        ");
          strSQL.append("    Union All                                          ");
          strSQL.append(" Select a.Yearmonth,                                   ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          strSQL.append("       b.sharecomcode As ArticleCode,               ");
          strSQL.append("       b.Classcode,                                    ");
          // For share classes not ending in '00', the risk code comes straight from characters 3
          // to 6 of shareclasscode.
          strSQL.append("       substr(b.shareclasscode,3,4) as Riskcode,                                     ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          strSQL.append("       a.balancedest3 * b.sharebusirate As BalanceDest3, ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          strSQL.append("       b.businesstype1 as articlecode12,                                ");
          strSQL.append("       a.directionidx,a.fytype                                  ");
          strSQL.append("  From accitemarticlebalance a, accprpstatclasssubbusirate b  ");
          strSQL.append(" Where a.yearmonth = b.yearmonth                       ");
          strSQL.append("    And a.centercode = b.centercode                    ");
          strSQL.append("   And a.branchcode = b.branchcode                     ");
          strSQL.append("   And a.articlecode = b.sharecomcode                  ");
          strSQL.append("   And a.riskcode = substr(b.Shareclasscode,3,4)                       ");
          strSQL.append("   And a.articlecode12 = b.sharebusinessflag          ");
          strSQL.append("  and  decode(a.fytype, 'FY00','0','FY01','1','FY02','0') =b.shareflag ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')        ");
          strSQL.append("  And a.Yearmonth = '"+iYearMonth+"'   and  a.balancedest3  <>0       ");
          strSQL.append("   And b.shareclasscode not like '%00'        ");
          strSQL.append("    Union All                                          ");
          strSQL.append("     Select a.Yearmonth,                               ");
          strSQL.append("       a.centercode,                                   ");
          strSQL.append("       a.branchcode,                                   ");
          strSQL.append("       a.itemcode,                                     ");
          strSQL.append("       decode(a.itemkind,'12','15',                    ");
          strSQL.append("                   '23','25',                          ");
          strSQL.append("                   '33','35',                          ");
          strSQL.append("                   '72','75','41','45') as ItemKind,             ");
          strSQL.append("       a.ArticleCode,                                  ");
          strSQL.append("       a.Classcode,                                    ");
          strSQL.append("       a.Riskcode,                                     ");
          strSQL.append("       a.carsort,                                      ");
          strSQL.append("       0 As BalanceDest1,                              ");
          strSQL.append("       0 As BalanceDest2,                              ");
          strSQL.append("       a.balancedest3 As BalanceDest3,                 ");
          strSQL.append("       0 As BalanceDest4,                              ");
          strSQL.append("       0 As BalanceDest5,                              ");
          strSQL.append("       0 As BalanceDest6,                              ");
          strSQL.append("       a.flag As Flag,                                 ");
          strSQL.append("       'S' As  datafrom,                               ");
          // Source rows with no share rate are copied unchanged, except that articlecode12 ZC99 is
          // renamed ZC00.
          strSQL.append("        decode(a.articlecode12,'ZC99','ZC00',a.articlecode12), ");
          strSQL.append("       a.directionidx ,a.fytype                        ");
          strSQL.append("  From accitemarticlebalance a      where            ");
          // Repeats the join conditions of the first two branches, so a row with any matching
          // share rate is not also copied whole.
          strSQL.append(" Not Exists(Select 1 From Accprpstatclasssubbusirate Ac Where                               ");
          strSQL.append("      \tAc.Yearmonth = a.Yearmonth And a.Centercode = Ac.Centercode And                     ");
          strSQL.append("       \ta.Branchcode = Ac.Branchcode And a.Articlecode = Ac.Sharecomcode And              ");
          strSQL.append("      \ta.Riskcode = Substr(Ac.Shareclasscode, 3, 4) And             ");
          strSQL.append("       \tDecode(a.Fytype, 'FY00', '0', 'FY01', '1', 'FY02', '0') = Ac.Shareflag And                               ");
          strSQL.append("       \ta.Articlecode <> 'BM0000001000' And\t a.Articlecode12 = ac.Sharebusinessflag)            ");
          strSQL.append("   And a.articlecode<>'BM0000001000'                   ");
          strSQL.append("   And a.ItemKind in ('12','23','33','72','41')             ");
          strSQL.append("   And a.Yearmonth = '"+iYearMonth+"'     and a.balancedest3<>0           ");
          // Merges split rows that land on the same key from different source rows or branches
          // into a single summed row.
          strSQL.append("  )Group By Yearmonth,                                 ");
          strSQL.append("       centercode,                                     ");
          strSQL.append("       branchcode,                                     ");
          strSQL.append("       itemcode,                                       ");
          strSQL.append("       ItemKind,                                       ");
          strSQL.append("       articlecode ,                                   ");
          strSQL.append("       Classcode,                                      ");
          strSQL.append("       Riskcode,                                       ");
          strSQL.append("       carsort,                                        ");
          strSQL.append("       flag ,                                          ");
          strSQL.append("       datafrom,                                       ");
          strSQL.append("       articlecode12,                                  ");
          strSQL.append("       directionidx,fytype                             ");
          // Must run before the ZC00 residual insert, which compares the split totals against the
          // source totals.
          dbpool.executeUpdate(strSQL.toString());
      // Prints the full statement to standard output on every run.
      System.out.println("---------政策性调差 保存60-strSQL.toString()--------------" + strSQL.toString());
      strSQL.delete(0,strSQL.length());

      //拆分前后的差额记入ZC00
      strSQL.append("Insert Into accitemarticlebalance\t\t\t\t\t  ");
      strSQL.append("  (                                                    ");
      strSQL.append("                     yearmonth,                        ");
      strSQL.append("    \t               centercode,                        ");
      strSQL.append("    \t               branchcode,                        ");
      strSQL.append("    \t               itemcode,                          ");
      strSQL.append("    \t               itemkind,                          ");
      strSQL.append("    \t               articlecode,                       ");
      strSQL.append("    \t               classcode,                         ");
      strSQL.append("    \t               riskcode,                          ");
      strSQL.append("    \t               carsort,                           ");
      strSQL.append("                     balancedest1,                     ");
      strSQL.append("                     balancedest2,                     ");
      strSQL.append("    \t               balancedest3,                      ");
      strSQL.append("    \t               balancedest4,                      ");
      strSQL.append("                     balancedest5,                     ");
      strSQL.append("                     balancedest6,                     ");
      strSQL.append("                    flag,                              ");
      strSQL.append("                    datafrom,                          ");
      strSQL.append("                    articlecode12,                     ");
      strSQL.append("                    directionidx ,fytype               ");
      strSQL.append("  )                                                    ");
      // Writes the residual per key as the source sum minus the split sum, under ZC00 with
      // classcode '00' and riskcode '0000'. For example, a source of 100.00 against a split of
      // 99.99 gives 0.01. A residual row is written only when both sides exist for the key and
      // differ.
      strSQL.append("Select a.yearmonth, a.centercode,a.Branchcode,a.itemcode, ");
      strSQL.append("       decode(a.itemkind,'12','15',                    ");
      strSQL.append("                   '23','25',                          ");
      strSQL.append("                   '33','35',                          ");
      strSQL.append("                   '72','75','41','45') as ItemKind,   ");
      strSQL.append(" a.articlecode,'00' As classcode,'0000' As riskcode,a.carsort,\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
      strSQL.append("      0 As Balancedest1, 0 As Balancedest2,"+
                    "(a.balancedest3-b.balancedest3) As  Balancedest3, "+
                    "0 As Balancedest4,                                         ");
      strSQL.append("       0 As Balancedest5, 0 As Balancedest6,a.flag,'S' As Datafrom ,'ZC00' As Articlecode12,a.Directionidx,a.fytype                                         ");
      strSQL.append("      \tFrom (Select Acc.Yearmonth,Acc.Centercode, Acc.Branchcode,acc.itemcode, acc.itemkind,acc.articlecode, acc.carsort,Acc.Directionidx,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                           ");
      strSQL.append("       From Accitemarticlebalance Acc                         ");
      strSQL.append("   \t Where  Acc.Itemkind In ('12', '23', '33', '72', '41')                                         ");
      strSQL.append("      And acc.Yearmonth = '"+iYearMonth+"'               ");
      strSQL.append("      And    Acc.Articlecode <> 'BM0000001000'                                         ");
      strSQL.append("    Group By  Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.fytype) a,                                           ");
      strSQL.append("            (Select Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind, acc.articlecode,acc.carsort,Acc.Directionidx,acc.flag,acc.fytype, Sum(Acc.Balancedest3) As Balancedest3                                            ");
      strSQL.append("              From Accitemarticlebalance Acc                                            ");
      strSQL.append("              Where Acc.Itemkind In ('15', '25', '35', '75', '45')  And  Acc.Articlecode <> 'BM0000001000'                  ");
      strSQL.append("             And acc.Yearmonth = '"+iYearMonth+"'                                                                           ");
      strSQL.append("             Group By Acc.Yearmonth,Acc.Centercode,Acc.Branchcode,acc.itemcode,acc.itemkind,acc.articlecode,acc.carsort, Acc.Directionidx,acc.flag,acc.fytype) b                                         ");
      // The join omits itemkind, so a source kind pairs with split rows of every kind that share
      // the other keys.
      strSQL.append("            \tWhere a.Centercode = b.Centercode And a.Yearmonth = b.Yearmonth And a.Directionidx = b.Directionidx  And a.articlecode=b.articlecode And a.Branchcode=b.Branchcode                                   ");
      strSQL.append("             And a.carsort=b.carsort And a.itemcode=b.itemcode  And a.flag=b.flag And a.fytype=b.fytype                                   ");
      strSQL.append("           And a.Balancedest3 <> b.Balancedest3                                      ");
      dbpool.executeUpdate(strSQL.toString());
      System.out.println("---------政策性调差-strSQL.toString()--------------" + strSQL.toString());
      //检查通用政策性金额还是否和以前一致
      strSQL.delete(0,strSQL.length());
      // Source kinds count negative and split kinds positive, so the total is zero only if
      // splitting and the residual rows kept the amount intact.
      strSQL.append("select Sum(decode(ce.itemkind,    ");
      strSQL.append("       '12',-1*ce.balancedest3,   ");
      strSQL.append("       '23',-1*ce.balancedest3,   ");
      strSQL.append("       '33',-1*ce.balancedest3,   ");
      strSQL.append("       '41',-1*ce.balancedest3,   ");
      strSQL.append("       '72',-1*ce.balancedest3,   ");
      strSQL.append("       ce.balancedest3) )         ");
      strSQL.append("From accitemarticlebalance ce     ");
      strSQL.append("Where ce.yearmonth='"+iYearMonth+"'       ");
      strSQL.append("And ce.articlecode<>'BM0000001000'");
      strSQL.append("And ce.itemkind In ( '12' ,'23','33','72','41','15','25','35','45','75') ");
      // Sums every article except BM0000001000 for the month. Any leftover from other keys also
      // makes the check fail.
      ResultSet temp = dbpool.query(strSQL.toString());
      // No row, or a null sum when nothing matches, leaves this at 0, so the check passes.
      double ncount = 0;
      if (temp.next())
      {
          ncount = temp.getDouble(1);
      }
      temp.close();
      // The comparison is exact on a double, so any nonzero difference at all aborts.
      if (ncount != 0)
      {
          // Throws before the backup and delete steps, so the source rows are left in place. The
          // inserts above are not undone by this method.
          throw new Exception("通用政策性到具体的政策性分摊后，与分摊前的数据不一致(差额："+ncount+")！");
      }

      //备份原来的数据
      strSQL.delete(0,strSQL.length());
      // Clears this month's backup first, so repeated runs keep only one copy in
      // accitemarticlebalance_bak.
      steDSQL = " Delete from accitemarticlebalance_bak Where yearmonth = '"+iYearMonth+"' And ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M' and   itemkind in ('40')))  ";
      dbpool.delete(steDSQL);
      //将数据插入到accitemarticlebalance_bak
      strSQL.delete(0,strSQL.length());
      // Uses the same filter as the delete that follows, so the backup holds exactly the rows
      // about to be removed.
      steDSQL = " insert into  accitemarticlebalance_bak select * from  accitemarticlebalance Where yearmonth = '"+iYearMonth+"' And "+
          " ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M'   and itemkind in ('40'))) and articlecode<>'BM0000001000'";
      dbpool.insert(steDSQL);

      //1.删除不分割段
      steDSQL = " Delete from accitemarticlebalance Where yearmonth = '"+iYearMonth+"'  And  ((datafrom = 'S' and itemkind in ('12','23','33','41','72','40')) or (datafrom = 'M'   and itemkind in ('40'))) and articlecode<>'BM0000001000'";
        // Removes the source rows only after they are backed up. Reordering these steps would lose
        // data.
        dbpool.delete(steDSQL);
      //2.将分割段的数据 转化为不分割的数据：include data
      strSQL.delete(0,strSQL.length());
      // Turns the split rows back into source kinds: 15->12, 25->23, 35->33, 75->72, and 45->40
      // (not 41).
      steDSQL = " update  accitemarticlebalance set itemkind =Decode(Itemkind, '15', '12', '25', '23', '35', '33', '45', '40', '75', '72')  Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('15','25','35','45','75') and articlecode<>'BM0000001000'";
        dbpool.update(steDSQL);
     //3 将itemkind为40的数据来源改为M
      strSQL.delete(0,strSQL.length());
       steDSQL = " update  accitemarticlebalance set datafrom ='M'  Where yearmonth = '"+iYearMonth+"' And datafrom = 'S' and itemkind in ('40') and articlecode<>'BM0000001000'" ;
         // After the kind change, rows now of kind 40 are marked M, which matches the M/40 filter
         // in the backup and delete steps on a later run.
         dbpool.update(steDSQL);
        }

    private static String quoteLiteral(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }
}
