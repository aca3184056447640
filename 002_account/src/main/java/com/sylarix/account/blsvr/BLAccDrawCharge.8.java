package com.sylarix.account.blsvr;
import com.sylarix.utility.database.DbPool;
import java.sql.SQLException;

/**
 * Each method copies one month of rows from accarticlebalance into accitemarticlebalance, summed
 * per grouping key. Only BalanceDest3 carries an amount. The other five balance columns are always
 * inserted as zero sums.
 */
public class BLAccDrawCharge {

  /**
   * Inserts itemkind '51' rows for f05 = 'XZ0000' under directionidx '6601/05/'. There is no
   * Balancedest <> 0 filter here, so groups whose amounts net to zero are still inserted.
   */
  private void drawEntertainmentData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //业务招待费(f05 = 'XZ0000')
    StringBuffer strSql = new StringBuffer();
    // No column list is given, so the 18 selected values fill accitemarticlebalance by position.
    // These are the nine key columns, six sums, flag, datafrom and F12. If the table gains or
    // reorders columns, this insert fails or writes values into the wrong columns.
    strSql.append(
        " insert into accitemarticlebalance           ");
    strSql.append("   (Select yearmonth,                        ");
    strSql.append("           centercode,                       ");
    strSql.append("           branchcode,                       ");
    strSql.append("           itemcode,                         ");
    strSql.append("           itemkind,                         ");
    strSql.append("           articlecode,                      ");
    strSql.append("           classcode,                        ");
    strSql.append("           riskcode,                        ");
    strSql.append("           carsort,                          ");
    strSql.append("           Sum(balancedest1) As balancedest1,");
    strSql.append("           Sum(balancedest2) As balancedest2,");
    strSql.append("           Sum(balancedest3) As balancedest3,");
    strSql.append("           Sum(balancedest4) As balancedest4,");
    strSql.append("           Sum(balancedest5) As balancedest5,");
    strSql.append("           Sum(balancedest6) As balancedest6,");
    // The outer query sets flag here. The inner '51' and 'M' values are never read by this outer
    // select.
    strSql.append("           '51',                             "); //flag
    strSql.append("           'M',                               "); //datafrom
    // F12 is the last value selected and the last grouping key. Rows that differ only in F12 stay
    // as separate output rows.
    strSql.append("           F12                               ");
    strSql.append("      From (Select yearmonth,                ");
    strSql.append("        centercode,                          ");
    strSql.append("        branchcode,                          ");
    strSql.append("        itemcode,                            ");
    strSql.append("        F12,                                 ");
    strSql.append("        '51' As ItemKind,                    ");
    strSql.append("        F28 As articlecode,                  ");
    // substr is 1-based. For f05 'XZ0000', classcode is '00' and riskcode is '0000'.
    strSql.append("        substr(f05, 3, 2) As classcode,      ");
    strSql.append("        substr(f05, 3, 4) As riskcode,      ");
    // CarSort is always '00' for this source, so it adds no split to the grouping.
    strSql.append("        '00' As CarSort,                     ");
    strSql.append("        0 As BalanceDest1,                   ");
    strSql.append("        0 As BalanceDest2,                   ");
    // Only the source Balancedest amount is carried. SUM skips nulls, so a group whose Balancedest
    // values are all null sums to null, not zero.
    strSql.append("        Balancedest As BalanceDest3,         ");
    strSql.append("        0 As balancedest4,                   ");
    strSql.append("        0 As balancedest5,                   ");
    strSql.append("        0 As balancedest6,                   ");
    strSql.append("        '51',                                ");
    strSql.append("        'M'                                  ");
    strSql.append("   from accarticlebalance                 ");
    // Each single quote is doubled so the month stays one SQL literal. A null month becomes the
    // text 'null' through String.valueOf, matches no rows, and inserts nothing.
    strSql.append("  where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'   ");
    strSql.append("    and directionidx in ('6601/05/')         ");
    // Rows without F28 are dropped, because F28 becomes articlecode.
    strSql.append("    and f28 is not null                      ");
    // This is the only method that takes f05 = 'XZ0000'. The ClassCode methods exclude it, so each
    // f05 ending in 00 is handled by only one of the two '51' methods.
    strSql.append("    and f05 = 'XZ0000')                      ");
    // Grouping uses the inner aliases, so itemkind, classcode, riskcode and CarSort are the
    // derived values, not source columns.
    strSql.append("    Group By Yearmonth,                      ");
    strSql.append("              Centercode,                    ");
    strSql.append("              Branchcode,                    ");
    strSql.append("              Itemcode,                      ");
    strSql.append("              itemkind,                      ");
    strSql.append("              Articlecode,                   ");
    strSql.append("              classcode,                     ");
    strSql.append("              riskcode,                      ");
    strSql.append("              CarSort,F12)                   ");

