/*
 * Builds and flags a monthly check grid in the DDCCDATASOURCE database, keyed by the current
 * yyyyMM, then moves a chosen month into history tables. getRiskZcDescart writes the grid in
 * AccRiskZcCheck: one row per center company, ZC article code and XZ risk article code, with both
 * control flags set to '0'. getRuskZCflagBusiness loads the risk/business-type/company
 * combinations found on underwritten policies into AccRiskZcBusiness. updateCheckFlag copies those
 * combinations up to each center and then sets the grid flags to '1' in a fixed roll-up order, so
 * it only finds matches once the other two methods have run for the same month. Each method opens
 * its own DbPool, rolls back and rethrows on any exception, and closes the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccRiskZcBusinessSchema;
import com.sylarix.account.schema.AccRiskZcCheckSchema;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no fields, so the methods share nothing in memory; every hand-off between them goes
 * through the AccRiskZcCheck and AccRiskZcBusiness tables for the same year-month.
 */
public class BLAccRiskZCCheckProcess
{

    /**
     * Rebuilds the current month's grid: it reads the valid XZ article codes and classifies each
     * one, reads the center companies, and saves the cross product of centers, four ZC codes and
     * risk codes.
     */
    public void getRiskZcDescart() throws Exception
    {
        BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        ChgDate iNowdate = new ChgDate();
        // A value such as "202403" becomes the yearmonth key of every row this method deletes and
        // writes.
        String yearMonth = iNowdate.getCurrentTime("yyyyMM");

        try
        {
            dbpool.beginTransaction();
            // Clearing the month first means a rerun in the same month replaces the grid instead
            // of adding to it. The delete is committed at once, so the rollback in the catch block
            // reaches only the work done after this commit.
            String deleteCheck = "delete from accRiskZcCheck where yearmonth = '"
                + yearMonth + "'";
            dbpool.executeQuery(deleteCheck);
            dbpool.commitTransaction();

            // The CASE branches are tried in order, so the specific patterns win: 'XZ0000' also
            // matches 'XZ%00' but gets '4'; 'XZX100' matches 'XZX%' and gets '3'; 'XZ2600' gets
            // '2'; 'XZ2601' falls through to '1'. The bare code 'XZ' is excluded.
            String queryriskcodeCount = " Select count(*) as allCount "
                + "                             From (Select Articlecode,"
                + "                                          "
                + " Case"
                + "                                                     When Articlecode Like 'XZ0000' Then"
                + "                     '4'"
                + "                                                   When Articlecode Like 'XZX%' Then"
                + "                       '3'"
                + "                                                   When Articlecode Like 'XZ%00' Then"
                + "                      '2'"
                + "                                                   Else"
                + "                                                    '1'"
                + "                                                 End As Risktype"
                + "                                   From Accarticlecode"
                + "                                   Where Articlecode Like 'XZ%'"
                + "                             And Articlecode Not Like 'XZ'              "
                + "\t\t\t And Validstatus = '1')"
                + "\t\t\t\t\t\t";

            ResultSet rsCount = dbpool.executeQuery(queryriskcodeCount);
            int allCount = 0;
            // The count query returns a single row, so the loop leaves allCount at that one value;
            // it is 0 when no code qualifies.
            while (rsCount.next()) {
                allCount = rsCount.getInt("allCount");
            }
            rsCount.close();

            // Both arrays are sized from the count and then filled by a second query with the same
            // filter and CASE, so index n pairs a code with its type.
            String[] arrRiskCode = new String[allCount];
            String[] arrRiskType = new String[allCount];
            String queryriskcode = " Select * "
                + "                                  "
                + "\t\t\t\t   From (Select Articlecode,"
                + "                                          "
                + " Case"
                + "                                                     When Articlecode Like 'XZ0000' Then"
                + "                     '4'"
                + "                                                   When Articlecode Like 'XZX%' Then"
                + "                       '3'"
                + "                                                   When Articlecode Like 'XZ%00' Then"
                + "                      '2'"
                + "                                                   Else"
                + "                                                    '1'"
                + "                                                 End As risktype"
                + "                                   From Accarticlecode"
                + "                                   Where Articlecode Like 'XZ%'"
                + "                             And Articlecode Not Like 'XZ'              "
                + "\t\t\t And Validstatus = '1')"
                + "\t\t\t\t\t\t";
            ResultSet rs = dbpool.executeQuery(queryriskcode);
            int num = 0;
            while (rs.next()) {
                arrRiskCode[num] = rs.getString("articlecode");
                arrRiskType[num] = rs.getString("risktype");
                num ++;
            }
            rs.close();

            // ZC00, ZC01 and ZC02 rows carry the risk type in riskType; ZC99 rows carry it in
            // zcType instead (see below).
            String[] arrZCFlag = new String[4];
            arrZCFlag[0] = "ZC00";
            arrZCFlag[1] = "ZC01";
            arrZCFlag[2] = "ZC02";
            arrZCFlag[3] = "ZC99";
            // Only valid companies flagged as centers get rows; the same filter selects the
            // centers in updateCheckFlag.
            String queryCenterCode = " 1=1 and validstatus = '1' and centerflag = '1'";
            blPrpDcompany.query(dbpool, queryCenterCode, 0);

            BLAccRiskZcCheck blAccRiskZcCheck = new BLAccRiskZcCheck();
            AccRiskZcCheckSchema accRiskZcCheckSchema = null;
            ArrayList Vlist = new ArrayList();

            // Produces centers × 4 × codes rows; for example 3 centers and 10 codes give 3 × 4 ×
            // 10 = 120 rows.
            for (int i = 0; i < blPrpDcompany.getSize(); i++) {
                for (int m = 0; m < arrZCFlag.length; m++) {
                    for (int n = 0; n < arrRiskCode.length; n++) {
                        accRiskZcCheckSchema = new AccRiskZcCheckSchema();
                        accRiskZcCheckSchema.setYearMonth(yearMonth);
                        accRiskZcCheckSchema
                            .setCenterCode(blPrpDcompany.getArr(i).
                                           getComCode());
                        accRiskZcCheckSchema.setRiskArticleCode(
                            arrRiskCode[n]);
                        accRiskZcCheckSchema.setZCArticleCode(arrZCFlag[m]);
                        // For code 'XZ2601' (type '1'), the ZC01 row gets riskType '1' and zcType
                        // '0', while the ZC99 row gets riskType '0' and zcType '1'. The ZC99 step
                        // in updateCheckFlag matches on this swap, comparing other rows' riskType
                        // with the ZC99 row's zcType.
                        if ("ZC99".equals(arrZCFlag[m])) {
                            accRiskZcCheckSchema.setRiskType("0");
                        }
                        else {
                            accRiskZcCheckSchema.setRiskType(arrRiskType[n]);
                        }

                        if (!"ZC99".equals(arrZCFlag[m])) {
                            accRiskZcCheckSchema.setZCType("0");
                        }
                        else {
                            accRiskZcCheckSchema.setZCType(arrRiskType[n]);
                        }

                        // Both control flags start at '0'; only updateCheckFlag raises them to
                        // '1'.
                        accRiskZcCheckSchema.setSysIfContrl("0");
                        accRiskZcCheckSchema.setPersonContrl("0");
                        accRiskZcCheckSchema.setRemark1("");
                        accRiskZcCheckSchema.setRemark2("");
                        accRiskZcCheckSchema.setRemark3("");
                        blAccRiskZcCheck.setArr(accRiskZcCheckSchema);

                    }
                }
            }
            // All the collected rows are saved in one call after the loops and committed together,
            // so a failure while saving rolls back the whole grid.
            blAccRiskZcCheck.save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e) {

            // Rolls back the uncommitted inserts and rethrows so the caller sees the failure; the
            // finally block still closes the pool.
            dbpool.rollbackTransaction();
            throw e;
        }finally
        {
        	dbpool.close();
		}

    }

