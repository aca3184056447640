/*
 * Records a reinsurance fee receipt: payRefVerify draws a number from the Bill pool by receipt
 * year and unit, turns it into a reference number, then inserts the main record, inserts each
 * detail, updates each reinsurance payment and inserts each voucher, all stamped with that number.
 * Every write goes through the caller's DBManager, so any transaction around them is the caller's.
 * On success the drawn number is deleted from the pool; on any exception it is put back and the
 * exception is rethrown.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.bl.facade.BLPrpJpayRefDetailFacade;
import com.sylarix.payment.bl.facade.BLPrpJpayRefMainFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsPaymentFacade;
import com.sylarix.payment.bl.facade.BLPrpJvoucherNoFacade;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.prpall.pubfun.Bill;
import com.sylarix.sff.blsvr.BLPrpJpayRefRec;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;

public class BLPrpJpayRefMainAction extends BLPrpJpayRefMainActionBase {
    private static Logger logger;

    static Class ownClass = null;
    static {
        if (ownClass == null) {
            try {
                ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJpayRefMainAction");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        logger = Logger.getLogger(ownClass);
    }
	public BLPrpJpayRefMainAction() {
	}
	public void convertDto(DBManager dbManager, PrpJpayRefMainDto  prpJPayRefMainDto, String SessionId)throws Exception{
	}

	/**
	 * Returns the fixed message followed by the numbers of the vouchers written, joined by commas;
	 * for vouchers V1 and V2 the result is the message plus "V1,V2".
	 */
	public String payRefVerify(DBManager tDBManager, PrpJpayRefMainDto  prpJPayRefMainDto)throws UserException, SQLException,Exception{
		String str_rst = "再保收费完成，生成临时凭证";
		Collection prpJpayRefDetail       = prpJPayRefMainDto.getDetailDtos(); //再保收费明细表
		Collection prpJreinsPayment       = prpJPayRefMainDto.getReinsPaymentDtos(); //再保赔款登记表
		Collection prpJvoucherNo          = prpJPayRefMainDto.getVoucherNoVec(); //凭证表

		BLPrpJpayRefDetailFacade blPrpJpayRefDetailFacade = new BLPrpJpayRefDetailFacade();
		BLPrpJreinsPaymentFacade blPrpJreinsPaymentFacade = new BLPrpJreinsPaymentFacade();
		BLPrpJvoucherNoFacade    blPrpJvoucherNoFacade    = new BLPrpJvoucherNoFacade();
		BLPrpJpayRefMainFacade   blPrpJpayRefMainFacade   = new BLPrpJpayRefMainFacade();

		Bill bill = new Bill();
		String billNo = "";

					try {
						//按收费日期的年度和收费单位取新号码
						String payRefDate = new ChgDate().toString(prpJPayRefMainDto.getPayRefDate(),"yyyy-mm-dd");
						String payRefUnit  = prpJPayRefMainDto.getPayRefUnit();
						// The first four characters of the formatted date are read as the year; a
						// non-numeric prefix throws NumberFormatException, which the handlers
						// below treat like any other failure.
						int year= Integer.parseInt(payRefDate.substring(0,4));
						billNo = bill.getNo("prpjpayrec","0501",payRefUnit,year,"00");
						// An empty number means no number pool exists for this unit and year, so
						// the method stops with a UserException before anything is written.
						if(billNo.equals("")) {
							throw new UserException(-96,-1167,"BLPrpJPayRefMainAction",payRefUnit+"在"+year+"年度没有作 收据号 单号初始化！")	;
						}
			        String payRefNo = billNo;
					BLPrpJpayRefRec blprpJpayRef = new BLPrpJpayRefRec();
					// The drawn bill number is only the seed; the value stored on every row is the
					// one createPayRefNo returns.
					payRefNo = blprpJpayRef.createPayRefNo(payRefNo,"0501",payRefUnit);
			        System.out.println("PayRefNo="+payRefNo);
					prpJPayRefMainDto.setPayRefNo(payRefNo);

					// Whether a failure in a later loop undoes this insert depends on the
					// transaction the caller holds on tDBManager.
					blPrpJpayRefMainFacade.insert(tDBManager,prpJPayRefMainDto);
					for (Iterator iterator = prpJpayRefDetail.iterator(); iterator.hasNext();) {
						PrpJpayRefDetailDto prpJPayRefDetailDto = (PrpJpayRefDetailDto) iterator.next();
						prpJPayRefDetailDto.setPayRefNo(payRefNo);
			        	blPrpJpayRefDetailFacade.insert(tDBManager,prpJPayRefDetailDto);
					}
					for (Iterator iterator = prpJreinsPayment.iterator(); iterator.hasNext();) {
						PrpJreinsPaymentDto prpJReinsPaymentDto = (PrpJreinsPaymentDto) iterator.next();
						prpJReinsPaymentDto.setPayRefNo(payRefNo);
			        	// Payment records are updated, not inserted, after the new reference
			        	// number is set on each one.
			        	blPrpJreinsPaymentFacade.update(tDBManager,prpJReinsPaymentDto);
					}
					for (Iterator iterator = prpJvoucherNo.iterator(); iterator.hasNext();) {
						PrpJvoucherNoDto prpJVoucherNoDto = (PrpJvoucherNoDto) iterator.next();
						prpJVoucherNoDto.setPayRefNo(payRefNo);
						prpJVoucherNoDto.setOperateDate(prpJPayRefMainDto.getOperateDate());
			        	blPrpJvoucherNoFacade.insert(tDBManager,prpJVoucherNoDto);
						str_rst += prpJVoucherNoDto.getVoucherNo()+",";
					}
						//去掉凭证号列表末尾的逗号
						if(str_rst.length()>"再保收费完成，生成临时凭证".length())str_rst=str_rst.substring(0,str_rst.length()-1);
						// The number leaves the pool only after every write has succeeded, so a
						// failure anywhere above can still return it.
						bill.deleteNo("prpjpayrec",billNo);
				}
				catch(NumberFormatException e){
				    // The narrower exceptions are caught ahead of Exception; each handler returns
				    // the drawn number to the pool and rethrows the original exception.
				    bill.putNo("prpjpayrec",billNo); //把取的号退回去
					e.printStackTrace();
					throw e;
				}
				catch(UserException e){
				    bill.putNo("prpjpayrec",billNo); //把取的号退回去
					e.printStackTrace();
					throw e;
				}
				catch(SQLException e){
				    bill.putNo("prpjpayrec",billNo); //把取的号退回去
					e.printStackTrace();
					throw e;
				}
				catch(Exception e){
				    bill.putNo("prpjpayrec",billNo); //把取的号退回去
					e.printStackTrace();
					throw e;
				}
	return str_rst;
	}
}