    // The statement runs at once. Calling this twice for the same month inserts the same sums a
    // second time.
    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '51' rows for every f05 ending in '00' except 'XZ0000', under directionidx
   * '6601/05/'. It complements drawEntertainmentData, and the columns go in by position as there.
   */
  private void drawEntertainmentClassCodeData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //业务招待费(f05以00结尾, 不含XZ0000)
    StringBuffer strSql = new StringBuffer();
    strSql.append(
        " insert into accitemarticlebalance           ");
    strSql.append("   (Select yearmonth,                        ");
    strSql.append("           centercode,                       ");
    strSql.append("           branchcode,                       ");
    strSql.append("           itemcode,                         ");
    strSql.append("           itemkind,                         ");
    strSql.append("           articlecode,                      ");
    strSql.append("           classcode,                        ");
    strSql.append("           riskcode,                        ");
    strSql.append("           carsort,                          ");
    strSql.append("           Sum(balancedest1) As balancedest1,");
    strSql.append("           Sum(balancedest2) As balancedest2,");
    strSql.append("           Sum(balancedest3) As balancedest3,");
    strSql.append("           Sum(balancedest4) As balancedest4,");
    strSql.append("           Sum(balancedest5) As balancedest5,");
    strSql.append("           Sum(balancedest6) As balancedest6,");
    strSql.append("           '51',                             "); //flag
    strSql.append("           'M',                              "); //datafrom
    strSql.append("           F12                               ");
    strSql.append("      From (Select yearmonth,                ");
    strSql.append("        centercode,                          ");
    strSql.append("        branchcode,                          ");
    strSql.append("        itemcode,                            ");
    strSql.append("        F12,                                 ");
    strSql.append("        '51' As ItemKind,                    ");
    strSql.append("        F28 As articlecode,                  ");
    strSql.append("        substr(f05, 3, 2) As classcode,      ");
    strSql.append("        substr(f05, 3, 4) As riskcode,      ");
    strSql.append("        '00' As CarSort,                     ");
    strSql.append("        0 As BalanceDest1,                   ");
    strSql.append("        0 As BalanceDest2,                   ");
    strSql.append("        Balancedest As BalanceDest3,         ");
    strSql.append("        0 As balancedest4,                   ");
    strSql.append("        0 As balancedest5,                   ");
    strSql.append("        0 As balancedest6,                   ");
    strSql.append("        '51',                                ");
    strSql.append("        'M'                                  ");
    strSql.append("   from accarticlebalance                    ");
    strSql.append("  where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'   ");
    strSql.append("    and directionidx in ('6601/05/')         ");
    strSql.append("    and f28 is not null                      ");
    // like '%00' is false for a null f05, so such rows are skipped.
    strSql.append("    and f05 like '%00'                       ");
    strSql.append("    and f05 <> 'XZ0000')                     ");
    strSql.append("    Group By Yearmonth,                      ");
    strSql.append("              Centercode,                    ");
    strSql.append("              Branchcode,                    ");
    strSql.append("              Itemcode,                      ");
    strSql.append("              itemkind,                      ");
    strSql.append("              Articlecode,                   ");
    strSql.append("              classcode,                     ");
    strSql.append("              riskcode,                      ");
    strSql.append("              CarSort,F12)                   ");
    // The full SQL text is printed to standard error on every call.
    System.err.println("******strSql*******"+strSql.toString());
    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows across the 6601 directions listed below. It takes rows whose f05
   * ends in '00' or whose F12 is 'ZC99'. This insert names its 21 target columns, so its values
   * map by name, not by table order.
   */
  private void drawOtherData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(f05以00结尾或f12为ZC99)
    StringBuffer strSql = new StringBuffer();
    // The column list adds directionidx and fytype beyond the positional inserts. Both also appear
    // in the select list and in GROUP BY.
    strSql.append("Insert Into accitemarticlebalance   "+"\t\t  ");
    strSql.append("  (  yearmonth,                            ");
    strSql.append("    \tcentercode,                           ");
    strSql.append("    \tbranchcode,                           ");
    strSql.append("    \titemcode,                             ");
    strSql.append("    \titemkind,                             ");
    strSql.append("    \tarticlecode,                          ");
    strSql.append("    \tclasscode,                            ");
    strSql.append("    \triskcode,                             ");
    strSql.append("    \tcarsort,                              ");
    strSql.append("     balancedest1,                         ");
    strSql.append("     balancedest2,                         ");
    strSql.append("    \tbalancedest3,                         ");
    strSql.append("    \tbalancedest4,                         ");
    strSql.append("     balancedest5,                         ");
    strSql.append("     balancedest6,                         ");
    strSql.append("     flag,                                  ");
    strSql.append("     datafrom,                              ");
    // F12 is stored in articlecode12.
    strSql.append("     articlecode12,                         ");
    strSql.append("     directionidx,                         ");
    // fytype is filled from source column f18 (see the select below).
    strSql.append("     fytype )                          ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                             ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    // Outer constants set flag '71' and datafrom 'M'.
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                    "); //datafrom
    strSql.append("           F12,                                                                   ");
    strSql.append("           directionidx ,                                                          ");
    // f18 is a grouping key here, so the same article under different f18 values gives separate
    // rows.
    strSql.append("           f18 as fytype                                                           ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                      ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M',                                                           ");
    // directionidx is passed through so each direction keeps its own row instead of being merged.
    strSql.append("                   directionidx ,                                                  "); //directionidx
    strSql.append("                   f18                                                  "); //f18对应我们的fytype
    strSql.append("              from accarticlebalance                                           ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    // Rows with a zero balance are dropped before summing. Rows whose balance is null are dropped
    // too, because <> against null is not true.
    strSql.append("               and Balancedest <>0                                                ");
    // This is an exact match on whole codes, not a prefix test. '6601/06/' and '6601/06/01/' are
    // listed separately, and any sub-code not listed is left out.
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    // This list ends with '6601/05/', '6601/52/' and '6601/54/'. '6601/05/' is the direction the
    // '51' methods read.
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/','6601/54/') ");
    strSql.append("               and f28 is not null                                                ");
    // The OR takes F12 'ZC99' rows whatever their f05 is. The parentheses keep the OR from
    // overriding the yearmonth and other filters.
    strSql.append(
        "               and (f05 like '%00' or   f12  in ('ZC99')) )                       ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                          ");
    // The grouping matches the select list. Dropping directionidx or f18 here would make the
    // statement invalid, because both are selected without aggregation.
    strSql.append("              CarSort,F12,directionidx, f18)                                          ");

    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows only where directionother contains 'FY01', f05 ends in '00' and F12
   * is not 'ZC99'. Unlike drawOtherData, there is no fytype column.
   */
  private void drawOtherDataXS(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(directionother含FY01, f12不为ZC99)
    StringBuffer strSql = new StringBuffer();
    strSql.append("Insert Into accitemarticlebalance   "+"\t\t  ");
    strSql.append("  (  yearmonth,                            ");
    strSql.append("    \tcentercode,                           ");
    strSql.append("    \tbranchcode,                           ");
    strSql.append("    \titemcode,                             ");
    strSql.append("    \titemkind,                             ");
    strSql.append("    \tarticlecode,                          ");
    strSql.append("    \tclasscode,                            ");
    strSql.append("    \triskcode,                             ");
    strSql.append("    \tcarsort,                              ");
    strSql.append("     balancedest1,                         ");
    strSql.append("     balancedest2,                         ");
    strSql.append("    \tbalancedest3,                         ");
    strSql.append("    \tbalancedest4,                         ");
    strSql.append("     balancedest5,                         ");
    strSql.append("     balancedest6,                         ");
    strSql.append("     flag,                                  ");
    strSql.append("     datafrom,                              ");
    strSql.append("     articlecode12,                         ");
    // This list has 20 columns. It has no fytype, so f18 is neither selected nor grouped.
    strSql.append("     directionidx)                          ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                             ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                    "); //datafrom
    strSql.append("           F12,                                                                   ");
    strSql.append("           directionidx                                                           ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                      ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M',                                                           ");
    // directionidx is carried through to the output and grouped on.
    strSql.append("                   directionidx                                                   "); //directionidx
    strSql.append("              from accarticlebalance                                           ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    strSql.append("               and Balancedest <>0                                                ");
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/','6601/52/') ");
    // The '%FY01%' match can fall anywhere in directionother. A null directionother never matches.
    strSql.append("               and f28 is not null    and directionother Like '%FY01%'         ");
    strSql.append(
        "               and f05 like '%00' and f12 not in ('ZC99') )                       ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                          ");
    // Grouping keeps directionidx but not f18.
    strSql.append("              CarSort,F12,directionidx)                                          ");

    dbpool.insert(strSql.toString());
  }

  /**
   * Inserts itemkind '71' rows for f05 ending in '00' except 'XZ0000', across the listed
   * directions. The values fill all table columns by position, as in drawEntertainmentData.
   */
  private void drawOtherClassCodeData(DbPool dbpool, String strYearMonth) throws
      SQLException, Exception {
    //其他费用(f05以00结尾, 不含XZ0000)
    StringBuffer strSql = new StringBuffer();
    // No column list is given, so the 18 values map by table column order. Adding a table column
    // changes where each value lands.
    strSql.append(" insert into accitemarticlebalance                                                ");
    strSql.append("   (Select yearmonth,                                                             ");
    strSql.append("           centercode,                                                            ");
    strSql.append("           branchcode,                                                            ");
    strSql.append("           itemcode,                                                              ");
    strSql.append("           itemkind,                                                              ");
    strSql.append("           articlecode,                                                           ");
    strSql.append("           classcode,                                                             ");
    strSql.append("           riskcode,                                                              ");
    strSql.append("           carsort,                                                               ");
    strSql.append("           Sum(balancedest1) As balancedest1,                                     ");
    strSql.append("           Sum(balancedest2) As balancedest2,                                     ");
    strSql.append("           Sum(balancedest3) As balancedest3,                                     ");
    strSql.append("           Sum(balancedest4) As balancedest4,                                     ");
    strSql.append("           Sum(balancedest5) As balancedest5,                                     ");
    strSql.append("           Sum(balancedest6) As balancedest6,                                     ");
    strSql.append("           '71',                                                                  "); //flag
    strSql.append("           'M',                                                                   "); //datafrom
    // F12 is the last positional value and the last grouping key.
    strSql.append("           F12                                                                    ");
    strSql.append("      From (Select yearmonth,                                                     ");
    strSql.append("                   centercode,                                                    ");
    strSql.append("                   branchcode,                                                    ");
    strSql.append("                   itemcode,                                                      ");
    strSql.append("                   F12,                                                           ");
    strSql.append("                   '71' As ItemKind,                                              ");
    strSql.append("                   F28 As articlecode,                                            ");
    strSql.append("                   substr(f05, 3, 2) As classcode,                                ");
    strSql.append("                   substr(f05, 3, 4) As riskcode,                                 ");
    strSql.append("                   '00' As CarSort,                                               ");
    strSql.append("                   0 As BalanceDest1,                                             ");
    strSql.append("                   0 As BalanceDest2,                                             ");
    strSql.append("                   Balancedest As BalanceDest3,                                   ");
    strSql.append("                   0 As balancedest4,                                             ");
    strSql.append("                   0 As balancedest5,                                             ");
    strSql.append("                   0 As balancedest6,                                             ");
    strSql.append("                   '71',                                                          ");
    strSql.append("                   'M'                                                            ");
    strSql.append("              from accarticlebalance                                              ");
    strSql.append("             where yearmonth = '" + String.valueOf(strYearMonth).replace("'", "''") + "'                             ");
    // Zero and null balances are left out before grouping.
    strSql.append("               and Balancedest <>0                                          \t\t ");
    strSql.append("               and directionidx in                                                ");
    strSql.append("                   ('6601/02/', '6601/03/', '6601/04/', '6601/06/',               ");
    strSql.append(
        "                    '6601/06/01/', '6601/06/02/', '6601/06/03/', '6601/06/04/',   ");
    strSql.append("                    '6601/07/', '6601/16/01/', '6601/16/02/', '6601/16/03/',      ");
    strSql.append("                    '6601/17/01/', '6601/17/02/', '6601/17/03/', '6601/18/01/',   ");
    strSql.append(
        "                    '6601/18/99/', '6601/19/','6601/20/', '6601/22/', '6601/22/01/',         ");
    strSql.append("                    '6601/22/02/', '6601/22/03/', '6601/22/04/', '6601/22/99/',   ");
    strSql.append("                    '6601/23/', '6601/24/', '6601/28/02/', '6601/29/',            ");
    strSql.append("                    '6601/30/', '6601/31/', '6601/32/', '6601/33/', '6601/34/',   ");
    strSql.append("                    '6601/35/', '6601/35/01/', '6601/35/02/', '6601/35/99/',      ");
    strSql.append("                    '6601/36/', '6601/37/', '6601/38/', '6601/39/', '6601/40/',   ");
    strSql.append("                    '6601/41/', '6601/42/', '6601/43/', '6601/44/', '6601/45/',   ");
    strSql.append("                    '6601/47/', '6601/48/', '6601/50/', '6601/51/',               ");
    strSql.append(
        "                    '6601/51/01/', '6601/51/02/', '6601/99/','6601/05/')          ");
    strSql.append("               and f28 is not null                                                ");
    strSql.append("               and f05 like '%00'                                                 ");
    // 'XZ0000' matches '%00', so it is excluded here explicitly.
    strSql.append("               and f05 <> 'XZ0000')                                               ");

    strSql.append("     Group By Yearmonth,                                                          ");
    strSql.append("              Centercode,                                                         ");
    strSql.append("              Branchcode,                                                         ");
    strSql.append("              Itemcode,                                                           ");
    strSql.append("              itemkind,                                                           ");
    strSql.append("              Articlecode,                                                        ");
    strSql.append("              classcode,                                                          ");
    strSql.append("              riskcode,                                                           ");
    strSql.append("              CarSort,F12)                                                        ");

    dbpool.insert(strSql.toString());
  }

}
