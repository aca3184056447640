/*
 * Sums reinsurance fee item values for fee rows whose VoucherNo is null and pages the result into
 * PrpJreinsFeeItemDto objects. One SQL text joins PrpJreinsFee to PrpJreinsFeeItem and sums item
 * values per grouping, then appends by UNION ALL a Planfee total per fee grouping. The DBManager
 * given to the constructor is reached through the inherited dbManager field for the query, cursor
 * positioning and typed column reads.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

public class DBPrpJreinsFeeItem extends DBPrpJreinsFeeItemBase {
  private static Logger logger = Logger.getLogger(DBPrpJreinsFeeItem.class);
  public DBPrpJreinsFeeItem(DBManager dbManager) {
    super(dbManager);
  }

  /**
   * pageNo counts from 1: with pageNo 3 and rowsPerPage 20, locate is given 40 and the loop keeps
   * the next 20 rows. Columns are read by position, so both SELECT lists must keep the same eleven
   * columns in the same order.
   */
  public Collection queryReinsFeeCollections(int pageNo, int rowsPerPage) throws Exception {
    StringBuffer sqlBuffer = new StringBuffer(200);
    
    sqlBuffer.append("SELECT ");
    sqlBuffer.append("PrpJreinsFee.AccType,PrpJreinsFee.OptType,PrpJreinsFee.TreatyType,");
    sqlBuffer.append("PrpJreinsFee.ClassCode,PrpJreinsFee.RiskCode,");
    sqlBuffer.append("PrpJreinsFee.ReinsCode,PrpJreinsFee.ComCode,PrpJreinsFee.AccDate,");
    sqlBuffer.append("PrpJreinsFeeItem.Itemcode,PrpJreinsFeeItem.Currency1,");
    sqlBuffer.append("SUM(PrpJreinsFeeItem.Itemvalue) as itemValue");
    sqlBuffer.append(" FROM");
    sqlBuffer.append(" PrpJreinsFee,PrpJreinsFeeItem");
    sqlBuffer.append(" WHERE");
    sqlBuffer.append(" PrpJreinsFee.AccNo = PrpJreinsFeeItem.AccNo");
    sqlBuffer.append(" AND PrpJreinsFee.PayAccNo = PrpJreinsFeeItem.PayAccNo");
    sqlBuffer.append(" AND PrpJreinsFee.PayNo = PrpJreinsFeeItem.PayNo");
    sqlBuffer.append(" AND  VoucherNo IS NULL");
    // The grouping also takes the fee's Currency1 and ExchangeRate, which are not selected, so one
    // item code can give several rows whose visible columns match.
    sqlBuffer.append(" GROUP BY");
    sqlBuffer.append(" PrpJreinsFee.AccType,");
    sqlBuffer.append("PrpJreinsFee.OptType,");
    sqlBuffer.append("PrpJreinsFee.TreatyType,");
    sqlBuffer.append("PrpJreinsFee.ClassCode,");
    sqlBuffer.append("PrpJreinsFee.RiskCode,");
    sqlBuffer.append("PrpJreinsFee.ReinsCode,");
    sqlBuffer.append("PrpJreinsFee.ComCode,");
    sqlBuffer.append("PrpJreinsFee.AccDate,");
    sqlBuffer.append("PrpJreinsFee.Currency1,");
    sqlBuffer.append("PrpJreinsFee.ExchangeRate,");
    sqlBuffer.append("PrpJreinsFeeItem.Itemcode,");
    sqlBuffer.append("");
    sqlBuffer.append("PrpJreinsFeeItem.Currency1");
    sqlBuffer.append(" UNION ALL");
    // The second branch adds one row per fee grouping with the summed Planfee under item code
    // '99'. UNION ALL keeps rows that are identical in every column.
    sqlBuffer.append(" SELECT");
    sqlBuffer.append(" AccType,OptType,TreatyType,ClassCode,RiskCode,");
    sqlBuffer.append("ReinsCode,ComCode,AccDate,'99' AS ItemCode,Currency1,SUM(Planfee) as itemValue");
    sqlBuffer.append(" FROM PrpJreinsFee");
    sqlBuffer.append(" WHERE VoucherNo IS NULL");
    sqlBuffer.append(" GROUP BY");
    sqlBuffer.append(" AccType,OptType,TreatyType,ClassCode,RiskCode,ReinsCode,");
    sqlBuffer.append("ComCode,AccDate,Currency1");
    
    // The guard skips building the SQL string for the log when debug output is off.
    if (logger.isDebugEnabled()) {
      logger.debug(sqlBuffer.toString());
    }
    ResultSet rs = dbManager.executeQuery(sqlBuffer.toString());
    int cnt=0;
    // pageNo <= 0 reads all rows without paging
    if (pageNo > 1) {
      // Pages 0 and 1 start at the first row, so only later pages need the cursor moved past
      // earlier rows.
      dbManager.locate(rs, rowsPerPage*(pageNo-1));
    }
    // rowsPerPage is only the starting capacity; a negative value makes ArrayList throw before any
    // row is read.
    Collection results = new ArrayList(rowsPerPage);
    PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
    while (rs.next()) {
      cnt++;
      // The row that makes cnt reach rowsPerPage + 1 is fetched but not kept.
      if ((pageNo > 0) && (cnt > rowsPerPage)) {
        break;
      }
      prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
      prpJreinsFeeItemDto.setAccType(dbManager.getString(rs, 1));
      prpJreinsFeeItemDto.setOptType(dbManager.getString(rs, 2));
      prpJreinsFeeItemDto.setTreatyType(dbManager.getString(rs, 3));
      prpJreinsFeeItemDto.setClassCode(dbManager.getString(rs, 4));
      prpJreinsFeeItemDto.setRiskCode(dbManager.getString(rs, 5));
      prpJreinsFeeItemDto.setReinsCode(dbManager.getString(rs, 6));
      prpJreinsFeeItemDto.setComCode(dbManager.getString(rs, 7));
      // Concatenating with "" turns a null date into the text "null".
      prpJreinsFeeItemDto.setAccDate("" + dbManager.getDateTime(rs, 8));
      prpJreinsFeeItemDto.setItemCode(dbManager.getString(rs, 9));
      prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rs, 10));
      // Column 11 holds SUM(Itemvalue) from the first branch or SUM(Planfee) from the '99' branch.
      prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rs, 11));
      results.add(prpJreinsFeeItemDto);
    }
    rs.close();
    return results;
  }

}
