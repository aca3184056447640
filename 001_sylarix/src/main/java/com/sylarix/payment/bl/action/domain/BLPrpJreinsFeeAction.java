/*
 * Stamps every reinsurance fee row that has no voucher number with the book, center, branch,
 * year-month and voucher number of one voucher. It then saves each row through the inherited
 * update. Rows are read and written through the DBManager that the pool returns for
 * "visaDataSource", not through one passed in by the caller.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;

import java.util.Collection;
import java.util.Iterator;

public class BLPrpJreinsFeeAction extends BLPrpJreinsFeeActionBase{
    private static Logger logger;

    static Class ownClass = null;
    static {
      if (ownClass == null) {
        try {
          ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction");
        }
        catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      }
      logger = Logger.getLogger(ownClass);
    }

    public void convertDto(DBManager dbManager, PrpJreinsFeeDto  prpJreinsFeeDto, String SessionId)throws Exception{
    }

	public void reWriteReinsFee(DbPool dbPool, IntfMainVoucherDto dto) throws Exception{
		// This is the text after the WHERE clause; a row that is given a non-null voucher number
		// no longer matches it on a later run.
		String conditions = " VoucherNo is null";
		DBManager dbManager = dbPool.getDBManager("visaDataSource");
		Collection reinsFeeCollection = findByConditions(dbManager,conditions);

		PrpJreinsFeeDto prpJReinsFeeDto=null;
		Iterator iterator = reinsFeeCollection.iterator();
		while (iterator.hasNext()) {
			prpJReinsFeeDto = (PrpJreinsFeeDto) iterator.next();

			prpJReinsFeeDto.setAccBookCode(dto.getAccBookCode());
			prpJReinsFeeDto.setAccBookType(dto.getAccBookType());
			prpJReinsFeeDto.setCenterCode(dto.getCenterCode());
			prpJReinsFeeDto.setBranchCode(dto.getBranchCode());
			prpJReinsFeeDto.setYearMonth(dto.getYearMonth());
			prpJReinsFeeDto.setVoucherNo(dto.getVoucherNo());
			// update
			update(dbManager,prpJReinsFeeDto);
		}
	}
}
