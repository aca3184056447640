/*
 * Fills the numeric cells of an Excel report template from the accReportBaseData table, driven by
 * formula text written into the template's cells. exportXls first calls getData to scan every
 * sheet for text cells that begin with "<R>". Each formula is handed to parseExpressions, which
 * splits it into report code, organisation, optional date, currency and arithmetic expression.
 * parsePart1 to parsePart3 turn the filter parts into SQL conditions, and parsePart4 replaces each
 * [code] with a summed amount from getItemValue and then evaluates the arithmetic. Each result
 * overwrites its formula cell, and the workbook is written back to the same file.
 */
package com.sylarix.account.blsvr;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.ResultSet;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import jxl.Cell;
import jxl.Workbook;
import jxl.format.CellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * 报表公式解析
 * 公式格式：<R>报表代码;机构代码;日期范围;币种;表达式（日期部分可省略）
 *  <R>99999999;30010000;2006-01-02~2006-01-08;CNY;[2001]*1.05+[2003]-[2005]+[A001]
 *  科目编码中含%时按 like 取合计
 */
public class BLAccReportBaseData
{
    /**
     * Raw SQL text placed right after validstatus='1' in every getItemValue query, so any value
     * set here needs its own leading connector such as AND.
     */
    private String innerSQL = "";
    public BLAccReportBaseData()
    {
    }

