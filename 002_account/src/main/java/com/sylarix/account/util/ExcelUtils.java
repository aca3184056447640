/*
 * Reads the first sheet of an .xls workbook through Apache POI HSSF and returns the text cells
 * that begin with one of a set of semicolon-separated prefixes. getData walks every existing row
 * and cell and turns each cell into a string according to its type. Each match is recorded as
 * "row$column$value". After the scan, the sheet's row count and widest column count are inserted
 * at the front of the list. The class keeps no state; all the work is done by the static getData.
 */
package com.sylarix.account.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * 功能：解析Excel文档工具类
 */

public class ExcelUtils {

    public ExcelUtils() {
    }

    /**
     * 功能：解析Excel文档
     *
     * @param file 文件
     * @return ArrayList 以行,列,数据的形式放在ArrayList里
     */
    public static ArrayList getData(File file, String selectedSign) throws FileNotFoundException, IOException {
        // The result holds only strings. Element 0 is "rows$cols", and each later element is
        // "row$col$value" with zero-based indexes, in scan order.
        ArrayList result = new ArrayList();
        int rowNum = 0;
        int colNum = 0;
        // Each piece is a prefix. A string cell is kept when its text starts with any of them, so
        // "AB;XY" keeps "ABC" and "XYZ" but not "CAB".
        String[] arrSign = selectedSign.split(";");
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(file));
        POIFSFileSystem fs = new POIFSFileSystem(in);
        HSSFWorkbook wb = new HSSFWorkbook(fs);
        HSSFCell cell = null;
        HSSFSheet st = wb.getSheetAt(0);
        // getLastRowNum is zero-based, so a sheet whose last row has index 9 reports 10. Missing
        // rows are skipped below but still counted here.
        rowNum = st.getLastRowNum() + 1;
        for (int rowIndex = 0; rowIndex < rowNum; rowIndex++) {
            HSSFRow row = st.getRow(rowIndex);
            if (row != null) {
                int rowColNum = row.getLastCellNum();
                // colNum ends as the largest getLastCellNum of any present row and becomes the
                // second number of the header entry.
                if (rowColNum > colNum)
                    colNum = rowColNum;
                String value = "";
                boolean selectedValue = false;
                for (short columnIndex = 0; columnIndex < rowColNum; columnIndex++) {
                    value = "";
                    selectedValue = false;
                    cell = row.getCell(columnIndex);

                    if (cell != null) {
                        cell.setEncoding(HSSFCell.ENCODING_UTF_16);
                        //判断单元格的数据类型
                        switch (cell.getCellType()) {
                            //数值类型
                            case HSSFCell.CELL_TYPE_NUMERIC:
                                //处理日期格式、时间格式
                                if (HSSFDateUtil.isCellDateFormatted(cell)) {
                                    Date date = cell.getDateCellValue();
                                    if (date != null) {
                                        value = new SimpleDateFormat("yyyy-MM-dd").format(date);
                                    } else {
                                        value = "";
                                    }
                                } else {
                                    // Pattern "0" rounds away the fraction, so 12.6 becomes "13".
                                    value = new DecimalFormat("0").format(cell.getNumericCellValue());
                                }
                                break;
                            //字符串类型
                            case HSSFCell.CELL_TYPE_STRING:
                                value = cell.getStringCellValue();
                                // Only this branch can set selectedValue, so numeric, date,
                                // formula and boolean cells are converted but never added to the
                                // result.
                                for (int signNum = 0; signNum < arrSign.length; signNum++) {
                                    if (value.indexOf(arrSign[signNum]) == 0) {
                                        selectedValue = true;
                                        break;
                                    }
                                }
                                break;
                            // 公式类型
                            case HSSFCell.CELL_TYPE_FORMULA:
                                if (!cell.getStringCellValue().equals("")) {
                                    value = cell.getStringCellValue();
                                } else {
                                    value = cell.getNumericCellValue() + "";
                                }
                                break;
                            // 布尔类型
                            case HSSFCell.CELL_TYPE_BOOLEAN:
                                value = cell.getBooleanCellValue() ? "Y" : "N";
                                break;
                            // 空白类型
                            case HSSFCell.CELL_TYPE_BLANK:
                                value = "";
                                break;
                            default:
                                value = "";
                                break;
                        }
                    }
                    if (selectedValue) {
                        // Example: text "ABC123" at row 3, column 2, with prefix "AB", is stored
                        // as "3$2$ABC123".
                        String importValue = rowIndex + "$" + columnIndex + "$" + value;
                        result.add(importValue);
                    }
                }
            }
        }
        // Inserting at index 0 after the scan puts the header before every cell entry. A sheet
        // whose last row index is 9, with at most 5 cells per row, gives "10$5".
        result.add(0, rowNum + "$" + colNum);
        in.close();
        return result;
    }

}
