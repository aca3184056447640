/*
 * Runs pay-reference verification inside its own transaction and forwards single inserts to the
 * domain action. payRefVerify opens a connection and shares it with the reinsurance voucher
 * generator through a DbPool. It stores the generated voucher numbers on the input DTO and then
 * calls the action, committing only if every step succeeds. insert instead works on a DBManager
 * the caller supplies.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.payment.bl.action.domain.BLPrpJpayRefMainAction;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.sff.interf.gpic.IntfReinsVoucherCreate;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.database.DbPool;

import java.util.Vector;

/*

<p>Title: Payment Facade</p>

<p>Description: ×¢ÏúÖ§·¶ÕË¸ñ¸¶¿îºÅFacade</p>

*/



public class BLPrpJpayRefMainFacade extends BLPrpJpayRefMainFacadeBase{

	private static Logger logger = Logger.getLogger(BLPrpJpayRefMainFacade.class);



	public String payRefVerify(PrpJpayRefMainDto inPrpJpayRefMainDto,

								   IntfReinsVoucherCreate intfReinsVoucherCreate)

		throws Exception {



		String outPrpJpayRefMainDtos = "";



		DBManager dbManager = new DBManager();

		DbPool dbpool = new DbPool();	

		BLPrpJpayRefMainAction blRpJPayRefMainAction = new BLPrpJpayRefMainAction();

		try {

			dbManager.open("visaDataSource");

			dbManager.beginTransaction();

			// The pool must wrap this DBManager before genIntfVoucher runs, so that voucher
			// generation joins the same transaction and is rolled back together with verification.
			dbpool.setDBManager(dbManager);



			Vector reinsVector = intfReinsVoucherCreate.genIntfVoucher(dbpool);

			inPrpJpayRefMainDto.setVoucherNoVec(reinsVector);

			outPrpJpayRefMainDtos = blRpJPayRefMainAction.payRefVerify(dbManager,

					inPrpJpayRefMainDto);

			dbManager.commitTransaction();

		}

		catch (Exception e) {

			// Rolls back, prints the stack trace and rethrows the same exception. The finally
			// block closes the connection in both outcomes.
			dbManager.rollbackTransaction();

			e.printStackTrace();

			throw e;

		}

		finally {

			dbManager.close();

		}





		return outPrpJpayRefMainDtos;

	}







	/******************************************************

	 * ·ÖÅä½á¹û¶ÔÏó--Ö§¸¶¾Ö¸¶¿îµÀ

	 * @param dbManager DBManager

	 * @param prpJPayRefMainDto PrpJpayRefMainDto

	 * @throws Exception

	******************************************************/

	public void insert(DBManager dbManager, PrpJpayRefMainDto prpJPayRefMainDto)

			throws Exception {



		BLPrpJpayRefMainAction blPrpJPayRefMainAction = new

				BLPrpJpayRefMainAction();



		blPrpJPayRefMainAction.insert(dbManager, prpJPayRefMainDto);

	}



}