    /**
     * 报表取数填充并保存结果到excel文件
     * @param iReportFile 报表excel文件
     * @throws Exception
     */
    public void exportXls(File iReportFile) throws Exception
    {
        DbPool dbpool = new DbPool();
        try
        {
            // One connection serves every formula in the workbook and is closed in the finally
            // block, whether or not the export fails.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            int iRowNum = 0;
            int iColNum = 0;
            String strExpression = "";
            double dbExpressValue = 0;
            int index = -1;
            // The workbook is read twice: here with POI to find the formula cells, and just below
            // with jxl to write the results.
            List list = getData(iReportFile,"<R>");
            Workbook rw = Workbook.getWorkbook(iReportFile);
            // A writable jxl copy of the template that targets the same file, so the results
            // replace the template's content when write is called.
            WritableWorkbook wwb = Workbook.createWorkbook(iReportFile, rw);
            Iterator sheetIterator = list.iterator();
            while(sheetIterator.hasNext())
            {
                // The lists from getData follow sheet order, so this counter keeps each list
                // paired with the sheet it came from.
                index ++;
                List sheetList =(List) sheetIterator.next();
                WritableSheet ws = wwb.getSheet(index);
                ws.getName();
                Iterator iterator = sheetList.iterator();
                while(iterator.hasNext())
                {
                    String totalText = (String)iterator.next();
                    // The first entry of each sheet list is the "rows$cols" header added by
                    // getData; it holds no "<R>", so this test skips it.
                    if(totalText != null && !totalText.equals("") && totalText.indexOf("<R>") != -1)
                    {
                        // Entries have the form row$col$formula, such as "5$3$<R>...", so part 0
                        // is the row, part 1 the column and part 2 the formula.
                        String[] arrTotalText = Str.split(totalText,"$");
                        iRowNum = Integer.parseInt(arrTotalText[0]);
                        iColNum = Integer.parseInt(arrTotalText[1]);
                        strExpression = arrTotalText[2];
                        dbExpressValue = parseExpressions(dbpool,strExpression);
                        // jxl takes the column first and then the row; the cell's existing format
                        // is read so the new number keeps the template's look.
                        Cell cell = ws.getCell(iColNum,iRowNum);
                        CellFormat format = cell.getCellFormat();
                        // The value is rounded to two decimals and replaces the formula text in
                        // that cell.
                        jxl.write.Number labe3 = new jxl.write.Number(iColNum,iRowNum,Str.round(dbExpressValue,2),format);
                        ws.addCell(labe3);
                        ws.setRowView(iRowNum,400);
                    }
                }
            }
            // The writable copy must be written and closed before the source workbook it was built
            // from is closed.
            wwb.write();
            wwb.close();
            rw.close();
        }
        catch(Exception e)
        {
            // The stack trace is printed and the exception is rethrown, so the caller still sees
            // the failure.
            e.printStackTrace();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }
    /**
     * 根据解析公式取得计算结果
     * @param dbpool 数据库连接
     * @param expressions 解析公式
     * @return 解析结果
     * @throws Exception
     */
    public double parseExpressions(DbPool dbpool,String expressions) throws Exception
    {
        double dbResult = 0;
        String strSQL = "";
        String strTmp = "";
        // Empty or very short text gives 0. Any text that does not start with "<R>" also ends up
        // returning 0, because nothing below runs for it.
        if(expressions == null || expressions.equals("") || expressions.length() < 4)
            return 0;
        if(expressions.startsWith("<R>"))
        {

            // For "<R>99999999;30010000;2006-01-02~2006-01-08;CNY;[2001]+[2003]" this gives five
            // parts: report code, organisation, date range, currency and expression.
            String[] arrExpression = expressions.substring(3).split(";");
            if(arrExpression[0] == null && arrExpression[0].equals(""))
            {
                throw new Exception("报表代码不能为空");
            }
            else
            {
                // strSQL always starts with the ReportCode condition, so each later condition is
                // joined to it with AND.
                strSQL = " AND ReportCode='" + escapeLiteral(arrExpression[0]) + "'";
            }
            // A four-part formula has no date, so part 2 is the currency and part 3 is the
            // expression.
            if(arrExpression.length == 4)
            {
                strTmp = parsePart1(arrExpression[1]);
                if( strTmp != null && !strTmp.equals(""))
                {
                    if( strSQL != null && !strSQL.equals(""))
                    {
                        strSQL = strSQL + " AND " + strTmp;
                    }else
                    {
                        strSQL = strSQL + strTmp;
                    }
                }
                strTmp = parsePart3(arrExpression[2]);
                if( strTmp != null && !strTmp.equals(""))
                {
                    if( strSQL != null && !strSQL.equals(""))
                    {
                        strSQL = strSQL + " AND " + strTmp;
                    }else
                    {
                        strSQL = strSQL + strTmp;
                    }
                }
                dbResult = parsePart4(dbpool,arrExpression[3],strSQL);
            }
            else if(arrExpression.length == 5)
            {
                // A five-part formula adds the date at index 2, which moves the currency to 3 and
                // the expression to 4.
                strTmp = parsePart1(arrExpression[1]);
                if( strTmp != null && !strTmp.equals(""))
                {
                    if( strSQL != null && !strSQL.equals(""))
                    {
                        strSQL = strSQL + " AND " + strTmp;
                    }else
                    {
                        strSQL = strSQL + strTmp;
                    }
                }
                strTmp = parsePart2(arrExpression[2]);
                if( strTmp == null || strTmp.equals(""))
                    ;
                else if( strSQL != null && !strSQL.equals(""))
                {
                    strSQL = strSQL + " AND " + strTmp;
                }else
                {
                    strSQL = strSQL + strTmp;
                }
                strTmp = parsePart3(arrExpression[3]);
                if( strTmp == null || strTmp.equals(""))
                    ;
                else if( strSQL != null && !strSQL.equals(""))
                {
                    strSQL = strSQL + " AND " + strTmp;
                }else
                {
                    strSQL = strSQL + strTmp;
                }
                // For the sample above, the filter passed here is " AND ReportCode='99999999' AND
                // ComCode in('30010000') AND  StartDate Between '2006-01-02' and '2006-01-08' AND
                // Currency = 'CNY'".
                dbResult = parsePart4(dbpool,arrExpression[4],strSQL);
            }
            else
            {
                // Any part count other than four or five ends up here, including counts below
                // four.
                throw new Exception("公式解析错误：公式:" + expressions + " 最多支持5部分，分号不能超过4个。");
            }
        }
        return dbResult;
    }

    /**
     * 机构代码解析，99999999 或空表示不限机构
     * @param iExpressions 要解析的文本
     * @return 取数SQL
     * @throws Exception
     */
    private String parsePart1(String iExpressions) throws Exception
    {
        String strReturn = "";
        String strSqlIn = "";
        String strSqlLike = "";
        // An empty organisation part is treated the same as 99999999: no ComCode condition at all.
        if(iExpressions == null || iExpressions.equals(""))
            iExpressions = "99999999";
        if(iExpressions.equals("99999999"))
            strReturn = "";
        else
        {
            // Codes are separated by commas. Codes containing % become LIKE tests and the rest are
            // gathered into one IN list.
            String[] arrExpression = iExpressions.split(",");
            for(int i=0; i < arrExpression.length;i++)
            {
                if(arrExpression[i] != null && !arrExpression.equals(""))
                {
                    if(arrExpression[i].indexOf("%") != -1)
                    {
                        strSqlLike += " ComCode like '" + escapeLiteral(arrExpression[i]) + "' OR";
                    }
                    else
                    {
                        strSqlIn += "'" + escapeLiteral(arrExpression[i]) + "',";
                    }
                }
            }
            if( !strSqlIn.equals(""))
                strSqlIn = strSqlIn.substring(0,strSqlIn.length() -1);
            if( !strSqlLike.equals(""))
                strSqlLike = strSqlLike.substring(0, strSqlLike.length() -2);
            if( !strSqlIn.equals(""))
                strReturn += " ComCode in(" + strSqlIn + ")";
            if( !strSqlLike.equals(""))
            {
                if(!strReturn.equals(""))
                    strReturn = "(" + strReturn + " OR " + strSqlLike + ")";
                else
                    strReturn += strSqlLike;
            }
        }

        return strReturn;
    }

    /**
     * 日期范围解析
     * @param iExpressions 要解析的文本
     * @return 取数SQL
     * @throws Exception
     */
    private String  parsePart2(String iExpressions) throws Exception
    {
        String strReturn = "";
        if(iExpressions == null || iExpressions.equals(""))
            strReturn= "";
        else
        {
            if(iExpressions.indexOf("~") != -1)
            {
                // A range such as 2006-01-02~2006-01-08 becomes BETWEEN. Both ends must have the
                // same length, otherwise an exception is thrown.
                String[] arrExpression = iExpressions.split("~");
                if(arrExpression[0].length() != arrExpression[1].length())
                    throw new Exception("日期格式错误");
                strReturn = " StartDate Between '" + escapeLiteral(arrExpression[0]) + "' and '" + escapeLiteral(arrExpression[1]) + "'";
            }
            else
            {
                // A single date without ~ must match StartDate exactly.
                strReturn = " StartDate = '" + escapeLiteral(iExpressions) + "'";
            }
        }
        return strReturn;
    }
    /**
     * 币种，为空时取CNY
     */
    private String parsePart3(String iExpressions) throws Exception
    {
        String strReturn = "";
        if((iExpressions == null)| iExpressions.equals(""))
            iExpressions = "CNY";
        strReturn = " Currency = '" + escapeLiteral(iExpressions) + "'";
        return strReturn;
    }

    /**
     * 将文本转为SQL字符串常量内容（单引号成对转义）
     */
    private static String escapeLiteral(String value)
    {
        if(value == null)
            return value;
        // Each single quote is doubled, so O'Brien becomes O''Brien inside the SQL literal. A null
        // value is returned as it is.
        return value.replaceAll("'", "''");
    }
    /**
     * 业务类型科目编码
     * @param dbpool 数据库连接
     * @param iExpressions 表达式
     * @param iSQL 取数SQL
     * @return 表达式结果
     * @throws Exception
     */
    private double parsePart4(DbPool dbpool,String iExpressions,String iSQL) throws Exception
    {
        String strExpressions = iExpressions;
        double dbReturn = 0;
        String strItemValue = "";
        String strItemCode = "";
        int iRepIndex = 0;
        int index = 0;
        if((iExpressions == null)| iExpressions.equals(""))
            return 0;
        // Scans for bracketed item codes. '[' records where a code starts, and ']' closes it and
        // triggers the lookup.
        for(int i=0; i < iExpressions.length(); i++)
        {
            if(iExpressions.charAt(i) == '[')
                index = i;
            if(iExpressions.charAt(i) == ']')
            {
                // The code is kept with its brackets, for example "[2001]", so it can be found and
                // replaced in the working copy.
                strItemCode = iExpressions.substring(index,i + 1);
                strItemValue = getItemValue(dbpool,iExpressions.substring(index + 1,i),iSQL);
                // Each amount is rounded to two decimals before it is put into the expression
                // text.
                strItemValue = Str.round(Double.parseDouble(strItemValue),2) + "";
                // Every occurrence of the same bracketed code is replaced at once. A code that
                // appears again later is looked up again but finds nothing left to replace.
                while((iRepIndex = strExpressions.indexOf(strItemCode)) != -1)
                {
                    strExpressions = strExpressions.substring(0,iRepIndex) + strItemValue + strExpressions.substring(iRepIndex + strItemCode.length());
                }
                index = i;
            }
        }
        // After replacement only numbers and operators remain. For example, [2001]*2+[2003] with
        // sums 100 and 20 evaluates to 220.
        dbReturn = new com.sylarix.account.util.Expression(strExpressions).valueOf();
        return dbReturn;
    }
    /**
     * 从数据库中取得科目编码数据
     * @param dbpool 数据库连接
     * @param iItemCode 科目编码
     * @param iSQL 取数SQL
     * @return 金额
     * @throws Exception
     */
    private String getItemValue(DbPool dbpool,String iItemCode,String iSQL) throws Exception
    {
        String strReturn = "0";
        String strSQL = "Select * from accReportBaseData where validstatus='1' and " + innerSQL;
        if(iSQL == null || iSQL.equals(""))
            iSQL = "1=1";
        // Codes containing % are summed with LIKE across every matching ItemCode; other codes must
        // match exactly. Only rows with validstatus '1' count.
        if(iItemCode.indexOf("%") != -1)
            strSQL = "Select SUM(ItemValue) from accReportBaseData where validstatus='1' " + innerSQL+ iSQL + " AND ItemCode like '" + escapeLiteral(iItemCode) + "'";
        else
            strSQL = "Select SUM(ItemValue) from accReportBaseData where validstatus='1' " + innerSQL+ iSQL + " AND ItemCode = '" + escapeLiteral(iItemCode) + "'";
        ResultSet resultSet = dbpool.executeQuery(strSQL);
        // SUM always returns a single row, and its value is null when no row matches. That null is
        // turned into "0" below.
        if(resultSet.next())
        {
            strReturn = resultSet.getString(1);
        }
        resultSet.close();
        if(strReturn == null || strReturn.equals(""))
            strReturn = "0";
        return strReturn;
    }




    /**
     * 取得内部使用的SQL
     * @return String
     */
    public String getInnerSQL()
    {
        return innerSQL;
    }

    /**
     * 设置内部使用的SQL
     * @param innerSQL String
     */
    public void setInnerSQL(String innerSQL)
    {
        // Null or empty values are ignored, so once innerSQL is set it cannot be cleared through
        // this setter.
        if(innerSQL != null && !innerSQL.equals(""))
            this.innerSQL = innerSQL;
    }

    /**
     * 测试示例
     * @param args String[]
     * @throws Exception
     */
     public static void main(String[] args) throws Exception
     {
        // A sample five-part formula: report code, organisation, single date, currency and
        // expression.
        String str = "<R>99999999;31011200;2007-08-09;CNY;[a0001]+[a0002]*[a0005]*([a0003]+[a0001])";
        new BLAccReportBaseData();
     }

  public ArrayList getData(File file, String selectedSign) throws
      FileNotFoundException, IOException {
    // Returns one list per sheet. Each list starts with a "rows$cols" header, followed by
    // "row$col$text" entries for the selected cells.
    ArrayList result = new ArrayList();
    int rowNum = 0;
    int colNum = 0;
    // Several markers may be given, separated by ";". A cell is selected if its text begins with
    // any one of them.
    String[] arrSign = selectedSign.split(";");
    BufferedInputStream in = new
                             BufferedInputStream(new FileInputStream(file));
    POIFSFileSystem fs = new POIFSFileSystem(in);
    HSSFWorkbook wb = new HSSFWorkbook(fs);
    HSSFCell cell = null;
    int iSheetCount = wb.getNumberOfSheets();
    for (int i = 0; i < iSheetCount; i++) {
      ArrayList list = new ArrayList();
      HSSFSheet st = wb.getSheetAt(i);
      // getLastRowNum is zero-based, so adding 1 gives the number of rows to scan.
      rowNum = st.getLastRowNum() + 1;
      for (int rowIndex = 0; rowIndex < rowNum;
           rowIndex++) {
        HSSFRow row = st.getRow(rowIndex);
        if (row != null) {
          int rowColNum = row.getLastCellNum();
          // colNum is not reset between sheets, so each header holds the widest row seen in this
          // sheet and all earlier ones.
          if (rowColNum > colNum) {
            colNum = rowColNum;
          }
          for (short columnIndex = 0;
               columnIndex < rowColNum;
               columnIndex++) {
            String value = "";
            boolean selectedValue = false;
            cell = row.getCell(columnIndex);
            if (cell != null) {
              cell.setEncoding(HSSFCell.ENCODING_UTF_16);
              switch (cell.getCellType()) {
                case HSSFCell.CELL_TYPE_NUMERIC: //取出数值
                  if (HSSFDateUtil.
                      isCellDateFormatted(cell)) { //判断日期类型
                    Date date = cell.getDateCellValue();
                    if (date != null) {
                      value = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    }
                    else {
                      value = "";
                    }
                  }
                  else {
                    // Numbers that are not dates are formatted with no decimals, so 12.6 becomes
                    // "13".
                    value = new DecimalFormat("0").format(cell.
                        getNumericCellValue());
                  }
                  break;
                case HSSFCell.CELL_TYPE_STRING: //取出字符串，以标记开头的单元格才选中
                  value = cell.getStringCellValue();
                  for (int signNum = 0; signNum < arrSign.length; signNum++) {
                    // indexOf must be 0, meaning the marker is at the very start of the text.
                    // "x<R>..." is therefore not selected.
                    if (value.indexOf(arrSign[signNum]) == 0) {
                      selectedValue = true;
                      break;
                    }
                  }
                  break;
                case HSSFCell.CELL_TYPE_FORMULA: //取出公式结果
                  if (!cell.getStringCellValue().equals("")) {
                    value = cell.getStringCellValue();
                  }
                  else {
                    value = cell.getNumericCellValue() + "";
                  }
                  break;
                case HSSFCell.CELL_TYPE_BOOLEAN: //取出Boolean
                  value = cell.getBooleanCellValue() ? "Y" : "N";
                  break;
                case HSSFCell.
                    CELL_TYPE_BLANK: //返回空值
                  value = "";
                  break;
                default:
                  value = "";
              }
            }
            // selectedValue is set only for text cells, so numeric, formula and boolean cells are
            // read but never added to the list.
            if (selectedValue) {
              String importValue = rowIndex + "$" + columnIndex + "$" + value;
              list.add(importValue);
            }
          }
        }
      }
      // The header is inserted at index 0 after the scan, because the row and column counts are
      // only known once every row has been read.
      list.add(0, rowNum + "$" + colNum);
      result.add(list);
    }
    in.close();
    return result;
  }

}