    /**
     * Fills AccRiskZcBusiness for the current month with each distinct risk code, business type
     * and company found on policies underwritten up to the last day of the previous month.
     */
    public void getRuskZCflagBusiness() throws Exception {
       DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ChgDate iNowdate = new ChgDate();
        String yearMonth = iNowdate.getCurrentTime("yyyyMM");
        // Two-digit month such as "03", used to find the previous month and to spot January.
        String StrMonth = iNowdate.getCurrentTime("MM");
        BLAccRiskZcBusiness blAccRiskZcBusiness = new BLAccRiskZcBusiness();
        try {
            dbpool.beginTransaction();
            // The year is kept as a double only for the leap-year modulo checks below.
            double y = Double.parseDouble(yearMonth.substring(0, 4));
            // previous month, zero-padded to match the month checks below
            String inMonth = String.format("%02d", Integer.parseInt(StrMonth) - 1);
            String strYear = yearMonth.substring(0, 4);
            // In January the previous month is December of the year before, so the year string and
            // y are both moved back by one.
            if ("01".equals(StrMonth)) {
                inMonth = "12";
                strYear = (Integer.parseInt(yearMonth.substring(0, 4)) - 1) + "";
                y = y - 1;
            }
            String startDate = strYear + "-01-01";
            String tempDate = inMonth;

            // Replaces the month with its last day number, 31 or 30 by the usual month lengths.
            if (tempDate.equals("01") || tempDate.equals("03") ||
                tempDate.equals("05")
                || tempDate.equals("07") || tempDate.equals("08") ||
                tempDate.equals("10")
                || tempDate.equals("12")) {
                tempDate = "31";
            }
            else if (tempDate.equals("04") || tempDate.equals("06") ||
                     tempDate.equals("09") || tempDate.equals("11")) {
                tempDate = "30";
            }
            else if (tempDate.equals("02")) {
                // February gets "29" in a leap year: a century year must divide by 400, any other
                // year by 4. A non-century year that does not divide by 4 gets "28".
                if (y % 100 == 0) {
                    if (y % 400 == 0) {
                        tempDate = "29";
                    }
                }
                else if (y % 4 == 0) {
                    tempDate = "29";
                }
                else {
                    tempDate = "28";
                }

            }

            // Run in March 2024: inMonth "02", y 2024 divides by 4, so endDate is "2024-02-29".
            // Run in January 2025: endDate is "2024-12-31".
            String endDate = strYear + "-" + inMonth + "-" + tempDate;

            // Takes policies with underwriteflag '1' or '3' that ended underwriting by endDate,
            // grouped to one row per risk code, business type and company. The subselect maps each
            // company to its center: its own code if centerflag is '1', otherwise its
            // uppercomcode.
            String queryCondi =
                " Select Nn.Riskcode as riskCode,"
                + "  Nn.Businesstype1 as businessType1,  "
                + "Nn.Comcode as comCode, "
                + " (Select Decode(Centerflag, '1', Comcode, Uppercomcode) As Comcode "
                + "   From Prpdcompany Yy   Where Yy.Comcode = Nn.Comcode) As Centercode "
                + "\tFrom Prpcmain Nn Where nn.underwriteenddate <= Date'" +
                endDate + "'" +
                "\tAnd Nn.Underwriteflag In ('1', '3') "
                + "\tGroup By Nn.Riskcode, Nn.Businesstype1, Nn.Comcode ";

            ResultSet rs = dbpool.executeQuery(queryCondi);
            // Each group becomes one row stamped with the current yearMonth, not the month of
            // endDate. businessType1 becomes the ZC code that updateCheckFlag later matches
            // against the ZC article code.
            while (rs.next()) {
                AccRiskZcBusinessSchema accRiskZcBusinessSchema = new
                    AccRiskZcBusinessSchema();
                accRiskZcBusinessSchema.setCenterCode(rs.getString(
                    "Centercode"));
                accRiskZcBusinessSchema.setComCode(rs.getString("comCode"));
                accRiskZcBusinessSchema.setYearMonth(yearMonth);
                accRiskZcBusinessSchema.setZCCode(rs.getString("businessType1"));
                accRiskZcBusinessSchema.setRiskCode(rs.getString("riskCode"));
                accRiskZcBusinessSchema.setRemark1("");
                accRiskZcBusinessSchema.setRemark2("");
                accRiskZcBusinessSchema.setRemark3("");
                blAccRiskZcBusiness.setArr(accRiskZcBusinessSchema);
            }
            rs.close();
            // All rows are saved in one call and committed together.
            blAccRiskZcBusiness.save(dbpool);
            dbpool.commitTransaction();
        }catch(Exception e){
            dbpool.rollbackTransaction();
            // Prints the trace before rethrowing, so the failure is both logged and passed to the
            // caller.
            e.printStackTrace();
            throw e;
        }finally
        {
        	dbpool.close();
		}

    }

