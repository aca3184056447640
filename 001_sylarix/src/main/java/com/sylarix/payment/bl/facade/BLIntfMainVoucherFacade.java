/*
 * Converts payment-layer voucher DTOs into the account module's voucher objects and passes
 * main-voucher inserts down to the domain action. transIntfMainVoucher copies one DTO's fields
 * into a single schema, and transIntfSubVoucher builds one schema for each element of a
 * collection. Both are static, so they share no state with the instance fields. Those fields only
 * hold a main DTO and a sub-voucher collection, which callers reach through the getters and
 * setters. insert runs on a DBManager the caller has already opened, so opening, transaction
 * control and closing all stay with the caller.
 */
package com.sylarix.payment.bl.facade;

import com.sylarix.account.gpic.blsvr.BLIntfMainVoucher;
import com.sylarix.account.gpic.blsvr.BLIntfSubVoucher;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.payment.bl.action.domain.BLIntfMainVoucherAction;
import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/*

<p>Title: Payment Facade</p>

<p>Description: Õ®÷¢Ω”ø⁄Facade</p>

*/



public class BLIntfMainVoucherFacade extends BLIntfMainVoucherFacadeBase{

	private static Logger logger = Logger.getLogger(BLIntfMainVoucherFacade.class);



	/**
	 * Starts as an empty Vector, so the getter returns a non-null collection until a caller passes
	 * null to the setter. Both the getter and the setter hand over the live reference and make no
	 * copy, so changes a caller makes to the returned collection are seen by every other holder.
	 */
	private Collection IntfSubVoucherCol = new Vector();

	/**
	 * Starts as an empty DTO rather than null, so getIntfMainVoucherDto returns null only after
	 * setIntfMainVoucherDto has been given null.
	 */
	private IntfMainVoucherDto intfMainVoucherDto = new IntfMainVoucherDto();

	public IntfMainVoucherDto getIntfMainVoucherDto()

	{

		return this.intfMainVoucherDto;

	}



	public void setIntfMainVoucherDto(IntfMainVoucherDto intfMainVoucherDto)

	{

		this.intfMainVoucherDto = intfMainVoucherDto;

	}



	public Collection getIntfSubVoucherCol()

	{

		return this.IntfSubVoucherCol;

	}



	public void setIntfSubVoucherCol(Collection intfSubVoucherCol)

	{

		this.IntfSubVoucherCol = intfSubVoucherCol;

	}



	/******************************************************

	 * ∆’Õ®ΩÁ√Ê∂‘œÛ◊™ªØŒ™174µƒ∂‘œÛ

	 * @param intfMainVoucherDto

	 * @return 174∂‘œÛ

	******************************************************/

	public static BLIntfMainVoucher transIntfMainVoucher(

		IntfMainVoucherDto intfMainVoucherDto) throws Exception {



		// Each call creates one wrapper and passes it exactly one schema through the single setArr
		// call below, whether or not the DTO is null.
		BLIntfMainVoucher blIntfMainVoucher = new BLIntfMainVoucher();



		IntfMainVoucherSchema intfMainVoucherSchema = new

			IntfMainVoucherSchema();





		// A null DTO is not treated as an error. The schema is passed on with every field left at
		// IntfMainVoucherSchema's own defaults, so the caller still gets a wrapper holding one
		// schema.
		if (intfMainVoucherDto == null) {

				//nothing to do

		} else {

			intfMainVoucherSchema.setAccBookCode(intfMainVoucherDto.

													 getAccBookCode());

			intfMainVoucherSchema.setAccBookType(intfMainVoucherDto.

													 getAccBookType());

			// The approve date, and later the aux number, generation date and voucher date, become
			// text through concatenation with an empty string. A null reference becomes the
			// four-letter text null rather than a null value, and a number such as 3 becomes the
			// text 3.
			intfMainVoucherSchema.setApproveDate(intfMainVoucherDto.

													 getApproveDate() + "");

			intfMainVoucherSchema.setApproverBranch(intfMainVoucherDto.

													getApproverBranch());

			intfMainVoucherSchema.setApproverCode(intfMainVoucherDto.

												  getApproverCode());

			intfMainVoucherSchema.setAuxNumber(intfMainVoucherDto.getAuxNumber() +

											   "");

			intfMainVoucherSchema.setBranchCode(intfMainVoucherDto.getBranchCode());

			intfMainVoucherSchema.setCenterCode(intfMainVoucherDto.getCenterCode());

			intfMainVoucherSchema.setErrorReason(intfMainVoucherDto.

												 getErrorReason());

			intfMainVoucherSchema.setFlag(intfMainVoucherDto.getFlag());

			intfMainVoucherSchema.setGeneBranch(intfMainVoucherDto.

												getGeneBranch());

			intfMainVoucherSchema.setGeneCode(intfMainVoucherDto.getGeneCode());

			intfMainVoucherSchema.setGeneDate(intfMainVoucherDto.getGeneDate() +

											  "");

			intfMainVoucherSchema.setGenerateWay(intfMainVoucherDto.

												 getGenerateWay());

			intfMainVoucherSchema.setOperatorBranch(intfMainVoucherDto.

													getOperatorBranch());

			intfMainVoucherSchema.setOperatorCode(intfMainVoucherDto.

												  getOperatorCode());

			intfMainVoucherSchema.setVoucherDate(intfMainVoucherDto.

												 getVoucherDate() + "");

			intfMainVoucherSchema.setVoucherFlag(intfMainVoucherDto.getVoucherFlag());

			intfMainVoucherSchema.setVoucherNo(intfMainVoucherDto.getVoucherNo());

			intfMainVoucherSchema.setVoucherType(intfMainVoucherDto.getVoucherType());

			intfMainVoucherSchema.setYearMonth(intfMainVoucherDto.getYearMonth());

		}

		// Called after the if/else so that both the null and the non-null paths return a wrapper
		// holding the schema.
		blIntfMainVoucher.setArr(intfMainVoucherSchema);

		return blIntfMainVoucher;

	}