    /**
     * Rolls this month's business combinations up to every center, then raises the grid flags in
     * stages. Each stage reads flags set by the one before it, so the order of the updates below
     * must be kept.
     */
    public void updateCheckFlag() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        ChgDate iNowdate = new ChgDate();
        String yearMonth = iNowdate.getCurrentTime("yyyyMM");

        try {
            dbpool.beginTransaction();

            // Collects the distinct valid center codes; each one gets its own insert below.
            ArrayList comCodeList = new ArrayList();
            String comCode;
            String queryComCode =
                "select distinct comcode as comCode from Prpdcompany where validstatus = '1' And centerflag = '1'";
            ResultSet rscomCode = dbpool.executeQuery(queryComCode);
            while (rscomCode.next()) {
                comCodeList.add(rscomCode.getString("comcode"));
            }
            rscomCode.close();
            String insertQuery;
            for (int i = 0; i < comCodeList.size(); i++) {
                comCode = (String) comCodeList.get(i);
                // A regular center collects combinations only from companies in its own subtree.
                // The Oracle START WITH / CONNECT BY walks uppercomcode links down from the center
                // and includes the center itself.
                if (!"0000000000".equals(comCode)) {
                    // Copies each distinct (yearmonth, riskcode, zccode) found in the subtree as a
                    // new row whose comcode and centercode are both the center. NOT EXISTS skips
                    // triples the center already has, so a rerun adds nothing new. The '1','2','3'
                    // remarks mark the copied rows.
                    insertQuery =
                        " Insert Into Accriskzcbusiness"
                        + "            Select Yearmonth,"
                        + "                                                   Riskcode,"
                        + "                                                    Zccode,"
                        + "                                                      '" +
                        comCode + "' As Comcode,"
                        + "                             "
                        + "        '" + comCode + "' As Centercode,"
                        + "                          "
                        + "        '1' As remark1,"
                        + "                                      "
                        + "        '2' As remark2,"
                        + "                                      "
                        + "        '3' As remark3"
                        +
                        "                                       "
                        + "   From (Select Distinct Nn.Yearmonth As Yearmonth,          "
                        + "                         Nn.Riskcode  As Riskcode,           "
                        + "                         Nn.Zccode    As Zccode              "
                        + "           From Accriskzcbusiness Nn                         "
                        + "          Where 1 = 1                                        "
                        + "            And Nn.Yearmonth = '" + yearMonth +
                        "'                      "
                        + "            And Nn.Comcode In                                "
                        + "                (Select Comcode                              "
                        + "                   From Prpdcompany                          "
                        + "                  Start With Comcode = '" + comCode +
                        "'          "
                        + "                 Connect By Prior Comcode = Uppercomcode)) bb"
                        + "                 Where 1=1 And  Not Exists                   "
                        + "          (Select 1                                          "
                        + "                   From Accriskzcbusiness Ee                 "
                        + "                  Where Ee.Centercode = '" + comCode +
                        "'         "
                        + "                    And Ee.Yearmonth = bb.Yearmonth            "
                        + "                    And Ee.Riskcode = bb.Riskcode            "
                        + "                    And Ee.Zccode = bb.Zccode)              ";

                    // Each center's insert is committed on its own before the next center is
                    // processed.
                    dbpool.executeQuery(insertQuery);
                    dbpool.commitTransaction();

                }else
                {
                  // The root code "0000000000" has no subtree filter: it receives every distinct
                  // triple recorded for the month, including rows already copied to other centers
                  // in this loop.
                  insertQuery =
                      " Insert Into Accriskzcbusiness"
                      + "            Select Yearmonth,"
                      + "                                                   Riskcode,"
                      + "                                                    Zccode,"
                      + "                                                      '" +
                      comCode + "' As Comcode,"
                      + "                             "
                      + "        '" + comCode + "' As Centercode,"
                      + "                          "
                      + "        '1' As remark1,"
                      + "                                      "
                      + "        '2' As remark2,"
                      + "                                      "
                      + "        '3' As remark3"
                      +
                      "                                       "
                      + "   From (Select Distinct Nn.Yearmonth As Yearmonth,          "
                      + "                         Nn.Riskcode  As Riskcode,           "
                      + "                         Nn.Zccode    As Zccode              "
                      + "           From Accriskzcbusiness Nn                         "
                      + "          Where 1 = 1                                        "
                      + "            And Nn.Yearmonth = '" + yearMonth +"') bb"
                      + "                 Where 1=1 And  Not Exists                   "
                      + "          (Select 1                                          "
                      + "                   From Accriskzcbusiness Ee                 "
                      + "                  Where Ee.Centercode = '" + comCode +
                      "'         "
                      + "                    And Ee.Yearmonth = bb.Yearmonth            "
                      + "                    And Ee.Riskcode = bb.Riskcode            "
                      + "                    And Ee.Zccode = bb.Zccode)              ";

                   dbpool.executeQuery(insertQuery);
                   dbpool.commitTransaction();
            }

            }


            // Flags a grid cell when its center has a business row this month with the matching
            // codes. Oracle SUBSTR is 1-based: RiskArticlecode 'XZ2601' gives riskcode '2601', and
            // zcArticleCode 'ZC01' gives zccode '01'.
            String update_new =
                " Update Accriskzccheck Kk  Set Kk.sysIfContrl = '1', Kk.personContrl = '1'  Where 1 = 1 and kk.yearmonth = '" +
                yearMonth + "'" +
                " And  Exists (Select 1 "
                + " From Accriskzcbusiness Nn "
                +
                " Where Nn.Centercode = Kk.Centercode and nn.yearmonth = '" +
                yearMonth + "'" +
                " And Nn.Riskcode = Substr(Kk.RiskArticlecode, 3, 4) " +
                "  And nn.zccode = Substr(Kk.zcArticleCode, 3, 2))";

            dbpool.executeUpdate(update_new);
            dbpool.commitTransaction();

            // Rolls type '1' flags up to type '2' rows in the same center, ZC code and month.
            // Oracle treats SUBSTR position 0 as 1, so both sides compare the first four
            // characters: a flagged 'XZ2601' raises 'XZ2600' ('XZ26' = 'XZ26').
            String update2 =
                " Update Accriskzccheck Kk "
                + "                Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  Where Kk.Risktype = '2' "
                + "                             And 1 = 1 and kk.yearmonth = '" +
                yearMonth + "'   " +
                "    And Exists (Select 1                           "
                + "           From Accriskzccheck Ee                  "
                + "          Where Ee.Centercode = Kk.Centercode      "
                + "            And Ee.Zcarticlecode = Kk.Zcarticlecode" +
                "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t"
                + "            And Ee.Risktype = '1'                  "
                + "            And Ee.Sysifcontrl = '1'               "
                + "            And Substr(Ee.Riskarticlecode, 0, 4) = "
                + "                Substr(Kk.Riskarticlecode, 0, 4)) ";

            dbpool.executeUpdate(update2);
            dbpool.commitTransaction();

            // XZX100 is raised when a flagged type '2' row has digits '31' or '32' in positions
            // 3–4, such as 'XZ3100', for the same center and ZC code.
            String update3 =
                " Update Accriskzccheck Kk "
                + "                          Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  "
                + "             Where Kk.Risktype = '3'                    "
                + "                        And 1 = 1  and kk.yearmonth = '" +
                yearMonth + "'                "
                + "    And Kk.Riskarticlecode = 'XZX100'                            "
                + "    And Exists                                                   "
                + "  (Select 1                                                      "
                + "           From Accriskzccheck Ee                                "
                + "          Where Ee.Centercode = Kk.Centercode                    "
                + "            And Ee.Zcarticlecode = Kk.Zcarticlecode              " +
                "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t\t\t\t  "
                + "            And Ee.Risktype = '2'                                "
                + "            And Ee.Sysifcontrl = '1'                             "
                + "            And Substr(Ee.Riskarticlecode, 3, 2) In ('31', '32'))";

            dbpool.executeUpdate(update3);
            dbpool.commitTransaction();

            // XZX200 is raised in the same way from groups '26', '27' and '28'. This update has no
            // commit of its own and is committed with the XZX300 step.
            String update4 =
                " Update Accriskzccheck Kk "
                + "                          Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  "
                + "             Where Kk.Risktype = '3'                    "
                + "                        And 1 = 1     and kk.yearmonth = '" +
                yearMonth + "'             "
                + "    And Kk.Riskarticlecode = 'XZX200'                            "
                + "    And Exists                                                   "
                + "  (Select 1                                                      "
                + "           From Accriskzccheck Ee                                "
                + "          Where Ee.Centercode = Kk.Centercode                    "
                + "            And Ee.Zcarticlecode = Kk.Zcarticlecode              " +
                "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t\t\t\t  "
                + "            And Ee.Risktype = '2'                                "
                + "            And Ee.Sysifcontrl = '1'                             "
                + "            And Substr(Ee.Riskarticlecode, 3, 2) In ('26', '27','28'))";

            dbpool.executeUpdate(update4);
            
            // XZX300 takes every other two-digit group, so each flagged type '2' row feeds exactly
            // one of the three XZX codes.
            String update_XZX300 =
            	 " Update Accriskzccheck Kk" +
            	 "                     Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  " +
            	 "             Where Kk.Risktype = '3'                    " +
            	 "                        And 1 = 1     and kk.yearmonth = '" + yearMonth + "'             "
            	 + "    And Kk.Riskarticlecode = 'XZX300'                            "
            	 + "    And Exists                                                   "
            	 + "  (Select 1                                                      "
            	 + "           From Accriskzccheck Ee                                "
            	 + "          Where Ee.Centercode = Kk.Centercode                    "
            	 + "            And Ee.Zcarticlecode = Kk.Zcarticlecode              " +
            	 "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t\t\t\t  "
            	 + "            And Ee.Risktype = '2'                                "
            	 + "            And Ee.Sysifcontrl = '1'                             "
            	 + "            And Substr(Ee.Riskarticlecode, 3, 2) NOT In ('31','32','26', '27','28'))";
            dbpool.executeUpdate(update_XZX300);
            dbpool.commitTransaction();
            
            // XZ0000 (type '4') is raised when any XZX row (type '3') is flagged for the same
            // center and ZC code. It must run after the three XZX steps.
            String update_0000 =
            	 " Update Accriskzccheck Kk" +
            	 "                       Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  " +
            	 "             Where Kk.Risktype = '4'                    " +
            	 "                        And 1 = 1     and kk.yearmonth = '" + yearMonth + "'             "
            	 + "    And Kk.Riskarticlecode = 'XZ0000'                            "
            	 + "    And Exists                                                   "
            	 + "  (Select 1                                                      "
            	 + "           From Accriskzccheck Ee                                "
            	 + "          Where Ee.Centercode = Kk.Centercode                    "
            	 + "            And Ee.Zcarticlecode = Kk.Zcarticlecode              " +
            	 "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t\t\t\t  "
            	 + "            And Ee.Risktype = '3'                                "
            	 + "            And Ee.Sysifcontrl = '1')                             ";
            dbpool.executeUpdate(update_0000);
            dbpool.commitTransaction();
            
            // A ZC99 row is raised when a row for the same center and risk code, with riskType
            // equal to this row's zcType, is flagged. Because of the swap made in
            // getRiskZcDescart, this means any flagged ZC00/ZC01/ZC02 row for that code. ZC99 rows
            // never match themselves, because their riskType is '0'.
            String update_ZC99 =
            	 " Update Accriskzccheck Kk" +
            	 "                       Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1'  " +
            	 "             Where Kk.Risktype = '0' \t\t\t\t\t\t" +
            	 "                      And 1 = 1     and kk.yearmonth = '" + yearMonth + "'             "
            	 + "    And Kk.zcarticlecode = 'ZC99'                                "
            	 + "    And Exists                                                   "
            	 + "  (Select 1                                                      "
            	 + "           From Accriskzccheck Ee                                "
            	 + "          Where Ee.Centercode = Kk.Centercode                    "
            	 + "            And Ee.riskArticlecode = Kk.riskArticlecode          " +
            	 "\t\t\t And Ee.yearMonth = '" + yearMonth + "'" + "\t\t\t\t\t  "
            	 + "            And Ee.Risktype = Kk.zcType                          "
            	 + "            And Ee.Sysifcontrl = '1')                             ";
            dbpool.executeUpdate(update_ZC99);
            dbpool.commitTransaction();

            // The XZ0000 / ZC99 cell is raised for every center this month, whatever the earlier
            // steps found.
            String update_0000_99 =
            	 " Update Accriskzccheck Kk" +
            	 "  Set Kk.Sysifcontrl = '1', Kk.Personcontrl = '1' " +
            	 " Where Kk.Yearmonth = '" + yearMonth + "' " +
            	 " And Kk.Riskarticlecode = 'XZ0000' " +
            	 " And Kk.Zcarticlecode = 'ZC99'";
            dbpool.executeUpdate(update_0000_99);
            dbpool.commitTransaction();
            
            // Blanks the remarks on every row whose remark1 is set, with no yearmonth filter. This
            // covers the rows copied above with remark1 '1' in any month.
            String update_remark =
            "update Accriskzcbusiness set remark1 = '' ,remark2 = '',remark3 = '' Where remark1 Is Not Null";
            dbpool.executeUpdate(update_remark);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
            // Undoes only the statements since the last commit; stages already committed above
            // stay in place.
            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        }finally
        {
        	dbpool.close();
		}

    }

    /**
     * 转入历史表
     * @param strYearMonth String
     * @throws Exception
     */
    public void saveHis(String strYearMonth) throws Exception {

        // Moves one month's rows from both live tables into their history tables and then deletes
        // them from the live tables, all in a single transaction.
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.beginTransaction();
            // Doubling single quotes keeps the value inside the SQL string literals below. A null
            // argument becomes the text "null" inside the quotes.
            String strPrevYearMonth = strYearMonth == null ? null
                : strYearMonth.replace("'", "''");
            StringBuffer strSQL = new StringBuffer(1000);
            // SELECT * needs AccRiskZcCheckhis to have the same columns in the same order as
            // AccRiskZcCheck; the business history insert below has the same need.
            strSQL.append(" insert into AccRiskZcCheckhis          ");
            strSQL.append("   select * ");
            strSQL.append("     from AccRiskZcCheck t           ");
            strSQL.append("    where t.yearmonth = '" + strPrevYearMonth + "' ");
            dbpool.executeUpdate(strSQL.toString());

            StringBuffer strSQL1 = new StringBuffer(1000);
            strSQL1.append(" insert into accRiskZcBusinesshis          ");
            strSQL1.append("   select * ");
            strSQL1.append("     from accRiskZcBusiness t           ");
            strSQL1.append("    where t.yearmonth = '" + strPrevYearMonth +
                           "' ");
            dbpool.executeUpdate(strSQL1.toString());

            // The deletes run only after both copies, so rows are removed only once they have been
            // written to history.
            String deleteBusiness = "delete from accRiskZcBusiness where yearmonth = '"
                + strPrevYearMonth + "'";
            dbpool.executeQuery(deleteBusiness);

            String deleteCheck = "delete from accRiskZcCheck where yearmonth = '"
                + strPrevYearMonth + "'";
            dbpool.executeQuery(deleteCheck);

            // The single commit makes the copies and deletes take effect together; a failure in
            // any statement rolls back all four.
            dbpool.commitTransaction();
        }
        catch (Exception e) {

            dbpool.rollbackTransaction();
            e.printStackTrace();
            throw e;
        }finally
        {
        	dbpool.close();
		}

    }
}