	/******************************************************

	 * ¿©’π—⁄¬º◊™ªØŒ™ ¿♣ “µƒ¿©’π—⁄¬º

	 * @param intfSubVoucherCol

	 * @return BLIntfSubVoucher

	******************************************************/



	public static BLIntfSubVoucher transIntfSubVoucher(Collection

		intfSubVoucherCol) throws Exception

	{



		// An empty collection skips the loop and returns a wrapper with no setArr call. A null
		// collection throws NullPointerException at iterator(), before any work is done.
		BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();

		IntfSubVoucherDto intfSubVoucherDto;

		IntfSubVoucherSchema intfSubVoucherSchema = null;

		Iterator intfIterator = intfSubVoucherCol.iterator();

		while (intfIterator.hasNext())

		{

			// Every element must be an IntfSubVoucherDto, or the cast throws ClassCastException. A
			// null element throws NullPointerException at the first getter. Nothing is caught, so
			// the exception leaves the method and the partly filled wrapper is lost.
			intfSubVoucherDto = (IntfSubVoucherDto)intfIterator.next();

			// A new schema is needed for each element. Reusing one instance would pass the same
			// object to every setArr call, with its fields overwritten by later elements.
			intfSubVoucherSchema = new IntfSubVoucherSchema();



			intfSubVoucherSchema.setAccBookCode(intfSubVoucherDto.

												getAccBookCode());

			intfSubVoucherSchema.setAccBookType(intfSubVoucherDto.

												getAccBookType());

			intfSubVoucherSchema.setBranchCode(intfSubVoucherDto.

											   getBranchCode());

			intfSubVoucherSchema.setCenterCode(intfSubVoucherDto.

											   getCenterCode());

			intfSubVoucherSchema.setCheckNo(intfSubVoucherDto.

											getCheckNo());

			// The credit and debit amounts, and later the exchange rate, suffix number and voucher
			// date, become text by concatenation with an empty string. A null reference becomes
			// the text null, as in transIntfMainVoucher.
			intfSubVoucherSchema.setCreditDest(intfSubVoucherDto.

											   getCreditDest() + "");

			intfSubVoucherSchema.setCreditSource(intfSubVoucherDto.

												 getCreditSource() + "");

			intfSubVoucherSchema.setCurrency(intfSubVoucherDto.

											 getCurrency());

			intfSubVoucherSchema.setDebitDest(intfSubVoucherDto.getDebitDest() +

											  "");

			intfSubVoucherSchema.setDebitSource(intfSubVoucherDto.

												getDebitSource() + "");

			intfSubVoucherSchema.setDirection(intfSubVoucherDto.getDirection());

			intfSubVoucherSchema.setDirectionCode(intfSubVoucherDto.

												  getDirectionCode());

			intfSubVoucherSchema.setDirectionIdx(intfSubVoucherDto.

												 getDirectionIdx());

			intfSubVoucherSchema.setDirectionIdxName(intfSubVoucherDto.

				getDirectionIdxName());

			intfSubVoucherSchema.setDirectionOther(intfSubVoucherDto.

												   getDirectionOther());

			intfSubVoucherSchema.setExchangeRate(intfSubVoucherDto.

												 getExchangeRate() + "");

			// F00 through F40, and later S01 through S10, are copied one to one with no
			// conversion.
			intfSubVoucherSchema.setF00(intfSubVoucherDto.getF00());

			intfSubVoucherSchema.setF01(intfSubVoucherDto.getF01());

			intfSubVoucherSchema.setF02(intfSubVoucherDto.getF02());

			intfSubVoucherSchema.setF03(intfSubVoucherDto.getF03());

			intfSubVoucherSchema.setF04(intfSubVoucherDto.getF04());

			intfSubVoucherSchema.setF05(intfSubVoucherDto.getF05());

			intfSubVoucherSchema.setF06(intfSubVoucherDto.getF06());

			intfSubVoucherSchema.setF07(intfSubVoucherDto.getF07());

			intfSubVoucherSchema.setF08(intfSubVoucherDto.getF08());

			intfSubVoucherSchema.setF09(intfSubVoucherDto.getF09());

			intfSubVoucherSchema.setF10(intfSubVoucherDto.getF10());

			intfSubVoucherSchema.setF11(intfSubVoucherDto.getF11());

			intfSubVoucherSchema.setF12(intfSubVoucherDto.getF12());

			intfSubVoucherSchema.setF13(intfSubVoucherDto.getF13());

			intfSubVoucherSchema.setF14(intfSubVoucherDto.getF14());

			intfSubVoucherSchema.setF15(intfSubVoucherDto.getF15());

			intfSubVoucherSchema.setF16(intfSubVoucherDto.getF16());

			intfSubVoucherSchema.setF17(intfSubVoucherDto.getF17());

			intfSubVoucherSchema.setF18(intfSubVoucherDto.getF18());

			intfSubVoucherSchema.setF19(intfSubVoucherDto.getF19());

			intfSubVoucherSchema.setF20(intfSubVoucherDto.getF20());

			intfSubVoucherSchema.setF21(intfSubVoucherDto.getF21());

			intfSubVoucherSchema.setF22(intfSubVoucherDto.getF22());

			intfSubVoucherSchema.setF23(intfSubVoucherDto.getF23());

			intfSubVoucherSchema.setF24(intfSubVoucherDto.getF24());

			intfSubVoucherSchema.setF25(intfSubVoucherDto.getF25());

			intfSubVoucherSchema.setF26(intfSubVoucherDto.getF26());

			intfSubVoucherSchema.setF27(intfSubVoucherDto.getF27());

			intfSubVoucherSchema.setF28(intfSubVoucherDto.getF28());

			intfSubVoucherSchema.setF29(intfSubVoucherDto.getF29());

			intfSubVoucherSchema.setF30(intfSubVoucherDto.getF30());

			intfSubVoucherSchema.setF31(intfSubVoucherDto.getF31());

			intfSubVoucherSchema.setF32(intfSubVoucherDto.getF32());

			intfSubVoucherSchema.setF33(intfSubVoucherDto.getF33());

			intfSubVoucherSchema.setF34(intfSubVoucherDto.getF34());

			intfSubVoucherSchema.setF35(intfSubVoucherDto.getF35());

			intfSubVoucherSchema.setF36(intfSubVoucherDto.getF36());

			intfSubVoucherSchema.setF37(intfSubVoucherDto.getF37());

			intfSubVoucherSchema.setF38(intfSubVoucherDto.getF38());

			intfSubVoucherSchema.setF39(intfSubVoucherDto.getF39());

			intfSubVoucherSchema.setF40(intfSubVoucherDto.getF40());

			intfSubVoucherSchema.setFlag(intfSubVoucherDto.getFlag());

			intfSubVoucherSchema.setItemCode(intfSubVoucherDto.getItemCode());

			intfSubVoucherSchema.setRemark(intfSubVoucherDto.getRemark());

			intfSubVoucherSchema.setS01(intfSubVoucherDto.getS01());

			intfSubVoucherSchema.setS02(intfSubVoucherDto.getS02());

			intfSubVoucherSchema.setS03(intfSubVoucherDto.getS03());

			intfSubVoucherSchema.setS04(intfSubVoucherDto.getS04());

			intfSubVoucherSchema.setS05(intfSubVoucherDto.getS05());

			intfSubVoucherSchema.setS06(intfSubVoucherDto.getS06());

			intfSubVoucherSchema.setS07(intfSubVoucherDto.getS07());

			intfSubVoucherSchema.setS08(intfSubVoucherDto.getS08());

			intfSubVoucherSchema.setS09(intfSubVoucherDto.getS09());

			intfSubVoucherSchema.setS10(intfSubVoucherDto.getS10());

			intfSubVoucherSchema.setSuffixNo(intfSubVoucherDto.

											 getSuffixNo() + "");

			intfSubVoucherSchema.setVoucherDate(intfSubVoucherDto.

												getVoucherDate() + "");

			intfSubVoucherSchema.setVoucherNo(intfSubVoucherDto.

											  getVoucherNo());

			intfSubVoucherSchema.setYearMonth(intfSubVoucherDto.

											  getYearMonth());

			// setArr is called once for each element, in the order the collection's iterator
			// returns them.
			blIntfSubVoucher.setArr(intfSubVoucherSchema);

		}

		return blIntfSubVoucher;

	}



	/******************************************************

	 * Ω”ø⁄ ˝æ›◊÷¥Ê

	 * @param dbManager DBManager

	 * @param iIntfMainVoucherDto IntfMainVoucherDto

	 * @throws Exception

	******************************************************/



	public void insert(DBManager dbManager, IntfMainVoucherDto iIntfMainVoucherDto)

			throws Exception

	{

		// A new action is created on every call, and the insert runs on the caller's DBManager.
		// This method never opens, commits or closes that DBManager, and any exception from the
		// action passes straight to the caller.
		BLIntfMainVoucherAction blIntfMainVoucherAction = new BLIntfMainVoucherAction();

		blIntfMainVoucherAction.insert(dbManager, iIntfMainVoucherDto);

	}



}
